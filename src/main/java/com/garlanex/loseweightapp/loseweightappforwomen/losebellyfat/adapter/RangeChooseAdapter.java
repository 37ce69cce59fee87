/*
 * Shows a list of NamedToggle entries as checkbox rows. Each row is labelled with the toggle's
 * name and is checked and selected from its enabled flag. A click on the checkbox or anywhere else
 * on the row reports the position to the RangeClickListener. The adapter itself never changes a
 * NamedToggle. setItems swaps the list and rebinds every row from it.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.NamedToggle;
import com.garlanex.wefit.R;

import java.util.ArrayList;

public final class RangeChooseAdapter extends RecyclerView.Adapter<RangeChooseAdapter.RangeViewHolder> {
    private Context context;
    private RangeClickListener clickListener;
    private ArrayList<NamedToggle> ranges;

    public RangeChooseAdapter(ArrayList<NamedToggle> items, Context context, RangeClickListener rootClickListener) {
        this.ranges = items;
        this.context = context;
        this.clickListener = rootClickListener;
    }

    @Override
    public int getItemCount() {
        return this.ranges.size();
    }

    public final RangeClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public void onBindViewHolder(RangeViewHolder rangeViewHolder, final int i) {
        NamedToggle namedToggle = this.ranges.get(i);
        CheckBox typeCheckBox = rangeViewHolder.getTypeCheckBox();
        typeCheckBox.setText(namedToggle.getName());
        rangeViewHolder.getTypeCheckBox().setChecked(namedToggle.getEnabled());
        CheckBox typeCheckBox2 = rangeViewHolder.getTypeCheckBox();
        // Checked and selected both mirror the same flag, and both are set on every bind, so a
        // recycled checkbox takes the state of its new item.
        typeCheckBox2.setSelected(namedToggle.getEnabled());
        // This listener reads the listener field at click time. The row listener below captures
        // the same field at bind time. Both pass i, so either click reports the same position.
        rangeViewHolder.getTypeCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RangeChooseAdapter.this.getClickListener().onItemClick(i);
            }
        });
        rangeViewHolder.bindClickListener(i, this.clickListener);
    }

    @Override
    public RangeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.row_range_choose, null, false);
        return new RangeViewHolder(inflate);
    }

    public static final class RangeViewHolder extends RecyclerView.ViewHolder {
        private View rowView;
        private CheckBox typeCheckBox;

        public RangeViewHolder(View mView) {
            super(mView);
            this.rowView = mView;
            this.typeCheckBox = (CheckBox) mView.findViewById(R.id.type_cb);
        }

        public final CheckBox getTypeCheckBox() {
            return this.typeCheckBox;
        }

        public final void bindClickListener(final int i, final RangeClickListener rangeClickListener) {
            this.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    rangeClickListener.onItemClick(i);
                }
            });
        }
    }

    public interface RangeClickListener {
        void onItemClick(int i);
    }

    /**
     * The list is kept by reference, and the full notify rebinds all visible rows from it.
     */
    public final void setItems(ArrayList<NamedToggle> arrayList) {
        this.ranges = arrayList;
        notifyDataSetChanged();
    }
}
