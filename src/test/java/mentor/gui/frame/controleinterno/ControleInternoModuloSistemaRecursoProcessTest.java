/*
 * Tests the two panels shown for a resource selected in a module's tree on ModuloSistemaFrame: the
 * question set (ConjPergRec) and the functional description (NodoDescriptor), each looked up as a
 * unique record per menu node. Each test takes a different screen's menu node and prepares that
 * node's record in the database, either storing one or removing any with semRegistro. It then
 * builds a module holding the node with the print test's modulo helper and opens it with
 * recursoEscolhido. Stored records are checked through doRecurso, and each finally block cancels
 * the edit and closes the screen.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ClassificacaoPergResp;
import com.touchcomp.basementor.model.vo.ConjPergRec;
import com.touchcomp.basementor.model.vo.ConjPergRecItem;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoDescriptor;
import com.touchcomp.basementor.model.vo.NodoModulo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoHtmlEditorPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTree;

import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.conjpergrec.ConjPergRecFrame;
import mentor.gui.frame.controleinterno.descricaonodo.DescricaoNodoFrame;
import mentor.gui.frame.controleinterno.modulossistemacliente.ModuloSistemaFrame;
import mentor.gui.frame.controleinterno.relpessoacontato.ListagemRelacContatoFrame;
import mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaVendaFrame;
import mentor.gui.frame.framework.web.WEBRelatorioMigradoBIFrame;
import mentor.gui.frame.framework.web.WebERPRecursoDescontinuadoFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The panels of a module's resource (Módulo Sistema, a resource chosen in the module's tree): its
 * set of questions and its functional description, each checked and removed there.
 */
@Order(30)
class ControleInternoModuloSistemaRecursoProcessTest {

