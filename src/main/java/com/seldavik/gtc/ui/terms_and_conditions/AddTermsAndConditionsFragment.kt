/*
 * One form covers adding, updating and removing a term. With no term argument, only the Add button
 * shows; with one, the text is filled in and the update/remove pair replaces Add. Each action
 * becomes a TermsStateEvent on the host activity's TermsViewModel, which the list screen shares.
 * When the view state reports isSaved, the fragment clears that flag and pops back to the list.
 */
package com.seldavik.gtc.ui.terms_and_conditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.databinding.FragmentAddTermsAndConditionsBinding
import com.seldavik.gtc.ui.admin_management.fieldError
import com.seldavik.gtc.ui.admin_management.showError
import com.seldavik.gtc.ui.admin_management.value
import com.seldavik.gtc.ui.base.BaseFragment
import com.seldavik.gtc.ui.terms_and_conditions.state.TermsStateEvent
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.util.toEditable

/** Adds a term, or updates or removes the one passed as [ARG_TERM]; its text is required. */
class AddTermsAndConditionsFragment : BaseFragment<FragmentAddTermsAndConditionsBinding>() {

    /**
     * The cast throws if this fragment is hosted by any activity other than
     * TermsManagementActivity.
     */
    private val host get() = requireActivity() as TermsManagementActivity

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentAddTermsAndConditionsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, the fragment sets nothing up.
        val b = binding ?: return
        // A missing argument means add mode; a term means edit mode for that term.
        val term = arguments?.getSerializable(ARG_TERM) as TermsAndConditions?
        view.post { host.updateTitle(getString(if (term == null) R.string.terms_title_add else R.string.terms_title_edit)) }
        term?.let {
            b.etTermsDescription.text = it.description.orEmpty().toEditable()
            b.btnTermsAdd.hide()
            b.llTermsEdit.show()
        }
        // Add always passes null, so it sends AddTermsEvent even in edit mode.
        b.btnTermsAdd.setOnClickListener { save(b, null) }
        b.btnTermsUpdate.setOnClickListener { save(b, term) }
        // Removal sends the term's id at once, without checking the text field.
        b.btnTermsRemove.setOnClickListener { term?.let { host.viewModel.setStateEvent(TermsStateEvent.RemoveTermsEvent(it.id)) } }
        host.viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            if (viewState.isSaved == true) {
                // Cleared before popping, because the view state lives in the shared view model
                // and outlasts this fragment.
                host.viewModel.consumeSaved()
                findNavController().popBackStack()
            }
        }
    }

    private fun save(b: FragmentAddTermsAndConditionsBinding, old: TermsAndConditions?) {
        // showError returns true when it displays an error for the field, and then no event is
        // sent.
        if (b.tvTermsDescriptionError.showError(b.etTermsDescription.fieldError(true))) return
        val text = b.etTermsDescription.value()
        // A null old term sends an add; otherwise its id is kept and only the text changes.
        host.viewModel.setStateEvent(
            if (old == null) TermsStateEvent.AddTermsEvent(text) else TermsStateEvent.UpdateTermsEvent(old.id, text)
        )
    }

    companion object {
        const val ARG_TERM = "term"
    }
}
