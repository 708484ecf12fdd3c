/*
 * Builds a textual description of a node from the interfaces it implements: type code, name, then
 * value and value-list entries or the reference. Each piece is followed by decoded marker text for
 * the concrete node kind. Which markers appear depends on ColumnRenderer.flipped as read at entry.
 * A literal node also increments the shared SnpsObject.pendingCount when the flag is set. That
 * count is read by AndPredicate and QualifiedColumnRenderer to toggle their flags.
 */
package com.torrorix.filter.render;

import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.filter.NamedNode;
import com.torrorix.metamodel.tree.filter.ReferenceNode;
import com.torrorix.metamodel.tree.filter.TypedNode;
import com.torrorix.metamodel.tree.filter.ValueNode;
import com.torrorix.metamodel.tree.filter.WindowCloser3;
import com.torrorix.metamodel.tree.filter.impl.expression.AggregateNode;
import com.torrorix.metamodel.tree.filter.impl.expression.AnnotatedNode;
import com.torrorix.metamodel.tree.filter.impl.expression.ConstantNode;
import com.torrorix.metamodel.tree.filter.impl.expression.ForeignColumnNode;
import com.torrorix.metamodel.tree.filter.impl.expression.FunctionNode;
import com.torrorix.metamodel.tree.filter.impl.expression.LiteralNode;
import com.torrorix.metamodel.tree.filter.impl.expression.LocalColumnNode;
import com.torrorix.metamodel.tree.filter.impl.expression.MarkedNode;
import com.torrorix.metamodel.tree.filter.impl.expression.NodeRenderer;
import com.torrorix.metamodel.tree.filter.impl.expression.OperatorNode;
import com.torrorix.metamodel.tree.filter.impl.expression.TaggedNode;
import com.torrorix.metamodel.tree.filter.impl.expression.ValueListNode;

/**
 * Renderer d'une expression de base.
 * 
 */
public class ExpressionRenderer implements NodeRenderer
{

    /**
     * @see NodeRenderer#render(WindowCloser3)
     */
    public Object render(WindowCloser3 a_)
    {
        // Drapeau global : s'il est levé, les tests de type continuent après le premier type reconnu.
        boolean lflipped = ColumnRenderer.flipped;
        // The type code part comes first, so a node that is both typed and named gets the type
        // part, a separator, then the name part.
        StringBuffer lsb = new StringBuffer();
        if (a_ instanceof TypedNode) lsb.append(decode("")).append(((TypedNode) a_).getTypeCode());
        if (a_ instanceof NamedNode)
        {
            NamedNode ln = (NamedNode) a_;
            // The separator is added only when the type part already wrote something.
            if (lsb.length() > 0) lsb.append("");
            lsb.append(decode("")).append(ln.getName());
            if (ln instanceof ValueNode)
            {
                ValueNode lh = (ValueNode) ln;
                lsb.append("").append(decode("")).append(lh.getValue());
                // Example with flipped false: a literal node gets its name, value and literal
                // marker, then returns here. With flipped true it also increments pendingCount and
                // goes on to the constant and value-list checks.
                if (a_ instanceof LiteralNode)
                {
                    lsb.append(decode(""));
                    if (!lflipped) return lsb.toString();
                    SnpsObject.pendingCount++;
                }
                if (a_ instanceof ConstantNode)
                {
                    lsb.append(decode(""));
                    if (!lflipped) return lsb.toString();
                }
                if (a_ instanceof ValueListNode)
                {
                    lsb.append(decode(""));
                    // List entries are joined with a decoded separator, so n entries give n-1
                    // separators.
                    String gastr[] = ((ValueListNode) a_).getValues();
                    for (int i = 0; i < gastr.length; i++)
                    {
                        lsb.append(gastr[i]);
                        if (i + 1 < gastr.length) lsb.append(decode(""));
                    }
                }
            }
            else
            {
                // A named node that is neither a value nor a reference gets only its name part
                // before the annotated, marked and tagged checks.
                if (ln instanceof ReferenceNode)
                {
                    ReferenceNode lj = (ReferenceNode) ln;
                    lsb.append("").append(decode("")).append(lj.getReference());

                    // A local column adds its marker but never returns early, so it ends at the
                    // aggregate check below.
                    if (a_ instanceof LocalColumnNode) lsb.append(decode(""));
                    if (a_ instanceof ForeignColumnNode)
                    {
                        lsb.append(decode(""));
                        if (!lflipped) return lsb.toString();
                    }
                    if (a_ instanceof FunctionNode)
                    {
                        lsb.append(decode(""));
                        if (!lflipped) return lsb.toString();
                    }
                    if (a_ instanceof OperatorNode)
                    {
                        lsb.append(decode(""));
                        if (!lflipped) return lsb.toString();
                    }
                    // Any reference node that is not an aggregate returns here whatever the flag.
                    // The annotated, marked and tagged checks below therefore run for
                    // non-reference nodes, and also for aggregate references when flipped is set.
                    if (!(a_ instanceof AggregateNode)) return lsb.toString();
                    lsb.append(decode(""));
                    if (!lflipped) return lsb.toString();
                }
                if (a_ instanceof AnnotatedNode)
                {
                    lsb.append(decode(""));
                    if (!lflipped) return lsb.toString();
                }
                if (a_ instanceof MarkedNode)
                {
                    lsb.append(decode(""));
                    if (!lflipped) return lsb.toString();
                }
                // The tagged marker is the last check and never returns early. The text built so
                // far is returned after it.
                if (a_ instanceof TaggedNode) lsb.append(decode(""));
            }
        }
        return lsb.toString();
    }

    /**
     * Uses the same position-keyed XOR scheme, with its own five values.
     */
    private static String decode(String a_)
    {
        char ln[] = a_.toCharArray();
        for (int i = 0, n = ln.length; i < n; i++)
        {
            char v1 = ln[i];
            int v2;
            switch (i % 5)
            {

            case 0:
                v2 = 4;
                break;
            case 1:
                v2 = 21;
                break;
            case 2:
                v2 = 48;
                break;
            case 3:
                v2 = 17;
                break;
            case 4:
            default:
                v2 = 80;
                break;
            }
            ln[i] = (char) (v1 ^ v2);
        }
        return new String(ln);
    }
}
