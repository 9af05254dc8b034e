/*
 * Exposes CTe operations as request handlers. Each method reads its inputs from named attributes
 * of a CoreRequestContext, casts them, and hands them to a DAO, a helper utility, or the
 * UtilSefazCte singleton for the version 3.00 remote queries. Saving a Cte or a billing lot
 * follows a fixed order: update, session flush, endorsement-number adjustment, then
 * accounting-entry generation. Other methods cover lookups, cancellation, events, email sending,
 * building a Cte from an imported XML and unlinking a trip schedule.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.ProgramacaoViagens;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteCancelamento;
import cteapplication2.versao300.service.CteConsRetRecepcaoLote;
import cteapplication2.versao300.service.CteConsultaCte;
import cteapplication2.versao300.service.CteConsultaStatusServ;
import cteapplication2.versao300.service.CteRecepcao;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.ctesefaz.UtilSefazCte;
import mentor.utilities.cte.UtilCTeEmail;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.lancamento.UtilLancamentoCte;

/**
 * Most constant values below spell the name of a method in this class, for example SALVAR_CTE
 * holds "salvarCte".
 */
public class CteService extends Service {

    //==========================================================================
    //ADINAMICO - SERVICES SOMENTE ROTINA.
    public static final String FIND_ULTIMO_REGISTRO_CTE = "findUltimoRegistroCte";
    public static final String CANCELAMENTO_CTE = "cancelamentoCTe";
    public static final String CALCULAR_VALOR_ITENS_CTE = "calcularValorItensCTe";
    public static final String SALVAR_CANCELAMENTO_CTE = "salvarCancelamento";
    public static final String EXCLUIR_XML_NOTAS = "excluirXmlNotas";
    public static final String UPDATE_CTE_FATURA_CTE = "updateCteFaturaCte";
    public static final String BUSCAR_CTE = "buscarCte";
    public static final String BUSCAR_LOG_CTE = "buscarLogCte";
    public static final String SALVAR_CTE = "salvarCte";
    public static final String FIND_BLOQUEIO_CTE = "findbloqueioCte";
    public static final String BUSCAR_CTE_CNPJ_CLIENTE = "buscarCteCnpjCliente";
    public static final String FIND_ULTIMO_TOMADOR_POR_REM_DEST = "findUltimoTomadorPoRemDest";
    public static final String ENVIAR_EMAIL_CTE = "enviarEmailCTe";
    public static final String BUSCAR_TABELA_FRETE_POR_CLIENTE = "buscarTabelaFreteCliente";
    public static final String EXISTE_NOTA_TOMADOR_CHAVENFE = "existeNotaTomadorChaveNFe";
    public static final String SALVAR_LOTE_FATURAMENTO_CTE = "salvarLoteFaturamentoCte";
    public static final String EVENTO_CTE = "eventoCte";

    public Object findUltimoTomadorPoRemDest(CoreRequestContext request) {
        // Whatever the DAO finds for the sender/recipient pair is returned as is; no null check is
        // made here.
        RemetenteDestinatarioFrete r = (RemetenteDestinatarioFrete) request.getAttribute("remDest");
        return DAOFactory.getInstance().getCteDAO().findUltimoTomadorPoRemDest(r);
    }

    public Object findUltimoRegistroCte(CoreRequestContext request) {
        return DAOFactory.getInstance().getCteDAO().findUltimoRegistroCte();
    }

    public Object enviarEmailCTe(CoreRequestContext request) throws ExceptionService {
        Cte c = (Cte) request.getAttribute("cte");
        EvtCTeCancelamento e = (EvtCTeCancelamento) request.getAttribute("eventoCancelamento");
        // The Cte, the cancellation event as read from the request, and the transport report
        // options from StaticObjects all go to enviarEmail. True is returned once it completes,
        // and its failures surface as ExceptionService.
        new UtilCTeEmail().enviarEmail(c, e, StaticObjects.getOpcoesFaturamentoTransp().getOpcoesRelacTransporte());
        return true;
    }

    public Object buscarTabelaFreteCliente(CoreRequestContext request) throws ExceptionService {
        Cliente c = (Cliente) request.getAttribute("cliente");
        return CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete().getTabelasPorCliente(c);
    }

    public Boolean existeNotaTomadorChaveNFe(CoreRequestContext request) throws ExceptionService {
        UnidadeFatCliente c = (UnidadeFatCliente) request.getAttribute("unidadeFatClienteTomador");
        TipoCTE t = (TipoCTE) request.getAttribute("tipoCte");
        String chaveNFe = (String) request.getAttribute("chaveNFe");
        // The Cte id comes from the attribute named "valor", not "idCte" as in updateCteFaturaCte.
        // It is passed with the tomador unit, the key and the CTe type to the DAO check.
        Long idCte = (Long) request.getAttribute("valor");
        return DAOFactory.getInstance().getCteDAO().existeNotaTomadorChaveNFe(c, chaveNFe, idCte, t);
    }

