/*
 * Binds coupon records into expandable list rows. convert fills each holder from one
 * CouponResponses item, using the private builders for the discount, threshold and audience texts,
 * formats both validity periods inline, and wires three click handlers per row. The holder looks
 * up every view and sets the fixed labels once, so convert writes only item-dependent values.
 * receiveInfoLabels is filled in the constructor and read by buildReceiveInfoText, while
 * channelCode is read when the details link is clicked. Each bind starts a row collapsed, and the
 * look and collection texts toggle the details layout in place.
 */
package cyvirel.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.cyvirel.bean.CouponBean;

import app.util.ClickListener;
import app.main.usercenter.R;
import util.math.DateUtils;
import util.math.DecimalUtils;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

public class CouponAdapter extends BaseQuickAdapter<CouponBean.CouponResponses, CouponAdapter.CouponViewHolder> {
    /**
     * Maps each audience code to its label text. Labels are resolved once when the adapter is
     * built, and buildReceiveInfoText checks each item's receive info against these keys.
     */
    public Map<String, String> receiveInfoLabels;
    /**
     * Passed to the product list route on click. It is read at click time, so a later assignment
     * also reaches rows already bound.
     */
    public String channelCode;

    public CouponAdapter(int layoutResId, String channelCode) {
        super(layoutResId);
        this.channelCode = channelCode;
        receiveInfoLabels = new HashMap<>();
        receiveInfoLabels.put("11000701", CommonUtil.INSTANCE.getStringOfCustom("11000701"));
        receiveInfoLabels.put("11000702", CommonUtil.INSTANCE.getStringOfCustom("11000702"));
        receiveInfoLabels.put("11000703", CommonUtil.INSTANCE.getStringOfCustom("11000703"));
        receiveInfoLabels.put("11000704", CommonUtil.INSTANCE.getStringOfCustom("11000704"));
        receiveInfoLabels.put("11000705", CommonUtil.INSTANCE.getStringOfCustom("11000705"));
    }

