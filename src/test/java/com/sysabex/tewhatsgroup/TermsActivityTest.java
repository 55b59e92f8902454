/*
 * Walks through TermsActivity's gate. The terms show below the action bar, and start is refused
 * with a toast until both boxes are checked. Accepting starts the home activity, stores first as
 * false and finishes. A later launch skips straight to home.
 */
package com.sysabex.tewhatsgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {
    @Test
    public void startNeedsBothBoxesAndIsAskedOnce() throws Exception {
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        // Waits for layout, so the height and window position used below are real.
        AppHost.waitFor(() -> terms.txtterms.getHeight() > 0);
        assertEquals("Terms of Use", terms.getTitle().toString());
        assertTrue(terms.getSupportActionBar().isShowing());
        int[] at = new int[2];
        terms.txtterms.getLocationInWindow(at);
        // The top of the text must not sit under the action bar.
        assertTrue(at[1] >= terms.getSupportActionBar().getHeight());
        assertTrue(terms.txtterms.getText().toString().contains("Harassment"));

        // Only one box checked, so the click must be refused with no activity started.
        terms.checkboxpolicy.setChecked(true);
        terms.btnstart.performClick();
        assertEquals("Please Accept Policies", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(terms).getNextStartedActivity());
        assertFalse(terms.isFinishing());

        terms.checkboxage.setChecked(true);
        terms.btnstart.performClick();
        assertEquals(TeleHomeActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        // Read with true as the default, so false proves that a value was written.
        assertFalse(terms.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("first", true));
        assertTrue(terms.isFinishing());

        // A fresh activity sees the stored flag and forwards at once without any input.
        TermsActivity later = Robolectric.buildActivity(TermsActivity.class).setup().get();
        assertEquals(TeleHomeActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }
}
