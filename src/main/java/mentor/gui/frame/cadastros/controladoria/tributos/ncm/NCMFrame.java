/*
 * Edits one Ncm record on a Swing form: code, description, identifier, validity dates for NFe use,
 * IPI rate, and two editable tables. One table holds exception rules and the other holds per-state
 * ICMS rates. currentObjectToScreen copies a loaded Ncm into the widgets, and
 * screenToCurrentObject builds a new Ncm from them, linking every table row back to that new
 * object. isValidBeforeSave reads currentObject, so it sees screen edits only after
 * screenToCurrentObject has run. The constructor must call initComponents before initTable,
 * because initTable replaces the placeholder table models that initComponents installs.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.ncm;

import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NcmAliquotaUF;
import com.touchcomp.basementor.model.vo.RegraExcecaoNCM;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.controladoria.tributos.ncm.model.NcmAliquotaUFColumnModel;
import mentor.gui.frame.cadastros.controladoria.tributos.ncm.model.NcmAliquotaUFTableModel;
import mentor.gui.frame.cadastros.controladoria.tributos.ncm.model.RegraExNCMColumnModel;
import mentor.gui.frame.cadastros.controladoria.tributos.ncm.model.RegraExNCMTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Button clicks reach their handlers through anonymous listeners created in initComponents, not
 * through this class's own actionPerformed.
 */
public class NCMFrame extends BasePanel implements ActionListener {

    /**
     * Holds the loaded record's update timestamp, which no widget shows. screenToCurrentObject
     * creates a fresh Ncm, so without this field the value would not carry over. clearScreen
     * resets it so that a new record does not inherit an old timestamp.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionarAliquotaInterestadual;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverAliquotaInterestadual;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoTable tblAliquotasInterestaduais;
    private ContatoTable tblExcecoes;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * The widgets are null until initComponents runs, so it comes first. A width of 8 columns for
     * the code matches the 8-character rule in isValidBeforeSave. initTable runs last so its typed
     * models replace the 4x4 placeholders set during layout.
     */
    public NCMFrame() {
        initComponents();
        txtCodigo.setColuns(8);
        txtDescricao.setColuns(700);
        initTable();
    }

