package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSST;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.impl.nfepropria.ServiceXMLNFePropriaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JMenuItem;

import mentor.UiTestSupport;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalFrame;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.fiscal.eventonfe.EvtNFeCancelamentoFrame;
import mentor.gui.frame.fiscal.eventonfe.LoteEventosNFeFrame;
import mentor.gui.frame.fiscal.FiscalDocumentosProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.gui.frame.vendas.expedicaonova.ExpedicaoNovaFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.frame.vendas.manutencaositpedidos.ManutencaoSitPedidosFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JRPrintText;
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
     * A product of the company with its grade (one active colour), in a company with a stock
     * centre of its own, which an item added on the order screen moves.
     */
    static Produto produto(String nome) throws Exception {
        UiTestSupport.loggedIn();
        Produto p = new Produto();
        p.setNome(nome);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        return comGrade(TelaCadastro.salvar(p));
    }

    private static Produto comGrade(Produto produto) throws Exception {
        if (CoreBdUtil.getInstance().getSession().createQuery("from CentroEstoque c where c.empresa = :empresa and c.tipoEstProprioTerceiros = 0")
                .setParameter("empresa", StaticObjects.getLogedEmpresa()).setMaxResults(1).uniqueResult() == null) {
            CentroEstoque c = new CentroEstoque();
            c.setDescricao("ESTOQUE PROPRIO");
            c.setAtivo((short) 1);
            c.setEmpresa(StaticObjects.getLogedEmpresa());
            c.setTipoEstProprioTerceiros((short) 0);
            c.setTipoDisponibilidade((short) 0);
            c.setDataCadastro(new Date());
            TelaCadastro.salvar(c);
        }
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        TelaCadastro.salvar(grade);
        return produto;
    }

    /**
     * A product made on Estoque > Produto as a user does, its Alíquota ICMS typed on its tab
     * Tributação (its unit, species and subspecies chosen), with its grade.
     */
    private static Produto produtoDaTela(String nome, double aliquotaIcms) throws Exception {
        UnidadeMedida un = new UnidadeMedida();
        un.setSigla("UN");
        un.setDescricao("UNIDADE " + nome);
        un.setDataCadastro(new Date());
        Especie e = new Especie();
        e.setNome("ESPECIE " + nome);
        e.setAtivo((short) 1);
        e.setDataCadastro(new Date());
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        Especie especie = TelaCadastro.salvar(e);
        SubEspecie sub = new SubEspecie();
        sub.setNome("SUBESPECIE " + nome);
        sub.setEspecie(especie);
        sub.setEmpresa(StaticObjects.getLogedEmpresa());
        ProdutoFrame tela = TelaCadastro.abrir(ProdutoFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.texto(tela, "txtNome", nome);
            TelaCadastro.escolher(tela, "pnlUnidadeMedida", TelaCadastro.salvar(un));
            TelaCadastro.escolher(tela, "pnlEspecie", especie);
            TelaCadastro.escolher(tela, "pnlSubEspecie", TelaCadastro.salvar(sub));
            TelaCadastro.preencher(() -> ((ContatoDoubleTextField) field(tela, "txtAliquotaIcms")).setDouble(aliquotaIcms));
            return comGrade(TelaCadastro.buscarNoBanco(Produto.class, TelaCadastro.salva(tela)));
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * An order of a client (billing unit) made on Vendas > Pedido: the client, the operation
     * nature of the NF-e model (55, as the seed ships it), a payment condition of one instalment
     * and the situation, then the items (the product typed, its quantity and unit value,
     * Adicionar) and Salvar. The nature has a fiscal model of the company, made on Dados Basicos >
     * Modelo Fiscal (its ICMS model, on its tab ICMS the incidence 000, on its tab PIS / COFINS
     * the CFOP 5102), and the company an NF-e emission period (normal emission); the products are
     * made on their screen at 18 % of ICMS; the items are 2 x 10.00 of a first product and, after
     * it, 3 x 5.00 of the others.
     */
    private static Pedido pedido(String m, SituacaoPedidos situacao, int itens) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE " + m);
        pessoa.setAtivo((short) 1);
        Complemento complemento = new Complemento();
        complemento.setCnpj("04252011000110");
        complemento.setInscEst("110042490114");
        pessoa.setComplemento(complemento);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua do Cliente");
        endereco.setNumero("10");
        pessoa.setEndereco(endereco);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente c = new Cliente();
        c.setPessoa(pessoa);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setFinanceiro(new ClienteFinanceiro());
        c.setFaturamento(new ClienteFaturamento());
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(TelaCadastro.salvar(c));
        u.setPessoa(pessoa);
        UnidadeFatCliente unidade = TelaCadastro.salvar(u);
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("VENDA " + m);
        n.setEntradaSaida((short) 1);
        n.setModeloDocFiscal((ModeloDocFiscal) CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloDocFiscal d where d.codigo = '55' order by d.identificador").setMaxResults(1).uniqueResult());
        NaturezaOperacao natureza = TelaCadastro.salvar(n);
        ModeloFiscalICMSST icms = new ModeloFiscalICMSST();
        icms.setDescricao("ICMS " + m);
        Long idIcms = TelaCadastro.salvar(icms).getIdentificador();
        ModeloFiscalFrame telaModelo = TelaCadastro.abrir(ModeloFiscalFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.texto(telaModelo, "txtDescricao", "TRIBUTADO " + m);
            TelaCadastro.preencher(() -> {
                ((ContatoCheckBox) field(telaModelo, "chkMovimentacaoFisica")).setSelected(false);
                ((ContatoCheckBox) field(telaModelo, "chkGerarFinanceiro")).setSelected(false);
            });
            TelaCadastro.digitarId(field(telaModelo, "pnlModeloFiscalIcms"), idIcms);
            // taxed ICMS (incidence 000: national origin, CST 00) and the CFOP of a sale in the state
            TelaCadastro.digitarId(field(telaModelo, "pnlIncidenciaIcms"), incidencia("000").getIdentificador());
            TelaCadastro.digitarId(field(telaModelo, "pnlCfop"), cfop("5102").getIdentificador());
            TelaCadastro.pesquisarPorId((ContatoButton) field(telaModelo, "btnAdicionarNatureza"), natureza.getIdentificador());
            TelaCadastro.salva(telaModelo);
        } finally {
            TelaCadastro.fechar();
        }
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("30 DIAS " + m);
        condicao.setNumeroParcelas(1);
        condicao = TelaCadastro.salvar(condicao);
        PeriodoEmissaoNFe periodo = new PeriodoEmissaoNFe();
        periodo.setDescricao("PERIODO " + m);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setDataInicial(new Date());
        periodo.setDataCadastro(new Date());
        periodo.setTipoEmissaoNfe((TipoEmissaoNFe) CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoEmissaoNFe t where t.codigo = 1 order by t.identificador").setMaxResults(1).uniqueResult());
        TelaCadastro.salvar(periodo);
        Produto[] produtos = new Produto[itens];
        for (int i = 0; i < itens; i++) {
            produtos[i] = produtoDaTela("PRODUTO " + m + " " + (i + 1), 18.0);
        }

        PedidoFrame tela = TelaCadastro.abrir(PedidoFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.digitarId(field(tela, "pnlUnidadeFatCliente"), unidade.getCliente().getIdentificador());
            TelaCadastro.digitarId(field(tela, "pnlNaturezaOperacao"), natureza.getIdentificador());
            TelaCadastro.digitarId(field(tela, "pnlCondicoesPagamento"), condicao.getIdentificador());
            TelaCadastro.digitarId(field(tela, "pnlSituacaoPedido"), situacao.getIdentificador());
            ContatoTable linhas = field(tela, "tblItens");
            for (int i = 0; i < itens; i++) {
                Produto produto = produtos[i];
                double quantidade = i == 0 ? 2.0 : 3.0;
                double valor = i == 0 ? 10.0 : 5.0;
                TelaCadastro.digitarId(field(tela, "pnlProduto"), produto.getIdentificador());
                TelaCadastro.preencher(() -> {
                    ((ContatoDoubleTextField) field(tela, "txtQuantidade")).setDouble(quantidade);
                    ((ContatoDoubleTextField) field(tela, "txtValorUnitario")).setDouble(valor);
                });
                int linha = i + 1;
                click((ContatoButton) field(tela, "btnAdicionarItem"));
                waitUntil(() -> linhas.getRowCount() == linha || UiTestSupport.messageDialog() != null, "the item added");
            }
            TelaCadastro.preencher(() -> ((ContatoDateTextField) field(tela, "txtDataPrevisaoSaida")).setCurrentDate(new Date()));
            return TelaCadastro.buscarNoBanco(Pedido.class, TelaCadastro.salva(tela));
        } finally {
            TelaCadastro.fechar();
        }
    }

    /** The ICMS incidence of that code (as the tests of the fiscal screens enter it when there is none). */
    private static IncidenciaIcms incidencia(String codigo) throws Exception {
        IncidenciaIcms i = (IncidenciaIcms) CoreBdUtil.getInstance().getSession().createQuery("from IncidenciaIcms i where i.codigo = :codigo")
                .setParameter("codigo", codigo).setMaxResults(1).uniqueResult();
        if (i == null) {
            i = new IncidenciaIcms();
            i.setCodigo(codigo);
            i.setDescricao("TRIBUTADA INTEGRALMENTE");
            i = TelaCadastro.salvar(i);
        }
        return i;
    }

    private static Cfop cfop(String codigo) throws Exception {
        Cfop c = (Cfop) CoreBdUtil.getInstance().getSession().createQuery("from Cfop c where c.codigo = :codigo")
                .setParameter("codigo", codigo).setMaxResults(1).uniqueResult();
        if (c == null) {
            c = new Cfop();
            c.setCodigo(codigo);
            c.setDescricao("VENDA DE MERCADORIA");
            c = TelaCadastro.salvar(c);
        }
        return c;
    }

    private static Pedido pedido(String m, SituacaoPedidos situacao) throws Exception {
        return pedido(m, situacao, 1);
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
     * An order of two products made on Vendas > Pedido is billed directly: "Faturar Pedidos" makes
     * its own NF-e, numbered, with the order's items and total, and opens the billing lot with it;
     * the lot saved, Enviar Lote sends it to the tax authority's stand-in, which authorises the
     * NF-e keyed by the sending (100, its protocol); Imprimir on the lot asks its status again (100,
     * the same protocol) and prints its DANFE with its number, key, items, total (35,00) and
     * emission (dd/MM/yyyy HH:mm); the client's name wraps and the key prints
     * below it and above the protocol. Its cancellation (Cancelamento NFe) sent in a lot of events is
     * registered (135) and leaves the NF-e cancelled (101); a second one is refused (218, already
     * cancelled).
     */
    @Test
    void pedidoDaTelaFaturadoNaNFeAutorizadaImpressaECancelada() throws Exception {
        tipoFaturamento(0);
        NfeProcessTest.prepararEmpresaNFe();
        String m = TelaCadastro.marca();
        SituacaoPedidos situacao = VendasFaturamentoProcessTest.situacao("A FATURAR " + m);
        Pedido pedido = pedido(m, situacao, 2);
        // a client whose name wraps on the DANFE
        String nome = "COMERCIAL ALFA MODAS E CONFECCOES DO BRASIL LIMITADA";
        Pessoa destinatario = pedido.getUnidadeFatCliente().getPessoa();
        destinatario.setNome(nome);
        TelaCadastro.salvar(destinatario);
        // the program read the options before their environment was chosen; chosen and saved on
        // Opções Faturamento, they are what the sending reads, with no new login
        OpcoesFaturamento opcoes = VendasFaturamentoProcessTest.opcoesFaturamento();
        opcoes.setTipoAmbiente(null);
        TelaCadastro.salvar(opcoes);
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        assertNull(StaticObjects.getOpcoesFaturamento().getTipoAmbiente());
        OpcoesFaturamentoFrame telaOpcoes = TelaCadastro.abrir(OpcoesFaturamentoFrame.class);
        try {
            TelaCadastro.editar();
            TelaCadastro.preencher(() -> ((ContatoRadioButton) field(telaOpcoes, "rdbHomologacao")).setSelected(true));
            if (opcoes.getVersaoNFe() == null) {
                TelaCadastro.escolher(telaOpcoes, "pnlVersaoNFe", TelaCadastro.buscarNoBanco(VersaoNFe.class, 9220L));
            }
            TelaCadastro.salva(telaOpcoes);
        } finally {
            TelaCadastro.fechar();
        }

        escolher(situacao, pedido, "Faturar Pedidos");
        waitUntil(() -> tela(LoteFaturamentoNFeFrame.class) != null || UiTestSupport.messageDialog() != null, "the billing lot; messages " + otherMessages);
        if (UiTestSupport.messageDialog() != null) {
            org.junit.jupiter.api.Assertions.fail(UiTestSupport.answer("", javax.swing.JOptionPane.OK_OPTION));
        }
        LoteFaturamentoNFeFrame lote = tela(LoteFaturamentoNFeFrame.class);
        ContatoTable notas = field(lote, "tblNotas");
        // the invoice shows first; the screen then lists the periods and selects the lot's
        ContatoComboBox periodos = field(lote, "cmbPeriodoEmissao");
        waitUntil(() -> notas.getObjects().size() == 1 && periodos.getSelectedItem() != null, "the order's invoice in the lot, and its period");
        NotaFiscalPropria faturada = (NotaFiscalPropria) notas.getObjects().get(0);
        assertEquals(pedido, faturada.getExpedicao().getPedido());
        // numbered when billed: an own note's number and series are part of its unique key
        assertNotNull(faturada.getNumeroNota());
        TelaCadastro.salva(lote);
        int avisos = otherMessages.size();
        click(UiTestSupport.button(lote, "Enviar Lote"));
        String envio = UiTestSupport.answer("Lote recebido com sucesso", javax.swing.JOptionPane.OK_OPTION);
        NotaFiscalPropria nota = TelaCadastro.buscarNoBanco(NotaFiscalPropria.class, faturada.getIdentificador());
        assertTrue(envio.contains("Nota " + nota.getNumeroNota() + ": 100"), envio + otherMessages.subList(avisos, otherMessages.size()));
        assertEquals(35.0, nota.getValoresNfPropria().getValorTotal());
        assertEquals(2, nota.getItensNotaPropria().size());
        for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
            ItemPedido doPedido = pedido.getItemPedido().stream().filter(i -> i.getProduto().equals(item.getProduto())).findFirst().get();
            assertEquals(doPedido.getQuantidadeTotal(), item.getQuantidadeTotal());
            assertEquals(doPedido.getValorTotal(), item.getVrProduto());
            // its fiscal book: the model's CFOP, ICMS 18 % of the product's value (2 x 10,00 and 3 x 5,00)
            ItemNotaLivroFiscal livro = item.getItemNotaLivroFiscal();
            assertEquals("5102", livro.getCfop().getCodigo());
            assertEquals(18.0, livro.getAliquotaIcms());
            assertEquals(item.getVrProduto(), livro.getVrBcCalculoIcms());
            assertEquals(item.getVrProduto() == 20.0 ? 3.6 : 2.7, livro.getVrIcms(), 0.001);
        }
        String xml = ConfApplicationContext.getBean(ServiceXMLNFePropriaImpl.class).getXMlNfePropria(nota.getIdentificador()).getConteudoXML();
        assertTrue(xml.contains("<dest><CNPJ>04252011000110</CNPJ>") && xml.contains("<indIEDest>1</indIEDest><IE>110042490114</IE></dest>"), xml);
        assertTrue(xml.contains("<CFOP>5102</CFOP>") && xml.contains("<ICMS00><orig>0</orig><CST>00</CST><modBC>3</modBC><vBC>20.00</vBC><pICMS>18.00</pICMS>"
                + "<vICMS>3.60</vICMS></ICMS00>") && xml.contains("<vBC>35.00</vBC><vICMS>6.30</vICMS>"), xml);
        assertEquals((short) 100, nota.getStatus());
        String protocolo = nota.getNrProtocolo();
        assertNotNull(protocolo);

        TelaCadastro.toolbar("Imprimir");
        String consulta = UiTestSupport.answer("Resultado da consulta para Nota nr: " + nota.getNumeroNota(), javax.swing.JOptionPane.OK_OPTION);
        assertTrue(consulta.contains("100"), consulta);
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the DANFE print window");
        JasperPrint danfe;
        try {
            mentor.gui.components.swing.printreportcomponent.PrintReportPanel painel = field(
                    UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ImpressaoDanfeFrame.class, p -> true), "printReportPanel");
            onEdt(() -> mentor.gui.frame.vendas.VendasListagensProcessTest.visualizar(painel));
            danfe = UiTestSupport.printToViewers(painel, 1, "the DANFE").get("OUTROS_NFE_RETRATO_A4_XML");
        } finally {
            onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
            onEdt(MainFrame.getInstance()::closeScreen);
        }
        String texto = String.join("\n", UiTestSupport.printedTexts(danfe));
        assertTrue(texto.contains(String.valueOf(nota.getNumeroNota())) && texto.contains(nota.getChaveNFE())
                && texto.contains("PRODUTO " + m + " 1") && texto.contains("PRODUTO " + m + " 2"), texto);
        assertTrue(texto.contains("35,00") && texto.contains(new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm").format(nota.getDataCadastro())), texto);
        // both parties, the items under their headers with NCM, CFOP and ICMS, the tax totals and the protocol
        assertTrue(texto.contains("CNPJ/CPF: 04.252.011/0001-10") && texto.contains("Inscrição estadual: 110042490114") && texto.contains("Rua do Cliente, 10")
                && texto.contains("EMITENTE") && texto.contains(nota.getEmpresa().getPessoa().getNome()), texto);
        assertTrue(texto.contains("NCM") && texto.contains("CFOP") && texto.contains("5102") && texto.contains("BC ICMS") && texto.contains("18,00")
                && texto.contains("3,60") && texto.contains("2,70") && texto.contains("6,30") && texto.contains(protocolo), texto);
        JRPrintText cliente = impresso(danfe, nome), chave = impresso(danfe, "Chave de acesso: "), protocoloImpresso = impresso(danfe, "Protocolo de autoriza");
        assertTrue(cliente.getHeight() > 14 && chave.getY() >= cliente.getY() + cliente.getHeight() && chave.getY() + chave.getHeight() <= protocoloImpresso.getY(),
                () -> "name at " + cliente.getY() + "+" + cliente.getHeight() + ", key at " + chave.getY() + "+" + chave.getHeight() + ", protocol at " + protocoloImpresso.getY());
        NotaFiscalPropria consultada = TelaCadastro.buscarNoBanco(NotaFiscalPropria.class, nota.getIdentificador());
        assertEquals((short) 100, consultada.getStatus());
        assertEquals(protocolo, consultada.getNrProtocolo());

        assertTrue(cancelar(nota).contains(": 135"), otherMessages.toString());
        assertEquals((short) 101, TelaCadastro.buscarNoBanco(NotaFiscalPropria.class, nota.getIdentificador()).getStatus());
        assertTrue(cancelar(nota).contains(": 218"), otherMessages.toString());
    }

    /**
     * The note's cancellation entered on Cancelamento NFe (the note typed, its reason) and sent in
     * a new lot of events (the seed's NF-e version 4.00 and normal emission, the event searched):
     * the answer of the sending.
     */
    private static String cancelar(NotaFiscalPropria nota) throws Exception {
        EvtNFeCancelamentoFrame cancelamento = TelaCadastro.abrir(EvtNFeCancelamentoFrame.class);
        Long evento;
        try {
            TelaCadastro.novo();
            TelaCadastro.digitarId(field(cancelamento, "pnlNotaFiscalPropria"), nota.getIdentificador());
            TelaCadastro.preencher(() -> ((contato.swing.ContatoTextArea) field(cancelamento, "txtJustificativa"))
                    .setText("Pedido desistido pelo cliente antes da entrega"));
            evento = TelaCadastro.salva(cancelamento);
        } finally {
            TelaCadastro.fechar();
        }
        LoteEventosNFeFrame lote = TelaCadastro.abrir(LoteEventosNFeFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.escolher(((MentorComboBox) field(lote, "cmbVersaoNFe")).getComboBox(), 9220L);
            TelaCadastro.escolher(((MentorComboBox) field(lote, "cmbTipoEmissaoNFe")).getComboBox(), 9210L);
            TelaCadastro.pesquisarPorId(UiTestSupport.button(lote, "Pesquisar Eventos"), evento);
            ContatoTable eventos = field(lote, "tblEventos");
            waitUntil(() -> eventos.getRowCount() == 1, "the cancellation in the lot");
            TelaCadastro.toolbar("Salvar");
            return UiTestSupport.answer("Evento " + evento + ":", javax.swing.JOptionPane.OK_OPTION);
        } finally {
            TelaCadastro.fechar();
        }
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

    /** The first text of the print's first page that starts so. */
    private static JRPrintText impresso(JasperPrint print, String inicio) {
        return (JRPrintText) print.getPages().get(0).getElements().stream()
                .filter(e -> e instanceof JRPrintText && String.valueOf(((JRPrintText) e).getFullText()).startsWith(inicio)).findFirst().get();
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
