/*
 * Shows a list of day names as RecyclerView rows. The row whose name equals DateUtils' current day
 * name gets a visible today label, a filled clock and a running ripple, and it is the only row
 * wired to the DayClickListener. onCreateViewHolder inflates a row and caches its child views
 * once. onBindViewHolder then resets and fills those views for each position, because one holder
 * is reused for other positions. setDays swaps the whole list and rebinds every row.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fuzzproductions.ratingbar.RatingBar;
import com.skyfishjy.library.RippleBackground;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils;
import com.garlanex.wefit.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DayAdapter2 extends RecyclerView.Adapter<DayAdapter2.DayViewHolder> {
    /**
     * The list is held by reference and read on every bind, so it must not change without a notify
     * call. setDays replaces it.
     */
    private ArrayList<String> days;
    private Context context;
    /**
     * Receives the adapter position of today's row, as it was captured when that row was bound.
     */
    private DayClickListener clickListener;

    public DayAdapter2(ArrayList<String> items, Context context, DayClickListener rootClickListener) {
        this.days = items;
        this.context = context;
        this.clickListener = rootClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no bind runs.
        return this.days.size();
    }

    @Override
    public void onBindViewHolder(DayViewHolder dayViewHolder, int i) {
        String day = this.days.get(i);
        // Only today's row is highlighted and reacts to clicks
        if (Intrinsics.areEqual(day, DateUtils.INSTANCE.getCurrentDayName())) {
            TextView todayTextView = dayViewHolder.getTodayTextView();
            todayTextView.setVisibility(View.VISIBLE);
            dayViewHolder.getClockImage().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_clock_filled));
            dayViewHolder.getContentBackground().startRippleAnimation();
            // Only today's row gets click listeners; other rows have them cleared below.
            dayViewHolder.bindClickListeners(i, this.clickListener);
        } else {
            TextView todayTextView2 = dayViewHolder.getTodayTextView();
            todayTextView2.setVisibility(View.GONE);
            dayViewHolder.getClockImage().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_clock_filled_disable));
            dayViewHolder.getContentBackground().stopRippleAnimation();
            // A recycled holder may still hold the listeners of the today row it showed before.
            dayViewHolder.rootLayout.setOnClickListener(null);
            dayViewHolder.topTextView.setOnClickListener(null);
        }
        // In a one-item list, position 0 is also the last, but only the top image is set because
        // the checks are exclusive. Both are cleared first, as the holder may have shown another row.
        dayViewHolder.getTopImage().setImageDrawable(null);
        dayViewHolder.getBottomImage().setImageDrawable(null);
        // With seven days, position 0 gets the top dotted line, position 6 gets the bottom one,
        // and positions 1 to 5 get neither.
        if (i == 0) {
            dayViewHolder.getTopImage().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.white_dotted_line));
        } else if (i == this.days.size() - 1) {
            dayViewHolder.getBottomImage().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.white_dotted_line));
        }
        TextView dayTextView = dayViewHolder.getDayTextView();
        dayTextView.setText(day);
        RatingBar levelRatingBar = dayViewHolder.getLevelRatingBar();
        // The rating bar is for display only: it is not clickable and has no listener, so taps on
        // it do nothing.
        levelRatingBar.setClickable(false);
        dayViewHolder.getLevelRatingBar().setOnClickListener(null);
        RatingBar levelRatingBar2 = dayViewHolder.getLevelRatingBar();
        // The rating is the position plus one, so the third row (position 2) shows 3. The value
        // follows the row's order, not the day name.
        levelRatingBar2.setRating((float) i + 1);
        AnimationHelper animationHelper = AnimationHelper.INSTANCE;
        Context context = this.context;
        View view = dayViewHolder.itemView;
        // The slide helpers are called on every bind: for the whole row, and with the Late variant
        // for its arrow. They are called again each time a row is rebound.
        animationHelper.slideLeftToRight(context, view);
        AnimationHelper animationHelper2 = AnimationHelper.INSTANCE;
        Context context2 = this.context;
        ImageView arrowImage = dayViewHolder.getArrowImage();
        animationHelper2.slideLeftToRightLate(context2, arrowImage);
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent, so the root layout params from the XML apply to the row.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_seven_days, viewGroup, false);
        return new DayViewHolder(inflate);
    }

    public interface DayClickListener {
        /**
         * Gets the position that was bound into the clicked row.
         */
        void onItemClick(int i);
    }

    /**
     * Caches the row's child views, each found once by id, so binding does no lookups. The
     * enclosing adapter also reads rootLayout and topTextView directly to clear their listeners.
     */
    public static final class DayViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView dayTextView;
        private RatingBar levelRatingBar;
        private LinearLayout rootLayout;
        private TextView todayTextView;
        private View rowView;
        private ImageView topImage;
        private ImageView bottomImage;
        private ImageView clockImage;
        private final RippleBackground contentBackground;
        private final TextView topTextView;
        private ImageView arrowImage;

        public DayViewHolder(View mView) {
            super(mView);
            this.rowView = mView;
            this.cardView = mView.findViewById(R.id.bg);
            this.dayTextView = this.rowView.findViewById(R.id.day_tv);
            this.levelRatingBar = this.rowView.findViewById(R.id.level_rb);
            this.rootLayout = this.rowView.findViewById(R.id.root_fl);
            this.todayTextView = this.rowView.findViewById(R.id.today_tv);
            this.arrowImage = this.rowView.findViewById(R.id.arrow_iv);
            this.topImage = this.rowView.findViewById(R.id.top_view);
            this.bottomImage = this.rowView.findViewById(R.id.bottom_view);
            this.clockImage = this.rowView.findViewById(R.id.clock_iv);
            this.contentBackground = this.rowView.findViewById(R.id.content);
            this.topTextView = this.rowView.findViewById(R.id.top_tv);
        }

        public final ImageView getArrowImage() {
            return this.arrowImage;
        }

        public final ImageView getBottomImage() {
            return this.bottomImage;
        }

        public final ImageView getClockImage() {
            return this.clockImage;
        }

        public final RippleBackground getContentBackground() {
            return this.contentBackground;
        }

        public final TextView getDayTextView() {
            return this.dayTextView;
        }

        public final RatingBar getLevelRatingBar() {
            return this.levelRatingBar;
        }

        public final TextView getTodayTextView() {
            return this.todayTextView;
        }

        public final ImageView getTopImage() {
            return this.topImage;
        }

        /**
         * The root layout and the top text both forward the same captured position, so a click on
         * either calls onItemClick once with i. The position is fixed at bind time. setDays
         * triggers a rebind, which installs fresh listeners with current positions.
         */
        public final void bindClickListeners(final int i, final DayClickListener dayClickListener) {
            this.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    dayClickListener.onItemClick(i);
                }
            });
            this.topTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    dayClickListener.onItemClick(i);
                }
            });
        }
    }

    public final void setDays(ArrayList<String> arrayList) {
        // The new list is used by reference. The full notify rebinds each visible row, which
        // recomputes today's row, the top and bottom lines and the ratings.
        this.days = arrayList;
        notifyDataSetChanged();
    }
}
