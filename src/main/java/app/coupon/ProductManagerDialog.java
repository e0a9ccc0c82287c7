/*
 * Shows a bottom sheet listing the products of one live room and channel, fetched from the
 * repository and refreshable by pulling down. Construction inflates the layout, binds the views,
 * sets up the list and refresh control, and starts the first load behind a loading dialog. Results
 * replace the contents of the products list that the adapter was built over, and updateProducts
 * lets a caller swap in another set. The add button opens the goods-shelf screen with the
 * adapter's current products as temporary data.
 */
package app.coupon;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.mm.common.comuser.bean.VideoProductBean.ResultBean.DataBean;
import com.mm.common.utils.CommonUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import app.coupon.bound.ProductManagerAdapter;
import app.model.wrapper.ProductListHolder;
import app.util.ClickListener;
import app.generated.AppResources;
import app.ui.widget.DividerDecoration;
import app.ui.widget.LoadingDialog;
import app.liveroom.network.LiveRoomRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductManagerDialog {

    public Dialog dialog;
    public Context context;
    public RecyclerView recyclerView;
    public ProductManagerAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public LoadingDialog loadingDialog;
    public long liveRoomId;
    public String channelCode;
    public ProductPickListener listener;
    /**
     * Passed to the adapter's constructor. It is changed in place with clear and addAll, followed
     * by notifyDataSetChanged, and never reassigned.
     */
    public List<DataBean> products = new ArrayList<>();

    public ProductManagerDialog(@NonNull Context context, long liveRoomId, String channelCode) {
        init(context, liveRoomId, channelCode);
    }

    private void init(Context context, long liveRoomId, String channelCode) {
        dialog = new Dialog(context, AppResources.Style.goods_dialog_attribute_select);
        View view = View.inflate(context, AppResources.Layout.dialog_product_manager, null);
        dialog.setContentView(view);
        this.context = context;
        this.liveRoomId = liveRoomId;
        this.channelCode = channelCode;
        loadingDialog = new LoadingDialog(this.context);
        // Must run before initRefresh, which uses recyclerView and refreshLayout that bindViews
        // looks up. In the reverse order both would still be null.
        bindViews(view);
        // initRefresh starts a network load, so constructing the dialog already shows the loading
        // dialog before show() is called.
        initRefresh();

        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        // Height is 0.73 of the screen height, truncated; for 2000 that gives 1460.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * 0.73));
        //可以点击外部消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

    }

    private void initRefresh() {
        setupRecycler();
        // A pull-down reloads the same first page. Load-more is off because only one page is ever
        // requested.
        refreshLayout.setOnRefreshListener(layout -> loadProducts());
        refreshLayout.setEnableLoadMore(false);
        loadProducts();
    }


    private void setupRecycler() {
        // context is assigned in init before this runs, so the adapter is created here in the
        // normal path.
        if (context != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ProductManagerAdapter(context, products, liveRoomId);
            recyclerView.setAdapter(adapter);

            recyclerView.addItemDecoration(new DividerDecoration(
                    context, 0, 50, AppResources.Color.white, 0, 0));
        }
    }

    private void bindViews(View view) {

        TextView title = view.findViewById(AppResources.Id.tv_goods_title);
        TextView addGoodsText = view.findViewById(AppResources.Id.tv_add_goods);

        title.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00054"));
        addGoodsText.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00055"));

        recyclerView = view.findViewById(AppResources.Id.recyclerView);
        LinearLayout add_product = view.findViewById(AppResources.Id.ll_add_product);
        add_product.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                Bundle bundle = new Bundle();
                // The cast works only if the list returned by the adapter implements Serializable.
                // Otherwise the tap throws ClassCastException.
                bundle.putSerializable("temp_data", (Serializable) adapter.getProducts());//临时数据
                bundle.putInt("from", 2);
                ARouter.getInstance().build("/AppModule/GoodsShelfActivity").with(bundle).navigation();

            }
        });
        // Looked up last, but still before initRefresh needs it.
        refreshLayout = view.findViewById(AppResources.Id.sl_refresh);
    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    public void loadProducts() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // A single request for page 1 with up to 200 items. Products beyond the first 200 are
        // never fetched.
        map.put("pageNumber", 1);
        map.put("pageSize", 200);
        JSONObject condition = new JSONObject();
        try {
            condition.put("liveRoomId", liveRoomId);
            condition.put("channelCode", channelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("condition", condition);
        LiveRoomRepository.getInstance().queryLiveProducts(map, (extra, errorCode, errorMsg, productBean) -> {
            // An empty result clears the previously shown products.
            if (errorCode == 0 && productBean != null && productBean.getData() != null) {
                showProducts(productBean.getData());
            } else {
                showError(errorMsg);
            }
        });


    }

    private void showProducts(List<DataBean> data) {
        // Ends the pull-down animation whether this load came from a refresh or from the
        // constructor.
        refreshLayout.finishRefresh();
        dismissLoading();
        products.clear();
        products.addAll(data);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    private void showError(String errorMsg) {
        // Stops the refresh indicator and the loading dialog and leaves the current list as it
        // was. errorMsg is not displayed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissLoading();
    }

    /**
     * Replaces the contents with the holder's products and returns the dialog's own list instance.
     * A null holder throws NullPointerException.
     */
    public List<DataBean> updateProducts(ProductListHolder holder) {
        if (products != null) {
            products.clear();
            products.addAll(holder.getProducts());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return products;
    }


    public void setListener(ProductPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Showing does not reload. The data comes from the constructor's load or a later pull-down
        // refresh.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public interface ProductPickListener {
        void onItemClick(View view, int position);

        void onCancel();
    }


}
