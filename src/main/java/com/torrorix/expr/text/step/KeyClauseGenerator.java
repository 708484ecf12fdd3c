package com.torrorix.expr.text.step;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.expr.text.ColumnFormatter;
import com.torrorix.metamodel.tree.expr.text.target.ConstraintEntry;

/**
 * Decorates another Action for describing the clause of a constraint entry.
 */

public class KeyClauseGenerator implements Action2
{
    private Action2 next;
    
    /**
     * Constructs a constraint clause decorator.
     * 
     * @param a Action to decorate.
     */
    
    public KeyClauseGenerator(Action2 a)
    {
        super();
        this.next = a;
    }

    /**
     * Tells if the type of the provided object is supported target.
     * 
     * @param request a tree.
     * @param target a target.
     * @return Tells if the target is a constraint entry.
     */
    
    public boolean accepts(
        EntityTree request,
        ExpressionItem target)
    {
        return target instanceof ConstraintEntry;
    }

    /**
     * Describe the constraint clause and let the other Action do the rest of the work.
     */
    
    public ActionResult[] expand(
        EntityTree request,
        ExpressionItem target)
        throws IllegalArgumentException,ActionException
    {
        RuleChecks.check(this,request,target);

        ConstraintEntry entry = (ConstraintEntry)target;

        ObjectNode leaf = new ObjectNode(
            new StringBuffer(
                decode(""))
            .append(entry.getKeyword())
            .append(decode(""))
            .append(entry.getConstraint().getName())
            .append(decode(""))
            .append(ColumnFormatter.joinDescriptors(entry.getConstraint().getColumns()))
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
                    key = 2;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars);
    }
}
