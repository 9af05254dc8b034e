/*
 * A Swing panel that looks up CTe records in one of three ways: by series and number, by the taker
 * client's CNPJ, or by a note number. Each search button sends its event to actionPerformed. That
 * method empties all five tables and calls one search method, which passes a CoreRequestContext
 * and an operation name to the CTe service and puts the results in the CTe table. Selecting a CTe
 * row runs a selection listener that refills the electronic-note, fiscal-note, other-document and
 * event-log tables for that CTe. The constructor has to build the components before the initTable
 * methods install the real table and column models.
 */
package mentor.gui.frame.transportador.consultardadosCte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.consultardadosCte.model.ConsultaDadosCteCteColumnModel;
import mentor.gui.frame.transportador.consultardadosCte.model.ConsultaDadosCteCteTableModel;
import mentor.gui.frame.transportador.consultardadosCte.model.NotasEletronicasCteColumnModel;
import mentor.gui.frame.transportador.consultardadosCte.model.NotasEletronicasCteTableModel;
import mentor.gui.frame.transportador.consultardadosCte.model.NotasFiscaisCteColumnModel;
import mentor.gui.frame.transportador.consultardadosCte.model.NotasFiscaisCteTableModel;
import mentor.gui.frame.transportador.consultardadosCte.model.OutrosDocumentosCteColumnModel;
import mentor.gui.frame.transportador.consultardadosCte.model.OutrosDocumentosCteTableModel;
import mentor.gui.frame.transportador.cte.model.LogCteColumnModel;
import mentor.gui.frame.transportador.cte.model.LogCteTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.CteService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

/**
 * The panel is itself the ActionListener for all three search buttons, so actionPerformed tells
 * them apart only by comparing the event source with each button field.
 */
public class ConsultarDadosCteFrame extends JPanel implements ActionListener {

    /**
     * Every catch block in this class logs the ExceptionService here before it shows an error
     * dialog.
     */
    private TLogger logger = TLogger.get(getClass());

    private ContatoSearchButton btnCnpjClienteTomador;
    /**
     * Sits in the note-number panel and triggers pesquisarCtePorNumeroNota.
     */
    private ContatoSearchButton btnNumeroNota;
    /**
     * Despite its name, this button sits in the series-and-number CTe panel and triggers
     * pesquisarCtePorSerieNumeroCte.
     */
    private ContatoSearchButton btnSerieNumeroNota;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoPanel pnlCnpjClienteTomador;
    private ContatoPanel pnlCte;
    private ContatoPanel pnlLogEventosCte;
    private ContatoPanel pnlNotasEletronicas;
    private ContatoPanel pnlNotasFiscais;
    private ContatoPanel pnlNumeroNota;
    private ContatoPanel pnlOutrosDocumentos;
    private ContatoPanel pnlSerieNumeroCte;
    /**
     * Master table of CTe results; its selection drives what the four detail tables show.
     */
    private ContatoTable tblCte;
    private ContatoTable tblLogEventosCte;
    private ContatoTable tblNotasEletronicas;
    private ContatoTable tblNotasFiscais;
    private ContatoTable tblOutrosDocumentos;
    /**
     * Text is read raw for the error message but passed through ClearUtil.refina before it is sent
     * to the service.
     */
    private ContatoMaskTextField txtCnpjClienteTomador;
    private ContatoLongTextField txtNumeroCte;
    private ContatoLongTextField txtNumeroNota;
    /**
     * Read as a Long like the number field, but turned into a String before it goes into the
     * request.
     */
    private ContatoLongTextField txtSerieCte;

    /**
     * initComponents must run first because it creates every component field; the initTable
     * methods and the addActionListener calls dereference those fields and would fail on null if
     * reordered.
     */
    public ConsultarDadosCteFrame() {
        initComponents();
        initTableCte();
        initTableNotasEletronicas();
        initTableNotasFiscais();
        initTableOutrosDocumentos();
        initTableLogEventosCte();
        // The value -10 is only set here; nothing in this class reads the ACCESS property back.
        this.putClientProperty("ACCESS", -10);
        btnCnpjClienteTomador.addActionListener(this);
        btnNumeroNota.addActionListener(this);
        btnSerieNumeroNota.addActionListener(this);
    }

