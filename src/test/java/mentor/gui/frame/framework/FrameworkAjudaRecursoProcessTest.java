package mentor.gui.frame.framework;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoDescriptor;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JEditorPane;

import mentor.UiTestSupport;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.help.HelpFrame;
import mentor.gui.frame.framework.help.HelpPanelFrame;
import mentor.gui.frame.framework.opcoesrelatorios.OpcoesRelatorioFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The help of a resource: the help panel opened from its menu node, and the Central de Ajuda of
 * the toolbar, each showing the description stored for the resource selected in the menu.
 */
@Order(30)
class FrameworkAjudaRecursoProcessTest {

    /**
     * The description stored for a menu node, with a mark of its own (the one stored before, if
     * any, given the new text).
     */
    private static void descricao(Class<?> tela, String texto) throws Exception {
        TelaCadastro.main();
        Nodo nodo = MenuDispatcher.getNodosGrupo().stream().map(ng -> ng.getNodo())
                .filter(n -> tela.getName().equals(n.getFrameClass())).findFirst().orElseThrow();
        CoreBdUtil.getInstance().getSession().clear();
        NodoDescriptor desc = (NodoDescriptor) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(NodoDescriptor.class), "nodo", nodo, 0);
        if (desc == null) {
            desc = new NodoDescriptor();
            desc.setNodo(nodo);
        }
        desc.setDescricao("<html><body>" + texto + "</body></html>");
        TelaCadastro.salvar(desc);
    }

    /**
     * With a description stored for the help's own menu node, opening it shows that description
     * as its page.
     */
    @Test
    void ajudaMostraDescricaoDoRecurso() throws Exception {
        String m = TelaCadastro.marca();
        descricao(HelpPanelFrame.class, "Ajuda do recurso " + m);

        HelpPanelFrame tela = TelaCadastro.abrir(HelpPanelFrame.class);
        JEditorPane pagina = field(tela, "txtDescricaoRecurso");
        try {
            waitUntil(() -> pagina.getText().contains("Ajuda do recurso " + m), "the description of the resource; shown: " + pagina.getText());
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * Central de Ajuda (the toolbar's Ajuda) on an open screen shows the description stored for
     * that screen's menu node.
     */
    @Test
    void centralDeAjudaDaTelaAberta() throws Exception {
        String m = TelaCadastro.marca();
        descricao(OpcoesRelatorioFrame.class, "Como usar as opcoes " + m);

        TelaCadastro.abrir(OpcoesRelatorioFrame.class);
        try {
            TelaCadastro.toolbar("Ajuda");
            AtomicReference<HelpFrame> ajuda = new AtomicReference<>();
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof HelpFrame && w.isShowing()) {
                        ajuda.set((HelpFrame) w);
                    }
                }
                return ajuda.get() != null;
            }, "the help window");
            try {
                HelpPanelFrame painel = UiTestSupport.find(ajuda.get().getContentPane(), HelpPanelFrame.class, p -> true);
                assertNotNull(painel, "the help window shows no help");
                JEditorPane pagina = field(painel, "txtDescricaoRecurso");
                waitUntil(() -> pagina.getText().contains("Como usar as opcoes " + m), "the description of the screen; shown: " + pagina.getText());
            } finally {
                onEdt(ajuda.get()::dispose);
            }
        } finally {
            TelaCadastro.fechar();
        }
    }
}
