/*
 * Collects date, client, representative, location, product and order-situation ranges on a Swing
 * panel, then turns them into a parameter map for one of three compiled Jasper listings. Each ID
 * pair has a focus-lost handler and a search button that look the record up and show its name
 * beside the ID. The ID fields themselves are what print reads. Two radio buttons switch between
 * filtering by single order situations or by situation groups, and HabilitarPainel shows one
 * panel, hides the other and resets its range. isValidBeforePrint checks the ranges that print
 * later unboxes, and the two grouping checkboxes decide which report file gets the map.
 */
package mentor.gui.frame.vendas.pedido.relatorios;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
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
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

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
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.localizacao.LocalizacaoUtilities;
import mentor.utilities.localizacao.exceptions.LocalizacaoNotFoundException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as the PrintReportListener of its own printReportPanel1, which the constructor wires up.
 * print and isValidBeforePrint are the two overrides through which that panel reaches this form.
 * Every other method here serves the filter fields that those two read.
 */
public class ListagemCarteiraPedidosAbertosClientesFrame extends ContatoPanel implements PrintReportListener {

    Integer imprimi = null;
    /**
     * These hold the order situation most recently found by the situation focus-lost handlers or
     * search buttons. They only feed the description text boxes. print ignores them and reads
     * txtSituacaoInicial and txtSituacaoFinal directly, so a typed ID that matched nothing is
     * still sent to the report.
     */
    SituacaoPedidos situacaoInicial = null;
    SituacaoPedidos situacaoFinal = null;
    /**
     * This logger records failed lookups in the find methods and report export errors in print. It
     * does this alongside the error dialogs shown to the user.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);

    /**
     * After the components exist, the constructor sets the listener, the default date type,
     * every "final" ID to 9999999 and the representative, location and product starts to 0, the
     * widest ranges these fields allow by default (print reads those three unboxed).
     */
    public ListagemCarteiraPedidosAbertosClientesFrame() {
        // This call must come first. Every Swing field used in the lines below stays null until
        // initComponents has created it.
        initComponents();
        // Registers this panel as the print listener, so the print panel's actions end up in print
        // and isValidBeforePrint below.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // groupTipoData holds both date radio buttons, so selecting emission here means exactly
        // one date mode is active from the start. print uses that mode to decide which date keys
        // carry the range.
        rdbDataEmissao.setSelected(true);
        // Each range defaults to 0 through 9999999. print narrows each end with intValue(), and
        // 9999999 fits easily in an int, so the default bounds reach the report unchanged. The
        // situation final ID also gets 9999999 here, but the situation initial ID is left empty
        // until HabilitarPainel fills it.
        txtIdClienteFinal.setLong(9999999L);
        txtIdClienteInicial.setLong(0L);
        txtIdRepresentanteFinal.setLong(9999999L);
        txtIdLocalizacaoFinal.setLong(9999999L);
        txtIdProdutoFinal.setLong(9999999L);
        txtSituacaoFinal.setLong(9999999L);
        txtIdRepresentanteInicial.setLong(0L);
        txtIdLocalizacaoInicial.setLong(0L);
        txtIdProdutoInicial.setLong(0L);
        // The description boxes are disabled because they only display the name of whatever the
        // lookups found. The user types in the ID fields, not here.
        txtDescSituacaoInicial.setText("Situação inexistente.");
        txtDescSituacaoFinal.setText("Situação inexistente.");
        txtDescSituacaoInicial.setEnabled(false);
        txtDescSituacaoFinal.setEnabled(false);
        txtClienteFinal.setText("Cliente inexistente.");
        txtClienteInicial.setText("Cliente inexistente.");
        txtClienteInicial.setEnabled(false);
        txtClienteFinal.setEnabled(false);
        txtProdutoInicial.setText("Produto inexistente.");
        txtProdutoInicial.setEnabled(false);
        txtProdutoFinal.setText("Produto inexistente.");
        txtProdutoFinal.setEnabled(false);
        txtRepresentanteInicial.setText("Representante inexistente.");
        txtRepresentanteInicial.setEnabled(false);
        txtRepresentanteFinal.setText("Representante inexistente.");
        txtRepresentanteFinal.setEnabled(false);
        txtLocalizacaoInicial.setText("Localização inexistente.");
        txtLocalizacaoInicial.setEnabled(false);
        txtLocalizacaoFinal.setText("Localização inexistente.");
        txtLocalizacaoFinal.setEnabled(false);
        // The group panel starts hidden. At this point neither search-mode radio is selected, so
        // print adds no situation or group keys, and isValidBeforePrint skips both situation
        // checks until the user picks a mode.
        pnlGrupoDeSituacoes.setVisible(false);
    }

