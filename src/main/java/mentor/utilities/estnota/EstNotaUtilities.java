/*
 * Fills placeholder tokens in a payment slip instruction text with values taken from an own-issued
 * invoice, then rebuilds the text.
 */
package mentor.utilities.estnota;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.HashMap;
import java.util.List;

import mentorcore.utilities.impl.nfe.NFeBuildText;

public class EstNotaUtilities {

    public static String getInstrucaoBoleto(String instrucao, NotaFiscalPropria vo) {
        List tokens = ToolString.getReplaceTokens(instrucao);
        HashMap values = new HashMap();
        for (Object o : tokens) {
            StringToken tk = (StringToken) o;
            // Each token's key is resolved against the invoice by NFeBuildText; a repeated key is
            // resolved again and overwrites the same map entry.
            String value = NFeBuildText.getInstance().getValue(tk.getChave(), vo);
            values.put(tk.getChave(), value);
        }
        return ToolString.build(instrucao, values);
    }

}
