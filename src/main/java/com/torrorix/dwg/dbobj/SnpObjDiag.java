/*
 * Represents a link between an object and a diagram that shows it, exposing four link objects
 * through a fixed list and describing one foreign key to the framework. getForeignKeyLst builds
 * that description only when the retrieve flag is set, then clears the flag so later calls return
 * the cached vector. setForeignKeyValue takes the opposite path and writes a returned key value
 * back into IDiagram.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjDiag;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Link between an object and a diagram where this object is displayed.<br>
 */
public class SnpObjDiag extends GeneratedSnpObjDiag
{

private static final String FK_ODIAG_SNP_DIAG = "";

public static final String EMPTY_DIAG = "";

/**
 * The bundle is loaded when the class initializes, so if getBundle cannot find it, the
 * MissingResourceException stops the class from loading.
 */
private static ResourceBundle resobject = ResourceBundle.getBundle(decode(""));


/**
 * Link with the diagram, diag from.<br>
 */
private SnpLinkObjDiagLinkDiagFrom LinkObjDiagLinkDiagFrom = new SnpLinkObjDiagLinkDiagFrom(this);

/**
 * Link with the diagram, diag to.<br>
 */
private SnpLinkObjDiagLinkDiagTo LinkObjDiagLinkDiagTo = new SnpLinkObjDiagLinkDiagTo(this);

/**
 * Link with the diagram.<br>
 */
private SnpLinkObjDiagLinkDiag LinkObjDiagLinkDiag = new SnpLinkObjDiagLinkDiag(this);

/**
 * Link with the diagram object.<br>
 */
private SnpLinkObjDiagDiagram LinkObjDiagDiagram = new SnpLinkObjDiagDiagram(this);

/**
 * Link list.
 */
protected DwgLink[] LinkLst = {this.LinkObjDiagLinkDiagFrom,this.LinkObjDiagLinkDiagTo, this.LinkObjDiagLinkDiag,this.LinkObjDiagDiagram};

/**
 * Caches the class looked up in getForeignKeyLst, so Class.forName runs once for all instances.
 */
static Class foreignKeyClass;

public SnpObjDiag(DwgSecurityManager securityManager) throws SecurityAccessException
{
	super(securityManager);
}

public DwgLink[] getLinkLst()
{
	return LinkLst;
}

public SnpLinkObjDiagLinkDiag getLinkObjDiagLinkDiag()
{
	return LinkObjDiagLinkDiag;
}

public SnpLinkObjDiagLinkDiagFrom getLinkObjDiagLinkDiagFrom()
{
	return LinkObjDiagLinkDiagFrom;
}

public SnpLinkObjDiagLinkDiagTo getLinkObjDiagLinkDiagTo()
{
	return LinkObjDiagLinkDiagTo;
}


public Vector getForeignKeyLst()
{
	if (this.isForeignKeyRetrieve() == true)
	{
		this.ForeignKeyLst = new Vector();

		StatementInfo si = new StatementInfo();
		try
		{
			si.setText(((foreignKeyClass == null) ? (foreignKeyClass = Class.forName(decode(""))) : foreignKeyClass).getName());
		}
		catch (ClassNotFoundException cnfe) {throw new NoClassDefFoundError(cnfe.getMessage()); }
		si.setName(decode(""));
		StatementData sd = new StatementData();
		sd.setName(decode(""));
		sd.setSql(decode(""));
		// Type code 2 is the same value that setForeignKeyValue requires before it accepts a
		// parameter.
		sd.setParams(new SnpsParam[] { new SnpsParam(this.IDiagram,2) });

		si.setStatementData(sd);
		ForeignKeyLst.addElement(si);

		this.setForeignKeyRetrieve(false);
	}
	return ForeignKeyLst;
}

public void setForeignKeyValue(String pForeignKeyName, SnpsParam[] params) throws Exception
{
	// IDiagram changes only for a matching key name with exactly one parameter of type code 2; any
	// other call is ignored without error.
	if (pForeignKeyName.equals(decode("")) == true && params.length == 1 && params[0].getType() == 2)
		this.setIDiagram((DbInt) params[0].getRawValue());
}

/**
 * Restores an obfuscated string constant.
 */
private static String decode(String s)
{
	char[] chars = s.toCharArray();
	int length = chars.length;
	for (int i = 0; i < length; i++)
	{
		int key;
		// The key cycles through five values by position, so index 7 uses the case 2 key. XOR with
		// the same key undoes itself, so applying the method twice returns the input.
		switch (i % 5)
		{
		case 0: key = 112; break;
		case 1: key = 10; break;
		case 2: key = 73; break;
		case 3: key = 65; break;
		default: key = 121; break;
		}
		chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars);
}

}
