/*
 * Base fragment that gets a FirebaseAnalytics instance when it is attached and, after its view is
 * destroyed, calls the onViewReleased hook for subclasses to override.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.base;

import android.app.Fragment;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class BaseFragment extends Fragment {
    private FirebaseAnalytics analytics;

    public void onViewReleased() {}


    protected final FirebaseAnalytics getAnalytics() {
        // Null until onAttach has received a non-null context.
        return this.analytics;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            this.analytics = FirebaseAnalytics.getInstance(context);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView, so overrides run once the view has been torn down.
        this.onViewReleased();
    }

}
