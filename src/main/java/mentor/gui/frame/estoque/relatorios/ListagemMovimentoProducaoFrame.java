/*
 * Builds a Swing filter panel for a production-movement listing and turns the user's choices into
 * the parameter map of a Jasper report. Six check boxes (date, espécie, sub-espécie, produto,
 * centro de custo, empresa) show or hide a panel of range fields. Typing an id and leaving the
 * field looks the record up by primary key, and the search buttons open a finder dialog instead;
 * both routes write the id and name back into the panel. The constructor builds the widgets,
 * registers the panel as print listener, hides the range panels, selects an ordering and seeds
 * default ranges. At print time isValidBeforePrint checks each enabled range, then print packs
 * every flag and bound into a map for RelatorioService.exportSQL.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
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

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implementing PrintReportListener lets initProperties hand this instance to printReportPanel1 as
 * its listener. The two overridden methods, isValidBeforePrint and print, are the callbacks that
 * interface declares. All other methods are private helpers reached from widget listeners or the
 * constructor.
 */
public class ListagemMovimentoProducaoFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Lookup methods only log the ExceptionService they catch and show no dialog, so a failed
     * lookup leaves the fields as they were. print is the one place that also shows an error
     * dialog after logging.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The order matters: initComponents creates every field that the later init methods
     * dereference. initProperties then links the print panel, initPanels hides all six range
     * panels whatever state their check boxes are in, initRadios picks the default ordering, and
     * initFields seeds default ranges last so nothing overwrites them.
     */
    public ListagemMovimentoProducaoFrame() {
        initComponents();
        initProperties();
        initPanels();
        initRadios();
        initFields();
    }

    /**
     * Creates every widget and wires check boxes, search buttons and id fields to their handlers.
     * The panel is laid out as a single GridBagLayout column: rows 0 to 11 alternate a check-box
     * header and its range panel for date, espécie, sub-espécie, produto, centro de custo and
     * empresa. Row 12 holds the OS-event check box, 13 the ordering radios, 14 the fecho component
     * and 15 the print panel.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        this.groupOrdenation = new ContatoButtonGroup();
        this.pnlFiltrarData = new ContatoPanel();
        this.chkData = new ContatoCheckBox();
        this.pnlData = new ContatoPanel();
        this.lblDataInicial = new ContatoLabel();
        this.lblDataFinal = new ContatoLabel();
        this.txtDataInicial = new ContatoDateTextField();
        this.txtDataFinal = new ContatoDateTextField();
        this.pnlFiltrarEspecie = new ContatoPanel();
        this.chkEspecie = new ContatoCheckBox();
        this.pnlEspecie = new ContatoPanel();
        this.lblIdEspecieInicial = new ContatoLabel();
        this.lblIdEspecieFinal = new ContatoLabel();
        this.lblDescEspecieInicial = new ContatoLabel();
        this.lblDescEspecieFinal = new ContatoLabel();
        this.txtIdEspecieInicial = new ContatoLongTextField();
        this.txtIdEspecieFinal = new ContatoLongTextField();
        this.txtDescEspecieInicial = new ContatoTextField();
        this.txtDescEspecieFinal = new ContatoTextField();
        this.btnEspecieInicial = new ContatoSearchButton();
        this.btnEspecieFinal = new ContatoSearchButton();
        this.pnlFiltrarSubEspecie = new ContatoPanel();
        this.chkSubEspecie = new ContatoCheckBox();
        this.pnlSubEspecie = new ContatoPanel();
        this.lblIdSubEspecieInicial = new ContatoLabel();
        this.lblIdSubEspecieFinal = new ContatoLabel();
        this.lblDescSubEspecieInicial = new ContatoLabel();
        this.lblDescSubEspecieFinal = new ContatoLabel();
        this.txtIdSubEspecieInicial = new ContatoLongTextField();
        this.txtIdSubEspecieFinal = new ContatoLongTextField();
        this.txtDescSubEspecieInicial = new ContatoTextField();
        this.txtDescSubEspecieFinal = new ContatoTextField();
        this.btnSubEspecieInicial = new ContatoSearchButton();
        this.btnSubEspecieFinal = new ContatoSearchButton();
        this.pnlFiltrarProduto = new ContatoPanel();
        this.chkProduto = new ContatoCheckBox();
        this.pnlProduto = new ContatoPanel();
        this.txtIdProdutoInicial = new ContatoLongTextField();
        this.txtIdProdutoFinal = new ContatoLongTextField();
        this.lblIdProdutoInicial = new ContatoLabel();
        this.lblIdProdutoFinal = new ContatoLabel();
        this.lblDescProdutoInicial = new ContatoLabel();
        this.lblDescProdutoFinal = new ContatoLabel();
        this.txtDescProdutoInicial = new ContatoTextField();
        this.txtDescProdutoFinal = new ContatoTextField();
        this.btnPesquisaProdutoInicial = new ContatoSearchButton();
        this.btnPesquisaProdutoFinal = new ContatoSearchButton();
        this.printReportPanel1 = new PrintReportPanel();
        this.completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        this.pnlFiltrarCentroCusto = new ContatoPanel();
        this.chkCentroCusto = new ContatoCheckBox();
        this.pnlCentroCusto = new ContatoPanel();
        this.lblIdCentroCusto = new ContatoLabel();
        this.lblDescCentroCusto = new ContatoLabel();
        this.txtIdCentroCusto = new ContatoLongTextField();
        this.txtDescCentroCusto = new ContatoTextField();
        this.btnPesquisaCentroCusto = new ContatoSearchButton();
        this.lblIdCentroCustoFinal = new ContatoLabel();
        this.lblDescCentroCustoFinal = new ContatoLabel();
        this.txtIdCentroCustoFInal = new ContatoLongTextField();
        this.txtDescCentroCustoFinal = new ContatoTextField();
        this.btnPesquisaCentroCustoFinal = new ContatoSearchButton();
        this.pnlOrdenacao = new ContatoPanel();
        this.rdbIdProduto = new ContatoRadioButton();
        this.rdbNomePrudoto = new ContatoRadioButton();
        this.pnlFiltrarEmpresa = new ContatoPanel();
        this.chkEmpresa = new ContatoCheckBox();
        this.pnlEmpresa = new ContatoPanel();
        this.contatoLabel3 = new ContatoLabel();
        this.contatoLabel4 = new ContatoLabel();
        this.contatoLabel5 = new ContatoLabel();
        this.contatoLabel6 = new ContatoLabel();
        this.txtIdEmpresaInicial = new ContatoLongTextField();
        this.txtIdEmpresaFinal = new ContatoLongTextField();
        this.txtDescEmpresaInicial = new ContatoTextField();
        this.txtDescEmpresaFinal = new ContatoTextField();
        this.btnPesquisaEmpresaInicial = new ContatoSearchButton();
        this.btnPesquisaEmpresaFinal = new ContatoSearchButton();
        this.chkListarMovimentosEventoOS = new ContatoCheckBox();

        // Every section below except the date header fixes its own gridy, so the visual order
        // comes from those row numbers and not from the order of the add calls. Moving a section
        // means changing its gridy and keeping the rows unique.
        setLayout(new java.awt.GridBagLayout());

        this.pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        this.chkData.setText("Filtrar por Data");
        // The box only shows or hides pnlData through leachToData. print still sends both date
        // fields and the LEACH_DATA flag whatever the box's state, so unchecking it hides the
        // dates but does not clear them.
        this.chkData.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkDataActionPerformed(evt);
            }
        });

        // weightx and weighty of 1.0 with a FIRST_LINE_START anchor push the check box into the
        // top-left corner of its bordered header panel, however wide the header grows.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        this.pnlFiltrarData.add(this.chkData,
                gridBagConstraints1);

        // No gridx or gridy is set, so the relative defaults apply; this is the first component
        // added, so it takes the top cell of the column. HORIZONTAL fill stretches the header to
        // the column width.
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(this.pnlFiltrarData,
                gridBagConstraints36);

        // Inside pnlData the labels take row 0 and the two date fields row 1, so each label sits
        // above its field. Small left insets offset the final-date column from the initial one.
        this.pnlData.setBorder(BorderFactory.createTitledBorder(""));
        this.lblDataInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints35.insets = new java.awt.Insets(0, 1, 0, 0);
        this.pnlData.add(this.lblDataInicial,
                gridBagConstraints35);

        this.lblDataFinal.setText("Data Final");
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints34.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlData.add(this.lblDataFinal,
                gridBagConstraints34);

        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 1;
        gridBagConstraints33.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.pnlData.add(this.txtDataInicial,
                gridBagConstraints33);

        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 1;
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints32.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlData.add(this.txtDataFinal,
                gridBagConstraints32);

        // Row 1 sits directly under the date header, so showing or hiding pnlData opens or closes
        // the space beneath that header.
        GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
        gridBagConstraints31.gridx = 0;
        gridBagConstraints31.gridy = 1;
        gridBagConstraints31.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(this.pnlData,
                gridBagConstraints31);

        // Same header pattern as the date section, placed at row 2 with a 5 px top gap to separate
        // it from the date panel.
        this.pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        this.chkEspecie.setText("Filtrar por Espécie");
        this.chkEspecie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkEspecieActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 0;
        gridBagConstraints30.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints30.weightx = 1.0;
        gridBagConstraints30.weighty = 1.0;
        this.pnlFiltrarEspecie.add(this.chkEspecie,
                gridBagConstraints30);

        GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
        gridBagConstraints29.gridx = 0;
        gridBagConstraints29.gridy = 2;
        gridBagConstraints29.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints29.insets = new java.awt.Insets(5, 0, 0, 0);
        add(this.pnlFiltrarEspecie,
                gridBagConstraints29);

        // Espécie, sub-espécie, produto, centro de custo and empresa panels all use the same 446
        // by 100 minimum and preferred size, so they keep one width in the column. The range
        // panels share one grid: id fields in column 0, descriptions in column 1, search buttons
        // in column 2, initial bounds in row 1 and final bounds in row 3, with labels in rows 0
        // and 2.
        this.pnlEspecie.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlEspecie.setMinimumSize(new java.awt.Dimension(446, 100));
        this.pnlEspecie.setPreferredSize(new java.awt.Dimension(446, 100));
        this.lblIdEspecieInicial.setText("Identificador");
        GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
        gridBagConstraints20.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints20.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlEspecie.add(this.lblIdEspecieInicial,
                gridBagConstraints20);

        this.lblIdEspecieFinal.setText("Identificador");
        GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
        gridBagConstraints21.gridx = 0;
        gridBagConstraints21.gridy = 2;
        gridBagConstraints21.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints21.insets = new java.awt.Insets(3, 5, 0, 0);
        this.pnlEspecie.add(this.lblIdEspecieFinal,
                gridBagConstraints21);

        this.lblDescEspecieInicial.setText("Espécie Inicial");
        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints22.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlEspecie.add(this.lblDescEspecieInicial,
                gridBagConstraints22);

        this.lblDescEspecieFinal.setText("Espécie Final");
        GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
        gridBagConstraints23.gridx = 1;
        gridBagConstraints23.gridy = 2;
        gridBagConstraints23.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints23.insets = new java.awt.Insets(3, 3, 0, 0);
        this.pnlEspecie.add(this.lblDescEspecieFinal,
                gridBagConstraints23);

        // Leaving the initial id field starts a primary-key lookup through
        // txtIdEspecieInicialFocusLost. The lookup only runs for a positive id.
        this.txtIdEspecieInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEspecieInicialFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 1;
        gridBagConstraints24.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints24.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlEspecie.add(this.txtIdEspecieInicial,
                gridBagConstraints24);

        this.txtIdEspecieFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEspecieFinalFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
        gridBagConstraints25.gridx = 0;
        gridBagConstraints25.gridy = 3;
        gridBagConstraints25.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints25.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlEspecie.add(this.txtIdEspecieFinal,
                gridBagConstraints25);

        GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
        gridBagConstraints26.gridx = 1;
        gridBagConstraints26.gridy = 1;
        gridBagConstraints26.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints26.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlEspecie.add(this.txtDescEspecieInicial,
                gridBagConstraints26);

        GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
        gridBagConstraints27.gridx = 1;
        gridBagConstraints27.gridy = 3;
        gridBagConstraints27.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints27.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlEspecie.add(this.txtDescEspecieFinal,
                gridBagConstraints27);

        // The search button passes null to the lookup method, which is the signal to open the
        // finder dialog rather than query by id.
        this.btnEspecieInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEspecieInicialActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints65 = new GridBagConstraints();
        gridBagConstraints65.gridx = 2;
        gridBagConstraints65.gridy = 1;
        gridBagConstraints65.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints65.insets = new java.awt.Insets(0, 3, 0, 5);
        this.pnlEspecie.add(this.btnEspecieInicial,
                gridBagConstraints65);

        this.btnEspecieFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEspecieFinalActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 5);
        this.pnlEspecie.add(this.btnEspecieFinal,
                gridBagConstraints);

        // Row 3 places the espécie range panel directly below its header at row 2.
        GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
        gridBagConstraints28.gridx = 0;
        gridBagConstraints28.gridy = 3;
        gridBagConstraints28.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(this.pnlEspecie,
                gridBagConstraints28);

        // Sub-espécie header at row 4 with a 5 px top gap; its panel follows at row 5.
        this.pnlFiltrarSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        this.chkSubEspecie.setText("Filtrar por Sub-Espécie");
        this.chkSubEspecie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkSubEspecieActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 0;
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints19.weightx = 1.0;
        gridBagConstraints19.weighty = 1.0;
        this.pnlFiltrarSubEspecie.add(this.chkSubEspecie,
                gridBagConstraints19);

        GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
        gridBagConstraints18.gridx = 0;
        gridBagConstraints18.gridy = 4;
        gridBagConstraints18.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints18.insets = new java.awt.Insets(5, 0, 0, 0);
        add(this.pnlFiltrarSubEspecie,
                gridBagConstraints18);

        this.pnlSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlSubEspecie.setMinimumSize(new java.awt.Dimension(446, 100));
        this.pnlSubEspecie.setPreferredSize(new java.awt.Dimension(446, 100));
        this.lblIdSubEspecieInicial.setText("Identificador");
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints9.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlSubEspecie.add(this.lblIdSubEspecieInicial,
                gridBagConstraints9);

        this.lblIdSubEspecieFinal.setText("Identificador");
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints10.insets = new java.awt.Insets(3, 5, 0, 0);
        this.pnlSubEspecie.add(this.lblIdSubEspecieFinal,
                gridBagConstraints10);

        this.lblDescSubEspecieInicial.setText("Sub-Espécie Inicial");
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints11.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlSubEspecie.add(this.lblDescSubEspecieInicial,
                gridBagConstraints11);

        this.lblDescSubEspecieFinal.setText("Sub-Espécie Final");
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints12.insets = new java.awt.Insets(3, 3, 0, 0);
        this.pnlSubEspecie.add(this.lblDescSubEspecieFinal,
                gridBagConstraints12);

        // Same focus-loss lookup as the espécie fields, routed to PesquisaSubEspecieInicial for
        // positive ids.
        this.txtIdSubEspecieInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdSubEspecieInicialFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints13.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlSubEspecie.add(this.txtIdSubEspecieInicial,
                gridBagConstraints13);

        this.txtIdSubEspecieFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdSubEspecieFinalFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 3;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints14.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlSubEspecie.add(this.txtIdSubEspecieFinal,
                gridBagConstraints14);

        GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints15.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlSubEspecie.add(this.txtDescSubEspecieInicial,
                gridBagConstraints15);

        GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 3;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints16.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlSubEspecie.add(this.txtDescSubEspecieFinal,
                gridBagConstraints16);

        this.btnSubEspecieInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSubEspecieInicialActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 2;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints6.insets = new java.awt.Insets(0, 3, 0, 5);
        this.pnlSubEspecie.add(this.btnSubEspecieInicial,
                gridBagConstraints6);

        this.btnSubEspecieFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSubEspecieFinalActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints4.insets = new java.awt.Insets(0, 3, 0, 5);
        this.pnlSubEspecie.add(this.btnSubEspecieFinal,
                gridBagConstraints4);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(this.pnlSubEspecie,
                gridBagConstraints5);

        // Produto header at row 6; its range panel follows at row 7.
        this.pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        this.chkProduto.setText("Filtrar por Produto");
        this.chkProduto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkProdutoActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 1.0;
        this.pnlFiltrarProduto.add(this.chkProduto,
                gridBagConstraints3);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.insets = new java.awt.Insets(5, 0, 0, 0);
        add(this.pnlFiltrarProduto,
                gridBagConstraints2);

        this.pnlProduto.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlProduto.setMinimumSize(new java.awt.Dimension(446, 100));
        this.pnlProduto.setPreferredSize(new java.awt.Dimension(446, 100));
        // The id fields are added before their labels here, unlike the espécie panel. The explicit
        // gridx and gridy values still produce the same label-above-field arrangement.
        this.txtIdProdutoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdProdutoInicialFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridx = 0;
        gridBagConstraints40.gridy = 1;
        gridBagConstraints40.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints40.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlProduto.add(this.txtIdProdutoInicial,
                gridBagConstraints40);

        this.txtIdProdutoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdProdutoFinalFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 0;
        gridBagConstraints39.gridy = 3;
        gridBagConstraints39.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints39.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlProduto.add(this.txtIdProdutoFinal,
                gridBagConstraints39);

        this.lblIdProdutoInicial.setText("Identificador");
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints38.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlProduto.add(this.lblIdProdutoInicial,
                gridBagConstraints38);

        this.lblIdProdutoFinal.setText("Identificador");
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 0;
        gridBagConstraints37.gridy = 2;
        gridBagConstraints37.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints37.insets = new java.awt.Insets(3, 5, 0, 0);
        this.pnlProduto.add(this.lblIdProdutoFinal,
                gridBagConstraints37);

        this.lblDescProdutoInicial.setText("Produto Inicial");
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints17.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlProduto.add(this.lblDescProdutoInicial,
                gridBagConstraints17);

        this.lblDescProdutoFinal.setText("Produto Final");
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints7.insets = new java.awt.Insets(3, 3, 0, 0);
        this.pnlProduto.add(this.lblDescProdutoFinal,
                gridBagConstraints7);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints8.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlProduto.add(this.txtDescProdutoInicial,
                gridBagConstraints8);

        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 1;
        gridBagConstraints41.gridy = 3;
        gridBagConstraints41.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints41.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlProduto.add(this.txtDescProdutoFinal,
                gridBagConstraints41);

        this.btnPesquisaProdutoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaProdutoInicialActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 2;
        gridBagConstraints42.gridy = 1;
        gridBagConstraints42.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints42.insets = new java.awt.Insets(0, 3, 0, 5);
        this.pnlProduto.add(this.btnPesquisaProdutoInicial,
                gridBagConstraints42);

        this.btnPesquisaProdutoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaProdutoFinalActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
        gridBagConstraints43.gridx = 2;
        gridBagConstraints43.gridy = 3;
        gridBagConstraints43.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints43.insets = new java.awt.Insets(0, 3, 0, 5);
        this.pnlProduto.add(this.btnPesquisaProdutoFinal,
                gridBagConstraints43);

        GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
        gridBagConstraints45.gridx = 0;
        gridBagConstraints45.gridy = 7;
        gridBagConstraints45.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(this.pnlProduto,
                gridBagConstraints45);

        // The print panel is in the last row, 15, and is the only main-panel child besides the
        // date header with a non-zero weighty. It absorbs spare vertical space, and the NORTH
        // anchor keeps it just under the fecho component, so the sections above stay packed at the
        // top.
        GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
        gridBagConstraints44.gridx = 0;
        gridBagConstraints44.gridy = 15;
        gridBagConstraints44.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints44.weighty = 1.0;
        gridBagConstraints44.insets = new java.awt.Insets(0, 0, 3, 0);
        add(this.printReportPanel1,
                gridBagConstraints44);

        // The fecho component sits in row 14 with a 15 px top inset; print reads its getResult
        // into the FECHO parameter.
        GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
        gridBagConstraints46.gridx = 0;
        gridBagConstraints46.gridy = 14;
        gridBagConstraints46.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints46.insets = new java.awt.Insets(15, 0, 3, 0);
        add(this.completaFechoRelatorioFrame1,
                gridBagConstraints46);

        // Centro de custo header at row 8; its panel follows at row 9.
        this.pnlFiltrarCentroCusto.setBorder(BorderFactory.createTitledBorder(""));
        this.chkCentroCusto.setText("Filtrar por Centro de Custo");
        this.chkCentroCusto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkCentroCustoActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
        gridBagConstraints47.gridx = 0;
        gridBagConstraints47.gridy = 0;
        gridBagConstraints47.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints47.weightx = 1.0;
        gridBagConstraints47.weighty = 1.0;
        this.pnlFiltrarCentroCusto.add(this.chkCentroCusto,
                gridBagConstraints47);

        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.gridx = 0;
        gridBagConstraints48.gridy = 8;
        gridBagConstraints48.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints48.insets = new java.awt.Insets(5, 0, 0, 0);
        add(this.pnlFiltrarCentroCusto,
                gridBagConstraints48);

        this.pnlCentroCusto.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlCentroCusto.setMinimumSize(new java.awt.Dimension(446, 100));
        this.pnlCentroCusto.setPreferredSize(new java.awt.Dimension(446, 100));
        this.lblIdCentroCusto.setText("Identificador");
        GridBagConstraints gridBagConstraints49 = new GridBagConstraints();
        gridBagConstraints49.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints49.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlCentroCusto.add(this.lblIdCentroCusto,
                gridBagConstraints49);

        this.lblDescCentroCusto.setText("Centro Custo Inicial");
        GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
        gridBagConstraints50.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints50.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlCentroCusto.add(this.lblDescCentroCusto,
                gridBagConstraints50);

        // Focus loss on the initial centro de custo id only triggers a lookup when the value is
        // positive.
        this.txtIdCentroCusto.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdCentroCustoFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints2_cc = new GridBagConstraints();
        gridBagConstraints2_cc.gridx = 0;
        gridBagConstraints2_cc.gridy = 1;
        gridBagConstraints2_cc.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints2_cc.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlCentroCusto.add(this.txtIdCentroCusto,
                gridBagConstraints2_cc);

        GridBagConstraints gridBagConstraints3_cc = new GridBagConstraints();
        gridBagConstraints3_cc.gridx = 1;
        gridBagConstraints3_cc.gridy = 1;
        gridBagConstraints3_cc.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints3_cc.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlCentroCusto.add(this.txtDescCentroCusto,
                gridBagConstraints3_cc);

        this.btnPesquisaCentroCusto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaCentroCustoActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints4_cc = new GridBagConstraints();
        gridBagConstraints4_cc.gridx = 2;
        gridBagConstraints4_cc.gridy = 1;
        gridBagConstraints4_cc.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints4_cc.insets = new java.awt.Insets(0, 3, 0, 5);
        this.pnlCentroCusto.add(this.btnPesquisaCentroCusto,
                gridBagConstraints4_cc);

        this.lblIdCentroCustoFinal.setText("Identificador");
        GridBagConstraints gridBagConstraints5_cc = new GridBagConstraints();
        gridBagConstraints5_cc.gridx = 0;
        gridBagConstraints5_cc.gridy = 2;
        gridBagConstraints5_cc.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints5_cc.insets = new java.awt.Insets(3, 5, 0, 0);
        this.pnlCentroCusto.add(this.lblIdCentroCustoFinal,
                gridBagConstraints5_cc);

        this.lblDescCentroCustoFinal.setText("Centro de Custo Final");
        GridBagConstraints gridBagConstraints6_cc = new GridBagConstraints();
        gridBagConstraints6_cc.gridx = 1;
        gridBagConstraints6_cc.gridy = 2;
        gridBagConstraints6_cc.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints6_cc.insets = new java.awt.Insets(3, 3, 0, 0);
        this.pnlCentroCusto.add(this.lblDescCentroCustoFinal,
                gridBagConstraints6_cc);

        // The final centro de custo id follows the same positive-only rule, routed to
        // PesquisaCentroCustoFinal.
        this.txtIdCentroCustoFInal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdCentroCustoFInalFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints7_cc = new GridBagConstraints();
        gridBagConstraints7_cc.gridx = 0;
        gridBagConstraints7_cc.gridy = 3;
        gridBagConstraints7_cc.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints7_cc.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlCentroCusto.add(this.txtIdCentroCustoFInal,
                gridBagConstraints7_cc);

        this.txtDescCentroCustoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtDescCentroCustoFinalActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints8_cc = new GridBagConstraints();
        gridBagConstraints8_cc.gridx = 1;
        gridBagConstraints8_cc.gridy = 3;
        gridBagConstraints8_cc.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints8_cc.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlCentroCusto.add(this.txtDescCentroCustoFinal,
                gridBagConstraints8_cc);

        this.btnPesquisaCentroCustoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaCentroCustoFinalActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints9_cc = new GridBagConstraints();
        gridBagConstraints9_cc.gridx = 2;
        gridBagConstraints9_cc.gridy = 3;
        gridBagConstraints9_cc.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints9_cc.insets = new java.awt.Insets(0, 3, 0, 5);
        this.pnlCentroCusto.add(this.btnPesquisaCentroCustoFinal,
                gridBagConstraints9_cc);

        GridBagConstraints gridBagConstraints10_cc = new GridBagConstraints();
        gridBagConstraints10_cc.gridx = 0;
        gridBagConstraints10_cc.gridy = 9;
        gridBagConstraints10_cc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(this.pnlCentroCusto,
                gridBagConstraints10_cc);

        // The titled border centres the heading over the two ordering radios, which sit side by
        // side through default constraints.
        this.pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.TOP));
        this.pnlOrdenacao.setMinimumSize(new java.awt.Dimension(270, 74));
        this.pnlOrdenacao.setPreferredSize(new java.awt.Dimension(270, 74));
        // Both radios join groupOrdenation, so selecting one deselects the other. initRadios
        // preselects rdbIdProduto, and getOrdenacao maps the selection to the ORDENAR parameter.
        this.groupOrdenation.add(this.rdbIdProduto);
        this.rdbIdProduto.setText("Identificador do Produto");
        this.pnlOrdenacao.add(this.rdbIdProduto,
                new GridBagConstraints());

        this.groupOrdenation.add(this.rdbNomePrudoto);
        this.rdbNomePrudoto.setText("Nome do Produto");
        this.pnlOrdenacao.add(this.rdbNomePrudoto,
                new GridBagConstraints());

        // Row 13 puts the ordering panel under the OS-event check box, with a 10 px top gap.
        GridBagConstraints gridBagConstraints11_ordenacao = new GridBagConstraints();
        gridBagConstraints11_ordenacao.gridx = 0;
        gridBagConstraints11_ordenacao.gridy = 13;
        gridBagConstraints11_ordenacao.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints11_ordenacao.insets = new java.awt.Insets(10, 0, 0, 0);
        add(this.pnlOrdenacao,
                gridBagConstraints11_ordenacao);

        // Empresa header at row 10; its panel follows at row 11.
        this.pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        this.chkEmpresa.setText("Filtrar por Empresa");
        this.chkEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkEmpresaActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints51 = new java.awt.GridBagConstraints();
        gridBagConstraints51.gridx = 0;
        gridBagConstraints51.gridy = 0;
        gridBagConstraints51.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints51.weightx = 1.0;
        gridBagConstraints51.weighty = 1.0;
        this.pnlFiltrarEmpresa.add(this.chkEmpresa, gridBagConstraints51);

        java.awt.GridBagConstraints gridBagConstraints52 = new java.awt.GridBagConstraints();
        gridBagConstraints52.gridx = 0;
        gridBagConstraints52.gridy = 10;
        gridBagConstraints52.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints52.insets = new java.awt.Insets(5, 0, 0, 0);
        add(this.pnlFiltrarEmpresa, gridBagConstraints52);

        // Here the labels use FIRST_LINE_START anchors while the description fields and buttons
        // keep the default CENTER anchor, which differs from the NORTHWEST anchors used in the
        // other range panels.
        this.pnlEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlEmpresa.setMinimumSize(new java.awt.Dimension(446, 100));
        this.pnlEmpresa.setPreferredSize(new java.awt.Dimension(446, 100));
        this.contatoLabel3.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints53 = new java.awt.GridBagConstraints();
        gridBagConstraints53.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints53.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlEmpresa.add(this.contatoLabel3, gridBagConstraints53);

        this.contatoLabel4.setText("Empresa Inicial");
        java.awt.GridBagConstraints gridBagConstraints54 = new java.awt.GridBagConstraints();
        gridBagConstraints54.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints54.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlEmpresa.add(this.contatoLabel4, gridBagConstraints54);

        this.contatoLabel5.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints55 = new java.awt.GridBagConstraints();
        gridBagConstraints55.gridx = 0;
        gridBagConstraints55.gridy = 2;
        gridBagConstraints55.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints55.insets = new java.awt.Insets(5, 5, 0, 0);
        this.pnlEmpresa.add(this.contatoLabel5, gridBagConstraints55);

        this.contatoLabel6.setText("Empresa Final");
        java.awt.GridBagConstraints gridBagConstraints56 = new java.awt.GridBagConstraints();
        gridBagConstraints56.gridx = 1;
        gridBagConstraints56.gridy = 2;
        gridBagConstraints56.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints56.insets = new java.awt.Insets(5, 3, 0, 0);
        this.pnlEmpresa.add(this.contatoLabel6, gridBagConstraints56);

        // Unlike the other id fields, the empresa handlers pass the value on without a null or
        // positive check.
        this.txtIdEmpresaInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints57 = new java.awt.GridBagConstraints();
        gridBagConstraints57.gridx = 0;
        gridBagConstraints57.gridy = 1;
        gridBagConstraints57.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints57.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlEmpresa.add(this.txtIdEmpresaInicial, gridBagConstraints57);

        this.txtIdEmpresaFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints58 = new java.awt.GridBagConstraints();
        gridBagConstraints58.gridx = 0;
        gridBagConstraints58.gridy = 3;
        gridBagConstraints58.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints58.insets = new java.awt.Insets(0, 5, 0, 0);
        this.pnlEmpresa.add(this.txtIdEmpresaFinal, gridBagConstraints58);

        java.awt.GridBagConstraints gridBagConstraints59 = new java.awt.GridBagConstraints();
        gridBagConstraints59.gridx = 1;
        gridBagConstraints59.gridy = 1;
        gridBagConstraints59.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlEmpresa.add(this.txtDescEmpresaInicial, gridBagConstraints59);

        java.awt.GridBagConstraints gridBagConstraints60 = new java.awt.GridBagConstraints();
        gridBagConstraints60.gridx = 1;
        gridBagConstraints60.gridy = 3;
        gridBagConstraints60.insets = new java.awt.Insets(0, 3, 0, 0);
        this.pnlEmpresa.add(this.txtDescEmpresaFinal, gridBagConstraints60);

        this.btnPesquisaEmpresaInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaEmpresaInicialActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints61 = new java.awt.GridBagConstraints();
        gridBagConstraints61.gridx = 2;
        gridBagConstraints61.gridy = 1;
        gridBagConstraints61.insets = new java.awt.Insets(0, 3, 0, 5);
        this.pnlEmpresa.add(this.btnPesquisaEmpresaInicial, gridBagConstraints61);

        this.btnPesquisaEmpresaFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaEmpresaFinalActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints62 = new java.awt.GridBagConstraints();
        gridBagConstraints62.gridx = 2;
        gridBagConstraints62.gridy = 3;
        gridBagConstraints62.insets = new java.awt.Insets(0, 3, 0, 5);
        this.pnlEmpresa.add(this.btnPesquisaEmpresaFinal, gridBagConstraints62);

        java.awt.GridBagConstraints gridBagConstraints63 = new java.awt.GridBagConstraints();
        gridBagConstraints63.gridx = 0;
        gridBagConstraints63.gridy = 11;
        gridBagConstraints63.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(this.pnlEmpresa, gridBagConstraints63);

        // This check box has no range panel; print only sends its state as the
        // LEACH_LISTAR_MOVIMENTOS_EVENTO_OS flag. It sits in row 12 between the empresa panel and
        // the ordering panel.
        this.chkListarMovimentosEventoOS.setText("Listar Movimentos Originados pelo Evento Os Linha Produção");
        java.awt.GridBagConstraints gridBagConstraints64 = new java.awt.GridBagConstraints();
        gridBagConstraints64.gridx = 0;
        gridBagConstraints64.gridy = 12;
        gridBagConstraints64.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints64.insets = new java.awt.Insets(5, 0, 0, 0);
        add(this.chkListarMovimentosEventoOS, gridBagConstraints64);

    }//GEN-END:initComponents

    /**
     * A lookup runs only for a positive id. An empty field gives null and 0 fails the > 0 test, so
     * with the default initial value of 0, leaving the field keeps the placeholder description set
     * by initFields.
     */
    private void txtIdEspecieInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdEspecieInicialFocusLost
        if (txtIdEspecieInicial.getLong() != null && txtIdEspecieInicial.getLong() > 0)
            PesquisaEspecieInicial(txtIdEspecieInicial.getLong());
    }//GEN-LAST:event_txtIdEspecieInicialFocusLost

    /**
     * With the default final value of 9999999, leaving the field queries that id. If no espécie
     * has it, the description switches to the not-found text while the id stays in place.
     */
    private void txtIdEspecieFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdEspecieFinalFocusLost
        if (txtIdEspecieFinal.getLong() != null && txtIdEspecieFinal.getLong() > 0)
            PesquisaEspecieFinal(txtIdEspecieFinal.getLong());
    }//GEN-LAST:event_txtIdEspecieFinalFocusLost

    /**
     * Passing null selects the finder-dialog branch of PesquisaEspecieInicial.
     */
    private void btnEspecieInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEspecieInicialActionPerformed
        PesquisaEspecieInicial(null);
    }//GEN-LAST:event_btnEspecieInicialActionPerformed

    /**
     * Passing null opens the finder for the final bound; a record chosen there replaces both the
     * id and the description.
     */
    private void btnEspecieFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEspecieFinalActionPerformed
        PesquisaEspecieFinal(null);
    }//GEN-LAST:event_btnEspecieFinalActionPerformed

    /**
     * Same positive-only guard as the espécie handlers; a blank or zero id leaves the sub-espécie
     * description unchanged.
     */
    private void txtIdSubEspecieInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdSubEspecieInicialFocusLost
        if (txtIdSubEspecieInicial.getLong() != null && txtIdSubEspecieInicial.getLong() > 0)
            PesquisaSubEspecieInicial(txtIdSubEspecieInicial.getLong());
    }//GEN-LAST:event_txtIdSubEspecieInicialFocusLost

    /**
     * Leaving the final sub-espécie id with its default 9999999 triggers a lookup of that id.
     */
    private void txtIdSubEspecieFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdSubEspecieFinalFocusLost
        if (txtIdSubEspecieFinal.getLong() != null && txtIdSubEspecieFinal.getLong() > 0)
            PesquisaSubEspecieFinal(txtIdSubEspecieFinal.getLong());
    }//GEN-LAST:event_txtIdSubEspecieFinalFocusLost

    /**
     * Null selects the finder-dialog branch of PesquisaSubEspecieInicial.
     */
    private void btnSubEspecieInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSubEspecieInicialActionPerformed
        PesquisaSubEspecieInicial(null);
    }//GEN-LAST:event_btnSubEspecieInicialActionPerformed

    /**
     * Null selects the finder-dialog branch of PesquisaSubEspecieFinal.
     */
    private void btnSubEspecieFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSubEspecieFinalActionPerformed
        PesquisaSubEspecieFinal(null);
    }//GEN-LAST:event_btnSubEspecieFinalActionPerformed

    /**
     * Positive-only guard: the default 0 in the initial produto id never reaches the database.
     */
    private void txtIdProdutoInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdProdutoInicialFocusLost
        if (txtIdProdutoInicial.getLong() != null && txtIdProdutoInicial.getLong() > 0)
            PesquisaProdutoInicial(txtIdProdutoInicial.getLong());
    }//GEN-LAST:event_txtIdProdutoInicialFocusLost

    /**
     * A positive final produto id is looked up on focus loss; a miss shows the not-found text but
     * keeps the typed id.
     */
    private void txtIdProdutoFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdProdutoFinalFocusLost
        if (txtIdProdutoFinal.getLong() != null && txtIdProdutoFinal.getLong() > 0)
            PesquisaProdutoFinal(txtIdProdutoFinal.getLong());
    }//GEN-LAST:event_txtIdProdutoFinalFocusLost

    /**
     * Null opens the product finder for the initial bound.
     */
    private void btnPesquisaProdutoInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisaProdutoInicialActionPerformed
        PesquisaProdutoInicial(null);
    }//GEN-LAST:event_btnPesquisaProdutoInicialActionPerformed

    /**
     * Null opens the product finder for the final bound.
     */
    private void btnPesquisaProdutoFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisaProdutoFinalActionPerformed
        PesquisaProdutoFinal(null);
    }//GEN-LAST:event_btnPesquisaProdutoFinalActionPerformed

    /**
     * Null makes PesquisaCentroCusto open the finder instead of querying by id.
     */
    private void btnPesquisaCentroCustoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisaCentroCustoActionPerformed
        PesquisaCentroCusto(null);
    }//GEN-LAST:event_btnPesquisaCentroCustoActionPerformed

    /**
     * Only a positive initial centro de custo id is looked up; the default 0 keeps the placeholder
     * text.
     */
    private void txtIdCentroCustoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdCentroCustoFocusLost
        if (txtIdCentroCusto.getLong() != null && txtIdCentroCusto.getLong() > 0)
            PesquisaCentroCusto(txtIdCentroCusto.getLong());
    }//GEN-LAST:event_txtIdCentroCustoFocusLost

    private void txtDescCentroCustoFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtDescCentroCustoFinalActionPerformed
    }//GEN-LAST:event_txtDescCentroCustoFinalActionPerformed

    /**
     * Null makes PesquisaCentroCustoFinal open the finder for the final bound.
     */
    private void btnPesquisaCentroCustoFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisaCentroCustoFinalActionPerformed
        PesquisaCentroCustoFinal(null);
    }//GEN-LAST:event_btnPesquisaCentroCustoFinalActionPerformed

    /**
     * Only a positive final centro de custo id is looked up on focus loss.
     */
    private void txtIdCentroCustoFInalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdCentroCustoFInalFocusLost
        if (txtIdCentroCustoFInal.getLong() != null && txtIdCentroCustoFInal.getLong() > 0)
            PesquisaCentroCustoFinal(txtIdCentroCustoFInal.getLong());
    }//GEN-LAST:event_txtIdCentroCustoFInalFocusLost

    /**
     * There is no guard here: an empty field yields null, which pesquisaEmpresaInicial treats as a
     * request for the finder dialog, so tabbing out of a blank initial empresa id opens the
     * search. Any non-null value, including 0 or a negative number, goes to a primary-key lookup.
     */
    private void txtIdEmpresaInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdEmpresaInicialFocusLost
        pesquisaEmpresaInicial(txtIdEmpresaInicial.getLong());
    }//GEN-LAST:event_txtIdEmpresaInicialFocusLost

    /**
     * Same unguarded path as the initial field: null opens the finder through findEmpresaFinal,
     * any other value is queried directly.
     */
    private void txtIdEmpresaFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdEmpresaFinalFocusLost
        findEmpresaFinal(txtIdEmpresaFinal.getLong());
    }//GEN-LAST:event_txtIdEmpresaFinalFocusLost

    /**
     * Null opens the empresa finder for the initial bound.
     */
    private void btnPesquisaEmpresaInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisaEmpresaInicialActionPerformed
        pesquisaEmpresaInicial(null);
    }//GEN-LAST:event_btnPesquisaEmpresaInicialActionPerformed

    /**
     * Null opens the empresa finder for the final bound.
     */
    private void btnPesquisaEmpresaFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisaEmpresaFinalActionPerformed
        findEmpresaFinal(null);
    }//GEN-LAST:event_btnPesquisaEmpresaFinalActionPerformed

    /**
     * The check-box handlers only sync the visibility of their panel; they do not reset field
     * values, so hiding and reshowing a panel brings back whatever was entered before.
     */
    private void chkDataActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkDataActionPerformed
        leachToData();
    }//GEN-LAST:event_chkDataActionPerformed

    private void chkEspecieActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkEspecieActionPerformed
        leachToEspecie();
    }//GEN-LAST:event_chkEspecieActionPerformed

    private void chkSubEspecieActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkSubEspecieActionPerformed
        leachToSubEspecie();
    }//GEN-LAST:event_chkSubEspecieActionPerformed

    private void chkProdutoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkProdutoActionPerformed
        leachToProduto();
    }//GEN-LAST:event_chkProdutoActionPerformed

    private void chkCentroCustoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkCentroCustoActionPerformed
        leachToCentroCusto();
    }//GEN-LAST:event_chkCentroCustoActionPerformed

    private void chkEmpresaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkEmpresaActionPerformed
        leachToEmpresa();
    }//GEN-LAST:event_chkEmpresaActionPerformed

    /**
     * Builds the parameter map for LISTAGEM_MOVIMENTO_PRODUCAO.jasper. Every key is put
     * unconditionally, so a hidden filter still contributes its current bounds, for example 0 and
     * 9999999 for an untouched produto range, alongside its flag. The type argument is forwarded
     * unchanged to exportSQL.
     */
    @Override
    public void print(String name, int type) {
        try {
            HashMap<String, Object> r = new HashMap<String, Object>();
            // Each check box's state goes in as an int produced by isSelectedFlag().intValue(),
            // one LEACH_ key per filter.
            r.put("LEACH_DATA", chkData.isSelectedFlag().intValue());
            r.put("LEACH_ESPECIE", chkEspecie.isSelectedFlag().intValue());
            r.put("LEACH_SUB_ESPECIE", chkSubEspecie.isSelectedFlag().intValue());
            r.put("LEACH_PRODUTO", chkProduto.isSelectedFlag().intValue());

            r.put("LEACH_CENTRO_CUSTO", chkCentroCusto.isSelectedFlag().intValue());
            r.put("LEACH_EMPRESA", chkEmpresa.isSelectedFlag().intValue());

            // getCurrentDate may be null when a date field is blank; HashMap accepts the null
            // value and it is passed on as is.
            r.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            r.put("DATA_FINAL", txtDataFinal.getCurrentDate());

            // Ids are narrowed from Long to Integer through toInteger; an empty id field becomes a
            // null value under its key.
            r.put("ID_EMPRESA_INICIAL", toInteger(txtIdEmpresaInicial.getLong()));
            r.put("ID_EMPRESA_FINAL", toInteger(txtIdEmpresaFinal.getLong()));

            r.put("ID_PRODUTO_INICIAL", toInteger(txtIdProdutoInicial.getLong()));
            r.put("ID_PRODUTO_FINAL", toInteger(txtIdProdutoFinal.getLong()));

            r.put("ID_ESPECIE_INICIAL", toInteger(txtIdEspecieInicial.getLong()));
            r.put("ID_ESPECIE_FINAL", toInteger(txtIdEspecieFinal.getLong()));

            r.put("ID_SUB_ESPECIE_INICIAL", toInteger(txtIdSubEspecieInicial.getLong()));
            r.put("ID_SUB_ESPECIE_FINAL", toInteger(txtIdSubEspecieFinal.getLong()));

            r.put("ID_CENTRO_CUSTO_INICIAL", toInteger(txtIdCentroCusto.getLong()));
            r.put("ID_CENTRO_CUSTO_FINAL", toInteger(txtIdCentroCustoFInal.getLong()));

            r.put("LEACH_LISTAR_MOVIMENTOS_EVENTO_OS", chkListarMovimentosEventoOS.isSelectedFlag().intValue());

            // ORDENAR carries the column expression chosen by getOrdenacao, and FECHO carries the
            // result object of the fecho component.
            r.put("ORDENAR", getOrdenacao());
            r.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The whole parameter map, through HashMap.toString, is written to standard output
            // before the export.
            System.out.println("Filtros: " + r.toString());
            // The report path is a plain string concatenation of the listing directory from
            // CoreReportUtil and the file name; no separator is added here.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_MOVIMENTO_PRODUCAO.jasper", r, type);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * Passes null through and otherwise keeps the low 32 bits from Long.intValue. Ids up to
     * 2147483647 survive unchanged, e.g. 9999999 stays 9999999, while a larger id would come out
     * as a different number.
     */
    private Integer toInteger(Long valor) {
        return valor == null ? null : Integer.valueOf(valor.intValue());
    }

    /**
     * Checks the enabled filters in a fixed order: centro de custo, date, espécie, sub-espécie,
     * produto, empresa. It stops at the first failure, shows a message, moves focus to the
     * offending field and returns false. Filters whose box is unchecked are skipped entirely,
     * whatever their fields hold.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        // The final bound is checked before the initial one, so with both empty the user is sent
        // to the final field first.
        if (this.chkCentroCusto.isSelected()) {
            if (this.txtIdCentroCustoFInal.getLong() == null) {
                DialogsHelper.showError("Centro de Custo Final é um campo obrigatório.");
                this.txtIdCentroCustoFInal.requestFocus();
                return false;
            }
            if (this.txtIdCentroCusto.getLong() == null) {
                DialogsHelper.showError("Centro de Custo Inicial é um campo obrigatório.");
                this.txtIdCentroCusto.requestFocus();
                return false;
            }
            // Both values are known non-null here, so unboxing is safe. The test is strict: 5 to 5
            // passes, while 6 to 5 fails and focus goes to the initial field.
            if (this.txtIdCentroCusto.getLong() > this.txtIdCentroCustoFInal.getLong()) {
                DialogsHelper.showError("Centro de Custo Inicial não pode ser maior que Centro de Custo Final.");
                this.txtIdCentroCusto.requestFocus();
                return false;
            }
        }


        // Both dates are required only when the date filter is checked; the initial date is
        // checked first.
        if (this.chkData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Data Inicial é um campo obridatório.");
                txtDataInicial.requestFocus();
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Data Final é um campo obridatório.");
                txtDataFinal.requestFocus();
                return false;
            }
            // Date.before is strict, so equal dates pass. A final date one day earlier than the
            // initial date fails, and focus returns to the initial date.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Inicial não pode ser maior que Data Final.");
                txtDataInicial.requestFocus();
                return false;
            }
        }


        // An id that failed lookup still counts as present here, because lookup misses only change
        // the description text and not the id.
        if (this.chkEspecie.isSelected()) {
            if (txtIdEspecieInicial.getLong() == null) {
                DialogsHelper.showError("Espécie Inicial é um campo obrigatório.");
                txtIdEspecieInicial.requestFocus();
                return false;
            }
            if (txtIdEspecieFinal.getLong() == null) {
                DialogsHelper.showError("Espécie Final é um campo obrigatório.");
                txtIdEspecieFinal.requestFocus();
                return false;
            }
            // Strict comparison: equal initial and final espécie ids are accepted as a one-value
            // range.
            if (txtIdEspecieInicial.getLong() > txtIdEspecieFinal.getLong()) {
                DialogsHelper.showError("Espécie Inicial não pode ser maior que Espécie Final.");
                txtIdEspecieInicial.requestFocus();
                return false;
            }
        }

        // Like centro de custo, sub-espécie validates the final bound before the initial one.
        if (this.chkSubEspecie.isSelected()) {
            if (txtIdSubEspecieFinal.getLong() == null) {
                DialogsHelper.showError("Sub Espécie Final é um campo obrigatório.");
                txtIdSubEspecieFinal.requestFocus();
                return false;
            }
            if (txtIdSubEspecieInicial.getLong() == null) {
                DialogsHelper.showError("Sub Espécie Inicial é um campo obrigatório.");
                txtIdSubEspecieInicial.requestFocus();
                return false;
            }
            // Both bounds are non-null at this point; an initial id greater than the final one is
            // rejected and focus goes to the initial field.
            if (txtIdSubEspecieInicial.getLong() > txtIdSubEspecieFinal.getLong()) {
                DialogsHelper.showError("Sub Espécie Inicial não pode ser maior que Sub Espécie Final.");
                txtIdSubEspecieInicial.requestFocus();
                return false;
            }
        }

        // Produto checks the initial bound first; empty fields are rejected before the range
        // comparison unboxes them.
        if (this.chkProduto.isSelected()) {
            if (txtIdProdutoInicial.getLong() == null) {
                DialogsHelper.showError("Produto Inicial é um campo Obrigatório.");
                txtIdProdutoInicial.requestFocus();
                return false;
            }
            if (txtIdProdutoFinal.getLong() == null) {
                DialogsHelper.showError("Produto Final é um campo Obrigatório.");
                txtIdProdutoFinal.requestFocus();
                return false;
            }
            if (txtIdProdutoInicial.getLong() > txtIdProdutoFinal.getLong()) {
                DialogsHelper.showError("Produto Inicial não pode ser maior que Produto Final.");
                txtIdProdutoInicial.requestFocus();
                return false;
            }
        }

        // Empresa reports through ContatoDialogsHelper rather than DialogsHelper. On an inverted
        // range it focuses the final field, where the other filters focus the initial one; equal
        // ids pass.
        if (chkEmpresa.isSelected()) {
            if (txtIdEmpresaInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Empresa Inicial é Obrigatório!");
                txtIdEmpresaInicial.requestFocus();
                return false;
            } else if (txtIdEmpresaFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Empresa Final é Obrigatório!");
                txtIdEmpresaFinal.requestFocus();
                return false;
            } else if (txtIdEmpresaInicial.getLong() > txtIdEmpresaFinal.getLong()) {
                ContatoDialogsHelper.showError("Empresa Final deve ser maior que a Empresa Inicial!");
                txtIdEmpresaFinal.requestFocus();
                return false;
            }
        }

        // Reached only when every checked filter passed its checks, or when no filter is checked.
        return true;
    }

    /**
     * Two paths: null opens the finder dialog, anything else is a primary-key lookup. Both end in
     * PreencherEspecieInicial when a record is found.
     */
    private void PesquisaEspecieInicial(Long Inicial) {
        if (Inicial == null) {
            // A cancelled or empty finder returns null, and the fields then keep their previous id
            // and description.
            Especie especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            if (especie != null) {
                PreencherEspecieInicial(especie);
            }
            return;
        }

        try {
            // On a miss only the description changes to the not-found text; the typed id stays, so
            // validation still passes and print sends that id.
            Especie especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), Inicial);
            if (especie != null) {
                PreencherEspecieInicial(especie);
            } else {
                txtDescEspecieInicial.setText("Espédie Inicial inexistente.");
            }

        } catch (ExceptionService ex) {
            // A service failure is only logged; the user sees no dialog and both fields keep their
            // old values.
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Mirror of PesquisaEspecieInicial for the final bound, writing through PreencherEspecieFinal
     * and txtDescEspecieFinal.
     */
    private void PesquisaEspecieFinal(Long Final) {
        if (Final == null) {
            Especie especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            if (especie != null) {
                PreencherEspecieFinal(especie);
            }
            return;
        }

        try {
            Especie especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), Final);
            if (especie != null) {
                PreencherEspecieFinal(especie);
            } else {
                txtDescEspecieFinal.setText("Espédie Final inexistente.");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Same two-path lookup for the initial sub-espécie bound, using the sub-espécie DAO.
     */
    private void PesquisaSubEspecieInicial(Long Inicial) {
        if (Inicial == null) {
            SubEspecie subEspecie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            if (subEspecie != null) {
                PreencherSubEspecieInicial(subEspecie);
            }
            return;
        }

        try {
            SubEspecie subEspecie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), Inicial);
            if (subEspecie != null) {
                PreencherSubEspecieInicial(subEspecie);
            } else {
                // Not-found text replaces the description while the typed id stays in the field.
                txtDescSubEspecieInicial.setText("Sub Espédie Inicial inexistente.");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Same two-path lookup for the final sub-espécie bound.
     */
    private void PesquisaSubEspecieFinal(Long Final) {
        if (Final == null) {
            SubEspecie subEspecie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            if (subEspecie != null) {
                PreencherSubEspecieFinal(subEspecie);
            }
            return;
        }

        try {
            SubEspecie subEspecie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), Final);
            if (subEspecie != null) {
                PreencherSubEspecieFinal(subEspecie);
            } else {
                txtDescSubEspecieFinal.setText("Sub Espédie Final inexistente.");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Same two-path lookup for the initial produto bound, using the produto DAO.
     */
    private void PesquisaProdutoInicial(Long Inicial) {
        if (Inicial == null) {
            Produto produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            if (produto != null) {
                PreencherProdutoInicial(produto);
            }
            return;
        }

        try {
            Produto produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), Inicial);
            if (produto != null) {
                PreencherProdutoInicial(produto);
            } else {
                txtDescProdutoInicial.setText("Produto Inicial inexistente.");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Same two-path lookup for the final produto bound.
     */
    private void PesquisaProdutoFinal(Long Final) {
        if (Final == null) {
            Produto produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            if (produto != null) {
                PreencherProdutoFinal(produto);
            }
            return;
        }

        try {
            Produto produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), Final);
            if (produto != null) {
                PreencherProdutoFinal(produto);
            } else {
                txtDescProdutoFinal.setText("Produto Final inexistente.");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Writes the record's identificador and nome back into the pair of fields. Setting the id in
     * code does not go through the focus-loss handler, so no second lookup follows.
     */
    private void PreencherEspecieInicial(Especie especie) {
        txtIdEspecieInicial.setLong(especie.getIdentificador());
        txtDescEspecieInicial.setText(especie.getNome());
    }

    /**
     * Fills the final espécie id and description from the chosen record.
     */
    private void PreencherEspecieFinal(Especie especie) {
        txtIdEspecieFinal.setLong(especie.getIdentificador());
        txtDescEspecieFinal.setText(especie.getNome());
    }

    /**
     * Fills the initial sub-espécie id and description from the chosen record.
     */
    private void PreencherSubEspecieInicial(SubEspecie subEspecie) {
        txtIdSubEspecieInicial.setLong(subEspecie.getIdentificador());
        txtDescSubEspecieInicial.setText(subEspecie.getNome());
    }

    /**
     * Fills the final sub-espécie id and description from the chosen record.
     */
    private void PreencherSubEspecieFinal(SubEspecie subEspecie) {
        txtIdSubEspecieFinal.setLong(subEspecie.getIdentificador());
        txtDescSubEspecieFinal.setText(subEspecie.getNome());
    }

    /**
     * Fills the initial produto id and description from the chosen record.
     */
    private void PreencherProdutoInicial(Produto produto) {
        txtIdProdutoInicial.setLong(produto.getIdentificador());
        txtDescProdutoInicial.setText(produto.getNome());
    }

    /**
     * Fills the final produto id and description from the chosen record.
     */
    private void PreencherProdutoFinal(Produto produto) {
        txtIdProdutoFinal.setLong(produto.getIdentificador());
        txtDescProdutoFinal.setText(produto.getNome());
    }

    /**
     * Here the try block covers the finder branch as well as the id lookup. A miss writes the
     * not-found text and returns early, leaving the typed id in place.
     */
    private void PesquisaCentroCusto(Long valor) {
        try {
            if (valor == null) {
                CentroCusto Centro = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
                if (Centro != null) {
                    PreencherCentroCustoInicial(Centro);
                }
                return;
            }

            CentroCusto Centro = (CentroCusto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCentroCustoDAO(), valor);
            if (Centro == null) {
                txtDescCentroCusto.setText("Centro Custo inexistente.");
                return;
            }

            PreencherCentroCustoInicial(Centro);

        } catch (ExceptionService e) {
            logger.error(e.getClass(), e);
        }
    }

    /**
     * Sets the description before the id, the reverse of the espécie and produto fillers; the end
     * state is the same.
     */
    private void PreencherCentroCustoInicial(CentroCusto Centro) {
        txtDescCentroCusto.setText(Centro.getNome());
        txtIdCentroCusto.setLong(Centro.getIdentificador());
    }

    /**
     * Same shape as PesquisaCentroCusto for the final bound, filling through
     * PreencherCentroCustoFinal.
     */
    private void PesquisaCentroCustoFinal(Long valor) {
        try {
            if (valor == null) {
                CentroCusto Centro = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
                if (Centro != null) {
                    PreencherCentroCustoFinal(Centro);
                }
                return;
            }

            CentroCusto Centro = (CentroCusto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCentroCustoDAO(), valor);
            if (Centro == null) {
                txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
                return;
            }

            PreencherCentroCustoFinal(Centro);

        } catch (ExceptionService e) {
            logger.error(e.getClass(), e);
        }
    }

    /**
     * Fills the final centro de custo description and id from the chosen record.
     */
    private void PreencherCentroCustoFinal(CentroCusto Centro) {
        txtDescCentroCustoFinal.setText(Centro.getNome());
        txtIdCentroCustoFInal.setLong(Centro.getIdentificador());
    }

    /**
     * Unlike the espécie and produto lookups, a null result from the finder is still passed on, so
     * cancelling the dialog writes the not-found text while the id field keeps its previous value.
     */
    private void pesquisaEmpresaInicial(Long Inicial) {
        if (Inicial == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaInicialToScreen(empresa);

        } else if (Inicial != null) {
            try {
                // A primary-key miss also reaches empresaInicialToScreen with null, which shows
                // the not-found text.
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Inicial);
                empresaInicialToScreen(empresa);

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * The display name comes from the company's linked Pessoa, not from a name on Empresa itself.
     * Null writes the not-found text and leaves the id untouched.
     */
    private void empresaInicialToScreen(Empresa empresa) {
        if (empresa == null) {
            txtDescEmpresaInicial.setText("Empresa inexistente.");

        } else if (empresa != null) {
            txtIdEmpresaInicial.setLong(empresa.getIdentificador());
            txtDescEmpresaInicial.setText(empresa.getPessoa().getNome());
        }
    }

    /**
     * Final-bound counterpart of pesquisaEmpresaInicial: null opens the finder, any other value is
     * looked up, and both results go to empresaFinalToScreen.
     */
    private void findEmpresaFinal(Long Final) {
        if (Final == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaFinalToScreen(empresa);

        } else if (Final != null) {
            try {
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Final);
                empresaFinalToScreen(empresa);

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Same as empresaInicialToScreen for the final bound: null shows the not-found text, otherwise
     * the id and Pessoa name are filled.
     */
    private void empresaFinalToScreen(Empresa empresa) {
        if (empresa == null) {
            txtDescEmpresaFinal.setText("Empresa inexistente.");

        } else if (empresa != null) {
            txtIdEmpresaFinal.setLong(empresa.getIdentificador());
            txtDescEmpresaFinal.setText(empresa.getPessoa().getNome());
        }
    }

    /**
     * Visibility simply follows the check box; field contents are left intact while hidden.
     */
    private void leachToData() {
        if (this.chkData.isSelected()) {
            this.pnlData.setVisible(true);
        } else {
            this.pnlData.setVisible(false);
        }
    }

    /**
     * Shows pnlEspecie only while chkEspecie is selected.
     */
    private void leachToEspecie() {
        if (this.chkEspecie.isSelected()) {
            this.pnlEspecie.setVisible(true);
        } else {
            this.pnlEspecie.setVisible(false);
        }
    }

    /**
     * Shows pnlSubEspecie only while chkSubEspecie is selected.
     */
    private void leachToSubEspecie() {
        if (this.chkSubEspecie.isSelected()) {
            this.pnlSubEspecie.setVisible(true);
        } else {
            this.pnlSubEspecie.setVisible(false);
        }
    }

    /**
     * Shows pnlProduto only while chkProduto is selected.
     */
    private void leachToProduto() {
        if (this.chkProduto.isSelected()) {
            this.pnlProduto.setVisible(true);
        } else {
            this.pnlProduto.setVisible(false);
        }
    }

    /**
     * Shows pnlCentroCusto only while chkCentroCusto is selected.
     */
    private void leachToCentroCusto() {
        if (this.chkCentroCusto.isSelected()) {
            this.pnlCentroCusto.setVisible(true);
        } else {
            this.pnlCentroCusto.setVisible(false);
        }
    }

    /**
     * Shows pnlEmpresa only while chkEmpresa is selected.
     */
    private void leachToEmpresa() {
        if (this.chkEmpresa.isSelected()) {
            this.pnlEmpresa.setVisible(true);
        } else {
            this.pnlEmpresa.setVisible(false);
        }
    }

    /**
     * Maps the selected radio to the column expression sent as ORDENAR: rdbNomePrudoto gives
     * "p.nome", and rdbIdProduto or no selection gives "p.id_produto". initRadios selects the id
     * radio at start, so the fallback only applies if the group's selection is later cleared.
     */
    private String getOrdenacao() {
        if (this.rdbIdProduto.isSelected()) {
            return "p.id_produto";
        } else if (this.rdbNomePrudoto.isSelected()) {
            return "p.nome";
        } else {
            return "p.id_produto";
        }
    }

    /**
     * Must run after initComponents, since printReportPanel1 is created there.
     */
    private void initProperties() {
        printReportPanel1.setListener(this);
        // Stores -10 under the panel's ACCESS client property, where code holding this component
        // can read it back with getClientProperty.
        putClientProperty("ACCESS", -10);
    }

    /**
     * Starts with every range panel hidden, so only the check-box headers, the OS-event box, the
     * ordering panel, the fecho component and the print panel show until a filter is checked.
     */
    private void initPanels() {
        this.pnlData.setVisible(false);
        this.pnlEspecie.setVisible(false);
        this.pnlSubEspecie.setVisible(false);
        this.pnlProduto.setVisible(false);
        this.pnlCentroCusto.setVisible(false);
        this.pnlEmpresa.setVisible(false);
    }

    /**
     * Only rdbIdProduto is preselected, so ORDENAR defaults to "p.id_produto".
     */
    private void initRadios() {
        rdbIdProduto.setSelected(true);
    }

    /**
     * Seeds open ranges of 0 to 9999999 for espécie, produto, sub-espécie and centro de custo, so
     * a filter checked without edits passes validation with that span. Description fields are
     * disabled so users edit only ids, and they start with the not-found texts until a lookup
     * fills them.
     */
    private void initFields() {
        txtIdEspecieFinal.setLong(9999999L);
        txtIdProdutoFinal.setLong(9999999L);
        txtIdSubEspecieFinal.setLong(9999999L);
        txtIdCentroCustoFInal.setLong(9999999L);
        txtIdEspecieInicial.setLong(0L);
        txtIdProdutoInicial.setLong(0L);
        txtIdSubEspecieInicial.setLong(0L);
        txtIdCentroCusto.setLong(0L);

        txtDescEspecieFinal.setEnabled(false);
        txtDescEspecieFinal.setText("Espécie inexistente.");

        txtDescEspecieInicial.setEnabled(false);
        txtDescEspecieInicial.setText("Espécie inexistente.");

        txtDescProdutoFinal.setEnabled(false);
        txtDescProdutoFinal.setText("Produto inexistente.");

        txtDescProdutoInicial.setEnabled(false);
        txtDescProdutoInicial.setText("Produto inexistente.");

        txtDescCentroCusto.setEnabled(false);

        txtDescCentroCustoFinal.setEnabled(false);

        txtDescSubEspecieFinal.setEnabled(false);
        txtDescSubEspecieFinal.setText("Sub Espécie inexistente.");

        txtDescSubEspecieInicial.setEnabled(false);
        txtDescSubEspecieInicial.setText("Sub Espécie inexistente.");

        txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
        txtDescCentroCusto.setText("Centro Custo inexistente.");

        // Both empresa bounds start at the logged-in company from StaticObjects, so the default
        // empresa range is that single company, with its Pessoa name shown. The logged company is
        // fetched four separate times.
        txtDescEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDescEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescEmpresaFinal.setEnabled(false);
        txtDescEmpresaInicial.setEnabled(false);
    }
    //GEN-BEGIN:variables
    // Variables declaration - do not modify
    private ContatoButtonGroup groupOrdenation;
    /**
     * Controls the date panel's visibility and supplies LEACH_DATA; the date fields are checked
     * only while it is selected.
     */
    private ContatoCheckBox chkData;
    private ContatoCheckBox chkEspecie;
    private ContatoCheckBox chkSubEspecie;
    private ContatoCheckBox chkProduto;
    private ContatoCheckBox chkCentroCusto;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblIdEspecieInicial;
    private ContatoLabel lblIdEspecieFinal;
    private ContatoLabel lblDescEspecieInicial;
    private ContatoLabel lblDescEspecieFinal;
    private ContatoLabel lblIdSubEspecieInicial;
    private ContatoLabel lblIdSubEspecieFinal;
    private ContatoLabel lblDescSubEspecieInicial;
    private ContatoLabel lblDescSubEspecieFinal;
    /**
     * Read by print as DATA_INICIAL and by validation; a blank field gives a null date.
     */
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    /**
     * Supplies the FECHO report parameter through getResult.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblIdCentroCusto;
    private ContatoLabel lblDescCentroCusto;
    private ContatoTextField txtDescEspecieFinal;
    private ContatoTextField txtDescEspecieInicial;
    private ContatoTextField txtDescSubEspecieFinal;
    private ContatoTextField txtDescSubEspecieInicial;
    private ContatoTextField txtDescCentroCusto;
    /**
     * Starts at 9999999 and is the upper bound of the espécie range sent as ID_ESPECIE_FINAL.
     */
    private ContatoLongTextField txtIdEspecieFinal;
    private ContatoLongTextField txtIdEspecieInicial;
    private ContatoLongTextField txtIdSubEspecieFinal;
    private ContatoLongTextField txtIdSubEspecieInicial;
    /**
     * Initial centro de custo bound, seeded with 0 and sent as ID_CENTRO_CUSTO_INICIAL.
     */
    private ContatoLongTextField txtIdCentroCusto;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlData;
    private ContatoPanel pnlEspecie;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlCentroCusto;
    private ContatoPanel pnlFiltrarCentroCusto;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlSubEspecie;
    /**
     * Receives this panel as its PrintReportListener in initProperties.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoSearchButton btnEspecieFinal;
    private ContatoSearchButton btnEspecieInicial;
    private ContatoSearchButton btnPesquisaCentroCusto;
    private ContatoSearchButton btnPesquisaCentroCustoFinal;
    private ContatoSearchButton btnSubEspecieFinal;
    private ContatoSearchButton btnSubEspecieInicial;
    private ContatoLabel lblIdCentroCustoFinal;
    private ContatoLabel lblDescCentroCustoFinal;
    /**
     * Final centro de custo bound, seeded with 9999999 and sent as ID_CENTRO_CUSTO_FINAL.
     */
    private ContatoLongTextField txtIdCentroCustoFInal;
    private ContatoTextField txtDescCentroCustoFinal;
    /**
     * Default ordering choice; getOrdenacao also falls back to its column when no radio is
     * selected.
     */
    private ContatoRadioButton rdbIdProduto;
    private ContatoRadioButton rdbNomePrudoto;
    private ContatoPanel pnlProduto;
    private ContatoLongTextField txtIdProdutoInicial;
    private ContatoLongTextField txtIdProdutoFinal;
    private ContatoLabel lblIdProdutoInicial;
    private ContatoLabel lblIdProdutoFinal;
    private ContatoLabel lblDescProdutoInicial;
    private ContatoLabel lblDescProdutoFinal;
    private ContatoTextField txtDescProdutoInicial;
    private ContatoTextField txtDescProdutoFinal;
    private ContatoSearchButton btnPesquisaProdutoInicial;
    private ContatoSearchButton btnPesquisaProdutoFinal;
    private ContatoCheckBox chkEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlEmpresa;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    /**
     * Starts at the logged company's id; its focus handler opens the finder when left blank.
     */
    private ContatoLongTextField txtIdEmpresaInicial;
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoTextField txtDescEmpresaInicial;
    private ContatoTextField txtDescEmpresaFinal;
    private ContatoSearchButton btnPesquisaEmpresaInicial;
    private ContatoSearchButton btnPesquisaEmpresaFinal;
    /**
     * Only its state reaches the report, as LEACH_LISTAR_MOVIMENTOS_EVENTO_OS; validation does not
     * look at it.
     */
    private ContatoCheckBox chkListarMovimentosEventoOS;
    // End of variables declaration//GEN-END:variables
}
