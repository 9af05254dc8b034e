/*
 * Reports ProcessoFiscal as the entity class for this BaseDAO subclass; no other members.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ProcessoFiscal;

import mentor.dao.BaseDAO;

public class ProcessoFiscalDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return ProcessoFiscal.class;
    }

}
