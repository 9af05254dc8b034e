package mentor.gui.frame.framework;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.SearchClassFieldNodo;

import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.UiTestSupport;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.agronegocio.webreceita.WebReceitaFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.modulos.MenuTreeFrame;
import mentor.gui.frame.framework.modulos.SearchClassFieldNodoFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The editor of the menu tree (menu "Menu Tree"): finding a resource among the menu's nodes, and
 * the fixed search fields of a resource (tab "Campos Fixos - Pesquisa").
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

    /**
     * Tab "Campos Fixos - Pesquisa" (SearchClassFieldNodoFrame): for a resource with no entity it
     * says "Nenhum VO/Entidade associada ao nodo."; with the entity Pessoa typed in as the
     * resource's VO class it shows the entity's fields, and "Adicionar" on the field "nome" lists
     * it as a fixed field of the search (path "nome", a String, criteria equal). The resource is
     * not saved: its VO class is put back.
     */
    @Test
    void camposFixosDaPesquisaDeUmaEntidade() throws Exception {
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
            onEdt(() -> ((ContatoList) rolagem.getViewport().getView()).setSelectedIndex(0));
            waitUntil(() -> rolagem.getViewport().getView() == arvore && tela.getSelectedNodo() != null, "the node selected");
            String voAntes = tela.getSelectedNodo().getVoClasses();
            SearchClassFieldNodoFrame campos = field(tela, "pnlCamposFixosPesquisa");
            try {
                assertEquals("Nenhum VO/Entidade associada ao nodo.", ((ContatoLabel) field(campos, "lblMensagemNodo")).getText());

                ContatoTextField vo = field(tela, "txtVoClass");
                onEdt(() -> {
                    vo.setText("Pessoa");
                    for (FocusListener l : vo.getFocusListeners()) {
                        l.focusLost(new FocusEvent(vo, FocusEvent.FOCUS_LOST));
                    }
                });
                assertEquals("com.touchcomp.basementor.model.vo.Pessoa", ((ContatoLabel) field(campos, "lblVoClass")).getText());
                JTree entidade = field(campos, "treeSelecao");
                DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) entidade.getModel().getRoot();
                DefaultMutableTreeNode nome = null;
                for (int i = 0; i < raiz.getChildCount(); i++) {
                    DefaultMutableTreeNode filho = (DefaultMutableTreeNode) raiz.getChildAt(i);
                    if ("null.nome".equals(field(filho.getUserObject(), "pathField"))) {
                        nome = filho;
                    }
                }
                TreePath caminho = new TreePath(nome.getPath());
                onEdt(() -> {
                    // the tab "Campos Fixos - Pesquisa" shown, as the user picks it
                    for (Component c = campos; c.getParent() != null; c = c.getParent()) {
                        if (c.getParent() instanceof JTabbedPane) {
                            ((JTabbedPane) c.getParent()).setSelectedComponent(c);
                        }
                    }
                    entidade.setSelectionPath(caminho);
                    for (MouseListener l : entidade.getMouseListeners()) {
                        if (l.getClass().getName().endsWith("NodeSelecaoListener")) {
                            l.mouseClicked(new MouseEvent(entidade, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
                        }
                    }
                });
                JMenuItem adicionar = null;
                for (Window w : Window.getWindows()) {
                    if (adicionar == null && w.isShowing()) {
                        adicionar = UiTestSupport.find(w, JMenuItem.class, j -> "Adicionar".equals(j.getText()) && j.isShowing());
                    }
                }
                UiTestSupport.click(adicionar);
                ContatoList lista = field(campos, "listFields");
                waitUntil(() -> lista.getModel().getSize() == 1, "the field listed");
                SearchClassFieldNodo fixo = (SearchClassFieldNodo) lista.getModel().getElementAt(0);
                assertEquals("nome", fixo.getPathField());
                assertEquals(String.class.getName(), fixo.getFieldClass());
                assertEquals(1, campos.getChecksNodes().size());
            } finally {
                onEdt(() -> tela.getSelectedNodo().setVoClasses(voAntes));
            }
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * The tab "Relatórios" picked before any resource is chosen in the tree lists no report.
     */
    @Test
    void abaRelatoriosSemRecursoEscolhido() throws Exception {
        TelaCadastro.main();
        MenuTreeFrame tela = TelaCadastro.abrir(MenuTreeFrame.class);
        try {
            JTabbedPane abas = field(tela, "tabbedDados");
            Component relatorios = field(tela, "pnlResources");
            onEdt(() -> abas.setSelectedComponent(relatorios));
            assertEquals(relatorios, abas.getSelectedComponent());
            assertEquals(0, ((ContatoTable) field(tela, "tblRelatorios")).getObjects().size());
        } finally {
            TelaCadastro.fechar();
        }
    }
}
