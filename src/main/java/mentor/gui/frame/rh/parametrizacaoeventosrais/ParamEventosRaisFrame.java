/*
 * Swing panel that edits one ParamEventosRais record, which assigns events (Evento) to twelve
 * categories, each shown as a table in its own tab on the left side. The constructor builds the
 * widgets, routes all twenty-four search and delete buttons to actionPerformed, then swaps the
 * placeholder table models for ParamEventoRaisTableModel. A search button opens the event finder
 * and wraps each chosen Evento in that category's link object before adding it as a row, and a
 * delete button drops the selected rows. currentObjectToScreen loads a record's twelve lists into
 * the tables, and screenToCurrentObject builds a new record from the screen and points each row
 * back at it. The dataAtualizacao field carries the loaded update timestamp across that round
 * trip.
 */
package mentor.gui.frame.rh.parametrizacaoeventosrais;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ParamEventosRais;
import com.touchcomp.basementor.model.vo.ParamEventosRaisAvisoPrevioInd;
import com.touchcomp.basementor.model.vo.ParamEventosRaisComplementoDec;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContAssistencial;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContAssociativa;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContConfederativa;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContSindical;
import com.touchcomp.basementor.model.vo.ParamEventosRaisDissidioColetivo;
import com.touchcomp.basementor.model.vo.ParamEventosRaisFeriasInd;
import com.touchcomp.basementor.model.vo.ParamEventosRaisGratificacoes;
import com.touchcomp.basementor.model.vo.ParamEventosRaisHoraExtra;
import com.touchcomp.basementor.model.vo.ParamEventosRaisMultaRescisao;
import com.touchcomp.basementor.model.vo.ParamEventosRaisRemuneracaoMensal;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.parametrizacaoeventosrais.model.ParamEventoRaisColumnModel;
import mentor.gui.frame.rh.parametrizacaoeventosrais.model.ParamEventoRaisTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The panel is its own ActionListener, so one handler serves every button and dispatches on the
 * event source. currentObject, clearScreen and the other persistence hooks are inherited from
 * BasePanel and overridden below.
 */
public class ParamEventosRaisFrame extends BasePanel implements ActionListener {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp of the loaded record. No widget shows it, so it is kept here from
     * currentObjectToScreen until screenToCurrentObject writes it back. clearScreen resets it to
     * null so that a new record does not inherit the previous one's value.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnPesquisarEvtAvisoPrevio;
    private ContatoSearchButton btnPesquisarEvtCompDec;
    private ContatoSearchButton btnPesquisarEvtContAssistencial;
    private ContatoSearchButton btnPesquisarEvtContAssociativa;
    private ContatoSearchButton btnPesquisarEvtContConfederativa;
    private ContatoSearchButton btnPesquisarEvtContSindical;
    private ContatoSearchButton btnPesquisarEvtDissidio;
    private ContatoSearchButton btnPesquisarEvtFerias;
    private ContatoSearchButton btnPesquisarEvtGratificacoes;
    private ContatoSearchButton btnPesquisarEvtHorasExtras;
    private ContatoSearchButton btnPesquisarEvtMulta;
    private ContatoSearchButton btnPesquisarEvtRemuneracaoMensal;
    private ContatoDeleteButton btnRemoverEvtAvisoPrevio;
    private ContatoDeleteButton btnRemoverEvtCompDec;
    private ContatoDeleteButton btnRemoverEvtContAssistencial;
    private ContatoDeleteButton btnRemoverEvtContAssociativa;
    private ContatoDeleteButton btnRemoverEvtContConfederativa;
    private ContatoDeleteButton btnRemoverEvtContSindical;
    private ContatoDeleteButton btnRemoverEvtDissidio;
    private ContatoDeleteButton btnRemoverEvtFerias;
    private ContatoDeleteButton btnRemoverEvtGratificacoes;
    private ContatoDeleteButton btnRemoverEvtHorasExtras;
    private ContatoDeleteButton btnRemoverEvtMulta;
    private ContatoDeleteButton btnRemoverEvtRemuneracaoMensal;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    /**
     * Holds the twelve category tabs. Each tab holds one strip with a search button and a delete
     * button, plus one scrolled table.
     */
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane13;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlAvisoPrevio;
    private ContatoPanel pnlFerias;
    private ContatoPanel pnlFerias1;
    private ContatoPanel pnlFerias2;
    private ContatoPanel pnlFerias3;
    private ContatoPanel pnlFerias4;
    private ContatoPanel pnlFerias5;
    private ContatoPanel pnlFerias6;
    private ContatoPanel pnlFerias7;
    private ContatoPanel pnlFerias8;
    private ContatoTable tblAvisoPrevio;
    private ContatoTable tblComplementoDec;
    private ContatoTable tblContAssistencial;
    private ContatoTable tblContAssociativa;
    private ContatoTable tblContConfederativa;
    private ContatoTable tblContSindical;
    private ContatoTable tblDissidio;
    private ContatoTable tblFeriasIndenizadas;
    private ContatoTable tblGratificacoes;
    private ContatoTable tblHorasExtras;
    private ContatoTable tblMulta;
    private ContatoTable tblRemuneracaoMensal;
    /**
     * Registration date. clearScreen fills it with today's date, currentObjectToScreen fills it
     * from the record, and screenToCurrentObject copies it back.
     */
    private ContatoDateTextField txtDataCadastro;
    /**
     * Read-only company display. screenToCurrentObject never reads it; the saved company always
     * comes from the logged-in session.
     */
    private ContatoTextField txtEmpresa;
    /**
     * Read-only identifier. screenToCurrentObject copies it into the new record only when it holds
     * a positive value.
     */
    private ContatoLongTextField txtIdentificador;

