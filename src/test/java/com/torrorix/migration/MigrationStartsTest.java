/*
 * Checks how far three migration entry points get before they fail, by running each one and
 * inspecting what it printed or threw. The frame test calls main in this JVM with System.out
 * captured, then collects the frames it left open on the event thread. The connection test
 * constructs the creator directly. The tool test uses run to launch a separate JVM, so the tool's
 * exit code and console text can be read. Each test asserts both the stack frames where startup
 * stops and the steps it must not reach.
 */
package com.torrorix.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.Assume;
import org.junit.Test;

/**
 * The migration starts: the migrator window, the connections it migrates between and the
 * treatment migration tool, each up to where it needs a name the code hides.
 */
public class MigrationStartsTest {

	/**
	 * Launches mainAndArgs[0] as a main class in a fresh JVM on the test class path, passes the
	 * remaining elements as its arguments, and returns the exit code and the combined output as
	 * two strings. Standard error is merged into standard output and drained to the end before
	 * waitFor, so the child cannot block on a full pipe. The 60-second wait therefore only bounds
	 * the time after its output has closed.
	 */
	private static String[] run(String... mainAndArgs) throws Exception {
		// The surefire class path comes first because under that plugin java.class.path may hold
		// only a launcher jar. The export opens the JDK's internal crypto provider package to the
		// child's unnamed module.
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + File.separator
				+ "bin" + File.separator + "java", "--add-exports", "java.base/com.sun.crypto.provider=ALL-UNNAMED", "-cp",
				System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"))));
		command.addAll(Arrays.asList(mainAndArgs));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try (InputStream in = process.getInputStream()) {
			in.transferTo(output);
		}
		assertTrue(mainAndArgs[0] + " did not stop", process.waitFor(60, TimeUnit.SECONDS));
		return new String[] { String.valueOf(process.exitValue()), output.toString() };
	}

	@Test
	public void migratorOpensItsFrameEmptyWhenTheHiddenThemePackFailsToLoad() throws Exception {
		// The migrator opens a window, so where no display exists the test is skipped rather than
		// failed.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush is on, so each printed trace reaches the buffer as it is written. System.out
		// is restored in finally even if main throws.
		System.setOut(new PrintStream(captured, true));
		try {
			SnpsMainFrameMigrator.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		final List<Frame> frames = new ArrayList<Frame>();
		// Frames are read on the event dispatch thread, which runs this only after the events
		// already queued by main.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				for (Frame frame : Frame.getFrames())
					if (frame instanceof SnpsMainFrameMigrator && frame.isDisplayable())
						frames.add(frame);
			}
		});
		try {
			String text = captured.toString();
			// The captured trace must show the failure inside the theme pack's zip resource
			// reader, reached from the migrator's look-and-feel setup.
			assertTrue(text, text.contains("com.l2fprod.util.ZipResourceLoader$ZipResource.getInputStream")
					&& text.contains("com.torrorix.migration.SnpsMainFrameMigrator.configureLookAndFeel"));
			// initialize stops there: no connection is tried, no tab is built, yet main shows the frame
			assertFalse(text, text.contains("No suitable driver"));
			assertEquals(1, frames.size());
			assertTrue(frames.get(0).isShowing());
			// An empty content pane shows that nothing was added before the frame was made
			// visible.
			assertEquals(0, ((JFrame) frames.get(0)).getContentPane().getComponentCount());
		} finally {
			// Disposed in finally so a failed assertion does not leave the window open for later
			// tests.
			for (Frame frame : frames)
				frame.dispose();
		}
	}

	@Test
	public void connectionsCreatorStopsAtItsHiddenUrlThoughADriverIsRegistered() throws Exception {
		// Loads the HSQLDB driver first, so the expected failure cannot come from no driver being
		// registered.
		Class.forName("org.hsqldb.jdbcDriver");
		try {
			new ConnectionsCreator();
			fail("connected");
		} catch (SQLException e) {
			// The message is compared whole. The trace must pass through
			// SnpsConnection.openConnection called from ConnectionsCreator.connectPrimary, which
			// shows the constructor itself opens the connection.
			assertEquals("No suitable driver found for ", e.getMessage());
			String trace = Arrays.toString(e.getStackTrace());
			assertTrue(trace, trace.contains("SnpsConnection.openConnection") && trace.contains("ConnectionsCreator.connectPrimary"));
		}
	}

	@Test
	public void kmMigrationChecksItsArgumentsThenStopsAtItsHiddenUrl() throws Exception {
		// With two arguments the tool exits with status 1 and makes no connection attempt. With
		// three arguments it reaches its connection, fails there, and still exits with 1.
		String[] usage = run("com.torrorix.migration.tools.KMMigrV2V3", "1", "SUPERVISOR");
		assertEquals(usage[1], "1", usage[0]);
		assertFalse(usage[1], usage[1].contains("No suitable driver"));
		String[] started = run("com.torrorix.migration.tools.KMMigrV2V3", "1", "SUPERVISOR", "secret");
		assertEquals(started[1], "1", started[0]);
		assertTrue(started[1], started[1].contains("No suitable driver found for ")
				&& started[1].contains("com.torrorix.migration.tools.KMMigrV2V3.main"));
	}
}
