/*
 * Binds groups to rows of tele_home_item and filters them by name. setGroups stores one list as
 * both the shown list and the full list. The filter always searches the full list, builds a new
 * list of matches and replaces only the shown list, so an empty query brings every group back.
 * Rows read the shown list by position, and each Join button starts a view intent on that row's
 * group link.
 */
package com.sysabex.tewhatsgroup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the group lists of the home tab and of TeleListActivity. Each row shows a group
 * built with the group constructor, and Join opens its invite link.
 */
public class TeleHomeAdopter extends RecyclerView.Adapter<TeleHomeAdopter.MyTeleHolder> implements Filterable {
    Activity activity;
    /**
     * grouplist is what the rows show and count, and grouplistfull is what every filter run
     * searches. Both start empty, so getItemCount is 0 until setGroups is called.
     */
    List<TeleGroups> grouplist = new ArrayList<>();
    List<TeleGroups> grouplistfull = new ArrayList<>();

    public TeleHomeAdopter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the loaded groups and keeps them as the full list that every filtering starts from.
     */
    public void setGroups(List<TeleGroups> groups) {
        // Both fields point at the same list object until a filter result replaces grouplist; the
        // filter never writes grouplistfull.
        grouplistfull = groups;
        grouplist = groups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyTeleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tele_home_item, parent, false);
        return new MyTeleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyTeleHolder holder, int position) {
        // group is effectively final, so the click listener below captures the group of this
        // binding; a recycled holder gets a new listener on its next bind.
        TeleGroups group = grouplist.get(position);
        holder.txt_name.setText(group.getTele_name());
        holder.txt_cat.setText(group.getTele_category());
        // The view count is an int, so it is turned into text first; passing the int to setText
        // would make it look up a string resource with that id.
        holder.txt_view.setText(String.valueOf(group.getTele_views()));
        Picasso.get().load(group.getTele_link_img()).into(holder.imggroup);
        holder.btnjoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is opened as ACTION_VIEW on its parsed URI, so whichever app handles
                // that link opens it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(group.getTele_link())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return grouplist.size();
    }

    /**
     * One filter for the adapter, so results are published in the order the queries were made.
     */
    private final Filter filter = new Filter() {
        // Filter calls this on a worker thread. It only reads grouplistfull and returns the
        // matches, leaving the shown list alone.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching is a case-insensitive substring test on the name only: the query FOOT
            // becomes foot and keeps Football Fans. An empty query matches every name and gives a
            // copy of the full list.
            String query = constraint.toString().toLowerCase();
            List<TeleGroups> filtered = new ArrayList<>();
            for (TeleGroups group : grouplistfull) {
                if (group.getTele_name().toLowerCase().contains(query)) {
                    filtered.add(group);
                }
            }
            FilterResults results = new FilterResults();
            results.values = filtered;
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread, so the shown list is swapped there before the
            // redraw.
            grouplist = (List<TeleGroups>) results.values;
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Holds a row's views, looked up once per inflated row so that binding doesn't search the
     * layout again.
     */
    public class MyTeleHolder extends RecyclerView.ViewHolder {
        TextView txt_name, txt_cat, txt_view;
        ImageView imggroup;
        Button btnjoin;

        public MyTeleHolder(@NonNull View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_cat = itemView.findViewById(R.id.txt_cat);
            txt_view = itemView.findViewById(R.id.txt_view);
            imggroup = itemView.findViewById(R.id.imggroup);
            btnjoin = itemView.findViewById(R.id.btnjoin);
        }
    }
}
