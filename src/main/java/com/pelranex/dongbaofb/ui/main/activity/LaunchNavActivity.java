/*
 * Shows four guide pages in a ViewPager; tapping the last page opens NewMainActivity and closes
 * this screen. The pages are inflated once into pageViews, and the adapter adds and removes those
 * same View objects as the pager scrolls.
 */
package com.pelranex.dongbaofb.ui.main.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

import java.util.ArrayList;
import java.util.List;

public class LaunchNavActivity extends BaseViewActivity {
    /**
     * Filled by LaunchNavActivity_ViewBinding. It must be bound before initView runs, or
     * setAdapter has no pager to work on.
     */
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<View> pageViews;
    @Override
    protected void initView() {
        initPageData();
    }

    private void initPageData() {

        LayoutInflater inflater = getLayoutInflater();
        pageViews = new ArrayList<>();
        // Each page is inflated with a null parent, so its root layout parameters come from the
        // ViewPager rather than from the layout file.
        pageViews.add(inflater.inflate(R.layout.launch_nav1, null));
        pageViews.add(inflater.inflate(R.layout.launch_nav2, null));
        pageViews.add(inflater.inflate(R.layout.launch_nav3, null));
        pageViews.add(inflater.inflate(R.layout.launch_nav4, null));
        // 点击最后一页进入主页
        pageViews.get(pageViews.size() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LaunchNavActivity.this, NewMainActivity.class));
                finish();
            }
        });


        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page View itself is the key returned to the pager, and isViewFromObject
                // matches it by identity. destroyItem removes the same view, so pages are reused
                // rather than re-created.
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }


        };
        mViewPager.setAdapter(pagerAdapter);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_nav;
    }


}
