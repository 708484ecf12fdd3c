/*
 * Builds a highlighter that splits text into spans with a BasicHighlighter and then lets a
 * SpanFilter strategy mark which spans match a rule collection. The results come out as token
 * lists, match records, match sets or per-offset lookups. highlightRange is the core: it drops
 * stale entries around an edited range, rescans that range with the context, sorts the combined
 * LangElement array and hands it to the strategy. tokenize, findMatches and findMatchSet first run
 * it over the whole text, while seekTo and findMatch only read the entries the last run left
 * behind. getInstance shares instances through a ten-slot static cache of soft references keyed by
 * the identity of the rule collection and the language.
 */
package com.torrorix.language.format;

import com.torrorix.language.LangStyle;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.SnpsLanguageCache;
import com.torrorix.language.factories.SnpsLanguageFactoryBasic;
import com.torrorix.language.pool.ListPools;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.SnpsTools;

import java.awt.Color;
import java.io.FileReader;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

public class LanguageMatcher implements Highlighter, SpanLookup {
   private boolean enabled;
   /**
    * Spans from the most recent highlightRange call, in sorted order; it is empty until the first
    * call and is replaced by a new array on each call.
    */
   protected LangElement[] entries;
   /**
    * Set by seekTo to the span covering the sought offset, or null when no entry covers it.
    */
   protected TextSpan currentToken;
   /**
    * Strategy that marks entries resolved; it can be null when createStrategy matches no name, and
    * highlightRange then skips matching.
    */
   protected SpanFilter matcher;
   public static final String PLACEHOLDER_TEXT_J = "";
   public static final Color SLATE_BLUE;
   private static ResourceBundle bundle;
   private static int cacheIndex;
   // soft references to {rules, language, matcher} triples shared by getInstance
   private static Object[] cache;
   /**
    * Reused by every findMatchSet call and cleared at its start, so a caller holding the returned
    * set sees it change on the next call; being a TreeSet without a comparator, markers that
    * compare equal collapse to one.
    */
   protected Set matches;
   public static final String PLACEHOLDER_TEXT_L = "";
   protected BasicHighlighter context;
   public static final Color ORANGE;
   public static final String PLACEHOLDER_TEXT_N = "";
   public static final Color BLUE;
   public static final String PLACEHOLDER_TEXT_P = "";
   public static final Color HIGHLIGHT_BLUE;
   public static final String PLACEHOLDER_TEXT_R = "";
   public static final Color TEAL;
   public static final Object[] styles;
   public static final String PLACEHOLDER_TEXT_U = "";

   /**
    * The context is set before the strategy, and entries start empty, so lookups before any
    * highlightRange call find nothing.
    */
   private LanguageMatcher(SpanFilter strategy, SnpsLanguage language) {
      this.currentToken = null;
      this.entries = new LangElement[0];
      this.enabled = true;
      this.matches = new TreeSet();
      this.setContext(new BasicHighlighter(language));
      this.setStrategy(strategy);
   }

   public LanguageMatcher(String name, Collection rules, SnpsLanguage language) {
      // A null rule collection becomes an empty Vector, so strategies always receive a non-null
      // collection.
      this(createStrategy(name, rules == null ? new Vector() : rules, language), language);
   }

   public LanguageMatcher(Collection rules, SnpsLanguage language) {
      this(createDefaultStrategy(rules == null ? new Vector() : rules, language), language);
   }

   public LanguageMatcher(Collection rules, SnpsLanguage language, boolean enabled) {
      this(rules, language);
      this.setEnabled(enabled);
   }

   /**
    * Packs one match into a SegmentMeta: position is the start offset, prefix the joined text,
    * suffix the node description and value the node element.
    */
   private static void addEntry(int offset, TextNode elementType, String content, List destination) {
      SegmentMeta data = new SegmentMeta();
      data.setPosition(offset);
      data.setPrefix(content);
      data.setSuffix(elementType.getDescription());
      data.setValue(elementType.getElement());
      destination.add(data);
   }

