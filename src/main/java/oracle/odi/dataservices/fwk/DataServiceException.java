/*
 * Checked exception that keeps its own detail message and optional cause. getCause, initCause,
 * getMessage and the printStackTrace overloads work from these two fields, and toString joins the
 * class name with getMessage.
 */
package oracle.odi.dataservices.fwk;

import java.io.PrintStream;
import java.io.PrintWriter;

public class DataServiceException extends Exception {

	private String mDetailMessage;
	private Throwable mCause;

	public DataServiceException(String pDetailMessage) {
		super(pDetailMessage);
		mDetailMessage = pDetailMessage;
	}
	/**
	 * The message comes from the cause's toString, while the superclass gets no message; a null
	 * cause leaves both fields null.
	 */
	public DataServiceException(Throwable pCause) {
		mDetailMessage = (pCause == null ? null : pCause.toString());
		mCause = pCause;
	}
	public DataServiceException(String pMessage, Throwable pCause) {
		super(pMessage);
		mDetailMessage = pMessage;
		mCause = pCause;
	}
	public Throwable getCause() {
		return mCause;
	}
	/**
	 * The cause can be set only once, by a constructor given a non-null cause or by this method; a
	 * second attempt throws IllegalStateException.
	 */
	public Throwable initCause(Throwable pCause) {
		if (mCause == null) {
			if (pCause == this)
				throw new IllegalArgumentException("Self-causation not permitted");
			mCause = pCause;
		} else
			throw new IllegalStateException("Can't overwrite cause");

		return this;
	}
	/**
	 * When no message was stored, the first call builds one from the cause, or else from the
	 * superclass message, and caches it.
	 */
	public String getMessage() {
		if (mDetailMessage == null)
			mDetailMessage = (mCause != null ? mCause.toString() : super.getMessage());
		return mDetailMessage;
	}
	public void printStackTrace() {
		printStackTrace(System.err);
	}
	public void printStackTrace(PrintStream pErr) {
		// Holding the stream's lock keeps this trace and the cause's trace together for other
		// writers that lock the same stream.
		synchronized (pErr) {
			super.printStackTrace(pErr);
			Throwable nested = getCause();
			if (nested != null) {
				pErr.println("Caused by: ");
				nested.printStackTrace(pErr);
			}
		}
	}
	public void printStackTrace(PrintWriter pWriter) {
		synchronized (pWriter) {
			super.printStackTrace(pWriter);
			Throwable nested = getCause();
			if (nested != null) {
				pWriter.println("Caused by: ");
				nested.printStackTrace(pWriter);
			}
		}
	}
	public String toString() {
		return getClass().getName() + ": " + getMessage();
	}

}
