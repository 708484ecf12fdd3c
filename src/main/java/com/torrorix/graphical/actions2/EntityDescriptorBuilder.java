/*
 * Builds a BeanClassInfo metadata object for an entity's Java class from its database description
 * (SnpEntity), as the wrapEntity hook of AbstractEntityCache. For each field placed on the search
 * form it defines a property with headings, search flags and, where lookup rows exist, a map from
 * code to display text. findPropertyType finds the bean property type by introspection, so lookup
 * codes for properties of the lookup value class can be keyed as DbInt. Two static class
 * references are resolved on first use and then shared by every instance. Checked failures are
 * wrapped in WrappedMetadataException, while runtime exceptions pass through unchanged.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpEntity;
import com.torrorix.dwg.dbobj.SnpField;
import com.torrorix.dwg.dbobj.SnpFieldLookup;
import com.torrorix.framework.comparator.PropertyComparator;
import com.torrorix.framework.beans.TypeUtils;
import com.torrorix.framework.metadata.ClassInfo;
import com.torrorix.framework.metadata.WrappedMetadataException;
import com.torrorix.framework.metadata.bean.BeanClassInfo;
import com.torrorix.graphical.delete.AbstractEntityCache;
import com.torrorix.sql.DbInt;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EntityDescriptorBuilder extends AbstractEntityCache {
    private Log log = LogFactory.getLog(this.getClass().getName());
    /**
     * Resolved by Class.forName the first time a field with lookup rows is processed, then reused;
     * being static, it is shared by all builders.
     */
    static Class lookupValueClass;
    /**
     * Resolved on first use like lookupValueClass; beans whose class is assignable to it get extra
     * registered properties.
     */
    static Class entityBaseClass;


    public EntityDescriptorBuilder(DwgConnectConnection conn) {
        super(conn);
    }

    /**
     * @see com.torrorix.graphical.delete.AbstractEntityCache#wrapEntity(com.torrorix.dwg.dbobj.SnpEntity)
     */
    @Override
    protected ClassInfo wrapEntity(SnpEntity snpEntity) throws WrappedMetadataException {
        try {
            // Loads the entity class by name; a ClassNotFoundException here is wrapped in
            // WrappedMetadataException at the end of the method.
            BeanClassInfo result = new BeanClassInfo(Class.forName(snpEntity.getClassName()),
                    snpEntity.getHeading(), null, null);
            // Icons
            result.setDescription(snpEntity.getLargeIconRes());
            // The icon resources go into the description and title slots: the large icon as
            // description and the small one as title.
            result.setTitle(snpEntity.getSmallIconRes());
            if (snpEntity.getNameField() != null) {
                // The name field's column name is decapitalized, so "Name" becomes "name";
                // Introspector leaves names that start with two capitals, such as "URL",
                // unchanged.
                result.setDefaultProperty(Introspector.decapitalize(snpEntity
                        .getNameField().getName()));
                result.registerProperty(Introspector.decapitalize(snpEntity.getNameField()
                        .getName()));
            }

            // The set is sorted by a PropertyComparator, and a field the comparator judges equal
            // to one already present is dropped as a duplicate.
            Set fieldsSet = new TreeSet(new PropertyComparator(decodeString("")));
            fieldsSet.addAll(snpEntity.getLinkEntityField().getInstanceLst());
            for (Iterator itFields = fieldsSet.iterator(); itFields.hasNext();) {
                SnpField field = (SnpField) itFields.next();
                // Fields with no search-form position get no property at all.
                if (field.getPosSearchForm().isIsNull())
                    continue;
                try {
                    // SnpField.getLinkFieldFieldLookup() may throw an
                    // IllegalArgumentException; the field is then skipped
                    // and the other fields are still processed.
                    Collection fieldLookups =
                            field.getLinkFieldFieldLookup().getInstanceLst();
                    // No lookup values
                    if (fieldLookups.isEmpty()) {
                        // The last three flags come from the search type: an empty string sets the
                        // first two to true, null sets the third, and any other value leaves all
                        // three false.
                        result.defineProperty(
                                Introspector.decapitalize(field.getName()),
                                field.getLongHeading(),
                                field.getShortHeading(),
                                null,
                                null,
                                null,
                                "".equals(field.getSearchType()),
                                "".equals(field.getSearchType()),
                                field.getSearchType() == null);
                        continue;
                    }
                    // If two lookup rows share a code, the later row's text overwrites the earlier
                    // one.
                    Map values = new HashMap();

                    // Looks up the Java type of the matching bean property so the key type of the
                    // lookup map fits it.
                    Class valueClass = this.findPropertyType(field, snpEntity);
                    if (lookupValueClass == null) {
                        try {
                            // NoClassDefFoundError is an Error, so it escapes the catch blocks at
                            // the end of wrapEntity instead of being wrapped.
                            lookupValueClass = Class.forName(decodeString(""));
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                    }
                    Iterator iterateLinks = null;
                    // Lookup codes are keyed as DbInt for such properties
                    if (lookupValueClass.isAssignableFrom(valueClass)) {
                        for (iterateLinks = fieldLookups.iterator(); iterateLinks
                                .hasNext();) {
                            SnpFieldLookup lookupCache = (SnpFieldLookup) iterateLinks
                                    .next();
                            // Codes are parsed as long, so code "12" becomes DbInt(12). A
                            // non-numeric code throws NumberFormatException, which is an
                            // IllegalArgumentException, so the catch below skips the whole field.
                            values.put(new DbInt(Long.parseLong(lookupCache.getCode())),
                                    lookupCache.getTextValue());
                        }
                    }
                    else {
                        for (iterateLinks = fieldLookups.iterator(); iterateLinks
                                .hasNext();) {
                            SnpFieldLookup lookupCache = (SnpFieldLookup) iterateLinks
                                    .next();
                            // For all other property types the raw code string is the key.
                            values.put(lookupCache.getCode(), lookupCache.getTextValue());
                        }
                    }
                    result.defineProperty(Introspector.decapitalize(field.getName()),
                            field.getLongHeading(),
                            field.getShortHeading(),
                            null,
                            null,
                            values,
                            "".equals(field.getSearchType()),
                            "".equals(field.getSearchType()),
                            field.getSearchType() == null);
                } catch (IllegalArgumentException e) {
                    // Log and go on with the next field
                    this.log.info(new StringBuffer(decodeString("")).append(
                            field.getName()).append(decodeString("")).append(snpEntity
                            .getClassName()).append("").toString(), e);
                }
            }
            // check if it is entityBase register other properties
            if (entityBaseClass == null) {
                try {
                    entityBaseClass = Class.forName(decodeString(""));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

            }

            // Beans of the base class get four more registered properties.
            if (entityBaseClass.isAssignableFrom(result.getBeanClass())) {
                result.registerProperty(decodeString(""));
                result.registerProperty(decodeString(""));
                result.registerProperty(decodeString(""));
                result.registerProperty(decodeString(""));
            }
            return result;
        } catch (SecurityAccessException e) {
            throw new WrappedMetadataException(e);
        } catch (ClassNotFoundException e) {
            throw new WrappedMetadataException(e);
        } catch (RuntimeException e) {
            // Rethrown as is so that the general Exception catch below does not wrap runtime
            // exceptions.
            throw e;
        } catch (Exception e) {
            throw new WrappedMetadataException(e);
        }
    }

    /**
     * Scans the descriptors from TypeUtils in order and returns the type of the first property
     * whose name equals the field's decapitalized name, or null if none matches. A
     * SecurityAccessException becomes an unchecked RuntimeException, while ClassNotFoundException
     * goes to the caller.
     */
    private Class findPropertyType(SnpField fld, SnpEntity ent)
            throws ClassNotFoundException {
        try {
            Class entClz = Class.forName(ent.getClassName());
            PropertyDescriptor[] properties = TypeUtils.getPropertyDescriptors(entClz);
            for (int i = 0; i < properties.length; i++) {
                if (properties[i].getName().equals(
                        Introspector.decapitalize(fld.getName()))) {
                    return properties[i].getPropertyType();
                }
            }
            return null;
        } catch (SecurityAccessException e0) {
            throw new RuntimeException(e0);
        }
    }

    // XOR-decodes a string with a five-character key
    private static String decodeString(String in) {
        char[] arr = in.toCharArray();
        // Each character is XORed with the key character at i % 5, so index 7 uses the same key
        // character as index 2. toCharArray works on a copy, so the input string is left
        // unchanged.
        for (int h = arr.length, i = 0; i < h; i++) {
            arr[i] ^= i % 5 == 0
                    ? 'l'
                    : (i % 5 == 1 ? '?' : (i % 5 == 2 ? 'd'
                            : (i % 5 == 3 ? '\u0017' : ')')));

        }
        return new String(arr);
    }

}
