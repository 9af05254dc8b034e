/*
 * Edits one CaixaFiscal record in a Swing panel built on BasePanel, filling in that class's hooks.
 * The constructor lays out the widgets and then binds the fiscal-printer search field and the two
 * ModeloLancBancario combo boxes to their DAOs, but only afterShow actually loads the combos'
 * items. On load, currentObjectToScreen copies the inherited currentObject into the widgets. On
 * save, screenToCurrentObject builds a new CaixaFiscal, which isValidBeforeSave then checks. The
 * TEF type travels as a Short code that getTipoTef and setTipoTef map to and from three radio
 * buttons, and dataAtualizacao is the only value carried from load to save outside the widgets.
 */
package mentor.gui.frame.cupomfiscal.caixafiscal;

import com.touchcomp.basementor.model.vo.CaixaFiscal;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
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
 * The inherited field currentObject is where these hooks meet: the screen-transfer methods write
 * or read it, and the validation reads it.
 */
public class CaixaFiscalFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record. No widget shows it, so currentObjectToScreen stores
     * it here and screenToCurrentObject copies it into the freshly built CaixaFiscal; without this
     * field the rebuilt object would reach the save with no update timestamp at all.
     */
    private Timestamp dataAtualizacao;
    /**
     * Used only by afterShow, to record failures while loading the combo boxes.
     */
    private static final TLogger logger = TLogger.get(CaixaFiscalFrame.class);
    private ContatoCheckBox chkCieloPremia;
    private ContatoCheckBox chkImprimirViaTEFCliente;
    private ContatoCheckBox chkImprimirViaTEFEstabelecimento;
    private ContatoCheckBox chkRestricoesSitef;
    /**
     * Once afterShow has filled them, both combos list ModeloLancBancario entries ordered by
     * identificador; their selections become the credor and devedor models of the CaixaFiscal.
     */
    private MentorComboBox cmbModeloLanFinanceiroCredor;
    private MentorComboBox cmbModeloLanFinanceiroDevedor;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Two separate ContaValores pickers; isValidBeforeSave requires both and rejects the record
     * when they hold equal objects.
     */
    private SearchContaValorFrame entityContaValorCaixa;
    private SearchContaValorFrame entityContaValorRetaguarda;
    private SearchEntityFrame entityImpressoraFiscal;
    /**
     * Holds the three TEF type radio buttons; getTipoTef and setTipoTef read and set the choice
     * through the individual buttons, not through the group.
     */
    private ContatoButtonGroup groupTipoTef;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblEnderecoServidorSitef;
    private ContatoLabel lblEnderecoServidorSitef1;
    private ContatoLabel lblEnderecoServidorSitef2;
    private ContatoLabel lblEnderecoServidorSitef3;
    private ContatoLabel lblNomeFormaPagTEF;
    private ContatoLabel lblNrLojaSitef;
    private ContatoLabel lblNrTerminalSitef;
    private ContatoPanel pnlTEf;
    private ContatoPanel pnlTipoTEF;
    private ContatoRadioButton rdbNaoUtilizaTef;
    private ContatoRadioButton rdbTefDedicado;
    private ContatoRadioButton rdbTefDiscado;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtEnderecoSitef;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeFormaPagTEF;
    private ContatoTextField txtNrLojaSitef;
    private ContatoTextField txtNrTerminalSitef;
    /**
     * Read back with getDouble in screenToCurrentObject, and no check in isValidBeforeSave
     * constrains its value.
     */
    private ContatoDoubleTextField txtValorMaxDinheiroCaixa;

    /**
     * initComponents has to run first because every widget field is null until it creates them.
     * The DAO wiring here only tells each widget where to query; the combo boxes stay without
     * items until afterShow calls updateComboBox on them.
     */
    public CaixaFiscalFrame() {
        initComponents();
        entityImpressoraFiscal.setBaseDAO(DAOFactory.getInstance().getDAOImpressoraFiscal());
        cmbModeloLanFinanceiroDevedor.setCoreBaseDAO(DAOFactory.getInstance().getModeloLancBancarioDAO(), null, Arrays.asList(new BaseOrder("identificador")));
        cmbModeloLanFinanceiroCredor.setCoreBaseDAO(DAOFactory.getInstance().getModeloLancBancarioDAO(), null, Arrays.asList(new BaseOrder("identificador")));
    }

    /**
     * Creates every widget and places it with GridBagLayout, using a fresh GridBagConstraints per
     * component so no setting carries over from one to the next. On the main panel the rows run:
     * labels 0, identifier/date/company 1, description 3–4, printer 6, the two value accounts 7
     * and 8, maximum cash 10–11, the financial-model box 12 and the tab pane 16. Row numbers only
     * set the order; unused numbers such as 2, 5 and 9 hold no component and so take no height.
     */
    private void initComponents() {
        groupTipoTef = new ContatoButtonGroup();
        txtIdentificador = new ContatoLongTextField();
        lblCodigo = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        entityImpressoraFiscal = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlTEf = new ContatoPanel();
        txtEnderecoSitef = new ContatoTextField();
        lblEnderecoServidorSitef = new ContatoLabel();
        txtNomeFormaPagTEF = new ContatoTextField();
        lblNomeFormaPagTEF = new ContatoLabel();
        txtNrLojaSitef = new ContatoTextField();
        lblNrLojaSitef = new ContatoLabel();
        lblNrTerminalSitef = new ContatoLabel();
        txtNrTerminalSitef = new ContatoTextField();
        chkImprimirViaTEFCliente = new ContatoCheckBox();
        chkCieloPremia = new ContatoCheckBox();
        chkImprimirViaTEFEstabelecimento = new ContatoCheckBox();
        pnlTipoTEF = new ContatoPanel();
        rdbTefDedicado = new ContatoRadioButton();
        rdbTefDiscado = new ContatoRadioButton();
        rdbNaoUtilizaTef = new ContatoRadioButton();
        chkRestricoesSitef = new ContatoCheckBox();
        txtDescricao = new ContatoTextField();
        lblEnderecoServidorSitef3 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        lblEnderecoServidorSitef1 = new ContatoLabel();
        lblEnderecoServidorSitef2 = new ContatoLabel();
        cmbModeloLanFinanceiroCredor = new MentorComboBox();
        cmbModeloLanFinanceiroDevedor = new MentorComboBox();
        contatoLabel1 = new ContatoLabel();
        txtValorMaxDinheiroCaixa = new ContatoDoubleTextField();
        entityContaValorCaixa = new SearchContaValorFrame();
        entityContaValorRetaguarda = new SearchContaValorFrame();

        setLayout(new GridBagLayout());

        txtIdentificador.setToolTipText("Identificador");
        txtIdentificador.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblCodigo.setText("Identificador");
        lblCodigo.setMinimumSize(new Dimension(200, 15));
        lblCodigo.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 100-pixel left inset opens a gap between the identifier and the date on row 1, while
        // the company field that follows at column 9 sits only 3 pixels away.
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        entityImpressoraFiscal.setBorder(BorderFactory.createTitledBorder("Impressora Fiscal"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // Spanning 21 columns lets the printer search field lie across the cells used by row 1
        // instead of forcing column 0 to its width.
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(entityImpressoraFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 5, 5);
        // The TEF tab stacks everything in column 0, each label directly above its field: type
        // group row 1, server address 3–4, store number 5–6, terminal number 7–8, payment-form
        // name 9–10, then the four check boxes in rows 11–14.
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
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 5, 5);
        pnlTEf.add(txtNomeFormaPagTEF, gridBagConstraints);

        lblNomeFormaPagTEF.setText("Nome Forma Pagamento TEF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 5);
        pnlTEf.add(lblNomeFormaPagTEF, gridBagConstraints);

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
        gridBagConstraints.insets = new Insets(0, 4, 5, 5);
        pnlTEf.add(txtNrTerminalSitef, gridBagConstraints);

        chkImprimirViaTEFCliente.setText("Imprimir Via TEF Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 5);
        pnlTEf.add(chkImprimirViaTEFCliente, gridBagConstraints);

        chkCieloPremia.setText("Cielo Premia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Weights of 1.0 on the last row give it all the spare space of the tab; with the
        // NORTHWEST anchor the check box stays at the top-left of that area and every row above
        // keeps its natural height.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 5);
        pnlTEf.add(chkCieloPremia, gridBagConstraints);

        chkImprimirViaTEFEstabelecimento.setText("Imprimir Via TEF Estabelecimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 5);
        pnlTEf.add(chkImprimirViaTEFEstabelecimento, gridBagConstraints);

        pnlTipoTEF.setBorder(BorderFactory.createTitledBorder("Tipo TEF"));
        groupTipoTef.add(rdbTefDedicado);
        rdbTefDedicado.setText("TEF Dedicado");
        pnlTipoTEF.add(rdbTefDedicado, new GridBagConstraints());

        groupTipoTef.add(rdbTefDiscado);
        rdbTefDiscado.setText("TEF Discado");
        pnlTipoTEF.add(rdbTefDiscado, new GridBagConstraints());

        groupTipoTef.add(rdbNaoUtilizaTef);
        rdbNaoUtilizaTef.setText("Não Utiliza TEF");
        pnlTipoTEF.add(rdbNaoUtilizaTef, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlTEf.add(pnlTipoTEF, gridBagConstraints);

        chkRestricoesSitef.setText("Restriçoes Sitef");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 5);
        pnlTEf.add(chkRestricoesSitef, gridBagConstraints);

        // The TEF panel is the only tab added to the pane.
        contatoTabbedPane1.addTab("TEF", pnlTEf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 50;
        // BOTH fill with weights of 1.0 makes the tab pane take the main panel's leftover width
        // and height, and gridwidth 50 lets it span past every column the rows above use.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Equal minimum and preferred sizes keep the description at 450 pixels wide even when the
        // panel is squeezed below its preferred size.
        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 5, 5);
        add(txtDescricao, gridBagConstraints);

        lblEnderecoServidorSitef3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 5);
        add(lblEnderecoServidorSitef3, gridBagConstraints);

        // Groups the two financial-model combos: credor label and combo in rows 0–1, devedor label
        // and combo in rows 2–3.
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

        // Minimum, preferred and maximum all set to 400×20, so the combo keeps one fixed size
        // however long its item texts are.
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
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Valor Máximo Dinheiro no Caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorMaxDinheiroCaixa, gridBagConstraints);

        entityContaValorCaixa.setBorder(BorderFactory.createTitledBorder("Conta Valor Caixa"));
        gridBagConstraints = new GridBagConstraints();
        // Only gridx and gridy are set, so the defaults apply for the rest: no insets and a CENTER
        // anchor in the cell, unlike the NORTHWEST-anchored widgets around it.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(entityContaValorCaixa, gridBagConstraints);

        entityContaValorRetaguarda.setBorder(BorderFactory.createTitledBorder("Conta Valor Retaguarda"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(entityContaValorRetaguarda, gridBagConstraints);
    }

    /**
     * Copies the inherited currentObject into the widgets and does nothing when it is null. Each
     * search field gets two calls: setCurrentObject hands it the object and currentObjectToScreen
     * asks it to show that object.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {

            CaixaFiscal vo = (CaixaFiscal) currentObject;

            // The identifier is written only when present, so for a record without one the field
            // keeps whatever it showed before.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // The company is shown as text only; screenToCurrentObject never reads this field
            // back.
            txtEmpresa.setText(vo.getEmpresa().toString());
            entityImpressoraFiscal.setCurrentObject(vo.getImpressoraFiscal());
            entityImpressoraFiscal.currentObjectToScreen();
            // Same two-step pattern for the two value-account pickers; screenToCurrentObject reads
            // them back with getCurrentObject.
            entityContaValorCaixa.setCurrentObject(vo.getContaValorCaixa());
            entityContaValorCaixa.currentObjectToScreen();
            entityContaValorRetaguarda.setCurrentObject(vo.getContaValorRetaguarda());
            entityContaValorRetaguarda.currentObjectToScreen();

            // setTipoTef turns the stored code into a radio selection, with null or unknown codes
            // landing on the no-TEF button.
            setTipoTef(vo.getTipoTEF());
            txtEnderecoSitef.setText(vo.getEnderecoSiTef());
            txtNrLojaSitef.setText(vo.getNrLojaSitef());
            txtNrTerminalSitef.setText(vo.getNrTerminalSitef());
            txtNomeFormaPagTEF.setText(vo.getNomeFormaPagTEF());
            txtEnderecoSitef.setText(vo.getEnderecoSiTef());
            chkImprimirViaTEFCliente.setSelectedFlag(vo.getImprimirViaTEFCliente());
            chkImprimirViaTEFEstabelecimento.setSelectedFlag(vo.getImprimirViaTEFEstabelecimento());
            chkCieloPremia.setSelectedFlag(vo.getCieloPremia());
            txtDescricao.setText(vo.getDescricao());
            cmbModeloLanFinanceiroDevedor.setSelectedItem(vo.getModeloLancBancarioDevedor());
            cmbModeloLanFinanceiroCredor.setSelectedItem(vo.getModeloLancBancarioCredor());
            chkRestricoesSitef.setSelectedFlag(vo.getRestricoesSitef());
            txtValorMaxDinheiroCaixa.setDouble(vo.getValorMaxDinheiroCaixa());

        }
    }

    /**
     * Builds a brand-new CaixaFiscal from the widgets and replaces currentObject with it. Anything
     * the loaded object held that has no widget here is therefore not carried over, except
     * dataAtualizacao, which the field keeps.
     */
    @Override
    public void screenToCurrentObject() {
        CaixaFiscal vo = new CaixaFiscal();
        // Only a positive identifier is copied; a blank field or a value of 0 leaves the new
        // object's identifier unset.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The company always comes from the logged-in session, not from the text shown in
        // txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setImpressoraFiscal((ImpressoraFiscal) entityImpressoraFiscal.getCurrentObject());
        vo.setContaValorCaixa((ContaValores) entityContaValorCaixa.getCurrentObject());
        vo.setContaValorRetaguarda((ContaValores) entityContaValorRetaguarda.getCurrentObject());
        // getTipoTef always yields 0, 1 or 2, never null.
        vo.setTipoTEF(getTipoTef());
        vo.setNomeFormaPagTEF(txtNomeFormaPagTEF.getText());
        vo.setNrLojaSitef(txtNrLojaSitef.getText());
        vo.setNrTerminalSitef(txtNrTerminalSitef.getText());
        vo.setEnderecoSiTef(txtEnderecoSitef.getText());
        vo.setImprimirViaTEFCliente(chkImprimirViaTEFCliente.isSelectedFlag());
        vo.setImprimirViaTEFEstabelecimento(chkImprimirViaTEFEstabelecimento.isSelectedFlag());
        vo.setCieloPremia(chkCieloPremia.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        // The combo selections are cast straight to ModeloLancBancario, so the combos are expected
        // to hold only items of that type, as loaded through the DAO set in the constructor.
        vo.setModeloLancBancarioCredor((ModeloLancBancario) cmbModeloLanFinanceiroCredor.getSelectedItem());
        vo.setModeloLancBancarioDevedor((ModeloLancBancario) cmbModeloLanFinanceiroDevedor.getSelectedItem());
        vo.setRestricoesSitef(chkRestricoesSitef.isSelectedFlag());
        vo.setValorMaxDinheiroCaixa(txtValorMaxDinheiroCaixa.getDouble());

        currentObject = vo;
    }

    /**
     * Persistence uses the CaixaFiscal DAO from CoreDAOFactory, while the widget lookups in the
     * constructor use DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCaixaFiscal();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the printer search field, which is also the first value
        // isValidBeforeSave demands.
        entityImpressoraFiscal.requestFocus();
    }

    /**
     * After the base class clears the form, the date is preset to the current moment and the
     * company text to the logged-in company, so a new record starts with both filled.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    /**
     * Validates the object last stored by screenToCurrentObject, not the widgets directly. Checks
     * run in a fixed order and stop at the first failure: they show an error dialog, move focus to
     * the code box when the failing value is one of the three search fields, and return false.
     * Example: with tipoTEF 1 and both accounts chosen and distinct, the dedicated-TEF block is
     * skipped and true is returned even when the TEF text fields are empty.
     */
    @Override
    public boolean isValidBeforeSave() {

        CaixaFiscal vo = (CaixaFiscal) currentObject;
        Boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getImpressoraFiscal());
        if (!retValue) {
            DialogsHelper.showError("Informe a Impressora Fiscal!");
            entityImpressoraFiscal.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }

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

        // This test relies on the two required checks above having passed; with a null caixa
        // account the equals call would throw. Equal accounts are refused and focus goes to the
        // retaguarda field.
        if (vo.getContaValorCaixa().equals(vo.getContaValorRetaguarda())) {
            DialogsHelper.showError("Conta de Valores do Caixa não pode ser igual a Conta de Valores da Retaguarda!");
            entityContaValorRetaguarda.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }

        // For objects built by screenToCurrentObject this never fails, since getTipoTef never
        // returns null; it still covers any other object placed in currentObject.
        retValue = TextValidation.validateRequired(vo.getTipoTEF());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de TEF é obrigatório.");
            return false;
        }

        // Comparing with (short) 0 boxes the literal to Short so equals can match; a plain 0 would
        // box to Integer and equals would always be false, skipping these checks. Code 0 is the
        // dedicado type, which requires the server address, store number, terminal number and
        // payment-form name.
        if (vo.getTipoTEF().equals((short) 0)) {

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

            retValue = TextValidation.validateRequired(vo.getNomeFormaPagTEF());
            if (!retValue) {
                DialogsHelper.showError("Campo Nome Forma Pagamento TEF é obrigatório quando o TEF é Dedicado!");
                return false;
            }
        }

        // Reaching this line means every check passed, so retValue is true here.
        return retValue;
    }

    // Tipo TEF: 0 = dedicado, 1 = discado, 2 = não utiliza
    private Short getTipoTef() {
        // Checks dedicado first, then discado; when neither is selected, including when no button
        // is selected at all, the result is 2.
        if (rdbTefDedicado.isSelected()) {
            return (short) 0;
        }
        if (rdbTefDiscado.isSelected()) {
            return (short) 1;
        }
        return (short) 2;
    }

    /**
     * Null is handled before the switch because switching on a null Short would throw a
     * NullPointerException during unboxing. Codes 0–2 pick the matching button, and any other
     * value, such as 5, falls to default and picks rdbNaoUtilizaTef just like code 2.
     */
    private void setTipoTef(Short tipoTef) {
        if (tipoTef != null) {
            switch (tipoTef) {
                case 0:

                    rdbTefDedicado.setSelected(Boolean.TRUE);
                    break;
                case 1:
                    rdbTefDiscado.setSelected(Boolean.TRUE);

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

    /**
     * Loads the items of both combo boxes after the panel is shown. A service failure is logged
     * and rethrown as FrameDependenceException with the service message appended; a not-found
     * result is only logged and the method returns normally. The devedor combo is loaded first, so
     * if it throws, the credor combo is not attempted.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbModeloLanFinanceiroDevedor.updateComboBox();
            cmbModeloLanFinanceiroCredor.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Lançamentos Financeiros" + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
        }
    }
}
