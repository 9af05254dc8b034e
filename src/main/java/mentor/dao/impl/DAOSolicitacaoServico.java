/*
 * Points CoreBaseDAO at the SolicitacaoServico entity; getVOClass is the only member declared
 * here.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SolicitacaoServico;

import mentorcore.dao.CoreBaseDAO;

public class DAOSolicitacaoServico extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return SolicitacaoServico.class;
    }
}
