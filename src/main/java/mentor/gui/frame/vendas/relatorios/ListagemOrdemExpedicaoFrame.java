/*
 * Collects the filters for an expedition order listing, checks them, and sends them as a parameter
 * map to one of two Jasper listings through RelatorioService. The constructor builds the layout,
 * wires each control to a handler, registers this panel as the PrintReportListener of
 * printReportPanel1, then writes default ranges and hides the optional panels. The situation radio
 * buttons switch between a range of single situations and a range of situation groups, while the
 * two checkboxes show or hide the transporter and date panels. The print panel uses
 * isValidBeforePrint as the gate and print as the action, and both read the same text fields and
 * radio groups. Lookups write both the id field and a read-only description field, so the id
 * fields are what reaches the report.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.swing.ContatoButton;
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
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.transportador.TransportadorUtilities;
import mentor.utilities.transportador.exceptions.TransportadorNotActiveException;
import mentor.utilities.transportador.exceptions.TransportadorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Form panel for the listing; as a PrintReportListener it gets its print and validation calls from
 * printReportPanel1, which initPropriets links to this instance.
 */
public class ListagemOrdemExpedicaoFrame extends ContatoPanel implements PrintReportListener {

    /**
     * Last transporters found by findTransportadorInicial and findTransportadorFinal. They change
     * only when a lookup returns a record, so a failed lookup keeps the earlier value. print does
     * not read them; it reads the id fields.
     */
    Transportador transInicial = null;
    Transportador transFinal = null;
    SituacaoPedidos sitInicial = null;
    SituacaoPedidos sitFinal = null;

    /**
     * Receives the ExceptionService and transporter lookup errors that the handlers catch, so
     * those failures never reach the Swing event thread.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoSearchButton btnPesquisaGrupoSitFinal;
    private ContatoSearchButton btnPesquisaGrupoSitInicial;
    private ContatoButton btnSituacaoFiinal;
    private ContatoButton btnSituacaoInicial;
    private ContatoButton btnTransportadorFinal;
    private ContatoButton btnTransportadorInicial;
    private ContatoButtonGroup buttonGroupAnaliticoSintetico;
    private ContatoButtonGroup buttonGroupPagamentoRecebimento;
    private ContatoButtonGroup buttonGroupRealizadosProvisionados;
    private ContatoCheckBox chkData;
    private ContatoCheckBox chkFiltrarTransportador;
    private ContatoCheckBox chkQuebrarSubLocalizacao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Holds rdbSituacaoPedidos and rdbGrupoSituacao, so only one situation mode is selected at a
     * time; habilitaDesabilitapnl and print branch on which one it is.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    /**
     * Holds the five ordering radio buttons; getOrdenacao turns the selected one into the
     * ORDENACAO report parameter.
     */
    private ContatoButtonGroup groupOrdenacao;
    /**
     * Holds the three date type radio buttons. enabledDates clears it, so getTipoData can return 0
     * and isValidBeforePrint must reject that case.
     */
    private ContatoButtonGroup groupTipoData;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel9;
    private ContatoLabel lblGrupoSituacaoFinal;
    private ContatoLabel lblGrupoSituacaoInicial;
    private ContatoLabel lblIdGrupoSituacaoFinal;
    private ContatoLabel lblIdGrupoSituacaoInicial;
    private ContatoLabel lblRazaoSocial;
    private ContatoLabel lblRazaoSocial1;
    private ContatoLabel lblRazaoSocial6;
    private ContatoLabel lblRazaoSocial7;
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarSubLocalizacao;
    private ContatoPanel pnlFiltrarTransportador;
    private ContatoPanel pnlGrupoSituacao;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlSituacaoPedido;
    private ContatoPanel pnlTipoData;
    private ContatoPanel pnlTipoSituacao;
    private ContatoPanel pnlTransportador;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEmissao;
    private ContatoRadioButton rdbGrupoSituacao;
    private ContatoRadioButton rdbOrderDataEmissao;
    private ContatoRadioButton rdbOrderDataPrevFaturamento;
    private ContatoRadioButton rdbOrderDataPrevSaida;
    private ContatoRadioButton rdbOrderNumPedCliente;
    private ContatoRadioButton rdbOrderNumPedido;
    private ContatoRadioButton rdbPrevFatur;
    private ContatoRadioButton rdbPrevSaida;
    private ContatoRadioButton rdbSituacaoPedidos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescGrupoSitFinal;
    private ContatoTextField txtDescGrupoSitInicial;
    private ContatoLongTextField txtIdGrupoSituacaoFinal;
    private ContatoLongTextField txtIdGrupoSituacaoInicial;
    private ContatoLongTextField txtIdSituacaoFinal;
    private ContatoLongTextField txtIdSituacaoInicial;
    private ContatoLongTextField txtIdTransportadorFinal;
    private ContatoLongTextField txtIdTransportadorInicial;
    private ContatoTextField txtSituacaoFinal;
    private ContatoTextField txtSituacaoIniciall;
    private ContatoTextField txtTransportador;
    private ContatoTextField txtTransportadorFinal;

    /**
     * Order matters: initComponents creates every field the later steps touch, initPropriets links
     * the print and closing panels, initFields writes defaults, and initPanelsData hides the date
     * panels last.
     */
    public ListagemOrdemExpedicaoFrame() {
        initComponents();
        initPropriets();
        initFields();
        initPanelsData();
    }

