/*
 * Swing options panel that edits one OpcoesRelacManifestoCte record: twelve send flags split into
 * a billing group and a cancellation group, plus a shared e-mail server, a copy-address flag and
 * text, and one e-mail template per group. The constructor builds the widgets and then binds the
 * three combo boxes to their DAOs, and afterShow loads those combos from the DAOs.
 * currentObjectToScreen copies the record into the widgets, and screenToCurrentObject builds a
 * fresh record from them, with the identificador field carrying the key across that round trip.
 * isValidBeforeSave then checks the record held in currentObject, requiring the server and that
 * group's template whenever any flag of a group equals EnumConstantsMentorSimNao.SIM.
 */
package mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.OpcoesRelacManifestoCte;
import com.touchcomp.basementor.model.vo.ServidorEmail;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Panel with two titled boxes of checkboxes side by side on top, followed below by a single column
 * of server, copy-address and template inputs spanning both boxes.
 */
public class OpcoesRelacManifestoCteFrame extends BasePanel {

    /**
     * Key of the loaded record; it has no widget, so it is kept here between currentObjectToScreen
     * and screenToCurrentObject so that the rebuilt record keeps the same identifier.
     */
    private Long identificador;
    /**
     * Besides holding its own flag, this checkbox is registered in initFields to control the
     * visibility of the copy-address label and text field.
     */
    private ContatoCheckBox chkEnviarCopiaEmail;
    private ContatoCheckBox chkEnviarEmailCancDest;
    private ContatoCheckBox chkEnviarEmailCancExped;
    private ContatoCheckBox chkEnviarEmailCancReceb;
    private ContatoCheckBox chkEnviarEmailCancRemet;
    private ContatoCheckBox chkEnviarEmailCancTomCli;
    private ContatoCheckBox chkEnviarEmailCancTranspAgreg;
    private ContatoCheckBox chkEnviarEmailFatDest;
    private ContatoCheckBox chkEnviarEmailFatExped;
    private ContatoCheckBox chkEnviarEmailFatReceb;
    private ContatoCheckBox chkEnviarEmailFatRemet;
    private ContatoCheckBox chkEnviarEmailFatTomCli;
    private ContatoCheckBox chkEnviarEmailFatTranspAgreg;
    /**
     * The two template combos are filled from the same ModeloEmail DAO, so they offer the same
     * list; only the field each selection is written to differs.
     */
    private MentorComboBox cmbModeloEmailCancelamento;
    private MentorComboBox cmbModeloEmailFaturamento;
    private MentorComboBox cmbServidorEmail;
    private ContatoLabel lblEmailCopia;
    private ContatoLabel lblModeloEmailCancelamento;
    private ContatoLabel lblModeloEmailFaturamento;
    private ContatoLabel lblServidorEmail;
    private ContatoPanel pnlEnviarEmailsCancelamento;
    private ContatoPanel pnlEnviarEmailsFaturamento;
    private ContatoTextField txtEmailCopia;

