/*
 * Data access for LoteFaturamentoNFe. It finds the lot still awaiting a receipt and records a
 * submission result with a bulk update. It also saves a nota fiscal taken from a request context
 * through the NFe DAO.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class LoteFaturamentoNfeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LoteFaturamentoNFe.class;
    }

    /**
     * Returns the single lot with no receipt number, or null if there is none. More than one such
     * lot makes uniqueResult throw.
     */
    public Object findLoteFaturamento() {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria crit = s.createCriteria(getVOClass());
        crit.add(Restrictions.isNull("numeroReciboLote"));
        return crit.uniqueResult();
    }

    /**
     * Bulk HQL update that does not refresh the session's copy of the lot and returns the passed
     * object unchanged. The statusLote, enviadoReceita and identificador values are unboxed and
     * must be non-null.
     */
    public LoteFaturamentoNFe atualizarLoteNFe200Enviado(LoteFaturamentoNFe lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update LoteFaturamentoNFe l set l.numeroReciboLote =:numeroRecibo,l.motivo=:motivo,l.statusLote=:codigoStatus,l.enviadoReceita=:enviadoReceita where l.identificador=:id");
        q.setString("numeroRecibo", lote.getNumeroReciboLote());
        q.setString("motivo", lote.getMotivo());
        q.setShort("codigoStatus", lote.getStatusLote());
        q.setShort("enviadoReceita", lote.getEnviadoReceita());
        q.setLong("id", lote.getIdentificador());
        q.executeUpdate();
        return lote;
    }

    @Override
    public Object saveOrUpdate(Object vo) throws ExceptionDatabase {
        return super.saveOrUpdate(vo);
    }

    /**
     * Expects a NotaFiscalPropria under the attribute "nota". Returns whatever the NFe DAO's
     * saveOrUpdate returns for it.
     */
    public Object atualizarXmlNota(CoreRequestContext request) throws ExceptionDatabase {
        NotaFiscalPropria n = (NotaFiscalPropria) request.getAttribute("nota");
        n = (NotaFiscalPropria) DAOFactory.getInstance().getNFeDAO().saveOrUpdate(n);
        return n;
    }

}
