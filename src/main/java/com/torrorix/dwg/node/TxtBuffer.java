/*
 * Collects SnpTxt rows at the list position given by each row's order number. It joins their text,
 * in list order, into one string that is built on the first getText call and then cached.
 */
package com.torrorix.dwg.node;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.util.ArrayList;
import java.util.List;

public class TxtBuffer
{

  private List items;

  private String cachedText;

  public TxtBuffer(int p_size)
  {
    super();
    cachedText = null;
    items = new ArrayList(p_size);
  }

  public void add(SnpTxt textRow)
  {
    try
    {
      int index = textRow.getTxtOrd().getValue();
      // ArrayList.add inserts and shifts later rows, and throws IndexOutOfBoundsException when the
      // order number exceeds the current size. Each row's order must therefore be at most the
      // count of rows already added.
      items.add(index, textRow);
    }
    catch (SecurityAccessException ex)
    {
      throw new SnpsRuntimeException(ex);
    }
  }

  public String getText()
  {
    // The text is built only once, so rows added after the first call do not change the result.
    if (cachedText == null)
    {
      try
      {
        StringBuffer _buffer = new StringBuffer();
        // On s'arrête au premier élément manquant
        for (int i = 0, n = items.size(); i < n && items.get(i) != null; ++i)
        {
          SnpTxt _rec = (SnpTxt) items.get(i);
          _buffer.append(_rec.getTxt());

        }
        cachedText = _buffer.toString();
      }
      catch (SecurityAccessException ex)
      {
        throw new SnpsRuntimeException(ex);
      }
    }
    return cachedText;
  }

}
