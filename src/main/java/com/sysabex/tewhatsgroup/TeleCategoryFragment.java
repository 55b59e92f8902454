/*
 * Shows a fixed set of ten categories in a two-column grid. Each time the view is created, the
 * list is rebuilt with a name and a drawable for every entry and handed to TeleCategoryAdopter,
 * which sends the tapped name onward as the category.
 */
package com.sysabex.tewhatsgroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TeleCategoryFragment extends Fragment {
    RecyclerView recCategory;
    List<TeleGroups> catlist;
    TeleCategoryAdopter teleAdopter;


    /**
     * The framework re-creates fragments through this no-argument constructor, so setup must not
     * depend on constructor arguments.
     */
    public TeleCategoryFragment() {
        // Required empty public constructor
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tele_category, container, false);
        recCategory = view.findViewById(R.id.recCategory);
        // With a span count of 2, the ten entries fill five rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),2);
        recCategory.setLayoutManager(manager);
        // A new list is built on every onCreateView, so coming back to this tab does not append a
        // second copy of the entries.
        catlist = new ArrayList<>();
        // Each display name is also the value sent as the "category" extra on tap, so changing its
        // spelling changes what the list screen receives.
        catlist.add(new TeleGroups("Love", R.drawable.love));
        catlist.add(new TeleGroups("Friendship", R.drawable.friendship));
        catlist.add(new TeleGroups("Funny", R.drawable.funny));
        catlist.add(new TeleGroups("Videos", R.drawable.videos));
        catlist.add(new TeleGroups("Food", R.drawable.food));
        catlist.add(new TeleGroups("Business", R.drawable.bussiness));
        catlist.add(new TeleGroups("Entertainment", R.drawable.entertainment));
        catlist.add(new TeleGroups("Sports", R.drawable.sports));
        catlist.add(new TeleGroups("Education", R.drawable.education));
        catlist.add(new TeleGroups("Gaming", R.drawable.gaming));
        // The host activity is passed because the adapter launches the list screen from it.
        teleAdopter = new TeleCategoryAdopter(getActivity(), catlist);
        recCategory.setAdapter(teleAdopter);
        return view;
    }
}
