/*
 * Exposes the limit of a licence entry as a string.
 */
package com.torrorix.license;

/**
 * A licence entry as seen for its limit.
 */
public interface LicenseKey
{
  String getLimit();
}