    /**
     * Builds every component, wires its listener to the private handlers below and places it on a
     * grid. On this panel's own grid the rows are: 0 dates, 1 search mode, 2 situation groups, 3
     * order situations, 4 clients, 5 representatives, 6 products, 7 locations, 8 grouping
     * checkboxes, 9 closing text, 10 print buttons. Each block spans three columns.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        groupTipoData = new ContatoButtonGroup();
        groupOrdem = new ContatoButtonGroup();
        GroupSituacaoPedido = new ContatoButtonGroup();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlTipoRelatorio = new ContatoPanel();
        chkAgruparCliente = new ContatoCheckBox();
        chkAgruparProduto = new ContatoCheckBox();
        pnlRepresentante = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtIdRepresentanteFinal = new ContatoLongTextField();
        txtIdRepresentanteInicial = new ContatoLongTextField();
        txtRepresentanteInicial = new ContatoTextField();
        txtRepresentanteFinal = new ContatoTextField();
        btnPesqRepresentanteInicial = new ContatoSearchButton();
        btnPesqRepresentanteFinal = new ContatoSearchButton();
        pnlLocalizacao = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        txtIdLocalizacaoFinal = new ContatoLongTextField();
        txtIdLocalizacaoInicial = new ContatoLongTextField();
        txtLocalizacaoInicial = new ContatoTextField();
        txtLocalizacaoFinal = new ContatoTextField();
        btnPesqLocalizacaoInicial = new ContatoSearchButton();
        btnPesqLocalizacaoFinal = new ContatoSearchButton();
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
        pnlClientes = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtIdClienteFinal = new ContatoLongTextField();
        txtIdClienteInicial = new ContatoLongTextField();
        txtClienteInicial = new ContatoTextField();
        txtClienteFinal = new ContatoTextField();
        btnPesqClienteInicial = new ContatoSearchButton();
        btnPesqClienteFinal = new ContatoSearchButton();
        pnlSelecaoDatas = new ContatoPanel();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataPrevSaida = new ContatoRadioButton();
        lblCodInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        lblCodFinal = new ContatoLabel();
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
        txtIdGrupSitInicial = new ContatoLongTextField();
        lblIdGrupSitFinal = new ContatoLabel();
        txtIdGrupSitFinal = new ContatoLongTextField();
        txtDescGrupSitInicial = new ContatoTextField();
        txtDescGrupSitFinal = new ContatoTextField();
        lblDescGrupSitInicial = new ContatoLabel();
        lblDescGrupSitFinal = new ContatoLabel();
        btnPesquisaGrupSitInicial = new ContatoSearchButton();
        btnPesquisaGrupSitFinal = new ContatoSearchButton();
        pnlSelecaoBusca = new ContatoPanel();
        rdbSitPedido = new ContatoRadioButton();
        rdbGrupSit = new ContatoRadioButton();

        // The print panel goes in the last row, and its weighty of 1.0 hands that row all the
        // spare vertical space. Anchoring it NORTH keeps the buttons right under the closing-text
        // block instead of centred in the gap.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // The closing-text component sits just above the print buttons. print forwards its
        // getResult() value under the FECHO key.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // This untitled panel holds the two grouping checkboxes. Their combined state is read only
        // in print, where it picks one of three report files.
        pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        chkAgruparCliente.setText("Agrupar Cliente");
        // The action handler is empty. The checkbox matters only through isSelected() at print
        // time, so toggling it changes nothing on screen.
        chkAgruparCliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkAgruparClienteActionPerformed(evt);
            }
        });
        pnlTipoRelatorio.add(chkAgruparCliente, new java.awt.GridBagConstraints());

        chkAgruparProduto.setText("Agrupar Produto");
        chkAgruparProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkAgruparProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlTipoRelatorio.add(chkAgruparProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        add(pnlTipoRelatorio, gridBagConstraints);

        // Each range panel uses the same layout. Row 1 holds the initial ID, its name box and its
        // search button. Row 3 holds the final ID, name and button, and the rows above each carry
        // the captions.
        pnlRepresentante.setBorder(BorderFactory.createTitledBorder(null, "Representante", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        contatoLabel5.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(contatoLabel8, gridBagConstraints);

        // Leaving the final representative ID triggers a lookup, but only for a positive value.
        // Otherwise the name box is set to the nonexistent text.
        txtIdRepresentanteFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdRepresentanteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtIdRepresentanteFinal, gridBagConstraints);

        txtIdRepresentanteInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdRepresentanteInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtIdRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtRepresentanteFinal, gridBagConstraints);

        // The search button passes null to the find method instead of the typed ID. What
        // RepresentanteUtilities returns for null decides which record, if any, gets filled in.
        btnPesqRepresentanteInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqRepresentanteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(btnPesqRepresentanteInicial, gridBagConstraints);

        btnPesqRepresentanteFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqRepresentanteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(btnPesqRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        // The representative block goes in row 5 of the outer grid, between clients and products.
        add(pnlRepresentante, gridBagConstraints);

        // The location block repeats the representative layout. Its find methods only handle
        // not-found and service errors, because they have no inactive case.
        pnlLocalizacao.setBorder(BorderFactory.createTitledBorder(null, "Localização", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        contatoLabel9.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(contatoLabel12, gridBagConstraints);

        // Leaving the final location ID runs the lookup through a wrapper that also catches
        // LocalizacaoNotFoundException, since the find method declares it.
        txtIdLocalizacaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdLocalizacaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(txtIdLocalizacaoFinal, gridBagConstraints);

        txtIdLocalizacaoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdLocalizacaoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(txtIdLocalizacaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(txtLocalizacaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(txtLocalizacaoFinal, gridBagConstraints);

        btnPesqLocalizacaoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqLocalizacaoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(btnPesqLocalizacaoInicial, gridBagConstraints);

        btnPesqLocalizacaoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqLocalizacaoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(btnPesqLocalizacaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        // The location block goes in row 7, below products.
        add(pnlLocalizacao, gridBagConstraints);

        // The product block repeats the same ID, name and search-button layout, backed by
        // ProdutoUtilities lookups.
        pnlProdutos.setBorder(BorderFactory.createTitledBorder(null, "Produto", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        contatoLabel13.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(contatoLabel15, gridBagConstraints);

        contatoLabel16.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(contatoLabel16, gridBagConstraints);

        txtIdProdutoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(txtIdProdutoFinal, gridBagConstraints);

        txtIdProdutoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(txtIdProdutoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(txtProdutoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(txtProdutoFinal, gridBagConstraints);

        btnPesqProdutoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(btnPesqProdutoInicial, gridBagConstraints);

        btnPesqProdutoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProdutos.add(btnPesqProdutoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        // The product block goes in row 6, between representatives and locations.
        add(pnlProdutos, gridBagConstraints);

        // The client block has a fixed minimum and preferred size of 461 by 95. The situation
        // panels below use the same size so the blocks line up.
        pnlClientes.setBorder(BorderFactory.createTitledBorder(null, "Cliente", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlClientes.setMinimumSize(new Dimension(461, 95));
        pnlClientes.setPreferredSize(new Dimension(461, 95));

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel4, gridBagConstraints);

        // Leaving either client ID field runs the lookup for positive IDs. print sends these ID
        // values, not the displayed names.
        txtIdClienteFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdClienteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtIdClienteFinal, gridBagConstraints);

        txtIdClienteInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdClienteInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtIdClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtClienteFinal, gridBagConstraints);

        btnPesqClienteInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqClienteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(btnPesqClienteInicial, gridBagConstraints);

        btnPesqClienteFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqClienteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(btnPesqClienteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        // The client block goes in row 4, under the situation panels.
        add(pnlClientes, gridBagConstraints);

        // The date block holds the two date-mode radios and the initial and final date fields.
        // Which radio is selected decides whether print sends the range as the emission-date keys
        // or as the *_2 keys.
        pnlSelecaoDatas.setBorder(BorderFactory.createTitledBorder(null, "Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        groupTipoData.add(rdbDataEmissao);
        rdbDataEmissao.setText("Emissão Pedido");
        pnlSelecaoDatas.add(rdbDataEmissao, new java.awt.GridBagConstraints());

        groupTipoData.add(rdbDataPrevSaida);
        rdbDataPrevSaida.setText("Previsão Saída Pedido");
        pnlSelecaoDatas.add(rdbDataPrevSaida, new java.awt.GridBagConstraints());

        lblCodInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 29, 0, 0);
        pnlSelecaoDatas.add(lblCodInicial, gridBagConstraints);

        // The two date fields are read with getCurrentDate() by both isValidBeforePrint and print.
        // Both must be filled before a report can run.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 29, 0, 0);
        pnlSelecaoDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlSelecaoDatas.add(txtDataFinal, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        pnlSelecaoDatas.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        // The date block takes row 0, at the top of the panel.
        add(pnlSelecaoDatas, gridBagConstraints);

        // This panel holds the single-situation range, with two ID fields, read-only descriptions
        // and finder buttons. HabilitarPainel shows it when situation mode is picked and hides it
        // in group mode.
        pnlSituacao.setBorder(BorderFactory.createTitledBorder(null, "Situação dos Pedidos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSituacao.setMaximumSize(new Dimension(150, 55));
        pnlSituacao.setMinimumSize(new Dimension(461, 95));
        pnlSituacao.setPreferredSize(new Dimension(461, 95));

        lblSitInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacao.add(lblSitInicial, gridBagConstraints);

        // Leaving the initial situation ID looks it up by primary key, but only for a positive
        // value. An empty or non-positive entry leaves both the description and situacaoInicial as
        // they were.
        txtSituacaoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSituacaoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        pnlSituacao.add(txtSituacaoInicial, gridBagConstraints);

        lblSitFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacao.add(lblSitFinal, gridBagConstraints);

        txtSituacaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSituacaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacao.add(txtSituacaoFinal, gridBagConstraints);


        // Disabled here and again in the constructor and in HabilitarPainel, so the description
        // can never be edited whichever mode is active.
        txtDescSituacaoInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSituacao.add(txtDescSituacaoInicial, gridBagConstraints);

        txtDescSituacaoFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(txtDescSituacaoFinal, gridBagConstraints);

        // The finder buttons call findSituacao with null, which opens FinderFrame.findOne on the
        // situation DAO. When a record comes back, its identifier is written into the ID field.
        btnPesquisarSituacaoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarSituacaoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSituacao.add(btnPesquisarSituacaoInicial, gridBagConstraints);

        btnPesquisarSituacaoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarSituacaoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(btnPesquisarSituacaoFinal, gridBagConstraints);


        lblSituacaoInicial.setText("Situação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(lblSituacaoInicial, gridBagConstraints);

        lblSituacaoFinal.setText("Situação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(lblSituacaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        // The situation panel sits in row 3 with weightx 10 and a NORTH anchor. The group panel
        // sits in row 2, and only one of them is visible once a mode is chosen.
        add(pnlSituacao, gridBagConstraints);

        // The group panel mirrors the situation panel but is backed by the situation-group DAO.
        // The constructor hides it, and only HabilitarPainel in group mode shows it.
        pnlGrupoDeSituacoes.setBorder(BorderFactory.createTitledBorder(null, "Grupo de Situações", TitledBorder.CENTER, TitledBorder.TOP));
        pnlGrupoDeSituacoes.setMinimumSize(new Dimension(461, 95));
        pnlGrupoDeSituacoes.setPreferredSize(new Dimension(461, 95));

        lblIdGrupSitInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(lblIdGrupSitInicial, gridBagConstraints);

        // Leaving the initial group ID passes the raw field value, even when it is null.
        // findGrupoSituacaoInicial then opens the finder for null or non-positive values instead
        // of doing a key lookup.
        txtIdGrupSitInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdGrupSitInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(txtIdGrupSitInicial, gridBagConstraints);

        lblIdGrupSitFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlGrupoDeSituacoes.add(lblIdGrupSitFinal, gridBagConstraints);

        txtIdGrupSitFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdGrupSitFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(txtIdGrupSitFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(txtDescGrupSitInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(txtDescGrupSitFinal, gridBagConstraints);

        lblDescGrupSitInicial.setText("Grupo de Situação Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlGrupoDeSituacoes.add(lblDescGrupSitInicial, gridBagConstraints);

        lblDescGrupSitFinal.setText("Grupo de Situação Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlGrupoDeSituacoes.add(lblDescGrupSitFinal, gridBagConstraints);

        btnPesquisaGrupSitInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaGrupSitInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(btnPesquisaGrupSitInicial, gridBagConstraints);

        btnPesquisaGrupSitFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaGrupSitFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(btnPesquisaGrupSitFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        // Row 2 of the outer grid, right above the situation panel. Hiding either panel lets the
        // other take its place in the layout.
        add(pnlGrupoDeSituacoes, gridBagConstraints);

        // The two radios in this panel decide whether the report filters on individual order
        // situations or on situation groups. Until one is clicked, neither filter is sent.
        pnlSelecaoBusca.setBorder(BorderFactory.createTitledBorder(null, "Pesquisar Situação Pedido", TitledBorder.CENTER, TitledBorder.TOP));
        pnlSelecaoBusca.setMinimumSize(new Dimension(250, 50));
        pnlSelecaoBusca.setPreferredSize(new Dimension(250, 50));

        // Both radios share GroupSituacaoPedido, so selecting one clears the other. Each one's
        // handler calls HabilitarPainel, which reads the current selection.
        GroupSituacaoPedido.add(rdbSitPedido);
        rdbSitPedido.setText("Situações de Pedido");
        rdbSitPedido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSitPedidoActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbSitPedido, new java.awt.GridBagConstraints());

        GroupSituacaoPedido.add(rdbGrupSit);
        rdbGrupSit.setText("Grupo de Situações");
        rdbGrupSit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbGrupSitActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbGrupSit, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        // Row 1 of the outer grid, between the dates and the situation panels.
        add(pnlSelecaoBusca, gridBagConstraints);

    }

    /**
     * The event handlers below only forward to the no-argument overloads, which carry the real
     * focus-lost logic.
     */
    private void txtIdClienteInicialFocusLost(java.awt.event.FocusEvent evt) {
        txtIdClienteInicialFocusLost();

    }