   /**
    * Rescans the whole text, then walks it span by span, jumping each time to the end of the span
    * covering scanPos; with entries [0,2), [2,3), [3,5) over five characters, scanPos goes 0, 2,
    * 3, 5 and three spans are returned.
    */
   public List tokenize(String sql) {
      List tokens = new Vector();
      if (sql != null && sql.length() > 0) {
         // The end argument is inclusive, so the last index is length minus one.
         this.highlightRange(sql, 0, sql.length() - 1);
         int scanPos = 0;
         while (scanPos < sql.length()) {
            this.seekTo(sql, scanPos);
            TextSpan elementInfo = this.getCurrent();
            tokens.add(elementInfo);
            scanPos = elementInfo.getEnd();
         }
      }
      return tokens;
   }

   /**
    * For each resolved, visible entry, joins the text of it and the following resolved entries
    * whose marker data is the identical object. The outer loop does not skip the run, so if
    * entries 3 to 5 share data, entry 3 yields the text of 3–5, entry 4 that of 4–5 and entry 5
    * its own, each only if visible.
    */
   public List findMatches(String sql) {
      List results = new Vector();
      if (sql != null && sql.length() != 0) {
         this.highlightRange(sql, 0, sql.length() - 1);
         for (int i = 0; i < this.entries.length; i++) {
            LangElement currentElement = this.entries[i];
            if (currentElement.isResolved() && currentElement.isVisible()) {
               ParseNode marker = currentElement.getMarker();
               TextNode elementType = marker.getData();
               String content = "";
               // Starting at i puts the current entry's own text first in the joined content.
               int next = i;
               // gather the text of the following resolved entries that share the same data
               while (next < this.entries.length
                     && this.entries[next].isResolved()
                     && this.entries[next].getMarker().getData() == marker.getData()) {
                  content = content + this.entries[next].getSegment().textIn(sql);
                  next++;
               }
               addEntry(currentElement.getSegment().getStart(), elementType, content, results);
            }
         }
      }
      return results;
   }

   /**
    * Looks up a matcher whose cached rules and language are the same objects (==), not equal ones,
    * and builds and stores a new one on a miss. The lookup and insertion both run under the lock
    * on the cache array, so two threads asking for the same pair cannot both insert.
    */
   public static LanguageMatcher getInstance(Collection rules, SnpsLanguage language) {
      LanguageMatcher matcher = null;
      synchronized (cache) {
         for (int i = 0; i < cache.length; i++) {
            Reference ref = (Reference) cache[i];
            if (ref != null) {
               Object[] refObj = (Object[]) ref.get();
               if (refObj != null && refObj[0] == rules && refObj[1] == language) {
                  matcher = (LanguageMatcher) refObj[2];
                  break;
               }
            }
         }

         if (matcher == null) {
            matcher = new LanguageMatcher(rules, language);
            boolean stored = false;
            Reference cacheEntry = createCacheRef(rules, language, matcher);
            for (int i = 0; i < cache.length; i++) {
               // A slot counts as free only when it holds no reference at all; a reference whose
               // referent was cleared still occupies its slot.
               if (cache[i] == null) {
                  cache[i] = cacheEntry;
                  stored = true;
                  break;
               }
            }

            // no free slot: overwrite a random one
            if (!stored) {
               // With every slot taken, a random slot is overwritten; the matcher it held leaves
               // the cache, though callers still holding it keep using it.
               Random r = new Random(System.currentTimeMillis());
               cache[r.nextInt(cache.length)] = cacheEntry;
            }
         }
         return matcher;
      }
   }

   /**
    * For null or empty text, returns a fresh empty HashSet and leaves entries and the shared
    * matches set untouched.
    */
   public Set findMatchSet(String sql) {
      if (sql != null && sql.length() > 0) {
         this.highlightRange(sql, 0, sql.length() - 1);
         this.matches.clear();
         for (int i = 0; i < this.entries.length; i++) {
            LangElement currentElement = this.entries[i];
            if (currentElement.isResolved() && currentElement.isVisible()) {
               this.matches.add(currentElement.getMarker());
            }
         }
         return this.matches;
      }

      return new HashSet();
   }

   /**
    * One soft reference holds the whole triple, so key and matcher are kept or cleared together;
    * once the collector clears it, lookups for that pair miss and a new matcher is built.
    */
   private static Reference createCacheRef(Collection rules, SnpsLanguage language, LanguageMatcher matcher) {
      SoftReference cacheRef = new SoftReference(new Object[]{rules, language, matcher});
      return cacheRef;
   }

