/*
 * Hosts the product navigation graph and keeps the toolbar title and back arrow in step with the
 * current destination. onCreate clears two admin-management flags, runs the base setup, finds the
 * nav controller and then wires the toolbar. Each destination change rewrites the title and
 * rebinds the back arrow. On the category list the arrow closes the activity, and on the other
 * named screens it navigates up. Fragments can also set the title or toggle the shared progress
 * overlay through the listener methods.
 */
package com.seldavik.gtc.ui.product

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController

import com.seldavik.gtc.R
import com.seldavik.gtc.databinding.ActivityProductBinding
import com.seldavik.gtc.ui.ToolbarTitleChangeListener
import com.seldavik.gtc.ui.admin_management.product.ProductManagementActivity
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.ui.category.CategoryActivity
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show

class ProductActivity : BaseActivity<ActivityProductBinding>(), ToolbarTitleChangeListener {

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opening this screen resets the admin flags held by both companions, so those screens
        // read false while products are browsed from here.
        CategoryActivity.IS_FROM_ADMIN_MANGE = false
        ProductManagementActivity.IS_FROM_ADMIN_MANGE = false
        super.onCreate(savedInstanceState)
        // The controller is looked up by the host fragment's view id, so this call comes after
        // super.onCreate and before bindUI, which registers a listener on it.
        navController = Navigation.findNavController(this, R.id.product_nav_host_fragment);
        bindUI()
    }

    private fun bindUI() {
        // This first back action closes the activity, and the destination listener below replaces
        // it for each screen.
        binding.toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            it.setNavigationIcon(R.drawable.ic_back_arrow)
            it.setNavigationOnClickListener {
                finish()
            }
        }
        // NavController calls this listener at once for the current destination as well as on
        // every later change, so the title is set right away.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            binding.tvProductToolbarTitle?.setText(
                when(destination.id){
                    // The category list is the entry screen, so its back arrow leaves the activity
                    // instead of popping the back stack.
                    R.id.categoryListFragment -> {
                        binding.toolbar?.setNavigationOnClickListener {
                            finish()
                        }
                        "Category List"
                    }
                    R.id.productDetailFragment -> {
                        binding.toolbar?.setNavigationOnClickListener {
                            findNavController(R.id.product_nav_host_fragment).navigateUp()
                        }
                        "Product Detail"
                    }
                    R.id.productListFragment -> {
                        binding.toolbar?.setNavigationOnClickListener {
                            findNavController(R.id.product_nav_host_fragment).navigateUp()
                        }
                        "Product List"
                    }
                    R.id.addProductFragment -> {
                        binding.toolbar?.setNavigationOnClickListener {
                            findNavController(R.id.product_nav_host_fragment).navigateUp()
                        }
                        "Add Product"
                    }
                    else -> {
                        "Category List"
                    }
                }
            )

        }
    }

    override fun displayProgressBar(isLoading: Boolean) {

        if (isLoading) binding.productProgressLayout.container?.show()
        else binding.productProgressLayout.container.hide()

    }

    override fun updateToolbarCounter(isVisible: Boolean) {

    }

    /**
     * Lets a fragment replace the destination-based title until the next destination change writes
     * over it.
     */
    override fun updateTitle(title: String) {
        binding.tvProductToolbarTitle?.setText(title)
    }

    override fun createBinding(): ActivityProductBinding  = ActivityProductBinding.inflate(layoutInflater)


}
