/*
 * Shows GoalRecord entries as rows with calorie, sleep and water lines, the goal date, optional
 * notes, a completed or uncompleted status, and a strip in a random colour. A record whose goal
 * date equals today's date from DateUtils is marked "(ACTIVE)" on a grey background, and all
 * others get a white one. The holder caches its view lookups once, and onBindViewHolder fills them
 * through its getters. Only the delete icon reports taps, through GoalItemListener with the row
 * position, and new data arrives through setItems.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutData;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.GoalRecord;
import com.garlanex.wefit.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

public final class GoalAdapter extends RecyclerView.Adapter<GoalAdapter.GoalViewHolder> {
    /**
     * Positions passed to the listener index into this list; setItems replaces it.
     */
    private ArrayList<GoalRecord> items;
    private Context context;
    private GoalItemListener rootClickListener;


    public GoalAdapter(ArrayList<GoalRecord> items, Context context, GoalItemListener rootClickListener) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(rootClickListener, "rootClickListener");
        this.items = items;
        this.context = context;
        this.rootClickListener = rootClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull GoalViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        GoalRecord item = items.get(position);
        // Values are joined into fixed labels, e.g. calories 1800 gives "Calories: 1800 kcal", and
        // sleep 7 gives "Sleep: 7 hr(s)".
        holder.getCaloriesTv().setText("Calories: " + item.getCalories() + " kcal");
        holder.getSleepTv().setText("Sleep: " + item.getSleep() + " hr(s)");
        holder.getWaterTv().setText("Water: " + item.getWater() + " cup(s)");
        DateUtils dateUtils = DateUtils.INSTANCE;
        // Objects.equals is null-safe. The row is marked active only when getGoalDate() matches
        // getCurrentDate() exactly, so both must use the same date format. Both branches reset the
        // text and background for recycled holders.
        if (Objects.equals(item.getGoalDate(), dateUtils.getCurrentDate())) {
            holder.getDateTv().setText(item.getGoalDate() + " (ACTIVE)");
            holder.getActiveRootLayout().setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.grey_light));
        } else {
            holder.getDateTv().setText(item.getGoalDate());
            holder.getActiveRootLayout().setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        }
        // length() is called on getNotes(), so it must not return null. The notes label is written
        // only when the notes are non-empty, and emptied otherwise for recycled holders.
        boolean hasNotes = item.getNotes().length() > 0;
        if (hasNotes) {
            holder.getNotesTv().setText("Notes: " + item.getNotes());
        } else {
            holder.getNotesTv().setText("");
        }
        // Both branches set the text and the icon, so a recycled holder shows only this record's
        // status.
        if (item.getCompleted()) {
            holder.getStatusTv().setText("Completed");
            holder.getStatusIcon().setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_status_complete));
        } else {
            holder.getStatusTv().setText("Uncompleted");
            holder.getStatusIcon().setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_status_uncomplete));
        }
        // nextInt(15) yields 0 to 14, so getColorIds() needs at least 15 entries; the colour is
        // picked again on each bind.
        holder.getLeftLine().setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, WorkoutData.getColorIds().get(Random.Default.nextInt(15))));
        // Only the delete icon gets a listener here; the row itself does not report taps.
        holder.setClickListeners(position, rootClickListener);
        // The slide-in plays on every bind, including the full redraw after setItems.
        AnimationHelper.INSTANCE.slideLeftToRight(context, holder.itemView);
    }

    @NotNull
    @Override
    public GoalViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated against the parent, so the root's layout_ attributes apply; RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_goal, parent, false);
        return new GoalViewHolder(view);
    }

    /**
     * Stores the caller's list as given and calls notifyDataSetChanged, so all visible rows bind
     * again and pick up fresh positions for their delete callbacks.
     */
    public final void setItems(@NotNull ArrayList<GoalRecord> mItems) {
        Intrinsics.checkNotNullParameter(mItems, "mItems");
        this.items = mItems;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, each looked up once in the constructor, so binding does no view
     * search.
     */
    public static final class GoalViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private View rootView;
        @NotNull
        private TextView caloriesTv;
        @NotNull
        private TextView sleepTv;
        @NotNull
        private TextView waterTv;
        @NotNull
        private TextView statusTv;
        @NotNull
        private TextView dateTv;
        @NotNull
        private View leftLine;
        @NotNull
        private TextView notesTv;
        @NotNull
        private ImageView deleteIcon;
        @NotNull
        private ImageView statusIcon;
        @NotNull
        private LinearLayout activeRootLayout;

        /**
         * Each id must be present in row_goal, and active_root must be a LinearLayout there, or
         * the lookup fails at construction or the first bind.
         */
        public GoalViewHolder(@NotNull View mView) {
            super(mView);
            Intrinsics.checkNotNullParameter(mView, "mView");
            this.rootView = mView;
            caloriesTv = (TextView) mView.findViewById(R.id.calories_tv);
            sleepTv = this.rootView.findViewById(R.id.sleep_tv);
            waterTv = this.rootView.findViewById(R.id.water_tv);
            statusTv = this.rootView.findViewById(R.id.status_tv);
            dateTv = this.rootView.findViewById(R.id.date_tv);
            leftLine = this.rootView.findViewById(R.id.left_line);
            notesTv = this.rootView.findViewById(R.id.notes_tv);
            deleteIcon = this.rootView.findViewById(R.id.delete);
            statusIcon = this.rootView.findViewById(R.id.status_iv);
            activeRootLayout = this.rootView.findViewById(R.id.active_root);
        }

        /**
         * onBindViewHolder paints this layout grey or white to mark the active day.
         */
        @NotNull
        public final LinearLayout getActiveRootLayout() {
            return this.activeRootLayout;
        }


        @NotNull
        public final TextView getCaloriesTv() {
            return this.caloriesTv;
        }

        @NotNull
        public final TextView getDateTv() {
            return this.dateTv;
        }

        @NotNull
        public final View getLeftLine() {
            return this.leftLine;
        }

        @NotNull
        public final TextView getNotesTv() {
            return this.notesTv;
        }

        @NotNull
        public final TextView getSleepTv() {
            return this.sleepTv;
        }

        @NotNull
        public final ImageView getStatusIcon() {
            return this.statusIcon;
        }

        @NotNull
        public final TextView getStatusTv() {
            return this.statusTv;
        }

        @NotNull
        public final TextView getWaterTv() {
            return this.waterTv;
        }

        /**
         * The position is fixed at bind time; a rebind replaces the listener, since a view keeps
         * only one.
         */
        public final void setClickListeners(int position, @NotNull GoalItemListener rootClickListener) {
            Intrinsics.checkNotNullParameter(rootClickListener, "rootClickListener");
            deleteIcon.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            rootClickListener.onDeleteClick(position);
                        }
                    });
        }
    }

    /**
     * The only callback; it receives the index of the row whose delete icon was tapped.
     */
    public interface GoalItemListener {
        void onDeleteClick(int position);
    }

}
