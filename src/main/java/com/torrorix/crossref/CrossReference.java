package com.torrorix.crossref;

import com.torrorix.sql.DbInt;

/**
 * A cross reference between repository objects.
 */
public interface CrossReference
{
	/**
	 * @return the identifier of the type of the referencing object
	 */
	public DbInt getObjectType();
}
