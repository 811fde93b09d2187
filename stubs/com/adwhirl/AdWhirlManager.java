/*
 * Stand-in for the AdWhirl ad SDK, which no registry serves. It fetches no ad configuration:
 * it only keeps the timeout it is given.
 */
package com.adwhirl;

public class AdWhirlManager
{
	public static long configExpireTimeout;
	
	public static void setConfigExpireTimeout(long timeout)
	{
		configExpireTimeout = timeout;
	}
}
