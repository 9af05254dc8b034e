/*
 * Drives the Movimento Pneu screen in two tests that share the main field, which toolbar uses to
 * press toolbar buttons. cadastrosDaTela ensures that a road type exists before the screen opens.
 * The first test saves a recap, a movement type and a tyre, looks the tyre up by code and computes
 * the tread values. It then saves the movement and reads it back with a fresh query. The second
 * test switches the fire-number lookup option on, checks that lookup is limited to the logged
 * company, and restores the option in a finally block.
 */
package mentor.gui.frame.manutencequipamentos;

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
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.MovimentoPneu;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.Recap;
import com.touchcomp.basementor.model.vo.TipoMovimentoPneu;
import com.touchcomp.basementor.model.vo.TipoViaVeiculo;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.especificos.pneu.PneuSearchFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.movimentopneu.movimentopneu.MovimentoPneuFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Tyre movements, on the menu's Movimento Pneu screen.
 */
@Order(30)
class ManutencaoMovimentoPneuProcessTest {

    /**
     * Set at the start of each test by loggedIn; toolbar needs it to be set first.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * The screen opens only with a road type registered, and reads the company's managerial
     * options (seeded, recapping entries off).
     */
    private static void cadastrosDaTela(String m) throws Exception {
        // A road type is saved only when none exists, and setMaxResults(1) limits the check to one
        // row.
        if (CoreBdUtil.getInstance().getSession().createQuery("from TipoViaVeiculo").setMaxResults(1).list().isEmpty()) {
            TipoViaVeiculo via = new TipoViaVeiculo();
            via.setDescricao("Rodovia " + m);
            TelaCadastro.salvar(via);
        }
    }

