/*
 * Splits character input into records that end at a separator string instead of at line breaks,
 * with an optional qualifier character pair inside which separators do not end a record. readLine
 * hands off to readRecord when a separator is set, and to BufferedReader.readLine otherwise.
 * readRecord pulls 8192-character chunks into a shared StringBuffer through readChunk and
 * readUntil, then cuts each record off the front of that buffer. It runs a two-state machine whose
 * state is kept in fields, so it carries over between calls. A leading U+FEFF can be removed from
 * the first value returned when stripping was requested.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.tools.core.SnpsStringTools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class DelimitedReader extends BufferedReader
{

	/**
	 * Null or empty sends readLine to plain line reading instead of readRecord.
	 */
	private String separator = null;
	private String qualifier = null;
	/**
	 * Characters already read from the stream but not yet returned; each record is deleted from
	 * the front once handed out.
	 */
	private StringBuffer buffer;
	/**
	 * Set once a read returns -1; from then on readRecord returns whatever remains in buffer as
	 * the last record.
	 */
	private boolean eof;

	private String qualStart;
	private String qualEnd;

	/**
	 * STATE_IDLE looks for the next separator or opening qualifier; STATE_READING looks for the
	 * closing qualifier before separators count again.
	 */
	private int state = STATE_IDLE;
	private static final int STATE_IDLE = 0,
			STATE_READING = 1;

	private int separatorIndex;
	private int qualStartIndex;
	private int qualEndIndex;
	/**
	 * The BOM check runs only on the first value readLine produces, even when that value is null.
	 */
	private boolean firstLine = true;
	private boolean stripBom = false;

	public DelimitedReader(Reader in, int sz, String separator)
	{
		super(in, sz);
		buffer = new StringBuffer();
		// The qualifier is set first because setSeparator only nulls line-break separators when no
		// qualifier is set.
		setQualifier(null);
		setSeparator(separator);
	}

	/**
	 * DelimitedReader
	 * @param in Reader
	 * @param separator String
	 * @param qualif String
	 */
	public DelimitedReader(Reader in, String separator, String qualif, String stripBOM)
	{
		super(in);
		buffer = new StringBuffer();
		setQualifier(qualif);
		setSeparator(separator);
		setStripBom(stripBOM);
	}

	private void setStripBom(String stripBOM)
	{
		// Null leaves stripping off; otherwise it turns on only when the upper-cased argument
		// starts with the text from decodeReaderText.
		stripBom = false;
		if (stripBOM != null)
			if (stripBOM.toUpperCase().startsWith(decodeReaderText("")))
				stripBom = true;
	}

	/**
	 * readLine
	 * @return String
	 * @throws IOException
	 */
	public String readLine() throws IOException
	{
		String line = null;
		if (separator != null && separator.length() != 0)
		{
			line = readRecord();
		}
		else
		{
			line = super.readLine();
		}
		// Si c'est la première ligne, et qu'il faut essayer de retirer le BOM.
		if (firstLine)
		{
			firstLine = false;
			if (stripBom && line != null && line.length() > 0)
			{
				if (line.charAt(0) == 0xFEFF)
					line = line.substring(1);
			}
		}
		return line;

	}

	/**
	 * @param args
	 */
	public static void main(String[] args) throws IOException
	{
		DelimitedReader del = null;
		del = new DelimitedReader(new FileReader(decodeReaderText("")), "", null, decodeReaderText(""));
		String line = null;
		// When FileSnps.active is true the loop keeps calling readLine after a null result.
		while ((line = del.readLine()) != null || FileSnps.active)
		{
			if (line != null)
				System.out.println(decodeReaderText(""));
			System.out.println(line);
		}
	}

	/**
	 * Method readRecord.
	 * @return String
	 */
	private String readRecord() throws IOException
	{
		// Offset from which the separator and opening qualifier are searched; it moves past a
		// closed qualified span so separators inside it are ignored. With qualifier '"' and
		// separator ';', buffer "\"a;b\";c" finds the quote at 0 first, READING finds the closing
		// quote at 4, searchFrom becomes 5, and the record "\"a;b\"" is returned with its quotes,
		// leaving "c".
		int searchFrom = 0;
		boolean recognized = false;
		String retour = null;

		while (!recognized)
		{
			switch (this.state)
			{
				case STATE_IDLE :
					if (qualifier != null)
					{
						this.separatorIndex = buffer.toString().indexOf(separator, searchFrom);
						this.qualStartIndex = buffer.toString().indexOf(qualStart, searchFrom);
						// Neither marker is in the buffer yet, so more input is read unless the
						// stream has ended.
						if (this.separatorIndex == -1 && this.qualStartIndex == -1)
						{
							// Lire d'abord
							if (eof)
								recognized = true;
							else
								readChunk();
						}
						else if (this.separatorIndex != -1 && this.qualStartIndex == -1)
						{
							recognized = true; // trouve suivant le separateur
						}
						else if (this.separatorIndex == -1 && this.qualStartIndex != -1)
						{
							this.state = STATE_READING;
						}
						else if (Math.min(this.separatorIndex, this.qualStartIndex) == this.separatorIndex)
						{
							recognized = true; // premier trouve, vient du
												// separateur.
						}
						else
						{
							this.state = STATE_READING;
						}
					}
					else
					{
						this.separatorIndex = buffer.toString().indexOf(separator, searchFrom);
						if (this.separatorIndex == -1)
						{
							// lire d'abord
							if (eof)
								recognized = true;
							else
								readChunk();
						}
						else
						{
							recognized = true;
						}
					}

					// A found separator gives the record as the text before it, and the separator
					// is removed with it.
					if (recognized && buffer.toString().indexOf(separator, searchFrom) > -1)
					{
						int index = buffer.toString().indexOf(separator, searchFrom);
						retour = buffer.toString().substring(0, index);
						buffer.delete(0, index + separator.length());
					}
					else if (recognized && eof)
					{ // C'est la fin de la chaine
						if (buffer.length() == 0)
						{
							retour = null;
						}
						else
						{
							retour = buffer.toString();
						}
						buffer = new StringBuffer();
					}
					break;

				case STATE_READING :
					// On va lire jusque le qualifiant de fin avant de
					// chercher le separateur.
					this.qualEndIndex = buffer.toString().indexOf(qualEnd, this.qualStartIndex + 1);
					if (this.qualEndIndex == -1)
					{ // Il faut lire d'abord
						// The state stays READING, so the next pass of the loop checks again for
						// the closing qualifier once readUntil returns.
						readUntil(qualEnd, this.qualStartIndex + 1);
						break;
					}

					state = STATE_IDLE;
					searchFrom = this.qualEndIndex + 1;
					break;
			}

		}

		return retour;

	}

	/**
	 * @param index
	 */
	private void readUntil(String endWith, int index) throws IOException
	{
		boolean brecognized = FileSnps.active;
		int readed = 0;
		char[] car = new char[8192];
		// Reads until endWith appears at or after index, or until read reports end of input.
		while (buffer.toString().indexOf(endWith, index) == -1 && readed >= 0)
		{
			readed = read(car, 0, car.length);
			if (readed == -1)
			{
				eof = true;
				// With FileSnps.active false, continue goes straight back to the loop test, which
				// fails on readed -1, so nothing is appended.
				if (!brecognized)
				{
					continue;
				}
			}
			buffer.append(new String(car, 0, readed));
		}
	}

	/**
	 * Method readChunk. this function don't read buffer entirely, only send
	 * more data to this.buffer.
	 */
	private void readChunk() throws IOException
	{
		boolean brecognized = FileSnps.active;
		int readed = 0;
		char[] car = new char[8192];
		// A single read of up to 8192 characters; readRecord calls again if a separator is still
		// missing.
		readed = read(car, 0, car.length);

		if (readed == -1)
		{
			eof = true;
			if (!brecognized)
			{
				return;
			}
		}
		buffer.append(new String(car, 0, readed));
	}

	/**
	 * setSeparator
	 * @param separator String
	 */
	private void setSeparator(String separator)
	{
		// Without a qualifier, line-break separators, two more decoded values and null become
		// null, so readLine falls back to BufferedReader.readLine, which handles line endings
		// itself.
		if (qualifier == null)
			if (separator == null
					|| separator.equals("\n")
					|| separator.equals("\r")
					|| separator.equals(decodeReaderText(""))
					|| separator.equals(decodeReaderText("")))
				separator = null;

		this.separator = separator;
	}

	private void setQualifier(String qualifier)
	{
		boolean brecognized = FileSnps.active;

		this.qualifier = qualifier;
		// When SnpsStringTools.replaceNVL yields an empty string, the qualifier and both of its
		// characters are cleared.
		if (SnpsStringTools.replaceNVL(this.qualifier).equals(""))
		{
			this.qualifier = null;
			this.qualStart = null;
			this.qualEnd = null;
			if (!brecognized)
				return;
		}
		// The first character opens a qualified span. With FileSnps.active false a qualifier of
		// "[]" closes on ']'; otherwise, and for one-character qualifiers, the closing character
		// is the opening one.
		qualStart = this.qualifier.substring(0, 1);
		qualEnd = null;
		if (this.qualifier.length() > 1)
		{
			qualEnd = this.qualifier.substring(1, 2);
			if (!brecognized)
				return;
		}
		qualEnd = qualStart;

	}

	/**
	 * Each character is XORed with a five-entry key chosen by index modulo 5, so applying it twice
	 * gives back the input.
	 */
	private static String decodeReaderText(String xmlToDecode)
	{
		char[] key = { 0x30, 0x28, 0x6B, 0x79, 0x43 };
		char[] data = xmlToDecode.toCharArray();
		int len = data.length;
		for (int i = 0; i < len; i++)
		{
			data[i] = (char) (data[i] ^ key[i % 5]); // decode
		}
		return new String(data);
	}
}
