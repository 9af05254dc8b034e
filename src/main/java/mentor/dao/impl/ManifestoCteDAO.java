/*
 * Queries which ManifestoCte rows link to a Cte, and finds a Cte by number for the logged company.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.ManifestoCte;

import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ManifestoCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ManifestoCte.class;
    }

    /**
     * Returns the given cte when some manifesto references it, otherwise null. uniqueResult throws
     * if several manifests join the same cte.
     */
    public Cte verificarCteManifesto(Cte cte) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM ManifestoCte m INNER JOIN m.cte c WHERE c = :cte");
        q.setEntity("cte", cte);
        if (q.uniqueResult() != null) {
            return cte;
        }
        return null;
    }

    /**
     * Lists manifests by their Cte number with no company filter, so matches from any company are
     * returned.
     */
    public List pesquisarManifestoCte(Long numeroCte) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("Select m FROM ManifestoCte m INNER JOIN m.cte c WHERE c.numero = :numeroCte");
        q.setLong("numeroCte", numeroCte);
        return q.list();
    }

    /**
     * Restricts the search to the company logged into StaticObjects. Two Cte with the same number
     * there make uniqueResult throw.
     */
    public Cte buscarCtePeloNumeroCte(Long numeroCte) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM Cte m WHERE m.numero = :numeroCte AND m.empresa = :empresa");
        q.setLong("numeroCte", numeroCte);
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        return (Cte) q.uniqueResult();
    }
}
