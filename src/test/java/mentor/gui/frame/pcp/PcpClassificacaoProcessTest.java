/*
 * Runs the event class register from its screen end to end: a record typed and saved, read back
 * from the database, reloaded into the screen, edited and deleted. salva is the shared save step
 * for the create and the edit. Besides dialogs it watches the otherMessages list and treats any
 * entry added during the save as a refusal. The database is read only after each save or delete
 * has finished on the screen.
 */
package mentor.gui.frame.pcp;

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
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsPCP;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTextField;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.classificacaoevtoslinprod.ClassificacaoEvtOsPCPFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Production registers run from their menu nodes: a record typed in, saved, found again, edited
 * and deleted.
 */
@Order(30)
class PcpClassificacaoProcessTest {

    /**
     * Assigned from loggedIn before the helpers run.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Clears the session so the row comes from the database; null once deleted.
     */
    private static ClassificacaoEvtOsPCP noBanco(Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (ClassificacaoEvtOsPCP) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ClassificacaoEvtOsPCP.class), id);
    }

    /**
     * Counts the messages before saving; the wait ends on state 0 with no save running, on a
     * dialog, or on a new message. A dialog fails with its text, a new message fails the count
     * check listing all messages, and otherwise the screen's current record's identificador is
     * returned, the same one after an edit.
     */
    private Long salva(Object tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        return ((ClassificacaoEvtOsPCP) ((ClassificacaoEvtOsPCPFrame) tela).getCurrentObject()).getIdentificador();
    }

    /**
     * Classificação de Eventos OS: a new class starts active; typed, it is stored in capitals for
     * the logged company, found again, edited inactive and deleted.
     */
    @Test
    void classificacaoDeEventosDeOS() throws Exception {
        main = loggedIn();
        String marca = "pcp " + System.nanoTime() % 1000000000L;
        ClassificacaoEvtOsPCPFrame tela = (ClassificacaoEvtOsPCPFrame) UiTestSupport.openScreen(ClassificacaoEvtOsPCPFrame.class.getName());
        ContatoCheckBox ativo = field(tela, "chcAtivo");
        ContatoTextField descricao = field(tela, "txtDescricao");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // An empty task on the event thread lets the work Novo queued there be handled before the
        // check box is read.
        onEdt(() -> { });
        assertTrue(ativo.isSelected());
        onEdt(() -> descricao.setText(marca));
        Long id = salva(tela);
        assertNotNull(id);
        ClassificacaoEvtOsPCP salvo = noBanco(id);
        // The description is stored upper-cased: "pcp 12345" is held as "PCP 12345".
        assertEquals(marca.toUpperCase(), salvo.getDescricao());
        assertEquals((short) 1, salvo.getAtivo());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());

        // The reload runs on the event thread, and its result is polled through the
        // AtomicReference.
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null, "the record found again");
        assertEquals(marca.toUpperCase(), descricao.getText());
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        onEdt(() -> ativo.setSelected(false));
        // Saving the edit keeps the same identificador, and the unchecked box is stored as short
        // 0.
        assertEquals(id, salva(tela));
        assertEquals((short) 0, noBanco(id).getAtivo());

        toolbar("Excluir");
        // Yes confirms the delete; a dialog instead of the cleared object fails the test with its
        // text.
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(noBanco(id));
        onEdt(main::closeScreen);
    }
}
