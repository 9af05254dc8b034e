/*
 * Runs Hibernate HQL queries over driver and vehicle sets (ConjuntoTransportador) and their
 * vehicle items (ConjuntoTranspVeiculo), each on the session obtained from CoreBdUtil. The queries
 * find a driver's open or latest set, the set active for a person on a date, and whether a set
 * still has unclosed fiscal tickets. They also check whether a set's period overlaps another set
 * for the same driver or the same vehicle plate. No state is kept between calls.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ConjuntoTransportadorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConjuntoTransportador.class;
    }

    /**
     * Returns every set of the driver whose dataFinal is null, meaning not yet closed. The list is
     * empty when there are none.
     */
    public List verificarConjuntoTransportadorEmAberto(Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;
        q = s.createQuery("from ConjuntoTransportador c where c.motorista = :motorista and c.dataFinal is null");
        q.setEntity("motorista", motorista);
        return q.list();
    }

    /**
     * Counts the driver's sets that are still open. A positive idConjuntoTransp leaves that set
     * out, so a set being edited does not count itself. Example: the driver has only set 7 open;
     * passing 7 counts 0 and gives false, while passing null counts 1 and gives true.
     */
    public Boolean verificaMotoristaAtivoMaisConjTransp(Long idConjuntoTransp, Motorista motorista) {

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;

        String st = "select count(c) from ConjuntoTransportador c where c.motorista = :motorista and c.dataFinal is null ";
        // This condition is repeated when binding, so the clause and its parameter are always
        // added together.
        if (idConjuntoTransp != null && idConjuntoTransp > 0) {
            st += "and c.identificador<>:idConjuntoTransp";
        }

        q = s.createQuery(st);
        if (idConjuntoTransp != null && idConjuntoTransp > 0) {
            q.setLong("idConjuntoTransp", idConjuntoTransp);
        }
        q.setEntity("motorista", motorista);
        Long resultado = (Long) q.uniqueResult();
        if ((resultado != null) && (resultado > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a List, not a single entity, holding the driver's set with the highest
     * identificador. The list is empty if the driver has no sets.
     */
    public Object verificarData(Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ConjuntoTransportador c where c.identificador = (select max(ct.identificador) from ConjuntoTransportador ct where ct.motorista = :motorista)");
        q.setEntity("motorista", motorista);
        List resultado = q.list();
        return resultado;
    }

    /**
     * Returns false when any TicketFiscal joined to this set has fechado = 0, and true otherwise.
     * True therefore means no open ticket. The set needs a non-null identificador, because it is
     * unboxed for setLong.
     */
    public Boolean findTicketAbertoCnjuntoTransportador(ConjuntoTransportador conjunto) {
        new HashMap<>();
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(" from TicketFiscal t " +
                " inner join t.conjuntoTransportador c " +
                " where c.identificador = :idConjunto and t.fechado = 0");
        q.setLong("idConjunto", conjunto.getIdentificador());
        if (q.list() != null && !q.list().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Matches on the driver's person and date only; no plate is used. A set qualifies if it
     * started on or before data and either ended on or after it or is still open. setDate binds
     * only the date part. The first match is returned, or null.
     */
    public ConjuntoTransportador findConjTranspPorPessoaAndPlaca(Pessoa pessoa, Date data) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(" from ConjuntoTransportador c where ((c.dataInicial <= :data and c.dataFinal >= :data) or(c.dataInicial <= :data and c.dataFinal is null)) and c.motorista.pessoa = :pessoa");
        q.setDate("data", data);
        q.setEntity("pessoa", pessoa);
        List resultado = q.list();
        if (resultado != null && !resultado.isEmpty()) {
            return (ConjuntoTransportador) resultado.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns true if c's start time falls inside another set of the same driver, or inside
     * another set holding any of c's vehicle plates. A positive identificador on c excludes c
     * itself. Example: an existing set runs from day 1 to day 10; a new set starting on day 5
     * conflicts, but one starting on day 10 does not, because dataFinal must be strictly later.
     */
    public boolean findConjTranspAberto(ConjuntoTransportador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;
        String hql = "  from ConjuntoTransportador c where (c.dataFinal is null or c.dataFinal > :data) "
                + "and c.dataInicial <= :data "
                + "and c.motorista = :motorista";
        if ((c.getIdentificador() != null) && (c.getIdentificador() > 0)) {
            hql += " and c.identificador <> :idConjunto";
        }
        q = s.createQuery(hql);
        // setTimestamp keeps the time of day, so two sets on the same date are compared by their
        // exact times.
        q.setTimestamp("data", c.getDataInicial());
        q.setEntity("motorista", c.getMotorista());
        if ((c.getIdentificador() != null) && (c.getIdentificador() > 0)) {
            q.setLong("idConjunto", c.getIdentificador());
        }
        List resultado = q.list();
        if ((resultado != null) && (!resultado.isEmpty())) {
            return true;
        }

        // Runs only when the driver check found nothing. Each item is cast, and its
        // conjuntoTransportador and veiculo are dereferenced, so both must be set.
        for (Object o : c.getConjuntoTranspVeiculo()) {
            ConjuntoTranspVeiculo cv = (ConjuntoTranspVeiculo) o;
            hql = "  from ConjuntoTranspVeiculo c where (c.conjuntoTransportador.dataFinal is null or c.conjuntoTransportador.dataFinal > :data ) "
                    + "and c.conjuntoTransportador.dataInicial <= :data "
                    + "and c.veiculo.placa = :placa";
            if ((c.getIdentificador() != null) && (c.getIdentificador() > 0)) {
                hql += " and c.conjuntoTransportador.identificador <> :idConjunto";
            }
            q = s.createQuery(hql);
            q.setTimestamp("data", cv.getConjuntoTransportador().getDataInicial());
            q.setString("placa", cv.getVeiculo().getPlaca());
            if ((c.getIdentificador() != null) && (c.getIdentificador() > 0)) {
                q.setLong("idConjunto", c.getIdentificador());
            }
            resultado = q.list();
            if ((resultado != null) && (!resultado.isEmpty())) {
                return true;
            }
        }

        return false;

    }

    /**
     * Runs the same checks as findConjTranspAberto, but returns the conflicting rows. These are
     * ConjuntoTransportador entities from the driver query, or ConjuntoTranspVeiculo items for the
     * first plate that conflicts. The declared element type does not hold in the second case.
     */
    public List<ConjuntoTransportador> pesquisarConjTranspAberto(ConjuntoTransportador c) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;
        String hql = "  from ConjuntoTransportador c where (c.dataFinal is null or c.dataFinal > :data) "
                + "and c.dataInicial <= :data "
                + "and c.motorista = :motorista";
        if ((c.getIdentificador() != null) && (c.getIdentificador() > 0)) {
            hql += " and c.identificador <> :idConjunto";
        }
        q = s.createQuery(hql);
        q.setTimestamp("data", c.getDataInicial());
        q.setEntity("motorista", c.getMotorista());
        if ((c.getIdentificador() != null) && (c.getIdentificador() > 0)) {
            q.setLong("idConjunto", c.getIdentificador());
        }
        List resultado = q.list();
        if ((resultado != null) && (!resultado.isEmpty())) {
            return resultado;
        }

        for (Object o : c.getConjuntoTranspVeiculo()) {
            ConjuntoTranspVeiculo cv = (ConjuntoTranspVeiculo) o;
            hql = "  from ConjuntoTranspVeiculo c where (c.conjuntoTransportador.dataFinal is null or c.conjuntoTransportador.dataFinal > :data ) "
                    + "and c.conjuntoTransportador.dataInicial <= :data "
                    + "and c.veiculo.placa = :placa";
            if ((c.getIdentificador() != null) && (c.getIdentificador() > 0)) {
                hql += " and c.conjuntoTransportador.identificador <> :idConjunto";
            }
            q = s.createQuery(hql);
            q.setTimestamp("data", cv.getConjuntoTransportador().getDataInicial());
            q.setString("placa", cv.getVeiculo().getPlaca());
            if ((c.getIdentificador() != null) && (c.getIdentificador() > 0)) {
                q.setLong("idConjunto", c.getIdentificador());
            }
            resultado = q.list();
            if ((resultado != null) && (!resultado.isEmpty())) {
                return resultado;
            }
        }

        // Reached with no conflict. It returns the empty list from the last query that ran, which
        // is the driver query when c has no vehicles.
        return resultado;

    }

}
