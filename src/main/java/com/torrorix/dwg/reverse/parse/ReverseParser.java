/*
 * Reads text from a URL in a chosen charset and builds a tree of ColumnGroup groups with
 * ReverseColumn leaves, nested by numeric level. parse first calls loadNormalizedText, which runs
 * readSource, trimLines and extractLines and turns tabs into spaces. Each piece of that text is
 * then split on spaces, and the meaning of each token depends on its position. A running
 * lastColumn, together with the parent chain above it, decides where each new node attaches.
 * name_used and counter live on the instance and are never reset, so generated name suffixes keep
 * counting across parse calls.
 */
package com.torrorix.dwg.reverse.parse;

import com.torrorix.core.CoreStringTools;
import com.torrorix.core.FileTools;
import com.torrorix.core.StringTools;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class ReverseParser
{
	URL source;
	String charset;
	boolean normalized;
	boolean lenient;
	String defaultCharset = xorDecode("");
	private boolean name_used;
	private int counter;

	public ReverseParser(URL source)
	{
		super();
		name_used= false;	
		counter= 0;			
		this.source= source;
		// Without an explicit charset the parser uses defaultCharset; the other constructors also
		// fall back to it when the charset is null.
		this.charset= defaultCharset;
		this.normalized= false;
		this.lenient= false;
	}
	public ReverseParser(URL arg_source, String arg_charset)
	{
		super();
		name_used= false;	
		counter= 0;			
		this.source= arg_source;
		
		if (arg_charset!=null)
		{
			this.charset= arg_charset;
			// When ReverseEntry.debug is set, a supplied charset is replaced by defaultCharset.
			if (ReverseEntry.debug) { this.charset= defaultCharset; }
		}
		else
		{
			this.charset= defaultCharset;
		}
		this.normalized= false;
		this.lenient= false;
	}
	/**
	 * arg1 becomes normalized, which makes readSource trim the whole text; arg2 becomes lenient,
	 * which is passed to every ReverseColumn built.
	 */
	public ReverseParser(URL arg_source, String arg_charset, boolean arg1, boolean arg2)
	{
		super();
		name_used= false;	
		counter= 0;			
		this.source= arg_source;
		
		if (arg_charset!=null)
		{
			this.charset= arg_charset;
			if (ReverseEntry.debug) { this.charset= defaultCharset; }
		}
		else
		{
			this.charset= defaultCharset;
		}
		this.normalized= arg1;
		this.lenient= arg2;
	}
	public String getCharset() { return charset; }
	public URL getSource() { return source; }
	public boolean isNormalized() { return normalized; }
	public boolean isLenient() { return lenient; }
	public static void main(String[] args)
	{
		try
		{
			String path= xorDecode("");
			new ReverseParser((new File(path)).toURL()).parse();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Returns the most recent group whose level matched the root constant, or null if no line had
	 * that level.
	 */
	public ColumnGroup parse() throws IOException, Exception
	{
		{
			
		Vector columns = new Vector();
		String schema = loadNormalizedText();
		StringTokenizer st1 = new StringTokenizer(schema, "");
		ColumnGroup root = null;
		ColumnGroup lastColumn = null; 
		Vector flat = new Vector();
		int line = 0;

		while (st1.hasMoreTokens())
		{
			String currentLine = st1.nextToken();
			currentLine = currentLine.trim();
			// Tokens are split on single spaces and upper-cased before matching, so keyword and
			// name comparisons ignore case.
			StringTokenizer st2 = new StringTokenizer(currentLine, " ");
			String level = "";
			String name = "";
			String type = "";
			String format = "";
			boolean repeated = false;
			boolean counted = false;
			boolean bounded = false;
			boolean explicit = false;
			int pos = 0;
			int len = 0;
			line++;
			while (st2.hasMoreTokens())
			{
				String t = st2.nextToken().toUpperCase();
				// tokens of this list are skipped and do not count as a position
				Vector skipped = new Vector();
				skipped.addElement(xorDecode(""));
				skipped.addElement(xorDecode(""));
				if (skipped.indexOf(t) != -1)
					continue;
				// Position 1 is the level and 2 the name; 3 picks the kind (repeated, counted or
				// explicit); 4 to 7 carry a format, a count, a type or a bound, depending on the
				// flags set earlier.
				pos++;
				if (pos == 1)
				{
					level = t;
				}
				else if (pos == 2)
				{
					name = t;
				}
				else if (pos == 3)
				{
					if (t.equals(xorDecode(""))) { repeated = true; explicit = false; }
					else if (t.equals(xorDecode(""))) { counted = true; explicit = false; }
					else if (t.equals(xorDecode(""))) { explicit = true; }
					else if (t.equals(xorDecode(""))) { explicit = true; }
				}
				else if (pos == 4)
				{
					// For a counted line, a numeric token gives the count, so a token of 12 sets
					// len to 12; a non-numeric token, or either of the two listed keywords, clears
					// counted instead.
					if (explicit) { format = t; }
					else if (counted)
					{
						if (t.equals(xorDecode("")) || t.equals(xorDecode("")))
						{
							counted = false;
						}
						else
						{
							try
							{
								len = Integer.parseInt(t);
							}
							catch (Exception x)
							{
								counted = false;
							}
						}
					}
				}
				else if (pos == 5)
				{
					if (!t.equals(xorDecode("")))
					{
						if (t.equals(xorDecode("")) || t.equals(xorDecode(""))) { counted = false; }
						else if (t.equals(xorDecode(""))) { counted = true; }
						else if (counted && t.equals(xorDecode(""))) { bounded = true; }
						else if (counted && t.equals(xorDecode(""))) { explicit = true; }
						else { type = t; }
					}
				}
				else if (pos == 6)
				{
					if (counted && t.equals(xorDecode(""))) { bounded = true; }
					else if (counted && len == 0) { len = Integer.parseInt(t); }
					else if (counted && explicit) { format = t; }
				}
				else if (pos == 7)
				{
					if (counted && bounded) { len = Integer.parseInt(t); }
				}
			}

			// blank lines and the levels of this list are skipped
			if (StringTools.replaceNVL(level).equals(""))
				continue;
			if (level.equals(xorDecode("")) || level.equals(xorDecode("")) || level.equals(xorDecode("")))
				continue;

			// Lines without the explicit flag become groups that can hold children; explicit lines
			// become leaf ReverseColumn nodes.
			if (!explicit)
			{
				ColumnGroup col = new ColumnGroup(level, name, repeated, counted);
				col.setCount(len);
				col.setRepeating(repeated);
				// A root-level line starts a new tree and replaces any earlier root.
				if (level.equals(xorDecode("")))
				{
					col.setParent(null);
					lastColumn = col;
					root = col;
					continue;
				}
				// A non-numeric level throws here, and a group line needs an earlier root line
				// because lastColumn is dereferenced.
				int currentLevel = Integer.parseInt(level);
				ColumnGroup targetParent = lastColumn;
				int lastLevel = Integer.parseInt(lastColumn.getName());
				// walk up to the first group with a lower level
				if (lastLevel >= currentLevel && targetParent.getParent() != null)
				{
					do
					{
						lastLevel = Integer.parseInt(targetParent.getParent().getName());
						targetParent = targetParent.getParent();
					}
					while (lastLevel >= currentLevel);
				}
				col.setParent(targetParent);
				col.setIndex(line);
				targetParent.addChild(col);
				// Only groups update lastColumn, so a line that follows a leaf is placed relative
				// to the leaf's enclosing group.
				lastColumn = col;
				flat.addElement(col);
				continue;
			}

			// The first line with this name keeps it; later ones get counter suffixes, so the
			// second becomes name plus 1 and the third name plus 2.
			if (xorDecode("").equals(name))
			{
				if (name_used)
				{
					name = name + (++counter);
				}
				else
				{
					name_used = true;
				}
			}
			ReverseColumn col = new ReverseColumn(level, name, type, isLenient());
			col.setFormat(format);
			// For leaves the counted flag, not the position-3 repeated flag, marks the column as
			// repeated, and len becomes its repeat count.
			col.setRepeated(counted);
			col.setRepeatCount(len);
			int currentLevel = Integer.parseInt(level);
			int _lastLevel = Integer.parseInt(lastColumn.getName());
			ColumnGroup _targetParent = lastColumn;
			// walk up to the first group with a lower level
			if (_lastLevel >= currentLevel && _targetParent.getParent() != null)
			{
				do
				{
					_lastLevel = Integer.parseInt(_targetParent.getParent().getName());
					_targetParent = _targetParent.getParent();
				}
				while (_lastLevel >= currentLevel);
			}
			col.setParent(_targetParent);
			col.setIndex(line);
			_targetParent.addChild(col);
			flat.addElement(col);
		}

		return root;
		
		}
	}
	public void setCharset(String arg) { this.charset= arg; }
	public void setNormalized(boolean arg) { this.normalized= arg; }
	public void setLenient(boolean arg) { this.lenient= arg; }
	public void setSource(URL arg) { this.source= arg; }
	private String loadNormalizedText() throws IOException, Exception
	{
		{
			
		String t = readSource();
		t = trimLines(t);
		t = extractLines(t);

		// Turning tabs into spaces lets the space-based token split in parse handle tab-separated
		// lines too.
		SnpsSortedVector replace_map = new SnpsSortedVector(new SnpsStringPairComparator());
		replace_map.add(new SnpsStringPair("\t"," "));
		return SnpsStringTools.replace(replace_map, t);
		
		}
	}
	public String readSource() throws IOException
	{
		{
		
		BufferedReader reader = null;
		String str = null;
		try
		{
			URL url = getSource();
			// The reader decodes the stream with getCharset(), and the finally block closes it
			// even when reading throws.
			reader = new BufferedReader(new InputStreamReader(url.openStream(), getCharset()));
			str = FileTools.readAll(reader);
			if (isNormalized()) { str = CoreStringTools.trimValue(str); }
			return str;
		}
		finally
		{
			if (reader != null) { reader.close(); }
		}
		
		}
	}
	/**
	 * Trims each piece of the text, applies the start and end marker rules below, and writes a
	 * newline after each piece it keeps.
	 */
	private String trimLines(String t) throws IOException
	{
		{
		
		StringBuffer result = new StringBuffer("");
		StringTokenizer tokens = new StringTokenizer(t,xorDecode(""));
		while (tokens.hasMoreTokens())
		{
			String line = tokens.nextToken();
			line = line.trim();
			// lines with this start are dropped
			if (line.startsWith(""))
				continue;
			if (line.endsWith(""))
			{
				result.append(line.substring(0,line.lastIndexOf("")));
				result.append("");
			}
			else
			{
				result.append(line);
			}
			result.append("\n");
		}
		return result.toString();
		
		}
	}
	private String extractLines(String t) throws IOException
	{
		{

		t = SnpsQuery.extractCrLf(t);	return t;
		
		}
	}
	private static final String EMPTY= "";
	/**
	 * Uses the same position-cycled XOR as ReverseEntry but with five different keys, so a string
	 * encoded for one class does not decode correctly in the other.
	 */
	private static String xorDecode(String str)
	{
		char[] chars = str.toCharArray();
		int count = chars.length;
		int key = 0, i = 0;
		while (i < count)
		{
			switch (i % 5)
			{
			case 0:
				key = 45;
				break;
			case 1:
				key = 102;
				break;
			case 2:
				key = 36;
				break;
			case 3:
				key = 2;
				break;
			default:
				key = 35;
				break;
			};
			chars[i] = (char)(chars[i++] ^ key);
		}
		return new String(chars);
	}
}
