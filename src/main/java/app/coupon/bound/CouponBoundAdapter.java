/*
 * Shows live-room coupons in a RecyclerView list and lets the user act on them, either locally or
 * through LiveRoomRepository requests. onBindViewHolder fills each row from a
 * QueryCouponBean.ResultBean and sets click listeners that call receiveCoupon, toggleGrant or
 * deleteCoupon. Each of those sends liveRoomId, channelCode and the coupon code, and it changes
 * the shared coupons list only when the callback reports error 0. The coupons list is state shared
 * by binding and by every request callback, and it is the caller's own list object, so removals
 * and grant-status changes are visible to the caller too. mode and usedCouponCodes are read only
 * while binding, so values given through setMode or setUsedCouponCodes appear only when rows are
 * bound again.
 */
package app.coupon.bound;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.QueryCouponBean;
import com.mm.common.utils.CommonUtil;

import app.liveroom.AppResources;
import app.liveroom.network.LiveRoomRepository;
import app.model.wrapper.CouponGroup;
import app.util.DateUtil;
import app.util.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for coupon rows. viewType chooses between the state-button layout (1) and the
 * operate-button layout. actionMode 1 or 2 keeps add and delete local, while other values go
 * through LiveRoomRepository. Every change is posted on the LiveEventBus "coupon" channel as a
 * CouponGroup: an addition carries the added coupon, a deletion the whole list.
 */
public class CouponBoundAdapter extends RecyclerView.Adapter {
    /**
     * The list passed to the constructor, held by reference. Binding, the request callbacks and
     * local deletes all read and change this same object, and getItemCount treats null as empty.
     */
    public List<QueryCouponBean.ResultBean> coupons;
    /**
     * Used for toasts and for resolving color resources, both during binding and inside the
     * request callbacks.
     */
    public Context context;
    /**
     * Stays 0 until setMode is called. In the operate-button layout, only the value 2 can enable
     * that button and let its text follow the grant status.
     */
    public int mode;
    /**
     * Set once for the whole adapter, not per row: 1 selects the state-button layout, 2 the
     * operate-button layout without the delete icon, and any other value the operate-button layout
     * with the delete icon.
     */
    public int viewType;
    /**
     * The values 1 and 2 keep add and delete local and always render the operate button disabled.
     * Any other value sends those actions through LiveRoomRepository.
     */
    public int actionMode;
    /**
     * Sent under the key "liveRoomId" in every request map, together with channelCode.
     */
    public long liveRoomId;
    /**
     * Sent as "channelCode" in every request map and passed as an extra to the product list route.
     */
    public String channelCode;
    /**
     * Codes compared with equals against each row's coupon code in the state-button layout; a
     * match overrides the look derived from bindStatus. The list starts empty, so nothing is
     * overridden until setUsedCouponCodes is called.
     */
    public List<String> usedCouponCodes = new ArrayList<>();

    /**
     * Only stores its arguments and performs no work. mode keeps its default 0 and usedCouponCodes
     * its empty list until the setters are called.
     */
    public CouponBoundAdapter(Context context, List<QueryCouponBean.ResultBean> coupons, int viewType, int actionMode, long liveRoomId, String channelCode) {
        this.coupons = coupons;
        this.context = context;
        this.viewType = viewType;
        this.actionMode = actionMode;
        this.liveRoomId = liveRoomId;
        this.channelCode = channelCode;
    }

    /**
     * Maps one receive-type code to display text by looking up the custom string registered under
     * the same key. For a code outside the five listed cases, text stays null and null is
     * returned.
     */
    private String getReceiveTypeText(String type) {
        String text = null;
        switch (type) {
            case "11000701":
                text = CommonUtil.INSTANCE.getStringOfCustom("11000701");
                break;
            case "11000702":
                text = CommonUtil.INSTANCE.getStringOfCustom("11000702");
                break;
            case "11000703":
                text = CommonUtil.INSTANCE.getStringOfCustom("11000703");
                break;
            case "11000704":
                text = CommonUtil.INSTANCE.getStringOfCustom("11000704");
                break;
            case "11000705":
                text = CommonUtil.INSTANCE.getStringOfCustom("11000705");
                break;
        }
        return text;
    }

