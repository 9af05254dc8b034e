/*
 * Lets the user pick a key file from disk and hands it to AuxInsertSerial, the same processing the
 * automatic download uses. Failures are logged and shown as error dialogs; none of them propagates
 * to the caller.
 */
package mentor.gui.frame.framework.validacao.inserirserial;

import com.touchcomp.basementorlogger.TLogger;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.swing.filechooser.FileFilter;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionEncryptDecrypt;
import mentorcore.exceptions.ExceptionService;

import org.apache.commons.codec.DecoderException;
import org.jdom2.JDOMException;

public class InserirSerialManual {

    private TLogger logger = TLogger.get(InserirSerialManual.class);

    public void showFrame() {

        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    // Directories are accepted so the user can browse. A file qualifies when its
                    // lower-cased name ends in "file", which needs no dot, so "chaves.file" and
                    // "myfile" both pass.
                    return f.isDirectory() || f.getName().toLowerCase().endsWith("file");
                }

                @Override
                public String getDescription() {
                    return "Arquivos chave";
                }
            });
            // A null result skips processing altogether.
            if (f != null) {
                new AuxInsertSerial().processarArquivo(f);
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao acessar os arquivos.");
        } catch (DecoderException | JDOMException | NoSuchAlgorithmException | ExceptionEncryptDecrypt ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o arquivo.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar as chaves.");
        }

    }

}
