/*
 * Shows weight measurements as rows with the ratio value, a date, notes and a divider line in a
 * random colour from WorkoutData's list. Each row sends a row click and a delete click to the
 * callback, tagged with the position it was bound at. The host owns the data and replaces it
 * through updateItems, which triggers a full redraw.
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
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Measurement;
import com.garlanex.wefit.R;

import java.util.ArrayList;

import kotlin.random.Random;

public final class WeightAdapter extends RecyclerView.Adapter<WeightAdapter.WeightViewHolder> {

    private ArrayList<Measurement> items;
    private Context context;
    private WeightClickCallback clickListener;

    /**
     * Both methods get the row's bind-time position. The host decides what happens to its list
     * after a delete.
     */
    public interface WeightClickCallback {
        void onRowClick(int position);

        void onDeleteClick(int position);
    }

    public WeightAdapter(ArrayList<Measurement> items, Context context, WeightClickCallback clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Keeps the row's child views so each bind only sets their contents.
     */
    public static final class WeightViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView weightText;
        private TextView notesText;
        private ImageView deleteButton;
        private View lineView;
        private TextView dateText;

        public WeightViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.weightText = (TextView) view.findViewById(R.id.weight_tv);
            this.notesText = (TextView) this.rootView.findViewById(R.id.notes_tv);
            this.lineView = this.rootView.findViewById(R.id.line);
            this.dateText = (TextView) this.rootView.findViewById(R.id.date_tv);
            this.deleteButton = (ImageView) this.rootView.findViewById(R.id.delete);
        }

        public final TextView getDateText() {
            return this.dateText;
        }

        public final View getLineView() {
            return this.lineView;
        }

        public final TextView getNotesText() {
            return this.notesText;
        }

        public final TextView getWeightText() {
            return this.weightText;
        }

        /**
         * Both listeners are reset on each call. A tap on the delete icon is taken by that icon's
         * own listener and does not reach the row listener.
         */
        public final void bindClick(final int position, final WeightClickCallback clickListener) {
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    clickListener.onRowClick(position);
                }
            });

            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    clickListener.onDeleteClick(position);
                }
            });
        }
    }


    @Override
    public WeightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent, so the row keeps its layout params, but not attached:
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_weight, parent, false);
        return new WeightViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(WeightViewHolder holder, int position) {
        Measurement weightRecord = this.items.get(position);
        TextView weightText = holder.getWeightText();
        // The displayed number is getRatio turned into text by String.valueOf, so the row applies
        // no unit or formatting of its own.
        weightText.setText(String.valueOf(weightRecord.getRatio()));
        holder.getDateText().setText(weightRecord.getDate());
        holder.getNotesText().setText(weightRecord.getNotes());
        // Divider line gets a random colour from the shared colour list
        holder.getLineView().setBackgroundColor(ContextCompat.getColor(this.context, ((Number) WorkoutData.getColorIds().get(Random.Default.nextInt(15))).intValue()));
        holder.bindClick(position, this.clickListener);

        AnimationHelper.INSTANCE.slideLeftToRight(this.context, holder.itemView);
    }

    /**
     * Swaps the list reference and rebinds all rows through notifyDataSetChanged.
     */
    public final void updateItems(ArrayList<Measurement> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
