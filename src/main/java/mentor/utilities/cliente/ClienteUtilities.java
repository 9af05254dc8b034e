/*
 * Looks up customers and their billing units by identifier, by a finder window when no identifier
 * is given, or by a document string. It also checks that the customer and its linked parties are
 * active and that the IMA registration has not expired. Identifier lookups filter on active
 * records, and a Long billing-unit lookup may first try the customer code when the billing options
 * enable it. When several billing units match, the choice goes to EscolherUnidadeFatClienteFrame,
 * which blocks until the user decides. ExceptionService failures are logged and rethrown with a
 * generic message, while not-found, inactive and expired cases use their own checked exceptions.
 */
package mentor.utilities.cliente;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cliente.ServiceClienteImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.tools.DateUtil;

public class ClienteUtilities {

    private static final TLogger logger = TLogger.get(ClienteUtilities.class);
    /**
     * Obtained once from Context during class initialization and shared by every call; only the
     * String overload of findUnidadeFatCliente uses it.
     */
    private static final ServiceClienteImpl serviceClienteImp = Context.get(ServiceClienteImpl.class);

    /**
     * Same lookup as findClienteSemValidar, then rejects an inactive customer, representative or
     * carrier; a null result from the finder passes validation and comes back as null.
     */
    public static Cliente findCliente(Long identificadorFornecedor) throws ClienteNotFoundException, ExceptionService, ClienteNotActiveException {

        Cliente cliente = findClienteInternal(identificadorFornecedor);
        validarClienteInativo(cliente);
        return cliente;
    }

    public static Cliente findClienteSemValidar(Long identificadorFornecedor) throws ClienteNotFoundException, ExceptionService {

        return findClienteInternal(identificadorFornecedor);
    }

