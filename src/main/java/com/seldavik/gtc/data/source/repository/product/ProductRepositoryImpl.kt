/*
 * Serves the product screens from Room after a sync. The read methods go through cachedState,
 * which first runs a server sync and answers with an unauthorised dialog if the session was
 * rejected; otherwise it builds state from the cache. saveProduct goes through changeState and
 * caches the returned product when the server accepts it.
 */
package com.seldavik.gtc.data.source.repository.product

import com.seldavik.gtc.data.source.cache.category.CategoryDao
import com.seldavik.gtc.data.source.cache.product.ProductDao
import com.seldavik.gtc.data.source.network.main.MainApiService
import com.seldavik.gtc.ui.product.state.ProductStateEvent
import com.seldavik.gtc.ui.product.state.ProductViewState
import com.seldavik.gtc.util.StateEvent
import javax.inject.Inject

class ProductRepositoryImpl @Inject constructor(
    val mainApiService: MainApiService,
    val productDao: ProductDao,
    val categoryDao: CategoryDao
) : ProductRepository {

    /**
     * Categories first, then products. It returns true on a 401 from either call, and skips the
     * product call when the category call got one.
     */
    private suspend fun sync() = syncCatalog(mainApiService, categoryDao, productDao)

    override fun getProducts(stateEvent: StateEvent, categoryId: Int) = cachedState(stateEvent, ::sync) {
        val names = categoryDao.getAll().associate { it.id to it.name }
        val products = if (categoryId == 0) productDao.getAll() else productDao.getByCategory(categoryId)
        // For example, a product with categoryId 5 looks up key 5L. With no cached category 5, its
        // categoryName is null.
        ProductViewState(productList = products.onEach { it.categoryName = it.categoryId?.let { id -> names[id.toLong()] } })
    }

    override fun getProductsWithCategory(stateEvent: StateEvent, categoryId: Int) = cachedState(stateEvent, ::sync) {
        ProductViewState(productWithCategoryList = productDao.getWithCategory(categoryId), categoryList = categoryDao.getAll())
    }

    /**
     * Syncs only categories, so the cached products are left untouched.
     */
    override fun getCategories(stateEvent: StateEvent) =
        cachedState(stateEvent, { syncCategories(mainApiService, categoryDao) }) { ProductViewState(categoryList = categoryDao.getAll()) }

    override fun saveProduct(stateEvent: ProductStateEvent.SaveProductEvent) = changeState(stateEvent, {
        with(stateEvent) {
            // A null id goes to add; any id goes to update with the same fields.
            if (id == null) mainApiService.addProduct(name, code, categoryId, price, gstTax, discountPer, description)
            else mainApiService.updateProduct(id, name, code, categoryId, price, gstTax, discountPer, description)
        }
    }) { response ->
        response.data?.product?.let { productDao.insert(it) }
        // Only a flag; the product list is not re-read, so screens reload it themselves.
        ProductViewState(isProductSaved = true)
    }
}
