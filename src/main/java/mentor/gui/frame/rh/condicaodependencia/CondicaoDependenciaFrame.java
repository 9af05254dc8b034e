/*
 * A Swing form for a dependency-condition record: a description, a dependent flag, one of three
 * dependency types with an optional age limit, and a DIRF dependent type picked from a combo box.
 * currentObjectToScreen and screenToCurrentObject copy the record between CondicaoDependencia and
 * the widgets, and isValidBeforeSave checks the object that screenToCurrentObject last built, so
 * that conversion must run before validation. The widget listeners only act when the main body
 * panel's state is not 0, and they enable or disable the radio buttons and the age field to match
 * the checkbox and the chosen type. afterShow fills the combo from every stored TipoDependente and
 * refuses to open the form when there are none, while confirmAction turns the description
 * uniqueness error into a readable message.
 */
package mentor.gui.frame.rh.condicaodependencia;

import com.touchcomp.basementor.constants.enums.condicaodependencia.EnumTipoDependencia;
import com.touchcomp.basementor.model.vo.CondicaoDependencia;
import com.touchcomp.basementor.model.vo.TipoDependente;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class CondicaoDependenciaFrame extends BasePanel implements New {

    /**
     * Used only by afterShow, to log a failed lookup of dependent types.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Held from the loaded record so that screenToCurrentObject can copy it back unchanged;
     * clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * Null after clearScreen and set by currentObjectToScreen, so screenToCurrentObject can tell a
     * loaded record from a new one.
     */
    private Date dataCadastro;

    private ContatoCheckBox ckcDependente;
    private ContatoComboBox cmbTipoDependencia;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel17;
    private ContatoLabel lblDescricao;
    private ContatoRadioButton rdbDependenteIdade;
    private ContatoRadioButton rdbNaoDependente;
    private ContatoRadioButton rdbSempreDependente;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoIntegerTextField txtIdade;
    private ContatoLongTextField txtIdentificador;

    public CondicaoDependenciaFrame() {
        initComponents();
    }

    /**
     * Builds every widget on a GridBagLayout and wires the listeners. The three radio buttons
     * share contatoButtonGroup1, so at most one of them is selected at a time.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        ckcDependente = new ContatoCheckBox();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoPanel17 = new ContatoPanel();
        rdbSempreDependente = new ContatoRadioButton();
        rdbNaoDependente = new ContatoRadioButton();
        rdbDependenteIdade = new ContatoRadioButton();
        contatoLabel2 = new ContatoLabel();
        txtIdade = new ContatoIntegerTextField();
        contatoLabel3 = new ContatoLabel();
        cmbTipoDependencia = new ContatoComboBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is only ever filled from a loaded record; screenToCurrentObject reads it
        // back to keep the record's identity.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The description gets a FixedLengthDocument sized 50, which is the only length setting
        // given to this field here.
        txtDescricao.setDocument(new FixedLengthDocument(50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtDescricao, gridBagConstraints);

        ckcDependente.setText("Dependente");
        ckcDependente.setMaximumSize(new Dimension(90, 23));
        ckcDependente.setMinimumSize(new Dimension(80, 18));
        ckcDependente.setPreferredSize(new Dimension(110, 18));
        // An ItemListener also fires when the selection changes through code, for example
        // setSelectedFlag in currentObjectToScreen, so the handler it calls checks the panel state
        // first.
        ckcDependente.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                ckcDependenteItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(ckcDependente, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoPanel17.setBorder(BorderFactory.createTitledBorder("Tipo de Dependência"));
        contatoPanel17.setMaximumSize(new Dimension(200, 50));
        contatoPanel17.setMinimumSize(new Dimension(260, 50));
        contatoPanel17.setPreferredSize(new Dimension(200, 100));

        // Adding the buttons to one group makes selecting one deselect the others, and it lets
        // clearTipoDependencia empty the whole group in one call.
        contatoButtonGroup1.add(rdbSempreDependente);
        rdbSempreDependente.setText("Permanente");
        // ActionListeners fire on user clicks but not on setSelected, so when
        // currentObjectToScreen selects a type these handlers do not run and the age field's
        // enabled state is left as it was.
        rdbSempreDependente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbSempreDependenteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel17.add(rdbSempreDependente, gridBagConstraints);

        contatoButtonGroup1.add(rdbNaoDependente);
        rdbNaoDependente.setText("Não");
        rdbNaoDependente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbNaoDependenteActionPerformed(evt);
            }
        });
        // Rows in the panel are Permanente (0), Idade (1) and Não (2); only this last button
        // carries weights, so it takes up the panel's spare space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel17.add(rdbNaoDependente, gridBagConstraints);

        contatoButtonGroup1.add(rdbDependenteIdade);
        rdbDependenteIdade.setText("Idade");
        rdbDependenteIdade.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbDependenteIdadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel17.add(rdbDependenteIdade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel17, gridBagConstraints);

        contatoLabel2.setText("Idade limite dependência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The age starts as "0", which isValidBeforeSave rejects for the age-based type until a
        // real limit is typed.
        txtIdade.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdade, gridBagConstraints);

        contatoLabel3.setText("Tipo de Dependencia - DIRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        cmbTipoDependencia.setMinimumSize(new Dimension(550, 20));
        cmbTipoDependencia.setPreferredSize(new Dimension(550, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoDependencia, gridBagConstraints);
    }

    /**
     * Each of these four wrappers passes the event on only when the body panel's current state is
     * not 0; otherwise the widgets are left as they are.
     */
    private void ckcDependenteItemStateChanged(ItemEvent evt) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            ckcDependenteItemStateChanged();
        }
    }

    private void rdbDependenteIdadeActionPerformed(ActionEvent evt) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            rdbDependenteIdadeActionPerformed();
        }
    }

    private void rdbSempreDependenteActionPerformed(ActionEvent evt) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            rdbSempreDependenteActionPerformed();
        }
    }

    private void rdbNaoDependenteActionPerformed(ActionEvent evt) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            rdbNaoDependenteActionPerformed();
        }
    }

    /**
     * Does nothing when currentObject is null. Otherwise it copies every shown field from the
     * value object to the screen and keeps both dates in fields for the next save.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {

            CondicaoDependencia vo = (CondicaoDependencia) currentObject;

            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtEmpresa.setText(vo.getEmpresa().toString());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataCadastro = vo.getDataCadastro();

            dataAtualizacao = vo.getDataAtualizacao();

            txtDescricao.setText(vo.getDescricao());

            ckcDependente.setSelectedFlag(vo.getDependente());

            if (vo.getTipoDependencia() != null) {

                // The stored type is compared with each enum value in turn. A value that matches
                // none leaves every radio button as it was, and the age is loaded only for the
                // age-based type.
                if (vo.getTipoDependencia().equals(EnumTipoDependencia.COND_DEP_IDADE.getValue())) {
                    rdbDependenteIdade.setSelected(true);
                    txtIdade.setInteger(vo.getIdade());

                } else if (vo.getTipoDependencia().equals(EnumTipoDependencia.COND_DEP_NAO_DEPENDENTE.getValue())) {
                    rdbNaoDependente.setSelected(true);

                } else if (vo.getTipoDependencia().equals(EnumTipoDependencia.COND_DEP_SEMPRE_DEPENDENTE.getValue())) {
                    rdbSempreDependente.setSelected(true);

                }
            }
            // Selects the stored TipoDependente in the combo, whose items are filled by afterShow.
            cmbTipoDependencia.setSelectedItem(vo.getTipoDependente());
        }
    }

    /**
     * Builds a new CondicaoDependencia from the widgets each time rather than editing the loaded
     * object, so only the fields set below are carried into currentObject.
     */
    @Override
    public void screenToCurrentObject() {

        CondicaoDependencia vo = new CondicaoDependencia();

        // A null or non-positive identifier leaves the identifier unset on the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // The registration date of a loaded record is kept; a new record gets the current date.
        vo.setDataCadastro(dataCadastro != null ? dataCadastro : new Date());

        vo.setDescricao(txtDescricao.getText());

        vo.setDependente(ckcDependente.isSelectedFlag());

        // The type and age are read only when the Dependente flag is 1. Example: checked with
        // Idade and 18 typed gives type COND_DEP_IDADE and idade 18. Checked with no radio
        // selected leaves the type null, which isValidBeforeSave reports. Unchecked leaves both
        // type and age unset.
        if (vo.getDependente().equals((short) 1)) {

            if (rdbDependenteIdade.isSelected()) {
                vo.setTipoDependencia(EnumTipoDependencia.COND_DEP_IDADE.getValue());
                vo.setIdade(txtIdade.getInteger());

            } else if (rdbSempreDependente.isSelected()) {
                vo.setTipoDependencia(EnumTipoDependencia.COND_DEP_SEMPRE_DEPENDENTE.getValue());

            } else if (rdbNaoDependente.isSelected()) {
                vo.setTipoDependencia(EnumTipoDependencia.COND_DEP_NAO_DEPENDENTE.getValue());
            }
        }

        // The combo's items are TipoDependente objects loaded in afterShow, which is why this cast
        // holds.
        vo.setTipoDependente((TipoDependente) cmbTipoDependencia.getSelectedItem());

        currentObject = vo;

    }

    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Supplies the DAO for this record type to the BasePanel operations that use getDAO.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCondicaoDependenciaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Besides the base clearing, it shows today's date and the logged company's name, and it nulls
     * both held dates so the next save is handled as a new record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        dataCadastro = null;
    }

    /**
     * Unticking disables the three types and also clears their selection, so ticking again starts
     * with no type chosen. The age field is not touched here.
     */
    private void ckcDependenteItemStateChanged() {
        if (ckcDependente.isSelected()) {
            habilitarTipoDependencia(true);

        } else {
            habilitarTipoDependencia(false);
            clearTipoDependencia();
        }
    }

    private void habilitarTipoDependencia(boolean habilitar) {
        rdbDependenteIdade.setEnabled(habilitar);
        rdbNaoDependente.setEnabled(habilitar);
        rdbSempreDependente.setEnabled(habilitar);
    }

    /**
     * Clears the group, so no dependency type stays selected.
     */
    private void clearTipoDependencia() {
        contatoButtonGroup1.clearSelection();
    }

    /**
     * Selecting the age type only enables the age field; the value already in it is kept.
     */
    private void rdbDependenteIdadeActionPerformed() {
        if (rdbDependenteIdade.isSelected()) {
            txtIdade.setEnabled(true);
        }
    }

    /**
     * A permanent dependency needs no age limit, so the field is disabled and emptied.
     */
    private void rdbSempreDependenteActionPerformed() {
        if (rdbSempreDependente.isSelected()) {
            txtIdade.setEnabled(false);
            txtIdade.clear();
        }
    }

    /**
     * The same as the permanent case: the age field is disabled and emptied.
     */
    private void rdbNaoDependenteActionPerformed() {
        if (rdbNaoDependente.isSelected()) {
            txtIdade.setEnabled(false);
            txtIdade.clear();
        }
    }

    /**
     * Checks run in order against currentObject, and at the first failure the method shows a
     * message, moves focus to the field at fault and returns false. It returns false without a
     * message when no object has been built.
     */
    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = false;

        CondicaoDependencia vo = (CondicaoDependencia) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe uma Descrição!");
            txtDescricao.requestFocus();
            return false;
        }

        // A record flagged as dependent must have one of the three types.
        if (vo.getDependente().equals((short) 1)) {
            if (vo.getTipoDependencia() == null) {
                DialogsHelper.showError("Informe o Tipo de Dependência!");
                rdbSempreDependente.requestFocus();
                return false;
            }
        }

        // The age-based type needs an age that is neither null nor 0. Example: Idade selected with
        // the initial "0" fails at this point.
        if (vo.getTipoDependencia() != null) {
            if (vo.getTipoDependencia().equals(EnumTipoDependencia.COND_DEP_IDADE.getValue())) {
                if (vo.getIdade() == null || vo.getIdade() == 0) {
                    DialogsHelper.showError("Informe a idade para este tipo de dependência!");
                    txtIdade.requestFocus();
                    return false;
                }
            }
        }

        // retValue is true here, because the description check returned early when it failed.
        return retValue;
    }

    /**
     * A new record starts with the types and the age field disabled; ticking Dependente enables
     * the types, and choosing Idade enables the age.
     */
    @Override
    public void newAction() throws ExceptionService {

        habilitarTipoDependencia(false);
        txtIdade.setEnabled(false);
    }

    /**
     * Lets the base save run, and when its error mentions the UNQ1_CONDICAO_DEPENDENCIA
     * constraint, replaces it with a duplicate-description message and focuses the description.
     * Any other error is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CONDICAO_DEPENDENCIA")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe uma Condição de Dependência cadastrada com esta Descrição.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Loads every TipoDependente into the combo before the form is used. A failed lookup is logged
     * and shown, leaves c null and so ends in the same FrameDependenceException as an empty
     * result, which stops the form from opening.
     */
    @Override
    public void afterShow() throws FrameDependenceException {

        Collection c = null;
        try {
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoDependente());

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        if (c != null && !c.isEmpty()) {

            // The model is built from a copy of the collection as an array, and each element
            // becomes one combo item.
            cmbTipoDependencia.setModel(new DefaultComboBoxModel(c.toArray()));

        } else {
            throw new FrameDependenceException("Primeiro, cadastre os tipos de dependentes.");
        }
    }

}
