/*
 * Collects the parameters for a chart-of-accounts listing report and asks the plan-of-accounts
 * service to build it when the embedded print panel calls print. The parameters are an initial and
 * final account code, an account level from 1 to 5, an order (alphabetic or numeric, which can be
 * chosen only under level 5), a first page number and a closing text. When a code field loses
 * focus, the account with that exact code is looked up and its description is shown beside the
 * field. A search button opens a finder instead, and the shared flag inicial tells the fill and
 * clear helpers which side to write to. After the final account changes, comparaConta checks that
 * the range is not reversed.
 */
package mentor.gui.frame.contabilidadefinanceira.relatorios;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;
import mentor.util.Constants;
import mentor.utilities.empresa.EmpresaUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Implementing AfterShow and PrintReportListener lets the framework call afterShow once the panel
 * is displayed, and lets the print panel call isValidBeforePrint and print.
 */
public class ListagemPlanoContaContabilFrame extends ContatoPanel implements AfterShow, PrintReportListener {

    /**
     * Records service failures from report generation and code lookups before the error dialog is
     * shown.
     */
    private TLogger logger = TLogger.get(this.getClass());
    public String contaInicial = null;
    public String contaFinal = null;
    /**
     * Overwritten on every print from the level radio group: 1 to 4 for rdb1 to rdb4, and 5 in
     * every other case, including when no level button is selected.
     */
    public Integer grauConta = 0;
    /**
     * Set by print to 1 when rdbAlfabetica is selected and to 0 otherwise, whether the numeric
     * button or neither button is selected.
     */
    public Integer ordem = null;
    /**
     * Chooses the side that preencherContas and clearPlanoContas act on: true for the initial
     * fields, false for the final ones. The button handlers set it just before btnPesquisarConta,
     * so the finder result always goes to the side whose button was pressed.
     */
    private Boolean inicial = false;
    /**
     * Last account picked through the finder for the initial side; clearPlanoContas resets it to
     * null when inicial is true.
     */
    private PlanoConta pcInicial = null;
    private PlanoConta pcFinal = null;
    private ContatoButton btnContaFinal;
    private ContatoButton btnContaInicial;
    private ContatoButtonGroup btnGroupOrdem;
    /**
     * print reads the closing text through getCompletaFechoRelatorioFrame1, so the component
     * stored here by the setter is the one whose result is sent as "fecho".
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup groupGrauDaConta;
    private ContatoPanel jPanel1;
    private ContatoPanel jPanel2;
    private ContatoPanel jPanel3;
    private ContatoLabel lblContaFinal;
    private ContatoLabel lblContaInicial;
    private ContatoLabel lblPlanoContaFinal;
    private ContatoLabel lblPlanoContaInicial;
    private ContatoLabel lblPrimeiraPagina;
    /**
     * The constructor registers this panel as its listener, so its print requests arrive in
     * isValidBeforePrint and print.
     */
    private PrintReportPanel printReportPanel1;
    /**
     * rdb1 to rdb5 share groupGrauDaConta, so at most one level is selected at a time; print turns
     * that selection into grauConta.
     */
    private ContatoRadioButton rdb1;
    private ContatoRadioButton rdb2;
    private ContatoRadioButton rdb3;
    private ContatoRadioButton rdb4;
    private ContatoRadioButton rdb5;
    /**
     * Both order buttons start disabled. They are enabled only through rdb5 and disabled again by
     * clicks on rdb1 to rdb4.
     */
    private ContatoRadioButton rdbAlfabetica;
    private ContatoRadioButton rdbNumerica;
    /**
     * Masked code fields; getText includes the mask dots, while getValue holds only the digits.
     */
    private ContatoMaskTextField txtContaFinal;
    private ContatoMaskTextField txtContaInicial;
    /**
     * Display-only description fields, filled by the code lookups and never typed into.
     */
    private ContatoTextField txtPlanoContaFinal;
    private ContatoTextField txtPlanoContaInicial;
    /**
     * Starting page number, sent to the report as "folha".
     */
    private ContatoIntegerTextField txtPrimeiraPagina;

