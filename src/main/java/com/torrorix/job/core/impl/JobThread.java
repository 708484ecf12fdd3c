/*
 * A Thread subclass that takes its name and a codec stream at construction and keeps the stream in
 * a final field.
 */
package com.torrorix.job.core.impl;

import com.torrorix.codec.impl.CodecStream;

/**
 * A named thread that runs a job over a codec stream.
 */
public class JobThread extends Thread {

	private final CodecStream stream;

	public JobThread(CodecStream p_stream, String p_name) {
		super(p_name);
		stream = p_stream;
	}
}
