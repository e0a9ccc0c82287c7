/*
 * Picks the binding class for the anchor activity layout from a layout id and the root view's tag,
 * and maps variable ids and layout tags back to names and ids. A layout id is first translated
 * through SPARSE_LAYOUT_IDS to a small internal id. A result of 0 means this mapper does not
 * handle the layout, and null is returned. collectDependencies lists the further mappers that the
 * data binding library uses alongside this one.
 */
package app.generated;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.liveroom.AppDataBinderMapper;
import app.liveroom.databinding.AnchorActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScenesDataBinderMapper extends DataBinderMapper {
  /**
   * Starts at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * reserved for "not handled here".
   */
  public static final int INTERNAL_LAYOUT_ID = 1;
  public static final SparseIntArray SPARSE_LAYOUT_IDS;

  static {
    final SparseIntArray sparseArray = new SparseIntArray(1);
    sparseArray.put(AppResources.Layout.trtcliveroom_activity_anchor, INTERNAL_LAYOUT_ID);

    SPARSE_LAYOUT_IDS = sparseArray;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
      // The capacity of 2 matches the two mappers added below.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new AppDataBinderMapper());
      return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent erpComponent, View view,
      int layoutId) {
    // An unknown layout id gives 0, which skips the block and returns null.
    int localizedLayoutId = SPARSE_LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag tells which layout variant was inflated, so a view without one is an error rather
      // than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  INTERNAL_LAYOUT_ID: {
          // Only the "_0" tag is accepted; any other tag throws instead of returning null.
          if ("layout/trtcliveroom_activity_anchor_0".equals(tag)) {
            return new AnchorActivityBindingImpl(erpComponent, view);
          }
          throw new IllegalArgumentException("The tag for trtcliveroom_activity_anchor is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent erpComponent, View[] view,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = SPARSE_LAYOUT_IDS.get(layoutId);
    // For a known layout this overload only checks that the first view has a tag; it still returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagIds.LAYOUT_TAG_TO_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 or 1.
    String id = IdNames.ID_TO_NAME.get(localId);
    return id;
  }

  public static class IdNames {

    public static final SparseArray<String> ID_TO_NAME = new SparseArray<String>(2);

    static {
      ID_TO_NAME.put(0, "_all");
      ID_TO_NAME.put(1, "vm");
    }
  }

  public static class LayoutTagIds {

    public static final HashMap<String, Integer> LAYOUT_TAG_TO_ID;

    static {
      LAYOUT_TAG_TO_ID = new HashMap<String, Integer>(1);
      // The key must match the tag string that getDataBinder checks, or getLayoutId and
      // getDataBinder disagree about this layout.
      LAYOUT_TAG_TO_ID.put("layout/trtcliveroom_activity_anchor_0", AppResources.Layout.trtcliveroom_activity_anchor);
    }

  }
}
