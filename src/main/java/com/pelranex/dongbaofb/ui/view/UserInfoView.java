/*
 * Shows one user's profile header. The view inflates its layout into itself and binds its child
 * views through ButterKnife. bind(UserBean) then fills in the name, address, identity badge, level
 * progress, counters and a circular avatar. Taps on the counters, the help text and the avatar go
 * to a UserInfoActionListener along with the user last bound. setClickListener must be called
 * before any tap, because every handler calls listener without a null check; it also picks how the
 * avatar URL is built, so call it before bind. All avatar loads share one GlideImageUtils and one
 * ImageUtilsOption owned by this view.
 */
package com.pelranex.dongbaofb.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.UserBean;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.utils.GlideImageUtils;
import com.pelranex.dongbaofb.utils.ImageUtilsOption;

public class UserInfoView extends FrameLayout implements View.OnClickListener {
    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate attaches the layout to this view and returns it, so ButterKnife binds the
        // annotated fields from this view's own children; every bound field is null until this
        // line runs.
        ButterKnife.bind(this, inflate(context, R.layout.part_view_user_info, this));
        init();
        // The image loader and options are created after binding but still inside the constructor,
        // so they are always set before any caller can reach bind.
        imageLoader = new GlideImageUtils(context);
        imageOption = new ImageUtilsOption();
    }

    @BindView(R.id.civ_avatar)
    ImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.rtv_lv)
    TextView rtvLv;
    @BindView(R.id.pb_experience)
    ProgressBar pbExperience;
    @BindView(R.id.iv_vip)
    ImageView ivVIP;
    @BindView(R.id.dynamic_tv)
    TextView mDynamicTv;
    @BindView(R.id.care_tv)
    TextView mCareTv;
    @BindView(R.id.follower_tv)
    TextView mFollowerTv;

    @BindView(R.id.iv_avatar_edit)
    ImageView mAvatorEdit;
    @BindView(R.id.help)
    TextView mHelp;

    /**
     * Receives every tap callback; it is set only through setClickListener and is never
     * null-checked before use.
     */
    UserInfoActionListener listener;

    private GlideImageUtils imageLoader;
    private ImageUtilsOption imageOption;
    /**
     * Defaults to true, which appends the avatar path to ApiUrls.baseUrl and copies it into
     * UserSession; false routes the path through ApiUrls.getImageUrl and leaves the session
     * untouched.
     */
    private boolean useRawAvatarUrl = true;

    public void bind(UserBean user) {
        this.user = user;
        tvName.setText(user.getNickname());
        tvAddress.setText(user.getAddress());
        // The badge shows only when getIs_identity() returns exactly 2; any other value hides it
        // and frees its space.
        ivVIP.setVisibility(user.getIs_identity() == 2 ? VISIBLE : GONE);
        pbExperience.setMax(user.getLevel_max());
        pbExperience.setProgress(user.getLevel_have());
        // Example: level_have 40 and level_max 100 put the bar at 40 of 100, and the label shows
        // 40 in the highlight color followed by /100.
        tvExperience.setText(Html.fromHtml("经验值:<font color='#FA4A1B'>" + user.getLevel_have() + "</font>/" + user.getLevel_max()));
        rtvLv.setText("Lv " + user.getLevel_num());
        // Listeners are set again on every bind; each call replaces the previous one, so repeated
        // binds do not stack handlers.
        mDynamicTv.setOnClickListener(this);
        mFollowerTv.setOnClickListener(this);
        mCareTv.setOnClickListener(this);
        mHelp.setOnClickListener(this);
        mDynamicTv.setText("动态  " + user.getBbs_num());
        mFollowerTv.setText("粉丝  " + user.getFans_num());
        mCareTv.setText("关注  " + user.getCare_num());

        if (useRawAvatarUrl) {
            loadAvatar(civAvatar, ApiUrls.baseUrl + user.getAvator());
            // The session avatar is written only when it differs from the bean's; a null avatar in
            // the bean would fail at equals here.
            if (!user.getAvator().equals(UserSession.INSTANCE.getAvatar())) {
                UserSession.INSTANCE.setAvatar(user.getAvator());
            }
        } else {
            loadAvatar(civAvatar, ApiUrls.getImageUrl(user.getAvator()));
        }


        // This handler captures the user passed to this call, while the counter taps read the
        // field, which holds the same object after bind.
        civAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.avatarClick(civAvatar, user);
            }
        });
    }

    public void hideAvatarEdit() {
        if (mAvatorEdit != null) mAvatorEdit.setVisibility(GONE);
    }

    public void setClickListener(UserInfoActionListener listener, boolean useRawAvatarUrl) {
        this.listener = listener;
        this.useRawAvatarUrl = useRawAvatarUrl;
    }

    /**
     * Reapplies the circular default-head options before each load, so changes made to imageOption
     * through the public applyAvatarOptions path or elsewhere are reset for the avatar.
     */
    private void loadAvatar(ImageView avatorImage, String url) {
        applyAvatarOptions();
        imageLoader.bindImg(avatorImage, url, imageOption);
    }

    public void applyAvatarOptions() {
        imageOption.isCircle = true;
        imageOption.errorRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
    }

    /**
     * The null checks cover calls made after the bindings are cleared.
     */
    public void hideHelp() {
        if (mHelp != null) mHelp.setVisibility(GONE);
    }

    public void showHelp() {
        if (mHelp != null) mHelp.setVisibility(VISIBLE);
    }

    private UserBean user;

    /**
     * Dispatches by view id; any other id, including the avatar, which has its own handler, is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dynamic_tv:
                listener.dynamicClick(user);
                break;
            case R.id.care_tv:
                listener.careClick(user);
                break;
            case R.id.follower_tv:
                listener.followClick(user);
                break;
            case R.id.help:
                listener.helpClick();
                break;
            default:
                break;
        }
    }

    private void init() {

    }
}
