package mentorcore.service.impl.opcoesrelatorio;

import com.touchcomp.basementor.model.vo.Nodo;

import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Fills the parameters every report of a menu resource receives.
 */
public class ServiceOpcoesRelatorio extends CoreService {

    /**
     * Adds to "params" the resource's description (NOME_RELATORIO) and the page orientation
     * asked in "isPaisagem" (PAISAGEM, false when not given).
     */
    public Map setarParametrosRelatorio(CoreRequestContext context) {
        Map params = (Map) context.getAttribute("params");
        Nodo nodo = (Nodo) context.getAttribute("nodo");
        if (nodo != null) {
            params.put("NOME_RELATORIO", nodo.getDescricao());
        }
        params.put("PAISAGEM", Boolean.TRUE.equals(context.getAttribute("isPaisagem")));
        return params;
    }
}
