package app.mainvideo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.mm.mainvideo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.liveroom.AppDataBinderMapper;
import app.mainvideo.databinding.ActivityMainBindingImpl;
import app.usercenter.UserCenterDataBinderMapper;

/**
 * Resolves this module's layouts to binding classes. A layout it does not own gets null, and the
 * caller can then try the mappers listed in collectDependencies().
 */
public class MainVideoDataBinderMapper extends DataBinderMapper {
    public static final int LAYOUT_ACTIVITY_MAIN = 1;
    /**
     * Keyed by resource id. SparseIntArray.get returns 0 for a missing key, so local ids start at
     * 1.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);
    static {
        LAYOUT_IDS.put(R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
    }

    // mappers of the modules this one depends on
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The library module's mapper and the app's other modules.
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new AppDataBinderMapper());
        result.add(new UserCenterDataBinderMapper());
        return result;
    }

    // data binder for a single root view
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // 0 means the layout is not in this module, and the method returns null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag names the layout and its variant. Without a tag, the binding class cannot be
            // chosen.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITY_MAIN: {
                    // Only variant 0 exists for this layout. Any other tag throws rather than
                    // binding the wrong class.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    // data binder for several root views; no layout of this module has one
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // A known layout whose first view has no tag still throws.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    // layout id for a layout tag
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.LAYOUT_TAGS.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The tag here must match the string checked in getDataBinder, and R.layout.activity_main must also be
     * in LAYOUT_IDS.
     */
    public static class LayoutIds {
        public static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<>(1);
        static {
            LAYOUT_TAGS.put("layout/activity_main_0", R.layout.activity_main);
        }
    }

    // name of a binding variable id
    @Override
    public String convertBrIdToString(int id) {
        // An id with no name returns null.
        return BrNames.BR_NAMES.get(id);
    }

    /**
     * The keys are binding variable ids. 5 is vm, the id that ActivityMainBindingImpl.setVariable and
     * setModel use.
     */
    public static class BrNames {
        public static final SparseArray<String> BR_NAMES = new SparseArray<>(6);
        static {
            BR_NAMES.put(0, "_all");
            BR_NAMES.put(1, "coupon");
            BR_NAMES.put(2, "lbrvm");
            BR_NAMES.put(3, "lbvm");
            BR_NAMES.put(4, "osvm");
            BR_NAMES.put(5, "vm");
        }
    }
}
