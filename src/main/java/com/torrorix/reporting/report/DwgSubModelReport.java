/*
 * Builds a report document for one sub model: its identity, schema and technology, its audit dates
 * and users, its flex field values and a table of its tables, followed by the chapters of a
 * per-table report for each of its tables. Callers get an instance from one of the getInstance
 * factories, which read the schema name from the owning model. The two overloads taking an
 * OutputStream also create the output document and look up the technology themselves.
 * getRenderedChapters then assembles everything into one chapter using the build methods and
 * DwgTableReport. Every failure during construction or rendering leaves as a SnpsReportException.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.graphical.actions3.ModelDiagram;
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

/**
 * This class returns a report of a sub model DWG Objects.
 */
public class DwgSubModelReport extends SnpsReport
{
	/**
	 * Loaded once when the class is initialised; the label constants below read their text from it
	 * at that same moment, so a missing bundle or key makes class initialisation fail.
	 */
	private static ResourceBundle bundle	= ResourceBundle.getBundle(decodeString162(""));

	protected static final String ismodLabel       = bundle.getString(decodeString162(""));
	protected static final String smodNameLabel    = bundle.getString(decodeString162(""));
	protected static final String technoLabel      = bundle.getString(decodeString162(""));
	protected static final String schemaLabel      = bundle.getString(decodeString162(""));
	protected static final String tableCountLabel  = bundle.getString(decodeString162(""));
	protected static final String tableNameLabel   = bundle.getString(decodeString162(""));
	protected static final String resourceNameLabel= bundle.getString(decodeString162(""));
	protected static final String tableTypeLabel   = bundle.getString(decodeString162(""));

	/**
	 * The report's subject, its technology and the schema name all come from the constructor; the
	 * getters below expose them to the build methods.
	 */
	protected SnpSubModel    subModel    = null;
	protected SnpTechno      techno      = null;
	protected String         schemaName;

    /**
     * Set only by the getInstance overloads that take a ModelDiagram; it stays null for the other
     * two.
     */
    protected ModelDiagram        graphicalContext;


	/**
	 * Constructor.
	 */
	private DwgSubModelReport(
			SnpSubModel      pSubModel,
			String           pSchemaName,
			SnpTechno        pTechno,
			SnpsDocument     pDoc)
	{
		// pDoc may be null: the two getInstance overloads without an OutputStream pass null here.
		super(pDoc);
		subModel    = pSubModel;
		schemaName  = pSchemaName;
		techno      = pTechno;
	} // End of Constructor


    protected SnpSubModel getSubModel() {
        return subModel;
    }

    protected SnpTechno getTechno() {
        return techno;
    }

    /**
     * getInstance.
     * @exception Exception
     * @exception SQLException
     */
    public static DwgSubModelReport getInstance(
            SnpSubModel subModel,
            SnpTechno    techno)
            throws
            SQLException,
            SecurityAccessException,
            SnpsInexistantObjectException, Exception {
        DwgSubModelReport lReport;
        try {
            // The owning model is reached through the sub model's link, and its schema name
            // becomes the schema row of the info section.
            SnpModel lModel = (SnpModel) subModel.getLinkSubModelModel().getInstance();
            String lSchemaName = lModel.getLschemaName();
            lReport = new DwgSubModelReport(subModel,
                                            lSchemaName,
                                            techno,
                                            null);
        }
        catch (Exception e) {
            // Any failure, including the checked exceptions in the throws clause, reaches the
            // caller wrapped in a SnpsReportException.
            throw new SnpsReportException(e);
        }
        return lReport;
    } // End of method getInstance

	/**
	 * getInstance.
	 * @exception Exception
	 * @exception SQLException
	 */
	public static DwgSubModelReport getInstance(
			SnpSubModel      pSubModel,
			SnpTechno        pTechno,
			ModelDiagram     pGraphicalContext)
			throws
			SQLException,
			SecurityAccessException,
            SnpsInexistantObjectException, Exception
	{
		DwgSubModelReport lReport;
		try
		{
			SnpModel lModel = (SnpModel) pSubModel.getLinkSubModelModel().getInstance();
			String   lSchemaName = lModel.getLschemaName();
			lReport = new DwgSubModelReport(pSubModel,
										  lSchemaName,
										  pTechno,
										  null);
            // The field is assigned after construction because the constructor has no parameter
            // for it.
            lReport.graphicalContext = pGraphicalContext;
		}
		catch (Exception e)
		{
			throw new SnpsReportException(e);
		}
		return lReport;
	} // End of method getInstance


