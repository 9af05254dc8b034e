/*
 * Supplier lookups. findFornecedor wraps findFornecedorSemValidar with an active check, and
 * findUnidadeFatFornecedor loads a billing unit and then checks its supplier through the same
 * validarAtivo. Not-found and inactive cases raise their own checked exceptions, while an
 * ExceptionService from the lookup is logged and replaced by a generic message.
 */
package mentor.utilities.fornecedor;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorlogger.TLogger;
import java.util.List;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Finds a supplier (or one of its billing units) by id; a null id opens the finder, and a
 * cancelled finder returns null.
 */
public class FornecedorUtilities {

    private static final TLogger logger = TLogger.get(FornecedorUtilities.class);

    public static Fornecedor findFornecedor(Long identificador) throws FornecedorNotFoundException, ExceptionService, FornecedorNotActiveException {
        Fornecedor fornecedor = findFornecedorSemValidar(identificador);
        // A null here only comes from a cancelled finder, so there is nothing to validate.
        if (fornecedor != null) {
            validarAtivo(fornecedor);
        }
        return fornecedor;
    }

    /**
     * Returns the supplier whatever its active state; only a missing record is rejected.
     */
    public static Fornecedor findFornecedorSemValidar(Long identificador) throws FornecedorNotFoundException, ExceptionService {
        try {
            if (identificador == null) {
                return (Fornecedor) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOFornecedor());
            }
            Fornecedor fornecedor = (Fornecedor) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFornecedor(), identificador);
            // A primary key with no record becomes FornecedorNotFoundException, not a null return.
            if (fornecedor == null) {
                throw new FornecedorNotFoundException("Fornecedor inexistente!");
            }
            return fornecedor;
        } catch (ExceptionService ex) {
            // The original message is lost to the caller; only the log keeps the details.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Fornecedor!");
        }
    }

    /**
     * The billing unit of the supplier of that identifier (its first) must exist and the supplier must be active.
     */
    public static UnidadeFatFornecedor findUnidadeFatFornecedor(Long identificador) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        UnidadeFatFornecedor unidade;
        try {
            if (identificador == null) {
                unidade = (UnidadeFatFornecedor) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor());
                if (unidade == null) {
                    // A cancelled finder returns null here instead of reaching the not-found
                    // exception below.
                    return null;
                }
            } else {
                // The criteria match the supplier's identifier, not the unit's own; an empty
                // result leaves unidade null and leads to the not-found exception.
                List unidades = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor(), "fornecedor.identificador", identificador, 0, "identificador", true);
                unidade = unidades.isEmpty() ? null : (UnidadeFatFornecedor) unidades.get(0);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Unidade de Faturamento do Fornecedor!");
        }
        if (unidade == null) {
            throw new FornecedorNotFoundException("Unidade de Faturamento do Fornecedor inexistente!");
        }
        // A unit that exists still fails when its supplier is inactive.
        validarAtivo(unidade.getFornecedor());
        return unidade;
    }

    private static void validarAtivo(Fornecedor fornecedor) throws FornecedorNotActiveException {
        // A supplier with no Pessoa passes; a null active flag counts as inactive, the same as 0.
        if (fornecedor.getPessoa() != null && (fornecedor.getPessoa().getAtivo() == null || fornecedor.getPessoa().getAtivo() == 0)) {
            throw new FornecedorNotActiveException("Fornecedor inativo!");
        }
    }
}
