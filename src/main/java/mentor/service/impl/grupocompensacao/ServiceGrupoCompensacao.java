/*
 * Saves a cheque clearing group and then updates the bank movement of every cheque it clears. The
 * group is saved through its DAO, the session is flushed and cleared, and the cheques taken from
 * the saved group are sent in one batch to the cheque service's updateMovimentoBancario operation.
 */
package mentor.service.impl.grupocompensacao;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.CompensacaoCheque;
import com.touchcomp.basementor.model.vo.GrupoCompensacao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceGrupoCompensacao extends Service {

    /**
     * The value equals the name of the save method below.
     */
    public static final String SALVAR_GRUPO_COMPENSACAO = "saveGrupoCompensacao";

    private TLogger logger = TLogger.get(this.getClass());

    public Object saveGrupoCompensacao(CoreRequestContext r) throws ExceptionDatabase {

        GrupoCompensacao g = (GrupoCompensacao) r.getAttribute("grupoCompensacao");
        g = (GrupoCompensacao) DAOFactory.getInstance().getGrupoCompensacaoDAO().saveOrUpdate(g);

        // Flush writes the pending group save to the database before clear detaches every entity
        // held by the session.
        CoreBdUtil.getInstance().getSession().flush();
        CoreBdUtil.getInstance().getSession().clear();

        // A failure in the bank movement update is logged and shown to the user in a dialog but
        // does not undo the group save; the saved group is still returned.
        try {
            saveMovimentoBancario(g.getCompensacaoCheques());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao atualizar o Movimento Bancário.");
        }

        return g;
    }

    private void saveMovimentoBancario(List<CompensacaoCheque> compensacoes) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        List cheques = new ArrayList();
        Cheque cheque;

        // Each cheque is loaded through Service.initialize and pointed back to its compensation,
        // then all go in one list; an empty compensation list still calls the cheque service with
        // an empty list.
        for (CompensacaoCheque compensacao : compensacoes) {
            cheque = compensacao.getCheque();
            Service.initialize(DAOFactory.getInstance().getChequeDAO(), cheque, 1);
            cheque.setCompensacaoCheque(compensacao);
            cheques.add(cheque);
        }
        r.setAttribute("cheque", cheques);
        // dataNula is always sent as false from here.
        r.setAttribute("dataNula", false);
        ServiceFactory.getChequeService().execute(r, "updateMovimentoBancario");

    }

}
