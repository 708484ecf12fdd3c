/*
 * Keeps one kind string; instances come only from the static create method, since the constructor
 * is private.
 */
package com.torrorix.text.handler;

/**
 * DESCRIPTION :<BR>
 * Creates the factory of text handlers of a given kind.
 */
public class TextHandlerFactory {

	private final String kind;

	private TextHandlerFactory(String p_kind) {
		kind = p_kind;
	}

	public static TextHandlerFactory create(String p_kind) {
		return new TextHandlerFactory(p_kind);
	}
}
