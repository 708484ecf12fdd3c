/*
 * Reports whether the JVM has begun shutting down: a shutdown hook registered when the class
 * initialises sets a volatile flag that isExiting reads from any thread.
 */
package com.torrorix.core;

/**
 * State of the running program: tells when it is shutting down.
 */
public class ApplicationState
{
	private static volatile boolean exiting = false;

	static
	{
		Runtime.getRuntime().addShutdownHook(new Thread()
		{
			public void run()
			{
				exiting = true;
			}
		});
	}

	private ApplicationState()
	{
		super();
	}

	public static boolean isExiting()
	{
		return exiting;
	}
}
