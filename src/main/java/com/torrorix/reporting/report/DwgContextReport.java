package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.reporting.SnpsAlignmentTable;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultAlignmentTable;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDefaultSectionList;
import com.torrorix.reporting.SnpsDefaultTable;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsDocumentException;
import com.torrorix.reporting.SnpsHeaderedTable;
import com.torrorix.reporting.SnpsSection;
import com.torrorix.reporting.SnpsSectionList;
import com.torrorix.reporting.SnpsWriter;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.core.connection.ConnectionSpec2;
import com.torrorix.tools.core.progress.ConsoleProgressListener;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class DwgContextReport
extends SnpsReport {

	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));	
	
	// Contexto del reporte
	protected SnpContext context;
	
	/** Constructor. */
	protected DwgContextReport(SnpContext snpContext,SnpsDocument document){
		super(document);
		this.context = snpContext;
	}
	
	/**
	 * Constructor.
	 */
	protected DwgContextReport(SnpsDocument document,DwgConnectConnection p_repositoryConnection,
							   DwgConnectConnection p_securityConnection, DwgSecurityManager p_securityToken) 
	 {
	    super(document);
	}	
	
	/**
	 * <p>Metodo para construir la seccion relativa a los atributos del Contexto.</p>
	 */	
	protected SnpsSection buildContextSection()
	 throws SecurityAccessException, SnpsDocumentException 
	 {
		// *---------- DECLARACION DE VARIABLES ----------*
		
		// Lista de Componentes
		List componentList = new ArrayList();
		
		// *---------- CONSTRUCCION DE LA TABLA DE DATOS PRINCIPAL ----------*
		
		// Creacion de la tabla de datos
		SnpsAlignmentTable contextTable = new SnpsDefaultAlignmentTable(0f, 1, new float[] { 100f });
		
		// Primera Fila (Codigo del Contexto)
		SnpsAttributeValueArray codeValueArray = new SnpsDefaultAttributeValueArray(1, 6f, 94f);
		codeValueArray.setContent(new String[][]{{bundle.getString(decode("")),context.getContextCode()}});
		contextTable.add(codeValueArray);
		// Agregamos esta fila a la lista de componentes a construir a la seccion
		componentList.add(contextTable);

		// Segunda Fila
		SnpsAlignmentTable contextTbl1 = new SnpsDefaultAlignmentTable(0f, 3, new float[] { 30f, 30f, 40f });
		SnpsAttributeValueArray passwordArray = new SnpsDefaultAttributeValueArray(1, 5f, 2f);
		passwordArray.setContent(new String[][]{{bundle.getString(decode("")),
												 StringTools.replaceNVL(context.getConfPassw()).equals("") ?
												 NO_TEXT : YES_TEXT}});
		contextTbl1.add(passwordArray);
		SnpsAttributeValueArray defaultContextArray = new SnpsDefaultAttributeValueArray(1, 2f, 2f);
		
		String defaultContext = StringTools.replaceNVL(context.getDefCont()).equals("")?"":
									context.getDefCont().equals("")?NO_TEXT:YES_TEXT;
		defaultContextArray.setContent(new String[][]{{bundle.getString(decode("")),defaultContext}});
		contextTbl1.add(defaultContextArray);
		componentList.add(contextTbl1);
			                      

		// *---------- CONSTRUCCION DE LA SECCION FINAL ----------*
		
		// Construccion del Section
		SnpsSection codeSection = new SnpsDefaultSection();
		codeSection.addElement(componentList);
		
		return codeSection;
			
	 }
	
	/**
	 * <p>Metodo fabrica para este reporte.</p>
	 */
	public static DwgContextReport getInstance(SnpContext snpContext) {
		return new DwgContextReport(snpContext,new SnpsDefaultDocument());
	}	
	
	/**
	 * <p>Metodo fabrica para este reporte, que permite direccionar el contenido generado a un
	 * OutputStream pasado como parametro.</p>
	 */
	public static DwgContextReport getInstance(SnpContext snpContext,OutputStream outputStream) 
	 throws SnpsReportException 
	 {
		// *---------- DECLARACION DE VARIABLES ----------*
		
		// Resultado
		DwgContextReport result = null;
		
		try {
			
			// Creamos el documento base
			SnpsDefaultDocument defaultDocument = new SnpsDefaultDocument();
			
			// Creamos el DocWriter
			SnpsWriter.createWriter(1,defaultDocument,outputStream);
			
			// Creamos el reporte
			result = new DwgContextReport(snpContext, defaultDocument);
			
			// Establecemos la cabecera del documento
			result.setHeaderText(bundle.getString(decode("")));			
			
		}
		catch (Exception dwgpException) {
			throw new SnpsReportException(dwgpException);			
		}
		
		return result;
	}	
	
	/**
	 * <p>Metodo para construir la seccion de dos columnas leida del repositorio para el Contexto.</p>
	 */	
	protected SnpsSection buildTwoColumnSection()
	 throws SecurityAccessException, SnpsDocumentException, 
	 		SnpsQueryException, SQLException, Exception 
	 {
		// *---------- CREACION DE LA SECCION ----------*
		
		// Creacion del Section
		SnpsSection twoColumnSection = new SnpsDefaultSection();
		twoColumnSection.setTitle(bundle.getString(decode("")));
		
		// Coleccion para las filas de la tabla
		List filaTabla = new ArrayList();
		
		// Creo el Query hacia la DB
		SnpsQuery query = new SnpsQuery();
		
		try {
			
			// Obtengo el Prefijo de Tabla del Repositorio 
			SnpTechno snpTechno = (SnpTechno)context.getRepositoryConnection().getLinkConnectTechno().getInstance();
			String strPrefix = StringTools.replaceNVL(snpTechno.getTabAliasWord());
	
			// Inicializamos la Query
			query.setDbConnection(context.getRepositoryConnection().getConnectConnection());
			query.setSqlTxt(new StringBuffer(decode(""))
										 .append(strPrefix).append(decode(""))
										 .append(strPrefix).append(decode(""))
										 .append(strPrefix).append(decode(""))
							 				.toString());
			
			// Agregamos parametros
			query.addParam(context.getIContext(),2, decode(""));			

			// Obtenemos el ResultSet
			ResultSet queryRS = query.executeQuery();				
	
			// Resultado de la lectura
			boolean isDRead = !SnpsReport.enabled;				
			
			// Iteramos sobre los registros
			while(true){
				
				// Obtenemos el proximo registro
				if ((isDRead == true) && (queryRS.next() == false)) break;
				isDRead = true;
				
				// Obtenemos los datos de la Fila
				filaTabla.add(new String[]{queryRS.getString(1), queryRS.getString(2)});				
			}			
			
		}
		catch (Exception sqlException) {
			throw sqlException;			
		}
		finally {
			try{
				if (query != null) query.close();
			}
			catch(SQLException se){}
		}					

		// Anula la seccion si no hay filas
		if (filaTabla.isEmpty()) return null;	
		
		// *---------- CONSTRUCCION DE LA TABLA DE DATOS PRINCIPAL ----------*
		
		// Creacion de la tabla para los datos
		SnpsHeaderedTable datawareTable = new SnpsDefaultTable(
					new String[] { bundle.getString(decode("")),
								   bundle.getString(decode(""))},
					new float[] { 50f, 50f });
		
		// Establecemos el contenido de la tabla
		datawareTable.setContent((String[][])filaTabla.toArray(new String[0][0]));
		twoColumnSection.addElement(datawareTable);			

		
		return twoColumnSection;
			
	 }
	
	/**
	 * <p>Metodo para construir la seccion de tres columnas leida del repositorio para el Contexto.</p>
	 */	
	protected SnpsSection buildThreeColumnSection()
	 throws SecurityAccessException, SnpsDocumentException, 
	 		SnpsQueryException, SQLException, Exception 
	 {
		// *---------- CREACION DE LA SECCION ----------*
		
		// Creacion del Section
		SnpsSection threeColumnSection = new SnpsDefaultSection();
		threeColumnSection.setTitle(bundle.getString(decode("")));
		
		// Coleccion para las filas de la tabla
		List filaTabla = new ArrayList();
		
		// Creo el Query hacia la DB
		SnpsQuery query = new SnpsQuery();
		
		try {
			
			// Obtengo el Prefijo de Tabla del Repositorio 
			SnpTechno snpTechno = (SnpTechno)context.getRepositoryConnection().getLinkConnectTechno().getInstance();
			String strPrefix = StringTools.replaceNVL(snpTechno.getTabAliasWord());
	
			// Inicializamos la Query
			query.setDbConnection(context.getRepositoryConnection().getConnectConnection());
			query.setSqlTxt(new StringBuffer(decode(""))
										 .append(strPrefix).append(decode(""))
										 .append(strPrefix).append(decode(""))
										 .append(strPrefix).append(decode(""))
										 .append(strPrefix).append(decode(""))
							 				.toString());
			
			// Agregamos parametros
			query.addParam(context.getIContext(),2, decode(""));			

			// Obtenemos el ResultSet
			ResultSet queryRS = query.executeQuery();				
	
			// Resultado de la lectura
			boolean isDRead = !SnpsReport.enabled;				
			
			// Iteramos sobre los registros
			while(true){
				
				// Obtenemos el proximo registro
				if ((isDRead == true) && (queryRS.next() == false)) break;
				isDRead = true;
				
				// Obtenemos los datos de la Fila
				filaTabla.add(new String[]{queryRS.getString(1), queryRS.getString(2), queryRS.getString(3)});				
			}			
			
		}
		catch (Exception sqlException) {
			throw sqlException;			
		}
		finally {
			try{
				if (query != null) query.close();
			}
			catch(SQLException se){}
		}					

		// Anula la seccion si no hay filas
		if (filaTabla.isEmpty()) return null;	
		
		// *---------- CONSTRUCCION DE LA TABLA DE DATOS PRINCIPAL ----------*
		
		// Creacion de la tabla para los datos
		SnpsHeaderedTable datawareTable = new SnpsDefaultTable(
					new String[] { bundle.getString(decode("")),
								   bundle.getString(decode("")),
								   bundle.getString(decode(""))},
					new float[] { 20f, 30f, 50f });
		
		// Establecemos el contenido de la tabla
		datawareTable.setContent((String[][])filaTabla.toArray(new String[0][0]));
		threeColumnSection.addElement(datawareTable);			

		
		return threeColumnSection;
			
	 }	

	 protected int getChapterCount()
	  throws SnpsReportException 
	  {
		 return 3;
	 }

	 protected String getReportTitle() 
	  {
		 return bundle.getString(decode(""));
	 }

	 /**
	  * <p>Construye el chapter del Contexto con sus secciones.</p>
	  * 
	  * @throws             SnpsReportException
	  */
	 public List getRenderedChapters()
	  throws SnpsReportException 
	  {
		 // *---------- DECLARACION DE VARIABLES ----------*
		 
		 // Resultados del metodo
		 List docElements = new ArrayList();
		 SnpsChapter mappingChapter;
		 SnpsSectionList mappingSectionList;		 
		 
		 try {
		 
			 // *---------- CONSTRUCCION DEL CHAPTER ----------*
			 	 
			// Creacion del Chapter
			mappingChapter = new SnpsDefaultChapter(bundle.getString(decode("")) + 
																			  " " + context.getContextName());
			
			// Creacion de la lista de Secciones
			mappingSectionList = new SnpsDefaultSectionList();
			
			// Agregamos espaciado a la lista
			mappingSectionList.setLeading(10f);
			
			// Creamos los Secciones
			SnpsSection contextSection = null;
			SnpsSection threeColumnSection = null;
			SnpsSection twoColumnSection = null;
				 	
			// *---------- CONSTRUCCION DE LA SECCION 'RESUMEN' (0) ----------*
			// Actualizamos el Progreso
			if (getProgressListener() != null) {				   
				getProgressListener().advanceWithMessage(bundle.getString(decode("")));
			}				
			
			if ((contextSection = buildContextSection()) != null) 
				mappingSectionList.addSection(contextSection);				

			// *---------- CONSTRUCCION DE LA SECCION 'THREECOLUMN SECTION' (1) ----------*
			 
			// Actualizamos el Progreso
			if (getProgressListener() != null) {				   
				getProgressListener().advanceWithMessage(bundle.getString(decode("")));
			}				
			
			if ((threeColumnSection = buildThreeColumnSection()) != null) 
				mappingSectionList.addSection(threeColumnSection);				
			
			
			// *---------- CONSTRUCCION DE LA SECCION 'TWOCOLUMN SECTION' (2) ----------*
			 
			// Actualizamos el Progreso
			if (getProgressListener() != null) {				   
				getProgressListener().advanceWithMessage(bundle.getString(decode("")));
			}				
			
			if ((twoColumnSection = buildTwoColumnSection()) != null) 
				mappingSectionList.addSection(twoColumnSection);				

			// *---------- ARMADO DEL CHAPTER FINAL ----------*
			
			// Agregamos el Mapping Section a la lista
			mappingChapter.addComponent(mappingSectionList);
			
			// Agregamos el chapter a la lista de componentes
			docElements.add(mappingChapter);
			 
		 }
		 catch (Exception dwgpException) {
			 throw new SnpsReportException(dwgpException);			 
		 }
		 
		 // Retornamos los documentos
		 return docElements;
	 }
	 
	public static void main(String[] args) {
		
		try {
			
		   try {
			   // La conexion de trabajo
			   DwgRepositoryConnectionsHolder repositoryHolder = ConnectionFactory2.createWorkHolder(
					ConnectionSpec2.create(3));	
			   
			   // Cargamos los componentes de la conexion
			   DwgConnectConnection repositoryConection = repositoryHolder.getRepositoryConnection();
			   DwgConnectConnection securityConnection = repositoryHolder.getSecurityConnection();
			   DwgSecurityManager securityManager = repositoryHolder.getSecurityToken();
				
			   SnpContext defaultContext  = (SnpContext)GeneratedSnpContext.getObjectByIdent(new SnpsParam[] { new SnpsParam(new DbInt(3001L, false), 2)}, repositoryConection, securityConnection, securityManager);
			   
			   // Obtenemos el reporte
			   SnpsReport contextReport = DwgContextReport.getInstance(defaultContext,new FileOutputStream(decode("")));
			   
			   // Establecemos el listener de progreso
			   contextReport.setProgressListener(new ConsoleProgressListener());
			   
			   // Generamos el reporte
			   contextReport.render();
			   
			   // Final OK
			   System.out.println(decode(""));
		   }
		   catch (SnpsReportException dwgrException) {
			   throw dwgrException.getExceptionSource();
		   }
		}
		catch (Exception dwgpException) {
			dwgpException.printStackTrace();
		} 
	 }	 

	 private static String decode(String str) {
		char[] chars = str.toCharArray();
		int skey;
		int iValue = chars.length;
		for (int i=0;i<iValue;i++) {
    		switch(i%5) {
    			case 0: skey=61; break;
    			case 1: skey=77; break;
    			case 2: skey=31; break;
    			case 3: skey=75; break;
    			default: skey=105; break;
            }
			chars[i]= (char) (chars[i] ^skey);
		}
		return new String(chars);
	}
}
