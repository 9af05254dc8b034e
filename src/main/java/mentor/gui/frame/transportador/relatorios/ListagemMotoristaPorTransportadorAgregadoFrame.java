/*
 * Exports a report listing drivers, filtered by an optional date range and optional identifier
 * ranges for Motorista, TransportadorAgregado and Empresa. Each filter has a checkbox that shows
 * or hides its input panel. Unchecking a filter clears its dates or resets its ID range to the
 * defaults. Typing an ID and leaving the field, or choosing a record with a search button, looks
 * up the entity and shows its name in a disabled text field. The panel registers itself as the
 * PrintReportPanel listener and supplies isValidBeforePrint, which checks the inputs, and print,
 * which builds the parameter map and calls RelatorioService.exportHibernate.
 */
package mentor.gui.frame.transportador.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * One instance serves as the print listener, the action listener for every checkbox and search
 * button, and the focus listener for the six ID fields. Each handler dispatches by comparing the
 * event source with the widget fields by identity.
 */
public class ListagemMotoristaPorTransportadorAgregadoFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Holds the latest Motorista found by pesquisaMotorista and is overwritten by every search,
     * with null when nothing is found. print and isValidBeforePrint never read it; they read the
     * ID text fields instead.
     */
    private Motorista motorista;
    /**
     * Latest result of pesquisaTransportadorAgregado, replaced on every search in the same way as
     * motorista; the report parameters come from the ID fields, not from this field.
     */
    private TransportadorAgregado transportadorAgregado;
    /**
     * Latest result of pesquisaEmpresa, replaced on every search; only the widgets it fills are
     * read later.
     */
    private Empresa empresa;
    /**
     * Receives the ExceptionService errors from the three lookups and from the report export
     * before they are swallowed or shown as a dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The order matters: widgets must exist before the listener is attached and before initFields
     * touches them, or both would hit null fields.
     */
    public ListagemMotoristaPorTransportadorAgregadoFrame() {
        initComponents();
        // printReportPanel1 is only assigned inside initComponents, so this call must stay after
        // it.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Runs last because it overrides the visibility that initComponents set, seeds the default
        // ranges and attaches listeners to widgets that must already exist.
        initFields();
    }

    /**
     * Creates every widget, then lays them out in one column of a GridBagLayout. Rows 1 to 8 run:
     * date inputs, then three pairs of filter checkbox and its input panel (Motorista rows 2-3,
     * TransportadorAgregado rows 4-5, Empresa rows 6-7), then the print panel. The date checkbox
     * panel uses default constraints.
     */
    private void initComponents() {

        // All widgets are built before any add call, because the layout code below adds them to
        // containers that must already exist.
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarDataInicial = new ContatoCheckBox();
        chcFiltrarDataFinal = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlFiltrarMotorista = new ContatoPanel();
        chcFiltrarMotorista = new ContatoCheckBox();
        pnlMotorista = new ContatoPanel();
        lblIdMotoristaInicial = new ContatoLabel();
        lblIdMotoristaFinal = new ContatoLabel();
        txtIdMotoristaInicial = new ContatoLongTextField();
        txtIdMotoristaFinal = new ContatoLongTextField();
        txtNomeMotoristaInicial = new ContatoTextField();
        txtNomeMotoristaFinal = new ContatoTextField();
        btnPesquisaMotoristaInicial = new ContatoButton();
        btnPesquisaMotoristaFinal = new ContatoButton();
        lblNomeMotoristaInicial = new ContatoLabel();
        lblNomeMotoristaFinal = new ContatoLabel();
        pnlTransportadorAgregado = new ContatoPanel();
        lblIdTransportadorAgregadoInicial = new ContatoLabel();
        lblIdTransportadorAgregadoFinal = new ContatoLabel();
        txtIdTransportadorAgregadoInicial = new ContatoLongTextField();
        txtIdTransportadorAgregadoFinal = new ContatoLongTextField();
        txtNomeTransportadorAgregadoInicial = new ContatoTextField();
        txtNomeTransportadorAgregadoFinal = new ContatoTextField();
        btnPesquisaTransportadorAgregadoInicial = new ContatoButton();
        btnPesquisaTransportadorAgregadoFinal = new ContatoButton();
        lblNomeTransportadorAgregadoInicial = new ContatoLabel();
        lblNomeTransportadorAgregadoFinal = new ContatoLabel();
        pnlFiltrarTransportadorAgregado = new ContatoPanel();
        chcFiltrarTransportadorAgregado = new ContatoCheckBox();
        pnlEmpresa = new ContatoPanel();
        lblIdEmpresaInicial = new ContatoLabel();
        lblIdEmpresaFinal = new ContatoLabel();
        txtIdEmpresaInicial = new ContatoLongTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        txtNomeEmpresaInicial = new ContatoTextField();
        txtNomeEmpresaFinal = new ContatoTextField();
        btnPesquisaEmpresaInicial = new ContatoButton();
        btnPesquisaEmpresaFinal = new ContatoButton();
        lblNomeEmpresaInicial = new ContatoLabel();
        lblNomeEmpresaFinal = new ContatoLabel();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // The print panel sits in row 8 with weighty 1.0, so it takes all spare vertical space;
        // with NORTH anchors on every row, the filter rows stay packed at the top.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // Titled frame holding the two date checkboxes side by side. The second checkbox gets a
        // 10-pixel left inset to separate it from the first.
        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtrar Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        chcFiltrarDataInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlFiltrarData.add(chcFiltrarDataInicial, gridBagConstraints);

        chcFiltrarDataFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlFiltrarData.add(chcFiltrarDataFinal, gridBagConstraints);

        // gridx and gridy keep their RELATIVE defaults here, so this panel's cell comes from the
        // order of add calls rather than from an explicit row number.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarData, gridBagConstraints);

        // pnlData starts hidden; only showPnlData makes it visible, once at least one date
        // checkbox is selected.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlData.setVisible(false);

        // Inside pnlData the labels use row 0 and the date fields row 1. The initial date is in
        // column 0 and the final date in column 1.
        lblDataInicial.setText("Inicial");
        lblDataInicial.setVisible(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlData.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Final");
        // The visibility set on the date widgets here is not final, because initFields hides the
        // panel, both labels and both date fields again.
        txtDataFinal.setVisible(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlData.add(lblDataFinal, gridBagConstraints);

        txtDataInicial.setVisible(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlData.add(txtDataInicial, gridBagConstraints);

        txtDataFinal.setVisible(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        // pnlData goes in row 1, directly under the date checkboxes and above the Motorista
        // checkbox in row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlData, gridBagConstraints);

        // Empty-title border, so the Motorista checkbox gets a frame without a caption.
        pnlFiltrarMotorista.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcFiltrarMotorista.setText("Filtrar Motorista");
        pnlFiltrarMotorista.add(chcFiltrarMotorista, new GridBagConstraints());

        // Row 2 with a 5-pixel top inset; the Motorista panel it controls goes in row 3 just
        // below.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarMotorista, gridBagConstraints);

        // Inside pnlMotorista, rows 0 and 2 hold labels and rows 1 and 3 hold the initial and
        // final inputs. Column 0 is the ID field, column 1 the name field and column 2 the search
        // button. The TransportadorAgregado and Empresa panels repeat this grid.
        pnlMotorista.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Motorista", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        // This label sets no gridx or gridy, so it lands by the RELATIVE defaults; reordering the
        // add calls can move it.
        lblIdMotoristaInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMotorista.add(lblIdMotoristaInicial, gridBagConstraints);

        lblIdMotoristaFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMotorista.add(lblIdMotoristaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMotorista.add(txtIdMotoristaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMotorista.add(txtIdMotoristaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlMotorista.add(txtNomeMotoristaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlMotorista.add(txtNomeMotoristaFinal, gridBagConstraints);

        // Each search button gets the same find icon from ImageProviderFact and a fixed 120x20
        // size, set as minimum, preferred and maximum so the layout cannot resize it.
        btnPesquisaMotoristaInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaMotoristaInicial.setText("Pesquisar");
        btnPesquisaMotoristaInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaMotoristaInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaMotoristaInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlMotorista.add(btnPesquisaMotoristaInicial, gridBagConstraints);

        btnPesquisaMotoristaFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaMotoristaFinal.setText("Pesquisar");
        btnPesquisaMotoristaFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaMotoristaFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaMotoristaFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlMotorista.add(btnPesquisaMotoristaFinal, gridBagConstraints);

        // Like the initial ID label, this one uses RELATIVE placement and relies on being added
        // after it to appear to its right in the label row.
        lblNomeMotoristaInicial.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlMotorista.add(lblNomeMotoristaInicial, gridBagConstraints);

        lblNomeMotoristaFinal.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlMotorista.add(lblNomeMotoristaFinal, gridBagConstraints);

        // Row 3, under its checkbox in row 2; it stays hidden until chcFiltrarMotorista is
        // selected.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlMotorista, gridBagConstraints);

        // Same three-column grid as pnlMotorista, with IDs, names and search buttons for the
        // initial and final TransportadorAgregado bounds.
        pnlTransportadorAgregado.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Transportador Agregado", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblIdTransportadorAgregadoInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTransportadorAgregado.add(lblIdTransportadorAgregadoInicial, gridBagConstraints);

        lblIdTransportadorAgregadoFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTransportadorAgregado.add(lblIdTransportadorAgregadoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTransportadorAgregado.add(txtIdTransportadorAgregadoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTransportadorAgregado.add(txtIdTransportadorAgregadoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTransportadorAgregado.add(txtNomeTransportadorAgregadoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTransportadorAgregado.add(txtNomeTransportadorAgregadoFinal, gridBagConstraints);

        btnPesquisaTransportadorAgregadoInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaTransportadorAgregadoInicial.setText("Pesquisar");
        btnPesquisaTransportadorAgregadoInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaTransportadorAgregadoInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaTransportadorAgregadoInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTransportadorAgregado.add(btnPesquisaTransportadorAgregadoInicial, gridBagConstraints);

        btnPesquisaTransportadorAgregadoFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaTransportadorAgregadoFinal.setText("Pesquisar");
        btnPesquisaTransportadorAgregadoFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaTransportadorAgregadoFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaTransportadorAgregadoFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTransportadorAgregado.add(btnPesquisaTransportadorAgregadoFinal, gridBagConstraints);

        lblNomeTransportadorAgregadoInicial.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlTransportadorAgregado.add(lblNomeTransportadorAgregadoInicial, gridBagConstraints);

        lblNomeTransportadorAgregadoFinal.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlTransportadorAgregado.add(lblNomeTransportadorAgregadoFinal, gridBagConstraints);

        // This panel is added before its checkbox panel, but GridBagLayout places them by gridy,
        // so it still appears in row 5 under the checkbox in row 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlTransportadorAgregado, gridBagConstraints);

        pnlFiltrarTransportadorAgregado.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcFiltrarTransportadorAgregado.setText("Filtrar Transportador Agregado");
        pnlFiltrarTransportadorAgregado.add(chcFiltrarTransportadorAgregado, new GridBagConstraints());

        // Row 4 holds the TransportadorAgregado checkbox, above the panel it toggles.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarTransportadorAgregado, gridBagConstraints);

        // Same grid layout as the other two entity panels, for the Empresa ID range.
        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblIdEmpresaInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblIdEmpresaInicial, gridBagConstraints);

        lblIdEmpresaFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblIdEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtNomeEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtNomeEmpresaFinal, gridBagConstraints);

        btnPesquisaEmpresaInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaEmpresaInicial.setText("Pesquisar");
        btnPesquisaEmpresaInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaEmpresaInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaEmpresaInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaInicial, gridBagConstraints);

        btnPesquisaEmpresaFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaEmpresaFinal.setText("Pesquisar");
        btnPesquisaEmpresaFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaEmpresaFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaEmpresaFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaFinal, gridBagConstraints);

        lblNomeEmpresaInicial.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlEmpresa.add(lblNomeEmpresaInicial, gridBagConstraints);

        lblNomeEmpresaFinal.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlEmpresa.add(lblNomeEmpresaFinal, gridBagConstraints);

        // Row 7, under the Empresa checkbox in row 6 and above the print panel in row 8.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, new GridBagConstraints());

        // Row 6, with the same 5-pixel top gap used by the other filter checkbox rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

    }

    /**
     * Puts the form into its starting state: every optional input panel hidden, name fields
     * read-only, each ID range at its widest default, then handlers attached. The defaults here
     * must match the reset values in actionPerformed, because unchecking a filter is meant to
     * return it to this same state.
     */
    private void initFields() {

        // Hides all date widgets, not just the panel, so checking one date box later reveals only
        // that date's label and field.
        pnlData.setVisible(false);
        lblDataInicial.setVisible(false);
        txtDataInicial.setVisible(false);
        lblDataFinal.setVisible(false);
        txtDataFinal.setVisible(false);

        pnlMotorista.setVisible(false);
        pnlTransportadorAgregado.setVisible(false);
        pnlEmpresa.setVisible(false);

        // Name fields are display-only; their text changes only through the lookup methods or the
        // resets, never by typing.
        txtNomeMotoristaInicial.setEnabled(false);
        txtNomeMotoristaFinal.setEnabled(false);
        txtNomeTransportadorAgregadoInicial.setEnabled(false);
        txtNomeTransportadorAgregadoFinal.setEnabled(false);
        txtNomeEmpresaInicial.setEnabled(false);
        txtNomeEmpresaFinal.setEnabled(false);

        // The default range 0 to 9999999 is sent even when a filter is off. For example, with
        // Motorista unchecked, print puts ID_MOTORISTA_INICIAL 0 and ID_MOTORISTA_FINAL 9999999 in
        // the map. The name fields show the placeholder text because no lookup has been run.
        txtIdMotoristaInicial.setLong(new Long(0));
        txtNomeMotoristaInicial.setText("Motorista inexistente");
        txtIdMotoristaFinal.setLong(new Long(9999999));
        txtNomeMotoristaFinal.setText("Motorista inexistente");
        txtIdTransportadorAgregadoInicial.setLong(new Long(0));
        txtNomeTransportadorAgregadoInicial.setText("Transportador Agregado inexistente");
        txtIdTransportadorAgregadoFinal.setLong(new Long(9999999));
        txtNomeTransportadorAgregadoFinal.setText("Transportador Agregado inexistente");
        txtIdEmpresaInicial.setLong(new Long(0));
        txtNomeEmpresaInicial.setText("Empresa inexistente");
        txtIdEmpresaFinal.setLong(new Long(9999999));
        txtNomeEmpresaFinal.setText("Empresa inexistente");

        // Listeners are attached only after the defaults above are written, so seeding the fields
        // does not pass through any handler.
        chcFiltrarDataInicial.addActionListener(this);
        chcFiltrarDataFinal.addActionListener(this);
        chcFiltrarMotorista.addActionListener(this);
        btnPesquisaMotoristaInicial.addActionListener(this);
        btnPesquisaMotoristaFinal.addActionListener(this);
        chcFiltrarTransportadorAgregado.addActionListener(this);
        btnPesquisaTransportadorAgregadoInicial.addActionListener(this);
        btnPesquisaTransportadorAgregadoFinal.addActionListener(this);
        chcFiltrarEmpresa.addActionListener(this);
        btnPesquisaEmpresaInicial.addActionListener(this);
        btnPesquisaEmpresaFinal.addActionListener(this);
        // Only the ID fields get a focus listener; leaving one runs the matching lookup through
        // focusLost.
        txtIdMotoristaInicial.addFocusListener(this);
        txtIdMotoristaFinal.addFocusListener(this);
        txtIdTransportadorAgregadoInicial.addFocusListener(this);
        txtIdTransportadorAgregadoFinal.addFocusListener(this);
        txtIdEmpresaInicial.addFocusListener(this);
        txtIdEmpresaFinal.addFocusListener(this);

    }

    /**
     * Shows the date panel when at least one of the two date checkboxes is selected. For example,
     * initial checked and final unchecked keeps it visible, while both unchecked hides it. It
     * reads the current checkbox state each time, so it needs no memory of earlier calls.
     */
    private void showPnlData() {
        if ((!chcFiltrarDataInicial.isSelected()) && (!chcFiltrarDataFinal.isSelected())) {
            pnlData.setVisible(false);
        } else {
            pnlData.setVisible(true);
        }
    }

    /**
     * Fills one bound of the Motorista range. A ContatoButton source opens the finder dialog; a
     * ContatoLongTextField source looks up the typed ID by primary key. Either way, the source
     * object decides whether the initial or the final row is written.
     */
    private void pesquisaMotorista(Object source) {
        if (source instanceof ContatoButton) {
            // A null result from the finder leaves both the ID and the name fields of that row as
            // they were.
            motorista = (Motorista) FinderFrame.findOne(DAOFactory.getInstance().getMotoristaDAO());
            if (motorista != null) {
                // Identity comparison with the two buttons picks the row; any other button source
                // finds a record but writes nothing.
                if (source == btnPesquisaMotoristaInicial) {
                    txtIdMotoristaInicial.setLong(motorista.getIdentificador());
                    txtNomeMotoristaInicial.setText(motorista.getPessoa().getNome());
                } else if (source == btnPesquisaMotoristaFinal) {
                    txtIdMotoristaFinal.setLong(motorista.getIdentificador());
                    txtNomeMotoristaFinal.setText(motorista.getPessoa().getNome());
                }
            }
        }

        if (source instanceof ContatoLongTextField) {
            // The key starts at 0 and is replaced only when the source is one of the two Motorista
            // ID fields, so any other text field source looks up ID 0.
            Long key = new Long(0);
            if (source == txtIdMotoristaInicial) {
                key = txtIdMotoristaInicial.getLong();
            }
            if (source == txtIdMotoristaFinal) {
                key = txtIdMotoristaFinal.getLong();
            }

            try {
                // The lookup result replaces the motorista field even when it is null. Both
                // initialize calls are given the same object, the second one using the Pessoa DAO,
                // so that getPessoa().getNome() below can be read. If an ExceptionService is
                // thrown, it is logged and treated as a null result.
                motorista = (Motorista) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getMotoristaDAO(), key);
                Service.initialize(DAOFactory.getInstance().getMotoristaDAO(), motorista, 1);
                Service.initialize(DAOFactory.getInstance().getPessoaDAO(), motorista, 1);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                motorista = null;
            }

            // On success, the ID field is rewritten from the entity's own identifier and the name
            // is taken from its Pessoa.
            if (motorista != null) {
                if (source == txtIdMotoristaInicial) {
                    txtIdMotoristaInicial.setLong(motorista.getIdentificador());
                    txtNomeMotoristaInicial.setText(motorista.getPessoa().getNome());
                } else if (source == txtIdMotoristaFinal) {
                    txtIdMotoristaFinal.setLong(motorista.getIdentificador());
                    txtNomeMotoristaFinal.setText(motorista.getPessoa().getNome());
                }
            } else {
                // When nothing is found, only the name switches to the placeholder. The typed ID
                // stays in the field, so print can still send it. For example, typing 42 for a
                // missing driver leaves 42 with "Motorista inexistente".
                if (source == txtIdMotoristaInicial) {
                    txtNomeMotoristaInicial.setText("Motorista inexistente");
                } else if (source == txtIdMotoristaFinal) {
                    txtNomeMotoristaFinal.setText("Motorista inexistente");
                }
            }
        }
    }

    /**
     * Same two-path lookup as pesquisaMotorista, for the TransportadorAgregado bounds. The DAO
     * comes from CoreDAOFactory, while the Pessoa initialization still uses the Pessoa DAO from
     * DAOFactory.
     */
    private void pesquisaTransportadorAgregado(Object source) {
        if (source instanceof ContatoButton) {
            // A null result from the finder leaves both rows untouched; otherwise the clicked
            // button decides which row receives the ID and name.
            transportadorAgregado = (TransportadorAgregado) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
            if (transportadorAgregado != null) {
                if (source == btnPesquisaTransportadorAgregadoInicial) {
                    txtIdTransportadorAgregadoInicial.setLong(transportadorAgregado.getIdentificador());
                    txtNomeTransportadorAgregadoInicial.setText(transportadorAgregado.getPessoa().getNome());
                } else if (source == btnPesquisaTransportadorAgregadoFinal) {
                    txtIdTransportadorAgregadoFinal.setLong(transportadorAgregado.getIdentificador());
                    txtNomeTransportadorAgregadoFinal.setText(transportadorAgregado.getPessoa().getNome());
                }
            }
        }

        if (source instanceof ContatoLongTextField) {
            // Defaults to 0, and is overwritten only for the two TransportadorAgregado ID fields.
            Long key = new Long(0);
            if (source == txtIdTransportadorAgregadoInicial) {
                key = txtIdTransportadorAgregadoInicial.getLong();
            }
            if (source == txtIdTransportadorAgregadoFinal) {
                key = txtIdTransportadorAgregadoFinal.getLong();
            }

            try {
                // A null result falls through to the "inexistente" text below. Lookup exceptions
                // are logged and treated as a null result.
                transportadorAgregado = (TransportadorAgregado) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTransportadorAgregado(), key);
                Service.initialize(CoreDAOFactory.getInstance().getDAOTransportadorAgregado(), transportadorAgregado, 1);
                Service.initialize(DAOFactory.getInstance().getPessoaDAO(), transportadorAgregado, 1);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                transportadorAgregado = null;
            }

            // On success, the matching row is normalised to the entity's identifier and shows the
            // name of its Pessoa.
            if (transportadorAgregado != null) {
                if (source == txtIdTransportadorAgregadoInicial) {
                    txtIdTransportadorAgregadoInicial.setLong(transportadorAgregado.getIdentificador());
                    txtNomeTransportadorAgregadoInicial.setText(transportadorAgregado.getPessoa().getNome());
                } else if (source == txtIdTransportadorAgregadoFinal) {
                    txtIdTransportadorAgregadoFinal.setLong(transportadorAgregado.getIdentificador());
                    txtNomeTransportadorAgregadoFinal.setText(transportadorAgregado.getPessoa().getNome());
                }
            } else {
                // On failure the typed ID is kept and only the name shows the placeholder text.
                if (source == txtIdTransportadorAgregadoInicial) {
                    txtNomeTransportadorAgregadoInicial.setText("Transportador Agregado inexistente");
                } else if (source == txtIdTransportadorAgregadoFinal) {
                    txtNomeTransportadorAgregadoFinal.setText("Transportador Agregado inexistente");
                }
            }
        }
    }

    /**
     * Same two-path lookup for the Empresa bounds, with both the finder and the primary-key search
     * going through the Empresa DAO from DAOFactory.
     */
    private void pesquisaEmpresa(Object source) {
        if (source instanceof ContatoButton) {
            // A null finder result changes nothing; a found Empresa fills the row of the button
            // that was clicked.
            empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            if (empresa != null) {
                if (source == btnPesquisaEmpresaInicial) {
                    txtIdEmpresaInicial.setLong(empresa.getIdentificador());
                    txtNomeEmpresaInicial.setText(empresa.getPessoa().getNome());
                } else if (source == btnPesquisaEmpresaFinal) {
                    txtIdEmpresaFinal.setLong(empresa.getIdentificador());
                    txtNomeEmpresaFinal.setText(empresa.getPessoa().getNome());
                }
            }
        }

        if (source instanceof ContatoLongTextField) {
            // Starts at 0 and takes the value of whichever Empresa ID field triggered the call.
            Long key = new Long(0);
            if (source == txtIdEmpresaInicial) {
                key = txtIdEmpresaInicial.getLong();
            }
            if (source == txtIdEmpresaFinal) {
                key = txtIdEmpresaFinal.getLong();
            }

            try {
                // A null result falls through to the "inexistente" text below. Lookup exceptions
                // are logged and treated as a null result.
                empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), key);
                Service.initialize(DAOFactory.getInstance().getEmpresaDAO(), empresa, 1);
                Service.initialize(DAOFactory.getInstance().getPessoaDAO(), empresa, 1);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                empresa = null;
            }

            // Rewrites the ID from the found entity and shows the name read through its Pessoa.
            if (empresa != null) {
                if (source == txtIdEmpresaInicial) {
                    txtIdEmpresaInicial.setLong(empresa.getIdentificador());
                    txtNomeEmpresaInicial.setText(empresa.getPessoa().getNome());
                } else if (source == txtIdEmpresaFinal) {
                    txtIdEmpresaFinal.setLong(empresa.getIdentificador());
                    txtNomeEmpresaFinal.setText(empresa.getPessoa().getNome());
                }
            } else {
                // An unknown ID leaves the typed number in place and sets only the placeholder
                // name.
                if (source == txtIdEmpresaInicial) {
                    txtNomeEmpresaInicial.setText("Empresa inexistente");
                } else if (source == txtIdEmpresaFinal) {
                    txtNomeEmpresaFinal.setText("Empresa inexistente");
                }
            }
        }
    }

    /**
     * Collects every filter into the report parameter map. Each flag and both bounds of every
     * range are always put, checked or not, so the report itself must use the FILTRAR_ flags to
     * decide whether to apply each range. typeReport is passed through unchanged to the export
     * call.
     */
    @Override
    public void print(String button, int typeReport) {
        HashMap map = new HashMap();
        map.put("FILTRAR_DATA_INICIAL", chcFiltrarDataInicial.isSelectedFlag());
        map.put("FILTRAR_DATA_FINAL", chcFiltrarDataFinal.isSelectedFlag());
        // Dates are null when their box is unchecked, because actionPerformed clears them on
        // uncheck.
        map.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
        map.put("DATA_FINAL", txtDataFinal.getCurrentDate());
        map.put("FILTRAR_MOTORISTA", chcFiltrarMotorista.isSelectedFlag());
        // IDs come straight from the fields: the user's range when the filter is on, or 0 and
        // 9999999 after an uncheck or at start.
        map.put("ID_MOTORISTA_INICIAL", txtIdMotoristaInicial.getLong());
        map.put("ID_MOTORISTA_FINAL", txtIdMotoristaFinal.getLong());
        map.put("FILTRAR_TRANSP_AGREG", chcFiltrarTransportadorAgregado.isSelectedFlag());
        map.put("ID_TRANSP_AGREG_INICIAL", txtIdTransportadorAgregadoInicial.getLong());
        map.put("ID_TRANSP_AGREG_FINAL", txtIdTransportadorAgregadoFinal.getLong());
        map.put("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
        map.put("ID_EMPRESA_INICIAL", txtIdEmpresaInicial.getLong());
        map.put("ID_EMPRESA_FINAL", txtIdEmpresaFinal.getLong());

        try {
            // The report file name is joined directly onto the listings path. The path returned by
            // CoreReportUtil must therefore already end with a separator. Any ExceptionService
            // from the export is logged and reported to the user in an error dialog.
            RelatorioService.exportHibernate(CoreReportUtil.getNewPathListagens()+"LISTAGEM_MOTORISTA_POR_TRANSPORTADOR_AGREGADO.jasper", map, typeReport);
        } catch (ExceptionService ex) {
            // The failure is not rethrown; print returns normally after logging the error and
            // showing the dialog.
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar o relatório!");
        }
    }

    /**
     * Runs in two passes. First, each selected filter must have its values filled in; then each
     * range must be in order. The first failing check shows its own message and returns false. The
     * range checks dereference and unbox values without null checks, relying on the earlier pass
     * to have rejected nulls.
     */
    @Override
    public boolean isValidBeforePrint(String button) {
        // An unchecked date box skips the check entirely, so an empty field there is accepted.
        if ((chcFiltrarDataInicial.isSelected()) && (txtDataInicial.getCurrentDate() == null)) {
            ContatoDialogsHelper.showError("Favor informar Data Inicial!");
            return false;
        }

        if ((chcFiltrarDataFinal.isSelected()) && (txtDataFinal.getCurrentDate() == null)) {
            ContatoDialogsHelper.showError("Favor informar Data Final!");
            return false;
        }

        // The two ID bounds are checked in order, so with both empty only the initial-bound
        // message appears.
        if (chcFiltrarMotorista.isSelected()) {
            if (txtIdMotoristaInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar Motorista Inicial!");
                return false;
            }
            if (txtIdMotoristaFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar Motorista Final!");
                return false;
            }
        }

        if (chcFiltrarTransportadorAgregado.isSelected()) {
            if (txtIdTransportadorAgregadoInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar Transportador Agregado Inicial!");
                return false;
            }
            if (txtIdTransportadorAgregadoFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar Transportador Agregado Final!");
                return false;
            }
        }

        if (chcFiltrarEmpresa.isSelected()) {
            if (txtIdEmpresaInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar Empresa Inicial!");
                return false;
            }
            if (txtIdEmpresaFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar Empresa Final!");
                return false;
            }
        }

        // Both dates are non-null here, because the earlier checks already returned false
        // otherwise. before is strict, so equal dates pass, and a final date one day before the
        // initial date fails.
        if (((chcFiltrarDataInicial.isSelected()) && (chcFiltrarDataFinal.isSelected())) && (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate()))) {
            ContatoDialogsHelper.showError("Data Final não pode ser menor que a Data Inicial!");
            return false;
        }

        // Unboxes both Longs, which the first pass guaranteed are non-null when the filter is
        // checked. The comparison is strict: initial 5 and final 3 fails, while 5 and 5 passes.
        if ((chcFiltrarMotorista.isSelected()) && (txtIdMotoristaInicial.getLong() > txtIdMotoristaFinal.getLong())) {
            ContatoDialogsHelper.showError("Motorista Final não pode ser menor que o Motorista Inicial!");
            return false;
        }

        // Same strict comparison for the TransportadorAgregado bounds; equal IDs are accepted.
        if ((chcFiltrarTransportadorAgregado.isSelected()) && (txtIdTransportadorAgregadoInicial.getLong() > txtIdTransportadorAgregadoFinal.getLong())) {
            ContatoDialogsHelper.showError("TransportadorAgregado Final não pode ser menor que o TransportadorAgregado Inicial!");
            return false;
        }

        // Same strict comparison for the Empresa bounds; initial 10 and final 9 fails.
        if ((chcFiltrarEmpresa.isSelected()) && (txtIdEmpresaInicial.getLong() > txtIdEmpresaFinal.getLong())) {
            ContatoDialogsHelper.showError("Empresa Final não pode ser menor que o Empresa Inicial!");
            return false;
        }

        // Reached only when every selected filter is filled in and every range is in order.
        return true;
    }

    /**
     * Dispatches by event source through an else-if chain; an event from any widget not listed is
     * ignored. Checkboxes toggle their panels and reset values, and search buttons delegate to the
     * lookup methods.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == chcFiltrarDataInicial) {
            // showPnlData runs first in both branches; it reads both checkboxes itself, so the
            // panel stays up while the other date box is still checked.
            if (chcFiltrarDataInicial.isSelected()) {
                showPnlData();
                lblDataInicial.setVisible(true);
                txtDataInicial.setVisible(true);
            } else {
                showPnlData();
                lblDataInicial.setVisible(false);
                txtDataInicial.setVisible(false);
                // Clearing the date makes print send null for DATA_INICIAL, and the checkbox being
                // off makes validation skip it.
                txtDataInicial.setCurrentDate(null);
            }
        } else if (e.getSource() == chcFiltrarDataFinal) {
            if (chcFiltrarDataFinal.isSelected()) {
                showPnlData();
                lblDataFinal.setVisible(true);
                txtDataFinal.setVisible(true);
            } else {
                showPnlData();
                lblDataFinal.setVisible(false);
                txtDataFinal.setVisible(false);
                // Same reset for the final date, so an unchecked final bound never carries a stale
                // value into print.
                txtDataFinal.setCurrentDate(null);
            }
        } else if (e.getSource() == chcFiltrarMotorista) {
            // Checking only shows the panel and keeps whatever values are present. Unchecking
            // hides it and restores the initFields defaults, so a range hidden from the user
            // always goes out as 0 to 9999999.
            if (chcFiltrarMotorista.isSelected()) {
                pnlMotorista.setVisible(true);
            } else {
                pnlMotorista.setVisible(false);
                txtIdMotoristaInicial.setLong(new Long(0));
                txtNomeMotoristaInicial.setText("Motorista inexistente");
                txtIdMotoristaFinal.setLong(new Long(9999999));
                txtNomeMotoristaFinal.setText("Motorista inexistente");
            }
        } else if (e.getSource() == chcFiltrarTransportadorAgregado) {
            // Same show-and-reset handling as the Motorista filter, with the default values
            // repeated from initFields.
            if (chcFiltrarTransportadorAgregado.isSelected()) {
                pnlTransportadorAgregado.setVisible(true);
            } else {
                pnlTransportadorAgregado.setVisible(false);
                txtIdTransportadorAgregadoInicial.setLong(new Long(0));
                txtNomeTransportadorAgregadoInicial.setText("Transportador Agregado inexistente");
                txtIdTransportadorAgregadoFinal.setLong(new Long(9999999));
                txtNomeTransportadorAgregadoFinal.setText("Transportador Agregado inexistente");
            }
        } else if (e.getSource() == chcFiltrarEmpresa) {
            // Same handling for Empresa; any change to the default bounds must be made here and in
            // initFields together.
            if (chcFiltrarEmpresa.isSelected()) {
                pnlEmpresa.setVisible(true);
            } else {
                pnlEmpresa.setVisible(false);
                txtIdEmpresaInicial.setLong(new Long(0));
                txtNomeEmpresaInicial.setText("Empresa inexistente");
                txtIdEmpresaFinal.setLong(new Long(9999999));
                txtNomeEmpresaFinal.setText("Empresa inexistente");
            }
        } else if (e.getSource() == btnPesquisaMotoristaInicial) {
            // Passes the button itself, so pesquisaMotorista takes its finder path and fills the
            // matching row.
            pesquisaMotorista(btnPesquisaMotoristaInicial);
        } else if (e.getSource() == btnPesquisaMotoristaFinal) {
            pesquisaMotorista(btnPesquisaMotoristaFinal);
        } else if (e.getSource() == btnPesquisaTransportadorAgregadoInicial) {
            pesquisaTransportadorAgregado(btnPesquisaTransportadorAgregadoInicial);
        } else if (e.getSource() == btnPesquisaTransportadorAgregadoFinal) {
            pesquisaTransportadorAgregado(btnPesquisaTransportadorAgregadoFinal);
        } else if (e.getSource() == btnPesquisaEmpresaInicial) {
            pesquisaEmpresa(btnPesquisaEmpresaInicial);
        } else if (e.getSource() == btnPesquisaEmpresaFinal) {
            pesquisaEmpresa(btnPesquisaEmpresaFinal);
        }

    }

    /**
     * No work is needed on focus gain; the method exists only to satisfy FocusListener.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving an ID field runs a primary-key lookup for that field. The field is then normalised
     * to the found identifier, or the placeholder name is shown when nothing matches.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource() == txtIdMotoristaInicial) {
            pesquisaMotorista(txtIdMotoristaInicial);
        } else if (e.getSource() == txtIdMotoristaFinal) {
            pesquisaMotorista(txtIdMotoristaFinal);
        } else if (e.getSource() == txtIdTransportadorAgregadoInicial) {
            pesquisaTransportadorAgregado(txtIdTransportadorAgregadoInicial);
        } else if (e.getSource() == txtIdTransportadorAgregadoFinal) {
            pesquisaTransportadorAgregado(txtIdTransportadorAgregadoFinal);
        } else if (e.getSource() == txtIdEmpresaInicial) {
            pesquisaEmpresa(txtIdEmpresaInicial);
        } else if (e.getSource() == txtIdEmpresaFinal) {
            pesquisaEmpresa(txtIdEmpresaFinal);
        }
    }

    /**
     * Widget fields, all assigned in initComponents and non-null once the constructor has
     * returned; the handlers match events against these references by identity.
     */
    private ContatoButton btnPesquisaEmpresaFinal;
    private ContatoButton btnPesquisaEmpresaInicial;
    private ContatoButton btnPesquisaMotoristaFinal;
    private ContatoButton btnPesquisaMotoristaInicial;
    private ContatoButton btnPesquisaTransportadorAgregadoFinal;
    private ContatoButton btnPesquisaTransportadorAgregadoInicial;
    private ContatoCheckBox chcFiltrarDataFinal;
    private ContatoCheckBox chcFiltrarDataInicial;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarMotorista;
    private ContatoCheckBox chcFiltrarTransportadorAgregado;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdEmpresaFinal;
    private ContatoLabel lblIdEmpresaInicial;
    private ContatoLabel lblIdMotoristaFinal;
    private ContatoLabel lblIdMotoristaInicial;
    private ContatoLabel lblIdTransportadorAgregadoFinal;
    private ContatoLabel lblIdTransportadorAgregadoInicial;
    private ContatoLabel lblNomeEmpresaFinal;
    private ContatoLabel lblNomeEmpresaInicial;
    private ContatoLabel lblNomeMotoristaFinal;
    private ContatoLabel lblNomeMotoristaInicial;
    private ContatoLabel lblNomeTransportadorAgregadoFinal;
    private ContatoLabel lblNomeTransportadorAgregadoInicial;
    /**
     * Shared by both date checkboxes; its visibility changes only through showPnlData.
     */
    private ContatoPanel pnlData;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarMotorista;
    private ContatoPanel pnlFiltrarTransportadorAgregado;
    private ContatoPanel pnlMotorista;
    private ContatoPanel pnlTransportadorAgregado;
    /**
     * Hosts the print controls and calls back into this panel through the listener set in the
     * constructor.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * ID fields holding the range bounds that print sends. Each starts at 0 for the initial bound
     * and 9999999 for the final bound, and is reset to those values whenever its filter is
     * unchecked.
     */
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;
    private ContatoLongTextField txtIdMotoristaFinal;
    private ContatoLongTextField txtIdMotoristaInicial;
    private ContatoLongTextField txtIdTransportadorAgregadoFinal;
    private ContatoLongTextField txtIdTransportadorAgregadoInicial;
    /**
     * Disabled name fields written only by the lookups and resets; they show either a Pessoa name
     * or the placeholder text.
     */
    private ContatoTextField txtNomeEmpresaFinal;
    private ContatoTextField txtNomeEmpresaInicial;
    private ContatoTextField txtNomeMotoristaFinal;
    private ContatoTextField txtNomeMotoristaInicial;
    private ContatoTextField txtNomeTransportadorAgregadoFinal;
    private ContatoTextField txtNomeTransportadorAgregadoInicial;
}
