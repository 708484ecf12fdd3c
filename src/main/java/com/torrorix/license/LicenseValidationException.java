package com.torrorix.license;

/**
 * Raised by LicenseEntry.raiseViolation when the entry type selects a validation failure.
 */
public class LicenseValidationException
  extends LicenseException
{
  public LicenseValidationException() {}
  
  public LicenseValidationException(String paramString)
  {
    super(paramString);
  }
}
