/*
 * Fills template text by resolving each token by its prefix. User values come from the given token
 * list, bean properties are read from the source object, and nested observations are fetched by id
 * through HelperSubOSFinder and built recursively over a property of the source. build first fills
 * an optional condition the same way and evaluates it, and returns empty text when the result is
 * zero. Otherwise fill collects a key-to-value map and hands it to ToolString.build for
 * substitution. Nothing is kept between calls.
 */
package com.touchcomp.basementortools.tools.textdynamic;

import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.jep.ToolJepExpressionParser;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Texts with tokens between @ filled from a record: @fld.cliente.nome@ is a property of the
 * record, @aux.nome@ a value typed by the user, @obs.ID.caminho@ the text of another dynamic
 * observation built over the record at that path.
 */
public class ToolTextDynamic {

    /**
     * These prefixes must match both the getAux* builders and the prefix checks in fill.
     */
    private static final String AUX = "aux.";
    private static final String FIELD = "fld.";
    private static final String SUB_OBS = "obs.";

    /**
     * Finds the text and the condition of another dynamic observation by its id.
     */
    public interface HelperSubOSFinder {

        String getSubOSText(Long id);

        String getSubOSTextCond(Long id);
    }

    public static String getAuxToken(String name) {
        return AUX + name;
    }

    public static boolean isAuxToken(String token) {
        return token != null && token.startsWith(AUX);
    }

    public static String getAuxField(String path) {
        return FIELD + path;
    }

    public static String getAuxSubObs(String path, Long id) {
        return SUB_OBS + id + "." + path;
    }

    /**
     * The user tokens of the text; those already in the list keep their values.
     */
    public static List<StringToken> getAuxTokens(String text, List<StringToken> current) {
        // Indexed by key so that values the user already typed survive when the text changes; if
        // current holds a key twice, the last one wins.
        Map<String, StringToken> known = new HashMap<>();
        if (current != null) {
            for (StringToken t : current) {
                known.put(t.getChave(), t);
            }
        }
        List<StringToken> ret = new ArrayList<>();
        for (StringToken t : ToolString.getReplaceTokens(text)) {
            if (isAuxToken(t.getChave())) {
                // A token found in current is returned as that same object, with its value. A new
                // one comes back with no value.
                ret.add(known.getOrDefault(t.getChave(), t));
            }
        }
        return ret;
    }

    /**
     * The text with its tokens filled; empty when the condition (an expression over the same
     * tokens) gives zero.
     */
    public static String build(Object source, List<StringToken> tokens, String text, String condition, HelperSubOSFinder helper) throws ExceptionBase {
        if (condition != null && !condition.trim().isEmpty()) {
            // The condition is filled with the same tokens before it is evaluated, so "@fld.valor@
            // > 100" is evaluated as "250.0 > 100" when valor is 250.0.
            Double applies = ToolJepExpressionParser.evaluate(fill(source, tokens, condition, helper), null);
            // Any nonzero result, negatives included, lets the text through.
            if (applies == 0) {
                return "";
            }
        }
        return fill(source, tokens, text, helper);
    }

    private static String fill(Object source, List<StringToken> tokens, String text, HelperSubOSFinder helper) throws ExceptionBase {
        if (text == null) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (StringToken t : ToolString.getReplaceTokens(text)) {
            String key = t.getChave();
            if (isAuxToken(key)) {
                values.put(key, auxValue(tokens, key));
            } else if (key.startsWith(FIELD)) {
                // The prefix is stripped and the rest is a bean path: fld.cliente.nome reads
                // getCliente().getNome(), and a null value stays null.
                values.put(key, text(property(source, key.substring(FIELD.length()))));
            } else if (key.startsWith(SUB_OBS) && helper != null) {
                String rest = key.substring(SUB_OBS.length());
                // For obs.12.cliente.endereco the id is 12 and the path read from source is
                // cliente.endereco.
                Long id = Long.valueOf(rest.substring(0, rest.indexOf('.')));
                Object sub = property(source, rest.substring(rest.indexOf('.') + 1));
                // The nested text and its condition are built over the object at that path with
                // the same user tokens and helper, so a sub-observation may itself hold obs
                // tokens.
                values.put(key, build(sub, tokens, helper.getSubOSText(id), helper.getSubOSTextCond(id), helper));
            }
        }
        return ToolString.build(text, values);
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Linear search in which the first token with a matching key wins; a null list or a missing
     * key gives null.
     */
    private static String auxValue(List<StringToken> tokens, String key) {
        if (tokens != null) {
            for (StringToken t : tokens) {
                if (key.equals(t.getChave())) {
                    return t.getValor();
                }
            }
        }
        return null;
    }

    private static Object property(Object source, String path) throws ExceptionBase {
        if (source == null) {
            return null;
        }
        try {
            return PropertyUtils.getNestedProperty(source, path);
        } catch (org.apache.commons.beanutils.NestedNullException ex) {
            return null;
        } catch (ReflectiveOperationException | RuntimeException ex) {
            // Other failures, such as a property that does not exist, are wrapped with the path in
            // the message.
            throw new ExceptionBase("Não foi possível ler " + path + ": " + ex.getMessage(), ex);
        }
    }
}
