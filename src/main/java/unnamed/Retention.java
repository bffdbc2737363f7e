/*
 * Retention rule made of a unit string and a count, together with archived and settings lists.
 * Equality looks only at unit and count. Default values are 7 "DAYS", and the lists start as new
 * empty ArrayLists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

public class Retention {
   private String unit;
   private int count;
   private ArrayList archived;
   private ArrayList settings;

   private Comparator comparator = new ReverseNameComparator(this);

   public Retention() {
      this("DAYS", 7);
   }

   public Retention(String unit, int count) {
      // Each instance gets its own empty lists, so instances never share a list by default.
      this(unit, count, new ArrayList(1), new ArrayList(1));
   }

   public Retention(String unit, int count, ArrayList archived, ArrayList settings) {
      this.unit = unit;
      this.count = count;
      this.archived = archived;
      this.settings = settings;
   }

   public final String getUnit() {
      return unit;
   }

   public final int getCount() {
      return count;
   }

   public final boolean equals(Object obj) {
      if (obj == null || !(obj instanceof Retention)) {
         return false;
      }
      Retention other = (Retention)obj;
      // The lists are ignored here, so two rules with the same unit and count but different
      // settings compare equal.
      return unit.equals(other.getUnit()) && count == other.getCount();
   }

   public final String toString() {
      return "Retention";
   }

   public final void setSettings(ArrayList settings) {
      // The list reference is stored as given, so later changes made by the caller to that list
      // show through getSettings.
      this.settings = settings;
   }

   public final ArrayList getSettings() {
      return settings;
   }

}
