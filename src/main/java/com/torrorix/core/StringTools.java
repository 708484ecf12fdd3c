package com.torrorix.core;

import com.torrorix.tools.core.SnpsStringTools;

import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Classe utilitaire de manipulations de Strings
 */

public class StringTools
{
	private static final java.lang.String EMPTY = "";
	/**
	 * Constructeur privé : classe utilitaire.
	 */
	private StringTools()
	{
		super();
	}
	/**
	 * Converti une chaine de char en byte
	 * @param pString
	 */
	public static byte[] toBytes(java.lang.String pString)
	{
		return SnpsStringTools.pack7Bit(pString);
	}
	/**
	 * Transcode une chaine selon l'encodage donné.
	 * @param pString
	 * @param pEncode
	 */
	public static java.lang.String transcode(java.lang.String pString, java.lang.String pEncode) throws java.lang.Exception
	{
		return SnpsStringTools.transcode(pString, pEncode);
	}
	/**
	 * Converti un byte en string
	 * @param pByte
	 */
	public static java.lang.String fromByte(byte pByte)
	{
		return SnpsStringTools.byteToHex(pByte);
	}
	
	/**
	 * Convertit un caractère en chaine
	 * @param pChar
	 */
	public static java.lang.String fromChar(char pChar)
	{
		return SnpsStringTools.charToHex(pChar);
	}
	

	/**
	 * Voir SnpsStringTools#normalize.
	 */
	public static java.lang.String normalize(java.lang.String pStr)
	{
		return SnpsStringTools.normalize(pStr);
	}

	/**
	 * Voir SnpsStringTools#compact.
	 */
	public static java.lang.String compact(java.lang.String pStr)
	{
		return SnpsStringTools.restoreSymbols(pStr);
	}
	
	
	/**
	 * Voir SnpsStringTools#reverseText.
	 * @param pChaine
	 */
	public static java.lang.String reverseText(java.lang.String pChaine)
	{
		return SnpsStringTools.mapChars(pChaine);
	}
	
	
	/**
	 * Voir SnpsStringTools#trimSpaces.
	 * @param pChaine
	 */
	public static java.lang.String trimSpaces(java.lang.String pChaine)
	{
		return SnpsStringTools.trimTrailingSpaces(pChaine);
	}	

	/**
	 * Voir SnpsStringTools#hexToString.
	 * @param pChaineHexa
	 */
	public static java.lang.String hexToString(java.lang.String pChaineHexa)
	{	
		return SnpsStringTools.hexStrToStr(pChaineHexa);
	}
	
	
	
	/**
	 * @param pStr
	 * @param flag
	 */
	public static java.lang.String convertWithFlag(java.lang.String pStr, boolean flag)
		throws UnsupportedEncodingException, IOException
	{
		return SnpsStringTools.escapeForSource(pStr, flag);
	}

	
	/**
	 * Voir SnpsStringTools#quoteText.
	 * 
	 * @param pString
	 * @return String
	 */
	public static java.lang.String quoteText(java.lang.String pString)
	{
		return SnpsStringTools.quoteText(pString);
	}

	/**
	 * Retourne le type DDL pour la base indiquée
	 * @param pData
	 * @param pDataType
	 * @param technoCode
	 * @param pIsOverWrite
	 */
	public static java.lang.String toDdlDataType(
		java.lang.String pData,
		java.lang.String pDataType,
		java.lang.String technoCode,
		boolean pIsOverWrite)
		throws java.lang.Exception
	{
		return SnpsStringTools.getDdlDataType(pData, pDataType, technoCode, pIsOverWrite);
	}
	
	/**
	 * Voir SnpsStringTools#stripText.
	 * 
	 * @param pString
	 * @return String
	 */
	public static java.lang.String stripText(java.lang.String pString)
	{
		return SnpsStringTools.replaceCarriageReturn(pString);
	}
	
	/**
	 * Voir SnpsStringTools#encodeText.
	 * @param pStr
	 */
	public static java.lang.String encodeText(java.lang.String pStr)
	{
		return SnpsStringTools.encodeText(pStr);
	}	
	
	/**
	 * Convertit une chaine hexadécimale en chaine
	 * @param pStrHex
	 */
	public static java.lang.String hexStrToStr(java.lang.String pStrHex)	
	{
		return SnpsStringTools.hexStrToStr(pStrHex);
	}	
	
