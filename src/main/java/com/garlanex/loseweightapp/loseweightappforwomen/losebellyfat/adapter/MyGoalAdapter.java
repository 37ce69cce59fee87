/*
 * Shows GoalRecord entries as cards that are labelled with the goal date and carry an image picked
 * per record. The card whose goal date equals today's date from DateUtils runs a ripple animation,
 * and the ripple is stopped on every other card. The holder caches its views once, and a tap on a
 * card reports the row position to MyGoalItemListener. New data arrives only through setItems,
 * which redraws every row.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DateUtils;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DrawableHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.GoalRecord;
import com.garlanex.wefit.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MyGoalAdapter extends RecyclerView.Adapter<MyGoalAdapter.MyGoalViewHolder> {
    /**
     * Positions passed to onItemClick index into this list; setItems replaces it.
     */
    private ArrayList<GoalRecord> items;
    private Context context;
    private MyGoalItemListener rootClickListener;

    public MyGoalAdapter(ArrayList<GoalRecord> items, Context context, MyGoalItemListener rootClickListener) {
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
    public void onBindViewHolder(@NotNull MyGoalViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        GoalRecord item = items.get(position);
        // The label shows the goal date string itself, not a formatted value.
        holder.getNameTv().setText(item.getGoalDate());
        // The image is chosen from the record's avatar on each bind.
        holder.getGoalImageView().setImageDrawable(DrawableHelper.getIndexedDrawable(context, item.getAvatar()));
        DateUtils dateUtils = DateUtils.INSTANCE;
        // Recycled holders carry their ripple state along, so the else branch must stop it, or a
        // card once bound for today would keep animating on another day's row; both branches hide
        // the active icon.
        if (Objects.equals(item.getGoalDate(), dateUtils.getCurrentDate())) {
            holder.getActiveIcon().setVisibility(View.GONE);
            holder.getContentRipple().startRippleAnimation();
        } else {
            holder.getActiveIcon().setVisibility(View.GONE);
            holder.getContentRipple().stopRippleAnimation();
        }
        // Binding again replaces the card's listener, so it reports this bind's position.
        holder.setClickListeners(position, rootClickListener);
        // The slide-in plays on each bind, including the redraw after setItems.
        AnimationHelper.INSTANCE.slideLeftToRight(context, holder.itemView);
    }

    @NotNull
    @Override
    public MyGoalViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Runs only when RecyclerView has no spare holder to reuse.
        View view = LayoutInflater.from(context).inflate(R.layout.row_my_goal, null, false);
        return new MyGoalViewHolder(view);
    }

    /**
     * Keeps the caller's list as given, not a copy, and notifyDataSetChanged rebinds all visible
     * cards, which also restarts or stops their ripples.
     */
    public final void setItems(@NotNull ArrayList<GoalRecord> mItems) {
        Intrinsics.checkNotNullParameter(mItems, "mItems");
        this.items = mItems;
        notifyDataSetChanged();
    }

    public static final class MyGoalViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private View rootView;
        @NotNull
        private ImageView goalImageView;
        @NotNull
        private CardView rootCardView;
        @NotNull
        private TextView nameTv;
        @NotNull
        private ImageView activeIcon;
        /**
         * Ripple view from the RippleBackground library, started and stopped by onBindViewHolder.
         */
        @NotNull
        private RippleBackground contentRipple;

        /**
         * Each id must exist in row_my_goal, with the matching view types, or a later bind fails.
         */
        public MyGoalViewHolder(@NotNull View mView) {
            super(mView);
            Intrinsics.checkNotNullParameter(mView, "mView");
            this.rootView = mView;
            goalImageView = mView.findViewById(R.id.goal_img);
            rootCardView = this.rootView.findViewById(R.id.root_cv);
            nameTv = this.rootView.findViewById(R.id.name);
            activeIcon = this.rootView.findViewById(R.id.active);
            contentRipple = this.rootView.findViewById(R.id.content);
        }

        @NotNull
        public final ImageView getActiveIcon() {
            return this.activeIcon;
        }

        @NotNull
        public final RippleBackground getContentRipple() {
            return this.contentRipple;
        }

        @NotNull
        public final ImageView getGoalImageView() {
            return this.goalImageView;
        }

        @NotNull
        public final TextView getNameTv() {
            return this.nameTv;
        }

        /**
         * The listener sits on the card view, so taps anywhere on the card report the position
         * captured at bind time.
         */
        public final void setClickListeners(int position, @NotNull MyGoalItemListener rootClickListener) {
            Intrinsics.checkNotNullParameter(rootClickListener, "rootClickListener");
            rootCardView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            rootClickListener.onItemClick(position);
                        }
                    });
        }
    }

    /**
     * Receives the index of the tapped card in the adapter's current list.
     */
    public interface MyGoalItemListener {
        void onItemClick(int position);
    }

}
