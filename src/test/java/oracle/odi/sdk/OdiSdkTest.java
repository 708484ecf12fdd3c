/*
 * Checks the SDK the way its users run it. EchoTool is used directly to test parameter lookup by
 * code, then handed to SnpsOpenToolFunction, whose construction is expected to fail linking on
 * com.torrorix.dwg.DwgObject. The sample main classes run in child JVMs through run, which returns
 * the merged console output plus the exit status. The tests match stack-trace text to show where
 * each sample stops.
 */
package oracle.odi.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

import com.torrorix.dwg.function.SnpsOpenToolFunction;

import oracle.odi.sdk.opentools.IOpenToolParameter;
import oracle.odi.sdk.opentools.OpenToolAbstract;
import oracle.odi.sdk.opentools.OpenToolExecutionException;
import oracle.odi.sdk.opentools.OpenToolParameter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The SDK as its users run it: an Open Tool written on OpenToolAbstract and handed to the agent's
 * SnpsOpenToolFunction, and the repository and import samples from their main().
 */
public class OdiSdkTest {

	/**
	 * JUnit gives each test a new empty folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** An Open Tool as a tool writer makes it. */
	public static class EchoTool extends OpenToolAbstract {
		/**
		 * -TEXT is built with a name, a description and true; -SUFFIX is built with only its code.
		 * execute reads both values by code from these same instances.
		 */
		private final IOpenToolParameter[] parameters = { new OpenToolParameter("-TEXT", "Text", "text to echo", true),
				new OpenToolParameter("-SUFFIX") };
		/**
		 * The code execute looks up. The test changes it to an unknown code to provoke the lookup
		 * failure.
		 */
		String textCode = "-TEXT";
		String result;

		public void execute() throws OpenToolExecutionException {
			// Concatenation turns a null value into the text "null", so -TEXT "a" with no suffix
			// gives "anull".
			result = (String) getParameterValue(textCode) + getParameterValue("-SUFFIX");
		}

		public String getSyntax() {
			return "EchoTool \"-TEXT=<text>\" \"-SUFFIX=<suffix>\"";
		}

		public String getDescription() {
			return "echo";
		}

		public String getVersion() {
			return "1";
		}

		public String getProvider() {
			return "test";
		}

		public String getIcon(int size) {
			return null;
		}

		public IOpenToolParameter[] getParameters() {
			return parameters;
		}
	}

