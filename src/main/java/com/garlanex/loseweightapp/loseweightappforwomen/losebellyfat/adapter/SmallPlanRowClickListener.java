/*
 * Row click handler for SmallPlanListAdapter. It stores the position given at bind time and passes
 * it to onPlanSelected on every tap, until a new bind replaces it.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.view.View;

final class SmallPlanRowClickListener implements View.OnClickListener {
    final SmallPlanListAdapter.OnSmallPlanClickListener listener;

    final int position;

    SmallPlanRowClickListener(SmallPlanListAdapter.OnSmallPlanClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onPlanSelected(this.position);
    }
}
