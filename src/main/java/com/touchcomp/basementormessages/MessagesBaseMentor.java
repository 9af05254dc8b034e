package com.touchcomp.basementormessages;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * The program's message catalog, /messages/mentor_messages.properties: each code gives a text
 * whose {0}, {1}... are filled with the arguments.
 */
public class MessagesBaseMentor {

    private static final Properties messages = load();

    private static Properties load() {
        Properties p = new Properties();
        try (InputStream in = MessagesBaseMentor.class.getResourceAsStream("/messages/mentor_messages.properties")) {
            if (in != null) {
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return p;
    }

    public static String getErrorMsg(String code) {
        return getErrorMsg(code, new Object[0]);
    }

    /**
     * The text of the code with its arguments, followed by the code; an unknown code gives the
     * code alone.
     */
    public static String getErrorMsg(String code, Object[] args) {
        String text = messages.getProperty(code);
        if (text == null) {
            return code;
        }
        return MessageFormat.format(text.replace("'", "''"), args) + " (" + code + ")";
    }

    /**
     * The text of the code alone, without arguments or code; an unknown code gives the code.
     */
    public static String getMsg(String code) {
        return messages.getProperty(code, code);
    }

    public static String getTextDetailsMsg(String code) {
        return getMsg(code);
    }
}
