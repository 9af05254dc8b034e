package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.Date;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens written for classes missing from the first commit, reached by their own menu node.
 */
@Order(30)
class VendasTelasNovasProcessTest {

    /**
     * Pedido from its node: the client typed by its code shows its billing unit's name; with
     * client, nature, payment terms and situation but no item refused
     * ("Informe ao menos um item no pedido."); an item of 2 x 10,00 added, a freight of 5,00 and the departure forecast,
     * saved for the logged company with its item, the freight apportioned to it. The order
     * situation screen's popup "Ver Pedidos" then shows that order on this screen.
     */
    @Test
    void pedido() throws Exception {
        String m = TelaCadastro.marca();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE PED " + m);
        pessoa.setAtivo((short) 1);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente.setAtivo((short) 1);
        cliente.setFaturamento(new ClienteFaturamento());
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(TelaCadastro.salvar(cliente));
        u.setPessoa(pessoa);
        UnidadeFatCliente unidade = TelaCadastro.salvar(u);
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("VENDA PED " + m);
        n.setEntradaSaida((short) 1);
        NaturezaOperacao natureza = TelaCadastro.salvar(n);
        CondicoesPagamento c = new CondicoesPagamento();
        c.setNome("A VISTA PED " + m);
        CondicoesPagamento condicao = TelaCadastro.salvar(c);
        SituacaoPedidos situacao = VendasFaturamentoProcessTest.situacao("ABERTO " + m);
        VendasFaturamentoProcessTest.opcoesFaturamento();
        Produto produto = VendasPopupPedidosProcessTest.produto("PRODUTO PED " + m);

        PedidoFrame tela = TelaCadastro.abrir(PedidoFrame.class);
        try {
            ContatoTable itens = field(tela, "tblItens");
            TelaCadastro.novo();
            TelaCadastro.recusa("Informe o cliente (unidade de faturamento).");
            // the client's finder takes the client's code and shows its billing unit by name
            TelaCadastro.digitarId(field(tela, "pnlUnidadeFatCliente"), unidade.getCliente().getIdentificador());
            assertEquals("CLIENTE PED " + m, ((SearchEntityFrame) field(tela, "pnlUnidadeFatCliente")).getTxtCustom().getText());
            TelaCadastro.digitarId(field(tela, "pnlNaturezaOperacao"), natureza.getIdentificador());
            TelaCadastro.digitarId(field(tela, "pnlCondicoesPagamento"), condicao.getIdentificador());
            TelaCadastro.digitarId(field(tela, "pnlSituacaoPedido"), situacao.getIdentificador());
            TelaCadastro.recusa("Informe ao menos um item no pedido.");
            TelaCadastro.digitarId(field(tela, "pnlProduto"), produto.getIdentificador());
            TelaCadastro.preencher(() -> {
                ((ContatoDoubleTextField) field(tela, "txtQuantidade")).setDouble(2.0);
                ((ContatoDoubleTextField) field(tela, "txtValorUnitario")).setDouble(10.0);
            });
            click((ContatoButton) field(tela, "btnAdicionarItem"));
            waitUntil(() -> itens.getRowCount() == 1, "the item added");
            ContatoDoubleTextField frete = field(tela, "txtValorFrete");
            TelaCadastro.preencher(() -> {
                frete.setDouble(5.0);
                ((ContatoDateTextField) field(tela, "txtDataPrevisaoSaida")).setCurrentDate(new Date());
            });
            TelaCadastro.sair(frete);
            Long id = TelaCadastro.salva(tela);
            Pedido salvo = TelaCadastro.buscarNoBanco(Pedido.class, id);
            assertEquals(unidade.getIdentificador(), salvo.getUnidadeFatCliente().getIdentificador());
            assertEquals(situacao.getIdentificador(), salvo.getSituacaoPedido().getIdentificador());
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
            assertEquals(1, salvo.getItemPedido().size());
            ItemPedido item = salvo.getItemPedido().get(0);
            assertEquals(produto.getIdentificador(), item.getProduto().getIdentificador());
            assertEquals(2.0, item.getQuantidadeTotal(), 0.001);
            assertEquals(10.0, item.getValorUnitario(), 0.001);
            assertEquals(5.0, item.getValorFrete(), 0.001);
            assertNotNull(salvo.getDataPrevisaoSaida());

            VendasPopupPedidosProcessTest.escolher(situacao, salvo, "Ver Pedidos (Recurso 1180)");
            waitUntil(() -> {
                Object aberta = MainFrame.getInstance().getBodyPanel().getContent();
                return aberta instanceof PedidoFrame && ((PedidoFrame) aberta).getCurrentObject() instanceof Pedido
                        && id.equals(((Pedido) ((PedidoFrame) aberta).getCurrentObject()).getIdentificador());
            }, "the order shown by the order situation screen's popup");
        } finally {
            // the popup opens the order in a screen of its own; the one opened by the node is
            // cancelled only while it is still shown
            if (TelaCadastro.estado() != 0 && MainFrame.getInstance().getBodyPanel().getContent() == tela) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
