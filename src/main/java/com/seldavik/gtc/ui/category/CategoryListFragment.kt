/*
 * Shows categories in a two-column grid and sends the user on to an edit screen or a product list
 * when one is tapped. onViewCreated runs the setup steps in a fixed order: resolve views, obtain
 * the activity-scoped CategoryViewModel and build the adapter, attach click handlers, observe the
 * view model, and only then ask it to load categories from the database. Three LiveData streams
 * feed the screen: state messages and progress go to the host activity through
 * UICommunicationListener, and view state refills the adapter and the cached categoryList.
 * CategoryActivity.IS_FROM_ADMIN_MANGE chooses between the admin behaviour (add button, tap to
 * edit) and the browsing behaviour (search menu, tap to open products).
 */
package com.seldavik.gtc.ui.category

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.category.Category
import com.seldavik.gtc.databinding.FragmentCategoryListBinding
import com.seldavik.gtc.di.Injectable
import com.seldavik.gtc.ui.UICommunicationListener
import com.seldavik.gtc.ui.base.BaseFragment
import com.seldavik.gtc.ui.category.state.CategoryStateEvent
import com.seldavik.gtc.util.StateMessageCallback
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import javax.inject.Inject

class CategoryListFragment : BaseFragment<FragmentCategoryListBinding>(), Injectable  {

    /**
     * Assigned in bindUI, not injected; scoped to the activity, so other fragments of the same
     * activity that ask for CategoryViewModel get this same instance.
     */
    lateinit var viewModel: CategoryViewModel

    @Inject
    lateinit var providerFactory: ViewModelProviderFactory

    @Inject
    lateinit var requestManager: RequestManager

    lateinit var categoryAdapter: CategoryAdapter

    lateinit var uiCommunicationListener:UICommunicationListener

    /**
     * Last list received from the view state, kept so it can be passed on to the product list;
     * empty until the first view state with a non-null category list arrives.
     */
    private var categoryList = listOf<Category>()

    /**
     * Both views come from the binding in initializeIds and stay null if the binding is null.
     */
    private var rv_category:RecyclerView? = null
    private var fb_category_add_category: FloatingActionButton? = null

    private val TAG = "AppDebug"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement UICommunicationListener; the observers in
            // subscribeObserver rely on this cast for messages and the progress bar.
            uiCommunicationListener = context as UICommunicationListener
        } catch (e: ClassCastException) {
            Log.e(TAG, "$context must implement UICommunicationListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be resolved before bindUI, which shows fb_category_add_category, and
        // viewModel and categoryAdapter must exist before the observers use them.
        initializeIds()
        bindUI()
        bindViewEvent()
        subscribeObserver()
        getCategoryData()
    }

    private fun setupChannel(){
        viewModel.setupChannel()
    }

    private fun initializeIds(){
        rv_category = binding?.rvCategory
        fb_category_add_category = binding?.fbCategoryAddCategory
    }

    private fun bindUI(){
        // Fails with an exception if the fragment is not attached to an activity.
        viewModel = activity?.let {
            ViewModelProvider(it,providerFactory)
                .get(CategoryViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        // The add button is shown only in admin mode; otherwise it keeps whatever visibility the
        // layout gives it.
        if(CategoryActivity.IS_FROM_ADMIN_MANGE)fb_category_add_category?.show()
        // Runs before getCategoryData sends the first state event.
        setupChannel()
        initRecyclerView()
        setHasOptionsMenu(true)
    }

    private fun bindViewEvent(){
        fb_category_add_category?.setOnClickListener {
            // A null category opens the add screen without an existing category to fill in.
            val directions =
                CategoryListFragmentDirections.actionCategoryListFragmentToAddCategoryFragment33(category = null, isForEdit = true)
            findNavController().navigate(directions)
        }
    }

    private fun subscribeObserver(){
        viewModel.stateMessage.observe(viewLifecycleOwner, { stateMessage ->
            stateMessage?.let {
                // The callback lets the listener clear the message from the view model once it has
                // been handled.
                uiCommunicationListener.onResponseReceived(
                    response = it.response,
                    stateMessageCallback = object: StateMessageCallback {
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        viewModel.numActiveJobs.observe(viewLifecycleOwner, {
            // The emitted count itself is ignored; the progress bar is driven by areAnyJobsActive,
            // so it shows whenever at least one job is running.
            uiCommunicationListener.displayProgressBar(viewModel.areAnyJobsActive())
        })

        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            viewState.category?.let{
                categoryList = it
                categoryAdapter.updateList(it)
            }
        })
    }

    private fun getCategoryData(){
        viewModel.setStateEvent(
            CategoryStateEvent.GetCategoryFromDbEvent())
    }

    private fun initRecyclerView(){
        // Two columns, so for example five categories are laid out in three rows.
        binding?.rvCategory?.layoutManager = GridLayoutManager(activity,2)
        // The adapter starts empty and is filled by the viewState observer.
        categoryAdapter = CategoryAdapter(arrayListOf(),requestManager, object :
            CategoryAdapter.CategoryListener{
            override fun onCategoryClick(category: Category) {
                if(CategoryActivity.IS_FROM_ADMIN_MANGE){
                    val directions =
                        CategoryListFragmentDirections.actionCategoryListFragmentToAddCategoryFragment33(isForEdit = true, category =  category)
                    findNavController().navigate(directions)
                }else {
                    // The keys "categoryId" and "categoryList" are the same names
                    // CategoryListFragmentArgs reads from a bundle.
                    val bundle = Bundle().apply {
                        putLong("categoryId", category.id)
                        putSerializable("categoryList", categoryList.toTypedArray())
                    }
                    // Navigation is skipped if the binding has already been released.
                    binding?.root?.let {
                        Navigation.findNavController(it)
                            .navigate(R.id.action_categoryListFragment_to_productListFragment, bundle)
                    }
                }
            }
        })
        binding?.rvCategory?.adapter  = categoryAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The search menu is offered only outside admin mode.
        if(!CategoryActivity.IS_FROM_ADMIN_MANGE) inflater.inflate(R.menu.menu_all_product, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.id_search -> {
                val bundle = Bundle().apply {
                    // Sends 0L as the category id, the same value the args class falls back to
                    // when "categoryId" is missing.
                    putLong("categoryId", 0L)
                    putSerializable("categoryList", categoryList.toTypedArray())
                }
                binding?.root?.let {
                    Navigation.findNavController(it)
                        .navigate(R.id.action_categoryListFragment_to_productListFragment, bundle)
                }
                // Returning true marks the search item as handled, so the superclass never sees
                // it.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCategoryListBinding {
        return FragmentCategoryListBinding.inflate(layoutInflater)
    }
}
