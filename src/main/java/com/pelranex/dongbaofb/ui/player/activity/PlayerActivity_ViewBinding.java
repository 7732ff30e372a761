/*
 * Assigns PlayerActivity's ten view fields from views found by id under a root view, and clears
 * them again on unbind. Each lookup requires the id to exist with the stated view type; the field
 * description names the field in any error. After unbind, PlayerActivity's null checks on
 * mDanmakuView see null.
 */
package com.pelranex.dongbaofb.ui.player.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.widget.media.IjkVideoView;
import com.pelranex.dongbaofb.ui.widget.media.PlayerController;

import master.flame.danmaku.ui.widget.DanmakuView;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private PlayerActivity target;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'mTableLayout'", TableLayout.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", RelativeLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", IjkVideoView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", LinearLayout.class);
    target.mController = Utils.findRequiredViewAsType(source, R.id.controller, "field 'mController'", PlayerController.class);
    target.mDanmakuAvator = Utils.findRequiredViewAsType(source, R.id.danmaku_avator, "field 'mDanmakuAvator'", ImageView.class);
    target.mDanmakuEt = Utils.findRequiredViewAsType(source, R.id.danmaku_et, "field 'mDanmakuEt'", EditText.class);
    target.mDanmakuSend = Utils.findRequiredViewAsType(source, R.id.danmaku_send, "field 'mDanmakuSend'", ImageView.class);
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.danmaku_view, "field 'mDanmakuView'", DanmakuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity no longer holds onto the layout's views.
    target.mTableLayout = null;
    target.mVideoLayout = null;
    target.mContentLayout = null;
    target.mVideoView = null;
    target.mHeadLayout = null;
    target.mController = null;
    target.mDanmakuAvator = null;
    target.mDanmakuEt = null;
    target.mDanmakuSend = null;
    target.mDanmakuView = null;
  }
}
