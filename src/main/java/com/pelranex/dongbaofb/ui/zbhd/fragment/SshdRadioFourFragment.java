/*
 * Shows the comment list for one schedule and lets a logged-in user post a new comment. loadData
 * checks the session token: an empty token shows the login prompt, and any other token fetches the
 * list through loadComments, whose result showComments turns into one inflated row per comment.
 * The publish button hides the keyboard and needs a token and non-empty text before submitComment
 * posts race_id, schedule_id and content. A successful post clears the box and calls loadData
 * again. Both the prompt text and the publish button open login with request code 4, and
 * onActivityResult checks that same code.
 */
package com.pelranex.dongbaofb.ui.zbhd.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.TimeFormatter;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SshdRadioFourFragment extends BaseViewFragment {

    private LinearLayout shouldLoginLayout;
    private TextView loginText;
    private UserSession userSession;
    private LinearLayout listContainer;
    private LayoutInflater layoutInflater;
    private EditText contentInput;
    private TextView publishButton;
    private InputMethodManager inputMethodManager;
    /**
     * Set by OntjClick just before submitComment runs; submitComment sends this field, not the
     * live text of the input box.
     */
    private String content;
    private String scheduleId;
    /**
     * Only the post request sends raceId; the list request is keyed by scheduleId alone.
     */
    private String raceId;

    /**
     * The bundle keys used here must match the ones initViews reads back.
     */
    public static SshdRadioFourFragment newInstance(String scheduleId, String raceId) {
        Bundle bundle = new Bundle();
        bundle.putString("scheduleId", scheduleId);
        bundle.putString("raceId", raceId);
        SshdRadioFourFragment f = new SshdRadioFourFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initViews() {
        // Precondition: the fragment must be built through newInstance, because getArguments() is
        // null when no arguments were set.
        scheduleId = getArguments().getString("scheduleId");
        raceId = getArguments().getString("raceId");
        // Both system services come from the host activity, so this needs the fragment to be
        // attached.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        userSession = UserSession.INSTANCE;
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void initView2(View view) {
        listContainer = view.findViewById(R.id.linear_list);
        contentInput = view.findViewById(R.id.fbzb);
        shouldLoginLayout = view.findViewById(R.id.should_login_layout);
        loginText = view.findViewById(R.id.login_tv);
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 4 is the value onActivityResult tests before it hides the login
                // prompt.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 4);
            }
        });

        publishButton = view.findViewById(R.id.fb);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OntjClick();
            }
        });
    }

    public void OntjClick() {
        // The keyboard is hidden first, whether or not the user turns out to be logged in.
        inputMethodManager.hideSoftInputFromWindow(contentInput.getApplicationWindowToken(),
                inputMethodManager.HIDE_NOT_ALWAYS);
        // An empty token means "not logged in", the same test loadData uses.
        if (!userSession.getToken().equals("")) {
            content = contentInput.getText().toString();
            // Only an exactly empty string is rejected, so text made of spaces is still posted.
            if (content.equals("")) {
                showToast("您未填写内容");
                return;
            }
            submitComment();
        } else {
            // Without a token the typed text stays in the box, and the user is sent to log in
            // instead of posting.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 4);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This hides only the prompt. The list is not fetched here and stays empty until
        // loadData runs again.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            shouldLoginLayout.setVisibility(View.GONE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadData() {
        // The token alone decides between showing the login prompt and fetching the list.
        if (userSession.getToken().equals("")) {
            shouldLoginLayout.setVisibility(View.VISIBLE);
        } else {
            shouldLoginLayout.setVisibility(View.GONE);
            loadComments();
        }
    }

    public void loadComments() {
        // The Object form of onLoadSuccess casts to List<InfoBean>, which matches the
        // TypeReference set below, so the two must change together.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object object) {
                showComments(((List<InfoBean>) object));
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                SshdRadioFourFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String success) {
                super.onLoadSuccess(success);
                dismissLoading();
            }

        };
        // requestOption is shared by both requests, so it is reset before this request's
        // parameters are added.
        resetRequestParams();
        requestOption.mParams.put("schedule_id", scheduleId);
        requestOption.mUrl = ApiUrls.SCHEDULE_COMMENT_LIST;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<InfoBean>>>>() {
        };
        request(netRequestCallbackImp);
    }

    public void showComments(List<InfoBean> list) {
        // Old rows are removed first, so each load replaces the list instead of appending to it.
        // An empty list leaves the container empty.
        listContainer.removeAllViews();
        if (list.size() > 0) {
            //此处使用传统Listview展示
            for (int i = 0; i < list.size(); i++) {
                View v = layoutInflater.inflate(R.layout.activity_sshd_item_comment, null);
                ImageView img = v.findViewById(R.id.img); //头像
                TextView title = v.findViewById(R.id.title);
                TextView content = v.findViewById(R.id.content);
                TextView time = v.findViewById(R.id.time);

                //设置车队名字能够点击查看车队详情
                title.setTag(list.get(i).mid);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeamNavigator.openTeamDetail(v.getTag().toString(), getActivity());
                    }
                });

                // Each field is filled only when it is non-null; a null field keeps the layout's
                // default. The avatar URL is the session's image base URL followed by the avator
                // path.
                if (list.get(i).avator != null) {
                    loadImage(img, UserSession.INSTANCE.getImageBaseUrl() + list.get(i).avator);
                }
                if (list.get(i).nickname != null) {
                    title.setText(list.get(i).nickname);
                }
                if (list.get(i).content != null) {
                    content.setText(list.get(i).content);
                }
                if (list.get(i).ctime != null) {
                    // ctime must be numeric text, because it is parsed to an int before
                    // TimeFormatter.format gets it.
                    time.setText(TimeFormatter.format(Integer.parseInt(list.get(i).ctime)));
                }
                listContainer.addView(v);
            }
        }
        // The loading indicator is dismissed here too, including when the list was empty.
        dismissLoading();
    }

    /**
     * 发表评论
     */
    private void submitComment() {
        // The String form of onLoadSuccess forwards to the Object form, so either success path
        // shows the toast, clears the box and reloads.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object object) {
                showToast(object.toString());
                // After a successful post the box is cleared, and loadData reloads the
                // list so the new comment appears.
                contentInput.setText("");
                loadData();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                SshdRadioFourFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) {
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String success) {
                onLoadSuccess((Object) success);
            }

        };
        // The reset clears whatever the list request left in requestOption before the three post
        // fields are added.
        resetRequestParams();
        requestOption.mParams.put("race_id", raceId);
        requestOption.mParams.put("schedule_id", scheduleId);
        requestOption.mParams.put("content", content);
        requestOption.mUrl = ApiUrls.SCHEDULE_COMMENT_ADD;
        // The post reply is parsed without a typed payload; only its string or object form is
        // shown in the toast.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        request(netRequestCallbackImp);
    }

    @Override
    protected void onImageLoadStart(View target) {
        super.onImageLoadStart(target);

        // After the base hook runs, avatar loads get a circular crop, and the t1 drawable serves
        // as placeholder, error and fallback image.
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sshd_fragment_radio_four;
    }
}
