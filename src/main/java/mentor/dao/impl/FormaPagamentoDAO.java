/*
 * Names FormaPagamento as the BaseDAO entity and loads one FormaPagamento chosen by a fixed
 * identificador.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FormaPagamento;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class FormaPagamentoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FormaPagamento.class;
    }

    public FormaPagamento buscarFormaPagamento() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM FormaPagamento f WHERE f.identificador = 1");
        // The identificador is fixed at 1 in the query text; the method returns null if that row
        // does not exist.
        return (FormaPagamento) q.uniqueResult();
    }
}
