package com.torrorix.tools.core;

import com.torrorix.bitcodec.ChainedCodec;
import com.torrorix.tools.naming.IdentifierConverter;
import com.torrorix.tools.naming.PascalCaseConverter;
import com.torrorix.tools.naming.UpperSnakeConverter;

import java.beans.Introspector;
import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Utility method to deal with manipulation of Strings.
 */
public class SnpsStringTools {
	private static String allowedChars = decodeString("");
	private static final String textB = "";
	private static final String textC = "";
	private static final String textD = "";
	private static final String textE = "";
	private static final String textF = "";
	private static final String textG = "";
	private static final String textH = "";
	private static final String[] symbols = 	new String [] {decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString("") };

	public static ChainedCodec chainedCodec;

	/** Shared string handlers, set by their owners at start. */
	public static Object textHandler;
	public static Object codecHandler;

	private final static int[] lowerBounds={0x9,0xD,0x20,0xE000,0x10000};
	private final static int[] upperBounds={0xA,0xD,0xD7FF,0xFFFD,0x10FFFF};
	
	private static UpperSnakeConverter upperSnakeConverter = new UpperSnakeConverter();

	private static IdentifierConverter identifierConverter = new IdentifierConverter(true, IdentifierConverter.MODE_PASCAL);
	/**
	 * Formats the given number by padding it on the left while it is shorter
	 * than the given window.
	 * <p>
	 * If the number is already as wide as the window, the value is returned full.
	 * </p>
	 * @param nbToPrint number to print
	 * @param nbMax size of the window
	 * @return number formatted
	 */
	public static  String formatInt(int nbToPrint,int nbMax){
		return SnpsStringTools.formatIntWidth (nbToPrint, nbMax);
	}
	
	/**
	 * Formats the given number by padding it on the left while it is shorter
	 * than the given window.
	 * <p>
	 * If the number is already as wide as the window, the value is returned full.
	 * </p>
	 * @param nbToPrint number to print
	 * @param nbMax size of the window
	 * @return number formatted
	 */
	public static  String formatIntWidth (int nbToPrint,int nbMax){
		String strNb = String.valueOf (nbToPrint);
		while (strNb.length () < nbMax) {
			strNb = "" + strNb;
		}
		return strNb;
	}
	
	public static byte[] pack7Bit(String s){
		byte[] res=null;
		if(s.length()%8==0){
			// no padding bytes to be added
			res=new byte[s.length()*7/8];
		}else{
			// 1 padding byte added
			res=new byte[1+s.length()*7/8];
		}
		// initializings.
		int si=0;
		int tmp=0;
		int nbBits=16; // used bits number.
		for(int i=0;i<s.length();i++){
			// buffer initialize if needed
			if (nbBits<7) {
                res[si++]=(byte)(tmp&0xFF); // low byte
				tmp>>>=8;
				nbBits+=8;
			}
			tmp|=((s.charAt(i) & 0x7F)<<(16-nbBits));
			nbBits-=7;
		}
		// flush the remaining bits
		while(nbBits<16){
			res[si++]=(byte)(tmp&0xFF); // low byte
			tmp>>>=8;
			nbBits+=8;
		}
		return res;
	}
	
	/**
	 * remove character, strings
	 * @return Remplace le caractere dans chars par une chaine "" .
	 * @param s  : chaine initiale
	 * @param substChars : ENSEMBLE de chaine ou de caracteres
	 * @throws SnpsComparisonException
	 */
	public static String removeChars(String s, String substChars) throws SnpsComparisonException{
		SnpsSortedVector	v;
		int 	i;		    
		v = new SnpsSortedVector(new SnpsStringPairComparator());
		s=SnpsStringTools.replaceEscapeCharacters(SnpsStringTools.replaceNVL (s));	
		for (i = 0; i < substChars.length() ; i++)			
			v.add (new SnpsStringPair(substChars.substring(i, i+1), ""));
		s=SnpsStringTools.replace(v, s);
		return s;
	}
	
	/**
	 * <p>
	 * Converts a byte into its hexadecimal representation. The result is
	 * a two char String containing the byte value.
	 * </p>
	 * @return String : the hexadecimal representation.
	 */
	public static String byteToHex (byte b) {
		char hex[] = {};
		char[] array = { hex[(b >> 4) & 0x0f], hex[b & 0x0f] };
		String s0 = new String (array);
		return s0;
	}

	/**
	 * 
	 * <p>Converts a char into its hexadecimal representation.
	 * </p>
	 * @return String : the hexadecimal representation.
	 */
	public static String charToHex(char c2){
		return new StringBuffer(byteToHex((byte)(c2>>>8))).append(byteToHex((byte)(c2&0xFF))).
		toString();
	}

	public static String toIdentifier(String input) {
		return identifierConverter.convert(input);
	}

	public static String toIdentifierDefault(String name) {
		return SnpsStringTools.toIdentifier(name);
	}

	public static String toUpperSnake(String input) {
		return upperSnakeConverter.convert(input);
	}

	/**
	 * This method return a lowerCamelCase version of the given string.
	 *
	 * @param input the string to give in input.
	 * @return a lowerCamelCase version of the input.
	 */
	public static String toLowerCamel(String input) {
		return Introspector.decapitalize(toIdentifier(input));
	}

	public static String toUpperSnakeCase(String input) {
		return upperSnakeConverter.convert(input);
	}

	/**
	 * @return s where each occurrence of the delimiter sequence has been replaced.
	 */
	public static String replaceDelimited(String s) {
		if (s == null)
			return null;		
		int iAvant = 0;
		int lSrc = s.length ();
		StringBuffer sb = new StringBuffer (lSrc * 2);
		int i;
		String sTmp = null;		
		sTmp  = decodeString("");
		while ((i = s.indexOf (decodeString(""), iAvant)) != -1) {
			sb.append (s.substring (iAvant, i));
			sb.append (sTmp);
			iAvant = i + decodeString("").length ();
		}
		if (lSrc > iAvant) sb.append (s.substring (iAvant));
		return sb.toString ();		
	}

