/*
 * Renders each language entry as a row and marks one row as highlighted through its background
 * drawable and text color. Until setShowSelection(true) is called, the highlighted row is the one
 * whose languageCode equals the user's stored language code. After that call, it is the row whose
 * layout position equals selectedPosition. Binding a highlighted row also stores its code through
 * saveSelectLangCode, so the saved selection is updated while the list renders. A new position or
 * flag only shows once the rows are bound again.
 */
package app.coupon.bound;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.common.comuser.bean.LanguageItem;
import com.mm.common.utils.CommonUtil;

import app.liveroom.AppResources;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<LanguageItem, BaseViewHolder> {

    /**
     * Starts at -1, which no layout position matches, so no row is highlighted in selection mode
     * until a position is set.
     */
    public int selectedPosition;
    public Context context;
    public boolean showSelection = false;

    public LanguageAdapter(@NonNull List<LanguageItem> data, Context context) {
        super(AppResources.LayoutRes.common_dialog_language_item, data);
        this.context = context;
        this.selectedPosition = -1;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LanguageItem item) {
        TextView stateItem = helper.getView(AppResources.IdRes.language_state_item);
        LinearLayout formatItem = helper.getView(AppResources.IdRes.language_ll);
        // A null or empty name is shown as empty text.
        stateItem.setText(TextUtils.isEmpty(item.getLanguageName()) ? "" : item.getLanguageName());
        // Once the user picks an item, highlight that position; before that, highlight the user's saved language
        if (showSelection) {
            if (selectedPosition == helper.getLayoutPosition()) {
                formatItem.setBackground(context.getResources().getDrawable(AppResources.DrawableRes.common_language_btn_item_true));
                stateItem.setTextColor(context.getResources().getColor(AppResources.ColorRes.color_FF7D00));
                // The save runs every time this row is bound, including when it scrolls back into
                // view, so the stored code always follows the highlighted row.
                CommonUtil.INSTANCE.saveSelectLangCode(item.languageCode);
            } else {
                formatItem.setBackground(context.getResources().getDrawable(AppResources.DrawableRes.common_language_btn_item_false));
                stateItem.setTextColor(context.getResources().getColor(AppResources.ColorRes.common_color_black33));
            }
        } else {
            // All three checks must pass; if either stored value is empty, no row is highlighted
            // and nothing is saved.
            if (!TextUtils.isEmpty(CommonUtil.INSTANCE.getUsersLangName()) &&
                    !TextUtils.isEmpty(CommonUtil.INSTANCE.getUsersLangCode()) &&
                    item.languageCode.equals(CommonUtil.INSTANCE.getUsersLangCode())) {
                CommonUtil.INSTANCE.saveSelectLangCode(item.languageCode);
                formatItem.setBackground(context.getResources().getDrawable(AppResources.DrawableRes.common_language_btn_item_true));
                stateItem.setTextColor(context.getResources().getColor(AppResources.ColorRes.color_FF7D00));
            } else {
                formatItem.setBackground(context.getResources().getDrawable(AppResources.DrawableRes.common_language_btn_item_false));
                stateItem.setTextColor(context.getResources().getColor(AppResources.ColorRes.common_color_black33));
            }
        }
    }

    public void setShowSelection(boolean show) {
        this.showSelection = show;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
