/*
 * Builds a report on one folder: a chapter with the folder's creation info, project name, path and
 * a table of its interfaces, followed by the chapters that a per-interface report renders for each
 * interface. The constructor reads the folder's interface list with an order-by descriptor and
 * stores that vector back on the folder link. After that, the summary table, getChapterCount and
 * the per-interface loop all call getInstanceLst() with no arguments. getInstance wires a new
 * document and writer to the output stream. main connects to the repository, loads one folder by
 * ident and renders its report to a file.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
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
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.core.connection.ConnectionSpec2;
import com.torrorix.tools.core.progress.ConsoleProgressListener;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class provides method for creating all interfaces report
 */
public class DwgAllInterfacesReport extends SnpsReport
{
  /**
   * This bundle must be declared before the three labels below, because static fields initialize
   * in textual order.
   */
  private static ResourceBundle                            bundle = 
    					ResourceBundle.getBundle( decode( ""));
  
  protected static final String	userHeader = bundle.getString( decode( ""));
  protected static final String projectLabel = bundle.getString( decode( ""));
  protected static final String folderLabel = bundle.getString( decode( ""));
  
	/**
	 * Its interface link holds the ordered list set in the constructor.
	 */
	protected SnpFolder                       folder;	
  
	/**
	 * Constructor of DwgAllInterfacesReport object
	 * 
	 * @param folder: folder
	 * @param document: default document of the report
	 * 
	 * @throws SecurityAccessException
	 * @throws Exception
	 */
  protected DwgAllInterfacesReport( SnpFolder folder, SnpsDocument document) 
    throws SecurityAccessException,
           Exception
  {
    super( document);
    this.folder = folder;
    
    // A null first argument with an order-by descriptor on a single column; the decoded column
    // name and the true flag go to getInstanceLst.
    Vector vct = this.folder.getLinkFolderPop()
  		.getInstanceLst( 
  				null,
					new SnpsOrderByDescriptor().add( decode( ""), true));
        
  	// Setting the ordered vector here, before any chapter is built, means the later no-argument
  	// reads in this class use it.
  	this.folder
  		.getLinkFolderPop()
  		.setInstanceLst( vct);
  }

  /**
	 * Create interfaces folder chapter
   * 
   * @return interfaces folder chapter
   * 
   * @throws SnpsDocumentException
   * @throws SecurityAccessException
   * @throws SQLException
   * @throws SnpsInexistantObjectException
   * @throws Exception
   */
	protected SnpsChapter createFolderChapter()
    throws SnpsDocumentException,
           SecurityAccessException,
           SQLException,
           SnpsInexistantObjectException,
           Exception
  {
    // The chapter title is a bundle prefix followed by the folder name.
    SnpsChapter result = new SnpsDefaultChapter( bundle.getString( decode( "")) + 
        		(folder.getFolderName()));
  
    SnpsSectionList sectionList = new SnpsDefaultSectionList();
    sectionList.setLeading( 15);
 
    SnpsSection section = null;
    List sectionContent = null;
    SnpsAttributeValueArray infos = null;
    String folderPath = "";
    
    sectionContent = new ArrayList();

    // Elements of the path list are appended from the last to the first.
    List folderTree = DwgFolderReport.getFolderPath( folder);
   
    for( int i = (folderTree.size() - 1); i >= 0 ; i--)
    {
    	folderPath += folderTree.get( i) + "";
    }

    // The creation info goes first in the section, ahead of the project and folder rows.
    sectionContent.add( 
    		new SnpsDefaultCreateInfos( 
    				folder.getFirstUser(), folder.getFirstDate(), 
    				folder.getLastUser(), folder.getLastDate()));
    
    infos = new SnpsDefaultAttributeValueArray( 1, 2.0f, 14.0f);       
    // Two label and value rows; the project name comes through the folder's project link, cast to
    // SnpProject.
    infos.setContent( 
        new String[][] { { projectLabel, ((SnpProject)folder
        .getLinkFolderProject().getInstance()).getProjectName()}, 
	        	  { folderLabel, folderPath}
        });

    sectionContent.add( infos);
    
    section = new SnpsDefaultSection();
    section.addElement( sectionContent);
    
    sectionList.addSection( section);
    
    Collection pops = folder.getLinkFolderPop().getInstanceLst();
    // With no interfaces, the section list holds only the info section and no table is built.
    if( ! pops.isEmpty())
    {
    	section = new SnpsDefaultSection();
    	section.setTitle( bundle.getString( decode( "")));
    	
    	String[] headers = new String[]
    	                 { 
                            nameLabel, 
                            firstDateHeader, userHeader };
    	
    	// Relative widths 6, 2, 2 for name, first date and user, in the order the cells are added
    	// below.
    	SnpsHeaderedTable table = new SnpsDefaultTable( 
          headers, new float[] { 6, 2, 2});
    	
      List rows = new ArrayList( pops.size());
      
      Iterator iter;
      for( iter = pops.iterator(); iter.hasNext(); )
      {
      	List row = new ArrayList( 3);
        SnpPop pop = (SnpPop) iter.next();
                
        row.add( ((GeneratedSnpPop) pop).getPopName());
        // A null first date gives an empty cell, so the row keeps three cells.
        row.add( ((GeneratedSnpPop) pop).getFirstDate() != null ? 
        		(DateFormat.getInstance().format( ((GeneratedSnpPop) pop).getFirstDate())) : "");
        row.add( ((GeneratedSnpPop) pop).getFirstUser());

        rows.add( (String[]) row.toArray( new String[0]));
      }
      table.setContent( (String[][]) rows.toArray( new String[0][0]));
      
      section.addElement( table);
      sectionList.addSection( section);
    }
    
    result.addComponent( sectionList);

    return result;
  }
  
