/*
 * Drives the payroll-loan screen as a user would, then reads the database to check what it stored.
 * Each test first saves its own person, collaborator, calculation type and event directly through
 * TelaCadastro.salvar, tagged with a per-run number so that names and codes differ between runs.
 * It then opens the screen, enters insert mode with Novo, fills the fields on the event thread and
 * presses the button that builds the instalments. The main frame is kept in a field so that
 * toolbar can reach its buttons, which means every toolbar click must come after the loggedIn
 * call.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.evento.CadastroEventoConsignadoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * A payroll-deductible loan: its instalments made as the collaborator's monthly events.
 */
@Order(30)
class RhEventoConsignadoProcessTest {

    /**
     * Day-first pattern, used both to parse the dates typed into the screen and to format stored
     * dates so they can be compared as text.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by loggedIn at the start of each test; toolbar and the state waits read it, so neither
     * may run before that assignment.
     */
    private MainFrame main;

    /**
     * Presses the toolbar button whose caption equals the given text, looked up among the body
     * panel's toolbars.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /** A new loan of 100.00 in 3 instalments from March 2026, for the collaborator and event. */
    private void preencher(CadastroEventoConsignadoFrame tela, Colaborador colaborador, Evento evento) throws Exception {
        // The test presses Novo, then waits for state 2, which it treats as insert mode; typing
        // before that would reach a screen that is not yet editable.
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // All field writes run on the Swing event thread; checked exceptions from parsing are
        // rethrown unchecked because the lambda cannot throw them.
        onEdt(() -> {
            try {
                ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(100.0);
                ((ContatoIntegerTextField) field(tela, "txtQtdadeParcelas")).setInteger(3);
                ContatoPeriodTextField inicio = field(tela, "txtDateInicioDesconto");
                inicio.setPeriod(DIA.parse("01/03/2026"));
                // focusLost is called by hand with an event whose source is the field just filled,
                // so the screen runs its own leave-field handling without real focus moving; the
                // start date, registration number and event code each get one, in that order.
                tela.focusLost(new FocusEvent(inicio, FocusEvent.FOCUS_LOST));
                ContatoTextField registro = field(tela, "txtNumReg");
                registro.setText(colaborador.getNumeroRegistro());
                tela.focusLost(new FocusEvent(registro, FocusEvent.FOCUS_LOST));
                ContatoLongTextField codigo = field(tela, "txtCodEvento");
                codigo.setLong(evento.getCodigo());
                tela.focusLost(new FocusEvent((Component) codigo, FocusEvent.FOCUS_LOST));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Builds the instalments from the values above; this method returns right after the click,
        // so the caller must wait for rows or a dialog.
        click((ContatoButton) field(tela, "btnCriarLancamentos"));
    }

    /**
     * 100.00 in 3 instalments from March: the end of the discount is the end of May; one event a
     * month, each ending on its month's last day, the last taking the rounding rest; saved with
     * the loan. A second loan of the same event over the same months is refused.
     */
    @Test
    void emprestimoConsignadoEmParcelasMensais() throws Exception {
        main = loggedIn();
        // Run tag from 0 to 999999, appended to names and added to the event code so that records
        // from earlier runs do not clash; the code falls between 7500000 and 8499999.
        long marca = System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Carla Consignado " + marca);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setNumeroRegistro("C" + marca);
        Colaborador carla = TelaCadastro.salvar(c);
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Folha consignado " + marca);
        folha.setTipoFolha((short) 6);
        Evento novoEvento = new Evento();
        novoEvento.setCodigo(7500000 + marca);
        novoEvento.setDescricao("Emprestimo consignado " + marca);
        novoEvento.setTipoEvento((short) 1);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(TelaCadastro.salvar(novoEvento));
        tipo.setTipoCalculo(TelaCadastro.salvar(folha));
        // The event is tied to the calculation type through this saved TipoCalculoEvento; the
        // screen itself is given only the event's code.
        TipoCalculoEvento emprestimo = TelaCadastro.salvar(tipo);

        CadastroEventoConsignadoFrame tela = (CadastroEventoConsignadoFrame) openScreen(CadastroEventoConsignadoFrame.class.getName());
        ContatoTable lancamentos = field(tela, "tblLancamentos");
        preencher(tela, carla, emprestimo.getEvento());
        // Ends on rows or on a dialog; the assert that follows tells the two apart and prints any
        // other messages seen.
        waitUntil(() -> lancamentos.getRowCount() > 0 || messageDialog() != null, "the instalments");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Three monthly instalments from 01/03/2026 cover March, April and May, so the discount
        // ends on the last day of May, 31/05/2026.
        assertEquals("31/05/2026", DIA.format(((ContatoPeriodTextField) field(tela, "txtDataFinalDesconto")).getFinalDate()));
        // Messages are counted before saving so that the wait below can tell a new message from
        // old ones.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Saving is taken as finished when the screen is back in state 0 and saving() is false, or
        // as soon as a dialog or a new message appears.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the loan to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Reads this collaborator's loans back from the database, ordered by identificador
        // ascending; the collaborator was just created, so exactly one loan is expected.
        List<CadastroEventoConsignado> salvos = (List<CadastroEventoConsignado>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(CadastroEventoConsignado.class), "colaborador", carla, 0, "identificador", true);
        assertEquals(1, salvos.size());
        CadastroEventoConsignado salvo = salvos.get(0);
        assertEquals(3, salvo.getNrParcelas());
        assertEquals(emprestimo, salvo.getEventoConsignado());
        List<String> parcelas = new ArrayList<>();
        for (EventoColaborador e : salvo.getEventoColaborador()) {
            assertEquals(carla, e.getColaborador());
            // Each instalment becomes "start-end cents"; Math.round(valor * 100) turns 33.33 into
            // 3333, so the doubles are compared as whole cents.
            parcelas.add(DIA.format(e.getDataInicial()) + "-" + DIA.format(e.getDataFinal()) + " " + Math.round(e.getValor() * 100));
        }
        // 100.00 split in 3 gives 33.33 twice, which makes 66.66, so the last instalment takes the
        // rest, 33.34, written as 3334; each month runs from its first day to its last.
        assertEquals(List.of("01/03/2026-31/03/2026 3333", "01/04/2026-30/04/2026 3333", "01/05/2026-31/05/2026 3334"), parcelas);

        // The same collaborator, event and months are entered again; the screen refuses with this
        // dialog and builds no rows.
        preencher(tela, carla, emprestimo.getEvento());
        answer("Já existe lançamento para este período!", JOptionPane.OK_OPTION);
        assertEquals(0, lancamentos.getRowCount());
        toolbar("Cancelar");
        // Cancelling asks for confirmation; YES drops the unsaved loan, and the wait below
        // confirms the screen is back in state 0.
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new loan to be dropped");
    }

    /**
     * A loan saved for a collaborator and shown; Novo starts a blank loan, whose instalments are
     * refused until a collaborator is informed (the one shown before is not kept).
     */
    @Test
    void novoEmprestimoNaoGuardaOColaboradorDoAnterior() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Davi Consignado " + marca);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setNumeroRegistro("D" + marca);
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Folha consignado " + marca);
        folha.setTipoFolha((short) 6);
        Evento novoEvento = new Evento();
        novoEvento.setCodigo(7600000 + marca);
        novoEvento.setDescricao("Emprestimo consignado " + marca);
        novoEvento.setTipoEvento((short) 1);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(TelaCadastro.salvar(novoEvento));
        tipo.setTipoCalculo(TelaCadastro.salvar(folha));
        // A one-instalment loan of 50.00 for March is saved directly, without the screen, so that
        // a stored loan with a collaborator exists to be shown.
        CadastroEventoConsignado anterior = new CadastroEventoConsignado();
        anterior.setEmpresa(StaticObjects.getLogedEmpresa());
        anterior.setValor(50.0);
        anterior.setNrParcelas(1);
        anterior.setDataInicioDesconto(DIA.parse("01/03/2026"));
        anterior.setDataFinalDesconto(DIA.parse("31/03/2026"));
        anterior.setColaborador(TelaCadastro.salvar(c));
        anterior.setEventoConsignado(TelaCadastro.salvar(tipo));
        anterior = TelaCadastro.salvar(anterior);

        CadastroEventoConsignadoFrame tela = (CadastroEventoConsignadoFrame) openScreen(CadastroEventoConsignadoFrame.class.getName());
        // Shows the saved loan, so its collaborator is on screen when Novo is pressed.
        TelaCadastro.buscar(tela, anterior.getIdentificador());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Only the value, instalment count and start date are typed, with no focusLost calls and
        // no collaborator; if Novo kept the shown loan's collaborator, the instalments would be
        // built instead of refused.
        onEdt(() -> {
            try {
                ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(100.0);
                ((ContatoIntegerTextField) field(tela, "txtQtdadeParcelas")).setInteger(2);
                ((ContatoPeriodTextField) field(tela, "txtDateInicioDesconto")).setPeriod(DIA.parse("01/06/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click((ContatoButton) field(tela, "btnCriarLancamentos"));
        // The refusal names the missing collaborator, and the grid stays empty.
        answer("Primeiro, informe o colaborador.", JOptionPane.OK_OPTION);
        assertEquals(0, ((ContatoTable) field(tela, "tblLancamentos")).getRowCount());
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new loan to be dropped");
    }
}
