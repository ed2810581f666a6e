/*
 * Holds the arguments for a navigation destination: one category, a category id, a category list
 * and an edit flag. The values can be written to and read from either a Bundle or a
 * SavedStateHandle, and both directions use the same four keys. "category" is the only required
 * key: reading fails when it is absent, although its value may be null. The other three keys fall
 * back to 0L, null and false when missing. How the category is stored depends on a runtime check
 * of whether Category implements Parcelable or Serializable, and an UnsupportedOperationException
 * is thrown if it implements neither.
 */
package com.seldavik.gtc.ui.category

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.seldavik.gtc.data.source.cache.category.Category
import java.io.Serializable

/**
 * The category parameter has no default, so a caller must always supply it, even if only as null.
 */
data class CategoryListFragmentArgs(
  val category: Category?,
  val categoryId: Long = 0L,
  val categoryList: Array<Category>? = null,
  val isForEdit: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("categoryId", this.categoryId)
    result.putParcelableArray("categoryList", this.categoryList as Array<Parcelable>?)
    result.putBoolean("isForEdit", this.isForEdit)
    // Parcelable is checked first, so a Category that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
      result.putParcelable("category", this.category as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
      result.putSerializable("category", this.category as Serializable?)
    } else {
      throw UnsupportedOperationException(Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("categoryId", this.categoryId)
    // The array is stored as it is, and fromSavedStateHandle later reads it back as an array of
    // Parcelable.
    result.set("categoryList", this.categoryList)
    result.set("isForEdit", this.isForEdit)
    if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
      result.set("category", this.category as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
      result.set("category", this.category as Serializable?)
    } else {
      throw UnsupportedOperationException(Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CategoryListFragmentArgs {
      // Setting the class loader lets the bundle rebuild app classes such as Category when it is
      // unpacked.
      bundle.classLoader = CategoryListFragmentArgs::class.java.classLoader
      val __categoryId : Long
      // A missing key gives 0L, while a key that is present is read as a long.
      if (bundle.containsKey("categoryId")) {
        __categoryId = bundle.getLong("categoryId")
      } else {
        __categoryId = 0L
      }
      val __categoryList : Array<Category>?
      if (bundle.containsKey("categoryList")) {
        val categoryList = bundle.getParcelableArray("categoryList")
        if (categoryList != null) {
          // Each element is cast to Category one by one, so three parcelables become a
          // three-element Array<Category>; an element of another type throws ClassCastException.
          __categoryList = Array(categoryList.size) { categoryList[it] as Category }
        } else {
          __categoryList = null
        }
      } else {
        __categoryList = null
      }
      val __isForEdit : Boolean
      if (bundle.containsKey("isForEdit")) {
        __isForEdit = bundle.getBoolean("isForEdit")
      } else {
        __isForEdit = false
      }
      // Only the presence of the key is checked here; a key holding null still yields a null
      // category.
      if (!bundle.containsKey("category")) {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      val __category : Category?
      if (Parcelable::class.java.isAssignableFrom(Category::class.java) ||
          Serializable::class.java.isAssignableFrom(Category::class.java)) {
        // The stored value is cast to Category? whichever way it was written, so a null stored
        // value gives a null category.
        __category = bundle.get("category") as Category?
      } else {
        throw UnsupportedOperationException(Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return CategoryListFragmentArgs(__category, __categoryId, __categoryList, __isForEdit)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CategoryListFragmentArgs {
      val __categoryId : Long?
      if (savedStateHandle.contains("categoryId")) {
        __categoryId = savedStateHandle["categoryId"]
        // The key is present but holds null, which a long cannot represent, so reading fails
        // instead of falling back to 0L.
        if (__categoryId == null) {
          throw IllegalArgumentException("Argument \"categoryId\" of type long does not support null values")
        }
      } else {
        __categoryId = 0L
      }
      val __categoryList : Array<Category>?
      if (savedStateHandle.contains("categoryList")) {
        // Read as Array<Parcelable> and then converted element by element, the same way as in
        // fromBundle.
        val categoryList = savedStateHandle.get<Array<Parcelable>?>("categoryList")
        if (categoryList != null) {
          __categoryList = Array(categoryList.size) { categoryList[it] as Category }
        } else {
          __categoryList = null
        }
      } else {
        __categoryList = null
      }
      val __isForEdit : Boolean?
      if (savedStateHandle.contains("isForEdit")) {
        __isForEdit = savedStateHandle["isForEdit"]
        // As with categoryId, a key that is present but null is an error, and only a missing key
        // gives the default false.
        if (__isForEdit == null) {
          throw IllegalArgumentException("Argument \"isForEdit\" of type boolean does not support null values")
        }
      } else {
        __isForEdit = false
      }
      if (!savedStateHandle.contains("category")) {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      val __category : Category?
      if (Parcelable::class.java.isAssignableFrom(Category::class.java) ||
          Serializable::class.java.isAssignableFrom(Category::class.java)) {
        // The type of the generic get is inferred from __category as Category?, so no explicit
        // cast is needed.
        __category = savedStateHandle["category"]
      } else {
        throw UnsupportedOperationException(Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return CategoryListFragmentArgs(__category, __categoryId, __categoryList, __isForEdit)
    }
  }
}
