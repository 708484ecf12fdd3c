/*
 * Runs the file writer task the way Ant does: a build file declares it by taskdef, ProjectHelper
 * sets its attributes, and a target runs it. Both calls write one file, the second with append
 * set, so the file must hold both contents in UTF-8, accented character included.
 */
package com.torrorix.ant;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The project's Ant tasks as Ant loads them: declared by taskdef in a build file and run by a target.
 */
public class AntTasksTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void fileWriterTaskWritesAndAppendsItsContent() throws Exception {
		File out = new File(folder.getRoot(), "out.txt");
		File build = folder.newFile("build.xml");
		Files.write(build.toPath(), ("<project name='t' default='write'>"
				+ "<taskdef name='snpwrite' classname='com.torrorix.ant.FileWriterTask'/>"
				+ "<target name='write'>"
				+ "<snpwrite outputFile='" + out.getAbsolutePath() + "' encoding='UTF-8' content='d\u00e9but;'/>"
				+ "<snpwrite outputFile='" + out.getAbsolutePath() + "' encoding='UTF-8' content='fin' append='true'/>"
				+ "</target></project>").getBytes(StandardCharsets.UTF_8));
		Project project = new Project();
		// init comes first because it loads Ant's built-in tasks, taskdef among them, before the
		// build file is parsed.
		project.init();
		ProjectHelper.configureProject(project, build);

		project.executeTarget("write");

		assertEquals("d\u00e9but;fin", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
	}
}
