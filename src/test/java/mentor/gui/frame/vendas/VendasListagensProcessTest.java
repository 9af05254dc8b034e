/*
 * Drives the sales and market screens end to end through the running desktop UI. Each test logs
 * in, and most save their own records through TelaCadastro.salvar, with names or codes made unique
 * from System.nanoTime. A test then opens a screen by class name, fills its components on the
 * event thread and presses toolbar or print buttons. Listing tests pick the viewer option with
 * visualizar, print through imprimir and check the texts the viewer shows. Record tests first
 * provoke the screen's refusal message and answer it, then fill in the rest, wait in salvo, clear
 * the session and reload the row to check what was stored. The main field must be set by loggedIn
 * before toolbar, salvo or the mode checks run; clienteNovo and grupoDeSituacoes build shared
 * fixtures, and sair plays the user leaving a field.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Aidf;
import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClassificacaoVendas;
import com.touchcomp.basementor.model.vo.FechoRelatorio;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoesGrupo;
import com.touchcomp.basementor.model.vo.ItemAidf;
import com.touchcomp.basementor.model.vo.ItemAnaliseLeite;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPrevVendasClassRep;
import com.touchcomp.basementor.model.vo.ItemPrevVendasUf;
import com.touchcomp.basementor.model.vo.LiberacaoPedido;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PontoAnaliseLeite;
import com.touchcomp.basementor.model.vo.PrevVendasClassProd;
import com.touchcomp.basementor.model.vo.PrevVendasClassRep;
import com.touchcomp.basementor.model.vo.PrevVendasProduto;
import com.touchcomp.basementor.model.vo.PrevVendasUf;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import net.sf.jasperreports.engine.JasperPrint;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.mercado.apuracaoleite.PontoAnaliseLeiteFrame;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.aidf.AidfFrame;
import mentor.gui.frame.mercado.gestaovendas.controlemetas.listagens.listagemprevvendasclassrepresentante.ListagemPrevVendasRepFrame;
import mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidoscliente.ListagemPedidoPorClienteFrame;
import mentor.gui.frame.vendas.classificacaoprodutos.ClassificacaoProdutosFrame;
import mentor.gui.frame.vendas.classificacaovendas.ClassificacaoVendasFrame;
import mentor.gui.frame.vendas.liberacaopedidos.LiberacaoPedidosFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.relatorios.ListagemLoteFaturamentoFrame;
import mentor.gui.frame.vendas.pedido.relatorios.ListagemGeralPedidoFrame;
import mentor.gui.frame.vendas.prevvendasuf.PrevisaoVendasUfFrame;
import mentor.gui.frame.vendas.relatorios.ListagemPedidosPorSituacaoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Sales and market jobs run from the menu: the sales listings (billing lots, orders by client)
 * printed to the viewer from records of their own, and the record screens of sales
 * classifications and milk analysis points, with the refusals their own checks make.
 */
@Order(30)
public class VendasListagensProcessTest {

    /**
     * Parses and matches dates in the day/month/year form that the screens and reports print, so a
     * date set here as 03/02/2026 is the same text the report assertions look for.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * The main frame returned by loggedIn at the start of each test. toolbar, salvo and every mode
     * check reach the body panel and the toolbar through it, so it has to be set before any of
     * them runs.
     */
    private MainFrame main;

