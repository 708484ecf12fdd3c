/*
 * Matches a run of language elements against format rules and writes the outcome back into each
 * element. matches stores the key and the element array in shared fields, then matchSequence walks
 * the array. At each position matchAlternatives tries candidate TextNodes, each through
 * matchBranch, which steps through the node's FormatNode children with matchPattern. matchPattern
 * hands chains to matchChain and zones (style 4 segments) to matchNode, and matchRepeated consumes
 * leading read-only zones. Matching steps append LookupState records to caller-supplied lists, and
 * matches finally copies them into the elements.
 */
package com.torrorix.language.format;

import com.torrorix.language.SnpsLangDeadZone;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.pool.ListPool;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class RuleMatcher
  extends LanguageElementCache
{
  /**
   * Key passed to textIn to pick each segment's text; it is set by matches before any matching
   * runs.
   */
  private String currentKey = null;
  
  /**
   * Element array that every index in the match methods refers to; it is replaced on each matches
   * call.
   */
  private LangElement[] nodes = null;
  /**
   * Scratch lists are acquired from this pool and released back to it once their contents have
   * been copied to the caller's list.
   */
  protected ListPool listPool;
  
  // Result codes of matchNode
  private static final int RESULT_NONE = 0;
  private static final int RESULT_SKIPPED = 1;
  private static final int RESULT_MATCHED = 2;
  private static final int RESULT_TEXT = 3;
  /**
   * A read-only zone returns this code no matter how its content matched, which is what lets
   * matchRepeated keep consuming consecutive read-only zones.
   */
  private static final int RESULT_READ_ONLY = 4;
  
  public static final String EMPTY = "";
  
  RuleMatcher(SnpsLanguage language, Collection elements, ListPool pool)
  {
    super(language, elements);
    listPool = pool;
  }
  
  /**
   * Consumes consecutive read-only zones from start and returns the first position after them. For
   * example, with read-only zones at 0..2 and 3..5 and plain text at 6, the calls return 3, then
   * 6, then code 0, so the result is 6. Because force is true, matchNode reports a zone that is
   * not read-only without consuming it, which ends the loop.
   */
  protected int matchRepeated(int start, int end, List found, ParseNode currNode, FormatNode nextNode, boolean recurse)
  {
    List queue = listPool.acquire();
    do
    {
      // The queue is reused on each pass, so it must be emptied before the next zone is matched.
      queue.clear();
      int[] result = matchNode(start, end, null, null, queue, currNode, nextNode, true, recurse);
      if (result[0] != 4) {
        break;
      }
      found.addAll(queue);
      start = result[1];
    } while (start < end);
    listPool.release(queue);
    return start;
  }
  
  /**
   * Advances pos from start to end and never stops early: any element that no rule matches is
   * skipped and, when currNode is set, recorded as an unmatched LookupState.
   */
  protected void matchSequence(int start, int end, boolean approximate, List found, ParseNode currNode, FormatNode nextNode, boolean recurse)
  {
    int pos = start;
    List queue = listPool.acquire();
    while (pos < end)
    {
      // Hidden zones are matched as a whole by matchNode, which runs this method recursively on
      // their content.
      if ((getNodes()[pos].getSegment().getStyle() == 4) && (getNodes()[pos].getSegment().getZone().isHidden()))
      {
        int[] result = matchNode(pos, end, null, null, queue, currNode, nextNode, false, true);
        if (result[0] != 0)
        {
          pos = result[1];
          found.addAll(queue);
        }
      }
      else
      {
        // matchAlternatives returns at least pos, and more than pos when read-only zones were
        // consumed or a branch matched.
        int next = matchAlternatives(pos, end, approximate, false, queue, currNode, nextNode, recurse);
        if (next > pos)
        {
          found.addAll(queue);
          pos = next;
        }
        else
        {
          int from = pos;
          // An unmatched zone is skipped together with its content, up to and including the
          // element whose segment is the zone's parent. If that element is not found before end,
          // the skip stops at end.
          if ((pos < end) && (getNodes()[pos].getSegment().getStyle() == 4))
          {
            // Skip the whole zone up to and including its closing segment
            TextSpan parent = getNodes()[pos].getSegment().getParent();
            while ((pos < end) && (getNodes()[pos].getSegment() != parent)) {
              pos++;
            }
            if (pos < end) {
              pos++;
            }
          }
          else
          {
            // Here next equals pos, so this advances by exactly one element.
            pos = next + 1;
          }
          if (currNode != null) {
            for (int k = from; k < pos; k++) {
              found.add(new LookupState(this, getNodes()[k], currNode, nextNode, null));
            }
          }
        }
      }
      queue.clear();
    }
    listPool.release(queue);
  }
  
  /**
   * The key and nodes must be stored first, because every match method reads them through
   * getCurrentKey and getNodes. Passing a null currNode means unmatched elements produce no states
   * and keep their old values. Returns true when at least one state was produced.
   */
  public boolean matches(String key, LangElement[] nodes)
  {
    setCurrentKey(key);
    setNodes(nodes);
    
    List results = listPool.acquire();
    matchSequence(0, nodes.length, false, results, null, null, true);
    Iterator iterator = results.iterator();
    while (iterator.hasNext())
    {
      LookupState ls = (LookupState)iterator.next();
      
      LangElement item = LookupState.getItems(ls);
      item.setResolved(LookupState.getIndex(ls) != null);
      item.setMarker(LookupState.getIndex(ls));
      item.setInfo(LookupState.getReader(ls));
      item.setVisible(LookupState.isReady(ls));
      String text;
      // When a state has no explicit key, a reader whose kind is neither 0 nor 4 takes the zone's
      // description, and any other reader takes the code of the matched rule data.
      if (LookupState.getKey(ls) == null) {
        if ((LookupState.getReader(ls).getKind() != 0) && (LookupState.getReader(ls).getKind() != 4)) {
          text = item.getSegment().getZone().getDescription();
        } else {
          text = LookupState.getIndex(ls).getData().getCode();
        }
      } else {
        text = LookupState.getKey(ls);
      }
      item.getSegment().setText(text);
    }
    boolean found = !results.isEmpty();
    listPool.release(results);
    
    return found;
  }
  
  public String getName()
  {
    return decode("");
  }
  
  protected String getCurrentKey()
  {
    return currentKey;
  }
  
  protected LangElement[] getNodes()
  {
    return nodes;
  }
  
  /**
   * Returns {code, position}. Code 0 and an unchanged position mean start is at or past end or
   * does not begin a zone. A forced zone that is not read-only returns {1, start} and consumes
   * nothing. Otherwise the zone runs up to its closing element, which is consumed too when it lies
   * inside the array.
   */
  protected int[] matchNode(int start, int end, ParseNode marker, FormatNode reader, List found, ParseNode currNode, FormatNode nextNode, boolean force, boolean recurse)
  {
    if (start >= end) {
      return new int[] { 0, start };
    }
    LangElement item = getNodes()[start];
    TextSpan range = item.getSegment();
    if (range.getStyle() == 4)
    {
      int delim = start;
      SnpsLangDeadZone zone = range.getZone();
      int matched = 1;
      if ((zone.isReadOnly()) || (!force))
      {
        List queue = listPool.acquire();
        // Find the segment closing this zone
        int i = start + 1;
        // The closing element is the first one whose segment is this zone's parent range; if none
        // appears before end, i stays at end.
        while ((i < end) && (getNodes()[i].getSegment() != range.getParent())) {
          i++;
        }
        if (start + 1 < i)
        {
          if (zone.isHidden())
          {
            matchSequence(start + 1, i, false, queue, currNode, nextNode, recurse);
            delim = i;
          }
          else
          {
            if (reader == null)
            {
              // Without a reader, the zone's content must be covered completely by alternatives.
              // For content at 3..6 with the closer at 7, a return of 7 gives code 2, while a
              // return of 5 gives code 1.
              delim = matchAlternatives(start + 1, i, true, true, queue, currNode, nextNode, recurse);
              matched = delim == i ? 2 : 1;
            }
            else
            {
              String str = "";
              for (int j = start + 1; j < i; j++)
              {
                // With a reader, the content's texts are joined and compared with the reader text
                // as a whole; code 3 means the zone spells out that text exactly.
                str = new StringBuffer(String.valueOf(str)).append(getNodes()[j].getSegment().textIn(getCurrentKey())).toString();
                queue.add(new LookupState(this, getNodes()[j], marker, reader, null));
              }
              boolean combined = str.equals(reader.getText());
              if (combined)
              {
                matched = 3;
                delim = i;
              }
              else
              {
                matched = 1;
              }
            }
            // For a partial or failed match, the tentative states are dropped and the content
            // elements are recorded as unmatched under currNode.
            if (matched == 1)
            {
              delim = i;
              queue.clear();
              if (currNode != null) {
                for (int j = start + 1; j < i; j++) {
                  found.add(new LookupState(this, getNodes()[j], currNode, nextNode, null));
                }
              }
            }
          }
        }
        else
        {
          delim = i;
        }
        if (delim == i)
        {
          ParseNode first;
          ParseNode last;
          FormatNode firstReader;
          FormatNode lastReader;
          String content;
          // The opening and closing elements take their states from the first and last content
          // states. A hidden or empty zone uses currNode, nextNode and the zone description
          // instead.
          if ((zone.isHidden()) || (queue.isEmpty()))
          {
            first = currNode;
            last = currNode;
            firstReader = nextNode;
            lastReader = nextNode;
            content = getNodes()[start].getSegment().getZone().getDescription();
          }
          else
          {
            LookupState head = (LookupState)queue.get(0);
            LookupState tail = (LookupState)queue.get(queue.size() - 1);
            
            first = LookupState.getIndex(head);
            firstReader = LookupState.getReader(head);
            last = LookupState.getIndex(tail);
            lastReader = LookupState.getReader(tail);
            
            content = LookupState.getKey(head) == null ? LookupState.getIndex(head).getData().getCode() : LookupState.getKey(head);
          }
          if (first != null) {
            queue.add(0, new LookupState(this, getNodes()[start], first, firstReader, content));
          }
          // The closer is recorded and stepped over only when i is a valid array index. An
          // unclosed zone that reaches the array's end returns i without the increment.
          if (i < getNodes().length)
          {
            if (last != null) {
              queue.add(new LookupState(this, getNodes()[i], last, lastReader, content));
            }
            delim++;
          }
          found.addAll(queue);
        }
        else
        {
          delim = start;
        }
        listPool.release(queue);
      }
      if (zone.isReadOnly()) {
        return new int[] { 4, delim };
      }
      return new int[] { matched, delim };
    }
    return new int[] { 0, start };
  }
  
  /**
   * Handles a kind 2 reader: it consumes elements until the first following sibling of kind 0 or 4
   * (skip) matches at the current position, or until end. Probe results from testing skip are
   * thrown away. When skip is null, matchPattern returns null, so only end or the break below
   * stops the loop. Returns {position, null}.
   */
  protected Object[] matchChain(ParseNode marker, FormatNode reader, boolean approximate, int i, int j, int end, List found, ParseNode currNode, FormatNode nextNode, boolean recurse)
  {
    // First following node that may end the chain
    FormatNode skip = reader.nextNode();
    while ((skip != null) && (skip.getKind() != 0) && (skip.getKind() != 4)) {
      skip = skip.nextNode();
    }
    while ((i < end) && (getNodes()[i].getSegment().getStyle() == 4) && (getNodes()[i].getSegment().getZone().isReadOnly()))
    {
      int delim2 = matchRepeated(i, end, found, marker, reader, recurse);
      if (delim2 == i) {
        break;
      }
      i = delim2;
    }
    List sublist = listPool.acquire();
    if (i < end)
    {
      List probe = listPool.acquire();
      for (;;)
      {
        List crumb = listPool.acquire();
        boolean consumed = false;
        if ((i < end) && (getNodes()[i].getSegment().getStyle() == 4) && (getNodes()[i].getSegment().getZone().isHidden()))
        {
          int[] node = matchNode(i, end, null, null, crumb, marker, reader, false, true);
          if (node[0] != 0)
          {
            i = node[1];
            sublist.addAll(crumb);
            listPool.release(crumb);
            consumed = true;
          }
        }
        if (!consumed)
        {
          // Nested branches are tried only when the reader's index is non-zero.
          int search = matchAlternatives(i, end, approximate, false, crumb, marker, reader, reader.getIndex() != 0);
          if (search > i)
          {
            sublist.addAll(crumb);
            i = search;
          }
          else
          {
            LangElement item = getNodes()[i];
            item.getSegment();
            int[] node = null;
            if (getNodes()[i].getSegment().getStyle() == 4)
            {
              node = matchNode(i, end, null, null, sublist, marker, reader, false, recurse);
              if (i == node[1]) {
                node = null;
              } else {
                i = node[1];
              }
            }
            // An element that nothing matched still joins the chain as a single state under this
            // marker and reader.
            if (node == null)
            {
              sublist.add(new LookupState(this, item, marker, reader, null));
              i++;
            }
          }
          // A reader whose parent is a TextNode, or one with nothing after it, takes only a single
          // step.
          if ((reader.getParent() instanceof TextNode) || (reader.findNextOrAncestor(true, true) == null)) {
            break;
          }
        }
        // Go on until the following node matches
        if ((i >= end) || (matchPattern(marker, skip, approximate, i, j, end, probe, currNode, nextNode, recurse) != null)) {
          break;
        }
      }
      listPool.release(probe);
    }
    if (i > end)
    {
      listPool.release(sublist);
      return null;
    }
    found.addAll(sublist);
    listPool.release(sublist);
    return new Object[] { new Integer(i), null };
  }
  
  /**
   * Returns the position after the first alternative that advances, after skipping read-only
   * zones. If none advances, it returns the position reached after those zones. A style 2 element
   * is never a starting point for a branch.
   */
  protected int matchAlternatives(int i, int j, boolean approximate, boolean force, List found, ParseNode currNode, FormatNode nextNode, boolean recurse)
  {
    while ((i < j) && (getNodes()[i].getSegment().getStyle() == 4) && (getNodes()[i].getSegment().getZone().isReadOnly()))
    {
      int next = matchRepeated(i, j, found, currNode, nextNode, recurse);
      if (next == i) {
        break;
      }
      i = next;
    }
    if (i >= j) {
      return i;
    }
    List crumb = listPool.acquire();
    // A zone that is not hidden is accepted at once only when its whole content matches (code 2);
    // otherwise the states from that attempt are discarded.
    if ((getNodes()[i].getSegment().getStyle() == 4) && (!getNodes()[i].getSegment().getZone().isHidden()))
    {
      int[] search = matchNode(i, j, null, null, crumb, currNode, nextNode, false, recurse);
      if (search[0] == 2)
      {
        found.addAll(crumb);
        listPool.release(crumb);
        return search[1];
      }
      crumb.clear();
    }
    int delim2 = i;
    TextSpan range = getNodes()[i].getSegment();
    if (range.getStyle() != 2)
    {
      // Candidates are looked up by the segment's text in upper case, or with a null key for a
      // zone.
      Iterator iterator = createIterator(range.getZone().getLanguage(), range.getStyle() == 4 ? null : range.textIn(getCurrentKey()).toUpperCase());
      while (iterator.hasNext())
      {
        TextNode txt = (TextNode)iterator.next();
        // force excludes active nodes, and recurse false excludes leading-text nodes.
        if ((force) && (txt.isActive())) {
          continue;
        }
        if ((!recurse) && (txt.isLeadingText())) {
          continue;
        }
        ParseNode seed = new ParseNode(txt, currNode, nextNode, range.getStart());
        int search = matchBranch(seed, approximate, i, j, crumb, currNode, nextNode, recurse);
        
        if (search > i)
        {
          found.addAll(crumb);
          listPool.release(crumb);
          return search;
        }
        crumb.clear();
      }
    }
    listPool.release(crumb);
    return delim2;
  }
  
  /**
   * i is an element index, j a character offset inside that element's text and k the end bound.
   * Returns null on failure, or {next element, next offset or null}, with an optional third entry
   * naming the child node where matching continues.
   */
  protected Object[] matchPattern(ParseNode marker, FormatNode reader, boolean approximate, int i, int j, int k, List found, ParseNode currNode, FormatNode nextNode, boolean recurse)
  {
    if (reader == null) {
      return null;
    }
    while ((i < k) && (getNodes()[i].getSegment().getStyle() == 4) && (getNodes()[i].getSegment().getZone().isReadOnly()))
    {
      int bypass = matchRepeated(i, k, found, currNode, nextNode, recurse);
      if (bypass == i) {
        break;
      }
      i = bypass;
    }
    // At the start of an element, a plain non-repeatable reader may match a zone through its
    // joined text. Even without code 3, the position moves past the zone and matching goes on
    // after it.
    if ((j == 0) && (!reader.isRepeatable()) && (reader.getKind() == 0) && 
    
      (i < k) && (getNodes()[i].getSegment().getStyle() == 4))
    {
      List crumb = listPool.acquire();
      int[] search = matchNode(i, k, marker, reader, crumb, currNode, nextNode, false, recurse);
      if (search[1] != i)
      {
        i = search[1];
        j = 0;
      }
      if (search[0] == 3)
      {
        found.addAll(crumb);
        listPool.release(crumb);
        return new Object[] { new Integer(search[1]), null };
      }
      listPool.release(crumb);
    }
    if (i >= k) {
      return null;
    }
    LangElement item = getNodes()[i];
    TextSpan range = item.getSegment();
    String text = range.textIn(getCurrentKey());
    String pattern = reader.getText();
    boolean matched = false;
    if (reader.getKind() == 2)
    {
      return matchChain(marker, reader, approximate, i, j, k, found, currNode, nextNode, recurse);
    }
    if (reader.getKind() == 3)
    {
      // An optional group matches its children in order. If any child fails, it returns {i, j}
      // unchanged, so the group succeeds while consuming nothing. A non-optional kind 3 reader
      // always fails.
      if (reader.isOptional())
      {
        List crumb = listPool.acquire();
        int delimt = i;
        int testt = j;
        boolean oper = true;
        FormatNode last = null;
        int c = 0;
        while (c < reader.getChildren().length)
        {
          Object[] result = matchPattern(marker, reader.getChildren()[c], approximate, delimt, testt, k, crumb, currNode, nextNode, recurse);
          if (result == null)
          {
            oper = false;
            break;
          }
          delimt = ((Integer)result[0]).intValue();
          testt = result[1] == null ? 0 : ((Integer)result[1]).intValue();
          if (result.length > 2)
          {
            // Continue after the child that was reached
            last = (FormatNode)result[2];
            while ((c < reader.getChildren().length) && (reader.getChildren()[c] != last)) {
              c++;
            }
          }
          c++;
        }
        if (!oper)
        {
          listPool.release(crumb);
          return new Object[] { new Integer(i), new Integer(j) };
        }
        found.addAll(crumb);
        listPool.release(crumb);
        return new Object[] { new Integer(delimt), new Integer(testt), last };
      }
      return null;
    }
    // A kind 1 reader records the element; only a style 2 element is consumed, and any other match
    // takes no width.
    if (reader.getKind() == 1)
    {
      found.add(new LookupState(this, item, marker, reader, null));
      if (range.getStyle() == 2)
      {
        return new Object[] { new Integer(i + 1), null };
      }
      return new Object[] { new Integer(i), new Integer(j) };
    }
    // Literal match at offset j. Only a match that reaches the end of the text consumes and
    // records the element. For example, "AB" on "ABCD" at 0 returns {i, 2}, then "CD" at 2 returns
    // {i + 1, null}.
    if (j + pattern.length() <= text.length())
    {
      String subtext = text.substring(j, j + pattern.length());
      if ((approximate) || (marker.getData().isCaseSensitive()))
      {
        matched = pattern.equals(subtext);
      }
      else
      {
        matched = pattern.equalsIgnoreCase(subtext);
      }
    }
    if (matched) {
      if (j + pattern.length() == text.length()) {
        found.add(new LookupState(this, item, marker, reader, null));
        return new Object[] { new Integer(i + 1), null };
      }
      return new Object[] { new Integer(i), new Integer(j + pattern.length()) };
    }
    return null;
  }
  
  /**
   * Walks the node's FormatNode children from the first child, carrying the element and offset
   * between matchPattern calls. It succeeds only when no reader is left and the offset is 0, so
   * "AB" alone against "ABCD" fails. On success the first state is marked ready and the end
   * position is returned; on failure it returns startPos and adds nothing.
   */
  protected int matchBranch(ParseNode currentNode, boolean approximate, int i, int j, List result, ParseNode currNode, FormatNode nextNode, boolean recurse)
  {
    int startPos = i;
    if ((i < getNodes().length) && (currentNode.getData().getChildren().length != 0))
    {
      getNodes()[i].getSegment();
      
      int pos = i;
      FormatNode reader = currentNode.getData().getChildren()[0];
      int outerPos = 0;
      List sublist = listPool.acquire();
      for (;;)
      {
        if (reader == null)
        {
          if (outerPos == 0)
          {
            LookupState.setReady((LookupState)sublist.get(0), true);
            result.addAll(sublist);
            listPool.release(sublist);
            return pos;
          }
          listPool.release(sublist);
          return startPos;
        }
        Object[] search = matchPattern(currentNode, reader, approximate, pos, outerPos, j, sublist, currNode, nextNode, recurse);
        if (search == null)
        {
          listPool.release(sublist);
          return startPos;
        }
        if ((search.length > 2) && (search[2] != null)) {
          reader = (FormatNode)search[2];
        } else {
          reader = reader.findNextOrAncestor(false, false);
        }
        // Optional nodes reached by stepping are passed over, including one named by matchPattern;
        // only the first child is tried without this check.
        while ((reader != null) && (reader.isOptional())) {
          reader = reader.findNextOrAncestor(false, false);
        }
        pos = search[0] == null ? 0 : ((Integer)search[0]).intValue();
        outerPos = search[1] == null ? 0 : ((Integer)search[1]).intValue();
      }
    }
    return startPos;
  }
  
  private void setCurrentKey(String key)
  {
    currentKey = key;
  }
  
  private void setNodes(LangElement[] nodes)
  {
    this.nodes = nodes;
  }
  
  /**
   * Lists the values of the TextNodes that the filtered iterator yields for key, then prints the
   * key, decoded text pieces and the count.
   */
  private void printTree(String key, boolean enabled)
  {
    int count = 0;
    FilteredElementIterator iterator = (FilteredElementIterator)createIterator(getLanguage(), key);
    iterator.setEnabled(enabled);
    while (iterator.hasNext())
    {
      System.out.println(((TextNode)iterator.next()).getValue());
      count++;
    }
    System.out.println(new StringBuffer(String.valueOf(key)).append(decode(""))
        .append(enabled ? "" : decode(""))
        .append(decode("")).append(count).toString());
  }
  
  /**
   * Each char is XORed with one of five fixed keys chosen by its position modulo 5, so applying
   * the method twice gives back the input.
   */
  private static String decode(String text)
  {
    char[] chars = text.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      char value = chars[index];
      int key;
      switch (index % 5)
      {
      case 0: 
        key = 54; break;
      case 1: 
        key = 103; break;
      case 2: 
        key = 74; break;
      case 3: 
        key = 99; break;
      default: 
        key = 90;
      }
      chars[index] = (char)(value ^ key);
    }
    return new String(chars);
  }
}
