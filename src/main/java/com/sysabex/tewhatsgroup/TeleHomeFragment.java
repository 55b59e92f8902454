/*
 * Lists groups fetched as a JSON array over HTTP. onCreateView inflates the tab and calls
 * showGroups, which attaches an empty adapter to recHome at once and fills it when the Volley
 * request answers. TeleListActivity calls showGroups with its own window and a category URL. The
 * adapter is kept in the static teleAdopter so the host activity can filter it.
 */
package com.sysabex.tewhatsgroup;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-navigation tab that lists every group from the group server. TeleHomeActivity filters
 * the list through teleAdopter from its search box.
 */
public class TeleHomeFragment extends Fragment {
    /**
     * Static and reassigned on every onCreateView, so it holds the adapter of the latest view
     * created, not one per fragment.
     */
    public static TeleHomeAdopter teleAdopter;
    private String groups_URL = "https://uploads.example/api/groups.php";

    public TeleHomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tele_home, container, false);
        teleAdopter = showGroups(getActivity(), view, groups_URL);
        return view;
    }

    /**
     * Lists the groups that url answers in view's recHome, showing progressBar until the request
     * ends. Also used by TeleListActivity for one category.
     */
    static TeleHomeAdopter showGroups(Activity activity, View view, String url) {
        RecyclerView recHome = view.findViewById(R.id.recHome);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        recHome.setLayoutManager(new LinearLayoutManager(activity));
        TeleHomeAdopter adopter = new TeleHomeAdopter(activity);
        recHome.setAdapter(adopter);
        // A new request queue is made on every call. Volley delivers both listeners on the main
        // thread, which is why they can change views.
        Volley.newRequestQueue(activity).add(new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Hidden before parsing, so the progress bar goes away even when the array
                        // turns out malformed.
                        progressBar.setVisibility(View.GONE);
                        List<TeleGroups> groups = new ArrayList<>();
                        // A missing key or a wrong type stops the loop: the groups parsed before
                        // it are still shown, the rest are dropped, and the error is only printed.
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject group = response.getJSONObject(i);
                                // Each object needs five string fields and an int tele_views;
                                // getString also accepts numbers, so a numeric id is read as its
                                // text.
                                groups.add(new TeleGroups(group.getString("id"), group.getString("tele_name"),
                                        group.getString("tele_category"), group.getString("tele_link"),
                                        group.getString("tele_link_img"), group.getString("tele_approved"),
                                        group.getInt("tele_views")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called even when the array is empty, which leaves the list blank.
                        adopter.setGroups(groups);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        // The toast shows Volley's error message; for an unreachable server the
                        // home test expects it to name ConnectException.
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));
        // Returned before any response arrives, so callers always get an adapter that is still
        // empty.
        return adopter;
    }
}
