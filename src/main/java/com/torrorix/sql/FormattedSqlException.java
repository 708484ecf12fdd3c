/*
 * Builds an SQLException whose message is a printf-style template read from SnpResObject and
 * filled with two string arguments, with a null SQL state and vendor code 7000.
 */
package com.torrorix.sql;

import com.torrorix.res.SnpResObject;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;

/**
 * Exception SQL dont le message est formaté à partir d'une ressource.
 */

public class FormattedSqlException extends SQLException {
    
    public FormattedSqlException(String strFormat,String strParam){
        // Both arguments pass through SnpsStringTools.replaceNVL before they fill the template, in
        // the order format first, then parameter.
        super(
            new SnpsPrintfFormat( SnpResObject.getString(xorDecode6("")) ).sprintf(
                new String[] {
                    SnpsStringTools.replaceNVL(strFormat),
                    SnpsStringTools.replaceNVL(strParam)
                }
            ),
            null,
            7000
        );
    }

    // décode une chaîne masquée par XOR avec une clé tournante
    private static String xorDecode6(String data){
        // Each char is XORed with one of five keys picked by position modulo 5, so position 7 uses
        // key 46; applying the method twice gives back its input.
        char[]str=data.toCharArray();
        int x=str.length;
        for (int xorIndex=0;xorIndex<x;xorIndex++){
            int key;
            switch (xorIndex % 5) {
                case 0: key = 77; break;
                case 1: key = 105; break;
                case 2: key = 46; break;
                case 3: key = 115; break;
                default: key = 101; break;
            }
            str[xorIndex]=(char)(str[xorIndex]^key);
        }
        return new String(str);
    }

}
