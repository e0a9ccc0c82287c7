/*
 * Shows a full-width drop-down of five sort rows under an anchor view and reports the chosen row
 * as a code from 1 to 5. The constructor inflates the layout and binds the rows and labels; toggle
 * opens the popup below the anchor and highlights the current code, or closes it if it is already
 * showing. Tapping a row highlights it, tells the listener, then dismisses; tapping the empty area
 * only dismisses. The codes follow row order by id: 1 rl_complex, 2 rl_new_good, 3 rl_up_price, 4
 * rl_down_price, 5 rl_comment.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.R;
import com.mm.common.utils.CommonUtil;

public class SortPopup extends PopupWindow implements View.OnClickListener {
    public RelativeLayout complexLayout,newGoodLayout,upPriceLayout,downPriceLayout,commentLayout;
    public ImageView complexIcon,newGoodIcon,upPriceIcon,downPriceIcon,commentIcon;
    public TextView  complexText,newGoodText,upPriceText,downPriceText,commentText;
    public Context context;
    public View anchorView;
    public OnSortSelectedListener listener;

    /**
     * listener must be non-null, because every row click calls it directly.
     */
    public SortPopup(Context context, View anchor, OnSortSelectedListener listener) {
        super(context);
        this.context = context;
        this.anchorView = anchor;
        this.listener = listener;
        setup();
    }

    private void setup() {
        // Inflated with no parent, so the root's own size attributes are not applied; the window
        // size set below gives full width and content height instead.
        View popupView = LayoutInflater.from(context).inflate(R.layout.goods_list_complex_popup, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A background drawable is set together with setOutsideTouchable(true); on older Android
        // versions PopupWindow needs a background for outside touches and the back key to close
        // it.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(popupView);
        bindViews(popupView);
    }

    private void bindViews(View view) {
        complexLayout = view.findViewById(R.id.rl_complex);
        newGoodLayout = view.findViewById(R.id.rl_new_good);
        upPriceLayout = view.findViewById(R.id.rl_up_price);
        downPriceLayout = view.findViewById(R.id.rl_down_price);
        commentLayout = view.findViewById(R.id.rl_comment);
        complexText = view.findViewById(R.id.tv_complex);
        newGoodText = view.findViewById(R.id.tv_new_good);
        upPriceText = view.findViewById(R.id.tv_up_price);
        downPriceText = view.findViewById(R.id.tv_down_price);
        commentText = view.findViewById(R.id.tv_comment);
        complexIcon = view.findViewById(R.id.iv_complex_icon);
        newGoodIcon = view.findViewById(R.id.iv_new_good_icon);
        upPriceIcon = view.findViewById(R.id.iv_up_price_icon);
        downPriceIcon = view.findViewById(R.id.iv_down_price_icon);
        commentIcon = view.findViewById(R.id.iv_comment_icon);

        // Set text from current language
        complexText.setText(CommonUtil.INSTANCE.getStringOfCustom("goods_best_match"));
        newGoodText.setText(CommonUtil.INSTANCE.getStringOfCustom("goods_new_product_priority"));
        upPriceText.setText(CommonUtil.INSTANCE.getStringOfCustom("goods_price_from_high_to_low"));
        downPriceText.setText(CommonUtil.INSTANCE.getStringOfCustom("goods_price_from_low_to_high"));

        // The comment row's label is not set above and keeps the text from the layout. view_empty
        // closes the popup without calling the listener.
        View emptyView = view.findViewById(R.id.view_empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Set click listeners
        complexLayout.setOnClickListener(this);
        newGoodLayout.setOnClickListener(this);
        upPriceLayout.setOnClickListener(this);
        downPriceLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
    }

    /**
     * Any code outside 1 to 5, such as 0, leaves every label in color_black33 with all icons
     * hidden; for code 3 only upPriceText turns color_FF7D00 and only upPriceIcon shows.
     */
    private void updateSelection(int selectedType) {
        // Highlight the selected item and reset the others
        complexText.setTextColor(ContextCompat.getColor(context, selectedType == 1 ? R.color.color_FF7D00 : R.color.color_black33));
        complexIcon.setVisibility(selectedType == 1 ? View.VISIBLE : View.GONE);

        newGoodText.setTextColor(ContextCompat.getColor(context, selectedType == 2 ? R.color.color_FF7D00 : R.color.color_black33));
        newGoodIcon.setVisibility(selectedType == 2 ? View.VISIBLE : View.GONE);

        upPriceText.setTextColor(ContextCompat.getColor(context, selectedType == 3 ? R.color.color_FF7D00 : R.color.color_black33));
        upPriceIcon.setVisibility(selectedType == 3 ? View.VISIBLE : View.GONE);

        downPriceText.setTextColor(ContextCompat.getColor(context, selectedType == 4 ? R.color.color_FF7D00 : R.color.color_black33));
        downPriceIcon.setVisibility(selectedType == 4 ? View.VISIBLE : View.GONE);

        commentText.setTextColor(ContextCompat.getColor(context, selectedType == 5 ? R.color.color_FF7D00 : R.color.color_black33));
        commentIcon.setVisibility(selectedType == 5 ? View.VISIBLE : View.GONE);
    }

    /**
     * The highlight is refreshed on every open, so pass the caller's current code; when closing,
     * the argument is ignored.
     */
    public void toggle(int currentSortType) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchorView);
            updateSelection(currentSortType);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch highlights its row, notifies the listener with the row's code, then
        // dismisses, so the listener runs while the popup is still showing; clicks on any other id
        // do nothing.
        if (v.getId() == R.id.rl_complex) {
            updateSelection(1);
            listener.onSortSelected(1);
            dismiss();
        } else if (v.getId() == R.id.rl_new_good) {
            updateSelection(2);
            listener.onSortSelected(2);
            dismiss();
        } else if (v.getId() == R.id.rl_up_price) {
            updateSelection(3);
            listener.onSortSelected(3);
            dismiss();
        } else if (v.getId() == R.id.rl_down_price) {
            updateSelection(4);
            listener.onSortSelected(4);
            dismiss();
        } else if (v.getId() == R.id.rl_comment) {
            updateSelection(5);
            listener.onSortSelected(5);
            dismiss();
        }
    }

    /**
     * sortType is the row code 1 to 5 that onClick assigns.
     */
    public interface OnSortSelectedListener {
        void onSortSelected(int sortType);
    }
}
