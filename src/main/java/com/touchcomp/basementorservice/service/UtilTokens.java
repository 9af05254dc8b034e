package com.touchcomp.basementorservice.service;

import com.touchcomp.basementortools.model.string.StringToken;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.commons.beanutils.PropertyUtils;

/** Text templates with @KEY@ tokens: the tokens they hold and the text with the values put in. */
public final class UtilTokens {

    private static final Pattern TOKEN = Pattern.compile("@([^@\\s]+)@");

    private UtilTokens() {
    }

    /** The tokens of the text, each once, in order, without values. */
    public static List<StringToken> getTokens(String texto) {
        Set<String> chaves = new LinkedHashSet<>();
        if (texto != null) {
            Matcher m = TOKEN.matcher(texto);
            while (m.find()) {
                chaves.add(m.group(1));
            }
        }
        List<StringToken> ret = new ArrayList<>();
        for (String c : chaves) {
            ret.add(new StringToken(c));
        }
        return ret;
    }

    /** The text with each token replaced by its value (an empty value when it has none). */
    public static String build(String texto, List<StringToken> tokens) {
        if (texto == null) {
            return "";
        }
        String ret = texto;
        for (StringToken t : tokens) {
            ret = ret.replace("@" + t.getChave() + "@", t.getValor() == null ? "" : String.valueOf(t.getValor()));
        }
        return ret;
    }

    /**
     * The tokens of the text with values read from the source object: a token names a property
     * path of it ("pessoa.nome"); a path it does not have leaves the token empty.
     */
    public static List<StringToken> getTokens(String texto, Object source) {
        List<StringToken> tokens = getTokens(texto);
        for (StringToken t : tokens) {
            try {
                Object v = PropertyUtils.getNestedProperty(source, t.getChave());
                t.setValor(v == null ? null : v.toString());
            } catch (Exception e) {
                t.setValor(null);
            }
        }
        return tokens;
    }
}
