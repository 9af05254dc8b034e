/*
 * Swing panel that edits one SecfParticipacaoExterior record. A general-data tab holds the person,
 * country and NIF, plus four radio-button groups that stand for short indicator codes, and six
 * further tabs each embed a child frame that edits one list of dependent records.
 * currentObjectToScreen copies a loaded record into the widgets and hands each child list to its
 * frame. screenToCurrentObject builds a fresh record from the widgets and points every child
 * element back at it, and isValidBeforeSave then checks that record in a fixed order, stopping at
 * the first missing value.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoConsolidacao;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoPrejuizoAcumulado;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoRendaAtivaPassiva;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoResultadoExteriorRegimeCaixa;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoResultadoImpostosPagos;
import com.touchcomp.basementor.model.vo.SecfPais;
import com.touchcomp.basementor.model.vo.SecfParticipacaoExterior;
import com.touchcomp.basementor.model.vo.SecfParticipacaoExteriorResultado;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Parent of the six child record frames, each of which gets a reference back to this panel in the
 * constructor; the record being edited is held in the inherited currentObject field and replaced,
 * not mutated, each time the screen is read.
 */
public class SecfRegistroX340Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Reference to the enclosing SPED ECF frame; it is set from outside through setSpedEcfFrame,
     * and the shown code only stores and returns it.
     */
    private SpedEcfFrame spedEcfFrame;

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Each ContatoButtonGroup allows at most one of its radio buttons to be selected, so each
     * indicator resolves to a single code; a group with nothing selected leaves the matching field
     * unset when the screen is read back.
     */
    private ContatoButtonGroup groupCondicaoPessoa;
    private ContatoButtonGroup groupConsolidacao;
    private ContatoButtonGroup groupMotivo;
    private ContatoButtonGroup groupProspeccao;
    private ContatoPanel pnlConsolidacaoSim;
    private ContatoPanel pnlIndRelacao1;
    /**
     * Entity pickers for the person and the country; their DAOs are assigned in the constructor,
     * and their current objects become vo.getPessoa and vo.getPais in screenToCurrentObject.
     */
    private SearchEntityFrame pnlPais;
    private SearchEntityFrame pnlPessoa;
    /**
     * Child frames, one per tab, each editing one list of the record; their lists are read back
     * and re-linked to the record by the getRegistrosX35x helpers below.
     */
    private SecfRegistroX350Frame pnlRegistroX350;
    private SecfRegistroX351Frame pnlRegistroX351;
    private SecfRegistroX352Frame pnlRegistroX352;
    private SecfRegistroX353Frame pnlRegistroX353;
    private SecfRegistroX354Frame pnlRegistroX354;
    private SecfRegistroX355Frame pnlRegistroX355;
    private ContatoRadioButton rdbConsolidacaoNao;
    private ContatoRadioButton rdbConsolidacaoSim;
    private ContatoRadioButton rdbIndControleColigada;
    private ContatoRadioButton rdbIndControleColigadaRegimeCaixa;
    private ContatoRadioButton rdbIndControleControladaDireta;
    private ContatoRadioButton rdbIndControleControladaIndireta;
    private ContatoRadioButton rdbIndControleEquiparada;
    private ContatoRadioButton rdbIndControleFilial;
    private ContatoRadioButton rdbIndProspecaoNao;
    private ContatoRadioButton rdbIndProspecaoSim;
    private ContatoRadioButton rdbMotivo1;
    private ContatoRadioButton rdbMotivo2;
    private ContatoRadioButton rdbMotivo3;
    private ContatoRadioButton rdbMotivo4;
    private ContatoRadioButton rdbMotivo5;
    private ContatoRadioButton rdbMotivo6;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    /**
     * Holds the record's identifier for display only, since it is made read-only in
     * initComponents; screenToCurrentObject copies it back only when it is positive.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNIF;

    /**
     * initComponents must run first, because every widget field is null until it has created them;
     * the calls after it would otherwise fail.
     */
    public SecfRegistroX340Frame() {
        initComponents();
        // Binds the toolbar's basic buttons to this panel so their actions reach it.
        toolbarItensBasicButtons1.setBasePanel(this);
        // Each picker gets the DAO for its own entity type; without it the search panels have
        // nothing to look up.
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlPais.setBaseDAO(DAOFactory.getInstance().getDAOSecfPais());
        // Gives every child frame a back-reference to this panel, so a child can reach the parent
        // record's frame while editing its own list.
        pnlRegistroX350.setSecfRegistroX340Frame(this);
        pnlRegistroX351.setSecfRegistroX340Frame(this);
        pnlRegistroX352.setSecfRegistroX340Frame(this);
        pnlRegistroX353.setSecfRegistroX340Frame(this);
        pnlRegistroX354.setSecfRegistroX340Frame(this);
        pnlRegistroX355.setSecfRegistroX340Frame(this);
    }

    /**
     * Builds and lays out every widget with GridBagLayout; the outer panel holds the toolbar at
     * row 0, the identifier label and field at rows 1 and 2, and the tabbed pane at row 3.
     */
    private void initComponents() {

        groupCondicaoPessoa = new ContatoButtonGroup();
        groupMotivo = new ContatoButtonGroup();
        groupProspeccao = new ContatoButtonGroup();
        groupConsolidacao = new ContatoButtonGroup();
        // The toolbar receives this panel at construction, and its setBasePanel is called again
        // from the constructor.
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        pnlPessoa = new SearchEntityFrame();
        pnlPais = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        txtNIF = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        rdbIndControleControladaDireta = new ContatoRadioButton();
        rdbIndControleControladaIndireta = new ContatoRadioButton();
        rdbIndControleColigada = new ContatoRadioButton();
        rdbIndControleColigadaRegimeCaixa = new ContatoRadioButton();
        rdbIndControleEquiparada = new ContatoRadioButton();
        rdbIndControleFilial = new ContatoRadioButton();
        pnlIndRelacao1 = new ContatoPanel();
        rdbIndProspecaoSim = new ContatoRadioButton();
        rdbIndProspecaoNao = new ContatoRadioButton();
        pnlConsolidacaoSim = new ContatoPanel();
        rdbConsolidacaoSim = new ContatoRadioButton();
        rdbConsolidacaoNao = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbMotivo1 = new ContatoRadioButton();
        rdbMotivo2 = new ContatoRadioButton();
        rdbMotivo3 = new ContatoRadioButton();
        rdbMotivo4 = new ContatoRadioButton();
        rdbMotivo5 = new ContatoRadioButton();
        rdbMotivo6 = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        pnlRegistroX350 = new SecfRegistroX350Frame();
        contatoPanel5 = new ContatoPanel();
        pnlRegistroX351 = new SecfRegistroX351Frame();
        contatoPanel6 = new ContatoPanel();
        pnlRegistroX352 = new SecfRegistroX352Frame();
        contatoPanel7 = new ContatoPanel();
        pnlRegistroX353 = new SecfRegistroX353Frame();
        contatoPanel8 = new ContatoPanel();
        pnlRegistroX354 = new SecfRegistroX354Frame();
        contatoPanel9 = new ContatoPanel();
        pnlRegistroX355 = new SecfRegistroX355Frame();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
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

        // The identifier cannot be typed in; it only shows what currentObjectToScreen loaded.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        pnlPessoa.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 6, 8, 9, 10 and so on leave gaps, but GridBagLayout gives empty rows no height, so
        // only the relative order of the rows decides the vertical layout.
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 34;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlPessoa, gridBagConstraints);

        pnlPais.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlPais, gridBagConstraints);

        contatoLabel1.setText("NIF (Número Identificação Fiscal)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(txtNIF, gridBagConstraints);

        // Fixed minimum and preferred size keep the six indicator options in a 450 by 170 box
        // regardless of label length.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Indicador de Controle"));
        contatoPanel1.setMinimumSize(new Dimension(450, 170));
        contatoPanel1.setPreferredSize(new Dimension(450, 170));

        // Buttons are declared in a different order than their codes, but the gridy values put
        // them in code order: code 03 Equiparada sits at row 2, code 04 Coligada at row 3, code 05
        // Filial at row 4 and code 06 at row 5.
        groupCondicaoPessoa.add(rdbIndControleControladaDireta);
        rdbIndControleControladaDireta.setText("01 - Controlada Direta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbIndControleControladaDireta, gridBagConstraints);

        groupCondicaoPessoa.add(rdbIndControleControladaIndireta);
        rdbIndControleControladaIndireta.setText("02 - Controlada Indireta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbIndControleControladaIndireta, gridBagConstraints);

        groupCondicaoPessoa.add(rdbIndControleColigada);
        rdbIndControleColigada.setText("04 - Coligada em Regime de Competência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(rdbIndControleColigada, gridBagConstraints);

        groupCondicaoPessoa.add(rdbIndControleColigadaRegimeCaixa);
        rdbIndControleColigadaRegimeCaixa.setText("06 - Coligada em Regime de Caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // Only the last row carries weighty, so any spare vertical space goes below the final
        // option and the buttons stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(rdbIndControleColigadaRegimeCaixa, gridBagConstraints);

        groupCondicaoPessoa.add(rdbIndControleEquiparada);
        rdbIndControleEquiparada.setText("03 - Equiparada a Controlada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(rdbIndControleEquiparada, gridBagConstraints);

        groupCondicaoPessoa.add(rdbIndControleFilial);
        rdbIndControleFilial.setText("05 - Filial ou Sucursal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(rdbIndControleFilial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        // Two-option panel for the petroleum and gas indicator; with default constraints the two
        // buttons sit side by side, with a 5 pixel left inset separating Não from Sim.
        pnlIndRelacao1.setBorder(BorderFactory.createTitledBorder("Indicador  de  Prospecção  e  Exploração  de  Petróleo  e  Gás"));
        pnlIndRelacao1.setMinimumSize(new Dimension(450, 46));
        pnlIndRelacao1.setPreferredSize(new Dimension(450, 46));

        groupProspeccao.add(rdbIndProspecaoSim);
        rdbIndProspecaoSim.setText("Sim");
        pnlIndRelacao1.add(rdbIndProspecaoSim, new GridBagConstraints());

        groupProspeccao.add(rdbIndProspecaoNao);
        rdbIndProspecaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIndRelacao1.add(rdbIndProspecaoNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlIndRelacao1, gridBagConstraints);

        // Same Sim and Não layout as the prospection panel, driving the consolidation indicator
        // that decides whether a non-consolidation motive is required.
        pnlConsolidacaoSim.setBorder(BorderFactory.createTitledBorder("Consolidação: A investida terá os resultados positivos e negativos consolidados:"));
        pnlConsolidacaoSim.setMinimumSize(new Dimension(450, 46));
        pnlConsolidacaoSim.setPreferredSize(new Dimension(450, 46));

        groupConsolidacao.add(rdbConsolidacaoSim);
        rdbConsolidacaoSim.setText("Sim");
        pnlConsolidacaoSim.add(rdbConsolidacaoSim, new GridBagConstraints());

        groupConsolidacao.add(rdbConsolidacaoNao);
        rdbConsolidacaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConsolidacaoSim.add(rdbConsolidacaoNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlConsolidacaoSim, gridBagConstraints);

        // Motive options that isValidBeforeSave demands only when the consolidation indicator is
        // 0; they stay selectable at any time.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Motivo Não Consolidação"));
        contatoPanel2.setMinimumSize(new Dimension(450, 170));
        contatoPanel2.setPreferredSize(new Dimension(450, 170));

        groupMotivo.add(rdbMotivo1);
        rdbMotivo1.setText("1 - Opção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(rdbMotivo1, gridBagConstraints);

        groupMotivo.add(rdbMotivo2);
        rdbMotivo2.setText("2 - Domiciliada em país com o qual o Brasil não mantenha tratado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(rdbMotivo2, gridBagConstraints);

        groupMotivo.add(rdbMotivo3);
        rdbMotivo3.setText("3 - Domiciliada em país ou dependência com  tributação favorecida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(rdbMotivo3, gridBagConstraints);

        groupMotivo.add(rdbMotivo4);
        rdbMotivo4.setText("4 - Submetida a regime de tributação definido no inciso III do caput do art. 22;");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(rdbMotivo4, gridBagConstraints);

        groupMotivo.add(rdbMotivo5);
        rdbMotivo5.setText("5 - Controlada, direta ou indiretamente, por pessoa jurídica submetida a tratamento tributário previsto nos  incisos II e III do art. 13;");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(rdbMotivo5, gridBagConstraints);

        groupMotivo.add(rdbMotivo6);
        rdbMotivo6.setText("6 - Teve  renda  ativa  própria  inferior  a  80%  (oitenta  por cento)  da  renda  total  no  período,  nos  termos  definidos no art. 22.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // As in the control indicator panel, the last option takes the spare space so the earlier
        // options stay top-aligned.
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(rdbMotivo6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // This panel is the only one on the general tab with horizontal fill and weights, so it
        // takes the remaining width and height of the tab.
        contatoPanel3.add(contatoPanel2, gridBagConstraints);

        // The general-data tab is added first, making it the tab shown at index 0.
        contatoTabbedPane1.addTab("Dados Gerais", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weight of 10 behaves the same as the 1.0 used for the other tabs: each tab panel
        // holds a single component, and any positive weight hands it all of the spare space.
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        contatoPanel4.add(pnlRegistroX350, gridBagConstraints);

        contatoTabbedPane1.addTab("Resultados - X350", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(pnlRegistroX351, gridBagConstraints);

        contatoTabbedPane1.addTab("DR e Impostos a Pagar no Exterior - X351", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(pnlRegistroX352, gridBagConstraints);

        contatoTabbedPane1.addTab("DR Regime de Caixa - X352", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(pnlRegistroX353, gridBagConstraints);

        contatoTabbedPane1.addTab("Demonstrativo Consolidação - X353", contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(pnlRegistroX354, gridBagConstraints);

        contatoTabbedPane1.addTab("Demonstrativo Prejuízos Acumulados - X354", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(pnlRegistroX355, gridBagConstraints);

        contatoTabbedPane1.addTab("Demonstrativo Rendas Ativas e Passivas - X355", contatoPanel9);

        // The tabbed pane is the only outer component with weighty, so it absorbs all spare height
        // while the toolbar and identifier keep their natural size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {

        // With no record loaded nothing is copied, so the widgets keep whatever they held before.
        if (currentObject != null) {
            SecfParticipacaoExterior vo = (SecfParticipacaoExterior) currentObject;
            // The identifier field is written only when the record has one, so a record that has
            // not been saved leaves the field as it was.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            pnlPais.setAndShowCurrentObject(vo.getPais());
            txtNIF.setText(vo.getNif());

            // The code is compared by calling equals on it directly, so the record must carry a
            // control indicator here; codes 1 to 6 each select one button, and any other value
            // leaves the group unchanged.
            if (vo.getIndicadorControle().equals(Short.valueOf("1"))) {
                rdbIndControleControladaDireta.setSelected(true);
            } else if (vo.getIndicadorControle().equals(Short.valueOf("2"))) {
                rdbIndControleControladaIndireta.setSelected(true);
            } else if (vo.getIndicadorControle().equals(Short.valueOf("3"))) {
                rdbIndControleEquiparada.setSelected(true);
            } else if (vo.getIndicadorControle().equals(Short.valueOf("4"))) {
                rdbIndControleColigada.setSelected(true);
            } else if (vo.getIndicadorControle().equals(Short.valueOf("5"))) {
                rdbIndControleFilial.setSelected(true);
            } else if (vo.getIndicadorControle().equals(Short.valueOf("6"))) {
                rdbIndControleColigadaRegimeCaixa.setSelected(true);
            }

            // Only the value 1 selects Sim; every other value, such as 0 or 2, selects Não. The
            // call is made directly on the getter, so the record must carry this indicator.
            if (vo.getIndicadorIsencaoPetroleo().equals((short) 1)) {
                rdbIndProspecaoSim.setSelected(true);
            } else {
                rdbIndProspecaoNao.setSelected(true);
            }

            // Same rule as the prospection indicator: 1 selects Sim and every other value selects
            // Não.
            if (vo.getIndicadorConsolidacao().equals((short) 1)) {
                rdbConsolidacaoSim.setSelected(true);
            } else {
                rdbConsolidacaoNao.setSelected(true);
            }

            // The motive may be absent, because isValidBeforeSave requires it only when the
            // consolidation indicator is 0; a null motive leaves the motive group untouched.
            if (vo.getMotivoNaoConsolidacao() != null) {

                if (vo.getMotivoNaoConsolidacao().equals(Short.valueOf("1"))) {
                    rdbMotivo1.setSelected(true);
                } else if (vo.getMotivoNaoConsolidacao().equals(Short.valueOf("2"))) {
                    rdbMotivo2.setSelected(true);
                } else if (vo.getMotivoNaoConsolidacao().equals(Short.valueOf("3"))) {
                    rdbMotivo3.setSelected(true);
                } else if (vo.getMotivoNaoConsolidacao().equals(Short.valueOf("4"))) {
                    rdbMotivo4.setSelected(true);
                } else if (vo.getMotivoNaoConsolidacao().equals(Short.valueOf("5"))) {
                    rdbMotivo5.setSelected(true);
                } else if (vo.getMotivoNaoConsolidacao().equals(Short.valueOf("6"))) {
                    rdbMotivo6.setSelected(true);
                }
            }

            // Each child frame receives the record's list and is then moved to its first element;
            // setList comes before first so that first works on the new list.
            pnlRegistroX350.setList(vo.getRegistrosX350());
            pnlRegistroX350.first();

            pnlRegistroX351.setList(vo.getRegistrosX351());
            pnlRegistroX351.first();

            pnlRegistroX352.setList(vo.getRegistrosX352());
            pnlRegistroX352.first();

            pnlRegistroX353.setList(vo.getRegistrosX353());
            pnlRegistroX353.first();

            pnlRegistroX354.setList(vo.getRegistrosX354());
            pnlRegistroX354.first();

            pnlRegistroX355.setList(vo.getRegistrosX355());
            pnlRegistroX355.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built instead of updating currentObject, so every field must be copied
        // from the screen here, or it would be lost on save.
        SecfParticipacaoExterior vo = new SecfParticipacaoExterior();

        // An empty or non-positive identifier, for example 0, is not copied, leaving the new
        // record without an identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setPais((SecfPais) pnlPais.getCurrentObject());
        vo.setNif(txtNIF.getText());

        // If no control option is selected, none of the branches runs and the indicator stays
        // unset, which isValidBeforeSave then reports.
        if (rdbIndControleControladaDireta.isSelected()) {
            vo.setIndicadorControle(Short.valueOf("1"));
        } else if (rdbIndControleControladaIndireta.isSelected()) {
            vo.setIndicadorControle(Short.valueOf("2"));
        } else if (rdbIndControleEquiparada.isSelected()) {
            vo.setIndicadorControle(Short.valueOf("3"));
        } else if (rdbIndControleColigada.isSelected()) {
            vo.setIndicadorControle(Short.valueOf("4"));
        } else if (rdbIndControleFilial.isSelected()) {
            vo.setIndicadorControle(Short.valueOf("5"));
        } else if (rdbIndControleColigadaRegimeCaixa.isSelected()) {
            vo.setIndicadorControle(Short.valueOf("6"));
        }

        // The motive is stored whenever a motive button is selected, even when consolidation is
        // Sim; validation only insists on it for the value 0.
        if (rdbMotivo1.isSelected()) {
            vo.setMotivoNaoConsolidacao(Short.valueOf("1"));
        } else if (rdbMotivo2.isSelected()) {
            vo.setMotivoNaoConsolidacao(Short.valueOf("2"));
        } else if (rdbMotivo3.isSelected()) {
            vo.setMotivoNaoConsolidacao(Short.valueOf("3"));
        } else if (rdbMotivo4.isSelected()) {
            vo.setMotivoNaoConsolidacao(Short.valueOf("4"));
        } else if (rdbMotivo5.isSelected()) {
            vo.setMotivoNaoConsolidacao(Short.valueOf("5"));
        } else if (rdbMotivo6.isSelected()) {
            vo.setMotivoNaoConsolidacao(Short.valueOf("6"));
        }

        // Sim maps to 1 and Não to 0; with neither selected the field stays unset, and validation
        // stops at the prospection check.
        if (rdbIndProspecaoSim.isSelected()) {
            vo.setIndicadorIsencaoPetroleo((short) 1);
        } else if (rdbIndProspecaoNao.isSelected()) {
            vo.setIndicadorIsencaoPetroleo((short) 0);
        }

        // Same mapping as prospection: Sim gives 1, Não gives 0 and no selection leaves the field
        // unset.
        if (rdbConsolidacaoSim.isSelected()) {
            vo.setIndicadorConsolidacao((short) 1);
        } else if (rdbConsolidacaoNao.isSelected()) {
            vo.setIndicadorConsolidacao((short) 0);
        }

        // Each helper walks the child frame's list and points every element at this new record
        // before attaching the list, so the children reference the record being saved and not an
        // older instance.
        vo.setRegistrosX350(getRegistrosX350(vo));
        vo.setRegistrosX351(getRegistrosX351(vo));
        vo.setRegistrosX352(getRegistrosX352(vo));
        vo.setRegistrosX353(getRegistrosX353(vo));
        vo.setRegistrosX354(getRegistrosX354(vo));
        vo.setRegistrosX355(getRegistrosX355(vo));

        // The rebuilt record replaces currentObject, so later calls such as isValidBeforeSave see
        // the screen's values.
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO for SecfParticipacaoExterior records is fetched from the DAOFactory on every
        // call instead of being cached in a field.
        return DAOFactory.getInstance().getDAOSecfParticipacaoExterior();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the person picker, the first field that validation requires.
        pnlPessoa.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The parent's afterShow runs first, then each child frame's afterShow in tab order; a
        // FrameDependenceException from any of them stops the remaining calls.
        super.afterShow();
        pnlRegistroX350.afterShow();
        pnlRegistroX351.afterShow();
        pnlRegistroX352.afterShow();
        pnlRegistroX353.afterShow();
        pnlRegistroX354.afterShow();
        pnlRegistroX355.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject as rebuilt by screenToCurrentObject, so that method must run
        // before this one for the check to reflect the screen.
        SecfParticipacaoExterior vo = (SecfParticipacaoExterior) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks run in a fixed order: person, country, control indicator, prospection, consolidation,
     * then the conditional motive. The first value that TextValidation.validateRequired rejects
     * shows an error, moves focus and returns false, so only one message appears per attempt.
     */
    public boolean isValidBeforeSave(SecfParticipacaoExterior vo) {
        Boolean retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Informe a Pessoa!");
            pnlPessoa.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPais());
        if (!retValue) {
            DialogsHelper.showError("Informe o País da Pessoa!");
            pnlPais.requestFocus();
            return false;
        }

        // The three indicator checks all move focus to the Coligada option of the control group,
        // whichever indicator is missing.
        retValue = TextValidation.validateRequired(vo.getIndicadorControle());
        if (!retValue) {
            DialogsHelper.showError("Informe o Indicador de Controle!");
            rdbIndControleColigada.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIndicadorIsencaoPetroleo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Indicador  de  Prospecção  e  Exploração  de  Petróleo  e  Gás!");
            rdbIndControleColigada.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIndicadorConsolidacao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Indicador  de  Consolidação!");
            rdbIndControleColigada.requestFocus();
            return false;
        }

        // The motive is required only when consolidation is 0. For example, consolidation 1 with
        // no motive passes, while consolidation 0 with no motive fails. This line is reached only
        // after the consolidation indicator has passed its own check.
        retValue = TextValidation.validateRequired(vo.getMotivoNaoConsolidacao());
        if ((!retValue) && (vo.getIndicadorConsolidacao().equals((short) 0))) {
            DialogsHelper.showError("Informe o Motivo da Nao Consolidação!");
            rdbMotivo1.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        // The parent's clearing runs first; the four radio groups are then cleared here, so no
        // indicator from the previous record stays selected.
        super.clearScreen();
        groupCondicaoPessoa.clearSelection();
        groupConsolidacao.clearSelection();
        groupMotivo.clearSelection();
        groupProspeccao.clearSelection();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Delegates entirely to the parent's new-record handling.
        super.newAction();
    }

    public SpedEcfFrame getSpedEcfFrame() {
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    /**
     * Sets every X350 element's parent to vo and returns the frame's own list, not a copy; a null
     * list is returned as null, and any element that is not a SecfParticipacaoExteriorResultado
     * causes a ClassCastException.
     */
    private List<SecfParticipacaoExteriorResultado> getRegistrosX350(SecfParticipacaoExterior vo) {
        if (pnlRegistroX350.getList() != null) {
            for (Object o : pnlRegistroX350.getList()) {
                SecfParticipacaoExteriorResultado s = (SecfParticipacaoExteriorResultado) o;
                s.setSecfParticipacaoExterior(vo);
            }
        }
        return pnlRegistroX350.getList();
    }

    /**
     * Same pattern as getRegistrosX350, for the X351 list of
     * SecfDemonstrativoResultadoImpostosPagos elements; a null list is skipped and returned as is.
     */
    private List<SecfDemonstrativoResultadoImpostosPagos> getRegistrosX351(SecfParticipacaoExterior vo) {
        if (pnlRegistroX351.getList() != null) {
            for (Object o : pnlRegistroX351.getList()) {
                SecfDemonstrativoResultadoImpostosPagos s = (SecfDemonstrativoResultadoImpostosPagos) o;
                s.setSecfParticipacaoExterior(vo);
            }
        }
        return pnlRegistroX351.getList();
    }

    /**
     * Same pattern for the X352 list; each SecfDemonstrativoResultadoExteriorRegimeCaixa element
     * is pointed at vo before the list is returned.
     */
    private List<SecfDemonstrativoResultadoExteriorRegimeCaixa> getRegistrosX352(SecfParticipacaoExterior vo) {
        if (pnlRegistroX352.getList() != null) {
            for (Object o : pnlRegistroX352.getList()) {
                SecfDemonstrativoResultadoExteriorRegimeCaixa s = (SecfDemonstrativoResultadoExteriorRegimeCaixa) o;
                s.setSecfParticipacaoExterior(vo);
            }
        }
        return pnlRegistroX352.getList();
    }

    /**
     * Same pattern for the X353 consolidation list; each SecfDemonstrativoConsolidacao element is
     * pointed at vo.
     */
    private List<SecfDemonstrativoConsolidacao> getRegistrosX353(SecfParticipacaoExterior vo) {
        if (pnlRegistroX353.getList() != null) {
            for (Object o : pnlRegistroX353.getList()) {
                SecfDemonstrativoConsolidacao s = (SecfDemonstrativoConsolidacao) o;
                s.setSecfParticipacaoExterior(vo);
            }
        }
        return pnlRegistroX353.getList();
    }

    /**
     * Same pattern for the X354 accumulated losses list; each SecfDemonstrativoPrejuizoAcumulado
     * element is pointed at vo.
     */
    private List<SecfDemonstrativoPrejuizoAcumulado> getRegistrosX354(SecfParticipacaoExterior vo) {
        if (pnlRegistroX354.getList() != null) {
            for (Object o : pnlRegistroX354.getList()) {
                SecfDemonstrativoPrejuizoAcumulado s = (SecfDemonstrativoPrejuizoAcumulado) o;
                s.setSecfParticipacaoExterior(vo);
            }
        }
        return pnlRegistroX354.getList();
    }

    /**
     * Same pattern for the X355 active and passive income list; each
     * SecfDemonstrativoRendaAtivaPassiva element is pointed at vo, and a null list comes back as
     * null.
     */
    private List<SecfDemonstrativoRendaAtivaPassiva> getRegistrosX355(SecfParticipacaoExterior vo) {
        if (pnlRegistroX355.getList() != null) {
            for (Object o : pnlRegistroX355.getList()) {
                SecfDemonstrativoRendaAtivaPassiva s = (SecfDemonstrativoRendaAtivaPassiva) o;
                s.setSecfParticipacaoExterior(vo);
            }
        }
        return pnlRegistroX355.getList();
    }

}
