/*
 * Builds a sales quotation from a chosen customer, products, terms and conditions, a date and an
 * optional whole-quotation discount, then asks the view model to create it, or to update it when
 * an existing quotation arrives in the intent. onCreate wires everything in a fixed order: view
 * lookups, toolbar and view model, intent data, click handlers, adapters, then observers. Child
 * screens report back through onActivityResult with request codes 101, 102 and 103, which change
 * the shared selection state; showAmountDue recomputes the totals after each change. View-state
 * events bring product, category and term lists that rebuild an edited quotation's selection, and
 * a created quotation opens its PDF.
 */
package com.seldavik.gtc.ui.make_quotation

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.data.source.cache.customer.Customer
import com.seldavik.gtc.data.source.cache.product.Product
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.data.source.network.main.network_response.QuotationDetail
import com.seldavik.gtc.databinding.ActivityMakeQuotationBinding
import com.seldavik.gtc.databinding.DialogDiscountBinding
import com.seldavik.gtc.databinding.ItemCustomerInfoBinding
import com.seldavik.gtc.databinding.ItemDiscountBinding
import com.seldavik.gtc.databinding.ProgressLayoutBinding
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.ui.customer.CustomerManagementActivity
import com.seldavik.gtc.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.gtc.ui.terms_and_conditions.TermsManagementActivity
import com.seldavik.gtc.util.Quotation as QuotationUtil
import com.seldavik.gtc.util.StateMessageCallback
import com.seldavik.gtc.util.format
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.util.toEditable
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Keeps the whole draft quotation as mutable fields on the activity; the adapters read the same
 * lists, so every change to them is followed by an update call to the matching adapter.
 */
class MakeQuotationActivity : BaseActivity<ActivityMakeQuotationBinding>() {

