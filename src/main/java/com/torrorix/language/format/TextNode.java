/*
 * Holds one language entry as a value plus a format text, parses that format into a tree of
 * FormatNode children, and renders the tree back to a display string. Construction stores the
 * fields and replaces null strings with empty ones. It can then parse the format using the word
 * separator and active flag, which also makes this node the parent of each child and records each
 * child's index. renderText walks the children through renderToken, which recurses into group
 * tokens, joining their text and tracking where the first variable label lands. fromElement builds
 * a node straight from a language element.
 */
package com.torrorix.language.format;

import com.torrorix.language.SnpsLangElt;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.SnpsSubLanguage;

public class TextNode implements FormatParent
{
    // Pojo ////////////////////////////////////////////////////////

    private Object         element;

    private String         code;
    private String         value;
    private String         text;                           // The format
    private String         description;

    private boolean        caseSensitive;
    private boolean        active                 = false;
    /**
     * Starts empty, so a node built without parsing renders to an empty string and never reports
     * leading text.
     */
    private FormatNode[]   children               = new FormatNode[0];

    private String         wordSep;

    // Business methods ////////////////////////////////////////////

    public TextNode(String pValue, String pText, boolean pCaseSensitive, String pCode, String pDescription, boolean pActive, String pWordSep, Object pElement) throws SegmentException
    {
        this(pValue, pText, pCaseSensitive, pCode, pDescription, pActive, pWordSep, pElement, true);
    }

    /**
     * Passing pParse as false skips parsing and leaves the children as the empty default array.
     */
    public TextNode(String pValue, String pText, boolean pCaseSensitive, String pCode, String pDescription, boolean pActive, String pWordSep, Object pElement, boolean pParse) throws SegmentException
    {
        setValue(pValue == null ? "" : pValue);

        setCaseSensitive(pCaseSensitive);
        setCode(pCode);
        setDescription(pDescription);
        setText(pText == null ? "" : pText);
        setElement(pElement);
        setActive(pActive);
        setWordSep(pWordSep == null ? "" : pWordSep);

        if (pParse)
        {
            // Parsing must come after setText, setWordSep and setActive, because it reads those
            // values back through the getters.
            setChildren(FormatNode.parse(getText(), getWordSep(), isActive()));
        }
    }

