/*
 * Computes hour figures per production cell for reports. Both public methods take their cells from
 * celulas, which applies the shared company and identifier-range filters. They then run one or two
 * aggregate queries per cell and put the sums, differences and percentages in one HashMap row per
 * cell. Sums that find no rows come back null and valor turns them into 0, so every row holds
 * numbers. Each call reads through the current Hibernate session and changes nothing.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PeriodoProducao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Load and performance of the production cells: the hours planned for work (PlanejTempoTrabalhoPCP),
 * the occupation forecast by the service orders (PrevOcupCelulaProdutiva) and the hours recorded by
 * the events of the orders (EventoOsProducaoLinhaProd).
 */
public class ServiceCelulaProdutiva extends CoreService {

    public static final String CALCULAR_CELULA_PRODUTIVA = "calcularCelulaProdutiva";
    public static final String CALCULAR_DESEMPENHO_CELULA_PRODUTIVA = "calcularDesempenhoCelulaProdutiva";

    /**
     * One row per active cell of the company (EMPRESA; ID_CELULA_PRODUTIVA_INICIAL/FINAL when
     * FILTRAR_CELULA_PRODUTIVA is 1) in the production period (ID_PERIODO_PRODUCAO, all when
     * absent): hours planned for work, hours used by the forecast occupation (as is and by the
     * efficiency expected of the route), hours left and their percentages.
     */
    public List<HashMap> calcularCelulaProdutiva(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Long idPeriodo = (Long) request.getAttribute("ID_PERIODO_PRODUCAO");
        // Without a period id, both sums below take all planned hours and all forecast occupation
        // of the cell, with no date limit.
        PeriodoProducao periodo = idPeriodo != null ? s.get(PeriodoProducao.class, idPeriodo) : null;
        List<HashMap> ret = new ArrayList<>();
        for (CelulaProdutiva c : celulas(request)) {
            // Planned hours are limited by the plan's date falling inside the period's dates,
            // while forecast occupation is matched to the period entity itself.
            Query qt = s.createQuery("select sum(p.totalHoras) from PlanejTempoTrabalhoPCP p inner join p.celulasProdutivas c"
                    + " where c.celulaProdutiva = :celula" + (periodo != null ? " and p.periodo between :dataInicial and :dataFinal" : ""))
                    .setParameter("celula", c);
            Query qo = s.createQuery("select sum(o.numeroHoras), sum(o.numeroHorasEficEsperada) from PrevOcupCelulaProdutiva o"
                    + " where o.celulaProdutiva = :celula" + (periodo != null ? " and o.periodoProducao = :periodo" : ""))
                    .setParameter("celula", c);
            if (periodo != null) {
                qt.setParameter("dataInicial", periodo.getDataInicial()).setParameter("dataFinal", periodo.getDataFinal());
                qo.setParameter("periodo", periodo);
            }
            double total = valor(qt.uniqueResult());
            // Two aggregates in one select come back as an Object[] row; each element can be null
            // when the cell has no occupation.
            Object[] ocupacao = (Object[]) qo.uniqueResult();
            double utilizadas = valor(ocupacao != null ? ocupacao[0] : null);
            double utilizadasEfic = valor(ocupacao != null ? ocupacao[1] : null);
            HashMap h = new HashMap();
            h.put("ID_CELULA_PRODUTIVA", c.getIdentificador());
            h.put("CELULA_PRODUTIVA", c);
            h.put("TOTAL_HORAS_DISPONIVEIS", total);
            h.put("HORAS_UTILIZADAS", utilizadas);
            h.put("HORAS_UTILIZADAS_EFIC_ROTEIRO", utilizadasEfic);
            // For example, 160 planned and 120 used hours give 40 left and 25 percent; 100 planned
            // and 130 used give -30 and -30 percent.
            h.put("HORAS_DISPONIVEIS", total - utilizadas);
            h.put("HORAS_DISPONIVEIS_EFIC_ROTEIRO", total - utilizadasEfic);
            // A cell with no planned hours gets 0 percent instead of a division by zero.
            h.put("PERC_HORAS_DISPONIVEIS", total > 0 ? (total - utilizadas) * 100.0 / total : 0.0);
            h.put("PERC_HORAS_DISPONIVEIS_EFIC_ROTEIRO", total > 0 ? (total - utilizadasEfic) * 100.0 / total : 0.0);
            ret.add(h);
        }
        return ret;
    }

    /**
     * One row per active cell (filtered as in calcularCelulaProdutiva) with the hours forecast for
     * it and the hours recorded by the events of the orders opened between DATA_INICIAL and
     * DATA_FINAL, and the performance (recorded over forecast, in percent).
     */
    public List<HashMap> calcularDesempenhoCelulaProdutiva(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        List<HashMap> ret = new ArrayList<>();
        for (CelulaProdutiva c : celulas(request)) {
            // Forecast hours count when the occupation's start date lies in the range. Recorded
            // hours count by the event's opening date and reach the cell through its production
            // phase.
            double previstas = valor(s.createQuery("select sum(o.numeroHoras) from PrevOcupCelulaProdutiva o where o.celulaProdutiva = :celula"
                    + " and o.dataInicial between :dataInicial and :dataFinal")
                    .setParameter("celula", c).setParameter("dataInicial", dataInicial).setParameter("dataFinal", dataFinal)
                    .uniqueResult());
            double realizadas = valor(s.createQuery("select sum(e.horaEvento) from EventoOsProducaoLinhaProd e"
                    + " where e.faseProdutiva.celulaProdutiva = :celula and e.dataAbertura between :dataInicial and :dataFinal")
                    .setParameter("celula", c).setParameter("dataInicial", dataInicial).setParameter("dataFinal", dataFinal)
                    .uniqueResult());
            HashMap h = new HashMap();
            h.put("ID_CELULA_PRODUTIVA", c.getIdentificador());
            h.put("CELULA_PRODUTIVA", c);
            h.put("HORAS_PREVISTAS", previstas);
            h.put("HORAS_REALIZADAS", realizadas);
            // For example, 80 forecast and 100 recorded hours give 125 percent; no forecast gives
            // 0, whatever was recorded.
            h.put("PERC_DESEMPENHO", previstas > 0 ? realizadas * 100.0 / previstas : 0.0);
            ret.add(h);
        }
        return ret;
    }

    /**
     * Active cells ordered by description, narrowed to the company when EMPRESA is set and to the
     * identifier range only when FILTRAR_CELULA_PRODUTIVA is a Number equal to 1.
     */
    private static List<CelulaProdutiva> celulas(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
        Object filtrar = request.getAttribute("FILTRAR_CELULA_PRODUTIVA");
        boolean porFaixa = filtrar != null && ((Number) filtrar).intValue() == 1;
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from CelulaProdutiva c where c.ativo = 1"
                + (empresa != null ? " and c.empresa = :empresa" : "")
                + (porFaixa ? " and c.identificador between :inicial and :final" : "")
                + " order by c.descricao");
        if (empresa != null) {
            q.setParameter("empresa", empresa);
        }
        if (porFaixa) {
            q.setParameter("inicial", request.getAttribute("ID_CELULA_PRODUTIVA_INICIAL"));
            q.setParameter("final", request.getAttribute("ID_CELULA_PRODUTIVA_FINAL"));
        }
        return q.list();
    }

    /**
     * Null, as sum returns over no rows, becomes 0; any other Number is widened to double.
     */
    private static double valor(Object v) {
        return v != null ? ((Number) v).doubleValue() : 0.0;
    }
}