    /**
     * The order of these calls matters. initComponents creates every widget, so initFields and
     * initTable would dereference null fields if they ran first. initTable must also come after
     * initComponents, or the placeholder models set there would overwrite the real ones.
     */
    public ParamEventosRaisFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Gives each of the twelve tables its own ParamEventoRaisTableModel over a new empty list,
     * plus a ParamEventoRaisColumnModel, replacing the four-row placeholder DefaultTableModel set
     * in initComponents. Each table gets its own model instance; if two tables shared one, both
     * tabs would show the same rows.
     */
    private void initTable() {
        // The model, column model and read-write calls form a fixed group for each table. A new
        // category needs all three, placed after initComponents has created the table.
        tblAvisoPrevio.setModel(new ParamEventoRaisTableModel(new ArrayList()));
        tblAvisoPrevio.setColumnModel(new ParamEventoRaisColumnModel());
        tblAvisoPrevio.setReadWrite();

        tblFeriasIndenizadas.setModel(new ParamEventoRaisTableModel(new ArrayList()));
        tblFeriasIndenizadas.setColumnModel(new ParamEventoRaisColumnModel());
        tblFeriasIndenizadas.setReadWrite();

        tblDissidio.setModel(new ParamEventoRaisTableModel(new ArrayList()));
        tblDissidio.setColumnModel(new ParamEventoRaisColumnModel());
        tblDissidio.setReadWrite();

        tblGratificacoes.setModel(new ParamEventoRaisTableModel(new ArrayList()));
        tblGratificacoes.setColumnModel(new ParamEventoRaisColumnModel());
        tblGratificacoes.setReadWrite();

        tblMulta.setModel(new ParamEventoRaisTableModel(new ArrayList()));
        tblMulta.setColumnModel(new ParamEventoRaisColumnModel());
        tblMulta.setReadWrite();

        tblContAssistencial.setModel(new ParamEventoRaisTableModel(new ArrayList()));
        tblContAssistencial.setColumnModel(new ParamEventoRaisColumnModel());
        tblContAssistencial.setReadWrite();

        tblContAssociativa.setModel(new ParamEventoRaisTableModel(new ArrayList()));
        tblContAssociativa.setColumnModel(new ParamEventoRaisColumnModel());
        tblContAssociativa.setReadWrite();

        tblContConfederativa.setModel(new ParamEventoRaisTableModel(new ArrayList()));
        tblContConfederativa.setColumnModel(new ParamEventoRaisColumnModel());
        tblContConfederativa.setReadWrite();

        tblContSindical.setModel(new ParamEventoRaisTableModel(new ArrayList()));
        tblContSindical.setColumnModel(new ParamEventoRaisColumnModel());
        tblContSindical.setReadWrite();

        tblHorasExtras.setModel(new ParamEventoRaisTableModel(new ArrayList()));
        tblHorasExtras.setColumnModel(new ParamEventoRaisColumnModel());
        tblHorasExtras.setReadWrite();

        tblRemuneracaoMensal.setModel(new ParamEventoRaisTableModel(new ArrayList()));
        tblRemuneracaoMensal.setColumnModel(new ParamEventoRaisColumnModel());
        tblRemuneracaoMensal.setReadWrite();

        // The complement table gets the same setup as the rest. Its search handler, like the
        // monthly pay one, is the kind that skips events already in the table.
        tblComplementoDec.setModel(new ParamEventoRaisTableModel(new ArrayList()));
        tblComplementoDec.setColumnModel(new ParamEventoRaisColumnModel());
        tblComplementoDec.setReadWrite();
    }

    /**
     * Registers this panel as listener on all twelve search buttons and all twelve delete buttons.
     * A button added later also needs a branch in actionPerformed, or its clicks reach the handler
     * and match nothing.
     */
    private void initFields() {
        btnPesquisarEvtAvisoPrevio.addActionListener(this);
        btnPesquisarEvtContAssistencial.addActionListener(this);
        btnPesquisarEvtContAssociativa.addActionListener(this);
        btnPesquisarEvtContConfederativa.addActionListener(this);
        btnPesquisarEvtContSindical.addActionListener(this);
        btnPesquisarEvtDissidio.addActionListener(this);
        btnPesquisarEvtFerias.addActionListener(this);
        btnPesquisarEvtGratificacoes.addActionListener(this);
        btnPesquisarEvtHorasExtras.addActionListener(this);
        btnPesquisarEvtMulta.addActionListener(this);
        btnPesquisarEvtRemuneracaoMensal.addActionListener(this);
        btnPesquisarEvtCompDec.addActionListener(this);
        btnRemoverEvtAvisoPrevio.addActionListener(this);
        btnRemoverEvtContAssistencial.addActionListener(this);
        btnRemoverEvtContAssociativa.addActionListener(this);
        btnRemoverEvtContConfederativa.addActionListener(this);
        btnRemoverEvtContSindical.addActionListener(this);
        btnRemoverEvtDissidio.addActionListener(this);
        btnRemoverEvtFerias.addActionListener(this);
        btnRemoverEvtGratificacoes.addActionListener(this);
        btnRemoverEvtHorasExtras.addActionListener(this);
        btnRemoverEvtMulta.addActionListener(this);
        btnRemoverEvtRemuneracaoMensal.addActionListener(this);
        btnRemoverEvtCompDec.addActionListener(this);
    }

