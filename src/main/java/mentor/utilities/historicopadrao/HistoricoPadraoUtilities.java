/*
 * Loads one standard history entry, either by letting the user pick it in a finder dialog when no
 * id is given or by primary-key lookup otherwise. A missing result becomes
 * HistoricoPadraoNotFoundException, while a service failure is logged and replaced by a new
 * ExceptionService with a generic message that does not keep the original cause.
 */
package mentor.utilities.historicopadrao;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.historicopadrao.exceptions.HistoricoPadraoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class HistoricoPadraoUtilities {

	private static final TLogger logger = TLogger.get(HistoricoPadraoUtilities.class);

	public static HistoricoPadrao findHistoricoPadrao(Long identificadorHistoricoPadrao) throws HistoricoPadraoNotFoundException, ExceptionService {
		HistoricoPadrao historicoPadrao = null;
		try {			
			if (identificadorHistoricoPadrao == null)
				 historicoPadrao = (HistoricoPadrao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());
			else 
				 historicoPadrao = (HistoricoPadrao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOHistoricoPadrao(), identificadorHistoricoPadrao);
			// Covers both paths: the finder returning null and an id with no matching row.
			if (historicoPadrao == null)
				throw new HistoricoPadraoNotFoundException("Histórico Padronizado inexistente!");
			return historicoPadrao;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao pesquisar o Histórico Padronizado!");
		}
	}

}
