/*
 * Records the delivery of a company-issued invoice and moves the order behind it to the configured
 * outgoing status. The control's tipo picks the source: NAO takes the order from the
 * NotaFiscalPropria's expedition, SIM takes it from the NFCe. The control is saved first; then the
 * collected orders are placed on the request and saved through the order service.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

@SuppressWarnings("unchecked")
public class ServiceControleEntregaNotasPropria extends Service{

    static final TLogger logger = TLogger.get(ServiceControleEntregaNotasPropria.class);

    public static final String SAVE_UPDATE_CONTROLE_ENTREGA = "saveUpdateControleEntrega";

    public Object saveUpdateControleEntrega(CoreRequestContext request) throws ExceptionService, ExceptionDatabase{
        ControleEntregaNotaPropria controle = (ControleEntregaNotaPropria) request.getAttribute("controle");
        List pedidos = new ArrayList();

        // Any other tipo value collects no order, yet the control is still saved and salvarPedidos
        // still runs with an empty list.
        if(ToolMethods.isEquals(controle.getTipo(), EnumConstantsMentorSimNao.NAO.getValue())){
            NotaFiscalPropria nf = controle.getNotaFiscalPropria();
            // A NAO control must carry a NotaFiscalPropria; only its expedition and that
            // expedition's order may be absent.
            if(nf.getExpedicao() != null && nf.getExpedicao().getPedido() != null){
                Pedido p = nf.getExpedicao().getPedido();
                p.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosSai());
                pedidos.add(p);
            }
        }else if(ToolMethods.isEquals(controle.getTipo(), EnumConstantsMentorSimNao.SIM.getValue())){
            NFCe nfce = controle.getNfce();
            // Likewise a SIM control must carry an NFCe, whose order may be missing.
            if(nfce.getPedido() != null){
                Pedido p = nfce.getPedido();
                p.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosSai());
                pedidos.add(p);
            }
        }

        controle = (ControleEntregaNotaPropria) Service.simpleSave(CoreDAOFactory.getInstance().getDAOControleEntregaNotaPropria(), controle);

        // salvarPedidos receives its inputs as request attributes, so these two are set on the
        // same request just before the call.
        request.setAttribute("validarPedido", EnumValidacaoPedido.SAIDA_NOTAS);
        request.setAttribute("pedidos", pedidos);
        CoreServiceFactory.getServicePedido().salvarPedidos(request);

        return controle;
    }

}
