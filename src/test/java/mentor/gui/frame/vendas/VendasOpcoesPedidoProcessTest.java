/*
 * Drives the sales screens through Swing, end to end. Each test logs in and builds its own
 * records, with every name tagged by a mark from TelaCadastro.marca(). It then opens a screen,
 * fires an option or presses a button, and answers the expected message dialogs. Last, it reloads
 * the stored entity to check what was saved. The order tests share three helpers. pedido saves a
 * one-item order of 2 x 10,00 and lets a Consumer adjust the item first; produto supplies its
 * product; opcao loads the order on its screen and fires a menu option. Dialog widgets are reached
 * by field name through field(), and each test closes its screen in a finally block.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.showing;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClassificacaoVendas;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TipoMedicamento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.vendas.cotacaovendas.AtualizarComissaoCotacaoPanel;
import mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.CadastrarCliente1Frame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercio2Frame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoOtimComercioMainFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.PesquisaEnderecosPedComFrame;
import mentor.gui.frame.vendas.pedido.alterarvalorcusto.AlterarValorCustoFrame;
import mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.AtualizarComissaoPedidoPanel;
import mentor.gui.frame.vendas.pedido_1.CentroEstoquePedidoPanel;
import mentor.gui.frame.vendas.pedido_1.ObservacaoFaturamentoPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.ObservacaoIntFiscoPedFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.frame.vendas.pedido_1.ShowProdutosSimilaresFrame;
import mentor.gui.frame.vendas.pedido_1.alterarrastreabilidade.AlterarRastreabilidadePedidoFrame;
import mentor.gui.frame.vendas.pedido_1.atualizarclassificacaovenda.AtualizarClassificacaoVendaFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The options of the order screen (Pedido, node 9136) on an order of the test's own, each opening
 * the dialog of the first commit that changes the order's items; and the quotation screen's
 * commission button; and the counter sale's "Alterar Cliente" button and its address search.
 */
class VendasOpcoesPedidoProcessTest {

