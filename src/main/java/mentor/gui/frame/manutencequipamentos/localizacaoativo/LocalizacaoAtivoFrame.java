/*
 * Edit panel for an asset location (LocalizacaoAtivo) with a description, a productive cell
 * lookup, a read-only identifier, a registration date and a company name. currentObjectToScreen
 * copies the loaded entity into the fields. screenToCurrentObject builds a fresh entity from the
 * fields and replaces currentObject with it. isValidBeforeSave then checks that fresh entity
 * before saving. The update timestamp is held in a field between load and rebuild, and the cell
 * lookup asks isValidEntity to accept or reject each chosen cell.
 */
package mentor.gui.frame.manutencequipamentos.localizacaoativo;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class LocalizacaoAtivoFrame extends BasePanel implements ValidateEntityInterface {

    /**
     * Not shown on screen. It is stored on load and copied into each rebuilt object, so the entity
     * keeps the timestamp it was loaded with.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private SearchEntityFrame pnlCelulaProdutiva;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    public LocalizacaoAtivoFrame() {
        // Components must exist before initFields and initListeners configure pnlCelulaProdutiva,
        // or those calls would hit null fields.
        initComponents();
        initFields();
        initListeners();
    }

    private void initComponents() {
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlCelulaProdutiva = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();

        setMinimumSize(new java.awt.Dimension(300, 18));
        setPreferredSize(new java.awt.Dimension(300, 18));
        setLayout(new java.awt.GridBagLayout());

        lblDescricao.setText("Descrição");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Localização");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", Integer.valueOf(1));
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        // Weight 1.0 in both directions lets the cell lookup panel take the spare space of the
        // layout.
        add(pnlCelulaProdutiva, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Localização");
        txtCodigo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", Integer.valueOf(0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The large left inset pushes the date field to the right, clear of the identifier field
        // in the same row.
        gridBagConstraints.insets = new java.awt.Insets(0, 156, 0, 0);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", Integer.valueOf(0));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0D;
        gridBagConstraints.insets = new java.awt.Insets(0, -1, 0, 0);
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The row panel for identifier, date and company is added with default constraints apart
        // from its anchor.
        add(contatoPanel1, gridBagConstraints);
    }

    private void initFields() {
        // The lookup searches and loads productive cells through this DAO.
        pnlCelulaProdutiva.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());
    }

    private void initListeners() {
        // Registering this panel as the validator means every cell picked in the lookup passes
        // through isValidEntity.
        pnlCelulaProdutiva.setValidadeEntity(this);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every field unchanged.
        if (currentObject != null) {
            LocalizacaoAtivo vo = (LocalizacaoAtivo) currentObject;
            // The identifier is written only when the entity has one, so an unsaved entity does
            // not overwrite the field.
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getNome());
            // The entity must have an empresa with a pessoa, or this line throws.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            // The lookup needs its object set before currentObjectToScreen can render it.
            pnlCelulaProdutiva.setCurrentObject(vo.getCelulaProdutiva());
            pnlCelulaProdutiva.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built instead of changing currentObject, so every value comes from the
        // screen or from the saved dataAtualizacao.
        LocalizacaoAtivo vo = new LocalizacaoAtivo();
        // A positive identifier marks an existing record. An empty or zero identifier means a new
        // record, which always gets the logged-in empresa.
        if (txtCodigo.getLong() != null && txtCodigo.getLong() > 0) {
            vo.setIdentificador(txtCodigo.getLong());
            // An existing record keeps the Empresa it was loaded with.
            LocalizacaoAtivo atual = (LocalizacaoAtivo) currentObject;
            vo.setEmpresa(atual != null && atual.getEmpresa() != null ? atual.getEmpresa() : StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        if (txtDescricao.getText() != null) {
            // The description is stored in upper case. For example, "sala a" is saved as "SALA A".
            vo.setNome(txtDescricao.getText().toUpperCase());
        }

        vo.setDataAtualizacao(dataAtualizacao);

        // This is null when no cell is selected. The cast requires the lookup to hold a
        // CelulaProdutiva.
        vo.setCelulaProdutiva((CelulaProdutiva) pnlCelulaProdutiva.getCurrentObject());

        // Validation and saving both read this replaced object.
        currentObject = vo;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clear, the date defaults to now and the company field shows the logged-in
        // empresa, which matches what screenToCurrentObject assigns to new records.
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The base panel persists and loads entities through this DAO.
        return DAOFactory.getInstance().getDAOLocalizacaoAtivo();
    }

    @Override
    public boolean isValidBeforeSave() {
        // A null current object fails without a message. Otherwise only the description is
        // required: a failure shows an error and moves focus to the description field.
        boolean retValue = true;
        LocalizacaoAtivo vo = (LocalizacaoAtivo) currentObject;
        if (vo == null) {
            return retValue = false;
        }
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return retValue = false;
        }
        return retValue;
    }

    @Override
    public boolean isValidEntity(Object o, Object source) {
        // Only selections from the cell lookup are checked, and any other source is accepted. A
        // null selection passes, which allows the cell to be cleared. A cell whose ativo flag
        // equals 0 is rejected, while a cell with ativo 1 is accepted.
        if (source.equals(pnlCelulaProdutiva)) {
            if (o != null && ((CelulaProdutiva) o).getAtivo().equals((short) 0)) {
                return false;
            }
        }
        return true;
    }
}
