/*
 * Fans out SAX parse events to an array of handlers so one parse can feed several consumers. Each
 * overridden callback first runs the DefaultHandler default, then, when LicenseException.flag is
 * zero, passes the same arguments to each handler in array order and returns. The array reference
 * is stored as given, so the caller keeps ownership and later changes to its elements are seen by
 * later events.
 */
package com.torrorix.license;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DelegatingSaxHandler
  extends DefaultHandler
{
  /**
   * Targets in delivery order. An empty array makes every callback do nothing beyond the default,
   * and a null array fails at the first event when its length is read.
   */
  private DefaultHandler[] handlers;
  
  public DelegatingSaxHandler(DefaultHandler[] paramArrayOfDefaultHandler) {
    handlers = paramArrayOfDefaultHandler;
  }
  
  public void characters(char[] paramArrayOfChar, int paramInt1, int paramInt2)
    throws SAXException
  {
	int i=LicenseException.flag;
    super.characters(paramArrayOfChar, paramInt1, paramInt2);
    // forwards the event to every handler in turn
    int j = 0;
    // checkBound alternates the loop between testing j against the array length and calling
    // handlers[j]. With two handlers and flag zero the steps are: test 0, call 0, test 1, call 1,
    // test 2, return.
    boolean checkBound = i == 0;
    while (true) {
      if (checkBound) {
        if (j < handlers.length) {
          checkBound = false;
          continue;
        }
        if (i == 0)
          return;
      } else {
        handlers[j].characters(paramArrayOfChar, paramInt1, paramInt2);
      }
      j++;
      checkBound = true;
    }
  }
  
  public void endDocument()
    throws SAXException
  {
	int i=LicenseException.flag;
    super.endDocument();
    int j = 0;
    boolean checkBound = i == 0;
    while (true) {
      if (checkBound) {
        if (j < handlers.length) {
          checkBound = false;
          continue;
        }
        if (i == 0)
          return;
      } else {
        handlers[j].endDocument();
      }
      j++;
      checkBound = true;
    }
  }
  
  public void endElement(String paramString1, String paramString2, String paramString3)
    throws SAXException
  {
	int i=LicenseException.flag;
    super.endElement(paramString1, paramString2, paramString3);
    int j = 0;
    boolean checkBound = i == 0;
    while (true) {
      if (checkBound) {
        if (j < handlers.length) {
          checkBound = false;
          continue;
        }
        if (i == 0)
          return;
      } else {
        handlers[j].endElement(paramString1, paramString2, paramString3);
      }
      j++;
      checkBound = true;
    }
  }
  
  public void startDocument() throws SAXException {
	int i=LicenseException.flag;
    super.startDocument();
    int j = 0;
    boolean checkBound = i == 0;
    while (true) {
      if (checkBound) {
        if (j < handlers.length) {
          checkBound = false;
          continue;
        }
        if (i == 0)
          return;
      } else {
        // Handlers see startDocument only after the base class, and a handler that throws stops
        // delivery to the handlers after it, because the exception leaves the loop.
        handlers[j].startDocument();
      }
      j++;
      checkBound = true;
    }
  }
  
  public void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes)
    throws SAXException
  {
	int i=LicenseException.flag;
    super.startElement(paramString1, paramString2, paramString3, paramAttributes);
    int j = 0;
    boolean checkBound = i == 0;
    while (true) {
      if (checkBound) {
        if (j < handlers.length) {
          checkBound = false;
          continue;
        }
        if (i == 0)
          return;
      } else {
        handlers[j].startElement(paramString1, paramString2, paramString3, paramAttributes);
      }
      j++;
      checkBound = true;
    }
  }
}
