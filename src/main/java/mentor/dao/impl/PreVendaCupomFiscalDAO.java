/*
 * Deletes a pre-sale by its code: excluirPreVenda loads the PreVendaCupomFiscal whose codigo
 * matches through HQL and hands it to the inherited delete.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PreVendaCupomFiscal;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Session;

public class PreVendaCupomFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PreVendaCupomFiscal.class;
    }

    public Boolean excluirPreVenda(String codigo) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        PreVendaCupomFiscal p = (PreVendaCupomFiscal) s
                .createQuery("from PreVendaCupomFiscal p where p.codigo = :codigo")
                .setString("codigo", codigo).uniqueResult();
        // A missing code is not an error, since true is returned either way; several rows with the
        // same code make uniqueResult throw.
        if (p != null)
            delete(p);
        return true;
    }
}