    /**
     * Builds the widget tree with GridBagLayout. Row 0 holds the identifier label and row 1 the
     * identifier, registration date and company fields; the tabbed pane sits below, starting at
     * row 11. Inside every tab, grid row 0 holds the button strip and grid row 2 the scrolled
     * table.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel17 = new ContatoPanel();
        btnPesquisarEvtRemuneracaoMensal = new ContatoSearchButton();
        btnRemoverEvtRemuneracaoMensal = new ContatoDeleteButton();
        jScrollPane13 = new JScrollPane();
        tblRemuneracaoMensal = new ContatoTable();
        pnlFerias8 = new ContatoPanel();
        jScrollPane11 = new JScrollPane();
        tblHorasExtras = new ContatoTable();
        contatoPanel16 = new ContatoPanel();
        btnPesquisarEvtHorasExtras = new ContatoSearchButton();
        btnRemoverEvtHorasExtras = new ContatoDeleteButton();
        pnlAvisoPrevio = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblAvisoPrevio = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnPesquisarEvtAvisoPrevio = new ContatoSearchButton();
        btnRemoverEvtAvisoPrevio = new ContatoDeleteButton();
        pnlFerias = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblFeriasIndenizadas = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnPesquisarEvtFerias = new ContatoSearchButton();
        btnRemoverEvtFerias = new ContatoDeleteButton();
        pnlFerias1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblDissidio = new ContatoTable();
        contatoPanel9 = new ContatoPanel();
        btnPesquisarEvtDissidio = new ContatoSearchButton();
        btnRemoverEvtDissidio = new ContatoDeleteButton();
        pnlFerias2 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblGratificacoes = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        btnPesquisarEvtGratificacoes = new ContatoSearchButton();
        btnRemoverEvtGratificacoes = new ContatoDeleteButton();
        pnlFerias3 = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblMulta = new ContatoTable();
        contatoPanel11 = new ContatoPanel();
        btnPesquisarEvtMulta = new ContatoSearchButton();
        btnRemoverEvtMulta = new ContatoDeleteButton();
        pnlFerias4 = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblContAssociativa = new ContatoTable();
        contatoPanel12 = new ContatoPanel();
        btnPesquisarEvtContAssociativa = new ContatoSearchButton();
        btnRemoverEvtContAssociativa = new ContatoDeleteButton();
        pnlFerias5 = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblContAssistencial = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        btnPesquisarEvtContAssistencial = new ContatoSearchButton();
        btnRemoverEvtContAssistencial = new ContatoDeleteButton();
        pnlFerias6 = new ContatoPanel();
        jScrollPane9 = new JScrollPane();
        tblContSindical = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        btnPesquisarEvtContSindical = new ContatoSearchButton();
        btnRemoverEvtContSindical = new ContatoDeleteButton();
        pnlFerias7 = new ContatoPanel();
        jScrollPane10 = new JScrollPane();
        tblContConfederativa = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        btnPesquisarEvtContConfederativa = new ContatoSearchButton();
        btnRemoverEvtContConfederativa = new ContatoDeleteButton();
        contatoPanel2 = new ContatoPanel();
        contatoPanel18 = new ContatoPanel();
        btnPesquisarEvtCompDec = new ContatoSearchButton();
        btnRemoverEvtCompDec = new ContatoDeleteButton();
        jScrollPane12 = new JScrollPane();
        tblComplementoDec = new ContatoTable();
        txtEmpresa = new ContatoTextField();

        setLayout(new GridBagLayout());

        // Label at the default grid origin, with a 5-pixel top and left inset to keep it off the
        // panel edge.
        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // Read-only, because the identifier is only displayed here and comes from the loaded
        // record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Placed at column 6 of row 1 with a 100-pixel left inset, which puts space between the
        // date and the identifier at column 0.
        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 100, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        // A fixed 800x400 minimum and preferred size stops the tab area collapsing when the panel
        // is small. Left tab placement keeps the twelve tab titles readable in a vertical list.
        contatoTabbedPane1.setBorder(BorderFactory.createEtchedBorder());
        contatoTabbedPane1.setTabPlacement(JTabbedPane.LEFT);
        contatoTabbedPane1.setMinimumSize(new Dimension(800, 400));
        contatoTabbedPane1.setPreferredSize(new Dimension(800, 400));

        // The two buttons go into a strip panel with default constraints, so they sit side by side
        // in one row. Every tab repeats this pattern with its own strip panel.
        contatoPanel17.add(btnPesquisarEvtRemuneracaoMensal, new GridBagConstraints());
        contatoPanel17.add(btnRemoverEvtRemuneracaoMensal, new GridBagConstraints());

        // The strip spans 17 columns at grid row 0 and stretches only horizontally, so it stays
        // one button high above the table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contatoPanel1.add(contatoPanel17, gridBagConstraints);

        // A 452x402 minimum on each scroll pane keeps the table usable, because GridBagLayout
        // falls back to minimum sizes when space is short.
        jScrollPane13.setMinimumSize(new Dimension(452, 402));

        // Placeholder model of four empty rows and four generic titles. initTable replaces it
        // right after construction, so any real column setup belongs there, not here.
        tblRemuneracaoMensal.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane13.setViewportView(tblRemuneracaoMensal);

        // Grid row 2, with fill BOTH and weights of 0.1, lets the scrolled table take the space
        // left under the button strip inside the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane13, gridBagConstraints);

        // First tab added, so the monthly pay table is the one visible when the panel opens.
        contatoTabbedPane1.addTab("Eventos Remuneração Mensal", contatoPanel1);

        // In this tab the table is added before its strip, the reverse of the first tab. The gridy
        // values, not the add order, still put the strip above the table.
        jScrollPane11.setMinimumSize(new Dimension(452, 402));

        tblHorasExtras.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane11.setViewportView(tblHorasExtras);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFerias8.add(jScrollPane11, gridBagConstraints);

        contatoPanel16.add(btnPesquisarEvtHorasExtras, new GridBagConstraints());
        contatoPanel16.add(btnRemoverEvtHorasExtras, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlFerias8.add(contatoPanel16, gridBagConstraints);

        // pnlFerias8 holds the overtime table. The pnlFerias panel names do not follow their
        // contents, so find a tab by the table field it holds.
        contatoTabbedPane1.addTab("Horas Extras", pnlFerias8);

        jScrollPane2.setMinimumSize(new Dimension(452, 402));

        tblAvisoPrevio.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblAvisoPrevio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlAvisoPrevio.add(jScrollPane2, gridBagConstraints);

        contatoPanel7.add(btnPesquisarEvtAvisoPrevio, new GridBagConstraints());
        contatoPanel7.add(btnRemoverEvtAvisoPrevio, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlAvisoPrevio.add(contatoPanel7, gridBagConstraints);

        // The notice table sits in the third tab, yet getFirstFocus sends focus to this table.
        contatoTabbedPane1.addTab("Aviso Prévio Indenizado", pnlAvisoPrevio);

        jScrollPane3.setMinimumSize(new Dimension(452, 402));

        tblFeriasIndenizadas.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblFeriasIndenizadas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFerias.add(jScrollPane3, gridBagConstraints);

        contatoPanel8.add(btnPesquisarEvtFerias, new GridBagConstraints());
        contatoPanel8.add(btnRemoverEvtFerias, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlFerias.add(contatoPanel8, gridBagConstraints);

        // pnlFerias holds tblFeriasIndenizadas. It is the only one of these panels whose name
        // matches its table.
        contatoTabbedPane1.addTab("Férias Indenizadas", pnlFerias);

        jScrollPane4.setMinimumSize(new Dimension(452, 402));

        tblDissidio.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblDissidio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFerias1.add(jScrollPane4, gridBagConstraints);

        contatoPanel9.add(btnPesquisarEvtDissidio, new GridBagConstraints());
        contatoPanel9.add(btnRemoverEvtDissidio, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlFerias1.add(contatoPanel9, gridBagConstraints);

        // pnlFerias1 holds tblDissidio under this title.
        contatoTabbedPane1.addTab("Dissídio Coletivo Pago Rescisão", pnlFerias1);

        jScrollPane5.setMinimumSize(new Dimension(452, 402));

        tblGratificacoes.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblGratificacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFerias2.add(jScrollPane5, gridBagConstraints);

        contatoPanel10.add(btnPesquisarEvtGratificacoes, new GridBagConstraints());
        contatoPanel10.add(btnRemoverEvtGratificacoes, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlFerias2.add(contatoPanel10, gridBagConstraints);

        // pnlFerias2 holds tblGratificacoes under this title.
        contatoTabbedPane1.addTab("Gratificações Pago Rescisão", pnlFerias2);

        jScrollPane6.setMinimumSize(new Dimension(452, 402));

        tblMulta.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane6.setViewportView(tblMulta);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFerias3.add(jScrollPane6, gridBagConstraints);

        contatoPanel11.add(btnPesquisarEvtMulta, new GridBagConstraints());
        contatoPanel11.add(btnRemoverEvtMulta, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlFerias3.add(contatoPanel11, gridBagConstraints);

        // tblMulta, inside pnlFerias3, is shown under this tab title. The multa fields and methods
        // are what pair with this tab.
        contatoTabbedPane1.addTab("Banco de Horas Pago Rescisão", pnlFerias3);

        jScrollPane7.setMinimumSize(new Dimension(452, 402));

        tblContAssociativa.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane7.setViewportView(tblContAssociativa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFerias4.add(jScrollPane7, gridBagConstraints);

        contatoPanel12.add(btnPesquisarEvtContAssociativa, new GridBagConstraints());
        contatoPanel12.add(btnRemoverEvtContAssociativa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlFerias4.add(contatoPanel12, gridBagConstraints);

        // The associative contribution tab is added before the assistance one. The tab order
        // therefore differs from the button order in initFields and actionPerformed.
        contatoTabbedPane1.addTab("Contrib. Associativa", pnlFerias4);

        jScrollPane8.setMinimumSize(new Dimension(452, 402));

        tblContAssistencial.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane8.setViewportView(tblContAssistencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFerias5.add(jScrollPane8, gridBagConstraints);

        contatoPanel13.add(btnPesquisarEvtContAssistencial, new GridBagConstraints());
        contatoPanel13.add(btnRemoverEvtContAssistencial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlFerias5.add(contatoPanel13, gridBagConstraints);

        // pnlFerias5 holds tblContAssistencial.
        contatoTabbedPane1.addTab("Contrib. Assistencial", pnlFerias5);

        jScrollPane9.setMinimumSize(new Dimension(452, 402));

        tblContSindical.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane9.setViewportView(tblContSindical);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFerias6.add(jScrollPane9, gridBagConstraints);

        contatoPanel14.add(btnPesquisarEvtContSindical, new GridBagConstraints());
        contatoPanel14.add(btnRemoverEvtContSindical, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlFerias6.add(contatoPanel14, gridBagConstraints);

        // pnlFerias6 holds tblContSindical.
        contatoTabbedPane1.addTab("Contrib. Sindical", pnlFerias6);

        jScrollPane10.setMinimumSize(new Dimension(452, 402));

        tblContConfederativa.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane10.setViewportView(tblContConfederativa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFerias7.add(jScrollPane10, gridBagConstraints);

        contatoPanel15.add(btnPesquisarEvtContConfederativa, new GridBagConstraints());
        contatoPanel15.add(btnRemoverEvtContConfederativa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlFerias7.add(contatoPanel15, gridBagConstraints);

        // pnlFerias7 holds tblContConfederativa.
        contatoTabbedPane1.addTab("Contrib. Confederativa", pnlFerias7);

        // The complement tab uses contatoPanel2 as its body and contatoPanel18 as its strip. Like
        // the first tab, it adds the strip before the table.
        contatoPanel18.add(btnPesquisarEvtCompDec, new GridBagConstraints());
        contatoPanel18.add(btnRemoverEvtCompDec, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contatoPanel2.add(contatoPanel18, gridBagConstraints);

        jScrollPane12.setMinimumSize(new Dimension(452, 402));

        tblComplementoDec.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane12.setViewportView(tblComplementoDec);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane12, gridBagConstraints);

        // Last of the twelve tabs, so it appears at the bottom of the left-hand tab list.
        contatoTabbedPane1.addTab("Complemento 13º Salario", contatoPanel2);

        // The tabbed pane starts at row 11 and spans 12 columns and 13 rows, with full weight so
        // it takes the extra space on resize. Fill is VERTICAL only, so the pane grows in height
        // but keeps its 800-pixel preferred width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Read-only company display at column 7 of row 1, to the right of the date field and
        // spanning 10 columns. Text comes from currentObjectToScreen or clearScreen.
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);
    }

    /**
     * Loads the current record into the header fields and all twelve tables.
     */
    @Override
    public void currentObjectToScreen() {
        // When no record is set, the method does nothing and the widgets keep whatever they held.
        if (currentObject != null) {
            ParamEventosRais vo = (ParamEventosRais) currentObject;

            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Kept only in the field, since there is no widget for it; screenToCurrentObject
            // writes it back into the new record.
            dataAtualizacao = vo.getDataAtualizacao();
            // Walks empresa, then pessoa, then nome. A null company or person on the record throws
            // a NullPointerException here.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // Each list from the record goes to the table of the same category. This pairing must
            // match screenToCurrentObject, or rows would move to another category on the next
            // save. The flag here is false, while the search handlers pass true.
            tblAvisoPrevio.addRows(vo.getEventosAvisoPrevioInd(), false);
            tblFeriasIndenizadas.addRows(vo.getEventosFeriasInd(), false);
            tblDissidio.addRows(vo.getEventosDissidioColetivo(), false);
            tblGratificacoes.addRows(vo.getEventosGratificacoes(), false);
            tblMulta.addRows(vo.getEventosMultaRescicao(), false);
            tblContAssistencial.addRows(vo.getEventosContAssistencial(), false);
            tblContAssociativa.addRows(vo.getEventosContAssociativa(), false);
            tblContSindical.addRows(vo.getEventosContSindical(), false);
            tblContConfederativa.addRows(vo.getEventosContConfederativa(), false);
            // The overtime list getter is named getEventosHoraExtras; its setter in
            // screenToCurrentObject uses the same spelling.
            tblHorasExtras.addRows(vo.getEventosHoraExtras(), false);
            tblRemuneracaoMensal.addRows(vo.getEventosRemuneracaoMensal(), false);
            tblComplementoDec.addRows(vo.getEventosComplementoDec(), false);
        }
    }

