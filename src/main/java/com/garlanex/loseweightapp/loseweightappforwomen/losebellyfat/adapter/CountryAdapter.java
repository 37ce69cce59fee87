/*
 * Lists NameCode entries by name, and on a row click hands the NameCode object itself to
 * CountryClickListener rather than a position. Each bind sets the name text, replaces the row's
 * click handler with one holding that bind's entry, and replays the slide-in animation. setItems
 * swaps the list and rebinds the rows, so the visible rows get handlers for the new entries.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.wefit.R;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.NameCode;

import java.util.ArrayList;

public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
    /**
     * Holds the caller's list itself; changes made to it elsewhere appear only after the adapter
     * is notified.
     */
    private ArrayList<NameCode> items;
    private Context context;
    private CountryClickListener rootClickListener;

    public interface CountryClickListener {
        void onCountryClick(NameCode nameCode);
    }

    public CountryAdapter(ArrayList<NameCode> items, Context context,
            CountryClickListener rootClickListener) {
        this.items = items;
        this.context = context;
        this.rootClickListener = rootClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int i) {
        NameCode nameCode = this.items.get(i);
        TextView nameTv = holder.getNameTv();
        nameTv.setText(nameCode.getName());
        // Passing the object instead of i means a click delivers the entry that was bound, even if
        // the list's order changes later without a notify.
        holder.bindClickListener(nameCode, this.rootClickListener);
        AnimationHelper animationHelper = AnimationHelper.INSTANCE;
        Context context = this.context;
        View itemView = holder.itemView;
        animationHelper.slideLeftToRight(context, itemView);
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(this.context)
                .inflate(R.layout.row_country, null, false);
        return new CountryViewHolder(inflate);
    }

    public final void setItems(ArrayList<NameCode> mItems) {
        this.items = mItems;
        notifyDataSetChanged();
    }

    public static final class CountryViewHolder extends RecyclerView.ViewHolder {
        private View mView;
        private TextView nameTv;

        public CountryViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            this.nameTv = (TextView) mView.findViewById(R.id.name_tv);
        }

        public final TextView getNameTv() {
            return this.nameTv;
        }

        /**
         * Replaces any listener left from an earlier bind of this recycled holder.
         */
        public final void bindClickListener(NameCode countryModel, CountryClickListener rootClickListener) {
            this.mView.setOnClickListener(new CountryClickHandler(rootClickListener, countryModel));
        }
    }
}
