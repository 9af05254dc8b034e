/*
 * Drives project management screens over records saved directly with TelaCadastro.salvar.
 * projetoEmEdicao builds a project and opens it in edit on the Projeto screen. agendarTodos picks
 * the option that schedules every task and returns the dialog it shows. periodo fills that
 * dialog's dates, and agendas reads back the stored schedules. The helpers must run in that order,
 * because each works on the screen or dialog the previous one left open. A third test views the
 * pending-tasks listing for one project's target person and checks which tasks and statuses it
 * prints.
 */
package mentor.gui.frame.gestaoprojetos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ClassificacaoProjeto;
import com.touchcomp.basementor.model.vo.MotivoDesistencia;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Projeto;
import com.touchcomp.basementor.model.vo.StatusProjeto;
import com.touchcomp.basementor.model.vo.Subprojeto;
import com.touchcomp.basementor.model.vo.SubprojetoTarefas;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasStat;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasTempo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.gestaoprojetos.projetos.ProjetoDataAgendamentoFrame;
import mentor.gui.frame.gestaoprojetos.projetos.ProjetoFrame;
import mentor.gui.frame.gestaoprojetos.relatorios.listagempendenciasprojeto.ListagemPendenciasProjetoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Project management jobs from the menu: the tasks of a project scheduled for a period, and the
 * listing of the tasks still pending.
 */
@Order(30)
class GestaoProjetosProcessTest {

    /**
     * One pattern is used both to parse the inputs and to format the schedules read back, so the
     * strings compared match the dates typed.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Links the task to its subproject in both directions: the task points to the subproject and
     * joins its task list. The status may be null.
     */
    private static SubprojetoTarefas tarefa(Subprojeto sub, String descricao, int indice, SubprojetoTarefasStat stat) {
        SubprojetoTarefas t = new SubprojetoTarefas();
        t.setSubprojeto(sub);
        t.setDescricaoTarefa(descricao);
        t.setIndice(indice);
        t.setSubprojetoTarefasStat(stat);
        sub.getSubprojetoTarefas().add(t);
        return t;
    }

    /**
     * A project of two subprojects of two tasks each, none scheduled, open on its screen in edit.
     */
    private static Projeto projetoEmEdicao(MainFrame main) throws Exception {
        // The absolute value of nanoTime is appended to every description so that each run's
        // records differ from earlier ones.
        long n = Math.abs(System.nanoTime());
        ClassificacaoProjeto classificacao = new ClassificacaoProjeto();
        classificacao.setDescricao("Implantacao " + n);
        classificacao.setAtivo((short) 1);
        classificacao.setEmpresa(StaticObjects.getLogedEmpresa());
        classificacao.setDataCadastro(new Date());
        // The stored object returned by salvar replaces the local one, so the project refers to
        // saved rows.
        classificacao = TelaCadastro.salvar(classificacao);
        StatusProjeto status = new StatusProjeto();
        status.setDescricao("Em andamento " + n);
        status.setAtivo((short) 1);
        status = TelaCadastro.salvar(status);
        MotivoDesistencia motivo = new MotivoDesistencia();
        motivo.setDescricao("Sem verba " + n);
        motivo.setAtivo((short) 1);
        TelaCadastro.salvar(motivo);
        SubprojetoTarefasStat aFazer = new SubprojetoTarefasStat();
        aFazer.setDescricao("A fazer " + n);
        aFazer.setAtivo((short) 1);
        aFazer.setPercConclusao(0.0);
        aFazer = TelaCadastro.salvar(aFazer);
        Pessoa alvo = new Pessoa();
        alvo.setNome("Cliente do projeto " + n);
        alvo = TelaCadastro.salvar(alvo);

        Projeto projeto = new Projeto();
        projeto.setDescricao("Projeto " + n);
        projeto.setEmpresa(StaticObjects.getLogedEmpresa());
        projeto.setDataCadastro(new Date());
        projeto.setDataInicial(DIA.parse("01/04/2030"));
        projeto.setClassificacaoProjeto(classificacao);
        projeto.setStatusProjeto(status);
        projeto.setPessoa(alvo);
        projeto.setDesistenciaProjeto((short) 0);
        // Two subprojects with two tasks each make four tasks, which matches the four schedules
        // the first test expects.
        for (int s = 1; s <= 2; s++) {
            Subprojeto sub = new Subprojeto();
            sub.setProjeto(projeto);
            sub.setDescricao("Etapa " + s);
            sub.setIndice(s);
            sub.setDataInicial(DIA.parse("01/04/2030"));
            // Every task starts with the status at 0% conclusion.
            tarefa(sub, "Levantamento " + s, 1, aFazer);
            tarefa(sub, "Treinamento " + s, 2, aFazer);
            projeto.getSubprojetos().add(sub);
        }
        Projeto salvo = TelaCadastro.salvar(projeto);

        ProjetoFrame tela = (ProjetoFrame) UiTestSupport.openScreen(ProjetoFrame.class.getName());
        // Loads the saved project into the screen on the event thread before switching to edit.
        onEdt(() -> {
            tela.setCurrentObject(salvo);
            tela.callCurrentObjectToScreen();
        });
        // Clicking Editar on the toolbar puts the loaded project into edit.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Editar"));
        ContatoComboBox opcoes = field(tela, "cmbOpcoesSubprojeto");
        // The screen must reach state 1, which these tests treat as edit, and the subproject
        // options combo must be enabled so it can be used.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1 && opcoes.isEnabled(), "edit mode");
        return salvo;
    }

