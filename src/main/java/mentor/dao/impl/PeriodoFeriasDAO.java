/*
 * Gathers the payroll events used to build vacation averages for a collaborator. Most queries use
 * AliasToEntityMapResultTransformer to return one map per event, keyed ID_EVENTO, REFERENCIA,
 * VALOR, TIPO_MEDIA and ID_EVENTO_COLABORADOR. Each map then gets its TipoCalculoEvento under
 * "tipoCalculo", loaded by ID_EVENTO in one extra query per row. Fixed events come from
 * EventoColaborador. Variable events are summed from ItemMovimentoFolha items of regular payroll
 * runs (CALCULO_FOLHA_DE_PAGAMENTO) inside a date window or a calendar year. findMediaFerias picks
 * one of two windows, depending on whether a matching acquisition period exists exactly one year
 * earlier.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class PeriodoFeriasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PeriodoFerias.class;
    }

    /**
     * Lists the collaborator's fixed events, where eventoFixo is 1 and
     * tipoCalculoEvento.mediaFerias is not 0. Fixed events have no payroll items to sum here, so
     * VALOR and REFERENCIA start at 0.0. That gives these maps the same keys as the summed maps
     * from findMediaFerias.
     */
    public List findMediaFeriasFixas(FeriasColaborador ferias) throws ExceptionService {
        Colaborador colaborador = ferias.getPeriodoAqFeriasColab().getColaborador();
        String hql = " select  evt.tipoCalculoEvento.identificador as ID_EVENTO,  "
                + " evt.tipoCalculoEvento.mediaFerias as TIPO_MEDIA, evt.identificador as ID_EVENTO_COLABORADOR "
                + " from EventoColaborador evt "
                + " where  evt.eventoFixo = :sim "
                + " and  evt.tipoCalculoEvento.mediaFerias <> :nao "
                + " and  evt.colaborador = :colaborador ";

        List ret = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setShort("sim", (short) 1)
                .setShort("nao", (short) 0)
                .setEntity("colaborador", colaborador)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();

        for (Object obj : ret) {
            HashMap hash = (HashMap) obj;
            hash.put("VALOR", 0.0);
            hash.put("REFERENCIA", 0.0);
        }

        // Each row costs one more query to load its TipoCalculoEvento by ID_EVENTO. The map itself
        // is kept and returned with the entity added.
        List retorno = new ArrayList<>();
        for (Object obj : ret) {
            HashMap h = (HashMap) obj;
            Long id = (Long) h.get("ID_EVENTO");
            TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
            h.put("tipoCalculo", tipo);
            retorno.add(h);
        }
        return retorno;

    }

    /**
     * Returns true when the same collaborator has a PeriodoAqFeriasColab whose start and end dates
     * both equal this period's dates moved back one year by nextYear(-1). It also returns true
     * when any argument is null, which sends findMediaFerias to its first branch.
     */
    private boolean existePeriodoAquisitivoAnterior(Colaborador c, Date dataInicial, Date dataFinal) throws ExceptionService {
        if ((c != null) && (dataInicial != null) && (dataFinal != null)) {
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getPeriodoAqFeriasColabDAO().getVOClass());
            bc.and().equal("dataInicial", DateUtil.nextYear(dataInicial, -1));
            bc.and().equal("dataFinal", DateUtil.nextYear(dataFinal, -1));
            bc.and().equal("colaborador", c);
            PeriodoAqFeriasColab p = (PeriodoAqFeriasColab) Service.executeSearchUniqueResult(bc);
            if (p != null) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Reads the FeriasColaborador from the request attribute FERIAS_COLABORADOR. That object, its
     * PeriodoAqFeriasColab and that period's collaborator must all be present.
     */
    public List findMediaFerias(CoreRequestContext r) throws ExceptionService {
        FeriasColaborador ferias = (FeriasColaborador) r.getAttribute("FERIAS_COLABORADOR");
        if (existePeriodoAquisitivoAnterior(ferias.getPeriodoAqFeriasColab().getColaborador(), ferias.getPeriodoAqFeriasColab().getDataInicial(), ferias.getPeriodoAqFeriasColab().getDataFinal())) {

            // Sums referencia and valor of the collaborator's non-fixed provento items whose
            // mediaFerias is the referencia (1) or valor (2) code, grouped per event. A payroll
            // period is counted in three cases. First, when it lies wholly inside the acquisition
            // period. Second, when it straddles the period end and passes both day tests. Third,
            // when it straddles the period start and its last day minus the period's start day is
            // at least 14.
            String query = " select item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                    + "        sum(item.referencia) as REFERENCIA , "
                    + "        sum(item.valor) as VALOR,"
                    + "        item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA,"
                    + "        item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                    + "        from ItemMovimentoFolha item "
                    + "        where "
                    + "        item.eventoColaborador.eventoFixo = :nao "
                    + "        and "
                    + "        item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = :provento "
                    + "        and "
                    + "        (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia or (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor))"
                    + "       and "
                    + "        item.movimentoFolha.colaborador = :colaborador "
                    + "        and"
                    + "       ((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio "
                    + "       and "
                    + "       item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) "
                    + "        or "
                    + "      (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataFim "
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataFim "
                    + "        and "
                    + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoFinal <= 15 )"
                    + "       and"
                    + "        (:dataFimInicioPeriodo - :diaPeriodoInicial+1) < 15 )"
                    + "        or "
                    + "        (item.movimentoFolha.aberturaPeriodo.dataInicio < :dataInicio "
                    + "        and "
                    + "        item.movimentoFolha.aberturaPeriodo.dataFinal > :dataInicio "
                    + "         and "
                    + "        (extract(day from item.movimentoFolha.aberturaPeriodo.dataFinal) - :diaPeriodoInicial >= 14 )))"
                    + "       and "
                    + "        item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                    + "        group by item.eventoColaborador.tipoCalculoEvento.identificador,item.eventoColaborador.tipoCalculoEvento.mediaFerias,item.eventoColaborador.identificador "
                    + "         order by item.eventoColaborador.identificador desc ";

            // dataFimInicioPeriodo is the number of days in the start month, and diaPeriodoInicial
            // and diaPeriodoFinal are the start and end days of the month. Example for the start
            // case: a payroll month ending on day 31 with a period start on day 10 gives 31 - 10 =
            // 21, which is at least 14, so it counts. A start on day 20 gives 11, which is below
            // 14, so it does not. In the end case, a period starting on day 20 of a 30-day month
            // gives 30 - 20 + 1 = 11, which is below 15.
            List listEventos = CoreBdUtil.getInstance().getSession().createQuery(query)
                    .setDate("dataInicio", ferias.getPeriodoAqFeriasColab().getDataInicial())
                    .setDate("dataFim", ferias.getPeriodoAqFeriasColab().getDataFinal())
                    .setInteger("diaPeriodoFinal", DateUtil.dayFromDate(ferias.getPeriodoAqFeriasColab().getDataFinal()))
                    .setInteger("diaPeriodoInicial", DateUtil.dayFromDate(ferias.getPeriodoAqFeriasColab().getDataInicial()))
                    .setEntity("colaborador", ferias.getPeriodoAqFeriasColab().getColaborador())
                    .setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                    .setInteger("dataFimInicioPeriodo", DateUtil.getCalendar(ferias.getPeriodoAqFeriasColab().getDataInicial()).getActualMaximum(Calendar.DAY_OF_MONTH))
                    .setShort("valor", (short) 2)
                    .setShort("referencia", (short) 1)
                    .setShort("provento", EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())
                    .setShort("nao", (short) 0)
                    .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                    .list();

            // Adds the same "tipoCalculo" entry as the other finders. Rows stay ordered by
            // ID_EVENTO_COLABORADOR, highest first.
            List retorno = new ArrayList<>();
            for (Object obj : listEventos) {
                HashMap h = (HashMap) obj;
                Long id = (Long) h.get("ID_EVENTO");
                TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
                h.put("tipoCalculo", tipo);
                retorno.add(h);
            }
            return retorno;
        } else {
            // Without a matching period one year earlier, only payroll periods lying wholly inside
            // the window count. The window is widened to whole months when the parameters are
            // bound below.
            String query = " select item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                    + "        sum(item.referencia) as REFERENCIA , "
                    + "        sum(item.valor) as VALOR,"
                    + "        item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA,"
                    + "        item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                    + "        from ItemMovimentoFolha item "
                    + "        where "
                    + "        item.eventoColaborador.eventoFixo = :nao "
                    + "        and "
                    + "        item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = :provento "
                    + "        and "
                    + "        (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia or (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor))"
                    + "       and "
                    + "        item.movimentoFolha.colaborador = :colaborador "
                    + "        and"
                    + "       ((item.movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicio "
                    + "       and "
                    + "       item.movimentoFolha.aberturaPeriodo.dataFinal <= :dataFim) )"
                    + "       and "
                    + "        item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                    + "        group by item.eventoColaborador.tipoCalculoEvento.identificador,item.eventoColaborador.tipoCalculoEvento.mediaFerias,item.eventoColaborador.identificador "
                    + "         order by item.eventoColaborador.identificador desc ";

            // dataInicio moves to the first day of the start month and dataFim to the last day of
            // the end month. Payroll periods in those edge months therefore fall fully inside and
            // are summed, with no day-of-month tests.
            List listEventos = CoreBdUtil.getInstance().getSession().createQuery(query)
                    .setDate("dataInicio", DateUtil.getDateFirstMonthDay(ferias.getPeriodoAqFeriasColab().getDataInicial()))
                    .setDate("dataFim", DateUtil.getDateLastMonthDay(ferias.getPeriodoAqFeriasColab().getDataFinal()))
                    .setEntity("colaborador", ferias.getPeriodoAqFeriasColab().getColaborador())
                    .setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                    .setShort("valor", (short) 2)
                    .setShort("referencia", (short) 1)
                    .setShort("provento", EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())
                    .setShort("nao", (short) 0)
                    .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                    .list();

            // Adds the same "tipoCalculo" enrichment as the first branch, one lookup per grouped
            // row.
            List retorno = new ArrayList<>();
            for (Object obj : listEventos) {
                HashMap h = (HashMap) obj;
                Long id = (Long) h.get("ID_EVENTO");
                TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
                h.put("tipoCalculo", tipo);
                retorno.add(h);
            }
            return retorno;
        }
    }

    /**
     * Returns EventoColaborador entities themselves, not maps. They are the fixed events with a
     * mediaFerias other than 0 that have no dataFinal or whose dataFinal falls on or after
     * periodoFinal.
     */
    public List findMediaFixaDecFerias(Colaborador colaborador, Date periodoFinal) {
        String hql = " select event "
                + " from EventoColaborador event "
                + " where "
                + " event.colaborador = :colaborador "
                + " and "
                + " (event.dataFinal is null or event.dataFinal >= :periodoFinal) and "
                + " event.eventoFixo = :sim "
                + " and "
                + " event.tipoCalculoEvento.mediaFerias <> :nao ";

        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .setDate("periodoFinal", periodoFinal)
                .setShort("sim", (short) 1)
                .setShort("nao", (short) 0)
                .list();
    }

    /**
     * Sums non-fixed items whose media13Salario is the referencia (1) or valor (2) code, over
     * regular payroll runs whose period starts in the calendar year of the vacation's
     * dataGozoInicial. Rows are grouped per event and are not ordered.
     */
    public List findMediaDecFerias(FeriasColaborador ferias) throws ExceptionService {
        String hql = " select  item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                + " sum(item.referencia) as REFERENCIA , sum(item.valor) as VALOR ,"
                + " item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA, "
                + " item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                + " from ItemMovimentoFolha item "
                + " where "
                + " (item.eventoColaborador.tipoCalculoEvento.media13Salario = :referencia  or (item.eventoColaborador.tipoCalculoEvento.media13Salario = :valor)) and "
                + " item.movimentoFolha.colaborador = :colaborador "
                + " and "
                + " item.eventoColaborador.eventoFixo = :nao "
                + " and "
                + " (extract(year from item.movimentoFolha.aberturaPeriodo.dataInicio) = :ano) "
                + " and "
                + " item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                + " group by item.eventoColaborador.tipoCalculoEvento.identificador, item.eventoColaborador.tipoCalculoEvento.mediaFerias,item.eventoColaborador.identificador ";

        // Only the year of aberturaPeriodo.dataInicio is compared. Every payroll run started in
        // that year counts, whatever its month relative to the gozo dates.
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", ferias.getPeriodoAqFeriasColab().getColaborador())
                .setShort("referencia", (short) 1)
                .setShort("valor", (short) 2)
                .setInteger("ano", DateUtil.yearFromDate(ferias.getDataGozoInicial()))
                .setShort("nao", (short) 0)
                .setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();

        List retorno = new ArrayList<>();
        for (Object obj : l) {
            HashMap h = (HashMap) obj;
            Long id = (Long) h.get("ID_EVENTO");
            TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
            h.put("tipoCalculo", tipo);
            retorno.add(h);
        }
        return retorno;
    }

    /**
     * Lists every FeriasColaborador whose acquisition period belongs to the given collaborator, in
     * no set order.
     */
    public List findFeriasPorColaborador(Colaborador colaborador) {
        String hql = " select ferias "
                + " from FeriasColaborador ferias "
                + " where ferias.periodoAqFeriasColab.colaborador = :colaborador ";

        List retorno = CoreBdUtil.getInstance().getSession().createQuery(hql).
                setEntity("colaborador", colaborador)
                .list();

        // Callers always get a list: a null or empty result falls through to a new empty
        // ArrayList.
        if (retorno != null && !retorno.isEmpty()) {
            return retorno;
        }
        return new ArrayList<>();
    }

}
