/*
 * A Swing form panel that edits ProdutoPredominanteCte records: description, active flag, de-para
 * keys for CTe import, cargo type, barcode and NCM. The constructor builds the grid layout first
 * and then configures fields and combo DAOs, and afterShow loads both combo lists.
 * currentObjectToScreen and screenToCurrentObject copy values between the bound currentObject and
 * the widgets. The classification (ClasProdPredominanteCte) has no widget, so the clasProdPred
 * field carries it across that round trip. isValidBeforeSave reads currentObject rather than the
 * widgets, so it checks whatever description the last screenToCurrentObject stored.
 */
package mentor.gui.frame.cadastros.transportes.produtopredominante;

import com.touchcomp.basementor.model.vo.ClasProdPredominanteCte;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.TipoCarga;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class ProdutoPredominanteFrame extends BasePanel {

    /**
     * Classification of the loaded record, kept only here because no widget shows it; set on load,
     * written back on save and reset by clearScreen so a new record does not inherit it.
     */
    private ClasProdPredominanteCte clasProdPred;
    private ContatoCheckBox chkAtivo;
    private MentorComboBox cmbNcm;
    private MentorComboBox cmbTipoCarga;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigoBarras;
    private ContatoLabel lblDeParaImportacaoCtes;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNcm;
    private ContatoLabel lblTipoCarga;
    private ContatoTextField txtCodigoBarras;
    private ContatoTextArea txtDeParaImpCtes;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * initFields dereferences widgets that initComponents creates, so this order is required;
     * reversing it would throw a NullPointerException.
     */
    public ProdutoPredominanteFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Overrides the 20 columns set in initComponents; a text area's preferred width grows with
        // its column count, so inside the fixed 400x96 scroll pane long lines scroll sideways
        // instead of widening the form.
        txtDeParaImpCtes.setColumns(3000);
        txtCodigoBarras.putClientProperty("ACCESS", 1);
        // Installing a new Document discards any text the field held, which is harmless here
        // because it runs before any record is shown.
        txtCodigoBarras.setDocument(new FixedLengthDocument(14));
        // updateComboBox in afterShow queries through these DAOs, so they must be set during
        // construction, before the panel is shown.
        cmbTipoCarga.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCarga());
        cmbNcm.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAONcm());
    }

    /**
     * Lays out a single column: labels sit on even grid rows with a 5px top gap and their inputs
     * on the odd row below. Only row 1 uses two cells, holding the identifier in column 0 and the
     * active checkbox in column 1. Every other component spans both columns.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        chkAtivo = new ContatoCheckBox();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblDeParaImportacaoCtes = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDeParaImpCtes = new ContatoTextArea();
        lblTipoCarga = new ContatoLabel();
        cmbTipoCarga = new MentorComboBox();
        lblCodigoBarras = new ContatoLabel();
        txtCodigoBarras = new ContatoTextField();
        lblNcm = new ContatoLabel();
        cmbNcm = new MentorComboBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 50px left inset keeps the checkbox visually apart from the identifier field in the
        // same row.
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(chkAtivo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDeParaImportacaoCtes.setText("De Para Importação de CTe's (separe por ponto e virgula. Ex: alcool;etanol;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDeParaImportacaoCtes, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 96));
        jScrollPane1.setPreferredSize(new Dimension(400, 96));

        txtDeParaImpCtes.setColumns(20);
        txtDeParaImpCtes.setRows(5);
        jScrollPane1.setViewportView(txtDeParaImpCtes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        lblTipoCarga.setText("Tipo de Carga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTipoCarga, gridBagConstraints);

        cmbTipoCarga.setMinimumSize(new Dimension(400, 25));
        cmbTipoCarga.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoCarga, gridBagConstraints);

        lblCodigoBarras.setText("Código de Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigoBarras, gridBagConstraints);

        txtCodigoBarras.setMinimumSize(new Dimension(400, 25));
        txtCodigoBarras.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoBarras, gridBagConstraints);

        lblNcm.setText("Ncm");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNcm, gridBagConstraints);

        cmbNcm.setMinimumSize(new Dimension(400, 25));
        cmbNcm.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this last cell has weights, so it absorbs all spare width and height; with the
        // FIRST_LINE_START anchors this keeps the whole form packed at the top-left as the panel
        // grows.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNcm, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null, nothing is updated and the widgets keep whatever they showed
        // before.
        ProdutoPredominanteCte vo = (ProdutoPredominanteCte) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            txtDeParaImpCtes.setText(vo.getChavesDePara());
            // Stored in the field, not on screen, so screenToCurrentObject can put the same
            // classification back on the rebuilt object.
            clasProdPred = vo.getClasProdPredominanteCte();
            cmbTipoCarga.setSelectedItem(vo.getTipoCarga());
            txtCodigoBarras.setText(vo.getCodigoBarras());
            cmbNcm.setSelectedItem(vo.getNcm());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built rather than updating currentObject, so only the properties set
        // below reach the saved record; the classification survives only because it is read back
        // from clasProdPred.
        ProdutoPredominanteCte vo = new ProdutoPredominanteCte();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        // The null check protects toUpperCase; for example, typed "Alcool hidratado" is stored as
        // "ALCOOL HIDRATADO". toUpperCase() with no argument uses the JVM default locale.
        if (vo.getDescricao() != null) {
            vo.setDescricao(vo.getDescricao().toUpperCase());
        }
        // The semicolon-separated keys are stored exactly as typed, with no splitting, trimming or
        // case change.
        vo.setChavesDePara(txtDeParaImpCtes.getText());
        vo.setClasProdPredominanteCte(clasProdPred);
        vo.setTipoCarga((TipoCarga) cmbTipoCarga.getSelectedItem());
        vo.setCodigoBarras(txtCodigoBarras.getText());
        vo.setNcm((Ncm) cmbNcm.getSelectedItem());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOProdutoPredominante();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Assumes currentObject is non-null, since vo is dereferenced right away.
        ProdutoPredominanteCte vo = (ProdutoPredominanteCte) currentObject;

        boolean retValue = false;

        // If validateRequired rejects the description, the user sees an error, focus returns to
        // the description field and the save stops with false; otherwise validation passes with
        // true.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void clearScreen() {
        // The base class clears the widgets, but it cannot know about clasProdPred, so that field
        // is reset here.
        super.clearScreen();
        clasProdPred = null;
    }

    @Override
    public void print() throws ExceptionService {
        // Printing is not offered for this record type; the user only gets an error dialog and no
        // exception is thrown.
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public void newAction() throws ExceptionService {
        // Runs after super.newAction(), so the checked state is the last value applied and new
        // records start as active.
        super.newAction();
        chkAtivo.setSelected(true);
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Always delegates with false, whatever the base class would otherwise choose.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // The caller's useClassFilter is ignored and false is always passed on.
        super.findFromPrimaryKey(key, false);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Each combo is loaded in turn; if the cargo type load fails, the exception is thrown
        // before the NCM combo is loaded at all.
        super.afterShow();

        try {
            // A service failure and an empty result are told apart: ExceptionNotFound gets the
            // message asking the user to contact support.
            cmbTipoCarga.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar o Tipo de Carga!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Tipo de Carga não cadastrado. Entre em contato com o suporte técnico!");
        }

        try {
            // Same error mapping as the cargo type combo, with NCM-specific messages.
            cmbNcm.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar o Ncm!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Ncm não cadastrado. Entre em contato com o suporte técnico!");
        }
    }

}
