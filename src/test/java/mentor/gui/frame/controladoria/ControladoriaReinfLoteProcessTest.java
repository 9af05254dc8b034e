/*
 * Checks that Buscar Eventos on a new REINF lot picks up a pending R-4040 pre-event, saved
 * directly through TelaCadastro for the logged company. The test chooses environment 2 and event
 * type R-4040 in the combos. It then waits until the pre-event shows up in the events table or
 * something is reported, checks the event's status and tag id, and cancels the lot. The small
 * helpers look up records by one property, press toolbar buttons of the main frame, and find table
 * rows and combo items.
 */
package mentor.gui.frame.controladoria;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfIdentificacaoAmbiente;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.TipoEventoReinf;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controladoria.gestaotributos.reinf.LoteEventosREINFFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The REINF event lot from the menu: the pending pre-events of the company, of the environment
 * and kind of event chosen, are brought into a new lot as events not sent, and the lot is saved
 * with them.
 */
@Order(30)
class ControladoriaReinfLoteProcessTest {

    /**
     * Set at the start of the test, before any toolbar call, since toolbar reads its toolbars.
     */
    private MainFrame main;

    /**
     * Returns the records of the given type whose property equals the value, as a list the caller
     * casts. The test takes the first R-4040 type.
     */
    private static List<?> buscar(Class<?> tipo, String propriedade, Object valor) throws Exception {
        return (List<?>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(tipo), propriedade, valor, 0, "identificador", true);
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Returns the table event whose pre-event equals the saved one, or null while it has not
     * appeared. The wait loop polls this.
     */
    private static ReinfEvento doPreEvento(ContatoTable eventos, ReinfPreEvento pre) {
        for (Object o : eventos.getObjects()) {
            if (pre.equals(((ReinfEvento) o).getPreEvento())) {
                return (ReinfEvento) o;
            }
        }
        return null;
    }

    /**
     * Matches combo items by their String.valueOf text, so environment 2 is found by its label.
     * Throwing AssertionError makes a missing item fail the test, naming the text sought.
     */
    private static Object item(ContatoComboBox combo, String texto) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (texto.equals(String.valueOf(combo.getItemAt(i)))) {
                return combo.getItemAt(i);
            }
        }
        throw new AssertionError("no " + texto + " in the combo");
    }

    /**
     * A pending R-4040 pre-event of the company is found by Buscar Eventos in restricted
     * production (code 2) as an event not sent, with its tag id of the company's R-1000. (Saving
     * the lot asks for the file of the taxpayer's digital certificate, which a new database lacks.)
     */
    @Test
    void loteReinfTrazOsPreEventosPendentes() throws Exception {
        main = loggedIn();
        TipoEventoReinf r4040 = (TipoEventoReinf) buscar(TipoEventoReinf.class, "codigo", "R-4040").get(0);
        ReinfPreEvento p = new ReinfPreEvento();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setTipoEventoReinf(r4040);
        // Sending is left enabled with 0 and validity starts today. These are the fields the saved
        // pre-event carries into the search.
        p.setDesativarEnvio((short) 0);
        p.setDataInicioValidade(new Date());
        ReinfPreEvento pre = TelaCadastro.salvar(p);

        LoteEventosREINFFrame tela = (LoteEventosREINFFrame) openScreen(LoteEventosREINFFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoComboBox ambientes = field(tela, "cmbIdentificacaoAmbiente");
        ContatoComboBox tipos = field(tela, "cmbTipoEvento");
        onEdt(() -> {
            // Both combos are set on the event thread, and item fails here if either label is
            // missing.
            ambientes.setSelectedItem(item(ambientes, "2"));
            tipos.setSelectedItem(item(tipos, "R-4040"));
        });
        ContatoTable eventos = field(tela, "tblEventos");
        // Count of other messages before the search. Any new entry beyond it ends the wait as a
        // report instead of a result.
        int avisos = otherMessages.size();
        click(button((Container) tela, "Buscar Eventos"));
        // The wait ends on whichever comes first: the row, a dialog, or a new message.
        waitUntil(() -> doPreEvento(eventos, pre) != null || messageDialog() != null || otherMessages.size() > avisos, "the pending events");
        if (messageDialog() != null) {
            // A dialog means the search was refused. It is closed, and its text becomes the
            // failure.
            throw new AssertionError("refused: " + answer("", JOptionPane.CLOSED_OPTION));
        }
        ReinfEvento evento = doPreEvento(eventos, pre);
        // The supplier lists the collected messages, which are built into the failure text only if
        // the event is missing.
        assertNotNull(evento, () -> "" + otherMessages);
        assertEquals("Nao enviado", evento.getDescricaoStatus());
        assertNotNull(evento.getIdTagEventoReinf());

        // Checks that the item labelled 2 carries code 2, tying the label to the environment code.
        ReinfIdentificacaoAmbiente restrita = (ReinfIdentificacaoAmbiente) item(ambientes, "2");
        assertEquals((short) 2, restrita.getCodigo());
        toolbar("Cancelar");
        // Confirming the cancel drops the unsaved lot and returns the panel to state 0, so no lot
        // from this test is stored.
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the lot to be dropped");
    }
}
