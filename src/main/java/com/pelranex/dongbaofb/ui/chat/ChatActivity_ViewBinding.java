/*
 * Binds ChatActivity's four view fields to views found by id in a source view, and clears them
 * again on unbind. The constructor fills mMsg, mInputMode, mAddOther and mSend with required,
 * type-checked lookups, and unbind sets all four back to null.
 */
package com.pelranex.dongbaofb.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.mMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsg'", EditText.class);
    target.mInputMode = Utils.findRequiredViewAsType(source, R.id.input_mode, "field 'mInputMode'", Button.class);
    target.mAddOther = Utils.findRequiredViewAsType(source, R.id.add_other, "field 'mAddOther'", Button.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.send, "field 'mSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsg = null;
    target.mInputMode = null;
    target.mAddOther = null;
    target.mSend = null;
  }
}