	/**
	 * Starts a child JVM with the running JVM's java executable. The class path comes from
	 * Surefire's property when present, otherwise from java.class.path. The five fixed entries are
	 * followed by the main class and its arguments; --add-exports opens java.base's
	 * com.sun.crypto.provider package to class-path code. Returns the output followed by "exit
	 * status N".
	 */
	private static String run(String... mainAndArgs) throws Exception {
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		String[] command = new String[mainAndArgs.length + 5];
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		command[1] = "--add-exports";
		command[2] = "java.base/com.sun.crypto.provider=ALL-UNNAMED";
		command[3] = "-cp";
		command[4] = classPath;
		System.arraycopy(mainAndArgs, 0, command, 5, mainAndArgs.length);
		// stderr is merged into stdout, so the stack traces the tests look for are in the captured
		// text.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			try (InputStream in = process.getInputStream()) {
				// Reads to end of stream before waiting, so the child cannot block on a full
				// output pipe.
				in.transferTo(output);
			}
			// If the child is still running after 60 seconds, the assertion fails and the finally
			// block kills it.
			assertTrue(mainAndArgs[0] + " did not stop", process.waitFor(60, TimeUnit.SECONDS));
		} finally {
			// Runs on every path, so no child outlives the test, including when the read or the
			// wait throws.
			process.destroyForcibly();
		}
		// Reached only after the child has stopped, since a timeout already threw above; a sample
		// that ends with an exception gives "... exit status 1".
		return output.toString() + "exit status " + process.exitValue();
	}

	@Test
	public void openToolReadsItsParametersByCodeAndTheAgentStopsAtDwgObject() throws Exception {
		EchoTool tool = new EchoTool();
		// Only -TEXT is set; -SUFFIX stays unset.
		tool.getParameters()[0].setValue("a");
		tool.execute();
		assertEquals("anull", tool.result);
		try {
			tool.textCode = "-TXT";
			tool.execute();
			fail("unknown code accepted");
		} catch (IllegalArgumentException e) {
			assertEquals("-TXT", e.getMessage());
		}
		try {
			new SnpsOpenToolFunction(tool);
			fail("the agent's Open Tool function got past DwgObject");
		} catch (LinkageError e) {
			StringWriter trace = new StringWriter();
			e.printStackTrace(new PrintWriter(trace));
			assertTrue(trace.toString(), trace.toString().contains("com.torrorix.dwg.DwgObject"));
		}
		// Neither execute nor the failed construction set -SUFFIX, so it is still null.
		assertNull(tool.getParameters()[1].getValue());
	}

	@Test
	public void repositorySamplesStopWhereRepositoryManagerLoadsItsHiddenBundle() throws Exception {
		// Both repository samples are expected to fail inside RepositoryManager's static
		// initializer, reached from OdiRepositoryManager.connectMaster, because a resource bundle
		// with an empty base name is not found.
		String[] samples = { "oracle.odi.sdk.repository.sample.OdiRepositoryManagerTestCreation",
				"oracle.odi.sdk.repository.sample.OdiRepositoryManagerTestUpgrade" };
		for (int i = 0; i < samples.length; i++) {
			String text = run(samples[i]);
			assertTrue(text, text.contains("oracle.odi.sdk.repository.OdiRepositoryManager.connectMaster")
					&& text.contains("com.torrorix.repository.manager.RepositoryManager.<clinit>")
					&& text.contains("Can't find bundle for base name , "));
		}
	}

	@Test
	public void importSamplesStopAtTheHiddenNamesOfTheirConnection() throws Exception {
		// An empty file, passed to each import sample as its file name argument.
		String file = folder.newFile("objects.xml").getAbsolutePath();
		String[] master = { "oracle.odi.sdk.impexp.sample.OdiObjectImporterTestIntoMaster",
				"oracle.odi.sdk.impexp.sample.OdiObjectImporterTestIntoMasterUnderNewParent" };
		for (int i = 0; i < master.length; i++) {
			String text = run(master[i], file);
			// The master import samples must fail while opening the repository connection, with a
			// ClassNotFoundException whose message is empty (the text goes straight to the line
			// break). The JVM must also exit with status 1.
			assertTrue(text, text.contains("oracle.odi.sdk.repository.OdiConnectionException")
					&& text.contains("oracle.odi.sdk.utils.OdiSdkConnectionsUtils.getRepositoryConnectionsAndSecurityToken")
					&& text.contains("ClassNotFoundException: \n")
					&& text.contains("com.torrorix.tools.connection.DwgRepositoryConnectionsCreator.openConnection")
					&& text.endsWith("exit status 1"));
		}
		String[] work = { "oracle.odi.sdk.impexp.sample.OdiObjectImporterTestIntoWork",
				"oracle.odi.sdk.impexp.sample.OdiObjectImporterTestIntoWorkUnderNewParent" };
		for (int i = 0; i < work.length; i++) {
			String text = run(work[i], file);
			// The work import samples stop earlier, in OdiDevelopmentRepositoryConfiguration's
			// constructor at RepositoryManager's static initializer; their exit status is not
			// checked.
			assertTrue(text, text.contains("oracle.odi.sdk.repository.OdiDevelopmentRepositoryConfiguration.<init>")
					&& text.contains("com.torrorix.repository.manager.RepositoryManager.<clinit>"));
		}
		// Without a file argument, the first master sample stops before connecting, with an
		// IllegalArgumentException carrying its message key.
		String text = run(master[0]);
		assertTrue(text, text.contains("IllegalArgumentException: OdiObjectImporterTestIntoMaster.YouMustChooseAFilename"));
	}
}
