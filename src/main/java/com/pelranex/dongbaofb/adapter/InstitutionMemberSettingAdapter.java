/*
 * Lists institution members for editing. Each row shows avatar, name, address and position, plus a
 * ban switch, two radio buttons for the member type and a delete icon. convert first writes the
 * item's state into these controls, then attaches listeners that report user changes through the
 * two interfaces declared here. Delete taps go through the item-child click listener. Every
 * callback receives this adapter and the item's data index. Both listeners are read at bind time,
 * so they must be set before rows are bound to reach those rows.
 */
package com.pelranex.dongbaofb.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.TyjgMemberPersonBean;
import com.pelranex.dongbaofb.common.UserSession;

public class InstitutionMemberSettingAdapter extends MyBaseAdapter<TyjgMemberPersonBean, BaseViewHolder> {

    /**
     * This listener receives member-type changes. While it is null, binding attaches no radio
     * group listener.
     */
    private onRadioGroupChangeListener mRadioGroupChangeListener;
    /**
     * This listener receives ban-switch changes. While it is null, binding attaches no switch
     * listener.
     */
    private onSwitchButtonChangeListener mSwitchButtonChangeListener;

    public InstitutionMemberSettingAdapter(Context context) {
        super(context, R.layout.activity_ydjg_member_item1);

    }

    public void setmRadioGroupChangeListener(onRadioGroupChangeListener mRadioGroupChangeListener) {
        this.mRadioGroupChangeListener = mRadioGroupChangeListener;
    }

    public void setmSwitchButtonChangeListener(onSwitchButtonChangeListener mSwitchButtonChangeListener) {
        this.mSwitchButtonChangeListener = mSwitchButtonChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TyjgMemberPersonBean item) {
        super.convert(helper, item);
        MyViewHolder holder = new MyViewHolder(helper.itemView);
        setImageUtilsOption();
        bindImg(holder.mAvator, UserSession.INSTANCE.getImageBaseUrl() + item.getAvator());
        holder.mName.setText(item.getRealname());
        holder.mAddress.setText(item.getAddress());
        holder.mPosition.setText(item.getPosition());
        // An is_ban of 0 turns the switch off, and any other value turns it on. setCheckedNoEvent
        // changes the state without calling the switch's change listener, which on a recycled row
        // may still be the previous item's.
        if (item.getIs_ban() == 0) {
            holder.mBan.setCheckedNoEvent(false);
        } else {
            holder.mBan.setCheckedNoEvent(true);
        }
        // A type of "0" checks mHy, and anything else checks mCy. Because both buttons share one
        // RadioGroup, checking one unchecks the other.
        if (item.getType().equals("0")) {
            // On a recycled row, the group's listener from the previous bind is still attached at
            // this point. That is why the listener below ignores checks whose button is not
            // pressed.
            holder.mHy.setChecked(true);
        } else {
            holder.mCy.setChecked(true);
        }
        // The index is computed when the tap happens, as the layout position minus the header
        // count. For example, one header and layout position 4 give data index 3.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(InstitutionMemberSettingAdapter.this, v, helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        // The listener is attached only when one is set at bind time. The inner null check guards
        // the call in case the field is cleared through the setter afterwards.
        if (mSwitchButtonChangeListener != null) {
            holder.mBan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mSwitchButtonChangeListener != null) {
                            mSwitchButtonChangeListener.onSwitchButtonCheckedChangeed(buttonView, isChecked, InstitutionMemberSettingAdapter.this, helper.getLayoutPosition() - getHeaderLayoutCount());

                    }
                }
            });
        }
        if (mRadioGroupChangeListener != null) {
            holder.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    if (mRadioGroupChangeListener != null) {
                        // only react to changes made by the user's touch, not by setChecked during binding
                        if(!helper.itemView.findViewById(checkedId).isPressed()){
                            return ;
                        }
                        // checkedId is the id of the newly checked button, R.id.hy or R.id.cy, so
                        // the receiver can map it back to a member type.
                        mRadioGroupChangeListener.onRadioGroupCheckedChangeed(group, checkedId, InstitutionMemberSettingAdapter.this, helper.getLayoutPosition() - getHeaderLayoutCount());
                    }
                }
            });
        }
    }

    @Override
    public void setImageUtilsOption() {
        super.setImageUtilsOption();
        mImageUtilsOption.isCircle = true;
        mImageUtilsOption.errorRes = R.drawable.ic_head_normal;
        mImageUtilsOption.placeholderRes = R.drawable.ic_head_normal;
        mImageUtilsOption.fallbackRes = R.drawable.ic_head_normal;
    }

    private class MyViewHolder extends BaseViewHolder {
        private ImageView mAvator;
        private TextView mName;
        private TextView mAddress;
        private TextView mPosition;
        private ImageView mDelete;
        private SwitchButton mBan;
        private RadioButton mCy;
        private RadioButton mHy;
        private RadioGroup mRadioGroup;

        public MyViewHolder(View view) {
            super(view);
            mAvator = (ImageView) view.findViewById(R.id.avator);
            mName = (TextView) view.findViewById(R.id.nick);
            mAddress = (TextView) view.findViewById(R.id.area);
            mPosition = (TextView) view.findViewById(R.id.old);
            mDelete = (ImageView) view.findViewById(R.id.delete);
            mBan = (SwitchButton) view.findViewById(R.id.ban);
            mCy = (RadioButton) view.findViewById(R.id.cy);
            mHy = (RadioButton) view.findViewById(R.id.hy);
            mRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        }
    }

    /**
     * Receives user-made member-type changes, with the radio group, the id of the checked button,
     * this adapter and the item's data index.
     */
    public interface onRadioGroupChangeListener {
        void onRadioGroupCheckedChangeed(RadioGroup group, @IdRes int checkedId, BaseQuickAdapter adapter, int position);
    }

    /**
     * Receives ban-switch changes, with the switch, its new checked state, this adapter and the
     * item's data index.
     */
    public interface onSwitchButtonChangeListener {
        void onSwitchButtonCheckedChangeed(CompoundButton buttonView, boolean isChecked, BaseQuickAdapter adapter, int position);
    }

}
