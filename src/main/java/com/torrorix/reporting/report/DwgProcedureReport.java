/*
 * Builds a report document describing one procedure (an SnpTrt) and its steps, user exits and KM
 * references. All labels come from one ResourceBundle that is loaded once when the class is
 * initialised. The two-argument getInstance creates the document and binds a writer to the output
 * stream. getRenderedChapters then calls the section builders in a fixed order and adds each
 * non-null section to one chapter. The builders for steps and user exits return null when the
 * procedure has none, so those sections are left out. main is a command-line driver that renders
 * one procedure to a file.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUserExit;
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
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.core.connection.ConnectionSpec2;
import com.torrorix.tools.core.progress.ConsoleProgressListener;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class DwgProcedureReport extends SnpsReport {

	/**
	 * Static initialisers run in textual order, so this bundle must stay above every label field;
	 * moving it below them would make their getString calls fail on a null bundle.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

	/**
	 * Common labels and messages
	 */
	protected static final String ordinalLabel = bundle.getString(decode(""));

	/**
	 * Each label is read once at class load; a missing key throws while the class initialises, so
	 * every later use of the class fails.
	 */
	protected static final String logLevelLabel = bundle.getString(decode(""));

	protected static final String errorLabel = bundle.getString(decode(""));

	protected static final String indLogLabel = bundle.getString(decode(""));

	protected static final String alwaysExeLabel = bundle.getString(decode(""));

	protected static final String colInstructionLabel = bundle.getString(decode(""));

	protected static final String defInstructionLabel = bundle.getString(decode(""));

	/**
	 * KM labels
	 */
	protected static final String trtTxtLabel = bundle.getString(decode(""));

	protected static final String kmSrcTechnoLabel = bundle.getString(decode(""));

	protected static final String kmTechnoLabel = bundle.getString(decode(""));

	/**
	 * Step detail labels
	 */
	protected static final String colTitleLabel = bundle.getString(decode(""));

	protected static final String defTitleLabel = bundle.getString(decode(""));

	protected static final String technoLabel = bundle.getString(decode(""));

	protected static final String contextLabel = bundle.getString(decode(""));

	protected static final String lschemaLabel = bundle.getString(decode(""));

	protected static final String connectLabel = bundle.getString(decode(""));

	protected static final String commitLabel = bundle.getString(decode(""));

	protected static final String isolationLabel = bundle.getString(decode(""));

	protected static final String planCompLabel = bundle.getString(decode(""));

	/**
	 * Table column headers
	 */
	protected static final String ordinalColumn = bundle.getString(decode(""));

	protected static final String errorColumn = bundle.getString(decode(""));

	protected static final String logLevelColumn = bundle.getString(decode(""));

	protected static final String indLogColumn = bundle.getString(decode(""));

	protected static final String colConnectColumn = bundle.getString(decode(""));

	protected static final String defConnectColumn = bundle.getString(decode(""));

	protected static final String colCommitColumn = bundle.getString(decode(""));

	protected static final String defCommitColumn = bundle.getString(decode(""));

	/**
	 * User exit column headers
	 */
	protected static final String ueTypeLabel = bundle.getString(decode(""));

	protected static final String ueValueLabel = bundle.getString(decode(""));

	protected static final String ueDescLabel = bundle.getString(decode(""));

	protected static final String ueHelpLabel = bundle.getString(decode(""));

	/**
	 * The procedure that every builder reads from; it is set once by the constructor and never
	 * reassigned here.
	 */
	protected SnpTrt trt;

	/**
	 * Constructeur
	 */
	protected DwgProcedureReport(SnpTrt trt, SnpsDocument doc) {
		// doc may be null when the report comes from the one-argument getInstance, which attaches
		// no document or writer.
		super(doc);
		this.trt = trt;
	}

	/**
	 * Builds the step section
	 */
	protected SnpsSection buildLinesSection() throws SecurityAccessException, SnpsDocumentException, Exception {
		// The section object is created before the emptiness check, but it is discarded whenever
		// that check returns null.
		SnpsSection trtSection = new SnpsDefaultSection();
		trtSection.setTitle(bundle.getString(decode("")));
		SnpLineTrt line = null;
		Collection genProcedureLines = this.trt.getLinkTrtLineTrt().getInstanceLst();
		// Returning null rather than an empty section is what lets getRenderedChapters leave the
		// step detail out entirely.
		if (genProcedureLines.isEmpty() == true) {
			return null;
		}
		List content = null;
		SnpsAlignmentTable alignmentTable = null;
		List infoContent = null;
		SnpsAttributeValueArray infoArray = null;
		List helpContent = null;
		SnpsAttributeValueArray helpArray = null;
		List myContent = null;
		SnpsAttributeValueArray myArray = null;
		String[] detailContentHeaders = null;
		String[] detailContentLabels = null;
		String[][] detailContent = null;
		SnpsHeaderedTable detailTable = null;
		SnpsAttributeValueArray instructionsArray = null;
		String[][] instructionsContent = null;
		SnpsAlignmentTable lineAlignmentTable = null;
		Iterator genProcedureLineEnum = genProcedureLines.iterator();
		// Each step adds one list to the section, in this order: its name label, a four-column row
		// of attribute arrays, a cross-reference table comparing its col and def settings, and an
		// instructions array.
		while (genProcedureLineEnum.hasNext()) {
			line = (SnpLineTrt) genProcedureLineEnum.next();
			content = new ArrayList();
			content.add(new SnpsDefaultLabel(line.getSqlName()));
			// The four relative widths (25, 25, 25, 20) split the row among the attribute arrays
			// added below.
			alignmentTable = new SnpsDefaultAlignmentTable(0, 4, new float[] {
				25,
				25,
				25,
				20 });
			// Ordinal + indicator log
			infoContent = new ArrayList();
			infoContent.add(new String[] { ordinalLabel, line.getOrdTrt().toString() });
			infoContent.add(new String[] { indLogLabel, line.getIndLogNb() });
			infoArray = new SnpsDefaultAttributeValueArray(1, 1, 2);
			infoArray.setContent((String[][]) infoContent.toArray(new String[0][0]));
			alignmentTable.add(infoArray);
			helpContent = new ArrayList();
			helpContent.add(new String[] { logLevelLabel, line.getLogLevDet() });
			// The cell is blank when the replaceNVL test yields an empty string; otherwise the
			// inner test picks one of two bundle labels.
			helpContent.add(
				new String[] {
					alwaysExeLabel,
					(StringTools.replaceNVL(line.getAlwaysExe()).equals("")
						? ""
						: (line.getAlwaysExe().equals("") ? bundle.getString(decode("")) : bundle
							.getString(decode("")))) });
			helpArray = new SnpsDefaultAttributeValueArray(1, 1, 1.4f);
			helpArray.setContent((String[][]) helpContent.toArray(new String[0][0]));
			alignmentTable.add(helpArray);
			myContent = new ArrayList();
			// This uses the same two-level rule as the always-execute cell: a blank cell, or one
			// of two bundle labels chosen by getIndErr.
			myContent.add(
				new String[] {
					errorLabel,
					(StringTools.replaceNVL(line.getIndErr()).equals("")
						? ""
						: (line.getIndErr().equals("") ? bundle.getString(decode("")) : bundle
							.getString(decode("")))) });
			myArray = new SnpsDefaultAttributeValueArray(1, 1, 2.7f);
			myArray.setContent((String[][]) myContent.toArray(new String[0][0]));
			alignmentTable.add(myArray);
			content.add(alignmentTable);
			detailContentHeaders = new String[] { colTitleLabel, defTitleLabel };
			detailContentLabels =
				new String[] { technoLabel, contextLabel, lschemaLabel, connectLabel, commitLabel, isolationLabel, planCompLabel };
			// The array is 7 rows by 2 columns, because it takes its sizes from the label and
			// header arrays. Row i matches detailContentLabels[i], column 0 holds the col value
			// and column 1 the def value. Adding a label therefore needs a matching pair of
			// assignments below.
			detailContent = new String[detailContentLabels.length][detailContentHeaders.length];
			detailContent[0][0] = line.getColTechno();
			detailContent[0][1] = line.getDefTechno();
			detailContent[1][0] = line.getColContextCode();
			detailContent[1][1] = line.getDefContextCode();
			detailContent[2][0] = line.getColLschemaName();
			detailContent[2][1] = line.getDefLschemaName();
			// A blank connect id is replaced by a bundle text; any other value is shown as it is.
			detailContent[3][0] =
				StringTools.replaceNVL(line.getColConnectId()).equals("") ? bundle.getString(decode("")) : line
					.getColConnectId();
			detailContent[3][1] =
				StringTools.replaceNVL(line.getDefConnectId()).equals("") ? bundle.getString(decode("")) : line
					.getDefConnectId();
			// When the replaceNVL test yields an empty string the cell stays blank. Otherwise the
			// chained equals tests pick a bundle label, and a value that matches none of them also
			// gives a blank cell.
			detailContent[4][0] =
				StringTools.replaceNVL(line.getColIndCommit()).equals("")
					? ""
					: (line.getColIndCommit().equals("") ? bundle.getString(decode("")) : (line
						.getColIndCommit()
						.equals("") ? bundle.getString(decode("")) : (line.getColIndCommit().equals("") ? bundle
						.getString(decode("")) : "")));
			detailContent[4][1] =
				StringTools.replaceNVL(line.getDefIndCommit()).equals("")
					? ""
					: (line.getDefIndCommit().equals("") ? bundle.getString(decode("")) : (line
						.getDefIndCommit()
						.equals("") ? bundle.getString(decode("")) : (line.getDefIndCommit().equals("") ? bundle
						.getString(decode("")) : "")));
			// Unlike the commit rows, an empty result of the first test here gives a bundle text
			// rather than a blank cell. The chain then tests the value against further cases and
			// falls back to an empty string.
			detailContent[5][0] =
				StringTools.replaceNVL(line.getColIsolLevel()).equals("") ? bundle.getString(decode("")) : (line
					.getColIsolLevel()
					.equals("")
						? bundle.getString(decode(""))
						: (line.getColIsolLevel().equals("") ? bundle.getString(decode("")) : (line
							.getColIsolLevel()
							.equals("") ? bundle.getString(decode("")) : (line.getColIsolLevel().equals("")
								? bundle.getString(decode(""))
								: (line.getColIsolLevel().equals("") ? bundle.getString(decode("")) : "")))));
			detailContent[5][1] =
				StringTools.replaceNVL(line.getDefIsolLevel()).equals("") ? bundle.getString(decode("")) : (line
					.getDefIsolLevel()
					.equals("")
						? bundle.getString(decode(""))
						: (line.getDefIsolLevel().equals("") ? bundle.getString(decode("")) : (line
							.getDefIsolLevel()
							.equals("") ? bundle.getString(decode("")) : (line.getDefIsolLevel().equals("")
								? bundle.getString(decode(""))
								: (line.getDefIsolLevel().equals("") ? bundle.getString(decode("")) : "")))));
			// The plan component rows follow the commit pattern: blank on the first test, then a
			// chain of bundle labels, then an empty-string fallback.
			detailContent[6][0] =
				StringTools.replaceNVL(line.getColPlanComp()).equals("") ? "" : (line.getColPlanComp().equals(
					"") ? bundle.getString(decode("")) : (line.getColPlanComp().equals("") ? bundle
					.getString(decode("")) : (line.getColPlanComp().equals("") ? bundle
					.getString(decode("")) : "")));
			detailContent[6][1] =
				StringTools.replaceNVL(line.getDefPlanComp()).equals("") ? "" : (line.getDefPlanComp().equals(
					"") ? bundle.getString(decode("")) : (line.getDefPlanComp().equals("") ? bundle
					.getString(decode("")) : (line.getDefPlanComp().equals("") ? bundle
					.getString(decode("")) : "")));
			// There are three widths for two data columns because the first width is for the
			// row-label column built from detailContentLabels.
			detailTable = new SnpsDefaultXRefTable(detailContentHeaders, detailContentLabels, new float[] { 15, 25, 25 });
			detailTable.setContent(detailContent);
			// Wrapping the detail table in a two-column 70/30 row limits it to about 70 percent of
			// the width.
			lineAlignmentTable = new SnpsDefaultAlignmentTable(0, 2, new float[] { 70, 30 });
			lineAlignmentTable.add(detailTable);
			content.add(lineAlignmentTable);
			instructionsArray = new SnpsDefaultAttributeValueArray(1, 21, 79);
			// Row 0 holds the col instruction and row 1 the def instruction. Only element 0 of
			// each array returned by SnpTxt.getString is shown.
			instructionsContent = new String[2][2];
			instructionsContent[0][0] = colInstructionLabel;
			instructionsContent[0][1] =
				SnpTxt.getString(line.getColITxt(), line.getRepositoryConnection(), line.getSecurityConnection(),
					line.getSecurityToken())[0];
			instructionsContent[1][0] = defInstructionLabel;
			instructionsContent[1][1] =
				SnpTxt.getString(line.getDefITxt(), line.getRepositoryConnection(), line.getSecurityConnection(),
					line.getSecurityToken())[0];
			instructionsArray.setContent(instructionsContent);
			content.add(instructionsArray);
			// Adding the whole line content to the step section
			trtSection.addElement(content);
		}
		// Indentation is set after every step has been added, so it applies to the whole section.
		trtSection.setIndentationLeft(3);
		return trtSection;
	}

	/**
	 * Builds the KM Reference section
	 */
	protected SnpsSection buildKmSection() throws SecurityAccessException, SnpsDocumentException, Exception {
		// This builder never returns null, so the KM section is always part of the chapter.
		List content = new ArrayList();
		SnpsAttributeValueArray kmNameArray = null;
		String[][] kmNameContent = null;
		SnpsAttributeValueArray kmReferencesArray = null;
		String[][] kmReferencesContent = new String[2][2];
		kmNameArray = new SnpsDefaultAttributeValueArray(1, 1, 7);
		kmNameContent = new String[1][2];
		kmNameContent[0][0] = trtTxtLabel;
		// The procedure text is resolved through the procedure's own repository connection,
		// security connection and token, and only the first element of the result is used.
		kmNameContent[0][1] =
			SnpTxt.getString(trt.getITxtTrtTxt(), trt.getRepositoryConnection(), trt.getSecurityConnection(),
				trt.getSecurityToken())[0];
		kmNameArray.setContent(kmNameContent);
		content.add(kmNameArray);
		kmReferencesContent[0][0] = kmSrcTechnoLabel;
		// A null source technology is shown as a bundle text instead of an empty cell; the KM
		// technology on the next row gets the same treatment.
		kmReferencesContent[0][1] = trt.getKmSrcTechno() == null ? bundle.getString(decode("")) : trt.getKmSrcTechno();
		kmReferencesContent[1][0] = kmTechnoLabel;
		kmReferencesContent[1][1] = trt.getKmTechno() == null ? bundle.getString(decode("")) : trt.getKmTechno();
		kmReferencesArray = new SnpsDefaultAttributeValueArray(1, 13, 87);
		kmReferencesArray.setContent(kmReferencesContent);
		content.add(kmReferencesArray);
		SnpsSection kmSection = new SnpsDefaultSection();
		kmSection.addElement(content);
		return kmSection;
	}

	public static DwgProcedureReport getInstance(SnpTrt trt) {
		// The report returned here has a null document, so only the stream-based overload sets up
		// output and a header text.
		return new DwgProcedureReport(trt, null);
	}

	/**
	 * Returns an instance of this report configuration
	 *
	 * @param trt Procedure
	 * @param out outputstream targeted by this report
	 * @return report configuration
	 * @throws SnpsReportException if the report document cannot be set up
	 */
	public static DwgProcedureReport getInstance(SnpTrt trt, OutputStream out) throws SnpsReportException {
		try {
			SnpsDefaultDocument doc = new SnpsDefaultDocument();
			// The writer is bound to the document and stream before the report exists, so anything
			// the report later adds to doc goes to out.
			SnpsWriter.createWriter(1, doc, out);
			DwgProcedureReport report = new DwgProcedureReport(trt, doc);
			report.setHeaderText(bundle.getString(decode("")));
			return report;
		} catch (SnpsDocumentException e) {
			// Document setup errors are wrapped so that callers of the factory deal with a single
			// exception type.
			throw new SnpsReportException(e);
		}
	}

	/**
	 * Builds the line list table
	 */
	protected SnpsSection buildLineTable() throws SecurityAccessException, SnpsDocumentException, Exception {
		SnpsSection lineListSection = new SnpsDefaultSection();
		lineListSection.setTitle(bundle.getString(decode("")));
		SnpLineTrt line = null;
		// The same step collection is read again here, giving the table one row per step.
		Collection genProcedureLines = this.trt.getLinkTrtLineTrt().getInstanceLst();
		if (genProcedureLines.isEmpty() == true) {
			return null;
		}
		String[] colHeaders =
			{
				ordinalColumn,
				nameLabel,
				errorColumn,
				logLevelColumn,
				indLogColumn,
				colConnectColumn,
				defConnectColumn,
				colCommitColumn,
				defCommitColumn };
		// The array has one row per step and one column per header; for example, three steps give
		// a 3 by 9 array. lineNb is the next row to fill and ends equal to the step count.
		String[][] tableContent = new String[genProcedureLines.size()][colHeaders.length];
		int lineNb = 0;
		SnpsHeaderedTable table = null;
		Iterator genProcedureLineEnum = genProcedureLines.iterator();
		while (genProcedureLineEnum.hasNext()) {
			line = (SnpLineTrt) genProcedureLineEnum.next();
			tableContent[lineNb][0] = line.getOrdTrt().toString();
			tableContent[lineNb][1] = line.getSqlName();
			tableContent[lineNb][2] =
				StringTools.replaceNVL(line.getIndErr()).equals("")
					? ""
					: (line.getIndErr().equals("") ? bundle.getString(decode("")) : bundle.getString(decode("")));
			tableContent[lineNb][3] = line.getLogLevDet();
			// The log-number cell is blank on the first test. Otherwise the value passes through a
			// six-case chain of bundle labels, ending with an empty string when nothing matches.
			tableContent[lineNb][4] =
				StringTools.replaceNVL(line.getIndLogNb()).equals("") ? ""
					: (line.getIndLogNb().equals("") ? bundle.getString(decode("")) : (line
						.getIndLogNb()
						.equals("") ? bundle.getString(decode("")) : (line.getIndLogNb().equals("") ? bundle
						.getString(decode("")) : (line.getIndLogNb().equals("") ? bundle.getString(decode(""))
						: (line.getIndLogNb().equals("") ? bundle.getString(decode("")) : (line
							.getIndLogNb()
							.equals("") ? bundle.getString(decode("")) : ""))))));
			// The col connect column replaces a blank id with a bundle text.
			tableContent[lineNb][5] =
				StringTools.replaceNVL(line.getColConnectId()).equals("") ? bundle.getString(decode("")) : line
					.getColConnectId();
			// The def connect column copies the raw value without that substitution.
			tableContent[lineNb][6] = line.getDefConnectId();
			tableContent[lineNb][7] =
				StringTools.replaceNVL(line.getColIndCommit()).equals("") ? ""
					: (line.getColIndCommit().equals("") ? bundle.getString(decode("")) : (line
						.getColIndCommit()
						.equals("") ? bundle.getString(decode("")) : (line.getColIndCommit().equals("") ? bundle
						.getString(decode("")) : "")));
			tableContent[lineNb][8] =
				StringTools.replaceNVL(line.getDefIndCommit()).equals("") ? ""
					: (line.getDefIndCommit().equals("") ? bundle.getString(decode("")) : (line
						.getDefIndCommit()
						.equals("") ? bundle.getString(decode("")) : (line.getDefIndCommit().equals("") ? bundle
						.getString(decode("")) : "")));
			lineNb++;
		}
		// The nine widths line up one-for-one with the nine entries of colHeaders; changing the
		// header list needs a matching change here.
		table = new SnpsDefaultTable(colHeaders, new float[] { 3, 10, 5, 5, 4, 5, 5, 6, 6 });
		table.setContent(tableContent);
		lineListSection.addElement((SnpsDocElementContainer) table);
		return lineListSection;
	}

	/**
	 * @see com.torrorix.reporting.report.SnpsReport#getChapterCount()
	 */
	protected int getChapterCount() {
		// Fixed value returned to the base class; it is not computed from the sections actually
		// built.
		return 5;
	}

	/**
	 * @see com.torrorix.reporting.report.SnpsReport#getReportTitle()
	 */
	protected String getReportTitle() {
		return bundle.getString(decode(""));
	}

	/**
	 * This method returns all the rendered chapters of this report. Each item of this list is a {@link
	 * com.torrorix.reporting.SnpsChapter}
	 *
	 * @return this method returns all the rendered chapters of this report
	 * @throws SnpsReportException A sub-exception is handling a rendering error ocurred
	 */
	public List getRenderedChapters() throws SnpsReportException {
		try {
			// Exactly one chapter is produced, titled with a bundle text followed by a space and
			// the procedure name.
			List chapters = new ArrayList(1);
			SnpsChapter chapter = new SnpsDefaultChapter(bundle.getString(decode("")) + " " + trt.getTrtName());
			SnpsSectionList content = new SnpsDefaultSectionList();
			content.setLeading(10);
			SnpsSection kmSection = null;
			SnpsFlexFieldsSection flexFieldsSection = null;
			SnpsMarkersSection markersSection = null;
			SnpsSection userExitSection = null;
			SnpsSection trtProcedureTable = null;
			SnpsSection procedureSection = null;
			// The progress listener is optional, so it is checked for null before each of the four
			// progress messages.
			if (getProgressListener() != null) {
				getProgressListener().advanceWithMessage(bundle.getString(decode("")));
			}
			// ###################################
			// KM Reference
			// ###################################
			kmSection = buildKmSection();
			if (kmSection != null) {
				content.addSection(kmSection);
			}
			// ###################################
			// Flex Fields
			// ###################################
			flexFieldsSection = SnpsReport.createFlexFieldsSection(this.trt);
			if (flexFieldsSection != null) {
				content.addSection(flexFieldsSection);
			}
			// ###################################
			// Markers
			// ###################################
			markersSection = SnpsReport.createMarkersSection(this.trt);
			if (markersSection != null) {
				content.addSection(markersSection);
			}
			if (getProgressListener() != null) {
				getProgressListener().advanceWithMessage(bundle.getString(decode("")));
			}
			// ###################################
			// User Exits
			// ###################################
			userExitSection = buildUserExitSection();
			if (userExitSection != null) {
				content.addSection(userExitSection);
			}
			if (getProgressListener() != null) {
				getProgressListener().advanceWithMessage(bundle.getString(decode("")));
			}
			// ###################################
			// Procedure
			// ###################################
			// List of steps
			trtProcedureTable = buildLineTable();
			if (trtProcedureTable != null) {
				content.addSection(trtProcedureTable);
			}
			if (getProgressListener() != null) {
				getProgressListener().advanceWithMessage(bundle.getString(decode("")));
			}
			// Detail of steps
			procedureSection = buildLinesSection();
			if (procedureSection != null) {
				content.addSection(procedureSection);
			}
			chapter.addComponent(content);
			chapters.add(chapter);
			return chapters;
		} catch (SnpsReportException sre) {
			throw sre;
		} catch (Exception e) {
			throw new SnpsReportException(e);
		}
	}

	/**
	 * Builds the user exit section
	 */
	protected SnpsSection buildUserExitSection() throws SecurityAccessException, SnpsDocumentException, Exception {
		SnpsSection userExitSection = new SnpsDefaultSection();
		userExitSection.setTitle(bundle.getString(decode("")));
		SnpUserExit userExit = null;
		// With no user exits the method returns null and the section is omitted.
		Collection userExits = this.trt.getLinkTrtUserExit().getInstanceLst();
		if (userExits.isEmpty() == true) {
			return null;
		}
		String[] colHeaders = { nameLabel, ueTypeLabel, ueValueLabel, ueDescLabel, ueHelpLabel };
		String[][] tableContent = new String[userExits.size()][colHeaders.length];
		int userExitNb = 0;
		SnpsHeaderedTable table = null;
		Iterator userExitEnum = userExits.iterator();
		while (userExitEnum.hasNext()) {
			userExit = (SnpUserExit) userExitEnum.next();
			tableContent[userExitNb][0] = userExit.getUeName();
			// The type column maps the type through a case-insensitive chain of three bundle
			// labels and falls back to an empty string.
			tableContent[userExitNb][1] =
				userExit.getUeType().equalsIgnoreCase("") ? bundle.getString(decode("")) : (userExit
					.getUeType()
					.equalsIgnoreCase("") ? bundle.getString(decode("")) : (userExit
					.getUeType()
					.equalsIgnoreCase("") ? bundle.getString(decode("")) : ""));
			// The value column depends on the type. One type is shown as the inherited trueLabel
			// or falseLabel, another as the short value, and a third as text loaded through
			// SnpTxt. A type that matches none of these leaves the cell null.
			if (userExit.getUeType().equalsIgnoreCase("") == true) {
				tableContent[userExitNb][2] = userExit.getShortValue().equals("") ? trueLabel : falseLabel;
			} else if (userExit.getUeType().equalsIgnoreCase("") == true) {
				tableContent[userExitNb][2] = userExit.getShortValue();
			} else if (userExit.getUeType().equalsIgnoreCase("") == true) {
				tableContent[userExitNb][2] =
					SnpTxt.getString(userExit.getIUserExit(), userExit.getRepositoryConnection(),
						userExit.getSecurityConnection(), userExit.getSecurityToken())[0];
			}
			tableContent[userExitNb][3] = userExit.getUeSdesc();
			// Help text is always loaded through SnpTxt, whatever the type, and only element 0 of
			// the result is kept.
			tableContent[userExitNb][4] =
				SnpTxt.getString(userExit.getITxtUeHelp(), userExit.getRepositoryConnection(),
					userExit.getSecurityConnection(), userExit.getSecurityToken())[0];
			userExitNb++;
		}
		// Five widths for the five headers, with the help column given the largest share (50).
		table = new SnpsDefaultTable(colHeaders, new float[] { 20, 10, 7, 20, 50 });
		table.setContent(tableContent);
		userExitSection.addElement((SnpsDocElementContainer) table);
		return userExitSection;
	}

	public static void main(String[] args) {
		try {
			try {
				// The holder supplies the three things every repository read below needs: the
				// repository connection, the security connection and the security token.
				DwgRepositoryConnectionsHolder holder = ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));
				DwgConnectConnection repositoryConnection = holder.getRepositoryConnection();
				DwgConnectConnection securityConnection = holder.getSecurityConnection();
				DwgSecurityManager securityToken = holder.getSecurityToken();
				// Loads one procedure by a fixed numeric identifier and renders it to a file whose
				// name is produced by decode.
				DwgProcedureReport report =
					DwgProcedureReport.getInstance(
						(SnpTrt) GeneratedSnpTrt.getObjectByIdent(
							new SnpsParam[] { new SnpsParam(new DbInt(537001L, false), 2) },
							repositoryConnection,
							securityConnection,
							securityToken),
						new FileOutputStream(decode(""))); //$NON-NLS-1$
				report.setProgressListener(new ConsoleProgressListener());
				report.render();
				System.out.println(decode("")); //$NON-NLS-1$
			} catch (SnpsReportException sre) {
				// Unwrapping the report exception means the outer catch prints the stack trace of
				// the underlying cause rather than the wrapper.
				throw sre.getExceptionSource();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each character is XORed with a five-entry key chosen by i % 5, so character 6 uses entry 1.
	 * The output has the same length as the input. Because XOR undoes itself, applying decode
	 * twice returns the original string.
	 */
	private static String decode(String e) {
		int l = e.length();
		char[] cleared = e.toCharArray();
		for (int i = 0; i < l; i++) {
			cleared[i] = (char) (cleared[i] ^ (char) (new int[] { 111, 124, 40, 9, 90 }[i % 5]));
		}
		return new String(cleared);
	}
}
