/*
 * Shows one category's groups. It reads the category extra, titles the screen with it, and reuses
 * TeleHomeFragment.showGroups on its own window with the category added to the query URL.
 */
package com.sysabex.tewhatsgroup;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the groups of the category in the "category" extra, sent by a category tile.
 */
public class TeleListActivity extends AppCompatActivity {
    private String groups_URL = "https://uploads.example/api/groups.php?category=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tele_list);
        String category = getIntent().getStringExtra("category");
        setTitle(category);
        // Uri.encode escapes spaces and reserved characters, so a name such as Sports is sent
        // unchanged, while a name with spaces still forms one query value.
        TeleHomeFragment.showGroups(this, getWindow().getDecorView(), groups_URL + Uri.encode(category));
    }
}
