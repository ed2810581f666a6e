/*
 * Shows one product read from the fragment arguments; without a product argument the view stays
 * unfilled. Each field is set once in onViewCreated, and later changes to the product are not
 * observed.
 */
package com.seldavik.gtc.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldavik.gtc.data.source.cache.product.Product
import com.seldavik.gtc.databinding.FragmentProductDetailBinding
import com.seldavik.gtc.ui.base.BaseFragment
import com.seldavik.gtc.util.format

/** The product in argument "product": images pager, name, code, category, price, description. */
class ProductDetailFragment : BaseFragment<FragmentProductDetailBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val product = arguments?.getSerializable("product") as Product? ?: return
        val binding = binding ?: return
        // Image names come as one comma-separated string: a.jpg, ,b.jpg gives two pages, while
        // null or an all-blank string gives none.
        val images = product.images?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        // With no image, one page shows the placeholder.
        binding.vpProductImages.adapter = CustomPagerAdapter(requireContext(), images.ifEmpty { listOf("") })
        binding.tvProductDetailName.text = product.name
        // A missing code, category or price shows as -, and a blank or null description shows as
        // No description.
        binding.tvProductDetailCode.text = "Product code : ${product.code ?: "-"}"
        binding.tvProductDetailCategory.text = "Category : ${product.categoryName ?: "-"}"
        binding.tvProductDetailPrice.text = "Price : ${product.price?.format(2) ?: "-"}"
        binding.tvProductDetailDescription.text = product.description?.takeIf { it.isNotBlank() } ?: "No description"
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentProductDetailBinding.inflate(inflater, container, false)
}
