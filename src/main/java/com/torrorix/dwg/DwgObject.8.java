package com.torrorix.dwg;

import com.torrorix.core.CoreMessageException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRepw;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVersion;
import com.torrorix.framework.message.impl.MessageAccessor;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

public abstract class DwgObject
	extends SnpsObject
	implements Persistable, Cloneable, Serializable  {
	//~ Static fields/initializers ---------------------------------------------

	private static ResourceBundle resobject = ResourceBundle.getBundle(decodeLiteral(""));    //$NON-NLS-1$

	//~ Instance fields --------------------------------------------------------

	/** Repository connection */
	protected DwgConnectConnection RepositoryConnection;
	protected static final String MSG_OBJ_NOT_EXIST = resobject.getString(
		decodeLiteral("")); //$NON-NLS-1$


	public static final int                 STATE_INITIAL                       = 0;
	
	private static HashSet ExportObjectLst; /*Si not null alors export en cours*/
	private static String  EXT_VERSION_LEVEL_SEPARATOR;
	private static final MessageAccessor MESSAGES; 
	protected static String SELECT_ALTERED_FIELDS;
	
	static Class cachedParamClass0;
	
	static Class cachedParamClass1;
	
	static Class cachedParamClass2;
	
	static Class cachedForeignKeyClass;
	
	public static int controlFlowFlag;
	
	/** 
	 * Vérifie que l'objet référencé par une clé étrangère à une seule colonne existe.
	 */
	protected boolean checkForeignKey(StatementInfo si) {
		SnpsParam aparam[] = si.getStatementData().getParams();
		if ((aparam.length == 1 ) && (aparam[0].getRawValue() != null) &&
			(!(aparam[0].getRawValue() instanceof DbInt) ||
			(!((DbInt) aparam[0].getRawValue()).isIsNull()))) {
			try {
				Class c = Class.forName(si.getText());
				Class foreignKeyClass = cachedForeignKeyClass;
				if (foreignKeyClass == null) {
					try {
						foreignKeyClass = Class.forName(decodeLiteral(""));
					} catch (ClassNotFoundException cnfe) {
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
					cachedForeignKeyClass = foreignKeyClass;
				}
				if (!c.equals(foreignKeyClass)) {
					Class[] paramTypes = new Class[4];
					Class paramClass0 = cachedParamClass0;
					if (paramClass0 == null) {
						try {
							paramClass0 = Class.forName(decodeLiteral(""));
						} catch (ClassNotFoundException cnfe) {
							throw new NoClassDefFoundError(cnfe.getMessage());
						}
						cachedParamClass0 = paramClass0;
					}
					paramTypes[0] = paramClass0;
					Class paramClass1 = cachedParamClass1;
					if (paramClass1 == null) {
						try {
							paramClass1 = Class.forName(decodeLiteral(""));
						} catch (ClassNotFoundException cnfe) {
							throw new NoClassDefFoundError(cnfe.getMessage());
						}
						cachedParamClass1 = paramClass1;
					}
					paramTypes[1] = paramClass1;
					Class paramClass1Again = cachedParamClass1;
					if (paramClass1Again == null) {
						try {
							paramClass1Again = Class.forName(decodeLiteral(""));
						} catch (ClassNotFoundException cnfe) {
							throw new NoClassDefFoundError(cnfe.getMessage());
						}
						cachedParamClass1 = paramClass1Again;
					}
					paramTypes[2] = paramClass1Again;
					Class paramClass2 = cachedParamClass2;
					if (paramClass2 == null) {
						try {
							paramClass2 = Class.forName(decodeLiteral(""));
						} catch (ClassNotFoundException cnfe) {
							throw new NoClassDefFoundError(cnfe.getMessage());
						}
						cachedParamClass2 = paramClass2;
					}
					paramTypes[3] = paramClass2;
					Method m = c.getMethod(decodeLiteral(""), paramTypes);
					m.invoke(null, new Object[] {
						si.getStatementData().getParams(), 
						getRepositoryConnection(), 
						getSecurityConnection(), 
						getSecurityToken()
					});				
				}
			} catch (InvocationTargetException ite) {
				if (ite.getTargetException() instanceof SnpsInexistantObjectException) {
					return false;
				}
				return false;
			} catch (Exception ex) {
				return false;
			}
		}
		return true;		
	}
	
	/**
	 * Calcule la prochaine version étendue libre de l'objet.
	 */
	public String getNextExtVersion() throws SecurityAccessException {
		String extVersion = getExtVersion();
		String nextVersion = "";
		if (!SnpsStringTools.replaceNVL(extVersion).equals("")) {
			// version sans séparateurs
			String joinedLevels = "";
			StringTokenizer tokenizer = new StringTokenizer(extVersion, EXT_VERSION_LEVEL_SEPARATOR);
			while (tokenizer.hasMoreTokens()) {
				joinedLevels = joinedLevels + tokenizer.nextToken();
			}
			if (!SnpsStringTools.replaceNVL(joinedLevels).equals("")) {
				try {
					Integer.parseInt(joinedLevels);
				} catch (Exception e) {
					try {
						int lastLevel = Integer.parseInt(extVersion.substring(extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
						lastLevel++;
						return extVersion.substring(0, extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR))
								+ EXT_VERSION_LEVEL_SEPARATOR + lastLevel;
					} catch (Exception e2) {
						return extVersion + EXT_VERSION_LEVEL_SEPARATOR + "";
					}
				}
			}
			int dotCount = 0;
			for (int i = 0; i < extVersion.length(); i++) {
				if (extVersion.charAt(i) == '.') {
					dotCount++;
				}
			}
			if (dotCount == 3) {
				try {
					Integer.parseInt(extVersion.substring(extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
				} catch (NumberFormatException e) {
					return nextVersion;
				}
				if (extVersion.charAt(extVersion.length() - 1) == '.') {
					nextVersion = extVersion + "";
				} else {
					int lastLevel = Integer.parseInt(extVersion.substring(extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
					lastLevel++;
					nextVersion = extVersion.substring(0, extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1) + lastLevel;
				}
			} else if (dotCount == 2) {
				try {
					Integer.parseInt(extVersion.substring(extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
				} catch (NumberFormatException e) {
					return nextVersion;
				}
				if (extVersion.charAt(extVersion.length() - 1) == '.') {
					nextVersion = extVersion + "" + EXT_VERSION_LEVEL_SEPARATOR + "";
				} else {
					nextVersion = extVersion + EXT_VERSION_LEVEL_SEPARATOR + "";
				}
			} else if (dotCount == 1) {
				try {
					Integer.parseInt(extVersion.substring(extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
				} catch (NumberFormatException e) {
					return nextVersion;
				}
				if (extVersion.charAt(extVersion.length() - 1) == '.') {
					return extVersion + "" + EXT_VERSION_LEVEL_SEPARATOR + "" + EXT_VERSION_LEVEL_SEPARATOR + "";
				}
				nextVersion = extVersion + EXT_VERSION_LEVEL_SEPARATOR + "" + EXT_VERSION_LEVEL_SEPARATOR + "";
			} else if (dotCount == 0) {
				try {
					Integer.parseInt(extVersion.substring(extVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
				} catch (NumberFormatException e) {
					return extVersion + decodeLiteral("");
				}
				nextVersion = extVersion + EXT_VERSION_LEVEL_SEPARATOR + "" + EXT_VERSION_LEVEL_SEPARATOR + ""
						+ EXT_VERSION_LEVEL_SEPARATOR + "";
			}
		} else {
			nextVersion = "" + EXT_VERSION_LEVEL_SEPARATOR + "" + EXT_VERSION_LEVEL_SEPARATOR + ""
					+ EXT_VERSION_LEVEL_SEPARATOR + "";
		}
		int lastLevel = Integer.parseInt(nextVersion.substring(nextVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1));
		// incrémente tant que la version existe déjà dans le référentiel
		while (true) {
			try {
				GeneratedSnpVersion.getObjectByIdent(new SnpsParam[] {
						new SnpsParam(getThisIObjects(), 2, decodeLiteral("")),
						new SnpsParam(getObjectInstanceIdentifier(), 2, decodeLiteral("")),
						new SnpsParam(nextVersion, 12, decodeLiteral(""))
					}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
				lastLevel++;
				nextVersion = extVersion.substring(0, nextVersion.lastIndexOf(EXT_VERSION_LEVEL_SEPARATOR) + 1) + lastLevel;
			} catch (Exception e) {
				return nextVersion;
			}
		}
	}
	
	public boolean hasFlexFields(){
		return false;
	}
	
	/** 
	 * Accès aux messages. 
	 */
	
	protected MessageAccessor getMessages(){
		return MESSAGES;
	}
		
	protected void refreshAlteredFields() throws Exception, SQLException{
		SnpsQuery sq        = new SnpsQuery();
		sq.setDbConnection(RepositoryConnection.getConnectConnection());
		sq.setSqlTxt(getObjectDbGetAlteredFieldsSelectClause() + 
				decodeLiteral("") +
				getObjectDbGetStdFromClause() +
				decodeLiteral("") +
				getObjectDbGetStdWhereClause());
		sq.addParam(getObjectIdentfiers());
		ResultSet rs = sq.executeQuery();   
		try{
			if (rs.next()) {
				getObjectAlteredFieldsfromDb(rs);        
			}else{
				throw new Exception(MSG_OBJ_NOT_EXIST + " " + RepositoryConnection); //$NON-NLS-1 
			}
		}finally{
			sq.close();
		}
	}
	
	public Object[] getLastUserLastDateInDb() throws Exception, SQLException{
		Object[] lastDate = new Object[2];
		SnpsQuery sq  = new SnpsQuery();
		sq.setDbConnection(RepositoryConnection.getConnectConnection());
		sq.setSqlTxt(decodeLiteral("") +
				getObjectDbGetStdFromClause() +
				decodeLiteral("") +
				getObjectDbGetStdWhereClause());
		sq.addParam(getObjectIdentfiers());
		ResultSet rs = sq.executeQuery();   
		try{
			if (rs.next()) {
				lastDate[0] = rs.getString(1);
				lastDate[1] = rs.getTimestamp(2);
			}else{
				throw new Exception(MSG_OBJ_NOT_EXIST + " " + RepositoryConnection); //$NON-NLS-1 
			}
		}finally{
			sq.close();
		}	
		return lastDate;
	}
	
	protected void getObjectAlteredFieldsfromDb(ResultSet rs) throws Exception, SQLException{		
	}

	protected void getObjectAlterFieldsFromDb(ResultSet rs) throws Exception, SQLException{		
	}
	
	protected String getObjectDbGetAlteredFieldsSelectClause(){
		return SELECT_ALTERED_FIELDS;		
	}
	
	public void exportToXmlFile(String fileName, boolean overwriteFile, boolean exportChildren,String processing, String inputEncoding, String stylesheet) throws Exception{
		beginExport ();
		exportSelfToXml(fileName, overwriteFile, exportChildren, processing, inputEncoding,stylesheet);
		endExport();
	}
	
	private void beginExport (){
		
	}
	
	private void exportSelfToXml(String fileName, boolean overwriteFile, boolean exportChildren, String processing, String inputEncoding, String stylesheet) throws CoreMessageException, Exception{
		System.currentTimeMillis();
		Vector objectLst = new Vector();
		objectLst.add(this);
		exportToXml(objectLst,fileName,overwriteFile,exportChildren,processing,inputEncoding,stylesheet,false);
	}	
	
	private void endExport(){

		
	}
	
	/**
	 * Metode d'exportation vers des fichiers xml.
	 * 
	 * @param ObjectLst les objets a exporter.
	 * @param fileName le nom du fichier.
	 * @param overwriteFile Overwrite si le fichier existe.
	 * @param exportChildren flag passé à l'export de chaque objet.
	 * @param processingInstructions les instruction pour le processing.
	 * @param inputEncoding Encoding du fichier.
	 * @param stylesheet les instruction de stylesheet.
	 * @param compressed ecrit en GZIP dans le flux retourné au lieu du fichier.
	 * @return le flux compressé, ou null si l'export est ecrit dans le fichier.
	 */
	public static ByteArrayOutputStream exportToXml(List ObjectLst, String fileName,boolean overwriteFile,boolean exportChildren,String processingInstructions, String inputEncoding,String stylesheet,boolean compressed) throws CoreMessageException, Exception{
		if (fileName != null) {
			File file = new File(fileName);
			if (file.exists() && !overwriteFile) {
				throw new CoreMessageException(resobject.getString(decodeLiteral("")));
			}
		}
		ByteArrayOutputStream bao = null;  
		Writer output =null;
		if(compressed){
			bao = new ByteArrayOutputStream();
			output = new BufferedWriter( new OutputStreamWriter( new GZIPOutputStream(bao),inputEncoding));
		}else{
			output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName, false), inputEncoding));
		}
		
		output.write(decodeLiteral("") + processingInstructions + decodeLiteral("") + stylesheet  +  decodeLiteral(""));
		try {			
			DwgObject firstObj = (DwgObject) ObjectLst.get(0);
			
			ExportObjectLst = new HashSet(); //NOT null alors export en cours
			DwgExportSummary exportSum =  new DwgExportSummary();
			try{
				Vector objWithKeyLst = GeneratedSnpLocRepw.getObjectLst(null,firstObj.getRepositoryConnection(),firstObj.getSecurityConnection(),firstObj.getSecurityToken(), decodeLiteral("")); //$NON-NLS-1
				if(objWithKeyLst != null){
					SnpLocRepw parent = (SnpLocRepw)objWithKeyLst.get(0);
					exportSum.setOriginRepositoryID(parent.getRepShortId());   
				}
			} catch(Exception e){
				// ignored
			}
			output.write(decodeLiteral(""));
			
			DwgObject tmpDwgObj;
			for (ListIterator iter = ObjectLst.listIterator(); iter.hasNext();) {
				tmpDwgObj = (DwgObject) iter.next();
				tmpDwgObj.writeExportXml(output,exportChildren,compressed,exportSum);
				iter.remove(); 
				tmpDwgObj = null;
			}
			ExportObjectLst.clear();
			ExportObjectLst = null;
			output.write(exportSum.toXml());
			output.write(decodeLiteral(""));
		} finally {
		    output.flush();
			output.close();
		}
		return bao;
	}
}
