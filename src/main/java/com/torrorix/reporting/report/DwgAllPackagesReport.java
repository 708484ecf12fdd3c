/*
 * Builds a report for one folder: a summary chapter with the folder's creation details, project,
 * path and a table of its packages, followed by the chapters that a DwgPackageReport renders for
 * each package. getInstance attaches a writer to a fresh document on the given stream before
 * constructing the report, so output is wired up before any chapter exists. getRenderedChapters
 * drives the work and shares its progress listener with each per-package report. Every label is
 * read from a resource bundle through keys passed to deString, and main renders one fixed folder
 * to a file.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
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
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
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

public class DwgAllPackagesReport extends SnpsReport
{
	/**
	 * Source of every chapter, count and label in this report; set once by the constructor.
	 */
	protected SnpFolder folder;
	
	protected DwgAllPackagesReport(SnpFolder argFolder, SnpsDocument argDocument)
	{
		super(argDocument);
		folder = argFolder;
	}
	
	/**
	 * When SnpsReport.enabled is true, the section list is never attached, so the returned chapter
	 * carries only its title; otherwise it holds a summary section and, if packages exist, a
	 * package table section.
	 */
	protected SnpsChapter buildChapter() throws SnpsDocumentException, SecurityAccessException, SQLException, SnpsInexistantObjectException, Exception
	{
		SnpsChapter chapter = new SnpsDefaultChapter(bundle.getString(deString(""))+folder.getFolderName());
		
		SnpsSectionList sectionList = new SnpsDefaultSectionList();
		sectionList.setLeading(15f);
		SnpsSection section = null;
		SnpsHeaderedTable table = null;
		String headers[] = null;
		float widths[] = null;
		List content = new ArrayList();
		
		// The list is walked from its last index to its first and entries are joined with no
		// separator, so a returned list A, B, C yields the path "CBA".
		List folders = DwgFolderReport.getFolderPath(folder);
		String path = "";
		for (int i = folders.size() - 1; i >= 0; i--) 
		{
			path+=folders.get(i)+"";
		}
		

		// Creation and last-change details go first into content, so they render above the
		// attribute table in the summary section.
		content.add(new SnpsDefaultCreateInfos(folder.getFirstUser(), folder.getFirstDate(), folder.getLastUser(), folder.getLastDate()));
		
		if(!SnpsReport.enabled)
		{
			SnpsAttributeValueArray attributes = new SnpsDefaultAttributeValueArray(1, 2f, 14f);
			String[][] a = new String[2][2];
			a[0][0] = projectLabel;
			// The linked instance is cast to SnpProject; a link to any other type throws
			// ClassCastException here.
			a[0][1] = ((SnpProject)folder.getLinkFolderProject().getInstance()).getProjectName();
			a[1][0] = pathLabel;
			a[1][1] = path;
			attributes.setContent(a);
			content.add(attributes);
			
			section = new SnpsDefaultSection();
			section.addElement(content);
			sectionList.addSection(section);
			
			Collection packages = folder.getLinkFolderPackage().getInstanceLst();
			// The package section is added only for a non-empty folder, so a folder without
			// packages yields just the summary section.
			if (!packages.isEmpty()) 
			{
				section = new SnpsDefaultSection();
				section.setTitle(bundle.getString(deString("")));
					
				headers = new String[]{SnpsReport.nameLabel, SnpsReport.firstDateHeader, nameHeader};
				// The name column is given three times the width value of each of the other two
				// columns.
				widths = new float[]{6f, 2f, 2f};
				table= new SnpsDefaultTable(headers, widths);
				List packagesList = new ArrayList(packages.size());
				// This block runs only while enabled is false, so the condition reduces to
				// it.hasNext(), the break never fires, and each package becomes one row.
				for (Iterator it = packages.iterator(); SnpsReport.enabled || it.hasNext();) 
				{
					SnpPackage snpPack = (SnpPackage)it.next();
					String packArray[] = new String[3];
					packArray[0] = snpPack.getPackName();
					// A missing creation date becomes an empty cell; DateFormat.getInstance
					// formats with the default locale's short date and time style.
					packArray[1] = (snpPack.getFirstDate() != null)?DateFormat.getInstance().format(snpPack.getFirstDate()):"";
					packArray[2] = snpPack.getFirstUser();
					packagesList.add(packArray);
					if(SnpsReport.enabled) break;
				}
				// The zero-length array only fixes the element type, so toArray returns a
				// String[][] sized to the row count.
				table.setContent((String[][])packagesList.toArray(new String[0][0]));
				section.addElement(table);
				if(!SnpsReport.enabled) sectionList.addSection(section);
			}
			chapter.addComponent(sectionList);
		}
		return chapter;
	}
	
	/**
	 * createWriter is called before the report is built; a SnpsDocumentException from either step
	 * is wrapped in SnpsReportException.
	 */
	public static DwgAllPackagesReport getInstance(SnpFolder argFolder, OutputStream argOutputStream) throws SnpsReportException
	{
		try
		{
			SnpsDefaultDocument document = new SnpsDefaultDocument();
			SnpsWriter.createWriter(1, document, argOutputStream);
			DwgAllPackagesReport report = new DwgAllPackagesReport(argFolder, document);
			report.setHeaderText(bundle.getString(deString("")));
			return report;
		} catch (SnpsDocumentException ex) {
			throw new SnpsReportException(ex);
		}
	}
	
	protected int getChapterCount() throws SnpsReportException 
	{
		try 
		{
			// A folder with no packages returns 0 even though one summary chapter is still
			// produced; any failure while reading the link is wrapped.
			return folder.getLinkFolderPackage().getInstanceLst().size() * 7; // Estimated from the number of packages.
		} catch (Exception ex) {
			throw new SnpsReportException(ex);
		}
	}

	/**
	 * Static fields initialise in textual order, so this bundle must stay above the label
	 * constants that read it; a missing bundle fails class initialisation.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(deString(""));

	protected static final String nameHeader = bundle.getString(deString(""));
	protected static final String projectLabel = bundle.getString(deString(""));
	protected static final String pathLabel = bundle.getString(deString(""));
	
	protected String getReportTitle() 
	{
		return bundle.getString(deString(""));
	}
	
	/**
	 * Chapters are returned in order: the summary first, then each package's chapters in the
	 * collection's iteration order.
	 */
	public List getRenderedChapters() throws SnpsReportException 
	{
		List chapters = new ArrayList();
		try 
		{
			if (getProgressListener() != null) getProgressListener().advanceWithMessage(bundle.getString(deString("")));
			chapters.add(buildChapter());
			
			Collection packages = folder.getLinkFolderPackage().getInstanceLst();
			// When enabled is true, only the first package is rendered before the break.
			for (Iterator it = packages.iterator(); SnpsReport.enabled || it.hasNext();) 
			{
				SnpPackage snpPack = (SnpPackage)it.next();
				if (getProgressListener() != null) getProgressListener().advanceWithMessage(bundle.getString(deString(""))+snpPack.getPackName()+bundle.getString(deString("")));
				DwgPackageReport packageReport = DwgPackageReport.getInstance(snpPack);
				packageReport.setProgressListener(getProgressListener());
				chapters.addAll(packageReport.getRenderedChapters());
				if(SnpsReport.enabled) break;
			}
		} catch (SnpsReportException ex) {
			// Already-wrapped report exceptions pass through unchanged so they are not wrapped
			// twice; every other exception is wrapped once below.
			throw ex;
		} catch (Exception ex) {
			throw new SnpsReportException(ex);
		}
		return chapters;
	}

	public static void main(String argArgs[])
	{
		try
		{
			try
			{
				DwgRepositoryConnectionsHolder holder = ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));
				DwgConnectConnection repositoryConnection = holder.getRepositoryConnection();
				DwgConnectConnection securityConnection = holder.getSecurityConnection();
				DwgSecurityManager securityManager = holder.getSecurityToken();
				
				// The folder is fetched by a single integer identifier using the repository and
				// security connections from the holder.
				SnpFolder snpFolder = (SnpFolder)GeneratedSnpFolder.getObjectByIdent(
						new SnpsParam[]{new SnpsParam(new DbInt(100215001L, false), 2)},
						repositoryConnection, 
						securityConnection,
						securityManager);
				
				DwgAllPackagesReport report = DwgAllPackagesReport.getInstance(snpFolder, new FileOutputStream(deString("")));
				report.setProgressListener(new ConsoleProgressListener());
				report.render();
				
				System.out.println(deString(""));
			}
			catch (SnpsReportException aE)
			{
				// Unwraps the report exception so the outer handler prints the stack trace of the
				// underlying cause.
				throw aE.getExceptionSource();
			}
		}
		catch (Exception aE)
		{
			aE.printStackTrace();
		}
	}
	
	/**
	 * Each character is XORed with one of five constants picked by its index modulo 5, so output
	 * length equals input length and applying the method twice returns the input.
	 */
	private static String deString(String s)
	{
		final char[] cA = s.toCharArray();
		final int l = cA.length;
		for(int i = 0; i<l; i++)
		{
			switch(i % 5)
			{
			case 0:
				cA[i]^=28;
				break;
			case 1:
				cA[i]^=71;
				break;
			case 2:
				cA[i]^=99;
				break;
			case 3:
				cA[i]^=89;
				break;
			default:
				cA[i]^=107;
			}
		}
		return new String(cA);
	}

}
