package mentor.gui.frame.mercado;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.clienteNovo;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.grupoDeSituacoes;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.imprimir;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LogCliente;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoCliente;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.mercado.gestaofaturamento.listagens.listagemanaliticovendascliente.ListagemAnaliticoVendasClienteFrame;
import mentor.gui.frame.mercado.gestaofaturamento.listagens.listagemanaliticovendasproduto.ListagemAnaliticoVendasProdutoFrame;
import mentor.gui.frame.mercado.gestaofaturamento.listagens.listagemvendasprodutocliente.ListagemAnaliticoVendasProdutoClienteFrame;
import mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidoscondpag.ListagemPedidoPorCondPagamentoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The analytic sales listings of the market module, run from the menu and printed to the viewer
 * from records of their own: sales by client over periods, by product over periods, of each
 * product to each client from the own invoices, and the orders by payment condition.
 */
@Order(30)
class MercadoAnaliticoVendasProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private static final DecimalFormat VALOR = new DecimalFormat("#,##0.00");

    interface Acao {

        void run() throws Exception;
    }

    private static void preencher(Acao r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Sets a period field's two dates. */
    private static void periodo(ContatoRangeDateField campo, String inicio, String fim) throws Exception {
        ((ContatoDateTextField) field(campo, "txtDataInicial")).setCurrentDate(DIA.parse(inicio));
        ((ContatoDateTextField) field(campo, "txtDataFinal")).setCurrentDate(DIA.parse(fim));
    }

    private static Pedido pedido(UnidadeFatCliente unidade, String data, Produto produto, double quantidade, double valor) throws Exception {
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(DIA.parse(data));
        pedido.setUnidadeFatCliente(unidade);
        pedido.setValorTotal(valor);
        if (produto != null) {
            ItemPedido item = new ItemPedido();
            item.setPedido(pedido);
            item.setProduto(produto);
            item.setQuantidadeTotal(quantidade);
            item.setValorUnitario(valor / quantidade);
            item.setValorTotal(valor);
            pedido.getItemPedido().add(item);
        }
        return pedido;
    }

    private static Produto produtoNovo(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(produto);
    }

    /** Ticks a range filter and sets both ends of its range to the records given. */
    private static void faixa(Object tela, String filtro, String painel, Object inicial, Object fim) throws Exception {
        ((ContatoCheckBox) field(tela, filtro)).setSelected(true);
        RangeEntityFinderFrame faixa = field(tela, painel);
        faixa.getPnlInicial().setAndShowCurrentObject(inicial);
        faixa.getPnlFinal().setAndShowCurrentObject(fim);
    }

    /**
     * A client of its own in the person group given, whose situation log holds the situations
     * given, the last one being its situation.
     */
    private static UnidadeFatCliente cliente(String nome, GrupoPessoas grupo, SituacaoCliente... situacoes) throws Exception {
        UnidadeFatCliente unidade = clienteNovo(nome);
        Pessoa pessoa = unidade.getPessoa();
        pessoa.setGrupoPessoas(grupo);
        salvar(pessoa);
        for (SituacaoCliente situacao : situacoes) {
            LogCliente log = new LogCliente();
            log.setCliente(unidade.getCliente());
            log.setSituacaoCliente(situacao);
            log.setUsuario(StaticObjects.getUsuario());
            salvar(log);
        }
        return unidade;
    }

    private static GrupoPessoas grupo(String nome) throws Exception {
        GrupoPessoas grupo = new GrupoPessoas();
        grupo.setNomeGrupo(nome);
        return salvar(grupo);
    }

    private static SituacaoCliente situacao(String nome) throws Exception {
        SituacaoCliente situacao = new SituacaoCliente();
        situacao.setDescricao(nome);
        situacao.setEmpresa(StaticObjects.getLogedEmpresa());
        situacao.setDataCadastro(new Date());
        return salvar(situacao);
    }

    private static Representante representante(String nome, Representante supervisor) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        Representante r = new Representante();
        r.setPessoa(salvar(pessoa));
        r.setAtivo((short) 1);
        r.setDataCadastro(new Date());
        r.setSupervisor(supervisor);
        return salvar(r);
    }

    @AfterEach
    void fechar() throws Exception {
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * "Listagem Analitico Vendas Cliente": with no period ticked it refuses ("Informe ao menos um
     * período!"); a client of its own with an order of 100.00 in February and one of 40.00 in
     * March 2026, with those months as periods 1 and 2 and the client filtered, prints the client
     * with 100.00 in the first period and 40.00 in the second.
     */
    @Test
    void analiticoVendasClienteSomaCadaPeriodo() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("Emporio " + n);
        salvar(pedido(unidade, "10/02/2026", null, 0, 100.0));
        salvar(pedido(unidade, "20/03/2026", null, 0, 40.0));

        ListagemAnaliticoVendasClienteFrame tela = (ListagemAnaliticoVendasClienteFrame) UiTestSupport.openScreen(ListagemAnaliticoVendasClienteFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        preencher(() -> visualizar(imprimir));
        click(imprimir.getBtnOk());
        UiTestSupport.answer("Informe ao menos um período!", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        // the print panel takes no second click within 3 seconds of the first
        Thread.sleep(3100);

        RangeEntityFinderFrame clientes = field(tela, "pnlCliente");
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chcFiltrarPeriodo1")).setSelected(true);
            ((ContatoCheckBox) field(tela, "chcFiltrarPeriodo2")).setSelected(true);
            periodo(field(tela, "pnlData1"), "01/02/2026", "28/02/2026");
            periodo(field(tela, "pnlData2"), "01/03/2026", "31/03/2026");
            ((ContatoCheckBox) field(tela, "chcFiltrarCliente")).setSelected(true);
            clientes.getPnlInicial().setAndShowCurrentObject(unidade.getCliente());
            clientes.getPnlFinal().setAndShowCurrentObject(unidade.getCliente());
        });
        List<String> textos = imprimir(imprimir, "the analytic listing of sales by client");
        assertTrue(textos.contains("Analítico de Vendas por Cliente"), textos::toString);
        assertTrue(textos.contains("Emporio " + n), textos::toString);
        assertTrue(textos.contains(String.valueOf(unidade.getCliente().getIdentificador())), textos::toString);
        assertTrue(textos.contains(VALOR.format(100.0)), textos::toString);
        assertTrue(textos.contains(VALOR.format(40.0)), textos::toString);
    }

    /**
     * "Listagem Analitico Vendas Cliente" with its filters of person group and client situation,
     * by expected departure date: of three clients of its own in a range, each with an order of
     * February 2026 by that date, only the one of the group and whose last situation is the one
     * asked prints (100.00): not the one of another group (200.00), nor the one whose situation
     * was the one asked before another (300.00); its order issued in February to leave in April
     * (77.00) is left out.
     */
    @Test
    void analiticoVendasClienteFiltraGrupoSituacaoEData() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        GrupoPessoas grupo = grupo("VAREJO " + n);
        SituacaoCliente ativo = situacao("LIBERADO " + n);
        SituacaoCliente bloqueado = situacao("BLOQUEADO " + n);
        UnidadeFatCliente dentro = cliente("Bazar " + n, grupo, bloqueado, ativo);
        UnidadeFatCliente outroGrupo = cliente("Quitanda " + n, grupo("ATACADO " + n), ativo);
        UnidadeFatCliente outraSituacao = cliente("Tabacaria " + n, grupo, ativo, bloqueado);
        Object[][] pedidos = {{dentro, "20/02/2026", 100.0}, {dentro, "20/04/2026", 77.0}, {outroGrupo, "20/02/2026", 200.0},
            {outraSituacao, "20/02/2026", 300.0}};
        for (Object[] p : pedidos) {
            Pedido pedido = pedido((UnidadeFatCliente) p[0], "10/02/2026", null, 0, (Double) p[2]);
            pedido.setDataPrevisaoSaida(DIA.parse((String) p[1]));
            salvar(pedido);
        }

        ListagemAnaliticoVendasClienteFrame tela = (ListagemAnaliticoVendasClienteFrame) UiTestSupport.openScreen(ListagemAnaliticoVendasClienteFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        preencher(() -> {
            ((ContatoRadioButton) field(tela, "rdbDtPrevSaiPEd")).setSelected(true);
            ((ContatoCheckBox) field(tela, "chcFiltrarPeriodo1")).setSelected(true);
            periodo(field(tela, "pnlData1"), "01/02/2026", "28/02/2026");
            faixa(tela, "chcFiltrarCliente", "pnlCliente", dentro.getCliente(), outraSituacao.getCliente());
            faixa(tela, "chcFiltrarGrupoPessoas", "pnlGrupoPessoas", grupo, grupo);
            faixa(tela, "chcFiltrarSituacaoCliente", "pnlSituacaoCliente", ativo, ativo);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the analytic listing of sales by client, filtered");
        assertTrue(textos.contains("Bazar " + n), textos::toString);
        assertTrue(textos.contains(VALOR.format(100.0)), textos::toString);
        for (String fora : new String[] {"Quitanda " + n, "Tabacaria " + n, VALOR.format(177.0), VALOR.format(77.0)}) {
            assertFalse(textos.contains(fora), () -> fora + " in " + textos);
        }
    }

    /**
     * "Listagem Analitico Vendas Produto" (node 308) with its filter of group of situations of
     * the orders: of two orders of February 2026 of a product of its own, only the one whose
     * situation is a member of the group asked (as the group's screen adds it) counts (3 units
     * for 60.00), not the other (4 for 90.00).
     */
    @Test
    void analiticoVendasProdutoFiltraGrupoDeSituacoes() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("Bazar " + n);
        Produto produto = produtoNovo("Trigo " + n);
        SituacaoPedidos[] situacoes = new SituacaoPedidos[2];
        double[][] pedidos = {{3.0, 60.0}, {4.0, 90.0}};
        for (int i = 0; i < 2; i++) {
            SituacaoPedidos situacao = new SituacaoPedidos();
            situacao.setDescricao("SIT " + i + " " + n);
            situacao.setInserirObservacao(0);
            situacoes[i] = salvar(situacao);
            Pedido pedido = pedido(unidade, "15/02/2026", produto, pedidos[i][0], pedidos[i][1]);
            pedido.setSituacaoPedido(situacoes[i]);
            salvar(pedido);
        }
        GrupoDeSituacoes grupo = grupoDeSituacoes("FATURAVEIS " + n, situacoes[0]);

        ListagemAnaliticoVendasProdutoFrame tela = (ListagemAnaliticoVendasProdutoFrame) UiTestSupport.openScreen(ListagemAnaliticoVendasProdutoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chcFiltrarPeriodo1")).setSelected(true);
            periodo(field(tela, "pnlData1"), "01/02/2026", "28/02/2026");
            faixa(tela, "chcFiltrarProduto", "pnlProduto", produto, produto);
            ((ContatoCheckBox) field(tela, "chcFiltrarGrupoSituacaoPedidos")).doClick();
            ((SearchEntityFrame) field(tela, "pnlGrupoSituacaoPedidos")).setAndShowCurrentObject(grupo);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the analytic listing of sales by product, by group of situations");
        assertTrue(textos.contains("Trigo " + n) && textos.contains(VALOR.format(3.0)) && textos.contains(VALOR.format(60.0)), textos::toString);
        for (double fora : new double[] {4.0, 90.0, 7.0, 150.0}) {
            assertFalse(textos.contains(VALOR.format(fora)), () -> fora + " in " + textos);
        }
    }

    /**
     * "Listagem Analitico Vendas Produto" with its filters of supervisor, person group and client
     * situation: of four orders of February 2026 of a product of its own, only the 3 units for
     * 30.00 sold by a representative of the supervisor asked to a client of the group and
     * situation asked count; not those of another supervisor's representative (5 for 500.00), of
     * a client of another group (2 for 200.00) or of another situation (4 for 300.00).
     */
    @Test
    void analiticoVendasProdutoFiltraSupervisorGrupoESituacao() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        GrupoPessoas grupo = grupo("REVENDA " + n);
        SituacaoCliente ativo = situacao("EM DIA " + n);
        Representante supervisor = representante("Supervisora " + n, null);
        Representante daEquipe = representante("Vendedor " + n, supervisor);
        Representante deOutraEquipe = representante("Vendedora " + n, representante("Supervisor " + n, null));
        UnidadeFatCliente dentro = cliente("Emporio Sul " + n, grupo, ativo);
        Produto produto = produtoNovo("Milho " + n);
        Object[][] pedidos = {{dentro, daEquipe, 3.0, 30.0}, {dentro, deOutraEquipe, 5.0, 500.0},
            {cliente("Emporio Norte " + n, grupo("INDUSTRIA " + n), ativo), daEquipe, 2.0, 200.0},
            {cliente("Emporio Leste " + n, grupo, situacao("INADIMPLENTE " + n)), daEquipe, 4.0, 300.0}};
        for (Object[] p : pedidos) {
            Pedido pedido = pedido((UnidadeFatCliente) p[0], "12/02/2026", produto, (Double) p[2], (Double) p[3]);
            pedido.setRepresentante((Representante) p[1]);
            salvar(pedido);
        }

        ListagemAnaliticoVendasProdutoFrame tela = (ListagemAnaliticoVendasProdutoFrame) UiTestSupport.openScreen(ListagemAnaliticoVendasProdutoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chcFiltrarPeriodo1")).setSelected(true);
            periodo(field(tela, "pnlData1"), "01/02/2026", "28/02/2026");
            faixa(tela, "chcFiltrarProduto", "pnlProduto", produto, produto);
            faixa(tela, "chcFiltrarSupervisor", "pnlSupervisor", supervisor, supervisor);
            faixa(tela, "chcFiltrarGrupoPessoas", "pnlGrupoPessoas", grupo, grupo);
            faixa(tela, "chcFiltrarSituacaoCliente", "pnlSituacaoCliente", ativo, ativo);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the analytic listing of sales by product, filtered");
        assertTrue(textos.contains("Milho " + n), textos::toString);
        assertTrue(textos.contains(VALOR.format(3.0)) && textos.contains(VALOR.format(30.0)), textos::toString);
        for (double fora : new double[] {5.0, 500.0, 2.0, 200.0, 4.0, 300.0}) {
            assertFalse(textos.contains(VALOR.format(fora)), () -> fora + " in " + textos);
        }
    }

    /**
     * "Listagem Analitico Vendas Produto": the "Quebrar por" options show with their box ticked,
     * the dates of period 1 once its box is ticked; a product of its own sold in two orders of
     * February 2026 (3 units for 30.00 and 2 for 20.00), with February as period 1 and the product
     * filtered, prints the product with 5 units and 50.00.
     */
    @Test
    void analiticoVendasProdutoSomaOsItensDoPeriodo() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("Armazem " + n);
        Produto produto = produtoNovo("Arroz " + n);
        salvar(pedido(unidade, "05/02/2026", produto, 3.0, 30.0));
        salvar(pedido(unidade, "25/02/2026", produto, 2.0, 20.0));

        ListagemAnaliticoVendasProdutoFrame tela = (ListagemAnaliticoVendasProdutoFrame) UiTestSupport.openScreen(ListagemAnaliticoVendasProdutoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        RangeEntityFinderFrame produtos = field(tela, "pnlProduto");
        ContatoRangeDateField datas = field(tela, "pnlData1");
        assertTrue(((ContatoPanel) field(tela, "pnlQuebra")).isShowing(), "the Quebrar por options, their box ticked");
        assertFalse(datas.isShowing() || produtos.isShowing(), "the fields of the unticked filters");
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chcFiltrarPeriodo1")).doClick();
            ((ContatoCheckBox) field(tela, "chcFiltrarProduto")).doClick();
        });
        assertTrue(datas.isShowing() && produtos.isShowing(), "the fields of the ticked filters");
        preencher(() -> {
            periodo(datas, "01/02/2026", "28/02/2026");
            produtos.getPnlInicial().setAndShowCurrentObject(produto);
            produtos.getPnlFinal().setAndShowCurrentObject(produto);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the analytic listing of sales by product");
        assertTrue(textos.contains("Analítico de Vendas por Produto"), textos::toString);
        assertTrue(textos.contains("Arroz " + n), textos::toString);
        assertTrue(textos.contains(String.valueOf(produto.getIdentificador())), textos::toString);
        assertTrue(textos.contains(VALOR.format(5.0)), textos::toString);
        assertTrue(textos.contains(VALOR.format(50.0)), textos::toString);
    }

    /**
     * "Listagem Analitico Vendas Produto Cliente": an invoice of its own of 6 units of a product
     * of its own for 90.00 to a client of its own, filtered on that client and product, and not
     * only on sales CFOPs, prints the client, the product, 6 units and 90.00.
     */
    @Test
    void vendasProdutoClienteImprimeAsNotasDoCliente() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("Mercadinho " + n);
        Produto produto = produtoNovo("Feijao " + n);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota((int) n + 7);
        nota.setSerie("1");
        nota.setDataEmissaoNota(DIA.parse("14/02/2026"));
        nota.setUnidadeFatCliente(unidade);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setProduto(produto);
        item.setQuantidadeTotal(6.0);
        item.setVrProduto(90.0);
        nota.getItensNotaPropria().add(item);
        salvar(nota);

        ListagemAnaliticoVendasProdutoClienteFrame tela = (ListagemAnaliticoVendasProdutoClienteFrame) UiTestSupport.openScreen(ListagemAnaliticoVendasProdutoClienteFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        RangeEntityFinderFrame clientes = field(tela, "pnlCliente");
        RangeEntityFinderFrame produtos = field(tela, "pnlProduto");
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chkBuscarNotasCfopVenda")).setSelected(false);
            ((ContatoCheckBox) field(tela, "chcFiltrarCliente")).setSelected(true);
            clientes.getPnlInicial().setAndShowCurrentObject(unidade.getCliente());
            clientes.getPnlFinal().setAndShowCurrentObject(unidade.getCliente());
            ((ContatoCheckBox) field(tela, "chcFiltrarProduto")).setSelected(true);
            produtos.getPnlInicial().setAndShowCurrentObject(produto);
            produtos.getPnlFinal().setAndShowCurrentObject(produto);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the listing of sales of products by client");
        assertTrue(textos.contains("Vendas de Produtos por Cliente"), textos::toString);
        assertTrue(textos.contains("Mercadinho " + n), textos::toString);
        assertTrue(textos.contains("Feijao " + n), textos::toString);
        assertTrue(textos.contains(VALOR.format(6.0)), textos::toString);
        assertTrue(textos.contains(VALOR.format(90.0)), textos::toString);
    }

    /**
     * "Listagem Analitico Vendas Produto Cliente" with the supervisor filter: of two clients of
     * its own whose billing data name representatives of two supervisors, each with an invoice of
     * a product of its own, only the client of the representative of the supervisor asked prints.
     */
    @Test
    void vendasProdutoClienteFiltraOSupervisor() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        Representante supervisor = representante("Gerente Oeste " + n, null);
        Produto produto = produtoNovo("Soja " + n);
        Object[][] clientes = {{"Cerealista " + n, supervisor}, {"Cooperativa " + n, representante("Gerente Leste " + n, null)}};
        for (Object[] c : clientes) {
            UnidadeFatCliente unidade = clienteNovo((String) c[0]);
            ClienteFaturamento faturamento = new ClienteFaturamento();
            faturamento.setRepresentante(representante("Rep " + c[0], (Representante) c[1]));
            unidade.getCliente().setFaturamento(faturamento);
            salvar(unidade.getCliente());
            NotaFiscalPropria nota = new NotaFiscalPropria();
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setNumeroNota((int) (System.nanoTime() % 900000) + 100000);
            nota.setSerie("1");
            nota.setDataEmissaoNota(DIA.parse("16/02/2026"));
            nota.setUnidadeFatCliente(unidade);
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(nota);
            item.setProduto(produto);
            item.setQuantidadeTotal(1.0);
            item.setVrProduto(10.0);
            nota.getItensNotaPropria().add(item);
            salvar(nota);
        }

        ListagemAnaliticoVendasProdutoClienteFrame tela = (ListagemAnaliticoVendasProdutoClienteFrame) UiTestSupport.openScreen(ListagemAnaliticoVendasProdutoClienteFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chkBuscarNotasCfopVenda")).setSelected(false);
            faixa(tela, "chcFiltrarProduto", "pnlProduto", produto, produto);
            faixa(tela, "chcFiltrarSupervisor", "pnlSupervisor", supervisor, supervisor);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the listing of sales of products by client, by supervisor");
        assertTrue(textos.contains("Cerealista " + n), textos::toString);
        assertFalse(textos.contains("Cooperativa " + n), textos::toString);
    }

    /**
     * "Listagem Pedido Por Cond Pagamento": on a day of its own, three orders of a payment
     * condition of its own (300.00 in all) and one of another (100.00) print each condition with
     * its number of orders, value and share (75.00 and 25.00 %).
     */
    @Test
    void pedidosPorCondPagamentoImprimeAParteDeCadaCondicao() throws Exception {
        UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        String dia = String.format("%02d/%02d/%d", 1 + n % 28, 1 + (n / 28) % 12, 1980 + (n / 336) % 40);
        Date data = DIA.parse(dia);
        UnidadeFatCliente unidade = clienteNovo("Atacadao " + n);
        CondicoesPagamento[] condicoes = new CondicoesPagamento[2];
        for (int i = 0; i < 2; i++) {
            CondicoesPagamento c = new CondicoesPagamento();
            c.setNome((i == 0 ? "A PRAZO " : "A VISTA ") + n);
            c.setNumeroParcelas(1);
            condicoes[i] = salvar(c);
        }
        for (int i = 0; i < 4; i++) {
            Pedido p = pedido(unidade, dia, null, 0, 100.0);
            p.setDataPrevisaoSaida(data);
            p.setCondicoesPagamento(condicoes[i < 3 ? 0 : 1]);
            salvar(p);
        }

        ListagemPedidoPorCondPagamentoFrame tela = (ListagemPedidoPorCondPagamentoFrame) UiTestSupport.openScreen(ListagemPedidoPorCondPagamentoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(data);
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(data);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the listing of orders by payment condition");
        assertTrue(textos.contains("Pedidos por Condição de Pagamento"), textos::toString);
        assertTrue(textos.contains("A PRAZO " + n), textos::toString);
        assertTrue(textos.contains("A VISTA " + n), textos::toString);
        assertTrue(textos.contains("3"), textos::toString);
        assertTrue(textos.contains(VALOR.format(300.0)), textos::toString);
        assertTrue(textos.contains(VALOR.format(75.0)), textos::toString);
        assertTrue(textos.contains(VALOR.format(25.0)), textos::toString);
        // the first line is the larger share: ordered by share, highest first
        assertTrue(textos.indexOf("A PRAZO " + n) < textos.indexOf("A VISTA " + n), textos::toString);
    }
}