    /**
     * A tyre of its own (16 mm of tread, new) typed by its code: with no movement before, the
     * last movement stays blank and the tyre's recap is taken; Calcular Valores with 10 mm left
     * gives 6 mm used and 10 remaining; the movement of its type, 10 mm and 1500 km is saved and
     * read back with the tyre, the type and the recap.
     */
    @Test
    void registraOMovimentoDoPneu() throws Exception {
        main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        cadastrosDaTela(m);
        Recap novo = new Recap();
        novo.setDescricao("Novo " + m);
        Recap recap = TelaCadastro.salvar(novo);
        TipoMovimentoPneu novoTipo = new TipoMovimentoPneu();
        novoTipo.setDescricao("Rodizio " + m);
        TipoMovimentoPneu tipo = TelaCadastro.salvar(novoTipo);
        Pneu p = new Pneu();
        p.setNumeroFogo("NF" + m);
        p.setSulco(16.0);
        p.setRecap(recap);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        Pneu pneu = TelaCadastro.salvar(p);
        // the code typed is looked up as the fire number when the options say so
        pneu.setNumeroFogo(String.valueOf(pneu.getIdentificador()));
        // The tyre is saved again with its fire number equal to its identifier, and the returned
        // copy is the one the screen is checked against.
        Pneu doPneu = TelaCadastro.salvar(pneu);

        MovimentoPneuFrame tela = (MovimentoPneuFrame) UiTestSupport.openScreen(MovimentoPneuFrame.class.getName());
        toolbar("Novo");
        // State 2 is taken as insert mode; both tests wait for 0 after saving or cancelling.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        PneuSearchFrame pnlPneu = field(tela, "pnlPneu");
        ContatoComboBox tipos = field(tela, "cmbTipoMovimento");
        ContatoComboBox recaps = field(tela, "cmbRecap");
        ContatoDoubleTextField sulco = field(tela, "txtSulco");
        ContatoDoubleTextField odometro = field(tela, "txtOdometro");
        onEdt(() -> {
            pnlPneu.getTxtIdentificadorCodigo().setText(String.valueOf(doPneu.getIdentificador()));
            // focusLost is called directly instead of moving the real focus, so the lookup runs
            // inside this event-thread task.
            pnlPneu.focusLost(new FocusEvent(pnlPneu.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
        });
        // The check runs right after onEdt returns, so the tyre must already be found by the end
        // of focusLost.
        assertTrue(pnlPneu.getCurrentObject() != null, () -> "the tyre typed: " + otherMessages);
        assertEquals(doPneu.getIdentificador(), ((Pneu) pnlPneu.getCurrentObject()).getIdentificador());
        assertTrue(tipos.isEnabled());
        onEdt(() -> {
            tipos.setSelectedItem(tipo);
            sulco.setDouble(10.0);
            odometro.setDouble(1500.0);
        });
        // With no earlier movement, the recap comes from the tyre itself.
        assertEquals(recap, recaps.getSelectedItem());
        click((ContatoButton) field(tela, "btnCacularValores"));
        // An empty task on the event thread waits until the work queued by the click has run.
        onEdt(() -> { });
        // Tread used is 16 − 10 = 6 mm; the remaining tread is the 10 mm typed.
        assertEquals(6.0, ((ContatoDoubleTextField) field(tela, "txtTotalSulcoRodado")).getDouble());
        assertEquals(10.0, ((ContatoDoubleTextField) field(tela, "txtSulcoRestante")).getDouble());

        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||: the wait ends on idle state with no save running, on a dialog,
        // or on a new message.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the movement to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Any new non-blocking message during saving counts as a refusal.
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        onEdt(main::closeScreen);

        CoreBdUtil.getInstance().getSession().clear();
        List<MovimentoPneu> salvos = CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoPneu m where m.pneu.identificador = :p").setParameter("p", doPneu.getIdentificador()).list();
        assertEquals(1, salvos.size());
        MovimentoPneu salvo = salvos.get(0);
        assertEquals(tipo.getIdentificador(), salvo.getTipoMovimentoPneu().getIdentificador());
        assertEquals(recap.getIdentificador(), salvo.getRecap().getIdentificador());
        assertEquals(10.0, salvo.getSulco());
        assertEquals(1500.0, salvo.getOdometro());
        // No earlier movement exists for this tyre, so none is linked.
        assertNull(salvo.getMovimentoPneuAnterior());
    }

    /**
     * With the company's options looking tyres up by fire number, the fire number of a tyre of
     * another company typed on the screen finds no tyre; that of a tyre of its own finds it.
     */
    @Test
    void numeroDeFogoDeOutraEmpresaNaoEncontraPneu() throws Exception {
        main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        cadastrosDaTela(m);
        Pessoa dona = new Pessoa();
        dona.setNome("Empresa Pneu " + m);
        EmpresaDados dados = new EmpresaDados();
        // The other company is a non-head-office branch; its tyre gets fire number "FG" plus the
        // suffix.
        dados.setMatriz((short) 0);
        dados.setAtivo((short) 1);
        dados.setDataCadastro(new Date());
        Empresa outra = new Empresa();
        outra.setPessoa(TelaCadastro.salvar(dona));
        outra.setEmpresaDados(dados);
        Pneu p = new Pneu();
        p.setNumeroFogo("FG" + m);
        p.setEmpresa(TelaCadastro.salvar(outra));
        p.setDataCadastro(new Date());
        TelaCadastro.salvar(p);
        Pneu proprio = new Pneu();
        proprio.setNumeroFogo("FH" + m);
        proprio.setEmpresa(StaticObjects.getLogedEmpresa());
        proprio.setDataCadastro(new Date());
        Pneu doPneu = TelaCadastro.salvar(proprio);
        // The shared option is saved here and restored in the finally block, so later tests see
        // its original value.
        Short antes = StaticObjects.getOpcoesManutencEquip().getUtilizarNumFogo();
        StaticObjects.getOpcoesManutencEquip().setUtilizarNumFogo((short) 1);
        try {
            MovimentoPneuFrame tela = (MovimentoPneuFrame) UiTestSupport.openScreen(MovimentoPneuFrame.class.getName());
            toolbar("Novo");
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            PneuSearchFrame pnlPneu = field(tela, "pnlPneu");
            onEdt(() -> {
                pnlPneu.getTxtIdentificadorCodigo().setText("FG" + m);
                pnlPneu.focusLost(new FocusEvent(pnlPneu.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
            });
            // The other company's fire number must find no tyre, even though that tyre exists.
            assertNull(pnlPneu.getCurrentObject());
            onEdt(() -> {
                pnlPneu.getTxtIdentificadorCodigo().setText("FH" + m);
                pnlPneu.focusLost(new FocusEvent(pnlPneu.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
            });
            assertEquals(doPneu.getIdentificador(), ((Pneu) pnlPneu.getCurrentObject()).getIdentificador());
            // Cancelling asks for confirmation, and the wait for state 0 ensures the screen has
            // left insert mode before closing.
            toolbar("Cancelar");
            answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the cancel");
            onEdt(main::closeScreen);
        } finally {
            StaticObjects.getOpcoesManutencEquip().setUtilizarNumFogo(antes);
        }
    }
}
