/*
 * Swing editing panel for a work-time planning record, made of a period, a company, a description,
 * a set of planned days with their hours and time slots, and a list of productive cells.
 * currentObjectToScreen copies a loaded entity into the fields and into the working day list.
 * screenToCurrentObject builds a fresh entity from those fields and relinks every day and cell to
 * it. Picking a date in the calendar searches the working list for that day and shows its hours
 * and slot table. Slot edits and deletions make the helper recompute day hours, and
 * somarTotalHoras then refreshes the grand total, while the "Informar Tempo" dialog regenerates
 * all days and a change of period discards them.
 */
package mentor.gui.frame.pcp.planejtempotrabalhopcp;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCPCelProdutiva;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.helpers.impl.planejtempotrabalhopcp.HelperPlanejTempoTrabalhoPCP;
import com.touchcomp.basementortools.tools.date.TDate;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.planejtempotrabalhopcp.ValidPlanejTempoTrabalhoPCP;

import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import datechooser.beans.DateChooserPanel;
import datechooser.events.SelectionChangedEvent;
import datechooser.events.SelectionChangedListener;
import datechooser.model.multiple.MultyDateChooseModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.celulaprodutiva.model.CelulaProdColumnModel;
import mentor.gui.frame.pcp.celulaprodutiva.model.CelulaProdTableModel;
import mentor.gui.frame.pcp.planejtempotrabalhopcp.auxiliar.InformarTempoPadraoFrame;
import mentor.gui.frame.pcp.planejtempotrabalhopcp.model.DiaPlanHorarioPCPColumnModel;
import mentor.gui.frame.pcp.planejtempotrabalhopcp.model.DiaPlanHorarioPCPTableModel;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Implements SelectionChangedListener so the embedded calendar reports each date pick to
 * onSelectionChange.
 */
public class PlanejTempoTrabalhoPCPFrame extends BasePanel implements SelectionChangedListener, New {

    /**
     * Built in the constructor rather than in initComponents, then placed inside scrollDatas; its
     * selected date decides which planned day the right-hand panel shows.
     */
    private DateChooserPanel pnlDateChooserPanel;
    /**
     * Raw list holding DiaPlanejTempoTrabalhoPCP items, used as the working set of planned days;
     * the same list object is handed to the entity built by screenToCurrentObject.
     */
    private List diasTrabalhoPCP = new ArrayList();
    /**
     * Day whose date equals the calendar selection, or null when no day matches; adding slots and
     * editing daily hours both act on this object.
     */
    private DiaPlanejTempoTrabalhoPCP diaPlanejTrabalhadoSelecionado;
    /**
     * Kept from the loaded entity so screenToCurrentObject can copy it onto the entity it
     * rebuilds.
     */
    private Timestamp dataAtualizacao;
    /**
     * Period last applied to the day list; txtPeriodoFocusLost compares the field against it, so
     * leaving an unchanged period field keeps the days.
     */
    private Object ultPeriodo;

    public PlanejTempoTrabalhoPCPFrame() {
        super();
        // Must run first, because it creates scrollDatas, both tables and the text fields used in
        // the lines below.
        initComponents();
        pnlDateChooserPanel = new DateChooserPanel();
        scrollDatas.setViewportView(pnlDateChooserPanel);
        pnlDateChooserPanel.setShowOneMonth(true);
        pnlDateChooserPanel.addSelectionChangedListener(this);
        txtTotalHorasTrab.setReadOnly();
        txtHorasTrabDia.setReadOnly();
        // These two calls replace the placeholder table models set inside initComponents with the
        // real models and column models.
        initTableCelulaProdutiva();
        initTableHorarios();
    }

    @Override
    public void initializeObject(Object o) {
        // Loads the plan held in currentObject, then each of its days one at a time, then its cell
        // list, each to depth 1.
        PlanejTempoTrabalhoPCP vo = (PlanejTempoTrabalhoPCP) currentObject;
        initializeObject(getDAO(), vo, 1);
        for (DiaPlanejTempoTrabalhoPCP d : vo.getDiaPlanejTempoTrabalhoPCP()) {
            initializeObject(getDAO(), d, 1);
        }
        initializeObject(getDAO(), vo.getCelulasProdutivas(), 1);
    }