    /**
     * Finds the button carrying the given text (Novo, Salvar, Editar) among the toolbars of the
     * main frame's body scroll panel and clicks it, so the label has to match the button's text.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Scans every item of the print panel's option combo and selects the one whose option is
     * RelatorioService.VISUALIZAR, so the print button opens the viewer. If several items match,
     * the last one stays selected; if none matches, the selection is left as it was. Callers run
     * it inside onEdt, on the event thread.
     */
    public static void visualizar(PrintReportPanel imprimir) {
        JComboBox opcoes = imprimir.getCmbPrintCombo();
        for (int i = 0; i < opcoes.getItemCount(); i++) {
            // Every item is cast to ReportOptionItem, so the combo has to hold only that kind. The
            // option is compared with ==.
            if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                opcoes.setSelectedIndex(i);
            }
        }
    }

    /** Waits for the record saved: the screen back in view mode, showing its new code. */
    private Long salvo(Object tela, String what) throws Exception {
        // The code field is looked up once. The wait needs the body panel back in state 0 (view
        // mode, as this method's description says) and a positive code, so a refused save that
        // stays in insert mode never satisfies it and the wait fails under the given label.
        ContatoLongTextField codigo = field(tela, "txtIdentificador");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && codigo.getLong() != null && codigo.getLong() > 0, what);
        // Reads the code again after the wait. The tests use it as the primary key to reload the
        // saved row.
        return codigo.getLong();
    }

    /** Presses the print panel's button and returns the texts of the report the viewer shows. */
    public static List<String> imprimir(PrintReportPanel imprimir, String what) throws Exception {
        // Hands the print panel and the label to the shared support, which presses the button and
        // gathers the viewer's texts. visualizar has to have chosen the viewer option first.
        return UiTestSupport.printToViewer(imprimir, what);
    }

    /**
     * The billing-lot listing ("Listagem Lote Faturamento"): a lot of its own with a receipt
     * number, listed from its code to its code, prints one line with the lot, its date and its
     * receipt.
     */
    @Test
    void listagemLoteFaturamentoImprimeOsLotesDaFaixa() throws Exception {
        main = UiTestSupport.loggedIn();
        // A receipt number made unique by the nanosecond clock, so the assertion on it can match
        // only this run's lot, even when older lots share the database.
        String recibo = "REC" + System.nanoTime();
        LoteFaturamentoNFe lote = new LoteFaturamentoNFe();
        lote.setDataEmissao(DIA.parse("03/02/2026"));
        lote.setNumeroReciboLote(recibo);
        lote.setStatusLote((short) 103);
        lote.setEnviadoReceita((short) 1);
        // salvar returns the stored entity. Its new code bounds both ends of the code range below,
        // so the listing covers exactly this one lot, which gives the total of 1 asserted at the
        // end.
        int id = TelaCadastro.salvar(lote).getIdentificador().intValue();

        // openScreen takes the screen's class name, and the result is cast back to the frame.
        // field then reaches the screen's components by their field names through reflection,
        // which is why some calls rethrow ReflectiveOperationException.
        ListagemLoteFaturamentoFrame tela = (ListagemLoteFaturamentoFrame) UiTestSupport.openScreen(ListagemLoteFaturamentoFrame.class.getName());
        ContatoIntegerTextField inicial = field(tela, "txtCodigoInicial");
        ContatoIntegerTextField fim = field(tela, "txtCodigoFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // All three changes are made on the Swing event thread in one pass, before the print
        // button is pressed.
        onEdt(() -> {
            inicial.setInteger(id);
            fim.setInteger(id);
            visualizar(imprimir);
        });
        // The texts are compared with List.contains, so each expected string has to equal one
        // whole printed element.
        List<String> textos = imprimir(imprimir, "the listing of billing lots");
        assertTrue(textos.contains("Listagem de Lotes de Faturamento"), textos::toString);
        assertTrue(textos.contains(String.valueOf(id)), textos::toString);
        // The emission date set above as 03/02/2026 prints back in the same day/month/year form.
        assertTrue(textos.contains("03/02/2026"), textos::toString);
        assertTrue(textos.contains(recibo), textos::toString);
        // One lot in the range from id to id gives the count of 1.
        assertTrue(textos.contains("Total de lotes: 1"), textos::toString);
    }

    /**
     * The orders-by-client listing ("Listagem Pedido Por Cliente"): a client of its own with two
     * orders of 150.00 and 50.00 issued on 10/02/2026, filtered on that client and that day,
     * prints the client, both orders and their 200.00 total; a final date before the initial one
     * is refused with the screen's message.
     */
    @Test
    void listagemPedidoPorClienteImprimeOsPedidosDoCliente() throws Exception {
        main = UiTestSupport.loggedIn();
        // A suffix from 0 to 999999 (the nanosecond clock modulo 1000000) keeps the client's name
        // distinct between runs.
        long n = System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Mercearia " + n);
        pessoa.setAtivo((short) 1);
        // Person, client and billing unit are saved in that order, each pointing at the saved
        // instance before it. The orders below reference the client only through the billing unit.
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        Cliente doCliente = TelaCadastro.salvar(cliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(doCliente);
        unidade.setPessoa(pessoa);
        unidade = TelaCadastro.salvar(unidade);
        // Two orders issued on the same day, of 150.00 and 50.00. Their codes are kept so the
        // report can be searched for them, and their sum, 150 + 50 = 200, is the total asserted at
        // the end.
        Long[] pedidos = new Long[2];
        double[] valores = {150.0, 50.0};
        for (int i = 0; i < 2; i++) {
            Pedido pedido = new Pedido();
            pedido.setEmpresa(StaticObjects.getLogedEmpresa());
            pedido.setDataEmissao(DIA.parse("10/02/2026"));
            pedido.setUnidadeFatCliente(unidade);
            pedido.setValorTotal(valores[i]);
            pedidos[i] = TelaCadastro.salvar(pedido).getIdentificador();
        }

        ListagemPedidoPorClienteFrame tela = (ListagemPedidoPorClienteFrame) UiTestSupport.openScreen(ListagemPedidoPorClienteFrame.class.getName());
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        RangeEntityFinderFrame clientes = field(tela, "pnlcliente");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // First pass: the final date, 09/02/2026, is one day before the initial 10/02/2026, so the
        // screen should refuse to print.
        onEdt(() -> {
            try {
                inicial.setCurrentDate(DIA.parse("10/02/2026"));
                fim.setCurrentDate(DIA.parse("09/02/2026"));
                visualizar(imprimir);
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        // The button is clicked directly instead of through imprimir because no report is
        // expected. The screen shows its date message, answer confirms it with OK, and viewer
        // returning null shows that no report opened.
        click(imprimir.getBtnOk());
        UiTestSupport.answer("Data Final deve ser maior que a Data Inicial.", JOptionPane.OK_OPTION);
        assertNull(UiTestSupport.viewer());
        // the print panel takes no second click within 3 seconds of the first
        Thread.sleep(3100);

        // Second pass: the final date moves to 10/02/2026, making the range one day long, and the
        // three boxes turn on the client filter and the printing of clients and orders. The range
        // panel gets the same client at both ends, so only its two orders qualify.
        onEdt(() -> {
            try {
                fim.setCurrentDate(DIA.parse("10/02/2026"));
                ((ContatoCheckBox) field(tela, "chcFiltrarCliente")).setSelected(true);
                ((ContatoCheckBox) field(tela, "chcImprimirClientes")).setSelected(true);
                ((ContatoCheckBox) field(tela, "chcImprimirPedidos")).setSelected(true);
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            // These calls sit outside the try because they throw no checked exception. Both bounds
            // take the saved client, not the billing unit.
            clientes.getPnlInicial().setAndShowCurrentObject(doCliente);
            clientes.getPnlFinal().setAndShowCurrentObject(doCliente);
        });
        List<String> textos = imprimir(imprimir, "the listing of orders by client");
        assertTrue(textos.contains("Listagem de Pedidos por Cliente"), textos::toString);
        assertTrue(textos.contains("Mercearia " + n), textos::toString);
        assertTrue(textos.contains(String.valueOf(pedidos[0])), textos::toString);
        assertTrue(textos.contains(String.valueOf(pedidos[1])), textos::toString);
        // The two orders of this client on that day give the count of 2.
        assertTrue(textos.contains("Pedidos do cliente: 2"), textos::toString);
        // DecimalFormat uses the JVM's default locale for its separators, so 200.0 becomes 200.00
        // with a point as decimal separator, or 200,00 with a comma. The report's text has to
        // match that form.
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(200.0)), textos::toString);
    }

    /**
     * The sales classification record ("Classificação Vendas"): saved without a description it is
     * refused with "Campo Descrição é Obrigatório!"; with one typed in lower case it is saved in
     * upper case and active, and found again by its code.
     */
    @Test
    void classificacaoVendasSalvaADescricaoEmMaiusculas() throws Exception {
        main = UiTestSupport.loggedIn();
        // Novo puts the body panel in state 2, which the wait labels as insert mode. Waiting for
        // it keeps Salvar from being pressed before the screen is ready.
        ClassificacaoVendasFrame tela = (ClassificacaoVendasFrame) UiTestSupport.openScreen(ClassificacaoVendasFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Saving with the description empty should bring up the required-field message. answer
        // closes it with OK, and the next assertion checks that the screen is still in insert
        // mode.
        toolbar("Salvar");
        UiTestSupport.answer("Campo Descrição é Obrigatório!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        // A lower-case description with a numeric suffix. The reloaded row is expected to hold it
        // in upper case.
        String descricao = "atacado " + System.nanoTime() % 1000000;
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
                ((ContatoCheckBox) field(tela, "chcAtivo")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        Long id = salvo(tela, "the classification saved");
        assertNotNull(id);

        // Clearing the session drops cached entities, so the lookup below cannot return an
        // instance held in that session and reads what was stored.
        CoreBdUtil.getInstance().getSession().clear();
        ClassificacaoVendas lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ClassificacaoVendas.class), id);
        assertEquals(descricao.toUpperCase(), lida.getDescricao());
        assertEquals((short) 1, lida.getAtivo());
        // The company is never typed in this test; the stored value has to equal the logged
        // company.
        assertEquals(StaticObjects.getLogedEmpresa(), lida.getEmpresa());
    }

    /**
     * The milk analysis point ("Ponto Analise Leite"): saved without a description it is refused
     * with "Informe a descrição do Ponto de Análise!"; with a description, a code and one range
     * added with Adicionar (from 3.0 to 3.5, discount 0.02) it is saved active with its range.
     */
    @Test
    void pontoAnaliseLeiteSalvaAFaixaDoPonto() throws Exception {
        main = UiTestSupport.loggedIn();
        PontoAnaliseLeiteFrame tela = (PontoAnaliseLeiteFrame) UiTestSupport.openScreen(PontoAnaliseLeiteFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        toolbar("Salvar");
        UiTestSupport.answer("Informe a descrição do Ponto de Análise!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        // An upper-case description. The reload compares it exactly as typed.
        String descricao = "GORDURA " + System.nanoTime() % 1000000;
        ContatoTable itens = field(tela, "tblItens");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
                ((ContatoTextField) field(tela, "txtSigla")).setText("GOR");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Adicionar should add one empty range row to the items table. Waiting for exactly one row
        // makes sure the row exists before its cells are written.
        click(button(tela, "Adicionar"));
        waitUntil(() -> itens.getRowCount() == 1, "the new range");
        onEdt(() -> {
            // Cells are written through the table model, row 0, by column: 0 takes the initial
            // value 3.0, 1 the final value 3.5, 2 the discount 0.02, and 3 is set to 0.0. The
            // reload checks the first three.
            itens.getModel().setValueAt(3.0, 0, 0);
            itens.getModel().setValueAt(3.5, 0, 1);
            itens.getModel().setValueAt(0.02, 0, 2);
            itens.getModel().setValueAt(0.0, 0, 3);
        });
        toolbar("Salvar");
        Long id = salvo(tela, "the point saved");
        assertNotNull(id);

        CoreBdUtil.getInstance().getSession().clear();
        PontoAnaliseLeite lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(PontoAnaliseLeite.class), id);
        assertEquals(descricao, lido.getDescricao());
        assertEquals("GOR", lido.getSigla());
        assertEquals((short) 1, lido.getAtivo());
        // Exactly one range is stored, the one added above.
        assertEquals(1, lido.getItemAnaliseLeite().size());
        ItemAnaliseLeite faixa = lido.getItemAnaliseLeite().get(0);
        assertEquals(3.0, faixa.getValorInicial());
        assertEquals(3.5, faixa.getValorFinal());
        assertEquals(0.02, faixa.getValorDesconto());
    }

    /** A client of its own, with its billing unit. */
    public static UnidadeFatCliente clienteNovo(String nome) throws Exception {
        // Each entity is saved before the next one refers to it: first the active person, then the
        // client of the logged company with that person, then the billing unit that links the
        // saved client and the same person. Orders take the returned unit through
        // setUnidadeFatCliente, and its getCliente gives the client code that screen filters use.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(TelaCadastro.salvar(cliente));
        unidade.setPessoa(pessoa);
        return TelaCadastro.salvar(unidade);
    }

    /**
     * A group of situations of its own holding the situation given, as the group's screen keeps
     * it (a GrupoDeSituacoesGrupo row).
     */
    public static GrupoDeSituacoes grupoDeSituacoes(String descricao, SituacaoPedidos situacao) throws Exception {
        // The member row points back at the group and is added to the group's list. Only the group
        // is passed to salvar, and the member is reached through that list. The group gets the
        // current time as its date and the logged company.
        GrupoDeSituacoes grupo = new GrupoDeSituacoes();
        grupo.setDescricao(descricao);
        grupo.setDataCadastro(new Date());
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        GrupoDeSituacoesGrupo membro = new GrupoDeSituacoesGrupo();
        membro.setGrupoDeSituacoes(grupo);
        membro.setSituacaoPedidos(situacao);
        grupo.getGrupoDeSituacoesGrupo().add(membro);
        return TelaCadastro.salvar(grupo);
    }

    /**
     * The general order listing by product ("Listagem Geral Pedido" with the product filter): an
     * order of its own in a situation of its own, with one item of 4 units of a product of its own
     * worth 50.00, filtered on that product and that situation, prints the order's line of that
     * product with its client, quantity and value.
     */
    @Test
    void listagemGeralPedidoPorProdutoImprimeOItemDoProduto() throws Exception {
        main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("Padaria " + n);
        // A situation with a unique description. Its code bounds both ends of the situation filter
        // below, so only orders in this new situation can qualify.
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("EM CARTEIRA " + n);
        situacao.setInserirObservacao(0);
        situacao = TelaCadastro.salvar(situacao);
        Produto produto = new Produto();
        produto.setNome("Farinha " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto = TelaCadastro.salvar(produto);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(DIA.parse("11/02/2026"));
        pedido.setUnidadeFatCliente(unidade);
        pedido.setSituacaoPedido(situacao);
        pedido.setValorTotal(50.0);
        // One item of 4 units at 12.50 each: 4 × 12.5 = 50.00 is both the item's total and the
        // order's. The report is later searched for 4 and 50 in the #,##0.00 form.
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setQuantidadeTotal(4.0);
        item.setValorUnitario(12.5);
        item.setValorTotal(50.0);
        // The item points at the order and sits in the order's item list; only the order is passed
        // to salvar.
        pedido.getItemPedido().add(item);
        Long idPedido = TelaCadastro.salvar(pedido).getIdentificador();
        // The codes are read from situacao and produto, which were replaced above by the instances
        // salvar returned.
        Long idSituacao = situacao.getIdentificador();
        Long idProduto = produto.getIdentificador();

        ListagemGeralPedidoFrame tela = (ListagemGeralPedidoFrame) UiTestSupport.openScreen(ListagemGeralPedidoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox filtrarProduto = field(tela, "chkFiltrarProduto");
        // doClick fires the box's action listeners as a user's click would, which setSelected
        // alone does not. The click is done before the ranges are typed.
        onEdt(filtrarProduto::doClick);
        onEdt(() -> {
            // Both ends of the situation range and both ends of the product range get the same
            // code, narrowing the listing to this product in this situation.
            try {
                ((ContatoLongTextField) field(tela, "txtIdentificadorSituacaoPedidoInicial")).setLong(idSituacao);
                ((ContatoLongTextField) field(tela, "txtIdentificadorSituacaoPedidoFinal")).setLong(idSituacao);
                ((ContatoLongTextField) field(tela, "txtIdentificadorProdutoInicial")).setLong(idProduto);
                ((ContatoLongTextField) field(tela, "txtIdentificadorProdutoFinal")).setLong(idProduto);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the general listing of orders by product");
        assertTrue(textos.contains("Listagem Geral de Pedidos por Produto"), textos::toString);
        assertTrue(textos.contains(String.valueOf(idPedido)), textos::toString);
        assertTrue(textos.contains("Farinha " + n), textos::toString);
        assertTrue(textos.contains("Padaria " + n), textos::toString);
        assertTrue(textos.contains("EM CARTEIRA " + n), textos::toString);
        // The quantity 4.0 is expected in the same two-decimal number form as the value.
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(4.0)), textos::toString);
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(50.0)), textos::toString);
    }

    /**
     * The general order listing by a group of situations ("Grupo de Situações"): of two orders of
     * clients of their own, the one in the situation that the group lists (as the group's screen
     * keeps it) prints, the one in another situation does not.
     */
    @Test
    void listagemGeralPedidoPorGrupoListaAsSituacoesDoGrupo() throws Exception {
        main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        // Two situations, LIBERADO and BLOQUEADO with the same suffix, each with one order of
        // 30.00 for a new client: Emporio for the first, Armazem for the second.
        SituacaoPedidos[] situacoes = new SituacaoPedidos[2];
        for (int i = 0; i < 2; i++) {
            SituacaoPedidos situacao = new SituacaoPedidos();
            situacao.setDescricao((i == 0 ? "LIBERADO " : "BLOQUEADO ") + n);
            situacao.setInserirObservacao(0);
            situacoes[i] = TelaCadastro.salvar(situacao);
            Pedido pedido = new Pedido();
            pedido.setEmpresa(StaticObjects.getLogedEmpresa());
            pedido.setDataEmissao(DIA.parse("14/02/2026"));
            pedido.setUnidadeFatCliente(clienteNovo((i == 0 ? "Emporio " : "Armazem ") + n));
            pedido.setSituacaoPedido(situacoes[i]);
            pedido.setValorTotal(30.0);
            TelaCadastro.salvar(pedido);
        }
        // The group holds only situacoes[0], so a listing by this group should show the Emporio
        // client and leave out the Armazem one.
        Long idGrupo = grupoDeSituacoes("LIBERADOS " + n, situacoes[0]).getIdentificador();

        ListagemGeralPedidoFrame tela = (ListagemGeralPedidoFrame) UiTestSupport.openScreen(ListagemGeralPedidoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // The radio button is taken as AbstractButton, which is enough for doClick. Clicking it
        // switches the screen to filtering by a group of situations before the group code is set.
        javax.swing.AbstractButton porGrupo = field(tela, "rdbGrupoSituacoes");
        ContatoLongTextField grupoTexto = field(tela, "txtIdentificadorGrupoSituacoes");
        onEdt(porGrupo::doClick);
        onEdt(() -> {
            grupoTexto.setLong(idGrupo);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the general listing of orders by group of situations");
        // The screen is closed on the event thread once the texts are gathered and before the
        // assertions, so it is closed even if an assertion below fails.
        onEdt(main::closeScreen);
        assertTrue(textos.contains("Emporio " + n), textos::toString);
        // No printed element may equal the Armazem client's name, since that client's order is in
        // a situation outside the group.
        assertTrue(!textos.contains("Armazem " + n), textos::toString);
    }

    /** The user leaves a field: its focus listeners hear it as they do on a tab. */
    private static void sair(Component c) {
        // Each registered FocusListener gets a FOCUS_LOST event with the component as its source,
        // without focus actually moving. The calls are posted with invokeLater and not waited for,
        // so they run on the event thread after any onEdt change queued earlier. Callers then wait
        // for a message or a field change.
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : c.getFocusListeners()) {
                l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
            }
        });
    }

    /**
     * The product classification ("Classificação Produtos"), a tree of codes of three levels:
     * a second-level code whose first level is not registered is refused on leaving the field
     * ("Classificação anterior não cadastrada.") and cleared; once its first level exists, the
     * code saves with its description as a synthetic level (its code ends in 000).
     */
    @Test
    void classificacaoProdutosExigeONivelAnterior() throws Exception {
        main = UiTestSupport.loggedIn();
        // a first level of its own, not yet registered
        long n = System.nanoTime();
        String topoLivre = null;
        for (int t = 0; topoLivre == null; t++) {
            // Candidates are first levels from 100 to 999. 100 + (n + t) % 900 starts at a
            // clock-based value and steps by one, wrapping from 999 back to 100. For example, if
            // (n + t) % 900 is 345 the candidate is 445. A candidate is kept when no
            // classification has the code made of it followed by 000000.
            String candidato = String.valueOf(100 + (n + t) % 900);
            // A null result means no classification has that code.
            if (CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(ClassificacaoProdutos.class),
                    "codigo", candidato + "000000", 0) == null) {
                topoLivre = candidato;
            }
        }
        String topo = topoLivre;
        // The second level runs from 001 to 999: 1 + (n / 1000) % 999, zero-padded by %03d, so a
        // remainder of 41 gives 042.
        String meio = String.format("%03d", 1 + (n / 1000) % 999);
        // The three levels joined without dots, the last being 000. With first level 445 and
        // second 042, the code is 445042000.
        String codigo = topo + meio + "000";

        ClassificacaoProdutosFrame tela = (ClassificacaoProdutosFrame) UiTestSupport.openScreen(ClassificacaoProdutosFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoMaskTextField grupo = field(tela, "txtGrupo");
        // The mask field gets the levels separated by dots.
        onEdt(() -> grupo.setText(topo + "." + meio + ".000"));
        // Leaving the field runs the screen's focus-lost handling. With no first level registered
        // yet, the refusal message is expected, and answer confirms it.
        sair(grupo);
        UiTestSupport.answer("Classificação anterior não cadastrada.", JOptionPane.OK_OPTION);
        // Removing every non-digit ignores the mask's literals, so an empty result means the code
        // was cleared.
        assertEquals("", grupo.getText().replaceAll("[^0-9]", ""));

        // The parent first level is saved directly, with the free first level followed by 000000,
        // the same form the search above looked for.
        ClassificacaoProdutos pai = new ClassificacaoProdutos();
        pai.setCodigo(topo + "000000");
        pai.setDescricao("GRUPO " + topo);
        pai.setDataCadastro(new Date());
        pai.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(pai);
        // The same code is typed and the field left again, now with its first level registered,
        // before the description is filled in.
        onEdt(() -> grupo.setText(topo + "." + meio + ".000"));
        sair(grupo);
        String descricao = "SUBGRUPO " + topo + meio;
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        // The save is awaited on view mode and saving() returning false instead of through salvo.
        // The row is then found by its code rather than by an identifier shown on screen.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the classification saved");

        CoreBdUtil.getInstance().getSession().clear();
        ClassificacaoProdutos lida = CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ClassificacaoProdutos.class), "codigo", codigo, 0);
        assertNotNull(lida, "the code saved");
        assertEquals(descricao, lida.getDescricao());
        assertEquals(mentor.utilities.classificacaoprodutos.ClassificacaoProdutosConstants.SINTETICA, lida.getMarca());
    }

    /**
     * A product classification saved new belongs to the logged company; edited and saved again,
     * it keeps the registration date it was first saved with.
     */
    @Test
    void classificacaoProdutosGuardaEmpresaEDataDeCadastro() throws Exception {
        main = UiTestSupport.loggedIn();
        long n = System.nanoTime();
        // The free first level is found as in the previous test. Here only the first level is
        // used, with both lower levels 000.
        String topoLivre = null;
        for (int t = 0; topoLivre == null; t++) {
            String candidato = String.valueOf(100 + (n + t) % 900);
            if (CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(ClassificacaoProdutos.class),
                    "codigo", candidato + "000000", 0) == null) {
                topoLivre = candidato;
            }
        }
        String topo = topoLivre;

        ClassificacaoProdutosFrame tela = (ClassificacaoProdutosFrame) UiTestSupport.openScreen(ClassificacaoProdutosFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoMaskTextField grupo = field(tela, "txtGrupo");
        ContatoTextField descricao = field(tela, "txtDescricao");
        // A first-level code: digits, then .000.000.
        onEdt(() -> grupo.setText(topo + ".000.000"));
        sair(grupo);
        onEdt(() -> descricao.setText("GRUPO " + topo));
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the classification saved");

        CoreBdUtil.getInstance().getSession().clear();
        ClassificacaoProdutos nova = CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ClassificacaoProdutos.class), "codigo", topo + "000000", 0);
        assertNotNull(nova, "the code saved");
        assertNotNull(nova.getEmpresa(), "the company saved");
        // Companies are compared by identifier on the instance reloaded after the session was
        // cleared.
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), nova.getEmpresa().getIdentificador());

        // Editar is pressed while the screen still shows the record just saved; the wait expects
        // state 1, labelled edit mode.
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        onEdt(() -> descricao.setText("GRUPO EDITADO " + topo));
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the classification saved again");

        CoreBdUtil.getInstance().getSession().clear();
        ClassificacaoProdutos editada = CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ClassificacaoProdutos.class), "codigo", topo + "000000", 0);
        assertEquals("GRUPO EDITADO " + topo, editada.getDescricao());
        // Registration dates are compared in milliseconds: the date from the first save has to
        // survive the save after editing.
        assertEquals(nova.getDataCadastro().getTime(), editada.getDataCadastro().getTime());
    }

    /**
     * The order release ("Liberação Pedidos") as a pre-release for a client: without a value it
     * is refused with "Informe o valor a ser pre-liberado."; with 1,500.00 for the client's
     * billing unit it is saved by the logged user as a pre-release (type 0) of that value.
     */
    @Test
    void liberacaoPedidosPreLiberaUmValorAoCliente() throws Exception {
        main = UiTestSupport.loggedIn();
        UnidadeFatCliente unidade = clienteNovo("Armazem " + System.nanoTime() % 1000000);
        LiberacaoPedidosFrame tela = (LiberacaoPedidosFrame) UiTestSupport.openScreen(LiberacaoPedidosFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame cliente = field(tela, "pnlUnidadeFatCliente");
        // rdbPreLiberacao is clicked rather than just selected, so its listeners run. The client's
        // billing unit goes into the search panel in the same pass on the event thread.
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbPreLiberacao")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            cliente.setAndShowCurrentObject(unidade);
        });
        // With no value typed, the save should be refused with the pre-release message, and the
        // screen stays in insert mode.
        toolbar("Salvar");
        UiTestSupport.answer("Informe o valor a ser pre-liberado.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        // 1,500.00 is typed as the value to pre-release, after which the second save is expected
        // to go through.
        onEdt(() -> {
            try {
                ((ContatoDoubleTextField) field(tela, "txtValorLiberado")).setDouble(1500.0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        Long id = salvo(tela, "the release saved");
        assertNotNull(id);

        CoreBdUtil.getInstance().getSession().clear();
        LiberacaoPedido lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(LiberacaoPedido.class), id);
        assertEquals((short) 0, lida.getTipoLiberacaoPedido());
        assertEquals(1500.0, lida.getValorPreLiberado());
        // The unit and the user are compared with equals between the reloaded entities and the
        // instances held by this test and by StaticObjects.
        assertEquals(unidade, lida.getUnidadeFatCliente());
        assertEquals(StaticObjects.getUsuario(), lida.getUsuario());
    }

    /**
     * The listing of orders by situation ("Listagem Pedidos Por Situacao"): a client of its own
     * with two orders of 12/02/2026 in a situation of its own, one of them cancelled; for that
     * day, client and situation it prints the situation and the order still valid with its
     * value, and not the cancelled one.
     */
    @Test
    void listagemPedidosPorSituacaoImprimeOsPedidosNaoCancelados() throws Exception {
        main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("Quitanda " + n);
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("AGUARDANDO " + n);
        situacao.setInserirObservacao(0);
        situacao = TelaCadastro.salvar(situacao);
        // Two orders dated 12/02/2026, of 80.00 and 81.00 (80.0 + i). Only the second, i == 1,
        // gets a cancellation date of 13/02/2026, so its 81.00 is the value that must not print.
        Long[] pedidos = new Long[2];
        for (int i = 0; i < 2; i++) {
            Pedido pedido = new Pedido();
            pedido.setEmpresa(StaticObjects.getLogedEmpresa());
            pedido.setDataEmissao(DIA.parse("12/02/2026"));
            pedido.setUnidadeFatCliente(unidade);
            pedido.setSituacaoPedido(situacao);
            pedido.setValorTotal(80.0 + i);
            if (i == 1) {
                pedido.setDataCancelamento(DIA.parse("13/02/2026"));
            }
            pedidos[i] = TelaCadastro.salvar(pedido).getIdentificador();
        }
        // The client range takes the client's code, reached through the billing unit, not the
        // unit's own code.
        Long idCliente = unidade.getCliente().getIdentificador();
        Long idSituacao = situacao.getIdentificador();

        ListagemPedidosPorSituacaoFrame tela = (ListagemPedidosPorSituacaoFrame) UiTestSupport.openScreen(ListagemPedidosPorSituacaoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Both dates, both client bounds and both situation bounds get single values, narrowing
        // the listing to this day, this client and this situation.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("12/02/2026"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("12/02/2026"));
                ((ContatoLongTextField) field(tela, "txtIdClienteInicial")).setLong(idCliente);
                ((ContatoLongTextField) field(tela, "txtIdClienteFim")).setLong(idCliente);
                ((ContatoLongTextField) field(tela, "txtIdSitPedidosInicial")).setLong(idSituacao);
                ((ContatoLongTextField) field(tela, "txtIdSitPedidosFim")).setLong(idSituacao);
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            visualizar(imprimir);
        });
        // printToViewers returns the prints keyed by name, and the one under
        // OUTROS_PEDIDOS_POR_SITUACAO is taken. Unlike imprimir, it yields the JasperPrint itself,
        // which assertReadApart needs; printedTexts then gives its texts.
        JasperPrint impresso = UiTestSupport.printToViewers(imprimir, 1, "the listing of orders by situation").get("OUTROS_PEDIDOS_POR_SITUACAO");
        List<String> textos = UiTestSupport.printedTexts(impresso);
        assertTrue(textos.contains("Pedidos por Situação"), textos::toString);
        // the date whole and apart from the client's code
        UiTestSupport.assertReadApart(impresso, "Quitanda " + n);
        assertTrue(textos.contains("AGUARDANDO " + n), textos::toString);
        assertTrue(textos.contains(String.valueOf(pedidos[0])), textos::toString);
        assertTrue(textos.contains("Quitanda " + n), textos::toString);
        assertTrue(textos.contains(new DecimalFormat("#,##0.00").format(80.0)), textos::toString);
        // the cancelled order's value (its number may equal the client's code)
        assertTrue(!textos.contains(new DecimalFormat("#,##0.00").format(81.0)), textos::toString);
        // no closing text chosen: its empty HTML prints nothing, not its tags
        assertTrue(textos.stream().noneMatch(t -> t.contains("<html>")), textos::toString);
    }

    /**
     * The listing of the sales forecast by class of representatives ("Listagem Prev Vendas Rep"):
     * a forecast of its own for February 2026 of 10,000.00 split 60% and 40% between two classes
     * of its own, with a group of situations; it prints the forecast, its period and each class
     * with its share, and the total forecast.
     */
    @Test
    void listagemPrevVendasRepImprimeAsClassesDaPrevisao() throws Exception {
        main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        // The forecast of 10,000.00 and 500 units is built together with its two class items, then
        // saved once.
        PrevVendasClassRep previsao = new PrevVendasClassRep();
        previsao.setDescricao("META FEVEREIRO " + n);
        previsao.setDataCadastro(new Date());
        previsao.setDataInicial(DIA.parse("01/02/2026"));
        previsao.setDataFinal(DIA.parse("28/02/2026"));
        previsao.setEmpresa(StaticObjects.getLogedEmpresa());
        previsao.setValorTotal(10000.0);
        previsao.setQuantidadeTotal(500.0);
        String[] classes = {"ATACADISTAS " + n, "VAREJISTAS " + n};
        // Each item gets a value of 100 × share and a quantity of 5 × share: 6,000.00 and 300 for
        // 60%, 4,000.00 and 200 for 40%. These add up to the forecast's 10,000.00 and 500.
        double[] partes = {60.0, 40.0};
        for (int i = 0; i < 2; i++) {
            ClassificacaoRepresentantes classe = new ClassificacaoRepresentantes();
            classe.setDescricao(classes[i]);
            classe.setDataCadastro(new Date());
            classe.setEmpresa(StaticObjects.getLogedEmpresa());
            ItemPrevVendasClassRep item = new ItemPrevVendasClassRep();
            // Each class is saved first, so the item refers to a stored class. The item points
            // back at the forecast and joins its list.
            item.setClassificacaoRepresentantes(TelaCadastro.salvar(classe));
            item.setPorcentagem(partes[i]);
            item.setValorTotal(100.0 * partes[i]);
            item.setQuantidadeTotal(5.0 * partes[i]);
            item.setPrevVendasClassRep(previsao);
            previsao.getItemPrevVendasClassRep().add(item);
        }
        PrevVendasClassRep daPrevisao = TelaCadastro.salvar(previsao);
        // The group of situations is saved with no situation in it, to fill the screen's group
        // panel.
        GrupoDeSituacoes grupo = new GrupoDeSituacoes();
        grupo.setDescricao("EM ABERTO " + n);
        grupo.setDataCadastro(new Date());
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        GrupoDeSituacoes doGrupo = TelaCadastro.salvar(grupo);

        ListagemPrevVendasRepFrame tela = (ListagemPrevVendasRepFrame) UiTestSupport.openScreen(ListagemPrevVendasRepFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        SearchEntityFrame previsoes = field(tela, "pnlPrevisaoVendasRep");
        SearchEntityFrame grupos = field(tela, "pnlGrupoSituacaoPedidos");
        // Both search panels take the saved entities directly instead of through their searches.
        onEdt(() -> {
            previsoes.setAndShowCurrentObject(daPrevisao);
            grupos.setAndShowCurrentObject(doGrupo);
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the listing of the forecast by class of representatives");
        DecimalFormat valor = new DecimalFormat("#,##0.00");
        assertTrue(textos.contains("Previsão de Vendas por Classificação de Representantes"), textos::toString);
        assertTrue(textos.contains("META FEVEREIRO " + n), textos::toString);
        // The period prints as a single text: the two dates joined by " a ".
        assertTrue(textos.contains("01/02/2026 a 28/02/2026"), textos::toString);
        assertTrue(textos.contains("Grupo de situações: EM ABERTO " + n), textos::toString);
        assertTrue(textos.contains(classes[0]), textos::toString);
        assertTrue(textos.contains(classes[1]), textos::toString);
        // 60,00 or 60.00 is the first class's share. 6,000.00 and 4,000.00 are the class values,
        // and 10,000.00 is the total, all in the same number form.
        assertTrue(textos.contains(valor.format(60.0)), textos::toString);
        assertTrue(textos.contains(valor.format(6000.0)), textos::toString);
        assertTrue(textos.contains(valor.format(4000.0)), textos::toString);
        assertTrue(textos.contains(valor.format(10000.0)), textos::toString);
    }

    /**
     * The forecast by class of representatives with a closing model chosen on its footer panel:
     * the listing closes with that model's text.
     */
    @Test
    void listagemPrevVendasRepImprimeOFecho() throws Exception {
        main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        // A forecast with dates and a company but no class items and no totals; this test checks
        // only the closing text.
        PrevVendasClassRep previsao = new PrevVendasClassRep();
        previsao.setDescricao("META MARCO " + n);
        previsao.setDataCadastro(new Date());
        previsao.setDataInicial(DIA.parse("01/03/2026"));
        previsao.setDataFinal(DIA.parse("31/03/2026"));
        previsao.setEmpresa(StaticObjects.getLogedEmpresa());
        PrevVendasClassRep daPrevisao = TelaCadastro.salvar(previsao);
        GrupoDeSituacoes grupo = new GrupoDeSituacoes();
        grupo.setDescricao("FECHADOS " + n);
        grupo.setDataCadastro(new Date());
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        GrupoDeSituacoes doGrupo = TelaCadastro.salvar(grupo);
        // A closing model with a description and a content. The content is the text expected in
        // the listing.
        FechoRelatorio f = new FechoRelatorio();
        f.setDescricao("Fecho metas " + n);
        f.setConteudo("Conferido pela gerencia " + n);
        FechoRelatorio fecho = TelaCadastro.salvar(f);

        ListagemPrevVendasRepFrame tela = (ListagemPrevVendasRepFrame) UiTestSupport.openScreen(ListagemPrevVendasRepFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        SearchEntityFrame previsoes = field(tela, "pnlPrevisaoVendasRep");
        SearchEntityFrame grupos = field(tela, "pnlGrupoSituacaoPedidos");
        // The footer combo is reached in two steps: first the screen's footer panel field, then
        // that panel's cmbModeloRodape field.
        ContatoComboBox modelos = field(field(tela, "completaFechoRelatorioFrame1"), "cmbModeloRodape");
        onEdt(() -> {
            previsoes.setAndShowCurrentObject(daPrevisao);
            grupos.setAndShowCurrentObject(doGrupo);
            // Items are matched by identifier, not by instance. The match is selected; if none
            // matches, the combo keeps its current selection.
            for (int i = 0; i < modelos.getItemCount(); i++) {
                if (fecho.getIdentificador().equals(((FechoRelatorio) modelos.getItemAt(i)).getIdentificador())) {
                    modelos.setSelectedIndex(i);
                }
            }
            visualizar(imprimir);
        });
        List<String> textos = imprimir(imprimir, "the listing of the forecast with its closing");
        // A single printed element that contains the content is enough; it does not need to equal
        // it.
        assertTrue(textos.stream().anyMatch(t -> t.contains("Conferido pela gerencia " + n)), textos::toString);
    }

    /**
     * The sales forecast by state ("Previsão Vendas Uf"): a product forecast of its own of 300 and
     * 700 units; two states added with the search each carry the forecast's 1,000 units; shares
     * of 70% and 20% are refused ("A soma das porcentagens das UF´s deve ser 100%."), 70% and 30%
     * are saved with the forecast.
     */
    @Test
    void previsaoVendasUfRepartePorEstado() throws Exception {
        main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        PrevVendasProduto produtos = new PrevVendasProduto();
        produtos.setDescricao("PREVISAO PRODUTOS " + n);
        produtos.setDataCadastro(new Date());
        produtos.setDataInicial(DIA.parse("01/03/2026"));
        produtos.setDataFinal(DIA.parse("31/03/2026"));
        produtos.setEmpresa(StaticObjects.getLogedEmpresa());
        // Two product-class lines of 300 and 700 units, 1,000 in all, which is the quantity the
        // state rows are later expected to show.
        for (double quantidade : new double[]{300.0, 700.0}) {
            PrevVendasClassProd classe = new PrevVendasClassProd();
            classe.setQuantidade(quantidade);
            produtos.getPrevVendasClassProd().add(classe);
        }
        Long idProdutos = TelaCadastro.salvar(produtos).getIdentificador();
        // The first federative unit that simpleFindAll returns is used as the first state. The
        // database has to hold at least one, or get(0) fails.
        UnidadeFederativa primeira = (UnidadeFederativa) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(UnidadeFederativa.class)).get(0);
        UnidadeFederativa outra = new UnidadeFederativa();
        // A second state whose code is Z plus a letter chosen by n % 26 (3 gives ZD), with a
        // unique description.
        outra.setSigla("Z" + (char) ('A' + n % 26));
        outra.setDescricao("ESTADO " + n);
        outra.setDataCadastro(new Date());
        outra = TelaCadastro.salvar(outra);

        PrevisaoVendasUfFrame tela = (PrevisaoVendasUfFrame) UiTestSupport.openScreen(PrevisaoVendasUfFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoLongTextField previsao = field(tela, "txtIdPrevVendasProduto");
        // The forecast code is typed and the field left, so the screen looks the forecast up. The
        // wait on its name shows when the lookup has finished.
        onEdt(() -> previsao.setLong(idProdutos));
        sair(previsao);
        ContatoTextField nome = field(tela, "txtNomePrevVendasProd");
        waitUntil(() -> ("PREVISAO PRODUTOS " + n).equals(nome.getText()), "the product forecast found by its code");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("PREVISAO ESTADOS " + n);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // pesquisarPorId drives the add button's search to pick the state with the given code. It
        // is called once per state, so the table should grow to two rows.
        pesquisarPorId(field(tela, "btnAddUf"), primeira.getIdentificador());
        pesquisarPorId(field(tela, "btnAddUf"), outra.getIdentificador());
        ContatoTable estados = field(tela, "tblPrevisao");
        waitUntil(() -> estados.getRowCount() == 2, "the two states");
        // Column 2 of the first row holds the forecast's 1,000 units, the sum of 300 and 700.
        assertEquals(1000.0, estados.getModel().getValueAt(0, 2));
        onEdt(() -> {
            // Column 1 holds each state's percentage: 70 + 20 = 90, short of 100, so the save
            // should be refused.
            estados.getModel().setValueAt(70.0, 0, 1);
            estados.getModel().setValueAt(20.0, 1, 1);
        });
        toolbar("Salvar");
        UiTestSupport.answer("A soma das porcentagens das UF´s deve ser 100%.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        // Only the second row changes, to 30: 70 + 30 = 100, so the save goes through.
        onEdt(() -> estados.getModel().setValueAt(30.0, 1, 1));
        toolbar("Salvar");
        Long id = salvo(tela, "the forecast saved");
        assertNotNull(id);

        CoreBdUtil.getInstance().getSession().clear();
        PrevVendasUf lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(PrevVendasUf.class), id);
        assertEquals("PREVISAO ESTADOS " + n, lida.getDescricao());
        assertEquals(idProdutos, lida.getPrevVendasProduto().getIdentificador());
        assertEquals(2, lida.getItemPrevVendasUf().size());
        // The reloaded percentages are summed over both items. The state saved in this test has to
        // carry 30, and the sum has to be 100, so the other state carries 70.
        double soma = 0;
        for (ItemPrevVendasUf item : lida.getItemPrevVendasUf()) {
            soma += item.getPorcentagem();
            // The reloaded state is compared with equals against the instance saved in this test.
            if (item.getUf().equals(outra)) {
                assertEquals(30.0, item.getPorcentagem());
            }
        }
        assertEquals(100.0, soma);
    }

    /**
     * The AIDF (printing authorisation of an invoice's items, "Aidf"): an invoice of its own to a
     * client, with one item, is picked with the screen's search and its item listed; saved with no
     * authorisation number it is refused ("Informe o Nr. de Autorização para todos os itens."),
     * with the number and series typed in the item it is saved for that invoice.
     */
    @Test
    void aidfAutorizaOsItensDaNota() throws Exception {
        main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        UnidadeFatCliente unidade = clienteNovo("Distribuidora " + n);
        Produto produto = new Produto();
        produto.setNome("Caderno " + n);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        // The invoice number comes from the numeric suffix plus one, and the series is 3.
        nota.setNumeroNota((int) n + 1);
        nota.setSerie("3");
        nota.setUnidadeFatCliente(unidade);
        // The product is saved while the item is built, so the item refers to a stored product.
        // The invoice and its one item of 10 units are then saved in one call.
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setProduto(TelaCadastro.salvar(produto));
        item.setQuantidadeTotal(10.0);
        nota.getItensNotaPropria().add(item);
        NotaFiscalPropria daNota = TelaCadastro.salvar(nota);

        AidfFrame tela = (AidfFrame) UiTestSupport.openScreen(AidfFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The invoice is picked by its code through the screen's own search button. Its item
        // should then fill the table.
        pesquisarPorId(field(tela, "btnPesquisarNotaPropria"), daNota.getIdentificador());
        ContatoTable itens = field(tela, "tblItens");
        waitUntil(() -> itens.getRowCount() == 1, "the invoice's item");
        // Column 2 shows the product as its code, " - " and its name, for example 57 - Caderno
        // 123.
        assertEquals(produto.getIdentificador() + " - Caderno " + n, itens.getModel().getValueAt(0, 2));
        // Saving before any authorisation number is typed should be refused, and the screen stays
        // in insert mode.
        toolbar("Salvar");
        UiTestSupport.answer("Informe o Nr. de Autorização para todos os itens.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        onEdt(() -> {
            // Column 3 takes the authorisation number, made unique by the suffix, and column 4
            // takes the series U.
            itens.getModel().setValueAt("AUT" + n, 0, 3);
            itens.getModel().setValueAt("U", 0, 4);
        });
        toolbar("Salvar");
        Long id = salvo(tela, "the AIDF saved");
        assertNotNull(id);

        CoreBdUtil.getInstance().getSession().clear();
        Aidf lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Aidf.class), id);
        assertEquals(daNota.getIdentificador(), lida.getNotaPropria().getIdentificador());
        assertEquals(1, lida.getItemAidf().size());
        ItemAidf autorizado = lida.getItemAidf().get(0);
        assertEquals("AUT" + n, autorizado.getNrAutorizacao());
        assertEquals("U", autorizado.getSerie());
        // The authorised item is matched to the invoice's item by identifier.
        assertEquals(daNota.getItensNotaPropria().get(0).getIdentificador(), autorizado.getItemNotaPropria().getIdentificador());
    }
}
