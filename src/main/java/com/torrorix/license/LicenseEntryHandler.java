/*
 * Builds LicenseEntry objects from SAX events and hands each finished one to the owning
 * LicenseVerifier. Three pieces of state track position: inEntry is set inside the element named
 * by LicenseVerifier.getConfigValue, entry is the object being filled, and currentField names the
 * child whose text is being collected. startElement opens these in that order, characters appends
 * text to the matching entry field, and endElement submits the entry and clears the state.
 */
package com.torrorix.license;

import java.text.ParseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class LicenseEntryHandler
  extends DefaultHandler
{
  private String currentField;
  
  private LicenseEntry entry;
  
  private boolean inEntry;
  
  final LicenseVerifier owner;
  
  LicenseEntryHandler(LicenseVerifier paramLicenseVerifier)
  {
    owner = paramLicenseVerifier;
    currentField = null;
    entry = null;
    inEntry = false;
  }
  
  public void endElement(String paramString1, String paramString2, String paramString3)
    throws SAXException
  {
	int i=LicenseException.flag;
    if (paramString2.equals(LicenseVerifier.getConfigValue()))
    {
      inEntry = false;
      entry = null;
      currentField = null;
      return;
    }
    if ((!inEntry) || (entry == null)) {
      return;
    }
    // A ParseException from addEntry drops that entry silently, and parsing continues with the
    // next one.
    if (paramString2.equals(decode("")))
    {
      try
      {
        owner.addEntry(entry);
      }
      catch (ParseException localParseException) {}
      entry = null;
      currentField = null;
      if(i==0)
        return;
    }
    if ((currentField != null) && (paramString2.equals(decode(""))))
    {
      currentField = null;
    }
  }
  
  public void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
    throws SAXException
  {
	int i=LicenseException.flag;
    if (paramString2.equals(LicenseVerifier.getConfigValue()))
    {
      inEntry = true;
      if(i==0)
        return;
    }
    if (inEntry)
    {
      if (entry == null)
      {
        if (!paramString2.equals(decode(""))) {
          return;
        }
        entry = new LicenseEntry();
        if(i==0)
          return;
      }
      if ((currentField == null) && (paramString2.equals(decode(""))))
      {
        // An absent attribute gives null, so that element's text is not collected.
        currentField = paramAttributes.getValue(decode(""));
      }
    }
  }
  
  public void characters(char[] paramArrayOfChar, int paramInt1, int paramInt2)
    throws SAXException
  {
	int i=LicenseException.flag;
    if (currentField != null)
    {
      // SAX may split one text node across several calls, so text is appended rather than
      // assigned. For example, chunks "Pro" and " Plus" routed to the first branch yield the label
      // "Pro Plus".
      String str = new String(paramArrayOfChar, paramInt1, paramInt2);
      if (currentField.equals(decode("")))
      {
        entry.setLabel(new StringBuffer(String.valueOf(entry.getLabel())).append(str).toString());
        if(i==0)
          return;
      }
      if (currentField.equals(decode("")))
      {
        entry.setLimit(new StringBuffer(String.valueOf(entry.getLimit())).append(str).toString());
        if(i==0)
          return;
      }
      if (currentField.equals(decode("")))
      {
        entry.setKey(new StringBuffer(String.valueOf(entry.getKey())).append(str).toString());
        if(i==0)
          return;
      }
      if (currentField.equals(decode("")))
      {
        entry.setType(new StringBuffer(String.valueOf(entry.getType())).append(str).toString());
      }
    }
  }
  
  private static String decode(String paramString)
  {
	char[] arrayOfChar = paramString.toCharArray();
	int i = arrayOfChar.length;
	// Uses the same positional XOR as the other helpers, with its own five key values.
	for (int j = 0; j < i; j++)
	  arrayOfChar[j] = ((char)(arrayOfChar[j] ^ ((j % 5 == 0) ? 73 : (j % 5 == 1) ? 87 : (j % 5 == 2) ? 113 : (j % 5 == 3) ? 99 : 115)));
    return new String(arrayOfChar);
  }
}
