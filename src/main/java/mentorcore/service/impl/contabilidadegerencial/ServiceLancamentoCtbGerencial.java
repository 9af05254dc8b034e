package mentorcore.service.impl.contabilidadegerencial;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Query;

/**
 * Managerial accounting entries: where each one came from.
 */
public class ServiceLancamentoCtbGerencial extends CoreService {

    /**
     * Entity, property and description of each record that generates managerial entries, and
     * whether the property holds one entry, a list of them or a list of items that each hold one.
     */
    private static final String[][] ORIGENS = {
        {"Titulo", "lancCtbGerencial", "Título", "list"},
        {"BaixaTitulo", "lancamentoCtbGerencial", "Baixa de Título", "one"},
        {"BaixaTitulo", "lancCTbGerencialLiquidacao", "Liquidação de Título", "list"},
        {"ProvisaoJuros", "lancamentosCtbGerenciais", "Provisão de Juros", "item"},
        {"IntegracaoImpostoFolhaPagamento", "lancsGerenciais", "Integração Impostos Folha", "list"},
        {"ItemLancGerencialFolha", "lancamentoCtbGerencial", "Lançamento Gerencial Folha", "one"},
        {"IntegComProdItemLancCtbGerencial", "lancamentoCtbGerencial", "Integração Comunicado Produção", "one"},
        {"Executante", "lancamentoCtbGerencial", "Executante", "one"}};

    /**
     * The record that generated the entry ("lanc"): "idOrigem", "descOrigem" and the record itself
     * ("object"); an empty map for a manual entry.
     */
    public HashMap findDadosLancGerencial(CoreRequestContext request) throws Exception {
        LancamentoCtbGerencial lanc = request.getAttribute("lanc");
        HashMap h = new HashMap();
        for (String[] o : ORIGENS) {
            String hql = "one".equals(o[3])
                    ? "select x from " + o[0] + " x where x." + o[1] + ".identificador = :id"
                    : "select x from " + o[0] + " x join x." + o[1] + " l where l." + ("item".equals(o[3]) ? "lancamento." : "") + "identificador = :id";
            Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
            q.setLong("id", lanc.getIdentificador());
            q.setMaxResults(1);
            List l = q.list();
            if (!l.isEmpty()) {
                Object origem = l.get(0);
                h.put("idOrigem", PropertyUtils.getProperty(origem, "identificador"));
                h.put("descOrigem", o[2]);
                h.put("object", origem);
                break;
            }
        }
        return h;
    }
}
