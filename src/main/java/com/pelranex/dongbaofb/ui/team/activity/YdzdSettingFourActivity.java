/*
 * Creates a team event from a form of name, time, address and notes. The event id arrives as the
 * "id" intent extra in beforeInitView. loadNetData uses that id to fetch the event info and
 * prefill the fields from the first entry of new_events. OnSaveClick trims and checks the inputs,
 * and saveEvent then posts them. The time field is filled by a date-time picker rather than typed,
 * and both the prefill and the save use the "yyyy-MM-dd HH:mm" pattern, so a loaded time can be
 * saved back unchanged. A successful save closes the screen.
 */
package com.pelranex.dongbaofb.ui.team.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.DateTimePickerDialog;
import com.pelranex.dongbaofb.utils.DateUtil;
import com.widget.time.WheelMain;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;

/**
 * 创建活动
 */
public class YdzdSettingFourActivity extends BaseViewActivity {
    /**
     * Form fields and their trimmed copies. The copies are filled by OnSaveClick and read by
     * saveEvent when it builds the request.
     */
    private EditText addressInput;
    private EditText nameInput;
    private EditText contentInput;
    private TextView timeInput;
    /**
     * Obtained in beforeInitView so every handler can hide the soft keyboard before leaving the
     * screen or opening the picker dialog.
     */
    private InputMethodManager inputMethodManager;

    private String name;
    private String startTime;
    private String address;
    private String content;
    private String eventId;

    @Override
    protected void beforeInitView() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getStringExtra returns null when the extra is absent. The same value is sent as "id"
        // when loading and as "tid" when saving.
        eventId=getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ydzd_setting_four;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.tjhd), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                inputMethodManager.hideSoftInputFromWindow(nameInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }
        });
        addressInput = (EditText) findViewById(R.id.ydzd_add_address);
        nameInput = (EditText) findViewById(R.id.ydzd_add_name);
        contentInput = (EditText) findViewById(R.id.ydzd_add_content);
        timeInput = (TextView) findViewById(R.id.ydzd_add_time);
        timeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(timeInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The current text of timeInput is passed as the picker's starting value, so a
                // prefilled or earlier chosen time opens preselected. On confirm, the wheel's time
                // text replaces the field.
                DateTimePickerDialog.showDateTimePickerDialog(YdzdSettingFourActivity.this, timeInput.getText().toString(), true, new DateTimePickerDialog.DateWidget() {
                    @Override
                    public void OnClickDateListener(DialogInterface dialog, int which, WheelMain wheelMain) {
                        timeInput.setText(wheelMain.getTime());
                    }
                });
            }
        });
    }

    @Override
    public void loadNetData() {
        NetRequestCallbackImp<InfoBean> callback = new NetRequestCallbackImp<InfoBean>() {

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(InfoBean data) {
                fillData(data);
            }

            @Override
            public void onLoadSuccess(String str) {
                super.onLoadSuccess(str);
            }

            public void fillData(InfoBean info) {
                // Only the first element of new_events is read. A null or empty list leaves the
                // form unchanged but still reaches dismissLoading below.
                if(!(info.new_events == null||info.new_events.size() == 0 )) {
                    nameInput.setText(info.new_events.get(0).name);
                    addressInput.setText(info.new_events.get(0).address);
                    contentInput.setText(info.new_events.get(0).content);
                    // An empty start_time is skipped, so the time field keeps what it held instead
                    // of a formatted empty value.
                    if (!TextUtils.isEmpty(info.new_events.get(0).start_time))
                        timeInput.setText(DateUtil.timeStampFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm"), DateUtil.getS2MsDateTime(info.new_events.get(0).start_time)));
                }
                // Loading is dismissed on every outcome: here after a result, and in onLoadError
                // and onLoadNoData.
                dismissLoading();
            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }
        };
        // netOption is reset first; the parameters, URL and response type are then set on it
        // before getData sends the request. saveEvent follows the same order.
        resetNetOption();
        netOption.mParams.put("id", eventId);
        netOption.mParams.put("model", "index");

        netOption.mUrl= ApiUrls.TEAM_EVENT_INFO;
        netOption.mTypeReference=new TypeReference<BaseModel<BaseData<InfoBean>>>() {
        };
        getData(callback);
    }

    /**
     * It is public and takes a View, the form Android needs for an onClick handler named in a
     * layout. The checks run in field order and stop at the first empty value. For example, a name
     * of "   " trims to "", so only the empty-name message is shown and nothing is sent.
     */
    public void OnSaveClick(View view) {
        inputMethodManager.hideSoftInputFromWindow(nameInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        name = nameInput.getText().toString().trim();
        startTime = timeInput.getText().toString().trim();
        address = addressInput.getText().toString().trim();
        content = contentInput.getText().toString().trim();
        if (name.equals("")) {
            showMessage("活动名称不能为空");
            return;
        }
        if (startTime.equals("")) {
            showMessage("活动时间不能为空");
            return;
        }
        if (address.equals("")) {
            showMessage("活动地点不能为空");
            return;
        }

        if (content.equals("")) {
            showMessage("注意事项不能为空");
            return;
        }
        // This call is reached only when all four trimmed values are non-empty, which saveEvent
        // relies on when it reads the fields.
        saveEvent();

    }

    /**
     * Sends the checked fields. The screen closes only in onLoadSuccess(String), while the Object
     * overload does nothing. Errors or a no-data result just dismiss loading, so the user can edit
     * the form and retry.
     */
    private void saveEvent(){

        NetRequestCallbackImp<Object> callback = new NetRequestCallbackImp<Object>() {

            @Override
            public void addDisposable(Disposable disposable) {
                addViewDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(String data) {
                super.onLoadSuccess(data);
                dismissLoading();
                finish();
            }

            @Override
            public void onLoadSuccess(Object data) {

            }

            @Override
            public void onLoadError(String errorMsg) {
                dismissLoading();
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }
        };
        resetNetOption();

        netOption.mParams.put("tid", eventId);
        netOption.mParams.put("name", name);
        netOption.mParams.put("address", address);
        // The text shown in timeInput is parsed with this pattern, so the picker's output has to
        // match "yyyy-MM-dd HH:mm" for the conversion to a timestamp.
        netOption.mParams.put("start_time", DateUtil.toTimeStamp(startTime,"yyyy-MM-dd HH:mm"));
        netOption.mParams.put("content", content);

        netOption.mUrl= ApiUrls.ADD_TEAM_EVENT;
        netOption.mTypeReference=new TypeReference<BaseModel<BaseData>>() {
        };
        getData(callback);
    }

}
