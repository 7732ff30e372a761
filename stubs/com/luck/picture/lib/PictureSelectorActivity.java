// Stand-in for PictureSelector's picker screen (com.luck.picture.lib): lists the device's images, returns the picked ones as LocalMedia, cropped to the asked ratio and compressed when asked.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A plain list of file names with a done button stands in for the picker screen, where
 * PictureSelector shows a thumbnail grid with preview.
 */
public class PictureSelectorActivity extends Activity {
    private final List<String> paths = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        scan();
        boolean single = getIntent().getIntExtra("mode", PictureConfig.MULTIPLE) == PictureConfig.SINGLE;
        List<String> names = new ArrayList<>();
        for (String path : paths) names.add(new File(path).getName());
        list = new ListView(this);
        list.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        if (single) list.setOnItemClickListener((parent, view, position, id) -> done());
        Button button = new Button(this);
        button.setText("完成");
        button.setOnClickListener(v -> done());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(button);
        setContentView(root);
    }

    private void done() {
        SparseBooleanArray checked = list.getCheckedItemPositions();
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) if (checked.get(i)) chosen.add(paths.get(i));
        int max = getIntent().getIntExtra("max", 9), min = Math.max(1, getIntent().getIntExtra("min", 0));
        if (list.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE && (chosen.size() > max || chosen.size() < min)) {
            Toast.makeText(this, chosen.size() > max ? "最多选择" + max + "张" : "至少选择" + min + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String path : chosen) picked.add(process(path));
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, picked));
        finish();
    }

    private void scan() {
        Set<String> found = new LinkedHashSet<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) found.add(cursor.getString(0));
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        }
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            walk(Environment.getExternalStoragePublicDirectory(dir), found);
        }
        paths.addAll(found);
    }

    private static void walk(File dir, Set<String> found) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) walk(file, found);
            else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp|gif)")) found.add(file.getAbsolutePath());
        }
    }

    private LocalMedia process(String path) {
        Intent intent = getIntent();
        int x = intent.getIntExtra("ratioX", 0), y = intent.getIntExtra("ratioY", 0);
        String cutPath = null, compressPath = null;
        Bitmap bitmap = null;
        // Crops on its own to the largest centred area of the asked ratio, where PictureSelector
        // opens a crop screen for the user. For example, a 1000×800 image at 1:1 gives an 800×800
        // cut from x = 100.
        if (intent.getBooleanExtra("crop", false) && x > 0 && y > 0 && (bitmap = decode(path)) != null) {
            float ratio = (float) x / y;
            int w = Math.max(1, Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * ratio)));
            int h = Math.max(1, Math.min(bitmap.getHeight(), Math.round(w / ratio)));
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
            cutPath = save(bitmap, "cut_", 100);
        }
        // Compression here only re-encodes the image as JPEG at quality 80, downsampled until its
        // long side is at most 1280 px. PictureSelector runs its own compression step instead.
        if (intent.getBooleanExtra("compress", false) && (bitmap != null || (bitmap = decode(path)) != null)) {
            compressPath = save(bitmap, "compress_", 80);
        }
        return new LocalMedia(path, cutPath, compressPath);
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private String save(Bitmap bitmap, String prefix, int quality) {
        File file = new File(getCacheDir(), prefix + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
