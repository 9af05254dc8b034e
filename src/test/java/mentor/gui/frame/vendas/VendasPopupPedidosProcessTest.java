package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.impl.nfepropria.ServiceXMLNFePropriaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JMenuItem;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.fiscal.FiscalDocumentosProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.expedicaonova.ExpedicaoNovaFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.frame.vendas.manutencaositpedidos.ManutencaoSitPedidosFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Manutenção Situação Pedidos → the order's popup: "Faturar Pedidos" bills the order into an
 * invoice and opens the billing lot with it (saved as a lot of that invoice), "Expedir Pedidos"
 * opens the order's new expedition (saved with the order), "Conferir Pedidos" refuses an order
 * whose expedition was not billed, "Imprimir Danfes" prints the DANFEs of its billed invoices.
 */
@Order(30)
class VendasPopupPedidosProcessTest {

    private Integer tipoAntes;

    /** The company bills with that type (0 directly, 1 through expeditions, 3 with their check). */
    private void tipoFaturamento(int tipo) throws Exception {
        UiTestSupport.loggedIn();
        OpcoesFaturamento opcoes = VendasFaturamentoProcessTest.opcoesFaturamento();
        if (tipoAntes == null) {
            tipoAntes = opcoes.getTipoFaturamento();
        }
        opcoes.setTipoFaturamento(tipo);
        TelaCadastro.salvar(opcoes);
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
    }

    @AfterEach
    void voltarTipo() throws Exception {
        if (tipoAntes != null) {
            tipoFaturamento(tipoAntes);
        }
    }

