package com.torrorix.license;

/**
 * Raised by LicenseEntry.raiseViolation when the entry type selects a restriction failure.
 */
public class LicenseRestrictionException
  extends LicenseException
{
  public LicenseRestrictionException() {}
  
  public LicenseRestrictionException(String paramString)
  {
    super(paramString);
  }
}
