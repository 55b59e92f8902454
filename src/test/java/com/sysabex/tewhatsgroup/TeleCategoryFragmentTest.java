/*
 * Checks the category tab and the per-category list. The grid shows ten tiles, and tapping one
 * starts TeleListActivity with that tile's name. The list activity titles itself from its extra
 * and shows only that category's groups from StubServer.
 */
package com.sysabex.tewhatsgroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TeleCategoryFragmentTest {
    @Before
    public void start() throws Exception {
        AppHost.start();
    }

    @Test
    public void tenTilesEachOpeningItsCategory() throws Exception {
        TeleHomeActivity home = Robolectric.buildActivity(TeleHomeActivity.class).setup().get();
        AppHost.tab(home, R.id.tele_category);
        RecyclerView grid = home.findViewById(R.id.recCategory);
        // Waits for more than one laid-out tile so that both names read below exist.
        AppHost.waitFor(() -> grid.getChildCount() > 1);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Love", "Friendship"), AppHost.texts(grid, R.id.tele_name).subList(0, 2));

        // The second tile, which the assertion above showed is Friendship.
        grid.getChildAt(1).performClick();
        // Robolectric records started intents instead of launching them, so the intent can be
        // inspected here.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(TeleListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Friendship", open.getStringExtra("category"));
    }

    @Test
    public void theListShowsOnlyItsCategorysGroups() throws Exception {
        Intent intent = new Intent().putExtra("category", "Sports");
        TeleListActivity list = Robolectric.buildActivity(TeleListActivity.class, intent).setup().get();
        RecyclerView groups = list.findViewById(R.id.recHome);
        // Groups arrive from the server later; a list that stays empty keeps this waiting until
        // the timeout.
        AppHost.waitFor(() -> groups.getChildCount() > 0);
        assertEquals("Sports", list.getTitle().toString());
        // The names keep the order the server returned, since the adapter does not sort.
        assertEquals(Arrays.asList("Football Fans", "Cricket Zone"), AppHost.texts(groups, R.id.txt_name));
        assertEquals(Arrays.asList("Sports", "Sports"), AppHost.texts(groups, R.id.txt_cat));
    }
}
