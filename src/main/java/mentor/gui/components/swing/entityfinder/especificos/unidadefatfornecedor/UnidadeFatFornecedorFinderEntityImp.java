/*
 * Resolves a UnidadeFatFornecedor from a supplier id typed into the search field, or through a
 * search window. findByID turns the id into a Long and loads the Fornecedor by primary key under
 * the caller's restrictions. It then passes that supplier's identificador to
 * FornecedorUtilities.findUnidadeFatFornecedor for the result. A missing or inactive supplier is
 * logged, shown in an error dialog and turned into null, while a non-numeric id surfaces as an
 * ExceptionService.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

class UnidadeFatFornecedorFinderEntityImp implements FinderEntityInterface {

    private TLogger logger = TLogger.get(this.getClass());

    public UnidadeFatFornecedorFinderEntityImp() {
    }

    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        Fornecedor fornecedor = null;
        try {
            // A non-numeric id raises ExceptionService here, which the catch blocks below do not
            // handle, so it reaches the caller instead of producing a dialog.
            fornecedor = findByIdFornecedor(base, id, restrictions);
            if (fornecedor != null) {
                return FornecedorUtilities.findUnidadeFatFornecedor(fornecedor.getIdentificador());
            } else {
                // A null Fornecedor means no row matched the id under the given restrictions.
                DialogsHelper.showError("Fornecedor inexistente.");
            }
        } 
        catch (FornecedorNotFoundException ex){            
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor não encontrado.");           
        } catch (FornecedorNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor inativo.");
        }
        return null;
    }

    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        return FinderFrame.findOne(base, restrictions);
    }   

    private Fornecedor findByIdFornecedor(CoreBaseDAO base, Object id, List<BaseFilter> restrictions) throws ExceptionService {
        try {
            // Example: id "15" becomes 15L and is looked up by primary key; "abc" throws
            // NumberFormatException, rethrown as an ExceptionService that names the id.
            return (Fornecedor) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFornecedor(), new Long(id.toString()), StaticObjects.getRepoObjects(), restrictions);
        } catch (NumberFormatException b) {
            throw new ExceptionService("Nenhum Fornecedor encontrado com o identificador informado:" + id);
        }
    }
}