    //Salva o Cte e enfim gera os lancamentos.
    public Object salvarCte(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        // A missing "cte" attribute fails with a NullPointerException on the next line.
        Cte cte = (Cte) request.getAttribute("cte");
        // Read before any save because it decides below whether endorsement numbers get the Cte
        // number appended; after the update the Cte may already carry an identifier.
        boolean novo = cte.getIdentificador() == null;
        // The linked trip schedule is saved first, with its quantity set to the Cte's total goods
        // quantity. The saved instance is then put back on the Cte so the update below refers to
        // it.
        if (cte.getProgramacaoViagens() != null) {
            cte.getProgramacaoViagens().setQuantidade(cte.getCteInfCarga().getQtdTotalMercadorias());
            cte.setProgramacaoViagens((ProgramacaoViagens) CoreDAOFactory.getInstance().getDAOProgramacaoViagens().saveOrUpdate(cte.getProgramacaoViagens()));
        }
        // The returned instance replaces the local one, so the endorsement and accounting changes
        // below apply to it, and it is what the method returns.
        cte = (Cte) DAOFactory.getInstance().getCteDAO().update(cte);
        // Pushes pending writes to the database before the loop reads the Cte number and before
        // accounting entries are generated from the saved Cte.
        CoreBdUtil.getInstance().getSession().flush();
        for (CteSeguro seguro : cte.getCteSeguro()) {
            // When concatenation is flagged, the Cte number is appended to the endorsement number,
            // for example "123" + 45 gives "12345", on the Cte's first save only, so saving it
            // again does not append the number again.
            if (novo && ToolMethods.isEquals(seguro.getConcatenarNumeroCteAverb(), EnumConstantsMentorSimNao.SIM.getValue())) {
                seguro.setNumeroAverbacao(seguro.getNumeroAverbacao() + cte.getNumero());
            }
        }
        // Accounting entries come last, built from the Cte as updated and adjusted above, and
        // their batch is attached to the returned Cte.
        cte.setLoteContabilFat(new UtilLancamentoCte().gerarLancamentos(cte));
        return cte;
    }

