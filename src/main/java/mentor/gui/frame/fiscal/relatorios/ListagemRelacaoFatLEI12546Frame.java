/*
 * A Swing panel for setting up and running a JasperReports listing. It collects a date range, a
 * choice between a synthetic and an analytic layout, and editable lists of NCM and CFOP ranges.
 * The constructor builds the widgets, registers this object as the listener of the embedded
 * PrintReportPanel, and swaps in the report's own table and column models. isValidBeforePrint
 * checks that both dates are filled in. print packs every input into a CoreRequestContext and asks
 * the own-invoice service for a JasperPrint, which RelatorioService then exports using the chosen
 * option.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.relatorios.model.RelFatLei12546CFOPColumnModel;
import mentor.gui.frame.fiscal.relatorios.model.RelFatLei12546CFOPTableModel;
import mentor.gui.frame.fiscal.relatorios.model.RelFatLei12546NCMColumnModel;
import mentor.gui.frame.fiscal.relatorios.model.RelFatLei12546NCMTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemRelacaoFatLEI12546Frame extends JPanel implements PrintReportListener {

    /**
     * Used only in print's catch block, to log a failed report run before the error dialog is
     * shown.
     */
    private TLogger logger = TLogger.get(ListagemRelacaoFatLEI12546Frame.class);

    /**
     * The order matters here: initComponents creates every field used below, so the listener and
     * the table models can only be set after it has run.
     */
    public ListagemRelacaoFatLEI12546Frame() {

        initComponents();

        printReportPanel1.setListener(this);

        this.putClientProperty("ACCESS", -10);

        // Replaces the placeholder DefaultTableModel that initComponents set, with its four blank
        // "Title" rows. Setting the column model right after the table model replaces any columns
        // the table built from the model.
        tblCFOP.setModel(new RelFatLei12546CFOPTableModel(null));
        tblCFOP.setColumnModel(new RelFatLei12546CFOPColumnModel());

        tblNCM.setModel(new RelFatLei12546NCMTableModel(null));
        tblNCM.setColumnModel(new RelFatLei12546NCMColumnModel());

        // Sintético starts selected, so a report printed without touching the radio buttons sends
        // TIPO_RELATORIO 0.
        rdbSintetico.setSelected(true);

    }

    /**
     * Lays the form out in one GridBagLayout column: row 0 holds the date panel, row 1 the radio
     * buttons, row 2 the NCM/CFOP tabs and row 3 the print panel.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        groupTipoRelatorio = new ContatoButtonGroup();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblNCM = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionarNCM = new ContatoButton();
        btnRemoverNCM = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblCFOP = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarCFOP = new ContatoButton();
        btnRemoverCFOP = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        rdbAnalitico = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Data Inicial");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Each label sits in column 0 or 2, and the date field below it spans two columns, so each
        // field lines up under its own label.
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(contatoPanel2, gridBagConstraints);

        // The tabbed pane is added to the form without a fill, so this fixed 300x200 size is what
        // sets the visible size of the NCM table area.
        jScrollPane1.setMinimumSize(new Dimension(300, 200));
        jScrollPane1.setPreferredSize(new Dimension(300, 200));

        // This is a placeholder model only; the constructor replaces it with
        // RelFatLei12546NCMTableModel and its column model.
        tblNCM.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblNCM);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The scroll pane spans two rows and fills BOTH with weight 1.0, so it takes all spare
        // room in the tab. The button panel stays at its preferred size in column 1.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        btnAdicionarNCM.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarNCM.setText("Adicionar");
        btnAdicionarNCM.setMinimumSize(new Dimension(120, 20));
        btnAdicionarNCM.setPreferredSize(new Dimension(120, 20));
        btnAdicionarNCM.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarNCMActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Both buttons use column 1, on rows 0 and 1, so they stack vertically inside
        // contatoPanel1.
        contatoPanel1.add(btnAdicionarNCM, gridBagConstraints);

        btnRemoverNCM.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverNCM.setText("Remover");
        btnRemoverNCM.setMinimumSize(new Dimension(120, 20));
        btnRemoverNCM.setPreferredSize(new Dimension(120, 20));
        btnRemoverNCM.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverNCMActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnRemoverNCM, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane1.addTab("NCM", contatoPanel4);

        // This is the same fixed 300x200 sizing as the NCM tab, so both tabs show a table area of
        // the same size.
        jScrollPane2.setMinimumSize(new Dimension(300, 200));
        jScrollPane2.setPreferredSize(new Dimension(300, 200));

        // This is a placeholder only; the constructor swaps in RelFatLei12546CFOPTableModel and
        // RelFatLei12546CFOPColumnModel.
        tblCFOP.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblCFOP);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane2, gridBagConstraints);

        btnAdicionarCFOP.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarCFOP.setText("Adicionar");
        btnAdicionarCFOP.setMinimumSize(new Dimension(120, 20));
        btnAdicionarCFOP.setPreferredSize(new Dimension(120, 20));
        btnAdicionarCFOP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarCFOPActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(btnAdicionarCFOP, gridBagConstraints);

        btnRemoverCFOP.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCFOP.setText("Remover");
        btnRemoverCFOP.setMinimumSize(new Dimension(120, 20));
        btnRemoverCFOP.setPreferredSize(new Dimension(120, 20));
        btnRemoverCFOP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverCFOPActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnRemoverCFOP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("CFOP", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoTabbedPane1, gridBagConstraints);

        // Putting both radio buttons in one ButtonGroup makes them mutually exclusive. Together
        // with the default in the constructor, exactly one of them is selected, which is what the
        // ternary in print relies on.
        groupTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        groupTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");

        // The 254-wide parallel gap sets the panel's preferred width. The two 61-wide stretchable
        // gaps on either side keep the pair of radio buttons centred in that width.
        GroupLayout contatoPanel7Layout = new GroupLayout(contatoPanel7);
        contatoPanel7.setLayout(contatoPanel7Layout);
        contatoPanel7Layout.setHorizontalGroup(
            contatoPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 254, Short.MAX_VALUE)
            .addGroup(contatoPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel7Layout.createSequentialGroup()
                    .addGap(0, 61, Short.MAX_VALUE)
                    .addComponent(rdbSintetico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(rdbAnalitico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 61, Short.MAX_VALUE))
            )
        );
        // The 23-high gap sets the preferred height, and the stretchable zero gaps above and below
        // centre the buttons vertically.
        contatoPanel7Layout.setVerticalGroup(
            contatoPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 23, Short.MAX_VALUE)
            .addGroup(contatoPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel7Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addGroup(contatoPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(rdbSintetico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(rdbAnalitico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, Short.MAX_VALUE))
            )
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel7, gridBagConstraints);

        // This is the only top-level component with a vertical weight. All extra height therefore
        // goes to row 3, and PAGE_START keeps the print panel at the top of that row instead of
        // floating in the middle.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * The four button handlers only forward to the no-argument methods below. The names
     * btnAdicionarActionPerformed and btnRemoverActionPerformed, which have no NCM in them, are
     * the ones that act on tblNCM.
     */
    private void btnAdicionarNCMActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnRemoverNCMActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnAdicionarCFOPActionPerformed(ActionEvent evt) {
        // This resolves to the no-argument overload below, not to this method itself, so it does
        // not recurse.
        btnAdicionarCFOPActionPerformed();
    }

    private void btnRemoverCFOPActionPerformed(ActionEvent evt) {
        btnRemoverCFOPActionPerformed();
    }

    /**
     * Removes the rows selected in the NCM table through ContatoTable's own helper; the CFOP table
     * is left unchanged.
     */
    private void btnRemoverActionPerformed() {
        tblNCM.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * A new NCM row is a HashMap keyed NCM_INICIAL and NCM_FINAL, with both bounds starting at 0L.
     * The rows of this table are what print sends under the NCM attribute.
     */
    private void btnAdicionarActionPerformed() {
        HashMap valores = new HashMap();
        valores.put("NCM_INICIAL", 0l);
        valores.put("NCM_FINAL", 0l);
        tblNCM.addRow(valores);
    }

    /**
     * This mirrors the NCM add, but the row's keys are CFOP_INICIAL and CFOP_FINAL, again both
     * starting at 0L.
     */
    private void btnAdicionarCFOPActionPerformed() {
        HashMap valores = new HashMap();
        valores.put("CFOP_INICIAL", 0l);
        valores.put("CFOP_FINAL", 0l);
        tblCFOP.addRow(valores);
    }

    private void btnRemoverCFOPActionPerformed() {
        tblCFOP.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * The op value is used twice: it is stored in the context as OPCAO for the service, and it is
     * passed to RelatorioService.export to decide how the finished report is output. The name
     * parameter is not used.
     */
    @Override
    public void print(String name, int op) {
        try {
            // The defaults are fetched with a null argument and travel to the service inside the
            // context under PARAMS.
            Map defaultParams = RelatorioService.getDefaultParams(null);

            CoreRequestContext contexto = new CoreRequestContext();
            contexto.setAttribute("NCM", tblNCM.getObjects());
            contexto.setAttribute("CFOP", tblCFOP.getObjects());
            contexto.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
            contexto.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());
            // Analítico maps to 1 and Sintético to 0. Because the radio group always has exactly
            // one selection, 0 here means the synthetic layout was chosen.
            contexto.setAttribute("TIPO_RELATORIO", rdbAnalitico.isSelected() ? 1 : 0);
            contexto.setAttribute("OPCAO", op);
            contexto.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            contexto.setAttribute("PARAMS", defaultParams);
            // The selected menu node, the logged-in company and all form values are bundled so the
            // service gets everything it needs in a single request.
            contexto.setAttribute("NODO", MenuDispatcher.getSelectedNodo());

            // The service is chosen by the operation string passed to execute, and its untyped
            // result is cast to JasperPrint. The string must match the operation name the service
            // exposes, character for character.
            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getServiceNotaFiscalPropria().execute(contexto, "gerarRelarioRelFatLei12546");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatorio.");
        }
    }

    /**
     * The start date is checked first, then the end date. The first one missing shows an info
     * dialog, moves focus to that field and returns false, so only one message appears per
     * attempt. Only presence is checked: the order of the two dates and the NCM/CFOP table
     * contents are not examined, and name is ignored.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        boolean retValue = TextValidation.validateRequired(txtDataInicial.getCurrentDate());
        if (!retValue) {
            DialogsHelper.showInfo("Campo data inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(txtDataFinal.getCurrentDate());
        if (!retValue) {
            DialogsHelper.showInfo("Campo data final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Every field below is created in initComponents and stays null until the constructor has
     * called it.
     */
    private ContatoButton btnAdicionarCFOP;
    private ContatoButton btnAdicionarNCM;
    private ContatoButton btnRemoverCFOP;
    private ContatoButton btnRemoverNCM;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoRelatorio;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;
    private ContatoTable tblCFOP;
    private ContatoTable tblNCM;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
}
