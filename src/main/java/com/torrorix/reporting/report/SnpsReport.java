/*
 * Base for paged reports. The constructors set up a supplied document's page size or format, its
 * margins and a footer that starts with today's short date. render then feeds the subclass's
 * rendered chapters into that document while reporting progress. Subclasses provide the chapter
 * count, title and chapter list. The static helpers query the object states linked to a drawing
 * object and build marker or memo tables and sections from them, returning null when there is
 * nothing to show. Texts come from a resource bundle read during class initialization, so a
 * missing bundle or key fails class loading.
 */
package com.torrorix.reporting.report;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpObjState;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjState;
import com.torrorix.i.units.Centimeter;
import com.torrorix.reporting.SnpsDefaultFooter;
import com.torrorix.reporting.SnpsDefaultHeader;
import com.torrorix.reporting.SnpsDocElementContainer;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsDocumentFooter;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.progress.SnpsProgressListener;

import java.awt.print.PageFormat;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public abstract class SnpsReport
{
	/**
	 * Static initializers run in textual order, so the bundle must be assigned here before the
	 * label fields below read from it.
	 */
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString(""));
	protected static final String nameLabel = resourceBundle.getString(decodeString(""));
	protected static final String firstDateHeader = resourceBundle.getString(decodeString(""));
	protected static final String lastDateHeader = resourceBundle.getString(decodeString(""));
	protected static final String userLabel = resourceBundle.getString(decodeString(""));
	protected static final String YES_TEXT = resourceBundle.getString(decodeString(""));
	protected static final String NO_TEXT = resourceBundle.getString(decodeString(""));
	protected static final String trueLabel = resourceBundle.getString(decodeString(""));
	protected static final String falseLabel = resourceBundle.getString(decodeString(""));
	/**
	 * Margins are in centimetres (left 2, the others 1.5) and are converted to points through
	 * Centimeter in the first two constructors.
	 */
	public static final float leftMargin = 2;
	public static final float rightMargin = 1.5f;
	public static final float topMargin = 1.5f;
	public static final float bottomMargin = 1.5f;
	public static final float maxTableHeight = 60;
	private SnpsDocument document;
	private SnpsProgressListener progressListener;
	// flow switch shared with the report tables; off unless set elsewhere
	public static boolean enabled;

	public SnpsReport(SnpsDocument pDocument)
	{
		// With a null document nothing is configured and document stays null; render and
		// setHeaderText need a non-null document.
		if (pDocument != null)
		{
			document = pDocument;
			// The page size code comes from the default locale: 2 for Locale.US, otherwise 1.
			document.setPageSize(getPageFormat());
			document.setMargins(new Centimeter(leftMargin).toPoints().getValue(), new Centimeter(rightMargin).toPoints().getValue(),
					new Centimeter(topMargin).toPoints().getValue(), new Centimeter(bottomMargin).toPoints().getValue());
			// The footer text is the short date, a decoded separator and a bundle text; the page
			// label is a decoded prefix, a bundle text and a trailing space.
			SnpsDocumentFooter lFooter = new SnpsDefaultFooter(new StringBuffer()
					.append(DateFormat.getDateInstance(DateFormat.SHORT).format(new Date()))
					.append(decodeString("")).append(resourceBundle.getString(decodeString(""))).toString());
			lFooter.setFooterPageLabel(new StringBuffer().append(decodeString("")).append(
					resourceBundle.getString(decodeString(""))).append(" ").toString());
			document.setFooter(lFooter);
		}
	}

	/**
	 * Same as the first constructor, except that the orientation is passed along with the
	 * locale-based page size.
	 */
	public SnpsReport(SnpsDocument pDocument, int pOrientation)
	{
		if (pDocument != null)
		{
			document = pDocument;
			document.setPageSize(getPageFormat(), pOrientation);
			document.setMargins(new Centimeter(leftMargin).toPoints().getValue(), new Centimeter(rightMargin).toPoints().getValue(),
					new Centimeter(topMargin).toPoints().getValue(), new Centimeter(bottomMargin).toPoints().getValue());
			SnpsDocumentFooter lFooter = new SnpsDefaultFooter(new StringBuffer()
					.append(DateFormat.getDateInstance(DateFormat.SHORT).format(new Date()))
					.append(decodeString("")).append(resourceBundle.getString(decodeString(""))).toString());
			lFooter.setFooterPageLabel(new StringBuffer().append(decodeString("")).append(
					resourceBundle.getString(decodeString(""))).append(" ").toString());
			document.setFooter(lFooter);
		}
	}

	/**
	 * Takes a complete PageFormat instead of a size code and sets no margins, so the document
	 * keeps whatever margins it already has.
	 */
	public SnpsReport(SnpsDocument pDocument, PageFormat pFormat)
	{
		if (pDocument != null)
		{
			document = pDocument;
			document.setPageFormat(pFormat);
			SnpsDocumentFooter lFooter = new SnpsDefaultFooter(new StringBuffer()
					.append(DateFormat.getDateInstance(DateFormat.SHORT).format(new Date()))
					.append(decodeString("")).append(resourceBundle.getString(decodeString(""))).toString());
			lFooter.setFooterPageLabel(new StringBuffer().append(decodeString("")).append(
					resourceBundle.getString(decodeString(""))).append(" ").toString());
			document.setFooter(lFooter);
		}
	}

	/**
	 * Returns null when the object has no flex-field values, so callers can skip the section.
	 */
	protected static SnpsFlexFieldsSection createFlexFieldsSection(DwgObject pDwgObject) throws Exception
	{
		if (pDwgObject.getFFValues().isEmpty())
			return null;
		return new SnpsFlexFieldsSection(pDwgObject);
	}

	/**
	 * Runs the state query twice, once per table, and returns null only when both tables are
	 * absent.
	 */
	protected static SnpsMarkersSection createMarkersSection(DwgObject pDwgObject) throws Exception
	{
		SnpsMarkersTable lMarkersTable = createMarkersTable(pDwgObject);
		SnpsMemoTable lMemoTable = createMemoTable(pDwgObject);
		if (lMarkersTable == null && lMemoTable == null)
			return null;
		return new SnpsMarkersSection(lMarkersTable, lMemoTable);
	}

	/**
	 * If either identifier lookup throws, the result is null rather than an exception; a failing
	 * query below still throws.
	 */
	protected static SnpsMarkersTable createMarkersTable(DwgObject pDwgObject) throws Exception
	{
		DbInt lInstanceId;
		DbInt lObjectsId;
		try
		{
			lInstanceId = pDwgObject.getObjectInstanceIdentifier();
			lObjectsId = pDwgObject.getThisIObjects();
		}
		catch (Exception e)
		{
			return null;
		}
		List lList = GeneratedSnpObjState.getObjectLst(new SnpsParam[] { new SnpsParam(lInstanceId, 2, decodeString("")), new SnpsParam(lObjectsId, 2, decodeString("")) },
				pDwgObject.getRepositoryConnection(), pDwgObject.getSecurityConnection(), pDwgObject.getSecurityToken(), decodeString(""));
		// An empty result gives null, so SnpsMarkersTable is only ever built here from a non-empty
		// list.
		if (lList.isEmpty())
			return null;
		return new SnpsMarkersTable(lList);
	}

	protected static SnpsMemoTable createMemoTable(DwgObject pDwgObject) throws Exception
	{
		DbInt lInstanceId;
		DbInt lObjectsId;
		try
		{
			lInstanceId = pDwgObject.getObjectInstanceIdentifier();
			lObjectsId = pDwgObject.getThisIObjects();
		}
		catch (Exception e)
		{
			return null;
		}
		List lList = GeneratedSnpObjState.getObjectLst(new SnpsParam[] { new SnpsParam(lInstanceId, 2, decodeString("")), new SnpsParam(lObjectsId, 2, decodeString("")) },
				pDwgObject.getRepositoryConnection(), pDwgObject.getSecurityConnection(), pDwgObject.getSecurityToken(), decodeString(""));
		if (lList.isEmpty())
			return null;
		// Only the first object state in the query result supplies the memo.
		return new SnpsMemoTable((SnpObjState) lList.get(0));
	}

	public static int getPageFormat()
	{
		return getPageFormat(Locale.getDefault());
	}

	public static int getPageFormat(Locale pLocale)
	{
		// Locale.equals compares language, country and variant, so en_US matches but Locale.UK or
		// en_CA returns 1.
		if (pLocale.equals(Locale.US))
			return 2;
		return 1;
	}

	protected SnpsDocument getDocument()
	{
		return document;
	}

	public SnpsProgressListener getProgressListener()
	{
		return progressListener;
	}

	protected abstract int getChapterCount() throws SnpsReportException;

	protected abstract String getReportTitle();

	public abstract List getRenderedChapters() throws SnpsReportException;

	/**
	 * Progress runs over getChapterCount() + 1 steps: one advance before the chapters, then one
	 * update per chapter. Errors from getChapterCount, startTaskWithStepsAndNote or open are
	 * thrown before the try, so finishWithMessage is not called for them.
	 */
	public void render() throws SnpsReportException
	{
		boolean b = enabled;
		int lMax = getChapterCount() + 1;
		if (getProgressListener() != null)
		{
			getProgressListener().startTaskWithStepsAndNote(resourceBundle.getString(decodeString("")), lMax, getReportTitle());
		}
		getDocument().open();
		SnpsReportException lSnpsReportException = null;
		try
		{
			if (getProgressListener() != null)
			{
				getProgressListener().advanceWithMessage(resourceBundle.getString(decodeString("")));
			}
			// getRenderedChapters is called once, and each element must be a
			// SnpsDocElementContainer; otherwise the cast fails and is wrapped below.
			Iterator lIterator = getRenderedChapters().iterator();
			int step = 0;
			// with the flag set, the first chapter is taken before the iterator is checked
			for (; (b && step == 0) || lIterator.hasNext(); step++)
			{
				if (getProgressListener() != null)
				{
					getProgressListener().setProgressWithMessage(resourceBundle.getString(decodeString("")), 1 * lMax);
				}
				getDocument().addElementList((SnpsDocElementContainer) lIterator.next());
			}
			// close is reached only after every chapter is added, so a failure midway leaves the
			// document open.
			getDocument().close();
		}
		catch (SnpsReportException e)
		{
			// An existing SnpsReportException is kept as is and any other exception is wrapped, so
			// callers see a single exception type.
			lSnpsReportException = e;
		}
		catch (Exception e)
		{
			lSnpsReportException = new SnpsReportException(e);
		}
		finally
		{
			if (getProgressListener() != null)
			{
				getProgressListener().finishWithMessage(resourceBundle.getString(decodeString("")));
			}
		}
		// The exception is rethrown only after the finally block, so the listener is finished
		// before the caller sees the error.
		if (lSnpsReportException != null)
			throw lSnpsReportException;
	}

	public void setProgressListener(SnpsProgressListener pProgressListener)
	{
		progressListener = pProgressListener;
	}

	/**
	 * Replaces the document's header on each call.
	 */
	protected void setHeaderText(String pText)
	{
		SnpsDefaultHeader lHeader = new SnpsDefaultHeader(pText);
		getDocument().setHeader(lHeader);
	}

	/**
	 * Same five-key XOR cycle by index mod 5 as the table classes, with its own keys.
	 */
	private static String decodeString(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0, count = chars.length; i < count; i++)
		{
			char c = chars[i];
			int key = 0;
			switch (i % 5)
			{
				case 0:
					key = 0x61;
					break;
				case 1:
					key = 0x2f;
					break;
				case 2:
					key = 0x49;
					break;
				case 3:
					key = 0x23;
					break;
				default:
					key = 0x31;
					break;
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars);
	}

}