	/**
	 * Petit test manuel de compact et reverseText.
	 * @param args
	 */
	public static void main(String[] args)
	{
		try
		{
			String chaine = unscramble("");
			if (chaine.equals(
					compact(reverseText(chaine))))
			{
				System.out.println(unscramble(""));
				return;
			}
			chaine = reverseText(chaine);
			System.out.println(chaine);
			chaine = compact(chaine);
			System.out.println(chaine);
			System.out.println(new StringBuffer(unscramble("")).append(reverseText(null)).toString());
			System.out.println(new StringBuffer(unscramble("")).append(reverseText(unscramble(""))).toString());  
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Function de lecture d'un buffer pour en sortir sous forme de String.
	 * @param anInputReader
	 * @param maxLenghgt
	 * @throws IOException
	 */
	public static java.lang.String readString(Reader anInputReader, int maxLenghgt) throws IOException
	{
		return SnpsStringTools.readAll(anInputReader, maxLenghgt);
	}
	/**
	 * Fonction renvoyant une chaine contenant les substitutions declarées dans la SortableVector.<br>
	 * Les element sont sous la forme de StringPair, les clefs avec le name,la valeur avec la value.
	 * La recherche des clefs ne tient pas compte de la casse.
	 * 
	 * @param aSortedReplacementsV
	 * @param source
	 * @throws Exception
	 */
	public static java.lang.String replaceFromPairs(
		SortableVector aSortedReplacementsV,
		String source)
		throws Exception
	{
		java.lang.String key = EMPTY;
		java.lang.String valueString = EMPTY;
		java.lang.String sourceUpper;
		aSortedReplacementsV.sort();
		for (int i = aSortedReplacementsV.size()-1; i >= 0; i--)
		{
			key = ((StringPair)aSortedReplacementsV.elementAt(i)).getName().toUpperCase();
			sourceUpper = source.toUpperCase();
			int j = sourceUpper.indexOf(key);
			int k= 0;
			valueString = ((StringPair)aSortedReplacementsV.elementAt(i)).getValue();
			if (valueString == null) valueString = EMPTY;
			while (j >= 0)
			{
				// Replace une seule occurence
				source =
					new StringBuffer(source.substring(0, j)).append(
						valueString).append(
							source.substring(j + key.length())).toString();
				k = j + valueString.length(); 
				sourceUpper = source.toUpperCase();
				j = sourceUpper.indexOf(key, k);
			}
		}

		return source;
	}
	
	/**
	 * @param pString
	 * @param pSubStringChercher
	 * @param pSubStringRemplacer
	 */
	public static java.lang.String replaceText(
		java.lang.String pString,
		java.lang.String pSubStringChercher,
		java.lang.String pSubStringRemplacer)
	{
		return SnpsStringTools.replace(pString, pSubStringChercher, pSubStringRemplacer);
	}	

	/**
	 * @param pChaine
	 */
	public static java.lang.String escapeText(
		java.lang.String pChaine)
	{
		return SnpsStringTools.escapeText(pChaine);
	}	

	/**
	 * @param pChaine
	 */
	public static java.lang.String replaceEscapeCharacters(
		java.lang.String pChaine)
	{
		return SnpsStringTools.replaceEscapeCharacters(pChaine);
	}	

	/**
	 * @param pChaine
	 * @return la chaine, ou une chaine vide si elle est nulle
	 */
	public static java.lang.String replaceNVL(
		java.lang.String pChaine)
	{
		return ((pChaine == null) ? EMPTY : pChaine);
	}	

	/**
	 * @param pChaine
	 */
	public static java.lang.String unquoteText(
		java.lang.String pChaine)
	{
		return SnpsStringTools.unescapeChars(pChaine);
	}

	/**
	 * @param pChaine
	 * @param pLongueurDeCoupe
	 */
	public static Vector splitFixed(
		java.lang.String pChaine,
		int pLongueurDeCoupe)
	{
		return SnpsStringTools.splitByLength(pChaine,pLongueurDeCoupe);
	}

	/**
	 * @param pChaine
	 */
	public static java.lang.String canonicalText(
		java.lang.String pChaine)
	{
		return SnpsStringTools.foldAccentsUpper(pChaine);
	}

	/**
	 * @param pChaine
	 * @param pLengthMax
	 */
	public static java.lang.String truncateText(
		java.lang.String pChaine,
		int pLengthMax)
	{
		return SnpsStringTools.truncate(pChaine, pLengthMax);
	}	

	/**
	 * Enleve les blanc surnuméraires: Remplace une suite d'espace
	 * par un seul espace
	 * @param pChaine
	 */
	public static java.lang.String collapseSpaces(
		java.lang.String pChaine)
	{
		return SnpsStringTools.collapseSpaces(pChaine);
	}	

	/**
	 * @param pChaine
	 */
	public static java.lang.String unescapeText(
		java.lang.String pChaine)
		throws UnsupportedEncodingException, IOException
	{
		return SnpsStringTools.unescapeJava(pChaine);
	}	

	/**
	 * @param pChaine
	 */
	public static java.lang.String sanitizeText(
		java.lang.String pChaine)
	{
		return SnpsStringTools.sanitizeIdentifier(pChaine);
	}	

	private static java.lang.String unscramble(java.lang.String tortuously) {
		final java.lang.StringBuilder temp = new java.lang.StringBuilder(tortuously);
		for (int i = 0, len = temp.length(); i < len; i++) {
			temp.setCharAt(i, (char) (temp.charAt(i) ^
				"\u00041m;/"
				.charAt(i % 5)));
		}
		return temp.toString();
	}

}
