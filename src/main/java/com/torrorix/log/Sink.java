/*
 * An appender that can also be closed, joining Closeable and Appender.
 */
package com.torrorix.log;

public interface Sink extends Closeable, Appender
{
}
