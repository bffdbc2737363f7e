/*
 * Holds four independent flags for yearly, quarterly, monthly and weekly archiving, and instances
 * compare and hash by all four flags together.
 */
package unnamed;

public class ArchiveSpec {
  private boolean yearly;

  private boolean quarterly;

  private boolean monthly;

  private boolean weekly;

  /**
   * Defaults every flag to false, which hashes to 0.
   */
  public ArchiveSpec() {
    this(false, false, false, false);
  }

  public ArchiveSpec(boolean yearly, boolean quarterly, boolean monthly, boolean weekly) {
    this.yearly = yearly;
    this.quarterly = quarterly;
    this.monthly = monthly;
    this.weekly = weekly;
  }

  public final boolean isYearly() {
    return yearly;
  }

  public final boolean isQuarterly() {
    return quarterly;
  }

  public final boolean isMonthly() {
    return monthly;
  }

  public final boolean isWeekly() {
    return weekly;
  }

  public final boolean equals(Object obj) {
    if (obj != null && obj instanceof ArchiveSpec) {
      ArchiveSpec temp = (ArchiveSpec) obj;
      return yearly == temp.isYearly() && quarterly == temp.isQuarterly() && monthly == temp.isMonthly() && weekly == temp.isWeekly();
    } else {
      return false;
    }
  }

  /**
   * Each flag adds a distinct power of two, so the result is a 4-bit mask from 0 to 15 that
   * differs for every combination; for example, yearly and monthly set gives 1 + 4 = 5.
   */
  public final int hashCode() {
    return (yearly ? 1 : 0) + (quarterly ? 2 : 0) + (monthly ? 4 : 0) + (weekly ? 8 : 0);
  }

  public final String toString() {
    return "Archive";
  }
}
