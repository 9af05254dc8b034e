package mentor.service.impl.controleentregapedidocomercio;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;

import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceControleEntregaPedidoComercio extends CoreService{
    
/**
 * Each constant's value equals the name of the method it refers to.
 */
public static final String GET_SALDO_ITEM_CONTROLE_ENTREGA = "getSaldoItemControleEntrega";
public static final String GET_QTDE_ENTREGUE_ITEM_PEDIDO_COMERCIO = "getQtdeEntregueItemPedidoComercio";
    
    
    
    /**
     * Raw List: the element type is decided by the DAO query for the order taken from the context.
     */
    public List getSaldoItemControleEntrega(CoreRequestContext r){
        PedidoComercio pedido = (PedidoComercio) r.getAttribute("pedidoComercio");
        return DAOFactory.getInstance().getDAOItemControleEntregaPedidoComercio().getSaldoItemControleEntrega(pedido);
    }
    
    /**
     * Reads the order item from the context and returns the DAO's delivered quantity for it,
     * boxed, so it may be null.
     */
    public Double getQtdeEntregueItemPedidoComercio(CoreRequestContext r){
        ItemPedidoComercio item = (ItemPedidoComercio) r.getAttribute("itemPedidoComercio");
        return DAOFactory.getInstance().getDAOItemControleEntregaPedidoComercio().getQtdeEntregueItemPedidoComercio(item);
    }
    
    
}
