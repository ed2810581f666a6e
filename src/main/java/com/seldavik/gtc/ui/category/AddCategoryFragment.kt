/*
 * Category form screen. onViewCreated takes the activity-scoped CategoryViewModel, fills the
 * fields from the optional "category" argument and loads its image with Glide. Add and update both
 * go through send, which validates name and discount before posting an event; remove posts its
 * event without validation. The screen watches the shared view state and, on isCategoryChanged,
 * clears the flag and then navigates up.
 */
package com.seldavik.gtc.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.RequestManager
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.databinding.FragmentAddCategoryBinding
import com.seldavik.gtc.di.Injectable
import com.seldavik.gtc.ui.base.BaseFragment
import com.seldavik.gtc.ui.category.state.CategoryStateEvent
import com.seldavik.gtc.ui.product.CatalogForm
import com.seldavik.gtc.ui.product.showError
import com.seldavik.gtc.ui.product.showJobsOf
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/** Adds a category, or edits (update, remove) the one in argument "category"; back once the server agrees. */
class AddCategoryFragment : BaseFragment<FragmentAddCategoryBinding>(), Injectable {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    @Inject
    lateinit var requestManager: RequestManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than the fragment, so the list screen shares this view
        // state and sees its changes.
        val viewModel = ViewModelProvider(requireActivity(), providerFactory).get(CategoryViewModel::class.java)
        val category: Category? = arguments?.getParcelable("category")
        // Shadows the nullable field with a non-null local, which the nested send function
        // captures.
        val binding = binding ?: return
        // With a category, the add button is hidden and the update/remove row is shown; without
        // one, the layout's own visibility stays.
        if (category != null) {
            binding.etCategoryName.setText(category.name)
            binding.etCategoryDiscount.setText(CatalogForm.number(category.discount))
            binding.btnCategoryAdd.hide()
            binding.llCategoryEdit.show()
        }
        // A null image, as in add mode, makes Glide fall back to the error drawable, which is the
        // same placeholder here.
        requestManager.load(category?.image).placeholder(R.drawable.ic_placeholder_category)
            .error(R.drawable.ic_placeholder_category).into(binding.ivCategoryImage)

        // Both checks run before the test, so a bad discount is reported even when the name is
        // also missing. The event is built only when both pass.
        fun send(event: (name: String, discount: String) -> CategoryStateEvent) {
            val name = binding.etCategoryName.text.toString().trim()
            val discount = binding.etCategoryDiscount.text.toString().trim()
            val nameOk = showError(binding.tvCategoryNameError, CatalogForm.requiredError(name, "Please enter the category name"))
            val discountOk = showError(binding.tvCategoryDiscountError, CatalogForm.percentError(discount, "Please enter a discount from 0 to 100"))
            if (nameOk && discountOk) viewModel.setStateEvent(event(name, discount))
        }
        binding.btnCategoryAdd.setOnClickListener { send { name, discount -> CategoryStateEvent.AddCategoryEvent(name, discount) } }
        binding.btnCategoryUpdate.setOnClickListener {
            // The non-null assertion relies on these buttons being reachable only when a category
            // was passed.
            send { name, discount -> CategoryStateEvent.UpdateCategoryEvent(category!!.id, name, discount) }
        }
        binding.btnCategoryRemove.setOnClickListener { viewModel.setStateEvent(CategoryStateEvent.RemoveCategoryEvent(category!!.id)) }

        showJobsOf(viewModel)
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            // The flag is cleared before navigating. Otherwise the shared view model would pop the
            // next add/edit screen as soon as it opened.
            if (it.isCategoryChanged == true) {
                viewModel.clearCategoryChanged()
                findNavController().navigateUp()
            }
        })
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentAddCategoryBinding.inflate(inflater, container, false)
}
