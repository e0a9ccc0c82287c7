/*
 * Declares the views and model variable of the order statistic layout, plus the static entry
 * points that create a binding for it. Each inflate or bind overload without a component fills in
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload
 * inflates or binds the fragment_oderstatistic layout through ViewDataBinding and casts the
 * result. Concrete subclasses locate the views, pass them in through the constructor and implement
 * the model setter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.usercenter.ResourceIds;

import com.mm.usercenter.cyvirel.vm.OderStatisticModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public abstract class OrderStatisticBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView noDataImage;
    @NonNull
    public final TextView noDataText;
    @NonNull
    public final RelativeLayout orderEmptyLayout;
    @NonNull
    public final RecyclerView pbRecyclerView;
    @NonNull
    public final RecyclerView orderRecyclerView;
    @NonNull
    public final SmartRefreshLayout orderSmartRefresh;
    @NonNull
    public final TextView statisticEmptyText;
    @NonNull
    public final LinearLayout orderTopLayout;
    @NonNull
    public final RelativeLayout playBackLayout;
    @NonNull
    public final TextView playBackText;
    @NonNull
    public final View playBackLine;
    @NonNull
    public final ClassicsFooter classicsFooter;
    @NonNull
    public final RelativeLayout statisticTopLayout;
    @NonNull
    public final RelativeLayout zhiBoLayout;
    @NonNull
    public final View zhiBoLine;
    @NonNull
    public final TextView zhiBoText;
    // variables
    @Bindable
    public OderStatisticModel orderStatisticModel;

    /**
     * The view parameters come in a fixed positional order that subclasses must match. Several are
     * renamed when stored: noImageView becomes noDataImage and topLayout becomes
     * statisticTopLayout.
     */
    public OrderStatisticBinding(Object bindingComponent, View root, int localFieldCount
        ,ClassicsFooter classicsFooter
        ,ImageView noImageView
        ,TextView noText
        ,RelativeLayout orderEmptyLayout
        ,RecyclerView pbRecyclerView
        ,RecyclerView orderRecyclerView
        ,SmartRefreshLayout orderSmartRefresh
        ,TextView statisticEmptyText
        ,LinearLayout orderTopLayout
        ,RelativeLayout playBackLayout
        ,TextView playBackText
        ,View playBackLine
        ,RelativeLayout topLayout
        ,RelativeLayout zhiBoLayout
        ,View zhiBoLine
        ,TextView zhiBoText
    ) {
        // localFieldCount is the number of observable fields the base class tracks;
        // OrderStatisticBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.classicsFooter=classicsFooter;
        this.noDataImage = noImageView;
        this.noDataText = noText;
        this.orderEmptyLayout = orderEmptyLayout;
        this.pbRecyclerView = pbRecyclerView;
        this.orderRecyclerView = orderRecyclerView;
        this.orderSmartRefresh = orderSmartRefresh;
        this.statisticEmptyText = statisticEmptyText;
        this.orderTopLayout = orderTopLayout;
        this.playBackLayout = playBackLayout;
        this.playBackText = playBackText;
        this.playBackLine = playBackLine;
        this.statisticTopLayout = topLayout;
        this.zhiBoLayout = zhiBoLayout;
        this.zhiBoLine = zhiBoLine;
        this.zhiBoText = zhiBoText;

    }
    /**
     * OrderStatisticBindingImpl stores the value in orderStatisticModel, which
     * getOrderStatisticModel returns.
     */
    public abstract void setOrderStatisticModel(@Nullable OderStatisticModel orderStatisticModel);


    @Nullable
    public OderStatisticModel getOrderStatisticModel() {
        return orderStatisticModel;
    }
    @NonNull
    public static OrderStatisticBinding inflate (@NonNull LayoutInflater inflater) {
        // With two arguments this resolves to the deprecated (LayoutInflater, Object) overload,
        // which inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderStatisticBinding bind(@NonNull View view) {
        // The default component is null unless one has been set on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderStatisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OrderStatisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding created for it; the cast assumes that binding is an
        // OrderStatisticBinding.
        return (OrderStatisticBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.Layout.fragment_oderstatistic, root, attachToRoot, component);
    }

    @Deprecated
    public static OrderStatisticBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of the same layout instead of inflating a new one.
        return (OrderStatisticBinding)ViewDataBinding.bind(component, view, ResourceIds.Layout.fragment_oderstatistic);
    }


    @Deprecated
    @NonNull
    public static OrderStatisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached view, so adding
        // binding.getRoot() to a hierarchy is left to the caller.
        return (OrderStatisticBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.Layout.fragment_oderstatistic, null, false, component);
    }

}
