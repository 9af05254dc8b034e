/*
 * Saves outbound note records and moves the orders linked to them forward. Each note's order,
 * reached through its expedição, gets a status from the billing options. The saída is then saved,
 * and the collected orders are passed to the order service on the same request. A validation
 * result flagged with code 2 aborts the call with the reported problems.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SaidaNotas;
import com.touchcomp.basementor.model.vo.SaidaNotasSaida;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class SaidaNotasService extends Service {

    static final TLogger logger = TLogger.get(SaidaNotasService.class);

    public static final String SAVE_UPDATE_SAIDA_NOTAS = "saveUpdateSaidaNotas";
    public static final String VERIFICAR_SAIDA_NOTA = "verificarSaidaNota";
    public static final String FIND_SAIDA_NOTAS_FROM_NOTA_PROPRIA = "findSaidaNotasFromNotaFiscalPropria";

    /**
     * Expects the record under "saida" and returns the instance that simpleSave hands back.
     */
    public Object saveUpdateSaidaNotas(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        SaidaNotas saida;
        saida = (SaidaNotas) request.getAttribute("saida");
        List pedidos = new ArrayList();
        for (Object o : saida.getSaidaNotasSaida()) {
            SaidaNotasSaida s = (SaidaNotasSaida) o;
            NotaFiscalPropria nf = s.getNotaFiscalPropria();
            // Notes without an expedição, or whose expedição has no pedido, are skipped and leave
            // no order to update.
            if ((nf.getExpedicao() != null) && (nf.getExpedicao().getPedido() != null)) {
                Pedido p = nf.getExpedicao().getPedido();
                // The delivery status is used only when the line has a delivery date and that
                // status is configured. In every other case the general outbound status is
                // applied.
                if ((s.getDataEntrega() != null) && (StaticObjects.getOpcoesFaturamento().getSituacaoPedidosSaiEntrega() != null)) {
                    p.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosSaiEntrega());
                } else {
                    p.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosSai());
                }
                pedidos.add(p);
            }
        }
        // The saída is saved before the orders. An error reported by the order service therefore
        // comes after this save has already run.
        saida = (SaidaNotas) simpleSave(DAOFactory.getInstance().getSaidaNotasDAO(), saida);
        // The changed orders are placed under "pedidos" on the same request before it is passed to
        // salvarPedidos.
        request.setAttribute("pedidos", pedidos);
        ValidacaoPedidoItem v = CoreServiceFactory.getServicePedido().salvarPedidos(request);
        // Only problems that the validation marks with code 2 raise an exception. Any other
        // problems found still let the saved saída be returned.
        if (v.contemErro((short) 2)) {
            throw new ExceptionService(v.getProblemasEncontrados());
        }
        return saida;

    }

    /**
     * Both lookups expect the NotaFiscalPropria under "nota".
     */
    public Boolean verificarSaidaNota(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        NotaFiscalPropria nf = (NotaFiscalPropria) request.getAttribute("nota");
        return DAOFactory.getInstance().getSaidaNotasDAO().verificarSaidaNota(nf);
    }

    public SaidaNotas findSaidaNotasFromNotaFiscalPropria(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        NotaFiscalPropria nf = (NotaFiscalPropria) request.getAttribute("nota");
        return DAOFactory.getInstance().getSaidaNotasDAO().findSaidaNotasFromNotaFiscalPropria(nf);
    }
}