    /**
     * True only for an active node whose first child has kind 2, the kind that renderToken renders
     * as a variable label.
     */
    boolean isLeadingText()
    {
        if (isActive() && getChildren() != null && getChildren().length > 0)
        {
            // leading text only if text node is active
            if (getChildren()[0].getKind() == 2)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the values, honouring the case sensitivity of the other node.
     */
    @Override
    public boolean equals(Object pTextNode)
    {
        if (pTextNode instanceof TextNode)
        {
            if (((TextNode) pTextNode).isCaseSensitive())
            {
                return ((TextNode) pTextNode).getValue().equals(this.getValue());
            }
            else
            {
                return ((TextNode) pTextNode).getValue().equalsIgnoreCase(this.getValue());
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns the formatted value in its entirety, along with an int[2] pointing to the first variable token;
     * or null.
     */
    public Object[] renderText()
    {
        // The result pairs the joined text with the anchor of the first variable label, or with
        // null when no child has one.
        String lText = "";
        int[] lAnchor = null;

        for (int lUp = 0;; ++lUp)
        {
            if (lUp >= getChildren().length)
            {
                return new Object[] { lText, lAnchor };
            }

            Object[] lWalk = renderToken(getChildren()[lUp]);

            // Only the first anchor is kept, shifted by the text already built because renderToken
            // reports offsets relative to its own token. For example, a first child rendering "if
            // " and a second child with label "cond" at [0,4] give [3,7].
            if (lAnchor == null && lWalk[1] != null)
            {
                lAnchor = (int[]) lWalk[1];
                lAnchor[0] += lText.length();
                lAnchor[1] += lText.length();
            }

            lText += (String) lWalk[0];
        }
    }

    /**
     * Returns the formatted token, along with an int[2] pointing to the first variable position of this token;
     * or null.
     */
    private Object[] renderToken(FormatNode aToken)
    {
        String lText = "";
        int[] lAnchor = null;

        // Kinds 0, 1 and 4 are copied as text, kind 2 becomes a label with an anchor, kind 3 is a
        // group handled after the switch, and any other kind renders as empty.
        switch (aToken.getKind())
        {
            case 0:
            case 1:
            case 4:
                lText += aToken.getText();
                return new Object[] { lText, lAnchor };

            case 2:
                // The label is the key as a string. When the key is empty, the label comes from
                // POSITION_LABELS at position plus one, so position 0 reads the second entry.
                String lLabel = new StringBuffer("").append(aToken.getKey()).append("").toString();
                if (lLabel.length() == 0)
                {
                    lLabel = FormatNode.POSITION_LABELS[aToken.getPosition() + 1];
                }
                // lAnchor is still null at this point, so the anchor always starts at 0 and spans
                // the label, for example [0,4] for a four-character label. Callers shift it into
                // place.
                if (lAnchor == null)
                {
                    lAnchor = new int[] { lText.length(), lText.length() + lLabel.length() };
                }
                lText += lLabel;
                return new Object[] { lText, lAnchor };

            case 3:
                break;

            default:
                return new Object[] { lText, lAnchor };
        }

        // group token: its rendered children, optionally bracketed and repeated up to the limit
        String[] lBrackets = new String[] { "", "" };

        // Optional groups are wrapped in a pair of bracket characters.
        if (aToken.isOptional())
        {
            lBrackets[0] = new String(new char[] { 91 });
            lBrackets[1] = new String(new char[] { 93 });
        }

        // A limit of -1 puts an extra marker string in front of the closing bracket.
        if (aToken.getLimit() == -1)
        {
            lBrackets[1] = new StringBuffer(xorCharsWithKey("")).append(lBrackets[1]).toString();
        }

        String lContent = "";

        for (int lUp = 0;; ++lUp)
        {
            if (lUp >= aToken.getChildren().length)
            {
                lText += lBrackets[0];

                for (int lUp1 = 0;; ++lUp1)
                {
                    // The content is repeated max(limit, 1) times, so a limit of 3 gives three
                    // copies and a limit of 0 or -1 gives one.
                    if (lUp1 >= Math.max(aToken.getLimit(), 1))
                    {
                        lText += lBrackets[1];
                        return new Object[] { lText, lAnchor };
                    }

                    lText += lContent;
                }

            }

            // The anchor array returned by the child is reused and shifted in place, not copied.
            Object[] lWalk = renderToken(aToken.getChildren()[lUp]);

            // The shift covers the content before this child plus the opening bracket, so the
            // anchor points into the first copy. For example, content "a " and a one-character
            // bracket turn [0,1] into [3,4].
            if (lAnchor == null && lWalk[1] != null)
            {
                ((int[]) lWalk[1])[0] += lContent.length() + lBrackets[0].length();
                ((int[]) lWalk[1])[1] += lContent.length() + lBrackets[0].length();
                lAnchor = (int[]) lWalk[1];
            }

            lContent += (String) lWalk[0];
        }
    }

    public FormatNode[] getChildren()
    {
        return children;
    }

    public static Object fromElement(SnpsLangElt pElement) throws SegmentException
    {
        SnpsSubLanguage lSnpsSubLanguage = pElement.getSubLanguage();
        SnpsLanguage lSnpsLanguage = lSnpsSubLanguage.getLanguage();

        // The element value serves as both the value and the format, and case sensitivity is the
        // inverse of the language's ignore-case flag.
        return new TextNode(pElement.getValue(), // value
                pElement.getValue(), // format
                !lSnpsLanguage.isIgnoreCase(),
                lSnpsSubLanguage.getSubLangName(), // code
                "", // description
                true, // isActive
                lSnpsLanguage.getWordSep(), // wordSep
                pElement);
    }

    public String getDisplayName()
    {
        // Falls back to the format text when the element is not a SnpsLangElt.
        if (getElement() != null && getElement() instanceof SnpsLangElt)
        {
            return ((SnpsLangElt) getElement()).getName();
        }
        else
        {
            return getText();
        }
    }

    public Object getElement()
    {
        return element;
    }

    public String getWordSep()
    {
        return wordSep;
    }

    public String getCode()
    {
        return code;
    }

    public String getValue()
    {
        return value;
    }

    public String getText()
    {
        return text;
    }

    public String getDescription()
    {
        return description;
    }

    public boolean isCaseSensitive()
    {
        return caseSensitive;
    }

    public boolean isActive()
    {
        return active;
    }

    private void setChildren(FormatNode[] pChildren)
    {
        // A null array is stored as given. Otherwise each child receives this node as parent and
        // its array position as index.
        children = pChildren;
        if (pChildren == null)
        {
            return;
        }
        for (int lUp = 0; lUp < pChildren.length; lUp++)
        {
            pChildren[lUp].setParent(this);
            pChildren[lUp].setIndex(lUp);
        }
    }

    private void setCaseSensitive(boolean pCaseSensitive)
    {
        caseSensitive = pCaseSensitive;
    }

    private void setActive(boolean pActive)
    {
        active = pActive;
    }

    private void setElement(Object pElement)
    {
        element = pElement;
    }

    private void setWordSep(String pWordSep)
    {
        wordSep = pWordSep;
    }

    private void setCode(String pCode)
    {
        code = pCode;
    }

    private void setValue(String pValue)
    {
        value = pValue;
    }

    private void setText(String pText)
    {
        text = pText;
    }

    private void setDescription(String pDescription)
    {
        description = pDescription;
    }

    /**
     * Recursively clears the optional flag on every format node under the given parent.
     */
    private static void linkChildren(FormatParent pParent)
    {
        if (pParent instanceof FormatNode)
        {
            ((FormatNode) pParent).setOptional(false);
        }

        // The recursion goes through every child, so each child must also be a FormatParent.
        for (int lUp = 0; lUp < pParent.getChildren().length; ++lUp)
        {
            TextNode.linkChildren((FormatParent) pParent.getChildren()[lUp]);
        }
    }

    public String toString()
    {
        // Joins the value and the format text, each preceded by a separator string.
        return new StringBuffer(xorCharsWithKey("")).append(this.getValue()).append(xorCharsWithKey("")).append(this.getText()).append("")
                .toString();
    }

    public static int modeFlag;

    private static String xorCharsWithKey(String pValue)
    {
        char[] lBytes = pValue.toCharArray();
        int lId;

        // The key cycles through five values by character position. XOR with the same key restores
        // the input, so a second call on the result returns the original string.
        for (int i = 0; i < lBytes.length; i++)
        {
            switch (i % 5)
            {
                case 0:
                    lId = 69;
                    break;
                case 1:
                    lId = 29;
                    break;
                case 2:
                    lId = 67;
                    break;
                case 3:
                    lId = 84;
                    break;
                default:
                    lId = 7;
                    break;
            }
            lBytes[i] = (char) (lBytes[i] ^ lId);
        }
        return new String(lBytes);
    }
}
