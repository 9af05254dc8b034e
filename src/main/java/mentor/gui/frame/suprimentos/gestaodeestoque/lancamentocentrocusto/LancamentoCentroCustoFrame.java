/*
 * Shows one LancamentoCentroCusto record in a Swing form without letting the user change it. The
 * constructor first builds the GridBagLayout widgets and then binds the three search panels to
 * their DAOs. currentObjectToScreen copies the record's dates, linked entities, two short flags,
 * value and quantity into the widgets. Nothing flows back: screenToCurrentObject is empty, save
 * validation has no checks, and new, edit, delete and clone each throw an ExceptionService with a
 * message.
 */
package mentor.gui.frame.suprimentos.gestaodeestoque.lancamentocentrocusto;

import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * BasePanel screen for LancamentoCentroCusto; its currentObject is cast to that type when shown.
 */
public class LancamentoCentroCustoFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(LancamentoCentroCustoFrame.class);

    /**
     * Holds rdbEntrada and rdbSaida so that selecting one deselects the other.
     */
    private ContatoButtonGroup GroupEntSaida;
    /**
     * Holds rdbRealizado and rdbProvisionado as a mutually exclusive pair, in the same way as
     * GroupEntSaida.
     */
    private ContatoButtonGroup GroupProvisao;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel3;
    private ContatoLabel lblDataLancamento;
    private ContatoLabel lblIdentificador;
    /**
     * Search panels; initFields must give each one a DAO before it can look up or show entities.
     */
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlEntradaSaida;
    private SearchEntityFrame pnlGradeCor;
    private SearchEntityFrame pnlLoteFabricacao;
    private ContatoPanel pnlQuantidade;
    private ContatoPanel pnlRealizadoProvisionado;
    private ContatoPanel pnlValor;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbProvisionado;
    private ContatoRadioButton rdbRealizado;
    private ContatoRadioButton rdbSaida;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataLancamento;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtValor;

    /**
     * initComponents must run first, because initFields calls setBaseDAO on panels that are
     * created there; reversing the calls would dereference null fields.
     */
    public LancamentoCentroCustoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the form grid: a header sub-panel on row 0, the posting-date label and field on rows
     * 1 and 2, and search panels on rows 3, 4 and 6, each spanning four columns. Row 7 holds four
     * titled boxes side by side in columns 0 to 3.
     */
    private void initComponents()/*GEN-BEGIN:initComponents*/ {
        GroupProvisao = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        GroupEntSaida = new ContatoButtonGroup();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        txtDataLancamento = new ContatoDateTextField();
        lblDataLancamento = new ContatoLabel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlGradeCor = new SearchEntityFrame();
        pnlRealizadoProvisionado = new ContatoPanel();
        rdbRealizado = new ContatoRadioButton();
        rdbProvisionado = new ContatoRadioButton();
        pnlEntradaSaida = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        pnlValor = new ContatoPanel();
        txtValor = new ContatoDoubleTextField();
        pnlQuantidade = new ContatoPanel();
        txtQuantidade = new ContatoDoubleTextField();
        pnlLoteFabricacao = new SearchEntityFrame();

        contatoLabel1.setText("contatoLabel1");

        this.setLayout(new java.awt.GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints1);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The 60-pixel left inset separates the registration date from the identifier column in
        // the header row.
        gridBagConstraints1.insets = new java.awt.Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints1);

        txtIdentificador.setToolTipText("Equipamento");
        // The identifier is only displayed, never typed, matching the panel's read-only handling
        // of records.
        txtIdentificador.setReadOnly();
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints1);

        lblIdentificador.setText("Identificador");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints1);

        // gridwidth 4 lets the header span the same four columns that the row-7 boxes occupy.
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(contatoPanel3, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints3.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(txtDataLancamento, gridBagConstraints3);

        lblDataLancamento.setText("Data Lançamento");
        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(lblDataLancamento, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.gridwidth = 4;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints4.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(pnlCentroCusto, gridBagConstraints4);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 4;
        gridBagConstraints5.gridwidth = 4;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints5.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(pnlGradeCor, gridBagConstraints5);

        // Both radio buttons go into GroupProvisao before they are added to the panel, so the pair
        // is exclusive whatever the layout.
        pnlRealizadoProvisionado.setBorder(javax.swing.BorderFactory.createTitledBorder("Provisão"));
        pnlRealizadoProvisionado.setToolTipText("");
        GroupProvisao.add(rdbRealizado);
        rdbRealizado.setText("Realizado");
        gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 0;
        pnlRealizadoProvisionado.add(rdbRealizado, gridBagConstraints5);

        GroupProvisao.add(rdbProvisionado);
        rdbProvisionado.setText("Provisionado");
        gridBagConstraints5 = new java.awt.GridBagConstraints();
        // gridx 0 puts Provisionado to the left of Realizado, even though Realizado is created and
        // added first.
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 0;
        pnlRealizadoProvisionado.add(rdbProvisionado, gridBagConstraints5);

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 7;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints6.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(pnlRealizadoProvisionado, gridBagConstraints6);

        pnlEntradaSaida.setBorder(javax.swing.BorderFactory.createTitledBorder("EntSaida"));
        GroupEntSaida.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        pnlEntradaSaida.add(rdbEntrada, new java.awt.GridBagConstraints());

        GroupEntSaida.add(rdbSaida);
        rdbSaida.setText("Saida");
        pnlEntradaSaida.add(rdbSaida, new java.awt.GridBagConstraints());

        gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 1;
        gridBagConstraints6.gridy = 7;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints6.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(pnlEntradaSaida, gridBagConstraints6);

        pnlValor.setBorder(javax.swing.BorderFactory.createTitledBorder("Valor"));
        // Fixing minimum and preferred size at 100x46 keeps the titled box from shrinking to the
        // bare text field's size when space is short.
        pnlValor.setMinimumSize(new java.awt.Dimension(100, 46));
        pnlValor.setPreferredSize(new java.awt.Dimension(100, 46));
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlValor.add(txtValor, gridBagConstraints7);

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 2;
        gridBagConstraints8.gridy = 7;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on row 7 sends extra vertical space to the last row, so the top-anchored
        // form stays packed upward instead of spreading out.
        gridBagConstraints8.weighty = 1.0;
        gridBagConstraints8.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(pnlValor, gridBagConstraints8);

        pnlQuantidade.setBorder(javax.swing.BorderFactory.createTitledBorder("Quantidade"));
        pnlQuantidade.setMinimumSize(new java.awt.Dimension(100, 46));
        pnlQuantidade.setPreferredSize(new java.awt.Dimension(100, 46));
        // Placeholder text with a comma decimal separator and four decimals; currentObjectToScreen
        // replaces it through setDouble whenever a record is shown.
        txtQuantidade.setText("0,0000");
        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints9.weightx = 1.0;
        gridBagConstraints9.weighty = 1.0;
        pnlQuantidade.add(txtQuantidade, gridBagConstraints9);

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 3;
        gridBagConstraints10.gridy = 7;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 only on column 3 gives that column all spare width, so columns 0 to 2 keep
        // their preferred widths.
        gridBagConstraints10.weightx = 1.0;
        gridBagConstraints10.weighty = 1.0;
        gridBagConstraints10.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(pnlQuantidade, gridBagConstraints10);

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 6;
        gridBagConstraints11.gridwidth = 4;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints11.insets = new java.awt.Insets(5, 5, 0, 0);
        // The lot search panel sits on row 6, below the grade-color panel on row 4 and above the
        // row-7 boxes.
        this.add(pnlLoteFabricacao, gridBagConstraints11);

    }//GEN-END:initComponents

    /**
     * Binds each search panel to the DAO for its entity type; the cost-center DAO comes from
     * DAOFactory, while grade color and lot come from CoreDAOFactory.
     */
    private void initFields() {
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        pnlGradeCor.setBaseDAO(CoreDAOFactory.getInstance().getDAOGradeCor());
        pnlLoteFabricacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOLoteFabricacao());
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the method does nothing, so the widgets keep whatever they showed
        // before.
        if (currentObject != null) {
            LancamentoCentroCusto vo = (LancamentoCentroCusto) currentObject;
            // A null identifier is skipped rather than written, so the field keeps its earlier
            // content in that case.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The company text comes from the logged-in company in StaticObjects, not from the
            // record, so every record shows the session's company name.
            txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataLancamento.setCurrentDate(vo.getDataLancamento());
            // Cost center and grade color are set and then rendered in two calls; the lot panel
            // below uses the combined setAndShowCurrentObject.
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            pnlGradeCor.setCurrentObject(vo.getGradeCor());
            pnlGradeCor.currentObjectToScreen();
            pnlLoteFabricacao.setAndShowCurrentObject(vo.getLoteFabricacao());

            // Both helpers call shortValue on the record's flags, so getProvisao and getEntSaida
            // must be non-null when a record is shown.
            setProvisaoToScreen(vo);
            setEntSaidaToScreen(vo);
            txtValor.setDouble(vo.getValor());
            txtQuantidade.setDouble(vo.getQuantidade());
        }
    }

    /**
     * Only the value 1 selects Realizado; every other value, for example 0 or 2, selects
     * Provisionado. The button group then clears the other button.
     */
    private void setProvisaoToScreen(LancamentoCentroCusto vo) {
        if (vo.getProvisao().shortValue() == (short) 1) {
            rdbRealizado.setSelected(Boolean.TRUE);
        } else {
            rdbProvisionado.setSelected(Boolean.TRUE);
        }
    }

    /**
     * The test is the reverse of setProvisaoToScreen: 0 selects Entrada, and any other value, for
     * example 1, selects Saida.
     */
    private void setEntSaidaToScreen(LancamentoCentroCusto vo) {
        if (vo.getEntSaida().shortValue() == (short) 0) {
            rdbEntrada.setSelected(Boolean.TRUE);
        } else {
            rdbSaida.setSelected(Boolean.TRUE);
        }
    }

    /**
     * Empty body: widget contents are never copied back, so the current object stays as it was
     * loaded.
     */
    @Override
    public void screenToCurrentObject() {
    }

    /**
     * Looks up the LancamentoCentroCusto DAO from CoreDAOFactory on each call instead of caching
     * it in a field.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLancamentoCentroCusto();
    }

    /**
     * Empty body: the panel asks for no initial focus on any widget.
     */
    @Override
    public void getFirstFocus() {
    }

    /**
     * Performs no checks and returns true for any state of the form.
     */
    @Override
    public boolean isValidBeforeSave() {
        return Boolean.TRUE;
    }

    /**
     * Refuses deletion unconditionally by throwing ExceptionService with a user-facing message;
     * the three actions below follow the same pattern.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Não é possível excluir este registro");
    }

    /**
     * Creating a record from this screen always fails with ExceptionService.
     */
    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Não é possivel adicionar um registro");
    }

    /**
     * Editing is refused in the same way, which keeps the widgets' loaded values from being saved.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é possivel editar este registro");
    }

    /**
     * The method declares the broader Exception but throws ExceptionService, just as the other
     * refused actions do.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Não é possivel clonar este registro");
    }
}
