package mentorcore.service.impl.arquivamentodocumentos;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Archived documents attached to records.
 */
public class ServiceArquivamentoDoc extends CoreService {

    /**
     * Saves the ArquivamentoDoc of the "vo" attribute and returns it.
     */
    public Object salvarArquivamentoDoc(CoreRequestContext request) throws ExceptionDatabase {
        return CoreDAOFactory.getInstance().getDAOArquivamentoDoc().saveOrUpdate(request.getAttribute("vo"));
    }

    /**
     * Deletes the ArquivamentoDoc of the "vo" attribute, when the request has one.
     */
    public void deletarArquivamentoDoc(CoreRequestContext request) throws ExceptionDatabase {
        Object vo = request.getAttribute("vo");
        if (vo != null) {
            CoreDAOFactory.getInstance().getDAOArquivamentoDoc().delete(vo);
        }
    }
}
