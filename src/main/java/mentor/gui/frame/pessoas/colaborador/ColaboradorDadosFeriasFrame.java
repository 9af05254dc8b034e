/*
 * Provides a Swing editing panel for a collaborator's vacation records, each covering an
 * acquisition period, an enjoyment interval, a value, absences, a receipt number and a payment
 * date. The constructor builds the widgets and binds the toolbar to this panel. It then swaps the
 * placeholder table model for one typed to ColaboradorDadosFerias. Records move between form and
 * object through screenToCurrentObject and currentObjectToScreen, and every saved object is tied
 * to the colaborador field, which callers must set with setColaborador first. Confirm, delete,
 * cancel and clear each end by refilling the table from the base panel's list, so the grid mirrors
 * that list after each action.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.model.ColaboradorDadosFeriasColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.ColaboradorDadosFeriasTableModel;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ColaboradorDadosFeriasFrame extends BasePanel implements New, Edit, Confirm, Cancel, Delete {

    private TLogger logger = TLogger.get(this.getClass());
    private List list = new ArrayList();
    /**
     * Holds the update timestamp of the loaded record, which no widget shows, so
     * screenToCurrentObject can write it back unchanged.
     */
    private Timestamp dataAtualizacao;
    /**
     * Owner of the records being edited, supplied from outside through setColaborador; newAction
     * refuses to start without it, and the start-date check reads its admission date.
     */
    private Colaborador colaborador;
    private ContatoCheckBox chcFechado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlPeriodoAquisitvo;
    private ContatoTable tblAtualizacaoFerias;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFimPeriodo;
    private ContatoDateTextField txtDataInicioPeriodo;
    private ContatoDateTextField txtDataPagamento;
    private ContatoDateTextField txtFimGozoFerias;
    private ContatoLongTextField txtIdentificador;
    private ContatoDateTextField txtInicioGozoFerias;
    private ContatoDoubleTextField txtNrFaltas;
    private ContatoLongTextField txtNumeroReciboFerias;
    private ContatoDoubleTextField txtValorFerias;

    /**
     * Creates new form ColaboradorDadosFeriasFrame
     */
    public ColaboradorDadosFeriasFrame() {
        // Components must exist before the toolbar is bound and before the table gets its real
        // model and selection listener.
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        initTableDadosFerias();
    }

    /**
     * Places the widgets on nested GridBagLayouts: toolbar in row 0, identifier and registration
     * date in rows 2 and 3, receipt and payment panel in row 4, acquisition and enjoyment panels
     * in row 8, checkbox and value panel in row 10, and the table starting at column 18 spanning
     * 14 rows.
     */
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlPeriodoAquisitvo = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicioPeriodo = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtDataFimPeriodo = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtInicioGozoFerias = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        txtFimGozoFerias = new ContatoDateTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        txtValorFerias = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtNrFaltas = new ContatoDoubleTextField();
        jScrollPane1 = new JScrollPane();
        tblAtualizacaoFerias = new ContatoTable();
        // The toolbar is built with this panel; the constructor also calls setBasePanel on it
        // after layout.
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        chcFechado = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        txtNumeroReciboFerias = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtDataPagamento = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Read-only because the identifier is only ever filled from a loaded record in
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setMinimumSize(new Dimension(90, 18));
        txtDataCadastro.setPreferredSize(new Dimension(90, 18));
        // Read-only; clearScreen fills it with the current date, and loaded records overwrite it.
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        add(txtDataCadastro, gridBagConstraints);

        pnlPeriodoAquisitvo.setBorder(javax.swing.BorderFactory.createTitledBorder("Periodo Aquisitivo"));
        pnlPeriodoAquisitvo.setMinimumSize(new Dimension(220, 70));
        pnlPeriodoAquisitvo.setPreferredSize(new Dimension(220, 70));

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPeriodoAquisitvo.add(contatoLabel2, gridBagConstraints);

        txtDataInicioPeriodo.setMinimumSize(new Dimension(90, 18));
        txtDataInicioPeriodo.setPreferredSize(new Dimension(90, 18));
        // Leaving the start-date field triggers validarDataInicialPeriodoAquisitivo, which may
        // fill the end date.
        txtDataInicioPeriodo.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtDataInicioPeriodoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPeriodoAquisitvo.add(txtDataInicioPeriodo, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPeriodoAquisitvo.add(contatoLabel3, gridBagConstraints);

        txtDataFimPeriodo.setMinimumSize(new Dimension(90, 18));
        txtDataFimPeriodo.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPeriodoAquisitvo.add(txtDataFimPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(pnlPeriodoAquisitvo, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createTitledBorder("Dados Ferias")));
        contatoPanel1.setMinimumSize(new Dimension(220, 70));
        contatoPanel1.setPreferredSize(new Dimension(220, 70));

        contatoLabel5.setText("Inicio Gozo Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtInicioGozoFerias.setMinimumSize(new Dimension(90, 18));
        txtInicioGozoFerias.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtInicioGozoFerias, gridBagConstraints);

        contatoLabel6.setText("Fim Gozo Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtFimGozoFerias.setMinimumSize(new Dimension(90, 18));
        txtFimGozoFerias.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtFimGozoFerias, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setPreferredSize(new Dimension(200, 50));

        contatoLabel7.setText("Valor Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        txtValorFerias.setMinimumSize(new Dimension(90, 18));
        txtValorFerias.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(txtValorFerias, gridBagConstraints);

        contatoLabel8.setText("Nr de Faltas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        txtNrFaltas.setMinimumSize(new Dimension(90, 18));
        txtNrFaltas.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNrFaltas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(450, 292));
        jScrollPane1.setPreferredSize(new Dimension(450, 292));

        // Placeholder model with four empty rows; initTableDadosFerias replaces it together with
        // the column model.
        tblAtualizacaoFerias.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblAtualizacaoFerias.setMaximumSize(new Dimension(300, 64));
        tblAtualizacaoFerias.setMinimumSize(new Dimension(300, 64));
        tblAtualizacaoFerias.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane1.setViewportView(tblAtualizacaoFerias);

        gridBagConstraints = new GridBagConstraints();
        // Column 18 with width 22 and height 14 puts the table to the right of all the form
        // fields, spanning the rows they occupy.
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.ipadx = 3;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        chcFechado.setText("Periodo Fechado?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(chcFechado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroReciboFerias, gridBagConstraints);

        contatoLabel4.setText("Nr. Recibo Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        contatoLabel10.setText("Data de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel10, gridBagConstraints);

        txtDataPagamento.setMinimumSize(new Dimension(90, 18));
        txtDataPagamento.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel3, gridBagConstraints);
    }

    /**
     * Only forwards the focus-lost event to the end-date calculation.
     */
    private void txtDataInicioPeriodoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataInicioPeriodoFocusLost
        validarDataInicialPeriodoAquisitivo();
    }//GEN-LAST:event_txtDataInicioPeriodoFocusLost


    @Override
    public void currentObjectToScreen() {
        // With no current object the form is left as it is.
        if (currentObject != null) {
            ColaboradorDadosFerias vo = (ColaboradorDadosFerias) currentObject;
            // The identifier is written only when positive, so a record without one leaves the
            // field's previous text in place.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtNumeroReciboFerias.setLong(vo.getRecidoFerias());
            txtDataInicioPeriodo.setCurrentDate(vo.getDataInicioPeriodo());
            txtDataFimPeriodo.setCurrentDate(vo.getDataFimPeriodo());
            txtInicioGozoFerias.setCurrentDate(vo.getInicioGozoFerias());
            txtFimGozoFerias.setCurrentDate(vo.getFimGozoFerias());
            txtValorFerias.setDouble(vo.getValorFerias());
            txtNrFaltas.setDouble(vo.getNumeroFaltas());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Cached in a field rather than shown, so the timestamp survives a load-then-save
            // round trip.
            dataAtualizacao = vo.getDataAtualizacao();
            chcFechado.setSelectedFlag(vo.getFechado());
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object each time instead of changing the loaded one, so any property of
        // the record not copied here is absent from what gets saved.
        ColaboradorDadosFerias vo = new ColaboradorDadosFerias();
        // A new record, whose field is empty or zero, leaves the identifier unset on the object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setRecidoFerias(txtNumeroReciboFerias.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataInicioPeriodo(txtDataInicioPeriodo.getCurrentDate());
        vo.setDataFimPeriodo(txtDataFimPeriodo.getCurrentDate());
        vo.setInicioGozoFerias(txtInicioGozoFerias.getCurrentDate());
        vo.setFimGozoFerias(txtFimGozoFerias.getCurrentDate());
        vo.setValorFerias(txtValorFerias.getDouble());
        vo.setNumeroFaltas(txtNrFaltas.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        // Ties the record to whichever collaborator was last given to setColaborador.
        vo.setColaborador(getColaborador());
        vo.setFechado(chcFechado.isSelectedFlag());
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOColaboradorDadosFerias();
    }

    @Override
    public void getFirstFocus() {
        // Sends focus to the receipt number, the one field isValidBeforeSave requires.
        txtNumeroReciboFerias.requestFocus();
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    private void initTableDadosFerias() {
        // Swaps in the typed model and column model over an empty list; rows come later from
        // updateTableDadosFerias.
        tblAtualizacaoFerias.setDontController();
        // Without a sorter, the view row from getSelectedRow equals the model row, which
        // setCurrentIndex below depends on.
        tblAtualizacaoFerias.setRowSorter(null);
        tblAtualizacaoFerias.setModel(new ColaboradorDadosFeriasTableModel(new ArrayList<ColaboradorDadosFerias>()));
        tblAtualizacaoFerias.setColumnModel(new ColaboradorDadosFeriasColumnModel());
        tblAtualizacaoFerias.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ColaboradorDadosFerias dadosFerias = (ColaboradorDadosFerias) tblAtualizacaoFerias.getSelectedObject();
                // A selection loads a record only when the toolbar state is 0; in any other state
                // the form keeps its contents.
                if (dadosFerias != null && toolbarItensBasicButtons1.getState() == 0) {
                    // The order matters: the current object and index are set, the navigation
                    // buttons refreshed for the new index, and only then is the form painted.
                    setCurrentObject(dadosFerias);
                    setCurrentIndex(tblAtualizacaoFerias.getSelectedRow());
                    toolbarItensBasicButtons1.manageItemNavigationButtons();
                    currentObjectToScreen();

                }
            }
        });
    }

    public void updateTableDadosFerias() {
        // Rebuilds the grid from the base panel's list instead of patching single rows, so it
        // shows whatever the base panel now holds.
        tblAtualizacaoFerias.clear();
        tblAtualizacaoFerias.addRows(super.getList(), false);
    }

    @Override
    public void setList(List list) {
        // An empty list clears the form before it is stored. This calls the base clearScreen, not
        // this class's override, so the date default and table refresh are skipped. The list must
        // not be null.
        if (list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    @Override
    public void newAction() throws ExceptionService {
        // Stops a new record before any editing starts when no collaborator is set, since
        // screenToCurrentObject would attach none.
        if (getColaborador() == null) {
            throw new ExceptionService("Primeiro, selecione um colaborador na tabela acima.");
        }
    }

    @Override
    public void cancelAction() {
        // Reloads the grid so it matches the base list again after a cancelled edit.
        updateTableDadosFerias();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The base class persists the record first; the table is refreshed afterwards so it shows
        // the saved state.
        super.confirmAction();
        updateTableDadosFerias();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion goes through the base class before the grid is rebuilt, so the removed row
        // disappears from view.
        super.deleteAction();
        updateTableDadosFerias();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clear, a new record defaults its registration date to now, and the grid
        // is refreshed.
        txtDataCadastro.setCurrentDate(new Date());
        updateTableDadosFerias();
    }

    private void validarDataInicialPeriodoAquisitivo() {
        // Only fills the end date when it is empty and a start date exists, so an end date the
        // user typed is never replaced. getColaborador() must be non-null here because its
        // admission date is read.
        if (txtDataFimPeriodo.getCurrentDate() == null && txtDataInicioPeriodo.getCurrentDate() != null) {
            // Both branches compute the same result: start plus one year minus one day. A start on
            // day 10 of a month gives day 9 of that month one year later.
            if (!getColaborador().getDataAdmissao().equals(txtDataInicioPeriodo.getCurrentDate())) {
                GregorianCalendar g = new GregorianCalendar();
                g.setTime(txtDataInicioPeriodo.getCurrentDate());

                // Adding the year before taking away the day means a start on the first of a month
                // ends on the last day of the previous month a year later.
                g.add(GregorianCalendar.YEAR, 1);
                g.add(GregorianCalendar.DAY_OF_YEAR, -1); // perdendo 1 dia
                txtDataFimPeriodo.setCurrentDate(g.getTime());
            } else { // se a data inicial for a mesma da admissao,
                // conta +1 ano -1 dia.
                GregorianCalendar g = new GregorianCalendar();
                g.setTime(txtDataInicioPeriodo.getCurrentDate());
                g.add(GregorianCalendar.YEAR, 1);
                g.add(GregorianCalendar.DAY_OF_YEAR, -1);
                txtDataFimPeriodo.setCurrentDate(g.getTime());
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {

        Boolean retValue = true;
        // The receipt check below reads this object, so screenToCurrentObject must have copied the
        // form into it first; the enjoyment check reads the date fields directly.
        ColaboradorDadosFerias vo = (ColaboradorDadosFerias) currentObject;

        //methodo: Valida se tem um intervalo de começo ate o fim ferias menor ou igual a 30 dias,
        // isso validando os dois campos começo e fim
        Integer resultGozo = CalculoEventoUtilities.dataDiff(
                txtInicioGozoFerias.getCurrentDate(), txtFimGozoFerias.getCurrentDate());

        // The value from dataDiff is increased by one, so both ends of the interval count. A
        // result of 29 gives 30 and passes, while 30 gives 31 and is rejected.
        if ((resultGozo + 1) > 30) {
            DialogsHelper.showError("Dias de Gozo maior que 30!");

            // Both enjoyment dates are emptied on rejection, so the user must enter the interval
            // again before saving.
            txtInicioGozoFerias.clear();
            txtFimGozoFerias.clear();
            return false;
        }

        // The receipt number is the only field required here; when it is missing, focus returns to
        // it so the user can fill it in.
        retValue = TextValidation.validateRequired(vo.getRecidoFerias());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o numero do recibo de ferias.");
            txtNumeroReciboFerias.requestFocus();
            return false;
        }
        return true;
    }

}
