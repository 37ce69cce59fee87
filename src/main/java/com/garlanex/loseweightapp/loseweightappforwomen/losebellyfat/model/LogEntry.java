/*
 * Represents one logged record with an id, a numeric value, a duration and three strings for
 * timestamp, date and type. Construction always funnels into the six-argument constructor, which
 * rejects null strings, and the string setters keep that rule afterwards. The no-argument form
 * gives an entry with zero numbers and empty strings.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LogEntry {
   private int duration;
   private int id;
   private String date;
   private String timestamp;
   private String type;
   private double value;

   public LogEntry() {
      // Mask 63 is binary 111111, which selects the default for all six parameters, so the null
      // strings here become empty strings before any check.
      this(0, 0.0D, null, null, null, 0, 63, null);
   }

   public LogEntry(int id, double value, String timestamp, String date, String type, int duration) {
      Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
      Intrinsics.checkParameterIsNotNull(date, "date");
      Intrinsics.checkParameterIsNotNull(type, "type");
      this.id = id;
      this.value = value;
      this.timestamp = timestamp;
      this.date = date;
      this.type = type;
      this.duration = duration;
   }

   // Default-arguments constructor: each set bit in mask selects that parameter's default value
   public LogEntry(int id, double value, String timestamp, String date, String type, int duration, int mask, DefaultConstructorMarker marker) {
      // Bit values run from 1 to 32 in parameter order. For example, mask 12 (4 plus 8) would
      // default only timestamp and date and keep the other four arguments.
      this((mask & 1) != 0 ? 0 : id,
            (mask & 2) != 0 ? 0.0D : value,
            (mask & 4) != 0 ? "" : timestamp,
            (mask & 8) != 0 ? "" : date,
            (mask & 16) != 0 ? "" : type,
            (mask & 32) != 0 ? 0 : duration);
   }

   public final String getDate() {
      return this.date;
   }

   public final int getDuration() {
      return this.duration;
   }

   public final int getId() {
      return this.id;
   }

   public final String getTimestamp() {
      return this.timestamp;
   }

   public final String getType() {
      return this.type;
   }

   public final double getValue() {
      return this.value;
   }

   public final void setDate(String date) {
      Intrinsics.checkParameterIsNotNull(date, "<set-?>");
      this.date = date;
   }

   public final void setDuration(int duration) {
      this.duration = duration;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setTimestamp(String timestamp) {
      Intrinsics.checkParameterIsNotNull(timestamp, "<set-?>");
      this.timestamp = timestamp;
   }

   public final void setType(String type) {
      Intrinsics.checkParameterIsNotNull(type, "<set-?>");
      this.type = type;
   }

   public final void setValue(double value) {
      this.value = value;
   }
}
