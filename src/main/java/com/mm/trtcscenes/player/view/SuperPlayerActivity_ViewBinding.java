package com.mm.trtcscenes.player.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.b.i_2;
import c.b.v0;

import app.generated.res.R;

public class SuperPlayerActivity_ViewBinding implements Unbinder {
  public SuperPlayerActivity target;

  @v0
  public SuperPlayerActivity_ViewBinding(SuperPlayerActivity target) {
    // The window's decor view is the root searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @v0
  public SuperPlayerActivity_ViewBinding(SuperPlayerActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type.
    target.tv_topbar_title = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tv_topbar_title'", TextView.class);
    target.superplayer_rl_player = Utils.findRequiredViewAsType(source, R.id.superplayer_rl_player, "field 'superplayer_rl_player'", RelativeLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    SuperPlayerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_topbar_title = null;
    target.superplayer_rl_player = null;
  }
}
