package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ConferenciaPedido;
import com.touchcomp.basementor.model.vo.ConferenciaPedidoItem;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.conferenciapedido.ConferenciaPedidoFrame;
import mentor.gui.frame.vendas.manutencaocomissoesfaturamento.CadastroManutencaoComissoesFaturamentoFrame;
import mentor.gui.frame.vendas.manutencaositpedidos.ManutencaoSitPedidosFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Sales jobs around invoicing, run from the menu: the commission of an invoice's representative
 * titles changed to another representative and percentage, an order checked item by item with the
 * barcode reader before it is shipped, and orders moved on to their next situation.
 */
@Order(30)
class VendasFaturamentoProcessTest {

    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * The user leaves a field: its focus listeners hear it as they do on a tab (without waiting, as
     * what they do may show a message).
     */
    private static void sair(Component c) {
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : c.getFocusListeners()) {
                l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
            }
        });
    }

    private static Representante representante(String nome, double comissao) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        Representante r = new Representante();
        r.setPessoa(TelaCadastro.salvar(pessoa));
        r.setAtivo((short) 1);
        r.setComissaoFaturamento(comissao);
        r.setDataCadastro(new Date());
        return TelaCadastro.salvar(r);
    }

    /**
     * The commission maintenance of invoicing ("Manutenção de Comissões do Faturamento"): the user
     * gives a representative, an invoice's number and series and a new percentage; the screen lists
     * the invoice's representative titles and, once the change is confirmed, each of them carries
     * the new representative and percentage.
     */
    @Test
    void changesTheCommissionOfAnInvoicesTitles() throws Exception {
        main = UiTestSupport.loggedIn();
        Representante antigo = representante("REPRESENTANTE ANTIGO", 2.0);
        Representante novo = representante("REPRESENTANTE NOVO", 3.0);
        int numero = (int) (System.nanoTime() % 900_000_000L) + 1;
        TituloRepresentante comissao = comissaoDaNota(numero, antigo);

        trocarComissao(novo, numero);

        CoreBdUtil.getInstance().getSession().clear();
        TituloRepresentante lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TituloRepresentante.class), comissao.getIdentificador());
        assertEquals(4.5, lido.getPercComissao());
        assertEquals(novo.getIdentificador(), lido.getRepresentante().getIdentificador());
    }

    /**
     * The same maintenance without a representative: the new percentage goes on the invoice's
     * title itself, and its representative title keeps its representative and percentage.
     */
    @Test
    void putsTheCommissionOnTheTitleWithoutARepresentative() throws Exception {
        main = UiTestSupport.loggedIn();
        Representante daNota = representante("REPRESENTANTE DA NOTA", 2.0);
        int numero = (int) (System.nanoTime() % 900_000_000L) + 1;
        TituloRepresentante comissao = comissaoDaNota(numero, daNota);

        trocarComissao(null, numero);

        CoreBdUtil.getInstance().getSession().clear();
        Titulo titulo = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Titulo.class), comissao.getTitulo().getIdentificador());
        assertEquals(4.5, titulo.getPercentualComissao());
        TituloRepresentante lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TituloRepresentante.class), comissao.getIdentificador());
        assertEquals(2.0, lido.getPercComissao());
        assertEquals(daNota.getIdentificador(), lido.getRepresentante().getIdentificador());
    }

    /**
     * An own invoice of its own (the number, series 7) paid by one title of 1.000,00 whose
     * representative title is the representative's at 2%.
     */
    private static TituloRepresentante comissaoDaNota(int numero, Representante representante) throws Exception {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setNumeroNota(numero);
        nota.setSerie("7");
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota = TelaCadastro.salvar(nota);
        InfPagamentoNfPropria pagamento = new InfPagamentoNfPropria();
        pagamento.setNotaFiscalPropria(nota);
        pagamento = TelaCadastro.salvar(pagamento);
        Titulo titulo = new Titulo();
        titulo.setInfPagamentoNfPropria(pagamento);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setValor(1000.0);
        titulo.setDataVencimento(new Date());
        titulo = TelaCadastro.salvar(titulo);
        TituloRepresentante comissao = new TituloRepresentante();
        comissao.setTitulo(titulo);
        comissao.setRepresentante(representante);
        comissao.setPercComissao(2.0);
        comissao.setVrBCComissao(1000.0);
        return TelaCadastro.salvar(comissao);
    }

    /**
     * On the maintenance screen: Novo, the representative's code (none when null), the invoice's
     * number and series 7 and 4,5%; once the invoice's representative title is listed, Salvar and
     * Yes to "Deseja realmente trocar a %Comissao".
     */
    private void trocarComissao(Representante representante, int numero) throws Exception {
        CadastroManutencaoComissoesFaturamentoFrame tela = (CadastroManutencaoComissoesFaturamentoFrame) UiTestSupport
                .openScreen(CadastroManutencaoComissoesFaturamentoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        if (representante != null) {
            ContatoLongTextField codigo = field(tela, "txtCodigoRepresentante");
            onEdt(() -> codigo.setLong(representante.getIdentificador()));
            sair(codigo);
            ContatoTextField nome = field(tela, "txtDescricaoRepresentante");
            String esperado = representante.getPessoa().getNome();
            waitUntil(() -> esperado.equals(nome.getText()), "the representative found by code");
        }
        ContatoTextField serie = field(tela, "txtSerie");
        onEdt(() -> {
            try {
                ((ContatoLongTextField) field(tela, "txtNrNota")).setLong((long) numero);
                serie.setText("7");
                ((ContatoDoubleTextField) field(tela, "txtPercComissao")).setDouble(4.5);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        sair(serie);
        ContatoTable titulos = field(tela, "tblTitulos");
        waitUntil(() -> titulos.getObjects().size() == 1, "the invoice's representative title");
        toolbar("Salvar");
        UiTestSupport.answer("Deseja realmente trocar a %Comissao", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the change saved");
    }

    /**
     * The order check before shipping ("Conferência de Pedido"): on Novo the check opens in its own
     * window, the user gives the order, and each barcode read counts one unit of the order's grade;
     * when the last unit is read the check is stored as done ("Expedição completa") with the counts
     * read.
     */
    @Test
    void checksAnOrderWithTheBarcodeReader() throws Exception {
        main = UiTestSupport.loggedIn();
        String barras = barras();
        GradeCor grade = grade("PRODUTO CONFERIDO", barras);
        Pedido pedido = pedido(grade, 2.0);

        ConferenciaPedidoFrame tela = conferir(pedido);
        ContatoTextField leitor = field(tela, "txtCodigoBarras");
        ContatoLabel status = field(tela, "lblStatusExpedicao");
        ler(leitor, barras);
        waitUntil(() -> "1".equals(status.getText()), "one unit left to check");
        ler(leitor, barras);
        waitUntil(() -> "Expedição completa".equals(status.getText()), "the check complete");
        onEdt(() -> janela("Planejamento").dispose());

        ConferenciaPedido conferencia = conferencia(pedido);
        ConferenciaPedidoItem conferido = conferencia.getConferenciaPedidoItem().get(0);
        assertEquals((short) 1, conferencia.getConferida());
        assertEquals(grade, conferido.getGradeCor());
        assertEquals(2.0, conferido.getQuantidade());
        assertEquals(2.0, conferido.getQuantidadeConferir());
    }

    /**
     * The order check refuses a product that is not in the order: the screen names it ("não faz
     * parte pedido"), nothing is counted and the check stays open.
     */
    @Test
    void refusesAProductOutsideTheOrder() throws Exception {
        main = UiTestSupport.loggedIn();
        Pedido pedido = pedido(grade("PRODUTO DO PEDIDO", barras()), 1.0);
        String outra = barras();
        grade("PRODUTO DE FORA", outra);

        ConferenciaPedidoFrame tela = conferir(pedido);
        ContatoLabel status = field(tela, "lblStatusExpedicao");
        ler(field(tela, "txtCodigoBarras"), outra);
        waitUntil(() -> status.getText().contains("PRODUTO DE FORA") && status.getText().contains("não faz parte pedido"),
                "the product refused");
        onEdt(() -> janela("Planejamento").dispose());

        ConferenciaPedido conferencia = conferencia(pedido);
        assertEquals((short) 0, conferencia.getConferida());
        assertEquals(0.0, conferencia.getConferenciaPedidoItem().get(0).getQuantidade());
    }

    /**
     * The order check's list of items still short, read with FALTAPROD, is left by reading OK: the
     * status area shows the count again.
     */
    @Test
    void leavesTheShortageListWithOk() throws Exception {
        main = UiTestSupport.loggedIn();
        Pedido pedido = pedido(grade("PRODUTO EM FALTA", barras()), 1.0);

        ConferenciaPedidoFrame tela = conferir(pedido);
        ContatoTextField leitor = field(tela, "txtCodigoBarras");
        ContatoLabel status = field(tela, "lblStatusExpedicao");
        JScrollPane area = field(tela, "pnlStatusExpedicao");
        ler(leitor, "FALTAPROD");
        waitUntil(() -> area.getViewport().getView() instanceof ContatoTable, "the list of items short");
        ler(leitor, "OK");
        waitUntil(() -> area.getViewport().getView() == status, "the count shown again");
        onEdt(() -> janela("Planejamento").dispose());
    }

    /**
     * The maintenance of the orders' situations ("Manutenção de Situação de Pedidos"): the user
     * lists the orders in one situation released to the user's group, applies another situation to
     * the selected order and saves; the order is stored in its new situation.
     */
    @Test
    void movesAnOrderToItsNextSituation() throws Exception {
        main = UiTestSupport.loggedIn();
        OpcoesFaturamento opcoes = opcoesFaturamento();
        if (opcoes.getAtualizarPedidoManSitPed() == null) {
            opcoes.setAtualizarPedidoManSitPed((short) 0);
            TelaCadastro.salvar(opcoes);
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        long n = System.nanoTime();
        SituacaoPedidos separacao = situacao("EM SEPARAÇÃO " + n);
        SituacaoPedidos pronto = situacao("PRONTO PARA FATURAR " + n);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        pedido.setDataPrevisaoSaida(new Date());
        pedido.setSituacaoPedido(separacao);
        Pedido doPedido = TelaCadastro.salvar(pedido);

        ManutencaoSitPedidosFrame tela = (ManutencaoSitPedidosFrame) UiTestSupport.openScreen(ManutencaoSitPedidosFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoComboBox situacoes = field(tela, "cmbSituacaoPedido");
        onEdt(() -> situacoes.setSelectedItem(separacao));
        click(field(tela, "btnFiltrar"));
        ContatoTable pedidos = field(tela, "tblPedidos");
        waitUntil(() -> linha(pedidos, doPedido) >= 0, "the order in its situation");
        onEdt(() -> {
            int linha = pedidos.convertRowIndexToView(linha(pedidos, doPedido));
            pedidos.setRowSelectionInterval(linha, linha);
            situacoes.setSelectedItem(pronto);
        });
        click(field(tela, "btnAplicarSitPed"));
        waitUntil(() -> pronto.equals(((HashMap) pedidos.getObjects().get(linha(pedidos, doPedido))).get("SITUACAO_PEDIDO")),
                "the new situation applied");
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the orders saved");

        CoreBdUtil.getInstance().getSession().clear();
        Pedido lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Pedido.class), doPedido.getIdentificador());
        assertEquals(pronto, lido.getSituacaoPedido());
    }

    static SituacaoPedidos situacao(String descricao) throws Exception {
        SituacaoPedidos s = new SituacaoPedidos();
        s.setDescricao(descricao);
        s.setInserirObservacao(0);
        s.getGrupos().add(StaticObjects.getGrupoUsuario());
        return TelaCadastro.salvar(s);
    }

    static int linha(ContatoTable pedidos, Pedido pedido) {
        List objetos = pedidos.getObjects();
        for (int i = 0; i < objetos.size(); i++) {
            if (pedido.getIdentificador().equals(((HashMap) objetos.get(i)).get("ID_PEDIDO"))) {
                return i;
            }
        }
        return -1;
    }

    private static String barras() {
        return String.valueOf(System.nanoTime() % 10_000_000_000_000L);
    }

    private static GradeCor grade(String nome, String barras) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        grade.setCodigoBarras(barras);
        return TelaCadastro.salvar(grade);
    }

    private static Pedido pedido(GradeCor grade, double quantidade) throws Exception {
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        GradeItemPedido gradeItem = new GradeItemPedido();
        gradeItem.setItemPedido(item);
        gradeItem.setGradeCor(grade);
        gradeItem.setQuantidade(quantidade);
        item.getGradeItemPedido().add(gradeItem);
        pedido.getItemPedido().add(item);
        return TelaCadastro.salvar(pedido);
    }

    /**
     * Opens the order check (its billing options need a package), presses Novo and gives the order
     * in the check's own window.
     */
    private ConferenciaPedidoFrame conferir(Pedido pedido) throws Exception {
        OpcoesFaturamento opcoes = opcoesFaturamento();
        if (opcoes.getEmbalagem() == null) {
            Embalagem caixa = new Embalagem();
            caixa.setNome("CAIXA");
            caixa.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setEmbalagem(TelaCadastro.salvar(caixa));
            TelaCadastro.salvar(opcoes);
            // options are read once per company login
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        ConferenciaPedidoFrame tela = (ConferenciaPedidoFrame) UiTestSupport.openScreen(ConferenciaPedidoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> janela("Planejamento") != null, "the check's own window");
        SearchEntityFrame pnlPedido = field(tela, "pnlPedido");
        onEdt(() -> pnlPedido.getTxtIdentificadorCodigo().setText(pedido.getIdentificador().toString()));
        sair(pnlPedido.getTxtIdentificadorCodigo());
        ContatoTable itens = field(tela, "tblItensConferidos");
        waitUntil(() -> itens.getObjects().size() == 1, "the order's grade to check");
        return tela;
    }

    /** The company's billing options, made when it has none. */
    static OpcoesFaturamento opcoesFaturamento() throws Exception {
        OpcoesFaturamento opcoes = CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(OpcoesFaturamento.class),
                "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (opcoes == null) {
            opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setMoeda(TelaCadastro.salvar(new Moeda()));
            opcoes = TelaCadastro.salvar(opcoes);
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        if (opcoes.getTipoFaturamento() == null) {
            // the order situation screen's popup reads the billing type (0: billed directly)
            opcoes.setTipoFaturamento(0);
            opcoes = TelaCadastro.salvar(opcoes);
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        return opcoes;
    }

    private static ConferenciaPedido conferencia(Pedido pedido) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(ConferenciaPedido.class), "pedido", pedido, 0);
    }

    /** The reader types the code and ends it with Enter. */
    private static void ler(ContatoTextField leitor, String codigo) {
        SwingUtilities.invokeLater(() -> {
            leitor.setText(codigo);
            KeyEvent enter = new KeyEvent(leitor, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
            for (KeyListener l : leitor.getKeyListeners()) {
                l.keyPressed(enter);
            }
        });
    }

    private static Dialog janela(String titulo) {
        for (Window w : Window.getWindows()) {
            if (w instanceof Dialog && w.isShowing() && titulo.equals(((Dialog) w).getTitle())) {
                return (Dialog) w;
            }
        }
        return null;
    }
}