    /**
     * An order of two units at 10.00 of a client (billing unit), with the operation nature of the
     * NF-e model, a fiscal model on its item and a payment condition of one instalment.
     */
    private static Pedido pedido(String m, SituacaoPedidos situacao) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE " + m);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente c = new Cliente();
        c.setPessoa(pessoa);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setFinanceiro(new ClienteFinanceiro());
        c.setFaturamento(new ClienteFaturamento());
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(TelaCadastro.salvar(c));
        u.setPessoa(pessoa);
        ModeloDocFiscal doc = new ModeloDocFiscal();
        doc.setCodigo("55");
        doc.setDescricao("NF-e " + m);
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("VENDA " + m);
        natureza.setEntradaSaida((short) 1);
        natureza.setModeloDocFiscal(TelaCadastro.salvar(doc));
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("TRIBUTADO " + m);
        modelo.setGerarFinanceiro((short) 0);
        modelo.setIssRetido((short) 0);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("30 DIAS " + m);
        condicao.setNumeroParcelas(1);
        PeriodoEmissaoNFe periodo = new PeriodoEmissaoNFe();
        periodo.setDescricao("PERIODO " + m);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setDataInicial(new Date());
        periodo.setDataCadastro(new Date());
        TelaCadastro.salvar(periodo);
        Produto produto = new Produto();
        produto.setNome("PRODUTO " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);

        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        pedido.setDataPrevisaoSaida(new Date());
        pedido.setSituacaoPedido(situacao);
        pedido.setUnidadeFatCliente(TelaCadastro.salvar(u));
        pedido.setNaturezaOperacao(TelaCadastro.salvar(natureza));
        pedido.setCondicoesPagamento(TelaCadastro.salvar(condicao));
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setModeloFiscal(TelaCadastro.salvar(modelo));
        item.setQuantidadeTotal(2.0);
        item.setValorUnitario(10.0);
        item.setValorTotal(20.0);
        GradeItemPedido gradeItem = new GradeItemPedido();
        gradeItem.setItemPedido(item);
        gradeItem.setGradeCor(TelaCadastro.salvar(grade));
        gradeItem.setQuantidade(2.0);
        item.getGradeItemPedido().add(gradeItem);
        pedido.getItemPedido().add(item);
        return TelaCadastro.salvar(pedido);
    }

    /**
     * On the order situation screen the user lists the orders of the situation, right-clicks the
     * order and chooses the popup's option.
     */
    static void escolher(SituacaoPedidos situacao, Pedido pedido, String opcao) throws Exception {
        ManutencaoSitPedidosFrame tela = TelaCadastro.abrir(ManutencaoSitPedidosFrame.class);
        TelaCadastro.novo();
        ContatoComboBox situacoes = field(tela, "cmbSituacaoPedido");
        onEdt(() -> situacoes.setSelectedItem(situacao));
        click(field(tela, "btnFiltrar"));
        ContatoTable pedidos = field(tela, "tblPedidos");
        waitUntil(() -> VendasFaturamentoProcessTest.linha(pedidos, pedido) >= 0, "the order in its situation");
        onEdt(() -> {
            int linha = pedidos.convertRowIndexToView(VendasFaturamentoProcessTest.linha(pedidos, pedido));
            pedidos.setRowSelectionInterval(linha, linha);
            java.awt.Rectangle r = pedidos.getCellRect(linha, 0, true);
            MouseEvent clique = new MouseEvent(pedidos, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3);
            for (java.awt.event.MouseListener l : pedidos.getMouseListeners()) {
                l.mouseClicked(clique);
            }
        });
        waitUntil(() -> VendasSaidaPedidosProcessTest.opcao(opcao) != null, "the option " + opcao + " in the order's popup");
        JMenuItem item = VendasSaidaPedidosProcessTest.opcao(opcao);
        onEdt(() -> item.getParent().setVisible(false));
        click(item);
    }

    private static <T> T tela(Class<T> tipo) {
        Object c = MainFrame.getInstance().getBodyPanel().getContent();
        return tipo.isInstance(c) && ((mentor.gui.frame.BasePanel) c).getCurrentObject() != null ? tipo.cast(c) : null;
    }

    /**
     * Billed directly: "Faturar Pedidos" makes the order's invoice and opens the billing lot
     * with it in insert mode; saved, the lot holds that invoice.
     */
    @Test
    void faturarPedidosSalvaOLoteDaNota() throws Exception {
        tipoFaturamento(0);
        String m = TelaCadastro.marca();
        SituacaoPedidos situacao = VendasFaturamentoProcessTest.situacao("A FATURAR " + m);
        Pedido pedido = pedido(m, situacao);

        escolher(situacao, pedido, "Faturar Pedidos");
        waitUntil(() -> tela(LoteFaturamentoNFeFrame.class) != null || UiTestSupport.messageDialog() != null, "the billing lot; messages " + otherMessages);
        if (UiTestSupport.messageDialog() != null) {
            org.junit.jupiter.api.Assertions.fail(UiTestSupport.answer("", javax.swing.JOptionPane.OK_OPTION));
        }
        LoteFaturamentoNFeFrame lote = tela(LoteFaturamentoNFeFrame.class);
        assertEquals(2, TelaCadastro.estado());
        ContatoTable notas = field(lote, "tblNotas");
        // the invoice shows first; the screen then lists the periods and selects the lot's
        ContatoComboBox periodos = field(lote, "cmbPeriodoEmissao");
        waitUntil(() -> notas.getObjects().size() == 1 && periodos.getSelectedItem() != null, "the order's invoice in the lot, and its period");
        NotaFiscalPropria nota = (NotaFiscalPropria) notas.getObjects().get(0);
        assertEquals(pedido, nota.getExpedicao().getPedido());
        Long id = TelaCadastro.salva(lote);
        onEdt(MainFrame.getInstance()::closeScreen);

        LoteFaturamentoNFe lido = TelaCadastro.buscarNoBanco(LoteFaturamentoNFe.class, id);
        assertEquals(1, lido.getNotasFiscais().size());
        NotaFiscalPropria faturada = (NotaFiscalPropria) lido.getNotasFiscais().get(0);
        assertEquals(nota.getIdentificador(), faturada.getIdentificador());
        assertEquals(20.0, faturada.getValoresNfPropria().getValorTotal());
        assertEquals(nota.getPeriodoEmissaoNFe(), lido.getPeriodoEmissaoNfe());
    }

    /**
     * Billed through expeditions: "Expedir Pedidos" opens the order's new expedition with the
     * order's items; saved, the expedition of the order is stored.
     */
    @Test
    void expedirPedidosSalvaAExpedicaoDoPedido() throws Exception {
        tipoFaturamento(1);
        String m = TelaCadastro.marca();
        SituacaoPedidos situacao = VendasFaturamentoProcessTest.situacao("A EXPEDIR " + m);
        Pedido pedido = pedido(m, situacao);

        escolher(situacao, pedido, "Expedir Pedidos");
        waitUntil(() -> tela(ExpedicaoNovaFrame.class) != null, "the order's expedition");
        ExpedicaoNovaFrame expedicao = tela(ExpedicaoNovaFrame.class);
        assertEquals(2, TelaCadastro.estado());
        ContatoTable itens = field(expedicao, "tblItens");
        waitUntil(() -> itens.getObjects().size() == 1, "the order's item to ship");
        assertEquals(2.0, itens.getModel().getValueAt(0, 3));
        Long id = TelaCadastro.salva(expedicao);
        onEdt(MainFrame.getInstance()::closeScreen);

        Expedicao lida = TelaCadastro.buscarNoBanco(Expedicao.class, id);
        assertEquals(pedido, lida.getPedido());
        assertEquals(StaticObjects.getUsuario(), lida.getUsuario());
        assertEquals(Integer.valueOf(0), lida.getConferida());
    }

    /**
     * Billed with a check of the expedition: "Conferir Pedidos" of an order whose expedition was
     * not billed is refused ("não foram faturados") and no expedition opens.
     */
    @Test
    void conferirPedidosRecusaOPedidoNaoFaturado() throws Exception {
        tipoFaturamento(3);
        String m = TelaCadastro.marca();
        SituacaoPedidos situacao = VendasFaturamentoProcessTest.situacao("A CONFERIR " + m);
        Pedido pedido = pedido(m, situacao);
        Expedicao e = new Expedicao();
        e.setPedido(pedido);
        e.setDataCadastro(new Date());
        e.setConferida(0);
        pedido.getExpedicao().add(e);
        Pedido expedido = TelaCadastro.salvar(pedido);

        int avisos = otherMessages.size();
        escolher(situacao, expedido, "Conferir Pedidos");
        waitUntil(() -> otherMessages.size() > avisos, "the order refused");
        String recusa = otherMessages.get(avisos);
        assertTrue(recusa.startsWith("Alguns pedidos não puderam ser conferidos pois não foram faturados"), recusa);
        assertTrue(MainFrame.getInstance().getBodyPanel().getContent() instanceof ManutencaoSitPedidosFrame);
        TelaCadastro.cancelar();
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * An own invoice of the order's client billed from an expedition, with its status, print
     * format (1 portrait, 2 landscape), key and the NF-e XML the program keeps for it.
     */
    private static NotaFiscalPropria notaExpedida(String m, Pedido pedido, short status, short formato) throws Exception {
        TipoEmissaoNFe tipo = (TipoEmissaoNFe) CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoEmissaoNFe t where t.codigo = 1").setMaxResults(1).uniqueResult();
        if (tipo == null) {
            tipo = new TipoEmissaoNFe();
            tipo.setCodigo((short) 1);
            tipo.setObservacao("Normal");
            tipo.setAtivo((short) 1);
            tipo = TelaCadastro.salvar(tipo);
        }
        PeriodoEmissaoNFe periodo = new PeriodoEmissaoNFe();
        periodo.setDescricao("PERIODO DANFE " + m);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setDataInicial(new Date());
        periodo.setDataCadastro(new Date());
        periodo.setTipoEmissaoNfe(tipo);
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria(m + status, "DANFE " + m);
        nota.setPeriodoEmissaoNFe(TelaCadastro.salvar(periodo));
        nota.setStatus(status);
        nota.setFormatoImpressao(formato);
        nota.setChaveNFE(String.format("352503112223330001815500100%09d1%07d", nota.getNumeroNota(), status));
        nota.setNrProtocolo("13525000" + status);
        nota = TelaCadastro.salvar(nota);
        XMLNfePropria xml = new XMLNfePropria();
        xml.setIdNota(nota.getIdentificador());
        xml.setConteudoXML("<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe Id=\"NFe" + nota.getChaveNFE() + "\" versao=\"4.00\"><ide><serie>1</serie>"
                + "<nNF>" + nota.getNumeroNota() + "</nNF></ide><emit><xNome>" + StaticObjects.getLogedEmpresa().getPessoa().getNome() + "</xNome></emit>"
                + "<dest><xNome>CLIENTE " + m + "</xNome></dest><total><ICMSTot><vNF>20.00</vNF></ICMSTot></total></infNFe></NFe>");
        ConfApplicationContext.getBean(ServiceXMLNFePropriaImpl.class).saveOrUpdate(xml);
        Expedicao e = new Expedicao();
        e.setPedido(pedido);
        e.setDataCadastro(new Date());
        e.setConferida(1);
        e.setNotaFiscalPropria(nota);
        pedido.getExpedicao().add(e);
        return nota;
    }

    /**
     * "Imprimir Danfes" of an order billed by two expeditions, one invoice authorised (status 100)
     * to print in landscape and one cancelled (status 101, portrait): the dialog lists both and
     * Visualizar prints each DANFE from its XML, the first on a landscape page with its number and
     * key, the second saying that the NF-e is cancelled, with its key.
     */
    @Test
    void imprimirDanfesDaNotaEmPaisagemEDaCancelada() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        SituacaoPedidos situacao = VendasFaturamentoProcessTest.situacao("FATURADO " + m);
        Pedido pedido = pedido(m, situacao);
        NotaFiscalPropria paisagem = notaExpedida(m, pedido, (short) 100, (short) 2);
        NotaFiscalPropria cancelada = notaExpedida(m, pedido, (short) 101, (short) 1);
        Pedido faturado = TelaCadastro.salvar(pedido);

        escolher(situacao, faturado, "Imprimir Danfes");
        waitUntil(() -> dialogoDanfes() != null, "the DANFE dialog");
        ImpressaoDanfeFrame danfes = UiTestSupport.find(dialogoDanfes(), ImpressaoDanfeFrame.class, p -> true);
        java.util.Map<String, JasperPrint> impressos;
        try {
            assertEquals(2, ((ContatoTable) field(danfes, "tblNotas")).getObjects().size());
            mentor.gui.components.swing.printreportcomponent.PrintReportPanel painel = field(danfes, "printReportPanel");
            onEdt(() -> mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar(painel));
            impressos = UiTestSupport.printToViewers(painel, 2, "the two DANFEs");
        } finally {
            onEdt(() -> dialogoDanfes().dispose());
            TelaCadastro.cancelar();
            onEdt(MainFrame.getInstance()::closeScreen);
        }
        JasperPrint danfePaisagem = impressos.get("OUTROS_NFE_PAISAGEM_A4_XML");
        assertTrue(danfePaisagem.getPageWidth() > danfePaisagem.getPageHeight());
        String textoPaisagem = String.join("\n", UiTestSupport.printedTexts(danfePaisagem));
        assertTrue(textoPaisagem.contains(String.valueOf(paisagem.getNumeroNota())) && textoPaisagem.contains(paisagem.getChaveNFE()), textoPaisagem);
        String textoCancelado = String.join("\n", UiTestSupport.printedTexts(impressos.get("OUTROS_NFE_CANCELADO_RETRATO_A4_XML")));
        assertTrue(textoCancelado.contains("NF-e CANCELADA") && textoCancelado.contains(cancelada.getChaveNFE()), textoCancelado);
    }

    private static Window dialogoDanfes() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && UiTestSupport.find(w, ImpressaoDanfeFrame.class, p -> true) != null) {
                return w;
            }
        }
        return null;
    }
}
