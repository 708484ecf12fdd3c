/*
 * Renders a comparison of two versions held in a VersionTree as at most two chapters. The summary
 * chapter gives the versions, the change indicator and the counts. The details chapter is built by
 * walking the tree of DiffNode pairs depth first. The options string hides either chapter when it
 * contains HIDE_SUMMARY or HIDE_DETAILS. versionOption decides whether tables show the first
 * version, the second or both; headers, widths and row all read it, so their column counts always
 * agree. getInstance ties a new document to the output stream and sets the header text before
 * handing the report back.
 */
package com.torrorix.reporting.report;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.node.DwgObjectNode;
import com.torrorix.dwg.node.NamedValue;
import com.torrorix.graphical.cache2.DiffNode;
import com.torrorix.graphical.cache2.VersionTree;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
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

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Report on the comparison of two versions of an object: a summary of the counts, then for each
 * object of the tree that differs, the values that differ between the two versions.
 */
public class DwgVersionCompareReport extends SnpsReport
{
	/** Version option: only the values of the first version are printed. */
	public static final String FIRST_VERSION_OPTION = "1";
	/** Version option: only the values of the second version are printed. */
	public static final String SECOND_VERSION_OPTION = "2";
	/** Version option: the values of both versions are printed. */
	public static final String DEFAULT_VERSION_OPTION = "0";
	/**
	 * Aliases holding the same values as the version options above, so either name selects the
	 * same columns.
	 */
	public static final String FIRST_OPTION = FIRST_VERSION_OPTION;
	public static final String THIRD_OPTION = SECOND_VERSION_OPTION;
	public static final String DEFAULT_OPTION = DEFAULT_VERSION_OPTION;
	/** Report option: the chapter of the differences of each object is left out. */
	public static final String HIDE_DETAILS = "D";
	/** Report option: the summary chapter is left out. */
	public static final String HIDE_SUMMARY = "S";
	/**
	 * Same values as HIDE_DETAILS and HIDE_SUMMARY, so passing either name hides the same chapter.
	 */
	public static final String TABLES_EXCLUDED = HIDE_DETAILS;
	public static final String VIEWS_EXCLUDED = HIDE_SUMMARY;
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
	protected VersionTree versionTree;
	protected String options;
	protected String versionOption;
	protected DwgConnectConnection sourceConnection;
	protected DwgConnectConnection targetConnection;
	protected DwgSecurityManager securityManager;

	protected DwgVersionCompareReport(VersionTree pVersionTree, String pOptions, String pVersionOption, DwgConnectConnection pSourceConnection,
			DwgConnectConnection pTargetConnection, DwgSecurityManager pSecurityManager, SnpsDocument pDocument)
	{
		super(pDocument);
		versionTree = pVersionTree;
		// A null options string becomes empty, so the indexOf checks in getRenderedChapters never
		// see null and no chapter is hidden.
		options = pOptions == null ? "" : pOptions;
		// Null means both versions are shown side by side.
		versionOption = pVersionOption == null ? DEFAULT_VERSION_OPTION : pVersionOption;
		sourceConnection = pSourceConnection;
		targetConnection = pTargetConnection;
		securityManager = pSecurityManager;
	}

	public static DwgVersionCompareReport getInstance(VersionTree pVersionTree, String pOptions, String pVersionOption,
			DwgConnectConnection pSourceConnection, DwgConnectConnection pTargetConnection, DwgSecurityManager pSecurityManager,
			OutputStream pOutput) throws SnpsReportException
	{
		try
		{
			SnpsDefaultDocument lDocument = new SnpsDefaultDocument();
			// Binds the new document to pOutput; the writer returned is not kept here.
			SnpsWriter.createWriter(1, lDocument, pOutput);
			DwgVersionCompareReport lReport = new DwgVersionCompareReport(pVersionTree, pOptions, pVersionOption, pSourceConnection,
					pTargetConnection, pSecurityManager, lDocument);
			lReport.setHeaderText(bundle.getString(decodeString("")));
			return lReport;
		}
		catch (Exception e)
		{
			throw new SnpsReportException(e);
		}
	}

	protected int getChapterCount() throws SnpsReportException
	{
		// Counts the summary and the details chapter.
		return 2;
	}

	protected String getReportTitle()
	{
		return bundle.getString(decodeString(""));
	}

	public List getRenderedChapters() throws SnpsReportException
	{
		try
		{
			List lChapters = new ArrayList(2);
			// Options are matched as substrings: "S" drops the summary, "D" drops the details, and
			// "DS" or "SD" drops both, leaving an empty list. Any other letters have no effect.
			if (options.indexOf(HIDE_SUMMARY) == -1)
				lChapters.add(createSummaryChapter());
			if (options.indexOf(HIDE_DETAILS) == -1)
			{
				if (getProgressListener() != null)
					getProgressListener().advanceWithMessage(bundle.getString(decodeString("")));
				SnpsChapter lChapter = new SnpsDefaultChapter(bundle.getString(decodeString("")));
				SnpsSectionList lSectionList = new SnpsDefaultSectionList();
				lSectionList.setLeading(10f);
				addDiffSections(lSectionList, versionTree.getLinks());
				lChapter.addComponent(lSectionList);
				lChapters.add(lChapter);
			}
			return lChapters;
		}
		catch (SnpsReportException e)
		{
			// Already the report's own exception, so it is passed on without being wrapped a
			// second time.
			throw e;
		}
		catch (Exception e)
		{
			throw new SnpsReportException(e);
		}
	}

