/*
 * Builds a Swing form for a monthly sales listing report and exports that report as a compiled
 * Jasper file named LISTAGEM_VENDAS_MENSAL, passing a parameter map. The form takes a required
 * date range, three optional code ranges (especie, sub-especie and fabricante), and two flags that
 * go straight to the report. The panel is its own action and focus listener: actionPerformed and
 * focusLost route each event by its source to a small handler. Those handlers either look up a
 * record by the typed code or open a finder, then write the record's id and name back onto the
 * screen. print reads these widget fields when the report is requested, and isValidBeforePrint
 * checks them.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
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
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.fabricante.FabricanteUtilities;
import mentor.utilities.fabricante.exceptions.FabricanteNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * One instance is the listener for every button, checkbox and code field it creates, and it is
 * also the print listener of its own print panel. All state lives in the widget fields declared at
 * the end of the class.
 */
public class ListagemVendaMensalFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Keyed by the runtime class, so a subclass would log under its own name; the fabricante
     * lookups log through java.util.logging instead.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    public ListagemVendaMensalFrame() {
        // Must run first, because every later step and every handler dereferences the widget
        // fields that this method assigns.
        initComponents();
        // Hides the three filter panels. Their checkboxes start unchecked, so what is visible
        // matches what print will actually filter on.
        initPanels();
        // Seeds the code ranges and description texts after the widgets exist; see valorDefault
        // for the values.
        valorDefault();
        // Registers this panel with the print component, which then calls back into print and
        // isValidBeforePrint.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Creates every widget, lays it out with GridBagLayout and wires this object as the listener;
     * no data is loaded here. Rows on the outer panel are chosen by gridy rather than by the order
     * of the add calls.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        chkEspecie = new ContatoCheckBox();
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
        chkSubEspecie = new ContatoCheckBox();
        pnlSubEspecie = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtSubEspecieInicial = new ContatoLongTextField();
        txtSubEspecieFinal = new ContatoLongTextField();
        txtDescricaoSubEspecieInicial = new ContatoTextField();
        txtDescricaoSubEspecieFinal = new ContatoTextField();
        btnSubEspecieInicial = new ContatoButton();
        btnSubEspecieFinal = new ContatoButton();
        contatoLabel16 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        chkFabricante = new ContatoCheckBox();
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
        chkNotasAutorizadas = new ContatoCheckBox();
        chcFiltrarReceitaVenda = new ContatoCheckBox();

        // Outer rows, top to bottom: especie checkbox 6 and panel 7, sub-especie 8 and 9,
        // fabricante 10 and 11, authorised-notes flag 12, revenue flag 13, dates 15, print panel
        // 17. GridBagLayout ignores the unused row numbers, so the gaps add no space.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        // The date sub-panel is added first but sits at row 15, so it renders below the filters
        // and above the print panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new Insets(5, 0, 3, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The only weighty on the outer panel: the print row takes all extra height, and with the
        // NORTH anchor the rows above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chkEspecie.setText("Filtrar por Espécie");
        chkEspecie.setMinimumSize(new Dimension(187, 23));
        chkEspecie.setPreferredSize(new Dimension(187, 23));
        // Toggling this checkbox shows or hides pnlEspecie through actionPerformed. Hiding the
        // panel does not clear its codes.
        chkEspecie.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(chkEspecie, gridBagConstraints);

        // Inside each filter panel, column 0 holds the code fields, columns 1 to 11 hold the
        // description, and column 12 holds the search button. Row 1 is the initial end of the
        // range and row 3 is the final end.
        pnlEspecie.setBorder(BorderFactory.createTitledBorder(null, "Filtros Especie", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlEspecie.setMinimumSize(new Dimension(500, 115));
        pnlEspecie.setPreferredSize(new Dimension(500, 115));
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

        // Leaving the code field triggers a lookup by the typed code. If the field yields null, a
        // finder dialog opens instead (see preencherIdEspecieInicial).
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

        // The description is disabled and read-only because only the lookup handlers write it.
        // print never reads it, so it is display only.
        txtDescricaoEspecieInicial.setEnabled(false);
        txtDescricaoEspecieInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Spanning 11 columns keeps the search button at gridx 12 to the right of the description
        // on the same row.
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

        // getResource returns null if the image is not on the classpath, and the ImageIcon
        // constructor then throws. So the image must ship with the application or construction
        // fails.
        btnEspecieInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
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

        btnEspecieFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnEspecieFinal.setText("Pesquisar");
        btnEspecieFinal.setMinimumSize(new Dimension(109, 18));
        btnEspecieFinal.setPreferredSize(new Dimension(109, 18));
        btnEspecieFinal.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The only weights in this panel. Extra width and height go to column 12 and row 3, so
        // with NORTHWEST anchors the other cells stay packed toward the top left.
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
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlEspecie, gridBagConstraints);

        chkSubEspecie.setText("Filtrar por Sub-Espécie");
        chkSubEspecie.setMinimumSize(new Dimension(187, 23));
        chkSubEspecie.setPreferredSize(new Dimension(187, 23));
        // Same wiring as the especie checkbox: actionPerformed routes the click to the handler
        // that shows or hides pnlSubEspecie.
        chkSubEspecie.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(chkSubEspecie, gridBagConstraints);

        pnlSubEspecie.setBorder(BorderFactory.createTitledBorder(null, "Filtros Sub-Especie", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSubEspecie.setMinimumSize(new Dimension(500, 115));
        pnlSubEspecie.setPreferredSize(new Dimension(500, 115));
        contatoLabel7.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSubEspecie.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(contatoLabel8, gridBagConstraints);

        // Focus loss does the same lookup as the especie fields, but against the sub-especie
        // table.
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

        btnSubEspecieInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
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

        btnSubEspecieFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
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
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlSubEspecie, gridBagConstraints);

        chkFabricante.setText("Filtrar por Fabricante");
        chkFabricante.setMinimumSize(new Dimension(187, 23));
        chkFabricante.setPreferredSize(new Dimension(187, 23));
        // Shows or hides pnlFabricante on click, in the same way as the other two filter
        // checkboxes.
        chkFabricante.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(chkFabricante, gridBagConstraints);

        pnlFabricante.setBorder(BorderFactory.createTitledBorder(null, "Filtros Fabricante", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlFabricante.setMinimumSize(new Dimension(500, 115));
        pnlFabricante.setPreferredSize(new Dimension(500, 115));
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

        // Unlike the especie fields, leaving an empty or non-positive fabricante code does nothing
        // (see txtFabricanteInicialFocusLost).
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
        txtDescricaoSubEspecieInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFabricante.add(txtDescricaoFabInicial, gridBagConstraints);

        txtDescricaoFabFinal.setEnabled(false);
        txtDescricaoSubEspecieFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFabricante.add(txtDescricaoFabFinal, gridBagConstraints);

        btnFabInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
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

        btnFabFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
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
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFabricante, gridBagConstraints);

        // Its click handler does nothing; the flag only matters when print reads it as
        // LEACH_NOTAS_AUTORIZADAS.
        chkNotasAutorizadas.setText("Filtrar somente notas autorizadas");
        chkNotasAutorizadas.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(chkNotasAutorizadas, gridBagConstraints);

        // Has no listener. Its state is read only in print, as FILTRAR_RECEITA_VENDA.
        chcFiltrarReceitaVenda.setText("Somente Receita de Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(chcFiltrarReceitaVenda, gridBagConstraints);
    }

    /**
     * Routes by object identity against the widget fields. An event from any other source is
     * ignored, and because the sources are distinct at most one branch runs.
     */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == chkEspecie) {
            chkEspecieActionPerformed(evt);
        } else if (evt.getSource() == btnEspecieInicial) {
            btnEspecieInicialActionPerformed(evt);
        } else if (evt.getSource() == btnEspecieFinal) {
            btnEspecieFinalActionPerformed(evt);
        } else if (evt.getSource() == chkSubEspecie) {
            chkSubEspecieActionPerformed(evt);
        } else if (evt.getSource() == btnSubEspecieInicial) {
            btnSubEspecieInicialActionPerformed(evt);
        } else if (evt.getSource() == btnSubEspecieFinal) {
            btnSubEspecieFinalActionPerformed(evt);
        } else if (evt.getSource() == chkFabricante) {
            chkFabricanteActionPerformed(evt);
        } else if (evt.getSource() == btnFabInicial) {
            btnFabInicialActionPerformed(evt);
        } else if (evt.getSource() == btnFabFinal) {
            btnFabFinalActionPerformed(evt);
        } else if (evt.getSource() == chkNotasAutorizadas) {
            chkNotasAutorizadasActionPerformed(evt);
        }
    }

    /**
     * Required by FocusListener; nothing happens when a field gains focus.
     */
    public void focusGained(FocusEvent evt) {
    }

    /**
     * Only the six code fields are registered for focus events, so each branch here matches
     * exactly one of them.
     */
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

    private void txtEspecieInicialFocusLost(FocusEvent evt) {
        // Passes the parsed code straight on, with no positivity check. A typed 0 therefore still
        // triggers a primary-key lookup, and a null value falls through to the finder dialog.
        preencherIdEspecieInicial(txtEspecieInicial.getLong());
    }

    private void txtEspecieFinalFocusLost(FocusEvent evt) {
        preencherIdEspecieFinal(txtEspecieFinal.getLong());
    }

    private void btnEspecieInicialActionPerformed(ActionEvent evt) {
        // Passing null forces preencherIdEspecieInicial to open the finder dialog rather than look
        // up the typed code.
        preencherIdEspecieInicial(null);
    }

    private void btnEspecieFinalActionPerformed(ActionEvent evt) {
        preencherIdEspecieFinal(null);
    }

    private void txtSubEspecieInicialFocusLost(FocusEvent evt) {
        // Same contract as the especie initial field: a non-null code is looked up by primary key,
        // and null opens the finder.
        preencherIdSubEspecieInicial(txtSubEspecieInicial.getLong());
    }

    private void txtSubEspecieFinalFocusLost(FocusEvent evt) {
        preencherIdSubEspecieFinal(txtSubEspecieFinal.getLong());
    }

    private void btnSubEspecieInicialActionPerformed(ActionEvent evt) {
        // Passing null opens the sub-especie finder for the initial end of the range.
        preencherIdSubEspecieInicial(null);
    }

    private void btnSubEspecieFinalActionPerformed(ActionEvent evt) {
        preencherIdSubEspecieFinal(null);
    }

    private void chkFabricanteActionPerformed(ActionEvent evt) {
        // Visibility follows the checkbox state after the click.
        enableDisablePanelFabricante();
    }

    private void txtFabricanteInicialFocusLost(FocusEvent evt) {
        // Delegates to the overload with no arguments, which skips the lookup unless the code is
        // positive.
        txtFabricanteInicialFocusLost();
    }

    private void txtFabricanteFinalFocusLost(FocusEvent evt) {
        txtFabricanteFinalFocusLost();
    }

    private void btnFabInicialActionPerformed(ActionEvent evt) {
        // Passes null rather than the typed code, the same way the especie search buttons do; the
        // result or the not-found text is written to the initial fabricante fields.
        findFabricanteInicial(null);
    }

    private void btnFabFinalActionPerformed(ActionEvent evt) {
        findFabricanteFinal(null);
    }

    private void chkEspecieActionPerformed(ActionEvent evt) {
        // Visibility follows the checkbox state after the click.
        enabledDisabledPanelEspecie();
    }

    private void chkSubEspecieActionPerformed(ActionEvent evt) {
        enabledDisabledPanelSubEspecie();
    }

    private void chkNotasAutorizadasActionPerformed(ActionEvent evt) {
        //Filtrar somente notas autorizadas
    }

    /**
     * Builds the report parameters from the current widget state and exports the report. The flags
     * are sent as the checkboxes' isSelectedFlag values. Each ID range is sent only when its
     * checkbox is ticked; otherwise both ends are null. For example, with only the especie filter
     * ticked and the defaults untouched, ID_ESPECIE_INICIAL is 0, ID_ESPECIE_FINAL is 99999, and
     * the four sub-especie and fabricante ids are null.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            parameters.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            parameters.put("LEACH_ESPECIE", chkEspecie.isSelectedFlag());
            parameters.put("LEACH_SUB_ESPECIE", chkSubEspecie.isSelectedFlag());
            parameters.put("LEACH_FABRICANTE", chkFabricante.isSelectedFlag());
            parameters.put("LEACH_NOTAS_AUTORIZADAS", chkNotasAutorizadas.isSelectedFlag());
            parameters.put("FILTRAR_RECEITA_VENDA", chcFiltrarReceitaVenda.isSelectedFlag());
            // Gated on isSelected, so codes still held in a hidden panel never reach the report.
            // getLong can also yield null if the user cleared the field.
            parameters.put("ID_ESPECIE_INICIAL", chkEspecie.isSelected() ? txtEspecieInicial.getLong() : null);
            parameters.put("ID_ESPECIE_FINAL", chkEspecie.isSelected() ? txtEspecieFinal.getLong() : null);
            parameters.put("ID_SUB_ESPECIE_INICIAL", chkSubEspecie.isSelected() ? txtSubEspecieInicial.getLong() : null);
            parameters.put("ID_SUB_ESPECIE_FINAL", chkSubEspecie.isSelected() ? txtSubEspecieFinal.getLong() : null);
            parameters.put("ID_FABRICANTE_INICIAL", chkFabricante.isSelected() ? txtFabricanteInicial.getLong() : null);
            parameters.put("ID_FABRICANTE_FINAL", chkFabricante.isSelected() ? txtFabricanteFinal.getLong() : null);
            // Restricts the listing to the logged-in company. This is the only parameter not taken
            // from this form.
            parameters.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            // The report path is the listings directory from CoreReportUtil joined directly to the
            // file name. op is passed through unchanged from the print panel.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_VENDAS_MENSAL.jasper",
                    parameters, op);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in order and only the first failure is reported, with one dialog and a false
        // return. A range is checked only when its checkbox is ticked and both ends parse; the
        // null checks come before the comparison so that unboxing cannot throw. Equal ends pass,
        // so initial 10 and final 10 is accepted, while initial 10 and final 5 is rejected. The
        // range checks run before the date checks, so a bad range hides a missing date until it is
        // corrected.
        if ((chkEspecie.isSelected()) && txtEspecieFinal.getLong() != null && txtEspecieInicial.getLong() != null && (txtEspecieFinal.getLong() < txtEspecieInicial.getLong())) {
            ContatoDialogsHelper.showError("O Campo Especie Inicial não pode ser maior que o Campo Especie Final!");
            return false;
        } else if ((chkSubEspecie.isSelected()) && txtSubEspecieFinal.getLong() != null && txtSubEspecieInicial.getLong() != null && (txtSubEspecieFinal.getLong() < txtSubEspecieInicial.getLong())) {
            ContatoDialogsHelper.showError("O Campo Sub-Especie Inicial não pode ser maior que o Campo Sub-Especie Final!");
            return false;
        } else if ((chkFabricante.isSelected()) && txtFabricanteFinal.getLong() != null && txtFabricanteInicial.getLong() != null && (txtFabricanteFinal.getLong() < txtFabricanteInicial.getLong())) {
            ContatoDialogsHelper.showError("O Campo Fabricante Inicial não pode ser maior que o Campo Fabricante Final!");
            return false;
        } else if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        } else if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        } else if ((txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate()))) {
            DialogsHelper.showError("Data Inicial deve ser menor ou igual a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Initial codes get 0 and final codes get 99999 for especie and sub-especie and 9999999
     * for fabricante, so a freshly enabled filter spans the whole range. The description text only
     * states that no record has been loaded yet.
     */
    private void valorDefault() {
        // Runs once, from the constructor. After that the codes only change through user input or
        // lookups, and hiding a panel does not restore these values.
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
        // The authorised-notes flag starts ticked, so the report receives it as set unless the
        // user unticks it. AbstractButton.setSelected fires no ActionEvent, so no handler runs
        // here.
        chkNotasAutorizadas.setSelected(true);
    }

    private void initPanels() {
        // Each panel is shown again only through its checkbox handler.
        pnlEspecie.setVisible(false);
        pnlSubEspecie.setVisible(false);
        pnlFabricante.setVisible(false);
    }

    private void addEvent() {
        chkEspecie.addActionListener(this);
        chkSubEspecie.addActionListener(this);
    }

    /**
     * Loads an especie by primary key when id is given, or lets the user pick one in the finder
     * when id is null. When a record is found, its identifier and name overwrite both fields,
     * which normalises whatever was typed. When none is found, only the description changes and
     * the typed code stays, so print still sends that code.
     */
    public void preencherIdEspecieInicial(Long id) {
        try {
            Especie especie;
            if (id != null) {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                // A null result from the finder, as well as a failed lookup, leads to the
                // not-found text below.
                especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                produtoEspecieInicialToScreen(especie);
            } else {
                // This text differs from the one valorDefault sets, so the user can tell a failed
                // lookup from the initial state.
                txtDescricaoEspecieInicial.setText("Especie inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            // The error is logged with the exception's class as context, and the field values are
            // left as they were.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Same flow as preencherIdEspecieInicial, but it writes the final end of the especie range.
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
            } else {
                txtDescricaoEspecieFinal.setText("Especie final inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Same flow as the especie lookups, but against the sub-especie DAO; it fills the initial end
     * of the sub-especie range.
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
            } else {
                txtDescricaoSubEspecieInicial.setText("SubEspecie inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }

    }

    /**
     * Same flow again, for the final end of the sub-especie range.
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
            } else {
                txtDescricaoSubEspecieFinal.setText("SubEspecie final inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }
    }

    /**
     * Writes the record's identifier back to the code field, so the range bound becomes the stored
     * id and the description shows its name.
     */
    private void produtoEspecieFinalToScreen(Especie localizacao) {
        txtEspecieFinal.setLong(localizacao.getIdentificador());
        txtDescricaoEspecieFinal.setText(localizacao.getNome());
    }

    private void produtoEspecieInicialToScreen(Especie localizacao) {
        txtEspecieInicial.setLong(localizacao.getIdentificador());
        txtDescricaoEspecieInicial.setText(localizacao.getNome());
    }

    /**
     * Fills the initial sub-especie code and description from the selected record.
     */
    private void produtoSubEspecieInicialToScreen(SubEspecie localizacao) {
        txtSubEspecieInicial.setLong(localizacao.getIdentificador());
        txtDescricaoSubEspecieInicial.setText(localizacao.getNome());
    }

    private void produtoSubEspecieFinalToScreen(SubEspecie localizacao) {
        txtSubEspecieFinal.setLong(localizacao.getIdentificador());
        txtDescricaoSubEspecieFinal.setText(localizacao.getNome());
    }

    /**
     * Looks up only strictly positive codes. An empty field or the default 0 leaves both fields
     * untouched and opens no finder, unlike the especie fields.
     */
    private void txtFabricanteInicialFocusLost() {
        if (txtFabricanteInicial.getLong() != null && txtFabricanteInicial.getLong() > 0) {
            findFabricanteInicial(txtFabricanteInicial.getLong());
        }
    }

    /**
     * Delegates the search to FabricanteUtilities.findFabricante. On success, both fields are
     * overwritten. On FabricanteNotFoundException the error is logged at SEVERE and only the
     * description changes, so the typed code remains and is still sent on print.
     */
    private void findFabricanteInicial(Long id) {
        try {
            Fabricante f = FabricanteUtilities.findFabricante(id);
            fabricanteInicialToScreen(f);
        } catch (FabricanteNotFoundException ex) {
            Logger.getLogger(ListagemVendaMensalFrame.class.getName()).log(Level.SEVERE, null, ex);
            txtDescricaoFabInicial.setText("Fabricante inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Other service failures show a dialog instead, and both fields keep their current
            // values.
            DialogsHelper.showError("Erro ao pesquisar o fabricante.");
        }
    }

    /**
     * Normalises the code field to the found identifier and shows the manufacturer's name.
     */
    private void fabricanteInicialToScreen(Fabricante f) {
        txtFabricanteInicial.setLong(f.getIdentificador());
        txtDescricaoFabInicial.setText(f.getNome());
    }

    /**
     * Same positive-code guard as the initial field. For example, the default final value 9999999
     * passes the guard and is looked up when the field loses focus.
     */
    private void txtFabricanteFinalFocusLost() {
        if (txtFabricanteFinal.getLong() != null && txtFabricanteFinal.getLong() > 0) {
            findFabricanteFinal(txtFabricanteFinal.getLong());
        }
    }

    /**
     * Mirror of findFabricanteInicial for the final end of the fabricante range, with the same
     * handling for not-found and service errors.
     */
    private void findFabricanteFinal(Long id) {
        try {
            Fabricante f = FabricanteUtilities.findFabricante(id);
            fabricanteFinalToScreen(f);
        } catch (FabricanteNotFoundException ex) {
            Logger.getLogger(ListagemVendaMensalFrame.class.getName()).log(Level.SEVERE, null, ex);
            txtDescricaoFabFinal.setText("Fabricante inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o fabricante.");
        }
    }

    /**
     * Normalises the final fabricante code to the found identifier and shows the name.
     */
    private void fabricanteFinalToScreen(Fabricante f) {
        txtFabricanteFinal.setLong(f.getIdentificador());
        txtDescricaoFabFinal.setText(f.getNome());
    }

    /**
     * Visibility only: no codes are reset, so unticking and ticking again shows the previous
     * values. While unticked, print sends null ids for this range.
     */
    private void enableDisablePanelFabricante() {
        if (chkFabricante.isSelected()) {
            pnlFabricante.setVisible(true);
        } else {
            pnlFabricante.setVisible(false);
        }
    }

    /**
     * Visibility only. print sends null especie ids while the checkbox is clear.
     */
    private void enabledDisabledPanelEspecie() {
        if (chkEspecie.isSelected()) {
            pnlEspecie.setVisible(true);
        } else {
            pnlEspecie.setVisible(false);
        }
    }

    /**
     * Visibility only. print sends null sub-especie ids while the checkbox is clear.
     */
    private void enabledDisabledPanelSubEspecie() {
        if (chkSubEspecie.isSelected()) {
            pnlSubEspecie.setVisible(true);
        } else {
            pnlSubEspecie.setVisible(false);
        }
    }
    // Variables declaration - do not modify
    private ContatoButton btnEspecieFinal;
    private ContatoButton btnEspecieInicial;
    private ContatoButton btnFabFinal;
    private ContatoButton btnFabInicial;
    private ContatoButton btnSubEspecieFinal;
    private ContatoButton btnSubEspecieInicial;
    /**
     * Read only by print; no handler reacts to it.
     */
    private ContatoCheckBox chcFiltrarReceitaVenda;
    private ContatoCheckBox chkEspecie;
    private ContatoCheckBox chkFabricante;
    private ContatoCheckBox chkNotasAutorizadas;
    private ContatoCheckBox chkSubEspecie;
    private ContatoLabel contatoLabel1;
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
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel pnlEspecie;
    private ContatoPanel pnlFabricante;
    private ContatoPanel pnlSubEspecie;
    /**
     * Given this panel as its listener in the constructor, so its print requests go to print and
     * isValidBeforePrint.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * The description fields are written by lookups and valorDefault and never read back.
     */
    private ContatoTextField txtDescricaoEspecieFinal;
    private ContatoTextField txtDescricaoEspecieInicial;
    private ContatoTextField txtDescricaoFabFinal;
    private ContatoTextField txtDescricaoFabInicial;
    private ContatoTextField txtDescricaoSubEspecieFinal;
    private ContatoTextField txtDescricaoSubEspecieInicial;
    /**
     * The code fields are the only source of the ID_* report parameters, and print reads them only
     * when the matching checkbox is ticked.
     */
    private ContatoLongTextField txtEspecieFinal;
    private ContatoLongTextField txtEspecieInicial;
    private ContatoLongTextField txtFabricanteFinal;
    private ContatoLongTextField txtFabricanteInicial;
    private ContatoLongTextField txtSubEspecieFinal;
    private ContatoLongTextField txtSubEspecieInicial;
    // End of variables declaration
}
