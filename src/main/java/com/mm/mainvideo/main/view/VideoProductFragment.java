/*
 * Shows the products of a goods shelf inside GoodsShelfActivity and keeps that activity and other
 * listeners in step as products are added or removed. initData takes the host activity as context,
 * builds the adapter over products, copies the activity's temporary data in and then observes the
 * "message" event bus channel, tied to this fragment's lifecycle. An "add_product" message appends
 * a product; a "remove_product" message drops the checked rows, locally when the activity's
 * fromSource is 1 and through LiveRoomRepository.removeProducts otherwise. After each change the
 * list is posted on "video_temp_product" and passed to the activity's setProducts.
 */
package com.mm.mainvideo.main.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mm.common.comuser.bean.VideoProductBean;
import com.mm.common.mvp.BaseLazyFragment;
import com.mm.common.utils.CommonUtil;
import com.mm.mainvideo.R;
import com.mm.mainvideo.main.eventbus.MessageEvent;
import com.mm.mainvideo.main.eventbus.VideoTempProductEvent;

import app.liveroom.network.LiveRoomRepository;
import app.ui.widget.DividerDecoration;
import app.video.adapter.GoodsShelfAdapter;
import app.video.adapter.VideoingAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 视频商品碎片类
 */
public class VideoProductFragment extends BaseLazyFragment {
    // 定义上下文对象
    public Context context;
    // 创建 RecyclerView 对象
    public RecyclerView recyclerView;
    // 创建商品列表
    public List<VideoProductBean.ResultBean.DataBean> products = new ArrayList<>();
    // 创建商品货架适配器对象
    public GoodsShelfAdapter adapter;
    // 初始商品列表
    public List<VideoProductBean.ResultBean.DataBean> initialProducts;

    // 请求删除选中的商品
    private void deleteProducts(List<String> spuIds) {
        // 创建一个map
        Map<String,Object> params = new HashMap<>();
        // 将spuIds添加到map中
        params.put("spuIds",spuIds.toArray());
        // 将VideoingAdapter.liveRoomId添加到map中
        params.put("liveRoomId",VideoingAdapter.liveRoomId);
        // 将MainActivity.channelCode添加到map中
        params.put("channelCode",MainActivity.channelCode);
        // 发送删除商品的请求
        LiveRoomRepository.getInstance().removeProducts(params,((call, code, msg, result) -> {
            // 如果返回码为0
            if (code == 0){
                // 如果结果不为空
                if (result != null){
                    // 遍历商品列表
                    Iterator<VideoProductBean.ResultBean.DataBean> iterator = products.iterator();
                    // Rows are removed by the spuIds that were sent, so a checkbox changed while the
                    // request runs does not change what is removed. The activity is told only if
                    // the fragment is still attached when the response arrives.
                    while (iterator.hasNext()){
                        // 如果product的spuId在已发送的spuIds中
                        if (spuIds.contains(iterator.next().getSpuId())){
                            // 将product从商品列表中移除
                            iterator.remove();
                        }
                    }

                    // 将商品列表中的商品更新到adapter中
                    adapter.notifyDataSetChanged();
                    // 将商品列表中的商品更新到LiveEventBus中
                    LiveEventBus.get("video_temp_product").post(new VideoTempProductEvent(products));
                    // 将商品列表中的商品更新到Activity中
                    if (getActivity() != null) {
                        ((GoodsShelfActivity)getActivity()).setProducts(products);
                    }
                }
            }
        }));
    }

    /**
     * Takes no arguments; all data comes from the host GoodsShelfActivity when initData runs.
     */
    public static VideoProductFragment newInstance() {
        return new VideoProductFragment();
    }

    // 初始化RecyclerView
    private void initRecycler() {
        // 初始化LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 设置布局方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置RecyclerView的布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 初始化GoodsShelfAdapter
        adapter = new GoodsShelfAdapter(context, products,((GoodsShelfActivity)context).fromSource);
        // 设置RecyclerView的适配器
        recyclerView.setAdapter(adapter);
        // 添加分隔线
        recyclerView.addItemDecoration(new DividerDecoration(context, 0, 2, R.color.common_home_background_color,0,0));
    }

