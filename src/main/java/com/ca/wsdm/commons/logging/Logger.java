/*
 * Thin wrapper over commons-logging. Each getLogger call builds a new instance around LogFactory's
 * Log for the class, and debug and error pass their messages straight through.
 */
package com.ca.wsdm.commons.logging;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hands on to commons-logging, which Axis logs through too.
 */
public class Logger {
	private Log log;

	private Logger(Log log) {
		this.log = log;
	}

	public static Logger getLogger(Class clazz) {
		return new Logger(LogFactory.getLog(clazz));
	}

	public void debug(Object message) {
		log.debug(message);
	}

	public void error(Object message) {
		log.error(message);
	}
}
