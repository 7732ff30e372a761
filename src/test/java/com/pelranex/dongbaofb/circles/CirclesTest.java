/*
 * Drives the circle screens from the app's start with Robolectric: the hot feed and banner, the
 * circle lists and following, a circle's page, publishing, a post's detail with comments, likes,
 * share and delete, and the messages screens. Each test signs in through the AppRun rule, starts
 * NewMainActivity, clicks through views and follows each screen that is started. Every check reads
 * on-screen text or adapter data, or counts matching records in the collections app.server keeps.
 * app.settle() always sits between an action that sends a request and the assertions that read its
 * outcome. Screens opened for a result get that result through ShadowActivity.receiveResult.
 */
package com.pelranex.dongbaofb.circles;

import static com.pelranex.dongbaofb.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.NewTyqMainBean;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqFbActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqMessageActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqMessageCommentActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqMessageDzActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqMyNoteActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqNoteDetailActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqQzActivity;
import com.pelranex.dongbaofb.ui.tyq.activity.NewTyqQzDetailActivity;
import com.pelranex.dongbaofb.ui.tyq.fragment.NewTyqFragment;
import com.pelranex.dongbaofb.ui.tyq.fragment.NewTyqQzAhqFragment;
import com.pelranex.dongbaofb.ui.tyq.fragment.NewTyqQzZdqFragment;
import com.pelranex.dongbaofb.ui.tyq.fragment.TyqHotFragment;
import com.pelranex.dongbaofb.ui.tyq.fragment.TyqMyFragment;
import com.pelranex.dongbaofb.ui.webmix.activity.UrlWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Circles: reading circles and following one, publishing a post, a post's comments, likes,
 * share and delete, and the circle messages with "my posts"; all from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {
    @Rule
    public AppRun app = new AppRun();

    @Test
    public void readCirclesAndFollowOne() {
        app.signIn("1");
        NewMainActivity main = app.start();
        // Clicks the first child of the banner's first child, the first banner page, which must
        // open UrlWebActivity with the league page's address as its ARG_URL extra.
        NewTyqFragment circles = openCircles(main);
        ((ViewGroup) ((ViewGroup) circles.getView().findViewById(R.id.convenientBanner)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("http://wap.sportsapp.example/index.php/Home/Web/league", app.follow(main, UrlWebActivity.class).getIntent().getStringExtra(UrlWebActivity.ARG_URL));
        // Row 0 of the hot feed holds a nested horizontal list of four hot circles; row 1 is the
        // first post.
        RecyclerView hot = list(circles, TyqHotFragment.class, R.id.recycler_note);
        RecyclerView hotCircles = row(hot, 0).findViewById(R.id.recycler_hot_circle);
        assertEquals("杭州业余足球联赛", text(row(hotCircles, 0), R.id.tyq_list_name));
        assertEquals(4, hotCircles.getAdapter().getItemCount());
        assertEquals("西湖FC招新，周六试训", text(row(hot, 1), R.id.tyq_list_content));

        // The join button's label flips to 取消关注 and exactly one membership record for user 1 and
        // circle 1301 is stored.
        circles.getView().findViewById(R.id.tyq_zdq).performClick();
        NewTyqQzActivity lists = app.follow(main, NewTyqQzActivity.class);
        View team = row(list(lists, NewTyqQzZdqFragment.class, R.id.recycler), 0);
        assertEquals("西湖FC", text(team, R.id.ssq_name));
        team.findViewById(R.id.ssq_sqjr).performClick();
        app.settle();
        assertEquals("取消关注", text(team, R.id.ssq_sqjr));
        assertEquals(1, records("circle_members", "uid", "1", "circle_id", "1301"));

        ((ViewPager) lists.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Page 2 of the lists pager holds the hobby circles; settling lets its fragment create its
        // view before its list is read.
        app.settle();
        View hobby = row(list(lists, NewTyqQzAhqFragment.class, R.id.rv_recyclerview_tyzq), 0);
        assertEquals("晨跑爱好者", text(hobby, R.id.ahq_name));
        hobby.findViewById(R.id.ahq_sqjr).performClick();
        app.settle();
        assertEquals("取消关注", text(hobby, R.id.ahq_sqjr));
        assertEquals(1, records("circle_members", "uid", "1", "circle_id", "1302"));

        // The same team row, clicked after joining, opens that circle's page. Its row 0 holds the
        // member strip (itemType 3) and row 1 its first post.
        team.performClick();
        NewTyqQzDetailActivity detail = app.follow(lists, NewTyqQzDetailActivity.class);
        assertEquals("主办单位：西湖FC", text(detail.getWindow().getDecorView(), R.id.tv_zbdw));
        RecyclerView rows = detail.findViewById(R.id.recycler_note);
        assertEquals("动宝测试", text(row(row(rows, 0).findViewById(R.id.recycler_member), 0), R.id.name));
        assertEquals("西湖FC招新，周六试训", text(row(rows, 1), R.id.tyq_list_content));
        row(rows, 10); // the first page (ten notes) laid out to its end, where the footer asks for the next
        app.settle();
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().stream().filter(r -> ((NewTyqMainBean) r).itemType == 3).count()); // one member strip

        ((ViewPager) circles.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the circles pager is the user's own circles, which now include the one just
        // joined.
        app.settle();
        RecyclerView mine = list(circles, TyqMyFragment.class, R.id.recycler_note);
        assertEquals("西湖FC", text(row(row(mine, 0).findViewById(R.id.recycler_hot_circle), 0), R.id.tyq_list_name));
        assertEquals("西湖FC招新，周六试训", text(row(mine, 1), R.id.tyq_list_content));

        // Leaving from the circle's page flips the label back to 关注 and deletes the membership
        // record.
        detail.findViewById(R.id.base_sqjr).performClick();
        app.settle();
        assertEquals("关注", text(detail.getWindow().getDecorView(), R.id.base_sqjr));
        assertEquals(11, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size()); // reloaded, not a second member strip appended
        assertEquals(0, records("circle_members", "uid", "1", "circle_id", "1301"));
    }

    @Test
    public void publishAPostWithAPicture() throws Exception {
        app.signIn("1");
        NewMainActivity main = app.start();
        NewTyqFragment circles = openCircles(main);
        circles.getView().findViewById(R.id.tyq_fb).performClick();
        NewTyqFbActivity publish = app.follow(main, NewTyqFbActivity.class);
        ((EditText) publish.findViewById(R.id.tz_content)).setText("周日下午约球");
        // The chosen picture is uploaded first. The note's image_url must equal the url of the
        // first record in "files".
        publish.findViewById(R.id.tz_add_image).performClick();
        app.pickAPicture(publish);
        publish.findViewById(R.id.base_fb).performClick();
        // Publishing finishes the screen. The stored note is read at index 12 because the seed
        // holds twelve notes, as aPostNeedsTextOrAPicture checks, so the new one is the
        // thirteenth.
        app.settle();

        assertTrue(publish.isFinishing());
        JSONObject note = app.server.collection("notes").getJSONObject(12);
        assertEquals("周日下午约球", note.getString("content"));
        assertEquals(app.server.collection("files").getJSONObject(0).getString("url"), note.getJSONArray("image_list").getJSONObject(0).getString("image_url"));
        // Robolectric does not deliver a finished screen's result by itself. receiveResult hands
        // publish's result code and intent to main, and after settling the new post is row 1 of
        // the hot feed.
        shadowOf(main).receiveResult(publish.getIntent(), shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        app.settle();
        assertEquals("周日下午约球", text(row(list(circles, TyqHotFragment.class, R.id.recycler_note), 1), R.id.tyq_list_content));

        // The new post is also listed first under my posts, reached through the messages screen.
        circles.getView().findViewById(R.id.base_message).performClick();
        NewTyqMessageActivity messages = app.follow(main, NewTyqMessageActivity.class);
        messages.findViewById(R.id.qz_my_tz).performClick();
        NewTyqMyNoteActivity myPosts = app.follow(messages, NewTyqMyNoteActivity.class);
        assertEquals("周日下午约球", text(row(myPosts.findViewById(R.id.tyq_note_recycleview), 0), R.id.tyq_list_content));
    }

    @Test
    public void publishIntoACircleFromItsPage() {
        app.signIn("1");
        NewMainActivity main = app.start();
        // Publishing from a circle's own page stores the note with that circle's id. The page
        // shows the note as row 1, after its member strip, once it gets publish's result back.
        openCircles(main).getView().findViewById(R.id.tyq_zdq).performClick();
        NewTyqQzActivity lists = app.follow(main, NewTyqQzActivity.class);
        row(list(lists, NewTyqQzZdqFragment.class, R.id.recycler), 0).performClick();
        NewTyqQzDetailActivity circle = app.follow(lists, NewTyqQzDetailActivity.class);
        circle.findViewById(R.id.tyq_fb).performClick();
        NewTyqFbActivity publish = app.follow(circle, NewTyqFbActivity.class);
        ((EditText) publish.findViewById(R.id.tz_content)).setText("试训改到九点");
        // Sent without a picture: text alone is enough to publish.
        publish.findViewById(R.id.base_fb).performClick();
        app.settle();
        shadowOf(circle).receiveResult(publish.getIntent(), shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        app.settle();
        assertEquals("试训改到九点", text(row(circle.findViewById(R.id.recycler_note), 1), R.id.tyq_list_content));
        assertEquals(1, records("notes", "circle_id", "1301", "content", "试训改到九点"));
    }

    @Test
    public void readCommentLikeShareAndDeleteAPost() {
        app.signIn("1");
        NewMainActivity main = app.start();
        // Row 1 of the hot feed is the first post. In the detail list, row 0 is the post and row 1
        // its first comment.
        row(list(openCircles(main), TyqHotFragment.class, R.id.recycler_note), 1).performClick();
        NewTyqNoteDetailActivity detail = app.follow(main, NewTyqNoteDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.list);
        assertEquals("西湖FC招新，周六试训", text(row(rows, 0), R.id.tyq_list_content));
        assertEquals("我想报名", text(row(rows, 1), R.id.main_content));

        detail.findViewById(R.id.tyq_list_xx).performClick();
        ((EditText) detail.findViewById(R.id.fbzb)).setText("欢迎加入");
        // The comment count control opens the input box. After sending, the new comment is row 2,
        // the count reads 2 with a left drawable set, and the bottom input bar is hidden again.
        detail.findViewById(R.id.fb).performClick();
        app.settle();
        assertEquals("欢迎加入", text(row(rows, 2), R.id.main_content));
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.tyq_list_xx));
        assertNotNull(((TextView) detail.findViewById(R.id.tyq_list_xx)).getCompoundDrawables()[0]);
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_item).getVisibility());

        // Liking raises the count to 2 and stores one like of user 1 on note 1302.
        detail.findViewById(R.id.tyq_list_gz).performClick();
        app.settle();
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.tyq_list_gz));
        assertEquals(1, records("note_likes", "uid", "1", "note_id", "1302"));

        detail.findViewById(R.id.base_share).performClick();
        // The share popup's content view wraps a row of targets. The first target puts a link
        // ending in the circle and note ids on the clipboard.
        ViewGroup targets = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        targets.getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/tiezi_content/circle_id/1301/note_id/1302"));

        row(rows, 0).findViewById(R.id.tyq_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete dialog's positive button finishes the detail screen. records
        // passes the same field and value twice, so it counts notes whose id is 1302.
        app.settle();
        assertTrue(detail.isFinishing());
        assertEquals(0, records("notes", "id", "1302", "id", "1302"));
    }

    @Test
    public void anotherUsersCommentIsAnsweredAndMyOwnDeleted() {
        app.signIn("1");
        NewMainActivity main = app.start();
        row(list(openCircles(main), TyqHotFragment.class, R.id.recycler_note), 1).performClick();
        NewTyqNoteDetailActivity detail = app.follow(main, NewTyqNoteDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.list);
        // Tapping another user's comment aims the input at it, and the hint names that comment's
        // author.
        row(rows, 1).findViewById(R.id.main).performClick();
        EditText box = detail.findViewById(R.id.fbzb);
        assertEquals("评论：回复李雷的评论", box.getHint().toString());
        box.setText("周六见");
        detail.findViewById(R.id.fb).performClick();
        app.settle();
        // The reply shows in row 1's sub container and is stored with f_comment_id 1300, the
        // comment it answers.
        ViewGroup replies = row(rows, 1).findViewById(R.id.sub);
        assertEquals("动宝测试 回复：李雷", text(replies.getChildAt(0), R.id.sub_name));
        assertEquals("周六见", text(replies.getChildAt(0), R.id.sub_content));
        assertEquals(1, records("note_comments", "uid", "1", "f_comment_id", "1300"));

        // Tapping one's own reply opens a sheet whose first child is a ListView. Item 1 of it
        // deletes the reply: the sub container hides, and only the one seeded comment remains.
        replies.getChildAt(0).performClick();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ListView choices = (ListView) sheet.getChildAt(0);
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        app.settle();
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.sub).getVisibility());
        assertEquals(0, records("note_comments", "uid", "1", "f_comment_id", "1300"));
        assertEquals(1, app.server.collection("note_comments").size());
    }

    @Test
    public void aReplyStillAnswersItsCommentAfterMoreCommentsLoad() {
        JSONArray stored = app.server.collection("note_comments");
        // Ten clones of the first seeded comment, with ids "1391" to "13910", make eleven
        // comments, so one page of ten plus one more.
        for (int i = 1; i <= 10; i++) stored.add(((JSONObject) stored.getJSONObject(0).clone()).fluentPut("id", "139" + i)); // two pages of comments
        app.signIn("1");
        NewMainActivity main = app.start();
        row(list(openCircles(main), TyqHotFragment.class, R.id.recycler_note), 1).performClick();
        NewTyqNoteDetailActivity detail = app.follow(main, NewTyqNoteDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.list);
        // The reply target is chosen before the second page loads. The stored reply must still
        // point at comment 1300, so the target must not shift when rows are appended.
        row(rows, 1).findViewById(R.id.main).performClick();
        row(rows, 10); // the first page laid out to its end, where the footer asks for the next
        app.settle();
        ((EditText) detail.findViewById(R.id.fbzb)).setText("周六见");
        detail.findViewById(R.id.fb).performClick();
        app.settle();
        assertEquals(1, records("note_comments", "uid", "1", "f_comment_id", "1300"));
    }

    @Test
    public void aPostOfMoreThanEightLinesOffersItsFullText() {
        // The post text is split into nine lines by newlines. The test expects the full-text
        // control shown, which happens only after settling once the row is laid out.
        app.record("notes", "1302").put("content", "西湖FC招新\n周六试训\n地点\n西湖体育场\n时间\n下午三点\n装备\n带好球鞋\n欢迎报名");
        app.signIn("1");
        NewMainActivity main = app.start();
        openCircles(main).getView().findViewById(R.id.base_message).performClick();
        NewTyqMessageActivity messages = app.follow(main, NewTyqMessageActivity.class);
        messages.findViewById(R.id.qz_my_tz).performClick();
        View post = row(app.follow(messages, NewTyqMyNoteActivity.class).findViewById(R.id.tyq_note_recycleview), 0);
        app.settle();
        assertEquals(View.VISIBLE, post.findViewById(R.id.tyq_list_all_content).getVisibility());
    }

    @Test
    public void circleMessagesAndMyPosts() {
        app.signIn("1");
        NewMainActivity main = app.start();
        openCircles(main).getView().findViewById(R.id.base_message).performClick();
        NewTyqMessageActivity messages = app.follow(main, NewTyqMessageActivity.class);

        JSONArray stored = app.server.collection("note_comments");
        // Cloning the first comment ten times gives eleven comments on the user's post. Laying out
        // row 9 brings in the footer, and the list then holds all eleven.
        for (int i = 1; i <= 10; i++) stored.add(((JSONObject) stored.getJSONObject(0).clone()).fluentPut("id", "139" + i)); // two pages of comments on my post
        messages.findViewById(R.id.qz_pl).performClick();
        NewTyqMessageCommentActivity comments = app.follow(messages, NewTyqMessageCommentActivity.class);
        RecyclerView commentList = comments.findViewById(R.id.tyq_note_recycleview);
        View comment = row(commentList, 0);
        row(commentList, 9); // the first page laid out to its end, where the footer asks for the next
        app.settle();
        assertEquals(11, ((BaseQuickAdapter) commentList.getAdapter()).getData().size());
        assertEquals("李雷", text(comment, R.id.comment_name));
        assertEquals("我想报名", text(comment, R.id.comment_content));
        assertEquals("我的帖子", text(comment, R.id.note_title));
        assertEquals("西湖FC招新，周六试训", text(comment, R.id.note_content));
        // Opening the commented post from the message shows the post as row 0 with its see_main
        // control visible, and the comment as row 1.
        comment.performClick();
        RecyclerView commented = app.follow(comments, NewTyqNoteDetailActivity.class).findViewById(R.id.list);
        assertEquals("西湖FC招新，周六试训", text(row(commented, 0), R.id.tyq_list_content));
        assertEquals(View.VISIBLE, row(commented, 0).findViewById(R.id.see_main).getVisibility());
        assertEquals("我想报名", text(row(commented, 1), R.id.main_content));

        // The likes screen lists who liked the user's post together with that post's text.
        messages.findViewById(R.id.qz_dz).performClick();
        View like = row(app.follow(messages, NewTyqMessageDzActivity.class).findViewById(R.id.tyq_note_recycleview), 0);
        assertEquals("韩梅梅", text(like, R.id.dz_name));
        assertEquals("西湖FC招新，周六试训", text(like, R.id.note_content));

        messages.findViewById(R.id.qz_my_tz).performClick();
        RecyclerView posts = app.follow(messages, NewTyqMyNoteActivity.class).findViewById(R.id.tyq_note_recycleview);
        View post = row(posts, 0);
        assertEquals("西湖FC招新，周六试训", text(post, R.id.tyq_list_content));
        // A like from my posts raises that row's count to 2 and stores one like record.
        post.findViewById(R.id.tyq_list_gz).performClick();
        app.settle();
        assertEquals("2", text(post, R.id.tyq_list_gz));
        assertEquals(1, records("note_likes", "uid", "1", "note_id", "1302"));

        // After deleting, my posts is empty and the note record is gone. Tapping the earlier
        // comment message again opens a detail that toasts 无数据 and holds no rows.
        post.findViewById(R.id.tyq_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(0, ((BaseQuickAdapter) posts.getAdapter()).getData().size());
        assertEquals(0, records("notes", "id", "1302", "id", "1302"));
        comment.performClick();
        RecyclerView gone = app.follow(comments, NewTyqNoteDetailActivity.class).findViewById(R.id.list);
        assertEquals("无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((BaseQuickAdapter) gone.getAdapter()).getData().size());
    }

    @Test
    public void aPostNeedsTextOrAPicture() {
        app.signIn("1");
        NewMainActivity main = app.start();
        openCircles(main).getView().findViewById(R.id.tyq_fb).performClick();
        NewTyqFbActivity publish = app.follow(main, NewTyqFbActivity.class);
        ((EditText) publish.findViewById(R.id.tz_title)).setText("只有标题");
        // A title alone is rejected with a toast. The screen stays open, and the notes collection
        // keeps its twelve seeded records.
        publish.findViewById(R.id.base_fb).performClick();
        app.settle();
        assertEquals("请填写内容或选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        assertEquals(12, app.server.collection("notes").size());
    }

    @Test
    public void followingNoCircleLeavesMyCirclesEmpty() {
        app.signIn("1302");
        NewTyqFragment circles = openCircles(app.start());
        ((ViewPager) circles.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // User 1302 follows no circle. My circles then has no items, and the second child of its
        // main_content container is the one expected visible.
        app.settle();
        Fragment mine = fragment(circles.getChildFragmentManager().getFragments(), TyqMyFragment.class);
        assertEquals(0, ((RecyclerView) mine.getView().findViewById(R.id.recycler_note)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((ViewGroup) mine.getView().findViewById(R.id.main_content)).getChildAt(1).getVisibility());
    }

    @Test
    public void aFailedFeedIsToldAndAGuestIsSentToLogIn() {
        // With no user signed in, tapping a post starts LoginActivity instead of the detail.
        NewMainActivity main = app.start();
        NewTyqFragment circles = openCircles(main);
        row(list(circles, TyqHotFragment.class, R.id.recycler_note), 1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        app.server.stop();
        ((TyqHotFragment) fragment(circles.getChildFragmentManager().getFragments(), TyqHotFragment.class)).onRefresh();
        // With app.server stopped, a refresh of the hot feed must show at least one toast and
        // leave the base_loading view hidden.
        app.settle();
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.base_loading).getVisibility());
    }

    private NewTyqFragment openCircles(NewMainActivity main) {
        // Clicks the circles tab, settles so the fragment is attached, and finds it by the tag
        // equal to its class name.
        main.findViewById(R.id.i_tyq).performClick();
        app.settle();
        return (NewTyqFragment) main.getSupportFragmentManager().findFragmentByTag(NewTyqFragment.class.getName());
    }

    private int records(String collection, String field, String value, String field2, String value2) {
        // Counts records whose two fields both equal the given strings. The comparisons call
        // equals on the expected value, so a record missing a field gives null and does not match
        // instead of throwing.
        int count = 0;
        for (Object o : app.server.collection(collection)) {
            JSONObject r = (JSONObject) o;
            if (value.equals(r.getString(field)) && value2.equals(r.getString(field2))) count++;
        }
        return count;
    }

    private static RecyclerView list(Fragment parent, Class<? extends Fragment> type, int id) {
        // Finds the list inside the first child fragment of the given class, so that fragment must
        // already have a view.
        return fragment(parent.getChildFragmentManager().getFragments(), type).getView().findViewById(id);
    }

    private static RecyclerView list(NewTyqQzActivity parent, Class<? extends Fragment> type, int id) {
        // Same as above, for fragments held by the lists activity rather than a fragment.
        return fragment(parent.getSupportFragmentManager().getFragments(), type).getView().findViewById(id);
    }

    private static Fragment fragment(java.util.List<Fragment> fragments, Class<? extends Fragment> type) {
        // Returns the first fragment that is an instance of the type, subclasses included. If none
        // is found it fails the test with the type's simple name.
        for (Fragment f : fragments) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // absent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
