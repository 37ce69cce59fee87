/*
 * Shows Session items as compact rows from row_my_plans_small, each with name, "x" duration, type
 * and a randomly coloured left line. onBindViewHolder fills a SmallPlanViewHolder and starts slide
 * animations on the line and the whole row. It also wires a row tap to OnSmallPlanClickListener
 * through SmallPlanRowClickListener. There is a single view type, so every position uses the same
 * holder and layout.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutData;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Session;
import com.garlanex.wefit.R;

import java.util.ArrayList;

import kotlin.random.Random;

public final class SmallPlanListAdapter extends RecyclerView.Adapter<SmallPlanListAdapter.SmallPlanViewHolder> {
    private Context context;
    private OnSmallPlanClickListener clickListener;
    private ArrayList<Session> items;

    /**
     * Implemented by the host screen. It receives the position the tapped row had when it was
     * bound.
     */
    public interface OnSmallPlanClickListener {
        void onPlanSelected(int position);
    }

    public SmallPlanListAdapter(ArrayList<Session> items, Context context, OnSmallPlanClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(SmallPlanViewHolder holder, int position) {
        Session item = this.items.get(position);
        holder.getNameView().setText(item.getName());
        holder.getCountView().setText("x " + item.getDuration());
        holder.getTypeView().setText(item.getType());
        // nextInt(15) gives an index from 0 to 14 into WorkoutData.getColorIds(), so that list
        // needs at least 15 entries. The id is resolved to a colour through the context.
        holder.getLeftLineView().setBackgroundColor(ContextCompat.getColor(this.context, WorkoutData.getColorIds().get(Random.Default.nextInt(15)).intValue()));
        // Animates the left line here, then the whole item view after the listeners are set. Both
        // animations run on every bind, including rebinds after setItems.
        AnimationHelper.INSTANCE.slideLeftToRightLate(this.context, holder.getLeftLineView());
        holder.bindListeners(position, this.clickListener);
        AnimationHelper.INSTANCE.slideLeftToRight(this.context, holder.itemView);
    }

    @Override
    public SmallPlanViewHolder onCreateViewHolder(ViewGroup root, int type) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.row_my_plans_small, (ViewGroup) null, false);
        return new SmallPlanViewHolder(itemView);
    }

    /**
     * Replaces the list and rebinds all rows, which replays the animations and picks new line
     * colours.
     */
    public final void setItems(ArrayList<Session> newItems) {
        this.items = newItems;
        this.notifyDataSetChanged();
    }

    /**
     * Caches the four child views used in binding. The root view itself is the tap target in
     * bindListeners.
     */
    public static final class SmallPlanViewHolder extends RecyclerView.ViewHolder {
        private View leftLineView;
        private TextView countView;
        private TextView nameView;
        private View rootView;
        private TextView typeView;

        public SmallPlanViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.nameView = itemView.findViewById(R.id.name_tv);
            this.countView = this.rootView.findViewById(R.id.count_tv);
            this.typeView = this.rootView.findViewById(R.id.tye_tv);
            this.leftLineView = this.rootView.findViewById(R.id.left_line);
        }

        public final TextView getCountView() {
            return this.countView;
        }

        public final View getLeftLineView() {
            return this.leftLineView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getTypeView() {
            return this.typeView;
        }

        public final void bindListeners(int position, OnSmallPlanClickListener listener) {
            this.rootView.setOnClickListener(new SmallPlanRowClickListener(listener, position));
        }
    }
}
