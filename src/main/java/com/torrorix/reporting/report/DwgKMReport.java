/*
 * Renders a report of one treatment (SnpTrt) as a single chapter. The chapter holds a header block
 * with the treatment's text and technologies, a markers section, a user-exit table, a summary
 * table of the treatment's lines, and one detailed block per line. getInstance attaches a writer
 * on an output stream to a fresh document and wraps it in a report. getRenderedChapters then calls
 * the section builders in a fixed order and keeps only the sections that are not null. A builder
 * that finds no rows returns null, so its section is left out of the chapter. Every label is read
 * from one resource bundle held in a static field and loaded when the class is initialised.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.reporting.SnpsAlignmentTable;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultAlignmentTable;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultLabel;
import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDefaultSectionList;
import com.torrorix.reporting.SnpsDefaultTable;
import com.torrorix.reporting.SnpsDefaultXRefTable;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsDocumentException;
import com.torrorix.reporting.SnpsHeaderedTable;
import com.torrorix.reporting.SnpsSection;
import com.torrorix.reporting.SnpsSectionList;
import com.torrorix.reporting.SnpsWriter;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.connection.ConnectionSpec2;
import com.torrorix.tools.core.progress.ConsoleProgressListener;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Report of knowledge modules
 */
public class DwgKMReport extends SnpsReport  {
	//~ Static Definition
	static private ResourceBundle resourceBundle23 = ResourceBundle.getBundle(decryptString(""));
	//~ Static fields/initializers -------------------------------------------

	protected final static String ordLabel = 				resourceBundle23.getString(decryptString(""));
	/**
	 * The label constants are resolved once, during static initialisation and in declaration
	 * order, from the same bundle as ordLabel above. ResourceBundle.getString throws
	 * MissingResourceException for an absent key, so a missing key makes loading the class fail
	 * rather than producing a blank label.
	 */
	protected final static String logLevelLabel = 			resourceBundle23.getString(decryptString(""));
	protected final static String errorLabel = 				resourceBundle23.getString(decryptString(""));	
	protected final static String indLogNbLabel =			resourceBundle23.getString(decryptString(""));
	protected final static String alwaysExecLabel = 		resourceBundle23.getString(decryptString(""));
	protected final static String klmAfterIntLabel = 		resourceBundle23.getString(decryptString(""));
	protected final static String kcmAkLabel = 				resourceBundle23.getString(decryptString(""));
	protected final static String kcmPkLabel = 				resourceBundle23.getString(decryptString(""));
	protected final static String kcmJoinLabel = 			resourceBundle23.getString(decryptString(""));
	protected final static String kcmCondLabel = 			resourceBundle23.getString(decryptString(""));	
	protected final static String kcmNullLabel = 			resourceBundle23.getString(decryptString(""));
	protected final static String kcmErrDelLabel = 			resourceBundle23.getString(decryptString(""));
	protected final static String colITxtLabel = 			resourceBundle23.getString(decryptString(""));
	protected final static String defITxtLabel = 			resourceBundle23.getString(decryptString(""));
	protected final static String itxtTrtLabel = 			resourceBundle23.getString(decryptString(""));	
	protected final static String kmSrcTechnoLabel = 		resourceBundle23.getString(decryptString(""));
	protected final static String kmTechnoLabel = 			resourceBundle23.getString(decryptString(""));
		
	/**
	 * These labels feed the cross-reference table in buildLineTrtSection: the first two are its
	 * column headers and the next seven are its row labels, in the order used to fill
	 * cellContents.
	 */
	protected final static String colHeaderLabel = 			resourceBundle23.getString(decryptString(""));
	protected final static String defHeaderLabel = 			resourceBundle23.getString(decryptString(""));
	protected final static String technoLabel = 			resourceBundle23.getString(decryptString(""));
	protected final static String contextCodeLabel =		resourceBundle23.getString(decryptString(""));
	protected final static String lschemaNameLabel = 		resourceBundle23.getString(decryptString(""));
	protected final static String connectIdLabel = 			resourceBundle23.getString(decryptString(""));
	protected final static String indCommitLabel = 			resourceBundle23.getString(decryptString(""));
	protected final static String isolLevelLabel = 			resourceBundle23.getString(decryptString(""));
	protected final static String planCompLabel = 			resourceBundle23.getString(decryptString(""));

	/**
	 * These are the column headers of the per-line summary in buildLineTrtTable, together with
	 * SnpsReport.nameLabel and indCommitLabel.
	 */
	protected final static String lineOrdHeaderLabel = 		resourceBundle23.getString(decryptString(""));
	protected final static String lineLogLevelHeaderLabel = resourceBundle23.getString(decryptString(""));
	protected final static String lineErrorHeaderLabel = 	resourceBundle23.getString(decryptString(""));
	protected final static String lineLogNbHeaderLabel = 	resourceBundle23.getString(decryptString(""));
	protected final static String lineColConnectHeaderLabel = resourceBundle23.getString(decryptString(""));
	protected final static String lineDefConnectHeaderLabel =	resourceBundle23.getString(decryptString(""));	
	protected final static String lineCommitHeaderLabel = resourceBundle23.getString(decryptString(""));
	
