/*
 * Starts each launcher or tool main in its own JVM and checks the stack traces it prints: startup
 * must reach a given frame, stop at a bundle lookup, and never fail to link one of the program's
 * own classes. run holds the shared launch and link checks, and assertStopsAtHiddenResource holds
 * the shared stop check. The tests differ only in the main classes they start and the frame they
 * expect, and the last test finds its tool classes by listing the class directory beside
 * FileCopy.class.
 */
package oracle.odi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Each program's launcher forwards to its program, which starts up until it needs one of the
 * resources the code names by a hidden string (a bundle or a class it looks up): there it stops,
 * and no class of the program fails to load or link on the way.
 */
public class LaunchersTest {

	/**
	 * Launches the class in a fresh JVM on the test class path and returns everything it printed.
	 * It fails first if the class ran past the wait or reported a link error.
	 */
	private static String run(String launcher) throws Exception {
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
				+ File.separator + "java", "--add-exports", "java.base/com.sun.crypto.provider=ALL-UNNAMED", "-cp", classPath,
				launcher);
		builder.redirectErrorStream(true);
		Process process = builder.start();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try (InputStream in = process.getInputStream()) {
			in.transferTo(output);
		}
		assertTrue(launcher + " did not stop", process.waitFor(60, TimeUnit.SECONDS));
		String text = output.toString();
		// A NoClassDefFoundError for a com/torrorix class, or any missing method, missing field or
		// abstract method error, fails the run whatever else it printed.
		assertFalse(text, text.contains("NoClassDefFoundError: com/torrorix") || text.contains("NoSuchMethodError")
				|| text.contains("AbstractMethodError") || text.contains("NoSuchFieldError"));
		return text;
	}

	private static void assertStopsAtHiddenResource(String text) {
		assertTrue(text, text.contains("Can't find bundle for base name , "));
	}

	@Test
	public void swingProgramsStartUpToTheirHiddenResources() throws Exception {
		String[][] programs = { { "oracle.odi.Designer", "com.torrorix.graphical.SnpsGui.run" },
				{ "oracle.odi.Topology", "com.torrorix.graphical.SnpsTopology.run" },
				{ "oracle.odi.Operator", "com.torrorix.graphical.SnpsJournal.run" },
				{ "oracle.odi.SecurityManager", "com.torrorix.graphical.SnpsSecurityManager.run" } };
		for (int i = 0; i < programs.length; i++) {
			String text = run(programs[i][0]);
			// Each Swing program must reach its own run method in the graphical package before it
			// stops.
			assertTrue(text, text.contains(programs[i][1]));
			assertStopsAtHiddenResource(text);
		}
	}

	@Test
	public void webServiceClientGoesPastItsIconToTheClassItNamesByAHiddenString() throws Exception {
		String text = run("oracle.odi.WSClient");
		// The client gets past its icon and fails while loading a class in
		// RequestWsPane.loadClass.
		assertTrue(text, text.contains("java.lang.NoClassDefFoundError: \n")
				&& text.contains("com.torrorix.graphical.wsclient.RequestWsPane.loadClass"));
	}

	@Test
	public void payloadCodecRunsToItsEndWithTheCryptoProviderExported() throws Exception {
		String text = run("com.torrorix.crypto.PayloadCodec");
		// The codec needs the crypto provider export that run always adds. Any Exception or Error
		// text in its output fails the test.
		assertFalse(text, text.contains("Exception") || text.contains("Error"));
	}

	@Test
	public void repositoryWizardsStartUpToTheirHiddenResources() throws Exception {
		// Three wizards stop in MasterRepositoryWizard's static initializer, while the import
		// wizard stops in its own initialize.
		String[][] wizards = { { "oracle.odi.RepCreate", "com.torrorix.wizards.MasterRepositoryWizard.<clinit>" },
				{ "oracle.odi.MUpgrade", "com.torrorix.wizards.MasterRepositoryWizard.<clinit>" },
				{ "oracle.odi.MImport", "com.torrorix.wizards.MasterRepositoryImportWizard.initialize" },
				{ "com.torrorix.wizards.WorkRepositoryPatchWizard", "com.torrorix.wizards.MasterRepositoryWizard.<clinit>" } };
		for (int i = 0; i < wizards.length; i++) {
			String text = run(wizards[i][0]);
			assertTrue(text, text.contains(wizards[i][1]));
			assertStopsAtHiddenResource(text);
		}
	}

	@Test
	public void agentAndStopAgentStopWhereTheRepositoryObjectsLoadTheirBundles() throws Exception {
		String[] launchers = { "oracle.odi.Agent", "oracle.odi.StopAgent" };
		for (int i = 0; i < launchers.length; i++) {
			String text = run(launchers[i]);
			// Both launchers reach DwgObject's static initializer before they stop.
			assertTrue(text, text.contains("com.torrorix.dwg.DwgObject.<clinit>"));
			assertStopsAtHiddenResource(text);
		}
	}

	@Test
	public void eachToolMainStopsWhereTheRepositoryObjectsLoadTheirBundles() throws Exception {
		// Resolves FileCopy.class to a file, so the tools must be on the class path as a
		// directory, not inside a jar. File(URI) rejects any URI that is not a file URI.
		URL tools = LaunchersTest.class.getClassLoader().getResource("com/torrorix/dwg/tools/FileCopy.class");
		int count = 0;
		for (String name : new File(tools.toURI()).getParentFile().list()) {
			// Inner and anonymous classes, whose names contain $, are skipped.
			if (!name.endsWith(".class") || name.contains("$")) {
				continue;
			}
			String tool = "com.torrorix.dwg.tools." + name.substring(0, name.length() - 6);
			Method main;
			try {
				// Loading with initialize false looks up main without running the class's static
				// initializers in the test JVM.
				main = Class.forName(tool, false, LaunchersTest.class.getClassLoader()).getMethod("main", String[].class);
			} catch (NoSuchMethodException noMain) {
				continue;
			}
			// getMethod finds only public methods, inherited ones included, so classes without a
			// public static main(String[]) are skipped.
			if (!Modifier.isStatic(main.getModifiers())) {
				continue;
			}
			String text = run(tool);
			assertTrue(text, text.contains("com.torrorix.dwg.DwgObject.<clinit>"));
			assertStopsAtHiddenResource(text);
			count++;
		}
		// At least 39 tools must have been run, so a listing that finds too few classes fails
		// instead of passing with little checked.
		assertTrue("tools found: " + count, count >= 39);
	}
}
