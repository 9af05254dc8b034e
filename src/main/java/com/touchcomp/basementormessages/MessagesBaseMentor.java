package com.touchcomp.basementormessages;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * Catalogo de mensagens por codigo (E.ERP.000014, ...), lido de mensagens.properties ao lado desta classe.
 * Um codigo sem texto no catalogo volta como o proprio codigo.
 */
public class MessagesBaseMentor {

    private static Properties messages;

    private static synchronized Properties getMessages() {
        if (messages == null) {
            Properties p = new Properties();
            try (InputStream in = MessagesBaseMentor.class.getResourceAsStream("mensagens.properties")) {
                if (in != null) {
                    p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (IOException ex) {
                throw new IllegalStateException("Erro ao ler o catalogo de mensagens.", ex);
            }
            messages = p;
        }
        return messages;
    }

    public static String getMsg(String code) {
        return getMessages().getProperty(code, code);
    }

    /**
     * Texto do codigo com os argumentos no lugar de {0}, {1}...; a mensagem leva o codigo a frente.
     */
    public static String getErrorMsg(String code, Object... args) {
        String text = getMsg(code);
        if (args != null && args.length > 0) {
            text = MessageFormat.format(text.replace("'", "''"), args);
        }
        return code + ": " + text;
    }

    public static String getTextDetailsMsg(String code) {
        return getMsg(code);
    }
}
