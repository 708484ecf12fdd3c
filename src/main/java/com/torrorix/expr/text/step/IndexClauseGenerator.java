package com.torrorix.expr.text.step;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.expr.text.ColumnFormatter;
import com.torrorix.metamodel.tree.expr.text.target.IndexEntry;

/**
 * Decorates an Action to describe an index clause.
 */

public class IndexClauseGenerator implements Action2
{
    private Action2 next;
    
    /**
     * Constructs an index clause decorator.
     * 
     * @param action an Action2 to decorate.
     */
    
    public IndexClauseGenerator(Action2 action)
    {
        super();
        this.next = action;
    }

    /**
     * Tells if the type of the provided object is supported target.
     * 
     * @param request a tree.
     * @param target a target.
     * @return Tells if the target is an index.
     */
    
    public boolean accepts(
        EntityTree request,
        ExpressionItem target)
    {
        return target instanceof IndexEntry;
    }

    /**
     * Describes the index clause and let the other Action do the rest of the work.
     */
    
    public ActionResult[] expand(
        EntityTree request,
        ExpressionItem target)
        throws IllegalArgumentException,ActionException
    {
        RuleChecks.check(this,request,target);

        IndexEntry entry = (IndexEntry)target;

        ObjectNode leaf = new ObjectNode(
            new StringBuffer(
                decode(""))
            .append(entry.getKeyword())
            .append(decode(""))
            .append(entry.getIndex().getName())
            .append(decode(""))
            .append(ColumnFormatter.joinDescriptors(entry.getIndex().getColumns()))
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
                    key = 114;
                    break;
                case 1:
                    key = 25;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars);
    }
}
