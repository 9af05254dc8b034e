/*
 * Handles sales quotations. Each public method reads its inputs from request attributes and hands
 * them to a DAO, the report utility or the document-archive service. Three methods also reach
 * other entities. Saving a quotation marked as withdrawn copies the withdrawal and its reason to
 * the linked pre-quotation. Deleting clears the pre-quotation's send date and removes the link
 * before the quotation goes. Linking a document either detaches and deletes the archived document
 * or saves a new one and attaches it.
 */
package mentor.service.impl.cotacaovendas;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.PreCotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.utilities.cotacaovendas.CotacaoVendasUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.arquivamentodocumentos.ServiceArquivamentoDoc;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceCotacaoVendas extends CoreService {

    /**
     * Each constant equals the name of the public method it matches.
     */
    public static final String ATUALIZAR_SITUACAO_COT_VENDAS = "atualizarSituacaoCotacaoVendas";
    public static final String GERAR_LISTAGEM_COTACAO_VENDAS = "gerarListagemCotacaoVendas";
    public static final String FIND_MOTIVO_DESISTENCIA_COTACAO_VENDAS = "findMotivoDesistenciaCotacaoVendas";
    public static final String VINCULAR_DOCUMENTOS_COTACAO_VENDAS = "vincularDocumentosCotacaoVendas";
    public static final String SALVAR_COTACAO_VENDA = "salvarCotacaoVenda";
    public static final String BUSCAR_COTACOES_REVISAO = "buscarCotacoesRevisao";
    public static final String DELETE_COTACAO_VENDAS = "deleteCotacaoVendas";

    /**
     * This always returns true; any failure can only come out as an exception from the DAO call.
     */
    public Boolean atualizarSituacaoCotacaoVendas(CoreRequestContext request) throws ExceptionService {
        SituacaoCotacaoVendas situacaoCotacaoVendas = (SituacaoCotacaoVendas) request.getAttribute("situacaoCotacaoVendas");
        CotacaoVendas cotacaoVendas = (CotacaoVendas) request.getAttribute("cotacaoVendas");
        DAOFactory.getInstance().getDAOCotacaoVendas().atualizarSituacaoCotacaoVendas(cotacaoVendas, situacaoCotacaoVendas);
        return true;
    }

    /**
     * This reads 26 upper-case attributes, mostly a Short filter flag paired with an initial and
     * final bound and, for clients, representatives and situations, the matching names. It passes
     * them by position, so the argument order must stay in step with the utility's parameters.
     */
    @SuppressWarnings("unchecked")
    public JasperPrint gerarListagemCotacaoVendas(CoreRequestContext request) throws ExceptionService {
        Short filtrarCliente = (Short) request.getAttribute("FILTRAR_CLIENTE");
        Long clienteInicial = (Long) request.getAttribute("CLIENTE_INICIAL");
        Long clienteFinal = (Long) request.getAttribute("CLIENTE_FINAL");
        String nomeClienteInicial = (String) request.getAttribute("NOME_CLIENTE_INICIAL");
        String nomeClienteFinal = (String) request.getAttribute("NOME_CLIENTE_FINAL");
        Short filtrarRepresentante = (Short) request.getAttribute("FILTRAR_REPRESENTANTE");
        Long representanteInicial = (Long) request.getAttribute("REPRESENTANTE_INICIAL");
        Long representanteFinal = (Long) request.getAttribute("REPRESENTANTE_FINAL");
        String nomeRepresentanteInicial = (String) request.getAttribute("NOME_REPRESENTANTE_INICIAL");
        String nomeRepresentanteFinal = (String) request.getAttribute("NOME_REPRESENTANTE_FINAL");
        // This flag is read early but passed as the last argument.
        Short filtrarApenasCotacao = (Short) request.getAttribute("FILTRAR_APENAS_COTACAO");
        Short filtrarData = (Short) request.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Short tipoData = (Short) request.getAttribute("TIPO_DATA");
        Short filtrarEmpresa = (Short) request.getAttribute("FILTRAR_EMPRESA");
        Long empresaInicial = (Long) request.getAttribute("EMPRESA_INICIAL");
        Long empresaFinal = (Long) request.getAttribute("EMPRESA_FINAL");
        Short filtrarSitCotacaoVendas = (Short) request.getAttribute("FILTRAR_SIT_COT_VENDAS");
        Long sitCotacaoVendasInicial = (Long) request.getAttribute("SIT_COT_VENDAS_INICIAL");
        Long sitCotacaoVendasFinal = (Long) request.getAttribute("SIT_COT_VENDAS_FINAL");
        String nomeSitCotVendasInicial = (String) request.getAttribute("NOME_SIT_COT_VENDAS_INICIAL");
        String nomeSitCotVendasFinal = (String) request.getAttribute("NOME_SIT_COT_VENDAS_FINAL");
        String ordenacao = (String) request.getAttribute("ORDENACAO");
        String fecho = (String) request.getAttribute("FECHO");
        Short tipoCotacao = (Short) request.getAttribute("TIPO_COTACAO");
        return new CotacaoVendasUtilities().gerarListagemCotacaoVendas(filtrarCliente, clienteInicial, clienteFinal,
                nomeClienteInicial, nomeClienteFinal, filtrarRepresentante, representanteInicial, representanteFinal,
                nomeRepresentanteInicial, nomeRepresentanteFinal, filtrarData, dataInicial, dataFinal, tipoData,
                filtrarEmpresa, empresaInicial, empresaFinal, filtrarSitCotacaoVendas, sitCotacaoVendasInicial,
                sitCotacaoVendasFinal, nomeSitCotVendasInicial, nomeSitCotVendasFinal, ordenacao, fecho, tipoCotacao,
                filtrarApenasCotacao);

    }

    /**
     * The date range here uses the camel-case keys "dataInicial" and "dataFinal", unlike the
     * upper-case keys of the listing.
     */
    @SuppressWarnings("unchecked")
    public List findMotivoDesistenciaCotacaoVendas(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return DAOFactory.getInstance().getDAOCotacaoVendas().findMotivoDesistencia(dataInicial, dataFinal);
    }

    public Object vincularDocumentosCotacaoVendas(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        CotacaoVendas cv = (CotacaoVendas) request.getAttribute("cotacaoVendas");
        ArquivamentoDoc doc = cv.getArquivoDoc();
        Boolean excluir = (Boolean) request.getAttribute("excluir");

        // The "excluir" attribute must be set, because the Boolean is unboxed here.
        if (excluir) {
            // The quotation's link is cleared and stored before the archived document is deleted.
            // The deletion gets the whole request, so it acts on that request's attributes rather
            // than on doc.
            cv.setArquivoDoc(null);
            DAOFactory.getInstance().getDAOCotacaoVendas().atualizaArquivoDocumento(cv);
            ((ServiceArquivamentoDoc) (Object) CoreServiceFactory.getServiceArquivamentoDoc()).deletarArquivamentoDoc(request);

        } else {
            // The document is saved through the generic execute call by action name, then
            // attached, and the quotation is saved. This branch returns the saved quotation and
            // the other returns the one from the request.
            doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(request, "salvarArquivamentoDoc");
            cv.setArquivoDoc(doc);
            cv = (CotacaoVendas) DAOFactory.getInstance().getDAOCotacaoVendas().saveOrUpdate(cv);
        }
        return cv;
    }

    public CotacaoVendas salvarCotacaoVenda(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        CotacaoVendas cotacao = (CotacaoVendas) request.getAttribute("cotacaoVendas");
        cotacao = (CotacaoVendas) DAOFactory.getInstance().getDAOCotacaoVendas().saveOrUpdate(cotacao);

        // Propagation only runs when desistencia is 1 and a pre-quotation is linked. For example,
        // a quotation saved with desistencia 1 and a reason passes 1 and that reason to its
        // pre-quotation. A value of 0 leaves the pre-quotation alone, so a withdrawal set earlier
        // is not undone.
        if (ToolMethods.isEquals(cotacao.getDesistencia(), (short) 1) && !ToolMethods.isEquals(cotacao.getPreCotacaoVenda(), null)) {
            PreCotacaoVendas preCotaca = cotacao.getPreCotacaoVenda();
            preCotaca.setDesistencia((short) 1);
            preCotaca.setMotivoDesistencia(cotacao.getMotivoDesistencia());
            // This goes through CoreDAOFactory's update, not the saveOrUpdate used for the
            // quotation.
            CoreDAOFactory.getInstance().getDAOPreCotacaoVendas().update(preCotaca);
        }
        return cotacao;
    }

    public List<CotacaoVendas> buscarCotacoesRevisao(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        CotacaoVendas cotacao = (CotacaoVendas) request.getAttribute("cotacaoVendas");
        return DAOFactory.getInstance().getDAOCotacaoVendas().buscarCotacoesRevisao(cotacao);
    }

    public void deleteCotacaoVendas(CoreRequestContext request) throws ExceptionDatabase {
        CotacaoVendas vo = (CotacaoVendas) request.getAttribute("cotacaoVendas");
        // The pre-quotation is kept: its send date is cleared and it is saved, and the link is
        // then dropped so the delete below acts on the quotation without that reference.
        if (vo.getPreCotacaoVenda() != null) {
            vo.getPreCotacaoVenda().setDataEnvio(null);
            DAOFactory.getInstance().getDAOPreCotacaoVendas().saveOrUpdate(vo.getPreCotacaoVenda());
            vo.setPreCotacaoVenda(null);
        }
        DAOFactory.getInstance().getDAOCotacaoVendas().delete(vo);
    }
}
