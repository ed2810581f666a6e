/*
 * Lists the terms held in the host's TermsViewModel and asks for a fresh load each time its view
 * is created. The host's isAdmin flag sets the mode: an admin gets edit taps and the add button,
 * anyone else gets tick boxes. As the adapter's listener, it passes tick queries and changes to
 * the view model, so ticks survive moving between screens. It opens the add/edit screen with a
 * term for editing, or without one for adding.
 */
package com.seldavik.gtc.ui.terms_and_conditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.terms.TermsAndConditions
import com.seldavik.gtc.databinding.FragmentTermsListBinding
import com.seldavik.gtc.ui.base.BaseFragment
import com.seldavik.gtc.ui.terms_and_conditions.state.TermsStateEvent
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show

/** The terms: ticked in pick mode; the admin taps one to edit it or adds one. */
class TermsListFragment : BaseFragment<FragmentTermsListBinding>(), TermsAdapter.TermsListener {

    private val host get() = requireActivity() as TermsManagementActivity

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentTermsListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        view.post { host.updateTitle(getString(if (host.isAdmin) R.string.terms_title_manage else R.string.terms_title_pick)) }
        // Pick mode is the opposite of admin mode.
        val adapter = TermsAdapter(!host.isAdmin, this)
        b.rvTerms.adapter = adapter
        if (host.isAdmin) b.fbAddTerms.show()
        // The listener is always set, but the button only becomes visible for an admin.
        b.fbAddTerms.setOnClickListener { findNavController().navigate(R.id.action_termsListFragment_to_addTermsAndConditionsFragment) }
        // Nothing happens while termsList is null, so the "no terms" label appears only after a
        // load returns an empty list.
        host.viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState.termsList?.let { list ->
                adapter.updateTermsList(list)
                if (list.isEmpty()) b.tvNoTerms.show() else b.tvNoTerms.hide()
            }
        }
        // Sent after the observer is attached; it reloads every time this view is created,
        // including on return from the add/edit screen.
        host.viewModel.setStateEvent(TermsStateEvent.GetTermsListEvent())
    }

    override fun isTicked(term: TermsAndConditions) = host.viewModel.isTicked(term)

    override fun onTermTicked(term: TermsAndConditions, ticked: Boolean) = host.viewModel.setTicked(term, ticked)

    /**
     * Same destination as the add button, but the bundled term puts that screen in edit mode.
     */
    override fun onEditTermClick(term: TermsAndConditions) = findNavController().navigate(
        R.id.action_termsListFragment_to_addTermsAndConditionsFragment,
        bundleOf(AddTermsAndConditionsFragment.ARG_TERM to term)
    )
}
