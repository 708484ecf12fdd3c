/*
 * Describes one bean property: display text, group, type, accessor methods, the bean flags, an
 * optional map of allowed values, and a priority from Prioritized.
 */
package com.torrorix.framework.metadata;

import com.torrorix.framework.event.Prioritized;

import java.lang.reflect.Method;
import java.util.Map;

public interface PropertyInfo extends Prioritized {


    String getGroup();

    String getName();


    String getDisplayName();

    String getAltDisplayName();

    String getShortDescription();


    Class getPropertyType();

    boolean hasValues();

    /**
     * The no-values case is signalled by IllegalStateException, so callers check hasValues first.
     */
    Map getValues() throws IllegalStateException;

    boolean isTypeAssignable();

    boolean isIndexed();


    boolean isBound();

    boolean isConstrained();


    boolean hasWriteMethod();

    boolean hasReadMethod();

    Method getReadMethod();

    Method getWriteMethod();


    boolean isExpert();

    boolean isPreferred();

    boolean isHidden();

    int getOrder();

}
