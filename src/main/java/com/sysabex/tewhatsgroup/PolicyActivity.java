/*
 * Shows the app's privacy policy: onCreate builds the policy as one fixed HTML string and renders
 * it into txtpolicy, choosing the Html.fromHtml overload by API level.
 */
package com.sysabex.tewhatsgroup;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy, opened from the home screen's menu.
 */
public class PolicyActivity extends AppCompatActivity {
    /**
     * Package-private so that TeleHomeActivityTest can read the rendered text straight from the
     * view.
     */
    TextView txtpolicy;
    String policy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        setTitle(R.string.privacy_policy);
        txtpolicy = findViewById(R.id.txtpolicy);

        // Rendered through Html.fromHtml like the terms: only the headings and br tags break lines.
        policy = "<h5>What you upload</h5>" +
                "The name, link, category and picture address of a group you upload are sent to our group server and listed publicly in this app.<br>" +
                "<h5>Link previews</h5>" +
                "When you paste an invite link, the app fetches that link's invite page to show the group's name and picture before you upload it.<br>" +
                "<h5>Ads</h5>" +
                "Ads in this app come from Audience Network.<br>";
        // Same API-level branch as TermsActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The overload that takes flags exists only from API 24 (N); FROM_HTML_MODE_COMPACT
            // puts the h5 block elements on their own lines with single line breaks.
            txtpolicy.setText(Html.fromHtml(policy, Html.FROM_HTML_MODE_COMPACT));
        } else {
            // Releases before N only have the one-argument form, which is deprecated from N on.
            txtpolicy.setText(Html.fromHtml(policy));
        }
    }
}