    /**
     * With a null id the user picks a customer in a finder window limited to ativo = SIM, and a
     * cancelled finder yields null with no exception. With an id, the primary-key lookup also
     * passes an ativo = SIM filter, and an empty result throws ClienteNotFoundException.
     */
    private static Cliente findClienteInternal(Long identificadorFornecedor) throws ClienteNotFoundException, ExceptionService {

        Cliente cliente = null;
        // Cleared on the finder path, where an empty result means the user made no choice rather
        // than that the record is missing.
        boolean showMessage = true;
        try {
            if (identificadorFornecedor == null) {
                cliente = (Cliente) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCliente(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
                showMessage = false;
            } else {
                cliente = (Cliente) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCliente(), identificadorFornecedor, null, Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
            }
            if ((cliente == null) && showMessage) {
                throw new ClienteNotFoundException("Cliente inexistente!");
            } else if (cliente != null) {
                return cliente;
            }
            return null;
        } catch (ExceptionService ex) {
            // The original exception is only logged; callers get a new ExceptionService with a
            // fixed message and no cause.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Cliente!");
        }
    }

    /**
     * A null id opens the finder over billing units with no active filter; otherwise
     * getUnidadeFatCliente resolves the id and may open the choice dialog.
     */
    public static UnidadeFatCliente findUnidadeFatCliente(Long identificador) throws ClienteNotFoundException, ExceptionService {
        UnidadeFatCliente unidadeFatCliente = null;
        try {
            if (identificador == null) {
                unidadeFatCliente = (UnidadeFatCliente) FinderFrame.findOne(DAOFactory.getInstance().getDAOUnidadeFatCliente());
            } else {
                unidadeFatCliente = getUnidadeFatCliente(identificador);
            }
            return unidadeFatCliente;
        } catch (ExceptionService ex) {
            // This also replaces the more specific message thrown by getUnidadeFatCliente with the
            // generic customer message.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Cliente!");
        }
    }

    /**
     * A null unit, for example from a cancelled finder or choice dialog, is returned without
     * validation.
     */
    public static UnidadeFatCliente findUnidadeFatClienteValidada(Long identificador) throws ClienteNotActiveException, ClienteImaVencidoException, ClienteNotFoundException, ExceptionService {
        UnidadeFatCliente uni = findUnidadeFatCliente(identificador);
        if (uni != null) {
            validarClienteInativo(uni.getCliente());
            validarIMA(uni.getCliente());
        }
        return uni;
    }

    /**
     * Runs the same two checks as findUnidadeFatClienteValidada on a unit the caller already
     * holds; the first failing check decides which exception is thrown.
     */
    public static UnidadeFatCliente validarUnidadeFaturamento(UnidadeFatCliente uni) throws ClienteNotActiveException, ClienteImaVencidoException, ClienteNotFoundException, ExceptionService {
        if (uni != null) {
            validarClienteInativo(uni.getCliente());
            validarIMA(uni.getCliente());
        }
        return uni;
    }

    /**
     * Returns true or throws, never false. Checks run in the order customer, representative,
     * carrier, redispatch carrier, and the first inactive one sets the message. For the three
     * linked parties a null ativo counts as inactive, the same as 0; the redispatch carrier is
     * checked on its own ativo rather than through a pessoa.
     */
    public static boolean validarClienteInativo(Cliente cliente) throws ClienteNotActiveException {
        // A null customer counts as valid, so callers can pass the result of a cancelled lookup.
        if (cliente == null) {
            return true;
        }
        if (cliente.getPessoa().getAtivo() == 0) {
            throw new ClienteNotActiveException("Cliente inativo!");
        }
        if (cliente.getFaturamento().getRepresentante() != null) {
            if ((cliente.getFaturamento().getRepresentante().getPessoa().getAtivo() == null) || (cliente.getFaturamento().getRepresentante().getPessoa().getAtivo() == 0)) {
                throw new ClienteNotActiveException("Representante inativo!");
            }
        }
        if (cliente.getFaturamento().getTransportadora() != null) {
            if ((cliente.getFaturamento().getTransportadora().getPessoa().getAtivo() == null) || (cliente.getFaturamento().getTransportadora().getPessoa().getAtivo() == 0)) {
                throw new ClienteNotActiveException("Transportadora inativa!");
            }
        }
        if (cliente.getFaturamento().getTransportadoraRedespacho() != null) {
            if ((cliente.getFaturamento().getTransportadoraRedespacho().getAtivo() == null) || (cliente.getFaturamento().getTransportadoraRedespacho().getAtivo() == 0)) {
                throw new ClienteNotActiveException("Transportadora redespacho inativa!");
            }
        }
        return true;

    }

    /**
     * Only runs when billing options exist and verificarIMA is 1. A missing validity date passes;
     * a date strictly before DateUtil.getCurrentDate() throws, while a date equal to it passes.
     */
    public static void validarIMA(Cliente cliente) throws ClienteImaVencidoException {

        if ((StaticObjects.getOpcoesFaturamento() != null) && (StaticObjects.getOpcoesFaturamento().getVerificarIMA() != null) && (StaticObjects.getOpcoesFaturamento().getVerificarIMA() == 1)) {
            Date dataValidadeIMA = cliente.getPessoa().getComplemento().getDataValidadeIMA();
            if ((dataValidadeIMA != null) && dataValidadeIMA.before(DateUtil.getCurrentDate())) {
                throw new ClienteImaVencidoException("Cliente com inscrição IMA vencido.");
            }
        }

    }

    /**
     * Resolves an id to one active billing unit: zero matches throw ClienteNotFoundException, one
     * is returned directly, and several open the choice dialog.
     */
    private static UnidadeFatCliente getUnidadeFatCliente(Long identificador) throws ExceptionService, ClienteNotFoundException {
        try {
            List<UnidadeFatCliente> unidades = new ArrayList<UnidadeFatCliente>();
            // When usarCodigoCliente is 1 the id is first read as a customer code and compared as
            // text, so 123 is matched against codigoCliente "123".
            if (StaticObjects.getOpcoesFaturamento() != null && StaticObjects.getOpcoesFaturamento().getUsarCodigoCliente() != null && StaticObjects.getOpcoesFaturamento().getUsarCodigoCliente().equals((short) 1)) {
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOUnidadeFatCliente().getVOClass());
                b.and().equal("cliente.codigoCliente", identificador.toString());
                b.and().equal("pessoa.ativo", (short) 1);
                unidades = (List<UnidadeFatCliente>) Service.executeSearch(b);
            }
            // Falls back to the customer's primary key when the code search is off or found
            // nothing; both searches keep only units whose pessoa.ativo is 1.
            if (unidades == null || unidades.isEmpty()) {
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOUnidadeFatCliente().getVOClass());
                b.and().equal("cliente.identificador", identificador);
                b.and().equal("pessoa.ativo", (short) 1);
                unidades = (List<UnidadeFatCliente>) Service.executeSearch(b);
            }
            if (unidades.isEmpty()) {
                throw new ClienteNotFoundException("Cliente inexistente!");
            } else if (unidades.size() == 1) {
                return unidades.get(0);
            } else {
                return filtrarUnidadesFaturamento(unidades);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as Unidades de Faturamento do cliente.");
        }
    }

    /**
     * The dialog helper returns a one-element list's unit without opening a window; otherwise the
     * modal dialog decides and yields null on cancel.
     */
    private static UnidadeFatCliente filtrarUnidadesFaturamento(List unidades) {
        return EscolherUnidadeFatClienteFrame.showUnidadeFatCliente(unidades);
    }

    /**
     * The document string must match an active customer; that customer's billing units are then
     * offered as the customer object holds them, with no extra active filter here.
     */
    public static UnidadeFatCliente findUnidadeFatCliente(String cnpj) throws ExceptionService, ClienteNotFoundException {
        Cliente cliente = serviceClienteImp.getClienteCpfCpnjAtivo(cnpj);
        if (cliente == null) {
            throw new ClienteNotFoundException("Cliente " + cnpj + " está inativo ou o mesmo não esta cadastrado!");
        }
        return filtrarUnidadesFaturamento(cliente.getUnidadeFatClientes());
    }
}
