package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.util.List;

import mentor.UiTestSupport;
import mentor.gui.frame.financeiro.relatorios.listagemchequesterceiroscarteiracobranca.ListagemChequesTerceirosCarteiraCobrancaFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Listings of third-party cheques by collection portfolio, printed from their menu nodes.
 */
@Order(30)
class FinanceiroListagensChequesCarteiraProcessTest {

    /**
     * Cheques de terceiros por carteira de cobrança, by due date: a cheque of the day the test
     * enters is listed after its portfolio's name, with its holder.
     */
    @Test
    void chequeListadoNaSuaCarteira() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        ChequeTerceiros ch = FinanceiroChequesProcessTest.cheque(m, 275.0);
        List<String> textos = listarDoVencimento(main, ch, false);
        int carteira = textos.indexOf("Carteira " + m);
        int titular = textos.indexOf("TITULAR " + m);
        assertTrue(carteira >= 0 && titular > carteira, () -> String.join("\n", textos));
    }

    /**
     * The same listing asked for the uncleared cheques ("Não Compensado"): of two cheques of the
     * due date, the one written off by hand prints only until "Considerar cheques baixados
     * manualmente" is ticked, the other in both.
     */
    @Test
    void naoCompensadosDeixamOsBaixadosManualmenteQuandoConsiderados() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        String b = String.valueOf(System.nanoTime() % 1000000000L + 1);
        ChequeTerceiros livre = FinanceiroChequesProcessTest.cheque(m, 120.0);
        BaixaChequeTerceiros baixa = new BaixaChequeTerceiros();
        baixa.setChequeTerceiros(FinanceiroChequesProcessTest.cheque(b, 80.0));
        baixa.setEmpresa(StaticObjects.getLogedEmpresa());
        baixa.setDataBaixa(livre.getDataVencimento());
        baixa.setDataCadastro(new java.util.Date());
        baixa.setValorBaixa(80.0);
        TelaCadastro.salvar(baixa);
        List<String> todos = listarDoVencimento(main, livre, false);
        assertTrue(todos.contains("TITULAR " + m) && todos.contains("TITULAR " + b), () -> String.join("\n", todos));
        List<String> considerados = listarDoVencimento(main, livre, true);
        assertTrue(considerados.contains("TITULAR " + m) && !considerados.contains("TITULAR " + b), () -> String.join("\n", considerados));
    }

    /**
     * Prints the listing for the cheque's due date: with every status, or the uncleared ones
     * with the cheques written off by hand considered.
     */
    private static List<String> listarDoVencimento(MainFrame main, ChequeTerceiros ch, boolean naoCompensadosConsiderandoBaixa) throws Exception {
        ListagemChequesTerceirosCarteiraCobrancaFrame tela = (ListagemChequesTerceirosCarteiraCobrancaFrame) UiTestSupport.openScreen(ListagemChequesTerceirosCarteiraCobrancaFrame.class.getName());
        ContatoCheckBox chkVencimento = field(tela, "chkFiltrarDataVencimento");
        ContatoRangeDateField vencimento = field(tela, "pnlDataVencimento");
        ContatoDateTextField vencimentoInicial = field(vencimento, "txtDataInicial");
        ContatoDateTextField vencimentoFinal = field(vencimento, "txtDataFinal");
        ContatoRadioButton naoCompensado = field(tela, "rdbNaoCompensado");
        ContatoCheckBox considerarBaixa = field(tela, "chkConsiderarBaixaManual");
        onEdt(() -> {
            chkVencimento.setSelected(true);
            vencimentoInicial.setCurrentDate(ch.getDataVencimento());
            vencimentoFinal.setCurrentDate(ch.getDataVencimento());
            if (naoCompensadosConsiderandoBaixa) {
                naoCompensado.setSelected(true);
                considerarBaixa.setSelected(true);
            }
        });
        return FinanceiroListagensTitulosProcessTest.listar(main, field(tela, "printReportPanel1"));
    }
}
