/*
 * Looks up a CarteiraCobranca by primary key, or through the interactive finder when no key is
 * given, then rejects any record whose ativo flag marks it inactive. Service-layer errors are
 * logged and replaced by a new ExceptionService that carries only a fixed message.
 */
package mentor.utilities.carteiracobranca;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.carteiracobranca.exceptions.CarteiraCobrancaInativaException;
import mentor.utilities.carteiracobranca.exceptions.CarteiraCobrancaNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class CarteiraCobrancaUtilities {

    private static final TLogger logger = TLogger.get(CarteiraCobrancaUtilities.class);

    public static CarteiraCobranca findCarteiraCobranca(Long identificadorCarteira) throws CarteiraCobrancaNotFoundException, ExceptionService, CarteiraCobrancaInativaException {

        CarteiraCobranca carteiracobranca = null;
        // showMessage is set only on the keyed path, so a null from the finder is returned as null
        // instead of raising not-found.
        boolean showMessage = false;

        try {
            if (identificadorCarteira == null) {
                carteiracobranca = (CarteiraCobranca) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
            } else {
                showMessage = true;
                carteiracobranca = (CarteiraCobranca) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCarteiraCobranca(), identificadorCarteira);
            }

            if (showMessage && (carteiracobranca == null)) {
                throw new CarteiraCobrancaNotFoundException("Carteira de Cobrança inexistente!");
            }

            if (carteiracobranca != null) {
                // A null ativo counts as active, while any other value except 1 (for example 0)
                // throws. This check also applies to records chosen in the finder.
                if ((carteiracobranca.getAtivo() != null) && (carteiracobranca.getAtivo() != 1)) {
                    throw new CarteiraCobrancaInativaException("Carteira de Cobrança inativa!");
                }
            }
            return carteiracobranca;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Carteira de Cobrança!");
        }
    }
}
