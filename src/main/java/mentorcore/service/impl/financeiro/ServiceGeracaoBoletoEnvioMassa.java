package mentorcore.service.impl.financeiro;

import com.touchcomp.basementor.model.vo.GeracaoBoletoEnvioMassa;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Mass generation and sending of bank slips of titles, own invoices and service invoices (RPS).
 */
public class ServiceGeracaoBoletoEnvioMassa extends CoreService {

    /**
     * Saves the generation ("vo") and answers it saved.
     */
    public GeracaoBoletoEnvioMassa salvarGeracaoBoletoEnvioMassa(CoreRequestContext request) throws Exception {
        GeracaoBoletoEnvioMassa vo = request.getAttribute("vo");
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        return (GeracaoBoletoEnvioMassa) CoreBdUtil.getInstance().getSession().merge(vo);
    }

    /**
     * The generations that hold the own invoice ("notaFiscalPropria").
     */
    public List<GeracaoBoletoEnvioMassa> pesquisarGeracaoBoletoNotaFiscalPropria(CoreRequestContext request) throws Exception {
        return pesquisar("listNotaPropria", request.getAttribute("notaFiscalPropria"));
    }

    /**
     * The generations that hold the service invoice ("rps").
     */
    public List<GeracaoBoletoEnvioMassa> pesquisarGeracaoBoletoRps(CoreRequestContext request) throws Exception {
        return pesquisar("listRps", request.getAttribute("rps"));
    }

    /**
     * The generations that hold the title ("titulo").
     */
    public List<GeracaoBoletoEnvioMassa> pesquisarGeracaoBoletoTitulo(CoreRequestContext request) throws Exception {
        return pesquisar("listTitulo", request.getAttribute("titulo"));
    }

    private static List<GeracaoBoletoEnvioMassa> pesquisar(String lista, Object item) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct g from GeracaoBoletoEnvioMassa g join g." + lista + " i where i = :item order by g.identificador");
        q.setParameter("item", item);
        return q.list();
    }
}
