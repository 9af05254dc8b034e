/*
 * Request entry point for the supplier item mapping. It unpacks the XML text, the two option
 * flags, the company and the purchase options from the request context, and delegates to a new
 * AuxDeParaNotaFiscalTerceiros for each call.
 */
package mentor.service.impl.deparaitemestfornecedor;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceDeParaItemEstFornecedor extends Service {

    /**
     * Its value equals the handler method's name, getDeParaItens.
     */
    public static final String GET_DE_PARA_ITEM_EST_FORNECEDOR = "getDeParaItens";

    public Object getDeParaItens(CoreRequestContext request) throws ExceptionService {
        // A missing attribute arrives as null, and a value of the wrong type fails the cast with
        // ClassCastException.
        String arquivo = (String) request.getAttribute("xml");
        Short sincCodigo = (Short) request.getAttribute("sincronizar.cod.produto");
        Short formatarCodigoBarras = (Short) request.getAttribute("formatarCodigoBarras");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoesCompra = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompraSuprimentos");
        return new AuxDeParaNotaFiscalTerceiros().getDeParaItens(arquivo, sincCodigo, formatarCodigoBarras, empresa, opcoesCompra);
    }
}
