/*
 * Stores a named file-search filter: a base path, a match type string, include and only flags,
 * whether it applies to directories and to files, and a list of files. Values are set once in the
 * constructor and are only read back through getters, while equality and display use the name
 * alone.
 */
package unnamed;

import java.util.ArrayList;

import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

public class SearchFilter {
  private String id;
  private String name;
  private String path;
  private String matchType;
  private boolean include;
  private boolean only;
  private boolean applyDir;
  private boolean applyFile;
  private ArrayList files;

  private static PatternCompiler compiler = new Perl5Compiler();
  private static PatternMatcher matcher = new Perl5Matcher();

  private ArrayList matchCache;

  public SearchFilter() {
    // Defaults to id "-1", name "Filter", a Windows drive root path, match type "START_WITH", all
    // flags false and an empty file list.
    this("-1", "Filter", "C:\\", "START_WITH", false, false, false, false, new ArrayList());
  }

  public SearchFilter(String id, String name, String path, String matchType, boolean include,
                      boolean only, boolean applyDir, boolean applyFile, ArrayList files) {
    this.matchCache = new ArrayList(5);
    this.id = id;
    this.name = name;
    this.path = path;
    this.matchType = matchType;
    this.include = include;
    this.only = only;
    this.applyDir = applyDir;
    this.applyFile = applyFile;
    // The list is kept by reference, so getFiles returns the caller's own list and later changes
    // to it show through.
    this.files = files;
  }

  public final String getId() {
    return id;
  }

  public final String getName() {
    return name;
  }

  public final String getPath() {
    return path;
  }

  public final String getMatchType() {
    return matchType;
  }

  public final boolean isInclude() {
    return include;
  }

  public final boolean isOnly() {
    return only;
  }

  public final boolean isApplyDir() {
    return applyDir;
  }

  public final boolean isApplyFile() {
    return applyFile;
  }

  public final ArrayList getFiles() {
    return files;
  }

  public final boolean equals(Object obj) {
    if (obj != null && obj instanceof SearchFilter) {
      SearchFilter other = (SearchFilter) obj;
      // Two filters with the same name are equal even if their paths, flags or files differ.
      return name.equals(other.name);
    } else {
      return false;
    }
  }

  public final String toString() {
    return name;
  }
}
