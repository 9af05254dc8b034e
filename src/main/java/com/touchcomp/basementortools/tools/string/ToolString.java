package com.touchcomp.basementortools.tools.string;

import com.touchcomp.basementortools.model.string.StringToken;

import java.util.Map;

import mentor.utilities.buildtext.BuildMensagem;

/**
 * String helpers shared by the program.
 */
public class ToolString {

    /**
     * Replaces each @KEY@ of the template with the value the map holds for KEY.
     */
    public static String build(String modelo, Map params) {
        return new BuildMensagem().build(modelo, params);
    }

    /**
     * The @KEY@ tokens of the template, each once, as StringToken with no value yet.
     */
    public static Object[] getReplaceTokensInArray(String modelo) {
        if (modelo == null) {
            return null;
        }
        Object[] keys = new BuildMensagem().getReplaceTokens(modelo);
        Object[] tokens = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            tokens[i] = new StringToken((String) keys[i]);
        }
        return tokens;
    }

    /**
     * Plain text becomes HTML: line breaks turn into br tags; text already in HTML is kept.
     */
    public static String formatHTML(String texto) {
        if (texto == null) {
            return "";
        }
        if (texto.trim().toLowerCase().startsWith("<html")) {
            return texto;
        }
        return "<html>" + texto.replace("\r\n", "\n").replace("\n", "<br>") + "</html>";
    }
}
