/*
 * Counting semaphore on the object monitor: acquire decrements and waits once the count goes
 * negative; release increments and wakes one waiter.
 */
package com.torrorix.tools.core;

public class SimpleSemaphore {
	protected int count = 0;

	public SimpleSemaphore() {
		this.count = 0;
	}

	public SimpleSemaphore(int inithreads) {
		this.count = inithreads;
	}

	public synchronized void acquire() {
		this.count--;
		if (this.count < 0)
			try {
				wait();
			} catch (InterruptedException e) {
			}
	}

	public synchronized void release() {
		this.count++;
		if (this.count <= 0)
			notify();
	}
}
