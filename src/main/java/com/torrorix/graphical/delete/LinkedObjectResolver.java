/*
 * Resolves the first parent object reachable from a DWG object, for use as a Transformer2.
 * transform checks the argument's class and authorization, then collectChildren reads the class's
 * link metadata from entityCache, sorts it, and follows each to-parent link through a lazily
 * created formatter. Each non-null parent is authorized before it is kept. selectTarget then
 * returns the first non-null parent, replacing a submodel with its model in one case. The checked
 * class and the formatter are created on first use and shared by later calls.
 */
package com.torrorix.graphical.delete;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpEntity;
import com.torrorix.dwg.dbobj.SnpLink;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.framework.format.DefaultFormatter;
import com.torrorix.framework.format.DisplayValueFormatter;
import com.torrorix.framework.comparator.PropertyComparator;
import com.torrorix.framework.function.Transformer2;
import com.torrorix.framework.util.Assertions;
import com.torrorix.framework.util.ComputingCache;
import com.torrorix.security.SecurityMethodAuthorizer;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A transformer that resolves the first parent object reachable from an object.
 */
public class LinkedObjectResolver implements Transformer2 {

    /**
     * Returned to other classes in the package through the static getConnection accessor.
     */
    private DwgConnectConnection connection;
    /**
     * Built from the connection's security token; it checks the source object in transform and
     * every non-null parent in collectChildren.
     */
    private SecurityMethodAuthorizer security;
    /**
     * Created on the first getLinkValue call and reused; each call rebinds it to its own source
     * object before reading a property.
     */
    private DisplayValueFormatter objectHelper;
    /**
     * Keyed by the source object's class; it yields the SnpEntity whose from-parent link list
     * drives collectChildren, and it is given this resolver when built.
     */
    private ComputingCache entityCache =
        new ClassEntityLoader(this);

    /**
     * Static, so the class looked up on the first transform call is shared by every resolver
     * afterwards.
     */
    static Class cachedClass;

    /**
     * Construct a LinkedObjectResolver with the current connection
     */
    public LinkedObjectResolver(DwgConnectConnection a_connection) {
        connection = a_connection;
        security = new SecurityMethodAuthorizer(a_connection.getSecurityToken());

    }

