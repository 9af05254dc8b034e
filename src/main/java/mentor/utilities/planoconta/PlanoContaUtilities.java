/*
 * Looks up chart-of-accounts entries, either through a finder screen or by reduced code or
 * identifier. The account must be active, and the analytic variants also require it to be
 * analytic. An inactive account shows an error dialog and yields null. A synthetic one throws
 * ContaSinteticaException, and an unknown code or identifier throws ContaNotFoundException.
 * Service failures are logged and rethrown. Managerial accounts are looked up by identifier, or
 * picked from a finder limited to active records.
 */
package mentor.utilities.planoconta;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.planoconta.HelperPlanoConta;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.dao.impl.PlanoContaGerencialDAO;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

@SuppressWarnings("PMD")
public class PlanoContaUtilities {

    private static final TLogger logger = TLogger.get(PlanoConta.class);

    /**
     * A null identifier opens the finder filtered to active records; any other value is read by
     * primary key with the same active filter. Whichever path yields null ends in
     * PlanoContaGerencialNotFoundException.
     */
    public static PlanoContaGerencial findPlanoContaGerencial(Long identificador) throws ExceptionService, PlanoContaGerencialNotFoundException {
        PlanoContaGerencial planoConta = null;
        if (identificador == null) {
            PlanoContaGerencialDAO planoContaGerencialDAO = DAOFactory.getInstance().getPlanoContaGerencialDAO();
            planoConta = (PlanoContaGerencial) FinderFrame.findOne(planoContaGerencialDAO, ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        } else {
            PlanoContaGerencialDAO planoContaGerencialDAO = DAOFactory.getInstance().getPlanoContaGerencialDAO();
            planoConta = (PlanoContaGerencial) Service.simpleFindByPrimaryKey(planoContaGerencialDAO, identificador, null, ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        }
        if (planoConta == null) {
            throw new PlanoContaGerencialNotFoundException();
        }
        return planoConta;
    }

    /**
     * Opens an unfiltered account finder. A null selection returns null, an active flag of 0 shows
     * an error and returns null, and otherwise the analytic check decides between returning the
     * account and throwing.
     */
    public static PlanoConta findPlanoContaAnalitico() throws ContaSinteticaException {
        PlanoConta conta = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        if (conta != null) {
            if (conta.getAtivo().equals((short) 0)) {
                DialogsHelper.showError("Plano de Conta Inativo");
                return null;
            }
            if (Context.get(HelperPlanoConta.class).isAnalitica(conta)) {
                return conta;
            } else {
                throw new ContaSinteticaException("Conta Sintética.");
            }
        }
        return null;
    }

    /**
     * Keeps only the analytic accounts from the finder's multiple selection, in selection order;
     * synthetic ones are dropped without any message.
     */
    public static List findPlanoContaAnaliticos() {
        List aux = new ArrayList();
        List lista = FinderFrame.find(DAOFactory.getInstance().getDAOPlanoConta());
        for (Object obj : lista) {
            PlanoConta conta = (PlanoConta) obj;
            if (Context.get(HelperPlanoConta.class).isAnalitica(conta)) {
                aux.add(obj);
            }
        }
        return aux;
    }

    /**
     * A null code falls back to the finder version, while a blank code returns null without
     * querying.
     */
    public static PlanoConta findPlanoContaAnalitico(String contaReduzida) throws ContaSinteticaException, ExceptionService, ContaNotFoundException {
        try {
            if (contaReduzida == null) {
                return findPlanoContaAnalitico();
            } else if (contaReduzida.trim().length() <= 0) {
                return null;
            }
            // The code is normalised by completaZeros to length 5 before the query, so the
            // not-found message shows the normalised code rather than the typed one.
            contaReduzida = ToolString.completaZeros(contaReduzida, 5, true);
            Collection contas = Service.simpleFindByCriteria(
                    DAOFactory.getInstance().getDAOPlanoConta(), "reduzida",
                    contaReduzida,
                    0, null, true);
            if ((contas != null) && !contas.isEmpty()) {
                // Only the first match is used, even when the query returns several.
                PlanoConta conta = (PlanoConta) contas.iterator().next();
                if (conta.getAtivo().equals((short) 0)) {
                    DialogsHelper.showError("Plano de Conta Inativo");
                    return null;
                }
                if (Context.get(HelperPlanoConta.class).isAnalitica(conta)) {
                    return conta;
                } else {
                    throw new ContaSinteticaException("Conta Sintética.");
                }
            } else {
                throw new ContaNotFoundException("Plano de Contas não encontrado com a reduzida: " + contaReduzida);
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw e;
        }

    }

    /**
     * Unlike findPlanoContaAnalitico, this returns any active account for the code, analytic or
     * synthetic.
     */
    public static PlanoConta findPlanoConta(String contaReduzida) throws ExceptionService, ContaNotFoundException {
        try {
            if (contaReduzida.trim().length() <= 0) {
                return null;
            }
            contaReduzida = ToolString.completaZeros(contaReduzida, 5, true);
            Collection contas = Service.simpleFindByCriteria(
                    DAOFactory.getInstance().getDAOPlanoConta(), "reduzida",
                    contaReduzida,
                    0, null, true);
            if ((contas != null) && !contas.isEmpty()) {
                PlanoConta conta = (PlanoConta) contas.iterator().next();
                if (!conta.getAtivo().equals((short) 0)) {
                    return conta;
                } else {
                    DialogsHelper.showError("Plano de Conta Inativo");
                    return null;
                }
            } else {
                throw new ContaNotFoundException("Plano de Contas não encontrado com a reduzida: " + contaReduzida);
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw e;
        }
    }

    /**
     * A null id returns null. The active flag 0 means inactive, which shows an error and returns
     * null. If no record exists, ContaNotFoundException is thrown.
     */
    public static PlanoConta findPlanoConta(Long idConta) throws ExceptionService, ContaNotFoundException {
        try {
            if (idConta == null) {
                return null;
            }
            // Queries the identificador field for a unique result instead of using a primary-key
            // lookup.
            PlanoConta conta = (PlanoConta) Service.simpleFindByCriteriaUniqueResult(
                    DAOFactory.getInstance().getDAOPlanoConta(), "identificador",
                    idConta, 0);
            if (conta == null) {
                throw new ContaNotFoundException("Plano de Contas não encontrado com o identificador: " + idConta);
            }

            if (!conta.getAtivo().equals((short) 0)) {
                return conta;
            } else {
                DialogsHelper.showError("Plano de Conta Inativo");
                return null;
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw e;
        }
    }

}
