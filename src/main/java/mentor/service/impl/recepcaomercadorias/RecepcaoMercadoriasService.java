/*
 * Receives goods-reception and purchase-order requests, reads the entity plus the financial and
 * supply-purchase option objects from the CoreRequestContext, and hands them to a new
 * AuxSalvarRecepcaoMercadorias that does the work. Each public String constant holds the exact
 * name of the method declared just after it, so it can be used wherever the operation is chosen by
 * name. No state is kept between calls, and every method builds its own helper instance.
 */
package mentor.service.impl.recepcaomercadorias;

import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbRequisicaoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class RecepcaoMercadoriasService extends Service {

    private static final TLogger logger = TLogger.get(RecepcaoMercadoriasService.class);

    public static final String SALVAR_RECEPCAO_MERC_CONTABILIDADE = "salvarRecepcaoMercContabilidade";

    public Object salvarRecepcaoMercContabilidade(CoreRequestContext request)
            throws ExceptionDatabase, ExceptionService,
            ExceptionInvalidData {
        // A missing attribute is passed on as null. An attribute stored under this key with
        // another type fails here with a ClassCastException before the helper is reached.
        RecepcaoMercadorias rep = (RecepcaoMercadorias) request.getAttribute("recepcao");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        OpcoesCompraSuprimentos opcoesCompraSuprimentos = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompraSuprimentos");
        // Returns the helper's result unchanged, and the checked exceptions declared above can
        // only come from this call.
        return new AuxSalvarRecepcaoMercadorias().salvarRecepcaoMercContabiliza(rep, opcoesFinanceiras, opcoesCompraSuprimentos);
    }

    public static final String DELETAR_RECEPCAO = "deletarRecepcao";

    public void deletarRecepcao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        RecepcaoMercadorias rep = (RecepcaoMercadorias) request.getAttribute("recepcao");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        OpcoesCompraSuprimentos opcoesCompraSuprimentos = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompraSuprimentos");
        new AuxSalvarRecepcaoMercadorias().deletarRecepcao(rep, opcoesFinanceiras, opcoesCompraSuprimentos);
    }

    public static final String SALVAR_RECEPCAO_MERC = "salvarRecepcaoMerc";

    public Object salvarRecepcaoMerc(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionParametrizacaoCtbRequisicaoNotFound {
        RecepcaoMercadorias rep = (RecepcaoMercadorias) request.getAttribute("recepcao");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        OpcoesCompraSuprimentos opcoesCompraSuprimentos = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompraSuprimentos");
        return new AuxSalvarRecepcaoMercadorias().salvarRecepcaoMerc(rep, opcoesFinanceiras, opcoesCompraSuprimentos);
    }

    /**
     * The constant name puts fechada before aberta, but its value matches the method name
     * salvarOCAbertaFechada.
     */
    public static final String SALVAR_OC_FECHADA_ABERTA = "salvarOCAbertaFechada";

    public OrdemCompra salvarOCAbertaFechada(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // This operation reads the order under the key ordemCompra instead of recepcao, while the
        // two option objects use the same keys as in the other methods.
        OrdemCompra oc = (OrdemCompra) request.getAttribute("ordemCompra");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        OpcoesCompraSuprimentos opcoesCompraSuprimentos = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompraSuprimentos");
        // oc is replaced by what the helper returns, so the caller gets that object, which need
        // not be the instance read from the request.
        oc = new AuxSalvarRecepcaoMercadorias().salvarOCAbertaFechada(oc, opcoesFinanceiras, opcoesCompraSuprimentos);
        return oc;
    }

}
