/*
 * Robolectric tests that drive the app's home screens through the AppRun rule. Each test starts
 * the main activity, clicks views, lets pending work finish with `app.settle()` and follows the
 * activity each click starts. It then checks views, toasts, dialogs, the local search history and
 * the records the app sent to `app.server`. The static helpers find views by id, by the title bar,
 * or by type through a depth-first walk of the view tree. `app.start()` comes before anything
 * else, and `app.settle()` must run after any step that loads data and before the result is read.
 */
package com.pelranex.dongbaofb.home;

import static com.pelranex.dongbaofb.AppRun.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.data.db.SearchHistoryDao;
import com.pelranex.dongbaofb.ui.base.activity.BaseLoadFragmentActivity;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgListActivity;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgMemberPersonActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.main.fragment.HomeSearchFragment;
import com.pelranex.dongbaofb.ui.main.fragment.NewHomeFragment;
import com.pelranex.dongbaofb.ui.main.fragment.NewsListFragment;
import com.pelranex.dongbaofb.ui.race.activity.HdssSearchActivity;
import com.pelranex.dongbaofb.ui.race.fragment.RaceListFragment;
import com.pelranex.dongbaofb.ui.stadium.activity.NewStadiumListActivity;
import com.pelranex.dongbaofb.ui.team.fragment.TeamRankListFragment;
import com.pelranex.dongbaofb.ui.webmix.activity.UrlWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home page, web pages, race news, discover, search from the home page, the keyword screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * A fresh rule for each test; every test uses its `start`, `settle`, `follow` and `server`
     * members.
     */
    @Rule
    public AppRun app = new AppRun();

    /**
     * Casts the view to TextView, so an id on some other kind of view throws ClassCastException,
     * and a missing id throws NullPointerException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The search for `title` is limited to the title bar, so a view with the same id elsewhere on
     * the screen cannot match.
     */
    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.base_title_bar).findViewById(R.id.title)).getText().toString();
    }

    /**
     * Gathers every view of `type` in depth-first pre-order and returns the one at `index`, so
     * index 0 is the first match met from the root down. Asking for more matches than exist throws
     * IndexOutOfBoundsException.
     */
    private static <T extends View> T find(View root, Class<T> type, int index) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(root, type, found);
        return type.cast(found.get(index));
    }

    /**
     * A view is checked before its children, so a parent always comes before its descendants in
     * the list. A matching ViewGroup is still searched further.
     */
    private static void collect(View view, Class<?> type, java.util.List<View> found) {
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
    }

    /**
     * Takes the first WebView under the decor view and asks its Robolectric shadow for the last
     * URL passed to it; no page is actually fetched.
     */
    private static String loadedUrl(Activity web) {
        return shadowOf(find(web.getWindow().getDecorView(), WebView.class, 0)).getLastLoadedUrl();
    }

    /**
     * The ViewPager is taken to be the first child of the banner container; any other layout fails
     * here with a ClassCastException.
     */
    private ViewPager banner(NewMainActivity main) {
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
    }

    @Test
    public void browseHomePage() {
        NewMainActivity main = app.start();
        // The server's data gives two banner pages, and the area label starts on the nationwide
        // option.
        assertEquals(2, banner(main).getAdapter().getCount());
        assertEquals("全国", text(main, R.id.base_area));
        // Clicking the tab's label moves the main pager to index 3.
        clickText(main.findViewById(R.id.tabs), "协会机构");
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());

        main.findViewById(R.id.base_area).performClick();
        // The area picker is the latest dialog shown, and its first ListView is the province list.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView provinces = find(picker.getWindow().getDecorView(), ListView.class, 0);
        assertEquals("全国", provinces.getAdapter().getItem(0));
        // Only the item-click listener runs here, with position 4 and no row view; the confirm
        // button then applies the choice.
        provinces.performItemClick(null, 4, 4);
        clickText(picker.getWindow().getDecorView(), "确定");
        app.settle();
        // The label shows the full province name, while the session keeps the short form.
        assertEquals("浙江省", text(main, R.id.base_area));
        assertEquals("浙江", UserSession.INSTANCE.getAddress());
    }

    @Test
    public void openAnAd() {
        NewMainActivity main = app.start();
        banner(main).getChildAt(0).performClick();
        UrlWebActivity news = app.follow(main, UrlWebActivity.class);
        assertEquals("新闻详情", title(news));
        assertEquals(app.server.url() + "index.php/Home/Web/jigou_news/ids/800", loadedUrl(news));
        // The title bar's right-hand action on the news page leads to the login screen.
        news.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        app.follow(news, LoginActivity.class);

        // The banner is turned to its second page before that page's view is clicked.
        banner(main).setCurrentItem(1);
        banner(main).getChildAt(1).performClick();
        UrlWebActivity page = app.follow(main, UrlWebActivity.class);
        assertEquals("内容详细", title(page));
        assertEquals(app.server.url() + "index.php/Home/Index/race_all/race_id/800", loadedUrl(page));
    }

    /**
     * Opens the generic fragment host on the race news list for `raceId`. The extras name the
     * fragment class, its title, the race news type and the race id, and `setup()` runs the
     * activity to resumed. `app.start()` runs first so the rule's environment is ready, and the
     * final `settle()` lets the list's request finish before callers read it.
     */
    private BaseLoadFragmentActivity openNews(String raceId) {
        app.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseLoadFragmentActivity.class)
                .putExtra("fragment_info", NewsListFragment.class).putExtra("title", "赛事新闻")
                .putExtra(NewsListFragment.Companion.getNEWS_TYPE_KEY(), NewsListFragment.Companion.getTYPE_RACE())
                .putExtra(NewsListFragment.Companion.getRACE_ID_KEY(), raceId);
        BaseLoadFragmentActivity screen = Robolectric.buildActivity(BaseLoadFragmentActivity.class, intent).setup().get();
        app.settle();
        return screen;
    }

    @Test
    public void readRaceNews() {
        BaseLoadFragmentActivity screen = openNews("800");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Race 800 has two news items on the server.
        assertEquals(2, list.getAdapter().getItemCount());
        // `findViewByPosition` only returns a row the RecyclerView has laid out; otherwise it
        // gives null.
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("揭幕战今晚开球", ((TextView) row.findViewById(R.id.fragment_home_title)).getText().toString());
        row.performClick();
        UrlWebActivity news = app.follow(screen, UrlWebActivity.class);
        assertEquals(app.server.url() + "index.php/Home/Web/jigou_news/ids/800", loadedUrl(news));
    }

    @Test
    public void aRaceWithoutNewsShowsTheEmptyView() {
        // Race 899 has no news, so the adapter is empty.
        BaseLoadFragmentActivity screen = openNews("899");
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        View content = screen.getSupportFragmentManager().findFragmentById(R.id.base_fragment).getView().findViewById(R.id.main_content);
        // The empty view is taken to be the second child of `main_content`; it must show when the
        // list is empty.
        assertEquals(View.VISIBLE, ((ViewGroup) content).getChildAt(1).getVisibility());
    }

    @Test
    public void discoverPage() {
        NewMainActivity main = app.start();
        main.findViewById(R.id.i_discover).performClick();
        app.settle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.btn_tyjg).performClick();
        // Each tile is checked right after its own click, since the queue is read in order. The
        // third tile shows a toast instead of opening a screen.
        assertEquals(NewTyjgListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_ydbx).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_tysc).performClick();
        assertEquals("功能暂未开发~~", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.btn_zdph).performClick();
        BaseLoadFragmentActivity ranking = app.follow(main, BaseLoadFragmentActivity.class);
        assertEquals("球队排行", title(ranking));
        // The ranking opens in the generic fragment host, with a TeamRankListFragment as its
        // content.
        assertTrue(ranking.getSupportFragmentManager().findFragmentById(R.id.base_fragment) instanceof TeamRankListFragment);
    }

    @Test
    public void searchFromHome() {
        NewMainActivity main = app.start();
        main.findViewById(R.id.base_search).performClick();
        app.settle();
        // The search fragment is found by the tag its class name gives it.
        Fragment search = main.getSupportFragmentManager().findFragmentByTag(HomeSearchFragment.class.getName());
        ((TextView) search.getView().findViewById(R.id.keyword)).setText("超过十个字的比赛关键字");
        search.getView().findViewById(R.id.search).performClick();
        // The first keyword has 11 characters; the check rejects it because it is not under 10, so
        // nothing is searched.
        assertEquals("关键字长度必须小于10", ShadowToast.getTextOfLatestToast());
        ((TextView) search.getView().findViewById(R.id.keyword)).setText("联赛");
        search.getView().findViewById(R.id.search).performClick();
        app.settle();
        // A valid keyword hides the fragment, stores the keyword first in the history and passes
        // it on to the race list.
        assertTrue(search.isHidden());
        assertEquals("联赛", SearchHistoryDao.findAll().get(0).keyword);
        RaceListFragment races = null;
        for (Fragment f : ((NewHomeFragment) main.getSupportFragmentManager().findFragmentByTag(NewHomeFragment.class.getName()))
                .getChildFragmentManager().getFragments())
            if (f instanceof RaceListFragment) races = (RaceListFragment) f;
        assertEquals("联赛", races.keyword);

        // The keyword is cleared so that the later tap on the history row is what sets it again.
        races.keyword = "";
        main.findViewById(R.id.base_search).performClick();
        app.settle();
        // The same fragment instance is shown again, so its view and history list are the ones
        // from the first search.
        RecyclerView history = search.getView().findViewById(R.id.search_recorder);
        assertEquals(View.VISIBLE, history.getVisibility());
        View row = history.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.search_text).performClick();
        app.settle();
        assertEquals("联赛", races.keyword);
        main.findViewById(R.id.base_search).performClick();
        app.settle();
        history.getLayoutManager().findViewByPosition(0).findViewById(R.id.delete_search_text).performClick();
        // Deleting the only history entry hides the history list and empties the stored history.
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(0, SearchHistoryDao.findAll().size());
    }

    @Test
    public void keywordScreen() {
        NewMainActivity main = app.start();
        main.findViewById(R.id.i_discover).performClick();
        app.settle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.btn_ydcg).performClick();
        NewStadiumListActivity stadiums = app.follow(main, NewStadiumListActivity.class);
        while (shadowOf(stadiums).getNextStartedActivity() != null) ;
        stadiums.findViewById(R.id.search).performClick();
        HdssSearchActivity search = app.follow(stadiums, HdssSearchActivity.class);
        assertEquals("搜索", title(search));
        ((TextView) search.findViewById(R.id.keyword)).setText("体育馆");
        search.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        assertTrue(search.isFinishing());
        // The keyword screen finishes with result code 1 and returns the keyword under the extra
        // "k".
        assertEquals(1, shadowOf(search).getResultCode());
        assertEquals("体育馆", shadowOf(search).getResultIntent().getStringExtra("k"));
    }

    @Test
    public void editAMembersPosition() {
        app.start();
        // Member list of institution "1", built directly with its id extra rather than reached
        // through the app's menus.
        NewTyjgMemberPersonActivity members = Robolectric.buildActivity(NewTyjgMemberPersonActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewTyjgMemberPersonActivity.class).putExtra("id", "1")).setup().get();
        app.settle();
        RecyclerView list = members.findViewById(R.id.single_rv);
        // Row 1's number view opens the same keyword screen, reused as a position input with its
        // own label.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.number).performClick();
        HdssSearchActivity position = app.follow(members, HdssSearchActivity.class);
        assertEquals("请输入职位", text(position, R.id.input));
        View submit = position.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt);
        submit.performClick();
        assertEquals("职位不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) position.findViewById(R.id.keyword)).setText("队长");
        submit.performClick();
        app.settle();
        assertTrue(position.isFinishing());
        // The change reaches the server's data: the second normal member of the first
        // institution_members record.
        JSONObject member = app.server.collection("institution_members").getJSONObject(0).getJSONArray("normal_member").getJSONObject(1);
        assertEquals("队长", member.getString("position"));
        // Robolectric does not pass results back by itself, so the position screen's result code
        // is handed to the member list by hand, with no data intent. Row 1 then shows the new
        // position.
        shadowOf(members).receiveResult(position.getIntent(), shadowOf(position).getResultCode(), null);
        app.settle();
        assertEquals("队长", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.authorize_age)).getText().toString());
    }
}
