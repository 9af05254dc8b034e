package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.FinanceiroBoletoProcessTest;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.EmitirBoletoNotaPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.model.OptionMenu;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Emitir Boletos, an option of the billing lot of NF-e: the lot's invoices released for their
 * DANFE are listed, and "Emitir Boleto" makes the collection slips of their titles.
 */
@Order(30)
class FiscalBoletoNotaPropriaProcessTest {

    /**
     * An own invoice released for its DANFE whose payment holds a receivable title in a wallet
     * with its slip BI, in a lot shown on its screen; the option's dialog lists it checked and
     * "Emitir Boleto" makes the title's active slip (number 1 of its wallet, its value and due
     * date), then opens the slip printed.
     */
    @Test
    void emiteOBoletoDoTituloDaNota() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        Titulo titulo = FinanceiroBoletoProcessTest.titulo("nfp " + m, true);
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m, "BOLETO " + m);
        nota.setLiberarImpDanfe((short) 1);
        InfPagamentoNfPropria pagamento = new InfPagamentoNfPropria();
        pagamento.setNotaFiscalPropria(nota);
        pagamento.setValor(321.0);
        titulo.setInfPagamentoNfPropria(pagamento);
        pagamento.getTitulos().add(titulo);
        nota.getInfPagamentoNfPropria().add(pagamento);
        nota = TelaCadastro.salvar(nota);
        LoteFaturamentoNFe l = new LoteFaturamentoNFe();
        l.setDataEmissao(new Date());
        l.setEnviadoReceita((short) 0);
        l.setNotasFiscais(new ArrayList<>(Arrays.asList(nota)));
        LoteFaturamentoNFe lote = TelaCadastro.salvar(l);

        LoteFaturamentoNFeFrame tela = TelaCadastro.abrir(LoteFaturamentoNFeFrame.class);
        TelaCadastro.buscar(tela, lote.getIdentificador());
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        AtomicReference<JDialog> janela = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof EmitirBoletoNotaPropriaFrame) {
                    janela.set((JDialog) w);
                }
            }
            return janela.get() != null;
        }, "the slips' dialog");
        EmitirBoletoNotaPropriaFrame painel = (EmitirBoletoNotaPropriaFrame) janela.get().getContentPane();
        ContatoTable notas = field(painel, "tblNotas");
        assertEquals(1, notas.getObjects().size());
        Object[] linha = (Object[]) notas.getObjects().get(0);
        assertEquals(nota.getIdentificador(), ((NotaFiscalPropria) linha[0]).getIdentificador());
        assertEquals(Boolean.TRUE, linha[1]);

        int avisos = otherMessages.size();
        click(button(painel, "Emitir Boleto"));
        // The slip's PDF is then opened on the desktop, which a machine without one refuses.
        waitUntil(() -> messageDialog() != null || otherMessages.size() > avisos, "the slips made");
        String dito = messageDialog() != null ? answer("", JOptionPane.OK_OPTION) : otherMessages.get(avisos);
        CoreBdUtil.getInstance().getSession().clear();
        BoletoTitulo boleto = CoreUtilityFactory.getUtilityBoleto().verificarBoletoTituloAtivo(TelaCadastro.buscarNoBanco(Titulo.class, titulo.getIdentificador()));
        assertNotNull(boleto, dito);
        assertEquals(titulo.getCarteiraCobranca().getIdentificador(), boleto.getCarteiraCobranca().getIdentificador());
        assertEquals(1L, boleto.getNrTitulo());
        assertEquals(321.0, boleto.getValorBoleto());
        onEdt(janela.get()::dispose);
        onEdt(main::closeScreen);
    }
}