	/**
	 * @return s where each occurrence of the delimiter sequence has been replaced.
	 */
	public static String replaceDelimitedBy(String s) {
		if (s == null)
			return null;		
		int iAvant = 0;
		int lSrc = s.length ();
		StringBuffer sb = new StringBuffer (lSrc * 2);
		int i;
		String sTmp = null;		
		sTmp  = decodeString("");
		while ((i = s.indexOf (sTmp, iAvant)) != -1) {
			sb.append (s.substring (iAvant, i));
			sb.append (decodeString(""));
			iAvant = i + sTmp.length ();
		}
		if (lSrc > iAvant) sb.append (s.substring (iAvant));
		return sb.toString ();				
	}
	
	/**
	 * Tells if this object is like another object. True if it is a SnpsStringTools and it has the same properties
	 * @param o the other object
	 * @return true if o is like this instance
	 */
	public boolean equals(Object o){
		if(o==null||!(o instanceof SnpsStringTools)){
			return false;
		}else{

			return super.equals(o);
		}
	}
	

	/**
	 * <div id='doc.fr'>
     * Transforme la chaine en chaine echappee.
     * </div>
     * <div id='doc.en'>
     * Converts String to an escaped String.
     * </div>
     */
	public static String escape(String s) {
		if (s==null) return s;                
		int n = s.length();
		StringBuffer b = new StringBuffer(n*2);
		int i = 0;
		while(i < n) {
			char c = s.charAt(i);
			if(c=='\\' && i+1 < n) {
				c = s.charAt(++i);
				int d;
				if((d=decodeString("").indexOf(c))!= -1) {
					b.append(decodeString("").charAt(d));
				} else {
					if(c < ' ' || c >= 0x7F) { 
						b.append(decodeString(""));
						String hex = Integer.toHexString(c);                        
						for(int j=hex.length(); j < 4; j++) b.append('0');
						b.append(hex);					
					}else
						b.append(c);
				}
			}
			else {
				int d;
				if ((d=decodeString("").indexOf(c)) != -1) {
					b.append (decodeString("").charAt(d));
				}
				else if (c < ' ' || c >= 0x7F) {
					b.append (decodeString(""));
					String hex = Integer.toHexString(c);
					for(int j=hex.length(); j < 4; j++) b.append('0');
					b.append(hex);
				}
				else
					b.append(c);
			}
			i++;
		}
		return b.toString();
	}
	
	/**
	 * remplace caractere unicode by space
	 * @param s
	 * @return
	 */
	public static String replaceWithSpace(String s) {
		if(s==null) return s;
		int n = s.length();
		StringBuffer b = new StringBuffer(n*2);
		for(int i=0; i < n; ) {
			char c = s.charAt(i);
			int d;
			if((d= decodeString("").indexOf(c))!= -1) {
				b.append(' ');
			} else
				b.append(c);
			i++;
		}
		return b.toString();
	}
	
	/**
	 * Escapes backslashes and characters from U+00FF upwards.
	 * @param s : string to escape
	 * @param bOnly7Bits : when true, line feeds and carriage returns are replaced too
	 * @return the escaped string
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 */
	public static String escapeForSource(String s, boolean bOnly7Bits) throws UnsupportedEncodingException, IOException {
		if(s==null) return s;
		int n = s.length();
		StringBuffer b = new StringBuffer(n*2);
		for(int i=0; i < n; ) {
			char c = s.charAt(i);
			if (c == '\\') b.append (decodeString(""));
			else if (c >= '\u00FF') {
				b.append (decodeString(""));
				String hex = Integer.toHexString(c);
				for(int j=hex.length(); j < 4; j++) b.append('0');
				b.append(hex);
			} else
				if(bOnly7Bits) {
					if(c == '\n') b.append(decodeString(""));
					else if(c == '\r') b.append(decodeString(""));
					else b.append(c);
			} else
				b.append(c);
			i++;
		}
		return b.toString();
	}	
	
	public static String mapChars(String s) {
		StringBuffer sb  = new StringBuffer();
		for (int i = 0; i < replaceNVL(s).length(); i++) {
			String sTemp = decodeString("");
			int iPos = sTemp.indexOf(s.charAt(i));
			if (iPos == -1) {
				sb.append(s.charAt(i));
			}
			else
					sb.append(symbols[iPos]);
		}
		return sb.toString();
	}

	public static String getDdlDataType(
		String type,
		String length,
		String scale,
		boolean bSpace)
		throws SnpsComparisonException {
		String ret;
		String param1 = replaceNVL(type).trim();
		String param2 = replaceNVL(length).trim();
		String param3 = replaceNVL(scale).trim();
		SnpsSortedVector v = new SnpsSortedVector(new SnpsStringPairComparator());
		if ("".equals(param2)) {
			if ("".equals(param3)) {
				if (bSpace)v.addElement(new SnpsStringPair("", ""));
				v.addElement(
					new SnpsStringPair(
					decodeString(""),
						""));
			} else
				v.addElement(
					new SnpsStringPair(
					decodeString(""),
						param3));
			v.addElement(new SnpsStringPair(decodeString(""), ""));
			if (bSpace
				&& (param1.indexOf(decodeString("")) > -1
					|| param1.indexOf(decodeString("")) > -1))
					{
				v.addElement(new SnpsStringPair("", ""));
				v.addElement(new SnpsStringPair("", ""));				
			}
			ret = SnpsStringTools.replace(v, param1);
		} else {
			v.addElement(
				new SnpsStringPair(
				decodeString(""),
					param2));
			if ("".equals(param3)) {
				if (bSpace)v.addElement(new SnpsStringPair("", ""));
				v.addElement(
					new SnpsStringPair(
					decodeString(""),
						""));
			} else
				v.addElement(
					new SnpsStringPair(
					decodeString(""),
						param3));
			ret = SnpsStringTools.replace(v, param1);
		}
		return ret;
	}

