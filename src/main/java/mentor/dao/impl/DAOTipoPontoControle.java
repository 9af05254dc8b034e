/*
 * Binds the generic CoreBaseDAO operations to the TipoPontoControle entity through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoPontoControle;

import mentorcore.dao.CoreBaseDAO;

public class DAOTipoPontoControle extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TipoPontoControle.class;
    }

}
