/*
 * Runs the app's picture screens under Robolectric, against the test server and a fake media
 * store. One test uploads two generated PNGs through the server's upload endpoint, binds their
 * URLs into a nine-grid and follows a tap into the full-screen pager. The picker tests write real
 * PNG files into a fresh Camera folder and publish their paths through the Pictures provider,
 * which is registered under the MediaStore authority. openFolder must run first in each picker
 * test, because it fills the static path list and stores the picker that results are handed back
 * to.
 */
package com.pelranex.dongbaofb.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.NewTyqNoteItemAdapter;
import com.pelranex.dongbaofb.bean.TyqNoteListBean;
import com.pelranex.dongbaofb.imagescan.ImagescanActivity;
import com.pelranex.dongbaofb.imagescan.ShowImageActivity;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.webmix.activity.ImagePagerActivity;
import com.pelranex.dongbaofb.utils.AppStatusManager;
import com.jaeger.ninegridimageview.NineGridImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Pictures: viewing a post's pictures full-screen and picking pictures with the app's own picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PicturesTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own rule, with
     * its own server, start, follow and settle.
     */
    @Rule
    public AppRun app = new AppRun();

    /**
     * Builds a small valid PNG in memory from a blank 40 by 30 ARGB bitmap; both the upload and
     * the picker files use these bytes.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Sends one generated PNG as the multipart field "image" and returns the URL that the server
     * reports under data.info.url. execute() runs the call synchronously, so the URL is ready on
     * return.
     */
    private String upload() throws IOException {
        String answer = new OkHttpClient().newCall(new Request.Builder().url(app.server.url() + "index.php/Api/upload_photo")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("image", "p.png",
                        RequestBody.create(png(), MediaType.get("image/png"))).build()).build()).execute().body().string();
        // If the answer has no data or info object, getJSONObject returns null and the chained
        // call throws, so the test fails at the upload rather than later in the viewer.
        return com.alibaba.fastjson.JSON.parseObject(answer).getJSONObject("data").getJSONObject("info").getString("url");
    }

    @Test
    public void viewAPostsPicturesFullScreen() throws Exception {
        List<TyqNoteListBean.ImageListBean> pictures = new ArrayList<>();
        // Two uploads give two server URLs, so the pager has exactly two pages and the indicator's
        // denominator is 2.
        for (int i = 0; i < 2; i++) {
            pictures.add(new TyqNoteListBean.ImageListBean());
            pictures.get(i).setImage_url(upload());
        }
        NewMainActivity main = app.start();
        // A post's picture grid, bound as the circles' feed binds it (NewTyqMainAdapter).
        NineGridImageView<TyqNoteListBean.ImageListBean> grid = new NineGridImageView<>(main, null);
        grid.setAdapter(new NewTyqNoteItemAdapter(main));
        grid.setImagesData(pictures);
        // Tapping the second cell, index 1, should open the pager on that picture.
        grid.getChildAt(1).performClick();
        ImagePagerActivity viewer = app.follow(main, ImagePagerActivity.class);
        // The indicator counts from one, so current item 1 of 2 pictures reads 2/2.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
        ViewPager pages = viewer.findViewById(R.id.pager);
        assertEquals(1, pages.getCurrentItem());
        // Image loading gets a chance to finish before the drawables are checked; a page still
        // without a bitmap fails the instanceof check.
        app.settle();
        // Only pages the ViewPager has created are children. With two pages and the default
        // offscreen limit of one, that is both of them.
        for (int i = 0; i < pages.getChildCount(); i++)
            assertTrue(((ImageView) pages.getChildAt(i)).getDrawable() instanceof BitmapDrawable);
        // Going back to item 0 must change the indicator to 1/2, which shows that it follows page
        // changes.
        pages.setCurrentItem(0);
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
    }

    /** The device's pictures, as MediaStore lists them. */
    public static class Pictures extends ContentProvider {
        /**
         * The field is static so that openFolder can fill it before Robolectric creates the
         * provider instance. Because it is static, openFolder clears it before each fill.
         */
        static List<String> paths = new ArrayList<>();

        /**
         * Ignores the URI, projection, selection and sort order. It returns a single DATA column
         * with one row per path, in list order; an empty list gives an empty cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert gives no URI, and delete and update report zero rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes the given number of PNG files into one new folder, opens the picker and taps its
     * first folder, then returns the folder screen that tap launches. The same count is expected
     * as the folder's shown size.
     */
    private ShowImageActivity openFolder(int pictures) throws IOException {
        // The nanoTime suffix gives each call a new directory, so mkdirs returns true only if
        // nothing was left there before. The leaf name Camera is the title the folder list should
        // show.
        File camera = new File(new File(System.getProperty("java.io.tmpdir"), "DCIM-" + System.nanoTime()), "Camera");
        assertTrue(camera.mkdirs());
        Pictures.paths.clear();
        for (int i = 0; i < pictures; i++) {
            File picture = new File(camera, i + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(png());
            }
            Pictures.paths.add(picture.getPath());
        }
        // The provider, storage state and app status are all set before buildActivity, because
        // setup() already takes the activity through create, start and resume.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppStatusManager.getInstance().setAppStatus(2);
        picker = Robolectric.buildActivity(ImagescanActivity.class).setup().get();
        app.settle();
        GridView folders = picker.findViewById(R.id.main_grid);
        // All files share one parent directory, so exactly one group is expected at position 0,
        // titled after that directory and counting every file written.
        assertEquals("Camera", ((TextView) folders.getChildAt(0).findViewById(R.id.group_title)).getText().toString());
        assertEquals(String.valueOf(pictures), ((TextView) folders.getChildAt(0).findViewById(R.id.group_count)).getText().toString());
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        return app.follow(picker, ShowImageActivity.class);
    }

    /**
     * Set by openFolder. The tests hand the folder screen's result back to this screen and then
     * read this screen's own result.
     */
    private ImagescanActivity picker;

    @Test
    public void pickPicturesWithTheAppsOwnPicker() throws IOException {
        ShowImageActivity folder = openFolder(3);
        GridView grid = folder.findViewById(R.id.child_grid);
        grid.getChildAt(0).findViewById(R.id.child_checkbox).performClick();
        grid.getChildAt(2).findViewById(R.id.child_checkbox).performClick();
        TextView confirm = folder.findViewById(R.id.right_txt);
        // Two of at most nine pictures are ticked, so the confirm button shows 2/9.
        assertEquals("确定(2/9)", confirm.getText().toString());
        confirm.performClick();
        assertTrue(folder.isFinishing());
        // The folder screen's result intent is passed to the picker by hand, with request code 0,
        // so that the picker can build its own result from it.
        shadowOf(picker).receiveResult(new Intent(picker, ShowImageActivity.class), 0, shadowOf(folder).getResultIntent());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("get", picked.getAction());
        // The paths come back in the order they were ticked: file 0, then file 2.
        assertEquals(Arrays.asList(Pictures.paths.get(0), Pictures.paths.get(2)), picked.getStringArrayListExtra("data"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aPickScrolledAwayAndBackCountsOnce() throws IOException {
        // Forty-five pictures make the grid taller than the 800dp screen. Scrolling to the last
        // picture takes the first row off screen, and that row is bound again on the way back.
        ShowImageActivity folder = openFolder(45);
        GridView grid = folder.findViewById(R.id.child_grid);
        grid.getChildAt(0).findViewById(R.id.child_checkbox).performClick();
        grid.setSelection(44);
        app.settle();
        grid.setSelection(0);
        app.settle();
        // Binding the ticked row again must not add it to the selection a second time, so the
        // count stays 1.
        assertEquals("确定(1/9)", ((TextView) folder.findViewById(R.id.right_txt)).getText().toString());
    }

    @Test
    public void nineAtMostAndNoneIsNoPick() throws IOException {
        ShowImageActivity folder = openFolder(10);
        // Confirming with nothing ticked only shows the no-selection toast; the screen stays open.
        folder.findViewById(R.id.right_txt).performClick();
        assertEquals("您未选择图片", ShadowToast.getTextOfLatestToast());
        GridView grid = folder.findViewById(R.id.child_grid);
        // Ten taps on ten pictures: the first nine are accepted, the tenth is refused with a
        // toast, and the count stops at 9/9.
        for (int i = 0; i < 10; i++) grid.getChildAt(i).findViewById(R.id.child_checkbox).performClick();
        assertEquals("最多只能选九张", ShadowToast.getTextOfLatestToast());
        assertEquals("确定(9/9)", ((TextView) folder.findViewById(R.id.right_txt)).getText().toString());
    }
}
