/*
 * Fetches a TipoCTE by fixed codigo through HQL on the CoreBdUtil session. findTipoCteNormal looks
 * up codigo 0 and findTipoCteComplemento looks up codigo 1.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoCTE;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class TipoCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoCTE.class;
    }

    public TipoCTE findTipoCteNormal() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from TipoCTE t where  t.codigo = :codigo");
        // uniqueResult returns null when this codigo is absent and throws if it is stored more
        // than once; the same holds for codigo 1 below.
        q.setShort("codigo", (short) 0);
        return (TipoCTE) q.uniqueResult();
    }

    public TipoCTE findTipoCteComplemento() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from TipoCTE t where  t.codigo = :codigo");
        q.setShort("codigo", (short) 1);
        return (TipoCTE) q.uniqueResult();
    }
}
