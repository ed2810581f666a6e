/*
 * Declares the application-wide Dagger graph. The singleton component combines the core modules
 * (preferences, database, network and the view-model factory) with one module per feature area. It
 * extends AndroidInjector so that it can inject BaseApplication.
 */
package com.seldavik.gtc.di

import android.app.Application
import com.seldavik.gtc.BaseApplication
import com.seldavik.gtc.di.feature.AdminModule
import com.seldavik.gtc.di.feature.AuthModule
import com.seldavik.gtc.di.feature.CustomerModule
import com.seldavik.gtc.di.feature.HomeModule
import com.seldavik.gtc.di.feature.MakeQuotationModule
import com.seldavik.gtc.di.feature.NotificationModule
import com.seldavik.gtc.di.feature.ProductModule
import com.seldavik.gtc.di.feature.QuotationModule
import com.seldavik.gtc.di.feature.TermsModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        DatabaseModule::class,
        NetworkModule::class,
        ViewModelFactoryModule::class,
        AuthModule::class,
        HomeModule::class,
        MakeQuotationModule::class,
        QuotationModule::class,
        ProductModule::class,
        CustomerModule::class,
        TermsModule::class,
        AdminModule::class,
        NotificationModule::class
    ]
)
interface AppComponent : AndroidInjector<BaseApplication> {

    @Component.Factory
    interface Factory {
        /**
         * The Application bound here is the only outside input to the graph. The core modules
         * build everything else from it, so the component must be created through this factory
         * before any injection happens.
         */
        fun create(@BindsInstance application: Application): AppComponent
    }
}
