/*
 * Lets the data-binding runtime map layout ids, layout tags and binding-variable ids for this
 * module, but its layout tables hold no entries. bindingIds is empty, so both getDataBinder
 * variants return null without ever building a binding. getLayoutId likewise reports 0 for every
 * tag. convertBrIdToString can name only id 0, and collectDependencies hands back the base
 * adapters mapper for the runtime to consult as well.
 */
package com.fendato.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  public static final SparseIntArray bindingIds;

  static {
      bindingIds = new SparseIntArray(0);
  }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,  View[]  views, int layoutId)  {
      if (views == null || views.length == 0) {
          return null;
      }
    // bindingIds is empty, so get returns its default 0 for every id; this check never throws and
    // the method ends in null.
    if (bindingIds.get(layoutId) > 0 && views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
    }
    return null;
  }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,  View  view, int layoutId)  {
    // Same empty-table lookup as the array variant, so no binding is created for any layout id.
    if (bindingIds.get(layoutId) > 0 && view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
    @Override
    public String convertBrIdToString(int id) {
    // Only id 0 is stored, so SparseArray.get yields "_all" for 0 and null for any other id.
    return CoreBrNames.brIdNames.get(id);
  }
  
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = CoreLayoutNames.namesToLayoutIds.get(tag);
    // A tag absent from the empty map gives null here, which is turned into 0 instead of being
    // unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }
  
  public static class CoreLayoutNames {
    public static final HashMap<String, Integer> namesToLayoutIds;

    static {
        namesToLayoutIds = new HashMap<>(0);
    }
    private CoreLayoutNames() {}
  }

  
  public static class CoreBrNames {
    public static final SparseArray<String> brIdNames;

    static {
        brIdNames = new SparseArray<>(1);
        brIdNames.put(0, "_all");
    }

    private CoreBrNames() {}
  }
}
