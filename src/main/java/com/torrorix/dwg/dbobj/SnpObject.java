package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.ScriptException;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/** 
 * Represents an entry in the SNP_OBJECT table.
 * The object manages 2 links :
 * <br>
 * <br>- One to the methods. This link allows the user to get
 * all the methods of this object.
 * <br>- One to the flexfields. This link allows the user to get
 * all the flexfields of this object.
 * @see com.torrorix.dwg.DwgObject
 * @see SnpLinkObjectMethod
 * @see SnpLinkObjectFlexField
 */
public class SnpObject extends GeneratedSnpObject {
	private static ResourceBundle resobject = ResourceBundle.getBundle(com.torrorix.dwg.dbobj.SnpObject.decodeString9(""));
	private SnpLinkObjectMethod LinkObjectMethod = new SnpLinkObjectMethod(this);
	private SnpLinkObjectFlexField LinkObjectFlexField = new SnpLinkObjectFlexField(this);
	protected DwgLink[] LinkLst = { LinkObjectMethod, LinkObjectFlexField };

	private static final String WHERE_CLAUSE_GET_ALL_METHOD = "";

	
	private static final DbInt I_OBJECT = new DbInt(100L, false);

	final public static String objectStringOne = "";
	final public static String objectStringTwo = "";
	final public static String objectStringThree = "";
	final public static String objectStringFour = "";
	final public static String objectStringFive = "";

	// Caches of object class names and names, filled on first use
	private static Map AllIObjects = null;
	private static Map AllIObjectsName = null;
	private static Map AllClassName = null;

	static Class securityManagerClass = null;

	/** 
	 * Creates a new, inactive instance of SnpObject.
	 * 
	 * @param   sm    Security manager.
	 */
	public SnpObject(DwgSecurityManager sm) throws SecurityAccessException {
		super(sm);
	}

	/** 
	 * Computes the name of an alternative key when it is duplicated.
	 * 
	 * @param   alternativeKeyName    Name of the current alternative key.
	 * @param   duplicationMethod     Label of duplication method.
	 * @param   repository            Repository connection.
	 * @param   security              Security connection.
	 * @param   tc                    Security manager.
	 * @return  The computed alternative key.
	 */
	protected SnpsParam[] duplicationComputeNewAlternativeKey(
		String alternativeKeyName,
		int duplicationMethod,
		DwgConnectConnection repository,
		DwgConnectConnection security,
		DwgSecurityManager tc)
		throws SQLException, ScriptException, Exception {
		if (alternativeKeyName.equals(com.torrorix.dwg.dbobj.SnpObject.decodeString9(""))) {
			if (duplicationMethod == 0) {
				Vector _lVect =
					(Vector) GeneratedSnpObject
						.getObjectLst(
							null,
							repository,
							security,
							tc,
							com.torrorix.dwg.dbobj.SnpObject.decodeString9(""));
				Vector _lObjNameLst = new Vector();
				Iterator _lEnum = _lVect.iterator();
				while (_lEnum.hasNext() == true) {
					_lObjNameLst.add(((SnpObject) _lEnum.next()).getObjName());
				}
				return new SnpsParam[] {
					new SnpsParam(
						DwgDuplicator.uniqueName(getObjName(), _lObjNameLst, 35),
						Types.VARCHAR)};
			} else {
				return null;
			}
		} else {
			throw new ScriptException(resobject.getString(com.torrorix.dwg.dbobj.SnpObject.decodeString9("")));
		}

	}

	/** 
	 * Computes the primary key of an object when it is duplicated.
	 * 
	 * @param   duplicationMethod     Label of duplication method.
	 * @param   repository            Repository connection.
	 * @param   security              Security connection.
	 * @param   sm                    Security manager.
	 * @return  The computed primary key.
	 */
	protected SnpsParam[] duplicationComputeNewPrimaryKey(
		int duplicationMethod,
		DwgConnectConnection repository,
		DwgConnectConnection security,
		DwgSecurityManager sm)
		throws SQLException, Exception {
		return new SnpsParam[] { new SnpsParam(getNextId(repository, security, sm), 2)};
	}

