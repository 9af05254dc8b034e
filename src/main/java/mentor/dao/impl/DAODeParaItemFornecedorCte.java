/*
 * Looks up the CT-e item mapping for a supplier and federative unit pair, on top of BaseDAO's
 * generic operations for DeParaItemFornecedorCte.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DeParaItemFornecedorCte;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAODeParaItemFornecedorCte extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DeParaItemFornecedorCte.class;
    }

    /**
     * Returns the single mapping for that supplier and state, or null when none exists.
     * Hibernate's uniqueResult throws NonUniqueResultException if more than one row matches the
     * pair.
     */
    public Object pesquisarDeParaCTeNFTerceiros(Fornecedor fornecedor, UnidadeFederativa uf) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from DeParaItemFornecedorCte d where d.fornecedor=:fornecedor and d.unidadeFederativa=:uf");
        q.setEntity("fornecedor", fornecedor);
        q.setEntity("uf", uf);
        return q.uniqueResult();
    }
}
