/*
 * Tests the periodic-routine maintenance screen end to end through Swing. Each test saves a
 * classification, a person and a routine that lists the person. It then opens the screen,
 * processes a maintenance for a day with processar, edits the table row and saves from the
 * toolbar. Finally it reads the saved items back through CoreService. toolbar and processar both
 * use the main field, so each test must set it by logging in before calling them. The waits poll
 * the body panel state: 2 after Novo, 0 once the save is over. They also end as soon as a message
 * dialog appears, so a refusal fails an assertion instead of running the wait out.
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

import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.InfoAdicionalRotinaPeriodica;
import com.touchcomp.basementor.model.vo.ItemControleExamesPessoas;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.ManutencaoRotinasPeriodicasPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.rotinasperiodicas.ManutencaoRotinasPeriodicasFrame;
import mentor.gui.frame.rh.rotinasperiodicas.panel.InfoAdicionalRotinaPanel;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The maintenance of periodic routines: the people a routine lists are brought in, done on a day,
 * due again after the routine's days, and brought back once due.
 */
@Order(30)
class RhRotinasPeriodicasProcessTest {

    /**
     * Parses the days typed into the screen and formats the dates read back, so comparisons are
     * made on dd/MM/yyyy text and not on Date values that may carry a time part.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by each test with loggedIn() before anything else. It is the frame whose toolbar and
     * body state the helpers read.
     */
    private MainFrame main;

    /**
     * Looks up the button with this text in the main frame's toolbar panel and clicks it.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /** A new maintenance of the routine on the day given, processed. */
    private void processar(ManutencaoRotinasPeriodicasFrame tela, ExamePeriodo rotina, String dia) throws Exception {
        // Novo must put the body into state 2 before the fields are filled, or the values would be
        // written to a form that is not in insert mode.
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The checkbox, combo and date are set on the event thread. The combo is given the saved
        // routine, which is the instance the screen lists.
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkRotinasPeriodicas")).setSelected(true);
                ((mentor.gui.components.swing.mentorcombobox.MentorComboBox) field(tela, "cmbRotinasPeriodicas")).setSelectedItem(rotina);
                ((ContatoDateTextField) field(tela, "txtDataApuracao")).setCurrentDate(DIA.parse(dia));
            } catch (Exception e) {
                // A failed reflective lookup or an unparseable day cannot leave the Runnable as a
                // checked exception, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        // processar returns right after this click. Each caller waits on its own for the table
        // rows or a message dialog.
        click((ContatoButton) field(tela, "btnProcessarManutencao"));
    }

