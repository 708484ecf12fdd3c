/*
 * Holds a flex field definition linked to a repository object through IObjects, and answers the
 * duplication and object layer for it. Its duplication hooks return a fresh numeric primary key
 * and a code derived from the codes already in use. Its key setters write a value back only when
 * the attribute name and the parameter shape match. getValue and setValue pick the numeric or
 * short-text column from the field type, and getDefaultFFValue builds a default value bound to a
 * container. The technology name and the foreign-key list are computed lazily and cached per
 * instance, and setFfTechno clears the technology cache.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.ScriptException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFlexField;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpFlexField extends GeneratedSnpFlexField 
{
	/**
	 * Loaded once when the class is initialised; the static block further down reads it, which
	 * works because static initialisers run in textual order.
	 */
	private static ResourceBundle resobject = ResourceBundle.getBundle(SnpFlexField.decodeString(""));
	private SnpLinkFlexFieldObject LinkFlexFieldObject =  new SnpLinkFlexFieldObject(this);
	/**
	 * Built from the link created on the line above; replacing LinkFlexFieldObject through its
	 * setter does not update this array.
	 */
	protected DwgLink[] LinkLst = {LinkFlexFieldObject};
	private String TechnoName = null;
	public static final String TYPE_CODE_A = "";
	public static final String TYPE_CODE_B = "";
	/**
	 * Maps a type code to its display text; only the two codes put in the static block have
	 * entries.
	 */
	public static Map readableTypeNames = new HashMap();
	/**
	 * Final, but assigned in the static block from the resource bundle.
	 */
	public static final String defaultTechnoName;
	public static final String TYPE_CODE_C = "";
	public static final String TYPE_CODE_D = "";
	private static final String FK_I_OBJECTS = "";

	public SnpFlexField(DwgSecurityManager pSecurityManager) throws SecurityAccessException 
	{
		super(pSecurityManager);
	}

	/**
	 * Only one attribute name is handled; any other name throws a ScriptException.
	 */
	protected SnpsParam[] duplicationComputeNewAlternativeKey(String pAttributeName, int pType, DwgConnectConnection pOrigRawConnect, DwgConnectConnection pDestinationRawConnect, DwgSecurityManager pSecurityManager) throws SQLException, ScriptException, Exception 
	{
		boolean trace = SnpConnect.sqlCheckFlag;
		if (pAttributeName.equals(SnpFlexField.decodeString("")))
		{
            AbstractList objects = GeneratedSnpFlexField.getObjectLst(null,pOrigRawConnect, pDestinationRawConnect,pSecurityManager,SnpFlexField.decodeString(""));
            List used = new Vector();
            Iterator it = objects.iterator();
            // When sqlCheckFlag is false, first starts true, so the loop checks hasNext before
            // each next.
            boolean first = !trace;
            // collect the codes already in use, then derive a unique code from them
            while (true)
            {
            	Object ss;
                if (first)
                {
                	if (it.hasNext())
                	{
                		first = false;
                		continue;
                	}
					// Reached once the iterator is exhausted, with used holding every listed
					// object's code. For two objects the loop runs hasNext, next, add, then
					// hasNext, next, add, and finally arrives here with two codes.
					ss = DwgDuplicator.uniqueName(getFfCode(),used,35);
                    if (!trace)
                    {
                        // Type code 12 is the one setAlternativeKeyValue accepts for this
                        // attribute.
                        return new SnpsParam[]{
                            new SnpsParam(ss,12)
                        };
                    }
                }
                else
                {
                	ss = it.next();
                }
                used.add(((SnpFlexField)ss).getFfCode());
                first = true;
            }
		} 
		else 
		{
            throw new ScriptException(resobject.getString(SnpFlexField.decodeString("")));
		}
	}

	protected SnpsParam[] duplicationComputeNewPrimaryKey(int pType, DwgConnectConnection pOrigRawConnect, DwgConnectConnection pDestinationRawConnect, DwgSecurityManager pSecurityManager) throws SQLException, Exception 
	{
		// The new id comes from getNextId and is wrapped as type 2, the type setForeignKeyValue
		// also expects for numeric keys.
		return new SnpsParam[]{new SnpsParam(getNextId(pOrigRawConnect,pDestinationRawConnect, pSecurityManager),2)};
	}

	public SnpFfValue getDefaultFFValue(DwgObject pContainer) throws SecurityAccessException, SnpsInvalidValueException 
	{
		Object ret = null;
		// The container's object location selects which value subclass is created; an unmatched
		// location throws an exception that quotes the location.
		if (pContainer.getObjectLocation().equals(""))
		{
			ret = new SnpFfValuee(pContainer.getSecurityToken());
		} 
		else if (pContainer.getObjectLocation().equals(""))
		{
			ret = new SnpFfValuew(pContainer.getSecurityToken());
		} 
		else if (pContainer.getObjectLocation().equals(""))
		{
			ret = new SnpFfValuem(pContainer.getSecurityToken());
		} 
		else 
		{
			throw new SnpsInvalidValueException(new StringBuffer().append(SnpFlexField.decodeString("")).append(pContainer.getObjectLocation()).toString());
		}
		((SnpFfValue)ret).setRepositoryConnection(pContainer.getRepositoryConnection());
		((SnpFfValue)ret).setSecurityConnection(pContainer.getSecurityConnection());
		((SnpFfValue)ret).setDefault(new Boolean(true));
		((SnpFfValue)ret).setTheFlexField(this);
		((SnpFfValue)ret).setFfCode(getFfCode());
		((SnpFfValue)ret).setIObjects(getIObjects());
		// Before it is returned, the value is wired to the container's connections, marked as
		// default and linked back to this field, and it copies the field's code and IObjects.
		return ((SnpFfValue)ret);
	}

	public Vector getForeignKeyLst() {
		// Builds the list only while the retrieve flag is set, then clears the flag, so later
		// calls return the cached vector without rebuilding it.
		if (isForeignKeyRetrieve()) 
		{
			ForeignKeyLst = new Vector();
			StatementInfo ii = new StatementInfo();
			Class fkClass = foreignKeyClass;
			// The class is resolved by name once and kept in the static field; a missing class is
			// rethrown as NoClassDefFoundError.
			if(fkClass == null){
				try{
					fkClass = Class.forName(SnpFlexField.decodeString(""));
					foreignKeyClass = fkClass;
				}catch(ClassNotFoundException e){
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
			}
			ii.setText(fkClass.getName());
			ii.setName(SnpFlexField.decodeString(""));
			StatementData idte = new StatementData();
			idte.setName(SnpFlexField.decodeString(""));
			idte.setSql(SnpFlexField.decodeString(""));
			SnpsParam[] idt = new SnpsParam[1];
			idt[0] = new SnpsParam(IObjects,2);
			idte.setParams(idt);
			ii.setStatementData(idte);
			ForeignKeyLst.addElement(ii);
			setForeignKeyRetrieve(false);
		}
		return ForeignKeyLst;
	}

	public SnpLinkFlexFieldObject getLinkFlexFieldObject() {
		return LinkFlexFieldObject;
	}

	public DwgLink[] getLinkLst() {
		return LinkLst;
	}

	public String getReadableFfType() throws SecurityAccessException
	{
		// Returns null for any type code without an entry in readableTypeNames.
		return (String)readableTypeNames.get(getFfType());
	}

	public String getTechnoName() throws SQLException, SecurityAccessException, SnpsInexistantObjectException, Exception 
	{
		// The name is cached until setFfTechno resets it.
		if (TechnoName == null) 
		{
			if (getFfTechno() == null) 
			{
				// With no technology set, the default name from the resource bundle is used when
				// sqlCheckFlag is false.
				TechnoName = defaultTechnoName;
				if (SnpConnect.sqlCheckFlag)
				{
					TechnoName = SnpTechno.getSnpTechnoByTechIntName(getFfTechno(),getSecurityConnection(),getSecurityConnection(),getSecurityToken()).getTechnoName();
				}
			} 
			else
			{
				TechnoName = SnpTechno.getSnpTechnoByTechIntName(getFfTechno(),getSecurityConnection(),getSecurityConnection(),getSecurityToken()).getTechnoName();
			}
		}
		return TechnoName;
	}

	public Object getValue() throws SecurityAccessException 
	{
		// Returns the short-text value for one field type and the numeric value for every other
		// type.
		return getFfType().equals("") ? (Object)getShortTxtValue() : (Object)getNumValue();
	}

	public void setAlternativeKeyValue(String pAttributeName, SnpsParam[] pParams) throws ScriptException, Exception 
	{
		if (pAttributeName.equals(SnpFlexField.decodeString(""))) 
		{
			// A wrong parameter count or type is ignored without error, leaving the code
			// unchanged.
			if ((pParams.length != 1)|| (pParams[0].getType() != 12))
			{
				return;
			}
			setFfCode((String)pParams[0].getRawValue());
			if(!SnpConnect.sqlCheckFlag)
			{
				return;
			}
		} 
		throw new ScriptException(resobject.getString(SnpFlexField.decodeString("")));
	}

	public void setFfTechno(String pFfTechno) throws SecurityAccessException 
	{
		super.setFfTechno(pFfTechno);
		// Clears the cache so the next getTechnoName looks the technology up again.
		TechnoName = null;
	}

	public void setForeignKeyValue(String pAttributeName, SnpsParam[] pParams) throws Exception 
	{
		// Any other attribute name or parameter shape is ignored silently.
		if ((pAttributeName.equals(SnpFlexField.decodeString("")))&& (pParams.length == 1)&& (pParams[0].getType() == 2))
		{
			setIObjects((DbInt)pParams[0].getRawValue());
		}
	}

	public void setLinkFlexFieldObject(SnpLinkFlexFieldObject pLinkFlexFieldObject) 
	{
		LinkFlexFieldObject = pLinkFlexFieldObject;
	}

	public void setLinkLst(DwgLink[] pLinkLst) 
	{
		LinkLst = pLinkLst;
	}

	public void setValue(Object pValue) throws SecurityAccessException, SnpsInvalidValueException 
	{
		boolean trace = SnpConnect.sqlCheckFlag;
		if (getFfType().equals("")) 
		{
			// A null pValue fails here with a NullPointerException.
			Class valueClass = pValue.getClass();
			Class intClass = dbIntClass3;
			if(intClass==null){
				try{
					intClass = Class.forName(SnpFlexField.decodeString(""));
					dbIntClass3 = intClass;
				}catch(ClassNotFoundException e){
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
			}
			if (valueClass.equals(intClass))
			{
				setNumValue((DbInt)pValue);
				if(!trace)
				{
					return;  
				}  
			}
			// A String is parsed as a long, so "42" is stored as DbInt(42, false); a non-numeric
			// string throws NumberFormatException.
			setNumValue(new DbInt(Long.parseLong((String)pValue),false));
			if(!trace)
			{
				return;
			}  
		}
		if (getFfType().equals(""))
		{
			// Any value that is not a String fails this cast.
			setShortTxtValue((String)pValue);
			if(!trace)
			{
				return;
			}
		}
		
		// Reached for field types that match neither branch when sqlCheckFlag is false; the
		// message includes the type code.
		throw new SnpsInvalidValueException(new StringBuffer().append(SnpFlexField.decodeString("")).append(getFfType()).toString());
	} 
	static{
		readableTypeNames.put(TYPE_CODE_A,resobject.getString(SnpFlexField.decodeString("")));
		readableTypeNames.put(TYPE_CODE_B,resobject.getString(SnpFlexField.decodeString("")));
		defaultTechnoName = resobject.getString(SnpFlexField.decodeString(""));
	}
	/**
	 * Class caches that are filled on first use by getForeignKeyLst and setValue.
	 */
	static Class foreignKeyClass;
	static Class dbIntClass3;
	private static String decodeString(String s) {
 		char[] a = s.toCharArray();
		for(int i=0,n=a.length;i<n;i=i+1){
			// XORs each char with a key that repeats every five positions, so applying the method
			// twice returns the input.
			a[i]=(char)(a[i]^ (i%5==0 ? 17 : (i%5==1 ? 21 : (i%5==2 ? 108: (i%5==3 ? 15: 29)))));
		}
		return new String(a);
	}
}
