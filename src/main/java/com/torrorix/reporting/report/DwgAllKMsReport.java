/*
 * Builds a report of transformations: one summary chapter whose table lists each item's name,
 * source technology and KM technology, then the chapters of a DwgKMReport for each item, in
 * collection order. The static factories bind a new document to an output stream through
 * SnpsWriter before creating the report. The main method shows the order of calls: connect, load a
 * project, create the report, attach a listener, render.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultTable;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsDocumentException;
import com.torrorix.reporting.SnpsHeaderedTable;
import com.torrorix.reporting.SnpsWriter;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.core.connection.ConnectionSpec2;
import com.torrorix.tools.core.progress.ConsoleProgressListener;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class DwgAllKMsReport extends SnpsReport {

	// BEGIN STATIC MEMBERS BLOCK
	private static ResourceBundle bundle;
	static {
		// Static initialisers run in textual order, so this block must stay above the header
		// constants that read bundle.
		bundle = ResourceBundle.getBundle(decodeString(""));
	}

	protected static final String srcTechnoHeader = bundle.getString(decodeString(""));
	protected static final String kmTechnoHeader = bundle.getString(decodeString(""));

	// END STATIC MEMBERS BLOCK

	protected Collection items;

	/**
	 * This stays null with the collection-only constructor, which drops the project part of the
	 * summary chapter title.
	 */
	protected String projectName = null;

	protected DwgAllKMsReport(String projectName, Collection items, SnpsDocument sd) {
		super(sd);
		this.items = items;
		this.projectName = projectName;
	}

	protected DwgAllKMsReport(Collection items, SnpsDocument sd) {
		super(sd);
		this.items = items;
	}

	/**
	 * Loads the project's transformations through its link, ordered by the single key in the
	 * descriptor. Any failure, including a lookup error, is wrapped in SnpsReportException.
	 */
	public static DwgAllKMsReport getInstance(SnpProject p, OutputStream out) throws SnpsReportException {
		try {
			SnpsDefaultDocument doc = new SnpsDefaultDocument();
			SnpsWriter.createWriter(1, doc, out);
			SnpsOrderByDescriptor obd = new SnpsOrderByDescriptor();
			obd.add(decodeString(""), true);
			DwgAllKMsReport r = new DwgAllKMsReport(p.getProjectName(), p.getLinkProjectTrt().getInstanceLst(null, obd), doc);
			r.setHeaderText(bundle.getString(decodeString("")));
			return r;
		} catch (Exception e) {
			throw new SnpsReportException(e);
		}
	}
	
	/**
	 * Only SnpsDocumentException is caught here, so unchecked exceptions pass through unwrapped.
	 */
	public static DwgAllKMsReport getInstance(Collection items, OutputStream out) throws SnpsReportException {
		try {
			SnpsDefaultDocument doc = new SnpsDefaultDocument();
			SnpsWriter.createWriter(1, doc, out); 
			DwgAllKMsReport r = new DwgAllKMsReport(items, doc);
			r.setHeaderText(bundle.getString(decodeString("")));
			return r;
		} catch (SnpsDocumentException e) {
			throw new SnpsReportException(e);
		}
	}

	/**
	 * Fetches the project with the fixed identifier through the repository and security
	 * connections. For a SnpsReportException, the trace of its wrapped source is printed instead
	 * of the wrapper's.
	 */
	public static void main(String[] args) {				
    try {
			DwgRepositoryConnectionsHolder holder = ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));	
			DwgConnectConnection repositoryConnection = holder.getRepositoryConnection();
			DwgConnectConnection securityConnection = holder.getSecurityConnection();
			DwgSecurityManager securityToken = holder.getSecurityToken();
			SnpProject project = (SnpProject)GeneratedSnpProject.getObjectByIdent(new SnpsParam[] { new SnpsParam(new DbInt(100093001L, false),2) }, repositoryConnection, securityConnection, securityToken);
			SnpsReport rep = getInstance(project, new FileOutputStream(decodeString("")));
			rep.setProgressListener(new ConsoleProgressListener());
			rep.render();
			System.out.println(decodeString(""));
		} catch (SnpsReportException e) {
			e.getExceptionSource().printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected SnpsChapter buildTrtChapter() throws SnpsDocumentException, SecurityAccessException, Exception {
		// Every item must be a SnpTrt or the cast throws. An empty collection still yields a
		// chapter, holding a header-only table.
		List l = new ArrayList<String[]>(items.size());
		for(Iterator i1 = items.iterator(); i1.hasNext();) {
			SnpTrt t = (SnpTrt) i1.next();
			l.add(new String[] { t.getTrtName(), t.getKmSrcTechno(), t.getKmTechno()});
		}
		String headerString[] = new String[]{SnpsReport.nameLabel, srcTechnoHeader, kmTechnoHeader};
		SnpsHeaderedTable tbl = new SnpsDefaultTable(headerString, new float[]{20,20,20});
		// A zero-length argument makes toArray allocate a String[][] sized to the rows, so three
		// items give three rows of three cells.
		tbl.setContent((String[][])l.toArray(new String[0][0]));
		tbl.setWidth(100);
		// With projectName set, the title is a label, a space, a second label and the name;
		// otherwise it is the label plus a trailing space.
		SnpsChapter ch = new SnpsDefaultChapter(bundle.getString(decodeString(""))+" " + ((projectName!=null)?bundle.getString(decodeString(""))+projectName:""));
		ch.addComponent(tbl);
		return ch;
	}
	
	protected int getChapterCount() {
		// This is seven per item, so four items give 28.
		return items.size()*7;
	}
	
	protected String getReportTitle() {
		return (bundle.getString(decodeString("")));
	}

	/**
	 * The summary chapter comes first. Each sub-report then shares this listener, and one progress
	 * message is sent per item before its chapters are appended. A SnpsReportException is rethrown
	 * as is so it is not wrapped twice.
	 */
	public List getRenderedChapters() throws SnpsReportException {
		List renderedChapters = null;
		try {
			renderedChapters = new ArrayList();
			renderedChapters.add(buildTrtChapter());
			for (Iterator i1 = items.iterator(); i1.hasNext();) {
				SnpTrt t = (SnpTrt)i1.next();
				DwgKMReport r = DwgKMReport.getInstance(t);
				r.setProgressListener(getProgressListener());
				getProgressListener().advanceWithMessage(bundle.getString(decodeString(""))+t.getTrtName()+bundle.getString(decodeString("")));
				renderedChapters.addAll(r.getRenderedChapters());
			}
		} catch (SnpsReportException e) {
			throw e;
		} catch (Exception e) {
			throw new SnpsReportException(e);
		}
		return renderedChapters;
	}

	// Decodes a string stored in XOR-masked form.
	private static String decodeString(String s) {
		// The key cycles with index modulo 5, so index 7 uses the case-2 key. XOR is its own
		// inverse, so two passes restore the input, and the length never changes.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 125;
					break;
				case 1:
					key = 115;
					break;
				case 2:
					key = 26;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 40;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
