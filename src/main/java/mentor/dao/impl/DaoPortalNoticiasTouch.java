/*
 * Ties the inherited CoreBaseDAO behaviour to PortalNoticiasTouch through getVOClass, adding no
 * queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PortalNoticiasTouch;

import mentorcore.dao.CoreBaseDAO;

public class DaoPortalNoticiasTouch extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return PortalNoticiasTouch.class;
	}

}
