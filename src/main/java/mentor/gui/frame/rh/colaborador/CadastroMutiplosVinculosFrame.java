/*
 * Edits a record of an additional employment link: the employer's name, the CNPJ/CPF, the eSocial
 * worker category, the remuneration received and an active flag, plus a read-only identifier and
 * registration date. afterShow loads all categories into the combo box, and currentObjectToScreen
 * and screenToCurrentObject copy between the record in currentObject and the fields.
 * isValidBeforeSave checks that record field by field and stops at the first missing value. When
 * the document field loses focus, cgcFocus commits its text, reformats it and validates it, and it
 * clears the field if the number is rejected. The constructor links the panel to its own toolbar,
 * and newAction marks new records as active.
 */
package mentor.gui.frame.rh.colaborador;

import com.touchcomp.basementor.model.vo.CadastroMultiplosVinculos;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import contatocore.util.ContatoStringUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.Collection;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorSemVinculoFrame;
import mentor.util.FormatUtil;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class CadastroMutiplosVinculosFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    private static final TLogger logger = TLogger.get(CadastroMutiplosVinculosFrame.class);
    /**
     * This field and colaboradorSemVinculo are only stored and returned through the accessors
     * below; nothing else in this class reads them.
     */
    private ColaboradorFrame colaboradorFrame;
    private ColaboradorSemVinculoFrame colaboradorSemVinculo;
    private ContatoCheckBox chcAtivo;
    private ContatoComboBox cmbCategoriaTrabalhadorEsoc;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel91;
    private ContatoLabel contatoLabel93;
    protected ContatoLabel lblCGC3;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    protected ContatoMaskTextField txtCnpjOutrosVinculos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNome;
    private ContatoDoubleTextField txtValorRemuneracao;

    public CadastroMutiplosVinculosFrame() {
        initComponents();
        // The toolbar is created with this panel in initComponents and is linked again through
        // setBasePanel once all components exist.
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Rows in the GridBagLayout: toolbar in row 0 spanning 10 columns, identifier and date labels
     * in row 1 and their fields in row 2, the active checkbox in row 3, name in rows 4–5, document
     * in rows 6–7, category in rows 8–9 and remuneration in rows 10–11. Components are added in a
     * different order from how they appear, because gridx and gridy decide placement, not the
     * order of the add calls. The remuneration field's weighty of 1 takes the spare height, which
     * keeps every row packed at the top.
     */
    private void initComponents() {

        contatoLabel3 = new ContatoLabel();
        txtCnpjOutrosVinculos = new ContatoMaskTextField();
        lblCGC3 = new ContatoLabel();
        contatoLabel93 = new ContatoLabel();
        cmbCategoriaTrabalhadorEsoc = new ContatoComboBox();
        contatoLabel91 = new ContatoLabel();
        txtValorRemuneracao = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        chcAtivo = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtNome = new ContatoTextField();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);

        contatoLabel3.setText("contatoLabel3");

        setLayout(new GridBagLayout());

        txtCnpjOutrosVinculos.setMinimumSize(new Dimension(300, 18));
        txtCnpjOutrosVinculos.setPreferredSize(new Dimension(300, 18));
        txtCnpjOutrosVinculos.putClientProperty("ACCESS", 1);
        // The length 18 fits a CNPJ in punctuated form: 14 digits plus 4 separators.
        txtCnpjOutrosVinculos.setDocument(new FixedLengthDocument(18));
        // Leaving the field runs cgcFocus, so the number is normalized and checked as soon as the
        // user moves on, not only at save time.
        txtCnpjOutrosVinculos.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCnpjOutrosVinculosFocusLost(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(txtCnpjOutrosVinculos, gridBagConstraints);

        lblCGC3.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblCGC3, gridBagConstraints);

        contatoLabel93.setText("Categoria Trabalhador Esocial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel93, gridBagConstraints);

        cmbCategoriaTrabalhadorEsoc.setMinimumSize(new Dimension(350, 20));
        cmbCategoriaTrabalhadorEsoc.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCategoriaTrabalhadorEsoc, gridBagConstraints);

        contatoLabel91.setText("Remuneração Recebida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel91, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorRemuneracao, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel2, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtDataCadastro, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(chcAtivo, gridBagConstraints);

        contatoLabel4.setText("NOME");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtNome.setMinimumSize(new Dimension(300, 18));
        txtNome.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);
    }

    private void txtCnpjOutrosVinculosFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            CadastroMultiplosVinculos vo = (CadastroMultiplosVinculos) currentObject;

            // The identifier is shown only when it is positive, so an unsaved record leaves the
            // field untouched.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtCnpjOutrosVinculos.setText(vo.getCnpj());
            // Can only match an entry after afterShow has loaded the category list into the combo
            // model.
            cmbCategoriaTrabalhadorEsoc.setSelectedItem(vo.getEsocCategoria());
            txtValorRemuneracao.setDouble(vo.getValorRemuneracaoRecebida());
            txtNome.setText(vo.getNome());
        }
    }

    /**
     * Always builds a new CadastroMultiplosVinculos and replaces currentObject with it. The
     * identifier is set only when the field holds a value above 0. The other fields are copied as
     * they stand, including an empty name or an unselected category, and isValidBeforeSave catches
     * those afterwards.
     */
    @Override
    public void screenToCurrentObject() {
        CadastroMultiplosVinculos vo = new CadastroMultiplosVinculos();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setNome(txtNome.getText());
        // The document is stored after passing through ToolString.refina, not as the formatted
        // text shown in the field.
        vo.setCnpj(ToolString.refina(txtCnpjOutrosVinculos.getText()));
        vo.setValorRemuneracaoRecebida(txtValorRemuneracao.getDouble());
        // The cast needs the combo model to contain only EsocCategoriaTrabalhador objects, and the
        // list loaded in afterShow supplies them.
        vo.setEsocCategoria((EsocCategoriaTrabalhador) cmbCategoriaTrabalhadorEsoc.getSelectedItem());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCadastroMultiplosVinculos();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    /**
     * commitEdit runs first, so the field's text is parsed into its value before reformatting. If
     * commitEdit throws a ParseException, the error is logged and shown, and
     * mascaraCgcCPFMultiplosVinculos is skipped, so the text is left as typed.
     */
    public void cgcFocus() {
        try {
            txtCnpjOutrosVinculos.commitEdit();
            mascaraCgcCPFMultiplosVinculos();
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The text goes through ContatoStringUtil.refina. If anything non-blank remains, the field is
     * rewritten with FormatUtil.formatCNPJCPF and then validated. A null or blank result empties
     * the field, so whitespace alone does not stay in it.
     */
    private void mascaraCgcCPFMultiplosVinculos() {
        String cgc = ContatoStringUtil.refina(txtCnpjOutrosVinculos.getText());
        if (cgc != null && cgc.trim().length() > 0) {
            txtCnpjOutrosVinculos.setText(FormatUtil.formatCNPJCPF(cgc));
            validarMascaraCgcCPFMultiplosVinculos();
        } else {
            txtCnpjOutrosVinculos.setText(null);
        }
    }

    /**
     * Reads getString rather than getText and has three outcomes for non-blank input. The special
     * document at the next check is reformatted and returns true. A number that ValidadeCPFCNPJ
     * rejects clears the field and shows an error. A valid number is reformatted and returns true.
     * Blank input returns false with no message.
     */
    private boolean validarMascaraCgcCPFMultiplosVinculos() {
        String cgc = ContatoStringUtil.refina(txtCnpjOutrosVinculos.getString());
        if (cgc != null && cgc.trim().length() > 0) {
            // Documento zerado é aceito sem validação
            if (cgc.equalsIgnoreCase("00000000000000")) {
                txtCnpjOutrosVinculos.setText(FormatUtil.formatCNPJCPF(cgc));
                return true;
            } else if (!ValidadeCPFCNPJ.isValid(cgc)) {
                // Both the committed value and the text are cleared, so neither keeps the rejected
                // number.
                txtCnpjOutrosVinculos.setValue(null);
                txtCnpjOutrosVinculos.setText(null);
                DialogsHelper.showError("CPF inválido.");
            } else {
                txtCnpjOutrosVinculos.setText(FormatUtil.formatCNPJCPF(cgc));
                return true;
            }
        }
        return false;
    }

    /**
     * Reads currentObject, so it must run after screenToCurrentObject has built the record. The
     * checks run in a fixed order: name, document, category, then remuneration. The first one that
     * fails shows its message, moves focus to the matching component and returns false, and later
     * checks are not run.
     */
    @Override
    public boolean isValidBeforeSave() {
        CadastroMultiplosVinculos vo = (CadastroMultiplosVinculos) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getNome());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Nome do Empregador");
            txtNome.requestFocus();
            return false;
        }

        // The document checked here is the refined value stored by screenToCurrentObject. A field
        // that was cleared after a failed validation therefore fails this check.
        retValue = TextValidation.validateRequired(vo.getCnpj());
        if (retValue == false) {
            DialogsHelper.showError("Informe o CNPJ do Empregador");
            txtCnpjOutrosVinculos.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEsocCategoria());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Categoria do Empregado, no vinculo");
            cmbCategoriaTrabalhadorEsoc.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getValorRemuneracaoRecebida());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Remuneração do Empregado");
            txtValorRemuneracao.requestFocus();
            return false;
        }

        return true;

    }

    /**
     * Loads every eSocial worker category through CoreService.simpleFindAll. The combo model is
     * replaced only when the result is non-null and non-empty; otherwise the combo keeps what it
     * already held. An ExceptionService is logged and shown to the user rather than passed to the
     * caller.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {

            Collection categorias = null;
            categorias = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocCategoriaTrabalhador());

            if (categorias != null && !categorias.isEmpty()) {
                cmbCategoriaTrabalhadorEsoc.setModel(new DefaultComboBoxModel(categorias.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Propriedades">
    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    public ColaboradorFrame getColaboradorFrame() {
        return colaboradorFrame;
    }

    public void setColaboradorFrame(ColaboradorFrame colaboradorFrame) {
        this.colaboradorFrame = colaboradorFrame;
    }

    public ColaboradorSemVinculoFrame getColaboradorSemVinculo() {
        return colaboradorSemVinculo;
    }

    public void setColaboradorSemVinculo(ColaboradorSemVinculoFrame colaboradorSemVinculo) {
        this.colaboradorSemVinculo = colaboradorSemVinculo;
    }

    /**
     * After the base clear, the registration date is set to now, and screenToCurrentObject later
     * stores that value as the new record's date.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
    }

    // </editor-fold>
    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void confirmBeforeAction() throws Exception {
    }

    /**
     * Sets the default only after super.newAction has returned, so every new record starts with
     * Ativo checked.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        chcAtivo.setSelected(true);
    }

}
