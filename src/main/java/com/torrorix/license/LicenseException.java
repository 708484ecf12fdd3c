/*
 * Base for license check failures. Its static flag steers control flow in the parsing and
 * validation code.
 */
package com.torrorix.license;

public class LicenseException
  extends Exception
{
  public static int flag=0;
  public LicenseException() {}
  
  public LicenseException(String paramString)
  {
    super(paramString);
  }
}