    /**
     * Builds every widget and places it on a GridBagLayout. The top-level rows run from the
     * identifier at row 1, code label and field at 2 and 3, and description at 4 and 5, to the
     * validity panel at 7, the IPI label and field at 8 and 9, and the tabbed pane at 10.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblExcecoes = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnAdicionarAliquotaInterestadual = new ContatoButton();
        btnRemoverAliquotaInterestadual = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblAliquotasInterestaduais = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        txtAliquotaIPI = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        // Placeholder text only; currentObjectToScreen overwrites it with the record's identifier
        // through setLong.
        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Spanning 12 columns keeps the wide code field from stretching the narrower cells used by
        // the labels, which span 3.
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        btnAdicionar.setText("Adicionar");
        // Each of the four buttons gets its own anonymous listener that forwards the event to a
        // private handler method.
        btnAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setText("Remover");
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // Throwaway 4x4 model with generic titles; initTable swaps in RegraExNCMTableModel before
        // the panel is shown to the user.
        tblExcecoes.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblExcecoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 10;
        // Filling BOTH with nonzero weights lets the table grow with its tab; without the weights
        // the scroll pane would keep its preferred size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Regra Exceção NCM", contatoPanel2);

        btnAdicionarAliquotaInterestadual.setText("Adicionar");
        btnAdicionarAliquotaInterestadual.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarAliquotaInterestadualActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnAdicionarAliquotaInterestadual, new GridBagConstraints());

        btnRemoverAliquotaInterestadual.setText("Remover");
        btnRemoverAliquotaInterestadual.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverAliquotaInterestadualActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnRemoverAliquotaInterestadual, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        // Same placeholder pattern as the exception table; initTable replaces it with
        // NcmAliquotaUFTableModel.
        tblAliquotasInterestaduais.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane3.setViewportView(tblAliquotasInterestaduais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Alíquotas Interestaduais", contatoPanel3);

        // Only the tabbed pane has weights of 1.0 on the top-level grid, so it takes all spare
        // space and the fields above it stay at their preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // The titled panel groups the start and end dates side by side in columns 0 and 1 of its
        // own grid, each with its label one row above.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Validade na utilização de NFe"));

        contatoLabel4.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 8, 0, 0);
        contatoPanel5.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtDataInicial, gridBagConstraints);

        contatoLabel5.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        contatoLabel6.setText("Alíquota IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtAliquotaIPI, gridBagConstraints);
    }

    /**
     * Deletes the selected exception rows through the table's standard-model helper. Unlike the
     * state-rate remover, it calls the no-argument variant.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        tblExcecoes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Each event handler only delegates to a no-argument overload further down, which holds the
     * actual logic.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnAdicionarAliquotaInterestadualActionPerformed(ActionEvent evt) {
        btnAdicionarAliquotaInterestadualActionPerformed();
    }

    private void btnRemoverAliquotaInterestadualActionPerformed(ActionEvent evt) {
        btnRemoverAliquotaInterestadualActionPerformed();
    }

    /**
     * When currentObject is null nothing is written, so the widgets keep whatever they showed
     * before. Both tables receive the record's own lists, and dataAtualizacao is kept aside for
     * the next screenToCurrentObject.
     */
    @Override
    public void currentObjectToScreen() {
        Ncm vo = (Ncm) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            tblExcecoes.addRows(vo.getRegraExcecaoNCM(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            tblAliquotasInterestaduais.addRows(vo.getAliquotasUF(), false);
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtAliquotaIPI.setDouble(vo.getAliquotaIpi());
        }
    }

    /**
     * Always builds a new Ncm rather than mutating the loaded one, so a record property reaches
     * the result only if it is set here. For example, the update timestamp comes from the
     * dataAtualizacao field.
     */
    @Override
    public void screenToCurrentObject() {

        Ncm vo = new Ncm();
        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getLong());
        // The row objects are the same instances the table holds, so after this loop each
        // exception rule in the table points to the new Ncm as its parent. This happens before the
        // list is attached so parent and children refer to each other.
        for (Object o : tblExcecoes.getObjects()) {
            RegraExcecaoNCM r = (RegraExcecaoNCM) o;
            r.setNcm(vo);
        }
        vo.setRegraExcecaoNCM(tblExcecoes.getObjects());
        vo.setDataAtualizacao(dataAtualizacao);
        // getAliquotasUF both links each state-rate row to vo and returns the table's list, so the
        // order matters: vo must exist before the call.
        vo.setAliquotasUF(getAliquotasUF(vo));
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setAliquotaIpi(txtAliquotaIPI.getDouble());

        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows an error dialog and
     * returns false. The checks cover the code, the code length, the description, then each
     * exception rule, then each state rate. Only the code and description failures move focus to a
     * field.
     */
    @Override
    public boolean isValidBeforeSave() {
        Ncm vo = (Ncm) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            DialogsHelper.showError("Informe o código NCM.");
            txtCodigo.requestFocus();
            return false;
        }
        // Only the trimmed length is checked. For example, "12345678" and " 12345678 " pass, but
        // "1234567" and "1234.56.78" (10 characters) fail. The stored code itself is not trimmed.
        retValue = (vo.getCodigo().trim().length() == 8);
        if (!retValue) {
            DialogsHelper.showError("O código NCM deve conter 8 dígitos.");
            txtCodigo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a descrição do NCM.");
            txtDescricao.requestFocus();
            return false;
        }

        // A record with no exception rules skips this loop entirely; each present rule must have a
        // code and a description.
        for (RegraExcecaoNCM r : vo.getRegraExcecaoNCM()) {
            retValue = TextValidation.validateRequired(r.getCodigo());
            if (!retValue) {
                DialogsHelper.showError("Informe o codigo para a regra de exceção do NCM.");
                return false;
            }

            // Untrimmed length must be 2 or 3. For example, "01" and "001" pass, but "1" and
            // "0001" fail. This runs after the required check, so getCodigo is non-blank here.
            retValue = (r.getCodigo().length() >= 2) && (r.getCodigo().length() <= 3);
            if (!retValue) {
                DialogsHelper.showError("O codigo para a regra de exceção do NCM deve possuir entre 2 e 3 digitos.");
                return false;
            }

            retValue = TextValidation.validateRequired(r.getDescricao());
            if (!retValue) {
                DialogsHelper.showError("Informe a descrição para a regra de exceção do NCM.");
                return false;
            }
        }

        // A state row whose ICMS rate compares equal to 0.0 blocks the save and focuses the rates
        // table; the first such row stops the loop.
        for (NcmAliquotaUF pp : vo.getAliquotasUF()) {
            if (ToolMethods.isEquals(pp.getAliquotaIcms(), 0.0)) {
                DialogsHelper.showError("Informe valor maior que zero para todas as alíquotas estaduais");
                tblAliquotasInterestaduais.requestFocus();
                return false;
            }
        }

        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The save path uses the Ncm DAO from the shared DAOFactory instance.
        return DAOFactory.getInstance().getDAONcm();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the code field, the first value isValidBeforeSave requires.
        txtCodigo.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
    }