    /**
     * Saves an active product of the logged company. The traceability test passes a medicine type,
     * so its product also gets that type and loteUnico 1; every other caller passes null and gets
     * a plain product.
     */
    private static Produto produto(String nome, TipoMedicamento tipo) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        if (tipo != null) {
            p.setTipoMedicamento(tipo);
            p.setLoteUnico((short) 1);
        }
        return TelaCadastro.salvar(p);
    }

    /**
     * Builds and saves a whole order for mark m: a person, a client, a billing unit joining them,
     * an operation nature with entradaSaida 1, a payment condition and a situation named after the
     * mark. It has one item of 2 x 10,00 = 20,00. Only the new order's identifier is returned, so
     * callers reload it when they need the entity.
     */
    private static Long pedido(String m, Produto produto, Consumer<ItemPedido> ajuste) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE OPC " + m);
        pessoa.setAtivo((short) 1);
        // The saved person is reused both as the client's person and as the billing unit's person,
        // so both refer to one stored row.
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente.setAtivo((short) 1);
        cliente.setFaturamento(new ClienteFaturamento());
        UnidadeFatCliente u = new UnidadeFatCliente();
        // The client is saved inside setCliente, so the billing unit points at the saved instance
        // rather than the unsaved one built above.
        u.setCliente(TelaCadastro.salvar(cliente));
        u.setPessoa(pessoa);
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("VENDA OPC " + m);
        n.setEntradaSaida((short) 1);
        CondicoesPagamento c = new CondicoesPagamento();
        c.setNome("A VISTA OPC " + m);
        Pedido pedido = new Pedido();
        pedido.setNaturezaOperacao(TelaCadastro.salvar(n));
        pedido.setCondicoesPagamento(TelaCadastro.salvar(c));
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        pedido.setUnidadeFatCliente(TelaCadastro.salvar(u));
        // The situation comes from the billing test's helper, so each order gets a situation of
        // its own, named after the mark.
        pedido.setSituacaoPedido(VendasFaturamentoProcessTest.situacao("ABERTO OPC " + m));
        pedido.setValorTotal(20.0);
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setNrSequencial(1);
        item.setProduto(produto);
        // Quantity 2 at 10,00 gives the gross and net totals of 20,00 and matches the order total
        // set above. The commission and quotation tests derive their expected values from this
        // 20,00.
        item.setQuantidadeTotal(2.0);
        item.setValorUnitario(10.0);
        item.setValorTotalBruto(20.0);
        item.setValorTotal(20.0);
        // The adjustment runs after the defaults and before the item joins the order, so whatever
        // it sets or overrides is saved with the order's first save.
        ajuste.accept(item);
        // The item is linked both ways, item to order above and the order's list here, before the
        // order is saved.
        pedido.getItemPedido().add(item);
        return TelaCadastro.salvar(pedido).getIdentificador();
    }

    /**
     * Saves an active sales classification of the logged company under the given description. The
     * classification test makes two: the item's current one and the one to switch to.
     */
    private static ClassificacaoVendas classificacao(String descricao) throws Exception {
        ClassificacaoVendas c = new ClassificacaoVendas();
        c.setDescricao(descricao);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        return TelaCadastro.salvar(c);
    }

    /**
     * Reloads the order by id and returns its first item, the one pedido created. The assertions
     * use it to see what a dialog or a screen save stored, rather than what the screen holds in
     * memory.
     */
    private static ItemPedido itemNoBanco(Long id) throws Exception {
        return TelaCadastro.buscarNoBanco(Pedido.class, id).getItemPedido().get(0);
    }

    /**
     * The order found on its screen, put in edit when the dialog's change is saved by the screen,
     * and the option pressed.
     */
    private static PedidoFrame opcao(Long id, int opcao, boolean editar) throws Exception {
        PedidoFrame tela = TelaCadastro.abrir(PedidoFrame.class);
        TelaCadastro.buscar(tela, id);
        // Edit mode is requested only for options whose change is kept by the screen's later save.
        // The traceability and cost tests pass false, because the test expects their dialogs to
        // store the order themselves.
        if (editar) {
            TelaCadastro.editar();
        }
        // The option is posted to the event thread without waiting. The test thread goes on at
        // once and can wait for the dialog and operate it while processOption is still running.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(opcao)));
        // The screen is returned so the caller can save it after the dialog has closed, or read
        // its current object.
        return tela;
    }

    /**
     * "Atualizar Classificação de Vendas": the item classified A is given B in the dialog's "Classificação
     * Nova" column; Salvar says "Itens Alterados com sucesso." and the screen's save stores B.
     */
    @Test
    void classificacaoDeVendasDoItem() throws Exception {
        // Logs in first, because the helpers read the logged company from StaticObjects.
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        ClassificacaoVendas atual = classificacao("CLASSIF A " + m);
        ClassificacaoVendas nova = classificacao("CLASSIF B " + m);
        // The adjustment gives the item classification A, so the dialog's current-classification
        // column can be checked against it.
        Long id = pedido(m, produto("PRODUTO CLASSIF " + m, null), i -> i.setClassificacaoVendas(atual));

        // Option 1 in edit mode: the dialog's change is expected to stay on the screen until
        // TelaCadastro.salva stores it.
        PedidoFrame tela = opcao(id, 1, true);
        try {
            // The option was only posted, so the test waits for the dialog to appear before
            // reading it.
            waitUntil(() -> showing(AtualizarClassificacaoVendaFrame.class) != null, "the classification dialog");
            AtualizarClassificacaoVendaFrame dialogo = showing(AtualizarClassificacaoVendaFrame.class);
            ContatoTable itens = field(dialogo, "tblItens");
            // One row for the single item; column 3 shows the description of its current
            // classification.
            assertEquals(1, itens.getRowCount());
            assertEquals("CLASSIF A " + m, itens.getValueAt(0, 3));
            // The new classification object itself, not its text, goes into column 4 through the
            // table model, and on the event thread as Swing requires.
            onEdt(() -> itens.getModel().setValueAt(nova, 0, 4));
            click((ContatoButton) field(dialogo, "btnSalvarItem"));
            answer("Itens Alterados com sucesso.", JOptionPane.OK_OPTION);
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
            // Saving the screen is the step expected to write B. The reload then compares
            // identifiers, so the assertion does not depend on object identity.
            TelaCadastro.salva(tela);
            assertEquals(nova.getIdentificador(), itemNoBanco(id).getClassificacaoVendas().getIdentificador());
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * "Informar Centro de Estoque": Confirmar with no centre chosen is refused ("Primeiro, informe
     * um Centro de Estoque!"); with the test's centre chosen, the screen's save stores it on the item.
     */
    @Test
    void centroDeEstoqueDosItens() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        // An active stock centre of the logged company, with both type fields at 0. It is saved
        // before the dialog opens so the dialog's combo can list it.
        CentroEstoque c = new CentroEstoque();
        c.setDescricao("ESTOQUE OPC " + m);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setTipoEstProprioTerceiros((short) 0);
        c.setTipoDisponibilidade((short) 0);
        c.setDataCadastro(new Date());
        CentroEstoque centro = TelaCadastro.salvar(c);
        // The empty adjustment leaves the item with no stock centre set by the test.
        Long id = pedido(m, produto("PRODUTO ESTOQUE " + m, null), i -> { });

        PedidoFrame tela = opcao(id, 2, true);
        try {
            waitUntil(() -> showing(CentroEstoquePedidoPanel.class) != null, "the stock centre dialog");
            CentroEstoquePedidoPanel dialogo = showing(CentroEstoquePedidoPanel.class);
            ContatoComboBox centros = field(dialogo, "cmbCentroEstoque");
            ContatoButton confirmar = field(dialogo, "btnConfirmar");
            // Clearing the selection forces the refusal path first, whatever the combo preselects
            // when it opens.
            onEdt(() -> centros.setSelectedItem(null));
            click(confirmar);
            answer("Primeiro, informe um Centro de Estoque!", JOptionPane.OK_OPTION);
            onEdt(() -> {
                // Finds the test's centre by comparing identifiers rather than objects, because
                // the combo holds instances the dialog loaded. If no entry matched, the selection
                // would stay empty.
                for (int i = 0; i < centros.getItemCount(); i++) {
                    if (centro.getIdentificador().equals(((CentroEstoque) centros.getItemAt(i)).getIdentificador())) {
                        centros.setSelectedIndex(i);
                    }
                }
            });
            click(confirmar);
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
            // The stored item should now carry the chosen centre, which only the screen's save
            // writes.
            TelaCadastro.salva(tela);
            assertEquals(centro.getIdentificador(), itemNoBanco(id).getCentroEstoque().getIdentificador());
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * "Alterar Rastreabilidade": for a single-lot medicine item, Salvar without the lot is refused
     * ("... devem ser informados os dados do lote de fabricação ..."); with lot L-m, made 01/02/2026
     * and valid until 01/02/2028, the dialog stores the order itself.
     */
    @Test
    void rastreabilidadeDoMedicamento() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        // A bare saved medicine type; passing it to produto makes the product single-lot.
        TipoMedicamento tipo = TelaCadastro.salvar(new TipoMedicamento());
        Long id = pedido(m, produto("REMEDIO OPC " + m, tipo), i -> { });

        // Option 3 without edit mode: no screen save follows, so the stored values checked below
        // come from the dialog alone.
        opcao(id, 3, false);
        try {
            waitUntil(() -> showing(AlterarRastreabilidadePedidoFrame.class) != null, "the traceability dialog");
            AlterarRastreabilidadePedidoFrame dialogo = showing(AlterarRastreabilidadePedidoFrame.class);
            ContatoTable itens = field(dialogo, "tblProdutos");
            ContatoButton salvar = field(dialogo, "btnSalvarItem");
            assertEquals(1, itens.getRowCount());
            // The stored item has no lot before the dialog saves, so the later assertions show
            // that the dialog wrote it.
            assertNull(itemNoBanco(id).getNrLoteFabricacao());
            click(salvar);
            answer("devem ser informados os dados do lote de fabricação", JOptionPane.OK_OPTION);
            onEdt(() -> {
                // Columns 6, 7 and 8 take the lot number, the manufacture date and the expiry
                // date, the dates as dd/MM/yyyy text.
                itens.getModel().setValueAt("L-" + m, 0, 6);
                itens.getModel().setValueAt("01/02/2026", 0, 7);
                itens.getModel().setValueAt("01/02/2028", 0, 8);
            });
            click(salvar);
            answer("Dados do pedido atulizados com sucesso!", JOptionPane.OK_OPTION);
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
            ItemPedido item = itemNoBanco(id);
            // The stored dates are formatted back with the same pattern, so the comparison is by
            // day and ignores any time part.
            SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
            assertEquals("L-" + m, item.getNrLoteFabricacao());
            assertEquals("01/02/2026", dia.format(item.getDataFabricacao()));
            assertEquals("01/02/2028", dia.format(item.getDataValidade()));
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * "Atualizar Comissão": for an item of 20,00 at 2% whose commission may go from 1% to 10%, 20%
     * is refused ("... não está entre o percentual mínimo e máximo ..."); 5% calculates 1,00 and 5%,
     * and after Confirmar the screen's save stores 5% on the item and 1,00 / 5% on the order.
     */
    @Test
    void comissaoDoPedido() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        // Item of 20,00 with no discount at 2%. The adjustment sets a permitted range of 1 to 10
        // percent for the dialog's Calcular to check.
        Long id = pedido(m, produto("PRODUTO COMISSAO " + m, null), i -> {
            i.setValorDesconto(0.0);
            i.setPercComissao(2.0);
            i.setPercComissaoMin(1);
            i.setPercComissaoMax(10);
        });

        // Option 4 in edit mode: the commission is expected to reach the database only through the
        // screen's save.
        PedidoFrame tela = opcao(id, 4, true);
        try {
            waitUntil(() -> showing(AtualizarComissaoPedidoPanel.class) != null, "the commission dialog");
            AtualizarComissaoPedidoPanel dialogo = showing(AtualizarComissaoPedidoPanel.class);
            ContatoDoubleTextField percentual = field(dialogo, "txtPercentualComissao");
            ContatoButton calcular = field(dialogo, "btnCalcular");
            // 20% lies above the maximum of 10, so Calcular is expected to refuse it.
            onEdt(() -> percentual.setDouble(20.0));
            click(calcular);
            answer("não está entre o percentual mínimo e máximo", JOptionPane.OK_OPTION);
            // 5% lies within 1 to 10; on the 20,00 item it gives 20,00 x 5% = 1,00.
            onEdt(() -> percentual.setDouble(5.0));
            click(calcular);
            ContatoDoubleTextField novoValor = field(dialogo, "txtNovoValorComissao");
            // The click takes effect on the event thread, so the value is polled until it equals
            // 1,00 within 0.001 rather than read once.
            waitUntil(() -> novoValor.getDouble() != null && Math.abs(novoValor.getDouble() - 1.0) < 0.001, "the new commission value");
            assertEquals(5.0, ((ContatoDoubleTextField) field(dialogo, "txtNovoPercentualComissao")).getDouble(), 0.001);
            click((ContatoButton) field(dialogo, "btnConfirmar"));
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
            // After the screen's save, item and order both hold 5%. The order's total commission
            // is 1,00, the single item's 20,00 x 5%.
            TelaCadastro.salva(tela);
            Pedido salvo = TelaCadastro.buscarNoBanco(Pedido.class, id);
            assertEquals(5.0, salvo.getItemPedido().get(0).getPercComissao(), 0.001);
            assertEquals(1.0, salvo.getTotalComissao(), 0.001);
            assertEquals(5.0, salvo.getPercComissao(), 0.001);
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * "Atualizar Comissão" on an item at 2% with no minimum or maximum commission: 5% calculates
     * 1,00 and 5%.
     */
    @Test
    void comissaoDoItemSemFaixa() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        // Only the discount and 2% are set, so the item keeps whatever minimum and maximum it
        // defaults to, and 5% is still expected to give 1,00.
        Long id = pedido(m, produto("PRODUTO COMISSAO LIVRE " + m, null), i -> {
            i.setValorDesconto(0.0);
            i.setPercComissao(2.0);
        });

        // The screen is not kept, because this test saves nothing; the finally block undoes the
        // edit.
        opcao(id, 4, true);
        try {
            waitUntil(() -> showing(AtualizarComissaoPedidoPanel.class) != null, "the commission dialog");
            AtualizarComissaoPedidoPanel dialogo = showing(AtualizarComissaoPedidoPanel.class);
            ContatoDoubleTextField percentual = field(dialogo, "txtPercentualComissao");
            onEdt(() -> percentual.setDouble(5.0));
            click((ContatoButton) field(dialogo, "btnCalcular"));
            ContatoDoubleTextField novoValor = field(dialogo, "txtNovoValorComissao");
            waitUntil(() -> novoValor.getDouble() != null && Math.abs(novoValor.getDouble() - 1.0) < 0.001, "the new commission value");
            assertEquals(5.0, ((ContatoDoubleTextField) field(dialogo, "txtNovoPercentualComissao")).getDouble(), 0.001);
            // Cancelar only closes the dialog here; this test checks the calculation alone.
            click((ContatoButton) field(dialogo, "btnCancelar"));
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
        } finally {
            // When estado() is not 0, the edit opened by opcao is cancelled before the screen is
            // closed.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * "Atualizar Comissão" on an item at 2%: 5% calculated, then Cancelar leaves the item of the
     * order shown at 2%.
     */
    @Test
    void comissaoDoPedidoCancelada() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        Long id = pedido(m, produto("PRODUTO COMISSAO CANC " + m, null), i -> {
            i.setValorDesconto(0.0);
            i.setPercComissao(2.0);
            i.setPercComissaoMin(1);
            i.setPercComissaoMax(10);
        });

        PedidoFrame tela = opcao(id, 4, true);
        try {
            waitUntil(() -> showing(AtualizarComissaoPedidoPanel.class) != null, "the commission dialog");
            AtualizarComissaoPedidoPanel dialogo = showing(AtualizarComissaoPedidoPanel.class);
            ContatoDoubleTextField percentual = field(dialogo, "txtPercentualComissao");
            onEdt(() -> percentual.setDouble(5.0));
            click((ContatoButton) field(dialogo, "btnCalcular"));
            ContatoDoubleTextField novoValor = field(dialogo, "txtNovoValorComissao");
            waitUntil(() -> novoValor.getDouble() != null && Math.abs(novoValor.getDouble() - 1.0) < 0.001, "the new commission value");
            click((ContatoButton) field(dialogo, "btnCancelar"));
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
            // Reads the order held by the screen, not the database. This shows that Cancelar left
            // the in-memory item at 2% even after 5% had been calculated.
            assertEquals(2.0, ((Pedido) tela.getCurrentObject()).getItemPedido().get(0).getPercComissao(), 0.001);
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * "Alterar Valor de Custo": the item costing 5,00 is recalculated from the product's main
     * price table (cost 7,00); Salvar says "Itens Alterados com sucesso." and the order is stored
     * with the item at 7,00.
     */
    @Test
    void valorDeCustoPelaTabelaDePrecos() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        Produto produto = produto("PRODUTO CUSTO " + m, null);
        // A main price table (tabelaPrincipal "1") listing the product at cost 7,00 and sale
        // 10,00, built inline the way tabelaPrincipal() builds one.
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("TABELA CUSTO " + m);
        tabela.setAtivo((short) 1);
        tabela.setTabelaPrincipal("1");
        TabelaPrecoBaseProduto preco = new TabelaPrecoBaseProduto();
        preco.setTabelaPrecoBase(tabela);
        preco.setProduto(produto);
        preco.setAtivo((short) 1);
        preco.setValorCusto(7.0);
        preco.setValorVenda(10.0);
        tabela.getProdutos().add(preco);
        TelaCadastro.salvar(tabela);
        // The item's own cost of 5,00 differs from the table's 7,00, so the recalculation visibly
        // changes it.
        Long id = pedido(m, produto, i -> i.setValorCusto(5.0));

        // Option 5 without edit mode: the test expects the cost dialog to save the order itself.
        opcao(id, 5, false);
        try {
            waitUntil(() -> showing(AlterarValorCustoFrame.class) != null, "the cost dialog");
            AlterarValorCustoFrame dialogo = showing(AlterarValorCustoFrame.class);
            ContatoTable itens = field(dialogo, "tblProdutos");
            assertEquals(1, itens.getRowCount());
            // Column 3 shows the item's current cost of 5,00; column 4 gets the recalculated cost,
            // which the test waits for until it is non-null.
            assertEquals(5.0, (Double) itens.getModel().getValueAt(0, 3), 0.001);
            click((ContatoButton) field(dialogo, "btnRecalcularValorCusto"));
            waitUntil(() -> itens.getModel().getValueAt(0, 4) != null, "the new cost");
            assertEquals(7.0, (Double) itens.getModel().getValueAt(0, 4), 0.001);
            click((ContatoButton) field(dialogo, "btnSalvarItem"));
            answer("Itens Alterados com sucesso.", JOptionPane.OK_OPTION);
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
            // The reloaded item holds the table's 7,00, not its earlier 5,00.
            assertEquals(7.0, itemNoBanco(id).getValorCusto(), 0.001);
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * "Alterar Valor de Custo" of an item with no cost yet: recalculated from the main price table
     * (7,00) and saved, the order is stored with the item at 7,00.
     */
    @Test
    void valorDeCustoDoItemSemCusto() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        Produto produto = produto("PRODUTO SEM CUSTO " + m, null);
        // The same main table as in the previous test, through the helper: cost 7,00, sale 10,00.
        tabelaPrincipal(m, produto, 7.0, 10.0);
        // A null cost overrides any default, covering an item with no cost at all.
        Long id = pedido(m, produto, i -> i.setValorCusto(null));

        opcao(id, 5, false);
        try {
            waitUntil(() -> showing(AlterarValorCustoFrame.class) != null, "the cost dialog");
            AlterarValorCustoFrame dialogo = showing(AlterarValorCustoFrame.class);
            ContatoTable itens = field(dialogo, "tblProdutos");
            click((ContatoButton) field(dialogo, "btnRecalcularValorCusto"));
            waitUntil(() -> itens.getModel().getValueAt(0, 4) != null, "the new cost");
            click((ContatoButton) field(dialogo, "btnSalvarItem"));
            answer("Itens Alterados com sucesso.", JOptionPane.OK_OPTION);
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
            assertEquals(7.0, itemNoBanco(id).getValorCusto(), 0.001);
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * "Atualizar Comissão" of the quotation screen: Confirmar before Calcular asks "O novo
     * percentual da comissão está 0,00. Deseja continuar?" and, answered no, keeps the dialog; 3%
     * calculated (0,60 on 2 x 10,00) and confirmed, the screen's save stores 3% on the quotation
     * and its item.
     */
    @Test
    void comissaoDaCotacao() throws Exception {
        // Builds a quotation by hand, much as pedido builds orders. It has a client, a billing
        // unit and a payment condition. Its one item is 2 x 10,00 = 20,00 with taxes, and both
        // item and quotation are at 1% commission.
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE COT " + m);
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
        CondicoesPagamento c = new CondicoesPagamento();
        c.setNome("30 DIAS COT " + m);
        ItemCotacaoVendas item = new ItemCotacaoVendas();
        item.setProduto(produto("PRODUTO COT " + m, null));
        item.setQuantidadeTotal(2.0);
        item.setValorUnitario(10.0);
        item.setValorTotalComImpostos(20.0);
        item.setPercComissao(1.0);
        CotacaoVendas cotacao = new CotacaoVendas();
        cotacao.setEmpresa(StaticObjects.getLogedEmpresa());
        cotacao.setUnidadeFatCliente(TelaCadastro.salvar(u));
        cotacao.setCondicoesPagamento(TelaCadastro.salvar(c));
        cotacao.setDataEmissao(new Date());
        cotacao.setDataPrevisaoSaida(new Date());
        cotacao.setPercComissao(1.0);
        cotacao.getItemCotacaoVendas().add(item);
        Long id = TelaCadastro.salvar(cotacao).getIdentificador();

        // Here the commission is a button on the screen rather than a menu option, so after search
        // and edit it is clicked directly.
        CotacaoVendasFrame tela = TelaCadastro.abrir(CotacaoVendasFrame.class);
        try {
            TelaCadastro.buscar(tela, id);
            TelaCadastro.editar();
            click((ContatoButton) field(tela, "btnAtualizarComissao"));
            waitUntil(() -> showing(AtualizarComissaoCotacaoPanel.class) != null, "the commission dialog");
            AtualizarComissaoCotacaoPanel dialogo = showing(AtualizarComissaoCotacaoPanel.class);
            ContatoButton confirmar = field(dialogo, "btnConfirmar");
            // Confirmar before Calcular finds a new percentage of 0,00 and asks. Answering no
            // keeps the dialog open, so the same button is used again below.
            click(confirmar);
            answer("O novo percentual da comissão está 0,00. Deseja continuar?", JOptionPane.NO_OPTION);
            ContatoDoubleTextField percentual = field(dialogo, "txtPercentualComissao");
            // 3% of the 20,00 item gives the 0,60 waited for below.
            onEdt(() -> percentual.setDouble(3.0));
            click((ContatoButton) field(dialogo, "btnCalcular"));
            ContatoDoubleTextField novoValor = field(dialogo, "txtNovoValorComissao");
            waitUntil(() -> novoValor.getDouble() != null && Math.abs(novoValor.getDouble() - 0.6) < 0.001, "the new commission value");
            click(confirmar);
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
            TelaCadastro.salva(tela);
            CotacaoVendas salva = TelaCadastro.buscarNoBanco(CotacaoVendas.class, id);
            // The screen's save is expected to put 3% on both the quotation and its item.
            assertEquals(3.0, salva.getPercComissao(), 0.001);
            assertEquals(3.0, salva.getItemCotacaoVendas().get(0).getPercComissao(), 0.001);
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * "Alterar Cliente" of the counter sale, on the client chosen: its person is shown in the
     * registration dialog; emptied, the name is refused ("Favor informar o Nome do Cliente!"); a new
     * name and phone are saved on the person and the sale shows the client with the new name.
     */
    @Test
    void alteraOClienteDaVenda() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        Complemento complemento = new Complemento();
        // The RG is set only so the end can check that the dialog kept a field it did not edit.
        complemento.setRg("RG" + m);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua " + m);
        // Takes the first city a plain findAll returns, so the database must hold at least one
        // city or get(0) throws.
        endereco.setCidade((Cidade) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(Cidade.class)).get(0));
        Pessoa p = new Pessoa();
        p.setNome("CLIENTE BALCAO " + m);
        p.setAtivo((short) 1);
        p.setComplemento(complemento);
        p.setEndereco(endereco);
        Cliente c = new Cliente();
        c.setPessoa(TelaCadastro.salvar(p));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        Cliente cliente = TelaCadastro.salvar(c);

        PedidoOtimComercioMainFrame tela = TelaCadastro.abrir(PedidoOtimComercioMainFrame.class);
        try {
            // Waits until a sale panel can be found inside the counter-sale screen, then uses the
            // one find returns.
            waitUntil(() -> UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true) != null, "the first sale's tab");
            PedidoComercio2Frame venda = UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true);
            SearchEntityFrame clientes = field(venda, "pnlCliente");
            // The client is put straight into the sale's client finder, as if it had been chosen
            // there.
            onEdt(() -> clientes.setAndShowCurrentObject(cliente));
            click((ContatoButton) field(venda, "btnAlterarCliente"));
            waitUntil(() -> showing(CadastrarCliente1Frame.class) != null, "the client registration");
            CadastrarCliente1Frame dialogo = showing(CadastrarCliente1Frame.class);
            ContatoTextField nome = field(dialogo, "txtNomeCliente");
            ContatoButton confirmar = field(dialogo, "btnConfirmar");
            assertEquals("CLIENTE BALCAO " + m, nome.getText());
            // An empty name is expected to be refused before anything is saved.
            onEdt(() -> nome.setText(""));
            click(confirmar);
            answer("Favor informar o Nome do Cliente!", JOptionPane.OK_OPTION);
            ContatoTextField telefone = field(dialogo, "txtTelefone");
            onEdt(() -> {
                nome.setText("CLIENTE ALTERADO " + m);
                telefone.setText("1133334444");
            });
            click(confirmar);
            waitUntil(() -> !dialogo.isShowing(), "the client saved");
            // The sale's finder should show the client again under the new name. The reload then
            // confirms the stored name and phone, and that the RG survived.
            waitUntil(() -> clientes.getCurrentObject() != null
                    && ("CLIENTE ALTERADO " + m).equals(((Cliente) clientes.getCurrentObject()).getPessoa().getNome()), "the client shown again");
            Pessoa salva = TelaCadastro.buscarNoBanco(Pessoa.class, cliente.getPessoa().getIdentificador());
            assertEquals("CLIENTE ALTERADO " + m, salva.getNome());
            assertEquals("1133334444", salva.getComplemento().getFone1());
            assertEquals("RG" + m, salva.getComplemento().getRg());
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * "F3 - Pesquisar End" of the counter sale's client registration: the company's country and
     * state chosen list the state's cities; with no city chosen Confirmar is refused ("Selecione
     * uma cidade."); a city of the test's own, chosen, is shown on the registration and saved as
     * the client's city.
     */
    @Test
    void pesquisaACidadeDoCliente() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        // The company's city is used to reach its state and country, which the search then
        // selects. The new city is saved in that state so the search can list it.
        Cidade daEmpresa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade();
        Cidade nova = new Cidade();
        nova.setDescricao("CIDADE END " + m);
        nova.setUf(daEmpresa.getUf());
        Cidade cidade = TelaCadastro.salvar(nova);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua " + m);
        endereco.setCidade(daEmpresa);
        Pessoa p = new Pessoa();
        p.setNome("CLIENTE ENDERECO " + m);
        p.setAtivo((short) 1);
        p.setComplemento(new Complemento());
        p.setEndereco(endereco);
        Cliente c = new Cliente();
        c.setPessoa(TelaCadastro.salvar(p));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        Cliente cliente = TelaCadastro.salvar(c);

        PedidoOtimComercioMainFrame tela = TelaCadastro.abrir(PedidoOtimComercioMainFrame.class);
        try {
            waitUntil(() -> UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true) != null, "the first sale's tab");
            PedidoComercio2Frame venda = UiTestSupport.find(tela, PedidoComercio2Frame.class, f -> true);
            SearchEntityFrame clientes = field(venda, "pnlCliente");
            onEdt(() -> clientes.setAndShowCurrentObject(cliente));
            click((ContatoButton) field(venda, "btnAlterarCliente"));
            waitUntil(() -> showing(CadastrarCliente1Frame.class) != null, "the client registration");
            CadastrarCliente1Frame cadastro = showing(CadastrarCliente1Frame.class);
            click((ContatoButton) field(cadastro, "btnPesquisarEndereco"));
            waitUntil(() -> showing(PesquisaEnderecosPedComFrame.class) != null, "the address search");
            PesquisaEnderecosPedComFrame pesquisa = showing(PesquisaEnderecosPedComFrame.class);
            ContatoComboBox paises = field(pesquisa, "cmbPais");
            ContatoComboBox ufs = field(pesquisa, "cmbUnidadeFederativa");
            ContatoComboBox cidades = field(pesquisa, "cmbCidade");
            // Each combo's selection is cleared with its button before the wanted value is chosen.
            // The next combo is filled only after the one above it is chosen, hence the waits.
            click((ContatoButton) field(pesquisa, "btnLimparSelecaoPais"));
            TelaCadastro.escolher(paises, daEmpresa.getUf().getPais().getIdentificador());
            waitUntil(() -> ufs.getItemCount() > 0, "the states of the country");
            click((ContatoButton) field(pesquisa, "btnLimparSelecaoUf"));
            TelaCadastro.escolher(ufs, daEmpresa.getUf().getIdentificador());
            waitUntil(() -> cidades.getItemCount() > 0, "the cities of the state");
            // Clearing the city leaves none chosen, so Confirmar is expected to refuse.
            click((ContatoButton) field(pesquisa, "btnLimparSelecaoCidade"));
            ContatoButton confirmar = field(pesquisa, "btnConfirmar");
            click(confirmar);
            answer("Selecione uma cidade.", JOptionPane.OK_OPTION);
            TelaCadastro.escolher(cidades, cidade.getIdentificador());
            click(confirmar);
            waitUntil(() -> !pesquisa.isShowing(), "the address search closed");
            ContatoTextField txtCidade = field(cadastro, "txtCidade");
            // The chosen city's description should reach the registration's city field; confirming
            // the registration then saves the city on the person's address.
            waitUntil(() -> ("CIDADE END " + m).equals(txtCidade.getText()), "the city shown");
            click((ContatoButton) field(cadastro, "btnConfirmar"));
            waitUntil(() -> !cadastro.isShowing(), "the client saved");
            Pessoa salva = TelaCadastro.buscarNoBanco(Pessoa.class, cliente.getPessoa().getIdentificador());
            assertEquals(cidade.getIdentificador(), salva.getEndereco().getCidade().getIdentificador());
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * Saves a main price table (tabelaPrincipal "1") with one active row for the product at the
     * given cost and sale values. Its description carries the mark and the product's identifier,
     * so tables made for different products in one test differ.
     */
    private static void tabelaPrincipal(String m, Produto produto, double custo, double venda) throws Exception {
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("TABELA " + m + " " + produto.getIdentificador());
        tabela.setAtivo((short) 1);
        tabela.setTabelaPrincipal("1");
        TabelaPrecoBaseProduto preco = new TabelaPrecoBaseProduto();
        preco.setTabelaPrecoBase(tabela);
        preco.setProduto(produto);
        preco.setAtivo((short) 1);
        preco.setValorCusto(custo);
        preco.setValorVenda(venda);
        tabela.getProdutos().add(preco);
        TelaCadastro.salvar(tabela);
    }

    /**
     * "Produtos Similares" for the product typed in the order's items: its similar product is
     * listed at its main table price (8,00); Confirmar with no row chosen is refused ("Primeiro
     * selecione um produto."); the similar product chosen is added as an item (3 x 8,00) and saved
     * with the order.
     */
    @Test
    void produtoSimilarNoPedido() throws Exception {
        UiTestSupport.loggedIn();
        // Sets up the billing options from the billing test before the order screen is used to add
        // an item.
        VendasFaturamentoProcessTest.opcoesFaturamento();
        String m = TelaCadastro.marca();
        Produto produto = produto("PRODUTO ORIGINAL " + m, null);
        // The similar product comes from another test's helper, and only it is given a main table
        // price: sale 8,00, cost 5,00.
        Produto outro = VendasPopupPedidosProcessTest.produto("PRODUTO SIMILAR " + m);
        tabelaPrincipal(m, outro, 5.0, 8.0);
        ProdutosSimilares grupo = new ProdutosSimilares();
        grupo.setDescricao("SIMILARES " + m);
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataCadastro(new Date());
        // Both products join one group with indices 1 and 2; the post-increment gives the first
        // item 1.
        short indice = 1;
        for (Produto p : new Produto[]{produto, outro}) {
            ProdutosSimilaresItens item = new ProdutosSimilaresItens();
            item.setProduto(p);
            item.setIndice(indice++);
            item.setProdutosSimilares(grupo);
            grupo.getProdutosSimilaresItens().add(item);
        }
        TelaCadastro.salvar(grupo);
        Long id = pedido(m, produto, i -> { });

        PedidoFrame tela = TelaCadastro.abrir(PedidoFrame.class);
        try {
            TelaCadastro.buscar(tela, id);
            TelaCadastro.editar();
            // Fills in the original product and quantity 3 in the screen's item fields, the input
            // the similar-products option reads.
            TelaCadastro.preencher(() -> {
                ((ProdutoSearchFrame) field(tela, "pnlProduto")).setAndShowCurrentObject(produto);
                ((ContatoDoubleTextField) field(tela, "txtQuantidade")).setDouble(3.0);
            });
            // Option 6 is posted, not run in place, so the test thread can drive the dialog.
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(6)));
            waitUntil(() -> showing(ShowProdutosSimilaresFrame.class) != null, "the similar products");
            ShowProdutosSimilaresFrame dialogo = showing(ShowProdutosSimilaresFrame.class);
            ContatoTable similares = field(dialogo, "tblProdutos");
            // Only the other product is listed, with its identifier in column 0.
            assertEquals(1, similares.getRowCount());
            assertEquals(outro.getIdentificador(), similares.getValueAt(0, 0));
            ContatoButton confirmar = field(dialogo, "btnConfirmar");
            click(confirmar);
            answer("Primeiro selecione um produto.", JOptionPane.OK_OPTION);
            onEdt(() -> similares.setRowSelectionInterval(0, 0));
            click(confirmar);
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
            ContatoTable itens = field(tela, "tblItens");
            // Two rows are expected: the original item plus the similar one.
            waitUntil(() -> itens.getRowCount() == 2, "the similar product added");
            TelaCadastro.salva(tela);
            Pedido salvo = TelaCadastro.buscarNoBanco(Pedido.class, id);
            assertEquals(2, salvo.getItemPedido().size());
            // The new item is found by product rather than by position, because this test does not
            // fix the order of the stored list. It should hold 3 x 8,00.
            ItemPedido novo = salvo.getItemPedido().stream().filter(i -> outro.getIdentificador().equals(i.getProduto().getIdentificador())).findFirst().get();
            assertEquals(3.0, novo.getQuantidadeTotal(), 0.001);
            assertEquals(8.0, novo.getValorUnitario(), 0.001);
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * The order's own tabs: a billing observation and an observation of interest to the tax
     * authority (each taken from a registered observation, in their panels, Novo and Salvar), a
     * log (Log do Pedido: the note typed, with the order's situation), two invoices it refers to
     * (Adicionar twice, keys typed) are saved with it; found again they are shown, with the order
     * split from it.
     */
    @Test
    void observacoesDocumentosEFilhosDoPedido() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        Produto produto = produto("PRODUTO OBS " + m, null);
        Long id = pedido(m, produto, i -> { });
        // A second order, for mark m+"F", becomes the first order's child through pedidoPai. The
        // child-order table should then have one row when the order is loaded again.
        Pedido filho = TelaCadastro.buscarNoBanco(Pedido.class, pedido(m + "F", produto, i -> { }));
        filho.setPedidoPai(TelaCadastro.buscarNoBanco(Pedido.class, id));
        TelaCadastro.salvar(filho);
        // One registered observation feeds both observation panels.
        ObsFaturamento o = new ObsFaturamento();
        o.setNome("OBS PED " + m);
        o.setObservacao("Entrega agendada " + m);
        o.setAtivo((short) 1);
        ObsFaturamento obs = TelaCadastro.salvar(o);

        PedidoFrame tela = TelaCadastro.abrir(PedidoFrame.class);
        try {
            TelaCadastro.buscar(tela, id);
            TelaCadastro.editar();
            ObservacaoFaturamentoPedidoFrame faturamento = field(tela, "pnlObservacaoFaturamento");
            ObservacaoIntFiscoPedFrame fisco = field(tela, "pnlObsIntFisco");
            // Both observation panels are driven the same way through their item toolbars: Novo,
            // fill in, Salvar, then one entry listed.
            for (mentor.gui.frame.BasePanel painel : new mentor.gui.frame.BasePanel[]{faturamento, fisco}) {
                contato.swing.ContatoToolbarItens barra = UiTestSupport.find(painel, contato.swing.ContatoToolbarItens.class, x -> true);
                click(UiTestSupport.button(barra, "Novo"));
                waitUntil(() -> barra.getState() == 2, "a new observation");
                TelaCadastro.preencher(() -> {
                    if (painel == faturamento) {
                        // the observation's code typed and the field left, as the user does
                        contato.swing.ContatoLongTextField codigo = faturamento.getTxtCodigoObsFaturamento();
                        codigo.setLong(obs.getIdentificador());
                        TelaCadastro.sair(codigo);
                    } else {
                        // The tax-interest panel is given the observation object and told to fill
                        // itself from it, instead of a typed code.
                        fisco.setObsFaturamento(obs);
                        fisco.preencherObsFaturamento();
                    }
                });
                click(UiTestSupport.button(barra, "Salvar"));
                // The wait also ends when a message dialog appears, so a refusal fails at the
                // assertion below instead of running out of time.
                waitUntil(() -> painel.getList().size() == 1 || UiTestSupport.messageDialog() != null, "the observation listed");
                assertEquals(1, painel.getList().size());
            }
            SubLogPedidoFrame log = field(tela, "pnlLogPedido");
            contato.swing.ContatoToolbarItens barraLog = UiTestSupport.find(log, contato.swing.ContatoToolbarItens.class, x -> true);
            click(UiTestSupport.button(barraLog, "Novo"));
            waitUntil(() -> barraLog.getState() == 2, "a new log");
            TelaCadastro.preencher(() -> ((contato.swing.ContatoTextArea) field(log, "txtObsUsuario")).setText("Entrega combinada " + m));
            click(UiTestSupport.button(barraLog, "Salvar"));
            waitUntil(() -> log.getList().size() == 1 || UiTestSupport.messageDialog() != null, "the log listed");
            assertEquals(1, log.getList().size());
            ContatoTable documentos = field(tela, "tblDocumentosRef");
            // Two clicks add two referenced-document rows. Column 5 then takes keys built from the
            // mark, ending in 0 and 1 so they differ.
            for (int i = 0; i < 2; i++) {
                click((ContatoButton) field(tela, "btnAdicionarDocumentoRef"));
            }
            waitUntil(() -> documentos.getRowCount() == 2, "the two referred invoices");
            TelaCadastro.preencher(() -> {
                documentos.getModel().setValueAt("3524" + m + "0", 0, 5);
                documentos.getModel().setValueAt("3524" + m + "1", 1, 5);
            });
            TelaCadastro.salva(tela);
            Pedido salvo = TelaCadastro.buscarNoBanco(Pedido.class, id);
            assertEquals("Entrega agendada " + m, salvo.getObservacoesFaturamento().get(0).getObservacao());
            assertEquals(obs.getIdentificador(), salvo.getObsIntFisco().get(0).getObservacaoFaturamento().getIdentificador());
            assertEquals(2, salvo.getDocumentosRefNFPropria().size());
            assertEquals("Entrega combinada " + m, salvo.getLogsPedido().get(0).getObservacaoUsuario());
            // The log entry should also record the order's situation at the time it was written.
            assertEquals(salvo.getSituacaoPedido(), salvo.getLogsPedido().get(0).getSituacaoAtual());

            // Loading the order again should refill every tab from what was stored, including the
            // child orders found through the pedidoPai link.
            TelaCadastro.buscar(tela, id);
            ContatoTable filhos = field(tela, "tblPedidosFilhos");
            waitUntil(() -> documentos.getRowCount() == 2 && filhos.getRowCount() == 1
                    && faturamento.getList().size() == 1 && fisco.getList().size() == 1 && log.getList().size() == 1, "the order's tabs shown again");
            assertEquals(filho.getIdentificador(), filhos.getModel().getValueAt(0, 0));
        } finally {
            // The reload may leave the screen in a non-zero state, so any pending edit is
            // cancelled before the screen is closed.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
