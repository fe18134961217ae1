/*
 * Boots the app under Robolectric on a fixed 360x640 dp xhdpi screen and opens the launcher
 * activity. It then advances simulated main-looper time in 100 ms steps, opening every activity
 * the app has started and keeping them on a stack whose top counts as the activity in front.
 * Finished activities are dropped from the top, but the bottom one is always kept. At the end it
 * prints the visible texts of the front window and saves a PNG of it under target.
 */
package com.telvatra.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the manifest's Application (Robolectric makes it), then its launcher activity; then
 * runs the main looper for -Dstart.seconds (default 8), opening each activity that is started, and prints the activity
 * in front, its texts, and a PNG of it. Run: mvn -q test -Dtest=StartApp -Dstart.seconds=8
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Deque<Activity> stack = new ArrayDeque<>();
        stack.push(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        // Time moves in tenths of a second, so the default of 8 seconds gives 80 steps; zero or a
        // negative value gives none, and a value that is not a whole number makes parseLong throw.
        long steps = Long.parseLong(System.getProperty("start.seconds", "8")) * 10;
        for (long i = 0; i < steps; i++) {
            // Runs every main-looper task that falls due in the next 100 ms, including work the
            // app or its views posted with Handler.post.
            shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes each intent it returns, so every start request is
            // opened once, in order, and the one started last ends up on top.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                stack.push(open(next));
            }
            // Pops only from the top, so a finished activity that sits under a live one stays on
            // the stack.
            while (stack.size() > 1 && stack.peek().isFinishing()) {
                stack.pop();
            }
        }
        Activity front = stack.peek();
        System.out.println("In front: " + front.getClass().getName());
        printTexts(front.getWindow().getDecorView());
        View root = front.getWindow().getDecorView();
        // Uses the decor view's laid-out size; if it was never laid out, a width or height of 0
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory, and the target folder must already exist or
        // FileOutputStream throws.
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
    }

    /**
     * Needs an explicit component, so an implicit intent throws NullPointerException here; a class
     * that is not an Activity throws ClassCastException. setup() runs create, start, resume and
     * visible, and the activity then gets window focus.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped along with
     * its whole subtree, and any TextView subclass with text is printed, such as a Button or a
     * banner that extends TextView.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