  /**
   * Gets instance of DwgAllInterfacesReport object
   * 
   * @param folder: folder
   * @param output: output stream
   * 
   * @return instance of DwgAllInterfacesReport object
   * 
   * @throws SnpsReportException
   */
  public static DwgAllInterfacesReport getInstance( SnpFolder folder, OutputStream output)
    throws SnpsReportException
  {
  	DwgAllInterfacesReport 	report = null;
  	SnpsDefaultDocument 	_document = null;
  	
    try
    {                       
      _document = new SnpsDefaultDocument();
	    // The writer is bound to the document and stream; its return value is not kept.
	    SnpsWriter.createWriter( 1, _document, output);
  	
  		report = new DwgAllInterfacesReport( folder, _document);
  		report.setHeaderText( bundle.getString( decode( "")));
    
		  return report;
    }
    catch( Exception ex)
    {
      // Any exception, including the database reads in the constructor, is wrapped as
      // SnpsReportException.
      throw new SnpsReportException( ex);
    }    
  }
  
  /* (non-Javadoc)
   * @see com.torrorix.reporting.report.SnpsReport#getChapterCount()
   */
  protected int getChapterCount()
    throws SnpsReportException
  {
    try
    {
      // Twelve per interface, so 5 interfaces give 60; a failure while reading the list is
      // wrapped.
      return folder.getLinkFolderPop().getInstanceLst().size() * 12;
    }
    catch( Exception ex)
    {
      throw new SnpsReportException( ex);
    }
  } 

  /* (non-Javadoc)
   * @see com.torrorix.reporting.report.SnpsReport#getReportTitle()
   */
  protected String getReportTitle()
  {
    return bundle.getString( decode( ""));
  }
  
  /* (non-Javadoc)
   * @see com.torrorix.reporting.report.SnpsReport#getRenderedChapters()
   */
  public List getRenderedChapters()
    throws SnpsReportException
  {
    List chapters = new ArrayList();

    try
    {
      if(null != getProgressListener())
      {
      	// Progress is reported before the folder chapter is built, then once per interface.
      	getProgressListener().advanceWithMessage( bundle.getString( decode( "")));
      }
      chapters.add( createFolderChapter());

      for( Iterator iter = folder.getLinkFolderPop().getInstanceLst().iterator(); iter.hasNext(); )  
      {
      	SnpPop interf = (SnpPop) iter.next();
      	
        if(null != getProgressListener())
        {
        	getProgressListener().advanceWithMessage( 
        			bundle.getString( decode( "")) + interf.getPopName() + bundle.getString( decode( "")));
        }

      	// The per-interface report is created without an output stream; only its rendered chapters
      	// are used, appended after the folder chapter in list order.
      	DwgInterfaceReport  interfaceReport = DwgInterfaceReport.getInstance( interf);
 
      	interfaceReport.setProgressListener( getProgressListener());
      	chapters.addAll( interfaceReport.getRenderedChapters());
      }
    	return chapters;
      
    }
    catch( SnpsReportException e)
    {
      // Rethrown unchanged to avoid double wrapping; other exceptions are wrapped below.
      throw e;
    }
    catch( Exception e)
    {
      throw new SnpsReportException( e);
    }
  }

  /**
   * Opens a work connection holder, reads the repository and security connections and the security
   * token, loads the folder whose ident matches the single parameter, and renders the report to a
   * file with console progress.
   */
  public static void main( String args[])
  {
  	try 
  	{
  		try 
  		{ 
	  	DwgRepositoryConnectionsHolder ch = 
			ConnectionFactory2.createWorkHolder( 
				ConnectionSpec2.create( 3));
  	  	DwgConnectConnection rep = ch.getRepositoryConnection();
  	  	DwgConnectConnection sec = ch.getSecurityConnection();
  	  	DwgSecurityManager	secTok = ch.getSecurityToken();
  	  		
  	  	SnpsParam[] paramList = new SnpsParam[]
  	  	              {   	  	             
  	  	              	new SnpsParam( new DbInt( 100089001L, false), 2 )
  	  	              };
  	  	SnpFolder folder = (SnpFolder) GeneratedSnpFolder.getObjectByIdent( 
  	  			paramList, 
					rep, 
					sec, 
					secTok);
  	  	
  	  	SnpsReport report = DwgAllInterfacesReport.getInstance( 
  	  			folder,
   				new FileOutputStream(  
   						decode( "")));
  	    
  	    report.setProgressListener( new ConsoleProgressListener());
  	    report.render();
  	    
  	    System.out.println( decode( ""));
  	    
  		}
  	  	catch( SnpsReportException e)
  	  	{
  	  		// The report exception is unwrapped to its source, so the outer handler prints the
  	  		// underlying stack trace.
  	  		throw e.getExceptionSource();
  	  	}
  	}
  	catch( Exception e)
  	{
  		e.printStackTrace();
  	}
  }

  /**
   * Decodes an encoded string constant (position-dependent XOR key).
   */
  private static String decode( String s)
  {
    // Same scheme as the other report's decode, a per-char XOR with a key chosen by index modulo
    // 5, but with its own five keys: 'A' (65) at index 0 becomes 65 ^ 115 = 50, '2'.
    char[] chars = s.toCharArray();
    int length = chars.length;
    for( int i = 0; i < length; i++)
    {
      char c = chars[i];
      int key;
      switch( i % 5)
      {
        case 0:
          key = 115;
          break;
        case 1:
          key = 2;
          break;
        case 2:
          key = 4;
          break;
        case 3:
          key = 88;
          break;
        default:
          key = 93;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String( chars);
  }

}
