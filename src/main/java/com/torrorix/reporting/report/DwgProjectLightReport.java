/*
 * Builds the single chapter of a project report. getRenderedChapters titles the chapter with a
 * bundle text followed by the project name. It then stacks, in order, the section from
 * createInfoSection and the flex-field and marker sections the base class gives for the project,
 * leaving out those that come back null. The constructor stores the project, and it is read only
 * while rendering, so every section shows its state at that moment. Any failure while building is
 * rethrown as SnpsReportException.
 */
package com.torrorix.reporting.report;

import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDefaultSectionList;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsSection;
import com.torrorix.reporting.SnpsSectionList;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Report on a project itself: one chapter with its code, its creation and update, flex fields and markers.
 * DwgProjectCompleteReport adds its variables, knowledge modules and folders to that chapter.
 */
public class DwgProjectLightReport extends SnpsReport
{
	private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
	/**
	 * Read from bundle, so it must stay declared below it: static fields initialise in textual
	 * order, and bundle would still be null here otherwise.
	 */
	protected static final String codeLabel = bundle.getString(decodeString(""));
	protected SnpProject project;

	protected DwgProjectLightReport(SnpProject pProject, SnpsDocument pDocument)
	{
		super(pDocument);
		project = pProject;
	}

	/**
	 * One, matching the single chapter that getRenderedChapters returns.
	 */
	protected int getChapterCount() throws SnpsReportException
	{
		return 1;
	}

	protected String getReportTitle()
	{
		return bundle.getString(decodeString(""));
	}

	/**
	 * Holds two elements in one list: first the creating and last updating user and date of the
	 * project, then a one-row attribute array pairing codeLabel with the project code.
	 */
	protected SnpsSection createInfoSection() throws Exception
	{
		List lContent = new ArrayList();
		lContent.add(new SnpsDefaultCreateInfos(project.getFirstUser(), project.getFirstDate(), project.getLastUser(), project.getLastDate()));
		SnpsAttributeValueArray lAttributes = new SnpsDefaultAttributeValueArray(1, 2f, 14f);
		lAttributes.setContent(new String[][] { { codeLabel, project.getProjectCode() } });
		lContent.add(lAttributes);
		SnpsSection lSection = new SnpsDefaultSection();
		lSection.addElement(lContent);
		return lSection;
	}

	public List getRenderedChapters() throws SnpsReportException
	{
		try
		{
			// The listener is optional; without one the report renders without progress messages.
			if (getProgressListener() != null)
				getProgressListener().advanceWithMessage(bundle.getString(decodeString("")) + project.getProjectName());
			// The bundle text is joined straight onto the project name, so any separator has to be
			// part of the text.
			SnpsChapter lChapter = new SnpsDefaultChapter(bundle.getString(decodeString("")) + project.getProjectName());
			SnpsSectionList lSectionList = new SnpsDefaultSectionList();
			lSectionList.setLeading(10f);
			lSectionList.addSection(createInfoSection());
			SnpsFlexFieldsSection lFlexFieldsSection = createFlexFieldsSection(project);
			if (lFlexFieldsSection != null)
				lSectionList.addSection(lFlexFieldsSection);
			SnpsMarkersSection lMarkersSection = createMarkersSection(project);
			if (lMarkersSection != null)
				lSectionList.addSection(lMarkersSection);
			lChapter.addComponent(lSectionList);
			// Always exactly one chapter, in agreement with getChapterCount.
			List lChapters = new ArrayList(1);
			lChapters.add(lChapter);
			return lChapters;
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
