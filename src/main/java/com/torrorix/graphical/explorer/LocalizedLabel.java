/*
 * Object whose toString returns a localized string from SnpResEditFrame.getLocalizedString using a
 * decoded key, so the text is looked up on every toString call rather than stored.
 */
package com.torrorix.graphical.explorer;

import com.torrorix.res.SnpResEditFrame;

/**
 * Class LocalizedLabel - Localized label
 */
public class LocalizedLabel
{

	/**
	 * Return the string representation
	 * @return The localized string
	 */
  public String toString()
  {
    return SnpResEditFrame.getLocalizedString(decode(""));
  }

  private static String decode(String param)
  {
     char[] c = param.toCharArray();
     for (int i = 0, j = c.length; i < j; i++){
       int a = 0;
       switch(i%5){
         case 0:{a = 39; break;}
       case 1:{a = 51; break;}
       case 2:{a = 91; break;}
       case 3:{a = 113; break;}
       default:{a = 78; break;}
}
            c[i] = (char)(c[i]^a);
       }
       return new String(c);
  }

}
