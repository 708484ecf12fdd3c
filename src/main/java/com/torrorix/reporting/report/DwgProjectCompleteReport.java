/*
 * Extends the light project report with three sub-chapters, for variables, SnpTrt entries and
 * folders, nested under the first chapter the parent renders. Each build method reads one of the
 * project's linked lists and returns null when it is empty, so the caller leaves that section out.
 * Otherwise it fills a chapter with the chapters of a per-item sub-report that shares this
 * report's progress listener. getChapterCount adds a fixed 30 plus a weight per linked item to the
 * parent's count. main loads one project and renders it to a file.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsDocumentException;
import com.torrorix.reporting.SnpsWriter;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.core.connection.ConnectionSpec2;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class DwgProjectCompleteReport extends DwgProjectLightReport
{
	/**
	 * Resolved once at class load; a missing bundle makes class initialization fail.
	 */
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));

	/**
	 * Uses the same XOR scheme as DwgPhysicalArchiReport but with keys 24, 84, 27, 109 and 67 by
	 * index modulo 5, so index 3 uses 109; applying it twice gives back the input.
	 */
	private static String decodeString(String text)
	{
		char[] chars = text.toCharArray();
		int itemCount = chars.length;
		for (int i = 0; i < itemCount; i++)
		{
			int position = i;
			char currentChar = chars[position];
			int keyFor = 67;
			switch (i % 5)
			{
				case 0:
					keyFor = 24;
				break;
				case 1:
					keyFor = 84;
				break;
				case 2:
					keyFor = 27;
				break;
				case 3:
					keyFor = 109;
				break;
				case 4:
					keyFor = 67;
				break;
			}
			chars[position] = (char) (currentChar ^ keyFor);
		}
		return (new String(chars));
	}

	protected DwgProjectCompleteReport(SnpProject p, SnpsDocument doc)
	{
		super(p, doc);
	}

	/**
	 * Declared to return DwgProjectLightReport, but the object built is always a
	 * DwgProjectCompleteReport, which is why main can cast it back.
	 */
	public static DwgProjectLightReport getInstance(SnpProject project, OutputStream out) throws SnpsReportException
	{
		try
		{
			SnpsDefaultDocument doc = new SnpsDefaultDocument();
			SnpsWriter.createWriter(1, doc, out);
			DwgProjectLightReport proj_doc = new DwgProjectCompleteReport(project, doc);
			proj_doc.setHeaderText(resourceBundle.getString(DwgProjectCompleteReport.decodeString("")));
			return proj_doc;
		}
		catch (Exception e)
		{

			throw new SnpsReportException(e);
		}
	}

	/**
	 * Returns null for a project with no folders, and the chapter object built first is then
	 * discarded.
	 */
	protected SnpsChapter buildFolderChapter() throws SecurityAccessException, SnpsDocumentException, SnpsReportException, Exception
	{
		SnpsDefaultChapter folderChapter = new SnpsDefaultChapter(resourceBundle.getString(DwgProjectCompleteReport.decodeString("")));
		Collection lst = project.getLinkProjectFolder().getInstanceLst();
		if (lst.isEmpty())
		{

			return (null);
		}
		for (Iterator iter = lst.iterator(); iter.hasNext();)
		{
			SnpFolder element = (SnpFolder) iter.next();
			if (getProgressListener() != null)
			{
				getProgressListener().advanceWithMessage((new StringBuffer(String.valueOf(resourceBundle.getString(DwgProjectCompleteReport.decodeString(""))))).append(element.getFolderName()).append(
					resourceBundle.getString(DwgProjectCompleteReport.decodeString(""))).toString());
			}
			// Each folder is rendered by its own DwgFolderReport, and its chapters are appended in
			// folder order.
			DwgFolderReport r = DwgFolderReport.getInstance(element);
			r.setProgressListener(getProgressListener());
			folderChapter.addComponentList(r.getRenderedChapters());
		}
		return folderChapter;
	}

	protected SnpsChapter buildTrtChapter() throws SecurityAccessException, SnpsDocumentException, SnpsReportException, Exception
	{
		SnpsDefaultChapter trtChapter = new SnpsDefaultChapter(resourceBundle.getString(DwgProjectCompleteReport.decodeString("")));
		List lst = project.getLinkProjectTrt().getInstanceLst();
		// Returns null when the project has no SnpTrt entries, so getRenderedChapters adds no
		// section for them.
		if (lst.isEmpty())
		{

			return (null);
		}
		for (Iterator iter = lst.iterator(); iter.hasNext();)
		{
			SnpTrt element = (SnpTrt) iter.next();
			if (getProgressListener() != null)
			{
				getProgressListener().advanceWithMessage(
					(new StringBuffer(String.valueOf(resourceBundle.getString(DwgProjectCompleteReport.decodeString(""))))).append(element.getTrtName()).append(
						resourceBundle.getString(DwgProjectCompleteReport.decodeString(""))).toString()
				);
			}
			// Each entry is rendered through DwgKMReport with the same progress listener, so its
			// steps advance the same progress display.
			DwgKMReport r = DwgKMReport.getInstance(element);
			r.setProgressListener(getProgressListener());
			trtChapter.addComponentList(r.getRenderedChapters());
		}
		return trtChapter;
	}

	protected int getChapterCount() throws SnpsReportException
	{
		try
		{
			int size = super.getChapterCount();
			// A fixed allowance is added on top of the parent's count, followed by per-item
			// weights: 3 per variable, 5 per SnpTrt entry, and for each folder its own count plus
			// 6.
			size += 30;
			size += (3 * project.getLinkProjectVar().getInstanceLst().size());
			size += (5 * project.getLinkProjectTrt().getInstanceLst().size());
			Collection lst = project.getLinkProjectFolder().getInstanceLst();

			// Example: a parent count S with 2 variables, 1 SnpTrt entry and one folder counting 4
			// gives S + 30 + 6 + 5 + 4 + 6 = S + 51.
			for (Iterator iter = lst.iterator(); iter.hasNext();)
			{
				SnpFolder element = (SnpFolder) iter.next();
				size += DwgFolderReport.countChapters(element);
				size += 5 + 1;
			}
			return size;
		}
		catch (SnpsReportException snpse)
		{
			// Report errors from the parent or from DwgFolderReport.countChapters pass through
			// unwrapped, while any other exception is wrapped.
			throw snpse;
		}
		catch (Exception e)
		{
			throw new SnpsReportException(e);
		}
	}

	public List getRenderedChapters() throws SnpsReportException
	{
		try
		{
			List chapters = super.getRenderedChapters();
			// Relies on the parent returning at least one chapter; with an empty list, get(0)
			// throws and the failure is wrapped as a SnpsReportException.
			SnpsChapter proj_chapter = (SnpsChapter) chapters.get(0);
			SnpsChapter chapter = null;
			// Sections are added in a fixed order, variables then SnpTrt entries then folders, and
			// each one is skipped when its builder returns null.
			if ((chapter = buildVariableChapter()) != null)
			{
				proj_chapter.addComponent(chapter);
			}
			if ((chapter = buildTrtChapter()) != null)
			{
				proj_chapter.addComponent(chapter);
			}
			if ((chapter = buildFolderChapter()) != null)
			{
				proj_chapter.addComponent(chapter);
			}
			return chapters;
		}
		catch (SnpsReportException snpse)
		{
			throw snpse;
		}
		catch (Exception e)
		{
			throw new SnpsReportException(e);
		}
	}

	protected SnpsChapter buildVariableChapter() throws SecurityAccessException, SnpsDocumentException, SnpsReportException, Exception
	{
		SnpsDefaultChapter variableChapter = new SnpsDefaultChapter(resourceBundle.getString(DwgProjectCompleteReport.decodeString("")));
		Collection lst = project.getLinkProjectVar().getInstanceLst();
		// Returns null when the project has no variables; otherwise each variable contributes the
		// chapters of its DwgProjectVariableReport.
		if (lst.isEmpty())
		{

			return (null);
		}
		for (Iterator iter = lst.iterator(); iter.hasNext();)
		{
			SnpVar element = (SnpVar) iter.next();
			if (getProgressListener() != null)
			{
				// The progress message is the bundle prefix, then the variable name, then the
				// bundle suffix.
				getProgressListener().advanceWithMessage((new StringBuffer(String.valueOf(resourceBundle.getString(DwgProjectCompleteReport.decodeString(""))))).append(element.getVarName()).append(
					resourceBundle.getString(DwgProjectCompleteReport.decodeString(""))).toString());
			}
			DwgProjectVariableReport report = DwgProjectVariableReport.getInstance(element);
			report.setProgressListener(getProgressListener());
			variableChapter.addComponentList(report.getRenderedChapters());
		}
		return variableChapter;
	}

	public static void main(String[] args)
	{
		try
		{
			// Opens the repository and security connections plus the security token needed to load
			// the project.
			DwgRepositoryConnectionsHolder h = ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));
			DwgConnectConnection rep = h.getRepositoryConnection();
			DwgConnectConnection security = h.getSecurityConnection();
			DwgSecurityManager securityManager = h.getSecurityToken();
			// Loads a single project by a fixed identifier passed as the lookup parameter.
			SnpProject p = (SnpProject) GeneratedSnpProject.getObjectByIdent(new SnpsParam[]
			{new SnpsParam(new DbInt(100093001L, false), 2)}, rep, security, securityManager);
			// The cast holds because getInstance always constructs a DwgProjectCompleteReport.
			DwgProjectCompleteReport rep_doc = (DwgProjectCompleteReport) getInstance(p, new FileOutputStream(DwgProjectCompleteReport.decodeString("")));
			rep_doc.setProgressListener(new com.torrorix.tools.core.progress.ConsoleProgressListener());
			rep_doc.render();
			System.out.println(DwgProjectCompleteReport.decodeString(""));

		}
		catch (SnpsReportException snpse)
		{
			// Prints the cause carried by the report exception rather than the wrapper's own
			// trace.
			snpse.getExceptionSource().printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
