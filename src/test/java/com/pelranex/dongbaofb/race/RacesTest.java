package com.pelranex.dongbaofb.race;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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

    private RaceInfoActivity openRace(int row) {
        NewMainActivity main = app.start();
        RecyclerView list = raceList(main).getView().findViewById(R.id.recycler);
        texts(list, R.id.name);
        list.getChildAt(row).performClick();
        return app.follow(main, RaceInfoActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void viewARaceAndShareIt() {
        RaceInfoActivity race = openRace(0);
        assertEquals("动宝杯五人制足球赛", text(race, R.id.name));
        assertEquals("浙江省杭州市西湖区", text(race, R.id.address));
        assertEquals("报名开始", text(race, R.id.ggc));
        ViewPager pages = race.findViewById(R.id.viewpager);
        pages.setCurrentItem(1);
        app.settle();
        assertEquals("比赛采用五人制，每队报名12人。", text(race, R.id.content_qw));
        pages.setCurrentItem(2);
        app.settle();
        RecyclerView matches = race.findViewById(R.id.re_list);
        assertEquals("[3 - 1]", texts(matches, R.id.race_score_tv).toString());
        pages.setCurrentItem(3);
        app.settle();
        RecyclerView table = race.findViewById(R.id.group);
        assertEquals("[A组]", texts(table, R.id.jfb_group_name).toString());

        race.findViewById(R.id.share).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) ((ViewGroup) share.getContentView()).getChildAt(0)).getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) race.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://wap.sportsapp.example/index.php/Home/Index/race_all/race_id/1000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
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
