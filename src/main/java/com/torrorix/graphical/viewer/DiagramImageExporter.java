/*
 * Command-line tool that loads one SnpPop from the repository, builds its root view with
 * DiagramBuilder, forces a fixed size on the view and its first child and writes the view to a
 * file through DocumentWriter. Progress is reported through a ConsoleProgressListener that is
 * started before the work and completed in the finally block. Any exception prints a stack trace
 * and exits with status 1; success exits with status 0.
 */
package com.torrorix.graphical.viewer;

import com.torrorix.view.Viewable;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.export.DocumentWriter;
import com.torrorix.graphical.a.splitview.DiagramBuilder;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.core.connection.ConnectionSpec2;
import com.torrorix.tools.core.progress.ConsoleProgressListener;
import com.torrorix.tools.core.progress.SnpsProgressListener;

import java.awt.Component;
import java.awt.Container;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class DiagramImageExporter {

	public static void main(String[] args) {

		new DiagramPanel();

		SnpsProgressListener progress = new ConsoleProgressListener();

		try {
			progress.startTask(decode(""));

			DwgRepositoryConnectionsHolder repository = ConnectionFactory2
					.createWorkHolder(ConnectionSpec2
							.create(3));

			SnpPop pop = (SnpPop) GeneratedSnpPop
					.getObjectByIdent(
							new SnpsParam[] { new SnpsParam(new DbInt(22802L,
									false), 2) },
							repository.getRepositoryConnection(),
							repository.getSecurityConnection(),
							repository
									.getSecurityToken());

			DiagramBuilder builder = new DiagramBuilder(pop);
			// The root view is cast to both Component and Container below, so it must be both, and
			// it needs at least one child or getComponent(0) throws.
			Viewable view = builder.getRootView();

			((Component) view).validate();
			((Component) view).setSize(1000, 1000);
			((Component) view).repaint();

			// The first child is placed at (10, 10) with a size of 200 by 200 inside the 1000 by
			// 1000 root.
			Component view1 = ((Container) view).getComponent(0);

			view1.setLocation(10, 10);
			view1.setSize(200, 200);

			// Prints the root view's isValid result after the size changes above.
			System.out.println(new StringBuffer(decode(""))
					.append(((Component) view).isValid()).toString());
			DocumentWriter documentWriter = new DocumentWriter(
					view);

			OutputStream outputStream = new FileOutputStream(decode(""));
			documentWriter.write(outputStream);
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		} finally {
			// Skipped after System.exit(1), since exit never returns.
			progress.complete();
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
		55, 126, 54, 20, 112 
	};
}
