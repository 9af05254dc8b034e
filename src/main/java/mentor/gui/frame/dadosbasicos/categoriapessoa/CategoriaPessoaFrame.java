/*
 * Swing panel for keeping person categories: a read-only identifier, an active flag, the
 * registration date and company name, and a description stored in uppercase. currentObjectToScreen
 * and screenToCurrentObject copy data between the CategoriaPessoa in currentObject and the
 * widgets. The empresa and dataAtualizacao fields carry values that the screen shows but does not
 * edit. Saving goes through the inherited confirmAction, where a unique-constraint failure on the
 * description becomes a readable message. Search ignores the class filter, and every delete is
 * refused.
 */
package mentor.gui.frame.dadosbasicos.categoriapessoa;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Empresa;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.sql.Timestamp;
import java.util.Date;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class CategoriaPessoaFrame extends BasePanel implements Confirm, New {

    /**
     * Company of the loaded record, kept so that an existing category is saved back under its own
     * company rather than the logged one.
     */
    private Empresa empresa;
    /**
     * Last-update timestamp of the loaded record, carried unchanged into the rebuilt object;
     * clearScreen resets it to null for new records.
     */
    private Timestamp dataAtualizacao;

    private ContatoCheckBox chcAtivo;
    private ContatoLabel lblDescricaoContaContabil;
    private ContatoLabel lblIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public CategoriaPessoaFrame() {
        initComponents();
    }

    /**
     * Builds the widgets on a GridBagLayout. Row 1 holds the identifier, active box, date and
     * company, row 2 the description label, and row 3 the description field.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        lblDescricaoContaContabil = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();
        txtIdentificador = new ContatoLongTextField();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        add(txtEmpresa, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Conta Contábil");
        txtDescricao.setDocument(new FixedLengthDocument(40));
        txtDescricao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDescricaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 3);
        add(txtDescricao, gridBagConstraints);

        lblDescricaoContaContabil.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblDescricaoContaContabil, gridBagConstraints);

        chcAtivo.setText("Ativo");
        chcAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
        add(chcAtivo, gridBagConstraints);

        // The identifier is never typed in. It only comes from a loaded record, and
        // screenToCurrentObject uses it to tell an existing category from a new one.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

    }

    /**
     * Uppercasing here only keeps the display in step; screenToCurrentObject uppercases again, so
     * the stored description is uppercase even if focus never leaves the field.
     */
    private void txtDescricaoFocusLost(java.awt.event.FocusEvent evt) {
        txtDescricao.setText(txtDescricao.getText().toUpperCase());

    }

    public void currentObjectToScreen() {
        if (currentObject != null) {
            CategoriaPessoa vo = (CategoriaPessoa) currentObject;
            // The identifier field is only filled when the record has one; otherwise it keeps
            // whatever it held before.
            if (vo != null && vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The record must carry a company with a person, because the name is read from it
            // directly.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            empresa = vo.getEmpresa();
        }
    }

    public void screenToCurrentObject() {
        // A fresh object is built on every call, so any field of the loaded record that is not
        // copied here is not carried over.
        CategoriaPessoa vo = new CategoriaPessoa();
        // An identifier above zero marks an existing record, which keeps its stored company. A
        // null or 0 identifier means a new record, which is assigned the logged company.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(empresa);
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setAtivo(chcAtivo.isSelectedFlag());

        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    /**
     * After the inherited clear, a new record shows today's date and the logged company's name,
     * and no update timestamp is carried.
     */
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    public CoreBaseDAO getDAO() {
        // Supplies the DAO for CategoriaPessoa that the inherited persistence actions use.
        return CoreDAOFactory.getInstance().getDAOCategoriaPessoa();
    }

    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * A failure whose message mentions the UNQ1_CATEGORIA_PESSOA constraint clears the screen and
     * is replaced by a message saying the description already exists. Any other failure is
     * rethrown unchanged.
     */
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CATEGORIA_PESSOA")) {
                clearScreen();
                throw new ExceptionService("Já existe uma Categoria de Pessoa com esta descrição!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * New categories start as active.
     */
    public void newAction() throws ExceptionService {
        chcAtivo.setSelected(true);
    }

    /**
     * Validates currentObject rather than the widgets, so screenToCurrentObject must run before
     * this check. A null object fails at once. A missing description shows an error, moves focus
     * to the field and returns false.
     */
    public boolean isValidBeforeSave() {
        boolean value = true;

        CategoriaPessoa vo = (CategoriaPessoa) currentObject;
        if (vo == null) {
            return false;
        }

        value = TextValidation.validateRequired(vo.getDescricao());
        if (value == false) {
            ContatoDialogsHelper.showError("O Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        return value;
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Always searches with the flag set to false.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // The caller's useClassFilter is ignored and false is always passed on.
        super.findFromPrimaryKey(key, false);
    }

    /**
     * Deleting several records at once is always refused with an exception.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deleting a single record is also always refused, so categories can only be deactivated
        // through the Ativo box.
        throw new ExceptionService("Operação não permitida. Pode ter sido migrado para a NFCe.");
    }
}
