/*
 * Binds a list of TeleGroups entries to rows that show a name and an image resource. Tapping a row
 * opens TeleListActivity and passes that row's name as the "category" extra. Each holder looks up
 * its two views once when it is created, so binding only sets their content.
 */
package com.sysabex.tewhatsgroup;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TeleCategoryAdopter extends RecyclerView.Adapter<TeleCategoryAdopter.MyTeleHolder> {
    Activity activity;
    List<TeleGroups> catlist;

    public TeleCategoryAdopter(Activity activity, List<TeleGroups> catlist) {
        this.activity = activity;
        this.catlist = catlist;
    }

    @NonNull
    @Override
    public MyTeleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still lets the row's layout params be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_category_item, parent, false);
        return new MyTeleHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyTeleHolder holder, int position) {
        holder.tele_name.setText(catlist.get(position).getTele_name());
        // The int is used as a drawable resource id, which the two-argument TeleGroups constructor
        // sets.
        holder.tele_img.setImageResource(catlist.get(position).getImg());


        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, not captured at bind time,
                        // so the extra matches the row's current place even if items moved after
                        // binding.
                        activity.startActivity(new Intent(activity, TeleListActivity.class)
                                .putExtra("category", catlist.get(holder.getAdapterPosition()).getTele_name()));

                    }
                }
        );

    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list reference, so the count follows any later change to
        // that list.
        return catlist.size();
    }

    public class MyTeleHolder extends RecyclerView.ViewHolder {
        TextView tele_name;
        ImageView tele_img;

        public MyTeleHolder(@NonNull View itemView) {
            super(itemView);
            tele_name = itemView.findViewById(R.id.tele_name);
            tele_img = itemView.findViewById(R.id.tele_img);
        }
    }
}
