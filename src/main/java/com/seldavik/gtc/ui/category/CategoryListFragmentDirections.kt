/*
 * Builds the navigation action from the category list to the add/edit screen, packing an optional
 * category and an edit flag into the arguments bundle.
 */
package com.seldavik.gtc.ui.category

import android.os.Bundle
import androidx.navigation.NavDirections
import com.seldavik.gtc.R
import com.seldavik.gtc.data.source.cache.category.Category

class CategoryListFragmentDirections private constructor() {
  /** The keys "category" and "isForEdit" are the ones the add/edit screen reads. */
  private data class ActionCategoryListFragmentToAddCategoryFragment33(
    val category: Category?,
    val isForEdit: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_categoryListFragment_to_addCategoryFragment33

    override fun getArguments(): Bundle {
        // A new bundle is built on each call. A null category is stored as null under its key, so
        // the receiver reads null in add mode.
        val result = Bundle()
        result.putParcelable("category", this.category)
        result.putBoolean("isForEdit", this.isForEdit)
        return result
      }
  }

  companion object {
    /**
     * isForEdit defaults to false, so callers that pass only a category get false.
     */
    fun actionCategoryListFragmentToAddCategoryFragment33(category: Category?, isForEdit: Boolean = false):
        NavDirections = ActionCategoryListFragmentToAddCategoryFragment33(category, isForEdit)
  }
}
