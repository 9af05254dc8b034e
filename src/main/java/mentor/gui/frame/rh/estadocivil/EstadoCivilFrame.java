/*
 * Swing panel for registering marital status (EstadoCivil) records, built on BasePanel's save and
 * clear cycle. screenToCurrentObject builds a fresh EstadoCivil from the id and name fields, and
 * isValidBeforeSave checks it. confirmAction turns a unique-constraint failure on the name into a
 * readable message. currentObjectToScreen writes a loaded record back, and clearScreen fills the
 * registration date and company fields, which are never copied into the record.
 */
package mentor.gui.frame.rh.estadocivil;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementorlogger.TLogger;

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
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class EstadoCivilFrame extends BasePanel {

    private contato.swing.ContatoLabel lblCodigo;
    private contato.swing.ContatoLabel lblDescricao;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtEmpresa;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoTextField txtNome;

    /**
     * Delegates the save to BasePanel. When the failure mentions the UNQ1_ESTADO_CIVIL constraint,
     * it clears the screen, so the typed name is lost, and throws a message about the duplicate
     * name. Any other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_ESTADO_CIVIL")) {
                clearScreen();
                throw new ExceptionService("Já existe um Estado Civil cadastrado com mesma nome!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * The id, registration date and company fields share grid row 1, the Nome label sits in row 2
     * and the name field in row 3.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtNome = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtNome.setToolTipText("Informe o nome do Estado Civil");
        txtNome.setMinimumSize(new Dimension(300, 18));
        txtNome.setPreferredSize(new Dimension(300, 18));
        txtNome.putClientProperty("ACCESS", 1);
        txtNome.setDocument(new FixedLengthDocument(30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Row 3 takes all extra vertical space, and with the NORTHWEST anchor the fields stay
        // packed at the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The company field takes all remaining horizontal space at the right of row 1.
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

        // The identifier cannot be typed, but screenToCurrentObject still reads it back so that a
        // loaded record keeps its key when saved.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

    }

    private TLogger logger = TLogger.get(this.getClass());
    private Timestamp dataAtualizacao;
    private Empresa empresa;

    public EstadoCivilFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // Shows only id and name. A null identifier leaves whatever the id field already held.
        if (currentObject != null) {
            EstadoCivil vo = (EstadoCivil) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtNome.setText(vo.getNome());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new EstadoCivil instead of editing the loaded one, so only the id and
        // the upper-cased name reach the save. For example, typing "casado" with a blank id field
        // yields a record named CASADO with a null identifier.
        EstadoCivil vo = new EstadoCivil();
        if ((txtIdentificador.getText() != null)
                && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        if (txtNome.getText() != null) {
            vo.setNome(txtNome.getText().toUpperCase());
        }
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {

    }

    @Override
    public void clearScreen() {
        // BasePanel's clearing runs first. Then the date is reset to today, dataAtualizacao to
        // null, and the company field to the logged company's person name, which needs a logged
        // company to exist.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEstadoCivilDAO();
    }

    /**
     * Expects screenToCurrentObject to have run and returns false on a null object. A name that
     * fails validateRequired shows an error and puts focus back on the name field.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        EstadoCivil vo = (EstadoCivil) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            DialogsHelper.showError("Campo Nome é Obrigatório!");
            txtNome.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Casts currentObject, so it must be an EstadoCivil. The key is null when the id field was
     * blank.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((EstadoCivil) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    /**
     * Report query that builds EstadoCivil objects holding only id and name, for identifiers from
     * :id1 to :id2 inclusive, ordered by name.
     */
    @Override
    public String getHQLQueryListReport() {
        return "select new com.touchcomp.basementor.model.vo.EstadoCivil(e.identificador,e.nome) from com.touchcomp.basementor.model.vo.EstadoCivil e where e.identificador between :id1 and :id2 order by e.nome";
    }

}
