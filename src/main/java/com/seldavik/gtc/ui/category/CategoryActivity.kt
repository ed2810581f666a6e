/*
 * Hosts the category navigation graph. Before the base onCreate inflates the layout, it stores the
 * admin flag in a companion field. It then sets up the toolbar and copies each destination's label
 * into the toolbar title. The progress overlay follows the base class's displayProgressBar calls.
 */
package com.seldavik.gtc.ui.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.Navigation
import com.seldavik.gtc.R
import com.seldavik.gtc.databinding.ActivityCategoryBinding
import com.seldavik.gtc.ui.admin_management.setupToolbar
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show

/** Categories (category_nav_host_fragment): the list, and for an admin the add/edit screen. */
class CategoryActivity : BaseActivity<ActivityCategoryBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the layout creates the list fragment, which reads it.
        IS_FROM_ADMIN_MANGE = intent.getBooleanExtra("is_for_admin", false)
        super.onCreate(savedInstanceState)
        val navController = Navigation.findNavController(this, R.id.category_nav_host_fragment)
        setupToolbar(binding.toolbar)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.txCustomerManageToolbarLabel.text = destination.label
        }
    }

    override fun displayProgressBar(isLoading: Boolean) =
        if (isLoading) binding.rlCategoryProgress.show() else binding.rlCategoryProgress.hide()

    override fun createBinding() = ActivityCategoryBinding.inflate(layoutInflater)

    companion object {
        // Process-wide and overwritten on every onCreate, so the most recently created
        // CategoryActivity decides its value for the whole process.
        var IS_FROM_ADMIN_MANGE = false

        // Stores the flag under the same key that onCreate reads back, defaulting to false when
        // absent.
        fun intentFor(context: Context, isForAdmin: Boolean): Intent =
            Intent(context, CategoryActivity::class.java).putExtra("is_for_admin", isForAdmin)
    }
}
