/*
 * Splits a string into tokens on a set of delimiter characters. Delimiters between a start quote
 * and an end quote character stay inside the token, and the quote characters themselves are kept.
 * The constructor reads the first token ahead; hasMoreTokens reports whether a token is waiting,
 * and nextToken hands it back and reads the next, so all three rely on the shared pos and token.
 * With skipEmpty true each run of delimiters is also returned as a token of its own, and with
 * false those runs are passed over. For example "a,'b,c',,d" with delimiter "," and quote ' gives
 * a , 'b,c' ,, d, or a 'b,c' d with false.
 */
package com.torrorix.core;

import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.NoSuchElementException;

public class QuotedTokenizer
{
	/**
	 * Index of the next character not yet read; it only moves forward.
	 */
	private int pos = 0;
	private String input;
	private String delimiters;
	private char quoteStart;   // Début de quote
	private char quoteEnd;     // Fin de quote
	/**
	 * Token read ahead of the caller; null once the input is used up.
	 */
	private String token = null;
	private boolean skipEmpty;
    
	public QuotedTokenizer(String string, String delimiters, char quoteStart, char quoteEnd, boolean skipEmpty) {
		this.input = string;
		this.delimiters = delimiters;
		this.quoteStart= quoteStart;
		this.quoteEnd  = quoteEnd;
		this.skipEmpty = skipEmpty;
		advance();
	}

	public QuotedTokenizer(String string, String delimiters, char quoteChar, boolean skipEmpty) {
		this(string, delimiters, quoteChar, quoteChar, skipEmpty);
	}

	// Lit le jeton suivant : une suite de séparateurs, ou un texte pouvant contenir des séparateurs entre quotes
	private void advance() {
		while (true) {
			if (pos >= input.length()) {
				token = null;
				return;
			}
			int savpos = pos;

			// Consumes a run of delimiters; when skipEmpty is false they are simply dropped, so
			// ",a" yields just "a".
			while (pos < input.length() && isDelimiter(input.charAt(pos))) {
				pos +=1;
			}
			if (savpos < pos && skipEmpty) {
				token = input.substring(savpos, pos);
				return;
			}
			// Delimiters end the token only outside quotes, so an unclosed quote runs to the end
			// of the input. When both quote characters are equal, the inquote test comes first, so
			// the same character both opens and closes.
			boolean inquote = false;
			savpos = pos;
			while (pos < input.length())
			{
				int ch = input.charAt(pos);
				if(inquote) {
					if (ch==quoteEnd) inquote=false;
				}
				else if(ch== quoteStart)
                    inquote=true;
                else if(isDelimiter((char)ch)) {break;}
				pos +=1;
			}
			// Reached when the input ends right after delimiters in the skipEmpty false mode, so
			// "a," yields only "a".
			if (savpos == pos) {
				token = null;
				return;
			}
			else {
				token = input.substring(savpos, pos);
				return;
			}
		}
	}

	public boolean hasMoreTokens() {
		return token != null;
	}

	private boolean isDelimiter(char ch) {
		return (delimiters.indexOf(ch) != -1);
	}

	public static void main(String[] args)
	{
		try {
			String s1[][] = {
				{decode(""), decode(""), decode(""), "", decode(""), decode(""), decode(""), "", ""},
				{"", decode(""), null, "", "", ""},
			};
            int k;
			for (int i = 0; i < s1.length; i++)
			{
                // Each row holds the delimiter set in column 0 and the start and end quote
                // characters in column 1; a null in column 2 shifts the token list to start at
                // column 3, and the input is the concatenation of that list.
                String s=""; for(int i2 = ((s1[i][2]==null)?3:2); i2 < s1[i].length; i2++) s += s1[i][i2];
                char cStart = s1[i][1].charAt(0);
                char cEnd = s1[i][1].charAt(1);
                QuotedTokenizer st = new QuotedTokenizer(s, s1[i][0], cStart, cEnd, true);
                System.out.println(decode(""));
                System.out.println(s);
	
                k = (s1[i][2]==null)?3:2;
                for(;;k++) {
                    if(!st.hasMoreTokens()) break;
                    String t = st.nextToken();
                    System.out.print(t);
                    if (!t.equals(s1[i][k]))
                        throw new SnpsSimpleMessageException(decode("") + s1[i][k] + decode("") + t + "");
                }
                System.out.println();
                st = new QuotedTokenizer(s, s1[i][0], cStart, cEnd, false);

                // In the skipEmpty false mode only every second entry is compared, since delimiter
                // runs are not returned.
                k = (s1[i][2]==null)?4:2;
                for (;;k+=2)
				{
					if(!st.hasMoreTokens()) break;
					String t = st.nextToken();
					System.out.print(t);
					if (!t.equals(s1[i][k]))
						throw new SnpsSimpleMessageException(decode("") + s1[i][k] + decode("") + t + "");
				}
				System.out.println();
			}
			System.out.println(decode(""));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the token read ahead, then reads the next one so hasMoreTokens stays accurate.
	 */
	public String nextToken() throws NoSuchElementException
	{
		if (!hasMoreTokens()) throw new NoSuchElementException();
		String save = token;
		advance();
		return save;
	}

	
private static String decode(String obfuscated)
{
   char[] chars = obfuscated.toCharArray();
   for (int i = 0, l = chars.length; i < l; i++) {
       int deobf = 0;
       switch (i % 5) {
           case 0:
               deobf = 0x7d;
               break;
           case 1:
               deobf = 0x4c;
               break;
           case 2:
               deobf = 0x12;
               break;
           case 3:
               deobf = 0x33;
               break;
           case 4:
               deobf = 0x7f;
               break;
       }
       chars[i] = (char)(chars[i] ^ deobf);
   }
   return new String(chars);
}

}
