/*
 * Keeps one lazily built set of manifest SEFAZ settings for the logged company: the environment,
 * the layout version, the state and its IBGE code, and the state's connection configs. It passes
 * them to helper classes that send batches, run queries, send events and write batch XML. Each
 * instance method configures the client certificate from StaticObjects, then creates a fresh
 * helper with the cached fields. The static methods look up connection configs and build QR code
 * URLs without the singleton. Cached values stay until clear() runs, and the next getInstance()
 * then reads them again.
 */
package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Random;

import javax.xml.bind.JAXBException;

import manifestocteeletronico.constants.ManifestoCteConstTipoAmbiente;
import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.services.ManifestoCteConsulta;
import manifestocteeletronico.services.ManifestoCteConsultaStatusServ;
import manifestocteeletronico.services.ManifestoCteRecepcao;
import manifestocteeletronico.services.ManifestoCteRecepcaoEventos;
import manifestocteeletronico.services.ManifestoCteRecepcaoSinc;
import manifestocteeletronico.services.ManifestoCteRetRecepcaoLote;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class UtilSefazManifestoCte {

    private static final TLogger logger = TLogger.get(UtilSefazManifestoCte.class);
    /**
     * Null until getInstance succeeds, and null again after clear(); the instance methods read the
     * fields below from it.
     */
    private static UtilSefazManifestoCte instance;
    private ManifestoCteConstTipoAmbiente tmAmb;
    /**
     * The company state's connection configs, matched by emission type; never null or empty after
     * getInstance succeeds, because getConfConexaoMDFe throws on those results.
     */
    private List<ConfConexaoManifestoCteUF> confConexaoManifestoCteUF;
    /**
     * The state's IBGE code parsed to an int; every instance call passes it, including
     * consultarStatusServico when it queries another UF's configs.
     */
    private int codUF;
    private UnidadeFederativa unidadeFederativa;
    private String versao;

    /**
     * Drops the cached instance so the next getInstance rereads state, version, environment and
     * connection list from the current StaticObjects values.
     */
    public static void clear() {
        instance = null;
    }

    /**
     * Fills the fields one by one; on ManifestoCteException or a runtime exception, such as
     * NumberFormatException from the IBGE code, the half-built instance is discarded so later
     * calls retry instead of returning partial state.
     */
    public static UtilSefazManifestoCte getInstance() throws ManifestoCteException {
        if (instance == null) {
            try {
                instance = new UtilSefazManifestoCte();
                instance.unidadeFederativa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
                instance.versao = StaticObjects.getOpcoesFaturamentoManifestoCte().getVersaoManifestoCte().getCodigo();
                instance.codUF = Integer.parseInt(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
                instance.tmAmb = ManifestoCteConstTipoAmbiente.fromValue(StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoAmbiente());
                // Must come after unidadeFederativa is assigned, since it passes that field to the
                // lookup.
                instance.confConexaoManifestoCteUF = getConfConexaoMDFe(instance.unidadeFederativa);
            } catch (ManifestoCteException | RuntimeException c) {
                instance = null;
                throw c;
            }
        }
        return instance;
    }

    /**
     * Result lies between 0 and 99,999,999 inclusive, because nextInt's bound is exclusive and it
     * receives 99,999,999 + 1; each call seeds a new Random.
     */
    public static int getNrAleatorio() {
        int number = 99999999;
        Random r = new Random();
        number = r.nextInt(number + 1);
        return number;
    }

    public ManifestoCteRecepcao.EncapsuledMessageRec faturarLoteFaturamentoNormal(LoteFaturamentoManifestoCte lote) throws ManifestoCteException, ExceptionCertificado {
        // The certificate is configured before the helper is built, so the outgoing request uses
        // the current certificate settings; the other service calls below follow the same order.
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        // Builds a new batch helper on each call from the cached environment and version plus the
        // current billing options; the cached config list and state code choose the endpoint.
        return new UtilSefazManifestoCteLote(tmAmb, versao, StaticObjects.getOpcoesFaturamentoManifestoCte()).enviaLoteFaturamento(confConexaoManifestoCteUF, codUF, lote);
    }

    /**
     * Static, so on each call it reloads the config list and environment instead of using the
     * cached fields. It returns for the first config whose emission type equals the manifest
     * period's type, giving for example "<urlQrCode>?chMDFe=<key>&tpAmb=2".
     */
    public static String getURLQRCode(ManifestoCteEletronico mdfe) throws ManifestoCteException {
        List<ConfConexaoManifestoCteUF> confConexaoCTeUf = UtilSefazManifestoCte.getConfConexaoMDFe(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
        CteConstTipoAmbiente tmAmb = CteConstTipoAmbiente.fromValue(StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoAmbiente());
        TipoEmissaoManifestoCte p = mdfe.getPeriodoemissaoManifestoCte().getTipoEmissaoManifestoCTe();
        for (ConfConexaoManifestoCteUF c : confConexaoCTeUf) {
            if (c.getTipoManifestoEmissaoCTe().equals(p)) {
                return c.getUrlQrCode() + "?chMDFe=" + mdfe.getChaveManifestoCte() + "&tpAmb=" + tmAmb.shortValue().toString();
            }
        }
        // Reached when no config shares the manifest period's emission type.
        throw new ManifestoCteException("Nenhuma URL encontrada para envio das informações. Consulte suporte técnico.");
    }

    /**
     * Package-private contingency variant, set up the same way as the normal send but calling the
     * helper's contingency method.
     */
    ManifestoCteRecepcao.EncapsuledMessageRec faturarLoteFaturamentoContingencia(LoteFaturamentoManifestoCte lote) throws ManifestoCteException, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilSefazManifestoCteLote(tmAmb, versao, StaticObjects.getOpcoesFaturamentoManifestoCte()).enviaLoteFaturamentoContingencia(confConexaoManifestoCteUF, codUF, lote);
    }

    /**
     * Queries the processing result of a batch that was already sent, using the cached configs,
     * environment, state code and version.
     */
    public ManifestoCteRetRecepcaoLote.EncapsuledMessageRec consultarLoteFaturamento(LoteFaturamentoManifestoCte lote) throws ManifestoCteException, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilSefazConsultaManifestoCte().consultarLoteFaturamento(confConexaoManifestoCteUF, tmAmb, codUF, versao, lote);
    }

    /**
     * Queries a single manifest at SEFAZ with the same cached settings.
     */
    public ManifestoCteConsulta.EncapsuledMessageRec consultarJuntoSefaz(ManifestoCteEletronico manifesto) throws ManifestoCteException, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilSefazConsultaJuntoSefazManifestoCte().consultarJuntoSefaz(confConexaoManifestoCteUF, tmAmb, codUF, versao, manifesto);
    }

    /**
     * Sends an event batch through a new events helper with the cached settings.
     */
    public ManifestoCteRecepcaoEventos.EncapsuledMessageRec enviarLoteEventos(LoteEventoManifestoCte lote) throws ManifestoCteException, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilSefazEventosManifestoCte().enviarEnvento(confConexaoManifestoCteUF, tmAmb, codUF, versao, lote);
    }

    /**
     * Writes the batch XML to the given file through the sync helper, without sending it.
     */
    public void gerarArquivoLoteSemValidade(LoteFaturamentoManifestoCte lote, File f) throws ManifestoCteException, ExceptionService, ExceptionCertificado, JAXBException, FileNotFoundException {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        new UtilSefazManifestoCteSinc(tmAmb, versao, StaticObjects.getOpcoesFaturamentoManifestoCte()).writeXMLLoteManifestoCteSemValidade(lote, confConexaoManifestoCteUF, f);
    }

    /**
     * Passes the UF as the "uf" request attribute. A null or empty result becomes a
     * ManifestoCteException naming the state. An ExceptionService is logged and replaced by a
     * generic ManifestoCteException, so callers deal with one exception type.
     */
    public static List<ConfConexaoManifestoCteUF> getConfConexaoMDFe(UnidadeFederativa uf) throws ManifestoCteException {
        try {
            List l = (List) CoreServiceFactory.getServiceConfConexaoManifestoCteUF().execute(CoreRequestContext.newInstance().setAttribute("uf", uf), "getConfConexaoManifestoCteUFTPAmb");
            if (l == null || l.isEmpty()) {
                throw new ManifestoCteException("Nenhum URL de conexão cadastrada para a UF " + uf.getDescricao() + ". Entre em contato com o suporte técnico.");
            }
            return l;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ManifestoCteException("Erro ao pesquisar as URL's de conexão.");
        }
    }

    /**
     * Loads the config list for the given UF instead of the cached one, and takes the environment
     * from the caller, but still sends the cached codUF and version.
     */
    ManifestoCteConsultaStatusServ.EncapsuledMessageRec consultarStatusServico(ManifestoCteConstTipoAmbiente tpAmb, UnidadeFederativa c, TipoEmissaoManifestoCte t) throws ManifestoCteException, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilSefazManifestoCteConsultaStServ().verificarStatusServico(getConfConexaoMDFe(c), tpAmb, codUF, versao, t);
    }

    /**
     * Sends the batch synchronously through the sync helper and returns its message with the
     * cached settings applied.
     */
    public ManifestoCteRecepcaoSinc.EncapsuledMessageRec faturarMdfeSinc(LoteFaturamentoManifestoCte loteFaturamentoManifestoCte) throws ManifestoCteException, ExceptionCertificado {
        CertificadoConfClienteWebservice.configure(StaticObjects.getConfiguracoesCertificado());
        return new UtilSefazManifestoCteSinc(tmAmb, versao, StaticObjects.getOpcoesFaturamentoManifestoCte()).enviaMdfeSinc(loteFaturamentoManifestoCte, confConexaoManifestoCteUF, codUF);
    }

}
