/*
 * Checks the purchase-order listing by payment condition end to end. It saves a condition and two
 * orders for the logged company, issued on consecutive days, then opens the listing screen. It
 * turns on the issue-date filter for the first day only, prints the report to text and asserts on
 * that text. The helper ordem builds each order's supplier chain and returns the saved id, which
 * the report must show for the included order.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;

import java.util.Date;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.relatorios.ListagemOrdemCompraCondPagamentoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The listing of purchase orders by payment condition, from its menu node.
 */
@Order(30)
class SuprimentosCondPagamentoProcessTest {

    /**
     * Saves the person first, then the supplier unit pointing at the saved person, then the order
     * pointing at the saved unit; each link uses the object salvar returns.
     */
    private static Long ordem(String fornecedor, CondicoesPagamento condicao, Date emissao, double valor) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(fornecedor);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(TelaCadastro.salvar(pessoa));
        OrdemCompra ordem = new OrdemCompra();
        ordem.setEmpresa(StaticObjects.getLogedEmpresa());
        ordem.setDataEmissao(emissao);
        ordem.setUnidadeFatFornecedor(TelaCadastro.salvar(unidade));
        ordem.setCondicoesPagamento(condicao);
        ordem.setValorTotal(valor);
        return TelaCadastro.salvar(ordem).getIdentificador();
    }

    /**
     * Two orders of a payment condition of its own, one issued on a day of its own and one the
     * next day: filtered by that issue day, the listing shows the condition with the first order,
     * its supplier and value, and not the second.
     */
    @Test
    void listaAsOrdensDaCondicaoNoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        // Six-digit suffix that keeps names unique per run and also picks the day: for n = 123456,
        // n % 3650 is 3006, so dia lies 3006 days past the base instant.
        long n = System.nanoTime() % 1000000;
        // a day of its own, in the 1990s, that no other record uses
        Date dia = new Date(631152000000L + (n % 3650) * 86400000L);
        // Exactly one day later, so a filter from dia to dia leaves this order out.
        Date seguinte = new Date(dia.getTime() + 86400000L);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("28 dias " + n);
        condicao.setAtivo((short) 1);
        condicao = TelaCadastro.salvar(condicao);
        Long listada = ordem("Metalurgica " + n, condicao, dia, 345.6);
        // Its id is not kept because this order only has to be absent from the output.
        ordem("Fundicao " + n, condicao, seguinte, 99.0);

        ListagemOrdemCompraCondPagamentoFrame tela = (ListagemOrdemCompraCondPagamentoFrame) UiTestSupport.openScreen(ListagemOrdemCompraCondPagamentoFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chkDataEmissao");
        ContatoDateTextField inicial = field(tela, "txtDataEmissaoInicial");
        ContatoDateTextField fim = field(tela, "txtDataEmissaoFinal");
        // Swing changes run on the event thread; the click turns the date filter on, and both
        // bounds are set to the same day.
        onEdt(() -> {
            filtrar.doClick();
            inicial.setCurrentDate(dia);
            fim.setCurrentDate(dia);
        });
        String texto;
        try {
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(field(tela, "printReportPanel1"), "the listing by payment condition"));
        } finally {
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("28 dias " + n), texto);
        assertTrue(texto.contains(String.valueOf(listada)), texto);
        assertTrue(texto.contains("Metalurgica " + n), texto);
        // The value's decimal separator depends on the report's locale, so both forms are
        // accepted.
        assertTrue(texto.contains("345,60") || texto.contains("345.60"), texto);
        assertFalse(texto.contains("Fundicao " + n), texto);
    }
}
