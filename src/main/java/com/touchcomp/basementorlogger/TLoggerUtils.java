package com.touchcomp.basementorlogger;

import java.io.File;

/**
 * Where the log of the program is written: the file Spring Boot logs to (logging.file.name,
 * which it publishes as LOG_FILE), or logs/mentor.log in the working directory.
 */
public class TLoggerUtils {

    public static File getLogFile() {
        String file = System.getProperty("LOG_FILE");
        if (file != null && !file.isEmpty()) {
            return new File(file);
        }
        return new File(System.getProperty("user.dir"), "logs" + File.separator + "mentor.log");
    }
}
