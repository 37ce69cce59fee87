/*
 * Shows a list of Session items in a RecyclerView, alternating two row layouts by position parity.
 * onCreateViewHolder builds the holder for the view type. onBindViewHolder fills it from the
 * Session at that position, gives it a random card colour and calls the holder's bindListeners.
 * That method attaches small listener classes that report the bound position through the
 * OnPlanClickListener passed to the constructor. setItems swaps the whole list and rebinds every
 * row.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.ColorHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.Session;
import com.garlanex.wefit.R;

import java.util.ArrayList;

import kotlin.random.Random;

public final class PlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * One instance is shared by every row's listeners, which call it with the position each row
     * had when it was last bound.
     */
    private OnPlanClickListener clickListener;
    /**
     * Read by index in onBindViewHolder. Replace it through setItems so the view is told to
     * refresh.
     */
    private ArrayList<Session> items;

    public PlanListAdapter(ArrayList<Session> items, Context context, OnPlanClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Parity picks the layout: position 4 gives 0 (PlanViewHolder), position 3 gives 1
        // (PlanNewViewHolder). onBindViewHolder repeats this test to choose its cast, so it must
        // stay in step with the branches in onCreateViewHolder.
        return (position % 2 == 0) ? 0 : 1;
    }

    // Getter beside setItems, so Kotlin callers can use the items property.
    public final ArrayList<Session> getItems() {
        // Returns the field itself rather than a copy, so a caller's edits change the adapter's
        // data without any notify call.
        return this.items;
    }

    public final void setItems(ArrayList<Session> newItems) {
        this.items = newItems;
        // Without this the RecyclerView keeps drawing rows from the old list. It rebinds every
        // row, which also picks new random card colours.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Session item = items.get(position);
        // Uses the same parity test that chose the layout in onCreateViewHolder, so the cast below
        // matches the holder created for this position.
        if (this.getItemViewType(position) == 0) {
            PlanViewHolder mHolder = (PlanViewHolder) holder;
            mHolder.getNameView().setText(item.getName());
            // The duration gets a multiplier prefix: 12 becomes "x 12".
            mHolder.getCountView().setText("x " + item.getDuration());
            mHolder.getNotesView().setText(item.getNotes());
            mHolder.getTypeView().setText(item.getType());
            mHolder.getTimeView().setText(item.getTime());
            // Both branches set the icon, ic_bookmark or ic_unbookmark, so a recycled row never
            // keeps the icon of the item it held before.
            if (item.getCompleted()) {
                mHolder.getBookmarkView().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bookmark));
            } else {
                mHolder.getBookmarkView().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unbookmark));
            }

            // nextInt(8) yields an index from 0 to 7 for ColorHelper. A new index is drawn on
            // every bind, so the same item can change colour when it is rebound.
            Integer cardColor = ColorHelper.INSTANCE.getIndexedColor(context, Random.Default.nextInt(8));
            mHolder.getCardView().setCardBackgroundColor(cardColor);
            // Listeners are recreated on each bind so they carry this position. A row keeps that
            // position until it is bound again.
            mHolder.bindListeners(position, clickListener);
        } else {
            // Odd positions fill the same fields as the even branch except the time text, because
            // PlanNewViewHolder has no time view.
            PlanNewViewHolder mHolder = (PlanNewViewHolder) holder;
            mHolder.getNameView().setText(item.getName());
            mHolder.getCountView().setText("x " + item.getDuration());
            mHolder.getNotesView().setText(item.getNotes());
            mHolder.getTypeView().setText(item.getType());
            if (item.getCompleted()) {
                mHolder.getBookmarkView().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bookmark));
            } else {
                mHolder.getBookmarkView().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unbookmark));
            }

            Integer cardColor = ColorHelper.INSTANCE.getIndexedColor(context, Random.Default.nextInt(8));
            mHolder.getCardView().setCardBackgroundColor(cardColor);
            mHolder.bindListeners(position, clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType: 0 inflates row_my_plans, and any other value
        // inflates row_my_plans_new.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_my_plans, null, false);
            holder = new PlanViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.row_my_plans_new, null, false);
            holder = new PlanNewViewHolder(view);
        }
        return holder;
    }

    /**
     * Implemented by the host screen. Positions are indexes into items as they stood when the row
     * was bound.
     */
    public interface OnPlanClickListener {
        void onPlanSelected(int position);
        void onPlanDeleted(int position);
    }

    public static final class PlanViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameView;
        private TextView countView;
        private TextView notesView;
        private ImageView deleteView;
        private ImageView bookmarkView;
        private TextView typeView;
        private TextView timeView;
        private CardView cardView;
        private Button startButton;

        public PlanViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.nameView = view.findViewById(R.id.name_tv);
            this.countView = this.rootView.findViewById(R.id.count_tv);
            this.notesView = this.rootView.findViewById(R.id.notes_tv);
            this.deleteView = this.rootView.findViewById(R.id.delete);
            this.bookmarkView = this.rootView.findViewById(R.id.bookmark_iv);
            this.typeView = this.rootView.findViewById(R.id.tye_tv);
            this.cardView = this.rootView.findViewById(R.id.root_cv);
            this.timeView = this.rootView.findViewById(R.id.time_tv);
            this.startButton = this.rootView.findViewById(R.id.start_btn);
        }

        public final ImageView getBookmarkView() {
            return this.bookmarkView;
        }

        public final TextView getCountView() {
            return this.countView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getNotesView() {
            return this.notesView;
        }

        public final CardView getCardView() {
            return this.cardView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        public final TextView getTypeView() {
            return this.typeView;
        }


        /**
         * Row taps and the start button both lead to onPlanSelected, and the delete icon leads to
         * onPlanDeleted.
         */
        public final void bindListeners(int position, OnPlanClickListener listener) {
            this.rootView.setOnClickListener(new PlanRowClickListener(listener, position));
            this.startButton.setOnClickListener(new PlanStartClickListener(listener, position));
            this.deleteView.setOnClickListener(new PlanDeleteClickListener(listener, position));
        }
    }

    /**
     * Holder for odd rows from row_my_plans_new. It makes the same view lookups as PlanViewHolder
     * except the time view.
     */
    public static final class PlanNewViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameView;
        private TextView countView;
        private TextView notesView;
        private ImageView deleteView;
        private ImageView bookmarkView;
        private TextView typeView;
        private CardView cardView;
        private Button startButton;

        public PlanNewViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.nameView = view.findViewById(R.id.name_tv);
            this.countView = this.rootView.findViewById(R.id.count_tv);
            this.notesView = this.rootView.findViewById(R.id.notes_tv);
            this.deleteView = this.rootView.findViewById(R.id.delete);
            this.bookmarkView = this.rootView.findViewById(R.id.bookmark_iv);
            this.typeView = this.rootView.findViewById(R.id.tye_tv);
            this.cardView = this.rootView.findViewById(R.id.root_cv);
            this.startButton = this.rootView.findViewById(R.id.start_btn);
        }

        public final ImageView getBookmarkView() {
            return this.bookmarkView;
        }

        public final TextView getCountView() {
            return this.countView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getNotesView() {
            return this.notesView;
        }

        public final CardView getCardView() {
            return this.cardView;
        }

        public final TextView getTypeView() {
            return this.typeView;
        }

        /**
         * Wires the same three targets as PlanViewHolder, using the PlanNew listener classes,
         * which make the same callbacks.
         */
        public final void bindListeners(int position, OnPlanClickListener listener) {
            this.rootView.setOnClickListener(new PlanNewRowClickListener(listener, position));
            this.startButton.setOnClickListener(new PlanNewStartClickListener(listener, position));
            this.deleteView.setOnClickListener(new PlanNewDeleteClickListener(listener, position));
        }
    }
}
