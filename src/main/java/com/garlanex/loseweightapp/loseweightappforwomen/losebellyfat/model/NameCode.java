/*
 * Holds a code and a name that Gson fills from JSON keys of the same names; with no setters, both
 * fields stay null unless Gson sets them.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameCode {
   @Expose
   @SerializedName("code")
   private String code;
   @Expose
   @SerializedName("name")
   private String name;

   public String getCode() {
      return this.code;
   }

   public String getName() {
      return this.name;
   }
}
