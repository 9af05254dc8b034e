/*
 * Drives the accounting options screen through two of its tabs, then checks what reaches the
 * database and what the reopened screen shows. Each test logs in and makes sure the logged company
 * has an options record. It creates its own plan accounts keyed by a nanoTime mark, opens the
 * screen, switches to edit mode and fills the tab's components, reached by field name. It saves
 * through salvarOpcoes, which closes the screen or fails with the refusal text. The session is
 * then cleared, the options are read again by company to compare identifiers, and a second opening
 * of the screen confirms that the saved values are shown again.
 */
package mentor.gui.frame.controladoria;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.constants.enums.opcoescontabeis.EnumConstOpContTpComReq;
import com.touchcomp.basementor.constants.enums.opcoescontabeis.EnumConstOpContabeisTipoContComunicado;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesContabeisComProdReq;
import com.touchcomp.basementor.model.vo.OpcoesContabeisDifal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoToolbarItens;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controladoria.gestaocontabilidade.opcoescontabeis.OpcoesContabeisFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Opções Contábeis, tab of the integration of requisitions and internal notices
 * (OpcoesContabeisComProdReqFrame inside the options screen) and tab of the DIFAL accounts of
 * each state (OpcoesContabeisDifalFrame).
 */
@Order(30)
class ControladoriaOpcoesContabeisProcessTest {

    /**
     * Builds and saves an active plan account whose code is the prefix followed by the mark
     * zero-padded to seven digits. For example, prefix "34" and mark "1234" give code "340001234"
     * and reduced code "341234". The mark must parse as a number, and the saved instance returned
     * by TelaCadastro.salvar is the one whose identifier the tests compare.
     */
    private static PlanoConta conta(String prefixo, String marca, String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(String.format("%s%07d", prefixo, Long.parseLong(marca)));
        conta.setDescricao(descricao + " " + marca);
        conta.setReduzida(prefixo + marca);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return TelaCadastro.salvar(conta);
    }

