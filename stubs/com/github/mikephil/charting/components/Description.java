// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart 3.x): only its enabled flag,
// which the stand-in charts keep (they draw no description text).
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
