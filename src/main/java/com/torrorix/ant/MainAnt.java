/*
 * Runs Ant's command line in the caller's JVM: start builds a new instance per call and hands over
 * the arguments, extra user properties and core class loader, and exit throws ExitStatusException
 * for a nonzero code but simply returns for zero.
 */
package com.torrorix.ant;

/**
 * Ant command line run inside the calling JVM: the end of the build does not
 * exit the JVM, a failed build is thrown back to the caller.
 */
public class MainAnt
    extends org.apache.tools.ant.Main {

  /**
   * Shared flag, read and switched by the tasks of this package.
   */
  public static boolean legacyMode;

  public static void start (
      final String[] args,
      final java.util.Properties additionalUserProperties,
      final ClassLoader coreLoader) {
    new MainAnt ().startAnt (args, additionalUserProperties, coreLoader);
  }

  protected void exit (
      final int exitCode) {
    if (exitCode != 0) {
      throw new org.apache.tools.ant.ExitStatusException (exitCode);
    }
  }

}
