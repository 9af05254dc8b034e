/*
 * Turns a typed client code into one billing unit of that client. findByID first finds the Cliente
 * by codigoCliente when the billing option for it equals 1. Otherwise, or on no match, it tries
 * the primary key. It then reloads each of the client's units, keeps those whose person is active,
 * lets the user pick when more than one remains and passes the result to
 * ClienteUtilities.validarUnidadeFaturamento. Client problems end in a dialog and a null result,
 * while an ExceptionService propagates.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.EscolherUnidadeFatClienteFrame;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

class UnidadeFatClienteFinderEntityImp implements FinderEntityInterface {

    private TLogger logger = TLogger.get(getClass());

    @Override
    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        Cliente cliente = null;
        try {
            if ((StaticObjects.getOpcoesFaturamento() != null)
                    && (StaticObjects.getOpcoesFaturamento().getUsarCodigoCliente() != null)
                    && (StaticObjects.getOpcoesFaturamento().getUsarCodigoCliente().equals((short) 1))) {
                // Client lookups receive null restrictions; the caller's restrictions only filter
                // the unit reloads further down.
                cliente = findByCodigoCliente(base, id, null);
            }
            // A code match is optional: with the option off, or when no client has that
            // codigoCliente, the same value is tried as the primary key.
            if (cliente == null) {
                cliente = findByIdCliente(base, id, null);
            }
            if (cliente != null) {
                // Only billing units whose person is active are offered
                List<UnidadeFatCliente> unidades = new ArrayList<>();
                for (UnidadeFatCliente u : cliente.getUnidadeFatClientes()) {
                    // Each unit is reloaded by its identifier through the unit DAO with the
                    // caller's restrictions, and a null result is skipped.
                    UnidadeFatCliente un = (UnidadeFatCliente) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOUnidadeFatCliente(), u.getIdentificador(), StaticObjects.getRepoObjects(), restrictions);
                    if ((un != null) && (un.getPessoa().getAtivo().equals((short) 1))) {
                        unidades.add(un);
                    }
                }
                if (!unidades.isEmpty()) {
                    UnidadeFatCliente uni = null;
                    // Example: a client with three units, one of which has an inactive person,
                    // leaves two, so the chooser dialog opens; with one left, it is taken without
                    // asking.
                    if (unidades.size() == 1) {
                        uni = unidades.get(0);
                    } else {
                        uni = EscolherUnidadeFatClienteFrame.showUnidadeFatCliente(unidades);
                    }
                    return ClienteUtilities.validarUnidadeFaturamento(uni);
                }
                // A found client with no usable unit returns null without a message, unlike a
                // missing client, which reaches the "Cliente inexistente." dialog below.
                return null;
            }
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Cliente não encontrado.");
            return null;
        } catch (ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        } catch (ClienteImaVencidoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
        DialogsHelper.showError("Cliente inexistente.");
        return null;
    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        return FinderFrame.findOne(base, restrictions);
    }

    private Cliente findByIdCliente(CoreBaseDAO base, Object id, List<BaseFilter> restrictions) throws ExceptionService {
        try {
            // Parses the code as a Long; a non-numeric value becomes an ExceptionService naming
            // it, which is not caught in findByID.
            return (Cliente) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCliente(), new Long(id.toString()), StaticObjects.getRepoObjects(), restrictions);
        } catch (NumberFormatException b) {
            throw new ExceptionService("Nenhum Cliente encontrado com o identificador informado:" + id);
        }
    }

    private Cliente findByCodigoCliente(CoreBaseDAO base, Object id, Object object) throws ExceptionService {
        return (Cliente) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOCliente(), "codigoCliente", id, 0);
    }
}
