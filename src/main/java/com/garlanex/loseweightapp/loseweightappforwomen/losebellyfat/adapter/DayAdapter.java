/*
 * Shows one row per ExerciseInfo with a zero-padded day label and a start or completed status, and
 * slides each row in as it is bound. The adapter holds the list, the Context used for inflation
 * and colours, and the caller's listener. Each bind wires the row's root view to report the bound
 * position back through that listener. The list is used as given, so its size and order decide
 * what the RecyclerView shows.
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
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.ExerciseInfo;
import com.garlanex.wefit.R;

import java.util.ArrayList;

public final class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {

    /**
     * Receives the adapter position of a tapped row, as captured when that row was last bound.
     */
    public interface DayClickListener {
        void onItemClick(int position);
    }

    private ArrayList<ExerciseInfo> items;
    private Context context;
    private DayClickListener clickListener;

    public DayAdapter(ArrayList<ExerciseInfo> items, Context context, DayClickListener rootClickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = rootClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        ExerciseInfo exerciseInfo = this.items.get(position);
        // The url value is the text shown as the day label. A one-character value such as "7" is
        // shown as "07", while "12" is shown unchanged.
        String url = exerciseInfo.getUrl();
        // Single-digit day numbers get a leading zero
        if (url.length() == 1) {
            TextView daysTv = holder.getDaysText();
            daysTv.setText("0" + this.items.get(position).getUrl());
        } else {
            TextView daysTv2 = holder.getDaysText();
            daysTv2.setText(this.items.get(position).getUrl());
        }
        ExerciseInfo exerciseInfo2 = this.items.get(position);
        // A position of 0 marks the day as not yet done and shows a red "start". Any other value,
        // for example 3, shows a green "completed".
        if (exerciseInfo2.getPosition() == 0) {
            TextView statusTv = holder.getStatusText();
            statusTv.setText("start");
            holder.getStatusText().setTextColor(ContextCompat.getColor(this.context, R.color.red));
        } else {
            TextView statusTv2 = holder.getStatusText();
            statusTv2.setText("completed");
            holder.getStatusText().setTextColor(ContextCompat.getColor(this.context, R.color.green));
        }
        // Rebinding replaces the click listener on the recycled root view, so a tap reports this
        // bind's position rather than an earlier one.
        holder.bindClickListener(position, this.clickListener);
        AnimationHelper animationHelper = AnimationHelper.INSTANCE;
        Context context = this.context;
        View view = holder.itemView;
        animationHelper.slideLeftToRight(context, view);
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent and is not attached here; RecyclerView attaches it
        // itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.row_day, (ViewGroup) null, false);
        return new DayViewHolder(itemView);
    }

    public static final class DayViewHolder extends RecyclerView.ViewHolder {
        private TextView daysText;
        private View rootView;
        private final TextView statusText;

        public DayViewHolder(View mView) {
            super(mView);
            this.rootView = mView;
            this.daysText = (TextView) mView.findViewById(R.id.days_tv);
            this.statusText = (TextView) this.rootView.findViewById(R.id.status_tv);
        }

        public final TextView getDaysText() {
            return this.daysText;
        }

        public final TextView getStatusText() {
            return this.statusText;
        }

        /**
         * Sets one listener on the whole row, replacing any previous one; the reported position is
         * fixed at the value passed in.
         */
        public final void bindClickListener(int position, DayClickListener rootClickListener) {
            this.rootView.setOnClickListener(view -> rootClickListener.onItemClick(position));
        }
    }
}
