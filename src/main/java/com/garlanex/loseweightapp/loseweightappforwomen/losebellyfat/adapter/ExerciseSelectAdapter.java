/*
 * Shows exercises as a selectable list. Each row holds the name, body-part type, an animated GIF
 * and a check mark that shows only when the StepModel reports itself selected. Binding follows the
 * same steps as the plain exercise list, except that the slide-in animation runs only while
 * showSelect is true. That flag starts true and is switched with setSelectable. Taps call
 * onChooseClick with the row's position. The adapter never changes a selection flag itself, so the
 * listener must update the model and then notify the adapter before the mark changes.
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

public final class ExerciseSelectAdapter extends RecyclerView.Adapter<ExerciseSelectAdapter.ExerciseSelectViewHolder> {
    private Context context;
    private ArrayList<StepModel> items;
    private ExerciseSelectClickListener listener;
    /**
     * Controls only the bind animation; the check mark follows each item's isSelected, not this
     * flag.
     */
    private boolean showSelect;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ExerciseSelectViewHolder holder, int i) {
        // Throws if items is null or i is out of range, because it indexes the list directly.
        StepModel stepModel = this.items.get(i);
        TextView nameView = holder.getNameView();
        nameView.setText(stepModel.getName());
        TextView typeView = holder.getTypeView();
        typeView.setText(stepModel.getType());
        // Selection mark is only shown for chosen exercises
        if (stepModel.isSelected()) {
            ImageView selectView = holder.getSelectView();
            // Both branches set visibility because holders are recycled.
            selectView.setVisibility(View.VISIBLE);
        } else {
            ImageView hiddenSelectView = holder.getSelectView();
            // INVISIBLE keeps the mark's space so the row layout does not shift.
            hiddenSelectView.setVisibility(View.INVISIBLE);
        }
        // The GIF lookup is chosen by type label, as in the plain exercise list; an unknown or
        // null type starts no load, since Objects.equals is null-safe and then matches no branch.
        if (Objects.equals(stepModel.getType(), BodyPart.CHEST.getLabel())) {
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
        // The lambda captures i at bind time, so after items are inserted or removed the reported
        // index stays stale until the row is rebound.
        holder.bindClickListener(i, this.listener);
        // With the flag off, rows can be rebound by a notify call, for example after a selection
        // toggle, without replaying the slide.
        if (this.showSelect) {
            AnimationHelper animationHelper = AnimationHelper.INSTANCE;
            Context itemContext = context;
            View view = holder.itemView;
            animationHelper.slideLeftToRight(itemContext, view);
        }
    }

    @Override
    public ExerciseSelectViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated without a parent; RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.row_steps_choose, null, false);
        return new ExerciseSelectViewHolder(inflate);
    }

    public ExerciseSelectAdapter(ArrayList<StepModel> items, Context context, ExerciseSelectClickListener rootClickListener) {
        super();
        this.items = items;
        this.context = context;
        this.listener = rootClickListener;
        // The animation is on until a caller turns it off.
        this.showSelect = true;
    }

    // Getters beside the setters, so Kotlin callers can use the isSelectable and items properties.
    public final boolean isSelectable() {
        return this.showSelect;
    }

    /**
     * Returns the live list rather than a copy, so a caller can flip an item's selection and then
     * notify the adapter.
     */
    public final ArrayList<StepModel> getItems() {
        return this.items;
    }

    /**
     * Takes effect on the next bind only; nothing is redrawn here, so rows already on screen keep
     * their current state.
     */
    public final void setSelectable(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public final void setItems(ArrayList<StepModel> mItems) {
        this.items = mItems;
        // Rebinds every row; if showSelect is true, every visible row slides in again.
        notifyDataSetChanged();
    }

    public interface ExerciseSelectClickListener {
        /**
         * Called with the position of the tapped row; the receiver is expected to toggle that item
         * and redraw.
         */
        void onChooseClick(int i);
    }

    public static final class ExerciseSelectViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView gifView;
        private TextView nameTv;
        private ImageView selectView;
        private TextView typeTv;

        /**
         * Caches the four child views once so that binding does not look them up again.
         */
        public ExerciseSelectViewHolder(View mView) {
            super(mView);
            this.rootView = mView;
            View findViewById = mView.findViewById(R.id.name_tv);
            this.nameTv = (TextView) findViewById;
            View findViewById2 = this.rootView.findViewById(R.id.gif_IV);
            this.gifView = (ImageView) findViewById2;
            View findViewById3 = this.rootView.findViewById(R.id.type_tv);
            this.typeTv = (TextView) findViewById3;
            View findViewById4 = this.rootView.findViewById(R.id.select_iv);
            this.selectView = (ImageView) findViewById4;
        }

        public final ImageView getGifView() {
            return this.gifView;
        }

        public final TextView getNameView() {
            return this.nameTv;
        }

        public final ImageView getSelectView() {
            return this.selectView;
        }

        public final TextView getTypeView() {
            return this.typeTv;
        }

        /**
         * Each bind replaces the listener left by an earlier use of this recycled holder.
         */
        public final void bindClickListener(int i, ExerciseSelectClickListener rootClickListener) {
            this.rootView.setOnClickListener(view -> rootClickListener.onChooseClick(i));
        }
    }
}