	/**
	 * These are the column headers of buildUserExitTable; the user-exit name column uses
	 * SnpsReport.nameLabel instead of userExitNameLabel.
	 */
	protected final static String userExitNameLabel = resourceBundle23.getString(decryptString(""));
	protected final static String userExitTypeLabel = resourceBundle23.getString(decryptString(""));
	protected final static String userExitValueLabel = resourceBundle23.getString(decryptString(""));
	protected final static String userExitDescLabel = resourceBundle23.getString(decryptString(""));
    protected final static String userExitHelpLabel = resourceBundle23.getString(decryptString(""));
	
	//~ Instance fields ------------------------------------------------------

	protected SnpTrt trt;

	//~ Constructors ---------------------------------------------------------

	/**
	 * Constructor for a DwgKMReport.
	 *
	 * @param    trt the knowledge module to base the report on
	 * @param    out the document to write the report to
	 */
	protected DwgKMReport( SnpTrt trt, SnpsDocument out)
	{
		// The base class keeps the target document. It is null when the report comes from the
		// single-argument getInstance.
		super( out);
		// Every builder reads its data from this treatment and none checks it for null, so a null
		// trt fails with a NullPointerException at the first builder call.
		this.trt = trt;
	}

	//~ Methods --------------------------------------------------------------
	protected SnpsSection buildLineTrtSection() throws SecurityAccessException, SnpsDocumentException, Exception
	{
		// Builds one block of components per treatment line: a title, a flag table, a
		// type-specific flag table, a connection cross-reference table, the two texts and any flex
		// fields. The section title is set before the emptiness check, so that work is simply
		// discarded when there are no lines.
		SnpsSection sec = new SnpsDefaultSection();
		sec.setTitle( resourceBundle23.getString(decryptString("")));
		
		// The blocks appear in the iteration order of the linked instance list. This is the same
		// collection that buildLineTrtTable walks, so both sections list the lines in the same
		// order.
		Collection ctLineTrt = trt.getLinkTrtLineTrt().getInstanceLst();

		// Returning null rather than an empty section tells getRenderedChapters to leave the
		// section out of the chapter.
		if (ctLineTrt.isEmpty())
			return null;
		
		Iterator itLineTrt = ctLineTrt.iterator();
		while (itLineTrt.hasNext())
		{

			// Each element is cast to SnpLineTrt, so any other element type in the list throws
			// ClassCastException.
			SnpLineTrt lineTrt = (SnpLineTrt)itLineTrt.next();
			// compList collects every component for this one line. It is added to the section as a
			// single element at the end of the loop body.
			List compList = new ArrayList();
	
			//
            // title
            //
            SnpsDefaultLabel title = new SnpsDefaultLabel( lineTrt.getSqlName());
			compList.add( title);
			
            //  
            // Order and log number
            //
            SnpsAlignmentTable table0 = new SnpsDefaultAlignmentTable( 0f, 4, new float[]{ 25, 25, 25, 20});
			// Each pair added here becomes one [label, value] row. getOrdTrt() is dereferenced, so
			// a line without an order throws NullPointerException.
			List listField = new ArrayList();
			listField.add( new String[] {ordLabel, lineTrt.getOrdTrt().toString()});
			listField.add( new String[] {indLogNbLabel, lineTrt.getIndLogNb()});
						
			SnpsAttributeValueArray table0Array1 = new SnpsDefaultAttributeValueArray( 1, 1f, 2f);
			// toArray with a zero-length String[][] returns one row per pair added above, here 2
			// rows of 2 cells.
			table0Array1.setContent( (String[][])listField.toArray( new String[0][0]));
			table0.add( table0Array1);

            //
			// Always Execute, Log Level
            //
			listField = new ArrayList();
			listField.add( new String[] {logLevelLabel, lineTrt.getLogLevDet()});
			listField.add( new String[] {alwaysExecLabel, (SnpsStringTools.replaceNVL(lineTrt.getAlwaysExe())).equals("") ? "" : lineTrt.getAlwaysExe().equals("") ? resourceBundle23.getString(decryptString("")) : resourceBundle23.getString(decryptString(""))});
						
			SnpsAttributeValueArray table0Array2 = new SnpsDefaultAttributeValueArray( 1, 1f, 1.4f);
			table0Array2.setContent( (String[][]) listField.toArray( new String[0][0]));
			table0.add( table0Array2);

            //
			// Error und KLM after Integrity
            //
			listField = new ArrayList();
			// A null error flag gives an empty value; otherwise SnpsStringTools.isTrue chooses
			// between two bundle labels.
			listField.add( new String[] {errorLabel, lineTrt.getIndErr() == null? "" : SnpsStringTools.isTrue(lineTrt.getIndErr()) ? resourceBundle23.getString(decryptString("")) : resourceBundle23.getString(decryptString(""))});
			
			SnpsAttributeValueArray table0Array3 = new SnpsDefaultAttributeValueArray( 1, 1f, 2.7f);
			// Only for the treatment type matched here does this array get a second row, and its
			// value width is reset from 2.7f to 1f.
			if (trt.getTrtType().equalsIgnoreCase( decryptString("")))
			{
				listField.add( new String[] {klmAfterIntLabel, lineTrt.getKlmAfterInt()==null ? "" : lineTrt.getKlmAfterInt().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getKlmAfterInt().equals("") ? resourceBundle23.getString(decryptString("")) : ""});
				table0Array3.setValueWidth(1f);
			}
			// setContent runs after the conditional add, so the array holds either 1 or 2 rows
			// depending on the type test above.
			table0Array3.setContent( (String[][]) listField.toArray( new String[0][0]));
			table0.add( table0Array3);

			compList.add( table0);
			
            //
		    // KCM
            //
			if (trt.getTrtType().equalsIgnoreCase( decryptString("")))
			{
				// KCM block: three attribute-value arrays of two flags each are placed side by
				// side in a 4-column table with widths 20, 28, 28 and 24.
				SnpsAlignmentTable table0b = new SnpsDefaultAlignmentTable( 0f, 4, new float[]{ 20, 28, 28, 24});

				listField = new ArrayList( 2);
				// KCM flags are null-checked, so an unset flag leaves the cell empty rather than
				// showing NO_TEXT.
				listField.add( new String[] {kcmAkLabel, lineTrt.getKcmAk()==null ? "" : SnpsStringTools.isTrue(lineTrt.getKcmAk()) ? YES_TEXT : NO_TEXT});
				listField.add( new String[] {kcmPkLabel, lineTrt.getKcmPk()==null ? "" : SnpsStringTools.isTrue(lineTrt.getKcmPk()) ? YES_TEXT : NO_TEXT});
			
				SnpsAttributeValueArray table0bArray1 = new SnpsDefaultAttributeValueArray( 1, 1f, 1.7f);
				table0bArray1.setContent( (String[][])listField.toArray( new String[0][0]));
				table0b.add( table0bArray1);

				listField = new ArrayList( 2);
				listField.add( new String[] {kcmJoinLabel, lineTrt.getKcmJoin()==null ? "" : SnpsStringTools.isTrue(lineTrt.getKcmJoin()) ? YES_TEXT : NO_TEXT});
				listField.add( new String[] {kcmCondLabel, lineTrt.getKcmCond()==null ? "" : SnpsStringTools.isTrue(lineTrt.getKcmCond()) ? YES_TEXT : NO_TEXT});
			
				SnpsAttributeValueArray table0bArray2 = new SnpsDefaultAttributeValueArray( 1, 1f, 1.1f);
				table0bArray2.setContent( (String[][])listField.toArray( new String[0][0]));
				table0b.add( table0bArray2);
			
				listField = new ArrayList( 2);
				listField.add( new String[] {kcmNullLabel, lineTrt.getKcmNull()==null ? "" : SnpsStringTools.isTrue(lineTrt.getKcmNull()) ? YES_TEXT : NO_TEXT});
				listField.add( new String[] {kcmErrDelLabel, lineTrt.getKcmErrDel()==null ? "" : SnpsStringTools.isTrue(lineTrt.getKcmErrDel()) ? YES_TEXT : NO_TEXT});
			
				SnpsAttributeValueArray table0bArray3 = new SnpsDefaultAttributeValueArray( 1, 1f, 0.9f);
				table0bArray3.setContent( (String[][])listField.toArray( new String[0][0]));
				table0b.add( table0bArray3);
			
				compList.add( table0b);
			}

            //
			// Journalizing
            //
			else if (trt.getTrtType().equalsIgnoreCase( decryptString("")))
			{
				// A single flag row for this type. It is added straight to compList without an
				// alignment table, and the flag is passed to isTrue with no null check, unlike the
				// KCM flags.
				listField = new ArrayList( 1);
				listField.add( new String[] {resourceBundle23.getString(decryptString("")), SnpsStringTools.isTrue(lineTrt.getKlmJrn()) ? YES_TEXT : NO_TEXT});
					
				SnpsAttributeValueArray table0bArray1 = new SnpsDefaultAttributeValueArray( 1, 1f, 1.4f);
				table0bArray1.setContent( (String[][])listField.toArray( new String[0][0]));
				compList.add( table0bArray1);
			}
			
            //
			// IKM and Journal popultors
            //
			else if (trt.getTrtType().equalsIgnoreCase( decryptString("")))
			{
				// Two flag rows in one array, also added directly to compList.
				listField = new ArrayList( 2);
				listField.add( new String[] {resourceBundle23.getString(decryptString("")), SnpsStringTools.isTrue(lineTrt.getKimJrn()) ? YES_TEXT : NO_TEXT});
				listField.add( new String[] {resourceBundle23.getString(decryptString("")), SnpsStringTools.isTrue(lineTrt.getKimJrnPop()) ? YES_TEXT : NO_TEXT});
					
				SnpsAttributeValueArray table0bArray1 = new SnpsDefaultAttributeValueArray( 1, 1f, 1.6f);
				table0bArray1.setContent( (String[][])listField.toArray( new String[0][0]));
				compList.add( table0bArray1);
			}
			
            //
			// JKM
            //
			else if (trt.getTrtType().equalsIgnoreCase( decryptString("")))
			{
				// Two arrays of two flags each are added to a 3-column alignment table with widths
				// 30, 30 and 50.
				SnpsAlignmentTable table0b = new SnpsDefaultAlignmentTable( 0f, 3, new float[]{ 30, 30, 50});

				listField = new ArrayList( 2);
				listField.add( new String[] {resourceBundle23.getString(decryptString("")), SnpsStringTools.isTrue(lineTrt.getKjmCreate()) ? YES_TEXT : NO_TEXT});
				listField.add( new String[] {resourceBundle23.getString(decryptString("")), SnpsStringTools.isTrue(lineTrt.getKjmDrop()) ? YES_TEXT : NO_TEXT});
					
				SnpsAttributeValueArray table0bArray1 = new SnpsDefaultAttributeValueArray( 1, 1f, 1.3f);
				table0bArray1.setContent( (String[][])listField.toArray( new String[0][0]));
				table0b.add( table0bArray1);

				listField = new ArrayList( 2);
				listField.add( new String[] {resourceBundle23.getString(decryptString("")), SnpsStringTools.isTrue(lineTrt.getKjmSubscribe()) ? YES_TEXT : NO_TEXT});
				listField.add( new String[] {resourceBundle23.getString(decryptString("")), SnpsStringTools.isTrue(lineTrt.getKjmUnsubscribe()) ? YES_TEXT : NO_TEXT});
					
				SnpsAttributeValueArray table0bArray2 = new SnpsDefaultAttributeValueArray( 1, 1f, 1.0f);
				table0bArray2.setContent( (String[][])listField.toArray( new String[0][0]));
				table0b.add( table0bArray2);

				compList.add( table0b);
			}
			
			//
			// Table Technology, Context, Logical-Schema
			//
			String[] headerLabel = new String[] {colHeaderLabel,defHeaderLabel}; 
			// The seven row labels fix the row order of cellContents. Row i pairs a "col" getter
			// in column 0 with the matching "def" getter in column 1.
			String[] rowLabels = new String[] {technoLabel, contextCodeLabel, lschemaNameLabel, connectIdLabel, indCommitLabel, isolLevelLabel, planCompLabel}; 

            // The grid is 7 by 2, sized from the two label arrays, so adding a row label without
            // filling its row leaves null cells.
            String[][] cellContents =
                new String[ rowLabels.length][ headerLabel.length];

			// Technology, context code and logical schema are copied as returned, with no null
			// replacement.
			cellContents[0][0] = lineTrt.getColTechno();
			cellContents[0][1] = lineTrt.getDefTechno();
			cellContents[1][0] = lineTrt.getColContextCode();
			cellContents[1][1] = lineTrt.getDefContextCode();
			cellContents[2][0] = lineTrt.getColLschemaName();
			cellContents[2][1] = lineTrt.getDefLschemaName();

			//
			// specific 
			//
			cellContents[3][0] = StringTools.replaceNVL(lineTrt.getColConnectId()).equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getColConnectId();
			// When replaceNVL of the connection id equals the empty string, a bundle label is
			// shown instead of the id; otherwise the id itself is shown.
			cellContents[3][1] = StringTools.replaceNVL(lineTrt.getDefConnectId()).equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getDefConnectId();
		
			cellContents[4][0] = StringTools.replaceNVL(lineTrt.getColIndCommit()).equals("") ? "" : lineTrt.getColIndCommit().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getColIndCommit().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getColIndCommit().equals("") ? resourceBundle23.getString(decryptString("")) : "";
			cellContents[4][1] = StringTools.replaceNVL(lineTrt.getDefIndCommit()).equals("") ? "" : lineTrt.getDefIndCommit().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getDefIndCommit().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getDefIndCommit().equals("") ? resourceBundle23.getString(decryptString("")) : "";
		
			cellContents[5][0] = StringTools.replaceNVL(lineTrt.getColIsolLevel()).equals("") ?  resourceBundle23.getString(decryptString("")) : lineTrt.getColIsolLevel().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getColIsolLevel().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getColIsolLevel().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getColIsolLevel().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getColIsolLevel().equals("") ? resourceBundle23.getString(decryptString("")) : "";
			cellContents[5][1] = StringTools.replaceNVL(lineTrt.getDefIsolLevel()).equals("") ?  resourceBundle23.getString(decryptString("")) : lineTrt.getDefIsolLevel().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getDefIsolLevel().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getDefIsolLevel().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getDefIsolLevel().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getDefIsolLevel().equals("") ? resourceBundle23.getString(decryptString("")) : "";

			cellContents[6][0] = StringTools.replaceNVL(lineTrt.getColPlanComp()).equals("") ? "" : lineTrt.getColPlanComp().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getColPlanComp().equals("") ?  resourceBundle23.getString(decryptString("")) : lineTrt.getColPlanComp().equals("") ? resourceBundle23.getString(decryptString("")) : "";
			cellContents[6][1] = StringTools.replaceNVL(lineTrt.getDefPlanComp()).equals("") ? "" : lineTrt.getDefPlanComp().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getDefPlanComp().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getDefPlanComp().equals("") ? resourceBundle23.getString(decryptString("")) : "";

            // The cross-reference table gets two header labels and seven row labels, and takes
            // three widths: 15, 25 and 25.
            SnpsHeaderedTable table =
                new SnpsDefaultXRefTable( headerLabel, rowLabels, new float[] {15,25,25});
			table.setContent( cellContents);

			// The table is the only component in a 2-column alignment table with widths 70 and 30.
			SnpsAlignmentTable tableDep = new SnpsDefaultAlignmentTable( 0f, 2, new float[] { 70, 30});
			tableDep.add( table);
			compList.add( tableDep);

			//
			// column and default texts
			//
			SnpsAttributeValueArray array3 = new SnpsDefaultAttributeValueArray( 1, 21.f, 79.f);
			String[][] content = new String[2][2];
			content[0][0] = colITxtLabel;
			// SnpTxt.getString returns an array and only element 0 is shown. The lookup uses the
			// line's own repository connection, security connection and token.
			content[0][1] = SnpTxt.getString( lineTrt.getColITxt(), lineTrt.getRepositoryConnection(), lineTrt.getSecurityConnection(), lineTrt.getSecurityToken())[0];
			
			content[1][0] = defITxtLabel;
			content[1][1] = SnpTxt.getString( lineTrt.getDefITxt(), lineTrt.getRepositoryConnection(), lineTrt.getSecurityConnection(), lineTrt.getSecurityToken())[0];
			
			array3.setContent( content);
			compList.add( array3);

			//
			// flex fields
			//
			if (!lineTrt.getFFValues().isEmpty())
				compList.add( new SnpsFlexFieldsTable( lineTrt));
			
			// The whole list for this line becomes one section element, so the blocks for
			// different lines stay separate.
			sec.addElement( compList);
		}
		// The left indentation is set once, after all blocks are added, and applies to the section
		// as a whole.
		sec.setIndentationLeft( 3f);
		return sec;
	}
	
