package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFieldLookup;
import com.torrorix.security.DwgSecurityManager;

import java.util.ResourceBundle;

/**
 * This class is the java implementation of the DWG SnpFieldLookup Object.
 */
public class SnpFieldLookup extends GeneratedSnpFieldLookup
{
    public static final String FLOOK_PREFIX = "FLOOK_";
    private static ResourceBundle resobject =
        ResourceBundle.getBundle(decodeString(""));

    /**
     * Builds an empty Object.
     *
     * @throws SecurityAccessException if the object cannot be instantiated for
     *         security reasons.
     */
    public SnpFieldLookup(DwgSecurityManager securityMan)
        throws SecurityAccessException
    {
        super(securityMan);
    }

    /**
     * Gets the DisplayValue (translation in the application locale).
     *
     * @return a String, or the untranslated DisplayValue if no translation is available
     */
    public String getDisplayValue()
        throws com.torrorix.core.SecurityAccessException
    {
        getterSecurityControl();
        try
        {
            String sTmp = getMessages().getMessage(DisplayValue);
            return (sTmp == null) ? DisplayValue : sTmp;
        } // try
        catch (Exception e)
        {
            return DisplayValue;
        } // catch
    }

    public String getTextValue()
        throws com.torrorix.core.SecurityAccessException
    {
        getterSecurityControl();
        try
        {
            String sTmp = getMessages().getMessage(TextValue);
            return (sTmp == null) ? TextValue : sTmp;
        } // try
        catch (Exception e)
        {
            return TextValue;
        } // catch
    }
    private static String decodeString(String p_float_value)
    {
        char[] tabEnc = p_float_value.toCharArray();
        final int tabLength = tabEnc.length;
        final int scrambleMask = 5;
        for (int i = 0; i < tabLength; i++)
        {
            switch (i % scrambleMask)
            {
              case 0 : 
                    tabEnc[i] = (char)(tabEnc[i] ^ 42);
                    break;
              case 1 : 
                    tabEnc[i] = (char)(tabEnc[i] ^ 71);
                    break;
              case 2 : 
                    tabEnc[i] = (char)(tabEnc[i] ^ 3);
                    break;
              case 3 : 
                    tabEnc[i] = (char)(tabEnc[i] ^ 121);
                    break;
              default : 
                    tabEnc[i] = (char)(tabEnc[i] ^ 108);
            } // switch
        } // for
        return new String(tabEnc);
    }
}
