package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Pedido;
import java.util.HashMap;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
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

    /**
     * Saves together an order divided and the new order made of the part taken from it (its
     * child); returns both saved as "pedidoOld" and "pedidoNew".
     */
    public HashMap salvarPedidoOldAndPedidoNew(CoreRequestContext request) throws ExceptionService {
        Pedido pedidoOld = (Pedido) request.getAttribute("pedidoOld");
        Pedido pedidoNew = (Pedido) request.getAttribute("pedidoNew");
        pedidoOld = simpleSave(DAOFactory.getInstance().getDAOPedido(), pedidoOld);
        pedidoNew.setPedidoPai(pedidoOld);
        pedidoNew = simpleSave(DAOFactory.getInstance().getDAOPedido(), pedidoNew);
        HashMap ret = new HashMap();
        ret.put("pedidoOld", pedidoOld);
        ret.put("pedidoNew", pedidoNew);
        return ret;
    }
}
