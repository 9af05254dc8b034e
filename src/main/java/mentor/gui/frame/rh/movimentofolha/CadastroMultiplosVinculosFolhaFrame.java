/*
 * Provides the form panel for adding or editing one additional employment link (another employer's
 * name, CNPJ or CPF, eSocial worker category and pay received) used by payroll movement. The base
 * panel's framework drives it: afterShow fills the category combo, currentObjectToScreen and
 * screenToCurrentObject copy between the widgets and a MultiplosVinculosFolha, and
 * isValidBeforeSave checks the object built by the last screenToCurrentObject call. When the
 * document field loses focus, cgcFocus commits the edit and then formats and validates it.
 */
package mentor.gui.frame.rh.movimentofolha;

import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.MultiplosVinculosFolha;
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
import mentor.util.FormatUtil;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Panel bound to the MultiplosVinculosFolha DAO; the shared toolbar calls back into it for the
 * base panel actions.
 */
public class CadastroMultiplosVinculosFolhaFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    private static final TLogger logger = TLogger.get(CadastroMultiplosVinculosFolhaFrame.class);

    /**
     * Kept only for callers through its getter and setter; nothing in this class reads it.
     */
    private MovimentoFolhaFrame movimentoFolhaFrame;

    //Comps.
    private ContatoCheckBox chcAtivo;
    private ContatoComboBox cmbCategoriaTrabalhadorEsoc;
    private ContatoLabel contatoLabel1;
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

    /**
     * setBasePanel must follow initComponents, because the toolbar is created there and is null
     * before it.
     */
    public CadastroMultiplosVinculosFolhaFrame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    private void initComponents() {

        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();
        txtNome = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        lblCGC3 = new ContatoLabel();
        txtCnpjOutrosVinculos = new ContatoMaskTextField();
        contatoLabel93 = new ContatoLabel();
        cmbCategoriaTrabalhadorEsoc = new ContatoComboBox();
        contatoLabel91 = new ContatoLabel();
        txtValorRemuneracao = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        // Identifier and registration date are display only: currentObjectToScreen and clearScreen
        // fill them, and screenToCurrentObject reads them back so that an edit keeps both.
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

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel1, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(chcAtivo, gridBagConstraints);

        txtNome.setMinimumSize(new Dimension(300, 18));
        txtNome.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        contatoLabel4.setText("NOME");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        lblCGC3.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblCGC3, gridBagConstraints);

        txtCnpjOutrosVinculos.setMinimumSize(new Dimension(300, 18));
        txtCnpjOutrosVinculos.setPreferredSize(new Dimension(300, 18));
        txtCnpjOutrosVinculos.putClientProperty("ACCESS", 1);
        // Caps the text at 18 characters, the length of a 14-digit CNPJ written with its usual
        // dot, slash and dash separators.
        txtCnpjOutrosVinculos.setDocument(new FixedLengthDocument(18));
        // Leaving the field formats and validates it right away, so a bad number is cleared before
        // the user moves on rather than at save time.
        txtCnpjOutrosVinculos.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCnpjOutrosVinculosFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(txtCnpjOutrosVinculos, gridBagConstraints);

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
        // The horizontal weight on the combo row takes up spare width, so the whole form stays
        // packed to the left.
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
        // The vertical weight on the last row takes up spare height, so the fields stay at the top
        // of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorRemuneracao, gridBagConstraints);
    }

    private void txtCnpjOutrosVinculosFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    @Override
    public void currentObjectToScreen() {

        if (this.currentObject != null) {
            MultiplosVinculosFolha vo = (MultiplosVinculosFolha) this.currentObject;

            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtCnpjOutrosVinculos.setText(vo.getCnpj());
            cmbCategoriaTrabalhadorEsoc.setSelectedItem(vo.getEsocCategoria());
            txtValorRemuneracao.setDouble(vo.getValorRemuneracaoRecebida());
            txtNome.setText(vo.getNome());
        }
    }

    @Override
    public void screenToCurrentObject() {
        MultiplosVinculosFolha vo = new MultiplosVinculosFolha();

        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setNome(txtNome.getText());
        vo.setCnpj(ToolString.refina(txtCnpjOutrosVinculos.getText()));
        vo.setEsocCategoria((EsocCategoriaTrabalhador) cmbCategoriaTrabalhadorEsoc.getSelectedItem());
        vo.setValorRemuneracaoRecebida(txtValorRemuneracao.getDouble());

        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMultiplosVinculosFolha();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    /**
     * commitEdit moves the typed text into the formatted field's value before reading it. If the
     * text cannot be parsed, the error is logged and shown and no formatting or validation runs.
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
     * Text that is empty or all blanks after ContatoStringUtil.refina clears the field. Otherwise
     * the text is put through FormatUtil.formatCNPJCPF and then checked by
     * validarMascaraCgcCPFMultiplosVinculos.
     */
    private void mascaraCgcCPFMultiplosVinculos() {
        String texto = ContatoStringUtil.refina(txtCnpjOutrosVinculos.getText());
        if ((texto != null) && (texto.trim().length() > 0)) {
            txtCnpjOutrosVinculos.setText(FormatUtil.formatCNPJCPF(texto));
            validarMascaraCgcCPFMultiplosVinculos();
        } else {
            txtCnpjOutrosVinculos.setText(null);
        }
    }

    /**
     * Returns true only for an accepted document, and rewrites it in formatted form. A rejected
     * document clears both the value and the text and shows an error. An empty field returns false
     * with no message.
     */
    private boolean validarMascaraCgcCPFMultiplosVinculos() {
        String texto = ContatoStringUtil.refina(txtCnpjOutrosVinculos.getString());
        if ((texto != null) && (texto.trim().length() > 0)) {
            // an all-zero CNPJ is accepted as well as any valid CPF/CNPJ
            if ((texto.equalsIgnoreCase("00000000000000")) || (ValidadeCPFCNPJ.isValid(texto))) {
                txtCnpjOutrosVinculos.setText(FormatUtil.formatCNPJCPF(texto));
                return true;
            }
            txtCnpjOutrosVinculos.setValue(null);
            txtCnpjOutrosVinculos.setText(null);
            DialogsHelper.showError("CPF inválido.");
        }
        return false;
    }

    @Override
    public boolean isValidBeforeSave() {
        MultiplosVinculosFolha vo = (MultiplosVinculosFolha) currentObject;

        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            DialogsHelper.showError("Informe o Nome do Empregador");
            txtNome.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCnpj());
        if (!retValue) {
            DialogsHelper.showError("Informe o CNPJ do Empregador");
            // Focus goes to the missing field.
            txtCnpjOutrosVinculos.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getEsocCategoria());
        if (!retValue) {
            DialogsHelper.showError("Informe a Categoria do Empregado, no vinculo");
            cmbCategoriaTrabalhadorEsoc.requestFocus();
            return false;
        }

        // The pay goes through the same required-value check as the text fields. What counts as
        // missing for a number is decided inside TextValidation.validateRequired.
        retValue = TextValidation.validateRequired(vo.getValorRemuneracaoRecebida());
        if (!retValue) {
            DialogsHelper.showError("Informe a Remuneração do Empregado");
            txtValorRemuneracao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {

        try {
            Collection categorias = null;

            categorias = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocCategoriaTrabalhador());

            if ((categorias != null) && (!categorias.isEmpty())) {
                cmbCategoriaTrabalhadorEsoc.setModel(new DefaultComboBoxModel(categorias.toArray()));
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    public MovimentoFolhaFrame getMovimentoFolhaFrame() {
        return movimentoFolhaFrame;
    }

    public void setMovimentoFolhaFrame(MovimentoFolhaFrame movimentoFolhaFrame) {
        this.movimentoFolhaFrame = movimentoFolhaFrame;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
    }
}
