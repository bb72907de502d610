/*
 * Starts the app's launcher activity under Robolectric the way a device would, once Host.start has
 * the local news server and the providers up. It waits until the list has a laid-out row for each
 * adapter item, prints each row's two texts, then draws the whole window into a bitmap and writes
 * it as a PNG.
 */
package com.teltator.bluetoothtechtips;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): launches the app as Android does, with Robolectric as the host,
 * prints each video row the start screen shows and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Host.start must come first: it sets the news.root property that Constants reads, so
        // requests reach this server.
        System.out.println("news server: " + Host.start().root());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The start class comes from the manifest through the package manager, so changing the
        // launcher activity needs no edit here.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // waitFor's false result after ten seconds is not checked, so a slow load prints fewer
        // rows.
        Host.waitFor(() -> recycler.getAdapter() != null && recycler.getChildCount() == recycler.getAdapter().getItemCount());
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            System.out.println("video row: " + ((TextView) row.findViewById(R.id.title_text)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.name)).getText());
        }
        View root = activity.getWindow().getDecorView();
        // At w360dp-h640dp and xhdpi (2x) the window is 720 by 1280 pixels; NATIVE graphics mode
        // makes draw paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or the stream throws FileNotFoundException.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getPath());
    }
}
