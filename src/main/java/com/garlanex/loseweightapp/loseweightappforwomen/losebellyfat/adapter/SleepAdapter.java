/*
 * Lists recorded sessions, one row per SessionRecord, showing start, end, date, total and notes,
 * with a coloured bar at the left and a delete icon. Each bind picks the bar colour at random from
 * WorkoutData's colour list, so a row's colour can change whenever it is rebound. Only the delete
 * icon reports taps, through onDeleteClick with the row position. Removing the record and then
 * calling setItems or a notify method is left to the listener. Each bind also runs two animations:
 * the whole row slides in, and the left bar gets the separate slideLeftToRightLate animation.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutData;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.SessionRecord;
import com.garlanex.wefit.R;

import java.util.ArrayList;

import kotlin.random.Random;

public final class SleepAdapter extends RecyclerView.Adapter<SleepAdapter.SleepViewHolder> {

    private Context context;
    private SleepItemClickListener listener;
    /**
     * Read on every count and bind, so it must not be null; the adapter stores this reference, not
     * a copy.
     */
    private ArrayList<SessionRecord> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(SleepViewHolder holder, int i) {
        SessionRecord sessionRecord = this.items.get(i);
        TextView fromView = holder.getFromView();
        fromView.setText(sessionRecord.getStart());
        TextView toView = holder.getToView();
        toView.setText(sessionRecord.getEnd());
        TextView dateView = holder.getDateView();
        dateView.setText(sessionRecord.getTimestamp());
        TextView totalView = holder.getTotalView();
        // String.valueOf makes setText take a CharSequence; if getTotal returns an int, passing it
        // bare would select the resource-id overload.
        totalView.setText(String.valueOf(sessionRecord.getTotal()));
        TextView notesView = holder.getNotesView();
        notesView.setText(sessionRecord.getNotes());
        View leftLineView = holder.getLeftLineView();
        // nextInt(15) gives an index from 0 to 14 into getColorIds. The entry is unboxed from
        // Number and resolved with ContextCompat.getColor, so every entry must be a colour
        // resource id.
        leftLineView.setBackgroundColor(ContextCompat.getColor(context, ((Number) WorkoutData.getColorIds().get(Random.Default.nextInt(15))).intValue()));
        // Only the delete icon gets a listener, and i is captured at bind time, so a tap reports
        // the position from the row's last bind.
        holder.bindDeleteListener(i, this.listener);
        AnimationHelper animationHelper = AnimationHelper.INSTANCE;
        Context itemContext = context;
        View view = holder.itemView;
        animationHelper.slideLeftToRight(itemContext, view);
        AnimationHelper lineAnimationHelper = AnimationHelper.INSTANCE;
        Context lineContext = context;
        View leftLine = holder.getLeftLineView();
        // The bar is animated on its own, in addition to the row's slide above.
        lineAnimationHelper.slideLeftToRightLate(lineContext, leftLine);
    }

    @Override
    public SleepViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated without a parent; RecyclerView attaches the row when it adds the holder.
        View inflate = LayoutInflater.from(context).inflate(R.layout.row_sleep, null, false);
        return new SleepViewHolder(inflate);
    }

    public SleepAdapter(ArrayList<SessionRecord> items, Context context, SleepItemClickListener rootClickListener) {
        super();
        this.items = items;
        this.context = context;
        this.listener = rootClickListener;
    }

    public final void setItems(ArrayList<SessionRecord> mItems) {
        this.items = mItems;
        // Every row is rebound, so each bar gets a new random colour and both animations replay.
        notifyDataSetChanged();
    }

    public interface SleepItemClickListener {
        /**
         * Receives the position of the row whose delete icon was tapped.
         */
        void onDeleteClick(int i);
    }

    public static final class SleepViewHolder extends RecyclerView.ViewHolder {
        private TextView dateTv;
        private TextView fromTv;
        private View rootView;
        private View leftLine;
        private TextView notesTv;
        private TextView toTv;
        private TextView totalTv;
        private ImageView deleteButton;

        /**
         * The left line is kept as a plain View because it is only coloured and animated, never
         * given text.
         */
        public SleepViewHolder(View mView) {
            super(mView);
            this.rootView = mView;
            View findViewById = mView.findViewById(R.id.from_tv);
            this.fromTv = (TextView) findViewById;
            View findViewById2 = this.rootView.findViewById(R.id.to_tv);
            this.toTv = (TextView) findViewById2;
            View findViewById3 = this.rootView.findViewById(R.id.total_tv);
            this.totalTv = (TextView) findViewById3;
            View findViewById4 = this.rootView.findViewById(R.id.date_tv);
            this.dateTv = (TextView) findViewById4;
            View findViewById5 = this.rootView.findViewById(R.id.left_line);
            this.leftLine = findViewById5;
            View findViewById6 = this.rootView.findViewById(R.id.notes_tv);
            this.notesTv = (TextView) findViewById6;
            View findViewById7 = this.rootView.findViewById(R.id.delete);
            this.deleteButton = (ImageView) findViewById7;
        }

        public final TextView getDateView() {
            return this.dateTv;
        }

        public final TextView getFromView() {
            return this.fromTv;
        }

        public final View getLeftLineView() {
            return this.leftLine;
        }

        public final TextView getNotesView() {
            return this.notesTv;
        }

        public final TextView getToView() {
            return this.toTv;
        }

        public final TextView getTotalView() {
            return this.totalTv;
        }

        /**
         * Sets the listener on the delete icon, not on rootView, and replaces any listener from an
         * earlier use of this recycled holder.
         */
        public final void bindDeleteListener(int i, SleepItemClickListener rootClickListener) {
            this.deleteButton.setOnClickListener(view -> rootClickListener.onDeleteClick(i));
        }
    }
}