    @Override
    public void currentObjectToScreen() {
        PlanejTempoTrabalhoPCP vo = (PlanejTempoTrabalhoPCP) currentObject;
        // With no current object, nothing on the screen is changed.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtPeriodo.setPeriod(vo.getPeriodo());
            // The calendar selection is moved to the first date of the loaded period.
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(txtPeriodo.getInitialDate());
            pnlDateChooserPanel.setSelectedDate(g);
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            // The entity's own day list becomes the working list, so later edits to days change
            // the same objects the loaded entity holds.
            setDiasTrabalhoPCP(vo.getDiaPlanejTempoTrabalhoPCP());
            txtTotalHorasTrab.setDouble(vo.getTotalHoras());
            dataAtualizacao = vo.getDataAtualizacao();
            tblCelulasProdutivas.addRows(vo.getCelulasProdutivas(), false);
            // Recording the loaded period means a later focus loss on an unchanged period field
            // does not wipe the loaded days.
            ultPeriodo = vo.getPeriodo();
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on every call instead of editing currentObject; identifier and
        // dataAtualizacao are copied over from the screen state.
        PlanejTempoTrabalhoPCP vo = new PlanejTempoTrabalhoPCP();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDescricao(txtDescricao.getText());
        vo.setTotalHoras(txtTotalHorasTrab.getDouble());
        // getDiasPlanejamento points each day at the new entity and returns the working list
        // itself, not a copy.
        vo.setDiaPlanejTempoTrabalhoPCP(getDiasPlanejamento(vo));
        vo.setCelulasProdutivas(tblCelulasProdutivas.getObjects());
        // Each cell row also gets its back-reference set to the new entity before it replaces
        // currentObject.
        vo.getCelulasProdutivas().forEach(i -> i.setPlanejTempoTrabalhoPCP(vo));
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getPlanejTempoTrabalhoPCPDAO();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    public void onSelectionChange(SelectionChangedEvent sce) {
        // The event source is cast to MultyDateChooseModel; a null selection leaves the currently
        // shown day as it was.
        MultyDateChooseModel m = (MultyDateChooseModel) sce.getSource();
        if (m.getSelectedDate() != null) {
            Date a = m.getSelectedDate().getTime();
            findTempoTrabalho(a);
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation is delegated to the ValidPlanejTempoTrabalhoPCP bean through isValidBefore.
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidPlanejTempoTrabalhoPCP.class));
    }

    @Override
    public void newAction() throws ExceptionService {
    }

    private void txtPeriodoFocusLost() {
        // Acts only when a period is entered and it differs from ultPeriodo. Example: a loaded
        // plan keeps its days when the user tabs through the field unchanged, but entering a
        // different period replaces the days with an empty list, clears the selection, the day
        // panel and the total, and records the new period.
        if ((txtPeriodo.getPeriod() != null) && ((null == (ultPeriodo) || (!(txtPeriodo.getPeriod().equals(ultPeriodo)))))) {
            setDiasTrabalhoPCP(new LinkedList());
            diaPlanejTrabalhadoSelecionado = null;
            showDiaPlanejamentoTrab();
            somarTotalHoras();
            ultPeriodo = txtPeriodo.getPeriod();
        }
    }

    private void findTempoTrabalho(Date a) {
        // The time part of the picked date is dropped so it can equal the stored day dates; the
        // first day with an equal date wins, and with no match the selection becomes null and the
        // panel is cleared.
        Date cleanDate = TDate.dataSemHora(a);
        diaPlanejTrabalhadoSelecionado = null;
        for (Object o : getDiasTrabalhoPCP()) {
            DiaPlanejTempoTrabalhoPCP d = (DiaPlanejTempoTrabalhoPCP) o;
            if (d.getDia().equals(cleanDate)) {
                diaPlanejTrabalhadoSelecionado = d;
                break;
            }
        }
        showDiaPlanejamentoTrab();
    }

    @Override
    public void clearScreen() {
        // Besides the fields, the day list, the selected day and the last period are reset, so the
        // next period typed always counts as a change.
        super.clearScreen();
        diasTrabalhoPCP = new ArrayList();
        diaPlanejTrabalhadoSelecionado = null;
        ultPeriodo = null;
    }

    private void txtHorasTrabDiaFocusLost() {
        // Caps a day at 24 hours: 24.0 is accepted, while 24.5 shows an error and returns focus to
        // the field without storing anything.
        if (txtHorasTrabDia.getDouble() <= 24.0) {
            if (diaPlanejTrabalhadoSelecionado != null) {
                // The value is written straight into the selected day, and the grand total is
                // summed again from all days.
                diaPlanejTrabalhadoSelecionado.setNumeroHorasTrab(txtHorasTrabDia.getDouble());
                somarTotalHoras();
            } else {
                // With no selected day the value has nowhere to go, so the user is sent to the
                // period field and the hours field is reset to 0.
                DialogsHelper.showError("Primeiro, informe o período.");
                txtPeriodo.requestFocus();
                txtHorasTrabDia.setDouble(0.0);
            }
        } else {
            DialogsHelper.showError("Número de horas deve ser menor ou igual a 24 horas.");
            txtHorasTrabDia.requestFocus();
        }
    }

