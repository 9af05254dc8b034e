/*
 * Checks whether the logged company appears in a remotely published block list. The list is
 * downloaded into a temporary file, and the company's CNPJ is hashed with MD5. The hash is then
 * compared with the key attribute of each child of the list's root. A match raises
 * ExceptionValidation with the company name and CNPJ. Download, parse and hashing errors are only
 * logged.
 */
package mentor.gui.frame.framework.validacao.validacao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Proxy;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormessages.MessagesBaseMentor;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import contatocore.util.CoreDownloadFile;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import mentorcore.exceptions.ExceptionValidation;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class ValidacaoBloqueio {

    /**
     * Remote location of the block list. A fresh temporary copy is downloaded on every check.
     */
    private final String xmlFile = "https://licencas.example/mentor/check/clientes_bloqueados_v1.file";
    TLogger logger = TLogger.get(ValidacaoBloqueio.class);

    /**
     * A missing user, a user without an identifier, or no logged company makes the check return
     * without downloading anything.
     */
    public void validaMentor(Empresa logada, Usuario user) throws ExceptionValidation {
        if (user == null) {
            return;
        }

        if (user.getIdentificador() == null) {
            return;
        }

        if (logada == null) {
            return;
        }

        try {
            validarBloqueioOnline(logada);
        } catch (IOException | JDOMException | NoSuchAlgorithmException ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    private File getFile(Empresa logada) throws IOException {
        File f = File.createTempFile("xml", ".xml");
        Proxy p = logada.getEmpresaDados().getProxyHTTP();
        // Proxy credentials are used only when the authentication flag is exactly 1. Otherwise the
        // download goes without them.
        if ((p.getRequerAutenticacao() != null) && (p.getRequerAutenticacao().shortValue() == (short) 1)) {
            CoreDownloadFile.InternalProxy d = new CoreDownloadFile.InternalProxy(p.getHost(), p.getPort(), p.getUsuario(), p.getSenha());
            CoreDownloadFile.downloadFileToServer(f, xmlFile, d);
        } else {
            CoreDownloadFile.downloadFileToServer(f, xmlFile);
        }
        return f;
    }

    private String getCNPJHash(String cnpj) throws NoSuchAlgorithmException {
        return ToolMD5.md5(cnpj);
    }

    private Boolean validarNoXML(File f, String cnpjHash) throws JDOMException, IOException {
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document d = builder.build(f);
        Element root = d.getRootElement();
        List<Element> objects = root.getChildren();
        for (Element e : objects) {
            // The comparison ignores case, and the first child whose key matches stops the scan
            // with true. An empty list gives false.
            if (e.getAttributeValue("key").equalsIgnoreCase(cnpjHash)) {
                return true;
            }
        }
        return false;
    }

    private void validarBloqueioOnline(Empresa logada) throws ExceptionValidation, IOException, NoSuchAlgorithmException, JDOMException {
        File f = getFile(logada);
        String cnpjHash = getCNPJHash(logada.getPessoa().getComplemento().getCnpj());
        Boolean bloqueado = validarNoXML(f, cnpjHash);
        // The exception is not caught in validaMentor, so a block reaches the caller.
        if (bloqueado) {
            throw new ExceptionValidation(MessagesBaseMentor.getErrorMsg("E.ERP.000013", new Object[]{logada.getPessoa().getNome(), logada.getPessoa().getComplemento().getCnpj()}));
        }
    }

}
