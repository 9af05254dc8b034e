/*
 * Reads payroll movement items to build the averages used in a collaborator's vacation provision.
 * One method groups references and values per event over a period, and it attaches each row's
 * TipoCalculoEvento entity. The other sums the values of one payroll period that starts on a given
 * date.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOItemProvisaoFerias extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemProvisaoFerias.class;
    }

    /**
     * Returns one map per tipoCalculoEvento, mediaFerias and eventoColaborador group. Each map
     * holds summed REFERENCIA and VALOR, plus a tipoCalculo entry added after the query.
     */
    public List findMediaFeriasProvisao(Colaborador colaborador, Date periodoInicial, Date periodoFinal) throws ExceptionService {
        // Keeps only events with tipoEvento 0 and mediaFerias 1 or 2, in payroll-sheet
        // calculations. A period matches when its start or end falls in the range, or it lies
        // strictly inside. For example, a period from Dec 1 to Jan 31 matches a Jan 1 to Dec 31
        // range through its start date.
        String query = " select item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                + "        sum(item.referencia) as REFERENCIA , "
                + "        sum(item.valor) as VALOR,"
                + "        item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA,"
                + "        item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                + "        from ItemMovimentoFolha item "
                + "        where "
                + "        item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = 0 "
                + "        and "
                + "        (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia or (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor))"
                + "        and "
                + "        item.movimentoFolha.colaborador = :colaborador "
                + "        and "
                + "        ((item.movimentoFolha.aberturaPeriodo.dataInicio between :dataInicio "
                + "        and :dataFim or(item.movimentoFolha.aberturaPeriodo.dataFinal between :dataInicio and :dataFim)) "
                + "        or "
                + "       (item.movimentoFolha.aberturaPeriodo.dataInicio > :dataInicio "
                + "        and item.movimentoFolha.aberturaPeriodo.dataFinal < :dataFim)) "
                + "        and "
                + "        item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                + " group by item.eventoColaborador.tipoCalculoEvento.identificador,item.eventoColaborador.tipoCalculoEvento.mediaFerias,item.eventoColaborador.identificador "
                + " ";

        // The alias transformer makes each row a HashMap keyed by the AS names used in the loop
        // below.
        List<HashMap> listEventos = CoreBdUtil.getInstance().getSession().createQuery(query)
                .setDate("dataInicio", periodoInicial)
                .setDate("dataFim", periodoFinal)
                .setEntity("colaborador", colaborador)
                .setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .setShort("valor", (short) 2)
                .setShort("referencia", (short) 1)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();
        List retorno = new ArrayList();

        // Each row's ID_EVENTO is resolved to its TipoCalculoEvento and stored under tipoCalculo,
        // so callers get the entity alongside the sums.
        for (Object obj : listEventos) {
            HashMap h = (HashMap) obj;
            Long id = (Long) h.get("ID_EVENTO");
            // This runs one extra lookup per row.
            TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
            h.put("tipoCalculo", tipo);
            retorno.add(h);
        }
        return retorno;
    }

    /**
     * When op is 1 it returns the calendar year. Any other op gives a month from 1 to 12, because
     * Calendar months start at 0.
     */
    private Integer getMesAno(Date ferias, Integer op) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(ferias);
        if (op.equals(1)) {
            return g.get(Calendar.YEAR);
        } else {
            return g.get(Calendar.MONTH) + 1;
        }
    }

    /**
     * Sums the values of items with mediaFerias 1 or 2 for the collaborator, in the payroll period
     * whose dataInicio equals the given date.
     */
    public Double findValorMediasColaboradorMensal(Colaborador c, Date ferias) {
        Double valor = 0d;
        String hql = " select sum(item.valor) "
                + " from ItemMovimentoFolha item "
                + " where "
                + " (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor "
                + " or "
                + " item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia) "
                + " and "
                + " item.movimentoFolha.colaborador = :colaborador "
                + " and "
                + " (item.movimentoFolha.aberturaPeriodo.dataInicio = :ferias ) ";
        valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("valor", (short) 1).setShort("referencia", (short) 2).setEntity("colaborador", c).setDate("ferias", ferias).uniqueResult();
        // A null sum, when no rows match, and any sum of zero or below both come back as 0.
        if (valor != null && valor > 0) {
            return valor;
        }
        return 0d;
    }
}
