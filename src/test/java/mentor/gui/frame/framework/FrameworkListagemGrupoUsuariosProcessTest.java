/*
 * Runs the group listing twice through its print panel with the view option selected. A range
 * whose initial group id is above the final one must be refused with a message. The logged user's
 * group as both ends must open a report viewer, whose printed texts must hold the group's
 * description and the user's name.
 */
package mentor.gui.frame.framework;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoLongTextField;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.relatorios.ListagemGrupoUsuariosFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The listing of user groups (Listagem Grupo Usuários) from the menu.
 */
@Order(30)
class FrameworkListagemGrupoUsuariosProcessTest {

    /**
     * A final group below the initial one is refused; the logged user's group as the range, the
     * listing shows the group and its user.
     */
    @Test
    void listaOGrupoDoUsuario() throws Exception {
        TelaCadastro.main();
        Usuario usuario = StaticObjects.getUsuario();
        Grupo grupo = usuario.getGrupo();
        ListagemGrupoUsuariosFrame tela = TelaCadastro.abrir(ListagemGrupoUsuariosFrame.class);
        PrintReportPanel painel = field(tela, "printReportPanel1");
        ContatoLongTextField inicial = field(tela, "txtIdGrupoInicial");
        ContatoLongTextField fin = field(tela, "txtIdGrupoFinal");
        // With a group id of 3, initial becomes 4 and final 3, a reversed range.
        onEdt(() -> {
            inicial.setLong(grupo.getIdentificador() + 1);
            fin.setLong(grupo.getIdentificador());
            JComboBox opcoes = painel.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                // The option whose value is VISUALIZAR is chosen so the report opens in a viewer
                // that the test can read, rather than going elsewhere.
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        click(painel.getBtnOk());
        answer("Grupo de Usuários inicial deve ser menor que o Grupo de Usuários Final", JOptionPane.OK_OPTION);

        // Initial set back to the group's id makes the range run from that id to that same id.
        onEdt(() -> inicial.setLong(grupo.getIdentificador()));
        // the print panel ignores a click within 3 seconds of the one before
        Thread.sleep(3100);
        // The count of other messages before the click lets a new message end the wait instead of
        // running to its timeout.
        int avisos = otherMessages.size();
        click(painel.getBtnOk());
        // The wait ends on whichever comes first, a viewer, a message dialog or a new message; the
        // asserts below tell which one it was.
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the listing to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        // The printed texts are taken before the viewer is disposed, as they are read from it.
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        assertTrue(textos.contains(grupo.getDescricao()), () -> textos.toString());
        // The user's name is reached through the basic user's person, the name the listing prints
        // for the group's user.
        assertTrue(textos.contains(usuario.getUsuarioBasico().getPessoa().getNome()), () -> textos.toString());
        TelaCadastro.fechar();
    }
}
