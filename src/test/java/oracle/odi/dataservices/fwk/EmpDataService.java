/*
 * Service class that Axis2 instantiates from the ServiceClass parameter; only getEmp is exposed,
 * so a call to deleteEmp finds no method. getEmp builds a SELECT over EMP from the filter, binds
 * the filter entity's set columns and returns the rows as a ManagedEntityList.
 */
package oracle.odi.dataservices.fwk;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Types;

/**
 * A data service as the generator writes one for a table: its operations are the methods that take
 * and return the framework's message classes. It reads table EMP of the database at {@link #url}.
 */
public class EmpDataService implements IDataService {

	/**
	 * Set by DataServicesReceiverTest.deploy; it stays null until then, so getEmp cannot connect
	 * before deploy has run.
	 */
	static String url;

	public DataServiceMeta getMetaData() {
		return new DataServiceMeta("urn:emp", "Emp", new ColumnsMeta(new String[] { "ID", "NAME" },
				new int[] { Types.INTEGER, Types.VARCHAR }, new boolean[] { false, true }, new String[] { "id", "name" },
				new String[] { "ID" }));
	}

	public ManagedEntityList getEmp(QueryFilter pFilter) throws Exception {
		ColumnsMeta cm = getMetaData().getColumnsMeta();
		// One connection per request. The try block closes it only after createFromResultSet has
		// built the list, because the result set is unusable once its connection is closed.
		try (Connection c = DriverManager.getConnection(url, "sa", "")) {
			PreparedStatement ps = c.prepareStatement(Utils.createSelectQuery(cm.getColumnsName(), "EMP",
					Utils.createWhereClause(pFilter), pFilter.getOrderByExpression()));
			// Binds only the columns set in the filter's entity: for the test request, ID with the
			// value 2.
			Utils.setParameters(cm, ps, pFilter.getWhereEntity(), pFilter.getWhereEntity().getDefinedColumns());
			return ManagedEntityList.createFromResultSet(ps.executeQuery(), cm.getColumnsName(), pFilter.getMaxRowCount());
		}
	}
}