    private void txtIdClienteFinalFocusLost(java.awt.event.FocusEvent evt) {
        txtIdClienteFinalFocusLost();

    }

    /**
     * Passing null instead of txtIdClienteInicial's value leaves the choice to
     * ClienteUtilities.findCliente. On success, the returned identifier overwrites the ID field.
     */
    private void btnPesqClienteInicialActionPerformed(java.awt.event.ActionEvent evt) {
        findClienteInicial(null);
    }

    private void btnPesqClienteFinalActionPerformed(java.awt.event.ActionEvent evt) {
        findClienteFinal(null);
    }

    private void txtIdRepresentanteFinalFocusLost(java.awt.event.FocusEvent evt) {
        txtIdRepresentanteFinalFocusLost();
    }

    private void txtIdRepresentanteInicialFocusLost(java.awt.event.FocusEvent evt) {
        txtIdRepresentanteInicialFocusLost();
    }

    private void btnPesqRepresentanteInicialActionPerformed(java.awt.event.ActionEvent evt) {
        findRepresentanteInicial(null);
    }

    private void btnPesqRepresentanteFinalActionPerformed(java.awt.event.ActionEvent evt) {
        findRepresentanteFinal(null);
    }

    private void txtIdLocalizacaoFinalFocusLost(java.awt.event.FocusEvent evt) {
        txtIdLocalizacaoFinalFocusLost();
    }