    /**
     * Picks "Setar Data Agto.(Todos)" among the subprojects' options of the screen open and
     * returns the scheduling dialog it shows.
     */
    private static ProjetoDataAgendamentoFrame agendarTodos(MainFrame main) throws Exception {
        // Reads the combo from the screen currently in the body panel, which is the one
        // projetoEmEdicao opened.
        ContatoComboBox opcoes = field(main.getBodyPanel().getContent(), "cmbOpcoesSubprojeto");
        // The selection is queued without waiting for it, so the test thread keeps going while the
        // selection opens the dialog that the loop below looks for.
        SwingUtilities.invokeLater(() -> {
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                // The option is matched by its text; if it is missing, nothing is selected and the
                // wait below fails on timeout.
                if ("Setar Data Agto.(Todos)".equals(opcoes.getItemAt(i).toString())) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // A one-element array lets the polling lambda hand back the window it found.
        ProjetoDataAgendamentoFrame[] dialogo = new ProjetoDataAgendamentoFrame[1];
        // On each poll, the last showing scheduling dialog found is kept, and the wait ends once
        // one is set.
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ProjetoDataAgendamentoFrame && w.isShowing()) {
                    dialogo[0] = (ProjetoDataAgendamentoFrame) w;
                }
            }
            return dialogo[0] != null;
        }, "the scheduling dialog");
        return dialogo[0];
    }

    /**
     * Fills the start and end dates of the scheduling dialog on the event thread.
     */
    private static void periodo(ProjetoDataAgendamentoFrame dialogo, String inicio, String fim) throws Exception {
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(dialogo, "txtDataInicial")).setCurrentDate(DIA.parse(inicio));
                ((ContatoDateTextField) field(dialogo, "txtDataFinal")).setCurrentDate(DIA.parse(fim));
            } catch (Exception e) {
                // A parse or field failure inside the lambda is rethrown unchecked so that it is
                // not swallowed.
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * The schedules stored for the tasks of the project, as "task start-end", sorted.
     */
    private static List<String> agendas(Projeto projeto) throws Exception {
        // The session is cleared so the project is read back from the database rather than from
        // objects still held after the screen's save.
        CoreBdUtil.getInstance().getSession().clear();
        Projeto lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Projeto.class), projeto.getIdentificador());
        List<String> agendas = new ArrayList<>();
        for (Subprojeto sub : lido.getSubprojetos()) {
            for (SubprojetoTarefas t : sub.getSubprojetoTarefas()) {
                // Each stored time of a task gives one entry of the form "description
                // dd/MM/yyyy-dd/MM/yyyy".
                for (SubprojetoTarefasTempo tempo : t.getTemposExecucao()) {
                    agendas.add(t.getDescricaoTarefa() + " " + DIA.format(tempo.getDataInicial()) + "-" + DIA.format(tempo.getDataFinal()));
                }
            }
        }
        // Natural order makes the result independent of storage order, for example "Levantamento 2
        // …" sorts before "Treinamento 1 …".
        agendas.sort(null);
        return agendas;
    }

    /**
     * The scheduling of a project (Projeto, option "Setar Data Agto.(Todos)" of its subprojects):
     * the project open and in edit, the period picked in the scheduling dialog is given to every
     * task of every subproject, and saving the project stores one schedule per task with that
     * period.
     */
    @Test
    void agendaAsTarefasDoProjeto() throws Exception {
        MainFrame main = loggedIn();
        Projeto salvo = projetoEmEdicao(main);
        ProjetoDataAgendamentoFrame dialogo = agendarTodos(main);
        // The period runs 06/05/2030 to 17/05/2030, with the start before the end, so the dialog
        // accepts it.
        periodo(dialogo, "06/05/2030", "17/05/2030");
        // This button applies the period to the tasks and should close the dialog.
        click(field(dialogo, "btnDatasSelecionadas"));
        waitUntil(() -> !dialogo.isShowing(), "the scheduling dialog to close");
        // The schedules reach the database only when the project is saved from the toolbar.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // State 0 with no save in progress marks the save as finished.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the project to be saved");

        // Four tasks with one schedule each, all with the same period, listed in sorted order.
        assertEquals(List.of("Levantamento 1 06/05/2030-17/05/2030", "Levantamento 2 06/05/2030-17/05/2030",
                "Treinamento 1 06/05/2030-17/05/2030", "Treinamento 2 06/05/2030-17/05/2030"), agendas(salvo));
    }

    /**
     * The scheduling dialog refuses, with its own message, a period whose start is after its end
     * and stays open; closed without a period, it schedules nothing.
     */
    @Test
    void agendamentoComPeriodoInvertidoERecusado() throws Exception {
        MainFrame main = loggedIn();
        Projeto salvo = projetoEmEdicao(main);
        ProjetoDataAgendamentoFrame dialogo = agendarTodos(main);
        // The start, 20/05/2030, falls after the end, 06/05/2030, which is the case the dialog
        // must refuse.
        periodo(dialogo, "20/05/2030", "06/05/2030");
        click(field(dialogo, "btnDatasSelecionadas"));
        answer("Data inicial deve ser menor ou igual a Data final.", JOptionPane.OK_OPTION);
        // After the refusal the dialog stays open for correction.
        assertTrue(dialogo.isShowing());
        // Closes the dialog the way its window close button would, queued on the event thread.
        SwingUtilities.invokeLater(() -> dialogo.dispatchEvent(new WindowEvent(dialogo, WindowEvent.WINDOW_CLOSING)));
        waitUntil(() -> !dialogo.isShowing(), "the scheduling dialog to close");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the project to be saved");

        // An empty list shows that closing the dialog without a period scheduled no task.
        assertEquals(List.of(), agendas(salvo));
    }
    /**
     * The pending-items listing of projects (Listagem Pendencias Projeto), filtered on the target
     * person of a project, viewed: the tasks of its subprojects not concluded (no status, or a
     * status below 100%) with their status; a concluded task is left out.
     */
    @Test
    void listaAsTarefasPendentesDoProjeto() throws Exception {
        MainFrame main = loggedIn();
        long n = Math.abs(System.nanoTime());
        // A status at 100% marks a task as concluded, so its task must be left out of the listing.
        SubprojetoTarefasStat feito = new SubprojetoTarefasStat();
        feito.setDescricao("Concluida " + n);
        feito.setAtivo((short) 1);
        feito.setPercConclusao(100.0);
        feito = TelaCadastro.salvar(feito);
        // A status at 40% keeps its task pending; its description has no suffix because the test
        // compares it as an exact text.
        SubprojetoTarefasStat andamento = new SubprojetoTarefasStat();
        andamento.setDescricao("Em curso");
        andamento.setAtivo((short) 1);
        andamento.setPercConclusao(40.0);
        andamento = TelaCadastro.salvar(andamento);
        Pessoa alvo = new Pessoa();
        alvo.setNome("Alvo " + n);
        Pessoa pessoa = TelaCadastro.salvar(alvo);
        Projeto projeto = new Projeto();
        projeto.setDescricao("Projeto " + n);
        projeto.setEmpresa(StaticObjects.getLogedEmpresa());
        projeto.setDataCadastro(new Date());
        projeto.setDataInicial(DIA.parse("01/04/2030"));
        projeto.setPessoa(pessoa);
        projeto.setDesistenciaProjeto((short) 0);
        Subprojeto sub = new Subprojeto();
        sub.setProjeto(projeto);
        sub.setDescricao("Etapa " + n);
        sub.setIndice(1);
        sub.setDataInicial(DIA.parse("01/04/2030"));
        tarefa(sub, "Instalar " + n, 1, feito);
        tarefa(sub, "Configurar " + n, 2, andamento);
        // A task with no status also counts as pending.
        tarefa(sub, "Treinar " + n, 3, null);
        projeto.getSubprojetos().add(sub);
        TelaCadastro.salvar(projeto);

        ListagemPendenciasProjetoFrame tela = (ListagemPendenciasProjetoFrame) UiTestSupport.openScreen(ListagemPendenciasProjetoFrame.class.getName());
        PrintReportPanel painel = field(tela, "printReportPanel");
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkFiltrarPessoaAlvo")).doClick();
                RangeEntityFinderFrame pessoas = field(tela, "pnlPessoaAlvo");
                pessoas.getPnlInicial().setAndShowCurrentObject(pessoa);
                pessoas.getPnlFinal().setAndShowCurrentObject(pessoa);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Choosing the VISUALIZAR option makes the report open in a viewer instead of being
            // sent elsewhere.
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // The message count before the click lets the wait notice any new message.
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        // The wait ends on the viewer, a dialog or a new message, whichever comes first.
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        // A dialog here means the listing was refused; the failure text shows the messages
        // gathered.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        // The texts are read before the viewer is disposed.
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        assertFalse(textos.contains("Instalar " + n), () -> textos.toString());
        int configurar = textos.indexOf("Configurar " + n);
        int treinar = textos.indexOf("Treinar " + n);
        // Configurar must come before Treinar, and Instalar, the concluded task, must be absent.
        assertTrue(configurar >= 0 && treinar > configurar, () -> textos.toString());
        // The text right after a pending task is its status, here "Em curso" for Configurar.
        assertEquals("Em curso", textos.get(configurar + 1), () -> textos.toString());
        assertTrue(textos.contains("Alvo " + n), () -> textos.toString());
    }
}
