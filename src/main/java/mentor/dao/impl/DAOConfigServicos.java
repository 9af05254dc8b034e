/*
 * Binds CoreBaseDAO to the ConfigServicos entity by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConfigServicos;

import mentorcore.dao.CoreBaseDAO;

public class DAOConfigServicos extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ConfigServicos.class;
    }

}
