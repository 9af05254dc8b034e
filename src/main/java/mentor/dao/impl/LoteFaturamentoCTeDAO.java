/*
 * Data access for LoteFaturamentoCTe, with one bulk update that records a lot's submission result.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class LoteFaturamentoCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LoteFaturamentoCTe.class;
    }

    /**
     * Writes four fields of the passed object straight to the row with its identificador,
     * bypassing the session's copy. The same object is returned. statusLote, enviadoReceita and
     * identificador are unboxed, so none may be null.
     */
    public LoteFaturamentoCTe atualizarLoteCTe103Enviado(LoteFaturamentoCTe lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update LoteFaturamentoCTe l set l.numeroReciboLote =:numeroRecibo,l.motivo=:motivo,l.statusLote=:codigoStatus,l.enviadoReceita=:enviadoReceita where l.identificador=:id");
        q.setString("numeroRecibo", lote.getNumeroReciboLote());
        q.setString("motivo", lote.getMotivo());
        q.setShort("codigoStatus", lote.getStatusLote());
        q.setShort("enviadoReceita", lote.getEnviadoReceita());
        q.setLong("id", lote.getIdentificador());
        q.executeUpdate();
        return lote;
    }
}
