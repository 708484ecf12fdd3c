/*
 * Logs through one static appender: a WriterNode on standard output, formatted by a
 * CodeMessageFormatter that uses level names registered for codes 1, 2 and 4. info, error and
 * debug each wrap the message and its level code in an IntAttribute and pass it to append2. The
 * static blocks run in textual order, so levelNames is filled before the formatter is built from
 * it.
 */
package com.torrorix.log;

import com.torrorix.core.SnpsObject;
import com.torrorix.e.a.attributes.IntAttribute;
import com.torrorix.e.a.format.CodeMessageFormatter;
import com.torrorix.e.a.tree.WriterNode;

import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

public class Log2
{
	public static final int LEVEL_DEBUG = 1;

	public static final int LEVEL_INFO = 2;

	public static final int LEVEL_ERROR = 4;

	/**
	 * Final only as a reference: the map stays mutable, and callers can change names after
	 * initialisation.
	 */
	public static final Map levelNames;

	static
	{
		levelNames = new HashMap();
		CodeMessageFormatter.register(levelNames, 1, decodeString(""));
		CodeMessageFormatter.register(levelNames, 2, decodeString(""));
		CodeMessageFormatter.register(levelNames, 4, decodeString(""));
	}

	/**
	 * Created once when the class loads and shared by every call; the System.out writer is never
	 * closed here.
	 */
	private static Appender appender;

	static
	{
		appender = new WriterNode(decodeString(""), new OutputStreamWriter(System.out),
				new CodeMessageFormatter(levelNames));
	}

	/**
	 * Returns the shared appender itself, so writes through it mix with Log2's own output.
	 */
	public static Appender getAppender()
	{
		return appender;
	}

	public static void info(String piMessage)
	{
		appender.append2(new IntAttribute(piMessage, LEVEL_INFO));
	}

	public static void error(String piMessage)
	{

		boolean VDbg = LogBase.enabled;
		appender.append2(new IntAttribute(piMessage, LEVEL_ERROR));
		if (SnpsObject.pendingCount != 0)
			LogBase.enabled = !VDbg;

	}

	public static void debug(String piMessage)
	{
		boolean VDbg = LogBase.enabled;
		appender.append2(new IntAttribute(piMessage, LEVEL_DEBUG));

		if (VDbg)
			SnpsObject.pendingCount++;

	}

	private static String decodeString(String piStringToDecode)
	{
		char[] vStringChars = piStringToDecode.toCharArray();
		int vLenStringChars = vStringChars.length;
		for (int i = 0; i < vLenStringChars; i++)
		{
			char vCar = vStringChars[i];
			int vIdxKey = i % 5;
			int vKey = 0;
			switch (vIdxKey)
			{
				case 0:
					vKey = 80;
					break;
				case 1:
					vKey = 9;
					break;
				case 2:
					vKey = 3;
					break;
				case 3:
					vKey = 38;
					break;
				default:
					vKey = 96;
					break;
			}
			vStringChars[i] = (char) (vCar ^ vKey);
		}
		return new String(vStringChars);
	}
}
