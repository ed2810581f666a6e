/*
 * Wires the quotation and follow-up screens. Two activities and six fragments get generated
 * injectors, and QuotationRepository is bound to QuotationRepositoryImpl. Only QuotationViewModel
 * is bound into the view-model map; no follow-up class has a view model in this module.
 */
package com.seldavik.gtc.di.feature

import androidx.lifecycle.ViewModel
import com.seldavik.gtc.data.source.repository.quotation.QuotationRepository
import com.seldavik.gtc.data.source.repository.quotation.QuotationRepositoryImpl
import com.seldavik.gtc.di.ViewModelKey
import com.seldavik.gtc.ui.follow_up.FollowUpActivity
import com.seldavik.gtc.ui.follow_up.FollowUpFilterFragment
import com.seldavik.gtc.ui.follow_up.FollowUpListFragment
import com.seldavik.gtc.ui.quotation.QuotationActivity
import com.seldavik.gtc.ui.quotation.QuotationDetailFragment
import com.seldavik.gtc.ui.quotation.QuotationFilterFragment
import com.seldavik.gtc.ui.quotation.QuotationListFragment
import com.seldavik.gtc.ui.quotation.QuotationUpdateStatusFragment
import com.seldavik.gtc.ui.quotation.QuotationViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/** Injectors, view models and repositories of this feature area. */
@Module
abstract class QuotationModule {

    /**
     * FollowUpActivity lives in the follow_up package but is registered next to the quotation
     * activity.
     */
    @ContributesAndroidInjector
    abstract fun contributeQuotationActivity(): QuotationActivity

    @ContributesAndroidInjector
    abstract fun contributeFollowUpActivity(): FollowUpActivity

    /**
     * The fragments are, in order, quotation list, filter, detail and status update, then
     * follow-up list and filter. Each gets its own injector subcomponent, separate from its host
     * activity.
     */
    @ContributesAndroidInjector
    abstract fun contributeQuotationListFragment(): QuotationListFragment

    @ContributesAndroidInjector
    abstract fun contributeQuotationFilterFragment(): QuotationFilterFragment

    @ContributesAndroidInjector
    abstract fun contributeQuotationDetailFragment(): QuotationDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeQuotationUpdateStatusFragment(): QuotationUpdateStatusFragment

    @ContributesAndroidInjector
    abstract fun contributeFollowUpListFragment(): FollowUpListFragment

    @ContributesAndroidInjector
    abstract fun contributeFollowUpFilterFragment(): FollowUpFilterFragment

    /**
     * Keyed by its class, so requesting QuotationViewModel from the shared factory returns this
     * binding.
     */
    @Binds
    @IntoMap
    @ViewModelKey(QuotationViewModel::class)
    abstract fun bindQuotationViewModel(viewModel: QuotationViewModel): ViewModel

    /**
     * No scope is added here, so sharing of the repository depends on QuotationRepositoryImpl
     * itself.
     */
    @Binds
    abstract fun bindQuotationRepository(impl: QuotationRepositoryImpl): QuotationRepository
}
