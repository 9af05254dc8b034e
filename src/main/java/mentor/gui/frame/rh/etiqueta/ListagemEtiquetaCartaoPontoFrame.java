/*
 * Collects the parameters for printing time-card labels: a date range, a collaborator id range, a
 * cost-center code range, a sort order and the label position to start at. Typing an id or code
 * and leaving the field, or pressing the search button beside it, resolves it through
 * ColaboradorUtilities or CentroCustoUtilities and writes the id and name back. A failed lookup
 * clears that pair of fields. The panel registers itself as the PrintReportListener of its
 * PrintReportPanel, so printing reaches isValidBeforePrint and print. print copies the raw field
 * values into a CoreRequestContext and runs a colaborador service operation; the entities filled
 * by lookups only feed the screen and never reach the request.
 */
package mentor.gui.frame.rh.etiqueta;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.centrocusto.CentroCustoUtilities;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ListagemEtiquetaCartaoPontoFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Last analytic cost center resolved for the initial code. findCentroCusto sets it and
     * clearCentroCusto nulls it; print does not read it.
     */
    private CentroCusto centroCusto;
    /**
     * Counterpart of centroCusto for the final code, kept in step with the final code and
     * description fields by findCentroCustoFinal and clearCentroCustoFinal.
     */
    private CentroCusto centroCustoFinal;
    /**
     * Collaborator resolved for the initial id, by the search button or on focus loss. It becomes
     * null on a lookup exception or when the lookup returns null.
     */
    private Colaborador colaborador;
    /**
     * Counterpart of colaborador for the final id; print reads txtIdColaboradorFinal rather than
     * this field.
     */
    private Colaborador colaboradorFinal;

    /**
     * Every catch block in this class logs here first, before clearing fields or showing a
     * message.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoButton btnCentroCusto;
    private ContatoButton btnCentroCustoFinal;
    private ContatoSearchButton btnPesquisarColaboradorFinal;
    private ContatoSearchButton btnPesquisarColaboradorInicial;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSearchButton contatoSearchButton1;
    /**
     * Makes the two order radio buttons mutually exclusive. getOrdenacao reads only rdbAlfabetica,
     * so any other state counts as numeric.
     */
    private ContatoButtonGroup groupOrdem;
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoLabel jLabel10;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private ContatoLabel jLabel9;
    protected ContatoPanel pnlPessoa3;
    protected ContatoPanel pnlPessoa4;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAlfabetica;
    private ContatoRadioButton rdbNumerica;
    private ContatoLongTextField txtCentroCustoFinal;
    private ContatoLongTextField txtCentroCustoInicial;
    private ContatoTextField txtColaboradorFinal;
    private ContatoTextField txtColaboradorInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoCentroCusto;
    private ContatoTextField txtDescricaoCentroCustoFinal;
    private ContatoLongTextField txtIdColaboradorFinal;
    private ContatoLongTextField txtIdColaboradorInicial;
    /**
     * Starts at 1 from the constructor and is sent to the service as "posicao".
     */
    private ContatoIntegerTextField txtPosicaoInicioEtiqueta;

    /**
     * initComponents must run first, because every later line touches widgets it creates.
     */
    public ListagemEtiquetaCartaoPontoFrame() {
        initComponents();
        // Routes the report panel's print callbacks to this instance.
        printReportPanel1.setListener(this);
        // The name and description fields are display-only. Lookups fill them, and the not-found
        // text is written into the collaborator name fields.
        txtColaboradorFinal.setEnabled(false);
        txtColaboradorInicial.setEnabled(false);
        txtDescricaoCentroCusto.setEnabled(false);
        txtDescricaoCentroCustoFinal.setEnabled(false);
        // Stores -10 under the "ACCESS" client property of the panel; initComponents puts 0 under
        // the same key on both description fields.
        putClientProperty("ACCESS", -10);
        // Leaving an id or code field triggers a lookup in focusLost; the four search buttons are
        // handled in actionPerformed.
        txtIdColaboradorFinal.addFocusListener(this);
        txtIdColaboradorInicial.addFocusListener(this);
        txtCentroCustoInicial.addFocusListener(this);
        txtCentroCustoFinal.addFocusListener(this);
        btnPesquisarColaboradorFinal.addActionListener(this);
        btnPesquisarColaboradorInicial.addActionListener(this);
        btnCentroCusto.addActionListener(this);
        btnCentroCustoFinal.addActionListener(this);
        // Defaults set open ranges, collaborators 0 to 999999999 and cost centers 0 to 999999, so
        // printing without touching them sends those bounds. Leaving one of these fields still
        // runs a lookup on its default value, and a failed lookup clears the field.
        txtIdColaboradorInicial.setLong(0l);
        txtIdColaboradorFinal.setLong(999999999l);
        txtCentroCustoInicial.setLong(0l);
        txtCentroCustoFinal.setLong(999999l);
        // The label start position defaults to 1 and stays an editable integer.
        txtPosicaoInicioEtiqueta.setInteger(1);
    }

    /**
     * Builds every widget and lays it out with GridBagLayout. Outer rows: 0 dates, 1 collaborator
     * range, 2–3 initial cost center, 4–5 final cost center, 8 order, 10–11 start position, 12 the
     * CompletaFechoRelatorioFrame panel, 13 the print panel. Rows 6, 7 and 9 hold nothing, and
     * GridBag gives empty rows no height, so these numbers only fix the vertical order.
     */
    private void initComponents() {
        contatoSearchButton1 = new ContatoSearchButton();
        groupTipoRelatorio = new ContatoButtonGroup();
        groupOrdem = new ContatoButtonGroup();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel3 = new ContatoPanel();
        txtIdColaboradorInicial = new ContatoLongTextField();
        txtIdColaboradorFinal = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        btnPesquisarColaboradorFinal = new ContatoSearchButton();
        btnPesquisarColaboradorInicial = new ContatoSearchButton();
        txtColaboradorInicial = new ContatoTextField();
        txtColaboradorFinal = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        pnlPessoa3 = new ContatoPanel();
        jLabel7 = new ContatoLabel();
        txtDescricaoCentroCusto = new ContatoTextField();
        btnCentroCusto = new ContatoButton();
        jLabel9 = new ContatoLabel();
        txtCentroCustoInicial = new ContatoLongTextField();
        pnlPessoa4 = new ContatoPanel();
        jLabel8 = new ContatoLabel();
        txtDescricaoCentroCustoFinal = new ContatoTextField();
        btnCentroCustoFinal = new ContatoButton();
        jLabel10 = new ContatoLabel();
        txtCentroCustoFinal = new ContatoLongTextField();
        contatoPanel4 = new ContatoPanel();
        rdbAlfabetica = new ContatoRadioButton();
        rdbNumerica = new ContatoRadioButton();
        contatoLabel7 = new ContatoLabel();
        txtPosicaoInicioEtiqueta = new ContatoIntegerTextField();

        setLayout(new java.awt.GridBagLayout());

        // Date sub-panel: labels in row 0 and fields in row 1, start date in column 1 and end date
        // in column 2. Column 0 holds nothing, so the pair begins at the sub-panel's left edge.
        contatoLabel1.setText("Data Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        // The NORTH anchor keeps the date block at the top of its cell if the cell grows wider
        // than the block.
        add(contatoPanel2, gridBagConstraints);

        // This is the only outer cell with weighty 1.0, so it absorbs all extra vertical space and
        // the rows above stay packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Collaborator sub-panel grid: column 0 ids, column 1 names, column 2 search buttons. Rows
        // 0–1 hold the initial pair and rows 2–3 the final pair.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel3.add(txtIdColaboradorInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdColaboradorFinal, gridBagConstraints);

        // contatoLabel3 keeps the default RELATIVE gridx and gridy, like contatoLabel5 below, so
        // its cell depends on the components added before it. Reordering these add calls can move
        // it.
        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnPesquisarColaboradorFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(btnPesquisarColaboradorInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel3.add(txtColaboradorInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtColaboradorFinal, gridBagConstraints);

        contatoLabel5.setText("Colaborador Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Colaborador Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel3, gridBagConstraints);

        // The fixed 446x35 size gives both cost-center rows the same footprint. The code sits in
        // column 0, the description spans columns 2–11 and the button is at column 12.
        pnlPessoa3.setMinimumSize(new java.awt.Dimension(446, 35));
        pnlPessoa3.setPreferredSize(new java.awt.Dimension(446, 35));
        jLabel7.setText("Centro de Custo Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPessoa3.add(jLabel7, gridBagConstraints);

        txtDescricaoCentroCusto.setToolTipText("Descrição do Centro de Custo");
        // The same "ACCESS" key used on the panel in the constructor, here with 0 on the read-only
        // description.
        txtDescricaoCentroCusto.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPessoa3.add(txtDescricaoCentroCusto, gridBagConstraints);

        btnCentroCusto.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnCentroCusto.setText("Pesquisar");
        btnCentroCusto.setToolTipText("Pesquisar");
        btnCentroCusto.setMinimumSize(new Dimension(110, 20));
        btnCentroCusto.setPreferredSize(new Dimension(110, 20));
        btnCentroCusto.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx and weighty of 1.0 on the rightmost cell push the sub-panel's leftover space
        // past the button, so with the NORTHWEST anchor the code and description stay
        // left-aligned.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlPessoa3.add(btnCentroCusto, gridBagConstraints);

        jLabel9.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPessoa3.add(jLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        pnlPessoa3.add(txtCentroCustoInicial, gridBagConstraints);

        // gridwidth 20 lets this sub-panel span past the single column the other outer rows use.
        // gridheight 2 makes it take rows 2 and 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlPessoa3, gridBagConstraints);

        // Mirrors pnlPessoa3 cell for cell, so both cost-center rows line up vertically.
        pnlPessoa4.setMinimumSize(new java.awt.Dimension(446, 35));
        pnlPessoa4.setPreferredSize(new java.awt.Dimension(446, 35));
        jLabel8.setText("Centro de Custo Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPessoa4.add(jLabel8, gridBagConstraints);

        txtDescricaoCentroCustoFinal.setToolTipText("Descrição do Centro de Custo");
        txtDescricaoCentroCustoFinal.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPessoa4.add(txtDescricaoCentroCustoFinal, gridBagConstraints);

        btnCentroCustoFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnCentroCustoFinal.setText("Pesquisar");
        btnCentroCustoFinal.setToolTipText("Pesquisar");
        btnCentroCustoFinal.setMinimumSize(new Dimension(110, 20));
        btnCentroCustoFinal.setPreferredSize(new Dimension(110, 20));
        btnCentroCusto.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlPessoa4.add(btnCentroCustoFinal, gridBagConstraints);

        jLabel10.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPessoa4.add(jLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPessoa4.add(txtCentroCustoFinal, gridBagConstraints);

        // Spans rows 4 and 5 directly under the initial cost center. Its top inset is 0, where
        // pnlPessoa3 has 3, so the two rows sit close together.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlPessoa4, gridBagConstraints);

        // Order box. The radio button chosen here becomes "ordenacao" through getOrdenacao.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder(null, "Ordem", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel4.setMaximumSize(new java.awt.Dimension(190, 50));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(190, 50));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(190, 50));
        // No code in this class selects either radio button, so until the user clicks one,
        // getOrdenacao returns 1.
        groupOrdem.add(rdbAlfabetica);
        rdbAlfabetica.setText("Alfabética");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbAlfabetica, gridBagConstraints);

        groupOrdem.add(rdbNumerica);
        rdbNumerica.setText("Numérica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbNumerica, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        // Label and field for the start position sit in consecutive rows 10 and 11, with insets
        // that add space above the label and below the field.
        contatoLabel7.setText("Posição Inicio da Etiqueta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        add(txtPosicaoInicioEtiqueta, gridBagConstraints);
    }

    /**
     * Copies the current field values, not the resolved entities, into a CoreRequestContext and
     * runs "findColaboradoresParaEtiquetaPonto" on the colaborador service. Range bounds are taken
     * straight from the text fields. A field cleared by a failed lookup is sent as whatever its
     * getter returns.
     */
    @Override
    public void print(String printServiceName, int copies) {
        try {

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            r.setAttribute("centroCustoInicial", txtCentroCustoInicial.getLong());
            r.setAttribute("centroCustoFinal", txtCentroCustoFinal.getLong());
            r.setAttribute("colaboradorInicial", txtIdColaboradorInicial.getLong());
            r.setAttribute("colaboradorFinal", txtIdColaboradorFinal.getLong());
            r.setAttribute("ordenacao", getOrdenacao());
            // The company id comes from the logged-in session rather than from the form.
            r.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
            // The copies count from the print panel travels under the key "opcao".
            r.setAttribute("opcao", copies);
            r.setAttribute("posicao", txtPosicaoInicioEtiqueta.getInteger());

            // An ExceptionService here is logged and reported with one generic message. The method
            // still returns normally to its caller.
            ServiceFactory.getColaboradorService().execute(r, "findColaboradoresParaEtiquetaPonto");

        } catch (ExceptionService e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns false at the first missing date, in the order start then end, after showing a
     * message and moving focus to that field. Only the two dates are checked; id, cost-center and
     * position values pass as typed.
     */
    @Override
    public boolean isValidBeforePrint(String printServiceName) {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Dispatches on the event source across the four search buttons. The collaborator buttons call
     * the lookup with null instead of a typed id and then show the result. The cost-center buttons
     * pass a null code to the same helpers that focusLost uses with typed text.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        if (e.getSource().equals(btnPesquisarColaboradorInicial)) {
            try {
                colaborador = findColaborador(null);
                colaboradorInicialToScreen(colaborador);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                clearColaborador();
                DialogsHelper.showError("Erro ao pesquisar o Colaborador.");
            } catch (ColaboradorNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                clearColaborador();
                txtColaboradorInicial.setText("Colaborador inexistente.");
            }
        } else if (e.getSource().equals(btnPesquisarColaboradorFinal)) {
            try {
                // Same flow as the initial button, but only the final id, name and entity are
                // touched.
                colaboradorFinal = findColaborador(null);
                colaboradorFinalToScreen(colaboradorFinal);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                clearColaboradorFinal();
                DialogsHelper.showError("Erro ao pesquisar o Colaborador.");
            } catch (ColaboradorNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                clearColaboradorFinal();
                txtColaboradorFinal.setText("Colaborador inexistente.");
            }
        } else if (e.getSource().equals(btnCentroCusto)) {
            findCentroCusto(null);
        } else if (e.getSource().equals(btnCentroCustoFinal)) {
            findCentroCustoFinal(null);
        }
    }

    /**
     * Resets the entity and both of its fields together, so the id and name shown stay consistent
     * with colaborador.
     */
    private void clearColaborador() {
        colaborador = null;
        txtIdColaboradorInicial.clear();
        txtColaboradorInicial.clear();
    }

    /**
     * Final-side twin of clearColaborador, touching only the final id, name and entity.
     */
    private void clearColaboradorFinal() {
        colaboradorFinal = null;
        txtIdColaboradorFinal.clear();
        txtColaboradorFinal.clear();
    }

    /**
     * Required by FocusListener; gaining focus triggers nothing.
     */
    @Override
    public void focusGained(final FocusEvent e) {
    }

    /**
     * Resolves whichever id or code field lost focus. A collaborator field left empty (getLong
     * null) does nothing, so the previous entity and name remain. A blank cost-center field
     * instead clears its code, description and entity. Example: typing 15 in the initial id and
     * tabbing away calls findColaborador(15); if it is not found, both fields clear and the name
     * field reads "Colaborador inexistente.".
     */
    @Override
    public void focusLost(final FocusEvent e) {
        if (e.getSource().equals(txtIdColaboradorInicial)) {
            if (txtIdColaboradorInicial.getLong() != null) {
                try {
                    colaborador = findColaborador(txtIdColaboradorInicial.getLong());
                    colaboradorInicialToScreen(colaborador);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    clearColaborador();
                    DialogsHelper.showError("Erro ao pesquisar o Colaborador.");
                } catch (ColaboradorNotFoundException ex) {
                    logger.error(ex.getClass(), ex);
                    clearColaborador();
                    txtColaboradorInicial.setText("Colaborador inexistente.");
                }
            }
        } else if (e.getSource().equals(txtIdColaboradorFinal)) {
            // The final id follows the same path, sharing findColaborador and writing only the
            // final fields.
            if (txtIdColaboradorFinal.getLong() != null) {
                try {
                    colaboradorFinal = findColaborador(txtIdColaboradorFinal.getLong());
                    colaboradorFinalToScreen(colaboradorFinal);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    clearColaboradorFinal();
                    DialogsHelper.showError("Erro ao pesquisar o Colaborador.");
                } catch (ColaboradorNotFoundException ex) {
                    logger.error(ex.getClass(), ex);
                    clearColaboradorFinal();
                    txtColaboradorFinal.setText("Colaborador inexistente.");
                }
            }
        } else if (e.getSource().equals(txtCentroCustoInicial)) {
            // The blank test trims the string, so input made only of spaces counts as empty and
            // takes the clearing branch.
            if (txtCentroCustoInicial.getString() != null && txtCentroCustoInicial.getString().trim().length() > 0) {
                findCentroCusto(txtCentroCustoInicial.getText());
            } else {
                clearCentroCusto();
            }
        } else if (e.getSource().equals(txtCentroCustoFinal)) {
            // Same blank rule for the final code; non-blank text goes to findCentroCustoFinal.
            if (txtCentroCustoFinal.getString() != null && txtCentroCustoFinal.getString().trim().length() > 0) {
                findCentroCustoFinal(txtCentroCustoFinal.getString());
            } else {
                clearCentroCustoFinal();
            }
        }
    }

    /**
     * Looks up an analytic cost center by code, or by null when called from the search button, and
     * shows it. All three failures (service error, not found, synthetic center) log, show the
     * exception's own message and clear the initial fields, so a synthetic code is rejected the
     * same way an unknown one is.
     */
    private void findCentroCusto(String cod) {
        try {
            centroCusto = CentroCustoUtilities.findCentroCustoAnalitico(cod);
            centroCustoToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError(ex.getMessage());
            clearCentroCusto();
        } catch (CentroCustoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError(ex.getMessage());
            clearCentroCusto();
        } catch (CentroCustoSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError(ex.getMessage());
            clearCentroCusto();
        }
    }

    /**
     * Final-side twin of findCentroCusto. Only centroCustoFinal and the final code and description
     * fields change, with the same three failure paths.
     */
    private void findCentroCustoFinal(String cod) {
        try {
            centroCustoFinal = CentroCustoUtilities.findCentroCustoAnalitico(cod);
            centroCustoFinalToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError(ex.getMessage());
            clearCentroCustoFinal();
        } catch (CentroCustoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError(ex.getMessage());
            clearCentroCustoFinal();
        } catch (CentroCustoSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError(ex.getMessage());
            clearCentroCustoFinal();
        }
    }

    /**
     * Writes the resolved code and name back into the fields. A null result is handled like a miss
     * and clears the pair instead of leaving the typed code.
     */
    private void centroCustoToScreen() {
        if (centroCusto != null) {
            txtCentroCustoInicial.setText(centroCusto.getCodigo());
            txtDescricaoCentroCusto.setText(centroCusto.getNome());
        } else {
            clearCentroCusto();
        }
    }

    /**
     * Final-side twin of centroCustoToScreen.
     */
    private void centroCustoFinalToScreen() {
        if (centroCustoFinal != null) {
            txtCentroCustoFinal.setText(centroCustoFinal.getCodigo());
            txtDescricaoCentroCustoFinal.setText(centroCustoFinal.getNome());
        } else {
            clearCentroCustoFinal();
        }
    }

    /**
     * Nulls the entity and empties both fields at once. Every failure path in findCentroCusto and
     * the blank-field branch in focusLost end here.
     */
    private void clearCentroCusto() {
        centroCusto = null;
        txtCentroCustoInicial.clear();
        txtDescricaoCentroCusto.clear();
    }

    /**
     * Final-side twin of clearCentroCusto, used by findCentroCustoFinal failures and blank final
     * codes.
     */
    private void clearCentroCustoFinal() {
        centroCustoFinal = null;
        txtCentroCustoFinal.clear();
        txtDescricaoCentroCustoFinal.clear();
    }

    /**
     * Thin pass-through to ColaboradorUtilities.findColaborador. Callers pass null from the search
     * buttons and the typed id on focus loss. Both checked exceptions reach the caller, which owns
     * clearing and messaging.
     */
    private Colaborador findColaborador(final Long id) throws ExceptionService, ColaboradorNotFoundException {
        return ColaboradorUtilities.findColaborador(id);
    }

    /**
     * On a hit, writes back the collaborator's identificador and the person's name. On null it
     * writes only the not-found text. The typed id stays, and colaborador is already null from the
     * caller's assignment, unlike the exception path, which clears the id field too.
     */
    private void colaboradorInicialToScreen(final Colaborador r) {
        if (r != null) {
            txtIdColaboradorInicial.setLong(r.getIdentificador());
            txtColaboradorInicial.setText(r.getPessoa().getNome());
        } else {
            txtColaboradorInicial.setText("Colaborador inexistente.");
        }
    }

    /**
     * Final-side twin of colaboradorInicialToScreen, with the same null handling.
     */
    private void colaboradorFinalToScreen(final Colaborador r) {
        if (r != null) {
            txtIdColaboradorFinal.setLong(r.getIdentificador());
            txtColaboradorFinal.setText(r.getPessoa().getNome());
        } else {
            txtColaboradorFinal.setText("Colaborador inexistente.");
        }
    }

    // 0 = alphabetical order, 1 = numeric order
    private Integer getOrdenacao() {
        // Only a selected Alfabética button yields 0. A selected Numérica button, or no selection
        // at all, yields 1.
        if (rdbAlfabetica.isSelected()) {
            return 0;
        }
        return 1;
    }
}
