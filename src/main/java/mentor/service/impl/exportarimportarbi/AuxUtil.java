/*
 * Normalizes a description by stripping XML special characters through ToolString and then
 * deleting every space character.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementortools.tools.string.ToolString;

public class AuxUtil {

    public static String clearFieldDescription(final String description) {
        String aux = ToolString.clearSpecialCharacXML(description);
        aux = aux.replaceAll(" ", "");
        return aux;
    }
}