	protected SnpsSection buildTrtHeaderSection() throws SecurityAccessException, SnpsDocumentException, Exception
	{
		// Builds the treatment header from three single-column tables: the treatment text, the
		// source and target technologies, and a default flag. It never returns null, so this
		// section is always present in the chapter.
		SnpsSection section;
		List compList = new ArrayList();

        //
        // Treatment text
        //
        SnpsAlignmentTable table0 = new SnpsDefaultAlignmentTable( 0f, 1, new float[]{ 100});
		SnpsAttributeValueArray table0Array0 = new SnpsDefaultAttributeValueArray( 1, 1f, 7f);
		String content[][] = new String[1][2];

		content[0][0] = itxtTrtLabel;
		// The treatment text comes from element 0 of SnpTxt.getString, fetched with the
		// treatment's own connections and token.
		content[0][1] = SnpTxt.getString( trt.getITxtTrtTxt(), trt.getRepositoryConnection(), trt.getSecurityConnection(), trt.getSecurityToken())[0];
		
		table0Array0.setContent( content);
		table0.add( table0Array0);
		compList.add( table0);

        SnpsAlignmentTable table0b = new SnpsDefaultAlignmentTable( 0f, 1, new float[]{ 100});
        SnpsAttributeValueArray table0bArray0 = new SnpsDefaultAttributeValueArray( 1, 13, 87);
        content = new String[2][2];

        content[0][0] = kmSrcTechnoLabel;
        // Only null is replaced by a bundle label; any non-null technology value is shown exactly
        // as stored.
        content[0][1] = trt.getKmSrcTechno() == null ? resourceBundle23.getString(decryptString("")) : trt.getKmSrcTechno();
        content[1][0] = kmTechnoLabel;
        content[1][1] = trt.getKmTechno() == null ? resourceBundle23.getString(decryptString("")) : trt.getKmTechno();

        table0bArray0.setContent( content);
        table0b.add( table0bArray0);
        compList.add( table0b);

        SnpsAlignmentTable table0c = new SnpsDefaultAlignmentTable( 0f, 1, new float[]{ 100});
		SnpsAttributeValueArray table0cArray0 = new SnpsDefaultAttributeValueArray( 1, 39, 61);
		content = new String[1][2];

		content[0][0] = resourceBundle23.getString(decryptString(""));
		// The default flag is always shown as YES_TEXT or NO_TEXT, because isTrue receives it with
		// no null branch.
		content[0][1] = SnpsStringTools.isTrue( trt.getKmDefault())?YES_TEXT:NO_TEXT;

		table0cArray0.setContent( content);
        table0c.add( table0cArray0);
        compList.add( table0c);
        
		section = new SnpsDefaultSection();
		section.addElement( compList);
        return section;
	}
	
