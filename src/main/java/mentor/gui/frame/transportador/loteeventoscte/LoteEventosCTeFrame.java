/*
 * Provides the form for a batch of CTe events that are either all cancellations or all correction
 * letters, bound to a LoteEventosCTe record through the BasePanel contract. The search button lets
 * the user pick events. Each pick passes a status filter and a duplicate check before it enters
 * the table, and the first row then sets the event-type radio and the emission-type and version
 * combos. screenToCurrentObject rebuilds the record from the widgets, isValidBeforeSave checks it,
 * and confirmBeforeAction starts a screen-locking runnable chosen by the first event's class. Edit
 * and delete are refused while the status is 101, and print opens an XML export panel.
 */
package mentor.gui.frame.transportador.loteeventoscte;

import com.touchcomp.basementor.constants.enums.cte.EnumConstCTeUrl;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.LoteEventosCTe;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoBeforeConfirm;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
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
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.eventocartacorrecaocte.ExportarXMLEventoCTeFrame;
import mentor.gui.frame.transportador.loteeventoscte.model.LoteEventosCTeColumnModel;
import mentor.gui.frame.transportador.loteeventoscte.model.LoteEventosCTeTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Implements ActionListener only to react to the search button, and ContatoBeforeConfirm so the
 * confirm step can hand the lote's first event to a background runnable.
 */
public class LoteEventosCTeFrame extends BasePanel implements ActionListener, ContatoBeforeConfirm {

    /**
     * Keeps the loaded record's update timestamp between currentObjectToScreen and
     * screenToCurrentObject, because no widget shows it; clearScreen sets it back to null so a new
     * lote carries none.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get( LoteEventosCTeFrame.class );
    /**
     * Groups the Cancelamento and Carta de Correção radios so only one event type can be selected;
     * which one is selected decides both the search DAO and the tipoLote value 0 or 1.
     */
    private ContatoButtonGroup TipoEventoLote;
    /**
     * Groups the Padrão and Sefaz do Estado radios; screenToCurrentObject turns the selection into
     * the stored tipoUrl value.
     */
    private ContatoButtonGroup UrlWebService;
    private ContatoButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoComboBox cmbTipoEmissaoCte;
    private ContatoComboBox cmbVersaoCte;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodStatus;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMotivo;
    private ContatoLabel lblTipoEmissaoCte;
    private ContatoLabel lblVersaoCte;
    private ContatoPanel pnlEventosCte;
    private ContatoPanel pnlPesquisarRemover;
    private ContatoPanel pnlTipoEventoLote;
    private ContatoPanel pnlUrlWebService;
    private ContatoRadioButton rdbCancelamento;
    private ContatoRadioButton rdbCartaCorrecao;
    private ContatoRadioButton rdbPadrao;
    private ContatoRadioButton rdbSefazEstado;
    private MentorTable tblEventos;
    private ContatoLongTextField txtCodStatus;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtMotivo;

    /**
     * initComponents must run first because initEvent and initTable use the widgets it creates;
     * initTable then replaces the placeholder table model that initComponents installs.
     */
    public LoteEventosCTeFrame() {
        initComponents();
        initEvent();
        initTable();
    }

    /**
     * The remove button is handed to the table, which handles it, so actionPerformed only needs
     * the search button; cancellation is preselected so a search has an event DAO from the start.
     */
    private void initEvent() {
        btnPesquisar.addActionListener( this );
        tblEventos.addRemoveButton( btnRemover );
        rdbCancelamento.setSelected( true );
    }

    /**
     * The table model starts with a null list and the column model defines the visible columns;
     * setReadWrite lets the table be edited when the screen allows it.
     */
    private void initTable() {
        tblEventos.setModel( new LoteEventosCTeTableModel( null ) );
        tblEventos.setColumnModel( new LoteEventosCTeColumnModel() );
        tblEventos.setReadWrite();
    }

