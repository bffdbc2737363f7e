/*
 * Mutable retention setting: an id, a name that defaults to the empty string, an overlap flag, and
 * a list of BackupSchedule rules kept in the order added. getRules returns the live list, so
 * changes made through it alter the setting, and duplicate rules are kept.
 */
package unnamed;

import java.util.ArrayList;

public class RetentionSetting {
   private long id;
   private String name = "";
   private boolean overlapSensitive;
   private ArrayList rules = new ArrayList();

   public final long getId() {
      return id;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final String getName() {
      return name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final boolean isOverlapSensitive() {
      return overlapSensitive;
   }

   public final void setOverlapSensitive(boolean overlapSensitive) {
      this.overlapSensitive = overlapSensitive;
   }

   public final void addRule(BackupSchedule rule) {
      rules.add(rule);
   }

   public final ArrayList getRules() {
      return rules;
   }
}
