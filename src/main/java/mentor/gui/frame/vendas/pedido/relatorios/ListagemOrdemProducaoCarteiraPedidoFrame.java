/*
 * Swing filter panel for a production-order listing of the order book: it collects an
 * expected-ship date range, either a range of order situations or one situation group, an optional
 * product range and a product sort order, then runs a Jasper report. The print panel calls back
 * through PrintReportListener, isValidBeforePrint first and then print, which reads the text
 * fields directly and maps them into report parameters. Focus-loss and search-button handlers look
 * up products, situations and groups and write their names into disabled description fields beside
 * the ids. HabilitarPainel swaps the situation and group panels and resets their fields whenever
 * the search-mode radio changes.
 */
package mentor.gui.frame.vendas.pedido.relatorios;

import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as its own PrintReportListener, so print and isValidBeforePrint are the entry points the
 * print panel calls after the user picks an output.
 */
public class ListagemOrdemProducaoCarteiraPedidoFrame extends ContatoPanel implements PrintReportListener {

    Integer imprimi = null;

    /**
     * Last situation record found for the initial or final field; it is set to null when a lookup
     * finds nothing or fails, and replaced on each new lookup.
     */
    SituacaoPedidos situacaoInicial = null;
    SituacaoPedidos situacaoFinal = null;

    /**
     * Shared by every catch block in this class; product, situation and report failures are logged
     * here before any dialog is shown.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    private ContatoButtonGroup GroupSituacaoPedido;
    private ContatoSearchButton btnPesqProdutoFinal;
    private ContatoSearchButton btnPesqProdutoInicial;
    private ContatoSearchButton btnPesquisaGrupSit;
    private ContatoSearchButton btnPesquisarSituacaoFinal;
    private ContatoSearchButton btnPesquisarSituacaoInicial;
    private ContatoCheckBox chcFiltrarProduto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup groupOrdem;
    private ContatoButtonGroup groupOrdenarCliente;
    private ContatoButtonGroup groupOrdenarProduto;
    private ContatoButtonGroup groupTipoData;
    private ContatoButtonGroup groupTipoRel;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblDescGrupSitInicial;
    private ContatoLabel lblIdGrupSitInicial;
    private ContatoLabel lblSitFinal;
    private ContatoLabel lblSitInicial;
    private ContatoLabel lblSituacaoFinal;
    private ContatoLabel lblSituacaoInicial;
    private ContatoPanel pnlGrupoDeSituacoes;
    private ContatoPanel pnlProdutos;
    private ContatoPanel pnlSelecaoBusca;
    private ContatoPanel pnlSelecaoDatas;
    private ContatoPanel pnlSituacao;
    private ContatoPanel pnlTipoRelatorio1;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbGrupSit;
    private ContatoRadioButton rdbIdProduto;
    private ContatoRadioButton rdbNomeProduto;
    private ContatoRadioButton rdbSitPedido;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescGrupSit;
    private ContatoTextField txtDescSituacaoFinal;
    private ContatoTextField txtDescSituacaoInicial;
    private ContatoLongTextField txtIdGrupSit;
    private ContatoLongTextField txtIdProdutoFinal;
    private ContatoLongTextField txtIdProdutoInicial;
    private ContatoTextField txtProdutoFinal;
    private ContatoTextField txtProdutoInicial;
    private ContatoLongTextField txtSituacaoFinal;
    private ContatoLongTextField txtSituacaoInicial;

    /**
     * Builds the widgets, then puts the form into its starting state: situation mode selected,
     * product filter off, products sorted by identifier.
     */
    public ListagemOrdemProducaoCarteiraPedidoFrame() {
        initComponents();
        // Must come after initComponents, because printReportPanel1 is created there; the panel
        // then calls back into print and isValidBeforePrint.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Default product range 0 to 9999999: print reads both ends even with the product filter
        // off, and with only an initial product entered the range reaches every identifier.
        txtIdProdutoInicial.setLong(0L);
        txtIdProdutoFinal.setLong(9999999L);
        // Default situation range in "Situações de Pedido" mode, 0 to 999.
        txtSituacaoInicial.setLong(0L);
        txtSituacaoFinal.setLong(999L);
        // The description fields are display-only; their text is replaced by the focus-loss and
        // search handlers after a lookup.
        txtDescSituacaoInicial.setText("Situação inexistente.");
        txtDescSituacaoFinal.setText("Situação inexistente.");
        txtDescSituacaoInicial.setEnabled(false);
        txtDescSituacaoFinal.setEnabled(false);
        txtProdutoInicial.setText("Produto inexistente.");
        txtProdutoInicial.setEnabled(false);
        txtProdutoFinal.setText("Produto inexistente.");
        txtProdutoFinal.setEnabled(false);
        // Situation mode is the starting mode, so the group panel starts hidden and the situation
        // panel, visible by default, stays shown.
        pnlGrupoDeSituacoes.setVisible(false);
        // Syncs the product panel's visibility with the checkbox's current state, which is
        // unchecked here, so the product range starts hidden.
        chcFiltrarProdutoItemStateChanged();
        // These selections set the starting radios; the fields for situation mode were already
        // prepared above, so HabilitarPainel does not need to run for this first state.
        rdbSitPedido.setSelected(true);
        rdbIdProduto.setSelected(true);
    }