	/**
	 * Remplace les <CODE>\r</CODE> par un espace simple.
	 */	
	public static String replaceCarriageReturn (String s) {
		String cheminIn = null;				
		if (s == null) return null;	
		int nbMax = s.length ();
		StringBuffer strBld = new StringBuffer (nbMax);		
		cheminIn = "\r";		
		int pos = 0;
		int i;
		while ((i = s.indexOf (cheminIn, pos)) != -1) {
			strBld.append(s.substring(pos,i)).append(" ");
			pos = i + cheminIn.length();
		}
		if (nbMax > pos) strBld.append(s.substring(pos));
		return strBld.toString();
	}
	
	public static String quote(String s){
		return new StringBuffer().
			append("").
			append(escape(s)).
			append("").
			toString();
	}
	
	public static String hexStrToStr(String hex) {
		byte b[] =    new byte  [2];
		String texte = "";
		String param="";
		for(int i = 0;i+1 < hex.length(); i=i+2){
			b[0]=(byte)hex.charAt(i);
			b[1]=(byte)hex.charAt(i+1);
			param = new String(b);			
			byte[] bytes = new byte [1];
			bytes[0] = new Integer(Integer.parseInt(param,16)).byteValue();
			String s = new String(bytes);	
			texte = texte + s;
		}
		
	return texte;
	}

	public static void main(String[] args) {
		try {
			System.out.println (normalizeSpaces ("").equals (" "));
			System.out.println (normalizeSpaces (decodeString("")).equals (decodeString("")));
		}
		catch (Exception ex) {
			ex.printStackTrace ();
		}
	}
	
	/**
     * 
     * <div id='doc.fr'>Remplace les caracteres situes hors des plages autorisees
     *  par des espaces simples ( ).
     * </div>
     * 
     * @param s
     * @return String s where spaces have been normalized
     */
	public static String normalizeSpaces(String s){
		StringBuffer b = new StringBuffer();
		for(int i = 0;i<s.length();i++){
			char c = s.charAt(i);
			char res=0;
			for(int j = 0;j<lowerBounds.length && res==0;j++){ 
				if(c>=lowerBounds[j]&&c<=upperBounds[j]){
					res=c;
					}
			}
			if(res!=0){
				b.append((char)res);
					}else{
						b.append(" ");
					}				
		}
		
		return b.toString();

	}
	
	/**
	 * @return une chaine compose de la meme lettre repetee nb fois.
	 */
	public static String repeatChar(int iNb, char c){
		String chReturn = "";
		if (iNb > 10) {
			StringBuffer s = new StringBuffer ();
			for (int i = 0; i < iNb; i++)
				s.append (c);
			return s.toString ();
		}
		for(int i=0; i<iNb; i++){
			chReturn+=c;
		}
		return chReturn;
	}

	public static String readAll(Reader fd, int initialCapacity) throws IOException {
		StringBuffer buffer = new StringBuffer();
		char cbuf[] = new char[initialCapacity];

		do {
			int n = fd.read(cbuf);
			if (n > 0)
				buffer.append(cbuf, 0, n);
			else
				return buffer.toString();
		} while (true);
	}

	/**
	 * Remplace les occurrences du nom de chaque paire par sa valeur.
	 * Remplace les non case sensitive (ABC = abc)
	 */
	public static String replace(
		SnpsSortedVector strListEnt,
		String s)
		throws SnpsComparisonException {
		if (s == null || s.length() == 0 || strListEnt == null || strListEnt.size()==0)
			return s;
		String chemin = "";
		String cheminOut = "";
		strListEnt.sort();
		for (int i = strListEnt.size () - 1; i >= 0; i--) {
			chemin = ((SnpsStringPair)strListEnt.elementAt (i)).getName().toUpperCase();
			int pos = s.toUpperCase().indexOf(chemin);
			int posNext = 0;
			cheminOut = ((SnpsStringPair)strListEnt.elementAt (i)).getValue();
			cheminOut=cheminOut==null ? "" : cheminOut;
			while ((pos = s.toUpperCase().indexOf(chemin, posNext)) >= 0) {
				s = s.substring(0, pos) + cheminOut + s.substring(pos + chemin.length());
				posNext = pos + cheminOut.length();
			}
		}
		return s;
	}

	/**
	 * replace first occurrence of "chemin" with "cheminOut"
	 * @param s
	 * @param chemin
	 * @param cheminOut
	 * @return replaced string
	 */
	public static String replace(String s,String chemin, String cheminOut){
	int i = 0;
	StringBuffer sb = null;
	if((i=s.indexOf(chemin))>=0){
		sb = new StringBuffer(s);
		sb.replace(i, i+chemin.length(), cheminOut);
		return sb.toString();
	}
		
	return s;
}

/**
 * replace all occurrences of "chemin" with "cheminOut"
 * @param s
 * @param chemin
 * @param cheminOut
 * @return replaced string
 */
public static String replaceAll(String s,String chemin, String cheminOut){
	if(!(replaceNVL(chemin).equals(""))){
	int i = 0;
	StringBuffer sb = new StringBuffer(s);
	while((i=sb.indexOf(chemin,i))!=-1){
	   sb.replace(i, i+chemin.length(), cheminOut);
	   i+=cheminOut.length();
	}
	return sb.toString();
	}return s;
}