    /**
     * Lays out the header fields in grid rows 0 to 9, the two radio panels side by side in row 10
     * and the tabbed event table in row 11, which takes all extra space through its weights.
     * Identifier, date, company, status and motive are read-only because their values come from
     * the record, newAction or clearScreen, never from typing.
     */
    private void initComponents() {

        TipoEventoLote = new ContatoButtonGroup();
        UrlWebService = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblCodStatus = new ContatoLabel();
        txtCodStatus = new ContatoLongTextField();
        lblTipoEmissaoCte = new ContatoLabel();
        cmbTipoEmissaoCte = new ContatoComboBox();
        lblVersaoCte = new ContatoLabel();
        cmbVersaoCte = new ContatoComboBox();
        lblMotivo = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        pnlTipoEventoLote = new ContatoPanel();
        rdbCancelamento = new ContatoRadioButton();
        rdbCartaCorrecao = new ContatoRadioButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlEventosCte = new ContatoPanel();
        pnlPesquisarRemover = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblEventos = new MentorTable();
        pnlUrlWebService = new ContatoPanel();
        rdbPadrao = new ContatoRadioButton();
        rdbSefazEstado = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblCodStatus.setText("Cód Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodStatus, gridBagConstraints);

        txtCodStatus.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodStatus, gridBagConstraints);

        lblTipoEmissaoCte.setText("Tipo Emissão CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTipoEmissaoCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoEmissaoCte, gridBagConstraints);

        lblVersaoCte.setText("Versão CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblVersaoCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbVersaoCte, gridBagConstraints);

        lblMotivo.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        add(lblMotivo, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 70));
        jScrollPane1.setPreferredSize(new Dimension(400, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setRows(5);
        txtMotivo.setReadOnly();
        jScrollPane1.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        pnlTipoEventoLote.setBorder(BorderFactory.createTitledBorder("Tipo de Evento do Lote"));
        pnlTipoEventoLote.setMinimumSize(new Dimension(250, 50));
        pnlTipoEventoLote.setPreferredSize(new Dimension(250, 50));

        TipoEventoLote.add(rdbCancelamento);
        rdbCancelamento.setText("Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoEventoLote.add(rdbCancelamento, gridBagConstraints);

        TipoEventoLote.add(rdbCartaCorrecao);
        rdbCartaCorrecao.setText("Carta de Correção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoEventoLote.add(rdbCartaCorrecao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoEventoLote, gridBagConstraints);

        pnlPesquisarRemover.setMinimumSize(new Dimension(260, 20));
        pnlPesquisarRemover.setPreferredSize(new Dimension(260, 20));

        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(130, 20));
        btnPesquisar.setPreferredSize(new Dimension(130, 20));
        pnlPesquisarRemover.add(btnPesquisar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(130, 20));
        btnRemover.setPreferredSize(new Dimension(130, 20));
        pnlPesquisarRemover.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlEventosCte.add(pnlPesquisarRemover, gridBagConstraints);

        // Placeholder model only; initTable swaps it for LoteEventosCTeTableModel before the form
        // is used.
        tblEventos.setModel(new DefaultTableModel(
                new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
                new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }
        ));
        jScrollPane2.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlEventosCte.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Eventos CTe", pnlEventosCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        pnlUrlWebService.setBorder(BorderFactory.createTitledBorder("URL do WebService"));
        pnlUrlWebService.setMinimumSize(new Dimension(200, 50));

        UrlWebService.add(rdbPadrao);
        rdbPadrao.setText("Padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlUrlWebService.add(rdbPadrao, gridBagConstraints);

        UrlWebService.add(rdbSefazEstado);
        rdbSefazEstado.setText("Sefaz do Estado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlUrlWebService.add(rdbSefazEstado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlUrlWebService, gridBagConstraints);
    }

    /**
     * Copies the record onto the widgets. Identifier, status and motive are written only when
     * non-null, so a null value leaves whatever the field already held. Each combo gets a one-item
     * model holding the lote's own value, so the user cannot choose another one.
     */
    @Override
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            LoteEventosCTe vo = (LoteEventosCTe) this.currentObject;
            if (vo.getIdentificador() != null) {
                this.txtIdentificador.setLong(vo.getIdentificador());
            }
            this.txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.txtEmpresa.setText(vo.getEmpresa().toString());
            if (vo.getStatus() != null) {
                this.txtCodStatus.setLong(vo.getStatus().longValue());
            }

            if (vo.getMotivoRetorno() != null) {
                this.txtMotivo.setText(vo.getMotivoRetorno());
            }

            // Adds the lote's events as table rows; later reads of the table go through
            // tblEventos.getObjects.
            this.tblEventos.addRows(vo.getEventosCTe(), false);
            this.dataAtualizacao = vo.getDataAtualizacao();

            // A fresh single-element model replaces any earlier list, so the combo shows exactly
            // the record's emission type.
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getTipoEmissaoCTe());
            this.cmbTipoEmissaoCte.setModel(d);
            this.cmbTipoEmissaoCte.setSelectedItem(vo.getTipoEmissaoCTe());

            d = new DefaultComboBoxModel();
            d.addElement(vo.getVersaoCTe());
            this.cmbVersaoCte.setModel(d);
            this.cmbVersaoCte.setSelectedItem(vo.getVersaoCTe());

            // tipoLote 0 selects cancellation and 1 selects correction letter; a null or any other
            // value leaves the current radio selection unchanged.
            if (vo.getTipoLote() != null && vo.getTipoLote() == (short) 0) {
                this.rdbCancelamento.setSelected(true);
            } else if (vo.getTipoLote() != null && vo.getTipoLote() == (short) 1) {
                this.rdbCartaCorrecao.setSelected(true);
            }

            // Any tipoUrl other than the padrão constant, including null, shows the Sefaz do
            // Estado radio.
            if (isEquals(vo.getTipoUrl(), EnumConstCTeUrl.TIPO_URL_PADRAO.getValue())) {
                this.rdbPadrao.setSelected(true);
            } else {
                this.rdbSefazEstado.setSelected(true);
            }
        }
    }

    /**
     * Builds a new LoteEventosCTe on each call instead of changing the loaded one, so every value
     * the record should keep must come from a widget or from dataAtualizacao. An identifier of 0
     * or an empty field is not set and leaves the record without one.
     */
    @Override
    public void screenToCurrentObject() {
        LoteEventosCTe vo = new LoteEventosCTe();
        if (this.txtIdentificador.getLong() != null && this.txtIdentificador.getLong() > 0) {
            vo.setIdentificador(this.txtIdentificador.getLong());
        }
        vo.setDataCadastro(this.txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        if (this.txtCodStatus.getLong() != null) {
            // The status field holds a long but the record stores a short; values such as 106 or
            // 101 fit unchanged.
            vo.setStatus(this.txtCodStatus.getLong().shortValue());
        }
        vo.setMotivoRetorno(this.txtMotivo.getText());
        // The company is always the logged one, whatever text the company field shows.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setEventosCTe(this.tblEventos.getObjects());
        // Each event gets a back reference to the new lote object, so the lote and its events
        // point at each other when saved.
        for (Object o : this.tblEventos.getObjects()) {
            EventoCTe e = (EventoCTe) o;
            e.setLoteEventosCTe(vo);
        }
        // Both combos hold at most the single item set by currentObjectToScreen or
        // exibirPerVerCTe; an empty model yields null, which isValidBeforeSave reports.
        vo.setTipoEmissaoCTe((TipoEmissaoCTe) this.cmbTipoEmissaoCte.getSelectedItem());
        vo.setVersaoCTe((VersaoCTe) this.cmbVersaoCte.getSelectedItem());
        // If neither radio is selected tipoLote stays null, and the required check in
        // isValidBeforeSave stops the save.
        if (this.rdbCancelamento.isSelected()) {
            vo.setTipoLote((short) 0);
        } else if (this.rdbCartaCorrecao.isSelected()) {
            vo.setTipoLote((short) 1);
        }

        // Without the padrão radio selected, the SEFAZ constant is stored, matching how
        // currentObjectToScreen reads it back.
        if (rdbPadrao.isSelected()) {
            vo.setTipoUrl(EnumConstCTeUrl.TIPO_URL_PADRAO.getValue());
        } else {
            vo.setTipoUrl(EnumConstCTeUrl.TIPO_URL_SEFAZ.getValue());
        }

        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLoteEventosCTe();
    }

    @Override
    public void getFirstFocus() {
        this.btnPesquisar.requestFocus();
    }

    /**
     * After the base clear, today's date and the logged company name are shown again and the kept
     * update timestamp is dropped.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.txtDataCadastro.setCurrentDate(new Date());
        this.dataAtualizacao = null;
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing its message and
     * focusing the widget involved: event type, at most 20 events, at least one event, emission
     * type, version, the faturamento check and then validarEventos. A null current object fails
     * silently. For example, a lote of 21 events fails at the count check before any service is
     * called.
     */
    @Override
    public boolean isValidBeforeSave() {
        LoteEventosCTe vo = (LoteEventosCTe) this.currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getTipoLote())) {
            DialogsHelper.showError("Informe o Tipo de Evento do Lote!");
            this.rdbCancelamento.requestFocus();
            return false;
        }

        // Caps a lote at 20 events; 20 passes and 21 is rejected.
        if (vo.getEventosCTe().size() > 20) {
            DialogsHelper.showError("O Lote de Eventos deve possuir no máximo 20 Eventos.");
            this.tblEventos.requestFocus();
            return false;
        }
        if ((vo.getEventosCTe() == null) || (vo.getEventosCTe().isEmpty())) {
            DialogsHelper.showError("Informe ao menos um Evento!");
            this.tblEventos.requestFocus();
            return false;
        }
        if (vo.getTipoEmissaoCTe() == null) {
            DialogsHelper.showError("Informe o Tipo de Emissão CTe!");
            this.cmbTipoEmissaoCte.requestFocus();
            return false;
        }
        if (vo.getVersaoCTe() == null) {
            DialogsHelper.showError("Informe a Versão CTe!");
            this.cmbVersaoCte.requestFocus();
            return false;
        }

        // Runs before validarEventos, so a cancelled CTe that is still in a faturamento generation
        // is reported even if the events are mixed.
        if (!this.validaCTeEmGeracaoFaturamento(vo.getEventosCTe())) {
            return false;
        }

        if (!validarEventos(vo)) {
            return false;
        }

        return true;
    }

    /**
     * The runtime class of the first event becomes the reference, and the first later event of
     * another class fails the lote, so cancellations and correction letters can never be mixed.
     * For events of either known class, the linked CTe's period emission type and version must
     * equal the lote's. Events whose CTe is null skip those two comparisons.
     */
    private boolean validarEventos(LoteEventosCTe vo) {
        Class tpEvento = null;
        for (Object o : vo.getEventosCTe()) {
            EventoCTe cte = (EventoCTe) o;
            if (tpEvento == null) {
                tpEvento = cte.getClass();
            } else if (!tpEvento.equals(cte.getClass())) {
                DialogsHelper.showError("Os eventos devem ser do mesmo tipo.");
                return false;
            }
            Cte c = null;
            if (cte instanceof EvtCTeCancelamento) {
                c = ((EvtCTeCancelamento) cte).getCte();
            } else if (cte instanceof EvtCTeCartaCorrecao) {
                c = ((EvtCTeCartaCorrecao) cte).getCte();
            }
            // The lote's emission type was taken from the first row by exibirPerVerCTe, so in
            // practice every other CTe is compared with the first one's period.
            if ((c != null) && (!c.getPeriodoEmissaoCte().getTipoEmissaoCTe().equals(vo.getTipoEmissaoCTe()))) {
                DialogsHelper.showError("O Periodo de Emissão de todos os CTe's devem ser iguais ao do Lote de Faturamento!");
                return false;
            }
            if ((c != null) && (!c.getVersaoCte().equals(vo.getVersaoCTe()))) {
                DialogsHelper.showError("A versão dos CTe's devem ser iguais ao do Lote de Faturamento!");
                return false;
            }
        }

        return true;
    }

    /**
     * Only the search button is registered with this listener; the remove button is handled by the
     * table.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(this.btnPesquisar)) {
            pesquisarEventos();
        }
    }

    /**
     * Chooses the finder DAO from the event-type radio, lets the user pick events, drops those
     * with status 135 or 136 and passes the rest to addEventosToTable. exibirPerVerCTe then syncs
     * the radios and combos with the first row. For example, if three events are picked and one
     * has status 135, two reach the table and one info message follows.
     */
    private void pesquisarEventos() {
        CoreBaseDAO toFind = null;
        if (this.rdbCancelamento.isSelected()) {
            toFind = CoreDAOFactory.getInstance().getDAOEvtCTeCancelamento();
        } else if (this.rdbCartaCorrecao.isSelected()) {
            toFind = CoreDAOFactory.getInstance().getDAOEvtCTeCartaCorrecao();
        }
        List eventos = FinderFrame.find(toFind);
        boolean show = false;
        List aux = new ArrayList();
        for (Object o : eventos) {
            EventoCTe e = (EventoCTe) o;
            // status 135/136: evento already registered at SEFAZ
            if ((e.getStatus().shortValue() != 136) && (e.getStatus().shortValue() != 135)) {
                aux.add(e);
            } else {
                show = true;
            }
        }

        // The table is updated before the info message, so the user sees the accepted rows while
        // the dialog is open.
        addEventosToTable(aux);
        exibirPerVerCTe();
        if (show) {
            DialogsHelper.showInfo("Alguns eventos não puderam ser adicionados pois já estão vinculados na sefaz!");
        }
    }

    /**
     * For each incoming event, scans the current rows with equals and adds the event only when no
     * row matches. achou is reset for every incoming event, while flag remembers that any event
     * was skipped so a single message is shown after the loop. The scan is linear per event, which
     * stays small because a lote holds at most 20 events.
     */
    private void addEventosToTable(List eventos) {
        LoteEventosCTeTableModel model = (LoteEventosCTeTableModel) this.tblEventos.getModel();
        boolean achou = false;
        boolean flag = false;
        for (Object obj : eventos) {
            EventoCTe vo = (EventoCTe) obj;
            for (Object o : model.getObjects()) {
                EventoCTe gc = (EventoCTe) o;
                if (gc.equals(vo)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                model.addRow(vo);
            }
            achou = false;
        }
        if (flag) {
            DialogsHelper.showInfo("Alguns eventos não puderam ser adicionados pois são referentes o mesmo cte!");
        }
    }

    /**
     * Reads only row 0. The radio is set by that event's class, and the combos get one-item models
     * holding its CTe's period emission type and version. validarEventos later compares every
     * other CTe against these values. With an empty table nothing changes.
     */
    private void exibirPerVerCTe() {
        if (this.tblEventos.getObjects().size() > 0) {
            EventoCTe e = (EventoCTe) this.tblEventos.getObject(0);
            Cte vo = null;
            if (e instanceof EvtCTeCancelamento) {
                vo = ((EvtCTeCancelamento) e).getCte();
                this.rdbCancelamento.setSelected(true);
            } else if (e instanceof EvtCTeCartaCorrecao) {
                vo = ((EvtCTeCartaCorrecao) e).getCte();
                this.rdbCartaCorrecao.setSelected(true);
            }

            if (vo != null) {
                DefaultComboBoxModel d = new DefaultComboBoxModel();
                d.addElement(vo.getPeriodoEmissaoCte().getTipoEmissaoCTe());
                this.cmbTipoEmissaoCte.setModel(d);
                this.cmbTipoEmissaoCte.setSelectedItem(vo.getPeriodoEmissaoCte().getTipoEmissaoCTe());

                d = new DefaultComboBoxModel();
                d.addElement(vo.getVersaoCte());
                this.cmbVersaoCte.setModel(d);
                this.cmbVersaoCte.setSelectedItem(vo.getVersaoCte());
            }
        }
    }

    /**
     * A lote with status 101 cannot be deleted: the exception is thrown before the base delete
     * runs. A null record or status goes straight to the base class.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        LoteEventosCTe vo = (LoteEventosCTe) this.currentObject;
        if (vo != null) {
            if (vo.getStatus() != null) {
                if (vo.getStatus().equals((short) 101)) {
                    throw new ExceptionService("Não é possível excluir este Lote, pois ele já foi enviado a Receita!");
                }

            }
        }
        super.deleteAction();
    }

    /**
     * Same rule as deleteAction: status 101 throws before the base edit runs, so such a lote never
     * enters edit mode.
     */
    @Override
    public void editAction() throws ExceptionService {
        LoteEventosCTe vo = (LoteEventosCTe) this.currentObject;
        if (vo != null) {
            if (vo.getStatus() != null) {
                if (vo.getStatus().equals((short) 101)) {
                    throw new ExceptionService("Não é possível editar este Lote, pois ele já foi enviado a Receita!");
                }

            }
        }
        super.editAction();
    }

    /**
     * Public entry that opens the form as a new lote already filled with the given events, then
     * syncs radios and combos from the first one. A failure in newAction is logged and shown as a
     * generic start-up error, and the events are then not added.
     */
    public void exibirEventos(List eventos) {
        try {
            newAction();
            addEventosToTable(eventos);
            exibirPerVerCTe();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar o recurso.");
        }
    }

    /**
     * Starts a new lote with today's date, status 106 together with its motive text, and the
     * padrão URL. Short.valueOf("106").longValue() yields the long 106 that the status field
     * expects.
     */
    @Override
    public void newAction() throws ExceptionService {
        this.txtDataCadastro.setCurrentDate(new Date());
        this.txtCodStatus.setLong(Short.valueOf("106").longValue());
        this.txtMotivo.setText("Lote normal, ainda não enviado a receita.");
        rdbPadrao.setSelected(true);
    }

    /**
     * Uses the first event of the current object, which isValidBeforeSave requires to exist. That
     * event is passed to the matching runnable, which gets the main body panel and the lock-screen
     * state and is started through MainFrame. Events of any other class start nothing.
     */
    @Override
    public void confirmBeforeAction() throws Exception {
        // the first event defines which runnable processes the lote
        EventoCTe e = ((LoteEventosCTe) this.currentObject).getEventosCTe().get(0);
        if (e instanceof EvtCTeCancelamento) {
            EvtCTeCancelamento evtCancelamento = (EvtCTeCancelamento) e;
            CancelamentoEventoCTeRunnable c = new CancelamentoEventoCTeRunnable(evtCancelamento);
            c.setComponent(MainFrame.getInstance().getBodyScroolPanel());
            c.setStateScreen(CancelamentoEventoCTeRunnable.LOCK_SCREEN);
            MainFrame.getInstance().registerStartMentorRunnable(c);
        } else if (e instanceof EvtCTeCartaCorrecao) {
            EvtCTeCartaCorrecao evtCartaCorrecao = (EvtCTeCartaCorrecao) e;
            CartaCorrecaoEventoCTeRunnable c = new CartaCorrecaoEventoCTeRunnable(evtCartaCorrecao);
            c.setComponent(MainFrame.getInstance().getBodyScroolPanel());
            c.setStateScreen(CartaCorrecaoEventoCTeRunnable.LOCK_SCREEN);
            MainFrame.getInstance().registerStartMentorRunnable(c);
        }

    }

    /**
     * Only cancellation events are checked; correction letters never block here. For each
     * cancelled CTe the faturamento service is asked, through the request attribute "cte", for a
     * generation that contains it, and each non-null result is stored with its CTe. A service
     * exception aborts the whole check with an error and false.
     */
    private Boolean validaCTeEmGeracaoFaturamento(List<EventoCTe> eventosCTe) {

        List<HashMap> parGeracaoCTe = new ArrayList<HashMap>();

        try {
            for (EventoCTe eventoCTe : eventosCTe) {
                if (eventoCTe instanceof EvtCTeCancelamento) {
                    HashMap hashToAdd = new HashMap();
                    Cte cte = ((EvtCTeCancelamento) eventoCTe).getCte();

                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("cte", cte);

                    // The service method is chosen by the name string, so that string must match
                    // the method the service exposes.
                    GeracaoFaturamento geracao = (GeracaoFaturamento) ServiceFactory.getServiceGeracaoFaturamento().execute(request, "getGeracaoFaturamentoComCTe");

                    if (geracao != null) {
                        hashToAdd.put("geracao", geracao);
                        hashToAdd.put("cte", cte);
                        parGeracaoCTe.add(hashToAdd);
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao realizar a validação de Geração de Faturamento!");
            return false;
        }

        // With no CTe in any generation the check passes; otherwise every pair is listed and false
        // is returned.
        if (parGeracaoCTe.isEmpty()) {
            return true;
        }

        String msg = "Alguns CTes se encontram em uma Geração do Faturamento:\n";
        for (HashMap hashMap : parGeracaoCTe) {
            GeracaoFaturamento geracao = (GeracaoFaturamento) hashMap.get("geracao");
            Cte cte = (Cte) hashMap.get("cte");

            // Adds one line per pair; a generation with identifier 7 holding CTe 15 gives "Geração
            // Id. 7 - CTe nº 15".
            msg += "Geração Id. " + geracao.getIdentificador() + " - CTe nº " + cte.getNumero() + "\n";
        }

        msg += "Favor removê-los da sua respectiva Geração antes de realizar o cancelamento!";

        ContatoDialogsHelper.showError(msg);
        return false;
    }

    /**
     * Opens the shared report frame with the XML export panel, sized 500 by 400 and centered on
     * screen by the null argument to setLocationRelativeTo. It does not use the current lote.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Exportar Arquivos", new ExportarXMLEventoCTeFrame());
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        r.setVisible(true);
    }

}
