/*
 * Builds a dynamic observation through its screen. A unit of measure is chosen as origin, and
 * field tokens are inserted into the text by selecting nodes of the origin's tree and picking
 * items from the popup that follows. A stored observation is linked through the search.
 * adicionarCampo is the shared step: it selects the node, fires the tree's selection listener
 * directly, waits for the popup item and clicks it.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.escolherNaPesquisa;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementortools.model.reflection.ClassInfo;

import contato.swing.ContatoList;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectDinamicaPanelFrame;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Dynamic observations: a text whose tokens name fields of an entity, picked from the tree of the
 * entity chosen as origin (the panel ObjectDinamicaPanelFrame inside the screen).
 */
@Order(30)
class CadastrosObservacaoDinamicaProcessTest {

    /**
     * The field's node of the origin's tree clicked, and the popup's item chosen.
     */
    static void adicionarCampo(JTree arvore, String campo, String item) throws Exception {
        // Only the root's direct children are searched. The node whose text equals campo becomes
        // the selection, the last one if names repeat; if none matches, the selection stays as it
        // was.
        onEdt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) arvore.getModel().getRoot();
            for (int i = 0; i < raiz.getChildCount(); i++) {
                DefaultMutableTreeNode no = (DefaultMutableTreeNode) raiz.getChildAt(i);
                if (campo.equals(no.toString())) {
                    arvore.setSelectionPath(new TreePath(no.getPath()));
                }
            }
            // A single synthetic click is passed directly to each listener whose class name
            // contains NodeSelecaoListener, without going through the event queue.
            MouseEvent clique = new MouseEvent(arvore, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false);
            for (MouseListener l : arvore.getMouseListeners()) {
                if (l.getClass().getName().contains("NodeSelecaoListener")) {
                    l.mouseClicked(clique);
                }
            }
        });
        // A lambda cannot assign a local variable, so the found item is carried out in an
        // AtomicReference. Each poll scans every window, and only a showing item whose text equals
        // item counts.
        AtomicReference<JMenuItem> escolha = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                JMenuItem j = UiTestSupport.find(w, JMenuItem.class, x -> x.isShowing() && item.equals(x.getText()));
                if (j != null) {
                    escolha.set(j);
                }
            }
            return escolha.get() != null;
        }, "the field's popup");
        // The click happens after the wait, outside the event-thread block, so the popup is
        // already showing when it is pressed.
        click(escolha.get());
    }

    /**
     * Observação dinâmica: the unit of measure chosen as origin, its field Sigla added from the
     * tree writes @fld.sigla@ where the caret is, and Adicionar Sub Observacao with a stored
     * observation picked in the search writes @obs.<id>.descricao@; saved with the origin class,
     * found again, edited (the origin selected again) and deleted.
     */
    @Test
    void observacaoComCamposDaOrigem() throws Exception {
        String m = marca();
        // A stored observation is saved first so that its identifier can be picked in the search
        // and appear in the sub observation token.
        ObjectObsDinamica sub = new ObjectObsDinamica();
        sub.setDescricao("SUB " + m);
        sub.setObservacao("texto");
        sub = TelaCadastro.salvar(sub);
        BasePanel tela = abrir(ObjectObsDinamicaFrame.class);
        ObjectDinamicaPanelFrame painel = field(tela, "pnlObjectOBSDinamica");
        ContatoList classes = field(painel, "listClasses");
        JTree arvore = field(painel, "treeSelecao");
        ContatoTextArea observacao = field(tela, "txtObservacao");
        novo();
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("OBS UNIDADE " + m);
            // The origin is chosen through the panel's method, and the tabbed pane is switched to
            // its second tab before the tree is used.
            painel.selecionarOrigem(UnidadeMedida.class);
            ((javax.swing.JTabbedPane) field(painel, "contatoTabbedPane1")).setSelectedIndex(1);
            observacao.setText("Unidade: ");
            // With the caret at the end, the inserted token follows the existing text; it is moved
            // to the end again before the second insertion for the same reason.
            observacao.setCaretPosition(observacao.getText().length());
        });
        adicionarCampo(arvore, "Sigla", "Adicionar");
        waitUntil(() -> observacao.getText().equals("Unidade: @fld.sigla@"), "the field's token, got " + observacao.getText());
        preencher(() -> observacao.setCaretPosition(observacao.getText().length()));
        // This item opens a search instead of writing at once. escolherNaPesquisa picks the stored
        // observation by its identifier, and the written token names it: identifier 42 gives
        // @obs.42.descricao@.
        adicionarCampo(arvore, "Descricao", "Adicionar Sub Observacao");
        escolherNaPesquisa(sub.getIdentificador());
        String esperado = "Unidade: @fld.sigla@@obs." + sub.getIdentificador() + ".descricao@";
        waitUntil(() -> observacao.getText().equals(esperado), "the sub observation's token, got " + observacao.getText());
        Long id = salva(tela);

        ObjectObsDinamica salvo = (ObjectObsDinamica) buscar(tela, id);
        // The origin is stored as the class's fully qualified name.
        assertEquals(UnidadeMedida.class.getName(), salvo.getClasse());
        assertEquals(esperado, salvo.getObservacao());
        editar();
        // Editing selects the stored origin again in the class list.
        assertEquals(UnidadeMedida.class.getName(), ((ClassInfo) classes.getSelectedValue()).getName());
        preencher(() -> observacao.setText("Sem campos"));
        // Saving the edited record keeps its identifier, and the new text is checked against the
        // database directly.
        assertEquals(id, salva(tela));
        assertEquals("Sem campos", buscarNoBanco(ObjectObsDinamica.class, id).getObservacao());
        excluir(tela, ObjectObsDinamica.class, id);
        fechar();
    }
}