	//~ Factory method ---------------------------------------------------------------------------
	public static DwgKMReport getInstance(SnpTrt trt)
	{
		// Passes a null document, so the report has no writer attached. Use the stream overload
		// when output is needed.
		return new DwgKMReport( trt, null);
	}

	public static DwgKMReport getInstance(SnpTrt trt, OutputStream stream) throws SnpsReportException
	{
        try
        {
            // The document is created here, so the cast to SnpsDefaultDocument on the next line
            // cannot fail.
            SnpsDocument document = new SnpsDefaultDocument();
            // createWriter binds the document to the given stream before the report is built
            // around that document.
            SnpsWriter.createWriter( 1, (SnpsDefaultDocument) document, stream);
            DwgKMReport report = new DwgKMReport(trt, document);
            // The header text is set on the report right after construction.
            report.setHeaderText(resourceBundle23.getString(decryptString("")));
            return report;
        }
        catch( SnpsDocumentException exc)
        {
            // Document errors are wrapped in SnpsReportException, so this factory exposes one
            // checked exception type.
            throw new SnpsReportException( exc);
        }
    }

	//~ Instance methods -------------------------------------------------------------------------
    protected SnpsSection buildLineTrtTable() throws SecurityAccessException, SnpsDocumentException, Exception
	{
		// Builds a summary table with one row per treatment line and nine columns. It returns null
		// when there are no lines, in the same way as buildLineTrtSection.
		SnpsSection section = new SnpsDefaultSection();
		section.setTitle( resourceBundle23.getString(decryptString("")));
		
		Collection ctLineTrt = trt.getLinkTrtLineTrt().getInstanceLst();
		
		if (ctLineTrt.isEmpty())
			return null;
			
        String[] columnLabel = new String[] { lineOrdHeaderLabel,
				  SnpsReport.nameLabel,
                  lineLogLevelHeaderLabel,
                  lineErrorHeaderLabel,
                  lineLogNbHeaderLabel,
                  lineColConnectHeaderLabel,
				  lineDefConnectHeaderLabel,
                  lineCommitHeaderLabel,
				  indCommitLabel};

        // Rows are sized from size() and filled through iCount, so the iterator must yield exactly
        // size() elements. Fewer would leave null rows, and more would throw
        // ArrayIndexOutOfBoundsException.
        String[][] cellContents =
            new String[ ctLineTrt.size()][ columnLabel.length];

		int iCount = 0;			
		Iterator itLineTrt = ctLineTrt.iterator();
		while (itLineTrt.hasNext())
		{

			// The SnpLineTrt cast is assigned to a GeneratedSnpLineTrt variable, which compiles
			// because SnpLineTrt is assignable to it. Only the getters visible through that type
			// are used.
			GeneratedSnpLineTrt lineTrt = (SnpLineTrt)itLineTrt.next();

			// The order is dereferenced, so a null order throws NullPointerException, exactly as
			// in buildLineTrtSection.
			cellContents[iCount][0] = lineTrt.getOrdTrt().toString();
			cellContents[iCount][1] = lineTrt.getSqlName();
			cellContents[iCount][2] = (StringTools.replaceNVL(lineTrt.getIndErr())).equals("") ? "" : lineTrt.getIndErr().equals("") ? resourceBundle23.getString(decryptString("")) : resourceBundle23.getString(decryptString(""));
			cellContents[iCount][3] = lineTrt.getLogLevDet();
			cellContents[iCount][4] = (StringTools.replaceNVL(lineTrt.getIndLogNb())).equals("") ? "" : lineTrt.getIndLogNb().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getIndLogNb().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getIndLogNb().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getIndLogNb().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getIndLogNb().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getIndLogNb().equals("") ? resourceBundle23.getString(decryptString("")) : "";
			// The col connection falls back to a bundle label when replaceNVL of the id equals the
			// empty string. The def connection on the next line is copied raw, null included.
			cellContents[iCount][5] = StringTools.replaceNVL(lineTrt.getColConnectId()).equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getColConnectId();
			cellContents[iCount][6] = lineTrt.getDefConnectId();
			cellContents[iCount][7] = StringTools.replaceNVL(lineTrt.getColIndCommit()).equals("") ? "" : lineTrt.getColIndCommit().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getColIndCommit().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getColIndCommit().equals("") ? resourceBundle23.getString(decryptString("")) : "";
			cellContents[iCount][8] = StringTools.replaceNVL(lineTrt.getDefIndCommit()).equals("") ? "" : lineTrt.getDefIndCommit().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getDefIndCommit().equals("") ? resourceBundle23.getString(decryptString("")) : lineTrt.getDefIndCommit().equals("") ?  resourceBundle23.getString(decryptString("")) : "";
			// iCount advances once per line and is the row index for the next iteration.
			iCount++;
		}

        // Nine widths are given, one for each entry in columnLabel.
        SnpsHeaderedTable table = new SnpsDefaultTable( 
        		columnLabel, new float[] { 3, 10, 5, 5, 4, 5, 5, 6, 6 });
        			
        table.setContent( cellContents);
		section.addElement( table);
        return section;
	}

