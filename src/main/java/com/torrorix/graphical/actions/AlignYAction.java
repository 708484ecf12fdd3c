/*
 * Lines up the draggable items of a diagram selection along the y axis, to the top item, the
 * bottom item, or the mean of all anchors, depending on the mode fixed at construction.
 * actionPerformed keeps the Draggable selectables, orders them with YOrderComparator, moves each
 * item vertically and repaints the view once. Labels are read from a resource bundle when the
 * class loads.
 */
package com.torrorix.graphical.actions;

import com.torrorix.graphical.api.Draggable;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.desktop.YOrderComparator;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class AlignYAction extends DiagramAction
{
	private static ResourceBundle bundle = ResourceBundle.getBundle(
    decodeString(""));
	private static final String middleLabel = bundle.getString(
    decodeString(""));
	private static final String topLabel = bundle.getString(
    decodeString(""));
	private static final String bottomLabel = bundle.getString(
    decodeString(""));
	public static final int MIDDLE = 0;
	public static final int TOP = 1;
	public static final int BOTTOM = 2;
	private int mode;
	
	public AlignYAction(GraphicalDesktopPane view, int mode)
	{
		// labelFor runs before the mode check because super must come first; an unknown mode gets
		// a null label and then the exception below.
		super(labelFor(mode), iconFor(mode), view);
		this.mode = mode;
		if ((mode != MIDDLE && mode != BOTTOM && mode != TOP))
		{
			throw new IllegalArgumentException(decodeString(""));
		}
	}

	public void actionPerformed(ActionEvent e)
	{
    boolean sm = DiagramAction.singleMode;
    List selection = ComponentUtil.toList(getView().getSelectables());
		// At least two selectables are needed before any alignment is attempted.
		if (selection.size() > 1)
		{
			List<Draggable> tt = new ArrayList<Draggable>();
      boolean doNext = sm;
        
      // collect the draggable items of the selection; this only ends while singleMode is off
      Iterator it = selection.iterator();
      while (true)
      {
        // Each element takes two passes while singleMode is off: one sets doNext via hasNext, the
        // next takes the element and keeps it only if it is a Draggable.
        if (doNext)
        {
          Object ttt = it.next();
          boolean added = ttt instanceof Draggable;
          while (added)
          {
            added = tt.add((Draggable)ttt);
            if (!sm)
            {
              break;
            }
          }
          doNext = false;
        }
        else if (it.hasNext())
        {
          doNext = true;
        }
        else if (!sm)
        {
          break;
        }
      }
      if (!sm)
      {
        Draggable[] tds = tt.toArray(new Draggable[0]);
        Arrays.sort(tds, new YOrderComparator());
        double mean;
        Draggable d;
        switch (mode)
        {
          case MIDDLE:
            // Averages the anchor y of all items: for example, 10, 20 and 40 give 23.33, which is
            // cast to 23. Each item then gets its own location x together with that y.
            mean = 0.0;
            for (int i = 0; i < tds.length; i++)
            {
              mean += tds[i].getAnchor().getY();
            }
            mean /= tds.length;
            for (int i = 0; i < tds.length; i++)
            {
              tds[i].setLocation(new Point((int)tds[i].getLocation().getX(), (int)mean));
            }
          break;
      
        case TOP:
          // Every item after tds[0] takes tds[0]'s location y; x is left unchanged.
          d = tds[0];
          for (int i = 1; i < tds.length; i++)
          {
            Point _p = new Point((int)tds[i].getLocation().getX(), (int)d.getLocation().getY());
            tds[i].setLocation(_p);
          }
          break;
          
        case BOTTOM:
          // The last item is the reference, so the loop stops one short of it.
          d = tds[tds.length - 1];
          for (int i = 0; i < tds.length - 1; i++)
          {
            Point _p = new Point((int)tds[i].getLocation().getX(), (int)d.getLocation().getY());
            tds[i].setLocation(_p);
          }
          break;
      
        default:
      }
		
        getView().repaint();
      }
    }
	}
	
	private static Icon iconFor(int mode)
	{
		switch (mode)
		{
			case MIDDLE : return null;
			case TOP : return null;
			case BOTTOM : return null;
			default: return null;
		}
	}
	
	private static String labelFor(int mode)
	{
		switch (mode)
		{
			case MIDDLE : return middleLabel;
			case TOP : return topLabel;
			case BOTTOM : return bottomLabel;
			default: return null;
		}
	}
	
	/**
	 * XOR with five keys cycling by index modulo 5 (index 6 uses key 49); applying it twice
	 * returns the original text.
	 */
	private static String decodeString(String value)
	{
		char[] charArray = value.toCharArray();
		int length = charArray.length;

		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0: key = 15; break;
				case 1: key = 49; break;
				case 2: key = 46; break;
				case 3: key = 39; break;
				default: key = 8; break;
			}
			charArray[i] = (char)((charArray[i]) ^ key);
		}

		return(new String(charArray));
	}

}
