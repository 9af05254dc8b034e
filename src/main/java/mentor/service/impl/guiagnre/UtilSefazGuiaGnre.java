/*
 * Prepares the GNRE client for the logged-in company and runs the UF configuration query.
 * getInstance builds one shared instance from static company and billing settings, and on the way
 * it fetches the certificate of each distinct configured connection server through
 * CertificateImport. consultaStatusServico then makes sure the process-wide GnreConfSecurity is
 * set up from the certificate settings, writing any stored PFX or token file to the working
 * directory. After that it delegates the query to UtilSefazConsultaConfigUFGuiaGnre with the
 * connection list for the company's UF. Use the instance from getInstance, since only it has its
 * fields filled in.
 */
package mentor.service.impl.guiagnre;

import com.touchcomp.basementor.model.vo.ConfConexaoGnreUF;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import guiagnre.certificate.GnreConfSecurity;
import guiagnre.constants.ConstantsTipoAmbienteGnre;
import guiagnre.exception.ExceptionGuiaGnre;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CertificateImport;

public class UtilSefazGuiaGnre {

    private static final TLogger logger = TLogger.get(UtilSefazGuiaGnre.class);
    private ConstantsTipoAmbienteGnre tmAmb;
    private List<ConfConexaoGnreUF> confConexaoGnreUf;
    private int codUF;
    private UnidadeFederativa unidadeFederativa;
    private String versao;
    private String fileKeystore;
    /**
     * The shared instance stays null until a getInstance call finishes without ExceptionGuiaGnre.
     */
    private static UtilSefazGuiaGnre instance;

    public UtilSefazGuiaGnre() {
    }

    /**
     * Consulta status servico GNRE.
     */
    public String consultaStatusServico(Short tipoAmbiente, String uf, String codigoReceita, Short courier) throws ExceptionGuiaGnre {
        // Certificate setup runs on every call but only does work while GnreConfSecurity reports
        // it is not configured. The connection list is looked up again here rather than read from
        // confConexaoGnreUf.
        configurarCertificadoGnre();
        return new UtilSefazConsultaConfigUFGuiaGnre().consultarConfigUFGuiaGnre(getConfConexaoGnre(unidadeFederativa), tipoAmbiente, uf, codigoReceita, courier);
    }
    
