/*
 * Pumps bytes from an input stream to an output stream in buffer-sized chunks until end of stream,
 * then flushes and optionally closes each stream. The two-argument constructor uses a 4096-byte
 * buffer and closes both.
 */
package com.torrorix.framework.util;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies everything an input stream gives into an output stream, as a
 * <code>Runnable</code> so that it can run in a thread of its own.
 */
public class SnpsStreamRedirector implements Runnable {
	private final InputStream in;
	private final OutputStream out;
	private final int bufferSize;
	private final boolean closeIn;
	private final boolean closeOut;

	/**
	 * Redirects the input into the output, and closes both at the end.
	 */
	public SnpsStreamRedirector(InputStream in, OutputStream out) {
		this(in, out, 4096, true, true);
	}

	/**
	 * @param bufferSize the size of the copy buffer
	 * @param closeIn <code>true</code> to close the input stream at the end
	 * @param closeOut <code>true</code> to close the output stream at the end
	 */
	public SnpsStreamRedirector(InputStream in, OutputStream out, int bufferSize, boolean closeIn, boolean closeOut) {
		this.in = in;
		this.out = out;
		this.bufferSize = bufferSize;
		this.closeIn = closeIn;
		this.closeOut = closeOut;
	}

	public void run() {
		byte[] buffer = new byte[bufferSize];
		try {
			try {
				int count;
				// read returns -1 only at the end of the input, and each write copies exactly the
				// count just read.
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				out.flush();
			}
			finally {
				// The nested finally closes the output even when closing the input throws, and
				// both closes also run after a failed copy.
				try {
					if (closeIn) {
						in.close();
					}
				}
				finally {
					if (closeOut) {
						out.close();
					}
				}
			}
		}
		catch (IOException ex) {
			// run cannot throw checked exceptions, so a copy or close failure leaves the thread as
			// a SnpsRuntimeException.
			throw new SnpsRuntimeException(ex);
		}
	}
}
