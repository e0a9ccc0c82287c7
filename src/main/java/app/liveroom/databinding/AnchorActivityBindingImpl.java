/*
 * Concrete binding for the anchor layout: it locates views through a static id-to-slot table,
 * passes them to the parent constructor and tracks pending work in one dirty-flag word.
 * executeBindings writes no view properties and only clears the flags. setModel only stores the
 * model. The constructor marks everything dirty, so hasPendingBindings is true until the first
 * executeBindings.
 */
package app.liveroom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.AppResources;
import app.modules.scenes.BR;

public class AnchorActivityBindingImpl extends AnchorActivityBinding  {

    /**
     * Null means no included layouts are mapped with their own bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id resource to its slot in the bindings array; slots 0 and 1 are not listed and
     * hold rootLayout and liveInfoLayout, the two views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.Id.layout_live_pusher_info, 2);
        sViewsWithIds.put(AppResources.Id.layout_live_pusher_set_item, 3);
        sViewsWithIds.put(AppResources.Id.layout_input_click, 4);
        sViewsWithIds.put(AppResources.Id.layout_input_text, 5);
        sViewsWithIds.put(AppResources.Id.beauty_panel, 6);
        sViewsWithIds.put(AppResources.Id.gl_vertical, 7);
        sViewsWithIds.put(AppResources.Id.gl_horizontal, 8);
        sViewsWithIds.put(AppResources.Id.video_view_anchor, 9);
        sViewsWithIds.put(AppResources.Id.before_live, 10);
        sViewsWithIds.put(AppResources.Id.after_live, 11);
        sViewsWithIds.put(AppResources.Id.after_live_toolbar, 12);
        sViewsWithIds.put(AppResources.Id.pk_container, 13);
        sViewsWithIds.put(AppResources.Id.iv_pk_layer, 14);
        sViewsWithIds.put(AppResources.Id.video_view_link_mic_1, 15);
        sViewsWithIds.put(AppResources.Id.video_view_link_mic_2, 16);
        sViewsWithIds.put(AppResources.Id.video_view_link_mic_3, 17);
        sViewsWithIds.put(AppResources.Id.rv_audience_avatar, 18);
        sViewsWithIds.put(AppResources.Id.btn_close_before_live, 19);
        sViewsWithIds.put(AppResources.Id.btn_start_room, 20);
        sViewsWithIds.put(AppResources.Id.btn_close, 21);
        sViewsWithIds.put(AppResources.Id.tool_bar_view, 22);
        sViewsWithIds.put(AppResources.Id.enter_room_layout, 23);
        sViewsWithIds.put(AppResources.Id.enter_room_tv1, 24);
        sViewsWithIds.put(AppResources.Id.enter_room_tv2, 25);
        sViewsWithIds.put(AppResources.Id.lv_im_msg, 26);
        sViewsWithIds.put(AppResources.Id.anchor_pk_select_view, 27);
        sViewsWithIds.put(AppResources.Id.heart_layout, 28);
        sViewsWithIds.put(AppResources.Id.anchor_danmaku_view, 29);
        sViewsWithIds.put(AppResources.Id.anchor_audio_panel, 30);
        sViewsWithIds.put(AppResources.Id.im_assistantv_view, 31);
        sViewsWithIds.put(AppResources.Id.forbidden_speech_view, 32);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public AnchorActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots cover indices 0 through 32, the highest index used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings index must line up with the parent's parameter order, for example index 11
     * becomes afterLiveGroup and index 0 becomes rootLayout; the 0 means no observable local
     * fields are tracked.
     */
    public AnchorActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (com.tencent.liteav.audiosettingkit.AudioEffectPanel) bindings[30]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[29]
            , (com.mm.trtcscenes.liveroom.ui.widget.AnchorPKSelectView) bindings[27]
            , (com.tencent.liteav.demo.beauty.view.BeautyPanel) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.mm.trtcscenes.liveroom.ui.widget.ForbiddenSpeechView) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.mm.trtcscenes.liveroom.ui.widget.likes.KsgLikeView) bindings[28]
            , (com.mm.trtcscenes.liveroom.ui.widget.IMAssistantView) bindings[31]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ListView) bindings[26]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.view.View) bindings[22]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[9]
            , (com.mm.trtcscenes.liveroom.ui.widget.video.TCVideoView) bindings[15]
            , (com.mm.trtcscenes.liveroom.ui.widget.video.TCVideoView) bindings[16]
            , (com.mm.trtcscenes.liveroom.ui.widget.video.TCVideoView) bindings[17]
            );
        // Clears the tags on slots 1 and 0 after they were located; setRootTag then associates
        // this binding with the root view.
        this.liveInfoLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags because requestRebind can lead to executeBindings running apart from
        // the caller that changed the flags.
        synchronized(this) {
                // Any non-zero value counts as pending; 2 keeps hasPendingBindings true until
                // executeBindings sets it back to 0.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted and other ids return false; a value of the wrong type for vm
        // throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setModel((com.mm.trtcscenes.liveroom.ui.anchor.vm.TCBaseAnchorModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.mm.trtcscenes.liveroom.ui.anchor.vm.TCBaseAnchorModel Model) {
        // Sets no dirty bit and calls no requestRebind, so a new model does not by itself schedule
        // executeBindings.
        this.model = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only work, which makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
