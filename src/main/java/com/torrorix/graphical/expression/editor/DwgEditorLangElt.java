package com.torrorix.graphical.expression.editor;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.snpreference.language.LanguageFactoryLegacy;
import com.torrorix.dwg.snpreference.language.SnpsLanguageFactoryFromSnpRef;
import com.torrorix.language.SnpsLangElt;
import com.torrorix.security.DwgSecurityManager;

/**
 * @see SnpsLangElt
 */
public class DwgEditorLangElt extends DwgObject
{
	/**
	 * @see #getName()
	 * @see #setName(String)
	 */
	private String Name = null;

	/**
	 * @see #getTxt()
	 * @see #setTxt(String)
	 */
	private String Txt = null;

	/**
	 * @see #getBegin()
	 * @see #setBegin(String)
	 */
	private String Begin = "";

	/**
	 * @see #getEnd()
	 * @see #setEnd(String)
	 */
	private String End = "";

	/**
	 * @see #getTheHint()
	 * @see #setTheHint(String)
	 */
	private String TheHint = null;

	/**
	 * @see #getLangName()
	 * @see #setLangName(String)
	 */
	private String LangName = null;

	/**
	 * Constructeur
	 * @param pSnpsLangElt Element de langage
	 * @param pDwgSecurityManager Gestionnaire de sécurité appelant
	 * @throws SecurityAccessException
	 */
	public DwgEditorLangElt(SnpsLangElt pSnpsLangElt, DwgSecurityManager pDwgSecurityManager) throws SecurityAccessException
	{
		super(pDwgSecurityManager);
		this.setTxt(pSnpsLangElt.getValue());
		this.setName(pSnpsLangElt.getKey());
		this.setLangName(pSnpsLangElt.getSubLanguage().getLanguage().getName());
		setTheHint(pSnpsLangElt.getComment());
		if ((pSnpsLangElt.getSubLanguage().getLanguage() == SnpsLanguageFactoryFromSnpRef.buildLanguage()) || pSnpsLangElt.getSubLanguage().getLanguage() == LanguageFactoryLegacy.buildLanguage())
		{
			this.setBegin(decrypt(""));
			this.setEnd(decrypt(""));
		}
	}

	/**
	 * @see com.torrorix.dwg.DwgObject#getObjectLocation()
	 */
	public String getObjectLocation()
	{
		return "";
	}

	/**
	 * @see #Begin
	 */
	public String getBegin()
	{
		return this.Begin;
	}

	/**
	 * @see #End
	 */
	public String getEnd()
	{
		return this.End;
	}

	/**
	 * @see #LangName
	 */
	public String getLangName()
	{
		return this.LangName;
	}

	/**
	 * @see #Name
	 */
	public String getName()
	{
		return this.Name;
	}

	/**
	 * @see #TheHint
	 */
	public String getTheHint()
	{
		return this.TheHint;
	}

	/**
	 * @see #Txt
	 */
	public String getTxt()
	{
		return this.Txt;
	}

	/**
	 * @see #Begin
	 */
	private void setBegin(String pBegin)
	{
		this.Begin = pBegin;
	}

	/**
	 * @see #End
	 */
	private void setEnd(String pEnd)
	{
		this.End = pEnd;
	}

	/**
	 * @see #LangName
	 */
	private void setLangName(String pLangName)
	{
		this.LangName = pLangName;
	}

	/**
	 * @see #Name
	 */
	private void setName(String pName)
	{
		this.Name = pName;
	}

	/**
	 * @see #TheHint
	 */
	private void setTheHint(String pTheHint)
	{
		this.TheHint = pTheHint;
	}

	/**
	 * @see #Txt
	 */
	private void setTxt(String pTxt)
	{
		this.Txt = pTxt;
	}

	private static String decrypt(String s)
	{
		char[] c = s.toCharArray();
		int length = c.length;
		for (int i = 0; i < length; i++)
		{
			switch (i % 5)
			{
				case 0 :
					c[i] ^= 'C';
					break;
				case 1 :
					c[i] ^= 92;
					break;
				case 2 :
					c[i] ^= '|';
					break;
				case 3 :
					c[i] ^= 6;
					break;
				default :
					c[i] ^= 'Z';
			}
		}
		return new String(c);
	}

}