    @Override
    public void convert(@NotNull CouponViewHolder holder, CouponBean.CouponResponses item) {
        // The tip line shows only above the row at position 0.
        holder.getTipText().setVisibility(getItemPosition(item) == 0 ? View.VISIBLE : View.GONE);
        holder.getCashText().setText(buildDiscountText(item));
        // The threshold builder runs only when the coupon type is non-empty, which keeps its
        // switch from ever seeing a null type.
        holder.getCashInfoText().setText(TextUtils.isEmpty(item.getCouponType()) ? "" : buildThresholdText(item));
        holder.getTipInfoText().setText(TextUtils.isEmpty(item.getCouponRuleName()) ? "" : item.getCouponRuleName());
        // Long.valueOf throws NumberFormatException on non-numeric time text. The catch logs it
        // and skips the remaining time text, so a failure in the receive period leaves both period
        // views with their previous text, while the counts below are still bound.
        try {
            // Receive period: both times "0" gives one fixed string, and both set gives "begin ~
            // end" in yyyy.MM.dd HH:mm. With only one set, that one is shown alone, and with
            // neither set the text is empty. A single "0" is not special and is parsed as the
            // value 0.
            holder.getGetTimeInfoText().setText(
                    (!TextUtils.isEmpty(item.getReceiveBeginTime()) && item.getReceiveBeginTime().equals("0")) && (!TextUtils.isEmpty(item.getReceiveEndTime()) && item.getReceiveEndTime().equals("0")) ? CommonUtil.INSTANCE.getStringOfCustom("streamer_00524")
                            : (
                            (!TextUtils.isEmpty(item.getReceiveBeginTime()) && !TextUtils.isEmpty(item.getReceiveEndTime()))
                                    ? DateUtils.formatDate(Long.valueOf(item.getReceiveBeginTime()), "yyyy.MM.dd HH:mm") + " ~ " + DateUtils.formatDate(Long.valueOf(item.getReceiveEndTime()), "yyyy.MM.dd HH:mm") :
                                    !TextUtils.isEmpty(item.getReceiveBeginTime())
                                            ? DateUtils.formatDate(Long.valueOf(item.getReceiveBeginTime()), "yyyy.MM.dd HH:mm")
                                            : TextUtils.isEmpty(item.getReceiveEndTime()) ? ""
                                            : DateUtils.formatDate(Long.valueOf(item.getReceiveEndTime()), "yyyy.MM.dd HH:mm")

                    )
            );

            // Same rules as the receive period, applied to the use begin and end times.
            holder.getUserTimeInfoText().setText(
                    (!TextUtils.isEmpty(item.getUseBeginTime()) && item.getUseBeginTime().equals("0")) && (!TextUtils.isEmpty(item.getUseEndTime()) && item.getUseEndTime().equals("0")) ? CommonUtil.INSTANCE.getStringOfCustom("streamer_00524")
                            : (
                            (!TextUtils.isEmpty(item.getUseBeginTime()) && !TextUtils.isEmpty(item.getUseEndTime()))
                                    ? DateUtils.formatDate(Long.valueOf(item.getUseBeginTime()), "yyyy.MM.dd HH:mm") + " ~ " + DateUtils.formatDate(Long.valueOf(item.getUseEndTime()), "yyyy.MM.dd HH:mm") :
                                    !TextUtils.isEmpty(item.getUseBeginTime())
                                            ? DateUtils.formatDate(Long.valueOf(item.getUseBeginTime()), "yyyy.MM.dd HH:mm")
                                            : TextUtils.isEmpty(item.getUseEndTime()) ? ""
                                            : DateUtils.formatDate(Long.valueOf(item.getUseEndTime()), "yyyy.MM.dd HH:mm")
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "-1" marks an unlimited count
        holder.getTotalIssuedInfoView().setText(TextUtils.isEmpty(item.getTotalLimitCount()) || item.getTotalLimitCount().equals("-1") ? CommonUtil.INSTANCE.getStringOfCustom("streamer_00511") : item.getTotalLimitCount());
        // Same rule as the total count: empty or "-1" shows the shared unlimited text.
        holder.getLimitPerPersonInfoView().setText(TextUtils.isEmpty(item.getUserLimitCount()) || item.getUserLimitCount().equals("-1") ? CommonUtil.INSTANCE.getStringOfCustom("streamer_00511") : item.getUserLimitCount());
        // Empty receive info gives empty text without calling the builder.
        holder.getAccessiblePopulationInfoView().setText(TextUtils.isEmpty(item.getReceiveInfo()) ? "" : buildReceiveInfoText(item.getReceiveInfo()));
        // The four bottom counters are copied as text without formatting. An empty value clears
        // the view, so a reused row shows no earlier count.
        holder.getBottomCountsText().setText(TextUtils.isEmpty(item.getReceiveCount()) ? "" : item.getReceiveCount());
        holder.getBottomAccountsText().setText(TextUtils.isEmpty(item.getReceiveUserNum()) ? "" : item.getReceiveUserNum());
        holder.getBottomUCountsText().setText(TextUtils.isEmpty(item.getUseCouponCount()) ? "" : item.getUseCouponCount());
        holder.getBottomUAccountsText().setText(TextUtils.isEmpty(item.getUseUserNum()) ? "" : item.getUseUserNum());
        // A fresh listener is set on every bind, so a reused holder opens the item it currently
        // shows.
        holder.getInfoTipText().setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                final String languageCode = item.getLanguageCode();
                // The coupon code, channel code and language code must each be non-empty and not
                // the literal text "null"; otherwise the click does nothing.
                if (!TextUtils.isEmpty(item.getCouponCode()) && !"null".equals(item.getCouponCode())
                        && !TextUtils.isEmpty(channelCode) && !"null".equals(channelCode)
                        && !TextUtils.isEmpty(languageCode) && !"null".equals(languageCode)) {
                    // Opens the product list through ARouter with the three codes as string
                    // extras.
                    ARouter.getInstance()
                            .build("/AppModule/ProductListActivity")
                            .withString("couponCode", item.getCouponCode())
                            .withString("channelCode", channelCode)
                            .withString("languageCode", languageCode)
                            .navigation();
                }
            }
        });
        // Every bind starts collapsed, so a reused holder does not keep the expanded or
        // collapsed state its previous row was left in.
        holder.getInfoLayout().setVisibility(View.GONE);
        holder.getLookText().setVisibility(View.VISIBLE);
        // Expanding shows the details layout and hides this link, and the collection text below
        // reverses both changes.
        holder.getLookText().setOnClickListener(v -> {
            holder.getInfoLayout().setVisibility(View.VISIBLE);
            holder.getLookText().setVisibility(View.GONE);
        });
        holder.getCollectionText().setOnClickListener(v -> {
            holder.getInfoLayout().setVisibility(View.GONE);
            holder.getLookText().setVisibility(View.VISIBLE);
        });

    }

    /**
     * Returns empty for a null item or an empty discount or type. Type "1" shows the discount
     * multiplied by 100 through DecimalUtils with scale 2, followed by "%". Type "2" shows the
     * amount then the currency code, so "5" and "USD" give "5USD". Type "3" shows a fixed text and
     * ignores the discount, and any other type gives empty text.
     */
    private String buildDiscountText(CouponBean.CouponResponses item) {
        if (item == null || TextUtils.isEmpty(item.getDiscount()) || TextUtils.isEmpty(item.getCouponType())) return "";
        StringBuilder discountBuilder = new StringBuilder();
        if (item.getCouponType().equals("1")) {
            discountBuilder.append(DecimalUtils.multiplyDecimal(item.getDiscount(), 100L, 2) + "%");
        } else if (item.getCouponType().equals("2")) {
            // A null currency code is appended as the text "null" by string concatenation.
            discountBuilder.append(item.getDiscount() + item.getCurrencyCode());
        } else if (item.getCouponType().equals("3")) {
            discountBuilder.append(CommonUtil.INSTANCE.getStringOfCustom("streamer_00513"));
        }
        return discountBuilder.toString();
    }

