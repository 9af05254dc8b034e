/*
 * Ties the inherited CoreBaseDAO behaviour to AvaAnalistaRelPessoaContato through getVOClass,
 * adding no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AvaAnalistaRelPessoaContato;

import mentorcore.dao.CoreBaseDAO;

public class DaoAvaAnalistaRelPessoaContato extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return AvaAnalistaRelPessoaContato.class;
	}

}
