/*
 * Builds a Swing panel where the user picks a payment-date range, optional agregado-carrier and
 * event ranges, which detail sections to show, and a detailed or summary layout, then prints a
 * Jasper listing from those choices. The constructor builds the widgets, registers the panel as
 * its print panel's listener and sets defaults. isValidBeforePrint checks the dates and any ticked
 * range. print copies every choice into a parameter map under the keys the report reads, then
 * passes the map and the report path to RelatorioService. print reads both bounds of a ticked
 * range without null checks, so validation must have passed first.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.listagens;

import com.touchcomp.basementor.model.vo.EventoTranspAgregado;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.util.contatofilechooser.ComponentHouseResizer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements three listener interfaces, but only the PrintReportListener methods do any work; the
 * ActionListener and FocusListener methods are empty.
 */
public class ListagemApuracaoPagtoAgregadoFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Shared by all instances; print uses it to record ExceptionService failures before showing
     * the error dialog.
     */
    private static final TLogger logger = TLogger.get(ListagemApuracaoPagtoAgregadoFrame.class);

    private TransportadorAgregado transpAgregadoInicial;
    private TransportadorAgregado transpAgregadoFinal;
    private ContatoCheckBox chcExibirAdiantamentos;
    private ContatoCheckBox chcExibirConsumo;
    private ContatoCheckBox chcExibirDescontos;
    private ContatoCheckBox chcExibirProventos;
    private ContatoCheckBox chcFiltrarEvento;
    private ContatoCheckBox chcFiltrarTranspAgregado;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ComponentHouseResizer componentHouseResizer1;
    private ComponentHouseResizer componentHouseResizer2;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup groupTipo;
    private ContatoPanel pnlDetalhado;
    /**
     * Range finder for the event bounds; initFields gives it the event DAO, so its objects are
     * cast to EventoTranspAgregado in print.
     */
    private RangeEntityFinderFrame pnlEvento;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarEmpresa1;
    private ContatoPanel pnlTipo;
    /**
     * Range finder for the agregado-carrier bounds; initFields gives it the carrier DAO, which
     * print's casts rely on.
     */
    private RangeEntityFinderFrame pnlTransp;
    private PrintReportPanel printReportRelatorio;
    private ContatoRadioButton rdbDetalhado;
    private ContatoRadioButton rdbResumido;
    /**
     * Upper bound sent as DATA_FINAL; validarDatas requires it and rejects it if it falls before
     * the lower bound.
     */
    private ContatoDateTextField txtDataVencimentoFinal;
    /**
     * Lower bound sent as DATA_INICIAL; validarDatas requires it.
     */
    private ContatoDateTextField txtDataVencimentoInicial;

    /**
     * Order matters: initComponents must create every widget before setListener and initFields
     * touch them, or those calls would hit null fields.
     */
    public ListagemApuracaoPagtoAgregadoFrame() {
        initComponents();
        printReportRelatorio.setListener(this);
        // Stores an "ACCESS" client property with a fixed value; nothing in this panel reads it
        // back.
        this.putClientProperty("ACCESS", -10);
        initFields();
    }

    /**
     * Lays the main panel out as one GridBagLayout column: row 0 dates, 1 carrier filter box, 2
     * carrier range, 3 event filter box, 4 event range, 8 report type, 9 detail options, 10
     * closing text, 11 caption, 12 print panel. The unused rows 5 to 7 hold nothing, so they take
     * no height.
     */
    private void initComponents() {
        componentHouseResizer1 = new ComponentHouseResizer();
        componentHouseResizer2 = new ComponentHouseResizer();
        groupTipo = new ContatoButtonGroup();
        contatoPanel4 = new ContatoPanel();
        txtDataVencimentoFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataVencimentoInicial = new ContatoDateTextField();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarTranspAgregado = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        printReportRelatorio = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlDetalhado = new ContatoPanel();
        chcExibirProventos = new ContatoCheckBox();
        chcExibirDescontos = new ContatoCheckBox();
        chcExibirConsumo = new ContatoCheckBox();
        chcExibirAdiantamentos = new ContatoCheckBox();
        pnlFiltrarEmpresa1 = new ContatoPanel();
        chcFiltrarEvento = new ContatoCheckBox();
        pnlEvento = new RangeEntityFinderFrame();
        pnlTransp = new RangeEntityFinderFrame();
        pnlTipo = new ContatoPanel();
        rdbDetalhado = new ContatoRadioButton();
        rdbResumido = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        // In BorderFactory.createTitledBorder, 2 and 0 are TitledBorder.CENTER and
        // DEFAULT_POSITION, so the title is centred in the default spot on the top edge.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder(null, "Data de Pagamento", 2, 0, null, Color.black));
        contatoPanel4.setMinimumSize(new Dimension(400, 75));
        contatoPanel4.setPreferredSize(new Dimension(400, 75));
        // The constraints variable is replaced with a fresh object before each add, so settings
        // such as insets or fill from one child never carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Inside the date panel, labels sit in row 2 and fields in row 3, with the initial date in
        // column 0 and the final date in column 1.
        contatoPanel4.add(txtDataVencimentoFinal, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 23, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        contatoLabel2.setText("DataInicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(txtDataVencimentoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The date panel is anchored NORTH in row 0, at the top of the column.
        add(contatoPanel4, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(237, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(237, 30));
        chcFiltrarTranspAgregado.setText("Filtrar por Transpotador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chcFiltrarTranspAgregado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        contatoLabel4.setText("Imprimir Relatório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        printReportRelatorio.setName("printReportRelatorio"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel has a vertical weight, so it takes all spare height and the rows
        // above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportRelatorio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Holds the four section checkboxes in a 2x2 grid: proventos and descontos on row 1,
        // consumo and adiantamentos on row 2.
        pnlDetalhado.setBorder(BorderFactory.createTitledBorder(""));
        chcExibirProventos.setText("Exibir Proventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlDetalhado.add(chcExibirProventos, gridBagConstraints);

        chcExibirDescontos.setText("Exibir Descontos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlDetalhado.add(chcExibirDescontos, gridBagConstraints);

        chcExibirConsumo.setText("Exibir Consumo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDetalhado.add(chcExibirConsumo, gridBagConstraints);

        chcExibirAdiantamentos.setText("Exibir Adiantamentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlDetalhado.add(chcExibirAdiantamentos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlDetalhado, gridBagConstraints);

        pnlFiltrarEmpresa1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa1.setMinimumSize(new java.awt.Dimension(237, 30));
        pnlFiltrarEmpresa1.setPreferredSize(new java.awt.Dimension(237, 30));
        chcFiltrarEvento.setText("Filtrar Evento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa1.add(chcFiltrarEvento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlTransp, gridBagConstraints);

        pnlTipo.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatório", 2, 0, null, Color.black));

        // Putting both radio buttons in one ButtonGroup makes them exclusive, so TIPO in print
        // depends on rdbDetalhado alone.
        groupTipo.add(rdbDetalhado);
        rdbDetalhado.setText("Detalhado");
        pnlTipo.add(rdbDetalhado, new GridBagConstraints());

        groupTipo.add(rdbResumido);
        rdbResumido.setText("Resumido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlTipo.add(rdbResumido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlTipo, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // A raw HashMap, so keys and values are not type-checked; each value's type must match
            // the parameter declared in the report.
            HashMap h = new HashMap();

            h.put("FILTRAR_TRANS_AGREG", chcFiltrarTranspAgregado.isSelectedFlag());
            if (chcFiltrarTranspAgregado.isSelected()) {
                // Casts assume the range finder holds TransportadorAgregado objects, which follows
                // from the DAO set in initFields; isValidBeforePrint has already required both
                // bounds while the filter is ticked.
                h.put("ID_TRANS_AGREG_INICIAL", ((TransportadorAgregado) pnlTransp.getCurrentObjectInicial()).getIdentificador());
                h.put("ID_TRANS_AGREG_FINAL", ((TransportadorAgregado) pnlTransp.getCurrentObjectFinal()).getIdentificador());
            }

            // Event filtering is independent of carrier filtering; either, both or neither can be
            // ticked, and each adds its own pair of IDs.
            h.put("FILTRAR_EVENTO", chcFiltrarEvento.isSelectedFlag());
            if (chcFiltrarEvento.isSelected()) {
                h.put("ID_EVENTO_INICIAL", ((EventoTranspAgregado) pnlEvento.getCurrentObjectInicial()).getIdentificador());
                h.put("ID_EVENTO_FINAL", ((EventoTranspAgregado) pnlEvento.getCurrentObjectFinal()).getIdentificador());
            }

            // Both dates are sent every time. They are never null here, because validarDatas
            // rejects empty dates before printing.
            h.put("DATA_INICIAL", txtDataVencimentoInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataVencimentoFinal.getCurrentDate());

            // The four section flags default to ticked in initFields, so by default the report
            // shows every section unless the user clears one.
            h.put("IMPRIMIR_PROVENTOS", chcExibirProventos.isSelectedFlag());
            h.put("IMPRIMIR_DESCONTOS", chcExibirDescontos.isSelectedFlag());

            h.put("EXIBIR_CONSUMOS", chcExibirConsumo.isSelectedFlag());
            h.put("EXIBIR_ADIANTAMENTOS", chcExibirAdiantamentos.isSelectedFlag());

            // Detailed maps to 0 and anything else to 1. With the default rdbDetalhado selection
            // TIPO is 0. Choosing Resumido clears rdbDetalhado through the group, giving 1.
            h.put("TIPO", rdbDetalhado.isSelected() ? (short) 0 : (short) 1);

            // Adds the closing text composed in the embedded CompletaFechoRelatorioFrame as the
            // FECHO parameter.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The report file name is appended to the listings directory from CoreReportUtil, and
            // op is passed through unchanged to decide what the export does.
            RelatorioService.exportHibernate(CoreReportUtil.getNewPathListagens() + "LISTAGEM_APURACAO_PAGTO_TRANSP_AGREGADO.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Dates are validated first; the carrier and event ranges must have both bounds while
        // their filter is ticked.
        if (!validarDatas()) {
            return false;
        }
        // The range is checked only when its box is ticked; an unticked filter with empty bounds
        // passes, because print then skips the IDs.
        if (chcFiltrarTranspAgregado.isSelected() && (pnlTransp.getCurrentObjectInicial() == null || pnlTransp.getCurrentObjectFinal() == null)) {
            DialogsHelper.showError("Informe o Transportador Agregado Inicial e Final!");
            return false;
        }
        if (chcFiltrarEvento.isSelected() && (pnlEvento.getCurrentObjectInicial() == null || pnlEvento.getCurrentObjectFinal() == null)) {
            DialogsHelper.showError("Informe o Evento Inicial e Final!");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Checks in a fixed order: initial date present, final date present, then final not before
     * initial. Each failure shows a message, moves focus to a field and returns false.
     */
    private boolean validarDatas() {
        if (txtDataVencimentoInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            txtDataVencimentoInicial.requestFocus();
            return false;
        }
        if (txtDataVencimentoFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            txtDataVencimentoFinal.requestFocus();
            return false;
        }
        // Date.before is strict, so equal dates pass. For example, initial 10 and final 10 is
        // accepted, but initial 10 and final 9 is rejected.
        if (txtDataVencimentoFinal.getCurrentDate().before(txtDataVencimentoInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Final não pode ser menor que a Data Inicial!");
            // On a reversed range the focus goes to the initial date, not the final one.
            txtDataVencimentoInicial.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sets the defaults the user first sees: all four sections ticked and the detailed layout
     * chosen. It also links each range finder to its filter checkbox through
     * addComponentToControlVisibility.
     */
    private void initFields() {
        chcExibirDescontos.setSelected(true);
        chcExibirProventos.setSelected(true);
        chcExibirConsumo.setSelected(true);
        chcExibirAdiantamentos.setSelected(true);
        chcFiltrarEvento.addComponentToControlVisibility(pnlEvento, true);
        chcFiltrarTranspAgregado.addComponentToControlVisibility(pnlTransp, true);
        // The two DAOs come from different factories: events from DAOFactory and carriers from
        // CoreDAOFactory. Each finder looks up its objects through its DAO, and the casts in print
        // depend on this pairing.
        pnlEvento.setBaseDAO(DAOFactory.getInstance().getEventoTranspAgregadoDAO());
        pnlTransp.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
        rdbDetalhado.setSelected(true);
    }

}
