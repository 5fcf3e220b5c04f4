/*
 * Maps inflated views to generated data-binding classes for two layouts. A layout resource id is
 * first turned into a local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must
 * then match the expected layout tag string, and that match picks the binding class to build. The
 * nested lookup classes translate the other way, from tag strings to layout ids and from
 * binding-variable ids to names, and collectDependencies adds the base adapters mapper.
 */
package com.soldalio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldalio.databinding.DialogOrgnazitionSelectBindingImpl;
import com.soldalio.databinding.ItemOrgSelectTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGORGNAZITIONSELECT = 1;

  private static final int LAYOUT_ITEMORGSELECTTITLE = 2;

  /**
   * Maps a resource id to a local number. Local numbers start at 1, so the 0 that
   * SparseIntArray.get returns for an absent key means an unknown layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soldalio.R.layout.dialog_orgnazition_select, LAYOUT_DIALOGORGNAZITIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soldalio.R.layout.item_org_select_title, LAYOUT_ITEMORGSELECTTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag cannot be matched, so the method throws here instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGORGNAZITIONSELECT: {
          // Example: a view inflated from dialog_orgnazition_select maps to 1 and must carry
          // exactly this tag, otherwise the IllegalArgumentException below is thrown.
          if ("layout/dialog_orgnazition_select_0".equals(tag)) {
            return new DialogOrgnazitionSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_orgnazition_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORGSELECTTITLE: {
          if ("layout/item_org_select_title_0".equals(tag)) {
            return new ItemOrgSelectTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_org_select_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id that is not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // In the multi-view case, a known layout only gets its first view's tag checked, and the
    // method returns null whether or not the layout is known.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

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

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(BR._all, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_orgnazition_select_0", com.soldalio.R.layout.dialog_orgnazition_select);
      sKeys.put("layout/item_org_select_title_0", com.soldalio.R.layout.item_org_select_title);
    }
  }
}
