/*
 * Answers the data-binding framework's lookups for this module from static tables: layout tag
 * names to layout ids, BR ids to names, and layout ids that demand a tagged root view.
 */
package app.liveroom;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves data-binding layouts for this module. No binding class is built here: the tag checks
 * run and then null is returned. Child mappers come from collectDependencies().
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Nothing is stored in this table here. SparseIntArray.get returns 0 for an absent key, so a
   * layout id reaches the tag check only after a positive value is put for it.
   */
  public static final SparseIntArray REQUIRES_TAG_IDS = new SparseIntArray(0);

  public static class LayoutIdLookup {
    /**
     * Empty, so getLayoutId answers 0 for every tag name until entries are added.
     */
    public static final HashMap<String,Integer> idsByLayoutName = new HashMap<String,Integer>(0);
  }

  public static class BrIdLookup {
    public static final SparseArray<String> namesByBrId = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry. convertBrIdToString returns null for any other id, because
      // SparseArray.get does so for absent keys.
      namesByBrId.put(0, "_all");
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    if (REQUIRES_TAG_IDS.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returns before views[0] is read, so an empty array cannot cause an index error; only that
    // first root's tag is checked below.
    if (views == null || views.length == 0) {
      return null;
    }
    if (REQUIRES_TAG_IDS.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.idsByLayoutName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIdLookup.namesByBrId.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
