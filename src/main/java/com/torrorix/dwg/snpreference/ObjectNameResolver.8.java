package com.torrorix.dwg.snpreference;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.sql.Types;
import java.util.HashMap;
import java.util.ResourceBundle;

    public class ObjectNameResolver
{
    public static final int DEFAULT_MODE = 0;

    protected int mode2;

    protected HashMap cache;
    
    protected SnpCol column;
    protected SnpModel model;
    protected String activeCode;
	protected String inactiveCode;
	protected String activeName;
	protected String remoteSchemaName;

    protected SnpTechno technology;
    
    protected DwgConnectConnection connection;
    protected DwgConnectConnection targetConnection;
    protected DwgSecurityManager securityManager;

    public static final String EMPTY = "";
    public static final String BLANK_TEXT = "";
    public static final String DEFAULT_TEXT = "";

    public static ResourceBundle mess = ResourceBundle.getBundle(decrypt(""));
	private static final String bundleKey = mess.getString(decrypt(""));

    // Contadores de filas tratadas
    private long nbRows;
    private long nbInsert;
    private long nbUpdate;
    private long nbDelete;
    private long nbErrors;
	
    /**
     * Devuelve el valor de una propiedad del modelo
     * <p>
     * @param   aKey    Cadena que define el nombre del dato del modelo
     * <p>
     * @return  El valor del modelo
     * <p>
     * @see     ObjectNameResolver
     */
    public String getModel(String aKey)
        throws SnpsSimpleMessageException
    {
        if (mode2 == 1)
            throw newMessageException(decrypt(""), SnpsStringTools.toDisplayString(aKey)); 
        try
        {
            // Estandarizar los valores
        	aKey = SnpsStringTools.replaceNVL(aKey).trim().toUpperCase();
            // Examinar los valores
            if (model == null)
                return mess.getString(decrypt(""));
            else if (aKey.equals(BLANK_TEXT))
                return BLANK_TEXT;
            else if (aKey.equals(decrypt("")))
                return model.getIMod().toString();
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getModName());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getLschemaName());
            else if (aKey.equals(decrypt("")))
                return getSchemaName(SnpsStringTools.replaceNVL(model.getLschemaName()), EMPTY);
            else if (aKey.equals(decrypt("")))
                return getSchemaName(SnpsStringTools.replaceNVL(model.getLschemaName()), EMPTY);
            else if (aKey.equals(decrypt("")))
                return getCatalogName(SnpsStringTools.replaceNVL(model.getLschemaName()), EMPTY);
            else if (aKey.equals(decrypt("")))
                return getCatalogName(SnpsStringTools.replaceNVL(model.getLschemaName()), EMPTY);
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getModText());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getRevType());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getRevUpdate());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getRevInsert());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getRevObjPatt());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getRevObjType());
            else if (aKey.equals(decrypt("")))
                return SnpsStringTools.replaceNVL(model.getTechIntName());
            else if (aKey.equals(decrypt("")))
            	return SnpsStringTools.replaceNVL(model.getLagentName());
            else if (aKey.equals(decrypt("")))
            	return SnpsStringTools.replaceNVL(model.getRevContext());
            else if (aKey.equals(decrypt("")))
            	return SnpsStringTools.replaceNVL(model.getRevAliasLtrim());
            else if ((aKey.equals(decrypt(""))) ||
        		 (aKey.equals(decrypt(""))))
            {
            	try {
            		SnpTrt aTrt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(
            				new SnpsParam[] {
            						new SnpsParam(model.getITrtKcm(), Types.NUMERIC)
            				},
            		connection, targetConnection, securityManager);
            		return SnpsStringTools.replaceNVL(aTrt.getTrtName());
            	} catch (Exception ex) {
            		return EMPTY;
            	}
            }
            else if ((aKey.equals(decrypt(""))) ||
            		 (aKey.equals(decrypt(""))))
            {
            	try {
            		SnpTrt aTrt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(
            				new SnpsParam[] {
            						new SnpsParam(model.getITrtKdm(), Types.NUMERIC)
            				},
            		connection, targetConnection, securityManager);
            		return SnpsStringTools.replaceNVL(aTrt.getTrtName());
            	} catch (Exception ex) {
            		return EMPTY;
            	}
            }
            else
            	return getFlexFieldValue(model.getIMod().toString(), SnpModel.getSnpObjectIObject().toString(), aKey);
        }
        catch (Exception ex)
        {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey))
                                                                        .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
        }
    }

    /**
     * Devuelve el valor de una propiedad de la columna
     * <p>
     * @param   aKey    Cadena que define el nombre del dato de la columna
     * <p>
     * @return  El valor de la columna
     * <p>
     * @see     ObjectNameResolver
     */
    public String getNotNullCol(String aKey)
        throws SnpsSimpleMessageException
    {
        if (mode2 == 1)
            throw newMessageException(decrypt(""), SnpsStringTools.toDisplayString(aKey)); 
        try
        {
            // Estandarizar los valores recibidos
        	aKey = SnpsStringTools.replaceNVL(aKey).trim().toUpperCase();
            // Examinar los valores
            if (column == null)
                throw new SnpsSimpleMessageException(mess.getString(decrypt("")));
            else if (aKey.equals(BLANK_TEXT))
                return BLANK_TEXT;
            else if (aKey.equals(decrypt("")))
            {
                if ((column.getICol() == null) || (column.getICol().isIsNull()))
                    return BLANK_TEXT;
                else
                    return column.getICol().toString();
            }
			else if(aKey.equals(decrypt("") ))
            {				
	            if(technology != null) {
		            return technology.getDefaultLanguage().formatName(column.getColName());
	            }
	            else {
	            	return SnpsStringTools.replaceNVL(column.getColName());
	            }
            }
            else if (aKey.equals(decrypt("")))
            {
                // El resultado se limita a 100 caracteres
            	SnpsPrintfFormat aFormat = new SnpsPrintfFormat(bundleKey);
                String aRes = aFormat.sprintf(column.getColName()); 
                if(aRes.length() > 100) aRes = aRes.substring(0,100);
                return SnpsStringTools.toValidName(aRes);
            }
            else
            	return getFlexFieldValue(column.getICol().toString(), SnpCol.getSnpObjectIObject().toString(), aKey);

        }
        catch (Exception ex)
        {
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey))
                                                                        .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage())).toString();
        }
    }

    /**
     * Devuelve el nombre de objeto (tipo+nombre+ubicacion) en el original
     * <p>
     * @param   aType       String que define el tipo de objeto
     * @param   anObjName   String que define el nombre del objeto
     * @param   aKey        String que define el tipo de objeto dentro del origen
     * <p>
     * @return  String que define el nombre de objeto ((tipo+nombre+ubicación) en el origen
     * <p>
     * @see     ObjectNameResolver
     */
    public String getObjectName(String aType, String anObjName, String aKey)
        throws SnpsSimpleMessageException
    {
        if (mode2 == DEFAULT_MODE)
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aType))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey))
                                .append(decrypt("")).append(decrypt("")).toString();
        
        this.ensureInitialized();
        String aKey1;
        String aKey2;
        aKey1 = SnpsStringTools.replaceNVL(aType).trim().toUpperCase();
        aKey2 = SnpsStringTools.replaceNVL(aKey).trim().toUpperCase();
        // Revisar las combinaciones posibles...
        if ((aKey1).equals(BLANK_TEXT))
        {
            // Cas local
            if (aKey2.equals(BLANK_TEXT))
            {
                // Local entity
                try
                {
                    return SnpLschema.getLocalObjectName(activeName, anObjName, activeCode, targetConnection, securityManager);
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            else if (aKey2.equals(BLANK_TEXT))
            {
                // Local work entity
                try
                {
                    return SnpLschema.getLocalWorkObjectName(activeName, anObjName, activeCode, targetConnection, securityManager);
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            else
            {
            	// Formatear el mensaje
            	SnpsPrintfFormat objPrintf = new SnpsPrintfFormat(mess.getString(decrypt("")));
                return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(objPrintf.sprintf(aKey2))
                                .toString();   
            }
        }
        else if ((aKey1).equals(BLANK_TEXT))
        {
            if (aKey2.equals(BLANK_TEXT))
            {
                // Remote object
                try
                {
                	if((remoteSchemaName != null) && (inactiveCode != null)) {
                		return SnpLschema.getRemoteObjectName(remoteSchemaName, anObjName, inactiveCode, targetConnection, securityManager);
                	} else {
                		return BLANK_TEXT;
                	}
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            else if (aKey2.equals(BLANK_TEXT))
            {
                // Remote work object
                try
                {
                	if((remoteSchemaName != null) && (inactiveCode != null)) {
                		return SnpLschema.getRemoteWorkObjectName(remoteSchemaName, anObjName, inactiveCode, targetConnection, securityManager);
                	} else {
                		return BLANK_TEXT;
                	}
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            else
            {
            	// Formatear el mensaje
            	SnpsPrintfFormat objPrintf = new SnpsPrintfFormat(mess.getString(decrypt("")));
                return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(objPrintf.sprintf(aKey2))
                                .toString();
            }
        }
        else
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(decrypt("")).append(aKey1).append(decrypt(""))
                                .toString();
    }


				
    public String getObjectName(String anObjName)
        throws SnpsSimpleMessageException
    {
        if (mode2 == DEFAULT_MODE)
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(decrypt(""))
                                .toString();
    
        return this.getObjectName(anObjName, EMPTY);
    }

    // Los contadores solo se registran en el modo 2
    public String setNbRows(long aValue)
        throws SnpsSimpleMessageException
    {
        if (mode2 != 2)
            return new StringBuffer(decrypt("")).append(aValue).append(decrypt(""))
                                .append(decrypt("")).toString();
        storeNbRows(aValue);
        return EMPTY;
    }

    private void storeNbRows(long nbRows)
    {
        this.nbRows = nbRows;
    }

    public long getNbRows()
    {
        return nbRows;
    }

    public String setNbDelete(long aValue)
        throws SnpsSimpleMessageException
    {
        if (mode2 != 2)
            return new StringBuffer(decrypt("")).append(aValue).append(decrypt(""))
                                .append(decrypt("")).toString();
        storeNbDelete(aValue);
        return EMPTY;
    }

    public long getNbDelete()
    {
        return nbDelete;
    }

    private void storeNbDelete(long nbDelete)
    {
        this.nbDelete = nbDelete;
    }

    public String setNbErrors(long aValue)
        throws SnpsSimpleMessageException
    {
        if (mode2 != 2)
            return new StringBuffer(decrypt("")).append(aValue).append(decrypt(""))
                                .append(decrypt("")).toString();
        storeNbErrors(aValue);
        return EMPTY;
    }

    public long getNbErrors()
    {
        return nbErrors;
    }

    private void storeNbErrors(long nbErrors)
    {
        this.nbErrors = nbErrors;
    }

    public String setNbInsert(long aValue)
        throws SnpsSimpleMessageException
    {
        if (mode2 != 2)
            return new StringBuffer(decrypt("")).append(aValue)
                                .append(decrypt("")).append(decrypt("")).toString();
        storeNbInsert(aValue);
        return EMPTY;
    }

    public long getNbInsert()
    {
        return nbInsert;
    }

    private void storeNbInsert(long nbInsert)
    {
        this.nbInsert = nbInsert;
    }

    public String setNbUpdate(long aValue)
        throws SnpsSimpleMessageException
    {
        if (mode2 != 2)
            return new StringBuffer(decrypt("")).append(aValue).append(decrypt(""))
                                .append(decrypt("")).toString();
        storeNbUpdate(aValue);
        return EMPTY;
    }

    public long getNbUpdate()
    {
        return nbUpdate;
    }

    private void storeNbUpdate(long nbUpdate)
    {
        this.nbUpdate = nbUpdate;
    }

    public String getObjectName(String anObjName, String aKey)
        throws SnpsSimpleMessageException
    {
        if (mode2 == DEFAULT_MODE)
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey)).append(decrypt(""))
                                .append(decrypt("")).toString();

        return this.getObjectName(EMPTY, anObjName, aKey);
    }

    /**
     * Devuelve el nombre de objeto en el esquema lógico indicado
     * <p>
     * @param   aType       String que define el tipo de objeto
     * @param   anObjName   String que define el nombre del objeto
     * @param   aLschema    String que define el esquema lógico
     * @param   aKey        String que define el tipo de objeto dentro del origen
     * <p>
     * @return  String que define el nombre de objeto en el origen
     */
    public String getObjectName(String aType, String anObjName, String aLschema, String aKey)
        throws SnpsSimpleMessageException
    {
        if (mode2 == DEFAULT_MODE)
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aType))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey))
                                .append(decrypt("")).append(decrypt("")).toString();

        this.ensureInitialized();
        String aKey1 = SnpsStringTools.replaceNVL(aType).trim().toUpperCase();
        String aKey2 = SnpsStringTools.replaceNVL(aKey).trim().toUpperCase();
        if (aKey1.equals(BLANK_TEXT))
        {
            // Local entity
            if (aKey2.equals(BLANK_TEXT))
            {
                try
                {
                    return SnpLschema.getLocalObjectName(aLschema, anObjName, activeCode, targetConnection, securityManager);
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            // Local work entity
            if (aKey2.equals(BLANK_TEXT))
            {
                try
                {
                    return SnpLschema.getLocalWorkObjectName(aLschema, anObjName, activeCode, targetConnection, securityManager);
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            throw new SnpsSimpleMessageException(new SnpsPrintfFormat(mess.getString(decrypt("")))
                                .sprintf(aKey2));
        }
        if (aKey1.equals(BLANK_TEXT))
        {
            // Remote object
            if (aKey2.equals(BLANK_TEXT))
            {
                try
                {
                	if (inactiveCode != null) {
                		return SnpLschema.getRemoteObjectName(aLschema, anObjName, inactiveCode, targetConnection, securityManager);
                	}
                	return BLANK_TEXT;
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            // Remote work object
            if (aKey2.equals(BLANK_TEXT))
            {
                try
                {
                	if (inactiveCode != null) {
                		return SnpLschema.getRemoteWorkObjectName(aLschema, anObjName, inactiveCode, targetConnection, securityManager);
                	}
                	return BLANK_TEXT;
                }
                catch (Exception ex)
                {
                    return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt("")).append(SnpsStringTools.replaceNVL(ex.getMessage()))
                                .toString();
                }
            }
            return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt(""))
                                .append(new SnpsPrintfFormat(mess.getString(decrypt("")))
                                .sprintf(aKey2)).toString();
        }
        return new StringBuffer(decrypt("")).append(SnpsStringTools.toDisplayString(aKey1))
                                .append(decrypt("")).append(SnpsStringTools.toDisplayString(anObjName)).append(decrypt(""))
                                .append(SnpsStringTools.toDisplayString(aLschema)).append(decrypt("")).append(SnpsStringTools.toDisplayString(aKey2))
                                .append(decrypt(""))
                                .append(new SnpsPrintfFormat(mess.getString(decrypt("")))
                                .sprintf(aKey1)).toString();
    }
}