    /**
     * Builds a new ParamEventosRais from the screen instead of editing the loaded object, then
     * stores it in currentObject. Any field of the loaded record that this method does not set is
     * absent from the new one.
     */
    @Override
    public void screenToCurrentObject() {
        ParamEventosRais vo = new ParamEventosRais();

        // getLong is null-checked before the comparison, because unboxing a null Long for > 0
        // would throw. Zero, a negative value or an empty field leaves the identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Together with dataAtualizacao, this date is the only header data taken from the screen
        // or from panel state.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The company always comes from the logged-in session, so saving a record loaded under
        // another company reassigns it to the current one.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());

        // Each row must be the link type that this table's search handler creates, or the cast
        // throws ClassCastException. Setting the back-reference on every row ties each child to
        // the new record before the list is attached.
        for (Object o : tblAvisoPrevio.getObjects()) {
            ParamEventosRaisAvisoPrevioInd p = (ParamEventosRaisAvisoPrevioInd) o;
            p.setParamEventosRais(vo);
        }
        // The list is attached after the loop so that every child already points at vo.
        vo.setEventosAvisoPrevioInd(tblAvisoPrevio.getObjects());

        for (Object o : tblFeriasIndenizadas.getObjects()) {
            ParamEventosRaisFeriasInd p = (ParamEventosRaisFeriasInd) o;
            p.setParamEventosRais(vo);
        }
        // Same back-reference pattern for the holiday rows, each of which must be a
        // ParamEventosRaisFeriasInd.
        vo.setEventosFeriasInd(tblFeriasIndenizadas.getObjects());

        for (Object o : tblDissidio.getObjects()) {
            ParamEventosRaisDissidioColetivo p = (ParamEventosRaisDissidioColetivo) o;
            p.setParamEventosRais(vo);
        }
        vo.setEventosDissidioColetivo(tblDissidio.getObjects());

        for (Object o : tblGratificacoes.getObjects()) {
            ParamEventosRaisGratificacoes p = (ParamEventosRaisGratificacoes) o;
            p.setParamEventosRais(vo);
        }
        vo.setEventosGratificacoes(tblGratificacoes.getObjects());

        for (Object o : tblMulta.getObjects()) {
            ParamEventosRaisMultaRescisao p = (ParamEventosRaisMultaRescisao) o;
            p.setParamEventosRais(vo);
        }
        // The setter keeps the getter's spelling, setEventosMultaRescicao, with the link rows
        // being ParamEventosRaisMultaRescisao.
        vo.setEventosMultaRescicao(tblMulta.getObjects());

        for (Object o : tblContAssociativa.getObjects()) {
            ParamEventosRaisContAssociativa p = (ParamEventosRaisContAssociativa) o;
            p.setParamEventosRais(vo);
        }
        vo.setEventosContAssociativa(tblContAssociativa.getObjects());

        for (Object o : tblContAssistencial.getObjects()) {
            ParamEventosRaisContAssistencial p = (ParamEventosRaisContAssistencial) o;
            p.setParamEventosRais(vo);
        }
        vo.setEventosContAssistencial(tblContAssistencial.getObjects());

        for (Object o : tblContSindical.getObjects()) {
            ParamEventosRaisContSindical p = (ParamEventosRaisContSindical) o;
            p.setParamEventosRais(vo);
        }
        vo.setEventosContSindical(tblContSindical.getObjects());

        for (Object o : tblContConfederativa.getObjects()) {
            ParamEventosRaisContConfederativa p = (ParamEventosRaisContConfederativa) o;
            p.setParamEventosRais(vo);
        }
        vo.setEventosContConfederativa(tblContConfederativa.getObjects());

        for (Object o : tblHorasExtras.getObjects()) {
            ParamEventosRaisHoraExtra p = (ParamEventosRaisHoraExtra) o;
            p.setParamEventosRais(vo);
        }
        // Overtime rows must be ParamEventosRaisHoraExtra, the type pesquisarEventoHoraExtra
        // creates.
        vo.setEventosHoraExtras(tblHorasExtras.getObjects());

        for (Object o : tblRemuneracaoMensal.getObjects()) {
            ParamEventosRaisRemuneracaoMensal p = (ParamEventosRaisRemuneracaoMensal) o;
            p.setParamEventosRais(vo);
        }
        // Monthly pay rows come from pesquisarRemuneracaoMensal, so they are
        // ParamEventosRaisRemuneracaoMensal.
        vo.setEventosRemuneracaoMensal(tblRemuneracaoMensal.getObjects());

        for (Object o : tblComplementoDec.getObjects()) {
            ParamEventosRaisComplementoDec p = (ParamEventosRaisComplementoDec) o;
            p.setParamEventosRais(vo);
        }
        // Last category. If a thirteenth category is added, it needs a loop here and a load line
        // in currentObjectToScreen.
        vo.setEventosComplementoDec(tblComplementoDec.getObjects());

        // The result is published through the inherited currentObject field, replacing whatever
        // object was there.
        currentObject = vo;
    }

