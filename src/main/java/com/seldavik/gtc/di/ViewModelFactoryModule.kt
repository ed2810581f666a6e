package com.seldavik.gtc.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.Multibinds

@Module
abstract class ViewModelFactoryModule {
    /**
     * Every injection of ViewModelProvider.Factory gets ViewModelProviderFactory.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelProviderFactory): ViewModelProvider.Factory

    /** Declares the view-model map, which the feature modules fill with @IntoMap @ViewModelKey. */
    @Multibinds
    abstract fun viewModels(): Map<Class<out ViewModel>, ViewModel>
}
