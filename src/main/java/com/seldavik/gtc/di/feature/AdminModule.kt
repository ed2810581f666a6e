/*
 * Registers the admin screens with dagger.android and adds their view models to the view-model
 * map. Each @ContributesAndroidInjector makes Dagger generate a subcomponent that injects that
 * activity when it asks for injection.
 */
package com.seldavik.gtc.di.feature

import androidx.lifecycle.ViewModel
import com.seldavik.gtc.di.ViewModelKey
import com.seldavik.gtc.ui.admin_management.AdminManagementActivity
import com.seldavik.gtc.ui.admin_management.business.BusinessDetailUpdateActivity
import com.seldavik.gtc.ui.admin_management.business.BusinessViewModel
import com.seldavik.gtc.ui.admin_management.sales_person.SalesPersonManagementActivity
import com.seldavik.gtc.ui.admin_management.sales_person.SalesPersonViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/** Injectors and view models of this feature area. */
@Module
abstract class AdminModule {

    /**
     * A new admin activity needs its own entry like these; otherwise injecting it fails because no
     * injector factory is bound for its class.
     */
    @ContributesAndroidInjector
    abstract fun contributeAdminManagementActivity(): AdminManagementActivity

    @ContributesAndroidInjector
    abstract fun contributeSalesPersonManagementActivity(): SalesPersonManagementActivity

    @ContributesAndroidInjector
    abstract fun contributeBusinessDetailUpdateActivity(): BusinessDetailUpdateActivity

    @Binds
    @IntoMap
    @ViewModelKey(SalesPersonViewModel::class)
    abstract fun bindSalesPersonViewModel(viewModel: SalesPersonViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BusinessViewModel::class)
    abstract fun bindBusinessViewModel(viewModel: BusinessViewModel): ViewModel
}
