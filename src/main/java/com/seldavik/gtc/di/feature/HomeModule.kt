/*
 * Registers the home activity and the push-messaging service for injection, and binds
 * HomeViewModel into the view-model map.
 */
package com.seldavik.gtc.di.feature

import androidx.lifecycle.ViewModel
import com.seldavik.gtc.di.ViewModelKey
import com.seldavik.gtc.service.MyFirebaseMessagingService
import com.seldavik.gtc.ui.home.HomeActivity
import com.seldavik.gtc.ui.home.HomeViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/** Injectors and view models of this feature area. */
@Module
abstract class HomeModule {

    @ContributesAndroidInjector
    abstract fun contributeHomeActivity(): HomeActivity

    /**
     * This entry lets MyFirebaseMessagingService call AndroidInjection.inject in onCreate to
     * receive its preferences editor.
     */
    @ContributesAndroidInjector
    abstract fun contributeMyFirebaseMessagingService(): MyFirebaseMessagingService

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    abstract fun bindHomeViewModel(viewModel: HomeViewModel): ViewModel
}