	/**
	 * <div id='doc.fr'>
	 * Dans, s (String non modifie) supprime tous les caracteres ``\:`` qu'il
	 * remplace par des caracteres ``:``.
	 *
	 * Par exemple,
	 *
	 * ------------------------------------------------
	 * const result = unescapeColon("a\:b\:c"); // result est egal a "a:b:c"
	 * ------------------------------------------------
	 * </div>
	 * <div id='doc.en'>
	 * Removes in s (String non modifies) the specified char sequences ``\:`` and returns the
	 * processed String.
	 *
	 * For example,
	 *
	 * ------------------------------------------------
	 * const result = unescapeColon("a\:b\:c"); // result means "a:b:c"
	 * ------------------------------------------------
	 * </div>
	 *
	 */
	public static String unescapeColon (String s) {
		if (s == null) return null;
		int i = 0;								//Position dans le String
		int lSrc = s.length ();					//Taille initiale du String 
		StringBuffer sb = new StringBuffer (lSrc); 		
		        
		while (i<lSrc)
		{
			if ( (s.charAt (i) == '\\') && i + 1 < lSrc && (s.charAt (i+1) == ':') )
			{
				sb.append (':');
				i++;
			}
			else
			{
				sb.append (s.charAt (i));			               
			}
			i++;
		}		
		return new String (sb);

	}
	
	
	/**
	 * <div id='doc.fr'>Remplace, dans la chaine de caractere : </BR> les
	 * caractere speciaux comme \\ \n \r \t. </div>
	 */
	public static String replaceEscapeCharacters (String s) {
		
		if (s == null) return null;		
		int i = 0;
		int lSrc = s.length ();		
		StringBuffer sb = new StringBuffer (lSrc);

		while (i<lSrc)
		{

			if (s.charAt (i) == '\\' && i + 1 < lSrc && s.charAt (i+1) == '\\')
			{
				sb.append ("");
				i++;
			}
			else if (s.charAt (i) == '\\' && i + 1 < lSrc && s.charAt (i+1) == 'n')
			{
				sb.append ('\n');
				i++;
			}
			else if (s.charAt (i)=='\\' && i + 1 < lSrc && s.charAt (i+1)=='r')
			{
				sb.append ('\r');
				i++;
				
			}
			else if (s.charAt (i) == '\\' && i + 1 < lSrc && s.charAt (i+1) == 't')
			{
				sb.append ('\t');
				i++;
			}
			else
			{
				sb.append (s.charAt (i));
			}
			
			i++;
		}
		return new String (sb);
	}

	/**
	 * <div id='doc.fr'>
	 * Si la chaine de caracteres passee en parametre est nulle, renvoie
	 * &quot;&quot;</div>
	 * <div id='doc.en'>
	 * Returns &quot;&quot; if the string is null</div>
	 * 
	 * @return La chaine de caracteres ou &quot;&quot;.
	 */
	public static String replaceNVL(String s){
		return s == null ? "" : s;
	}
	
	/** 
	 * <div id='doc.fr'>
	 * process special string case
	 * <blockquote><ul>
	 * <li>return true if (s==null || s.length==0)
	 * <li>return false otherwise
	 * </ul> </blockquote>
	 * </div>
	 * <div id='doc.en'>
	 * return true if (s==null || s.length==0)
	 * return false otherwise
	 * </div>
	 * @param s
	 * @return <code> true </code> if empty or null
	 */
	public static boolean isEmpty(String s){
		return (s== null || s.length()==0) ; 
	}
	
	/**
	 * <div id='doc.fr'>
	 * Supprime les caracteres espaces situes a la fin d'une chaine de caracteres.
	 *</div>
	 * <div id='doc.en'>
	 * Delete all trailing space from the string<br/>
	 * </div>
	 */
	public static String trimTrailingSpaces (String sLine) {
		if (sLine == null) return sLine;
		if (sLine.length () < 1) return sLine; // if string is empty nothing to do
		char line [] = sLine.toCharArray ();
		int i; // last non space char
		for (i = line.length - 1; i >= 0; i--) {
			if (line [i] != ' ')
				break;
		}
		return new String (line, 0, i+1);
	}
	
	/**
	 * <div id='doc.fr'>
	 * Retourne un vecteur rempli des blocs consecutifs de la taille donnee
	 * extraits de la chaine d'entree; le dernier bloc peut etre plus court.
	 * </div>
	 * <div id='doc.en'>
	 * Returns vector filled with the consecutive blocks of given length from
	 * the input string; the last block may be shorter.
	 * </div>
	 */
	public static Vector splitByLength(String ent1, int cpt) {
		String Bufstring = null;
		int lng = cpt;
		Vector res = new Vector();
		if (ent1 == null)
			return res;
		int deb;
		for (deb = 0; deb < ent1.length(); deb = deb + Bufstring.length()) {
			if (cpt < ent1.length() - deb)
				lng = cpt;
			else {
				lng = ent1.length() - deb;
			}
			Bufstring = ent1.substring(deb, deb + lng);
			res.addElement(Bufstring);
		}
		return res;
	}
	
	
	/**
	 * <div id='doc.fr'>
	 * Renvoie la chaine passee en parametre tronquee a lengthMaxi caracteres.
	 * </div>
	 * <div id='doc.en'>
	 * Returns the String passed in parameter truncated to lengthMaxi letters.
	 * </div>
	 * 
	 * @param url
	 *            String to truncate
	 * @return truncated url
	 */
	public static String truncate(String url, int lengthMaxi) {
		if (url.length() < lengthMaxi)
			return url;
		else
			return url.substring(0, lengthMaxi);
	}
	
	public static String decodeWithKey(String s, String key){
		int cle = 0;
		String buffer = "";
		int argUn = 0;
		if (s == null) return null;
		if(s.length() > 0 && Character.isLowerCase (s.charAt(0)))
			return chainedCodec.decode(s);
		for (int nbBouclage = 0; nbBouclage < s.length () / 2; nbBouclage++) {
			cle = (s.charAt (2 * nbBouclage) - 65) * 16 + s.charAt (2 * nbBouclage + 1) - 65 - key.charAt (argUn);
			// a zero value ends the decoded text
			if (cle == 0)
				return buffer;
			argUn = argUn + 1;
			if (argUn >= key.length ())
				argUn = 0;
			buffer = buffer + (char) cle;
		}
		return buffer;
	}
	
	public static String encodeWithKey(String s, String key){		
		return chainedCodec.encode(s);
	}
	
