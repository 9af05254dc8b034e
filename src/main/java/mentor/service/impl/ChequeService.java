package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cheque;

import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Cheques of the company.
 */
public class ChequeService extends CoreService {

    public static final String UPDATE_MOVIMENTO_BANCARIO = "updateMovimentoBancario";

    /**
     * Sets on the bank movements of each cheque (cheque: the list of cheques) the clearing date of
     * its compensation, or clears it when dataNula is true or the cheque has no compensation, and
     * stores on each cheque its compensation.
     */
    public void updateMovimentoBancario(CoreRequestContext request) throws ExceptionDatabase {
        List<Cheque> cheques = (List<Cheque>) request.getAttribute("cheque");
        Boolean dataNula = (Boolean) request.getAttribute("dataNula");
        for (Cheque cheque : cheques) {
            boolean limpar = Boolean.TRUE.equals(dataNula) || cheque.getCompensacaoCheque() == null;
            DAOFactory.getInstance().getChequeDAO().updateMovimentoBancario(cheque,
                    limpar ? null : cheque.getCompensacaoCheque().getDataCompensacao());
            DAOFactory.getInstance().getChequeDAO().saveOrUpdate(cheque);
        }
    }
}
