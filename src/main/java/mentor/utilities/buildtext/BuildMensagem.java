/*
 * Fills a text template by replacing @key@ placeholders with values from a map. build first gets
 * the distinct keys from getReplaceTokens, then calls replace on one shared StringBuffer for each
 * key the map holds.
 */
package mentor.utilities.buildtext;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class BuildMensagem {

    public Object[] getReplaceTokens(String modelo) {
        StringTokenizer tokens = new StringTokenizer(modelo, "@", true);
        Set inTokens = new LinkedHashSet();
        while (tokens.hasMoreTokens()) {
            String t = tokens.nextToken();
            if ("@".equals(t)) {
                String key = null;
                while (tokens.hasMoreTokens()) {
                    String tempKey = tokens.nextToken();
                    if ("@".equals(tempKey)) {
                        break;
                    }
                    key = tempKey;
                }
                inTokens.add(key);
            }
        }
        System.out.println("InTokens:" + inTokens);
        return inTokens.toArray();
    }

    protected StringBuffer replace(StringBuffer modelo, String token, String value) {
        int startPos = 0;
        if (value == null) {
            value = "";
        }
        // Replaces every occurrence, resuming the search after each inserted value so that
        // text from the value is not searched again.
        while ((startPos = modelo.indexOf(token, startPos)) != -1) {
            int sise = token.length();
            modelo.replace(startPos, (startPos + sise), value);
            startPos += value.length();
        }
        return modelo;
    }

    /**
     * Keys absent from params leave their placeholders untouched, and each value is cast to
     * String.
     */
    public String build(String modelo, Map params) {
        StringBuffer result = new StringBuffer(modelo);
        Object[] foundTokens = this.getReplaceTokens(modelo);
        for (int i = 0; i < foundTokens.length; i++) {
            String token = (String) foundTokens[i];
            if (params.containsKey(token)) {
                String value = (String) params.get(token);
                replace(result, "@" + token + "@", value);
            }
        }
        return result.toString();
    }
}
