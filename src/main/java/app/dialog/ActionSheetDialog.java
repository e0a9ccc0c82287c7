/*
 * Builds a bottom action sheet of up to three buttons. The type number picks each button's label
 * and result code, and a tap is reported through OnActionListener together with the two position
 * values passed in. The five-argument constructor stores the context and listener, reads the
 * default display, then builds the dialog at once. The chained setters and show act on that
 * dialog, so it must be built first. Each button handler calls the listener and then dismisses the
 * sheet.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;

public class ActionSheetDialog {
    public Context context;
    /**
     * Created at the end of buildSheet, after the click handlers; the handlers read it only when
     * tapped, by which time it is set.
     */
    public Dialog dialog;
    public Display display;
    public OnActionListener listener;

    /**
     * Leaves every field null, so setCancelable, setCanceledOnTouchOutside and show have no dialog
     * to act on after this constructor.
     */
    public ActionSheetDialog() {
    }

    public ActionSheetDialog(Context context, int position, int positionItem, int type, OnActionListener listener) {
        this.context = context;
        this.listener = listener;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        buildSheet(position, positionItem, type);
    }

    private ActionSheetDialog buildSheet(int position, int positionItem, int type) {
        //加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.toast_view_actionsheet, null);
        // The minimum width is the display width, so the sheet spans the screen; with LEFT|BOTTOM
        // gravity and x = y = 0 below, it sits flush with the bottom edge.
        view.setMinimumWidth(display.getWidth());
        //设置布局
        Button btn1 = view.findViewById(R.id.btn_1);
        Button btn2 = view.findViewById(R.id.btn_2);
        Button btn3 = view.findViewById(R.id.btn_3);
        Button viewa = view.findViewById(R.id.viewa);

        // Result codes per type: 0 gives buttons reporting 0 and 2; 1 gives 1, 2 and 3; 2 gives 2
        // and 4; 3 gives 2 and 3. The label keyed streamer_00028 reports 2 in every type. Any
        // other type leaves the buttons as inflated, with no click listeners.
        if (type == 0) {
            btn1.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00029"));
            btn2.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00028"));
            // The two-button types hide btn3 and viewa, so btn2 takes the bottom-rounded
            // background.
            viewa.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            btn1.setBackgroundResource(R.drawable.shape_radius_12dp_white_top);
            btn2.setBackgroundResource(R.drawable.shape_radius_12dp_white_bottom);
            btn1.setOnClickListener(v -> {
                listener.onAction(position, positionItem, 0);
                dialog.dismiss();
            });

            btn2.setOnClickListener(v -> {
                listener.onAction(position, positionItem, 2);
                dialog.dismiss();
            });
        } else if (type == 1) {
            btn1.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00030"));
            btn2.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00028"));
            btn3.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00027"));
            btn1.setBackgroundResource(R.drawable.shape_radius_12dp_white_top);
            // The middle button gets the background without rounded corners, between the
            // top-rounded and bottom-rounded ones.
            btn2.setBackgroundResource(R.drawable.shape_radius_12dp_white_no);
            btn3.setBackgroundResource(R.drawable.shape_radius_12dp_white_bottom);

            btn1.setOnClickListener(v -> {
                listener.onAction(position, positionItem, 1);
                dialog.dismiss();
            });

            btn2.setOnClickListener(v -> {
                listener.onAction(position, positionItem, 2);
                dialog.dismiss();
            });

            btn3.setOnClickListener(v -> {
                listener.onAction(position, positionItem, 3);
                dialog.dismiss();
            });
        } else if (type == 2) {
            btn1.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00028"));
            btn2.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00027"));
            btn1.setBackgroundResource(R.drawable.shape_radius_12dp_white_top);
            btn2.setBackgroundResource(R.drawable.shape_radius_12dp_white_bottom);

            viewa.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);

            btn1.setOnClickListener(v -> {
                listener.onAction(position, positionItem, 2);
                dialog.dismiss();
            });

            btn2.setOnClickListener(v -> {
                // Same labels as type 3, but the second button reports 4 here rather than 3.
                listener.onAction(position, positionItem, 4);
                dialog.dismiss();
            });
        } else if (type == 3) {
            btn1.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00028"));
            btn2.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00027"));
            btn1.setBackgroundResource(R.drawable.shape_radius_12dp_white_top);
            btn2.setBackgroundResource(R.drawable.shape_radius_12dp_white_bottom);


            viewa.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);

            btn1.setOnClickListener(v -> {
                listener.onAction(position, positionItem, 2);
                dialog.dismiss();
            });

            btn2.setOnClickListener(v -> {
                listener.onAction(position, positionItem, 3);
                dialog.dismiss();
            });
        }

        //定义dialog布局和参数
        dialog = new Dialog(context, R.style.SheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    /**
     * Handlers read the listener field when tapped, so a listener set here replaces the
     * constructor's for later taps.
     */
    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnActionListener {
        /**
         * position and positionItem come back unchanged from the constructor; type is the result
         * code of the tapped button, not the sheet type.
         */
        void onAction(int position, int positionItem, int type);
    }
}
