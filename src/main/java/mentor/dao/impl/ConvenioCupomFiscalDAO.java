/*
 * Adds a CNPJ lookup to the default BaseDAO support for ConvenioCupomFiscal.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConvenioCupomFiscal;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ConvenioCupomFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConvenioCupomFiscal.class;
    }

    /**
     * Searches first on the full cnpj. If nothing matches, it reuses the query with characters 3
     * through 13, so "12345678901234" becomes "45678901234". A cnpj shorter than 14 characters
     * makes substring throw on that retry. Only the first match is returned, or null.
     */
    public ConvenioCupomFiscal findConvenioCupomFiscalPorCnpj(String cnpj) {
        String hql = "from ConvenioCupomFiscal c where c.pessoa.complemento.cnpj = :cnpj";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setParameter("cnpj", cnpj);
        List pc = q.list();
        if ((pc != null) && (!pc.isEmpty())) {
            return (ConvenioCupomFiscal) pc.get(0);
        } else {
            q.setParameter("cnpj", cnpj.substring(3, 14));
            pc = q.list();
            if ((pc != null) && (!pc.isEmpty())) {
                return (ConvenioCupomFiscal) pc.get(0);
            }
        }
        return null;
    }

}
