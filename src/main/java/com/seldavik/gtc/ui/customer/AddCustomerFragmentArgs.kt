/*
 * Carries the two arguments for the add-customer screen: a nullable Customer and an edit flag that
 * defaults to false. toBundle and toSavedStateHandle write them under the keys "customer" and
 * "is_from_edit_customer", and fromBundle and fromSavedStateHandle read them back under the same
 * keys, so those key strings must stay identical across all four methods. Customer is stored as
 * Parcelable when its class implements that, otherwise as Serializable. A class with neither makes
 * every method throw UnsupportedOperationException. When reading, the customer key must be
 * present, although its value may be null.
 */
package com.seldavik.gtc.ui.customer

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.seldavik.gtc.data.source.cache.customer.Customer
import java.io.Serializable

data class AddCustomerFragmentArgs(
  val customer: Customer?, 
  val isFromEditCustomer: Boolean = false
) : NavArgs {
  /**
   * Parcelable is checked first, so a Customer that implements both interfaces is written with
   * putParcelable. A null customer is still written under its key, which lets fromBundle find the
   * key and return a null customer.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("is_from_edit_customer", this.isFromEditCustomer)
    if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
      result.putParcelable("customer", this.customer as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
      result.putSerializable("customer", this.customer as Serializable?)
    } else {
      throw UnsupportedOperationException(Customer::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle but fills a fresh SavedStateHandle, with the same keys and the same
   * Parcelable-before-Serializable order.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("is_from_edit_customer", this.isFromEditCustomer)
    if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
      result.set("customer", this.customer as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
      result.set("customer", this.customer as Serializable?)
    } else {
      throw UnsupportedOperationException(Customer::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): AddCustomerFragmentArgs {
      // The class loader is set before any read so that a Parcelable customer can be unmarshalled
      // with this app's classes.
      bundle.classLoader = AddCustomerFragmentArgs::class.java.classLoader
      val __isFromEditCustomer : Boolean
      // A missing flag falls back to false, matching the constructor default, so callers may omit
      // it.
      if (bundle.containsKey("is_from_edit_customer")) {
        __isFromEditCustomer = bundle.getBoolean("is_from_edit_customer")
      } else {
        __isFromEditCustomer = false
      }
      // Unlike the flag, the customer key is required: a stored null is accepted, but an absent
      // key throws IllegalArgumentException.
      if (bundle.containsKey("customer")) {
        if (Parcelable::class.java.isAssignableFrom(Customer::class.java) ||
            Serializable::class.java.isAssignableFrom(Customer::class.java)) {
          val customer = bundle.get("customer") as Customer?
          return AddCustomerFragmentArgs(customer, __isFromEditCustomer)
        } else {
          throw UnsupportedOperationException(Customer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue")
      }
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddCustomerFragmentArgs {
      val __isFromEditCustomer : Boolean?
      if (savedStateHandle.contains("is_from_edit_customer")) {
        __isFromEditCustomer = savedStateHandle["is_from_edit_customer"]
        // A SavedStateHandle can hold null under a key, so a flag that is present but null is
        // rejected rather than defaulted to false.
        if (__isFromEditCustomer == null) {
          throw IllegalArgumentException("Argument \"is_from_edit_customer\" of type boolean does not support null values")
        }
      } else {
        __isFromEditCustomer = false
      }
      if (savedStateHandle.contains("customer")) {
        if (Parcelable::class.java.isAssignableFrom(Customer::class.java) ||
            Serializable::class.java.isAssignableFrom(Customer::class.java)) {
          // Yields null when null was stored under the key, giving an args object with no
          // customer.
          val customer = savedStateHandle.get<Customer>("customer")
          return AddCustomerFragmentArgs(customer, __isFromEditCustomer)
        } else {
          throw UnsupportedOperationException(Customer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue")
      }
    }
  }
}
