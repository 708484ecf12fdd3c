/*
 * Renders a list item's label, then appends a parameter text built from the list model's
 * selectable and editable items, closed by ")". buildLabel lets the superclass produce the base
 * label and then calls getParameterText. getParameterText casts the inherited listModel to
 * TableLinkModel: hasLinkedColumns and hasKeyColumns decide whether item displays are listed one
 * by one or replaced by a single decoded constant.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.graphical.listview.ConstraintItem;
import com.torrorix.graphical.listview.ItemCellRenderer;
import com.torrorix.graphical.listview.SelectableItem;

class ArgumentLabelBuilder extends ItemCellRenderer
{
	final TableNode tableNode;

	ArgumentLabelBuilder(TableNode paramTableDescriptor)
	{
		super(paramTableDescriptor);
		this.tableNode = paramTableDescriptor;
	}

	protected void buildLabel(SelectableItem paramListObject)
	{
		super.buildLabel(paramListObject);
		// An empty parameter text leaves the superclass label unchanged, so no dangling ")" is
		// added.
		String str1 = getParameterText(paramListObject);
		if (str1.equals(""))
			return;
		String str2 = this.label;
		// Result is the old label, a decoded separator, the parameter text and a closing ")".
		this.label = new StringBuffer(String.valueOf(str2)).append(decode("")).append(str1).append(")").toString();
	}

	protected String getParameterText(SelectableItem paramListObject)
	{
		String titles = "";
		ConstraintItem[] arrayOfString;
		if ((arrayOfString = this.listModel.getSelectableItems(paramListObject)) != null)
		{
			// With linked columns each selectable item contributes a decoded prefix plus its
			// display, with a comma after every item but the last; three items give three entries
			// and two commas.
			if (((TableLinkModel) this.listModel).hasLinkedColumns())
			{
				for (int i = 0; i < arrayOfString.length; i++)
				{
					titles = new StringBuffer(String.valueOf(titles)).append(decode("")).append(arrayOfString[i].getDisplay())
							.append(i + 1 < arrayOfString.length ? "," : "").toString();
				}
			}
			else
			{
				// Without linked columns only the decoded constant is appended, whatever the
				// number of items.
				titles = new StringBuffer(String.valueOf(titles)).append(decode("")).toString();
			}
		}
		if ((arrayOfString = this.listModel.getEditableItems(paramListObject)) != null)
		{
			// A comma separates the selectable part from the editable part, but only when the
			// selectable part produced text.
			if (!titles.equals(""))
				titles = new StringBuffer(String.valueOf(titles)).append(",").toString();
			// Same per-item joining as above, applied to the editable items when the model has key
			// columns.
			if (((TableLinkModel) this.listModel).hasKeyColumns())
			{
				for (int i = 0; i < arrayOfString.length; i++)
				{
					titles = new StringBuffer(String.valueOf(titles)).append(decode("")).append(arrayOfString[i].getDisplay())
							.append(i + 1 < arrayOfString.length ? "," : "").toString();
				}
				return titles;
			}
			titles = new StringBuffer(String.valueOf(titles)).append(decode("")).toString();
		}
		return titles;
	}

	// Reverses the XOR masking applied to string constants.
	 private static String decode(String code) {
		    char[] temp = code.toCharArray();
		    
		    for(int i = 0, n = temp.length; i < n; i++) {
		      int key;
		      // The key cycles through five values by character position, so positions 0 and 5
		      // share a key; XOR is its own inverse and the output has the input's length.
		      switch (i % 5) {
		      case 0:
		        key = 42;
		        break;
		      case 1:
		        key = 3;
		        break;
		      case 2:
		        key = 63;
		        break;
		      case 3:
		        key = 1;
		        break;
		      default:
		        key = 126;
		        break;
		      }
		      temp[i] = (char) (temp[i] ^ key);
		    }
		    return new String(temp);
		  }
}
