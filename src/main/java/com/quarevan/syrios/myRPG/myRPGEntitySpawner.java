/*
 * Empty class whose only constructor takes no arguments and has no body.
 */
package com.quarevan.syrios.myRPG;

public class myRPGEntitySpawner 
{
	
	public myRPGEntitySpawner()
	{
	
	}
}
