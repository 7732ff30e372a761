/*
 * Walks a signed-in user through the stadium flow under Robolectric: opening the list from
 * Discover, sorting it, opening a venue, liking it, commenting on it, and following its links to
 * all comments and to the map. A second test checks that an empty comment is refused and that a
 * search with no hits empties the list. Every test reaches the list through openStadiums(). The
 * other helpers read text by id, press a view by its label, and tally rows in the AppRun rule's
 * server collections by venue.
 */
package com.pelranex.dongbaofb.stadiums;

import static com.pelranex.dongbaofb.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.main.fragment.NewDiscoverFragment;
import com.pelranex.dongbaofb.ui.race.activity.HdssSearchActivity;
import com.pelranex.dongbaofb.ui.stadium.activity.MapBaiduActivity;
import com.pelranex.dongbaofb.ui.stadium.activity.NewStadiumListActivity;
import com.pelranex.dongbaofb.ui.stadium.activity.SpaceInfoActivity;
import com.pelranex.dongbaofb.ui.webmix.activity.AllCommentsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Stadiums: the list, which loads although the location stand-in reports no fix,
 * a stadium's page with its map, likes and comments.
 */
@RunWith(RobolectricTestRunner.class)
public class StadiumsTest {
    @Rule
    public AppRun app = new AppRun();

    @Test
    public void findAStadiumSeeItOnTheMapLikeAndComment() {
        app.signIn("1");
        NewStadiumListActivity list = openStadiums();
        RecyclerView venues = list.findViewById(R.id.recyclerview);
        // Before sorting, the first row is one venue. After the dz_sort tap and a settle, a
        // different venue, showing one like, is expected at the top.
        assertEquals("西湖体育场", text(row(venues, 0), R.id.name));
        list.findViewById(R.id.dz_sort).performClick();
        app.settle();
        assertEquals("滨江体育馆", text(row(venues, 0), R.id.name));
        assertEquals("1", text(row(venues, 0), R.id.zan));

        // After sorting, row 1 holds the venue that was first before it. This is the page whose
        // like and comment counts are later looked up under venue id 1300.
        row(venues, 1).performClick();
        SpaceInfoActivity stadium = app.follow(list, SpaceInfoActivity.class);
        View page = stadium.getWindow().getDecorView();
        assertEquals("西湖体育场", text(page, R.id.name));
        assertEquals("杭州市西湖区曙光路1号", text(page, R.id.xxdd));
        assertEquals("网友评价（1条）", text(page, R.id.comment));
        assertEquals("草皮很好，灯光也亮", text(((ViewGroup) stadium.findViewById(R.id.linear_comment)).getChildAt(0), R.id.commemt_content));

        // The like is checked twice: on screen, where dz reads 1, and in the venue_likes
        // collection below. settle() lets the response reach the view before the check.
        stadium.findViewById(R.id.dianzan).performClick();
        app.settle();
        assertEquals("1", text(page, R.id.dz));
        ((EditText) stadium.findViewById(R.id.fbzb)).setText("场地不错");
        // The submit button is found by its label rather than by an id.
        tap(page, "提交");
        app.settle();
        assertEquals("网友评价（2条）", text(page, R.id.comment));
        assertEquals("场地不错", text(((ViewGroup) stadium.findViewById(R.id.linear_comment)).getChildAt(1), R.id.commemt_content));
        // Two comments are expected for venue 1300: the one the page showed on load, plus the one
        // just submitted.
        assertEquals(1, count("venue_likes", "1300"));
        assertEquals(2, count("venue_comments", "1300"));

        stadium.findViewById(R.id.comment).performClick();
        // Both follow() calls pass the stadium as the launcher. Row 1 of the all-comments list is
        // expected to be the new comment, and its author's nickname is checked.
        RecyclerView comments = app.follow(stadium, AllCommentsActivity.class).findViewById(R.id.recycler_view);
        assertEquals("动宝测试", text(row(comments, 1), R.id.commemt_nick));
        stadium.findViewById(R.id.dtdh).performClick();
        assertEquals("30.2741", app.follow(stadium, MapBaiduActivity.class).getIntent().getStringExtra("lat"));
    }

    @Test
    public void aCommentNeedsTextAndASearchWithoutMatchesShowsTheEmptyView() {
        app.signIn("1");
        NewStadiumListActivity list = openStadiums();
        row(list.findViewById(R.id.recyclerview), 0).performClick();
        SpaceInfoActivity stadium = app.follow(list, SpaceInfoActivity.class);
        tap(stadium.getWindow().getDecorView(), "提交");
        // Submitting with an empty field shows a toast and adds nothing, so the collection still
        // holds only its one starting comment.
        assertEquals("您未填写内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.server.collection("venue_comments").size());

        list.findViewById(R.id.search).performClick();
        HdssSearchActivity search = app.follow(list, HdssSearchActivity.class);
        ((EditText) search.findViewById(R.id.keyword)).setText("网球");
        search.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        // The search activity's result is handed back to the list by hand, using the result code
        // and intent the search set, before the list is checked.
        shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        app.settle();
        // With no venue matching the keyword, the adapter holds zero rows and the list's empty
        // view is shown.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.base_empty).getVisibility());
    }

    /** Discover, then its stadium tile; the user allows the location, which the stand-in reports without a fix. */
    private NewStadiumListActivity openStadiums() {
        NewMainActivity main = app.start();
        main.findViewById(R.id.i_discover).performClick();
        app.settle();
        Fragment discover = main.getSupportFragmentManager().findFragmentByTag(NewDiscoverFragment.class.getName());
        discover.getView().findViewById(R.id.btn_ydcg).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return app.follow(main, NewStadiumListActivity.class);
    }

    private static void tap(View page, String text) {
        ArrayList<View> views = new ArrayList<>();
        // tap() presses the first view whose text matches. views.get(0) throws
        // IndexOutOfBoundsException if nothing on the page carries that text.
        page.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    private int count(String collection, String venueId) {
        int count = 0;
        // Rows are cast to fastjson JSONObject and compared on venue_id through getString. A row
        // without venue_id yields null and is not counted.
        for (Object o : app.server.collection(collection)) if (venueId.equals(((JSONObject) o).getString("venue_id"))) count++;
        return count;
    }

    private static String text(View parent, int id) {
        // The cast is unchecked: the id must resolve to a TextView under parent, or this throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
