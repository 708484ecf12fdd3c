/*
 * Abstract base for factories that create and bind CacheNode views for CacheOwner figures. Each
 * instance adds itself to a static list when constructed and stays there until unregister is
 * called. resolveView hands the work to a given factory. With no factory, it calls refreshAll and
 * returns a fallback CacheNode that carries a default message from a resource bundle. The class
 * also hands out sequential Integer ids.
 */
package com.torrorix.graphical.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public abstract class ViewFactory
{
  private static ResourceBundle bundle = ResourceBundle.getBundle(decodeText(""));
  private static int nextId = 0;
  private static Collection instances = new Vector();
  public static boolean enabled;

  public static final String defaultMessage = bundle.getString(decodeText(""));

  public abstract CacheNode createView(CacheOwner figure);
  public abstract boolean isAvailable();
  protected abstract void refresh();

  /**
   * When a factory is given, no refresh happens, and that factory's createView result is returned
   * unchanged.
   */
  public static CacheNode resolveView(CacheOwner figure, ViewFactory factory)
  {
    if(factory == null)
      refreshAll();

    if(factory != null)
      return factory.createView(figure);

    return new CacheNode(10000, defaultMessage, -1);
  }
  
  
  
  /**
   * Ids start at 0 and rise by one per call, shared across all factories.
   */
  public static Object newId()
  {
    return new Integer(nextId ++);
  }
  
  public static void refreshAll()
  {
    for(Iterator iterator = instances.iterator(); iterator.hasNext();)
      ((AbstractActionController)iterator.next()).refresh();
  }

  /**
   * Registration keeps the factory in the static list until unregister removes it.
   */
  public ViewFactory()
  {
    instances.add(this);
  }

  
  public abstract void bindView(CacheOwner figure, CacheNode view);
  public abstract Collection collectFigures(CacheOwner figure, int typeFlag);
  public abstract void notifyChange(int typeFlag, Object value);
  
  /**
   * A null listener is ignored.
   */
  public static void notifyListener(int typeFlag, Object value, ViewFactory listener)
  {
    if(listener != null)
      listener.notifyChange(typeFlag, value);
  }

  /**
   * Removes only the first entry that is this same factory, by identity.
   */
  public void unregister()
  {
    for(Iterator iterator = instances.iterator(); iterator.hasNext();)
      if((ViewFactory)iterator.next() == this)
      {
        iterator.remove();
        return;
      }
  }

  // XOR with a repeating five-value key
  private static String decodeText(String value)
  {
    char[] chars = value.toCharArray();
    for(int i = 0; i < chars.length; i++)
    {
      int key;
      switch(i % 5)
      {
        case 0:
          key = 19;
          break;
        case 1:
          key = 13;
          break;
        case 2:
          key = 21;
          break;
        case 3:
          key = 90;
          break;
        default:
          key = 84;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars);
  }
}
