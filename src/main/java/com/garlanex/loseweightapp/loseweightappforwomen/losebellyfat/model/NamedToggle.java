/*
 * Pairs a required name and a count, both fixed once built, with an enabled flag that is the only
 * mutable field.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NamedToggle {
   private int count;
   private boolean enabled;
   private String name;

   public NamedToggle() {
      // Mask 7 sets all three bits, so the null name becomes an empty string before the
      // constructor's null check, and the result is disabled with count 0.
      this(null, false, 0, 7, null);
   }

   public NamedToggle(String name, boolean enabled, int count) {
      Intrinsics.checkParameterIsNotNull(name, "name");
      this.name = name;
      this.enabled = enabled;
      this.count = count;
   }

   // Default-arguments constructor: each set bit in mask selects that parameter's default value
   public NamedToggle(String name, boolean enabled, int count, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? "" : name,
            (mask & 2) != 0 ? false : enabled,
            (mask & 4) != 0 ? 0 : count);
   }

   public final int getCount() {
      return this.count;
   }

   public final String getName() {
      return this.name;
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
