/*
 * Lists products with their category, either all or only those of one chosen category. It uses a
 * ProductViewModel scoped to the activity rather than the fragment. onViewCreated builds three
 * helpers: load asks for the list under the current filter, open navigates to the add/edit
 * destination with the product (null to add), and hasCategories shows or hides the no-category
 * error. View states keep the category list for the chooser and refill the adapter and empty
 * label. The first load runs last, once the observers are in place.
 */
package com.seldavik.gtc.ui.admin_management.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.data.source.cache.product.Product
import com.seldavik.gtc.databinding.FragmentProductWithCategoryInfoBinding
import com.seldavik.gtc.di.Injectable
import com.seldavik.gtc.ui.base.BaseFragment
import com.seldavik.gtc.ui.product.ProductViewModel
import com.seldavik.gtc.ui.product.showError
import com.seldavik.gtc.ui.product.showJobsOf
import com.seldavik.gtc.ui.product.state.ProductStateEvent
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/** Products with their category, all or the chosen category's; a tap edits one, the add button adds one. */
class ProductWithCategoryFragment : BaseFragment<FragmentProductWithCategoryInfoBinding>(), Injectable {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    /**
     * Empty until a view state carries categoryList; until then both the add button and the
     * chooser stop at the no-category error.
     */
    private var categories = listOf<Category>()

    /** The filter (null = all), kept while the add/edit screen is on top. */
    private var chosen: Category? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity(), providerFactory).get(ProductViewModel::class.java)
        val binding = binding ?: return
        // The filter's id becomes an Int, and 0 is sent when no category is chosen, meaning all.
        val load = { viewModel.setStateEvent(ProductStateEvent.GetProductWithCategoryEvent(chosen?.id?.toInt() ?: 0)) }
        val open = { product: Product? ->
            findNavController().navigate(R.id.action_productWithCategoryFragment_to_addProductFragment,
                Bundle().apply { putSerializable("product", product) })
        }
        // A product needs a category: without any, say so instead.
        val hasCategories = { showError(binding.tvCategoryNameError, if (categories.isEmpty()) "There is no category yet: add one first" else null) }
        val adapter = ProductWithCategoryAdapter(listOf(), object : ProductWithCategoryAdapter.ProductListener {
            override fun onProductItemClick(product: Product) = open(product)
        })
        binding.rvProductWithCategory.layoutManager = LinearLayoutManager(activity)
        binding.rvProductWithCategory.adapter = adapter
        // chosen outlives the view, so after returning from add/edit the label and the next load
        // still use the earlier filter.
        binding.tvProductManageCategoryName.text = chosen?.name ?: "All categories"
        // Adding is refused, with the error shown, while no category is known.
        binding.fbProductWithCategoryAddProduct.setOnClickListener { if (hasCategories()) open(null) }
        binding.llProductWithCategoryChooseCategory.setOnClickListener {
            if (!hasCategories()) return@setOnClickListener
            // Entry 0 is the "All categories" choice, so chooser index i maps to categories[i -
            // 1].
            val names = listOf("All categories") + categories.map { it.name }
            AlertDialog.Builder(requireContext()).setTitle("Choose a category").setItems(names.toTypedArray()) { _, which ->
                chosen = categories.getOrNull(which - 1)
                binding.tvProductManageCategoryName.text = names[which]
                load()
            }.show()
        }

        // Shows this view model's messages and job progress.
        showJobsOf(viewModel)
        viewModel.viewState.observe(viewLifecycleOwner, Observer { state ->
            state.categoryList?.let { categories = it }
            // A view state without a product list leaves the adapter and the empty label
            // untouched.
            state.productWithCategoryList?.let {
                adapter.updateList(it)
                if (it.isEmpty()) binding.tvProductWithCategoryEmptyLabel.show() else binding.tvProductWithCategoryEmptyLabel.hide()
            }
        })
        // Runs after the observer is attached, so the answer reaches the adapter.
        load()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentProductWithCategoryInfoBinding.inflate(inflater, container, false)
}