	protected int getChapterCount()
	{
		// Returns a fixed value to the base class that does not depend on the treatment.
		return 6;
	}
	
	protected String getReportTitle()
	{
		// The report title is a single bundle label with no treatment-specific part.
		return resourceBundle23.getString(decryptString(""));
	}

    public List getRenderedChapters() throws SnpsReportException
	{
		try
		{
			// Exactly one chapter is built. Its title is a bundle label, a space and the treatment
			// name.
			List chapters = new ArrayList( 1);
			SnpsChapter chapter = new SnpsDefaultChapter( 
				new StringBuffer( resourceBundle23.getString(decryptString(""))).append( " ").append( trt.getTrtName()).toString());

			SnpsSectionList secList = new SnpsDefaultSectionList();
			// Leading 20f sets the spacing used by the section list that holds every section
			// below.
			secList.setLeading( 20f);
			SnpsSection section = null;

            // The progress listener is optional. Each of the four steps advances it only when one
            // is set, just before the matching group of builders runs.
            if( getProgressListener() != null)
                getProgressListener().advanceWithMessage(resourceBundle23.getString(decryptString("")));

			// Sections are added in this fixed order: header, markers, user exits, line summary,
			// line details. Any builder that returns null is skipped without leaving a gap.
			if ((section = buildTrtHeaderSection()) != null)
				secList.addSection( section);

			// The markers section comes from a static helper on SnpsReport, which is given the
			// same treatment.
			if ((section = SnpsReport.createMarkersSection( trt)) != null)
				secList.addSection( section);
			
            if( getProgressListener() != null)
                getProgressListener().advanceWithMessage(resourceBundle23.getString(decryptString("")));
            
			if ((section = buildUserExitTable()) != null)
				secList.addSection( section);
			
            if( getProgressListener() != null)
                getProgressListener().advanceWithMessage(resourceBundle23.getString(decryptString("")));
            
			if ((section = buildLineTrtTable()) != null)
				secList.addSection( section);
			
            if( getProgressListener() != null)
                getProgressListener().advanceWithMessage(resourceBundle23.getString(decryptString("")));
            
			if ((section = buildLineTrtSection()) != null)
				secList.addSection( section);
			
			// The whole section list becomes one component of the chapter, and the chapter is the
			// only entry returned.
			chapter.addComponent( secList);
			chapters.add( chapter);
		
			return chapters;
		}
		catch( SnpsReportException exc)
		{
			// An SnpsReportException is rethrown as it is. Catching it first keeps the generic
			// handler below from wrapping it a second time.
			throw( exc);
		}
		catch( Exception exc)
		{
			// Any other failure, including security and document errors from the builders, is
			// wrapped in SnpsReportException.
			throw new SnpsReportException( exc);
		}
	}
	
