package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpField;
import com.torrorix.security.DwgSecurityManager;

/**
 * This class is the java implementation of the DWG SnpField Object.
 */
public class SnpField extends GeneratedSnpField
{
	/* Class Constants */
	public static final String EMPTY_PREFIX = "";
	public static final String EMPTY_SUFFIX = "";
	/* Class Attributes */
	public final static String FIELD_PREFIX = "FIELD_";
	// all the Links to which the Field is involved in
	private SnpLinkFieldEntity LinkFieldEntity = new SnpLinkFieldEntity(this);
	private SnpLinkFieldLink LinkFieldLink = new SnpLinkFieldLink(this);
	private SnpLinkFieldFieldLookup LinkFieldFieldLookup =
		new SnpLinkFieldFieldLookup(this);
	private SnpLinkFieldLookup LinkFieldLookup = new SnpLinkFieldLookup(this);
	protected DwgLink[] LinkLst =
		{ LinkFieldEntity, LinkFieldLink, LinkFieldFieldLookup, LinkFieldLookup };

	/**
	 * Builds an empty Object.
	 *
	 * @throws SecurityAccessException if the object cannot be instantiated for security reasons.
	 */
	public SnpField(DwgSecurityManager securityMan) throws SecurityAccessException
	{
		super(securityMan);
	}

	/**
	 * Gets the Object name used in database: an underscore is put before
	 * each upper case letter but the first, and the result is upper cased.
	 *
	 * @return a String containing the transformed name.
	 */
	public String getDBName()
	throws
  	com
        .torrorix
        .core
        .SecurityAccessException
	{
		StringBuffer tTmpBuffer = new StringBuffer(getName());
		int i = 0;
		while (true)
		{
			if (i >= tTmpBuffer.length())
			{
				break;
			}
			if (i > 0)
			{
				if (Character.isUpperCase(tTmpBuffer.charAt(i)))
				{
					tTmpBuffer.insert(i,"_");
					i++;
				}
			}
			i++;
		}
		return tTmpBuffer.toString().toUpperCase();
	}

	/**
	 * Gets the LinkFieldEntity.
	 *
	 * @return a SnpLinkFieldEntity.
	 */
	public SnpLinkFieldEntity getLinkFieldEntity()
	{
		return LinkFieldEntity;
	}

	/**
	 * Gets the LinkFieldFieldLookup.
	 *
	 * @return a SnpLinkFieldFieldLookup.
	 */
	public SnpLinkFieldFieldLookup getLinkFieldFieldLookup()
	{
		return LinkFieldFieldLookup;
	}

	/**
	 * Gets the LinkFieldLink.
	 *
	 * @return a SnpLinkFieldLink.
	 */
	public SnpLinkFieldLink getLinkFieldLink()
	{
		return LinkFieldLink;
	}

	/**
	 * Gets the LinkLst.
	 *
	 * @return a DwgLink[].
	 */
	public DwgLink[] getLinkLst()
	{
		return LinkLst;
	}

	/**
	 * Sets the LinkFieldEntity.
	 *
	 * @param LinkFieldEntity the LinkFieldEntity to set.
	 */
	public void setLinkFieldEntity(SnpLinkFieldEntity LinkFieldEntity)
	{
		this.LinkFieldEntity = LinkFieldEntity;
	}

	/**
	 * Sets the LinkFieldFieldLookup.
	 *
	 * @param LinkFieldFieldLookup the LinkFieldFieldLookup to set.
	 */
	public void setLinkFieldFieldLookup(SnpLinkFieldFieldLookup LinkFieldFieldLookup)
	{
		this.LinkFieldFieldLookup = LinkFieldFieldLookup;
	}

	/**
	 * Sets the LinkFieldLink.
	 *
	 * @param LinkFieldLink the LinkFieldLink to set.
	 */
	public void setLinkFieldLink(SnpLinkFieldLink LinkFieldLink)
	{
		this.LinkFieldLink = LinkFieldLink;
	}

	/**
	 * Sets the LinkLst.
	 *
	 * @param LinkLst the LinkLst to set.
	 */
	public void setLinkLst(DwgLink[] LinkLst)
	{
		this.LinkLst = LinkLst;
	}

	/**
	 * Gets the LongHeading (translation in the application locale).
	 *
	 * @return a String, or the untranslated LongHeading if no translation is available
	 */
	public String getLongHeading()
  	throws com.torrorix.core.SecurityAccessException
  	{
    		getterSecurityControl();
    		try
    		{
      			String sTmp = getMessages().getMessage(LongHeading);
      			return (sTmp == null) ? LongHeading : sTmp;
    		} // try
    		catch (Exception e)
    		{
      			return LongHeading;
    		} // catch
  	}

	/**
	 * Gets the ShortHeading (translation in the application locale).
	 *
	 * @return a String, or the untranslated ShortHeading if no translation is available
	 */
	public String getShortHeading()  
  	throws com.torrorix.core.SecurityAccessException
  	{
    		getterSecurityControl();
    		try
    		{
      			String sTmp = getMessages().getMessage(ShortHeading);
      			return (sTmp == null) ? ShortHeading : sTmp;
    		} // try
    		catch (Exception e)
    		{
      			return ShortHeading;
    		} // catch
  	}
}
