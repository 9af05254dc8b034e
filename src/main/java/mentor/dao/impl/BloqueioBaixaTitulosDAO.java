/*
 * Looks for a settlement lock of the logged company whose period contains the start or the end
 * date from the request. Returns the id of the first match, or null when no lock matches.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioBaixaTitulos;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioBaixaTitulosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioBaixaTitulos.class;
    }

    public Long verificaBloqueio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select b.identificador "
                + " from BloqueioBaixaTitulos b"
                + " where ((:dataInicial between b.dataInicial and b.dataFinal)"
                + " or (:dataFinal between b.dataInicial and b.dataFinal))"
                + " and b.empresa = :empresa ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());

        List lista = q.list();

        // Null means no lock contains either date. With several matches, the first in list order
        // is returned.
        if (lista.isEmpty()) {
            return null;
        } else {
            return (Long) lista.get(0);
        }
    }

}
