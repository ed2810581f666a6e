/*
 * Shows one quotation from the shared view state and opens its status update, edit and PDF
 * screens. The quotation id from the arguments is the key: the observer and currentQuotation
 * ignore any held detail whose quotation has another id, so a detail left by another screen is not
 * shown here. A load is requested only when no matching detail is held. It is requested again
 * through reloadOnResume on return from editing.
 */
package com.seldavik.gtc.ui.quotation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.network.main.network_response.QuotationDetail
import com.seldavik.gtc.data.source.repository.quotation.QuotationRepositoryImpl.Companion.dayToMillis
import com.seldavik.gtc.databinding.FragmentQuotationDetailBinding
import com.seldavik.gtc.ui.make_quotation.MakeQuotationActivity
import com.seldavik.gtc.ui.make_quotation.PdfViewActivity
import com.seldavik.gtc.ui.quotation.state.QuotationStateEvent
import com.seldavik.gtc.util.DateUtils
import com.seldavik.gtc.util.hide

/** A quotation with its customer and follow-up log; arguments "quotation_id", "sales_person_name". */
class QuotationDetailFragment : BaseQuotationFragment<FragmentQuotationDetailBinding>() {

    /**
     * Starts empty; show fills it with the quotation's log.
     */
    private val followUpAdapter = FollowUpAdapter(listOf())
    private var quotationId = 0
    private var reloadOnResume = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives 0.
        quotationId = arguments?.getInt("quotation_id") ?: 0
        val salesPerson = arguments?.getString("sales_person_name")
        binding?.apply {
            // "default" is the value the list passes when the row has no sales person's first
            // name.
            if (salesPerson.isNullOrBlank() || salesPerson == "default") appName.hide()
            else appName.text = getString(R.string.quotation_sales_person, salesPerson)
            rvQuotationDetailFollowUp.layoutManager = LinearLayoutManager(requireContext())
            rvQuotationDetailFollowUp.adapter = followUpAdapter
            // The update-status screen reads the quotation from the shared state, so it opens only
            // once a matching detail is held.
            tvAddFollowUpDetail.setOnClickListener { if (currentQuotation() != null) openUpdateStatus() }
            ivQuotationEditQuotation.setOnClickListener { currentQuotation()?.let { edit(it) } }
            ivQuotationPdfView.setOnClickListener { currentQuotation()?.let { openPdf(it) } }
        }
        observeJobsAndMessages()
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState.quotationDetail?.data?.takeIf { it.quotation?.id == quotationId }?.let { show(it) }
        }
        // When the detail is already held, for example on return from the update screen whose
        // answer replaced quotationDetail, no request is sent.
        if (currentQuotation() == null) load()
    }

    override fun onResume() {
        super.onResume()
        // Back from editing: the quotation may have changed.
        if (reloadOnResume) load()
        // Reset on every resume, so only the first resume after an edit reloads.
        reloadOnResume = false
    }

    private fun load() = viewModel.setStateEvent(QuotationStateEvent.GetQuotationDetailEvent(quotationId))

    /**
     * Null until the held detail belongs to this quotation.
     */
    private fun currentQuotation() =
        viewModel.viewState.value?.quotationDetail?.data?.quotation?.takeIf { it.id == quotationId }

    private fun show(data: QuotationDetail.Data) = binding?.apply {
        // Data without a quotation leaves the views unchanged.
        val quotation = data.quotation ?: return@apply
        val customer = quotation.customer
        tvQuotationDetailQuotationNo.text = quotation.quotationNumber
        tvQuotationDetailQuotationDate.text = DateUtils.convertLongToStringDate(dayToMillis(quotation.quotationDate))
        // Missing name parts are dropped instead of being shown as "null".
        tvQuotationDetailCustomerName.text = listOfNotNull(customer?.firstName, customer?.lastName).joinToString(" ")
        tvQuotationDetailCustomerCompany.text = customer?.companyName
        tvQuotationDetailCustomerContactNo.text = customer?.phoneNumber
        tvQuotationDetailCustomerEmail.text = customer?.email
        // Blank or missing parts are left out: an address with only a city and a country shows as
        // "city, country".
        tvQuotationDetailCustomerAddress.text = listOf(customer?.address, customer?.city, customer?.state,
            customer?.country, customer?.pinCode).filterNot { it.isNullOrBlank() }.joinToString(", ")
        tvQuotationFollowUpDetailLabel.text =
            getString(R.string.quotation_follow_up_detail, quotation.status?.capitalizeWord() ?: "-")
        followUpAdapter.updateFollowUpList(data.quotationLogs.orEmpty())
    }

    /**
     * The graph has two copies of this destination, and each action belongs to its own source, so
     * the action is chosen from the destination currently shown.
     */
    private fun openUpdateStatus() = findNavController().navigate(
        if (findNavController().currentDestination?.id == R.id.quotationDetailFragment2)
            R.id.action_quotationDetailFragment2_to_quotationUpdateStatusFragment2
        else R.id.action_quotationDetailFragment_to_quotationUpdateStatusFragment
    )

    private fun edit(quotation: QuotationDetail.Quotation) {
        // Set before leaving, so onResume reloads the quotation the edit screen may have changed.
        reloadOnResume = true
        startActivity(Intent(requireContext(), MakeQuotationActivity::class.java)
            .putExtra("quotation", quotation).putExtra("is_from_edit_quotation", true))
    }

    private fun openPdf(quotation: QuotationDetail.Quotation) {
        // A blank or missing PDF path shows a short toast instead of opening the viewer.
        if (quotation.pdfFile.isNullOrBlank())
            Toast.makeText(requireContext(), R.string.quotation_no_pdf, Toast.LENGTH_SHORT).show()
        else startActivity(Intent(requireContext(), PdfViewActivity::class.java)
            .putExtra("pdf_url", quotation.pdfFile).putExtra("quotation_id", quotation.id.toLong()))
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentQuotationDetailBinding.inflate(inflater, container, false)
}
