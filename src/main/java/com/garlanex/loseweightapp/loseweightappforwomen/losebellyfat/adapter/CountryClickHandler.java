/*
 * Hands a click to CountryClickListener.onCountryClick with the NameCode captured when the handler
 * was built. The entry is held by reference, so later changes to that object show up in what the
 * listener receives.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.adapter;

import android.view.View;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.NameCode;

final class CountryClickHandler implements View.OnClickListener {
    final CountryAdapter.CountryClickListener listener;
    final NameCode country;

    CountryClickHandler(CountryAdapter.CountryClickListener listener, NameCode country) {
        this.listener = listener;
        this.country = country;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onCountryClick(this.country);
    }
}
