/*
 * A combo box whose entries come from an array of item objects, and whose selection edits one
 * property of a bound object held in a ComponentState. prepare looks up, through the binding, a
 * getter and setter on the bound object and a label accessor and caption accessor on the items.
 * initialize and validateField rebuild the list and select the item whose label equals the
 * property. A user selection goes through applySelection, which writes the chosen item's label
 * back. An optional null entry at the top shifts every item's combo index by one.
 */
package com.torrorix.graphical.component;

import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComboBox;

public class BoundComboBox
	extends JComboBox
	implements FormComponent
{	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	/**
	 * When true, a first entry standing for no value is added, and the combo indexes are one
	 * higher than the item indexes.
	 */
	protected boolean     nullItemShown = false;
	private   Object[]    items         = null;
	private   String      captionProperty = null;
	private   String      idProperty = null;
	private   String      labelProperty = null;
	/**
	 * captionAccessor gives the text shown in the list; labelAccessor gives the value stored in
	 * the bound property and matched by indexOfValue.
	 */
	protected Method      captionAccessor = null;
	protected Method      labelAccessor = null;
	protected Method      valueSetter = null;
	private   Method      valueGetter = null;
	protected ComponentState binding;
	protected String     emptyLabel    = "";
	private static final String typeErrorMessage = (bundle.getString(decode("")));
	public static final String nullLabel         = (bundle.getString (decode("")));
	public static final String unavailableMessage= bundle.getString (decode(""));
	protected static final String selectionErrorMessage = bundle.getString (decode(""));
	protected static final String updateErrorMessage    = bundle.getString (decode(""));
	
public BoundComboBox()
{	super();
	binding = new ComponentState();
	addActionListener(new ActionKeyListener(this));
}

/**
 * Collects every item's caption and adds them in sorted order, so combo positions follow caption
 * order rather than array order; for example, captions "b", "a" are listed as "a", "b". A null
 * item returns -1 before anything is added; otherwise the result is 0.
 */
public int loadItems()
	throws Exception
{	List captions = new ArrayList();
	for (int i = 0, j = items.length; PopupTextField.guardFlag != 0 ?false:i < j; i++)
	{	Object current = items[i];
		if (current != null)
			captions.add(captionAccessor.invoke(current, null));
		else
			return -1;
	}
	Collections.sort(captions);
	for (Iterator it = captions.iterator(); PopupTextField.guardFlag != 0 ?false:it.hasNext();)
		addItem(it.next());
	return 0;
}

public void addListener(StateListener listener)
{	binding.addListener(listener);
}

/**
 * Rebuilds only when items are set, there is an item or a null entry, and a bound object exists.
 * In every other case the combo is just disabled through setEditable2(true). The binding is locked
 * during the rebuild and unlocked in the finally block.
 */
private void refreshItems()
	throws Exception
{	
	if (getItems() != null)
		if (countItems() > 0 || nullItemShown)
			if (getValue() != null)
			{	binding.setLocked(true);
				try
				{	if (getItemCount() > 0)
						removeAllItems();
					// The null entry uses emptyLabel when it is non-empty, and the shared
					// nullLabel otherwise.
					if (nullItemShown)
						if (emptyLabel != null && emptyLabel.length() != 0)
							addItem(emptyLabel);
						else
						{	addItem(nullLabel);
							if (PopupTextField.guardFlag != 0)
								addItem(emptyLabel);
						}
// Selection happens only when loadItems added all items.
if (loadItems() == 0)
{
	Object result = valueGetter.invoke(getValue(), null);
	int current = indexOfValue(result);
	// The property matches no item. Without a null entry, nullLabel is appended at the end and
	// selected; with three items it lands at index 3. With a null entry, that first entry is
	// selected.
	if (current == -1)
	{	if (!nullItemShown)
	{	addItem(nullLabel);
		setSelectedIndex(getItemCount()-1);
	}
	else
		setSelectedIndex(0);
	}
	// the null item at the top shifts the indexes by one
	else if (nullItemShown)
	{	setSelectedIndex(current + 1);
	if (PopupTextField.guardFlag != 0)
	setSelectedIndex(current);
	}
	else
		setSelectedIndex(current);
}
				// A pending commit disables the combo; otherwise a bound binding disables it and
				// an unbound one enables it.
				if (binding.isPendingCommit())
				{	setEditable2(true);
					if (PopupTextField.guardFlag != 0)
						setEditable2(isBound());
				}
				else
					setEditable2(isBound());
			}
			finally
			{	binding.setLocked(false);
			}
			return;
		}
	setEditable2(true);
}

public String getIdProperty()
{	return idProperty;
}

public Component getComponent3()
{	return this;
}

public String getComponentName()
{	return binding.getName();
}

/**
 * Overridden by ListComboBox2; refreshItems and createAccessors use it to decide whether there is
 * anything to bind.
 */
protected int countItems()
	throws Exception
{	return items!=null?items.length:0;
}

public String getLabelProperty()
{	return labelProperty;
}

public String getCaptionProperty()
{	return captionProperty;
}

public String getFieldLabel()
{	return binding.getLabel();
}

public String getEmptyLabel()
{	return emptyLabel;
}

public Object getItems()
{	return items;
}

public Object getValue()
{	return binding.getValue();
}

public String getTitle()
{	return null;
}

public void initialize()
	throws Exception
{	binding.checkCommitted();
	refreshView();
	binding.beginEdit();
}

private void refreshView()
	throws Exception
{	refreshItems();
}

public boolean hasFieldFocus()
{	return binding.hasFocus();
}

public boolean isReadOnly()
{	return binding.isReadOnly();
}

public boolean isBusy()
	throws Exception
{	return binding.isBusy();
}

/**
 * Complete when the property is non-null and its string form, after SnpsStringTools.replaceNVL, is
 * not empty.
 */
public boolean isComplete()
	throws Exception
{	Object result = valueGetter.invoke(getValue(), null);
	if (result == null)
		return false;
	if (SnpsStringTools.replaceNVL(result.toString()).equals(""))
		return false;
	return true;
}

public boolean isAttached()
{	return binding.isAttached();
}

public boolean isModifiable()
{	return binding.isModifiable();
}

public boolean isMandatory()
{	return false;
}

public boolean isNullItemShown()
{	return nullItemShown;
}

public boolean isBound()
{	return binding.isBound();
}

public boolean isFieldValid()
{	return binding.isValid();
}

public boolean isEmpty()
{	return false;
}

public void validateField()
	throws Exception
{	binding.checkEditing();
	refreshSelected();
	binding.finishEdit();
}

private void refreshSelected()
	throws Exception
{	refreshItems();
}

public void removeListener(StateListener listener)
{	binding.removeListener(listener);
}

/**
 * Compares each item's label with value using equals, in array order, and returns the first
 * matching array index or -1.
 */
public int indexOfValue(Object value)
	throws Exception
{	for (int i = 0, j = items.length; i < j; i++)
	{	boolean even = labelAccessor.invoke(items[i], null).equals(value);
		if (even)
			return i;
	}
	return -1;
}

public void setIdProperty(String idProperty)
{	this.idProperty = idProperty;
}

public void setName2(String name)
{	binding.setName2(name);
}

public void setLabelProperty(String parm)
{	labelProperty = parm;
}

public void setCaptionProperty(String captionProperty)
{	this.captionProperty = captionProperty;
}

public void setLabel(String label)
{	binding.setLabel(label);
}

public void setEmptyLabel(String emptyLabel)
{	this.emptyLabel = emptyLabel;
}

public void setRequired(boolean required)
{	binding.setRequired(required);
}

public void setModified(boolean modified)
{
}

public void setNullItemShown(boolean nullItemShown)
{	this.nullItemShown = nullItemShown;
}

/**
 * Only the runtime type is checked; the array reference is kept as given, so later changes to it
 * show on the next rebuild.
 */
public void setItems(Object itemsParm)
	throws Exception
{	if (!itemsParm.getClass().isArray())
		throw new Exception(typeErrorMessage);
	items = (Object[])itemsParm;
}

public void setValue2(Object value)
{	binding.setValue2(value);
}

/**
 * Inverted for Swing: editable true disables the combo box and false enables it.
 */
public void setEditable2(boolean editable)
{	binding.setEditable2(editable);
	setEnabled(!editable);
}

public void setSelectable(boolean selectable)
{
}

public void setHelpText(String helpText)
{
}

public void handleKeyEvent(KeyEvent event)
	throws Exception
{	binding.handleKeyEvent(event);
}

public void handleActionEvent(ActionEvent event)
	throws Exception
{	binding.beginAction();
	applySelection(event);
	binding.markDirty();
}

/**
 * Turns the combo index into an item index, subtracting one when the null entry is shown; for
 * example, combo index 2 becomes items[1]. The null entry, or an index past the items such as an
 * appended nullLabel, writes null. A failed label read is rethrown as selectionErrorMessage and a
 * failed write as updateErrorMessage, without the original cause.
 */
protected void applySelection(ActionEvent event)
	throws Exception
{	int    sel = getSelectedIndex();
	if (nullItemShown)
		sel--;
	Object newSelection;
	try
	{	if (nullItemShown && sel == -1 || sel >= items.length)
		{	newSelection = null;
			if (PopupTextField.guardFlag != 0)
				newSelection = labelAccessor.invoke(items[sel], null);
		}
		else
			newSelection = labelAccessor.invoke(items[sel], null);
	}
	catch (Exception e)
	{	throw new Exception(selectionErrorMessage);
	}
	Object[] actualNewSelection = { newSelection };
	try
	{	valueSetter.invoke(getValue(), actualNewSelection);
	}
	catch (Exception e)
	{	throw new Exception(updateErrorMessage);
	}
	binding.notifyAfterChange();
}

public void prepare()
	throws Exception
{	binding.checkInitialized();
	createAccessors();
	binding.markModified();
}

/**
 * Runs only when there are items or a null entry and a bound object exists; otherwise all four
 * accessors stay null. The item accessors are looked up on the items container by idProperty
 * together with labelProperty or captionProperty.
 */
private void createAccessors()
	throws Exception
{	if (countItems() > 0 || nullItemShown)
		if (getValue() != null)
		{	valueGetter   = binding.findMethod(getValue(), getFieldLabel(), decode(""));
			valueSetter   = binding.findMethod(getValue(), getFieldLabel(), decode(""));
			labelAccessor = binding.findMethodInClass(getItems(), idProperty, labelProperty, decode(""));
			captionAccessor = binding.findMethodInClass(getItems(), idProperty, captionProperty, decode(""));
		}
}

public void onEnter()
	throws Exception
{	binding.onEnter();
}

public void afterAction()
	throws Exception
{	binding.checkDirty();
	onActivate();
	binding.finishCheck();
}

private void onActivate()
	throws Exception
{
}
   
        /**
         * Returns a string of the same length in which each character is XORed with one of five
         * fixed values, chosen by the character's index modulo 5.
         */
        private static String decode( String s )
        {
          char[] chars = s.toCharArray();
          int     len = chars.length;       char[] result = new char[len];
          for (int n = 0; n < len; n++) {
            int ch; switch (n % 5) {
                case 0:
                  ch = 71;
                  break;
                case 1:
                  ch = 118;
                  break;
                case 2:
                  ch = 90;
                  break;
                case 3:
                  ch = 47;
                  break;
                default:
                  ch = 72;
            }
            result[n] = ((char)(chars[n] ^ ch));
          }
          return new String(result);
        }
}
