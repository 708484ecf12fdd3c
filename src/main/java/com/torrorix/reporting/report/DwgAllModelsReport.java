/*
 * Builds a report over a collection of models: a summary chapter with each model's name,
 * technology, first date and last date, then the chapters of a DwgModelReport for each model. The
 * progress estimate walks every model's submodels and their tables, so it queries the repository
 * links before rendering starts. Each label and title comes from the resource bundle, which is
 * loaded before the modelsTitle constant reads it.
 */
package com.torrorix.reporting.report;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultDocument;
import com.torrorix.reporting.SnpsDefaultTable;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsDocumentException;
import com.torrorix.reporting.SnpsHeaderedTable;
import com.torrorix.reporting.SnpsWriter;

import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class DwgAllModelsReport extends SnpsReport {

	// BEGIN STATIC MEMBERS BLOCK
	private static ResourceBundle bundle;
	static {
		bundle = ResourceBundle.getBundle(decodeString(""));
	}

	protected static final String modelsTitle = bundle.getString(decodeString(""));
	
	// END STATIC MEMBERS BLOCK
	
	protected Collection models;
	
	protected DwgAllModelsReport(Collection models, SnpsDocument sd) {
		super(sd);
		this.models = models;
	}
	
	/**
	 * Only SnpsDocumentException is wrapped here. The writer call binds doc to out, and its result
	 * is not kept.
	 */
	public static DwgAllModelsReport getInstance(Collection models, OutputStream out) throws SnpsReportException {
		try {
			SnpsDefaultDocument doc = new SnpsDefaultDocument();
			SnpsWriter.createWriter(1, doc, out); 
			DwgAllModelsReport r = new DwgAllModelsReport(models, doc);
			r.setHeaderText(bundle.getString(decodeString("")));
			return r;
		} catch (SnpsDocumentException e) {
			throw new SnpsReportException(e);
		}
	}
	
	/**
	 * Each element must be a SnpModel or the cast throws. Both dates use DateFormat's default
	 * short date-time style for the default locale.
	 */
	protected SnpsChapter buildModelChapter() throws SnpsDocumentException, SecurityAccessException, Exception {
		List l = new ArrayList<String[]>(models.size());
		for(Iterator i1 = models.iterator(); i1.hasNext();) {
			SnpModel m = (SnpModel) i1.next();
			l.add(new String[] { m.getModName(), m.getTechIntName(), DateFormat.getInstance().format(m.getFirstDate()), DateFormat.getInstance().format(m.getLastDate())});
		}
		String headerString[] = new String[]{SnpsReport.nameLabel, bundle.getString(decodeString("")), SnpsReport.firstDateHeader, SnpsReport.lastDateHeader};
		// Four columns of 20, matching the four cells built per row; the table width is left at
		// its default.
		SnpsHeaderedTable tbl = new SnpsDefaultTable(headerString, new float[]{20,20,20,20});
		tbl.setContent((String[][])l.toArray(new String[0][0]));
		SnpsChapter ch = new SnpsDefaultChapter(bundle.getString(decodeString("")));
		ch.addComponent(tbl);
		return ch;
	}

	/**
	 * Starts at 10 and adds tables × 9 + 4 for each submodel. One model whose two submodels hold 3
	 * and 0 tables gives 10 + 31 + 4 = 45. Any link failure becomes a SnpsReportException.
	 */
	protected int getChapterCount() throws SnpsReportException {
		try {
			int cCount = 10;
			int dsCount;
			for (Iterator i1 = models.iterator(); i1.hasNext();) {
				SnpModel m = (SnpModel) i1.next();
				for (Iterator i2 = m.getLinkModelSubModel().getInstanceLst().iterator(); i2.hasNext();) {
					SnpSubModel sm = (SnpSubModel) i2.next();
					dsCount = sm.getLinkSubModelTable().getInstanceLst().size();
					cCount += dsCount * 9 + 2 + 2;
				}
			}
			return cCount;
		} catch (Exception e) {
			throw new SnpsReportException(e);
		}
	}	
	
	protected String getReportTitle() {
		return (bundle.getString(decodeString("")));
	}

	public List getRenderedChapters() throws SnpsReportException {
		List renderedChapters = null;
		try {
			renderedChapters = new ArrayList();
			renderedChapters.add(buildModelChapter());
			for (Iterator i1 = models.iterator(); i1.hasNext();) {
				SnpModel m = (SnpModel) i1.next();
				// The progress message is skipped when no listener is set, and the sub-report is
				// not given this listener.
				if (getProgressListener() != null) getProgressListener().advanceWithMessage(bundle.getString(decodeString(""))+m.getModName()+bundle.getString(decodeString("")));
				renderedChapters.addAll(DwgModelReport.getInstance(m).getRenderedChapters());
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
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key cycles with index modulo 5, so index 6 uses the case-1 key. A second pass
			// restores the input.
			switch (i % 5) {
				case 0:
					key = 8;
					break;
				case 1:
					key = 77;
					break;
				case 2:
					key = 3;
					break;
				case 3:
					key = 96;
					break;
				default:
					key = 61;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