	/**
	 * getInstance.
	 */
	public static DwgSubModelReport getInstance(
			SnpSubModel      pSubModel,
            ModelDiagram     pGraphicalContext,
			OutputStream     pOutputStream)
			throws
            SnpsReportException {
		DwgSubModelReport lReport;
		try
        {
			SnpModel lModel = (SnpModel) pSubModel.getLinkSubModelModel().getInstance();
			String   lSchemaName = lModel.getLschemaName();
			SnpsDefaultDocument lDoc = new SnpsDefaultDocument();
			// The writer is attached to the new document before the report is built, so the report
			// renders into pOutputStream.
			SnpsWriter.createWriter(1,
									lDoc,
									pOutputStream);
            // The technology is not supplied by the caller here; it is looked up by the model's
            // internal technology name through the model's own repository connection, security
            // connection and token.
            SnpTechno lTechno = SnpTechno.getSnpTechnoByTechIntName
                                (lModel.getTechIntName(),
                                 lModel.getRepositoryConnection(),
                                 lModel.getSecurityConnection(),
                                 lModel.getSecurityToken());

			lReport = new DwgSubModelReport(pSubModel,
										  lSchemaName,
                                          lTechno,
										  lDoc);
			// Unlike the overloads without a stream, this one gives the report its header text
			// from the bundle.
			lReport.setHeaderText(bundle.getString(decodeString162("")));
            lReport.graphicalContext = pGraphicalContext;
		}
		catch (Exception e)
        {
            throw new SnpsReportException(e);
		}
		return lReport;
	} // End of method getInstance

	/**
	 * getInstance.
	 */
	public static DwgSubModelReport getInstance(
			SnpSubModel      pSubModel,
			OutputStream     pOutputStream)
			throws
            SnpsReportException {
		DwgSubModelReport lReport;
		try {
			SnpModel lModel = (SnpModel) pSubModel.getLinkSubModelModel().getInstance();
			String   lSchemaName = lModel.getLschemaName();
			SnpsDefaultDocument lDoc = new SnpsDefaultDocument();
			// Same sequence as the overload above, minus the diagram: document, writer bound to
			// the stream, technology looked up from the model, then the header text.
			SnpsWriter.createWriter(1, lDoc, pOutputStream);
            SnpTechno lTechno= SnpTechno.getSnpTechnoByTechIntName
                               (lModel.getTechIntName(),
                                lModel.getRepositoryConnection(),
                                lModel.getSecurityConnection(),
                                lModel.getSecurityToken());
			lReport = new DwgSubModelReport(pSubModel, lSchemaName, lTechno, lDoc);
			lReport.setHeaderText(bundle.getString(decodeString162("")));
		}
		catch (Exception e) {
			throw new SnpsReportException(e);
		}
		return lReport;
	} // End of method getInstance

    /**
     * Returns the schemaName.
     * @return String
     */
    protected String getSchemaName() {
        return schemaName;
    }

    protected int getChapterCount() throws SnpsReportException {
		try {
			// The count grows by nine per linked table on top of a fixed seven; a sub model with 3
			// tables gives 1 + 6 + 27 = 34.
			return (1 + 6 + (9 * getSubModel().getLinkSubModelTable().getInstanceLst().size()));
		}
		catch (Exception e) {
            throw new SnpsReportException(e);
		}
	} // End of method getChapterCount()

	protected String getReportTitle() {
		return bundle.getString(decodeString162(""));
	} // End of method getReportTitle()

	public List getRenderedChapters() throws SnpsReportException {
		try {
			List             lChapters = new ArrayList();
			// The single chapter of this report, titled with a bundle label, a space and the sub
			// model name; every section and every table report's chapters end up inside it.
			SnpsChapter      lChapter  = new SnpsDefaultChapter(bundle .getString(decodeString162("")) + " " + getSubModel().getSmodName());
			lChapters.add(lChapter);

			SnpsSectionList lSections = new SnpsDefaultSectionList();
			// Vertical spacing of 10 between the sections added below.
			lSections.setLeading(10f);

			if ( getProgressListener() != null ) {
				 getProgressListener().advanceWithMessage(bundle .getString(decodeString162("")));
			}

			SnpsSection      lSection;
			// Sections are added in a fixed order (info, flex fields, tables), and each one only
			// when its builder returned non-null; buildTablesSection returns null for a sub model
			// without tables.
			lSection = buildInfoSection();
			if (lSection != null)
			{
				lSections.addSection(lSection);
			}

            SnpsFlexFieldsSection snpsFlexFieldsSection =
                    SnpsReport.createFlexFieldsSection(subModel);
            if (snpsFlexFieldsSection != null)
            {
                lSections.addSection(snpsFlexFieldsSection);
            }

			lSection = buildTablesSection();
			if (lSection != null)
			{
				lSections.addSection(lSection);
			}
			lChapter.addComponent(lSections);

	        Iterator iterator;
			iterator = getSubModel().getLinkSubModelTable().getInstanceLst().iterator();
            // The loop leaves only when the iterator has no next element and the inherited enabled
            // flag is false.
            do
            {
                if(!iterator.hasNext() && !enabled)
                    break;
                SnpTable lTable = (SnpTable)iterator.next();
                if ( getProgressListener() != null ) {
                	 getProgressListener().advanceWithMessage(bundle .getString(decodeString162("")) + lTable.getTableName() + bundle .getString(decodeString162("")));
                }
                // Each table gets its own report built with this report's technology and progress
                // listener, so its progress messages reach the same listener.
                DwgTableReport lTableReport = DwgTableReport.getInstance(lTable , getTechno());
				lTableReport.setProgressListener( getProgressListener () );
                // The table report's chapters are appended as components of this chapter rather
                // than to lChapters, so the returned list holds exactly one chapter.
                lChapter.addComponentList(lTableReport.getRenderedChapters());
            } while(true);

			return lChapters;
		}
		catch (SnpsReportException e) {
			// Rethrown as is so an exception that is already a report exception is not wrapped a
			// second time.
			throw e;
		}
		catch (Exception e) {
			throw new SnpsReportException(e);
		}
	} // End of method getRenderedChapters()

