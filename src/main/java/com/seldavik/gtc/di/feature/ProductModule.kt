/*
 * Wires the product and category features. Three activities and five fragments get generated
 * injectors, and CategoryViewModel and ProductViewModel join the view-model map. Each repository
 * interface is bound to its implementation. These bindings are visible across the whole
 * AppComponent, so a screen in one area can inject the other area's repository.
 */
package com.seldavik.gtc.di.feature

import androidx.lifecycle.ViewModel
import com.seldavik.gtc.data.source.repository.category.CategoryRepository
import com.seldavik.gtc.data.source.repository.category.CategoryRepositoryImpl
import com.seldavik.gtc.data.source.repository.product.ProductRepository
import com.seldavik.gtc.data.source.repository.product.ProductRepositoryImpl
import com.seldavik.gtc.di.ViewModelKey
import com.seldavik.gtc.ui.admin_management.product.ProductManagementActivity
import com.seldavik.gtc.ui.admin_management.product.ProductWithCategoryFragment
import com.seldavik.gtc.ui.category.AddCategoryFragment
import com.seldavik.gtc.ui.category.CategoryActivity
import com.seldavik.gtc.ui.category.CategoryListFragment
import com.seldavik.gtc.ui.category.CategoryViewModel
import com.seldavik.gtc.ui.product.AddProductFragment
import com.seldavik.gtc.ui.product.ProductActivity
import com.seldavik.gtc.ui.product.ProductListFragment
import com.seldavik.gtc.ui.product.ProductViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/** Injectors, view models and repositories of this feature area. */
@Module
abstract class ProductModule {

    /**
     * The activities are product, category and product management; the last lives in the
     * admin_management package but is registered here.
     */
    @ContributesAndroidInjector
    abstract fun contributeProductActivity(): ProductActivity

    @ContributesAndroidInjector
    abstract fun contributeCategoryActivity(): CategoryActivity

    @ContributesAndroidInjector
    abstract fun contributeProductManagementActivity(): ProductManagementActivity

    /**
     * The fragments come from the category, product and admin product packages; each is injected
     * separately from the activity that hosts it.
     */
    @ContributesAndroidInjector
    abstract fun contributeCategoryListFragment(): CategoryListFragment

    @ContributesAndroidInjector
    abstract fun contributeAddCategoryFragment(): AddCategoryFragment

    @ContributesAndroidInjector
    abstract fun contributeProductListFragment(): ProductListFragment

    @ContributesAndroidInjector
    abstract fun contributeAddProductFragment(): AddProductFragment

    @ContributesAndroidInjector
    abstract fun contributeProductWithCategoryFragment(): ProductWithCategoryFragment

    /**
     * Two view models are keyed by class, and a screen obtains one from the shared factory by
     * passing that class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CategoryViewModel::class)
    abstract fun bindCategoryViewModel(viewModel: CategoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProductViewModel::class)
    abstract fun bindProductViewModel(viewModel: ProductViewModel): ViewModel

    /**
     * These interface bindings carry no scope, so callers get whatever lifetime
     * CategoryRepositoryImpl and ProductRepositoryImpl declare for themselves.
     */
    @Binds
    abstract fun bindCategoryRepository(impl: CategoryRepositoryImpl): CategoryRepository

    @Binds
    abstract fun bindProductRepository(impl: ProductRepositoryImpl): ProductRepository
}
