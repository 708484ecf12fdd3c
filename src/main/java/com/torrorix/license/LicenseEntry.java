/*
 * Holds one licensed feature as text fields and checks its current usage against its bound.
 * Setters only store values. Checking happens in validate, which is called directly or through
 * setCountAndValidate and the increment and decrement helpers after they rewrite the count.
 * validate chooses a numeric, date or exact comparison based on the key, and a failing comparison
 * goes to raiseViolation, which picks the exception type from the type field.
 */
package com.torrorix.license;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LicenseEntry
  implements Serializable, LicenseKey
{
  /**
   * Current usage, stored as text so it can hold either an integer or a formatted date. It starts
   * empty, so incrementCount before any setCount fails in Integer.parseInt.
   */
  private String count = "";
  private String label = "";
  private String limit = "";
  private String key = "";
  private String type = "";
  
  public LicenseEntry() {}
  
  public LicenseEntry(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    setType(paramString4);
    setLabel(paramString2);
    setKey(paramString1);
    setLimit(paramString3);
  }
  
  public void validate()
    throws LicenseRestrictionException, LicenseValidationException
  {
	// With flag zero, only checkNumeric runs when the key test passes; checkDate and checkExact
	// are reached only when flag is nonzero.
	int i=com.torrorix.license.LicenseException.flag;
    if (getKey().equals(""))
    {
      checkNumeric();
      if(i==0)
        return;
    }
    if (getKey().equals(""))
    {
      checkDate();
      if(i==0)
        return;
    }
    if (getKey().equals("")) {
      checkExact();
    }
  }
  
  private void checkExact()
    throws LicenseRestrictionException, LicenseValidationException
  {
    try
    {
      // Compares the exact text, and a null count or limit is swallowed as a pass.
      if (!getCount().equals(getLimit())) {
        raiseViolation();
      }
    }
    catch (NullPointerException localNullPointerException) {}
  }
  
  private void checkNumeric()
    throws LicenseRestrictionException, LicenseValidationException
  {
    try
    {
      // Counts above the limit fail and equal counts pass: a count of 6 with a limit of 5 raises,
      // while 5 with 5 does not. Non-numeric text on either side is ignored rather than reported.
      if (Integer.parseInt(getCount()) > Integer.parseInt(getLimit())) {
        raiseViolation();
      }
    }
    catch (NumberFormatException localNumberFormatException) {}
  }
  
  private void checkDate()
    throws LicenseRestrictionException, LicenseValidationException
  {
    DateFormat localDateFormat = createDateFormat();
    try
    {
      // Both values go through the same format, so a count dated after the limit date raises. Text
      // that does not parse skips the check.
      if (localDateFormat.parse(getCount()).getTime() > localDateFormat.parse(getLimit()).getTime()) {
        raiseViolation();
      }
    }
    catch (ParseException localParseException) {}
  }
  
  public void decrementCount()
    throws LicenseRestrictionException, LicenseValidationException
  {
    // The count must already be integer text, or parseInt throws NumberFormatException to the
    // caller before validate runs.
    setCountAndValidate(Integer.parseInt(getCount()) - 1);
  }
  
  public String getCount()
  {
    return count;
  }
  
  public String getLicenseCount()
  {
    return getLimit();
  }
  
  public DateFormat createDateFormat()
  {
    // A new formatter is built on each call so no SimpleDateFormat state is shared, since that
    // class is not thread-safe. Locale.US fixes the locale-dependent symbols regardless of the
    // default locale.
    return new SimpleDateFormat(decode(""), Locale.US);
  }
  
  public String getType()
  {
    return type;
  }
  
  public String getLnUsage()
  {
    return getType();
  }
  
  public String getLabel()
  {
    return label;
  }
  
  public String getKey()
  {
    return key;
  }
  
  public String getLimit()
  {
    return limit;
  }
  
  protected void raiseViolation()
    throws LicenseRestrictionException, LicenseValidationException
  {
    String str = new StringBuffer(decode("")).append(getLabel()).append(decode("")).toString();
    // A type that matches neither literal returns without throwing, so the failed check then goes
    // unreported.
    if (getType().equals("")) {
      throw new LicenseValidationException(str);
    }
    if (getType().equals("")) {
      throw new LicenseRestrictionException(str);
    }
  }
  
  public void incrementCount()
    throws LicenseRestrictionException, LicenseValidationException
  {
    // Integer.MAX_VALUE plus one wraps to Integer.MIN_VALUE, which then passes the numeric check.
    setCountAndValidate(Integer.parseInt(getCount()) + 1);
  }
  
  public void setCountAndValidate(int paramInt)
    throws LicenseRestrictionException, LicenseValidationException
  {
    setCount(String.valueOf(paramInt));
    validate();
  }
  
  public void setCountToToday()
    throws LicenseRestrictionException, LicenseValidationException
  {
    // Stores today's date in the entry's date format but does not call validate.
    setCount(createDateFormat().format(new Date(System.currentTimeMillis())));
  }
  
  public void setCount(String paramString)
  {
    count = paramString;
  }
  
  public void setType(String paramString)
  {
    type = paramString;
  }
  
  public void setLabel(String paramString)
  {
    label = paramString;
  }
  
  public void setKey(String paramString)
  {
    key = paramString;
  }
  
  public void setLimit(String paramString)
  {
    limit = paramString;
  }
  
  private static String decode(String paramString)
  {
	// XORs each character with a key of five values that repeats by position, so applying it twice
	// returns the input.
	char[] arrayOfChar = paramString.toCharArray();
	int i = arrayOfChar.length;
	for (int j = 0; j < i; j++)
	  arrayOfChar[j] = ((char)(arrayOfChar[j] ^ ((j % 5 == 0) ? 89 : (j % 5 == 1) ? 18 : (j % 5 == 2) ? 109 : (j % 5 == 3) ? 66 : 106)));
    return new String(arrayOfChar);
  }
}
