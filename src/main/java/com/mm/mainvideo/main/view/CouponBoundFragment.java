/*
 * Lets the user look up coupons by code and lists the matches, marking the codes already in use.
 * The host activity must be a CouponActivity, because initData and searchCoupon read its coupon
 * codes, source, room, channel and language fields. Tapping the search icon sends the trimmed code
 * to queryCouponInfo. Its callback refills the coupons list that the adapter was built with, then
 * redraws the adapter. A "no_repeat_coupon" event, observed with this fragment as lifecycle owner,
 * gives the adapter a new list of used codes.
 */
package com.mm.mainvideo.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.QueryCouponBean;
import com.mm.common.mvp.BaseLazyFragment;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;

import app.liveroom.network.LiveRoomRepository;
import app.coupon.bound.CouponBoundAdapter;
import app.model.wrapper.StringListHolder;
import app.ui.widget.DividerDecoration;
import app.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可绑定优惠券
 */

public class CouponBoundFragment extends BaseLazyFragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public EditText searchEdit;
    public CouponBoundAdapter adapter;
    /**
     * The same list object is passed to the adapter, and searchCoupon refills it in place with
     * clear and addAll before notifying the adapter.
     */
    public final List<QueryCouponBean.ResultBean> coupons = new ArrayList<>();
    public LoadingDialog loadingDialog;
    /**
     * Starts empty. initData replaces it with the host activity's coupon codes, and
     * initRecyclerView passes those to the adapter as the used codes.
     */
    public List<String> boundTags = new ArrayList<>();
    public Context context;

    public static CouponBoundFragment newInstance() {
        return new CouponBoundFragment();
    }

    @Override
    public void initData() {
        context = getActivity();
        // The cast throws ClassCastException if any activity other than CouponActivity hosts this
        // fragment. initRecyclerView and searchCoupon make the same cast.
        boundTags = ((CouponActivity) context).getCouponCodes();
        loadingDialog = new LoadingDialog(context);
        // initRecyclerView reads boundTags, so it must run after the line above. The observer
        // below calls adapter, so it is registered only after the adapter exists.
        initRecyclerView();
        LiveEventBus
                .get("no_repeat_coupon", StringListHolder.class)
                .observe(this, stringListHolder -> {
                    // Passes the posted codes to the adapter as its used-code list, the same call
                    // initRecyclerView made with boundTags.
                    adapter.setUsedCouponCodes(stringListHolder.getItems());
                });

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The third argument is 1 here, while the bound-coupons fragment passes 0. The last three
        // values are copied from the host activity's fields.
        adapter = new CouponBoundAdapter(context, coupons, 1, ((CouponActivity) context).fromSource,
                ((CouponActivity) context).liveRoomId, ((CouponActivity) context).channelCode);
        recyclerView.setAdapter(adapter);
        adapter.setUsedCouponCodes(boundTags);
        recyclerView.addItemDecoration(new DividerDecoration(context, 0, 20, R.color.common_home_background_color, 0, 0));
    }

    @Override
    public void initView(View v) {
        // initData dereferences recyclerView and onClick dereferences searchEdit, so these lookups
        // must already have run.
        recyclerView = v.findViewById(R.id.recyclerView);
        searchEdit = v.findViewById(R.id.et_search);
        searchEdit.setHint(CommonUtil.INSTANCE.getStringOfCustom("streamer_00526"));
        ImageView searchImg = v.findViewById(R.id.iv_search);
        searchImg.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_bound;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void lazyLoad() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // Input made only of whitespace counts as empty, so "  " shows a toast asking for
                // a coupon code and sends no request.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    Toast.makeText(context, "请先输入优惠券编码", Toast.LENGTH_SHORT).show();
                    break;
                }
                searchCoupon(searchEdit.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * search coupon
     */
    private void searchCoupon(String couponCode) {
        // The dialog opens before the request and is dismissed at the end of the callback on every
        // path, after the adapter is redrawn.
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("couponCode", couponCode);
        // The channel code comes from MainActivity's static field, while the adapter was built
        // with the host activity's channelCode.
        params.put("channelCode", MainActivity.channelCode);
        params.put("languageCode", ((CouponActivity) context).languageCode);
        LiveRoomRepository.getInstance().queryCouponInfo(params, (success, errorCode, message, data) -> {
            // All three outcomes drop the old results. A non-empty list replaces them. An empty
            // list leaves nothing and shows a toast. A non-zero error code or null data empties
            // the list with no message.
            if (errorCode == 0 && data != null) {
                if (data.size() > 0) {
                    coupons.clear();
                    coupons.addAll(data);
                } else {
                    coupons.clear();
                    Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("streamer_00496"), Toast.LENGTH_SHORT).show();
                }
            } else {
                coupons.clear();
            }
            adapter.notifyDataSetChanged();
            loadingDialog.dismiss();
        });
    }

}