	/**
	 * This method returns the SnpsSection containing the sub model information table.
	 * @exception SnpsDocumentException
	 * @exception SQLException
	 */
	protected SnpsSection buildInfoSection()
			throws
			SQLException,
			SecurityAccessException,
			SnpsInexistantObjectException,
			SnpsDocumentException, Exception
	{
	    // Two side-by-side columns of equal width (50/50): the left holds the identity rows, the
	    // right the audit rows.
	    SnpsAlignmentTable lTable = new SnpsDefaultAlignmentTable(0f, 2, new float[] {50f, 50f});

		SnpsAttributeValueArray lValueArrayInst = new SnpsDefaultAttributeValueArray(1,1f,2f);
		// Five label/value rows: identifier, name, technology name, schema name and number of
		// linked tables.
		String[][] lContentInst = new String[5][2];
        lContentInst[0][0] = ismodLabel;
        lContentInst[0][1] = getSubModel().getISmod().toString();
		lContentInst[1][0] = smodNameLabel;
        lContentInst[1][1] = getSubModel().getSmodName();
		lContentInst[2][0] = technoLabel;
		lContentInst[2][1] = getTechno().getTechnoName();
		lContentInst[3][0] = schemaLabel;
		lContentInst[3][1] = getSchemaName();
        lContentInst[4][0] = tableCountLabel;
        // The count is taken from the same linked table list that buildTablesSection and
        // getRenderedChapters iterate.
        lContentInst[4][1] = String.valueOf(getSubModel().getLinkSubModelTable().getInstanceLst().size());
		lValueArrayInst.setContent(lContentInst);
		lTable.add(lValueArrayInst);

		SnpsAttributeValueArray lValueArrayInfo = new SnpsDefaultAttributeValueArray(1,1f,2f);
		// Four rows, both user rows sharing one label: first date, creating user, last date, last
		// user.
		String[][] lContentInfo = new String[4][2];
		lContentInfo[0][0] = firstDateHeader;
		// DateFormat.getInstance formats with the default locale in SHORT date and time style.
		lContentInfo[0][1] = DateFormat.getInstance().format(getSubModel().getFirstDate());
		lContentInfo[1][0] = userLabel;
		lContentInfo[1][1] = getSubModel().getFirstUser();
        lContentInfo[2][0] = lastDateHeader;
        lContentInfo[2][1] = DateFormat.getInstance().format(getSubModel().getLastDate());
        lContentInfo[3][0] = userLabel;
        lContentInfo[3][1] = getSubModel().getLastUser();
		lValueArrayInfo.setContent(lContentInfo);
		lTable.add(lValueArrayInfo);

		SnpsSection lSection = new SnpsDefaultSection();
		lSection.addElement(lTable);
		return lSection;
	} // End of method buildInfoSection


