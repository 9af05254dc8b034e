/*
 * Binds BaseDAO to the CancelamentoOrdemServico entity by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CancelamentoOrdemServico;

import mentor.dao.BaseDAO;

public class DAOCancelamentoOrdemServico extends BaseDAO {

	@Override
	public Class getVOClass() {
		return CancelamentoOrdemServico.class;
	}

}
