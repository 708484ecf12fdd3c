package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPackage;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;
import com.torrorix.graphical.flow.PackageFlowFrame;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.printing.PageFormat2;
import com.torrorix.i.units.Centimeter;
import com.torrorix.reporting.SnpsAlignmentTable;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultAlignmentTable;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultGraphics;
import com.torrorix.reporting.SnpsDefaultLabel;
import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDefaultSectionList;
import com.torrorix.reporting.SnpsDefaultTable;
import com.torrorix.reporting.SnpsDocDiagram;
import com.torrorix.reporting.SnpsDocElementContainer;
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
import com.torrorix.tools.core.progress.ConsoleProgressListener;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class is used to generate reports for packages.
 */
public class DwgPackageReport extends SnpsReport
{
	// ~ Static fields/initializers
	// ---------------------------------------------------------------------------------------------------------------

	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));

	/** The label that represents a step name. */
	protected static final String stepNameLabel    = resourceBundle.getString(decodeString(""));

	/** The label that represents a step type. */
	protected static final String stepTypeLabel    = resourceBundle.getString(decodeString(""));

	/** The label that represents the next OK step. */
	protected static final String okNextStepLabel  = resourceBundle.getString(decodeString(""));

	/** The label that represents the next KO step. */
	protected static final String koNextStepLabel  = resourceBundle.getString(decodeString(""));

	/** The label that represents a type. */
	protected static final String typeLabel        = resourceBundle.getString(decodeString(""));

	/** The label that represents a NNO. */
	protected static final String nnoLabel         = resourceBundle.getString(decodeString(""));

	/** The label that represents a KO retry step attribute. */
	protected static final String koRetryLabel     = resourceBundle.getString(decodeString(""));

	/** The label that represents a KO retry interval step attribute. */
	protected static final String koRetryIntervalLabel =
			resourceBundle.getString(decodeString(""));

	/** The label that represents a txt. action of a VALUE_SET step. */
	protected static final String txtActionLabel   = resourceBundle.getString(decodeString(""));

	/** The label that represents a var. name of a VALUE_SET step. */
	protected static final String varNameLabel     = resourceBundle.getString(decodeString(""));

	/** The label that represents an op. of a VALUE_SET step. */
	protected static final String varOpLabel       = resourceBundle.getString(decodeString(""));

	/** The label that represents a var. value of a VALUE_SET step. */
	protected static final String varValueLabel    = resourceBundle.getString(decodeString(""));

	/** The label that represents the context code for the step. */
	protected static final String contextCodeLabel =
			resourceBundle.getString(decodeString(""));

	/** The label that represents the exit for a branch. */
	protected static final String exitLabel        = resourceBundle.getString(decodeString(""));

	/** The label that represents the next step. */
	protected static final String nextStepNameLabel =
			resourceBundle.getString(decodeString(""));

	/** The label that represents the package text. */
	protected static final String packTextLabel  = resourceBundle.getString(decodeString(""));

	/** The label that represents the source object type. */
	protected static final String sourceObjectLabel = 
			resourceBundle.getString(decodeString(""));

	// ~ Instance fields
	// ----------------------------------------------------------------------------------------------------------------

	/** The package the report is about. */
	protected SnpPackage pack;

	/** The graphics to include in the report. */
	private PackageFlowFrame diagramGraphics;

	// ~ Constructors
	// ---------------------------------------------------------------------------------------------------------------

	/**
	 * Constructor for DwgPackageReport.
	 * @param _model the package instance.
	 * @param _document the generated document.
	 */
	protected DwgPackageReport(SnpPackage _model, SnpsDocument _document)
	{
		super(_document);
		pack = _model;
	}

	// ~ Methods
	// ------------------------------------------------------------------------------------------------------------------

	/**
	 * This method creates a diagram from the contained package.
	 * @return a graphical representation of this object.
	 * @throws SnpsDocumentException in case of error.
	 */
	protected SnpsDocDiagram createDiagram() throws SecurityAccessException, SnpsDocumentException, Exception
	{
		if (diagramGraphics == null)
		{
			diagramGraphics = new PackageFlowFrame();
			diagramGraphics.loadPackage(pack);
			PageFormat2 pageFormat =
					new PageFormat2(
							SnpsReport.getPageFormat(),
							1,
							new Centimeter(2.0F).toPoints().getValue(),
							new Centimeter((float) 1.5).toPoints().getValue(),
							new Centimeter((float) 1.5).toPoints().getValue(),
							new Centimeter((float) 1.5).toPoints().getValue());

			diagramGraphics.setPageFormat(pageFormat);
		}

		SnpsDocDiagram diagram = new SnpsDefaultGraphics(diagramGraphics);

		diagram.setPageSize(diagramGraphics.getPageFormat());

		return diagram;
	}

	protected SnpsSection createInfoSection() throws SecurityAccessException, SnpsDocumentException, Exception
	{
		SnpsSection section = new SnpsDefaultSection();
		List temp = new ArrayList();
		temp.add(
				new SnpsDefaultCreateInfos(
						pack.getFirstUser(),
						pack.getFirstDate(),
						pack.getLastUser(),
						pack.getLastDate()));

		SnpsAttributeValueArray packAttrTxt = new SnpsDefaultAttributeValueArray(1, 1.0F, 9.0F);
		packAttrTxt.setContent(new String[][] 
            {{ packTextLabel, pack.getPackTxt() }});
		temp.add(packAttrTxt);
		
		section.addElement(temp);
		return section;
				
	}

	/**
	 * This class method returns an instance of <CODE>DwgPackageReport</CODE> used to generate a report of the specified package.
	 * @param _pack the package for which the report is generated.
	 * @throws SnpsReportException in case of an error occurs.
	 */
	public static DwgPackageReport getInstance(SnpPackage _pack)
			throws SnpsReportException
	{
		DwgPackageReport report = new DwgPackageReport(_pack, null);
		return report;
	}

	/**
	 * This class method returns an instance of <CODE>DwgPackageReport</CODE> used to generate a report of the specified package.
	 * @param _pack the package for which the report is generated.
	 * @param _diagram the diagram to be included in the report.
	 * @param _output the stream to which the document will be written.
	 * @throws SnpsReportException in case of an error occurs.
	 */
	public static DwgPackageReport getInstance(
			SnpPackage _pack,
			PackageFlowFrame _diagram,
			OutputStream _output)
			throws SnpsReportException
	{

		try
		{
			SnpsDefaultDocument document = new SnpsDefaultDocument();
			SnpsWriter.createWriter(1, document, _output);
			DwgPackageReport report = new DwgPackageReport(_pack, document);
			report.setHeaderText(
					resourceBundle.getString(decodeString("")));
			report.diagramGraphics = _diagram;
			return report;
		}
		catch (SnpsDocumentException e)
		{
			throw new SnpsReportException(e);
		}

	}

	/**
	 * This class method returns an instance of <CODE>DwgPackageReport</CODE> used to generate a report of the specified package.
	 * @param _pack the package for which the report is generated.
	 * @param _output the stream to which the document will be written.
	 * @throws SnpsReportException in case of an error occurs.
	 */
	public static DwgPackageReport getInstance(SnpPackage _pack, OutputStream _output)
			throws SnpsReportException
	{
		try
		{
			SnpsDefaultDocument document = new SnpsDefaultDocument();
			SnpsWriter.createWriter(1, document, _output);
			DwgPackageReport report = new DwgPackageReport(_pack, document);
			report.setHeaderText(
					resourceBundle.getString(decodeString("")));
			return report;
		}
		catch (SnpsDocumentException e)
		{
			throw new SnpsReportException(e);
		}
	}

	/**
	 * This method creates the section with the table containing the steps of the package.
	 * @return an instance of <CODE>SnpsSection</CODE>.
	 * @throws SnpsDocumentException in case of an error occurs.
	 * @throws Exception in case of an error occurs.
	 */
	protected SnpsSection createStepTableSection()
			throws SecurityAccessException, SnpsDocumentException,
					   SnpsInexistantObjectException,
					   SQLException, Exception
	{
		SnpsSection section = new SnpsDefaultSection();
		section.setTitle(
				resourceBundle.getString(decodeString("")));

		Collection steps = pack.getLinkPackageStep().getInstanceLst();
		String[] headers = 
        {
        		stepNameLabel, stepTypeLabel, okNextStepLabel, koNextStepLabel
		};

		String[][] content = new String[steps.size()][headers.length];
		int iterator = 0;

		Iterator it = steps.iterator();

		while (it.hasNext())
		{
			SnpStep step = (SnpStep) it.next();
			GeneratedSnpStep ok = null;
			GeneratedSnpStep ko = null;

			try
			{
				ok =
						(SnpStep) GeneratedSnpStep.getObjectByIdent(
								new SnpsParam[] {
										new SnpsParam(step.getOkNextStep(), Types.NUMERIC)
								},
								step.getRepositoryConnection(),
								step.getSecurityConnection(),
								step.getSecurityToken());
			}
			catch (SnpsInexistantObjectException inexObj)
			{
				ok = null;
			}

			try
			{
				ko =
						(SnpStep) GeneratedSnpStep.getObjectByIdent(
								new SnpsParam[] {
										new SnpsParam(step.getKoNextStep(), Types.NUMERIC)
								},
								step.getRepositoryConnection(),
								step.getSecurityConnection(),
								step.getSecurityToken());
			}
			catch (SnpsInexistantObjectException inexObj)
			{
				ko = null;
			}

			content[iterator][0] = step.getStepName();
			content[iterator][1] = (String) DwgGBObjectStep.labelsByKey.get(step.getStepType());
			content[iterator][2] = (ok != null ? ok.getStepName() : "");
			content[iterator][3] = (ko != null ? ko.getStepName() : "");
			iterator++;
		}

		SnpsHeaderedTable table = new SnpsDefaultTable(headers, new float[] { 30, 20, 30, 30
		});
		table.setContent(content);
		section.addElement((SnpsDocElementContainer) table);
		return section;

	}

	protected int getChapterCount()
	{
		return 5;
	}

	protected String getReportTitle()
	{
		return resourceBundle.getString(decodeString(""));
	}

	/**
	 * This method returns a list containing the rendered chapters.
	 * @return a list containing the rendered chapters.
	 * @throws SnpsReportException in case of an error occurs.
	 */
	public List getRenderedChapters() throws SnpsReportException
	{
		SnpsChapter aChapter;
		SnpsSection aSection;

		try
		{
			aChapter =
					new SnpsDefaultChapter(
							new StringBuffer(
									resourceBundle.getString(decodeString("")))
									.append(" ")
									.append(pack.getPackName())
									.toString());

			SnpsSectionList infoContainer = new SnpsDefaultSectionList();
			infoContainer.setLeading(10);

			if (getProgressListener() != null)
			{
				getProgressListener().advanceWithMessage(
						resourceBundle.getString(decodeString("")));
			}

			if ((aSection = createInfoSection()) != null)
			{
				infoContainer.addSection(aSection);
			}			
			
			SnpsFlexFieldsSection flexFieldsSection;
			if ((flexFieldsSection = SnpsReport.createFlexFieldsSection(this.pack)) != null)
			{
				infoContainer.addSection(flexFieldsSection);
			}

			SnpsMarkersSection markersSection;
			if ((markersSection = SnpsReport.createMarkersSection(this.pack)) != null)
			{
				infoContainer.addSection(markersSection);
			}

			if (getProgressListener() != null)
			{
				getProgressListener().advanceWithMessage(
						resourceBundle.getString(decodeString("")));
			}

			if ((aSection = createStepTableSection()) != null)
			{
				infoContainer.addSection(aSection);
			}

			if (getProgressListener() != null)
			{
				getProgressListener().advanceWithMessage(
						resourceBundle.getString(decodeString("")));
			}

			if ((aSection = createStepDetailSection()) != null)
			{
				infoContainer.addSection(aSection);
			}
			
			aChapter.addComponent(infoContainer);

			List chapters = new ArrayList(2);
			chapters.add(aChapter);
			chapters.add(createDiagram());
			return chapters;
		}
		catch (SnpsReportException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new SnpsReportException(e);
		}
	}

	/**
	 * This method creates the section detailing each step of the package, including the next OK and KO steps.
	 * @return an instance of <CODE>SnpsSection</CODE>.
	 * @throws SnpsDocumentException in case of an error occurs.
	 */
	protected SnpsSection createStepDetailSection() 						   
						throws SecurityAccessException, 
							   SnpsDocumentException,
					   		   SnpsInexistantObjectException, 
							   SQLException, 
							   Exception
	{
		SnpsSection aSection = new SnpsDefaultSection();
		aSection.setTitle(
				resourceBundle.getString(decodeString("")));
		
		Collection steps = pack.getLinkPackageStep().getInstanceLst();
		Iterator it = steps.iterator();

		while (it.hasNext())
		{
			SnpStep step = (SnpStep) it.next();
			GeneratedSnpStep ok = null;
			GeneratedSnpStep ko = null;

			try
			{
				ok =
						(SnpStep) GeneratedSnpStep.getObjectByIdent(
								new SnpsParam[] {
										new SnpsParam(step.getOkNextStep(), Types.NUMERIC)
								},
								step.getRepositoryConnection(),
								step.getSecurityConnection(),
								step.getSecurityToken());
			}
			catch (SnpsInexistantObjectException inexObj)
			{
				ok = null;
			}

			try
			{
				ko =
						(SnpStep) GeneratedSnpStep.getObjectByIdent(
								new SnpsParam[] {
										new SnpsParam(step.getKoNextStep(), Types.NUMERIC)
								},
								step.getRepositoryConnection(),
								step.getSecurityConnection(),
								step.getSecurityToken());
			}
			catch (SnpsInexistantObjectException inexObj)
			{
				ko = null;
			}

			List temp = new ArrayList();				
			temp.add(new SnpsDefaultLabel(step.getStepName()));

			// The table for the basic information of the step
			SnpsAlignmentTable headerTable = null;
			headerTable =
					new SnpsDefaultAlignmentTable(0F, 3, new float[] { 40F, 30F, 30F
					});

			// This is the table that displays type and source object name of the step
			String[][] table = new String[2][2];
			table[0][0] = typeLabel;
			table[0][1] = (String) DwgGBObjectStep.labelsByKey.get(step.getStepType());
			table[1][0] = new StringBuffer(sourceObjectLabel).append(" ").toString();
			table[1][1] = step.getSourceObjectName();
			SnpsAttributeValueArray defTable = new SnpsDefaultAttributeValueArray(1, 1F, 3F);
			defTable.setContent(table);
			headerTable.add(defTable);

			// This is the table that displays the NNO of the step
			table = new String[1][2];
			table[0][0] = nnoLabel;
			table[0][1] = step.getNno().toString();
			defTable = new SnpsDefaultAttributeValueArray(1, 1F, 1F);
			defTable.setContent(table);
			headerTable.add(defTable);

			// This is the table that displays the context code of the step
			table = new String[1][2];
			table[0][0] = contextCodeLabel;
			table[0][1] = step.getContextCode();
			defTable = new SnpsDefaultAttributeValueArray(1, 1F, 1.40F);
			defTable.setContent(table);
			headerTable.add(defTable);

			temp.add(headerTable);

			// The branch table that displays OK and KO information
			SnpsAlignmentTable branchTable =
					new SnpsDefaultAlignmentTable(0F, 2, new float[] { 50, 50
			});

			// Table for OK only information step
			defTable = new SnpsDefaultAttributeValueArray(1, 32F, 68F);
			defTable.setTitle(
					resourceBundle.getString(decodeString("")));
			
			table = new String[3][2];
			table[0][0] = exitLabel;
			table[0][1] = (StringTools.replaceNVL(step.getOkExit())
					.equals("") ? "" : 
						step.getOkExit().equals("") ? 
							resourceBundle.getString(decodeString("")) : 
								resourceBundle.getString(decodeString("")));
			table[1][0] = nextStepNameLabel;
			table[1][1] = ok == null ? "" : ok.getStepName();
			table[2][0] = typeLabel;
			table[2][1] = ok == null ? "" : (String) 
					DwgGBObjectStep.labelsByKey.get(ok.getStepType());
			defTable.setContent(table);
			branchTable.add(defTable);

			// Table for KO only information step
			defTable = new SnpsDefaultAttributeValueArray(1, 35F, 65F);
			defTable.setTitle(
					resourceBundle.getString(decodeString("")));
			
			table = new String[5][2];
			
			table[0][0] = koRetryLabel;
			table[0][1] = step.getKoRetry().toString();
			
			table[1][0] = koRetryIntervalLabel;
			table[1][1] = step.getKoRetryInterv().toString();
			
			table[2][0] = exitLabel;
			table[2][1] = (StringTools.replaceNVL(step.getKoExit()).equals("") ? "" :
				step.getKoExit().equals("") ? 
				resourceBundle.getString(decodeString("")) : resourceBundle.getString(decodeString("")));
			
			table[3][0] = nextStepNameLabel;
			table[3][1] = ko == null ? "" : ko.getStepName();
			table[4][0] = typeLabel;
			table[4][1] = ko == null ? "" : (String)
					DwgGBObjectStep.labelsByKey.get(ko.getStepType());
			defTable.setContent(table);
			branchTable.add(defTable);

			temp.add(branchTable);

			// Table for VALUE_SET only information step
			defTable = new SnpsDefaultAttributeValueArray(1, 18F, 82F);

			table = new String[4][2];
			table[0][0] = txtActionLabel;
			
			table[0][1] = 
				step.getITxtAction() != null ? 
					SnpTxt.getString(
						step.getITxtAction(),
						step.getRepositoryConnection(),
					    step.getSecurityConnection(),
					    step.getSecurityToken())[0] 
				      : "";
			
			table[1][0] = varNameLabel;
			
			SnpVar varInstance = (SnpVar) step.getLinkStepVar().getInstance();
			table[1][1] = varInstance != null ? varInstance.getVarName() : "";
			
			table[2][0] = varOpLabel;
			table[2][1] = step.getVarOp();
			
			table[3][0] = varValueLabel;
			table[3][1] = step.getVarValue();
			
			defTable.setContent(table);
			temp.add(defTable);
			
			// Table for the flex. fields of the step
			if (!step.getFFValues().isEmpty())
			{
				temp.add(new SnpsFlexFieldsTable(step));
			}
			
			aSection.addElement(temp);
		}

		aSection.setIndentationLeft(3);
		return aSection;
	}

	/**
	 * This main method is used for debug.
	 * @param args the arguments.
	 */
	public static void main(String[] args)
	{
		try
		{
			DwgRepositoryConnectionsHolder holder = ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));

			DwgConnectConnection repositoryConnection = holder.getRepositoryConnection();
			DwgConnectConnection securityConnection = holder.getSecurityConnection();
			DwgSecurityManager securityToken = holder.getSecurityToken();
			SnpPackage packInstance =
					(SnpPackage) GeneratedSnpPackage.getObjectByIdent(
							new SnpsParam[] {
									new SnpsParam(new DbInt(796001L, false), Types.NUMERIC)
							},
							repositoryConnection,
							securityConnection,
							securityToken);
			DwgPackageReport report =
					getInstance(
							packInstance,
							new FileOutputStream(decodeString("")));
			report.setProgressListener(new ConsoleProgressListener());
			report.render();
			System.out.println(decodeString(""));
			System.exit(0);
		}
		catch (SnpsReportException e)
		{
			e.getExceptionSource().printStackTrace(System.out);
		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
		}
	}

	
	private static String decodeString(String string)
	{
		char[] ar = string.toCharArray();
		int i;
		int k;
		for (i = 0, k = ar.length; i < k; i++)
		{
			final char c = ar[i];
			switch ((i) % 5)
			{
				case (0) : ar[i] = (char) (c ^ 5);
					break;
				case (1) : ar[i] = (char) (c ^ 70);
					break;
				case (2) : ar[i] = (char) (c ^ 96);
					break;
				case (3) : ar[i] = (char) (c ^ 68);
					break;
				default  : ar[i] = (char) (c ^ 111);
			}
		}
		return new String(ar);
	}
		
}
