/*
 * Draws one pie chart per ItemCollection from that collection's PieEntry list, with a palette
 * chosen by position and the title at the same index in titles as the centre text. If any entry's
 * value is zero, the chart is hidden and a message naming that title is shown instead. items and
 * titles are read at the same position, so titles must hold at least as many entries as items;
 * setItems replaces only items. A click on the row view calls ChartClickListener with the bound
 * position.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.ItemCollection;
import com.garlanex.wefit.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.ChartViewHolder> {
    private ArrayList<ItemCollection> items;
    /**
     * Read by position for the centre text and the no-data message, and never replaced after
     * construction.
     */
    private ArrayList<String> titles;
    private Context context;
    private ChartClickListener rootClickListener;

    public interface ChartClickListener {
        void onItemClick(int i);
    }

    public ChartAdapter(ArrayList<ItemCollection> items, ArrayList<String> titles,
            Context context, ChartClickListener rootClickListener) {
        this.items = items;
        this.titles = titles;
        this.context = context;
        this.rootClickListener = rootClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ChartViewHolder holder, int i) {
        List<Integer> list;
        ItemCollection itemCollection = this.items.get(i);
        // A new data set is built on every bind, so a recycled holder does not keep the colors of
        // the row it showed before.
        PieDataSet dataSet = new PieDataSet(itemCollection.getItems(), "Label");
        // Each of the first four charts gets its own color palette
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Positions 0, 1, 2 and 3 take the JOYFUL, VORDIPLOM, LIBERTY and COLORFUL
                    // palettes. From position 4 on, no branch runs and the data set is used as built.
                    if (i == 3) {
                        int[] colors = ColorTemplate.COLORFUL_COLORS;
                        // ArraysKt.toList boxes the int[] palette into the List<Integer> that
                        // setColors accepts.
                        list = ArraysKt.toList(colors);
                        dataSet.setColors(list);
                    }
                } else {
                    int[] colors = ColorTemplate.LIBERTY_COLORS;
                    list = ArraysKt.toList(colors);
                    dataSet.setColors(list);
                }
            } else {
                int[] colors = ColorTemplate.VORDIPLOM_COLORS;
                list = ArraysKt.toList(colors);
                dataSet.setColors(list);
            }
        } else {
            int[] colors = ColorTemplate.JOYFUL_COLORS;
            list = ArraysKt.toList(colors);
            dataSet.setColors(list);
        }
        PieData pieData = new PieData(dataSet);
        PieChart pieChart = holder.getPieChart();
        pieChart.setData(pieData);
        // invalidate makes the chart redraw with the new data instead of keeping the drawing from
        // the holder's previous row.
        holder.getPieChart().invalidate();
        PieChart pieChart2 = holder.getPieChart();
        pieChart2.setCenterText(this.titles.get(i));
        int size = itemCollection.getItems().size();
        // The chart is only shown when no entry is zero
        boolean hasData = true;
        int entryIndex = 0;
        // Stops at the first zero. For example, values 4, 0, 7 set hasData false at index 1 and
        // the message is shown. An empty list never enters the loop, so hasData stays true and an
        // empty chart is shown.
        while (entryIndex < size) {
            PieEntry entry = itemCollection.getItems().get(entryIndex);
            // The comparison is exact, so -0.0F also counts as zero while a value such as 0.001F
            // counts as data.
            if (entry.getValue() == 0.0F) {
                hasData = false;
                break;
            }
            entryIndex++;
        }
        // Both views get their visibility set in each branch because a recycled holder may still
        // carry the opposite state from its previous row.
        if (hasData) {
            TextView noData = holder.getNoData();
            noData.setVisibility(View.GONE);
            PieChart pieChart3 = holder.getPieChart();
            pieChart3.setVisibility(View.VISIBLE);
        } else {
            TextView noData2 = holder.getNoData();
            noData2.setVisibility(View.VISIBLE);
            PieChart pieChart4 = holder.getPieChart();
            pieChart4.setVisibility(View.GONE);
        }
        // The message text is set whether or not it is visible; for a title "Legs" it ends with
        // "from every Legs".
        TextView noData3 = holder.getNoData();
        StringBuilder sb = new StringBuilder();
        sb.append("Not enough data for chart!\nComplete at-least 1 workout from every ");
        sb.append(this.titles.get(i));
        noData3.setText(sb.toString());
        holder.bindClickListener(i, this.rootClickListener);
        AnimationHelper animationHelper = AnimationHelper.INSTANCE;
        Context context = this.context;
        View itemView = holder.itemView;
        animationHelper.slideLeftToRight(context, itemView);
    }

    @Override
    public ChartViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(this.context)
                .inflate(R.layout.row_chart, null, false);
        return new ChartViewHolder(inflate);
    }

    public final void setItems(ArrayList<ItemCollection> mItems) {
        this.items = mItems;
        notifyDataSetChanged();
    }

    public static final class ChartViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        private TextView noData;
        private PieChart pieChart;

        public ChartViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            this.pieChart = (PieChart) mView.findViewById(R.id.pie_chart);
            this.noData = (TextView) this.mView.findViewById(R.id.no_data);
        }

        public final PieChart getPieChart() {
            return this.pieChart;
        }

        public final TextView getNoData() {
            return this.noData;
        }

        public final void bindClickListener(int i, ChartClickListener rootClickListener) {
            // Each bind replaces the row's previous handler with one holding the current position.
            this.mView.setOnClickListener(new ChartClickHandler(rootClickListener, i));
        }
    }
}
