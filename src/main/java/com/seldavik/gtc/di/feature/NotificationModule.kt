/*
 * Registers the notification screen for injection, adds NotificationViewModel to the view-model
 * map, and binds NotificationRepository to its implementation.
 */
package com.seldavik.gtc.di.feature

import androidx.lifecycle.ViewModel
import com.seldavik.gtc.data.source.repository.notitifcation.NotificationRepository
import com.seldavik.gtc.data.source.repository.notitifcation.NotificationRepositoryImpl
import com.seldavik.gtc.di.ViewModelKey
import com.seldavik.gtc.ui.notification.NotificationActivity
import com.seldavik.gtc.ui.notification.NotificationViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/** Injectors, view models and repositories of this feature area. */
@Module
abstract class NotificationModule {

    @ContributesAndroidInjector
    abstract fun contributeNotificationActivity(): NotificationActivity

    @Binds
    @IntoMap
    @ViewModelKey(NotificationViewModel::class)
    abstract fun bindNotificationViewModel(viewModel: NotificationViewModel): ViewModel

    @Binds
    abstract fun bindNotificationRepository(impl: NotificationRepositoryImpl): NotificationRepository
}
