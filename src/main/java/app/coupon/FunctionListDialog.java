/*
 * Builds a bottom-anchored dialog that shows a four-column grid of function entries and reports
 * taps to a listener the caller supplies. The constructor inflates the layout and wires an adapter
 * to the shared functions list. That list stays empty until show() fills it with seven localized
 * labels and refreshes the adapter. Tapping an item's clickable child passes the view and position
 * to the listener, then dismisses the dialog. The count and mirror setters pass straight through
 * to the adapter.
 */
package app.coupon;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.mm.common.utils.CommonUtil;

import app.generated.AppResources;
import app.liveroom.adapter.InputFunctionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *功能列表
 */
public class FunctionListDialog{

    public Context context;
    public Dialog dialog;

    public InputFunctionAdapter adapter;
    /**
     * This final list is handed to the adapter in setupView, and show() refills it in place before
     * calling notifyDataSetChanged.
     */
    public final List<String> functions = new ArrayList<>();

    /**
     * Must be set before the first item tap, because the child-click handler calls it without a
     * null check.
     */
    public FunctionSelectListener listener;
    // 回调接口
    public interface FunctionSelectListener {

        void onItemClick(View view, int position);

        void onCancel();
    }

    public void setAssistantCount(int count) {
        if (adapter != null) {
            adapter.setAssistantCount(count);
        }
    }

    public void setForbiddenSpeechCount(int count) {
        if (adapter != null) {
            adapter.setForbiddenSpeechCount(count);
        }
    }

    public void setListener(FunctionSelectListener listener) {
        this.listener = listener;
    }


    /**
     * The dialog and adapter are built here, so they exist before any setter or show() is called.
     */
    public FunctionListDialog(@NonNull Context context) {

        setupView(context);

    }

    private void setupView(Context context) {
        dialog = new Dialog(context, AppResources.Style.goods_dialog_attribute_select);
        View view = View.inflate(context, AppResources.Layout.trtcliveroom_dialog_input_function_list, null);
        dialog.setContentView(view);

        this.context = context;
        RecyclerView functionList = view.findViewById(AppResources.Id.recycle_function_list);
        // 初始化 RecyclerView 和适配器
        adapter = new InputFunctionAdapter(functions);
        // Registering this child id is what makes the child-click listener below fire for taps on
        // that view.
        adapter.addChildClickViewIds(AppResources.Id.function_ll_item);

        // With four columns, the seven entries fill one full row of four and a second row of
        // three.
        functionList.setLayoutManager(new GridLayoutManager(context , 4));
        functionList.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter, v, position) -> {
            // 获取点击的子 View 信息
            View itemView = v;  // itemView是点击的子View

            if (itemView.getId() == AppResources.Id.function_ll_item) {
                // 触发回调
                listener.onItemClick(itemView, position);
                if (dialog != null){
                    // Dismissal comes after the callback, so the listener runs while the dialog is
                    // still showing.
                    dialog.dismiss();
                }

            }
        });

        // The window spans the full width, sits at the bottom and takes the height of its content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //可以点击外部消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

    }

    public void setMirrorEnabled(boolean isMirror) {
        if (adapter != null) {
            adapter.setMirrorEnabled(isMirror);
        }
    }

    public void show() {
        // Acts only when the dialog is not already showing, so repeated calls neither re-show it
        // nor rebuild the list.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();

            if (adapter != null && context != null) {
                // Clearing first keeps exactly seven entries across show/dismiss cycles instead of
                // appending duplicates.
                functions.clear();
                functions.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00184"));
                functions.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00183"));
                functions.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00186"));
                functions.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00110"));
                functions.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00112"));
                functions.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00488"));
                functions.add(CommonUtil.INSTANCE.getStringOfCustom("streamer_00114"));

                // The list is filled after dialog.show(), so the grid is drawn empty first and
                // then repopulated by this full refresh.
                adapter.notifyDataSetChanged();
            }
        }
    }

}