    public Object salvarLoteFaturamentoCte(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        // No Cte is saved one by one here; each is reached through lote.getCtes() after the lot
        // update.
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) request.getAttribute("loteFaturamentoCTe");
        // Same order as salvarCte, applied to every Cte in the batch: update and flush first, then
        // the endorsement numbers (on the lot's first save only), then the accounting entries for each Cte.
        boolean novo = lote.getIdentificador() == null;
        lote = (LoteFaturamentoCTe) DAOFactory.getInstance().getLoteFaturamentoCTeDAO().update(lote);
        CoreBdUtil.getInstance().getSession().flush();
        for (Cte c : lote.getCtes()) {
            for (CteSeguro seguro : c.getCteSeguro()) {
                if (novo && ToolMethods.isEquals(seguro.getConcatenarNumeroCteAverb(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    seguro.setNumeroAverbacao(seguro.getNumeroAverbacao() + c.getNumero());
                }
            }
            // Each Cte gets its own accounting batch. A failure on one stops the loop after the
            // earlier Ctes have already received theirs.
            c.setLoteContabilFat(new UtilLancamentoCte().gerarLancamentos(c));
        }
        return lote;
    }

    public Object cancelamentoCTe(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Cte vo = (Cte) request.getAttribute("cte");
        // After the DAO records the cancellation, the very object received is returned, not one
        // reloaded from the database.
        DAOFactory.getInstance().getCteDAO().atualizarCancelamentoCTe(vo);
        return vo;
    }

    public Object eventoCte(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        EventoCTe vo = (EventoCTe) request.getAttribute("eventoCte");
        return CoreDAOFactory.getInstance().getDAOEventoCTe().saveOrUpdate(vo);
    }

    public Object salvarCancelamento(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // The whole request context is handed to the DAO instead of single attributes.
        return DAOFactory.getInstance().getCancelamentoCTeDAO().salvarCancelamento(request);
    }

    public Object updateCteFaturaCte(CoreRequestContext request) {
        Long idCte = (Long) request.getAttribute("idCte");
        Long idFaturaCte = (Long) request.getAttribute("idFaturaCte");
        DAOFactory.getInstance().getCteDAO().updateCteFaturaCte(idCte, idFaturaCte);
        // Always returns true once the DAO call completes.
        return true;
    }

    public Cte buscarCte(CoreRequestContext request) {
        String serieCte = (String) request.getAttribute("serieCte");
        Long numeroCte = (Long) request.getAttribute("numeroCte");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // Series, number and company are all passed to the DAO lookup together.
        return DAOFactory.getInstance().getCteDAO().buscarCte(serieCte, numeroCte, empresa);

    }

    public List buscarLogCte(CoreRequestContext request) {
        Cte cte = (Cte) request.getAttribute("cte");
        return DAOFactory.getInstance().getCteDAO().buscarLogCte(cte);
    }

    public Boolean findbloqueioCte(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");
        // The DAO takes the date first and the company second, the reverse of the order in which
        // the attributes are read.
        return DAOFactory.getInstance().getBloqueioLancamentoCtrcCteDAO().findBloqueioCte(dataEmissao, empresa);
    }

    public List buscarCteCnpjCliente(CoreRequestContext request) {
        String cnpjClienteTomador = (String) request.getAttribute("cnpjClienteTomador");
        return DAOFactory.getInstance().getCteDAO().buscarCteCnpjCliente(cnpjClienteTomador);
    }

    // =========================================================================
    //ANTIGO - SERVICES DA TELA.
    public static String BUSCAR_CTE_NUMERO_NOTA = "buscarCteNumeroCte";
    public static final String GERAR_CTE_FROM_NOTA_PROPRIA = "gerarCteFromNotaPropria";
    public static final String VERIF_INSERT_CTE = "verifInsertCte";
    public static final String MODIF_FLAG_CONTROLE_INSERCAO_CTE = "modifFlagControleInsercaoCte";

    //BUSCA STATUS SERViÇO V300
    public static final String CONSULTAR_STATUS_SERVICO_CTE_V300 = "consultarStatusServicoCteV300";

    //ENVIO LOTE V300
    public static final String CONSULTAR_ENVIO_LOTE_V300 = "consultarEnvioLoteV300";

    //RETORNO LOTE V300
    public static final String CONSULTAR_RET_LOTE_V300 = "consultarRetLoteV300";

    //CONSULTA CTE V300
    public static final String CONSULTAR_CTE_CONSULTA_CTE_V300 = "consultarCteConsultaCteV300";

    //CANCELA CTE V300
    public static final String CONSULTAR_CANCELA_CTE_V300 = "consultarCancelaCTeV300";

    public static final String FIND_CTE_POR_NUMERO_NOTA = "findCTePorNumeroNota";
    public static final String FIND_CTE_POR_CHAVE = "findCTePorChave";
    
    public static final String DESVINCULAR_PROGRAMACAO_VIAGEM_CTE = "desvincularProgramacaoViagemCte";
	
    //=======================Buscas pelo numero da nota===============================================
    public List buscarCteNumeroCte(CoreRequestContext request) throws ExceptionService {
        // "numeroNota" must hold a Long here, while findCTePorNumeroNota reads the same name as an
        // Integer; any other type fails the cast.
        Long numeroNota = (Long) request.getAttribute("numeroNota");
        return DAOFactory.getInstance().getCteDAO().buscarCteNumeroCte(numeroNota);
    }
    
    //==========================================================================
    // gera o cte a partir da nota propria, ou a partir do cte quando o xml o contem.
    public Cte gerarCteFromNotaPropria(CoreRequestContext r) throws ExceptionService, ExceptionDatabase, ExceptionCalculoPisCofins, ModeloFiscalCteNotFoundException, CteException {

        // "xmlNota" carries the imported XML together with the sender/recipient data and the units
        // of measure that both generators take.
        XMLNota xml = (XMLNota) r.getAttribute("xmlNota");
        Empresa emp = (Empresa) r.getAttribute("empresa");

        // A null or empty cteProc means the Cte is built from the invoice XML. Otherwise it is
        // built from the CTe contained in the XML; for example, an XML carrying a cteProc goes to
        // UtilGeraCTeXMLCTe.
        if (xml.getCteProc() == null || xml.getCteProc().isEmpty()) {
            return new UtilGeraCTeXMLNFPropria().gerarCteFromNotaPropria(xml, xml.getRemetDest(), xml.getUnidadesMed(), emp);
        } else {
            return new UtilGeraCTeXMLCTe().gerarCteFromNotaCTe(xml, xml.getRemetDest(), xml.getUnidadesMed(), emp);
        }

    }

    public Integer verifInsertCte(CoreRequestContext request) {
        return DAOFactory.getInstance().getCteDAO().verifInsertCte();
    }

    public void modifFlagControleInsercaoCte(CoreRequestContext request) {
        // The flag is read as a Short, so any other numeric type in the request fails the cast.
        Short flag = (Short) request.getAttribute("flag");
        DAOFactory.getInstance().getCteDAO().modifFlagControleInsercaoCte(flag);
    }

    //CTE V3.00 - CONSULTA STATUS SERVIÇO=====================================================================================================================
    public CteConsultaStatusServ.EncapsuledMessageRec consultarStatusServicoCteV300(CoreRequestContext request) throws CteException, ExceptionCertificado {
        // Environment, state and emission type are read as request attributes and passed unchanged
        // to the status query.
        CteConstTipoAmbiente tpAmb = (CteConstTipoAmbiente) request.getAttribute("tpAmb");
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        TipoEmissaoCTe tipoEmissaoCte = (TipoEmissaoCTe) request.getAttribute("tipoEmissaoCte");
        return UtilSefazCte.getInstance().consultaStatusServicoV300(tpAmb, uf, tipoEmissaoCte);
    }

    //CTE V3.00 - ENVIO LOTE=====================================================================================================================
    public CteRecepcao.EncapsuledMessageRec consultarEnvioLoteV300(CoreRequestContext request) throws CteException, ExceptionCertificado {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) request.getAttribute("lote");
        // The lot goes through the UtilSefazCte singleton, and the reply wrapper is returned as
        // received.
        return UtilSefazCte.getInstance().envioLoteV300(lote);
    }

