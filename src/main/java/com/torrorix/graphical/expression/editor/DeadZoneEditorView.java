package com.torrorix.graphical.expression.editor;

import com.torrorix.core.SnpsObject;
import com.torrorix.language.SnpsLangDeadZone;
import com.torrorix.language.format.TextSpan;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.text.BadLocationException;

public class DeadZoneEditorView extends RepaintingEditorPane
{
	/**
	 * An array that contains the offsets of the line breaks
	 * of the displayed text. The line following the break at
	 * lineStarts[i] has the 0 based index i + 1.
	 */
	private int[] lineStarts = new int[0];

	/**
	 * An array that contains the dead zones associated with
	 * each line of the document.
	 */
	private SnpsLangDeadZone[] deadZones = new SnpsLangDeadZone[0];

	/**
	 * Constructs an new instance of this class.
	 * @param kit the editor kit for this view.
	 */
	public DeadZoneEditorView(DeadZoneEditorKit kit)
	{
		super(kit);
	}

	/**
	* Computes the dead zone found just after each line break.
	* @return an array that contains the dead zones associated 
	* with each line of the document
	*/
	private SnpsLangDeadZone[] computeDeadZones(int[] lineStarts) throws Exception
	{
		SnpsLangDeadZone[] newDeadZones = new SnpsLangDeadZone[lineStarts.length];
		String text = getDocument().getText(0, getDocument().getLength());

		for (int index = 0; index < lineStarts.length; index++)
		{
			// position the highlighter just after the line break
			getParser().seekTo(text, lineStarts[index] + 1);
			TextSpan element = getParser().getCurrent();
			if (element != null)
			{
				newDeadZones[index] = element.getZone();
			}
		}
		return newDeadZones;
	}

	/**
	* Finds the offsets of all the line breaks of the document.
	* @return an array of integers representing the offsets of 
	* the line breaks
	*/
	private int[] findLineStarts() throws BadLocationException
	{
		Collection newstarts = new Vector();

		int offset = -1;
		String text = getDocument().getText(0, getDocument().getLength());
		while (true)
		{
			offset = text.indexOf("\n", offset + 1);
			if (offset < 0)
			{
				break;
			}
			newstarts.add(new Integer(offset));
		}

		int index = 0;
		int[] starts = new int[newstarts.size()];
		Iterator it = newstarts.iterator();
		while (it.hasNext())
		{
			starts[index++] = ((Integer) it.next()).intValue();
		}

		return starts;
	}

	/**
	* Gets the dead zones.
	* @return the dead zones associated with each line of 
	* the document
	*/
	protected SnpsLangDeadZone[] getDeadZones()
	{
		return deadZones;
	}

	/**
	* Finds and returns the line index that corresponds to a
	* value index.
	*/
	private int findLineIndex(int valueIndex, int[] lineStarts)
	{
		boolean false0 = ExpressionEditorDialog.legacyMode;
		int index = 0;
		for (int i = lineStarts.length - 1; (!false0 & i >= 0) || false0; i--)
		{
			if (valueIndex > lineStarts[i])
			{
				index = i + 1;
				return index;
			}
		}
		index = 0;
		return index;
	}

	/**
	* Gets the line starts.
	* @return an array of integers representing the offsets of 
	* the line breaks
	*/
	protected int[] getLineStarts()
	{
		return lineStarts;
	}

	/**
	* Refreshes the dead zones array and repaints the
	* document if necessary.
	* @param index offset of the change in the document
	*/
	protected void repaintOnChange(int index)
	{
		int[] newLineStarts = new int[0];
		try
		{
			newLineStarts = findLineStarts();
		}
		catch (BadLocationException e)
		{
		}

		int lineIndex = findLineIndex(index, getLineStarts());
		int startindex = 0;

		if (lineIndex > 0)
		{
			startindex = getLineStarts()[lineIndex - 1];
		}
		int stopindex = Math.max(this.getDocument().getLength() - 1, 0);

		try
		{
			getParser().highlightRange(getDocument().getText(0, this.getDocument().getLength()), startindex, stopindex);
		}
		catch (Exception e)
		{
			if (SnpsObject.getVerboseLevel() >= 5)
			{
				System.out.println(unscramble(""));
			}
			try
			{
				getParser().highlightRange(getDocument().getText(0, this.getDocument().getLength()), 0, Math.max(this.getDocument().getLength()-1, 0));
			}
			catch (Exception e2)
			{
				if (SnpsObject.getVerboseLevel() >= 5)
				{
					System.out.println(unscramble(""));
				}
			}
		}

		SnpsLangDeadZone[] newDeadZones = new SnpsLangDeadZone[0];

		boolean false0 = ExpressionEditorDialog.legacyMode;
		boolean true0 = !false0 & true;

		while (true0 || false0)
		{
			try
			{
				newDeadZones = computeDeadZones(newLineStarts);
				if (getLineStarts() == null || newLineStarts.length != getLineStarts().length)
				{
					repaint();
					if (!false0)
					{
						break;
					}
				}

				lineIndex = findLineIndex(index, newLineStarts);

				if (lineIndex < newDeadZones.length && newDeadZones.length > 0 && getDeadZones()[lineIndex] != newDeadZones[lineIndex])
				{
					repaint();
				}
			}
			catch (Exception e)
			{
				if (SnpsObject.getVerboseLevel() >= 5)
				{
					System.out.println(unscramble(""));
				}
			}
			break;
		}

		setLineStarts(newLineStarts);
		setDeadZones(newDeadZones);
	}

	/**
	* Sets the dead zones variable.
	* @param newDeadZones the dead zones associated with each 
	* line of the document
	*/
	private void setDeadZones(SnpsLangDeadZone[] newDeadZones)
	{
		deadZones = newDeadZones;
	}

	/**
	* Sets the line starts variable.
	* @param newLineStarts an array of integers representing the 
	* offsets of the line breaks
	*/
	private void setLineStarts(int[] newLineStarts)
	{
		lineStarts = newLineStarts;
	}

	private static String unscramble(String encrypted)
	{
		char[]	   in;
		int 	   i   , length, nSeed, mod;
		nSeed = 98;
		in	  = encrypted.toCharArray();
		length = in.length;
		for (i = 0; i < length; i++)
		{
			mod = i % 5;
			switch (mod)
			{
				case 0 : nSeed = 78; break;
				case 1 : nSeed = 2; break;
				case 2 : nSeed = 36; break;
				case 3 : nSeed = 81; break;
				default: nSeed = 98; break;
			}
			in [i] = (char) (in [i] ^ nSeed);
		}
		return new String(in);
	}
}
