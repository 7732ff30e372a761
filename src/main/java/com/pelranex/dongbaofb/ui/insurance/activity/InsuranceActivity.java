/*
 * Lets the user pick a start date for the insurance product chosen on the previous screen, and
 * shows an end date three days after it. The InsuranceBean arrives as the "data" extra in
 * beforeInitView. initView binds the views and makes only the start date, back and next views
 * clickable. Tapping the start date opens the shared DateTimePickerDialog with this activity as
 * its listener, so the chosen date comes back through onDateSet. The next step passes the same
 * bean, under the same key, to InsuranceApplicantListActivity.
 */
package com.pelranex.dongbaofb.ui.insurance.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.InsuranceBean;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.utils.DateTimePickerDialog;

public class InsuranceActivity extends BaseViewActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    /**
     * Read from the launching intent and only passed on to the next screen.
     */
    private InsuranceBean insuranceBean;
    private TextView bxfaTv, bzfwTv, costTv, bxqxTv, startTimeView, endTimeView, insuranceContentView, cbdwTv, tbxzTv;
    private TextView previousStepView, nextStepView;
    private LinearLayout tbxzLayout;

    @Override
    protected void beforeInitView() {
        insuranceBean = (InsuranceBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        setTitle("投保时间选择");
        bxfaTv = (TextView) findViewById(R.id.bxfa_tv);
        bzfwTv = (TextView) findViewById(R.id.bzfw_tv);
        costTv = (TextView) findViewById(R.id.cost_tv);
        bxqxTv = (TextView) findViewById(R.id.bxqx_tv);
        startTimeView = (TextView) findViewById(R.id.start_time);
        // Only the start date is clickable, because the end date is always derived from it in
        // onDateSet.
        startTimeView.setOnClickListener(this);
        endTimeView = (TextView) findViewById(R.id.end_time);
        insuranceContentView = (TextView) findViewById(R.id.insurance_content);
        cbdwTv = (TextView) findViewById(R.id.cbdw_tv);
        tbxzTv = (TextView) findViewById(R.id.tbxz_tv);
        previousStepView = (TextView) findViewById(R.id.previous_step);
        previousStepView.setOnClickListener(this);
        nextStepView = (TextView) findViewById(R.id.next_step);
        nextStepView.setOnClickListener(this);
        tbxzLayout = (LinearLayout) findViewById(R.id.tbxz_layout);
        tbxzLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                // The dialog is a shared instance, so the listener must be set before showing it
                // or the result goes to whichever listener was set last.
                DateTimePickerDialog.getInstance().setOnDateSetListener(this);
                DateTimePickerDialog.getInstance().showDatePickerDialog(this);
                break;
            case R.id.previous_step:
                finish();
                break;
            case R.id.next_step:
                Intent intent1 = new Intent(this, InsuranceApplicantListActivity.class);
                Bundle bundle1 = new Bundle();
                // The key "data" matches what InsuranceApplicantListActivity reads in its
                // beforeInitView.
                bundle1.putSerializable("data", insuranceBean);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
                default:
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int mon, int day) {
        // DatePicker months are zero-based, so one is added for display: index 0 is shown as 1.
        startTimeView.setText(String.format(getString(R.string.insurance_start_time), year+"-"+(mon + 1)+"-"+day));
        Calendar end = Calendar.getInstance();
        // Only the date fields are set here; the time of day stays at "now", and only date fields
        // are read back.
        end.set(year, mon, day);
        // Calendar.add rolls over month and year boundaries: day 30 of a 30-day month plus 3
        // becomes day 3 of the next month, with the month index advanced.
        end.add(Calendar.DAY_OF_MONTH, 3);
        endTimeView.setText(String.format(getString(R.string.insurance_end_time), end.get(Calendar.YEAR)+"-"+(end.get(Calendar.MONTH) + 1)+"-"+end.get(Calendar.DAY_OF_MONTH)));
    }
}