    private void somarTotalHoras() {
        // Adds up the hours of every day in the working list, e.g. days of 8, 8 and 4 hours give
        // 20.0; an empty list gives 0.0.
        double tmp = 0;
        for (Object o : getDiasTrabalhoPCP()) {
            DiaPlanejTempoTrabalhoPCP d = (DiaPlanejTempoTrabalhoPCP) o;
            tmp += d.getNumeroHorasTrab();
            System.out.println(DateUtil.dateToStr(d.getDia()));
        }
        txtTotalHorasTrab.setDouble(tmp);
    }

    private void btnInformarTempoGeralActionPerformed() {
        HashMap h = InformarTempoPadraoFrame.getTempoGeneralizado();
        // A null map means the dialog returned nothing to apply, so the days are left as they
        // were.
        if (h == null) {
            return;
        }

        // keys 1 to 7: Sunday to Saturday
        Short infDom = (Short) h.get(1);
        Short infSeg = (Short) h.get(2);
        Short infTer = (Short) h.get(3);
        Short infQua = (Short) h.get(4);
        Short infQui = (Short) h.get(5);
        Short infSex = (Short) h.get(6);
        Short infSab = (Short) h.get(7);
        // The remaining entries are read by their fixed keys; each cast needs the stored value to
        // have that type, and a missing key yields null.
        Short horProdutivo = (Short) h.get(34);
        String obs = (String) h.get(33);
        Date dataIn = (Date) h.get(31);
        Date dataFim = (Date) h.get(32);

        HelperPlanejTempoTrabalhoPCP helper = getBean(HelperPlanejTempoTrabalhoPCP.class);
        // The helper gets the period, the seven weekday values, the date range, the extra values
        // and the current days (their plan link cleared by passing null); its result becomes the
        // new working list.
        setDiasTrabalhoPCP(helper.criarDiasTrabalho(txtPeriodo.getPeriod(), infDom, infSeg, infTer, infQua, infQui, infSex, infSab, dataIn, dataFim, horProdutivo, obs, getDiasPlanejamento(null)));

        // The calendar date is looked up again because the previously selected day belonged to the
        // list that was just replaced.
        if (pnlDateChooserPanel.getSelectedDate() != null) {
            findTempoTrabalho(pnlDateChooserPanel.getSelectedDate().getTime());
        }
        somarTotalHoras();
    }

    private List<DiaPlanejTempoTrabalhoPCP> getDiasPlanejamento(PlanejTempoTrabalhoPCP vo) {
        // Sets every day's back-reference to vo, which may be null, and returns the same list
        // object; with null, as the button handlers pass, the days stay unlinked until
        // screenToCurrentObject relinks them.
        for (Object o : getDiasTrabalhoPCP()) {
            DiaPlanejTempoTrabalhoPCP d = (DiaPlanejTempoTrabalhoPCP) o;
            d.setPlanejTempoTrabalhoPCP(vo);
        }
        return getDiasTrabalhoPCP();
    }

