/*
 * Queries the closings of service orders: the latest closing for an order or for an equipment, the
 * closing generated from another one, the closings whose executors' working periods overlap a
 * given one, and the end time of an order's work. Each method builds an HQL query on the session
 * from BaseDAO and binds its parameters. It then either caps the query at one row before
 * uniqueResult or returns the full list.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO dos fechamentos das ordens de servico.
 */
public class DAOFechamentoOrdemServicoCore extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FechamentoOrdemServico.class;
    }

    public FechamentoOrdemServico findFechamentoOSPorOS(OrdemServico ordemServico) {
        // The latest closing is the one with the highest identifier; setMaxResults(1) keeps
        // uniqueResult from failing when the order has several closings.
        Query q = getSession().createQuery("from FechamentoOrdemServico f where f.ordemServico = :os order by f.identificador desc");
        q.setEntity("os", ordemServico);
        q.setMaxResults(1);
        return (FechamentoOrdemServico) q.uniqueResult();
    }

    /**
     * Os outros fechamentos em que a mesma pessoa (ou colaborador) do executante trabalhou num
     * horario que cruza o dele.
     */
    public List<FechamentoOrdemServico> findFechamentoOSporExecutanteOcupado(Executante executante, FechamentoOrdemServico fechamento) {
        // The executor matched is the collaborator when the executante has one, otherwise the
        // person. The same flag picks the entity bound below, so the two must change together.
        boolean porColaborador = executante.getColaborador() != null;
        // Two periods overlap when each starts before the other ends. Because both bounds are
        // strict, work from 08:00 to 10:00 clashes with 09:00 to 11:00 but not with 10:00 to
        // 12:00.
        Query q = getSession().createQuery("select distinct f from FechamentoOrdemServico f inner join f.executantes e"
                + " where " + (porColaborador ? "e.colaborador = :executor" : "e.pessoa = :executor")
                + " and e.dataHoraInicio < :fim and e.dataHoraFinal > :inicio"
                + (fechamento != null && fechamento.getIdentificador() != null ? " and f.identificador <> :id" : ""));
        q.setEntity("executor", porColaborador ? executante.getColaborador() : executante.getPessoa());
        q.setTimestamp("inicio", executante.getDataHoraInicio());
        q.setTimestamp("fim", executante.getDataHoraFinal());
        // The id parameter is bound only when the query text included the exclusion clause. Both
        // conditions must stay identical, or Hibernate fails on a parameter that is unbound or
        // unknown.
        if (fechamento != null && fechamento.getIdentificador() != null) {
            q.setLong("id", fechamento.getIdentificador());
        }
        return q.list();
    }

    /**
     * O fim do ultimo trabalho dos executantes do fechamento da ordem; null sem fechamento.
     */
    public Timestamp getDataFinalizacaoOrdemServico(OrdemServico ordemServico) {
        // max over no rows yields null, hence the null check. The result is read as a Date, so
        // either a Date or a Timestamp coming back works.
        Query q = getSession().createQuery("select max(e.dataHoraFinal) from FechamentoOrdemServico f inner join f.executantes e"
                + " where f.ordemServico = :os");
        q.setEntity("os", ordemServico);
        Date d = (Date) q.uniqueResult();
        return d == null ? null : new Timestamp(d.getTime());
    }

    /**
     * O fechamento mais recente das ordens de servico do ativo, ou null.
     */
    public FechamentoOrdemServico getUltimaManutencao(Equipamento equipamento) {
        Query q = getSession().createQuery("from FechamentoOrdemServico f where f.ordemServico.equipamento = :equipamento"
                + " order by f.dataFechamento desc, f.identificador desc");
        q.setEntity("equipamento", equipamento);
        q.setMaxResults(1);
        return (FechamentoOrdemServico) q.uniqueResult();
    }

    /**
     * O fechamento gerado a partir do fechamento de identificador dado, ou null.
     */
    public FechamentoOrdemServico getFechamentoGerado(Long idFechamento) {
        Query q = getSession().createQuery("from FechamentoOrdemServico f where f.fechamentoOrigem.identificador = :id");
        q.setLong("id", idFechamento);
        q.setMaxResults(1);
        return (FechamentoOrdemServico) q.uniqueResult();
    }
}
