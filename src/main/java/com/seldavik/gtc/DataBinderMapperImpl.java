/*
 * Maps eighteen layouts to binding objects and back. Each layout resource id is first turned into
 * a small local number from 1 to 18 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on
 * that number, checks that the root view's tag equals the expected "layout/<name>_0" string, and
 * builds the matching binding class. getLayoutId goes the other way, from a tag to the resource
 * id, through InnerLayoutIdLookup, and convertBrIdToString names binding property ids. An unknown
 * layout id gives null, and collectDependencies names one further mapper from the library's base
 * adapters.
 */
package com.seldavik.gtc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldavik.gtc.databinding.ActivityAdminManagementBindingImpl;
import com.seldavik.gtc.databinding.ActivityAuthBindingImpl;
import com.seldavik.gtc.databinding.ActivityBusinessDetailUpdateBindingImpl;
import com.seldavik.gtc.databinding.ActivityProductManagementBindingImpl;
import com.seldavik.gtc.databinding.ActivitySalesPersonManagementBindingImpl;
import com.seldavik.gtc.databinding.FragmentAddCategoryBindingImpl;
import com.seldavik.gtc.databinding.FragmentAddCustomerBindingImpl;
import com.seldavik.gtc.databinding.FragmentAddTermsAndConditionsBindingImpl;
import com.seldavik.gtc.databinding.FragmentCategoryListBindingImpl;
import com.seldavik.gtc.databinding.FragmentCustomerListBindingImpl;
import com.seldavik.gtc.databinding.FragmentFollowUpFilterBindingImpl;
import com.seldavik.gtc.databinding.FragmentFollowUpListBindingImpl;
import com.seldavik.gtc.databinding.FragmentProductDetailBindingImpl;
import com.seldavik.gtc.databinding.FragmentProductListBindingImpl;
import com.seldavik.gtc.databinding.FragmentQuotationDetailBindingImpl;
import com.seldavik.gtc.databinding.FragmentQuotationFilterBindingImpl;
import com.seldavik.gtc.databinding.FragmentQuotationListBindingImpl;
import com.seldavik.gtc.databinding.FragmentTermsListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 so that 0, which SparseIntArray.get returns for a missing key, can
   * mean that the layout is not one of these eighteen.
   */
  private static final int LAYOUT_ACTIVITYADMINMANAGEMENT = 1;

  private static final int LAYOUT_ACTIVITYAUTH = 2;

  private static final int LAYOUT_ACTIVITYBUSINESSDETAILUPDATE = 3;

  private static final int LAYOUT_ACTIVITYPRODUCTMANAGEMENT = 4;

  private static final int LAYOUT_ACTIVITYSALESPERSONMANAGEMENT = 5;

  private static final int LAYOUT_FRAGMENTADDCATEGORY = 6;

  private static final int LAYOUT_FRAGMENTADDCUSTOMER = 7;

  private static final int LAYOUT_FRAGMENTADDTERMSANDCONDITIONS = 8;

  private static final int LAYOUT_FRAGMENTCATEGORYLIST = 9;

  private static final int LAYOUT_FRAGMENTCUSTOMERLIST = 10;

  private static final int LAYOUT_FRAGMENTFOLLOWUPFILTER = 11;

  private static final int LAYOUT_FRAGMENTFOLLOWUPLIST = 12;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAIL = 13;

  private static final int LAYOUT_FRAGMENTPRODUCTLIST = 14;

  private static final int LAYOUT_FRAGMENTQUOTATIONDETAIL = 15;

  private static final int LAYOUT_FRAGMENTQUOTATIONFILTER = 16;

  private static final int LAYOUT_FRAGMENTQUOTATIONLIST = 17;

  private static final int LAYOUT_FRAGMENTTERMSLIST = 18;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The table is sized for
   * eighteen entries and is filled once in the static block below, before any lookup can run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each layout registered here needs a matching case in getDataBinder and a matching tag entry
    // in InnerLayoutIdLookup, or the two lookup directions stop agreeing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admin_management, LAYOUT_ACTIVITYADMINMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_detail_update, LAYOUT_ACTIVITYBUSINESSDETAILUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_management, LAYOUT_ACTIVITYPRODUCTMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sales_person_management, LAYOUT_ACTIVITYSALESPERSONMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_category, LAYOUT_FRAGMENTADDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_customer, LAYOUT_FRAGMENTADDCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_terms_and_conditions, LAYOUT_FRAGMENTADDTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_list, LAYOUT_FRAGMENTCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_list, LAYOUT_FRAGMENTCUSTOMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_up_filter, LAYOUT_FRAGMENTFOLLOWUPFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_up_list, LAYOUT_FRAGMENTFOLLOWUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_detail, LAYOUT_FRAGMENTPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_list, LAYOUT_FRAGMENTPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quotation_detail, LAYOUT_FRAGMENTQUOTATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quotation_filter, LAYOUT_FRAGMENTQUOTATIONFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quotation_list, LAYOUT_FRAGMENTQUOTATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_list, LAYOUT_FRAGMENTTERMSLIST);
  }

  /**
   * Builds the binding for a layout with a single root view. Example: for R.layout.activity_auth
   * the table gives 2, the tag must equal "layout/activity_auth_0", and a new
   * ActivityAuthBindingImpl is returned. A layout id not in the table gives 0, and the method
   * returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0 here, which the next test treats as an unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other layouts need no tag to pass
      // through.
      final Object tag = view.getTag();
      // A known layout with an untagged root throws instead of returning null. This keeps null
      // reserved for layouts this mapper does not handle.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals against one literal. Any other tag throws
      // IllegalArgumentException, including another layout's tag, a suffix other than _0, or a
      // value that is not a String.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADMINMANAGEMENT: {
          // The literal is the receiver of equals, so the tag may be any non-null Object without
          // causing a ClassCastException.
          if ("layout/activity_admin_management_0".equals(tag)) {
            return new ActivityAdminManagementBindingImpl(component, view);
          }
          // The message carries both the layout name and the received tag, so a wrong root can be
          // traced back to the layout that produced it.
          throw new IllegalArgumentException("The tag for activity_admin_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTH: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSINESSDETAILUPDATE: {
          if ("layout/activity_business_detail_update_0".equals(tag)) {
            return new ActivityBusinessDetailUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_detail_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTMANAGEMENT: {
          if ("layout/activity_product_management_0".equals(tag)) {
            return new ActivityProductManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALESPERSONMANAGEMENT: {
          if ("layout/activity_sales_person_management_0".equals(tag)) {
            return new ActivitySalesPersonManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sales_person_management is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCATEGORY: {
          if ("layout/fragment_add_category_0".equals(tag)) {
            return new FragmentAddCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCUSTOMER: {
          if ("layout/fragment_add_customer_0".equals(tag)) {
            return new FragmentAddCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDTERMSANDCONDITIONS: {
          if ("layout/fragment_add_terms_and_conditions_0".equals(tag)) {
            return new FragmentAddTermsAndConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_terms_and_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYLIST: {
          if ("layout/fragment_category_list_0".equals(tag)) {
            return new FragmentCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERLIST: {
          if ("layout/fragment_customer_list_0".equals(tag)) {
            return new FragmentCustomerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWUPFILTER: {
          if ("layout/fragment_follow_up_filter_0".equals(tag)) {
            return new FragmentFollowUpFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_up_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWUPLIST: {
          if ("layout/fragment_follow_up_list_0".equals(tag)) {
            return new FragmentFollowUpListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_up_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTDETAIL: {
          if ("layout/fragment_product_detail_0".equals(tag)) {
            return new FragmentProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTLIST: {
          if ("layout/fragment_product_list_0".equals(tag)) {
            return new FragmentProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUOTATIONDETAIL: {
          if ("layout/fragment_quotation_detail_0".equals(tag)) {
            return new FragmentQuotationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quotation_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUOTATIONFILTER: {
          if ("layout/fragment_quotation_filter_0".equals(tag)) {
            return new FragmentQuotationFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quotation_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUOTATIONLIST: {
          if ("layout/fragment_quotation_list_0".equals(tag)) {
            return new FragmentQuotationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quotation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSLIST: {
          if ("layout/fragment_terms_list_0".equals(tag)) {
            return new FragmentTermsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the table, because every known case either
    // returns a binding or throws.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null. For a known layout it only checks that
   * the first view has a tag and throws if that tag is missing. Every path that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard keeps views[0] below from throwing on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id. Example: "layout/fragment_terms_list_0"
   * returns R.layout.fragment_terms_list, while null or any unlisted tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 before the map is touched, the same result an unlisted tag gets, and without
    // loading the holder class.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the absent case is turned into
    // 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns "_all" for id 0 and null for every other id, since SparseArray.get gives null for
   * absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class that Java initializes on first use, so this map is built on the first
   * convertBrIdToString call rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds the single entry that matches BR._all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Another lazily loaded holder. It is first initialized by the first getLayoutId call with a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact root tags that getDataBinder accepts, and values are R.layout ids, the
     * reverse of INTERNAL_LAYOUT_ID_LOOKUP's input side.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Every key ends in _0, the only tag variant that getDataBinder accepts for each layout.
      sKeys.put("layout/activity_admin_management_0", com.seldavik.gtc.R.layout.activity_admin_management);
      sKeys.put("layout/activity_auth_0", com.seldavik.gtc.R.layout.activity_auth);
      sKeys.put("layout/activity_business_detail_update_0", com.seldavik.gtc.R.layout.activity_business_detail_update);
      sKeys.put("layout/activity_product_management_0", com.seldavik.gtc.R.layout.activity_product_management);
      sKeys.put("layout/activity_sales_person_management_0", com.seldavik.gtc.R.layout.activity_sales_person_management);
      sKeys.put("layout/fragment_add_category_0", com.seldavik.gtc.R.layout.fragment_add_category);
      sKeys.put("layout/fragment_add_customer_0", com.seldavik.gtc.R.layout.fragment_add_customer);
      sKeys.put("layout/fragment_add_terms_and_conditions_0", com.seldavik.gtc.R.layout.fragment_add_terms_and_conditions);
      sKeys.put("layout/fragment_category_list_0", com.seldavik.gtc.R.layout.fragment_category_list);
      sKeys.put("layout/fragment_customer_list_0", com.seldavik.gtc.R.layout.fragment_customer_list);
      sKeys.put("layout/fragment_follow_up_filter_0", com.seldavik.gtc.R.layout.fragment_follow_up_filter);
      sKeys.put("layout/fragment_follow_up_list_0", com.seldavik.gtc.R.layout.fragment_follow_up_list);
      sKeys.put("layout/fragment_product_detail_0", com.seldavik.gtc.R.layout.fragment_product_detail);
      sKeys.put("layout/fragment_product_list_0", com.seldavik.gtc.R.layout.fragment_product_list);
      sKeys.put("layout/fragment_quotation_detail_0", com.seldavik.gtc.R.layout.fragment_quotation_detail);
      sKeys.put("layout/fragment_quotation_filter_0", com.seldavik.gtc.R.layout.fragment_quotation_filter);
      sKeys.put("layout/fragment_quotation_list_0", com.seldavik.gtc.R.layout.fragment_quotation_list);
      sKeys.put("layout/fragment_terms_list_0", com.seldavik.gtc.R.layout.fragment_terms_list);
    }
  }
}