   /**
    * When the matcher is collected, its strategy and any nested rules are removed from
    * SnpsLanguageCache.
    */
   public void finalize() {
      if (this.matcher != null) {
         this.releaseStrategy(this.matcher);
      }

   }

   /**
    * Chooses a strategy by case-insensitive name; when neither branch matches, null is returned
    * and the instance runs with no strategy.
    */
   private static SpanFilter createStrategy(String name, Collection rules, SnpsLanguage language) {
      Object strat = null;
      if (name.equalsIgnoreCase(decodeString(""))) {
         strat = new RuleMatcher(language, rules, ListPools.createPool());
      } else if (name.equalsIgnoreCase(decodeString(""))) {
         strat = new ParseTracer(language, rules, ListPools.createPool());
      }

      return (SpanFilter)strat;
   }

   public LangElement[] getEntries() {
      return this.entries;
   }

   public TextSpan getCurrent() {
      return this.currentToken;
   }

   public SnpsLanguage getLanguage() {
      return this.getContext().getLanguage();
   }

   /**
    * Combines a TripleLookupRule and a RuleMatcher over the same rules, each RuleMatcher getting
    * its own list pool.
    */
   private static SpanFilter createDefaultStrategy(Collection rules, SnpsLanguage language) {
      SpanFilter rule1 = new TripleLookupRule(rules);
      SpanFilter rule2 = new RuleMatcher(language, rules, ListPools.createPool());
      return new CompositeRule(new SpanFilter[]{rule1, rule2});
   }

   protected BasicHighlighter getContext() {
      return this.context;
   }

   /**
    * Builds a new list on each call: the context's styles first, then the five static styles in
    * array order.
    */
   public List getStyles() {
      List result = new Vector();
      result.addAll(this.getContext().getStyles());
      for (int i = 0; i < styles.length; i++) {
         result.add(styles[i]);
      }
      return result;
   }

   public SpanFilter getStrategy() {
      return this.matcher;
   }

