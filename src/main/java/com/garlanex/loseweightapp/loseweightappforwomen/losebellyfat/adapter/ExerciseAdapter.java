/*
 * Shows a list of exercise steps in a RecyclerView, one row per StepModel, with its name, repeat
 * count, body-part type and an animated GIF. onCreateViewHolder inflates the row layout, and
 * ExerciseViewHolder caches the row's child views. onBindViewHolder fills those views from the
 * item at the position and picks a drawable lookup on AlarmConstants.helper by the type label. It
 * then attaches the tap callback and plays a slide-in animation. The adapter keeps the list
 * reference it was given rather than a copy, and setItems swaps in a new list and redraws every
 * row.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AlarmConstants;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.BodyPart;
import com.garlanex.wefit.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.StepModel;

import java.util.ArrayList;
import java.util.Objects;

public final class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder> {
    private Context context;
    /**
     * Read by every count and bind call, so it must not be null; edits made through another
     * reference to the same list show only after a notify call.
     */
    private ArrayList<StepModel> items;
    /**
     * Shared by every holder; each bind passes it on to that row's click handler.
     */
    private ExerciseItemClickListener listener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ExerciseViewHolder holder, int i) {
        StepModel stepModel = this.items.get(i);
        TextView nameView = holder.getNameView();
        nameView.setText(stepModel.getName());
        TextView countView = holder.getCountView();
        // The count gets a prefix: a count of 12 shows as "x 12".
        countView.setText("x " + stepModel.getCount());
        TextView typeView = holder.getTypeView();
        typeView.setText(stepModel.getType());
        // The animated image is looked up by the body part the exercise belongs to
        if (Objects.equals(stepModel.getType(), BodyPart.CHEST.getLabel())) {
            // Chest rows resolve their GIF through getPushDrawable with the item's image value;
            // the branches below differ only in which lookup they call. If the type matches none
            // of the five labels, no load is started for this row.
            RequestBuilder<GifDrawable> request = Glide.with(context).asGif();
            request.load(AlarmConstants.helper.getPushDrawable(stepModel.getImage()));
            request.into(holder.getGifView());
        } else if (Objects.equals(stepModel.getType(), BodyPart.ABS.getLabel())) {
            RequestBuilder<GifDrawable> request = Glide.with(context).asGif();
            request.load(AlarmConstants.helper.getWarmupDrawable(stepModel.getImage()));
            request.into(holder.getGifView());
        } else if (Objects.equals(stepModel.getType(), BodyPart.ARMS.getLabel())) {
            RequestBuilder<GifDrawable> request = Glide.with(context).asGif();
            request.load(AlarmConstants.helper.getJumpDrawable(stepModel.getImage()));
            request.into(holder.getGifView());
        } else if (Objects.equals(stepModel.getType(), BodyPart.SHOULDER.getLabel())) {
            RequestBuilder<GifDrawable> request = Glide.with(context).asGif();
            request.load(AlarmConstants.helper.getElbowDrawable(stepModel.getImage()));
            request.into(holder.getGifView());
        } else if (Objects.equals(stepModel.getType(), BodyPart.LEGS.getLabel())) {
            RequestBuilder<GifDrawable> request = Glide.with(context).asGif();
            request.load(AlarmConstants.helper.getSquatDrawable(stepModel.getImage()));
            request.into(holder.getGifView());
        }
        // The position i is captured in the click lambda at bind time, so the callback reports the
        // index this row had when it was last bound.
        holder.bindClickListener(i, this.listener);
        AnimationHelper animationHelper = AnimationHelper.INSTANCE;
        Context itemContext = context;
        View view = holder.itemView;
        // This runs on every bind, so rows scrolled back into view slide in again as well.
        animationHelper.slideLeftToRight(itemContext, view);
    }

    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated without a parent; RecyclerView attaches the view itself when it adds the
        // holder.
        View inflate = LayoutInflater.from(context).inflate(R.layout.row_steps, null, false);
        return new ExerciseViewHolder(inflate);
    }

    public ExerciseAdapter(ArrayList<StepModel> items, Context context, ExerciseItemClickListener rootClickListener) {
        super();
        this.items = items;
        this.context = context;
        this.listener = rootClickListener;
    }

    public final void setItems(ArrayList<StepModel> mItems) {
        this.items = mItems;
        // Rebinds every row, not just the ones that changed, so each visible row animates again.
        notifyDataSetChanged();
    }

    public static final class ExerciseViewHolder extends RecyclerView.ViewHolder {
        private TextView countTv;
        private ImageView gifView;
        private View rootView;
        private TextView nameTv;
        private TextView typeTv;

        /**
         * Each child is looked up once here, so binding does not search the view tree for every
         * row.
         */
        public ExerciseViewHolder(View mView) {
            super(mView);
            this.rootView = mView;
            View findViewById = mView.findViewById(R.id.name_tv);
            this.nameTv = (TextView) findViewById;
            View findViewById2 = this.rootView.findViewById(R.id.count_tv);
            this.countTv = (TextView) findViewById2;
            View findViewById3 = this.rootView.findViewById(R.id.gif_IV);
            this.gifView = (ImageView) findViewById3;
            View findViewById4 = this.rootView.findViewById(R.id.type_tv);
            this.typeTv = (TextView) findViewById4;
        }

        public final TextView getCountView() {
            return this.countTv;
        }

        public final ImageView getGifView() {
            return this.gifView;
        }

        public final TextView getNameView() {
            return this.nameTv;
        }

        public final TextView getTypeView() {
            return this.typeTv;
        }

        /**
         * Replaces whatever listener an earlier bind set on this recycled holder, so a tap always
         * reports the latest bound position.
         */
        public final void bindClickListener(int i, ExerciseItemClickListener rootClickListener) {
            this.rootView.setOnClickListener(view -> rootClickListener.onExerciseClick(i));
        }
    }

    /**
     * Implemented by whatever screen hosts the list; it receives the position of the tapped row.
     */
    public interface ExerciseItemClickListener {
        void onExerciseClick(int i);
    }
}
