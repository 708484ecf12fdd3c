package com.torrorix.expr.text.step;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.expr.text.ColumnFormatter;
import com.torrorix.metamodel.tree.expr.text.target.ColumnEntry;

/**
 * Decorates an Action for describing the clause of a column entry.
 */

public class ConstraintClauseGenerator implements Action2
{
    private Action2 next;
    
    /**
     * Constructs a constraint clause decorator.
     * 
     * @param action Action to decorate.
     */
    
    public ConstraintClauseGenerator(Action2 action)
    {
        super();
        this.next = action;
    }

    /**
     * Tells if the type of the provided object is supported target.
     * 
     * @param request a tree.
     * @param target a target.
     * @return Tells if the target is a column entry.
     */
    
    public boolean accepts(
        EntityTree request,
        ExpressionItem target)
    {
        return target instanceof ColumnEntry;
    }

    /**
     * Describes the constraint clause and let the other Action do the rest of the work.
     */
    
    public ActionResult[] expand(
        EntityTree request,
        ExpressionItem target)
        throws IllegalArgumentException,ActionException
    {
        RuleChecks.check(this,request,target);

        ColumnEntry entry = (ColumnEntry)target;
        Table table = (Table)entry.getTable();

        ObjectNode leaf = new ObjectNode(
            new StringBuffer(
                decode(""))
            .append(entry.getKeyword())
            .append(decode(""))
            .append(table.getName())
            .append(decode(""))
            .append(ColumnFormatter.joinDescriptors(table.getColumns()))
            .append("")
            .append(decode(""))
            .append(table.getLinkedDefinition().getName())
            .append(decode(""))
            .append(ColumnFormatter.joinDescriptors(table.getMembers()))
            .append("")
            .toString(),
            entry.getSource(),
            target.getKind());
            
        //  Call other actions.
        //
        next.expand(request,target);
        
        //  Return the generated clause.
        //
        return new ActionResult[]{leaf};
    }

    /**
     * Restores an obfuscated string literal.
     */

    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars);
    }
}
