/*
 * Binds editable diet rows backed by a list of WorkoutItem objects, which the caller can read back
 * through getItems. Each bind fills the name, plan, meal-type and week-day fields from the item.
 * It also attaches a text watcher that copies name edits straight into the list, and dropdowns
 * whose picks write the chosen meal type or day into the item at that position. Plan text, and
 * type or day text that was typed rather than picked, stays only in the views until Save. Save
 * builds a new WorkoutItem from all four fields and hands it, with the row position, to the
 * listener; Close hands over only the position.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutData;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.WorkoutItem;
import com.garlanex.wefit.R;

import java.util.ArrayList;

/**
 * Editable rows for diet entries. WorkoutItem fields are reused here: title holds the name,
 * subtitle the plan, description the meal type and day the week day.
 */
public final class DietAdapter extends RecyclerView.Adapter<DietAdapter.DietViewHolder> {
    private Context context;
    private DietClickListener clickListener;
    private ArrayList<WorkoutItem> items;

    /**
     * Callbacks for a row's two buttons. Both receive the position captured at the row's last
     * bind, and onSave receives a newly built item rather than the one in the list.
     */
    public interface DietClickListener {
        void onClose(int position);

        void onSave(int position, WorkoutItem workoutItem);
    }

    public DietAdapter(ArrayList<WorkoutItem> items, Context context, DietClickListener rootClickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = rootClickListener;
    }

