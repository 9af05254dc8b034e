/*
 * Edit screen for a maintenance service record with a read-only identifier, a name, the owning
 * company's name and a registration date. currentObjectToScreen copies currentObject into the
 * fields. screenToCurrentObject builds a fresh object from the fields and replaces currentObject,
 * so it has to run before isValidBeforeSave, which only reads currentObject. confirmAction
 * delegates the save to BasePanel and turns a unique-name violation into a readable message. The
 * last-update timestamp has no widget, so it is held in a field from load until the object is
 * rebuilt.
 */
package mentor.gui.frame.manutencequipamentos.servicomanutencao;

import com.touchcomp.basementor.model.vo.ServicoManutencao;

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

import javax.swing.SwingConstants;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class ServicoManutencaoFrame extends BasePanel implements Edit {

    /**
     * Carries the loaded record's update timestamp over to the rebuilt object. clearScreen resets
     * it to null, so a new record goes out without one.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel5;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtNomeServico;

    public ServicoManutencaoFrame() {
        initComponents();
    }

    /**
     * Row 0 holds the identifier label; row 1 holds the code, the registration date and the
     * company name; row 2 holds the name label; row 3 holds the name field, spanning eight
     * columns.
     */
    private void initComponents() {

        jLabel1 = new ContatoLabel();
        txtNomeServico = new ContatoTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        jLabel5 = new ContatoLabel();
        txtCodigo = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        jLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(11, 5, 0, 0);
        add(jLabel1, gridBagConstraints);

        txtNomeServico.setToolTipText(" Nome do Serviço de Manutenção");
        txtNomeServico.setMinimumSize(new Dimension(300, 18));
        txtNomeServico.setPreferredSize(new Dimension(300, 18));
        txtNomeServico.putClientProperty("ACCESS", 1);
        txtNomeServico.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNomeServico, gridBagConstraints);

        txtEmpresa.setHorizontalAlignment(SwingConstants.CENTER);
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtDataCadastro, gridBagConstraints);

        jLabel5.setText("Nome do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jLabel5, gridBagConstraints);

        txtCodigo.setToolTipText("Serviço de Manutenção");
        // Read-only, so the identifier only changes through currentObjectToScreen or clearScreen.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

    }

    /**
     * With a null currentObject the screen is left as it is. A null identifier leaves the code
     * field unchanged. The company line assumes the record has a company with a person.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ServicoManutencao vo = (ServicoManutencao) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtNomeServico.setText(vo.getNome());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
        }

    }

    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getServicoManutencaoDAO();
    }

    /**
     * Builds a new object on each call instead of editing the loaded one. The identifier is copied
     * only when the code text is non-empty, so an empty field yields a null identifier. Both
     * branches assign the logged-in company, so a loaded record's company is replaced by the
     * current one.
     */
    public void screenToCurrentObject() {
        ServicoManutencao vo = new ServicoManutencao();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().length() > 0)) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        if (txtNomeServico.getText() != null) {
            // The name is stored in upper case, so "troca de óleo" becomes "TROCA DE ÓLEO".
            vo.setNome(txtNomeServico.getText().toUpperCase());
        }

        // The date is parsed back from the field's text rather than read as a Date.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataAtualizacao(dataAtualizacao);

        currentObject = vo;
    }

    /**
     * Returns false without any message when no object has been built. Otherwise the name is the
     * only required field; when it fails, focus moves to the name field.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ServicoManutencao vo = (ServicoManutencao) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Nome é Obrigatório!");
            txtNomeServico.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * After the base clear, the screen is primed for a new record: today's date, the logged-in
     * company's name and no update timestamp.
     */
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    /**
     * When the exception's messages contain the constraint name "UNQ1_SERVICO_MANUTENCAO", focus
     * moves to the name field and a duplicate-name message is thrown instead. Any other
     * ExceptionService is rethrown unchanged.
     */
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SERVICO_MANUTENCAO")) {
                txtNomeServico.requestFocus();
                throw new ExceptionService("Já existe um Serviço de Manutenção com o mesmo nome!");
            } else {
                throw ex;
            }
        }

    }

    public void getFirstFocus() {
        txtNomeServico.requestFocus();
    }

    /**
     * Editing only moves focus to the name field. The identifier and date stay as loaded.
     */
    public void editAction() throws ExceptionService {
        getFirstFocus();
    }

    /**
     * This screen has no report, so printing always shows an error and produces nothing.
     */
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

}
