/*
 * Resolves an AberturaPeriodo by finder or by primary key, and throws AberturaPeriodoNotFound when
 * neither yields one. Unlike the Motorista lookup, ExceptionService from the lookups is not caught
 * and propagates unchanged.
 */
package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.movimentofolha.exceptions.AberturaPeriodoNotFound;

import mentorcore.exceptions.ExceptionService;

public class AberturaPeriodoUtilitites {

    public static AberturaPeriodo findAberturaPeriodo(Long id) throws ExceptionService, AberturaPeriodoNotFound {
        AberturaPeriodo abertura = null;
        if (id == null) {
            abertura = (AberturaPeriodo) FinderFrame.findOne(DAOFactory.getInstance().getAberturaPeriodoDAO());
        } else if (id > 0) {
            abertura = (AberturaPeriodo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getAberturaPeriodoDAO(), id);
        }
        if (abertura == null) {
            throw new AberturaPeriodoNotFound("Abertura não encontrada!");
        }
        return abertura;
    }
}