    /**
     * Appends an empty exception rule that the user fills in directly in the read-write table; it
     * gets its parent link only in screenToCurrentObject.
     */
    private void btnAdicionarActionPerformed() {
        RegraExcecaoNCM r = new RegraExcecaoNCM();
        tblExcecoes.addRow(r);
    }

    /**
     * Installs the typed table and column models and makes both tables editable, replacing the
     * placeholders from initComponents.
     */
    private void initTable() {
        tblExcecoes.setModel(new RegraExNCMTableModel(null));
        tblExcecoes.setColumnModel(new RegraExNCMColumnModel());
        tblExcecoes.setReadWrite();

        tblAliquotasInterestaduais.setModel(new NcmAliquotaUFTableModel(null));
        tblAliquotasInterestaduais.setColumnModel(new NcmAliquotaUFColumnModel());
        tblAliquotasInterestaduais.setReadWrite();
    }

    @Override
    public void clearScreen() {
        // The base class clears the widgets it knows about; dataAtualizacao is not a widget, so it
        // is reset here explicitly.
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Opens a finder on the federative-unit DAO and adds one new NcmAliquotaUF per chosen state,
     * with only its uf set. A null or empty result, such as a cancelled search, adds nothing.
     */
    private void btnAdicionarAliquotaInterestadualActionPerformed() {
        List<UnidadeFederativa> ufs = FinderFrame.find(DAOFactory.getInstance().getDAOUnidadeFederativa());
        if ((ufs != null) && (!ufs.isEmpty())) {
            for (UnidadeFederativa uf : ufs) {
                NcmAliquotaUF n = new NcmAliquotaUF();
                n.setUf(uf);
                tblAliquotasInterestaduais.addRow(n);
            }
        }
    }

    private void btnRemoverAliquotaInterestadualActionPerformed() {
        // Deletes the selected state-rate rows, passing true to the table's standard-model helper.
        tblAliquotasInterestaduais.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Sets vo as parent on every state-rate row in the table and then returns that same row list
     * for vo.setAliquotasUF.
     */
    private List<NcmAliquotaUF> getAliquotasUF(Ncm vo) {
        for (Object o : tblAliquotasInterestaduais.getObjects()) {
            NcmAliquotaUF n = (NcmAliquotaUF) o;
            n.setNcm(vo);
        }
        return tblAliquotasInterestaduais.getObjects();
    }
}
