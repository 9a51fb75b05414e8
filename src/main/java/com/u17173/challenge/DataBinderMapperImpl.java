/*
 * Data binding mapper with no layouts registered. Its tag table and layout table are empty, and
 * the only binding name is _all for id 0, so its lookups return null or 0. It lists the base
 * adapters mapper as its one dependency.
 */
package com.u17173.challenge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final SparseIntArray tagRequired = new SparseIntArray(0);
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, 
      int tagId) {
    // tagRequired is empty, so get returns 0 and this returns null. The tag check and the throw
    // only run for an id with a positive entry.
    if(tagRequired.get(tagId) > 0) { if(view.getTag() == null) { throw new RuntimeException("view must have a tag"); } } else { return null; }
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, 
      int tagId) {
    // A null or empty array, an id without a positive entry, or a tagged first view each yield
    // null. Only an untagged first view of a listed id throws.
    if(view == null || view.length == 0 || tagRequired.get(tagId) <= 0 || view[0].getTag() != null) { return null; }
    throw new RuntimeException("view must have a tag");
  }
  
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIds.layoutIds.get(tag);
    // A null tag, or one not in the table, maps to 0.
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public String convertBrIdToString(int id) {
    // Id 0 gives _all; any other id is absent and gives null.
    return BrIds.brNames.get(id);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  private static class LayoutIds {
    private LayoutIds() {
    }
    final static HashMap<String, Integer> layoutIds;
     static {
      final HashMap<String, Integer> tmpIds = new HashMap<String, Integer>(0);
      layoutIds = tmpIds;
    }
  }
  private static class BrIds {
    private BrIds() {
    }
    final static SparseArray<String> brNames;
     static {
      final SparseArray<String> tmpIds = new SparseArray<String>(2);
      tmpIds.put(0, "_all");
      brNames = tmpIds;
    }
  }
}
