/*
 * Builds a dismissal cost forecast for each collaborator active at a date. It loads the
 * collaborators with one query, then derives each money amount from the nominal salary and three
 * date helpers: complete years, month difference and twelfths. Each amount is rounded into an
 * ItemPrevisaoRecisao, and the net and grand totals are summed from those rounded fields.
 */
package mentorcore.service.impl.rh.previsao;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPrevisaoRecisao;
import com.touchcomp.basementor.model.vo.TabelaINSS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentor.utilities.recisao.RecisaoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.rh.ImpostoFolha;

import org.hibernate.Query;

/**
 * Forecast of what dismissing the active collaborators would cost at a date.
 */
public class CoreServicePrevisaoRecisao extends CoreService {

    /**
     * These are codes read from the request. A null tipoAviso is handled like indemnified notice,
     * with the 40% fine. A null calculoFgts gives no FGTS balance.
     */
    private static final short AVISO_INDENIZADO = 0;
    private static final short ACORDO = 2;
    private static final short FGTS_CALCULADO = 0;

    /**
     * One item per collaborator of the company ("empresa") active at "dataDesligamento" (of the
     * cost centre whose id is "centroCusto", when not 0): balance of salary, notice paid
     * ("tipoAviso" 0 indemnified, 1 worked, 2 agreement: half), proportional 13th, vacation with
     * one third since the end of the last acquisition period (or the admission): the complete
     * periods never taken and the proportional share, INSS, and the FGTS balance, calculated from
     * the salary and the time served ("calculoFgts" 0, Calculado; 0.00 when Informado), with its
     * fine.
     */
    public List<ItemPrevisaoRecisao> findColaboradorPrevisaoRecisao(CoreRequestContext request) throws ExceptionService {
        Date data = request.getAttribute("dataDesligamento");
        Long centroCusto = request.getAttribute("centroCusto");
        Empresa empresa = request.getAttribute("empresa");
        Short calculoFgts = request.getAttribute("calculoFgts");
        Short tipoAviso = request.getAttribute("tipoAviso");
        // Active at the date means admitted on or before it and not dismissed, or dismissed after
        // it. The cost centre clause is added only for a positive id. The test at 236 must stay
        // identical, or the query would have a parameter without a value.
        String hql = "from Colaborador c where c.empresa = :empresa and c.dataAdmissao <= :data"
                + " and (c.dataDemissao is null or c.dataDemissao > :data)"
                + (centroCusto != null && centroCusto > 0 ? " and c.centroCusto.identificador = :centroCusto" : "")
                + " order by c.pessoa.nome";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("empresa", empresa)
                .setParameter("data", data);
        if (centroCusto != null && centroCusto > 0) {
            q.setParameter("centroCusto", centroCusto);
        }
        List<Colaborador> colaboradores = q.list();
        List<ItemPrevisaoRecisao> itens = new ArrayList<>();
        // With nobody to forecast, the INSS table is never looked up.
        if (colaboradores.isEmpty()) {
            return itens;
        }
        // One INSS table is used for every collaborator, the one for the dismissal date.
        TabelaINSS tabelaInss = ImpostoFolha.tabelaInss(data);
        Calendar desligamento = Calendar.getInstance();
        desligamento.setTime(data);
        for (Colaborador c : colaboradores) {
            // A null salary counts as 0, so the collaborator still gets an item with zero amounts.
            double salario = c.getValorSalario() != null ? c.getValorSalario() : 0.0;
            Calendar admissao = Calendar.getInstance();
            admissao.setTime(c.getDataAdmissao());
            int anos = anosCompletos(admissao, desligamento);

            // The salary balance counts days of the dismissal month, capped at 30. A salary of
            // 3000 and dismissal on day 10 gives 1000; day 31 counts as 30.
            double saldoSalario = salario / 30 * Math.min(desligamento.get(Calendar.DAY_OF_MONTH), 30);
            double aviso = 0.0;
            if (tipoAviso == null || tipoAviso == AVISO_INDENIZADO || tipoAviso == ACORDO) {
                // Notice is 30 days plus 3 per complete year, at most 90. Three years give 39
                // days, so a salary of 3000 gives 3900, or 1950 under an agreement. Twenty or more
                // years hit the cap.
                int dias = Math.min(30 + 3 * anos, 90);
                aviso = salario / 30 * dias;
                if (tipoAviso != null && tipoAviso == ACORDO) {
                    aviso = aviso / 2;
                }
            }
            // When admission was in the same year, the twelfths are counted from the admission.
            // Otherwise they run from January: the zero-based month of dismissal is the count of
            // finished months, plus one from day 15. Day 20 of month index 5 gives 6 twelfths, so
            // a salary of 3000 gives 1500.
            int avos13 = desligamento.get(Calendar.YEAR) == admissao.get(Calendar.YEAR)
                    ? avos(admissao, desligamento) : desligamento.get(Calendar.MONTH) + (desligamento.get(Calendar.DAY_OF_MONTH) >= 15 ? 1 : 0);
            double dec = salario / 12 * avos13;
            Calendar aquisitivo = Calendar.getInstance();
            aquisitivo.setTime(RecisaoUtilities.getDataFinalFerias(c));
            // Complete years since the date from RecisaoUtilities are the full vacation periods
            // owed. The calendar is then moved forward by those years so that avos counts only the
            // proportional remainder.
            int vencidas = anosCompletos(aquisitivo, desligamento);
            aquisitivo.add(Calendar.YEAR, vencidas);
            // A salary of 3000 with 1 owed period and 5 twelfths gives 250 × 17 = 4250, and adding
            // a third gives 5666.67.
            double ferias = salario / 12 * (12 * vencidas + avos(aquisitivo, desligamento));
            ferias += ferias / 3;

            double fgtsMes = (saldoSalario + dec + aviso) * 0.08;
            // The FGTS balance is estimated as 8% of the current salary for every month since
            // admission, with days ignored.
            double saldoFgts = calculoFgts != null && calculoFgts == FGTS_CALCULADO ? salario * 0.08 * meses(admissao, desligamento) : 0.0;
            // The fine applies to the balance plus the FGTS of this termination: 20% under an
            // agreement, 40% otherwise.
            double multa = (saldoFgts + fgtsMes) * (tipoAviso != null && tipoAviso == ACORDO ? 0.20 : 0.40);
            // INSS is taken on the salary balance and the 13th separately, and is stored
            // unrounded.
            double inss = ImpostoFolha.inss(tabelaInss, saldoSalario) + ImpostoFolha.inss(tabelaInss, dec);

            ItemPrevisaoRecisao item = new ItemPrevisaoRecisao();
            item.setColaborador(c);
            item.setVlrSalarioNominal(salario);
            item.setSaldoSalario(ImpostoFolha.arredondar(saldoSalario));
            item.setVlrAvisoIndenizado(ImpostoFolha.arredondar(aviso));
            item.setVlrDec(ImpostoFolha.arredondar(dec));
            // Any paid notice adds one twelfth of 13th and one twelfth of vacation with its third.
            // A salary of 3000 gives 250 and 333.33. Worked notice gives neither.
            item.setVlrDecimoTerceiroIndenizado(ImpostoFolha.arredondar(aviso > 0 ? salario / 12 : 0.0));
            item.setVlrFerias(ImpostoFolha.arredondar(ferias));
            item.setVlrFeriasIndenizadas(ImpostoFolha.arredondar(aviso > 0 ? salario / 12 * 4 / 3 : 0.0));
            item.setVlrInss(inss);
            item.setSaldoFgts(ImpostoFolha.arredondar(saldoFgts));
            item.setVlrFgts(ImpostoFolha.arredondar(fgtsMes));
            item.setVlrMultaFgts(ImpostoFolha.arredondar(multa));
            // The total FGTS shows only the balance, not this month's FGTS or the fine.
            item.setVlrTotalFgts(item.getSaldoFgts());
            // The net amount is summed from the already rounded fields, so it matches what the
            // item shows.
            double liquido = item.getSaldoSalario() + item.getVlrAvisoIndenizado() + item.getVlrDec() + item.getVlrDecimoTerceiroIndenizado()
                    + item.getVlrFerias() + item.getVlrFeriasIndenizadas() - inss;
            item.setVlrLiquido(ImpostoFolha.arredondar(liquido));
            // The grand total is the net amount plus the FGTS balance, this termination's FGTS and
            // the fine.
            item.setVlrTotalGeral(ImpostoFolha.arredondar(liquido + item.getSaldoFgts() + item.getVlrFgts() + item.getVlrMultaFgts()));
            itens.add(item);
        }
        return itens;
    }

