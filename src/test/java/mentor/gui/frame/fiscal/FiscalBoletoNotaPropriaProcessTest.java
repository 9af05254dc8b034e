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
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.FinanceiroBoletoProcessTest;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.EmitirBoletoNotaPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Emitir Boleto Nota Propria, opened from the menu over the own invoice screen: the invoices the
 * screen shows, released for their DANFE, are listed, and "Emitir Boleto" makes the collection
 * slips of their titles.
 */
@Order(30)
class FiscalBoletoNotaPropriaProcessTest {

    /**
     * An own invoice released for its DANFE whose payment holds a receivable title in a wallet
     * with its slip BI, shown on the Nota Fiscal Propria screen; the panel lists it checked and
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

        BasePanel tela = TelaCadastro.abrir(NotaFiscalPropriaFrame.class);
        TelaCadastro.buscar(tela, nota.getIdentificador());
        EmitirBoletoNotaPropriaFrame painel = (EmitirBoletoNotaPropriaFrame) UiTestSupport.openScreen(EmitirBoletoNotaPropriaFrame.class.getName());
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
        onEdt(main::closeScreen);
    }
}
