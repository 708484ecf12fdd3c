// Stand-in for SAP JCo (outside code no registry serves): only the members this project calls.
package com.sap.mw.jco;

public interface IRepository {
	IFunctionTemplate getFunctionTemplate(String functionName);

	IMetaData getStructureDefinition(String structureName);

	IMetaData getTableDefinition(String tableName);
}
