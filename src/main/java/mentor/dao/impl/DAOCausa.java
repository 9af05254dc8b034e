/*
 * Binds CoreBaseDAO to the Causa entity by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Causa;

import mentorcore.dao.CoreBaseDAO;

public class DAOCausa extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Causa.class;
    }
}
