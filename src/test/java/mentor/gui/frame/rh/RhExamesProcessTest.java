/*
 * Exercises the periodic exam screens and the listing of exams due, with each test saving its own
 * tagged data and checking what reached the database. The exam test types an exam on screen, is
 * first refused for missing days, then saves it and builds a control on that exam. The control
 * test saves a function with a control, then saves the control again after finding and editing it.
 * The listing test saves an exam and two collaborators due in June and July 2091, then checks the
 * printed text. salvarTela presses Salvar and fails on any dialog or new message; buscar rereads a
 * record by its key.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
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
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleExamesPeriodicos;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemControleExamesFuncao;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;

import contato.swing.ContatoComboBox;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.PessoasManutencaoColaboradorProcessTest;
import mentor.gui.frame.rh.exameperiodico.ControleExamePeriodicoFrame;
import mentor.gui.frame.rh.exameperiodico.ExamePeriodicoFrame;
import mentor.gui.frame.rh.exameperiodico.relatorio.ListagemControleExamePeriodico;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Periodic exams from the menu: an exam of the periodic exam class with the functions it applies
 * to, then the control of that exam.
 */
@Order(30)
class RhExamesProcessTest {

    /**
     * Set by loggedIn in each test; salvarTela and the insert-mode waits read it.
     */
    private MainFrame main;

    /**
     * Loads a fresh copy of the record by primary key, so assertions see what was stored rather
     * than the screen's own object.
     */
    private static Object buscar(Class<?> tipo, Long id) throws Exception {
        return CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Presses Salvar, then waits until the screen is back in state 0 with saving() false, or until
     * a dialog or a new message appears; either of the last two fails the test.
     */
    private void salvarTela() throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // A save can reach state 0 and still add a message; comparing against the count taken
        // before the click catches that case as well.
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
    }

