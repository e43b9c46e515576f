package com.prilabex.app.view;

/**
 * 解锁的监听
 * 
 */
public interface UnlockListener {

	/**
	 * canUnlock tells the listener whether unlocking is allowed.
	 */
	public void unlock(boolean canUnlock);
}
