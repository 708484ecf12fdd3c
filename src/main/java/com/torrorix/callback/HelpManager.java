/*
 * Loads a JavaHelp help set by name and hands out its broker through HelpProvider. The constructor
 * resolves the name with HelpSet.findHelpSet, builds the HelpSet and asks it for a broker; any
 * failure is printed and leaves the broker null. The static localizedHelpSetName builds a help set
 * name from the default locale's language, returns it when a resource of that name is found, and
 * otherwise returns a default name.
 */
package com.torrorix.callback;

import com.torrorix.core.SnpsObject;

import java.net.URL;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.help.HelpSet;

public class HelpManager
    implements HelpProvider
{
    private HelpSet helpSet;
    /**
     * Stays null when construction failed, so callers of getHelpBroker must check for null.
     */
    public HelpBroker broker;
    private static final String placeholderC = "";
    private static final String placeholderD = "";
    private static final String placeholderE = "";

    public static int sessionFlag = 0;

    public HelpManager(String aHelpSetName) {
        try {
          URL url = HelpSet.findHelpSet(null, aHelpSetName);
          helpSet = new HelpSet(null, url);
          broker = helpSet.createHelpBroker();

        } catch (Exception ee) {
          ee.printStackTrace();
        }
    }

    /**
     * Returns the help broker, or null if the help set could not be loaded.
     */
    public HelpBroker getHelpBroker()
    {
        return broker;
    }


    /**
     * Returns the help set name for the default locale's language, or the
     * default name when no such resource is found.
     */
    public static String localizedHelpSetName()
    {
        String lFilename;
        int lElvis = sessionFlag;
        String lLang = Locale.getDefault().getLanguage();
        lFilename = new StringBuffer(
                HelpManager.decodeString(""))
          .append(lLang)
          .append("")
          .append(HelpManager.decodeString("")).toString();
        // A non-null URL from getResource means a localized help set exists under the built name.
        if (new Object()
            .getClass()
            .getResource(new StringBuffer("").append(lFilename).toString()) != null)
        {
          return lFilename;
        }
        else
        {
          String aFilename;
          aFilename = HelpManager.decodeString("");
          // When sessionFlag was nonzero at entry, the fallback also increments the shared
          // SnpsObject.pendingCount counter by one.
          if(lElvis != 0)
          {
            int lCrum = SnpsObject.pendingCount;
            SnpsObject.pendingCount = ++lCrum;
          }
          return aFilename;
        }
    }
    
    private static String decodeString(String arg_s_ ) 
    {
        char[] l_ca_ = arg_s_.toCharArray();
        int l_i_ = l_ca_.length;
        for( int l_i2_=0; l_i2_<l_i_; l_i2_++ ) 
        {
            l_ca_[ l_i2_ ] = (char) (l_ca_[ l_i2_ ] ^ ( (l_i2_%5) <=1?( (l_i2_%5) == 0? 68: 51):( (l_i2_%5)>2 ? ( (l_i2_%5) == 3?27:41 ):77) ) );
        }
        return ( (new String( l_ca_ ) ) );
    }

}
