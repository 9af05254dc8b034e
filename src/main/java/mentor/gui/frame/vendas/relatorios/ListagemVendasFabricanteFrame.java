/*
 * Builds a Swing form where a user picks filters for a sales listing organised by manufacturer,
 * then turns those choices into a parameter map for a compiled report. The constructor lays out
 * the widgets, hides the optional filter panels and fills wide default ranges. Checkboxes show or
 * hide the date, Especie, Sub-Especie and Fabricante panels. Leaving a code field, or pressing its
 * Pesquisar button, looks the record up and writes its id and name back. Registered as
 * printReportPanel1's listener, the form answers isValidBeforePrint, which checks date order and
 * range order, and print, which sends the map to RelatorioService.exportSQL. Two fields carry
 * state between these steps: filtrarData follows the date checkbox, and ordenacao follows the sort
 * radio buttons.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.fabricante.FabricanteUtilities;
import mentor.utilities.fabricante.exceptions.FabricanteNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * The panel is its own ActionListener and FocusListener, so every button, checkbox and code field
 * registered with "this" reaches the single actionPerformed or focusLost below and is told apart
 * by comparing the event source.
 */
public class ListagemVendasFabricanteFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Logs the ExceptionService failures from report export and from the Especie, Sub-Especie and
     * Fabricante lookups; fabricante not-found cases go to java.util.logging instead.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds 1 while chkFiltrarData is checked and 0 otherwise, and only
     * chkFiltrarDataActionPerformed() changes it. isValidBeforePrint checks the dates only when it
     * is 1, and print sends it to the report as FILTRAR_DATA.
     */
    Integer filtrarData = 0;
    /**
     * Sent to the report as FILTRAR_PRODUTO. This class never reassigns it, so the report receives
     * 0.
     */
    Integer filtrarProduto = 0;
    /**
     * Sort fragment sent to the report as ORDENACAO. print calls ordenacao() just before reading
     * it, so the value sent always follows the radio button selected at print time.
     */
    String ordenacao = null;
    private ContatoButton btnEspecieFinal;
    private ContatoButton btnEspecieInicial;
    private ContatoButton btnFabFinal;
    private ContatoButton btnFabInicial;
    private ContatoButton btnSubEspecieFinal;
    private ContatoButton btnSubEspecieInicial;
    private ContatoCheckBox chcImprimirGrafico;
    private ContatoCheckBox chcImprimirNotas;
    private ContatoCheckBox chkEspecie;
    private ContatoCheckBox chkFabricante;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkSubEspecie;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoButtonGroup groupOrdenacao;
    private ContatoPanel pnlData;
    private ContatoPanel pnlEspecie;
    private ContatoPanel pnlExibirNotas;
    private ContatoPanel pnlFabricante;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarFabricante;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlImprimirGrafico;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlSubEspecie;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbIdentificadorFabricante;
    private ContatoRadioButton rdbNomefabricante;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoEspecieFinal;
    private ContatoTextField txtDescricaoEspecieInicial;
    private ContatoTextField txtDescricaoFabFinal;
    private ContatoTextField txtDescricaoFabInicial;
    private ContatoTextField txtDescricaoSubEspecieFinal;
    private ContatoTextField txtDescricaoSubEspecieInicial;
    private ContatoLongTextField txtEspecieFinal;
    private ContatoLongTextField txtEspecieInicial;
    private ContatoLongTextField txtFabricanteFinal;
    private ContatoLongTextField txtFabricanteInicial;
    private ContatoLongTextField txtSubEspecieFinal;
    private ContatoLongTextField txtSubEspecieInicial;

    /**
     * initComponents must run first, because every later step uses the widgets it creates.
     */
    public ListagemVendasFabricanteFrame() {
        initComponents();
        // Hides the three range panels so they start in step with their filter checkboxes, which
        // nothing here checks at start-up.
        initPanels();
        valorDefault();
        // From here on the print panel reaches this form through the isValidBeforePrint and print
        // callbacks.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // The date panel stays hidden until chkFiltrarData is checked, which also sets filtrarData
        // to 1.
        pnlData.setVisible(false);
        // Only the panel is hidden; print still reads chcImprimirGrafico and sends it as
        // PRINT_GRAPHIC.
        pnlImprimirGrafico.setVisible(false);
        // setSelected does not fire an action event, so ordenacao() does not run here. print calls
        // it itself before it builds the parameters.
        rdbIdentificadorFabricante.setSelected(true);
        ordenacao = " p.id_produto";
    }

    /**
     * Creates and places every widget on the outer GridBagLayout. The column-0 rows are: dates at
     * 1, Especie checkbox and panel at 4 and 5, Sub-Especie at 6 and 7, Fabricante at 8 and 9,
     * Exibir Notas at 10, graphic at 12, sort at 13, closing text at 14 and print controls at 15.
     * Each filter checkbox sits in the row just above the panel it reveals.
     */
    private void initComponents() {

        groupOrdenacao = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlOrdenacao = new ContatoPanel();
        rdbIdentificadorFabricante = new ContatoRadioButton();
        rdbNomefabricante = new ContatoRadioButton();
        pnlFiltrarData = new ContatoPanel();
        chkFiltrarData = new ContatoCheckBox();
        pnlExibirNotas = new ContatoPanel();
        chcImprimirNotas = new ContatoCheckBox();
        pnlImprimirGrafico = new ContatoPanel();
        chcImprimirGrafico = new ContatoCheckBox();
        pnlEspecie = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtEspecieInicial = new ContatoLongTextField();
        txtEspecieFinal = new ContatoLongTextField();
        txtDescricaoEspecieInicial = new ContatoTextField();
        txtDescricaoEspecieFinal = new ContatoTextField();
        btnEspecieInicial = new ContatoButton();
        btnEspecieFinal = new ContatoButton();
        contatoLabel14 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        pnlSubEspecie = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        txtSubEspecieInicial = new ContatoLongTextField();
        txtSubEspecieFinal = new ContatoLongTextField();
        txtDescricaoSubEspecieInicial = new ContatoTextField();
        txtDescricaoSubEspecieFinal = new ContatoTextField();
        btnSubEspecieInicial = new ContatoButton();
        btnSubEspecieFinal = new ContatoButton();
        contatoLabel16 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        pnlFabricante = new ContatoPanel();
        contatoLabel19 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        txtFabricanteInicial = new ContatoLongTextField();
        txtFabricanteFinal = new ContatoLongTextField();
        txtDescricaoFabInicial = new ContatoTextField();
        txtDescricaoFabFinal = new ContatoTextField();
        btnFabInicial = new ContatoButton();
        btnFabFinal = new ContatoButton();
        contatoLabel21 = new ContatoLabel();
        contatoLabel22 = new ContatoLabel();
        pnlFiltrarEspecie = new ContatoPanel();
        chkEspecie = new ContatoCheckBox();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chkSubEspecie = new ContatoCheckBox();
        pnlFiltrarFabricante = new ContatoPanel();
        chkFabricante = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão", TitledBorder.CENTER, TitledBorder.TOP));
        pnlData.setMinimumSize(new Dimension(250, 60));
        pnlData.setPreferredSize(new Dimension(250, 60));

        contatoLabel1.setText("Inicial");
        // A fresh GridBagConstraints is built for each component, so settings such as insets or
        // weights from one placement never carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlData.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // printReportPanel1 is the only component with weighty on the outer layout. It takes the
        // extra vertical space, and its NORTH anchor keeps it right under the rows above.
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        // Grouping makes the two sort buttons exclusive, so ordenacao() sees at most one selected
        // and picks its column.
        groupOrdenacao.add(rdbIdentificadorFabricante);
        rdbIdentificadorFabricante.setText("Identificador Fabricante");
        // Both sort buttons call ordenacao(), so the sort field is updated as soon as the choice
        // changes and again at print time.
        rdbIdentificadorFabricante.addActionListener(this);
        pnlOrdenacao.add(rdbIdentificadorFabricante, new GridBagConstraints());

        groupOrdenacao.add(rdbNomefabricante);
        rdbNomefabricante.setText("Fabricante");
        rdbNomefabricante.addActionListener(this);
        pnlOrdenacao.add(rdbNomefabricante, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(160, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(160, 30));

        chkFiltrarData.setText("Filtrar Data");
        // Only chkFiltrarData has a listener in this box; chcImprimirNotas and chcImprimirGrafico
        // have none and are read only when print runs.
        chkFiltrarData.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlExibirNotas.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirNotas.setMinimumSize(new Dimension(160, 30));
        pnlExibirNotas.setPreferredSize(new Dimension(160, 30));

        chcImprimirNotas.setText("Exibir Notas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirNotas.add(chcImprimirNotas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlExibirNotas, gridBagConstraints);

        pnlImprimirGrafico.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirGrafico.setMinimumSize(new Dimension(160, 30));
        pnlImprimirGrafico.setPreferredSize(new Dimension(160, 30));

        chcImprimirGrafico.setText("Imprimir Gráfico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlImprimirGrafico.add(chcImprimirGrafico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlImprimirGrafico, gridBagConstraints);

        pnlEspecie.setBorder(BorderFactory.createTitledBorder(null, "Filtros Especie", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlEspecie.setMinimumSize(new Dimension(450, 115));
        pnlEspecie.setPreferredSize(new Dimension(450, 115));

        contatoLabel5.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEspecie.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(contatoLabel6, gridBagConstraints);

        // On focus loss the typed code is looked up by primary key. An empty field can reach the
        // lookup as null, which makes it open the search dialog instead.
        txtEspecieInicial.addFocusListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(txtEspecieInicial, gridBagConstraints);

        txtEspecieFinal.addFocusListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(txtEspecieFinal, gridBagConstraints);

        // The description fields are disabled and read-only because only the lookups fill them.
        // print does not send their text.
        txtDescricaoEspecieInicial.setEnabled(false);
        txtDescricaoEspecieInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieInicial, gridBagConstraints);

        txtDescricaoEspecieFinal.setEnabled(false);
        txtDescricaoEspecieFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieFinal, gridBagConstraints);

        // Every Pesquisar button calls its lookup method with null, which opens a search dialog
        // instead of reading the typed code.
        btnEspecieInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnEspecieInicial.setText("Pesquisar");
        btnEspecieInicial.setMinimumSize(new Dimension(109, 18));
        btnEspecieInicial.setPreferredSize(new Dimension(109, 18));
        btnEspecieInicial.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieInicial, gridBagConstraints);

        btnEspecieFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnEspecieFinal.setText("Pesquisar");
        btnEspecieFinal.setMinimumSize(new Dimension(109, 18));
        btnEspecieFinal.setPreferredSize(new Dimension(109, 18));
        btnEspecieFinal.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The large weights on the bottom-right button take up all spare space in the Especie
        // panel, so the label, code, description and button columns stay packed at the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieFinal, gridBagConstraints);

        contatoLabel14.setText("Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlEspecie.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlEspecie, gridBagConstraints);

        // Repeats the Especie panel layout: code in column 0, a description spanning 11 columns
        // from column 1, and the search button in column 12.
        pnlSubEspecie.setBorder(BorderFactory.createTitledBorder(null, "Filtros Sub-Especie", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSubEspecie.setMinimumSize(new Dimension(450, 115));
        pnlSubEspecie.setPreferredSize(new Dimension(450, 115));

        contatoLabel7.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSubEspecie.add(contatoLabel7, gridBagConstraints);

        contatoLabel12.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(contatoLabel12, gridBagConstraints);

        // Same focus-loss lookup as the Especie codes, but for Sub-Especie records.
        txtSubEspecieInicial.addFocusListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(txtSubEspecieInicial, gridBagConstraints);

        txtSubEspecieFinal.addFocusListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(txtSubEspecieFinal, gridBagConstraints);

        txtDescricaoSubEspecieInicial.setEnabled(false);
        txtDescricaoSubEspecieInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieInicial, gridBagConstraints);

        txtDescricaoSubEspecieFinal.setEnabled(false);
        txtDescricaoSubEspecieFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieFinal, gridBagConstraints);

        btnSubEspecieInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnSubEspecieInicial.setText("Pesquisar");
        btnSubEspecieInicial.setMinimumSize(new Dimension(109, 18));
        btnSubEspecieInicial.setPreferredSize(new Dimension(109, 18));
        btnSubEspecieInicial.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieInicial, gridBagConstraints);

        btnSubEspecieFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnSubEspecieFinal.setText("Pesquisar");
        btnSubEspecieFinal.setMinimumSize(new Dimension(109, 18));
        btnSubEspecieFinal.setPreferredSize(new Dimension(109, 18));
        btnSubEspecieFinal.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieFinal, gridBagConstraints);

        contatoLabel16.setText("Sub-Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlSubEspecie.add(contatoLabel16, gridBagConstraints);

        contatoLabel17.setText("Sub-Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlSubEspecie, gridBagConstraints);

        // Third range panel, with the same layout. Its code fields are looked up on focus loss
        // only when they hold a positive number.
        pnlFabricante.setBorder(BorderFactory.createTitledBorder(null, "Filtros Fabricante", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlFabricante.setMinimumSize(new Dimension(450, 115));
        pnlFabricante.setPreferredSize(new Dimension(450, 115));

        contatoLabel19.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFabricante.add(contatoLabel19, gridBagConstraints);

        contatoLabel20.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFabricante.add(contatoLabel20, gridBagConstraints);

        // Leaving this field runs txtFabricanteInicialFocusLost(), which skips the lookup for
        // empty, zero or negative values.
        txtFabricanteInicial.addFocusListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFabricante.add(txtFabricanteInicial, gridBagConstraints);

        txtFabricanteFinal.addFocusListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFabricante.add(txtFabricanteFinal, gridBagConstraints);

        txtDescricaoFabInicial.setEnabled(false);
        txtDescricaoFabInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFabricante.add(txtDescricaoFabInicial, gridBagConstraints);

        txtDescricaoFabFinal.setEnabled(false);
        txtDescricaoFabFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFabricante.add(txtDescricaoFabFinal, gridBagConstraints);

        btnFabInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnFabInicial.setText("Pesquisar");
        btnFabInicial.setMinimumSize(new Dimension(109, 18));
        btnFabInicial.setPreferredSize(new Dimension(109, 18));
        btnFabInicial.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFabricante.add(btnFabInicial, gridBagConstraints);

        btnFabFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnFabFinal.setText("Pesquisar");
        btnFabFinal.setMinimumSize(new Dimension(109, 18));
        btnFabFinal.setPreferredSize(new Dimension(109, 18));
        btnFabFinal.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFabricante.add(btnFabFinal, gridBagConstraints);

        contatoLabel21.setText("Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlFabricante.add(contatoLabel21, gridBagConstraints);

        contatoLabel22.setText("Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFabricante.add(contatoLabel22, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFabricante, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new Dimension(160, 30));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(160, 30));

        // Checking this box shows pnlEspecie and makes print send the Especie bounds. Unchecking
        // it hides the panel, and print then sends null bounds.
        chkEspecie.setText("Filtrar por Espécie");
        chkEspecie.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chkEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new Dimension(160, 30));
        pnlFiltrarSubEspecie.setPreferredSize(new Dimension(160, 30));

        chkSubEspecie.setText("Filtrar por Sub-Espécie");
        chkSubEspecie.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chkSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        pnlFiltrarFabricante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante.setMinimumSize(new Dimension(160, 30));
        pnlFiltrarFabricante.setPreferredSize(new Dimension(160, 30));

        chkFabricante.setText("Filtrar por Fabricante");
        chkFabricante.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante.add(chkFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante, gridBagConstraints);

    }

    /**
     * Sends each action event to its handler by comparing the source with each registered widget.
     * A source not listed here is ignored, so a new control needs both addActionListener(this) and
     * a branch here.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == rdbIdentificadorFabricante) {
            rdbIdentificadorFabricanteActionPerformed(evt);
        } else if (evt.getSource() == rdbNomefabricante) {
            rdbNomefabricanteActionPerformed(evt);
        } else if (evt.getSource() == chkFiltrarData) {
            chkFiltrarDataActionPerformed(evt);
        } else if (evt.getSource() == btnEspecieInicial) {
            btnEspecieInicialActionPerformed(evt);
        } else if (evt.getSource() == btnEspecieFinal) {
            btnEspecieFinalActionPerformed(evt);
        } else if (evt.getSource() == btnSubEspecieInicial) {
            btnSubEspecieInicialActionPerformed(evt);
        } else if (evt.getSource() == btnSubEspecieFinal) {
            btnSubEspecieFinalActionPerformed(evt);
        } else if (evt.getSource() == btnFabInicial) {
            btnFabInicialActionPerformed(evt);
        } else if (evt.getSource() == btnFabFinal) {
            btnFabFinalActionPerformed(evt);
        } else if (evt.getSource() == chkEspecie) {
            chkEspecieActionPerformed(evt);
        } else if (evt.getSource() == chkSubEspecie) {
            chkSubEspecieActionPerformed(evt);
        } else if (evt.getSource() == chkFabricante) {
            chkFabricanteActionPerformed(evt);
        }
    }

    /**
     * Gaining focus needs no work; all lookups are driven by focus loss.
     */
    @Override
    public void focusGained(FocusEvent evt) {
    }

    /**
     * Only the six code fields have this listener, and each branch starts the lookup for the field
     * that lost focus.
     */
    @Override
    public void focusLost(FocusEvent evt) {
        if (evt.getSource() == txtEspecieInicial) {
            txtEspecieInicialFocusLost(evt);
        } else if (evt.getSource() == txtEspecieFinal) {
            txtEspecieFinalFocusLost(evt);
        } else if (evt.getSource() == txtSubEspecieInicial) {
            txtSubEspecieInicialFocusLost(evt);
        } else if (evt.getSource() == txtSubEspecieFinal) {
            txtSubEspecieFinalFocusLost(evt);
        } else if (evt.getSource() == txtFabricanteInicial) {
            txtFabricanteInicialFocusLost(evt);
        } else if (evt.getSource() == txtFabricanteFinal) {
            txtFabricanteFinalFocusLost(evt);
        }
    }

    /**
     * Forwards to the no-argument method, which keeps filtrarData and the date panel's visibility
     * in step with the checkbox.
     */
    private void chkFiltrarDataActionPerformed(ActionEvent evt) {
        chkFiltrarDataActionPerformed();
    }

    /**
     * Both sort buttons share one handler, because ordenacao() reads which button is selected.
     */
    private void rdbIdentificadorFabricanteActionPerformed(ActionEvent evt) {
        ordenacao();
    }

    private void rdbNomefabricanteActionPerformed(ActionEvent evt) {
        ordenacao();
    }

    private void chkEspecieActionPerformed(ActionEvent evt) {
        enabledDisabledPanelEspecie();
    }

    private void chkSubEspecieActionPerformed(ActionEvent evt) {
        enabledDisabledPanelSubEspecie();

    }

    /**
     * Passes whatever getLong returns. A null value sends preencherIdSubEspecieInicial into its
     * search-dialog branch instead of a key lookup.
     */
    private void txtSubEspecieInicialFocusLost(FocusEvent evt) {
        preencherIdSubEspecieInicial(txtSubEspecieInicial.getLong());
    }

    private void txtSubEspecieFinalFocusLost(FocusEvent evt) {
        preencherIdSubEspecieFinal(txtSubEspecieFinal.getLong());
    }

    /**
     * The null argument selects the search-dialog branch of the lookup.
     */
    private void btnSubEspecieInicialActionPerformed(ActionEvent evt) {
        preencherIdSubEspecieInicial(null);
    }

    private void btnSubEspecieFinalActionPerformed(ActionEvent evt) {
        preencherIdSubEspecieFinal(null);
    }

    private void chkFabricanteActionPerformed(ActionEvent evt) {
        enableDisablePanelFabricante();
    }

    /**
     * Forwards to the guarded variant, which looks the fabricante up only for a positive code.
     */
    private void txtFabricanteInicialFocusLost(FocusEvent evt) {
        txtFabricanteInicialFocusLost();
    }

    private void txtFabricanteFinalFocusLost(FocusEvent evt) {
        txtFabricanteFinalFocusLost();
    }

    /**
     * Passes null to findFabricanteInicial, so the button asks FabricanteUtilities.findFabricante
     * without a typed id.
     */
    private void btnFabInicialActionPerformed(ActionEvent evt) {
        findFabricanteInicial(null);
    }

    private void btnFabFinalActionPerformed(ActionEvent evt) {
        findFabricanteFinal(null);
    }

    private void btnEspecieFinalActionPerformed(ActionEvent evt) {
        preencherIdEspecieFinal(null);
    }

    private void btnEspecieInicialActionPerformed(ActionEvent evt) {
        preencherIdEspecieInicial(null);
    }

    /**
     * A typed code is looked up by primary key; a null one opens the Especie finder, just like the
     * Pesquisar button.
     */
    private void txtEspecieFinalFocusLost(FocusEvent evt) {
        preencherIdEspecieFinal(txtEspecieFinal.getLong());
    }

    private void txtEspecieInicialFocusLost(FocusEvent evt) {
        preencherIdEspecieInicial(txtEspecieInicial.getLong());
    }

    /**
     * Collects every filter into a map and exports the report under the chosen operation op.
     * ordenacao() runs first so ORDENACAO matches the radio button selected now. Range ids are
     * null whenever their checkbox is off, so values left in hidden panels are not sent. An
     * ExceptionService from export is logged and shown as an error dialog; other exceptions are
     * not caught here.
     */
    @Override
    public void print(String name, int op) {
        try {

            HashMap parametros = new HashMap();
            ordenacao();

            // Dates are sent even when the date filter is off; FILTRAR_DATA tells the report
            // whether to use them.
            parametros.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            parametros.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // Restricts the listing to the company of the logged-in user, taken from
            // StaticObjects.
            parametros.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            parametros.put("EXIBIR_NOTAS", chcImprimirNotas.isSelectedFlag());
            parametros.put("PRINT_GRAPHIC", chcImprimirGrafico.isSelectedFlag());
            // Closing text built by the CompletaFechoRelatorioFrame placed above the print
            // controls.
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            parametros.put("FILTRAR_DATA", filtrarData);
            parametros.put("FILTRAR_PRODUTO", filtrarProduto);
            parametros.put("ORDENACAO", ordenacao);
            parametros.put("LEACH_ESPECIE", chkEspecie.isSelectedFlag());
            parametros.put("LEACH_SUB_ESPECIE", chkSubEspecie.isSelectedFlag());
            parametros.put("LEACH_FABRICANTE", chkFabricante.isSelectedFlag());
            // With the box checked and no edits, the defaults from valorDefault are sent, for
            // example 0 and 99999 for Especie.
            parametros.put("ID_ESPECIE_INICIAL", chkEspecie.isSelected() ? txtEspecieInicial.getLong() : null);
            parametros.put("ID_ESPECIE_FINAL", chkEspecie.isSelected() ? txtEspecieFinal.getLong() : null);
            parametros.put("ID_SUB_ESPECIE_INICIAL", chkSubEspecie.isSelected() ? txtSubEspecieInicial.getLong() : null);
            parametros.put("ID_SUB_ESPECIE_FINAL", chkSubEspecie.isSelected() ? txtSubEspecieFinal.getLong() : null);
            parametros.put("ID_FABRICANTE_INICIAL", chkFabricante.isSelected() ? txtFabricanteInicial.getLong() : null);
            parametros.put("ID_FABRICANTE_FINAL", chkFabricante.isSelected() ? txtFabricanteFinal.getLong() : null);

            // The report path is the listings folder from CoreReportUtil followed by the fixed
            // .jasper file name.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_VENDAS_FABRICANTE.jasper", parametros, op);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    /**
     * Returns false after showing the first failed check, so only one message appears per attempt.
     * The date checks run only when filtrarData is 1, and their order matters: both null checks
     * come before before() compares the two dates. The range checks reject only when both codes
     * are filled and Final is below Inicial.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Parentheses aside, this compares the Integer filtrarData with 1 by value, since the int
        // literal makes Java unbox it.
        if (((filtrarData == 1)) && (txtDataInicial.getCurrentDate() == null)) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (((filtrarData == 1)) && (txtDataFinal.getCurrentDate() == null)) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // before() is strict, so equal dates pass. For example, Inicial 10/03 and Final 05/03
        // gives before true, and printing is blocked with focus sent to Data Final.
        if (((filtrarData == 1)) && (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate()))) {
            DialogsHelper.showError("Data Inicial deve ser menor ou igual a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // Checked only while the Especie filter is on, because print sends these bounds only then.
        // For example, Inicial 50 and Final 20 is rejected; 50 and 50 passes.
        if (chkEspecie.isSelected()) {
            // If either code is empty the pair is not compared, and print sends the empty side as
            // null.
            if (txtEspecieInicial.getLong() != null && txtEspecieFinal.getLong() != null
                    && txtEspecieFinal.getLong() < txtEspecieInicial.getLong()) {
                ContatoDialogsHelper.showError("O Campo Especie Inicial não pode ser maior que o Campo Especie Final!");
                return false;
            }

        }
        // Same rule for the Sub-Especie range.
        if (chkSubEspecie.isSelected()) {
            if (txtSubEspecieInicial.getLong() != null && txtSubEspecieFinal.getLong() != null
                    && txtSubEspecieFinal.getLong() < txtSubEspecieInicial.getLong()) {
                ContatoDialogsHelper.showError("O Campo Sub-Especie Inicial não pode ser maior que o Campo Sub-Especie Final!");
                return false;
            }

        }
        // Same rule for the Fabricante range. The default pair 0 and 9999999 always passes.
        if (chkFabricante.isSelected()) {
            if (txtFabricanteInicial.getLong() != null && txtFabricanteFinal.getLong() != null
                    && txtFabricanteFinal.getLong() < txtFabricanteInicial.getLong()) {
                ContatoDialogsHelper.showError("O Campo Fabricante Inicial não pode ser maior que o Campo Fabricante Final!");
                return false;
            }

        }

        return true;
    }

    /**
     * Keeps filtrarData and the date panel's visibility in step with the checkbox. Unchecking
     * hides the panel but leaves the typed dates, which print still sends with FILTRAR_DATA set to
     * 0.
     */
    private void chkFiltrarDataActionPerformed() {
        if (chkFiltrarData.isSelected()) {
            pnlData.setVisible(true);
            filtrarData = 1;
        } else {
            pnlData.setVisible(false);
            filtrarData = 0;
        }
    }

    /**
     * Maps the selected radio button to a fabricante sort column: identifier for the first button,
     * name for the second. The strings keep their leading space and print sends them unchanged as
     * ORDENACAO. If neither button is selected, the field keeps its previous value.
     */
    private void ordenacao() {
        if (rdbIdentificadorFabricante.isSelected()) {
            ordenacao = " f.id_fabricante";
        } else if (rdbNomefabricante.isSelected()) {
            ordenacao = " f.nome";
        }
    }

    /**
     * These defaults make each "Final" bound wide open: 99999 for Especie and Sub-Especie, and
     * 9999999 for Fabricante, and each "Inicial" starts at 0. The descriptions start as
     * "inexistente" because no record has been looked up yet.
     */
    private void valorDefault() {

        // When a filter box is checked and the user never touches its fields, print sends these
        // values as the bounds. Only the code fields are sent, not the description text.
        txtEspecieInicial.setLong(0L);
        txtEspecieFinal.setLong(99999L);
        txtDescricaoEspecieInicial.setText("Especie inexistente!");
        txtDescricaoEspecieFinal.setText("Especie inexistente!");

        txtSubEspecieInicial.setLong(0L);
        txtSubEspecieFinal.setLong(99999L);
        txtDescricaoSubEspecieInicial.setText("Sub-Especie inexistente!");
        txtDescricaoSubEspecieFinal.setText("Sub-Especie inexistente!");

        txtDescricaoFabInicial.setText("Fabricante inexistente!");
        txtDescricaoFabFinal.setText("Fabricante inexistente!");
        txtFabricanteInicial.setLong(0L);
        txtFabricanteFinal.setLong(9999999L);
    }

    /**
     * Hides all three range panels; each one reappears only through its checkbox handler.
     */
    private void initPanels() {
        pnlEspecie.setVisible(false);
        pnlSubEspecie.setVisible(false);
        pnlFabricante.setVisible(false);
    }

    private void addEvent() {
        chkEspecie.addActionListener(this);
        chkSubEspecie.addActionListener(this);
    }

    /**
     * Fills the Especie Inicial pair in one of two ways. A non-null id is fetched by primary key.
     * A null id opens FinderFrame.findOne so the user can pick a record. A found record writes
     * both its identifier and its name to the screen. If nothing is found, only the description
     * changes, so the typed code stays and is still sent to the report. An ExceptionService is
     * logged and shown as an error dialog.
     */
    public void preencherIdEspecieInicial(Long id) {
        try {
            Especie especie;
            if (id != null) {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            // A null record arrives either from a failed key lookup or from the finder returning
            // nothing.
            if (especie != null) {
                produtoEspecieInicialToScreen(especie);
            }

            else {
                txtDescricaoEspecieInicial.setText("Especie inicial inexistente!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Same two-way lookup as preencherIdEspecieInicial, but it writes into the Especie Final pair.
     */
    public void preencherIdEspecieFinal(Long id) {
        try {
            Especie especie;
            if (id != null) {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                produtoEspecieFinalToScreen(especie);
            }

            else {
                txtDescricaoEspecieFinal.setText("Especie final inexistente!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Same two-way lookup, against the Sub-Especie DAO. A record found by the finder replaces the
     * code as well as the description.
     */
    public void preencherIdSubEspecieInicial(Long id) {
        try {
            SubEspecie especie;
            if (id != null) {
                especie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                especie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (especie != null) {
                produtoSubEspecieInicialToScreen(especie);
            }

            else {
                txtDescricaoSubEspecieInicial.setText("SubEspecie inicial inexistente!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }
    }

    /**
     * Same pattern for the Sub-Especie Final pair. A missing record changes only the description
     * text.
     */
    public void preencherIdSubEspecieFinal(Long id) {
        try {
            SubEspecie subEspecie;
            if (id != null) {
                subEspecie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                subEspecie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (subEspecie != null) {
                produtoSubEspecieFinalToScreen(subEspecie);
            }

            else {
                txtDescricaoSubEspecieFinal.setText("SubEspecie final inexistente!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }
    }

    /**
     * Writing the identifier back replaces whatever was typed, so after a finder pick the code
     * field matches the chosen record.
     */
    private void produtoEspecieFinalToScreen(Especie localizacao) {
        txtEspecieFinal.setLong(localizacao.getIdentificador());
        txtDescricaoEspecieFinal.setText(localizacao.getNome());
    }

    private void produtoEspecieInicialToScreen(Especie localizacao) {
        txtEspecieInicial.setLong(localizacao.getIdentificador());
        txtDescricaoEspecieInicial.setText(localizacao.getNome());
    }

    private void produtoSubEspecieInicialToScreen(SubEspecie localizacao) {
        txtSubEspecieInicial.setLong(localizacao.getIdentificador());
        txtDescricaoSubEspecieInicial.setText(localizacao.getNome());
    }

    private void produtoSubEspecieFinalToScreen(SubEspecie localizacao) {
        txtSubEspecieFinal.setLong(localizacao.getIdentificador());
        txtDescricaoSubEspecieFinal.setText(localizacao.getNome());
    }

    /**
     * Looks up only positive codes. An empty field, or the default 0, skips the lookup and leaves
     * the description as it was, for example "Fabricante inexistente!" from valorDefault.
     */
    private void txtFabricanteInicialFocusLost() {
        if (txtFabricanteInicial.getLong() != null && txtFabricanteInicial.getLong() > 0) {
            findFabricanteInicial(txtFabricanteInicial.getLong());
        }
    }

    /**
     * Shared by focus loss, which passes a positive id, and the button, which passes null. A
     * FabricanteNotFoundException is logged at SEVERE through java.util.logging and only sets the
     * description, leaving the typed code in place. Any other ExceptionService goes to the class
     * logger and an error dialog.
     */
    private void findFabricanteInicial(Long id) {
        try {
            Fabricante fabricante = FabricanteUtilities.findFabricante(id);
            fabricanteInicialToScreen(fabricante);
        } catch (FabricanteNotFoundException ex) {
            Logger.getLogger(ListagemVendasFabricanteFrame.class.getName()).log(Level.SEVERE, null, ex);
            txtDescricaoFabInicial.setText("Fabricante inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o fabricante.");
        }
    }

    /**
     * Replaces both the code and the name with those of the record found.
     */
    private void fabricanteInicialToScreen(Fabricante fabricante) {
        txtFabricanteInicial.setLong(fabricante.getIdentificador());
        txtDescricaoFabInicial.setText(fabricante.getNome());
    }

    /**
     * Same positive-code guard as the Inicial field, applied to the Final field before its lookup.
     */
    private void txtFabricanteFinalFocusLost() {
        if (txtFabricanteFinal.getLong() != null && txtFabricanteFinal.getLong() > 0) {
            findFabricanteFinal(txtFabricanteFinal.getLong());
        }
    }

    /**
     * Mirrors findFabricanteInicial for the Final pair, with the same split between the not-found
     * case and other service failures.
     */
    private void findFabricanteFinal(Long id) {
        try {
            Fabricante fabricante = FabricanteUtilities.findFabricante(id);
            fabricanteFinalToScreen(fabricante);
        } catch (FabricanteNotFoundException ex) {
            Logger.getLogger(ListagemVendasFabricanteFrame.class.getName()).log(Level.SEVERE, null, ex);
            txtDescricaoFabFinal.setText("Fabricante inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o fabricante.");
        }
    }

    private void fabricanteFinalToScreen(Fabricante fabricante) {
        txtFabricanteFinal.setLong(fabricante.getIdentificador());
        txtDescricaoFabFinal.setText(fabricante.getNome());
    }

    /**
     * Panel visibility follows the checkbox. Hiding does not clear the codes; print sends them as
     * null while the box is unchecked.
     */
    private void enableDisablePanelFabricante() {
        if (chkFabricante.isSelected()) {
            pnlFabricante.setVisible(true);
        } else {
            pnlFabricante.setVisible(false);
        }
    }

    /**
     * Same visibility rule for the Especie panel, driven by chkEspecie.
     */
    private void enabledDisabledPanelEspecie() {
        if (chkEspecie.isSelected()) {
            pnlEspecie.setVisible(true);
        } else {
            pnlEspecie.setVisible(false);
        }
    }

    /**
     * Same visibility rule for the Sub-Especie panel, driven by chkSubEspecie.
     */
    private void enabledDisabledPanelSubEspecie() {
        if (chkSubEspecie.isSelected()) {
            pnlSubEspecie.setVisible(true);
        } else {
            pnlSubEspecie.setVisible(false);
        }
    }

}
