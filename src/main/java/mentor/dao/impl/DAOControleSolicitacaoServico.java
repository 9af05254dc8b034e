/*
 * Saves and deletes ControleSolicitacaoServico records while keeping the status of each linked
 * service request in step with them. Saving closes or cancels each request according to its item's
 * approval flag, and deleting sets each request back to ABERTO. In both methods the requests are
 * written one by one before the parent record itself is saved or deleted.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.ControleSolicitacaoServico;
import com.touchcomp.basementor.model.vo.ItemControleSolicitacaoServico;

import mentor.dao.DAOFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

public class DAOControleSolicitacaoServico extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ControleSolicitacaoServico.class;
    }

    /**
     * Returns whatever the factory DAO's saveOrUpdate returns for the parent, cast to
     * ControleSolicitacaoServico.
     */
    public ControleSolicitacaoServico salvarControleSolicitacaoServico(ControleSolicitacaoServico controleSolicitacaoServico) throws ExceptionDatabase {

        for (ItemControleSolicitacaoServico itemControleSolicitacaoServico : controleSolicitacaoServico.getItemControleSolicitacaoService()) {
            // An approval value of 0 cancels the request and detaches the item's service order;
            // any other value, such as 1, marks the request FECHADA and keeps the order.
            if (itemControleSolicitacaoServico.getAprovado() == 0) {
                itemControleSolicitacaoServico.setOrdemServico(null);
                itemControleSolicitacaoServico.getSolicitacaoServico().setStatus(EnumConstStatusOrdemServico.CANCELADO.getValue());
            } else {
                itemControleSolicitacaoServico.getSolicitacaoServico().setStatus(EnumConstStatusOrdemServico.FECHADA.getValue());

            }
            // Each request is saved inside the loop, so a failure partway leaves the earlier
            // requests already written.
            saveOrUpdate(itemControleSolicitacaoServico.getSolicitacaoServico());
        }

        ControleSolicitacaoServico controleSolicitacaoServicoSaved = (ControleSolicitacaoServico) DAOFactory.getInstance().getDAOControleSolicitacaoServico().saveOrUpdate(controleSolicitacaoServico);

        return controleSolicitacaoServicoSaved;

    }

    /**
     * Reopens every linked service request by setting it to ABERTO and saving it. Only then is the
     * control record deleted, through the DAO obtained from DAOFactory.
     */
    public void excluirControleSolicitacaoServico(ControleSolicitacaoServico controleSolicitacaoServico) throws ExceptionDatabase {

        for (ItemControleSolicitacaoServico itemControleSolicitacaoServico : controleSolicitacaoServico.getItemControleSolicitacaoService()) {
            itemControleSolicitacaoServico.getSolicitacaoServico().setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
            saveOrUpdate(itemControleSolicitacaoServico.getSolicitacaoServico());
        }

        DAOFactory.getInstance().getDAOControleSolicitacaoServico().delete(controleSolicitacaoServico);
    }

}
