/*
 * Builds the Swing filter panel for a report on rental assets and turns its choices into a report
 * request. The constructor first lays out the widgets, then wires each filter checkbox to its
 * field, sets the lookup sources and defaults, and last registers the status radio listeners. The
 * status radio buttons decide whether the start-date, end-date and cliente filter rows are shown,
 * and they clear those boxes when the rows are hidden. isValidBeforePrint checks that each ticked
 * range filter has both ends. print packs every filter into a CoreRequestContext, runs the
 * contract-rental service's report operation and exports the resulting JasperPrint.
 */
package mentor.gui.frame.locacao.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;
import contato.swing.table.components.ContatoCheckBoxTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class RelatorioControleBensParaLocacaoFrame extends JPanel implements ActionListener, PrintReportListener {



    /**
     * Used only by print, to record the exception when report generation fails.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoCheckBox chcFiltrarAtivo;
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarFimVigencia;
    private ContatoCheckBox chcFiltrarInicioVigencia;
    private ContatoCheckBox chcFiltrarTomador;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoCheckBoxTable contatoCheckBoxTable1;
    /**
     * Holds the five status radio buttons so that only one of them can be selected at a time;
     * print turns the selected one into the STATUS code.
     */
    private ContatoButtonGroup groupStatus;
    private RangeEntityFinderFrame pnlAtivo;
    private RangeEntityFinderFrame pnlCliente;
    private ContatoPanel pnlFiltrarBem;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarDataFinalVigencia;
    private ContatoPanel pnlFiltrarDataInicialVigencia;
    private ContatoPanel pnlFiltrarFimVigencia;
    private ContatoPanel pnlFiltrarInicioVigencia;
    private ContatoPanel pnlFiltrarTomador;
    private ContatoRangeDateField pnlFimVigencia;
    private ContatoRangeDateField pnlInicioVigencia;
    private ContatoPanel pnlStatus;
    private RangeEntityFinderFrame pnlTomador;
    /**
     * Print panel for the report; initFields registers this frame as its PrintReportListener,
     * which is how print and isValidBeforePrint get called.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbLocado;
    private ContatoRadioButton rdbManutencao;
    private ContatoRadioButton rdbNaolocado;
    private ContatoRadioButton rdbReservado;
    private ContatoRadioButton rdbTodos;

    /**
     * Creates new form RelatorioControleBensParaLocacaoFrame
     */
    public RelatorioControleBensParaLocacaoFrame() {
        // The order matters: initFields and initEvent use components that initComponents creates,
        // so calling either of them first would throw NullPointerException. initEvent comes after
        // initFields, so selecting rdbTodos in initFields fires no event.
        initComponents();
        initFields();
        initEvent();
    }

    private void initComponents() {

        groupStatus = new ContatoButtonGroup();
        contatoCheckBoxTable1 = new ContatoCheckBoxTable();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlStatus = new ContatoPanel();
        rdbLocado = new ContatoRadioButton();
        rdbNaolocado = new ContatoRadioButton();
        rdbReservado = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        rdbManutencao = new ContatoRadioButton();
        pnlFiltrarBem = new ContatoPanel();
        chcFiltrarAtivo = new ContatoCheckBox();
        pnlAtivo = new RangeEntityFinderFrame();
        pnlFiltrarInicioVigencia = new ContatoPanel();
        chcFiltrarInicioVigencia = new ContatoCheckBox();
        pnlFiltrarFimVigencia = new ContatoPanel();
        chcFiltrarFimVigencia = new ContatoCheckBox();
        pnlFiltrarDataInicialVigencia = new ContatoPanel();
        pnlInicioVigencia = new ContatoRangeDateField();
        pnlFiltrarDataFinalVigencia = new ContatoPanel();
        pnlFimVigencia = new ContatoRangeDateField();
        pnlCliente = new RangeEntityFinderFrame();
        pnlFiltrarCliente = new ContatoPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlFiltrarTomador = new ContatoPanel();
        chcFiltrarTomador = new ContatoCheckBox();
        pnlTomador = new RangeEntityFinderFrame();

        contatoCheckBoxTable1.setText("contatoCheckBoxTable1"); // NOI18N

        setLayout(new GridBagLayout());

        // Rows on the outer grid, top to bottom: status 0, start-date checkbox 1, start-date range
        // 2, end-date checkbox 3, end-date range 4, cliente checkbox 6, cliente finder 7, tomador
        // checkbox 8, tomador finder 9, bem checkbox 12, ativo finder 13, closing text 14, print
        // panel 15. GridBagLayout gives the unused rows no height, so the gaps take no space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel has non-zero weights, so it takes all the spare width and height
        // and every other row stays at its preferred size, anchored to the top.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        pnlStatus.setBorder(BorderFactory.createTitledBorder("Status")); // NOI18N

        groupStatus.add(rdbLocado);
        rdbLocado.setText("Locado"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus.add(rdbLocado, gridBagConstraints);

        groupStatus.add(rdbNaolocado);
        rdbNaolocado.setText("Não locado"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus.add(rdbNaolocado, gridBagConstraints);

        groupStatus.add(rdbReservado);
        rdbReservado.setText("Reservado"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus.add(rdbReservado, gridBagConstraints);

        groupStatus.add(rdbTodos);
        rdbTodos.setText("Todos"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlStatus.add(rdbTodos, gridBagConstraints);

        groupStatus.add(rdbManutencao);
        rdbManutencao.setText("Manutenção"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus.add(rdbManutencao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlStatus, gridBagConstraints);

        pnlFiltrarBem.setBorder(BorderFactory.createTitledBorder("")); // NOI18N
        // The checkbox rows are given a minimum and preferred width of 652 so they line up with
        // the 652-wide date range fields below them.
        pnlFiltrarBem.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarBem.setPreferredSize(new Dimension(652, 30));

        chcFiltrarAtivo.setText("Filtrar Ativo"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarBem.add(chcFiltrarAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarBem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlAtivo, gridBagConstraints);

        pnlFiltrarInicioVigencia.setBorder(BorderFactory.createTitledBorder("")); // NOI18N
        pnlFiltrarInicioVigencia.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarInicioVigencia.setPreferredSize(new Dimension(652, 30));

        chcFiltrarInicioVigencia.setBorder(null);
        chcFiltrarInicioVigencia.setText("Filtrar Data Inicial Vigência"); // NOI18N
        chcFiltrarInicioVigencia.setMaximumSize(new Dimension(117, 26));
        chcFiltrarInicioVigencia.setMinimumSize(new Dimension(117, 26));
        chcFiltrarInicioVigencia.setPreferredSize(new Dimension(117, 26));
        chcFiltrarInicioVigencia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarInicioVigenciaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarInicioVigencia.add(chcFiltrarInicioVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarInicioVigencia, gridBagConstraints);

        pnlFiltrarFimVigencia.setBorder(BorderFactory.createTitledBorder("")); // NOI18N
        pnlFiltrarFimVigencia.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarFimVigencia.setOpaque(false);
        pnlFiltrarFimVigencia.setPreferredSize(new Dimension(652, 30));

        chcFiltrarFimVigencia.setBorder(null);
        chcFiltrarFimVigencia.setText("Filtrar Data Final Vigência"); // NOI18N
        chcFiltrarFimVigencia.setMaximumSize(new Dimension(117, 26));
        chcFiltrarFimVigencia.setMinimumSize(new Dimension(117, 26));
        chcFiltrarFimVigencia.setPreferredSize(new Dimension(117, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFimVigencia.add(chcFiltrarFimVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarFimVigencia, gridBagConstraints);

        pnlInicioVigencia.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // pnlInicioVigencia is the wrapper's only child, so its gridy of 3 has no visible effect:
        // the empty rows above it take no height.
        pnlFiltrarDataInicialVigencia.add(pnlInicioVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataInicialVigencia, gridBagConstraints);

        pnlFimVigencia.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // As with the start-date range, gridy 1 has no visible effect because the range field is
        // the wrapper's only child.
        pnlFiltrarDataFinalVigencia.add(pnlFimVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataFinalVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlCliente, gridBagConstraints);

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder("")); // NOI18N
        pnlFiltrarCliente.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCliente.setPreferredSize(new Dimension(652, 30));

        chcFiltrarCliente.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        chcFiltrarCliente.setText("Filtrar Cliente"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarCliente, gridBagConstraints);

        pnlFiltrarTomador.setBorder(BorderFactory.createTitledBorder("")); // NOI18N
        pnlFiltrarTomador.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarTomador.setPreferredSize(new Dimension(652, 30));

        chcFiltrarTomador.setText("Filtrar Tomador"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTomador.add(chcFiltrarTomador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTomador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTomador, gridBagConstraints);
    }

    private void chcFiltrarInicioVigenciaActionPerformed(ActionEvent evt) {
    }

    private void initFields() {
        printReportPanel1.setListener(this);
        // The client property is attached to the panel itself and is not read by any method here.
        this.putClientProperty("ACCESS", -10);
        // Links each filter checkbox to the field it governs, using
        // addComponentToControlVisibility with true. The two date ranges and the three entity
        // finders are each handled this way.
        this.chcFiltrarInicioVigencia.addComponentToControlVisibility(pnlInicioVigencia, true);
        this.chcFiltrarFimVigencia.addComponentToControlVisibility(pnlFimVigencia, true);
        this.chcFiltrarCliente.addComponentToControlVisibility(pnlCliente, true);
        this.chcFiltrarAtivo.addComponentToControlVisibility(pnlAtivo, true);
        this.chcFiltrarTomador.addComponentToControlVisibility(pnlTomador, true);
        this.pnlFiltrarFimVigencia.setVisible(false);
        this.pnlFiltrarInicioVigencia.setVisible(false);
        this.pnlFiltrarCliente.setVisible(false);
        // Each range finder searches its own DAO: clients for cliente, equipment for ativo, and
        // RPS tomador/prestador records for tomador. The identifiers read in print and
        // isValidBeforePrint come from these lookups.
        this.pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        this.pnlAtivo.setBaseDAO(CoreDAOFactory.getInstance().getDAOEquipamento());
        this.pnlTomador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTomadorPrestadorRps());
        this.rdbTodos.setSelected(true);

    }

    @Override
    public void print(final String name, int op) {
        // Every date and identifier is read and sent whether or not its checkbox is ticked. The
        // matching FILTRAR_ flag sent beside it is what shows whether the range was requested, so
        // an unticked filter still sends whatever its fields hold, possibly null.
        final CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("FILTRAR_INICIO_VIGENCIA", chcFiltrarInicioVigencia.isSelectedFlag());
        r.setAttribute("INICIO_VIGENCIA_DATA_INICIAL", pnlInicioVigencia.getDataInicial());
        r.setAttribute("INICIO_VIGENCIA_DATA_FINAL", pnlInicioVigencia.getDataFinal());
        r.setAttribute("FILTRAR_FIM_VIGENCIA", chcFiltrarFimVigencia.isSelectedFlag());
        r.setAttribute("FINAL_VIGENCIA_DATA_INICIAL", pnlFimVigencia.getDataInicial());
        r.setAttribute("FINAL_VIGENCIA_DATA_FINAL", pnlFimVigencia.getDataFinal());
        r.setAttribute("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag());
        r.setAttribute("CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
        r.setAttribute("CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());
        r.setAttribute("FILTRAR_TOMADOR", chcFiltrarTomador.isSelectedFlag());
        r.setAttribute("TOMADOR_INICIAL", pnlTomador.getIdentificadorCodigoInicial());
        r.setAttribute("TOMADOR_FINAL", pnlTomador.getIdentificadorCodigoFinal());
        r.setAttribute("FILTRAR_ATIVO", chcFiltrarAtivo.isSelectedFlag());
        r.setAttribute("ATIVO_INICIAL", pnlAtivo.getIdentificadorCodigoInicial());
        r.setAttribute("ATIVO_FINAL", pnlAtivo.getIdentificadorCodigoFinal());
        r.setAttribute("STATUS", ((rdbLocado.isSelected()) ? (short) 0 : (rdbNaolocado.isSelected()) ? (short) 1 : (rdbReservado.isSelected()) ? (short) 2 : (rdbManutencao.isSelected()) ? (short) 4 : (short) 3));
        // Adds the context around the filters: the logged-in company, the closing text built by
        // completaFechoRelatorioFrame1, the menu node selected at print time, and
        // RelatorioService's default parameters for a null argument.
        r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
        r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        r.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
        r.setAttribute("params", RelatorioService.getDefaultParams(null));
        try {
            // Calls the contract-rental service by the operation name
            // gerarRelatorioControleBensParaLocacao and casts the result to JasperPrint. It is
            // then exported in the mode given by op, the second argument that print receives.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceContratoLocacao().execute(r, "gerarRelatorioControleBensParaLocacao");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            // On an ExceptionService the user sees a generic error and the full exception goes to
            // the log. Nothing is exported in that case.
            DialogsHelper.showError("Erro ao gerar Relatório");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Runs before print. When the cliente, ativo or tomador filter is ticked, both the initial and
     * the final identifier must be filled, because print sends them as the range limits. Returning
     * false stops the print after the message is shown.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        // Checks run in the order cliente, ativo, tomador, and the first failure returns, so only
        // one message appears at a time. A filter whose checkbox is off passes even with empty
        // identifiers. A hidden cliente row cannot block printing, because actionPerformed unticks
        // its box whenever it hides the row.
        if ((chcFiltrarCliente.isSelected()) &&
                ((pnlCliente.getIdentificadorCodigoInicial() == null) ||
                        (pnlCliente.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro informe um identificador para o Cliente Inicial e Final!");
            return false;
        }
        if ((chcFiltrarAtivo.isSelected()) &&
                ((pnlAtivo.getIdentificadorCodigoInicial() == null) ||
                        (pnlAtivo.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro informe um identificador para o Bem Inicial e Final!");
            return false;
        }
        if ((chcFiltrarTomador.isSelected()) &&
                ((pnlTomador.getIdentificadorCodigoInicial() == null) ||
                        (pnlTomador.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro informe um identificador para o Tomador Inicial e Final!");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Locado and Reservado both show the start-date, end-date and cliente rows. The two inner
        // branches do the same thing, and the isSelected tests only check that the clicked button
        // is now selected.
        if(e.getSource().equals(rdbLocado) || e.getSource().equals(rdbReservado)){
            if(rdbLocado.isSelected()){
                pnlFiltrarFimVigencia.setVisible(true);
                pnlFiltrarInicioVigencia.setVisible(true);
                pnlFiltrarCliente.setVisible(true);
            }else if(rdbReservado.isSelected()){
                pnlFiltrarFimVigencia.setVisible(true);
                pnlFiltrarInicioVigencia.setVisible(true);
                pnlFiltrarCliente.setVisible(true);
            }

        }else if(e.getSource().equals(rdbTodos) || e.getSource().equals(rdbNaolocado) || e.getSource().equals(rdbManutencao)){
            pnlFiltrarFimVigencia.setVisible(false);
            pnlFiltrarInicioVigencia.setVisible(false);
            pnlFiltrarCliente.setVisible(false);
            chcFiltrarFimVigencia.setSelected(false);
            chcFiltrarInicioVigencia.setSelected(false);
            chcFiltrarCliente.setSelected(false);
        }
    }

    private void initEvent() {
        // All five status radios share this frame as their listener, and actionPerformed tells
        // them apart by event source. A radio added to groupStatus but not registered here would
        // leave the filter rows unchanged when it is chosen.
        rdbLocado.addActionListener(this);
        rdbReservado.addActionListener(this);
        rdbNaolocado.addActionListener(this);
        rdbManutencao.addActionListener(this);
        rdbTodos.addActionListener(this);
    }
}
