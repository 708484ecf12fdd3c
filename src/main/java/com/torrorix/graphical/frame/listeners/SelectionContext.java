package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUfuncImpl;
import com.torrorix.dwg.dbobj.TechnoIntNameComparator;
import com.torrorix.res.SnpResEditFrame;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds the collection of {@link SnpTechno} technologies that are linked to an {@link SnpUfuncImpl}.
 */
public class SelectionContext
{
  private SnpUfuncImpl ufunc;
  private Set entries;
  private boolean modified;

  /**
   * Creates a selection context for a given user function.
   *
   * @param ufunc the user function to track
   */
  private SelectionContext(SnpUfuncImpl ufunc)
  {
    this.modified = false;
    this.entries = new TreeSet(new TechnoIntNameComparator());

    this.ufunc = ufunc;
  }

  /**
   * Equality based on the referenced user function.
   */
  public boolean equals(Object other)
  {
    if(other instanceof SelectionContext)
    {
      if(this.ufunc == ((SelectionContext)other).ufunc) {
        return true;
      }
      return false;
    } else {
      return false;
    }
  }

  /**
   * Joins the names of all selected technologies, prefixed by a resource text when the context is modified.
   */
  public String toString()
  {
    boolean FLAG = AppConfig.verbose;

    String itemsMsg = "";
    boolean firstName = true;
    Iterator iterItems = entries.iterator();
    boolean checkNext = !FLAG;
    while(true)
    {
      if(checkNext)
      {
        if(iterItems.hasNext())
        {
          checkNext = false;
          continue;
        }
        if(!FLAG)
        {
          String prefix = "";
          if(isModified())
          {
            prefix = SnpResEditFrame.getString(decode(""));
            if(itemsMsg.length() > 0) {
              prefix = prefix + " " + SnpResEditFrame.getString(decode(""));
            }
          }
          return prefix + itemsMsg;
        }
        itemsMsg = "";
      }
      else if(firstName && !FLAG)
      {
        firstName = false;
      }
      else
      {
        // separator between two names
        firstName = false;
        itemsMsg = itemsMsg + decode("");
      }
      try
      {
        itemsMsg += ((SnpTechno)iterItems.next()).getTechnoName();
      }
      catch(SecurityAccessException secexcept)
      {
        itemsMsg += SnpResEditFrame.getString(decode(""));
      }
      checkNext = true;
    }
  }

  /**
   * Returns the user function tracked by this context.
   *
   * @return selected user function
   */
  public SnpUfuncImpl getUfunc()
  {
    return ufunc;
  }

  /**
   * Returns the mutable set of technologies selected for this user function.
   *
   * @return set of {@link SnpTechno} items
   */
  public Set getEntries()
  {
    return entries;
  }

  /**
   * Indicates if the selection has been marked as modified.
   *
   * @return {@code true} when the selection context was modified
   */
  public boolean isModified()
  {
    return modified;
  }

  /**
   * Stores the modification state.
   *
   * @param modified {@code true} when the selection changed
   */
  public void setModified(boolean modified)
  {
    this.modified = modified;
  }

  static Set entriesOf(SelectionContext selectioncontext)
  {
    return selectioncontext.entries;
  }

  SelectionContext(SnpUfuncImpl snpufuncimpl, SelectionContext selectioncontext)
  {
    this(snpufuncimpl);
  }

  static void setModifiedOf(SelectionContext selectioncontext, boolean flag)
  {
    selectioncontext.modified = flag;
  }

  private static String decode(String s)
  {
    char ac[] = s.toCharArray();
    int i = ac.length;
    for(int j = 0; j < i; j++)
    {
      char c = ac[j];
      switch(j % 5)
      {
      case 0: // '\0'
        c ^= 0x11;
        break;

      case 1: // '\001'
        c ^= 0x57;
        break;

      case 2: // '\002'
        c ^= 0xa;
        break;

      case 3: // '\003'
        c ^= 4;
        break;

      default:
        c ^= 0x46;
        break;
      }
      ac[j] = c;
    }

    return new String(ac);
  }
}