    /**
     * Validates the argument, collects its parents and picks one; checked exceptions from those
     * steps come back wrapped in RuntimeException, while runtime exceptions pass through
     * unchanged.
     */
    public Object transform(Object a_Object)
        throws SecurityAccessRuntimeException {

        Class l_class = cachedClass;
        if (l_class == null) {
            try {
                // A missing class is turned into NoClassDefFoundError, so transform fails with an
                // Error rather than an exception.
                l_class = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedClass = l_class;
        }
        // Runs before the DwgObject casts below, so a wrong argument type is reported by the
        // assertion rather than by a ClassCastException.
        Assertions.isInstance(l_class, a_Object);

        // The source must be authorized before any of its links are read.
        if (!security.hasAuthorizedMethods((DwgObject)a_Object)) {
            throw new SecurityAccessRuntimeException(decode("")+a_Object);
        }

        try {
            DwgObject[] children = collectChildren((DwgObject)a_Object);
            return selectTarget((DwgObject)a_Object, children);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only the first non-null entry decides the result, because every branch returns. For example,
     * children [null, folder, model] returns folder, and an empty or all-null array returns null.
     */
    protected DwgObject selectTarget(DwgObject origin, DwgObject[] children) {
        DwgObject target;

        try {
            for (int k = 0; k < children.length; k++) {
                if ((target = children[k]) != null) {
                    if (target instanceof SnpSubModel) {
                        SnpSubModel subModel = (SnpSubModel)target;
                        // A submodel with an empty smod type is returned as it is; any other
                        // submodel type is replaced by the model reached through its
                        // submodel-model link.
                        if (subModel.getSmodType().equals("")) {
                            return subModel;
                        } else {
                            target = 
                                (SnpModel)subModel.getLinkSubModelModel().getInstance();
                            return target;
                        }
                    } else {
                        return target;
                    }
                }
            }
        } catch (Exception e) {}

        return null;
    }
    /**
     * Collects the objects reached through the to-parent links of the source object.
     * @param a_source object whose parents are collected.
     * @return array of the parent objects of the object.
     * */
    private DwgObject[] collectChildren(DwgObject a_source)
        throws SecurityAccessRuntimeException {

        DwgLink l_link;
        // Looks up the entity describing the source's class; the same class is computed once and
        // then served from the cache.
        SnpEntity l_entity =
            (SnpEntity)entityCache.get(a_source.getClass());

        try {
            // Sorting a new ArrayList leaves the link list held by the entity in its original
            // order.
            List l_links = new ArrayList(l_entity.getLinkEntityFromParentLink()
                                                 .getInstanceLst());

            // This order fixes which parent comes first in the array, and so which one
            // selectTarget returns.
            Collections.sort(l_links, 
                             new PropertyComparator(decode("")));

            Collection l_parents = new ArrayList();
            for (Iterator i = l_links.iterator(); i.hasNext();) {
                SnpLink l_relation = (SnpLink)i.next();

                l_link = getLinkValue(a_source, l_relation);

                // Links of any other kind are skipped, so the array can be shorter than the link
                // list.
                if (l_link instanceof DwgToParentLink) {
                    DwgObject l_parent = (DwgObject)l_link.getInstance();
                    // A null parent is added without a check and later skipped by selectTarget. An
                    // unauthorized non-null parent aborts the whole resolution.
                    if ((l_parent != null) && (!(security.hasAuthorizedMethods(l_parent)))) {

                    throw new SecurityAccessRuntimeException(decode("")+l_parent);
                    }

                    l_parents.add(l_parent);
                }
            }

            DwgObject[] l_parentArray = 
                (DwgObject[])l_parents.toArray(new DwgObject[l_parents.size()]);
            return l_parentArray;
        } catch (SecurityAccessRuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the property of a_object that is named after the link, through the shared formatter.
     */
    private DwgLink getLinkValue(Object a_object, SnpLink a_link) {

        if (objectHelper == null) {
            objectHelper = new DefaultFormatter();
        }

        objectHelper.setObject(a_object);

        try {
            // Introspector lowercases the first letter, so "ParentFolder" becomes "parentFolder";
            // a name starting with two capitals, such as "URL", is kept as it is.
            String l_linkName = Introspector.decapitalize(a_link.getName());
            // A value that is not a DwgLink raises ClassCastException here, which collectChildren
            // wraps in RuntimeException.
            return (DwgLink)objectHelper.getValue(l_linkName);
        } catch (SecurityAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static, so code in the package can reach a resolver's connection without an instance method.
     */
    static DwgConnectConnection getConnection(LinkedObjectResolver a_resolver) {
        return a_resolver.connection;
    }


    /**
     * Decodes a string.
     * Each character of the input string is XORed with a key value
     * taken in cyclic order from a list of five values.
     * @param encodedText
     * @return decoded string
     */
    private static String decode(String encodedText) {
        char[] chars = encodedText.toCharArray();
        // The key index cycles 0 to 4, so the character at position 7 uses the third case. Because
        // XOR undoes itself, applying decode twice returns the input.
        for(int i = 0; i < chars.length; i++) {
            int keyIndex = i % 5;
            int keyValue;
            switch(keyIndex) {
            case 0:
                keyValue = 66;
                break;
            case 1:
                keyValue = 127;
                break;
            case 2:
                keyValue = 42;
                break;
            case 3:
                keyValue = 91;
                break;
            default:
                keyValue = 109;
            }
            chars[i] = (char)(chars[i] ^ keyValue);
        }
        return new String(chars);
    }
}
