// Stand-in for AndroidPicker AddressPicker: a bottom dialog with province, city and (unless hidden) county lists; OK hands the picked ones to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker {
    private final Activity mActivity;
    private final ArrayList<Province> mProvinces;
    private int mOffset = 2;
    private boolean mHideCounty;
    private OnAddressPickListener mListener;
    private ListView mProvinceList, mCityList, mCountyList;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        mActivity = activity;
        mProvinces = provinces;
    }

    /** Rows shown above and below the selected one. */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    /** The lists never wrap round, so cycling is off whatever is asked. */
    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setHideCounty(boolean hideCounty) {
        mHideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        mListener = listener;
    }

    /**
     * Built from single-choice ListViews rather than AndroidPicker's wheels. A row click makes the
     * pick, and a province or city click refills the lists below it from their first row.
     */
    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = mActivity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(mActivity);
        TextView cancel = button("取消", density);
        TextView ok = button("确定", density);
        View gap = new View(mActivity);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);
        LinearLayout lists = new LinearLayout(mActivity);
        // setOffset only sizes this list height here: with offset 2, (2 × 2 + 1) × 48 dp gives 240
        // dp.
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((2 * mOffset + 1) * 48 * density)));
        mProvinceList = column(lists);
        mCityList = column(lists);
        mCountyList = mHideCounty ? null : column(lists);
        fill(mProvinceList, mProvinces);
        fillCities();
        mProvinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fillCities();
            }
        });
        mCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fillCounties();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Province province = mProvinces.get(mProvinceList.getCheckedItemPosition());
                City city = province.getCities().get(mCityList.getCheckedItemPosition());
                // County is null when counties are hidden or when the city has none.
                County county = mCountyList == null || city.getCounties().isEmpty() ? null : city.getCounties().get(mCountyList.getCheckedItemPosition());
                if (mListener != null) mListener.onAddressPicked(province, city, county);
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView button(String text, float density) {
        TextView button = new TextView(mActivity);
        button.setText(text);
        button.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
        return button;
    }

    private ListView column(LinearLayout parent) {
        ListView list = new ListView(mActivity);
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        parent.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    private void fill(ListView list, List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) names.add(area.getAreaName());
        list.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_activated_1, names));
        // Row 0 is checked by default, so pressing OK without any clicks gives the first entries.
        list.setItemChecked(0, !names.isEmpty());
    }

    private void fillCities() {
        fill(mCityList, mProvinces.get(mProvinceList.getCheckedItemPosition()).getCities());
        fillCounties();
    }

    private void fillCounties() {
        if (mCountyList == null) return;
        Province province = mProvinces.get(mProvinceList.getCheckedItemPosition());
        fill(mCountyList, province.getCities().get(mCityList.getCheckedItemPosition()).getCounties());
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