    /**
     * A periodic exam asks for its days between exams; with 365 days and a function it is saved
     * (description in capitals) with the function, and its control saved with the exam.
     */
    @Test
    void examePeriodicoComFuncaoEControle() throws Exception {
        main = loggedIn();
        // Run tag such as "RH2 123456", appended to descriptions so that each run makes distinct
        // records.
        String marca = "RH2 " + System.nanoTime() % 1000000;
        ClassificacaoRotinaPeriodica nova = new ClassificacaoRotinaPeriodica();
        nova.setDescricao("PERIODICO " + marca);
        nova.setTipo((short) 2);
        ClassificacaoRotinaPeriodica periodico = TelaCadastro.salvar(nova);
        Cbo novoCbo = new Cbo();
        novoCbo.setCodigo("7822");
        novoCbo.setDescricao("Operador de empilhadeira " + marca);
        novoCbo.setTipo("O");
        Funcao novaFuncao = new Funcao();
        novaFuncao.setDescricao("Operador de empilhadeira " + marca);
        novaFuncao.setCbo(TelaCadastro.salvar(novoCbo));
        Funcao funcao = TelaCadastro.salvar(novaFuncao);

        ExamePeriodicoFrame tela = (ExamePeriodicoFrame) openScreen(ExamePeriodicoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("audiometria " + marca);
                ((MentorComboBox) field(tela, "cmbClassificacao")).setSelectedItem(periodico);
                ((ContatoLongTextField) field(tela, "txtNrOcorrencia")).setLong(1L);
                ((ContatoTable) field(tela, "tblFuncoes")).addRow(new ItemControleExamesFuncao(funcao));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Saving before the days are given is refused with this dialog; the test then fills in the
        // days and saves again from the same screen.
        toolbar("Salvar");
        answer("Primeiro, informe a quantidade de Dias", JOptionPane.OK_OPTION);
        onEdt(() -> {
            try {
                ((ContatoIntegerTextField) field(tela, "txtQtdadeDias")).setInteger(365);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        salvarTela();
        ExamePeriodo exame = (ExamePeriodo) buscar(ExamePeriodo.class, ((ExamePeriodo) tela.getCurrentObject()).getIdentificador());
        // The description was typed in lower case but is stored in capitals, so the check
        // upper-cases the typed text.
        assertEquals(("audiometria " + marca).toUpperCase(), exame.getDescricao());
        // The 365 days typed after the refusal must be the value stored.
        assertEquals(365, exame.getQtdadeDias().intValue());
        assertEquals(periodico, exame.getClassificacao());
        assertEquals(1, exame.getFuncoes().size());
        assertEquals(funcao, exame.getFuncoes().get(0).getFuncao());

        // The control screen is given only the exam, and salvarTela again fails on any refusal.
        BasePanel controle = (BasePanel) openScreen(ControleExamePeriodicoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((MentorComboBox) field(controle, "cmbExame")).setSelectedItem(exame);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        salvarTela();
        ControleExamesPeriodicos salvo = (ControleExamesPeriodicos) buscar(ControleExamesPeriodicos.class,
                ((ControleExamesPeriodicos) controle.getCurrentObject()).getIdentificador());
        assertEquals(exame, salvo.getExame());
    }

    /**
     * Controle Exame Periodico: the functions added to its grid are saved with the control, and
     * kept when it is found again, edited and saved.
     */
    @Test
    void controleDeExameGuardaAsFuncoes() throws Exception {
        main = loggedIn();
        String marca = "RH2 " + System.nanoTime() % 1000000;
        // This exam is saved directly with 365 days, so the exam screen and its check for days are
        // not involved.
        ExamePeriodo e = new ExamePeriodo();
        e.setDescricao("ACUIDADE VISUAL " + marca);
        e.setQtdadeDias(365);
        ExamePeriodo exame = TelaCadastro.salvar(e);
        Cbo novoCbo = new Cbo();
        novoCbo.setCodigo("7823");
        novoCbo.setDescricao("Motorista " + marca);
        novoCbo.setTipo("O");
        Funcao novaFuncao = new Funcao();
        novaFuncao.setDescricao("Motorista " + marca);
        novaFuncao.setCbo(TelaCadastro.salvar(novoCbo));
        Funcao funcao = TelaCadastro.salvar(novaFuncao);

        BasePanel controle = (BasePanel) openScreen(ControleExamePeriodicoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((MentorComboBox) field(controle, "cmbExame")).setSelectedItem(exame);
                ((ContatoTable) field(controle, "tblFuncoes")).addRow(new ItemControleExamesFuncao(funcao));
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        salvarTela();
        ControleExamesPeriodicos salvo = (ControleExamesPeriodicos) buscar(ControleExamesPeriodicos.class,
                ((ControleExamesPeriodicos) controle.getCurrentObject()).getIdentificador());
        assertEquals(1, salvo.getFuncoes().size());
        assertEquals(funcao, salvo.getFuncoes().get(0).getFuncao());
        // The saved control is found and saved again after Editar, with no changes; it must
        // neither drop nor duplicate its single function.
        TelaCadastro.buscar(controle, salvo.getIdentificador());
        TelaCadastro.editar();
        salvarTela();
        salvo = (ControleExamesPeriodicos) buscar(ControleExamesPeriodicos.class, salvo.getIdentificador());
        assertEquals(1, salvo.getFuncoes().size());
    }

    /**
     * Listagem Controle Exame Periodico: refused without a period ("Primeiro, informe um
     * periodo."); for June 2091 and an exam of its own it lists the collaborator whose exam falls
     * due on 15/06/2091, and not the one due in July.
     */
    @Test
    void listaOsExamesQueVencemNoPeriodo() throws Exception {
        main = loggedIn();
        // This test takes its run tag from TelaCadastro.marca rather than from the clock.
        String m = TelaCadastro.marca();
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        ExamePeriodo e = new ExamePeriodo();
        e.setDescricao("AUDIOMETRIA CE " + m);
        e.setQtdadeDias(365);
        ExamePeriodo exame = TelaCadastro.salvar(e);
        // One due date per collaborator: index 0 falls due inside June 2091, and index 1 in July,
        // just outside the period.
        String[] vencimentos = {"15/06/2091", "15/07/2091"};
        for (int i = 0; i < 2; i++) {
            // Tagged m + "0" and m + "1"; the listing is later searched for these suffixes.
            Colaborador c = PessoasManutencaoColaboradorProcessTest.colaborador(m + i);
            ItemManutencaoRotinasPessoas item = new ItemManutencaoRotinasPessoas();
            item.setPessoa(c.getPessoa());
            item.setFuncao(c.getFuncao());
            item.setRotina(exame);
            item.setDataVencimento(dia.parse(vencimentos[i]));
            TelaCadastro.salvar(item);
        }
        ListagemControleExamePeriodico tela = (ListagemControleExamePeriodico) UiTestSupport.openScreen(ListagemControleExamePeriodico.class.getName());
        String texto;
        try {
            PrintReportPanel imprimir = field(tela, "printReportPanel1");
            // Prints first with no period set, to trigger the refusal.
            UiTestSupport.click(imprimir.getBtnOk());
            answer("Primeiro, informe um periodo.", JOptionPane.OK_OPTION);
            Thread.sleep(3100); // the print panel takes no second click within 3 seconds
            ContatoPeriodTextField periodo = field(tela, "txtPeriodo");
            ContatoComboBox exames = field(tela, "cmbExame");
            // The period is set to June 2091 through its first day; combo items are matched by
            // identificador rather than by object equality, and if none matches, the combo keeps
            // its current selection.
            onEdt(() -> {
                try {
                    periodo.setPeriod(dia.parse("01/06/2091"));
                } catch (java.text.ParseException ex) {
                    throw new IllegalStateException(ex);
                }
                for (int i = 0; i < exames.getItemCount(); i++) {
                    if (exame.getIdentificador().equals(((ExamePeriodo) exames.getItemAt(i)).getIdentificador())) {
                        exames.setSelectedIndex(i);
                    }
                }
            });
            // Prints through the panel and joins the returned lines into a single text to search.
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(imprimir, "the periodic exams control"));
        } finally {
            // The screen is closed in finally, so a failing print does not leave it open.
            onEdt(main::closeScreen);
        }
        // The June collaborator must appear along with its due date; on failure, the message shows
        // the whole text.
        assertTrue(texto.contains("COLAB MANUT " + m + "0") && texto.contains("15/06/2091"), texto);
        // The July collaborator falls outside the period and must not appear.
        assertFalse(texto.contains("COLAB MANUT " + m + "1"), texto);
    }
}
