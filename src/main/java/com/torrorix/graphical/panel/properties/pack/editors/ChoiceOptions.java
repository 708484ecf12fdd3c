package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.res.SnpResEditFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * A class for creating a list of choices. Each choice is a list of a label
 * and a value. The list starts with a blank value, followed by two further
 * choices.
 */
public class ChoiceOptions
{
    /**
     * the label for the blank option.
     */
    private static final String blankLabel = SnpResEditFrame
            .getString(xorDecode(""));

    /**
     * Create a list of choices.
     * 
     * @return a list of a list of options.
     */
    public static List createOptions()
    {
        List vOptions = new ArrayList();
        // add the blank option
        List vData = new ArrayList();
        vData.add(blankLabel);
        vData.add("");
        vOptions.add(vData);
        vData = new ArrayList();
        vData.add(SnpResEditFrame
                .getString(xorDecode("")));
        vData.add(xorDecode(""));
        vOptions.add(vData);
        vData = new ArrayList();
        vData.add(SnpResEditFrame
                .getString(xorDecode("")));
        vData.add(xorDecode(""));
        vOptions.add(vData);
        return vOptions;
    }

    /**
     * Add a blank option to a list of options.
     * 
     * @param pOptions - a list of cell options.
     */
    public static void addBlankOption(List pOptions)
    {
        List vData = new ArrayList();
        vData.add(blankLabel);
        vData.add("");
        if (!pOptions.contains(vData))
        {
            pOptions.add(vData);
        }
    }
    
    private static String xorDecode(String ciphertext) {
        char[] key = new char[] { 'w', '5', 'P', '\1', '^' };
        char[] ciphertextArray = ciphertext.toCharArray();

        for (int i = 0, l = ciphertextArray.length; i < l; i++) {
            ciphertextArray[i] = (char) (ciphertextArray[i] ^ key[i % key.length]);
        }
        return new String(ciphertextArray);
    }

}
