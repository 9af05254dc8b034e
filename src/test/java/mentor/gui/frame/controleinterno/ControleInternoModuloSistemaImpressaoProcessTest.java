/*
 * Covers the two prints of ModuloSistemaFrame, the training handout and the module test, both
 * reached from the print window that Imprimir opens. modulo stores a module whose tree has a root
 * on the module screen's own menu node and one leaf on a given node. nodo finds a menu node by the
 * screen class it opens, and the resource tests reuse both helpers. imprimir shows a stored module
 * and returns the print window; each test disposes of that window and closes the screen in its
 * finally block.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementor.model.vo.ClassificacaoPergResp;
import com.touchcomp.basementor.model.vo.ConjPergRec;
import com.touchcomp.basementor.model.vo.ConjPergRecItem;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoModulo;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.TesteHTMLPanelFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.modulossistemacliente.ModuloSistemaFrame;
import mentor.gui.frame.controleinterno.modulossistemacliente.relatorios.IndividualAposTreinModSistFrame;
import mentor.gui.frame.controleinterno.modulossistemacliente.relatorios.IndividualProvaModuloFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.transportador.TransportadorCteListagemProcessTest;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The prints of a system module (Módulo Sistema's Imprimir): the training handout and the module
 * test, each a tab of the print window opened on a module shown.
 */
@Order(30)
class ControleInternoModuloSistemaImpressaoProcessTest {

    /**
     * A module whose tree holds one menu node, stored with the mark.
     */
    static ModuloSistema modulo(String m, Nodo nodo) throws Exception {
        // The account code is 9 followed by the mark's first four characters, so the mark must
        // have at least four. The plan is saved before the classification refers to it.
        PlanoContaGerencial plano = new PlanoContaGerencial();
        plano.setCodigo("9" + m.substring(0, 4));
        plano.setDescricao("Manutencao " + m);
        plano.setAtivo((short) 1);
        plano.setMarca(0);
        plano.setDataCadastro(new Date());
        plano.setEmpresa(StaticObjects.getLogedEmpresa());
        ClassificacaoModulo cm = new ClassificacaoModulo();
        cm.setDescricao("MODULO " + m);
        cm.setPlanoContaGerManut(TelaCadastro.salvar(plano));
        NodoModulo folha = new NodoModulo();
        folha.setNodo(nodo);
        folha.setDescricaoAuxiliar("Recurso " + m);
        NodoModulo raiz = new NodoModulo();
        // the module's tree opens below a node of the menu
        raiz.setNodo(nodo(ModuloSistemaFrame.class));
        raiz.setDescricaoAuxiliar("Modulo " + m);
        // The leaf on the given node is what makes that screen a resource of the module; the
        // resource tests select it in the tree by that node.
        raiz.getNodoModulo().add(folha);
        ModuloSistema mod = new ModuloSistema();
        mod.setDescricao("Modulo " + m);
        mod.setClassificacaoModulo(TelaCadastro.salvar(cm));
        mod.setDataCadastro(new Date());
        mod.setAtivo((short) 1);
        // Only the root is set on the module; the leaf is reached through the root's child list.
        mod.setNodoModChild(raiz);
        return TelaCadastro.salvar(mod);
    }

    /**
     * Returns the first menu node whose frame class equals the screen's class name. orElseThrow
     * fails with NoSuchElementException when the screen has no menu node.
     */
    static Nodo nodo(Class<?> tela) throws Exception {
        return MenuDispatcher.getNodosGrupo().stream().map(ng -> ng.getNodo())
                .filter(n -> tela.getName().equals(n.getFrameClass())).findFirst().orElseThrow();
    }

    /**
     * The module shown on its screen and Imprimir pressed: the print window.
     */
    private static RelatoriosBaseFrame imprimir(ModuloSistema mod) throws Exception {
        // The module screen is left open; the callers close it with TelaCadastro.fechar in their
        // finally blocks.
        ModuloSistemaFrame tela = TelaCadastro.abrir(ModuloSistemaFrame.class);
        TelaCadastro.buscar(tela, mod.getIdentificador());
        TelaCadastro.toolbar("Imprimir");
        // The print window is taken from the shared relatorios() lookup, once it has appeared.
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print window");
        return NfeCancelamentoProcessTest.relatorios();
    }

