/*
 * Edits one cargo-insurance record of a Cte: who is responsible for the insurance, the insurer,
 * the policy and endorsement numbers and the cargo value. currentObjectToScreen copies a CteSeguro
 * into the widgets, and screenToCurrentObject builds a fresh CteSeguro from them. Both translate
 * the six radio buttons to and from short codes 0 to 5. The insurer lives in the seguradora field,
 * filled from the record or from a person lookup started by the search button or by leaving the
 * insurer id field, and it is cleared with both its text fields when a lookup fails.
 * isValidBeforeSave checks the object that screenToCurrentObject put in currentObject, so that
 * call has to come first.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class CteSeguroFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private static TLogger logger = TLogger.get(CteSeguroFrame.class);
    /**
     * Insurer chosen for the record, shared by the load, lookup and save paths;
     * screenToCurrentObject stores this object, not anything read from the read-only name field.
     */
    private Pessoa seguradora;
    private ContatoSearchButton btnSeguradora;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoToolbarItens contatoToolbarItens1;
    /**
     * Keeps at most one responsibility radio selected at a time; the selected one decides the
     * respSeguro code written on save.
     */
    private ContatoButtonGroup groupRespSeguro;
    private ContatoRadioButton rdbDestinatario;
    private ContatoRadioButton rdbEmitente;
    private ContatoRadioButton rdbExpedidor;
    private ContatoRadioButton rdbRecebedor;
    private ContatoRadioButton rdbRemetente;
    private ContatoRadioButton rdbTomador;
    /**
     * Insurer id typed by the user; losing focus here starts the lookup, whereas txtIdentificador
     * holds the record's own id.
     */
    private IdentificadorTextField txtIdSegurador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrApolice;
    private ContatoTextField txtNrAverbacao;
    private ContatoTextField txtSeguradora;
    private ContatoDoubleTextField txtValorCarga;

    public CteSeguroFrame() {
        // Must run first, because every widget used below is created there. The insurer name is
        // made read-only so it changes only through a lookup, while the insurer id stays editable
        // so an id can be typed.
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        txtSeguradora.setReadOnly();
        txtIdSegurador.setReadWrite();
        txtNrApolice.setColuns(20);
        txtNrAverbacao.setColuns(40);
    }

    private void initComponents() {

        groupRespSeguro = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        rdbRemetente = new ContatoRadioButton();
        rdbExpedidor = new ContatoRadioButton();
        rdbRecebedor = new ContatoRadioButton();
        rdbDestinatario = new ContatoRadioButton();
        rdbEmitente = new ContatoRadioButton();
        rdbTomador = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        btnSeguradora = new ContatoSearchButton();
        contatoLabel5 = new ContatoLabel();
        txtSeguradora = new ContatoTextField();
        txtIdSegurador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtNrApolice = new ContatoTextField();
        txtNrAverbacao = new ContatoTextField();
        txtValorCarga = new ContatoDoubleTextField();
        contatoToolbarItens1 = new ContatoToolbarItens();

        // Outer rows from top to bottom: toolbar at gridy 0, id label and field at 1 and 2,
        // responsibility panel at 5, insurer panel at 7, then label/field pairs for policy,
        // endorsement and cargo value at 8 to 13.
        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Responsável pelo seguro"));

        groupRespSeguro.add(rdbRemetente);
        rdbRemetente.setText("Remetente");
        contatoPanel1.add(rdbRemetente, new GridBagConstraints());

        groupRespSeguro.add(rdbExpedidor);
        rdbExpedidor.setText("Expedidor");
        contatoPanel1.add(rdbExpedidor, new GridBagConstraints());

        groupRespSeguro.add(rdbRecebedor);
        rdbRecebedor.setText("Recebedor");
        contatoPanel1.add(rdbRecebedor, new GridBagConstraints());

        groupRespSeguro.add(rdbDestinatario);
        rdbDestinatario.setText("Destinatário");
        contatoPanel1.add(rdbDestinatario, new GridBagConstraints());

        groupRespSeguro.add(rdbEmitente);
        rdbEmitente.setText("Emitente");
        contatoPanel1.add(rdbEmitente, new GridBagConstraints());

        groupRespSeguro.add(rdbTomador);
        rdbTomador.setText("Tomador");
        contatoPanel1.add(rdbTomador, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(contatoPanel1, gridBagConstraints);

        btnSeguradora.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnSeguradoraActionPerformed(evt);
            }
        });
        // Insurer panel: labels on row 0, then the id field at column 0, the read-only name at
        // column 1 and the search button at column 2 on row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnSeguradora, gridBagConstraints);

        contatoLabel5.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtSeguradora, gridBagConstraints);

        // The lookup by id is driven by focus loss, not by each key typed.
        txtIdSegurador.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtIdSeguradorFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtIdSegurador, gridBagConstraints);

        contatoLabel2.setText("Seguradora(Pessoa)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 3, 0);
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Nr. Apólice");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Nr. Averbação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel6.setText("Valor da carga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtNrApolice, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtNrAverbacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this cell carries weight, so spare space goes to the last row and first column, and
        // with FIRST_LINE_START anchors the widgets stay packed at the top-left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtValorCarga, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);
    }

    private void btnSeguradoraActionPerformed(ActionEvent evt) {
        btnSeguradoraActionPerformed();
    }

    private void txtIdSeguradorFocusLost(FocusEvent evt) {
        txtIdSeguradorFocusLost();
    }

    @Override
    protected void initializeObject(CoreBaseDAO dao, Object object, int deepSize) {
    }

    /**
     * Does nothing when currentObject is null. The respSeguro code picks one radio: 0 Remetente, 1
     * Expedidor, 2 Recebedor, 3 Destinatário, 4 Emitente, 5 Tomador. Any other value leaves the
     * group's previous selection as it was.
     */
    @Override
    public void currentObjectToScreen() {
        CteSeguro vo = (CteSeguro) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNrApolice.setText(vo.getNumeroApolice());
            txtNrAverbacao.setText(vo.getNumeroAverbacao());
            txtValorCarga.setDouble(vo.getValor());
            seguradora = vo.getSeguradora();

            if (vo.getRespSeguro().shortValue() == (short) 4) {
                rdbEmitente.setSelected(true);
            } else if (vo.getRespSeguro().shortValue() == (short) 3) {
                rdbDestinatario.setSelected(true);
            } else if (vo.getRespSeguro().shortValue() == (short) 1) {
                rdbExpedidor.setSelected(true);
            } else if (vo.getRespSeguro().shortValue() == (short) 2) {
                rdbRecebedor.setSelected(true);
            } else if (vo.getRespSeguro().shortValue() == (short) 0) {
                rdbRemetente.setSelected(true);
            } else if (vo.getRespSeguro().shortValue() == (short) 5) {
                rdbTomador.setSelected(true);
            }

            // Runs after seguradora is taken from the record, so a record without an insurer also
            // empties the insurer id and name fields.
            seguradoraToScreen();
        }
    }

    /**
     * Always builds a new CteSeguro instead of updating the loaded one, so only the properties set
     * below come from the screen.
     */
    @Override
    public void screenToCurrentObject() {

        CteSeguro vo = new CteSeguro();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNumeroApolice(txtNrApolice.getText());
        vo.setNumeroAverbacao(txtNrAverbacao.getText());
        vo.setSeguradora(seguradora);
        vo.setValor(txtValorCarga.getDouble());

        // Uses the same codes as currentObjectToScreen, so the two mappings must change together.
        // For example, Recebedor stores 2, which loads back as Recebedor. With no radio selected,
        // respSeguro stays as the new object holds it, and isValidBeforeSave then checks it.
        if (rdbDestinatario.isSelected()) {
            vo.setRespSeguro((short) 3);
        } else if (rdbEmitente.isSelected()) {
            vo.setRespSeguro((short) 4);
        } else if (rdbExpedidor.isSelected()) {
            vo.setRespSeguro((short) 1);
        } else if (rdbRecebedor.isSelected()) {
            vo.setRespSeguro((short) 2);
        } else if (rdbRemetente.isSelected()) {
            vo.setRespSeguro((short) 0);
        } else if (rdbTomador.isSelected()) {
            vo.setRespSeguro((short) 5);
        }

        currentObject = vo;

    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCTeSeguroDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the first responsibility option, the same field that receives focus when
        // that option is missing on save.
        rdbRemetente.requestFocus();
    }

    /**
     * Shows the id and name of seguradora; when it is null, clears both fields together with the
     * field itself.
     */
    private void seguradoraToScreen() {
        if (seguradora != null) {
            txtIdSegurador.setLong(seguradora.getIdentificador());
            txtSeguradora.setText(seguradora.getNome());
        } else {
            clearSeguradora();
        }
    }

    /**
     * Resets the held insurer and both its text fields together. Used for a null insurer, a blank
     * or non-positive typed id, and each failed lookup.
     */
    private void clearSeguradora() {
        seguradora = null;
        txtIdSegurador.clear();
        txtSeguradora.clear();
    }

    @Override
    public void confirmAction()
            throws ExceptionService {
    }

    @Override
    public void deleteAction()
            throws ExceptionService {
    }

    /**
     * Reads the object built by screenToCurrentObject. Responsibility is required. The endorsement
     * number is optional, but when present it must be exactly 20 characters: an empty string
     * passes, while 19 or 21 characters fail. Each failure shows a message, moves focus to the
     * field at fault and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        CteSeguro vo = (CteSeguro) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getRespSeguro());
        if (!retValue) {
            DialogsHelper.showError("Campo responsável pelo seguro é obrigatório.");
            rdbRemetente.requestFocus();
            return false;
        }

        // Length is counted on the text as the object holds it; no trimming is done here.
        if ((vo.getNumeroAverbacao() != null) && (vo.getNumeroAverbacao().length() > 0)
            && (vo.getNumeroAverbacao().length() != 20)) {
            DialogsHelper.showError("Número da averbação se informado deve possuir 20 caracteres.");
            txtNrAverbacao.requestFocus();
            return false;
        }

        return retValue;
    }

    private void btnSeguradoraActionPerformed() {
        // The search button passes no id, unlike the focus-loss path, which passes the typed id.
        findPessoa(null);
    }

    private void txtIdSeguradorFocusLost() {
        // An empty, zero or negative id clears the insurer instead of searching. For example, 0
        // clears it, while 15 calls findPessoa(15).
        if ((txtIdSegurador.getLong() != null) && (txtIdSegurador.getLong() > 0L)) {
            findPessoa(txtIdSegurador.getLong());
        } else {
            clearSeguradora();
        }
    }

    /**
     * Replaces seguradora with the lookup result and refreshes the fields. Each handled exception
     * logs, shows an error and clears the insurer, so no earlier insurer is kept after a failed
     * search. A service error shows a fixed message, while not-found and not-active show the
     * exception's own message.
     */
    private void findPessoa(Long object) {
        try {
            seguradora = PessoaUtilities.findPessoa(object);
            seguradoraToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a seguradora");
            clearSeguradora();
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearSeguradora();
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearSeguradora();
        }
    }
}