    public ListagemPlanoContaContabilFrame() {
        initComponents();
        // Repeats the disable done in initComponents, so the order panel starts disabled after
        // construction.
        this.jPanel3.setEnabled(false);
        // Without this registration the print panel would have no listener to pass its print
        // requests to.
        this.printReportPanel1.setListener(this);

        this.putClientProperty("ACCESS", -10);
        // The descriptions come only from lookups, so these fields cannot be edited.
        txtPlanoContaInicial.setEnabled(false);
        txtPlanoContaFinal.setEnabled(false);

        // Prefills a wide range so the report can be printed without choosing any account.
        this.txtContaInicial.setText("100000000000000");
        this.txtContaFinal.setText("999999999999999");

        // Placeholder shown until a lookup runs. The lookup methods write "Plano de Conta
        // Inexistente" without the exclamation mark when no account matches.
        txtPlanoContaInicial.setText("Plano de Conta inexistente!");
        txtPlanoContaFinal.setText("Plano de Conta inexistente!");

        // Default first page number, used unless the user types another.
        txtPrimeiraPagina.setInteger(2);
    }

    /**
     * Builds jPanel1 with GridBagConstraints. Columns 0 to 2 hold the code field, the description
     * and the search button; rows 1 and 3 carry the initial and final account controls under their
     * labels. Rows 4 to 9 follow with the first page field, the level group, the order group, the
     * closing text and the print panel.
     */
    private void initComponents() {


        this.groupGrauDaConta = new ContatoButtonGroup();
        this.btnGroupOrdem = new ContatoButtonGroup();
        this.jPanel1 = new ContatoPanel();
        this.lblContaInicial = new ContatoLabel();
        this.lblContaFinal = new ContatoLabel();
        this.txtContaInicial = new ContatoMaskTextField();
        this.txtContaFinal = new ContatoMaskTextField();
        this.jPanel2 = new ContatoPanel();
        this.rdb1 = new ContatoRadioButton();
        this.rdb2 = new ContatoRadioButton();
        this.rdb3 = new ContatoRadioButton();
        this.rdb4 = new ContatoRadioButton();
        rdb5 = new ContatoRadioButton();
        jPanel3 = new ContatoPanel();
        rdbAlfabetica = new ContatoRadioButton();
        rdbNumerica = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        txtPlanoContaInicial = new ContatoTextField();
        txtPlanoContaFinal = new ContatoTextField();
        lblPlanoContaInicial = new ContatoLabel();
        lblPlanoContaFinal = new ContatoLabel();
        btnContaInicial = new ContatoButton();
        btnContaFinal = new ContatoButton();
        lblPrimeiraPagina = new ContatoLabel();
        txtPrimeiraPagina = new ContatoIntegerTextField();

        setMinimumSize(new Dimension(350, 240));
        setPreferredSize(new Dimension(350, 240));

        lblContaInicial.setText("Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.jPanel1.add(this.lblContaInicial, gridBagConstraints);

        lblContaFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        this.jPanel1.add(this.lblContaFinal, gridBagConstraints);

        this.txtContaInicial.setToolTipText("Informe a Conta Inicial");
        this.txtContaInicial.setMinimumSize(new Dimension(110, 18));
        this.txtContaInicial.setPreferredSize(new Dimension(110, 18));
        // Ten characters match the ten digit placeholders of the mask #.#.#.##.#####, that is
        // 1+1+1+2+5.
        txtContaInicial.setQtdCaracteres(10);
        txtContaInicial.setCompletaZerosDireita(true);
        try {
            // Because literals are left out of the value, getValue returns only the digits, which
            // is what comparaConta parses. getText still contains the dots, which is why the
            // lookups strip them.
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);

            // The same formatter serves as default, display and edit formatter, so the field shows
            // the mask whether or not it has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaInicial.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Leaving the field runs the exact-code lookup that fills the description beside it.
        this.txtContaInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtContaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        this.jPanel1.add(this.txtContaInicial, gridBagConstraints);

        this.txtContaFinal.setToolTipText("Informe a Conta Final");
        this.txtContaFinal.setMinimumSize(new Dimension(110, 18));
        this.txtContaFinal.setPreferredSize(new Dimension(110, 18));
        txtContaFinal.setQtdCaracteres(10);
        txtContaFinal.setCompletaZerosDireita(true);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);

            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaFinal.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Leaving the final field first looks up its description and then checks the order of the
        // range.
        this.txtContaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtContaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        this.jPanel1.add(this.txtContaFinal, gridBagConstraints);

        this.jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Grau da Conta", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        this.jPanel2.setMinimumSize(new Dimension(300, 50));
        this.jPanel2.setPreferredSize(new Dimension(300, 50));

        this.rdb1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.groupGrauDaConta.add(this.rdb1);
        this.rdb1.setText("1");
        this.rdb1.setToolTipText("Grau da Conta: 1");
        this.rdb1.setMargin(new Insets(0, 0, 0, 0));
        // Levels 1 to 4 react only to mouse clicks, so choosing one of them by keyboard does not
        // run desativaOrdem.
        this.rdb1.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                rdb1MouseClicked(evt);
            }
        });
        this.jPanel2.add(this.rdb1, new GridBagConstraints());

        this.rdb2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.groupGrauDaConta.add(this.rdb2);
        this.rdb2.setText("2");
        this.rdb2.setToolTipText("Grau da Conta: 2");
        this.rdb2.setMargin(new Insets(0, 0, 0, 0));
        this.rdb2.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                rdb2MouseClicked(evt);
            }
        });
        this.jPanel2.add(this.rdb2, new GridBagConstraints());

        this.rdb3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.groupGrauDaConta.add(this.rdb3);
        this.rdb3.setText("3");
        this.rdb3.setToolTipText("Grau da Conta: 3");
        this.rdb3.setMargin(new Insets(0, 0, 0, 0));
        this.rdb3.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                rdb3MouseClicked(evt);
            }
        });
        this.jPanel2.add(this.rdb3, new GridBagConstraints());

        this.rdb4.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.groupGrauDaConta.add(this.rdb4);
        this.rdb4.setText("4");
        this.rdb4.setToolTipText("Grau da Conta: 4");
        this.rdb4.setMargin(new Insets(0, 0, 0, 0));
        this.rdb4.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                rdb4MouseClicked(evt);
            }
        });
        this.jPanel2.add(this.rdb4, new GridBagConstraints());

        rdb5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        groupGrauDaConta.add(rdb5);
        rdb5.setText("5");
        rdb5.setToolTipText("Grau da Conta: 5");
        rdb5.setMargin(new Insets(0, 0, 0, 0));
        rdb5.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                rdb5MouseClicked(evt);
            }
        });
        // rdb5 has both an action listener and a mouse listener. A mouse click enables the order
        // buttons through both, and keyboard selection goes through the action listener alone.
        rdb5.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdb5ActionPerformed(evt);
            }
        });
        jPanel2.add(rdb5, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        this.jPanel1.add(this.jPanel2, gridBagConstraints);

        // Disabling a Swing container does not disable its children, so each order button is also
        // disabled on its own below.
        this.jPanel3.setBorder(BorderFactory.createTitledBorder(null, "Ordem", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(51, 51, 51)));
        this.jPanel3.setEnabled(false);
        this.jPanel3.setMinimumSize(new Dimension(300, 50));
        this.jPanel3.setPreferredSize(new Dimension(300, 50));

        this.rdbAlfabetica.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.btnGroupOrdem.add(this.rdbAlfabetica);
        this.rdbAlfabetica.setText("Alfabética");
        this.rdbAlfabetica.setToolTipText("Ordem: Alfabética");
        // Stays disabled until level 5 is chosen.
        this.rdbAlfabetica.setEnabled(false);
        this.rdbAlfabetica.setMargin(new Insets(0, 0, 0, 0));
        this.jPanel3.add(this.rdbAlfabetica, new GridBagConstraints());

        this.rdbNumerica.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.btnGroupOrdem.add(this.rdbNumerica);
        this.rdbNumerica.setText("Numérica");
        this.rdbNumerica.setToolTipText("Ordem: Numérica");
        this.rdbNumerica.setEnabled(false);
        this.rdbNumerica.setMargin(new Insets(0, 0, 0, 0));
        this.jPanel3.add(this.rdbNumerica, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        this.jPanel1.add(this.jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        this.jPanel1.add(this.completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // With weighty 1.0 and a north anchor, the print panel takes the leftover vertical space
        // and stays at its top.
        this.jPanel1.add(this.printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.jPanel1.add(this.txtPlanoContaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.jPanel1.add(this.txtPlanoContaFinal, gridBagConstraints);

        this.lblPlanoContaInicial.setText("Plano Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        this.jPanel1.add(this.lblPlanoContaInicial, gridBagConstraints);

        this.lblPlanoContaFinal.setText("Plano Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.jPanel1.add(this.lblPlanoContaFinal, gridBagConstraints);

        this.btnContaInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        // setLabel sets the same button text as setText, which the final search button uses.
        this.btnContaInicial.setLabel("Pesquisar");
        this.btnContaInicial.setMaximumSize(new Dimension(120, 20));
        this.btnContaInicial.setMinimumSize(new Dimension(120, 20));
        this.btnContaInicial.setPreferredSize(new Dimension(120, 20));
        this.btnContaInicial.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnContaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.jPanel1.add(this.btnContaInicial, gridBagConstraints);

        this.btnContaFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        this.btnContaFinal.setText("Pesquisar");
        this.btnContaFinal.setMaximumSize(new Dimension(120, 20));
        this.btnContaFinal.setMinimumSize(new Dimension(120, 20));
        this.btnContaFinal.setPreferredSize(new Dimension(120, 20));
        this.btnContaFinal.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnContaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.jPanel1.add(this.btnContaFinal, gridBagConstraints);

        this.lblPrimeiraPagina.setText("Nº da 1º Pagina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.jPanel1.add(this.lblPrimeiraPagina, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        this.jPanel1.add(this.txtPrimeiraPagina, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // jPanel1 fills this panel in both directions and absorbs the extra height.
        add(this.jPanel1, gridBagConstraints);
    }

    /**
     * Level 5 is the only level under which an alphabetic or numeric order can be chosen.
     */
    private void rdb5ActionPerformed(ActionEvent evt) {
        this.rdbAlfabetica.setEnabled(true);
        this.rdbNumerica.setEnabled(true);
    }

    private void rdb5MouseClicked(MouseEvent evt) {
        this.rdbAlfabetica.setEnabled(true);
        this.rdbNumerica.setEnabled(true);
    }

    /**
     * Levels 1 to 4 turn ordering off through desativaOrdem, which does not clear the selection in
     * btnGroupOrdem.
     */
    private void rdb4MouseClicked(MouseEvent evt) {
        desativaOrdem();
    }

    private void rdb3MouseClicked(MouseEvent evt) {
        desativaOrdem();
    }

    private void rdb2MouseClicked(MouseEvent evt) {
        desativaOrdem();
    }

    private void rdb1MouseClicked(MouseEvent evt) {
        desativaOrdem();
    }

    /**
     * inicial must be set before the finder opens, so that preencherContas writes the chosen
     * account into the initial fields.
     */
    private void btnContaInicialActionPerformed(ActionEvent evt) {
        inicial = true;
        btnPesquisarConta();

    }

    /**
     * The range check runs only after the finder result has been written into the final fields.
     */
    private void btnContaFinalActionPerformed(ActionEvent evt) {
        inicial = false;
        btnPesquisarConta();
        comparaConta();
    }

    /**
     * Only the description is refreshed here; a change to the initial code alone does not trigger
     * comparaConta.
     */
    private void txtContaInicialFocusLost(FocusEvent evt) {
        verificarContaInicial(txtContaInicial.getText());
    }

    /**
     * The lookup comes first, then the range order check on the digits of both fields.
     */
    private void txtContaFinalFocusLost(FocusEvent evt) {
        verificarContaFinal(txtContaFinal.getText());
        comparaConta();
    }

    public void gerarRelatorioAnalitico(String contaInicial, String contaFinal, Integer grauConta, Integer ordem) {
    }

    /**
     * Shared by the level 1 to 4 handlers. Disabling the buttons leaves any earlier order choice
     * selected.
     */
    public void desativaOrdem() {
        this.rdbAlfabetica.setEnabled(false);
        this.rdbNumerica.setEnabled(false);
    }

    /**
     * print reads the closing text through this getter.
     */
    public CompletaFechoRelatorioFrame getCompletaFechoRelatorioFrame1() {
        return completaFechoRelatorioFrame1;
    }

    public void setCompletaFechoRelatorioFrame1(CompletaFechoRelatorioFrame completaFechoRelatorioFrame1) {
        this.completaFechoRelatorioFrame1 = completaFechoRelatorioFrame1;
    }

    // Inicio dos métodos da interface AfterShow
    @Override
    public void afterShow() throws FrameDependenceException {
        // Runs after the panel is shown. The work is delegated to EmpresaUtilities, and a
        // FrameDependenceException is passed on to the caller.
        EmpresaUtilities.afterShow();
    }

    // Inicio dos métodos da interface PrintReportListener
    @Override
    public boolean isValidBeforePrint(String name) {
        // Returns true for every report name, so each print request goes straight to print. The
        // range order is checked only by the focus and button handlers.
        return true;
    }

    @Override
    public void print(String name, int op) {
        try {
            // A new context is built on each call, and the report parameters travel as named
            // attributes on it.
            CoreRequestContext context = new CoreRequestContext();
            // If no level button is selected, the final else branch sends level 5.
            if (rdb1.isSelected()) {
                grauConta = 1;
            } else if (rdb2.isSelected()) {
                grauConta = 2;
            } else if (rdb3.isSelected()) {
                grauConta = 3;
            } else if (rdb4.isSelected()) {
                grauConta = 4;
            } else {
                grauConta = 5;
            }
            // The test is on selection, not on enablement. For example, level 5 with Alfabética
            // selected gives grauConta 5 and ordem 1.
            if (this.rdbAlfabetica.isSelected()) {
                ordem = 1;
            } else {
                ordem = 0;
            }
            context.setAttribute("grauConta", grauConta);
            context.setAttribute("ordem", ordem);
            // The codes come from the displayed text, dots included, and pass through
            // ClearUtil.refina before they are sent.
            context.setAttribute("contaInicial", ClearUtil.refina(txtContaInicial.getText()));
            context.setAttribute("contaFinal", ClearUtil.refina(txtContaFinal.getText()));
            context.setAttribute("folha", txtPrimeiraPagina.getInteger());
            context.setAttribute("fecho", this.getCompletaFechoRelatorioFrame1().getResult());
            // Also sends the menu node currently selected in MenuDispatcher.
            context.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
            context.setAttribute("parametros", RelatorioService.getDefaultParams(null));

            // The service is called by the operation name gerarListagemPlanoConta, and its result
            // is cast to JasperPrint. RelatorioService.export then outputs it in the mode given by
            // op from the print panel.
            JasperPrint jp = (JasperPrint) ServiceFactory.getServicePlanoConta().
                    execute(context, "gerarListagemPlanoConta");

            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Não foi possível gerar o Relatório.");
        }
    }

    /**
     * Opens the finder over PlanoConta and passes its result, which may be null, to
     * preencherContas. The inicial flag decides which side receives it.
     */
    private void btnPesquisarConta() {
        PlanoConta conta = (PlanoConta) FinderFrame.findOne(DAOFactory.getInstance().getDAOPlanoConta());
        preencherContas(conta);
    }

    /**
     * On a match, writes the code and description to the side chosen by inicial and remembers the
     * account. On null, clears that side's code and remembered account, shows an error and puts
     * focus back in that code field. The description field is left as it was.
     */
    private void preencherContas(PlanoConta conta) {
        if (conta != null) {
            if (inicial) {
                // The account code is written through setText, so it is shown under the field's
                // mask.
                this.txtContaInicial.setText(conta.getCodigo());
                this.txtPlanoContaInicial.setText(conta.getDescricao());
                pcInicial = conta;
            } else {
                this.txtContaFinal.setText(conta.getCodigo());
                this.txtPlanoContaFinal.setText(conta.getDescricao());
                pcFinal = conta;
            }
        } else {
            clearPlanoContas();
            ContatoDialogsHelper.showError("Plano de Conta Inexistente!");
            if (inicial) {
                clearPlanoContas();
                this.txtContaInicial.requestFocus();
            } else {
                clearPlanoContas();
                this.txtContaFinal.requestFocus();
            }
        }
    }

    /**
     * Clears only the code text and the remembered account of the side chosen by inicial; the
     * description beside it is not changed.
     */
    private void clearPlanoContas() {
        if (inicial) {
            this.txtContaInicial.setText(Constants.EMPTY);
            pcInicial = null;
        } else {
            this.txtContaFinal.setText(Constants.EMPTY);
            pcFinal = null;
        }
    }

    /**
     * Removes the mask dots and then searches for an exact match on codigo. For example,
     * 1.1.1.01.00001 is searched as 1110100001.
     */
    private void verificarContaInicial(String c) {
        String codigo = c.replace(".", "");
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOPlanoConta().getVOClass());
            b.and().equal("codigo", codigo);
            // The single result, or null when there is none, decides between the description and
            // the not-found text.
            PlanoConta p = (PlanoConta) Service.executeSearchUniqueResult(b);
            preencherPlanoConta(p);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Plano de Contas.");
        }
    }

    /**
     * Same lookup as verificarContaInicial, but the result is written to the final description
     * field.
     */
    private void verificarContaFinal(String f) {
        String codigo = f.replace(".", "");
        try {

            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOPlanoConta().getVOClass());
            b.and().equal("codigo", codigo);
            PlanoConta p = (PlanoConta) Service.executeSearchUniqueResult(b);
            preencherPlanoContaFinal(p);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Plano de Contas.");
        }
    }

    /**
     * Touches only the initial description; the code field and pcInicial are not changed.
     */
    private void preencherPlanoConta(PlanoConta p) {
        if (p != null) {
            this.txtPlanoContaInicial.setText(p.getDescricao());
        } else {
            this.txtPlanoContaInicial.setText("Plano de Conta Inexistente");
        }
    }

    /**
     * Touches only the final description; the code field and pcFinal are not changed.
     */
    private void preencherPlanoContaFinal(PlanoConta p) {
        if (p != null) {
            this.txtPlanoContaFinal.setText(p.getDescricao());
        } else {
            this.txtPlanoContaFinal.setText("Plano de Conta Inexistente");
        }
    }

    /**
     * Runs only after the final account changes, either on focus loss or after the finder, and
     * never after a change to the initial field alone.
     */
    private void comparaConta() {
        // The comparison parses the formatter's raw value, with the mask literals already
        // stripped, as a whole number. With 15 digits, 100000000000000 and 999999999999999 both
        // fit in a Long, so the accounts compare numerically, not as text. If a field is empty or
        // partly typed, the parse fails and the comparison is skipped.
        Long contaInicial;
        Long contaFinal;
        try {
            contaInicial = Long.parseLong((String) txtContaInicial.getValue());
            contaFinal = Long.parseLong((String) txtContaFinal.getValue());
        } catch (NumberFormatException ex) {
            return;
        }
        // A reversed range clears the initial field, not the final one, and moves focus there. For
        // example, initial 1110100001 with final 1110000000 shows the error, since 1110000000 <
        // 1110100001.
        if (contaFinal < contaInicial) {
            DialogsHelper.showError("Conta Final não pode ser menor que Conta Inicial");
            txtContaInicial.clear();
            txtContaInicial.requestFocus();
        }
    }
}