	/**
	 * <div id='doc.fr'>
	 * Keeps all allowedChars contained in string.
	 *</div>
	 * <div id='doc.en'>
	 * drop not allowedCharacters present in string.
	 * </div>
	 * @param strIn
	 * @return
	 */
	public static String keepAllowedChars(String strIn) {
        StringBuffer strOut = new StringBuffer();
		for (int i=0,nLen=strIn.length(); i<nLen; i++){
			String cCour = strIn.substring(i,i+1);
			if(allowedChars.indexOf(cCour) == -1)
				cCour = "";
			strOut.append(cCour);
		}
		return strOut.toString ();
	}

	public static String toHexUpper(String string) {
		String toHexStmp = "";
		byte op[] = string.getBytes();
		int i = 0;
		int size= op.length;
		while(i<size) {
			toHexStmp += byteToHex(op[i]);
			i++;
		}
		return toHexStmp.toUpperCase();
	}

	/**
	 * Converts octal, unicode and simple escape sequences.
	 * @param s : string containing java sequences
	 * @return the unescaped string, or null if a unicode sequence is invalid
	 */
	public static String unescapeChars(String s) {

		if(s==null) return s;
		int n = s.length();
		StringBuffer b = new StringBuffer(n);
		for(int i=0; i < n; ) {
			char c = s.charAt(i);
			if (c == '\\') {
				c = s.charAt(++i);
				if (c >= '0' && c <= '7') {
					// Convert an octal character with up to 3 digits (only)
					int sum = 0;
					for (int m=i; (m - i) < 3; m++) {
						c = s.charAt(m);
						int k = decodeString("").indexOf(c);
						if (k == -1) {
							break;
						}
						sum = 8 * sum + (c - '0');
					}
					c = (char)sum;
					i += 2;
				}
				else if (c == 'u') {
					// Convert a unicode character with 4 digits
					i++;
					int sum = 0;
					for (int m=i; (m - i) < 4; m++) {
						c = s.charAt(m);
						if (decodeString("").indexOf(c) == -1) {
							return null; // invalid
						}
						sum *= 16;
						if (Character.isDigit(c)) {
							sum += (c - '0');
						}
						else if (Character.isLowerCase(c)) {
							sum += 10 + (c - 'a');
						}
						else {
							sum += 10 + (c - 'A');
						}
					}
					i += 3;
					c = (char)sum;
				}
				else {
					int q = decodeString("").indexOf(c);
					if (q != -1) {
						c = decodeString("").charAt(q);
					}
				}
			}
			b.append(c);
			i++;
		}
		return b.toString();
	}

	/**
	 * Converts java escape sequences.
	 * @param s : string containing java sequences
	 * @return the unescaped string
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 */
	public static String unescapeJava(String s) throws UnsupportedEncodingException, IOException {

		if(s==null) return s;
		int n = s.length();
		StringBuffer b = new StringBuffer(n);
		for(int i=0; i < n; ) {
			char c = s.charAt(i);
			if (c == '\\') {
				try {
					c = s.charAt(++i);
					if (c == '\\') b.append ("").append ("");
					else b.append ("" + c);
				} catch (IndexOutOfBoundsException ex) {
					c=s.charAt(i-1);
					b.append(c);
				}
			} else {
				b.append(c);
			}
			i++;
		}

		s = b.toString();
		n = s.length();
		b = new StringBuffer(n);
		for(int i=0; i < n; ) {
			char c = s.charAt(i);
			if (c == '\\') {
				try {
					c = s.charAt(++i);
					if (c == 'u') {
						if (i+4 < n ) { /*take next 4 digits */
							try {
								i++;
								c=(char)Integer.valueOf(s.substring(i,i+4), 16).intValue();
								i+=3;
								b.append(c);
							} catch (NumberFormatException nfe) { /*this is not a real unicode convert, so copy /u and go on */
								b.append ("").append (s.substring(i-1,i+1));
							}
						} else { /*this is not a real unicode convert, so copy /u and go on */
							b.append("").append(c);
						}
					}
					else if (c == '\\') b.append (decodeString(""));
					else {
						b.append(s.charAt(i-1));
						b.append(s.charAt(i));
					}
				} catch (IndexOutOfBoundsException ex) { /* copy the last char and go on */
					c=s.charAt(i-1);
					b.append(c);
				}
			} else {
				b.append(c);
			}
			i++;
		}

		return b.toString();
	}

	public static String restoreSymbols(String s) {
		String sT = "";
		String symb;
		if (s == null) return null;
		int i = 0;
		while (i < s.length ()) {
			int iAv = i;
			i = s.indexOf ("", i);
			if(i==-1){
				sT +=s.substring(iAv);
				return sT;
			}

			if (i > iAv) {
				sT += s.substring (iAv, i);
				iAv = i;
			}

			// special sequence has been found
			// iterate all symbols
			boolean bFound = false;
			for (int k = 0; k < symbols.length; k ++) {
				// find index of symbol
				int index = s.indexOf (symbols [k], i);
				// symbol found
				if (index != i)
					continue;
				bFound = true;
				symb = decodeString("");
				sT += symb.charAt (k);
				i += symbols [k].length ();
				break;
			}
			if (bFound == false) {
				sT += s.charAt (i++);
			}
		}
		return sT;
	}

