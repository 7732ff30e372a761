// Stand-in for the face-verification SDK's FileUtil (com.lianlian.face): copies a raw resource to a file and gives its path.
package com.lianlian.face;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public static String[] getRawFilePath(Context context, int rawId) {
        File file = new File(context.getFilesDir(), context.getResources().getResourceEntryName(rawId));
        try (InputStream in = context.getResources().openRawResource(rawId); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new String[]{file.getAbsolutePath()};
    }
}
