/*
 * Edits a billing lot of own invoices and starts its transmission tasks. currentObjectToScreen
 * fills the fields and notes table from the lot. screenToCurrentObject builds a new
 * LoteFaturamentoNFe from them. isValidBeforeSave then requires a date, at least one note and an
 * emission period that matches every note that has one. Notes are added with the search button,
 * which also fills an empty period and version from the first note found, and removed with the
 * remove button; a double click opens the note editor. Sending, retransmitting, printing and bank
 * slips all require a saved lot, meaning one with an identifier.
 */
package mentor.gui.frame.vendas.lotefaturamentonfe;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.PreImpressaoDanfeFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.ConsultaStatusNFeRunnable;
import mentor.gui.frame.fiscal.notafiscalpropria.EditNotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.EmitirBoletoNotaPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Billing lot of NF-e: the own notes of one emission period and layout version sent together to
 * Sefaz, with the receipt number, status and message of the sending. A lot sent in normal mode
 * can no longer be changed or deleted.
 */
public class LoteFaturamentoNFeFrame extends BasePanel implements ActionListener, OptionMenuClass {

    private static final TLogger logger = TLogger.get(LoteFaturamentoNFeFrame.class);

    private ContatoButton btnEnviarLote;
    private ContatoButton btnPesquisarNotas;
    private ContatoButton btnRemoverNotas;
    private ContatoButton btnRetransmitirLote;
    private ContatoCheckBox chkEnviadoReceita;
    private ContatoComboBox cmbPeriodoEmissao;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMotivo;
    private ContatoLabel lblNumeroRecibo;
    private ContatoLabel lblPeriodoEmissao;
    private ContatoLabel lblStatusLote;
    private ContatoLabel lblVersaoNFe;
    private JScrollPane scrollNotas;
    /**
     * Holds the lot's NotaFiscalPropria objects; screenToCurrentObject copies these rows into the
     * lot's note list.
     */
    private ContatoTable tblNotas;
    private ContatoDateTextField txtDataEmissao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtMotivo;
    private ContatoTextField txtNumeroRecibo;
    private ContatoShortTextField txtStatusLote;
    private ContatoIntegerTextField txtVersaoNFe;

    public LoteFaturamentoNFeFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // The table starts empty; currentObjectToScreen fills it.
        tblNotas.setModel(new NotaLoteTableModel(null));
        tblNotas.setColumnModel(new NotaLoteColumnModel());
        tblNotas.setReadOnly();
        tblNotas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // A single click only selects a row; a double click opens the editor at the
                // clicked note.
                if (evt.getClickCount() == 2) {
                    editarNotas();
                }
            }
        });
        // Identifier, sent flag, receipt and status are shown but not typed; the sent flag and the
        // receipt are what isEnviado reads.
        txtIdentificador.setReadOnly();
        chkEnviadoReceita.setReadOnly();
        txtNumeroRecibo.setReadOnly();
        txtStatusLote.setReadOnly();
        btnPesquisarNotas.addActionListener(this);
        btnRemoverNotas.addActionListener(this);
        btnEnviarLote.addActionListener(this);
        btnRetransmitirLote.addActionListener(this);
        btnEnviarLote.setDontController();
        btnRetransmitirLote.setDontController();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base class's afterShow runs first, then the period list is loaded.
        super.afterShow();
        try {
            // Loads every emission period into a new combo model. A new DefaultComboBoxModel
            // selects its first element when the list is not empty, so the period of a lot already
            // on screen is selected again right after.
            List periodos = Service.simpleFindAll(DAOFactory.getInstance().getPeriodoEmissaoNFeDAO());
            cmbPeriodoEmissao.setModel(new DefaultComboBoxModel(periodos.toArray()));
            if (currentObject != null) {
                cmbPeriodoEmissao.setSelectedItem(((LoteFaturamentoNFe) currentObject).getPeriodoEmissaoNfe());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A failed lookup is logged and stops the screen from opening.
            throw new FrameDependenceException("Erro ao pesquisar os períodos de emissão da NFe.");
        }
    }

    @Override
    public void currentObjectToScreen() {
        LoteFaturamentoNFe vo = (LoteFaturamentoNFe) currentObject;
        // A null lot leaves every field as it was.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            chkEnviadoReceita.setSelectedFlag(vo.getEnviadoReceita());
            txtNumeroRecibo.setText(vo.getNumeroReciboLote());
            txtStatusLote.setShort(vo.getStatusLote());
            txtMotivo.setText(vo.getMotivo());
            txtVersaoNFe.setInteger(vo.getVersaoNFe());
            cmbPeriodoEmissao.setSelectedItem(vo.getPeriodoEmissaoNfe());
            // A lot without a note list shows an empty table instead of passing null.
            tblNotas.addRows(vo.getNotasFiscais() != null ? vo.getNotasFiscais() : new ArrayList(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new lot from the fields alone, so only what this screen shows reaches the
        // object that is saved.
        LoteFaturamentoNFe vo = new LoteFaturamentoNFe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setEnviadoReceita(chkEnviadoReceita.isSelectedFlag());
        vo.setNumeroReciboLote(txtNumeroRecibo.getText());
        vo.setStatusLote(txtStatusLote.getShort());
        vo.setMotivo(txtMotivo.getText());
        vo.setVersaoNFe(txtVersaoNFe.getInteger());
        vo.setPeriodoEmissaoNfe((PeriodoEmissaoNFe) cmbPeriodoEmissao.getSelectedItem());
        // The notes are copied into a new list, so later row changes in the table do not alter the
        // lot's list.
        vo.setNotasFiscais(new ArrayList(tblNotas.getObjects()));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getLoteFaturamentoNfeDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new lot starts unsent, dated today, with a default text in the reason field.
        chkEnviadoReceita.setSelected(false);
        txtDataEmissao.setCurrentDate(new Date());
        txtMotivo.setText("Lote normal, ainda não enviado a receita.");
    }

    @Override
    public void editAction() throws ExceptionService {
        // Throwing blocks the edit. isEnviado counts a lot as sent when its flag is 1 or when it
        // has a non-blank receipt number.
        if (isEnviado((LoteFaturamentoNFe) currentObject)) {
            throw new ExceptionService("Não é possível alterar o Lote de Faturamento, pois o mesmo já foi enviado em modo normal.");
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // The check runs before super.deleteAction, so a sent lot is never passed to the base
        // delete.
        if (isEnviado((LoteFaturamentoNFe) currentObject)) {
            throw new ExceptionService("Não é possível excluir o Lote de Faturamento, pois o mesmo já foi enviado em modo normal.");
        }
        super.deleteAction();
    }

    @Override
    public boolean isValidBeforeSave() {
        LoteFaturamentoNFe vo = (LoteFaturamentoNFe) currentObject;
        // Without a lot built from the screen there is nothing to save.
        if (vo == null) {
            return false;
        }
        if (vo.getDataEmissao() == null) {
            DialogsHelper.showError("Campo data de emissão é obrigatório.");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (vo.getNotasFiscais() == null || vo.getNotasFiscais().isEmpty()) {
            DialogsHelper.showError("Informe as notas fiscais do Lote de Faturamento.");
            return false;
        }
        if (vo.getPeriodoEmissaoNfe() == null) {
            DialogsHelper.showError("Campo período de emissão é obrigatório.");
            cmbPeriodoEmissao.requestFocus();
            return false;
        }
        // Notes without a period pass. A lot in P1 holding notes in P1, in no period and in P2
        // fails on the P2 note.
        for (Object o : vo.getNotasFiscais()) {
            NotaFiscalPropria nota = (NotaFiscalPropria) o;
            if (nota.getPeriodoEmissaoNFe() != null && !nota.getPeriodoEmissaoNFe().equals(vo.getPeriodoEmissaoNfe())) {
                DialogsHelper.showError("O período de emissão de todas as notas deve ser igual ao do Lote de Faturamento.");
                return false;
            }
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarNotas)) {
            pesquisarNotas();
        } else if (e.getSource().equals(btnRemoverNotas)) {
            // Rows are removed only when the base class allows the current action.
            if (isAllowAction()) {
                tblNotas.deleteSelectedRowsFromStandardTableModel(true);
            }
        } else if (e.getSource().equals(btnEnviarLote)) {
            if (isLoteSalvo()) {
                // Both tasks receive the current lot and this frame; iniciarEnvio accepts
                // RetransmitirLotesFatRunnable as well, so it is a SendLotesFatRunnable.
                iniciarEnvio(new SendLotesFatRunnable((LoteFaturamentoNFe) currentObject, this));
            }
        } else if (e.getSource().equals(btnRetransmitirLote)) {
            if (isLoteSalvo()) {
                iniciarEnvio(new RetransmitirLotesFatRunnable((LoteFaturamentoNFe) currentObject, this));
            }
        }
    }

    /**
     * The lot's notes edited one by one in the note screen's dialog (observation, delivery date
     * and titles), starting at the note clicked; the notes it hands back replace the table's.
     */
    private void editarNotas() {
        // With no row selected, getSelectedRow gives -1, which max turns into 0, so the editor
        // opens at the first note.
        int index = Math.max(tblNotas.getSelectedRow(), 0);
        try {
            // The whole note list goes to the dialog along with the start index; if the dialog
            // cannot open, the error is logged and shown and the table keeps its rows.
            tblNotas.addRows(EditNotaFiscalPropriaFrame.openDialog(tblNotas.getObjects(), index), false);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The status of the lot's notes chosen in the table (all of them when none is chosen) asked
     * again of the tax authority, each then offered to print its DANFE and export its XML; a note
     * not yet sent has no key to ask by: those are offered to the DANFE's pre-print.
     */
    @Override
    public void print() throws ExceptionService {
        if (isLoteSalvo()) {
            // A selection narrows the notes; with nothing selected, every note of the lot is used.
            List notas = tblNotas.getSelectedObjects().isEmpty() ? tblNotas.getObjects() : tblNotas.getSelectedObjects();
            List naoEnviadas = new ArrayList();
            for (Object o : notas) {
                NotaFiscalPropria nota = (NotaFiscalPropria) o;
                if (nota.getChaveNFE() != null) {
                    // Each note with a key gets its own status query task, registered and started
                    // through the main frame.
                    MainFrame.getInstance().registerStartMentorRunnable(new ConsultaStatusNFeRunnable(nota, true));
                } else {
                    naoEnviadas.add(nota);
                }
            }
            // The pre-print panel opens once, with all unsent notes together, and only when there
            // is at least one.
            if (!naoEnviadas.isEmpty()) {
                RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
                relatorio.putPanel("Pré-Impressão Danfe", new PreImpressaoDanfeFrame(naoEnviadas));
                relatorio.setVisible(true);
            }
        }
    }

    @Override
    public List getOptions() {
        List options = new ArrayList();
        // Option id 1 is the only one processOption handles.
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Emitir Boletos"));
        return options;
    }

    /**
     * The bank slips of the saved lot's notes, chosen in the dialog of the first commit.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1 && isLoteSalvo()) {
            EmitirBoletoNotaPropriaFrame.showDialog(tblNotas.getObjects());
        }
    }

    private void pesquisarNotas() {
        // A cancelled or empty search changes nothing on screen.
        List notas = finderLista(DAOFactory.getInstance().getDAONotaFiscalPropria());
        if (notas == null || notas.isEmpty()) {
            return;
        }
        // The first note found fills the period and the NFe version only while those fields are
        // empty; a value already chosen is kept even when the notes differ, and isValidBeforeSave
        // checks the periods later.
        if (cmbPeriodoEmissao.getSelectedItem() == null) {
            cmbPeriodoEmissao.setSelectedItem(((NotaFiscalPropria) notas.get(0)).getPeriodoEmissaoNFe());
        }
        if (txtVersaoNFe.getInteger() == null) {
            txtVersaoNFe.setInteger(((NotaFiscalPropria) notas.get(0)).getVersaoNfe());
        }
        // Notes already in the table are skipped, so repeated searches add no duplicate rows;
        // contains relies on the notes' equals.
        List atuais = tblNotas.getObjects();
        for (Object o : notas) {
            if (!atuais.contains(o)) {
                tblNotas.addRow(o);
            }
        }
    }

    /**
     * Locks the main frame's body panel while the task runs, then registers and starts the task
     * with the main frame.
     */
    private void iniciarEnvio(SendLotesFatRunnable envio) {
        envio.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        envio.setStateScreen(MentorRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(envio);
    }

    private boolean isLoteSalvo() {
        // A lot not yet persisted has no identifier, so it counts as unsaved even when its fields
        // are filled.
        if (currentObject == null || ((LoteFaturamentoNFe) currentObject).getIdentificador() == null) {
            DialogsHelper.showError("Primeiro, salve ou selecione um Lote de faturamento.");
            return false;
        }
        return true;
    }

    /**
     * Sent means a flag of 1 or a receipt number with non-blank text; flag 0 with a receipt of
     * only spaces is not sent, while flag null with any non-blank receipt is.
     */
    private static boolean isEnviado(LoteFaturamentoNFe l) {
        return l != null && ((l.getEnviadoReceita() != null && l.getEnviadoReceita() == 1)
                || (l.getNumeroReciboLote() != null && !l.getNumeroReciboLote().trim().isEmpty()));
    }

    /**
     * Five read-only columns per note: identifier, number, emission date, billing unit text and
     * status; column 2 is declared Date so the table can show it as a date.
     */
    private static class NotaLoteTableModel extends StandardTableModel {

        NotaLoteTableModel(List objects) {
            super(objects);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return columnIndex == 2 ? Date.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public int getColumnCount() {
            return 5;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            NotaFiscalPropria n = (NotaFiscalPropria) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return n.getIdentificador();
                case 1:
                    return n.getNumeroNota();
                case 2:
                    return n.getDataEmissaoNota();
                case 3:
                    return n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().toString() : null;
                case 4:
                    return n.getStatus();
                default:
                    return null;
            }
        }
    }

    private static class NotaLoteColumnModel extends StandardColumnModel {

        NotaLoteColumnModel() {
            addColumn(criaColuna(0, 10, true, "Id. Nota"));
            addColumn(criaColuna(1, 10, true, "Número"));
            addColumn(criaColuna(2, 10, true, "Data Emissão"));
            addColumn(criaColuna(3, 50, true, "Cliente"));
            addColumn(criaColuna(4, 10, true, "Status"));
        }
    }

    /**
     * Lays the fields out on a grid: identifier, date and sent flag on rows 0 to 1, version and
     * period on rows 2 to 3, receipt and status on rows 4 to 5, reason on rows 6 to 7, the four
     * buttons on row 8, and the notes table on row 9, the only part that grows.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        chkEnviadoReceita = new ContatoCheckBox();
        lblVersaoNFe = new ContatoLabel();
        txtVersaoNFe = new ContatoIntegerTextField();
        lblPeriodoEmissao = new ContatoLabel();
        cmbPeriodoEmissao = new ContatoComboBox();
        lblNumeroRecibo = new ContatoLabel();
        txtNumeroRecibo = new ContatoTextField();
        lblStatusLote = new ContatoLabel();
        txtStatusLote = new ContatoShortTextField();
        lblMotivo = new ContatoLabel();
        txtMotivo = new ContatoTextField();
        btnPesquisarNotas = new ContatoButton();
        btnRemoverNotas = new ContatoButton();
        btnEnviarLote = new ContatoButton();
        btnRetransmitirLote = new ContatoButton();
        scrollNotas = new JScrollPane();
        tblNotas = new ContatoTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataEmissao.setText("Data Emissão");
        add(lblDataEmissao, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataEmissao, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        chkEnviadoReceita.setText("Enviado à Receita");
        add(chkEnviadoReceita, constraints(2, 1, 1, new Insets(0, 5, 0, 0)));

        lblVersaoNFe.setText("Versão NFe");
        add(lblVersaoNFe, constraints(0, 2, 1, new Insets(3, 5, 0, 0)));
        add(txtVersaoNFe, constraints(0, 3, 1, new Insets(0, 5, 0, 0)));
        lblPeriodoEmissao.setText("Período de Emissão");
        add(lblPeriodoEmissao, constraints(1, 2, 1, new Insets(3, 5, 0, 0)));
        cmbPeriodoEmissao.setMinimumSize(new Dimension(250, 20));
        cmbPeriodoEmissao.setPreferredSize(new Dimension(250, 20));
        add(cmbPeriodoEmissao, constraints(1, 3, 2, new Insets(0, 5, 0, 0)));

        lblNumeroRecibo.setText("Número Recibo");
        add(lblNumeroRecibo, constraints(0, 4, 1, new Insets(3, 5, 0, 0)));
        txtNumeroRecibo.setMinimumSize(new Dimension(150, 18));
        txtNumeroRecibo.setPreferredSize(new Dimension(150, 18));
        add(txtNumeroRecibo, constraints(0, 5, 1, new Insets(0, 5, 0, 0)));
        lblStatusLote.setText("Status");
        add(lblStatusLote, constraints(1, 4, 1, new Insets(3, 5, 0, 0)));
        add(txtStatusLote, constraints(1, 5, 1, new Insets(0, 5, 0, 0)));

        lblMotivo.setText("Motivo");
        add(lblMotivo, constraints(0, 6, 1, new Insets(3, 5, 0, 0)));
        txtMotivo.setMinimumSize(new Dimension(500, 18));
        txtMotivo.setPreferredSize(new Dimension(500, 18));
        add(txtMotivo, constraints(0, 7, 4, new Insets(0, 5, 0, 0)));

        btnPesquisarNotas.setText("Pesquisar Notas");
        add(btnPesquisarNotas, constraints(0, 8, 1, new Insets(5, 5, 0, 0)));
        btnRemoverNotas.setText("Remover Notas");
        add(btnRemoverNotas, constraints(1, 8, 1, new Insets(5, 5, 0, 0)));
        btnEnviarLote.setText("Enviar Lote");
        add(btnEnviarLote, constraints(2, 8, 1, new Insets(5, 5, 0, 0)));
        btnRetransmitirLote.setText("Retransmitir Lote");
        add(btnRetransmitirLote, constraints(3, 8, 1, new Insets(5, 5, 0, 0)));

        scrollNotas.setMinimumSize(new Dimension(500, 250));
        scrollNotas.setPreferredSize(new Dimension(500, 250));
        scrollNotas.setViewportView(tblNotas);
        GridBagConstraints c = constraints(0, 9, 5, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scrollNotas, c);
    }

    /**
     * Anchors the component at the top left without fill; width is the number of grid columns it
     * spans.
     */
    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
