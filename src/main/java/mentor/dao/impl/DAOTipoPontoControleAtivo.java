/*
 * Points CoreBaseDAO at the TipoPontoControleAtivo entity; getVOClass is the only member declared
 * in this class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;

import mentorcore.dao.CoreBaseDAO;

public class DAOTipoPontoControleAtivo extends CoreBaseDAO{

    @Override
    public Class getVOClass() {
        return TipoPontoControleAtivo.class;
    }
    
    

}
