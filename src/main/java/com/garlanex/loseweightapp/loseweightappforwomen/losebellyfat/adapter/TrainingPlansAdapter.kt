/*
 * Shows one row per training plan. Each bind looks up that plan's days in the database by its
 * title, then fills in the row on the main thread: subtitle, workout count, a progress ring of
 * completed versus total days, a star level and a continue label. Each ViewHolder keeps its
 * running lookup so the next bind can cancel it. Clicks pass the row's bound position to the
 * caller's OnItemClickListener, and updateItems swaps the whole list and redraws every row.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fuzzproductions.ratingbar.RatingBar
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.garlanex.wefit.R.id as ViewIds
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AnimationHelper
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutLevel
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.YesNo
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.ExerciseInfo as DaysModel
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.UserProfile
import com.garlanex.wefit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The list is replaced only through updateItems. The context is used for inflating rows, opening
 * the database and running animations.
 */
class TrainingPlansAdapter(
    private var items: ArrayList<UserProfile>,
    val context: Context,
    val rootClickListener: OnItemClickListener
) : RecyclerView.Adapter<TrainingPlansAdapter.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is read before the coroutine starts, so the lookup keeps this item even if
        // updateItems swaps the list while the lookup runs.
        val rowItem = items[position]
        // The day lookup runs on the IO dispatcher, and the results are applied on Main because
        // views may only be changed on the main thread. A lookup still running for the row this
        // holder showed before is cancelled, so its late result cannot overwrite this row.
        holder.job?.cancel()
        holder.job = GlobalScope.launch(Dispatchers.IO) {
            // Days belong to a plan when their tpid matches the row's title.
            var daysList: ArrayList<DaysModel> = AppDatabase.getInstance(context)
                .getDaysDao()
                .getByTpid(rowItem.title) as ArrayList<DaysModel>
            withContext(Dispatchers.Main) {
                holder.dayTV.text = rowItem.subtitle
                // The listener is set inside the coroutine, so it is attached only once the lookup
                // has finished and reached the main thread.
                holder.bindClickListener(position, rootClickListener)
                // For example, rank 5 is shown as "5x Workouts".
                holder.workout_count_tv.text = rowItem.rank.toString()+"x Workouts"
                // Days with position == 1 count as completed
                val completedDays = kotlin.collections.ArrayList<DaysModel>()
                for (day in daysList) {
                    if (day.position == 1)
                        completedDays.add(day)
                }
                // For example, 10 days with 3 at position 1 give a ring maximum of 10, progress 3
                // and the text "3/10". No days gives 0, 0 and "0/0".
                var completed = completedDays.size
                var total = daysList.size
                holder.donutProgress.progressMax = daysList.size.toFloat()
                holder.donutProgress.progress = daysList.filter { it.position == 1 }.size.toFloat()
                holder.progress_text.text = "${completed}/${total}"
                // The label must match a WorkoutLevel constant name exactly, or valueOf throws
                // IllegalArgumentException. The rating is the ordinal plus one, so the first
                // constant shows 1 star and the third shows 3.
                holder.level_rb.rating = ((WorkoutLevel.valueOf(rowItem.label)).ordinal + 1).toFloat()
                if(rowItem.mode== YesNo.YES.value){
                    holder.continue_tv.visibility = View.VISIBLE
                }
                else{
                    holder.continue_tv.visibility = View.GONE
                }
            }
        }
        // The animations start right away at bind time, without waiting for the lookup to finish.
        AnimationHelper.slideLeftToRight(context, holder.itemView)
        AnimationHelper.slideLeftToRightLate(context, holder.donutProgress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.row_training_plans, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The given list is stored as is. notifyDataSetChanged rebinds every visible row, which starts
     * a new lookup for each one.
     */
    fun updateItems(mItems: ArrayList<UserProfile>) {
        this.items = mItems
        notifyDataSetChanged()
    }

    /**
     * The views are looked up once, when the holder is created. job holds the lookup for this
     * holder's current row.
     */
    class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        val dayTV: TextView = itemView.findViewById(ViewIds.day_tv)
        val donutProgress: CircularProgressBar = itemView.findViewById(ViewIds.progress)
        val progress_text: TextView = itemView.findViewById(ViewIds.progress_text)
        val level_rb: RatingBar = itemView.findViewById(ViewIds.level_rb)
        private val rootLayout: FrameLayout = itemView.findViewById(ViewIds.root_fl)
        val continue_tv: TextView = itemView.findViewById(ViewIds.continue_tv)
        val workout_count_tv: TextView = itemView.findViewById(ViewIds.workout_count_tv)
        var job: Job? = null

        fun bindClickListener(position: Int, rootClickListener: OnItemClickListener) {
            itemView.setOnClickListener(ItemClickListener(rootClickListener, position))
        }

        /**
         * The position is fixed when the listener is built, so a click reports the position from
         * the most recent bind that set it.
         */
        class ItemClickListener(
            private val onItemClickListener: OnItemClickListener,
            private val position: Int
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                onItemClickListener.onItemClick(position)
            }
        }
    }

    /**
     * Receives the adapter position, not the UserProfile, so the caller must map it back to its
     * own list.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
