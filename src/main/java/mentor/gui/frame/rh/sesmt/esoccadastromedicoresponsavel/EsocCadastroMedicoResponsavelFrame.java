/*
 * A Swing panel for creating and editing responsible-doctor records: a person, a PIS number, a
 * class body with its number and federative unit, and a free-text description.
 * currentObjectToScreen and screenToCurrentObject copy values between the record and the widgets,
 * and isValidBeforeSave then checks the rebuilt record. The description field is enabled only when
 * the selected class body has code "9". The class-body combo's item listener, newAction and
 * editAction all reset that enabled state, and each clears or keeps the text differently.
 * afterShow must load both combos before the panel can be used.
 */
package mentor.gui.frame.rh.sesmt.esoccadastromedicoresponsavel;

import com.touchcomp.basementor.model.vo.EsocCadastroMedicoResponsavel;
import com.touchcomp.basementor.model.vo.EsocOrgaoClasse;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.model.LinkClass;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class EsocCadastroMedicoResponsavelFrame extends BasePanel implements ItemListener {

    private final static TLogger logger = TLogger.get(EsocCadastroMedicoResponsavelFrame.class);

    /**
     * Holds the record's update timestamp between loading and saving. No widget shows it, so
     * without this field screenToCurrentObject would build a record with no update time.
     */
    private Timestamp dataAtualizacao;

    private MentorComboBox cmbOrgaoClasse;
    private MentorComboBox cmbUfOrgaoClasse;
    private ContatoLabel lblDescricaoOrgaoClasse;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNumeroOrgaoClasse;
    private ContatoLabel lblNumeroPis;
    private ContatoLabel lblOrgaoClasse;
    private ContatoLabel lblUfOrgaoClasse;
    private SearchEntityFrame pnlPessoa;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricaoOrgaoClasse;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNumeroOrgaoClasse;
    private ContatoTextField txtNumeroPis;

    public EsocCadastroMedicoResponsavelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Runs after initComponents, because it configures widgets that method creates. It attaches
     * each lookup widget to the DAO it searches and limits the three text fields to 11, 14 and 20
     * characters through FixedLengthDocument.
     */
    private void initFields() {
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        cmbOrgaoClasse.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOEsocOrgaoClasse());
        cmbUfOrgaoClasse.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
        txtNumeroPis.putClientProperty("ACCESS", 1);
        txtNumeroPis.setDocument(new FixedLengthDocument(11));
        txtNumeroOrgaoClasse.putClientProperty("ACCESS", 1);
        txtNumeroOrgaoClasse.setDocument(new FixedLengthDocument(14));
        txtDescricaoOrgaoClasse.putClientProperty("ACCESS", 1);
        txtDescricaoOrgaoClasse.setDocument(new FixedLengthDocument(20));

        // From here on, every item event from the class-body combo runs verificarOrgaoClasse,
        // which also clears the description text.
        cmbOrgaoClasse.addItemListener(this);
    }

    /**
     * Builds a one-column GridBagLayout in which each label sits on the row above its field. Rows
     * run from 0 to 12. The only exception is the registration date, which shares row 1 with the
     * identifier in column 1 and is pushed right by a 150-pixel inset.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        pnlPessoa = new SearchEntityFrame();
        lblNumeroPis = new ContatoLabel();
        txtNumeroPis = new ContatoTextField();
        lblOrgaoClasse = new ContatoLabel();
        cmbOrgaoClasse = new MentorComboBox();
        lblNumeroOrgaoClasse = new ContatoLabel();
        txtNumeroOrgaoClasse = new ContatoTextField();
        lblUfOrgaoClasse = new ContatoLabel();
        cmbUfOrgaoClasse = new MentorComboBox();
        lblDescricaoOrgaoClasse = new ContatoLabel();
        txtDescricaoOrgaoClasse = new ContatoTextField();

        // Each field gets its own fresh GridBagConstraints, so no setting carries over from the
        // component before it.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        lblNumeroPis.setText("N\u00famero do PIS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNumeroPis, gridBagConstraints);

        // The minimum and preferred sizes are both set to 450x25, so GridBagLayout keeps the field
        // at that width instead of shrinking it to the width of its text.
        txtNumeroPis.setMinimumSize(new Dimension(450, 25));
        txtNumeroPis.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroPis, gridBagConstraints);

        lblOrgaoClasse.setText("Org\u00e3o de Classe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblOrgaoClasse, gridBagConstraints);

        cmbOrgaoClasse.setMinimumSize(new Dimension(450, 25));
        cmbOrgaoClasse.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbOrgaoClasse, gridBagConstraints);

        lblNumeroOrgaoClasse.setText("N\u00famero do Org\u00e3o de Classe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNumeroOrgaoClasse, gridBagConstraints);

        txtNumeroOrgaoClasse.setMinimumSize(new Dimension(450, 25));
        txtNumeroOrgaoClasse.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroOrgaoClasse, gridBagConstraints);

        lblUfOrgaoClasse.setText("UF do Org\u00e3o de Classe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblUfOrgaoClasse, gridBagConstraints);

        cmbUfOrgaoClasse.setMinimumSize(new Dimension(450, 25));
        cmbUfOrgaoClasse.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbUfOrgaoClasse, gridBagConstraints);

        lblDescricaoOrgaoClasse.setText("Descri\u00e7\u00e3o do Org\u00e3o de Classe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricaoOrgaoClasse, gridBagConstraints);

        txtDescricaoOrgaoClasse.setMinimumSize(new Dimension(450, 25));
        txtDescricaoOrgaoClasse.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this last cell has non-zero weights, so it takes all spare space and the whole form
        // stays packed against the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricaoOrgaoClasse, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null, which leaves the widgets untouched.
     */
    @Override
    public void currentObjectToScreen() {
        EsocCadastroMedicoResponsavel vo = (EsocCadastroMedicoResponsavel) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            txtNumeroPis.setText(vo.getNumeroPis());
            // The combo is set before the description text. Changing the selection runs
            // verificarOrgaoClasse, which clears the description, so writing the description
            // afterwards keeps the stored value on screen.
            cmbOrgaoClasse.setSelectedItem(vo.getEsocOrgaoClasse());
            txtNumeroOrgaoClasse.setText(vo.getNumeroOrgaoClasse());
            cmbUfOrgaoClasse.setSelectedItem(vo.getUfOrgaoClasse());
            txtDescricaoOrgaoClasse.setText(vo.getDescricaoOrgaoClasse());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record every time instead of updating the loaded one. The record therefore
        // carries only the values gathered here, with the update time taken from the
        // dataAtualizacao field.
        EsocCadastroMedicoResponsavel vo = new EsocCadastroMedicoResponsavel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setNumeroPis(txtNumeroPis.getText());
        vo.setEsocOrgaoClasse((EsocOrgaoClasse) cmbOrgaoClasse.getSelectedItem());
        vo.setNumeroOrgaoClasse(txtNumeroOrgaoClasse.getText());
        vo.setUfOrgaoClasse((UnidadeFederativa) cmbUfOrgaoClasse.getSelectedItem());
        vo.setDescricaoOrgaoClasse(txtDescricaoOrgaoClasse.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocCadastroMedicoResponsavel();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the person lookup's code field, which is also the first required field
        // in isValidBeforeSave.
        pnlPessoa.getTxtIdentificadorCodigo().requestFocus();
    }

    @Override
    public void clearScreen() {
        // The timestamp is not a widget, so the base clear leaves it alone. It is reset here so a
        // new record does not inherit the previous record's update time.
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Reads currentObject rather than the widgets, so it checks whatever screenToCurrentObject
     * last stored. The checks run in a fixed order, and the first failure shows its message,
     * focuses its widget and returns false. The PIS number is never checked here. For example, a
     * record with a person, class body code "9", a number and a UF, but an empty description,
     * passes the first four checks and fails only the last one.
     */
    @Override
    public boolean isValidBeforeSave() {
        EsocCadastroMedicoResponsavel vo = (EsocCadastroMedicoResponsavel) currentObject;

        if (!TextValidation.validateRequired(vo.getPessoa())) {
            DialogsHelper.showError("Pessoa \u00e9 obrigat\u00f3rio!");
            pnlPessoa.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getEsocOrgaoClasse())) {
            DialogsHelper.showError("Org\u00e3o de Classe \u00e9 obrigat\u00f3rio!");
            cmbOrgaoClasse.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getNumeroOrgaoClasse())) {
            DialogsHelper.showError("N\u00famero do Org\u00e3o de Classe \u00e9 obrigat\u00f3rio!");
            txtNumeroOrgaoClasse.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getUfOrgaoClasse())) {
            DialogsHelper.showError("UF do Org\u00e3o de Classe \u00e9 obrigat\u00f3rio!");
            cmbUfOrgaoClasse.requestFocus();
            return false;
        }

        // The description is required only when the class body code is "9". For any other code it
        // may be empty, matching the field being disabled in that case.
        if (vo.getEsocOrgaoClasse().getCodigo().equals("9") && (!TextValidation.validateRequired(vo.getDescricaoOrgaoClasse()))) {
            DialogsHelper.showError("Descri\u00e7\u00e3o do Org\u00e3o de Classe \u00e9 obrigat\u00f3rio!");
            txtDescricaoOrgaoClasse.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Loads the class-body combo first. If that load fails, the exception stops the method, so the
     * UF combo is never loaded.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        try {
            cmbOrgaoClasse.updateComboBox();
        } catch (ExceptionService ex) {
            // Both lookup failures are turned into FrameDependenceException with a message for the
            // user. A service error and an empty result get different messages.
            throw new FrameDependenceException("Erro ao pesquisar o Org\u00e3o de Classe!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Org\u00e3o de Classe n\u00e3o cadastrado. Entre em contato com o suporte t\u00e9cnico!");
        }

        try {
            cmbUfOrgaoClasse.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar a UF do Org\u00e3o de Classe!");
        } catch (ExceptionNotFound ex) {
            // An empty UF table produces a message that links to UnidadeFederativaFrame, so the
            // user can register a UF before coming back.
            throw new FrameDependenceException(new LinkClass(UnidadeFederativaFrame.class).setTexto("Primeiro, cadastre uma UF!"));
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // A new record starts with no class body selected, so the description stays disabled until
        // verificarOrgaoClasse enables it.
        txtDescricaoOrgaoClasse.setEnabled(false);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Reacts only to events from the class-body combo, the only widget this listener is
        // registered on.
        if (e.getSource().equals(cmbOrgaoClasse)) {
            verificarOrgaoClasse();
        }
    }

    /**
     * Always disables and clears the description first, then enables it only for code "9" while
     * getCurrentState() is 1 or 2. Choosing any other class body therefore throws away text
     * already typed, and a null selection simply leaves the field disabled and empty.
     */
    private void verificarOrgaoClasse() {
        EsocOrgaoClasse e = (EsocOrgaoClasse) cmbOrgaoClasse.getSelectedItem();
        txtDescricaoOrgaoClasse.setEnabled(false);
        txtDescricaoOrgaoClasse.clear();
        if (e != null && e.getCodigo().equals("9") && (getCurrentState() == 2 || getCurrentState() == 1)) {
            txtDescricaoOrgaoClasse.setEnabled(true);
        }

    }

    /**
     * Unlike verificarOrgaoClasse, this sets only the enabled state and does not clear the text,
     * so the loaded description stays visible while editing. It runs after super.editAction and
     * reads the record held in currentObject.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();

        EsocCadastroMedicoResponsavel vo = (EsocCadastroMedicoResponsavel) currentObject;
        if (vo != null && vo.getEsocOrgaoClasse().getCodigo().equals("9")) {
            txtDescricaoOrgaoClasse.setEnabled(true);
        } else {
            txtDescricaoOrgaoClasse.setEnabled(false);
        }

    }
}
