/*
 * Drives the check-in/out visit type screen through an empty save, a confirmation that can be
 * refused, a real save, an edit to inactive and a refused delete. Each stored value is read back
 * from the database with noBanco after its step. The checks rely on the order of the toolbar
 * clicks, and dialog answers are given in the order the screen raises them.
 */
package mentor.gui.frame.checklist;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.TipoCheckInOutVisita;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTextField;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.checklist.tipocheckinoutvisita.TipoCheckInOutVisitaFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Check-in/out visit types on their menu screen: saved only after the user agrees that a saved
 * type can never be deleted, only made inactive.
 */
@Order(30)
class TipoCheckInOutVisitaProcessTest {

    /**
     * Set on login; the waits poll its body panel's state.
     */
    private MainFrame main;

    /**
     * Clears the session first, so every call rereads the stored row instead of returning the
     * cached object.
     */
    private static TipoCheckInOutVisita noBanco(Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (TipoCheckInOutVisita) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoCheckInOutVisita(), id);
    }

    /**
     * Waits for state 0 with no save still running, or for a message dialog. On a dialog the test
     * fails with the text that answer returns for it.
     */
    private void salvarSemErro() throws Exception {
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the type to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * A new type: with no description it is refused; saving asks first and "no" keeps the screen
     * in insert mode; "yes" stores it active. Found again, edited (no question then) to inactive,
     * and Excluir refused with the screen's own message, the record kept.
     */
    @Test
    void salvaAposConfirmarEInativaSemExcluir() throws Exception {
        // Login comes before opening the screen, which needs the main frame.
        main = loggedIn();
        // Gives each run its own description, since saved types cannot be deleted and pile up.
        String marca = "OTH " + System.nanoTime() % 1000000000L;
        TipoCheckInOutVisitaFrame tela = (TipoCheckInOutVisitaFrame) UiTestSupport.openScreen(TipoCheckInOutVisitaFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextField descricao = field(tela, "txtDescricao");
        ContatoCheckBox ativo = field(tela, "chcAtivo");
        // The field is emptied explicitly so the required-field check is the one that fires.
        onEdt(() -> descricao.setText(""));
        toolbar("Salvar");
        answer("Campo descrição é obrigatório.", JOptionPane.OK_OPTION);
        // State 2 is insert mode; the refusal keeps the screen there.
        assertEquals(2, main.getBodyPanel().getCurrentState());

        onEdt(() -> descricao.setText("Visita " + marca));
        toolbar("Salvar");
        answer("Ao salvar, você não poderá excluí-lo depois, apenas inativar. Continuar?", JOptionPane.NO_OPTION);
        // Answering no aborts the save and leaves the screen in insert mode; the next Salvar asks
        // again.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        toolbar("Salvar");
        answer("Ao salvar, você não poderá excluí-lo depois, apenas inativar. Continuar?", JOptionPane.YES_OPTION);
        salvarSemErro();
        Long id = ((TipoCheckInOutVisita) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        assertEquals("Visita " + marca, noBanco(id).getDescricao());
        // A new type is stored active without the check box being touched.
        assertEquals((short) 1, noBanco(id).getAtivo());

        AtomicReference<Object> achado = new AtomicReference<>();
        // Clearing, finding and reading the current object run together on the event thread, and
        // the AtomicReference carries the result back to the test thread, which polls it below.
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null, "the type found again");
        // The finder filled the shared description field, so the screen shows the stored record.
        assertEquals("Visita " + marca, descricao.getText());
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        // Edit mode is state 1; the check box is cleared only once it is reached.
        onEdt(() -> ativo.setSelected(false));
        toolbar("Salvar");
        // An edit is saved without the confirmation question, so no answer is given here.
        salvarSemErro();
        assertEquals((short) 0, noBanco(id).getAtivo());

        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // The delete is refused after its confirmation, with the screen's own message.
        TelaCadastro.janelaDeErro("Não é possível remover um modelo que já foi salvo. Inative-o.");
        // The record is still there after the refused delete.
        assertNotNull(noBanco(id));
        // Closes the screen so later tests start with none open.
        onEdt(main::closeScreen);
    }
}
