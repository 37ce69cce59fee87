/*
 * Shows a list of Workout objects as RecyclerView rows. Each row gets the workout's image path
 * value as its name, its reps as a count and its instructions value as the type line. It also gets
 * a bookmark icon from the favorite flag and, through Glide, a GIF chosen by body part and level.
 * Clicks on a row report its position to the PlanClickListener. The adapter keeps the caller's
 * list by reference, so after changing it the caller calls refresh to redraw.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.BodyPart;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AlarmConstants;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Workout;
import com.garlanex.wefit.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {
    /**
     * The list is read on every bind and never copied here. Calling refresh is the way to redraw
     * after the list is edited.
     */
    private ArrayList<Workout> plans;
    private Context context;
    private PlanClickListener clickListener;

    public PlanAdapter(ArrayList<Workout> items, Context context, PlanClickListener rootClickListener) {
        this.plans = items;
        this.context = context;
        this.clickListener = rootClickListener;
    }

    @Override
    public int getItemCount() {
        return this.plans.size();
    }

    @Override
    public void onBindViewHolder(PlanViewHolder planViewHolder, int i) {
        Workout workout = this.plans.get(i);
        TextView nameTextView = planViewHolder.getNameTextView();
        nameTextView.setText(workout.getImagePath());
        TextView countTextView = planViewHolder.getCountTextView();
        // Prefixes the reps with an x, so 12 reps shows as "x 12".
        countTextView.setText("x " + workout.getReps());
        TextView typeTextView = planViewHolder.getTypeTextView();
        typeTextView.setText(workout.getInstructions());
        ImageView tickImage = planViewHolder.getTickImage();
        // The tick is hidden on every bind, so no row shows it.
        tickImage.setVisibility(View.GONE);
        // Only a favorite value equal to YES's value gives the bookmark icon. Any other value
        // shows the unbookmark icon. Both branches set the image, so a recycled row never keeps
        // the old icon.
        if (workout.getFavorite() == com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Workout.YesNo.YES.getValue()) {
            planViewHolder.getBookmarkImage().setImageResource(R.drawable.ic_bookmark);
        } else {
            planViewHolder.getBookmarkImage().setImageResource(R.drawable.ic_unbookmark);
        }

        // Load the exercise animation that matches the workout's body part
        if (Intrinsics.areEqual(workout.getVideoUrl(), BodyPart.CHEST.getLabel())) {
            // areEqual is null-safe, so a null video URL matches no label. Branches differ only in
            // the AlarmConstants getter, and the workout's level picks the animation within that body
            // part. When no label matches, no request is made and the image view keeps its
            // previous content.
            RequestBuilder gifRequest = Glide.with(this.context).asGif();
            gifRequest.load(AlarmConstants.helper.getPushDrawable(workout.getLevel()));
            gifRequest.into(planViewHolder.getGifImage());
        } else if (Intrinsics.areEqual(workout.getVideoUrl(), BodyPart.ABS.getLabel())) {
            RequestBuilder gifRequest = Glide.with(this.context).asGif();
            gifRequest.load(AlarmConstants.helper.getWarmupDrawable(workout.getLevel()));
            gifRequest.into(planViewHolder.getGifImage());
        } else if (Intrinsics.areEqual(workout.getVideoUrl(), BodyPart.ARMS.getLabel())) {
            RequestBuilder gifRequest = Glide.with(this.context).asGif();
            gifRequest.load(AlarmConstants.helper.getJumpDrawable(workout.getLevel()));
            gifRequest.into(planViewHolder.getGifImage());
        } else if (Intrinsics.areEqual(workout.getVideoUrl(), BodyPart.SHOULDER.getLabel())) {
            RequestBuilder gifRequest = Glide.with(this.context).asGif();
            gifRequest.load(AlarmConstants.helper.getElbowDrawable(workout.getLevel()));
            gifRequest.into(planViewHolder.getGifImage());
        } else if (Intrinsics.areEqual(workout.getVideoUrl(), BodyPart.LEGS.getLabel())) {
            RequestBuilder gifRequest = Glide.with(this.context).asGif();
            gifRequest.load(AlarmConstants.helper.getSquatDrawable(workout.getLevel()));
            gifRequest.into(planViewHolder.getGifImage());
        }
        // The listener is set on every bind, so the captured position matches the row's current
        // item.
        planViewHolder.bindClickListener(i, this.clickListener);
        AnimationHelper animationHelper = AnimationHelper.INSTANCE;
        Context context = this.context;
        View view = planViewHolder.itemView;
        // The slide helper is called on every bind, so it is called again whenever the row is
        // rebound.
        animationHelper.slideLeftToRight(context, view);
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the root's layout attributes from the XML are not applied, and the
        // LayoutManager gives the row its default layout params.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_plan, null, false);
        return new PlanViewHolder(inflate);
    }

    /** Redraws the rows after the shared list has changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    public interface PlanClickListener {
        /**
         * Gets the position that was bound into the clicked row.
         */
        void onItemClick(int i);
    }

    /**
     * Caches the row's child views, found once by id when the holder is created, so binding only
     * sets their content.
     */
    public static final class PlanViewHolder extends RecyclerView.ViewHolder {
        private ImageView bookmarkImage;
        private TextView countTextView;
        private ImageView gifImage;
        private TextView nameTextView;
        private ImageView tickImage;
        private TextView typeTextView;
        private View rowView;

        public PlanViewHolder(View mView) {
            super(mView);
            this.rowView = mView;
            this.nameTextView = mView.findViewById(R.id.name_tv);
            this.countTextView = this.rowView.findViewById(R.id.count_tv);
            this.gifImage = this.rowView.findViewById(R.id.gif_IV);
            this.typeTextView = this.rowView.findViewById(R.id.type_tv);
            this.tickImage = this.rowView.findViewById(R.id.tick_iv);
            this.bookmarkImage = this.rowView.findViewById(R.id.bookmark_iv);
        }

        public final ImageView getBookmarkImage() {
            return this.bookmarkImage;
        }

        public final TextView getCountTextView() {
            return this.countTextView;
        }

        public final ImageView getGifImage() {
            return this.gifImage;
        }

        public final TextView getNameTextView() {
            return this.nameTextView;
        }

        public final ImageView getTickImage() {
            return this.tickImage;
        }

        public final TextView getTypeTextView() {
            return this.typeTextView;
        }

        /**
         * The whole row view is the click target. Each bind replaces the previous listener, so a
         * recycled holder reports its new position rather than the old one.
         */
        public final void bindClickListener(final int i, final PlanClickListener planClickListener) {
            this.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    planClickListener.onItemClick(i);
                }
            });
        }
    }
}
