/*
 * Product add and edit form. It shares the activity's ProductViewModel and prefills the fields
 * from an optional product argument. It asks for the category list and keeps the category spinner
 * in step with each list that arrives. Save validates every field at once and sends a
 * SaveProductEvent. When the view state reports the product saved, the flag is cleared and the
 * fragment navigates up.
 */
package com.seldavik.gtc.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.data.source.cache.product.Product
import com.seldavik.gtc.databinding.FragmentAddProductBinding
import com.seldavik.gtc.di.Injectable
import com.seldavik.gtc.ui.base.BaseFragment
import com.seldavik.gtc.ui.product.state.ProductStateEvent
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/** Adds a product, or edits the one in argument "product"; back once the server accepts it. */
class AddProductFragment : BaseFragment<FragmentAddProductBinding>(), Injectable {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    /** The spinner's categories, after its "choose" hint at position 0. */
    private var categories = listOf<Category>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity(), providerFactory).get(ProductViewModel::class.java)
        @Suppress("DEPRECATION")
        val product = arguments?.getSerializable("product") as Product?
        val binding = binding ?: return
        val spinner = binding.spProductCategory
        // Position 0 is the hint, so it maps to index -1 and gives null; position 3 gives
        // categories[2].
        fun chosen() = categories.getOrNull(spinner.selectedItemPosition - 1)
        product?.let {
            binding.etProductName.setText(it.name)
            binding.etProductCode.setText(it.code)
            // Numbers are written without trailing zeros, so 12.0 becomes 12, and a null becomes
            // an empty field.
            binding.etProductPrice.setText(CatalogForm.number(it.price))
            binding.etProductTax.setText(CatalogForm.number(it.gstTax))
            binding.etProductDiscount.setText(CatalogForm.number(it.discountPer))
            binding.etProductDescription.setText(it.description)
        }
        binding.btnProductSave.text = if (product == null) "Add product" else "Update product"
        binding.btnProductSave.setOnClickListener {
            val text = listOf(binding.etProductName, binding.etProductCode, binding.etProductPrice, binding.etProductTax,
                binding.etProductDiscount, binding.etProductDescription).map { it.text.toString().trim() }
            val category = chosen()
            // A list is used rather than a chain of &&, so every showError runs and all field
            // errors show in one tap.
            val ok = listOf(
                showError(binding.tvProductNameError, CatalogForm.requiredError(text[0], "Please enter the product name")),
                showError(binding.tvProductCodeError, CatalogForm.requiredError(text[1], "Please enter the product code")),
                showError(binding.tvProductCategoryError, if (category == null) "Please choose a category" else null),
                showError(binding.tvProductPriceError, CatalogForm.priceError(text[2], "Please enter a valid price")),
                showError(binding.tvProductTaxError, CatalogForm.percentError(text[3], "Please enter a tax from 0 to 100")),
                showError(binding.tvProductDiscountError, CatalogForm.percentError(text[4], "Please enter a discount from 0 to 100"))
            ).all { it }
            // category != null repeats a check already inside ok so that category can be used
            // without a null check. product?.id is null when adding. Price, tax and discount go as
            // trimmed text, even when tax or discount is blank.
            if (ok && category != null) viewModel.setStateEvent(ProductStateEvent.SaveProductEvent(
                product?.id, text[0], text[1], category.id.toInt(), text[2], text[3], text[4], text[5]))
        }

        showJobsOf(viewModel)
        viewModel.viewState.observe(viewLifecycleOwner, Observer { state ->
            state.categoryList?.let { list ->
                // Keeps the choice made, else the edited product's category.
                val id = chosen()?.id ?: product?.categoryId?.toLong()
                // The old choice is read before categories is replaced, since chosen() looks up
                // the spinner position in the current list.
                categories = list
                spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                    listOf("Choose a category") + list.map { it.name })
                // A missing id makes indexOfFirst return -1, which selects the hint at position 0;
                // a match at index 2 selects position 3.
                spinner.setSelection(list.indexOfFirst { it.id == id } + 1)
            }
            if (state.isProductSaved == true) {
                // The view model is shared with the activity, so the flag is reset before leaving.
                // Otherwise the next form opened on it could read true at once and leave too.
                viewModel.clearProductSaved()
                findNavController().navigateUp()
            }
        })
        viewModel.setStateEvent(ProductStateEvent.GetCategoryListEvent())
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentAddProductBinding.inflate(inflater, container, false)
}
