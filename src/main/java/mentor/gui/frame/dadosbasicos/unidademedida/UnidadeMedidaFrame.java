/*
 * Swing form that loads, edits and validates unit-of-measure records for BasePanel's record
 * lifecycle. afterShow fills the FCI combo from the database and refuses to open the form if that
 * list cannot be read or is empty. currentObjectToScreen copies a loaded record into the fields
 * and keeps its company and update timestamp in fields. screenToCurrentObject builds a new record
 * from the screen and those kept values, and isValidBeforeSave checks it. confirmAction then saves
 * through BasePanel and turns a duplicate-sigla database error into a readable message.
 */
package mentor.gui.frame.dadosbasicos.unidademedida;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.UnidadeMedidaFCI;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Confirm;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class UnidadeMedidaFrame extends BasePanel implements Confirm {

    /**
     * Update timestamp of the loaded record, copied unchanged into each rebuilt record;
     * clearScreen resets it to null so a new record starts without one.
     */
    private java.sql.Timestamp dataAtualizacao;
    /**
     * Company of the loaded record, reused on save whenever the record already has an identifier,
     * so editing does not move it to the logged-in company.
     */
    private Empresa empresa;

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Only builds the components; the FCI combo stays without data until afterShow sets its model.
     */
    public UnidadeMedidaFrame() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtIdentificador = new ContatoLongTextField();
        txtSigla = new ContatoTextField();
        txtEmpresa = new ContatoTextField();
        cmbUnidMedidaFci = new ContatoComboBox();
        txtDataCadastro = new ContatoDateTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtDescricaoUn = new ContatoTextField();
        jLabel3 = new javax.swing.JLabel();
        contatoLabel1 = new ContatoLabel();

        // Components sit on GridBagLayout rows: identifier, date and company on row 1, then sigla
        // label and field on rows 2 and 3, description on rows 4 and 5, and FCI label and combo on
        // rows 6 and 7.
        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setReadOnly();
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtSigla.setMinimumSize(new java.awt.Dimension(100, 18));
        txtSigla.setPreferredSize(new java.awt.Dimension(100, 18));
        // Replaces the sigla field's document with a FixedLengthDocument built with length 6.
        txtSigla.setDocument(new FixedLengthDocument(6));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtSigla, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The large horizontal weight lets the company field take the spare width of row 1.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The large vertical weight on the last row takes the spare height, so the rows above stay
        // packed at the top.
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbUnidMedidaFci, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The 70-pixel left inset keeps the date field apart from the identifier on row 1.
        gridBagConstraints.insets = new java.awt.Insets(0, 70, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        jLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(jLabel1, gridBagConstraints);

        jLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(jLabel2, gridBagConstraints);

        txtDescricaoUn.setMinimumSize(new java.awt.Dimension(400, 18));
        txtDescricaoUn.setPreferredSize(new java.awt.Dimension(400, 18));
        txtSigla.setDocument(new FixedLengthDocument(6));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricaoUn, gridBagConstraints);

        jLabel3.setText("Sigla");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(jLabel3, gridBagConstraints);

        contatoLabel1.setText("Unid. Medida (Ficha Conteudo Importação) / Etiquetas Gondolas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left as they are.
        if (currentObject != null) {
            UnidadeMedida vo = (UnidadeMedida) currentObject;

            // A record not yet saved has a null identifier, and then the identifier field is not
            // touched.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtSigla.setText(vo.getSigla());
            txtDescricaoUn.setText(vo.getDescricao());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            empresa = vo.getEmpresa();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The combo selects the item that matches this value among the items loaded in
            // afterShow.
            cmbUnidMedidaFci.setSelectedItem(vo.getUnidadeMedidaFCI());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so only the values set below reach the record that
        // is saved.
        UnidadeMedida vo = new UnidadeMedida();

        // A positive identifier marks an existing record, which keeps its id and stored company.
        // With a null or zero id the record is new and goes to the logged-in company; for example,
        // id 15 keeps the loaded company, while an empty field uses the logged one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(empresa);
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        vo.setDescricao(txtDescricaoUn.getText());
        // The sigla is stored in upper case, so "kg" is saved as "KG" and the uniqueness check on
        // sigla is case-blind from the screen's side.
        vo.setSigla(txtSigla.getText().toUpperCase());

        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);

        // The cast holds because the combo model is built only from the list loaded in afterShow.
        vo.setUnidadeMedidaFCI((UnidadeMedidaFCI) cmbUnidMedidaFci.getSelectedItem());

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getUnidadeMedidaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtSigla.requestFocus();
    }

    private contato.swing.ContatoComboBox cmbUnidMedidaFci;
    private contato.swing.ContatoLabel contatoLabel1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricaoUn;
    private contato.swing.ContatoTextField txtEmpresa;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoTextField txtSigla;

    /**
     * Saving is done by BasePanel. If the failure's message chain contains the constraint name
     * below, it is replaced by a duplicate-sigla message; any other failure is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_UNIDADE_MEDIDA")) {
                throw new ExceptionService("Já existe Unidade de Medida cadastrado com a mesma Sigla!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Runs on the record built by screenToCurrentObject. It checks, in order, that sigla is
     * present, that description is present, and that they differ. The first failure shows an
     * error, moves focus to the field at fault and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        UnidadeMedida vo;
        boolean retValue = true;

        vo = (UnidadeMedida) currentObject;

        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getSigla());

        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Sigla é Obrigatório!");
            txtSigla.requestFocus();

            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricaoUn.requestFocus();

            return false;
        }
        // The comparison ignores case, so sigla "UN" with description "un" is rejected.
        retValue = vo.getDescricao().equalsIgnoreCase(vo.getSigla());
        if (retValue) {
            ContatoDialogsHelper.showError("Campo Descrição deve ser diferente da Sigla!");
            txtDescricaoUn.requestFocus();

            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // The base class clears the fields first, then today's date and the logged-in company's
        // name are filled in as defaults for a new record.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new java.util.Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    /**
     * Loads every FCI unit into the combo before the form is used. A lookup error, or an empty
     * result, raises FrameDependenceException, so the form cannot open without at least one unit.
     * The lookup error's own message is appended to the text.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        List objects = null;
        try {
            objects = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeMedidaFCI());
        } catch (ExceptionService ex) {
            // The original exception is logged before being wrapped, since the thrown exception
            // keeps only its message.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(
                    "Erro ao pesquisar as Unidades de Medida de Ficha de Conteúdo de Importação (FCI)."
                    + ex.getMessage());
        }

        if ((objects != null) && (!objects.isEmpty())) {
            // A DefaultComboBoxModel built from a non-empty array selects its first element, so a
            // new record gets a default FCI unit.
            cmbUnidMedidaFci.setModel(new DefaultComboBoxModel(objects.toArray()));
        } else {
            throw new FrameDependenceException(
                    "Erro ao pesquisar as Unidades de Medida de Ficha de Conteúdo de Importação (FCI). Entre em contato com o suporte técnico.");
        }
    }
}
