/*
 * Gathers FGTS figures from payroll. For a date range it groups the company's payroll sheets by
 * month and by collaborator, summing the salary, vacation and 13th bases and amounts. For one
 * collaborator it returns both the FGTS found so far and the amount that instalment items have
 * marked as used. Both methods only read through the current Hibernate session.
 */
package mentorcore.service.impl.rh.fgts;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemApVlrFgtsColaborador;
import com.touchcomp.basementor.model.vo.ItemApuracaoVlrFgtsPeriodo;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.text.SimpleDateFormat;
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

/**
 * FGTS of a judicial or instalment process: the amounts found in the payroll by period and
 * collaborator, and a collaborator's balance.
 */
public class ServiceControleProcessoFgts extends CoreService {

    /**
     * One item per month from "periodoInicial" to "periodoFinal" with payroll of the company
     * ("empresa"), each with the FGTS base and amount (salary, vacation and 13th) of every
     * collaborator in that month.
     */
    public List<ItemApuracaoVlrFgtsPeriodo> findValoresFgtsPeriodo(CoreRequestContext request) throws ExceptionService {
        Date inicio = request.getAttribute("periodoInicial");
        Date fim = request.getAttribute("periodoFinal");
        Empresa empresa = request.getAttribute("empresa");
        // Sheets come ordered by period start and then by name, and the linked maps keep insertion
        // order. Months therefore come out chronologically, and collaborators within a month come
        // out by name.
        List<MovimentoFolha> movimentos = CoreBdUtil.getInstance().getSession().createQuery("from MovimentoFolha m"
                + " where m.empresa = :empresa and m.aberturaPeriodo.dataInicio between :inicio and :fim"
                + " order by m.aberturaPeriodo.dataInicio, m.colaborador.pessoa.nome")
                .setParameter("empresa", empresa)
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .list();
        // Months are keyed by MM/yyyy text, so two periods starting in the same month share one
        // item.
        SimpleDateFormat mes = new SimpleDateFormat("MM/yyyy");
        Map<String, Map<Colaborador, ItemApVlrFgtsColaborador>> periodos = new LinkedHashMap<>();
        for (MovimentoFolha m : movimentos) {
            double base = soma(m.getBcFgtsSalario(), m.getBcFgtsFerias(), m.getBcFgts13Sal());
            double fgts = soma(m.getVrFgtsSalario(), m.getVrFgtsFerias(), m.getVrFgts13Sal());
            // Sheets without any FGTS base or amount are skipped, so a month in which every sheet
            // is zero yields no item at all.
            if (base == 0.0 && fgts == 0.0) {
                continue;
            }
            Map<Colaborador, ItemApVlrFgtsColaborador> colaboradores = periodos.computeIfAbsent(mes.format(m.getAberturaPeriodo().getDataInicio()), k -> new LinkedHashMap<>());
            // Several sheets of one collaborator in a month land on the same entry and add up. A
            // salary sheet with base 3000 and FGTS 240 plus a vacation sheet with 1000 and 80 give
            // 4000 and 320.
            ItemApVlrFgtsColaborador item = colaboradores.computeIfAbsent(m.getColaborador(), c -> {
                ItemApVlrFgtsColaborador i = new ItemApVlrFgtsColaborador();
                i.setColaborador(c);
                i.setBaseFgts(0.0);
                i.setVlrFgts(0.0);
                return i;
            });
            item.setBaseFgts(item.getBaseFgts() + base);
            item.setVlrFgts(item.getVlrFgts() + fgts);
            // Both pairs of fields carry the same running totals, so either pair a reader uses
            // gives the same figures.
            item.setBase(item.getBaseFgts());
            item.setValorFgts(item.getVlrFgts());
        }
        List<ItemApuracaoVlrFgtsPeriodo> itens = new ArrayList<>();
        for (Map.Entry<String, Map<Colaborador, ItemApVlrFgtsColaborador>> e : periodos.entrySet()) {
            ItemApuracaoVlrFgtsPeriodo p = new ItemApuracaoVlrFgtsPeriodo();
            p.setPeriodo(e.getKey());
            p.setItensColaboradores(new ArrayList<>(e.getValue().values()));
            itens.add(p);
        }
        return itens;
    }

    /**
     * The FGTS balance of the collaborator ("colaborador"): VALORES_APURADOS, the FGTS found for
     * them in the processes, and VALORES_UTILIZADOS, what instalments have used of it.
     */
    public HashMap verificarSaldoFgts(CoreRequestContext request) throws ExceptionService {
        Colaborador colaborador = request.getAttribute("colaborador");
        // The sum is null when the collaborator has no rows; in the used total, only instalment
        // items flagged 1 count. Both nulls become 0.0 below.
        Number apurado = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(i.vlrFgts) from ItemApVlrFgtsColaborador i where i.colaborador = :colaborador")
                .setParameter("colaborador", colaborador)
                .uniqueResult();
        Number utilizado = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(i.valorFgts) from ItemParcelamentoFgts i where i.colaborador = :colaborador and i.utilizar = :sim")
                .setParameter("colaborador", colaborador)
                .setParameter("sim", (short) 1)
                .uniqueResult();
        // The map holds Double values under two fixed keys, and the difference is left to the
        // caller: for example, 1200 found and 500 used.
        HashMap saldo = new HashMap();
        saldo.put("VALORES_APURADOS", apurado != null ? apurado.doubleValue() : 0.0);
        saldo.put("VALORES_UTILIZADOS", utilizado != null ? utilizado.doubleValue() : 0.0);
        return saldo;
    }

    private static double soma(Double... valores) {
        // Null parts count as zero, so a sheet with only a salary base still sums.
        double s = 0.0;
        for (Double v : valores) {
            s += v != null ? v : 0.0;
        }
        return s;
    }
}
