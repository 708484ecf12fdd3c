package com.torrorix.dwg.snpreference;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.codeinterpretor.ColumnDescriptor;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class ObjectNameResolver
{
  private static final String emptyString = "";
  public static ResourceBundle messages = ResourceBundle.getBundle(decrypt(""));
  protected int mode2;
  protected HashMap cache;
  protected ColumnReferenceList owner;
  protected String columnName2;
  protected String condName;
  protected String groupByDetail;
  protected String havingClause;
  protected String havingDetail;
  protected Collection groupByItems;
  protected Collection groupByDetailItems;
  protected Collection groupByDefaultItems;
  protected Collection havingItems;
  protected Collection havingDetailItems;
  protected SnpTechno technology;
  protected SnpTechno techno2;
  protected SnpTechno activeTechno;
  private static final String formatPattern = messages.getString(decrypt(""));
  public static boolean traceEnabled;

  public String getGrpBy()
  {
    boolean trace = traceEnabled;
    StringBuffer buffer = new StringBuffer("");
    String separator = "";
    Collection items;
    int itemKind;
    try
    {
      if ("".equals(this.techno2.getExpGroupBy()))
      {
        items = this.groupByDefaultItems;
        itemKind = 2;
        separator = "";
      }
      else
      {
        items = this.groupByItems;
        itemKind = 1;
      }
    }
    catch (SecurityAccessException securityException)
    {
      return decrypt("") + securityException.getMessage();
    }
    if (items != null)
    {
      Iterator iterator = items.iterator();
      int state;
      if (iterator.hasNext())
      {
        buffer.append(decrypt(""));
        if (trace)
          state = 0;
        else
          state = 1;
      }
      else
      {
        state = 1;
      }
      outer:
      while (true)
      {
        if (state == 0)
        {
          Object element = null;
          int innerState;
          if (itemKind == 1)
          {
            buffer.append(((ColumnDescriptor)iterator.next()).getName());
            if (!trace)
            {
              innerState = 1;
            }
            else
            {
              element = iterator.next();
              innerState = 0;
            }
          }
          else
          {
            element = iterator.next();
            innerState = 0;
          }
          while (true)
          {
            if (innerState != 0)
            {
              if (iterator.hasNext())
              {
                element = buffer.append("").append(separator).append(" ");
                if (!trace)
                {
                  state = 1;
                  continue outer;
                }
                innerState = 0;
                continue;
              }
              state = 1;
              continue outer;
            }
            buffer.append((String)element);
            innerState = 1;
          }
        }
        if (!iterator.hasNext())
          break;
        state = 0;
      }
    }
    this.condName = buffer.toString();
    StringBuffer detailBuffer = new StringBuffer("");
    if (this.groupByDetailItems != null)
    {
      Iterator iterator = this.groupByDetailItems.iterator();
      int state;
      if (iterator.hasNext())
      {
        detailBuffer.append(decrypt(""));
        if (trace)
          state = 0;
        else
          state = 1;
      }
      else
      {
        state = 1;
      }
      outer:
      while (true)
      {
        if (state == 0)
        {
          detailBuffer.append(((ColumnDescriptor)iterator.next()).getName());
          while (iterator.hasNext())
          {
            detailBuffer.append(decrypt(""));
            if (!trace)
            {
              state = 1;
              continue outer;
            }
          }
          state = 1;
          continue;
        }
        if (!iterator.hasNext())
          break;
        state = 0;
      }
    }
    this.groupByDetail = detailBuffer.toString();
    try
    {
      if (this.technology.getTechIntName().equalsIgnoreCase(decrypt("")))
      {
        SnpsSortedVector replacements = new SnpsSortedVector(new SnpsStringPairComparator());
        replacements.add(new SnpsStringPair("", decrypt("")));
        String mainClause = SnpsStringTools.replace(replacements, this.condName);
        String detailClause = SnpsStringTools.replace(replacements, this.groupByDetail);
        return getGrpBy(buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), mainClause), buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), detailClause));
      }
    }
    catch (SecurityAccessException securityException)
    {
      return decrypt("") + securityException.getMessage();
    }
    catch (Exception exception)
    {
      return decrypt("") + exception.getMessage();
    }
    return this.condName;
  }

  public String getGrpBy(String mainClause, String detailClause)
  {
    StringBuffer buffer;
    if (this.mode2 == 0)
    {
      buffer = new StringBuffer(decrypt(""));
      buffer.append(SnpsStringTools.m(mainClause));
      buffer.append(decrypt(""));
      buffer.append(SnpsStringTools.m(detailClause));
      buffer.append(decrypt(""));
      buffer.append(decrypt(""));
      return buffer.toString();
    }
    try
    {
      ensureInitialized();
      SnpsSortedVector replacements = new SnpsSortedVector(new SnpsStringPairComparator());
      replacements.add(new SnpsStringPair(decrypt(""), ""));
      String clause;
      if (this.activeTechno.getTechIntName().equalsIgnoreCase(decrypt("")))
      {
        clause = SnpsStringTools.replace(replacements, mainClause);
        return buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), clause);
      }
      clause = SnpsStringTools.replace(replacements, detailClause);
      return buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), clause);
    }
    catch (SecurityAccessException securityException)
    {
      return decrypt("") + securityException.getMessage();
    }
    catch (Exception exception)
    {
      return decrypt("") + exception.getMessage();
    }
  }

  public String getGrpByList(String pattern, String separator)
    throws SnpsSimpleMessageException
  {
    if (this.mode2 == 1)
    {
      String[] arguments = new String[0];
      throw newMessageException(decrypt(""), arguments);
    }
    return getGrpByList("", pattern, separator, "");
  }

  public String getGrpByList(String prefix, String pattern, String separator, String suffix)
    throws SnpsSimpleMessageException
  {
    boolean trace = traceEnabled;
    if (this.mode2 == 1)
    {
      String[] arguments = new String[0];
      throw newMessageException(decrypt(""), arguments);
    }
    try
    {
      if (this.groupByItems.size() == 0)
        this.condName = "";
      ColumnDescriptor column = null;
      StringBuffer buffer = new StringBuffer();
      Iterator iterator = this.groupByItems.iterator();
      items:
      while (true)
      {
        Object element = null;
        int start = 0;
        int state;
        if (!iterator.hasNext())
        {
          start = buffer.length();
          if (!trace)
          {
            if (start > 0)
            {
              this.condName = prefix + buffer.toString() + suffix;
              if (!trace)
                break;
            }
            this.condName = "";
            break;
          }
          state = 1;
        }
        else
        {
          element = iterator.next();
          state = 0;
        }
        current:
        while (true)
        {
          if (state != 0)
          {
            // Copy the pattern for the current column, expanding each delimited token
            int pos = start;
            while (true)
            {
              int from;
              int openIndex;
              int end;
              if ((openIndex = pattern.indexOf("", pos)) == -1)
              {
                from = pos;
                end = pattern.length();
                if (!trace && !trace)
                {
                  if (from < end)
                    buffer.append(pattern.substring(pos, pattern.length()));
                  if (iterator.hasNext())
                  {
                    element = buffer.append(separator);
                    if (trace)
                    {
                      state = 0;
                      continue current;
                    }
                  }
                  continue items;
                }
              }
              else
              {
                from = pos;
                end = openIndex;
              }
              if (from != end)
                buffer.append(pattern.substring(pos, openIndex));
              int closeIndex = pattern.indexOf("", openIndex + 1);
              if (closeIndex != -1)
              {
                String token = pattern.substring(openIndex + 1, closeIndex);
                expand:
                {
                  if (token.equals(decrypt("")))
                  {
                    buffer.append("\n");
                    if (!trace)
                      break expand;
                  }
                  if (token.equals(decrypt("")))
                  {
                    buffer.append(SnpsStringTools.replaceNVL(column.getCode()));
                    if (!trace)
                      break expand;
                  }
                  if (token.equals(decrypt("")))
                  {
                    buffer.append(SnpsStringTools.replaceNVL(column.getName()));
                    if (!trace)
                      break expand;
                  }
                  buffer.append(new SnpsPrintfFormat(formatPattern).sprintf(SnpsStringTools.m(token)));
                }
                pos = closeIndex + 1;
                if (!trace)
                  continue;
              }
              pos = openIndex + 1;
            }
          }
          column = (ColumnDescriptor)element;
          start = 0;
          state = 1;
        }
      }
    }
    catch (Exception exception)
    {
      return decrypt("") + SnpsStringTools.m(prefix) + decrypt("") + SnpsStringTools.m(pattern) + decrypt("") + SnpsStringTools.m(separator) + decrypt("") + SnpsStringTools.m(suffix) + decrypt("") + SnpsStringTools.replaceNVL(exception.getMessage());
    }
    try
    {
      if (this.groupByDetailItems == null)
        this.groupByDetailItems = new Vector();
      if (this.groupByDetailItems.size() == 0)
        this.groupByDetail = "";
      ColumnDescriptor column = null;
      StringBuffer buffer = new StringBuffer();
      Iterator iterator = this.groupByDetailItems.iterator();
      items:
      while (true)
      {
        Object element = null;
        int start = 0;
        int state;
        if (!iterator.hasNext())
        {
          start = buffer.length();
          if (!trace)
          {
            if (start > 0)
            {
              this.groupByDetail = prefix + buffer.toString() + suffix;
              if (!trace)
                break;
            }
            this.groupByDetail = "";
            break;
          }
          state = 1;
        }
        else
        {
          element = iterator.next();
          state = 0;
        }
        current:
        while (true)
        {
          if (state != 0)
          {
            int pos = start;
            while (true)
            {
              int from;
              int openIndex;
              int end;
              if ((openIndex = pattern.indexOf("", pos)) == -1)
              {
                from = pos;
                end = pattern.length();
                if (!trace && !trace)
                {
                  if (from < end)
                    buffer.append(pattern.substring(pos, pattern.length()));
                  if (iterator.hasNext())
                  {
                    element = buffer.append(separator);
                    if (trace)
                    {
                      state = 0;
                      continue current;
                    }
                  }
                  continue items;
                }
              }
              else
              {
                from = pos;
                end = openIndex;
              }
              if (from != end)
                buffer.append(pattern.substring(pos, openIndex));
              int closeIndex = pattern.indexOf("", openIndex + 1);
              if (closeIndex != -1)
              {
                String token = pattern.substring(openIndex + 1, closeIndex);
                expand:
                {
                  if (token.equals(decrypt("")))
                  {
                    buffer.append("\n");
                    if (!trace)
                      break expand;
                  }
                  if (token.equals(decrypt("")))
                  {
                    buffer.append(SnpsStringTools.replaceNVL(column.getCode()));
                    if (!trace)
                      break expand;
                  }
                  if (token.equals(decrypt("")))
                  {
                    buffer.append(SnpsStringTools.replaceNVL(column.getName()));
                    if (!trace)
                      break expand;
                  }
                  buffer.append(new SnpsPrintfFormat(formatPattern).sprintf(SnpsStringTools.m(token)));
                }
                pos = closeIndex + 1;
                if (!trace)
                  continue;
              }
              pos = openIndex + 1;
            }
          }
          column = (ColumnDescriptor)element;
          start = 0;
          state = 1;
        }
      }
    }
    catch (Exception exception)
    {
      return decrypt("") + SnpsStringTools.m(prefix) + decrypt("") + SnpsStringTools.m(pattern) + decrypt("") + SnpsStringTools.m(separator) + decrypt("") + SnpsStringTools.m(suffix) + decrypt("") + SnpsStringTools.replaceNVL(exception.getMessage());
    }
    if (this.technology.getTechIntName().equalsIgnoreCase(decrypt("")))
      try
      {
        return getGrpBy(buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), this.condName), buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), this.groupByDetail));
      }
      catch (Exception exception)
      {
        return decrypt("") + SnpsStringTools.m(prefix) + decrypt("") + SnpsStringTools.m(pattern) + decrypt("") + SnpsStringTools.m(separator) + decrypt("") + SnpsStringTools.m(suffix) + decrypt("") + SnpsStringTools.replaceNVL(exception.getMessage());
      }
    return this.condName;
  }

  public String getHaving()
  {
    boolean trace = traceEnabled;
    StringBuffer buffer = new StringBuffer("");
    if (this.havingItems != null)
    {
      Iterator iterator = this.havingItems.iterator();
      int state;
      if (iterator.hasNext())
      {
        buffer.append(decrypt(""));
        if (trace)
          state = 0;
        else
          state = 1;
      }
      else
      {
        state = 1;
      }
      outer:
      while (true)
      {
        if (state == 0)
        {
          buffer.append(((ColumnDescriptor)iterator.next()).getName());
          while (iterator.hasNext())
          {
            buffer.append(decrypt(""));
            if (!trace)
            {
              state = 1;
              continue outer;
            }
          }
          state = 1;
          continue;
        }
        if (!iterator.hasNext())
          break;
        state = 0;
      }
    }
    this.havingClause = buffer.toString();
    StringBuffer detailBuffer = new StringBuffer("");
    if (this.havingDetailItems != null)
    {
      Iterator iterator = this.havingDetailItems.iterator();
      int state;
      if (iterator.hasNext())
      {
        detailBuffer.append(decrypt(""));
        if (trace)
          state = 0;
        else
          state = 1;
      }
      else
      {
        state = 1;
      }
      outer:
      while (true)
      {
        if (state == 0)
        {
          detailBuffer.append(((ColumnDescriptor)iterator.next()).getName());
          while (iterator.hasNext())
          {
            detailBuffer.append(decrypt(""));
            if (!trace)
            {
              state = 1;
              continue outer;
            }
          }
          state = 1;
          continue;
        }
        if (!iterator.hasNext())
          break;
        state = 0;
      }
    }
    this.havingDetail = detailBuffer.toString();
    try
    {
      if (this.technology.getTechIntName().equalsIgnoreCase(decrypt("")))
      {
        SnpsSortedVector replacements = new SnpsSortedVector(new SnpsStringPairComparator());
        replacements.add(new SnpsStringPair("", decrypt("")));
        String mainClause = SnpsStringTools.replace(replacements, this.havingClause);
        String detailClause = SnpsStringTools.replace(replacements, this.havingDetail);
        return getHaving(buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), mainClause), buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), detailClause));
      }
    }
    catch (SecurityAccessException securityException)
    {
      return decrypt("") + securityException.getMessage();
    }
    catch (Exception exception)
    {
      return decrypt("") + exception.getMessage();
    }
    return this.havingClause;
  }

  public String getHaving(String mainClause, String detailClause)
  {
    StringBuffer buffer;
    if (this.mode2 == 0)
    {
      buffer = new StringBuffer(decrypt(""));
      buffer.append(SnpsStringTools.m(mainClause));
      buffer.append(decrypt(""));
      buffer.append(SnpsStringTools.m(detailClause));
      buffer.append(decrypt(""));
      buffer.append(decrypt(""));
      return buffer.toString();
    }
    try
    {
      ensureInitialized();
      SnpsSortedVector replacements = new SnpsSortedVector(new SnpsStringPairComparator());
      replacements.add(new SnpsStringPair(decrypt(""), ""));
      String clause;
      if (this.activeTechno.getTechIntName().equalsIgnoreCase(decrypt("")))
      {
        clause = SnpsStringTools.replace(replacements, mainClause);
        return buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), clause);
      }
      clause = SnpsStringTools.replace(replacements, detailClause);
      return buildFilterClause(decrypt(""), decrypt(""), decrypt(""), decrypt(""), clause);
    }
    catch (SecurityAccessException securityException)
    {
      return decrypt("") + securityException.getMessage();
    }
    catch (Exception exception)
    {
      return decrypt("") + exception.getMessage();
    }
  }

  public String getHavingList(String pattern, String separator)
    throws SnpsSimpleMessageException
  {
    if (this.mode2 == 1)
    {
      String[] arguments = new String[0];
      throw newMessageException(decrypt(""), arguments);
    }
    return getHavingList("", pattern, separator, "");
  }
}
