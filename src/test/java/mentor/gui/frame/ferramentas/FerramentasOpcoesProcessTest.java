/*
 * Tests the company group's tax options record from its menu node, using helpers of its own that
 * drive the main frame. Each test gets the logged-in main frame first. The helpers press main
 * toolbar buttons by their text, wait on the body panel's state, and answer message dialogs; the
 * waits treat state 2 as insert, 1 as edit and 0 as saved. The test saves the options, checks them
 * in the database, reopens the screen to find them shown, then edits and deletes them.
 */
package mentor.gui.frame.ferramentas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.OpcoesImpostos;

import contato.swing.ContatoCheckBox;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.service.StaticObjects;
import contato.swing.ContatoTextField;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.OpcoesImpostosFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Tools: the tax options of the company group, run from its menu node.
 */
@Order(30)
class FerramentasOpcoesProcessTest {

    /**
     * Set before each test and used by every helper that touches the toolbar or the body panel.
     */
    private MainFrame main;

    /**
     * Clears the session before the lookup so stored values are read afresh; excluir relies on
     * this returning null for a deleted id.
     */
    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    private static String marca() {
        // A run marker of up to nine digits, e.g. a nanoTime of 12345678901234 gives 678901234.
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * Runs the filler on the event thread; a checked exception it throws is rethrown as an
     * IllegalStateException carrying the cause.
     */
    private static void preencher(ThrowingRunnable r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * A refused save must leave the body panel in the state it had before, e.g. 1 stays 1 in edit
     * mode.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    private Long salva(BasePanel tela) throws Exception {
        // Counts the notices so far, so only a new notice ends the first wait.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Stops at whichever comes first: a return to state 0, an error dialog, or a new notice.
        // An error dialog fails the test.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Then waits for state 0 with no save running; the notices gathered so far go into the
        // timeout message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        // The id is read as a bean property because the type of the current object depends on the
        // screen.
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    private void editar() throws Exception {
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    /**
     * Confirms the delete and waits for the screen to drop its object or show a dialog. It fails
     * on a dialog, then checks that the id is gone from the database.
     */
    private void excluir(BasePanel tela, Class<?> tipo, Long id) throws Exception {
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(tipo, id));
    }

    /**
     * Finds the single options record whose company group is the logged company's group, after
     * clearing the session.
     */
    private static OpcoesImpostos opcoesDoGrupo() throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (OpcoesImpostos) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(OpcoesImpostos.class),
                "grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa(), 0);
    }

    /**
     * Opções de impostos (one record per company group): asked to make the PIS/COFINS revenue
     * parameters with none chosen it refuses ("Informe a parametrização de natureza de receita
     * pis/cofins!"); without that it saves for the logged company's group, saying to leave the
     * program for the change to apply; opened again the screen shows the group's record, which is
     * edited and deleted.
     */
    @Test
    void opcoesDeImpostosDoGrupo() throws Exception {
        String m = marca();
        OpcoesImpostosFrame tela = (OpcoesImpostosFrame) abrir(OpcoesImpostosFrame.class);
        ContatoCheckBox gerar = field(tela, "chcGerarParamReceitaPisCofins");
        ContatoTextField txtExpressao = field(tela, "txtExpressaoNFPropria");
        // There is one record per group, so an existing record is edited and a new one is made
        // only when the screen opens empty.
        if (tela.getCurrentObject() != null) {
            editar();
        } else {
            novo();
        }
        // Asks for the PIS/COFINS revenue parameters while the parameter search is cleared, so
        // none is chosen and the save must refuse.
        preencher(() -> {
            gerar.setSelected(true);
            ((SearchEntityFrame) field(tela, "pnlParamReceitaPisCofins")).clear();
            txtExpressao.setText("vr_" + m);
        });
        recusa("Informe a parametrização de natureza de receita pis/cofins!");
        preencher(() -> gerar.setSelected(false));
        int avisos = otherMessages.size();
        Long id = salva(tela);
        // Looks only at notices added after avisos, so an older identical notice cannot satisfy
        // the wait.
        waitUntil(() -> otherMessages.subList(avisos, otherMessages.size()).contains("Saia do sistema para que as alterações tenham efeito."), "the notice to leave the program");
        OpcoesImpostos salvo = opcoesDoGrupo();
        assertEquals(id, salvo.getIdentificador());
        assertEquals("vr_" + m, salvo.getExpressaoAnaliseVrTransfNFP());
        assertEquals((short) 0, salvo.getGerarParamReceitaPisCofinsProduto());
        onEdt(main::closeScreen);

        // When opened again, the screen should show the group's record without a search, as the
        // next assertion checks.
        OpcoesImpostosFrame denovo = (OpcoesImpostosFrame) abrir(OpcoesImpostosFrame.class);
        ContatoTextField txtDeNovo = field(denovo, "txtExpressaoNFPropria");
        assertEquals("vr_" + m, txtDeNovo.getText());
        editar();
        preencher(() -> txtDeNovo.setText("editada_" + m));
        assertEquals(id, salva(denovo));
        assertEquals("editada_" + m, opcoesDoGrupo().getExpressaoAnaliseVrTransfNFP());
        // The group's record is deleted at the end, whether it was created here or found already
        // in place.
        excluir(denovo, OpcoesImpostos.class, id);
        onEdt(main::closeScreen);
    }
}
