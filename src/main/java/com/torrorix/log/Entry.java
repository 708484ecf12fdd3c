/*
 * Joins Attributed and Appender into one type and adds no members.
 */
package com.torrorix.log;

public interface Entry extends Attributed, Appender
{
}
