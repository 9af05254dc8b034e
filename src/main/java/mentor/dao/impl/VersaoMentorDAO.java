/*
 * Binds the DAO to the VersaoMentor entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VersaoMentor;

import mentor.dao.BaseDAO;

public class VersaoMentorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VersaoMentor.class;
    }

}
