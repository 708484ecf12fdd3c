package com.torrorix.expr.text.step;

import com.torrorix.m.format.NameFormat;
import com.torrorix.db.sequence.SequenceSqlException;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.expr.RuleChecks;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.expr.text.ColumnFormatter;
import com.torrorix.metamodel.tree.expr.text.target.FormattedEntry;
import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;

/**
 * Decorates another Action to describe a column clause.
 */

public class FormattedClauseGenerator implements Action2
{
    private Action2 delegate;
    private NameFormat connection;
    
    /**
     * Constructs a FormattedClauseGenerator decorator.
     * 
     * @param format the name format.
     * @param delegate a delegate.
     */
    
    public FormattedClauseGenerator(NameFormat format,Action2 delegate)
    {
        super();
        this.connection = format;
        this.delegate = delegate;
    }

    /**
     * Tells if the type of the provided object is supported target.
     * 
     * @param request a tree.
     * @param target a target.
     * @return Tells if the target is a formatted entry.
     */
    
    public boolean accepts(
        EntityTree request,
        ExpressionItem target)
    {
        return target instanceof FormattedEntry;
    }

    /**
     * Describe the column clause and let the other Action do the rest of the work.
     */

    public ActionResult[] expand(        
        EntityTree request,
        ExpressionItem target)
        throws ActionException
    {
        RuleChecks.check(this,request,target);

        FormattedEntry entry = (FormattedEntry)target;
        
        try
        {
            ObjectNode leaf = new ObjectNode(
                new StringBuffer(
                    decode(""))
                .append(entry.getKeyword())
                .append(decode(""))
                .append(ColumnFormatter.describeColumn(entry.getColumn(),getConnection()).toString())
                .toString(),
                entry.getSource(),
                target.getKind());
            
            //  Call other actions.
            //
            delegate.expand(request,target);

            //  Return the generated clause.
            //
            return new ActionResult[]{leaf};
        }
        catch(SequenceSqlException e)
        {
            //  wrap
            //
            throw new ActionException(
                new SnpsPrintfFormat(
                    SnpResRDB.a(decode("")))
                .sprintf(
                    new Object[]{
                        entry.getColumn().getName(),
                        e.getMessage()}));
        }
    }
    
    /**
     * Returns the name format used to name columns and types.
     * 
     * @return the name format.
     */
    
    public NameFormat getConnection()
    {
        return this.connection;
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
                    key = 14;
                    break;
                case 1:
                    key = 76;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 77;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars);
    }
}
