/*
 * Two-way lookup between error names and integer codes, which fails with ErrorCodeException.
 */
package com.torrorix.tools.errorcodes;

public interface ErrorCodeMap {

	int getCode(String byName) throws ErrorCodeException;

	String getName(int byCode) throws ErrorCodeException;
}