    // Joins the labels of all audience codes contained in the receive info
    private String buildReceiveInfoText(String receiveInfo) {
        StringBuilder receiveInfoBuilder = new StringBuilder();
        // Matching is by substring, so a key found anywhere in the text counts. Labels are
        // appended in the HashMap's iteration order with nothing between them, not in the order
        // the codes appear in the input.
        for (Map.Entry<String, String> entry : receiveInfoLabels.entrySet()) {
            if (receiveInfo.contains(entry.getKey())) {
                receiveInfoBuilder.append(entry.getValue());
            }
        }
        return receiveInfoBuilder.toString();
    }

    /**
     * Builds the threshold line and is called only with a non-empty coupon type. A null threshold
     * price or null currency returns empty text. An unrecognised type matches no case and also
     * returns empty.
     */
    private String buildThresholdText(CouponBean.CouponResponses item) {
        StringBuilder thresholdBuilder = new StringBuilder();
        String thresholdTemplate = CommonUtil.INSTANCE.getStringOfCustom("streamer_00519");
        String maxDiscountTemplate = CommonUtil.INSTANCE.getStringOfCustom("streamer_00518");
        if (item.getUseThresholdPrice() == null || item.getCurrencyCode() == null) return "";
        // "****" in the templates is replaced by the amount and currency
        switch (item.getCouponType()) {
            case "1":
                // A threshold of exactly "0" shows one fixed text instead of a template. The same
                // branch repeats in types "2" and "3".
                if (item.getUseThresholdPrice().equals("0")) {
                    thresholdBuilder.append(CommonUtil.INSTANCE.getStringOfCustom("streamer_00512"));
                } else {
                    // A blank max discount, or "0" after trimming, shows only the threshold part.
                    // Otherwise both parts are joined: max discount "10", threshold "50" and
                    // currency "USD" give the max template with "10USD," followed by the threshold
                    // template with "50USD".
                    if (TextUtils.isEmpty(item.getMaxDiscount()) || item.getMaxDiscount().trim().equals("0")) {
                        thresholdBuilder.append(thresholdTemplate.replace("****", item.getUseThresholdPrice() + item.getCurrencyCode()));
                    } else {
                        thresholdBuilder.append(maxDiscountTemplate.replace("****", item.getMaxDiscount() + item.getCurrencyCode() + ","));
                        thresholdBuilder.append(thresholdTemplate.replace("****", item.getUseThresholdPrice() + item.getCurrencyCode()));
                    }
                }
                break;
            // Types "2" and "3" share identical logic and never add a max-discount part.
            case "2":
                if (item.getUseThresholdPrice().equals("0")) {
                    thresholdBuilder.append(CommonUtil.INSTANCE.getStringOfCustom("streamer_00512"));
                } else {
                    thresholdBuilder.append(thresholdTemplate.replace("****", item.getUseThresholdPrice() + item.getCurrencyCode()));
                }
                break;
            case "3":
                if (item.getUseThresholdPrice().equals("0")) {
                    thresholdBuilder.append(CommonUtil.INSTANCE.getStringOfCustom("streamer_00512"));
                } else {
                    thresholdBuilder.append(thresholdTemplate.replace("****", item.getUseThresholdPrice() + item.getCurrencyCode()));
                }
                break;
        }
        return thresholdBuilder.toString();
    }

    /**
     * Finds every row view once and sets the labels that do not depend on the item. For the time,
     * total, limit and audience rows, the ...InfoText views hold the values. The bottom counters
     * are the reverse: bottomCountsText and its siblings receive the numbers in convert, and their
     * ...InfoText views carry fixed labels. Each lookup is used without a null check, so the
     * layout must contain every id.
     */
    public static class CouponViewHolder extends BaseViewHolder {
        public TextView tipText;
        public TextView cashText;
        public TextView cashInfoText;
        public LinearLayout infoLayout;
        public TextView tipInfoText;
        public TextView getTimeText;
        public TextView userTimeText;
        public TextView getTimeInfoText;
        public TextView userTimeInfoText;
        public TextView totalIssuedText;
        public TextView totalIssuedInfoText;
        public TextView limitPerPersonText;
        public TextView limitPerPersonInfoText;
        public TextView accessiblePopulationText;
        public TextView accessiblePopulationInfoText;
        public TextView bottomCountsText;
        public TextView bottomCountsInfoText;
        public TextView bottomAccountsText;
        public TextView bottomAccountsInfoText;
        public TextView bottomUCountsText;
        public TextView bottomUCountsInfoText;
        public TextView bottomUAccountsText;
        public TextView bottomUAccountsInfoText;
        public TextView lookText;
        public TextView infoTipText;
        public TextView collectionText;

