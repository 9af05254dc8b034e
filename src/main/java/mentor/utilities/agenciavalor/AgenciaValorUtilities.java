/*
 * Finds agencies and accounts of values either through a picker dialog when the id is null or by
 * primary key when the id is positive. It also builds balance lists for an account over a date
 * range through the agency-values service. Lookups that find nothing raise checked not-found
 * exceptions. When the service returns no balance rows, the balance queries add one zero-valued
 * row, so the single-date overloads can read the first element without an empty-list check.
 * Service failures are logged and rethrown with a generic message.
 */
package mentor.utilities.agenciavalor;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.model.impl.SaldoContaValores;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.AgenciaValoresService;
import mentor.utilities.agenciavalor.exception.AgenciaValorNotfoundException;
import mentor.utilities.agenciavalor.exception.ContaValorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class AgenciaValorUtilities {

    private static final TLogger logger = TLogger.get(AgenciaValorUtilities.class);

    /**
     * A null id opens the finder and a positive id loads by key. Zero or a negative id skips both,
     * leaves agencia null and ends in AgenciaValorNotfoundException; for example,
     * findAgenciaValor(0L) throws.
     */
    public static AgenciaValores findAgenciaValor(Long idAgencia) throws ExceptionService, AgenciaValorNotfoundException {
        AgenciaValores agencia = null;
        if (idAgencia == null) {
            agencia = (AgenciaValores) FinderFrame.findOne(DAOFactory.getInstance().getAgenciaValoresDAO());
        } else if (idAgencia > 0) {
            agencia = (AgenciaValores) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getAgenciaValoresDAO(), idAgencia);
        }
        if (agencia != null) {
            // The found agency is initialized through the same DAO before it is returned; the
            // depth argument is passed as 1.
            Service.initialize(DAOFactory.getInstance().getAgenciaValoresDAO(), agencia, 1);
            return agencia;
        }
        throw new AgenciaValorNotfoundException("Agencia de Valor Não Encontrada.");
    }

    /**
     * Selects the account the same way as findAgenciaValor, but an inactive account does not
     * throw: the method shows an error dialog and returns null, so callers must check for null.
     */
    public static ContaValores findContaValor(Long idConta) throws ExceptionService, ContaValorNotFoundException {
        ContaValores conta = null;
        if (idConta == null) {
            conta = (ContaValores) FinderFrame.findOne(DAOFactory.getInstance().getDAOContaValores());
        } else if (idConta > 0) {
            conta = (ContaValores) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOContaValores(), idConta);
        }
        if (conta == null) {
            throw new ContaValorNotFoundException();
        }
        // The account counts as active only when ativo is non-null and not 0. For example, ativo 1
        // returns the account, while null or 0 shows the dialog.
        if ((conta.getAtivo() != null) && (!conta.getAtivo().equals((short) 0))) {
            return conta;
        } else {
        	DialogsHelper.showError("Conta Valor Inativa!");
        	return null;
        }
    }

    /**
     * The dates and the account go to the service as request attributes, and the
     * FIND_SALDO_EMISSAO operation is run.
     */
    public static List findSaldoContaEmissao(Date dataIn, Date dataFim, ContaValores conta) throws ExceptionService {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataIn", dataIn);
            request.setAttribute("dataFim", dataFim);
            request.setAttribute("conta", conta);
            List result = (List) ServiceFactory.getAgenciaValoresService().execute(request, AgenciaValoresService.FIND_SALDO_EMISSAO);
            // With no rows, a placeholder balance of 0.0 dated dataFim is added, labelled with the
            // agency person's name and the account description. For that, conta, its agency and
            // the agency's person must be non-null.
            if ((result == null) || (result.isEmpty())) {
                if (result == null) {
                    result = new ArrayList();
                }
                SaldoContaValores s = new SaldoContaValores();
                s.setConta(conta);
                s.setDataSaldo(dataFim);
                s.setValor(0.0);
                s.setDescricao(conta.getAgenciaValor().getPessoa().getNome());
                s.setNrConta(conta.getDescricao());
                result.add(s);
            }
            return result;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os saldos financeiros.");
        }
    }

    /**
     * Single-day form: the date is passed as both start and end, and element 0 always exists
     * because of the fallback row.
     */
    public static SaldoContaValores findSaldoContaEmissao(Date data, ContaValores conta) throws ExceptionService {
        List saldo = findSaldoContaEmissao(data, data, conta);
        return (SaldoContaValores) saldo.get(0);
    }

    /**
     * Same steps as the emission query but with the FIND_SALDO_COMPENSACAO operation, including
     * the identical zero-balance fallback.
     */
    public static List findSaldoContaCompensacao(Date dataIn, Date dataFim, ContaValores conta) throws ExceptionService {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataIn", dataIn);
            request.setAttribute("dataFim", dataFim);
            request.setAttribute("conta", conta);
            List result = (List) ServiceFactory.getAgenciaValoresService().execute(request, AgenciaValoresService.FIND_SALDO_COMPENSACAO);
            if ((result == null) || (result.isEmpty())) {
                if (result == null) {
                    result = new ArrayList();
                }
                SaldoContaValores s = new SaldoContaValores();
                s.setConta(conta);
                s.setDataSaldo(dataFim);
                s.setValor(0.0);
                s.setDescricao(conta.getAgenciaValor().getPessoa().getNome());
                s.setNrConta(conta.getDescricao());
                result.add(s);
            }
            return result;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os saldos financeiros.");
        }
    }

    /**
     * Single-day form of the compensation query; it reads element 0, which the fallback guarantees
     * exists.
     */
    public static SaldoContaValores findSaldoContaCompensacao(Date data, ContaValores conta) throws ExceptionService {
        List saldo = findSaldoContaCompensacao(data, data, conta);
        return (SaldoContaValores) saldo.get(0);
    }

}
