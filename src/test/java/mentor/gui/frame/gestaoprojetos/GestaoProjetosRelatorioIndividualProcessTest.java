/*
 * Creates a project with its classification, status, client and two stages directly through
 * TelaCadastro.salvar, then opens the project screen, prints that record and checks the rendered
 * report text. abrir wraps the screen opening so that a message dialog shown by the program
 * becomes the failure message. The report window found through the suprimentos helper is disposed
 * and the screen closed in the finally block before the text is asserted, so a failed render
 * leaves no window open.
 */
package mentor.gui.frame.gestaoprojetos;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ClassificacaoProjeto;
import com.touchcomp.basementor.model.vo.MotivoDesistencia;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Projeto;
import com.touchcomp.basementor.model.vo.StatusProjeto;
import com.touchcomp.basementor.model.vo.Subprojeto;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasStat;

import java.util.Date;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.gestaoprojetos.projetos.ProjetoFrame;
import mentor.gui.frame.gestaoprojetos.relatorios.RelatorioIndividualProjetoFrame;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The single-project report, printed from Imprimir on the project screen.
 */
@Order(30)
class GestaoProjetosRelatorioIndividualProcessTest {

    /**
     * The screen of the menu; when it does not open, the message the program showed fails.
     */
    private static Object abrir(Class<?> tela) throws Exception {
        // Turns an opening failure into the program's own message. If a dialog is up, answer
        // dismisses it with OK and returns its text, which becomes the failure message with the
        // original error as its cause. With no dialog, the original AssertionError is rethrown.
        try {
            return UiTestSupport.openScreen(tela.getName());
        } catch (AssertionError e) {
            if (UiTestSupport.messageDialog() != null) {
                org.junit.jupiter.api.Assertions.fail(UiTestSupport.answer("", javax.swing.JOptionPane.OK_OPTION), e);
            }
            throw e;
        }
    }

    /**
     * A project of its own for a client of its own, in two stages: found on the Projeto screen,
     * Imprimir, "Individual" prints the project, the client and both stages.
     */
    @Test
    void projetoImprimeSuasEtapas() throws Exception {
        MainFrame main = loggedIn();
        // Suffix from the clock, at most nine digits, so this run's descriptions differ from those
        // of earlier runs and can be searched for in the report text.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        ClassificacaoProjeto classificacao = new ClassificacaoProjeto();
        classificacao.setDescricao("Consultoria " + m);
        classificacao.setAtivo((short) 1);
        classificacao.setEmpresa(StaticObjects.getLogedEmpresa());
        classificacao.setDataCadastro(new Date());
        StatusProjeto status = new StatusProjeto();
        status.setDescricao("Aberto " + m);
        status.setAtivo((short) 1);
        // the screen opens only with the reasons for giving up and the task states registered
        MotivoDesistencia motivo = new MotivoDesistencia();
        motivo.setDescricao("Sem verba " + m);
        motivo.setAtivo((short) 1);
        TelaCadastro.salvar(motivo);
        SubprojetoTarefasStat aFazer = new SubprojetoTarefasStat();
        aFazer.setDescricao("A fazer " + m);
        aFazer.setAtivo((short) 1);
        aFazer.setPercConclusao(0.0);
        TelaCadastro.salvar(aFazer);
        Pessoa cliente = new Pessoa();
        cliente.setNome("Cooperativa " + m);
        Projeto projeto = new Projeto();
        projeto.setDescricao("Implantacao ERP " + m);
        projeto.setEmpresa(StaticObjects.getLogedEmpresa());
        projeto.setDataCadastro(new Date());
        projeto.setDataInicial(new Date());
        // The classification, status and client are saved first and their saved instances set on
        // the project, so the project refers to stored records.
        projeto.setClassificacaoProjeto(TelaCadastro.salvar(classificacao));
        projeto.setStatusProjeto(TelaCadastro.salvar(status));
        projeto.setPessoa(TelaCadastro.salvar(cliente));
        projeto.setDesistenciaProjeto((short) 0);
        String[] etapas = {"Levantamento " + m, "Treinamento " + m};
        // Stages are indexed from 1 in array order, so Levantamento gets 1 and Treinamento gets 2.
        // Each points back to the project and is saved along with it.
        for (int i = 0; i < etapas.length; i++) {
            Subprojeto sub = new Subprojeto();
            sub.setProjeto(projeto);
            sub.setDescricao(etapas[i]);
            sub.setIndice(i + 1);
            sub.setDataInicial(new Date());
            projeto.getSubprojetos().add(sub);
        }
        // Only the id is kept; the report must print it before the description, as checked at the
        // end.
        Long id = TelaCadastro.salvar(projeto).getIdentificador();

        ProjetoFrame tela = (ProjetoFrame) abrir(ProjetoFrame.class);
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, id);
        String texto;
        try {
            // The report panel is a private field of the first RelatorioIndividualProjetoFrame
            // found inside the report window; the predicate accepts any match.
            PrintReportPanel imprimir = field(find(janela, RelatorioIndividualProjetoFrame.class, p -> true), "printReportPanel");
            onEdt(() -> visualizar(imprimir));
            // imprimir returns the report's lines, joined here with newlines into one text for the
            // assertions to search.
            texto = String.join("\n", imprimir(imprimir, "the project report"));
        } finally {
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
        // With id 57 and suffix 123, the report must hold "57 - Implantacao ERP 123".
        assertTrue(texto.contains(id + " - Implantacao ERP " + m), texto);
        assertTrue(texto.contains("Cooperativa " + m), texto);
        assertTrue(texto.contains(etapas[0]) && texto.contains(etapas[1]), texto);
    }
}