	protected SnpsChapter createSummaryChapter() throws Exception
	{
		if (getProgressListener() != null)
			getProgressListener().advanceWithMessage(bundle.getString(decodeString("")));
		SnpsAttributeValueArray lSummary = new SnpsDefaultAttributeValueArray(1, 4f, 6f);
		// Six label and value rows in this order: source version, target version, change
		// indicator, whether there are changes (YES_TEXT or NO_TEXT), first count and second
		// count.
		lSummary.setContent(new String[][] { { bundle.getString(decodeString("")), versionTree.getSourceVersion() },
				{ bundle.getString(decodeString("")), versionTree.getTargetVersion() },
				{ bundle.getString(decodeString("")), versionTree.getChangeIndicator() },
				{ bundle.getString(decodeString("")), versionTree.hasChanges() ? YES_TEXT : NO_TEXT },
				{ bundle.getString(decodeString("")), String.valueOf(versionTree.getFirstCount()) },
				{ bundle.getString(decodeString("")), String.valueOf(versionTree.getSecondCount()) } });
		SnpsSection lSection = new SnpsDefaultSection();
		lSection.addElement(lSummary);
		SnpsChapter lChapter = new SnpsDefaultChapter(bundle.getString(decodeString("")));
		lChapter.addComponent(lSection);
		return lChapter;
	}

	/**
	 * Adds a section for the node if the two versions differ on it, then goes on with its children.
	 */
	protected void addDiffSections(SnpsSectionList pSectionList, DiffNode pNode)
	{
		DwgObjectNode lSource = pNode.getSourceNode();
		DwgObjectNode lTarget = pNode.getTargetNode();
		List lRows = new ArrayList();
		// Entries are paired by index and the loop follows the source node. Target entries beyond
		// the source's count are never shown. A source entry with no counterpart gets a null
		// second, which prints as empty.
		for (int i = 0; i < lSource.getEntries().size(); i++)
		{
			NamedValue lFirst = (NamedValue) lSource.getEntries().get(i);
			NamedValue lSecond = i < lTarget.getEntries().size() ? (NamedValue) lTarget.getEntries().get(i) : null;
			// A filtered node on either side puts every entry in; otherwise only entries flagged
			// as changed get a row. Example: source [A changed, B] against target [A', B'],
			// neither filtered, gives a single row for A.
			if (lFirst.isChanged() || lSource.isFiltered() || lTarget.isFiltered())
				lRows.add(row(lFirst, lSecond));
		}
		if (!lRows.isEmpty())
		{
			SnpsSection lSection = new SnpsDefaultSection();
			// When the source is filtered, the title comes from the target's instance name
			// instead.
			lSection.setTitle(lSource.isFiltered() ? lTarget.getInstanceName() : lSource.getInstanceName());
			SnpsHeaderedTable lTable = new SnpsDefaultTable(headers(), widths());
			// Each row comes from row(), which reads the same versionOption as headers() and
			// widths(), so every row has as many cells as there are columns.
			lTable.setContent((String[][]) lRows.toArray(new String[0][0]));
			lSection.addElement(lTable);
			pSectionList.addSection(lSection);
		}
		// Children are visited after the node's own section is added, so sections come out in
		// pre-order and a parent always precedes its descendants.
		for (Iterator lIterator = pNode.getChildren().iterator(); lIterator.hasNext();)
			addDiffSections(pSectionList, (DiffNode) lIterator.next());
	}

	private String[] headers()
	{
		// Two columns for option "1" or "2", three for any other value, including unknown ones;
		// nameLabel is inherited.
		if (versionOption.equals(FIRST_VERSION_OPTION))
			return new String[] { nameLabel, versionTree.getSourceVersion() };
		if (versionOption.equals(SECOND_VERSION_OPTION))
			return new String[] { nameLabel, versionTree.getTargetVersion() };
		return new String[] { nameLabel, versionTree.getSourceVersion(), versionTree.getTargetVersion() };
	}

	private float[] widths()
	{
		// Relative widths that add up to 100 in each case, one per header column.
		if (versionOption.equals(FIRST_VERSION_OPTION) || versionOption.equals(SECOND_VERSION_OPTION))
			return new float[] { 30, 70 };
		return new float[] { 20, 40, 40 };
	}

	private String[] row(NamedValue pFirst, NamedValue pSecond)
	{
		// The name always comes from the first entry, and null values print as empty text.
		// Example: with option "2", first COL=5 and second COL=7 give {COL, 7}; the default option
		// gives {COL, 5, 7}.
		String lFirst = pFirst.getValue() == null ? "" : pFirst.getValue().toString();
		String lSecond = pSecond == null || pSecond.getValue() == null ? "" : pSecond.getValue().toString();
		if (versionOption.equals(FIRST_VERSION_OPTION))
			return new String[] { pFirst.getName(), lFirst };
		if (versionOption.equals(SECOND_VERSION_OPTION))
			return new String[] { pFirst.getName(), lSecond };
		return new String[] { pFirst.getName(), lFirst, lSecond };
	}

	private static String decodeString(String s)
	{
		return s;
	}

}