   /**
    * Keeps entries away from the inclusive range start..end and rescans the range itself. With
    * start 5 and end 9, an entry [3,6) is dropped because its end lies in (5,9], [9,12) is dropped
    * because its start lies in [5,9], while [0,5) and [2,12) are kept. Every kept entry is reset
    * to unresolved with no marker, so the strategy judges all entries afresh.
    */
   public void highlightRange(String sql, int start, int end) {
      List existing = new Vector();
      for (int i = 0; i < this.entries.length; i++) {
         existing.add(this.entries[i]);
      }

      Iterator iterator = existing.iterator();
      while (iterator.hasNext()) {
         LangElement entry = (LangElement)iterator.next();
         entry.setResolved(false);
         entry.setMarker((ParseNode)null);
         TextSpan range = entry.getSegment();
         // drop entries touching the edited range or lying past the end of the text
         if (range.getStart() >= start && range.getStart() <= end || range.getEnd() > start && range.getEnd() <= end) {
            iterator.remove();
         } else if (range.getStart() >= sql.length() || range.getEnd() > sql.length()) {
            iterator.remove();
         }
      }

      // The context must rescan before seekTo below, since seekTo reads its fresh spans.
      this.getContext().highlightRange(sql, start, end);
      if (sql.length() > 0) {
         int scanPos = start;
         // Progress depends on each span ending after scanPos; the last span may extend past end.
         while (scanPos <= end) {
            this.getContext().seekTo(sql, scanPos);
            TextSpan elementInfo = this.getContext().getCurrent();
            LangElement newElement = new LangElement(elementInfo);
            scanPos = elementInfo.getEnd();
            existing.add(newElement);
         }
         // Sorting relies on LangElement's natural ordering and is skipped for empty text.
         Collections.sort(existing);
      }

      this.entries = new LangElement[existing.size()];
      int index = 0;
      Iterator entryIterator = existing.iterator();
      while (entryIterator.hasNext()) {
         this.entries[index++] = (LangElement)entryIterator.next();
      }

      // The enabled flag is pushed to the strategy before each run, so setEnabled takes effect on
      // the next highlightRange call.
      if (this.getStrategy() != null) {
         this.getStrategy().setEnabled(this.getEnabled());
         this.getStrategy().matches(sql, this.entries);
      }
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   /**
    * Command-line driver: options set bits in a mode mask, and options taking a value advance i
    * past it, printing usage and exiting when it is missing. Exit status is 0 normally, 2 on usage
    * errors or exceptions.
    */
   public static void main(String[] args) {
      try {
         System.out.println(decodeString(""));
         System.out.print(decodeString(""));
         SpanFilter dummy = createDefaultStrategy((Collection)null, (SnpsLanguage)null);
         System.out.print(dummy.getName());
         int samplesFlag = 1;
         int defaultFlag = 2;
         int fileFlag = 4;
         // With no arguments only the default bit is set; otherwise the mask starts at zero and is
         // built from options.
         int mode = args.length == 0 ? defaultFlag : 0;
         int errors = 0;
         String name = null;

         for (int i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase(decodeString(""))) {
               mode |= samplesFlag;
            } else if (args[i].equalsIgnoreCase(decodeString(""))) {
               mode |= defaultFlag;
               ++i;
               if (i >= args.length) {
                  printUsageAndExit();
               }
            } else if (args[i].equalsIgnoreCase(decodeString(""))) {
               mode |= fileFlag;
               ++i;
               if (i >= args.length) {
                  printUsageAndExit();
               }
               name = args[i];
            } else if (args[i].equalsIgnoreCase(decodeString(""))) {
               System.out.println(decodeString(""));
               ++i;
               if (i >= args.length) {
                  printUsageAndExit();
               }
            } else if (args[i].equalsIgnoreCase(decodeString(""))) {
               ++i;
               if (i >= args.length) {
                  printUsageAndExit();
               }
            }
         }

         // Samples run through BasicHighlighter.highlightTimed on a matcher with an empty rule
         // list.
         if ((mode & samplesFlag) != 0) {
            SnpsLanguage language = SnpsLanguageFactoryBasic.getKeyedLanguage((String)null, "", "");
            LanguageMatcher matcher = new LanguageMatcher(new Vector(), language);
            System.out.println(decodeString(""));
            Object[][] samples = new Object[][]{{decodeString(""), new Integer(3)}};
            for (int i = 0; i < samples.length; i++) {
               String sample = (String)samples[i][0];
               System.out.println(decodeString("") + sample + "");
               BasicHighlighter.highlightTimed(matcher, sample, false, true);
               System.out.println(decodeString(""));
               System.out.println();
            }
            System.out.println(decodeString(""));
            System.out.println();
         }

         // Reads the named file into one string and times findMatchSet, first with one rule, then
         // with three.
         if ((mode & fileFlag) != 0) {
            System.out.println(decodeString("") + name + "");
            System.out.println();
            String text = SnpsStringTools.readToString(new FileReader(name), 1024);
            Collection elementRules = new Vector();
            elementRules.add(new TextNode(decodeString(""), decodeString(""), false, decodeString(""), "", false, "", (ParseNode)null));
            System.out.print(decodeString(""));
            long startTime = System.currentTimeMillis();
            Collection found = new LanguageMatcher(elementRules, SnpsLanguageFactoryBasic.getDefaultLanguage()).findMatchSet(text);
            // Integer division gives whole seconds, so a run under one second prints 0.
            System.out.println(decodeString("") + (System.currentTimeMillis() - startTime) / 1000L + decodeString(""));
            System.out.println(decodeString("") + found.size());
            System.out.println();
            // The second run adds two rules to the same collection and builds a new matcher, so
            // nothing carries over from the first run's entries.
            elementRules.add(new TextNode(decodeString(""), decodeString(""), false, decodeString(""), "", false, "", (ParseNode)null));
            elementRules.add(new TextNode(decodeString(""), decodeString(""), false, decodeString(""), "", false, "", (ParseNode)null));
            System.out.print(decodeString(""));
            startTime = System.currentTimeMillis();
            found = new LanguageMatcher(elementRules, SnpsLanguageFactoryBasic.getDefaultLanguage()).findMatchSet(text);
            System.out.println(decodeString("") + (System.currentTimeMillis() - startTime) / 1000L + decodeString(""));
            System.out.println(decodeString("") + found.size());
            System.out.println();
         }

         if (errors > 0) {
            System.exit(1);
         }
      } catch (Exception e) {
         e.printStackTrace();
         System.exit(2);
      }

      System.exit(0);
   }

