/*
 * Drives the service request screen through the main frame's toolbar buttons, found by their text.
 * main is kept in a field so the helpers can reach it. A service type with priority 2 is saved
 * first. The test then inserts a request, gets two refusals through recusa, saves and compares the
 * record that noBanco reads back. It then finds the request again on the screen, changes it to
 * medium priority and deletes it. The body panel's state is expected to be 2 in insert, 1 in edit
 * and 0 after a save; semErro turns any message dialog into a failure.
 */
package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.SolicitacaoServico;
import com.touchcomp.basementor.model.vo.TipoServico;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.solicitacaoservicos.SolicitacaoServicoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Service requests on their menu screen: a request for a stopped asset, opened by the logged
 * user with the priority its service type suggests.
 */
@Order(30)
class SolicitacaoServicoProcessTest {

    /**
     * Set at the start of the test; every helper below reads the toolbars and states through it.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Clears the session first so the lookup reflects the database. The delete check expects null
     * from it once the request is gone.
     */
    private static SolicitacaoServico noBanco(Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (SolicitacaoServico) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(SolicitacaoServico.class), id);
    }

    /**
     * Clicks Salvar, answers the dialog for esperado with OK, and checks that the screen is still
     * in insert (state 2).
     */
    private void recusa(String esperado) throws Exception {
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    private void semErro(String oque) throws Exception {
        // The wait ends on state 0 or on any message dialog. If a dialog appeared, it is answered
        // and the result of answer is handed to fail.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null, oque);
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * A stop moment ahead of now and then a missing description are refused; the request is
     * stored open, asset stopped, with the high priority its service type suggests, the type and
     * the logged user, and no link to a previous request, as none was chosen; found again, edited
     * to medium priority and deleted.
     */
    @Test
    void solicitacaoAbertaComPrioridadeDoTipo() throws Exception {
        main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        TipoServico t = new TipoServico();
        t.setNome("Eletrica oth " + m);
        t.setDescricao("Eletrica oth " + m);
        // The code is the first six characters of m. substring throws if m has fewer than six
        // characters.
        t.setCodigo(m.substring(0, 6));
        t.setAtivo((short) 1);
        // Priority 2 is what the stored request must carry when no priority is chosen on the
        // screen.
        t.setPrioridade((short) 2);
        t.setDataCadastro(new Date());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoServico tipo = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(TipoServico.class), t);

        SolicitacaoServicoFrame tela = (SolicitacaoServicoFrame) UiTestSupport.openScreen(SolicitacaoServicoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoComboBox tipos = field(tela, "cmbTipoServico");
        ContatoDateTimeTextField parada = field(tela, "txtDataParada");
        ContatoTextArea descricao = field(tela, "txtDescricao");
        ContatoRadioButton media = field(tela, "rdbMedia");
        // Now, truncated to whole seconds; for example, 12345678 ms becomes 12345000.
        long agora = (System.currentTimeMillis() / 1000) * 1000;
        onEdt(() -> {
            // Selects the combo entry whose identifier matches the saved type. The loop does not
            // stop early, so the last match wins.
            for (int i = 0; i < tipos.getItemCount(); i++) {
                if (tipo.getIdentificador().equals(((TipoServico) tipos.getItemAt(i)).getIdentificador())) {
                    tipos.setSelectedIndex(i);
                }
            }
            // One hour ahead of now, which the first save refuses.
            parada.setCurrentDate(new Date(agora + 3600_000L));
        });
        recusa("Data/Hora de Parada não pode ser maior do que a data atual!");
        // One hour back passes the time check. The description is still empty, which produces the
        // next refusal.
        onEdt(() -> parada.setCurrentDate(new Date(agora - 3600_000L)));
        recusa("Campo descrição é obrigatório!");
        onEdt(() -> descricao.setText("Motor nao liga " + m));
        toolbar("Salvar");
        semErro("the request to be saved");
        // The identifier comes from the screen's current object after the save.
        Long id = ((SolicitacaoServico) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        SolicitacaoServico salva = noBanco(id);
        assertEquals(EnumConstStatusOrdemServico.ABERTO.getValue(), salva.getStatus());
        assertEquals((short) 2, salva.getPrioridade());
        assertEquals((short) 1, salva.getAtivoParado());
        assertEquals(tipo.getIdentificador(), salva.getTipoServico().getIdentificador());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salva.getUsuario().getIdentificador());
        assertEquals("Motor nao liga " + m, salva.getDescricao());
        // No previous request was chosen, so none may be stored.
        assertNull(salva.getSolicitacaoAnterior());

        // The event-thread task hands the found object to the test thread through the
        // AtomicReference. invokeLater returns at once, and waitUntil polls until the object is
        // set.
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null, "the request found again");
        assertEquals("Motor nao liga " + m, descricao.getText());
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        // Medium is stored as priority 1, which is checked after the save.
        onEdt(() -> media.setSelected(true));
        toolbar("Salvar");
        semErro("the edit to be saved");
        assertEquals((short) 1, noBanco(id).getPrioridade());

        toolbar("Excluir");
        // Confirms the delete question with YES.
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // The wait ends when the screen's current object is null or when a dialog appears; a
        // dialog fails the test with its text.
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(noBanco(id));
        // The screen is closed on the event thread.
        onEdt(main::closeScreen);
    }
}