    /**
     * Apostila Treinamento: printing a module's handout says the handout is made in the BI.
     */
    @Test
    void apostilaDoModulo() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        ModuloSistema mod = modulo(m, nodo(TesteHTMLPanelFrame.class));
        RelatoriosBaseFrame relatorios = imprimir(mod);
        try {
            // The handout frame is the first IndividualAposTreinModSistFrame found in the print
            // window; the predicate accepts any.
            IndividualAposTreinModSistFrame apostila = UiTestSupport.find(relatorios, IndividualAposTreinModSistFrame.class, p -> true);
            PrintReportPanel imprimir = field(apostila, "printReportPanel1");
            onEdt(() -> TransportadorCteListagemProcessTest.visualizar(imprimir));
            // Messages are counted before OK, so the wait and the check look only at what the
            // click adds.
            int avisos = otherMessages.size();
            click(imprimir.getBtnOk());
            waitUntil(() -> otherMessages.size() > avisos || messageDialog() != null, "the handout notice");
            if (messageDialog() != null) {
                // A dialog in place of the notice is an error; it is answered and its result
                // becomes the failure.
                throw new AssertionError(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            assertEquals("Utilize o BI para gerar sua apostila.", otherMessages.get(avisos));
        } finally {
            onEdt(relatorios::dispose);
            TelaCadastro.fechar();
        }
    }

    /**
     * Prova Treinamento: for a classification, Pesquisar lists the questions stored for the
     * module's resources, and the test printed shows them with their answers.
     */
    @Test
    void provaDoModulo() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        Nodo nodo = nodo(TesteHTMLPanelFrame.class);
        // A new classification each run, so Pesquisar finds only the questions tied to it here.
        ClassificacaoPergResp classificacao = TelaCadastro.salvar(new ClassificacaoPergResp());
        // one set of questions per resource: the one stored before is given this run's
        // classification and question
        CoreBdUtil.getInstance().getSession().clear();
        // The set is looked up by its node as a unique result; the session was cleared just
        // before, so it comes from the database.
        ConjPergRec conj = (ConjPergRec) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ConjPergRec.class), "nodo", nodo, 0);
        if (conj == null) {
            conj = new ConjPergRec();
            conj.setNodo(nodo);
        }
        conj.setClassificacaoPergResp(classificacao);
        // Earlier items are dropped so the set holds only this run's question, which the one-row
        // check needs.
        conj.getConjPergRecitem().clear();
        ConjPergRecItem item = new ConjPergRecItem();
        item.setDescricao("Pergunta " + m);
        item.setPergunta("Como listar " + m + "?");
        item.setResposta("Pelo menu " + m);
        item.setConjPergRec(conj);
        conj.getConjPergRecitem().add(item);
        TelaCadastro.salvar(conj);
        // The module is built on the same node after the set is saved, so its leaf is the resource
        // whose questions are searched.
        ModuloSistema mod = modulo(m, nodo);

        RelatoriosBaseFrame relatorios = imprimir(mod);
        try {
            IndividualProvaModuloFrame prova = UiTestSupport.find(relatorios, IndividualProvaModuloFrame.class, p -> true);
            ContatoComboBox classificacoes = field(prova, "cmbClassificacao");
            ContatoTable questoes = field(prova, "tblQuestoes");
            TelaCadastro.escolher(classificacoes, classificacao.getIdentificador());
            click((AbstractButton) field(prova, "btnPesquisar"));
            waitUntil(() -> questoes.getRowCount() > 0 || messageDialog() != null, "the questions of the module");
            if (messageDialog() != null) {
                throw new AssertionError(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            // Each row object is a map whose "modulo" entry holds the ConjPergRecItem, and the
            // question is read from that.
            List<Object> linhas = questoes.getObjects();
            assertEquals(1, linhas.size(), linhas::toString);
            assertEquals("Como listar " + m + "?", ((ConjPergRecItem) ((Map) linhas.get(0)).get("modulo")).getPergunta());

            onEdt(() -> {
                // field is reflective and throws a checked exception, which the runnable cannot
                // pass on, so it is rethrown unchecked.
                try {
                    ((AbstractButton) field(prova, "chcImprimirRespostas")).setSelected(true);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            PrintReportPanel imprimir = field(prova, "printReportPanel1");
            onEdt(() -> TransportadorCteListagemProcessTest.visualizar(imprimir));
            // With the answers box ticked, the printed texts must include the module's
            // description, the question and the answer.
            List<String> textos = TransportadorCteListagemProcessTest.imprime(imprimir);
            assertTrue(textos.contains("Modulo " + m), textos::toString);
            assertTrue(textos.contains("Como listar " + m + "?"), textos::toString);
            assertTrue(textos.contains("Pelo menu " + m), textos::toString);
        } finally {
            // The print window is disposed on the event thread before the module screen is closed.
            onEdt(relatorios::dispose);
            TelaCadastro.fechar();
        }
    }
}
