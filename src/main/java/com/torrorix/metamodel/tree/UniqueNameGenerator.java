package com.torrorix.metamodel.tree;

public class UniqueNameGenerator
{
	/** uniqueName		*/
	public String uniqueName( EntityTree tree, String name )
	{
		// Name is returned unchanged unless already present
		String nameGenerado = name;

		// If tree contains name
		if( tree.getNames().contains( name ))
		{
			// Try to number the name
			int kte = 0;

			// While number fails
			while( true )
			{
				// Number is not 
				// present on the tree
				if( ! tree.getNames().contains( name + kte ))
				{
					try
					{
						// Rename the name
						// to the number
						tree.rename( name,
							name + kte );
					}
					catch( NameException e )
					{
						throw new RuntimeException( unscramble( "" ) + name + unscramble( "" ) + name + kte );
					}
					catch( FormatException e )
					{
						throw new RuntimeException( unscramble( "" ) + name + unscramble( "" ));
					}

					// Keep incrementing kte
					while( tree.getNames().
						contains( name + kte ))
					{
						kte ++;
					}

					// The original name is now
					// disambiguated and returned
					nameGenerado = name + kte;

					// Success on naming 
					break;
				}

				// Increase number
				kte ++;
			}
		}

		// Return the generated
		// unique name
		return nameGenerado;
	}
	/**
	 * Decodes a string masked with a cyclic XOR key.
	 */
	private static String unscramble( String string )
	{
		char[] ca = string.toCharArray();
		int cnt = ca.length;
		for( int i = 0; i < cnt; ++ i )
		{
			final int unscrambling = ( i % 5 );
			final int maskChar;
			switch( unscrambling )
			{
				case 0:
				{
					maskChar = 114;
					break;
				}
				case 1:
				{
					maskChar = 44;
					break;
				}
				case 2:
				{
					maskChar = 33;
					break;
				}
				case 3:
				{
					maskChar = 61;
					break;
				}
				default:
				{
					maskChar = 37;
					break;
				}
			}
			ca[ i ] ^= maskChar;
		}
		return new String( ca );
	}
}