    /**
     * The person the routine lists comes in as its first occurrence; done on 15/06 it is due 90
     * days later and saved; a maintenance of 20/09 brings the second occurrence after the first,
     * and with no day done it is refused.
     */
    @Test
    void rotinaRealizadaVenceERetornaNaManutencao() throws Exception {
        // Must come first, since processar and toolbar go through main.
        main = loggedIn();
        // Suffix that sets this run's names apart from records left by earlier runs.
        long marca = System.nanoTime() % 1000000;
        ClassificacaoRotinaPeriodica classificacao = new ClassificacaoRotinaPeriodica();
        classificacao.setDescricao("Rotina classif " + marca);
        // No additional information here, unlike the second test where the row's Inf. Adicionais
        // dialog is used.
        classificacao.setPossuiInformacaoAdicional((short) 0);
        Pessoa p = new Pessoa();
        p.setNome("Elisa Rotina " + marca);
        Pessoa elisa = TelaCadastro.salvar(p);
        ExamePeriodo r = new ExamePeriodo();
        r.setDescricao("Audiometria " + marca);
        r.setClassificacao(TelaCadastro.salvar(classificacao));
        r.setNrOcorrencia(3L);
        // The 90 days give the due date checked below: 15/06/2026 plus 15 days is 30/06, plus 31
        // is 31/07, plus 31 is 31/08, plus 13 is 13/09/2026.
        r.setQtdadeDias(90);
        // The person's entry points at the routine and sits in the routine's list, so it is saved
        // together with the routine.
        ItemControleExamesPessoas daPessoa = new ItemControleExamesPessoas();
        daPessoa.setPessoa(elisa);
        daPessoa.setRotinaPeriodica(r);
        r.getPessoas().add(daPessoa);
        // The saved routine, not r, is what the combo and the later lookups use.
        ExamePeriodo rotina = TelaCadastro.salvar(r);

        ManutencaoRotinasPeriodicasFrame tela = (ManutencaoRotinasPeriodicasFrame) openScreen(ManutencaoRotinasPeriodicasFrame.class.getName());
        // The rows of this table are the ItemManutencaoRotinasPessoas objects that getObjects
        // returns.
        ContatoTable itens = field(tela, "tblItemManutencao");
        processar(tela, rotina, "15/06/2026");
        // If processing is refused with a dialog, the wait ends and the size check below fails
        // instead of timing out.
        waitUntil(() -> itens.getRowCount() > 0 || messageDialog() != null, "the people of the routine");
        List<ItemManutencaoRotinasPessoas> listados = itens.getObjects();
        assertEquals(1, listados.size());
        assertEquals(elisa, listados.get(0).getPessoa());
        // A first maintenance of the routine for this person counts occurrence 1.
        assertEquals(1L, listados.get(0).getQtdOcorrenciaRealizada());
        // Column 6 takes the done day. Setting it through the model is what fills the row's due
        // date, 90 days on.
        onEdt(() -> itens.getModel().setValueAt("15/06/2026", 0, 6));
        // listados holds the row objects themselves, so the due date set by the table can be read
        // without fetching again.
        assertEquals("13/09/2026", DIA.format(listados.get(0).getDataVencimento()));
        // Messages are counted before saving so that any new one ends the wait as a refusal.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Saved means back in state 0 with no save running. A dialog or a new message ends the
        // wait too.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the maintenance to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Every saved item of this routine. The routine is new, so only this maintenance can have
        // made one.
        List<ItemManutencaoRotinasPessoas> feitos = (List<ItemManutencaoRotinasPessoas>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(ItemManutencaoRotinasPessoas.class), "rotina", rotina, 0, "identificador", true);
        assertEquals(1, feitos.size());
        ItemManutencaoRotinasPessoas feito = feitos.get(0);
        assertEquals("13/09/2026", DIA.format(feito.getDataVencimento()));
        ManutencaoRotinasPeriodicasPessoas manutencao = feito.getManutencao();
        // The maintenance keeps the processed day as its parameter date.
        assertEquals("15/06/2026", DIA.format(manutencao.getDataParametro()));

        // 20/09/2026 is after the due date of 13/09/2026, so the person is brought back.
        processar(tela, rotina, "20/09/2026");
        waitUntil(() -> itens.getRowCount() > 0 || messageDialog() != null, "the routine due");
        listados = itens.getObjects();
        assertEquals(1, listados.size());
        assertEquals(2L, listados.get(0).getQtdOcorrenciaRealizada());
        // The second occurrence is linked to the item saved by the first maintenance.
        assertEquals(feito, listados.get(0).getItemAnterior());
        // Its done day is left empty, so the save is refused with the message answered below.
        toolbar("Salvar");
        answer("Informe pelo menos uma Rotina Periódica!", JOptionPane.OK_OPTION);
        // The refused maintenance is dropped with Cancelar and the confirmation, leaving the
        // screen in state 0 for later tests.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new maintenance to be dropped");
    }

    /**
     * A routine with additional information: the button "Inf. Adicionais" of the person's row
     * opens its dialog, which refuses to keep the data without the number of the doctor's CRM
     * ("Informe o numero do CRM"); with the laboratory's CNPJ, the CRM's state and number it keeps
     * them, and the maintenance saves them with the row.
     */
    @Test
    void informacaoAdicionalDaRotinaRealizada() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        ClassificacaoRotinaPeriodica classificacao = new ClassificacaoRotinaPeriodica();
        classificacao.setDescricao("Rotina exame " + marca);
        // With additional information set to 1, the person's row offers the Inf. Adicionais button
        // used below.
        classificacao.setPossuiInformacaoAdicional((short) 1);
        Pessoa p = new Pessoa();
        p.setNome("Caio Exame " + marca);
        Pessoa caio = TelaCadastro.salvar(p);
        // The state chosen in the dialog's CRM combo, compared after saving.
        UnidadeFederativa u = new UnidadeFederativa();
        u.setSigla("MG");
        u.setDescricao("Minas exame " + marca);
        UnidadeFederativa uf = TelaCadastro.salvar(u);
        ExamePeriodo r = new ExamePeriodo();
        r.setDescricao("Hemograma " + marca);
        r.setClassificacao(TelaCadastro.salvar(classificacao));
        r.setNrOcorrencia(3L);
        r.setQtdadeDias(180);
        ItemControleExamesPessoas daPessoa = new ItemControleExamesPessoas();
        daPessoa.setPessoa(caio);
        daPessoa.setRotinaPeriodica(r);
        r.getPessoas().add(daPessoa);
        ExamePeriodo rotina = TelaCadastro.salvar(r);

