/*
 * Builds NavDirections for the two actions leaving the list destination, and the private
 * constructor leaves the companion factories as the only entry point. The filter action carries no
 * arguments, while the detail action packs a quotation id and a sales person name into a Bundle.
 */
package com.seldavik.gtc.ui.follow_up

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.seldavik.gtc.R

class FollowUpListFragmentDirections private constructor() {
  /**
   * As a data class, two directions with equal id and name compare equal.
   */
  private data class ActionFollowUpListFragment2ToQuotationDetailFragment2(
    val quotationId: Int = 0,
    val salesPersonName: String = "default"
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_followUpListFragment2_to_quotationDetailFragment2

    override fun getArguments(): Bundle {
        val result = Bundle()
        // These keys must match the argument names declared for the detail destination; a call
        // with no arguments sends quotation_id 0 and sales_person_name "default".
        result.putInt("quotation_id", this.quotationId)
        result.putString("sales_person_name", this.salesPersonName)
        return result
      }
  }

  companion object {
    fun actionFollowUpListFragment2ToFollowUpFilterFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_followUpListFragment2_to_followUpFilterFragment2)

    fun actionFollowUpListFragment2ToQuotationDetailFragment2(quotationId: Int = 0,
        salesPersonName: String = "default"): NavDirections =
        ActionFollowUpListFragment2ToQuotationDetailFragment2(quotationId, salesPersonName)
  }
}
