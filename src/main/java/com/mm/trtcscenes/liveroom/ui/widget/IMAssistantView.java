/*
 * A sliding assistant panel that inflates its own dialog layout, lists AssistantAdapter items in a
 * vertical RecyclerView and reports searches through a FunctionCallback. Views and the adapter are
 * bound only when init runs from the attribute constructor. setOnFunctionCallback must be called
 * before the search icon is tapped, because the icon's click handler calls the callback directly.
 * setList replaces the adapter data and picks one of three states: the list, the empty image
 * (search box blank) or the empty text (search gave no result). The back button and the shadow
 * area both hide the panel, which also clears the search box and the keyboard.
 */
package com.mm.trtcscenes.liveroom.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mm.common.utils.CommonUtil;
import com.mm.trtcscenes.liveroom.ui.anchor.bean.AssistantEntity;

import com.mm.trtcscenes.R;
import app.liveroom.adapter.AssistantAdapter;
import com.mm.trtcscenes.util.SoftInputUtil;

import java.util.List;

/**
 * 此类提供了助手列表界面的UI实现功能，都是以外部自定义方式调用来实现的
 */
public class IMAssistantView extends LinearLayout  {

    /**
     * Set only in init; setPanelVisibility uses it as its sign that init has run.
     */
    public Context context;

    public RecyclerView recyclerView;

    /**
     * Shown when a search with non-empty text returns nothing, and by showEmpty.
     */
    public TextView emptyTextView;

    public TextView titleTextView;

    public EditText searchEditText;

    /**
     * 弹窗视图
     */
    public LinearLayout assistantLayout;

    /**
     * 列表适配器
     */
    public AssistantAdapter adapter;

    /**
     * 通知回调
     */
    public FunctionCallback callback;

    /**
     * 空布局图片
     */
    public ImageView emptyImageView;


    /**
     * Does not call init, so every view field and the adapter stay null with this constructor.
     */
    public IMAssistantView(Context context) {
        super(context);
    }

    public IMAssistantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Empties the adapter's own list in place and redraws it; it needs the adapter created in
     * init.
     */
    private void clearList() {
        if (adapter.getData() != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void init(Context context) {
        this.context = context;
        // Inflates with this view as parent, so the returned view is this layout and all lookups
        // below search its children.
        View view = inflate(context,R.layout.trtcliveroom_dialog_im_assistant,this);
        recyclerView = view.findViewById(R.id.recycle_list);

        emptyTextView = view.findViewById(R.id.assistantEmpty);
        emptyTextView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00198"));

        titleTextView = view.findViewById(R.id.tv_topbar_title);
        titleTextView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00195"));

        ImageView backView = view.findViewById(R.id.back_black);

        searchEditText = view.findViewById(R.id.search_et);
        searchEditText.setHint(CommonUtil.INSTANCE.getStringOfCustom("streamer_00199"));

        ImageView searchView = view.findViewById(R.id.search_img);
        assistantLayout = view.findViewById(R.id.assistantv_ll);
        View shadowView = view.findViewById(R.id.assistantv_view);
        emptyImageView = view.findViewById(R.id.assistantEmIv);

        adapter = new AssistantAdapter();
        // Registers function_ll_item so that taps on it in any row reach the child-click listener
        // set below.
        adapter.addChildClickViewIds(R.id.function_ll_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button and the shadow both go through setPanelVisibility, so closing
                // also clears the typed text and hides the keyboard.
                setPanelVisibility(View.GONE);
            }
        });

        shadowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPanelVisibility(View.GONE);
            }
        });

        searchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword may be an empty string; it is passed on as is, and callback must
                // already be set.
                String keyword = searchEditText.getText().toString();
                callback.onSearch(keyword);
                // Dropping focusability takes the caret out of the box after searching; tapping
                // the box turns it back on.
                searchEditText.setFocusable(false);
                SoftInputUtil.hideSoftInput(searchEditText.getContext(), searchEditText);
            }
        });


        // Restores focus on tap, undoing the setFocusable(false) done after a search.
        searchEditText.setOnClickListener(v -> {
            searchEditText.setFocusable(true);
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.requestFocus();
            searchEditText.findFocus();
        });
    }

    /**
     * Clears the text before the list, so a later setList with no items shows the empty image
     * rather than the empty text.
     */
    public void resetSearch() {
        searchEditText.setText(null);
        this.clearList();
    }

    /**
     * Returns the adapter built in init; a new one is made only when init never ran.
     */
    public AssistantAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssistantAdapter();
        }
        return adapter;
    }

    /**
     * Gives the same state setList reaches for an empty result while search text is present.
     */
    public void showEmpty() {
        recyclerView.setVisibility(GONE);
        emptyImageView.setVisibility(GONE);
        emptyTextView.setVisibility(VISIBLE);
    }

    /**
     * Any visibility value, VISIBLE included, clears the search text and hides the keyboard; the
     * list itself is left untouched.
     */
    public void setPanelVisibility(int visible) {
        if (assistantLayout != null) {
            assistantLayout.setVisibility(visible);
        }
        if (context != null) {
            if (searchEditText != null) {
                searchEditText.setText("");
                SoftInputUtil.hideSoftInput(searchEditText.getContext(), searchEditText);
            }
        }
    }

    /**
     * clearList runs first so the old rows are gone even when mList is null or empty. For three
     * items in action mode 1, the title becomes the base title, then "(", "3", the suffix string
     * and ")".
     */
    public void setList(@Nullable List<AssistantEntity> mList) {
        clearList();
        if (mList != null && mList.size() > 0) {
            adapter.setList(mList);
            recyclerView.setVisibility(VISIBLE);
            emptyTextView.setVisibility(GONE);
            emptyImageView.setVisibility(GONE);
            // Only action mode 1 adds the item count to the title; other modes keep whatever title
            // is already shown.
            if(adapter.getActionMode() == 1){
                titleTextView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00195") + "(" + mList.size() + CommonUtil.INSTANCE.getStringOfCustom("streamer_00368") + ")");
            }
        } else {
            titleTextView.setText(CommonUtil.INSTANCE.getStringOfCustom("streamer_00195"));
            recyclerView.setVisibility(GONE);
            // A blank search box means nothing has been searched, so the image is shown; otherwise
            // the search found nothing and the text is shown.
            if (TextUtils.isEmpty(searchEditText.getText())) {
                emptyTextView.setVisibility(GONE);
                emptyImageView.setVisibility(VISIBLE);
            } else {
                emptyImageView.setVisibility(GONE);
                emptyTextView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * onSearch is called from the search icon; onItemAction is handed to the adapter through
     * setOnFunctionCallback.
     */
    public interface FunctionCallback {

        /**
         * 功能点击回调
         *
         * @param uniqueSign 一般为字符串
         * @param position 类型为int
         */
        void onItemAction(String uniqueSign, int position);

        /**
         * 搜索
         *
         * @param keyword 关键字符串
         */
        void onSearch(String keyword);
    }

    /**
     * The same callback serves both the search handler here and the adapter's item actions; it
     * needs the adapter created by init.
     */
    public void setOnFunctionCallback(FunctionCallback callback) {
        this.callback = callback;
        adapter.setListener(callback);
    }

}
