/*
 * Builds table columns from a ClassInfo descriptor. The non-hidden properties become the columns,
 * their display names formatted as labels become the headers, and their property types become the
 * column classes. A property that carries a value map is shown as a PropertyValueEntry pairing the
 * stored key with its mapped text, and an edit to such a cell writes back only the key. The
 * descriptor is still unset while the superclass constructors run, so rebuildColumns does nothing
 * then and is run again once the descriptor is assigned.
 */
package com.torrorix.framework.table;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.registry.Entry;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.PropertyInfo;
import com.torrorix.framework.metadata.bean.PropertyValueEntry;
import com.torrorix.framework.util.Assertions;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.ListModel;

public class DescriptorTableModel extends ResourceTableModel
{

	/**
	 * Source of all property metadata; it is null only while the superclass constructors are
	 * running.
	 */
	private ClassInfo descriptor;

	static Class valueWrapperClass;

	public DescriptorTableModel(ClassInfo descriptor, ListModel listModel)
	{
		super(descriptor.getBeanClass(), listModel);
		Assertions.check(descriptor);
		this.descriptor = descriptor;
		// Columns are built here rather than by the inherited constructor call, which ran while
		// the descriptor was still null.
		rebuildColumns();
	}

	/**
	 * Classes follow getPropertyNames() index by index, so they line up with the headers. A
	 * value-mapped property gets a class that is loaded by name once and cached in the static
	 * field for all instances; any other property uses its declared type.
	 */
	protected Class[] computeColumnClasses()
	{
		boolean flag = ListTableModel.flag;
		String[] propNames = getPropertyNames();
		Class[] ret = new Class[propNames.length];
		int i = 0;
		while (i < propNames.length)
		{
			PropertyInfo property = descriptor.getProperty(propNames[i]);
			if (property.hasValues())
			{
				Class value = valueWrapperClass;
				try
				{
					if (value == null)
					{
						value = Class.forName(decodeClassName(""));
						valueWrapperClass = value;
					}
				}
				catch (ClassNotFoundException ex1)
				{
					throw new NoClassDefFoundError(ex1.getMessage());
				}
				ret[i] = value;
				if (flag)
				{
					ret[i] = property.getPropertyType();
				}
			}
			else
			{
				Class browse = property.getPropertyType();
				ret[i] = browse;
			}
			i = i + 1;
		}
		return ret;
	}

	/**
	 * Each header is the property's display name passed through formatLabel, in the same order as
	 * the property names.
	 */
	protected String[] computeColumnNames()
	{
		String[] propertyNames = getPropertyNames();
		String[] ret = new String[propertyNames.length];
		int i = 0;
		while (i < propertyNames.length)
		{
			ret[i] = SnpsStringTools.formatLabel(descriptor.getProperty(propertyNames[i]).getDisplayName());
			i++;
		}
		return ret;
	}

	/**
	 * Keeps only the non-hidden properties, in the descriptor's order; this list fixes the column
	 * order used for classes, names and cell access.
	 */
	protected String[] computePropertyNames()
	{
		boolean flag = ListTableModel.flag;
		PropertyInfo[] properties = descriptor.getProperties();
		List<Object> list = new ArrayList<Object>();
		int i = 0;
		if (flag)
		{
			SnpsObject.pendingCount++;
		}
		while (i < properties.length)
		{
			if (!properties[i].isHidden())
			{
				list.add(properties[i].getName());
			}
			i = i + 1;
		}
		if (!flag)
		{
			return (String[]) list.toArray(new String[list.size()]);
		}
		list.add(properties[i].getName());
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Skips the rebuild while the descriptor is unset, which is the case during the superclass
	 * constructor; the later call from this constructor does the work.
	 */
	protected void rebuildColumns()
	{
		if (descriptor == null)
		{
			return;
		}
		super.rebuildColumns();
	}

	/**
	 * The raw value of a value-mapped property is cast to String before the lookup. Example: a
	 * stored "A" with the map {A=Active} becomes an entry with key "A" and text "Active"; a key
	 * that is not in the map gets null text.
	 */
	protected Object getCellValue(Object rowValue, int columnIndex)
	{
		Object value = super.getCellValue(rowValue, columnIndex);
		PropertyInfo property = descriptor.getProperty(getPropertyNames()[columnIndex]);
		if (property.hasValues())
		{
			Map values = property.getValues();
			value = new PropertyValueEntry((String) value, (String) values.get(value));
		}
		return value;
	}

	/**
	 * The reverse of getCellValue: for a value-mapped property the incoming value must be an
	 * Entry, and only its key is stored on the row object.
	 */
	protected void setCellValue(Object value, Object rowValue, int columnIndex)
	{
		PropertyInfo property = descriptor.getProperty(getPropertyNames()[columnIndex]);
		if (property.hasValues())
		{
			value = ((Entry) value).getKey();
		}
		super.setCellValue(value, rowValue, columnIndex);
	}

	/** Decodes an XOR-obfuscated string. */
	private static String decodeClassName(String string)
	{
		char[] result = string.toCharArray();
		int len = result.length;
		int i = 0;
		while (i < len)
		{
			char c = result[i];
			int delta = 0;
			switch (i % 5)
			{
			case 0:
				delta = 8;
				break;
			case 1:
				delta = 105;
				break;
			case 2:
				delta = 29;
				break;
			case 3:
				delta = 17;
				break;
			default:
				delta = 64;
				break;
			}
			result[i] = (char) (c ^ delta);
			++i;
		}
		return new String(result);
	}

}