    lateinit var viewModel: MakeQuotationViewModel
    lateinit var selectedTermAdapter: SelectedTermsAdapter
    /**
     * Holds the date in yyyy-MM-dd form for the request, while the text view shows dd-MM-yyyy;
     * both are always written together.
     */
    var quotationDate: String = ""
    lateinit var productAdapter: ProductAdapter
    /**
     * Zero means no customer chosen; isValidate rejects a quotation while it is zero, and
     * showCustomerDetail is the only place that sets it from a customer.
     */
    var customerId: Int = 0
    /**
     * Whole-quotation discount as a percentage, for example 12.5 for 12.5 %; 0 means no discount
     * and changes the dialog into add mode.
     */
    var totalDiscountInPer: Float = 0f
    var editQuotationObj: QuotationDetail.Quotation? = null
    /**
     * Only this flag, read from the intent, decides whether the generate button updates or
     * creates, even when editQuotationObj is set.
     */
    var isFromEditQuotation: Boolean = false
    var selectedCustomer: Customer? = null
    /**
     * The same list instance is given to ProductAdapter, so it is edited in place rather than
     * replaced.
     */
    var selectedProductList: ArrayList<Product> = arrayListOf()
    private var categoryList: List<Category> = arrayListOf()
    private var productList: List<Product> = arrayListOf()
    /**
     * Items of the quotation being edited; used to rebuild selectedProductList once the full
     * product list arrives.
     */
    private var productListFromEditQuotation: List<QuotationDetail.QuotationItems>? = arrayListOf()
    /**
     * Comma-separated term ids from the edited quotation, matched against the terms list when it
     * arrives; blank means no terms to restore.
     */
    private var termListFromEditQuotation: String=""

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance of this screen and
         * outlives any one of them; bindUI clears it at each start.
         */
        var selectedTermList: ArrayList<TermsAndConditions> = arrayListOf()
    }

    private lateinit var root_view               : CoordinatorLayout
    private lateinit var make_quotation_progress_layout   : ProgressLayoutBinding
    private lateinit var toolbar    : Toolbar
    private lateinit var ll_customer_manage_toolbar     : LinearLayout
    private lateinit var tv_make_quotation_title_label  : TextView
    private lateinit var ll_quotation_date              : LinearLayout
    private lateinit var tv_quotation_date              : TextView
    private lateinit var ll_quotation_add_customer      : LinearLayout
    private lateinit var iv_quotation_add_customer      : ImageView

    private lateinit var card_quotation_customer_detail : ItemCustomerInfoBinding
    private lateinit var tv_customer_name               : TextView
    private lateinit var tv_customer_company_name       : TextView
    private lateinit var iv_remove_customer             : ImageView
    private lateinit var iv_customer_edit               : ImageView
    private lateinit var tv_customer_contact_no         : TextView
    private lateinit var tv_customer_email              : TextView
    private lateinit var tv_customer_address            : TextView

    private lateinit var ll_quotation_add_product       : LinearLayout
    private lateinit var rv_quotation_product           : RecyclerView

    private lateinit var card_quotation_discount        : ItemDiscountBinding
    private lateinit var tv_discount_per                : TextView
    private lateinit var iv_remove_discount             : ImageView
    private lateinit var tv_discount_rupees             : TextView
    private lateinit var ll_quotation_add_discount      : LinearLayout

    private lateinit var ll_quotation_add_terms         : LinearLayout
    private lateinit var tv_quotation_no                : TextView
    private lateinit var tv_quotation_amount_due        : TextView
    private lateinit var ll_quotation_generate_quotation: TextView

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    override fun createBinding(): ActivityMakeQuotationBinding =
        ActivityMakeQuotationBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initializeIds must run first because every later step reads the lateinit view fields it
        // assigns.
        initializeIds()
        // bindUI creates the view model, so it must precede getIntentData, which may send state
        // events to it.
        bindUI()
        getIntentData()
        bindViewEvents()
        // The adapters are created only here, after getIntentData; any product or term result
        // handled later uses them, so subscribeObserver is kept last.
        initRecyclerView()
        subscribeObserver()
    }

    /**
     * Copies binding references into fields, including the nested customer and discount card
     * bindings and their child views.
     */
    private fun initializeIds() {
        root_view = binding.rootView
        make_quotation_progress_layout = binding.makeQuotationProgressLayout
        ll_customer_manage_toolbar = binding.llCustomerManageToolbar
        toolbar = binding.toolbar
        tv_make_quotation_title_label = binding.tvMakeQuotationTitleLabel
        ll_quotation_date = binding.llQuotationDate
        tv_quotation_date = binding.tvQuotationDate
        ll_quotation_add_customer = binding.llQuotationAddCustomer
        iv_quotation_add_customer = binding.ivQuotationAddCustomer
        card_quotation_customer_detail = binding.cardQuotationCustomerDetail
        ll_quotation_add_product = binding.llQuotationAddProduct
        rv_quotation_product = binding.rvQuotationProduct
        ll_quotation_add_discount = binding.llQuotationAddDiscount
        tv_quotation_no = binding.tvQuotationNo
        ll_quotation_generate_quotation = binding.llQuotationGenerateQuotation
        ll_quotation_add_terms = binding.llQuotationAddTerms
        tv_quotation_amount_due = binding.tvQuotationAmountDue

        card_quotation_customer_detail = binding.cardQuotationCustomerDetail
        tv_customer_name = card_quotation_customer_detail.tvCustomerName
        tv_customer_company_name = card_quotation_customer_detail.tvCustomerCompanyName
        iv_remove_customer = card_quotation_customer_detail.ivRemoveCustomer
        iv_customer_edit = card_quotation_customer_detail.ivCustomerEdit
        tv_customer_contact_no = card_quotation_customer_detail.tvCustomerContactNo
        tv_customer_email = card_quotation_customer_detail.tvCustomerEmail
        tv_customer_address = card_quotation_customer_detail.tvCustomerAddress

        card_quotation_discount = binding.cardQuotationDiscount
        tv_discount_per = card_quotation_discount.tvDiscountPer
        iv_remove_discount = card_quotation_discount.ivRemoveDiscount
        tv_discount_rupees = card_quotation_discount.tvDiscountRupees
    }

    /**
     * Sets up the toolbar with a back arrow that closes the screen, resets the shared term list,
     * obtains the view model and shows today's date with a zero or current amount.
     */
    private fun bindUI() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        // Clears terms left in the companion list by an earlier instance of this screen.
        selectedTermList.clear()
        // A dash stands for a quotation number that does not exist yet; edit mode overwrites it.
        tv_quotation_no.text = "-"
        if (selectedTermList.isNullOrEmpty())
            selectedTermList.clear()
        viewModel =
            ViewModelProvider(this, providerFactory).get(MakeQuotationViewModel::class.java)

        setTodayQuotationDate()
        showAmountDue()

        // Hide discount section
        ll_quotation_add_discount.hide()
        binding.viewDiscount.hide()
    }

    /**
     * Switches the screen to edit mode when a "quotation" extra is present: fills number, date,
     * customer and discount label from it, then requests products, categories and terms so the
     * observer can rebuild the selections.
     */
    private fun getIntentData() {
        if (intent.extras != null && intent.hasExtra("quotation")) {
            editQuotationObj =
                intent.getSerializableExtra("quotation") as QuotationDetail.Quotation
            isFromEditQuotation = intent.getBooleanExtra("is_from_edit_quotation", false)

            editQuotationObj?.let {
                tv_quotation_no.text = it.quotationNumber
                ll_quotation_generate_quotation.text = getString(R.string.update_quotation)
                tv_make_quotation_title_label.text = getString(R.string.edit_quotation)
                tv_quotation_date.setText(it.quotationDate)
                // The edited quotation's date is stored as received, replacing today's date set in
                // bindUI.
                quotationDate = it.quotationDate
                selectedCustomer = it.customer

                showCustomerDetail(selectedCustomer)

                // A missing discount percentage becomes 0, which leaves the discount label
                // unchanged.
                totalDiscountInPer = it.discountPercentage ?: 0f
                if (totalDiscountInPer != 0f) {
                    tv_discount_per.text = StringBuilder().apply {
                        append("Total discount ($totalDiscountInPer %)")
                    }
                }

                // Stored before the requests are sent, because the product-list observer reads it
                // when the result arrives.
                productListFromEditQuotation = it.quotationItems
                getProductData()
                getCategoryData()
                // termsIds is expected as comma separated ids; a null value means no terms.
                termListFromEditQuotation = it.termsIds ?: ""
                getTermsList()
            }
        }
    }

    /**
     * Registers every click handler; each one opens a child screen, changes the draft state or
     * opens a dialog.
     */
    private fun bindViewEvents() {

        // Add new customer
        ll_quotation_add_customer.setOnClickListener {
            Intent(this, CustomerManagementActivity::class.java).also {
                it.putExtra("is_from_make_quotation", true)
                // Request code 101 is the customer-selection result handled in onActivityResult.
                startActivityForResult(it, 101)
            }
        }

        // Delete selected customer
        iv_remove_customer.setOnClickListener {
            // Both the customer and its id are reset, since isValidate checks each of them.
            selectedCustomer = null
            customerId = 0
            card_quotation_customer_detail.container?.hide()
        }

        // Add product
        ll_quotation_add_product.setOnClickListener {
            Intent(this, ProductSelectionActivity::class.java).also {
                it.putExtra("is_edit_product", false)
                // Sends the current selection along with the add request; code 102 is shared with
                // editing a single product.
                it.putExtra("selected_product_list", selectedProductList)
                startActivityForResult(it, 102)
            }
        }

        // Add terms and condition
        ll_quotation_add_terms.setOnClickListener {
            // Code 103 returns the chosen terms as a full replacement list.
            startActivityForResult(
                TermsManagementActivity.intentFor(this, false),
                103
            )
        }

        // Generate or update the quotation
        ll_quotation_generate_quotation.setOnClickListener {
            // Both paths validate first and build the same payload; only the update path carries
            // the existing quotation id.
            if (isFromEditQuotation) {
                updateQuotation()
            } else {
                createQuotation()
            }
        }

        // Select quotation date
        ll_quotation_date.setOnClickListener {
            // Date Picker
            val calendar: Calendar = Calendar.getInstance()
            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            DatePickerDialog(
                this,
                { datePicker, year, month, day ->
                    // Display Selected date in textbox
                    val selectedCalendar = Calendar.getInstance()
                    // The listener's month is zero-based like Calendar's, so it is passed to set
                    // unchanged; for example day 5 of month index 2 shows as 05-03 in the display
                    // pattern.
                    selectedCalendar.set(year, month, day)
                    tv_quotation_date.text =
                        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(selectedCalendar.time)

                    quotationDate =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(selectedCalendar.time)

                }, year, month, day
            ).show()
        }

        // Add Discount
        ll_quotation_add_discount.setOnClickListener {
            showDiscountDialog()
        }

        // Remove Discount
        iv_remove_discount.setOnClickListener {
            // Resetting to 0 makes showAmountDue fall back to the undiscounted total and makes the
            // dialog open in add mode next time.
            totalDiscountInPer = 0f
            showAmountDue()
            card_quotation_discount.container?.hide()
        }

        // Edit discount
        card_quotation_discount.container?.setOnClickListener {
            showDiscountDialog()
        }
    }

    /**
     * Creates both adapters over the activity's lists and gives them callbacks for editing and
     * removing entries.
     */
    private fun initRecyclerView() {

        // Product list
        productAdapter = ProductAdapter(selectedProductList, object : ProductAdapter.ProductClickListener {
            override fun onProductClick(product: Product) {
                // Editing reuses code 102 with is_edit_product true; the result is matched by
                // product id in onActivityResult.
                Intent(this@MakeQuotationActivity, ProductSelectionActivity::class.java).also {
                    it.putExtra("is_edit_product", true)
                    it.putExtra("product", product)
                    startActivityForResult(it, 102)
                }
            }

            override fun onProductCloseClick(product: Product) {
                // Removal uses equality on Product, then refreshes the adapter and the total.
                if (selectedProductList.contains(product)) {
                    selectedProductList.remove(product)
                    productAdapter.updateProductList(selectedProductList)
                }
                showAmountDue()
            }

        })
        rv_quotation_product.adapter = productAdapter

        // Terms and condition list
        selectedTermAdapter = SelectedTermsAdapter(selectedTermList, object : SelectedTermsAdapter.SelectedTermClickLister {
            override fun onDeleteTermClick(term: TermsAndConditions) {
                // Removes the term from the shared companion list and hands the same list back to
                // the adapter.
                if (!selectedTermList.isNullOrEmpty() ) {
                    if (selectedTermList.contains(term)) {
                        selectedTermList.remove(term)
                        selectedTermAdapter.updateTermList(selectedTermList)
                    }
                }
            }
        })
        binding.rvQuotationTerms.adapter = selectedTermAdapter
    }

    /**
     * Connects the view model's live data to the screen: job count to the progress overlay, state
     * messages to the base error handling, and view-state fields to navigation and list
     * rebuilding.
     */
    private fun subscribeObserver() {
        viewModel.numActiveJobs.observe(this) {
            // The overlay shows while any job is active, not just the one that changed the count.
            displayProgressBar(viewModel.areAnyJobsActive())
        }

        viewModel.stateMessage.observe(this) { stateMessage ->
            stateMessage?.let {
                onResponseReceived(
                    it.response,
                    object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            // The callback lets the base class clear the shown message so it is
                            // not shown again.
                            viewModel.clearStateMessage()
                        }
                    })
            }
        }

        // One view state can carry several fields at once; each is handled independently and only
        // when non-null.
        viewModel.viewState.observe(this) {

            // Navigate to pdf view activity
            it.createQuotation?.let { event ->

                event.data.quotation?.let { quotationInfo ->
                    quotationInfo.pdfFile?.let { pdfUrl ->
                        Intent(this@MakeQuotationActivity, PdfViewActivity::class.java).also { intent ->
                            intent.putExtra("pdf_url", pdfUrl)
                            // The viewer gets the PDF link and the quotation id; this screen then
                            // closes, so the quotation cannot be submitted twice from it.
                            intent.putExtra("quotation_id", quotationInfo.id)
                            startActivityForResult(intent, 901)
                            finish()
                        }
                    }?: run {
                        // Runs only when the quotation exists but has no PDF link, showing the
                        // server's message instead.
                        showSnackBar(findViewById(R.id.root_view), event.message, Snackbar.LENGTH_LONG)
                    }
                }
            }

            // Category list
            it.category?.let { list ->
                categoryList = list

            }

            // Product list
            it.productList?.let { list ->
                productList = list
                // The selection is rebuilt from scratch on each product-list event, so earlier
                // entries are dropped.
                selectedProductList.clear()

                // For each edited item, the full product with the same id is found and its
                // quantity, price, tax and discount are overwritten with the quotation's values;
                // items whose product is not in the list are skipped.
                productListFromEditQuotation?.let { quotationItems ->
                    for (item in quotationItems) {
                        val product = productList.firstOrNull { quotationProduct ->
                            quotationProduct.id == item.productId
                        }
                        product?.quantity = item.quantity
                        product?.price = item.price
                        product?.gstTax = item.tax
                        product?.price = item.price
                        product?.discountPer = item.discountPer
                        // Category names come from categoryList, which may still be empty if the
                        // category event has not returned yet; the name is then null.
                        product?.categoryName = product?.categoryId?.let { categoryID -> getCategoryName(categoryID) }

                        // The product object from productList itself is added, so the edits above
                        // also change that list's entries.
                        product?.let { selectedProductList.add(it) }
                    }
                    productAdapter.updateProductList(selectedProductList)
                    // Called after the rebuild so the amount due matches the restored items and
                    // discount.
                    showAmountDue()
                }
            }

            // Terms and conditions list
            it.termsAndConditions?.let { list ->
                selectedTermList.clear()
                // Each comma-separated piece has all whitespace removed and must then be a whole
                // number; for example "3, 7" gives ids 3 and 7. Ids with no matching term are
                // skipped, and matched terms are flagged selected.
                if (termListFromEditQuotation.isNotBlank()) {
                    val split = termListFromEditQuotation.split(",")
                    for (id in split) {
                        val term = list.firstOrNull { terms ->
                            terms.id == id.replace("\\s".toRegex(), "").toInt()
                        }
                        term?.selected = true
                        term?.let { selectedTermList.add(it) }
                    }
                    // The adapter is refreshed only when there were ids to restore.
                    selectedTermAdapter.updateTermList(selectedTermList)
                }
            }
        }
    }

    private fun getProductData() {
        // Requests the product list with argument 0, then waits for the productList field of the
        // view state.
        viewModel.setStateEvent(MakeQuotationStateEvent.GetProductListEvent(0))
    }

    private fun getCategoryData() {
        viewModel.setStateEvent(MakeQuotationStateEvent.GetCategoryFromDbEvent())
    }

    private fun getTermsList() {
        viewModel.setStateEvent(MakeQuotationStateEvent.GetTermsDataEvent())
    }

    /**
     * Activity results
     * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results without data are ignored, even when the result code is RESULT_OK.
        data?.let {
            when (requestCode) {
                101 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // The returned customer replaces the current one and, when present, also
                        // sets customerId through showCustomerDetail.
                        selectedCustomer = data.getSerializableExtra("customer") as Customer?
                        selectedCustomer?.let { customer -> showCustomerDetail(customer) }
                    }
                }
                102 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // is_updated_product tells an edit of an existing line apart from a new
                        // addition.
                        val updated = data.getBooleanExtra("is_updated_product", false)
                        val product: Product = data.getSerializableExtra("product") as Product
                        if (updated) {
                            // Finds the position of the line with the same product id so the
                            // edited product replaces it in place and keeps its order.
                            var index = -1
                            var position = 0
                            for (item in selectedProductList) {
                                if (item.id == product.id) {
                                    index = position
                                    break
                                }
                                position++
                            }
                            selectedProductList[index] = product
                        } else {
                            // New products are appended, so the list order is the order of adding.
                            selectedProductList.add(product)
                        }
                        productAdapter.updateProductList(selectedProductList)
                        showAmountDue()
                    }
                }

                103 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        selectedTermList.clear()
                        // The returned list replaces the companion list and is handed to the
                        // adapter, which then shows exactly the chosen terms.
                        selectedTermList = data.getSerializableExtra("term_list") as ArrayList<TermsAndConditions>
                        selectedTermAdapter.updateTermList(selectedTermList)
                    }
                }
            }
        }
    }

    /**
     * Get category name from id
     *
     * @param categoryId Category id
     * @return [String] Category name
     * */
    private fun getCategoryName(categoryId: Int): String? {
        // Category ids are compared as Long, so the Int argument is widened first; no match,
        // including an empty category list, gives null.
        return categoryList.firstOrNull {
            it.id == categoryId.toLong()
        }?.name
    }

    /**
     * Runs only after validation; builds a new quotation with id 0 from the current selection and
     * sends it as a generate event, whose result arrives as createQuotation in the view state.
     */
    private fun createQuotation() {
        if(isValidate()) {
            // Total amount
            val totalAmount = QuotationUtil.calculateTotalAmount(selectedProductList)
            // Total discount
            val totalDiscount = QuotationUtil.calculateTotalDiscountOnQuotationAmount(
                totalDiscountInPer,
                totalAmount
            )

            val quotation = Quotation(
                id = 0,
                businessId = getSharedPreferences().getInt("com.seldavik.gtc.BUSINESS_ID", 0),
                customerId = customerId,
                termsIds = getTermsIds(),
                totalTax = QuotationUtil.getTotalTax(selectedProductList),
                totalAmount = totalAmount - totalDiscount,
                discountPercentage = totalDiscountInPer,
                totalDiscount = totalDiscount,
                quotationDate = quotationDate,
                quotationItems = getSelectedProductList(selectedProductList)
            )

            viewModel.setStateEvent(MakeQuotationStateEvent.GenerateQuotationEvent(quotation))
        }
    }

    /**
     * Same calculation and payload as createQuotation, but keeps the edited quotation's id and
     * sends an update event; nothing is sent if no quotation was passed in.
     */
    private fun updateQuotation() {
        if(isValidate()) {

            editQuotationObj?.let {

                // Total amount
                val totalAmount = QuotationUtil.calculateTotalAmount(selectedProductList)
                // Total discount
                val totalDiscount = QuotationUtil.calculateTotalDiscountOnQuotationAmount(
                    totalDiscountInPer,
                    totalAmount
                )

                val quotation = Quotation(
                    id = it.id,
                    businessId = getSharedPreferences().getInt("com.seldavik.gtc.BUSINESS_ID", 0),
                    customerId = customerId,
                    termsIds = getTermsIds(),
                    totalTax = QuotationUtil.getTotalTax(selectedProductList),
                    totalAmount = totalAmount - totalDiscount,
                    discountPercentage = totalDiscountInPer,
                    totalDiscount = totalDiscount,
                    quotationDate = quotationDate,
                    quotationItems = getSelectedProductList(selectedProductList)
                )

                viewModel.setStateEvent(MakeQuotationStateEvent.UpdateQuotationEvent(quotation))
            }
        }
    }

    /**
     * Show customer detail
     *
     * @param customer [Customer]
     * */
    private fun showCustomerDetail(customer: Customer?) {
        customer?.let {
            customerId = it.id
            tv_customer_name.hide()
            tv_customer_contact_no.hide()
            tv_customer_email.hide()

            if (customer.companyName.isNullOrEmpty()) {
                tv_customer_company_name.hide()
            } else {
                tv_customer_company_name.show()
                tv_customer_company_name.text = customer.companyName
            }

            val addressList = listOf(
                customer.address,
                customer.city,
                customer.state,
                customer.country,
                customer.pinCode
            )
            // Blank or null address parts are dropped before joining, so an address with only city
            // and country shows as "city, country" with no empty gaps.
            val addressStringList = addressList.filter {
                !it.isNullOrBlank()
            }

            if (addressStringList.isNotEmpty()) {
                tv_customer_address.show()
                tv_customer_address.text = addressStringList.joinToString(", ")
            } else {
                tv_customer_address.hide()
            }

            // The remove icon is shown first and then hidden again in edit mode, so an edited
            // quotation keeps its customer.
            iv_remove_customer.show()

            // If user comes for edit quotation then hide the add and remove customer buttons
            if (isFromEditQuotation) {
                iv_quotation_add_customer.hide()
                iv_remove_customer.hide()
            }

            card_quotation_customer_detail.container?.show()
        }
    }

    /**
     * Show amount due value
     * */
    private fun showAmountDue() {
        if(selectedProductList.isNotEmpty()){
            val totalAmount = QuotationUtil.calculateTotalAmount(selectedProductList)
            val totalDiscount = QuotationUtil.calculateTotalDiscountOnQuotationAmount(
                totalDiscountInPer,
                totalAmount
            )
            tv_quotation_amount_due.text = StringBuilder().apply {
                // Only the amount due is passed through format(2); the discount text uses the raw
                // Double.
                append("₹ ${ (totalAmount - totalDiscount).format(2) }")
            }
            tv_discount_rupees.text = StringBuilder().apply {
                append("₹ $totalDiscount")
            }
        } else {
            tv_quotation_amount_due.text = StringBuilder().apply {
                append("₹ 0")
            }
            tv_discount_rupees.text = StringBuilder().apply {
                append("₹ 0")
            }
        }
    }

    /**
     * Get selected terms and condition Ids
     *
     * @return [String]
     * */
    private fun getTermsIds() : String {
        return if (!selectedTermList.isNullOrEmpty()) {
            selectedTermList.joinToString ( transform = { it.id.toString() } )
        } else {
            ""
        }
    }

    /**
     * Map the selected products to quotation items
     *
     * @param productList [List] of [Product]
     * @return [List] of [SelectedProduct]
     * */
    private fun getSelectedProductList(productList: List<Product>): List<SelectedProduct> {

        val list = mutableListOf<SelectedProduct>()
        productList.forEach {

            // Sub total
            val subTotal = QuotationUtil.calculateSubTotal(it.price, it.quantity)
            // Discount calculation on a subtotal
            val discount = QuotationUtil.calculateDiscountPrice(
                subTotal,
                it.discountPer ?: 0f
            )
            val totalSubtotal = subTotal - discount
            // Tax calculation on a price
            val tax = QuotationUtil.calculateTax(it.gstTax ?: 0f, totalSubtotal)
            // The line amount includes tax, while the whole-quotation discount is applied
            // separately in createQuotation and updateQuotation.
            val amount = totalSubtotal + tax

            val selectedProduct = SelectedProduct(
                productId = it.id,
                quantity = it.quantity ?: 1,
                price = it.price ?: 0.0,
                discount = it.discountPer ?: 0f,
                tax = it.gstTax ?: 0f,
                amount = amount
            )
            list.add(selectedProduct)
        }
        return list
    }

    /**
     * Set today date
     */
    private fun setTodayQuotationDate() {
        val calendar: Calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.set(year, month, day)
        tv_quotation_date.text = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(selectedCalendar.time)

        quotationDate =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(selectedCalendar.time)
    }

    /**
     * Validate data
     * */
    private fun isValidate() : Boolean {
        if (selectedCustomer == null || customerId == 0) {
            showSnackBar(root_view, "Please add customer", Snackbar.LENGTH_LONG)
            return false
        }

        if (selectedProductList.isEmpty()) {
            showSnackBar(root_view, "Please add product", Snackbar.LENGTH_LONG)
            return false
        }

        if (selectedTermList.isNullOrEmpty()) {
            showSnackBar(root_view, "Please add terms and condition", Snackbar.LENGTH_LONG)
            return false
        }


        return true
    }

    /**
     * Show AddDiscount dialog
     * */
    private fun showDiscountDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val dialogBinding = DialogDiscountBinding.inflate(LayoutInflater.from(this@MakeQuotationActivity))
        dialog.setContentView(dialogBinding.root)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialogBinding.btnQuotationAddDiscount?.setOnClickListener {

            // Blank input is required; a non-numeric entry such as a lone "." asks for a number.
            if (TextUtils.isEmpty(dialogBinding.etQuotationDiscount.text.toString().trim())) {
                dialogBinding.tvQuotationDiscountError?.text = getString(R.string.validation_required)
                dialogBinding.tvQuotationDiscountError?.show()
                return@setOnClickListener
            }

            // Text that is not empty but cannot be read as a Float, such as "5%", shows the
            // discount error and leaves the current discount unchanged.
            totalDiscountInPer = dialogBinding.etQuotationDiscount.text.toString().toFloatOrNull() ?: run {
                dialogBinding.tvQuotationDiscountError?.text = getString(R.string.mq_validation_discount)
                dialogBinding.tvQuotationDiscountError?.show()
                return@setOnClickListener
            }
            // For an entry of 12.5 the label reads "Total discount (12.5 %)".
            tv_discount_per.text = StringBuilder().apply {
                append("Total discount ($totalDiscountInPer %)")
            }

            showAmountDue()

            card_quotation_discount.container?.show()
            dialog.dismiss()
        }
        dialogBinding.ivQuotationCloseDiscountDialog?.setOnClickListener {
            dialog.dismiss()
        }

        // Hide the error once the field gets focus
        dialogBinding.etQuotationDiscount.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                // Focus in the field clears any earlier error so the user can retry.
                if (dialogBinding.tvQuotationDiscountError.visibility == View.VISIBLE) {
                    dialogBinding.tvQuotationDiscountError.hide()
                }
            }
        }

        // Existing discount
        if (totalDiscountInPer != 0f) {
            // The current discount is prefilled using Float.toString, so 10 appears as "10.0", and
            // the titles switch to update wording.
            dialogBinding.etQuotationDiscount.text = totalDiscountInPer.toString().toEditable()
            dialogBinding.ivQuotationAddDiscountLabel?.text = "Update Quotation Discount"
            dialogBinding.btnQuotationAddDiscount?.text = "Update discount"
        }

        dialog.show()

    }

    /**
     * Shows or hides the included progress layout for the base class and the job-count observer.
     */
    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) {
            make_quotation_progress_layout.root.show()
        } else {
            make_quotation_progress_layout.root.hide()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_make_quotation
    }

    override fun getRootView(): Int {
        return R.id.rootView
    }

    /**
     * Request payload for creating or updating a quotation; totalAmount is already net of
     * totalDiscount, and id is 0 for a new quotation.
     */
    data class Quotation(
        val id: Int,
        val businessId: Int,
        val customerId: Int,
        val termsIds: String,
        val totalTax: Double,
        val totalAmount: Double,
        val discountPercentage: Float,
        val totalDiscount: Double,
        val quotationDate: String,
        val quotationItems: List<SelectedProduct>
    )

    /**
     * One quotation line; id, quotationId and createdAt keep their defaults when lines are built
     * on this screen, and amount already includes the line's discount and tax.
     */
    data class SelectedProduct(
        val id: Int = 0,
        val quotationId: Int = 0,
        val productId: Int,
        val quantity: Int,
        val price: Double,
        val discount: Float,
        val tax: Float,
        val amount: Double,
        val createdAt: String = ""
    )


}
