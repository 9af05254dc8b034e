package mentor.service.impl;

import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Sales orders.
 */
public class PedidoService extends Service {

    /**
     * The id of the order invoiced by the own note of that number (numeroNota), through the
     * note's expedition; null when none.
     */
    public Integer findPedidoComissao(CoreRequestContext request) {
        Number id = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select e.pedido.identificador from NotaFiscalPropria n inner join n.expedicao e"
                        + " where n.numeroNota = :numero order by n.identificador desc")
                .setParameter("numero", String.valueOf(request.getAttribute("numeroNota")))
                .setMaxResults(1)
                .uniqueResult();
        return id == null ? null : id.intValue();
    }
}
