/*
 * Builds a POP for one fixed table. The constructor checks the table and the message source for
 * null and stores both. createPop then passes them to a PopBuilder, together with the table's
 * security token and its repository and security connections.
 */
package com.torrorix.dwg.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.framework.message.MessageSource;
import com.torrorix.framework.util.Assertions;

/**
 * Mgl. POP für Tabelle mit Informationen füllen.
 */
public class PopFactory {

	private MessageSource repository;
	private SnpTable table;

	public PopFactory(final SnpTable table, final MessageSource repository) {
		super();
		Assertions.notNull(repository);
		Assertions.notNull(table);
		this.repository = repository;
		this.table = table;
	}

	/**
	 * Tabelle in ein Pop übertragen.
	 */
	public SnpPop createPop(final String globalPop, final SnpContext context,
			final SnpFolder folder) throws SecurityAccessException {
		// A new PopBuilder is made on each call, so folder, context and global POP name apply only
		// to this build.
		PopBuilder builder = new PopBuilder(repository, folder, globalPop,
				context, table.getSecurityToken(), table
						.getRepositoryConnection(), table
						.getSecurityConnection());
		return builder.buildPopForTable(table);
	}


}