	/** 
	 * Returns a formatted ordered list of the names and values of the parameters which identify uniquely an object by an alternative key.
	 * 
	 * @return   An ordered list of records corresponding to the alternative key.
	 */
	public Vector getAlternativeKeyLst() {
		if (isAlternativeKeyRetrieve() == true) {
			AlternativeKeyLst = new Vector();
			StatementData _lStatementData = null;
			_lStatementData = new StatementData();
			_lStatementData.setName(com.torrorix.dwg.dbobj.SnpObject.decodeString9(""));
			_lStatementData.setSql(com.torrorix.dwg.dbobj.SnpObject.decodeString9(""));
			_lStatementData.setParams(new SnpsParam[] { new SnpsParam(this.getObjNameWithoutSecurity(), Types.VARCHAR)});
			this.AlternativeKeyLst.addElement(_lStatementData);
			setAlternativeKeyRetrieve(false);
		}

		return this.AlternativeKeyLst;
	}

	/** 
	 * Returns the prefix of the export file names.
	 * 
	 * @return   A String prefix.
	 */

	protected String getExportFileNamePrefix() {
		return com.torrorix.dwg.dbobj.SnpObject.decodeString9("");
	}
	
	public String getIntJavaName() throws SecurityAccessException {
		String _lNomJava = super.getIntJavaName();
		if( !_lNomJava.equals(decodeString9("")) ){
			return _lNomJava;
		}else{
			return decodeString9("");
		}	
	}	


	/** 
	 * Returns the SnpObject with the given name.
	 * 
	 * @param   name       The object name.
	 * @param   repository Repository connection.
	 * @param   security   Security connection.
	 * @param   sm         Security manager.
	 * @return   The SnpObject whose name is the given one.
	 */

	public static SnpObject getObjectByName(
		String name,
		DwgConnectConnection repository,
		DwgConnectConnection security,
		DwgSecurityManager sm)
		throws Exception, SQLException {
		Vector _lObjectLst = new Vector();
		String _lwhereClause = name.equals(decodeString9(""))?decodeString9(""):name;
		_lObjectLst =
			GeneratedSnpObject
				.getObjectLst(
					new SnpsParam[] { new SnpsParam(_lwhereClause, Types.VARCHAR)},
					security,
					security,
					sm,
					decodeString9(""));
		return (SnpObject) _lObjectLst.elementAt(0);
	}

	/** 
	 * Returns the list of the links an SnpObject object uses.
	 * 
	 * @return   A DwgLink List describing the objects links.
	 */
	public DwgLink[] getLinkLst() {
		return LinkLst;
	}

	/** 
	 * Returns the 'object - flexfield' link.
	 * 
	 * @return   A SnpLinkObjectFlexField.
	 */
	public SnpLinkObjectFlexField getLinkObjectFlexField() {
		return LinkObjectFlexField;
	}

	/** 
	 * Returns the 'object - method' link.
	 * 
	 * @return   A SnpLinkObjectMethod.
	 */
	public SnpLinkObjectMethod getLinkObjectMethod() {
		return LinkObjectMethod;
	}

	/** 
	 * Returns a DbInt, which is an identifier of the object instance.
	 * 
	 * @return   A DbInt.
	 */
	public DbInt getObjectInstanceIdentfier() throws Exception {
		return getIObjects();
	}

