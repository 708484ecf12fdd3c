// Stand-in for Borland DataExpress (outside code no registry serves): only the members this project calls.
package com.borland.dx.dataset;

public class DataSetException extends RuntimeException {
	public DataSetException(String message) {
		super(message);
	}

	public DataSetException(String message, Throwable cause) {
		super(message, cause);
	}
}
