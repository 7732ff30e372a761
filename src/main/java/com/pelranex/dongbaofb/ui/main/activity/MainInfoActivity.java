/*
 * Shows a creation menu whose choices open the team, race or institution editor. Each choice then
 * finishes this screen, so backing out of the editor does not return here.
 */
package com.pelranex.dongbaofb.ui.main.activity;

import android.content.Intent;
import android.view.View;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.institution.activity.NewInstitutionInfoEditActivity;
import com.pelranex.dongbaofb.ui.race.activity.NewRaceInfoEditActivity;
import com.pelranex.dongbaofb.ui.team.activity.NewTeamInfoEditActivity;

/** The bottom bar's centre menu: create a team, a race or an institution; closing it returns NewMainActivity to its last tab. */
public class MainInfoActivity extends BaseViewActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_info;
    }

    @Override
    protected void initView() {
        setTitle("创建");
    }

    /**
     * Public handlers that take the clicked View, the form android:onClick requires. The team and
     * institution editors get is_add true; the race editor gets no extra.
     */
    public void OnCjzdClick(View v) {
        startActivity(new Intent(this, NewTeamInfoEditActivity.class).putExtra("is_add", true));
        finish();
    }

    public void OnCjssClick(View v) {
        startActivity(new Intent(this, NewRaceInfoEditActivity.class));
        finish();
    }

    public void OnCjjgClick(View v) {
        startActivity(new Intent(this, NewInstitutionInfoEditActivity.class).putExtra("is_add", true));
        finish();
    }

    /**
     * Only closes; nothing is started.
     */
    public void OnBackClick(View v) {
        finish();
    }
}