	protected SnpsSection buildUserExitTable() throws SecurityAccessException, SnpsDocumentException, Exception
	{
		// Builds a five-column table with one row per user exit: name, type, value, description
		// and help text. It returns null when the treatment has no user exits.
		SnpsSection section = new SnpsDefaultSection();
		section.setTitle( resourceBundle23.getString(decryptString("")));
		Collection ctUserExit = trt.getLinkTrtUserExit().getInstanceLst();
		
		if (ctUserExit.isEmpty())
			return null;
			
        String[] columnLabel = new String[] { SnpsReport.nameLabel,
										      userExitTypeLabel,
									     	  userExitValueLabel,
									     	  userExitDescLabel,
										      userExitHelpLabel
				  							 };

        // Rows are sized from size() and indexed by iCount, the same scheme as in
        // buildLineTrtTable.
        String[][] cellContents =
            new String[ ctUserExit.size()][ columnLabel.length];

		int iCount = 0;			
		Iterator itUserExit = ctUserExit.iterator();
		while (itUserExit.hasNext())
		{

			SnpUserExit userExit = (SnpUserExit)itUserExit.next();

			// The name is copied as returned, while getUeType() is dereferenced several times
			// below, so a null type throws NullPointerException.
			cellContents[iCount][0] = userExit.getUeName();
			cellContents[iCount][1] = userExit.getUeType().equalsIgnoreCase("") ? resourceBundle23.getString(decryptString("")) : userExit.getUeType().equalsIgnoreCase("") ? resourceBundle23.getString(decryptString("")) : userExit.getUeType().equalsIgnoreCase("") ? resourceBundle23.getString(decryptString("")) : "";
			if (userExit.getUeType().equalsIgnoreCase(""))
				cellContents[iCount][2] = userExit.getShortValue().equals("") ? YES_TEXT : NO_TEXT;
			else if (userExit.getUeType().equalsIgnoreCase(""))
				cellContents[iCount][2] = userExit.getShortValue();
			else if (userExit.getUeType().equalsIgnoreCase(""))
				cellContents[iCount][2] = SnpTxt.getString( userExit.getITxtValue(), userExit.getRepositoryConnection(), userExit.getSecurityConnection(), userExit.getSecurityToken())[0];
				
			// The short description is copied raw. The help text on the next line is element 0 of
			// SnpTxt.getString, fetched with the user exit's own connections and token.
			cellContents[iCount][3] = userExit.getUeSdesc();
			cellContents[iCount][4] = SnpTxt.getString( userExit.getITxtUeHelp(), userExit.getRepositoryConnection(), userExit.getSecurityConnection(), userExit.getSecurityToken())[0];

			// iCount advances once per user exit and is the row index for the next iteration.
			iCount++;
		}

        // Five widths, one for each column label, with the help column given 50.
        SnpsHeaderedTable table = new SnpsDefaultTable( 
        		columnLabel, new float[] { 20, 10, 7, 20, 50 });
        			
        table.setContent( cellContents);
		section.addElement( table);
        return section;
	}

