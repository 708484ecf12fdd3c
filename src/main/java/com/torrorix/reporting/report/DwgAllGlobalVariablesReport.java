/*
 * Builds a report on global variables: a summary chapter with one table row per variable, followed
 * by the chapters that a per-variable report renders for each variable. getInstance creates the
 * document, attaches a writer for the output stream, then builds the report and sets its header.
 * getRenderedChapters builds the summary chapter first, then walks the same collection again in
 * the same order. Every bundle name and key passes through decode before use.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultTable;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsDocumentException;
import com.torrorix.reporting.SnpsHeaderedTable;
import com.torrorix.reporting.SnpsWriter;

import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class provides method for creating all variables report
 */
public class DwgAllGlobalVariablesReport extends SnpsReport
{
  /**
   * Static fields initialize in textual order, so datatypeHeader below needs this bundle to be
   * declared first, or its lookup would run against a null bundle.
   */
  private static ResourceBundle	bundle = 
    ResourceBundle.getBundle( decode( ""));
  
  protected static final String	datatypeHeader = bundle.getString( decode( ""));
	/**
	 * Raw collection; each loop casts its elements to SnpVar and GeneratedSnpVar, so an element of
	 * another type throws ClassCastException there.
	 */
	protected Collection          variables;	
  
	/**
	 * Constructor of DwgAllGlobalVariablesReport object
	 * 
	 * @param variables: collection of variables
	 * @param document: default document of the report
	 */
  protected DwgAllGlobalVariablesReport( Collection variables, SnpsDocument document)
  {
    super( document);
    this.variables = variables;
  }

  /**
	 * Creates variables chapter for variables list
   * 
   * @return chapter for variables list
   * 
   * @throws SecurityAccessException
   * @throws SnpsDocumentException
   */
	protected SnpsChapter createVariableChapter() 
    throws SecurityAccessException,
           SnpsDocumentException
  {
  	List rows = new ArrayList( variables.size());

    Iterator iter;
    for( iter = variables.iterator(); iter.hasNext(); )
    {
      SnpVar variable = (SnpVar) iter.next();
      // Four cells per row, matching the four headers and the four column widths below.
      List 	row		= new ArrayList( 4);
      
      row.add( ((GeneratedSnpVar) variable).getVarName());
      // The datatype is compared case-insensitively with three codes in turn, and each match adds
      // its bundle label; any other value adds an empty cell, so the row still has four cells.
      if( ((GeneratedSnpVar) variable).getVarDatatype()
      	    .equalsIgnoreCase( ""))  
		    row.add( bundle.getString( decode( "")));
      else if( ((GeneratedSnpVar) variable).getVarDatatype()
          	    .equalsIgnoreCase( ""))
		    row.add( bundle.getString( decode( "")));
      else if( ((GeneratedSnpVar) variable).getVarDatatype()
         	    .equalsIgnoreCase( ""))
 		    row.add( bundle.getString( decode( "")));
      else
   		  row.add( "");
      // DateFormat.getInstance() formats with the default locale's short date-and-time style; a
      // null date gives an empty cell.
      row.add( ((GeneratedSnpVar) variable).getFirstDate() 
      		!= null ? DateFormat.getInstance().format( variable.getFirstDate()) 
      				: "");
      row.add( ((GeneratedSnpVar) variable).getLastDate() 
     		!= null ? DateFormat.getInstance().format( variable.getLastDate()) 
     				: "");

      rows.add( (String[]) row.toArray( new String[0]));
    }

    // The header order must match the order in which cells were added to each row.
    String[] headers = {nameLabel, datatypeHeader, firstDateHeader, lastDateHeader};

    SnpsHeaderedTable table;
   	
    // first -> table
    table = new SnpsDefaultTable( headers, new float[] { 20, 10, 20, 20});
    // With an empty collection the table has headers but no rows.
    table.setContent( (String[][]) rows.toArray( new String[0][0]));

    // variable chapter
    SnpsChapter result = new SnpsDefaultChapter( bundle.getString( decode( "")));
    result.addComponent( table);

    return result;
  } 

  /**
   * Gets instance of DwgAllGlobalVariablesReport object
   * 
   * @param variables: collection of variables
   * @param output: output stream
   * 
   * @return instance of DwgAllGlobalVariablesReport object
   * 
   * @throws SnpsReportException
   */
  public static DwgAllGlobalVariablesReport getInstance( Collection variables, 
                                                         OutputStream output)
    throws SnpsReportException
  {
  	DwgAllGlobalVariablesReport 	report = null;
  	SnpsDefaultDocument 	_document = null;
  	
    try
    {                       
      _document = new SnpsDefaultDocument();
	    // The writer is created against this document and stream before the report exists; its
	    // return value is not kept.
	    SnpsWriter.createWriter( 1, _document, output);
  	
  			report = new DwgAllGlobalVariablesReport( variables, _document);
  			report.setHeaderText( bundle.getString( decode( "")));
      
		  return report;
    }
    catch( SnpsDocumentException e)
    {
      // Callers see only SnpsReportException, with the document error inside it.
      throw new SnpsReportException( e);
    }
  }
  
  /* (non-Javadoc)
   * @see com.torrorix.reporting.report.SnpsReport#getChapterCount()
   */
  protected int getChapterCount() 
    throws SnpsReportException
  {
    // Three per variable, so 10 variables give 30.
    return variables.size() * 3;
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
    try
    {
      List chapters = new ArrayList();

      // variable list chapter
      chapters.add( createVariableChapter());  

      Iterator iter;
      for( iter = variables.iterator(); iter.hasNext(); )
      {
        SnpVar variable = (SnpVar) iter.next();
        
        DwgGlobalVariableReport report = DwgGlobalVariableReport.getInstance( variable);
        
        // The sub-report shares this report's listener, which may be null, hence the null check
        // before advancing.
        report.setProgressListener(getProgressListener());
        if(null != getProgressListener())
        {
        	getProgressListener().advanceWithMessage( 
        			bundle.getString( decode( "")) + variable.getVarName() + bundle.getString( decode( "")));
        }

        // Chapters are appended in collection order after the summary chapter.
        chapters.addAll( report.getRenderedChapters());
        
      }
  	
      return chapters;
      
    }
    catch( SnpsReportException e)
    {
      // Rethrown as is so that it is not wrapped twice; any other exception is wrapped below.
      throw e;
    }
    catch( Exception e)
    {
      throw new SnpsReportException( e);
    }
  }

  /**
   * Decodes an encoded string constant (position-dependent XOR key).
   */
  private static String decode( String s)
  {
    // Each char is XORed with a key picked by its index modulo 5, so the keys repeat every five
    // chars; for example 'A' (65) at index 0 becomes 65 ^ 11 = 74, 'J'. Applying decode twice
    // returns the input.
    char[] chars = s.toCharArray();
    int length = chars.length;
    for( int i = 0; i < length; i++)
    {
      char c = chars[i];
      int key;
      switch( i % 5)
      {
        case 0:
          key = 11;
          break;
        case 1:
          key = 125;
          break;
        case 2:
          key = 44;
          break;
        case 3:
          key = 61;
          break;
        default:
          key = 76;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String( chars);
  }

}
