/*
 * Turns expression nodes into display values, resolving column nodes against one of two entity
 * trees given at construction. Constants and literals yield their stored value. Column nodes look
 * up the entity and column in the chosen tree and list that element's columns. Value lists,
 * functions, operators, aggregates, variables and sequences produce their operand followed by
 * text. The static flipped flag is toggled by QualifiedColumnRenderer and read by
 * ExpressionRenderer. It changes which tree some column nodes use, so results depend on earlier
 * render calls.
 */
package com.torrorix.filter.render;

import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.filter.ValueNode;
import com.torrorix.metamodel.tree.filter.WindowCloser3;
import com.torrorix.metamodel.tree.filter.impl.expression.AggregateNode;
import com.torrorix.metamodel.tree.filter.impl.expression.ColumnNode;
import com.torrorix.metamodel.tree.filter.impl.expression.ConstantNode;
import com.torrorix.metamodel.tree.filter.impl.expression.ForeignColumnNode;
import com.torrorix.metamodel.tree.filter.impl.expression.FunctionNode;
import com.torrorix.metamodel.tree.filter.impl.expression.LiteralNode;
import com.torrorix.metamodel.tree.filter.impl.expression.LocalColumnNode;
import com.torrorix.metamodel.tree.filter.impl.expression.NodeRenderer;
import com.torrorix.metamodel.tree.filter.impl.expression.OperatorNode;
import com.torrorix.metamodel.tree.filter.impl.expression.SequenceNode;
import com.torrorix.metamodel.tree.filter.impl.expression.ValueListNode;
import com.torrorix.metamodel.tree.filter.impl.expression.VariableNode;
import com.torrorix.res.SnpResRDB;

/**
 * Renderer de colonnes. Les colonnes en soit seront r?solues sur les arbres d'entit?.
 * 
 */
public class ColumnRenderer implements NodeRenderer
{
    /**
     * The tree used for column lookup unless the rule below picks the secondary side while flipped
     * is false.
     */
    private EntityTree primary;
    /**
     * Used only when the level and kind rule selects the secondary side and flipped is false.
     */
    private EntityTree secondary;

    /**
     * Drapeau global inversant le choix de l'arbre de r?solution des colonnes.
     */
    public static boolean flipped = false;

    /**
     * Constructeur
     * @param a_ arbre primaire
     * @param a__ arbre secondaire
     */
    public ColumnRenderer(EntityTree a_, EntityTree a__)
    {
        super();
        primary = a_;
        secondary = a__;
    }

    /**
     * @see NodeRenderer#render(WindowCloser3)
     */
    public Object render(WindowCloser3 a_)
    {
        // These types are checked first, so a node that is also a column node renders as its
        // stored value.
        if (a_ instanceof ConstantNode || a_ instanceof LiteralNode)
        {
            return ((ValueNode) a_).getValue();
        }
        if (a_ instanceof LocalColumnNode || a_ instanceof ForeignColumnNode)
        {
            ColumnNode ls = (ColumnNode) a_;
            EntityTree ltree;
            // The XOR is true when exactly one side holds: a foreign column at level 2, or a local
            // column at any other level. Example: a local column at level 1 gives true, so it uses
            // secondary unless flipped is set. A local column at level 2 gives false, so it uses
            // primary. Because flipped picks primary here, every column node resolves against
            // primary while the flag is set.
            if ((ls.getLevel() == 2) ^ (a_ instanceof LocalColumnNode))
            {
                ltree = flipped ? primary : secondary;
            }
            else
            {
                ltree = primary;
            }

            // Looks up the entity by name, then the column inside it. The element's name starts
            // the text, and appendColumns adds its columns with a decoded separator.
            Element2 lelt = ltree.getEntry(ls.getEntityName()).findEntryNamed(ls.getColumnName());
            StringBuffer lsb = new StringBuffer(lelt.getName()).append(decode(""));
            lelt.appendColumns(lsb, decode(""));
            lsb.append("");
            return lsb.toString();
        }
        if (a_ instanceof ValueListNode)
        {
            ValueListNode ln = (ValueListNode) a_;
            String lresult = "";
            // The separator is added before every value but the first, so values a, b, c give a,
            // separator, b, separator, c. getValues is called again on each pass.
            for (int i = 0; i < ln.getValues().length; i++)
            {
                if (i > 0) lresult = new StringBuffer(String.valueOf(lresult)).append(decode("")).toString();
                lresult = new StringBuffer(String.valueOf(lresult)).append(ln.getValues()[(i)]).toString();
            }
            // String.valueOf turns a null operand into the text "null" instead of throwing.
            return new StringBuffer(String.valueOf(ln.getOperand())).append("").append(lresult).append("").toString();
        }
        if (a_ instanceof FunctionNode)
        {
            FunctionNode lp = (FunctionNode) a_;
            // Functions, operators, aggregates, variables and sequences share this shape: operand
            // text followed by a resource string whose key comes from decode.
            return new StringBuffer(String.valueOf(lp.getOperand())).append("").append(
                    SnpResRDB.getString(decode(""))).append("").toString();
        }
        if (a_ instanceof OperatorNode)
        {
            OperatorNode lq = (OperatorNode) a_;
            return new StringBuffer(String.valueOf(lq.getOperand())).append("").append(
                    SnpResRDB.getString(decode(""))).append("").toString();
        }
        if (a_ instanceof AggregateNode)
        {
            AggregateNode lr = (AggregateNode) a_;
            return new StringBuffer(String.valueOf(lr.getOperand())).append("").append(
                    SnpResRDB.getString(decode(""))).append("").toString();
        }
        if (a_ instanceof VariableNode)
        {
            VariableNode ll = (VariableNode) a_;
            return new StringBuffer(String.valueOf(ll.getOperand())).append("").append(
                    SnpResRDB.getString(decode(""))).append("").toString();
        }
        if (a_ instanceof SequenceNode)
        {
            SequenceNode lk = (SequenceNode) a_;
            return new StringBuffer(String.valueOf(lk.getOperand())).append("").append(
                    SnpResRDB.getString(decode(""))).append("").toString();
        }
        // Any other node type is rejected, with the node's class name in the message.
        // QualifiedColumnRenderer catches this exception and continues with an empty column.
        throw new IllegalArgumentException(new StringBuffer(decode("")).append(a_.getClass().getName()).toString());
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
                v2 = 9;
                break;
            case 1:
                v2 = 119;
                break;
            case 2:
                v2 = 73;
                break;
            case 3:
                v2 = 40;
                break;
            case 4:
            default:
                v2 = 37;
                break;
            }
            ln[i] = (char) (v1 ^ v2);
        }
        return new String(ln);
    }
}
