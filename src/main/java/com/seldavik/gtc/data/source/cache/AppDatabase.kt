package com.seldavik.gtc.data.source.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import com.seldavik.gtc.data.source.cache.auth.AuthToken
import com.seldavik.gtc.data.source.cache.auth.AuthTokenDao
import com.seldavik.gtc.data.source.cache.auth.AuthUser
import com.seldavik.gtc.data.source.cache.auth.AuthUserDao
import com.seldavik.gtc.data.source.cache.business.Business
import com.seldavik.gtc.data.source.cache.business.BusinessDao
import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.data.source.cache.category.CategoryDao
import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.data.source.cache.customer.CustomerDao
import com.seldavik.gtc.data.source.cache.notification.Notification
import com.seldavik.gtc.data.source.cache.notification.NotificationDao
import com.seldavik.gtc.data.source.cache.product.Product
import com.seldavik.gtc.data.source.cache.product.ProductDao
import com.seldavik.gtc.data.source.cache.quotation.QuotationDao
import com.seldavik.gtc.data.source.cache.quotation.QuotationEntity
import com.seldavik.gtc.data.source.cache.region.Region
import com.seldavik.gtc.data.source.cache.region.RegionDao
import com.seldavik.gtc.data.source.cache.sales_person.SalesMan
import com.seldavik.gtc.data.source.cache.sales_person.SalesManDao
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditionsDao

/** The app's cache ("gtc.db"). */
@Database(
    entities = [
        AuthToken::class, AuthUser::class, Customer::class, SalesMan::class, Region::class,
        Category::class, Product::class, TermsAndConditions::class, Notification::class,
        Business::class, QuotationEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun authTokenDao(): AuthTokenDao
    abstract fun authUserDao(): AuthUserDao
    abstract fun customerDao(): CustomerDao
    abstract fun salesManDao(): SalesManDao
    abstract fun regionDao(): RegionDao
    abstract fun categoryDao(): CategoryDao
    abstract fun productDao(): ProductDao
    abstract fun termsAndConditionsDao(): TermsAndConditionsDao
    abstract fun notificationDao(): NotificationDao
    abstract fun businessDao(): BusinessDao
    abstract fun quotationDao(): QuotationDao

    companion object {
        const val DATABASE_NAME = "gtc.db"
    }
}
