/*
 * Binds a list of exercise days to timeline rows, each showing a status line, a progress ring and
 * label out of 12, a clock icon and a ripple effect. Only enabled days get the filled clock, a
 * running ripple and a click handler that reports the row's position to the callback. The first
 * and last rows get dotted connector lines. onBindViewHolder rebuilds every part of the row on
 * each call, so recycled holders never keep another day's state. updateItems swaps in a new list
 * and redraws all rows.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.skyfishjy.library.RippleBackground;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Exercise;
import com.garlanex.wefit.R;

import java.util.ArrayList;

/**
 * Row count and contents come from items, and clicks go to the callback given at construction.
 */
public final class ThirtyDaysAdapter extends RecyclerView.Adapter<ThirtyDaysAdapter.ThirtyDaysViewHolder> {

    /**
     * The list that getItemCount and onBindViewHolder read. updateItems replaces the reference
     * rather than copying the list.
     */
    private ArrayList<Exercise> items;
    private Context context;
    /**
     * Called only for rows whose exercise is enabled when they are bound.
     */
    private ThirtyDaysClickCallback clickListener;

    /**
     * Receives the adapter position that was captured when the row was last bound.
     */
    public interface ThirtyDaysClickCallback {
        void onRowClick(int position);
    }

    public ThirtyDaysAdapter(ArrayList<Exercise> items, Context context, ThirtyDaysClickCallback clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Looks up every child view once per inflated row, so binding a recycled row does no further
     * findViewById calls.
     */
    public static final class ThirtyDaysViewHolder extends RecyclerView.ViewHolder {

        private final RippleBackground rippleBackground;
        private ImageView arrowImage;
        private ImageView clockImage;
        private TextView dayText;
        private CircularProgressBar progressBar;
        private TextView progressText;
        private LinearLayout rootLayout;
        private View rootView;
        private TextView statusText;
        private ImageView topLine;
        private ImageView bottomLine;

        public ThirtyDaysViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.dayText = (TextView) view.findViewById(R.id.day_tv);
            this.rootLayout = (LinearLayout) this.rootView.findViewById(R.id.root_fl);
            this.statusText = (TextView) this.rootView.findViewById(R.id.status_tv);
            this.arrowImage = (ImageView) this.rootView.findViewById(R.id.arrow_iv);
            this.progressBar = (CircularProgressBar) this.rootView.findViewById(R.id.progress);
            this.progressText = (TextView) this.rootView.findViewById(R.id.progress_text);
            this.topLine = (ImageView) this.rootView.findViewById(R.id.top_view);
            this.bottomLine = (ImageView) this.rootView.findViewById(R.id.bottom_view);
            this.clockImage = (ImageView) this.rootView.findViewById(R.id.clock_iv);
            this.rippleBackground = (RippleBackground) this.rootView.findViewById(R.id.content);
        }

        public final ImageView getArrowImage() {
            return this.arrowImage;
        }

        public final ImageView getBottomLine() {
            return this.bottomLine;
        }

        public final ImageView getClockImage() {
            return this.clockImage;
        }

        public final RippleBackground getRippleBackground() {
            return this.rippleBackground;
        }

        public final TextView getDayText() {
            return this.dayText;
        }

        public final CircularProgressBar getProgressBar() {
            return this.progressBar;
        }

        public final TextView getProgressText() {
            return this.progressText;
        }

        public final TextView getStatusText() {
            return this.statusText;
        }

        public final ImageView getTopLine() {
            return this.topLine;
        }

        /**
         * Replaces any listener already on the root layout. The position is fixed at bind time and
         * passed unchanged on each click.
         */
        public final void bindClick(final int position, final ThirtyDaysClickCallback clickListener) {
            this.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    clickListener.onRowClick(position);
                }
            });
        }
    }

    @Override
    public ThirtyDaysViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent, so the row keeps its layout params, but not attached:
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_thirty_days, parent, false);
        return new ThirtyDaysViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ThirtyDaysViewHolder holder, int position) {
        // Relies on RecyclerView asking only for positions below getItemCount, which is
        // items.size().
        Exercise exercise = this.items.get(position);
        TextView statusText;
        // A count of zero empties the progress ring and its label, which a recycled holder may
        // still show for another day.
        if (exercise.getCount() == 0) {
            statusText = holder.getStatusText();
            statusText.setText("Not started");
            holder.getProgressBar().setProgress(0);
            holder.getProgressText().setText("");
        } else {
            statusText = holder.getStatusText();
            statusText.setText("Completed " + exercise.getCount() + " times");
            // For example, a count of 5 gives a ring filled 5 of 12 steps, the label "5/12" and
            // the status "Completed 5 times".
            holder.getProgressBar().setProgressMax(12);
            holder.getProgressBar().setProgress(exercise.getCount());
            holder.getProgressText().setText(String.valueOf(exercise.getCount()) + "/12");
        }
        // Only enabled days get the active clock, the ripple and a click handler
        if (exercise.isEnabled()) {
            // Enabled and disabled days differ only in which drawable is used, the ripple state
            // and whether a click listener is set.
            holder.getClockImage().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_clock_filled));
            holder.getRippleBackground().startRippleAnimation();
            // The listener is rebound on every bind, so a recycled holder reports its new
            // position.
            holder.bindClick(position, this.clickListener);
        } else {
            holder.getClockImage().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_clock_filled_disable));
            holder.getRippleBackground().stopRippleAnimation();
            // A recycled holder may still hold the click handler of an enabled day.
            holder.rootLayout.setOnClickListener(null);
        }
        // The first row gets the dotted top line and the last row gets the dotted bottom line.
        // With a single item only the top line is set, because position 0 takes the first branch.
        // Both are cleared first, as the holder may have shown another row.
        holder.getTopLine().setImageDrawable(null);
        holder.getBottomLine().setImageDrawable(null);
        // With 30 items, row 0 gets the top line, row 29 gets the bottom line, and rows 1 to 28
        // keep both lines empty.
        if (position == 0) {
            holder.getTopLine().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.white_dotted_line));
        } else if (position == this.items.size() - 1) {
            holder.getBottomLine().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.white_dotted_line));
        }
        holder.getDayText().setText(exercise.getName());

        // Both slide animations replay on every bind, including when a recycled row scrolls back
        // into view. The arrow uses the later variant, so it arrives after the row.
        AnimationHelper.INSTANCE.slideLeftToRight(this.context, holder.itemView);
        AnimationHelper.INSTANCE.slideLeftToRightLate(this.context, holder.getArrowImage());
    }

    /**
     * Sets a new list and rebinds every visible row through notifyDataSetChanged, with no per-item
     * change animations.
     */
    public final void updateItems(ArrayList<Exercise> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