    private void txtIdLocalizacaoInicialFocusLost(java.awt.event.FocusEvent evt) {
        txtIdLocalizacaoInicialFocusLost();
    }

    /**
     * The location finder path is wrapped because findLocalizacaoInicial declares
     * LocalizacaoNotFoundException. Failures are logged through java.util.logging, not the TLogger
     * field.
     */
    private void btnPesqLocalizacaoInicialActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            findLocalizacaoInicial(null);
        } catch (LocalizacaoNotFoundException ex) {
            Logger.getLogger(ListagemCarteiraPedidosAbertosClientesFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void btnPesqLocalizacaoFinalActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            findLocalizacaoFinal(null);
        } catch (LocalizacaoNotFoundException ex) {
            Logger.getLogger(ListagemCarteiraPedidosAbertosClientesFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void txtIdProdutoFinalFocusLost(java.awt.event.FocusEvent evt) {
        txtIdProdutoFinalFocusLost();
    }

    private void txtIdProdutoInicialFocusLost(java.awt.event.FocusEvent evt) {
        txtIdProdutoInicialFocusLost();
    }

    private void btnPesqProdutoInicialActionPerformed(java.awt.event.ActionEvent evt) {
        findProdutoInicial(null);
    }

    private void btnPesqProdutoFinalActionPerformed(java.awt.event.ActionEvent evt) {
        findProdutoFinal(null);
    }

    private void txtSituacaoInicialFocusLost(java.awt.event.FocusEvent evt) {
        txtSituacaoInicialFocusLost();
    }

    private void txtSituacaoFinalFocusLost(java.awt.event.FocusEvent evt) {
        txtSituacaoFinalFocusLost();
    }

    private void btnPesquisarSituacaoInicialActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarSituacaoInicialActionPerformed();
    }

    private void btnPesquisarSituacaoFinalActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarSituacaoFinalActionPerformed();
    }

    /**
     * Both radio handlers run the same method. HabilitarPainel branches on whichever radio is now
     * selected.
     */
    private void rdbSitPedidoActionPerformed(java.awt.event.ActionEvent evt) {
        HabilitarPainel();
    }

    private void rdbGrupSitActionPerformed(java.awt.event.ActionEvent evt) {
        HabilitarPainel();
    }

    /**
     * Passing null makes findGrupoSituacaoInicial open the group finder. A service failure here is
     * only logged, unlike the focus-lost path, which also shows a dialog.
     */
    private void btnPesquisaGrupSitInicialActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            findGrupoSituacaoInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private void btnPesquisaGrupSitFinalActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            findGrupoSituacaoFinal(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The field value goes through as typed. An empty or zero ID therefore opens the finder dialog
     * when focus leaves the field, while a positive ID is looked up by key.
     */
    private void txtIdGrupSitInicialFocusLost(java.awt.event.FocusEvent evt) {
        try {
            findGrupoSituacaoInicial(txtIdGrupSitInicial.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Grupo de Situações.");
        }
    }

    private void txtIdGrupSitFinalFocusLost(java.awt.event.FocusEvent evt) {
        try {
            findGrupoSituacaoFinal(txtIdGrupSitFinal.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Grupo de Situações.");
        }
    }

    private void chkAgruparProdutoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void chkAgruparClienteActionPerformed(java.awt.event.ActionEvent evt) {
    }

    @Override
    public void print(String name, int op) {
        try {
            // Both dates are read once and reused for whichever pair of date keys the selected
            // mode fills.
            Date dataInicial = txtDataInicial.getCurrentDate();
            Date dataFinal = txtDataFinal.getCurrentDate();
            String nome = null;
            nome = "Todas";

            // A raw HashMap of report parameter names to values. Keys the report expects but no
            // branch fills simply stay absent.
            HashMap parametros = new HashMap();

            // In situation mode the situation IDs go in as Integers, and both group keys are set
            // to null so the report sees them present but empty. Group mode, below, does the
            // reverse, and the group IDs stay as Longs. When neither radio is selected, none of
            // the four keys is added.
            if (rdbSitPedido.isSelected()) {
                parametros.put("ID_SITUACAO_INICIAL", txtSituacaoInicial.getLong().intValue());
                parametros.put("ID_SITUACAO_FINAL", txtSituacaoFinal.getLong().intValue());
                parametros.put("ID_GRUPO_SIT_INICIAL", null);
                parametros.put("ID_GRUPO_SIT_FINAL", null);
            } else if (rdbGrupSit.isSelected()) {
                parametros.put("ID_GRUPO_SIT_INICIAL", txtIdGrupSitInicial.getLong());
                parametros.put("ID_GRUPO_SIT_FINAL", txtIdGrupSitFinal.getLong());
                parametros.put("ID_SITUACAO_INICIAL", null);
                parametros.put("ID_SITUACAO_FINAL", null);
            }
            // Client, representative, location and product IDs are all checked for null before
            // printing, so intValue() always receives a value here.
            parametros.put("ID_CLIENTE_INICIAL", txtIdClienteInicial.getLong().intValue());
            // Each bound is narrowed from Long to int. With the default range, ID_CLIENTE_INICIAL
            // is 0 and ID_CLIENTE_FINAL is 9999999.
            parametros.put("ID_CLIENTE_FINAL", txtIdClienteFinal.getLong().intValue());
            parametros.put("ID_REPRESENTANTE_INICIAL", txtIdRepresentanteInicial.getLong().intValue());
            parametros.put("ID_REPRESENTANTE_FINAL", txtIdRepresentanteFinal.getLong().intValue());
            parametros.put("ID_LOCALIZACAO_INICIAL", txtIdLocalizacaoInicial.getLong().intValue());
            parametros.put("ID_LOCALIZACAO_FINAL", txtIdLocalizacaoFinal.getLong().intValue());
            parametros.put("ID_PRODUTO_FINAL", txtIdProdutoFinal.getLong().intValue());
            parametros.put("ID_PRODUTO_INICIAL", txtIdProdutoInicial.getLong().intValue());
            // The value comes from the imprimi field at print time.
            parametros.put("IMPRIMIR", imprimi);
            // These first puts are overwritten by the date-mode branch below whenever either radio
            // is selected. They only stay as written if neither is.
            parametros.put("DATA_INICIAL", dataInicial);
            parametros.put("DATA_FINAL", dataFinal);

            // Emission mode sends the range as DATA_INICIAL/DATA_FINAL with the *_2 keys null.
            // Forecast-exit mode moves it to DATA_INICIAL_2/DATA_FINAL_2 and nulls the first pair.
            // For example, with exit forecast and the range 1 to 31, only the *_2 keys carry those
            // dates.
            if (rdbDataEmissao.isSelected()) {
                parametros.put("DATA_INICIAL_2", null);
                parametros.put("DATA_FINAL_2", null);
                parametros.put("DATA_INICIAL", dataInicial);
                parametros.put("DATA_FINAL", dataFinal);
            } else if (rdbDataPrevSaida.isSelected()) {
                parametros.put("DATA_INICIAL_2", dataInicial);
                parametros.put("DATA_FINAL_2", dataFinal);
                parametros.put("DATA_INICIAL", null);
                parametros.put("DATA_FINAL", null);
            }

            // The closing text comes from the embedded component as whatever getResult() returns.
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // Only products checked gives the product-only listing, and only clients checked gives
            // the client-only listing. Both checked or neither checked falls to the combined
            // product-and-client file. Every file path starts with
            // CoreReportUtil.getPathListagens().
            if (chkAgruparProduto.isSelected() && (chkAgruparCliente.isSelected() == false)) {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_CARTEIRA_PEDIDO_SOMENTE_PRODUTO.jasper", parametros, op);
            } else if (chkAgruparCliente.isSelected() && (chkAgruparProduto.isSelected() == false)) {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_CARTEIRA_PEDIDO_SOMENTE_CLIENTE.jasper", parametros, op);
            } else {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_CARTEIRA_PEDIDO_PRODUTO_CLIENTE.jasper", parametros, op);
            }


        } catch (ExceptionService ex) {
            // Logs the exception class with its stack trace, then tells the user the report
            // failed. The form's field values are left untouched.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks run in order and stop at the first failure, which moves focus to the offending field.
     * Dates must be present and final must not be before initial, so equal dates pass. Client IDs
     * must be present and ordered; representative, location and product IDs present.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // in and fin only guard the null checks. The ordering check below reads the fields again
        // through getCurrentDate().
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();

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
        // before() is strictly earlier, so the check fails only when the final date comes first.
        // For example, an initial date of the 10th with a final date of the 9th fails and focus
        // moves to the final date.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }

        if (txtIdClienteInicial.getLong() == null) {
            DialogsHelper.showError("Informe o Cliente inicial.");
            txtIdClienteInicial.requestFocus();
            return false;
        }
        if (txtIdClienteFinal.getLong() == null) {
            DialogsHelper.showError("Informe o Cliente final.");
            txtIdClienteFinal.requestFocus();
            return false;
        }
        // The Long values are unboxed, which is safe because both were just checked for null. For
        // example, an initial client of 10 with a final client of 5 gives 5 < 10, so the error is
        // shown and focus goes to the final client.
        if (txtIdClienteFinal.getLong() < txtIdClienteInicial.getLong()) {
            DialogsHelper.showError("Cliente final deve ser maior ou igual ao Cliente inicials.");
            txtIdClienteFinal.requestFocus();

            return false;
        }

        // The || chain stops at the first missing field. Only one message is shown, and focus
        // lands on that field. Unlike clients, these ranges are not checked for order.
        if (!isInformado(txtIdRepresentanteInicial, "Informe o Representante inicial.")
                || !isInformado(txtIdRepresentanteFinal, "Informe o Representante final.")
                || !isInformado(txtIdLocalizacaoInicial, "Informe a Localização inicial.")
                || !isInformado(txtIdLocalizacaoFinal, "Informe a Localização final.")
                || !isInformado(txtIdProdutoInicial, "Informe o Produto inicial.")
                || !isInformado(txtIdProdutoFinal, "Informe o Produto final.")) {
            return false;
        }

        // The two buttons share one group, so only the range of the selected mode is checked.
        if (rdbSitPedido.isSelected()) {

            // This compares the two situation IDs by unboxing. For example, an initial of 3 with a
            // final of 2 fails, and focus goes back to the initial field.
            if (txtSituacaoInicial.getLong() > txtSituacaoFinal.getLong()) {
                DialogsHelper.showError("Situação Inicial não pode ser maior que o Situação Final.");
                txtSituacaoInicial.requestFocus();
                return false;
            }
        } else if (rdbGrupSit.isSelected()) {
            // Group IDs are checked for presence first, so the comparison below never unboxes
            // null. For example, groups 5 and 4 pass this check but fail the ordering test.
            if (!isInformado(txtIdGrupSitInicial, "Informe o Grupo de Situações inicial.")
                    || !isInformado(txtIdGrupSitFinal, "Informe o Grupo de Situações final.")) {
                return false;
            }
            if (txtIdGrupSitInicial.getLong() > txtIdGrupSitFinal.getLong()) {
                DialogsHelper.showError("Grupo de Situações Inicial não pode ser maior que o Grupo de Situações Final.");
                txtIdGrupSitInicial.requestFocus();
                return false;
            }
        }

        // Reached only after every check for the active mode has passed. With no search mode
        // selected, the situation checks are skipped entirely.
        return true;
    }

    /**
     * Shared presence check. It returns false after showing the message and focusing the field,
     * and true when the field holds any Long, including zero or negative values.
     */
    private boolean isInformado(ContatoLongTextField campo, String mensagem) {
        if (campo.getLong() == null) {
            DialogsHelper.showError(mensagem);
            campo.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The form is offered only when the menu has a selected node whose list-report value is
     * non-null and whose string form is non-blank after trimming. All three conditions are checked
     * in that order, so a null node short-circuits before getListReport is called.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null) &&
                (MenuDispatcher.getSelectedNodo().getListReport() != null) &&
                (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }

    /**
     * Only IDs above zero trigger a lookup. Zero, negative or empty values just relabel the name
     * box, while the ID field keeps its value and that value still goes to the report.
     */
    private void txtIdClienteInicialFocusLost() {
        if (txtIdClienteInicial.getLong() != null && txtIdClienteInicial.getLong() > 0) {
            findClienteInicial(txtIdClienteInicial.getLong());
        } else {
            txtClienteInicial.setText("Cliente inexistente");
        }
    }

    /**
     * Same rule as the initial client. For example, the default 9999999 is positive, so leaving
     * the field untouched still asks ClienteUtilities for that ID.
     */
    private void txtIdClienteFinalFocusLost() {
        if (txtIdClienteFinal.getLong() != null && txtIdClienteFinal.getLong() > 0) {
            findClienteFinal(txtIdClienteFinal.getLong());
        } else {
            txtClienteFinal.setText("Cliente inexistente");
        }
    }

    /**
     * Positive IDs are looked up. Anything else only sets the nonexistent text and leaves the ID
     * field as typed.
     */
    private void txtIdRepresentanteInicialFocusLost() {
        if (txtIdRepresentanteInicial.getLong() != null && txtIdRepresentanteInicial.getLong() > 0) {
            findRepresentanteInicial(txtIdRepresentanteInicial.getLong());
        } else {
            txtRepresentanteInicial.setText("Representante inexistente");
        }
    }

    private void txtIdRepresentanteFinalFocusLost() {
        if (txtIdRepresentanteFinal.getLong() != null && txtIdRepresentanteFinal.getLong() > 0) {
            findRepresentanteFinal(txtIdRepresentanteFinal.getLong());
        } else {
            txtRepresentanteFinal.setText("Representante inexistente");
        }
    }

    /**
     * Positive IDs go to findLocalizacaoInicial. The declared not-found exception is caught here,
     * though the find method already handles that case itself.
     */
    private void txtIdLocalizacaoInicialFocusLost() {
        if (txtIdLocalizacaoInicial.getLong() != null && txtIdLocalizacaoInicial.getLong() > 0) {
            try {
                findLocalizacaoInicial(txtIdLocalizacaoInicial.getLong());
            } catch (LocalizacaoNotFoundException ex) {
                Logger.getLogger(ListagemCarteiraPedidosAbertosClientesFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            txtLocalizacaoInicial.setText("Localização inexistente");
        }
    }

    private void txtIdLocalizacaoFinalFocusLost() {
        if (txtIdLocalizacaoFinal.getLong() != null && txtIdLocalizacaoFinal.getLong() > 0) {
            try {
                findLocalizacaoFinal(txtIdLocalizacaoFinal.getLong());
            } catch (LocalizacaoNotFoundException ex) {
                Logger.getLogger(ListagemCarteiraPedidosAbertosClientesFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            txtLocalizacaoFinal.setText("Localização inexistente");
        }
    }

    /**
     * The product handler follows the same positive-only rule as the others. An empty field keeps
     * its null, which isValidBeforePrint later rejects.
     */
    private void txtIdProdutoInicialFocusLost() {
        if (txtIdProdutoInicial.getLong() != null && txtIdProdutoInicial.getLong() > 0) {
            findProdutoInicial(txtIdProdutoInicial.getLong());
        } else {
            txtProdutoInicial.setText("Produto inexistente");
        }
    }

    private void txtIdProdutoFinalFocusLost() {
        if (txtIdProdutoFinal.getLong() != null && txtIdProdutoFinal.getLong() > 0) {
            findProdutoFinal(txtIdProdutoFinal.getLong());
        } else {
            txtProdutoFinal.setText("Produto inexistente");
        }
    }

    /**
     * Looks up the product and, on success, shows its name and writes back the identifier the
     * lookup returned. Not-found and inactive results change only the label and leave the typed ID
     * in place. A service error shows a dialog and leaves both boxes as they were.
     */
    private void findProdutoInicial(Long idProduto) {
        try {
            Produto produto = ProdutoUtilities.findProdutoPorIdentificador(idProduto);
            txtProdutoInicial.setText(produto.getNome());
            txtIdProdutoInicial.setLong(produto.getIdentificador());
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtProdutoInicial.setText("Produto inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtProdutoInicial.setText("Produto inativo");
        }
    }

    /**
     * Same flow as findProdutoInicial, but for the final-range boxes. A product found here fills
     * only the final ID and name.
     */
    private void findProdutoFinal(Long idProduto) {
        try {
            Produto produto = ProdutoUtilities.findProdutoPorIdentificador(idProduto);
            txtProdutoFinal.setText(produto.getNome());
            txtIdProdutoFinal.setLong(produto.getIdentificador());
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtProdutoFinal.setText("Produto inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtProdutoFinal.setText("Produto inativo");
        }
    }

    /**
     * Shows the client's name, taken from its Pessoa, and stores the returned identifier.
     * Not-found and inactive clients change only the label, and a service failure gives a dialog.
     */
    private void findClienteFinal(Long idCliente) {
        try {
            Cliente cliente = ClienteUtilities.findCliente(idCliente);
            txtClienteFinal.setText(cliente.getPessoa().getNome());
            txtIdClienteFinal.setLong(cliente.getIdentificador());
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteFinal.setText("Cliente inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Cliente.");
        } catch (ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteFinal.setText("Cliente inativo");
        }
    }

    /**
     * Mirror of findClienteFinal for the initial boxes. When the search button passes null,
     * whatever ClienteUtilities returns decides the result.
     */
    private void findClienteInicial(Long idCliente) {
        try {
            Cliente cliente = ClienteUtilities.findCliente(idCliente);
            txtClienteInicial.setText(cliente.getPessoa().getNome());
            txtIdClienteInicial.setLong(cliente.getIdentificador());
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteInicial.setText("Cliente inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Cliente.");
        } catch (ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteInicial.setText("Cliente inativo");
        }
    }

    /**
     * Takes the representative's name from its Pessoa and writes back its identifier. The three
     * failure kinds are handled like the client lookup: label only, dialog, or label only.
     */
    private void findRepresentanteInicial(Long idRepresentante) {
        try {
            Representante representante = RepresentanteUtilities.findRepresentante(idRepresentante);
            txtRepresentanteInicial.setText(representante.getPessoa().getNome());
            txtIdRepresentanteInicial.setLong(representante.getIdentificador());
        } catch (RepresentanteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtRepresentanteInicial.setText("Representante inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Representante.");
        } catch (RepresentanteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtRepresentanteInicial.setText("Representante inativo");
        }
    }

    /**
     * Final-range twin of findRepresentanteInicial. It writes only to the final representative
     * boxes.
     */
    private void findRepresentanteFinal(Long idRepresentante) {
        try {
            Representante representante = RepresentanteUtilities.findRepresentante(idRepresentante);
            txtRepresentanteFinal.setText(representante.getPessoa().getNome());
            txtIdRepresentanteFinal.setLong(representante.getIdentificador());
        } catch (RepresentanteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtRepresentanteFinal.setText("Representante inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Representante.");
        } catch (RepresentanteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtRepresentanteFinal.setText("Representante inativo");
        }
    }

    /**
     * Shows the location's name and identifier on success. LocalizacaoUtilities has no inactive
     * case here, so only not-found and service failures are handled, with a label or a dialog.
     */
    private void findLocalizacaoInicial(Long idLocalizacao) throws LocalizacaoNotFoundException {
        try {
            Localizacao localizacao = LocalizacaoUtilities.findLocalizacao(idLocalizacao);
            txtLocalizacaoInicial.setText(localizacao.getNome());
            txtIdLocalizacaoInicial.setLong(localizacao.getIdentificador());
        } catch (LocalizacaoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtLocalizacaoInicial.setText("Localizacao inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Localização.");
        }
    }

    /**
     * Final-range twin of findLocalizacaoInicial, writing to the final location boxes.
     */
    private void findLocalizacaoFinal(Long idLocalizacao) throws LocalizacaoNotFoundException {
        try {
            Localizacao localizacao = LocalizacaoUtilities.findLocalizacao(idLocalizacao);
            txtLocalizacaoFinal.setText(localizacao.getNome());
            txtIdLocalizacaoFinal.setLong(localizacao.getIdentificador());
        } catch (LocalizacaoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtLocalizacaoFinal.setText("Localizacao inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Localização.");
        }
    }

    /**
     * A positive ID is resolved by primary key. A null result, whether not found or after a
     * service error, shows the nonexistent text. Non-positive or empty IDs leave both the
     * description and situacaoInicial unchanged.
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
     * Same rule for the final situation. Only the description and situacaoFinal change, never
     * txtSituacaoFinal itself.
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
     * Opens the finder through findSituacao(null). When a situation comes back, both its
     * description and identifier are copied into the form. When null comes back, only the
     * description changes and the typed ID stays.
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
     * Final-range twin of the initial finder button. The returned identifier replaces whatever was
     * typed.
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
     * A null ID opens the finder dialog, and anything else is a primary-key lookup on the
     * situation DAO. A service failure shows a dialog and returns null, so every caller handles a
     * null result as a nonexistent situation.
     */
    private SituacaoPedidos findSituacao(Long idSituacao) {
        SituacaoPedidos situacao = null;
        try {

            if (idSituacao == null) {
                situacao = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
            } else {
                situacao = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), idSituacao);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Situação de Pedidos!");
        }
        return situacao;
    }

    /**
     * Switches the visible filter between single situations and situation groups. Each switch
     * resets the newly shown range to 0 through 9999999 and its descriptions to the nonexistent
     * text, so values typed before switching are lost. The hidden side's fields are disabled, but
     * their values stay.
     */
    private void HabilitarPainel() {
        if (rdbSitPedido.isSelected()) {
            pnlGrupoDeSituacoes.setVisible(false);
            txtIdGrupSitInicial.setEnabled(false);
            txtIdGrupSitFinal.setEnabled(false);

            txtDescGrupSitInicial.setEnabled(false);
            txtDescGrupSitFinal.setEnabled(false);
            btnPesquisaGrupSitInicial.setEnabled(false);
            btnPesquisaGrupSitFinal.setEnabled(false);

            pnlSituacao.setVisible(true);
            txtSituacaoInicial.setEnabled(true);
            txtSituacaoFinal.setEnabled(true);
            // The defaults set here are what print sends when the user changes nothing, so the
            // full 0 to 9999999 situation range reaches the report.
            txtSituacaoInicial.setLong(0L);
            txtSituacaoFinal.setLong(9999999L);
            txtDescSituacaoInicial.setEnabled(false);
            txtDescSituacaoInicial.setText("Situação Inexistente.");
            txtDescSituacaoFinal.setText("Situação Inexistente.");
            txtDescSituacaoFinal.setEnabled(false);
            btnPesquisarSituacaoInicial.setEnabled(true);
            btnPesquisarSituacaoFinal.setEnabled(true);
        } else if (rdbGrupSit.isSelected()) {
            // The situation ID fields keep their last values while hidden. print ignores them in
            // this mode because it only reads the group fields.
            pnlSituacao.setVisible(false);
            txtSituacaoInicial.setEnabled(false);
            txtSituacaoFinal.setEnabled(false);
            txtDescGrupSitInicial.setEnabled(false);
            txtDescGrupSitFinal.setEnabled(false);
            btnPesquisarSituacaoInicial.setEnabled(false);
            btnPesquisarSituacaoFinal.setEnabled(false);
            txtDescSituacaoInicial.setText("Situação inexistente.");
            txtDescSituacaoFinal.setText("Situação inexistente.");

            pnlGrupoDeSituacoes.setVisible(true);
            txtIdGrupSitInicial.setEnabled(true);
            txtIdGrupSitFinal.setEnabled(true);
            // The group range gets the same wide defaults. Both ends are non-null, so the presence
            // checks in isInformado pass until the user clears a field.
            txtIdGrupSitFinal.setLong(9999999L);
            txtIdGrupSitInicial.setLong(0L);
            txtDescGrupSitInicial.setEnabled(false);
            txtDescGrupSitFinal.setEnabled(false);
            txtDescGrupSitFinal.setText("Grupo de Situação Inexistente.");
            txtDescGrupSitInicial.setText("Grupo de Situação Inexistente.");
            btnPesquisaGrupSitInicial.setEnabled(true);
            btnPesquisaGrupSitFinal.setEnabled(true);
        }
    }

    /**
     * When the client checkbox is selected, only that checkbox stays visible. When only the
     * product checkbox is selected, only it stays visible. With neither selected, visibility is
     * left unchanged.
     */
    private void habilitaCampo() {
        if (chkAgruparCliente.isSelected()) {
            chkAgruparCliente.setVisible(true);
            chkAgruparProduto.setVisible(false);
        } else if (chkAgruparProduto.isSelected()) {
            chkAgruparCliente.setVisible(false);
            chkAgruparProduto.setVisible(true);
        }
    }

    /**
     * A positive ID is resolved by primary key, and anything else, null included, opens the group
     * finder. The result goes to GrupoSitInicialToScreen, and ExceptionService from either path is
     * passed to the caller.
     */
    private void findGrupoSituacaoInicial(Long id) throws ExceptionService {

        if (id != null && id > 0) {
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoDeSituacoesDAO(), id);
            // If the key lookup finds nothing or the finder is cancelled, the ToScreen methods are
            // handed null and only mark the description as nonexistent.
            GrupoSitInicialToScreen(Inicial);
        } else {
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) FinderFrame.findOne(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
            GrupoSitInicialToScreen(Inicial);
        }

    }

    /**
     * This test is id != 0, so null and zero open the finder and every other value, negatives
     * included, goes to the key lookup. Errors propagate to the caller as in the initial version.
     */
    private void findGrupoSituacaoFinal(Long id) throws ExceptionService {
        if (id != null && id != 0) {
            GrupoDeSituacoes Final = (GrupoDeSituacoes) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoDeSituacoesDAO(), id);
            GrupoSitFinalToScreen(Final);
        } else {
            GrupoDeSituacoes Final = (GrupoDeSituacoes) FinderFrame.findOne(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
            GrupoSitFinalToScreen(Final);
        }

    }

    /**
     * Copies the chosen group's identifier and description into the initial-group fields. A null
     * argument only marks the description as nonexistent.
     */
    private void GrupoSitInicialToScreen(GrupoDeSituacoes Inicial) {
        if (Inicial == null) {
            txtDescGrupSitInicial.setText("Grupo de Situação Inexistente.");
            return;
        }
        txtIdGrupSitInicial.setLong(Inicial.getIdentificador());
        txtDescGrupSitInicial.setText(Inicial.getDescricao());
    }

    /**
     * Copies a found group's identifier and description into the final-group boxes. Given null, it
     * only sets the nonexistent text and keeps the typed ID.
     */
    private void GrupoSitFinalToScreen(GrupoDeSituacoes Final) {
        if (Final == null) {
            txtDescGrupSitFinal.setText("Grupo de Situação Inexistente.");
            return;
        }
        txtIdGrupSitFinal.setLong(Final.getIdentificador());
        txtDescGrupSitFinal.setText(Final.getDescricao());
    }

    /**
     * The component fields are declared here but only created in initComponents, so they are all
     * null until the constructor's first call has run.
     */
    private ContatoButtonGroup GroupSituacaoPedido;
    private ContatoSearchButton btnPesqClienteFinal;
    private ContatoSearchButton btnPesqClienteInicial;
    private ContatoSearchButton btnPesqLocalizacaoFinal;
    private ContatoSearchButton btnPesqLocalizacaoInicial;
    private ContatoSearchButton btnPesqProdutoFinal;
    private ContatoSearchButton btnPesqProdutoInicial;
    private ContatoSearchButton btnPesqRepresentanteFinal;
    private ContatoSearchButton btnPesqRepresentanteInicial;
    private ContatoSearchButton btnPesquisaGrupSitFinal;
    private ContatoSearchButton btnPesquisaGrupSitInicial;
    private ContatoSearchButton btnPesquisarSituacaoFinal;
    private ContatoSearchButton btnPesquisarSituacaoInicial;
    private ContatoCheckBox chkAgruparCliente;
    private ContatoCheckBox chkAgruparProduto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoButtonGroup groupOrdem;
    private ContatoButtonGroup groupTipoData;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblDescGrupSitFinal;
    private ContatoLabel lblDescGrupSitInicial;
    private ContatoLabel lblIdGrupSitFinal;
    private ContatoLabel lblIdGrupSitInicial;
    private ContatoLabel lblSitFinal;
    private ContatoLabel lblSitInicial;
    private ContatoLabel lblSituacaoFinal;
    private ContatoLabel lblSituacaoInicial;
    private ContatoPanel pnlClientes;
    private ContatoPanel pnlGrupoDeSituacoes;
    private ContatoPanel pnlLocalizacao;
    private ContatoPanel pnlProdutos;
    private ContatoPanel pnlRepresentante;
    private ContatoPanel pnlSelecaoBusca;
    private ContatoPanel pnlSelecaoDatas;
    private ContatoPanel pnlSituacao;
    private ContatoPanel pnlTipoRelatorio;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataPrevSaida;
    private ContatoRadioButton rdbGrupSit;
    private ContatoRadioButton rdbSitPedido;
    private ContatoTextField txtClienteFinal;
    private ContatoTextField txtClienteInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescGrupSitFinal;
    private ContatoTextField txtDescGrupSitInicial;
    private ContatoTextField txtDescSituacaoFinal;
    private ContatoTextField txtDescSituacaoInicial;
    private ContatoLongTextField txtIdClienteFinal;
    private ContatoLongTextField txtIdClienteInicial;
    private ContatoLongTextField txtIdGrupSitFinal;
    private ContatoLongTextField txtIdGrupSitInicial;
    private ContatoLongTextField txtIdLocalizacaoFinal;
    private ContatoLongTextField txtIdLocalizacaoInicial;
    private ContatoLongTextField txtIdProdutoFinal;
    private ContatoLongTextField txtIdProdutoInicial;
    private ContatoLongTextField txtIdRepresentanteFinal;
    private ContatoLongTextField txtIdRepresentanteInicial;
    private ContatoTextField txtLocalizacaoFinal;
    private ContatoTextField txtLocalizacaoInicial;
    private ContatoTextField txtProdutoFinal;
    private ContatoTextField txtProdutoInicial;
    private ContatoTextField txtRepresentanteFinal;
    private ContatoTextField txtRepresentanteInicial;
    private ContatoLongTextField txtSituacaoFinal;
    private ContatoLongTextField txtSituacaoInicial;
}
