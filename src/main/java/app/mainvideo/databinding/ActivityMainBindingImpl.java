/*
 * Implements the activity_main binding: it takes the layout's views by slot index, keeps a
 * dirty-flag word guarded by the instance lock and turns tab clicks into MainModel index changes.
 * The constructor collects views through mapBindings, clears the binding tags, creates one
 * ItemClickListener per tab with positions 1 to 5 and calls invalidateAll. The next
 * executeBindings attaches those listeners to the tabs, and a click comes back through
 * onItemClick, which reads the current model and calls setIndex on it. setModel and setVariable
 * only store the model and request a rebind.
 */
package app.mainvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mm.mainvideo.main.vm.MainModel;

import view.click.ItemClickListener;

/**
 * Implements ItemClickListener.ClickCallback so it can serve as the callback of the
 * ItemClickListener instances it creates; onItemClick tells the tabs apart by the position given
 * to each.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements ItemClickListener.ClickCallback {

  /**
   * No included layouts, so mapBindings has none to bind.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout view ids to slots in the bindings array; slot 0 (the root) and slots 1 to 5 (the
   * tabs) are found by tag rather than id, so they are absent here.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(com.mm.mainvideo.R.id.frame_container, 6);
      sViewsWithIds.put(com.mm.mainvideo.R.id.line, 7);
      sViewsWithIds.put(com.mm.mainvideo.R.id.bottom_tab, 8);
      sViewsWithIds.put(com.mm.mainvideo.R.id.index_homes, 9);
      sViewsWithIds.put(com.mm.mainvideo.R.id.index_home_tv, 10);
      sViewsWithIds.put(com.mm.mainvideo.R.id.index_classify, 11);
      sViewsWithIds.put(com.mm.mainvideo.R.id.index_classify_tv, 12);
      sViewsWithIds.put(com.mm.mainvideo.R.id.index_find, 13);
      sViewsWithIds.put(com.mm.mainvideo.R.id.index_find_tv, 14);
      sViewsWithIds.put(com.mm.mainvideo.R.id.msgTip, 15);
      sViewsWithIds.put(com.mm.mainvideo.R.id.index_cart, 16);
      sViewsWithIds.put(com.mm.mainvideo.R.id.index_cart_tv, 17);
      sViewsWithIds.put(com.mm.mainvideo.R.id.index_mine, 18);
      sViewsWithIds.put(com.mm.mainvideo.R.id.index_mine_tv, 19);
      sViewsWithIds.put(com.mm.mainvideo.R.id.iv_create_room, 20);
      sViewsWithIds.put(com.mm.mainvideo.R.id.create_room_tip, 21);
  }
  // dirty flags
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final RelativeLayout mboundView0;
  // listeners
  @Nullable
  public final View.OnClickListener mCallback4;
  /**
   * Each mCallbackN is created with position N and attached to the Nth tab, from tabHome as 1 to
   * tabMine as 5.
   */
  @Nullable
  public final View.OnClickListener mCallback2;
  @Nullable
  public final View.OnClickListener mCallback5;
  @Nullable
  public final View.OnClickListener mCallback3;
  @Nullable
  public final View.OnClickListener mCallback1;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 22 is the size of the bindings array: slot 0 for the root, 1 to 5 for the tabs and 6 to 21
      // for the id views in sViewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  /**
   * Slot numbers in the casts below must match sViewsWithIds; for example bottom_tab is put at 8,
   * so bindings[8] becomes bottomTab.
   */
  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 0 local observable fields, which matches onFieldChange never watching anything.
      super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[15]
            );
        // Clears the binding tags once the tabs and root are bound; setRootTag then gives the root
        // its own tag.
        this.tabHome.setTag(null);
        this.tabClassify.setTag(null);
        this.tabFind.setTag(null);
        this.tabCart.setTag(null);
        this.tabMine.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
         // Each listener carries its tab's position, so onItemClick can tell which tab was
         // clicked.
         this.mCallback4 = new ItemClickListener(this, 4);
         this.mCallback2 = new ItemClickListener(this, 2);
         this.mCallback5 = new ItemClickListener(this, 5);
         this.mCallback3 = new ItemClickListener(this, 3);
         this.mCallback1 = new ItemClickListener(this, 1);
        // Replaces the initial -1 in mDirtyFlags with the 0x2 bit, so the first executeBindings
        // attaches the click listeners.
        invalidateAll();
    }

    // executes the pending bindings
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a bit that setModel sets after this point
        // stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the listeners are attached on a full rebind. The 0x1 bit from
        // setModel has no effect here.
        if ((dirtyFlags & 0x2L) != 0) {
            // Tab positions: tabHome gets 1, tabClassify 2, tabFind 3, tabCart 4 and tabMine 5.
            this.tabHome.setOnClickListener(mCallback1);
            this.tabClassify.setOnClickListener(mCallback2);
            this.tabFind.setOnClickListener(mCallback3);
            this.tabCart.setOnClickListener(mCallback4);
            this.tabMine.setOnClickListener(mCallback5);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View itemView) {
        // Positions 1 to 4 map to index position minus one; for example tabCart gives position 4
        // and setIndex(3). A click while the model is null does nothing.
        switch(position) {
            case 1: {
                // localize variables for thread safety
                MainModel model = this.model;
                // Because the field is read once, a concurrent setModel(null) cannot cause a
                // NullPointerException between this check and the call.
                if (model != null) {
                    model.setIndex(0x0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                MainModel model = this.model;
                if (model != null) {
                    model.setIndex(0x3);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MainModel model = this.model;
                if (model != null) {
                    model.setIndex(0x1);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                MainModel model = this.model;
                if (model != null) {
                    model.setIndex(0x1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                MainModel model = this.model;
                if (model != null) {
                    model.setIndex(0x2);
                }
                break;
            }
        }
    }
    // sets a binding variable by its id; 5 is the id of the vm variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 5 returns false, telling the caller the variable does not belong to
        // this binding.
        boolean variableSet = true;
        if (5 == variableId) {
            // A value that is not a MainModel makes this cast throw ClassCastException.
            setModel((com.mm.mainvideo.main.vm.MainModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // whether bindings are pending
    @Override
        public boolean hasPendingBindings() {
            // True while any dirty bit remains. Only executeBindings() clears the bits.
            synchronized(this) {
                    return  false
                     || mDirtyFlags != 0
                    ;
            }
        }

    // marks all bindings dirty and requests a rebind
   @Override
        public void invalidateAll() {
            // Assigns rather than ORs, so any other pending bit is dropped and only the listener
            // bit 0x2 remains.
            synchronized(this) {
                    mDirtyFlags = 2;
            }
            // Schedules a later executeBindings rather than running it here.
            requestRebind();
        }

    @Override
    public void setModel(@Nullable com.mm.mainvideo.main.vm.MainModel model) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for property id 5, the vm id in BrNames.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    // no observable fields are bound
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a field change never marks this binding dirty.
        return false;
    }

}