   /**
    * Returns the marker and info of the first entry whose span covers offset, or null; it reads
    * entries from the last highlightRange call and does not rescan.
    */
   public Object[] findMatch(String sql, int offset) {
      for (int i = 0; i < this.entries.length; i++) {
         LangElement currentElement = this.entries[i];
         if (currentElement.getSegment().getStart() <= offset && currentElement.getSegment().getEnd() > offset) {
            return new Object[]{currentElement.getMarker(), currentElement.getInfo()};
         }
      }
      return null;
   }

   /**
    * Unlike findMatch, this keeps the last covering entry rather than the first, and leaves
    * currentToken null when none covers the offset.
    */
   public void seekTo(String sql, int offset) {
      this.currentToken = null;
      for (int i = 0; i < this.entries.length; i++) {
         LangElement currentElement = this.entries[i];
         if (currentElement.getSegment().getStart() <= offset && currentElement.getSegment().getEnd() > offset) {
            this.currentToken = currentElement.getSegment();
         }
      }
   }

   protected void setCurrentToken(TextSpan newToken) {
      this.currentToken = newToken;
   }

   public void setEnabled(boolean b) {
      this.enabled = b;
   }

   protected void setContext(BasicHighlighter context) {
      this.context = context;
   }

   private void setStrategy(SpanFilter strategy) {
      this.matcher = strategy;
   }

   public String toString() {
      return SnpsTools.dumpObject(this, false);
   }

   /**
    * Releases a composite's children depth first, then the composite itself, so nested rules also
    * leave SnpsLanguageCache.
    */
   private void releaseStrategy(SpanFilter toRelease) {
      if (toRelease instanceof CompositeRule) {
         SpanFilter[] rules = ((CompositeRule)toRelease).getRules();
         for (int i = 0; i < rules.length; i++) {
            this.releaseStrategy(rules[i]);
         }
      }

      SnpsLanguageCache.removeEntry(toRelease);
   }

   /**
    * Prints the usage lines and exits with status 2.
    */
   private static void printUsageAndExit() {
      System.out.println(decodeString(""));
      System.out.println(decodeString(""));
      System.out.println(decodeString(""));
      System.out.println(decodeString(""));
      System.out.println(decodeString(""));
      System.exit(2);
   }

   // undoes the XOR masking of string literals
   private static String decodeString(String s) {
      // Each character is XORed with a five-entry key repeated by index modulo 5, so length is
      // kept and applying it twice gives back the input.
      char[] chars = s.toCharArray();
      int[] keys = new int[]{78, 52, 113, 92, 63};
      int length = chars.length;

      for (int i = 0; i < length; i++) {
         chars[i] = (char)(chars[i] ^ keys[i % 5]);
      }

      return new String(chars);
   }

   static {
      bundle = ResourceBundle.getBundle(decodeString(""));
      cacheIndex = 0;
      // Ten slots, all empty at start; getInstance fills free slots first, then overwrites random
      // ones.
      cache = new Object[10];
      for (int i = 0; i < cache.length; i++) {
         cache[i] = null;
      }

      SLATE_BLUE = new Color(100, 124, 164);
      ORANGE = new Color(234, 145, 64);
      BLUE = Color.blue;
      HIGHLIGHT_BLUE = Color.blue;
      TEAL = new Color(108, 153, 174);
      // Five styles, each with size 14 and all three flags false, differing in names and colour;
      // getStyles appends them after the context's styles.
      styles = new Object[]{new LangStyle(decodeString(""), 14, decodeString(""), ORANGE, false, false, false), new LangStyle(decodeString(""), 14, decodeString(""), SLATE_BLUE, false, false, false), new LangStyle(decodeString(""), 14, decodeString(""), BLUE, false, false, false), new LangStyle(decodeString(""), 14, decodeString(""), HIGHLIGHT_BLUE, false, false, false), new LangStyle(decodeString(""), 14, decodeString(""), TEAL, false, false, false)};
   }
}
