/*
 * Loads the company's active collaborators, optionally filtered by cost centre and union, and
 * keeps them in name order with a running total that starts at 0. Each enabled flag runs a grouped
 * sum, adds its per-collaborator values through somar(), and then drops the collaborators it did
 * not find. With both flags the totals accumulate and only collaborators found by both sums stay.
 * Each result is turned into a map with the keys COLABORADOR and VALOR_TOTAL.
 */
package mentorcore.service.impl.rh.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The collaborators that receive a rubric launched into a payroll, each with the value found for
 * it.
 */
public class ServiceLancamentoRubricaFolha extends CoreService {

    /**
     * One map per active collaborator of "empresa" (cost centre "centroCusto" and union
     * "sindicato" when not 0), with the keys COLABORADOR and VALOR_TOTAL. With "buscarOcorrencia"
     * 1 only those paid the event "evento" in the payroll of the month before "periodo", the total
     * being what they were paid; with "buscarAdicionalNaoPago" 1 only those whose vacation paid in
     * the period of "abertura" left the third unpaid, the total being that third.
     */
    public List<HashMap> gerarLancamentosImportadosFolha(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        Date periodo = request.getAttribute("periodo");
        Long centroCusto = request.getAttribute("centroCusto");
        Long sindicato = request.getAttribute("sindicato");
        Short buscarOcorrencia = request.getAttribute("buscarOcorrencia");
        Short buscarAdicionalNaoPago = request.getAttribute("buscarAdicionalNaoPago");
        TipoCalculoEvento evento = request.getAttribute("evento");
        AberturaPeriodo abertura = request.getAttribute("abertura");
        Session s = CoreBdUtil.getInstance().getSession();

        String filtros = "";
        if (centroCusto != null && centroCusto > 0) {
            filtros += " and c.centroCusto.identificador = :centroCusto";
        }
        if (sindicato != null && sindicato > 0) {
            filtros += " and c.sindicato.identificador = :sindicato";
        }
        Query q = s.createQuery("from Colaborador c where c.empresa = :empresa and c.ativo = :ativo" + filtros + " order by c.pessoa.nome");
        q.setEntity("empresa", empresa);
        q.setShort("ativo", (short) 1);
        if (centroCusto != null && centroCusto > 0) {
            q.setLong("centroCusto", centroCusto);
        }
        if (sindicato != null && sindicato > 0) {
            q.setLong("sindicato", sindicato);
        }
        // The LinkedHashMap keeps the name order of the query. Without either flag, every
        // collaborator is returned with 0.0.
        Map<Colaborador, Double> valores = new LinkedHashMap<>();
        for (Object o : q.list()) {
            valores.put((Colaborador) o, 0.0);
        }

        if (buscarOcorrencia != null && buscarOcorrencia == 1) {
            // The range runs from the first day to the last day of the month returned by
            // DateUtil.nextMonth(periodo, -1), and it is matched against the end date of the
            // payroll's period.
            Date mesAnterior = DateUtil.nextMonth(periodo, -1);
            // This query has no active, cost-centre or union condition. somar() ignores rows for
            // collaborators that are not in the map.
            Query oc = s.createQuery("select i.movimentoFolha.colaborador, sum(i.valor) from ItemMovimentoFolha i"
                    + " where i.eventoColaborador.tipoCalculoEvento = :evento and i.movimentoFolha.empresa = :empresa"
                    + " and i.movimentoFolha.aberturaPeriodo.dataFinal between :inicio and :fim group by i.movimentoFolha.colaborador");
            oc.setEntity("evento", evento);
            oc.setEntity("empresa", empresa);
            oc.setDate("inicio", DateUtil.getDateFirstMonthDay(mesAnterior));
            oc.setDate("fim", DateUtil.getDateLastMonthDay(mesAnterior));
            // For example, if A was paid 100 and B has no row, A keeps 100 and B is removed.
            valores.keySet().retainAll(somar(valores, oc.list()));
        }

        if (buscarAdicionalNaoPago != null && buscarAdicionalNaoPago == 1) {
            // This query has no company condition, so rows outside the map are ignored by somar().
            Query ad = s.createQuery("select i.ferias.periodoAqFeriasColab.colaborador, sum(i.valorProvisionado) from ItemMovimentoFerias i"
                    + " where i.ferias.descartarUmTercoFerias = :descartar and i.valorProvisionado > 0"
                    + " and i.ferias.dataPagamento between :inicio and :fim group by i.ferias.periodoAqFeriasColab.colaborador");
            // Only vacations marked to discard the third, with a positive provisioned value, paid
            // within the opening period's dates.
            ad.setShort("descartar", (short) 1);
            ad.setDate("inicio", abertura.getDataInicio());
            ad.setDate("fim", abertura.getDataFinal());
            // When both flags are set, A's 100 plus a third of 50 gives 150, and a collaborator
            // found only by the first sum is removed here.
            valores.keySet().retainAll(somar(valores, ad.list()));
        }

        List<HashMap> retorno = new ArrayList<>();
        for (Map.Entry<Colaborador, Double> e : valores.entrySet()) {
            HashMap hash = new HashMap();
            hash.put("COLABORADOR", e.getKey());
            hash.put("VALOR_TOTAL", e.getValue());
            retorno.add(hash);
        }
        return retorno;
    }

    /**
     * Adds each (collaborator, value) row to the collaborator's total; returns the collaborators
     * found.
     */
    private static List<Colaborador> somar(Map<Colaborador, Double> valores, List rows) {
        // Each row is a pair of collaborator and sum. A null sum adds 0, but the collaborator
        // still counts as found.
        List<Colaborador> encontrados = new ArrayList<>();
        for (Object row : rows) {
            Object[] r = (Object[]) row;
            Colaborador c = (Colaborador) r[0];
            if (valores.containsKey(c)) {
                valores.put(c, valores.get(c) + (r[1] != null ? ((Number) r[1]).doubleValue() : 0.0));
                encontrados.add(c);
            }
        }
        return encontrados;
    }
}