    //CTE V3.00 - RETORNO LOTE=====================================================================================================================
    public CteConsRetRecepcaoLote.EncapsuledMessageRec consultarRetLoteV300(CoreRequestContext request) throws CteException, ExceptionCertificado {
        // Takes the same "lote" attribute name as consultarEnvioLoteV300.
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) request.getAttribute("lote");
        return UtilSefazCte.getInstance().consultaRetLoteV300(lote);
    }

    //CTE V3.00 - CONSULTA CTE=====================================================================================================================
    public CteConsultaCte.EncapsuledMessageRec consultarCteConsultaCteV300(CoreRequestContext request) throws CteException, ExceptionCertificado {
        Cte cte = (Cte) request.getAttribute("cte");
        return UtilSefazCte.getInstance().consultaSituacaoCteV300(cte);
    }

    //CTE V3.00 - CANCELA CTE=====================================================================================================================
    public CteCancelamento.EncapsuledMessageRec consultarCancelaCTeV300(CoreRequestContext request) throws CteException, ExceptionCertificado {
        // Both the cancellation and the correction letter events are read and passed together;
        // this method does not choose between them.
        EvtCTeCancelamento cancelamentoCTe = (EvtCTeCancelamento) request.getAttribute("cancelamentoCTe");
        EvtCTeCartaCorrecao cartaCorrecao = (EvtCTeCartaCorrecao) request.getAttribute("cartaCorrecao");
        return UtilSefazCte.getInstance().cancelaCTeV300(cancelamentoCTe, cartaCorrecao);
    }

   public Object findCTePorNumeroNota(CoreRequestContext request) throws CteException{
       Empresa empresa = (Empresa) request.getAttribute("empresa");
       // Read as Integer, unlike the Long in buscarCteNumeroCte, and looked up through getDAOCte
       // rather than getCteDAO.
       Integer nrNota = (Integer) request.getAttribute("numeroNota");
        return DAOFactory.getInstance().getDAOCte().findCTePorNumeroNota(nrNota, empresa);
    }
   
   public Cte findCTePorChave(CoreRequestContext request) throws CteException{
        // The key is stored under the upper-case name "CHAVE_CTE", unlike the other attribute
        // names in this class.
        String chaveCte = (String) request.getAttribute("CHAVE_CTE");
        return DAOFactory.getInstance().getDAOCte().findCTePorChave(chaveCte);
    }
   
   public Object desvincularProgramacaoViagemCte(CoreRequestContext request) throws ExceptionDatabase {
       // A Cte with no trip schedule fails with a NullPointerException on the next line.
       Cte cte = (Cte) request.getAttribute("cte");
       // The schedule's quantity is zeroed and saved while the Cte still points to it; only then
       // is the link cleared and the Cte updated, and that updated Cte is returned. For example, a
       // schedule at 12.0 is saved at 0.0 before the Cte drops it.
       cte.getProgramacaoViagens().setQuantidade(0.0);
       CoreDAOFactory.getInstance().getDAOProgramacaoViagens().update(cte.getProgramacaoViagens());
       cte.setProgramacaoViagens(null);
       return DAOFactory.getInstance().getCteDAO().update(cte);
   }
}
