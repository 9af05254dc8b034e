/*
 * Reads a key file of hex text, decodes it into XML and saves serial keys for matching companies.
 * Each child of the root holds a key attribute and a text value. A child applies to a company when
 * its key equals the MD5 hash of that company's CNPJ. For each match, insertSerial decrypts the
 * value to get the expiry time and saves it in a SerialSistema record. Both the automatic and the
 * manual insert paths share this class.
 */
package mentor.gui.frame.framework.validacao.inserirserial;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementorservice.service.impl.serialsistema.ServiceSerialSistemaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionEncryptDecrypt;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

class AuxInsertSerial {

    /**
     * Every company in the database is checked against the same list of children. A company with
     * no matching child is skipped, and more than one company can receive a key from a single
     * file.
     */
    void processarArquivo(File f) throws DecoderException, JDOMException, IOException, ExceptionService, NoSuchAlgorithmException, ExceptionEncryptDecrypt {
        byte[] ar = Files.readAllBytes(f.toPath());
        // The file's bytes are read as hex text and turned back into raw XML bytes. An odd length
        // or a non-hex character throws DecoderException.
        ar = Hex.decodeHex(new String(ar).toCharArray());
        SAXBuilder builder = new SAXBuilder();
        // With this feature set, the parser rejects any document that contains a DOCTYPE
        // declaration.
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element root = builder.build(new ByteArrayInputStream(ar)).getRootElement();
        // The root must carry a numeric id attribute. A missing or non-numeric value makes the
        // Long constructor throw NumberFormatException.
        Long id = new Long(root.getAttributeValue("id"));
        List<Element> childs = root.getChildren();
        List<Empresa> empresas = (List<Empresa>) Service.simpleFindAll(DAOFactory.getInstance().getEmpresaDAO());
        for (Empresa e : empresas) {
            String cnpj = e.getPessoa().getComplemento().getCnpj();
            // Only hashes are compared, so the file lists companies by the hash of their CNPJ and
            // never by the number itself.
            cnpj = ToolMD5.md5(cnpj);
            Element found = null;
            for (Element aux : childs) {
                String key = aux.getAttributeValue("key");
                // The comparison ignores case, so hex digests in upper or lower case both match.
                // The first matching child wins.
                if (key.equalsIgnoreCase(cnpj)) {
                    found = aux;
                    break;
                }
            }
            if (found != null) {
                insertSerial(e, found, id);
            }
        }

    }

    private void insertSerial(Empresa e, Element found, Long id) throws ExceptionService, ExceptionEncryptDecrypt {
        String value = found.getText();
        // An existing record with the same key value for this company is reused and keeps its
        // registration date. Only a new record is stamped with the current time.
        SerialSistema ss = Context.get(ServiceSerialSistemaImpl.class).getSerial(value, e);
        if (ss == null) {
            ss = new SerialSistema();
            ss.setDataCadastro(new Date());
        }
        // the decrypted key carries the expiry timestamp after the "|"
        String key = CoreUtilityFactory.getUtilitySecurity().decrypt(value);
        // Whatever follows the first "|" is read as milliseconds since the epoch. For example,
        // "abc|86400000" gives one day after the epoch. If there is no "|", indexOf returns -1 and
        // the whole string is parsed.
        Date d = new Date(new Long(key.substring(key.indexOf("|") + 1)));
        ss.setChave(value);
        ss.setEmpresa(e);
        ss.setDataLimite(d);

        Service.simpleSave(DAOFactory.getInstance().getDAOSerialSistema(), ss);

    }

}
