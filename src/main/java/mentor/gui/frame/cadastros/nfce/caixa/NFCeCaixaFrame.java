/*
 * Swing form for registering an NFCe caixa. It lays out fields for caixa numbering, NFCe/NFe
 * series, value accounts, billing wallets, financial entry models, TEF/SiTef settings and print
 * font, and copies them to and from an NFCeCaixa entity held in the inherited currentObject.
 * currentObjectToScreen fills the widgets from a loaded entity, and screenToCurrentObject builds a
 * fresh entity from the widgets. isValidBeforeSave then checks that entity and asks the user to
 * confirm series and numbers. The two financial model combos get their DAO in the constructor but
 * load their items only in afterShow, and both delete actions always throw.
 */
package mentor.gui.frame.cadastros.nfce.caixa;

import com.touchcomp.basementor.constants.enums.nfce.EnumConstNFCeFonteImpressao;
import com.touchcomp.basementor.constants.enums.tef.EnumTEFTipoTef;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.NFCeCaixa;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseOrder;

/**
 * Overrides the BasePanel hooks for loading, saving, clearing, validating and the toolbar actions.
 * The inherited currentObject is the NFCeCaixa being edited, and screenToCurrentObject replaces it
 * rather than updating it.
 */
public class NFCeCaixaFrame extends BasePanel {

    /**
     * Last-update timestamp of the loaded record. No widget shows it, so currentObjectToScreen
     * keeps it here and screenToCurrentObject writes it back. clearScreen resets it to null so a
     * new record does not carry an old value.
     */
    private Timestamp dataAtualizacao;
    /**
     * Groups the four print-font radios so only one can be selected at a time; the constructor
     * preselects the sans-serif option.
     */
    private ContatoButtonGroup FonteImpressao;
    private ContatoCheckBox chcCaixaSlave;
    private ContatoCheckBox chcRestricoesSitef;
    private MentorComboBox cmbModeloLanFinanceiroCredor;
    private MentorComboBox cmbModeloLanFinanceiroDevedor;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Picker for the caixa's value account. isValidBeforeSave requires it and requires it to
     * differ from entityContaValorRetaguarda.
     */
    private SearchContaValorFrame entityContaValorCaixa;
    /**
     * Picker for the retaguarda value account; it is required, and focus goes here when it equals
     * the caixa account.
     */
    private SearchContaValorFrame entityContaValorRetaguarda;
    /**
     * Makes the two TEF type radios mutually exclusive; getTipoTef reads the choice through
     * rdbTefDedicado alone.
     */
    private ContatoButtonGroup groupTipoTef;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblEnderecoServidorSitef;
    private ContatoLabel lblEnderecoServidorSitef1;
    private ContatoLabel lblEnderecoServidorSitef2;
    private ContatoLabel lblEnderecoServidorSitef3;
    private ContatoLabel lblNrLojaSitef;
    private ContatoLabel lblNrTerminalSitef;
    /**
     * Optional destination wallet; isValidBeforeSave applies no rule to it.
     */
    private SearchEntityFrame pnlCarteiraDestino;
    /**
     * Optional origin wallet. When one is chosen, its value account must match the caixa account,
     * as checked in isValidBeforeSave.
     */
    private SearchEntityFrame pnlCarteiraOrigem;
    private ContatoPanel pnlCarteirasBorderoCheque;
    private ContatoPanel pnlFonteImpressao;
    private ContatoPanel pnlTEf;
    private ContatoPanel pnlTipoTEF;
    private ContatoRadioButton rdbFonteImpressaoAbel;
    private ContatoRadioButton rdbFonteImpressaoBarlow;
    private ContatoRadioButton rdbFonteImpressaoBarlowCondensed;
    private ContatoRadioButton rdbFonteImpressaoSansSerifPadrao;
    private ContatoRadioButton rdbNaoUtilizaTef;
    private ContatoRadioButton rdbTefDedicado;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtEnderecoSitef;
    private ContatoLongTextField txtIdentificador;
    private ContatoIntegerTextField txtNrCaixa;
    private ContatoTextField txtNrLojaSitef;
    private ContatoTextField txtNrTerminalSitef;
    /**
     * Initial NFCe number, stored as read. Validation checks no range for it and only asks the
     * user to review it in the final confirmation.
     */
    private ContatoLongTextField txtNumeroInicialNFCe;
    private ContatoLongTextField txtNumeroInicialNFe;
    /**
     * NFCe series; isValidBeforeSave requires it and accepts only 0 to 999 inclusive, and the NFe
     * series field below follows the same rule.
     */
    private ContatoIntegerTextField txtSerieNFCe;
    private ContatoIntegerTextField txtSerieNFe;
    private ContatoDoubleTextField txtValorMaxDinheiroCaixa;

