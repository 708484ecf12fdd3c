package com.torrorix.graphical.frame.module;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.component.treetable.ColumnTreeTableModel;
import com.torrorix.graphical.gbo.DwgGBObjectTxtCrossR;

public class SnpsSplitFrameDesigner extends SnpsSplitFrame implements NamedModule
{
	private static java.util.ResourceBundle resourceBundle = java.util.ResourceBundle.getBundle(decodeString48(""));

	private java.lang.String	 objectName						= null;
	private java.lang.String	 ownerName						= null;
	
	static Class frameClass;
	static Class contextClass;

	private GboNode createSourceDescriptor() throws SecurityAccessException, Exception
	{
		java.lang.String tcl = new java.lang.StringBuffer(decodeString48(""))
				.append(ownerName).append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName)
				.append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).toString();

		return new GboNode(tcl, DwgGBObjectTxtCrossR.shortColumns, DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
				getSecurityConnection(), getRepositoryConnection());
	}
	
	private GboNode createTargetDescriptor() throws SecurityAccessException, Exception
	{
		java.lang.String tcl = new java.lang.StringBuffer(decodeString48(""))
				.append(ownerName).append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName)
				.append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).toString();
		
		return new GboNode(tcl, DwgGBObjectTxtCrossR.shortColumns, DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
				getSecurityConnection(), getRepositoryConnection());
	}


	protected void describeTreeTable(ColumnTreeTableModel ictm) throws Exception
	{
		// Column classes are resolved once and cached in the static fields
		Class c = frameClass;
		if (c == null)
		{
			try
			{
				c = Class.forName(decodeString48(""));
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			frameClass = c;
		}

		ictm.addColumn(" ", c, new Integer(0)); //$NON-NLS-1$
		String firstHeader = resourceBundle.getString(decodeString48(""));
		Class contextClass2 = contextClass;
		if (contextClass2 == null)
		{
			try
			{
				contextClass2 = Class.forName(decodeString48(""));
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			contextClass = contextClass2;
		}
		ictm.addColumn(firstHeader, contextClass2, new Integer(1));
		
		String secondHeader = resourceBundle.getString(decodeString48(""));
		contextClass2 = contextClass;
		if (contextClass2 == null)
		{
			try
			{
				contextClass2 = Class.forName(decodeString48(""));
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			contextClass = contextClass2;
		}
		ictm.addColumn(secondHeader, contextClass2, new Integer(2));
	}

	private String buildSelectStatement() throws Exception
	{
		java.lang.String position = new java.lang.StringBuffer(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(ownerName).append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(objectName)
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(ownerName).append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(objectName).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).toString();
		
		return position;
	}

	private String buildInsertStatement() throws Exception
	{
		java.lang.String position = new java.lang.StringBuffer(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(ownerName).append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(objectName)
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(ownerName).append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(ownerName).append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(ownerName).append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(objectName)
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).toString();

		return position;
	}

	private String buildUpdateStatement() throws Exception
	{
		java.lang.String position = new java.lang.StringBuffer(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(ownerName).append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).toString();
		
		return position;
	}

}
