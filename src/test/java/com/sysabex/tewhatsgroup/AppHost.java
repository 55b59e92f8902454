/*
 * Helpers shared by the Robolectric tests. start brings up StubServer and registers Picasso's
 * content provider. waitFor steps the main looper until a condition holds, tab switches the bottom
 * navigation as a tap would, and texts reads the texts of the laid-out rows.
 */
package com.sysabex.tewhatsgroup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * The host's part under Robolectric: the stand-in server from stubs/, and Picasso's provider,
 * which the manifest declares but Robolectric does not create.
 */
class AppHost {
    static void start() throws Exception {
        StubServer.start();
        // Picasso.get() takes its context from this provider, so without it image loading fails;
        // the authority string must match the one in the manifest.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.sysabex.tewhatsgroup.com.squareup.picasso");
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline, so server replies made on other threads count against the ten
        // seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor runs main-looper tasks due within 50 ms, such as Volley deliveries and
            // filter results; the sleep then gives background threads time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Selects a bottom tab, as a tap would, and returns the fragment it puts in tele_main_fram. */
    static Fragment tab(TeleHomeActivity home, int id) {
        home.tele_bottom_navigation.setSelectedItemId(id);
        // Commits the tab's fragment transaction at once, so findFragmentById sees the new
        // fragment.
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentById(R.id.tele_main_fram);
    }

    /** The texts of a view in each row that a list shows. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows currently laid out as children are read, so a list longer than the screen
        // gives just its visible rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
