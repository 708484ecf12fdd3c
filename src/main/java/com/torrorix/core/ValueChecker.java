/*
 * Classifies a string as a number, a short-style date or neither, returning one of three labels.
 * checkValue first asks validateNumber, which signals failure only by throwing
 * NumberFormatException. On that exception it tries a strict date parse in the default locale, and
 * a ParseException gives the third label.
 */
package com.torrorix.core;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;

/**
 * <p>Ensemble de méthodes utilitaires pour le contrôle des valeurs.</p>
 *
 * @see     java.lang.Integer
 * @see     java.util.Date
 */
public class ValueChecker
{

    public ValueChecker()
    {
    }

    /**
     * Détermine la nature d'une valeur.
     *
     * <p>La méthode retourne une chaîne de caractères désignant le type
     * déterminé pour la valeur (nombre, date ou texte).</p>
     *
     * @param   value   La valeur dont on doit déterminer le type
     *
     * @return  Une chaîne désignant le type de la valeur
     */
    public static String checkValue(String value)
    {
        try {
            // Only a normal return counts as a number, since validateNumber never returns false.
            validateNumber(value);
            return decode("");
        } catch (NumberFormatException numException) {
            try {
                // Lenient parsing is turned off so out-of-range fields such as a thirteenth month
                // are rejected rather than rolled over; DateFormat.parse(String) may still accept
                // text that has trailing characters after a valid date.
                DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
                df.setLenient(false);
                java.util.Date date = df.parse(value);
                if(date != null) return decode("");
                else return decode("");
            } catch(ParseException e) {
                return decode("");
            }
        }
    }

    /**
     * Builds a cleaned copy keeping digits and signs and turning the first ',' or '.' into '.', so
     * "1,5" becomes "1.5". A second separator or any other character throws at once, and so does
     * empty input. Sign placement is checked only by the BigDecimal constructor: "1-2" passes the
     * character filter but fails there, also with NumberFormatException.
     */
    protected static boolean validateNumber(String input)
    throws NumberFormatException
    {
        StringBuffer result = new StringBuffer();
        boolean		 dotSet = false;

        for (int i = 0; i < input.length(); i++)
        {
            int ch = input.charAt(i);

            if (Character.isDigit((char) ch) || ch == '-' || ch == '+')
                result.append((char) ch);
            else if (!dotSet && (ch == ',' || ch == '.'))
            {
                result.append('.');
                dotSet = true;
            }
            else
                throw new NumberFormatException(decode(""));
        }
        if (result.toString().length() > 0)
        {
            new BigDecimal(result.toString());
            return true;
        }
        else throw new NumberFormatException(decode(""));
    }



    //=========================================================================
    //=========================================================================
    //                    void main(String[]) de test
    //=========================================================================
    //=========================================================================

    public static void main( String args[] ) {
        // Runs checkValue on a fixed series of samples, printing each sample, a separator and the
        // resulting label.
        String s;
        s = decode("");
        System.out.println(s + decode("") + checkValue(s));
        s = decode("");
        System.out.println(s + decode("") + checkValue(s));
        s = decode("");
        System.out.println(s + decode("") + checkValue(s));
        s = decode("");
        System.out.println(s + decode("") + checkValue(s));
        s = decode("");
        System.out.println(s + decode("") + checkValue(s));
        s = decode("");
        System.out.println(s + decode("") + checkValue(s));
        s = decode("");
        System.out.println(s + decode("") + checkValue(s));
        s = decode("");
        System.out.println(s + decode("") + checkValue(s));
        s = decode("");
        System.out.println(s + decode("") + checkValue(s));
        s = decode("");
        System.out.println(s + decode("") + checkValue(s));
        s = decode("");
        System.out.println(s + decode("") + checkValue(s));
        s = decode("");
        System.out.println(s + decode("") + checkValue(s));
    }


    /**
     * XORs each character with one of five fixed values chosen by its position modulo 5.
     */
    private static String decode(String obfuscated)
    {
       char[] chars = obfuscated.toCharArray();
       for (int i = 0, l = chars.length; i < l; i++) {
           int deobf = 0;
           switch (i % 5) {
               case 0:
                   deobf = 0x10;
                   break;
               case 1:
                   deobf = 0x21;
                   break;
               case 2:
                   deobf = 0x2a;
                   break;
               case 3:
                   deobf = 0x3f;
                   break;
               case 4:
                   deobf = 0x4f;
                   break;
           }
           chars[i] = (char)(chars[i] ^ deobf);
       }
       return new String(chars);
    }


}
