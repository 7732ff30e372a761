/*
 * Binds SystemSetting's three annotated fields: the constructor looks up both switches and the
 * test button in the source view by ID, and unbind sets them back to null.
 */
package com.pelranex.dongbaofb.ui.system.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelranex.dongbaofb.R;

public class SystemSetting_ViewBinding implements Unbinder {
  private SystemSetting target;

  @UiThread
  public SystemSetting_ViewBinding(SystemSetting target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is absent or is not a SwitchButton.
    target.button = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'button'", SwitchButton.class);
    target.mHelpButton = Utils.findRequiredViewAsType(source, R.id.helpswitchbutton, "field 'mHelpButton'", SwitchButton.class);
    target.mTestBtn = Utils.findRequiredViewAsType(source, R.id.test_btn, "field 'mTestBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSetting target = this.target;
    // Because target was cleared by the first unbind, any later call throws instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.mHelpButton = null;
    target.mTestBtn = null;
  }
}
