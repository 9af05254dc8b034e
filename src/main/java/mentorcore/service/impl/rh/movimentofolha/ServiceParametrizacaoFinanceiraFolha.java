/*
 * Looks up the financial payroll settings that match a cost centre, a payroll kind and a
 * collaborator kind taken from the request, and fails with a service error instead of returning
 * null when none matches.
 */
package mentorcore.service.impl.rh.movimentofolha;

import com.touchcomp.basementor.model.vo.ParametrizacaoFinanceiraFolha;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The financial settings of the payroll (accounts of the payroll titles).
 */
public class ServiceParametrizacaoFinanceiraFolha extends CoreService {

    /**
     * The settings that hold the cost centre ("centroCusto"), the payroll kind ("tipoFolha") and
     * the collaborator kind ("tipoColaborador").
     */
    public ParametrizacaoFinanceiraFolha findParametrizacaoFinancFolha(CoreRequestContext request) throws ExceptionService {
        // The three inner joins keep only settings that list all three values. Distinct collapses
        // the rows the joins repeat for one settings record. setMaxResults(1) lets uniqueResult
        // return the first match when several settings qualify.
        ParametrizacaoFinanceiraFolha p = (ParametrizacaoFinanceiraFolha) CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p from ParametrizacaoFinanceiraFolha p inner join p.centroCustos c"
                        + " inner join p.tipoFolhas f inner join p.tipoColaboradores t"
                        + " where c.centroCusto = :centroCusto and f.tipoFolha = :tipoFolha and t.tipoColaborador = :tipoColaborador")
                .setParameter("centroCusto", request.getAttribute("centroCusto"))
                .setParameter("tipoFolha", request.getAttribute("tipoFolha"))
                .setParameter("tipoColaborador", request.getAttribute("tipoColaborador"))
                .setMaxResults(1)
                .uniqueResult();
        // A missing match is an error for the caller, so callers never get null back.
        if (p == null) {
            throw new ExceptionService("Nenhuma Parametrização Financeira da Folha para o Centro de Custo, Tipo de Folha e Tipo de Colaborador.");
        }
        return p;
    }
}
