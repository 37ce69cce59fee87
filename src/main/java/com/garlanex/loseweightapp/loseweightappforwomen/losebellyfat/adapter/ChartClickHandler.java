/*
 * Passes a click to ChartAdapter.ChartClickListener with the position captured at bind time; after
 * a rebind, the new handler carries the new position.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.view.View;

final class ChartClickHandler implements View.OnClickListener {
    final ChartAdapter.ChartClickListener listener;
    final int position;

    ChartClickHandler(ChartAdapter.ChartClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onItemClick(this.position);
    }
}
