/*
 * Builds a cost forecast of vacations that are due. One query picks the open acquisition periods,
 * ended by the given date, of the company's active collaborators. For each period it prices the
 * vacation days on salary plus a twelve-month average of payroll events, adds the third, and
 * applies the company's charge rates to that sum. The helper medias runs one extra query per
 * period, and every amount passes through arredondar, so items hold values rounded to cents.
 */
package mentorcore.service.impl.rh.ferias;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemPrevisaoFinanceiraFerias;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.TipoFerias;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The cost of the vacations owed by the collaborators from a date: vacation pay, its third and the
 * employer's charges on them.
 */
public class ServicePrevisaoFinanceiraFerias extends CoreService {

    /**
     * FGTS rate in percent, applied to vacation plus third; it is a constant here, not read from
     * the company.
     */
    private static final double ALIQUOTA_FGTS = 8.0;

    /**
     * One item per active collaborator of the company of "empresaRh" (of "centroCusto" when
     * "filtrarCC" is 1) whose open acquisition period ends by "dataInicio": the days of "tipoFerias"
     * on the salary plus the averages of the period, the third, and the charges of the company
     * (none with "descartarImpostos" 1; no employer INSS with "impostoDesonerado" 1).
     */
    public List<ItemPrevisaoFinanceiraFerias> gerarPrevisaoFerias(CoreRequestContext request) throws ExceptionService {
        Date dataInicio = request.getAttribute("dataInicio");
        TipoFerias tipoFerias = request.getAttribute("tipoFerias");
        Short filtrarCC = request.getAttribute("filtrarCC");
        CentroCusto centroCusto = request.getAttribute("centroCusto");
        Short impostoDesonerado = request.getAttribute("impostoDesonerado");
        Short descartarImpostos = request.getAttribute("descartarImpostos");
        EmpresaRh empresaRh = request.getAttribute("empresaRh");
        // The cost-centre filter applies only when the flag is 1 and a centre is given. Otherwise
        // both the clause and its parameter are left out, and the two must stay in step or the
        // query fails on a missing or unknown parameter.
        boolean porCentroCusto = filtrarCC != null && filtrarCC == 1 && centroCusto != null;

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from PeriodoAqFeriasColab p where p.colaborador.empresa = :empresa and p.colaborador.ativo = :ativo"
                + " and (p.fechado is null or p.fechado = :aberto) and p.dataFinal <= :dataInicio"
                + (porCentroCusto ? " and p.colaborador.centroCusto = :centroCusto" : "")
                + " order by p.colaborador.pessoa.nome, p.dataInicial");
        q.setEntity("empresa", empresaRh.getEmpresa());
        q.setShort("ativo", (short) 1);
        q.setShort("aberto", (short) 0);
        q.setDate("dataInicio", dataInicio);
        if (porCentroCusto) {
            q.setEntity("centroCusto", centroCusto);
        }
        double dias = tipoFerias.getNrDiasGozoFerias() != null ? tipoFerias.getNrDiasGozoFerias() : 30;
        List<ItemPrevisaoFinanceiraFerias> itens = new ArrayList<>();
        // The query yields acquisition periods, not collaborators, so a collaborator with two due
        // periods gets two items.
        for (Object o : q.list()) {
            PeriodoAqFeriasColab periodo = (PeriodoAqFeriasColab) o;
            Colaborador c = periodo.getColaborador();
            double salario = c.getValorSalario() != null ? c.getValorSalario() : 0.0;
            double medias = arredondar(medias(s, periodo));
            // Salary 3000 and averages 600 over 30 days give 3600; with 20 days, 3600 / 30 * 20 =
            // 2400.
            double ferias = arredondar((salario + medias) / 30.0 * dias);
            double umTerco = arredondar(ferias / 3.0);
            // Charges use the sum of the already rounded vacation and third: 3600 plus 1200 gives
            // a base of 4800, and 8 percent FGTS on it is 384.
            double base = ferias + umTerco;

            ItemPrevisaoFinanceiraFerias item = new ItemPrevisaoFinanceiraFerias();
            item.setColaborador(c);
            item.setSalarioBase(salario);
            item.setVlrMedias(medias);
            item.setVlrMaiorRemuneracao(arredondar(salario + medias));
            item.setVlrFerias(ferias);
            item.setVlrFerias13(umTerco);
            // Charges are dropped only when descartarImpostos is exactly 1, and null keeps them.
            // The relief flag at 1 drops the employer INSS alone.
            boolean impostos = descartarImpostos == null || descartarImpostos != 1;
            boolean desonerado = impostoDesonerado != null && impostoDesonerado == 1;
            item.setVlrInssEmpresa(impostos && !desonerado ? percentual(base, empresaRh.getPercEmpresa()) : 0.0);
            item.setVlrInssTerceiros(impostos ? percentual(base, empresaRh.getPercTerceiros()) : 0.0);
            // RAT is the company rate times FAP, with a missing or non-positive FAP taken as 1:
            // rate 2 and FAP 1.5 give 3 percent, which is 144 on a 4800 base.
            double rat = (empresaRh.getPercRat() != null ? empresaRh.getPercRat() : 0.0) * (empresaRh.getIndiceFAP() != null && empresaRh.getIndiceFAP() > 0 ? empresaRh.getIndiceFAP() : 1.0);
            item.setVlrRat(impostos ? percentual(base, rat) : 0.0);
            item.setVlrFgts(impostos ? percentual(base, ALIQUOTA_FGTS) : 0.0);
            item.setVlrAposentadoria25(0.0);
            itens.add(item);
        }
        return itens;
    }

    /**
     * The monthly average, over the acquisition period, of the payroll events that make up the
     * vacation averages.
     */
    private static double medias(Session s, PeriodoAqFeriasColab periodo) {
        // Sheets count by where their period ends, so a sheet whose period ends inside the
        // acquisition period is taken whole.
        Query q = s.createQuery("select sum(i.valor) from ItemMovimentoFolha i where i.movimentoFolha.colaborador = :colaborador"
                + " and i.eventoColaborador.tipoCalculoEvento.mediaFerias > 0 and i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = 0"
                + " and i.movimentoFolha.aberturaPeriodo.dataFinal between :inicio and :fim");
        q.setEntity("colaborador", periodo.getColaborador());
        q.setDate("inicio", periodo.getDataInicial());
        q.setDate("fim", periodo.getDataFinal());
        Number total = (Number) q.uniqueResult();
        // The sum is always divided by 12, however many months had sheets. No matching events
        // gives a null sum, read as 0. A total of 7200 gives 600.
        return total != null ? total.doubleValue() / 12.0 : 0.0;
    }

    private static double percentual(double base, Double perc) {
        // A missing rate gives 0, so a company without that rate configured is charged nothing for
        // it.
        return perc != null ? arredondar(base * perc / 100.0) : 0.0;
    }

    private static double arredondar(double valor) {
        // Rounds to cents with Math.round: 2400.004 becomes 2400.0 and 1199.996 becomes 1200.0.
        return Math.round(valor * 100.0) / 100.0;
    }
}