	/**
	 * Runs the report by hand: opens a connection holder, loads one treatment by numeric
	 * identifier, renders it to a file with console progress, then prints a message.
	 */
	public static void main(String[] args)
	{
		try
		{
			try
			{
	        	DwgRepositoryConnectionsHolder holder = 
	        		ConnectionFactory2.createWorkHolder( ConnectionSpec2.create( 3));
	        	DwgConnectConnection oConnectRepository = holder.getRepositoryConnection(); 
	        	DwgConnectConnection oConnectSecurity = holder.getSecurityConnection();
	        	DwgSecurityManager oSecurityToken = holder.getSecurityToken(); 
	        	// The lookup takes one NUMERIC SnpsParam wrapping a DbInt of 558001L, and the
	        	// result is cast to SnpTrt.
	        	SnpTrt trt = (SnpTrt) GeneratedSnpTrt.getObjectByIdent(
				new SnpsParam[] {new SnpsParam(new DbInt(558001L, false), Types.NUMERIC)},
				oConnectRepository, oConnectSecurity, oSecurityToken);

			// The stream overload is used, so the report has a document and writer bound to the
			// file stream.
			SnpsReport rep = DwgKMReport.getInstance( trt, new FileOutputStream( 
						decryptString("")));
					
					// With a listener attached, each advanceWithMessage step in
					// getRenderedChapters is reported to it during rendering.
					rep.setProgressListener( new ConsoleProgressListener());
					rep.render();
					System.out.println( 
						decryptString(""));
			}
			catch( SnpsReportException exc)
			{
				// The wrapped cause is unwrapped and rethrown, so the outer handler prints the
				// underlying exception's stack trace instead of the wrapper's.
				throw exc.getExceptionSource();
			}
		}
		catch( Exception exc)
		{
			// Every failure, from connecting through rendering, ends here and is only printed.
			// main itself returns normally.
			exc.printStackTrace();
		}
		
	}
	/**
	 * XORs each character with one of five fixed key values chosen by its position modulo 5, so
	 * the output has the same length as the input. XOR is its own inverse, so applying the method
	 * twice restores the input. For example, index 7 gives 7 % 5 = 2 and key 0x60, and index 6
	 * gives 1 and key 0xe.
	 */
	private static String decryptString(String name) {
		int i = 0;
		StringBuilder result = new StringBuilder();
		char[] chars = name.toCharArray();
		int length = chars.length;
		while(i < length) {
			char c = chars[i];
			char b;
			// The key cycles with period 5, so indices 0, 5, 10 and so on all use the same value;
			// every remainder from 4 upward falls to the default branch.
			switch (i % 5) {
				case 0:
					b = 0x64;
					break;
				case 1:
					b = 0xe;
					break;
				case 2:
					b = 0x60;
					break;
				case 3:
					b = 0x3c;
					break;
				default:
					b = 0x5c;
			}
			// XOR of two chars stays within 16 bits, so the cast back to char loses nothing.
			result.append((char)(c ^ b));
			i++;
		}
		return result.toString();
	}
}
