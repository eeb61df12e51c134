/*
 * Offers static log calls for strings and throwables whose bodies are empty, so calls have no
 * effect; finalize closes the static writer when set.
 */
package com.mitenor.mute.all;

import java.io.FileWriter;
import java.util.Date;

abstract class Logger
{
	public static void log(Throwable t){
	}
	public static void log(String s){
	}

	private final static String APP = "MediaMute";
	private static FileWriter fw;

	private final static Date date = new Date();

	@Override
	protected void finalize() throws Throwable {
		try{
			if(fw != null)
				fw.close();
		}finally{
			super.finalize();
		}
	}
}
