/*
 * Lists pending friend applications and lets the user agree to or refuse each one after a confirm
 * dialog. Every request goes through loadNetData, which picks the URL and parameters from the
 * shared requestType and applyId fields: 0 fetches the list, 1 agrees and 2 refuses. A row button
 * stores its application id in applyId and opens the dialog. Confirming sets requestType and calls
 * loadNetData, and a successful agree or refuse sets requestType back to 0 and loads the list
 * again. Leaving by the title's back action or the back key finishes with result code 2.
 */
package com.pelranex.dongbaofb.ui.friend.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.FriendsApplyBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FriendsApplyActivity extends BaseViewActivity {

    /**
     * 申请列表布局
     */
    private LinearLayout applyLayout;

    //请求类型 0获取申请  1同意 2拒绝
    private int requestType = 0;

    /**
     * Id of the application last picked from a row, taken from the clicked button's tag and sent
     * as "id" by request types 1 and 2. It stays empty until a button is clicked.
     */
    private String applyId = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_member_entry_apply;
    }

    @Override
    protected void initView() {
        setTitle("好友请求", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(2);
                finish();
            }
        });
        applyLayout = (LinearLayout) findViewById(R.id.linear_apply_ydzd);
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object t) {
                // The list request's result arrives here and is cast to the list type set in the
                // case 0 TypeReference.
                fillApplyList((List<FriendsApplyBean>) t);
            }

            @Override
            public void onLoadSuccess(String message){
                super.onLoadSuccess(message);
                // Only an agree or refuse lands in this branch. Resetting to 0 before the
                // recursive call makes that call fetch the list: for example, agreeing to id 7
                // sends id=7 to AGREE_FRIEND_APPLY, then reloads FRIEND_APPLY_LIST.
                if(requestType != 0){
                    requestType = 0;
                    loadNetData();
                }
                dismissLoading();
            }

            public void fillApplyList(List<FriendsApplyBean> applyBeanList) {
                // Old rows are removed first, so a reload after an agree or refuse replaces the
                // list instead of appending to it.
                applyLayout.removeAllViews();
                if (applyBeanList.size() > 0) {


                    for (int index = 0; index < applyBeanList.size(); index++) {
                        View convertView = getLayoutInflater().inflate(R.layout.activity_friends_apply_item, null);
                        ImageView applyHead = (ImageView) convertView.findViewById(R.id.apply_head);
                        TextView applyNick = (TextView) convertView.findViewById(R.id.apply_nick);
                        TextView applyNot_agree = (TextView) convertView.findViewById(R.id.apply_not_agree);
                        TextView applyAgree =(TextView) convertView.findViewById(R.id.apply_agree);
                        // A null nickname leaves the row's text as inflated.
                        if (applyBeanList.get(index).getM_nickname() != null) {
                            applyNick.setText(applyBeanList.get(index).getM_nickname());
                        }
                        // Each button carries its row's id as a tag, which the click listener
                        // reads back into applyId.
                        applyAgree.setTag(applyBeanList.get(index).getId());
                        applyAgree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                applyId = view.getTag().toString();
                                showConfirmDialog("确定同意该申请？",1);
                            }
                        });

                        applyNot_agree.setTag(applyBeanList.get(index).getId());
                        applyNot_agree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                applyId = view.getTag().toString();
                                showConfirmDialog("确定拒绝该申请？",2);
                            }
                        });

                        // The avatar address is the session's image base URL followed by the
                        // bean's avatar path.
                        showImage(applyHead, UserSession.INSTANCE.getImageBaseUrl() + applyBeanList.get(index).getM_avator(),true);
                        applyLayout.addView(convertView);
                    }

                } else {
                    applyLayout.removeAllViews();
                }
                dismissLoading();
            }

            @Override
            public void onLoadError(String message) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                // An empty response clears any rows shown earlier.
                applyLayout.removeAllViews();
                dismissLoading();
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }


        };
        // netOption is the shared request holder; it is reset here and then filled for the current
        // requestType.
        resetNetOption();
        switch (requestType) {
            case 0:
                netOption.mUrl = ApiUrls.FRIEND_APPLY_LIST;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<FriendsApplyBean>>>>(){};
                getData(netRequestCallbackImp);
                break;
            case 1:
                // Agree and refuse both send applyId as "id" and parse the response as a BaseData
                // without a typed list.
                netOption.mParams.put("id",applyId);
                netOption.mUrl = ApiUrls.AGREE_FRIEND_APPLY;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>(){};
                getData(netRequestCallbackImp);
                break;
            case 2:
                netOption.mParams.put("id",applyId);
                netOption.mUrl = ApiUrls.REFUSE_FRIEND_APPLY;
                netOption.mTypeReference = new TypeReference<BaseModel<BaseData>>(){};
                getData(netRequestCallbackImp);
                break;
        }
    }

    /**
     * Gives avatars a circular crop and uses the default head drawable as the fallback,
     * placeholder and error image.
     */
    @Override
    protected void resetImageOption(View convertView) {
        super.resetImageOption(convertView);
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.ic_head_normal;
        imageOption.placeholderRes = R.drawable.ic_head_normal;
        imageOption.errorRes = R.drawable.ic_head_normal;
    }

    //显示二次确认弹窗
    private void showConfirmDialog(String message, final int type){
        //定义一个弹出框对象
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置右侧/确定监听事件
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            // Confirming records the chosen type (1 agree, 2 refuse) and sends the request for the
            // current applyId. Cancelling leaves requestType unchanged.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                requestType = type;
                loadNetData();
            }
        });
        //设置左侧/取消监听事件
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //设置提示内容
        builder.setMessage(message);
        //创建弹出框对象
        AlertDialog alertDialog = builder.create();
        //使弹出框显示在屏幕上
        alertDialog.show();
    }

    /**
     * Consumes the back key press and returns result code 2, the same as the title's back action.
     * Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            setResult(2);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
