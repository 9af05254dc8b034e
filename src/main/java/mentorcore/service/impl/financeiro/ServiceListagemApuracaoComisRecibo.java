/*
 * Lists commission assessments of representatives as a report, one row per assessment. An HQL
 * query is assembled from optional clauses, one for each flag that is on. The parameters of those
 * clauses are bound under the same three flags. Each loaded assessment is then flattened into a
 * map of report fields, and the rows fill the listing template together with the parameters built
 * from the request.
 */
package mentorcore.service.impl.financeiro;

import static mentorcore.service.impl.report.ConsultaListagem.sim;
import static mentorcore.service.impl.report.ConsultaListagem.parametros;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * Listing of the commission receipts: one line per assessment of a representative, with its
 * commissions and net value to be paid.
 */
public class ServiceListagemApuracaoComisRecibo extends CoreService {

    /**
     * The assessments in the ranges whose flags are 1: "FILTRAR_DATA" (period of the assessment
     * within DATA_INICIAL..DATA_FINAL), "FILTRAR_REPRESENTANTE" and "FILTRAR_APURACAO" (ids);
     * "PARAMETROS" and "FECHO" go to the report. Null when none.
     */
    public JasperPrint gerarListagemApuracaoComisRecibo(CoreRequestContext request) throws Exception {
        // Each flag decides two things: whether its clause is appended and whether its parameters
        // are bound further down, so both blocks must test the same boolean. A clause whose named
        // parameter is left unbound makes Hibernate fail when the query runs.
        boolean filtrarData = sim(request.getAttribute("FILTRAR_DATA"));
        boolean filtrarRep = sim(request.getAttribute("FILTRAR_REPRESENTANTE"));
        boolean filtrarApuracao = sim(request.getAttribute("FILTRAR_APURACAO"));
        // The "1 = 1" lets every optional clause start with " and", whichever flags are on. The
        // fetch joins load the representative and its person in the same query, so the loop reads
        // the name without further loads.
        StringBuilder hql = new StringBuilder("select a from ApuracaoComissaoRepresentante a join fetch a.representante r join fetch r.pessoa where 1 = 1");
        if (filtrarData) {
            // Only assessments whose whole period lies inside the range match. With a range of Jan
            // 1 to Jan 31, an assessment from Jan 5 to Jan 20 is kept, but one from Dec 20 to Jan
            // 10 is not.
            hql.append(" and a.dataInicial >= :dataInicial and a.dataFinal <= :dataFinal");
        }
        if (filtrarRep) {
            // Between is inclusive on both ends, so ids 3 to 5 match 3, 4 and 5.
            hql.append(" and r.identificador between :repInicial and :repFinal");
        }
        if (filtrarApuracao) {
            hql.append(" and a.identificador between :apInicial and :apFinal");
        }
        // Rows are grouped by the representative's name and come in period order within each name.
        hql.append(" order by r.pessoa.nome, a.dataInicial");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        if (filtrarData) {
            q.setDate("dataInicial", (Date) request.getAttribute("DATA_INICIAL"));
            q.setDate("dataFinal", (Date) request.getAttribute("DATA_FINAL"));
        }
        if (filtrarRep) {
            // Casting to Number accepts an Integer or a Long attribute alike. A missing attribute
            // with the flag on throws NullPointerException here.
            q.setLong("repInicial", ((Number) request.getAttribute("REPRESENTANTE_INICIAL")).longValue());
            q.setLong("repFinal", ((Number) request.getAttribute("REPRESENTANTE_FINAL")).longValue());
        }
        if (filtrarApuracao) {
            q.setLong("apInicial", ((Number) request.getAttribute("APURACAO_INICIAL")).longValue());
            q.setLong("apFinal", ((Number) request.getAttribute("APURACAO_FINAL")).longValue());
        }
        // The map keys must match the field names of the .jasper template, or the columns print
        // empty.
        List<Map> dados = new ArrayList<>();
        for (Object o : q.list()) {
            ApuracaoComissaoRepresentante a = (ApuracaoComissaoRepresentante) o;
            Map m = new HashMap();
            m.put("ID_APURACAO", a.getIdentificador());
            m.put("REPRESENTANTE", a.getRepresentante().getPessoa().getNome());
            m.put("DATA_INICIAL", a.getDataInicial());
            m.put("DATA_FINAL", a.getDataFinal());
            m.put("VR_COMISSAO_FATURAMENTO", a.getVrComissaoFaturamento());
            m.put("VR_COMISSAO_VENCIMENTO", a.getVrComissaoVencimento());
            m.put("VR_COMISSAO_PAGAMENTO", a.getVrComissaoPagamento());
            m.put("VALOR_CREDITO", a.getValorCredito());
            m.put("VALOR_DEBITO", a.getValorDebito());
            m.put("VALOR_LIQUIDO", a.getValorLiquido());
            dados.add(m);
        }
        Map params = parametros(request.getAttribute("PARAMETROS"), request.getAttribute("FECHO"));
        return ConsultaListagem.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_APURACAO_COMIS_RECIBO.jasper", params, dados);
    }
}
