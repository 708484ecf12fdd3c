package com.torrorix.license;

import java.util.Comparator;

/**
 * Sorts LicenseEntry objects by label with String.compareTo, so ordering is case-sensitive. Any
 * other object type fails with ClassCastException.
 */
final class LicenseEntryLabelComparator
  implements Comparator
{
  final LicenseVerifier owner;
  
  LicenseEntryLabelComparator(LicenseVerifier paramLicenseVerifier)
  {
    owner = paramLicenseVerifier;
  }
  
  public int compare(Object paramObject1, Object paramObject2)
  {
    return ((LicenseEntry)paramObject1).getLabel().compareTo(((LicenseEntry)paramObject2).getLabel());
  }
}
