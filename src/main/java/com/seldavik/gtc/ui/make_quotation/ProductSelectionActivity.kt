/*
 * Lets the user pick one product for a quotation and returns it to the caller with the chosen
 * quantity and discount. In add mode it loads every product through MakeQuotationViewModel and
 * hides those whose ids came in selected_product_list. It filters the rest by the search box and
 * opens the quantity dialog on a tap. In edit mode it skips the list and opens the dialog at once
 * for the passed product. Either way, a valid entry in the dialog is sent back as a RESULT_OK
 * intent and the activity finishes.
 */
package com.seldavik.gtc.ui.make_quotation

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.product.Product
import com.seldavik.gtc.databinding.ActivityAllProductsListBinding
import com.seldavik.gtc.databinding.DialogDiscountBinding
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.gtc.ui.product.ProductAdapter
import com.seldavik.gtc.util.StateMessageCallback
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.util.toEditable
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

/** Request 102: search and pick a product not yet on the quotation (or edit the one passed), ask quantity and discount. */
class ProductSelectionActivity : BaseActivity<ActivityAllProductsListBinding>() {

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory
    private val viewModel: MakeQuotationViewModel by viewModels { providerFactory }
    private var products: List<Product> = listOf()
    /**
     * Ids of products already on the quotation; these are never shown in the list.
     */
    private var selectedIds: Set<Int> = setOf()
    private lateinit var productAdapter: ProductAdapter

    override fun createBinding() = ActivityAllProductsListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvProductToolbarTitle.text = getString(R.string.mq_select_product)
        binding.fbProductListAddProduct.hide()
        // Edit mode returns before the adapter, the observers and the product load are set up.
        // productAdapter stays uninitialised, so showProducts must not run on this path.
        if (intent.getBooleanExtra("is_edit_product", false)) {
            binding.etAllProductSearch.hide()
            showQuantityDialog(intent.getSerializableExtra("product") as Product, true)
            return
        }
        // A missing or differently typed extra leaves the set empty, so every product can be
        // picked.
        @Suppress("UNCHECKED_CAST")
        selectedIds = (intent.getSerializableExtra("selected_product_list") as? ArrayList<Product>)
            ?.map { it.id }?.toSet() ?: setOf()
        productAdapter = ProductAdapter(listOf(), object : ProductAdapter.ProductListener {
            override fun onProductItemClick(product: Product) = showQuantityDialog(product, false)
        })
        binding.rvProduct.adapter = productAdapter
        binding.etAllProductSearch.doAfterTextChanged { showProducts() }
        viewModel.stateMessage.observe(this) { stateMessage ->
            stateMessage?.let {
                onResponseReceived(it.response, object : StateMessageCallback {
                    override fun removeMessageFromStack() = viewModel.clearStateMessage()
                })
            }
        }
        viewModel.viewState.observe(this) { state ->
            state.productList?.let {
                products = it
                showProducts()
            }
        }
        // Observers are attached before the request, and category 0 asks for every product.
        viewModel.setStateEvent(MakeQuotationStateEvent.GetProductListEvent(0))
    }

    private fun showProducts() {
        val query = binding.etAllProductSearch.text.toString().trim()
        // Matches name, code or category name without regard to case. An empty query matches every
        // product with at least one of these set. Example: the query tab matches a product whose
        // category is Tables.
        productAdapter.updateList(products.filter { p ->
            p.id !in selectedIds && listOf(p.name, p.code, p.categoryName).any { it?.contains(query, true) == true }
        })
    }

    /** Closing the dialog while editing leaves the screen. */
    private fun showQuantityDialog(product: Product, isEdit: Boolean) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBinding = DialogDiscountBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogBinding.root)
        val etQuantity = dialogBinding.root.findViewById<EditText>(R.id.et_product_quantity)
        etQuantity.show()
        dialogBinding.ivQuotationAddDiscountLabel.text = product.name
        dialogBinding.btnQuotationAddDiscount.text = getString(if (isEdit) R.string.mq_update_product else R.string.mq_add_to_quotation)
        // Pre-fills the quantity and discount the product already carries, as when editing.
        product.quantity?.let { etQuantity.text = it.toString().toEditable() }
        product.discountPer?.let { dialogBinding.etQuotationDiscount.text = it.toString().toEditable() }
        dialogBinding.btnQuotationAddDiscount.setOnClickListener {
            val quantityText = etQuantity.text.toString().trim()
            val quantity = quantityText.toIntOrNull()
            val discountText = dialogBinding.etQuotationDiscount.text.toString().trim()
            // A blank discount counts as 0; text that is not a number gives null and fails the
            // check below.
            val discount = if (discountText.isEmpty()) 0f else discountText.toFloatOrNull()
            // The first failing check wins. Quantity 0 gives the quantity message, and quantity 2
            // with discount 150 gives the discount message. Quantity 2 with a blank discount
            // passes with discount 0.
            val error = when {
                quantityText.isEmpty() -> getString(R.string.validation_required)
                quantity == null || quantity < 1 -> getString(R.string.mq_validation_quantity)
                discount == null || discount < 0f || discount > 100f -> getString(R.string.mq_validation_discount)
                else -> null
            }
            if (error != null) {
                dialogBinding.tvQuotationDiscountError.text = error
                dialogBinding.tvQuotationDiscountError.show()
                return@setOnClickListener
            }
            val picked = product.copy(quantity = quantity, discountPer = discount)
            // The caller gets the product under product and the mode under is_updated_product.
            setResult(Activity.RESULT_OK, Intent().putExtra("product", picked).putExtra("is_updated_product", isEdit))
            dialog.dismiss()
            finish()
        }
        dialogBinding.ivQuotationCloseDiscountDialog.setOnClickListener { dialog.cancel() }
        // In add mode, cancelling returns to the list. In edit mode there is no list, so
        // cancelling ends the screen.
        if (isEdit) dialog.setOnCancelListener { finish() }
        dialog.show()
    }

    override fun displayProgressBar(isLoading: Boolean) {
        // The search box is disabled while jobs run.
        binding.etAllProductSearch.isEnabled = !isLoading
    }
}
