/*
 * Builds a Swing filter screen for a Jasper report of stock entries and exits per cost center, and
 * hands the chosen filters to the report export. Six checkboxes each show or hide a panel of
 * inicial/final bounds: date, product, company, cost center, species and sub-species. Each bound
 * is filled either by typing an id (looked up on focus loss) or by a search button that opens a
 * finder, and a found record writes its id and name back into the fields. When the print panel
 * fires, isValidBeforePrint checks every active range, then print packs flags, bounds and radio
 * choices into a parameter map and exports the report with it.
 */
package mentor.gui.frame.suprimentos.gestaodeestoque.listagens.listagementsaicentrocusto;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;
import mentor.utilities.centrocusto.CentroCustoUtilities;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as the PrintReportListener of its own PrintReportPanel, so the validation and print methods
 * below are driven from that panel. All state lives in the Swing fields: no entity chosen in a
 * lookup is kept, and print reads ids straight back out of the text fields.
 */
public class ListagemLancCentroCustoFrame extends JPanel implements PrintReportListener {

    /**
     * Shared by every lookup and print handler to log a caught exception with its class before the
     * user sees a message or a placeholder text.
     */
    private static final TLogger logger = TLogger.get(ListagemLancCentroCustoFrame.class);
    private ContatoButton btnEspecieFinal;
    private ContatoButton btnEspecieInicial;
    private ContatoSearchButton btnPesqCCFinal;
    private ContatoSearchButton btnPesqCCInicial;
    private ContatoSearchButton btnPesquisaEmpresaFinal;
    private ContatoSearchButton btnPesquisaEmpresaInicial;
    private ContatoSearchButton btnPesquisaProdutoFinal;
    private ContatoSearchButton btnPesquisaProdutoInicial;
    private ContatoButton btnSubEspecieFinal;
    private ContatoButton btnSubEspecieInicial;
    private ContatoCheckBox chkEmpresa;
    private ContatoCheckBox chkFiltrarPorEspecie;
    private ContatoCheckBox chkFiltrarPorSubEspecie;
    private ContatoCheckBox chkLeachToCentroCusto;
    private ContatoCheckBox chkLeachToData;
    private ContatoCheckBox chkLeachToProduto;
    private ContatoCheckBox chkQuebra;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ButtonGroup groupSintAnal;
    /**
     * Holds only the Sintético and Analítico radios; print turns this choice into SINT_ANALITICO,
     * 0 for Sintético and 1 otherwise.
     */
    private ContatoButtonGroup groupTipoRelatorio;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private ContatoLabel lblDescProdutoFinal;
    private ContatoLabel lblDescProdutoInicial;
    private ContatoLabel lblIdProdutoFinal;
    private ContatoLabel lblIdProdutoInicial;
    private ContatoPanel pnlCentroCusto;
    private ContatoPanel pnlData;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlEspecie;
    private ContatoPanel pnlFiltrarCentroCusto;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlQuebrarEspecieSubEspecie;
    private ContatoPanel pnlSubEspecie;
    private PrintReportPanel printReportPanel1;
    private JRadioButton rdbAnalitico;
    private JRadioButton rdbEntrada;
    private JRadioButton rdbSaida;
    private JRadioButton rdbSintetico;
    private JRadioButton rdbTodos;
    /**
     * Masked with three groups of three digits; the code typed here is validated by length on
     * focus loss before any lookup is attempted.
     */
    private ContatoMaskTextField txtCodigoCCFinal;
    private ContatoMaskTextField txtCodigoCCInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescEmpresaFinal;
    private ContatoTextField txtDescEmpresaInicial;
    private ContatoTextField txtDescProdutoFinal;
    private ContatoTextField txtDescProdutoInicial;
    private ContatoTextField txtDescricaoCCFinal;
    private ContatoTextField txtDescricaoCCInicial;
    private ContatoTextField txtDescricaoEspecieFinal;
    private ContatoTextField txtDescricaoEspecieInicial;
    private ContatoTextField txtDescricaoSubEspecieFinal;
    private ContatoTextField txtDescricaoSubEspecieInicial;
    /**
     * Cost center id bounds: these, not the code or description fields, are what
     * isValidBeforePrint compares and what print sends as ID_CC_INICIAL and ID_CC_FINAL.
     */
    private ContatoLongTextField txtIdCCFinal;
    private ContatoLongTextField txtIdCCInicial;
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;
    private ContatoLongTextField txtIdProdutoFinal;
    private ContatoLongTextField txtIdProdutoInicial;
    private ContatoLongTextField txtidEspecieFinal;
    private ContatoLongTextField txtidEspecieInicial;
    private ContatoLongTextField txtidSubEspecieFinal;
    private ContatoLongTextField txtidSubEspecieInicial;

    /**
     * The call order matters: initComponents must run first because every later step dereferences
     * the fields it creates. setfields then pre-fills defaults, initPanels hides the filter
     * panels, enabledPanels greys out the description fields, and initRadios picks default radio
     * choices. Swapping initComponents with any of them would throw a NullPointerException.
     */
    public ListagemLancCentroCustoFrame() {
        initComponents();
        initPropriets();
        setfields();
        initPanels();
        enabledPanels();
        initRadios();
    }

    /**
     * Writes a species into the final id and description fields; a null species clears both
     * instead. The lookup methods in this class only call it with a non-null value, so the
     * clearing branch is reached only by other callers.
     */
    private void produtoEspecieFinalToScreen(Especie localizacao) {
        if (localizacao != null) {
            txtidEspecieFinal.setLong(localizacao.getIdentificador());
            txtDescricaoEspecieFinal.setText(localizacao.getNome());
        } else {
            clearEspecieFinal();
        }
    }

    /**
     * Empties both final species fields, which makes getLong on the id field report no value, so
     * an active species filter then fails validation at the final-species check.
     */
    private void clearEspecieFinal() {
        txtidEspecieFinal.clear();
        txtDescricaoEspecieFinal.clear();
    }

    /**
     * Mirror of the final variant for the inicial species fields: it fills the id and name from
     * the entity, and null clears them.
     */
    private void produtoEspecieInicialToScreen(Especie localizacao) {
        if (localizacao != null) {
            txtidEspecieInicial.setLong(localizacao.getIdentificador());
            txtDescricaoEspecieInicial.setText(localizacao.getNome());
        } else {
            clearEspecieInicial();
        }
    }

    private void clearEspecieInicial() {
        txtidEspecieInicial.clear();
        txtDescricaoEspecieInicial.clear();
    }

