/*
 * Builds a document report for one interface object (SnpPop) in a repository. A report is created
 * through getInstance, optionally bound to an output stream through an SnpsWriter.
 * getRenderedChapters then assembles a single chapter by calling the section builders in a fixed
 * order: header, optional flex fields and markers, source tables, columns, clause detail, clauses,
 * KLM/KIM, KCM and source sets. Every builder reads the shared pop field, follows its link getters
 * to related objects and turns them into labels, tables and attribute arrays captioned from a
 * resource bundle. Several builders return null when there is nothing to show, and only non-null
 * sections are added; buildUserExitTable is shared by the knowledge-module and source-set
 * sections.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpSrcSet;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.UserExitValue;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.graphical.a.splitview.DiagramBuilder;
import com.torrorix.graphical.cachedpane.DiagramPanel;
import com.torrorix.graphical.clause.PopEditorPanel;
import com.torrorix.printing.PageFormat2;
import com.torrorix.view.Viewable;
import com.torrorix.reporting.SnpsAlignmentTable;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultAlignmentTable;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocAttribute;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultGraphics;
import com.torrorix.reporting.SnpsDefaultLabel;
import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDefaultSectionList;
import com.torrorix.reporting.SnpsDefaultTable;
import com.torrorix.reporting.SnpsDocDiagram;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsDocumentException;
import com.torrorix.reporting.SnpsHeaderedTable;
import com.torrorix.reporting.SnpsSection;
import com.torrorix.reporting.SnpsSectionList;
import com.torrorix.reporting.SnpsWriter;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.core.connection.ConnectionSpec2;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import com.torrorix.tools.core.progress.ConsoleProgressListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Every header and label constant is read from the resource bundle during class initialization,
 * each key first passed through decodeString. A key missing from the bundle makes getString throw
 * MissingResourceException, which surfaces as an ExceptionInInitializerError, and the class cannot
 * then be used at all.
 */
