/*
 * Binds a list of WorkoutItem records to rows that show four text fields, a bookmark icon chosen
 * from the item's flag, and a left strip in a randomly picked colour. Each row's holder looks up
 * its views once when it is built, and onBindViewHolder reads them through the holder's getters.
 * Taps on the row, its delete icon or its bookmark icon are forwarded to one DietItemListener with
 * the row's position. The adapter never edits the list itself; new data comes in only through
 * setItems, which swaps the list and redraws every row.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutData;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem;
import com.garlanex.wefit.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

public final class DietSecondaryAdapter extends RecyclerView.Adapter<DietSecondaryAdapter.DietViewHolder> {
    /**
     * The list the positions refer to: getItemCount, onBindViewHolder and the listener's position
     * arguments all index into it, and setItems replaces it.
     */
    private ArrayList<WorkoutItem> items;
    private Context context;
    /**
     * One listener shared by every row; it is handed to each holder again on every bind.
     */
    private DietItemListener rootClickListener;


    public DietSecondaryAdapter(ArrayList<WorkoutItem> items, Context context, DietItemListener rootClickListener) {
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
    public void onBindViewHolder(@NotNull DietViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // RecyclerView only binds positions below getItemCount, so get stays in range as long as
        // the list is not changed without a notify.
        WorkoutItem item = items.get(position);
        holder.getNameTv().setText(item.getTitle());
        holder.getPlanTv().setText(item.getSubtitle());
        holder.getTypeTv().setText(item.getDescription());
        holder.getDaysTv().setText(item.getDay());
        // Both branches set a drawable, so a recycled holder never keeps the previous row's
        // bookmark state.
        if (item.isBookmark()) {
            holder.getBookmarkIcon().setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_bookmark));
        } else {
            holder.getBookmarkIcon().setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_unbookmark));
        }
        // nextInt(15) gives an index from 0 to 14, so getColorIds() must hold at least 15 entries;
        // a new colour is picked on every bind, so a row scrolled away and back may come back in a
        // different colour.
        holder.getLeftLine().setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, WorkoutData.getColorIds().get(Random.Default.nextInt(15))));
        // A view keeps only one click listener, so binding again replaces the old ones and a
        // recycled holder reports its new position.
        holder.setClickListeners(position, rootClickListener);
        // The slide-in runs on every bind, including the rebinds that setItems triggers.
        AnimationHelper.INSTANCE.slideLeftToRight(context, holder.itemView);
    }

    @NotNull
    @Override
    public DietViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Runs only when RecyclerView has no spare holder to reuse; the new holder caches its view
        // lookups.
        View view = LayoutInflater.from(context).inflate(R.layout.row_diet_secondary_delete, null, false);
        return new DietViewHolder(view);
    }

    /**
     * The caller's list is stored as given, not copied; notifyDataSetChanged makes every visible
     * row bind again against it.
     */
    public final void setItems(@NotNull ArrayList<WorkoutItem> mItems) {
        Intrinsics.checkNotNullParameter(mItems, "mItems");
        this.items = mItems;
        notifyDataSetChanged();
    }

    public static final class DietViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private View rootView;
        @NotNull
        private TextView nameTv;
        @NotNull
        private TextView planTv;
        @NotNull
        private TextView typeTv;
        @NotNull
        private TextView daysTv;
        @NotNull
        private View leftLine;
        @NotNull
        private ImageView deleteIcon;
        @NotNull
        private ImageView bookmarkIcon;

        /**
         * Each id must exist in the inflated row layout, otherwise the field is null and the first
         * bind that uses it fails.
         */
        public DietViewHolder(@NotNull View mView) {
            super(mView);
            Intrinsics.checkNotNullParameter(mView, "mView");
            this.rootView = mView;
            nameTv = mView.findViewById(R.id.name_tv);
            planTv = rootView.findViewById(R.id.plan_tv);
            typeTv = rootView.findViewById(R.id.type_tv);
            daysTv = rootView.findViewById(R.id.day_tv);
            leftLine = rootView.findViewById(R.id.left_line);
            deleteIcon = rootView.findViewById(R.id.delete);
            bookmarkIcon = rootView.findViewById(R.id.bookmark);
        }

        @NotNull
        public final ImageView getBookmarkIcon() {
            return this.bookmarkIcon;
        }

        @NotNull
        public final TextView getDaysTv() {
            return this.daysTv;
        }

        @NotNull
        public final View getLeftLine() {
            return this.leftLine;
        }

        @NotNull
        public final TextView getNameTv() {
            return this.nameTv;
        }

        @NotNull
        public final TextView getPlanTv() {
            return this.planTv;
        }

        @NotNull
        public final TextView getTypeTv() {
            return this.typeTv;
        }

        /**
         * The position is captured when the row is bound, so each callback gets the index the row
         * had at that bind.
         */
        public final void setClickListeners(int position, @NotNull DietItemListener rootClickListener) {
            Intrinsics.checkNotNullParameter(rootClickListener, "rootClickListener");
            deleteIcon.setOnClickListener(
                    new View.OnClickListener() {
                        @Override

                        public final void onClick(View it) {
                            rootClickListener.onDeleteClick(position);
                        }
                    });
            bookmarkIcon.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            rootClickListener.onBookmarkClick(position);
                        }
                    });
            rootView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            rootClickListener.onItemClick(position);
                        }
                    });
        }
    }

    /**
     * Taps on the delete and bookmark icons go to their own callbacks; other taps on the row go to
     * onItemClick.
     */
    public interface DietItemListener {
        void onItemClick(int position);
        void onDeleteClick(int position);
        void onBookmarkClick(int position);
    }

}
