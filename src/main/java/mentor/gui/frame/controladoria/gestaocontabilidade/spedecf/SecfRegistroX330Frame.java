/*
 * Edits one SecfOperExteriorContratanteImportacao record in a Swing panel. The record holds a
 * read-only identifier, a person, a country, an operation value and a four-way condition whose
 * radio buttons map to the short codes 1 to 4. The constructor first builds the widgets and then
 * binds the toolbar and the two search panels to DAOs from DAOFactory. currentObjectToScreen
 * copies the record into the widgets. screenToCurrentObject builds a fresh record from them and
 * stores it in currentObject, which isValidBeforeSave then checks. A link to an
 * SecfRegistroX320Frame is kept through a getter and setter.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SecfOperExteriorContratanteImportacao;
import com.touchcomp.basementor.model.vo.SecfPais;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class SecfRegistroX330Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Link to the related X320 panel, assigned only through setSecfRegistroX320Frame.
     */
    private SecfRegistroX320Frame secfRegistroX320Frame;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel28;
    private ContatoPanel contatoPanel1;
    /**
     * Holds the four condition radios so that selecting one deselects the others; clearScreen
     * empties it.
     */
    private ContatoButtonGroup groupCondicaoPessoa;
    private SearchEntityFrame pnlPais;
    private SearchEntityFrame pnlPessoa;
    private ContatoRadioButton rdbConsideradaVinculada;
    private ContatoRadioButton rdbConsideradaVinculadaResidente;
    private ContatoRadioButton rdbInterposta;
    private ContatoRadioButton rdbResidente;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;

    /**
     * initComponents must run first, because the toolbar and search panels used on the next lines
     * are null until it creates them.
     */
    public SecfRegistroX330Frame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlPais.setBaseDAO(DAOFactory.getInstance().getDAOSecfPais());
    }

    private void initComponents() {

        groupCondicaoPessoa = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel28 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        contatoPanel1 = new ContatoPanel();
        rdbConsideradaVinculada = new ContatoRadioButton();
        rdbInterposta = new ContatoRadioButton();
        rdbResidente = new ContatoRadioButton();
        rdbConsideradaVinculadaResidente = new ContatoRadioButton();
        pnlPessoa = new SearchEntityFrame();
        pnlPais = new SearchEntityFrame();

        // Rows on screen follow gridy, not the order of the add calls: toolbar 0, identifier 1 and
        // 2, person 6, country 8, value 10 and 11, condition panel 13. GridBagLayout gives the
        // unused row numbers no height, so the gaps take no space.
        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The identifier is shown but never typed; it comes from the loaded record, and
        // screenToCurrentObject reads it back only to keep an existing id.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel28.setText("Valor Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel28, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Condição da Pessoa Envolvida na Operação:"));
        // Setting the minimum and preferred size to the same 550x150 keeps the bordered panel from
        // shrinking when the window is narrow.
        contatoPanel1.setMinimumSize(new Dimension(550, 150));
        contatoPanel1.setPreferredSize(new Dimension(550, 150));

        groupCondicaoPessoa.add(rdbConsideradaVinculada);
        rdbConsideradaVinculada.setText("01 - Considerada Vinculada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // With no gridx or gridy set, this first radio lands in the panel's first cell, above the
        // three that set gridy 1 to 3.
        contatoPanel1.add(rdbConsideradaVinculada, gridBagConstraints);

        groupCondicaoPessoa.add(rdbInterposta);
        rdbInterposta.setText("02 - Interposta Pessoa - Transação com Vinculada ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(rdbInterposta, gridBagConstraints);

        groupCondicaoPessoa.add(rdbResidente);
        rdbResidente.setText("03 - Residente/Domiciliada em País com Tributação Favorecida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(rdbResidente, gridBagConstraints);

        groupCondicaoPessoa.add(rdbConsideradaVinculadaResidente);
        rdbConsideradaVinculadaResidente.setText("04 - Considerada Vinculada e Residente/Domiciliada em País com Tributação Favorecida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // The weights on the last radio take up the panel's spare space, so all four options stay
        // packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(rdbConsideradaVinculadaResidente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty on the bottom row takes the panel's spare vertical space, which keeps every row
        // above it at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        pnlPessoa.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        pnlPais.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPais, gridBagConstraints);
    }

    /**
     * Does nothing when no record is loaded. The identifier is written only when it is non-null,
     * so a new record leaves whatever the field already shows.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfOperExteriorContratanteImportacao vo = (SecfOperExteriorContratanteImportacao) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            pnlPais.setAndShowCurrentObject(vo.getPais());
            txtValor.setDouble(vo.getValorOperacao());
            // Codes map 1, 2 and 3 to the first three radios, and any other value selects option
            // 04; stored values of 4 and 9 both show as 04. The literals are cast to short so they
            // box as Short, the type that screenToCurrentObject stores.
            if (vo.getCondicaoPessoa().equals((short) 1)) {
                rdbConsideradaVinculada.setSelected(true);
            } else if (vo.getCondicaoPessoa().equals((short) 2)) {
                rdbInterposta.setSelected(true);
            } else if (vo.getCondicaoPessoa().equals((short) 3)) {
                rdbResidente.setSelected(true);
            } else {
                rdbConsideradaVinculadaResidente.setSelected(true);
            }
        }
    }

    /**
     * Always builds a new record instead of changing currentObject, so only what the screen holds
     * is kept. An identifier of null or 0 leaves the id unset, which marks the record as not yet
     * saved.
     */
    public void screenToCurrentObject() {
        SecfOperExteriorContratanteImportacao vo = new SecfOperExteriorContratanteImportacao();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setPais((SecfPais) pnlPais.getCurrentObject());
        vo.setValorOperacao(txtValor.getDouble());
        // This is the reverse of the mapping in currentObjectToScreen. When no radio is selected,
        // as right after clearScreen, the else branch stores 4.
        if (rdbConsideradaVinculada.isSelected()) {
            vo.setCondicaoPessoa((short) 1);
        } else if (rdbInterposta.isSelected()) {
            vo.setCondicaoPessoa((short) 2);
        } else if (rdbResidente.isSelected()) {
            vo.setCondicaoPessoa((short) 3);
        } else {
            vo.setCondicaoPessoa((short) 4);
        }
        currentObject = vo;
    }

    /**
     * Returns the DAO that the base panel uses to persist this record type.
     */
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSecfOperExteriorContratanteImportacao();
    }

    /**
     * Focus starts on the person search, the first field the user fills in.
     */
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Checks the record built by screenToCurrentObject; the cast needs currentObject to be of this
     * type.
     */
    public boolean isValidBeforeSave() {
        SecfOperExteriorContratanteImportacao vo = (SecfOperExteriorContratanteImportacao) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks the person, then the country, then the value, and stops at the first failure: it
     * shows a message, moves focus to that field and returns false. The value must be present and
     * above zero, so 0.0 or -5.0 is rejected. The condition is not checked, because
     * screenToCurrentObject always sets a code from 1 to 4.
     */
    public boolean isValidBeforeSave(SecfOperExteriorContratanteImportacao vo) {
        Boolean retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Informe a Pessoa!");
            pnlPessoa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPais());
        if (!retValue) {
            DialogsHelper.showError("Informe o País da Pessoa!");
            pnlPais.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getValorOperacao());
        if (!retValue || vo.getValorOperacao() <= 0.0) {
            DialogsHelper.showError("Informe o Valor da Operação!");
            txtValor.requestFocus();
            return false;
        }
        // Every check above has passed at this point, so retValue is true.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Deselects all four condition radios as well, so nothing is preselected for a new entry.
        groupCondicaoPessoa.clearSelection();
    }

    public void newAction() throws ExceptionService {
        super.newAction();
    }

    /**
     * Returns the linked X320 panel, or null if the setter was never called.
     */
    public SecfRegistroX320Frame getSecfRegistroX320Frame() {
        return secfRegistroX320Frame;
    }

    public void setSecfRegistroX320Frame(SecfRegistroX320Frame secfRegistroX320Frame) {
        this.secfRegistroX320Frame = secfRegistroX320Frame;
    }
}
