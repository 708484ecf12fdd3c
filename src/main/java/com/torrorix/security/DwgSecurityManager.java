package com.torrorix.security;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Vector;

/**
 * <code>DwgSecurityManager</code> is an interface that describes basic services
 * provided by an Data Warehouse security manager.
 * 
 * <p> A security manager is used to identify a user and restrict or authorize 
 * access to methods instances of objects.
 * 
 * @see DefaultDwgSecurityManager
 * @see SnpsAgentDwgSecurityManager
 * @see ImportDwgSecurityManager
 */
public interface DwgSecurityManager
{
	// Method type names
	public static final String EDIT="edit";
	public static final String EDIT_IN_NEW_FRAME="editinnewframe";
	public static final String EDIT_ORIGINAL_IN_NEW_FRAME="editoriginalinnewframe";
	public static final String CONSULT="consult";
	public static final String CONSULT_IN_NEW_FRAME="consultinnewframe";
	public static final String DATA="data";
	public static final String ERROR="error";
	public static final String CONTROL="control";
	public static final String INSERT="insert";
	public static final String DELETE="delete";
	public static final String REAL_DELETE="realDelete";
	public static final String REPORT="report";
	public static final String EXPORT_TO_XML="ExportToXml";
	public static final String IMPORT_FROM_XML="ImportFromXml";
	public static final String IMPORT_FROM_XML_TRT="ImportFromXmlTrt";
	public static final String IMPORT_FROM_XML_KM="ImportFromXmlKm";
	public static final String IMPORT_FROM_XML_SCEN="ImportFromXmlScen";
	public static final String DUPLICATE="duplicate";
	public static final String EXECUTE="execute";
	public static final String GENERATE_SCEN="generateScen";
	public static final String REVERSE_DATATYPE="reversedatatype";
	public static final String SHOW_TABLE="showTable";
	public static final String HIDE_TABLE="hideTable";
	public static final String KILL="kill";
	public static final String RESTART="restart";
	public static final String JRN_START="jrnStart";
	public static final String JRN_METHOD_AFTER_START="";
	public static final String JRN_METHOD_BEFORE_SUBSCRIBE="";
	public static final String JRN_SUBSCRIBE="jrnSubscribe";
	public static final String JRN_UNSUBSCRIBE="jrnUnsubscribe";
	public static final String ENCRYPT="encrypt";
	public static final String DECRYPT="decrypt";
	public static final String GENERATE_ALL="generateAll";
	public static final String IMPORT_REPLACE="importReplace";
	public static final String METHOD_AFTER_IMPORT_REPLACE="";
	public static final String REVERSE="reverse";
	public static final String MAJ_AGENT="majAgent";
	public static final String TEST_AGENT="testAgent"; 
	public static final String PLAN_CHARGE_AGENT="planChargeAgent"; 
	public static final String REGENERATE="regenerate";
	public static final String REFRESH="refresh";
	public static final String WIZARD="wizard";
	public static final String DELETE_H="deleteh";
	public static final String CONSULT_DATA="consultData";
	
	public static final String EXPORT_ALL_SCEN="exportAllScen";
	public static final String JRN_EXTEND="jrnExtend";
	public static final String JRN_PURGE="jrnPurge";
	public static final String JRN_METHOD_AFTER_PURGE="";
	public static final String JRN_METHOD_BEFORE_JOURNALIZE="";
	public static final String JRN_JOURNALIZE="jrnJournalize";
	public static final String JRN_UN_JOURNALIZE="jrnUnJournalize";
	/** insert a Record */
	public static final String INSERT_DATA="insertData";
	
	/** update a Record */
	public static final String UPDATE_DATA="updateData";
	
	
	/** delete a Record */
	public static final String DELETE_DATA="deleteData";
	/** ODI Version Methods */
	public static final String VERSION="version";
	/** ODI Version CheckOut */
	public static final String VERSION_CHECK_OUT="versionCheckOut";
	/** ODI Version Checkout All Elements */
	public static final String VERSION_CHECKOUT_ALL_ELEMENTS="versionCheckoutAllElements";
	/** ODI Version Compare With another Version */
	public static final String COMPARE_WITH_VERSION="CompareWithVersion";

	public static final String GENERATE_POP_IN="generatePopIn";
	public static final String GENERATE_POP_OUT="generatePopOut";
	public static final String GENERATE_DDL="generateDDL";
	public static final String IMPORT_FROM_XML_MOD_FOLDER="ImportFromXmlModFolder";
	public static final String GENERATE_DATA_SERVICE="generateDataService";

	/**
	 * Returns the login name of the current security manager.
	 * 
	 * @return String
	 * 
	 * @throws SecurityAccessException
	 */
	public String getLoginName() throws SecurityAccessException;


	/**
	 * Returns the method having the requested internal Java name.
	 *
	 * @param p_Method Internal Java name of the method
	 * @param p_ObjectName Name of the method's object.
	 * @param p_hParams Method parameters
	 *
	 * @return returns the method instance SnpMethod
	 *
	 * @throws SQLException
	 * @throws Exception
	 */
	public SnpMethod getMethodByObject(
		String p_Method,
		String p_ObjectName,
		SnpsParam[] p_hParams)
		throws SQLException, Exception;


	/**
	 * Retrieves a list of authorized methods on the current object for the user.
	 * 
	 * @param p_ObjectName
	 *            Type name of the current object.
	 * @param p_hParams
	 *            parameters of the method currently used
	 * 
	 * @return Vector of authorized methods
	 *  
	 * @throws SQLException
	 * @throws Exception
	 */
	public Vector getMethodsByObject(String p_ObjectName, SnpsParam[] p_hParams)
		throws SQLException, Exception;


	/**
	 * Retrieves the security manager user object.
	 * 
	 * @return SnpUser security manager user object
	 */
	public SnpUser getUser();


	/**
	 * Retrieves the security manager user id.
	 * 
	 * @return DbInt security manager user id
	 * 
	 * @throws SecurityAccessException
	 */
	public DbInt getUserId() throws SecurityAccessException;


	/**
	 * Retrieves the security manager user name.
	 * 
	 * @return String security manager user name
	 * 
	 * @throws SecurityAccessException
	 */
	public String getUserName() throws SecurityAccessException;


	/**
	 * Defines the login name of the current security manager.
	 * 
	 * @param p_LoginName
	 *            Login name
	 * 
	 * @throws SecurityAccessException
	 */
	public void setLoginName(String p_LoginName) throws SecurityAccessException;
}