    /**
     * The debit and credit accounts of the transfer of values to the cost analysis, with the kind
     * of integration and of posting of the items, are saved with the company's options and shown
     * again as the screen opens.
     */
    private static void opcoesDaEmpresa() throws Exception {
        // Looks the options up by the logged company, expecting at most one; when there are none,
        // a bare record with only company and registration date is saved so the screen has a
        // record to open on.
        OpcoesContabeis opcoes = (OpcoesContabeis) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(OpcoesContabeis.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (opcoes == null) {
            OpcoesContabeis o = new OpcoesContabeis();
            o.setEmpresa(StaticObjects.getLogedEmpresa());
            o.setDataCadastro(new Date());
            TelaCadastro.salvar(o);
        }
    }

    /**
     * Salvar of the options screen, its edit dropped and the test failed with the message of a
     * refusal.
     */
    private static void salvarOpcoes(MainFrame main) throws Exception {
        // Counts the messages collected so far, so a failure reports only the messages raised by
        // this save.
        int avisos = UiTestSupport.otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Because && binds tighter than ||, this waits until the panel is back in state 0 with no
        // save running, or until a message dialog appears, whichever comes first.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the options to be saved");
        // A dialog means the save was refused: its text is kept, the edit is cancelled and the
        // cancel confirmed, and the screen is closed before failing, so the next test does not
        // start on an open edit.
        if (messageDialog() != null) {
            String recusa = answer("", JOptionPane.OK_OPTION);
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
            answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the edit to be dropped");
            onEdt(main::closeScreen);
            fail("refused: " + recusa + "; " + UiTestSupport.otherMessages.subList(avisos, UiTestSupport.otherMessages.size()));
        }
        // On success the screen is closed too, so callers open it again to see the stored values.
        onEdt(main::closeScreen);
    }

    @Test
    void contasDaTransferenciaDeRequisicoesEComunicados() throws Exception {
        MainFrame main = loggedIn();
        opcoesDaEmpresa();
        // The remainder of nanoTime by one million serves as the mark that keeps this run's
        // account codes apart from those of earlier runs.
        String m = String.valueOf(System.nanoTime() % 1000000L);
        PlanoConta debito = conta("34", m, "Custo requisicoes");
        PlanoConta credito = conta("15", m, "Estoque requisicoes");

        OpcoesContabeisFrame tela = (OpcoesContabeisFrame) UiTestSupport.openScreen(OpcoesContabeisFrame.class.getName());
        // The requisition and notice tab is a nested panel, and its components are reached through
        // it by name.
        Object painel = field(tela, "pnlIntegRequisicoesComunicados");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Editar"));
        // State 1 is what the test waits for as edit mode; the components are filled only once the
        // screen accepts changes.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        // Components are set on the event thread; a field-name lookup failure is rethrown as
        // IllegalStateException so the test fails on it.
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(painel, "pnlPlanoTransfValorAnaCustoDeb")).setAndShowCurrentObject(debito);
                ((SearchEntityFrame) field(painel, "pnlPlanoTransfValorAnaCustoCred")).setAndShowCurrentObject(credito);
                ((ContatoComboBox) field(painel, "cmbTipoIntegracao")).setSelectedItem(EnumConstOpContTpComReq.CONTABILIZAR_SEPARADAMENTE);
                ((ContatoComboBox) field(painel, "cmbTipoContabItem")).setSelectedItem(EnumConstOpContabeisTipoContComunicado.CONTABILIZAR_ITEM);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        salvarOpcoes(main);

        // Clearing the session makes the following lookup read the row the screen saved rather
        // than an object already held in memory.
        CoreBdUtil.getInstance().getSession().clear();
        OpcoesContabeis lidas = (OpcoesContabeis) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(OpcoesContabeis.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        OpcoesContabeisComProdReq req = lidas.getOpcoesContabeisComProdReq();
        assertEquals(debito.getIdentificador(), req.getPcDebitoTrans().getIdentificador());
        assertEquals(credito.getIdentificador(), req.getPcCreditoTrans().getIdentificador());
        // The two enum choices made above are expected to be stored as 0 in both columns.
        assertEquals(Short.valueOf((short) 0), req.getTipoIntegracaCom());
        assertEquals(Short.valueOf((short) 0), req.getTipoContabComunicado());

        // The debit account component of the reopened screen is polled until it holds an object,
        // so the check does not run before the screen has shown the stored account.
        OpcoesContabeisFrame reaberta = (OpcoesContabeisFrame) UiTestSupport.openScreen(OpcoesContabeisFrame.class.getName());
        SearchEntityFrame deb = field(field(reaberta, "pnlIntegRequisicoesComunicados"), "pnlPlanoTransfValorAnaCustoDeb");
        waitUntil(() -> deb.getCurrentObject() != null, "the debit account shown");
        assertEquals(debito.getIdentificador(), ((PlanoConta) deb.getCurrentObject()).getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * The DIFAL account of a state, entered in the DIFAL tab of the options edited (its own Novo
     * and Salvar), with its due day: saved with the company's options and listed again as the
     * screen opens.
     */
    @Test
    void contaDifalDeUmEstado() throws Exception {
        MainFrame main = loggedIn();
        opcoesDaEmpresa();
        String m = String.valueOf(System.nanoTime() % 1000000L);
        PlanoConta conta = conta("21", m, "Difal a recolher");

        OpcoesContabeisFrame tela = (OpcoesContabeisFrame) UiTestSupport.openScreen(OpcoesContabeisFrame.class.getName());
        // The DIFAL tab is a BasePanel with its own item toolbar, separate from the main toolbar's
        // Editar and Salvar.
        BasePanel difal = field(tela, "pnlOpcoesContabeisDifal");
        ContatoToolbarItens barra = field(difal, "toolbarItensBasicButtons");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Editar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        // The tab's Novo is clicked only after the options are in edit mode, and the test waits
        // for the item toolbar to reach state 2 before filling the item.
        click(button(barra, "Novo"));
        waitUntil(() -> barra.getState() == 2, "a new state account");
        // The chosen state is captured inside the event-thread lambda through an AtomicReference,
        // so it can be compared with the stored item after the save.
        AtomicReference<UnidadeFederativa> uf = new AtomicReference<>();
        onEdt(() -> {
            try {
                ContatoComboBox ufs = ((MentorComboBox) field(difal, "cmbUF")).getComboBox();
                // The first state in the combo is taken, whichever it is; the assertion compares
                // against the one actually selected.
                ufs.setSelectedIndex(0);
                uf.set((UnidadeFederativa) ufs.getSelectedItem());
                ((SearchEntityFrame) field(difal, "pnlPlanoConta")).setAndShowCurrentObject(conta);
                ((ContatoShortTextField) field(difal, "txtDiaVencimento")).setShort((short) 10);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The item's own Salvar keeps the state account in the tab's list. A dialog here fails the
        // test with its text before the options themselves are saved.
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0 || messageDialog() != null, "the state account kept");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The options save then stores the new item with the company's options.
        salvarOpcoes(main);

        CoreBdUtil.getInstance().getSession().clear();
        OpcoesContabeis lidas = (OpcoesContabeis) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(OpcoesContabeis.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        // The saved item is picked out by its account identifier, since the company's options can
        // hold DIFAL items from other runs; orElseThrow fails the test if none matches.
        OpcoesContabeisDifal salva = lidas.getOpcoesContabeisDifal().stream()
                .filter(d -> d.getPlanoConta() != null && conta.getIdentificador().equals(d.getPlanoConta().getIdentificador())).findFirst().orElseThrow();
        assertEquals(uf.get().getIdentificador(), salva.getUf().getIdentificador());
        // The due day 10 typed into the short text field must come back as the stored DIFAL day.
        assertEquals(Short.valueOf((short) 10), salva.getDiaDifal());

        OpcoesContabeisFrame reaberta = (OpcoesContabeisFrame) UiTestSupport.openScreen(OpcoesContabeisFrame.class.getName());
        BasePanel listadas = field(reaberta, "pnlOpcoesContabeisDifal");
        // The reopened tab's list must include the saved item, matched by identifier.
        assertTrue(listadas.getList().stream().anyMatch(d -> salva.getIdentificador().equals(((OpcoesContabeisDifal) d).getIdentificador())));
        onEdt(main::closeScreen);
    }
}
