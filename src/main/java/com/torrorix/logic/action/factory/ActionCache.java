/*
 * Holds one object in a public static field shared by all callers.
 */
package com.torrorix.logic.action.factory;

/**
 * The actions built for a generation, kept between its steps; cleared when
 * the generation ends.
 */
public class ActionCache
{
	public static Object cached;
}
