/*
 * Wires SmsActivity's fields and click handling to the views under a given root. The constructor
 * looks up each view by id, fills four fields of the activity, and attaches debouncing listeners
 * that forward clicks to onViewClicked for five views. It keeps its own reference to each
 * clickable view so unbind can detach the listeners. unbind clears the activity fields and
 * listeners, and a second call throws.
 */
package com.mm.usercenter.login.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.tuo.customview.VerificationCodeView;

import app.usercenter.ResourceIds;

public class SmsActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    public SmsActivity target;

    /**
     * Kept separately because three of these views have no field on the activity and the others
     * are nulled there during unbind.
     */
    public View view4739;
    public View view4557;
    public View view4558;
    public View view4559;
    public View view3921;

    @UiThread
    public SmsActivity_ViewBinding(SmsActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsActivity_ViewBinding(final SmsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised if the view is
        // missing from the layout.
        view = Utils.findRequiredView(source, ResourceIds.Id.verification_code, "field 'verification_code' and method 'onViewClicked'");
        target.verification_code = Utils.castView(view, ResourceIds.Id.verification_code, "field 'verification_code'", TextView.class);
        view4739 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // passes the clicked view so onViewClicked can dispatch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.code_view = Utils.findRequiredViewAsType(source, ResourceIds.Id.code_view, "field 'code_view'", VerificationCodeView.class);
        target.sms_tisp_tv = Utils.findRequiredViewAsType(source, ResourceIds.Id.sms_tisp_tv, "field 'sms_tisp_tv'", TextView.class);
        view = Utils.findRequiredView(source, ResourceIds.Id.sms_checkbox, "field 'sms_checkbox' and method 'onViewClicked'");
        target.sms_checkbox = Utils.castView(view, ResourceIds.Id.sms_checkbox, "field 'sms_checkbox'", CheckBox.class);
        view4557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two agreement links and the back button get only a click listener, no activity
        // field.
        view = Utils.findRequiredView(source, ResourceIds.Id.sms_protocal, "method 'onViewClicked'");
        view4558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.Id.sms_protocal2, "method 'onViewClicked'");
        view4559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.Id.back_black, "method 'onViewClicked'");
        view3921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied and the field nulled first, so a second unbind hits the check above
        // and throws.
        SmsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.verification_code = null;
        target.code_view = null;
        target.sms_tisp_tv = null;
        target.sms_checkbox = null;

        // Removing each listener drops the anonymous listener's hold on the activity.
        view4739.setOnClickListener(null);
        view4739 = null;
        view4557.setOnClickListener(null);
        view4557 = null;
        view4558.setOnClickListener(null);
        view4558 = null;
        view4559.setOnClickListener(null);
        view4559 = null;
        view3921.setOnClickListener(null);
        view3921 = null;
    }
}
