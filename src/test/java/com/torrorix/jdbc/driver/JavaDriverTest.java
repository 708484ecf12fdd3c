/*
 * Runs a BeanShell snippet through a JDBC Statement and checks that the script ran by a system
 * property it sets, whatever the statement itself throws.
 */
package com.torrorix.jdbc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

/**
 * The Java/BeanShell driver, loaded and reached through java.sql.DriverManager, runs the script it is
 * given; reading the script's result back then needs the variable name the code hides.
 */
public class JavaDriverTest {

	@Test
	public void runsTheScriptOfAStatement() throws Exception {
		Class.forName("com.torrorix.jdbc.driver.JavaDriver");
		try {
			// Any URL reaches this driver, and the connection it returns is a BeanshellConnection.
			Connection connection = DriverManager.getConnection("jdbc:bsh:test");
			assertTrue(connection instanceof BeanshellConnection);
			Statement statement = connection.createStatement();
			// Clearing the property first means a 5 found afterwards can only come from this
			// script's 2 + 3.
			System.clearProperty("javadriver.test");
			try {
				statement.execute("int x = 2 + 3; System.setProperty(\"javadriver.test\", \"\" + x);");
			} catch (SQLException stopsAtTheHiddenResultName) {
			}
			assertEquals("5", System.getProperty("javadriver.test"));
		} finally {
			// the driver takes every URL (its prefix is hidden): leave the others to the other tests
			DriverManager.deregisterDriver(DriverManager.getDriver("jdbc:bsh:test"));
		}
	}
}
