/*
 * Drives TeleHomeActivity against StubServer. Switching tabs clears and collapses the search view.
 * The home list loads, narrows by search and opens invite links. An unreachable server ends in a
 * toast, and the menu opens the policy.
 */
package com.sysabex.tewhatsgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TeleHomeActivityTest {
    TeleHomeActivity home;

    @Before
    public void launch() throws Exception {
        AppHost.start();
        home = Robolectric.buildActivity(TeleHomeActivity.class).setup().get();
        // The tests use searchgroups, so they wait until the activity has assigned it.
        AppHost.waitFor(() -> home.searchgroups != null);
    }

    @Test
    public void eachTabShowsItsFragmentWithTheSearchCleared() {
        int[] ids = {R.id.tele_category, R.id.tele_upload, R.id.tele_home};
        List<Class<?>> fragments = Arrays.asList(TeleCategoryFragment.class, UploadFragment.class, TeleHomeFragment.class);
        for (int i = 0; i < ids.length; i++) {
            // The search is opened and filled before every switch, so every tab, the home tab
            // included, must clear and collapse it.
            home.searchgroups.setIconified(false);
            home.searchgroups.setQuery("love", false);
            assertEquals(fragments.get(i), AppHost.tab(home, ids[i]).getClass());
            assertEquals("", home.searchgroups.getQuery().toString());
            assertTrue(home.searchgroups.isIconified());
        }
    }

    @Test
    public void homeListsTheGroupsSearchNarrowsThemAndJoinOpensTheLink() throws Exception {
        RecyclerView list = home.findViewById(R.id.recHome);
        // Waits on a name rather than a count, since rows appear only after the server replies and
        // layout runs.
        AppHost.waitFor(() -> AppHost.texts(list, R.id.txt_name).contains("Football Fans"));
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
        // Rows are found by name because the server's order is not asserted here.
        int row = AppHost.texts(list, R.id.txt_name).indexOf("Football Fans");
        assertEquals("Sports", AppHost.texts(list, R.id.txt_cat).get(row));
        assertEquals("300", AppHost.texts(list, R.id.txt_view).get(row));
        // Kept to check later that clearing the query restores the full list.
        int all = list.getAdapter().getItemCount();

        // Upper case on purpose: the adapter lowercases both sides, so FOOT keeps Football Fans.
        home.searchgroups.setQuery("FOOT", false);
        AppHost.waitFor(() -> AppHost.texts(list, R.id.txt_name).equals(Arrays.asList("Football Fans")));
        // An empty query matches every name, which brings back the count kept above.
        home.searchgroups.setQuery("", false);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == all);

        // Submitting the query (true) must filter the same way as typing it.
        home.searchgroups.setQuery("cricket", true);
        AppHost.waitFor(() -> AppHost.texts(list, R.id.txt_name).equals(Arrays.asList("Cricket Zone")));
        // After the filter, row 0 is the only row, Cricket Zone.
        list.getChildAt(0).findViewById(R.id.btnjoin).performClick();
        Intent join = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertEquals("https://chat.whatsapp.com/CricketZone04", join.getDataString());
    }

    @Test
    public void anUnreachableServerIsToasted() throws Exception {
        // Waits for the first load to finish, so its reply cannot land after the server stops.
        AppHost.waitFor(() -> home.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        StubServer.stop();
        // Selecting the home tab again is expected to send a new request, which now cannot
        // connect.
        AppHost.tab(home, R.id.tele_home);
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        // The error path hides the progress bar as well.
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void thePolicyItemOpensThePolicy() {
        shadowOf(home).clickMenuItem(R.id.tele_policy);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The recorded intent is fed into a new PolicyActivity, since Robolectric does not start
        // it.
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        assertEquals("Privacy Policy", policy.getTitle().toString());
        assertTrue(policy.txtpolicy.getText().toString().contains("Audience Network"));
    }
}