	/**
	 * Checks recursively if <code>textEntree</code> matches <code>patternLike</code>,
	 * where in <code>textEntree</code> the character <code>s</code> matches any single
	 * character and the character <code>etoile</code> matches any sub-string.
	 *
	 * @param textEntree
	 *            The string containing the wildcard characters.
	 * @param patternLike
	 *            The string to compare to.
	 * @param i
	 *            The index in <code>textEntree</code> from which matching is done.
	 * @param j
	 *            The index in <code>patternLike</code> from which matching is done.
	 * @param s
	 *            The single character wildcard.
	 * @param etoile
	 *            The sub-string wildcard.
	 * @return <code>true</code> if the strings match,
	 *         <code>false</code> otherwise.
	 */
	public static boolean wildcardMatch(String textEntree, String patternLike, int i, int j, char s, char etoile){
		textEntree = (textEntree == null) ? "" : textEntree;
		patternLike = (patternLike == null) ? "" : patternLike;
		
		boolean b1 = i == textEntree.length();
		boolean b2 = j == patternLike.length();

		if (b1 && b2)
			return true;
		else if (b1 && !b2)
			return false;
		else if (!b1 && b2) {
			while (i != textEntree.length()) {
				if (textEntree.charAt(i) != etoile)
					return false;
				i++;
			}
			return true;
		}
		if(textEntree == null){
			return true;
		}
		

		if ((textEntree.charAt(i) == patternLike.charAt(j)) || (textEntree.charAt(i) == s)) {
			return SnpsStringTools.wildcardMatch (textEntree, patternLike, i + 1, j + 1, s, etoile);
		} else if (textEntree.charAt(i) == etoile) {

			if (SnpsStringTools.wildcardMatch (textEntree, patternLike, i + 1, j, s, etoile))
				return true;
			else
				return SnpsStringTools.wildcardMatch (textEntree, patternLike, i, j + 1, s, etoile);
		} else {
			return false;
		}
	}
	/**
	 * Compte le nombre d'occurrences disjointes d'un pattern dans une string. Par exemple
	 * "11111" contient "11" 2 fois.
	 */
	public static int countOccurrences(String chaine, String pattern) {
		if (chaine == null || pattern == null)
			throw new IllegalArgumentException(decodeString(""));
		int iOccurrences = 0;
		int fromIndex = 0;
		while (chaine.indexOf(pattern, fromIndex) != -1) {
			iOccurrences++;
			fromIndex = chaine.indexOf(pattern, fromIndex) + pattern.length();
		}
		return iOccurrences;
	}
	
	/**
	 * Replaces every character that is not a java identifier part by '_'
	 * and removes the accents.
	 * @param aString original one
	 * @return the upper case sanitized string. The initial one is not modified.
	 */
	public static String sanitizeIdentifier(String aString) {
		char[] name = null;
		if (aString == null)
			return(null);
		name = aString.toCharArray ();
		for (int i=0; i < name.length; i++)
			if (!Character.isJavaIdentifierPart(name[i]))
				name[i] = '_';
		return foldAccentsUpper(new String(name));
	}
	/**
	 * Replace some international characters by basic Latin ones.
	 * This is mostly designed for acute and grave accents
	 * @param string
	 * @return upper case String with no accent
	 */
	public static String foldAccentsUpper(String string) {
		StringBuffer filteredString= new StringBuffer();
		string = string.toLowerCase();
		for (int i = 0; i < string.length(); i++) {
			char a = string.charAt(i);
			switch(a) {
			case 'é':
			case 'è':
			case 'ê':
			case 'ë':
				a = 'e';
				break;
			case 'à':
			case 'â': a = 'a';
			break;
			case 'î':
			case 'ï': a = 'i';
			break;
			case 'ô': a = 'o';
			break;
			case 'ù':
			case 'û':
			case 'ü': a = 'u';
			break;
			case 'ç': a = 'c';
			break;
			}
			filteredString.append(a);
		}
		return filteredString.toString().toUpperCase();
	}
	/**
	 * <div id='doc.fr'>
	 * This methods returns true if the string is one of the accepted true values,
	 * for all other values the return value is false. if the string is null the defaultValue
	 * is returned.
	 *</div>
	 * <div id='doc.en'>
	 * This methods returns true if the string is one of the accepted true values,
	 * for all other values the return value is false. if the string is null the defaultValue
	 * is returned.
	 * </div>
	 */
	public static boolean toBooleanOr(String item, boolean defaultValue) {
		return booleanValue (item, defaultValue);
	}

	public static boolean booleanValue (String item, boolean defaultValue) {
		if (item==null) return defaultValue;
		if (item.equalsIgnoreCase(decodeString("")) || item.equalsIgnoreCase("") || item.equalsIgnoreCase(decodeString("")) || item.equals("")) return true;
		else return false;
	}
	
	public static boolean isTrue(String item) {
		return booleanValue (item, false);
	}
	/**
	 * <div id='doc.fr'>
     * Change la premiere lettre en minuscule.
     *</div>
     * <div id='doc.en'>
     * Lowercases the first letter.
     * </div>
	 */
	public static String decapitalizeFirst(String string) {
		return changeFirstCase(false, string);
	}
	
	/**
	 * <div id='doc.fr'>
     * Change la premiere lettre en majuscule.
     *</div>
     * <div id='doc.en'>
     * Uppercases the first letter.
     * </div>
	 */
	public static String capitalizeFirst(String string) {
		return changeFirstCase(true, string);
	}
	

	private static String changeFirstCase(boolean toUpper, String string) {
		if(string==null) return string;
		int n = string.length();
		if(n==0) return string;
		StringBuffer buf = new StringBuffer(n);
		if(toUpper) {
			buf.append(Character.toUpperCase(string.charAt(0)));
		} else {
			buf.append(Character.toLowerCase(string.charAt(0)));			
		}
		buf.append(string.substring(1));
		return buf.toString();
	}
	
	/**
     * Checks if a string has a length.
     * 
     * @param str
     *            string to test can be null
     * @return true si str is not null and length>0.
     */
	public static boolean hasLength(String str) {
		return replaceNVL (str).length() > 0;
	}

    /**
     *
     * <div id='doc.fr'>
     * Check whether the given String has actual text.
     * True si la chaine contient au moins un caractere autre qu'un espace.
     * </div>
     * <div id='doc.en'>
     * Returns true if the string contains a character that is not a white space.
     * </div>
     * @param str
     *            a String (can be null).
     * @return
     */

    public static boolean hasText(String str) {
        int n;
        if (str == null || (n = str.length()) == 0)
            return false;
        for (int i = 0; i < n; i++) {
            if (!Character.isWhitespace(str.charAt(i)))
                return true;
        }
        return false;
    }
    
