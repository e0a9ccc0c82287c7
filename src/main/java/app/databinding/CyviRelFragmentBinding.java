/*
 * Abstract binding for the fragment_cyvirel layout that holds its footer, list and refresh views
 * and one LiveBroadcastStatisticModel variable. The bind and inflate overloads without a component
 * fetch the library's default component. They pass it to the deprecated overloads, which bind or
 * inflate fragment_cyvirel and cast the result to this type. A subclass supplies setModel and so
 * decides what setting the model does; this class only keeps the field and returns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import app.usercenter.R;

import com.mm.usercenter.cyvirel.vm.LiveBroadcastStatisticModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * Binding for fragment_cyvirel. refreshLayout is the layout's root view. model is null until
 * setModel runs.
 */
public abstract class CyviRelFragmentBinding extends ViewDataBinding {
  /**
   * Only the subclass's setModel assigns this in the code shown, and getModel returns it with no
   * check.
   */
  @Bindable
  public LiveBroadcastStatisticModel model;

  @NonNull
  public final ClassicsFooter classicFooter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The views arrive already found and cast by the subclass. i goes to the base class as its count
   * of observed local fields, and the subclass passes 0.
   */
  public CyviRelFragmentBinding(Object obj, View view, int i, ClassicsFooter classicsFooter,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(obj, view, i);
    this.classicFooter = classicsFooter;
    this.recyclerView = recyclerView;
    this.refreshLayout = smartRefreshLayout;
  }

  /**
   * The view must be the root of fragment_cyvirel.
   */
  public static CyviRelFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CyviRelFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library's binding for fragment_cyvirel is this type.
    return (CyviRelFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fragment_cyvirel);
  }

  /**
   * With attachToRoot true the root is attached to viewGroup. With attachToRoot false, viewGroup only supplies layout
   * params.
   */
  @NonNull
  public static CyviRelFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CyviRelFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CyviRelFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    return (CyviRelFragmentBinding) inflateInternal(layoutInflater, R.layout.fragment_cyvirel, viewGroup, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CyviRelFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    // The root is inflated with no parent and is not attached, so no parent supplies its layout
    // params.
    return (CyviRelFragmentBinding) inflateInternal(layoutInflater, R.layout.fragment_cyvirel, null, false, component);
  }

  @Nullable
  public LiveBroadcastStatisticModel getModel() {
    return this.model;
  }

  public abstract void setModel(@Nullable LiveBroadcastStatisticModel liveBroadcastStatisticModel);
}
