package com.torrorix.dwg.dataservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.w3c.dom.DOMException;

import com.sun.net.httpserver.HttpServer;
import com.torrorix.dwg.dataservices.axis2.Axis2DeployException;
import com.torrorix.dwg.dataservices.axis2.Axis2Deployer;
import com.torrorix.dwg.dataservices.axis2.XmlManifestWriter;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

/**
 * The steps a generator runs on the sources it generated: compile them, describe them, package and
 * upload the archive. Each step that names its files or elements by a hidden string stops there.
 */
public class WsGenerationTest {

	private static File generate(String source) throws Exception {
		File root = Files.createTempDirectory("wsgen").toFile();
		File pkg = new File(root, "gen");
		pkg.mkdirs();
		Files.writeString(new File(pkg, "EmpService.java").toPath(), source);
		return root;
	}

	private static String classpath() {
		return System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
	}

	@Test
	public void buildCompilesAndPackagesTheServiceUpToItsHiddenNames() throws Exception {
		File root = generate("package gen; public class EmpService implements oracle.odi.dataservices.fwk.IDataService {"
				+ " public oracle.odi.dataservices.fwk.DataServiceMeta getMetaData() { return null; } }");
		JavaCompiler.checkCompilerAvailable();
		new JavaCompiler(classpath()).compile(root.getPath());
		assertTrue(new File(root, "gen/EmpService.class").isFile());
		File archive = new File(root.getParentFile(), root.getName() + ".aar");
		new JarPackager().createJar(archive, root);
		try (ZipFile zip = new ZipFile(archive)) {
			assertNotNull(zip.getEntry("gen/EmpService.class"));
		} finally {
			archive.delete();
		}
		// The WSDL loads the compiled class from its directory by a file name that ends in a hidden suffix
		try {
			new WSDLGenerator(root, "gen.EmpService", new File(root, "Emp.wsdl")).writeWsdl();
			fail();
		} catch (SnpsRuntimeException e) {
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
		// The services manifest names its elements by hidden strings
		try {
			new XmlManifestWriter("Emp", "gen.EmpService", "").write(new ByteArrayOutputStream());
			fail();
		} catch (DOMException e) {
			assertEquals(DOMException.INVALID_CHARACTER_ERR, e.code);
		}
	}

	@Test
	public void compileErrorsCarryTheCompilerOutput() throws Exception {
		File root = generate("package gen; public class EmpService { int id = ; }");
		try {
			new JavaCompiler(classpath()).compile(root.getPath());
			fail();
		} catch (JavaCompiler$CompileException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("EmpService.java:1: error"));
		}
	}

	@Test
	public void deployerLogsInToAxis2AndStopsOnItsAnswer() throws Exception {
		final List<String> queries = new ArrayList<String>();
		final int[] status = { 200 };
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			queries.add(exchange.getRequestURI().getQuery() + " " + new String(exchange.getRequestBody().readAllBytes()));
			exchange.sendResponseHeaders(status[0], -1);
			exchange.close();
		});
		server.start();
		try {
			File archive = File.createTempFile("Emp", ".aar");
			archive.deleteOnExit();
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/axis2";
			String[] expected = { "", "HTTP/1.1 401 Unauthorized" };
			int[] statuses = { 200, 401 };
			for (int i = 0; i < statuses.length; i++) {
				status[0] = statuses[i];
				try {
					new Axis2Deployer(archive, url, "admin", "secret").deploy();
					fail();
				} catch (Axis2DeployException e) {
					// An answer to the login is matched against a hidden failure signature, found in any answer
					assertEquals(expected[i], e.getMessage());
				}
			}
			assertEquals(2, queries.size());
			// The login goes in the request's body, out of the address that servers and proxies log
			assertTrue(queries.get(0), queries.get(0).startsWith("null ") && queries.get(0).contains("=admin") && queries.get(0).contains("=secret"));
		} finally {
			server.stop(0);
		}
	}
}
