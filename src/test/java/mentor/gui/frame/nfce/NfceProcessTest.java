/*
 * UI tests of MsgComandosNFCeFrame, which stores commands for NFC-e terminals. The first test
 * picks a period-change command and answers, with responder, the chain of input dialogs the
 * details button opens. It adds the logged company with adicionarEmpresaLogada, saves, then reads
 * the message back by its text to check command, company, user and the JSON details. The second
 * test saves a command that needs details without them and expects a refusal, nothing stored and a
 * cancelled edit. Each message text carries System.nanoTime, so the lookup by mensagem finds one
 * row.
 */
package mentor.gui.frame.nfce;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.msgcomandosnfce.EnumConstMsgComandoNFCe;
import com.touchcomp.basementor.model.vo.MsgComandosNFCe;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfce.msgcomandosnfce.MsgComandosNFCeFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * NFC-e: a command to the NFC-e terminals of a company (a change of the emission period to
 * contingency), its details asked from the user and kept as JSON with the message.
 */
@Order(30)
class NfceProcessTest {

    @Test
    void sendsAContingencyPeriodCommandToTheNfceTerminals() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        TipoEmissaoNFe offline = new TipoEmissaoNFe();
        offline.setCodigo((short) 9);
        offline.setObservacao("Contingência off-line da NFC-e");
        // The emission type is stored so it can be given as the answer to the second details
        // question; its identifier is then looked for in the JSON.
        TipoEmissaoNFe contingencia = TelaCadastro.salvar(offline);
        String mensagem = "Emissão em contingência " + System.nanoTime();

        MsgComandosNFCeFrame tela = (MsgComandosNFCeFrame) UiTestSupport.openScreen(MsgComandosNFCeFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // Insert mode is state 2 of the body panel.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            // field works by reflection and throws a checked ReflectiveOperationException, which
            // this Runnable cannot throw, so it is rethrown unchecked.
            try {
                ((ContatoComboBox) field(tela, "cmbComando")).setSelectedItem(EnumConstMsgComandoNFCe.MUDAR_PERIODO_NFCE);
                ((ContatoTextArea) field(tela, "txtMensagem")).setText(mensagem);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The details button opens the questions one after another; each responder answers
        // whichever question is showing next, so their order must match.
        click((ContatoButton) field(tela, "btnDefinirDetalhesAdComando"));
        // The first question is answered with null, which keeps the value it already shows.
        responder(null);
        responder(contingencia);
        // The last answer is the reason text, expected below as the "motivo" of the JSON.
        responder("Queda da internet na loja");

        adicionarEmpresaLogada(tela);

        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Saving first asks to confirm that the message can no longer be changed; yes lets the
        // save go on.
        UiTestSupport.answer("não será possível mais alterar a mensagem", JOptionPane.YES_OPTION);
        // State 0 alone is not enough: the save must also have finished before the database is
        // read.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the command to be saved");

        // Clearing the session makes the lookup below read what the save stored.
        CoreBdUtil.getInstance().getSession().clear();
        MsgComandosNFCe salva = (MsgComandosNFCe) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(MsgComandosNFCe.class), "mensagem", mensagem, 0);
        assertEquals(EnumConstMsgComandoNFCe.MUDAR_PERIODO_NFCE.getValue(), salva.getComando());
        assertEquals(1, salva.getEmpresas().size());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresas().get(0).getEmpresa().getIdentificador());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salva.getUsuario().getIdentificador());
        // The identifier is expected as an unquoted JSON number, so an id of 57 must appear as
        // "idTipoEmissao":57; the full JSON is the failure message.
        assertTrue(salva.getInfoComando().contains("\"idTipoEmissao\":" + contingencia.getIdentificador()), salva.getInfoComando());
        assertTrue(salva.getInfoComando().contains("\"motivo\":\"Queda da internet na loja\""), salva.getInfoComando());
    }

    /**
     * A change of the NF-e emission period is a command that needs its details: saved without
     * them, the screen says so and stores nothing.
     */
    @Test
    void refusesACommandWithoutTheDetailsItNeeds() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // A new text per run keeps the null check below from matching a command stored by an
        // earlier run.
        String mensagem = "Sem detalhes " + System.nanoTime();
        MsgComandosNFCeFrame tela = (MsgComandosNFCeFrame) UiTestSupport.openScreen(MsgComandosNFCeFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(tela, "cmbComando")).setSelectedItem(EnumConstMsgComandoNFCe.MUDAR_PERIODO_NFE);
                ((ContatoTextArea) field(tela, "txtMensagem")).setText(mensagem);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        adicionarEmpresaLogada(tela);

        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        UiTestSupport.answer("Informe os detalhes do comando.", JOptionPane.OK_OPTION);
        // After the refusal the screen stays in insert mode.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        assertNull(CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(MsgComandosNFCe.class), "mensagem", mensagem, 0));
        // Cancelling, confirmed with yes, leaves the body panel in state 0 with the command
        // dropped.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the command to be dropped");
    }

    /**
     * Adds the logged company to the companies of the command through the search dialog.
     */
    private static void adicionarEmpresaLogada(MsgComandosNFCeFrame tela) throws Exception {
        // Opens the search dialog and searches by identifier for the logged company.
        click((AbstractButton) field(tela, "btnPesquisarEmpresa"));
        waitUntil(() -> pesquisa() != null, "the search dialog");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            // find with an always-true filter returns the first combo and the first text field of
            // the dialog, which are taken as the search column and the search value.
            find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(StaticObjects.getLogedEmpresa().getIdentificador()));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        // Exactly one row is expected, since a search by identifier matches one company.
        waitUntil(() -> find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the company in the search");
        click(button(finder.getContentPane(), "Confirmar"));
        waitUntil(() -> pesquisa() == null, "the search dialog to close");
        ContatoTable empresas = field(tela, "tblEmpresas");
        // The wait expects exactly one company in the command, so the table is assumed empty
        // before this call.
        waitUntil(() -> empresas.getObjects().size() == 1, "the company of the command");
    }

    /**
     * Answers the next question dialog with OK, giving the value when it asks for one (null keeps
     * what it shows).
     */
    private static void responder(Object valor) throws Exception {
        // One-element arrays let the lambda below hand the dialog and pane it finds back to this
        // method, since captured locals must be effectively final.
        JOptionPane[] pane = new JOptionPane[1];
        JDialog[] dialog = new JDialog[1];
        waitUntil(() -> {
            // Every window is checked, and the first showing JDialog that holds a JOptionPane is
            // taken as the question.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    pane[0] = find((JDialog) w, JOptionPane.class, p -> true);
                    if (pane[0] != null) {
                        dialog[0] = (JDialog) w;
                        return true;
                    }
                }
            }
            return false;
        }, "a question");
        Thread.sleep(300);
        // The answer is given on the event thread. The input value is set only when one is passed,
        // and setting the pane's value to OK closes a dialog built from a JOptionPane.
        SwingUtilities.invokeLater(() -> {
            if (valor != null) {
                pane[0].setInputValue(valor);
            }
            pane[0].setValue(JOptionPane.OK_OPTION);
        });
        // Waiting for the dialog to close keeps the next responder call from finding this same
        // question again.
        waitUntil(() -> !dialog[0].isShowing(), "the question to close");
    }

}