    public static synchronized UtilSefazGuiaGnre getInstance() throws ExceptionGuiaGnre {
        if (instance == null) {
            try {
                // Fields are filled on a local object and published only at the end, so a failure
                // partway leaves instance null and the next call starts over. confConexaoGnreUf
                // must be set before getPathFileKeystoreCertificates reads it.
                UtilSefazGuiaGnre inst = new UtilSefazGuiaGnre();
                inst.unidadeFederativa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
                inst.versao = StaticObjects.getOpcoesFaturamento().getVersaoNFe().getCodigo();
                inst.codUF = new Integer(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
                inst.tmAmb = ConstantsTipoAmbienteGnre.fromValue(StaticObjects.getOpcoesFaturamento().getTipoAmbiente());
                inst.confConexaoGnreUf = getConfConexaoGnre(inst.unidadeFederativa);
                inst.fileKeystore = inst.getPathFileKeystoreCertificates();
                instance = inst;
            } catch (ExceptionGuiaGnre c) {
                instance = null;
                throw c;
            }
        }
        return instance;
    }

    private void configurarCertificadoGnre() throws ExceptionGuiaGnre {
        try {
            if (!GnreConfSecurity.getInstance().isConfigure()) {
                GnreConfSecurity.getInstance().setSecurity(getParameters());
            }
        } catch (ExceptionGuiaGnre ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionGuiaGnre("Erro ao configurar os dados referentes ao certificado.\n" + ex.getMessage());
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionGuiaGnre("Erro ao configurar os dados referentes ao certificado.\n" + ex.getMessage());
        }
    }

    /**
     * Builds the key/value map passed to GnreConfSecurity.setSecurity. The type code picks the
     * format: 0 gives PKCS12 with tipoCertificado 0, and 1 gives PKCS11 with 1. Any other allowed
     * value, e.g. 3, gives PKCS11 with 2. A null or 5 is rejected before any file is written.
     */
    private HashMap getParameters() throws ExceptionGuiaGnre {
        try {
            HashMap h = new HashMap();
            ConfiguracaoCertificado n = StaticObjects.getConfiguracoesCertificado();
            OpcoesFaturamento of = StaticObjects.getOpcoesFaturamento();
            String pathFile = null;
            Short opcao = n.getTipoCertificado();
            if (opcao == null || opcao == 5) {
                throw new ExceptionGuiaGnre("Primeiro, configure o tipo de certificado em Opções do Faturamento.");
            }
            // The PFX and token bytes are written to disk only when present; otherwise their path
            // entries stay null.
            if (n.getArquivoPFX() != null) {
                pathFile = this.getPathFile(n.getArquivoPFX(), "certificado.pfx");
            }
            String senha = n.getSenha();
            String pathFileCFGToken = null;
            if (n.getArquivoCFGToken() != null) {
                pathFileCFGToken = this.getPathFile(n.getArquivoCFGToken(), "token.cfg");
            }

            h.put("formatoCertificado", (opcao == 0) ? "PKCS12" : "PKCS11");
            h.put("pathFileCfgToken", pathFileCFGToken);
            // fileKeystore is set only by getInstance, so on any other instance this entry is
            // null.
            h.put("pathFileKeystore", this.getFileKeystore());
            h.put("senhaCertificado", senha);
            h.put("pathFileCFX", pathFile);
            h.put("coduf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge());
            h.put("tipoambiente", of.getTipoAmbiente());
            h.put("aliasCertificadoWindows", n.getAliasCertWindows());
            
            if (opcao == 0) {
                h.put("tipoCertificado", 0);//CERTIFICADO A1
            } else if (opcao == 1) {
                h.put("tipoCertificado", 1);//TOKEN
            } else {
                h.put("tipoCertificado", 2);//WINDOWS
            }
            return h;
        } catch (FileNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionGuiaGnre("Erro ao criar arquivo temporário.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionGuiaGnre("Erro ao criar arquivo temporário.");
        }
    }

    /**
     * Writes the bytes to the named file in the JVM working directory, replacing any earlier copy,
     * and returns its absolute path. For example, a working directory /app and the name token.cfg
     * give /app/token.cfg.
     */
    private String getPathFile(byte[] arquivoPFX, String string) throws FileNotFoundException, IOException {
        String dir = System.getProperty("user.dir");
        dir = dir + "/";
        File f = new File(dir + string);
        FileOutputStream out = new FileOutputStream(f);
        out.write(arquivoPFX);
        out.flush();
        out.close();
        return f.getAbsolutePath();
    }

    public String getFileKeystore() {
        return fileKeystore;
    }

    /**
     * Fetches the certificate of each distinct server on port 443 once; for example, three UF
     * entries on two hosts cause two imports. A failing import is only logged, and the fixed
     * keystore name is returned either way.
     */
    private String getPathFileKeystoreCertificates() throws ExceptionGuiaGnre {
        List added = new ArrayList();
        for (ConfConexaoGnreUF c : confConexaoGnreUf) {
            if (!added.contains(c.getServidor())) {
                added.add(c.getServidor());
                try {
                    CertificateImport.importCerticateFromServer(c.getServidor(), 443);
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                }
            }
        }
        return "touchcompkeystore.jks";
    }

    private static List<ConfConexaoGnreUF> getConfConexaoGnre(UnidadeFederativa unidadeFederativa) throws ExceptionGuiaGnre {
        try {
            // Asks the connection configuration service, by operation name, for the entries of the
            // given UF. An empty or null result is treated as a setup error, and the message names
            // the UF.
            List l = (List) ServiceFactory.getServiceConfConexaoGnreUF().execute(CoreRequestContext.newInstance().setAttribute("uf", unidadeFederativa), "getConfConexaoGnreUFTPAmb");
            if (l == null || l.isEmpty()) {
                throw new ExceptionGuiaGnre("Nenhum URL de conexão cadastrada para a UF " + unidadeFederativa.getDescricao() + ". Entre em contato com o suporte técnico.");
            }
            return l;
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            throw new ExceptionGuiaGnre("Erro ao pesquisar as URL's de conexão.");
        }
    }

}
