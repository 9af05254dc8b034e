/*
 * Drives the CIAP depreciation screen end to end, from a stored asset to a reloaded period. An
 * asset and its depreciation type are stored directly through TelaCadastro.salvar. The screen is
 * opened, and saving a period with no asset is shown to be refused. The asset is then added with
 * the search button, and a 100.00 depreciation is added with the item sub-screen's own toolbar.
 * After the main save, the database session is cleared and the period is loaded again by id, so
 * the assertions read what was stored and not the objects the screen held.
 */
package mentor.gui.frame.patrimonio;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoBemFrame;
import mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoCiapFrame2;
import mentor.gui.frame.patrimonio.depreciacaociap.ItemDepreciacaoCiapFrame;
import mentor.gui.frame.suprimentos.SuprimentosComprasProcessTest;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The depreciation and CIAP of a period, with an item per asset shown on its item sub-screen.
 */
@Order(30)
class PatrimonioDepreciacaoCiapProcessTest {

    /**
     * A new period of January 2026: saving it with no asset is refused; an asset of its own
     * added with "Adicionar Bem" (found with the search) shows on the item sub-screen, a
     * depreciation of 100,00 is added on its tab, and the period saved keeps one item for that
     * asset, holding the depreciation (linked to the item, as the asset's screen finds it).
     */
    @Test
    void periodoGuardaOItemDoBemAdicionado() throws Exception {
        MainFrame main = loggedIn();
        // nanoTime modulo 10^9 gives at most nine digits, so the asset's code and description
        // differ from run to run.
        String marca = String.valueOf(System.nanoTime() % 1000000000L);
        Bem b = new Bem();
        b.setCodigo("D" + marca);
        b.setDescricao("Compressor " + marca);
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setValorCompra(5000.0);
        // salvar returns the stored instance, and its identifier drives the search and the final
        // assertions.
        Bem bem = TelaCadastro.salvar(b);
        BemTipoDepreciacao t = new BemTipoDepreciacao();
        t.setBem(bem);
        t.setValor(5000.0);
        // This asset depreciation type is the record the depreciation tab later picks by its
        // identifier.
        BemTipoDepreciacao tipo = TelaCadastro.salvar(t);

        DepreciacaoCiapFrame2 tela = (DepreciacaoCiapFrame2) UiTestSupport.openScreen(DepreciacaoCiapFrame2.class.getName());
        ItemDepreciacaoCiapFrame item = field(tela, "pnlItens");
        toolbar("Novo");
        // State 2 is the one the wait calls insert mode, and no field is edited before the panel
        // reports it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoDateTextField periodo = field(tela, "txtPeriodo");
        // Every Swing edit goes through onEdt, so components change only on the event dispatch
        // thread.
        onEdt(() -> periodo.setCurrentDate(java.sql.Date.valueOf("2026-01-31")));
        toolbar("Salvar");
        // answer checks that the refusal has this text and dismisses it with OK; the same unsaved
        // period is then filled in further.
        answer("Primeiro, adicione os bens depreciados no período.", JOptionPane.OK_OPTION);

        // The helper clicks the button and picks the asset with this identifier in the search that
        // opens.
        SuprimentosComprasProcessTest.escolher(field(tela, "btnAdicionarBem"), bem.getIdentificador());
        SearchEntityFrame pnlBem = field(item, "pnlBem");
        // The sub-screen may not show the asset yet when the helper returns, so the test polls
        // until its current object equals the stored asset.
        waitUntil(() -> bem.equals(pnlBem.getCurrentObject()), "the asset on the item sub-screen");
        DepreciacaoBemFrame depreciacoes = field(item, "pnlDepreciacaoBem");
        ContatoToolbarItens barra = field(depreciacoes, "toolbarItens");
        // The depreciation tab has its own toolbar; its Novo and Salvar act on the tab's list, not
        // on the period.
        click(button(barra, "Novo"));
        TelaCadastro.digitarId(field(depreciacoes, "pnlBemTipoDepreciacao"), tipo.getIdentificador());
        ContatoDoubleTextField valor = field(depreciacoes, "txtValorDepreciacao");
        onEdt(() -> valor.setDouble(100.0));
        click(button(barra, "Salvar"));
        // The wait also ends if a dialog appears; that case isn't failed here but is caught after
        // the main save, where the open dialog ends the next wait at once.
        waitUntil(() -> depreciacoes.getList().size() == 1 || messageDialog() != null, "the depreciation added");
        toolbar("Salvar");
        // Because && binds tighter than ||, this waits for state 0 with no save running, or for
        // any message dialog.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the period saved");
        if (messageDialog() != null) {
            // answer with an empty expected text dismisses whatever dialog is open, and its result
            // becomes the failure message.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The identifier is read from the screen's current object before the screen is closed.
        Long id = ((DepreciacaoCiap) tela.getCurrentObject()).getIdentificador();
        onEdt(main::closeScreen);
        // Clearing the session makes get load the row again instead of returning an instance the
        // session already holds.
        CoreBdUtil.getInstance().getSession().clear();
        DepreciacaoCiap salva = CoreBdUtil.getInstance().getSession().get(DepreciacaoCiap.class, id);
        // The period is compared as dd/MM/yyyy text, so any time part of the stored date doesn't
        // matter.
        assertEquals("31/01/2026", new SimpleDateFormat("dd/MM/yyyy").format(salva.getPeriodo()));
        assertEquals(1, salva.getItemCiapDepreciacaoBaixaBem().size());
        assertEquals(bem.getIdentificador(), salva.getItemCiapDepreciacaoBaixaBem().get(0).getBem().getIdentificador());
        // The depreciation is reached only through the item it was linked to on the tab.
        assertEquals(1, salva.getItemCiapDepreciacaoBaixaBem().get(0).getDepreciacaoBem().size());
        assertEquals(100.0, salva.getItemCiapDepreciacaoBaixaBem().get(0).getDepreciacaoBem().get(0).getValorDepreciacao());
    }
}
