/*
 * Hosts the product admin's navigation graph in product_management_nav_host_fragment, titles the
 * toolbar with each destination's label, and shows or hides the shared progress overlay on
 * request. Opening it raises IS_FROM_ADMIN_MANGE first.
 */
package com.seldavik.gtc.ui.admin_management.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.Navigation
import com.seldavik.gtc.R
import com.seldavik.gtc.databinding.ActivityProductManagementBinding
import com.seldavik.gtc.ui.admin_management.setupToolbar
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show

/** Product admin (product_management_nav_host_fragment): products with their category, add/edit product. */
class ProductManagementActivity : BaseActivity<ActivityProductManagementBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so anything that runs during the base class's setup already
        // sees the flag true. Nothing in this class lowers it again.
        IS_FROM_ADMIN_MANGE = true
        super.onCreate(savedInstanceState)
        // Looked up after super.onCreate, since the view holding the nav host must already be set
        // as content.
        val navController = Navigation.findNavController(this, R.id.product_management_nav_host_fragment)
        setupToolbar(binding.toolbar)
        // Each navigation replaces the toolbar title with the new destination's label.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.tvProductManageToolbarLabel.text = destination.label
        }
    }

    override fun displayProgressBar(isLoading: Boolean) = binding.productManageProgressLayout.container.let {
        if (isLoading) it.show() else it.hide()
    }

    override fun createBinding() = ActivityProductManagementBinding.inflate(layoutInflater)

    companion object {
        /** True while the product admin is open; the catalogue resets it. */
        var IS_FROM_ADMIN_MANGE = false

        fun intentFor(context: Context): Intent = Intent(context, ProductManagementActivity::class.java)
    }
}
