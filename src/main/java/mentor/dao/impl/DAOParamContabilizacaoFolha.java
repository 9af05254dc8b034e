/*
 * Finds payroll accounting parametrizations by cost center, collaborator type, payroll type and
 * event, and lists event calculation types by event kind. Every query runs on the session from
 * BaseDAO. findParamFolha also filters by the logged-in company, which it reads from
 * StaticObjects.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ParametrizacaoContabilizacaoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import org.hibernate.Query;

/**
 * DAO das parametrizacoes da contabilizacao da folha de pagamento.
 */
public class DAOParamContabilizacaoFolha extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ParametrizacaoContabilizacaoFolha.class;
    }

    /**
     * As parametrizacoes da empresa logada que tem o centro de custo, o tipo de colaborador, o
     * tipo de folha e o evento dados.
     */
    public List findParamFolha(CentroCusto centroCusto, TipoColaborador tipoColaborador, TipoCalculo tipoCalculo, TipoCalculoEvento tipoCalculoEvento) {
        // The inner joins require the parametrization to have at least one entry matching the
        // given value in each of the four collections. distinct removes the repeated rows the
        // joins produce when several entries match.
        Query q = getSession().createQuery("select distinct p from ParametrizacaoContabilizacaoFolha p"
                + " inner join p.paramCentroCusto cc inner join p.paramTipoColaborador tc inner join p.paramTipoCalculo tf inner join p.paramEventos ev"
                + " where p.empresa = :empresa and cc.centroCusto = :centroCusto and tc.tipoColaborador = :tipoColaborador"
                + " and tf.tipoCalculo = :tipoCalculo and ev.tipoCalculo = :tipoCalculoEvento");
        // The company comes from the logged session state and is not a parameter, so the results
        // depend on which company is logged in.
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setEntity("centroCusto", centroCusto);
        q.setEntity("tipoColaborador", tipoColaborador);
        q.setEntity("tipoCalculo", tipoCalculo);
        q.setEntity("tipoCalculoEvento", tipoCalculoEvento);
        return q.list();
    }

    /**
     * Shared by the proventos and descontos lookups, which differ only in the event type constant
     * passed in; results are ordered by event code.
     */
    private List findEventos(Short tipoEvento) {
        Query q = getSession().createQuery("from TipoCalculoEvento t where t.evento.tipoEvento = :tipoEvento order by t.evento.codigo");
        q.setShort("tipoEvento", tipoEvento);
        return q.list();
    }

    /**
     * Os tipos de calculo de eventos de provento, por codigo do evento.
     */
    public List findEventosProventosParamFolha() {
        return findEventos(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue());
    }

    /**
     * Os tipos de calculo de eventos de desconto, por codigo do evento.
     */
    public List findEventosDescontosParamFolha() {
        return findEventos(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue());
    }

    public List findParametrizacaoPorCentroCusto(CentroCusto centroCusto) {
        // Unlike findParamFolha, this method and findParametrizacaoPorEvento apply no company
        // filter, so they return matches from every company, ordered by identifier.
        Query q = getSession().createQuery("select distinct p from ParametrizacaoContabilizacaoFolha p inner join p.paramCentroCusto cc"
                + " where cc.centroCusto = :centroCusto order by p.identificador");
        q.setEntity("centroCusto", centroCusto);
        return q.list();
    }

    public List findParametrizacaoPorEvento(TipoCalculoEvento tipoCalculoEvento) {
        // The join yields one row per matching event entry, so distinct collapses a
        // parametrization that matches through several entries into a single result.
        Query q = getSession().createQuery("select distinct p from ParametrizacaoContabilizacaoFolha p inner join p.paramEventos ev"
                + " where ev.tipoCalculo = :tipoCalculoEvento order by p.identificador");
        q.setEntity("tipoCalculoEvento", tipoCalculoEvento);
        return q.list();
    }
}
