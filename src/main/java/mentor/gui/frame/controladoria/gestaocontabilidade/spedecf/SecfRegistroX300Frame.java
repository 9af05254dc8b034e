/*
 * Provides the form for viewing and editing one SecfOperExteriorExportacao record, which is an
 * export operation with its prices, values, lookups and price-parameter details, plus the list of
 * contractor records attached to it. initComponents lays the fields out in two tabs: a
 * general-data tab, and a tab holding a SecfRegistroX310Frame child panel for the contractors.
 * currentObjectToScreen copies a loaded record into the fields and turns its short codes into
 * radio selections. screenToCurrentObject does the reverse into a new object, links each
 * contractor to it and stores it as currentObject, which isValidBeforeSave then checks with rules
 * that depend on the export-type code. afterShow must fill the NCM, currency and CNC combo boxes
 * from their tables before records can be chosen in them, and getDAO names the DAO that BasePanel
 * uses for persistence.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.SecfCnc;
import com.touchcomp.basementor.model.vo.SecfMoeda;
import com.touchcomp.basementor.model.vo.SecfOperExteriorContratanteExportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorExportacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbar;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Registers itself as the ActionListener of the three unit-of-measure radios in initFields, and
 * gets its toolbar wiring, current-object handling and save flow from BasePanel.
 */
public class SecfRegistroX300Frame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener {

    /**
     * Used only by the catch blocks in afterShow, to log a lookup failure before it is rethrown as
     * a FrameDependenceException.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Set and returned by the accessor pair near the end of the class; no other method here reads
     * it.
     */
    private SpedEcfFrame spedEcfFrame;

    private ContatoComboBox cmbCnc;
    private ContatoComboBox cmbMoeda;
    private ContatoComboBox cmbNcm;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbar contatoToolbar1;
    private ContatoButtonGroup groupAjustePrecoParametro;
    private ContatoButtonGroup groupCodTributo;
    private ContatoButtonGroup groupIndRelacao;
    private ContatoButtonGroup groupOperacaoParametro;
    private ContatoButtonGroup groupTipo;
    private ContatoButtonGroup groupTipoDataPrecoParametro;
    private ContatoButtonGroup groupTipoLancamento;
    private ContatoButtonGroup groupTipoProgramacao;
    private ContatoLabel lblCriterioPrecoParametro;
    private ContatoLabel lblDataEmbarque;
    private ContatoLabel lblDataEntregaPrevista;
    private ContatoLabel lblDataTransacao;
    private ContatoLabel lblDescricaoBensParametro;
    private ContatoLabel lblDescricaoParteParametro;
    private ContatoLabel lblNumeroDUE;
    private ContatoLabel lblQuantidadeAjuste;
    private ContatoLabel lblValorCotacao;
    private ContatoPanel pnlIndRelacao;
    private ContatoPanel pnlIndRelacao1;
    private ContatoPanel pnlOperacoesParametro;
    /**
     * Child panel owning the contractor list: currentObjectToScreen fills it from the record, and
     * getRegistrosX310 reads it back on save.
     */
    private SecfRegistroX310Frame pnlRegistroX310;
    private ContatoPanel pnlTipoLancamento;
    private ContatoPanel pnlTipoLancamento1;
    private ContatoPanel pnlTipoParametro;
    private ContatoPanel pnlTipoParametro1;
    private ContatoRadioButton rdbAjustePrecoParametroNao;
    private ContatoRadioButton rdbAjustePrecoParametroSim;
    private ContatoRadioButton rdbArbitramentoNao;
    private ContatoRadioButton rdbArbitramentoSim;
    private ContatoRadioButton rdbIdentico;
    private ContatoRadioButton rdbOperacaoParametroA;
    private ContatoRadioButton rdbOperacaoParametroB;
    private ContatoRadioButton rdbSimilar;
    private ContatoRadioButton rdbTipoDataPrecoParametroE;
    private ContatoRadioButton rdbTipoDataPrecoParametroO;
    private ContatoRadioButton rdbTipoDataPrecoParametroT;
    private ContatoRadioButton rdbTipoExpBem;
    private ContatoRadioButton rdbTipoExpDireitos;
    private ContatoRadioButton rdbTipoExpNaoEspecificado;
    private ContatoRadioButton rdbTipoExpOpFinanceiras;
    private ContatoRadioButton rdbTipoExpServicos;
    private ContatoRadioButton rdbUnidMedLitro;
    private ContatoRadioButton rdbUnidMedQuilograma;
    private ContatoRadioButton rdbUnidMedUnidade;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtCriterioPrecoParametro;
    private ContatoDateTextField txtDataEmbarque;
    private ContatoDateTextField txtDataEntregaPrevista;
    private ContatoDateTextField txtDataTransacao;
    private ContatoTextField txtDescricaoBensParametro;
    private ContatoTextField txtDescricaoExportacao;
    private ContatoTextField txtDescricaoParteParametro;
    /**
     * Read-only; it shows the stored identifier, and screenToCurrentObject copies it back only
     * when it is positive.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNrOrdem;
    private ContatoTextField txtNumeroDUE;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtQuantidadeAjuste;
    private ContatoDoubleTextField txtTaxaJurosMaxima;
    private ContatoDoubleTextField txtTaxaJurosMinina;
    private ContatoDoubleTextField txtValorAjuste;
    private ContatoDoubleTextField txtValorCotacao;
    private ContatoDoubleTextField txtValorJuros;
    private ContatoDoubleTextField txtValorParametro;
    private ContatoDoubleTextField txtValorPraticado;
    private ContatoDoubleTextField txtValorTotalOperacoes;

    /**
     * Creates new form SecfRegistroX300Frame
     */
    public SecfRegistroX300Frame() {
        // Must run first, because initFields and the two wiring calls below dereference components
        // that only exist after this call.
        initComponents();
        initFields();
        // Binds the toolbar buttons to this panel, so their actions reach this panel's overridden
        // new, edit, save and delete methods.
        toolbarItensBasicButtons1.setBasePanel(this);
        // Gives the contractor panel a back-reference to this form, set once here after both
        // objects exist.
        pnlRegistroX310.setSecfRegistroX300Frame(this);
    }

