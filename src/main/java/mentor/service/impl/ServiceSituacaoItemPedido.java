package mentor.service.impl;

import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Situations of order items and the user groups that may set them.
 */
public class ServiceSituacaoItemPedido extends Service {

    /**
     * The situations the user group (grupo) may set.
     */
    public List getSituacoesItemPedPorGrupo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct s from SituacaoItemPedido s inner join s.gruposUsuarios g"
                        + " where g.grupoUsuarios = :grupo order by s.descricao")
                .setParameter("grupo", request.getAttribute("grupo"))
                .list();
    }
}