    /**
     * Data access for the record itself comes from CoreDAOFactory. The event searches below use
     * the event DAO from the mentor DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParamEventosRais();
    }

    /**
     * Puts focus on the notice table, not on the monthly pay table in the first tab.
     */
    @Override
    public void getFirstFocus() {
        tblAvisoPrevio.requestFocus();
    }

    /**
     * Compares the source with each button in turn; the first match runs and the remaining
     * branches are skipped. The chain covers all twenty-four buttons, but the monthly pay and
     * complement branches come last, in a different order from initFields.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarEvtAvisoPrevio)) {
            pesquisarEventoAvisoPrevio();
        } else if (e.getSource().equals(btnPesquisarEvtFerias)) {
            pesquisarEventoFeriasIndenizadas();
        } else if (e.getSource().equals(btnPesquisarEvtDissidio)) {
            pesquisarEventoDissidioColetivo();
        } else if (e.getSource().equals(btnPesquisarEvtGratificacoes)) {
            pesquisarEventoGratificacoes();
        } else if (e.getSource().equals(btnPesquisarEvtMulta)) {
            pesquisarEventoMultaRescisao();
        } else if (e.getSource().equals(btnPesquisarEvtContAssistencial)) {
            pesquisarEventoContAssistencial();
        } else if (e.getSource().equals(btnPesquisarEvtContAssociativa)) {
            pesquisarEventoContAssociativa();
        } else if (e.getSource().equals(btnPesquisarEvtContSindical)) {
            pesquisarEventoContSindical();
        } else if (e.getSource().equals(btnPesquisarEvtContConfederativa)) {
            pesquisarEventoContConfederativa();
        } else if (e.getSource().equals(btnPesquisarEvtHorasExtras)) {
            pesquisarEventoHoraExtra();
        } else if (e.getSource().equals(btnRemoverEvtAvisoPrevio)) {
            removerEventoAvisoPrevio();
        } else if (e.getSource().equals(btnRemoverEvtFerias)) {
            removerEventoFeriasIndenizadas();
        } else if (e.getSource().equals(btnRemoverEvtDissidio)) {
            removerEventoDissidioColetivo();
        } else if (e.getSource().equals(btnRemoverEvtGratificacoes)) {
            removerEventoGratificacoes();
        } else if (e.getSource().equals(btnRemoverEvtMulta)) {
            removerEventoMultaRescisao();
        } else if (e.getSource().equals(btnRemoverEvtContAssistencial)) {
            removerEventoContAssistencial();
        } else if (e.getSource().equals(btnRemoverEvtContAssociativa)) {
            removerEventoContAssociativa();
        } else if (e.getSource().equals(btnRemoverEvtContConfederativa)) {
            removerEventoContConfederativa();
        } else if (e.getSource().equals(btnRemoverEvtContSindical)) {
            removerEventoContSindical();
        } else if (e.getSource().equals(btnRemoverEvtHorasExtras)) {
            removerEventoHoraExtra();
        } else if (e.getSource().equals(btnRemoverEvtRemuneracaoMensal)) {
            removerEventoRemuneracaoMensal();
        } else if (e.getSource().equals(btnPesquisarEvtRemuneracaoMensal)) {
            pesquisarRemuneracaoMensal();
        } else if (e.getSource().equals(btnRemoverEvtCompDec)) {
            removerEventoCompDec();
        } else if (e.getSource().equals(btnPesquisarEvtCompDec)) {
            pesquisarCompDec();
        }
    }

    /**
     * Opens the event finder and turns each chosen Evento into a new
     * ParamEventosRaisAvisoPrevioInd row. A null result is treated as no selection, and an empty
     * list is still passed to addRows. There is no duplicate check, so picking an event already in
     * the table adds a second row for it.
     */
    private void pesquisarEventoAvisoPrevio() {
        // FinderFrame.find is given the event DAO, and its result is a List of Evento that may be
        // null.
        List lista = FinderFrame.find(DAOFactory.getInstance().getEventoDAO());
        List eventos = new ArrayList();
        if (lista != null) {
            for (Object o : lista) {
                Evento e = (Evento) o;
                ParamEventosRaisAvisoPrevioInd p = new ParamEventosRaisAvisoPrevioInd();
                p.setEvento(e);
                eventos.add(p);
            }
        }
        // The true flag matches every search handler; currentObjectToScreen is the caller that
        // passes false.
        tblAvisoPrevio.addRows(eventos, true);
    }

