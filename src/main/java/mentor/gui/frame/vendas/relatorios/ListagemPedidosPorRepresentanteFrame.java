/*
 * Swing panel that collects filters for a listing of sales orders by representative and passes
 * them, as a parameter map, to one of five compiled Jasper reports chosen by the report-type
 * checkboxes. The constructor builds the widgets, writes default ranges, then hides the optional
 * panels; filter checkboxes and radio buttons show or hide those panels as the user works. Lookup
 * helpers turn a typed identifier, or a pick from a finder dialog, into an id plus description on
 * screen. isValidBeforePrint checks the filters in a fixed order and stops at the first bad field,
 * while print reads every widget, builds the map, picks the report file and exports it.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener and is registered with printReportPanel1 in the constructor,
 * which is how print and isValidBeforePrint become reachable. Apart from the logger, every field
 * is a widget, so there is no separate model: print and the validators read the current widget
 * values directly, and whatever a widget holds at that moment is what goes into the report.
 */
public class ListagemPedidosPorRepresentanteFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * The order of these calls matters. lockFields and setFields need the widgets from
     * initComponents. setFields selects rdbSituacaoDoPedido with setSelected, which fires no
     * ActionEvent, so enablePanels never runs for it. initiallyDisableFields then hides
     * pnlSituacaoPedido along with the other optional panels, and the next line shows it again so
     * the panel matches the preselected radio. initValues runs last, after setFields has given
     * pnlEmpresa its DAO.
     */
    public ListagemPedidosPorRepresentanteFrame() {
        initComponents();
        lockFields();
        setFields();
        unLockFields();
        initiallyDisableFields();
        pnlSituacaoPedido.setVisible(true);
        printReportPanel1.setListener(this);
        initValues();
    }

    /**
     * Used by the catch blocks below. Product and group lookup failures are only logged, while
     * representative lookups and print also show an error dialog, so a failed product search gives
     * the user no visible sign.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoSearchButton btnPesqSitPedFim;
    private ContatoSearchButton btnPesqSitPedIn;
    private ContatoSearchButton btnPesquisaGrupoSituacoesInicial;
    private ContatoSearchButton btnPesquisaProdutoFinal;
    private ContatoSearchButton btnPesquisaProdutoInicial;
    private ContatoSearchButton btnPesquisarRepresentanteFinal;
    private ContatoSearchButton btnPesquisarRepresentanteInicial;
    private ContatoCheckBox chcFiltrarNaturezaOperacao;
    private ContatoCheckBox chkFilrarEmpresa;
    /**
     * The three report-type checkboxes are plain checkboxes with no button group. wayOfPrint keeps
     * them exclusive by disabling the other two whenever one is ticked. print and getOrdenacao
     * test them in the order Pedidos, then Geral, then the rest.
     */
    private ContatoCheckBox chkImprimirGeral;
    private ContatoCheckBox chkImprimirPedidos;
    private ContatoCheckBox chkImprimirTotais;
    /**
     * These three filter checkboxes drive leachToData, leachToProduto and leachToRepresentante,
     * which only show or hide panels. print sends each state as the int value of isSelectedFlag,
     * and it uses the product and representative states to decide whether those ids are sent or
     * null.
     */
    private ContatoCheckBox chkLeachToData;
    private ContatoCheckBox chkLeachToProduto;
    private ContatoCheckBox chkLeachToRepresentante;
    /**
     * print reads getResult from this component and sends it as the FECHO report parameter.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    /**
     * Button groups make the ordering, situation-type and date-type radios mutually exclusive.
     * groupOrdenacao spans all twelve ordering radios, although wayOfPrint enables only one subset
     * at a time. A radio chosen under one report type can therefore stay selected after the type
     * changes, and getOrdenacao falls back to a default for it.
     */
    private ContatoButtonGroup groupOrdenacao;
    private ContatoButtonGroup groupSituacao;
    private ContatoButtonGroup groupTipoDeData;
    private ContatoLabel lblDescProdutoFinal;
    private ContatoLabel lblDescProdutoInicial;
    private ContatoLabel lblGrupoSituacaoInicial;
    private ContatoLabel lblIdGrupoSituacoes;
    private ContatoLabel lblIdProdutoFinal;
    private ContatoLabel lblIdProdutoInicial;
    private ContatoLabel lblRepresentanteFinal;
    private ContatoLabel lblRepresentanteInicial;
    private ContatoPanel pnlDatasEmissao;
    private ContatoPanel pnlDatasFaturamento;
    private ContatoPanel pnlDatasPrevSaida;
    /**
     * Single-company finder. setFields gives it the empresa DAO and initValues preloads the
     * logged-in company. print sends that company's identificador as P_EMPRESA only while
     * chkFilrarEmpresa is ticked.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarNaturezaOperacao;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlFiltrarRepresentante;
    private ContatoPanel pnlFiltrarRepresentante1;
    private ContatoPanel pnlGrupoSituacao;
    /**
     * Range finder for natureza de operação. print casts its initial and final identifiers to Long
     * and sends them as NATUREZA_OPERACAO_INICIAL and _FINAL, and sends the checkbox state
     * separately as FILTRAR_NATUREZA_OPERACAO.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlNaturezaOperacao;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlRepresentante;
    private ContatoPanel pnlSituacaoPedido;
    private ContatoPanel pnlTipoData;
    private ContatoPanel pnlTipoDeRelatorio;
    private ContatoPanel pnlTipoSituacao;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataFaturamento;
    private ContatoRadioButton rdbDataPrevSaida;
    private ContatoRadioButton rdbDataSaida;
    private ContatoRadioButton rdbEmissao;
    private ContatoRadioButton rdbGrupoDeSituacao;
    private ContatoRadioButton rdbIdCliente;
    private ContatoRadioButton rdbIdPedido;
    private ContatoRadioButton rdbIdProduto;
    private ContatoRadioButton rdbIdRepresentante;
    private ContatoRadioButton rdbMaiorValor;
    private ContatoRadioButton rdbMenorValor;
    private ContatoRadioButton rdbNomeCliente;
    private ContatoRadioButton rdbNomeProduto;
    private ContatoRadioButton rdbNomeRepresentante;
    private ContatoRadioButton rdbNumPedido;
    private ContatoRadioButton rdbSituacaoDoPedido;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataPrevSaidaFinal;
    private ContatoDateTextField txtDataPrevSaidaInicial;
    private ContatoDateTextField txtDatasFaturamentoFinal;
    private ContatoDateTextField txtDatasFaturamentoInicial;
    private ContatoTextField txtDescProdutoFinal;
    private ContatoTextField txtDescProdutoInicial;
    private ContatoTextField txtDescricaoRepresentanteFinal;
    private ContatoTextField txtDescricaoRepresentanteInicial;
    private ContatoTextField txtGrupoSituacaoInicial;
    /**
     * A single group id with its description shown in txtGrupoSituacaoInicial. setFields writes 0
     * here. Because findGrupoSituacoesInicial opens the finder for 0, leaving this field untouched
     * after focusing it brings up the group finder.
     */
    private ContatoLongTextField txtIdGrupoSituacoesInicial;
    private ContatoLongTextField txtIdProdutoFinal;
    private ContatoLongTextField txtIdProdutoInicial;
    /**
     * Situation range bounds. setFields writes 0 and 999999999 here, and situacaoFinalToScreen
     * writes 999999999 back into the final bound in its reset branch.
     */
    private ContatoLongTextField txtIdSitPedidosFim;
    private ContatoLongTextField txtIdSitPedidosInicial;
    /**
     * Representative range bounds, defaulting to 0 and 999999999. The *ToScreean helpers restore
     * those same values when a lookup or the finder yields no representative, so an unknown id
     * widens the range rather than leaving a stale number.
     */
    private ContatoLongTextField txtIdentificadorRepresentanteFinal;
    private ContatoLongTextField txtIdentificadorRepresentanteInicial;
    private ContatoTextField txtSitPedidosFinal;
    private ContatoTextField txtSitPedidosInicial;


    /**
     * Builds every widget and stacks the panels in a single column of the outer GridBagLayout.
     * gridy sets the vertical order: 1 date type, 2 to 4 the three date panels, 5 and 6
     * representative, 7 and 8 product, 9 and 10 natureza, 11 and 12 empresa, 13 to 15 situation,
     * 16 report type, 17 ordering, 18 fecho, 19 print panel. A new panel needs a free gridy. The
     * listeners attached here only forward to the handler methods further down.
     */
    private void initComponents() {

        groupTipoDeData = new contato.swing.ContatoButtonGroup();
        groupSituacao = new contato.swing.ContatoButtonGroup();
        groupOrdenacao = new contato.swing.ContatoButtonGroup();
        pnlTipoSituacao = new contato.swing.ContatoPanel();
        rdbSituacaoDoPedido = new contato.swing.ContatoRadioButton();
        rdbGrupoDeSituacao = new contato.swing.ContatoRadioButton();
        pnlDatasPrevSaida = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataPrevSaidaInicial = new contato.swing.ContatoDateTextField();
        txtDataPrevSaidaFinal = new contato.swing.ContatoDateTextField();
        pnlRepresentante = new contato.swing.ContatoPanel();
        lblRepresentanteInicial = new contato.swing.ContatoLabel();
        lblRepresentanteFinal = new contato.swing.ContatoLabel();
        txtIdentificadorRepresentanteInicial = new contato.swing.ContatoLongTextField();
        txtIdentificadorRepresentanteFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoRepresentanteInicial = new contato.swing.ContatoTextField();
        txtDescricaoRepresentanteFinal = new contato.swing.ContatoTextField();
        btnPesquisarRepresentanteInicial = new contato.swing.ContatoSearchButton();
        btnPesquisarRepresentanteFinal = new contato.swing.ContatoSearchButton();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        pnlProduto = new contato.swing.ContatoPanel();
        txtIdProdutoInicial = new contato.swing.ContatoLongTextField();
        txtIdProdutoFinal = new contato.swing.ContatoLongTextField();
        lblIdProdutoInicial = new contato.swing.ContatoLabel();
        lblIdProdutoFinal = new contato.swing.ContatoLabel();
        lblDescProdutoInicial = new contato.swing.ContatoLabel();
        lblDescProdutoFinal = new contato.swing.ContatoLabel();
        txtDescProdutoInicial = new contato.swing.ContatoTextField();
        txtDescProdutoFinal = new contato.swing.ContatoTextField();
        btnPesquisaProdutoInicial = new contato.swing.ContatoSearchButton();
        btnPesquisaProdutoFinal = new contato.swing.ContatoSearchButton();
        pnlTipoData = new contato.swing.ContatoPanel();
        rdbDataEmissao = new contato.swing.ContatoRadioButton();
        rdbDataPrevSaida = new contato.swing.ContatoRadioButton();
        rdbDataFaturamento = new contato.swing.ContatoRadioButton();
        pnlSituacaoPedido = new contato.swing.ContatoPanel();
        btnPesqSitPedFim = new contato.swing.ContatoSearchButton();
        btnPesqSitPedIn = new contato.swing.ContatoSearchButton();
        txtIdSitPedidosInicial = new contato.swing.ContatoLongTextField();
        txtIdSitPedidosFim = new contato.swing.ContatoLongTextField();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        contatoLabel9 = new contato.swing.ContatoLabel();
        contatoLabel10 = new contato.swing.ContatoLabel();
        txtSitPedidosFinal = new contato.swing.ContatoTextField();
        txtSitPedidosInicial = new contato.swing.ContatoTextField();
        pnlGrupoSituacao = new contato.swing.ContatoPanel();
        lblIdGrupoSituacoes = new contato.swing.ContatoLabel();
        txtIdGrupoSituacoesInicial = new contato.swing.ContatoLongTextField();
        lblGrupoSituacaoInicial = new contato.swing.ContatoLabel();
        txtGrupoSituacaoInicial = new contato.swing.ContatoTextField();
        btnPesquisaGrupoSituacoesInicial = new contato.swing.ContatoSearchButton();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlDatasFaturamento = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtDatasFaturamentoInicial = new contato.swing.ContatoDateTextField();
        txtDatasFaturamentoFinal = new contato.swing.ContatoDateTextField();
        pnlDatasEmissao = new contato.swing.ContatoPanel();
        contatoLabel11 = new contato.swing.ContatoLabel();
        contatoLabel12 = new contato.swing.ContatoLabel();
        txtDataEmissaoInicial = new contato.swing.ContatoDateTextField();
        txtDataEmissaoFinal = new contato.swing.ContatoDateTextField();
        pnlTipoDeRelatorio = new contato.swing.ContatoPanel();
        chkImprimirPedidos = new contato.swing.ContatoCheckBox();
        chkImprimirGeral = new contato.swing.ContatoCheckBox();
        chkImprimirTotais = new contato.swing.ContatoCheckBox();
        pnlOrdenacao = new contato.swing.ContatoPanel();
        rdbNumPedido = new contato.swing.ContatoRadioButton();
        rdbIdPedido = new contato.swing.ContatoRadioButton();
        rdbIdCliente = new contato.swing.ContatoRadioButton();
        rdbNomeCliente = new contato.swing.ContatoRadioButton();
        rdbIdRepresentante = new contato.swing.ContatoRadioButton();
        rdbNomeRepresentante = new contato.swing.ContatoRadioButton();
        rdbIdProduto = new contato.swing.ContatoRadioButton();
        rdbNomeProduto = new contato.swing.ContatoRadioButton();
        rdbMaiorValor = new contato.swing.ContatoRadioButton();
        rdbMenorValor = new contato.swing.ContatoRadioButton();
        rdbEmissao = new contato.swing.ContatoRadioButton();
        rdbDataSaida = new contato.swing.ContatoRadioButton();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chkLeachToData = new contato.swing.ContatoCheckBox();
        pnlFiltrarRepresentante = new contato.swing.ContatoPanel();
        chkLeachToRepresentante = new contato.swing.ContatoCheckBox();
        pnlFiltrarProduto = new contato.swing.ContatoPanel();
        chkLeachToProduto = new contato.swing.ContatoCheckBox();
        pnlFiltrarNaturezaOperacao = new contato.swing.ContatoPanel();
        chcFiltrarNaturezaOperacao = new contato.swing.ContatoCheckBox();
        pnlNaturezaOperacao = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarRepresentante1 = new contato.swing.ContatoPanel();
        chkFilrarEmpresa = new contato.swing.ContatoCheckBox();
        pnlEmpresa = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        pnlTipoSituacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Situação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoSituacao.setMinimumSize(new java.awt.Dimension(400, 50));
        pnlTipoSituacao.setPreferredSize(new java.awt.Dimension(400, 50));

        // Both situation-type radios share groupSituacao and call enablePanels, which reads which
        // one is now selected. One handler therefore serves both, and adding a third type would
        // mean extending enablePanels and both if-chains in print and isValidBeforePrint.
        groupSituacao.add(rdbSituacaoDoPedido);
        rdbSituacaoDoPedido.setText("Situação do Pedido");
        rdbSituacaoDoPedido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSituacaoDoPedidoActionPerformed(evt);
            }
        });
        pnlTipoSituacao.add(rdbSituacaoDoPedido, new java.awt.GridBagConstraints());

        groupSituacao.add(rdbGrupoDeSituacao);
        rdbGrupoDeSituacao.setText("Grupo de Situações");
        rdbGrupoDeSituacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbGrupoDeSituacaoActionPerformed(evt);
            }
        });
        pnlTipoSituacao.add(rdbGrupoDeSituacao, new java.awt.GridBagConstraints());

        // The gridBagConstraints variable is reassigned for each component. GridBagLayout copies
        // the constraints when a component is added, so reusing the variable does not disturb
        // earlier components. Any field not set for a component falls back to the
        // GridBagConstraints defaults, including RELATIVE placement.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlTipoSituacao, gridBagConstraints);

        // The three date panels have empty titled borders, so only their labels tell them apart.
        // enablePanelData shows at most one of them at a time, according to the date-type radio.
        pnlDatasPrevSaida.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDatasPrevSaida.setMinimumSize(new java.awt.Dimension(200, 50));
        pnlDatasPrevSaida.setPreferredSize(new java.awt.Dimension(200, 50));

        contatoLabel1.setText("Prev. Saída Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        pnlDatasPrevSaida.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Prev. Saída Final");
        pnlDatasPrevSaida.add(contatoLabel2, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        pnlDatasPrevSaida.add(txtDataPrevSaidaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlDatasPrevSaida.add(txtDataPrevSaidaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlDatasPrevSaida, gridBagConstraints);

        // The id text fields sit in column 0, descriptions in column 1 and search buttons in
        // column 2. The weightx on the final button pushes the extra width to the right edge.
        pnlRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Representante", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION));
        pnlRepresentante.setMinimumSize(new java.awt.Dimension(480, 100));
        pnlRepresentante.setPreferredSize(new java.awt.Dimension(480, 100));

        lblRepresentanteInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRepresentante.add(lblRepresentanteInicial, gridBagConstraints);

        lblRepresentanteFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlRepresentante.add(lblRepresentanteFinal, gridBagConstraints);

        // Leaving the initial id field runs a lookup by key, so a typed id gets its name without
        // pressing the search button. findRepresentanteInicial ignores zero and negative ids, and
        // a null value makes it open the finder.
        txtIdentificadorRepresentanteInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdentificadorRepresentanteInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRepresentante.add(txtIdentificadorRepresentanteInicial, gridBagConstraints);

        txtIdentificadorRepresentanteFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdentificadorRepresentanteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRepresentante.add(txtIdentificadorRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(txtDescricaoRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(txtDescricaoRepresentanteFinal, gridBagConstraints);

        // The search buttons pass null to the find methods, and null is what makes them open a
        // finder dialog instead of a key lookup.
        btnPesquisarRepresentanteInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarRepresentanteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(btnPesquisarRepresentanteInicial, gridBagConstraints);

        btnPesquisarRepresentanteFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarRepresentanteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(btnPesquisarRepresentanteFinal, gridBagConstraints);

        contatoLabel3.setText("Descrição Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlRepresentante.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Descrição Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlRepresentante.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        pnlProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Produto", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlProduto.setMinimumSize(new java.awt.Dimension(480, 100));
        pnlProduto.setPreferredSize(new java.awt.Dimension(480, 100));

        // Focus-lost on the product id fields looks the product up only for positive ids; see the
        // handlers below. The description fields beside them are disabled by lockFields and
        // written only by the Preencher methods or the not-found message.
        txtIdProdutoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtIdProdutoInicial, gridBagConstraints);

        txtIdProdutoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtIdProdutoFinal, gridBagConstraints);

        lblIdProdutoInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(lblIdProdutoInicial, gridBagConstraints);

        lblIdProdutoFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlProduto.add(lblIdProdutoFinal, gridBagConstraints);

        lblDescProdutoInicial.setText("Descrição Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(lblDescProdutoInicial, gridBagConstraints);

        lblDescProdutoFinal.setText("Descrição Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlProduto.add(lblDescProdutoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescProdutoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescProdutoFinal, gridBagConstraints);

        btnPesquisaProdutoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesquisaProdutoInicial, gridBagConstraints);

        btnPesquisaProdutoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesquisaProdutoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlProduto, gridBagConstraints);

        // All three date-type radios share groupTipoDeData and call enablePanelData. Switching
        // type therefore always clears every date field before the matching date panel is shown.
        pnlTipoData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoData.setMinimumSize(new java.awt.Dimension(550, 50));
        pnlTipoData.setPreferredSize(new java.awt.Dimension(550, 50));

        groupTipoDeData.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        rdbDataEmissao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDataEmissaoActionPerformed(evt);
            }
        });
        pnlTipoData.add(rdbDataEmissao, new java.awt.GridBagConstraints());

        groupTipoDeData.add(rdbDataPrevSaida);
        rdbDataPrevSaida.setText("Data de Previsao de Saída");
        rdbDataPrevSaida.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDataPrevSaidaActionPerformed(evt);
            }
        });
        pnlTipoData.add(rdbDataPrevSaida, new java.awt.GridBagConstraints());

        groupTipoDeData.add(rdbDataFaturamento);
        rdbDataFaturamento.setText("Data de Faturamento");
        rdbDataFaturamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDataFaturamentoActionPerformed(evt);
            }
        });
        pnlTipoData.add(rdbDataFaturamento, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlTipoData, gridBagConstraints);

        // Panel for the situation range. It is shown when rdbSituacaoDoPedido is selected and
        // swapped with pnlGrupoSituacao by enablePanels. Its description fields are disabled by
        // lockFields.
        pnlSituacaoPedido.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Situação do Pedido", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlSituacaoPedido.setMinimumSize(new java.awt.Dimension(480, 100));
        pnlSituacaoPedido.setPreferredSize(new java.awt.Dimension(480, 100));

        btnPesqSitPedFim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqSitPedFimActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlSituacaoPedido.add(btnPesqSitPedFim, gridBagConstraints);

        btnPesqSitPedIn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqSitPedInActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(btnPesqSitPedIn, gridBagConstraints);

        // Unlike the product fields, these handlers pass the raw field value on to the find
        // methods without checking it first; see findSituacaoPedInicial.
        txtIdSitPedidosInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdSitPedidosInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(txtIdSitPedidosInicial, gridBagConstraints);

        txtIdSitPedidosFim.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdSitPedidosFimFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        pnlSituacaoPedido.add(txtIdSitPedidosFim, gridBagConstraints);

        contatoLabel7.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Descrição Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlSituacaoPedido.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Descrição Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlSituacaoPedido.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlSituacaoPedido.add(txtSitPedidosFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlSituacaoPedido.add(txtSitPedidosInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlSituacaoPedido, gridBagConstraints);

        pnlGrupoSituacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Grupo de Situações", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlGrupoSituacao.setMinimumSize(new java.awt.Dimension(480, 70));
        pnlGrupoSituacao.setPreferredSize(new java.awt.Dimension(480, 70));

        lblIdGrupoSituacoes.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGrupoSituacao.add(lblIdGrupoSituacoes, gridBagConstraints);

        txtIdGrupoSituacoesInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdGrupoSituacoesInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGrupoSituacao.add(txtIdGrupoSituacoesInicial, gridBagConstraints);

        lblGrupoSituacaoInicial.setText("Descrição Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoSituacao.add(lblGrupoSituacaoInicial, gridBagConstraints);

        // Read-only because the group description comes from the looked-up GrupoDeSituacoes.
        // lockFields also disables it.
        txtGrupoSituacaoInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoSituacao.add(txtGrupoSituacaoInicial, gridBagConstraints);

        btnPesquisaGrupoSituacoesInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaGrupoSituacoesInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoSituacao.add(btnPesquisaGrupoSituacoesInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlGrupoSituacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The print panel takes weighty 1.0, so any extra vertical space in this panel goes below
        // the form rather than between the filter panels.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        pnlDatasFaturamento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDatasFaturamento.setMinimumSize(new java.awt.Dimension(200, 50));
        pnlDatasFaturamento.setPreferredSize(new java.awt.Dimension(200, 50));

        contatoLabel5.setText("Fat. Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        pnlDatasFaturamento.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Fat. Final");
        pnlDatasFaturamento.add(contatoLabel6, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        pnlDatasFaturamento.add(txtDatasFaturamentoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlDatasFaturamento.add(txtDatasFaturamentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlDatasFaturamento, gridBagConstraints);

        pnlDatasEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDatasEmissao.setMinimumSize(new java.awt.Dimension(200, 50));
        pnlDatasEmissao.setPreferredSize(new java.awt.Dimension(200, 50));

        contatoLabel11.setText("Emissão Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 9);
        pnlDatasEmissao.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Emissão Final");
        pnlDatasEmissao.add(contatoLabel12, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        pnlDatasEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlDatasEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlDatasEmissao, gridBagConstraints);

        pnlTipoDeRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoDeRelatorio.setMinimumSize(new java.awt.Dimension(400, 50));
        pnlTipoDeRelatorio.setPreferredSize(new java.awt.Dimension(400, 50));

        // Each report-type checkbox calls wayOfPrint, which reacts to the new combination of ticks
        // rather than to the box that was clicked.
        chkImprimirPedidos.setText("Imprimir Pedidos");
        chkImprimirPedidos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirPedidosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlTipoDeRelatorio.add(chkImprimirPedidos, gridBagConstraints);

        chkImprimirGeral.setText("Imprimir Geral");
        chkImprimirGeral.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirGeralActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlTipoDeRelatorio.add(chkImprimirGeral, gridBagConstraints);

        chkImprimirTotais.setText("Imprimir Totais");
        chkImprimirTotais.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirTotaisActionPerformed(evt);
            }
        });
        pnlTipoDeRelatorio.add(chkImprimirTotais, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlTipoDeRelatorio, gridBagConstraints);

        // Ordering radios are laid out in a grid with up to four columns. rdbIdProduto and
        // rdbMenorValor carry no gridx or gridy and are placed with GridBagConstraints.RELATIVE.
        // All start disabled through lockFields.
        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(400, 100));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(400, 100));

        groupOrdenacao.add(rdbNumPedido);
        rdbNumPedido.setText("Nº Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOrdenacao.add(rdbNumPedido, gridBagConstraints);

        groupOrdenacao.add(rdbIdPedido);
        rdbIdPedido.setText("Id. Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOrdenacao.add(rdbIdPedido, gridBagConstraints);

        groupOrdenacao.add(rdbIdCliente);
        rdbIdCliente.setText("Id. Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOrdenacao.add(rdbIdCliente, gridBagConstraints);

        groupOrdenacao.add(rdbNomeCliente);
        rdbNomeCliente.setText("Nome Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOrdenacao.add(rdbNomeCliente, gridBagConstraints);

        groupOrdenacao.add(rdbIdRepresentante);
        rdbIdRepresentante.setText("Id. Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOrdenacao.add(rdbIdRepresentante, gridBagConstraints);

        groupOrdenacao.add(rdbNomeRepresentante);
        rdbNomeRepresentante.setText("Nome Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOrdenacao.add(rdbNomeRepresentante, gridBagConstraints);

        groupOrdenacao.add(rdbIdProduto);
        rdbIdProduto.setText("Id. Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOrdenacao.add(rdbIdProduto, gridBagConstraints);

        groupOrdenacao.add(rdbNomeProduto);
        rdbNomeProduto.setText("Nome Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOrdenacao.add(rdbNomeProduto, gridBagConstraints);

        groupOrdenacao.add(rdbMaiorValor);
        rdbMaiorValor.setText("Maior Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOrdenacao.add(rdbMaiorValor, gridBagConstraints);

        groupOrdenacao.add(rdbMenorValor);
        rdbMenorValor.setText("Menor Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOrdenacao.add(rdbMenorValor, gridBagConstraints);

        groupOrdenacao.add(rdbEmissao);
        rdbEmissao.setText("Data Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOrdenacao.add(rdbEmissao, gridBagConstraints);

        groupOrdenacao.add(rdbDataSaida);
        rdbDataSaida.setText("Data Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlOrdenacao.add(rdbDataSaida, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chkLeachToData.setText("Filtrar por Data");
        chkLeachToData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkLeachToDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarData.add(chkLeachToData, gridBagConstraints);

        // pnlFiltrarData gets no explicit gridx or gridy, so GridBagLayout places it relatively,
        // ahead of the panels with explicit rows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chkLeachToRepresentante.setText("Filtrar por Representante");
        chkLeachToRepresentante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkLeachToRepresentanteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarRepresentante.add(chkLeachToRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarRepresentante, gridBagConstraints);

        pnlFiltrarProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chkLeachToProduto.setText("Filtrar por Produto");
        chkLeachToProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkLeachToProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProduto.add(chkLeachToProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlFiltrarNaturezaOperacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarNaturezaOperacao.setMinimumSize(new java.awt.Dimension(650, 29));
        pnlFiltrarNaturezaOperacao.setPreferredSize(new java.awt.Dimension(480, 29));

        // The natureza checkbox has no action listener. setFields links pnlNaturezaOperacao to it
        // through addComponentToControlVisibility instead, the same call used for the empresa
        // pair.
        chcFiltrarNaturezaOperacao.setText("Filtrar Natureza de Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarNaturezaOperacao.add(chcFiltrarNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlNaturezaOperacao, gridBagConstraints);

        pnlFiltrarRepresentante1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // The empresa checkbox sits in pnlFiltrarRepresentante1. Its link to pnlEmpresa is set up
        // in setFields, and its action handler below has an empty body.
        chkFilrarEmpresa.setText("Filtrar Empresa");
        chkFilrarEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFilrarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarRepresentante1.add(chkFilrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(pnlFiltrarRepresentante1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlEmpresa, gridBagConstraints);
    }

    private void chkLeachToProdutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkLeachToProdutoActionPerformed
        leachToProduto();
    }//GEN-LAST:event_chkLeachToProdutoActionPerformed

    /**
     * A lookup runs only for a positive id. An empty or zero field leaves the description as it
     * was, so the default 0 from setFields never triggers a search when focus passes through.
     */
    private void txtIdProdutoInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdProdutoInicialFocusLost
        if ((txtIdProdutoInicial.getLong() != null) && (txtIdProdutoInicial.getLong() > 0)) {
            PesquisaProdutoInicial(txtIdProdutoInicial.getLong());
        }
    }//GEN-LAST:event_txtIdProdutoInicialFocusLost

    private void txtIdProdutoFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdProdutoFinalFocusLost
        if ((txtIdProdutoFinal.getLong() != null) && (txtIdProdutoFinal.getLong() > 0)) {
            PesquisaProdutoFinal(txtIdProdutoFinal.getLong());
        }
    }//GEN-LAST:event_txtIdProdutoFinalFocusLost

    /**
     * Passing null makes PesquisaProdutoInicial open the product finder instead of a key lookup.
     */
    private void btnPesquisaProdutoInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisaProdutoInicialActionPerformed
        PesquisaProdutoInicial(null);
    }//GEN-LAST:event_btnPesquisaProdutoInicialActionPerformed

    private void btnPesquisaProdutoFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisaProdutoFinalActionPerformed
        PesquisaProdutoFinal(null);
    }//GEN-LAST:event_btnPesquisaProdutoFinalActionPerformed

    /**
     * null asks findSituacaoPedFinal to open the situation finder.
     */
    private void btnPesqSitPedFimActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqSitPedFimActionPerformed
        findSituacaoPedFinal(null);
    }//GEN-LAST:event_btnPesqSitPedFimActionPerformed

    private void btnPesqSitPedInActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqSitPedInActionPerformed
        findSituacaoPedInicial(null);
    }//GEN-LAST:event_btnPesqSitPedInActionPerformed

    /**
     * The value may be null or 0 here. findSituacaoPedInicial uses TMethods.isWithData to choose
     * between a key lookup and the finder.
     */
    private void txtIdSitPedidosInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdSitPedidosInicialFocusLost
        findSituacaoPedInicial(txtIdSitPedidosInicial.getLong());
    }//GEN-LAST:event_txtIdSitPedidosInicialFocusLost

    private void txtIdSitPedidosFimFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdSitPedidosFimFocusLost
        findSituacaoPedFinal(txtIdSitPedidosFim.getLong());
    }//GEN-LAST:event_txtIdSitPedidosFimFocusLost

    /**
     * findGrupoSituacoesInicial treats null, 0 and negative ids as a request for the finder, so
     * leaving this field with its default 0 opens the group finder. An ExceptionService from the
     * key lookup is logged and the fields stay as they were.
     */
    private void txtIdGrupoSituacoesInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdGrupoSituacoesInicialFocusLost
        try {
            findGrupoSituacoesInicial(txtIdGrupoSituacoesInicial.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }//GEN-LAST:event_txtIdGrupoSituacoesInicialFocusLost

    private void btnPesquisaGrupoSituacoesInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisaGrupoSituacoesInicialActionPerformed
        try {
            findGrupoSituacoesInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }//GEN-LAST:event_btnPesquisaGrupoSituacoesInicialActionPerformed

    /**
     * Toggles the date-type panel; see leachToData for how the date panels behave when it
     * reappears.
     */
    private void chkLeachToDataActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkLeachToDataActionPerformed
        leachToData();
    }//GEN-LAST:event_chkLeachToDataActionPerformed

    private void chkLeachToRepresentanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkLeachToRepresentanteActionPerformed
        leachToRepresentante();
    }//GEN-LAST:event_chkLeachToRepresentanteActionPerformed

    /**
     * All three date-type handlers run the same method, which clears all six date fields and then
     * shows the panel for whichever radio is now selected.
     */
    private void rdbDataEmissaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbDataEmissaoActionPerformed
        enablePanelData();
    }//GEN-LAST:event_rdbDataEmissaoActionPerformed

    private void rdbDataPrevSaidaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbDataPrevSaidaActionPerformed
        enablePanelData();
    }//GEN-LAST:event_rdbDataPrevSaidaActionPerformed

    private void rdbDataFaturamentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbDataFaturamentoActionPerformed
        enablePanelData();
    }//GEN-LAST:event_rdbDataFaturamentoActionPerformed

    /**
     * Each report-type box runs wayOfPrint, which enables the ordering radios that fit the chosen
     * type and locks the other two boxes.
     */
    private void chkImprimirPedidosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkImprimirPedidosActionPerformed
        wayOfPrint();
    }//GEN-LAST:event_chkImprimirPedidosActionPerformed

    private void chkImprimirGeralActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkImprimirGeralActionPerformed
        wayOfPrint();
    }//GEN-LAST:event_chkImprimirGeralActionPerformed

    private void chkImprimirTotaisActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkImprimirTotaisActionPerformed
        wayOfPrint();
    }//GEN-LAST:event_chkImprimirTotaisActionPerformed

    /**
     * Both situation-type handlers call enablePanels, which swaps pnlSituacaoPedido and
     * pnlGrupoSituacao.
     */
    private void rdbSituacaoDoPedidoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbSituacaoDoPedidoActionPerformed
        enablePanels();
    }//GEN-LAST:event_rdbSituacaoDoPedidoActionPerformed

    private void rdbGrupoDeSituacaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbGrupoDeSituacaoActionPerformed
        enablePanels();
    }//GEN-LAST:event_rdbGrupoDeSituacaoActionPerformed

    /**
     * An ExceptionService from the search is logged and reported with one generic dialog. When it
     * comes from the key lookup, nothing has been written to the representative fields yet.
     */
    private void btnPesquisarRepresentanteInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarRepresentanteInicialActionPerformed
        try {
            findRepresentanteInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar o Representante");
        }
    }//GEN-LAST:event_btnPesquisarRepresentanteInicialActionPerformed

    /**
     * Leaving the field runs findRepresentanteInicial with its value. A value of 0 or below does
     * nothing, and if getLong yields null the finder opens as if the search button had been
     * pressed.
     */
    private void txtIdentificadorRepresentanteInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdentificadorRepresentanteInicialFocusLost
        try {
            findRepresentanteInicial(txtIdentificadorRepresentanteInicial.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar o Representante");
        }
    }//GEN-LAST:event_txtIdentificadorRepresentanteInicialFocusLost

    private void btnPesquisarRepresentanteFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarRepresentanteFinalActionPerformed
        try {
            findRepresentanteFinal(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar o Representante");
        }
    }//GEN-LAST:event_btnPesquisarRepresentanteFinalActionPerformed

    /**
     * Same as the initial field, but an unknown id or a cancelled finder resets the final bound to
     * 999999999.
     */
    private void txtIdentificadorRepresentanteFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdentificadorRepresentanteFinalFocusLost
        try {
            findRepresentanteFinal(txtIdentificadorRepresentanteFinal.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar o Representante");
        }
    }//GEN-LAST:event_txtIdentificadorRepresentanteFinalFocusLost

    private void chkFilrarEmpresaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFilrarEmpresaActionPerformed
    }//GEN-LAST:event_chkFilrarEmpresaActionPerformed

    /**
     * Builds the report parameters and exports the chosen .jasper through
     * RelatorioService.exportSQL, passing op through unchanged. Filter states go in as the int
     * value of isSelectedFlag, ids as int and dates as the fields' current dates. The name
     * argument is not read. Any ExceptionService ends in a logged error and a generic dialog, and
     * the map is discarded.
     */
    public void print(java.lang.String name, int op) {
        try {
            java.util.HashMap map = new java.util.HashMap();
            map.put("LEACH_PRODUTO", chkLeachToProduto.isSelectedFlag().intValue());
            map.put("LEACH_DATA", chkLeachToData.isSelectedFlag().intValue());
            map.put("LEACH_REPRESENTANTE", chkLeachToRepresentante.isSelectedFlag().intValue());
            // Product and representative ids are sent only while their filter is ticked; otherwise
            // the key is present with a null value. intValue narrows the Long ids to int, and the
            // default bounds 99999999 and 999999999 both fit below the int maximum of 2147483647.
            map.put("ID_PRODUTO_INICIAL", chkLeachToProduto.isSelected() ? txtIdProdutoInicial.getLong().intValue() : null);
            map.put("ID_PRODUTO_FINAL", chkLeachToProduto.isSelected() ? txtIdProdutoFinal.getLong().intValue() : null);
            map.put("ID_REPRESENTANTE_INICIAL", chkLeachToRepresentante.isSelected() ? txtIdentificadorRepresentanteInicial.getLong().intValue() : null);
            map.put("ID_REPRESENTANTE_FINAL", chkLeachToRepresentante.isSelected() ? txtIdentificadorRepresentanteFinal.getLong().intValue() : null);
            map.put("FILTRAR_NATUREZA_OPERACAO", chcFiltrarNaturezaOperacao.isSelectedFlag().intValue());
            // The natureza bounds are sent whatever the state of chcFiltrarNaturezaOperacao; that
            // state travels separately in FILTRAR_NATUREZA_OPERACAO.
            map.put("NATUREZA_OPERACAO_INICIAL", ((Long) pnlNaturezaOperacao.getIdentificadorCodigoInicial()).intValue());
            map.put("NATUREZA_OPERACAO_FINAL", ((Long) pnlNaturezaOperacao.getIdentificadorCodigoFinal()).intValue());

            // Exactly one of the two situation families is flagged with a short 1 and the other
            // with 0. Only the keys of the flagged family are put: with rdbSituacaoDoPedido, the
            // ID_SITUACAO pair is present and the ID_GRUPO_SIT keys are absent, and the reverse
            // for groups.
            if (rdbSituacaoDoPedido.isSelected()) {
                map.put("LEACH_SIT_PEDIDOS", (short) 1);
                map.put("LEACH_GRUPO_SIT_PEDIDOS", (short) 0);
                map.put("ID_SITUACAO_INICIAL", txtIdSitPedidosInicial.getLong().intValue());
                map.put("ID_SITUACAO_FINAL", txtIdSitPedidosFim.getLong().intValue());
            } else if (rdbGrupoDeSituacao.isSelected()) {
                map.put("LEACH_SIT_PEDIDOS", (short) 0);
                map.put("LEACH_GRUPO_SIT_PEDIDOS", (short) 1);
                map.put("ID_GRUPO_SIT_INICIAL", txtIdGrupoSituacoesInicial.getLong().intValue());
                map.put("ID_GRUPO_SIT_FINAL", txtIdGrupoSituacoesInicial.getLong().intValue());
            }

            // Only the date pair of the selected type carries values, and the other two pairs are
            // put as null. The choice follows the date-type radio alone, so dates can be sent even
            // while chkLeachToData is unticked; its state goes separately as LEACH_DATA. If no
            // date-type radio was ever chosen, none of these six keys is put.
            if (rdbDataEmissao.isSelected()) {
                map.put("EMISSAO_INICIAL", txtDataEmissaoInicial.getCurrentDate());
                map.put("EMISSAO_FINAL", txtDataEmissaoFinal.getCurrentDate());
                map.put("PREV_SAIDA_INICIAL", null);
                map.put("PREV_SAIDA_FINAL", null);
                map.put("FATURAMENTO_INICIAL", null);
                map.put("FATURAMENTO_FINAL", null);
            } else if (rdbDataFaturamento.isSelected()) {
                map.put("EMISSAO_INICIAL", null);
                map.put("EMISSAO_FINAL", null);
                map.put("PREV_SAIDA_INICIAL", null);
                map.put("PREV_SAIDA_FINAL", null);
                map.put("FATURAMENTO_INICIAL", txtDatasFaturamentoInicial.getCurrentDate());
                map.put("FATURAMENTO_FINAL", txtDatasFaturamentoFinal.getCurrentDate());
            } else if (rdbDataPrevSaida.isSelected()) {
                map.put("EMISSAO_INICIAL", null);
                map.put("EMISSAO_FINAL", null);
                map.put("PREV_SAIDA_INICIAL", txtDataPrevSaidaInicial.getCurrentDate());
                map.put("PREV_SAIDA_FINAL", txtDataPrevSaidaFinal.getCurrentDate());
                map.put("FATURAMENTO_INICIAL", null);
                map.put("FATURAMENTO_FINAL", null);
            }
            // ORDENACAO is the ORDER BY text from getOrdenacao, which depends on the ticked report
            // type. FECHO comes from the closing-text component.
            map.put("ORDENACAO", getOrdenacao());
            map.put("FECHO", completaFechoRelatorioFrame1.getResult());


            // P_FILTRAR_EMPRESA receives the isSelectedFlag object itself, not its intValue as the
            // other flags do. P_EMPRESA is added only when the box is ticked, and
            // isValidBeforePrint refuses a ticked box with no company selected.
            map.put("P_FILTRAR_EMPRESA", chkFilrarEmpresa.isSelectedFlag());
            if (chkFilrarEmpresa.isSelected()) {
                map.put("P_EMPRESA", ((Empresa) pnlEmpresa.getCurrentObject()).getIdentificador());
            }


            // Report choice: Pedidos gives LISTAGEM_PEDIDOS_REPRESENTANTE_PEDIDO for either
            // situation type. Geral gives _RESUMO, or _RESUMO_GRUPO_SIT when the group radio is
            // chosen. Any other case gives _TOTAIS or _TOTAIS_GRUPO_SIT by the same rule. For
            // example, Geral with Grupo de Situações exports
            // LISTAGEM_PEDIDOS_REPRESENTANTE_RESUMO_GRUPO_SIT.jasper from
            // CoreReportUtil.getPathListagens().
            if (chkImprimirPedidos.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_PEDIDOS_REPRESENTANTE_PEDIDO.jasper", map, op);
            } else if (chkImprimirGeral.isSelected()) {
                if (rdbSituacaoDoPedido.isSelected()) {
                    RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_PEDIDOS_REPRESENTANTE_RESUMO.jasper", map, op);
                } else {
                    RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_PEDIDOS_REPRESENTANTE_RESUMO_GRUPO_SIT.jasper", map, op);
                }
            } else {
                if (rdbSituacaoDoPedido.isSelected()) {
                    RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_PEDIDOS_REPRESENTANTE_TOTAIS.jasper", map, op);
                } else {
                    RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_PEDIDOS_REPRESENTANTE_TOTAIS_GRUPO_SIT.jasper", map, op);
                }
            }

        } catch (mentorcore.exceptions.ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * Checks the filters in this order: dates, product, representative, group, situation, report
     * type, company. At the first problem it focuses the field, shows a message and returns false.
     * Each range comparison runs only after both ends have passed their null checks, so the
     * unboxing in the comparisons never meets null. The name argument is not read.
     */
    public boolean isValidBeforePrint(java.lang.String name) {

        // Date checks run only with the date filter ticked, and then only for the selected date
        // type. If the filter is ticked but no type radio has been chosen, no date is checked and
        // validation moves on.
        if (chkLeachToData.isSelected()) {

            if (rdbDataEmissao.isSelected()) {

                if (txtDataEmissaoInicial.getCurrentDate() == null) {
                    txtDataEmissaoInicial.requestFocus();
                    ContatoDialogsHelper.showError("Informe a Data de Emissão Inicial");
                    return false;
                }

                if (txtDataEmissaoFinal.getCurrentDate() == null) {
                    txtDataEmissaoFinal.requestFocus();
                    ContatoDialogsHelper.showError("Informe a Data de Emissão Final");
                    return false;
                }

                // after is strict, so equal dates pass. Initial 05/03 with final 05/03 is
                // accepted, while initial 10/03 with final 05/03 is rejected with focus on the
                // initial field.
                if (txtDataEmissaoInicial.getCurrentDate().after(txtDataEmissaoFinal.getCurrentDate())) {
                    txtDataEmissaoInicial.requestFocus();
                    ContatoDialogsHelper.showError("Data de Emissão Inicial não pode ser maior que Data de Emissão Final");
                    return false;
                }

            } else if (rdbDataFaturamento.isSelected()) {

                if (txtDatasFaturamentoInicial.getCurrentDate() == null) {
                    txtDatasFaturamentoInicial.requestFocus();
                    ContatoDialogsHelper.showError("Informe a Data de Faturamento Inicial");
                    return false;
                }

                if (txtDatasFaturamentoFinal.getCurrentDate() == null) {
                    txtDatasFaturamentoFinal.requestFocus();
                    ContatoDialogsHelper.showError("Informe a Data de Faturamento Final");
                    return false;
                }


                // Same strict comparison as for emission dates: a faturamento range may start and
                // end on the same day.
                if (txtDatasFaturamentoInicial.getCurrentDate().after(txtDatasFaturamentoFinal.getCurrentDate())) {
                    txtDatasFaturamentoInicial.requestFocus();
                    ContatoDialogsHelper.showError("Data de Faturamento Inicial não pode ser maior que Data de Faturamento Final");
                    return false;
                }

            } else if (rdbDataPrevSaida.isSelected()) {

                if (txtDataPrevSaidaInicial.getCurrentDate() == null) {
                    txtDataPrevSaidaInicial.requestFocus();
                    ContatoDialogsHelper.showError("Informe a Data de Previsão de Saída Inicial");
                    return false;
                }

                if (txtDataPrevSaidaFinal.getCurrentDate() == null) {
                    txtDataPrevSaidaFinal.requestFocus();
                    ContatoDialogsHelper.showError("Informe a Data de Previsão de Saída Final");
                    return false;
                }

                if (txtDataPrevSaidaInicial.getCurrentDate().after(txtDataPrevSaidaFinal.getCurrentDate())) {
                    txtDataPrevSaidaInicial.requestFocus();
                    ContatoDialogsHelper.showError("Data de Previsão de Saída Inicial não pode ser maior que Data de Previsão de Saída Final");
                    return false;

                }
            }


        }

        // Product ids are compared as numbers once both are present. Initial 50 with final 20
        // fails with the "Produto Inicial não pode ser maior" message, and 20 to 20 passes. The
        // defaults 0 and 99999999 from setFields already pass, so ticking the filter without edits
        // selects the whole default range.
        if (chkLeachToProduto.isSelected()) {

            if (txtIdProdutoInicial.getLong() == null) {
                txtIdProdutoInicial.requestFocus();
                ContatoDialogsHelper.showError("Informe o Produto Inicial");
                return false;
            }

            if (txtIdProdutoFinal.getLong() == null) {
                txtIdProdutoFinal.requestFocus();
                ContatoDialogsHelper.showError("Informe o Produto Final");
                return false;
            }

            if (txtIdProdutoInicial.getLong() > txtIdProdutoFinal.getLong()) {
                txtIdProdutoInicial.requestFocus();
                ContatoDialogsHelper.showError("Produto Inicial não pode ser maior que o Produto Final");
                return false;
            }

        }

        // Same rules as the product range. The defaults 0 and 999999999, which the lookup helpers
        // also restore, pass unchanged.
        if (chkLeachToRepresentante.isSelected()) {

            if (txtIdentificadorRepresentanteInicial.getLong() == null) {
                txtIdentificadorRepresentanteInicial.requestFocus();
                ContatoDialogsHelper.showError("Informe o Representante Inicial");
                return false;
            }

            if (txtIdentificadorRepresentanteFinal.getLong() == null) {
                txtIdentificadorRepresentanteFinal.requestFocus();
                ContatoDialogsHelper.showError("Informe o Representante Final");
                return false;
            }

            if (txtIdentificadorRepresentanteInicial.getLong() > txtIdentificadorRepresentanteFinal.getLong()) {
                txtIdentificadorRepresentanteInicial.requestFocus();
                ContatoDialogsHelper.showError("Representante Inicial não pode ser maior que o Representante Final");
                return false;
            }

        }

        // Only presence is checked for groups because there is a single group id. The default 0 is
        // not null and passes.
        if (rdbGrupoDeSituacao.isSelected()) {

            if (txtIdGrupoSituacoesInicial.getLong() == null) {
                txtIdGrupoSituacoesInicial.requestFocus();
                ContatoDialogsHelper.showError("Informe o Grupo de Situações!");
                return false;
            }

        }

        // Situation bounds must both be present and in order. Initial 7 with final 3 fails, and
        // the defaults 0 to 999999999 pass.
        if (rdbSituacaoDoPedido.isSelected()) {

            if (txtIdSitPedidosInicial.getLong() == null) {
                txtIdSitPedidosInicial.requestFocus();
                ContatoDialogsHelper.showError("Informa a Situação do Pedido Inicial");
                return false;
            }

            if (txtIdSitPedidosFim.getLong() == null) {
                txtIdSitPedidosFim.requestFocus();
                ContatoDialogsHelper.showError("Informa a Situação do Pedido Final");
                return false;
            }

            if (txtIdSitPedidosInicial.getLong() > txtIdSitPedidosFim.getLong()) {
                txtIdSitPedidosInicial.requestFocus();
                ContatoDialogsHelper.showError("Situação do Pedido Inicial não pode ser maior que a Situação do Pedido Final");
                return false;
            }

        }

        // At least one report type must be ticked. wayOfPrint disables the others once one is
        // ticked, so a form that passes here has exactly one report type selected.
        if ((!chkImprimirGeral.isSelected()) && (!chkImprimirPedidos.isSelected()) && (!chkImprimirTotais.isSelected())) {

            chkImprimirPedidos.requestFocus();
            ContatoDialogsHelper.showError("Informe o Tipo de Relatório desejado");
            return false;
        }
        
        // ToolMethods.isNull tests the finder's current object, which initValues preloads with the
        // logged-in company. This check fails only if the user has cleared it.
        if (chkFilrarEmpresa.isSelected()) {

            if (ToolMethods.isNull(pnlEmpresa.getCurrentObject())) {

                pnlEmpresa.requestFocus();
                ContatoDialogsHelper.showError("Informe o filtro de Empresa!");
                return false;
            }
        }

        return true;
    }

    /**
     * Disables the description fields, which only the lookup helpers write, and all twelve
     * ordering radios. wayOfPrint later enables the subset that fits the ticked report type. Runs
     * once, from the constructor.
     */
    private void lockFields() {
        txtDescricaoRepresentanteInicial.setEnabled(false);
        txtDescricaoRepresentanteFinal.setEnabled(false);
        rdbNumPedido.setEnabled(false);
        rdbIdPedido.setEnabled(false);
        rdbIdCliente.setEnabled(false);
        rdbNomeCliente.setEnabled(false);
        rdbIdRepresentante.setEnabled(false);
        rdbNomeRepresentante.setEnabled(false);
        rdbIdProduto.setEnabled(false);
        rdbNomeProduto.setEnabled(false);
        rdbMaiorValor.setEnabled(false);
        rdbMenorValor.setEnabled(false);
        rdbEmissao.setEnabled(false);
        rdbDataSaida.setEnabled(false);
        txtGrupoSituacaoInicial.setEnabled(false);
        txtSitPedidosInicial.setEnabled(false);
        txtSitPedidosFinal.setEnabled(false);
        txtDescProdutoInicial.setEnabled(false);
        txtDescProdutoFinal.setEnabled(false);
    }

    /**
     * Writes default ranges and placeholder descriptions, so a filter ticked without edits already
     * covers a wide id range: representatives and situations 0 to 999999999, products 0 to
     * 99999999, group 0. It then gives the natureza and empresa finders their DAOs and visibility
     * links, and preselects the situation radio.
     */
    private void setFields() {
        txtDescricaoRepresentanteInicial.setText("Representante inexistente!");
        txtDescricaoRepresentanteFinal.setText("Representante inexistente!");
        txtIdentificadorRepresentanteInicial.setLong(0L);
        txtIdentificadorRepresentanteFinal.setLong(999999999L);
        txtDescProdutoInicial.setText("Produto inexistente!");
        txtDescProdutoFinal.setText("Produto inexistente!");
        txtIdProdutoInicial.setLong(0L);
        txtIdProdutoFinal.setLong(99999999L);
        txtGrupoSituacaoInicial.setText("Grupo Situaçoes inexistente!");
        txtIdGrupoSituacoesInicial.setLong(0L);
        txtSitPedidosInicial.setText("Situação de Pedidos inexistente!");
        txtSitPedidosFinal.setText("Situação de Pedidos inexistente!");
        txtIdSitPedidosInicial.setLong(0L);
        txtIdSitPedidosFim.setLong(999999999L);
        
        // The natureza and empresa panels are tied to their checkboxes through
        // addComponentToControlVisibility rather than through show/hide methods like
        // leachToProduto. Each finder also gets the DAO it searches.
        chcFiltrarNaturezaOperacao.addComponentToControlVisibility(pnlNaturezaOperacao, true);
        pnlNaturezaOperacao.setBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        
        chkFilrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        
        // setSelected fires no ActionListener, so enablePanels does not run here. The constructor
        // shows pnlSituacaoPedido itself for that reason.
        rdbSituacaoDoPedido.setSelected(true);
    }

    /**
     * A null id opens the product finder; any other id is fetched by primary key. An unknown id
     * only rewrites the description, keeping the typed id, while the representative helpers reset
     * their id instead. A lookup error is logged and both fields stay as they were.
     */
    private void PesquisaProdutoInicial(Long Inicial) {

        if (Inicial == null) {
            Produto produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            // findOne returns null when the finder is cancelled, and PreencherProdutoInicial
            // dereferences its argument, so only a chosen product is passed on.
            if (produto != null) {
                PreencherProdutoInicial(produto);
            }

        } else {
            try {
                Produto produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), Inicial);
                if (produto != null) {
                    PreencherProdutoInicial(produto);
                } else {
                    txtDescProdutoInicial.setText("Produto Inicial inexistente.");
                }
            } catch (mentorcore.exceptions.ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Mirror of PesquisaProdutoInicial for the final bound. An unknown id writes "Produto Final
     * inexistente." and keeps the typed number.
     */
    private void PesquisaProdutoFinal(Long Final) {

        if (Final == null) {
            Produto produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            if (produto != null) {
                PreencherProdutoFinal(produto);
            }

        } else {
            try {
                Produto produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), Final);
                if (produto != null) {
                    PreencherProdutoFinal(produto);
                } else {
                    txtDescProdutoFinal.setText("Produto Final inexistente.");
                }
            } catch (mentorcore.exceptions.ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Writes id and name from the same product so the two fields agree. The argument is
     * dereferenced, so callers check for null first.
     */
    private void PreencherProdutoInicial(Produto produto) {
        txtIdProdutoInicial.setLong(produto.getIdentificador());
        txtDescProdutoInicial.setText(produto.getNome());
    }

    private void PreencherProdutoFinal(Produto produto) {
        txtIdProdutoFinal.setLong(produto.getIdentificador());
        txtDescProdutoFinal.setText(produto.getNome());
    }

    /**
     * Only stores the client property ACCESS with the value -10 on this panel. It re-enables
     * nothing that lockFields disabled.
     */
    private void unLockFields() {
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * When TMethods.isWithData accepts the id, the situation is loaded through the service
     * obtained from Context.get; otherwise the situation finder opens. A null result, from an
     * unknown id or a cancelled finder, leaves both fields unchanged.
     */
    private void findSituacaoPedInicial(Long id) {
        SituacaoPedidos sit = null;

        if (TMethods.isWithData(id)) {
            sit = Context.get(ServiceSituacaoPedidosImpl.class).get(id);

        } else {
            sit = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
        }

        if (sit != null) {
            situacaoToScreen(sit);
        }

    }

    /**
     * Mirror of findSituacaoPedInicial that writes the final bound through situacaoFinalToScreen.
     */
    private void findSituacaoPedFinal(Long id) {
        SituacaoPedidos sit = null;

        if (TMethods.isWithData(id)) {
            sit = Context.get(ServiceSituacaoPedidosImpl.class).get(id);

        } else {
            sit = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
        }

        if (sit != null) {
            situacaoFinalToScreen(sit);
        }
    }

    /**
     * Copies description and id together. The else branch writes 0 back into the id, the same
     * value setFields uses as the initial default.
     */
    private void situacaoToScreen(SituacaoPedidos vo) {
        if (vo != null) {
            txtSitPedidosInicial.setText(vo.getDescricao());
            txtIdSitPedidosInicial.setLong(vo.getIdentificador());
        } else {
            txtSitPedidosInicial.setText("Situação de Pedidos inexistente.");
            txtIdSitPedidosInicial.setLong(0L);

        }
    }

    /**
     * Same as situacaoToScreen for the final bound. Its reset value is 999999999, matching the
     * default from setFields.
     */
    private void situacaoFinalToScreen(SituacaoPedidos vo) {
        if (vo != null) {
            txtSitPedidosFinal.setText(vo.getDescricao());
            txtIdSitPedidosFim.setLong(vo.getIdentificador());
        } else {
            txtSitPedidosFinal.setText("Situação de Pedidos inexistente.");
            txtIdSitPedidosFim.setLong(999999999L);
        }
    }

    /**
     * A positive id is fetched by primary key; null, 0 or a negative id opens the finder. A null
     * result leaves the fields as they were, so an unknown id keeps the typed number beside the
     * old description. ExceptionService from the key lookup goes to the caller, which logs it.
     */
    private void findGrupoSituacoesInicial(Long id) throws ExceptionService {
        if ((id != null) && (id > 0)) {
            GrupoDeSituacoes g = (GrupoDeSituacoes) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoDeSituacoesDAO(), id);
            if (g != null) {
                preencherGrupoSituacoesInicial(g);
            }
        } else {
            GrupoDeSituacoes g = (GrupoDeSituacoes) FinderFrame.findOne(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
            if (g != null) {
                preencherGrupoSituacoesInicial(g);
            }
        }
    }

    /**
     * Writes id and description from the same group. The argument must not be null.
     */
    private void preencherGrupoSituacoesInicial(GrupoDeSituacoes g) {
        txtIdGrupoSituacoesInicial.setLong(g.getIdentificador());
        txtGrupoSituacaoInicial.setText(g.getDescricao());
    }

    /**
     * Hides every optional panel, including pnlSituacaoPedido, which the constructor shows again
     * right after. pnlTipoSituacao stays visible because situation filtering has no checkbox of
     * its own to reveal it.
     */
    private void initiallyDisableFields() {
        pnlDatasPrevSaida.setVisible(false);
        pnlDatasEmissao.setVisible(false);
        pnlDatasFaturamento.setVisible(false);
        pnlGrupoSituacao.setVisible(false);
        pnlProduto.setVisible(false);
        pnlRepresentante.setVisible(false);
        pnlSituacaoPedido.setVisible(false);
        pnlTipoData.setVisible(false);
        pnlTipoSituacao.setVisible(true);
    }

    /**
     * Shows the product panel while ticked and hides it otherwise. Hiding does not clear the ids,
     * but print sends them only while the box is ticked.
     */
    private void leachToProduto() {
        if (chkLeachToProduto.isSelected()) {
            pnlProduto.setVisible(true);
        } else if (!chkLeachToProduto.isSelected()) {
            pnlProduto.setVisible(false);
        }
    }

    /**
     * Ticking shows the date-type panel but hides all three date panels, even if a date type is
     * still selected. The user has to click a type radio to see its dates again. The date fields
     * keep their values until enablePanelData clears them.
     */
    private void leachToData() {
        if (chkLeachToData.isSelected()) {
            pnlTipoData.setVisible(true);
            pnlDatasPrevSaida.setVisible(false);
            pnlDatasEmissao.setVisible(false);
            pnlDatasFaturamento.setVisible(false);
        } else if (!chkLeachToData.isSelected()) {
            pnlTipoData.setVisible(false);
            pnlDatasPrevSaida.setVisible(false);
            pnlDatasEmissao.setVisible(false);
            pnlDatasFaturamento.setVisible(false);
        }
    }

    /**
     * Shows or hides the representative panel. The ids stay as they are, and print sends them only
     * while the box is ticked.
     */
    private void leachToRepresentante() {
        if (chkLeachToRepresentante.isSelected()) {
            pnlRepresentante.setVisible(true);
        } else if (!chkLeachToRepresentante.isSelected()) {
            pnlRepresentante.setVisible(false);
        }
    }

    /**
     * Clears all six date fields before switching, so a range typed for one date type never
     * carries over to another. For example, entering emission dates and then choosing faturamento
     * leaves both emission fields empty. The final else covers rdbDataFaturamento, the remaining
     * radio whose handler calls this method.
     */
    private void enablePanelData() {
        txtDataPrevSaidaInicial.clear();
        txtDatasFaturamentoInicial.clear();
        txtDataEmissaoInicial.clear();
        txtDataPrevSaidaFinal.clear();
        txtDatasFaturamentoFinal.clear();
        txtDataEmissaoFinal.clear();

        if (rdbDataPrevSaida.isSelected()) {
            pnlDatasPrevSaida.setVisible(true);
            pnlDatasEmissao.setVisible(false);
            pnlDatasFaturamento.setVisible(false);
        } else if (rdbDataEmissao.isSelected()) {
            pnlDatasPrevSaida.setVisible(false);
            pnlDatasEmissao.setVisible(true);
            pnlDatasFaturamento.setVisible(false);
        } else {
            pnlDatasPrevSaida.setVisible(false);
            pnlDatasEmissao.setVisible(false);
            pnlDatasFaturamento.setVisible(true);
        }
    }

    /**
     * Geral is tested first, then Pedidos, then Totais. Ticking one disables the other two boxes
     * and enables only its own ordering radios: Geral the two representative orders, Pedidos the
     * order and client orders, Totais the product, value and date orders. Unticking the active box
     * reaches the last branch, which re-enables all three boxes and disables every ordering radio.
     */
    private void wayOfPrint() {
        if (chkImprimirGeral.isSelected()) {
            chkImprimirPedidos.setEnabled(false);
            chkImprimirTotais.setEnabled(false);

            rdbIdRepresentante.setEnabled(true);
            rdbNomeRepresentante.setEnabled(true);
            rdbIdProduto.setEnabled(false);
            rdbNomeProduto.setEnabled(false);
            rdbMaiorValor.setEnabled(false);
            rdbMenorValor.setEnabled(false);
            rdbEmissao.setEnabled(false);
            rdbDataSaida.setEnabled(false);
            rdbNumPedido.setEnabled(false);
            rdbIdPedido.setEnabled(false);
            rdbIdCliente.setEnabled(false);
            rdbNomeCliente.setEnabled(false);
        } else if (chkImprimirPedidos.isSelected()) {
            chkImprimirTotais.setEnabled(false);
            chkImprimirGeral.setEnabled(false);
            rdbNumPedido.setEnabled(true);
            rdbIdPedido.setEnabled(true);
            rdbIdCliente.setEnabled(true);
            rdbNomeCliente.setEnabled(true);
            rdbIdRepresentante.setEnabled(false);
            rdbNomeRepresentante.setEnabled(false);
            rdbIdProduto.setEnabled(false);
            rdbNomeProduto.setEnabled(false);
            rdbMaiorValor.setEnabled(false);
            rdbMenorValor.setEnabled(false);
            rdbEmissao.setEnabled(false);
            rdbDataSaida.setEnabled(false);
        } else if (chkImprimirTotais.isSelected()) {
            chkImprimirGeral.setEnabled(false);
            chkImprimirPedidos.setEnabled(false);
            rdbNumPedido.setEnabled(false);
            rdbIdPedido.setEnabled(false);
            rdbIdCliente.setEnabled(false);
            rdbNomeCliente.setEnabled(false);
            rdbIdRepresentante.setEnabled(false);
            rdbNomeRepresentante.setEnabled(false);
            rdbIdProduto.setEnabled(true);
            rdbNomeProduto.setEnabled(true);
            rdbMaiorValor.setEnabled(true);
            rdbMenorValor.setEnabled(true);
            rdbEmissao.setEnabled(true);
            rdbDataSaida.setEnabled(true);
        } else if ((!chkImprimirGeral.isSelected()) && (!chkImprimirPedidos.isSelected()) && (!chkImprimirTotais.isSelected())) {
            chkImprimirGeral.setEnabled(true);
            chkImprimirPedidos.setEnabled(true);
            chkImprimirTotais.setEnabled(true);
            rdbNumPedido.setEnabled(false);
            rdbIdPedido.setEnabled(false);
            rdbIdCliente.setEnabled(false);
            rdbNomeCliente.setEnabled(false);
            rdbIdRepresentante.setEnabled(false);
            rdbNomeRepresentante.setEnabled(false);
            rdbIdProduto.setEnabled(false);
            rdbNomeProduto.setEnabled(false);
            rdbMaiorValor.setEnabled(false);
            rdbMenorValor.setEnabled(false);
            rdbEmissao.setEnabled(false);
            rdbDataSaida.setEnabled(false);

        }
    }

    /**
     * Swaps the situation and group panels. The hidden panel keeps its values, but print and
     * isValidBeforePrint read only the family whose radio is selected.
     */
    private void enablePanels() {
        if (rdbSituacaoDoPedido.isSelected()) {
            pnlSituacaoPedido.setVisible(true);
            pnlGrupoSituacao.setVisible(false);
        } else {
            pnlGrupoSituacao.setVisible(true);
            pnlSituacaoPedido.setVisible(false);
        }
    }

    /**
     * null opens the representative finder and writes its result, so cancelling resets the bound
     * to 0 with "Representante inexistente". A positive id is loaded by key, and an unknown id is
     * reset the same way. A value of 0 or below leaves the fields untouched.
     */
    private void findRepresentanteInicial(Long Inicial) throws ExceptionService {
        if (Inicial == null) {
            Representante r = (Representante) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAORepresentante());
            representanteInicialToScreean(r);
        } else if ((Inicial != null) && (Inicial > 0)) {
            Representante r = (Representante) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORepresentante(), Inicial);
            representanteInicialToScreean(r);
        }
    }

    /**
     * Reads the name through getPessoa(), so the representative needs an attached Pessoa. A null
     * argument restores the initial default of 0.
     */
    private void representanteInicialToScreean(Representante r) {
        if (r != null) {
            txtIdentificadorRepresentanteInicial.setLong(r.getIdentificador());
            txtDescricaoRepresentanteInicial.setText(r.getPessoa().getNome());
        } else {
            txtIdentificadorRepresentanteInicial.setLong(0L);
            txtDescricaoRepresentanteInicial.setText("Representante inexistente");
        }
    }

    /**
     * Mirror of findRepresentanteInicial. A cancelled finder or an unknown id resets the final
     * bound to 999999999, so the range stays open at the top.
     */
    private void findRepresentanteFinal(Long Final) throws ExceptionService {
        if (Final == null) {
            Representante re = (Representante) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAORepresentante());
            representanteFinalToScreean(re);
        } else if ((Final != null) && (Final > 0)) {
            Representante re = (Representante) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORepresentante(), Final);
            representanteFinalToScreean(re);
        }

    }

    /**
     * Same as representanteInicialToScreean, but the reset value is 999999999, the default final
     * bound from setFields.
     */
    private void representanteFinalToScreean(Representante re) {
        if (re != null) {
            txtIdentificadorRepresentanteFinal.setLong(re.getIdentificador());
            txtDescricaoRepresentanteFinal.setText(re.getPessoa().getNome());
        } else {
            txtIdentificadorRepresentanteFinal.setLong(999999999L);
            txtDescricaoRepresentanteFinal.setText("Representante inexistente");
        }

    }

    /**
     * Returns the ORDER BY text for the ticked report type, checked in the order Pedidos, Geral,
     * Totais. Within a type, the first selected radio in the chain wins, and a radio from another
     * type falls back to that type's default: p.nr_pedido_cliente, r.id_representante or
     * PR.id_produto. The strings refer to table aliases such as p, c, pe, PR and IP. With no type
     * ticked, the result is an empty string.
     */
    private String getOrdenacao() {
        if (chkImprimirPedidos.isSelected()) {
            if (rdbNumPedido.isSelected()) {
                return "p.nr_pedido_cliente";
            } else if (rdbIdPedido.isSelected()) {
                return "p.id_pedido";
            } else if (rdbIdCliente.isSelected()) {
                return "c.id_cliente";
            } else if (rdbNomeCliente.isSelected()) {
                return "ps.nome";
            } else {
                return "p.nr_pedido_cliente";
            }
        } else if (chkImprimirGeral.isSelected()) {
            if (rdbIdRepresentante.isSelected()) {
                return "r.id_representante";
            } else if (rdbNomeRepresentante.isSelected()) {
                return "pe.nome";
            } else {
                return "r.id_representante";
            }
        } else if (chkImprimirTotais.isSelected()) {
            if (rdbIdProduto.isSelected()) {
                return "PR.id_produto";
            } else if (rdbNomeProduto.isSelected()) {
                return "pr.nome";
            } else if (rdbMaiorValor.isSelected()) {
                // Orders by unit price times total quantity. Items worth 10 × 3 = 30 and 5 × 8 =
                // 40 come out as 40 then 30 with desc, and in the reverse order with asc.
                return "IP.valor_unitario*IP.quantidade_total desc";
            } else if (rdbMenorValor.isSelected()) {
                return "IP.valor_unitario*IP.quantidade_total asc";
            } else if (rdbEmissao.isSelected()) {
                return "p.data_emissao";
            } else if (rdbDataSaida.isSelected()) {
                return "p.DATA_PREVISAO_FAT";
            } else {
                return "PR.id_produto";
            }
        } else {
            return "";
        }
    }
    
    /**
     * Ticks the empresa filter and sets the logged-in company as the finder's current object, then
     * asks the finder to display it. setSelected fires no ActionListener, so the empty
     * chkFilrarEmpresa handler is not involved.
     */
    private void initValues() {
        
        chkFilrarEmpresa.setSelected(true);
        pnlEmpresa.setCurrentObject(StaticObjects.getLogedEmpresa());
        pnlEmpresa.currentObjectToScreen();               
    }
}
