package com.torrorix.core;

import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.tools.core.SnpsStringTools;

public class SnpsUtils
{
	
	public static String strToAlphanumOnUntrustedOnly(String s)
	{
		// On a un utilisateur de confiance; on peux se permettre de ne pas transformer la chaine
		if (SnpsStringTools.toBoolean((SnpsUserParamList.getInstance() . getUserParam(unscramble("" ) ) . getValue ( ) ) , false) )
		{
			return s;
		}
		// On a un utilisateur pas de confiance; On transforme la chaine en chaine de caractères alphanumériques
		else
		{
			return SnpsStringTools.keepAllowedChars(s);
		}
	}

	private static java.lang.String unscramble(java.lang.String belittle) {
		final java.lang.StringBuilder temp = new java.lang.StringBuilder(belittle);
		for (int i = 0, len = temp.length(); i < len; i++) {
			temp.setCharAt(i, (char) (temp.charAt(i) ^
				"-n=iW"
				.charAt(i % 5)));
		}
		return temp.toString();
	}
}
