/*
 * Checks that ShareHelper reports each share's outcome through its Callback. The anonymous
 * callback hands back whatever the content field holds when asked, and it appends every completion
 * code to codes, so each test asserts the whole code sequence as one string. Robolectric supplies
 * a resumed activity, the clipboard and the record of started activities.
 */
package com.pelranex.dongbaofb.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing a page: the share targets answer the callback with 200 when done and 202 when not.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private AppCompatActivity activity;
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Not final, because the callback reads it at share time, so a test may swap it after the
     * helper exists.
     */
    private BaseShareParam content = new ShareParamWebPage("球队", "来看看", "http://wap.sportsapp.example/team/1");

    private final ShareHelper.Callback callback = new ShareHelper.Callback() {
        @Override
        public BaseShareParam getShareContent(ShareHelper helper, SocializeMedia media) {
            return content;
        }

        @Override
        public void onShareStart(ShareHelper helper) {
        }

        @Override
        public void onShareComplete(ShareHelper helper, int code) {
            // Codes pile up in call order, so "[200]" means exactly one completion.
            codes.add(code);
        }

        @Override
        public void onDismiss(ShareHelper helper) {
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void copyingFromTheDialogPutsTheLinkOnTheClipboard() {
        ShareHelper.instance(activity, callback).showShareDialog();
        // The item at position 0 is taken to be the copy target; the clipboard check fails if the
        // dialog lists another target there.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        // Runs whatever the click posted to the main looper before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://wap.sportsapp.example/team/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("[200]", codes.toString());
    }

    @Test
    public void genericSharingHandsTheTextToTheChooser() {
        ShareHelper.instance(activity, callback).share(SocializeMedia.GENERIC);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser that wraps the actual ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The sent text is the page's second constructor argument, not its link.
        assertEquals("来看看", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("[200]", codes.toString());
    }

    @Test
    public void nothingToShareOrNoLinkAnswers202() {
        ShareHelper helper = ShareHelper.instance(activity, callback);
        // The same helper is reused, and changing content works here because the callback reads
        // the field on each share.
        content = null;
        helper.share(SocializeMedia.GENERIC);
        // A page with a null link gives 202 for COPY, just as having no content at all gives 202
        // for GENERIC.
        content = new ShareParamWebPage("球队", "来看看", null);
        helper.share(SocializeMedia.COPY);
        assertEquals("[202, 202]", codes.toString());
    }
}
