/*
 * Finds the dangerous-product de-para item for a partner's CNPJ and a product code. The CNPJ is
 * compared as an exact string with pessoa.complemento.cnpj, so its formatting must match the
 * stored value.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClasProdPerigDeParaItem;
import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ClasProdutosPerigososDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClasProdutosPerigosos.class;
    }

    public ClasProdPerigDeParaItem getDeParaClasProd(String cnpj, String codProd) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select c from ClasProdPerigDeParaItem c "
                + "where c.classProdPerigDePara.pessoa.complemento.cnpj = :cnpj "
                + "and c.codigos=:codProd");
        q.setString("cnpj", cnpj);
        q.setString("codProd", codProd);
        // Returns null when nothing matches; more than one match makes uniqueResult throw a
        // NonUniqueResultException.
        return (ClasProdPerigDeParaItem) q.uniqueResult();
    }
}
