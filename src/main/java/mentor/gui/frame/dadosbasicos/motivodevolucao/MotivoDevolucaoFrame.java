/*
 * Edits one MotivoDevolucao record through the BasePanel lifecycle. currentObjectToScreen copies a
 * loaded record into the fields, and screenToCurrentObject builds a fresh record from them and
 * stores it as currentObject. isValidBeforeSave then checks that record before confirmAction saves
 * it through the DAO that getDAO returns. The update timestamp has no widget, so it is carried in
 * a field between loading and saving. The company is always the logged-in one, and the description
 * is stored in upper case.
 */
package mentor.gui.frame.dadosbasicos.motivodevolucao;

import com.touchcomp.basementor.model.vo.MotivoDevolucao;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class MotivoDevolucaoFrame extends BasePanel {

    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;

    /**
     * Places the components on a grid: row 0 holds the identifier label, row 1 the code, the
     * registration date and the company, and rows 2 and 3 the description label and field.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        txtEmpresa = new EmpresaTextField();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Espécie");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The description field uses a FixedLengthDocument built with 60, replacing the field's
        // default document.
        txtDescricao.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // Not editable. The date is filled only by clearScreen (today) or by currentObjectToScreen
        // (the stored date).
        txtDataCadastro.setEditable(false);
        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 156-pixel left inset pushes the date to the right of the code field, which shares
        // row 1.
        gridBagConstraints.insets = new Insets(0, 156, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setToolTipText("Espécie");
        // The identifier is read-only, so it gets a value only from a loaded record. A null value
        // here marks the record as new in screenToCurrentObject.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // Shows only the company's name; the company saved on the record comes from StaticObjects,
        // not from this field.
        add(txtEmpresa, gridBagConstraints);
    }
    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the last-update timestamp of the loaded record so that screenToCurrentObject can copy
     * it back onto the new object it builds.
     */
    private Timestamp dataAtualizacao;

    public MotivoDevolucaoFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            MotivoDevolucao vo = (MotivoDevolucao) currentObject;
            // A record without an identifier leaves the code field untouched instead of setting it
            // to null.
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object each time instead of changing the loaded one. Both branches assign
        // the logged-in company, so only the identifier depends on whether a code is present.
        MotivoDevolucao vo = new MotivoDevolucao();
        if (txtCodigo.getLong() != null) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The date is parsed back from the field's text, so what is saved is the value shown on
        // screen.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // The description is upper-cased before saving, so "avaria" is stored as "AVARIA".
            // Together with the unique check in confirmAction, descriptions that differ only in
            // letter case are stored as the same text.
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // Without this copy the saved object would carry a null update timestamp.
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    /**
     * After the base class clears the fields, it resets the date to today and shows the logged-in
     * company, which are the defaults for a new record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getMotivoDevolucaoDAO();
    }

    /**
     * Validates currentObject, so screenToCurrentObject must run before this. A null object fails
     * silently, while a description that fails validateRequired shows an error and moves focus to
     * that field.
     */
    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = true;
        MotivoDevolucao vo = (MotivoDevolucao) currentObject;
        if (vo == null) {
            return false;
        } else {
            retValue = TextValidation.validateRequired(vo.getDescricao());

            if (retValue == false) {
                ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
                txtDescricao.requestFocus();
                return false;
            }
            return retValue;
        }
    }

    /**
     * Translates a failure whose message chain contains UNQ1_MOTIVO_DEVOLUCAO into a
     * duplicate-description message for the user; any other ExceptionService is rethrown
     * unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_MOTIVO_DEVOLUCAO")) {
                throw new ExceptionService("Já existe uma Motivo de Devolução cadastrado com esta descrição.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Focus starts on the description because the identifier is read-only and the date is not
     * editable.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
