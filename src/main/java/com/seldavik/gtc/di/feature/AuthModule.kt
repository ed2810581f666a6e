/*
 * Registers the sign-in and settings activities for injection, and binds AuthViewModel into the
 * view-model map under its class.
 */
package com.seldavik.gtc.di.feature

import androidx.lifecycle.ViewModel
import com.seldavik.gtc.di.ViewModelKey
import com.seldavik.gtc.ui.auth.AuthActivity
import com.seldavik.gtc.ui.auth.AuthViewModel
import com.seldavik.gtc.ui.setting.SettingActivity
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/** Injectors and view models of this feature area. */
@Module
abstract class AuthModule {

    @ContributesAndroidInjector
    abstract fun contributeAuthActivity(): AuthActivity

    /**
     * SettingActivity gets an injector here but has no view model bound in this module.
     */
    @ContributesAndroidInjector
    abstract fun contributeSettingActivity(): SettingActivity

    @Binds
    @IntoMap
    @ViewModelKey(AuthViewModel::class)
    abstract fun bindAuthViewModel(viewModel: AuthViewModel): ViewModel
}