    /**
     * Builds each child component, lays it out with GridBagConstraints and attaches the listeners
     * that forward to the private handlers below. On the main panel, gridy sets each section's
     * row: date type 1, dates 2, situation mode 3, situation range 4, group range 5, transporter
     * checkbox 6, transporter range 7, sub-location 8, ordering 9, closing 10, print 11.
     */
    private void initComponents() {
        buttonGroupAnaliticoSintetico = new ContatoButtonGroup();
        buttonGroupPagamentoRecebimento = new ContatoButtonGroup();
        buttonGroupRealizadosProvisionados = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoData = new ContatoButtonGroup();
        groupOrdenacao = new ContatoButtonGroup();
        pnlSituacaoPedido = new ContatoPanel();
        txtSituacaoIniciall = new ContatoTextField();
        lblRazaoSocial = new ContatoLabel();
        jLabel3 = new JLabel();
        lblRazaoSocial1 = new ContatoLabel();
        jLabel4 = new JLabel();
        txtIdSituacaoInicial = new ContatoLongTextField();
        txtIdSituacaoFinal = new ContatoLongTextField();
        txtSituacaoFinal = new ContatoTextField();
        btnSituacaoFiinal = new ContatoButton();
        btnSituacaoInicial = new ContatoButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlData = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        pnlTipoSituacao = new ContatoPanel();
        rdbSituacaoPedidos = new ContatoRadioButton();
        rdbGrupoSituacao = new ContatoRadioButton();
        pnlTransportador = new ContatoPanel();
        jLabel6 = new JLabel();
        txtIdTransportadorInicial = new ContatoLongTextField();
        btnTransportadorInicial = new ContatoButton();
        txtIdTransportadorFinal = new ContatoLongTextField();
        txtTransportadorFinal = new ContatoTextField();
        btnTransportadorFinal = new ContatoButton();
        txtTransportador = new ContatoTextField();
        lblRazaoSocial6 = new ContatoLabel();
        jLabel9 = new JLabel();
        lblRazaoSocial7 = new ContatoLabel();
        pnlGrupoSituacao = new ContatoPanel();
        lblIdGrupoSituacaoInicial = new ContatoLabel();
        lblIdGrupoSituacaoFinal = new ContatoLabel();
        txtIdGrupoSituacaoInicial = new ContatoLongTextField();
        txtIdGrupoSituacaoFinal = new ContatoLongTextField();
        lblGrupoSituacaoInicial = new ContatoLabel();
        lblGrupoSituacaoFinal = new ContatoLabel();
        txtDescGrupoSitInicial = new ContatoTextField();
        txtDescGrupoSitFinal = new ContatoTextField();
        btnPesquisaGrupoSitInicial = new ContatoSearchButton();
        btnPesquisaGrupoSitFinal = new ContatoSearchButton();
        pnlTipoData = new ContatoPanel();
        rdbEmissao = new ContatoRadioButton();
        rdbPrevSaida = new ContatoRadioButton();
        rdbPrevFatur = new ContatoRadioButton();
        pnlFiltrarTransportador = new ContatoPanel();
        chkFiltrarTransportador = new ContatoCheckBox();
        pnlOrdenacao = new ContatoPanel();
        rdbOrderNumPedCliente = new ContatoRadioButton();
        rdbOrderNumPedido = new ContatoRadioButton();
        rdbOrderDataPrevFaturamento = new ContatoRadioButton();
        rdbOrderDataEmissao = new ContatoRadioButton();
        rdbOrderDataPrevSaida = new ContatoRadioButton();
        pnlFiltrarData = new ContatoPanel();
        chkData = new ContatoCheckBox();
        pnlFiltrarSubLocalizacao = new ContatoPanel();
        chkQuebrarSubLocalizacao = new ContatoCheckBox();

        // Situation range section: rows 4–5 hold the initial id, description and search button,
        // and rows 7–8 hold the final ones.
        pnlSituacaoPedido.setBorder(BorderFactory.createTitledBorder(""));

        txtSituacaoIniciall.setToolTipText("Nome/ Razão Social");
        txtSituacaoIniciall.putClientProperty("ACCESS", 0);
        txtSituacaoIniciall.setDocument(new FixedLengthDocument(40));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSituacaoPedido.add(txtSituacaoIniciall, gridBagConstraints);

        lblRazaoSocial.setText("Situação Pedido");
        lblRazaoSocial.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlSituacaoPedido.add(lblRazaoSocial, gridBagConstraints);

        jLabel3.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlSituacaoPedido.add(jLabel3, gridBagConstraints);

        lblRazaoSocial1.setText("Situação Pedido");
        lblRazaoSocial1.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlSituacaoPedido.add(lblRazaoSocial1, gridBagConstraints);

        jLabel4.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlSituacaoPedido.add(jLabel4, gridBagConstraints);

        txtIdSituacaoInicial.setToolTipText("Identificador da Pessoa");
        txtIdTransportadorInicial.putClientProperty("ACCESS", 1);
        // Leaving the initial situation id field starts a lookup of the typed id, so the
        // description follows the id without a button press.
        txtIdSituacaoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdSituacaoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(txtIdSituacaoInicial, gridBagConstraints);

        txtIdSituacaoFinal.setToolTipText("Identificador da Pessoa");
        txtIdTransportadorInicial.putClientProperty("ACCESS", 1);
        // Same on-blur lookup for the final situation id.
        txtIdSituacaoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdSituacaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(txtIdSituacaoFinal, gridBagConstraints);

        txtSituacaoFinal.setToolTipText("Nome/ Razão Social");
        txtSituacaoFinal.putClientProperty("ACCESS", 0);
        txtSituacaoFinal.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSituacaoPedido.add(txtSituacaoFinal, gridBagConstraints);

        // Both situation search buttons pass a null id to their find method, so the typed id is
        // not used for the search.
        btnSituacaoFiinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnSituacaoFiinal.setText("Pesquisar");
        btnSituacaoFiinal.setMinimumSize(new Dimension(109, 20));
        btnSituacaoFiinal.setPreferredSize(new Dimension(110, 20));
        btnSituacaoFiinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSituacaoFiinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSituacaoPedido.add(btnSituacaoFiinal, gridBagConstraints);

        btnSituacaoInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnSituacaoInicial.setText("Pesquisar");
        btnSituacaoInicial.setMinimumSize(new Dimension(109, 20));
        btnSituacaoInicial.setPreferredSize(new Dimension(110, 20));
        btnSituacaoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSituacaoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSituacaoPedido.add(btnSituacaoInicial, gridBagConstraints);

        // Places the situation range section in row 4 of the main panel, directly under the mode
        // selector in row 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlSituacaoPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // weighty 1.0 gives the print panel, the last row, all spare vertical space, and NORTH
        // keeps it directly under the closing panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // The date range section stays hidden until chkData is ticked, because initPanelsData
        // hides it and enabledDates toggles it.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlData.setMinimumSize(new Dimension(330, 50));
        pnlData.setPreferredSize(new Dimension(330, 50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 21, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 21, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(pnlData, gridBagConstraints);

        // Mode selector between single situations and situation groups; both buttons route to
        // habilitaDesabilitapnl, which swaps the visible range panel.
        pnlTipoSituacao.setBorder(BorderFactory.createTitledBorder(null, "Pesquisar Situação de Pedidos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoSituacao.setMinimumSize(new Dimension(330, 50));
        pnlTipoSituacao.setPreferredSize(new Dimension(330, 50));
        contatoButtonGroup1.add(rdbSituacaoPedidos);
        rdbSituacaoPedidos.setText("Situações de Pedido");
        rdbSituacaoPedidos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbSituacaoPedidosActionPerformed(evt);
            }
        });
        pnlTipoSituacao.add(rdbSituacaoPedidos, new GridBagConstraints());

        contatoButtonGroup1.add(rdbGrupoSituacao);
        rdbGrupoSituacao.setText("Grupo de Situações");
        rdbGrupoSituacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbGrupoSituacaoActionPerformed(evt);
            }
        });
        pnlTipoSituacao.add(rdbGrupoSituacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoSituacao, gridBagConstraints);

        // Transporter range section. initFields hides it and it shows only while
        // chkFiltrarTransportador is ticked, but validation still reads its id fields.
        pnlTransportador.setBorder(BorderFactory.createTitledBorder(""));

        jLabel6.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlTransportador.add(jLabel6, gridBagConstraints);

        txtIdTransportadorInicial.setToolTipText("Identificador da Pessoa");
        txtIdTransportadorInicial.putClientProperty("ACCESS", 1);
        // Leaving the initial transporter id field sends its value, including null, straight to
        // findTransportadorInicial.
        txtIdTransportadorInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdTransportadorInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTransportador.add(txtIdTransportadorInicial, gridBagConstraints);

        btnTransportadorInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnTransportadorInicial.setText("Pesquisar");
        btnTransportadorInicial.setMinimumSize(new Dimension(109, 20));
        btnTransportadorInicial.setPreferredSize(new Dimension(110, 20));
        btnTransportadorInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTransportadorInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTransportador.add(btnTransportadorInicial, gridBagConstraints);

        txtIdTransportadorFinal.setToolTipText("Identificador da Pessoa");
        txtIdTransportadorInicial.putClientProperty("ACCESS", 1);
        // Same on-blur lookup for the final transporter id.
        txtIdTransportadorFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdTransportadorFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTransportador.add(txtIdTransportadorFinal, gridBagConstraints);

        txtTransportadorFinal.setToolTipText("Nome/ Razão Social");
        txtTransportadorFinal.putClientProperty("ACCESS", 0);
        txtTransportadorFinal.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTransportador.add(txtTransportadorFinal, gridBagConstraints);

        btnTransportadorFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnTransportadorFinal.setText("Pesquisar");
        btnTransportadorFinal.setMinimumSize(new Dimension(109, 20));
        btnTransportadorFinal.setPreferredSize(new Dimension(110, 20));
        btnTransportadorFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTransportadorFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTransportador.add(btnTransportadorFinal, gridBagConstraints);

        txtTransportador.setToolTipText("Nome/ Razão Social");
        txtTransportador.putClientProperty("ACCESS", 0);
        txtTransportador.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTransportador.add(txtTransportador, gridBagConstraints);

        lblRazaoSocial6.setText("Transportador");
        lblRazaoSocial6.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlTransportador.add(lblRazaoSocial6, gridBagConstraints);

        jLabel9.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlTransportador.add(jLabel9, gridBagConstraints);

        lblRazaoSocial7.setText("Transportador");
        lblRazaoSocial7.setPreferredSize(new Dimension(150, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlTransportador.add(lblRazaoSocial7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlTransportador, gridBagConstraints);

        // Group range section. initFields hides it and it shows only when rdbGrupoSituacao is
        // selected.
        pnlGrupoSituacao.setBorder(BorderFactory.createTitledBorder(""));
        pnlGrupoSituacao.setMinimumSize(new Dimension(452, 87));
        pnlGrupoSituacao.setPreferredSize(new Dimension(453, 87));
        lblIdGrupoSituacaoInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoSituacao.add(lblIdGrupoSituacaoInicial, gridBagConstraints);

        lblIdGrupoSituacaoFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoSituacao.add(lblIdGrupoSituacaoFinal, gridBagConstraints);

        // On blur the typed group id goes to findGrupoSituacaoInicial. With the default 0 this
        // opens the finder instead of a key lookup.
        txtIdGrupoSituacaoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdGrupoSituacaoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoSituacao.add(txtIdGrupoSituacaoInicial, gridBagConstraints);

        // On blur the typed final group id goes to findGrupoSituacaoFinal, which uses a key lookup
        // for any non-zero value.
        txtIdGrupoSituacaoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdGrupoSituacaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoSituacao.add(txtIdGrupoSituacaoFinal, gridBagConstraints);

        lblGrupoSituacaoInicial.setText("Grupo de Situação Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoSituacao.add(lblGrupoSituacaoInicial, gridBagConstraints);

        lblGrupoSituacaoFinal.setText("Grupo de Situação Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoSituacao.add(lblGrupoSituacaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoSituacao.add(txtDescGrupoSitInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoSituacao.add(txtDescGrupoSitFinal, gridBagConstraints);

        // The group search buttons pass null, so the find methods always take their finder branch.
        btnPesquisaGrupoSitInicial.setMinimumSize(new Dimension(109, 20));
        btnPesquisaGrupoSitInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaGrupoSitInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoSituacao.add(btnPesquisaGrupoSitInicial, gridBagConstraints);

        btnPesquisaGrupoSitFinal.setMinimumSize(new Dimension(109, 20));
        btnPesquisaGrupoSitFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaGrupoSitFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoSituacao.add(btnPesquisaGrupoSitFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlGrupoSituacao, gridBagConstraints);

        // Date type selector; any change clears both dates through clearDates, so a range typed
        // for one date kind is not reused for another.
        pnlTipoData.setBorder(BorderFactory.createTitledBorder(null, "Selecione o tipo de Data", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoData.setMinimumSize(new Dimension(330, 50));
        pnlTipoData.setPreferredSize(new Dimension(330, 50));
        groupTipoData.add(rdbEmissao);
        rdbEmissao.setText("Emissao");
        rdbEmissao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbEmissaoActionPerformed(evt);
            }
        });
        pnlTipoData.add(rdbEmissao, new GridBagConstraints());

        groupTipoData.add(rdbPrevSaida);
        rdbPrevSaida.setText("Previsao de Saida");
        rdbPrevSaida.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbPrevSaidaActionPerformed(evt);
            }
        });
        pnlTipoData.add(rdbPrevSaida, new GridBagConstraints());

        groupTipoData.add(rdbPrevFatur);
        rdbPrevFatur.setText("Previsao de Faturamento");
        rdbPrevFatur.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbPrevFaturActionPerformed(evt);
            }
        });
        pnlTipoData.add(rdbPrevFatur, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoData, gridBagConstraints);

        // Checkbox that shows or hides the transporter range panel; print also sends its state as
        // FILTRAR_TRANSPORTADOR.
        pnlFiltrarTransportador.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTransportador.setMinimumSize(new Dimension(330, 30));
        pnlFiltrarTransportador.setPreferredSize(new Dimension(330, 30));
        chkFiltrarTransportador.setText("Filtrar por Transportador");
        chkFiltrarTransportador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarTransportadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTransportador.add(chkFiltrarTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTransportador, gridBagConstraints);

        // Ordering selector laid out in two columns: numbers and the billing forecast date on the
        // left, emission and departure forecast dates on the right.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenacao", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(330, 100));
        pnlOrdenacao.setPreferredSize(new Dimension(330, 100));
        groupOrdenacao.add(rdbOrderNumPedCliente);
        rdbOrderNumPedCliente.setText("N. Pedido Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbOrderNumPedCliente, gridBagConstraints);

        groupOrdenacao.add(rdbOrderNumPedido);
        rdbOrderNumPedido.setText("N. Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbOrderNumPedido, gridBagConstraints);

        groupOrdenacao.add(rdbOrderDataPrevFaturamento);
        rdbOrderDataPrevFaturamento.setText("Data de Previsao de Faturamento do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbOrderDataPrevFaturamento, gridBagConstraints);

        groupOrdenacao.add(rdbOrderDataEmissao);
        rdbOrderDataEmissao.setText("Data de Emissao Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOrdenacao.add(rdbOrderDataEmissao, gridBagConstraints);

        groupOrdenacao.add(rdbOrderDataPrevSaida);
        rdbOrderDataPrevSaida.setText("Data de Previsao de Saida do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOrdenacao.add(rdbOrderDataPrevSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        // Checkbox that turns date filtering on. Its state gates date validation and is sent as
        // FILTRAR_DATA.
        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(330, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(330, 30));
        chkData.setText("Filtrar por Data");
        chkData.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        // The sub-location checkbox only picks which of the two report files print exports; its
        // action handler does nothing.
        pnlFiltrarSubLocalizacao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubLocalizacao.setMinimumSize(new Dimension(330, 30));
        pnlFiltrarSubLocalizacao.setPreferredSize(new Dimension(330, 30));
        chkQuebrarSubLocalizacao.setText("Quebrar por Sub Localização");
        chkQuebrarSubLocalizacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkQuebrarSubLocalizacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubLocalizacao.add(chkQuebrarSubLocalizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlFiltrarSubLocalizacao, gridBagConstraints);
    }

    /**
     * A positive id is looked up. A null, zero or negative id leaves the id field as it is and
     * only writes a not-found text into the description.
     */
    private void txtIdSituacaoInicialFocusLost(FocusEvent evt) {
        if ((txtIdSituacaoInicial.getLong() != null) && (txtIdSituacaoInicial.getLong() > 0L)) {
            findSituacaoInicial(txtIdSituacaoInicial.getLong());
        } else {
            txtSituacaoIniciall.setText("Situacao inexistente.");
        }
    }

    /**
     * Unlike the initial handler, an empty or non-positive id leaves both fields unchanged here.
     */
    private void txtIdSituacaoFinalFocusLost(FocusEvent evt) {
        if ((txtIdSituacaoFinal.getLong() != null) && (txtIdSituacaoFinal.getLong() > 0L)) {
            findSituacaoFinal(txtIdSituacaoFinal.getLong());
        }
    }

    /**
     * Search button for the final situation; it ignores the typed id and passes null to
     * findSituacaoFinal.
     */
    private void btnSituacaoFiinalActionPerformed(ActionEvent evt) {
        findSituacaoFinal(null);
    }

    private void btnSituacaoInicialActionPerformed(ActionEvent evt) {
        findSituacaoInicial(null);
    }

    /**
     * Leaving the initial transporter field always calls the lookup, even with no value, and
     * leaves null handling to TransportadorUtilities.
     */
    private void txtIdTransportadorInicialFocusLost(FocusEvent evt) {
        findTransportadorInicial(txtIdTransportadorInicial.getLong());
    }

    /**
     * Search button for the initial transporter; it passes null so the typed id plays no part.
     */
    private void btnTransportadorInicialActionPerformed(ActionEvent evt) {
        findTransportadorInicial(null);
    }

    /**
     * Leaving the final transporter field always calls the lookup, even with no value.
     */
    private void txtIdTransportadorFinalFocusLost(FocusEvent evt) {
        findTransportadorFinal(txtIdTransportadorFinal.getLong());
    }

    private void btnTransportadorFinalActionPerformed(ActionEvent evt) {
        findTransportadorFinal(null);
    }

    /**
     * Both mode buttons call the same method, which reads the selection itself and does not use
     * the event.
     */
    private void rdbSituacaoPedidosActionPerformed(ActionEvent evt) {
        habilitaDesabilitapnl();
    }

    private void rdbGrupoSituacaoActionPerformed(ActionEvent evt) {
        habilitaDesabilitapnl();
    }

    /**
     * An ExceptionService from the group lookup is only logged; the screen stays as it was and no
     * dialog is shown.
     */
    private void btnPesquisaGrupoSitInicialActionPerformed(ActionEvent evt) {
        try {
            findGrupoSituacaoInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private void btnPesquisaGrupoSitFinalActionPerformed(ActionEvent evt) {
        try {
            findGrupoSituacaoFinal(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Same error handling as the button, but the lookup starts from the typed id.
     */
    private void txtIdGrupoSituacaoInicialFocusLost(FocusEvent evt) {
        try {
            findGrupoSituacaoInicial(txtIdGrupoSituacaoInicial.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private void txtIdGrupoSituacaoFinalFocusLost(FocusEvent evt) {
        try {
            findGrupoSituacaoFinal(txtIdGrupoSituacaoFinal.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Shows or hides the transporter range panel to match the checkbox; values already typed there
     * are kept.
     */
    private void chkFiltrarTransportadorActionPerformed(ActionEvent evt) {
        enabledDisabledTransportador();
    }

    /**
     * Changing the date type wipes the dates, so they have to be typed again for the new type.
     */
    private void rdbEmissaoActionPerformed(ActionEvent evt) {
        clearDates();
    }

    private void rdbPrevSaidaActionPerformed(ActionEvent evt) {
        clearDates();
    }

    private void rdbPrevFaturActionPerformed(ActionEvent evt) {
        clearDates();
    }

    /**
     * Toggling the date filter also clears the dates and the date type selection, through
     * enabledDates.
     */
    private void chkDataActionPerformed(ActionEvent evt) {
        enabledDates();
    }

    /**
     * Empty handler; print reads chkQuebrarSubLocalizacao.isSelected() directly.
     */
    private void chkQuebrarSubLocalizacaoActionPerformed(ActionEvent evt) {
    }

    /**
     * Fills the initial transporter from an id. A record updates transInicial and both fields.
     * Otherwise only the description gets a message: "Pessoa inexistente!" when not found,
     * "Transportador Inativo!" when inactive, and for a service error the not-found text plus an
     * error dialog. The id field keeps whatever was typed.
     */
    private void findTransportadorInicial(Long aLong) {
        try {
            Transportador vo = TransportadorUtilities.findTransportador(aLong);
            if (vo != null) {
                this.transInicial = vo;
                transportadorInicialScreanToCurrent();
            } else {
                txtTransportador.setText("Transportador inexistente!");
            }
        } catch (ExceptionService ex) {
            txtTransportador.setText("Transportador inexistente!");
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar pessoa!");
        } catch (TransportadorNotFoundException ex) {
            txtTransportador.setText("Pessoa inexistente!");
            logger.error(ex.getClass(), ex);
        } catch (TransportadorNotActiveException ex) {
            txtTransportador.setText("Transportador Inativo!");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Copies transInicial to the screen. It needs a non-null transInicial with a Pessoa, which
     * findTransportadorInicial ensures by calling it only after a record is found.
     */
    private void transportadorInicialScreanToCurrent() {
        txtIdTransportadorInicial.setLong(this.transInicial.getIdentificador());
        txtTransportador.setText(this.transInicial.getPessoa().getNome());
    }

    /**
     * Final-side copy; findTransportadorFinal calls it only after a record is found.
     */
    private void transportadorFinalScreanToCurrent() {
        txtIdTransportadorFinal.setLong(this.transFinal.getIdentificador());
        txtTransportadorFinal.setText(this.transFinal.getPessoa().getNome());
    }

    /**
     * Mirror of findTransportadorInicial for the final field. Here the not-found case shows the
     * transporter text, not the person one.
     */
    private void findTransportadorFinal(Long aLong) {
        try {
            Transportador vo = TransportadorUtilities.findTransportador(aLong);
            if (vo != null) {
                this.transFinal = vo;
                transportadorFinalScreanToCurrent();
            } else {
                txtTransportadorFinal.setText("Transportador inexistente!");
            }
        } catch (ExceptionService ex) {
            txtTransportadorFinal.setText("Transportador inexistente!");
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Transportador");
        } catch (TransportadorNotFoundException ex) {
            txtTransportadorFinal.setText("Transportador inexistente!");
            logger.error(ex.getClass(), ex);
        } catch (TransportadorNotActiveException ex) {
            txtTransportadorFinal.setText("Transportador Inativo!");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Builds the report parameters from the current screen state and exports the selected Jasper
     * file. The op argument goes to RelatorioService.exportSQL as given, and the name argument is
     * not used.
     */
    @Override
    public void print(String name, int op) {

        // Despite their names, these hold the start and end of the date range for whichever date
        // type is selected, and they may be null when date filtering is off.
        Date dataEmissao = txtDataInicial.getCurrentDate();
        Date dataVencimento = txtDataFinal.getCurrentDate();
        // intValue needs both transporter ids to be present; validarPessoa in isValidBeforePrint
        // rejects a form where either is empty.
        Integer idInicial = txtIdTransportadorInicial.getLong().intValue();
        Integer idFinal = txtIdTransportadorFinal.getLong().intValue();
        // the situation ids may be empty when filtering by group of situations
        Integer sitIni = txtIdSituacaoInicial.getLong() != null ? txtIdSituacaoInicial.getLong().intValue() : null;
        Integer sitFin = txtIdSituacaoFinal.getLong() != null ? txtIdSituacaoFinal.getLong().intValue() : null;

        // Raw map whose keys are the report parameter names. Situation ids go in as Integer, group
        // ids as Long, and the flags as Integer.
        HashMap h = new HashMap();
        h.put("TIPO_DATA", getTipoData());
        // isSelectedFlag is turned into an Integer, so the report gets the checkbox state as a
        // number instead of a boolean.
        h.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
        h.put("DATA_INICIAL", dataEmissao);
        h.put("DATA_FINAL", dataVencimento);
        h.put("FILTRAR_TRANSPORTADOR", chkFiltrarTransportador.isSelectedFlag().intValue());
        h.put("ID_TRANSPORTADOR_INICIAL", idInicial);
        h.put("ID_TRANSPORTADOR_FINAL", idFinal);
        // Only the keys of the active mode get values, and the other pair is set to null.
        // initFields selects rdbSituacaoPedidos, so one branch normally runs.
        if (rdbGrupoSituacao.isSelected()) {
            h.put("ID_SITUACAO_INICIAL", null);
            h.put("ID_SITUACAO_FINAL", null);
            h.put("ID_GRUPO_SIT_INICIAL", txtIdGrupoSituacaoInicial.getLong());
            h.put("ID_GRUPO_SIT_FINAL", txtIdGrupoSituacaoFinal.getLong());
        } else if (rdbSituacaoPedidos.isSelected()) {
            h.put("ID_SITUACAO_INICIAL", sitIni);
            h.put("ID_SITUACAO_FINAL", sitFin);
            h.put("ID_GRUPO_SIT_INICIAL", null);
            h.put("ID_GRUPO_SIT_FINAL", null);
        }
        // Limits the listing to the logged-in company, taken from StaticObjects.
        h.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
        h.put("ORDENACAO", getOrdenacao());
        // Closing text from the closing panel, passed through as FECHO.
        h.put("FECHO", completaFechoRelatorioFrame1.getResult());
        try {
            // Both files sit under CoreReportUtil.getNewPathListagens(); the checkbox only picks
            // the file name suffix.
            if (chkQuebrarSubLocalizacao.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ORDEM_EXPEDICAO_POR_SUB_LOCALIZACAO.jasper", h, op);
            } else {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ORDEM_EXPEDICAO.jasper", h, op);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ex.printStackTrace();
            DialogsHelper.showError("Não foi possivel imprimir o relatório.");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a dialog and usually
     * moves focus: dates and date type only when chkData is ticked, then validarPessoa, then the
     * group range, transporter range and situation range for the active options.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        boolean retValue = false;
        if (chkData.isSelected()) {
            retValue = validarDatas();
            if (!retValue) {
                return false;
            }
            // getTipoData returns 0 when no date type is selected, which happens after
            // enabledDates clears the group.
            if (getTipoData() == 0) {
                DialogsHelper.showError("Selecione o Tipo de Data");
                rdbEmissao.requestFocus();
                return false;
            }
        }
        // Runs even when the transporter filter is off. The defaults 0 and 99999 from initFields
        // pass it, but an emptied transporter field blocks printing.
        retValue = validarPessoa();
        if (!retValue) {
            return false;
        }
        if (rdbGrupoSituacao.isSelected()) {
            if (txtIdGrupoSituacaoInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Grupo de Situações Inicial.");
                txtIdGrupoSituacaoInicial.requestFocus();
                return false;
            }
            if (txtIdGrupoSituacaoFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Grupo de Situações Final.");
                txtIdGrupoSituacaoFinal.requestFocus();
                return false;
            }
            // Ranges are compared by id. For example, initial 5 and final 3 is rejected, while
            // equal ids are allowed.
            if (txtIdGrupoSituacaoFinal.getLong() < txtIdGrupoSituacaoInicial.getLong()) {
                DialogsHelper.showError("Grupo de Situações Inicial não pode ser maior que o Grupo de Situações Final.");
                txtIdGrupoSituacaoInicial.requestFocus();
                return false;
            }
        }
        // Repeats the transporter checks with messages that name the missing side, but only when
        // the transporter filter is on.
        if (chkFiltrarTransportador.isSelected()) {
            if (txtIdTransportadorInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Transportador Inicial.");
                txtIdTransportadorInicial.requestFocus();
                return false;
            }
            if (txtIdTransportadorFinal.getLong() == null) {
                DialogsHelper.showError("Informe Transportador Final.");
                txtIdTransportadorFinal.requestFocus();
                return false;
            }
            if (txtIdTransportadorFinal.getLong() < txtIdTransportadorInicial.getLong()) {
                DialogsHelper.showError("Transportador Inicial não pode ser maior que o Transportador Final");
                txtIdTransportadorFinal.requestFocus();
                return false;
            }
        }
        // Situation ids are compared numerically, like the group ids; with the defaults 0 and
        // 99999 this check passes.
        if (rdbSituacaoPedidos.isSelected()) {

            if (txtIdSituacaoInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Situação do Pedido Inicial.");
                txtIdSituacaoInicial.requestFocus();
                return false;
            }
            if (txtIdSituacaoFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Situação do Pedido Final.");
                txtIdSituacaoFinal.requestFocus();
                return false;
            }
            if (txtIdSituacaoFinal.getLong() < txtIdSituacaoInicial.getLong()) {
                DialogsHelper.showError("Situação de Pedido Inicial não pode ser maior que o Situaççao de Pedido Final");
                txtIdSituacaoFinal.requestFocus();
                return false;
            }
        }

        // Reaching here means validarPessoa returned true, so retValue is true.
        return retValue;
    }

    /**
     * Requires both dates and rejects a final date strictly before the initial one. For example,
     * 10 → 5 fails, while the same day for both passes because before() is false for equal dates.
     */
    public boolean validarDatas() {
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();
        if (in == null) {
            DialogsHelper.showError("Informe a Data Inicial");
            txtDataInicial.requestFocus();
            return false;
        }
        if (fin == null) {
            DialogsHelper.showError("Informe a Data Final");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data de Inicial não pode ser maior que a Data Final");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;

    }

    /**
     * Passes only when both transporter ids are present and final ≥ initial. On a reversed range
     * it clears the final id and name before moving focus there. When either id is missing it
     * shows a message without moving focus.
     */
    public boolean validarPessoa() {
        if (txtIdTransportadorInicial.getLong() != null && txtIdTransportadorFinal.getLong() != null) {
            Long codigoInicial = txtIdTransportadorInicial.getLong();
            Long codigoFinal = txtIdTransportadorFinal.getLong();
            if (codigoFinal >= codigoInicial) {
                return true;
            }
            DialogsHelper.showError("Transportador Final deve ser maior que Transportador Inicial!");
            txtIdTransportadorFinal.clear();
            txtTransportadorFinal.clear();
            txtIdTransportadorFinal.requestFocus();
            return false;
        }
        DialogsHelper.showError("Informe Transportador Inicial e Final!");
        return false;
    }

    /**
     * Gets the situation from ServiceSituacaoPedidosImpl when TMethods.isWithData accepts the id,
     * and otherwise from FinderFrame.findOne on the situation DAO. A null result leaves both
     * fields as they were.
     */
    private void findSituacaoInicial(Long id) {
        SituacaoPedidos sit = null;
        if (TMethods.isWithData(id)) {
            sit = Context.get(ServiceSituacaoPedidosImpl.class).get(id);
        } else {
            sit = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
        }
        if (sit != null) {
            txtSituacaoIniciall.setText(sit.getDescricao());
            txtIdSituacaoInicial.setLong(sit.getIdentificador());
        }
    }

    /**
     * Same lookup for the final situation, writing into the final fields.
     */
    private void findSituacaoFinal(Long id) {
        SituacaoPedidos sit = null;
        if (TMethods.isWithData(id)) {
            sit = Context.get(ServiceSituacaoPedidosImpl.class).get(id);
        } else {
            sit = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
        }
        if (sit != null) {
            txtSituacaoFinal.setText(sit.getDescricao());
            txtIdSituacaoFinal.setLong(sit.getIdentificador());
        }
    }

    /**
     * Swaps the visible range panel for the chosen mode and resets the group range to 0–9999999
     * either way. Only the single-situation branch also resets the situation ids to 0–9999999. In
     * group mode the situation ids keep their values, but print sends null for them.
     */
    private void habilitaDesabilitapnl() {
        if (rdbGrupoSituacao.isSelected()) {
            pnlGrupoSituacao.setVisible(true);
            pnlSituacaoPedido.setVisible(false);
            txtSituacaoIniciall.setText("Situação inexistente!");
            txtSituacaoFinal.setText("Situação inexistente!");
            txtSituacaoFinal.setEnabled(false);
            txtSituacaoIniciall.setEnabled(false);
            btnSituacaoFiinal.setEnabled(false);
            btnSituacaoInicial.setEnabled(false);
            btnPesquisaGrupoSitFinal.setEnabled(true);
            txtIdGrupoSituacaoInicial.setEnabled(true);
            txtIdGrupoSituacaoFinal.setEnabled(true);
            btnPesquisaGrupoSitInicial.setEnabled(true);
            txtIdGrupoSituacaoInicial.setLong(0L);
            txtIdGrupoSituacaoFinal.setLong(9999999L);
            txtDescGrupoSitInicial.setText("Grupo de Situações Inexistente.");
            txtDescGrupoSitFinal.setText("Grupo de Situações Inexistente.");
            txtDescGrupoSitInicial.setEnabled(false);
            txtDescGrupoSitFinal.setEnabled(false);

        } else if (rdbSituacaoPedidos.isSelected()) {
            pnlGrupoSituacao.setVisible(false);
            pnlSituacaoPedido.setVisible(true);
            txtIdSituacaoFinal.setLong(9999999L);
            txtIdSituacaoInicial.setLong(0L);
            txtSituacaoIniciall.setText("Situação inexistente!");
            txtSituacaoFinal.setText("Situação inexistente!");
            txtSituacaoFinal.setEnabled(false);
            txtSituacaoIniciall.setEnabled(false);
            btnSituacaoFiinal.setEnabled(true);
            btnSituacaoInicial.setEnabled(true);
            btnPesquisaGrupoSitFinal.setEnabled(false);
            txtIdGrupoSituacaoInicial.setEnabled(false);
            txtIdGrupoSituacaoFinal.setEnabled(false);
            btnPesquisaGrupoSitInicial.setEnabled(false);
            txtIdGrupoSituacaoInicial.setLong(0L);
            txtIdGrupoSituacaoFinal.setLong(9999999L);
            txtDescGrupoSitInicial.setText("Grupo de Situações Inexistente.");
            txtDescGrupoSitFinal.setText("Grupo de Situações Inexistente.");
            txtDescGrupoSitInicial.setEnabled(false);
            txtDescGrupoSitFinal.setEnabled(false);

        }
    }

    /**
     * Uses a key lookup for a positive id and the finder for null, zero or negative. The initial
     * default of 0 therefore opens the finder when the field loses focus.
     */
    private void findGrupoSituacaoInicial(Long id) throws ExceptionService {
        if (id != null && id > 0L) {
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoDeSituacoesDAO(), id);
            GrupoSitInicialToScreen(Inicial);
        } else {
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) FinderFrame.findOne(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
            GrupoSitInicialToScreen(Inicial);
        }
    }

    /**
     * The test here is id != 0, so any non-zero id, negative ones included, goes to the key
     * lookup. The default 9999999 is looked up directly, and the screen changes only if a record
     * comes back.
     */
    private void findGrupoSituacaoFinal(Long id) throws ExceptionService {
        if (id != null && id != 0L) {
            GrupoDeSituacoes Final = (GrupoDeSituacoes) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoDeSituacoesDAO(), id);
            GrupoSitFinalToScreen(Final);
        } else {
            GrupoDeSituacoes Final = (GrupoDeSituacoes) FinderFrame.findOne(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
            GrupoSitFinalToScreen(Final);
        }
    }

    /**
     * A null group, from an empty lookup or a cancelled finder, leaves the fields unchanged, so
     * the earlier id stays in use.
     */
    private void GrupoSitInicialToScreen(GrupoDeSituacoes Inicial) {
        if (Inicial == null) {
            return;
        }
        txtIdGrupoSituacaoInicial.setLong(Inicial.getIdentificador());
        txtDescGrupoSitInicial.setText(Inicial.getDescricao());
    }

    /**
     * Same null guard for the final group fields.
     */
    private void GrupoSitFinalToScreen(GrupoDeSituacoes Final) {
        if (Final == null) {
            return;
        }
        txtIdGrupoSituacaoFinal.setLong(Final.getIdentificador());
        txtDescGrupoSitFinal.setText(Final.getDescricao());
    }

    /**
     * setListener makes printReportPanel1 call print and isValidBeforePrint on this panel, and
     * setPanelToRepaint gives the closing panel this panel as the one to repaint.
     */
    private void initPropriets() {
        putClientProperty("ACCESS", -10);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        printReportPanel1.setListener(this);
    }

    /**
     * setSelected does not fire the radio buttons' action listeners, so the situation-mode panel
     * visibility is set here by hand instead of through habilitaDesabilitapnl. Ranges start at
     * 0–99999, which is narrower than the 9999999 upper bound that habilitaDesabilitapnl writes
     * later. Description fields are disabled because only lookups fill them.
     */
    private void initFields() {
        rdbOrderDataEmissao.setSelected(true);
        txtDescGrupoSitInicial.setEnabled(false);
        txtTransportadorFinal.setEnabled(false);
        txtDescGrupoSitFinal.setEnabled(false);
        txtSituacaoIniciall.setEnabled(false);
        txtSituacaoFinal.setEnabled(false);
        txtTransportador.setEnabled(false);
        rdbSituacaoPedidos.setSelected(true);
        this.pnlSituacaoPedido.setVisible(true);
        this.pnlGrupoSituacao.setVisible(false);
        txtIdGrupoSituacaoInicial.setLong(0l);
        txtIdGrupoSituacaoFinal.setLong(99999l);
        txtIdTransportadorFinal.setLong(99999l);
        txtIdTransportadorInicial.setLong(0L);
        txtIdSituacaoFinal.setLong(99999l);
        txtIdSituacaoInicial.setLong(0L);
        txtDescGrupoSitInicial.setText("Grupo de Situações Inexistente.");
        txtDescGrupoSitFinal.setText("Grupo de Situações Inexistente.");
        txtTransportadorFinal.setText("Transportador inexistente!");
        txtTransportador.setText("Transportador inexistente!");
        txtSituacaoIniciall.setText("Situação inexistente!");
        txtSituacaoFinal.setText("Situação inexistente!");
        pnlTransportador.setVisible(false);
    }

    /**
     * Visibility only; print still sends the transporter ids, with FILTRAR_TRANSPORTADOR showing
     * whether they apply.
     */
    private void enabledDisabledTransportador() {
        if (this.chkFiltrarTransportador.isSelected()) {
            this.pnlTransportador.setVisible(true);
        } else {
            this.pnlTransportador.setVisible(false);
        }
    }

    /**
     * Its value feeds TIPO_DATA in print and the zero check in isValidBeforePrint.
     */
    private Integer getTipoData() {
        /**
         * 1 - Emissao 2 - Previsao de Saida 3 - Previsao de Faturamento 0 - nenhum
         */
        if (rdbEmissao.isSelected()) {
            return 1;
        } else if (rdbPrevSaida.isSelected()) {
            return 2;
        } else if (rdbPrevFatur.isSelected()) {
            return 3;
        }
        return 0;
    }

    /**
     * Empties both date fields; print then sends null dates unless new ones are typed.
     */
    private void clearDates() {
        this.txtDataInicial.clear();
        this.txtDataFinal.clear();
    }

    /**
     * Clears the dates and the date type on both tick and untick, so each time the filter is
     * turned on a new type and range must be chosen before validation passes.
     */
    private void enabledDates() {
        clearDates();
        groupTipoData.clearSelection();
        if (chkData.isSelected()) {
            pnlTipoData.setVisible(true);
            pnlData.setVisible(true);
        } else {
            pnlTipoData.setVisible(false);
            pnlData.setVisible(false);
        }
    }

    /**
     * Hides the date type and date range panels, matching the unticked date filter the form starts
     * with.
     */
    private void initPanelsData() {
        pnlTipoData.setVisible(false);
        pnlData.setVisible(false);
    }

    /**
     * Maps the ordering choice to a column expression passed as ORDENACAO. For example, "N. Pedido
     * Cliente" gives "P.nr_pedido_cliente". rdbOrderNumPedido, or no selection at all, falls
     * through to "P.ID_PEDIDO".
     */
    private String getOrdenacao() {
        String ord = "";
        if (rdbOrderDataEmissao.isSelected()) {
            ord = "p.DATA_EMISSAO";
        } else if (rdbOrderDataPrevFaturamento.isSelected()) {
            ord = "p.DATA_PREVISAO_FAT";
        } else if (rdbOrderDataPrevSaida.isSelected()) {
            ord = "P.data_previsao_saida";
        } else if (rdbOrderNumPedCliente.isSelected()) {
            ord = "P.nr_pedido_cliente";
        } else {
            ord = "P.ID_PEDIDO";
        }
        return ord;
    }
}
