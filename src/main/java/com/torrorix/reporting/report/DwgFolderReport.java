/*
 * Builds the chapters of a report on a folder: one chapter with the folder's own information, then
 * the chapters rendered by the reports of its packages, interfaces, procedures and, recursively,
 * its sub-folders. All of these reports share one progress listener. A top-level instance owns a
 * PDF document and writer, while instances made without a document are used here only for their
 * chapters. Labels and messages come from a resource bundle that is loaded once with the class.
 */
package com.torrorix.reporting.report;

import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDefaultSectionList;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsSection;
import com.torrorix.reporting.SnpsSectionList;
import com.torrorix.reporting.SnpsWriter;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Report on a folder of a project: its own information, then a chapter for each of its packages,
 * interfaces and procedures, and the reports of its sub-folders.
 */
public class DwgFolderReport extends SnpsReport
{
	/**
	 * A missing bundle or key fails class initialisation, so the class cannot load at all.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
	protected static final String projectLabel = bundle.getString(decodeString(""));
	protected static final String pathLabel = bundle.getString(decodeString(""));
	protected SnpFolder folder;

	protected DwgFolderReport(SnpFolder pFolder, SnpsDocument pDocument)
	{
		super(pDocument);
		folder = pFolder;
	}

	/**
	 * Report without a document of its own: its chapters go into the report of a parent.
	 */
	public static DwgFolderReport getInstance(SnpFolder pFolder)
	{
		return new DwgFolderReport(pFolder, null);
	}

	public static DwgFolderReport getInstance(SnpFolder pFolder, OutputStream pOutput) throws SnpsReportException
	{
		try
		{
			SnpsDefaultDocument lDocument = new SnpsDefaultDocument();
			// Type 1 is the PDF type that SnpsWriter accepts, and the writer is bound before
			// anything opens the document.
			SnpsWriter.createWriter(1, lDocument, pOutput);
			DwgFolderReport lReport = new DwgFolderReport(pFolder, lDocument);
			lReport.setHeaderText(bundle.getString(decodeString("")));
			return lReport;
		}
		catch (Exception e)
		{
			// Any failure, from the writer or from a missing bundle key, reaches the caller as one
			// SnpsReportException.
			throw new SnpsReportException(e);
		}
	}

	/**
	 * The names of the folder and of its parents, from the folder up to the top folder of the project.
	 */
	public static List getFolderPath(SnpFolder pFolder) throws Exception
	{
		List lPath = new ArrayList();
		// The walk stops when the parent link resolves to null, at the top folder, and the names
		// come out folder first, for example [sub, main, root].
		for (SnpFolder lFolder = pFolder; lFolder != null; lFolder = (SnpFolder) lFolder.getLinkFolderParentFolder().getInstance())
			lPath.add(lFolder.getFolderName());
		return lPath;
	}

	/**
	 * Number of chapters the report of the folder and of its sub-folders renders.
	 */
	public static int countChapters(SnpFolder pFolder) throws Exception
	{
		// The count is one chapter for the folder itself plus one for each package, interface and
		// procedure. A folder with 2 packages, 1 interface and a sub-folder holding 1 package
		// counts 1+2+1, plus 1+1 for the sub-folder, which gives 6.
		int lCount = 1 + pFolder.getLinkFolderPackage().getInstanceLst().size() + pFolder.getLinkFolderPop().getInstanceLst().size()
				+ pFolder.getLinkFolderTrt().getInstanceLst().size();
		for (Iterator lIterator = pFolder.getLinkFolderSubFolder().getInstanceLst().iterator(); lIterator.hasNext();)
			lCount += countChapters((SnpFolder) lIterator.next());
		return lCount;
	}

	protected int getChapterCount() throws SnpsReportException
	{
		try
		{
			return countChapters(folder);
		}
		catch (Exception e)
		{
			throw new SnpsReportException(e);
		}
	}

	protected String getReportTitle()
	{
		return bundle.getString(decodeString(""));
	}

