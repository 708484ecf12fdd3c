/*
 * Gantt renderer that changes where bars are placed along the category axis.
 */
package com.torrorix.graphical.gantt;

import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.chart.renderer.category.GanttRenderer;

public class BarWidthRenderer extends GanttRenderer
{

	final GanttFrame panel;

	/**
	 * Constructs a BarWidthRenderer object
	 */
	public BarWidthRenderer(GanttFrame panel)
	{
		this.panel = panel;
	}

	protected double calculateBarW0(CategoryPlot plot, PlotOrientation orientation, Rectangle2D dataArea,
			CategoryAxis domainAxis, CategoryItemRendererState state, int row, int column)
	{
		double result = domainAxis.getCategoryStart(column, getColumnCount(), dataArea, plot.getDomainAxisEdge());
		// The position is pushed one and a half bar widths past the category start; e.g. a
		// category starting at 100 with a bar width of 20 gives 100 + 20 + 10 = 130.
		result += state.getBarWidth() + state.getBarWidth() / 2;
		return result;
	}
}
