/*
 * Runs WebServerLauncher in a separate JVM whose working directory is a temporary folder holding a
 * webserver.properties file, then reads the JVM's combined output. The test passes when the trace
 * shows HSQLDB's argument parsing failing inside WebServer.main, called from WebServerTask.run.
 */
package com.torrorix.webserver;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * WebServerLauncher starts HSQLDB's WebServer in a WebServerTask thread; the server options it passes
 * are hidden names, and HSQLDB stops on them while reading its command line, before it binds.
 */
public class WebServerLauncherTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void launcherRunsTheWebServerUpToItsHiddenOptionNames() throws Exception {
		File dir = folder.getRoot();
		int port;
		// Binding port 0 lets the system pick a free port. The socket is closed before the child
		// starts, so the port is free for the child to use.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// Read by WebServer.main from its working directory: should it ever bind, it binds here.
		Files.write(new File(dir, "webserver.properties").toPath(), ("server.port=" + port
				+ "\nserver.address=127.0.0.1\nserver.no_system_exit=true\n").getBytes(StandardCharsets.ISO_8859_1));
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
				+ File.separator + "java", "-cp", classPath, WebServerLauncher.class.getName());
		// With standard error merged, the exception trace is part of the text read below.
		builder.directory(dir).redirectErrorStream(true);
		Process process = builder.start();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			try (InputStream in = process.getInputStream()) {
				in.transferTo(output);
			}
			assertTrue("WebServerLauncher did not stop", process.waitFor(60, TimeUnit.SECONDS));
		} finally {
			// Runs even if waitFor times out, so the child never outlives the test.
			process.destroyForcibly();
		}
		String text = output.toString();
		assertTrue(text, text.contains("StringIndexOutOfBoundsException")
				&& text.contains("org.hsqldb.persist.HsqlProperties.argArrayToProps")
				&& text.contains("org.hsqldb.WebServer.main")
				&& text.contains("com.torrorix.webserver.WebServerTask.run"));
	}
}
