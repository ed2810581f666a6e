/*
 * Admin hub screen that inflates its view binding, makes the toolbar the action bar with a back
 * arrow that closes the screen, and sets each admin card to open its own management screen. The
 * binding has to be assigned before the toolbar setup and the card listeners run, because both
 * read from it.
 */
package com.seldavik.gtc.ui.admin_management

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seldavik.gtc.R
import com.seldavik.gtc.databinding.ActivityAdminManagementBinding
import com.seldavik.gtc.ui.admin_management.business.BusinessDetailUpdateActivity
import com.seldavik.gtc.ui.admin_management.product.ProductManagementActivity
import com.seldavik.gtc.ui.admin_management.sales_person.SalesPersonManagementActivity
import com.seldavik.gtc.ui.category.CategoryActivity
import com.seldavik.gtc.ui.customer.CustomerManagementActivity
import com.seldavik.gtc.ui.terms_and_conditions.TermsManagementActivity

class AdminManagementActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before anything else reads it, so touching it earlier throws an
     * uninitialized-property error.
     */
    private lateinit var binding: ActivityAdminManagementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both calls read binding, so they must stay after the inflate and setContentView steps
        // above.
        bindUI()
        bindViewEvent()
    }

    private fun bindUI() {
        // The toolbar is nullable on the binding, so the action bar setup is skipped when it is
        // absent.
        binding.toolbar?.let { toolbar ->
            setSupportActionBar(toolbar)
            // The title is hidden, so only the navigation icon shows in the action bar.
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
            // Back just finishes this activity and returns to whatever screen is below it on the
            // back stack.
            toolbar.setNavigationOnClickListener { finish() }
        }
    }

    private fun bindViewEvent() {
        binding.cardAdminCategory?.setOnClickListener {
            // Categories open with isForAdmin set to true.
            startActivity(CategoryActivity.intentFor(this, isForAdmin = true))
        }

        binding.cardAdminProduct?.setOnClickListener {
            startActivity(ProductManagementActivity.intentFor(this))
        }

        binding.cardAdminCustomer?.setOnClickListener {
            // The customer screen gets both isForAdmin and isSalesPerson set to true.
            startActivity(
                CustomerManagementActivity.intentFor(
                    this,
                    isForAdmin = true,
                    isSalesPerson = true
                )
            )
        }

        binding.cardAdminSalesPerson?.setOnClickListener {
            // Passes true as the second positional argument, as the terms and bank detail cards
            // below also do.
            startActivity(SalesPersonManagementActivity.intentFor(this, true))
        }

        binding.cardAdminManageTerms?.setOnClickListener {
            startActivity(TermsManagementActivity.intentFor(this, true))
        }

        binding.cardAdminBankDetail?.setOnClickListener {
            startActivity(BusinessDetailUpdateActivity.intentFor(this, true))
        }
    }

}