        public CouponViewHolder(@NotNull View itemView) {
            super(itemView);
            infoLayout = itemView.findViewById(R.id.itemCouponInfoLayout);
            tipText = itemView.findViewById(R.id.itemCouponTipTv);
            tipText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00464"));
            cashText = itemView.findViewById(R.id.itemCouponCash);
            cashInfoText = itemView.findViewById(R.id.itemCouponCashInfo);
            tipInfoText = itemView.findViewById(R.id.itemCouponTipInfo);
            getTimeText = itemView.findViewById(R.id.itemCouponInfoGetTime);
            userTimeText = itemView.findViewById(R.id.itemCouponInfoUserTime);

            getTimeText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00465"));
            userTimeText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00466"));

            getTimeInfoText = itemView.findViewById(R.id.itemCouponInfoGetTimeInfo);
            userTimeInfoText = itemView.findViewById(R.id.itemCouponInfoUserTimeInfo);
            totalIssuedText = itemView.findViewById(R.id.itemCouponInfoTotalIssued);
            totalIssuedText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00467"));
            totalIssuedInfoText = itemView.findViewById(R.id.itemCouponInfoTotalIssuedInfo);
            limitPerPersonText = itemView.findViewById(R.id.itemCouponInfoLimmitedperPerson);
            limitPerPersonText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00469"));
            limitPerPersonInfoText = itemView.findViewById(R.id.itemCouponInfoLimmitedperPersonInfo);
            accessiblePopulationText = itemView.findViewById(R.id.itemCouponInfoAccessiblePopulation);
            accessiblePopulationText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00470"));
            accessiblePopulationInfoText = itemView.findViewById(R.id.itemCouponInfoAccessiblePopulationInfo);
            bottomCountsText = itemView.findViewById(R.id.itemCouponBottomCounts);
            bottomCountsInfoText = itemView.findViewById(R.id.itemCouponBottomCountsInfo);
            bottomCountsInfoText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00476"));
            bottomAccountsText = itemView.findViewById(R.id.itemCouponBottomAccounts);
            bottomAccountsInfoText = itemView.findViewById(R.id.itemCouponBottomAccountsInfo);
            bottomAccountsInfoText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00477"));
            bottomUCountsText = itemView.findViewById(R.id.itemCouponBottomUCounts);
            bottomUCountsInfoText = itemView.findViewById(R.id.itemCouponBottomUCountsInfo);
            bottomUCountsInfoText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00478"));
            bottomUAccountsText = itemView.findViewById(R.id.itemCouponBottomUAccounts);
            bottomUAccountsInfoText = itemView.findViewById(R.id.itemCouponBottomUAccountsInfo);
            bottomUAccountsInfoText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00479"));
            lookText = itemView.findViewById(R.id.itemCouponLookInfo);
            lookText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00481"));
            infoTipText = itemView.findViewById(R.id.itemCouponInfoTip);
            infoTipText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00472"));
            collectionText = itemView.findViewById(R.id.itemCouponCollection);
            collectionText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00480"));
        }

        public TextView getTipText() {
            return tipText;
        }

        public TextView getCashText() {
            return cashText;
        }

        public TextView getCashInfoText() {
            return cashInfoText;
        }

        public LinearLayout getInfoLayout() {
            return infoLayout;
        }

        public TextView getTipInfoText() {
            return tipInfoText;
        }

        public TextView getGetTimeInfoText() {
            return getTimeInfoText;
        }

        public TextView getUserTimeInfoText() {
            return userTimeInfoText;
        }

        /**
         * Named ...View, but returns the ...InfoText field that holds the value.
         */
        public TextView getTotalIssuedInfoView() {
            return totalIssuedInfoText;
        }

        public TextView getLimitPerPersonInfoView() {
            return limitPerPersonInfoText;
        }

        public TextView getAccessiblePopulationInfoView() {
            return accessiblePopulationInfoText;
        }

        public TextView getBottomCountsText() {
            return bottomCountsText;
        }

        public TextView getBottomAccountsText() {
            return bottomAccountsText;
        }

        public TextView getBottomUCountsText() {
            return bottomUCountsText;
        }

        public TextView getBottomUAccountsText() {
            return bottomUAccountsText;
        }

        public TextView getLookText() {
            return lookText;
        }

        public TextView getInfoTipText() {
            return infoTipText;
        }

        public TextView getCollectionText() {
            return collectionText;
        }
    }
}
