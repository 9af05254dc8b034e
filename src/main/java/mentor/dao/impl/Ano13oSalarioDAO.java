/*
 * Payroll queries around Ano13oSalario. They look up TipoCalculoEvento rows by fixed evento codes,
 * sum a Colaborador's provento items per event for a year, and read bcFgts13Sal from a
 * MovimentoFolha of a given tipoFolha with the same colaborador and period start. Each query runs
 * on the session from CoreBdUtil. The summing method also calls the TipoCalculoEvento DAO once per
 * grouped row.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Ano13oSalario;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class Ano13oSalarioDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Ano13oSalario.class;
    }

    /**
     * Returns every TipoCalculoEvento whose evento has codigo 1009, or an empty list when there is
     * none.
     */
    public List getEventosFixosAdd13Salario() {
        String hql = " from TipoCalculoEvento tipo where tipo.evento.codigo = 1009 ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).list();
    }

    /**
     * Either code matches, so the list can hold rows of both codes 1010 and 1011.
     */
    public List getEventosFixosPagamento13Salario() {
        String hql = " from TipoCalculoEvento tipo where tipo.evento.codigo = 1010 or tipo.evento.codigo = 1011";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).list();
    }

    /**
     * Uses uniqueResult, so it returns null when no row has codigo 1011, and Hibernate throws when
     * more than one does.
     */
    public TipoCalculoEvento getEventoDescAdd13Salario() {
        String hql = " from TipoCalculoEvento tipo where tipo.evento.codigo = 1011";
        return (TipoCalculoEvento) CoreBdUtil.getInstance().getSession().createQuery(hql).uniqueResult();
    }

    /**
     * Groups items by TipoCalculoEvento identificador. It sums referencia and valor over items of
     * provento events whose media13Salario is 1 or 2, for this colaborador, in periods starting in
     * ano. Each group becomes a map keyed ID_EVENTO, REFERENCIA and VALOR. For example, two items
     * of one event with valor 100 and 50 give one map with VALOR 150.
     */
    public List getValorMediaSalarioDecimo(Colaborador c, Integer ano) throws ExceptionService {
        List retorno = new ArrayList();

        String query
            = " select item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
            + " sum(item.referencia) as REFERENCIA ,"
            + " sum(item.valor) as VALOR"
            + " from ItemMovimentoFolha item "
            + " where"
            + " item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = :provento "
            + " and  (item.eventoColaborador.tipoCalculoEvento.media13Salario = :referencia or (item.eventoColaborador.tipoCalculoEvento.media13Salario = :valor)) and "
            + " item.movimentoFolha.colaborador = :colaborador "
            + " and "
            + " (extract(year from item.movimentoFolha.aberturaPeriodo.dataInicio) = :ano ) "
            + " group by"
            + " item.eventoColaborador.tipoCalculoEvento.identificador ";
        List l = CoreBdUtil.getInstance().getSession()
            .createQuery(query)
            .setInteger("ano", ano)
            .setEntity("colaborador", c)
            .setShort("referencia", (short) 1)
            .setShort("valor", (short) 2)
            .setShort("provento", EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())
            .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
            .list();
        // Each map also gets the loaded TipoCalculoEvento under the key tipoCalculo, which costs
        // one extra lookup per row.
        for (Object obj : l) {
            HashMap h = (HashMap) obj;
            Long id = (Long) h.get("ID_EVENTO");
            TipoCalculoEvento tipo
                = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(
                    DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);
            h.put("tipoCalculo", tipo);
            retorno.add(h);

        }
        return retorno;
    }

    /**
     * Reads bcFgts13Sal from the movement with the same colaborador and period start whose
     * tipoFolha is CALCULO_ADIANTAMENTO_13O. Null, zero or negative values all come back as 0.0;
     * for example, -5.0 gives 0.0. More than one match makes uniqueResult throw.
     */
    public Double findValorBaseAdd13(MovimentoFolha mov) {
        Double valorBase13 = 0.0;
        String hql
            = " select mov.bcFgts13Sal "
            + " from MovimentoFolha mov "
            + " where "
            + " mov.aberturaPeriodo.tipoCalculo.tipoFolha = :add13 "
            + " and "
            + " mov.colaborador = :colaborador "
            + " and "
            + " mov.aberturaPeriodo.dataInicio "
            + " = :dataInico ";

        valorBase13 = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
            .setShort("add13", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue())
            .setEntity("colaborador", mov.getColaborador())
            .setDate("dataInico", mov.getAberturaPeriodo().getDataInicio())
            .uniqueResult();
        if (valorBase13 != null && valorBase13 > 0.0) {
            return valorBase13;
        }

        return 0.0;
    }

    /**
     * Same lookup as findValorBaseAdd13 but for tipoFolha CALCULO_DEC_13O, with the same 0.0
     * fallback for null or non-positive values.
     */
    public Double findValorBasePag13(MovimentoFolha mov) {
        Double valorBase13 = 0.0;
        String hql
            = " select mov.bcFgts13Sal "
            + " from MovimentoFolha mov "
            + " where "
            + " mov.aberturaPeriodo.tipoCalculo.tipoFolha = :pag13 "
            + " and "
            + " mov.colaborador = :colaborador "
            + " and "
            + " mov.aberturaPeriodo.dataInicio = :dataInicio ";

        valorBase13 = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
            .setShort("pag13", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())
            .setEntity("colaborador", mov.getColaborador())
            .setDate("dataInicio", mov.getAberturaPeriodo().getDataInicio())
            .uniqueResult();
        if (valorBase13 != null && valorBase13 > 0.0) {
            return valorBase13;
        }

        return 0.0;
    }
}
