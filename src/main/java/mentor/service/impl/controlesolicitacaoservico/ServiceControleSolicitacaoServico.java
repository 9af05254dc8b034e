/*
 * Saves and deletes a ControleSolicitacaoServico taken from the request attribute
 * "controleSolicitacaoServico", delegating both to its DAO. ExceptionService and ExceptionDatabase
 * from the DAO propagate unchanged to the caller.
 */
package mentor.service.impl.controlesolicitacaoservico;

import com.touchcomp.basementor.model.vo.ControleSolicitacaoServico;

import mentor.dao.DAOFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceControleSolicitacaoServico extends CoreService {

    public static final String SALVAR_CONTROLE_SOLICITACAO_SERVICO = "salvarControleSolicitacaoServico";
    public static final String EXCLUIR_CONTROLE_SOLICITACAO_SERVICO = "excluirControleSolicitacaoServico";

    /**
     * Returns the instance the DAO gives back after saving, which callers should use instead of
     * the one they passed in.
     */
    public ControleSolicitacaoServico salvarControleSolicitacaoServico(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        ControleSolicitacaoServico controleSolicitacaoServico = (ControleSolicitacaoServico) request.getAttribute("controleSolicitacaoServico");
        return DAOFactory.getInstance().getDAOControleSolicitacaoServico().salvarControleSolicitacaoServico(controleSolicitacaoServico);
    }

    /**
     * Has no result, so success is known only by the absence of an exception.
     */
    public void excluirControleSolicitacaoServico(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        ControleSolicitacaoServico controleSolicitacaoServico = (ControleSolicitacaoServico) request.getAttribute("controleSolicitacaoServico");
         DAOFactory.getInstance().getDAOControleSolicitacaoServico().excluirControleSolicitacaoServico(controleSolicitacaoServico);
    }

}
