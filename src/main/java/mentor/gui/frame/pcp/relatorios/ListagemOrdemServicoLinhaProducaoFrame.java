/*
 * Collects filter choices for a service-order listing and prints it as a compiled Jasper report.
 * The constructor builds the controls, makes this panel the print, action and focus listener, then
 * hides the optional filter panels and sets default identifier bounds. Checkboxes show or hide
 * their filter panels. Search buttons, and focus loss on identifier fields, resolve entities into
 * read-only description fields. afterShow loads the active production periods into the combo. On a
 * print request, isValidBeforePrint checks each enabled filter, and print packs the filter values
 * into a parameter map, passes it to the report-options service and then exports the report.
 */
package mentor.gui.frame.pcp.relatorios;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * One object serves as listener for everything it wires. printReportPanel1 calls back through the
 * PrintReportListener methods. The checkboxes, radio buttons, search buttons and identifier fields
 * registered in initListeners all report to the single actionPerformed or focusLost, which tell
 * them apart by event source. afterShow fills the production-period combo and can refuse the
 * screen by throwing FrameDependenceException when no active period exists.
 */
public class ListagemOrdemServicoLinhaProducaoFrame extends JPanel implements PrintReportListener, ActionListener,
        FocusListener, AfterShow {

    /**
     * Every catch block in this class logs here and also shows the user a dialog, so a failure is
     * never only logged or only displayed.
     */
    private final TLogger logger = TLogger.get(ListagemOrdemServicoLinhaProducaoFrame.class);

    /**
     * These ten entity fields hold the result of the latest successful lookup for each range
     * bound. They are written by the pesquisar methods and read only inside the method that just
     * assigned them. print and isValidBeforePrint work from the identifier and description text
     * fields instead, so these references do not feed the report parameters.
     */
    private RoteiroProducao roteiroInicial;
    private RoteiroProducao roteiroFinal;
    private CelulaProdutiva celProdInicial;
    private CelulaProdutiva celProdFinal;
    private Especie especieInicial;
    private Especie especieFinal;
    private SubEspecie subEspecieInicial;
    private SubEspecie subEspecieFinal;
    private Representante representanteFinal;
    private Representante representanteInicial;

    /**
     * The order matters. initComponents creates every component the other three steps dereference.
     * initPropriets registers the print callbacks. initListeners attaches this panel to the
     * controls. initFields then hides panels and writes default bounds. Calling setLong in
     * initFields after the focus listeners are attached does not start lookups, because focus
     * listeners react only to focus changes, not to programmatic value changes.
     */
    public ListagemOrdemServicoLinhaProducaoFrame() {
        initComponents();
        initPropriets();
        initListeners();
        initFields();
    }

    /**
     * Builds a single-column GridBagLayout form. The outer rows from top to bottom are: 0 pedido
     * options, 1 pedido, 2 order status, 5 and 6 cadastro, 7 and 8 emissão, 12 and 13 prev.
     * fechamento, 14 and 15 SubOS prev. fechamento, 16 and 18 fechamento, 21 and 23 roteiro, 25
     * and 26 célula, 27 and 28 espécie, 30 and 31 sub espécie, 32 and 33 período, 34 and 35
     * representante, 36 and 37 empresa, 38 and 39 produto, 40 events, 41 fecho, 43 print buttons.
     * Rows with no component take no height, so the gaps in the numbering do not show.
     */
    private void initComponents() {

        // There are two independent groups. Within each group, selecting one radio button clears
        // the others. groupTipo decides the TIPO parameter and groupTipoApontamento decides
        // EXIBIR_APONTAMENTOS in print.
        groupTipo = new contato.swing.ContatoButtonGroup();
        groupTipoApontamento = new ContatoButtonGroup();
        pnlDataEmissao = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtDataEmissaoInicial = new contato.swing.ContatoDateTextField();
        txtDataEmissaoFinal = new contato.swing.ContatoDateTextField();
        pnlFiltrarDataEmissao = new contato.swing.ContatoPanel();
        chcFiltrarDataEmissao = new contato.swing.ContatoCheckBox();
        pnlRoteiro = new contato.swing.ContatoPanel();
        lblIdentificadorRoteiroInicial = new contato.swing.ContatoLabel();
        lblIdentificadorRoteiroFinal = new contato.swing.ContatoLabel();
        lblRoteiroInicial = new contato.swing.ContatoLabel();
        lblRoteiroFinal = new contato.swing.ContatoLabel();
        txtIdentificadorRoteiroFinal = new contato.swing.ContatoLongTextField();
        txtIdentificadorRoteiroInicial = new contato.swing.ContatoLongTextField();
        txtRoteiroInicial = new contato.swing.ContatoTextField();
        txtRoteiroFinal = new contato.swing.ContatoTextField();
        btnPesquisarRoteiroInicial = new contato.swing.ContatoSearchButton();
        btnPesquisarRoteiroFinal = new contato.swing.ContatoSearchButton();
        pnlFiltrarRoteiro = new contato.swing.ContatoPanel();
        chcFiltrarRoteiro = new contato.swing.ContatoCheckBox();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlFiltrarDataFinalizacao = new contato.swing.ContatoPanel();
        chcFiltrarDataPrevFechamento = new contato.swing.ContatoCheckBox();
        pnlDataPrevFechamento = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDataPrevFechamentoInicial = new contato.swing.ContatoDateTextField();
        txtDataPrevFechamentoFinal = new contato.swing.ContatoDateTextField();
        pnlCelProd = new contato.swing.ContatoPanel();
        lblIdentificadorRoteiroInicial1 = new contato.swing.ContatoLabel();
        lblIdentificadorRoteiroFinal1 = new contato.swing.ContatoLabel();
        lblRoteiroInicial1 = new contato.swing.ContatoLabel();
        lblRoteiroFinal1 = new contato.swing.ContatoLabel();
        txtIdentificadorCelProdFinal = new contato.swing.ContatoLongTextField();
        txtIdentificadorCelProdInicial = new contato.swing.ContatoLongTextField();
        txtCelProdInicial = new contato.swing.ContatoTextField();
        txtCelProdFinal = new contato.swing.ContatoTextField();
        btnPesquisarCelProdInicial = new contato.swing.ContatoSearchButton();
        btnPesquisarCelProdFinal = new contato.swing.ContatoSearchButton();
        pnlFiltrarCelProd = new contato.swing.ContatoPanel();
        chcFiltrarCelProd = new contato.swing.ContatoCheckBox();
        pnlEspecie = new contato.swing.ContatoPanel();
        lblIdentificadorRoteiroInicial2 = new contato.swing.ContatoLabel();
        lblIdentificadorRoteiroFinal2 = new contato.swing.ContatoLabel();
        lblRoteiroInicial2 = new contato.swing.ContatoLabel();
        lblRoteiroFinal2 = new contato.swing.ContatoLabel();
        txtIdentificadorEspecieFinal = new contato.swing.ContatoLongTextField();
        txtIdentificadorEspecieInicial = new contato.swing.ContatoLongTextField();
        txtEspecieInicial = new contato.swing.ContatoTextField();
        txtEspecieFinal = new contato.swing.ContatoTextField();
        btnPesquisarEspecieInicial = new contato.swing.ContatoSearchButton();
        btnPesquisarEspecieFinal = new contato.swing.ContatoSearchButton();
        pnlFiltrarEspecie = new contato.swing.ContatoPanel();
        chcFiltrarEspecie = new contato.swing.ContatoCheckBox();
        pnlSubEspecie = new contato.swing.ContatoPanel();
        lblIdentificadorRoteiroInicial3 = new contato.swing.ContatoLabel();
        lblIdentificadorRoteiroFinal3 = new contato.swing.ContatoLabel();
        lblRoteiroInicial3 = new contato.swing.ContatoLabel();
        lblRoteiroFinal3 = new contato.swing.ContatoLabel();
        txtIdentificadorSubEspecieFinal = new contato.swing.ContatoLongTextField();
        txtIdentificadorSubEspecieInicial = new contato.swing.ContatoLongTextField();
        txtSubEspecieInicial = new contato.swing.ContatoTextField();
        txtSubEspecieFinal = new contato.swing.ContatoTextField();
        btnPesquisarSubEspecieInicial = new contato.swing.ContatoSearchButton();
        btnPesquisarSubEspecieFinal = new contato.swing.ContatoSearchButton();
        pnlFiltrarSubEspecie = new contato.swing.ContatoPanel();
        chcFiltrarSubEspecie = new contato.swing.ContatoCheckBox();
        pnlFiltrarDataFinalizacao1 = new contato.swing.ContatoPanel();
        chcFiltrarDataFechamento = new contato.swing.ContatoCheckBox();
        pnlDataFechamento = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtDataFechamentoInicial = new contato.swing.ContatoDateTextField();
        txtDataFechamentoFinal = new contato.swing.ContatoDateTextField();
        pnlDataCadastro = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtDataCadastroInicial = new contato.swing.ContatoDateTextField();
        txtDataCadastroFinal = new contato.swing.ContatoDateTextField();
        pnlFiltrarDataEmissao1 = new contato.swing.ContatoPanel();
        chcFiltrarDataCadastro = new contato.swing.ContatoCheckBox();
        pnlFiltrarDataEmissao2 = new contato.swing.ContatoPanel();
        chcFiltrarPedido = new contato.swing.ContatoCheckBox();
        chcExibirPedidos = new contato.swing.ContatoCheckBox();
        chcExibirNomeCliente = new contato.swing.ContatoCheckBox();
        pnlPedido = new contato.swing.ContatoPanel();
        contatoLabel11 = new contato.swing.ContatoLabel();
        contatoLabel12 = new contato.swing.ContatoLabel();
        txtIdPedido = new contato.swing.ContatoLongTextField();
        txtnrPedCliente = new contato.swing.ContatoTextField();
        txtClientePedido = new contato.swing.ContatoTextField();
        contatoLabel13 = new contato.swing.ContatoLabel();
        btnPesqPedido = new contato.swing.ContatoSearchButton();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbAbertas = new contato.swing.ContatoRadioButton();
        rdbFechadas = new contato.swing.ContatoRadioButton();
        rdbTodas = new contato.swing.ContatoRadioButton();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbNaoImprimirEvento = new contato.swing.ContatoRadioButton();
        rdbImprimirResumido = new contato.swing.ContatoRadioButton();
        rdbImprimirDetalhes = new contato.swing.ContatoRadioButton();
        pnlRepresentante = new ContatoPanel();
        lblIdentificadorRoteiroInicial4 = new ContatoLabel();
        lblIdentificadorRoteiroFinal4 = new ContatoLabel();
        lblRoteiroInicial4 = new ContatoLabel();
        lblRoteiroFinal4 = new ContatoLabel();
        txtIdentificadorRepresentanteFinal = new ContatoLongTextField();
        txtIdentificadorRepresentanteInicial = new ContatoLongTextField();
        txtRepresentanteInicial = new ContatoTextField();
        txtRepresentanteFinal = new ContatoTextField();
        btnPesquisarRepresentanteInicial = new ContatoSearchButton();
        btnPesquisarRepresentanteFinal = new ContatoSearchButton();
        pnlFiltrarRepresentante = new ContatoPanel();
        chkFiltrarRepresentante = new ContatoCheckBox();
        pnlFiltrarSubEspecie2 = new ContatoPanel();
        chcFiltrarPeriodoProducao = new ContatoCheckBox();
        pnlPeriodoProducao = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        cmbPeriodoProducao = new ContatoComboBox();
        pnlFiltrarDataFinalizacao2 = new ContatoPanel();
        chcFiltrarDataPrevFechamentoSubOS = new ContatoCheckBox();
        pnlDataPrevFechamentoSubOS = new ContatoPanel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        txtDataPrevFechamentoInicialSubOS = new ContatoDateTextField();
        txtDataPrevFechamentoFinalSubOS = new ContatoDateTextField();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarCelProd1 = new ContatoPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();

        setLayout(new java.awt.GridBagLayout());

        // Panel heights by kind: date panels are 60 pixels, entity-range panels 120, checkbox
        // strips 30, the pedido options strip 50 and the período panel 70. All of these share a
        // minimum width of 461 and a preferred width of 650, so their edges line up in the single
        // column. TitledBorder.CENTER centres the caption on the frame.
        pnlDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(461, 60));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(650, 60));

        contatoLabel1.setText("Data Inicial");
        // In each two-date panel the labels sit in row 0 and the date fields in row 1. Column 1
        // has a left inset of 15 pixels, so Data Final sits 15 pixels to the right of Data
        // Inicial. A fresh GridBagConstraints is built before each add so that no inset or anchor
        // carries over from the previous component.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataEmissao.add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataEmissao.add(contatoLabel3, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The panel goes in outer row 8, directly under its checkbox strip in row 7. Anchor NORTH
        // pins it to the top of its cell whenever the cell is taller than the panel.
        add(pnlDataEmissao, gridBagConstraints);

        // An empty title still draws the default titled-border frame, so each checkbox strip
        // appears boxed without a caption.
        pnlFiltrarDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new java.awt.Dimension(650, 30));

        chcFiltrarDataEmissao.setText("Filtrar por Data de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The checkbox is the only component in its strip. weightx 1.0 gives its cell all spare
        // width, and anchor NORTHWEST keeps the box at the top-left corner instead of centred.
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEmissao.add(chcFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        // The entity-range panels share one inner grid. Column 0 holds the identifier, column 1
        // the read-only description and column 2 the search button. Rows 2 and 3 hold the initial
        // bound and rows 4 and 5 the final bound. Célula, espécie, sub espécie and representante
        // repeat this layout.
        pnlRoteiro.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Roteiro", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlRoteiro.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlRoteiro.setPreferredSize(new java.awt.Dimension(650, 120));

        // Rows 0 and 1 of this inner grid never receive a component. GridBagLayout gives such rows
        // zero height, so the labels in row 2 appear at the top of the panel.
        lblIdentificadorRoteiroInicial.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRoteiro.add(lblIdentificadorRoteiroInicial, gridBagConstraints);

        lblIdentificadorRoteiroFinal.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRoteiro.add(lblIdentificadorRoteiroFinal, gridBagConstraints);

        lblRoteiroInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRoteiro.add(lblRoteiroInicial, gridBagConstraints);

        lblRoteiroFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRoteiro.add(lblRoteiroFinal, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRoteiro.add(txtIdentificadorRoteiroFinal, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRoteiro.add(txtIdentificadorRoteiroInicial, gridBagConstraints);

        // The description field is not editable. It changes only when a pesquisar method copies a
        // found entity's text into it. isValidBeforePrint relies on that text being non-empty as
        // proof that a lookup succeeded.
        txtRoteiroInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRoteiro.add(txtRoteiroInicial, gridBagConstraints);

        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRoteiro.add(txtRoteiroFinal, gridBagConstraints);

        // Clicking this button makes actionPerformed pass the button itself as the source to
        // pesquisarRoteiroInicial. Focus loss on the identifier field passes the field instead, so
        // Service.entityFinder receives either kind of source.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRoteiro.add(btnPesquisarRoteiroInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRoteiro.add(btnPesquisarRoteiroFinal, gridBagConstraints);

        // The roteiro panel sits in outer row 23, two rows below its checkbox strip in row 21. Row
        // 22 is empty and takes no space.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlRoteiro, gridBagConstraints);

        pnlFiltrarRoteiro.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarRoteiro.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarRoteiro.setPreferredSize(new java.awt.Dimension(650, 30));

        // This strip is hidden in initFields, so chcFiltrarRoteiro cannot be clicked from the
        // form. FILTRAR_ROTEIRO is therefore sent with whatever state the checkbox keeps.
        chcFiltrarRoteiro.setText("Filtrar por Roterio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRoteiro.add(chcFiltrarRoteiro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarRoteiro, gridBagConstraints);
        // The fecho selector in row 41 supplies the FECHO parameter through getResult in print.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 41;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 43;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 makes the print-button row take all extra vertical space. Combined with the
        // NORTH anchors on the other rows, the filter panels stay packed at the top when the
        // window grows.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // This strip, in row 12, controls the prev. fechamento date panel in row 13 through
        // chcFiltrarDataPrevFechamento and painelDataPrevFechamentoVisible.
        pnlFiltrarDataFinalizacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataFinalizacao.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarDataFinalizacao.setPreferredSize(new java.awt.Dimension(650, 30));

        chcFiltrarDataPrevFechamento.setText("Filtrar por Data Prev. Fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataFinalizacao.add(chcFiltrarDataPrevFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarDataFinalizacao, gridBagConstraints);

        pnlDataPrevFechamento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Prev. Fechamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataPrevFechamento.setMinimumSize(new java.awt.Dimension(461, 60));
        pnlDataPrevFechamento.setPreferredSize(new java.awt.Dimension(650, 60));

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataPrevFechamento.add(contatoLabel2, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel4, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamento.add(txtDataPrevFechamentoInicial, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataPrevFechamento.add(txtDataPrevFechamentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlDataPrevFechamento, gridBagConstraints);

        // The célula produtiva panel uses the same grid as the roteiro panel. Its identifiers are
        // sent as CELULA_INICIAL and CELULA_FINAL after conversion to Integer.
        pnlCelProd.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Célula Produtiva", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlCelProd.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlCelProd.setPreferredSize(new java.awt.Dimension(650, 120));

        lblIdentificadorRoteiroInicial1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlCelProd.add(lblIdentificadorRoteiroInicial1, gridBagConstraints);

        lblIdentificadorRoteiroFinal1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlCelProd.add(lblIdentificadorRoteiroFinal1, gridBagConstraints);

        lblRoteiroInicial1.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlCelProd.add(lblRoteiroInicial1, gridBagConstraints);

        lblRoteiroFinal1.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlCelProd.add(lblRoteiroFinal1, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlCelProd.add(txtIdentificadorCelProdFinal, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlCelProd.add(txtIdentificadorCelProdInicial, gridBagConstraints);

        txtRoteiroInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlCelProd.add(txtCelProdInicial, gridBagConstraints);

        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlCelProd.add(txtCelProdFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlCelProd.add(btnPesquisarCelProdInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlCelProd.add(btnPesquisarCelProdFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlCelProd, gridBagConstraints);

        pnlFiltrarCelProd.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCelProd.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarCelProd.setPreferredSize(new java.awt.Dimension(650, 30));

        chcFiltrarCelProd.setText("Filtrar por Célula Produtiva");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCelProd.add(chcFiltrarCelProd, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarCelProd, gridBagConstraints);

        // The espécie panel differs from roteiro and célula in one way: the lookup fills its
        // description from the entity's getNome rather than getDescricao.
        pnlEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Espécie", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlEspecie.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlEspecie.setPreferredSize(new java.awt.Dimension(650, 120));

        lblIdentificadorRoteiroInicial2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlEspecie.add(lblIdentificadorRoteiroInicial2, gridBagConstraints);

        lblIdentificadorRoteiroFinal2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlEspecie.add(lblIdentificadorRoteiroFinal2, gridBagConstraints);

        lblRoteiroInicial2.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlEspecie.add(lblRoteiroInicial2, gridBagConstraints);

        lblRoteiroFinal2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlEspecie.add(lblRoteiroFinal2, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlEspecie.add(txtIdentificadorEspecieFinal, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlEspecie.add(txtIdentificadorEspecieInicial, gridBagConstraints);

        txtRoteiroInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlEspecie.add(txtEspecieInicial, gridBagConstraints);

        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlEspecie.add(txtEspecieFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlEspecie.add(btnPesquisarEspecieInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlEspecie.add(btnPesquisarEspecieFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlEspecie, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarEspecie.setPreferredSize(new java.awt.Dimension(650, 30));

        chcFiltrarEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chcFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarEspecie, gridBagConstraints);

        // The sub espécie panel follows the espécie layout. Its lookups also display getNome.
        pnlSubEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Sub Espécie", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlSubEspecie.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlSubEspecie.setPreferredSize(new java.awt.Dimension(650, 120));

        lblIdentificadorRoteiroInicial3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSubEspecie.add(lblIdentificadorRoteiroInicial3, gridBagConstraints);

        lblIdentificadorRoteiroFinal3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSubEspecie.add(lblIdentificadorRoteiroFinal3, gridBagConstraints);

        lblRoteiroInicial3.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSubEspecie.add(lblRoteiroInicial3, gridBagConstraints);

        lblRoteiroFinal3.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSubEspecie.add(lblRoteiroFinal3, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSubEspecie.add(txtIdentificadorSubEspecieFinal, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSubEspecie.add(txtIdentificadorSubEspecieInicial, gridBagConstraints);

        txtRoteiroInicial.setEnabled(false);
        txtSubEspecieInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtSubEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSubEspecie.add(txtSubEspecieInicial, gridBagConstraints);

        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSubEspecie.add(txtSubEspecieFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSubEspecie.add(btnPesquisarSubEspecieInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSubEspecie.add(btnPesquisarSubEspecieFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlSubEspecie, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarSubEspecie.setPreferredSize(new java.awt.Dimension(650, 30));

        chcFiltrarSubEspecie.setText("Filtrar por Sub Espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chcFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        // The status radio buttons manage this strip, not only its checkbox. rdbAbertas hides the
        // strip, while rdbFechadas and rdbTodas show it. In every case the checkbox is cleared and
        // the fechamento date panel in row 18 is hidden.
        pnlFiltrarDataFinalizacao1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataFinalizacao1.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarDataFinalizacao1.setPreferredSize(new java.awt.Dimension(650, 30));

        chcFiltrarDataFechamento.setText("Filtrar por Data Fechamento (Sub OS)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataFinalizacao1.add(chcFiltrarDataFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarDataFinalizacao1, gridBagConstraints);

        pnlDataFechamento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Fechamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataFechamento.setMinimumSize(new java.awt.Dimension(461, 60));
        pnlDataFechamento.setPreferredSize(new java.awt.Dimension(650, 60));

        contatoLabel5.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataFechamento.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataFechamento.add(contatoLabel6, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataFechamento.add(txtDataFechamentoInicial, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataFechamento.add(txtDataFechamentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlDataFechamento, gridBagConstraints);

        // The data de cadastro panel in row 6 is hidden at start. It is shown only while
        // chcFiltrarDataCadastro in row 5 is checked.
        pnlDataCadastro.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Cadastro", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataCadastro.setMinimumSize(new java.awt.Dimension(461, 60));
        pnlDataCadastro.setPreferredSize(new java.awt.Dimension(650, 60));

        contatoLabel7.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataCadastro.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataCadastro.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataCadastro.add(txtDataCadastroInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataCadastro.add(txtDataCadastroFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlDataCadastro, gridBagConstraints);

        // With only one component in the strip, any positive weightx, here 0.1, hands that cell
        // all of the spare width. The checkbox therefore lines up with the strips that use 1.0.
        pnlFiltrarDataEmissao1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao1.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarDataEmissao1.setPreferredSize(new java.awt.Dimension(650, 30));

        chcFiltrarDataCadastro.setText("Filtrar por Data de Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarDataEmissao1.add(chcFiltrarDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarDataEmissao1, gridBagConstraints);

        // This strip sits at the top of the form, outer row 0. Exibir Pedidos is in its row 0 and
        // Filtrar Pedido in row 1, with a 5-pixel top inset. Exibir Nome do Cliente is added with
        // default placement.
        pnlFiltrarDataEmissao2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao2.setMinimumSize(new java.awt.Dimension(461, 50));
        pnlFiltrarDataEmissao2.setPreferredSize(new java.awt.Dimension(650, 50));

        chcFiltrarPedido.setText("Filtrar Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFiltrarDataEmissao2.add(chcFiltrarPedido, gridBagConstraints);

        chcExibirPedidos.setText("Exibir Pedidos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarDataEmissao2.add(chcExibirPedidos, gridBagConstraints);

        // This checkbox starts hidden (see initFields). updateVisibilityExibirNome shows it only
        // while Exibir Pedidos is checked and clears it on every toggle.
        chcExibirNomeCliente.setText("Exibir Nome do Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlFiltrarDataEmissao2.add(chcExibirNomeCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarDataEmissao2, gridBagConstraints);

        // The pedido panel shows the chosen order's identifier, customer order number and
        // customer. All three fields are disabled and are filled only by pesquisarPedido through
        // btnPesqPedido.
        pnlPedido.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pedido", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlPedido.setMinimumSize(new java.awt.Dimension(461, 60));
        pnlPedido.setPreferredSize(new java.awt.Dimension(650, 60));

        contatoLabel11.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPedido.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Nr. Ped. Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPedido.add(contatoLabel12, gridBagConstraints);
        // The identifier cannot be typed. A positive ID_PEDIDO can come only from a pedido picked
        // in pesquisarPedido, and isValidBeforePrint rejects a null or non-positive value when
        // Filtrar Pedido is checked.
        txtIdPedido.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPedido.add(txtIdPedido, gridBagConstraints);

        txtnrPedCliente.setEnabled(false);
        txtnrPedCliente.setMinimumSize(new java.awt.Dimension(100, 18));
        txtnrPedCliente.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPedido.add(txtnrPedCliente, gridBagConstraints);

        txtClientePedido.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPedido.add(txtClientePedido, gridBagConstraints);

        contatoLabel13.setText("Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPedido.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPedido.add(btnPesqPedido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlPedido, gridBagConstraints);

        // These three status options map to the TIPO parameter in print: Abertas 0, Fechadas 1,
        // Todas 2. initFields preselects Todas.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        groupTipo.add(rdbAbertas);
        rdbAbertas.setText("Abertas");
        contatoPanel1.add(rdbAbertas, new java.awt.GridBagConstraints());

        groupTipo.add(rdbFechadas);
        rdbFechadas.setText("Fechadas");
        contatoPanel1.add(rdbFechadas, new java.awt.GridBagConstraints());

        groupTipo.add(rdbTodas);
        rdbTodas.setText("Todas");
        contatoPanel1.add(rdbTodas, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoPanel1, gridBagConstraints);

        // These event options map to EXIBIR_APONTAMENTOS in print: Não imprimir 0, Resumido 2,
        // Detalhes 3.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Imprimir Eventos de produção"));

        groupTipoApontamento.add(rdbNaoImprimirEvento);
        // Because this option starts selected, EXIBIR_APONTAMENTOS is 0 unless the user picks
        // another option.
        rdbNaoImprimirEvento.setSelected(true);
        rdbNaoImprimirEvento.setText("Não imprimir Evento");
        contatoPanel2.add(rdbNaoImprimirEvento, new java.awt.GridBagConstraints());

        groupTipoApontamento.add(rdbImprimirResumido);
        rdbImprimirResumido.setText("Imprimir Resumido");
        contatoPanel2.add(rdbImprimirResumido, new java.awt.GridBagConstraints());

        groupTipoApontamento.add(rdbImprimirDetalhes);
        rdbImprimirDetalhes.setText("Imprimir detalhes");
        contatoPanel2.add(rdbImprimirDetalhes, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 40;
        add(contatoPanel2, gridBagConstraints);

        // The representante panel uses the shared range grid. Its descriptions show the
        // representante's pessoa name, and its identifiers are sent as Long, without Integer
        // conversion.
        pnlRepresentante.setBorder(BorderFactory.createTitledBorder(null, "Representante", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlRepresentante.setMinimumSize(new Dimension(461, 120));
        pnlRepresentante.setPreferredSize(new Dimension(650, 120));

        lblIdentificadorRoteiroInicial4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(lblIdentificadorRoteiroInicial4, gridBagConstraints);

        lblIdentificadorRoteiroFinal4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(lblIdentificadorRoteiroFinal4, gridBagConstraints);

        lblRoteiroInicial4.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(lblRoteiroInicial4, gridBagConstraints);

        lblRoteiroFinal4.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(lblRoteiroFinal4, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtIdentificadorRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtIdentificadorRepresentanteInicial, gridBagConstraints);

        txtRoteiroInicial.setEnabled(false);
        txtRepresentanteInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtRepresentanteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtRepresentanteInicial, gridBagConstraints);

        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(btnPesquisarRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(btnPesquisarRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 35;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlRepresentante, gridBagConstraints);

        pnlFiltrarRepresentante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentante.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarRepresentante.setPreferredSize(new Dimension(650, 30));

        chkFiltrarRepresentante.setText("Filtrar Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRepresentante.add(chkFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarRepresentante, gridBagConstraints);

        // This strip holds the production-period checkbox. initFields binds pnlPeriodoProducao's
        // visibility to it through addComponentToControlVisibility, not through actionPerformed.
        pnlFiltrarSubEspecie2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie2.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarSubEspecie2.setPreferredSize(new java.awt.Dimension(650, 30));

        chcFiltrarPeriodoProducao.setText("Filtrar por período produção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie2.add(chcFiltrarPeriodoProducao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarSubEspecie2, gridBagConstraints);

        // The combo inside this panel is empty until afterShow installs a model built from the
        // active periods of the logged-in empresa.
        pnlPeriodoProducao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Período produção", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlPeriodoProducao.setMinimumSize(new java.awt.Dimension(461, 70));
        pnlPeriodoProducao.setPreferredSize(new java.awt.Dimension(650, 70));

        contatoLabel9.setText("Período produção");
        pnlPeriodoProducao.add(contatoLabel9, new java.awt.GridBagConstraints());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlPeriodoProducao.add(cmbPeriodoProducao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlPeriodoProducao, gridBagConstraints);

        // This strip, in row 14, controls the SubOS prev. fechamento dates in row 15. Its
        // visibility link is also set through addComponentToControlVisibility in initFields.
        pnlFiltrarDataFinalizacao2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataFinalizacao2.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarDataFinalizacao2.setPreferredSize(new java.awt.Dimension(650, 30));

        chcFiltrarDataPrevFechamentoSubOS.setText("Filtrar por Data Prev. Fechamento SubOS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataFinalizacao2.add(chcFiltrarDataPrevFechamentoSubOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarDataFinalizacao2, gridBagConstraints);

        pnlDataPrevFechamentoSubOS.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Prev. Fechamento SubOS", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataPrevFechamentoSubOS.setMinimumSize(new java.awt.Dimension(461, 60));
        pnlDataPrevFechamentoSubOS.setPreferredSize(new java.awt.Dimension(650, 60));

        contatoLabel10.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataPrevFechamentoSubOS.add(contatoLabel10, gridBagConstraints);

        contatoLabel14.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataPrevFechamentoSubOS.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamentoSubOS.add(txtDataPrevFechamentoInicialSubOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlDataPrevFechamentoSubOS.add(txtDataPrevFechamentoFinalSubOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlDataPrevFechamentoSubOS, gridBagConstraints);

        // The empresa filter occupies rows 36 and 37. pnlEmpresa is hidden in initFields and then
        // bound to chkFiltrarEmpresa. Its initial and final codes feed P_EMPRESA_INICIAL and
        // P_EMPRESA_FINAL.
        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(650, 30));

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 36;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarEmpresa, gridBagConstraints);
        // pnlEmpresa is a range finder whose base DAO is set in initFields. print and
        // isValidBeforePrint read its two codes through getIdentificadorCodigoInicial and
        // getIdentificadorCodigoFinal.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 37;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEmpresa, gridBagConstraints);

        // The produto filter occupies rows 38 and 39. It mirrors the empresa filter, with
        // pnlProduto backed by the produto DAO.
        pnlFiltrarCelProd1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCelProd1.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarCelProd1.setPreferredSize(new java.awt.Dimension(650, 30));

        chcFiltrarProduto.setText("Filtrar por Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCelProd1.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 38;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFiltrarCelProd1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 39;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlProduto, gridBagConstraints);
    }

    private void txtSubEspecieInicialActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtRepresentanteInicialActionPerformed(ActionEvent evt) {
    }

    /**
     * Builds the full parameter map, stores it through the report-options service for the selected
     * menu node, then exports the compiled report with the requested op. Each filter value is put
     * whether or not its checkbox is checked, so the FILTRAR flags tell which ranges apply. If
     * either service call throws ExceptionService, the failure is logged and shown, and no export
     * follows a failed options call.
     */
    @Override
    public void print(String name, int op) {
        // Keys are fixed uppercase names. The same map object goes to both the options service and
        // the export.
        HashMap params = new HashMap();
        params.put("EXIBIR_PEDIDOS", chcExibirPedidos.isSelectedFlag());
        params.put("FILTRAR_PEDIDO", chcFiltrarPedido.isSelectedFlag());
        params.put("EXIBIR_NOME_CLIENTE", chcExibirNomeCliente.isSelectedFlag());
        // ID_PEDIDO may be null when no pedido was picked. That is accepted here because
        // isValidBeforePrint demands a pedido only when Filtrar Pedido is checked.
        params.put("ID_PEDIDO", txtIdPedido.getLong());

        // TIPO starts at 2 and drops to 0 or 1 only for Abertas or Fechadas. For example, with
        // Todas selected neither branch runs and TIPO stays 2.
        Short tipo1 = 2;
        if (rdbAbertas.isSelected()) {
            tipo1 = 0;
        } else if (rdbFechadas.isSelected()) {
            tipo1 = 1;
        }

        params.put("TIPO", tipo1);

        // Date values are sent even when the filter is off. An empty date field then contributes
        // whatever getCurrentDate returns for it, which isValidBeforePrint treats as null when
        // checking.
        params.put("FILTRAR_DATA_EMISSAO", chcFiltrarDataEmissao.isSelectedFlag());
        params.put("DATA_EMISSAO_INICIAL", txtDataEmissaoInicial.getCurrentDate());
        params.put("DATA_EMISSAO_FINAL", txtDataEmissaoFinal.getCurrentDate());

        params.put("FILTRAR_PERIODO_PRODUCAO", chcFiltrarPeriodoProducao.isSelectedFlag());
        // The période id is added only when the combo has a selection. Once afterShow installs a
        // non-empty model, DefaultComboBoxModel selects its first element, so ID_PERIODO_PRODUCAO
        // is then always present.
        if (cmbPeriodoProducao.getSelectedItem() != null) {
            PeriodoProducao per = (PeriodoProducao) cmbPeriodoProducao.getSelectedItem();
            params.put("ID_PERIODO_PRODUCAO", per.getIdentificador());
        }

        params.put("FILTRAR_DATA_CADASTRO", chcFiltrarDataCadastro.isSelectedFlag());
        params.put("DATA_CADASTRO_INICIAL", txtDataCadastroInicial.getCurrentDate());
        params.put("DATA_CADASTRO_FINAL", txtDataCadastroFinal.getCurrentDate());

        params.put("FILTRAR_DATA_PREV_FECHAMENTO", chcFiltrarDataPrevFechamento.isSelectedFlag());
        params.put("DATA_PREV_FECHAMENTO_INICIAL", txtDataPrevFechamentoInicial.getCurrentDate());
        params.put("DATA_PREV_FECHAMENTO_FINAL", txtDataPrevFechamentoFinal.getCurrentDate());

        params.put("FILTRAR_DATA_PREV_FECHAMENTO_SUBOS", chcFiltrarDataPrevFechamentoSubOS.isSelectedFlag());
        params.put("DATA_PREV_FECHAMENTO_INICIAL_SUBOS", txtDataPrevFechamentoInicialSubOS.getCurrentDate());
        params.put("DATA_PREV_FECHAMENTO_FINAL_SUBOS", txtDataPrevFechamentoFinalSubOS.getCurrentDate());

        params.put("FILTRAR_DATA_FECHAMENTO", chcFiltrarDataFechamento.isSelectedFlag());
        params.put("DATA_FECHAMENTO_INICIAL", txtDataFechamentoInicial.getCurrentDate());
        params.put("DATA_FECHAMENTO_FINAL", txtDataFechamentoFinal.getCurrentDate());

        params.put("FILTRAR_ROTEIRO", chcFiltrarRoteiro.isSelectedFlag());
        // Roteiro, célula, espécie and sub espécie identifiers are sent as Integer, while
        // representante is sent as the raw Long. An empty field is sent as null.
        params.put("ROTEIRO_INICIAL", toInteger(txtIdentificadorRoteiroInicial.getLong()));
        // With the defaults from initFields, the roteiro bounds become Integer 0 and Integer
        // 9999999. Both fit the int range unchanged, since 9999999 is far below 2147483647.
        params.put("ROTEIRO_FINAL", toInteger(txtIdentificadorRoteiroFinal.getLong()));
        params.put("FILTRAR_CELULA", chcFiltrarCelProd.isSelectedFlag());
        params.put("CELULA_INICIAL", toInteger(txtIdentificadorCelProdInicial.getLong()));
        params.put("CELULA_FINAL", toInteger(txtIdentificadorCelProdFinal.getLong()));
        params.put("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
        params.put("ESPECIE_INICIAL", toInteger(txtIdentificadorEspecieInicial.getLong()));
        params.put("ESPECIE_FINAL", toInteger(txtIdentificadorEspecieFinal.getLong()));
        params.put("FILTRAR_REPRESENTANTE", chkFiltrarRepresentante.isSelectedFlag());
        // The representante bounds stay Long. With the defaults they are 0 and 9999999, or null if
        // a field was cleared.
        params.put("REPRESENTANTE_INICIAL", txtIdentificadorRepresentanteInicial.getLong());
        params.put("REPRESENTANTE_FINAL", txtIdentificadorRepresentanteFinal.getLong());
        params.put("FILTRAR_SUB_ESPECIE", chcFiltrarSubEspecie.isSelectedFlag());
        params.put("SUB_ESPECIE_INICIAL", toInteger(txtIdentificadorSubEspecieInicial.getLong()));
        params.put("SUB_ESPECIE_FINAL", toInteger(txtIdentificadorSubEspecieFinal.getLong()));
        params.put("P_FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
        // The empresa codes are passed exactly as the range finder returns them.
        // isValidBeforePrint casts them to Long when it compares them.
        params.put("P_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
        params.put("P_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());

        params.put("P_FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
        params.put("P_PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
        params.put("P_PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());

        // FECHO carries whatever result the fecho selector produced.
        params.put("FECHO", completaFechoRelatorioFrame1.getResult());

        // For example, choosing Imprimir detalhes sends (short) 3 and Imprimir Resumido sends
        // (short) 2. Any other state, including the default Não imprimir, sends (short) 0. The
        // value 1 is never produced here.
        if (rdbImprimirResumido.isSelected()) {
            params.put("EXIBIR_APONTAMENTOS", (short) 2);
        } else if (rdbImprimirDetalhes.isSelected()) {
            params.put("EXIBIR_APONTAMENTOS", (short) 3);
        } else {
            params.put("EXIBIR_APONTAMENTOS", (short) 0);
        }

        // The options call runs first, with the map and the currently selected menu node. Only if
        // it returns normally does exportHibernate build the report from getReport's path.
        try {
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportHibernate(getReport(), params, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Runs the enabled filters' checks in a fixed order: pedido, cadastro, emissão, prev.
     * fechamento, SubOS prev. fechamento, fechamento, roteiro, célula, espécie, sub espécie,
     * período, representante, empresa, produto. The first failure shows a dialog and returns
     * false, so the user sees one problem at a time. Unchecked filters are skipped entirely, and
     * true means every checked filter passed.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // For example, checking Filtrar Pedido without using the search button leaves txtIdPedido
        // null, which fails here. Unlike the later checks, this one moves focus nowhere.
        if (chcFiltrarPedido.isSelected() && (txtIdPedido.getLong() == null || txtIdPedido.getLong() <= 0)) {
            DialogsHelper.showError("Informe o Pedido.");
            return false;
        }

        // Each date range needs both ends, and the initial date may not be after the final date.
        // after is strict, so the same date on both ends passes: 10 and 10 is accepted, 11 then 10
        // is rejected.
        if (chcFiltrarDataCadastro.isSelected()) {
            if (txtDataCadastroInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data cadastro inicial.");
                txtDataCadastroInicial.requestFocus();
                return false;
            } else if (txtDataCadastroFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data cadastro final.");
                txtDataCadastroFinal.requestFocus();
                return false;
            } else if (txtDataCadastroInicial.getCurrentDate().after(txtDataCadastroFinal.getCurrentDate())) {
                DialogsHelper.showError("Data cadastro inicial deve ser antes da data cadastro final");
                txtDataCadastroFinal.requestFocus();
                return false;
            }

        }

        // Emissão follows the same three-step check. An inverted range returns focus to the
        // initial date, while the other date filters send it to the final date.
        if (chcFiltrarDataEmissao.isSelected()) {
            if (txtDataEmissaoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataEmissaoInicial.requestFocus();
                return false;
            } else if (txtDataEmissaoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataEmissaoFinal.requestFocus();
                return false;
            } else if (txtDataEmissaoInicial.getCurrentDate().after(txtDataEmissaoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data inicial deve ser antes da data final");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }

        }

        // Previsão de fechamento uses the same rule: both dates required, and equal dates allowed.
        if (chcFiltrarDataPrevFechamento.isSelected()) {
            if (txtDataPrevFechamentoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data previsão fechamento inicial.");
                txtDataPrevFechamentoInicial.requestFocus();
                return false;
            } else if (txtDataPrevFechamentoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de previsão fechamento final.");
                txtDataPrevFechamentoFinal.requestFocus();
                return false;
            } else if (txtDataPrevFechamentoInicial.getCurrentDate().after(txtDataPrevFechamentoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data previsão fechamento inicial deve ser antes da data final");
                txtDataPrevFechamentoFinal.requestFocus();
                return false;
            }

        }

        // The SubOS prev. fechamento range is checked the same way and moves focus to the
        // offending SubOS field.
        if (chcFiltrarDataPrevFechamentoSubOS.isSelected()) {
            if (txtDataPrevFechamentoInicialSubOS.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data previsão fechamento inicial SubOS.");
                txtDataPrevFechamentoInicialSubOS.requestFocus();
                return false;
            } else if (txtDataPrevFechamentoFinalSubOS.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de previsão fechamento final SubOS.");
                txtDataPrevFechamentoFinalSubOS.requestFocus();
                return false;
            } else if (txtDataPrevFechamentoInicialSubOS.getCurrentDate().after(txtDataPrevFechamentoFinalSubOS.getCurrentDate())) {
                DialogsHelper.showError("Data previsão fechamento SubOS inicial deve ser antes da data final");
                txtDataPrevFechamentoFinalSubOS.requestFocus();
                return false;
            }

        }

        // This check can fail only while chcFiltrarDataFechamento is checked. Picking any status
        // radio button clears that checkbox, so the user must re-check it after changing status.
        if (chcFiltrarDataFechamento.isSelected()) {
            if (txtDataFechamentoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data fechamento inicial.");
                txtDataFechamentoInicial.requestFocus();
                return false;
            } else if (txtDataFechamentoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de fechamento final.");
                txtDataFechamentoFinal.requestFocus();
                return false;
            } else if (txtDataFechamentoInicial.getCurrentDate().after(txtDataFechamentoFinal.getCurrentDate())) {
                DialogsHelper.showError("Data fechamento inicial deve ser antes da data final");
                txtDataFechamentoFinal.requestFocus();
                return false;
            }

        }

        // Roteiro, célula, espécie and sub espécie require the identifiers and the description
        // fields to be filled. Only a successful lookup fills a description, so the typed
        // identifiers must have matched a record.
        if (chcFiltrarRoteiro.isSelected()) {
            // A bound passes only when its description text is non-empty as well as its
            // identifier. Descriptions are filled only by successful lookups. focusLost skips
            // lookups for the defaults 0 and 9999999, so a checked filter left at the defaults
            // fails here with "Informe o roteiro de producao inicial".
            if (txtRoteiroInicial.getText().isEmpty() || txtIdentificadorRoteiroInicial.getLong() == null) {
                DialogsHelper.showError("Informe o roteiro de producao inicial.");
                txtIdentificadorRoteiroInicial.requestFocus();
                return false;
            } else if (txtRoteiroFinal.getText().isEmpty() || txtIdentificadorRoteiroFinal.getLong() == null) {
                DialogsHelper.showError("Informe o roteiro de producao final.");
                txtIdentificadorRoteiroFinal.requestFocus();
                return false;
            } else if (txtIdentificadorRoteiroInicial.getLong() > txtIdentificadorRoteiroFinal.getLong()) {
                DialogsHelper.showError("Identificador do roteiro de produção final deve ser maior ou igual ao do roteiro de produção inicial.");
                txtIdentificadorRoteiroInicial.requestFocus();
                return false;
            }

        }

        // Célula produtiva uses the same description-plus-identifier rule. On failure, focus goes
        // to the description fields rather than the identifier fields.
        if (chcFiltrarCelProd.isSelected()) {
            if (txtCelProdInicial.getText().isEmpty() || txtIdentificadorCelProdInicial.getLong() == null) {
                DialogsHelper.showError("Informe a celula produtiva inicial.");
                txtCelProdInicial.requestFocus();
                return false;
            } else if (txtCelProdFinal.getText().isEmpty() || txtIdentificadorCelProdFinal.getLong() == null) {
                DialogsHelper.showError("Informe a celula produtiva final.");
                txtCelProdFinal.requestFocus();
                return false;
            } else if (txtIdentificadorCelProdInicial.getLong() > txtIdentificadorCelProdFinal.getLong()) {
                DialogsHelper.showError("Identificador da celula produtiva final deve ser maior ou igual a celula produtiva inicial.");
                txtIdentificadorCelProdFinal.requestFocus();
                return false;
            }

        }

        // Espécie follows the same pattern. An inverted range, for example 8 to 3, is rejected
        // with focus on the initial description field.
        if (chcFiltrarEspecie.isSelected()) {
            if (txtEspecieInicial.getText().isEmpty() || txtIdentificadorEspecieInicial.getLong() == null) {
                DialogsHelper.showError("Informe a especie inicial.");
                txtEspecieInicial.requestFocus();
                return false;
            } else if (txtEspecieFinal.getText().isEmpty() || txtIdentificadorEspecieFinal.getLong() == null) {
                DialogsHelper.showError("Informe a especie final.");
                txtEspecieFinal.requestFocus();
                return false;
            } else if (txtIdentificadorEspecieInicial.getLong() > txtIdentificadorEspecieFinal.getLong()) {
                DialogsHelper.showError("Identificador da especie final deve ser maior ou igual a especie inicial.");
                txtEspecieInicial.requestFocus();
                return false;
            }

        }

        // Sub espécie applies the same three checks. An inverted range moves focus to the initial
        // identifier.
        if (chcFiltrarSubEspecie.isSelected()) {
            if (txtSubEspecieInicial.getText().isEmpty() || txtIdentificadorSubEspecieInicial.getLong() == null) {
                DialogsHelper.showError("Informe a sub especie inicial.");
                txtSubEspecieInicial.requestFocus();
                return false;
            } else if (txtSubEspecieFinal.getText().isEmpty() || txtIdentificadorSubEspecieFinal.getLong() == null) {
                DialogsHelper.showError("Informe a sub especie final.");
                txtSubEspecieFinal.requestFocus();
                return false;
            } else if (txtIdentificadorSubEspecieInicial.getLong() > txtIdentificadorSubEspecieFinal.getLong()) {
                DialogsHelper.showError("Identificador da sub especie final deve ser maior ou igual a sub especie inicial.");
                txtIdentificadorSubEspecieInicial.requestFocus();
                return false;
            }

        }

        // This fails only if afterShow never installed a model, because a non-empty
        // DefaultComboBoxModel always starts with its first element selected.
        if (chcFiltrarPeriodoProducao.isSelected()) {
            if (cmbPeriodoProducao.getSelectedItem() == null) {
                DialogsHelper.showError("Informe o período de produção.");
                cmbPeriodoProducao.requestFocus();
                return false;
            }
        }

        // Representante checks identifiers only, not descriptions. The initial bound must be
        // positive, so the default 0 fails with "Informe o representante inicial" until the user
        // types or searches a real identifier.
        if (chkFiltrarRepresentante.isSelected()) {
            if (txtIdentificadorRepresentanteInicial.getLong() == null || txtIdentificadorRepresentanteInicial.getLong() <= 0) {
                DialogsHelper.showError("Informe o representante inicial.");
                txtIdentificadorRepresentanteInicial.requestFocus();
                return false;
            } else if (txtIdentificadorRepresentanteFinal.getText().isEmpty()) {
                DialogsHelper.showError("Informe o representante final.");
                txtIdentificadorRepresentanteFinal.requestFocus();
                return false;
            } else if (txtIdentificadorRepresentanteInicial.getLong() > txtIdentificadorRepresentanteFinal.getLong()) {
                DialogsHelper.showError("Identificador do representante final deve ser maior ou igual o representante inicial.");
                txtIdentificadorRepresentanteFinal.requestFocus();
                return false;
            }
        }
        
        // Both empresa codes are required. The comparison casts them to Long and rejects only a
        // final code strictly smaller than the initial one, so equal codes pass.
        if (chkFiltrarEmpresa.isSelected()) {
            if (pnlEmpresa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showError(" Campo Empresa Inicial é obrigatório");
                pnlEmpresa.requestFocus();
                return false;
            }
            if (pnlEmpresa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError(" Campo Empresa Final é obrigatório");
                pnlEmpresa.requestFocus();
                return false;
            }
            if (((Long) pnlEmpresa.getIdentificadorCodigoFinal()) < ((Long) pnlEmpresa.getIdentificadorCodigoInicial())) {
                DialogsHelper.showError(" Campo Empresa Final deve ser maior que o campo Empresa Inicial!");
                pnlEmpresa.requestFocus();
                return false;
            }
        }
        
        // Produto reports its problems with showInfo instead of showError. Missing either bound
        // fails the first check. The second check allows equal codes, for example 40 to 40.
        if (chcFiltrarProduto.isSelected()) {
            if (pnlProduto.getIdentificadorCodigoInicial() == null || pnlProduto.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o Produto Inicial e Final.");
                pnlProduto.requestFocus();
                return false;
            }
            if (((Long) pnlProduto.getIdentificadorCodigoInicial()) > ((Long) pnlProduto.getIdentificadorCodigoFinal())) {
                DialogsHelper.showInfo("Produto Inicial não deve ser Maior que Produto Final.");
                pnlProduto.requestFocus();
                return false;
            }
        }

        // All checked filters passed, so the print may proceed.
        return true;
    }

    /**
     * Dispatches by comparing the event source against each registered control, and only the first
     * matching branch runs. Sources with no branch, such as controls registered elsewhere, are
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcFiltrarDataEmissao)) {
            painelDataEmissaoVisible();
        } else if (e.getSource().equals(chcFiltrarDataFechamento)) {
            painelDataFechamentoVisible();
        } else if (e.getSource().equals(btnPesquisarRoteiroInicial)) {
            // The button is passed as the lookup source. pesquisarRoteiroInicial hands it
            // unchanged to Service.entityFinder.
            pesquisarRoteiroInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarRoteiroFinal)) {
            pesquisarRoteiroFinal(e.getSource());
        } else if (e.getSource().equals(chcFiltrarRoteiro)) {
            painelRoteiroVisible();
        } else if (e.getSource().equals(chcFiltrarCelProd)) {
            painelCelProdVisible();
        } else if (e.getSource().equals(chcFiltrarDataPrevFechamento)) {
            painelDataPrevFechamentoVisible();
        } else if (e.getSource().equals(btnPesquisarCelProdInicial)) {
            pesquisarCelProdInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarCelProdFinal)) {
            pesquisarCelProdFinal(e.getSource());
        } else if (e.getSource().equals(btnPesquisarEspecieInicial)) {
            pesquisarEspecieInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarEspecieFinal)) {
            pesquisarEspecieFinal(e.getSource());
        } else if (e.getSource().equals(btnPesquisarSubEspecieInicial)) {
            pesquisarSubEspecieInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarSubEspecieFinal)) {
            pesquisarSubEspecieFinal(e.getSource());
        } else if (e.getSource().equals(chcFiltrarEspecie)) {
            painelEspecieVisible();
        } else if (e.getSource().equals(chcFiltrarSubEspecie)) {
            painelSubEspecieVisible();
        } else if (e.getSource().equals(chcFiltrarDataCadastro)) {
            painelDataCadastroVisible();
        } else if (e.getSource().equals(chcFiltrarPedido)) {
            painelPedidoVisible();
        } else if (e.getSource().equals(btnPesqPedido)) {
            pesquisarPedido();
        } else if (e.getSource().equals(rdbAbertas)) {
            chcFiltrarDataFechamento.setSelected(false);
            pnlFiltrarDataFinalizacao1.setVisible(false);
            pnlDataFechamento.setVisible(false);
        } else if (e.getSource().equals(rdbFechadas) || e.getSource().equals(rdbTodas)) {
            chcFiltrarDataFechamento.setSelected(false);
            pnlDataFechamento.setVisible(false);
            pnlFiltrarDataFinalizacao1.setVisible(true);
        } else if (e.getSource().equals(chcExibirPedidos)) {
            // The new checkbox state decides whether the nome-do-cliente option is shown. That
            // option is cleared on every toggle.
            updateVisibilityExibirNome(chcExibirPedidos.isSelected());
        } else if (e.getSource().equals(chkFiltrarRepresentante)) {
            painelRepresentanteVisible();
        } else if (e.getSource().equals(btnPesquisarRepresentanteInicial)) {
            pesquisarRepresentanteInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarRepresentanteFinal)) {
            pesquisarRepresentanteFinal(e.getSource());
        }


    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Looks up the entity for an identifier field when it loses focus, but only if the field has
     * text and its value differs from the default bound: 0 for initial fields, 9999999 for final
     * fields. The field itself is passed as the lookup source.
     */
    @Override
    public void focusLost(FocusEvent e) {
        // For example, leaving the initial roteiro field at 0 starts no lookup, so its description
        // stays empty. Typing 12 and tabbing away calls pesquisarRoteiroInicial with this field as
        // the source.
        if (e.getSource().equals(txtIdentificadorRoteiroInicial) && !txtIdentificadorRoteiroInicial.getText().isEmpty() && txtIdentificadorRoteiroInicial.getLong() != 0) {
            pesquisarRoteiroInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorRoteiroFinal) && !txtIdentificadorRoteiroFinal.getText().isEmpty() && txtIdentificadorRoteiroFinal.getLong() != 9999999) {
            pesquisarRoteiroFinal(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorCelProdInicial) && !txtIdentificadorCelProdInicial.getText().isEmpty() && txtIdentificadorCelProdInicial.getLong() != 0) {
            pesquisarCelProdInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorCelProdFinal) && !txtIdentificadorCelProdFinal.getText().isEmpty() && txtIdentificadorCelProdFinal.getLong() != 9999999) {
            pesquisarCelProdFinal(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorEspecieInicial) && !txtIdentificadorEspecieInicial.getText().isEmpty() && txtIdentificadorEspecieInicial.getLong() != 0) {
            pesquisarEspecieInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorEspecieFinal) && !txtIdentificadorEspecieFinal.getText().isEmpty() && txtIdentificadorEspecieFinal.getLong() != 9999999) {
            pesquisarEspecieFinal(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorSubEspecieInicial) && !txtIdentificadorSubEspecieInicial.getText().isEmpty() && txtIdentificadorSubEspecieInicial.getLong() != 0) {
            pesquisarSubEspecieInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorSubEspecieFinal) && !txtIdentificadorSubEspecieFinal.getText().isEmpty() && txtIdentificadorSubEspecieFinal.getLong() != 9999999) {
            pesquisarSubEspecieFinal(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorRepresentanteInicial) && !txtIdentificadorRepresentanteInicial.getText().isEmpty() && txtIdentificadorRepresentanteInicial.getLong() != 0) {
            pesquisarRepresentanteInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorRepresentanteFinal) && !txtIdentificadorRepresentanteFinal.getText().isEmpty() && txtIdentificadorRepresentanteFinal.getLong() != 9999999) {
            pesquisarRepresentanteFinal(e.getSource());
        }
    }

    /**
     * Sets the starting state: optional data panels hidden, range defaults 0 to 9999999,
     * description fields read-only, the nome-do-cliente option hidden, and Todas selected. It must
     * run after initComponents, since every line dereferences a component built there.
     */
    private void initFields() {
        // The SubOS date panel's visibility is handed to its checkbox instead of being set here,
        // as are the período and produto panels further down.
        chcFiltrarDataPrevFechamentoSubOS.addComponentToControlVisibility(pnlDataPrevFechamentoSubOS);
        pnlDataEmissao.setVisible(false);
        pnlRoteiro.setVisible(false);
        pnlCelProd.setVisible(false);
        // The roteiro checkbox strip is hidden as well as the roteiro panel, so the roteiro range
        // cannot be opened from the form.
        pnlFiltrarRoteiro.setVisible(false);
        pnlDataPrevFechamento.setVisible(false);
        pnlDataFechamento.setVisible(false);
        pnlEspecie.setVisible(false);
        pnlSubEspecie.setVisible(false);
        pnlDataCadastro.setVisible(false);
        pnlPedido.setVisible(false);
        pnlRepresentante.setVisible(false);
        // These defaults act as "whole range" bounds. focusLost treats them as the values that
        // need no lookup, and print sends them converted to Integer: 0 and 9999999.
        txtIdentificadorRoteiroInicial.setLong(0L);
        txtIdentificadorRoteiroFinal.setLong(9999999L);
        txtIdentificadorCelProdInicial.setLong(0L);
        txtIdentificadorCelProdFinal.setLong(9999999L);
        txtIdentificadorEspecieInicial.setLong(0L);
        txtIdentificadorEspecieFinal.setLong(9999999L);
        txtIdentificadorSubEspecieInicial.setLong(0L);
        txtIdentificadorSubEspecieFinal.setLong(9999999L);
        txtIdentificadorRepresentanteInicial.setLong(0L);
        txtIdentificadorRepresentanteFinal.setLong(9999999L);
        // All ten description fields are disabled here, so only the pesquisar methods can change
        // their text.
        txtRoteiroInicial.setEnabled(false);
        txtRoteiroFinal.setEnabled(false);
        txtCelProdInicial.setEnabled(false);
        txtCelProdFinal.setEnabled(false);
        txtEspecieInicial.setEnabled(false);
        txtEspecieFinal.setEnabled(false);
        txtSubEspecieInicial.setEnabled(false);
        txtSubEspecieFinal.setEnabled(false);
        txtRepresentanteInicial.setEnabled(false);
        txtRepresentanteFinal.setEnabled(false);
        // Exibir Pedidos starts visible while its dependent nome-do-cliente option starts hidden.
        // updateVisibilityExibirNome keeps the two consistent afterwards.
        chcExibirNomeCliente.setVisible(false);
        chcExibirPedidos.setVisible(true);
        // Selecting Todas programmatically fires no ActionEvent. The fechamento checkbox strip
        // therefore keeps the visible state it was built with, which matches what the Todas branch
        // of actionPerformed would set.
        rdbTodas.setSelected(true);
        chcFiltrarPeriodoProducao.addComponentToControlVisibility(pnlPeriodoProducao);
        // pnlEmpresa is hidden explicitly before its visibility is bound to chkFiltrarEmpresa, so
        // it starts hidden like the other optional panels.
        pnlEmpresa.setVisible(false);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
        // The range finders need a DAO to look up codes. Empresa uses the empresa DAO and produto,
        // below, uses the produto DAO.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        chcFiltrarProduto.addComponentToControlVisibility(pnlProduto);
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
    }

    /**
     * Routes clicks and focus loss to this panel. Checkboxes bound through
     * addComponentToControlVisibility in initFields are not registered here, and neither are the
     * event radio buttons, whose state is only read in print.
     */
    private void initListeners() {
        chcFiltrarDataEmissao.addActionListener(this);
        chcFiltrarPedido.addActionListener(this);
        btnPesqPedido.addActionListener(this);
        chcFiltrarDataCadastro.addActionListener(this);
        chcFiltrarDataPrevFechamento.addActionListener(this);
        chcFiltrarDataFechamento.addActionListener(this);
        chcFiltrarRoteiro.addActionListener(this);
        chcFiltrarCelProd.addActionListener(this);
        chcFiltrarEspecie.addActionListener(this);
		chkFiltrarRepresentante.addActionListener(this);
        chcFiltrarSubEspecie.addActionListener(this);
        txtIdentificadorRoteiroInicial.addFocusListener(this);
        txtIdentificadorRoteiroFinal.addFocusListener(this);
		txtIdentificadorRepresentanteInicial.addFocusListener(this);
		txtIdentificadorRepresentanteFinal.addFocusListener(this);
        txtIdentificadorCelProdInicial.addFocusListener(this);
        txtIdentificadorCelProdFinal.addFocusListener(this);
        txtIdentificadorEspecieInicial.addFocusListener(this);
        txtIdentificadorEspecieFinal.addFocusListener(this);
        txtIdentificadorSubEspecieInicial.addFocusListener(this);
        txtIdentificadorSubEspecieFinal.addFocusListener(this);
        btnPesquisarRoteiroInicial.addActionListener(this);
        btnPesquisarRoteiroFinal.addActionListener(this);
        btnPesquisarCelProdInicial.addActionListener(this);
        btnPesquisarCelProdFinal.addActionListener(this);
        btnPesquisarEspecieInicial.addActionListener(this);
        btnPesquisarEspecieFinal.addActionListener(this);
        btnPesquisarSubEspecieInicial.addActionListener(this);
        btnPesquisarSubEspecieFinal.addActionListener(this);
		btnPesquisarRepresentanteInicial.addActionListener(this);
		btnPesquisarRepresentanteFinal.addActionListener(this);
        chcExibirPedidos.addActionListener(this);
        rdbAbertas.addActionListener(this);
        rdbFechadas.addActionListener(this);
        rdbTodas.addActionListener(this);
    }

    /**
     * setListener ties printReportPanel1's print requests to this panel's isValidBeforePrint and
     * print implementations.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Resolves the source through Service.entityFinder on the roteiro DAO. On success it writes
     * the description and rewrites the identifier from the entity, so the field always holds the
     * identifier of the record found. If no record is found, the exception message is shown as
     * info. In both failure cases neither text field is changed.
     */
    private void pesquisarRoteiroInicial(Object e) {
        try {
            roteiroInicial = (RoteiroProducao) Service.entityFinder(DAOFactory.getInstance().getRoteiroProducaoDAO(), e);
            txtRoteiroInicial.setText(roteiroInicial.getDescricao());
            txtIdentificadorRoteiroInicial.setLong(roteiroInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar centro de custo inicial");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * This is the final-bound counterpart of pesquisarRoteiroInicial, with the same success and
     * failure handling. A successful lookup here is what lets isValidBeforePrint accept the final
     * roteiro bound.
     */
    private void pesquisarRoteiroFinal(Object e) {
        try {
            roteiroFinal = (RoteiroProducao) Service.entityFinder(DAOFactory.getInstance().getRoteiroProducaoDAO(), e);
            txtRoteiroFinal.setText(roteiroFinal.getDescricao());
            txtIdentificadorRoteiroFinal.setLong(roteiroFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar centro de custo final");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The célula produtiva lookup uses getDAOCelulaProdutiva and displays getDescricao. On failure
     * the fields keep their previous contents.
     */
    private void pesquisarCelProdInicial(Object e) {
        try {
            celProdInicial = (CelulaProdutiva) Service.entityFinder(DAOFactory.getInstance().getDAOCelulaProdutiva(), e);
            txtCelProdInicial.setText(celProdInicial.getDescricao());
            txtIdentificadorCelProdInicial.setLong(celProdInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar celula produtiva inicial");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * This is the final célula bound. Its success fills txtCelProdFinal, which the célula check in
     * isValidBeforePrint requires.
     */
    private void pesquisarCelProdFinal(Object e) {
        try {
            celProdFinal = (CelulaProdutiva) Service.entityFinder(DAOFactory.getInstance().getDAOCelulaProdutiva(), e);
            txtCelProdFinal.setText(celProdFinal.getDescricao());
            txtIdentificadorCelProdFinal.setLong(celProdFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar celula produtiva final");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The espécie lookup displays getNome rather than getDescricao. The identifier field is then
     * overwritten with the found record's identifier.
     */
    private void pesquisarEspecieInicial(Object e) {
        try {
            especieInicial = (Especie) Service.entityFinder(DAOFactory.getInstance().getEspecieDAO(), e);
            txtEspecieInicial.setText(especieInicial.getNome());
            txtIdentificadorEspecieInicial.setLong(especieInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar especie incial");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * This is the final espécie bound, using the same DAO and handling as the initial one.
     */
    private void pesquisarEspecieFinal(Object e) {
        try {
            especieFinal = (Especie) Service.entityFinder(DAOFactory.getInstance().getEspecieDAO(), e);
            txtEspecieFinal.setText(especieFinal.getNome());
            txtIdentificadorEspecieFinal.setLong(especieFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar especie final");
            logger.error(ex.getMessage(), ex);
        }
    }

	/**
	 * The representante lookup goes through CoreDAOFactory instead of DAOFactory. The description
	 * shows the name of the representante's pessoa, so the found entity must have a pessoa for
	 * this line to succeed.
	 */
	private void pesquisarRepresentanteFinal(Object e) {
        try {
            representanteFinal = (Representante) Service.entityFinder(CoreDAOFactory.getInstance().getDAORepresentante(), e);
			txtRepresentanteFinal.setText(representanteFinal.getPessoa().getNome());
			txtIdentificadorRepresentanteFinal.setLong(representanteFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar o representante final");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * This is the initial representante bound, using the same DAO and the same name display as the
     * final bound.
     */
    private void pesquisarRepresentanteInicial(Object e) {
        try {
            representanteInicial = (Representante) Service.entityFinder(CoreDAOFactory.getInstance().getDAORepresentante(), e);
			txtRepresentanteInicial.setText(representanteInicial.getPessoa().getNome());
			txtIdentificadorRepresentanteInicial.setLong(representanteInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar o representante final");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The sub espécie lookup uses getSubEspecieDAO and displays getNome. The identifier is
     * normalized to the found record's identifier.
     */
    private void pesquisarSubEspecieInicial(Object e) {
        try {
            subEspecieInicial = (SubEspecie) Service.entityFinder(DAOFactory.getInstance().getSubEspecieDAO(), e);
            txtSubEspecieInicial.setText(subEspecieInicial.getNome());
            txtIdentificadorSubEspecieInicial.setLong(subEspecieInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar sub especie incial");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * This is the final sub espécie bound. Its description must be non-empty for the sub espécie
     * check in isValidBeforePrint to pass.
     */
    private void pesquisarSubEspecieFinal(Object e) {
        try {
            subEspecieFinal = (SubEspecie) Service.entityFinder(DAOFactory.getInstance().getSubEspecieDAO(), e);
            txtSubEspecieFinal.setText(subEspecieFinal.getNome());
            txtIdentificadorSubEspecieFinal.setLong(subEspecieFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar sub especie final");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Each painel...Visible method sets one data panel's visibility to its checkbox's current
     * state. Checking shows the panel and unchecking hides it, but the panel's values stay in
     * place and are still sent by print.
     */
    private void painelDataEmissaoVisible() {
        pnlDataEmissao.setVisible(chcFiltrarDataEmissao.isSelected());
    }

    private void painelDataCadastroVisible() {
        pnlDataCadastro.setVisible(chcFiltrarDataCadastro.isSelected());
    }

    private void painelDataPrevFechamentoVisible() {
        pnlDataPrevFechamento.setVisible(chcFiltrarDataPrevFechamento.isSelected());
    }

    private void painelDataFechamentoVisible() {
        pnlDataFechamento.setVisible(chcFiltrarDataFechamento.isSelected());
    }

    private void painelRoteiroVisible() {
        pnlRoteiro.setVisible(chcFiltrarRoteiro.isSelected());
    }

    private void painelCelProdVisible() {
        pnlCelProd.setVisible(chcFiltrarCelProd.isSelected());
    }

    private void painelEspecieVisible() {
        pnlEspecie.setVisible(chcFiltrarEspecie.isSelected());
    }

    private void painelPedidoVisible() {
        pnlPedido.setVisible(chcFiltrarPedido.isSelected());
    }

    private void painelSubEspecieVisible() {
        pnlSubEspecie.setVisible(chcFiltrarSubEspecie.isSelected());
    }

	private void painelRepresentanteVisible() {
        pnlRepresentante.setVisible(chkFiltrarRepresentante.isSelected());
    }

    /**
     * Opens a finder for pedidos. A null result means nothing was chosen, and the fields keep
     * their previous values. The pedido is initialized first, then its unidadeFatCliente, before
     * any text field is written. An ExceptionService therefore leaves all three fields unchanged.
     */
    private void pesquisarPedido() {
        Pedido p = (Pedido) FinderFrame.findOne(DAOFactory.getInstance().getPedidoDAO());
        if (p != null) {
            try {
                // The second initialize call reads p.getUnidadeFatCliente(), so it must run after
                // the pedido itself has been initialized. Its toString result becomes the customer
                // text.
                Service.initialize(DAOFactory.getInstance().getPedidoDAO(), p, 1);
                Service.initialize(DAOFactory.getInstance().getPedidoDAO(), p.getUnidadeFatCliente(), 1);
                txtIdPedido.setLong(p.getIdentificador());
                txtnrPedCliente.setText(p.getNrPedidoCliente());
                txtClientePedido.setText(p.getUnidadeFatCliente().toString());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Pedido.");
            }
        }
    }

    /**
     * Clearing the option on every toggle means hiding it can never leave a checked state behind.
     * EXIBIR_NOME_CLIENTE is sent unchecked until the user checks it again while it is visible.
     */
    private void updateVisibilityExibirNome(boolean selected) {
        chcExibirNomeCliente.setVisible(selected);
        chcExibirNomeCliente.setSelected(false);
    }

    /**
     * Returns null for null, otherwise intValue. Any value up to 2147483647 is kept unchanged,
     * including the default bound 9999999.
     */
    private Integer toInteger(Long value) {
        return value != null ? value.intValue() : null;
    }

    /**
     * CoreReportUtil.instance is called with the logged-in empresa before the base path is read.
     * The report file is then located under
     * manufatura/linhaproducao/listagens/listagemordemservicolinhaprod, joined with File.separator
     * so the platform's separator is used.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return (CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "listagens"
                + File.separator + "listagemordemservicolinhaprod" + File.separator + "LISTAGEM_ORDEM_SERVICO_LINHA_PRODUCAO.jasper");

    }
    /**
     * The component fields below are assigned in initComponents. Every method after the
     * constructor assumes they are non-null.
     */
    private ContatoSearchButton btnPesqPedido;
    private ContatoSearchButton btnPesquisarCelProdFinal;
    private ContatoSearchButton btnPesquisarCelProdInicial;
    private ContatoSearchButton btnPesquisarEspecieFinal;
    private ContatoSearchButton btnPesquisarEspecieInicial;
	private ContatoSearchButton btnPesquisarRepresentanteFinal;
	private ContatoSearchButton btnPesquisarRepresentanteInicial;
    private ContatoSearchButton btnPesquisarRoteiroFinal;
    private ContatoSearchButton btnPesquisarRoteiroInicial;
    private ContatoSearchButton btnPesquisarSubEspecieFinal;
    private ContatoSearchButton btnPesquisarSubEspecieInicial;
    private ContatoCheckBox chcExibirNomeCliente;
    private ContatoCheckBox chcExibirPedidos;
    private ContatoCheckBox chcFiltrarCelProd;
    private ContatoCheckBox chcFiltrarDataCadastro;
    private ContatoCheckBox chcFiltrarDataEmissao;
    private ContatoCheckBox chcFiltrarDataFechamento;
    private ContatoCheckBox chcFiltrarDataPrevFechamento;
    private ContatoCheckBox chcFiltrarDataPrevFechamentoSubOS;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarPedido;
    private ContatoCheckBox chcFiltrarPeriodoProducao;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chcFiltrarRoteiro;
    private ContatoCheckBox chcFiltrarSubEspecie;
    private ContatoCheckBox chkFiltrarEmpresa;
	private ContatoCheckBox chkFiltrarRepresentante;
    /**
     * The items in this combo are PeriodoProducao objects from afterShow. print casts the selected
     * item back to PeriodoProducao to read its identifier.
     */
    private ContatoComboBox cmbPeriodoProducao;
    /**
     * This component supplies the FECHO parameter through getResult.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel11;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    /**
     * This group decides TIPO: 0 for Abertas, 1 for Fechadas, and 2 otherwise.
     */
    private contato.swing.ContatoButtonGroup groupTipo;
    private ContatoButtonGroup groupTipoApontamento;
    private contato.swing.ContatoLabel lblIdentificadorRoteiroFinal;
    private contato.swing.ContatoLabel lblIdentificadorRoteiroFinal1;
    private contato.swing.ContatoLabel lblIdentificadorRoteiroFinal2;
    private contato.swing.ContatoLabel lblIdentificadorRoteiroFinal3;
    private ContatoLabel lblIdentificadorRoteiroFinal4;
    private contato.swing.ContatoLabel lblIdentificadorRoteiroInicial;
    private contato.swing.ContatoLabel lblIdentificadorRoteiroInicial1;
    private contato.swing.ContatoLabel lblIdentificadorRoteiroInicial2;
    private contato.swing.ContatoLabel lblIdentificadorRoteiroInicial3;
    private ContatoLabel lblIdentificadorRoteiroInicial4;
    private contato.swing.ContatoLabel lblRoteiroFinal;
    private contato.swing.ContatoLabel lblRoteiroFinal1;
    private contato.swing.ContatoLabel lblRoteiroFinal2;
    private contato.swing.ContatoLabel lblRoteiroFinal3;
    private ContatoLabel lblRoteiroFinal4;
    private contato.swing.ContatoLabel lblRoteiroInicial;
    private contato.swing.ContatoLabel lblRoteiroInicial1;
    private contato.swing.ContatoLabel lblRoteiroInicial2;
    private contato.swing.ContatoLabel lblRoteiroInicial3;
    private ContatoLabel lblRoteiroInicial4;
    private ContatoPanel pnlCelProd;
    private ContatoPanel pnlDataCadastro;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataFechamento;
    private ContatoPanel pnlDataPrevFechamento;
    private ContatoPanel pnlDataPrevFechamentoSubOS;
    /**
     * This range finder provides the initial and final empresa codes. Its visibility follows
     * chkFiltrarEmpresa after initFields.
     */
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlEspecie;
    private ContatoPanel pnlFiltrarCelProd;
    private ContatoPanel pnlFiltrarCelProd1;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDataEmissao1;
    private ContatoPanel pnlFiltrarDataEmissao2;
    private ContatoPanel pnlFiltrarDataFinalizacao;
    private ContatoPanel pnlFiltrarDataFinalizacao1;
    private ContatoPanel pnlFiltrarDataFinalizacao2;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarEspecie;
	private ContatoPanel pnlFiltrarRepresentante;
    private ContatoPanel pnlFiltrarRoteiro;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlFiltrarSubEspecie2;
    private ContatoPanel pnlPedido;
    private ContatoPanel pnlPeriodoProducao;
    private RangeEntityFinderFrame pnlProduto;
	private ContatoPanel pnlRepresentante;
    private ContatoPanel pnlRoteiro;
    private ContatoPanel pnlSubEspecie;
    /**
     * This component owns the print buttons. It calls back into this panel once registered by
     * initPropriets.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAbertas;
    private ContatoRadioButton rdbFechadas;
    private ContatoRadioButton rdbImprimirDetalhes;
    private ContatoRadioButton rdbImprimirResumido;
    private ContatoRadioButton rdbNaoImprimirEvento;
    private ContatoRadioButton rdbTodas;
    private ContatoTextField txtCelProdFinal;
    private ContatoTextField txtCelProdInicial;
    private ContatoTextField txtClientePedido;
    private ContatoDateTextField txtDataCadastroFinal;
    private ContatoDateTextField txtDataCadastroInicial;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataFechamentoFinal;
    private ContatoDateTextField txtDataFechamentoInicial;
    private ContatoDateTextField txtDataPrevFechamentoFinal;
    private ContatoDateTextField txtDataPrevFechamentoFinalSubOS;
    private ContatoDateTextField txtDataPrevFechamentoInicial;
    private ContatoDateTextField txtDataPrevFechamentoInicialSubOS;
    private ContatoTextField txtEspecieFinal;
    private ContatoTextField txtEspecieInicial;
    /**
     * The identifier is disabled and filled only by pesquisarPedido. getLong returns null until a
     * pedido has been chosen.
     */
    private ContatoLongTextField txtIdPedido;
    private ContatoLongTextField txtIdentificadorCelProdFinal;
    private ContatoLongTextField txtIdentificadorCelProdInicial;
    private ContatoLongTextField txtIdentificadorEspecieFinal;
    private ContatoLongTextField txtIdentificadorEspecieInicial;
	private ContatoLongTextField txtIdentificadorRepresentanteFinal;
	private ContatoLongTextField txtIdentificadorRepresentanteInicial;
    private ContatoLongTextField txtIdentificadorRoteiroFinal;
    private ContatoLongTextField txtIdentificadorRoteiroInicial;
    private ContatoLongTextField txtIdentificadorSubEspecieFinal;
    private ContatoLongTextField txtIdentificadorSubEspecieInicial;
	private ContatoTextField txtRepresentanteFinal;
	private ContatoTextField txtRepresentanteInicial;
    private ContatoTextField txtRoteiroFinal;
    private ContatoTextField txtRoteiroInicial;
    private ContatoTextField txtSubEspecieFinal;
    private ContatoTextField txtSubEspecieInicial;
    private ContatoTextField txtnrPedCliente;

    /**
     * Fills the período combo with the active production periods of the logged-in empresa. When
     * the service returns null or an empty list, it throws FrameDependenceException with a link to
     * PeriodoProducaoFrame, so the screen cannot be used before periods exist.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The service call receives the empresa as the single context attribute. Its result is
            // cast to a raw List of period objects.
            List lista = (List) ServiceFactory.getServicePeriodoProducao().execute(c, "pesquisarPeriodosProdAtivosEmp");
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(PeriodoProducaoFrame.class).setTexto("Primeiro cadastre os Períodos de Produção."));
            }
            // Building the model from the array auto-selects its first period. This is why the
            // período check in isValidBeforePrint passes after a successful afterShow.
            cmbPeriodoProducao.setModel(new DefaultComboBoxModel<>(lista.toArray()));
        } catch (ExceptionService ex) {
            // A service failure is logged and then rethrown as FrameDependenceException, with the
            // service message appended to the text shown to the user.
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção." + ex.getMessage());
        }
    }
}
