/*
 * Checks that a product's fiscal preference, entered on the lead-time screen's fiscal panel, is
 * stored with the lead time. SuprimentosComprasProcessTest.preencherLeadTime opens and fills the
 * screen with records named after run number n. This test then looks up the nature "Compra para
 * revenda n" among them and selects "CIF n" and "A vista entrada n" by the same naming. The fiscal
 * model is saved directly before the panel is used, because the model combo only offers models
 * tied to the chosen nature. The order of calls matters: select the product row, then New on the
 * panel, then the nature, then the model and the other values, then Confirm, and last the main
 * Salvar.
 */
package mentor.gui.frame.suprimentos;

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
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.LeadTimeFornProdutoInfFiscal;
import com.touchcomp.basementor.model.vo.LeadTimeFornecedor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import javax.swing.ComboBoxModel;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.LeadTimeFornProdInfFiscalFrame;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.LeadTimeFornecedorFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The fiscal preferences of a supplier's product on the lead time screen (its panel "Preferências
 * Fiscais"), required when the product is bought preferentially from that supplier.
 */
@Order(30)
class SuprimentosLeadTimeFiscalProcessTest {

    /** The item of the combo whose text is the one given, selected as a click does. */
    private static void escolher(MentorComboBox combo, String texto) {
        // Items are compared by their String.valueOf text, and the first equal one is selected. A
        // missing item fails with the text that was sought, so a typo or an unfilled combo is
        // reported by name.
        ComboBoxModel modelo = combo.getModel();
        for (int i = 0; i < modelo.getSize(); i++) {
            if (texto.equals(String.valueOf(modelo.getElementAt(i)))) {
                combo.setSelectedItem(modelo.getElementAt(i));
                return;
            }
        }
        throw new AssertionError(texto + " not offered");
    }

    /** No message refuses the step: one that shows is answered and fails the test with its text. */
    private static void semRecusa() throws Exception {
        // Called right after a wait that also ends on a message dialog. This turns a refusal into
        // a failure carrying the dialog's text instead of letting later steps run against a
        // rejected state.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * A product bought preferentially from a supplier, with its fiscal preference added on the
     * panel: the entry nature of its own (whose fiscal model the panel then offers), the model,
     * the freight, the payment condition, 12.50 negotiated and the reason of the preference.
     * Saved, the lead time keeps that preference for the product.
     */
    @Test
    void preferenciaFiscalDoProdutoPreferencialESalva() throws Exception {
        MainFrame main = loggedIn();
        // The same n is passed to preencherLeadTime, so every name built below matches the records
        // it made.
        long n = System.nanoTime() % 1000000;
        LeadTimeFornecedorFrame tela = SuprimentosComprasProcessTest.preencherLeadTime(main, n, true, true);
        // The nature is looked up by the description preencherLeadTime gave it. uniqueResult
        // yields null if there is none.
        NaturezaOperacao natureza = CoreBdUtil.getInstance().getSession()
                .createQuery("from NaturezaOperacao n where n.descricao = :d", NaturezaOperacao.class)
                .setParameter("d", "Compra para revenda " + n).uniqueResult();
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("Entrada tributada " + n);
        modelo.setAtivo((short) 1);
        modelo.setGerarFinanceiro((short) 0);
        modelo.setIssRetido((short) 0);
        // Tying the model to the nature lets the panel's model combo list it once the nature is
        // chosen. The company link ties it to the logged company.
        NaturezaOperacaoModFiscal daNatureza = new NaturezaOperacaoModFiscal();
        daNatureza.setNaturezaOperacao(natureza);
        daNatureza.setAtivo((short) 1);
        modelo.getNaturezaOperacao().add(daNatureza);
        ModeloFiscalEmpresa daEmpresa = new ModeloFiscalEmpresa();
        daEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        daEmpresa.setAtivo((short) 1);
        modelo.getEmpresas().add(daEmpresa);
        // The model is saved with CoreService.simpleSave before the panel is touched, so it exists
        // in the database when the combo loads.
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ModeloFiscal.class), modelo);

        MentorTable produtos = field(tela, "tblProdutos");
        LeadTimeFornProdInfFiscalFrame fiscais = field(tela, "pnlPreferenciasFiscais");
        ContatoToolbarItens barra = field(fiscais, "contatoToolbarItens1");
        MentorComboBox naturezas = field(fiscais, "cmbNaturezaOperacao");
        MentorComboBox modelos = field(fiscais, "cmbModeloFiscal");
        // Clearing first makes selecting row 0 a real selection change even when row 0 was already
        // selected. The panel then edits the first product's preferences.
        onEdt(() -> {
            produtos.clearSelection();
            produtos.setRowSelectionInterval(0, 0);
        });
        click(barra.getBtnNew());
        // The test takes toolbar state 2 as the sign that New has taken effect, and state 0 after
        // Confirm as the item added.
        waitUntil(() -> barra.getState() == 2, "a new fiscal preference");
        onEdt(() -> escolher(naturezas, "Compra para revenda " + n));
        // The model combo fills only after a nature is selected. A message dialog also ends the
        // wait, so an error does not turn into a timeout.
        waitUntil(() -> modelos.getModel().getSize() > 0 || messageDialog() != null, "the fiscal models of the nature");
        onEdt(() -> {
            try {
                escolher(modelos, "Entrada tributada " + n);
                // The freight type and payment condition are the ones preencherLeadTime named with
                // the same n.
                escolher(field(fiscais, "cmbTipoFrete"), "CIF " + n);
                escolher(field(fiscais, "cmbCondicoesPagamento"), "A vista entrada " + n);
                ((ContatoDoubleTextField) field(fiscais, "txtValorUnitario")).setDouble(12.5);
                ((ContatoTextField) field(fiscais, "txtMotivoPreferencial")).setText("Melhor prazo " + n);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(barra.getBtnConfirm());
        waitUntil(() -> barra.getState() == 0 || messageDialog() != null, "the fiscal preference added");
        // A message at this point means the panel refused the preference.
        semRecusa();

        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The save is finished when the body panel is back in state 0 and saving() reports false,
        // unless a message appears first.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the lead time saved");
        semRecusa();
        // The screen's current object carries the identifier assigned by the save, which is used
        // to reload it.
        LeadTimeFornecedor salvo = (LeadTimeFornecedor) tela.getCurrentObject();
        assertNotNull(salvo.getIdentificador());
        onEdt(main::closeScreen);
        // Clearing the session makes the get below read the lead time from the database.
        CoreBdUtil.getInstance().getSession().clear();
        LeadTimeFornecedor lido = CoreBdUtil.getInstance().getSession().get(LeadTimeFornecedor.class, salvo.getIdentificador());
        // The first product of the lead time is the row selected above, and it must hold exactly
        // one preference.
        assertEquals(1, lido.getLeadTimeFornProduto().get(0).getInfFiscalLeadTime().size());
        LeadTimeFornProdutoInfFiscal preferencia = lido.getLeadTimeFornProduto().get(0).getInfFiscalLeadTime().get(0);
        assertEquals("Compra para revenda " + n, preferencia.getNaturezaOperacao().getDescricao());
        assertEquals("Entrada tributada " + n, preferencia.getModeloFiscal().getDescricao());
        assertEquals("CIF " + n, preferencia.getTipoFrete().getDescricao());
        assertEquals("A vista entrada " + n, preferencia.getCondicoesPagamento().getNome());
        assertEquals(12.5, preferencia.getValorUnitNegociado(), 0.001);
        assertEquals("Melhor prazo " + n, preferencia.getMotivoAqPref());
    }
}
