/*
 * Full-screen pager of images whose URLs arrive as a string-array extra, one ImageDetailFragment
 * per page, with a text indicator built from viewpager_indicator using the 1-based position and
 * the page count. initView reads the start index and the URLs, builds the adapter and sets the
 * indicator for page 1. It then registers a page-change listener that rewrites the indicator. Only
 * after that does it jump to the start index, so that jump goes through onPageSelected.
 */
package com.pelranex.dongbaofb.ui.webmix.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.widget.HackyViewPager;
import com.pelranex.dongbaofb.ui.widget.ImageDetailFragment;

public class ImagePagerActivity extends BaseViewActivity {
    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    private HackyViewPager viewPager;
    private int currentIndex;
    private TextView indicator;

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        if (savedInstanceState != null) { //Activity因意外销毁,系统自动重建Activity时
            // Reads the index saved under STATE_POSITION when the activity is recreated with a
            // saved state.
            currentIndex = savedInstanceState.getInt(STATE_POSITION);  //重建前已浏览的图片索引
        }
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the intent carries no index.
        currentIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);  //获得点击图片的索引,初始化viewpager从第几个图片

        String[] currentUrls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);  //获得图片集合


        viewPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter2 mAdapter = new ImagePagerAdapter2(getSupportFragmentManager(), currentUrls);
        viewPager.setAdapter(mAdapter);

        indicator = (TextView) this.findViewById(R.id.indicator);
        // Starts at position 1 because the pager shows item 0 until setCurrentItem runs.
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        indicator.setText(text);
        // 更新页码指示
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // arg0 is 0-based, so 1 is added; for example, the third of five images shows 3
                // and 5.
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, viewPager.getAdapter().getCount());
                indicator.setText(text);
            }
        });
        // Called after the listener is registered, so a start index other than 0 fires
        // onPageSelected and corrects the indicator.
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_detail_pager;
    }

    private class ImagePagerAdapter2 extends FragmentStatePagerAdapter {
        public ImagePagerAdapter2(FragmentManager fm, String[] images) {
            super(fm);
            imageUrls = images;
        }

        public String[] imageUrls;

        @Override
        public int getCount() {
            // A missing URL array gives zero pages instead of throwing.
            return imageUrls == null ? 0 : imageUrls.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each raw entry goes through ApiUrls.getImageUrl before its fragment is created;
            // fragments are created per position as the pager needs them.
            String url = ApiUrls.getImageUrl(imageUrls
                    [position]);
            return ImageDetailFragment.newInstance(url);
        }
    }
}
