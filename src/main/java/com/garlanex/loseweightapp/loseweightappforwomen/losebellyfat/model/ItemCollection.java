/*
 * Wraps a replaceable list of chart pie entries. The list starts empty, getItems returns the held
 * list itself so callers can add to it, and setItems swaps in a non-null list.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ItemCollection {
   private ArrayList<PieEntry> items = new ArrayList<>();

   public final ArrayList<PieEntry> getItems() {
      return this.items;
   }

   public final void setItems(ArrayList<PieEntry> items) {
      Intrinsics.checkParameterIsNotNull(items, "<set-?>");
      this.items = items;
   }
}
