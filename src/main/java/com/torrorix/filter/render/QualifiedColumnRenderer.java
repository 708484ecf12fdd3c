/*
 * Extends column rendering with a qualifier prefix and an annotation suffix. It first asks
 * ColumnRenderer for the base text, treating an unsupported node type as an empty column. It then
 * puts the qualifier of a QualifiedNode in front and appends resource text for an AnnotatedNode.
 * After rendering, a non-zero SnpsObject.pendingCount toggles the static ColumnRenderer.flipped
 * flag. The flag affects the tree choice of later column renders and which markers
 * ExpressionRenderer emits.
 */
package com.torrorix.filter.render;

import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.WindowCloser3;
import com.torrorix.metamodel.tree.filter.impl.expression.AnnotatedNode;
import com.torrorix.metamodel.tree.filter.impl.expression.QualifiedNode;
import com.torrorix.res.SnpResRDB;

/**
 * Renderer de colonnes qualifi?es.
 * 
 * Construit sur les colonnes, il y ajoute le contexte de l'entit? qu'il y a y avoir.
 * 
 */
public class QualifiedColumnRenderer extends ColumnRenderer
{

    /**
     * Both trees go straight to ColumnRenderer, which uses them for column lookup.
     */
    public QualifiedColumnRenderer(EntityTree a_, EntityTree a__)
    {
        super(a_, a__);
    }

    /**
     * @see ColumnRenderer#render(WindowCloser3)
     */
    public Object render(WindowCloser3 a_)
    {
        String lcolumn = "";
        try
        {
            // A constant whose value is null makes toString throw NullPointerException, which this
            // catch does not handle.
            lcolumn = super.render(a_).toString();
        }
        catch (IllegalArgumentException e)
        {
            // type non g?r? par le renderer de colonnes : on garde une colonne vide
        }
        // The qualifier is applied after the base text, so a qualified and annotated node gets
        // qualifier, column, then annotation. The text between qualifier and column is chosen by
        // whether the base text is empty.
        if (a_ instanceof QualifiedNode)
        {
            QualifiedNode lf = (QualifiedNode) a_;
            lcolumn = new StringBuffer(String.valueOf(lf.getQualifier())).append((lcolumn.length() == 0) ?
                    "" :
                        "").append(lcolumn).toString();
        }
        if (a_ instanceof AnnotatedNode)
        {
            lcolumn = new StringBuffer(String.valueOf(lcolumn)).append(decode120("")).append(
                    SnpResRDB.getString(decode120(""))).append("").toString();
        }
        String result = lcolumn;
        // The toggle happens on every call while the count is non-zero, so two consecutive renders
        // restore the flag's earlier value.
        if (SnpsObject.pendingCount != 0)
        {
            ColumnRenderer.flipped = (!flipped);
        }
        return result;
    }

    /**
     * Uses the same position-keyed XOR scheme as the other renderers, with its own five values.
     */
    private static String decode120(String a_)
    {
        char ln[] = a_.toCharArray();
        for (int i = 0, n = ln.length; i < n; i++)
        {
            char v1 = ln[i];
            int v2;
            switch (i % 5)
            {

            case 0:
                v2 = 104;
                break;
            case 1:
                v2 = 124;
                break;
            case 2:
                v2 = 122;
                break;
            case 3:
                v2 = 93;
                break;
            case 4:
            default:
                v2 = 78;
                break;
            }
            ln[i] = (char) (v1 ^ v2);
        }
        return new String(ln);
    }
}
