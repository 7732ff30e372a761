/*
 * Runs the whole start through the AppRun rule, prints the server's url, the screen's class and
 * its visible texts, and draws the decor view to a PNG. Native graphics mode makes draw produce
 * real pixels, and the qualifiers give a 360 by 640 dp screen, which xhdpi makes 720 by 1280
 * pixels.
 */
package com.pelranex.dongbaofb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (not one of the tests): the program started from the manifest's launcher against the
 * server stand-in, its main screen's texts printed and the screen drawn to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreen {
    @Rule
    public AppRun app = new AppRun();

    @Test
    public void start() throws IOException {
        Activity main = app.start();
        View screen = main.getWindow().getDecorView();
        System.out.println("Server stand-in: " + app.server.url() + "\nScreen: " + main.getClass().getName());
        for (String text : AppRun.texts(screen)) System.out.println("  " + text);
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(png));
        // The path is relative to the working directory, and target must already exist, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: target/main-screen.png");
    }
}
