/*
 * Pairs a codec source with a boolean flag; open is the only way to build one, since the
 * constructor is private.
 */
package com.torrorix.codec.impl;

/**
 * A stream opened on a codec source.
 */
public class CodecStream {

	private final CodecSource source;

	private final boolean flag;

	private CodecStream(CodecSource p_source, boolean p_flag) {
		source = p_source;
		flag = p_flag;
	}

	public static CodecStream open(CodecSource p_source, boolean p_flag) {
		return new CodecStream(p_source, p_flag);
	}
}
