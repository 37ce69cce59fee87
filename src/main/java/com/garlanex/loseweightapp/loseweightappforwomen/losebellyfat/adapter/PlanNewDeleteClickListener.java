/*
 * Delete-icon click handler for odd PlanListAdapter rows. It keeps the position captured at bind
 * time and reports it through onPlanDeleted whenever the icon is tapped.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.view.View;

final class PlanNewDeleteClickListener implements View.OnClickListener {
    final PlanListAdapter.OnPlanClickListener listener;

    final int position;

    PlanNewDeleteClickListener(PlanListAdapter.OnPlanClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onPlanDeleted(this.position);
    }
}
