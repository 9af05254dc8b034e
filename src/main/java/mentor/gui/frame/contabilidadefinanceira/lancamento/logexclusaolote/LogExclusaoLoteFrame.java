/*
 * Shows a modal dialog that searches LogExclusaoLoteContabil records either by a range of lote
 * numbers or by a date range, and lists them in a read-only table. The constructor builds the
 * Swing layout, swaps the placeholder table model for the log table and column models, and then
 * wires listeners and picks the lote filter. The radio buttons only toggle which filter panel is
 * visible. The search button reads the two fields of the selected filter into a CoreRequestContext
 * and calls the log service with the operation name that matches the filter. The returned records
 * are added to the table, and service failures are logged and shown in an error dialog.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento.logexclusaolote;

import com.touchcomp.basementor.model.vo.LogExclusaoLoteContabil;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadefinanceira.lancamento.logexclusaolote.model.LogExclusaoLoteColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.logexclusaolote.model.LogExclusaoLoteTableModel;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The dialog is its own ActionListener, so one actionPerformed serves the two radio buttons and
 * the search button and tells them apart by event source.
 */
public class LogExclusaoLoteFrame extends JDialog implements ActionListener {

    private final TLogger logger = TLogger.get(LogExclusaoLoteFrame.class);
    private ContatoButton btnBuscar;
    /**
     * Groups the two radio buttons so that selecting one clears the other, which keeps
     * findLogExclusao from seeing both filters selected.
     */
    private ContatoButtonGroup grupoTipoFiltro;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblLoteFinal;
    private ContatoLabel lblLoteInicial;
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltros;
    private ContatoPanel pnlLote;
    private ContatoRadioButton rdbFiltrarData;
    private ContatoRadioButton rdbFiltrarLote;
    private ContatoTable tblLogExclusao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtLoteFinal;
    private ContatoLongTextField txtLoteInicial;

    /**
     * The order matters: initComponents must create the components before initTable replaces the
     * table's models and initFields registers listeners on the buttons.
     */
    public LogExclusaoLoteFrame() {
        initComponents();
        initTable();
        initFields();
    }

