/*
 * Keeps a codec source, a name and options in final fields, each set once by the constructor and
 * never changed.
 */
package com.torrorix.codec.impl;

/**
 * The codec handler shared by the string tools: its source, its name and its options.
 */
public class CodecHandler {

	private final CodecSource source;

	private final String name;

	private final CodecOptions options;

	public CodecHandler(CodecSource p_source, String p_name, CodecOptions p_options) {
		source = p_source;
		name = p_name;
		options = p_options;
	}
}
