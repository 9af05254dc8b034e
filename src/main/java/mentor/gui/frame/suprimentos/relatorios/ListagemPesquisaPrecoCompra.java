/*
 * Builds a Swing filter panel for a purchase-price report and turns the chosen filters into
 * parameters for a compiled Jasper report. initComponents creates and lays out the widgets. The
 * constructor then wires listeners, hides the company and supplier panels and sets defaults.
 * Lookups for the product, companies and suppliers turn a typed ID or an interactive search into a
 * filled ID plus a read-only name, and the product lookup also keeps its result in the produto
 * field. isValidBeforePrint rejects incomplete or inverted filters, and print builds the parameter
 * map and hands it to RelatorioService.exportSQL.
 */
package mentor.gui.frame.suprimentos.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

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

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;
import mentor.utilities.produto.ProdutoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Serves as its own ActionListener and FocusListener only for the widgets that addEvent registers:
 * the company ID fields, the company search buttons and chkFornecedor. The remaining widgets use
 * anonymous listeners created in initComponents, which forward to the private handler methods.
 */
public class ListagemPesquisaPrecoCompra extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Holds the last product returned by procurarProduto or pequisaProduto and stays null until
     * one of them finds something. print dereferences it for the NOME parameter, so a product
     * lookup must have succeeded before printing.
     */
    Produto produto;

    private TLogger logger = TLogger.get(this.getClass());


    /**
     * The order of these calls matters. initComponents creates every widget that the later steps
     * touch, so it must run first. addEvent then attaches this class as a listener,
     * initializePanels hides the optional panels, and initFields sets defaults such as the
     * preselected radio button.
     */
    public ListagemPesquisaPrecoCompra() {
        initComponents();
        initProperties();
        addEvent();
        initializePanels();
        initFields();
    }
    private ContatoSearchButton btnPesquisaProduto;
    private ContatoSearchButton btnPesquisarClienteFinal;
    private ContatoSearchButton btnPesquisarClienteInicial;
    private ContatoSearchButton btnPesquisarEmpresaFinal;
    private ContatoSearchButton btnPesquisarEmpresaInicial;
    private ContatoCheckBox chkEmpresa;
    private ContatoCheckBox chkExibirCotacao;
    private ContatoCheckBox chkExibirGrades;
    private ContatoCheckBox chkFornecedor;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    /**
     * Groups the two radio buttons so that selecting one deselects the other; getFormaDeImpressao
     * reads which one is on.
     */
    private ContatoButtonGroup grupoTipoRelatorio;
    private ContatoLabel lblEmpresaFinal;
    private ContatoLabel lblEmpresaInicial;
    private ContatoPanel pnlData;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlExibirCotacao;
    private ContatoPanel pnlExibirGrade;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarFornecedor;
    private ContatoPanel pnlFornecedor;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbNotaTerceiros;
    private ContatoRadioButton rdbOrdemCompra;
    /**
     * These fields hold the date range of the report. isValidBeforePrint requires both dates and
     * rejects a start after the end.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoEmpresaFinal;
    private ContatoTextField txtDescricaoEmpresaInicial;
    private ContatoTextField txtDescricaoProduto;
    /**
     * These fields hold the supplier range bounds. print reads them only while chkFornecedor is
     * checked, and initFields starts the final bound at 9999999.
     */
    private ContatoLongTextField txtIdFornecedorFinal;
    private ContatoLongTextField txtIdFornecedorInicial;
    /**
     * These fields hold the company range bounds. Checking chkEmpresa fills both with the logged
     * company, and print reads them only while that box stays checked.
     */
    private ContatoLongTextField txtIdentificadorEmpresaFinal;
    private ContatoLongTextField txtIdentificadorEmpresaInicial;
    /**
     * This field holds the typed product ID. Losing focus runs procurarProduto, and the value must
     * be at least 1 to pass validation.
     */
    private ContatoLongTextField txtIdentificadorProduto;
    private ContatoTextField txtNomeFornecedorFinal;
    private ContatoTextField txtNomeFornecedorInicial;

    /**
     * Creates every widget and places it with GridBagLayout. Anonymous listeners for the product
     * field and button, chkEmpresa, and the supplier fields and buttons are attached here and only
     * forward to the private handlers below.
     */
    private void initComponents() {

        grupoTipoRelatorio = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel2 = new ContatoPanel();
        txtIdentificadorProduto = new ContatoLongTextField();
        txtDescricaoProduto = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        btnPesquisaProduto = new ContatoSearchButton();
        contatoPanel3 = new ContatoPanel();
        rdbOrdemCompra = new ContatoRadioButton();
        rdbNotaTerceiros = new ContatoRadioButton();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkEmpresa = new ContatoCheckBox();
        pnlEmpresa = new ContatoPanel();
        lblEmpresaInicial = new ContatoLabel();
        lblEmpresaFinal = new ContatoLabel();
        txtIdentificadorEmpresaInicial = new ContatoLongTextField();
        txtIdentificadorEmpresaFinal = new ContatoLongTextField();
        txtDescricaoEmpresaInicial = new ContatoTextField();
        txtDescricaoEmpresaFinal = new ContatoTextField();
        btnPesquisarEmpresaInicial = new ContatoSearchButton();
        btnPesquisarEmpresaFinal = new ContatoSearchButton();
        pnlFiltrarFornecedor = new ContatoPanel();
        chkFornecedor = new ContatoCheckBox();
        pnlFornecedor = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtIdFornecedorInicial = new ContatoLongTextField();
        txtNomeFornecedorInicial = new ContatoTextField();
        txtNomeFornecedorFinal = new ContatoTextField();
        txtIdFornecedorFinal = new ContatoLongTextField();
        btnPesquisarClienteInicial = new ContatoSearchButton();
        btnPesquisarClienteFinal = new ContatoSearchButton();
        pnlExibirGrade = new ContatoPanel();
        chkExibirGrades = new ContatoCheckBox();
        pnlExibirCotacao = new ContatoPanel();
        chkExibirCotacao = new ContatoCheckBox();

        // Outer rows by gridy: 1 dates, 2 supplier checkbox, 3 supplier panel, 4 company checkbox,
        // 5 company panel, 6 product, 7 report type, 8 grade option, 9 quotation option, 10
        // completaFechoRelatorioFrame1, and 11 the print panel. Screen order follows gridy, not
        // the order of the add calls.
        setLayout(new GridBagLayout());

        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Abertura", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new Dimension(250, 60));
        pnlData.setPreferredSize(new Dimension(250, 60));
        // The date panel is a 2x2 grid, with labels in row 0 and fields in row 1. The start date
        // is in column 0 and the end date in column 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlData.add(txtDataInicial, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(25, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel carries weights, so it absorbs all spare space; anchored north, it
        // keeps the rows above packed at the top.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);


        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Produto", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        contatoPanel2.setMinimumSize(new Dimension(480, 70));
        contatoPanel2.setPreferredSize(new Dimension(461, 65));
        // Leaving the product ID field triggers the lookup by identifier, so typing an ID and
        // tabbing away fills the description.
        txtIdentificadorProduto.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtIdentificadorProdutoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtIdentificadorProduto, gridBagConstraints);
        // The description is only ever written by the lookups and is never typed by the user.
        txtDescricaoProduto.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDescricaoProduto, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        // No gridx or gridy is set here, so both stay RELATIVE. The label therefore lands right
        // after the previously added label, at column 1 of row 0, above the description field.
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        // The search button opens the product search through pequisaProduto rather than reading
        // the typed ID.
        btnPesquisaProduto.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisaProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnPesquisaProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder(null, "Listar", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        contatoPanel3.setMinimumSize(new Dimension(150, 80));
        contatoPanel3.setPreferredSize(new Dimension(250, 90));
        // Both radios join the same group; initFields later preselects Nota Fiscal de Terceiros.
        grupoTipoRelatorio.add(rdbOrdemCompra);
        rdbOrdemCompra.setText("Ordens de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        contatoPanel3.add(rdbOrdemCompra, gridBagConstraints);

        grupoTipoRelatorio.add(rdbNotaTerceiros);
        rdbNotaTerceiros.setText("Nota Fiscal de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        contatoPanel3.add(rdbNotaTerceiros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(250, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(250, 30));
        chkEmpresa.setText("Filtrar por Empresa                ");
        // Toggling chkEmpresa shows or hides the company panel and refills both bounds when it is
        // checked; see enableDisableEmpresa.
        chkEmpresa.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chkEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 35, 0, 0);
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlEmpresa.setMinimumSize(new Dimension(480, 100));
        pnlEmpresa.setPreferredSize(new Dimension(461, 95));
        lblEmpresaInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        // With default constraints, this first component added to pnlEmpresa takes column 0, row
        // 0.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblEmpresaInicial, gridBagConstraints);

        lblEmpresaFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEmpresa.add(lblEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarFornecedor.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFornecedor.setMinimumSize(new Dimension(250, 30));
        pnlFiltrarFornecedor.setPreferredSize(new Dimension(250, 30));
        chkFornecedor.setText("Filtrar por Fornecedor");
        // chkFornecedor gets no listener in this method. addEvent registers this class for it, and
        // actionPerformed then toggles the supplier panel.
        pnlFiltrarFornecedor.add(chkFornecedor, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFornecedor, gridBagConstraints);

        pnlFornecedor.setBorder(BorderFactory.createTitledBorder(null, "Fornecedor", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlFornecedor.setMinimumSize(new Dimension(461, 95));
        pnlFornecedor.setPreferredSize(new Dimension(461, 95));
        contatoLabel6.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFornecedor.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFornecedor.add(contatoLabel7, gridBagConstraints);

        // Leaving the initial supplier ID triggers a direct lookup of a positive value; see
        // txtIdFornecedorInicialFocusLost.
        txtIdFornecedorInicial.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtIdFornecedorInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlFornecedor.add(txtIdFornecedorInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlFornecedor.add(txtNomeFornecedorInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlFornecedor.add(txtNomeFornecedorFinal, gridBagConstraints);

        // Leaving the final supplier ID triggers a direct lookup of a positive value; see
        // txtIdFornecedorFinalFocusLost.
        txtIdFornecedorFinal.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtIdFornecedorFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlFornecedor.add(txtIdFornecedorFinal, gridBagConstraints);

        // This button and the one below search for suppliers despite their names, filling the
        // initial and final supplier bounds respectively.
        btnPesquisarClienteInicial.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarClienteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlFornecedor.add(btnPesquisarClienteInicial, gridBagConstraints);

        btnPesquisarClienteFinal.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarClienteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlFornecedor.add(btnPesquisarClienteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFornecedor, gridBagConstraints);

        pnlExibirGrade.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlExibirGrade.setMinimumSize(new Dimension(250, 30));
        pnlExibirGrade.setPreferredSize(new Dimension(250, 30));
        chkExibirGrades.setText("Exibir Grades");
        pnlExibirGrade.add(chkExibirGrades, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlExibirGrade, gridBagConstraints);

        pnlExibirCotacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlExibirCotacao.setMinimumSize(new Dimension(250, 30));
        pnlExibirCotacao.setPreferredSize(new Dimension(250, 30));
        chkExibirCotacao.setText("Exibir Cotação");
        pnlExibirCotacao.add(chkExibirCotacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlExibirCotacao, gridBagConstraints);

    }

    private void txtIdentificadorProdutoFocusLost(FocusEvent evt) {
        procurarProduto();
    }

    private void chkEmpresaActionPerformed(ActionEvent evt) {
        enableDisableEmpresa();
    }

    private void btnPesquisaProdutoActionPerformed(ActionEvent evt) {
        pequisaProduto();
    }

    /**
     * Only a positive ID is looked up. An empty, zero or negative value just resets the name label
     * and leaves the typed value in place. For example, 15 calls findFornecedorInicial(15), while
     * 0 shows Fornecedor Inexistente.
     */
    private void txtIdFornecedorInicialFocusLost(FocusEvent evt) {
        if (txtIdFornecedorInicial.getLong() != null && txtIdFornecedorInicial.getLong() > 0)
            findFornecedorInicial(txtIdFornecedorInicial.getLong());
        else
            clearFornecedorInicial();
    }

    /**
     * Follows the same rule as the initial field: positive IDs are looked up, and anything else
     * only resets the final name label.
     */
    private void txtIdFornecedorFinalFocusLost(FocusEvent evt) {
        if (txtIdFornecedorFinal.getLong() != null && txtIdFornecedorFinal.getLong() > 0)
            findFornecedorFinal(txtIdFornecedorFinal.getLong());
        else
            clearFornecedorFinal();
    }

    /**
     * Passing null makes findFornecedorInicial open the interactive FinderFrame search instead of
     * looking up a typed ID.
     */
    private void btnPesquisarClienteInicialActionPerformed(ActionEvent evt) {
        findFornecedorInicial(null);
    }

    private void btnPesquisarClienteFinalActionPerformed(ActionEvent evt) {
        findFornecedorFinal(null);
    }

    /**
     * Collects the current filters into a parameter map and exports
     * LISTAGEM_PESQUISA_PRECO_COMPRAS.jasper from the listings path given by CoreReportUtil. The
     * op argument passes through unchanged to RelatorioService.exportSQL. Only ExceptionService is
     * caught; it is logged and the user sees a generic error dialog.
     */
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // Company bounds are narrowed from the field's Long to int and sent only while
            // chkEmpresa is checked; otherwise null goes in. FILTRAR_EMPRESA carries the checkbox
            // flag as an int alongside them.
            h.put("ID_EMPRESA_INICIAL", chkEmpresa.isSelected() ? txtIdentificadorEmpresaInicial.getLong().intValue() : null);
            h.put("ID_EMPRESA_FINAL", chkEmpresa.isSelected() ? txtIdentificadorEmpresaFinal.getLong().intValue() : null);
            h.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            h.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // The supplier filter follows the same pattern as the company one: the flag as an int,
            // and the bounds narrowed to int or null depending on the checkbox.
            h.put("FILTRAR_FORNECEDOR", chkFornecedor.isSelectedFlag().intValue());
            h.put("ID_FORNECEDOR_INICIAL", chkFornecedor.isSelected() ? txtIdFornecedorInicial.getLong().intValue() : null);
            h.put("ID_FORNECEDOR_FINAL", chkFornecedor.isSelected() ? txtIdFornecedorFinal.getLong().intValue() : null);
            // CODIGO keeps the Long value, unlike the range bounds, which are narrowed to int.
            h.put("CODIGO", txtIdentificadorProduto.getLong());
            // The name is read from the produto field, not from the description box. The last
            // lookup sets the field together with the ID in txtIdentificadorProduto, and a lookup
            // that finds nothing or fails clears both.
            h.put("NOME", produto.getNome());
            // These two flags go in exactly as isSelectedFlag returns them, without the intValue
            // conversion used for the filter flags.
            h.put("P_EXIBIR_GRADES", chkExibirGrades.isSelectedFlag());
            h.put("P_EXIBIR_COTACAO", chkExibirCotacao.isSelectedFlag());
            // IMPRESSAO is 2 or 3 depending on the selected radio; isValidBeforePrint rejects the
            // 0 case.
            h.put("IMPRESSAO", getFormaDeImpressao());

            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PESQUISA_PRECO_COMPRAS.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure, showing a message, moving
     * focus to the offending field and returning false. The company range is checked first, only
     * with chkEmpresa on. Then come the dates, the product and the report type, and finally the
     * supplier range, only with chkFornecedor on. A result of true means every applicable check
     * passed.
     */
    public boolean isValidBeforePrint(String name) {
        if (chkEmpresa.isSelected()) {
            if (txtIdentificadorEmpresaInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Empresa Inicial é Obrigatório!");
                txtIdentificadorEmpresaInicial.requestFocus();
                return false;
            }

            if (txtIdentificadorEmpresaFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Empresa Final é Obrigatório!");
                txtIdentificadorEmpresaFinal.requestFocus();
                return false;
            }

            // Equal bounds pass. Initial 3 with final 2 fails here, while 2 with 2 passes. Both
            // nulls were ruled out above, so the unboxing only happens with both values set.
            if (txtIdentificadorEmpresaInicial.getLong() > txtIdentificadorEmpresaFinal.getLong()) {
                ContatoDialogsHelper.showError("Empresa Final deve ser maior que a Empresa Inicial!");
                txtIdentificadorEmpresaFinal.requestFocus();
                return false;
            }
        }

        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Data Inicial Obrigatoria.");
            txtDataInicial.requestFocus();
            return false;
        }

        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Data Final Obrigatorio.");
            txtDataFinal.requestFocus();
            return false;
        }

        // after is strict, so a range whose start and end dates are the same passes.
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial Maior que Final");
            txtDataInicial.requestFocus();
            return false;
        }

        // Null, zero and negative IDs fail. Only the field value is checked here, not whether
        // produto holds a match.
        if (txtIdentificadorProduto.getLong() == null || txtIdentificadorProduto.getLong() < 1l) {
            DialogsHelper.showError("Digite o Produto.");
            txtIdentificadorProduto.requestFocus();
            return false;
        }

        // A result of 0 means neither radio button is selected.
        if (getFormaDeImpressao() == 0) {
            DialogsHelper.showError("Selecione um Tipo de CT/NT/OC");
            rdbOrdemCompra.requestFocus();
            return false;
        }

        if (chkFornecedor.isSelected()) {
            if (txtIdFornecedorInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Fornecedor Inicial.");
                txtIdFornecedorInicial.requestFocus();
                return false;
            }

            if (txtIdFornecedorFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Fornecedor Final.");
                txtIdFornecedorFinal.requestFocus();
                return false;
            }

            // This check runs the opposite way to the company comparison. Final 5 with initial 8
            // fails, and equal IDs pass.
            if (txtIdFornecedorFinal.getLong() < txtIdFornecedorInicial.getLong()) {
                DialogsHelper.showError("Pessoa Final deve ser menor que a Pessoa Inicial.");
                txtIdFornecedorFinal.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Looks up the product by the typed ID and either shows it or clears the fields. The guard
     * lets an empty field through to findProdutoPorIdentificador but skips zero and negative IDs,
     * which leave produto and the screen unchanged.
     */
    private void procurarProduto() {
        if (txtIdentificadorProduto.getLong() == null || txtIdentificadorProduto.getLong() > 0) {
            try {
                produto = ProdutoUtilities.findProdutoPorIdentificador(txtIdentificadorProduto.getLong());
                if (produto != null) {
                    produtoToScreen(produto);
                } else {
                    produtoClear();
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                produto = null;
                produtoClear();
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Writes the product's identifier back into the ID field and its name into the description.
     * The callers shown here pass only non-null products, and the null branch changes only the
     * description.
     */
    private void produtoToScreen(Produto produto) {
        if (produto != null) {
            txtIdentificadorProduto.setLong(produto.getIdentificador());
            txtDescricaoProduto.setText(produto.getNome());
        } else {
            txtDescricaoProduto.setText("Produto inexistente.");
        }
    }

    /**
     * Empties the ID field and shows the not-found text. produto itself is left to the caller.
     */
    private void produtoClear() {
        txtIdentificadorProduto.clear();
        txtDescricaoProduto.setText("Produto inexistente.");
    }

    /**
     * Calls ProdutoUtilities.findProduto with null and then shows or clears the result, as
     * procurarProduto does. On an exception it logs and shows the message but leaves produto and
     * the fields as they were, unlike procurarProduto.
     */
    private void pequisaProduto() {
        try {
            produto = ProdutoUtilities.findProduto(null);
            if (produto != null) {
                produtoToScreen(produto);
            } else {
                produtoClear();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Checking the box shows the company panel and fills both bounds with the logged company's ID
     * and person name, overwriting any earlier choice. The default range therefore covers exactly
     * that one company. Unchecking only hides the panel; the values stay, but print ignores them
     * while the box is off.
     */
    private void enableDisableEmpresa() {
        if (chkEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
            txtIdentificadorEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
            txtDescricaoEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            txtIdentificadorEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
            txtDescricaoEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        } else {
            pnlEmpresa.setVisible(false);
        }
    }

    /**
     * Dispatches by event source for the widgets registered in addEvent. Each company search
     * button runs a search with a null ID and fills its own bound, and the supplier checkbox
     * toggles its panel. Events from any other source are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarEmpresaInicial)) {
            Empresa em = pesquisarEmpresa(null);
            preencherEmpresaInicial(em);
        } else if (e.getSource().equals(btnPesquisarEmpresaFinal)) {
            Empresa em = pesquisarEmpresa(null);
            preencherEmpresaFinal(em);
        } else if (e.getSource().equals(chkFornecedor)) {
            habilitarPainelFornecedor();
        }
    }

    /**
     * Only visibility changes here; the supplier fields keep their values. Whether those values
     * are used is decided in print by the same checkbox.
     */
    private void habilitarPainelFornecedor() {
        if (chkFornecedor.isSelected()) {
            pnlFornecedor.setVisible(true);
        } else {
            pnlFornecedor.setVisible(false);
        }
    }

    /**
     * Looks up a positive typed company ID and fills that row. An empty, zero or negative value
     * only sets the description to the not-found text and keeps the typed value. Focus events from
     * other sources have no effect.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorEmpresaInicial)) {
            if (txtIdentificadorEmpresaInicial.getLong() != null
                    && txtIdentificadorEmpresaInicial.getLong() > 0) {
                Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaInicial.getLong());
                preencherEmpresaInicial(em);
            } else {
                txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorEmpresaFinal)) {
            if (txtIdentificadorEmpresaFinal.getLong() != null
                    && txtIdentificadorEmpresaFinal.getLong() > 0) {
                Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaFinal.getLong());
                preencherEmpresaFinal(em);
            } else {
                txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
            }
        }
    }

    /**
     * Wraps EmpresaUtilities.findEmpresa. A not-found or service error is logged and reported in
     * its own dialog, and the method then returns null, which the preencher methods show as the
     * not-found label. The buttons pass null, and the focus handler passes the typed ID.
     */
    private Empresa pesquisarEmpresa(Long id) {
        Empresa em = null;
        try {
            em = EmpresaUtilities.findEmpresa(id);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Empresa inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar a Empresa!");
        }
        return em;
    }

    /**
     * A found company overwrites both its ID and its name. With null only the name label changes,
     * so whatever ID was typed stays in the field.
     */
    private void preencherEmpresaInicial(Empresa em) {
        if (em != null) {
            txtIdentificadorEmpresaInicial.setLong(em.getIdentificador());
            txtDescricaoEmpresaInicial.setText(em.getPessoa().getNome());
        } else {
            clearEmpresaInicial();
        }
    }

    /**
     * Changes only the description text, never the ID field.
     */
    private void clearEmpresaInicial() {
        txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
    }

    /**
     * Mirrors preencherEmpresaInicial for the final bound: a found company fills both fields, and
     * null only changes the label.
     */
    private void preencherEmpresaFinal(Empresa em) {
        if (em != null) {
            txtIdentificadorEmpresaFinal.setLong(em.getIdentificador());
            txtDescricaoEmpresaFinal.setText(em.getPessoa().getNome());
        } else {
            clearEmpresaFinal();
        }
    }

    private void clearEmpresaFinal() {
        txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
    }

    public void focusGained(FocusEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Registers this class for the company ID fields, the company search buttons and
     * chkFornecedor. Their events arrive in focusLost and actionPerformed, which tell the widgets
     * apart by source.
     */
    private void addEvent() {
        txtIdentificadorEmpresaInicial.addFocusListener(this);
        txtIdentificadorEmpresaFinal.addFocusListener(this);
        btnPesquisarEmpresaInicial.addActionListener(this);
        btnPesquisarEmpresaFinal.addActionListener(this);
        chkFornecedor.addActionListener(this);
    }

    /**
     * Both optional panels start hidden to match their unchecked boxes. enableDisableEmpresa and
     * habilitarPainelFornecedor reveal them later.
     */
    private void initializePanels() {
        pnlEmpresa.setVisible(false);
        pnlFornecedor.setVisible(false);
    }

    /**
     * Maps the selected radio to the IMPRESSAO parameter. Nota Fiscal de Terceiros gives 2 and is
     * tested first, Ordens de Compra gives 3, and 0 is returned when neither is selected.
     */
    private Integer getFormaDeImpressao() {
        if (rdbNotaTerceiros.isSelected()) {
            return 2;
        }
        if (rdbOrdemCompra.isSelected()) {
            return 3;
        }
        return 0;
    }

    /**
     * Registers this panel as printReportPanel1's PrintReportListener; print and
     * isValidBeforePrint are this class's implementations of that interface.
     */
    private void initProperties() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Name and description fields are disabled so that only lookups fill them. The final supplier
     * ID starts at 9999999, and both supplier names start with the not-found text. Nota Fiscal de
     * Terceiros is preselected, so getFormaDeImpressao returns 2 until the user picks the other
     * option.
     */
    private void initFields() {
        txtNomeFornecedorFinal.setEnabled(false);
        txtNomeFornecedorInicial.setEnabled(false);
        txtDescricaoEmpresaFinal.setEnabled(false);
        txtDescricaoEmpresaInicial.setEnabled(false);
        txtDescricaoProduto.setText("Produto inexistente.");
        txtDescricaoProduto.setEnabled(false);
        txtIdFornecedorFinal.setLong(9999999L);
        txtNomeFornecedorFinal.setText("Fornecedor inexistente");
        txtNomeFornecedorInicial.setText("Fornecedor inexistente");
        rdbNotaTerceiros.setSelected(true);
    }

    /**
     * Resets only the name label; the typed ID keeps its value.
     */
    private void clearFornecedorInicial() {
        txtNomeFornecedorInicial.setText("Fornecedor Inexistente");
    }

    private void clearFornecedorFinal() {
        txtNomeFornecedorFinal.setText("Fornecedor Inexistente");
    }

    /**
     * With an ID, looks the supplier up directly; with null, opens FinderFrame.findOne over the
     * supplier DAO so the user can pick one. Not-found, inactive and service errors are only
     * logged, with no dialog, and leave temp null. The screen then shows the not-found name while
     * the typed ID stays.
     */
    private void findFornecedorFinal(Long id) {
        Fornecedor temp = null;
        try {
            if (id != null) {
                temp = FornecedorUtilities.findFornecedor(id);
            } else {
                temp = (Fornecedor) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOFornecedor());
            }
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        } catch (FornecedorNotActiveException ex) {
            logger.error(ex.getClass(), ex);
        }
        fornecedorFinalToScreen(temp);
    }

    /**
     * A found supplier overwrites both the ID and the name, and null only resets the name label.
     */
    private void fornecedorFinalToScreen(Fornecedor temp) {
        if (temp != null) {
            txtIdFornecedorFinal.setLong(temp.getIdentificador());
            txtNomeFornecedorFinal.setText(temp.getPessoa().getNome());
        } else {
            clearFornecedorFinal();
        }
    }

    private void fornecedorInicialToScreen(Fornecedor temp) {
        if (temp != null) {
            txtIdFornecedorInicial.setLong(temp.getIdentificador());
            txtNomeFornecedorInicial.setText(temp.getPessoa().getNome());
        } else {
            clearFornecedorInicial();
        }
    }

    /**
     * Mirrors findFornecedorFinal for the initial bound, with the same error handling and with
     * null meaning an interactive search.
     */
    private void findFornecedorInicial(Long id) {
        Fornecedor temp = null;
        try {
            if (id != null) {
                temp = FornecedorUtilities.findFornecedor(id);
            } else {
                temp = (Fornecedor) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOFornecedor());
            }
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        } catch (FornecedorNotActiveException ex) {
            logger.error(ex.getClass(), ex);
        }
        fornecedorInicialToScreen(temp);
    }

}
