/*
 * Tests a value transfer between two value accounts through the main window's menu and toolbar,
 * without the TelaCadastro form helpers. Two fresh accounts are saved first, so the bank movements
 * found for them afterwards can only come from this transfer. The screen is filled on the event
 * thread and saved. The test then watches three signals at once: a return to state 0 with no save
 * running, a message dialog, or a new entry in otherMessages. Any dialog or new message fails the
 * test. On success, one debit and one credit of the full value must exist, and the credit must
 * point back to the saved transfer.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Treasury job from the finance menu: a transfer of a value from one value account to another,
 * saved with its two bank movements (a debit in the origin account, a credit in the destination).
 */
@Order(30)
class FinanceiroTesourariaProcessTest {

    /**
     * The same pattern parses the typed transfer date and formats the stored launch date back to
     * text, so the comparison ignores the time of day.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by loggedIn at the start of the test; toolbar reads its toolbar panel.
     */
    private MainFrame main;

    /**
     * Finds the toolbar button by its visible text and clicks it.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    @Test
    void transfereValorEntreContasComDoisMovimentos() throws Exception {
        main = loggedIn();
        CoreDAOFactory f = CoreDAOFactory.getInstance();
        // nanoTime % 1000000 gives at most six digits, appended to the account names to keep them
        // apart between runs.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        ContaValores caixa = new ContaValores();
        caixa.setDescricao("Caixa " + marca);
        caixa.setAtivo((short) 1);
        ContaValores origem = (ContaValores) CoreService.simpleSave(f.getDAO(ContaValores.class), caixa);
        ContaValores banco = new ContaValores();
        banco.setDescricao("Banco " + marca);
        banco.setAtivo((short) 1);
        ContaValores destino = (ContaValores) CoreService.simpleSave(f.getDAO(ContaValores.class), banco);

        // The menu item is opened on the event thread, and the assertion fails if no item with
        // this text could be opened.
        onEdt(() -> assertTrue(main.openMenuItem("Transferencia Conta Valor")));
        BasePanel tela = (BasePanel) main.getBodyPanel().getContent();
        toolbar("Novo");
        // State 2 is insert mode; the fields are filled only once Novo has switched to it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataTransferencia")).setCurrentDate(DIA.parse("05/03/2026"));
                ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(750.0);
                ((SearchEntityFrame) field(tela, "pnlContaOrigem")).setAndShowCurrentObject(origem);
                ((SearchEntityFrame) field(tela, "pnlContaDestino")).setAndShowCurrentObject(destino);
            } catch (Exception e) {
                // The checked exception from parsing the date is wrapped so the lambda passed to
                // onEdt can rethrow it.
                throw new IllegalStateException(e);
            }
        });
        // Any message added after this count is a refusal of the save.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // The wait ends on whichever comes first: saved and idle, a dialog, or a new message, so a
        // refusal fails fast instead of timing out.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the transfer to be saved");
        if (messageDialog() != null) {
            // The dialog is closed with OK, and what answer returns becomes the failure text.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        TransferenciaContaValor salva = (TransferenciaContaValor) tela.getCurrentObject();
        assertNotNull(salva.getIdentificador());
        // Both accounts were created in this test, so every movement found for them belongs to
        // this transfer.
        List<MovimentoBancario> saidas = new java.util.ArrayList<>(CoreService.simpleFindByCriteria(f.getDAO(MovimentoBancario.class), "contaValor", origem, 0, "identificador", true));
        List<MovimentoBancario> entradas = new java.util.ArrayList<>(CoreService.simpleFindByCriteria(f.getDAO(MovimentoBancario.class), "contaValor", destino, 0, "identificador", true));
        assertEquals(1, saidas.size());
        assertEquals(1, entradas.size());
        // the money leaves the origin (a debit, 0) and comes into the destination (a credit, 1)
        assertEquals((short) 0, saidas.get(0).getDebCred());
        assertEquals((short) 1, entradas.get(0).getDebCred());
        // Each side of the transfer carries the full 750.0.
        assertEquals(750.0, saidas.get(0).getValor());
        assertEquals(750.0, entradas.get(0).getValor());
        assertEquals("05/03/2026", DIA.format(entradas.get(0).getDataLancamento()));
        // The credit movement references the transfer record through transferenciaValor, tying
        // both sides to it.
        assertEquals(salva.getIdentificador(), entradas.get(0).getTransferenciaValor().getIdentificador());
    }
}
