package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO dos lotes de eventos de NF-e.
 */
public class LoteEventosNFeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LoteEventosNFe.class;
    }

    /**
     * Grava a situacao e o motivo que a receita deu a cada evento do lote enviado (versao 2.00),
     * sem gravar o resto do lote.
     */
    public LoteEventosNFe atualizarLoteEventosNFe200Enviado(LoteEventosNFe lote) {
        Query q = getSession().createQuery("update EventoNFe e set e.status = :status, e.motivo = :motivo where e.identificador = :id");
        for (EventoNFe e : lote.getEventosNFe()) {
            q.setParameter("status", e.getStatus());
            q.setParameter("motivo", e.getMotivo());
            q.setLong("id", e.getIdentificador());
            q.executeUpdate();
        }
        return lote;
    }
}
