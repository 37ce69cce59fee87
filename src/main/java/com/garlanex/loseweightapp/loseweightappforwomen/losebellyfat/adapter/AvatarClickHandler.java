/*
 * Forwards a view click to AvatarAdapter.ItemClickListener with the position fixed when the
 * handler was made; a handler built for position 3 reports 3 on every click.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.view.View;

final class AvatarClickHandler implements View.OnClickListener {
    final AvatarAdapter.ItemClickListener listener;
    final int position;

    AvatarClickHandler(AvatarAdapter.ItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onItemClick(this.position);
    }
}