    /**
     * Creates every widget and places it by grid row on this panel: dates at row 1, search mode at
     * 2, group panel at 3, situation panel at 4, product checkbox at 9, product panel at 10, sort
     * order at 14, report closing at 17 and the print panel at 18. The group and situation panels
     * sit in adjacent rows and only one is visible at a time, so they appear to swap in place.
     */
    private void initComponents() {
        groupTipoData = new ContatoButtonGroup();
        groupOrdem = new ContatoButtonGroup();
        GroupSituacaoPedido = new ContatoButtonGroup();
        groupTipoRel = new ContatoButtonGroup();
        groupOrdenarProduto = new ContatoButtonGroup();
        groupOrdenarCliente = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlProdutos = new ContatoPanel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        contatoLabel16 = new ContatoLabel();
        txtIdProdutoFinal = new ContatoLongTextField();
        txtIdProdutoInicial = new ContatoLongTextField();
        txtProdutoInicial = new ContatoTextField();
        txtProdutoFinal = new ContatoTextField();
        btnPesqProdutoInicial = new ContatoSearchButton();
        btnPesqProdutoFinal = new ContatoSearchButton();
        pnlSelecaoDatas = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        lblCodFinal = new ContatoLabel();
        lblCodInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        pnlSituacao = new ContatoPanel();
        lblSitInicial = new ContatoLabel();
        txtSituacaoInicial = new ContatoLongTextField();
        lblSitFinal = new ContatoLabel();
        txtSituacaoFinal = new ContatoLongTextField();
        txtDescSituacaoInicial = new ContatoTextField();
        txtDescSituacaoFinal = new ContatoTextField();
        btnPesquisarSituacaoInicial = new ContatoSearchButton();
        btnPesquisarSituacaoFinal = new ContatoSearchButton();
        lblSituacaoInicial = new ContatoLabel();
        lblSituacaoFinal = new ContatoLabel();
        pnlGrupoDeSituacoes = new ContatoPanel();
        lblIdGrupSitInicial = new ContatoLabel();
        txtIdGrupSit = new ContatoLongTextField();
        txtDescGrupSit = new ContatoTextField();
        lblDescGrupSitInicial = new ContatoLabel();
        btnPesquisaGrupSit = new ContatoSearchButton();
        pnlSelecaoBusca = new ContatoPanel();
        rdbSitPedido = new ContatoRadioButton();
        rdbGrupSit = new ContatoRadioButton();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlTipoRelatorio1 = new ContatoPanel();
        rdbIdProduto = new ContatoRadioButton();
        rdbNomeProduto = new ContatoRadioButton();
        // The print panel sits in the last row with weighty 1.0, so it takes up any spare vertical
        // space and keeps the filter panels packed at the top.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
        // In createTitledBorder the 2 centres the title and the 0 keeps the default title
        // position; the same pattern is used for the other titled panels.
        pnlProdutos.setBorder(BorderFactory.createTitledBorder(null, "Produto", 2, 0));
        pnlProdutos.setMinimumSize(new Dimension(461, 120));
        pnlProdutos.setPreferredSize(new Dimension(461, 120));
        contatoLabel13.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProdutos.add(contatoLabel13, gridBagConstraints);
        contatoLabel14.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProdutos.add(contatoLabel14, gridBagConstraints);
        contatoLabel15.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProdutos.add(contatoLabel15, gridBagConstraints);
        contatoLabel16.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProdutos.add(contatoLabel16, gridBagConstraints);
        // Leaving either product id field triggers a lookup of that id; the description text
        // fields next to them are never edited by the user.
        txtIdProdutoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProdutos.add(txtIdProdutoFinal, gridBagConstraints);
        txtIdProdutoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProdutos.add(txtIdProdutoInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProdutos.add(txtProdutoInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProdutos.add(txtProdutoFinal, gridBagConstraints);
        // The search buttons call the find methods with a null id instead of the typed value.
        btnPesqProdutoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProdutos.add(btnPesqProdutoInicial, gridBagConstraints);
        btnPesqProdutoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProdutos.add(btnPesqProdutoFinal, gridBagConstraints);
        // The whole product panel spans three columns and fills horizontally; its visibility
        // follows the "Filtrar Produto" checkbox.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(pnlProdutos, gridBagConstraints);
        // Dates are plain date fields with no listeners; they are only read in isValidBeforePrint
        // and print.
        pnlSelecaoDatas.setBorder(BorderFactory.createTitledBorder(null, "Data de Previsão de Saída", 2, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        // contatoPanel1 is added empty; the date labels and fields live in contatoPanel2, with
        // "Inicial" in column 0 and "Final" in column 1.
        pnlSelecaoDatas.add(contatoPanel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);
        lblCodFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel2.add(lblCodFinal, gridBagConstraints);
        lblCodInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(lblCodInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        pnlSelecaoDatas.add(contatoPanel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(pnlSelecaoDatas, gridBagConstraints);
        // The situation range panel: id fields in column 0, read-only descriptions in column 1 and
        // search buttons in column 2, with the final row below the initial row.
        pnlSituacao.setBorder(BorderFactory.createTitledBorder(null, "Situação dos Pedidos", 2, 0));
        pnlSituacao.setMaximumSize(new Dimension(150, 55));
        pnlSituacao.setMinimumSize(new Dimension(461, 95));
        pnlSituacao.setPreferredSize(new Dimension(461, 95));
        lblSitInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacao.add(lblSitInicial, gridBagConstraints);
        // Focus loss on the situation id fields looks up the typed id; the buttons below look up
        // with a null id.
        txtSituacaoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtSituacaoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlSituacao.add(txtSituacaoInicial, gridBagConstraints);
        lblSitFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacao.add(lblSitFinal, gridBagConstraints);
        txtSituacaoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtSituacaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacao.add(txtSituacaoFinal, gridBagConstraints);
        txtDescSituacaoInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlSituacao.add(txtDescSituacaoInicial, gridBagConstraints);
        txtDescSituacaoFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSituacao.add(txtDescSituacaoFinal, gridBagConstraints);
        btnPesquisarSituacaoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarSituacaoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlSituacao.add(btnPesquisarSituacaoInicial, gridBagConstraints);
        btnPesquisarSituacaoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarSituacaoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSituacao.add(btnPesquisarSituacaoFinal, gridBagConstraints);
        lblSituacaoInicial.setText("Situação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSituacao.add(lblSituacaoInicial, gridBagConstraints);
        lblSituacaoFinal.setText("Situação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSituacao.add(lblSituacaoFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 10.0D;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // weightx 10 gives this panel the horizontal slack in its row when the layout has extra
        // width.
        add(pnlSituacao, gridBagConstraints);
        // The group panel holds one group id, its read-only description and a search button; it is
        // hidden until "Grupo de Situações" is chosen.
        pnlGrupoDeSituacoes.setBorder(BorderFactory.createTitledBorder(null, "Grupo de Situações", 2, 2));
        pnlGrupoDeSituacoes.setMinimumSize(new Dimension(461, 95));
        pnlGrupoDeSituacoes.setPreferredSize(new Dimension(461, 95));
        lblIdGrupSitInicial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(lblIdGrupSitInicial, gridBagConstraints);
        // Leaving the group id field runs a lookup whatever its value; findGrupoSituacaoInicial
        // decides between a direct key lookup and FinderFrame.findOne.
        txtIdGrupSit.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdGrupSitFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(txtIdGrupSit, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(txtDescGrupSit, gridBagConstraints);
        lblDescGrupSitInicial.setText("Grupo de Situação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlGrupoDeSituacoes.add(lblDescGrupSitInicial, gridBagConstraints);
        btnPesquisaGrupSit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaGrupSitActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(btnPesquisaGrupSit, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(pnlGrupoDeSituacoes, gridBagConstraints);
        // The two radios in this panel share one button group; each one's action listener runs
        // HabilitarPainel to swap the situation and group panels.
        pnlSelecaoBusca.setBorder(BorderFactory.createTitledBorder(null, "Pesquisar Situação Pedido", 2, 2));
        pnlSelecaoBusca.setMinimumSize(new Dimension(250, 50));
        pnlSelecaoBusca.setPreferredSize(new Dimension(250, 50));
        GroupSituacaoPedido.add(rdbSitPedido);
        rdbSitPedido.setText("Situações de Pedido");
        rdbSitPedido.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbSitPedidoActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbSitPedido, new GridBagConstraints());
        GroupSituacaoPedido.add(rdbGrupSit);
        rdbGrupSit.setText("Grupo de Situações");
        rdbGrupSit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbGrupSitActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbGrupSit, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(pnlSelecaoBusca, gridBagConstraints);
        // The item listener fires on both check and uncheck, so the product panel is shown or
        // hidden each time the box changes.
        chcFiltrarProduto.setText("Filtrar Produto");
        chcFiltrarProduto.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarProdutoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        add(chcFiltrarProduto, gridBagConstraints);
        // The sort radios have no listeners; print reads which one is selected and turns it into
        // the ORDER BY column passed to the report.
        pnlTipoRelatorio1.setBorder(BorderFactory.createTitledBorder(null, "Ordenar por", 2, 0));
        groupOrdenarProduto.add(rdbIdProduto);
        rdbIdProduto.setText("Identificador Produto");
        pnlTipoRelatorio1.add(rdbIdProduto, new GridBagConstraints());
        groupOrdenarProduto.add(rdbNomeProduto);
        rdbNomeProduto.setText("Nome Produto");
        pnlTipoRelatorio1.add(rdbNomeProduto, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(pnlTipoRelatorio1, gridBagConstraints);
    }

    private void txtIdProdutoFinalFocusLost(FocusEvent evt) {
        txtIdProdutoFinalFocusLost();
    }

    private void txtIdProdutoInicialFocusLost(FocusEvent evt) {
        txtIdProdutoInicialFocusLost();
    }

    /**
     * Passes null as the id, unlike focus loss, which passes the typed value; findProdutoInicial
     * writes back whatever product the lookup returns.
     */
    private void btnPesqProdutoInicialActionPerformed(ActionEvent evt) {
        findProdutoInicial(null);
    }

    private void btnPesqProdutoFinalActionPerformed(ActionEvent evt) {
        findProdutoFinal(null);
    }

    private void txtSituacaoInicialFocusLost(FocusEvent evt) {
        txtSituacaoInicialFocusLost();
    }

    private void txtSituacaoFinalFocusLost(FocusEvent evt) {
        txtSituacaoFinalFocusLost();
    }

    private void btnPesquisarSituacaoInicialActionPerformed(ActionEvent evt) {
        btnPesquisarSituacaoInicialActionPerformed();
    }

    private void btnPesquisarSituacaoFinalActionPerformed(ActionEvent evt) {
        btnPesquisarSituacaoFinalActionPerformed();
    }

    /**
     * Both mode radios call the same method, which reads the current selection, so it does not
     * matter which radio fired.
     */
    private void rdbSitPedidoActionPerformed(ActionEvent evt) {
        HabilitarPainel();
    }

    private void rdbGrupSitActionPerformed(ActionEvent evt) {
        HabilitarPainel();
    }

    /**
     * A null id sends findGrupoSituacaoInicial down its FinderFrame.findOne branch; service
     * failures are only logged, with no error dialog.
     */
    private void btnPesquisaGrupSitActionPerformed(ActionEvent evt) {
        try {
            findGrupoSituacaoInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Passes the typed id, which may be null or 0; both values go through the same
     * FinderFrame.findOne branch as the search button.
     */
    private void txtIdGrupSitFocusLost(FocusEvent evt) {
        try {
            findGrupoSituacaoInicial(txtIdGrupSit.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private void chcFiltrarProdutoItemStateChanged(ItemEvent evt) {
        chcFiltrarProdutoItemStateChanged();
    }

    /**
     * Maps the form into report parameters and exports the listing. The print panel calls it after
     * isValidBeforePrint, so the dates and, in situation mode, the situation ids are known to be
     * non-null here. Any ExceptionService from the export is logged and reported with a generic
     * error dialog.
     */
    @Override
    public void print(String name, int op) {
        try {
            Date dataInicial = txtDataInicial.getCurrentDate();
            Date dataFinal = txtDataFinal.getCurrentDate();
            String orderProd = "";

            HashMap parametros = new HashMap();
            // Two values come from the sort choice: ORDENACAO is the label printed on the report
            // and ORDENACAO_PRODUTOS is the column expression the report sorts by, for example
            // "pr.nome" when "Nome Produto" is selected.
            if (rdbIdProduto.isSelected()) {
                orderProd = "pr.id_produto";
                parametros.put("ORDENACAO", "Identificador do Produto");
            } else {
                orderProd = "pr.nome";
                parametros.put("ORDENACAO", "Nome do Produto");
            }
            // Exactly one filter style is sent; the other style's keys are put explicitly as null
            // so the report can tell which mode is in use.
            if (rdbSitPedido.isSelected()) {
                // In situation mode the ids are sent as Integer via intValue; validation refuses
                // an empty situation field.
                parametros.put("ID_SITUACAO_INICIAL", txtSituacaoInicial.getLong().intValue());
                // Long.intValue keeps only the low 32 bits, so a typed id above Integer.MAX_VALUE
                // would reach the report as a different number.
                parametros.put("ID_SITUACAO_FINAL", txtSituacaoFinal.getLong().intValue());
                parametros.put("ID_GRUPO_SIT_PED", null);
            } else if (rdbGrupSit.isSelected()) {
                parametros.put("ID_GRUPO_SIT_PED", txtIdGrupSit.getLong());
                parametros.put("ID_SITUACAO_INICIAL", null);
                parametros.put("ID_SITUACAO_FINAL", null);
            }

            // The validated dates go in under the "_2" keys that the report reads for the
            // expected-ship date range.
            parametros.put("DATA_INICIAL_2", dataInicial);
            parametros.put("DATA_FINAL_2", dataFinal);
            // The product range is sent whether or not the filter is on; FILTRAR_PRODUTOS is 1
            // when checked and 0 otherwise, and the product bounds carry their last values, by
            // default 0 and 9999999.
            parametros.put("FILTRAR_PRODUTOS", ((chcFiltrarProduto.isSelected()) ? 1 : 0));
            // An empty product field is sent as null; validation requires both values when
            // "Filtrar Produto" is on.
            parametros.put("ID_PRODUTO_FINAL", txtIdProdutoFinal.getLong() == null ? null : txtIdProdutoFinal.getLong().intValue());
            parametros.put("ID_PRODUTO_INICIAL", txtIdProdutoInicial.getLong() == null ? null : txtIdProdutoInicial.getLong().intValue());
            parametros.put("ORDENACAO_PRODUTOS", orderProd);
            // Adds the closing text built by the closing panel to the report parameters.
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The compiled report is found under the listings directory from CoreReportUtil; op is
            // the output choice from the print panel, passed through unchanged.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ORDEM_PRODUCAO_CARTEIRA_PEDIDOS.jasper", parametros, op);
        } catch (ExceptionService ex) {
            logger.error((ex).getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatorio.");
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, showing a message and
     * moving focus to the field at fault. Dates are always required; situation ids only in
     * situation mode; product ids only when the product filter is on.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();

        // Each date is read once above for the null checks; the order check below reads the fields
        // again.
        if (in == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (fin == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // Uses Date.before, so equal dates pass: a start and end on the same day are accepted,
        // while an end one day before the start is refused.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (rdbSitPedido.isSelected()) {
            // Both situation fields must be filled before the comparison. In group mode these
            // checks are skipped.
            if (txtSituacaoInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Situação inicial.");
                txtSituacaoInicial.requestFocus();
                return false;
            }
            if (txtSituacaoFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Situação final.");
                txtSituacaoFinal.requestFocus();
                return false;
            }
            // Equal ids pass; for example 5 to 5 is accepted, while an initial of 5 with a final
            // of 3 is refused with focus moved to the initial field.
            if (txtSituacaoInicial.getLong() > txtSituacaoFinal.getLong()) {
                DialogsHelper.showError("Situação Inicial não pode ser maior que o Situação Final.");
                txtSituacaoInicial.requestFocus();
                return false;
            }
        }
        // Only checked when the filter is on; with it off, print still sends whatever the hidden
        // product fields hold.
        if (chcFiltrarProduto.isSelected()) {
            if (txtIdProdutoInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Produto inicial.");
                txtIdProdutoInicial.requestFocus();
                return false;
            }
            if (txtIdProdutoFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Produto final.");
                txtIdProdutoFinal.requestFocus();
                return false;
            }
            // Equal ids pass; an initial of 100 with a final of 50 is refused and focus goes to
            // the final field.
            if (txtIdProdutoFinal.getLong() < txtIdProdutoInicial.getLong()) {
                DialogsHelper.showError("Produto final deve ser maior ou igual ao Produto inicials.");
                txtIdProdutoFinal.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Static check of the menu's selected node: it is true only when a node is selected and its
     * list report renders as a non-blank string, for example false for "  ".
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Only ids greater than 0 are looked up; empty or 0 just resets the description and leaves the
     * typed id in place, so 0 still counts as filled for validation.
     */
    private void txtIdProdutoInicialFocusLost() {
        if ((txtIdProdutoInicial.getLong() != null) && (txtIdProdutoInicial.getLong() > 0l)) {
            findProdutoInicial(txtIdProdutoInicial.getLong());
        } else {
            txtProdutoInicial.setText("Produto inexistente");
        }
    }

    /**
     * Same rule as the initial field: a lookup for ids above 0, otherwise only the description
     * text changes.
     */
    private void txtIdProdutoFinalFocusLost() {
        if ((txtIdProdutoFinal.getLong() != null) && (txtIdProdutoFinal.getLong() > 0l)) {
            findProdutoFinal(txtIdProdutoFinal.getLong());
        } else {
            txtProdutoFinal.setText("Produto inexistente");
        }
    }

    /**
     * Looks up a product and writes its name and identifier back to the initial fields. A missing
     * or inactive product changes only the description, keeping the typed id, so it still bounds
     * the range. A service error shows a dialog and leaves both fields unchanged.
     */
    private void findProdutoInicial(Long idProduto) {
        try {
            Produto produto = ProdutoUtilities.findProdutoPorIdentificador(idProduto);
            txtProdutoInicial.setText(produto.getNome());
            txtIdProdutoInicial.setLong(produto.getIdentificador());
        } catch (ProdutoNotFoundException ex) {
            logger.error((ex).getClass(), ex);
            txtProdutoInicial.setText("Produto inexistente");
        } catch (ExceptionService ex) {
            logger.error((ex).getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error((ex).getClass(), ex);
            txtProdutoInicial.setText("Produto inativo");
        }
    }

    /**
     * Mirror of findProdutoInicial for the final bound, with the same handling of missing,
     * inactive and failed lookups.
     */
    private void findProdutoFinal(Long idProduto) {
        try {
            Produto produto = ProdutoUtilities.findProdutoPorIdentificador(idProduto);
            txtProdutoFinal.setText(produto.getNome());
            txtIdProdutoFinal.setLong(produto.getIdentificador());
        } catch (ProdutoNotFoundException ex) {
            logger.error((ex).getClass(), ex);
            txtProdutoFinal.setText("Produto inexistente");
        } catch (ExceptionService ex) {
            logger.error((ex).getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error((ex).getClass(), ex);
            txtProdutoFinal.setText("Produto inativo");
        }
    }

    /**
     * Ids of 0 or below, or an empty field, skip the lookup and leave both the description and
     * situacaoInicial as they were.
     */
    private void txtSituacaoInicialFocusLost() {
        if (txtSituacaoInicial.getLong() != null && txtSituacaoInicial.getLong() > 0) {
            situacaoInicial = findSituacao(txtSituacaoInicial.getLong());
            if (situacaoInicial == null) {
                txtDescSituacaoInicial.setText("Situação de Pedidos Inexistente.");
            } else {
                txtDescSituacaoInicial.setText(situacaoInicial.getDescricao());
            }
        }
    }

    /**
     * Same rule as the initial field: a lookup only for ids above 0.
     */
    private void txtSituacaoFinalFocusLost() {
        if (txtSituacaoFinal.getLong() != null && txtSituacaoFinal.getLong() > 0) {
            situacaoFinal = findSituacao(txtSituacaoFinal.getLong());
            if (situacaoFinal == null) {
                txtDescSituacaoFinal.setText("Situação de Pedidos Inexistente.");
            } else {
                txtDescSituacaoFinal.setText(situacaoFinal.getDescricao());
            }
        }
    }

    /**
     * When the lookup returns null, only the description changes and the id field keeps its
     * earlier value, which is the value print will send.
     */
    private void btnPesquisarSituacaoInicialActionPerformed() {
        situacaoInicial = findSituacao(null);
        if (situacaoInicial == null) {
            txtDescSituacaoInicial.setText("Situação de Pedidos Inexistente.");
        } else {
            txtDescSituacaoInicial.setText(situacaoInicial.getDescricao());
            txtSituacaoInicial.setLong(situacaoInicial.getIdentificador());
        }
    }

    /**
     * Mirror of the initial search for the final bound; a null result leaves txtSituacaoFinal
     * unchanged.
     */
    private void btnPesquisarSituacaoFinalActionPerformed() {
        situacaoFinal = findSituacao(null);
        if (situacaoFinal == null) {
            txtDescSituacaoFinal.setText("Situação de Pedidos Inexistente.");
        } else {
            txtDescSituacaoFinal.setText(situacaoFinal.getDescricao());
            txtSituacaoFinal.setLong(situacaoFinal.getIdentificador());
        }
    }

    /**
     * Single lookup used by all four situation handlers; it returns null both when nothing is
     * found and after a service error, so callers treat both the same way.
     */
    private SituacaoPedidos findSituacao(Long idSituacao) {
        SituacaoPedidos situacao = null;
        try {
            // A null id goes through FinderFrame.findOne on the situation DAO; any other id is
            // fetched by primary key.
            if (idSituacao == null) {
                situacao = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
            } else {
                situacao = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), idSituacao);
            }
        } catch (ExceptionService ex) {
            logger.error((ex).getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Situação de Pedidos!");
        }
        return situacao;
    }

    /**
     * Swaps between situation mode and group mode, resetting the fields of the mode being entered
     * each time, so values typed before a switch are discarded. The hidden mode's inputs are
     * disabled as well as hidden.
     */
    private void HabilitarPainel() {
        if (rdbSitPedido.isSelected()) {
            pnlGrupoDeSituacoes.setVisible(false);
            txtIdGrupSit.setEnabled(false);
            txtDescGrupSit.setEnabled(false);
            btnPesquisaGrupSit.setEnabled(false);

            pnlSituacao.setVisible(true);
            txtSituacaoInicial.setEnabled(true);
            txtSituacaoFinal.setEnabled(true);
            txtSituacaoInicial.setLong(0l);
            // Returning to situation mode sets the final bound to 9999999, wider than the 999 set
            // by the constructor; the initial bound goes back to 0.
            txtSituacaoFinal.setLong(9999999l);
            txtDescSituacaoInicial.setEnabled(false);
            txtDescSituacaoInicial.setText("Situação Inexistente.");
            txtDescSituacaoFinal.setText("Situação Inexistente.");
            txtDescSituacaoFinal.setEnabled(false);
            btnPesquisarSituacaoInicial.setEnabled(true);
            btnPesquisarSituacaoFinal.setEnabled(true);
        } else if (rdbGrupSit.isSelected()) {
            pnlSituacao.setVisible(false);
            txtSituacaoInicial.setEnabled(false);
            txtSituacaoFinal.setEnabled(false);
            txtDescGrupSit.setEnabled(false);
            btnPesquisarSituacaoInicial.setEnabled(false);
            btnPesquisarSituacaoFinal.setEnabled(false);
            txtDescSituacaoInicial.setText("Situação inexistente.");
            txtDescSituacaoFinal.setText("Situação inexistente.");

            pnlGrupoDeSituacoes.setVisible(true);
            txtIdGrupSit.setEnabled(true);
            // The group id starts at 0 after each switch; print sends it as-is, and a focus loss
            // on 0 goes to FinderFrame.findOne.
            txtIdGrupSit.setLong(0l);
            txtDescGrupSit.setEnabled(false);
            txtDescGrupSit.setText("Grupo de Situação Inexistente.");
            btnPesquisaGrupSit.setEnabled(true);
        }
    }

    /**
     * Null or non-positive ids go through FinderFrame.findOne on the group DAO; positive ids are
     * fetched by primary key. Either result, including null, is passed to GrupoSitInicialToScreen,
     * and service errors propagate to the caller.
     */
    private void findGrupoSituacaoInicial(Long id) throws ExceptionService {
        if ((id == null) || (id <= 0)) {
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) FinderFrame.findOne(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
            GrupoSitInicialToScreen(Inicial);
        } else {
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoDeSituacoesDAO(), id);
            GrupoSitInicialToScreen(Inicial);
        }
    }

    /**
     * A null group only resets the description; otherwise the description field is overwritten
     * together with the id.
     */
    private void GrupoSitInicialToScreen(GrupoDeSituacoes Inicial) {
        if (Inicial == null) {
            txtDescGrupSit.setText("Grupo de Situação Inexistente.");
            return;
        }
        txtIdGrupSit.setLong(Inicial.getIdentificador());
        txtDescGrupSit.setText(Inicial.getDescricao());
    }

    /**
     * Controls only visibility; the product ids stay as they are while the panel is hidden, and
     * print sends them together with FILTRAR_PRODUTOS.
     */
    private void chcFiltrarProdutoItemStateChanged() {
        if (chcFiltrarProduto.isSelected()) {
            pnlProdutos.setVisible(true);
        } else {
            pnlProdutos.setVisible(false);
        }
    }
}
