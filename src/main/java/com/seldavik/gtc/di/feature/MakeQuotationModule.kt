/*
 * Wires the quotation-building screens. The activity that makes quotations, the PDF viewer and
 * product selection each get a generated injector. MakeQuotationViewModel is keyed by its class in
 * the view-model map, and MakeQuotationRepository is bound to its implementation.
 */
package com.seldavik.gtc.di.feature

import androidx.lifecycle.ViewModel
import com.seldavik.gtc.data.source.repository.make_quotation.MakeQuotationRepository
import com.seldavik.gtc.data.source.repository.make_quotation.MakeQuotationRepositoryImpl
import com.seldavik.gtc.di.ViewModelKey
import com.seldavik.gtc.ui.make_quotation.MakeQuotationActivity
import com.seldavik.gtc.ui.make_quotation.MakeQuotationViewModel
import com.seldavik.gtc.ui.make_quotation.PdfViewActivity
import com.seldavik.gtc.ui.make_quotation.ProductSelectionActivity
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/** Injectors, view models and repositories of this feature area. */
@Module
abstract class MakeQuotationModule {

    @ContributesAndroidInjector
    abstract fun contributeMakeQuotationActivity(): MakeQuotationActivity

    @ContributesAndroidInjector
    abstract fun contributePdfViewActivity(): PdfViewActivity

    /**
     * Only the three activities are contributed here, and one view model is bound for all of them.
     */
    @ContributesAndroidInjector
    abstract fun contributeProductSelectionActivity(): ProductSelectionActivity

    @Binds
    @IntoMap
    @ViewModelKey(MakeQuotationViewModel::class)
    abstract fun bindMakeQuotationViewModel(viewModel: MakeQuotationViewModel): ViewModel

    /**
     * This binding is unscoped, so whether callers share one repository depends on
     * MakeQuotationRepositoryImpl's own scope annotation.
     */
    @Binds
    abstract fun bindMakeQuotationRepository(impl: MakeQuotationRepositoryImpl): MakeQuotationRepository
}
