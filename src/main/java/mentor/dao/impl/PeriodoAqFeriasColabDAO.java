/*
 * Finds a collaborator's latest acquisition period and how many days were already taken in it. The
 * lookup falls back in order: first the PeriodoAqFeriasColab rows with the greatest dataFinal,
 * then the ColaboradorDadosFerias rows with the greatest dataFimPeriodo, and last the Colaborador
 * itself with zero days. Two private helpers sum the taken days for each kind of row, and both
 * return 30 as soon as they meet a closed row. A separate count query tells whether any
 * PeriodoAqFeriasColab exists for the collaborator.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;

public class PeriodoAqFeriasColabDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PeriodoAqFeriasColab.class;
    }

    /**
     * Returns a map with "resul", the row found or the collaborator, and "diasGozados". Several
     * rows can share the greatest date. In that case the days are summed over all of them, and the
     * last row in list order becomes "resul".
     */
    public HashMap findDataFinalPeriodoAquisitivoAbertoColaborador(Colaborador c) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        HashMap h = new HashMap<>();
        List l = new ArrayList<>();
        Query q = s.createQuery("from PeriodoAqFeriasColab p where p.colaborador.identificador = :idcolaborador and p.dataFinal = (select max(pp.dataFinal) "
                + "               from PeriodoAqFeriasColab pp "
                + "               where pp.colaborador.identificador = :idcolaborador )");
        q.setLong("idcolaborador", c.getIdentificador());
        l = q.list();
        Integer diasGozados = 0;
        Object resul = null;
        if (l.size() == 1) {
            diasGozados = fechouPeriodoDadosPeriodoAquisitivo(l);
            resul = l.get(0);
            h.put("resul", resul);
            h.put("diasGozados", diasGozados);

        } else if (l.size() > 1) {
            diasGozados = fechouPeriodoDadosPeriodoAquisitivo(l);
            resul = l.get(l.size() - 1);
            h.put("resul", resul);
            h.put("diasGozados", diasGozados);
        }
        // The method stops at the first source that produced a row. ColaboradorDadosFerias is read
        // only when the collaborator has no PeriodoAqFeriasColab rows.
        if (resul != null) {
            h.put("resul", resul);
            return h;
        }
        //Caso Não Exista nenhum PeriodoAquisitivo ou Seja A primeira Vez do colaborador
        String hql = "from ColaboradorDadosFerias a where a.colaborador.identificador = :idcolaborador "
                + "        and a.dataFimPeriodo = (select max(aa.dataFimPeriodo) "
                + "                                from ColaboradorDadosFerias aa where aa.colaborador.identificador = :idcolaborador)";
        Query q2 = s.createQuery(hql);
        q2.setLong("idcolaborador", c.getIdentificador());
        l = q2.list();
        if (l.size() == 1) {
            diasGozados = fechouPeriodoDadosColaborador(l);
            resul = l.get(0);
            h.put("resul", resul);
            h.put("diasGozados", diasGozados);
        } else if (l.size() > 1) {
            diasGozados = fechouPeriodoDadosColaborador(l);
            resul = l.get(l.size() - 1);
            h.put("resul", resul);
            h.put("diasGozados", diasGozados);
        }
        if (resul != null) {
            h.put("resul", resul);
            return h;
        }

        //Caso Não Haja nenhum informação no Sistema
        h.put("resul", c); //Usa Colaborador Como Retorno
        h.put("diasGozados", 0);
        return h;
    }

    /**
     * The count query always yields a single Long, which is 0 when the collaborator has no
     * periods.
     */
    public Long findExistePeriodoAquisitivoColaborador(Colaborador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        Long resultado = 0L;
        Query q = s.createQuery("select count(p.identificador) from PeriodoAqFeriasColab p where p.colaborador.identificador = :idColaborador");
        q.setLong("idColaborador", c.getIdentificador());
        resultado = (Long) q.uniqueResult();
        return resultado;
    }

    /**
     * Each open row adds dataDiff between the start and end of its gozo, plus one. Example: two
     * open rows whose dataDiff values are 9 and 4 give 10 + 5 = 15.
     */
    private Integer fechouPeriodoDadosColaborador(List l) {
        Integer diasGozados = 0;
        for (Object obj : l) {
            ColaboradorDadosFerias dados = (ColaboradorDadosFerias) obj;
            // getFechado must not be null here, because equals is called on it directly. Any value
            // other than 0 counts as closed.
            if (dados.getFechado().equals((short) 0)) {
                diasGozados = CalculoEventoUtilities.dataDiff(dados.getInicioGozoFerias(), dados.getFimGozoFerias()) + (1) + diasGozados;
            } else {
                diasGozados = 30; // Em Caso De Periodo Fechado Retornar 30
                // The break discards the days summed so far, so 30 replaces any earlier total.
                break;
            }
        }
        return diasGozados;
    }

    /**
     * Works like the other helper, but an open period takes its days from its FeriasColaborador:
     * diasGozoFerias plus the period's diasAbonoPecuniario. Example: 20 gozo days and 10 abono
     * days give 30. A null fechado counts as closed.
     */
    private Integer fechouPeriodoDadosPeriodoAquisitivo(List l) throws ExceptionService {
        Integer diasGozados = 0;
        for (Object obj : l) {
            PeriodoAqFeriasColab periodoFerias = (PeriodoAqFeriasColab) obj;
            if (periodoFerias.getFechado() != null && periodoFerias.getFechado().equals((short) 0)) {
                // An open period needs a matching FeriasColaborador. A null result would fail on
                // the next line when its fields are read.
                FeriasColaborador ferias = (FeriasColaborador) Service.simpleFindByCriteriaUniqueResult(
                        DAOFactory.getInstance().getFeriasColaboradorDAO(), "periodoAqFeriasColab", periodoFerias, 0);
                diasGozados = ferias.getDiasGozoFerias().intValue() + ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario() + diasGozados;
            } else {
                diasGozados = 30; // Em Caso De Periodo Fechado Retornar 30
                break;
            }
        }
        return diasGozados;
    }

}
