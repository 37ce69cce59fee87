/*
 * Start-button click handler for even PlanListAdapter rows. Like a row tap, it calls
 * onPlanSelected with the position stored at bind time.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.view.View;

final class PlanStartClickListener implements View.OnClickListener {
    final PlanListAdapter.OnPlanClickListener listener;

    final int position;

    PlanStartClickListener(PlanListAdapter.OnPlanClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onPlanSelected(this.position);
    }
}
