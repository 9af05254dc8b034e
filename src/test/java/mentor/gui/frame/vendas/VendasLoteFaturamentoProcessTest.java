package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JOptionPane;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.FiscalDocumentosProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The billing lot screen ("Lote de Faturamento NF-e") of the sales menu sending a lot to the SEFAZ
 * stand-in again.
 */
@Order(30)
class VendasLoteFaturamentoProcessTest {

    /**
     * Retransmitir Lote with no lot shown is refused ("Primeiro, salve ou selecione um Lote de
     * faturamento."); with a stored lot not processed, holding one invoice with a well-formed
     * key (made of its fields: the company's UF and CNPJ, its month, model, series and number), it
     * sends the lot's XML again: the answer shows the lot received, and the lot is stored with
     * its receipt and as sent, its invoice authorised (100) with a protocol.
     */
    @Test
    void retransmiteOLoteNaoProcessado() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String codUF = NfeProcessTest.prepararEmpresaNFe().getPessoa().getEndereco().getCidade().getUf().getCodIbge();
        String m = TelaCadastro.marca();
        PeriodoEmissaoNFe p = new PeriodoEmissaoNFe();
        p.setDescricao("PERIODO RETRANSMITIR " + m);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataInicial(new Date());
        p.setDataCadastro(new Date());
        PeriodoEmissaoNFe periodo = TelaCadastro.salvar(p);
        NotaFiscalPropria n = FiscalDocumentosProcessTest.notaPropria(m, "RETRANSMITIR " + m);
        n.setPeriodoEmissaoNFe(periodo);
        n.setChaveNFE(chave(String.format("%02d", Integer.parseInt(codUF)) + new SimpleDateFormat("yyMM").format(n.getDataEmissaoNota())
                + StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj() + "55001"
                + String.format("%09d", n.getNumeroNota()) + "1" + m.substring(1)));
        NotaFiscalPropria nota = TelaCadastro.salvar(n);
        LoteFaturamentoNFe l = new LoteFaturamentoNFe();
        l.setDataEmissao(new Date());
        l.setEnviadoReceita((short) 0);
        l.setPeriodoEmissaoNfe(periodo);
        l.setNotasFiscais(new ArrayList<>(Arrays.asList(nota)));
        LoteFaturamentoNFe lote = TelaCadastro.salvar(l);

        LoteFaturamentoNFeFrame tela = TelaCadastro.abrir(LoteFaturamentoNFeFrame.class);
        try {
            click(UiTestSupport.button(tela, "Retransmitir Lote"));
            UiTestSupport.answer("Primeiro, salve ou selecione um Lote de faturamento.", JOptionPane.OK_OPTION);
            TelaCadastro.buscar(tela, lote.getIdentificador());
            click(UiTestSupport.button(tela, "Retransmitir Lote"));
            String resposta = UiTestSupport.answer("Lote recebido com sucesso", JOptionPane.OK_OPTION);
            assertTrue(resposta.contains("Nota " + nota.getNumeroNota() + ": 100"), resposta);
            LoteFaturamentoNFe lido = TelaCadastro.buscarNoBanco(LoteFaturamentoNFe.class, lote.getIdentificador());
            assertNotNull(lido.getNumeroReciboLote());
            assertEquals((short) 1, lido.getEnviadoReceita());
            NotaFiscalPropria autorizada = TelaCadastro.buscarNoBanco(NotaFiscalPropria.class, nota.getIdentificador());
            assertEquals((short) 100, autorizada.getStatus());
            assertNotNull(autorizada.getNrProtocolo());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * The access key of the 43 digits with its check digit (modulo 11, weights 2 to 9).
     */
    private static String chave(String base) {
        int soma = 0;
        int peso = 2;
        for (int i = base.length() - 1; i >= 0; i--) {
            soma += (base.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return base + (resto < 2 ? 0 : 11 - resto);
    }
}
