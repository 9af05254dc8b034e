/*
 * Registers FilhoSalFamiliaColab, the same entity FilhoSalFamiliaColabDAO maps, with BaseDAO's
 * generic operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FilhoSalFamiliaColab;
import mentor.dao.BaseDAO;

public class FilhoSalarioFamiliaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FilhoSalFamiliaColab.class;
    }
}
