package com.torrorix.graphical.actions2;

import com.torrorix.res.SnpResEditFrame;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
* Document Model supporting the Object Selector.
* <p>
* It supports a simple document model, in a Java-Bean oriented approach. Properties of this model can be subscribed
* to change events. A modification state indicates if the content has been modified.
* <p>
* In the model, every value is represented as a {@link com.torrorix.graphical.actions2.ParamBinding} object. The items
* are either built from the properties of the selected
* {@link com.torrorix.framework.metadata.ClassInfo class definition}, or copied from default templates when no
* class is selected.
*
* @see ParamBinding
* @see ParamValue
* @see com.torrorix.framework.metadata.ClassInfo
* @see OptionSet
*/
public class FormModel implements Serializable
{
  public static final String PRIMARY_CAPTION = "";

  public static final String SECONDARY_CAPTION = "";

  /**
   * Currently selected class.
   *
   * @see com.torrorix.framework.metadata.ClassInfo
   * @see com.torrorix.framework.metadata.PropertyInfo
   */
  private com.torrorix.framework.metadata.ClassInfo selection;

  /**
   * Underlying OptionSet definition.
   *
   * @see OptionSet
   */
  private OptionSet definition;

  private final ParamBinding identityItem;

  /** Stored values. */
  private Map items;

  /** Modification state. */
  private boolean modified;

  /**
   * This field stores the change listeners for the bean.
   */
  protected PropertyChangeSupport changeSupport;

  private static final String IDENTITY_CAPTION = SnpResEditFrame.translate(decode(""));

  private static final String DEFAULT_CAPTION = "";

  private static final ParamBinding FIRST_DEFAULT_ITEM;
  private static final ParamBinding SECOND_DEFAULT_ITEM;
  private static final ParamBinding THIRD_DEFAULT_ITEM;
  private static final ParamBinding FOURTH_DEFAULT_ITEM;

  /** Value types of the items, resolved by name on first use. */
  static Class templateItemType;
  static Class identityItemType;

