/*
 * Looks up Veiculo entities through HQL on the CoreBdUtil session. It finds a vehicle either by
 * plate or as the main-plate vehicle of a ConjuntoTransportador, and in both cases only vehicles
 * with ativo = 1.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Veiculo;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class VeiculoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Veiculo.class;
    }

    /**
     * Matches the exact plate. uniqueResult gives null when nothing matches and throws when two
     * active vehicles share the plate.
     */
    public Veiculo buscarVeiculo(String veiculoPlaca) {
        Session sessao = CoreBdUtil.getInstance().getSession();
        Query q = sessao.createQuery("FROM Veiculo v WHERE v.placa = :veiculoPlaca and v.ativo = 1");
        q.setString("veiculoPlaca", veiculoPlaca);
        return (Veiculo) q.uniqueResult();
    }

    /**
     * Finds the active vehicle marked as main plate within the given transport set.
     */
    public Veiculo buscarVeiculoPrincipal(ConjuntoTransportador conj) {
        Session sessao = CoreBdUtil.getInstance().getSession();
        // If the set has no vehicle with placaPrincipal = 1, the subquery is empty and the result
        // is null. The = comparison needs the subquery to yield at most one id.
        Query q = sessao.createQuery("FROM Veiculo v WHERE v.identificador = (SELECT ctv.veiculo.identificador " +
                " from ConjuntoTransportador c " +
                " inner join c.conjuntoTranspVeiculo ctv " +
                " where c = :conj " +
                " and ctv.placaPrincipal = 1) and v.ativo = 1");
        q.setEntity("conj", conj);
        return (Veiculo) q.uniqueResult();
    }
}
