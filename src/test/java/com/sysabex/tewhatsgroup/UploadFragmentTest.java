/*
 * Tests the upload tab against StubServer and the ad classes. Pasting an invite link fetches a
 * preview of the group's name and picture. Uploading needs a valid link and a real category, and
 * is refused for groups already listed. A reply toast still shows after the tab is left, and the
 * native ad fills its container. Each test opens the upload tab in a fresh home activity.
 */
package com.sysabex.tewhatsgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadFragmentTest {
    TeleHomeActivity home;
    UploadFragment upload;

    @Before
    public void openTheTab() throws Exception {
        AppHost.start();
        home = Robolectric.buildActivity(TeleHomeActivity.class).setup().get();
        upload = (UploadFragment) AppHost.tab(home, R.id.tele_upload);
    }

    /**
     * Typing the link starts the preview fetch, and the button reads Loading... meanwhile. Any
     * other text means the fetch has ended, in either Upload or Invalid Link.
     */
    void paste(String code) throws Exception {
        upload.edtlink.setText("https://chat.whatsapp.com/" + code);
        AppHost.waitFor(() -> !upload.btnupload.getText().toString().equals("Loading..."));
    }

    void choose(int category) throws Exception {
        // Waits until the fragment's cat holds the chosen item before the test goes on to upload.
        upload.spinner.setSelection(category);
        AppHost.waitFor(() -> upload.spinner.getItemAtPosition(category).equals(upload.cat));
    }

    /**
     * Counts AudienceNetwork log lines for this fragment's interstitial placement, such as shown
     * followed by the placement id; InterstitialAd.show writes the shown line.
     */
    long interstitialLogs(String what) {
        return ShadowLog.getLogsForTag("AudienceNetwork").stream()
                .filter(log -> log.msg.equals(what + " " + home.getString(R.string.fbadd_inter2))).count();
    }

    @Test
    public void aPreviewedGroupIsUploadedAndListed() throws Exception {
        paste("RetroGamers05");
        assertEquals("Upload", upload.btnupload.getText().toString());
        assertEquals("Retro Gamers", upload.edtname.getText().toString());
        assertEquals(View.VISIBLE, upload.edtname.getVisibility());
        // The picture loads through Picasso, so its BitmapDrawable appears only once the download
        // ends.
        AppHost.waitFor(() -> upload.imgupload.getDrawable() instanceof BitmapDrawable);
        // Position 10, the category that the search at the end expects to read as Gaming.
        choose(10);
        upload.btnupload.performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Group uploaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, upload.edtname.getVisibility());
        assertEquals("", upload.edtlink.getText().toString());
        assertEquals("Enter Link", upload.btnupload.getText().toString());

        // The interstitial is shown after the upload and loaded again once dismissed.
        AppHost.waitFor(() -> interstitialLogs("loaded") == 2);
        assertEquals(1, interstitialLogs("shown"));
        // The reload leaves an ad ready for the next upload.
        assertTrue(upload.interstitialAd.isAdLoaded());

        AppHost.tab(home, R.id.tele_home);
        RecyclerView list = home.findViewById(R.id.recHome);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > 0);
        home.searchgroups.setQuery("retro", false);
        // The uploaded group now comes back from the server with the category chosen above.
        AppHost.waitFor(() -> AppHost.texts(list, R.id.txt_cat).contains("Gaming"));
    }

    @Test
    public void unknownLinksThePlaceholderCategoryAndListedGroupsAreRefused() throws Exception {
        // An unknown link typed while a known one still loads is refused all the same.
        upload.edtlink.setText("https://chat.whatsapp.com/RetroGamers05");
        upload.edtlink.setText("https://chat.whatsapp.com/NoSuchGroup");
        // The later, unknown link decides the result, whatever the earlier fetch returns.
        AppHost.waitFor(() -> upload.btnupload.getText().toString().equals("Invalid Link"));
        assertEquals("Invalid Link", upload.btnupload.getText().toString());
        upload.btnupload.performClick();
        assertEquals("Invalid Link", ShadowToast.getTextOfLatestToast());
        // No dialog was opened for this refused click.
        assertNull(ShadowDialog.getLatestDialog());

        paste("FootballFans03");
        // The spinner is still on its first entry, the placeholder, so the click is refused.
        upload.btnupload.performClick();
        assertEquals("Please Select Category", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        choose(8);
        upload.btnupload.performClick();
        // Three toasts by now: Invalid Link, Please Select Category, and the server's reply.
        AppHost.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("This group is already listed", ShadowToast.getTextOfLatestToast());
        // A refused upload keeps the form filled in.
        assertEquals("Football Fans", upload.edtname.getText().toString());
        assertEquals("Upload", upload.btnupload.getText().toString());
    }

    @Test
    public void aGroupWithoutAPictureIsPreviewedAndTheReplyShowsAfterTheTabIsLeft() throws Exception {
        // This group's preview has no picture, so imgupload stays empty.
        paste("NoPictureChat07");
        assertEquals("Upload", upload.btnupload.getText().toString());
        assertEquals("No Picture Chat", upload.edtname.getText().toString());
        assertNull(upload.imgupload.getDrawable());
        choose(5);
        upload.btnupload.performClick();
        // The tab is left before the reply arrives, so the toast must still show after the
        // fragment's view is gone.
        AppHost.tab(home, R.id.tele_category);
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's reply names the missing field, and the fragment shows that text as it is.
        assertEquals("Missing group_linkimg", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNativeAdShowsInItsContainer() throws Exception {
        // nativeAdLayout is assigned only after the ad loads, so the test waits for it.
        AppHost.waitFor(() -> upload.nativeAdLayout != null);
        TextView title = upload.nativeAdLayout.findViewById(R.id.native_ad_title);
        TextView body = upload.nativeAdLayout.findViewById(R.id.native_ad_body);
        // The title and body views must show the ad's own advertiser name and body text.
        assertEquals(upload.nativeAdfb.getAdvertiserName(), title.getText().toString());
        assertEquals(upload.nativeAdfb.getAdBodyText(), body.getText().toString());
    }
}
