package com.ixvotra.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.stub.ApiStubServer;
import com.ixvotra.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The app's start in its host, Robolectric (not a test: run it with mvn -B test -Dtest=AppStart).
 * Starts the stand-in API server (its data file the system property shopguide.data, else the
 * sample), launches IndexActivity against it, goes through its tabs and saves a picture of each
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiStubServer server = ApiStubServer.start(0, Paths.get(System.getProperty("shopguide.data", "stubs/data/goods.json")));
        System.setProperty("shopguide.api.base", server.base());
        // Frames come with the clock, which moves as settle() says.
        ShadowChoreographer.setPaused(true);
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        File dir = new File("target/screens");
        dir.mkdirs();
        ViewGroup tabs = activity.findViewById(R.id.linear_index_tabs);
        save(activity, new File(dir, "index.png"));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            settle();
            save(activity, new File(dir, "tab-" + i + ".png"));
        }
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void save(IndexActivity activity, File file) throws Exception {
        settle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
