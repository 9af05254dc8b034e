/*
 * Loads one SituacaoCobranca in one of two ways. With no id it uses a finder dialog, and otherwise
 * it looks the record up by primary key. The loaded entity is then initialized through its DAO
 * before it is returned.
 */
package mentor.utilities.situacaocobranca;

import com.touchcomp.basementor.model.vo.SituacaoCobranca;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.situacaocobranca.exceptions.SituacaoCobrancaNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class SituacaoCobrancaUtilities {

    private static final TLogger logger = TLogger.get(SituacaoCobrancaUtilities.class);

    public static SituacaoCobranca findSituacaoCobranca(Long idSituacaoCobranca) throws SituacaoCobrancaNotFoundException, ExceptionService {
        SituacaoCobranca situacaoCobranca = null;
        try {
            if (idSituacaoCobranca == null) {
                situacaoCobranca = (SituacaoCobranca) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoCobrancaDAO());
            } else {
                situacaoCobranca = (SituacaoCobranca) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoCobrancaDAO(), idSituacaoCobranca);
            }
            // Covers a null result from either lookup. This exception is not an ExceptionService,
            // so it passes the catch below and reaches the caller as is.
            if (situacaoCobranca == null) {
                throw new SituacaoCobrancaNotFoundException("Situação de Cobrança inexistente!");
            }
            Service.initialize(DAOFactory.getInstance().getSituacaoCobrancaDAO(), situacaoCobranca, 1);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Situação de Cobrança!");
        }
        return situacaoCobranca;
    }
}
