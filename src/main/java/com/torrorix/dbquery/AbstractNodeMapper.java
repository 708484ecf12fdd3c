/*
 * Picks a fixed set of query selectors for a drawing object by matching its exact runtime class
 * against four classes loaded by name, then builds each named selector through the subclass's
 * createNode. Resolved classes are kept in static fields, so each successful Class.forName lookup
 * runs once, and only as far down the chain as needed to find a match. Every name passed to
 * Class.forName and createNode first goes through xorDecode. Objects of any other class get null
 * rather than an empty array, so callers must check for null.
 */
package com.torrorix.dbquery;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;

public abstract class AbstractNodeMapper implements SelectorProvider {

	protected static final String keyA = "";
	protected static final String keyB = "";
	protected static final String keyC = "";
	protected static final String keyD = "";
	protected static final String keyE = "";
	protected static final String keyF = "";
	protected static final String keyG = "";
	protected static final String keyH = "";
	protected static final String keyI = "";
	protected static final String keyJ = "";

	/**
	 * Lazily filled caches for the four classes tested in selectorsFor; null means the class has
	 * not been resolved yet.
	 */
	static Class cachedClassA;
	static Class cachedClassB;
	static Class cachedClassC;
	static Class cachedClassD;

	public Selector[] selectorsFor(DwgObject object) {
		// Comparison uses equals on the runtime class, so a subclass of one of the four classes
		// does not match and falls through to null.
		Class objectClass = object.getClass();
		Class classA = cachedClassA;
		if (classA == null) {
			try {
				classA = Class.forName(xorDecode(""));
			} catch (ClassNotFoundException e) {
				// A missing class is rethrown as NoClassDefFoundError, which is an Error and so
				// escapes callers that only catch Exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClassA = classA;
		}
		if (objectClass.equals(classA)) {
			// full nodes
			return buildFullNodes();
		}
		Class classB = cachedClassB;
		if (classB == null) {
			try {
				classB = Class.forName(xorDecode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClassB = classB;
		}
		if (objectClass.equals(classB)) {
			// package nodes
			return buildPackageNodes();
		}
		Class classC = cachedClassC;
		if (classC == null) {
			try {
				classC = Class.forName(xorDecode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClassC = classC;
		}
		if (objectClass.equals(classC)) {
			return buildSingleNode();
		}
		Class classD = cachedClassD;
		if (classD == null) {
			try {
				classD = Class.forName(xorDecode(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClassD = classD;
		}
		if (objectClass.equals(classD)) {
			return buildTxtCrossNodes();
		}
		return null;
	}

	private Selector[] buildTxtCrossNodes() {
		Selector sourceA = createNode(xorDecode(""));
		Selector targetB = createNode(xorDecode(""));
		return new Selector[] { sourceA, targetB };
	}

	private Selector[] buildSingleNode() {
		Selector el = createNode(xorDecode(""));
		return new Selector[] { el };
	}

	private Selector[] buildFullNodes() {
		
		// The first entry reads the SnpPop object directly, and the six entries after it are
		// created by name through the subclass.
		Selector readUsingObjectMapper = new Selector(new int[] {2}, SnpPop.getSnpObjectIObject(), 1,2);
		
		Selector snpSrcSetInTypePop = createSizedNode(xorDecode(""),
				1, 1);
		Selector snpSrcTabInTypePop = createSizedNode(xorDecode(""),
				1, 1);
		// Unlike its siblings this node starts at level 2; createSizedNode(name, 1, 2) gives level
		// limit 1 and level start 2, while the others get 1 and 1.
		Selector snpPopInTypePop = createSizedNode(xorDecode(""), 1,
				2);
		Selector snpInterfInTypePop = createSizedNode(xorDecode(""),
				1, 1);
		Selector snpStepInTypePop = createSizedNode(xorDecode(""), 1,
				1);
		Selector snSrcPopIntTypePop = createSizedNode(xorDecode(""),
				1, 1);
		
		// Seven entries in a fixed order: the direct selector first, then the six named nodes.
		Selector[] map = new Selector[] {
			readUsingObjectMapper,
			snpSrcSetInTypePop, snpSrcTabInTypePop,
			snpPopInTypePop, snpInterfInTypePop,
			snpStepInTypePop, snSrcPopIntTypePop };
		return map;
	}

	private Selector[] buildPackageNodes() {
		// Same pattern as buildFullNodes, for SnpPackage: one direct selector followed by two
		// named nodes, giving three entries.
		Selector readUsingObjectMapper = new Selector(new int[] {2}, SnpPackage.getSnpObjectIObject(), 1,2);
		Selector snpStepInPackage = createSizedNode(xorDecode(""), 1,
				1);
		Selector snpTxtCrossRInTypePackage = createSizedNode(
				xorDecode(""), 1, 1);
		return new Selector[] { readUsingObjectMapper, snpStepInPackage, snpTxtCrossRInTypePackage };
	}

	/**
	 * createNode must return a non-null selector for objectName because the setters are called on
	 * the result directly; le becomes the level limit and lt the level start.
	 */
	private Selector createSizedNode(String objectName, int le, int lt) {
		Selector newNode = createNode(objectName);
		newNode.setLevelLimit(le);
		newNode.setLevelStart(lt);
		return newNode;
	}

	protected abstract Selector createNode(String objectName);
	
	/**
	 * Since this algorithm is symmetrical, it is enough to call it to encode or decode.
	 * 
	 */

	private static String xorDecode(String s) {
		// Each character is XORed with a key chosen by its index modulo 5, cycling through 100,
		// 102, 117, 46 and 107; for example, index 7 gives 7 % 5 = 2 and so key 117. Because x ^ k
		// ^ k == x, applying the method a second time restores the input.
		char[] chars = s.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			int key = 0;
			switch (i % 5) {
			case 0:
				key = 100;
				break;
			case 1:
				key = 102;
				break;
			case 2:
				key = 117;
				break;
			case 3:
				key = 46;
				break;
			default:
				key = 107;
				break;
			}
			// All keys are below 128, so the XOR changes only the low 7 bits of each character and
			// the cast back to char loses nothing.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
	
}