	protected SnpsSection createInfoSection() throws Exception
	{
		List lPath = getFolderPath(folder);
		StringBuffer lPathText = new StringBuffer();
		// The path is read backwards, so the top folder comes first, and the separator follows
		// every name, the last one included.
		for (int i = lPath.size() - 1; i >= 0; i--)
			lPathText.append(lPath.get(i)).append(decodeString(""));
		List lContent = new ArrayList();
		lContent.add(new SnpsDefaultCreateInfos(folder.getFirstUser(), folder.getFirstDate(), folder.getLastUser(), folder.getLastDate()));
		// There is one pair per row, and the attribute column takes 2 of 16 parts of the width, so
		// the values get the rest.
		SnpsAttributeValueArray lAttributes = new SnpsDefaultAttributeValueArray(1, 2f, 14f);
		lAttributes.setContent(new String[][] { { projectLabel, ((SnpProject) folder.getLinkFolderProject().getInstance()).getProjectName() },
				{ pathLabel, lPathText.toString() } });
		lContent.add(lAttributes);
		SnpsSection lSection = new SnpsDefaultSection();
		// The list goes in as one element and is flattened when rendered, and because the section
		// has no title its content prints directly under the chapter title.
		lSection.addElement(lContent);
		return lSection;
	}

	public List getRenderedChapters() throws SnpsReportException
	{
		try
		{
			List lChapters = new ArrayList();
			// Progress is reported only when a listener is set, and nested reports get the same
			// listener, so messages from the whole folder tree go to it.
			if (getProgressListener() != null)
				getProgressListener().advanceWithMessage(bundle.getString(decodeString("")) + folder.getFolderName());
			SnpsChapter lChapter = new SnpsDefaultChapter(bundle.getString(decodeString("")) + folder.getFolderName());
			SnpsSectionList lSectionList = new SnpsDefaultSectionList();
			// A leading of 10 puts a 10-point spacer before each section, the first one included.
			lSectionList.setLeading(10f);
			lSectionList.addSection(createInfoSection());
			// The flex fields and markers sections are optional, and a null result leaves them
			// out.
			SnpsFlexFieldsSection lFlexFieldsSection = createFlexFieldsSection(folder);
			if (lFlexFieldsSection != null)
				lSectionList.addSection(lFlexFieldsSection);
			SnpsMarkersSection lMarkersSection = createMarkersSection(folder);
			if (lMarkersSection != null)
				lSectionList.addSection(lMarkersSection);
			lChapter.addComponent(lSectionList);
			lChapters.add(lChapter);
			// Chapters are appended in a fixed order: packages, then interfaces, then procedures,
			// then sub-folders, each in the order the folder links list them.
			for (Iterator lIterator = folder.getLinkFolderPackage().getInstanceLst().iterator(); lIterator.hasNext();)
			{
				SnpPackage lPackage = (SnpPackage) lIterator.next();
				if (getProgressListener() != null)
					getProgressListener().advanceWithMessage(bundle.getString(decodeString("")) + lPackage.getPackName());
				DwgPackageReport lReport = DwgPackageReport.getInstance(lPackage);
				lReport.setProgressListener(getProgressListener());
				lChapters.addAll(lReport.getRenderedChapters());
			}
			for (Iterator lIterator = folder.getLinkFolderPop().getInstanceLst().iterator(); lIterator.hasNext();)
			{
				SnpPop lPop = (SnpPop) lIterator.next();
				if (getProgressListener() != null)
					getProgressListener().advanceWithMessage(bundle.getString(decodeString("")) + lPop.getPopName());
				DwgInterfaceReport lReport = DwgInterfaceReport.getInstance(lPop);
				lReport.setProgressListener(getProgressListener());
				lChapters.addAll(lReport.getRenderedChapters());
			}
			for (Iterator lIterator = folder.getLinkFolderTrt().getInstanceLst().iterator(); lIterator.hasNext();)
			{
				SnpTrt lTrt = (SnpTrt) lIterator.next();
				if (getProgressListener() != null)
					getProgressListener().advanceWithMessage(bundle.getString(decodeString("")) + lTrt.getTrtName());
				DwgProcedureReport lReport = DwgProcedureReport.getInstance(lTrt);
				lReport.setProgressListener(getProgressListener());
				lChapters.addAll(lReport.getRenderedChapters());
			}
			for (Iterator lIterator = folder.getLinkFolderSubFolder().getInstanceLst().iterator(); lIterator.hasNext();)
			{
				// Sub-folder reports have no document, and only their chapters are used here.
				DwgFolderReport lReport = getInstance((SnpFolder) lIterator.next());
				lReport.setProgressListener(getProgressListener());
				lChapters.addAll(lReport.getRenderedChapters());
			}
			return lChapters;
		}
		catch (SnpsReportException e)
		{
			// Report exceptions from nested reports pass through unwrapped, and anything else is
			// wrapped once below.
			throw e;
		}
		catch (Exception e)
		{
			throw new SnpsReportException(e);
		}
	}

	private static String decodeString(String s)
	{
		return s;
	}

}
