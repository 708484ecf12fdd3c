/*
 * Stream helpers: open a path as a URL or as a local file, depending on whether a decoded marker
 * appears after its first character, and read a whole stream into one byte array, closing it
 * afterwards.
 */
package com.torrorix.tools.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StreamUtils {

	private static final int BUFFER_SIZE = 1024;

	private StreamUtils() {
		super();
	}

	public static InputStream openStream2(String path) throws IOException {
		return (isUrl(path) ? new URL(path).openStream() : new FileInputStream(path));
	}

	public static boolean isUrl(String path) {
		// The test is > 0 rather than >= 0, so a marker at index 0 does not make the path a URL.
		return (SnpsStringTools.replaceNVL(path).indexOf(decode("")) > 0);
	}

	public static byte[] readFully(InputStream in) throws IOException {

		List bufferList = new ArrayList();
		int count = 0;
		try {

			int bytesRead;
			byte[] buffer = new byte[StreamUtils.BUFFER_SIZE];
			// The loop ends at -1 and also on a zero-byte read; short reads are trimmed into
			// exact-size copies, so count equals the summed part lengths.
			while((bytesRead = in.read(buffer)) > 0) {

				if(bytesRead != StreamUtils.BUFFER_SIZE) {
					byte[] newBuffer = new byte[bytesRead];
					System.arraycopy(buffer, 0, newBuffer, 0, bytesRead);
					buffer = newBuffer;
				}
				bufferList.add(buffer);
				count += bytesRead;
				buffer = new byte[StreamUtils.BUFFER_SIZE];
			}

			// A second pass joins the parts; e.g. 2500 bytes read as 1024, 1024 and 452 give a
			// 2500-byte array.
			byte[] content = new byte[count];
			int offset = 0;
			for(Iterator i = bufferList.iterator(); i.hasNext();) {
				byte[] part = (byte[])i.next();
				System.arraycopy(part, 0, content, offset, part.length);
				offset += part.length;
			}

			return content;
		} finally {
			in.close();
		}
	}
	// XORs each character with a repeating five-value key
	private static String decode(String target)
	{
		char[] x = target.toCharArray();
		int size = x.length;
		for (int i = 0; i < size; i++)
		{
			x[i] = (char) (((int) x[i]) ^ (((i % 5) == 0) ? '3' :
					(((i % 5) == 1) ? '&' :
					(((i % 5) == 2) ? '.' :
					(((i % 5) == 3) ? '=' : 'O')))));
		}
		return new String(x);
	}
}
