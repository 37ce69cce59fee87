/*
 * Lists LogEntry records as rows that show the entry's type, its timestamp and a calories line
 * built from its value. Each bind also paints the row's left line with a color resource picked at
 * random from WorkoutData.getColorIds() using an index from 0 to 14. That list therefore needs at
 * least 15 entries, and a row's color can change whenever it is rebound. CaloriesViewHolder keeps
 * the four child views of an inflated row, and setItems swaps the list and rebinds all rows.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutData;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry;
import com.garlanex.wefit.R;

import java.util.ArrayList;

import kotlin.random.Random;

public final class CaloriesAdapter extends RecyclerView.Adapter<CaloriesAdapter.CaloriesViewHolder> {
    /**
     * Holds the caller's list itself, so changes made to it elsewhere appear only after setItems
     * or another notify call.
     */
    private ArrayList<LogEntry> items;
    private Context context;
    private CaloriesClickListener rootClickListener;

    public interface CaloriesClickListener {
    }

    public CaloriesAdapter(ArrayList<LogEntry> items, Context context,
            CaloriesClickListener rootClickListener) {
        this.items = items;
        this.context = context;
        this.rootClickListener = rootClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CaloriesViewHolder holder, int i) {
        LogEntry logEntry = this.items.get(i);
        TextView typeTv = holder.getTypeTv();
        typeTv.setText(logEntry.getType());
        TextView dateTv = holder.getDateTv();
        dateTv.setText(logEntry.getTimestamp());
        TextView caloriesTv = holder.getCaloriesTv();
        StringBuilder sb = new StringBuilder();
        // For example, a value that prints as 250 gives the text "250 calories burned!".
        sb.append(logEntry.getValue());
        sb.append(" calories burned!");
        caloriesTv.setText(sb.toString());
        // Random accent color for the left line
        holder.getLeftLine()
                .setBackgroundColor(
                        ContextCompat.getColor(this.context,
                                ((Number) WorkoutData.getColorIds().get(Random.Default.nextInt(15)))
                                        .intValue()));
        holder.bindClickListener(i, this.rootClickListener);
        AnimationHelper animationHelper = AnimationHelper.INSTANCE;
        Context context = this.context;
        View itemView = holder.itemView;
        // Replayed on every bind, so rows slide in again when they are recycled while scrolling.
        animationHelper.slideLeftToRight(context, itemView);
    }

    @Override
    public CaloriesViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(this.context)
                .inflate(R.layout.row_calories, null, false);
        return new CaloriesViewHolder(inflate);
    }

    /**
     * Rebinding every row also picks a new random color for each left line and replays each row's
     * animation.
     */
    public final void setItems(ArrayList<LogEntry> mItems) {
        this.items = mItems;
        notifyDataSetChanged();
    }

    public static final class CaloriesViewHolder extends RecyclerView.ViewHolder {
        private TextView caloriesTv;
        private TextView dateTv;
        private View mView;
        private View leftLine;
        private TextView typeTv;

        /**
         * Looks up the four child views once, so later binds reuse them instead of searching the
         * row again.
         */
        public CaloriesViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            this.caloriesTv = (TextView) mView.findViewById(R.id.calories_tv);
            this.typeTv = (TextView) this.mView.findViewById(R.id.type_tv);
            this.dateTv = (TextView) this.mView.findViewById(R.id.date_tv);
            this.leftLine = this.mView.findViewById(R.id.left_line);
        }

        public final TextView getCaloriesTv() {
            return this.caloriesTv;
        }

        public final TextView getTypeTv() {
            return this.typeTv;
        }

        public final TextView getDateTv() {
            return this.dateTv;
        }

        public final View getLeftLine() {
            return this.leftLine;
        }

        public final void bindClickListener(int i, CaloriesClickListener rootClickListener) {
        }
    }
}
