/*
 * Drives the work schedule screen through the main window's toolbar, and a report screen opened
 * from the menu. horarioDoTurnoComHoraExtra uses the helper preencher, which needs the main field
 * set by loggedIn, to start a new schedule. It sets the general hours in a dialog, adds an
 * overtime row and saves after one refusal, then has a second schedule with the same description
 * refused and cancelled. listaOHorarioDosEmpregadosEmAtividade saves two collaborators on one
 * schedule, one of them dismissed, and checks that the printed listing holds only the active one.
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
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.HoraExtraHorTrab;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.horariotrabalho1.HorarioTrabalhoFrame;
import mentor.gui.frame.rh.horariotrabalho1.InformarPerTrabHorTrabFrame;
import mentor.gui.frame.rh.relatorios.RelatorioHorarioTrabalho;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The working hours of a shift over a period, with their overtime rows.
 */
@Order(30)
class RhHorarioTrabalhoProcessTest {

    /**
     * Parses day-first dates such as "31/12/2026".
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by the first test before preencher is called, because preencher reads the body panel's
     * state through it.
     */
    private MainFrame main;

    /** A new schedule of the description, over 2026, in the shift. */
    private void preencher(HorarioTrabalhoFrame tela, String descricao, TurnoDeTrabalho turno) throws Exception {
        // Novo starts a new record, and waiting for state 2 keeps the fields from being filled
        // before the screen is in insert mode.
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The fields are set on the Swing thread, and field's checked exception is rewrapped so
        // the runnable can throw it.
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
                ((ContatoPeriodTextField) field(tela, "txtPeriodoInicial")).setPeriod(DIA.parse("01/01/2026"));
                ((ContatoPeriodTextField) field(tela, "txtPeriodoFinal")).setPeriod(DIA.parse("31/12/2026"));
                ((ContatoComboBox) field(tela, "cmbTurnoTrabalho")).setSelectedItem(turno);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * The general hours dialog takes the day's hours and closes; an overtime row without its hours
     * is refused, with them the schedule is saved (description in capitals); a second schedule of
     * the same description is refused.
     */
    @Test
    void horarioDoTurnoComHoraExtra() throws Exception {
        main = loggedIn();
        // The last six digits of nanoTime are appended to the shift and schedule descriptions.
        long marca = System.nanoTime() % 1000000;
        TurnoDeTrabalho t = new TurnoDeTrabalho();
        t.setDescricao("Turno HT " + marca);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        // The shift is saved directly through CoreService, not through a screen, and it is the key
        // used later to find the saved schedule.
        TurnoDeTrabalho turno = (TurnoDeTrabalho) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(TurnoDeTrabalho.class), t);

        HorarioTrabalhoFrame tela = (HorarioTrabalhoFrame) openScreen(HorarioTrabalhoFrame.class.getName());
        preencher(tela, "Comercial ht " + marca, turno);
        click((ContatoButton) field(tela, "btnInformarHorGeral"));
        // A one-element array gives the lambda a slot to write the found dialog into.
        InformarPerTrabHorTrabFrame[] dialogo = new InformarPerTrabHorTrabFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof InformarPerTrabHorTrabFrame && w.isShowing()) {
                    dialogo[0] = (InformarPerTrabHorTrabFrame) w;
                }
            }
            return dialogo[0] != null;
        }, "the general hours dialog");
        // The day's hours, 8.0 to 17.0, are set on the Swing thread before Confirmar closes the
        // dialog.
        onEdt(() -> {
            try {
                ((ContatoDoubleTextField) field(dialogo[0], "txtHoraInicial")).setDouble(8.0);
                ((ContatoDoubleTextField) field(dialogo[0], "txtHoraFinal")).setDouble(17.0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(dialogo[0].getContentPane(), "Confirmar"));
        waitUntil(() -> !dialogo[0].isShowing(), "the dialog to close");

        ContatoTable extras = field(tela, "tblHorasExtras");
        // Adds one overtime row, left without its number of hours so the next save is refused.
        click((ContatoButton) field(tela, "btnAdicionarDefHora"));
        waitUntil(() -> extras.getRowCount() == 1, "the overtime row");
        toolbar("Salvar");
        // The first save is refused with this message because the row has no number of hours; the
        // row object is then given 2.0 hours directly.
        answer("Informe o Número de Horas extras.", JOptionPane.OK_OPTION);
        ((HoraExtraHorTrab) extras.getObjects().get(0)).setNumeroHoras(2.0);
        // Counting the messages before the save lets the wait detect a new one.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||, so the wait ends on success (state 0 and no save running), on
        // a message dialog or on a new entry in otherMessages; the next line fails on a dialog and
        // names the messages.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the schedule to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Fetches the schedules of this shift ordered by identificador, where only the one just
        // saved may exist.
        List<HorarioTrabalho> salvos = (List<HorarioTrabalho>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(HorarioTrabalho.class), "turnoDeTrabalho", turno, 0, "identificador", true);
        assertEquals(1, salvos.size());
        HorarioTrabalho salvo = salvos.get(0);
        // The description typed in mixed case is stored in capitals, e.g. "Comercial ht 42"
        // becomes "COMERCIAL HT 42".
        assertEquals("COMERCIAL HT " + marca, salvo.getDescricao());
        assertEquals(StaticObjects.getLogedEmpresa(), salvo.getEmpresa());
        assertEquals(1, salvo.getHorasExtras().size());
        assertEquals(2.0, salvo.getHorasExtras().get(0).getNumeroHoras());

        // Starts a second new schedule with the same description and shift.
        preencher(tela, "Comercial ht " + marca, turno);
        toolbar("Salvar");
        // This refusal is read from TelaCadastro.erroLog rather than from a dialog.
        assertTrue(TelaCadastro.erroLog().contains("Já existe um Horário de Trabalho cadastrado com mesma Descrição!"));
        toolbar("Cancelar");
        // Cancelling needs confirmation; Yes drops the new schedule, and the wait checks that the
        // screen has left insert mode.
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new schedule to be dropped");
    }

    /**
     * Relatorio Horario Trabalho from the menu: an employee of its own with a work schedule
     * ("SEG A SEX 08 AS 17") and a salary record is listed with his function and schedule; a
     * dismissed one with the same schedule is not.
     */
    @Test
    void listaOHorarioDosEmpregadosEmAtividade() throws Exception {
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        HorarioTrabalho h = new HorarioTrabalho();
        h.setDescricao("HORARIO RH " + m);
        h.setDescricaoHorario("SEG A SEX 08 AS 17 " + m);
        h.setEmpresa(StaticObjects.getLogedEmpresa());
        h.setDataCadastro(new Date());
        HorarioTrabalho horario = TelaCadastro.salvar(h);
        Funcao f = new Funcao();
        f.setDescricao("SOLDADOR RH " + m);
        Funcao funcao = TelaCadastro.salvar(f);
        // Two collaborators share the schedule and a salary record with the function: i == 0 stays
        // active, and i == 1 is dismissed on 31/12/2025.
        for (int i = 0; i < 2; i++) {
            Colaborador c = RhMovimentosProcessTest.colaborador("Horario " + i + " " + m, "01/03/2024", 1800.0);
            c.setHorarioTrabalho(horario);
            c.setDataDemissao(i == 1 ? DIA.parse("31/12/2025") : null);
            // The collaborator is saved again with the schedule and dismissal set, and the
            // returned instance is the one the salary record points to.
            c = TelaCadastro.salvar(c);
            ColaboradorSalario salario = new ColaboradorSalario();
            salario.setColaborador(c);
            salario.setPeriodo(DIA.parse("01/03/2024"));
            salario.setValorSalario(1800.0);
            salario.setFuncao(funcao);
            salario.setDataCadastro(new Date());
            TelaCadastro.salvar(salario);
        }
        RelatorioHorarioTrabalho tela = (RelatorioHorarioTrabalho) UiTestSupport.openScreen(RelatorioHorarioTrabalho.class.getName());
        String texto;
        try {
            // The printed listing's texts are joined with line breaks, so a single contains can
            // look for each name.
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(field(tela, "printReportPanel1"), "the work schedules"));
        } finally {
            // The screen is closed through the main frame on the Swing thread even if printing
            // fails.
            onEdt(main::closeScreen);
        }
        // The active employee must be listed with the schedule's text and the function's
        // description, while the dismissed one must be absent.
        assertTrue(texto.contains("Horario 0 " + m) && texto.contains("SEG A SEX 08 AS 17 " + m) && texto.contains("SOLDADOR RH " + m), texto);
        assertFalse(texto.contains("Horario 1 " + m), texto);
    }
}