	/** 
	 * Returns an object instance identifier.
	 * 
	 * @return   An object identifier.
	 */
	public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
		return this.IObjects;
	}

	/** 
	 * Returns a name for the object instance.
	 * 
	 * @return   A String describing the object instance.
	 */
	public String getObjectInstanceName() throws SecurityAccessException {
		return getObjNameWithoutSecurity();
	}

	/** 
	 * Returns a generic name for the external format.
	 * 
	 * @return   A String describing the object.
	 */
	public String getTorrorixExternalName() throws Exception {
		return com.torrorix.dwg.dbobj.SnpObject.decodeString9("");
	}

	/** 
	 * Resets the alternative key current reference.
	 * 
	 * @param   alternativeKeyName       Name of the current alternative key.
	 * @param   alternativeKeyValueLst   An ordered list of records corresponding to the alternative key.
	 */
	public void setAlternativeKeyValue(final String alternativeKeyName, final SnpsParam[] alternativeKeyValueLst)
		throws ScriptException, Exception {
		if (alternativeKeyName.equals(com.torrorix.dwg.dbobj.SnpObject.decodeString9(""))) {
			if ((alternativeKeyValueLst.length != 1)
				|| (alternativeKeyValueLst[0].getType() != Types.VARCHAR)) {
				return;
			}
			this.setObjName((String) alternativeKeyValueLst[0].getRawValue());
		} else {
			throw new ScriptException(resobject.getString(com.torrorix.dwg.dbobj.SnpObject.decodeString9("")));
		}

	}

	public void setLinkLst(final DwgLink[] tLnk) {
		this.LinkLst = tLnk;
	}

	/** 
	 * Resets the 'object - flexfield' link.
	 * 
	 * @param   tObj   New SnpLinkObjectFlexField.
	 */
	public void setLinkObjectFlexField(final SnpLinkObjectFlexField tObj) {
		this.LinkObjectFlexField = tObj;
	}

	/** 
	 * Sets the 'object - method' link.
	 * 
	 * @param   tObj   New SnpLinkObjectMethod.
	 */
	public void setLinkObjectMethod(final SnpLinkObjectMethod tObj) {
		this.LinkObjectMethod = tObj;
	}
	/** 
	 * Returns the class related to the given object identifier.
	 * 
	 * @param   IObjects               The object identifier.
	 * @return                         The class of the objects with this identifier.
	 * @throws  ClassNotFoundException If the class has not been found in the classpath.
	 * @throws  Exception              If an unexpected exception occurs.
	 */

	public static Class getObjectClassFromIObjects(
		DbInt IObjects,
		DwgConnectConnection repository,
		DwgConnectConnection security,
		DwgSecurityManager tc)
		throws SQLException, Exception {
		String objectClassName = getObjectClassNameFromIObjects(IObjects, repository, security, tc);
		return Class.forName(objectClassName);
	}

	public static synchronized String getObjectClassNameFromIObjects(
		DbInt IObjects,
		DwgConnectConnection repository,
		DwgConnectConnection security,
		DwgSecurityManager tc)
		throws SQLException, Exception {
		if (AllIObjects == null) {
			AllIObjects = new HashMap();
			Vector _lObjectLst =
				SnpObject.getObjectLst(null, repository, security, tc, null);
			Iterator objectEnum = _lObjectLst.iterator();
			while (objectEnum.hasNext()) {
				SnpObject _lo_Object = (SnpObject) objectEnum.next();
				AllIObjects.put(_lo_Object.getIObjects(), _lo_Object.getIntJavaName());
			}
		}
		return (String) AllIObjects.get(IObjects);
	}

	public static DwgObject getEmptyObjectFromIObjects(
		DbInt IObjects,
		DwgConnectConnection repository,
		DwgConnectConnection security,
		DwgSecurityManager tc)
		throws SQLException, Exception {
		Class _lClass = getObjectClassFromIObjects(IObjects, repository, security, tc);
		Class[] argArray = new Class[1];
		if (securityManagerClass == null) {
			try {
				securityManagerClass = Class.forName(com.torrorix.dwg.dbobj.SnpObject.decodeString9(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		argArray[0] = securityManagerClass;
		Constructor _lConstructor = _lClass.getConstructor(argArray);
		return (DwgObject) _lConstructor.newInstance(tc);
	}

	/** 
	 * Returns the name related to the given SnpTable class name.
	 * Translate CLASS_NAME to OBJ_NAME
	 *
	 * @param   className              The class name.
	 * @param   repository             Source repository connection.
	 * @param   security               Security connection.
	 * @param   tc                     Security manager.
	 * @return                         A String correponding to the OBJ_NAME in this repository.
	 * @throws  Exception              If an unexpected exception occurs.
	 */
	public static synchronized String getObjectNameFromObjectClassName(
		String className,
		DwgConnectConnection repository,
		DwgConnectConnection security,
		DwgSecurityManager tc)
		throws SQLException, Exception {

		if (AllClassName == null) {
			AllClassName = new HashMap();
			Vector _lObjectLst =
				SnpObject.getObjectLst(null, repository, security, tc, null);
			Iterator objectEnum = _lObjectLst.iterator();
			while (objectEnum.hasNext()) {
				SnpObject _lo_Object = (SnpObject) objectEnum.next();
				AllClassName.put(_lo_Object.getIntJavaName(), _lo_Object.getObjName());
			}
		}
		return (String) AllClassName.get(className);
	}

	public boolean hasFlexFields() {
		return true;
	}
	
	/** 
	 * Returns the object name related to the given object identifier.
	 * 
	 * @param   IObjects                    The object identifier.
	 * @param   repository                  Source repository connection.
	 * @param   security                    Security connection.
	 * @param   tc                          Security manager.
	 * @return                              The matching object name.
	 */
	public static synchronized String getObjectNameFromIObjects(
		DbInt IObjects,
		DwgConnectConnection repository,
		DwgConnectConnection security,
		DwgSecurityManager tc)
		throws SQLException, Exception {

		if (AllIObjectsName == null) {
			AllIObjectsName = new HashMap();
			Vector _lObjectLst =
				SnpObject.getObjectLst(null, repository, security, tc, null);
			Iterator objectEnum = _lObjectLst.iterator();
			while (objectEnum.hasNext()) {
				SnpObject _lo_Object = (SnpObject) objectEnum.next();
				AllIObjectsName.put(_lo_Object.getIObjects(), 
							_lo_Object.getObjName());
			}
		}
		return (String) AllIObjectsName.get(IObjects);
	}

	public DbInt getIObjectsWithoutSecurity() {
		return this.IObjects;
	}

	public String getIntJavaNameWithoutSecurity() {
		return this.IntJavaName;
	}
	
	public String getObjName() throws SecurityAccessException {
        this.getterSecurityControl();
		try{
			String _lObjName = DwgObject.messageBundle.getString (this.ObjName) ;
			if( _lObjName == null ) return this.ObjName;
			else return _lObjName;
		}catch(Exception ex){
			return this.ObjName;
		}	
	}
	
	public String getObjNameWithoutSecurity( ) {
		try{
			String _lObjName = DwgObject.messageBundle.getString (this.ObjName) ;
			if( _lObjName == null ) return this.ObjName;
			else return _lObjName;
		}catch(Exception ex){
			return this.ObjName;
		}	
	}
	
	public static DbInt getSnpObjectIObject(){
		return I_OBJECT;
	}
	
	/* tools for encripting/decripting String constant */
	private static String decodeString9(String input) {
		char[] buff = input.toCharArray();
		int buff_size = buff.length;
		for (int i = 0; i < buff_size; i++) {
			int round = i % 5;
			int ival = buff[i];
			switch (round) {
				case 0 :
					ival = ival ^ 21;
					break;
				case 1 :
					ival = ival ^ 100;
					break;
				case 2 :
					ival = ival ^ 23;
					break;
				case 3 :
					ival = ival ^ 123;
					break;
				default :
					ival = ival ^ 25;
			}
			buff[i] = (char) ival;
		}
		return new String(buff);
	}

}
