package mentor.gui.frame.contabilidadefinanceira;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.contabilidadefinanceira.indeconomico.IndiceEconomicoFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Índice Econômico (Indice Economico on the menu): an index typed line by line, the formula of
 * each line written in the line's formula editor (LinhaIndiceEconomicoExpFrame).
 */
@Order(30)
class ContabilidadeIndiceEconomicoProcessTest {

    private static JOptionPane pergunta() throws Exception {
        // A one-slot array holds the result because the polling lambda cannot assign a local
        // variable; the wait ends once some showing dialog holds a JOptionPane that wants input.
        JOptionPane[] achado = new JOptionPane[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    achado[0] = UiTestSupport.find((JDialog) w, JOptionPane.class, p -> p.getWantsInput());
                }
            }
            return achado[0] != null;
        }, "a question");
        // a dialog just shown resets its value once its shown event is handled
        Thread.sleep(300);
        return achado[0];
    }

    private static void responder(JOptionPane p, String texto) {
        // Runs on the event thread; the input value is set before `setValue`, because `setValue`
        // closes the pane and whoever reads the answer then finds the text already in place.
        SwingUtilities.invokeLater(() -> {
            p.setInputValue(texto);
            p.setValue(JOptionPane.OK_OPTION);
        });
    }

    /**
     * Two lines added at the end, each chosen in the table and given its formula in the editor
     * (the second through the editor's "linha" button, which offers the lines above it): the
     * index saves with each line's description and formula, in order.
     */
    @Test
    void linhasComSuasFormulas() throws Exception {
        MainFrame main = loggedIn();
        // Suffix of up to six digits that keeps the description unique between runs, e.g. nanoTime
        // 5123456789012 gives "789012".
        String m = String.valueOf(System.nanoTime() % 1000000L);
        IndiceEconomicoFrame tela = (IndiceEconomicoFrame) UiTestSupport.openScreen(IndiceEconomicoFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("Liquidez " + m);
            } catch (ReflectiveOperationException e) {
                // `field` reads by reflection and throws a checked exception, which the lambda
                // cannot pass on, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        ContatoTable linhas = field(tela, "tblLinhas");
        Object editor = field(tela, "pnlLinhaIndiceEconomicoExpFrame");
        ContatoTextArea formula = field(editor, "txtFormula");
        String[] descricoes = {"Ativo circulante", "Ajustado"};
        for (int i = 0; i < 2; i++) {
            // Effectively final copy of the loop counter for the lambdas below.
            int linha = i;
            click(field(tela, "btnAdicionarLinha"));
            // empty: the line goes to the end
            responder(pergunta(), "");
            // The i-th click must leave exactly i + 1 lines before the new row is edited.
            waitUntil(() -> linhas.getObjects().size() == linha + 1, "the new line");
            onEdt(() -> {
                // Column 2 of the model takes the description typed for this line.
                linhas.getModel().setValueAt(descricoes[linha], linha, 2);
                linhas.setRowSelectionInterval(linha, linha);
            });
        }
        // With the first line selected, the editor text becomes that line's formula.
        onEdt(() -> linhas.setRowSelectionInterval(0, 0));
        onEdt(() -> formula.setText("CVF{" + m + "} * 2"));
        onEdt(() -> linhas.setRowSelectionInterval(1, 1));
        // Selecting the second line shows its own, still empty, formula; waiting for that confirms
        // the editor has switched lines before the reference is inserted.
        waitUntil(() -> formula.getText() == null || formula.getText().isEmpty(), "the second line's formula");
        click(field(editor, "btnLinha"));
        JOptionPane qual = pergunta();
        assertEquals("Selecione uma linha", qual.getMessage());
        SwingUtilities.invokeLater(() -> {
            // Choosing 1 from the offered lines puts a reference to the first line into the
            // formula.
            qual.setInputValue(1);
            qual.setValue(JOptionPane.OK_OPTION);
        });
        waitUntil(() -> formula.getText() != null && formula.getText().contains("linha_1"), "the line in the formula");
        String referencia = formula.getText();

        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The wait ends either in view mode (state 0) with no save running, or as soon as a
        // message dialog appears, which means the save was refused.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the index to be saved");
        if (messageDialog() != null) {
            // `answer` closes the refusal with OK, and its text goes into the failure message.
            fail("refused: " + UiTestSupport.answer("", JOptionPane.OK_OPTION));
        }
        Long id = ((IndiceEconomico) tela.getCurrentObject()).getIdentificador();
        onEdt(main::closeScreen);
        // Clearing the session makes the lookup read the lines from the database rather than
        // returning the objects still held in memory.
        CoreBdUtil.getInstance().getSession().clear();
        IndiceEconomico lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(IndiceEconomico.class), id);
        List<String> lidas = new ArrayList<>();
        for (LinhasIndiceEconomico l : lido.getLinhas()) {
            lidas.add(l.getIndice() + " " + l.getDescricao() + ": " + l.getExpressao());
        }
        // The order of `getLinhas` is not relied on; each entry begins with its index, so natural
        // order puts "1 …" before "2 …".
        lidas.sort(null);
        assertEquals(List.of("1 Ativo circulante: CVF{" + m + "} * 2", "2 Ajustado: " + referencia), lidas);
        assertEquals("@linha_1@", referencia);
    }
}
