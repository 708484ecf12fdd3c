/*
 * Builds a document that reports each technology together with the connections attached to it.
 * getInstance binds a new default document to the output stream and loads every technology. For
 * each technology it fetches the connections and stores them in that technology's link, so
 * getChapterCount and getRenderedChapters read the preloaded lists without querying again.
 * getRenderedChapters emits one chapter per technology that has connections, each filled with the
 * chapters a DwgConnectionReport renders for every connection. main opens repository and security
 * connections and renders the report to a file.
 */
package com.torrorix.reporting.report;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsWriter;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.core.connection.ConnectionSpec2;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class DwgPhysicalArchiReport extends SnpsReport
{
	/**
	 * Resolved once when the class initializes; if getBundle cannot find the bundle it throws
	 * MissingResourceException and class initialization fails.
	 */
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));

	/**
	 * Technologies whose connection links getInstance has already filled; the constructor keeps
	 * the caller's list by reference without copying it.
	 */
	protected List technos = null;

	/**
	 * XORs each character with a key picked by its index modulo 5 (75, 51, 84, 1, 26), so index 7
	 * uses 84; applying it twice gives back the input.
	 */
	private static String decodeString(String text)
	{
		char[] chars = text.toCharArray();
		int itemCount = chars.length;
		for (int i = 0; i < itemCount; i++)
		{
			int position = i;
			char currentChar = chars[position];
			// Every value of i % 5 for a non-negative i matches a case, so this starting key is
			// always overwritten.
			int keyFor = 84;
			switch (i % 5)
			{
				case 0:
					keyFor = 75;
				break;
				case 1:
					keyFor = 51;
				break;
				case 2:
					keyFor = 84;
				break;
				case 3:
					keyFor = 1;
				break;
				case 4:
					keyFor = 26;
				break;
			}
			chars[position] = (char) (currentChar ^ keyFor);
		}
		return (new String(chars));
	}

	protected DwgPhysicalArchiReport(SnpsDocument doc, List _technos)
	{
		super(doc);

		technos = _technos;
	}

	public static DwgPhysicalArchiReport getInstance(DwgConnectConnection rep, DwgConnectConnection security, DwgSecurityManager securityManager, OutputStream out) throws SnpsReportException
	{
		try
		{
			SnpsDefaultDocument doc = new SnpsDefaultDocument();
			// The returned writer is not stored here; only the document is passed on to the
			// report.
			SnpsWriter.createWriter(1, doc, out);
			List technos = GeneratedSnpTechno.getObjectLst(null, rep, security, securityManager, DwgPhysicalArchiReport.decodeString(""));
			for (Iterator iter = technos.iterator(); iter.hasNext();)
			{
				SnpTechno element = (SnpTechno)iter.next();
				// Loads the connections whose parameter matches this technology's identifier and
				// stores them in the link. This must happen before the report is built, because
				// the chapter count and the rendering only read getInstanceLst.
				element.getLinkTechnoConnect().setInstanceLst(GeneratedSnpConnect.getObjectLst(new SnpsParam[] {
						new SnpsParam(element.getITechno(), 2, DwgPhysicalArchiReport.decodeString(""))
					}, rep, security, securityManager, DwgPhysicalArchiReport.decodeString("")));
			}
			DwgPhysicalArchiReport rep_doc = new DwgPhysicalArchiReport(doc, technos);
			rep_doc.setHeaderText(resourceBundle.getString(DwgPhysicalArchiReport.decodeString("")));
			return rep_doc;
		}
		catch (Exception e)
		{
			// Any failure, whether from the writer, the queries or the bundle lookup, reaches the
			// caller as a single SnpsReportException.
			throw new SnpsReportException(e);
		}
	}

	protected int getChapterCount() throws SnpsReportException
	{
		try
		{
			// one chapter per technology plus four per connection
			int nChapter = technos.size();
			int itemCount = technos.size();
			// Example: two technologies with 3 and 0 connections give 2 + 4*3 + 4*0 = 14.
			for (int i = 0; i < itemCount; i++)
			{
				SnpTechno elem = (SnpTechno) technos.get(i);
				nChapter += (4 * elem.getLinkTechnoConnect().getInstanceLst().size());
			}

			return nChapter;
		}
		catch (Exception e)
		{
			throw new SnpsReportException(e);
		}
	}

	protected String getReportTitle()
	{
		return (resourceBundle.getString(DwgPhysicalArchiReport.decodeString("")));
	}

	public List getRenderedChapters() throws SnpsReportException
	{
		try
		{
			List chapters = new ArrayList();
			for (Iterator iter = technos.iterator(); iter.hasNext();)
			{
				SnpTechno element = (SnpTechno) iter.next();
				List lst = element.getLinkTechnoConnect().getInstanceLst();
				// A technology without connections gets no chapter and sends no progress message.
				if (lst.isEmpty())
				{
					continue;
				}
				if (getProgressListener() != null)
				{
					getProgressListener().advanceWithMessage((new StringBuffer(String.valueOf(resourceBundle.getString(DwgPhysicalArchiReport.decodeString(""))))).append(element.getTechnoName()).append(
							resourceBundle.getString(DwgPhysicalArchiReport.decodeString(""))).toString());
				}
				// The chapter title is the bundle text, then a space, then the technology name.
				SnpsChapter chp = new SnpsDefaultChapter((new StringBuffer(String.valueOf(resourceBundle.getString(DwgPhysicalArchiReport.decodeString(""))))).append(" ").append(
						element.getTechnoName()).toString());

				for (Iterator iterChg = lst.iterator(); iterChg.hasNext();)
				{
					SnpConnect chg = (SnpConnect) iterChg.next();
					if (getProgressListener() != null)
					{
						getProgressListener().advanceWithMessage((new StringBuffer(String.valueOf(resourceBundle.getString(DwgPhysicalArchiReport.decodeString(""))))).append(chg.getConName()).append(
								resourceBundle.getString(DwgPhysicalArchiReport.decodeString(""))).toString());
					}
					// Each connection gets its own sub-report that shares this report's progress
					// listener, and its chapters are appended to the technology chapter in list
					// order.
					DwgConnectionReport connectReport = DwgConnectionReport.getInstance(chg);
					connectReport.setProgressListener(getProgressListener());
					chp.addComponentList(connectReport.getRenderedChapters());
				}

				chapters.add(chp);
			}

			return (chapters);
		}
		catch (SnpsReportException ex)
		{
			// Report errors that are already wrapped, such as those from sub-reports, pass through
			// unchanged instead of being wrapped a second time.
			throw ex;
		}
		catch (Exception e)
		{
			throw new SnpsReportException(e);
		}
	}

	public static void main(String[] args)
	{
		try
		{
			try
			{
				// The holder supplies the repository connection, the security connection and the
				// security token used below.
				DwgRepositoryConnectionsHolder h = ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));
				DwgConnectConnection rep = h.getRepositoryConnection();
				DwgConnectConnection security = h.getSecurityConnection();
				DwgSecurityManager securityManager = h.getSecurityToken();
				SnpsReport rep_doc = DwgPhysicalArchiReport.getInstance(rep, security, securityManager, new FileOutputStream(DwgPhysicalArchiReport.decodeString("")));
				// Set before render so that progress messages go to the console.
				rep_doc.setProgressListener(new com.torrorix.tools.core.progress.ConsoleProgressListener());
				rep_doc.render();
				System.out.println(DwgPhysicalArchiReport.decodeString(""));
			}
			catch (SnpsReportException ex)
			{
				// Rethrows the underlying cause, so the outer handler prints its stack trace
				// rather than the wrapper's.
				throw ex.getExceptionSource();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
