/*
 * Hosts the main screen. A bottom navigation bar swaps the home, category and upload fragments
 * into one container, and a toolbar search view filters the home list. On creation the activity
 * starts the ad SDK and shows the home fragment. Search reaches the home list through the static
 * TeleHomeFragment.teleAdopter, which is checked for null before every filter call. The navigation
 * listener uses searchgroups, which is set only in onCreateOptionsMenu, so that method must run
 * before a tab is picked.
 */
package com.sysabex.tewhatsgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class TeleHomeActivity extends AppCompatActivity  {


    /**
     * Holds the fragment shown last, and each tab choice replaces it with a new instance instead
     * of reusing one.
     */
    Fragment fragment;
    SearchView searchgroups;
    BottomNavigationView tele_bottom_navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tele_home);

        // The ad SDK is started on each activity creation, before the first fragment is committed.
        AudienceNetworkAds.initialize(this);

        tele_bottom_navigation = findViewById(R.id.tele_bottom_navigation);
        tele_bottom_navigation.setOnNavigationItemSelectedListener(selectedMenu);

        fragment = new TeleHomeFragment();
        // replace swaps out whatever the container holds, including any fragment the framework
        // restored, so only one fragment is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.tele_main_fram, fragment).commit();


    }
    /**
     * As a field initializer, this listener exists before onCreate registers it.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener selectedMenu =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()){
                        case R.id.tele_home:{
                            fragment = new TeleHomeFragment();
                            getSupportFragmentManager().beginTransaction().replace(R.id.tele_main_fram, fragment).commit();
                            // The search box is emptied without submitting and then collapsed, so
                            // no query text carries over to the new tab.
                            searchgroups.setQuery("", false);
                            searchgroups.setIconified(true);
                            return true;
                        }
                        case R.id.tele_category:{
                            fragment = new TeleCategoryFragment();
                            getSupportFragmentManager().beginTransaction().replace(R.id.tele_main_fram, fragment).commit();
                            searchgroups.setQuery("", false);
                            searchgroups.setIconified(true);
                            return true;
                        }
                        case R.id.tele_upload:{
                            fragment = new UploadFragment();
                            getSupportFragmentManager().beginTransaction().replace(R.id.tele_main_fram, fragment).commit();
                            searchgroups.setQuery("", false);
                            searchgroups.setIconified(true);
                            return true;
                        }

                        // Returning false for unknown ids means the bar does not show them as
                        // selected.
                        default:
                            return false;
                    }
                }
            };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_groups, menu);
        MenuItem menuItem = menu.findItem(R.id.app_bar_search);
        // The cast assumes the menu item's action view is the appcompat SearchView imported here.
        searchgroups = (SearchView) MenuItemCompat.getActionView(menuItem);
        searchgroups.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                  // Focus is dropped on submit, and then the same filter used while typing runs,
                  // so submitting and live typing give the same result.
                  searchgroups.clearFocus();
                if (TeleHomeFragment.teleAdopter != null) {
                    TeleHomeFragment.teleAdopter.getFilter().filter(query);
                }

                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TeleHomeFragment.teleAdopter != null) {
                    // The filter runs on every keystroke, and Android's Filter delivers its
                    // results asynchronously, so the list may update after this method returns.
                    TeleHomeFragment.teleAdopter.getFilter().filter(newText);
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the policy item is handled here, and every other item goes to the superclass.
        if (item.getItemId() ==R.id.tele_policy) {
            Intent intent = new Intent(this, PolicyActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
