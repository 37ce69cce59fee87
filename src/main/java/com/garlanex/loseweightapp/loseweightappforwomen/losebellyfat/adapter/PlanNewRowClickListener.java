/*
 * Whole-row click handler for odd PlanListAdapter rows. A tap calls onPlanSelected with the
 * position captured when the row was last bound.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.view.View;

final class PlanNewRowClickListener implements View.OnClickListener {
    final PlanListAdapter.OnPlanClickListener listener;

    final int position;

    PlanNewRowClickListener(PlanListAdapter.OnPlanClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onPlanSelected(this.position);
    }
}
