/*
 * Loads one DespesaViagem. With no id it lets the user pick one in a finder dialog; with an id it
 * loads by primary key. A missing record and a failed lookup are reported as separate exceptions.
 */
package mentor.utilities.despesaviagem;

import com.touchcomp.basementor.model.vo.DespesaViagem;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.despesaviagem.exceptions.DespesaViagemNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class DespesaViagemUtilities {

    private static final TLogger logger = TLogger.get(DespesaViagemUtilities.class);

    /**
     * A cancelled finder and an unknown id both end as null and throw
     * DespesaViagemNotFoundException. EmpresaUtilities.findEmpresa instead returns null when its
     * finder is cancelled.
     */
    public static DespesaViagem findDespesaViagem(Long identificadorDespesaViagem) throws DespesaViagemNotFoundException, ExceptionService {
        DespesaViagem despesaViagem = null;
        try {
            if (identificadorDespesaViagem == null) {
                despesaViagem = (DespesaViagem) FinderFrame.findOne(DAOFactory.getInstance().getDespesaViagemDAO());
            } else {
                despesaViagem = (DespesaViagem) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDespesaViagemDAO(), identificadorDespesaViagem);
            }
            if (despesaViagem == null) {
                throw new DespesaViagemNotFoundException("Despesa de Viagem inexistente!");
            }
            return despesaViagem;

        } catch (ExceptionService ex) {
            // The caller gets a generic ExceptionService while the original is logged.
            // DespesaViagemNotFoundException is not caught and propagates as is.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Despesa de Viagem!");
        }
    }
}