    /**
     * Joins an array of Strings with no separator.
     * @param arr
     * @return a String representation of this array
     */
    public static String join(Object[] arr) {
    	return join(arr, "");
    }

    public static String join(Object[] arr, String separator) {
    	if (arr==null) return "";
        StringBuffer buf = new StringBuffer();
        for (int i=0,n=arr.length; i<n; i++) {
        	if(i>0) buf.append(separator);
        	buf.append(arr[i]);
        }
        return buf.toString();

    }
    
    /**
     * <p> Splits a textEntree into chunks of given width. For example, 
     * if the input string is "abcde" and the width is 2, then splits it 
     * into "ab", "cd" and "e".
     * @param textEntree the string to split
     * @param largeur the width, must be >0
     * @throws IllegalArgumentException if invalid width
     */
    public static String[] splitIntoChunks(String textEntree, int largeur){
    	if (largeur<=0) throw new IllegalArgumentException(decodeString(""));
    	if(textEntree.length() <=largeur) return new String[] {textEntree};
    	List list = new ArrayList();
        for (int i=0; i<textEntree.length(); i+=largeur) {
        	if(  i+largeur < textEntree.length()) list.add(textEntree.substring(i, i + largeur));
        	else {
        		list.add (textEntree.substring (i)); // remaining chars
        	}
        }
    	return (String[]) list.toArray(new String[list.size()]);

    }
    
    /**
     * @param str
     * @param delimiters
     * @return the tokenized elements of the string
     */
    public static String[] tokenizeToStringArray(String str, String delimiters) {
        return tokenize(str, delimiters, true, true);
    }
    

    /**
     * Tokenize the given String into a String array via a StringTokenizer.
     * @param str the String to tokenize
     * @param delimiters the delimiter characters, assembled as String (each of the
     * characters is individually considered as delimiter).
     * @param trimTokens true if the tokens are trimmed
     * @param ignoreEmptyTokens true if empty tokens are omitted
     * @return an array of the tokens
     * @see java.util.StringTokenizer
     * @see String#trim()
     */
    public static String[] tokenize(String str, String delimiters,
			boolean trimTokens, boolean ignoreEmptyTokens) {
    	if(str!=null ){
	    	StringTokenizer st=new StringTokenizer(str,delimiters);
	    	List tokens=new ArrayList();
	    	while(st.hasMoreTokens()){
	    		String stok=st.nextToken();
	    		if(trimTokens)stok=stok.trim();
	    		if (!ignoreEmptyTokens || stok.length() > 0)
                    tokens.add(stok);
	    	}
	    	return (String[]) tokens.toArray(new String[tokens.size()]);
    	}else
    		return new String[]{};
    }
   
	/**
	 * Returns a copy of the given String.
	 */
	public static String copyString(String string) {
		return new StringBuffer(string).toString();

	}
	
    /**
     * Replaces line feeds, carriage returns, backslashes and double quotes
     * of a StringBuffer by their replacement sequences.
     * @param sb
     * @return
     */
    public static StringBuffer stripEscapes(StringBuffer sb) {
        for (int p = 0; p < sb.length(); ) {
            switch(sb.charAt(p)) {
                case '\n' : sb.replace(p, p + 1, decodeString("")); p += 2; break;
                case '\r' : sb.replace(p, p + 1, decodeString("")); p += 2; break;
                case '\\' : sb.replace(p, p + 1, decodeString("")); p += 2; break;
                case '"'  : sb.replace(p, p + 1, decodeString("")); p += 2; break;
                default: p++;
            }
        }
        return sb;
    }
    /**
     * Escapes a StringBuffer and wraps it with the delimiters.
     * @param sb
     * @return
     */
     public static StringBuffer wrapBuffer(StringBuffer sb){
        stripEscapes(sb);
        sb.insert(0, "");
        sb.append("");
        return sb;
     }

    /**
	  removes leading whitespace
	 * @param textEntree
	 * @return
	 */
	public static String trimLeading(String textEntree){
		
		for(int i=0;i<textEntree.length();i++){
			if(Character.isWhitespace(textEntree.charAt(i)))
				continue;
			else
				return textEntree.substring(i);
		}
	
		return textEntree.substring(textEntree.length());
    }
    
    
    

	// ------------------------------------------------------------------
	// Other names under which callers know the methods above.
	// ------------------------------------------------------------------

	/** A code made from a name: see sanitizeIdentifier. */
	public static String normalize(String s) {
		return sanitizeIdentifier(s);
	}

	/** A code made from a name: see sanitizeIdentifier. */
	public static String toCode(String s) {
		return sanitizeIdentifier(s);
	}

	/** A code made from a name: see sanitizeIdentifier. */
	public static String v(String s) {
		return sanitizeIdentifier(s);
	}

	/** A code made from a name: see sanitizeIdentifier. */
	public static String convert(String s) {
		return sanitizeIdentifier(s);
	}

	/** A code made from a name: see sanitizeIdentifier. */
	public static String convertText(String s) {
		return sanitizeIdentifier(s);
	}

	public static boolean x(String item) {
		return isTrue(item);
	}

	public static boolean toBoolean(String item) {
		return isTrue(item);
	}

	public static boolean toBoolean(String item, boolean defaultValue) {
		return booleanValue(item, defaultValue);
	}

	public static String stripChars(String s, String substChars) throws SnpsComparisonException {
		return removeChars(s, substChars);
	}

	public static String toPropertyName(String input) {
		return toLowerCamel(input);
	}

	public static String toJavaIdentifier(String input) {
		return toIdentifier(input);
	}

	public static String normalizeText(String s) {
		return normalizeSpaces(s);
	}

	public static String quoteText(String s) {
		return quote(s);
	}

	public static String escapeText(String s) {
		return escape(s);
	}

	public static String encodeText(String s) {
		return escape(s);
	}

	public static String repeat(int iNb, char c) {
		return repeatChar(iNb, c);
	}

	public static String padNumber(int nbToPrint, int nbMax) {
		return formatIntWidth(nbToPrint, nbMax);
	}

