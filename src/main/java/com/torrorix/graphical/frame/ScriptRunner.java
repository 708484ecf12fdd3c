/*
 * Runs something from a name and a splash flag; implementations may throw any exception.
 */
package com.torrorix.graphical.frame;

/**
 * Runs a module of the graphical application from its name.
 */
public interface ScriptRunner {

	public void execute(String name, boolean splash) throws Exception;
}