    /**
     * Empty; the event bus observer is registered in initData instead.
     */
    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_product;
    }

    @Override
    public void initData() {
        // The host must be a GoodsShelfActivity, since this context is cast to it below and in
        // initRecycler, where its fromSource is also passed to the adapter.
        context = getActivity();
        // Runs before the temporary data is copied, because the copy ends with
        // adapter.notifyDataSetChanged.
        initRecycler();
        // Its rows are copied into products element by element; a null or empty list leaves
        // products as it is.
        initialProducts = ((GoodsShelfActivity)context).getTempData();
        // 初始化产品数据
        if (initialProducts != null && initialProducts.size() > 0) {
            // Cleared first so products holds exactly the activity's rows and nothing from
            // earlier.
            products.clear();
            products.addAll(initialProducts);
            adapter.notifyDataSetChanged();
        }
        // 监听消息事件
        LiveEventBus.get("message", MessageEvent.class).observe(this,message->{
            // 如果消息为添加产品，则将产品添加到列表中，并发送视频临时产品事件
            if ("add_product".equals(message.getMessage())) {
                // Appended without a check for an equal product already in the list. The
                // requireNonNull below throws NullPointerException if the fragment is detached
                // when the message arrives.
                products.add(message.getProduct());
                adapter.notifyDataSetChanged();
                LiveEventBus.get("video_temp_product").post(new VideoTempProductEvent(products));
                ((GoodsShelfActivity)Objects.requireNonNull(getActivity())).setProducts(products);
                // 如果消息为移除产品，则移除产品，并发送视频临时产品事件
            }else if ("remove_product".equals(message.getMessage())) {
                // 如果fromSource为1，则移除产品，并发送视频临时产品事件
                if (((GoodsShelfActivity)Objects.requireNonNull(getActivity())).fromSource == 1) {
                    // Counts the removed rows so the nothing-selected toast appears only when no
                    // row was checked; five rows with two checked leave three and skip the toast.
                    int count = 0;
                    // The iterator's remove lets rows be dropped during the walk without a
                    // ConcurrentModificationException.
                    Iterator<VideoProductBean.ResultBean.DataBean> iterator = products.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().isTrueChecked()) {
                            count ++;
                            iterator.remove();
                        }
                    }
                    // 如果count为0，则提示用户
                    if (count == 0){
                        Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("streamer_00377"), Toast.LENGTH_SHORT).show();
                    }else {
                        adapter.notifyDataSetChanged();
                        // 发送视频临时产品事件
                        LiveEventBus.get("video_temp_product").post(new VideoTempProductEvent(products));
                        ((GoodsShelfActivity)getActivity()).setProducts(products);
                    }
                    // 如果fromSource不为1，则将产品删除，并发送视频临时产品事件
                }else {
                    // Checked rows are collected by spuId in list order and sent to the server;
                    // products changes only when deleteProducts gets code 0 with a non-null
                    // result.
                    List<String> spuIds = new ArrayList<>();
                    // 遍历产品，如果产品被选中，则将产品添加到spuIds中
                    for (int i = 0; i < products.size(); i++) {
                        if (products.get(i).isTrueChecked()){
                            spuIds.add(products.get(i).getSpuId());
                        }
                    }
                    // 如果spuIds为空，则提示用户
                    if (spuIds.size() == 0){
                        // The same nothing-selected toast as the local branch; no request is sent.
                        Toast.makeText(context, CommonUtil.INSTANCE.getStringOfCustom("streamer_00377"), Toast.LENGTH_SHORT).show();
                    }else {
                        // 删除产品
                        deleteProducts(spuIds);
                    }
                }
            }
        });
    }

    // 初始化视图
    @Override
    public void initView(View view) {
        // Only the list view is bound here; initData builds the adapter for it later.
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    /**
     * Empty; all loading happens in initData.
     */
    @Override
    public void lazyLoad() {

    }
}
