/*
 * Keeps the option array it is given, as passed, in a final field.
 */
package com.torrorix.codec.impl;

/**
 * The options of a codec handler.
 */
public class CodecOptions {

	private final String[] options;

	public CodecOptions(String[] p_options) {
		options = p_options;
	}
}
