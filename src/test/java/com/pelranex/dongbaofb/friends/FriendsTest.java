/*
 * Drives the friends tab, friend requests, user search and a user's page from NewMainActivity,
 * with a seeded stub server from AppRun, and separately builds ChatActivity on its own. Tests
 * click through the views, call app.settle for server answers to arrive, and then compare the
 * on-screen rows with the server's friend_applies and friends collections. names and text read
 * rows through the adapter's getView, so they do not depend on which rows are laid out.
 */
package com.pelranex.dongbaofb.friends;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.UserBean;
import com.pelranex.dongbaofb.ui.chat.ChatActivity;
import com.pelranex.dongbaofb.ui.friend.activity.FriendsApplyActivity;
import com.pelranex.dongbaofb.ui.friend.activity.NewSearchFriendsActivity;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.main.fragment.FriendFragment;
import com.pelranex.dongbaofb.ui.user.activity.UserDataActivity;
import com.pelranex.dongbaofb.utils.AppStatusManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Friends and chat: the pinyin-sorted friends list, friend requests,
 * searching users and a user's page; the chat screen as far as its own code goes.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    @Rule
    public AppRun app = new AppRun();

    @Test
    public void friendsRequestsSearchAndProfile() {
        app.signIn("1");
        NewMainActivity main = app.start();
        FriendFragment friends = openFriends(main);
        ListView list = friends.getView().findViewById(R.id.friends);
        assertEquals("韩梅梅,李雷", names(list));
        // The first row carries the catalog letter header H for 韩梅梅.
        assertEquals("H", text(list.getAdapter().getView(0, null, list), R.id.catalog));

        friends.getView().findViewById(R.id.rela_beg).performClick();
        FriendsApplyActivity requests = app.follow(main, FriendsApplyActivity.class);
        ViewGroup rows = requests.findViewById(R.id.linear_apply_ydzd);
        assertEquals("王刚", text(rows.getChildAt(0), R.id.apply_nick));
        rows.getChildAt(0).findViewById(R.id.apply_agree).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(0, rows.getChildCount());
        assertEquals(0, app.server.collection("friend_applies").size());
        requests.findViewById(R.id.base_title_bar).findViewById(R.id.head_back).performClick();
        // The requests screen's result is delivered by hand with no data; only the result code
        // matters, and it makes the friends list reload with 王刚 sorted last.
        shadowOf(main).receiveResult(requests.getIntent(), shadowOf(requests).getResultCode(), null);
        app.settle();
        assertEquals("韩梅梅,李雷,王刚", names(list));

        // Position 1 is 李雷, so the profile opened shows that name.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        UserDataActivity profile = app.follow(main, UserDataActivity.class);
        assertEquals("李雷", text(profile.getWindow().getDecorView(), R.id.tv_name));

        friends.getView().findViewById(R.id.search).performClick();
        NewSearchFriendsActivity search = app.follow(main, NewSearchFriendsActivity.class);
        ((EditText) search.findViewById(R.id.keyword)).setText("韩");
        search.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        app.settle();
        RecyclerView found = search.findViewById(R.id.recyclerview);
        assertEquals(1, found.getAdapter().getItemCount());
        View result = found.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("韩梅梅", text(result, R.id.title));
        result.performClick();
        // The user page is opened with the found user's id, 1301, in ARG_USER_ID.
        assertEquals("1301", app.follow(search, UserDataActivity.class).getIntent().getStringExtra(UserDataActivity.ARG_USER_ID));
    }

    @Test
    public void chatScreenOpensAndSwapsItsButtons() {
        AppStatusManager.getInstance().setAppStatus(2);
        UserBean friend = new UserBean();
        friend.setNickname("李雷");
        // ChatActivity is built directly with a UserBean under "data", so no sign-in or server is
        // needed and its title shows the nickname.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("data", friend)).setup().get();
        assertEquals("李雷", text(chat.findViewById(R.id.base_title_bar), R.id.title));
        ((EditText) chat.findViewById(R.id.msg)).setText("你好");
        // Typing text shows the send button and hides add_other.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.send).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.add_other).getVisibility());
    }

    @Test
    public void searchNeedsAKeywordAndMayFindNobodyAndARefusalMakesNoFriend() {
        app.signIn("1");
        NewMainActivity main = app.start();
        FriendFragment friends = openFriends(main);
        friends.getView().findViewById(R.id.search).performClick();
        NewSearchFriendsActivity search = app.follow(main, NewSearchFriendsActivity.class);
        // Snapshots the server's request counter, so the empty-keyword search can be shown to send
        // no request at all.
        int served = app.server.served;
        search.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        app.settle();
        assertEquals("关键字未填", ShadowToast.getTextOfLatestToast());
        assertEquals(served, app.server.served);
        ((EditText) search.findViewById(R.id.keyword)).setText("张三");
        search.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        app.settle();
        // A keyword matching nobody shows the base_empty view.
        assertEquals(View.VISIBLE, search.findViewById(R.id.base_empty).getVisibility());

        friends.getView().findViewById(R.id.rela_beg).performClick();
        FriendsApplyActivity requests = app.follow(main, FriendsApplyActivity.class);
        ((ViewGroup) requests.findViewById(R.id.linear_apply_ydzd)).getChildAt(0).findViewById(R.id.apply_not_agree).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(0, ((ViewGroup) requests.findViewById(R.id.linear_apply_ydzd)).getChildCount());
        assertEquals(0, app.server.collection("friend_applies").size());
        // Refusing the request removes it but adds no friends record with fid 1302.
        for (Object friend : app.server.collection("friends")) assertEquals(false, "1302".equals(((JSONObject) friend).getString("fid")));
    }

    /** No bottom-bar item leads to the friends tab; the main screen's own switch shows it. */
    private FriendFragment openFriends(NewMainActivity main) {
        // Index 2 selects the friends content directly, and the fragment is then found by its
        // class-name tag.
        main.switchContent(2);
        app.settle();
        return (FriendFragment) main.getSupportFragmentManager().findFragmentByTag(FriendFragment.class.getName());
    }

    /**
     * Builds a comma-separated list of each row's title, creating every row afresh with getView(i,
     * null, list); an empty adapter gives an empty string.
     */
    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.append(i == 0 ? "" : ",").append(text(list.getAdapter().getView(i, null, list), R.id.title));
        return names.toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
