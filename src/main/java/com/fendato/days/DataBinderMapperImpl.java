/*
 * Lets the data-binding runtime build the generated binding class for seven fragment layouts of
 * this module. The static layoutIds table turns an app resource layout id into a local constant
 * from 1 to 7. getDataBinder(View) switches on that constant, checks that the root view's tag is
 * the expected "layout/..._0" string and constructs the matching binding. LayoutTagMap performs
 * the reverse lookup from tag to resource id for getLayoutId. BrNames names the binding variables,
 * and collectDependencies returns the base adapters and core mappers alongside this one.
 */
package com.fendato.days;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendato.days.databinding.FragmentAccountPasswordBindingImpl;
import com.fendato.days.databinding.FragmentBindPhoneBindingImpl;
import com.fendato.days.databinding.FragmentDeleteAccountBindingImpl;
import com.fendato.days.databinding.FragmentMainBindingImpl;
import com.fendato.days.databinding.FragmentPasswordLoginBindingImpl;
import com.fendato.days.databinding.FragmentPhoneLoginBindingImpl;
import com.fendato.days.databinding.FragmentSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.LayoutIds;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for missing keys, so 0 can
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTACCOUNTPASSWORD = 1;

  private static final int LAYOUT_FRAGMENTBINDPHONE = 2;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 3;

  private static final int LAYOUT_FRAGMENTMAIN = 4;

  private static final int LAYOUT_FRAGMENTPASSWORDLOGIN = 5;

  private static final int LAYOUT_FRAGMENTPHONELOGIN = 6;

  private static final int LAYOUT_FRAGMENTSEARCH = 7;

  /**
   * Key is the resource layout id, value the local constant used by the switch in getDataBinder.
   */
  public static final SparseIntArray layoutIds;

  static {
      layoutIds = new SparseIntArray(7);
      layoutIds.put(LayoutIds.fragment_account_password, LAYOUT_FRAGMENTACCOUNTPASSWORD);
      layoutIds.put(LayoutIds.fragment_bind_phone, LAYOUT_FRAGMENTBINDPHONE);
      layoutIds.put(LayoutIds.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
      layoutIds.put(LayoutIds.fragment_main, LAYOUT_FRAGMENTMAIN);
      layoutIds.put(LayoutIds.fragment_password_login, LAYOUT_FRAGMENTPASSWORDLOGIN);
      layoutIds.put(LayoutIds.fragment_phone_login, LAYOUT_FRAGMENTPHONELOGIN);
      layoutIds.put(LayoutIds.fragment_search, LAYOUT_FRAGMENTSEARCH);
  }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,  View[]  views, int layoutId)  {
      if (views == null || views.length == 0) {
          return null;
      }
    // No layout here is built from several root views: after the tag check this variant returns
    // null for every input.
    if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
    }
    return null;
  }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,  View  view, int layoutId)  {
      // Example: layoutId equal to LayoutIds.fragment_search gives 7 and reaches the last case,
      // while an id from another module gives 0 and skips straight to return null.
      int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what confirms the inflated root belongs to the expected layout, so a registered
      // layout without one is rejected before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTACCOUNTPASSWORD: {
          // The literal is on the left of equals, so a tag that is not this exact String fails the
          // match and leads to the IllegalArgumentException below.
          if ("layout/fragment_account_password_0".equals(tag)) {
            return new FragmentAccountPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDPHONE: {
          if ("layout/fragment_bind_phone_0".equals(tag)) {
            return new FragmentBindPhoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEACCOUNT: {
          if ("layout/fragment_delete_account_0".equals(tag)) {
            return new FragmentDeleteAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDLOGIN: {
          if ("layout/fragment_password_login_0".equals(tag)) {
            return new FragmentPasswordLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONELOGIN: {
          if ("layout/fragment_phone_login_0".equals(tag)) {
            return new FragmentPhoneLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIds.
    return null;
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fendato.core.DataBinderMapperImpl());
    return result;
  }
  
    @Override
    public String convertBrIdToString(int id) {
    // Ids 0 and 1 give "_all" and "viewModel"; any other id gives null.
    return BrNames.brIdStrings.get(id);
  }
  
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Example: "layout/fragment_main_0" gives LayoutIds.fragment_main, and an unknown tag
        // gives 0.
        final Integer tmpVal = LayoutTagMap.layoutNameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  /**
   * These tag strings must stay identical to the literals in getDataBinder, or getLayoutId and
   * getDataBinder will disagree about the same layout.
   */
  public static class LayoutTagMap {
    public static final HashMap<String, Integer> layoutNameToId;

    static {
        layoutNameToId = new HashMap<>(7);
        layoutNameToId.put("layout/fragment_account_password_0", LayoutIds.fragment_account_password);
        layoutNameToId.put("layout/fragment_bind_phone_0", LayoutIds.fragment_bind_phone);
        layoutNameToId.put("layout/fragment_delete_account_0", LayoutIds.fragment_delete_account);
        layoutNameToId.put("layout/fragment_main_0", LayoutIds.fragment_main);
        layoutNameToId.put("layout/fragment_password_login_0", LayoutIds.fragment_password_login);
        layoutNameToId.put("layout/fragment_phone_login_0", LayoutIds.fragment_phone_login);
        layoutNameToId.put("layout/fragment_search_0", LayoutIds.fragment_search);
    }
    private LayoutTagMap() {}
  }

  
  /**
   * Variable-name table used by convertBrIdToString; index 0 is the "_all" entry.
   */
  public static class BrNames {
    public static final SparseArray<String> brIdStrings;

    static {
        brIdStrings = new SparseArray<>(2);
        brIdStrings.put(0, "_all");
        brIdStrings.put(1, "viewModel");
    }

    private BrNames() {}
  }
}
