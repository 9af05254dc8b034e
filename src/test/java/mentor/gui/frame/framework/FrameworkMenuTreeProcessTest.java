package mentor.gui.frame.framework;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoList;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;

import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.agronegocio.webreceita.WebReceitaFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.modulos.MenuTreeFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The editor of the menu tree (menu "Menu Tree"): finding a resource among the menu's nodes.
 */
@Order(30)
class FrameworkMenuTreeProcessTest {

    /**
     * Typing a node's number and description in "Pesquisa de recursos" swaps the tree for the list
     * of the resources that match: that node alone. Picking it brings the tree back with the node
     * selected, its data (description, frame class) shown, and the search field empty.
     */
    @Test
    void encontraUmRecursoNoMenuPelaDescricao() throws Exception {
        TelaCadastro.main();
        Nodo nodo = MenuDispatcher.getNodosGrupo().stream().map(ng -> ng.getNodo())
                .filter(n -> WebReceitaFrame.class.getName().equals(n.getFrameClass())).findFirst().orElseThrow();
        MenuTreeFrame tela = TelaCadastro.abrir(MenuTreeFrame.class);
        try {
            ContatoTextField busca = field(tela, "txtDescricaoRecurso");
            JScrollPane rolagem = field(tela, "scrollMenu");
            ContatoTree arvore = field(tela, "treeMenu");
            onEdt(() -> busca.setText(nodo.getIdentificador() + nodo.getDescricao().toUpperCase()));
            waitUntil(() -> rolagem.getViewport().getView() instanceof ContatoList, "the list of the resources found");
            ContatoList lista = (ContatoList) rolagem.getViewport().getView();
            assertEquals(1, lista.getModel().getSize());
            assertEquals(nodo.getIdentificador(), ((Nodo) lista.getModel().getElementAt(0)).getIdentificador());

            onEdt(() -> lista.setSelectedIndex(0));
            waitUntil(() -> rolagem.getViewport().getView() == arvore && arvore.getSelectionPath() != null, "the node selected in the tree");
            Nodo escolhido = (Nodo) ((DefaultMutableTreeNode) arvore.getSelectionPath().getLastPathComponent()).getUserObject();
            assertEquals(nodo.getIdentificador(), escolhido.getIdentificador());
            assertEquals(nodo.getIdentificador(), tela.getSelectedNodo().getIdentificador());
            assertEquals(nodo.getDescricao(), ((ContatoTextField) field(tela, "txtDescricao")).getText());
            assertEquals(WebReceitaFrame.class.getName(), ((ContatoTextField) field(tela, "txtFrameClass")).getText());
            assertEquals("", busca.getText());
        } finally {
            TelaCadastro.fechar();
        }
    }
}
