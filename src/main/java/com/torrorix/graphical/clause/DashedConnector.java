package com.torrorix.graphical.clause;

import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Figure;
import com.torrorix.graphical.link.shape.StraightLink;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

public class DashedConnector extends StraightLink
{
/**
 * @param startPoint the figure the link starts at
 * @param endPoint the figure the link ends at
 * @param parent the drawing context
 */
public DashedConnector(Figure startPoint, Figure endPoint, Context2 parent)
{
	super(startPoint, endPoint, parent);
}

protected Paint getSelectedPaint()
{
	float[] RGB = Color.RGBtoHSB(0, 0, 180, new float[3]);
	return Color.getHSBColor(RGB[0], RGB[1], RGB[2]);
}

protected Stroke getSelectedStroke()
{
	return new BasicStroke(2.0f,
		BasicStroke.CAP_BUTT,
		BasicStroke.JOIN_MITER,
		10.0f,
		new float[] { 10.0f },
		0.0f);
}

protected Paint getPaint()
{
	return Color.blue;
}

protected Stroke getStroke()
{
	return new BasicStroke(1.0f,
		BasicStroke.CAP_BUTT,
		BasicStroke.JOIN_MITER,
		10.0f,
		new float[] { 10.0f },
		0.0f);
}
}
