/*
 * Edits one IRRF PLR table: a header with identifier, registration date, company, validity start
 * and end dates and three monetary values, plus an editable grid of bracket items. The constructor
 * builds the widgets, installs the item table model and loads the current table from the service
 * into currentObject. afterShow reloads that table and copies it onto the fields.
 * currentObjectToScreen and screenToCurrentObject move data between currentObject and the widgets,
 * with dataAtualizacao carrying the update timestamp across that round trip. isValidBeforeSave
 * checks the object in currentObject field by field and asks the service whether the period
 * overlaps another table; getDAO supplies the DAO used for persistence.
 */
package mentor.gui.frame.rh.tabelairrf;

import com.touchcomp.basementor.model.vo.ItemTabelaIRRFPlr;
import com.touchcomp.basementor.model.vo.TabelaIRRFPlr;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.tabelairrf.model.ItemTabelaIRRFPlrColumnModel;
import mentor.gui.frame.rh.tabelairrf.model.ItemTabelaIRRFPlrTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class TabelaIRRFPlrFrame extends BasePanel {

    /**
     * Update timestamp of the loaded table, which no widget displays. It is set in
     * currentObjectToScreen, cleared in clearScreen and written back in screenToCurrentObject, so
     * a rebuilt object keeps the value it was loaded with.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnExcluirItemTabelaIrrfPlr;
    private ContatoButton btnInserirItemTabelaIrrfPlr;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataFinalVigencia;
    private ContatoLabel lblDataInicialVigencia;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblValorDependente;
    private ContatoLabel lblValorDescontoSimplificado;
    private ContatoLabel lblValorMinimoParaPagamento;
    private ContatoPanel pnlDataInicialVigenciaDataFinalVigencia;
    private ContatoPanel pnlIdentificadorDataCadastroEmpresa;
    private ContatoPanel pnlInserirItemTabelaIrrfPlrExcluirItemTabelaIrrfPlr;
    private ContatoPanel pnlItem;
    private ContatoPanel pnlVlrDependenteValorMinimoParaPagamentoValorDescontoSimplificado;
    private ContatoTable tblItemIRRFPlr;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinalVigencia;
    private ContatoDateTextField txtDataInicialVigencia;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValorDependente;
    private ContatoDoubleTextField txtValorDescontoSimplificado;
    private ContatoDoubleTextField txtValorMinimoParaPagamento;

    /**
     * Order matters here: tblItemIRRFPlr is only created inside initComponents, so the table model
     * can be installed only after it. pegarTabelaVigente fills currentObject but does not touch
     * the widgets; afterShow is what shows the loaded data.
     */
    public TabelaIRRFPlrFrame() {
        initComponents();
        initTableItemTabelaIRRFPlr();
        pegarTabelaVigente();
    }

    /**
     * Creates every widget and places four panels in rows 0 to 3 of this panel's GridBagLayout:
     * identifier/date/company, the two validity dates, the three values, and the item grid with
     * its buttons.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlIdentificadorDataCadastroEmpresa = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlDataInicialVigenciaDataFinalVigencia = new ContatoPanel();
        lblDataInicialVigencia = new ContatoLabel();
        txtDataInicialVigencia = new ContatoDateTextField();
        lblDataFinalVigencia = new ContatoLabel();
        txtDataFinalVigencia = new ContatoDateTextField();
        pnlVlrDependenteValorMinimoParaPagamentoValorDescontoSimplificado = new ContatoPanel();
        lblValorDependente = new ContatoLabel();
        txtValorDependente = new ContatoDoubleTextField();
        lblValorMinimoParaPagamento = new ContatoLabel();
        txtValorMinimoParaPagamento = new ContatoDoubleTextField();
        lblValorDescontoSimplificado = new ContatoLabel();
        txtValorDescontoSimplificado = new ContatoDoubleTextField(4);
        pnlItem = new ContatoPanel();
        pnlInserirItemTabelaIrrfPlrExcluirItemTabelaIrrfPlr = new ContatoPanel();
        btnInserirItemTabelaIrrfPlr = new ContatoButton();
        btnExcluirItemTabelaIrrfPlr = new ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItemIRRFPlr = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIdentificadorDataCadastroEmpresa.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // The identifier cannot be typed; it is filled from the loaded object and read back by
        // screenToCurrentObject and criarRequest.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIdentificadorDataCadastroEmpresa.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 150-pixel left inset leaves a gap between the identifier field and the registration
        // date on the same row.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        pnlIdentificadorDataCadastroEmpresa.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIdentificadorDataCadastroEmpresa.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlIdentificadorDataCadastroEmpresa, gridBagConstraints);

        lblDataInicialVigencia.setText("Data Inicial Vigencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDataInicialVigenciaDataFinalVigencia.add(lblDataInicialVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataInicialVigenciaDataFinalVigencia.add(txtDataInicialVigencia, gridBagConstraints);

        lblDataFinalVigencia.setText("Data Final Vigencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDataInicialVigenciaDataFinalVigencia.add(lblDataFinalVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataInicialVigenciaDataFinalVigencia.add(txtDataFinalVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDataInicialVigenciaDataFinalVigencia, gridBagConstraints);

        lblValorDependente.setText("Valor Dependente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlVlrDependenteValorMinimoParaPagamentoValorDescontoSimplificado.add(lblValorDependente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlVlrDependenteValorMinimoParaPagamentoValorDescontoSimplificado.add(txtValorDependente, gridBagConstraints);

        // The escape sequence keeps the accented character in the label independent of the source
        // file encoding.
        lblValorMinimoParaPagamento.setText("Valor M\u00ednimo Para Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlVlrDependenteValorMinimoParaPagamentoValorDescontoSimplificado.add(lblValorMinimoParaPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlVlrDependenteValorMinimoParaPagamentoValorDescontoSimplificado.add(txtValorMinimoParaPagamento, gridBagConstraints);

        lblValorDescontoSimplificado.setText("Valor Desconto Simplificado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlVlrDependenteValorMinimoParaPagamentoValorDescontoSimplificado.add(lblValorDescontoSimplificado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlVlrDependenteValorMinimoParaPagamentoValorDescontoSimplificado.add(txtValorDescontoSimplificado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlVlrDependenteValorMinimoParaPagamentoValorDescontoSimplificado, gridBagConstraints);

        // Both button icons are loaded from the classpath; getResource returns null if the image
        // is missing, and the ImageIcon constructor then fails while the panel is being built.
        btnInserirItemTabelaIrrfPlr.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnInserirItemTabelaIrrfPlr.setText("Inserir Item Tabela IRRF PLR");
        btnInserirItemTabelaIrrfPlr.setMaximumSize(new Dimension(173, 27));
        btnInserirItemTabelaIrrfPlr.setMinimumSize(new Dimension(237, 20));
        btnInserirItemTabelaIrrfPlr.setPreferredSize(new Dimension(237, 20));
        // Each button only forwards its click to the private handler, which delegates to the
        // insert or remove method further down.
        btnInserirItemTabelaIrrfPlr.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnInserirItemTabelaIrrfPlrActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlInserirItemTabelaIrrfPlrExcluirItemTabelaIrrfPlr.add(btnInserirItemTabelaIrrfPlr, gridBagConstraints);

        btnExcluirItemTabelaIrrfPlr.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnExcluirItemTabelaIrrfPlr.setText("Excluir Item Tabela IRRF PLR");
        btnExcluirItemTabelaIrrfPlr.setMaximumSize(new Dimension(173, 29));
        btnExcluirItemTabelaIrrfPlr.setMinimumSize(new Dimension(237, 20));
        btnExcluirItemTabelaIrrfPlr.setPreferredSize(new Dimension(237, 20));
        btnExcluirItemTabelaIrrfPlr.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExcluirItemTabelaIrrfPlrActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlInserirItemTabelaIrrfPlrExcluirItemTabelaIrrfPlr.add(btnExcluirItemTabelaIrrfPlr, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlItem.add(pnlInserirItemTabelaIrrfPlrExcluirItemTabelaIrrfPlr, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(700, 292));

        // This four-by-four placeholder model is replaced by initTableItemTabelaIRRFPlr in the
        // constructor, so its titles and empty rows are never used.
        tblItemIRRFPlr.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblItemIRRFPlr.setMaximumSize(new java.awt.Dimension(300, 64));
        tblItemIRRFPlr.setMinimumSize(new Dimension(300, 64));
        tblItemIRRFPlr.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane1.setViewportView(tblItemIRRFPlr);

        // The scroll pane fills pnlItem and takes all its extra space, and pnlItem below does the
        // same in this panel, so the grid is what grows when the window is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlItem.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlItem, gridBagConstraints);
    }

    /**
     * Delegates removal of the selected grid rows to removerItemTabelaIRRFPlr.
     */
    private void btnExcluirItemTabelaIrrfPlrActionPerformed(ActionEvent evt) {
        removerItemTabelaIRRFPlr();
    }

    /**
     * Delegates the creation of a new blank row to inserirItemTabelaIRRFPlr.
     */
    private void btnInserirItemTabelaIrrfPlrActionPerformed(ActionEvent evt) {
        inserirItemTabelaIRRFPlr();
    }

    /**
     * Copies currentObject onto the widgets; nothing happens when it is null. When the object has
     * no identifier the field keeps whatever text it already had. The company field is not filled
     * here, only in clearScreen.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TabelaIRRFPlr vo = (TabelaIRRFPlr) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataInicialVigencia.setCurrentDate(vo.getDataInicial());
            txtDataFinalVigencia.setCurrentDate(vo.getDataFinal());
            txtValorDependente.setDouble(vo.getVrDeducaoPorDependente());
            txtValorMinimoParaPagamento.setDouble(vo.getVrMinimoADescontar());
            txtValorDescontoSimplificado.setDouble(vo.getValorDescontoSimplicado());
            tblItemIRRFPlr.addRows(vo.getItensTabela(), false);
            // Kept so that screenToCurrentObject can put the same timestamp on the new object it
            // builds.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Builds a brand-new TabelaIRRFPlr from the widgets instead of editing the loaded one and
     * stores it in currentObject. The identifier is only set when its text is not blank, so a
     * table being created keeps a null identifier, while the logged company is set in both
     * branches. For example, identifier text "12" becomes identifier 12L.
     */
    @Override
    public void screenToCurrentObject() {
        TabelaIRRFPlr vo = new TabelaIRRFPlr();
        // The trim is used only for the emptiness test; the untrimmed text is what gets parsed.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The registration date is parsed from the field's text, while both validity dates come
        // from getCurrentDate.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataInicial(txtDataInicialVigencia.getCurrentDate());
        vo.setDataFinal(txtDataFinalVigencia.getCurrentDate());
        vo.setVrDeducaoPorDependente(txtValorDependente.getDouble());
        vo.setVrMinimoADescontar(txtValorMinimoParaPagamento.getDouble());
        vo.setValorDescontoSimplicado(txtValorDescontoSimplificado.getDouble());
        // Each grid row gets a back-reference to the new object before the list is attached, so
        // every item points at the object being saved and not at the one loaded earlier.
        for (Object obj : tblItemIRRFPlr.getObjects()) {
            ItemTabelaIRRFPlr item = (ItemTabelaIRRFPlr) obj;
            item.setTabelaIRRFPlr(vo);
        }
        vo.setItensTabela(tblItemIRRFPlr.getObjects());
        currentObject = vo;
    }

    /**
     * Returns the TabelaIRRFPlr DAO from the shared DAO factory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return (CoreDAOFactory.getInstance()).getDAOTabelaIRRFPlr();
    }

    /**
     * Focus goes to the start date, the first field of the form that the user can edit.
     */
    @Override
    public void getFirstFocus() {
        txtDataInicialVigencia.requestFocus();
    }

    /**
     * Adds a blank item row, but only when isAllowAction returns true. Its index, limit and
     * deduction must be filled in the grid, because isValidBeforeSave checks them.
     */
    private void inserirItemTabelaIRRFPlr() {
        if (isAllowAction()) {
            ItemTabelaIRRFPlr i = new ItemTabelaIRRFPlr();
            tblItemIRRFPlr.addRow(i);
        }
    }

    /**
     * Removes the rows selected in the grid, again only when isAllowAction returns true.
     */
    private void removerItemTabelaIRRFPlr() {
        if (isAllowAction()) {
            tblItemIRRFPlr.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Replaces the placeholder with a model backed by an empty list and the item column model, so
     * rows hold ItemTabelaIRRFPlr objects. screenToCurrentObject and isValidBeforeSave rely on
     * this when they cast each row.
     */
    private void initTableItemTabelaIRRFPlr() {
        tblItemIRRFPlr.setModel(new ItemTabelaIRRFPlrTableModel(new ArrayList()));
        tblItemIRRFPlr.setColumnModel(new ItemTabelaIRRFPlrColumnModel());
        tblItemIRRFPlr.setAutoKeyEventListener(true);
        tblItemIRRFPlr.setReadWrite();
    }

    /**
     * Asks the service operation "pegarTabelaAtual", with a null request, for the current table
     * and stores the untyped result straight in currentObject. It does not refresh the widgets. On
     * a service error the message is logged and shown, and currentObject keeps its previous value.
     */
    private void pegarTabelaVigente() {
        try {
            currentObject = ServiceFactory.getServiceTabelaIRRFPlr().execute(null, "pegarTabelaAtual");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Tabela IRRF: " + ex.getMessage());
        }
    }

    /**
     * Reloads the current table each time the panel is shown, then shows it. The constructor has
     * already loaded it once, so the service is queried again here.
     */
    @Override
    public void afterShow() {
        pegarTabelaVigente();
        currentObjectToScreen();
    }

    /**
     * After the base class clears the screen, the registration date is set to today and the grid
     * is emptied. The timestamp is dropped so that the next object built does not inherit it, and
     * the logged company's name is shown.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        tblItemIRRFPlr.clear();
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * Checks the object last placed in currentObject, in a fixed order. The first failure shows a
     * message, usually moves focus to the offending field and returns false. A null currentObject
     * fails without any message.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        TabelaIRRFPlr vo = (TabelaIRRFPlr) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Data Inicial é Obrigatório!");
            txtDataInicialVigencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Data Final é Obrigatório!");
            txtDataFinalVigencia.requestFocus();
            return false;
        }
        // The comparison is strict, so a table whose start and end dates are equal passes. For
        // example, a start on the 10th with an end on the 5th is rejected.
        if ((vo.getDataFinal() != null) && (vo.getDataFinal().before(vo.getDataInicial()))) {
            DialogsHelper.showError("Data Final nao pode ser menor que a Data Inicial.");
            return false;
        }
        // verificarPeriodo builds its request from the date and identifier widgets, not from vo. A
        // service error there also returns false, so it leads to this same message.
        retValue = verificarPeriodo();
        if (!retValue) {
            DialogsHelper.showError("Já existe uma tabela irrf plr entre as datas informadas!");
            txtDataFinalVigencia.requestFocus();
            return false;
        }

        // Only a negative deduction per dependent fails; zero is accepted.
        retValue = vo.getVrDeducaoPorDependente() >= 0;
        if (!retValue) {
            DialogsHelper.showError("Valor Dedução é Obrigatório!");
            txtValorDependente.requestFocus();
            return false;
        }

        // The same rule applies to the minimum amount: negative fails, zero passes.
        retValue = vo.getVrMinimoADescontar() >= 0;
        if (!retValue) {
            DialogsHelper.showError("Valor Mínimo é Obrigatório!");
            txtValorMinimoParaPagamento.requestFocus();
            return false;
        }
        // Items are checked in grid order: index first, then the Valor Até limit, then the
        // deduction.
        for (ItemTabelaIRRFPlr item : vo.getItensTabela()) {
            retValue = TextValidation.validateRequired(item.getIndice());
            if (!retValue) {
                DialogsHelper.showError("Informe um índice ao(s) item(ns)!");
                tblItemIRRFPlr.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(item.getValorAte());
            if (!retValue) {
                DialogsHelper.showError("Informe um Valor Até ao(s) item(ns)!");
                tblItemIRRFPlr.requestFocus();
                return false;
            }
            // Caso seja o primeiro item sem deducao informada, a deducao eh igual a 0
            if (item.getIndice().equals((short) 1) && item.getVrDeducao() == null) {
                // This changes the item held inside currentObject, so the default of 0.0 is saved
                // with it, and the deduction check below is skipped for that item.
                item.setVrDeducao(0.0);
                continue;
            }
            retValue = TextValidation.validateRequired(item.getVrDeducao());
            if (!retValue) {
                DialogsHelper.showError("Informe um Valor Dedução ao(s) item(ns)!");
                tblItemIRRFPlr.requestFocus();
                return false;
            }
        }
        // The simplified discount is optional. When ToolMethods.isWithData reports no value, the
        // user is asked whether to go on, and any answer other than 0 cancels the save.
        if (!ToolMethods.isWithData(vo.getValorDescontoSimplicado())) {
            int op = DialogsHelper.showQuestion("Valor Desconto Simplificado não informado, deseja continuar?");
            if (op != 0) {
                return false;
            }
        }
        // Every check above returned early on failure, so retValue is true here.
        return retValue;
    }

    /**
     * Runs the service operation "verificarPeriodo" with the request from criarRequest and returns
     * its Boolean result. When the service throws, the error is logged and shown, and false is
     * returned, which isValidBeforeSave treats as an overlap.
     */
    private boolean verificarPeriodo() {
        Boolean verifica = false;
        try {
            verifica = (Boolean)ServiceFactory.getServiceTabelaIRRFPlr().execute(criarRequest(), "verificarPeriodo");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(),ex);
            DialogsHelper.showError("Erro na verificação da Tabela IRRF: " + ex.getMessage());
        }
        return verifica;

    }

    /**
     * Builds the request from the widgets, not from currentObject. The attribute names
     * "dataInicial", "dataFinal" and "idIRRFPlr" must match the ones the service reads, and the
     * identifier is passed as read from its field.
     */
    private CoreRequestContext criarRequest() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicialVigencia.getCurrentDate());
        request.setAttribute("dataFinal", txtDataFinalVigencia.getCurrentDate());
        request.setAttribute("idIRRFPlr", txtIdentificador.getLong());
        return request;
    }
}
