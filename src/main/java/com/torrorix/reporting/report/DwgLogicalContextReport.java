/*
 * Builds a report over logical contexts. getInstance binds a default document to the output stream
 * through a writer, loads the context list through SnpContext.getObjectLst with both connections
 * and the security manager, and sets the header text. getRenderedChapters then walks the list in
 * order, announcing each context to the optional progress listener and concatenating the chapters
 * rendered by a per-context DwgContextReport that shares the same listener.
 */
package com.torrorix.reporting.report;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsWriter;
import com.torrorix.security.DwgSecurityManager;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Report listant les contextes logiques, avec l'ensemble de leurs paramètres.
 */
public class DwgLogicalContextReport extends SnpsReport {
	private static ResourceBundle resourceBundle = ResourceBundle
			.getBundle(decodeString(""));

	/**
	 * Les contextes logiques.
	 */
	protected List contexts = null;

	/**
	 * Constructeur du rapport des contextes logiques.
	 * 
	 * @param anReportDocument
	 *            le document de rapport.
	 * @param anContextList
	 *            les contextes logiques.
	 */
	protected DwgLogicalContextReport(SnpsDocument anReportDocument,
			List anContextList) {
		super(anReportDocument);
		this.contexts = anContextList;
	}

	public static DwgLogicalContextReport getInstance(
			DwgConnectConnection anInnerConnection,
			DwgConnectConnection anOuterConnection,
			DwgSecurityManager aSecurityInfo, OutputStream anOutputStream)
			throws SnpsReportException {

		// Any failure while creating the writer, loading contexts or reading labels is wrapped in
		// SnpsReportException, so callers handle one exception type.
		try {
			// Generation du document comme tel
			SnpsDefaultDocument a_DocumentHelper = new SnpsDefaultDocument();
			SnpsWriter.createWriter(1, a_DocumentHelper,
					anOutputStream);

			Vector contextLst = SnpContext.getObjectLst(null,
					anInnerConnection, anOuterConnection, aSecurityInfo,
					decodeString(""));

			DwgLogicalContextReport result = new DwgLogicalContextReport(
					a_DocumentHelper, contextLst);
			result.setHeaderText(resourceBundle
					.getString(decodeString("")));
			return result;
		} catch (Exception e) {
			throw new SnpsReportException(e);
		}
	}

	/**
	 * Quatre chapitres par contexte logique.
	 */
	protected int getChapterCount() throws SnpsReportException {
		// With 3 contexts this returns 12, and an empty list returns 0.
		return contexts.size() * 4;
	}

	protected String getReportTitle() {
		return resourceBundle.getString(decodeString(""));
	}

	public List getRenderedChapters() throws SnpsReportException {
		try {
			// Prepare les chapitres
			List result = new ArrayList();

			Iterator it = contexts.iterator();
			while (it.hasNext()) {
				SnpContext nextContext = (SnpContext) it.next();
				// The listener is optional; the message is a prefix label, the context name, then
				// a suffix label.
				if (getProgressListener() != null) {
					getProgressListener().advanceWithMessage(
							new StringBuffer(String.valueOf(resourceBundle
									.getString(decodeString(""))))
									.append(nextContext.getContextName())
									.append(
											resourceBundle
													.getString(decodeString("")))
									.toString());
				}
				DwgContextReport a_ContextReport = DwgContextReport
						.getInstance(nextContext);
				// Passing the listener down lets the nested report advance the same progress
				// display.
				a_ContextReport.setProgressListener(getProgressListener());
				result.addAll(a_ContextReport.getRenderedChapters());

			}
			return result;
		} catch (SnpsReportException ex) {
			// Already a report exception, so it is rethrown as is instead of being wrapped a
			// second time.
			throw ex;
		} catch (Exception ex) {
			throw new SnpsReportException(ex);
		}
	}

	/**
	 * XORs each character with one of five fixed keys chosen by its index mod 5, so index 7 uses
	 * the case-2 key, 4; output has the same length, and applying it twice restores the input.
	 */
	private static String decodeString(String s) {
		char[] ca = s.toCharArray();
		int len = ca.length;
		for (int i = 0; i < len; i++) {
			switch ((char) i % 5) {
			case 0:
				ca[i] ^= 77;
				break;
			case 1:
				ca[i] ^= 36;
				break;
			case 2:
				ca[i] ^= 4;
				break;
			case 3:
				ca[i] ^= 101;
				break;
			default:
				ca[i] ^= 9;
				break;
			}
		}
		return new String(ca);
	}

}
