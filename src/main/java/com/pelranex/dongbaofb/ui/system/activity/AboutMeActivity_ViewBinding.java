/*
 * Binds AboutMeActivity's two annotated fields: the constructor looks up each view in the source
 * by its ID, and unbind nulls the fields again.
 */
package com.pelranex.dongbaofb.ui.system.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target, View source) {
    this.target = target;

    // Throws, naming the field in the message, if the view is missing or is not of the expected
    // type.
    target.textView = Utils.findRequiredViewAsType(source, R.id.curVersionName, "field 'textView'", TextView.class);
    target.ExitDebug = Utils.findRequiredViewAsType(source, R.id.exit_debug, "field 'ExitDebug'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.ExitDebug = null;
  }
}
