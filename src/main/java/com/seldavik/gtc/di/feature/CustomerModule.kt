/*
 * Wires the customer feature. The management activity and the list fragment get generated
 * injectors, CustomerViewModel joins the view-model map, and CustomerRepository resolves to
 * CustomerRepositoryImpl.
 */
package com.seldavik.gtc.di.feature

import androidx.lifecycle.ViewModel
import com.seldavik.gtc.data.source.repository.customer.CustomerRepository
import com.seldavik.gtc.data.source.repository.customer.CustomerRepositoryImpl
import com.seldavik.gtc.di.ViewModelKey
import com.seldavik.gtc.ui.customer.CustomerListFragment
import com.seldavik.gtc.ui.customer.CustomerManagementActivity
import com.seldavik.gtc.ui.customer.CustomerViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/** Injectors, view models and repositories of this feature area. */
@Module
abstract class CustomerModule {

    @ContributesAndroidInjector
    abstract fun contributeCustomerManagementActivity(): CustomerManagementActivity

    /**
     * The fragment gets an injector of its own and is injected separately from its host activity.
     */
    @ContributesAndroidInjector
    abstract fun contributeCustomerListFragment(): CustomerListFragment

    @Binds
    @IntoMap
    @ViewModelKey(CustomerViewModel::class)
    abstract fun bindCustomerViewModel(viewModel: CustomerViewModel): ViewModel

    @Binds
    abstract fun bindCustomerRepository(impl: CustomerRepositoryImpl): CustomerRepository
}
