/*
 * Tests that run a stored BI from two other screens and check what each run produces. Each test
 * saves a person and a BI whose HQL query selects that person's name, then opens a screen. It
 * waits with janela for the BI dialog that screen opens, picks the saved BI with escolherBI, and
 * presses Gerar. The size of otherMessages is read before Gerar is clicked, so only messages
 * raised by this run count as a refusal. Both tests close the screen in a finally block, even when
 * an assertion fails.
 */
package mentor.gui.frame.businessintelligence;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.escolherNaPergunta;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceInfParam;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceNodo;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoList;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.ListModel;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildLoadUserDialogFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenDialogFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.livrofiscal.RegerarLivrosFiscaisFrame;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * BIs run from other screens: the toolbar's BI button of a screen, and the BI whose rows the
 * fiscal book regeneration takes.
 */
@Order(30)
class BusinessIntelligencePlayProcessTest {

    /**
     * On a screen the BI button of the toolbar opens the BIs tied to that screen's menu node; the
     * user picks his, keeps "Visualizar" and presses Gerar: the report shows the person its query
     * finds. The dialog stays open for another format until closed.
     */
    @Test
    void rodaOBIVinculadoATelaPeloBotaoBI() throws Exception {
        TelaCadastro.main();
        String nome = "PESSOA DO BOTAO BI " + TelaCadastro.marca();
        // Takes the first menu node whose frame class is BusinessIntelligenceFrame and fails if
        // there is none. The same frame is opened below, so its toolbar BI button can list the BI
        // tied to this node.
        Nodo nodo = MenuDispatcher.getNodosGrupo().stream().map(ng -> ng.getNodo())
                .filter(n -> BusinessIntelligenceFrame.class.getName().equals(n.getFrameClass())).findFirst().orElseThrow();
        BusinessIntelligence bi = BusinessIntelligenceProcessTest.biDaPessoa(nome);
        BusinessIntelligenceNodo biNodo = new BusinessIntelligenceNodo();
        biNodo.setNodo(nodo);
        // The node link has to sit in the inf params' node list, so an inf params object is set on
        // the BI before the link is added.
        bi.setBusinessIntelligenceInf(new BusinessIntelligenceInfParam());
        bi.getBusinessIntelligenceInf().getNodos().add(biNodo);
        // The saved identifier is what escolherBI later matches against the dialog's list.
        Long id = TelaCadastro.salvar(bi).getIdentificador();

        TelaCadastro.abrir(BusinessIntelligenceFrame.class);
        try {
            TelaCadastro.toolbar("BI");
            BIPlayBuildOpenDialogFrame dialogo = janela(BIPlayBuildOpenDialogFrame.class);
            try {
                Object painel = field(dialogo, "pnlBI");
                escolherBI(painel, id);
                // Only messages added after this count are treated as raised by Gerar.
                int avisos = otherMessages.size();
                click((ContatoButton) field(painel, "btnGerar"));
                // Stops waiting on the first of three outcomes: the viewer opens, a message dialog
                // appears, or a new message arrives. A refusal therefore ends the wait at once
                // instead of running into the timeout.
                waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the BI shown");
                assertNull(messageDialog(), () -> "refused: " + otherMessages);
                assertEquals(avisos, otherMessages.size(), () -> otherMessages.subList(avisos, otherMessages.size()).toString());
                JasperViewer viewer = viewer();
                List<String> textos = printedTexts(viewer);
                // The viewer is disposed after its texts are read but before the asserts, so a
                // failed assert does not leave it open.
                onEdt(viewer::dispose);
                assertTrue(textos.contains(nome), textos::toString);
                assertTrue(dialogo.isShowing(), "the dialog stays open");
            } finally {
                // The inner finally disposes the dialog and the outer one closes the screen, so a
                // failure at any step still clears both.
                onEdt(dialogo::dispose);
            }
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * On "Regerar Livros Fiscais" the user presses "Pesquisar BI": the BIs he may run are listed;
     * he picks his and presses Gerar; the dialog closes and the BI's rows fill the screen's table.
     * Then, for the own notes, Confirmar asks for the column of the note's id: the column of the
     * name is refused as not numeric.
     */
    @Test
    void carregaAsLinhasDeUmBIParaRegerarLivros() throws Exception {
        TelaCadastro.main();
        String nome = "PESSOA DOS LIVROS " + TelaCadastro.marca();
        Long id = TelaCadastro.salvar(BusinessIntelligenceProcessTest.biDaPessoa(nome)).getIdentificador();

        RegerarLivrosFiscaisFrame tela = TelaCadastro.abrir(RegerarLivrosFiscaisFrame.class);
        try {
            click((AbstractButton) field(tela, "btnPesquisarBI"));
            BIPlayBuildLoadUserDialogFrame dialogo = janela(BIPlayBuildLoadUserDialogFrame.class);
            Object painel = field(dialogo, "pnlBI");
            escolherBI(painel, id);
            click((ContatoButton) field(painel, "btnGerar"));
            // Gerar in this dialog ends with this message; once it is answered with OK, the dialog
            // is expected to be gone.
            answer("Dados adicionados. Clique em confirmar para reprocessar.", JOptionPane.OK_OPTION);
            assertTrue(!dialogo.isShowing(), "the BI dialog closed");
            ContatoTable tabela = field(tela, "tblImpressao");
            assertEquals(1, tabela.getObjects().size());
            // Each table row is a Map keyed by the query's column alias, and biDaPessoa's HQL
            // selects "p.nome as nome".
            assertEquals(nome, ((Map) tabela.getObjects().get(0)).get("nome"));

            // The radio button is changed on the event thread. The reflective lookup throws a
            // checked exception that the lambda cannot throw, so it is wrapped.
            onEdt(() -> {
                try {
                    ((AbstractButton) field(tela, "rdbNotasPropriasEspecifica")).setSelected(true);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            click((AbstractButton) field(tela, "contatoConfirmButton1"));
            // Picks the "nome" column as the note id. The screen then refuses it because that
            // column holds text, not a Long.
            escolherNaPergunta("Selecione a coluna onde está o Identificador da nota fiscal.", "nome");
            answer("Campo selecionado não é numerico(Long)", JOptionPane.OK_OPTION);
        } finally {
            TelaCadastro.fechar();
        }
    }

    /** The BI of that id picked in the list of the BI panel. */
    static void escolherBI(Object painel, Long id) throws Exception {
        ContatoList bis = field(painel, "listBIs");
        ContatoComboBox formato = field(painel, "cmbFormato");
        // Runs on the event thread. The loop has no break, so when two rows carry the same id the
        // last one stays selected; the format is set to Visualizar whether or not a match is
        // found.
        onEdt(() -> {
            ListModel model = bis.getModel();
            for (int i = 0; i < model.getSize(); i++) {
                if (id.equals(((BusinessIntelligenceTemp) model.getElementAt(i)).getIdentificador())) {
                    bis.setSelectedIndex(i);
                }
            }
            formato.setSelectedItem(ConstEnumFormImprBI.VISUALIZAR);
        });
        // Fails when no row carries the id, since the selection is then null or a different BI.
        assertTrue(bis.getSelectedValue() != null
                && id.equals(((BusinessIntelligenceTemp) bis.getSelectedValue()).getIdentificador()), "the BI is listed");
    }

    /**
     * Polls all open windows until one of type T is showing and returns it.
     */
    static <T extends Window> T janela(Class<T> tipo) throws InterruptedException {
        AtomicReference<T> achada = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                // Each poll scans every window, and when several match the last one found wins.
                if (tipo.isInstance(w) && w.isShowing()) {
                    achada.set(tipo.cast(w));
                }
            }
            // A message dialog also ends the wait, so an error shown instead of the window is
            // reported at once rather than after a timeout.
            return achada.get() != null || messageDialog() != null;
        }, tipo.getSimpleName());
        if (achada.get() == null) {
            // The message dialog is answered with OK, and the text that answer returns becomes the
            // failure message.
            throw new AssertionError(answer("", JOptionPane.OK_OPTION));
        }
        return achada.get();
    }
}
