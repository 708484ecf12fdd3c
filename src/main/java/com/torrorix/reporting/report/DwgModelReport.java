/*
 * Builds a printable report for one repository model: one chapter with its identity, audit and
 * sub-model summary sections, followed by the chapters of one report per sub-model and one report
 * per diagram of the model. The getInstance factories look up the model's technology by its
 * internal name and then either create a document bound to an output stream through SnpsWriter or
 * leave the document null. getRenderedChapters drives the work: it builds the model sections, adds
 * the optional flex-field and marker sections and the sub-model table, then delegates to
 * DwgSubModelReport and to getDiagramReports. The optional diagram field, set by two of the
 * factories, is handed to every sub-model report and takes the place of the stored diagram with
 * the same identifier. Labels come from a resource bundle, and its name and keys pass through
 * decode before use.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpDiagram;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDiagram;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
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

public class DwgModelReport extends SnpsReport {
	/**
	 * The bundle is loaded once, when the class is initialised, and the label constants below read
	 * from it in their own static initialisers, so a missing bundle or key makes the class fail to
	 * load instead of failing one report.
	 */
	private static ResourceBundle                                                                                                              bundle                      = ResourceBundle.getBundle ( decode ( "" ) );										//$NON-NLS-1$
	protected static final String                                                                                                              labelLschema                = bundle.getString ( decode ( "" ) );										//$NON-NLS-1$
	protected static final String                                                                                                              labelModelId                = bundle.getString ( decode ( "" ) );										//$NON-NLS-1$
	protected static final String                                                                                                              labelModelName              = bundle.getString ( decode ( "" ) );										//$NON-NLS-1$
	protected static final String                                                                                                              labelModelText              = bundle.getString ( decode ( "" ) );										//$NON-NLS-1$
	protected static final String                                                                                                              labelSubModelCount          = bundle.getString ( decode ( "" ) );										//$NON-NLS-1$
	protected static final String                                                                                                              labelSubModels              = bundle.getString ( decode ( "" ) );										//$NON-NLS-1$
	protected static final String                                                                                                              labelTechno                 = bundle.getString ( decode ( "" ) );										//$NON-NLS-1$
	/**
	 * Every query in this class reads from this model and reuses its repository connection,
	 * security connection and security token.
	 */
	protected SnpModel                                                                                                                         model;
	protected SnpTechno                                                                                                                        techno                      = null;
	/**
	 * Stays null unless a factory that takes a ModelDiagram sets it; when set, it replaces the
	 * stored diagram whose identifier matches and is passed to each sub-model report.
	 */
	protected ModelDiagram                                                                                                                     diagram                     = null;
	/**
	 * Standalone entry point: opens a work connection holder, fetches one model by a fixed
	 * identifier, and renders its report into a file stream.
	 */
	public static void main ( String[] args )
	{
		try
		{
			DwgRepositoryConnectionsHolder lCnxHolder = ConnectionFactory2.createWorkHolder ( ConnectionSpec2.create ( 3 ) );
			DwgConnectConnection lConnectCnx = lCnxHolder.getRepositoryConnection ();
			DwgConnectConnection lConnectionSecurity = lCnxHolder.getSecurityConnection ();
			DwgSecurityManager lDwgSecurityManager = lCnxHolder.getSecurityToken ();
			DwgModelReport lReport = getInstance ((SnpModel)GeneratedSnpModel.getObjectByIdent(
					new SnpsParam[]{new SnpsParam  (new DbInt ( 521001L, false ),2) },
					lConnectCnx, lConnectionSecurity, lDwgSecurityManager), new FileOutputStream( decode("") ) );
			lReport.render ();
			System.out.println( decode("") );
		}
		catch (SnpsReportException e)
		{
			// Prints the exception the report wrapped, not the wrapper, so the stack trace points
			// at the original failure.
			e.getExceptionSource ().printStackTrace ();
		}
		catch (Exception e)
		{
			e.printStackTrace ();
		}
	}
	/**
	 * The document may be null, as with the first two getInstance overloads; it is handed
	 * unchanged to SnpsReport.
	 */
	protected DwgModelReport(SnpModel aOther,SnpTechno aTechno, SnpsDocument document) {
		super(document);
		model=aOther;
		techno=aTechno;
	}
	protected SnpModel getModel() {
		return model;
	}
	protected SnpTechno getTechno() {
		return techno;
	}
	/**
	 * Lists the model's diagrams by querying on the model identifier with the model's own
	 * connections, and returns one DwgDiagramReport per diagram in the order the query returns
	 * them; any failure is wrapped in SnpsReportException.
	 */
	protected List getDiagramReports() throws SnpsReportException
	{
		try
		{
			List lDiagrams = GeneratedSnpDiagram.getObjectLst(new SnpsParam[]{new SnpsParam(model.getIMod(),2,decode(""))},model.getRepositoryConnection (), model.getSecurityConnection (), model.getSecurityToken (), decode("") ) ;
			List lReports = new ArrayList( lDiagrams.size () );
			for ( int i = 0 ; i < lDiagrams.size () ; i++ )
			{
				// The supplied ModelDiagram is matched on its identifier against the stored
				// diagram's identifier, so the report shows the in-memory diagram object instead
				// of building a second one from the repository.
				if ( diagram != null && diagram.getIdent ().equals ( ((SnpDiagram)lDiagrams.get( i )).getIDiagram ()))
				{
					lReports.add (DwgDiagramReport.getInstance (diagram));
				}
				else
				{
					lReports.add ( DwgDiagramReport.getInstance ((SnpDiagram)lDiagrams.get( i )));
				}
			}

			return lReports ;
		}
		catch (Exception e)
		{
			throw new SnpsReportException ( e );
		}
	}
	/**
	 * Leaves both the document and the diagram null, so no writer is bound; the chapters can still
	 * be obtained from getRenderedChapters, which does not touch the document.
	 */
	public static DwgModelReport getInstance(SnpModel aOther ) throws SnpsReportException {
		try
		{
			SnpTechno lTechno = SnpTechno.getSnpTechnoByTechIntName(aOther.getTechIntName(), aOther
					.getRepositoryConnection(), aOther.getSecurityConnection(), aOther
					.getSecurityToken());
			return (new DwgModelReport(aOther, lTechno, null));
		}
		catch (Exception exception)
		{
			throw new SnpsReportException(exception);
		}
	}
	/**
	 * Same as the single-argument factory, but also stores the diagram used for matching in
	 * getDiagramReports and for the sub-model reports.
	 */
	public static DwgModelReport getInstance(SnpModel aModel, ModelDiagram aIdent) throws SnpsReportException {
		try
		{
			SnpTechno lTechno = SnpTechno.getSnpTechnoByTechIntName(aModel.getTechIntName(), aModel
					.getRepositoryConnection(), aModel.getSecurityConnection(), aModel
					.getSecurityToken());
			DwgModelReport modelreport = new DwgModelReport(aModel, lTechno, null);
			modelreport.diagram = aIdent;
			return modelreport;
		}
		catch (Exception exception)
		{
			throw new SnpsReportException(exception);
		}
	}
	/**
	 * Creates a fresh document, binds a writer from it to the given stream, sets the header text
	 * from the bundle and records the diagram.
	 */
	public static DwgModelReport getInstance(SnpModel aOther, ModelDiagram aDiagram, OutputStream aStream) throws SnpsReportException {
		try
		{
			SnpTechno lTechno = SnpTechno.getSnpTechnoByTechIntName(aOther.getTechIntName(), aOther
					.getRepositoryConnection(), aOther.getSecurityConnection(), aOther
					.getSecurityToken());
			SnpsDefaultDocument lDoc;
			// The document is assigned inside the argument list, so the writer is attached before
			// the report that uses the document is constructed; the writer returned by the call is
			// not kept.
			SnpsWriter.createWriter(1, lDoc = new SnpsDefaultDocument(), aStream);
			DwgModelReport modelreport;
			(
					modelreport = new DwgModelReport(aOther, lTechno, lDoc)
			)
					.setHeaderText(bundle.getString(decode("")));
			modelreport.diagram = aDiagram;
			return modelreport;
		}
		catch (Exception exception)
		{
			throw new SnpsReportException(exception);
		}
	}
	/**
	 * Stream variant without a diagram: the diagram field stays null, so every diagram report is
	 * built from the repository.
	 */
	public static DwgModelReport getInstance(SnpModel aOther, OutputStream aStream) throws SnpsReportException {
		try
		{
			SnpTechno lTechno = SnpTechno.getSnpTechnoByTechIntName(aOther.getTechIntName(), aOther
					.getRepositoryConnection(), aOther.getSecurityConnection(), aOther
					.getSecurityToken());
			SnpsDefaultDocument lDoc;
			SnpsWriter.createWriter(1, lDoc = new SnpsDefaultDocument(), aStream);
			DwgModelReport modelreport;
			(
					modelreport = new DwgModelReport(aOther, lTechno, lDoc)
			)
					.setHeaderText(bundle.getString(decode("")));
			return modelreport;
		}
		catch (Exception exception)
		{
			throw new SnpsReportException(exception);
		}
	}
	/**
	 * Places two attribute arrays side by side in a two-column table with equal 50/50 widths:
	 * identity (identifier, name, technology, logical schema) on the left, and the text with
	 * creation and last-change dates and users on the right. A separate array with the sub-model
	 * count follows below.
	 */
	protected SnpsSection buildModelSection() throws SQLException, SnpsInexistantObjectException, SecurityAccessException, Exception {
		List lComponents = new ArrayList();
		SnpsAlignmentTable lTable = new SnpsDefaultAlignmentTable(0.0F, 2, new float[] {50F,50F});
		SnpsAttributeValueArray lArray = new SnpsDefaultAttributeValueArray(1, 2.0F, 5.3F);
		lArray.setContent(new String[][]{{labelModelId, getModel().getIMod() .toString()},{labelModelName, getModel().getModName()},
				{labelTechno, getTechno().getTechnoName()},{labelLschema, getModel().getLschemaName()}});
		lTable.add(lArray);
		lArray = new SnpsDefaultAttributeValueArray(1, 1.0F, 2.0F);
		// Dates are formatted with the default DateFormat instance, so their layout follows the
		// JVM's default locale.
		lArray.setContent(new String[][]{{labelModelText, model.getModText() },
				{firstDateHeader, DateFormat.getInstance ().format( getModel().getFirstDate())},{userLabel, getModel().getFirstUser()},{lastDateHeader, DateFormat.getInstance ().format( getModel().getLastDate())},{userLabel, getModel().getLastUser()}});
		lTable.add(lArray);
		lComponents.add(lTable);
		lArray = new SnpsDefaultAttributeValueArray(1, 1.0F, 4.0F);
		// The count is the size of the same sub-model link collection that buildSubModelSection
		// and getRenderedChapters iterate.
		lArray.setContent(new String[][]{{labelSubModelCount, String.valueOf( getModel().getLinkModelSubModel().getInstanceLst().size() )}});
		lComponents.add(lArray);
		SnpsSection lSection = new SnpsDefaultSection();
		lSection.addElement(lComponents);
		return lSection;
	}
	/**
	 * Returns 10 plus, for each sub-model, 2 plus 9 per table it links; for example, sub-models
	 * with 3 and 0 tables give 10 + (2 + 27) + (2 + 0) = 41, and a model with no sub-models gives
	 * 10.
	 */
	protected int getChapterCount() throws SnpsReportException
	{
		try
		{
			int i = 10;
			
			for (Iterator iterator = getModel().getLinkModelSubModel().getInstanceLst()
					.iterator(); iterator.hasNext();)
			{
				SnpSubModel snpsubmodel = (SnpSubModel) iterator.next();
				i += (2 + 9 * snpsubmodel.getLinkSubModelTable().getInstanceLst().size());
			}
			
			return i;
		}
		catch (Exception exception)
		{
			throw new SnpsReportException(exception);
		}
	}
	protected String getReportTitle() {
		return bundle.getString(decode(""));
	}
	/**
	 * Returns this model's chapter first, then every chapter of each diagram report in diagram
	 * order; sub-model chapters are nested inside the model chapter, not added to the returned
	 * list.
	 */
	public List getRenderedChapters() throws SnpsReportException
	{
		try {
			List list = new ArrayList(1);
			// The title is the bundle label, a single space, and the model name.
			SnpsChapter lChapter = new SnpsDefaultChapter(
									new StringBuffer(String.valueOf(bundle
											.getString(decode(""))))
											.append(" ").append(getModel().getModName())
											.toString());
			SnpsSectionList sectionList = new SnpsDefaultSectionList();
			sectionList.setLeading ( 10F );
			// The progress listener is optional, so every status update checks it for null first.
			if (getProgressListener() != null ){
				 getProgressListener().setStatusMessage( bundle.getString ( decode ( "" ) ) ); 
			}
			sectionList.addSection ( buildModelSection () );
			
			// The flex-field and marker sections are added only when the helper returns a non-null
			// section, so each may be left out.
			SnpsFlexFieldsSection lFlexFieldsSection = SnpsReport.createFlexFieldsSection( model );
			if ( lFlexFieldsSection != null )
			{
				sectionList.addSection ( lFlexFieldsSection );
			}
			SnpsMarkersSection lMarkersSection = SnpsReport.createMarkersSection( model );
			if ( lMarkersSection != null )
			{
				sectionList.addSection ( lMarkersSection );
			}
			sectionList.addSection ( buildSubModelSection () );
			lChapter.addComponent(sectionList);
			Collection<?> list2;
			String[][] lReport = new String[ (list2 = getModel().getLinkModelSubModel().getInstanceLst() ).size()][2];

			Iterator<?> iterator = list2.iterator();
			SnpSubModel subModel = null ;
			List<SnpsChapter> lSnpsChapters = new ArrayList<SnpsChapter>();
			while ( iterator.hasNext() )
			{
				subModel = (SnpSubModel)iterator.next();
				if ( getProgressListener () != null )
				{
					getProgressListener().setStatusMessage(new StringBuffer (String.valueOf(bundle.getString (decode("")))).append( subModel.getSmodName() ).append(bundle.getString (decode(""))).toString());
				}
				// Replaces the sub-model's model link with a one-element list that holds only this
				// model before the sub-model report is built.
				Vector<SnpModel> vModels = new Vector<SnpModel> ();
				vModels.add (getModel());
				
				subModel.getLinkSubModelModel().setInstanceLst(vModels);
				DwgSubModelReport lDwgSubModelReport = DwgSubModelReport.getInstance(subModel, getTechno() ,diagram );
				// The sub-model report shares this report's listener, so its status messages go to
				// the same place.
				lDwgSubModelReport.setProgressListener (getProgressListener());

				List<SnpsChapter> chapterList = lDwgSubModelReport.getRenderedChapters();
				// The sub-model's chapters become components of the model chapter, while diagram
				// chapters are appended later at the top level of the returned list.
				lChapter.addComponentList ( chapterList);
			}

			list.add ( lChapter );
			List lDiagramReports = getDiagramReports ();
			for ( int i = 0 ; i < lDiagramReports.size () ; i++ )
			{
				list.addAll (((SnpsReport)lDiagramReports.get( i )).getRenderedChapters ());
			}

			return list;
		} catch (SnpsReportException e) {
			throw e;
		} catch (Exception e) {
			throw new SnpsReportException(e);
		}
	}
	/**
	 * Builds a titled table with a sub-models label column and a name column, sized 10 and 40,
	 * holding one row per sub-model: its identifier as text and its name. With no sub-models, the
	 * table has headers and no rows.
	 */
	protected SnpsSection buildSubModelSection() throws SQLException, SnpsInexistantObjectException, SecurityAccessException, Exception
	{
		String[] ss = {labelSubModels,nameLabel};
		
		Collection lSubModels = getModel().getLinkModelSubModel().getInstanceLst();
		// The row count is fixed from the collection size before iterating, and n advances once
		// per element, so each row is filled exactly once.
		String[][] lTableContent = new String[ lSubModels.size()][ss.length];
		GeneratedSnpSubModel submodel;
		
		int n = 0;
		for (Iterator iterator = lSubModels.iterator(); iterator.hasNext();)
		{
			submodel = (SnpSubModel) iterator.next();
			lTableContent[n][0] = submodel.getISmod().toString();
			lTableContent[n][1] = submodel.getSmodName();
			n++;
		}
		
		SnpsHeaderedTable lTable = new SnpsDefaultTable( ss, new float[] { 10F, 40F } );
		lTable.setContent( lTableContent );
		
		SnpsSection lSection = new SnpsDefaultSection();
		lSection.setTitle(bundle.getString ( decode ( "" ) ) );
		lSection.addElement(lTable);
		return lSection;
		
	}
	
	
	// Reverses the XOR masking of the embedded string literals.
	private static String decode ( String aStringToDecode ) 
    {
        // Each character is XORed with one of five key characters, chosen by its position modulo
        // 5. Applying the same operation twice gives back the input, and the output always has the
        // same length as the input.
        char[] charArray = aStringToDecode.toCharArray();
        int nLen = charArray.length;
        for (int nPos = 0 ; nPos < nLen ; ++nPos)
        {
            char c = charArray[ nPos ];
            char cKey = ' ';
            switch ( nPos % 5 )
            {
                case 0: cKey = 'R' ; break ;
                case 1: cKey = (char)0x0004 ; break ;
                case 2: cKey = 'j' ; break ;
                case 3: cKey = 'R' ; break ;
                default: cKey = '7' ; break ;
            }
            charArray[ nPos ] = (char)(c ^ cKey);
        }
       
            return new String (charArray);
   }
}
