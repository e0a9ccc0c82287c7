/*
 * Maps this module's layout resources to their generated bindings. A static table turns each
 * layout id into a local constant from 1 to 9. getDataBinder switches on that constant, checks the
 * root view's tag against the expected "layout/<name>_0" string and builds the matching
 * implementation. getLayoutId goes the other way, from tag to layout id; convertBrIdToString names
 * variable ids; and collectDependencies links in the library module's mapper.
 */
package app.usercenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityCouponsBindingImpl;
import app.databinding.ActivityGeneralSettingBindingImpl;
import app.databinding.ActivityLiveBroadcastRoomStatisticBindingImpl;
import app.databinding.CyviRelFragmentBindingImpl;
import app.databinding.LoginActivityBindingImpl;
import app.databinding.MineBinding;
import app.databinding.OrderStatisticBindingImpl;
import app.databinding.SetPasswordActivityBindingImpl;
import app.databinding.SmsActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserCenterDataBinderMapper extends DataBinderMapper {
  /**
   * The local constants start at 1 because the lookup table returns 0 for unknown layout ids, so 0
   * means the layout is not handled here.
   */
  public static final int LAYOUT_ACTIVITYCOUPONS = 1;

  public static final int LAYOUT_ACTIVITYGENERALSETTING = 2;

  public static final int LAYOUT_ACTIVITYLIVEBROADCASTROOMSTATISTIC = 3;

  public static final int LAYOUT_ACTIVITYLOGIN = 4;

  public static final int LAYOUT_ACTIVITYSETPASSWORD = 5;

  public static final int LAYOUT_ACTIVITYSMS = 6;

  public static final int LAYOUT_FRAGMENTLBSTATISTIC = 7;

  public static final int LAYOUT_FRAGMENTMINE = 8;

  public static final int LAYOUT_FRAGMENTODERSTATISTIC = 9;

  /**
   * The keys are layout resource ids and the values are the constants above, sized for the nine
   * layouts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.activity_coupons, LAYOUT_ACTIVITYCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.activity_general_setting, LAYOUT_ACTIVITYGENERALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.activity_livebroadcastroomstatistic, LAYOUT_ACTIVITYLIVEBROADCASTROOMSTATISTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.activity_sms, LAYOUT_ACTIVITYSMS);
    // fragment_cyvirel is filed under the LBSTATISTIC constant, and its case below builds a
    // CyviRelFragmentBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.fragment_cyvirel, LAYOUT_FRAGMENTLBSTATISTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.fragment_oderstatistic, LAYOUT_FRAGMENTODERSTATISTIC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, the activity_sms resource id gives 6, the tag must then equal
    // layout/activity_sms_0, and a SmsActivityBindingImpl is returned. A layout from another
    // module gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOUPONS: {
          // Each layout here has only its _0 variant; any other tag raises
          // IllegalArgumentException, naming the tag it received.
          if ("layout/activity_coupons_0".equals(tag)) {
            return new ActivityCouponsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERALSETTING: {
          if ("layout/activity_general_setting_0".equals(tag)) {
            return new ActivityGeneralSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_general_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEBROADCASTROOMSTATISTIC: {
          if ("layout/activity_livebroadcastroomstatistic_0".equals(tag)) {
            return new ActivityLiveBroadcastRoomStatisticBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_livebroadcastroomstatistic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new SetPasswordActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMS: {
          if ("layout/activity_sms_0".equals(tag)) {
            return new SmsActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLBSTATISTIC: {
          if ("layout/fragment_cyvirel_0".equals(tag)) {
            return new CyviRelFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cyvirel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            // For fragment_mine the binding is built by MineBinding rather than by an Impl class.
            return new MineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTODERSTATISTIC: {
          if ("layout/fragment_oderstatistic_0".equals(tag)) {
            return new OrderStatisticBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_oderstatistic is invalid. Received: " + tag);
        }
      }
    }
    // Layouts not in the table return null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and every path that does not throw
    // returns null, so no binding is built from several roots here.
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
    // A null tag and an unknown tag both give 0, the same value the table lookup uses for an
    // absent entry.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 5, because SparseArray.get gives null for a missing
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mapper of the library module this one depends on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Index 0 holds the reserved name for all variables, and the other entries name the variables
     * used by this module's layouts.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "coupon");
      sKeys.put(2, "lbrvm");
      sKeys.put(3, "lbvm");
      sKeys.put(4, "osvm");
      sKeys.put(5, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are the exact tag strings that getDataBinder compares against, and they cover the
     * same nine layouts as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_coupons_0", ResourceIds.Layout.activity_coupons);
      sKeys.put("layout/activity_general_setting_0", ResourceIds.Layout.activity_general_setting);
      sKeys.put("layout/activity_livebroadcastroomstatistic_0", ResourceIds.Layout.activity_livebroadcastroomstatistic);
      sKeys.put("layout/activity_login_0", ResourceIds.Layout.activity_login);
      sKeys.put("layout/activity_set_password_0", ResourceIds.Layout.activity_set_password);
      sKeys.put("layout/activity_sms_0", ResourceIds.Layout.activity_sms);
      sKeys.put("layout/fragment_cyvirel_0", ResourceIds.Layout.fragment_cyvirel);
      sKeys.put("layout/fragment_mine_0", ResourceIds.Layout.fragment_mine);
      sKeys.put("layout/fragment_oderstatistic_0", ResourceIds.Layout.fragment_oderstatistic);
    }
  }
}
