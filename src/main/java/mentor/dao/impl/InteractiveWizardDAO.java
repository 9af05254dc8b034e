/*
 * Binds the InteractiveWizard entity to BaseDAO through getVOClass, and adds no queries of its
 * own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.InteractiveWizard;

import mentor.dao.BaseDAO;

public class InteractiveWizardDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return InteractiveWizard.class;
    }

}
