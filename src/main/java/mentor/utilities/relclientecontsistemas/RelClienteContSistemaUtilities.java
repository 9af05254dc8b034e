/*
 * Fills an email template by looking up each placeholder token of the template through
 * RelClienteContSistemaBuildText.
 */
package mentor.utilities.relclientecontsistemas;

import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.HashMap;
import java.util.List;

public class RelClienteContSistemaUtilities {

    /**
     * Every token's key is mapped to its resolved value, and ToolString.build substitutes the
     * values. Repeated tokens just overwrite the same key with the same value.
     */
    public static String getTextoEmail(String modelo, RelPessoaContato rec) {
        List tokens = ToolString.getReplaceTokens(modelo);
        HashMap values = new HashMap();
        for (Object o : tokens) {
            StringToken tk = (StringToken) o;
            String value = RelClienteContSistemaBuildText.getInstance().getValue(tk.getChave(), rec);
            values.put(tk.getChave(), value);
        }
        return ToolString.build(modelo, values);
    }
}
