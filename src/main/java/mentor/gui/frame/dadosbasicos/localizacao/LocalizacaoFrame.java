/*
 * Swing form for editing a Localizacao record, with a read-only identifier, an uppercase
 * description, and the registration date and company on the first row. The BasePanel framework
 * moves data through currentObjectToScreen and screenToCurrentObject. isValidBeforeSave reads the
 * description from currentObject, not from the text field, so it sees edits only after
 * screenToCurrentObject has run. dataAtualizacao carries the loaded update timestamp back into the
 * saved object unchanged. confirmAction delegates saving to the superclass and turns a
 * unique-description failure into a readable message.
 */
package mentor.gui.frame.dadosbasicos.localizacao;

import com.touchcomp.basementor.model.vo.Localizacao;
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
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class LocalizacaoFrame extends BasePanel {

    /**
     * No field on screen shows this value. It is kept only so screenToCurrentObject can copy the
     * loaded record's update timestamp into the object it builds.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtCodigo = new ContatoLongTextField();

        setMinimumSize(new Dimension(300, 18));
        setPreferredSize(new Dimension(300, 18));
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

        txtDescricao.setToolTipText("Descrição da Localização");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This weight makes the description row absorb extra vertical space, so all rows stay
        // packed at the top.
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The date field sits in column 1 of row 1, pushed 156 pixels right of the identifier.
        gridBagConstraints.insets = new Insets(0, 156, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The company field takes extra horizontal space through this weight, so leftover width
        // ends up at the right edge.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, -1, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtCodigo.setToolTipText("Localização");
        // The identifier is never typed. It is filled only from a loaded record, so an empty or
        // zero value marks a new record when the screen is read back.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);
    }
    private TLogger logger = TLogger.get(this.getClass());

    public LocalizacaoFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Localizacao vo = (Localizacao) currentObject;
            // A null identifier means the record is unsaved, and the field is left as it was.
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getNome());
            // Requires the record's empresa and its pessoa to be non-null.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        Localizacao vo = new Localizacao();
        // The identifier is copied only when it is positive. Null or 0 leaves it unset, as for a
        // new record. Both branches take the company from the logged session, never from the
        // displayed field.
        if (txtCodigo.getLong() != null && txtCodigo.getLong() > 0) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        if (txtDescricao.getText() != null) {
            // The name is stored in uppercase, so "sala 1" is saved as "SALA 1". Descriptions that
            // differ only in case end up equal.
            vo.setNome(txtDescricao.getText().toUpperCase());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base class clears the fields, the date and company are refilled with today's
        // date and the logged company, so a blank form shows these defaults.
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLocalizacaoDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Localizacao vo = (Localizacao) currentObject;
        // A missing current object fails validation without showing any message.
        if (vo == null) {
            return false;
        }
        // If the name is missing, an error is shown and focus moves to the description field
        // before returning false.
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // The save failure is searched for the constraint name UNQ1_LOCALIZACAO_NOME. When it
            // is found, a duplicate-description message replaces the error. Any other failure is
            // rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_LOCALIZACAO_NOME")) {
                throw new ExceptionService("Já existe uma Localização cadastrada com esta descrição!");
            } else {
                throw ex;
            }
        }
    }

    @Override
    protected Long getChavePrimaria() {
        // Casts currentObject without a null check, so callers must already have a current object.
        return ((Localizacao) currentObject).getIdentificador();
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the description because the identifier cannot be edited.
        txtDescricao.requestFocus();
    }

    @Override
    public String getHQLQueryListReport() {
        // The query builds Localizacao objects holding only the identifier and name. It selects
        // ids from :id1 to :id2 inclusive, because BETWEEN includes both ends, and sorts them by
        // name.
        return "select new com.touchcomp.basementor.model.vo.Localizacao(l.identificador,l.nome) from com.touchcomp.basementor.model.vo.Localizacao l where l.identificador between :id1 and :id2 order by l.nome";
    }
}
