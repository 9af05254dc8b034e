/*
 * Saves NF-e cancellations, first marking the linked agronomic prescriptions as cancelled and
 * detaching the note from its expedição.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CancelamentoNFe;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

public class CancelamentoNFeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CancelamentoNFe.class;
    }

    @Override
    public Object saveOrUpdate(Object vo) throws ExceptionDatabase {
        CancelamentoNFe nf = (CancelamentoNFe) vo;
        // The bulk HQL update writes straight to the database, so ReceitaAgronomica objects
        // already loaded in the session keep their old cancelada value.
        cancelarReceitaAgronomica(nf);//cancelando a RA vinculada a nota
        nf.getNotaFiscalPropria().setExpedicao(null);
        return super.saveOrUpdate(vo);
    }

    private void cancelarReceitaAgronomica(CancelamentoNFe vo) {
        String hql = "update ReceitaAgronomica rec set rec.cancelada=:canc where rec.notaPropria=:nota";
        CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("nota", vo.getNotaFiscalPropria()).setShort("canc", (short) 1).executeUpdate();
    }
}
