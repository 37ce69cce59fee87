/*
 * Holds a mutable enabled flag and a count that is set only at construction, since count has no
 * setter. The no-argument form yields count 0 and disabled.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CounterState {
   private int count;
   private boolean enabled;

   public CounterState() {
      // Mask 3 sets bits 1 and 2, so both the 0 and the false passed here are replaced by the same
      // defaults.
      this(0, false, 3, null);
   }

   public CounterState(int count, boolean enabled) {
      this.count = count;
      this.enabled = enabled;
   }

   // Default-arguments constructor: each set bit in mask selects that parameter's default value
   public CounterState(int count, boolean enabled, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0 : count, (mask & 2) != 0 ? false : enabled);
   }

   public final int getCount() {
      return this.count;
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
