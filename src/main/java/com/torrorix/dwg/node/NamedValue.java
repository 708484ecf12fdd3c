/*
 * Holds a named value and its description, plus three flags that callers set: required, read-only
 * and changed. The name, value and description are fixed at construction.
 */
package com.torrorix.dwg.node;

public class NamedValue
{

  private String  name;
  private Object  value;
  private String  description;
  private boolean required;
  private boolean readOnly;
  /**
   * The constructor does not set this field, so it starts false as the Java field default.
   */
  private boolean changed;

  public NamedValue(String p_name, Object p_value, String p_description)
  {
    super();
    required = false;
    readOnly = false;
    name = p_name;
    value = p_value;
    description = p_description;
  }

  public boolean isReadOnly()
  {
    return readOnly;
  }

  public void setReadOnly(boolean isReadOnly)
  {
    readOnly = isReadOnly;
  }

  public boolean isRequired()
  {
    return required;
  }

  public void setRequired(boolean isRequired)
  {
    required = isRequired;
  }

  public boolean isChanged()
  {
    return changed;
  }

  public void setChanged(boolean isChanged)
  {
    changed = isChanged;
  }

  public String getName()
  {
    return name;
  }

  public Object getValue()
  {
    return value;
  }

  public String getDescription()
  {
    return description;
  }

}
