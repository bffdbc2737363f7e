package unnamed;

import java.util.ArrayList;

import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

public class SearchFilter {
  private String name;
  private String filter;
  private String path;
  private String matchType;
  private boolean includeSubfolders;
  private boolean caseSensitive;
  private boolean wholeWord;
  private boolean exclude;
  private ArrayList files;

  private static PatternCompiler compiler = new Perl5Compiler();
  private static PatternMatcher matcher = new Perl5Matcher();

  private ArrayList matchCache;

  public SearchFilter() {
    this("-1", "Filter", "C:\\", "START_WITH", false, false, false, false, new ArrayList());
  }

  public SearchFilter(String name, String filter, String path, String matchType, boolean includeSubfolders,
                      boolean caseSensitive, boolean wholeWord, boolean exclude, ArrayList files) {
    this.matchCache = new ArrayList(5);
    this.name = name;
    this.filter = filter;
    this.path = path;
    this.matchType = matchType;
    this.includeSubfolders = includeSubfolders;
    this.caseSensitive = caseSensitive;
    this.wholeWord = wholeWord;
    this.exclude = exclude;
    this.files = files;
  }

  public final String getName() {
    return name;
  }

  public final String getFilter() {
    return filter;
  }

  public final String getPath() {
    return path;
  }

  public final String getMatchType() {
    return matchType;
  }

  public final boolean isIncludeSubfolders() {
    return includeSubfolders;
  }

  public final boolean isCaseSensitive() {
    return caseSensitive;
  }

  public final boolean isWholeWord() {
    return wholeWord;
  }

  public final boolean isExclude() {
    return exclude;
  }

  public final ArrayList getFiles() {
    return files;
  }

  public final boolean equals(Object obj) {
    if (obj != null && obj instanceof SearchFilter) {
      SearchFilter other = (SearchFilter) obj;
      return filter.equals(other.filter);
    } else {
      return false;
    }
  }

  public final String toString() {
    return filter;
  }
}
