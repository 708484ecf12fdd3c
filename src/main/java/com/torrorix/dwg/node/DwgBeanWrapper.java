/*
 * Spring bean wrapper that accepts only DwgObject targets and reads properties with two
 * adjustments. When a property's value is a DbITxt, getPropertyValue reads the property named in
 * the static aliases table instead, if the table has an entry for the name. When a read fails,
 * both read methods retry once with the first letter lowercased. The static block fills the alias
 * table at class load, passing each key and value through decodeString.
 */
package com.torrorix.dwg.node;

import com.torrorix.dwg.DwgObject;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.DbITxt;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.BeansException;
import org.springframework.beans.NotReadablePropertyException;

public class DwgBeanWrapper 
  extends BeanWrapperImpl 
{
  /**
   * Maps a requested property name to the property actually read when the requested value is a
   * DbITxt. It is filled only in the static block and shared by all instances.
   */
  private static Map aliases = new HashMap();

  static
  {
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
    aliases.put(decodeString(""), decodeString(""));
  }

  public DwgBeanWrapper(DwgObject p_target)
  {
    super(p_target);
  }

  /**
   * @see org.springframework.beans.BeanWrapper#setWrappedInstance(Object)
   */
  public void setWrappedInstance(Object wrappedInstance) 
  {
    // Rejects any target that is not a DwgObject before Spring stores it; null is rejected too,
    // since instanceof is false for null.
    if (!(wrappedInstance instanceof DwgObject))
    {
      throw new IllegalArgumentException(SnpResObject.getString(decodeString("")));
    }
    super.setWrappedInstance(wrappedInstance);
  }

  /* Pour les textes (DbITxt), la propriété est remplacée par son alias s'il existe.
     Si la propriété n'est pas lisible, on réessaie avec la première lettre en minuscule.
  */
  public Object getPropertyValue(String p_name) throws BeansException
  {
    // Example: for a property "Label" holding a DbITxt, with an alias entry from "Label" to "x",
    // the value of "x" is returned. Without an entry, or for a non-DbITxt value, the value of
    // "Label" itself is returned.
    try
    {
      if (super.getPropertyValue(p_name) != null && super.getPropertyValue(p_name) instanceof DbITxt)
      {
        String aliasName = (String) aliases.get(p_name);
        if (aliasName == null)
        {
          return super.getPropertyValue(p_name);
        }
        else
        {
          return super.getPropertyValue(aliasName);
        }
      }
      else
      {
        return super.getPropertyValue(p_name);
      }
    }
    catch (NotReadablePropertyException ex)
    {
      // "Label" becomes "label", and the same alias rule is applied to the new name. If that name
      // is unreadable too, the exception propagates.
      String name = p_name.substring(0, 1).toLowerCase() + p_name.substring(1);
      if (super.getPropertyValue(name) != null && super.getPropertyValue(name) instanceof DbITxt)
      {
        String aliasName = (String) aliases.get(name);
        if (aliasName == null)
        {
          return super.getPropertyValue(name);
        }
        else
        {
          return super.getPropertyValue(aliasName);
        }
      }
      else
      {
        return super.getPropertyValue(name);
      }
    }
  }

  /**
   * Reads with no alias substitution. Any exception on the first read triggers the lowercased
   * retry, and a failure of that retry propagates.
   */
  public Object getPropertySafe(String p_name)
  {
    try
    {
      return super.getPropertyValue(p_name);
    }
    catch (Exception ex)
    {
      return super.getPropertyValue(p_name.substring(0, 1).toLowerCase() + p_name.substring(1));
    }
  }

  /**
   * XORs each character with one of five fixed masks chosen by its position modulo 5, so positions
   * 0 and 5 share a mask. Applying it twice restores the input.
   */
  private static String decodeString(String p_string)
  {
    char[] cars = p_string.toCharArray();
    for (int i = 0, n = cars.length; i < n; ++i)
    {
      int mask = 0x0;
      switch (i % 5)
      {
        case 0:
          mask = 0x6d;
          break;
        case 1:
          mask = 0x6f;
          break;
        case 2:
          mask = 0x16;
          break;
        case 3:
          mask = 0x6;
          break;
        case 4:
          mask = 0x79;
          break;
      }
      cars[i] = (char) (cars[i] ^ mask);
    }
    return new String(cars);
  }
}
