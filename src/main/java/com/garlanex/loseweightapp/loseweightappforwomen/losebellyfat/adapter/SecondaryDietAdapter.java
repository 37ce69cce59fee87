/*
 * Binds read-only diet rows that show each item's name, meal type and day, a bookmark icon chosen
 * from its bookmark flag, and a coloured accent line. Each bind picks the accent colour at random
 * from WorkoutData's colour ids. It then starts two slide animations: one on the whole row and a
 * later-named one on the accent line. A tapped row reports the position captured at its last bind
 * to the listener, and setItems swaps the list and redraws all rows.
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
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem;
import com.garlanex.wefit.R;

import java.util.ArrayList;

import kotlin.random.Random;

/**
 * Read-only rows for diet entries: title is shown as the name, description as the meal type,
 * the day, and the bookmark state.
 */
public final class SecondaryDietAdapter extends RecyclerView.Adapter<SecondaryDietAdapter.SecondaryViewHolder> {
    private ArrayList<WorkoutItem> items;
    private Context context;
    private SecondaryClickListener clickListener;

    /**
     * Receives the bind-time position of a tapped row.
     */
    public interface SecondaryClickListener {
        void onItemClick(int position);
    }

    public SecondaryDietAdapter(ArrayList<WorkoutItem> items, Context context, SecondaryClickListener rootClickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = rootClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(SecondaryViewHolder holder, int position) {
        WorkoutItem workoutItem = this.items.get(position);
        WorkoutItem item = workoutItem;
        TextView textView = holder.getNameText();
        textView.setText(item.getTitle());
        TextView textView2 = holder.getTypeText();
        textView2.setText(item.getDescription());
        TextView textView3 = holder.getDayText();
        // Every field is set on each bind because holders are reused, so a recycled row never
        // keeps text from its previous item.
        textView3.setText(item.getDay());
        // A bookmarked item shows ic_bookmark. Any other item shows ic_unbookmark.
        if (item.isBookmark()) {
            holder.getBookmarkIcon().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_bookmark));
        } else {
            holder.getBookmarkIcon().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_unbookmark));
        }
        // Left accent line gets a randomly picked colour
        View leftLine = holder.getLeftLine();
        Context context = this.context;
        // nextInt(15) yields 0 to 14, so getColorIds() must hold at least 15 entries. The colour
        // is drawn again on each bind, so a row scrolled away and back can change colour.
        Integer randomId = WorkoutData.getColorIds().get(Random.Default.nextInt(15));
        leftLine.setBackgroundColor(ContextCompat.getColor(context, randomId.intValue()));
        AnimationHelper animationHelper = AnimationHelper.INSTANCE;
        Context context2 = this.context;
        View view = holder.itemView;
        animationHelper.slideLeftToRight(context2, view);
        // The accent line gets slideLeftToRightLate, started right after the row's own slide; both
        // run on every bind.
        AnimationHelper animationHelper2 = AnimationHelper.INSTANCE;
        Context context3 = this.context;
        View leftLine2 = holder.getLeftLine();
        animationHelper2.slideLeftToRightLate(context3, leftLine2);
        holder.bindClickListener(position, this.clickListener);
    }

    @Override
    public SecondaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent and is not attached here; RecyclerView attaches it
        // itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.row_diet_secondary, (ViewGroup) null, false);
        return new SecondaryViewHolder(itemView);
    }

    /**
     * Replaces the list reference rather than its contents and redraws every row, which also draws
     * new random accent colours.
     */
    public final void setItems(ArrayList<WorkoutItem> mItems) {
        this.items = mItems;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row, so binds do not repeat the findViewById
     * calls.
     */
    public static final class SecondaryViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView typeText;
        private TextView dayText;
        private View leftLine;
        private View rootView;
        private ImageView bookmarkIcon;

        public SecondaryViewHolder(View mView) {
            super(mView);
            this.rootView = mView;
            this.nameText = (TextView) mView.findViewById(R.id.name_tv);
            this.typeText = (TextView) this.rootView.findViewById(R.id.type_tv);
            this.dayText = (TextView) this.rootView.findViewById(R.id.day_tv);
            this.leftLine = this.rootView.findViewById(R.id.left_line);
            this.bookmarkIcon = (ImageView) this.rootView.findViewById(R.id.bookmark);
        }

        public final ImageView getBookmarkIcon() {
            return this.bookmarkIcon;
        }

        public final TextView getDayText() {
            return this.dayText;
        }

        public final View getLeftLine() {
            return this.leftLine;
        }

        public final TextView getNameText() {
            return this.nameText;
        }

        public final TextView getTypeText() {
            return this.typeText;
        }

        /**
         * Replaces any earlier listener on the row, so only the latest bind's position is
         * reported.
         */
        public final void bindClickListener(int position, SecondaryClickListener rootClickListener) {
            this.rootView.setOnClickListener(view -> rootClickListener.onItemClick(position));
        }
    }
}
