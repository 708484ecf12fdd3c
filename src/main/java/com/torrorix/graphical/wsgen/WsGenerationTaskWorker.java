/*
 * Background worker that runs a WSGenerationTask for the configured generator, passing the three
 * check box states from the context dialog and reporting text through the worker's text listener.
 * done() calls get() so that a failure in the background run reaches the split frame's exception
 * handler, unwrapped from ExecutionException to its cause.
 */
package com.torrorix.graphical.wsgen;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dataservices.IWSGenerator;
import com.torrorix.dwg.dataservices.WSGenerationTask;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.contextlist.dialog.ContextDialog;
import com.torrorix.tools.progress.TextListener;

import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;

final class WsGenerationTaskWorker extends MessageSwingWorker {
	
	private final IWSGenerator generator;
	
	private final ContextDialog options;
	
	private final SnpsSplitFrame frame;
	
	WsGenerationTaskWorker(ProgressStatusBar p, IWSGenerator generator, ContextDialog options, SnpsSplitFrame frame) {
		super(p);
		final boolean currentFlag = WsGenerationLauncher.toggleFlag;
		this.generator = generator;
		this.options = options;
		this.frame = frame;
		// The launcher's shared flag is flipped only when SnpsObject.toggleCount is nonzero;
		// doInBackground later reads the flag to decide whether to increment that count.
		if (SnpsObject.toggleCount != 0) {
			WsGenerationLauncher.toggleFlag = !currentFlag;
		}
	}
	
	@Override
	protected Object doInBackground() throws Exception {
		final boolean currentFlag = WsGenerationLauncher.toggleFlag;
		final TextListener tl = getTextListener();
		final WSGenerationTask task = new WSGenerationTask(generator,
				options.isCheckOneSelected(), options.isCheckTwoSelected(),
				options.isCheckThreeSelected());
		// The count is incremented only after execute returns normally; if it throws, the
		// exception surfaces through get() in done().
		task.execute(tl);
		if (currentFlag) {
			SnpsObject.toggleCount++;
		}
		return null;
	}
	
	@Override
	protected void done() {
		try {
			get();
		}
		catch (ExecutionException e) {
			frame.getExceptionHandler().handle(e.getCause());
		}
		catch (InterruptedException e) {
			frame.getExceptionHandler().handle(e);
		}
	}
}
