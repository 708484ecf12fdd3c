/*
 * Ant Project subclass whose build-started and build-finished event methods just delegate to
 * Project's own.
 */
package com.torrorix.ant;

class BuildProject extends org.apache.tools.ant.Project {

  public BuildProject (boolean debug) {
  }

  public void fireBuildFinished (java.lang.Throwable t) {
    super.fireBuildFinished (t);
  }

  public void fireBuildStarted () {
    super.fireBuildStarted ();
  }

}
