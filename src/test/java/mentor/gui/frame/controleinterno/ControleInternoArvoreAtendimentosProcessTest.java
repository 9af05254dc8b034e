/*
 * Checks that the linked-relationships tree screen, given a relationship in the middle of a chain,
 * builds the whole chain from its top. The test saves a main relationship that carries one linked
 * relationship, which carries one more. It then types the middle one's id into the search panel
 * and presses the build button. Once a relationship sits at the tree's root, it walks the nodes
 * and compares their ids with the saved chain.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.digitarId;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.RelPessoaContato;

import java.util.Date;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.controleinterno.relpessoacontato.ArvoreAtendimentosVincFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The tree of the linked contact relationships (Árvore Atendimentos Vinc).
 */
@Order(30)
class ControleInternoArvoreAtendimentosProcessTest {

    /**
     * Builds an unsaved relationship with the given protocol and a subject naming it. When a main
     * one is given, it links both ways: the main reference is set, and the new one is appended to
     * the main one's linked list, so saving the top also stores the chain.
     */
    private static RelPessoaContato atendimento(long protocolo, RelPessoaContato principal) {
        RelPessoaContato r = new RelPessoaContato();
        r.setNrProtocolo(protocolo);
        r.setAssunto("Atendimento arvore " + protocolo);
        r.setDataRelacionamento(new Date());
        if (principal != null) {
            r.setRelPessoaPrincipal(principal);
            principal.getRelacionamentosVinculados().add(r);
        }
        return r;
    }

    /**
     * Takes a node from the tree and returns the id of the RelPessoaContato it holds; a node
     * holding anything else fails with ClassCastException.
     */
    private static Long id(Object no) {
        return ((RelPessoaContato) ((DefaultMutableTreeNode) no).getUserObject()).getIdentificador();
    }

    /**
     * Árvore Atendimentos Vinc: for a relationship linked to a main one, Construir shows the main
     * one as the root, the relationship under it and the one linked to it below.
     */
    @Test
    void arvoreDoAtendimentoVinculado() throws Exception {
        mentor.gui.frame.cadastros.TelaCadastro.main();
        // A run-dependent number, so the three protocols m, m+1 and m+2 are unlikely to repeat
        // those of earlier runs.
        long m = System.nanoTime() % 100000000L;
        RelPessoaContato raizSalva = atendimento(m, null);
        // The inner call links m+1 under the root and the outer call links m+2 under m+1, giving
        // the chain root → m+1 → m+2.
        atendimento(m + 2, atendimento(m + 1, raizSalva));
        // the linked ones are stored with the main one
        RelPessoaContato principal = salvar(raizSalva);
        // Ids are read from the object salvar returns; get(0) holds because each level was given
        // exactly one linked relationship.
        RelPessoaContato meio = principal.getRelacionamentosVinculados().get(0);
        RelPessoaContato ponta = meio.getRelacionamentosVinculados().get(0);

        ArvoreAtendimentosVincFrame tela = abrir(ArvoreAtendimentosVincFrame.class);
        SearchEntityFrame relacionamento = field(tela, "pnlRelacionamentoPrincipal");
        // The middle relationship's id is typed, not the root's, so a correct tree must climb to
        // the main one and also reach below.
        digitarId(relacionamento, meio.getIdentificador());
        waitUntil(() -> relacionamento.getCurrentObject() != null, "the relationship found by its code");
        click(field(tela, "contatoButton1"));
        JTree arvore = field(tela, "treeArvoreAtendimentos");
        waitUntil(() -> arvore.getModel().getRoot() instanceof DefaultMutableTreeNode
                && ((DefaultMutableTreeNode) arvore.getModel().getRoot()).getUserObject() instanceof RelPessoaContato, "the tree built");
        // the linked ones are hung under it in the same click
        onEdt(() -> { });
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) arvore.getModel().getRoot();
        // Expected shape: the main one at the root, the middle one as its only child, and the last
        // as the only grandchild.
        assertEquals(principal.getIdentificador(), id(raiz));
        assertEquals(1, raiz.getChildCount());
        assertEquals(meio.getIdentificador(), id(raiz.getChildAt(0)));
        assertEquals(1, raiz.getChildAt(0).getChildCount());
        assertEquals(ponta.getIdentificador(), id(raiz.getChildAt(0).getChildAt(0)));

        // Closes the screen so later tests start without it open.
        fechar();
    }
}
