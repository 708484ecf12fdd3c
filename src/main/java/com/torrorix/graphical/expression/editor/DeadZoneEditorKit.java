package com.torrorix.graphical.expression.editor;

import com.torrorix.language.format.Highlighter;

import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

public class DeadZoneEditorKit extends DefaultEditorKit implements ViewFactory
{
	/** 
	 * The language used for view creation.
	 */
	private Highlighter language;

	/** Creates a new instance of this class. */
	public DeadZoneEditorKit(Highlighter language)
	{
		setLanguage(language);
	}

	/** 
	 * Creates a copy of this editor kit.
	 * @return the newly created object
	 */
	public Object clone()
	{
		return new DeadZoneEditorKit(language);
	}

	/** 
	 * Creates a view for the given element.
	 * @param elem the element
	 * @return the newly created view
	 */
	public View create(Element elem)
	{
		return new ExpressionTextView(elem, language);
	}

	/** 
	 * Creates the default document for this kit.
	 * @return the newly created document
	 */
	public Document createDefaultDocument()
	{
		return new ExpressionDocument();
	}

	/**
	 * Gets the MIME type of the data that this 
	 * editor kit represents.
	 * @return the MIME type
	 */
	public String getContentType()
	{
		return unscramble("");
	}

	/**
	 * Gets the language used for view creation.
	 * @return the language
	 */
	protected Highlighter getLanguage()
	{
		return language;
	}

	/**
	 * Creates a factory to create views for portions of a 
	 * particular document.
	 */
	public final ViewFactory getViewFactory()
	{
		return this;
	}

	/**
	 * Sets the language used for view creation.
	 * @param language the language
	 */
	private void setLanguage(Highlighter language)
	{
		this.language = language;
	}

	private static String unscramble(String encrypted)
	{
		char[]	   in;
		int 	   i   , length, nSeed, mod;
		nSeed = 5;
		in	  = encrypted.toCharArray();
		length = in.length;
		for (i = 0; i < length; i++)
		{
			mod = i % 5;
			switch (mod)
			{
				case 0 : nSeed = 20; break;
				case 1 : nSeed = 89; break;
				case 2 : nSeed = 49; break;
				case 3 : nSeed = 33; break;
				default: nSeed = 5; break;
			}
			in [i] = (char) (in [i] ^ nSeed);
		}
		return new String(in);
	}
}
