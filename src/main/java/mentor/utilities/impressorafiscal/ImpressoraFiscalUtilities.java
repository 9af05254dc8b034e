/*
 * Looks up a fiscal printer either through a user finder dialog when the id is null or by primary
 * key otherwise. A null result only throws ImpressoraNotFoundException on the primary-key path;
 * from the finder it is returned as null, so callers must check for it. Service failures are
 * logged and rethrown as a new ExceptionService.
 */
package mentor.utilities.impressorafiscal;

import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.impressorafiscal.exceptions.ImpressoraNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class ImpressoraFiscalUtilities {

	private static final TLogger logger = TLogger.get(ImpressoraFiscalUtilities.class);

	public static ImpressoraFiscal findImpressoraFiscal(final Long id) throws ImpressoraNotFoundException, ExceptionService {
		ImpressoraFiscal impressoraFiscal = null ;
		// Set only on the id path, so an empty finder selection yields null instead of an
		// exception.
		boolean showMsg = false ;
		
		try {	
			if (id == null)
				impressoraFiscal = (ImpressoraFiscal) FinderFrame.findOne(DAOFactory.getInstance().getDAOImpressoraFiscal());
			else {
				showMsg = true;
				impressoraFiscal = (ImpressoraFiscal) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOImpressoraFiscal(), id);
			}
				
			if (impressoraFiscal == null && showMsg)
				throw new ImpressoraNotFoundException("Impressora Fiscal inexistente!");
			
			return impressoraFiscal;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao pesquisar o fornecedor!");
		}
	}
}
