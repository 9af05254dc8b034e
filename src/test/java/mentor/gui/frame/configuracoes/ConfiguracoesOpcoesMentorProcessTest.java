/*
 * Checks that the GNRE program path typed on the local options screen is kept in the program's
 * local settings after Salvar Alterações is pressed. Before the screen opens, the test takes a
 * copy of both settings files in the working folder. The path carries a unique mark, so a value
 * left by an earlier run can't pass the check. Any message dialog after the save fails the test
 * with that dialog's text. The finally block closes the screen and then puts both files back, even
 * when an assertion fails.
 */
package mentor.gui.frame.configuracoes;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import contato.swing.ContatoTextField;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.configuracoes.opcoesmentor.OpcoesMentorFrame;
import mentor.util.properties.MentorProperties;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The program's local options (Opções Mentor), opened from the menu: kept in the local settings
 * files of the working folder.
 */
@Order(30)
class ConfiguracoesOpcoesMentorProcessTest {

    /**
     * Null stands for "the file did not exist", which is different from an empty file that holds
     * zero bytes.
     */
    private static byte[] ler(Path p) throws Exception {
        return Files.exists(p) ? Files.readAllBytes(p) : null;
    }

    /**
     * When the file was absent before the test, any copy the save created is deleted; otherwise
     * the exact earlier bytes are written back.
     */
    private static void repor(Path p, byte[] antes) throws Exception {
        if (antes == null) {
            Files.deleteIfExists(p);
        } else {
            Files.write(p, antes);
        }
    }

    /**
     * The GNRE program typed in Outros and Salvar Alterações pressed: the local settings hold it.
     * The settings files are put back as they were afterwards.
     */
    @Test
    void programaGnreSalvo() throws Exception {
        Path mentor = Paths.get(System.getProperty("user.dir"), "mentor.properties");
        Path skin = Paths.get(System.getProperty("user.dir"), "skin.properties");
        // The copies are taken before the screen opens, so a write made by opening the screen is
        // also undone.
        byte[] mentorAntes = ler(mentor);
        byte[] skinAntes = ler(skin);
        String m = TelaCadastro.marca();
        OpcoesMentorFrame tela = TelaCadastro.abrir(OpcoesMentorFrame.class);
        try {
            TelaCadastro.preencher(() -> ((ContatoTextField) field(tela, "txtPathGNRE")).setText("/opt/gnre" + m + "/gnre.exe"));
            click((AbstractButton) field(tela, "btuSalvar4"));
            // Running an empty task on the event thread lets the events queued by the click run
            // before the test looks for a dialog.
            onEdt(() -> { });
            if (messageDialog() != null) {
                // The dialog's text, returned by answering it, becomes the failure message.
                fail(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            assertEquals("/opt/gnre" + m + "/gnre.exe", MentorProperties.getInstance().getPathProgramGNRE());
        } finally {
            // The screen is closed before the files are restored, so a write made on closing is
            // undone too.
            TelaCadastro.fechar();
            repor(mentor, mentorAntes);
            repor(skin, skinAntes);
        }
    }
}
