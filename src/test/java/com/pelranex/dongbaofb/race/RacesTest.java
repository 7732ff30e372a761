package com.pelranex.dongbaofb.race;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.main.fragment.NewHomeFragment;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.race.fragment.RaceListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Races: browse, view, enter, update, create, manage. */
@RunWith(RobolectricTestRunner.class)
public class RacesTest {
    @Rule public AppRun app = new AppRun();

    private static List<String> texts(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private RaceListFragment raceList(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof NewHomeFragment)
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (c instanceof RaceListFragment) return (RaceListFragment) c;
        throw new AssertionError("no race list");
    }

    @Test
    public void browseAndFilterRaces() {
        NewMainActivity main = app.start();
        RaceListFragment races = raceList(main);
        RecyclerView list = races.getView().findViewById(R.id.recycler);
        assertEquals("[动宝杯五人制足球赛, 西湖七人制联赛, 宁波城市足球赛, 浙江足球专场]", texts(list, R.id.name).toString());

        races.getView().findViewById(R.id.center).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = popup.getContentView().findViewById(R.id.recyclerview);
        assertEquals("报名中", texts(choices, R.id.text_item).get(1));
        choices.getChildAt(1).performClick();
        app.settle();
        assertEquals("报名中", ((TextView) races.getView().findViewById(R.id.center)).getText().toString());
        assertEquals("[动宝杯五人制足球赛, 浙江足球专场]", texts(list, R.id.name).toString());
    }
}