    private void btnRemoverCelulaActionPerformed() {
        tblCelulasProdutivas.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAdicionarCelulaActionPerformed() {
        // The user picks cells from a search list; a cell whose CelulaProdutiva already appears in
        // the table, compared with TMethods.isEquals, is skipped, so repeated searches add no
        // duplicate rows for cells already listed.
        List<CelulaProdutiva> celulas = finderLista(DAOFactory.getInstance().getDAOCelulaProdutiva());
        List<PlanejTempoTrabalhoPCPCelProdutiva> added = tblCelulasProdutivas.getObjects();
        for (CelulaProdutiva celula : celulas) {
            Optional<PlanejTempoTrabalhoPCPCelProdutiva> found = added.stream().filter(i -> TMethods.isEquals(i.getCelulaProdutiva(), celula)).findFirst();
            if (!found.isPresent()) {
                tblCelulasProdutivas.addRow(new PlanejTempoTrabalhoPCPCelProdutiva(celula));
            }
        }
    }

    private void initTableCelulaProdutiva() {
        // Replaces the placeholder model from initComponents and leaves the table editable.
        tblCelulasProdutivas.setModel(new CelulaProdTableModel(null));
        tblCelulasProdutivas.setColumnModel(new CelulaProdColumnModel());
        tblCelulasProdutivas.setReadWrite();
    }

    private void initTableHorarios() {
        // The anonymous model hooks every cell edit: after storing the value it has the helper
        // recompute the hours of all days from their slots, then shows the selected day's hours
        // and sums the grand total.
        tblHorarios.setModel(new DiaPlanHorarioPCPTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                HelperPlanejTempoTrabalhoPCP helper = PlanejTempoTrabalhoPCPFrame.this.getBean(HelperPlanejTempoTrabalhoPCP.class);
                helper.somarHorasTrabDias(PlanejTempoTrabalhoPCPFrame.this.getDiasTrabalhoPCP());
                txtHorasTrabDia.setDouble(diaPlanejTrabalhadoSelecionado.getNumeroHorasTrab());
                PlanejTempoTrabalhoPCPFrame.this.somarTotalHoras();
            }

        });
        // Sorting is turned off, both the current sorter and automatic sorter creation, so rows
        // stay in model order.
        tblHorarios.setRowSorter(null);
        tblHorarios.setColumnModel(new DiaPlanHorarioPCPColumnModel());
        tblHorarios.setAutoCreateRowSorter(false);
        tblHorarios.setReadWrite();
    }

    @Override
    public void print() throws ExceptionService {
        // This screen has no report, so printing always ends in an error message.
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // A failure whose message names UNQ1_PLANEJ_TEMPO_TRAB_PCP becomes a readable message
            // about a repeated description; any other ExceptionService is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PLANEJ_TEMPO_TRAB_PCP")) {
                throw new ExceptionService("Só pode haver uma Planejamento Horas Trabalho cadastrado com a mesma Descrição!");
            }
            throw ex;
        }
    }

    public List getDiasTrabalhoPCP() {
        // Returns the working list itself, so callers that change it change the screen state.
        return diasTrabalhoPCP;
    }

    public void setDiasTrabalhoPCP(List diasTrabalhoPCP) {
        // Only swaps the reference; callers refresh the day panel and the total themselves, as
        // txtPeriodoFocusLost and btnInformarTempoGeralActionPerformed do.
        this.diasTrabalhoPCP = diasTrabalhoPCP;
    }

    private void btnAdicionarActionPerformed() {
        // A new slot is linked to the selected day and appended to the slot table; with no
        // selected day the user is told to pick a work day first and nothing is added.
        if (diaPlanejTrabalhadoSelecionado != null) {
            DiaPlanejTempoTrabalhoPCPHor d = new DiaPlanejTempoTrabalhoPCPHor();
            d.setDiaPlanejTempoTrabPCP(diaPlanejTrabalhadoSelecionado);
            tblHorarios.addRow(d);
        } else {
            DialogsHelper.showInfo("Primeiro selecione um dia de trabalho.");
        }
    }

    private void showDiaPlanejamentoTrab() {
        // Shows the selected day's hours and slot rows, or clears both when no day is selected.
        if (diaPlanejTrabalhadoSelecionado != null) {
            txtHorasTrabDia.setDouble(diaPlanejTrabalhadoSelecionado.getNumeroHorasTrab());
            tblHorarios.addRows(diaPlanejTrabalhadoSelecionado.getDiaPlanejHorarios(), false);
        } else {
            txtHorasTrabDia.clear();
            tblHorarios.clear();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    //GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        txtPeriodo = new ContatoPeriodTextField();
        txtDescricao = new ContatoTextField();
        txtTotalHorasTrab = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        btnInformarTempoGeral = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtHorasTrabDia = new ContatoDoubleTextField();
        jScrollPane2 = new JScrollPane();
        tblHorarios = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnRemover = new ContatoDeleteButton();
        btnAdicionar = new ContatoButton();
        scrollDatas = new ContatoScrollPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblCelulasProdutivas = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnAdicionarCelula = new ContatoSearchButton();
        btnRemoverCelula = new ContatoDeleteButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 100, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Leaving the period field runs the check that may discard every planned day.
        txtPeriodo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPeriodoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtTotalHorasTrab, gridBagConstraints);

        contatoLabel5.setText("Total de Horas p/ Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        btnInformarTempoGeral.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnInformarTempoGeral.setText("Informar Tempo");
        btnInformarTempoGeral.setMinimumSize(new Dimension(150, 20));
        btnInformarTempoGeral.setPreferredSize(new Dimension(150, 20));
        btnInformarTempoGeral.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnInformarTempoGeralActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        add(btnInformarTempoGeral, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(300, 200));
        contatoPanel1.setPreferredSize(new Dimension(300, 200));
        contatoLabel4.setText("Total de Horas p/ Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        // Leaving the daily hours field checks the 24-hour cap and writes the value into the
        // selected day.
        txtHorasTrabDia.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtHorasTrabDiaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtHorasTrabDia, gridBagConstraints);

        // Placeholder model; initTableHorarios replaces it from the constructor.
        tblHorarios.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblHorarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        btnRemover.setMinimumSize(new Dimension(121, 20));
        btnRemover.setPreferredSize(new Dimension(121, 20));
        // Removing slots triggers a recount of the hours of all days.
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnRemover, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(121, 20));
        btnAdicionar.setPreferredSize(new Dimension(121, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnAdicionar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // Stays empty here; the constructor puts the calendar panel into this scroll pane.
        scrollDatas.setMinimumSize(new Dimension(300, 200));
        scrollDatas.setPreferredSize(new Dimension(300, 200));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(scrollDatas, gridBagConstraints);

        // The first tab holds the calendar on the left and the selected day's hours and slots on
        // the right.
        contatoTabbedPane1.addTab("Dias de Trabalho", contatoPanel2);

        // Placeholder model; initTableCelulaProdutiva replaces it from the constructor.
        tblCelulasProdutivas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblCelulasProdutivas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        btnAdicionarCelula.setMinimumSize(new Dimension(121, 20));
        btnAdicionarCelula.setPreferredSize(new Dimension(121, 20));
        btnAdicionarCelula.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarCelulaActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnAdicionarCelula, new GridBagConstraints());

        btnRemoverCelula.setMinimumSize(new Dimension(121, 20));
        btnRemoverCelula.setPreferredSize(new Dimension(121, 20));
        btnRemoverCelula.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverCelulaActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnRemoverCelula, new GridBagConstraints());

        contatoPanel3.add(contatoPanel4, new GridBagConstraints());

        // The second tab lists the productive cells linked to the plan, with add and remove
        // buttons.
        contatoTabbedPane1.addTab("Células Produtivas", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Thin wrapper that hands the focus event to the parameterless handler holding the logic.
     */
    private void txtPeriodoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtPeriodoFocusLost
        txtPeriodoFocusLost();
    }//GEN-LAST:event_txtPeriodoFocusLost

    private void txtHorasTrabDiaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtHorasTrabDiaFocusLost
        txtHorasTrabDiaFocusLost();
    }//GEN-LAST:event_txtHorasTrabDiaFocusLost

    private void btnInformarTempoGeralActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnInformarTempoGeralActionPerformed
        btnInformarTempoGeralActionPerformed();
    }//GEN-LAST:event_btnInformarTempoGeralActionPerformed

    private void btnRemoverCelulaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverCelulaActionPerformed
        btnRemoverCelulaActionPerformed();
    }//GEN-LAST:event_btnRemoverCelulaActionPerformed

    private void btnAdicionarCelulaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarCelulaActionPerformed
        btnAdicionarCelulaActionPerformed();
    }//GEN-LAST:event_btnAdicionarCelulaActionPerformed

    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        // Whatever the deletion throws is caught, so the recount below runs in every case.
        try {
            tblHorarios.deleteSelectedRowsFromStandardTableModel();
        } catch (Throwable e) {

        }
        HelperPlanejTempoTrabalhoPCP helper = getBean(HelperPlanejTempoTrabalhoPCP.class);
        // After slots are removed the helper recomputes hours for every day, passing the list with
        // plan links cleared.
        helper.somarHorasTrabDias(getDiasPlanejamento(null));
        // Only the selected day's hours field is refreshed here, and only when a day is selected.
        if (diaPlanejTrabalhadoSelecionado != null) {
            txtHorasTrabDia.setDouble(diaPlanejTrabalhadoSelecionado.getNumeroHorasTrab());
        }
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnAdicionarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        btnAdicionarActionPerformed();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionar;
    private ContatoSearchButton btnAdicionarCelula;
    private ContatoButton btnInformarTempoGeral;
    private ContatoDeleteButton btnRemover;
    private ContatoDeleteButton btnRemoverCelula;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoScrollPane scrollDatas;
    /**
     * Rows of PlanejTempoTrabalhoPCPCelProdutiva, copied into the entity by screenToCurrentObject.
     */
    private ContatoTable tblCelulasProdutivas;
    /**
     * Slot rows of the selected day, edited through the anonymous model set in initTableHorarios.
     */
    private ContatoTable tblHorarios;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    /**
     * Hours of the selected day, set read-only in the constructor and refreshed after each slot
     * change.
     */
    private ContatoDoubleTextField txtHorasTrabDia;
    private IdentificadorTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;
    /**
     * Sum of hours over all days, written in this class by somarTotalHoras and
     * currentObjectToScreen.
     */
    private ContatoDoubleTextField txtTotalHorasTrab;
    // End of variables declaration//GEN-END:variables
}
