/*
 * Ties the inherited BaseDAO behaviour to VendaServicosTouch through getVOClass, adding no
 * queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VendaServicosTouch;

import mentor.dao.BaseDAO;

public class DAOVendaServicosTouch extends BaseDAO {

	@Override
	public Class getVOClass() {
		return VendaServicosTouch.class;
	}

}
