/*
 * Resolves a billing observation and rejects inactive ones. The lookup uses the primary key when
 * an identifier is given, and a finder selection when it is null.
 */
package mentor.utilities.obsfaturamento;

import com.touchcomp.basementor.model.vo.ObsFaturamento;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.obsfaturamento.exceptions.ObsFaturamentoNotActiveException;
import mentorcore.utilities.impl.obsfaturamento.exceptions.ObsFaturamentoNotFoundException;

public class ObsUtilities {

    public static ObsFaturamento findObsFaturamento(Long identificador) throws ExceptionService, ObsFaturamentoNotFoundException,
            ObsFaturamentoNotActiveException {
        boolean showMessage = false;
        ObsFaturamento obs = null;
        if (identificador == null) {
            obs = (ObsFaturamento) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        } else {
            obs = (ObsFaturamento) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento(), identificador);
            showMessage = true;
        }

        // Not-found is raised only for a key lookup. With a null identifier and nothing chosen in
        // the finder, the method returns null.
        if (obs == null && showMessage) {
            throw new ObsFaturamentoNotFoundException("Observação de Faturamento não encontrada.");
        }
        // An ativo of 0 marks the observation inactive. A null ativo passes as active.
        if (obs != null && (obs.getAtivo() != null) && (obs.getAtivo() == 0)) {
            throw new ObsFaturamentoNotActiveException("Observação de Faturamento inativa.");
        }

        return obs;
    }
}
