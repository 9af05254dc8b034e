package com.touchcomp.basementorlogger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logger of the program: one per class, writing through SLF4J. The first argument of error/info
 * is the message; callers often pass the exception's class there.
 */
public class TLogger {

    private final Logger logger;

    private TLogger(Logger logger) {
        this.logger = logger;
    }

    public static TLogger get(Class clazz) {
        return new TLogger(LoggerFactory.getLogger(clazz));
    }

    public static TLogger get(Object owner) {
        return get(owner.getClass());
    }

    public void error(Object message, Throwable t) {
        logger.error(String.valueOf(message), t);
    }

    public void error(Throwable t) {
        logger.error(t.getMessage(), t);
    }

    public void error(Object message) {
        logger.error(String.valueOf(message));
    }

    public void warn(Object message) {
        logger.warn(String.valueOf(message));
    }

    public void info(Object message) {
        logger.info(String.valueOf(message));
    }

    public void debug(Object message) {
        logger.debug(String.valueOf(message));
    }
}
