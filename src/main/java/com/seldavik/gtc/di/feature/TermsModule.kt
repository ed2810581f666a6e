/*
 * Registers the terms-management activity for injection, puts TermsViewModel into the view-model
 * map under its class, and resolves TermsRepository to TermsRepositoryImpl.
 */
package com.seldavik.gtc.di.feature

import androidx.lifecycle.ViewModel
import com.seldavik.gtc.data.source.repository.terms.TermsRepository
import com.seldavik.gtc.data.source.repository.terms.TermsRepositoryImpl
import com.seldavik.gtc.di.ViewModelKey
import com.seldavik.gtc.ui.terms_and_conditions.TermsManagementActivity
import com.seldavik.gtc.ui.terms_and_conditions.TermsViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/** Injectors, view models and repositories of this feature area. */
@Module
abstract class TermsModule {

    @ContributesAndroidInjector
    abstract fun contributeTermsManagementActivity(): TermsManagementActivity

    @Binds
    @IntoMap
    @ViewModelKey(TermsViewModel::class)
    abstract fun bindTermsViewModel(viewModel: TermsViewModel): ViewModel

    /**
     * No scope is added here, so TermsRepositoryImpl's own annotations decide whether one instance
     * is shared.
     */
    @Binds
    abstract fun bindTermsRepository(impl: TermsRepositoryImpl): TermsRepository
}