	/**
	 * This method returns the SnpsSection listing the tables of the sub model,
	 * or null when it has no table.
	 * @exception SnpsDocumentException
	 * @exception SQLException
	 */
	protected SnpsSection buildTablesSection()
			throws
			SQLException,
			SecurityAccessException,
			SnpsInexistantObjectException,
			SnpsDocumentException, Exception
	{
		String[] lCaptions =
			new String[]
				{
					nameLabel, tableNameLabel, resourceNameLabel,
					tableTypeLabel, firstDateHeader
			};

        // The tables come from the sub model's link; an empty list yields null, which
        // getRenderedChapters skips.
        Collection lTables = subModel.getLinkSubModelTable().getInstanceLst();
		if( lTables.isEmpty() )
			return null;

		Iterator lIter = lTables.iterator();

		// One row per linked table; lRowI is the row written next and is advanced once per table.
		String[][] lContent = new String[lTables.size()][lCaptions.length];
		int        lRowI    = 0;
		GeneratedSnpTable lTable   = null;
		while (true)
		{
			// Same exit rule as the chapter loop: leave only once the iterator is exhausted and
			// enabled is false.
			if(!lIter.hasNext() && !enabled)
				break;
			lTable = (SnpTable) lIter.next();
			lContent[lRowI][0] = lTable.getTableName();
			lContent[lRowI][1] = lTable.getResName();

			// The table type is compared against a fixed series of codes and the first match picks
			// its localized label from the bundle; a type that matches none shows as an empty
			// string.
			lContent[lRowI][2] =
				lTable.getTableType().equals("") ? bundle.getString(decodeString162(""))
                    : lTable.getTableType().equals("") ? bundle.getString(decodeString162(""))
					: lTable.getTableType().equals("") ? bundle.getString(decodeString162(""))
					: lTable.getTableType().equals(decodeString162("")) ? bundle.getString(decodeString162(""))
					: lTable.getTableType().equals(decodeString162("")) ? bundle.getString(decodeString162(""))
					: lTable.getTableType().equals(decodeString162("")) ? bundle.getString(decodeString162(""))
					: "";

			lContent[lRowI][3] = lTable.getRCount().toString();
			// The last update date of the table, in the default-locale SHORT date and time format.
			lContent[lRowI][4] = DateFormat.getInstance().format(lTable.getLastDate());
			++lRowI;
		}
		SnpsHeaderedTable lTableInst =
			new SnpsDefaultTable(lCaptions, new float[] {30f, 30f, 12f, 12f, 15f});
		lTableInst.setContent(lContent);

		SnpsSection lSection = new SnpsDefaultSection();
		// The section gets a bundle title; the info section above has none.
		lSection.setTitle(bundle.getString(decodeString162("")));
		lSection.addElement(lTableInst);
		return lSection;
	} // End of method buildTablesSection



// ****************
// METHOD : main()
// ****************
/** Quicktest only
 *<p>
 */
public static void main(String[] args) {
// Quick test: fetches one sub model from a repository and writes its report to lFileName.
String   lFileName= decodeString162("");

try {
   	// The repository connection, security connection and security token all come from a single
   	// work holder built from connection spec 3.
   	DwgRepositoryConnectionsHolder lWorkHolder = ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));
    DwgConnectConnection lRepCon = lWorkHolder.getRepositoryConnection();
    DwgConnectConnection lSecCon = lWorkHolder.getSecurityConnection();
    DwgSecurityManager lToken2 = lWorkHolder.getSecurityToken();

	// The sub model's identifier, passed as two integer parameters to the lookup below.
	SnpsParam[] lArgSnpsParams = new SnpsParam[]
		{
			new SnpsParam(new DbInt(42001L,false), 2),
			new SnpsParam(new DbInt(2001L,false), 2)
		};

    SnpSubModel lRef = (SnpSubModel)GeneratedSnpSubModel.getObjectByIdent (lArgSnpsParams, lRepCon, lSecCon, lToken2);
    SnpsReport lReport = DwgSubModelReport.getInstance
		   (lRef,new FileOutputStream(lFileName));
   lReport.setProgressListener(new ConsoleProgressListener ());
    // render produces the document with progress shown on the console listener; a
    // SnpsDocumentException prints its source exception's stack trace instead of its own.
    lReport.render();

    System.out.println(decodeString162(""));
}
catch (SnpsDocumentException e) {
	 e.getExceptionSource().printStackTrace();
}
catch (Exception e) {
	e.printStackTrace();
}
} // End of  main


    /**
     * Each character is XORed with a key chosen by its index modulo 5 (75, 12, 97, 37, 121 in
     * turn); index 7 gives 7 % 5 = 2 and so key 97. Length is preserved, and running the result
     * through again gives back the input because XOR with the same key undoes itself.
     */
    private static String decodeString162(String s){
        char[] lChars = s.toCharArray();
        for (int i = 0; i<lChars.length; i++) {
            int lKey;
            switch (i % 5) {
                case 0:
                    lKey = 75;
                    break;
                case 1:
                    lKey = 12;
                    break;
                case 2:
                    lKey = 97;
                    break;
                case 3:
                    lKey = 37;
                    break;
                default:
                    lKey = 121;
                    break;
            }
            lChars[i] = (char) (lChars[i] ^ lKey);
        }
        return new String(lChars);
    }

} // End of class DwgSubModelReport
