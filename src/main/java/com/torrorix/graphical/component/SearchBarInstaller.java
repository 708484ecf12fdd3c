/*
 * Places a SearchableBar in a given top panel when the bar opens and takes it out when it closes.
 * The bar is added with a constraint string from decryptString, and the panel is laid out again
 * after each change.
 */
package com.torrorix.graphical.component;

import com.jidesoft.swing.SearchableBar;

import javax.swing.JPanel;

final class SearchBarInstaller implements SearchableBar.Installer
{
    private final JPanel panelTop;
    
    SearchBarInstaller(JPanel panelTop)
    {
        this.panelTop = panelTop;
    }
    
    public void openSearchBar(SearchableBar bar)
    {
        panelTop.add(bar,decryptString(""));
        // invalidate marks the panel's layout as stale, and revalidate makes Swing lay it out
        // again, so the bar appears or disappears without a resize.
        panelTop.invalidate();
        panelTop.revalidate();
    }
    
    public void closeSearchBar(SearchableBar bar)
    {
        panelTop.remove(bar);
        panelTop.invalidate();
        panelTop.revalidate();
    }
    
    /**
     * Each character is XORed with one of five fixed values chosen by its index modulo 5, so index
     * 6 uses the second value.
     */
    private static String decryptString(String ciphertext)
    {
        char[] retValue = ciphertext.toCharArray();
        int offset = 0;
        int blkSize = 5;
        int len = retValue.length;
        for (int i = 0; i < len; i ++)
        {
            switch (i % blkSize)
            {
                case 0:
                    offset = 23;
                break;
                case 1:
                    offset = 90;
                break;
                case 2:
                    offset = 47;
                break;
                case 3:
                    offset = 73;
                break;
                default:
                    offset = 14;
                break;
            }
            retValue[i] = (char) (retValue[i] ^ offset);
        }
        return new String(retValue);
    }
}
