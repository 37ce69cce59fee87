/*
 * Lists named toggles as check boxes whose checked state comes from each item's enabled flag.
 * Tapping a check box flips that flag directly in the adapter's list. Tapping the rest of the row
 * reports the position to the callback instead. getItems returns that same list, so the caller
 * reads the user's choices from it after editing.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.NamedToggle;
import com.garlanex.wefit.R;

import java.util.ArrayList;

public final class WorkoutChooseAdapter extends RecyclerView.Adapter<WorkoutChooseAdapter.WorkoutChooseViewHolder> {

    /**
     * The list the check boxes edit in place. getItems returns this same reference.
     */
    private ArrayList<NamedToggle> items;
    private Context context;
    private WorkoutChooseClickCallback clickListener;

    public interface WorkoutChooseClickCallback {
        void onRowClick(int position);
    }

    public WorkoutChooseAdapter(ArrayList<NamedToggle> items, Context context, WorkoutChooseClickCallback clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    public static final class WorkoutChooseViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private CheckBox checkBox;

        public WorkoutChooseViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.checkBox = (CheckBox) view.findViewById(R.id.type_cb);
        }

        public final CheckBox getCheckBox() {
            return this.checkBox;
        }

        public final void bindClick(final int position, final WorkoutChooseClickCallback clickListener) {
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    clickListener.onRowClick(position);
                }
            });
        }
    }

    /**
     * Returns the live list, not a copy, so it reflects every toggle made so far.
     */
    public final ArrayList<NamedToggle> getItems() {
        return this.items;
    }

    @Override
    public WorkoutChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_workout_choose, null, false);
        return new WorkoutChooseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final WorkoutChooseViewHolder holder, final int position) {
        final NamedToggle namedToggle = this.items.get(position);
        CheckBox checkBox = holder.getCheckBox();
        checkBox.setText(namedToggle.getName());
        // Setting the state from the model on each bind keeps a recycled check box from showing
        // the previous item's state. setChecked does not fire the click listener set below.
        checkBox.setChecked(namedToggle.getEnabled());
        // Toggling the check box flips the item's enabled flag in the backing list
        holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The check box has already changed its own checked state by the time this runs,
                // so flipping the flag keeps model and view in step. For example, a true flag
                // becomes false when the box is unchecked.
                NamedToggle toggle = WorkoutChooseAdapter.this.getItems().get(position);
                toggle.setEnabled(!toggle.getEnabled());
            }
        });
        // Row clicks go to the callback. Taps on the check box itself are consumed by its own
        // listener and do not reach the row listener.
        holder.bindClick(position, this.clickListener);

        AnimationHelper.INSTANCE.slideLeftToRight(this.context, holder.itemView);
    }
}
