/*
 * Supplies AbstractNodeMapper with selectors by name: createNode compares the given name with ten
 * candidate names in turn and builds a Selector from one or two FieldSpecs bound to a dbobj class.
 * Five branches target SnpTxtCrossR and pair a first spec with a second one that has three input
 * names and one output name. The other five use a single spec against SnpPopCol, SnpSourceTab,
 * SnpSrcSet, SnpStep or SnpJoinCol. A name that matches nothing is reported on standard error and
 * null is returned, so callers that configure the result must pass a known name.
 */
package com.torrorix.dbquery;

import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpSourceTab;
import com.torrorix.dwg.dbobj.SnpSrcSet;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;

public class TypeNodeMapper extends AbstractNodeMapper {

	protected Selector createNode(String objectName) {
		// Stays null only when no branch matches; the chain is tested from top to bottom and the
		// first equal name wins.
		Selector map = null;
		// Candidate names are decoded again on every call, so each lookup repeats the XOR for
		// every string compared up to the match.
		if (objectName.equals(xorDecode2(""))) {
			map = new Selector(new FieldSpec[] {

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					xorDecode2(""),
					xorDecode2("")) },

			SnpPopCol.getSnpObjectIObject());

		} else if (objectName.equals(xorDecode2(""))) {
			map = new Selector(new FieldSpec[] {

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					xorDecode2(""),
					xorDecode2("")) },

			SnpSourceTab.getSnpObjectIObject());

		} else if (objectName.equals(xorDecode2(""))) {
			// Two-spec selector against SnpTxtCrossR; its second spec has the same shape as the
			// cross-reference spec in ObjectNodeMapper: three input names and one output name.
			map = new Selector(new FieldSpec[] {

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					xorDecode2(""),
					xorDecode2("")),

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					new String[] {
							xorDecode2(""),
							xorDecode2(""), xorDecode2("") },
					new String[] { xorDecode2("") })

			}, SnpTxtCrossR.getSnpObjectIObject());
		} else if (objectName.equals(xorDecode2(""))) {
			map = new Selector(new FieldSpec[] {

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					xorDecode2(""),
					xorDecode2("")),

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					new String[] {
							xorDecode2(""),
							xorDecode2(""), xorDecode2("") },
					new String[] { xorDecode2("") })

			}, SnpTxtCrossR.getSnpObjectIObject());
		} else if (objectName.equals(xorDecode2(""))) {
			map = new Selector(new FieldSpec[] {

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					xorDecode2(""),
					xorDecode2("")) },

			SnpSrcSet.getSnpObjectIObject());
		} else if (objectName.equals(xorDecode2(""))) {
			map = new Selector(new FieldSpec[] {

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					xorDecode2(""),
					xorDecode2("")) },

			SnpStep.getSnpObjectIObject());
		} else if (objectName.equals(xorDecode2(""))) {
			map = new Selector(new FieldSpec[] {

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					xorDecode2(""),
					xorDecode2("")),

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					new String[] {
							xorDecode2(""),
							xorDecode2(""), xorDecode2("") },
					new String[] { xorDecode2("") })

			}, SnpTxtCrossR.getSnpObjectIObject());
		} else if (objectName.equals(xorDecode2(""))) {
			// The only single-spec branch that passes arrays: two input names and one output name.
			map = new Selector(new FieldSpec[] {

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					new String[] {
							xorDecode2(""),
							xorDecode2("") }, new String[] { xorDecode2("") })

			}, SnpJoinCol.getSnpObjectIObject());
		} else if (objectName.equals(xorDecode2(""))) {
			map = new Selector(new FieldSpec[] {

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					xorDecode2(""),
					xorDecode2("")),

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					new String[] {
							xorDecode2(""),
							xorDecode2(""), xorDecode2("") },
					new String[] { xorDecode2("") })

			}, SnpTxtCrossR.getSnpObjectIObject());
		} else if (objectName.equals(xorDecode2(""))) {

			map = new Selector(new FieldSpec[] {

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					xorDecode2(""),
					xorDecode2("")),

			new FieldSpec(xorDecode2(""),
					xorDecode2(""),
					new String[] {
							xorDecode2(""),
							xorDecode2(""), xorDecode2("") },
					new String[] { xorDecode2("") })

			}, SnpTxtCrossR.getSnpObjectIObject());
		} else {
			// An unknown name is not thrown as an error; it is printed after a prefix, and the
			// method returns null.
			System.err.println(xorDecode2("")
					+ objectName);
		}
		return map;
	}
	
	/**
	 * Since this algorithm is symmetrical, it is enough to call it to encode or decode.
	 * 
	 */

	private static String xorDecode2(String s) {
		// Symmetric XOR with its own key cycle of 110, 33, 93, 41 and 49; for example, index 6
		// gives 6 % 5 = 1 and so key 33, and applying the method twice restores the input.
		char[] chars = s.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			int key = 0;
			switch (i % 5) {
			case 0:
				key = 110;
				break;
			case 1:
				key = 33;
				break;
			case 2:
				key = 93;
				break;
			case 3:
				key = 41;
				break;
			default:
				key = 49;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