    /**
     * Asks the server to flip the grant status of the coupon at position: a current status of 1
     * sends changeGrantStatus 2, and any other status sends 1. The local list changes only in the
     * callback and only when error is 0. Any other error leaves every row unchanged and shows no
     * message.
     */
    private void toggleGrant(int grantStatus, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("liveRoomId", liveRoomId);
        map.put("channelCode", channelCode);
        map.put("couponCode", coupons.get(position).getCouponCode());
        if (grantStatus == 1) {
            map.put("changeGrantStatus", 2);
        } else {
            map.put("changeGrantStatus", 1);
        }
        // The request goes through the repository singleton. The lambda's second argument is the
        // error code, and 0 is the only value acted on.
        LiveRoomRepository.getInstance().changeLiveCouponGrantStatus(map, (data, error, msg, bean) -> {
            if (error == 0) {
                // Granting sets the tapped row to 2 and every other row to 1, so afterwards
                // exactly one coupon holds status 2. Example: with three rows, tapping position 1
                // while it holds 1 leaves the statuses 1, 2, 1.
                if (grantStatus == 1) {
                    Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("streamer_00500"), Toast.LENGTH_SHORT).show();
                    if (coupons.size() > 0) {
                        for (int i = 0; i < coupons.size(); i++) {
                            if (i == position) {
                                coupons.get(i).setGrantStatus(2);
                            } else {
                                coupons.get(i).setGrantStatus(1);
                            }
                        }
                    }
                } else {
                    // Revoking touches only the tapped row and resets it to 1; every other row
                    // keeps its status.
                    Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("streamer_00502"), Toast.LENGTH_SHORT).show();
                    coupons.get(position).setGrantStatus(1);
                }
                // A full refresh is needed because the granting branch can change every row, not
                // just the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds the coupon at position to the live room; the request also carries the coupon's
     * language code. The caller passes the row's button so that the callback can restyle it
     * directly instead of rebinding the row.
     */
    private void receiveCoupon(int position, Button receive) {
        Map<String, Object> map = new HashMap<>();
        map.put("liveRoomId", liveRoomId);
        map.put("channelCode", channelCode);
        map.put("couponCode", coupons.get(position).getCouponCode());
        map.put("languageCode", coupons.get(position).getLanguageCode());
        LiveRoomRepository.getInstance().bindLiveCoupon(map, (data, error, msg, bean) -> {
            if (0 == error) {
                // On success a toast is shown and the button gets the same disabled text,
                // background and color that bind status 4 uses.
                Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("streamer_00494"), Toast.LENGTH_SHORT).show();
                receive.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00525"));
                receive.setEnabled(false);
                receive.setBackgroundResource(AppResources.DrawableRes.coupon_unavailable);
                receive.setTextColor(context.getResources().getColor(AppResources.ColorRes.common_color999999));
                // Records grant status 1 on the coupon object. No notifyDataSetChanged follows, so
                // only the passed button shows the change until the row is bound again.
                coupons.get(position).setGrantStatus(1);
                // Listeners receive only the coupon that was bound.
                LiveEventBus.get("coupon").post(new CouponGroup("add", Collections.singletonList(coupons.get(position))));
            }
        });
    }

    /**
     * Removes a coupon from the live room on the server. The coupon object is captured before the
     * request and removed as an object rather than by index in the callback, so the same item is
     * targeted even if positions shift before the response arrives.
     */
    private void deleteCoupon(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("liveRoomId", liveRoomId);
        map.put("channelCode", channelCode);
        QueryCouponBean.ResultBean coupon = coupons.get(position);
        map.put("couponCode", coupon.getCouponCode());
        LiveRoomRepository.getInstance().deleteLiveCouponStatus(map, (data, error, msg, bean) -> {
            if (0 == error) {
                coupons.remove(coupon);
                notifyDataSetChanged();
                // Listeners receive the adapter's own list after the removal, which holds the
                // remaining coupons, not the deleted one.
                LiveEventBus.get("coupon").post(new CouponGroup("delete", coupons));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Fills one row in three stages: the value area chosen by couponType, then the detail fields
     * and the expander, then the buttons chosen by the viewType field. Every visibility, text and
     * listener is set on each bind because holders are reused for other positions.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        // couponType 2 uses the first value/description pair, 1 uses the second and any other
        // value the third. Each branch hides the pairs it does not use.
        int couponType = coupons.get(pos).getCouponType();
        double threshold = coupons.get(pos).getUseThresholdPrice();
        double maxPrice = coupons.get(pos).getMaxDiscount();
        double discount = coupons.get(pos).getDiscount();
        // These flags decide whether an amount prints without its decimal part, for example 5.0 as
        // "5" and 5.5 as "5.5", according to what CommonUtil.isIntegerForDouble reports.
        boolean discountIsInt = CommonUtil.isIntegerForDouble(discount);
        boolean maxPriceIsInt = CommonUtil.isIntegerForDouble(maxPrice);
        boolean thresholdIsInt = CommonUtil.isIntegerForDouble(threshold);
        String currency = coupons.get(pos).getCurrencyCode();
        // Fixed-amount style: the discount is printed with the currency code appended. For
        // example, discount 5.0 with currency "USD" gives "5USD".
        if (couponType == 2) {
            CouponViewHolder.getCouponValue(viewHolder).setVisibility(View.VISIBLE);
            if (discountIsInt) {
                CouponViewHolder.getCouponValue(viewHolder).setText((int) discount + currency);
            } else {
                CouponViewHolder.getCouponValue(viewHolder).setText(discount + currency);
            }
            CouponViewHolder.getCouponValueDes(viewHolder).setVisibility(View.VISIBLE);
            // A zero threshold shows the streamer_00512 text. Otherwise the "****" marker in
            // streamer_00519 is replaced by the threshold plus currency; a threshold of 50.0 puts
            // "50USD" where the marker was.
            if (threshold == 0) {
                CouponViewHolder.getCouponValueDes(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00512"));
            } else {
                if (thresholdIsInt) {
                    CouponViewHolder.getCouponValueDes(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00519").replace("****", (int) threshold + currency));
                } else {
                    CouponViewHolder.getCouponValueDes(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00519").replace("****", threshold + currency));
                }
            }
            CouponViewHolder.getCouponValueSecond(viewHolder).setVisibility(View.GONE);
            CouponViewHolder.getCouponValueDesSecond(viewHolder).setVisibility(View.GONE);
            CouponViewHolder.getCouponValueThird(viewHolder).setVisibility(View.GONE);
            CouponViewHolder.getCouponValueDesThird(viewHolder).setVisibility(View.GONE);
        } else if (couponType == 1) {
            CouponViewHolder.getCouponValue(viewHolder).setVisibility(View.GONE);
            CouponViewHolder.getCouponValueDes(viewHolder).setVisibility(View.GONE);
            CouponViewHolder.getCouponValueSecond(viewHolder).setVisibility(View.VISIBLE);
            double discountPercent = discount * 100;
            if (CommonUtil.isIntegerForDouble(discountPercent)) {
                CouponViewHolder.getCouponValueSecond(viewHolder).setText((int) (discountPercent) + "%");
            } else {
                CouponViewHolder.getCouponValueSecond(viewHolder).setText(discountPercent + "%");
            }
            CouponViewHolder.getCouponValueDesSecond(viewHolder).setVisibility(View.VISIBLE);
            // Four description cases follow from whether maxPrice and threshold are zero. When a
            // cap is set, the "****" marker is removed from the streamer_00518 text and the cap
            // plus currency is appended after it, followed by a full-width comma and the threshold
            // part.
            if (maxPrice == 0) {
                if (threshold == 0) {
                    CouponViewHolder.getCouponValueDesSecond(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00512"));
                } else {
                    if (thresholdIsInt) {
                        CouponViewHolder.getCouponValueDesSecond(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00519").replace("****", (int) threshold + currency));
                    } else {
                        CouponViewHolder.getCouponValueDesSecond(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00519").replace("****", threshold + currency));
                    }
                }
            } else {
                if (threshold == 0) {
                    if (maxPriceIsInt) {
                        CouponViewHolder.getCouponValueDesSecond(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00518").replace("****", "") + (int) maxPrice + currency + "，" + CommonUtil.INSTANCE.getStringOfCustom("streamer_00512"));
                    } else {
                        CouponViewHolder.getCouponValueDesSecond(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00518").replace("****", "") + maxPrice + currency + "，" + CommonUtil.INSTANCE.getStringOfCustom("streamer_00512"));
                    }
                } else {
                    // Example: maxPrice 10, threshold 50 and currency "USD" give the
                    // streamer_00518 text without its marker, then "10USD", then "，", then
                    // streamer_00519 with "50USD" in place of its marker. The four branches differ
                    // only in which of the two numbers keeps its decimal part.
                    if (maxPriceIsInt && thresholdIsInt) {
                        CouponViewHolder.getCouponValueDesSecond(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00518").replace("****", "") + (int) maxPrice + currency + "，" + CommonUtil.INSTANCE.getStringOfCustom("streamer_00519").replace("****", String.valueOf((int) threshold) + currency));
                    } else if (maxPriceIsInt) {
                        CouponViewHolder.getCouponValueDesSecond(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00518").replace("****", "") + (int) maxPrice + currency + "，" + CommonUtil.INSTANCE.getStringOfCustom("streamer_00519").replace("****", String.valueOf(threshold) + currency));
                    } else if (thresholdIsInt) {
                        CouponViewHolder.getCouponValueDesSecond(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00518").replace("****", "") + maxPrice + currency + "，" + CommonUtil.INSTANCE.getStringOfCustom("streamer_00519").replace("****", String.valueOf((int) threshold) + currency));
                    } else {
                        CouponViewHolder.getCouponValueDesSecond(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00518").replace("****", "") + maxPrice + currency + "，" + CommonUtil.INSTANCE.getStringOfCustom("streamer_00519").replace("****", String.valueOf(threshold) + currency));
                    }
                }
            }
            CouponViewHolder.getCouponValueThird(viewHolder).setVisibility(View.GONE);
            CouponViewHolder.getCouponValueDesThird(viewHolder).setVisibility(View.GONE);
        } else {
            // Any other couponType shows the fixed streamer_00497 text and applies the same
            // threshold description rule as the fixed-amount style.
            CouponViewHolder.getCouponValue(viewHolder).setVisibility(View.GONE);
            CouponViewHolder.getCouponValueDes(viewHolder).setVisibility(View.GONE);
            CouponViewHolder.getCouponValueSecond(viewHolder).setVisibility(View.GONE);
            CouponViewHolder.getCouponValueDesSecond(viewHolder).setVisibility(View.GONE);
            CouponViewHolder.getCouponValueThird(viewHolder).setVisibility(View.VISIBLE);
            CouponViewHolder.getCouponValueThird(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00497"));
            CouponViewHolder.getCouponValueDesThird(viewHolder).setVisibility(View.VISIBLE);
            if (threshold == 0) {
                CouponViewHolder.getCouponValueDesThird(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00512"));
            } else {
                if (thresholdIsInt) {
                    CouponViewHolder.getCouponValueDesThird(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00519").replace("****", (int) threshold + currency));
                } else {
                    CouponViewHolder.getCouponValueDesThird(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00519").replace("****", threshold + currency));
                }
            }
        }
        // The labels below are set again on every bind; the values that follow them come from the
        // coupon.
        CouponViewHolder.getCouponTitle(viewHolder).setText(coupons.get(pos).getCouponRuleName());
        CouponViewHolder.getReceiveTime(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00465"));
        CouponViewHolder.getUseTime(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00466"));
        CouponViewHolder.getProvideNumber(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00467"));
        CouponViewHolder.getProvideAvailable(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00468"));
        CouponViewHolder.getLimitNumber(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00469"));
        CouponViewHolder.getType(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00470"));

        long receiveBeginTime = coupons.get(pos).getReceiveBeginTime();
        long receiveEndTime = coupons.get(pos).getReceiveEndTime();
        long useBeginTime = coupons.get(pos).getUseBeginTime();
        long useEndTime = coupons.get(pos).getUseEndTime();
        // A zero at either end counts as no range and shows the streamer_00524 text. Otherwise
        // both ends are formatted with DateUtil.formatDate and joined with "~"; the use range
        // follows the same rule.
        if (receiveBeginTime == 0 || receiveEndTime == 0) {
            CouponViewHolder.getReceiveValue(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00524"));
        } else {
            CouponViewHolder.getReceiveValue(viewHolder).setText(DateUtil.formatDate(receiveBeginTime) + "~" + DateUtil.formatDate(receiveEndTime));
        }
        if (useBeginTime == 0 || useEndTime == 0) {
            CouponViewHolder.getUseValue(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00524"));
        } else {
            CouponViewHolder.getUseValue(viewHolder).setText(DateUtil.formatDate(useBeginTime) + "~" + DateUtil.formatDate(useEndTime));
        }

        // A value of -1 in any of these three counts shows the streamer_00511 text instead of a
        // number. Every other value, including 0, prints as the plain number.
        int totalLimitCount = coupons.get(pos).getTotalLimitCount();
        if (totalLimitCount == -1) {
            CouponViewHolder.getProvideNumberValue(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00511"));
        } else {
            CouponViewHolder.getProvideNumberValue(viewHolder).setText(String.valueOf(totalLimitCount));
        }
        int marginCount = coupons.get(pos).getMarginCount();
        if (marginCount == -1) {
            CouponViewHolder.getProvideAvailableValue(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00511"));
        } else {
            CouponViewHolder.getProvideAvailableValue(viewHolder).setText(String.valueOf(marginCount));
        }
        int userLimitCount = coupons.get(pos).getUserLimitCount();
        if (userLimitCount == -1) {
            CouponViewHolder.getLimitNumberValue(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00511"));
        } else {
            CouponViewHolder.getLimitNumberValue(viewHolder).setText(String.valueOf(userLimitCount));
        }
        // receiveInfo is a comma-separated list of type codes. Each code is mapped through
        // getReceiveTypeText, and the results are joined with "," with no separator after the last
        // one. For example, "11000701,11000703" gives the two mapped texts separated by one comma.
        String[] type = coupons.get(pos).getReceiveInfo().split(",");
        if (type.length > 0) {
            StringBuilder typeString = new StringBuilder();
            for (int i = 0; i < type.length; i++) {
                if (i == type.length - 1) {
                    typeString.append(getReceiveTypeText(type[i]));
                } else {
                    typeString.append(getReceiveTypeText(type[i]));
                    typeString.append(",");
                }
            }
            CouponViewHolder.getTypeValue(viewHolder).setText(typeString.toString());
        }
        // Each bind resets the row to collapsed, so a recycled holder never carries another row's
        // expanded state.
        CouponViewHolder.getLookAll(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00481"));
        CouponViewHolder.getExtendContent(viewHolder).setVisibility(View.GONE);
        CouponViewHolder.getArrowDown(viewHolder).setBackgroundResource(AppResources.DrawableRes.coupon_arrow_down);
        // Expands or collapses the coupon details
        CouponViewHolder.getLookAllContainer(viewHolder).setOnClickListener(v -> {
            // The current visibility of the detail block is the only toggle state; no per-coupon
            // flag is stored, so expansion is lost whenever the row is bound again.
            if (CouponViewHolder.getExtendContent(viewHolder).getVisibility() == View.GONE) {
                CouponViewHolder.getExtendContent(viewHolder).setVisibility(View.VISIBLE);
                CouponViewHolder.getLookAll(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00480"));
                CouponViewHolder.getArrowDown(viewHolder).setBackgroundResource(AppResources.DrawableRes.coupon_arrow_up);
            } else {
                CouponViewHolder.getExtendContent(viewHolder).setVisibility(View.GONE);
                CouponViewHolder.getLookAll(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00481"));
                CouponViewHolder.getArrowDown(viewHolder).setBackgroundResource(AppResources.DrawableRes.coupon_arrow_down);
            }
        });
        CouponViewHolder.getCheckProducts(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00472"));
        // Opens the product list route with the coupon's code and language code plus channelCode
        // as string extras. The coupon is looked up through the pos captured at bind time.
        CouponViewHolder.getCheckProducts(viewHolder).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                ARouter.getInstance().build("/AppModule/ProductListActivity")
                        .withString("couponCode", coupons.get(pos).getCouponCode())
                        .withString("channelCode", channelCode)
                        .withString("languageCode", coupons.get(pos).getLanguageCode())
                        .navigation();
            }
        });

        // viewType 1 shows only the state button. Its background, text, color and enabled state
        // come from bindStatus, and usedCouponCodes can then override them.
        if (viewType == 1) {
            CouponViewHolder.getDeleteIcon(viewHolder).setVisibility(View.GONE);
            CouponViewHolder.getOperateButton(viewHolder).setVisibility(View.GONE);
            CouponViewHolder.getStateButton(viewHolder).setVisibility(View.VISIBLE);
            int bindStatus = coupons.get(pos).getBindStatus();
            // Status 1 is the only enabled, tappable state, shown with the coupon_available
            // background and color_FF7D00 text. Statuses 2, 3 and 4 each disable the button with
            // their own text and the common_color999999 color.
            if (bindStatus == 1) {
                CouponViewHolder.getStateButton(viewHolder).setBackgroundResource(AppResources.DrawableRes.coupon_available);
                CouponViewHolder.getStateButton(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00493"));
                CouponViewHolder.getStateButton(viewHolder).setTextColor(context.getResources().getColor(AppResources.ColorRes.color_FF7D00));
                CouponViewHolder.getStateButton(viewHolder).setEnabled(true);
            } else if (bindStatus == 2) {
                CouponViewHolder.getStateButton(viewHolder).setBackgroundResource(AppResources.DrawableRes.coupon_unavailable);
                CouponViewHolder.getStateButton(viewHolder).setTextColor(context.getResources().getColor(AppResources.ColorRes.common_color999999));
                CouponViewHolder.getStateButton(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00515"));
                CouponViewHolder.getStateButton(viewHolder).setEnabled(false);
            } else if (bindStatus == 3) {
                CouponViewHolder.getStateButton(viewHolder).setBackgroundResource(AppResources.DrawableRes.coupon_unavailable);
                CouponViewHolder.getStateButton(viewHolder).setTextColor(context.getResources().getColor(AppResources.ColorRes.common_color999999));
                CouponViewHolder.getStateButton(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00516"));
                CouponViewHolder.getStateButton(viewHolder).setEnabled(false);
            } else if (bindStatus == 4) {
                CouponViewHolder.getStateButton(viewHolder).setBackgroundResource(AppResources.DrawableRes.coupon_unavailable);
                CouponViewHolder.getStateButton(viewHolder).setTextColor(context.getResources().getColor(AppResources.ColorRes.common_color999999));
                CouponViewHolder.getStateButton(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00525"));
                CouponViewHolder.getStateButton(viewHolder).setEnabled(false);
            }
            // Coupons whose code is in usedCouponCodes are shown as already added
            for (int i = 0; i < usedCouponCodes.size(); i++) {
                // The loop stops at the first match, because one match is enough to disable the
                // button.
                if (coupons.get(pos).getCouponCode().equals(usedCouponCodes.get(i))) {
                    CouponViewHolder.getStateButton(viewHolder).setBackgroundResource(AppResources.DrawableRes.coupon_unavailable);
                    CouponViewHolder.getStateButton(viewHolder).setTextColor(context.getResources().getColor(AppResources.ColorRes.common_color999999));
                    CouponViewHolder.getStateButton(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00525"));
                    CouponViewHolder.getStateButton(viewHolder).setEnabled(false);
                    break;
                }
            }
            CouponViewHolder.getStateButton(viewHolder).setOnClickListener(v -> {
                // With actionMode 1 or 2 nothing is sent to the server. The button is disabled
                // here and the tapped coupon is posted on the "coupon" channel as an "add" group.
                if (actionMode == 1 || actionMode == 2) {
                    CouponViewHolder.getStateButton(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00525"));
                    CouponViewHolder.getStateButton(viewHolder).setBackgroundResource(AppResources.DrawableRes.coupon_unavailable);
                    CouponViewHolder.getStateButton(viewHolder).setTextColor(context.getResources().getColor(AppResources.ColorRes.common_color999999));
                    CouponViewHolder.getStateButton(viewHolder).setEnabled(false);
                    LiveEventBus.get("coupon").post(new CouponGroup("add", Collections.singletonList(coupons.get(pos))));
                } else {
                    // Otherwise the bind request is sent. The button changes only after the server
                    // answers with error 0.
                    receiveCoupon(pos, CouponViewHolder.getStateButton(viewHolder));
                }
            });
        } else {
            // Every viewType other than 1 shows the operate button instead of the state button.
            // Among these, only viewType 2 hides the delete icon.
            if (viewType == 2) {
                CouponViewHolder.getDeleteIcon(viewHolder).setVisibility(View.GONE);
            } else {
                CouponViewHolder.getDeleteIcon(viewHolder).setVisibility(View.VISIBLE);
            }
            CouponViewHolder.getOperateButton(viewHolder).setVisibility(View.VISIBLE);
            CouponViewHolder.getStateButton(viewHolder).setVisibility(View.GONE);
            // The operate button is enabled only when mode is 2 and actionMode is neither 1 nor 2.
            // In local mode it is therefore always rendered disabled.
            if (mode == 2 && actionMode != 1 && actionMode != 2) {
                CouponViewHolder.getOperateButton(viewHolder).setBackgroundResource(AppResources.DrawableRes.coupon_available);
                CouponViewHolder.getOperateButton(viewHolder).setTextColor(context.getResources().getColor(AppResources.ColorRes.color_FF7D00));
                CouponViewHolder.getOperateButton(viewHolder).setEnabled(true);
            } else {
                CouponViewHolder.getOperateButton(viewHolder).setBackgroundResource(AppResources.DrawableRes.coupon_unavailable);
                CouponViewHolder.getOperateButton(viewHolder).setTextColor(context.getResources().getColor(AppResources.ColorRes.common_color999999));
                CouponViewHolder.getOperateButton(viewHolder).setEnabled(false);
            }
            // Grant status 1 shows streamer_00505 and any other status shows streamer_00507. The
            // check below then forces streamer_00505 whenever mode is not 2, so the
            // grant-dependent text only appears in mode 2.
            if (coupons.get(pos).getGrantStatus() == 1) {
                CouponViewHolder.getOperateButton(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00505"));
            } else {
                CouponViewHolder.getOperateButton(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00507"));
            }
            if (mode != 2) {
                CouponViewHolder.getOperateButton(viewHolder).setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00505"));
            }
            // In local mode the row is removed from the list at once and the remaining list is
            // posted as a "delete" group, with no request. Otherwise deleteCoupon changes the list
            // only after the server answers.
            CouponViewHolder.getDeleteIcon(viewHolder).setOnClickListener(v -> {
                if (actionMode == 1 || actionMode == 2) {
                    coupons.remove(pos);
                    LiveEventBus.get("coupon").post(new CouponGroup("delete", coupons));
                } else {
                    deleteCoupon(pos);
                }
            });
            // The grant status is read when the button is tapped, not at bind time, so a change
            // made between binding and the tap is still sent correctly.
            CouponViewHolder.getOperateButton(viewHolder).setOnClickListener(v -> toggleGrant(coupons.get(pos).getGrantStatus(), pos));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter is not read, so every row inflates item_coupon_bound. The layout
        // variant is chosen later in onBindViewHolder from the adapter's viewType field.
        return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.item_coupon_bound, parent, false));
    }

    /**
     * Replaces the list reference used by the state-button match. Rows show the new codes only
     * after they are bound again, because this setter does not refresh them.
     */
    public void setUsedCouponCodes(List<String> usedCouponCodes) {
        this.usedCouponCodes = usedCouponCodes;
    }

    /**
     * Like setUsedCouponCodes, this only stores the value; the operate-button state and text
     * change on the next bind.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Holds the views of one item_coupon_bound row, each looked up once when the holder is
     * created, so binding does not search the layout again. There are three value/description
     * pairs so that each couponType style has its own views.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        public final TextView couponValue;
        public final TextView couponValueDes;
        public final TextView couponValueSecond;
        public final TextView couponValueDesSecond;
        public final TextView couponValueThird;
        public final TextView couponValueDesThird;
        public final TextView couponTitle;
        public final TextView receiveTime;
        public final TextView receiveValue;
        public final TextView useTime;
        public final TextView useValue;
        public final TextView provideNumber;
        public final TextView provideNumberValue;
        public final TextView provideAvailable;
        public final TextView provideAvailableValue;
        public final TextView limitNumber;
        public final TextView limitNumberValue;
        public final TextView type;
        public final TextView typeValue;
        public final TextView checkProducts;
        public final TextView lookAll;
        public final ImageView arrowDown;
        public final ImageView deleteIcon;
        public final Button stateButton;
        public final Button operateButton;
        public final RelativeLayout extendContent;
        public final LinearLayout lookAllContainer;

        /**
         * Each field is found by id in the inflated row. The _o and _t id pairs back the second
         * and third value styles used by onBindViewHolder.
         */
        public CouponViewHolder(View view) {
            super(view);
            couponValue = view.findViewById(AppResources.IdRes.coupon_value);
            couponValueDes = view.findViewById(AppResources.IdRes.coupon_value_des);
            couponValueSecond = view.findViewById(AppResources.IdRes.coupon_value_o);
            couponValueDesSecond = view.findViewById(AppResources.IdRes.coupon_value_des_o);
            couponValueThird = view.findViewById(AppResources.IdRes.coupon_value_t);
            couponValueDesThird = view.findViewById(AppResources.IdRes.coupon_value_des_t);
            couponTitle = view.findViewById(AppResources.IdRes.coupon_title);
            receiveTime = view.findViewById(AppResources.IdRes.get_available_time);
            receiveValue = view.findViewById(AppResources.IdRes.get_available_value);
            useTime = view.findViewById(AppResources.IdRes.use_available_time);
            useValue = view.findViewById(AppResources.IdRes.use_available_value);
            provideNumber = view.findViewById(AppResources.IdRes.provide_number);
            provideNumberValue = view.findViewById(AppResources.IdRes.provide_number_value);
            provideAvailable = view.findViewById(AppResources.IdRes.provide_available);
            provideAvailableValue = view.findViewById(AppResources.IdRes.provide_available_value);
            limitNumber = view.findViewById(AppResources.IdRes.limit_number);
            limitNumberValue = view.findViewById(AppResources.IdRes.limit_number_value);
            type = view.findViewById(AppResources.IdRes.get_available_type);
            typeValue = view.findViewById(AppResources.IdRes.get_available_type_value);
            checkProducts = view.findViewById(AppResources.IdRes.check_available_products);
            lookAll = view.findViewById(AppResources.IdRes.look_all);
            arrowDown = view.findViewById(AppResources.IdRes.coupon_arrow_down);
            deleteIcon = view.findViewById(AppResources.IdRes.coupon_delete);
            stateButton = view.findViewById(AppResources.IdRes.coupon_state);
            operateButton = view.findViewById(AppResources.IdRes.coupon_operate);
            extendContent = view.findViewById(AppResources.IdRes.extend_content);
            lookAllContainer = view.findViewById(AppResources.IdRes.ll_look_all);
        }

        /**
         * These static getters return the fields unchanged. onBindViewHolder reaches every view of
         * the row through them.
         */
        public static TextView getProvideNumber(CouponViewHolder holder) {
            return holder.provideNumber;
        }

        public static TextView getCouponValue(CouponViewHolder holder) {
            return holder.couponValue;
        }

        public static TextView getCouponValueDes(CouponViewHolder holder) {
            return holder.couponValueDes;
        }

        public static TextView getProvideAvailable(CouponViewHolder holder) {
            return holder.provideAvailable;
        }

        public static TextView getLimitNumber(CouponViewHolder holder) {
            return holder.limitNumber;
        }

        public static TextView getType(CouponViewHolder holder) {
            return holder.type;
        }

        public static TextView getReceiveValue(CouponViewHolder holder) {
            return holder.receiveValue;
        }

        public static TextView getUseValue(CouponViewHolder holder) {
            return holder.useValue;
        }

        public static TextView getProvideNumberValue(CouponViewHolder holder) {
            return holder.provideNumberValue;
        }

        public static TextView getProvideAvailableValue(CouponViewHolder holder) {
            return holder.provideAvailableValue;
        }

        public static TextView getLimitNumberValue(CouponViewHolder holder) {
            return holder.limitNumberValue;
        }

        public static TextView getTypeValue(CouponViewHolder holder) {
            return holder.typeValue;
        }

        public static TextView getLookAll(CouponViewHolder holder) {
            return holder.lookAll;
        }

        public static TextView getCouponValueSecond(CouponViewHolder holder) {
            return holder.couponValueSecond;
        }

        public static LinearLayout getLookAllContainer(CouponViewHolder holder) {
            return holder.lookAllContainer;
        }

        public static TextView getCheckProducts(CouponViewHolder holder) {
            return holder.checkProducts;
        }

        public static ImageView getDeleteIcon(CouponViewHolder holder) {
            return holder.deleteIcon;
        }

        public static Button getOperateButton(CouponViewHolder holder) {
            return holder.operateButton;
        }

        public static Button getStateButton(CouponViewHolder holder) {
            return holder.stateButton;
        }

        public static RelativeLayout getExtendContent(CouponViewHolder holder) {
            return holder.extendContent;
        }

        public static ImageView getArrowDown(CouponViewHolder holder) {
            return holder.arrowDown;
        }

        public static TextView getCouponValueDesSecond(CouponViewHolder holder) {
            return holder.couponValueDesSecond;
        }

        public static TextView getCouponValueThird(CouponViewHolder holder) {
            return holder.couponValueThird;
        }

        public static TextView getCouponValueDesThird(CouponViewHolder holder) {
            return holder.couponValueDesThird;
        }

        public static TextView getCouponTitle(CouponViewHolder holder) {
            return holder.couponTitle;
        }

        public static TextView getReceiveTime(CouponViewHolder holder) {
            return holder.receiveTime;
        }

        public static TextView getUseTime(CouponViewHolder holder) {
            return holder.useTime;
        }
    }
}
