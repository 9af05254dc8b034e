/*
 * Saves Coleta readings through the Service helpers and queries them per equipment, matching the
 * equipment on the ativo association. Readings form a chain through coletaAnterior and
 * coletaPosterior, and findColetaAnterior returns the open end of that chain for one equipment and
 * control point type.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOColeta extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Coleta.class;
    }

    /**
     * Saves the whole list first and reassigns it to what simpleSaveCollection returns, then scans
     * that result. The first coleta whose coletaAnterior equals itself raises ExceptionService and
     * ends the scan.
     */
    public void saveColetas(List<Coleta> coletas) throws ExceptionService {
        coletas = Service.simpleSaveCollection(this, coletas);
        for (Coleta coleta : coletas) {
            if (coleta.getColetaAnterior() != null && coleta.getColetaAnterior().equals(coleta)) {
                throw new ExceptionService("Erro ao salvar coletas! Coleta anterior é igual a ela mesma!");
            }
        }
    }

    public Coleta saveColeta(Coleta coleta) throws ExceptionService {
        coleta = (Coleta) Service.simpleSave(this, coleta);
        return coleta;
    }

    /**
     * The left join with "p.identificador IS NULL" keeps the coleta that has no posterior reading,
     * which is the last in the chain. uniqueResult gives null when there is none and throws if
     * several have no posterior.
     */
    public Coleta findColetaAnterior(Equipamento equipamento, TipoPontoControle tipoPontoControle) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "SELECT c FROM Coleta c LEFT JOIN c.coletaPosterior p WHERE c.ativo.identificador = :idEquipamento AND c.tipoPontoControle.identificador = :idTipoPontoControle AND p.identificador IS NULL";
        Query q = s.createQuery(query);
        q.setLong("idEquipamento", equipamento.getIdentificador());
        q.setLong("idTipoPontoControle", tipoPontoControle.getIdentificador());
        return (Coleta) q.uniqueResult();
    }

    /**
     * Ordered by numeroColeta so callers get readings in sequence. The next finder also restricts
     * the results to one control point type.
     */
    public List<Coleta> findColetasPorEquipamento(Equipamento equipamento) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "FROM Coleta c WHERE c.ativo.identificador = :idEquipamento ORDER BY c.numeroColeta";
        Query q = s.createQuery(query);
        q.setLong("idEquipamento", equipamento.getIdentificador());
        return q.list();
    }

    public List<Coleta> findColetasPorEquipamentoTipoPonto(Equipamento equipamento, TipoPontoControle tipoPontoControle) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "FROM Coleta c WHERE c.ativo.identificador = :idEquipamento AND c.tipoPontoControle.identificador = :idTipoPontoControle ORDER BY c.numeroColeta ";
        Query q = s.createQuery(query);
        q.setLong("idEquipamento", equipamento.getIdentificador());
        q.setLong("idTipoPontoControle", tipoPontoControle.getIdentificador());
        return q.list();
    }
}
