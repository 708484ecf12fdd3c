/*
 * Lines up the draggable items of a diagram selection along the x axis. Depending on the mode
 * fixed at construction, items align to the left item, to the right item, or halfway between them.
 * actionPerformed reads the view's selectables, keeps the Draggable ones, orders them with
 * XOrderComparator, moves each item horizontally and then repaints the view. Labels come from a
 * resource bundle that is read once when the class loads.
 */
package com.torrorix.graphical.actions;

import com.torrorix.graphical.api.Draggable;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.desktop.XOrderComparator;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class AlignXAction extends DiagramAction
{
	/**
	 * Static, so the bundle and the three labels below are fetched once during class
	 * initialisation; a missing bundle or key makes loading the class itself fail.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(
    decodeString(""));
	private static final String centerLabel = bundle.getString(
    decodeString(""));
	private static final String leftLabel = bundle.getString(
    decodeString(""));
	private static final String rightLabel = bundle.getString(
    decodeString(""));
	public static final int CENTER = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	private int mode;
	
	public AlignXAction(GraphicalDesktopPane view, int mode)
	{
		// super must run first, so labelFor is called before the mode check; for an unknown mode
		// it yields null and the exception below follows.
		super(labelFor(mode), iconFor(mode), view);
		this.mode = mode;
		if ((mode != CENTER && mode != LEFT && mode != RIGHT))
		{
			throw new IllegalArgumentException(decodeString(""));
		}
	}

	public void actionPerformed(ActionEvent e)
	{
    boolean sm = DiagramAction.singleMode;
    List selection = ComponentUtil.toList(getView().getSelectables());
		// With one item or none there is nothing to align against, so the action does nothing.
		if (selection.size() > 1)
		{
			List<Draggable> tt = new ArrayList<Draggable>();
			boolean doNext = sm;
        
      // collect the draggable items of the selection; this only ends while singleMode is off
      Iterator it = selection.iterator();
      while (true)
      {
        // With singleMode off, each element takes two passes: the hasNext branch sets doNext, and
        // the following pass takes the element and keeps it only when it is a Draggable.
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
        Draggable[] tds = tt.toArray(new Draggable[tt.size()]);
        Arrays.sort(tds, new XOrderComparator());
        
        Draggable d;
        double mean;
        
        switch (mode)
        {
            
          // The x of tds[0] is copied onto every other item, and each item keeps its own y; both
          // coordinates are truncated to int by the casts.
          case LEFT:
            d = tds[0];
            for (int i = 1; i < tds.length; i++)
            {
              Point _p = new Point((int)d.getLocation().getX(), 
                (int)tds[i].getLocation().getY());
              tds[i].setLocation(_p);
            }
        break;
        
      case RIGHT:
        // The last item in comparator order is the reference; since d itself is never moved, the
        // backward walk gives the same result as a forward one.
        d = tds[tds.length - 1];
        
        for (int i = tds.length - 2; i >= 0; i--)
        {
          Point _p = new Point((int)d.getLocation().getX(), 
            (int)tds[i].getLocation().getY());
          tds[i].setLocation(_p);
        }
        break;
        
      case CENTER:
        d = tds[0];
        double leftX = d.getLocation().getX();
        d = tds[tds.length - 1];
        // Midpoint of the first and last x: for example, 10 and 31 give 20.5, which the cast below
        // truncates to 20.
        mean = (d.getLocation().getX() + leftX) / 2.0;
        
        for (int i = 0; i < tds.length; i++)
        {
          // Unlike LEFT and RIGHT, the kept y is read from getAnchor rather than getLocation.
          Point _p = new Point((int)mean,
                  (int)tds[i].getAnchor().getY());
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
			case CENTER : return null;
			case LEFT : return null;
			case RIGHT : return null;
			default: return null;
		}
	}
	
	private static String labelFor(int mode)
	{
		switch (mode)
		{
			case CENTER : return centerLabel;
			case LEFT : return leftLabel;
			case RIGHT : return rightLabel;
			default: return null;
		}
	}
	
	/**
	 * Each char is XORed with one of five keys, chosen by its index modulo 5 (index 7 uses key
	 * 10); XOR with the same key undoes itself, so applying this twice restores the input.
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
				case 0: key = 119; break;
				case 1: key = 46; break;
				case 2: key = 10; break;
				case 3: key = 12; break;
				default: key = 116; break;
			}
			charArray[i] = (char)((charArray[i]) ^ key);
		}

		return(new String(charArray));
	}

}