  static
  {
    if (templateItemType == null)
    {
      try
      {
        templateItemType = Class.forName(decode(""));
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    FIRST_DEFAULT_ITEM = new ParamBinding(decode(""), null, templateItemType);
    if (identityItemType == null)
    {
      try
      {
        identityItemType = Class.forName(decode(""));
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    SECOND_DEFAULT_ITEM = new ParamBinding(decode(""), null, identityItemType);
    THIRD_DEFAULT_ITEM = new ParamBinding(decode(""), null, templateItemType);
    FOURTH_DEFAULT_ITEM = new ParamBinding(decode(""), null, identityItemType);
  }

  public FormModel()
  {
    super();
    if (identityItemType == null)
    {
      try
      {
        identityItemType = Class.forName(decode(""));
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    this.identityItem = new ParamBinding(decode(""), IDENTITY_CAPTION, identityItemType);
    this.items = new LinkedHashMap();
    this.modified = false;
    this.changeSupport = null;
    this.changeSupport = new PropertyChangeSupport(this);
    rebuildItems(null);
  }

  /**
  * Adds a PropertyChangeListener to the listener list. If one of the properties changes, the listener will be
  * notified of the property change.
  *
  * @param aListener
  *          PropertyChangeListener - The listener to add
  */
  public void addChangeListener(PropertyChangeListener aListener)
  {
    changeSupport.addPropertyChangeListener(aListener);
  }

  /**
  * Adds a PropertyChangeListener for a specific property. The listener will be invoked only when a call on
  * firePropertyChange names that specific property. The same listener object may be added more than once. For each
  * property, the listener will be invoked the number of times it was added for that property.
  *
  * @param propertyName
  *          java.lang.String - The name of the property to listen on
  * @param aListener
  *          PropertyChangeListener - The listener to add
  */
  public void addNamedChangeListener(String propertyName, PropertyChangeListener aListener)
  {
    changeSupport.addPropertyChangeListener(propertyName, aListener);
  }

  /**
  * Removes PropertyChangeListener from the list of listeners.
  *
  * @param aListener
  *          The listener to remove
  */
  public void removeChangeListener(PropertyChangeListener aListener)
  {
    changeSupport.removePropertyChangeListener(aListener);
  }

  /**
  * Removes a PropertyChangeListener for a specific property.
  *
  * @param propertyName
  *          The name of the property that was listened on
  * @param aListener
  *          The PropertyChangeListener to remove
  */
  public void removeNamedChangeListener(String propertyName, PropertyChangeListener aListener)
  {
    changeSupport.removePropertyChangeListener(propertyName, aListener);
  }

  /**
   * Currently selected class.
   * <p>
   * This bound property field stores the selected class. It is <code>null</code> while no class is selected;
   * otherwise it contains the reference to the selected
   * {@link com.torrorix.framework.metadata.ClassInfo ClassInfo}.
   * @return com.torrorix.framework.metadata.ClassInfo
   * @see #setSelection
   */
  public com.torrorix.framework.metadata.ClassInfo getSelection()
  {
    return selection;
  }

  /**
   * Update property field change.
   * <p>The <code>selection</code> field is updated with the new value, the
   * <code>ParamBinding</code> items list is rebuilt and the field change is notified
   * to the listeners.
   * @param aClass the new value, null or one of the classes of the definition
   * @throws IllegalStateException if no definition is set
   * @throws IllegalArgumentException if the class is not part of the definition
   * @see #getSelection
   */
  public void setSelection(com.torrorix.framework.metadata.ClassInfo aClass)
  {
    if (getDefinition() == null)
    {
      throw new IllegalStateException(decode(""));
    }
    if ((aClass != null) && (!Arrays.asList(getDefinition().getKeys()).contains(aClass)))
    {
      throw new IllegalArgumentException(decode(""));
    }
    com.torrorix.framework.metadata.ClassInfo oldValue = selection;
    this.selection = aClass;
    rebuildItems(this.selection);
    changeSupport.firePropertyChange(decode(""), oldValue, this.selection);
  }

  public OptionSet getDefinition()
  {
    return definition;
  }

  public void setDefinition(OptionSet aSet)
  {
    if (this.definition != aSet)
    {
      OptionSet oldValue = this.definition;
      this.definition = aSet;
      changeSupport.firePropertyChange(decode(""), oldValue, this.definition);
    }
  }

  protected ParamBinding[] getItems()
  {
    return (ParamBinding[]) this.items.values().toArray(new ParamBinding[0]);
  }

  public ParamBinding[] getVisibleItems()
  {
    ParamBinding[] itemsBinding = getItems();
    Collection items = new ArrayList();
    for (int i = 0; i < itemsBinding.length; i++)
    {
      if (itemsBinding[i].isEnabled())
      {
        items.add(itemsBinding[i]);
      }
    }
    return (ParamBinding[]) items.toArray(new ParamBinding[0]);
  }

  /**
   * Retrieves an item by its key.
   *
   * @param anItemName
   *          the item key.
   * @return the item stored under that key, or null if there is none.
   */
  public ParamBinding getItem(String anItemName)
  {
    return (ParamBinding) this.items.get(anItemName);
  }

  /**
  * Reconstructs the items from a class definition. This function should be used when a new class is selected. All
  * items are replaced by new ones. Without a class, the identity item is stored, followed by copies of the default
  * items if the model is editable.
  *
  * @param aClass
  *          the selected class handled by the model object.
  * @see com.torrorix.framework.metadata.ClassInfo
  * @see ParamBinding
  */
  protected void rebuildItems(com.torrorix.framework.metadata.ClassInfo aClass)
  {
    items.clear();
    if (aClass == null)
    {
      items.put(identityItem.getKey(), identityItem);
      if (!isEditable())
        return;
      items.put(FIRST_DEFAULT_ITEM.getKey(), FIRST_DEFAULT_ITEM.clone());
      items.put(SECOND_DEFAULT_ITEM.getKey(), SECOND_DEFAULT_ITEM.clone());
      items.put(THIRD_DEFAULT_ITEM.getKey(), THIRD_DEFAULT_ITEM.clone());
      items.put(FOURTH_DEFAULT_ITEM.getKey(), FOURTH_DEFAULT_ITEM.clone());
      return;
    }
    com.torrorix.framework.metadata.PropertyInfo[] properties = aClass.getProperties();
    for (int i = 0; i < properties.length; i++)
    {
      // Do not add "hidden" properties.
      if (properties[i].isHidden())
        continue;
      ParamBinding binding = new ParamBinding(properties[i]);
      items.put(binding.getKey(), binding);
    }
  }

  /**
  * @return false without a definition; otherwise whether the selected class, or the definition when no class is
  *         selected, allows editing.
  */
  public boolean isEditable()
  {
    if (getDefinition() == null)
    {
      return false;
    }
    else if (getSelection() == null)
    {
      return getDefinition().isSelected();
    }
    else
    {
      return (TypeChecks.isInstanceOfType(getSelection()));
    }
  }

  public ParamBinding[] getSelectedItems()
  {
    if (getSelection() == null)
    {
      return new ParamBinding[] { getItem(decode(""))} ;
    }
    else
    {
      ParamBinding[] itemsBinding = getUserItems();
      Collection items = new ArrayList();
      com.torrorix.framework.metadata.ClassInfo aClassInfo = getSelection();
      for (int i = 0; i < itemsBinding.length; i++)
      {
        if (aClassInfo.getProperty(itemsBinding[i].getKey()).isPreferred())
        {
          items.add(itemsBinding[i]);
        }
      }
      return (ParamBinding[]) items.toArray(new ParamBinding[items.size()]);
    }
  }

  public ParamBinding[] getUserItems()
  {
    ParamBinding[] itemsBinding = getItems();
    Collection items = new ArrayList();
    for (int i = 0; i < itemsBinding.length; i++)
    {
      if (!TypeChecks.isKnownName(itemsBinding[i].getKey()))
      {
        items.add(itemsBinding[i]);
      }
    }
    return (ParamBinding[]) items.toArray(new ParamBinding[items.size()]);
  }

  /**
  * Finds the first ParamBinding as returned by {@link #getItems items()}.
  *
  * @return the first ParamBinding as returned by {@link #getItems items()} for the selected class.
  */
  public ParamBinding getFirstItem()
  {
    return getItems()[0];
  }

  /**
   * Provides access to the first fixed item, looked up by its key.
   * @return the item, or null if the model holds none
   * @see #setFirstFixedItem
   */
  public ParamBinding getFirstFixedItem()
  {
    return getItem(decode(""));
  }

  /**
   * Provides access to the second fixed item, looked up by its key.
   * @return the item, or null if the model holds none
   * @see #setSecondFixedItem
   */
  public ParamBinding getSecondFixedItem()
  {
    return getItem(decode(""));
  }

  /**
   * Provides access to the third fixed item, looked up by its key.
   * @return the item, or null if the model holds none
   * @see #setThirdFixedItem
   */
  public ParamBinding getThirdFixedItem()
  {
    return getItem(decode(""));
  }

  /**
   * Provides access to the fourth fixed item, looked up by its key.
   * @return the item, or null if the model holds none
   * @see #setFourthFixedItem
   */
  public ParamBinding getFourthFixedItem()
  {
    return getItem(decode(""));
  }

  /**
   * Replaces the first fixed item if the model holds one.
   * @param item the new item, not null, with the key of the first fixed item.
   * @see #getFirstFixedItem
   */
  public void setFirstFixedItem(ParamBinding item)
  {
    com.torrorix.framework.util.Assertions.isTrue(decode("").equals(item.getKey()));
    if (items.containsKey(decode("")))
    {
      items.put(decode(""), item);
    }
  }

  /**
   * Replaces the second fixed item if the model holds one.
   * @param item the new item, not null, with the key of the second fixed item.
   * @see #getSecondFixedItem
   */
  public void setSecondFixedItem(ParamBinding item)
  {
    com.torrorix.framework.util.Assertions.isTrue(decode("").equals(item.getKey()));
    if (items.containsKey(decode("")))
    {
      items.put(decode(""), item);
    }
  }

  /**
   * Replaces the third fixed item if the model holds one.
   * @param item the new item, not null, with the key of the third fixed item.
   * @see #getThirdFixedItem
   */
  public void setThirdFixedItem(ParamBinding item)
  {
    com.torrorix.framework.util.Assertions.isTrue(decode("").equals(item.getKey()));
    if (items.containsKey(decode("")))
    {
      items.put(decode(""), item);
    }
  }

  /**
   * Replaces the fourth fixed item if the model holds one.
   * @param item the new item, not null, with the key of the fourth fixed item.
   * @see #getFourthFixedItem
  */
  public void setFourthFixedItem(ParamBinding item)
  {
    com.torrorix.framework.util.Assertions.isTrue(decode("").equals(item.getKey()));
    if (items.containsKey(decode("")))
    {
      items.put(decode(""), item);
    }
  }

  public boolean isModified()
  {
    return modified;
  }

  public void setModified(boolean modified)
  {
    this.modified = modified;
  }

  /** Decodes an obfuscated string constant. */
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 85;
          break;
        case 1:
          key = 80;
          break;
        case 2:
          key = 55;
          break;
        case 3:
          key = 66;
          break;
        default:
          key = 2;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }

}
