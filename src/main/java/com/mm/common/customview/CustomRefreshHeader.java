package com.mm.common.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.live.common.R;

import c.b.g0;
import c.b.h0;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import f.f.a.d.j1;
import f.g.a.c_2;
import f.g.a.i_2;
import f.g.a.o.k.h_2;
import f.q.b.b.c.g_2;
import f.q.b.b.c.j_2;
import f.q.b.b.d.b_2;

public class CustomRefreshHeader extends LinearLayout implements g_2 {

    public ImageView refreshImage;




    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, @h0 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshHeader(Context context, @h0 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // Inflating with this as root attaches the layout to the header, so view is this and the
        // image is found among its children.
        View view = View.inflate(context, R.layout.custom_refresh_header, this);
        refreshImage = view.findViewById(R.id.iv_refresh_header);



        ((i_2) c_2.D(j1.a())
                .z()
                .o(R.drawable.circle)
                .r(h_2.c))
                .i1(refreshImage);


    }

    @Override
    public @g0
    View getView() {
        return this;
    }

    @Override
    public @g0
    b_2 getSpinnerStyle() {
        return b_2.d;
    }


    /**
     * Passed colors are ignored, so the header keeps the look from its layout and image.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }


    @Override
    public int k(@g0 j_2 refreshLayout, boolean success) {
        return 0;
    }


    /**
     * This callback and the drag, release and finish callbacks below are empty. Whatever the
     * constructor put in refreshImage is shown unchanged in every state.
     */
    @Override
    public void e(@g0 j_2 refreshLayout, @g0 RefreshState oldState, @g0 RefreshState newState) {

    }




    @Override
    public void b(float percent, int offset, int height) {
    }

    @Override
    public void d(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }


    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void l(@g0 j_2 refreshLayout, int height, int maxDragHeight) {

    }


    @Override
    public void f(@g0 j_2 refreshLayout, int height, int maxDragHeight) {

    }




    @Override
    public void q(@g0 f.q.b.b.c.i_2 kernel, int height, int extendHeight) {

    }
}
