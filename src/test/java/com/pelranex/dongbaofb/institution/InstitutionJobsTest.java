package com.pelranex.dongbaofb.institution;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgListActivity;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Institutions (issue 12): each job from the program's start, through the screens the app joins. */
@RunWith(RobolectricTestRunner.class)
public class InstitutionJobsTest {
    @Rule
    public AppRun app = new AppRun();

    /** Discover tab, the institutions tile: the list of institutions. */
    private NewTyjgListActivity openList() {
        NewMainActivity main = app.start();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.i_discover);
        app.settle();
        main.findViewById(R.id.btn_tyjg).performClick();
        return app.follow(main, NewTyjgListActivity.class);
    }

    static RecyclerView laidOut(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return (RecyclerView) list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void browseInstitutions() {
        NewTyjgListActivity list = openList();
        RecyclerView rows = laidOut(list.findViewById(R.id.recyclerview));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("杭州市足球协会", text(rows.getChildAt(0), R.id.tyjg_name));
        assertEquals("浙江省杭州市", text(rows.getChildAt(0), R.id.tyjg_address_name));

        ((EditText) list.findViewById(R.id.search)).setText("宁波市篮球协会");
        list.findViewById(R.id.search_btn).performClick();
        app.settle();
        assertEquals(1, laidOut(rows).getAdapter().getItemCount());
        assertEquals("甬篮协", text(rows.getChildAt(0), R.id.tyjg_shortname));
    }
}
