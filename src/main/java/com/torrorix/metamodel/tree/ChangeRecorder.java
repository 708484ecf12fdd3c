/*
 * Records the single Event expected by a listener test case. Each event is stored in the test's
 * mLastEvent field, and the JUnit test fails if another event arrives while that field is still
 * set.
 */
package com.torrorix.metamodel.tree;

import com.torrorix.rdb.model.SnpsRDBModelChangeListenerTestCase;

import junit.framework.Assert;

final class ChangeRecorder implements EventListener2
{

    ChangeRecorder(SnpsRDBModelChangeListenerTestCase snpsrdbmodelchangelistenertestcase)
    {
        testCase = snpsrdbmodelchangelistenertestcase;
                
    }

    public void onEvent(Event event)
    {
        // The test must set mLastEvent back to null between actions. Otherwise the next event
        // fails the test, and the event still held is appended to the failure message.
        if(testCase.mLastEvent != null)
            Assert.fail(xorDecode("") + testCase.mLastEvent);
        testCase.mLastEvent = event;
    }

    final SnpsRDBModelChangeListenerTestCase testCase;
    
    
    // Decodes an XOR-obfuscated string constant.
    private static String xorDecode(String key) {
    	
    	// Each char is XORed with a five-value key that repeats by position, so position i uses
    	// key entry i mod 5.
    	char[] keyAsCharArray = key.toCharArray();
    	
			for (int i = 0, len = keyAsCharArray.length; i < len;) {
				keyAsCharArray[i] ^= new int[] { 0x2C, 0x05, 0x77, 0x65, 0x6B }[i++ % 5];
			}
    	
    		return new String(keyAsCharArray);
    		
    	}
}
