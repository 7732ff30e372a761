/*
 * Shows one venue's detail screen. It takes the venue passed in the launching intent, fetches its
 * details from the server, and fills in the text fields, the star rating, an image carousel and an
 * inline list of comments. Liking the venue and posting a comment each send their own request
 * through the shared netOption; when either succeeds, loadNetData runs again so the counts and the
 * comment list refresh. The map and all-comments entries open other screens, using values from the
 * loaded details or from the passed venue.
 */
package com.pelranex.dongbaofb.ui.stadium.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.ImagePagerAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.NewStadiumListBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.webmix.activity.AllCommentsActivity;
import com.pelranex.dongbaofb.ui.widget.CircleFlowIndicator;
import com.pelranex.dongbaofb.ui.widget.ViewFlow;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SpaceInfoActivity extends BaseViewActivity {


    private LinearLayout commentContainer;
    private ViewFlow viewFlow;
    private CircleFlowIndicator flowIndicator;
    private FrameLayout likeLayout;
    private TextView nameText, categoryText, shopTimeText, phoneText, addressText, distanceText, mapText, likeText, commentText;
    private EditText commentInput;
    private ImageView star1, star2, star3, star4, star5;
    /**
     * Venue received under the "inf" intent extra. Its id goes into every request this screen
     * makes, and its distance is shown because the details response does not supply one.
     */
    private NewStadiumListBean stadium;
    private UserSession userManager;
    private InputMethodManager imm;
    /**
     * Stays null until the first details load succeeds. After that it holds the latest response,
     * and the map click handler reads it.
     */
    private InfoBean info;
    private int index = 0;
    /**
     * Set by OntjClick just before submitComment runs, and read there as the "content" parameter,
     * so it always holds the text from the most recent submit tap.
     */
    private String commentContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_space_info;
    }

    @Override
    protected void beforeInitView() {
        // Kept so OntjClick can hide the soft keyboard before it checks login or input.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        userManager = UserSession.INSTANCE;
        stadium = (NewStadiumListBean) getIntent().getSerializableExtra("inf");
    }

    @Override
    protected void initView() {
        setTitle("场地");
        viewFlow = findViewById(R.id.viewflow);
        flowIndicator = findViewById(R.id.viewflowindic);
        likeLayout = findViewById(R.id.dianzan);
        // A tap on this layout sends the like request. On success that request reloads the whole
        // page, which is how the displayed like count picks up the change.
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPageData();
            }
        });
        nameText = findViewById(R.id.name);
        commentInput = findViewById(R.id.fbzb);
        categoryText = findViewById(R.id.fwxm);
        shopTimeText = findViewById(R.id.fwsj);
        phoneText = findViewById(R.id.lxdh);
        addressText = findViewById(R.id.xxdd);
        distanceText = findViewById(R.id.jldq);
        mapText = findViewById(R.id.dtdh);
        mapText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map button does nothing until the details have loaded, because the
                // coordinates come from info rather than from the passed venue.
                if (info == null) {
                    return;
                }
                startActivity(new Intent(SpaceInfoActivity.this, MapBaiduActivity.class).putExtra("lat", info.lat).putExtra("lng", info.lng));
            }
        });
        likeText = findViewById(R.id.dz);
        commentText = (findViewById(R.id.comment));
        commentText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the full comment list with is_fight_comments set to false and the venue id
                // as comment_id, so the list is read as venue comments.
                startActivity(new Intent(SpaceInfoActivity.this, AllCommentsActivity.class).putExtra("is_fight_comments", false).putExtra("comment_id", stadium.getId()));
            }
        });
        commentContainer = findViewById(R.id.linear_comment);
        star1 = (ImageView) findViewById(R.id.ydcd_item_star1);
        star2 = (ImageView) findViewById(R.id.ydcd_item_star2);
        star3 = (ImageView) findViewById(R.id.ydcd_item_star3);
        star4 = (ImageView) findViewById(R.id.ydcd_item_star4);
        star5 = (ImageView) findViewById(R.id.ydcd_item_star5);
        index = 0;
    }

    /**
     * Takes a View so it can act as a click handler. It hides the keyboard, sends a signed-out
     * user to login while keeping the typed text, refuses empty input with a message, and
     * otherwise posts the comment.
     */
    public void OntjClick(View view) {
        imm.hideSoftInputFromWindow(commentInput.getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        if (userManager.getToken().equals("")) {
            startActivity(new Intent(SpaceInfoActivity.this, LoginActivity.class));
        } else {
            // Only a completely empty field is rejected. Text made only of spaces passes this
            // check and is submitted as typed.
            commentContent = commentInput.getText().toString();
            if (commentContent.equals("")) {
                showMessage("您未填写内容");
                return;
            }
            submitComment();
        }
    }

    @Override
    public void loadNetData() {
        // Callback for the details request. Success binds the response; error and no-data only
        // close the loading indicator and leave the current fields as they are.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object content) {
                bindInfo((InfoBean) content);
            }

            @Override
            public void onLoadError(String message) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }


            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            // Stores the response in info before binding the fields. The map button reads info.lat
            // and info.lng, so tapping it before the first load completes does nothing.
            public void bindInfo(InfoBean data) {
                info = data;
                categoryText.setText(info.cate_name);
                nameText.setText(info.name);
                shopTimeText.setText(info.shoptime);
                phoneText.setText(info.telphone);
                addressText.setText(info.address);
                // Distance comes from the venue passed in the intent, with a kilometre unit
                // appended, so it stays the same on every reload.
                distanceText.setText(stadium.getDistance() + "公里");
                likeText.setText(info.like_num);
                // The count in this label is taken from view_num in the details response.
                commentText.setText("网友评价（" + info.view_num + "条）");
                if (info.star != null && !info.star.equals("")) {
                    // Shows a star value of N as the first N star images set to the filled
                    // drawable. A value of 3 fills star1 to star3. Any value outside 1 to 5
                    // matches no case and leaves every star as it is.
                    switch (Integer.parseInt(info.star)) {
                        case 1:
                            star1.setImageResource(R.drawable.xx1);
                            break;
                        case 2:
                            star1.setImageResource(R.drawable.xx1);
                            star2.setImageResource(R.drawable.xx1);
                            break;
                        case 3:
                            star1.setImageResource(R.drawable.xx1);
                            star2.setImageResource(R.drawable.xx1);
                            star3.setImageResource(R.drawable.xx1);
                            break;
                        case 4:
                            star1.setImageResource(R.drawable.xx1);
                            star2.setImageResource(R.drawable.xx1);
                            star3.setImageResource(R.drawable.xx1);
                            star4.setImageResource(R.drawable.xx1);
                            break;
                        case 5:
                            star1.setImageResource(R.drawable.xx1);
                            star2.setImageResource(R.drawable.xx1);
                            star3.setImageResource(R.drawable.xx1);
                            star4.setImageResource(R.drawable.xx1);
                            star5.setImageResource(R.drawable.xx1);

                            break;
                    }
                }
                // 场地图片轮播
                if (null != info.image_bg && !info.image_bg.equals("")) {
                    ArrayList<String> list = new ArrayList<String>();
                    // Image paths arrive as one comma-separated string. Each piece is prefixed
                    // with the image base URL, so "a.jpg,b.jpg" becomes two full URLs.
                    String[] image_bg_arr = info.image_bg.split(",");
                    for (int i = 0; i < image_bg_arr.length; i++) {
                        list.add(UserSession.INSTANCE.getImageBaseUrl() + image_bg_arr[i]);
                    }
                    viewFlow.setAdapter(new ImagePagerAdapter(SpaceInfoActivity.this,
                            null, list).setInfiniteLoop(true));
                    // With a single image the indicator is hidden and the auto-flow timer is never
                    // started. The carousel needs two or more images before it rotates.
                    if (list.size() < 2) {
                        flowIndicator.setVisibility(View.GONE);
                    } else {
                        // The side buffer is set to the real number of images, while the adapter
                        // itself loops without end.
                        viewFlow.setmSideBuffer(list.size()); // 实际图片张数
                        viewFlow.setFlowIndicator(flowIndicator);
                        viewFlow.setTimeSpan(4500);// 图片切换时间
                        // The start position is a multiple of the image count. Three images give
                        // 3000, and 3000 modulo 3 is 0, so the position lands on the first image's
                        // slot.
                        viewFlow.setSelection(list.size() * 1000);// 设置初始位置
                        viewFlow.startAutoFlowTimer();
                    }
                } else {
                    flowIndicator.setVisibility(View.GONE);
                }
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                List<InfoBean> commentList = info.bbs_list;
                // The old rows are cleared first because this method runs again after every like
                // and comment. Without the clear, each reload would add another copy of the list.
                commentContainer.removeAllViews();
                for (int i = 0; i < commentList.size(); i++) {
                    View commentView = inflater.inflate(R.layout.activity_tyq_tzxq_comment, null);
                    TextView commemtRZTextView = (TextView) commentView.findViewById(R.id.commemt_rz);
                    ImageView avatorImageView = (ImageView) commentView.findViewById(R.id.commemt_avator);
                    TextView commemtnickTextView = (TextView) commentView.findViewById(R.id.commemt_nick);
                    TextView commentTextView = (TextView) commentView.findViewById(R.id.commemt_content);
                    TextView delete = (TextView) commentView.findViewById(R.id.detele);

                    // The whole comment item is stored on its row, and the author's mid is stored
                    // on the nickname view. The click handler reads that tag back to open the
                    // right user profile.
                    commentView.setTag(commentList.get(i));
                    commemtnickTextView.setTag(commentList.get(i).mid);
                    commemtnickTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TeamNavigator.openUserProfile(v.getTag().toString(), SpaceInfoActivity.this);
                        }
                    });

                    // Any field missing from a comment keeps the layout's default avatar or text
                    // instead of being set.
                    if (null != commentList.get(i).avator) {
                        showImage(avatorImageView,
                                UserSession.INSTANCE.getImageBaseUrl()
                                        + commentList.get(i).avator, true);
                    }
                    if (null != commentList.get(i).nickname) {
                        commemtnickTextView.setText(commentList.get(i).nickname);
                    }
                    if (null != commentList.get(i).content) {
                        commentTextView.setText(commentList.get(i).content);
                    }
                    commentContainer.addView(commentView);
                }

                dismissLoading();
            }
        };
        // netOption is shared by the details, like and comment requests. It is reset before each
        // request so that parameters from an earlier call are not sent again.
        resetNetOption();
        netOption.mParams.put("venue_id", stadium.getId());
        netOption.mUrl = ApiUrls.venueInfo;
        // The details response is parsed as an InfoBean wrapped in BaseData and BaseModel, which
        // is why onLoadSuccess can cast its content to InfoBean.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {
        };
        getData(callback);
    }

    private void initPageData() {
        // Callback for the like request. Only the message form of success does anything: it
        // reloads the details. Errors and object-form success are ignored silently.
        NetRequestCallbackImp fightReport = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                loadNetData();
            }

            @Override
            public void onLoadError(String message) {

            }

            @Override
            public void onLoadSuccess(Object content) {

            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mParams.put("venue_id", stadium.getId());
        netOption.mUrl = ApiUrls.venueLike;
        // The like and comment responses are parsed without an item type, since only a success
        // message is needed from them.
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(fightReport);
    }

    /**
     * Posts commentContent for the current venue. On success it clears the input and reloads the
     * page, so the new comment appears in the inline list.
     */
    private void submitComment() {
        NetRequestCallbackImp submitComment = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(String message) {
                super.onLoadSuccess(message);
                dismissLoading();
                // The input is cleared only on success, so after a failed post the user's text
                // stays in the field.
                commentInput.setText("");
                loadNetData();
            }

            @Override
            public void onLoadError(String message) {

            }

            @Override
            public void onLoadSuccess(Object content) {

            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }
        };
        resetNetOption();
        netOption.mParams.put("venue_id", stadium.getId());
        netOption.mParams.put("content", commentContent);
        netOption.mUrl = ApiUrls.venueComment;
        netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        getData(submitComment);
    }

    @Override
    protected void resetImageOption(View view) {
        super.resetImageOption(view);

        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;

    }

    /**
     * Share tap handler, bound with a View parameter like OntjClick. It passes the tapped view on
     * to showShare.
     */
    public void OnShareClick(View view) {
        //分享
        showShare(view);
    }
}