    public NFCeCaixaFrame() {
        // Must run first, because every widget field is null until initComponents creates it.
        initComponents();
        // Both wallet pickers search through the CarteiraCobranca DAO; without it they would have
        // no source to look up entries.
        this.pnlCarteiraOrigem.setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca());
        this.pnlCarteiraDestino.setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca());
        // Binds the combo to the ModeloLancBancario DAO with results ordered by identificador. The
        // items are fetched only later, when afterShow calls updateComboBox.
        this.cmbModeloLanFinanceiroDevedor.setCoreBaseDAO(DAOFactory.getInstance().getModeloLancBancarioDAO(), null, Arrays.asList(new BaseOrder[]{new BaseOrder("identificador")}));
        this.cmbModeloLanFinanceiroCredor.setCoreBaseDAO(DAOFactory.getInstance().getModeloLancBancarioDAO(), null, Arrays.asList(new BaseOrder[]{new BaseOrder("identificador")}));
        // Default font for a new record. currentObjectToScreen changes it only when the stored
        // font matches one of the four known values.
        this.rdbFonteImpressaoSansSerifPadrao.setSelected(true);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Three button groups are created here; the TEF and font groups receive their radios
        // further down.
        groupTipoTef = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        FonteImpressao = new ContatoButtonGroup();
        txtIdentificador = new ContatoLongTextField();
        lblCodigo = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        lblEnderecoServidorSitef3 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        lblEnderecoServidorSitef1 = new ContatoLabel();
        lblEnderecoServidorSitef2 = new ContatoLabel();
        cmbModeloLanFinanceiroCredor = new MentorComboBox();
        cmbModeloLanFinanceiroDevedor = new MentorComboBox();
        contatoLabel1 = new ContatoLabel();
        txtValorMaxDinheiroCaixa = new ContatoDoubleTextField();
        txtSerieNFCe = new ContatoIntegerTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtNrCaixa = new ContatoIntegerTextField();
        txtNumeroInicialNFCe = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlTEf = new ContatoPanel();
        txtEnderecoSitef = new ContatoTextField();
        lblEnderecoServidorSitef = new ContatoLabel();
        txtNrLojaSitef = new ContatoTextField();
        lblNrLojaSitef = new ContatoLabel();
        lblNrTerminalSitef = new ContatoLabel();
        txtNrTerminalSitef = new ContatoTextField();
        pnlTipoTEF = new ContatoPanel();
        rdbTefDedicado = new ContatoRadioButton();
        rdbNaoUtilizaTef = new ContatoRadioButton();
        chcRestricoesSitef = new ContatoCheckBox();
        contatoLabel5 = new ContatoLabel();
        txtNumeroInicialNFe = new ContatoLongTextField();
        pnlCarteirasBorderoCheque = new ContatoPanel();
        pnlCarteiraOrigem = new SearchEntityFrame();
        pnlCarteiraDestino = new SearchEntityFrame();
        entityContaValorCaixa = new SearchContaValorFrame();
        entityContaValorRetaguarda = new SearchContaValorFrame();
        txtSerieNFe = new ContatoIntegerTextField();
        contatoLabel6 = new ContatoLabel();
        chcCaixaSlave = new ContatoCheckBox();
        pnlFonteImpressao = new ContatoPanel();
        rdbFonteImpressaoSansSerifPadrao = new ContatoRadioButton();
        rdbFonteImpressaoAbel = new ContatoRadioButton();
        rdbFonteImpressaoBarlow = new ContatoRadioButton();
        rdbFonteImpressaoBarlowCondensed = new ContatoRadioButton();

        // Top-level grid rows, top to bottom: 1-2 identificador, date and company; 4-5
        // description; 6-7 numbering fields and the slave checkbox; 8-9 value accounts; 10-11
        // wallets; 12 financial models; 13 print font; 14 the TEF tab.
        setLayout(new GridBagLayout());

        txtIdentificador.setToolTipText("Identificador");
        // The same ACCESS client property, 0, is put on the identificador, registration date and
        // company fields. All three are filled by code, in currentObjectToScreen and clearScreen.
        txtIdentificador.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 100-pixel left inset pushes the date away from the identificador, which spans six
        // columns of row 2.
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // A fixed 450x18 minimum and preferred size keeps the description wide even though the
        // grid gives it no extra weight.
        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 5);
        add(txtDescricao, gridBagConstraints);

        lblEnderecoServidorSitef3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 5);
        add(lblEnderecoServidorSitef3, gridBagConstraints);

        // Holds the credor and devedor model combos for cash-difference entries; the panel is
        // placed in row 12 of the form.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Movimento Financeiro Diferença Caixa"));

        lblEnderecoServidorSitef1.setText("Modelo Lançamento Financeiro - Credor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 5);
        contatoPanel1.add(lblEnderecoServidorSitef1, gridBagConstraints);

        lblEnderecoServidorSitef2.setText("Modelo Lançamento Financeiro - Devedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 5);
        contatoPanel1.add(lblEnderecoServidorSitef2, gridBagConstraints);

        // Minimum, maximum and preferred sizes are all 400x20, so the combo width does not follow
        // the length of the longest model text.
        cmbModeloLanFinanceiroCredor.setMaximumSize(new Dimension(400, 20));
        cmbModeloLanFinanceiroCredor.setMinimumSize(new Dimension(400, 20));
        cmbModeloLanFinanceiroCredor.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbModeloLanFinanceiroCredor, gridBagConstraints);

        cmbModeloLanFinanceiroDevedor.setMaximumSize(new Dimension(400, 20));
        cmbModeloLanFinanceiroDevedor.setMinimumSize(new Dimension(400, 20));
        cmbModeloLanFinanceiroDevedor.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbModeloLanFinanceiroDevedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // Row 6 holds the labels and row 7 the inputs, in matching columns: 0 Nr. Caixa, 1 Série
        // NFCe, 2 Nr. Inicial NFCe, 3 Série NFe, 4 Nr. Inicial NFe, 5 Valor Máximo, plus the slave
        // checkbox at column 6 of row 7.
        contatoLabel1.setText("Valor Máximo Dinheiro no Caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        // FIRST_LINE_START with no weight keeps each input at its natural size in the top-left
        // corner of its cell.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtValorMaxDinheiroCaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtSerieNFCe, gridBagConstraints);

        contatoLabel2.setText("Série NFCe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Nr. Inicial NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrCaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNumeroInicialNFCe, gridBagConstraints);

        contatoLabel4.setText("Nr. Caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 5, 5);
        // TEF tab rows: 1 type radios, 3-4 SiTef server address, 5-6 store number, 7-8 terminal
        // number, 9 the restrictions checkbox. The three text fields are required only when TEF
        // Dedicado is chosen.
        pnlTEf.add(txtEnderecoSitef, gridBagConstraints);

        lblEnderecoServidorSitef.setText("Endereço Servidor Sitef");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 5);
        pnlTEf.add(lblEnderecoServidorSitef, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 5, 5);
        pnlTEf.add(txtNrLojaSitef, gridBagConstraints);

        lblNrLojaSitef.setText("Numero Loja Sitef");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 5);
        pnlTEf.add(lblNrLojaSitef, gridBagConstraints);

        lblNrTerminalSitef.setText("Numero Terminal Sitef");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 5);
        pnlTEf.add(lblNrTerminalSitef, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 5, 5);
        pnlTEf.add(txtNrTerminalSitef, gridBagConstraints);

        pnlTipoTEF.setBorder(BorderFactory.createTitledBorder("Tipo TEF"));

        // Adding both radios to groupTipoTef keeps them exclusive; if neither is selected,
        // getTipoTef still reports Não Utiliza.
        groupTipoTef.add(rdbTefDedicado);
        rdbTefDedicado.setText("TEF Dedicado");
        pnlTipoTEF.add(rdbTefDedicado, new GridBagConstraints());

        groupTipoTef.add(rdbNaoUtilizaTef);
        rdbNaoUtilizaTef.setText("Não Utiliza TEF");
        pnlTipoTEF.add(rdbNaoUtilizaTef, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlTEf.add(pnlTipoTEF, gridBagConstraints);

        chcRestricoesSitef.setText("Possui restrições SiTef (Recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row takes the spare height, so the TEF controls stay packed at
        // the top of the tab.
        gridBagConstraints.weighty = 1.0;
        pnlTEf.add(chcRestricoesSitef, gridBagConstraints);

        contatoTabbedPane1.addTab("TEF", pnlTEf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        // Spans 55 columns and fills both ways with weight 1.0, so the tab pane absorbs the form's
        // remaining width and height.
        gridBagConstraints.gridwidth = 55;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel5.setText("Nr. Inicial NFCe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNumeroInicialNFe, gridBagConstraints);

        pnlCarteirasBorderoCheque.setBorder(BorderFactory.createTitledBorder("Carteiras para Geração Borderô de Cheque de Terceiros\n"));

        pnlCarteiraOrigem.setBorder(BorderFactory.createTitledBorder("Carteira Cobrança Origem"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCarteirasBorderoCheque.add(pnlCarteiraOrigem, gridBagConstraints);

        pnlCarteiraDestino.setBorder(BorderFactory.createTitledBorder("Carteira Cobrança Destino"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCarteirasBorderoCheque.add(pnlCarteiraDestino, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 18;
        // gridheight 2 lets the wallet panel cover rows 10 and 11, and HORIZONTAL fill stretches
        // it across its span.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlCarteirasBorderoCheque, gridBagConstraints);

        entityContaValorCaixa.setBorder(BorderFactory.createTitledBorder("Conta Valor Caixa"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        add(entityContaValorCaixa, gridBagConstraints);

        entityContaValorRetaguarda.setBorder(BorderFactory.createTitledBorder("Conta Valor Retaguarda"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(entityContaValorRetaguarda, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 11, 0, 0);
        // The 11-pixel left inset on both the NFe series field and its label keeps the two aligned
        // in column 3.
        add(txtSerieNFe, gridBagConstraints);

        contatoLabel6.setText("Série NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 11, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        chcCaixaSlave.setText("Caixa Slave (Posto Combustível)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcCaixaSlave, gridBagConstraints);

        // The font radios get default constraints apart from insets, so the grid lays them left to
        // right in one row.
        pnlFonteImpressao.setBorder(BorderFactory.createTitledBorder("Fonte de Impressão"));

        FonteImpressao.add(rdbFonteImpressaoSansSerifPadrao);
        rdbFonteImpressaoSansSerifPadrao.setText("Sans-Serif(Padrão)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlFonteImpressao.add(rdbFonteImpressaoSansSerifPadrao, gridBagConstraints);

        FonteImpressao.add(rdbFonteImpressaoAbel);
        rdbFonteImpressaoAbel.setText("Abel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlFonteImpressao.add(rdbFonteImpressaoAbel, gridBagConstraints);

        FonteImpressao.add(rdbFonteImpressaoBarlow);
        rdbFonteImpressaoBarlow.setText("Barlow");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlFonteImpressao.add(rdbFonteImpressaoBarlow, gridBagConstraints);

        FonteImpressao.add(rdbFonteImpressaoBarlowCondensed);
        rdbFonteImpressaoBarlowCondensed.setText("Barlow Condensed");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlFonteImpressao.add(rdbFonteImpressaoBarlowCondensed, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlFonteImpressao, gridBagConstraints);
    }
    // </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the widgets untouched.
        if (currentObject != null) {
            NFCeCaixa vo = (NFCeCaixa) currentObject;
            // An unsaved entity has no identificador, so the field is set only when one exists.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Kept aside because no widget shows it; screenToCurrentObject puts it back into the
            // new entity it builds.
            this.dataAtualizacao = vo.getDataAtualizacao();
            // The entity's company must be set here, because toString is called on it without a
            // check.
            txtEmpresa.setText(vo.getEmpresa().toString());
            // Each search panel needs setCurrentObject followed by currentObjectToScreen: the
            // first stores the entity and the second refreshes what the panel displays. The same
            // pair is used for the retaguarda account and both wallets below.
            entityContaValorCaixa.setCurrentObject(vo.getContaValorCaixa());
            entityContaValorCaixa.currentObjectToScreen();
            entityContaValorRetaguarda.setCurrentObject(vo.getContaValorRetaguarda());
            entityContaValorRetaguarda.currentObjectToScreen();
            this.pnlCarteiraOrigem.setCurrentObject(vo.getCarteiraCobrancaOrigem());
            this.pnlCarteiraOrigem.currentObjectToScreen();
            this.pnlCarteiraDestino.setCurrentObject(vo.getCarteiraCobrancaDestino());
            this.pnlCarteiraDestino.currentObjectToScreen();
            txtDescricao.setText(vo.getDescricao());
            txtSerieNFCe.setInteger(vo.getSerieCaixaNFCe());
            txtSerieNFe.setInteger(vo.getSerieCaixaNFe());
            txtNrCaixa.setInteger(vo.getNumeroCaixa());
            // Selects the saved models among the items that afterShow loaded into the combos.
            cmbModeloLanFinanceiroDevedor.setSelectedItem(vo.getModeloLancBancarioDevedor());
            cmbModeloLanFinanceiroCredor.setSelectedItem(vo.getModeloLancBancarioCredor());
            txtValorMaxDinheiroCaixa.setDouble(vo.getValorMaxDinheiroCaixa());
            this.txtNumeroInicialNFCe.setLong(vo.getNumeroInicialNFCe());
            this.txtNumeroInicialNFe.setLong(vo.getNumeroInicialNFe());
            // setTipoTef maps the stored code to a radio; null or an unrecognised code selects Não
            // Utiliza TEF.
            this.setTipoTef(vo.getTipoTEF());
            this.txtEnderecoSitef.setText(vo.getEnderecoSiTef());
            this.txtNrLojaSitef.setText(vo.getNrLojaSitef());
            this.txtNrTerminalSitef.setText(vo.getNrTerminalSitef());
            this.chcRestricoesSitef.setSelectedFlag(vo.getRestricoesSitef());
            this.chcCaixaSlave.setSelectedFlag(vo.getCaixaSlave());
            // The stored font code is compared with isEquals against each enum value in turn. A
            // code matching none leaves the current radio selection, which is sans-serif after the
            // constructor unless an earlier record changed it.
            if (isEquals(vo.getFonteImpressao(), EnumConstNFCeFonteImpressao.SANS_SERIF_PADRAO.getValue())) {
                this.rdbFonteImpressaoSansSerifPadrao.setSelected(true);
            } else if (isEquals(vo.getFonteImpressao(), EnumConstNFCeFonteImpressao.ABEL.getValue())) {
                this.rdbFonteImpressaoAbel.setSelected(true);
            } else if (isEquals(vo.getFonteImpressao(), EnumConstNFCeFonteImpressao.BARLOW.getValue())) {
                this.rdbFonteImpressaoBarlow.setSelected(true);
            } else if (isEquals(vo.getFonteImpressao(), EnumConstNFCeFonteImpressao.BARLOW_CONDENSED.getValue())) {
                this.rdbFonteImpressaoBarlowCondensed.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new entity on every call instead of editing the loaded one, so every persisted
        // field must be copied here or it is dropped. That is why dataAtualizacao is carried
        // through a field.
        NFCeCaixa vo = new NFCeCaixa();
        // Only a positive identificador is kept. For example, an empty field (null) or 0 leaves
        // the entity's identificador unset.
        if (txtIdentificador.getLong() != null
                && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The company comes from the logged-in company, not from the txtEmpresa text, so saving
        // ties the caixa to the current login's company.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setContaValorCaixa((ContaValores) entityContaValorCaixa.getCurrentObject());
        vo.setContaValorRetaguarda((ContaValores) entityContaValorRetaguarda.getCurrentObject());
        vo.setCarteiraCobrancaOrigem((CarteiraCobranca) this.pnlCarteiraOrigem.getCurrentObject());
        vo.setCarteiraCobrancaDestino((CarteiraCobranca) this.pnlCarteiraDestino.getCurrentObject());
        vo.setDescricao(txtDescricao.getText());
        vo.setSerieCaixaNFCe(txtSerieNFCe.getInteger());
        vo.setSerieCaixaNFe(txtSerieNFe.getInteger());
        vo.setNumeroCaixa(txtNrCaixa.getInteger());
        // The casts rely on the combos holding ModeloLancBancario items, which the DAO bound in
        // the constructor supplies.
        vo.setModeloLancBancarioCredor((ModeloLancBancario) cmbModeloLanFinanceiroCredor.getSelectedItem());
        vo.setModeloLancBancarioDevedor((ModeloLancBancario) cmbModeloLanFinanceiroDevedor.getSelectedItem());
        // The maximum cash value is stored as read; isValidBeforeSave applies no range check to
        // it.
        vo.setValorMaxDinheiroCaixa(txtValorMaxDinheiroCaixa.getDouble());
        // Initial numbers are stored as read. Validation checks only the series, and covers these
        // numbers only through the final confirmation question.
        vo.setNumeroInicialNFCe(this.txtNumeroInicialNFCe.getLong());
        vo.setNumeroInicialNFe(this.txtNumeroInicialNFe.getLong());
        // getTipoTef always returns one of its two enum values, so this method always gives
        // tipoTEF a value from getTipoTef.
        vo.setTipoTEF(this.getTipoTef());
        vo.setNrLojaSitef(this.txtNrLojaSitef.getText());
        vo.setNrTerminalSitef(this.txtNrTerminalSitef.getText());
        vo.setEnderecoSiTef(this.txtEnderecoSitef.getText());
        vo.setRestricoesSitef(this.chcRestricoesSitef.isSelectedFlag());
        vo.setCaixaSlave(this.chcCaixaSlave.isSelectedFlag());
        // Checks the three named fonts first and falls back to sans-serif, so a font code is
        // stored even if no radio is selected.
        if (this.rdbFonteImpressaoAbel.isSelected()) {
            vo.setFonteImpressao(EnumConstNFCeFonteImpressao.ABEL.getValue());
        } else if (this.rdbFonteImpressaoBarlow.isSelected()) {
            vo.setFonteImpressao(EnumConstNFCeFonteImpressao.BARLOW.getValue());
        } else if (this.rdbFonteImpressaoBarlowCondensed.isSelected()) {
            vo.setFonteImpressao(EnumConstNFCeFonteImpressao.BARLOW_CONDENSED.getValue());
        } else {
            vo.setFonteImpressao(EnumConstNFCeFonteImpressao.SANS_SERIF_PADRAO.getValue());
        }
        // Replaces the inherited currentObject, which isValidBeforeSave then reads.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this form goes through the NFCe caixa DAO from the core factory.
        return CoreDAOFactory.getInstance().getDAONFceCaixa();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the first field that isValidBeforeSave requires.
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base clearing runs first so that the defaults set below are not wiped again.
        super.clearScreen();
        // A new record defaults to today's date and shows the logged-in company's name.
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        // Dropping the stored timestamp keeps a new record from inheriting the one last loaded.
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the entity in currentObject, not the widgets, so screenToCurrentObject must
        // run first. The checks stop at the first failure, show an error, move focus to the
        // offending field where one is named, and return false.
        NFCeCaixa vo = (NFCeCaixa) currentObject;
        Boolean retValue;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a descrição do caixa!");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNumeroCaixa());
        if (!retValue) {
            DialogsHelper.showError("Informe o número do caixa!");
            txtNrCaixa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getSerieCaixaNFCe());
        if (!retValue) {
            DialogsHelper.showError("Informe a série NFCe do caixa!");
            txtSerieNFCe.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getSerieCaixaNFe());
        if (!retValue) {
            DialogsHelper.showError("Informe a série NFe do caixa!");
            txtSerieNFe.requestFocus();
            return false;
        }
        // Both value accounts must be present before they are compared a few lines below.
        retValue = TextValidation.validateRequired(vo.getContaValorCaixa());
        if (!retValue) {
            DialogsHelper.showError("Informe a Conta de Valores do Caixa!");
            entityContaValorCaixa.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getContaValorRetaguarda());
        if (!retValue) {
            DialogsHelper.showError("Informe a Conta de Valores da Retaguarda!");
            entityContaValorRetaguarda.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        // The caixa and the retaguarda must use different value accounts. Equality uses the
        // entity's equals, and focus goes to the retaguarda picker.
        if (vo.getContaValorCaixa().equals(vo.getContaValorRetaguarda())) {
            DialogsHelper.showError("Conta de Valores do Caixa não pode ser igual a Conta de Valores da Retaguarda!");
            entityContaValorRetaguarda.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        // The series range is inclusive: 0 and 999 pass, while -1 and 1000 fail.
        if (vo.getSerieCaixaNFCe() < 0 || vo.getSerieCaixaNFCe() > 999) {
            DialogsHelper.showError("Serie do Caixa para NFCe deve estar entre 0 e 999");
            txtSerieNFCe.requestFocus();
            return false;
        }
        if (vo.getSerieCaixaNFe() < 0 || vo.getSerieCaixaNFe() > 999) {
            DialogsHelper.showError("Serie do Caixa para NFe deve estar entre 0 e 999");
            txtSerieNFe.requestFocus();
            return false;
        }
        // The origin wallet is optional, but if chosen its value account must equal the caixa
        // account. No field is focused when this fails.
        if (vo.getCarteiraCobrancaOrigem() != null && !isEquals(vo.getContaValorCaixa(), vo.getCarteiraCobrancaOrigem().getContaValor())) {
            DialogsHelper.showError("A Carteira de origem deve pertencer a mesma conta de valor caixa.");
            return false;
        }
        // screenToCurrentObject fills this from getTipoTef, which always returns a value from its
        // two enum constants.
        retValue = TextValidation.validateRequired(vo.getTipoTEF());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de TEF é obrigatório.");
            return false;
        }
        // The three SiTef fields are required only for dedicated TEF; with Não Utiliza they may
        // stay blank.
        if (vo.getTipoTEF().equals(EnumTEFTipoTef.TIPO_TEF_DEDICADO.getValue())) {
            retValue = TextValidation.validateRequired(vo.getEnderecoSiTef());
            if (!retValue) {
                DialogsHelper.showError("Campo Endereço Servidor Sitef é obrigatório quando o TEF é Dedicado!");
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getNrLojaSitef());
            if (!retValue) {
                DialogsHelper.showError("Campo Nr. Loja Sitef é obrigatório quando o TEF é Dedicado!");
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getNrTerminalSitef());
            if (!retValue) {
                DialogsHelper.showError("Campo Nr. Terminal Sitef é obrigatório quando o TEF é Dedicado!");
                return false;
            }
        }

        // Even after every check passes, the user must confirm. Any answer other than 0 from
        // showQuestion cancels the save.
        if (0 != DialogsHelper.showQuestion("Verifique Atentamente as Séries e Números de notas fiscais iniciais."
                + " A informação errada destes dados, principalmente relativo a série pode provocar diversos problemas, como a inutilização"
                + " de notas  fiscais. Continuar?")) {
            return false;
        }
        // Every earlier false result has already returned, so retValue holds the last passed check
        // and this returns true.
        return retValue;
    }

    /**
     * Reports dedicated TEF only when its radio is selected; otherwise, including when nothing is
     * selected, it reports Não Utiliza.
     */
    private Short getTipoTef() {
        if (rdbTefDedicado.isSelected()) {
            return EnumTEFTipoTef.TIPO_TEF_DEDICADO.getValue();
        }
        return EnumTEFTipoTef.TIPO_TEF_NAO_UTILIZA.getValue();
    }

    /**
     * Maps a stored code to the radios using literal codes: 0 selects TEF Dedicado, while 2, any
     * other value and null all select Não Utiliza TEF. getTipoTef writes enum values, so a
     * dedicated caixa reloads as dedicated only while that enum value is 0.
     */
    private void setTipoTef(Short tipoTef) {
        if (tipoTef != null) {
            switch (tipoTef) {
                case 0:
                    rdbTefDedicado.setSelected(Boolean.TRUE);
                    break;
                case 2:
                    rdbNaoUtilizaTef.setSelected(Boolean.TRUE);
                    break;
                default:
                    rdbNaoUtilizaTef.setSelected(true);
                    break;
            }
        } else {
            rdbNaoUtilizaTef.setSelected(true);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Loads the combo items once the frame is shown, devedor first, then credor.
            cmbModeloLanFinanceiroDevedor.updateComboBox();
            cmbModeloLanFinanceiroCredor.updateComboBox();
        } catch (ExceptionService e) {
            // A service failure is logged and rethrown as a FrameDependenceException with the
            // service message appended to a fixed text.
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Lançamentos Financeiros" + e.getMessage());
        } catch (ExceptionNotFound ex) {
            // ExceptionNotFound is only logged, so afterShow returns normally. If the devedor
            // update raises it, the credor combo is not updated.
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is refused for this entity: both single and multiple delete always throw this
        // ExceptionService.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The resync notice is shown before the base confirm runs, so it appears even if the save
        // then fails.
        DialogsHelper.showInfo("Alterações neste recurso requerem que os usuários dos sistemas NFCe entrem novamente para que sejam sincronizados e as alterações aplicadas.");
        super.confirmAction();
    }

    @Override
    public void editAction() throws ExceptionService {
        // Only shows the warning about series and numbers; this override does not call the base
        // editAction.
        DialogsHelper.showInfo("Cuidado ao alterar série/número da nota fiscal. Não altere caso já tenha ocorrido emissões sobre este caixa!");
    }
}
