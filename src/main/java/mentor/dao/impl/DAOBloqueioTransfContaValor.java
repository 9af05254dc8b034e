/*
 * Finds the BloqueioTransfContaValor block, if any, whose period covers a transfer date for a
 * company.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioTransfContaValor;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOBloqueioTransfContaValor extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioTransfContaValor.class;
    }

    /**
     * Binds the transfer date as :dataEmissao and returns the identificador of the block whose
     * period contains it, both ends included. It returns null when no block matches, and
     * uniqueResult throws when two blocks of the company cover the date.
     */
    public Long findBloqueioTransfContaValor(Date dataTransferencia, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select b.identificador " +
                            " from BloqueioTransfContaValor b " +
                            "where (:dataEmissao between b.dataInicial and b.dataFinal) " +
                            " and b.empresa = :empresa";
        Query q = s.createQuery(query);
        q.setDate("dataEmissao", dataTransferencia);
        q.setEntity("empresa", empresa);
        return (Long) q.uniqueResult();
    }
}
