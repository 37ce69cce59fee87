/*
 * Shows water intake records as rows with a value, a timestamp, notes and a divider line coloured
 * at random from WorkoutData's colour list. Each row sends two kinds of clicks to the callback, a
 * plain row click and a delete click, and both carry the position bound to that row. The host
 * keeps the list and passes in a new one through updateItems, which redraws all rows.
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
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.MeasurementRecord;
import com.garlanex.wefit.R;

import java.util.ArrayList;

import kotlin.random.Random;

public final class WaterAdapter extends RecyclerView.Adapter<WaterAdapter.WaterViewHolder> {

    private ArrayList<MeasurementRecord> items;
    private Context context;
    private WaterClickCallback clickListener;

    /**
     * Both methods receive the position the row had when it was last bound. The host decides what
     * a row click or a delete does to its own list.
     */
    public interface WaterClickCallback {
        void onRowClick(int position);

        void onDeleteClick(int position);
    }

    public WaterAdapter(ArrayList<MeasurementRecord> items, Context context, WaterClickCallback clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public static final class WaterViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView waterText;
        private TextView notesText;
        private ImageView deleteButton;
        private View lineView;
        private TextView dateText;

        public WaterViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.waterText = (TextView) view.findViewById(R.id.water_tv);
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

        public final TextView getWaterText() {
            return this.waterText;
        }

        /**
         * The delete icon has its own click listener, so a tap on it is handled there and does not
         * also fire the row's listener.
         */
        public final void bindClick(final int position, final WaterClickCallback clickListener) {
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
    public WaterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent, so the row keeps its layout params, but not attached:
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_water, parent, false);
        return new WaterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(WaterViewHolder holder, int position) {
        MeasurementRecord waterRecord = this.items.get(position);
        TextView waterText = holder.getWaterText();
        // getValue is shown through String.valueOf in its default string form, with no units or
        // rounding added here.
        waterText.setText(String.valueOf(waterRecord.getValue()));
        holder.getDateText().setText(waterRecord.getTimestamp());
        holder.getNotesText().setText(waterRecord.getNotes());
        // Divider line gets a random colour from the shared colour list
        holder.getLineView().setBackgroundColor(ContextCompat.getColor(this.context, ((Number) WorkoutData.getColorIds().get(Random.Default.nextInt(15))).intValue()));
        // Rebinding on every call replaces the listeners a recycled holder kept from its earlier
        // row.
        holder.bindClick(position, this.clickListener);
        AnimationHelper.INSTANCE.slideLeftToRight(this.context, holder.itemView);
    }

    /**
     * Takes the new list by reference and redraws everything through notifyDataSetChanged.
     */
    public final void updateItems(ArrayList<MeasurementRecord> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
