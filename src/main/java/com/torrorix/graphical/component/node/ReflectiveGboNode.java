/*
 * Tree row that loads and caches a DwgBasicGBObject by reflection. loadObject takes a class name
 * from the owning ValueNode's title, invokes a static method on that class with an empty parameter
 * array, the security manager and two nulls, and keeps the result. Every call then points the
 * object at this node's user object and copies its tooltip onto the row component. Copies share
 * the cached object.
 */
package com.torrorix.graphical.component.node;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.ValueNode;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

import javax.swing.JComponent;

public class ReflectiveGboNode extends RowNode implements ObjectLoader {

	private DwgBasicGBObject gboObject = null;

	protected final static String emptyText = "";

	/**
	 * 
	 * @param node
	 */
	public ReflectiveGboNode(ComponentNode node) {
		super(node);
	}

	/**
	 * 
	 * @param reflectiveNode
	 * @throws Exception
	 */
	protected ReflectiveGboNode(ReflectiveGboNode reflectiveNode)
			throws Exception {
		super(reflectiveNode);
		this.gboObject = reflectiveNode.gboObject;
	}

	/**
	 * 
	 * @return
	 */
	public Object clone() {
		try {
			// On failure the stack trace is logged at verbose level 4 or higher and null is
			// returned.
			return new ReflectiveGboNode(this);
		} catch (Exception e) {
			if ( SnpsObject.VerboseLevel >= 4 ) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				SnpsObject.log(BaseTreeNode.displayName + "\n" + sw.toString());
			}
			return null;
		}
	}

	/**
	 * 
	 * @param security
	 * @return
	 * @throws Exception
	 */
	public DwgBasicGBObject loadObject(DwgSecurityManager security)
			throws Exception {
		// The owner must be a ValueNode, otherwise the cast throws ClassCastException.
		ValueNode value = (ValueNode) getOwner();
		Class clazz = null;
		String methodName = null;
		// The lookup runs only until an object is cached; later calls reuse it even if the owner's
		// title changes.
		if (gboObject == null) {
			clazz = Class.forName(value.getTitle());
			methodName = decrypt7("");
			// getDeclaredMethod finds only methods declared on the class itself, matched by name
			// and the four parameter types.
			Method method = clazz.getDeclaredMethod(methodName, new Class[] {
					classForName(decrypt7("")), classForName(decrypt7("")), classForName(decrypt7("")), classForName(decrypt7("")) });
			// The null receiver requires a static method; a null result becomes an exception, so
			// nothing null is cached.
			gboObject = (DwgBasicGBObject) method.invoke(null, new Object[] {
					new SnpsParam[0], security, null, null });
			if (gboObject == null)
				throw new Exception(decrypt7(""));
		}
		// Runs on every call, so the cached object follows the current user object, which must be
		// a DwgObject.
		gboObject.setMainObject((DwgObject) getUserObject());
		// The tooltip is copied only when the row component is a JComponent.
		if (createComponent() instanceof JComponent) {
			((JComponent) createComponent()).setToolTipText(gboObject.getToolTipText());
		}

		return gboObject;
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the
	 * lookup can sit inside an array initializer.
	 */
	private static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// decodes an obfuscated string
	private static String decrypt7(String in) {
		// Each character is XORed with this method's own five-entry key, cycled by position.
		int[] key = new int[] { 123, 41, 81, 89, 60 };
		char[] newChar = in.toCharArray();
		for (int i = 0, size = newChar.length; i < size; i++) {			
			newChar[i] = (char) (newChar[i] ^ key[i % 5]);
		}
		return new String(newChar);
	}
}
