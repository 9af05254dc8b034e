/*
 * Serves AtualizaPrecosRemDest records and lists RemetenteDestinatarioFrete entries for a freight
 * operation type through a Hibernate Criteria query.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AtualizaPrecosRemDest;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoOperacao;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class DAOAtualizaPrecosRemDest extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AtualizaPrecosRemDest.class;
    }

    /**
     * Matches the tipoOperacaoFrete property by equality and returns every entry linked to that
     * TipoOperacao, or an empty list.
     */
    public List getRemDestTipoOp(TipoOperacao tipoOperacaoFrete) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(RemetenteDestinatarioFrete.class);
        c.add(Restrictions.eq("tipoOperacaoFrete", tipoOperacaoFrete));
        return c.list();
    }
}
