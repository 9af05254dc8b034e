/*
 * Fetches one Localizacao, through FinderFrame.findOne when no identifier is given or by primary
 * key otherwise, and runs Service.initialize on it before returning it.
 */
package mentor.utilities.localizacao;

import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.localizacao.exceptions.LocalizacaoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class LocalizacaoUtilities {
    
    private final static TLogger logger = TLogger.get(LocalizacaoUtilities.class);
    
    public static Localizacao findLocalizacao(Long identificadorLocalizacao) throws LocalizacaoNotFoundException, ExceptionService{
        Localizacao localizacao = null;
        try {
            if (identificadorLocalizacao == null){
                localizacao = (Localizacao) FinderFrame.findOne(DAOFactory.getInstance().getLocalizacaoDAO());
            } else {
                localizacao = (Localizacao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getLocalizacaoDAO(), identificadorLocalizacao);
            }
            // Covers both an empty finder result and an unknown key; LocalizacaoNotFoundException
            // extends Exception, not ExceptionService, so the catch below lets it through to the
            // caller.
            if (localizacao == null){
                throw new LocalizacaoNotFoundException("Localizacao inexistente!");
            }
            Service.initialize(DAOFactory.getInstance().getLocalizacaoDAO(), localizacao, 1);
            return localizacao;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Localizacao");
        }
    }

}