    /**
     * Removes the rows selected in the notice table.
     */
    private void removerEventoAvisoPrevio() {
        tblAvisoPrevio.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Same flow as the notice search, but each chosen Evento becomes a ParamEventosRaisFeriasInd,
     * the type screenToCurrentObject casts this table's rows to.
     */
    private void pesquisarEventoFeriasIndenizadas() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getEventoDAO());
        List eventos = new ArrayList();
        if (lista != null) {
            for (Object o : lista) {
                Evento e = (Evento) o;
                ParamEventosRaisFeriasInd p = new ParamEventosRaisFeriasInd();
                p.setEvento(e);
                eventos.add(p);
            }
        }
        tblFeriasIndenizadas.addRows(eventos, true);
    }

    /**
     * Deletes the selected holiday rows, passing true like the other delete handlers except the
     * monthly pay and complement ones.
     */
    private void removerEventoFeriasIndenizadas() {
        tblFeriasIndenizadas.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Wraps each chosen event in a ParamEventosRaisDissidioColetivo for tblDissidio. An event
     * already listed is added again.
     */
    private void pesquisarEventoDissidioColetivo() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getEventoDAO());
        List eventos = new ArrayList();
        if (lista != null) {
            for (Object o : lista) {
                Evento e = (Evento) o;
                ParamEventosRaisDissidioColetivo p = new ParamEventosRaisDissidioColetivo();
                p.setEvento(e);
                eventos.add(p);
            }
        }
        tblDissidio.addRows(eventos, true);
    }

    /**
     * Removes the selected rows from tblDissidio.
     */
    private void removerEventoDissidioColetivo() {
        tblDissidio.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Wraps each chosen event in a ParamEventosRaisGratificacoes. If the finder returns three
     * events, three new rows are added, whatever the table already holds.
     */
    private void pesquisarEventoGratificacoes() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getEventoDAO());
        List eventos = new ArrayList();
        if (lista != null) {
            for (Object o : lista) {
                Evento e = (Evento) o;
                ParamEventosRaisGratificacoes p = new ParamEventosRaisGratificacoes();
                p.setEvento(e);
                eventos.add(p);
            }
        }
        tblGratificacoes.addRows(eventos, true);
    }

    /**
     * Removes the selected rows from tblGratificacoes.
     */
    private void removerEventoGratificacoes() {
        tblGratificacoes.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Fills tblMulta with ParamEventosRaisMultaRescisao rows, one per chosen event, with no
     * duplicate filter.
     */
    private void pesquisarEventoMultaRescisao() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getEventoDAO());
        List eventos = new ArrayList();
        if (lista != null) {
            for (Object o : lista) {
                Evento e = (Evento) o;
                ParamEventosRaisMultaRescisao p = new ParamEventosRaisMultaRescisao();
                p.setEvento(e);
                eventos.add(p);
            }
        }
        tblMulta.addRows(eventos, true);
    }

    /**
     * Removes the selected rows from tblMulta.
     */
    private void removerEventoMultaRescisao() {
        tblMulta.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Wraps each chosen event in a ParamEventosRaisContAssociativa for tblContAssociativa.
     */
    private void pesquisarEventoContAssociativa() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getEventoDAO());
        List eventos = new ArrayList();
        if (lista != null) {
            for (Object o : lista) {
                Evento e = (Evento) o;
                ParamEventosRaisContAssociativa p = new ParamEventosRaisContAssociativa();
                p.setEvento(e);
                eventos.add(p);
            }
        }
        tblContAssociativa.addRows(eventos, true);
    }

    /**
     * Removes the selected rows from tblContAssociativa.
     */
    private void removerEventoContAssociativa() {
        tblContAssociativa.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Wraps each chosen event in a ParamEventosRaisContAssistencial for tblContAssistencial.
     */
    private void pesquisarEventoContAssistencial() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getEventoDAO());
        List eventos = new ArrayList();
        if (lista != null) {
            for (Object o : lista) {
                Evento e = (Evento) o;
                ParamEventosRaisContAssistencial p = new ParamEventosRaisContAssistencial();
                p.setEvento(e);
                eventos.add(p);
            }
        }
        tblContAssistencial.addRows(eventos, true);
    }

    /**
     * Removes the selected rows from tblContAssistencial.
     */
    private void removerEventoContAssistencial() {
        tblContAssistencial.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Wraps each chosen event in a ParamEventosRaisContSindical for tblContSindical.
     */
    private void pesquisarEventoContSindical() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getEventoDAO());
        List eventos = new ArrayList();
        if (lista != null) {
            for (Object o : lista) {
                Evento e = (Evento) o;
                ParamEventosRaisContSindical p = new ParamEventosRaisContSindical();
                p.setEvento(e);
                eventos.add(p);
            }
        }
        tblContSindical.addRows(eventos, true);
    }

    /**
     * Removes the selected rows from tblContSindical.
     */
    private void removerEventoContSindical() {
        tblContSindical.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Wraps each chosen event in a ParamEventosRaisContConfederativa for tblContConfederativa.
     */
    private void pesquisarEventoContConfederativa() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getEventoDAO());
        List eventos = new ArrayList();
        if (lista != null) {
            for (Object o : lista) {
                Evento e = (Evento) o;
                ParamEventosRaisContConfederativa p = new ParamEventosRaisContConfederativa();
                p.setEvento(e);
                eventos.add(p);
            }
        }
        tblContConfederativa.addRows(eventos, true);
    }

    /**
     * Removes the selected rows from tblContConfederativa.
     */
    private void removerEventoContConfederativa() {
        tblContConfederativa.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Wraps each chosen event in a ParamEventosRaisHoraExtra for tblHorasExtras, the last handler
     * without a duplicate check.
     */
    private void pesquisarEventoHoraExtra() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getEventoDAO());
        List eventos = new ArrayList();
        if (lista != null) {
            for (Object o : lista) {
                Evento e = (Evento) o;
                ParamEventosRaisHoraExtra p = new ParamEventosRaisHoraExtra();
                p.setEvento(e);
                eventos.add(p);
            }
        }
        tblHorasExtras.addRows(eventos, true);
    }

    /**
     * Removes the selected rows from tblHorasExtras.
     */
    private void removerEventoHoraExtra() {
        tblHorasExtras.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Runs the base clear first, then restores the defaults this panel owns: today's date, the
     * session company's text, and no update timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        // Uses toString of the session company, whereas a loaded record shows
        // getPessoa().getNome(), so the text can differ between a new screen and a loaded one.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        // Without this reset, a record loaded earlier would pass its update timestamp to the next
        // new record through screenToCurrentObject.
        dataAtualizacao = null;
    }

    /**
     * Unlike most delete handlers, this one calls the no-argument overload.
     */
    private void removerEventoRemuneracaoMensal() {
        tblRemuneracaoMensal.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Search handler that skips events already present. For example, if the finder returns A, B
     * and C and the table already holds B, then rows for A and C are added and one info message is
     * shown.
     */
    private void pesquisarRemuneracaoMensal() {
        // achou marks a match for the current event only; msg records whether any event in the
        // whole batch matched.
        boolean achou = false;
        boolean msg = false;
        List lista = FinderFrame.find(DAOFactory.getInstance().getEventoDAO());
        List eventos = new ArrayList();
        if (lista != null) {
            for (Object o : lista) {
                Evento e = (Evento) o;
                // Scans the current rows once for each chosen event. Only rows already in the
                // table are compared, not events picked earlier in the same batch, so an event
                // that the finder returns twice yields two rows.
                for (Object object : tblRemuneracaoMensal.getObjects()) {
                    ParamEventosRaisRemuneracaoMensal p = (ParamEventosRaisRemuneracaoMensal) object;
                    // Matching relies on Evento.equals. Every row's getEvento must be non-null, or
                    // this line throws.
                    if (p.getEvento().equals(e)) {
                        achou = true;
                        msg = true;
                        break;
                    }
                }
                // Only events with no match get a new link row, which is the only difference from
                // the plain search handlers.
                if (!achou) {
                    ParamEventosRaisRemuneracaoMensal p = new ParamEventosRaisRemuneracaoMensal();
                    p.setEvento(e);
                    eventos.add(p);
                }
                // Reset for the next event. Without it, once B matched, C would also be skipped in
                // the example above.
                achou = false;
            }
        }
        // One message for the whole batch, however many duplicates there were; the events that did
        // not match are still added.
        if (msg) {
            DialogsHelper.showInfo("Alguns Eventos já estão na Tabela.");
        }
        // eventos holds only the new events, so an empty list is passed when every chosen event
        // was already present.
        tblRemuneracaoMensal.addRows(eventos, true);
    }

    /**
     * The complement delete also uses the no-argument overload.
     */
    private void removerEventoCompDec() {
        tblComplementoDec.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Same duplicate-skipping search as pesquisarRemuneracaoMensal, applied to tblComplementoDec
     * with ParamEventosRaisComplementoDec rows.
     */
    private void pesquisarCompDec() {
        boolean achou = false;
        boolean msg = false;
        List lista = FinderFrame.find(DAOFactory.getInstance().getEventoDAO());
        List eventos = new ArrayList();
        if (lista != null) {
            for (Object o : lista) {
                Evento e = (Evento) o;
                // Every existing row is cast to ParamEventosRaisComplementoDec, which holds
                // because this handler is the only one that adds rows here, apart from
                // currentObjectToScreen.
                for (Object object : tblComplementoDec.getObjects()) {
                    ParamEventosRaisComplementoDec p = (ParamEventosRaisComplementoDec) object;
                    if (p.getEvento().equals(e)) {
                        achou = true;
                        msg = true;
                        break;
                    }
                }
                if (!achou) {
                    ParamEventosRaisComplementoDec p = new ParamEventosRaisComplementoDec();
                    p.setEvento(e);
                    eventos.add(p);
                }
                // Clears the per-event flag so that one match does not suppress the events after
                // it.
                achou = false;
            }
        }
        if (msg) {
            DialogsHelper.showInfo("Alguns Eventos já estão na Tabela.");
        }
        // Adds the non-duplicate rows after any info message has been shown.
        tblComplementoDec.addRows(eventos, true);
    }
}
