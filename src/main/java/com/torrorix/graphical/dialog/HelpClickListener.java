/*
 * Mouse listener that, on each click, opens UserParamDialog2 over the PurgeSessionDialog given to
 * its constructor. It passes a resource string looked up by a decoded key, a second decoded text,
 * and true.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.res.SnpResEditFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/* Inner class the provide events support */
final class HelpClickListener extends MouseAdapter
{
        final PurgeSessionDialog oc;
        
        HelpClickListener(final PurgeSessionDialog o)
        {
            oc = o;
        }
        
        public void mouseClicked(final MouseEvent ev)
        {
            UserParamDialog2.showDialog(oc, SnpResEditFrame.getString(decode("")), decode(""), true);
        }
        
        
        /**
         * Rebuilds text by XOR-ing each character with an entry of a five-entry key, chosen by the
         * character's index modulo 5.
         */
        private static String decode(String s)
        {
          char[] chars = s.toCharArray();
          int i = chars.length;
          for (int j = 0; j < i; j++)
          {
            chars[j] = (char)(chars[j] ^ (new int[] { 88, 4, 35, 63, 61 })[(j % 5)]);
          }

          return new String(chars);
        }
    }
