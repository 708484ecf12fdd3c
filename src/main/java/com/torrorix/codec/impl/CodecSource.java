/*
 * Sources are built only through create, which passes the kind string to the private constructor.
 */
package com.torrorix.codec.impl;

/**
 * The source a codec reads, named by its kind.
 */
public class CodecSource {

	private final String kind;

	private CodecSource(String p_kind) {
		kind = p_kind;
	}

	public static CodecSource create(String p_kind) {
		return new CodecSource(p_kind);
	}
}