public class DwgInterfaceReport extends SnpsReport {
	//~ Static fields/initializers -------------------------------------------------------------------------------------
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));

	//Report headers
	protected static final String clauseTypeHeader    = bundle.getString(decodeString(""));
	protected static final String clauseSqlHeader     = bundle.getString(decodeString(""));
	protected static final String clauseDbHeader      = bundle.getString(decodeString(""));
	protected static final String clauseNameHeader    = bundle.getString(decodeString(""));
	protected static final String clauseEnableHeader  = bundle.getString(decodeString(""));
	protected static final String clauseOrderHeader   = bundle.getString(decodeString(""));
	protected static final String keyNameLabel        = bundle.getString(decodeString(""));
	protected static final String columnNameHeader    = bundle.getString(decodeString(""));
	protected static final String columnSourceDtHeader= bundle.getString(decodeString(""));
	protected static final String columnLongHeader    = bundle.getString(decodeString(""));
	protected static final String columnDbHeader      = bundle.getString(decodeString(""));
	protected static final String columnEnableHeader  = bundle.getString(decodeString(""));
	protected static final String columnInsertHeader  = bundle.getString(decodeString(""));
	protected static final String columnUpdateHeader  = bundle.getString(decodeString(""));
	protected static final String columnKeyUpdateHeader = bundle.getString(decodeString(""));
	protected static final String columnUd1Header       = bundle.getString(decodeString(""));
	protected static final String columnUd2Header       = bundle.getString(decodeString(""));
	protected static final String sourceTabNameHeader = bundle.getString(decodeString(""));
	protected static final String sourceAliasHeader   = bundle.getString(decodeString(""));
	protected static final String modelHeader         = bundle.getString(decodeString(""));
	protected static final String subModelHeader      = bundle.getString(decodeString(""));
	protected static final String schemaHeader        = bundle.getString(decodeString(""));

	protected static final String userExitNameHeader  = bundle.getString(decodeString(""));
	protected static final String userExitValueHeader = bundle.getString(decodeString(""));
	protected static final String userExitNoteHeader  = bundle.getString(decodeString(""));
	
	protected static final String tableNameLabel      = bundle.getString(decodeString(""));
	protected static final String modelLabel          = bundle.getString(decodeString(""));
	protected static final String contextLabel        = bundle.getString(decodeString(""));
	protected static final String wstageLabel         = bundle.getString(decodeString(""));
	protected static final String stageLabel          = bundle.getString(decodeString(""));
	protected static final String schemaLabel         = bundle.getString(decodeString(""));
	protected static final String optContextLabel     = bundle.getString(decodeString(""));
	protected static final String keyLabel            = bundle.getString(decodeString(""));
	protected static final String connectionLabel     = bundle.getString(decodeString(""));
	protected static final String technoLabel         = bundle.getString(decodeString(""));
	protected static final String trtLabel            = bundle.getString(decodeString(""));
	protected static final String popLibLabel         = bundle.getString(decodeString(""));

	protected static final String descriptionLabel    = bundle.getString(decodeString(""));
	//~ Instance fields ------------------------------------------------------------------------------------------------
	protected SnpPop   pop;

    /*
     * instance fields - cached diagram views; a new view is built while these are unset
     */
    private DiagramPanel cachedDiagram = null;

    /**
     * Read by getCachedDiagramAlt, which builds a fresh root view from pop whenever this field is
     * null.
     */
    private PopEditorPanel cachedDiagramAlt = null;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	protected DwgInterfaceReport(SnpPop pop, SnpsDocument report) {
		// The document is handed to the base report and pop is kept for the section builders.
		// Every builder dereferences pop, so it must be non-null before getRenderedChapters runs.
		super(report);
		this.pop = pop;
	}
	
	/**
	 * Builds one block for a source set: a name label followed by a five-column table of its
	 * source tables. With a null srcSet it lists the source tables linked directly to pop through
	 * a filtered instance lookup, and the label text comes from decodeString instead of a set
	 * name. Returns null when the collection is empty, and the label built above is then
	 * discarded.
	 */
	private SnpsAlignmentTable buildSourceTabTable(SnpSrcSet srcSet) throws SnpsDocumentException, SecurityAccessException, SQLException,
	Exception{						 
		String length = srcSet != null ? srcSet.getSrcSetName() : decodeString(""); 
		SnpsDefaultLabel nameLabel = new SnpsDefaultLabel(length);
		// A single full-width column (100) stacks the name label above the table.
		SnpsAlignmentTable wrapper = new SnpsDefaultAlignmentTable(0.0f, 1, new float[] { 100.0f });
		wrapper.add(nameLabel);

		Collection sourceTabs=null;
		if(srcSet != null){
			sourceTabs = srcSet.getLinkSrcSetSourceTab().getInstanceLst();
		}else{
			sourceTabs = pop.getLinkPopSourceTab().getInstanceLst(decodeString(""), null);
		}

		if (sourceTabs.isEmpty()) {
			return null;
		}

		String[]     columnHeaders  = { sourceTabNameHeader, sourceAliasHeader, modelHeader, subModelHeader, schemaHeader };
		// One row per source table: with 3 source tables the array is 3 x 5, filled row by row as
		// the iterator advances.
		String[][]   columnValues = new String[sourceTabs.size()][columnHeaders.length];
		int       row = 0;

    	for (Iterator it = sourceTabs.iterator(); it.hasNext();) {
			SnpSourceTab sourceTab = (SnpSourceTab)it.next();
			
			columnValues[row][0] = sourceTab.getTable().getTableName();
			columnValues[row][1] = sourceTab.getSrcTabAlias();
			// Model and sub-model cells fall back to a blank string when the table has no linked
			// model or sub-model, instead of failing on a null instance.
			columnValues[row][2] =  (sourceTab.getTable().getLinkTableModel().getInstance()!=null) ? ((SnpModel)sourceTab.getTable().getLinkTableModel().getInstance()).getModName() : "";	
			columnValues[row][3] =  (sourceTab.getTable().getLinkTableSubModel().getInstance()!=null) ? ((SnpSubModel)sourceTab.getTable().getLinkTableSubModel().getInstance()).getSmodName() : "";	
			columnValues[row][4] = sourceTab.getLschemaName();					
			row++;
    	}

		// The five relative widths (1.0, 0.8, 2.0, 2.0, 1.2) must stay in step with the five
		// headers; of their total of 7.0, each model column gets about 29 percent.
		SnpsHeaderedTable table = new SnpsDefaultTable(columnHeaders, new float[] {1.0f, 0.8f, 2.0f, 2.0f, 1.2f});
		table.setContent(columnValues);
		wrapper.add(table);
		return wrapper;
	}
	

	/**
	 * Documents the KCM knowledge module of the interface as a label with the module name followed
	 * by its user-exit table. Returns null when pop has no linked KCM, which tells
	 * getRenderedChapters to leave the section out.
	 */
	protected SnpsSection buildKcmSection()
	throws SecurityAccessException, SQLException, SnpsDocumentException, SnpsSimpleMessageException, Exception {
		SnpsSection section = new SnpsDefaultSection();
		section.setTitle(bundle.getString(decodeString("")));

		SnpTrt kcm = (SnpTrt)pop.getLinkPopKCM().getInstance();
			
		if (kcm != null) {
			SnpsHeaderedTable kcmUserExitTable = buildUserExitTable(kcm);
						
			SnpsAlignmentTable wrapper = new SnpsDefaultAlignmentTable(3.0f, 1, new float[] {
						100.0f
			});
			wrapper.add(new SnpsDefaultLabel(decodeString("") + kcm.getTrtName()));
			wrapper.add(kcmUserExitTable);
			section.addElement(wrapper);
			section.setIndentationLeft(3.0f);
			return section;
		} 
	   
		return null;
    }

    /**
     * Always builds a fresh root view from pop, unlike getDiagram and getCachedDiagramAlt, and
     * wraps it in graphics on a default PageFormat2 page.
     */
    protected SnpsDefaultGraphics createGraphics() throws IOException, SnpsDocumentException {
        Viewable view = new DiagramBuilder(pop).getRootView();

        SnpsDefaultGraphics graphics = new SnpsDefaultGraphics(view);
        graphics.setPageSize(new PageFormat2());

        return graphics;
    }

	/**
	 * For each clause whose type passes the comparison below, adds a three-column table (SQL text,
	 * enabled label, execution-location label) followed by its description row. Unlike the KCM and
	 * KLM/KIM builders it never returns null; with no matching clause the section has a title and
	 * no elements.
	 */
	protected SnpsSection buildClausesSection()
	throws SecurityAccessException, SQLException, SnpsDocumentException, SnpsSimpleMessageException, Exception {
		SnpsSection section = new SnpsDefaultSection();
		section.setTitle(bundle.getString(decodeString("")));

		// All clauses linked to pop are fetched here and filtered inside the loop.
		Collection clauses = pop.getLinkPopPopClause().getInstanceLst();

		// Headers
		String[] columnHeaders = { clauseTypeHeader,clauseSqlHeader,clauseDbHeader};

		for (Iterator it = clauses.iterator(); it.hasNext();) {
			SnpPopClause clause = (SnpPopClause) it.next();
			if(clause.getClauseType().equals("")){
				List<Object> elements  = new ArrayList<Object>();
				// Sql row
				String[][] clauseSql =  new String[1][columnHeaders.length];
				SnpsHeaderedTable sqlTable = new SnpsDefaultTable(columnHeaders, new float[] { 80, 10, 10 });
								
				// SnpTxt.getString returns an array and only its first element is shown. The
				// clause's own repository connection, security connection and token are passed in
				// for the read.
				clauseSql[0][0] = SnpTxt.getString(clause.getITxtSql(),clause.getRepositoryConnection(), clause.getSecurityConnection(), clause.getSecurityToken())[0];
				clauseSql[0][1] = clause.getIndEnable().equals("") ? bundle.getString(decodeString("")) : bundle.getString(decodeString(""));
				// The execution-location code is mapped through a chain of comparisons to a bundle
				// label; a code matching none of them leaves the cell blank.
				clauseSql[0][2] = clause.getExeDb().equals("") ? bundle.getString(decodeString("")) :               
								  clause.getExeDb().equals( "")  ? bundle.getString(decodeString("")) : 
								  "";
								  
				sqlTable.setContent(clauseSql);
				elements.add(sqlTable);

				// A one-row attribute array with a 12/88 split pairs the description caption with
				// the clause description text. It is added after the table, so the description
				// prints beneath it.
				SnpsAttributeValueArray docAttributes =new SnpsDefaultAttributeValueArray(1, 12.0f, 88.0f);
				String[][] docAttrVals = new String[1][2];
				docAttrVals[0][0] = descriptionLabel;
				docAttrVals[0][1] = SnpTxt.getString(clause.getITxtDesc(),clause.getRepositoryConnection(), clause.getSecurityConnection(), clause.getSecurityToken())[0];
				docAttributes.setContent(docAttrVals);
				elements.add(docAttributes);

				// Table and description go in as one element list per clause, which keeps them
				// together in the section.
				section.addElement(elements);
			}
		}
		return section;
    }

	/**
	 * Method getDiagram.
	 */
	protected SnpsDocDiagram getDiagram() throws SnpsDocumentException {
        // Uses cachedDiagram when it is set; otherwise a new controller view is built from pop on
        // each call. Either way the result is a new graphics object on a default PageFormat2 page.
        Viewable view = null;

        if (null == cachedDiagram) {
            view = new DiagramBuilder(pop).getController();
        } else {
            view = cachedDiagram;
        }

        SnpsDefaultGraphics graphics = new SnpsDefaultGraphics(view);
        graphics.setPageSize(new PageFormat2());

        return graphics;
	}

	/**
	 * Builds the opening block: creation and last-update info, the pop library text, then two
	 * side-by-side attribute arrays (40/60) of four rows each. They cover target table, model,
	 * context, working stage, stage flag, schema, optional context and key. getRenderedChapters
	 * adds this section without a null check.
	 */
	protected SnpsSection buildHeaderSection()
	throws SecurityAccessException, SQLException, SnpsDocumentException, SnpsSimpleMessageException, Exception {
		SnpsSection section = new SnpsDefaultSection();                                                           

        List<Object> elements   = new ArrayList<Object>();
        SnpsAttributeValueArray docAttributes = null;

		//donne l'etat :date de creation ....
		SnpsDefaultCreateInfos createInfos = new SnpsDefaultCreateInfos(pop.getFirstUser(),pop.getFirstDate(),pop.getLastUser(),pop.getLastDate()) ;
		elements.add(createInfos); 
		
		// Attributs document.
        docAttributes = new SnpsDefaultAttributeValueArray(1, 1.0f, 9.0f);
        docAttributes.setContent(new String[][] {
                { 
                	popLibLabel,
                	SnpTxt.getString(pop.getITxtPopLib(),pop.getRepositoryConnection(), pop.getSecurityConnection(), pop.getSecurityToken())[0]
                }
            });
        elements.add(docAttributes);

		//~~~attributs g?n?riques
		SnpsAlignmentTable wrapper = new SnpsDefaultAlignmentTable(0.0f, 2, new float[] { 40.0f, 60.0f });

		String[][] columnValues1 = new String[4][2];
		columnValues1[0][0] = tableNameLabel;
		columnValues1[0][1] = pop.getTableName(); //Nom de la table g?n?r?e 
		columnValues1[1][0] = modelLabel;
		// The model cell is null, not blank, when pop has no linked model, unlike the blank
		// fallback used for source tables.
		columnValues1[1][1] = (pop.getLinkPopModel().getInstance()!=null) ? ((SnpModel)pop.getLinkPopModel().getInstance()).getModName() : null; //Mod?le
		columnValues1[2][0] = contextLabel;
		columnValues1[2][1] = pop.getTargCtxCod(); //Contexte
		columnValues1[3][0] = wstageLabel;
		// The working-stage code is tried against three comparisons in order, and the first match
		// selects its bundle label; any other value yields a blank cell.
		columnValues1[3][1] = pop.getWstage().equals("") ?    bundle.getString(decodeString("")) : 
							  pop.getWstage().equals("") ?     bundle.getString(decodeString("")) : 
							  pop.getWstage().equals("") ? bundle.getString(decodeString("")) : 
							  "";
		SnpsAttributeValueArray docAttr1 = new SnpsDefaultAttributeValueArray(1, 1.0f, 2.3f);
		docAttr1.setContent(columnValues1);
		wrapper.add(docAttr1);

		String[][] columnValues2 = new String[4][2];
		columnValues2[0][0] = stageLabel;
		// The stage flag reuses getWstage: the comparison picks NO_TEXT on a match and YES_TEXT
		// otherwise.
		columnValues2[0][1] = pop.getWstage().equals("") ? NO_TEXT : YES_TEXT;
		columnValues2[1][0] = schemaLabel;
		columnValues2[1][1] = pop.getLschemaName();
		columnValues2[2][0] = optContextLabel;
		columnValues2[2][1] = pop.getOptCtxCode();
		columnValues2[3][0] = keyLabel;
		columnValues2[3][1] = pop.getKeyName();	

		SnpsAttributeValueArray docAttr2 = new SnpsDefaultAttributeValueArray(1, 1.0f, 2.0f);
		docAttr2.setContent(columnValues2);
		wrapper.add(docAttr2);
		//~~~~

        elements.add(wrapper);
       
        section.addElement(elements);
        // The shared SnpsObject.pendingCount is increased only when the inherited enabled flag is
        // set; the section is returned either way.
        if (enabled) ++SnpsObject.pendingCount;
        return section;
	}

	//~ Methods --------------------------------------------------------------------------------------------------------

	public static DwgInterfaceReport getInstance(SnpPop pop)
	throws SnpsReportException {

		// Creates a report over a new SnpsDefaultDocument with no writer attached. Any failure
		// during construction is wrapped in SnpsReportException, so callers handle a single
		// exception type.
		try {
			SnpsDocument document = new SnpsDefaultDocument();
			return new DwgInterfaceReport(pop,document);
		}
		catch (Exception e) {
			throw new SnpsReportException(e);
		}
	}


	/**
	 * Variant that attaches an output: the writer is created on the document before the report
	 * wraps it, and the report header text is set from the bundle. main uses this form to write to
	 * a file.
	 */
	public static DwgInterfaceReport getInstance(SnpPop pop, OutputStream outputStream)
	throws SnpsReportException {

		try {
			SnpsDocument document = new SnpsDefaultDocument();
			// createWriter binds the document to outputStream. The cast is needed because document
			// is declared as SnpsDocument while the writer is given the concrete
			// SnpsDefaultDocument.
			SnpsWriter.createWriter(1, (SnpsDefaultDocument)document, outputStream);
			DwgInterfaceReport dwgInterfaceReport = new DwgInterfaceReport(pop,document);
			dwgInterfaceReport.setHeaderText(bundle.getString(decodeString("")));
			return dwgInterfaceReport;
		}
		catch (Exception e) {
			throw new SnpsReportException(e);
		}
	}

	/**
	 * Collects the KLM and the KIM modules into one section, each as a name label plus its
	 * user-exit table. Either may be missing. The section is returned only when at least one of
	 * them is present; otherwise the method returns null and getRenderedChapters skips it.
	 */
	protected SnpsSection buildKlmKimSection()
	throws SecurityAccessException, SQLException, SnpsDocumentException, SnpsSimpleMessageException, Exception {
		SnpsSection section = new SnpsDefaultSection();
		section.setTitle(bundle.getString(decodeString("")));

		List<Object> knowledgeModules = new ArrayList<Object>();		

		//KLM
		SnpTrt klm = (SnpTrt)pop.getLinkPopKLM().getInstance();
			
		if (klm != null) {
			SnpsHeaderedTable klmUserExitTable = buildUserExitTable(klm);
						
			SnpsAlignmentTable wrapper = new SnpsDefaultAlignmentTable(3.0f, 1, new float[] {
						100.0f
			});
			// The label joins a bundle caption, a space and the module name.
			wrapper.add(new SnpsDefaultLabel(bundle.getString(decodeString(""))+" "+ klm.getTrtName()));
			wrapper.add(klmUserExitTable);
			knowledgeModules.add(wrapper); 
		} 

		//KIM
		SnpTrt kim = (SnpTrt)pop.getLinkPopKIM().getInstance();

		if (kim != null) {
			SnpsHeaderedTable kimUserExitTable = buildUserExitTable(kim);
			SnpsAlignmentTable wrapper = new SnpsDefaultAlignmentTable(3.0f, 1, new float[] {
						100.0f
			});
			wrapper.add(new SnpsDefaultLabel(bundle.getString(decodeString(""))+" "+ kim.getTrtName()));
			wrapper.add(kimUserExitTable);
			knowledgeModules.add(wrapper);           
		}

		if(knowledgeModules.isEmpty()){
			return null;
		}
		section.addElement(knowledgeModules);
		section.setIndentationLeft(3.0f);
		return section;
    }


	/**
	 * For each clause, emits a five-column table and a description row. The guard skips a clause
	 * unless its type matches one of the two comparisons, and the first cell then shows the bundle
	 * label of whichever comparison matched. The section is returned even when no clause passes.
	 */
	protected SnpsSection buildClauseDetailSection()
	throws SecurityAccessException, SQLException, SnpsDocumentException, SnpsSimpleMessageException, Exception {
		SnpsSection section = new SnpsDefaultSection();
		section.setTitle(bundle.getString(decodeString("")));

		Collection clauses = pop.getLinkPopPopClause().getInstanceLst();

		// Headers
		String[] columnHeaders = { clauseNameHeader, clauseEnableHeader, clauseSqlHeader, clauseOrderHeader, clauseDbHeader };

		for (Iterator it = clauses.iterator(); it.hasNext();) {
			SnpPopClause clause = (SnpPopClause) it.next();
			if(!clause.getClauseType().equals("") && !clause.getClauseType().equals("")){
				continue;
			}

			List<Object> elements  = new ArrayList<Object>();
            String[][]     columnValues = new String[1][columnHeaders.length];

			columnValues[0][0] = clause.getClauseType().equals("") ? bundle.getString(decodeString("")) :
								 clause.getClauseType().equals("")  ? bundle.getString(decodeString("")) : 
								 "";				
			columnValues[0][1] = SnpTxt.getString(clause.getITxtSql(),clause.getRepositoryConnection(), clause.getSecurityConnection(), clause.getSecurityToken())[0];
			
			columnValues[0][2] = clause.getIndEnable().equals("") ? NO_TEXT : YES_TEXT;
			// toString is called on getOrdClause directly, so every clause that reaches this line
			// must carry an order value.
			columnValues[0][3] = clause.getOrdClause().toString();
			columnValues[0][4] = clause.getExeDb().equals("") ? bundle.getString(decodeString("")) :               
								  clause.getExeDb().equals( "")  ? bundle.getString(decodeString("")) : 
								  "";
 
			// The relative widths 12, 60, 5.5, 5 and 5 sum to 87.5, giving the second column about
			// 69 percent of the row.
			SnpsHeaderedTable table = new SnpsDefaultTable(columnHeaders, new float[] { 12, 60, 5.5f, 5, 5 });
			table.setContent(columnValues);
			
			elements.add(table);				
					
			SnpsAttributeValueArray docAttributes =new SnpsDefaultAttributeValueArray(1, 12.0f, 88.0f);
			String[][] docAttrVals = new String[1][2];
			docAttrVals[0][0] = descriptionLabel;
			docAttrVals[0][1] = SnpTxt.getString(clause.getITxtDesc(),clause.getRepositoryConnection(), clause.getSecurityConnection(), clause.getSecurityToken())[0];
			docAttributes.setContent(docAttrVals);
			elements.add(docAttributes);

			section.addElement(elements);
		}
		return section;  
	}

	/**
	 * Documents every mapped column of the interface. Each column gets a caption label, a
	 * thirteen-cell table and a two-row attribute array holding the mapping text and its
	 * description. The section is returned even when pop has no columns.
	 */
	protected SnpsSection buildColumnsSection()
	throws SecurityAccessException, SQLException, SnpsDocumentException, SnpsSimpleMessageException, Exception {
		SnpsSection section = new SnpsDefaultSection();
		section.setTitle(bundle.getString(decodeString("")));
		section.setIndentationLeft(3);

		// All columns linked to pop are listed, and each one yields its own element list in the
		// loop below.
		Collection cols = pop.getLinkPopPopCol().getInstanceLst();

		// Headers
		String[] columnHeaders = { clauseNameHeader,
								   columnNameHeader,
								   columnSourceDtHeader, 	
								   clauseDbHeader,
								   clauseSqlHeader,
								   columnLongHeader,
								   columnDbHeader,
								   columnEnableHeader,
								   columnInsertHeader,
								   columnUpdateHeader,
								   columnKeyUpdateHeader,
								   columnUd1Header, 
								   columnUd2Header};

		for (Iterator it = cols.iterator(); it.hasNext();) {
			SnpPopCol col = (SnpPopCol) it.next();
			List<Object> elements= new ArrayList<Object>();

			SnpsDefaultLabel columnLabel = new SnpsDefaultLabel(bundle.getString(decodeString(""))+" "+col.getColName());
			elements.add(columnLabel);
            String[][]     columnValues = new String[1][columnHeaders.length];

			//Valeurs g?n?rales
			String sourceDt = null;
			String longc = null;
			String db = null;

			// When getICol reports null, the pop column's own datatype and length are used.
			// Otherwise they are taken from the linked SnpCol, which is dereferenced without a
			// null check.
			if(col.getICol().isIsNull()){
				sourceDt = col.getSourceDt();
				// A null length becomes a blank cell rather than the text null.
				longc = (col.getLongc() == null) ? "" : col.getLongc().toString();
				db = (col.getLongc() == null) ? "" : col.getLongc().toString();
			}else{
				SnpCol srcCol = (SnpCol)col.getLinkPopColCol().getInstance();
				sourceDt = srcCol.getSourceDt();
				longc = (srcCol.getLongc() == null) ? "" : srcCol.getLongc().toString();
				db = (srcCol.getLongc() == null) ? "" : srcCol.getLongc().toString();
			}
										
			columnValues[0][0] = sourceDt; 
			columnValues[0][1] = db;
			columnValues[0][2] = longc;
	
			// The execution-location cell is blank when the replaceNVL test matches; otherwise
			// three comparisons pick a bundle label, with a blank cell when none matches.
			columnValues[0][3] =  StringTools.replaceNVL(col.getExeDb()).equals("") ? "" :
								  col.getExeDb().equals("") ? bundle.getString(decodeString("")) : 
								  col.getExeDb().equals("")?  bundle.getString(decodeString("")) : 
							      col.getExeDb().equals("")? bundle.getString(decodeString("")): "";
							
			// Cells 4 to 12 are nine flag cells built the same way. A replaceNVL test can leave
			// the cell blank; otherwise the flag getter's comparison chooses NO_TEXT or YES_TEXT.
			columnValues[0][4] = StringTools.replaceNVL(col.getIndEnable()).equals("") ? "" : 
								 col.getIndEnable().equals("") ? NO_TEXT : YES_TEXT;
							 
			columnValues[0][5] = StringTools.replaceNVL(col.getIndIns()).equals("") ? "" : 
								 col.getIndIns().equals("") ? NO_TEXT : YES_TEXT;
								  
			columnValues[0][6] = StringTools.replaceNVL(col.getIndUpd()).equals("") ? "" : 
								 col.getIndUpd().equals("") ? NO_TEXT : YES_TEXT;
							 
			columnValues[0][7] = StringTools.replaceNVL(col.getIndKeyUpd()).equals("") ? "" : 
								 col.getIndKeyUpd().equals("") ? NO_TEXT : YES_TEXT;
								 
			columnValues[0][8] = StringTools.replaceNVL(col.getIndUd1()).equals("") ? "" : 
								 col.getIndUd1().equals("") ? NO_TEXT : YES_TEXT;
							 
			columnValues[0][9] = StringTools.replaceNVL(col.getIndUd2()).equals("") ? "" : 
								 col.getIndUd2().equals("") ? NO_TEXT : YES_TEXT;
	
			columnValues[0][10] = StringTools.replaceNVL(col.getIndUd3()).equals("") ? "" : 
								  col.getIndUd3().equals("") ? NO_TEXT : YES_TEXT;
								  
			columnValues[0][11] = StringTools.replaceNVL(col.getIndUd4()).equals("") ? "" : 
								  col.getIndUd4().equals("") ? NO_TEXT : YES_TEXT;

			columnValues[0][12] = StringTools.replaceNVL(col.getIndUd5()).equals("") ? "" :
								  col.getIndUd5().equals("") ? NO_TEXT : YES_TEXT;
								 
			// Thirteen widths match the thirteen headers and cells. The widths sum to 8.44, so the
			// widest column, the first, takes about 14 percent of the row.
			SnpsHeaderedTable table = new SnpsDefaultTable(columnHeaders, new float[] { 1.2f, .7f,.7f,.7f,.75f,.5f,.59f,.8f,.5f,.5f,.5f,.5f,.5f});
			table.setContent(columnValues);

			elements.add(table);				

			//Infos documentaires pour chaque colonne
			SnpsAttributeValueArray docAttributes =new SnpsDefaultAttributeValueArray(1, 12.0f, 88.0f);
			// Two rows: the mapping text read through getITxtMap, then the description text from
			// getITxtMapTxt, each taking the first element of the SnpTxt result.
			String[][] docAttrVals = new String[2][2];
			docAttrVals[0][0] = bundle.getString(decodeString(""));			 
			docAttrVals[0][1] = SnpTxt.getString(col.getITxtMap(), col.getRepositoryConnection(), col.getSecurityConnection(), col.getSecurityToken())[0];
			docAttrVals[1][0] = descriptionLabel;
			docAttrVals[1][1] = SnpTxt.getString(col.getITxtMapTxt(),col.getRepositoryConnection(), col.getSecurityConnection(), col.getSecurityToken())[0];
			docAttributes.setContent(docAttrVals);
			elements.add(docAttributes);

			section.addElement(elements);
		}		
		return section;
	}

	/* (non-Javadoc)
	 * @see com.torrorix.reporting.report.SnpsReport#getChapterCount()
	 */
	protected int getChapterCount() {		
		// A fixed value handed to the base report, independent of how many sections this pop
		// actually produces.
		return 10;
	}

	/* (non-Javadoc)
	 * @see com.torrorix.reporting.report.SnpsReport#getReportTitle()
	 */
	protected String getReportTitle() {
		// The title is read from the bundle on every call; nothing is cached.
		return bundle.getString(decodeString(""));
	}

	/**
	 * Assembles the report's single chapter, titled with a bundle caption, a space and the pop
	 * name. Sections are added in a fixed order, and each optional one only when its builder
	 * returns non-null. Before each stage a progress message is sent if a listener is set, eight
	 * messages in all. Any exception from a builder is wrapped in SnpsReportException, so a
	 * failure in one section aborts the whole chapter.
	 */
	public List getRenderedChapters()
	throws SnpsReportException {		
		try {
			SnpsChapter chapter = new SnpsDefaultChapter(new StringBuffer(bundle.getString(decodeString(""))).append(" ") .append(pop.getPopName()).toString());
			SnpsSectionList sections = new SnpsDefaultSectionList();
			sections.setLeading(10);
			SnpsSection section = null;	
			SnpsFlexFieldsSection flexFieldsSection;
			if(getProgressListener() != null){
			   getProgressListener().advanceWithMessage(bundle.getString(decodeString("")));     
			}
			sections.addSection(buildHeaderSection());

			// Flex fields and markers come from shared SnpsReport helpers and are placed straight
			// after the header when they exist.
			if((flexFieldsSection = SnpsReport.createFlexFieldsSection(pop)) != null) {
			    sections.addSection(flexFieldsSection);
			}

			SnpsMarkersSection markerSection = null;
			if((markerSection = SnpsReport.createMarkersSection(pop)) != null) {
			    sections.addSection(markerSection);
			}

			if(getProgressListener() != null){
			   getProgressListener().advanceWithMessage(bundle.getString(decodeString("")));
			}

			// From here on, the order of these calls fixes the order of sections in the chapter.
			section = buildSourceTablesSection();
			if (section != null) {
				sections.addSection(section);
			}

			if(getProgressListener() != null){
			   getProgressListener().advanceWithMessage(bundle.getString(decodeString("")));
			}

			section = buildColumnsSection();
			if (section != null) {
				sections.addSection(section);
			}

			if(getProgressListener() != null){
			   getProgressListener().advanceWithMessage(bundle.getString(decodeString("")));
			}

			section = buildClauseDetailSection();
			if (section != null) {
				sections.addSection(section);
			}

			if(getProgressListener() != null){
			   getProgressListener().advanceWithMessage(bundle.getString(decodeString("")));
			}

			section = buildClausesSection();
			if (section != null) {
				sections.addSection(section);
			}

			if(getProgressListener() != null){
			   getProgressListener().advanceWithMessage(bundle.getString(decodeString("")));
			}

			section = buildKlmKimSection();
			if (section != null) {
				sections.addSection(section);
			}
			
			if(getProgressListener() != null){
			   getProgressListener().advanceWithMessage(bundle.getString(decodeString("")));
			}

			section = buildKcmSection();
			if (section != null) {
				sections.addSection(section);
			}
			
			if(getProgressListener() != null){
			   getProgressListener().advanceWithMessage(bundle.getString(decodeString("")));
			}

			section = buildSrcSetsSection();
			if (section != null) {
				sections.addSection(section);
			}

			chapter.addComponent(sections);  

			// The list always holds exactly one chapter, covering the one pop this report was
			// built for.
			List<Object> chapters = new ArrayList<Object>(1);
			chapters.add(chapter);
			return chapters;
		}
		catch (Exception e) {
			throw new SnpsReportException(e);
		}
	}

    /**
     * Method getCachedDiagramAlt.
     */
    protected SnpsDocDiagram getCachedDiagramAlt() throws SnpsDocumentException {
        // Prefers cachedDiagramAlt when it is set, otherwise builds a new root view from pop.
        // Either way a new graphics object on a default PageFormat2 page is returned.
        Viewable view =null;

        if (null == cachedDiagramAlt) {
            view = new DiagramBuilder(pop).getRootView();
        } else {
            view = cachedDiagramAlt;
        }

        SnpsDefaultGraphics graphics = new SnpsDefaultGraphics(view);
        graphics.setPageSize(new PageFormat2());

        return graphics;
    }

    /**
     * Build report section for source sets.
     *
     * @return  section with all source sets, or null if there are none
     */
    protected SnpsSection buildSrcSetsSection()
    throws SecurityAccessException, SQLException, SnpsDocumentException, SnpsSimpleMessageException, Exception {
        // Returns null when pop has no source sets. Otherwise each set contributes one element
        // list: a heading label with the set name beside a three-row attribute array (connection,
        // technology, KLM name). When the set has a KLM, that KLM's user-exit table follows.
        SnpsDefaultSection section = new SnpsDefaultSection();
        section.setTitle(bundle.getString(decodeString("")));

        //SOURCE SETS
        List<Object> srcSetInfos = null;
        Collection srcSets = pop.getLinkPopSrcSet().getInstanceLst();
        if (srcSets.isEmpty()) {
            return null;
        }

        for (Iterator it = srcSets.iterator(); it.hasNext();) {
            srcSetInfos= new ArrayList<Object>();
            SnpSrcSet srcSet = (SnpSrcSet) it.next();

			SnpTrt klm =  (SnpTrt)srcSet.getLinkSrcSetTrtKlm().getInstance();

            String[][] headerValues = new String[3][2];
            headerValues[0][0] = connectionLabel;
            headerValues[0][1] = srcSet.getConName();
            headerValues[1][0] = technoLabel;
            // Unlike the KLM link, the technology link is cast and dereferenced without a null
            // check, so every source set needs a linked technology here.
            headerValues[1][1] = ((SnpTechno) srcSet.getLinkSrcSetTechno().getInstance()).getTechnoName();
            headerValues[2][0] = trtLabel;
            // A set without a KLM shows a blank module name instead of failing.
            headerValues[2][1] = (klm != null) ? klm.getTrtName() : ""; //KLM
                                 

            //Informations de base sur la source set
            SnpsAttributeValueArray docAttributes = new SnpsDefaultAttributeValueArray(1, 16.0f, 84.0f);
            docAttributes.setContent(headerValues);

            SnpsAlignmentTable srcSetHeader = new SnpsDefaultAlignmentTable(3.0f, 2, new float[] { 30.0f, 70.0f });
            srcSetHeader.add(new SnpsDefaultLabel(new StringBuffer(bundle.getString(decodeString(""))).append(srcSet.getSrcSetName()).toString()));
            srcSetHeader.add(docAttributes);

            srcSetInfos.add(srcSetHeader);

			if(klm!=null){
				//KLM
				SnpsHeaderedTable klmUserExitTable = buildUserExitTable(klm);								
				SnpsAlignmentTable wrapper = new SnpsDefaultAlignmentTable(3.0f, 1, new float[] {
							100.0f
				});
				// The user-exit table is introduced with a document attribute caption rather than
				// the plain label used in the KLM/KIM section.
				wrapper.add(new SnpsDefaultDocAttribute(bundle.getString(decodeString(""))));
				wrapper.add(klmUserExitTable);
				
				srcSetInfos.add(wrapper);			
			} 
			section.addElement(srcSetInfos);     
		}
        section.setIndentationLeft(3.0f);
        return section;
	}

	/**
	 * Always returns a section. It holds one block per source set, then a final block from the
	 * call with null that lists the source tables attached to pop directly.
	 */
	protected SnpsSection buildSourceTablesSection()
	throws SecurityAccessException, SQLException, SnpsDocumentException, SnpsSimpleMessageException, Exception {
		SnpsSection section = new SnpsDefaultSection();
		section.setTitle(bundle.getString(decodeString("")));

		// one table per source set, then one for the source tables outside any source set
		Collection srcSets = pop.getLinkPopSrcSet().getInstanceLst();

    	for (Iterator it = srcSets.iterator(); it.hasNext();) {
            SnpSrcSet srcSet = (SnpSrcSet) it.next();
			section.addElement(buildSourceTabTable(srcSet));
		}
		
		section.addElement(buildSourceTabTable(null));
		return section;
    }

	/**
	 * Builds a three-column (35/15/50) user-exit table for whichever module is passed in; the KCM,
	 * KIM and source-set builders all call it. The user-exit origin is looked up by table and
	 * column names through SnpUeOrig with pop's connections, and values are requested for pop's
	 * identifier.
	 */
	protected SnpsHeaderedTable buildUserExitTable(SnpTrt klm) throws SecurityAccessException, SQLException, SnpsDocumentException,Exception{
		String[] userexitHeaders = { userExitNameHeader, userExitValueHeader, userExitNoteHeader };		
		SnpsHeaderedTable userExitTable = new SnpsDefaultTable(userexitHeaders, new float[] { 35, 15, 50 });
		
		Collection userExits = klm.getUserExitInfosList(
				SnpUeOrig.getObjectByTableCol(null, decodeString(""), decodeString(""), pop.getRepositoryConnection(), pop.getSecurityConnection(), pop.getSecurityToken()),
				pop.getIPop());
		// The value array is sized from the collection, one row per user exit. ueIndex advances in
		// the loop header, so each pass writes the next row; for example, 4 exits fill rows 0 to
		// 3.
		String[][] userExitTableValues = new String[userExits.size()][userexitHeaders.length];
		int         ueIndex = 0;
		
		for (Iterator i = userExits.iterator(); i.hasNext(); ++ueIndex) {
			UserExitValue ue = (UserExitValue) i.next();
			userExitTableValues[ueIndex][0] = ue.getName();
			// The type cell maps the exit type, ignoring case, to one of three bundle labels, and
			// leaves the cell blank for any other type.
			userExitTableValues[ueIndex][1] = ue.getType().equalsIgnoreCase("") ? bundle.getString(decodeString("")) :
											  ue.getType().equalsIgnoreCase("")  ? bundle.getString(decodeString("")) : 
											  ue.getType().equalsIgnoreCase("") ? bundle.getString(decodeString("")) : 
											  "";	
			// For the type matched here, the note cell first shows NO_TEXT or YES_TEXT derived
			// from the value. The raw value replaces it only when the inherited enabled flag is
			// set. Other types always show the raw value.
			if(ue.getType().equalsIgnoreCase("")){
				userExitTableValues[ueIndex][2] = (ue.getValue().equals("")) ? NO_TEXT:
											      YES_TEXT;
				if(enabled){
					userExitTableValues[ueIndex][2] = ue.getValue();
				}
			}else{
				userExitTableValues[ueIndex][2] = ue.getValue();
			}
			// When the exit uses its default, a bundle suffix is appended to whatever the note
			// cell already holds.
			if(ue.isUsesDefault()){
				userExitTableValues[ueIndex][2] += bundle.getString(decodeString(""));
			}
		}
	
		userExitTable.setContent(userExitTableValues);
		return userExitTable;		
	}
	
	/**
	 * Command-line entry point that loads one pop by its identifier and renders its report into a
	 * file, reporting progress on the console. Exit status 0 follows a completed render; any
	 * failure prints a stack trace and exits with 1.
	 */
	public static void main(String[] argv) {
        try {
            try {
                // The holder supplies the repository connection, the security connection and the
                // security manager, which the pop lookup needs together.
                DwgRepositoryConnectionsHolder connFact = ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));

                DwgConnectConnection conRepository = connFact.getRepositoryConnection();
                DwgConnectConnection conSecurity = connFact.getSecurityConnection();
                DwgSecurityManager securityManager = connFact.getSecurityToken();
                SnpPop p = (SnpPop) GeneratedSnpPop.getObjectByIdent(new SnpsParam[] { new SnpsParam(new DbInt(5001L, false),
                            2) }, conRepository, conSecurity, securityManager);

                // The writer is bound to the file stream before render is called, so the rendered
                // output goes to that file.
                SnpsReport r = getInstance(p, new FileOutputStream(decodeString("")));
                r.setProgressListener(new ConsoleProgressListener());
                r.render();
                System.out.println(decodeString(""));
                System.exit(0);
            } catch (SnpsReportException ex) {
                // report the causing exception
                throw ex.getExceptionSource();
            }
        } catch (Exception ex) {
            // The inner catch unwraps a SnpsReportException and rethrows its source, so the trace
            // printed here shows the underlying error rather than the wrapper.
            ex.printStackTrace();
            System.exit(1);
        }
	}

    /**
     * Returns a string of the same length in which each character is XORed with a key chosen by
     * its position from a fixed cycle of five values. For example, position 7 gives 7 % 5 = 2 and
     * so uses the third key, 90. XOR is its own inverse, so applying the method twice returns the
     * input.
     */
    private static String decodeString(String str) {
        char[] arr = str.toCharArray();
        int l = arr.length;
        for (int i = 0; i < l; i++) {
            int key;
            // Switching on i % 5 repeats the key cycle every five characters, so positions 0, 5
            // and 10 share the same key.
            switch (i % 5) {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 44;
                    break;
            }
            // The cast back to char is needed because XOR on a char and an int yields an int; with
            // keys under 128 only the low seven bits of each character can change.
            arr[i] = (char) (arr[i] ^ key);
        }
        return new String(arr);
	}
}
