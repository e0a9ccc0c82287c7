/*
 * Fills the two annotated view fields of SuperPlayerActivity from a view tree and clears them on
 * unbind.
 */
package com.mm.trtcscenes.player.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.generated.res.R;

public class SuperPlayerActivity_ViewBinding implements Unbinder {
  public SuperPlayerActivity target;

  @UiThread
  public SuperPlayerActivity_ViewBinding(SuperPlayerActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperPlayerActivity_ViewBinding(SuperPlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.tv_topbar_title = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tv_topbar_title'", TextView.class);
    target.superplayer_rl_player = Utils.findRequiredViewAsType(source, R.id.superplayer_rl_player, "field 'superplayer_rl_player'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperPlayerActivity target = this.target;
    // Unbinding a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_topbar_title = null;
    target.superplayer_rl_player = null;
  }
}
