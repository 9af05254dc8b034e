/*
 * Ties the inherited BaseDAO behaviour to the NFCeEncerranteAbastecimento entity through
 * getVOClass, adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NFCeEncerranteAbastecimento;

import mentor.dao.BaseDAO;

public class DaoNFCeEncerramenteAbastecimento extends BaseDAO {

	@Override
	public Class getVOClass() {
		return NFCeEncerranteAbastecimento.class;
	}

}
