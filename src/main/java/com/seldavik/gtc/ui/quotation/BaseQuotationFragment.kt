/*
 * Base for the quotation screens. Subclasses supply a view binding through onCreateBinding, and it
 * is held only between onCreateView and onDestroyView. Once the view exists, the
 * QuotationViewModel is fetched from the host activity's store and its channel is set up. onAttach
 * casts the host context to the two listener interfaces.
 */
package com.seldavik.gtc.ui.quotation

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.seldavik.gtc.di.Injectable
import com.seldavik.gtc.ui.ToolbarTitleChangeListener
import com.seldavik.gtc.ui.UICommunicationListener
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

abstract class BaseQuotationFragment<V : ViewBinding> : Fragment(), Injectable {
    val TAG = "BaseQuotationFragment"
    protected var binding: V? = null
    lateinit var viewModel: QuotationViewModel
    lateinit var toolbarTitleChangeListener: ToolbarTitleChangeListener
    lateinit var uiCommunicationListener: UICommunicationListener

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory
    abstract fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): V

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Subclasses inflate here and the returned root becomes the fragment's view, so binding is
        // non-null from this point until onDestroyView.
        this.binding = onCreateBinding(inflater, container, savedInstanceState)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // Scoping the provider to the activity means QuotationActivity and every fragment on
            // it get the same QuotationViewModel instance from that activity's store.
            viewModel = ViewModelProvider(it, providerFactory)
                .get(QuotationViewModel::class.java)
        }
        setupChannel()
    }

    /**
     * Reads viewModel, so it has to run after the assignment in onViewCreated.
     */
    private fun setupChannel() = viewModel.setupChannel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Both casts share one try, so if the host lacks either interface the exception is
            // only logged and the fragment carries on.
            uiCommunicationListener = context as UICommunicationListener
            toolbarTitleChangeListener = context as ToolbarTitleChangeListener
        } catch (e: ClassCastException) {
            Log.e(TAG, context.toString() + " must implement " + "Listener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here and subclasses
        // reading it after this see null.
        this.binding = null
    }
}
