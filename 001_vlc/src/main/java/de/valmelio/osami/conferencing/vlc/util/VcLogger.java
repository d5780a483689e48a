/*
 * Sets up log4j console output while muting vlcj's own logger, and lets callers switch the root
 * logger between INFO and completely off.
 */
package de.valmelio.osami.conferencing.vlc.util;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class VcLogger {
	private static final Logger log = Logger.getLogger(VcLogger.class);

	public static void init(){
		uk.co.caprica.vlcj.logger.Logger.setLevel(uk.co.caprica.vlcj.logger.Logger.Level.NONE);	//silence vlcj's own logging
		// Adds a console appender to the root logger, so calling init more than once duplicates
		// each message.
		BasicConfigurator.configure();
	}

	public static void setEnabled(boolean enabled){
		if(enabled){
			LogManager.getRootLogger().setLevel(Level.INFO);
		}else{
			// OFF suppresses every level, errors included.
			LogManager.getRootLogger().setLevel(Level.OFF);
		}

	}
}
