/*
 * Shows CounterState items as avatar cards, each with an image picked by position and a highlight
 * strip that is visible only for enabled items. onCreateViewHolder inflates a row, and
 * AvatarViewHolder finds its image, card and strip once. onBindViewHolder then fills those views
 * for a position, links a card click to the ItemClickListener given at construction, and replays a
 * slide-in animation. setItems swaps the list and rebinds every row.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.DrawableHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.CounterState;
import com.garlanex.wefit.R;

import java.util.ArrayList;

public final class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {
    /**
     * Holds the caller's own list, not a copy. getItemCount and onBindViewHolder read it on each
     * call, so changes made to it elsewhere appear only once the adapter is notified.
     */
    private ArrayList<CounterState> items;
    private Context context;
    private ItemClickListener rootClickListener;

    public AvatarAdapter(ArrayList<CounterState> items, Context context,
            ItemClickListener rootClickListener) {
        this.items = items;
        this.context = context;
        this.rootClickListener = rootClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int i) {
        // Only the enabled flag comes from the item. The image below is chosen by the position i,
        // so reordering the items moves the highlights but not the images.
        CounterState item = this.items.get(i);
        if (item.getEnabled()) {
            LinearLayout selectedLayout = holder.getSelectedLayout();
            selectedLayout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout selectedLayout = holder.getSelectedLayout();
            selectedLayout.setVisibility(View.GONE);
        }
        holder.getGoalImage()
                .setImageDrawable(DrawableHelper.INSTANCE.getIndexedDrawable(this.context, i));
        // A new handler is set on every bind, so a recycled card reports the position it shows
        // now, not the one it first showed.
        holder.bindClickListener(i, this.rootClickListener);
        AnimationHelper animationHelper = AnimationHelper.INSTANCE;
        Context context = this.context;
        View itemView = holder.itemView;
        // Runs on each bind, including when a recycled row scrolls back into view or after
        // setItems, so rows animate again each time.
        animationHelper.slideLeftToRight(context, itemView);
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(this.context)
                .inflate(R.layout.row_avatar, null, false);
        return new AvatarViewHolder(inflate);
    }

    public final void setItems(ArrayList<CounterState> mItems) {
        this.items = mItems;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(int i);
    }

    public static final class AvatarViewHolder extends RecyclerView.ViewHolder {
        private ImageView goalImage;
        private View mView;
        private CardView rootCard;
        private LinearLayout selectedLayout;

        public AvatarViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            this.goalImage = (ImageView) mView.findViewById(R.id.goal_img);
            this.rootCard = (CardView) this.mView.findViewById(R.id.root_cv);
            this.selectedLayout = (LinearLayout) this.mView
                    .findViewById(R.id.selected_ll);
        }

        public final ImageView getGoalImage() {
            return this.goalImage;
        }

        public final LinearLayout getSelectedLayout() {
            return this.selectedLayout;
        }

        /**
         * Only the CardView with id root_cv gets the handler, and each call replaces the listener
         * from the previous bind.
         */
        public final void bindClickListener(int i, ItemClickListener rootClickListener) {
            this.rootCard.setOnClickListener(new AvatarClickHandler(rootClickListener, i));
        }
    }
}