    /**
     * Returns the list the adapter works on, not a copy, so it already holds name edits and
     * dropdown picks made in the rows.
     */
    public final ArrayList<WorkoutItem> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(DietViewHolder holder, int position) {
        WorkoutItem workoutItem = this.items.get(position);
        WorkoutItem item = workoutItem;
        holder.getNameEditText().setText(item.getTitle());
        holder.getPlanEditText().setText(item.getSubtitle());
        holder.getTypeAutoComplete().setText(item.getDescription());
        holder.getDaysAutoComplete().setText(item.getDay());
        // The new watcher is added after the field has been filled, so the setText above is not
        // copied back by this bind's own watcher.
        holder.addNameWatcher(this.items);
        // A new week-day adapter is built on every bind and stored on the holder, which is where
        // the field reads it from below.
        holder.setDaysAdapter(new ArrayAdapter<>(this.context, R.layout.material_dropdown_row, WorkoutData.getWeekDays()));
        TextInputLayout daysLayout = holder.getDaysLayout();
        EditText daysEditText = daysLayout.getEditText();
        // getEditText() may return something other than an AutoCompleteTextView; in that case
        // neither the adapter nor the pick listener below is attached.
        boolean isAutoComplete = daysEditText instanceof AutoCompleteTextView;
        EditText autoCompleteTextView = daysEditText;
        if (!isAutoComplete) {
            autoCompleteTextView = null;
        }
        AutoCompleteTextView actv = (AutoCompleteTextView) autoCompleteTextView;
        if (actv != null) {
            actv.setAdapter(holder.getDaysAdapter());
        }
        TextInputLayout daysLayout2 = holder.getDaysLayout();
        EditText daysEditText2 = daysLayout2.getEditText();
        AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) (daysEditText2 instanceof AutoCompleteTextView ? daysEditText2 : null);
        AutoCompleteTextView actv2 = autoCompleteTextView2;
        if (actv2 != null) {
            // Each bind sets a new listener that captures this bind's position.
            actv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                    // index points into the dropdown built from getWeekDays(), so both calls must
                    // return the same order. The chosen day is stored in the item's day.
                    getItems().get(position).setDay(WorkoutData.getWeekDays().get(index));
                }
            });
        }
        // Same steps as for the days field, using the meal names. A pick replaces the item's
        // description; for example, index 0 stores getMealNames().get(0).
        holder.setTypeAdapter(new ArrayAdapter<>(this.context, R.layout.material_dropdown_row, WorkoutData.getMealNames()));
        TextInputLayout typeLayout = holder.getTypeLayout();
        EditText typeEditText = typeLayout.getEditText();
        boolean isTypeAutoComplete = typeEditText instanceof AutoCompleteTextView;
        EditText autoCompleteTextView3 = typeEditText;
        if (!isTypeAutoComplete) {
            autoCompleteTextView3 = null;
        }
        AutoCompleteTextView actv3 = (AutoCompleteTextView) autoCompleteTextView3;
        if (actv3 != null) {
            actv3.setAdapter(holder.getTypeAdapter());
        }
        TextInputLayout typeLayout2 = holder.getTypeLayout();
        EditText typeEditText2 = typeLayout2.getEditText();
        AutoCompleteTextView autoCompleteTextView4 = (AutoCompleteTextView) (typeEditText2 instanceof AutoCompleteTextView ? typeEditText2 : null);
        AutoCompleteTextView actv4 = autoCompleteTextView4;
        if (actv4 != null) {
            actv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                    // Like the day listener, this calls getMealNames() again, so it must return
                    // the names in the same order as the adapter built above.
                    getItems().get(position).setDescription(WorkoutData.getMealNames().get(index));
                }
            });
        }
        // Buttons are wired with the bind-time position. The slide-in then runs on every bind,
        // including rebinds of rows that were scrolled away.
        holder.bindListeners(position, this.clickListener);
        AnimationHelper animationHelper = AnimationHelper.INSTANCE;
        Context context = this.context;
        View view = holder.itemView;
        animationHelper.slideLeftToRight(context, view);
    }

    @Override
    public DietViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent, so the layout_* attributes on the row's root apply; the row
        // is not attached here.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.row_diet, parent, false);
        return new DietViewHolder(itemView);
    }

    /**
     * Caches the row's views and its two dropdown adapters. The adapters are set from
     * onBindViewHolder and are null until the first bind.
     */
    public static final class DietViewHolder extends RecyclerView.ViewHolder {
        private ArrayAdapter<String> daysAdapter;
        private AutoCompleteTextView daysAutoComplete;
        private TextInputLayout daysLayout;
        private AppCompatButton saveButton;
        private View rootView;
        private TextInputEditText nameEditText;
        private TextInputEditText planEditText;
        private AutoCompleteTextView typeAutoComplete;
        private ArrayAdapter<String> typeAdapter;
        private TextInputLayout typeLayout;
        private ImageView closeButton;
        private TextWatcher nameWatcher;

        public DietViewHolder(View mView) {
            super(mView);
            this.rootView = mView;
            this.nameEditText = (TextInputEditText) mView.findViewById(R.id.name_et);
            this.planEditText = (TextInputEditText) this.rootView.findViewById(R.id.plan_et);
            this.typeAutoComplete = (AutoCompleteTextView) this.rootView.findViewById(R.id.type_tv);
            this.daysAutoComplete = (AutoCompleteTextView) this.rootView.findViewById(R.id.days_tv);
            this.daysLayout = (TextInputLayout) this.rootView.findViewById(R.id.days_il);
            this.typeLayout = (TextInputLayout) this.rootView.findViewById(R.id.type_il);
            this.closeButton = (ImageView) this.rootView.findViewById(R.id.close_iv);
            this.saveButton = (AppCompatButton) this.rootView.findViewById(R.id.save_btn);
        }

        public final ArrayAdapter<String> getDaysAdapter() {
            return this.daysAdapter;
        }

        public final TextInputLayout getDaysLayout() {
            return this.daysLayout;
        }

        public final AutoCompleteTextView getDaysAutoComplete() {
            return this.daysAutoComplete;
        }

        public final TextInputEditText getNameEditText() {
            return this.nameEditText;
        }

        public final TextInputEditText getPlanEditText() {
            return this.planEditText;
        }

        public final ArrayAdapter<String> getTypeAdapter() {
            return this.typeAdapter;
        }

        public final TextInputLayout getTypeLayout() {
            return this.typeLayout;
        }

        public final AutoCompleteTextView getTypeAutoComplete() {
            return this.typeAutoComplete;
        }

        /**
         * Both listeners replace any set by an earlier bind. Save reads all four fields at tap
         * time, so typed but unpicked type or day text is also sent, and the list item itself is
         * not changed here.
         */
        public final void bindListeners(int position, DietClickListener rootClickListener) {
            // Save builds a fresh item from the current field values
            this.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    WorkoutItem item = new WorkoutItem();
                    item.setTitle(String.valueOf(DietViewHolder.this.getNameEditText().getText()));
                    item.setSubtitle(String.valueOf(DietViewHolder.this.getPlanEditText().getText()));
                    item.setDescription(DietViewHolder.this.getTypeAutoComplete().getText().toString());
                    item.setDay(DietViewHolder.this.getDaysAutoComplete().getText().toString());
                    rootClickListener.onSave(position, item);
                }
            });
            this.closeButton.setOnClickListener(view -> rootClickListener.onClose(position));
        }

        public final void setDaysAdapter(ArrayAdapter<String> arrayAdapter) {
            this.daysAdapter = arrayAdapter;
        }

        public final void setTypeAdapter(ArrayAdapter<String> arrayAdapter) {
            this.typeAdapter = arrayAdapter;
        }

        /**
         * Copies each change of the name field into the title of the item at the holder's current
         * adapter position, not the bind-time position.
         */
        public final void addNameWatcher(ArrayList<WorkoutItem> items) {
            // The watcher of an earlier bind is replaced, so each keystroke runs one watcher.
            this.nameEditText.removeTextChangedListener(this.nameWatcher);
            this.nameWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    // Runs on every change, so the list title tracks the field keystroke by
                    // keystroke; typing "Oat" stores "O", then "Oa", then "Oat".
                    items.get(DietViewHolder.this.getAdapterPosition()).setTitle(String.valueOf(sequence));
                }
            };
            this.nameEditText.addTextChangedListener(this.nameWatcher);
        }
    }

    /**
     * Replaces the backing list and redraws every row. From then on getItems returns this new
     * list, and later edits are written into it.
     */
    public final void setItems(ArrayList<WorkoutItem> mItems) {
        this.items = mItems;
        notifyDataSetChanged();
    }
}
