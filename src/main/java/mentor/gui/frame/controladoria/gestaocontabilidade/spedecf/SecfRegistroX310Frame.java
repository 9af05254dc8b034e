/*
 * Provides a Swing form for editing one SecfOperExteriorContratanteExportacao record: the person,
 * the person's country, the operation value and a person-condition code from 1 to 4. The base
 * panel drives the cycle. currentObjectToScreen copies currentObject into the widgets, and
 * screenToCurrentObject builds a new object from them and stores it back in currentObject.
 * isValidBeforeSave then checks that object, and getDAO names the DAO used to persist it. The
 * condition code is kept as a short and mapped one-to-one onto four radio buttons that share one
 * button group, so at most one can be selected.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SecfOperExteriorContratanteExportacao;
import com.touchcomp.basementor.model.vo.SecfPais;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class SecfRegistroX310Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Reference to the X300 frame; this class only stores and returns it through the getter and
     * setter below.
     */
    private SecfRegistroX300Frame secfRegistroX300Frame;

    /**
     * Builds the widgets first, because the following calls configure the toolbar and search
     * panels that initComponents creates.
     */
    public SecfRegistroX310Frame() {
        initComponents();
        // Links the toolbar to this panel so its buttons act on this form's record.
        toolbarItensBasicButtons1.setBasePanel(this);
        // Gives each search panel the DAO it uses to look up Pessoa and SecfPais entities.
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlPais.setBaseDAO(DAOFactory.getInstance().getDAOSecfPais());
    }

    /**
     * Lays the widgets out on a GridBagLayout; row indices skip values (0, 1, 2, 6, 8, 10, 11,
     * 13), and only their relative order decides the vertical sequence.
     */
    private void initComponents() {

        groupCondicaoPessoa = new contato.swing.ContatoButtonGroup();
        toolbarItensBasicButtons1 = new contato.swing.ContatoToolbarItens(this);
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        contatoLabel28 = new contato.swing.ContatoLabel();
        txtValor = new contato.swing.ContatoDoubleTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbConsideradaVinculada = new contato.swing.ContatoRadioButton();
        rdbInterposta = new contato.swing.ContatoRadioButton();
        rdbResidente = new contato.swing.ContatoRadioButton();
        rdbVinculadoResidente = new contato.swing.ContatoRadioButton();
        pnlPessoa = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlPais = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        // The toolbar spans 15 columns and takes all horizontal weight, so it stretches across the
        // top row.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The identifier is shown but not editable; screenToCurrentObject reads it back only to
        // keep an existing key.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel28.setText("Valor Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel28, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        // Fixed 550x130 size so the four long radio labels fit without the panel collapsing.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Condição da Pessoa Envolvida na Operação:"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(550, 130));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(550, 130));

        // All four radio buttons join groupCondicaoPessoa, which makes selecting one deselect the
        // others.
        groupCondicaoPessoa.add(rdbConsideradaVinculada);
        rdbConsideradaVinculada.setText("01 - Considerada Vinculada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbConsideradaVinculada, gridBagConstraints);

        groupCondicaoPessoa.add(rdbInterposta);
        rdbInterposta.setText("02 - Interposta Pessoa - Transação com Vinculada ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbInterposta, gridBagConstraints);

        groupCondicaoPessoa.add(rdbResidente);
        rdbResidente.setText("03 - Residente/Domiciliada em País com Tributação Favorecida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbResidente, gridBagConstraints);

        groupCondicaoPessoa.add(rdbVinculadoResidente);
        rdbVinculadoResidente.setText("04 - Considerada vinculada e residente/domiciliada no país com Tributação Favorecida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The last button takes the spare weight inside the panel, keeping the four options packed
        // at its top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(rdbVinculadoResidente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Vertical weight on the condition panel pushes the rows above it to the top of the form.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        pnlPessoa.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        pnlPais.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPais, gridBagConstraints);
    }

    /*
     * método que joga valores do objeto currentObject para os componentes do
     * formulário.
     */
    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded, leaving the widgets as they are.
        if (currentObject != null) {
            SecfOperExteriorContratanteExportacao vo = ((SecfOperExteriorContratanteExportacao) currentObject);
            // The identifier field is filled only when the record already has a key, so a new
            // record keeps an empty field.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            pnlPais.setAndShowCurrentObject(vo.getPais());
            txtValor.setDouble(vo.getValorOperacao());

            // Maps the stored code to a button: 1, 2 and 3 pick their own options, and any other
            // value selects option 04.
            if (vo.getCondicaoPessoa().equals((short) 1)) {
                rdbConsideradaVinculada.setSelected(true);
            } else if (vo.getCondicaoPessoa().equals((short) 2)) {
                rdbInterposta.setSelected(true);
            } else if (vo.getCondicaoPessoa().equals((short) 3)) {
                rdbResidente.setSelected(true);
            } else {
                rdbVinculadoResidente.setSelected(true);
            }
        }
    }

    /*
     * método que joga valores do formulário para o objeto currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call and replaces currentObject, so only the values read
        // from the widgets here end up in it.
        SecfOperExteriorContratanteExportacao vo = new SecfOperExteriorContratanteExportacao();
        // Zero or an empty field leaves the identifier unset; for example, a field holding 0 does
        // not copy 0 into the record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setPais((SecfPais) pnlPais.getCurrentObject());
        vo.setValorOperacao(txtValor.getDouble());
        // Reverse of the mapping in currentObjectToScreen; when no button is selected, the else
        // branch stores code 4.
        if (rdbConsideradaVinculada.isSelected()) {
            vo.setCondicaoPessoa((short) 1);
        } else if (rdbInterposta.isSelected()) {
            vo.setCondicaoPessoa((short) 2);
        } else if (rdbResidente.isSelected()) {
            vo.setCondicaoPessoa((short) 3);
        } else {
            vo.setCondicaoPessoa((short) 4);
        }

        // Storing the built object here is what later validation and saving operate on.
        currentObject = vo;
    }

    /*
     * método get do DAO manipulado pelo formulário.
     */
    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO the base panel uses to save and delete
        // SecfOperExteriorContratanteExportacao records.
        return DAOFactory.getInstance().getDAOSecfOperExteriorContratanteExportacao();
    }

    /*
     * método que seta o focu inicial no formulário.
     */
    @Override
    public void getFirstFocus() {
        // Focus starts on the person search, the first field a user fills in a new record.
        pnlPessoa.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /*
     * método que valida os campos antes de salvar o objeto
     */
    @Override
    public boolean isValidBeforeSave() {
        SecfOperExteriorContratanteExportacao vo = (SecfOperExteriorContratanteExportacao) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks the fields in a fixed order (person, country, value) and stops at the first failure,
     * showing its message and moving focus to that widget.
     */
    public boolean isValidBeforeSave(SecfOperExteriorContratanteExportacao vo) {
        Boolean retValue;
        // A missing person fails here before the country is checked.
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Informe a Pessoa!");
            pnlPessoa.requestFocus();
            return false;
        }
        // The country is required even when a person is chosen.
        retValue = TextValidation.validateRequired(vo.getPais());
        if (!retValue) {
            DialogsHelper.showError("Informe o País da Pessoa!");
            pnlPais.requestFocus();
            return false;
        }
        // The value must be present and strictly positive; for example, 0.0 passes the required
        // check but is rejected by the <= 0 test.
        retValue = TextValidation.validateRequired(vo.getValorOperacao());
        // Because of the short-circuit ||, the <= 0 comparison runs only when the required check
        // passed.
        if (!retValue || (vo.getValorOperacao() <= 0)) {
            DialogsHelper.showError("Informe o Valor da Operação!");
            txtValor.requestFocus();
            return false;
        }
        // Reached only when every check passed, so this returns true.
        return retValue;
    }

    /*
     * método chamado antes de efetivar a operação de salvar
     */
    @Override
    public void confirmAction() throws ExceptionService {

    }

    /*
     * método chamado antes de efetivar a operação de deletar
     */
    @Override
    public void deleteAction() throws ExceptionService {

    }

    /**
     * Método que limpa a tela.
     *
     */
    @Override
    public void clearScreen() {
        // After the base clearing, the radio group is cleared explicitly so no condition remains
        // selected on the emptied form.
        super.clearScreen();
        groupCondicaoPessoa.clearSelection();
    }

    /**
     * Cria um novo objeto na tela.
     *
     * @throws ExceptionService
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
    }

    /**
     * Returns the X300 frame set through setSecfRegistroX300Frame, or null if none was set.
     */
    public SecfRegistroX300Frame getSecfRegistroX300Frame() {
        return secfRegistroX300Frame;
    }

    /**
     * Stores the X300 frame reference; nothing else in this class reads it.
     */
    public void setSecfRegistroX300Frame(SecfRegistroX300Frame secfRegistroX300Frame) {
        this.secfRegistroX300Frame = secfRegistroX300Frame;
    }

    // Variables declaration - do not modify
    private contato.swing.ContatoButtonGroup groupCondicaoPessoa;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel28;
    private contato.swing.ContatoPanel contatoPanel1;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPais;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPessoa;
    private contato.swing.ContatoRadioButton rdbConsideradaVinculada;
    private contato.swing.ContatoRadioButton rdbInterposta;
    private contato.swing.ContatoRadioButton rdbResidente;
    private contato.swing.ContatoRadioButton rdbVinculadoResidente;
    private contato.swing.ContatoToolbarItens toolbarItensBasicButtons1;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoDoubleTextField txtValor;
    // End of variables declaration

}