    private void initComponents() {
        grupoTipoFiltro = new ContatoButtonGroup();
        jScrollPane1 = new JScrollPane();
        tblLogExclusao = new ContatoTable();
        pnlFiltros = new ContatoPanel();
        pnlLote = new ContatoPanel();
        txtLoteInicial = new ContatoLongTextField();
        txtLoteFinal = new ContatoLongTextField();
        lblLoteInicial = new ContatoLabel();
        lblLoteFinal = new ContatoLabel();
        rdbFiltrarData = new ContatoRadioButton();
        rdbFiltrarLote = new ContatoRadioButton();
        pnlData = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        btnBuscar = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        // Keeps the results area from collapsing below 375x275 when the dialog is shrunk.
        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Placeholder four-by-four model of nulls, replaced in initTable before the dialog is
        // shown.
        tblLogExclusao.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // The viewport is sized to 650x400 while the table keeps its computed height, so rows
        // beyond it need the scroll pane.
        tblLogExclusao.setMinimumSize(new Dimension(650, 400));
        tblLogExclusao.setPreferredScrollableViewportSize(new Dimension(650, 400));
        tblLogExclusao.setPreferredSize(null);
        jScrollPane1.setViewportView(tblLogExclusao);

        // The results table goes in content row 3 and spans both grid columns, filling
        // horizontally. Row 2 has no component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlLote.add(txtLoteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlLote.add(txtLoteFinal, gridBagConstraints);

        lblLoteInicial.setText("Lote Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLote.add(lblLoteInicial, gridBagConstraints);

        lblLoteFinal.setText("Lote Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLote.add(lblLoteFinal, gridBagConstraints);

        // The lote panel takes row 1 and the date panel row 2 of the filter panel, each spanning
        // four columns. Only one of them is visible at a time, so the two share the space under
        // the radio buttons.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        pnlFiltros.add(pnlLote, gridBagConstraints);

        grupoTipoFiltro.add(rdbFiltrarData);
        rdbFiltrarData.setText("Filtrar por Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlFiltros.add(rdbFiltrarData, gridBagConstraints);

        grupoTipoFiltro.add(rdbFiltrarLote);
        rdbFiltrarLote.setText("Filtrar por Lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlFiltros.add(rdbFiltrarLote, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlData.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlData.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        pnlFiltros.add(pnlData, gridBagConstraints);

        // The filter panel takes content row 0 across both columns, and the search button sits at
        // column 1 of row 1, below it and to the right.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlFiltros, gridBagConstraints);

        // Loads the search icon from the classpath resource /images/find.png.
        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnBuscar.setText("Buscar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        getContentPane().add(btnBuscar, gridBagConstraints);
    }

    /**
     * Opens a fresh 750x600 dialog centred on the screen. Because it is modal, setVisible blocks
     * the caller until the dialog is closed.
     */
    public static void showDialog() {
        LogExclusaoLoteFrame dialog = new LogExclusaoLoteFrame();
        dialog.setSize(750, 600);
        dialog.setLocationRelativeTo(null);
        dialog.setModal(true);
        dialog.setVisible(true);
    }

    /**
     * Installs an empty LogExclusaoLoteTableModel with the six-column LogExclusaoLoteColumnModel,
     * so the table starts with no rows until a search is run.
     */
    private void initTable() {
        tblLogExclusao.setModel(new LogExclusaoLoteTableModel(new ArrayList<>()));
        tblLogExclusao.setColumnModel(new LogExclusaoLoteColumnModel());
        tblLogExclusao.setReadOnly();
    }

    /**
     * Calling setSelected programmatically does not fire an ActionEvent, so the panel visibility
     * that actionPerformed would set for the lote option has to be set here by hand. Otherwise
     * both panels would start visible.
     */
    private void initFields() {
        btnBuscar.addActionListener(this);
        rdbFiltrarData.addActionListener(this);
        rdbFiltrarLote.addActionListener(this);
        rdbFiltrarLote.setSelected(true);
        pnlLote.setVisible(true);
        pnlData.setVisible(false);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each radio button shows its own filter panel and hides the other one. Field contents
        // stay as they are, so switching back shows the earlier values.
        if (e.getSource().equals(rdbFiltrarLote)) {
            pnlLote.setVisible(true);
            pnlData.setVisible(false);
        } else if (e.getSource().equals(rdbFiltrarData)) {
            pnlData.setVisible(true);
            pnlLote.setVisible(false);
        } else if (e.getSource().equals(btnBuscar)) {
            findLogExclusao();
        }
    }

    /**
     * Builds a CoreRequestContext with the two bounds of the active filter under fixed attribute
     * names, then runs the log service operation for that filter. The result is cast to a list of
     * LogExclusaoLoteContabil and handed to the table.
     */
    private void findLogExclusao() {
        try {
            List<LogExclusaoLoteContabil> listLog = new ArrayList<>();
            // The button group plus the initial selection mean one branch always runs. If neither
            // branch ran, an empty list would reach the table.
            if (rdbFiltrarLote.isSelected()) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("loteInicial", txtLoteInicial.getLong());
                r.setAttribute("loteFinal", txtLoteFinal.getLong());
                // The attribute keys loteInicial and loteFinal and the operation name
                // findLogExclusaoPorLote are matched by string, so renaming one side breaks the
                // query.
                listLog = (List<LogExclusaoLoteContabil>) CoreServiceFactory.getServiceLogExclusaoLote().execute(r, "findLogExclusaoPorLote");

            } else if (rdbFiltrarData.isSelected()) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                listLog = (List<LogExclusaoLoteContabil>) CoreServiceFactory.getServiceLogExclusaoLote().execute(r, "findLogExclusaoPorData");
            }
            tblLogExclusao.addRows(listLog, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
