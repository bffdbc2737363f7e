package unnamed;

import java.util.Comparator;

/**
 * Orders retention settings by name, Z first.
 */
public class ReverseNameComparator implements Comparator {
   private Retention owner;

   public ReverseNameComparator(Retention owner) {
      this.owner = owner;
   }

   /**
    * Compares the second name with the first, which reverses natural order; a non-RetentionSetting
    * argument throws ClassCastException, and a null name throws NullPointerException.
    */
   public final int compare(Object o1, Object o2) {
      return ((RetentionSetting) o2).getName().compareTo(((RetentionSetting) o1).getName());
   }
}
