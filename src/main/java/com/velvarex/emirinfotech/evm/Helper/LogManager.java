/*
 * Holds the process-wide Logger, starting as a LoggerDefault, which callers fetch with getLogger
 * and can swap with setLogger.
 */
package com.velvarex.emirinfotech.evm.Helper;

public final class LogManager {
    private static Logger logger = new LoggerDefault();

    /**
     * Replaces the Logger implementation in use.
     */
    public static void setLogger(Logger logger) {
        LogManager.logger = logger;
    }

    
    public static Logger getLogger() {
        return logger;
    }
}
