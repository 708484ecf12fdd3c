/*
 * Reads a license XML file and pulls the name and key attributes from the first element that
 * matches a fixed name. load configures a non-validating SAX parser, registers a new instance as
 * the content handler and parses. startElement records the attributes and, when stopAtFirst is
 * set, throws ParseStopException to end parsing at once. load treats that exception as success and
 * returns the parser, so a file without the element yields an error instead. reset clears the
 * captured values so an instance can be reused.
 */
package com.torrorix.license;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LicenseFileParser
  extends DefaultHandler
{
  private String key;
  
  private String name;
  
  /**
   * Ensures only the first matching element is recorded, even when parsing continues past it.
   */
  private boolean found = false;
  
  private boolean stopAtFirst;
  
  public static LicenseFileParser load(String paramString)
    throws LicenseWrapperException
  {
    try
    {
      InputStream localInputStream = new FileInputStream(paramString);
      try
      {
        SAXParserFactory localSAXParserFactory = SAXParserFactory.newInstance();
        localSAXParserFactory.setValidating(false);
        localSAXParserFactory.setFeature(decode(""), true);
        localSAXParserFactory.setFeature(decode(""), false);
        // external entities are never resolved
        localSAXParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        localSAXParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        XMLReader localXMLReader = localSAXParserFactory.newSAXParser().getXMLReader();
        LicenseFileParser localLicenseFileParser = new LicenseFileParser(true);
        localXMLReader.setContentHandler(localLicenseFileParser);
        try
        {
          localXMLReader.parse(new InputSource(localInputStream));
        }
        catch (ParseStopException localParseStopException) {
          // Reaching this catch is the only successful return. A parse that ends normally means no
          // matching element was seen.
          return localLicenseFileParser;
        }
        throw new LicenseWrapperException(decode(""));
      }
      finally
      {
        // Runs on success and on every failure path, and an IOException from close is wrapped like
        // any other.
        localInputStream.close();
      }
    }
    catch (FileNotFoundException localFileNotFoundException)
    {
      // FileNotFoundException must precede IOException, and the two SAX subtypes must precede
      // SAXException, because Java rejects a catch made unreachable by an earlier supertype.
      throw new LicenseWrapperException(localFileNotFoundException);
    }
    catch (SAXNotRecognizedException localSAXNotRecognizedException)
    {
      throw new LicenseWrapperException(localSAXNotRecognizedException);
    }
    catch (SAXNotSupportedException localSAXNotSupportedException)
    {
      throw new LicenseWrapperException(localSAXNotSupportedException);
    }
    catch (ParserConfigurationException localParserConfigurationException)
    {
      throw new LicenseWrapperException(localParserConfigurationException);
    }
    catch (SAXException localSAXException)
    {
      throw new LicenseWrapperException(localSAXException);
    }
    catch (IOException localIOException1)
    {
      throw new LicenseWrapperException(localIOException1);
    }
  }
  
  public LicenseFileParser(boolean paramBoolean)
  {
    stopAtFirst = paramBoolean;
  }
  
  public void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
    throws SAXException
  {
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
    if ((!found) && (paramString2.equals(decode("")))) {
      // getValue returns null when an attribute is absent, so getName and getKey may return null
      // after a successful load.
      name = paramAttributes.getValue(decode(""));
      key = paramAttributes.getValue(decode(""));
      found = true;
      if (stopAtFirst) {
        throw new ParseStopException();
      }
    }
  }
  
  /**
   * Needed before reusing an instance, since found otherwise stays true and blocks any further
   * capture.
   */
  public void reset()
  {
    key = null;
    name = null;
    found = false;
  }
  
  public String getName()
  {
    return name;
  }
  
  public String getKey()
  {
    return key;
  }
  
  private static String decode(String paramString)
  {
	char[] arrayOfChar = paramString.toCharArray();
	int i = arrayOfChar.length;
	for (int j = 0; j < i; j++)
	  arrayOfChar[j] = ((char)(arrayOfChar[j] ^ ((j % 5 == 0) ? 93 : (j % 5 == 1) ? 22 : (j % 5 == 2) ? 113 : (j % 5 == 3) ? 73 : 24)));
    return new String(arrayOfChar);
  }
}
