/*
 * Loads entity records from the repository by name or by Java class name, returning the first
 * match from getObjectLst or throwing SnpsInexistantObjectException when there is none. Each
 * instance builds its own four link objects with itself as owner, and three of them make up the
 * list exposed by getLinkLst. The heading is translated through the message catalogue, with the
 * raw value as a fallback. The name field is found by scanning the fields reached through the
 * field link.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpEntity;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.List;

public class SnpEntity extends GeneratedSnpEntity
{
    /**
     * Each link object is built with this entity as its owner, so every SnpEntity carries its own
     * set rather than sharing one.
     */
    private SnpLinkEntityField LinkEntityField = new SnpLinkEntityField(this);
    private SnpLinkEntityFromLink LinkEntityFromLink = new SnpLinkEntityFromLink(this);
    private SnpLinkEntityToLink LinkEntityToLink = new SnpLinkEntityToLink(this);
    private SnpLinkEntityFromParentLink LinkEntityFromParentLink = new SnpLinkEntityFromParentLink(this);
    /**
     * LinkEntityFromParentLink is left out of this array, so code walking getLinkLst sees only the
     * field, from and to links.
     */
    protected DwgLink[] LinkLst = { LinkEntityField, LinkEntityFromLink, LinkEntityToLink };
    public static final String EMPTY = "";

    public static SnpEntity getEntityByName(
        String aName,
        DwgConnectConnection aRepository,
        DwgConnectConnection aSecurityConnection,
        DwgSecurityManager aSecurityManager)
        throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
    {
        // The name is bound as a single VARCHAR parameter; only the first element of the returned
        // list is used, so with several matches the result depends on the order getObjectLst
        // returns.
        List lst = getObjectLst(new SnpsParam[] { new SnpsParam(aName, Types.VARCHAR, decodeXor("")) }, aRepository, aSecurityConnection, aSecurityManager,
            decodeXor(""));
        if (lst.size() > 0)
        {
            return (SnpEntity) lst.get(0);
        }
        else
        {
            // An empty result is reported as an exception rather than a null return, so callers
            // get either an entity or SnpsInexistantObjectException.
            throw new SnpsInexistantObjectException(decodeXor(""));
        }
    }

    public static SnpEntity getEntityByType(
        Class aModule,
        DwgConnectConnection aSecurityConnection,
        DwgSecurityManager aSecurityManager)
        throws SnpsInexistantObjectException, SQLException, SecurityAccessException
    {
        try
        {
            // Searches by the fully qualified name from Class.getName(), e.g. class Foo in package
            // a.b is looked up as a.b.Foo; only the security connection is passed, with null for
            // the repository.
            List lst = getObjectLst(new SnpsParam[] { new SnpsParam(aModule.getName(), Types.VARCHAR, decodeXor("")) }, null, aSecurityConnection,
                aSecurityManager, decodeXor(""));
            if (lst.size() > 0)
            {
                return (SnpEntity) lst.get(0);
            }
            else
            {
                throw new SnpsInexistantObjectException(decodeXor(""));
            }
        }
        catch (SnpsInexistantObjectException e)
        {
            throw e;
        }
        catch (SQLException e)
        {
            throw e;
        }
        catch (SecurityAccessException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // The three declared exception types are rethrown as they are; any other exception is
            // wrapped in a RuntimeException carrying only its message.
            throw new RuntimeException(e.getMessage());
        }
    }

    public SnpEntity(DwgSecurityManager aSecurityManager)
        throws SecurityAccessException
    {
        super(aSecurityManager);
    }

    public SnpLinkEntityField getLinkEntityField()
    {
        return LinkEntityField;
    }

    public SnpLinkEntityFromLink getLinkEntityFromLink()
    {
        return LinkEntityFromLink;
    }

    public SnpLinkEntityToLink getLinkEntityToLink()
    {
        return LinkEntityToLink;
    }

    public SnpLinkEntityFromParentLink getLinkEntityFromParentLink()
    {
        return LinkEntityFromParentLink;
    }

    public DwgLink[] getLinkLst()
    {
        return LinkLst;
    }

    public String getHeading()
        throws SecurityAccessException
    {
        // The security check runs first and may throw SecurityAccessException, while failures
        // inside the message lookup are absorbed below.
        getterSecurityControl();
        try
        {
            // Heading serves as the message key: a translation replaces it, while a null lookup
            // result or any exception falls back to the raw Heading value.
            String tr = getMessages().getMessage(Heading);
            if (tr == null)
            {
                return Heading;
            }
            return tr;
        }
        catch (Exception e)
        {
            return Heading;
        }
    }

    public SnpField getNameField()
        throws SecurityAccessException, Exception
    {
        // Walks the fields linked through LinkEntityField in list order and returns the first
        // whose name-field indicator SnpsStringTools.isTrue accepts; returns null when none
        // qualifies or the list is empty.
        Iterator i = getLinkEntityField().getInstanceLst()
            .iterator();
        SnpField field = null;
        while (i.hasNext())
        {
            field = (SnpField) i.next();
            if (SnpsStringTools.isTrue(field.getIndNameField()))
            {
                return field;
            }
        }
        return null;
    }

    // Decodes the XOR-encoded string constants of this class.
    private static String decodeXor(final String aString)
    {
        // Each character is XORed with one of five keys chosen by its position modulo 5; since XOR
        // with the same key undoes itself, running the result through again gives back the input.
        final char[] value = aString.toCharArray();
        final int len = value.length;
        for (int i = 0; i < len; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 44;
                    break;
            }
            value[i] = (char) (value[i] ^ key);
        }
        return new String(value);
    }
}
