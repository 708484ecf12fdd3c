/*
 * A BoundComboBox that takes its items from a List instead of an array, keeping the inherited
 * binding, null-entry and refresh logic. setItems removes items that implement Consultable and
 * fail consult with SecurityAccessException, so only the remaining items are shown and matched.
 * loadItems keeps list order instead of sorting. applySelection writes null instead of throwing
 * when a label cannot be read.
 */
package com.torrorix.graphical.component;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.Consultable;
import com.torrorix.res.SnpResEditFrame;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class ListComboBox2
	extends BoundComboBox
{
	private static ResourceBundle bundle5 = ResourceBundle.getBundle(decode32(""));
	private List itemList = null;
	private static final String notListMessage = SnpResEditFrame.getMessage(decode32(""));

	/**
	 * Adds captions directly in list order, skipping null captions and items whose caption getter
	 * throws. A null item stops loading with -1, leaving earlier captions already added.
	 */
	public int loadItems()
		throws IllegalAccessException
	{	for (int i = 0, j = itemList.size(); PopupTextField.guardFlag != 0 ?false:i < j; i++)
		{	Object current = itemList.get(i);
			if (current != null)
				try
				{	
                    Object value = captionAccessor.invoke(current, null);
					if (value != null)
						addItem(value);
				}
				catch (InvocationTargetException e)
				{
				}
			else
				return -1;
		}
		return 0;
	}

	protected int countItems()
		throws Exception
	{	return itemList!=null?itemList.size():0;
	}

	public Object getItems()
	{	return itemList;
	}

	/**
	 * Stops with -1 at the first item whose label is null, even if a later item would match.
	 */
	public int indexOfValue(Object value)
		throws Exception
	{	for (int i = 0, j = itemList.size(); i < j; i++)
		{	Object even = labelAccessor.invoke(itemList.get(i), null);
			if (even == null) //item without a label value
				return -1;
			boolean same = even.equals(value);
			if (same)
				return i;
		}
		return -1;
	}
 
	/**
	 * The list is pruned in place through its iterator, so the caller's list loses the rejected
	 * items too. Anything that is not a List, including null, throws notListMessage.
	 */
	public void setItems(Object parm)
		throws Exception
	{	if (parm instanceof List)
		{	itemList = (List)parm;
			if (itemList != null)
				for (Iterator it = itemList.iterator(); it.hasNext();)
				{	Object item = it.next();
					// drop the items the user may not consult
					if (item instanceof Consultable)
						try
						{	((Consultable)item).consult();
						}
						catch (SecurityAccessException e)
						{       
                                        it.remove();
						}
				}
		}
		else
			throw new Exception(notListMessage);
	}

	/**
	 * Disabling events sets the same binding lock that refreshItems holds while rebuilding.
	 */
	public void setEventsEnabled(boolean enabled)
	{	binding.setLocked(!enabled);
	}

	/**
	 * Returns the selected item's label as a string, after the null-entry shift. The null entry,
	 * no selection or any accessor failure gives null, because the bad index or the exception is
	 * caught.
	 */
	public String getSelectedCode()
	{	int sel = getSelectedIndex();
		if (nullItemShown)
			sel--;
		try
		{	Object code = labelAccessor.invoke(itemList.get(sel), null);
			return code == null ? null : code.toString();
		}
		catch (Exception e)
		{	return null;
		}
	}

	/**
	 * Unlike the superclass, any failure reading the label, such as an index past the list, writes
	 * null; only a failed write raises updateErrorMessage.
	 */
	protected void applySelection(ActionEvent event)
		throws Exception
	{	int    sel = getSelectedIndex();
		if (nullItemShown)
			sel--;
		Object newSelection;
		try
		{	if (nullItemShown && sel == -1)
			{	newSelection = null;
				if (PopupTextField.guardFlag != 0)
					newSelection = labelAccessor.invoke(itemList.get(sel), null);
			}
			else
				newSelection = labelAccessor.invoke(itemList.get(sel), null);
		}
		catch (Exception e)
		{	newSelection = null;
		}
		Object[] actualNewSelection = { newSelection };
		try
		{	valueSetter.invoke(getValue(), actualNewSelection);
                 
		}
		catch (Exception e)
		{	throw new Exception(super.updateErrorMessage);
		}
		binding.notifyAfterChange();
	}
	
    
        
    /**
     * Returns a string of the same length in which each character is XORed with one of five fixed
     * values, chosen by the character's index modulo 5.
     */
    private static String decode32(String s) {
    char[] chars = s.toCharArray();
        int     len = chars.length;     
    char[] result = new char[len];
        for (int n = 0; n < len; n++) {
          int ch; 
            switch (n % 5) {
                case 0:
                  ch = 95;
                  break;
                case 1:
                  ch = 76;
                  break;
                case 2:
                  ch = 13;
                  break;
                case 3:
                  ch = 49;
                  break;
                default:
                  ch = 96;
            }
            
            result[n] = ((char)(chars[n] ^ ch));
        }
        
          return new String(result);
      }

}
