/*
 * Runs the vehicle trip screen through the main frame's toolbar. A shared helper saves a driver, a
 * vehicle and a km pointing kind, opens the screen in insert mode and types the trip on the event
 * thread, firing focus-lost on both odometer fields by hand. One test saves a valid trip and
 * reloads it from a cleared session to compare its fields. The other enters an end below the
 * start, expects the refusal, cancels, and counts stored trips carrying its observation.
 */
package mentor.gui.frame.manutencaoativos;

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
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.ControleDeslocamentoVeicular;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoApontamentoKM;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextComponent;

import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencaoativos.gestaocontroleativos.ControleDeslocamentoVeicularFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Asset control: the trips of a vehicle. A trip is entered with its driver, vehicle, kind of
 * pointing, date and the odometer at the start and the end; the screen shows the distance run
 * and stores the trip, and refuses a trip whose odometer at the end is below the start.
 */
@Order(30)
class ManutencaoAtivosProcessTest {

    /**
     * Used both to parse the typed trip date and to format the stored one, so both sides are
     * compared as the same text.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Opens the screen on a new trip and types it in.
     */
    private static ControleDeslocamentoVeicularFrame novaViagem(MainFrame main, String marca, double kmInicial, double kmFinal) throws Exception {
        // Driver, vehicle and pointing kind are saved before the screen opens, so the search
        // panels and the combo can be given stored records. All of them carry marca in their text.
        Pessoa motorista = new Pessoa();
        motorista.setNome("Motorista " + marca);
        Pessoa motoristaSalvo = TelaCadastro.salvar(motorista);
        Veiculo veiculo = new Veiculo();
        veiculo.setPlaca("MNT" + marca);
        veiculo.setMarcaModelo("Furgao " + marca);
        veiculo.setAtivo((short) 1);
        Veiculo veiculoSalvo = TelaCadastro.salvar(veiculo);
        // a kind of km pointing of the company's own list, which no screen registers (the README's SQL)
        TipoApontamentoKM apontamento = new TipoApontamentoKM();
        apontamento.setDescricao("Viagem " + marca);
        TipoApontamentoKM tipo = TelaCadastro.salvar(apontamento);

        ControleDeslocamentoVeicularFrame tela = (ControleDeslocamentoVeicularFrame) UiTestSupport.openScreen(
                ControleDeslocamentoVeicularFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // The fields are filled only after the body panel reports state 2, the insert mode.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((AutoCompleteSearchEntityFrame) field(tela, "pnlPessoa")).setAndShowCurrentObject(motoristaSalvo);
                ((AutoCompleteSearchEntityFrame) field(tela, "pnlVeiculo")).setAndShowCurrentObject(veiculoSalvo);
                ((ContatoComboBox) field(tela, "cmbTipoApontamento")).setSelectedItem(tipo);
                ((ContatoDateTextField) field(tela, "txtDataDeslocamento")).setCurrentDate(DIA.parse("12/03/2026"));
                ContatoDoubleTextField inicial = field(tela, "txtKmInicial");
                inicial.setDouble(kmInicial);
                // setDouble by itself moves no focus, so the screen's focusLost is called with an
                // event sourced at the field, as if the user had left it. The run distance relies
                // on this, for example 1250.5 − 1200.0 = 50.5.
                tela.focusLost(new FocusEvent(inicial, FocusEvent.FOCUS_LOST));
                ContatoDoubleTextField fim = field(tela, "txtKmFinal");
                fim.setDouble(kmFinal);
                tela.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
                ((ContatoTextComponent) field(tela, "txtObservacao")).setText("Entrega " + marca);
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                // The lambda cannot throw checked exceptions, so failures from the reflective
                // field lookup and from date parsing are rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        return tela;
    }

    @Test
    void registraODeslocamentoComOsQuilometrosRodados() throws Exception {
        MainFrame main = loggedIn();
        // A short number taken from the clock's last four decimal digits. It goes into the names,
        // the plate and the observation to tell this run's records apart.
        String marca = String.valueOf(System.nanoTime() % 10000);
        ControleDeslocamentoVeicularFrame tela = novaViagem(main, marca, 1200.0, 1250.5);
        assertEquals(50.5, ((ContatoDoubleTextField) field(tela, "txtKmRodados")).getDouble(), 0.001);

        // The messages are counted before saving, so any message the save adds shows up as an
        // increase in size.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // && binds tighter than ||. The wait ends when the panel is back in state 0 with no save
        // running, when a dialog is open, or when a message was added.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the trip to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        Long id = ((ControleDeslocamentoVeicular) tela.getCurrentObject()).getIdentificador();
        // Clearing the session makes the find load the row from the database instead of returning
        // the instance still cached.
        CoreBdUtil.getInstance().getSession().clear();
        ControleDeslocamentoVeicular salvo = (ControleDeslocamentoVeicular) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ControleDeslocamentoVeicular.class), id);
        assertEquals("Motorista " + marca, salvo.getPessoa().getNome());
        assertEquals("MNT" + marca, salvo.getVeiculo().getPlaca());
        assertEquals(1200.0, salvo.getKmInicial());
        assertEquals(1250.5, salvo.getKmFinal());
        assertEquals("12/03/2026", DIA.format(salvo.getDataDeslocamento()));
        assertEquals("Entrega " + marca, salvo.getObservacao());
    }

    /**
     * A trip whose odometer at the end is below the start is refused with the screen's own message
     * and not stored.
     */
    @Test
    void recusaKmFinalAbaixoDoInicial() throws Exception {
        MainFrame main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 10000);
        // The end of 850.0 is below the start of 900.0, which is the case expected to be refused.
        novaViagem(main, marca, 900.0, 850.0);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("KM Inicial não pode ser maior que o KM Final!", JOptionPane.OK_OPTION);
        // After the refusal the panel is still in state 2, so the trip is still being entered.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null, "the trip to be dropped");
        // Cancelar may open a dialog. If it does, the dialog is answered Yes, and the test waits
        // for state 0 again.
        if (messageDialog() != null) {
            answer("", JOptionPane.YES_OPTION);
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the trip to be dropped");
        }
        // The observation carries marca, so a count of zero for it shows the refused trip was not
        // stored.
        assertEquals(0L, CoreBdUtil.getInstance().getSession()
                .createQuery("select count(*) from ControleDeslocamentoVeicular c where c.observacao = :o", Long.class)
                .setParameter("o", "Entrega " + marca).uniqueResult());
    }
}
