/*
 * Builds a statement text from PromptPart pieces and collects their SnpsParam bind values in the
 * same order. The constructor finds, by reflection, a public method on the target class that takes
 * a parameter array, two connections, a security manager and a string. execute then calls that
 * method statically with the collected parameters, the master connection, the connection, the
 * security manager and the built text, and returns its Collection. setState should be called
 * before addPart, and the connections and security manager before execute, because those methods
 * read these fields.
 */
package com.torrorix.graphical.prompt;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.graphical.actions2.SearchException;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class PromptInvoker {
    private static final String EMPTY = "";
    private StringBuffer buffer;
    /**
     * Bind values in the order their parts were added, which keeps them in step with their
     * placeholders in the text.
     */
    private List params;
    private PromptState state;
    private Class targetClass;
    private Method targetMethod;
    private DwgConnectConnection connection;
    private DwgConnectConnection masterConnection;
    private DwgSecurityManager securityManager;
    /**
     * Static caches of resolved classes shared by all instances; each is looked up on first need
     * only.
     */
    static Class paramArrayClass;
    static Class connectionClass;
    static Class securityManagerClass;
    static Class stringClass;

    public PromptInvoker(Class targetClass) {
        boolean verbose = PromptState.verbose;
        buffer = new StringBuffer(transformText(""));
        params = new ArrayList();
        this.targetClass = targetClass;
        try {
            // the target is a static method taking the parameters, two connections,
            // the security manager and the statement text
            String methodName = transformText("");
            // Order matters: parameter array, connection, connection, security manager, string.
            Class[] parameterTypes = new Class[5];
            Class class1 = paramArrayClass;
            if (class1 == null) {
                try {
                    class1 = Class.forName(transformText(""));
                } catch (ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                paramArrayClass = class1;
            }
            parameterTypes[0] = class1;
            Class class2 = connectionClass;
            if (class2 == null) {
                try {
                    class2 = Class.forName(transformText(""));
                } catch (ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                connectionClass = class2;
            }
            parameterTypes[1] = class2;
            // Reuses the connectionClass cache, so the third parameter type is the same class as
            // the second once the second has been resolved.
            Class class3 = connectionClass;
            if (class3 == null) {
                try {
                    class3 = Class.forName(transformText(""));
                } catch (ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                connectionClass = class3;
            }
            parameterTypes[2] = class3;
            Class class4 = securityManagerClass;
            if (class4 == null) {
                try {
                    class4 = Class.forName(transformText(""));
                } catch (ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                securityManagerClass = class4;
            }
            parameterTypes[3] = class4;
            Class class5 = stringClass;
            if (class5 == null) {
                try {
                    class5 = Class.forName(transformText(""));
                } catch (ClassNotFoundException classnotfoundexception) {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
                stringClass = class5;
            }
            parameterTypes[4] = class5;
            // getMethod only finds public methods, including inherited ones; execute passes null
            // as the receiver, so the method must be static.
            targetMethod = this.targetClass.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException nosuchmethodexception) {
            // A missing method is reported as IllegalArgumentException naming the target class; a
            // missing parameter class surfaces as NoClassDefFoundError instead.
            throw new IllegalArgumentException(new StringBuffer(transformText(""))
                    .append(targetClass.getName()).append("").toString());
        }
        if (verbose) {
            SnpsObject.pendingCount++;
        }
    }

    public void addPart(PromptPart part) {
        if (part != null) {
            // A null part is ignored; otherwise its text is appended after a separator and
            // computed with the current state.
            buffer.append(transformText("")).append(part.getText(state));
            // getParams may be called up to three times, so a part should return the same array
            // each time for a given state.
            if (part.getParams(state) != null && part.getParams(state).length > 0) {
                SnpsParam[] params = part.getParams(state);
                if (params != null) {
                    // addAll copies the elements out of the Arrays.asList view into the invoker's
                    // own list.
                    this.params.addAll(Arrays.asList(params));
                }
            }
        }
    }

    public String toString() {
        return buffer.toString();
    }

    public Collection execute() throws SearchException {
        boolean verbose = PromptState.verbose;
        try {
            // The list is converted to a typed SnpsParam array so it matches the method's first
            // parameter type.
            Collection collection = (Collection) targetMethod.invoke(null,
                    params.toArray(new SnpsParam[params.size()]), masterConnection, connection, securityManager,
                    toString());
            if (SnpsObject.pendingCount != 0) {
                PromptState.verbose = !verbose;
            }
            return collection;
        } catch (InvocationTargetException invocationTarget) {
            throw new SearchException(invocationTarget.getCause());
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public boolean isActive() {
        // With no state set, the invoker counts as inactive.
        if (state == null) {
            return false;
        }
        return state.isActive();
    }

    public void setState(PromptState state) {
        this.state = state;
    }

    public void setConnection(DwgConnectConnection connection) {
        this.connection = connection;
    }

    public void setSecurityManager(DwgSecurityManager securityManager) {
        this.securityManager = securityManager;
    }

    public void setMasterConnection(DwgConnectConnection masterConnection) {
        this.masterConnection = masterConnection;
    }

    // XOR-decodes an embedded string
    private static String transformText(String s) {
        char[] ac = s.toCharArray();
        for (int i = 0; i < ac.length; i++) {
            ac[i] ^= ((i % 5 == 0) ? 97 : ((i % 5 == 1) ? 87 : ((i % 5 == 2) ? 98 : ((i % 5 == 3) ? 37 : 57))));
        }
        return new String(ac);
    }
}
