/*
 * Lists the products of one category from the activity-shared ProductViewModel and filters them by
 * the search box. The category id and an optional category array come from the arguments, and the
 * array only picks the toolbar title. Each product list in the view state replaces products and is
 * filtered again with the current query, as happens on every text change. A tap navigates to the
 * detail with that product.
 */
package com.seldavik.gtc.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.data.source.cache.product.Product
import com.seldavik.gtc.databinding.FragmentProductListBinding
import com.seldavik.gtc.di.Injectable
import com.seldavik.gtc.ui.ToolbarTitleChangeListener
import com.seldavik.gtc.ui.base.BaseFragment
import com.seldavik.gtc.ui.product.state.ProductStateEvent
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/** Products of argument "categoryId" (0 = all), narrowed by the search box; a tap opens the detail. */
class ProductListFragment : BaseFragment<FragmentProductListBinding>(), Injectable {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    /**
     * The last list from the view state, unfiltered; the search runs over it.
     */
    private var products = listOf<Product>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity(), providerFactory).get(ProductViewModel::class.java)
        val binding = binding ?: return
        val categoryId = arguments?.getLong("categoryId") ?: 0L
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val categories = arguments?.getSerializable("categoryList") as? Array<Category>
        (activity as? ToolbarTitleChangeListener)?.updateTitle(categories?.firstOrNull { it.id == categoryId }?.name ?: "All Products")

        val adapter = ProductAdapter(listOf(), object : ProductAdapter.ProductListener {
            override fun onProductItemClick(product: Product) = findNavController().navigate(
                R.id.action_productListFragment_to_productDetailFragment, Bundle().apply { putSerializable("product", product) })
        })
        // One filter serves both triggers, so a new list keeps the typed query and a new query
        // uses the latest list.
        val show = { adapter.updateList(search(products, binding.etProductSearch.text.toString())) }
        binding.rvProduct.layoutManager = LinearLayoutManager(activity)
        binding.rvProduct.adapter = adapter
        binding.etProductSearch.doAfterTextChanged { show() }

        showJobsOf(viewModel)
        viewModel.viewState.observe(viewLifecycleOwner, Observer { state ->
            state.productList?.let {
                products = it
                show()
            }
        })
        // The Long argument is narrowed to Int for the event.
        viewModel.setStateEvent(ProductStateEvent.GetProductListEvent(categoryId.toInt()))
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentProductListBinding.inflate(inflater, container, false)

    companion object {
        /** The products whose name or code contains [query] (any case); all for a blank query. */
        fun search(products: List<Product>, query: String) = query.trim().let { text ->
            products.filter { text.isEmpty() || listOf(it.name, it.code).any { s -> s?.contains(text, true) == true } }
        }
    }
}