    /**
     * initComponents must run first, because initFields calls methods on the combos, checkbox and
     * text field that only exist once initComponents has assigned them; swapping the calls would
     * dereference null fields.
     */
    public OpcoesRelacManifestoCteFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // The DAOs set here are the ones afterShow later reads through updateComboBox, so these
        // bindings must be in place before the panel is shown.
        cmbServidorEmail.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOServidorEmail());
        cmbModeloEmailFaturamento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloEmail());
        cmbModeloEmailCancelamento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloEmail());
        // Both the label and the text field are tied to the copy checkbox; the text field is
        // registered with the extra true argument, the label without it.
        chkEnviarCopiaEmail.addComponentToControlVisibility(lblEmailCopia);
        chkEnviarCopiaEmail.addComponentToControlVisibility(txtEmailCopia, true);
        // Client property on the copy-address field, set with key ACCESS and value 1; its effect
        // lies in code that reads that property.
        txtEmailCopia.putClientProperty("ACCESS", 1);
        // Replaces the text field's document with a FixedLengthDocument built with 500, the length
        // bound applied to the copy address typed here.
        txtEmailCopia.setDocument(new FixedLengthDocument(500));
    }

    /**
     * Creates every widget first and then lays them out on a GridBagLayout, one fresh
     * GridBagConstraints per component so no setting leaks from one component to the next.
     */
    private void initComponents() {
        pnlEnviarEmailsFaturamento = new ContatoPanel();
        chkEnviarEmailFatTomCli = new ContatoCheckBox();
        chkEnviarEmailFatRemet = new ContatoCheckBox();
        chkEnviarEmailFatDest = new ContatoCheckBox();
        chkEnviarEmailFatExped = new ContatoCheckBox();
        chkEnviarEmailFatReceb = new ContatoCheckBox();
        chkEnviarEmailFatTranspAgreg = new ContatoCheckBox();
        pnlEnviarEmailsCancelamento = new ContatoPanel();
        chkEnviarEmailCancTomCli = new ContatoCheckBox();
        chkEnviarEmailCancRemet = new ContatoCheckBox();
        chkEnviarEmailCancDest = new ContatoCheckBox();
        chkEnviarEmailCancExped = new ContatoCheckBox();
        chkEnviarEmailCancReceb = new ContatoCheckBox();
        chkEnviarEmailCancTranspAgreg = new ContatoCheckBox();
        lblServidorEmail = new ContatoLabel();
        cmbServidorEmail = new MentorComboBox();
        chkEnviarCopiaEmail = new ContatoCheckBox();
        lblEmailCopia = new ContatoLabel();
        txtEmailCopia = new ContatoTextField();
        lblModeloEmailFaturamento = new ContatoLabel();
        cmbModeloEmailFaturamento = new MentorComboBox();
        lblModeloEmailCancelamento = new ContatoLabel();
        cmbModeloEmailCancelamento = new MentorComboBox();

        setLayout(new GridBagLayout());

        pnlEnviarEmailsFaturamento.setBorder(BorderFactory.createTitledBorder("Enviar E-mails de Faturamento"));
        chkEnviarEmailFatTomCli.setText("Enviar E-mail Tomador do Serviço / Cliente");
        // This first checkbox keeps the default RELATIVE grid position, which in an empty panel
        // lands in cell 0,0; the following checkboxes fill rows 1 to 5 of column 0 explicitly.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEnviarEmailsFaturamento.add(chkEnviarEmailFatTomCli, gridBagConstraints);
        chkEnviarEmailFatRemet.setText("Enviar E-mail Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEnviarEmailsFaturamento.add(chkEnviarEmailFatRemet, gridBagConstraints);
        chkEnviarEmailFatDest.setText("Enviar E-mail Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEnviarEmailsFaturamento.add(chkEnviarEmailFatDest, gridBagConstraints);
        chkEnviarEmailFatExped.setText("Enviar E-mail Expedidor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEnviarEmailsFaturamento.add(chkEnviarEmailFatExped, gridBagConstraints);
        chkEnviarEmailFatReceb.setText("Enviar E-mail Recebedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEnviarEmailsFaturamento.add(chkEnviarEmailFatReceb, gridBagConstraints);
        chkEnviarEmailFatTranspAgreg.setText("Enviar E-mail Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEnviarEmailsFaturamento.add(chkEnviarEmailFatTranspAgreg, gridBagConstraints);
        // Added with RELATIVE position as the first child of the outer panel, the billing box
        // takes column 0 of row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEnviarEmailsFaturamento, gridBagConstraints);
        pnlEnviarEmailsCancelamento.setBorder(BorderFactory.createTitledBorder("Enviar E-mails de Cancelamento"));
        chkEnviarEmailCancTomCli.setText("Enviar E-mail Tomador do Serviço / Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEnviarEmailsCancelamento.add(chkEnviarEmailCancTomCli, gridBagConstraints);
        chkEnviarEmailCancRemet.setText("Enviar E-mail Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEnviarEmailsCancelamento.add(chkEnviarEmailCancRemet, gridBagConstraints);
        chkEnviarEmailCancDest.setText("Enviar E-mail Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEnviarEmailsCancelamento.add(chkEnviarEmailCancDest, gridBagConstraints);
        chkEnviarEmailCancExped.setText("Enviar E-mail Expedidor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEnviarEmailsCancelamento.add(chkEnviarEmailCancExped, gridBagConstraints);
        chkEnviarEmailCancReceb.setText("Enviar E-mail Recebedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEnviarEmailsCancelamento.add(chkEnviarEmailCancReceb, gridBagConstraints);
        chkEnviarEmailCancTranspAgreg.setText("Enviar E-mail Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEnviarEmailsCancelamento.add(chkEnviarEmailCancTranspAgreg, gridBagConstraints);
        // Also placed with RELATIVE position, the cancellation box follows the billing box in the
        // same row, so it takes column 1 of row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEnviarEmailsCancelamento, gridBagConstraints);
        lblServidorEmail.setText("Servidor de E-mail");
        // From here every input uses gridx 0 with gridwidth 2, so each row spans both columns
        // created by the two boxes above and stays aligned under them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblServidorEmail, gridBagConstraints);
        // Setting both minimum and preferred size to 280 by 25 keeps the combo from collapsing to
        // its minimum width when the layout has little room; the two template combos repeat the
        // same sizing.
        cmbServidorEmail.setMinimumSize(new Dimension(280, 25));
        cmbServidorEmail.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbServidorEmail, gridBagConstraints);
        chkEnviarCopiaEmail.setText("Enviar Cópia de E-mail");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        add(chkEnviarCopiaEmail, gridBagConstraints);
        lblEmailCopia.setText("E-mail de Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblEmailCopia, gridBagConstraints);
        // The copy-address field gets no explicit size here, so its width comes from the field's
        // own preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmailCopia, gridBagConstraints);
        lblModeloEmailFaturamento.setText("Modelo de E-mail do Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblModeloEmailFaturamento, gridBagConstraints);
        cmbModeloEmailFaturamento.setMinimumSize(new Dimension(280, 25));
        cmbModeloEmailFaturamento.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbModeloEmailFaturamento, gridBagConstraints);
        lblModeloEmailCancelamento.setText("Modelo de E-mail do Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblModeloEmailCancelamento, gridBagConstraints);
        cmbModeloEmailCancelamento.setMinimumSize(new Dimension(280, 25));
        cmbModeloEmailCancelamento.setPreferredSize(new Dimension(280, 25));
        // Last component, in row 9 under the cancellation template label of row 8.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this cell carries weight, so all extra width and height goes to column 0 and row 9;
        // with the FIRST_LINE_START anchor the combo stays at its preferred size and every other
        // component stays packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbModeloEmailCancelamento, gridBagConstraints);
    }

    /**
     * Copies the record into the widgets; when currentObject is null nothing changes, so the
     * widgets and identificador keep whatever they held before.
     */
    @Override
    public void currentObjectToScreen() {
        OpcoesRelacManifestoCte vo = (OpcoesRelacManifestoCte) currentObject;
        if (vo != null) {
            // Saved here because no widget shows the key and screenToCurrentObject needs it to
            // rebuild the record.
            identificador = vo.getIdentificador();
            // Each checkbox takes the stored flag value directly; the same flags are later
            // compared against EnumConstantsMentorSimNao.SIM in isValidBeforeSave.
            chkEnviarEmailFatTomCli.setSelectedFlag(vo.getEnviarEmailFatTomCli());
            chkEnviarEmailFatRemet.setSelectedFlag(vo.getEnviarEmailFatRemet());
            chkEnviarEmailFatDest.setSelectedFlag(vo.getEnviarEmailFatDest());
            chkEnviarEmailFatExped.setSelectedFlag(vo.getEnviarEmailFatExped());
            chkEnviarEmailFatReceb.setSelectedFlag(vo.getEnviarEmailFatReceb());
            chkEnviarEmailFatTranspAgreg.setSelectedFlag(vo.getEnviarEmailFatTranspAgreg());
            chkEnviarEmailCancTomCli.setSelectedFlag(vo.getEnviarEmailCancTomCli());
            chkEnviarEmailCancRemet.setSelectedFlag(vo.getEnviarEmailCancRemet());
            chkEnviarEmailCancDest.setSelectedFlag(vo.getEnviarEmailCancDest());
            chkEnviarEmailCancExped.setSelectedFlag(vo.getEnviarEmailCancExped());
            chkEnviarEmailCancReceb.setSelectedFlag(vo.getEnviarEmailCancReceb());
            chkEnviarEmailCancTranspAgreg.setSelectedFlag(vo.getEnviarEmailCancTranspAgreg());
            // A single server combo feeds the one server field of the record, which serves both
            // the billing and the cancellation groups.
            cmbServidorEmail.setSelectedItem(vo.getServidorEmailFatCanc());
            chkEnviarCopiaEmail.setSelectedFlag(vo.getEnviarCopiaEmail());
            txtEmailCopia.setText(vo.getEmailCopia());
            cmbModeloEmailFaturamento.setSelectedItem(vo.getModeloEmailFaturamento());
            cmbModeloEmailCancelamento.setSelectedItem(vo.getModeloEmailCancelamento());
        }
    }

    /**
     * Builds a new record on every call instead of updating the loaded one, so only identificador
     * and the fields set below carry over; any other property of the previously loaded record is
     * absent from the result.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesRelacManifestoCte vo = new OpcoesRelacManifestoCte();
        vo.setIdentificador(identificador);
        vo.setEnviarEmailFatTomCli(chkEnviarEmailFatTomCli.isSelectedFlag());
        vo.setEnviarEmailFatRemet(chkEnviarEmailFatRemet.isSelectedFlag());
        vo.setEnviarEmailFatDest(chkEnviarEmailFatDest.isSelectedFlag());
        vo.setEnviarEmailFatExped(chkEnviarEmailFatExped.isSelectedFlag());
        vo.setEnviarEmailFatReceb(chkEnviarEmailFatReceb.isSelectedFlag());
        vo.setEnviarEmailFatTranspAgreg(chkEnviarEmailFatTranspAgreg.isSelectedFlag());
        vo.setEnviarEmailCancTomCli(chkEnviarEmailCancTomCli.isSelectedFlag());
        vo.setEnviarEmailCancRemet(chkEnviarEmailCancRemet.isSelectedFlag());
        vo.setEnviarEmailCancDest(chkEnviarEmailCancDest.isSelectedFlag());
        vo.setEnviarEmailCancExped(chkEnviarEmailCancExped.isSelectedFlag());
        vo.setEnviarEmailCancReceb(chkEnviarEmailCancReceb.isSelectedFlag());
        vo.setEnviarEmailCancTranspAgreg(chkEnviarEmailCancTranspAgreg.isSelectedFlag());
        // The casts rely on the combos holding ServidorEmail and ModeloEmail items, which is what
        // the DAOs bound in initFields load.
        vo.setServidorEmailFatCanc((ServidorEmail) cmbServidorEmail.getSelectedItem());
        vo.setEnviarCopiaEmail(chkEnviarCopiaEmail.isSelectedFlag());
        vo.setEmailCopia(txtEmailCopia.getText());
        vo.setModeloEmailFaturamento((ModeloEmail) cmbModeloEmailFaturamento.getSelectedItem());
        vo.setModeloEmailCancelamento((ModeloEmail) cmbModeloEmailCancelamento.getSelectedItem());
        // Replaces currentObject with the new record; isValidBeforeSave reads from currentObject,
        // so it checks exactly what was copied here.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Focus starts on the server combo, the first input below the two checkbox boxes.
     */
    @Override
    public void getFirstFocus() {
        cmbServidorEmail.requestFocus();
    }

    /**
     * After the base class clears the screen, the key is dropped too, so a later
     * screenToCurrentObject produces a record with a null identifier.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        identificador = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the record stored in currentObject, not the widgets, so the values checked are
        // those last written there, for example by screenToCurrentObject.
        OpcoesRelacManifestoCte vo = (OpcoesRelacManifestoCte) currentObject;
        // The billing checks run only if at least one of the six billing flags equals SIM; with
        // all six off, none of the three checks below applies to this group.
        if (isEquals(vo.getEnviarEmailFatTomCli(), EnumConstantsMentorSimNao.SIM.value)
                || isEquals(vo.getEnviarEmailFatRemet(), EnumConstantsMentorSimNao.SIM.value)
                || isEquals(vo.getEnviarEmailFatDest(), EnumConstantsMentorSimNao.SIM.value)
                || isEquals(vo.getEnviarEmailFatExped(), EnumConstantsMentorSimNao.SIM.value)
                || isEquals(vo.getEnviarEmailFatReceb(), EnumConstantsMentorSimNao.SIM.value)
                || isEquals(vo.getEnviarEmailFatTranspAgreg(), EnumConstantsMentorSimNao.SIM.value)) {
            // The first failing check shows its message, moves focus to the matching widget and
            // returns false, so the user sees one error at a time in this order: server, template,
            // copy address.
            if (!TextValidation.validateRequired(vo.getServidorEmailFatCanc())) {
                DialogsHelper.showError("Servidor de E-mail é obrigatório!");
                cmbServidorEmail.requestFocus();
                return false;
            }
            if (!TextValidation.validateRequired(vo.getModeloEmailFaturamento())) {
                DialogsHelper.showError("Modelo de E-mail do Faturamento é obrigatório!");
                cmbModeloEmailFaturamento.requestFocus();
                return false;
            }
            // The copy address is required only when the copy flag is SIM; with the flag off an
            // empty address passes.
            if (isEquals(vo.getEnviarCopiaEmail(), EnumConstantsMentorSimNao.SIM.value)
                    && !TextValidation.validateRequired(vo.getEmailCopia())) {
                DialogsHelper.showError("E-mail de Cópia é obrigatório!");
                txtEmailCopia.requestFocus();
                return false;
            }
        }
        // Checked after the billing group. Example: only the cancellation sender flag on, a server
        // chosen and no cancellation template gives the cancellation template error, while an
        // empty billing template is ignored because no billing flag is on.
        if (isEquals(vo.getEnviarEmailCancTomCli(), EnumConstantsMentorSimNao.SIM.value)
                || isEquals(vo.getEnviarEmailCancRemet(), EnumConstantsMentorSimNao.SIM.value)
                || isEquals(vo.getEnviarEmailCancDest(), EnumConstantsMentorSimNao.SIM.value)
                || isEquals(vo.getEnviarEmailCancExped(), EnumConstantsMentorSimNao.SIM.value)
                || isEquals(vo.getEnviarEmailCancReceb(), EnumConstantsMentorSimNao.SIM.value)
                || isEquals(vo.getEnviarEmailCancTranspAgreg(), EnumConstantsMentorSimNao.SIM.value)) {
            // The server is the same field checked for billing, so when both groups are active and
            // the server is empty, the billing block returns first with the identical message.
            if (!TextValidation.validateRequired(vo.getServidorEmailFatCanc())) {
                DialogsHelper.showError("Servidor de E-mail é obrigatório!");
                cmbServidorEmail.requestFocus();
                return false;
            }
            if (!TextValidation.validateRequired(vo.getModeloEmailCancelamento())) {
                DialogsHelper.showError("Modelo de E-mail do Cancelamento é obrigatório!");
                cmbModeloEmailCancelamento.requestFocus();
                return false;
            }
            // Same copy-address rule as for billing; it only runs here when the billing block
            // passed or was skipped.
            if (isEquals(vo.getEnviarCopiaEmail(), EnumConstantsMentorSimNao.SIM.value)
                    && !TextValidation.validateRequired(vo.getEmailCopia())) {
                DialogsHelper.showError("E-mail de Cópia é obrigatório!");
                txtEmailCopia.requestFocus();
                return false;
            }
        }
        // Also reached when no send flag in either group is on, in which case server, templates
        // and copy address are not checked at all, even if the copy flag is on.
        return true;
    }

    /**
     * Loads the three combos in a fixed order: server, billing template, cancellation template.
     * The first failure throws and skips the remaining loads.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // After loading, index -1 leaves the combo with no item selected, so a new record
            // starts without a default server.
            cmbServidorEmail.updateComboBox();
            cmbServidorEmail.setSelectedIndex(-1);
        } catch (ExceptionService ex) {
            // Each lookup failure is turned into a FrameDependenceException with its own message;
            // ExceptionService and ExceptionNotFound get different texts so the user can tell a
            // failed search from an empty table.
            throw new FrameDependenceException("Erro ao pesquisar o Servidor de E-mail!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Servidor de E-mail não cadastrado. Entre em contato com o suporte técnico!");
        }
        try {
            cmbModeloEmailFaturamento.updateComboBox();
            cmbModeloEmailFaturamento.setSelectedIndex(-1);
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar o Modelo de E-mail do Faturamento!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Modelo de E-mail do Faturamento não cadastrado. Entre em contato com o suporte técnico!");
        }
        // Loaded last; reaching this block means both previous combos filled without an exception.
        try {
            cmbModeloEmailCancelamento.updateComboBox();
            cmbModeloEmailCancelamento.setSelectedIndex(-1);
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar o Modelo de E-mail do Cancelamento!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Modelo de E-mail do Cancelamento não cadastrado. Entre em contato com o suporte técnico!");
        }
    }

}