    /**
     * Called from the constructor after initComponents, so the radios it touches are already
     * built; it only adds this class as their listener.
     */
    private void initFields() {
        rdbUnidMedLitro.addActionListener(this);
        rdbUnidMedQuilograma.addActionListener(this);
        rdbUnidMedUnidade.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Each ContatoButtonGroup makes its radios mutually exclusive; clearScreen later clears
        // groupTipoLancamento and groupIndRelacao by name.
        groupTipo = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        groupIndRelacao = new ContatoButtonGroup();
        groupCodTributo = new ContatoButtonGroup();
        groupOperacaoParametro = new ContatoButtonGroup();
        groupTipoProgramacao = new ContatoButtonGroup();
        groupTipoDataPrecoParametro = new ContatoButtonGroup();
        groupAjustePrecoParametro = new ContatoButtonGroup();
        // The toolbar is built with this panel as its owner and is also bound explicitly in the
        // constructor through setBasePanel.
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlRegistroX310 = new SecfRegistroX310Frame();
        contatoPanel2 = new ContatoPanel();
        txtQuantidade = new ContatoDoubleTextField();
        pnlTipoLancamento = new ContatoPanel();
        rdbUnidMedLitro = new ContatoRadioButton();
        rdbUnidMedQuilograma = new ContatoRadioButton();
        rdbUnidMedUnidade = new ContatoRadioButton();
        pnlIndRelacao = new ContatoPanel();
        rdbArbitramentoSim = new ContatoRadioButton();
        rdbArbitramentoNao = new ContatoRadioButton();
        contatoLabel29 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        cmbCnc = new ContatoComboBox();
        txtValorTotalOperacoes = new ContatoDoubleTextField();
        contatoLabel35 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel30 = new ContatoLabel();
        txtValorParametro = new ContatoDoubleTextField();
        contatoLabel31 = new ContatoLabel();
        txtValorPraticado = new ContatoDoubleTextField();
        contatoLabel32 = new ContatoLabel();
        txtValorAjuste = new ContatoDoubleTextField();
        contatoLabel33 = new ContatoLabel();
        txtValorJuros = new ContatoDoubleTextField();
        contatoLabel36 = new ContatoLabel();
        txtTaxaJurosMinina = new ContatoDoubleTextField();
        contatoLabel34 = new ContatoLabel();
        txtTaxaJurosMaxima = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        cmbMoeda = new ContatoComboBox();
        cmbNcm = new ContatoComboBox();
        txtDescricaoExportacao = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        pnlTipoLancamento1 = new ContatoPanel();
        rdbTipoExpBem = new ContatoRadioButton();
        rdbTipoExpServicos = new ContatoRadioButton();
        rdbTipoExpDireitos = new ContatoRadioButton();
        rdbTipoExpOpFinanceiras = new ContatoRadioButton();
        rdbTipoExpNaoEspecificado = new ContatoRadioButton();
        txtNrOrdem = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        pnlOperacoesParametro = new ContatoPanel();
        rdbOperacaoParametroA = new ContatoRadioButton();
        rdbOperacaoParametroB = new ContatoRadioButton();
        txtDescricaoBensParametro = new ContatoTextField();
        lblDescricaoBensParametro = new ContatoLabel();
        lblDescricaoParteParametro = new ContatoLabel();
        txtDescricaoParteParametro = new ContatoTextField();
        pnlTipoParametro = new ContatoPanel();
        rdbIdentico = new ContatoRadioButton();
        rdbSimilar = new ContatoRadioButton();
        pnlTipoParametro1 = new ContatoPanel();
        rdbTipoDataPrecoParametroT = new ContatoRadioButton();
        rdbTipoDataPrecoParametroE = new ContatoRadioButton();
        rdbTipoDataPrecoParametroO = new ContatoRadioButton();
        contatoToolbar1 = new ContatoToolbar();
        lblCriterioPrecoParametro = new ContatoLabel();
        txtCriterioPrecoParametro = new ContatoTextField();
        txtDataTransacao = new ContatoDateTextField();
        lblDataTransacao = new ContatoLabel();
        txtDataEmbarque = new ContatoDateTextField();
        lblDataEmbarque = new ContatoLabel();
        pnlIndRelacao1 = new ContatoPanel();
        rdbAjustePrecoParametroSim = new ContatoRadioButton();
        rdbAjustePrecoParametroNao = new ContatoRadioButton();
        txtQuantidadeAjuste = new ContatoDoubleTextField();
        txtValorCotacao = new ContatoDoubleTextField();
        lblQuantidadeAjuste = new ContatoLabel();
        lblValorCotacao = new ContatoLabel();
        txtNumeroDUE = new ContatoTextField();
        lblNumeroDUE = new ContatoLabel();
        txtDataEntregaPrevista = new ContatoDateTextField();
        lblDataEntregaPrevista = new ContatoLabel();

        // The outer panel holds three rows: toolbar, identifier label and field, and the tabbed
        // pane at gridy 4.
        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Wide column spans let the toolbar and the later tabbed pane stretch across the cells
        // that the identifier row leaves empty.
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Makes the identifier display-only; the value comes from the persisted record, not from
        // typing.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Added before the general-data tab at the end of this method, so the contractors tab
        // comes first in the tab order.
        contatoTabbedPane1.addTab("Contratantes - X310", pnlRegistroX310);

        // txtQuantidade sits at column 6, row 9, directly under its label at row 8, beside the
        // total field at column 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtQuantidade, gridBagConstraints);

        // Titled box for the unit-of-measure radios; screenToCurrentObject stores them as codes 0,
        // 1 and 2.
        pnlTipoLancamento.setBorder(BorderFactory.createTitledBorder("Unidade Medida"));

        // groupTipoLancamento holds only the unit radios, so at most one unit can be selected, and
        // clearScreen resets it to none.
        groupTipoLancamento.add(rdbUnidMedLitro);
        rdbUnidMedLitro.setText("Litro");
        pnlTipoLancamento.add(rdbUnidMedLitro, new GridBagConstraints());

        groupTipoLancamento.add(rdbUnidMedQuilograma);
        rdbUnidMedQuilograma.setText("Quilograma");
        pnlTipoLancamento.add(rdbUnidMedQuilograma, new GridBagConstraints());

        groupTipoLancamento.add(rdbUnidMedUnidade);
        rdbUnidMedUnidade.setText("Unidade");
        pnlTipoLancamento.add(rdbUnidMedUnidade, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlTipoLancamento, gridBagConstraints);

        // Fixed 250 by 46 size so the titled border fits its two radios whatever the window width.
        pnlIndRelacao.setBorder(BorderFactory.createTitledBorder("Operação sujeita a Arbitramento"));
        pnlIndRelacao.setMinimumSize(new Dimension(250, 46));
        pnlIndRelacao.setPreferredSize(new Dimension(250, 46));

        // Sim and Não share groupIndRelacao; Sim is saved as 1 and Não as 0.
        groupIndRelacao.add(rdbArbitramentoSim);
        rdbArbitramentoSim.setText("Sim");
        pnlIndRelacao.add(rdbArbitramentoSim, new GridBagConstraints());

        groupIndRelacao.add(rdbArbitramentoNao);
        rdbArbitramentoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIndRelacao.add(rdbArbitramentoNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlIndRelacao, gridBagConstraints);

        contatoLabel29.setText("Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel29, gridBagConstraints);

        // Label for the CNC combo placed right below it at row 16.
        contatoLabel5.setText("Codigo CNC (Consolidação das Normas Cambiais)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        // The three lookup combos share a fixed 450 by 20 size; their models are replaced in
        // afterShow with rows from the lookup tables.
        cmbCnc.setMinimumSize(new Dimension(450, 20));
        cmbCnc.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbCnc, gridBagConstraints);

        // Total field at column 0, row 9, under the label placed at row 8 just after it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorTotalOperacoes, gridBagConstraints);

        contatoLabel35.setText("Total das Operações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel35, gridBagConstraints);

        // These six label and field pairs go into the nested contatoPanel1, using its own grid
        // rows 14 and 15, not those of contatoPanel2.
        contatoLabel30.setText("Valor Parâmetro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel30, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorParametro, gridBagConstraints);

        contatoLabel31.setText("Valor Praticado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel31, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorPraticado, gridBagConstraints);

        contatoLabel32.setText("Valor Ajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel32, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorAjuste, gridBagConstraints);

        contatoLabel33.setText("Valor Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel33, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorJuros, gridBagConstraints);

        contatoLabel36.setText("Taxa Juros Mínima");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel36, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtTaxaJurosMinina, gridBagConstraints);

        contatoLabel34.setText("Taxa Juros Máxima");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel34, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtTaxaJurosMaxima, gridBagConstraints);

        // The nested value panel is placed at row 14 of contatoPanel2, and weightx 1.0 lets it
        // take any spare width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // Label and combo for the currency occupy rows 17 and 18, below the CNC pair at 15 and 16.
        contatoLabel6.setText("Tipo de Moeda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        cmbMoeda.setMinimumSize(new Dimension(450, 20));
        cmbMoeda.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbMoeda, gridBagConstraints);

        // NCM combo at row 11 under its label at row 10; only export type code 1 requires a
        // selection here.
        cmbNcm.setMinimumSize(new Dimension(450, 20));
        cmbNcm.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbNcm, gridBagConstraints);

        // Description field at row 7, required by isValidBeforeSave for export type codes 1, 2 and
        // 3.
        txtDescricaoExportacao.setMinimumSize(new Dimension(450, 18));
        txtDescricaoExportacao.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDescricaoExportacao, gridBagConstraints);

        contatoLabel4.setText("Descrição das Exportações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        // Titled box for the five export-type radios, coded 1 to 5 in the order they are added.
        pnlTipoLancamento1.setBorder(BorderFactory.createTitledBorder("Tipo de Exportação"));

        // groupCodTributo holds the five export-type radios, so only one type code can be chosen.
        groupCodTributo.add(rdbTipoExpBem);
        rdbTipoExpBem.setText("Bens");
        pnlTipoLancamento1.add(rdbTipoExpBem, new GridBagConstraints());

        groupCodTributo.add(rdbTipoExpServicos);
        rdbTipoExpServicos.setText("Serviços");
        pnlTipoLancamento1.add(rdbTipoExpServicos, new GridBagConstraints());

        groupCodTributo.add(rdbTipoExpDireitos);
        rdbTipoExpDireitos.setText("Direitos");
        pnlTipoLancamento1.add(rdbTipoExpDireitos, new GridBagConstraints());

        groupCodTributo.add(rdbTipoExpOpFinanceiras);
        rdbTipoExpOpFinanceiras.setText("Operações Financeiras");
        pnlTipoLancamento1.add(rdbTipoExpOpFinanceiras, new GridBagConstraints());

        groupCodTributo.add(rdbTipoExpNaoEspecificado);
        rdbTipoExpNaoEspecificado.setText("Não Especificadas");
        pnlTipoLancamento1.add(rdbTipoExpNaoEspecificado, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlTipoLancamento1, gridBagConstraints);

        // Order-number field at row 4; getFirstFocus puts the cursor here and it is the first
        // field validated.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNrOrdem, gridBagConstraints);

        contatoLabel1.setText("Número de Ordem das Operações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        contatoLabel7.setText("NCM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        // Two radios stacked vertically: A is saved as 0, and anything else as 1.
        pnlOperacoesParametro.setBorder(BorderFactory.createTitledBorder("Operações Parâmetro:"));

        groupOperacaoParametro.add(rdbOperacaoParametroA);
        rdbOperacaoParametroA.setText("Operações realizadas entre a própria pessoa jurídica e outros clientes não vinculados ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOperacoesParametro.add(rdbOperacaoParametroA, gridBagConstraints);

        groupOperacaoParametro.add(rdbOperacaoParametroB);
        rdbOperacaoParametroB.setText("Operações realizadas entre outro exportador nacional e clientes não vinculados ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Non-zero weights on the second radio push both radios to the top-left of their titled
        // box.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlOperacoesParametro.add(rdbOperacaoParametroB, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlOperacoesParametro, gridBagConstraints);

        // The two free-text parameter fields have a fixed 500 by 25 size, at rows 21 and 23 under
        // labels at rows 20 and 22.
        txtDescricaoBensParametro.setMinimumSize(new Dimension(500, 25));
        txtDescricaoBensParametro.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDescricaoBensParametro, gridBagConstraints);

        lblDescricaoBensParametro.setText("Descrição dos Bens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblDescricaoBensParametro, gridBagConstraints);

        lblDescricaoParteParametro.setText("Identificação das partes envolvidas nas operações de exportação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblDescricaoParteParametro, gridBagConstraints);

        txtDescricaoParteParametro.setMinimumSize(new Dimension(500, 25));
        txtDescricaoParteParametro.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDescricaoParteParametro, gridBagConstraints);

        // Idêntico is saved as 0 and any other state as 1.
        pnlTipoParametro.setBorder(BorderFactory.createTitledBorder("Tipo dos Itens para o Cálculo do Preço Parâmetro:"));
        pnlTipoParametro.setMinimumSize(new Dimension(270, 46));
        pnlTipoParametro.setPreferredSize(new Dimension(270, 46));

        groupTipoProgramacao.add(rdbIdentico);
        rdbIdentico.setText("Idêntico ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlTipoParametro.add(rdbIdentico, gridBagConstraints);

        groupTipoProgramacao.add(rdbSimilar);
        rdbSimilar.setText("Similar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlTipoParametro.add(rdbSimilar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlTipoParametro, gridBagConstraints);

        // The three date-type radios sit at grid columns 0, 1 and 2 in the order T, O, E, which
        // differs from the order they are created.
        pnlTipoParametro1.setBorder(BorderFactory.createTitledBorder("Data Utilizada no Cálculo do Preço Parâmetro:"));
        pnlTipoParametro1.setMinimumSize(new Dimension(400, 46));
        pnlTipoParametro1.setPreferredSize(new Dimension(400, 46));

        groupTipoDataPrecoParametro.add(rdbTipoDataPrecoParametroT);
        rdbTipoDataPrecoParametroT.setText("T - Data Transação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlTipoParametro1.add(rdbTipoDataPrecoParametroT, gridBagConstraints);

        groupTipoDataPrecoParametro.add(rdbTipoDataPrecoParametroE);
        rdbTipoDataPrecoParametroE.setText("E - Data Embarque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlTipoParametro1.add(rdbTipoDataPrecoParametroE, gridBagConstraints);

        // Placed at gridx 1, between T at column 0 and E at column 2, although it is added last;
        // its code is 1.
        groupTipoDataPrecoParametro.add(rdbTipoDataPrecoParametroO);
        rdbTipoDataPrecoParametroO.setText("O - Data Transação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlTipoParametro1.add(rdbTipoDataPrecoParametroO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlTipoParametro1, gridBagConstraints);

        // This toolbar is added with default constraints and gets no buttons here.
        contatoToolbar1.setRollover(true);
        contatoPanel2.add(contatoToolbar1, new GridBagConstraints());

        // Criteria label and text field at rows 26 and 27; the text is stored as entered with no
        // validation.
        lblCriterioPrecoParametro.setText("Critérios para Determinação do Preço Parâmetro:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblCriterioPrecoParametro, gridBagConstraints);

        txtCriterioPrecoParametro.setMinimumSize(new Dimension(500, 25));
        txtCriterioPrecoParametro.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCriterioPrecoParametro, gridBagConstraints);

        // Transaction date at column 0 and shipment date at column 1, both on row 29 under labels
        // on row 28.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataTransacao, gridBagConstraints);

        lblDataTransacao.setText("Data da Transação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblDataTransacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataEmbarque, gridBagConstraints);

        lblDataEmbarque.setText("Data do Embarque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblDataEmbarque, gridBagConstraints);

        // Fixed 170 by 46 box for the Sim and Não price-adjustment radios.
        pnlIndRelacao1.setBorder(BorderFactory.createTitledBorder("Ajustes ao Preço Parâmetro:"));
        pnlIndRelacao1.setMinimumSize(new Dimension(170, 46));
        pnlIndRelacao1.setPreferredSize(new Dimension(170, 46));

        groupAjustePrecoParametro.add(rdbAjustePrecoParametroSim);
        rdbAjustePrecoParametroSim.setText("Sim");
        pnlIndRelacao1.add(rdbAjustePrecoParametroSim, new GridBagConstraints());

        groupAjustePrecoParametro.add(rdbAjustePrecoParametroNao);
        rdbAjustePrecoParametroNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIndRelacao1.add(rdbAjustePrecoParametroNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridwidth = 13;
        // Spans rows 28 and 29 so the adjustment box lines up beside both the date labels and the
        // date fields.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlIndRelacao1, gridBagConstraints);

        // Adjusted quantity, quotation value and expected delivery date share row 31 under labels
        // on row 30, at columns 0, 2 and 6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtQuantidadeAjuste, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtValorCotacao, gridBagConstraints);

        lblQuantidadeAjuste.setText("Quantidade Ajustada no Período de Apuração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblQuantidadeAjuste, gridBagConstraints);

        lblValorCotacao.setText("Valor da Cotação:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblValorCotacao, gridBagConstraints);

        txtNumeroDUE.setMinimumSize(new Dimension(500, 25));
        txtNumeroDUE.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // Non-zero weights on the last row take up any spare space, which keeps the rows above
        // packed at the top-left of the tab.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroDUE, gridBagConstraints);

        lblNumeroDUE.setText("Número da Declaração Única de Exportação (DUE):");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblNumeroDUE, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(txtDataEntregaPrevista, gridBagConstraints);

        lblDataEntregaPrevista.setText("Data da Entrega Prevista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        contatoPanel2.add(lblDataEntregaPrevista, gridBagConstraints);

        // The general-data tab is added second and so follows the contractors tab.
        contatoTabbedPane1.addTab("Dados Gerais", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Fill BOTH with full weights makes the tabbed pane take all remaining space of the outer
        // panel.
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfOperExteriorExportacao vo = (SecfOperExteriorExportacao) currentObject;
            // A null identifier leaves the field unchanged instead of clearing it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtNrOrdem.setText(vo.getNrOrdem());
            txtQuantidade.setDouble(vo.getQuantidade());
            txtValorTotalOperacoes.setDouble(vo.getValorTotalOperacao());
            txtDescricaoExportacao.setText(vo.getDescricaoExportacao());
            // setSelectedItem finds the item in the model by equality, so a value missing from the
            // list loaded in afterShow does not match any entry.
            cmbNcm.setSelectedItem(vo.getNcm());

            // Type codes 1 to 5 map to the five radios in on-screen order; any other code selects
            // nothing here, leaving the previous selection.
            if (vo.getTipoExportacao().equals((short) 1)) {
                rdbTipoExpBem.setSelected(true);
            }
            else if (vo.getTipoExportacao().equals((short) 2)) {
                rdbTipoExpServicos.setSelected(true);
            }
            else if (vo.getTipoExportacao().equals((short) 3)) {
                rdbTipoExpDireitos.setSelected(true);
            }
            else if (vo.getTipoExportacao().equals((short) 4)) {
                rdbTipoExpOpFinanceiras.setSelected(true);
            }
            else if (vo.getTipoExportacao().equals((short) 5)) {
                rdbTipoExpNaoEspecificado.setSelected(true);
            }

            // Only code 1 selects Sim; 0 or any other value selects Não.
            if (vo.getIndicadorOperacaoArbitramento().equals((short) 1)) {
                rdbArbitramentoSim.setSelected(true);
            }
            else {
                rdbArbitramentoNao.setSelected(true);
            }

            // Reverses the 0/1/2 unit codes written in screenToCurrentObject. An unknown code, or
            // none (only an export of goods has one), leaves the previous selection in place.
            if (Short.valueOf("0").equals(vo.getCodigoUnidadeMedida())) {
                rdbUnidMedLitro.setSelected(true);
            }
            else if (Short.valueOf("1").equals(vo.getCodigoUnidadeMedida())) {
                rdbUnidMedQuilograma.setSelected(true);
            }
            else if (Short.valueOf("2").equals(vo.getCodigoUnidadeMedida())) {
                rdbUnidMedUnidade.setSelected(true);
            }

            // The six values fill the nested panel in the same order that screenToCurrentObject
            // reads them back.
            txtValorParametro.setDouble(vo.getValorParametro());
            txtValorPraticado.setDouble(vo.getValorPraticado());
            txtValorAjuste.setDouble(vo.getValorAjuste());
            txtValorJuros.setDouble(vo.getValorJuros());
            txtTaxaJurosMaxima.setDouble(vo.getTaxaJurosMaxima());
            txtTaxaJurosMinina.setDouble(vo.getTaxaJurosMinima());
            // Both combos depend on models loaded in afterShow, as NCM does.
            cmbCnc.setSelectedItem(vo.getCnc());
            cmbMoeda.setSelectedItem(vo.getMoeda());
            
            // The contractor list goes to the child panel here and comes back from it in
            // getRegistrosX310 when the screen is saved.
            pnlRegistroX310.setList(vo.getRegistrosX310());
            pnlRegistroX310.first();

            // Code 0 selects A and any other code selects B, which matches screenToCurrentObject
            // writing 1 whenever A is not selected.
            if (vo.getOperacaoParametro().equals((short) 0)) {
                rdbOperacaoParametroA.setSelected(true);
            }
            else {
                rdbOperacaoParametroB.setSelected(true);
            }

            txtDescricaoBensParametro.setText(vo.getDescricaoBensParametro());
            txtDescricaoParteParametro.setText(vo.getDescricaoParteParametro());

            // Same two-way mapping: 0 is Idêntico and any other code is Similar.
            if (vo.getTipoParametro().equals((short) 0)) {
                rdbIdentico.setSelected(true);
            }
            else {
                rdbSimilar.setSelected(true);
            }

            // The selection is keyed by code, not by button position. Code 1 picks the O button,
            // even though that button sits between T and E on screen; with no code none is picked.
            if (Short.valueOf("0").equals(vo.getTipoDataPrecoParametro())) { // T - Data da Transação
                rdbTipoDataPrecoParametroT.setSelected(true);
            }
            else if (Short.valueOf("1").equals(vo.getTipoDataPrecoParametro())) {
                rdbTipoDataPrecoParametroO.setSelected(true);
            }
            else if (Short.valueOf("2").equals(vo.getTipoDataPrecoParametro())) { // E - Data do Embarque
                rdbTipoDataPrecoParametroE.setSelected(true);
            }

            txtCriterioPrecoParametro.setText(vo.getCriterioPrecoParametro());
            txtDataTransacao.setCurrentDate(vo.getDataTransacao());
            txtDataEmbarque.setCurrentDate(vo.getDataEmbarque());

            // Here 0 is tested, so 0 selects Não and every other value selects Sim; the
            // arbitration group above tests 1 for Sim instead.
            if (vo.getAjustePrecoParametro().equals((short) 0)) {
                rdbAjustePrecoParametroNao.setSelected(true);
            }
            else {
                rdbAjustePrecoParametroSim.setSelected(true);
            }

            txtQuantidadeAjuste.setDouble(vo.getQuantidadeAjuste());
            txtValorCotacao.setDouble(vo.getValorCotacao());
            txtNumeroDUE.setText(vo.getNumeroDUE());

            // Last field copied; dates pass straight to the date fields with no conversion.
            txtDataEntregaPrevista.setCurrentDate(vo.getDataEntregaPrevista());
        }
    }

    @Override
    public void screenToCurrentObject() {

        SecfOperExteriorExportacao vo = new SecfOperExteriorExportacao();
        // A null or non-positive identifier is left unset, so a screen showing 0 builds an object
        // without an identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setNrOrdem(txtNrOrdem.getText());

        // With no export-type radio selected, tipoExportacao stays at the new object's default,
        // and isValidBeforeSave checks it with validateRequired.
        if (rdbTipoExpBem.isSelected()) {
            vo.setTipoExportacao((short) 1);
        }
        else if (rdbTipoExpServicos.isSelected()) {
            vo.setTipoExportacao((short) 2);
        }
        else if (rdbTipoExpDireitos.isSelected()) {
            vo.setTipoExportacao((short) 3);
        }
        else if (rdbTipoExpOpFinanceiras.isSelected()) {
            vo.setTipoExportacao((short) 4);
        }
        else if (rdbTipoExpNaoEspecificado.isSelected()) {
            vo.setTipoExportacao((short) 5);
        }

        vo.setDescricaoExportacao(txtDescricaoExportacao.getText());
        vo.setValorTotalOperacao(txtValorTotalOperacoes.getDouble());
        vo.setQuantidade(txtQuantidade.getDouble());
        // The cast takes the selected combo item as is; the model holds NCM rows loaded in
        // afterShow.
        vo.setNcm((Ncm) cmbNcm.getSelectedItem());

        // Litro, Quilograma and Unidade become 0, 1 and 2, the same codes currentObjectToScreen
        // reads; with none selected the unit stays unset.
        if (rdbUnidMedLitro.isSelected()) {
            vo.setCodigoUnidadeMedida(Short.valueOf("0"));
        }
        else if (rdbUnidMedQuilograma.isSelected()) {
            vo.setCodigoUnidadeMedida(Short.valueOf("1"));
        }
        else if (rdbUnidMedUnidade.isSelected()) {
            vo.setCodigoUnidadeMedida(Short.valueOf("2"));
        }

        // Neither radio selected leaves the indicator unset, which isValidBeforeSave rejects for
        // export types 1, 2 and 3.
        if (rdbArbitramentoSim.isSelected()) {
            vo.setIndicadorOperacaoArbitramento((short) 1);
        }
        else if (rdbArbitramentoNao.isSelected()) {
            vo.setIndicadorOperacaoArbitramento((short) 0);
        }

        vo.setValorParametro(txtValorParametro.getDouble());
        vo.setValorPraticado(txtValorPraticado.getDouble());
        vo.setValorAjuste(txtValorAjuste.getDouble());
        vo.setValorJuros(txtValorJuros.getDouble());
        vo.setTaxaJurosMaxima(txtTaxaJurosMaxima.getDouble());
        vo.setTaxaJurosMinima(txtTaxaJurosMinina.getDouble());
        vo.setCnc((SecfCnc) cmbCnc.getSelectedItem());
        vo.setMoeda((SecfMoeda) cmbMoeda.getSelectedItem());
        // Links each contractor back to this new object before the list is stored, so the children
        // point at the object being saved.
        vo.setRegistrosX310(getRegistrosX310(vo));

        // Only A is tested, so an empty selection is also saved as 1.
        if (rdbOperacaoParametroA.isSelected()) {
            vo.setOperacaoParametro((short) 0);
        }
        else {
            vo.setOperacaoParametro((short) 1);
        }

        vo.setDescricaoBensParametro(txtDescricaoBensParametro.getText());
        vo.setDescricaoParteParametro(txtDescricaoParteParametro.getText());

        // Only Idêntico is tested, so no selection is saved as 1, the Similar code.
        if (rdbIdentico.isSelected()) {
            vo.setTipoParametro((short) 0);
        }
        else {
            vo.setTipoParametro((short) 1);
        }

        // T, O and E become 0, 1 and 2; with none selected the code stays unset.
        if (rdbTipoDataPrecoParametroT.isSelected()) { // T - Data da Transação
            vo.setTipoDataPrecoParametro(Short.valueOf("0"));
        }
        else if (rdbTipoDataPrecoParametroO.isSelected()) {
            vo.setTipoDataPrecoParametro(Short.valueOf("1"));
        }
        else if (rdbTipoDataPrecoParametroE.isSelected()) { // E - Data do Embarque
            vo.setTipoDataPrecoParametro(Short.valueOf("2"));
        }

        vo.setCriterioPrecoParametro(txtCriterioPrecoParametro.getText());
        vo.setDataTransacao(txtDataTransacao.getCurrentDate());
        vo.setDataEmbarque(txtDataEmbarque.getCurrentDate());

        // Only Não is tested, so an empty selection in this group is saved as 1, the Sim code.
        if (rdbAjustePrecoParametroNao.isSelected()) {
            vo.setAjustePrecoParametro((short) 0);
        }
        else {
            vo.setAjustePrecoParametro((short) 1);
        }

        vo.setQuantidadeAjuste(txtQuantidadeAjuste.getDouble());
        vo.setValorCotacao(txtValorCotacao.getDouble());
        vo.setNumeroDUE(txtNumeroDUE.getText());

        vo.setDataEntregaPrevista(txtDataEntregaPrevista.getCurrentDate());

        // Replaces currentObject with the new object; isValidBeforeSave reads it from here.
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO BasePanel uses to persist and fetch SecfOperExteriorExportacao records.
        return DAOFactory.getInstance().getDAOSecfOperExteriorExportacao();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the order number, the first field that isValidBeforeSave checks.
        txtNrOrdem.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // NCM comes from DAOFactory, while the two tables below come from CoreDAOFactory.
            List objetos = Service.simpleFindAll(DAOFactory.getInstance().getDAONcm());
            if (objetos == null || objetos.isEmpty()) {
                throw new FrameDependenceException("Tabela de NCM não estão cadastradas. Entre em contato com o suporte técnico.");
            }
            // DefaultComboBoxModel built from a non-empty array selects its first element, so each
            // combo starts with its first row chosen.
            cmbNcm.setModel(new DefaultComboBoxModel(objetos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The service message is appended directly to the fixed text with no separator.
            throw new FrameDependenceException("Erro ao pesquisar as Tabelas de NCM." + ex.getMessage());
        }

        try {
            List objetos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSecfMoeda());
            if (objetos == null || objetos.isEmpty()) {
                throw new FrameDependenceException("Tabela Secf Moedas do Sped ECF não estão cadastradas. Entre em contato com o suporte técnico.");
            }
            cmbMoeda.setModel(new DefaultComboBoxModel(objetos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Tabelas de Secf Moedas." + ex.getMessage());
        }

        try {
            List objetos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSecfCnc());
            if (objetos == null || objetos.isEmpty()) {
                throw new FrameDependenceException("Tabela Secf CNC do Sped ECF não estão cadastradas. Entre em contato com o suporte técnico.");
            }
            cmbCnc.setModel(new DefaultComboBoxModel(objetos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Tabelas de Secf CNC." + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Casts currentObject, so screenToCurrentObject has to run first for the check to see what
        // is on screen.
        SecfOperExteriorExportacao vo = (SecfOperExteriorExportacao) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Runs the checks in a fixed order, and the first failure shows a message, focuses the related
     * field and returns false. For example, type 5 with a total of 0 passes the type-1-to-3 block,
     * then fails at the total check.
     */
    public boolean isValidBeforeSave(SecfOperExteriorExportacao vo) {

        // Holds the result of the last validateRequired call; any false result has already caused
        // a return.
        Boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getNrOrdem());
        if (!retValue) {
            DialogsHelper.showError("Informe o Nr. de Ordem das Operações!");
            txtNrOrdem.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoExportacao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Exportação!");
            rdbTipoExpBem.requestFocus();
            return false;
        }

        // Bens, Serviços and Direitos (codes 1 to 3) need a description, an arbitration indicator
        // and positive parameter and practised values.
        if (vo.getTipoExportacao().equals((short) 1) ||
                vo.getTipoExportacao().equals((short) 2) ||
                vo.getTipoExportacao().equals((short) 3)) {

            retValue = TextValidation.validateRequired(vo.getDescricaoExportacao());
            if (!retValue) {
                DialogsHelper.showError("Informe a Descrição da Exportação!");
                txtDescricaoExportacao.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getIndicadorOperacaoArbitramento());
            if (!retValue) {
                DialogsHelper.showError("Informe o campo Operação sujeita a Arbitramento!");
                rdbArbitramentoNao.requestFocus();
                return false;
            }

            // Zero counts as missing: a value of 0.0 fails as well as a negative one.
            if (vo.getValorParametro() <= 0) {
                DialogsHelper.showError("Informe o Valor do Parâmetro!");
                txtValorParametro.requestFocus();
                return false;
            }

            if (vo.getValorPraticado() <= 0) {
                DialogsHelper.showError("Informe o Valor Praticado!");
                txtValorPraticado.requestFocus();
                return false;
            }
        }

        // Type 4 is the only code left out, so operações financeiras may have a zero total.
        if (vo.getTipoExportacao().equals((short) 1) ||
                vo.getTipoExportacao().equals((short) 2) ||
                vo.getTipoExportacao().equals((short) 3) ||
                vo.getTipoExportacao().equals((short) 5)) {
            if (vo.getValorTotalOperacao() <= 0) {
                DialogsHelper.showError("Informe o Valor Total das Operações!");
                txtValorTotalOperacoes.requestFocus();
                return false;
            }
        }

        // Adjusted quantity is required only for goods exports, code 1.
        if (vo.getTipoExportacao().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getQuantidadeAjuste());
            if (!retValue) {
                DialogsHelper.showError("Necessário informar a Quantidade Ajustada no Período de Apuração para Tipo Exportação Bens!");
                txtQuantidadeAjuste.requestFocus();
                return false;
            }
        }

        // Goods exports also need an NCM, a quantity above zero and a unit code.
        if (vo.getTipoExportacao().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getNcm());
            if (!retValue) {
                DialogsHelper.showError("Informe o NCM!");
                cmbNcm.requestFocus();
                return false;
            }
            if (vo.getQuantidade() <= 0) {
                DialogsHelper.showError("Informe a Quantidade!");
                txtQuantidade.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getCodigoUnidadeMedida());
            if (!retValue) {
                DialogsHelper.showError("Informe a Unidade de Medida!");
                cmbNcm.requestFocus();
                return false;
            }
        }

        // Runs for every export type and after all field checks: at least one contractor record
        // must exist.
        if (vo.getRegistrosX310() == null || vo.getRegistrosX310().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Contratante!");
            pnlRegistroX310.requestFocus();
            return false;
        }        
        
        // Reaching this line means every check passed, so retValue is true here.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    public SpedEcfFrame getSpedEcfFrame() {
        // Returns the frame set through setSpedEcfFrame, or null if it was never set.
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    @Override
    public void clearScreen() {
        // After the base reset, only the unit and arbitration radio groups are cleared here; other
        // groups keep their selection unless BasePanel's reset covers them.
        super.clearScreen();
        groupTipoLancamento.clearSelection();
        groupIndRelacao.clearSelection();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Delegates to BasePanel with no added steps.
        super.newAction();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void editAction() throws ExceptionService {
        // Delegates to BasePanel with no added steps.
        super.editAction();
    }

    /**
     * Sets each contractor's parent to vo and returns the child panel's list itself; a null list
     * is returned as null, which isValidBeforeSave rejects.
     */
    private List<SecfOperExteriorContratanteExportacao> getRegistrosX310(SecfOperExteriorExportacao vo) {
        if (pnlRegistroX310.getList() != null) {
            for (Object item : pnlRegistroX310.getList()) {
                // Every item in the child panel's list must be a
                // SecfOperExteriorContratanteExportacao, because this cast runs on each one.
                SecfOperExteriorContratanteExportacao registro = (SecfOperExteriorContratanteExportacao) item;
                registro.setSecfOperExteriorExportacao(vo);
            }
        }
        return pnlRegistroX310.getList();
    }
}
