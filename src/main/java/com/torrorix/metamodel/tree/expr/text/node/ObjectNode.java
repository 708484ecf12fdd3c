/*
 * A statement that a rule emits: its text, the name of the object it acts on and the kind code of
 * the item it comes from, plus an optional qualifier and detail.
 */
package com.torrorix.metamodel.tree.expr.text.node;

import com.torrorix.metamodel.tree.steps.Node;

/**
 * A statement made by a rule: its text, its name (the object it works on) and the kind of the item it
 * comes from. A procedure line is built from it, named by its name; it may also carry the schema it runs
 * on and a detail of its execution.
 */
public class ObjectNode implements Node
{
    private String name;
    private String text;
    private int kind;
    private String qualifier;
    private String detail;

    /**
     * Short form for statements without a qualifier or a detail; both of those stay null.
     */
    public ObjectNode(String pText, String pName, int pKind)
    {
        this(pText, pName, pKind, null, null);
    }

    /**
     * The text comes before the name among the parameters, so swapping them gives a node named by
     * its statement text.
     */
    public ObjectNode(String pText, String pName, int pKind, String pQualifier, String pDetail)
    {
        name = pName;
        text = pText;
        kind = pKind;
        qualifier = pQualifier;
        detail = pDetail;
    }

    public String getName()
    {
        return name;
    }

    public String getText()
    {
        return text;
    }

    /**
     * @return the kind of the item the statement comes from
     */
    public int getTypeCode()
    {
        return kind;
    }

    public String getQualifier()
    {
        return qualifier;
    }

    public String getDetail()
    {
        return detail;
    }

}
