/*
 * Delegates each of its four queries to the stock-balance DAO obtained from DAOFactory, passing
 * the request context through unchanged. The two list methods return the DAO's list and wrap any
 * ExceptionDatabase in an ExceptionService that keeps the same message and has the original as its
 * cause. The two balance methods cast the DAO result to Double and return it as is, so a null
 * result stays null.
 */
package mentor.service.impl;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class SaldoEstoqueService extends Service {

    /**
     * Each constant's value is the exact name of one of this class's four public methods.
     */
    public static final String FIND_ITEM_TERCEIROS = "findItemTerceiros";
    public static final String FIND_SALDO_ESTOQUE_TERCEIROS = "findSaldoEstoqueTerceiros";
    public static final String FIND_SALDO_INTERNO_ESTOQUE_TERCEIROS = "findSaldoInternoEstoqueTerceiros";
    public static final String FIND_ITEM_TERCEIROS_CONTROLE_INTERNO = "findItemTerceirosControleInterno";

    public Object findItemTerceiros(CoreRequestContext cq) throws ExceptionService {
        try {
            List itens = null;
            itens = (List) DAOFactory.getInstance().getSaldoEstoqueDAO().findItemTerceiros(cq);
            return itens;
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }

    }

    public Double findSaldoEstoqueTerceiros(CoreRequestContext cq) {
        return (Double) DAOFactory.getInstance().getSaldoEstoqueDAO().findSaldoEstoqueTerceiros(cq);
    }

    public Double findSaldoInternoEstoqueTerceiros(CoreRequestContext cq) {
        return (Double) DAOFactory.getInstance().getSaldoEstoqueDAO().findSaldoInternoEstoqueTerceiros(cq);
    }

    public Object findItemTerceirosControleInterno(CoreRequestContext cq) throws ExceptionService {
        try {
            List itens = null;
            itens = (List) DAOFactory.getInstance().getSaldoEstoqueDAO().findItemTerceirosControleInterno(cq);
            return itens;
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }

    }

}
