/*
 * Builds one Room database and exposes each of its DAOs for injection. The database is a
 * singleton, while the DAO providers are unscoped, so every injection asks the database for its
 * DAO again. Repositories, SessionManager and NetworkModule's auth interceptor therefore all read
 * and write the same database file.
 */
package com.seldavik.gtc.di

import android.app.Application
import androidx.room.Room
import com.seldavik.gtc.data.source.cache.AppDatabase
import com.seldavik.gtc.data.source.cache.auth.AuthTokenDao
import com.seldavik.gtc.data.source.cache.auth.AuthUserDao
import com.seldavik.gtc.data.source.cache.business.BusinessDao
import com.seldavik.gtc.data.source.cache.category.CategoryDao
import com.seldavik.gtc.data.source.cache.customer.CustomerDao
import com.seldavik.gtc.data.source.cache.notification.NotificationDao
import com.seldavik.gtc.data.source.cache.product.ProductDao
import com.seldavik.gtc.data.source.cache.quotation.QuotationDao
import com.seldavik.gtc.data.source.cache.region.RegionDao
import com.seldavik.gtc.data.source.cache.sales_person.SalesManDao
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditionsDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DatabaseModule {

    /**
     * This is the single instance behind every DAO provider below, opened on the file named by
     * AppDatabase.DATABASE_NAME. No builder options are set, so Room's defaults apply: queries on
     * the main thread are refused, and SessionManager uses Dispatchers.IO for its DAO work.
     */
    @Singleton
    @Provides
    fun provideAppDatabase(application: Application): AppDatabase =
        Room.databaseBuilder(application, AppDatabase::class.java, AppDatabase.DATABASE_NAME)
            .build()

    /**
     * Unscoped, like the providers that follow: nothing is cached here, and each injection point
     * calls the accessor on the singleton database.
     */
    @Provides
    fun provideAuthTokenDao(db: AppDatabase): AuthTokenDao = db.authTokenDao()

    @Provides
    fun provideAuthUserDao(db: AppDatabase): AuthUserDao = db.authUserDao()

    @Provides
    fun provideCustomerDao(db: AppDatabase): CustomerDao = db.customerDao()

    @Provides
    fun provideSalesManDao(db: AppDatabase): SalesManDao = db.salesManDao()

    @Provides
    fun provideRegionDao(db: AppDatabase): RegionDao = db.regionDao()

    @Provides
    fun provideCategoryDao(db: AppDatabase): CategoryDao = db.categoryDao()

    @Provides
    fun provideProductDao(db: AppDatabase): ProductDao = db.productDao()

    @Provides
    fun provideTermsAndConditionsDao(db: AppDatabase): TermsAndConditionsDao = db.termsAndConditionsDao()

    @Provides
    fun provideNotificationDao(db: AppDatabase): NotificationDao = db.notificationDao()

    @Provides
    fun provideBusinessDao(db: AppDatabase): BusinessDao = db.businessDao()

    @Provides
    fun provideQuotationDao(db: AppDatabase): QuotationDao = db.quotationDao()
}
