/*
 * Drives the asset type screen through the main frame's tool bar as a user would, then reads the
 * stored rows back through the core service to check what the screen saved. Each step waits on the
 * body panel's state before acting: 2 in insert mode, 1 in edit mode, 0 once a save or cancel is
 * done. Clicks take effect on the event thread, so the state changes later than the click. The
 * helpers share the main field, so each test must assign it from loggedIn before calling them. A
 * dialog left open after a save becomes a test failure carrying that dialog's text.
 */
package mentor.gui.frame.patrimonio;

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

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TipoBem;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.patrimonio.tipobem.TipoBemFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Asset types on their menu screen: a type that depreciates needs its yearly rate, and every type
 * its asset account, typed by its short code.
 */
@Order(30)
class TipoBemProcessTest {

    /**
     * Assigned by each test from loggedIn; every helper reaches the tool bar and the body panel
     * through it.
     */
    private MainFrame main;

    /**
     * Finds the button with this text in the main frame's tool bar panel and clicks it, so Novo,
     * Salvar, Editar, Excluir and Cancelar are pressed where the user presses them.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * The session is cleared first so the lookup reads the database instead of returning the
     * object the screen just saved from the session cache; the result is null once the row is
     * deleted, which the delete check relies on.
     */
    private static TipoBem noBanco(Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (TipoBem) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TipoBem.class), id);
    }

    /**
     * Presses Salvar, answers the refusal whose text is esperado, then asserts the screen is still
     * in insert mode (state 2), so nothing was stored and the form can be corrected and saved
     * again.
     */
    private void recusa(String esperado) throws Exception {
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    /**
     * The wait ends on either state 0 (save finished) or an open message dialog; in the second
     * case the dialog is dismissed and the text answer returns becomes the failure message, while
     * oque only names the wait if it times out.
     */
    private void semErro(String oque) throws Exception {
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null, oque);
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Refused with no description, then (set to depreciate) with no yearly rate, then with no
     * account; the account typed by its short code is looked up, and the type is stored with its
     * rate, account and the logged company; found again, edited and deleted.
     */
    @Test
    void tipoQueDepreciaPedeTaxaEConta() throws Exception {
        main = loggedIn();
        // A nanoTime remainder of up to nine digits makes descriptions and codes differ between
        // runs, so rows left by earlier runs do not clash.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        PlanoConta c = new PlanoConta();
        // Seven zeros are appended and the result cut to seven characters, giving a fixed-length
        // code whatever the suffix length: for m = "12345" the code is "13" + "1234500".
        c.setCodigo("13" + (m + "0000000").substring(0, 7));
        c.setDescricao("Imobilizado oth " + m);
        // The reduced code is "4" plus the first four characters of m, e.g. m = "12345" gives
        // "41234"; m needs at least four digits here.
        c.setReduzida("4" + m.substring(0, 4));
        c.setAtivo((short) 1);
        c.setTipoConta((short) 1);
        // The account is stored directly rather than through a screen; the returned instance
        // carries the identificador compared against the saved type.
        PlanoConta conta = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(PlanoConta.class), c);

        TipoBemFrame tela = (TipoBemFrame) UiTestSupport.openScreen(TipoBemFrame.class.getName());
        toolbar("Novo");
        // Novo switches the state asynchronously, and waiting for state 2 keeps the refusals below
        // from running before the form is in insert mode.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextField descricao = field(tela, "txtDescricao");
        ContatoCheckBox depreciar = field(tela, "chcDepreciar");
        ContatoDoubleTextField taxa = field(tela, "txtTaxaAnualDep");
        ContatoMaskTextField reduzida = field(tela, "txtReduzidaNormal");
        recusa("Campo descrição é obrigatório.");
        onEdt(() -> {
            descricao.setText("Veiculos oth " + m);
            // Clicked only when unchecked, since a click on a checked box would clear it; the test
            // needs depreciation on whatever the screen's default is.
            if (!depreciar.isSelected()) {
                depreciar.doClick();
            }
            // The rate is set to zero explicitly so the next refusal is about the rate.
            taxa.setDouble(0.0);
        });
        recusa("Campo Taxa de Depreciação Anual é obrigatório.");
        onEdt(() -> taxa.setDouble(20.0));
        // With the rate at 20 the account is the only thing still missing.
        recusa("Campo Plano de Conta Normal/Especial é obrigatório.");
        onEdt(() -> {
            // Setting the text alone does not look up the account; every focus listener of the
            // field gets a FOCUS_LOST event, as when the user leaves the field, which runs the
            // lookup by reduced code.
            reduzida.setText(conta.getReduzida());
            for (java.awt.event.FocusListener l : reduzida.getFocusListeners()) {
                l.focusLost(new FocusEvent(reduzida, FocusEvent.FOCUS_LOST));
            }
        });
        toolbar("Salvar");
        semErro("the type to be saved");
        // The identificador is read from the screen's current object, which the save fills in.
        Long id = ((TipoBem) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        TipoBem salvo = noBanco(id);
        assertEquals(20.0, salvo.getTaxaAnualDepreciacao(), 0.001);
        // A checked depreciation box is stored as short 1.
        assertEquals((short) 1, salvo.getDepreciar());
        assertEquals(conta.getIdentificador(), salvo.getPlanoContaBem().getIdentificador());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());

        // The reload runs on the event thread via invokeLater, so its result comes back through an
        // AtomicReference that the test thread polls until it is set.
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null, "the type found again");
        // The reduced code shown again proves the reload put the account back into the form, not
        // only into the object.
        assertEquals(conta.getReduzida(), reduzida.getText());
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        onEdt(() -> taxa.setDouble(10.0));
        toolbar("Salvar");
        semErro("the edit to be saved");
        assertEquals(10.0, noBanco(id).getTaxaAnualDepreciacao(), 0.001);

        toolbar("Excluir");
        // Yes confirms the delete; the wait then ends when the screen drops its current object or
        // a dialog appears.
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(noBanco(id));
        // Closing the screen lets the next test open a fresh one.
        onEdt(main::closeScreen);
    }

    /**
     * Novo pressed while a stored type with its account is shown starts a type without that
     * account: saved with its description alone, it is refused for the account.
     */
    @Test
    void novoTipoNaoLevaAContaDoTipoMostrado() throws Exception {
        main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        TipoBemFrame tela = (TipoBemFrame) UiTestSupport.openScreen(TipoBemFrame.class.getName());
        ContatoTextField descricao = field(tela, "txtDescricao");
        ContatoMaskTextField reduzida = field(tela, "txtReduzidaNormal");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            descricao.setText("Moveis oth " + m);
            // No account with this reduced code is created here, so the save below succeeds only
            // if the database already holds one.
            reduzida.setText("00005");
            for (java.awt.event.FocusListener l : reduzida.getFocusListeners()) {
                l.focusLost(new FocusEvent(reduzida, FocusEvent.FOCUS_LOST));
            }
        });
        toolbar("Salvar");
        semErro("the type to be saved");

        // Novo is pressed while the type just saved, with its account, is still shown.
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> descricao.setText("Maquinas oth " + m));
        // The account refusal shows that Novo cleared the account field instead of carrying it
        // over from the shown type.
        recusa("Campo Plano de Conta Normal/Especial é obrigatório.");
        toolbar("Cancelar");
        // Cancel needs its confirmation answered Yes before the state returns to 0.
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the cancel");
        onEdt(main::closeScreen);
    }
}
