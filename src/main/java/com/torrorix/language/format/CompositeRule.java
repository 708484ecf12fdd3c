/*
 * Combines an array of SpanFilter rules into one lookup that passes each call on to its members.
 * matches asks the rules in array order and stops at the first one that matches, while dispose and
 * setEnabled pass the call to each rule in turn. The constructor stores the array by reference and
 * nothing here copies it, so later changes to the caller's array show up in these loops.
 */
package com.torrorix.language.format;

public class CompositeRule extends AbstractLanguageLookup
{
    private SpanFilter[] rules;

    public CompositeRule(SpanFilter[] rules)
    {
        super();
        setRules(rules);
    }

    public boolean matches(String input, LangElement[] tokens)
    {
        // When TextNode.modeFlag is 0, checkBound starts true, so iRule is tested against the rule
        // count before each call. The method returns false once every rule has been tried, and an
        // empty array gives false without calling any rule.
        int flags = TextNode.modeFlag;
        int iRule = 0;
        // Returns true as soon as one of the rules matches.
        boolean checkBound = flags == 0;
        while (true)
        {
            boolean matched;
            if (checkBound)
            {
                if (iRule < getRules().length)
                {
                    checkBound = false;
                    continue;
                }
                matched = false;
                if (flags == 0)
                {
                    return matched;
                }
            }
            else
            {
                matched = getRules()[iRule].matches(input, tokens);
            }
            if (matched)
                return true;
            iRule++;
            checkBound = true;
        }
    }

    public String getName()
    {
        // The name is decodeName's result followed by the rules array's own toString. For a Java
        // array that is its type and identity hash, not the names of the rules.
        return decodeName("") + getRules().toString();
    }

    SpanFilter[] getRules()
    {
        return rules;
    }

    public void dispose()
    {
        // Uses the same bounded loop as matches. With modeFlag 0, each rule is disposed once in
        // array order, and an empty array does nothing.
        int flags = TextNode.modeFlag;
        int iRule = 0;
        boolean checkBound = flags == 0;
        while (true)
        {
            if (checkBound)
            {
                if (iRule < getRules().length)
                {
                    checkBound = false;
                    continue;
                }
                if (flags == 0)
                {
                    return;
                }
            }
            else
            {
                getRules()[iRule].dispose();
            }
            iRule++;
            checkBound = true;
        }
    }

    public void setEnabled(boolean bEnabled)
    {
        // Hands bEnabled to each rule in array order under the same loop; the composite keeps no
        // enabled state of its own.
        int flags = TextNode.modeFlag;
        int iRule = 0;
        boolean checkBound = flags == 0;
        while (true)
        {
            if (checkBound)
            {
                if (iRule < getRules().length)
                {
                    checkBound = false;
                    continue;
                }
                if (flags == 0)
                {
                    return;
                }
            }
            else
            {
                getRules()[iRule].setEnabled(bEnabled);
            }
            iRule++;
            checkBound = true;
        }
    }

    private void setRules(SpanFilter[] rules)
    {
        this.rules = rules;
    }

    /**
     * XORs each character with one of five fixed values chosen by its position modulo 5, so
     * positions 0, 5 and 10 share a value. The result has the same length as v, and applying the
     * method twice gives back the input.
     */
    private static String decodeName(final String v)
    {
        final char[] chars = v.toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; ++i)
        {
            final int index = i;
            chars[index] ^= (char)((i % 5 == 0) ? 35 : ((i % 5 == 1) ? 25 : ((i % 5 == 2) ? 100 : ((i % 5 == 3) ? 122 : 12))));
        }
        return new String(chars);
    }
}
