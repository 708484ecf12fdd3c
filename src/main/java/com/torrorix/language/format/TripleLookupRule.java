/*
 * Matches exactly three tokens against a table of three-part mains. The table is keyed
 * case-insensitively by the first and third parts. The middle part must then equal the main's
 * second child exactly. On a match, all three tokens are resolved to that main: they share one
 * ParseNode as marker, and only the first token stays visible. dispose and setEnabled do nothing
 * because the table never changes after construction.
 */
package com.torrorix.language.format;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TripleLookupRule extends AbstractLanguageLookup
{
    public static final String EMPTY = "";
    
    /**
     * Maps upper-cased first-child text to an inner map. The inner map goes from upper-cased
     * third-child text to the main. Only the constructor fills it.
     */
    private Map index = new HashMap();
    
    public TripleLookupRule(Collection mains)
    {
        super();
        // With modeFlag 0, a main is indexed only if it passes the description test and has
        // exactly 3 children; others are skipped.
        int flags = TextNode.modeFlag;
        final Iterator iter = mains.iterator();
        // Indexes every three-part main by its first and its last child text.
        boolean checkNext = flags == 0;
        nextMain:
        while (true)
        {
            if (checkNext)
            {
                if (!iter.hasNext())
                {
                    if (flags == 0)
                    {
                        return;
                    }
                    checkNext = true;
                    continue;
                }
                checkNext = false;
                continue;
            }
            final TextNode main = (TextNode) iter.next();
            int check = main.getDescription().equals("") ? 1 : 0;
            while (check != 0)
            {
                check = main.getChildren().length;
                if (flags == 0)
                {
                    if (check == 3)
                    {
                        final String label = main.getChildren()[0].getText().toUpperCase();
                        check = index.containsKey(label) ? 1 : 0;
                        if (flags == 0)
                        {
                            if (check == 0)
                            {
                                // The first main with a given first-part text creates its inner
                                // map.
                                index.put(label, new HashMap());
                            }
                            ((Map) index.get(label)).put(main.getChildren()[2].getText().toUpperCase(), main);
                            // put replaces any earlier main that has the same first and third
                            // texts, so the last one in iteration order wins.
                            checkNext = true;
                            continue nextMain;
                        }
                        continue;
                    }
                    checkNext = true;
                    continue nextMain;
                }
            }
            checkNext = true;
        }
    }
    
    public boolean matches(String text, LangElement[] caesura)
    {
        // Any other token count fails at once, so the code below can index positions 0 to 2.
        if (caesura.length != 3)
        {
            return false;
        }
        
        // Both sides are upper-cased, so the outer parts match regardless of case. For example,
        // token text "abc" finds a main whose first child is "ABC".
        final Map labels = (Map) index.get(caesura[0].getSegment().textIn(text).toUpperCase());
        if (labels != null)
        {
            final TextNode main = (TextNode) labels.get(caesura[2].getSegment().textIn(text).toUpperCase());
            
            // The middle part is compared case-sensitively, unlike the outer two.
            if (main != null && main.getChildren()[1].getText().equals(caesura[1].getSegment().textIn(text)))
            {
                // One node is shared as marker by all three tokens, so the whole triple can be
                // reached from any part.
                ParseNode node = new ParseNode(main, null, null, 0);
                
                LangElement caesuraFirst = caesura[0];
                LangElement caesuraOperator = caesura[1];
                LangElement caesuraSecond = caesura[2];
                // The operator and second token are hidden but still resolved. All three segments
                // take the main's code as text, so the triple reads as one unit.
                caesuraFirst.setVisible(true);
                caesuraFirst.setResolved(true);
                caesuraFirst.setMarker(node);
                caesuraFirst.setInfo(main.getChildren()[0]);
                caesuraFirst.getSegment().setText(main.getCode());
                
                caesuraOperator.setVisible(false);
                caesuraOperator.setResolved(true);
                caesuraOperator.setMarker(node);
                caesuraOperator.setInfo(main.getChildren()[1]);
                caesuraOperator.getSegment().setText(main.getCode());
                
                caesuraSecond.setVisible(false);
                caesuraSecond.setResolved(true);
                caesuraSecond.setMarker(node);
                caesuraSecond.setInfo(main.getChildren()[2]);
                caesuraSecond.getSegment().setText(main.getCode());
                return true;
            }
        }
        return false;
    }
    
    public String getName()
    {
        return decodeKey("");
    }
    
    public void dispose()
    {}
    
    public void setEnabled(boolean bEnabled)
    {}
    
    /**
     * Applies the same positional XOR with its own five values.
     */
    private static String decodeKey(final String v)
    {
        final char[] chars = v.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; ++i)
        {
            final int index = i;
            chars[index] ^= (char)((i % 5 == 0) ? 60 : ((i % 5 == 1) ? 112 : ((i % 5 == 2) ? 48 : ((i % 5 == 3) ? 42 : 52))));
        }
        return new String(chars);
    }
}