    /**
     * Same pattern for the inicial sub-species: a non-null entity fills the id and name, and null
     * clears both fields.
     */
    private void produtoSubEspecieInicialToScreen(SubEspecie localizacao) {
        if (localizacao != null) {
            txtidSubEspecieInicial.setLong(localizacao.getIdentificador());
            txtDescricaoSubEspecieInicial.setText(localizacao.getNome());
        } else {
            clearSubEspecieInicial();
        }
    }

    private void clearSubEspecieInicial() {
        txtidSubEspecieInicial.clear();
        txtDescricaoSubEspecieInicial.clear();
    }

    /**
     * Final sub-species counterpart; the description comes from getNome and the id from
     * getIdentificador, both read from the SubEspecie passed in.
     */
    private void produtoSubEspecieFinalToScreen(SubEspecie localizacao) {
        if (localizacao != null) {
            txtidSubEspecieFinal.setLong(localizacao.getIdentificador());
            txtDescricaoSubEspecieFinal.setText(localizacao.getNome());
        } else {
            clearSubEspecieFinal();
        }
    }

    private void clearSubEspecieFinal() {
        txtidSubEspecieFinal.clear();
        txtDescricaoSubEspecieFinal.clear();
    }

    /**
     * Creates every widget, then lays them out with GridBagLayout and wires each listener to a
     * private handler. The outer panel is a single column, with each filter checkbox row placed
     * directly above the panel it toggles: data rows 0/1, produto 2/3, empresa 4/5, centro de
     * custo 6/7, espécie 9/10, sub-espécie 11/12. After those come the break option (13), the
     * print-type radios (14), the movement-type radios (15), the closing-text component (16) and
     * the print panel (17).
     */
    private void initComponents() {
        groupTipoRelatorio = new ContatoButtonGroup();
        groupSintAnal = new ButtonGroup();
        pnlData = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlCentroCusto = new ContatoPanel();
        txtIdCCInicial = new ContatoLongTextField();
        txtDescricaoCCInicial = new ContatoTextField();
        btnPesqCCInicial = new ContatoSearchButton();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        // Both code fields share the same nine-digit grouped mask, so the inicial and final codes
        // have the same shape before the focus-lost handlers check their length.
        txtCodigoCCInicial = new ContatoMaskTextField("###.###.###");
        contatoLabel8 = new ContatoLabel();
        txtCodigoCCFinal = new ContatoMaskTextField("###.###.###");
        contatoLabel7 = new ContatoLabel();
        txtIdCCFinal = new ContatoLongTextField();
        contatoLabel6 = new ContatoLabel();
        txtDescricaoCCFinal = new ContatoTextField();
        btnPesqCCFinal = new ContatoSearchButton();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        jPanel1 = new JPanel();
        rdbEntrada = new JRadioButton();
        rdbSaida = new JRadioButton();
        rdbTodos = new JRadioButton();
        jPanel3 = new JPanel();
        rdbSintetico = new JRadioButton();
        rdbAnalitico = new JRadioButton();
        pnlEmpresa = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        txtIdEmpresaInicial = new ContatoLongTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        txtDescEmpresaInicial = new ContatoTextField();
        txtDescEmpresaFinal = new ContatoTextField();
        btnPesquisaEmpresaInicial = new ContatoSearchButton();
        btnPesquisaEmpresaFinal = new ContatoSearchButton();
        pnlProduto = new ContatoPanel();
        txtIdProdutoInicial = new ContatoLongTextField();
        txtIdProdutoFinal = new ContatoLongTextField();
        lblIdProdutoInicial = new ContatoLabel();
        lblIdProdutoFinal = new ContatoLabel();
        lblDescProdutoInicial = new ContatoLabel();
        lblDescProdutoFinal = new ContatoLabel();
        txtDescProdutoInicial = new ContatoTextField();
        txtDescProdutoFinal = new ContatoTextField();
        btnPesquisaProdutoInicial = new ContatoSearchButton();
        btnPesquisaProdutoFinal = new ContatoSearchButton();
        pnlEspecie = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtidEspecieInicial = new ContatoLongTextField();
        txtidEspecieFinal = new ContatoLongTextField();
        txtDescricaoEspecieInicial = new ContatoTextField();
        txtDescricaoEspecieFinal = new ContatoTextField();
        btnEspecieInicial = new ContatoButton();
        btnEspecieFinal = new ContatoButton();
        contatoLabel15 = new ContatoLabel();
        contatoLabel16 = new ContatoLabel();
        pnlSubEspecie = new ContatoPanel();
        contatoLabel17 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        txtidSubEspecieInicial = new ContatoLongTextField();
        txtidSubEspecieFinal = new ContatoLongTextField();
        txtDescricaoSubEspecieInicial = new ContatoTextField();
        txtDescricaoSubEspecieFinal = new ContatoTextField();
        btnSubEspecieInicial = new ContatoButton();
        btnSubEspecieFinal = new ContatoButton();
        contatoLabel19 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        pnlFiltrarData = new ContatoPanel();
        chkLeachToData = new ContatoCheckBox();
        pnlFiltrarProduto = new ContatoPanel();
        chkLeachToProduto = new ContatoCheckBox();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkEmpresa = new ContatoCheckBox();
        pnlFiltrarCentroCusto = new ContatoPanel();
        chkLeachToCentroCusto = new ContatoCheckBox();
        pnlFiltrarEspecie = new ContatoPanel();
        chkFiltrarPorEspecie = new ContatoCheckBox();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chkFiltrarPorSubEspecie = new ContatoCheckBox();
        pnlQuebrarEspecieSubEspecie = new ContatoPanel();
        chkQuebra = new ContatoCheckBox();

        // The outer layout has no explicit weights except on the print panel row, so the rows stay
        // at their preferred sizes and the extra vertical space goes to the bottom.
        setLayout(new GridBagLayout());

        pnlData.setBorder(BorderFactory.createTitledBorder(""));
        pnlData.setMinimumSize(new Dimension(230, 50));
        pnlData.setPreferredSize(new Dimension(230, 50));

        contatoLabel1.setText("Data Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 17, 0, 0);
        pnlData.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 17, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        // Row 1 puts the date range directly under its checkbox panel at row 0; hiding it with
        // setVisible lets GridBagLayout collapse the row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        // The cost center panel is a 4-column grid: id in column 0, masked code in column 1,
        // read-only description in column 2 and the search button in column 3. Rows 0 and 1 hold
        // the inicial labels and fields, rows 2 and 3 the final ones.
        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder(null, "Centro Custo", TitledBorder.CENTER, TitledBorder.TOP));
        pnlCentroCusto.setMinimumSize(new Dimension(550, 100));
        pnlCentroCusto.setPreferredSize(new Dimension(550, 100));
        // Leaving the inicial id field triggers the lookup by id, so typing an id and tabbing away
        // is enough to fill the code and description.
        txtIdCCInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdCCInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCentroCusto.add(txtIdCCInicial, gridBagConstraints);

        // Disabled because the text here is only ever written by the lookups; enabledPanels
        // disables it again after setfields has written its placeholder.
        txtDescricaoCCInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtDescricaoCCInicial, gridBagConstraints);

        btnPesqCCInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqCCInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(btnPesqCCInicial, gridBagConstraints);

        contatoLabel3.setText("Descrição do Centro Custo Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCentroCusto.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(contatoLabel5, gridBagConstraints);

        // Leaving the code field runs a separate lookup by code, so the id and code fields can
        // each be used to locate the same cost center.
        txtCodigoCCInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCodigoCCInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtCodigoCCInicial, gridBagConstraints);

        contatoLabel8.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlCentroCusto.add(contatoLabel8, gridBagConstraints);

        txtCodigoCCFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCodigoCCFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtCodigoCCFinal, gridBagConstraints);

        contatoLabel7.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlCentroCusto.add(contatoLabel7, gridBagConstraints);

        txtIdCCFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdCCFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCentroCusto.add(txtIdCCFinal, gridBagConstraints);

        contatoLabel6.setText("Descrição do Centro Custo Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlCentroCusto.add(contatoLabel6, gridBagConstraints);

        txtDescricaoCCFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtDescricaoCCFinal, gridBagConstraints);

        btnPesqCCFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqCCFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(btnPesqCCFinal, gridBagConstraints);

        // Row 7 places the cost center bounds right under the checkbox panel at row 6; row 8 is
        // never used, so espécie resumes at row 9.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlCentroCusto, gridBagConstraints);

        // The only outer component with weighty 1.0, anchored NORTH, so it takes the leftover
        // height and keeps the filter rows packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatório", TitledBorder.CENTER, TitledBorder.TOP));
        jPanel1.setMinimumSize(new Dimension(230, 60));
        jPanel1.setPreferredSize(new Dimension(230, 60));

        // The three movement-type radios join groupSintAnal, so selecting one deselects the
        // others; initRadios later preselects Saída.
        groupSintAnal.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        jPanel1.add(rdbEntrada);

        groupSintAnal.add(rdbSaida);
        rdbSaida.setText("Saída");
        jPanel1.add(rdbSaida);

        groupSintAnal.add(rdbTodos);
        rdbTodos.setText("Todos");
        jPanel1.add(rdbTodos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jPanel1, gridBagConstraints);

        jPanel3.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Impressao", TitledBorder.CENTER, TitledBorder.TOP));
        jPanel3.setMinimumSize(new Dimension(230, 60));
        jPanel3.setPreferredSize(new Dimension(230, 60));

        // Sintético and Analítico join groupTipoRelatorio; with initRadios preselecting Sintético,
        // print sends SINT_ANALITICO 0 until the user picks Analítico.
        groupTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        jPanel3.add(rdbSintetico);

        groupTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        jPanel3.add(rdbAnalitico);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jPanel3, gridBagConstraints);

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.TOP));
        pnlEmpresa.setMinimumSize(new Dimension(460, 100));
        pnlEmpresa.setPreferredSize(new Dimension(460, 100));

        contatoLabel11.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        // No gridx or gridy is set, so GridBagLayout places this label and the next one at the
        // next free cells, giving column 0 and column 1 of the first row.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEmpresa.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlEmpresa.add(contatoLabel14, gridBagConstraints);

        // Focus loss on the company id runs the company lookup with whatever getLong returns; if
        // that is null, the lookup treats it like the search button and opens the finder.
        txtIdEmpresaInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        txtIdEmpresaFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescEmpresaFinal, gridBagConstraints);

        btnPesquisaEmpresaInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaInicial, gridBagConstraints);

        btnPesquisaEmpresaFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlEmpresa, gridBagConstraints);

        // The product panel follows the same layout as the company panel: id in column 0, name in
        // column 1 and the search button in column 2, with inicial on rows 0–1 and final on rows
        // 2–3.
        pnlProduto.setBorder(BorderFactory.createTitledBorder(null, "Produto", TitledBorder.CENTER, TitledBorder.TOP));
        pnlProduto.setMinimumSize(new Dimension(460, 100));
        pnlProduto.setPreferredSize(new Dimension(460, 100));

        txtIdProdutoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtIdProdutoInicial, gridBagConstraints);

        txtIdProdutoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtIdProdutoFinal, gridBagConstraints);

        lblIdProdutoInicial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProduto.add(lblIdProdutoInicial, gridBagConstraints);

        lblIdProdutoFinal.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlProduto.add(lblIdProdutoFinal, gridBagConstraints);

        lblDescProdutoInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(lblDescProdutoInicial, gridBagConstraints);

        lblDescProdutoFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlProduto.add(lblDescProdutoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescProdutoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescProdutoFinal, gridBagConstraints);

        btnPesquisaProdutoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesquisaProdutoInicial, gridBagConstraints);

        btnPesquisaProdutoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesquisaProdutoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlProduto, gridBagConstraints);

        // The species panel uses a wider grid: the id sits in column 0, the description spans
        // columns 1–11 and the search button sits in column 12.
        pnlEspecie.setBorder(BorderFactory.createTitledBorder(null, "Filtros Especie", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlEspecie.setMinimumSize(new Dimension(460, 100));
        pnlEspecie.setPreferredSize(new Dimension(460, 100));

        contatoLabel9.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEspecie.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(contatoLabel10, gridBagConstraints);

        txtidEspecieInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtidEspecieInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(txtidEspecieInicial, gridBagConstraints);

        txtidEspecieFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtidEspecieFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(txtidEspecieFinal, gridBagConstraints);

        // Made read-only and later disabled in enabledPanels, so only the lookups can write a
        // species name here.
        txtDescricaoEspecieInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // A gridwidth of 11 lets the description stretch across columns 1 to 11, which keeps the
        // button in column 12 aligned on both rows.
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieInicial, gridBagConstraints);

        txtDescricaoEspecieFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieFinal, gridBagConstraints);

        // These search buttons are plain ContatoButtons given the finder icon and the text
        // "Pesquisar" at a fixed 120×20 size, unlike the ContatoSearchButtons in the other panels.
        btnEspecieInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnEspecieInicial.setText("Pesquisar");
        btnEspecieInicial.setMinimumSize(new Dimension(120, 20));
        btnEspecieInicial.setPreferredSize(new Dimension(120, 20));
        btnEspecieInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieInicial, gridBagConstraints);

        btnEspecieFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnEspecieFinal.setText("Pesquisar");
        btnEspecieFinal.setMinimumSize(new Dimension(120, 20));
        btnEspecieFinal.setPreferredSize(new Dimension(120, 20));
        btnEspecieFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEspecieFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The large weights on this single cell soak up all the spare panel space, so the other
        // cells stay at their preferred sizes in the top-left corner.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieFinal, gridBagConstraints);

        contatoLabel15.setText("Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlEspecie.add(contatoLabel15, gridBagConstraints);

        contatoLabel16.setText("Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEspecie, gridBagConstraints);

        // Same grid as the species panel, with the description spanning columns 1–11 and the
        // buttons in column 12; only the labels and the lookups differ.
        pnlSubEspecie.setBorder(BorderFactory.createTitledBorder(null, "Filtros Sub-Especie", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSubEspecie.setMinimumSize(new Dimension(460, 100));
        pnlSubEspecie.setPreferredSize(new Dimension(460, 100));

        contatoLabel17.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSubEspecie.add(contatoLabel17, gridBagConstraints);

        contatoLabel18.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(contatoLabel18, gridBagConstraints);

        txtidSubEspecieInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtidSubEspecieInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(txtidSubEspecieInicial, gridBagConstraints);

        txtidSubEspecieFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtidSubEspecieFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(txtidSubEspecieFinal, gridBagConstraints);

        txtDescricaoSubEspecieInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieInicial, gridBagConstraints);

        txtDescricaoSubEspecieFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieFinal, gridBagConstraints);

        btnSubEspecieInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnSubEspecieInicial.setText("Pesquisar");
        btnSubEspecieInicial.setMinimumSize(new Dimension(120, 20));
        btnSubEspecieInicial.setPreferredSize(new Dimension(120, 20));
        btnSubEspecieInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSubEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieInicial, gridBagConstraints);

        btnSubEspecieFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnSubEspecieFinal.setText("Pesquisar");
        btnSubEspecieFinal.setMinimumSize(new Dimension(120, 20));
        btnSubEspecieFinal.setPreferredSize(new Dimension(120, 20));
        btnSubEspecieFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSubEspecieFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // As in the species panel, this button's weights take up the spare space so the rest of
        // the grid stays pinned to the top-left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieFinal, gridBagConstraints);

        contatoLabel19.setText("Sub-Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlSubEspecie.add(contatoLabel19, gridBagConstraints);

        contatoLabel20.setText("Sub-Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(contatoLabel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlSubEspecie, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(230, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(230, 30));

        // Toggling this box only shows or hides pnlData; the dates keep their values while hidden,
        // but print and validation ignore them unless the box is ticked.
        chkLeachToData.setText("Filtrar por Data");
        chkLeachToData.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkLeachToDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkLeachToData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new Dimension(230, 30));
        pnlFiltrarProduto.setPreferredSize(new Dimension(230, 30));

        chkLeachToProduto.setText("Filtrar por Produto");
        chkLeachToProduto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkLeachToProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarProduto.add(chkLeachToProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(230, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(230, 30));

        chkEmpresa.setText("Filtrar por Empresa");
        chkEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlFiltrarCentroCusto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCentroCusto.setMinimumSize(new Dimension(230, 30));
        pnlFiltrarCentroCusto.setPreferredSize(new Dimension(230, 30));

        chkLeachToCentroCusto.setText("Filtrar por Centro de Custo");
        chkLeachToCentroCusto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkLeachToCentroCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCentroCusto.add(chkLeachToCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCentroCusto, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new Dimension(230, 30));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(230, 30));

        chkFiltrarPorEspecie.setText("Filtrar por Espécie");
        chkFiltrarPorEspecie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarPorEspecieActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chkFiltrarPorEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new Dimension(230, 30));
        pnlFiltrarSubEspecie.setPreferredSize(new Dimension(230, 30));

        chkFiltrarPorSubEspecie.setText("Filtrar por Sub-Espécie");
        chkFiltrarPorSubEspecie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarPorSubEspecieActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chkFiltrarPorSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        pnlQuebrarEspecieSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebrarEspecieSubEspecie.setMinimumSize(new Dimension(230, 30));
        pnlQuebrarEspecieSubEspecie.setPreferredSize(new Dimension(230, 30));

        // This box has no listener and toggles no panel; its state is read only in print, as the
        // QUEBRAR parameter.
        chkQuebra.setText("Quebrar por Especie/SubEspecie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlQuebrarEspecieSubEspecie.add(chkQuebra, gridBagConstraints);

        // Row 13 puts the break option between the sub-species filter and the radio panels.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlQuebrarEspecieSubEspecie, gridBagConstraints);

    }

    /**
     * Each widget event handler forwards to a parameterless method or a lookup, so the lookups can
     * also be called without an event object.
     */
    private void btnPesqCCInicialActionPerformed(ActionEvent evt) {
        btnPesqCCInicialActionPerformed();
    }

    private void txtCodigoCCInicialFocusLost(FocusEvent evt) {
        txtCodigoCCInicialFocusLost();
    }

    private void txtIdCCInicialFocusLost(FocusEvent evt) {
        txtIdCCInicialFocusLost();
    }

    private void txtIdCCFinalFocusLost(FocusEvent evt) {
        txtIdCCFinalFocusLost();
    }

    private void btnPesqCCFinalActionPerformed(ActionEvent evt) {
        btnPesqCCFinalActionPerformed();
    }

    private void txtCodigoCCFinalFocusLost(FocusEvent evt) {
        txtCodigoCCFinalFocusLost();
    }

    /**
     * Passes the typed id to the company lookup; unlike the product handler, there is no
     * positive-value guard, so an empty field reaches the lookup as whatever getLong returns.
     */
    private void txtIdEmpresaInicialFocusLost(FocusEvent evt) {
        pesquisaEmpresaInicial(txtIdEmpresaInicial.getLong());
    }

    private void txtIdEmpresaFinalFocusLost(FocusEvent evt) {
        findEmpresaFinal(txtIdEmpresaFinal.getLong());
    }

    /**
     * The button passes null on purpose: the company lookup reads null as "open the finder"
     * instead of "load by primary key".
     */
    private void btnPesquisaEmpresaInicialActionPerformed(ActionEvent evt) {
        pesquisaEmpresaInicial(null);
    }

    private void btnPesquisaEmpresaFinalActionPerformed(ActionEvent evt) {
        findEmpresaFinal(null);
    }

    /**
     * Only ids greater than zero are looked up, so an empty field or 0 leaves the product fields
     * untouched and never opens the finder on focus loss. For example, typing 0 and tabbing away
     * changes nothing.
     */
    private void txtIdProdutoInicialFocusLost(FocusEvent evt) {
        if ((txtIdProdutoInicial.getLong() != null) && (txtIdProdutoInicial.getLong() > (long) 0)) {
            PesquisaProdutoInicial(txtIdProdutoInicial.getLong());
        }
    }

    private void txtIdProdutoFinalFocusLost(FocusEvent evt) {
        if ((txtIdProdutoFinal.getLong() != null) && (txtIdProdutoFinal.getLong() > (long) 0)) {
            PesquisaProdutoFinal(txtIdProdutoFinal.getLong());
        }
    }

    /**
     * Null tells PesquisaProdutoInicial to open the product finder instead of loading by key.
     */
    private void btnPesquisaProdutoInicialActionPerformed(ActionEvent evt) {
        PesquisaProdutoInicial(null);
    }

    private void btnPesquisaProdutoFinalActionPerformed(ActionEvent evt) {
        PesquisaProdutoFinal(null);
    }

    /**
     * Each filter checkbox handler only syncs its panel's visibility with the box; the values stay
     * in the fields and are filtered out later in print.
     */
    private void chkEmpresaActionPerformed(ActionEvent evt) {
        leachToEmpresa();
    }

    private void chkLeachToProdutoActionPerformed(ActionEvent evt) {
        leachToProduto();
    }

    private void chkLeachToDataActionPerformed(ActionEvent evt) {
        leachToData();
    }

    private void chkLeachToCentroCustoActionPerformed(ActionEvent evt) {
        leachToCentroCusto();
    }

    private void chkFiltrarPorEspecieActionPerformed(ActionEvent evt) {
        enableDisablePanelEspecie();
    }

    /**
     * On focus loss the typed species id goes to preencherIdEspecieInicial. If getLong returns
     * null, that method opens the finder, just as the button does.
     */
    private void txtidEspecieInicialFocusLost(FocusEvent evt) {
        preencherIdEspecieInicial(txtidEspecieInicial.getLong());
    }

    private void txtidEspecieFinalFocusLost(FocusEvent evt) {
        preencherIdEspecieFinal(txtidEspecieFinal.getLong());
    }

    /**
     * Passing null selects the finder branch in preencherIdEspecieInicial; the button and focus
     * paths share the same method.
     */
    private void btnEspecieInicialActionPerformed(ActionEvent evt) {
        preencherIdEspecieInicial(null);
    }

    private void btnEspecieFinalActionPerformed(ActionEvent evt) {
        preencherIdEspecieFinal(null);
    }

    private void chkFiltrarPorSubEspecieActionPerformed(ActionEvent evt) {
        enableDisablePanelSubEspecie();
    }

    private void txtidSubEspecieInicialFocusLost(FocusEvent evt) {
        preencherIdSubEspecieInicial(txtidSubEspecieInicial.getLong());
    }

    private void txtidSubEspecieFinalFocusLost(FocusEvent evt) {
        preencherIdSubEspecieFinal(txtidSubEspecieFinal.getLong());
    }

    private void btnSubEspecieInicialActionPerformed(ActionEvent evt) {
        preencherIdSubEspecieInicial(null);
    }

    private void btnSubEspecieFinalActionPerformed(ActionEvent evt) {
        preencherIdSubEspecieFinal(null);
    }

    /**
     * The search button passes null as the code, so whatever the utility returns for a null query
     * goes through centroCustoInicialToScreen.
     */
    private void btnPesqCCInicialActionPerformed() {
        findCentroCustoInicial(null);
    }

    /**
     * Copies the id, code and name of a found cost center into the three inicial fields; a null
     * result clears them through clearCentroCustoInicial.
     */
    private void centroCustoInicialToScreen(CentroCusto cc) {
        if (cc != null) {
            txtIdCCInicial.setLong(cc.getIdentificador());
            txtCodigoCCInicial.setText(cc.getCodigo());
            txtDescricaoCCInicial.setText(cc.getNome());
        } else {
            clearCentroCustoInicial();
        }
    }

    /**
     * Blanks the id and code and puts a "not found" text in the description. After this, an active
     * cost center filter fails validation at the inicial-id check.
     */
    private void clearCentroCustoInicial() {
        txtIdCCInicial.clear();
        txtCodigoCCInicial.clear();
        txtDescricaoCCInicial.setText("Centro de Custo inexistente");
    }

    /**
     * A code with fewer than five characters after trimming clears the fields without a lookup.
     * For example, "1.2" (3 characters) clears, while "001.002" (7 characters) is sent to
     * findCentroCustoInicial.
     */
    private void txtCodigoCCInicialFocusLost() {
        String text = txtCodigoCCInicial.getText();
        if (text == null || text.trim().length() < 5) {
            clearCentroCustoInicial();
        } else {
            findCentroCustoInicial(text);
        }
    }

    /**
     * Ids that are null, zero or negative clear the inicial fields; any positive id is looked up
     * by primary key.
     */
    private void txtIdCCInicialFocusLost() {
        Long cod = txtIdCCInicial.getLong();
        if (cod == null || cod <= 0) {
            clearCentroCustoInicial();
        } else {
            findCentroCustoIdInicial(cod);
        }
    }

    /**
     * Looks up an analytic cost center by id and shows it. A not-found result only overwrites the
     * description and leaves the typed id and code in place. A synthetic cost center or a service
     * error shows the exception message in a dialog. The caller ignores the returned value.
     */
    private CentroCusto findCentroCustoIdInicial(Long cod) {
        try {
            final CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico(cod);
            centroCustoInicialToScreen(cc);
        } catch (CentroCustoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoCCInicial.setText("Centro Custo inexistente.");
        } catch (CentroCustoSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    /**
     * Same lookup as the inicial variant, but writes to the final fields; a synthetic cost center
     * is reported by dialog and leaves the fields as they were.
     */
    private void findCentroCustoIdFinal(Long cod) {
        try {
            final CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico(cod);
            centroCustoFinalToScreen(cc);
        } catch (CentroCustoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoCCFinal.setText("Centro Custo inexistente.");
        } catch (CentroCustoSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Null is passed as the code, so the final fields receive whatever the utility returns for
     * that query, and a null result clears them.
     */
    private void btnPesqCCFinalActionPerformed() {
        findCentroCustoFinal(null);
    }

    /**
     * Fills the final id, code and description from the cost center; null clears them through
     * clearCentroCustoFinal.
     */
    private void centroCustoFinalToScreen(CentroCusto cc) {
        if (cc != null) {
            txtIdCCFinal.setLong(cc.getIdentificador());
            txtCodigoCCFinal.setText(cc.getCodigo());
            txtDescricaoCCFinal.setText(cc.getNome());
        } else {
            clearCentroCustoFinal();
        }
    }

    /**
     * Blanks the final id and code. Because print sends the id field, a cleared final bound is
     * sent as whatever getLong returns for an empty field.
     */
    private void clearCentroCustoFinal() {
        txtIdCCFinal.clear();
        txtCodigoCCFinal.clear();
        txtDescricaoCCFinal.setText("Centro de Custo inexistente");
    }

    /**
     * Uses the same five-character threshold as the inicial code field: shorter text clears the
     * final fields, and longer text is looked up by code.
     */
    private void txtCodigoCCFinalFocusLost() {
        String text = txtCodigoCCFinal.getText();
        if (text == null || text.trim().length() < 5) {
            clearCentroCustoFinal();
        } else {
            findCentroCustoFinal(text);
        }
    }

    /**
     * Non-positive or missing ids clear the final fields; positive ids go to
     * findCentroCustoIdFinal.
     */
    private void txtIdCCFinalFocusLost() {
        Long cod = txtIdCCFinal.getLong();
        if (cod == null || cod <= 0) {
            clearCentroCustoFinal();
        } else {
            findCentroCustoIdFinal(cod);
        }
    }

    /**
     * Builds the report parameters and exports. Each LEACH_TO flag records whether a filter is
     * ticked, and each bound is sent only when its box is ticked, otherwise null. The parameter
     * map is first handed to the report-options service together with the selected menu node, then
     * passed to exportSQL with the .jasper path. A service error on either call is logged and
     * reported with a generic message.
     */
    @Override
    public void print(String name, int op) {
        try {
            final HashMap r = new HashMap();
            r.put("LEACH_TO_PRODUTO", chkLeachToProduto.isSelectedFlag());
            r.put("LEACH_TO_EMPRESA", chkEmpresa.isSelectedFlag());
            r.put("LEACH_TO_C_CUSTO", chkLeachToCentroCusto.isSelectedFlag());
            r.put("LEACH_TO_DATA", chkLeachToData.isSelectedFlag());
            r.put("LEACH_TO_ESPECIE", chkFiltrarPorEspecie.isSelectedFlag());
            r.put("LEACH_TO_SUBESPECIE", chkFiltrarPorSubEspecie.isSelectedFlag());
            // Unticked filters send null bounds even when the fields still hold values. For
            // example, dates typed before unticking the date box are not passed to the report.
            r.put("DATA_INICIAL", chkLeachToData.isSelected() ? txtDataInicial.getCurrentDate() : null);
            r.put("DATA_FINAL", chkLeachToData.isSelected() ? txtDataFinal.getCurrentDate() : null);
            r.put("ID_CC_INICIAL", chkLeachToCentroCusto.isSelected() ? txtIdCCInicial.getLong() : null);
            r.put("ID_CC_FINAL", chkLeachToCentroCusto.isSelected() ? txtIdCCFinal.getLong() : null);
            r.put("ID_PROD_INICIAL", chkLeachToProduto.isSelected() ? txtIdProdutoInicial.getLong() : null);
            r.put("ID_PROD_FINAL", chkLeachToProduto.isSelected() ? txtIdProdutoFinal.getLong() : null);
            r.put("ID_EMPRESA_INICIAL", chkEmpresa.isSelected() ? txtIdEmpresaInicial.getLong() : null);
            r.put("ID_EMPRESA_FINAL", chkEmpresa.isSelected() ? txtIdEmpresaFinal.getLong() : null);
            r.put("ID_ESPECIE_INICIAL", chkFiltrarPorEspecie.isSelected() ? txtidEspecieInicial.getLong() : null);
            r.put("ID_ESPECIE_FINAL", chkFiltrarPorEspecie.isSelected() ? txtidEspecieFinal.getLong() : null);
            r.put("ID_SUBESPECIE_INICIAL", chkFiltrarPorSubEspecie.isSelected() ? txtidSubEspecieInicial.getLong() : null);
            r.put("ID_SUBESPECIE_FINAL", chkFiltrarPorSubEspecie.isSelected() ? txtidSubEspecieFinal.getLong() : null);
            if (rdbEntrada.isSelected()) {
                r.put("TIPO_REL", (short) 0);
            } else if (rdbSaida.isSelected()) {
                r.put("TIPO_REL", (short) 1);
            } else {
                r.put("TIPO_REL", (short) 2);
            }
            // Sintético gives 0 and any other state gives 1; this is an Integer, unlike the short
            // used for TIPO_REL.
            r.put("SINT_ANALITICO", rdbSintetico.isSelected() ? 0 : 1);
            // The break checkbox's flag object is converted to an int, so the report receives a
            // plain integer for QUEBRAR.
            r.put("QUEBRAR", chkQuebra.isSelectedFlag().intValue());
            // Stores the same map with the menu node currently selected before the export runs, so
            // the options service receives the exact parameters the report is about to use.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", r).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportSQL(getReport(), r, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    /**
     * Builds the report file path from the configured report root plus fixed subfolders joined
     * with the platform separator, ending in the LISTAGEM_ENT_SAI_CENTRO_CUSTOS.jasper file.
     */
    private String getReport() {
        return CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "suprimentos"
                + File.separator + "gestaoestoque"
                + File.separator + "listagens"
                + File.separator + "listagementsaicentrocusto"
                + File.separator + "LISTAGEM_ENT_SAI_CENTRO_CUSTOS.jasper";
    }

    /**
     * Checks only the ticked filters, in a fixed order: date, species, sub-species, cost center,
     * product, company. It stops at the first failure, showing an error and focusing the offending
     * field. Both bounds are checked for presence before they are compared, so the Long
     * comparisons never unbox a null.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        if (chkLeachToData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                txtDataInicial.requestFocus();
                return false;
            }

            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Final.");
                txtDataFinal.requestFocus();
                return false;
            }

            // Equal dates pass; only a final date strictly before the inicial one is rejected, and
            // focus then goes to the inicial date.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("A Data Inicial deve ser menor ou igual a Data Final.");
                txtDataInicial.requestFocus();
                return false;
            }
        }

        if (chkFiltrarPorEspecie.isSelected()) {
            if (txtidEspecieInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Especie Inicial.");
                txtidEspecieInicial.requestFocus();
                return false;
            }

            if (txtidEspecieFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Especie Final.");
                txtidEspecieFinal.requestFocus();
                return false;
            }

            // Ranges compare raw ids. For example, inicial 7 and final 3 are rejected, while 3 and
            // 3 pass.
            if (txtidEspecieInicial.getLong() > txtidEspecieFinal.getLong()) {
                DialogsHelper.showError("Especie Inicial deve ser menor ou igual a Especie Final.");
                txtidEspecieInicial.requestFocus();
                return false;
            }
        }

        if (chkFiltrarPorSubEspecie.isSelected()) {
            if (txtidSubEspecieInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Sub Especie Inicial.");
                txtidSubEspecieInicial.requestFocus();
                return false;
            }

            if (txtidSubEspecieFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Sub Especie Final.");
                txtidSubEspecieFinal.requestFocus();
                return false;
            }

            if (txtidSubEspecieInicial.getLong() > txtidSubEspecieFinal.getLong()) {
                DialogsHelper.showError("Sub EspecieInicial deve ser menor ou igual a Sub Especie Final.");
                txtidSubEspecieInicial.requestFocus();
                return false;
            }
        }

        // Only the id fields are checked, not the code or description, so an id left in place
        // after a failed lookup still passes validation.
        if (chkLeachToCentroCusto.isSelected()) {
            if (txtIdCCInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Centro de custo Inicial.");
                txtIdCCInicial.requestFocus();
                return false;
            }

            if (txtIdCCFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Centro de custo Final.");
                txtIdCCFinal.requestFocus();
                return false;
            }

            if (txtIdCCInicial.getLong() > txtIdCCFinal.getLong()) {
                DialogsHelper.showError("Centro de custo Inicial deve ser menor ou igual ao Centro Custo Final.");
                txtIdCCInicial.requestFocus();
                return false;
            }

        }

        // Setfields pre-fills the final product id with 999999999, so once the box is ticked an
        // inicial id up to that value passes the range check without touching the final field.
        if (chkLeachToProduto.isSelected()) {
            if (txtIdProdutoInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Produto Inicial.");
                txtIdProdutoInicial.requestFocus();
                return false;
            }

            if (txtIdProdutoFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Produto Final.");
                txtIdProdutoFinal.requestFocus();
                return false;
            }
            if (txtIdProdutoInicial.getLong() > txtIdProdutoFinal.getLong()) {
                DialogsHelper.showError("O Produto Inicial deve ser menor ou igual ao Produto Final.");
                txtIdProdutoInicial.requestFocus();
                return false;
            }
        }

        if (chkEmpresa.isSelected()) {
            if (txtIdEmpresaInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Empresa Inicial.");
                txtIdEmpresaInicial.requestFocus();
                return false;
            }
            if (txtIdEmpresaFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Empresa Final.");
                txtIdEmpresaFinal.requestFocus();
                return false;
            }
            // The company check is written as final < inicial, which is the same rule as the
            // others, but on failure focus goes to the final field rather than the inicial one.
            if (txtIdEmpresaFinal.getLong() < txtIdEmpresaInicial.getLong()) {
                DialogsHelper.showError("Empresa Inicial deve ser menor ou igual a Empresa Final.");
                txtIdEmpresaFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up an analytic cost center by code text, or by null from the button. Only a not-found
     * result changes the description; synthetic centers and service errors are shown as dialogs,
     * and the fields are left untouched.
     */
    private void findCentroCustoInicial(String text) {
        try {
            final CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico(text);
            centroCustoInicialToScreen(cc);
        } catch (CentroCustoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoCCInicial.setText("Centro Custo inexistente");
        } catch (CentroCustoSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Final-bound counterpart of the lookup by code; it has the same three outcomes but writes to
     * the final fields.
     */
    private void findCentroCustoFinal(String text) {
        try {
            final CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico(text);
            centroCustoFinalToScreen(cc);
        } catch (CentroCustoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoCCFinal.setText("Centro Custo inexistente");
        } catch (CentroCustoSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Null opens the product finder, and closing it without a choice leaves the fields as they
     * were. A given id is loaded by primary key: a miss writes a not-found text while keeping the
     * typed id, and a service error is only logged, with no dialog.
     */
    private void PesquisaProdutoInicial(Long Inicial) {
        if (Inicial == null) {
            Produto produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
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
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Serves both the button (null, which opens the finder) and focus loss (the typed id, loaded
     * by key). A null entity from either path writes the not-found text but keeps the id field, so
     * validation still sees that id.
     */
    public void preencherIdEspecieInicial(Long id) {
        try {
            Especie especie = null;
            if (id != null) {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                produtoEspecieInicialToScreen(especie);
            } else {
                txtDescricaoEspecieInicial.setText("Especie inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Final species lookup with the same two paths. Cancelling the finder also ends in the
     * not-found text, because a null result from findOne is treated like a missed key.
     */
    public void preencherIdEspecieFinal(Long id) {
        try {
            Especie especie = null;
            if (id != null) {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                produtoEspecieFinalToScreen(especie);
            } else {
                txtDescricaoEspecieFinal.setText("Especie final inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Inicial sub-species lookup: null opens the finder, and an id is loaded by key. A missing
     * result only changes the description text, while a service error is logged and shown in a
     * dialog.
     */
    public void preencherIdSubEspecieInicial(Long id) {
        try {
            SubEspecie especie = null;
            if (id != null) {
                especie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                especie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (especie != null) {
                produtoSubEspecieInicialToScreen(especie);
            } else {
                txtDescricaoSubEspecieInicial.setText("Sub-Especie inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }
    }

    /**
     * Final sub-species lookup, built like the inicial one. The entity is shown through
     * produtoSubEspecieFinalToScreen; otherwise the not-found text goes into the final
     * description.
     */
    public void preencherIdSubEspecieFinal(Long id) {
        try {
            SubEspecie subEspecie = null;
            if (id != null) {
                subEspecie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                subEspecie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (subEspecie != null) {
                produtoSubEspecieFinalToScreen(subEspecie);
            } else {
                txtDescricaoSubEspecieFinal.setText("Sub-Especie final inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }
    }

    /**
     * Final product lookup: null opens the finder, and a cancelled finder changes nothing. A given
     * id is loaded by key, and a miss writes "Produto Final inexistente." while keeping the id.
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
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Expects a non-null product; callers check for null before calling.
     */
    private void PreencherProdutoInicial(Produto produto) {
        txtIdProdutoInicial.setLong(produto.getIdentificador());
        txtDescProdutoInicial.setText(produto.getNome());
    }

    /**
     * Like PreencherProdutoInicial, it dereferences the product directly, so the null check stays
     * with the caller.
     */
    private void PreencherProdutoFinal(Produto produto) {
        txtIdProdutoFinal.setLong(produto.getIdentificador());
        txtDescProdutoFinal.setText(produto.getNome());
    }

    /**
     * Null opens the company finder, and a non-null id is loaded by key; either result goes to
     * empresaInicialToScreen. A service error is only logged, so the fields keep their previous
     * values.
     */
    private void pesquisaEmpresaInicial(Long Inicial) {
        if (Inicial == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaInicialToScreen(empresa);
        } else if (Inicial != null) {
            try {
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Inicial);
                empresaInicialToScreen(empresa);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * The shown name comes from the company's linked person record via getPessoa().getNome(). A
     * null company, including a cancelled finder, writes the not-found text but keeps the id.
     */
    private void empresaInicialToScreen(Empresa empresa) {
        if (empresa == null) {
            txtDescEmpresaInicial.setText("Empresa inexistente.");
        } else if (empresa != null) {
            txtIdEmpresaInicial.setLong(empresa.getIdentificador());
            txtDescEmpresaInicial.setText(empresa.getPessoa().getNome());
        }
    }

    /**
     * Final company lookup with the same null-means-finder rule as the inicial one; its results go
     * to empresaFinalToScreen.
     */
    private void findEmpresaFinal(Long Final) {
        if (Final == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaFinalToScreen(empresa);
        } else if (Final != null) {
            try {
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Final);
                empresaFinalToScreen(empresa);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Writes the id and the linked person's name into the final fields; a null company only
     * replaces the description text.
     */
    private void empresaFinalToScreen(Empresa empresa) {
        if (empresa == null) {
            txtDescEmpresaFinal.setText("Empresa inexistente.");
        } else if (empresa != null) {
            txtIdEmpresaFinal.setLong(empresa.getIdentificador());
            txtDescEmpresaFinal.setText(empresa.getPessoa().getNome());
        }
    }

    /**
     * Shows the company panel exactly when its box is ticked; the id fields keep their values
     * either way.
     */
    private void leachToEmpresa() {
        if (chkEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
        } else {
            pnlEmpresa.setVisible(false);
        }
    }

    /**
     * Pre-fills every final id bound except species and sub-species with 999999999, and puts a
     * not-found placeholder in every description. The species and sub-species final ids stay
     * empty, so those filters fail validation until both bounds are chosen.
     */
    private void setfields() {
        txtIdEmpresaFinal.setLong((long) 999999999);
        txtIdProdutoFinal.setLong((long) 999999999);
        txtIdCCFinal.setLong((long) 999999999);
        txtDescricaoCCInicial.setText("Centro Custo Inexistente");
        txtDescricaoCCFinal.setText("Centro Custo Inexistente");
        txtDescProdutoFinal.setText("Produto inexistente");
        txtDescProdutoInicial.setText("Produto inexistente");
        txtDescEmpresaInicial.setText("Empresa inexistente");
        txtDescEmpresaFinal.setText("Empresa inexistente");
        txtDescricaoEspecieInicial.setText("Especie inexistente");
        txtDescricaoEspecieFinal.setText("Especie inexistente");
        txtDescricaoSubEspecieInicial.setText("Sub Especie inexistente");
        txtDescricaoSubEspecieFinal.setText("Sub Especie inexistente");
    }

    /**
     * Shows the product panel only while its box is ticked, so the panel's visibility matches what
     * print will send.
     */
    private void leachToProduto() {
        if (chkLeachToProduto.isSelected()) {
            pnlProduto.setVisible(true);
        } else {
            pnlProduto.setVisible(false);
        }
    }

    /**
     * Keeps pnlData visible only while the date filter is on; print and validation read the dates
     * only under the same condition.
     */
    private void leachToData() {
        if (chkLeachToData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
        }
    }

    /**
     * Shows or hides the cost center bounds panel to match the cost center checkbox.
     */
    private void leachToCentroCusto() {
        if (chkLeachToCentroCusto.isSelected()) {
            pnlCentroCusto.setVisible(true);
        } else {
            pnlCentroCusto.setVisible(false);
        }
    }

    /**
     * Shows the species panel only while species filtering is ticked; the ids typed there persist
     * while it is hidden.
     */
    private void enableDisablePanelEspecie() {
        if (chkFiltrarPorEspecie.isSelected()) {
            pnlEspecie.setVisible(true);
        } else {
            pnlEspecie.setVisible(false);
        }
    }

    /**
     * Shows the sub-species panel only while its checkbox is ticked, matching what validation and
     * print check.
     */
    private void enableDisablePanelSubEspecie() {
        if (chkFiltrarPorSubEspecie.isSelected()) {
            pnlSubEspecie.setVisible(true);
        } else {
            pnlSubEspecie.setVisible(false);
        }
    }

    /**
     * Registering this object with the print panel is what routes its validation and print events
     * to isValidBeforePrint and print.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Hides every toggled panel at startup to match the checkboxes, which this class never
     * pre-ticks; without this, visible bounds would not match the flags print sends.
     */
    private void initPanels() {
        pnlCentroCusto.setVisible(false);
        pnlProduto.setVisible(false);
        pnlData.setVisible(false);
        pnlEmpresa.setVisible(false);
        pnlEspecie.setVisible(false);
        pnlSubEspecie.setVisible(false);
    }

    /**
     * Greys out every description field after setfields has written the placeholders, so the names
     * can change only through the lookup methods.
     */
    private void enabledPanels() {
        txtDescEmpresaInicial.setEnabled(false);
        txtDescEmpresaFinal.setEnabled(false);
        txtDescricaoCCInicial.setEnabled(false);
        txtDescricaoCCFinal.setEnabled(false);
        txtDescProdutoFinal.setEnabled(false);
        txtDescProdutoInicial.setEnabled(false);
        txtDescricaoEspecieInicial.setEnabled(false);
        txtDescricaoEspecieFinal.setEnabled(false);
        txtDescricaoSubEspecieInicial.setEnabled(false);
        txtDescricaoSubEspecieFinal.setEnabled(false);
    }

    /**
     * The defaults give TIPO_REL 1 and SINT_ANALITICO 0 if the user prints without touching the
     * radios.
     */
    private void initRadios() {
        rdbSaida.setSelected(true);
        rdbSintetico.setSelected(true);
    }
}