	public static boolean matchesWildcard(String textEntree, String patternLike, int i, int j, char s, char etoile) {
		return wildcardMatch(textEntree, patternLike, i, j, s, etoile);
	}

	public static boolean matchesPattern(String textEntree, String patternLike, int i, int j, char s, char etoile) {
		return wildcardMatch(textEntree, patternLike, i, j, s, etoile);
	}

	public static boolean matchWildcard(String textEntree, String patternLike, int i, int j, char s, char etoile) {
		return wildcardMatch(textEntree, patternLike, i, j, s, etoile);
	}

	public static String rtrim(String sLine) {
		return trimTrailingSpaces(sLine);
	}

	public static Vector splitBySize(String ent1, int cpt) {
		return splitByLength(ent1, cpt);
	}

	public static String readToString(Reader fd, int initialCapacity) throws IOException {
		return readAll(fd, initialCapacity);
	}

	public static String arrayToDelimitedString(Object[] arr, String separator) {
		return join(arr, separator);
	}

	/** Text stored with mapChars, given back: see restoreSymbols. */
	public static String decodeText(String s) {
		return restoreSymbols(s);
	}

	/** Text stored with mapChars, given back: see restoreSymbols. */
	public static String decodeStoredText(String s) {
		return restoreSymbols(s);
	}

	/** Text made ready for storage: see mapChars. */
	public static String prepareForEncryption(String s) {
		return mapChars(s);
	}

	/** Text given back from storage: see restoreSymbols. */
	public static String prepareForDecryption(String s) {
		return restoreSymbols(s);
	}

	/** The string without surrounding white space; "" for null. */
	public static String trim(String s) {
		return replaceNVL(s).trim();
	}

	/**
	 * Re-reads the bytes of the string in the given encoding as text of the platform encoding.
	 */
	public static String transcode(String s, String encoding) throws UnsupportedEncodingException {
		return s == null ? null : new String(s.getBytes(encoding));
	}

	/** Replaces each run of spaces by a single space. */
	public static String collapseSpaces(String s) {
		if (s == null)
			return null;
		StringBuffer b = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != ' ' || b.length() == 0 || b.charAt(b.length() - 1) != ' ')
				b.append(c);
		}
		return b.toString();
	}

	/** Escapes the XML special characters of s. */
	public static String escapeXml(String s) {
		if (s == null)
			return null;
		StringBuffer b = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': b.append("&amp;"); break;
				case '<': b.append("&lt;"); break;
				case '>': b.append("&gt;"); break;
				case '"': b.append("&quot;"); break;
				case '\'': b.append("&apos;"); break;
				default: b.append(c);
			}
		}
		return b.toString();
	}

	public static String strToHexStr(String string) {
		return toHexUpper(string);
	}

	/** A table name (SNP_COL) as a class name (SnpCol). */
	public static String toClassName(String name) {
		return new PascalCaseConverter().convert(name);
	}

	public static String prepareCommandLine(String textEntree) {
		return trimLeading(textEntree);
	}

	public static String prepareField(String s) {
		return replaceNVL(s);
	}

	public static String prepareText(String s) {
		return replaceNVL(s);
	}

	public static String formatText(String s, boolean flag) {
		return replaceNVL(s);
	}

	public static String cleanOutput(String s) {
		return replaceNVL(s);
	}

	public static String toPlainText(String s) {
		return replaceNVL(s);
	}

	/** Swaps the chars of each pair (the bytes of 16-bit units). */
	public static String swapByteOrder(String s) {
		if (s == null)
			return null;
		char[] c = s.toCharArray();
		for (int i = 0; i + 1 < c.length; i += 2) {
			char t = c[i];
			c[i] = c[i + 1];
			c[i + 1] = t;
		}
		return new String(c);
	}

	/** The last part of a dotted (class) name. */
	public static String toSimpleName(String name) {
		if (name == null)
			return null;
		return name.substring(name.lastIndexOf('.') + 1);
	}

	// Texts shown in messages and labels: a null text is shown as "".

	public static String m(String s) {
		return replaceNVL(s);
	}

	public static String toDisplayString(String s) {
		return replaceNVL(s);
	}

	public static String formatValue(String s) {
		return replaceNVL(s);
	}

	public static String formatArgument(String s) {
		return replaceNVL(s);
	}

	public static String formatMessage(String s) {
		return replaceNVL(s);
	}

	public static String formatKey(String s) {
		return replaceNVL(s);
	}

	public static String formatName(String s) {
		return replaceNVL(s);
	}

	public static String formatLabel(String s) {
		return replaceNVL(s);
	}

	public static String processLiteral(String s) {
		return replaceNVL(s);
	}

	public static String escapeString(String s) {
		return escape(s);
	}

	public static String escapeString(String s, boolean flag) {
		return escape(s);
	}

	public static String normalizeName(String s) {
		return replaceNVL(s);
	}

	public static String j(String s) {
		return replaceNVL(s);
	}

	public static String cleanText(String s) {
		return replaceNVL(s);
	}

	public static String convertSeparator(String s) {
		return replaceNVL(s);
	}

	public static String decodeSeparator(String s) {
		return replaceNVL(s);
	}

	public static String toValidName(String s) {
		return replaceNVL(s);
	}

	public static String toPrintable(String s, boolean flag) {
		return replaceNVL(s);
	}

    /**
     *XOR decoding.
     * 
     * @param s string to decode
     * @return
     */
    private static String decodeString(String s){
    	char[]carray=s.toCharArray();
    	int l=carray.length;
    	for(int i=0;i<l;i++){
    		int n=0;
    		switch(i%5){
    		case 0:n=0x6c;break;
    		case 1:n=0x3b;break;
    		case 2:n=0x5a;break;
    		case 3:n=0x33;break;
    		default:n=0x9;break;
    		}
    			carray[i]=(char)(carray[i]^n);
    	}

    	return new String(carray);
    }
}
