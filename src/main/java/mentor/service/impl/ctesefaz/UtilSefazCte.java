/*
 * Keeps one shared, lazily built set of CT-e 3.00 settings for talking to the tax authority: the
 * environment type from the billing options, the company's state and its numeric IBGE code, and
 * that state's connection list. Each operation method reapplies the certificate settings, then
 * hands those cached values to a separate helper for status, cancellation, number voiding, lot
 * sending, lot polling, document query or XML writing. getInstance() must be called before any
 * operation. clear() drops the cache so the next getInstance() rereads the logged company and
 * options.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoCTe;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteCancelamento;
import cteapplication2.versao300.service.CteConsRetRecepcaoLote;
import cteapplication2.versao300.service.CteConsultaCte;
import cteapplication2.versao300.service.CteConsultaStatusServ;
import cteapplication2.versao300.service.CteInutilizacao;
import cteapplication2.versao300.service.CteRecepcao;

import java.io.File;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class UtilSefazCte {

    private static final TLogger logger = TLogger.get(UtilSefazCte.class);
    /**
     * Fixed when the instance is built, so a later change to the billing options' environment is
     * only seen after clear().
     */
    private CteConstTipoAmbiente tmAmb;
    /**
     * Connection list for the company's own state, loaded once in getInstance(); never null or
     * empty once the instance exists.
     */
    private List<ConfConexaoCTeUF> confConexaoCTeUf;
    private int codUF;
    private UnidadeFederativa unidadeFederativa;
    /**
     * Always "3.00" and passed unchanged to every helper.
     */
    private String versao;

    /**
     * Null until getInstance() fully succeeds; set back to null by clear() or by any failure while
     * building.
     */
    private static UtilSefazCte instance;

    private UtilSefazCte() {

    }

    public static void clear() {
        instance = null;
    }

    /**
     * Builds the instance only on the first call, or after clear() or a failed build; later calls
     * return the cached object without rereading anything.
     */
    public static UtilSefazCte getInstance() throws CteException {
        if (instance == null) {
            try {
                instance = new UtilSefazCte();
                // Walks the logged company's person, address, city and state; a null anywhere
                // along that chain throws a RuntimeException, which the catch below handles.
                instance.unidadeFederativa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
                instance.versao = "3.00";
                // The UF's IBGE code must be numeric text; a non-numeric value throws
                // NumberFormatException, which also resets the instance before being
                // rethrown.
                instance.codUF = Integer.parseInt(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
                instance.tmAmb = CteConstTipoAmbiente.fromValue(StaticObjects.getOpcoesFaturamentoTransp().getTipoAmbiente());
                // Throws CteException when the state has no registered connections, so no instance
                // exists without a connection list.
                instance.confConexaoCTeUf = getConfConexaoCTe(instance.unidadeFederativa);
            } catch (CteException | RuntimeException e) {
                // Discarding the half-filled object makes the next call retry from scratch instead
                // of returning missing fields.
                instance = null;
                throw e;
            }
        }
        return instance;
    }

    /**
     * Unlike the other operations, this looks up connections for the given state on every call and
     * uses the caller's environment, but still sends the company state's code held in codUF.
     */
    public CteConsultaStatusServ.EncapsuledMessageRec consultaStatusServicoV300(CteConstTipoAmbiente tpAmb, UnidadeFederativa uf, TipoEmissaoCTe tipoEmissao) throws CteException, ExceptionCertificado {
        // Certificate settings are read and applied on each call before the helper connects, so a
        // certificate change takes effect without clear().
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilSefazCteConsultaStServicoV300().verificarStatusServico(getConfConexaoCTe(uf), tpAmb, codUF, versao, tipoEmissao);
    }

    public CteCancelamento.EncapsuledMessageRec cancelaCTeV300(EvtCTeCancelamento cancelamentoCTe, EvtCTeCartaCorrecao evtCartaCorrecao) throws CteException, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilSefazCteCancelaV300().cancelarCTe(confConexaoCTeUf, tmAmb, codUF, versao, cancelamentoCTe, evtCartaCorrecao);
    }

    public CteInutilizacao.EncapsuledMessageRec inutilizaNumeracaoCteV300(InutilizacaoNumeracaoCTe vo) throws CteException, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilSefazInutilizaCteV300().inutilizaNumeracaoCte(confConexaoCTeUf, tmAmb, codUF, versao, vo);
    }

    public CteRecepcao.EncapsuledMessageRec envioLoteV300(LoteFaturamentoCTe lote) throws CteException, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        // The billing options are read fresh here on each call, while the environment and state
        // code come from the cache.
        return new UtilSefazEnviaLote_v300(tmAmb, versao, StaticObjects.getOpcoesFaturamentoTransp()).enviaLoteFaturamento(confConexaoCTeUf, codUF, lote);
    }

    public CteConsRetRecepcaoLote.EncapsuledMessageRec consultaRetLoteV300(LoteFaturamentoCTe lote) throws CteException, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilSefazCteConsultaLoteV300().consultaLoteFaturamento(confConexaoCTeUf, tmAmb, codUF, versao, lote);
    }

    public CteConsultaCte.EncapsuledMessageRec consultaSituacaoCteV300(Cte cte) throws CteException, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilSefazCteConsultaCteV300().consultaSituacaoCte(confConexaoCTeUf, tmAmb, codUF, versao, cte);
    }

    /**
     * Writes the lot's XML to the given file through the same lot helper; nothing is sent.
     */
    public void gerarArquivoLoteCteSemValidadeV300(LoteFaturamentoCTe loteFaturamentoCTe, File file) throws CteException, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        new UtilSefazEnviaLote_v300(tmAmb, versao, StaticObjects.getOpcoesFaturamentoTransp()).writeXMLLoteCteSemValidade(loteFaturamentoCTe, file, versao);
    }

    /**
     * Returns the XML of a single CT-e as text instead of writing a file.
     */
    public String gerarArquivoCteSemValidadeV300(Cte cte) throws CteException, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilSefazEnviaLote_v300(tmAmb, versao, StaticObjects.getOpcoesFaturamentoTransp()).writeXMLCteSemValidade(cte, versao);
    }

    /**
     * Static so getInstance() can call it while the instance is still being built; it queries the
     * connection service by state through the "getConfConexaoCTeUFTPAmb" operation.
     */
    public static List<ConfConexaoCTeUF> getConfConexaoCTe(UnidadeFederativa unidadeFederativa) throws CteException {
        List conexoes;
        try {
            conexoes = (List) ServiceFactory.getConfConexaoCTeUFService().execute(CoreRequestContext.newInstance().setAttribute("uf", unidadeFederativa), "getConfConexaoCTeUFTPAmb");
            if ((conexoes == null) || (conexoes.isEmpty())) {
                throw new CteException("Nenhum URL de conexão cadastrada para a UF " + unidadeFederativa.getDescricao() + ". Entre em contato com o suporte técnico.");
            }
        } catch (ExceptionService ex) {
            // The service error is only logged; the CteException thrown next carries a generic
            // message and does not wrap the original exception.
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao pesquisar as URL's de conexão.");
        }
        return conexoes;
    }
}
