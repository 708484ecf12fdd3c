/*
 * Single level accessor; AccessResult answers it with its status code.
 */
package com.torrorix.security;

/**
 * The access level found for an object.
 */
public interface AccessRight
{
	int getLevel();
}
