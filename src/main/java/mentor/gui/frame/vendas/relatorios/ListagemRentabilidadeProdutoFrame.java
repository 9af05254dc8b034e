/*
 * Collects the parameters for a product profitability report and hands them to a service that
 * returns a JasperPrint for export. The panel offers a date range, a profitability type, an
 * ordering choice, a purchase-price option and optional ID ranges for Cliente, Representante,
 * Produto, Especie, SubEspecie and Fabricante; each range panel stays hidden until its checkbox is
 * ticked. Typing an ID and leaving the field, or pressing a search button, looks the record up and
 * writes its identifier and name back into the paired fields. Before printing, isValidBeforePrint
 * checks the dates, each ticked range and the two required radio choices. print then copies the
 * widget state into a CoreRequestContext, sending null for every range whose checkbox is off.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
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

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Acts as its own PrintReportListener, ActionListener and FocusListener. It is registered with
 * printReportPanel1 in initPropriets for print and isValidBeforePrint. In addEvent it is
 * registered on the Cliente, Representante and Fabricante widgets and on the filter checkboxes,
 * and actionPerformed and focusLost branch on the event source to tell those widgets apart.
 */
public class ListagemRentabilidadeProdutoFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Every caught lookup or report exception in this panel is logged here before, or instead of,
     * a dialog. Some cases, such as an inactive Cliente picked with a search button, reach only
     * the log.
     */
    private TLogger logger = TLogger.get(ListagemRentabilidadeProdutoFrame.class);
    /**
     * Read once, when the panel is constructed, so ID_EMPRESA in print comes from the company
     * logged in at that moment. The default report parameters in print ask StaticObjects again at
     * print time.
     */
    Empresa empresa = StaticObjects.getLogedEmpresa();
    /**
     * The Produto, Especie and SubEspecie search buttons are plain ContatoButtons wired in
     * initComponents to their own anonymous listeners. The Cliente, Representante and Fabricante
     * buttons are ContatoSearchButtons routed through this class's actionPerformed.
     */
    private ContatoButton btnEspecieFinal;
    private ContatoButton btnEspecieInicial;
    private ContatoSearchButton btnFabricanteFinal;
    private ContatoSearchButton btnFabricanteInicial;
    private ContatoSearchButton btnPesquisarClienteFinal;
    private ContatoSearchButton btnPesquisarClienteInicial;
    private ContatoSearchButton btnPesquisarRepresentanteFinal;
    private ContatoSearchButton btnPesquisarRepresentanteInicial;
    private ContatoButton btnProdutoFinal;
    private ContatoButton btnProdutoInicial;
    private ContatoButton btnSubEspecieFinal;
    private ContatoButton btnSubEspecieInicial;
    private ContatoButtonGroup buttonGroupOrdenacao;
    // Grupo de Opções de quebra de Relatório
    private ContatoButtonGroup buttonGroupQuebraRelarorio;
    /**
     * Holds rdbProduto, rdbCliente and rdbRepresentante, so at most one profitability type is
     * selected. None is selected at start, and isValidBeforePrint refuses to print until one is.
     */
    private ContatoButtonGroup buttonGroupRentabilidade;
    /**
     * Each filter checkbox shows or hides its range panel through actionPerformed. In print it
     * also decides whether that range's IDs are sent or replaced by null, and its isSelectedFlag
     * value is sent as the matching FILTRAR_ parameter.
     */
    private ContatoCheckBox chkCliente;
    private ContatoCheckBox chkEspecie;
    private ContatoCheckBox chkFabricante;
    /**
     * Only read in print when chkProduto is ticked; unticking chkProduto also clears this box in
     * habilitarPaineisProduto.
     */
    private ContatoCheckBox chkImprimirProdutosZerados;
    private ContatoCheckBox chkProduto;
    private ContatoCheckBox chkRepresentante;
    private ContatoCheckBox chkSubEspecie;
    /**
     * Its getResult value is sent as FECHO with every report, whatever filters are chosen.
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
    private ContatoPanel contatoPanel6;
    /**
     * Groups the two purchase-price radios, neither of which starts selected. print maps
     * rdbUltimoPrecoMedio to 1 and anything else to 0, and validation requires one of the two.
     */
    private ContatoButtonGroup groupTipoPrecoMedio;
    /**
     * Groups all eight ordering radios so only one is selected. habilitarOrdenacao relies on this
     * group to drop a selection that becomes disabled when the profitability type changes.
     */
    private ContatoButtonGroup grupoOrdenacao;
    private ContatoLabel lblRepresentanteFinal;
    private ContatoLabel lblRepresentanteInicial;
    private ContatoPanel pnlCliente;
    private ContatoPanel pnlData;
    private ContatoPanel pnlEspecie;
    private ContatoPanel pnlFabricante;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarFabricante;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlFiltrarRepresentante;
    private ContatoPanel pnlFiltrarSunEspecie;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlProdutoSaldoZerado;
    private ContatoPanel pnlRepresentante;
    private ContatoPanel pnlSubEspecie;
    private ContatoPanel pnlTipoPrecoMedio;
    private ContatoPanel pnlTipoRentabilidade;
    /**
     * Print controls of the form. initPropriets gives it this object as listener, and
     * initComponents places it inside contatoPanel6 in the bottom row.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCliente;
    private ContatoRadioButton rdbIdCliente;
    private ContatoRadioButton rdbIdProduto;
    private ContatoRadioButton rdbIdRepresentante;
    private ContatoRadioButton rdbMaiorPerc;
    private ContatoRadioButton rdbMenorPerc;
    private ContatoRadioButton rdbNomeCliente;
    private ContatoRadioButton rdbNomeProduto;
    private ContatoRadioButton rdbNomeRepresentante;
    private ContatoRadioButton rdbPrecoMedio;
    private ContatoRadioButton rdbProduto;
    private ContatoRadioButton rdbRepresentante;
    private ContatoRadioButton rdbUltimoPrecoMedio;
    private ContatoTextField txtClienteFinal;
    private ContatoTextField txtClienteInicial;
    /**
     * Only the final date has a focus listener, so the order check in verificaData runs when the
     * final date is left. isValidBeforePrint checks both dates again before any report.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoEspecieFinal;
    private ContatoTextField txtDescricaoEspecieInicial;
    private ContatoTextField txtDescricaoProdutoFinal;
    private ContatoTextField txtDescricaoProdutoInicial;
    private ContatoTextField txtDescricaoRepresentanteFinal;
    private ContatoTextField txtDescricaoRepresentanteInicial;
    private ContatoTextField txtDescricaoSubEspecieFinal;
    private ContatoTextField txtDescricaoSubEspecieInicial;
    /**
     * ID fields are ContatoLongTextFields read with getLong. The validation and lookup code treat
     * a null result as an empty field.
     */
    private ContatoLongTextField txtEspecieFinal;
    private ContatoLongTextField txtEspecieInicial;
    /**
     * Display-only Fabricante names; initManufacturer disables them and shows a placeholder until
     * a lookup succeeds.
     */
    private ContatoTextField txtFabricanteFinal;
    private ContatoTextField txtFabricanteInicial;
    private ContatoLongTextField txtIdClienteFinal;
    private ContatoLongTextField txtIdClienteInicial;
    private ContatoLongTextField txtIdFabricanteFinal;
    private ContatoLongTextField txtIdFabricanteInicial;
    private ContatoLongTextField txtIdRepresentanteFinal;
    private ContatoLongTextField txtIdRepresentanteInicial;
    private ContatoLongTextField txtProdutoFinal;
    private ContatoLongTextField txtProdutoInicial;
    private ContatoLongTextField txtSubEspecieFinal;
    private ContatoLongTextField txtSubEspecieInicial;

    /**
     * initComponents has to run first because every widget field is null until it creates it, and
     * addEvent can only register listeners on widgets that exist. The later init methods only set
     * texts, enabled flags and preset final IDs on widgets already built, so their order among
     * themselves does not change the result.
     */
    public ListagemRentabilidadeProdutoFrame() {

        initComponents();
        initPropriets();
        bloquearCampos();
        initPanels();
        addEvent();
        //clientes
        initFieldsCustomer();
        //Representante
        initFielsdRepresentante();
        //Especie
        initFieldsSpecies();
        //sub-especie
        initFieldsSubSpecies();
        //Produto
        initFieldsproduct();
        //Fabricante
        initManufacturer();
    }

    /**
     * Writes a found Produto's identifier and name into the final fields; a null Produto clears
     * both instead. preencherIdProdutoFinal checks for null before calling, so a failed lookup
     * there leaves the fields as they were.
     */
    private void produtoFinalToScreen(Produto produto) {
        if (produto != null) {
            txtProdutoFinal.setLong(produto.getIdentificador());
            txtDescricaoProdutoFinal.setText(produto.getNome());
        } else {
            clearProdutoFinal();
        }
    }

    /**
     * Empties both the ID and the name. The Representante clear methods differ: they keep the ID
     * and only reset the name text.
     */
    private void clearProdutoFinal() {
        txtProdutoFinal.clear();
        txtDescricaoProdutoFinal.clear();
    }

    /**
     * Same as produtoFinalToScreen but for the initial Produto pair.
     */
    private void produtoInicialToScreen(Produto produto) {
        if (produto != null) {
            txtProdutoInicial.setLong(produto.getIdentificador());
            txtDescricaoProdutoInicial.setText(produto.getNome());
        } else {
            clearProdutoInicial();
        }
    }

    private void clearProdutoInicial() {
        txtProdutoInicial.clear();
        txtDescricaoProdutoInicial.clear();
    }

    /**
     * Copies the identifier and name of the given Especie into the final pair, or clears both when
     * it is null.
     */
    private void produtoEspecieFinalToScreen(Especie localizacao) {
        if (localizacao != null) {
            txtEspecieFinal.setLong(localizacao.getIdentificador());
            txtDescricaoEspecieFinal.setText(localizacao.getNome());
        } else {
            clearEspecieFinal();
        }
    }

    private void clearEspecieFinal() {
        txtEspecieFinal.clear();
        txtDescricaoEspecieFinal.clear();
    }

    /**
     * Initial-pair counterpart of produtoEspecieFinalToScreen.
     */
    private void produtoEspecieInicialToScreen(Especie localizacao) {
        if (localizacao != null) {
            txtEspecieInicial.setLong(localizacao.getIdentificador());
            txtDescricaoEspecieInicial.setText(localizacao.getNome());
        } else {
            clearEspecieInicial();
        }
    }

    private void clearEspecieInicial() {
        txtEspecieInicial.clear();
        txtDescricaoEspecieInicial.clear();
    }

    /**
     * Same pattern for the initial SubEspecie pair: it fills ID and name, or clears both on null.
     */
    private void produtoSubEspecieInicialToScreen(SubEspecie localizacao) {
        if (localizacao != null) {
            txtSubEspecieInicial.setLong(localizacao.getIdentificador());
            txtDescricaoSubEspecieInicial.setText(localizacao.getNome());
        } else {
            clearSubEspecieInicial();
        }
    }

    private void clearSubEspecieInicial() {
        txtSubEspecieInicial.clear();
        txtDescricaoSubEspecieInicial.clear();
    }

    /**
     * Final-pair counterpart of produtoSubEspecieInicialToScreen.
     */
    private void produtoSubEspecieFinalToScreen(SubEspecie localizacao) {
        if (localizacao != null) {
            txtSubEspecieFinal.setLong(localizacao.getIdentificador());
            txtDescricaoSubEspecieFinal.setText(localizacao.getNome());
        } else {
            clearSubEspecieFinal();
        }
    }

    private void clearSubEspecieFinal() {
        txtSubEspecieFinal.clear();
        txtDescricaoSubEspecieFinal.clear();
    }

    /**
     * Disables the six name fields of the Produto, Especie and SubEspecie ranges so that only the
     * ID fields and search buttons change them. The init methods later disable the same fields
     * again while they set the placeholder texts.
     */
    private void bloquearCampos() {
        txtDescricaoProdutoFinal.setEnabled(false);
        txtDescricaoProdutoInicial.setEnabled(false);
        txtDescricaoEspecieFinal.setEnabled(false);
        txtDescricaoEspecieInicial.setEnabled(false);
        txtDescricaoSubEspecieInicial.setEnabled(false);
        txtDescricaoSubEspecieFinal.setEnabled(false);
    }

    /**
     * Builds all widgets and lays them out in a GridBagLayout in which each filter checkbox panel
     * sits directly above its range panel. Dates are at row 2, Cliente at 3 and 4, Representante
     * at 5 and 6, Produto at 7 to 9, Especie at 10 and 11, SubEspecie at 12 and 13, Fabricante at
     * 14 and 15, ordering at 16, purchase price at 17, FECHO at 18 and the print panel at 19. It
     * also attaches the anonymous listeners for Produto, Especie, SubEspecie, the final date and
     * the type radios.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroupQuebraRelarorio = new contato.swing.ContatoButtonGroup();
        buttonGroupOrdenacao = new contato.swing.ContatoButtonGroup();
        buttonGroupRentabilidade = new contato.swing.ContatoButtonGroup();
        grupoOrdenacao = new contato.swing.ContatoButtonGroup();
        groupTipoPrecoMedio = new contato.swing.ContatoButtonGroup();
        pnlProduto = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtProdutoInicial = new contato.swing.ContatoLongTextField();
        txtProdutoFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoProdutoInicial = new contato.swing.ContatoTextField();
        txtDescricaoProdutoFinal = new contato.swing.ContatoTextField();
        btnProdutoInicial = new contato.swing.ContatoButton();
        btnProdutoFinal = new contato.swing.ContatoButton();
        pnlEspecie = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtEspecieInicial = new contato.swing.ContatoLongTextField();
        txtEspecieFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoEspecieInicial = new contato.swing.ContatoTextField();
        txtDescricaoEspecieFinal = new contato.swing.ContatoTextField();
        btnEspecieInicial = new contato.swing.ContatoButton();
        btnEspecieFinal = new contato.swing.ContatoButton();
        pnlSubEspecie = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtSubEspecieInicial = new contato.swing.ContatoLongTextField();
        txtSubEspecieFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoSubEspecieInicial = new contato.swing.ContatoTextField();
        txtDescricaoSubEspecieFinal = new contato.swing.ContatoTextField();
        btnSubEspecieInicial = new contato.swing.ContatoButton();
        btnSubEspecieFinal = new contato.swing.ContatoButton();
        contatoPanel6 = new contato.swing.ContatoPanel();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlData = new contato.swing.ContatoPanel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        contatoLabel10 = new contato.swing.ContatoLabel();
        contatoLabel11 = new contato.swing.ContatoLabel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        pnlCliente = new contato.swing.ContatoPanel();
        txtIdClienteInicial = new contato.swing.ContatoLongTextField();
        txtIdClienteFinal = new contato.swing.ContatoLongTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        btnPesquisarClienteFinal = new contato.swing.ContatoSearchButton();
        btnPesquisarClienteInicial = new contato.swing.ContatoSearchButton();
        txtClienteInicial = new contato.swing.ContatoTextField();
        txtClienteFinal = new contato.swing.ContatoTextField();
        pnlRepresentante = new contato.swing.ContatoPanel();
        lblRepresentanteInicial = new contato.swing.ContatoLabel();
        lblRepresentanteFinal = new contato.swing.ContatoLabel();
        txtIdRepresentanteInicial = new contato.swing.ContatoLongTextField();
        txtIdRepresentanteFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoRepresentanteInicial = new contato.swing.ContatoTextField();
        txtDescricaoRepresentanteFinal = new contato.swing.ContatoTextField();
        btnPesquisarRepresentanteInicial = new contato.swing.ContatoSearchButton();
        btnPesquisarRepresentanteFinal = new contato.swing.ContatoSearchButton();
        pnlFiltrarCliente = new contato.swing.ContatoPanel();
        chkCliente = new contato.swing.ContatoCheckBox();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        pnlFiltrarRepresentante = new contato.swing.ContatoPanel();
        chkRepresentante = new contato.swing.ContatoCheckBox();
        pnlFiltrarProduto = new contato.swing.ContatoPanel();
        chkProduto = new contato.swing.ContatoCheckBox();
        pnlFiltrarEspecie = new contato.swing.ContatoPanel();
        chkEspecie = new contato.swing.ContatoCheckBox();
        pnlFiltrarSunEspecie = new contato.swing.ContatoPanel();
        chkSubEspecie = new contato.swing.ContatoCheckBox();
        pnlTipoRentabilidade = new contato.swing.ContatoPanel();
        rdbRepresentante = new contato.swing.ContatoRadioButton();
        rdbCliente = new contato.swing.ContatoRadioButton();
        rdbProduto = new contato.swing.ContatoRadioButton();
        pnlProdutoSaldoZerado = new contato.swing.ContatoPanel();
        chkImprimirProdutosZerados = new contato.swing.ContatoCheckBox();
        pnlFiltrarFabricante = new contato.swing.ContatoPanel();
        chkFabricante = new contato.swing.ContatoCheckBox();
        pnlFabricante = new contato.swing.ContatoPanel();
        contatoLabel9 = new contato.swing.ContatoLabel();
        contatoLabel12 = new contato.swing.ContatoLabel();
        txtIdFabricanteInicial = new contato.swing.ContatoLongTextField();
        txtIdFabricanteFinal = new contato.swing.ContatoLongTextField();
        txtFabricanteInicial = new contato.swing.ContatoTextField();
        txtFabricanteFinal = new contato.swing.ContatoTextField();
        btnFabricanteInicial = new contato.swing.ContatoSearchButton();
        btnFabricanteFinal = new contato.swing.ContatoSearchButton();
        pnlOrdenacao = new contato.swing.ContatoPanel();
        rdbMaiorPerc = new contato.swing.ContatoRadioButton();
        rdbMenorPerc = new contato.swing.ContatoRadioButton();
        rdbIdProduto = new contato.swing.ContatoRadioButton();
        rdbNomeProduto = new contato.swing.ContatoRadioButton();
        rdbIdCliente = new contato.swing.ContatoRadioButton();
        rdbNomeCliente = new contato.swing.ContatoRadioButton();
        rdbIdRepresentante = new contato.swing.ContatoRadioButton();
        rdbNomeRepresentante = new contato.swing.ContatoRadioButton();
        pnlTipoPrecoMedio = new contato.swing.ContatoPanel();
        rdbPrecoMedio = new contato.swing.ContatoRadioButton();
        rdbUltimoPrecoMedio = new contato.swing.ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        // Each range panel is 460 by 100 with a three-column grid. The label and ID field are in
        // column 0, the read-only name in column 1 and the search button in column 2. The initial
        // pair uses rows 0 and 1 and the final pair rows 2 and 3.
        pnlProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros Produtos", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlProduto.setMinimumSize(new java.awt.Dimension(460, 100));
        pnlProduto.setPreferredSize(new java.awt.Dimension(460, 100));

        contatoLabel1.setText("Produto Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Produto Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(contatoLabel2, gridBagConstraints);

        // Leaving the ID field looks up whatever was typed, through txtProdutoInicialFocusLost and
        // preencherIdProdutoInicial.
        txtProdutoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtProdutoInicial, gridBagConstraints);

        txtProdutoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtProdutoFinal, gridBagConstraints);

        // Name fields are display only: setReadOnly is applied here, and setEnabled(false) later
        // in bloquearCampos and the init methods.
        txtDescricaoProdutoInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescricaoProdutoInicial, gridBagConstraints);

        txtDescricaoProdutoFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescricaoProdutoFinal, gridBagConstraints);

        btnProdutoInicial.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageFind()));
        btnProdutoInicial.setText("Pesquisar");
        btnProdutoInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnProdutoInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnProdutoInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        btnProdutoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoInicial, gridBagConstraints);

        btnProdutoFinal.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageFind()));
        btnProdutoFinal.setText("Pesquisar");
        btnProdutoFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnProdutoFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnProdutoFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        btnProdutoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The final button is the only weighted cell in pnlProduto, so it takes all the spare
        // space. With NORTHWEST anchors on every cell, the other cells stay packed in the top-left
        // corner.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlProduto, gridBagConstraints);

        pnlEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros Especie", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlEspecie.setMinimumSize(new java.awt.Dimension(460, 100));
        pnlEspecie.setPreferredSize(new java.awt.Dimension(460, 100));

        contatoLabel5.setText("Especie Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEspecie.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Especie Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEspecie.add(contatoLabel6, gridBagConstraints);

        txtEspecieInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtEspecieInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEspecie.add(txtEspecieInicial, gridBagConstraints);

        txtEspecieFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtEspecieFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEspecie.add(txtEspecieFinal, gridBagConstraints);

        txtDescricaoEspecieInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieInicial, gridBagConstraints);

        txtDescricaoEspecieFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieFinal, gridBagConstraints);

        btnEspecieInicial.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageFind()));
        btnEspecieInicial.setText("Pesquisar");
        btnEspecieInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnEspecieInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnEspecieInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        btnEspecieInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieInicial, gridBagConstraints);

        btnEspecieFinal.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageFind()));
        btnEspecieFinal.setText("Pesquisar");
        btnEspecieFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnEspecieFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnEspecieFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        btnEspecieFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEspecieFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Same packing as in pnlProduto: only this last button carries weight.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlEspecie, gridBagConstraints);

        pnlSubEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros Sub-Especie", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlSubEspecie.setMinimumSize(new java.awt.Dimension(460, 100));
        pnlSubEspecie.setPreferredSize(new java.awt.Dimension(460, 100));

        contatoLabel7.setText("SubEsp Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSubEspecie.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("SubEsp Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSubEspecie.add(contatoLabel8, gridBagConstraints);

        txtSubEspecieInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSubEspecieInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSubEspecie.add(txtSubEspecieInicial, gridBagConstraints);

        txtSubEspecieFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSubEspecieFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSubEspecie.add(txtSubEspecieFinal, gridBagConstraints);

        txtDescricaoSubEspecieInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieInicial, gridBagConstraints);

        txtDescricaoSubEspecieFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieFinal, gridBagConstraints);

        btnSubEspecieInicial.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageFind()));
        btnSubEspecieInicial.setText("Pesquisar");
        btnSubEspecieInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnSubEspecieInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnSubEspecieInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        btnSubEspecieInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSubEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieInicial, gridBagConstraints);

        btnSubEspecieFinal.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageFind()));
        btnSubEspecieFinal.setText("Pesquisar");
        btnSubEspecieFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnSubEspecieFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnSubEspecieFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        btnSubEspecieFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSubEspecieFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlSubEspecie, gridBagConstraints);

        // The print panel fills contatoPanel6 horizontally; contatoPanel6 is itself the last row
        // of the form.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel6, gridBagConstraints);

        // Labels sit in the first grid row and the two date fields in row 1 below them; neither
        // field has a preset value.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(325, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(325, 60));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        contatoLabel10.setText("Inicial");
        pnlData.add(contatoLabel10, new java.awt.GridBagConstraints());

        contatoLabel11.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlData.add(contatoLabel11, gridBagConstraints);

        // Only the final date reacts to focus loss; a later change to the initial date is not
        // compared until isValidBeforePrint.
        txtDataFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlData, gridBagConstraints);

        // Unlike the Produto, Especie and SubEspecie panels, the Cliente, Representante and
        // Fabricante fields get no listener in initComponents. addEvent later registers this
        // object on them.
        pnlCliente.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Clientes", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlCliente.setMinimumSize(new java.awt.Dimension(460, 95));
        pnlCliente.setPreferredSize(new java.awt.Dimension(460, 100));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        pnlCliente.add(txtIdClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCliente.add(txtIdClienteFinal, gridBagConstraints);

        contatoLabel3.setText("Cliente Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCliente.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Cliente Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCliente.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(btnPesquisarClienteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlCliente.add(btnPesquisarClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlCliente.add(txtClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(txtClienteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlCliente, gridBagConstraints);

        pnlRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Representante", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlRepresentante.setMinimumSize(new java.awt.Dimension(460, 95));
        pnlRepresentante.setPreferredSize(new java.awt.Dimension(460, 100));

        lblRepresentanteInicial.setText("Repr. Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRepresentante.add(lblRepresentanteInicial, gridBagConstraints);

        lblRepresentanteFinal.setText("Rep. Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlRepresentante.add(lblRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRepresentante.add(txtIdRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRepresentante.add(txtIdRepresentanteFinal, gridBagConstraints);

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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(btnPesquisarRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(btnPesquisarRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlRepresentante, gridBagConstraints);

        // Each toggle panel holds a single checkbox at 325 by 30 and sits one row above the range
        // panel that the checkbox shows or hides.
        pnlFiltrarCliente.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new java.awt.Dimension(325, 30));
        pnlFiltrarCliente.setPreferredSize(new java.awt.Dimension(325, 30));

        chkCliente.setText("Filtrar por Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chkCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarCliente, gridBagConstraints);

        // FECHO sits in row 18 with a 15-pixel top gap, between the purchase-price panel and the
        // print panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlFiltrarRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentante.setMinimumSize(new java.awt.Dimension(325, 30));
        pnlFiltrarRepresentante.setPreferredSize(new java.awt.Dimension(325, 30));

        chkRepresentante.setText("Filtrar por Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRepresentante.add(chkRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarRepresentante, gridBagConstraints);

        pnlFiltrarProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(325, 30));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(325, 30));

        chkProduto.setText("Filtrar por Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarProduto.add(chkProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new java.awt.Dimension(325, 30));
        pnlFiltrarEspecie.setPreferredSize(new java.awt.Dimension(325, 30));

        chkEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chkEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        pnlFiltrarSunEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSunEspecie.setMinimumSize(new java.awt.Dimension(325, 30));
        pnlFiltrarSunEspecie.setPreferredSize(new java.awt.Dimension(325, 30));

        chkSubEspecie.setText("Filtrar por Sub-Espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSunEspecie.add(chkSubEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarSunEspecie, gridBagConstraints);

        // The three radios share buttonGroupRentabilidade, and each calls habilitarOrdenacao when
        // clicked, so the enabled ordering choices follow the selected type. Produto is in column
        // 0, Cliente in column 1 and Representante in column 2.
        pnlTipoRentabilidade.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Rentabilidade", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoRentabilidade.setMinimumSize(new java.awt.Dimension(325, 60));
        pnlTipoRentabilidade.setPreferredSize(new java.awt.Dimension(325, 60));

        buttonGroupRentabilidade.add(rdbRepresentante);
        rdbRepresentante.setText("Representante");
        rdbRepresentante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbRepresentanteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoRentabilidade.add(rdbRepresentante, gridBagConstraints);

        buttonGroupRentabilidade.add(rdbCliente);
        rdbCliente.setText("Cliente");
        rdbCliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoRentabilidade.add(rdbCliente, gridBagConstraints);

        buttonGroupRentabilidade.add(rdbProduto);
        rdbProduto.setText("Produto");
        rdbProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlTipoRentabilidade.add(rdbProduto, gridBagConstraints);

        // Added with default GridBagConstraints, so unlike the other sections it has no explicit
        // row.
        add(pnlTipoRentabilidade, new java.awt.GridBagConstraints());

        // The zero-balance option is placed at row 8, between the Produto toggle and the Produto
        // range panel, and habilitarPaineisProduto shows and hides it together with pnlProduto.
        pnlProdutoSaldoZerado.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlProdutoSaldoZerado.setMinimumSize(new java.awt.Dimension(325, 30));
        pnlProdutoSaldoZerado.setPreferredSize(new java.awt.Dimension(325, 30));

        chkImprimirProdutosZerados.setText("Imprimir produtos com saldo zerado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlProdutoSaldoZerado.add(chkImprimirProdutosZerados, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlProdutoSaldoZerado, gridBagConstraints);

        pnlFiltrarFabricante.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante.setMinimumSize(new java.awt.Dimension(325, 30));
        pnlFiltrarFabricante.setPreferredSize(new java.awt.Dimension(325, 30));

        chkFabricante.setText("Filtrar por Fabricante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarFabricante.add(chkFabricante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante, gridBagConstraints);

        // The Fabricante range panel is laid out like the other range panels and sits at row 15,
        // below its toggle.
        pnlFabricante.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros Fabricante", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlFabricante.setMinimumSize(new java.awt.Dimension(460, 100));
        pnlFabricante.setPreferredSize(new java.awt.Dimension(460, 100));

        contatoLabel9.setText("Fabric. Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlFabricante.add(contatoLabel9, gridBagConstraints);

        contatoLabel12.setText("Fabric. Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlFabricante.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlFabricante.add(txtIdFabricanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlFabricante.add(txtIdFabricanteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFabricante.add(txtFabricanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFabricante.add(txtFabricanteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFabricante.add(btnFabricanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFabricante.add(btnFabricanteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(pnlFabricante, gridBagConstraints);

        // The percentage and Produto radios are placed explicitly in column 0, rows 0 to 3.
        // getOrdenacao holds the strings each radio maps to, and habilitarOrdenacao decides which
        // radios are enabled.
        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(558, 130));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(325, 130));

        grupoOrdenacao.add(rdbMaiorPerc);
        rdbMaiorPerc.setText("Maior %");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlOrdenacao.add(rdbMaiorPerc, gridBagConstraints);

        grupoOrdenacao.add(rdbMenorPerc);
        rdbMenorPerc.setText("Menor %");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlOrdenacao.add(rdbMenorPerc, gridBagConstraints);

        grupoOrdenacao.add(rdbIdProduto);
        rdbIdProduto.setText("Id. Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlOrdenacao.add(rdbIdProduto, gridBagConstraints);

        grupoOrdenacao.add(rdbNomeProduto);
        rdbNomeProduto.setText("Nome Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlOrdenacao.add(rdbNomeProduto, gridBagConstraints);

        grupoOrdenacao.add(rdbIdCliente);
        rdbIdCliente.setText("Id. Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlOrdenacao.add(rdbIdCliente, gridBagConstraints);

        grupoOrdenacao.add(rdbNomeCliente);
        rdbNomeCliente.setText("Nome Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlOrdenacao.add(rdbNomeCliente, gridBagConstraints);

        grupoOrdenacao.add(rdbIdRepresentante);
        rdbIdRepresentante.setText("Id. Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlOrdenacao.add(rdbIdRepresentante, gridBagConstraints);

        grupoOrdenacao.add(rdbNomeRepresentante);
        rdbNomeRepresentante.setText("Nome Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlOrdenacao.add(rdbNomeRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        // No size is set for this panel, unlike the others, and neither radio starts selected.
        pnlTipoPrecoMedio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Preco Medio", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));

        groupTipoPrecoMedio.add(rdbPrecoMedio);
        rdbPrecoMedio.setText("Valor da Compra pelo Preco Medio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlTipoPrecoMedio.add(rdbPrecoMedio, gridBagConstraints);

        groupTipoPrecoMedio.add(rdbUltimoPrecoMedio);
        rdbUltimoPrecoMedio.setText("Valor da Compra pelo Ultimo Preco de Compra");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlTipoPrecoMedio.add(rdbUltimoPrecoMedio, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoPrecoMedio, gridBagConstraints);
    }

    /**
     * Passes the typed ID, or null when the field is empty, to preencherIdProdutoInicial. Leaving
     * an empty field therefore makes the same call as the search button.
     */
    private void txtProdutoInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtProdutoInicialFocusLost
        preencherIdProdutoInicial(txtProdutoInicial.getLong());
    }//GEN-LAST:event_txtProdutoInicialFocusLost

    /**
     * Final-field counterpart of txtProdutoInicialFocusLost.
     */
    private void txtProdutoFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtProdutoFinalFocusLost
        preencherIdProdutoFinal(txtProdutoFinal.getLong());
    }//GEN-LAST:event_txtProdutoFinalFocusLost

    /**
     * When getLong returns null, preencherIdEspecieInicial opens the FinderFrame search. Leaving
     * the field empty therefore behaves like pressing btnEspecieInicial.
     */
    private void txtEspecieInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtEspecieInicialFocusLost
        preencherIdEspecieInicial(txtEspecieInicial.getLong());
    }//GEN-LAST:event_txtEspecieInicialFocusLost

    /**
     * Same as txtEspecieInicialFocusLost for the final field; an empty field opens the search as
     * well.
     */
    private void txtEspecieFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtEspecieFinalFocusLost
        preencherIdEspecieFinal(txtEspecieFinal.getLong());
    }//GEN-LAST:event_txtEspecieFinalFocusLost

    /**
     * Same behaviour for SubEspecie: a typed ID is looked up by key, and an empty field opens the
     * search.
     */
    private void txtSubEspecieInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtSubEspecieInicialFocusLost
        preencherIdSubEspecieInicial(txtSubEspecieInicial.getLong());
    }//GEN-LAST:event_txtSubEspecieInicialFocusLost

    private void txtSubEspecieFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtSubEspecieFinalFocusLost
        preencherIdSubEspecieFinal(txtSubEspecieFinal.getLong());
    }//GEN-LAST:event_txtSubEspecieFinalFocusLost

    /**
     * Passes null instead of the typed ID, and the null goes on to
     * ProdutoUtilities.findProdutoPorIdentificador. For Especie and SubEspecie, a null makes the
     * fill method open FinderFrame.
     */
    private void btnProdutoInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProdutoInicialActionPerformed
        preencherIdProdutoInicial(null);
    }//GEN-LAST:event_btnProdutoInicialActionPerformed

    private void btnProdutoFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProdutoFinalActionPerformed
        preencherIdProdutoFinal(null);
    }//GEN-LAST:event_btnProdutoFinalActionPerformed

    /**
     * With null, preencherIdEspecieInicial skips the key lookup and opens FinderFrame.findOne on
     * the Especie DAO.
     */
    private void btnEspecieInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEspecieInicialActionPerformed
        preencherIdEspecieInicial(null);
    }//GEN-LAST:event_btnEspecieInicialActionPerformed

    private void btnEspecieFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEspecieFinalActionPerformed
        preencherIdEspecieFinal(null);
    }//GEN-LAST:event_btnEspecieFinalActionPerformed

    private void btnSubEspecieInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSubEspecieInicialActionPerformed
        preencherIdSubEspecieInicial(null);
    }//GEN-LAST:event_btnSubEspecieInicialActionPerformed

    private void btnSubEspecieFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSubEspecieFinalActionPerformed
        preencherIdSubEspecieFinal(null);
    }//GEN-LAST:event_btnSubEspecieFinalActionPerformed

    private void txtDataInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDataInicialActionPerformed
    }//GEN-LAST:event_txtDataInicialActionPerformed

    private void txtDataFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDataFinalActionPerformed
    }//GEN-LAST:event_txtDataFinalActionPerformed

    /**
     * Runs verificaData each time the final date field loses focus.
     */
    private void txtDataFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataFinalFocusLost
        verificaData();
    }//GEN-LAST:event_txtDataFinalFocusLost

    /**
     * All three type radios call habilitarOrdenacao, which reads the group state rather than the
     * event, so it does not matter which radio fired.
     */
    private void rdbProdutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbProdutoActionPerformed
        habilitarOrdenacao();
    }//GEN-LAST:event_rdbProdutoActionPerformed

    private void rdbClienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbClienteActionPerformed
        habilitarOrdenacao();
    }//GEN-LAST:event_rdbClienteActionPerformed

    private void rdbRepresentanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbRepresentanteActionPerformed
        habilitarOrdenacao();
    }//GEN-LAST:event_rdbRepresentanteActionPerformed

    /**
     * Report parameters are built in layers. The setarParametrosRelatorio service writes the
     * selected menu node's options into h, CoreReportUtil adds its defaults to the same map, and
     * all of h is copied into map. The form's own attributes are set after that, so a form
     * attribute that shares a key with a default is written later. The report exports only if
     * gerarRentabilidadeProduto returns without an ExceptionService.
     */
    @Override
    public void print(final String name, final int op) {
        try {
            // map is the context sent to gerarRentabilidadeProduto. A separate context built
            // inline below carries params and nodo to the options service, which fills h.
            CoreRequestContext map = new CoreRequestContext();

            HashMap h = new HashMap();
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance()
                    .setAttribute("params", h)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // Adds the default report parameters for the logged company into h after the options
            // service has written to it.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(h);
            map.addAll(h);

            // Identifiers go to the report as Integer through intValue, although the fields hold
            // Long.
            map.setAttribute("ID_EMPRESA", empresa.getIdentificador().intValue());
            map.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
            map.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());
            // The isSelectedFlag value of each of the six filters is sent as an int, alongside the
            // range IDs below, which are null when their filter is off.
            map.setAttribute("FILTRAR_ESPECIE", chkEspecie.isSelectedFlag().intValue());
            map.setAttribute("FILTRAR_CLIENTE", chkCliente.isSelectedFlag().intValue());
            map.setAttribute("FILTRAR_PRODUTO", chkProduto.isSelectedFlag().intValue());
            map.setAttribute("FILTRAR_SUB_ESPECIE", chkSubEspecie.isSelectedFlag().intValue());
            map.setAttribute("FILTRAR_REPRESENTANTE", chkRepresentante.isSelectedFlag().intValue());
            map.setAttribute("FILTRAR_FABRICANTE", chkFabricante.isSelectedFlag().intValue());

            // Each range bound is sent only when its checkbox is ticked, otherwise null.
            // getLong().intValue() needs a value in the field, and isValidBeforePrint requires
            // that for ticked filters. Example: with chkFabricante ticked, 3 typed and the preset
            // 9999999, ID_FABRICANTE_INICIAL is 3 and ID_FABRICANTE_FINAL is 9999999.
            map.setAttribute("ID_FABRICANTE_INICIAL", chkFabricante.isSelected() ? txtIdFabricanteInicial.getLong().intValue() : null);
            map.setAttribute("ID_FABRICANTE_FINAL", chkFabricante.isSelected() ? txtIdFabricanteFinal.getLong().intValue() : null);

            map.setAttribute("ID_CLIENTE_INICIAL", chkCliente.isSelected() ? txtIdClienteInicial.getLong().intValue() : null);
            map.setAttribute("ID_CLIENTE_FINAL", chkCliente.isSelected() ? txtIdClienteFinal.getLong().intValue() : null);

            map.setAttribute("ID_REPRES_INICIAL", chkRepresentante.isSelected() ? txtIdRepresentanteInicial.getLong().intValue() : null);
            map.setAttribute("ID_REPRES_FINAL", chkRepresentante.isSelected() ? txtIdRepresentanteFinal.getLong().intValue() : null);

            map.setAttribute("ID_PRODUTO_INICIAL", chkProduto.isSelected() ? txtProdutoInicial.getLong().intValue() : null);
            map.setAttribute("ID_PRODUTO_FINAL", chkProduto.isSelected() ? txtProdutoFinal.getLong().intValue() : null);

            map.setAttribute("ID_ESPECIE_INICIAL", chkEspecie.isSelected() ? txtEspecieInicial.getLong().intValue() : null);
            map.setAttribute("ID_ESPECIE_FINAL", chkEspecie.isSelected() ? txtEspecieFinal.getLong().intValue() : null);

            map.setAttribute("ID_SUB_ESPECIE_INICIAL", chkSubEspecie.isSelected() ? txtSubEspecieInicial.getLong().intValue() : null);
            map.setAttribute("ID_SUB_ESPECIE_FINAL", chkSubEspecie.isSelected() ? txtSubEspecieFinal.getLong().intValue() : null);

            // Tied to chkProduto, not to its own checkbox: with chkProduto off the parameter is
            // null. habilitarPaineisProduto also unticks the option when chkProduto is turned off.
            map.setAttribute("IMPRIMIR_RENT_ZERADO", chkProduto.isSelected() ? chkImprimirProdutosZerados.isSelectedFlag().intValue() : null);

            // getOrdenacao returns the string of the selected ordering radio, such as percentual
            // descending or s.id_produto, and it is passed unchanged.
            map.setAttribute("ORDENACAO", getOrdenacao());
            // 0 = Cliente, 1 = Produto, 2 = Representante
            map.setAttribute("TIPO_RENTABILIDADE", (rdbCliente.isSelected() ? 0 : (rdbProduto.isSelected() ? 1 : 2)));

            map.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            map.setAttribute("OPCAO", op);

            // 1 when rdbUltimoPrecoMedio is selected, 0 otherwise. Validation guarantees one of
            // the two radios is selected, so 0 stands for rdbPrecoMedio.
            map.setAttribute("TIPO_PRECO_MEDIO", (rdbUltimoPrecoMedio.isSelected() ? 1 : 0));

            // The Produto service runs gerarRentabilidadeProduto with the whole context and
            // returns the JasperPrint. op is passed both into the report as OPCAO and to
            // RelatorioService.export with the print.
            JasperPrint jp = (JasperPrint) ServiceFactory.getServiceProduto().execute(map, "gerarRentabilidadeProduto");
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here: it is logged, a generic error dialog is shown,
            // and nothing is exported.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Looks up a Produto through ProdutoUtilities and writes its ID and name when one comes back;
     * a null result changes nothing. A missing Produto writes a message into the name field but
     * keeps the typed ID. Example: typing 42 for a missing Produto leaves 42 next to Produto
     * inicial inexistente!, and isValidBeforePrint, which checks only presence and order, still
     * accepts 42.
     */
    public void preencherIdProdutoInicial(Long id) {
        try {
            Produto produto = ProdutoUtilities.findProdutoPorIdentificador(id);
            if (produto != null) {
                produtoInicialToScreen(produto);
            }
        } catch (ProdutoNotFoundException ex) {
            // The typed ID stays in txtProdutoInicial and only the name field shows the not-found
            // text; the error is logged without a dialog.
            txtDescricaoProdutoInicial.setText("Produto inicial inexistente!");
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto.");
        } catch (ProdutoNotActiveException ex) {
            // An inactive Produto leaves both fields as they were and only shows a dialog.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto inativo.");
        }
    }

    /**
     * Counterpart of preencherIdProdutoInicial for the final fields, with its own not-found text.
     */
    public void preencherIdProdutoFinal(Long id) {
        try {
            Produto produto = ProdutoUtilities.findProdutoPorIdentificador(id);
            if (produto != null) {
                produtoFinalToScreen(produto);
            }
        } catch (ProdutoNotFoundException ex) {
            txtDescricaoProdutoFinal.setText("Produto final inexistente!");
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto inativo.");
        }
    }

    /**
     * Picks the lookup from id: a value goes to a primary-key search on the Especie DAO, and null
     * opens FinderFrame.findOne. A null result, from a missing key or from a finder that returns
     * nothing, leaves both fields unchanged. A typed unknown ID therefore stays next to the
     * previous name. Only ExceptionService is caught.
     */
    public void preencherIdEspecieInicial(Long id) {
        try {
            Especie especie;
            if (id != null) {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                // FinderFrame.findOne returns the Especie picked from the Especie DAO, and the
                // result is handled the same way as a key lookup.
                especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                this.produtoEspecieInicialToScreen(especie);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Same two-way lookup as preencherIdEspecieInicial, writing into the final pair.
     */
    public void preencherIdEspecieFinal(Long id) {
        try {
            Especie especie;
            if (id != null) {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                this.produtoEspecieFinalToScreen(especie);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Same two-way lookup on the SubEspecie DAO: a key search when id is present, FinderFrame
     * otherwise, and no change on a null result.
     */
    public void preencherIdSubEspecieInicial(Long id) {
        try {
            SubEspecie especie;
            if (id != null) {
                especie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                especie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (especie != null) {
                this.produtoSubEspecieInicialToScreen(especie);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }
    }

    /**
     * Same logic as preencherIdSubEspecieInicial, but it fills the final pair.
     */
    public void preencherIdSubEspecieFinal(Long id) {
        try {
            SubEspecie subEspecie;
            if (id != null) {
                subEspecie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                subEspecie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (subEspecie != null) {
                this.produtoSubEspecieFinalToScreen(subEspecie);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a dialog and usually
     * moves focus to the field concerned. The order is the dates, then the Produto, Especie,
     * SubEspecie, Cliente, Representante and Fabricante ranges when ticked, then the two radio
     * groups. Equal bounds pass every range check, and unticked filters are not checked at all.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Inicial é Obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        } else if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Final é Obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        } else if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            // Equal dates pass because after is strict. Example: day 10 as initial and day 5 as
            // final fails here, and focus is not moved.
            ContatoDialogsHelper.showError("O Campo Data Inicial não pode ser maior que o Campo Data Final!");
            return false;
        }

        if (chkProduto.isSelected()) {
            if (txtProdutoInicial.getLong() == null) {
                ContatoDialogsHelper.showError("O Campo Produto Inicial é obrigatório!");
                txtProdutoInicial.requestFocus();
                return false;
            } else if (txtProdutoFinal.getLong() == null) {
                ContatoDialogsHelper.showError("O Campo Produto Final é obrigatório!");
                txtProdutoFinal.requestFocus();
                return false;
            } else if (txtProdutoFinal.getLong() < txtProdutoInicial.getLong()) {
                // Both Longs were checked for null above, so unboxing for the comparison is fine.
                // Example: initial 50 with final 10 fails; 10 with 10 passes.
                ContatoDialogsHelper.showError("O Campo Produto Inicial não pode ser maior que o Campo Produto Final!");
                return false;
            }
        }

        if (chkEspecie.isSelected()) {
            if (txtEspecieInicial.getLong() == null) {
                ContatoDialogsHelper.showError("O Campo Especie Inicial é obrigatório!");
                txtEspecieInicial.requestFocus();
                return false;
            } else if (txtEspecieFinal.getLong() == null) {
                ContatoDialogsHelper.showError("O Campo Especie Final é obrigatório!");
                txtEspecieFinal.requestFocus();
                return false;
            } else if (txtEspecieFinal.getLong() < txtEspecieInicial.getLong()) {
                ContatoDialogsHelper.showError("O Campo Especie Inicial não pode ser maior que o Campo Especie Final!");
                return false;
            }
        }

        if (chkSubEspecie.isSelected()) {
            if (txtSubEspecieInicial.getLong() == null) {
                ContatoDialogsHelper.showError("O Campo Sub-Especie Inicial é obrigatório!");
                txtSubEspecieInicial.requestFocus();
                return false;
            } else if (txtSubEspecieFinal.getLong() == null) {
                ContatoDialogsHelper.showError("O Campo Sub-Especie Final é obrigatório!");
                txtSubEspecieFinal.requestFocus();
                return false;
            } else if (txtSubEspecieFinal.getLong() < txtSubEspecieInicial.getLong()) {
                ContatoDialogsHelper.showError("O Campo Sub-Especie Inicial não pode ser maior que o Campo Sub-Especie Final!");
                return false;
            }
        }

        if (chkCliente.isSelected()) {
            if (txtIdClienteInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Cliente Inicial");
                txtIdClienteInicial.requestFocus();
                return false;
            } else if (txtIdClienteFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Cliente Final");
                txtIdClienteFinal.requestFocus();
                return false;
            } else if (txtIdClienteInicial.getLong() > txtIdClienteFinal.getLong()) {
                // An inverted Cliente range moves focus to the initial ID, while the Representante
                // check below moves it to the final ID.
                DialogsHelper.showError("Cliente Inicial não pode ser maior que o Cliente Final");
                txtIdClienteInicial.requestFocus();
                return false;
            }
        }

        // Null IDs are reported first, so the comparison below never unboxes a null.
        if (chkRepresentante.isSelected()) {
            if (txtIdRepresentanteInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Representante Inicial é Obrigatório!");
                txtIdRepresentanteInicial.requestFocus();
                return false;
            }
            if (txtIdRepresentanteFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Representante Final é Obrigatório!");
                txtIdRepresentanteFinal.requestFocus();
                return false;
            }

            // Equal Representante IDs pass; only a strictly larger initial ID fails, with focus on
            // the final field.
            if (txtIdRepresentanteInicial.getLong() > txtIdRepresentanteFinal.getLong()) {
                ContatoDialogsHelper.showError("Representante Final deve ser maior que a Representante Inicial!");
                txtIdRepresentanteFinal.requestFocus();
                return false;
            }

        }

        // After a failed lookup preencherFabricanteInicial and preencherFabricanteFinal write 0 or
        // 9999999, so these fields are not null then and the presence checks pass.
        if (chkFabricante.isSelected()) {
            if (txtIdFabricanteInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Fabricante Inicial é Obrigatório!");
                txtIdFabricanteInicial.requestFocus();
                return false;
            }
            if (txtIdFabricanteFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Fabricante Final é Obrigatório!");
                txtIdFabricanteFinal.requestFocus();
                return false;
            }

            if (txtIdFabricanteInicial.getLong() > txtIdFabricanteFinal.getLong()) {
                ContatoDialogsHelper.showError("Fabricante Final deve ser maior que a Fabricante Inicial!");
                txtIdFabricanteInicial.requestFocus();
                return false;
            }

        }

        // None of the type radios starts selected, so this fails until the user picks one. The
        // purchase-price pair is checked only after a type is chosen.
        if (!rdbCliente.isSelected() && !rdbRepresentante.isSelected() && !rdbProduto.isSelected()) {
            ContatoDialogsHelper.showError("Selecione o tipo de Rentabilidade! (Produto/Cliente/Representante)");
            rdbProduto.requestFocus();

            return false;
        } else if (!rdbUltimoPrecoMedio.isSelected() && !rdbPrecoMedio.isSelected()) {
            ContatoDialogsHelper.showError("Selecione o tipo de Preço Médio! (Valor da Compra pelo Preco Medio/Valor da Compra pelo Ultimo Preco Medio)");
            rdbUltimoPrecoMedio.requestFocus();
            return false;
        } else {
            return true;
        }

    }

    /**
     * Compares only when both dates are present. If the final date is strictly before the initial
     * one, it shows an error and empties the final date; an equal date is kept. Example: initial
     * day 10 and final day 9 clears the final field.
     */
    private void verificaData() {
        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        if (dataInicial != null && dataFinal != null && dataFinal.before(dataInicial)) {
            ContatoDialogsHelper.showError("A Data final não pode ser menor que a Data Inicial");
            txtDataFinal.clear();
        }
    }

    /**
     * Stores -10 as the panel's ACCESS client property and registers this object with
     * printReportPanel1, which connects print and isValidBeforePrint to the print controls.
     */
    private void initPropriets() {
        putClientProperty("ACCESS", -10);
        printReportPanel1.setListener(this);
    }

    /**
     * Sends the Cliente, Representante and Fabricante ID fields to focusLost, and their search
     * buttons plus all six filter checkboxes to actionPerformed. The Produto, Especie and
     * SubEspecie widgets are not listed here because initComponents already wired them to their
     * own handlers.
     */
    private void addEvent() {
        txtIdClienteFinal.addFocusListener(this);
        txtIdClienteInicial.addFocusListener(this);
        btnPesquisarClienteFinal.addActionListener(this);
        btnPesquisarClienteInicial.addActionListener(this);

        btnPesquisarRepresentanteInicial.addActionListener(this);
        btnPesquisarRepresentanteFinal.addActionListener(this);
        txtIdRepresentanteInicial.addFocusListener(this);
        txtIdRepresentanteFinal.addFocusListener(this);

        txtIdFabricanteInicial.addFocusListener(this);
        txtIdFabricanteFinal.addFocusListener(this);

        btnFabricanteInicial.addActionListener(this);
        btnFabricanteFinal.addActionListener(this);
        chkCliente.addActionListener(this);
        chkEspecie.addActionListener(this);
        chkProduto.addActionListener(this);
        chkRepresentante.addActionListener(this);
        chkSubEspecie.addActionListener(this);
        chkFabricante.addActionListener(this);
    }

    /**
     * Presets the final Cliente ID to 9999999 and leaves the initial ID empty, so ticking
     * chkCliente without typing an initial ID fails validation with Informe o Cliente Inicial. The
     * name fields are disabled and show the not-found text until a lookup fills them.
     */
    private void initFieldsCustomer() {
        txtClienteFinal.setEnabled(false);
        txtClienteInicial.setEnabled(false);
        txtIdClienteFinal.setLong(9999999L);
        txtClienteInicial.setText("Cliente inexistente!");
        txtClienteFinal.setText("Cliente inexistente!");
    }

    /**
     * Required by FocusListener; nothing happens when focus is gained.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Dispatches on the event source. Cliente fields look up only when an ID is present, and
     * Representante fields also require an ID above 0. Fabricante fields always look up, so
     * leaving an empty Fabricante field passes null and opens the FinderFrame search.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdClienteInicial)) {

            if (txtIdClienteInicial.getLong() != null) {
                try {
                    Cliente r = findCliente(txtIdClienteInicial.getLong());
                    clienteToScreen(r, txtIdClienteInicial, txtClienteInicial);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar o Cliente.");
                } catch (ClienteNotActiveException ex) {
                    // An inactive Cliente typed into the field is rejected outright: the ID is
                    // cleared, the name shows the not-found text and the exception's message is
                    // displayed. A missing Cliente, handled below, keeps the typed ID.
                    logger.error(ex.getClass(), ex);
                    txtIdClienteInicial.clear();
                    txtClienteInicial.setText("Cliente inexistente!");
                    DialogsHelper.showError(ex.getMessage());
                } catch (ClienteNotFoundException ex) {
                    // Only the name text changes; the typed ID stays and still passes validation.
                    logger.error(ex.getClass(), ex);
                    txtClienteInicial.setText("Cliente inexistente.");
                }
            }

        } else if (e.getSource().equals(txtIdClienteFinal)) {

            if (txtIdClienteFinal.getLong() != null) {
                try {
                    Cliente r = findCliente(txtIdClienteFinal.getLong());
                    clienteToScreen(r, txtIdClienteFinal, txtClienteFinal);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar o Cliente.");
                } catch (ClienteNotActiveException ex) {
                    logger.error(ex.getClass(), ex);
                    txtIdClienteFinal.clear();
                    txtClienteFinal.setText("Cliente inexistente!");
                    DialogsHelper.showError(ex.getMessage());
                } catch (ClienteNotFoundException ex) {
                    logger.error(ex.getClass(), ex);
                    txtClienteFinal.setText("Cliente inexistente.");
                }
            }

        } else if (e.getSource().equals(txtIdRepresentanteInicial)) {

            // Zero or negative IDs are ignored, with no lookup and no message.
            if (txtIdRepresentanteInicial.getLong() != null && txtIdRepresentanteInicial.getLong() > 0l) {
                // pesquisarRepresentante reports its own errors and returns null on failure, so no
                // try block is needed here. A null makes preencherRepresentanteInicial reset only
                // the name text.
                Representante r = pesquisarRepresentante(txtIdRepresentanteInicial.getLong());
                preencherRepresentanteInicial(r);
            }

        } else if (e.getSource().equals(txtIdRepresentanteFinal)) {

            if (txtIdRepresentanteFinal.getLong() != null && txtIdRepresentanteFinal.getLong() > 0l) {
                Representante r = pesquisarRepresentante(txtIdRepresentanteFinal.getLong());
                preencherRepresentanteFinal(r);
            }

        } else if (e.getSource().equals(txtIdFabricanteInicial)) {

            // A null result, from an unknown key or an empty field's search, makes
            // preencherFabricanteInicial write 0 into the ID.
            try {
                Fabricante fabricanteInicial = pesquisarFabricanteInicial(txtIdFabricanteInicial.getLong());
                preencherFabricanteInicial(fabricanteInicial);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Fabricante.");
            }

        } else if (e.getSource().equals(txtIdFabricanteFinal)) {

            try {
                Fabricante fabricanteFinal = pesquisarFabricanteFinal(txtIdFabricanteFinal.getLong());
                preencherFabricanteFinal(fabricanteFinal);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Fabricante.");
            }

        }

    }

    /**
     * Single handler for the search buttons and filter checkboxes registered in addEvent. The
     * checkbox branches only toggle panel visibility. The button branches pass null to the lookup
     * helpers and write whatever comes back into the matching initial or final fields.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnPesquisarClienteInicial)) {

            try {
                Cliente r = findCliente(null);
                clienteToScreen(r, txtIdClienteInicial, txtClienteInicial);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Cliente.");
            } catch (ClienteNotActiveException ex) {
                // An inactive Cliente chosen here is only logged: no dialog appears and the fields
                // keep their previous values.
                logger.error(ex.getClass(), ex);
            } catch (ClienteNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                txtClienteInicial.setText("Cliente inexistente.");
            }

        } else if (e.getSource().equals(btnPesquisarClienteFinal)) {

            try {
                Cliente r = findCliente(null);
                clienteToScreen(r, txtIdClienteFinal, txtClienteFinal);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Cliente.");
            } catch (ClienteNotActiveException ex) {
                logger.error(ex.getClass(), ex);
            } catch (ClienteNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                txtClienteFinal.setText("Cliente inexistente.");
            }
        } else if (e.getSource().equals(chkCliente)) {
            habilitarPainelClientes();
        } else if (e.getSource().equals(chkProduto)) {
            habilitarPaineisProduto();
        } else if (e.getSource().equals(chkRepresentante)) {
            habilitarPainelRepresentante();
        } else if (e.getSource().equals(btnPesquisarRepresentanteInicial)) {
            // pesquisarRepresentante(null) goes through RepresentanteUtilities. Any failure has
            // already been shown as a dialog and yields null, which resets the name text.
            Representante r = pesquisarRepresentante(null);
            preencherRepresentanteInicial(r);
        } else if (e.getSource().equals(btnPesquisarRepresentanteFinal)) {
            Representante r = pesquisarRepresentante(null);
            preencherRepresentanteFinal(r);
        } else if (e.getSource().equals(chkEspecie)) {
            habilitarPainelEspecie();
        } else if (e.getSource().equals(chkSubEspecie)) {
            habilitarPainelSubEspecie();
        } else if (e.getSource().equals(chkFabricante)) {
            habilitarPainelFabricante();
        } else if (e.getSource().equals(btnFabricanteInicial)) {
            // A null from the Fabricante search is turned by preencherFabricanteInicial into ID 0
            // and the not-found text.
            try {
                Fabricante fabricanteInicial = pesquisarFabricanteInicial(null);
                preencherFabricanteInicial(fabricanteInicial);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Fabricante.");
            }

        } else if (e.getSource().equals(btnFabricanteFinal)) {
            try {
                Fabricante fabricanteFinal = pesquisarFabricanteFinal(null);
                preencherFabricanteFinal(fabricanteFinal);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Fabricante.");
            }
        }
    }

    /**
     * Thin wrapper, so every Cliente lookup in this panel goes through
     * ClienteUtilities.findCliente with the same three checked exceptions.
     */
    private Cliente findCliente(Long aLong) throws ExceptionService, ClienteNotActiveException, ClienteNotFoundException {
        return ClienteUtilities.findCliente(aLong);
    }

    /**
     * Shared by both Cliente ranges; the caller passes the ID and name fields to fill. A found
     * Cliente's name comes from its Pessoa, and a null Cliente only changes the name text, leaving
     * the ID as it was.
     */
    private void clienteToScreen(Cliente r, ContatoLongTextField txtIdCliente, ContatoTextField txtCliente) {
        if (r != null) {
            txtIdCliente.setLong(r.getIdentificador());
            txtCliente.setText(r.getPessoa().getNome());
        } else {
            txtCliente.setText("Cliente inexistente!");
        }
    }

    /**
     * Same defaults as for Cliente: the final ID is preset to 9999999, the initial ID stays empty,
     * and both name fields are disabled with the not-found text.
     */
    private void initFielsdRepresentante() {
        txtDescricaoRepresentanteInicial.setEnabled(false);
        txtDescricaoRepresentanteInicial.setText("Representante inexistente!");
        txtDescricaoRepresentanteFinal.setEnabled(false);
        txtDescricaoRepresentanteFinal.setText("Representante inexistente!");
        txtIdRepresentanteFinal.setLong(9999999L);
    }

    /**
     * Turns every lookup failure into a dialog plus a null return, so callers need only a null
     * check. Not found, inactive and service errors each get their own message, and the log entry
     * uses the exception message.
     */
    private Representante pesquisarRepresentante(Long id) {
        Representante r = null;
        try {
            r = RepresentanteUtilities.findRepresentante(id);
        } catch (RepresentanteNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Representante inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar o Representante!");
        } catch (RepresentanteNotActiveException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Representante inativo!");
        }
        return r;
    }

    /**
     * Fills ID and name from a found Representante, taking the name from its Pessoa. On null only
     * the name is reset, so a typed unknown ID stays in the field.
     */
    private void preencherRepresentanteInicial(final Representante r) {
        if (r != null) {
            txtIdRepresentanteInicial.setLong(r.getIdentificador());
            txtDescricaoRepresentanteInicial.setText(r.getPessoa().getNome());
        } else {
            clearRepresentanteInicial();
        }
    }

    private void clearRepresentanteInicial() {
        txtDescricaoRepresentanteInicial.setText("Representante inexistente!");
    }

    /**
     * Final-pair counterpart of preencherRepresentanteInicial.
     */
    private void preencherRepresentanteFinal(final Representante r) {
        if (r != null) {
            txtIdRepresentanteFinal.setLong(r.getIdentificador());
            txtDescricaoRepresentanteFinal.setText(r.getPessoa().getNome());
        } else {
            clearRepresentanteFinal();
        }
    }

    private void clearRepresentanteFinal() {
        txtDescricaoRepresentanteFinal.setText("Representante inexistente!");
    }

    /**
     * Hides every range panel and the zero-balance option, so the form starts with only the
     * toggles, dates, type, ordering and price choices. Each checkbox's handler shows its panel
     * again.
     */
    private void initPanels() {
        pnlCliente.setVisible(false);
        pnlEspecie.setVisible(false);
        pnlProduto.setVisible(false);
        pnlProdutoSaldoZerado.setVisible(false);
        pnlSubEspecie.setVisible(false);
        pnlRepresentante.setVisible(false);
        pnlFabricante.setVisible(false);
    }

    /**
     * Only visibility changes; the typed IDs are kept, and print sends null for them while
     * chkCliente is off.
     */
    private void habilitarPainelClientes() {
        if (chkCliente.isSelected()) {
            pnlCliente.setVisible(true);
        } else {
            pnlCliente.setVisible(false);
        }
    }

    /**
     * Produto controls two panels, the range and the zero-balance option. Unticking also clears
     * chkImprimirProdutosZerados so the option does not stay set while hidden. The range IDs are
     * kept, and print ignores them while chkProduto is off.
     */
    private void habilitarPaineisProduto() {
        if (chkProduto.isSelected()) {
            pnlProduto.setVisible(true);
            pnlProdutoSaldoZerado.setVisible(true);
        } else {
            pnlProduto.setVisible(false);
            pnlProdutoSaldoZerado.setVisible(false);
            chkImprimirProdutosZerados.setSelected(false);
        }

    }

    /**
     * Visibility only; as with Cliente, the Representante IDs stay and print ignores them while
     * the box is off.
     */
    private void habilitarPainelRepresentante() {
        if (chkRepresentante.isSelected()) {
            pnlRepresentante.setVisible(true);
        } else {
            pnlRepresentante.setVisible(false);
        }
    }

    /**
     * Shows or hides the Especie range without touching its values.
     */
    private void habilitarPainelEspecie() {
        if (chkEspecie.isSelected()) {
            pnlEspecie.setVisible(true);
        } else {
            pnlEspecie.setVisible(false);
        }
    }

    /**
     * Shows or hides the SubEspecie range without touching its values.
     */
    private void habilitarPainelSubEspecie() {
        if (chkSubEspecie.isSelected()) {
            pnlSubEspecie.setVisible(true);
        } else {
            pnlSubEspecie.setVisible(false);
        }
    }

    /**
     * Presets the final Especie ID to 9999999 and leaves the initial ID empty; the name fields are
     * disabled and show placeholder text until a lookup replaces it. Example: ticking chkEspecie
     * and entering 3 as initial gives the range 3 to 9999999, which passes the order check.
     */
    private void initFieldsSpecies() {
        txtEspecieFinal.setLong(9999999l);
        txtDescricaoEspecieInicial.setText("Espécie inexistente");
        txtDescricaoEspecieInicial.setEnabled(false);
        txtDescricaoEspecieFinal.setText("Espécie inexistente");
        txtDescricaoEspecieFinal.setEnabled(false);
    }

    /**
     * Same defaults for SubEspecie: final ID 9999999, empty initial ID, and disabled name fields
     * with placeholder text.
     */
    private void initFieldsSubSpecies() {
        txtSubEspecieFinal.setLong(9999999l);
        txtDescricaoSubEspecieInicial.setText("Sub-Espécie inexistente");
        txtDescricaoSubEspecieInicial.setEnabled(false);
        txtDescricaoSubEspecieFinal.setText("Sub-Espécie inexistente");
        txtDescricaoSubEspecieFinal.setEnabled(false);
    }

    /**
     * Same defaults for Produto: final ID 9999999, empty initial ID, and disabled name fields with
     * placeholder text.
     */
    private void initFieldsproduct() {
        txtProdutoFinal.setLong(9999999l);
        txtDescricaoProdutoInicial.setText("Produto inexistente");
        txtDescricaoProdutoInicial.setEnabled(false);
        txtDescricaoProdutoFinal.setText("Produto inexistente");
        txtDescricaoProdutoFinal.setEnabled(false);
    }

    /**
     * Same defaults for Fabricante. preencherFabricanteFinal restores this 9999999 when a final
     * lookup comes back null.
     */
    private void initManufacturer() {
        txtIdFabricanteFinal.setLong(9999999L);
        txtFabricanteInicial.setText("Fabricante inexistente");
        txtFabricanteInicial.setEnabled(false);
        txtFabricanteFinal.setText("Fabricante inexistente");
        txtFabricanteFinal.setEnabled(false);
    }

    /**
     * Null opens FinderFrame.findOne on the core Fabricante DAO; any other value is looked up by
     * primary key. Either path may return null, which the caller handles, and ExceptionService
     * goes up to the caller's catch.
     */
    private Fabricante pesquisarFabricanteInicial(Long Inicial) throws ExceptionService {
        if (Inicial == null) {
            Fabricante f = (Fabricante) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOFabricante());
            return f;
        } else {
            Fabricante f = (Fabricante) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFabricante(), Inicial);
            return f;
        }
    }

    /**
     * Same logic as pesquisarFabricanteInicial; the two differ only in name.
     */
    private Fabricante pesquisarFabricanteFinal(Long Final) throws ExceptionService {
        if (Final == null) {
            Fabricante f = (Fabricante) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOFabricante());
            return f;
        } else {
            Fabricante f = (Fabricante) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOFabricante(), Final);
            return f;
        }
    }

    /**
     * Unlike the Cliente and Representante helpers, a null Fabricante resets the ID too: the
     * initial ID becomes 0, and preencherFabricanteFinal sets 9999999. Example: an unknown initial
     * 77 becomes 0, so the range then starts at 0 and still passes validation.
     */
    private void preencherFabricanteInicial(Fabricante fabricanteInicial) {
        if (fabricanteInicial != null) {
            txtIdFabricanteInicial.setLong(fabricanteInicial.getIdentificador());
            txtFabricanteInicial.setText(fabricanteInicial.getNome());
        } else {
            txtIdFabricanteInicial.setLong(0L);
            txtFabricanteInicial.setText("Fabricante inexistente");
        }
    }

    /**
     * On null the final ID goes back to the 9999999 preset from initManufacturer, together with
     * the not-found text.
     */
    private void preencherFabricanteFinal(Fabricante fabricanteFinal) {
        if (fabricanteFinal != null) {
            txtIdFabricanteFinal.setLong(fabricanteFinal.getIdentificador());
            txtFabricanteFinal.setText(fabricanteFinal.getNome());
        } else {
            txtIdFabricanteFinal.setLong(9999999L);
            txtFabricanteFinal.setText("Fabricante inexistente");
        }
    }

    /**
     * Shows or hides the Fabricante range; its IDs are left as they are.
     */
    private void habilitarPainelFabricante() {
        if (chkFabricante.isSelected()) {
            pnlFabricante.setVisible(true);
        } else {
            pnlFabricante.setVisible(false);
        }
    }

    /**
     * Radios are checked in a fixed order, and the first selected one wins. When none of the first
     * seven is selected, including when no ordering radio is selected at all, the result is
     * s.nome_representante. print passes the string unchanged as ORDENACAO.
     */
    private String getOrdenacao() {
        if (rdbMaiorPerc.isSelected()) {
            return "percentual descending";
        } else if (rdbMenorPerc.isSelected()) {
            return "percentual ascending";
        } else if (rdbIdCliente.isSelected()) {
            return "s.cliente";
        } else if (rdbNomeCliente.isSelected()) {
            return "s.nome_cliente";
        } else if (rdbIdProduto.isSelected()) {
            return "s.id_produto";
        } else if (rdbNomeProduto.isSelected()) {
            return "s.nome_produto";
        } else if (rdbIdRepresentante.isSelected()) {
            return "s.representante";
        } else {
            return "s.nome_representante";
        }
    }

    /**
     * Re-enables every ordering radio, selects the ID ordering of the chosen type and disables the
     * four radios of the other two types; the percentage radios stay enabled. Selecting first
     * matters, because grupoOrdenacao then drops an earlier choice such as Nome Cliente before
     * that radio is disabled. Example: with Cliente chosen, only Maior %, Menor %, Id. Cliente and
     * Nome Cliente stay enabled, and Id. Cliente is selected.
     */
    private void habilitarOrdenacao() {
        if (rdbProduto.isSelected()) {
            enabledAllRadios();
            rdbIdProduto.setSelected(true);

            rdbNomeCliente.setEnabled(false);
            rdbNomeRepresentante.setEnabled(false);
            rdbIdCliente.setEnabled(false);
            rdbIdRepresentante.setEnabled(false);

        } else if (rdbCliente.isSelected()) {
            enabledAllRadios();

            rdbIdCliente.setSelected(true);

            rdbIdRepresentante.setEnabled(false);
            rdbNomeRepresentante.setEnabled(false);
            rdbIdProduto.setEnabled(false);
            rdbNomeProduto.setEnabled(false);
        } else {
            // Reached for rdbRepresentante, and also whenever neither Produto nor Cliente is
            // selected.
            enabledAllRadios();
            rdbIdRepresentante.setSelected(true);

            rdbIdProduto.setEnabled(false);
            rdbNomeProduto.setEnabled(false);
            rdbIdCliente.setEnabled(false);
            rdbNomeCliente.setEnabled(false);
        }
    }

    /**
     * Sets all eight ordering radios back to enabled, so the disabling done for a previous type
     * does not carry over to the new one.
     */
    private void enabledAllRadios() {
        rdbIdProduto.setEnabled(true);
        rdbIdCliente.setEnabled(true);
        rdbIdRepresentante.setEnabled(true);
        rdbNomeCliente.setEnabled(true);
        rdbNomeProduto.setEnabled(true);
        rdbNomeRepresentante.setEnabled(true);
        rdbMaiorPerc.setEnabled(true);
        rdbMenorPerc.setEnabled(true);
    }
}
