/*
 * Finds Equipamento records and answers yes-or-no questions about them with Hibernate queries on
 * the session from CoreBdUtil. Lookups go by code, by active vehicle plate, or through
 * RelacaoEquipamento to a parent. The checks look for related RelacaoEquipamento, Coleta or
 * TrocaSubComponenteAtivo rows. The methods keep no state and can be called in any order.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class EquipamentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Equipamento.class;
    }

    /**
     * Reads the codigo attribute from the request, which must be present as a String, and matches
     * its upper-cased form exactly. It returns null when nothing matches and fails if several rows
     * do.
     */
    public Equipamento findByCodigo(CoreRequestContext request) {
        Session s = null;
        s = CoreBdUtil.getInstance().getSession();
        Criteria crit = s.createCriteria(getVOClass());
        String codigo = (String) request.getAttribute("codigo");
        crit.add(Restrictions.eq("codigo", codigo.toUpperCase()));
        return (Equipamento) crit.uniqueResult();
    }

    //Criar 1 getEquipamento só.
    public Equipamento buscarEquipamento(String codigoEquipamento) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Unlike findByCodigo, the code is compared exactly as given, without upper-casing;
        // uniqueResult gives null on no match and fails on several.
        Query q = s.createQuery("FROM Equipamento e WHERE e.codigo = :codigoEquipamento");
        q.setString("codigoEquipamento", codigoEquipamento);
        return (Equipamento) q.uniqueResult();
    }

    public Boolean hasEquipamentoPai(Equipamento equipamento) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Fetches the ids of every relation that names this equipment as child; any row at all
        // means it has a parent, and none means it has not.
        String query = "SELECT e2.identificador FROM RelacaoEquipamento e2 WHERE e2.equipamentoFilho.identificador = :idEquipamento";
        Query q = s.createQuery(query);
        q.setLong("idEquipamento", equipamento.getIdentificador());
        if (q.list().size() == 0) {
            return false;
        }
        return true;
    }

    public Equipamento findPaiEquipamento(Equipamento equipamento) {
        if (equipamento == null) {
            return null;
        }
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "SELECT e.equipamentoPai FROM RelacaoEquipamento e WHERE e.equipamentoFilho.identificador = :idEquipamento ";
        Query q = s.createQuery(query);
        q.setLong("idEquipamento", equipamento.getIdentificador());
        // uniqueResult expects at most one relation per child: none gives null, and several make
        // the call fail.
        return (Equipamento) q.uniqueResult();
    }

    public Boolean equipamentoTemColeta(Equipamento equipamento) {
        Session s = CoreBdUtil.getInstance().getSession();
        // True as soon as any Coleta row references this equipment's identificador through its
        // ativo.
        String query = "FROM Coleta c WHERE c.ativo.identificador = :idEquipamento ";
        Query q = s.createQuery(query);
        q.setLong("idEquipamento", equipamento.getIdentificador());
        if (q.list().isEmpty()) {
            return false;
        }
        return true;
    }

    public Boolean equipamentoPossuiTroca(Equipamento equipamento) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Binds the equipment's identificador against ativoSubComponente; any matching
        // TrocaSubComponenteAtivo row gives true.
        String query = "FROM TrocaSubComponenteAtivo t WHERE t.ativoSubComponente = :idEquipamento ";
        Query q = s.createQuery(query);
        q.setLong("idEquipamento", equipamento.getIdentificador());
        if (q.list().isEmpty()) {
            return false;
        }
        return true;
    }

    public Boolean equipamentoTipoPontoTemColeta(Equipamento equipamento, TipoPontoControle tipoPontoControle) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Both conditions must hold, a Coleta for this equipment under the given
        // TipoPontoControle, and both arguments must be non-null because their identificadores are
        // read first.
        String query = "FROM Coleta c WHERE c.ativo.identificador = :idEquipamento AND c.tipoPontoControle = :idTipoPontoControle ";
        Query q = s.createQuery(query);
        q.setLong("idEquipamento", equipamento.getIdentificador());
        q.setLong("idTipoPontoControle", tipoPontoControle.getIdentificador());
        if (q.list().isEmpty()) {
            return false;
        }
        return true;
    }

    public Equipamento findByPlaca(String placa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Only vehicles with ativo = 1 count, and the equipamento linked to that vehicle is
        // returned. The result is null if no active vehicle has the plate and fails if several do.
        String query = "select v.equipamento from Veiculo v where v.placa = :placa and v.ativo = 1";
        Query q = s.createQuery(query);
        q.setString("placa", placa);
        return (Equipamento) q.uniqueResult();
    }
}