        ManutencaoRotinasPeriodicasFrame tela = (ManutencaoRotinasPeriodicasFrame) openScreen(ManutencaoRotinasPeriodicasFrame.class.getName());
        ContatoTable itens = field(tela, "tblItemManutencao");
        processar(tela, rotina, "10/03/2026");
        waitUntil(() -> itens.getRowCount() > 0 || messageDialog() != null, "the people of the routine");
        // Unlike the first test, a refusal while processing fails here at once.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // The row gets its done day, as in the first test, before its additional information is
        // given.
        onEdt(() -> itens.getModel().setValueAt("10/03/2026", 0, 6));
        // Column 10 is the row's Inf. Adicionais button, run through the model's button listener.
        // invokeLater lets this thread go on to look for the dialog while the action runs.
        SwingUtilities.invokeLater(() -> ((ContatoButtonColumnListener) itens.getModel()).action(itens, 0, 10));
        // Carries the found dialog out of the polling lambda, which can only capture effectively
        // final locals.
        AtomicReference<InfoAdicionalRotinaPanel> dialogo = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof InfoAdicionalRotinaPanel && w.isShowing()) {
                    dialogo.set((InfoAdicionalRotinaPanel) w);
                }
            }
            return dialogo.get() != null;
        }, "the additional information dialog");
        InfoAdicionalRotinaPanel info = dialogo.get();
        // The dialog's button that keeps the data. It is clicked twice: once without the CRM and
        // once with it.
        ContatoButton salvarInfo = field(info, "contatoButton1");
        onEdt(() -> {
            try {
                ((ContatoMaskTextField) field(info, "txtCnpj")).setText("11444777000161");
                ((ContatoTextField) field(info, "txtLaborario")).setText("Laboratorio " + marca);
                ((ContatoComboBox) field(info, "cmbUf")).setSelectedItem(uf);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The first click has no CRM number, so the dialog stays open and adds the refusal to
        // otherMessages.
        click(salvarInfo);
        waitUntil(() -> otherMessages.contains("Informe o numero do CRM"), "the refusal without the CRM");
        ContatoTextField crm = field(info, "txtNrCrm");
        onEdt(() -> crm.setText("CRM" + marca));
        click(salvarInfo);
        // With the CRM number filled in, the dialog keeps the data and closes.
        waitUntil(() -> !info.isShowing(), "the additional information kept");
        ItemManutencaoRotinasPessoas item = (ItemManutencaoRotinasPessoas) itens.getObjects().get(0);
        // The information may reach the row object after the dialog closes, so this waits for it.
        waitUntil(() -> item.getInfoAdicionalRotina() != null, "the information given to the row");
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the maintenance to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Clearing the session makes the lookup below load the item and its information from the
        // database, not from objects already held in the session.
        CoreBdUtil.getInstance().getSession().clear();
        List<ItemManutencaoRotinasPessoas> feitos = (List<ItemManutencaoRotinasPessoas>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(ItemManutencaoRotinasPessoas.class), "rotina", rotina, 0, "identificador", true);
        assertEquals(1, feitos.size());
        InfoAdicionalRotinaPeriodica salva = feitos.get(0).getInfoAdicionalRotina();
        assertEquals("11444777000161", salva.getCnpjLaboratorio());
        assertEquals("CRM" + marca, salva.getNumeroCrm());
        assertEquals("Laboratorio " + marca, salva.getNomeLaboratorio());
        assertEquals(uf, salva.getUfCrm());
        // Closes the maintenance screen so later tests start from the main frame.
        onEdt(main::closeScreen);
    }
}
