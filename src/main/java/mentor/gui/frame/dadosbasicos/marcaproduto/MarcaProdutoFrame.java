/*
 * Edits a Marca record in a GridBag form with identifier, registration date, company name and a
 * description limited to 30 characters. The BasePanel flow moves data with currentObjectToScreen
 * and screenToCurrentObject, checks it in isValidBeforeSave and persists it through the DAO from
 * getDAO. The update timestamp travels in a field between loading and saving, because no screen
 * field shows it. confirmAction turns a UNQ1_MARCA failure into a duplicate-description message.
 */
package mentor.gui.frame.dadosbasicos.marcaproduto;

import com.touchcomp.basementor.model.vo.Marca;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class MarcaProdutoFrame extends BasePanel {

    private TLogger logger = TLogger.get(getClass());
    /**
     * Holds the loaded record's update timestamp so screenToCurrentObject can copy it back.
     * clearScreen resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // A failure whose messages include UNQ1_MARCA clears the screen and throws a readable
            // duplicate-description error. Any other error is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_MARCA")) {
                clearScreen();
                throw new ExceptionService("Já existe uma Marca cadastrada com mesma Descrição!");
            } else {
                throw ex;
            }
        }
    }

    private void initComponents() {
        this.lblIdentificador = new ContatoLabel();
        this.lblDescricao = new ContatoLabel();
        this.txtDataCadastro = new ContatoDateTextField();
        this.txtDescricao = new ContatoTextField();
        this.txtEmpresa = new ContatoTextField();
        this.txtIdentificador = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        this.lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Anchor 18 is GridBagConstraints.NORTHWEST, and all six components here use it.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(this.lblIdentificador, gridBagConstraints);

        this.lblDescricao.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(this.lblDescricao, gridBagConstraints);

        // The ACCESS client property is 0 on the date, company and identifier fields and 1 only on
        // the description.
        this.txtDataCadastro.putClientProperty("ACCESS", Integer.valueOf(0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtDataCadastro, gridBagConstraints);

        this.txtDescricao.putClientProperty("ACCESS", Integer.valueOf(1));
        // Limits the typed description to 30 characters.
        this.txtDescricao.setDocument(new FixedLengthDocument(30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        // Weighty 1 gives the description's row the leftover vertical space, so with the northwest
        // anchor the fields stay at the top.
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtDescricao, gridBagConstraints);

        this.txtEmpresa.putClientProperty("ACCESS", Integer.valueOf(0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        // Weightx 1 gives the company column the spare width.
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtEmpresa, gridBagConstraints);

        this.txtIdentificador.putClientProperty("ACCESS", Integer.valueOf(0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtIdentificador, gridBagConstraints);
    }

    public MarcaProdutoFrame() {
        initComponents();
    }

    /**
     * Fills the fields from the current Marca and does nothing when no object is set.
     */
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            Marca vo = (Marca) this.currentObject;
            // A null identifier leaves the identifier field untouched.
            if (vo.getIdentificador() != null) {
                this.txtIdentificador.setLong(vo.getIdentificador());
            }
            this.txtDescricao.setText(vo.getDescricao());
            this.txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The name is read through empresa and then its pessoa, so both must be set on a
            // loaded record.
            this.txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            this.dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Builds a new Marca from the fields rather than updating the loaded one, so any property not
     * set here keeps its default.
     */
    public void screenToCurrentObject() {
        Marca vo = new Marca();
        // Both branches assign the logged company, so the record always takes the current company.
        // Only a non-blank identifier field adds the id.
        if ((this.txtIdentificador != null) && (this.txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(this.txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(this.dataAtualizacao);
        // The date is parsed from the field's text by DateUtil.strToDate.
        vo.setDataCadastro(DateUtil.strToDate(this.txtDataCadastro.getText()));
        if (this.txtDescricao != null) {
            // Descriptions are stored upper-cased, so typing Nike stores NIKE.
            vo.setDescricao(this.txtDescricao.getText().toUpperCase());
        }
        this.currentObject = vo;
    }

    public void print() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        // After the base clear, defaults a new record's date to today and its company name to the
        // logged company.
        super.clearScreen();
        this.txtDataCadastro.setCurrentDate(new Date());
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        this.dataAtualizacao = null;
    }

    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getMarcaDAO();
    }

    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }

    /**
     * Rejects a missing object outright. Otherwise it requires a description and, when that is
     * missing, shows an error and focuses the field.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Marca vo = (Marca) this.currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Descricão é um Campo Obrigatorio!");
            this.txtDescricao.requestFocus();
            retValue = false;
        }
        return retValue;
    }
}