    /**
     * Builds all components and places them on a four-row grid: row 0 holds the series/number,
     * CNPJ and note-number search panels in columns 0, 1 and 2; row 1 the CTe table across all
     * three columns; row 2 the three document tables; row 3 the event log across all three
     * columns.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlNumeroNota = new ContatoPanel();
        txtNumeroNota = new ContatoLongTextField();
        btnNumeroNota = new ContatoSearchButton();
        pnlCnpjClienteTomador = new ContatoPanel();
        txtCnpjClienteTomador = new ContatoMaskTextField();
        btnCnpjClienteTomador = new ContatoSearchButton();
        pnlSerieNumeroCte = new ContatoPanel();
        txtSerieCte = new ContatoLongTextField();
        txtNumeroCte = new ContatoLongTextField();
        btnSerieNumeroNota = new ContatoSearchButton();
        pnlCte = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblCte = new ContatoTable();
        pnlLogEventosCte = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLogEventosCte = new ContatoTable();
        pnlNotasEletronicas = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblNotasEletronicas = new ContatoTable();
        pnlNotasFiscais = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblNotasFiscais = new ContatoTable();
        pnlOutrosDocumentos = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblOutrosDocumentos = new ContatoTable();

        // All top-level placement below uses explicit gridx/gridy, so the order of the add calls
        // does not change where a panel lands.
        setLayout(new GridBagLayout());

        // Each search panel has the same shape: a centred titled border, a fixed preferred and
        // minimum size, the input field first and its search button at gridy 1 underneath.
        pnlNumeroNota.setBorder(BorderFactory.createTitledBorder(null, "Número da Nota", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlNumeroNota.setMinimumSize(new Dimension(140, 75));
        pnlNumeroNota.setPreferredSize(new Dimension(140, 75));
        // A default GridBagConstraints places the field at the next relative cell, which is the
        // panel's first cell because nothing was added before it.
        pnlNumeroNota.add(txtNumeroNota, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlNumeroNota.add(btnNumeroNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // Column 2 of row 0 is the right-most search panel; FIRST_LINE_START keeps it in the
        // top-left corner of its cell when the cell is larger than 140x75.
        add(pnlNumeroNota, gridBagConstraints);

        pnlCnpjClienteTomador.setBorder(BorderFactory.createTitledBorder(null, "CNPJ do Cliente Tomador", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlCnpjClienteTomador.setMinimumSize(new Dimension(160, 75));
        pnlCnpjClienteTomador.setPreferredSize(new Dimension(160, 75));

        txtCnpjClienteTomador.setMinimumSize(new Dimension(120, 18));
        txtCnpjClienteTomador.setPreferredSize(new Dimension(120, 18));
        // Only this field gets an ACCESS value of 1; as with the panel's value, nothing in this
        // class reads it.
        txtCnpjClienteTomador.putClientProperty("ACCESS", 1);
        txtCnpjClienteTomador.setDocument(new FixedLengthDocument(18));
        pnlCnpjClienteTomador.add(txtCnpjClienteTomador, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCnpjClienteTomador.add(btnCnpjClienteTomador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // CNPJ panel goes in the middle column of row 0.
        add(pnlCnpjClienteTomador, gridBagConstraints);

        pnlSerieNumeroCte.setBorder(BorderFactory.createTitledBorder(null, "Série e Número do CTe", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSerieNumeroCte.setMinimumSize(new Dimension(165, 75));
        pnlSerieNumeroCte.setPreferredSize(new Dimension(165, 75));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        // The series and number fields each get a 3-pixel inset on their shared side, so they sit
        // 6 pixels apart.
        pnlSerieNumeroCte.add(txtSerieCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSerieNumeroCte.add(txtNumeroCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Spanning three columns centres the button under both fields, not just under the series
        // field.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlSerieNumeroCte.add(btnSerieNumeroNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The series/number panel is the left-most search panel, in cell (0,0).
        add(pnlSerieNumeroCte, gridBagConstraints);

        pnlCte.setBorder(BorderFactory.createTitledBorder(null, "CTe", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlCte.setMinimumSize(new Dimension(600, 180));
        pnlCte.setPreferredSize(new Dimension(600, 180));

        jScrollPane1.setMinimumSize(new Dimension(550, 150));
        jScrollPane1.setPreferredSize(new Dimension(550, 150));

        // This generic four-column model is overwritten by initTableCte in the constructor, as are
        // the similar models set on the other four tables below.
        tblCte.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}
        }, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCte.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Spans the three columns of row 2; HORIZONTAL fill stretches it to the full row width,
        // and with no weight it takes no extra height.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        // The CTe table sits in row 1, between the search panels and the document tables.
        add(pnlCte, gridBagConstraints);

        pnlLogEventosCte.setBorder(BorderFactory.createTitledBorder(null, "Log de Eventos CTe", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlLogEventosCte.setMinimumSize(new Dimension(600, 180));
        pnlLogEventosCte.setPreferredSize(new Dimension(600, 180));

        jScrollPane2.setMinimumSize(new Dimension(550, 150));
        jScrollPane2.setPreferredSize(new Dimension(550, 150));

        tblLogEventosCte.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}
        }, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblLogEventosCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlLogEventosCte.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Among the panel's direct children, only the log panel has nonzero weights, so extra
        // height goes to row 3. With HORIZONTAL fill the log panel itself keeps its 180-pixel
        // height and stays anchored at the top of that row.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(pnlLogEventosCte, gridBagConstraints);

        pnlNotasEletronicas.setBorder(BorderFactory.createTitledBorder(null, "Notas Eletrônicas", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlNotasEletronicas.setMinimumSize(new Dimension(350, 150));
        pnlNotasEletronicas.setPreferredSize(new Dimension(350, 150));

        tblNotasEletronicas.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}
        }, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblNotasEletronicas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        // Unlike jScrollPane1 and jScrollPane2, the three document scroll panes get no explicit
        // size and just fill their 350x150 panels.
        pnlNotasEletronicas.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The three document panels take columns 0, 1 and 2 of row 2 without fill, so each keeps
        // its 350-pixel preferred width.
        add(pnlNotasEletronicas, gridBagConstraints);

        pnlNotasFiscais.setBorder(BorderFactory.createTitledBorder(null, "Notas Fiscais", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlNotasFiscais.setMinimumSize(new Dimension(350, 150));
        pnlNotasFiscais.setPreferredSize(new Dimension(350, 150));

        tblNotasFiscais.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}
        }, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblNotasFiscais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlNotasFiscais.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlNotasFiscais, gridBagConstraints);

        pnlOutrosDocumentos.setBorder(BorderFactory.createTitledBorder(null, "Outros Documentos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlOutrosDocumentos.setMinimumSize(new Dimension(350, 150));
        pnlOutrosDocumentos.setPreferredSize(new Dimension(350, 150));

        tblOutrosDocumentos.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}
        }, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblOutrosDocumentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlOutrosDocumentos.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlOutrosDocumentos, gridBagConstraints);
    }

    /**
     * Starts the CTe table with an empty list and registers the listener that links it to the
     * detail tables.
     */
    private void initTableCte() {
        tblCte.setModel(new ConsultaDadosCteCteTableModel(new ArrayList()));
        tblCte.setColumnModel(new ConsultaDadosCteCteColumnModel());
        tblCte.setAutoKeyEventListener(true);
        tblCte.setReadWrite();
        // Selecting a row in the CTe table fills the four detail tables from that CTe. The detail
        // tables are cleared on each selection change, so they hold only the selected CTe's rows.
        tblCte.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            // When the selection leaves c null, the detail tables are still emptied and nothing is
            // loaded.
            @Override
            public void valueChanged(ListSelectionEvent e) {
                try {
                    Cte c = (Cte) tblCte.getSelectedObject();
                    tblNotasEletronicas.clear();
                    tblNotasFiscais.clear();
                    tblOutrosDocumentos.clear();
                    tblLogEventosCte.clear();
                    if (c != null) {
                        // Runs before the preencher calls because they read getCteNfe, getCteNf
                        // and getCteOutros from this same object; the log rows come from a
                        // separate service call, not from the object.
                        Service.initialize(DAOFactory.getInstance().getCteDAO(), c, 1);
                        preencherNotasEletronicas(c);
                        preencherNotasFiscais(c);
                        preencherOutrosDocumentos(c);
                        preencherLogEventosCte(c);
                    }
                } catch (ExceptionService ex) {
                    // The same dialog is shown whatever step raised the ExceptionService.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao inicializar as Notas Eletrônicas do CTe!");
                }
            }
        });
    }

    /**
     * The log table is the only detail table whose rows come from a service query rather than a
     * collection on the Cte.
     */
    private void initTableLogEventosCte() {
        tblLogEventosCte.setModel(new LogCteTableModel(new ArrayList()));
        tblLogEventosCte.setColumnModel(new LogCteColumnModel());
        tblLogEventosCte.setAutoKeyEventListener(true);
        tblLogEventosCte.setReadWrite();
    }

    private void initTableNotasEletronicas() {
        tblNotasEletronicas.setModel(new NotasEletronicasCteTableModel(new ArrayList()));
        tblNotasEletronicas.setColumnModel(new NotasEletronicasCteColumnModel());
        tblNotasEletronicas.setAutoKeyEventListener(true);
        tblNotasEletronicas.setReadWrite();
    }

    private void initTableNotasFiscais() {
        tblNotasFiscais.setModel(new NotasFiscaisCteTableModel(new ArrayList()));
        tblNotasFiscais.setColumnModel(new NotasFiscaisCteColumnModel());
        tblNotasFiscais.setAutoKeyEventListener(true);
        tblNotasFiscais.setReadWrite();
    }

    private void initTableOutrosDocumentos() {
        tblOutrosDocumentos.setModel(new OutrosDocumentosCteTableModel(new ArrayList()));
        tblOutrosDocumentos.setColumnModel(new OutrosDocumentosCteColumnModel());
        tblOutrosDocumentos.setAutoKeyEventListener(true);
        tblOutrosDocumentos.setReadWrite();
    }

    /**
     * Sends the CTe as the "cte" attribute to the "buscarLogCte" operation and casts the result to
     * a List. On ExceptionService it logs, shows an error and returns the initial empty ArrayList,
     * so preencherLogEventosCte then adds no rows.
     */
    private List buscarLogEventosCte(Cte c) {
        List l = new ArrayList<>();
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cte", c);
            l = (List) ServiceFactory.getCteService().execute(r, "buscarLogCte");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os Log de Eventos CTe!");
        }
        return l;
    }

    /**
     * Adds rows only when the CTe's electronic-note collection is non-null and non-empty;
     * otherwise the table stays as the listener cleared it.
     */
    private void preencherNotasEletronicas(Cte c) {
        if (c.getCteNfe() != null && !c.getCteNfe().isEmpty()) {
            tblNotasEletronicas.addRows(c.getCteNfe(), false);
        }
    }

    /**
     * Same guard as the electronic notes, applied to getCteNf for the fiscal-note table.
     */
    private void preencherNotasFiscais(Cte c) {
        if (c.getCteNf() != null && !c.getCteNf().isEmpty()) {
            tblNotasFiscais.addRows(c.getCteNf(), false);
        }
    }

    /**
     * Same guard again, applied to getCteOutros for the other-documents table.
     */
    private void preencherOutrosDocumentos(Cte c) {
        if (c.getCteOutros() != null && !c.getCteOutros().isEmpty()) {
            tblOutrosDocumentos.addRows(c.getCteOutros(), false);
        }
    }

    /**
     * No emptiness check here; it relies on buscarLogEventosCte returning a list.
     */
    private void preencherLogEventosCte(Cte c) {
        tblLogEventosCte.addRows(buscarLogEventosCte(c), false);
    }

    /**
     * All five tables are cleared before any search runs. A search that finds nothing, is skipped
     * for empty input or fails therefore leaves every table empty. An event from an unknown source
     * also clears everything and then does nothing else.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        tblCte.clear();
        tblNotasEletronicas.clear();
        tblNotasFiscais.clear();
        tblOutrosDocumentos.clear();
        tblLogEventosCte.clear();
        // Each search method reads only its own panel's fields; values typed in the other panels
        // are ignored.
        if (e.getSource().equals(btnSerieNumeroNota)) {
            pesquisarCtePorSerieNumeroCte();
        } else if (e.getSource().equals(btnCnpjClienteTomador)) {
            pesquisarCtePorCnpjClienteTomador();
        } else if (e.getSource().equals(btnNumeroNota)) {
            pesquisarCtePorNumeroNota();
        }
    }

    /**
     * Runs only when both fields hold a value and the number is above 0; the series is only
     * checked for null. Example: series 1, number 150 sends serieCte "1", numeroCte 150 and the
     * logged company as empresa to "buscarCte". That operation returns a single Cte, so the list
     * ends up with zero or one element.
     */
    private void pesquisarCtePorSerieNumeroCte() {
        try {
            if (txtSerieCte.getLong() != null && txtNumeroCte.getLong() != null && txtNumeroCte.getLong() > 0) {
                List lista = new ArrayList();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("serieCte", txtSerieCte.getLong().toString());
                r.setAttribute("numeroCte", txtNumeroCte.getLong());
                // This is the only search that limits the query to the logged company.
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                Cte cte = (Cte) ServiceFactory.getCteService().execute(r, "buscarCte");
                if (cte != null) {
                    lista.add(cte);
                }
                // The list is empty here exactly when buscarCte returned null, and the message
                // repeats the series and number the user entered.
                if (lista == null || lista.isEmpty()) {
                    DialogsHelper.showError("Não tem cadastrado CTes com a Série " + txtSerieCte.getLong() + " e Número do CTe " + txtNumeroCte.getLong() + "!");
                } else {
                    // Related records are initialized before the rows are added, so if it throws,
                    // the catch runs and no row is shown.
                    inicializarCTe(lista);
                    tblCte.addRows(lista, false);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os CTes!");
        }
    }

    /**
     * Runs only when the refined CNPJ is non-null and not blank after trimming. The operation
     * "buscarCteCnpjCliente" returns a whole list, and that list replaces the empty one created
     * first.
     */
    private void pesquisarCtePorCnpjClienteTomador() {
        try {
            String cnpjClienteTomador = ClearUtil.refina(txtCnpjClienteTomador.getText());
            if (cnpjClienteTomador != null && cnpjClienteTomador.trim().length() > 0) {
                List lista = new ArrayList();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("cnpjClienteTomador", cnpjClienteTomador);
                lista = (List) ServiceFactory.getCteService().execute(r, "buscarCteCnpjCliente");
                if (lista == null || lista.isEmpty()) {
                    // The message shows the CNPJ exactly as typed, not the refined value sent to
                    // the service.
                    DialogsHelper.showError("Não tem cadastrado CTes com o CNPJ do Cliente Tomador " + txtCnpjClienteTomador.getText() + "!");
                } else {
                    // Results from this path go to the table directly; inicializarCTe is not
                    // called here.
                    tblCte.addRows(lista, false);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os CTes!");
        }
    }

    /**
     * Requires a note number above 0; zero or an empty field skips the query, leaving the tables
     * as actionPerformed cleared them.
     */
    private void pesquisarCtePorNumeroNota() {
        try {
            if (txtNumeroNota.getLong() != null && txtNumeroNota.getLong() > 0) {
                List lista = new ArrayList();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("numeroNota", txtNumeroNota.getLong());
                // The operation name comes from the CteService constant, while the other searches
                // pass string literals.
                lista = (List) ServiceFactory.getCteService().execute(r, CteService.BUSCAR_CTE_NUMERO_NOTA);
                if (lista == null || lista.isEmpty()) {
                    DialogsHelper.showError("Não tem cadastrado CTes com o número da Nota " + txtNumeroNota.getLong() + "!");
                } else {
                    // As in the series search, initialization comes before addRows so a failure
                    // shows the error without adding rows.
                    inicializarCTe(lista);
                    tblCte.addRows(lista, false);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os CTes!");
        }
    }

    /**
     * For each CTe, calls Service.initialize on four related objects in order: the taker client,
     * the sender/recipient record, then the transport data of the sending and receiving persons
     * reached through it. The deeper paths are evaluated only after the sender/recipient record
     * has been initialized. Any ExceptionService stops the loop and goes to the caller's catch.
     */
    private void inicializarCTe(List lista) throws ExceptionService {
        for (Object o : lista) {
            Cte c = (Cte) o;
            Service.initialize(DAOFactory.getInstance().getCteDAO(), c.getClienteTomador(), 1);
            Service.initialize(DAOFactory.getInstance().getCteDAO(), c.getRemetenteDestinatario(), 1);
            Service.initialize(DAOFactory.getInstance().getCteDAO(), c.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte(), 1);
            Service.initialize(DAOFactory.getInstance().getCteDAO(), c.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte(), 1);
        }
    }

}
