/*
 * Binds the inherited BaseDAO operations to the NaturezaOperacaoTicketFiscal entity returned by
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NaturezaOperacaoTicketFiscal;

import mentor.dao.BaseDAO;

public class NaturezaOperacaoTicketFiscalDAO extends BaseDAO {

    @Override

    public Class getVOClass() {
        return NaturezaOperacaoTicketFiscal.class;
    }
}
