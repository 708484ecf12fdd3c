/*
 * Ties together a factory, a name and a list of names, all set once by the constructor and never
 * changed afterwards.
 */
package com.torrorix.text.handler;

/**
 * DESCRIPTION :<BR>
 * The text handler shared by the string tools: its factory, its name and the names it knows.
 */
public class TextHandler {

	private final TextHandlerFactory factory;

	private final String name;

	private final NameList names;

	public TextHandler(TextHandlerFactory p_factory, String p_name, NameList p_names) {
		factory = p_factory;
		name = p_name;
		names = p_names;
	}
}
