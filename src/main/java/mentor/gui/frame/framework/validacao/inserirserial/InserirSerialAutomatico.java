/*
 * Downloads the remote key file and stores the keys it contains, but only when the company needs a
 * new key. tentarBaixarNovaChave first looks up today's serial. If the key is missing or close to
 * expiry, getFile downloads the key file into a temporary file, through the company's HTTP proxy
 * when authentication is flagged. AuxInsertSerial then decodes the file and saves the keys. Every
 * failure reaches the caller as ExceptionValidation.
 */
package mentor.gui.frame.framework.validacao.inserirserial;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Proxy;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementorlogger.TLogger;

import contatocore.util.CoreDownloadFile;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import mentor.gui.frame.framework.validacao.validacao.ValidacaoMentor;

import mentorcore.exceptions.ExceptionEncryptDecrypt;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.tools.DateUtil;

import org.apache.commons.codec.DecoderException;
import org.jdom2.JDOMException;

public class InserirSerialAutomatico {

    /**
     * Remote location of the key file. Each call to getFile downloads it again into a new
     * temporary file.
     */
    private final String xmlFile = "https://licencas.example/mentor/check/chaves_v1.file";
    private TLogger logger = TLogger.get(InserirSerialAutomatico.class);

    /**
     * Nothing is downloaded while the current key still has at least 10 days left.
     */
    public void inserirSerialAutomatico(Empresa emp) throws ExceptionValidation {
        try {
            if (tentarBaixarNovaChave(emp)) {
                new AuxInsertSerial().processarArquivo(getFile(emp));
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionValidation("Erro ao acessar os arquivos.");
        } catch (DecoderException | JDOMException | NoSuchAlgorithmException | ExceptionEncryptDecrypt ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionValidation("Erro ao processar o arquivo.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionValidation("Erro ao salvar as chaves.");
        }catch(Throwable ex){
            logger.error(ex.getClass(), ex);
            throw new ExceptionValidation("Erro ao salvar as chaves.");
        }
    }

    private File getFile(Empresa logada) throws IOException {
        File f = File.createTempFile("xml", ".xml");
        Proxy p = logada.getEmpresaDados().getProxyHTTP();
        // Proxy credentials are used only when the authentication flag is exactly 1. A null flag
        // or any other value downloads without them.
        if ((p.getRequerAutenticacao() != null) && (p.getRequerAutenticacao().shortValue() == (short) 1)) {
            CoreDownloadFile.InternalProxy d = new CoreDownloadFile.InternalProxy(p.getHost(), p.getPort(), p.getUsuario(), p.getSenha());
            CoreDownloadFile.downloadFileToServer(f, xmlFile, d);
        } else {
            CoreDownloadFile.downloadFileToServer(f, xmlFile);
        }
        return f;
    }

    // a new key is only fetched when there is none or it expires in less than 10 days
    private boolean tentarBaixarNovaChave(Empresa emp) throws ExceptionService, ExceptionEncryptDecrypt {
        Date d = DateUtil.dataSemHora(new Date());
        SerialSistema ss = ValidacaoMentor.getSerialSistema(emp, d);
        // The date is taken at midnight so only whole days count. For example, an expiry 15 days
        // ahead gives 15, which is at least 10, so the method returns false and nothing is
        // fetched. An expiry 4 days ahead, or no serial at all, returns true.
        if (ss != null && DateUtil.diferenceDayBetweenDates(d, ValidacaoMentor.getDataDecifrada(ss.getChave())) >= 10) {
            return false;
        }
        return true;
    }

}
