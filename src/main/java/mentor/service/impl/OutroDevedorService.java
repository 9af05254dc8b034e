/*
 * Updates the chart-of-accounts data of other debtors by handing the whole request to the DAO.
 */
package mentor.service.impl;

import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class OutroDevedorService extends Service {

    private static final TLogger logger = TLogger.get(FornecedorService.class);
    /**
     * The value matches the method name below, not the constant's name.
     */
    public static String ATUALIZAR_PLANO_CONTA = "atualizarPlanoContaFornecedor";

    /**
     * It calls the OutroDevedor DAO.
     */
    public Object atualizarPlanoContaFornecedor(CoreRequestContext request) throws ExceptionDatabase {
        // The whole request is passed on, so the DAO decides which attributes to read.
        return DAOFactory.getInstance().getOutroDevedorDAO().atualizarPlanoConta(request);
    }

}
