/*
 * Runs one HQL query that lists active employees entitled to a transport voucher for a given
 * period, for one company and optionally one cost center.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ControleValeTransporte;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOControleValeTransportes extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ControleValeTransporte.class;
    }

    /**
     * Returns Colaborador entities that meet all of these conditions. The employee is active and
     * admitted before the period date, and is either not dismissed or dismissed on or after it.
     * The employee has no open absence that started before it, where absences with three listed
     * codes do not count. The employee holds an EventoColaborador for the voucher event code whose
     * end date is empty or later than the period. Two collaborator type ids are excluded.
     */
    public List getColaboradoresComDireitoValeTransportes(Long codigoVale, Date periodo, Long empresa, Long centroCusto) {
        List l = new ArrayList();
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;
        // The one period date bounds admission, dismissal, absence start and event end, so it acts
        // as the reference day for every check.
        String hql = " select c "
                + " from Colaborador c "
                + " where  c.ativo = 1 "
                + " and  (c.tipoColaborador.identificador <> 10 "
                + " and     c.tipoColaborador.identificador <> 20 "
                + " and  c.dataAdmissao < :periodo ) "
                + " and  (c.dataDemissao is null or c.dataDemissao >= :periodo ) "
                + " and  not exists (select af.colaborador "
                + " from AfastamentoColaborador af "
                + " where  af.dataAfastamento != null "
                + " and af.afastamentoSefip.codigo != :cod1 "
                + " and   af.afastamentoSefip.codigo != :cod2 "
                + " and af.afastamentoSefip.codigo != :cod3"
                + " and af.colaborador = c "
                + " and af.dataRetorno is null and af.dataAfastamento < :periodo ) "
                + " and  c.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal "
                + " and  c in  (select eventoColaborador.colaborador "
                + " from EventoColaborador eventoColaborador "
                + " where "
                + " eventoColaborador.tipoCalculoEvento.evento.codigo = :codigoVale "
                + " and "
                + " eventoColaborador.tipoOcorrencia = :tipoOcorrencia "
                + " and "
                + " (eventoColaborador.dataFinal is null or eventoColaborador.dataFinal > :periodo )) "
                + " and  (:centroCusto = 0 or c.centroCusto.identificador = :centroCusto )";

        q = s.createQuery(hql);
        q.setDate("periodo", periodo);
        q.setString("cod1", "Q1");
        q.setString("cod3", "U1");
        // The occurrence type is fixed at 2 for every call; only events with that tipoOcorrencia
        // make an employee eligible.
        q.setShort("tipoOcorrencia", (short) 2);
        q.setLong("codigoVale", codigoVale);
        q.setString("cod2", "Q2");
        // The company filter is written as a between range, but both bounds receive the same id,
        // so it matches exactly one company.
        q.setLong("idEmpresaInicial", empresa);
        q.setLong("idEmpresaFinal", empresa);
        // A value of 0 disables the cost-center filter through the :centroCusto = 0 clause. Any
        // other value must equal the employee's cost-center identifier.
        q.setLong("centroCusto", centroCusto);
        l = q.list();
        return l;
    }
}
