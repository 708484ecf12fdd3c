/*
 * Produces report content for one diagram, either from a desktop pane the caller supplies or from
 * one rendered from an SnpDiagram on first use. Each factory fills exactly one of the two fields,
 * and getRenderedChapters turns the pane into a chapter with a header section, followed by the
 * graphics component.
 */
package com.torrorix.reporting.report;

import com.torrorix.dwg.dbobj.SnpDiagram;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.generation.DiagramGeneratorFactory;
import com.torrorix.graphical.generation.DiagramRunner;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.reporting.SnpsAttributeValueArray;
import com.torrorix.reporting.SnpsChapter;
import com.torrorix.reporting.SnpsDefaultAttributeValueArray;
import com.torrorix.reporting.SnpsDefaultChapter;
import com.torrorix.reporting.SnpsDefaultGraphics;
import com.torrorix.reporting.SnpsDefaultSection;
import com.torrorix.reporting.SnpsDefaultSectionList;
import com.torrorix.reporting.SnpsDocDiagram;
import com.torrorix.reporting.SnpsDocElementContainer;
import com.torrorix.reporting.SnpsDocument;
import com.torrorix.reporting.SnpsSection;
import com.torrorix.reporting.SnpsSectionList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DwgDiagramReport extends SnpsReport {
	/**
	 * Set only by the diagram factory; used when no pane was given.
	 */
	private SnpDiagram _diagram;
	/**
	 * Set by the pane factory, or filled lazily from the diagram on the first call to
	 * getRenderedChapters, and then reused.
	 */
	private GraphicalDesktopPane _graphic;
	
	private DwgDiagramReport(SnpsDocument p_document) {
		super(p_document);
	}

	public static DwgDiagramReport getInstance(SnpDiagram p_diagram) {
		// Passes a null document to the superclass; this report is never given one here.
		DwgDiagramReport v_report = new DwgDiagramReport(null);
		v_report._diagram = p_diagram;
		return v_report;
	}

	public static DwgDiagramReport getInstance(GraphicalDesktopPane p_graphic) {
		DwgDiagramReport v_report = new DwgDiagramReport(null);
		v_report._graphic = p_graphic;
		return v_report;
	}

    /**
     * Reports zero chapters to the superclass, although getRenderedChapters does return a chapter.
     */
    protected int getChapterCount() throws SnpsReportException {
        return 0;
    }

    protected String getReportTitle() {
        return null;
    }

	public List getRenderedChapters() throws SnpsReportException {
		try {
			// Generamos el grafico del diagrama si no fue dado
			if(_graphic == null) {
				// Rendering happens only when no pane is held yet, so a pane from the factory is
				// never replaced. A rendered pane is kept, so later calls reuse it.
				DiagramRunner v_graphicRunner = new DiagramRunner(DiagramGeneratorFactory.create(_diagram));
				v_graphicRunner.setContext(FrameManager.currentModuleManager());
				_graphic = v_graphicRunner.render(_diagram, false).getDesktop();
			}
			SnpsDocDiagram v_graphicsComponent = new SnpsDefaultGraphics(_graphic);
			// Takes the page size from the pane so the drawing keeps its own page format.
			v_graphicsComponent.setPageSize(_graphic.getPageFormat());
			
			// Creamos el capitulo
	        SnpsChapter v_chapter = new SnpsDefaultChapter(_graphic.getFooterText());
	        
			// Creamos la lista de secciones
			SnpsSectionList diagramSectionList = new SnpsDefaultSectionList();
		    
			// Agregamos espaciado a la lista
			diagramSectionList.setLeading(10f);

    		// Creamos la seccion de atributos del diagrama
    		SnpsSection v_sectionSession1 = new SnpsDefaultSection();
    		SnpsAttributeValueArray v_attributeArray2Columns1 = new SnpsDefaultAttributeValueArray(1, 1f, 8f);
    		// A single row: a fixed label, then the pane's header text.
    		v_attributeArray2Columns1.setContent(new String[][]{{decode(""), _graphic.getHeaderText()}});
    		v_sectionSession1.addElement(v_attributeArray2Columns1);
    		diagramSectionList.addSection(v_sectionSession1);

			v_chapter.addComponent(diagramSectionList);

	        // Chapter first, then the graphics, so the header section comes before the drawing.
	        // The ArrayList wrapper makes the list resizable.
	        List chapters = new ArrayList(Arrays.asList(new SnpsDocElementContainer[] {v_chapter, v_graphicsComponent}));
			return chapters;
		} catch (Exception p_evt) {
			// Any failure, including one from rendering, is wrapped in SnpsReportException.
			throw new SnpsReportException(p_evt);
		}

	}

	/**
	 * XORs each character with one of five keys, chosen by index modulo 5. Applying it twice
	 * returns the input.
	 */
	private static String decode(String str) {
		char[] chars = str.toCharArray();
		int skey;
		int iValue = chars.length;
		for (int i=0;i<iValue;i++) {
    		switch(i%5) {
    			case 0: skey=71; break;
    			case 1: skey=68; break;
    			case 2: skey=55; break;
    			case 3: skey=26; break;
    			default: skey=26; break;
            }
			chars[i]= (char) (chars[i] ^skey);
		}
		return new String(chars);
	}
}
