/*
 * Takes the inputs for CTe import from fixed attribute keys on the CoreRequestContext and hands
 * them to a new UtilCriarCtePorImportacaoCteXml, which does all of the work. The three operations
 * build a Cte from an imported CTe XML, save authorized CTes, and check cancelled ones. Callers
 * must set the listed keys before calling. A missing key reaches the utility as null, and a value
 * of the wrong type fails at the cast with a ClassCastException. A fresh utility instance is
 * created on every call, so no state carries over between operations.
 */
package mentor.service.impl.importarcte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.TipoOperacao;

import cteapplication2.versao300.model.CteProc;
import cteapplication2.versao300.model.ProcEventoCTe;

import java.util.HashMap;
import java.util.List;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceImportarCte extends Service {

    /**
     * Each constant's value is exactly the name of one public method below.
     */
    public static final String CRIAR_CTE_POR_IMPORTACAO_CTE_XML = "criarCtePorImportacaoCteXml";
    public static final String SALVAR_CTE_AUTORIZADO = "salvarCteAutorizado";
    public static final String VERIFICAR_CTE_CANCELADOS = "verificarCteCancelados";

    /**
     * The parsed XML comes in as CTE_PROC, and DADOS_PLANILHA carries a list of maps next to it;
     * all seven values are passed on unchanged and in this order.
     */
    public Cte criarCtePorImportacaoCteXml(CoreRequestContext request) {
        Short calcularImpostos = (Short) request.getAttribute("CALCULAR_IMPOSTOS");
        TipoOperacao tipoOperacao = (TipoOperacao) request.getAttribute("TIPO_OPERACAO");
        FormaPagtoCte formaPagamento = (FormaPagtoCte) request.getAttribute("FORMA_PAGAMENTO");
        List<HashMap> dadosPlanilha = (List<HashMap>) request.getAttribute("DADOS_PLANILHA");
        CteProc cteProc = (CteProc) request.getAttribute("CTE_PROC");
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
        OpcoesFaturamentoTransp opcoesFaturamentoTransp = (OpcoesFaturamentoTransp) request.getAttribute("OPCOES_FATURAMENTO_TRANSPORTE");
        return new UtilCriarCtePorImportacaoCteXml().criarCtePorImportacaoCteXml(calcularImpostos, tipoOperacao, formaPagamento, dadosPlanilha, cteProc, empresa, opcoesFaturamentoTransp);
    }

    /**
     * LIST_CTE holds maps rather than Cte objects, and the utility's returned list of maps is
     * passed back as is.
     */
    public List<HashMap> salvarCteAutorizado(CoreRequestContext request) throws Exception {
        List<HashMap> listCte = (List<HashMap>) request.getAttribute("LIST_CTE");
        return new UtilCriarCtePorImportacaoCteXml().salvarCteAutorizado(listCte);
    }

    /**
     * The events list under LIST_XML_CANCELADOS_CARTA_CORRECAO is checked against the given
     * company, and the matching Cte records come back as the result.
     */
    public List<Cte> verificarCteCancelados(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List<ProcEventoCTe> listXmlCanceladosCartaCorrecao = (List<ProcEventoCTe>) request.getAttribute("LIST_XML_CANCELADOS_CARTA_CORRECAO");
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
        return new UtilCriarCtePorImportacaoCteXml().verificarCteCancelados(listXmlCanceladosCartaCorrecao, empresa);
    }
    
}
