/*
 * Menu screen for a race's introduction. It reads the race id from the "id" extra and forwards it
 * to whichever of three sub-screens is tapped. The click methods take a View so that they match
 * the public void name(View) shape used by android:onClick.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.content.Intent;
import android.view.View;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

public class SsjsglActivity extends BaseViewActivity {

    private String raceId;

    @Override
    protected void beforeInitView() {
        raceId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.ssjsgl));
    }


    public void OnBackClick(View view) {
        finish();
    }

    public void OnSsjsGl1Click(View view) {
        Intent intent = new Intent(this, SsjsglOneActivity.class);
        intent.putExtra("id", raceId);
        this.startActivity(intent);
    }

    public void OnSsjsGl2Click(View view) {
        Intent intent = new Intent(this, SsjsglTwoActivity.class);
        intent.putExtra("title", "赛事图片");
        intent.putExtra("id", raceId);
        this.startActivity(intent);
    }

    /**
     * The images entry and the videos entry open the same SsjsglTwoActivity. They differ by title,
     * and is_sssp is set to true only for videos.
     */
    public void OnSsjsGl3Click(View view) {
        Intent intent = new Intent(this, SsjsglTwoActivity.class);
        intent.putExtra("title", "赛事视频");
        intent.putExtra("id", raceId);
        intent.putExtra("is_sssp", true);
        this.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ssjsgl;
    }
}
