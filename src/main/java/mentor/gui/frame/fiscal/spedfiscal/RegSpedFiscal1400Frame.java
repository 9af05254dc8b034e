/*
 * A Swing form that edits a SpedFiscalValorAgregado record, which holds a city, a positive value
 * and an entry from the UF municipal participation index table. The entry's dates and description
 * are only displayed, read-only. afterShow fills both combo boxes with records whose "uf" matches
 * the UF of the logged-in company's address city, and leaves nothing selected.
 * currentObjectToScreen and screenToCurrentObject move data between the fields and the inherited
 * currentObject. isValidBeforeSave reads currentObject, so it expects that object to have been set
 * already. Choosing an index entry fills the read-only fields, and clearing the choice or calling
 * newAction empties them.
 */
package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.SpedFiscalValorAgregado;
import com.touchcomp.basementor.model.vo.TabIndiceUFParticipacaoMunicipio;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class RegSpedFiscal1400Frame extends BasePanel implements New, Edit, ContatoControllerSubResourceInterface, FocusListener {

    /**
     * Records failures from the combo-box loading queries in afterShow, together with the error
     * dialog shown to the user.
     */
    private static final TLogger logger = TLogger.get(RegSpedFiscal1400Frame.class);
    private SpedFiscalFrame spedFiscalFrame;

    private ContatoComboBox cmbCidade;
    private ContatoComboBox cmbTabIndiceUF;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel6;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTipoAjusteApuracaoIcms;
    private ContatoLabel lblTipoAjusteApuracaoIcms1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextComponent txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;


    /**
     * The order matters: initComponents creates every widget, and initEvents and initFields
     * dereference those fields, so calling either one first would throw a NullPointerException.
     */
    public RegSpedFiscal1400Frame() {
        initComponents();
        initEvents();
        initFields();
    }


    private void initEvents() {
        // Gives the toolbar this panel as the target it acts on.
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * These three fields are only written from the selected index entry, in the selection handler
     * and in currentObjectToScreen. screenToCurrentObject never reads them, so any text a user
     * could type here would be lost.
     */
    private void initFields() {
        txtDescricao.setReadOnly();
        txtDataInicial.setReadOnly();
        txtDataFinal.setReadOnly();
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblTipoAjusteApuracaoIcms = new ContatoLabel();
        cmbTabIndiceUF = new ContatoComboBox();
        contatoToolbarItens1 = new ContatoToolbarItens();
        lblTipoAjusteApuracaoIcms1 = new ContatoLabel();
        cmbCidade = new ContatoComboBox();
        contatoPanel6 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel8 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        jScrollPane1 = new JScrollPane();
        txtDescricao = new ContatoTextComponent();
        contatoLabel1 = new ContatoLabel();

        // Rows by gridy: toolbar 0, identifier 1–2, city 3–4, value 6–7, index label and combo
        // 11–12, date panel 13, description 14–15. The skipped gridy numbers leave no gap, because
        // GridBagLayout gives empty rows no height.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        lblTipoAjusteApuracaoIcms.setText("Tabela de Itens UF Índice de Participação dos Munícipios");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTipoAjusteApuracaoIcms, gridBagConstraints);

        cmbTabIndiceUF.setMinimumSize(new Dimension(200, 25));
        cmbTabIndiceUF.setPreferredSize(new Dimension(300, 25));
        // Runs whenever the selection changes. That includes changes made from code, such as the
        // setSelectedIndex(-1) calls in afterShow and clearTabIndice, so the read-only fields
        // follow the combo box.
        cmbTabIndiceUF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RegSpedFiscal1400Frame.this.cmbTabIndiceUFActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 42;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTabIndiceUF, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        lblTipoAjusteApuracaoIcms1.setText("Cidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTipoAjusteApuracaoIcms1, gridBagConstraints);

        cmbCidade.setMinimumSize(new Dimension(200, 25));
        cmbCidade.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 42;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbCidade, gridBagConstraints);

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Inside contatoPanel6 the dates sit side by side in columns 1 and 2. The weights on
        // txtDataFinal take up the spare space, which keeps both dates packed to the left.
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtDataInicial, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        contatoPanel6.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        contatoLabel8.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        txtValor.setMinimumSize(new Dimension(120, 25));
        txtValor.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        // The read-only description scrolls inside a 400×120 viewport, so long index descriptions
        // do not stretch the form.
        jScrollPane1.setPreferredSize(new Dimension(400, 120));
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
    }

    /**
     * Drops the event and delegates to the no-argument overload, which holds the actual refresh
     * logic.
     */
    private void cmbTabIndiceUFActionPerformed(ActionEvent evt) {
        cmbTabIndiceUFActionPerformed();
    }


    /**
     * Does nothing when currentObject is null. Otherwise it expects the record to carry an index
     * entry, which isValidBeforeSave requires before saving. The dates and description come from
     * the record's own entry, not from the combo box. They therefore still show when that entry
     * does not match any item loaded into cmbTabIndiceUF.
     */
    @Override
    public void currentObjectToScreen() {
        SpedFiscalValorAgregado vo = (SpedFiscalValorAgregado) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbCidade.setSelectedItem(vo.getCidade());
            txtValor.setDouble(vo.getValor());
            cmbTabIndiceUF.setSelectedItem(vo.getTabIndiceUFParticipacaoMunicipio());
            txtDataInicial.setCurrentDate(vo.getTabIndiceUFParticipacaoMunicipio().getDataInicial());
            txtDataFinal.setCurrentDate(vo.getTabIndiceUFParticipacaoMunicipio().getDataFinal());
            txtDescricao.setText(vo.getTabIndiceUFParticipacaoMunicipio().getDescricao());
        }
    }

    /**
     * Builds a fresh object from the fields every time instead of updating the loaded one. The
     * identifier is copied only when it is positive, so a blank field or 0 leaves it unset. For
     * example, a new, unsaved form yields an object with no identifier. Dates and description are
     * not copied because they belong to the chosen index entry.
     */
    @Override
    public void screenToCurrentObject() {
        SpedFiscalValorAgregado vo = new SpedFiscalValorAgregado();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setTabIndiceUFParticipacaoMunicipio((TabIndiceUFParticipacaoMunicipio) cmbTabIndiceUF.getSelectedItem());
        vo.setCidade((Cidade) cmbCidade.getSelectedItem());
        vo.setValor(txtValor.getDouble());
        currentObject = vo;
    }

    /**
     * Checks run in a fixed order: city, then value, then index entry. The first failure shows its
     * message, moves focus to that field and returns false. The value must be strictly greater
     * than zero. For example, with a city chosen and a value of 0.0, the user sees "Informe o
     * Valor!" and the value field gets focus, and the index entry is never checked.
     */
    @Override
    public boolean isValidBeforeSave() {
        SpedFiscalValorAgregado vo = (SpedFiscalValorAgregado) currentObject;

        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getCidade());
        if (!retValue) {
            DialogsHelper.showError("Informe a Cidade.");
            cmbCidade.requestFocus();
            return false;
        }

        retValue = vo.getValor() > 0.0;
        if (!retValue) {
            DialogsHelper.showError("Informe o Valor!");
            txtValor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTabIndiceUFParticipacaoMunicipio());
        if (!retValue) {
            DialogsHelper.showError("Informe a Tabela de Itens UF Índice de Participação dos Munícipios ");
            cmbTabIndiceUF.requestFocus();
            return false;
        }

        // Every failing check has already returned, so this is always true here.
        return retValue;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO for SpedFiscalValorAgregado records that this panel edits.
        return (DAOFactory.getInstance().getDAOSpedFiscalValorAgregado());
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the city combo box, the first field isValidBeforeSave checks.
        cmbCidade.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public void deleteAction() throws ExceptionService {

    }

    /**
     * Both lookups use the same filter: "uf" equal to the UF of the logged-in company's address
     * city. The other arguments (0, null, true) are passed unchanged to
     * Service.simpleFindByCriteria. Each load has its own try block, so a failure in the index
     * query still lets the city list load. Each error is logged and shown rather than rethrown.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List<TabIndiceUFParticipacaoMunicipio> lista = (List<TabIndiceUFParticipacaoMunicipio>) Service.simpleFindByCriteria(DAOFactory.getInstance().getAOTabIndiceUFParticipacaoMunicipio(), "uf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), 0, null, true);
            // Replaces the whole model with the query result. Setting index -1 afterwards leaves
            // no entry preselected, and through the listener it also clears the read-only date and
            // description fields.
            cmbTabIndiceUF.setModel(new DefaultComboBoxModel(lista.toArray()));
            cmbTabIndiceUF.setSelectedIndex(-1);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        try {
            List<Cidade> lista = (List<Cidade>) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOCidade(), "uf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), 0, null, true);
            // As with the index list, the city combo box starts with no selection, so the user has
            // to pick one before the city check passes.
            cmbCidade.setModel(new DefaultComboBoxModel(lista.toArray()));
            cmbCidade.setSelectedIndex(-1);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public SpedFiscalFrame getSpedFiscalFrame() {
        return spedFiscalFrame;
    }

    public void setSpedFiscalFrame(SpedFiscalFrame spedFiscalFrame) {
        this.spedFiscalFrame = spedFiscalFrame;
    }


    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {

    }

    /**
     * Resets only the index-entry part of the form. The identifier, city and value fields are not
     * touched here.
     */
    @Override
    public void newAction() throws ExceptionService {
        clearTabIndice();
    }

    /**
     * Shared by newAction and by the selection handler's empty-selection branch. It empties the
     * three read-only fields and deselects the index combo box.
     */
    private void clearTabIndice() {
        txtDataInicial.clear();
        txtDataFinal.clear();
        txtDescricao.clear();
        cmbTabIndiceUF.setSelectedIndex(-1);
    }

    /**
     * Copies the selected entry's description and start and end dates into the read-only fields. A
     * null selection, as after setSelectedIndex(-1), falls through to clearTabIndice.
     */
    private void cmbTabIndiceUFActionPerformed() {
        TabIndiceUFParticipacaoMunicipio indice = (TabIndiceUFParticipacaoMunicipio) cmbTabIndiceUF.getSelectedItem();
        if (indice != null) {
            txtDescricao.setText(indice.getDescricao());
            txtDataInicial.setCurrentDate(indice.getDataInicial());
            txtDataFinal.setCurrentDate(indice.getDataFinal());
        } else {
            clearTabIndice();
        }
    }

}
