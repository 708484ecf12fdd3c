/*
 * Table model whose columns are named bean properties of the row objects. A DisplayValueFormatter
 * is pointed at each row and then reads, writes or checks the editability of the column's
 * property. Subclasses choose the property names, and rebuildColumns computes them before the
 * superclass builds the column classes and names, so all three follow the same order. Header texts
 * come from a MessageAccessor, which tries the key EntityName.property first and then the bare
 * property name.
 */
package com.torrorix.framework.table;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.message.MessageSource;
import com.torrorix.framework.message.MissingMessageException;
import com.torrorix.framework.message.impl.MessageAccessor;
import com.torrorix.framework.format.DefaultFormatter;
import com.torrorix.framework.format.DisplayValueFormatter;
import com.torrorix.framework.util.Assertions;
import com.torrorix.framework.util.ClassUtils;

import javax.swing.ListModel;

public abstract class ResourceTableModel extends ListTableModel
{

	private Class entityClass;

	private String[] propertyNames;

	/**
	 * One shared formatter is re-pointed by setObject before every access, so it only ever holds
	 * the last row it was given.
	 */
	private DisplayValueFormatter nameResolver = new DefaultFormatter();

	/**
	 * Null unless a translation source was given; computeColumnNames checks that it is set.
	 */
	private MessageAccessor translator;

	public ResourceTableModel(Class entityClass, ListModel listModel)
	{
		this(entityClass, listModel, null);
	}

	public ResourceTableModel(Class entityClass, ListModel listModel, MessageSource translationSource)
	{
		// The superclass constructor has already triggered rebuildColumns before entityClass and
		// translator are assigned here.
		super(listModel);
		this.entityClass = entityClass;
		if (translationSource != null)
		{
			translator = new MessageAccessor(translationSource);
		}
	}

	protected Object getCellValue(Object rowValue, int columnIndex)
	{
		nameResolver.setObject(rowValue);
		return nameResolver.getValue(propertyNames[columnIndex]);
	}

	protected boolean isDataCellEditable(Object rowValue, int columnIndex)
	{
		nameResolver.setObject(rowValue);
		return nameResolver.isEditable(propertyNames[columnIndex]);
	}

	protected void setCellValue(Object value, Object rowValue, int columnIndex)
	{
		nameResolver.setObject(rowValue);
		nameResolver.setValue(propertyNames[columnIndex], value);
	}

	/**
	 * Example: for entity class Order and property total, the key Order.total is tried first; if
	 * that key is missing, the key total is looked up with the property name itself passed as the
	 * default.
	 */
	protected String[] computeColumnNames()
	{
		boolean flag = ListTableModel.flag;
		Assertions.check(translator);
		String[] propNames = getPropertyNames();
		String[] ret = new String[propNames.length];
		int i = 0;
		while (i < propertyNames.length)
		{
			String key;
			String entityName = ClassUtils.getSimpleName(entityClass);
			String propName = propNames[i];
			try
			{
				key = entityName + "." + propName;
				ret[i] = translator.getMessage(key);
			}
			catch (MissingMessageException x)
			{
				// fall back to the bare property name as key and default
				ret[i] = translator.getMessage(propName, propName);
			}
			i++;
		}
		if (SnpsObject.pendingCount != 0)
		{
			ListTableModel.flag = !flag;
		}
		return ret;
	}

	protected abstract String[] computePropertyNames();

	protected String[] getPropertyNames()
	{
		return propertyNames;
	}

	/**
	 * Property names must be computed first, because computeColumnClasses and computeColumnNames
	 * read them through getPropertyNames.
	 */
	protected void rebuildColumns()
	{
		propertyNames = computePropertyNames();
		super.rebuildColumns();
	}

	/**
	 * Only replaces the accessor; the current headers keep their text until the columns are
	 * rebuilt.
	 */
	public void setTranslationSource(MessageSource ts)
	{
		if (ts != null)
		{
			translator = new MessageAccessor(ts);
		}
		else
		{
			translator = null;
		}
	}

}
