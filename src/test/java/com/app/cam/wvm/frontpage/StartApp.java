/*
 * Renders the front page off-device and writes it to a PNG file. Native graphics mode and a fixed
 * 360x640dp qualifier give the decor view a real size, so it can be drawn into a bitmap of the
 * same size.
 */
package com.app.cam.wvm.frontpage;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the launcher, WVM_FrontPage, under Robolectric and saves what it shows to
 * target/front_page.png (README: the start command). Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        WVM_FrontPage page = Robolectric.setupActivity(WVM_FrontPage.class);
        // Runs the work queued on the main looper, so layout is done before the view is measured
        // and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getWindow().getDecorView();
        // Width and height come from the laid-out decor view; both would be zero if layout had not
        // run.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/front_page.png").getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Front page screenshot: " + out);
    }
}