    /**
     * Returns the record of the given type for the node as a unique result, or null when there is
     * none, which the removal checks rely on. The session is cleared first, so each call sees the
     * database as it is now and not entities cached earlier in the test.
     */
    private static <T> T doRecurso(Class<T> tipo, Nodo nodo) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(tipo), "nodo", nodo, 0);
    }

    /**
     * The module shown for editing, with its resource of that menu node chosen in its tree.
     */
    private static ModuloSistemaFrame recursoEscolhido(ModuloSistema mod, Nodo nodo) throws Exception {
        ModuloSistemaFrame tela = TelaCadastro.abrir(ModuloSistemaFrame.class);
        TelaCadastro.buscar(tela, mod.getIdentificador());
        // The module is put in edit mode before its tree is used; each test's finally block
        // cancels it.
        TelaCadastro.editar();
        ContatoTree arvore = field(tela, "treeMenuAcess");
        // The walk below needs a model with a root, so the test waits for one first.
        waitUntil(() -> arvore.getModel() != null && arvore.getModel().getRoot() != null, "the module tree");
        TelaCadastro.preencher(() -> {
            // A depth-first walk selects the first tree node whose NodoModulo has a node with the
            // same identifier. Identifiers are compared, not objects, because the tree's nodes are
            // loaded separately from the one passed in.
            for (Enumeration e = ((DefaultMutableTreeNode) arvore.getModel().getRoot()).depthFirstEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                if (n.getUserObject() instanceof NodoModulo && ((NodoModulo) n.getUserObject()).getNodo() != null
                        && nodo.getIdentificador().equals(((NodoModulo) n.getUserObject()).getNodo().getIdentificador())) {
                    arvore.setSelectionPath(new TreePath(n.getPath()));
                    return;
                }
            }
            // Reached only when no tree node matched the given node.
            throw new AssertionError("the resource is not in the module tree");
        });
        return tela;
    }

    /**
     * Perguntas e respostas: the resource's set shows its question; saved with no classification
     * it is refused ("Informe a Classificação do conjunto de perguntas e respostas."); removed,
     * it is no longer stored.
     */
    @Test
    void conjuntoDePerguntasRecusadoERemovido() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        // Each test uses a different screen's menu node, so the per-node records the four tests
        // change do not overlap.
        Nodo nodo = ControleInternoModuloSistemaImpressaoProcessTest.nodo(WEBRelatorioMigradoBIFrame.class);
        // A record left by an earlier run is reused and its items replaced, since the lookup
        // expects at most one per node.
        ConjPergRec conj = doRecurso(ConjPergRec.class, nodo);
        if (conj == null) {
            conj = new ConjPergRec();
            conj.setNodo(nodo);
        }
        conj.setClassificacaoPergResp(TelaCadastro.salvar(new ClassificacaoPergResp()));
        conj.getConjPergRecitem().clear();
        ConjPergRecItem item = new ConjPergRecItem();
        item.setDescricao("Pergunta " + m);
        item.setPergunta("Onde fica " + m + "?");
        item.setResposta("No BI " + m);
        item.setConjPergRec(conj);
        conj.getConjPergRecitem().add(item);
        TelaCadastro.salvar(conj);
        ModuloSistema mod = ControleInternoModuloSistemaImpressaoProcessTest.modulo(m, nodo);

        ModuloSistemaFrame tela = recursoEscolhido(mod, nodo);
        try {
            Object perguntas = field(tela, "pnlPerguntasRespostas");
            ContatoTable tabela = field(perguntas, "tblPerguntas");
            waitUntil(() -> tabela.getRowCount() == 1, "the question of the resource");
            assertEquals("Onde fica " + m + "?", ((ConjPergRecItem) tabela.getObjects().get(0)).getPergunta());
            // Deselecting the classification combo (index -1) leaves the set without one, which
            // Salvar must refuse.
            TelaCadastro.preencher(() -> ((ContatoComboBox) field(perguntas, "cmbClassificacaoPerguntaResposta")).setSelectedIndex(-1));
            click((AbstractButton) field(tela, "btnSalvarPerguntas"));
            answer("Informe a Classificação do conjunto de perguntas e respostas.", JOptionPane.OK_OPTION);
            // After the refusal, the set must still be stored.
            assertNotNull(doRecurso(ConjPergRec.class, nodo));

            int avisos = otherMessages.size();
            click((AbstractButton) field(tela, "btnRemoverPerguntas"));
            answer("Deseja realmente excluir?", JOptionPane.YES_OPTION);
            // Deletion is reported by a message, not a dialog, so the wait watches for a new
            // message after the count.
            waitUntil(() -> otherMessages.size() > avisos, "the questions removed");
            assertEquals("Deletado", otherMessages.get(avisos));
            // The record must be gone from the database, not only from the panel.
            assertNull(doRecurso(ConjPergRec.class, nodo));
        } finally {
            TelaCadastro.cancelar();
            TelaCadastro.fechar();
        }
    }

    /**
     * Descrição funcional: the resource's description is shown; removed, it is no longer stored.
     */
    @Test
    void descricaoDoRecursoRemovida() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        Nodo nodo = ControleInternoModuloSistemaImpressaoProcessTest.nodo(WebERPRecursoDescontinuadoFrame.class);
        NodoDescriptor desc = doRecurso(NodoDescriptor.class, nodo);
        if (desc == null) {
            desc = new NodoDescriptor();
            desc.setNodo(nodo);
        }
        // Whatever description the node had is overwritten with this run's HTML.
        desc.setDescricao("<html><body>Recurso " + m + "</body></html>");
        TelaCadastro.salvar(desc);
        ModuloSistema mod = ControleInternoModuloSistemaImpressaoProcessTest.modulo(m, nodo);

        ModuloSistemaFrame tela = recursoEscolhido(mod, nodo);
        try {
            Object descricao = field(tela, "pnlDescricaoFuncional");
            ContatoHtmlEditorPane texto = field(descricao, "txtBodyModelo");
            // Contains is used because the editor's text carries HTML around the words.
            waitUntil(() -> texto.getText().contains("Recurso " + m), "the description of the resource");

            int avisos = otherMessages.size();
            click((AbstractButton) field(tela, "btnRemoverDescricao"));
            answer("Deseja realmente excluir?", JOptionPane.YES_OPTION);
            waitUntil(() -> otherMessages.size() > avisos, "the description removed");
            assertEquals("Deletado", otherMessages.get(avisos));
            assertNull(doRecurso(NodoDescriptor.class, nodo));
        } finally {
            TelaCadastro.cancelar();
            TelaCadastro.fechar();
        }
    }

    /**
     * The resource's stored record of that type removed, so that the panel starts empty.
     */
    private static void semRegistro(Class<?> tipo, Nodo nodo) throws Exception {
        // A record left by an earlier run would fill the panel, and it would be found by the null
        // check after the refused save.
        Object vo = doRecurso(tipo, nodo);
        if (vo != null) {
            CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAO(tipo), vo);
        }
    }

    /**
     * Perguntas e respostas of a resource with none: a question added, typed with its answer and
     * saved with no description is refused ("Informe a descrição da pergunta."); described in the
     * table and saved, the set is stored with its classification and question.
     */
    @Test
    void conjuntoDePerguntasSalvo() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        Nodo nodo = ControleInternoModuloSistemaImpressaoProcessTest.nodo(RelPessoaVendaFrame.class);
        // No set may exist for the node, so the refused save can be checked by finding none
        // stored.
        semRegistro(ConjPergRec.class, nodo);
        ClassificacaoPergResp classificacao = TelaCadastro.salvar(new ClassificacaoPergResp());
        ModuloSistema mod = ControleInternoModuloSistemaImpressaoProcessTest.modulo(m, nodo);

        ModuloSistemaFrame tela = recursoEscolhido(mod, nodo);
        try {
            ConjPergRecFrame perguntas = field(tela, "pnlPerguntasRespostas");
            ContatoTable tabela = field(perguntas, "tblPerguntas");
            // btnAdicionar adds one empty row to the panel's table.
            click((AbstractButton) field(perguntas, "btnAdicionar"));
            waitUntil(() -> tabela.getRowCount() == 1, "the question added");
            ContatoTextArea pergunta = field(perguntas, "txtPergunta");
            ContatoTextArea resposta = field(perguntas, "txtResposta");
            TelaCadastro.preencher(() -> {
                // The question and answer are typed with the new row selected.
                tabela.setRowSelectionInterval(0, 0);
                pergunta.setText("Como se usa " + m + "?");
                resposta.setText("Pelo menu " + m);
            });
            TelaCadastro.escolher((ContatoComboBox) field(perguntas, "cmbClassificacaoPerguntaResposta"), classificacao.getIdentificador());
            click((AbstractButton) field(tela, "btnSalvarPerguntas"));
            // The row's description cell is still empty, so the save is refused and nothing is
            // stored.
            answer("Informe a descrição da pergunta.", JOptionPane.OK_OPTION);
            assertNull(doRecurso(ConjPergRec.class, nodo));

            // Column 0 of the table holds the description; once it is filled, the second save
            // passes.
            TelaCadastro.preencher(() -> tabela.setValueAt("Uso " + m, 0, 0));
            int avisos = otherMessages.size();
            click((AbstractButton) field(tela, "btnSalvarPerguntas"));
            // Success is reported as a message, counted from before the click.
            waitUntil(() -> otherMessages.size() > avisos, "the questions saved");
            assertEquals("Salvo", otherMessages.get(avisos));
            ConjPergRec salvo = doRecurso(ConjPergRec.class, nodo);
            // The stored set must carry the chosen classification and exactly the one question
            // typed.
            assertEquals(classificacao.getIdentificador(), salvo.getClassificacaoPergResp().getIdentificador());
            assertEquals(1, salvo.getConjPergRecitem().size());
            ConjPergRecItem item = salvo.getConjPergRecitem().get(0);
            assertEquals("Uso " + m, item.getDescricao());
            assertEquals("Como se usa " + m + "?", item.getPergunta());
            assertEquals("Pelo menu " + m, item.getResposta());
        } finally {
            TelaCadastro.cancelar();
            TelaCadastro.fechar();
        }
    }

    /**
     * Descrição funcional of a resource with none: the text typed and Salvar pressed, the
     * resource's description is stored.
     */
    @Test
    void descricaoDoRecursoSalva() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        Nodo nodo = ControleInternoModuloSistemaImpressaoProcessTest.nodo(ListagemRelacContatoFrame.class);
        // The node starts with no description, so the one found below can only come from this
        // save.
        semRegistro(NodoDescriptor.class, nodo);
        ModuloSistema mod = ControleInternoModuloSistemaImpressaoProcessTest.modulo(m, nodo);

        ModuloSistemaFrame tela = recursoEscolhido(mod, nodo);
        try {
            DescricaoNodoFrame descricao = field(tela, "pnlDescricaoFuncional");
            ContatoHtmlEditorPane texto = field(descricao, "txtBodyModelo");
            TelaCadastro.preencher(() -> texto.setText("<html><body>Listagem " + m + "</body></html>"));
            int avisos = otherMessages.size();
            click((AbstractButton) field(tela, "btnSalvarDescricao"));
            waitUntil(() -> otherMessages.size() > avisos, "the description saved");
            assertEquals("Salvo", otherMessages.get(avisos));
            NodoDescriptor salva = doRecurso(NodoDescriptor.class, nodo);
            assertNotNull(salva);
            // Only the typed words are checked, with contains, since the stored HTML may not match
            // the string set exactly.
            assertTrue(salva.getDescricao().contains("Listagem " + m), salva.getDescricao());
        } finally {
            TelaCadastro.cancelar();
            TelaCadastro.fechar();
        }
    }
}
