/*
 * Binds the activity's six annotated view fields: the constructor looks each id up under source,
 * checks its type and assigns it to target, and unbind clears them again.
 */
package com.pelranex.dongbaofb.ui.zbhd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.view.ScheduleLineUpHalf;
import com.pelranex.dongbaofb.ui.view.ScheduleTbmd;

public class ScheduleMemberSetChangeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind, which nulls it.
   */
  private ScheduleMemberSetChangeActivity target;

  @UiThread
  public ScheduleMemberSetChangeActivity_ViewBinding(ScheduleMemberSetChangeActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at once.
    target.mLineUpHalf = Utils.findRequiredViewAsType(source, R.id.line_up_half, "field 'mLineUpHalf'", ScheduleLineUpHalf.class);
    target.mTbmd = Utils.findRequiredViewAsType(source, R.id.tbmd, "field 'mTbmd'", ScheduleTbmd.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSfdyMemberNum = Utils.findRequiredViewAsType(source, R.id.sfdy_member_num, "field 'mSfdyMemberNum'", TextView.class);
    target.mTbdyMemberNum = Utils.findRequiredViewAsType(source, R.id.tbdy_member_num, "field 'mTbdyMemberNum'", TextView.class);
    target.mCsdyMemberNum = Utils.findRequiredViewAsType(source, R.id.csdy_member_num, "field 'mCsdyMemberNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleMemberSetChangeActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineUpHalf = null;
    target.mTbmd = null;
    target.mRecyclerView = null;
    target.mSfdyMemberNum = null;
    target.mTbdyMemberNum = null;
    target.mCsdyMemberNum = null;
  }
}
