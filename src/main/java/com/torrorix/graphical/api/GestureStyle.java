/*
 * Shared drawing constants for gestures: a dashed stroke 1.5 wide made of 2-on and 2-off segments,
 * starting 5 into the pattern, plus a fixed RGB color and antialiasing switched on.
 */
package com.torrorix.graphical.api;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.Stroke;

public interface GestureStyle
{
  Stroke GESTURE_STROKE = new BasicStroke(1.5f,
    BasicStroke.CAP_BUTT,
    BasicStroke.JOIN_MITER,
    2f,
    new float[] { 2f, 2f },
    5f);

  Color GESTURE_COLOR = new Color(35, 85, 85);

  Object GESTURE_RENDERING_VALUE = RenderingHints.VALUE_ANTIALIAS_ON;
  
  RenderingHints.Key GESTURE_RENDERING_KEY = RenderingHints.KEY_ANTIALIASING;
}
