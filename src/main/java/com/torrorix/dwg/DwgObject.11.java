package com.torrorix.dwg;

import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.dbquery.DependencyCollector;
import com.torrorix.dbquery.ForeignKeyRef;
import com.torrorix.dwg.dbobj.SnpMissingRef;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpObjectId;
import com.torrorix.dwg.dbobj.SnpObjectIdCol;
import com.torrorix.dwg.dbobj.SnpReferencedObject;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpIndirectMref;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.SnpsTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public abstract class DwgObject 
	extends SnpsObject
	implements Persistable, Cloneable, Serializable
{
	/** when set, missing references get a fixed description instead of a looked-up one. */
	public static boolean debugEnabled = false;

	public static final int STATE_INITIAL = 0;
	public static final int DEFAULT_LIMIT = 100;
	public static final String[] RESOURCE_LABELS = {DwgObject.resobject.getString(decodeString("")),
			DwgObject.resobject.getString(decodeString("")),
			DwgObject.resobject.getString(decodeString(""))};

	// parameter classes of the reflective description lookup, loaded on first use
	static Class paramArrayClass;
	static Class connectionClass;
	static Class securityManagerClass;

	public static int controlFlag;

	public Collection getMissingRefForThisObjectHierarchy() throws Exception{
		Collection vReturn = new Vector();
		Collection vForeignKeys = DependencyCollector.collectDependentsOf(this, true);
		
		SnpMissingRef snpMRef = null;
		// recurse on child objects.
		if (getLinkLst() != null){
			for (DwgLink link : getLinkLst()) {
				if (link instanceof DwgToChildLink){
					for (Iterator childIter = link.getInstanceLst().iterator(); childIter.hasNext();){
						vReturn.addAll(((DwgObject) childIter.next()).getMissingRefForThisObjectHierarchy());				
					}
				}
			}
		}
		
		for (Iterator iter = vForeignKeys.iterator(); iter.hasNext();) {
			ForeignKeyRef element = (ForeignKeyRef) iter.next();
			snpMRef = element.loadMissingRef(getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
			if (!vReturn.contains(snpMRef))
				vReturn.add(snpMRef);				
		}
		return vReturn;
	}
	
	public Collection getSnpIndirecMissingRefsForThisObject() throws SQLException, Exception{
		Vector collToReturn = new Vector();
		
		SnpsParam[] pParams = new SnpsParam[2];
		try {
			pParams[0] = new SnpsParam(getThisIObjects(), 2, decodeString("")); //$NON-NLS-1$
			pParams[1] = new SnpsParam(getObjectInstanceIdentifier(), 2, decodeString("")); //$NON-NLS-1$
		} catch (NoSuchMethodException e){
			// no identifier available: nothing to look up
			return collToReturn;
		}
		return GeneratedSnpIndirectMref.getObjectLst(pParams, getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decodeString("")); //$NON-NLS-1$
	}
	
	/**
	* update MissingRef table
	* @throws SecurityAccessException 
	* @throws Exception
	*/
	public void updateMissingRef() throws SecurityAccessException, Exception{
		Iterator it = getMissingRefForThisObjectHierarchy().iterator();
		while (it.hasNext()) {
			propagateIndirectMissingRefToParent((SnpMissingRef)it.next());
		}

		this.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
	}
	
	
	/**
	 * builds a query text over the object identifiers, using the column and table
	 * alias words of the repository technology
	 */
	private String buildJoinCondition() throws Exception {
        String result = " "+SnpsStringTools.replaceNVL(((SnpTechno)getRepositoryConnection().getLinkConnectTechno().getInstance()).getColAliasWord()) + " ";
        String strAlias = " "+SnpsStringTools.replaceNVL(((SnpTechno)getRepositoryConnection().getLinkConnectTechno().getInstance()).getTabAliasWord()) + " ";
		String formule = decodeString("") + result + decodeString(""); //$NON-NLS-1$//$NON-NLS-2$
		String from = decodeString("") + strAlias + decodeString("") + decodeString("") + strAlias + decodeString(""); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
		String where = decodeString(""); //$NON-NLS-1$
		String onCln = ""; //$NON-NLS-1$
		for (int i = 0; i < getObjectIdentfiers().length; i++){
			onCln = decodeString("") + i; //$NON-NLS-1$
			from += decodeString("") + result + " " + onCln; //$NON-NLS-1$
			
			where += decodeString("") + onCln + decodeString("") + decodeString("") + onCln + decodeString("") + i + decodeString("") + onCln + ""; //$NON-NLS-1$
			
			if (getObjectIdentfiers()[i].getType() == 2)
				where += decodeString("") + i; //$NON-NLS-1$
			else
				where += decodeString("") + i; //$NON-NLS-1$
		}
		return formule + " " + from + " " + where;
	}
	
	protected void correctMissingReference(StatementInfo pStatement, Map pRefPerSepical) throws NoSuchMethodException, SQLException, SecurityAccessException, ScriptException, Exception {
		if (pStatement.getStatementData().getParams().length == 1){
			// create the missing reference for this object, then clear the foreign key value
			createMissingReference(pStatement, pRefPerSepical);
			if (pStatement.getStatementData().getParams()[0].getType() == 12)
				setForeignKeyValue(pStatement.getName(), new SnpsParam[]{new SnpsParam(null, 12)});
			else
				setForeignKeyValue(pStatement.getName(), new SnpsParam[]{new SnpsParam(null, 2)});
		}		
	}

	protected void createMissingReference(StatementInfo pStatement, Map pRefPerSepical) throws SecurityAccessException, NoSuchMethodException, SQLException, InvocationTargetException, Exception {
		SnpObjectId leObjectId = new SnpObjectId(getSecurityToken());
		leObjectId.setRepositoryConnection(getRepositoryConnection());
		leObjectId.setSecurityConnection(getSecurityConnection());
		leObjectId.setIObjects(getThisIObjects());
		leObjectId.setObjectIdName(getPkName());
		leObjectId.setIObjectId(SnpObjectId.getNextIdStatic(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
		SnpsParam[] objIds = getObjectIdentfiers();
		
		Vector lstFk = new Vector();
		for (int i = 0; i < objIds.length; i++){
			SnpObjectIdCol lCol = new SnpObjectIdCol(getSecurityToken());
			lCol.setRepositoryConnection(getRepositoryConnection());
			lCol.setSecurityConnection(getSecurityConnection());
			lCol.setIObjectId(leObjectId.getIObjectId());
			lCol.setColOrder(new DbInt((long) i, false));
			if (objIds[i].getType() == 12){
				lCol.setStrValue((String)objIds[i].getRawValue());
			}else
				lCol.setNumValue((DbInt)objIds[i].getRawValue());
			lstFk.add(lCol);
		}
		
		
		DbInt lFkIObjects = (DbInt)Class.forName(pStatement.getText()).getMethod(decodeString(""), null).invoke(null, null);
		
		SnpObjectId leObjectIdFk = new SnpObjectId(getSecurityToken());
		leObjectIdFk.setRepositoryConnection(getRepositoryConnection());
		leObjectIdFk.setSecurityConnection(getSecurityConnection());
		leObjectIdFk.setIObjects(lFkIObjects);
		leObjectIdFk.setObjectIdName(pStatement.getStatementData().getIdName());
		leObjectIdFk.setIObjectId(SnpObjectId.getNextIdStatic(getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
		Vector lstPk = new Vector();
		
		SnpsParam[] lks = pStatement.getStatementData().getParams();
		for (int i = 0; i < lks.length; i++){
			SnpsParam lk = lks[i];
			SnpObjectIdCol lCol = new SnpObjectIdCol(getSecurityToken());
			lCol.setRepositoryConnection(getRepositoryConnection());
			lCol.setSecurityConnection(getSecurityConnection());
			lCol.setIObjectId(leObjectIdFk.getIObjectId());
			lCol.setColOrder(new DbInt((long) i, false));
			if (lk.getType() == 12){
				lCol.setStrValue((String)lk.getRawValue());
			}else
				lCol.setNumValue((DbInt)lk.getRawValue());
			lstPk.add(lCol);
		}
	
		SnpMissingRef lMRef = new SnpMissingRef(getSecurityToken());
		lMRef.setRepositoryConnection(getRepositoryConnection());
		lMRef.setSecurityConnection(getSecurityConnection());
		lMRef.setIdObjectFk(leObjectId.getIObjectId());
		lMRef.setIdObjectPk(leObjectIdFk.getIObjectId());
		SnpReferencedObject lRefObject = (SnpReferencedObject)pRefPerSepical.get(leObjectIdFk.getIObjects().toString()+""+SnpReferencedObject.getStringForParamsArray(lks));
		if (lRefObject != null)
			lMRef.setRefDescription(lRefObject.getDescription());
		else{
			if (debugEnabled) lMRef.setRefDescription(decodeString("")); //$NON-NLS-1$
			else{
				DwgObject lObject=SnpObject.getEmptyObjectFromIObjects(leObjectIdFk.getIObjects(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
				try {
					if (paramArrayClass == null) {
						try {
							paramArrayClass = Class.forName(decodeString(""));
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					if (connectionClass == null) {
						try {
							connectionClass = Class.forName(decodeString(""));
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					if (securityManagerClass == null) {
						try {
							securityManagerClass = Class.forName(decodeString(""));
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}

					DwgObject object=(DwgObject)SnpsTools.getMethodFromHierarchy(lObject.getClass(), decodeString(""),new Class[]{paramArrayClass,connectionClass,connectionClass,securityManagerClass}).invoke(null, new Object[]{lks, getRepositoryConnection(), getSecurityConnection(), getSecurityToken()});
					lMRef.setRefDescription(object.computeUniqueDescriptionVersionning());
				} catch (Exception ex) {
					if (pRefPerSepical.size()>0){
						throw new SnpsSimpleMessageException(SnpResObject.getString(decodeString("")));
					}
					else
						lMRef.setRefDescription(""); //$NON-NLS-1$
				}
			}
		}
		lMRef.setRefKeyName(pStatement.getName());
		leObjectId.insert();
		leObjectIdFk.insert();
		for (int i = 0; i < lstFk.size(); i++)
			((SnpObjectIdCol)lstFk.get(i)).insert();
		for (int i = 0; i < lstPk.size(); i++)
			((SnpObjectIdCol)lstPk.get(i)).insert();
		lMRef.insert();
		propagateIndirectMissingRefToParent(lMRef);
	}

	/**
	* unvalidates the foreign keys of this object that match the given object,
	* then empties the foreign key list.
	* @param pObject
	* @return the list of foreign keys that have been unvalidated
	*/
	public List unValidateFks(DwgObject pObject, Map pRefObject) throws ScriptException, InvocationTargetException, SecurityAccessException, NoSuchMethodException, SQLException, Exception {
		List vReturnedList = new Vector();
		Collection lForeignKey = getForeignKeyLst();
		for (Iterator iter = lForeignKey.iterator(); iter.hasNext();) {
			StatementInfo lState = (StatementInfo) iter.next();
			if (matchesForeignKey(lState, pObject)){
				vReturnedList.add(lState);
				unValidateFK(lState, pObject, pRefObject);
			}
			iter.remove();
		}
		lForeignKey.clear();
		lForeignKey = null;
		return vReturnedList;
	}


}
