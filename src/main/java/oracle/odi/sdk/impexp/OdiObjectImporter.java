package oracle.odi.sdk.impexp;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;

import oracle.odi.sdk.repository.OdiMasterRepositoryConfiguration;
import oracle.odi.sdk.repository.OdiRepositoryConfiguration;
import oracle.odi.sdk.utils.OdiSdkConnectionsUtils;

/**
 * 
 * OdiObjectImporter provides functionality for importing odi objects from XML.
 */
public class OdiObjectImporter {
	
	// import modes
	public static int IMPORT_MODE_SYNONYM_INSERT = 1;
    /**
     * The mode numbering does not follow declaration order: INSERT is 1, DUPLICATION is 2, UPDATE
     * is 3 and INSERT_UPDATE is 4. Compare by constant name, never by ordering.
     */
    public static int IMPORT_MODE_SYNONYM_INSERT_UPDATE = 4;
    public static int IMPORT_MODE_SYNONYM_UPDATE = 3;
    public static int IMPORT_MODE_DUPLICATION = 2;

    // object types
    public static int OBJECT_TYPE_PROJECT = 1000;
    /**
     * These are object type codes of the kind passed as parentTypeId to the second importFromXml.
     */
    public static int OBJECT_TYPE_FOLDER = 1100;
    public static int OBJECT_TYPE_TECHNOLOGY = 1200;
    public static int OBJECT_TYPE_MODEL = 2200;
    public static int OBJECT_TYPE_SUB_MODEL = 2300;
    public static int OBJECT_TYPE_ACTION_GROUP = 7100;
    public static int OBJECT_TYPE_MODEL_FOLDER = 7600;
    public static int OBJECT_TYPE_SCENARIO_FOLDER = 7700;

    
    /**
     * Imports the objects from a given xml file
	 * @param username Odi Master repository connection user name.
	 * @param password The user password.
	 * @param masterRepository Master Repository connection configuration.
	 * @param workRepository Odi Work Repository connection configuration.
	 * @param fileName Full path of the xml file from which the objects will be imported.
	 * @param importMode The import mode from which the objects will be imported.
	 * @return <b>true</b> if the import process succeeds.
	 * @throws Exception If the import process fail an exception will be thrown.
	 */
	public static boolean importFromXml(String username, String password,
			OdiMasterRepositoryConfiguration masterRepository, OdiRepositoryConfiguration workRepository, String fileName, int importMode) throws Exception{

    	// Creating the connections
        Object[] connections = OdiSdkConnectionsUtils.getRepositoryConnectionsAndSecurityToken(username, password, masterRepository, workRepository, "ODI_IMP");
        // The returned array holds, in order, the source connection, the security token and the
        // target connection. The casts depend on that order.
        DwgConnectConnection sourceConnection = (DwgConnectConnection)connections[0];
        DwgSecurityManager securityToken = (DwgSecurityManager)connections[1];
        DwgConnectConnection targetConnection = (DwgConnectConnection)connections[2];

        // No parent object is given, so the import is not attached under an existing object.
        DwgObject.importFromXml(fileName, importMode, null, true, false, targetConnection, sourceConnection, securityToken);
		
		// This method always returns true. Any failure reaches the caller only as an exception.
		return true;
        
	}

	/**
     * Imports the objects from a given xml file
	 * @param username Odi Master repository connection user name.
	 * @param password The user password.
	 * @param masterRepository Master Repository connection configuration.
	 * @param workRepository Odi Work Repository connection configuration.
	 * @param fileName Full path of the xml file from which the objects will be imported.
	 * @param importMode The import mode from which the objects will be imported.
	 * @param parentInternalId The parent object i_object id.
	 * @param parentTypeId The parent object type id.
	 * @return <b>true</b> if the import process succeeds.
	 * @throws Exception If the import process fail an exception will be thrown.
	 */
	public static boolean importFromXml(String username, String password,
			OdiMasterRepositoryConfiguration masterRepository,
			OdiRepositoryConfiguration workRepository, String fileName,
			int importMode, int parentInternalId, int parentTypeId) throws Exception {

    	// Creating the connections
        Object[] connections = OdiSdkConnectionsUtils.getRepositoryConnectionsAndSecurityToken(username, password, masterRepository, workRepository, "ODI_IMP");
        DwgConnectConnection sourceConnection = (DwgConnectConnection)connections[0];
        DwgSecurityManager securityToken = (DwgSecurityManager)connections[1];
        DwgConnectConnection targetConnection = (DwgConnectConnection)connections[2];
        
        // Both ids are widened from int to long to build the DbInt wrappers.
        DbInt vDbiParentId = new DbInt((long) parentInternalId); // i_object id 
        DbInt vDbiParentType = new DbInt((long) parentTypeId); // i_type id
        // If either wrapper reports null, the import behaves exactly like the overload without a
        // parent.
        if (vDbiParentId.isIsNull() || vDbiParentType.isIsNull()) {
        	DwgObject.importFromXml(fileName, importMode, null, true, false, targetConnection, sourceConnection, securityToken);
        } else {
        	// The parent object is resolved from both ids, using the same connections and token,
        	// before the import starts.
        	DwgObject.importFromXml(fileName, importMode, DwgObject.getInstanceFor(vDbiParentId, vDbiParentType, targetConnection, sourceConnection, securityToken), true, false, targetConnection, sourceConnection, securityToken);
        }
		
		// This method always returns true. Failures surface only as exceptions.
		return true;
 
	}

}
