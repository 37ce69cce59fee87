package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import c.c.a.a.d.t;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ItemCollection {
   private ArrayList<t> items = new ArrayList<>();

   public final ArrayList<t> getItems() {
      return this.items;
   }

   /**
    * Swaps the list reference itself and rejects null. getItems hands out the field directly, so
    * callers change this same list.
    */
   public final void setItems(ArrayList<t> items) {
      Intrinsics.checkParameterIsNotNull(items, "<set-?>");
      this.items = items;
   }
}
