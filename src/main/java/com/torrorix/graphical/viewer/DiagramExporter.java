/*
 * Command-line tool that loads one package from the repository, builds its flow frame, shows it in
 * a DiagramPanel and writes it to a file through DocumentWriter. Attaching with a null parent
 * makes the panel open its own ViewerFrame. Any exception prints a stack trace and exits with
 * status 1; success exits with status 0.
 */
package com.torrorix.graphical.viewer;

import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPackage;
import com.torrorix.export.DocumentWriter;
import com.torrorix.graphical.flow.PackageFlowFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.core.connection.ConnectionSpec2;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class DiagramExporter {

	public static void main(String[] args) {
		DiagramPanel panel = new DiagramPanel();
		try {

			panel.attach(null);

			// The holder's repository connection, security connection and security token are all
			// passed to the lookup below.
			DwgRepositoryConnectionsHolder repository = ConnectionFactory2
					.createWorkHolder(ConnectionSpec2
							.create(3));

			SnpPackage pa = (SnpPackage) GeneratedSnpPackage.getObjectByIdent(
					new SnpsParam[] { new SnpsParam(
							new DbInt(644001L, false), 2) },
					repository.getRepositoryConnection(),
					repository.getSecurityConnection(),
					repository.getSecurityToken());

			PackageFlowFrame flow = new PackageFlowFrame(pa);

			// The flow is placed in the viewport and sized before writing, so the writer sees a
			// laid-out component.
			panel.showDiagram(flow);
			
			DocumentWriter documentWriter = new DocumentWriter(flow);
			
			OutputStream outputStream = new FileOutputStream(decode(""));
			documentWriter.write(outputStream);
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			// System.exit does not return, so on this path the finally block and its detach never
			// run.
			System.exit(1);
		} finally {
			// Removes the scroll pane and hides the ViewerFrame opened by attach.
			panel.detach();
		}

		System.exit(0);
	}
	
	private static String decode(String input) {
		char[] ca = input.toCharArray();
		for (int caCount = ca.length, i = 0; i < caCount;) {
			ca[i] = (char) (ca[i] ^ table[i++ % 5]);
		}
		return new String(ca);
	}
	
	private static final int[] table = {
		48, 22, 75, 85, 99 
	};
}
