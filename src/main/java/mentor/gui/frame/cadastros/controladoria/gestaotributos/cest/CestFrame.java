/*
 * Swing form for viewing and editing a Cest record, which BasePanel drives through the overridden
 * hooks. currentObjectToScreen copies a loaded Cest into the identifier, code and description
 * fields. screenToCurrentObject builds a fresh Cest from those fields and puts it in
 * currentObject. isValidBeforeSave then checks that object's code and description. The code field
 * carries an input mask set up once at construction. confirmAction turns a unique-constraint
 * failure on save into a duplicate-code message.
 */
package mentor.gui.frame.cadastros.controladoria.gestaotributos.cest;

import com.touchcomp.basementor.model.vo.Cest;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.text.ParseException;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class CestFrame extends BasePanel {

    private final TLogger logger = TLogger.get(Cest.class);
    /**
     * Holds the timestamp of the last loaded Cest so that the new object built in
     * screenToCurrentObject carries it forward, since no field on screen shows it.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoMaskTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public CestFrame() {
        initComponents();
        // The mask is installed after initComponents because txtCodigo must already exist.
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtCodigo = new ContatoMaskTextField();
        contatoLabel6 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        // Rows 0 to 5 stack, in order, the identifier label and field, the code label and field,
        // and the description label and field, all in column 0.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Identificador");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel5.setText("Descrição");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        // A matching minimum and preferred width keep the masked code field at 120 pixels when the
        // panel is narrow.
        txtCodigo.setMinimumSize(new Dimension(120, 18));
        txtCodigo.setPreferredSize(new Dimension(120, 18));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        contatoLabel6.setText("Codigo");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        txtDescricao.setPreferredSize(new Dimension(600, 18));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the description field has nonzero weights, so it takes all spare space and holds
        // the other components against the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    private void initFields() {
        setMascaraCodigo();
    }

    @Override
    public void currentObjectToScreen() {
        Cest vo = (Cest) currentObject;
        // With no current object the fields keep whatever they already show.
        if (vo != null) {
            dataAtualizacao = vo.getDataAtualizacao();
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new Cest is built on every call instead of editing the loaded one, so each value saved
        // must come from a field or from dataAtualizacao.
        Cest vo = new Cest();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        if (txtCodigo.getText() != null) {
            // Because of the mask, the text holds the dots and uses spaces for unfilled positions.
            // It is trimmed and passed through ToolFormatter.clearStringNumberXml before being
            // stored.
            vo.setCodigo(ToolFormatter.clearStringNumberXml(txtCodigo.getText().trim()));
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCest();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    private void setMascaraCodigo() {
        try {
            // Each # accepts one digit, so a full entry reads like 12.345.67, and the dots are
            // fixed literals.
            MaskFormatter mask = new MaskFormatter("##.###.##");
            mask.setValueContainsLiteralCharacters(true);
            // The same formatter serves as default, display and edit formatter, so the mask stays
            // visible whether or not the field has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            mask.setValueContainsLiteralCharacters(true);
            // Unfilled positions show as blanks rather than the default underscore.
            mask.setPlaceholderCharacter(' ');
            txtCodigo.setFormatterFactory(factory);
        } catch (ParseException ex) {
            // On failure the error dialog is shown and the field is left without a mask.
            ContatoDialogsHelper.showError("Erro ao montar máscara!");
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Only the code and description fields are cleared here, after the base class has done its
        // own clearing.
        txtCodigo.clear();
        txtDescricao.clear();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService e) {
            // A failure whose message contains the unique constraint name is turned into a
            // duplicate-code message for the user. Any other ExceptionService moves focus to the
            // code field and is rethrown.
            if (ExceptionUtilities.findMessage(e, "UNQ1_CEST")) {
                // In the duplicate case focus stays where it is, and the new exception carries
                // only the user message.
                throw new ExceptionService("Já existe um CEST cadastrado com este codigo.");
            } else {
                txtCodigo.requestFocus();
                throw e;
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation reads the values in currentObject, not the text fields, so it sees the code
        // after masking and cleanup.
        Cest vo = (Cest) currentObject;
        boolean retValue = false;
        // The checks run in screen order, code first and then description. The first one that
        // fails shows a dialog, moves focus to its field and stops the save.
        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            DialogsHelper.showError("Campo Codigo é obrigatório!");
            txtCodigo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

}
