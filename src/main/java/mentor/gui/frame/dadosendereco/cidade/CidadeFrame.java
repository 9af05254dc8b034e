/*
 * Swing editing panel for a city record, moving a Cidade between its form fields and the inherited
 * currentObject along the BasePanel lifecycle. afterShow fills the unit combo from every stored
 * federative unit and refuses to open the panel when there are none. currentObjectToScreen fills
 * the fields and rereads the stored record for its SIAF code, while screenToCurrentObject builds a
 * fresh Cidade from the fields, carrying over the hidden update timestamp. isValidBeforeSave
 * checks required fields, code lengths, placeholder codes for foreign cities and IBGE code
 * uniqueness. confirmAction turns unique-constraint failures into messages tied to the offending
 * field.
 */
package mentor.gui.frame.dadosendereco.cidade;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;
import mentorcore.util.ExceptionUtilities;

public class CidadeFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record, kept here because no field shows it, so
     * screenToCurrentObject can copy it into the new Cidade; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoComboBox cmbUf;
    private JLabel jLabel1;
    private ContatoLabel jLabel7;
    private ContatoLabel lblCep;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblCodigo2;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoMaskTextField txtCep;
    /**
     * Display of the selected unit's IBGE code, filled only by the combo listener and never copied
     * into the Cidade.
     */
    private ContatoTextField txtCodIbgeUf;
    /**
     * Holds the city's codIbge; its caption is lblCodigo2 in the row above, while lblCodigo sits
     * above the SIAF field. isValidBeforeSave demands exactly 5 characters after trimming.
     */
    private ContatoTextField txtCodigo;
    /**
     * Holds codIbgeCompleto, which isValidBeforeSave requires to be exactly 7 characters after
     * trimming.
     */
    private ContatoTextField txtCodigoIBGECompleto;
    private ContatoTextField txtCodigoSIAF;
    private ContatoTextField txtDescricao;
    /**
     * Read-only primary key; empty, zero or negative values are not copied into the Cidade on
     * save.
     */
    private ContatoLongTextField txtIdentificador;

    @Override
    public void initializeObject(Object object) {
    }

    /**
     * initComponents must run first, because every later call dereferences a field it creates. The
     * column counts of 5 and 7 for the two IBGE code fields match the lengths isValidBeforeSave
     * requires.
     */
    public CidadeFrame() {
        initComponents();
        // Read-only because its value is derived from the combo selection rather than typed.
        txtCodIbgeUf.setReadOnly();
        txtCodigo.setColuns(5);
        txtDescricao.setColumns(50);
        txtCodigoIBGECompleto.setColuns(7);

    }

    /**
     * Does nothing when currentObject is null. The identifier is written only when present, so a
     * record without one leaves that field as it was.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Cidade vo = (Cidade) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            // When this changes the selection, the item listener refreshes txtCodIbgeUf with the
            // unit's code.
            cmbUf.setSelectedItem(vo.getUf());
            txtCep.setText(vo.getCep());
            // Kept so that a save after an edit sends the same timestamp back.
            dataAtualizacao = vo.getDataAtualizacao();
            txtCodigo.setText(vo.getCodIbge());
            txtCodigoSIAF.setText(vo.getCodSiaf());
            txtCodigoIBGECompleto.setText(vo.getCodIbgeCompleto());

            // Reloads the record by primary key so the SIAF field shows the stored value. On a
            // service error findCidade returns null, and the value taken from vo stays.
            Cidade c = findCidade(vo);

            if (c != null) {
                txtCodigoSIAF.setText(c.getCodSiaf());
            }
        }
    }

    /**
     * Creates each widget and places it in a GridBagLayout whose rows run top to bottom:
     * identifier, description, unit with the unit IBGE code beside it, city IBGE code, full IBGE
     * code, CEP and SIAF code. Row 8 is left empty.
     */
    private void initComponents() {
        lblIdentificador = new contato.swing.ContatoLabel();
        lblDescricao = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        lblCodigo = new contato.swing.ContatoLabel();
        txtCodigo = new contato.swing.ContatoTextField();
        cmbUf = new contato.swing.ContatoComboBox();
        jLabel7 = new contato.swing.ContatoLabel();
        lblCep = new contato.swing.ContatoLabel();
        txtCep = new contato.swing.ContatoMaskTextField();
        txtCodIbgeUf = new contato.swing.ContatoTextField();
        jLabel1 = new javax.swing.JLabel();
        txtCodigoSIAF = new contato.swing.ContatoTextField();
        lblCodigo1 = new contato.swing.ContatoLabel();
        txtCodigoIBGECompleto = new contato.swing.ContatoTextField();
        lblCodigo2 = new contato.swing.ContatoLabel();

        setToolTipText("");
        setMinimumSize(new java.awt.Dimension(354, 72));
        setPreferredSize(new java.awt.Dimension(354, 72));
        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Cidade");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(200));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador da Cidade");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblCodigo.setText("Código SIAF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Informe o Código da Cidade");
        txtCodigo.setMaximumSize(new java.awt.Dimension(100, 10));
        txtCodigo.setMinimumSize(new java.awt.Dimension(100, 10));
        txtCodigo.setPreferredSize(new java.awt.Dimension(100, 18));
        txtCodigo.putClientProperty("ACCESS", 1);
        txtCodigo.setDocument(new FixedLengthDocument(9));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        cmbUf.setToolTipText("Unidade Federativa ");
        cmbUf.putClientProperty("ACCESS", 1);
        // Delegates to the no-argument handler, which reads the current selection.
        cmbUf.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbUfItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbUf, gridBagConstraints);

        jLabel7.setText("Unidade Federativa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(jLabel7, gridBagConstraints);

        lblCep.setText("CEP");
        lblCep.setPreferredSize(new java.awt.Dimension(90, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblCep, gridBagConstraints);

        txtCep.setToolTipText("Informe o Cep da Cidade");
        txtCep.setMinimumSize(new java.awt.Dimension(130, 18));
        txtCep.setPreferredSize(new java.awt.Dimension(130, 18));
        txtCep.putClientProperty("ACCESS", 1);

        // The mask takes five digits, a hyphen and three digits. Because literal characters are
        // kept, the value includes the hyphen, for example 12345-678. The same formatter serves as
        // the default, display and edit formatter.
        try {
            MaskFormatter mask = new MaskFormatter("#####-###");
            mask.setValueContainsLiteralCharacters(true);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtCep.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Installed after the formatter. It is sized to 9 characters, the length of a masked value
        // such as 12345-678.
        txtCep.setDocument(new FixedLengthDocument(9));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCep, gridBagConstraints);

        txtCodIbgeUf.setMinimumSize(new java.awt.Dimension(50, 18));
        txtCodIbgeUf.setPreferredSize(new java.awt.Dimension(50, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The only column given horizontal weight, so extra width goes to it and the fields to its
        // left keep their size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtCodIbgeUf, gridBagConstraints);

        jLabel1.setText("Cód.Ibge UF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(jLabel1, gridBagConstraints);

        txtCodigoSIAF.setToolTipText("Informe o Código da Cidade");
        txtCodigoSIAF.setMaximumSize(new java.awt.Dimension(100, 10));
        txtCodigoSIAF.setMinimumSize(new java.awt.Dimension(100, 10));
        txtCodigoSIAF.setPreferredSize(new java.awt.Dimension(100, 18));
        txtCodigoSIAF.putClientProperty("ACCESS", 1);
        txtCodigoSIAF.setDocument(new FixedLengthDocument(4));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Vertical weight on the last row takes extra height, keeping all rows packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigoSIAF, gridBagConstraints);

        lblCodigo1.setText("Código IBGE Cidade (completo)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblCodigo1, gridBagConstraints);

        txtCodigoIBGECompleto.setToolTipText("Informe o Código da Cidade");
        txtCodigoIBGECompleto.setMaximumSize(new java.awt.Dimension(100, 10));
        txtCodigoIBGECompleto.setMinimumSize(new java.awt.Dimension(100, 10));
        txtCodigoIBGECompleto.setPreferredSize(new java.awt.Dimension(100, 18));
        txtCodigoIBGECompleto.putClientProperty("ACCESS", 1);
        txtCodigoIBGECompleto.setDocument(new FixedLengthDocument(9));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigoIBGECompleto, gridBagConstraints);

        lblCodigo2.setText("Código IBGE Cidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblCodigo2, gridBagConstraints);
    }

    /**
     * Runs for both the deselect and the select events of a change. Both end in the same refresh,
     * so the last one leaves the new unit's code.
     */
    private void cmbUfItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbUfItemStateChanged();
    }

    // Shows the IBGE code of the selected federative unit
    private void cmbUfItemStateChanged() {
        // The cast relies on afterShow having installed a DefaultComboBoxModel. With no selection,
        // the previously shown code stays.
        DefaultComboBoxModel model = (DefaultComboBoxModel) cmbUf.getModel();
        if (model.getSelectedItem() != null) {
            UnidadeFederativa u = (UnidadeFederativa) model.getSelectedItem();
            txtCodIbgeUf.setText(u.getCodIbge());
        }
    }

    /**
     * Builds a new Cidade rather than editing the held one. Any property without a field here
     * stays at its default, except dataAtualizacao, which is copied back explicitly.
     */
    @Override
    public void screenToCurrentObject() {
        Cidade vo = new Cidade();
        // A null, zero or negative value leaves the identifier unset, so the object is treated as
        // a new record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        if (txtDescricao.getText() != null) {
            // Stored in upper case, for example "sao paulo" becomes "SAO PAULO".
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // May be null when nothing is selected; isValidBeforeSave rejects that before the unit is
        // used.
        vo.setUf((UnidadeFederativa) cmbUf.getSelectedItem());
        vo.setCep(ClearUtil.refina(txtCep.getString()));
        vo.setCodIbge(txtCodigo.getText());
        vo.setCodSiaf(txtCodigoSIAF.getText());
        vo.setCodIbgeCompleto(txtCodigoIBGECompleto.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        // The base class clears the widgets. The timestamp is not a widget, so it is reset here;
        // otherwise a later new record would carry the old timestamp.
        super.clearScreen();
        dataAtualizacao = null;
    }
    /**
     * Used by the error paths of afterShow, findCidade and verificarCodigoIBGEExistente.
     */
    private TLogger logger = TLogger.get(this.getClass());

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCidade();
    }

    /**
     * Saving is left to BasePanel. On failure, ExceptionUtilities.findMessage is checked against
     * each unique-constraint name in turn: UNQ1_CIDADE focuses the description, UNQ2_CIDADE the
     * CEP and UNQ3_CIDADE the code. A readable ExceptionService is then thrown. The first matching
     * name wins, and any other failure is wrapped as it is.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (Exception ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CIDADE")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe uma Cidade com esta descrição ou uma cidade com este CEP!");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ2_CIDADE")) {
                txtCep.requestFocus();
                throw new ExceptionService("Já existe uma Cidade com este CEP!");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ3_CIDADE")) {
                txtCodigo.requestFocus();
                throw new ExceptionService("Já existe uma Cidade com este código!");
            } else {
                throw new ExceptionService(ex);
            }
        }
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. At the first rule that
     * fails it shows an error, focuses the field where one applies and returns false. The checks
     * run in this order: description, unit, code present, code length, full code present, full
     * code length, foreign placeholders, then uniqueness for cities whose country code is 1058.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Cidade vo = (Cidade) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getUf());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Unidade Federativa é Obrigatório!");
            cmbUf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodIbge());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Código é Obrigatório!");
            txtCodigo.requestFocus();
            return false;
        }
        // Length is measured after trimming, so " 12345 " passes and "1234" fails.
        retValue = vo.getCodIbge().trim().length() == 5;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Código deve conter 5 números!");
            txtCodigo.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCodIbgeCompleto());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Código IBGE Completo é Obrigatório!");
            txtCodigoIBGECompleto.requestFocus();
            return false;
        }

        // Seven characters are expected, the unit code joined with the city code: for example 12
        // and 34567 give 1234567.
        retValue = vo.getCodIbgeCompleto().trim().length() == 7;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Código IBGE Completo deve conter 7 números! (Junção de Codigo IBGE UF + Codigo IBGE Cidade)");
            txtCodigoIBGECompleto.requestFocus();
            return false;
        }

        // Reached only once the unit is known to be non-null. For a country code other than 1058,
        // the city code must equal 99999 exactly, compared untrimmed and ignoring case.
        if ((!vo.getUf().getPais().getCodIbge().equalsIgnoreCase("1058")) && ((!vo.getCodIbge().equalsIgnoreCase("99999")))) {
            ContatoDialogsHelper.showError("Ao cadastrar uma Cidade do Exterior, preencher o código IBGE com: 99999");

            return false;
        }

        // Same country test; the full code must then equal 9999999.
        if ((!vo.getUf().getPais().getCodIbge().equalsIgnoreCase("1058")) && ((!vo.getCodIbgeCompleto().equalsIgnoreCase("9999999")))) {
            ContatoDialogsHelper.showError("Ao cadastrar uma Cidade do Exterior, preencher o código IBGE Completo com: 9999999");

            return false;
        }

        // Only cities with country code 1058 are checked for duplicates, since every foreign city
        // is forced to the same placeholder codes.
        if (vo.getUf().getPais().getCodIbge().equalsIgnoreCase("1058")) {
            if (!verificarCodigoIBGEExistente(vo)) {
                return false;
            }
        }

        // Always true here, because every earlier failure has already returned false.
        return retValue;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        super.deleteAction();
    }

    /**
     * Loads every federative unit into a new DefaultComboBoxModel; by that model's rule for a
     * non-empty array, the first unit starts selected. A null or empty result throws
     * FrameDependenceException with a link to UnidadeFederativaFrame. A service error is logged
     * and rethrown as a message-only FrameDependenceException.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOUnidadeFederativa());
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(UnidadeFederativaFrame.class).setTexto("Primeiro, cadastre as UF\'s!"));
            } else {
                DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                cmbUf.setModel(model);
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Primeiro cadastre uma Unidade Federativa, só então poderá cadastrar uma Cidade.");
        }

    }

    /**
     * Looks up the city by its identifier through Service. On ExceptionService it logs and returns
     * null, which currentObjectToScreen treats as nothing to refresh.
     */
    private Cidade findCidade(Cidade vo) {
        try {
            Cidade c = (Cidade) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCidade(), vo.getIdentificador());
            return c;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Calls the city service operation findCidadePorCodigoIBGE with the city's code and its own
     * identifier as idCidade. A null answer returns true and lets the save go ahead. A found city,
     * or a service error, shows an error and returns false, which blocks the save.
     */
    private boolean verificarCodigoIBGEExistente(Cidade vo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("codigo", vo.getCodIbge());
            r.setAttribute("idCidade", vo.getIdentificador());
            Cidade cidade = (Cidade) CoreServiceFactory.getServiceCidade().execute(r, "findCidadePorCodigoIBGE");
            if (cidade == null) {
                return true;
            }
            DialogsHelper.showError("Já existe uma Cidade cadastrada com esse Código IBGE!");
            return false;

        } catch (ExceptionService ex) {
            // Logs the cause as the message, with the full exception attached.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Cidades com mesmo código!");
            return false;
        }
    }
}
