/*
 * Runs the full life of a rental contract group on its menu screen. Novo and Salvar store the
 * group. A lookup by id on the event thread shows it again. Editar and Salvar change its
 * description, and Excluir removes it. After each step the record is reloaded through noBanco from
 * a cleared session, so the checks see what the database holds. semErro waits for the expected
 * screen state and turns any message dialog into the failure.
 */
package mentor.gui.frame.locacao;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.GrupoContrLocacao;

import contato.swing.ContatoTextField;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.grupocontratolocacao.GrupoContratoLocacaoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Rental contract groups on their menu screen: saved for the logged company, found again, edited
 * and deleted.
 */
@Order(30)
class GrupoContratoLocacaoProcessTest {

    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Clears the session first so the lookup reads the database instead of returning a cached
     * instance; after the delete it must give null.
     */
    private static GrupoContrLocacao noBanco(Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (GrupoContrLocacao) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGrupoContrLocacao(), id);
    }

    /**
     * Waits for state estado or a dialog, whichever comes first; a dialog is answered with OK and
     * its text fails the test.
     */
    private void semErro(int estado, String oque) throws Exception {
        waitUntil(() -> main.getBodyPanel().getCurrentState() == estado || messageDialog() != null, oque);
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * A new group typed in and saved is stored with its description and the logged company; found
     * again by its id it shows them, an edit stores the new description, Excluir removes it.
     */
    @Test
    void grupoSalvoEditadoEExcluido() throws Exception {
        main = loggedIn();
        // Clock suffix of at most nine digits, so each run stores a description of its own.
        String marca = "OTH GRUPO " + System.nanoTime() % 1000000000L;
        GrupoContratoLocacaoFrame tela = (GrupoContratoLocacaoFrame) UiTestSupport.openScreen(GrupoContratoLocacaoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextField descricao = field(tela, "txtDescricao");
        onEdt(() -> descricao.setText(marca));
        toolbar("Salvar");
        semErro(0, "the group to be saved");
        Long id = ((GrupoContrLocacao) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        GrupoContrLocacao salvo = noBanco(id);
        assertEquals(marca, salvo.getDescricao());
        // Compared by identifier rather than by instance, since the record was reloaded from a
        // cleared session.
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());

        AtomicReference<Object> achado = new AtomicReference<>();
        // The screen is cleared and then searched on the event thread, with the result handed back
        // through achado, so the description checked next comes from the lookup and not from the
        // earlier typing.
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null, "the group found again");
        assertEquals(marca, descricao.getText());
        toolbar("Editar");
        // State 1 is the edit mode entered by Editar; the new text is typed only once it is
        // reached.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        onEdt(() -> descricao.setText(marca + " B"));
        toolbar("Salvar");
        semErro(0, "the edit to be saved");
        assertEquals(marca + " B", noBanco(id).getDescricao());

        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // The delete is done when the screen holds no current object; a dialog instead fails the
        // test with its text.
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(noBanco(id));
        onEdt(main::closeScreen);
    }
}
