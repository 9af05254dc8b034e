/*
 * Forwards the whole request to the AgenciaValores DAO for the emission balance, the compensation
 * balance and the plan-account update, and returns each DAO result unchanged.
 */
package mentor.service.impl;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class AgenciaValoresService extends Service {
    
    public static String FIND_SALDO_EMISSAO = "findSaldoEmissao";
    public static String FIND_SALDO_COMPENSACAO = "findSaldoCompensacao";    
    /**
     * The value is the full service method name atualizarPlanoContaContaValor, which differs from
     * the DAO's atualizarPlanoConta.
     */
    public static String ATUALIZAR_PLANO_CONTA = "atualizarPlanoContaContaValor";    
    
    public Object findSaldoEmissao(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getAgenciaValoresDAO().findSaldoEmissao(request);
    }

    public Object findSaldoCompensacao(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getAgenciaValoresDAO().findSaldoCompensacao(request);
    }

    public Object atualizarPlanoContaContaValor(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getAgenciaValoresDAO().atualizarPlanoConta(request);
    }
}
