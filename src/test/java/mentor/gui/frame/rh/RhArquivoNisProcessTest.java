/*
 * Tests the NIS registration file screen. One test saves a collaborator admitted on a day of its
 * own and filters that single day. It then saves the record, generates the file through the Opções
 * menu and a file chooser, and checks the header, collaborator and trailer lines field by field.
 * The other test checks that saving with no collaborator is refused and that the new record is
 * dropped on cancel. The main field is set by each test before toolbar or opcao is used.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.geracaoarquivos.ArquivoNISFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The NIS registration file: the collaborators admitted in a range are listed, the record is
 * saved and its file written, one fixed-width line per collaborator.
 */
@Order(30)
class RhArquivoNisProcessTest {

    /**
     * Shared dd/MM/yyyy format for the fixture days and for truncating the admission day.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * The logged-in frame whose toolbar the helpers click; each test assigns it first.
     */
    private MainFrame main;

    /**
     * Clicks the toolbar button whose text is given; fails if main has not been set.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /** Picks the option of the screen shown under the toolbar's "Opções" button. */
    private void opcao(String texto) throws Exception {
        // Opening Opções shows a popup, and the poll looks for it in the menu selection path. The
        // one-element array lets the lambda hand the matching item back for the click.
        toolbar("Opções");
        JMenuItem[] item = new JMenuItem[1];
        waitUntil(() -> {
            for (javax.swing.MenuElement m : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (m instanceof JPopupMenu) {
                    item[0] = find((JPopupMenu) m, JMenuItem.class, i -> texto.equals(i.getText()));
                }
            }
            return item[0] != null;
        }, "the option " + texto);
        click(item[0]);
    }

    @Test
    void arquivoNisDosAdmitidosNoPeriodo() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        // an admission day of its own, so that only this collaborator is listed
        Date admissao = new Date(DIA.parse("01/01/1960").getTime() + (marca % 9000) * 86_400_000L + 43_200_000L);
        // Formatting and parsing again drops the time of day, so the filter range, the saved
        // admission and the expected line all hold the same day.
        Date dia = DIA.parse(DIA.format(admissao));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Jose Nis " + marca);
        Complemento complemento = new Complemento();
        // This eleven-digit document appears unchanged in the collaborator line, after the
        // mother's name.
        complemento.setCnpj("52998224725");
        complemento.setRg("123456789");
        complemento.setDataNascimento(DIA.parse("20/04/1950"));
        pessoa.setComplemento(complemento);
        pessoa = TelaCadastro.salvar(pessoa);
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setNumeroRegistro("N" + marca);
        c.setNomeMae("Maria Nis");
        c.setDataAdmissao(dia);
        c = TelaCadastro.salvar(c);

        ArquivoNISFrame tela = (ArquivoNISFrame) openScreen(ArquivoNISFrame.class.getName());
        toolbar("Novo");
        // State 2 is insert mode; fields cannot be set until the Novo action has switched to it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable colaboradores = field(tela, "tblColaborador");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataAdmissaoInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataAdmissaoFinal")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataEmissao")).setCurrentDate(DIA.parse("10/11/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnFiltrarColaborador"));
        // The wait ends on rows or on a dialog, so a refused filter shows up as a failed list
        // comparison instead of a timeout.
        waitUntil(() -> colaboradores.getRowCount() > 0 || messageDialog() != null, "the collaborators admitted");
        // Exactly this collaborator must be listed, which relies on the admission day being
        // unique.
        assertEquals(List.of(c), colaboradores.getObjects());
        // The message count before saving lets any new message end the wait below.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // The wait ends when the screen leaves insert mode with no save running, when a dialog
        // opens, or when a new message arrives; the assertion then reports the messages if a
        // dialog shows.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);

        // A fresh temporary directory lets the file keep a fixed name without clashing with other
        // runs.
        File arquivo = new File(Files.createTempDirectory("nis").toFile(), "CADASTRO_NIS.txt");
        opcao("Gerar Arquivo");
        JFileChooser[] escolha = new JFileChooser[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                // The first showing dialog that holds a JFileChooser is kept; once found, it is
                // not replaced by later dialogs.
                if (w instanceof JDialog && w.isShowing() && escolha[0] == null) {
                    escolha[0] = find((JDialog) w, JFileChooser.class, f -> true);
                }
            }
            return escolha[0] != null;
        }, "the file chooser");
        onEdt(() -> {
            escolha[0].setSelectedFile(arquivo);
            // Approving the selection closes the chooser as if the user had picked the file.
            escolha[0].approveSelection();
        });
        waitUntil(() -> otherMessages.stream().anyMatch(m -> m.contains("Arquivo gerado com sucesso.")) || messageDialog() != null, "the file");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // The file is read as ISO-8859-1, one string per line.
        List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
        // Three lines are expected: header, one collaborator, trailer.
        assertEquals(3, linhas.size(), linhas::toString);
        assertTrue(linhas.get(0).startsWith("00"), linhas.get(0));
        // The header ends with the emission day as ddMMyyyy followed by six zeros.
        assertTrue(linhas.get(0).endsWith("10112026000000"), linhas.get(0));
        String nome = String.format("%-60s", "JOSE NIS " + marca);
        String mae = String.format("%-60s", "MARIA NIS");
        // Collaborator line: "01", the upper-cased name padded to 60, birth as ddMMyyyy, the
        // mother's name padded to 60, the eleven-digit document, 15 blanks, the admission day as
        // ddMMyyyy, and the registration number padded to 10.
        assertEquals("01" + nome + "20041950" + mae + "52998224725" + " ".repeat(15)
                + new SimpleDateFormat("ddMMyyyy").format(dia) + String.format("%-10s", "N" + marca), linhas.get(1));
        // The trailer line is compared as a whole.
        assertEquals("99000001", linhas.get(2));
    }

    /**
     * The NIS record is refused without a collaborator.
     */
    @Test
    void arquivoNisSemColaboradorRecusado() throws Exception {
        main = loggedIn();
        openScreen(ArquivoNISFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        toolbar("Salvar");
        // The refusal leaves the screen in insert mode, so the record must be cancelled and the
        // confirmation answered before state 0 returns.
        answer("Informe ao menos um Colaborador!", JOptionPane.OK_OPTION);
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new record to be dropped");
    }
}
