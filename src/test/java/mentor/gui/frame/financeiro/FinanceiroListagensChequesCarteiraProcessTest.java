package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRangeDateField;

import java.util.List;

import mentor.UiTestSupport;
import mentor.gui.frame.financeiro.relatorios.listagemchequesterceiroscarteiracobranca.ListagemChequesTerceirosCarteiraCobrancaFrame;
import mentor.gui.frame.framework.main.MainFrame;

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

        ListagemChequesTerceirosCarteiraCobrancaFrame tela = (ListagemChequesTerceirosCarteiraCobrancaFrame) UiTestSupport.openScreen(ListagemChequesTerceirosCarteiraCobrancaFrame.class.getName());
        ContatoCheckBox chkVencimento = field(tela, "chkFiltrarDataVencimento");
        ContatoRangeDateField vencimento = field(tela, "pnlDataVencimento");
        ContatoDateTextField vencimentoInicial = field(vencimento, "txtDataInicial");
        ContatoDateTextField vencimentoFinal = field(vencimento, "txtDataFinal");
        onEdt(() -> {
            chkVencimento.setSelected(true);
            vencimentoInicial.setCurrentDate(ch.getDataVencimento());
            vencimentoFinal.setCurrentDate(ch.getDataVencimento());
        });
        List<String> textos = FinanceiroListagensTitulosProcessTest.listar(main, field(tela, "printReportPanel1"));
        int carteira = textos.indexOf("Carteira " + m);
        int titular = textos.indexOf("TITULAR " + m);
        assertTrue(carteira >= 0 && titular > carteira, () -> String.join("\n", textos));
    }
}
