// Stand-in for SAP JCo (outside code no registry serves): only the members this project calls.
package com.sap.mw.jco;

public interface IMetaData {
	String getName();

	int getFieldCount();

	String getName(int index);

	int getType(int index);

	int getLength(int index);

	int getOffset(int index);
}
