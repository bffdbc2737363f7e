package unnamed;

public class ArchiveSpec {
  private boolean compressed;

  private boolean encrypted;

  private boolean split;

  private boolean deduplicated;

  public ArchiveSpec() {
    this(false, false, false, false);
  }

  public ArchiveSpec(boolean compressed, boolean encrypted, boolean split, boolean deduplicated) {
    this.compressed = compressed;
    this.encrypted = encrypted;
    this.split = split;
    this.deduplicated = deduplicated;
  }

  public final boolean isCompressed() {
    return compressed;
  }

  public final boolean isEncrypted() {
    return encrypted;
  }

  public final boolean isSplit() {
    return split;
  }

  public final boolean isDeduplicated() {
    return deduplicated;
  }

  public final boolean equals(Object obj) {
    if (obj != null && obj instanceof ArchiveSpec) {
      ArchiveSpec temp = (ArchiveSpec) obj;
      return compressed == temp.isCompressed() && encrypted == temp.isEncrypted() && split == temp.isSplit() && deduplicated == temp.isDeduplicated();
    } else {
      return false;
    }
  }

  public final int hashCode() {
    return (compressed ? 1 : 0) + (encrypted ? 2 : 0) + (split ? 4 : 0) + (deduplicated ? 8 : 0);
  }

  public final String toString() {
    return "Archive";
  }
}