    private static int anosCompletos(Calendar inicio, Calendar fim) {
        int anos = fim.get(Calendar.YEAR) - inicio.get(Calendar.YEAR);
        // The year is counted only once its day of the year is reached. A start on day 100 and an
        // end three years later on day 99 gives 2. A start after the end gives 0.
        if (fim.get(Calendar.DAY_OF_YEAR) < inicio.get(Calendar.DAY_OF_YEAR)) {
            anos--;
        }
        return Math.max(anos, 0);
    }

    /**
     * Only years and months are compared. Month index 2 to month index 5 two years later gives 24
     * + 3 = 27.
     */
    private static int meses(Calendar inicio, Calendar fim) {
        return Math.max((fim.get(Calendar.YEAR) - inicio.get(Calendar.YEAR)) * 12 + fim.get(Calendar.MONTH) - inicio.get(Calendar.MONTH), 0);
    }

    /**
     * Twelfths from the start to the end: whole months, plus one for 15 days or more left.
     */
    private static int avos(Calendar inicio, Calendar fim) {
        // The start is cloned so the caller's calendar is not moved.
        Calendar c = (Calendar) inicio.clone();
        int avos = 0;
        while (true) {
            c.add(Calendar.MONTH, 1);
            // The loop steps back to the last whole month and counts the days left, both ends
            // included. A start on day 1 and an end on day 20 two months later gives 2 whole
            // months plus 20 days, so 3.
            if (c.after(fim)) {
                c.add(Calendar.MONTH, -1);
                long dias = (fim.getTimeInMillis() - c.getTimeInMillis()) / 86400000L + 1;
                if (dias >= 15) {
                    avos++;
                }
                break;
            }
            avos++;
        }
        // The result is capped at one year of twelfths.
        return Math.min(avos, 12);
    }
}
