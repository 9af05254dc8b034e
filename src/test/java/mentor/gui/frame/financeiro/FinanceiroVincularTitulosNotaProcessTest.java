/*
 * Tests the option that links the titles generated by a renegotiation to the own invoice that the
 * renegotiated titles came from. The setup saves an invoice's payment record and a title linked to
 * it, a write-off group that settles that title, and a renegotiation that generated a second
 * title. The screen loads the renegotiation and runs option 0, and the test waits for either the
 * linking dialog or a refusal. In the dialog the generated title is given the invoice's payment,
 * the confirmation is answered yes, and the success message must follow. The database must then
 * show the new title linked to the invoice and the settled title unlinked.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.renegociacaotitulos.RenegociacaoTitulosFrame;
import mentor.gui.frame.financeiro.renegociacaotitulos.VincularTituloNFPropriaFrame;
import mentor.gui.frame.fiscal.FiscalDocumentosProcessTest;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The titles of a renegotiation linked to the own invoice the renegotiated titles came from
 * (option "Vincular Titulos a NF" of the renegotiation screen).
 */
@Order(30)
class FinanceiroVincularTitulosNotaProcessTest {

    /**
     * A renegotiation that settled a title of an own invoice and generated a new one: the dialog
     * lists the new title, which is given the invoice's payment and confirmed (yes to the warning
     * that the settled titles lose their link); the new title is stored linked to the invoice and
     * the settled one no longer is.
     */
    @Test
    void tituloGeradoVinculadoANotaDoTituloRenegociado() throws Exception {
        TelaCadastro.main();
        String marca = TelaCadastro.marca();
        InfPagamentoNfPropria pagamento = new InfPagamentoNfPropria();
        pagamento.setNotaFiscalPropria(FiscalDocumentosProcessTest.notaPropria(marca, "Renegociada " + marca));
        // The saved payment record is the link that is later moved from the settled title to the
        // generated one.
        InfPagamentoNfPropria daNota = salvar(pagamento);
        // Of the two titles from the renegotiation test's helper, the first plays the settled
        // title and the second the title the renegotiation generated.
        List<Titulo> titulos = FinanceiroRenegociacaoProcessTest.titulos(marca, null);
        Titulo antigo = titulos.get(0);
        antigo.setInfPagamentoNfPropria(daNota);
        // The saved copy replaces the local one, so the write-off and the final check use the
        // stored title.
        antigo = salvar(antigo);
        Titulo gerado = titulos.get(1);
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataCadastro(new Date());
        grupo.setDataLiquidacao(new Date());
        grupo.setPagRec((short) 1);
        GrupoDeBaixaFormas forma = new GrupoDeBaixaFormas();
        forma.setGrupoDeBaixa(grupo);
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setGrupoDeBaixaFormas(forma);
        baixa.setTitulo(antigo);
        baixa.setValor(antigo.getValor());
        forma.getBaixaTitulo().add(baixa);
        // The group settles the old title for its whole value; each level refers to its parent and
        // sits in its collection, so saving the group stores the form and the write-off too.
        grupo.getGrupoDeBaixaFormas().add(forma);
        RenegociacaoTitulos r = new RenegociacaoTitulos();
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        r.setDescricao("Reneg NF " + marca);
        // as the screen saves a renegotiation in installments
        r.setTipoGeracao((short) 0);
        r.setVariarDtCompVenc((short) 0);
        r.setGerarLancamentoAdicional((short) 0);
        r.setDataCadastro(new Date());
        r.setDataEmissao(new Date());
        r.setDataCompetencia(new Date());
        r.setDesconto(0.0);
        r.setJuros(0.0);
        r.setJurosEmbutidos(0.0);
        r.setMulta(0.0);
        r.setMultaEmbutida(0.0);
        r.setValorAdicional(0.0);
        r.setPercentualMultaEmb(0.0);
        r.setPercentualJurosEmb(0.0);
        r.setValorDescontosEmbutido(0.0);
        // The group is saved before the renegotiation, which then refers to the stored group.
        r.setGrupoDeBaixa(salvar(grupo));
        gerado.setRenegociacaoTitulos(r);
        // The generated title refers back to the renegotiation and is one of its generated titles,
        // so the dialog has exactly one title to list.
        r.getTitulosGerados().add(gerado);
        RenegociacaoTitulos renegociacao = salvar(r);

        RenegociacaoTitulosFrame tela = TelaCadastro.abrir(RenegociacaoTitulosFrame.class);
        try {
            TelaCadastro.buscar(tela, renegociacao.getIdentificador());
            // invokeLater returns at once, so the test thread keeps running while option 0 opens
            // its dialog and is free to poll for it.
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(0)));
            AtomicReference<VincularTituloNFPropriaFrame> dialogo = new AtomicReference<>();
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof VincularTituloNFPropriaFrame && w.isShowing()) {
                        dialogo.set((VincularTituloNFPropriaFrame) w);
                    }
                }
                // The wait also ends on a message dialog, so a refusal fails at once instead of
                // timing out.
                return dialogo.get() != null || messageDialog() != null;
            }, "the linking dialog");
            // If a message appeared, answer closes it and its non-null result fails the assertion.
            assertNull(messageDialog() == null ? null : answer("", JOptionPane.OK_OPTION), "the linking was refused");
            VincularTituloNFPropriaFrame d = dialogo.get();
            try {
                ContatoTable novos = field(d, "tblTitulos");
                waitUntil(() -> novos.getRowCount() == 1, "the title generated");
                // Column 0 holds the title's id.
                assertEquals(gerado.getIdentificador(), novos.getValueAt(0, 0));
                // Column 5 takes the invoice's payment record that the title is linked to.
                onEdt(() -> novos.getModel().setValueAt(daNota, 0, 5));
                // The count is taken before confirming, so the success message is the first entry
                // after it.
                int avisos = otherMessages.size();
                click(button(d.getContentPane(), "Confirmar"));
                // Confirming warns that the settled titles lose their link to their invoice;
                // answering yes goes ahead.
                answer("os títulos que haviam sido renegociados serão desvinculados da sua nota de origem", JOptionPane.YES_OPTION);
                waitUntil(() -> !d.isShowing() || messageDialog() != null, "the titles linked");
                assertNull(messageDialog() == null ? null : answer("", JOptionPane.OK_OPTION), "the titles were not linked");
                assertEquals("Os títulos foram vinculados com sucesso!", otherMessages.get(avisos));
            } finally {
                if (d.isShowing()) {
                    onEdt(d::dispose);
                }
            }
            // Both checks read the titles from the database: the generated one now carries the
            // payment, the settled one none.
            assertEquals(daNota, TelaCadastro.buscarNoBanco(Titulo.class, gerado.getIdentificador()).getInfPagamentoNfPropria());
            assertNull(TelaCadastro.buscarNoBanco(Titulo.class, antigo.getIdentificador()).getInfPagamentoNfPropria());
        } finally {
            // The screen is closed whether or not the checks passed.
            TelaCadastro.fechar();
        }
    }
}
