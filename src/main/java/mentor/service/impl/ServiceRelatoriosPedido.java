package mentor.service.impl;

import java.util.HashMap;

import mentor.service.impl.pedido.AuxListagemPedidosEstoque;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Reports of sales orders.
 */
public class ServiceRelatoriosPedido extends CoreService {

    public static final String GERAR_RELATORIO_PEDIDOS_ESTOQUE = "gerarRelatorioPedidosEstoque";

    /**
     * Orders against stock: the listing of AuxListagemPedidosEstoque over the filters of the map
     * PARAMETROS (situation range or situation group, order, stock centre of the balances, client,
     * representative and the date chosen by TIPO_DATA: 0 emission, 1 expected departure, 2
     * expected billing), each grid line of the orders with its stock balance at DATA_POSICAO.
     */
    public JasperPrint gerarRelatorioPedidosEstoque(CoreRequestContext request) throws ExceptionService {
        return (JasperPrint) new AuxListagemPedidosEstoque().gerarRelatorioPedidosEstoque((HashMap) request.getAttribute("PARAMETROS"));
    }
}
