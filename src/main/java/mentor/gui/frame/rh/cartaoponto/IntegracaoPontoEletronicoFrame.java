/*
 * Swing screen for editing an electronic time-clock integration record: a header, a point profile,
 * a date range, a table of collaborator items and a table of the selected collaborator's workdays.
 * Reading a file checks the profile and dates, asks for a file and runs the service's
 * "readArquivoPonto" operation on a wait thread, which fills the collaborator table. Selecting a
 * collaborator shows its days in the second table, and each edited day cell recomputes credits and
 * absences for every day of every listed collaborator. screenToCurrentObject and
 * currentObjectToScreen move the record between widgets and object. afterShow loads the profiles
 * and refuses to open the screen when none can be loaded.
 */
package mentor.gui.frame.rh.cartaoponto;

import com.touchcomp.basementor.model.vo.DiaHoraTrabalho;
import com.touchcomp.basementor.model.vo.IntegracaoPtEletronico;
import com.touchcomp.basementor.model.vo.ItemIntegPtEletronico;
import com.touchcomp.basementor.model.vo.PerfilIntegracaoPonto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.cartaoponto.model.DiaHorarioColumnModel;
import mentor.gui.frame.rh.cartaoponto.model.DiaHorarioTrabalhoTableModel;
import mentor.gui.frame.rh.cartaoponto.model.IntegracaoPontoColumnModel;
import mentor.gui.frame.rh.cartaoponto.model.IntegracaoPontoTableModel;
import mentor.gui.frame.rh.cartaoponto.relatorio.ListagemCartaoPontoFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.UtilIntegracaoPontoEletronico;

/**
 * One ActionListener serves all three buttons; actionPerformed tells them apart by event source.
 */
public class IntegracaoPontoEletronicoFrame extends BasePanel implements ActionListener {

    /**
     * initComponents must run before initTable, because initTable replaces the placeholder models
     * of the tables that initComponents creates; the button listeners are attached only once the
     * widgets exist.
     */
    public IntegracaoPontoEletronicoFrame() {
        initComponents();
        initTable();
        btnLeituraDoArquivo.addActionListener(this);
        btnAdicionarDia.addActionListener(this);
        btnRemoverDia.addActionListener(this);
    }

    private final TLogger logger = TLogger.get(IntegracaoPontoEletronicoFrame.class);
    /**
     * Holds the loaded record's update time so that screenToCurrentObject, which builds a fresh
     * record, can carry it forward; clearScreen resets it so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;

    /**
     * Builds the widgets and the outer GridBag layout: header in row 0, profile label and combo in
     * rows 1 and 2, the date panel in row 3, the read button in row 4 and the two table panels
     * side by side in row 5.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        btnLeituraDoArquivo = new ContatoButton();
        pnlColaboradores = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblColaboradores = new MentorTable();
        pnlDiaHorario = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblDiaHorarioTrabalho = new MentorTable();
        btnAdicionarDia = new ContatoButton();
        btnRemoverDia = new ContatoButton();
        cmbPerfilPonto = new MentorComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        btnLeituraDoArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageSelectAny()));
        btnLeituraDoArquivo.setText("Leitura do Arquivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(btnLeituraDoArquivo, gridBagConstraints);

        pnlColaboradores.setBorder(BorderFactory.createTitledBorder("Colaboradores"));
        pnlColaboradores.setMinimumSize(new Dimension(300, 300));
        pnlColaboradores.setPreferredSize(new Dimension(400, 400));
        // Placeholder four-by-four model; initTable swaps it for the integration table and column
        // models before the screen is used.
        tblColaboradores.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblColaboradores);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlColaboradores.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(pnlColaboradores, gridBagConstraints);

        pnlDiaHorario.setBorder(BorderFactory.createTitledBorder("Dia Horario Por Colaborador"));
        pnlDiaHorario.setMinimumSize(new Dimension(200, 200));
        pnlDiaHorario.setPreferredSize(new java.awt.Dimension(400, 400));
        // Placeholder model as well; initTable replaces it with the day-hour model whose edits
        // trigger the credit calculation.
        tblDiaHorarioTrabalho.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblDiaHorarioTrabalho);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the scroll pane spans the whole row
        // below the two buttons placed in row 0.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDiaHorario.add(jScrollPane1, gridBagConstraints);

        btnAdicionarDia.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarDia.setText("Adicionar Dia");
        btnAdicionarDia.setMaximumSize(new Dimension(143, 25));
        btnAdicionarDia.setMinimumSize(new Dimension(143, 25));
        btnAdicionarDia.setPreferredSize(new Dimension(143, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDiaHorario.add(btnAdicionarDia, gridBagConstraints);

        btnRemoverDia.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverDia.setText("Remover Dia");
        btnRemoverDia.setMaximumSize(new Dimension(143, 25));
        btnRemoverDia.setMinimumSize(new Dimension(143, 25));
        btnRemoverDia.setPreferredSize(new Dimension(143, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDiaHorario.add(btnRemoverDia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlDiaHorario, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbPerfilPonto, gridBagConstraints);

        contatoLabel1.setText("Perfil Ponto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Labels sit in row 0 and date fields in row 1 of the inner panel, both in columns 1 and
        // 2, so each label stands above its field.
        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(contatoPanel2, gridBagConstraints);
    }

    /**
     * Copies a loaded record onto the widgets; nothing happens when currentObject is null. The day
     * table is not filled here; it follows the collaborator selection listener set up in
     * initTable.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            IntegracaoPtEletronico vo = (IntegracaoPtEletronico) currentObject;
            // An identifier that is null or not positive is skipped, leaving the header's
            // identifier as it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            dataAtualizacao = vo.getDataAtualizacao();
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            tblColaboradores.addRows(vo.getItens(), false);
            cmbPerfilPonto.setSelectedItem(vo.getPerfilPonto());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
        }
    }

    /**
     * Always builds a new record from the widgets instead of changing the loaded one, so only the
     * values set below, plus the kept update time, reach the saved object.
     */
    @Override
    public void screenToCurrentObject() {
        IntegracaoPtEletronico vo = new IntegracaoPtEletronico();

        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setItens(tblColaboradores.getObjects());
        // Points each collaborator item back to the new parent record; without this loop the items
        // would keep whatever parent they had before, and the parent-child link would not match
        // the record being saved.
        for (ItemIntegPtEletronico item : vo.getItens()) {
            item.setIntegracao(vo);
        }
        vo.setPerfilPonto((PerfilIntegracaoPonto) cmbPerfilPonto.getSelectedItem());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOIntegracaoPontoEletronico();
    }

    @Override
    public void getFirstFocus() {
        btnLeituraDoArquivo.requestFocus();
    }

    /**
     * Events whose source is none of the three buttons are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnLeituraDoArquivo)) {
            leituraDoArquivo();
        } else if (e.getSource().equals(btnAdicionarDia)) {
            adicionarDia();
        } else if (e.getSource().equals(btnRemoverDia)) {
            removerDia();
        }
    }

    /**
     * Adds nothing beyond the base confirm behaviour.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * After the base reset, the header is pre-filled with the logged company and the current date,
     * and the kept update time is cleared, so a new record starts without the old one's timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        pnlCabecalho.setEmpresa(StaticObjects.getLogedEmpresa());
        pnlCabecalho.setDataCadastro(new Date());
    }

    /**
     * Checks run in order: profile first, then both dates. Focus goes to the initial date even
     * when only the final date is missing. Only after both checks pass does the file chooser open.
     */
    private void leituraDoArquivo() {

        if (cmbPerfilPonto.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro, selecione um Perfil.");
            return;
        }

        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe as datas.");
            txtDataInicial.requestFocus();
            return;
        }

        PerfilIntegracaoPonto perfil = (PerfilIntegracaoPonto) cmbPerfilPonto.getSelectedItem();

        File f = ContatoFileChooserUtilities.getFileToLoad();
        readArquivoPontoEletronico(f, perfil);
    }

    /**
     * Replaces the placeholder models with the integration and day-hour models, enables key
     * handling and makes both tables editable.
     */
    private void initTable() {
        tblColaboradores.setModel(new IntegracaoPontoTableModel(new ArrayList()));
        tblColaboradores.setColumnModel(new IntegracaoPontoColumnModel());
        tblColaboradores.setAutoKeyEventListener(true);
        tblColaboradores.setReadWrite();

        // The anonymous subclass recomputes credits after every cell edit. Because
        // calcularCreditos walks all collaborators and all their days, each single edit costs time
        // in proportion to the total number of days loaded.
        tblDiaHorarioTrabalho.setModel(new DiaHorarioTrabalhoTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularCreditos();
            }
        });
        tblDiaHorarioTrabalho.setColumnModel(new DiaHorarioColumnModel());
        tblDiaHorarioTrabalho.setAutoKeyEventListener(true);
        tblDiaHorarioTrabalho.setReadWrite();

        // Each selection change loads the selected collaborator's day list into the day table.
        // When the selection is cleared, the day table is left showing the last collaborator's
        // days.
        tblColaboradores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {

                if (tblColaboradores.getSelectedObject() != null) {
                    ItemIntegPtEletronico vo = (ItemIntegPtEletronico) tblColaboradores.getSelectedObject();
                    tblDiaHorarioTrabalho.addRows(vo.getDiaHorarios(), false);
                }
            }
        });
    }

    /**
     * Runs the read on a wait thread. The service receives the chosen file, the profile and the
     * logged company's identifier and returns the list of collaborator items.
     */
    private void readArquivoPontoEletronico(final File f, final PerfilIntegracaoPonto perfil) {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    List l = (List) CoreServiceFactory.getServiceIntegracaoCartaoPonto()
                        .execute(CoreRequestContext.newInstance()
                            .setAttribute("arquivo", f)
                            .setAttribute("perfil", perfil)
                            .setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador()),
                            "readArquivoPonto");
                    // After the rows are added, the first row is selected, which fires the
                    // selection listener and shows that collaborator's days at once.
                    tblColaboradores.addRows(l, false);
                    tblColaboradores.setSelectRows(0, 0);
                } catch (final ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
        ThreadExecuteWithWait.setMessage("Lendo o Arquivo de Ponto...");
    }

    /**
     * Opens the card listing report in a separate report frame; it does not use the record being
     * edited.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Relatorio de Conferencia de Complemento", new ListagemCartaoPontoFrame());
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);

    }

    /**
     * Adds one workday to the selected collaborator after asking for a date. Nothing is added when
     * no collaborator is selected or when the date is already present. The profile's daily hours
     * seed the new day.
     */
    private void adicionarDia() {
        boolean achou = false;
        ItemIntegPtEletronico item = (ItemIntegPtEletronico) tblColaboradores.getSelectedObject();
        PerfilIntegracaoPonto perfil = (PerfilIntegracaoPonto) cmbPerfilPonto.getSelectedItem();
        if (item == null) {
            DialogsHelper.showError("Primeiro, selecione um colaborador");
        } else {
            Date novaData = DialogsHelper.showInputDate("Adicionar Dia");
            if (novaData == null) {
                return;
            }

            for (DiaHoraTrabalho diaHorario : item.getDiaHorarios()) {
                // A day counts as a duplicate only when Date.equals matches to the millisecond, so
                // the same date with a different time of day is not caught. A cancelled input
                // dialog returns before this loop, so no day with a null date is added.
                if (diaHorario.getDataArquivo().equals(novaData)) {
                    achou = true;
                    break;
                }
            }

            if (!achou) {
                DiaHoraTrabalho novoDia = new DiaHoraTrabalho(novaData, perfil.getHorasTrabalhadasDia());
                novoDia.setItemInteg(item);
                // Weekday numbering follows Calendar.DAY_OF_WEEK, computed by getDiaSemana.
                novoDia.setDiaSemana(getDiaSemana(novaData));
                item.getDiaHorarios().add(novoDia);
                // Keeps the days in date order. Example: with days on the 3rd and the 10th, adding
                // the 5th gives the order 3rd, 5th, 10th. The sort works in place and returns the
                // same list, so the setter stores the very list that was just sorted.
                item.setDiaHorarios(ordenarListaDiaHorario(item.getDiaHorarios()));
                tblDiaHorarioTrabalho.repaint();
            } else {
                DialogsHelper.showError("Data já se encontra na tabela de horario.");
            }
        }
    }

    /**
     * Sorts the given list in place in ascending order of dataArquivo and returns that same list.
     * A null list returns null. Each day needs a non-null date, since compareTo is called on it.
     */
    private List ordenarListaDiaHorario(List<DiaHoraTrabalho> diaHorarios) {
        if (diaHorarios != null) {
            Collections.sort(diaHorarios, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {

                    DiaHoraTrabalho dia1 = (DiaHoraTrabalho) o1;
                    DiaHoraTrabalho dia2 = (DiaHoraTrabalho) o2;
                    return dia1.getDataArquivo().compareTo(dia2.getDataArquivo());
                }
            });
            return diaHorarios;
        }
        return null;
    }

    /**
     * This removes the selected rows from the day table and from the selected collaborator's days,
     * as the day table holds a copy of that list.
     */
    private void removerDia() {
        // The selected objects must be read before the rows are deleted, because the deletion
        // clears the selection they come from.
        ItemIntegPtEletronico item = (ItemIntegPtEletronico) tblColaboradores.getSelectedObject();
        List dias = tblDiaHorarioTrabalho.getSelectedObjects();
        tblDiaHorarioTrabalho.deleteSelectedRowsFromStandardTableModel();
        if (item != null) {
            // Removes the same day objects from the item's list; when no collaborator is selected,
            // only the table rows go away.
            item.getDiaHorarios().removeAll(dias);
        }
    }

    /**
     * For each day, the utility returns a signed hour balance from the day's start and end times,
     * the profile's daily hours and its tolerance. A negative value is stored as absences, with
     * credits at zero. Any other value is stored as credits, with absences at zero. Example: -1.5
     * gives faltas 1.5 and creditos 0.0; 2.0 gives faltas 0.0 and creditos 2.0; 0.0 gives zero for
     * both.
     */
    private void calcularCreditos() {

        try {
            for (Object obj : tblColaboradores.getObjects()) {
                PerfilIntegracaoPonto perfil = (PerfilIntegracaoPonto) cmbPerfilPonto.getSelectedItem();
                ItemIntegPtEletronico item = (ItemIntegPtEletronico) obj;
                for (Object ob : item.getDiaHorarios()) {
                    DiaHoraTrabalho dia = (DiaHoraTrabalho) ob;
                    Double valorRetorno = new UtilIntegracaoPontoEletronico().getCreditosHorasColaborador(dia.getDataArquivo(), dia.getHoraFinal(), dia.getHoraInicial(), perfil.getHorasTrabalhadasDia(), perfil.getTempoTolerancia());
                    if (valorRetorno < 0.0d) {
                        valorRetorno = Math.abs(valorRetorno);
                        dia.setFaltas(valorRetorno);
                        dia.setCreditos(0.0);
                    } else {
                        dia.setFaltas(0.0);
                        dia.setCreditos(valorRetorno);
                    }

                }
            }
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Fills the profile combo with every stored profile. When the lookup fails, the error is shown
     * and c stays null, so the screen is also blocked by FrameDependenceException, just as when no
     * profile exists.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        String msgPerfilPonto = "Primeiro, informe um Perfil do Arquivo do Ponto ";

        try {
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOPerfilIntegracaoPonto());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        if (c != null && !c.isEmpty()) {

            cmbPerfilPonto.setModel(new DefaultComboBoxModel(c.toArray()));

        } else {
            throw new FrameDependenceException(msgPerfilPonto);
        }
    }

    /**
     * Returns the Calendar.DAY_OF_WEEK value in the default time zone, where Sunday is 1 and
     * Saturday is 7. Example: a Monday gives 2.
     */
    private Integer getDiaSemana(Date novaData) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(novaData);
        return g.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have filled it first. Checks run in
     * order: initial date, final date, then profile. The first missing value shows its message,
     * moves focus to its field and stops the save.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;

        IntegracaoPtEletronico vo = (IntegracaoPtEletronico) currentObject;

        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data inicial");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data final");
            txtDataFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPerfilPonto());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o perfil de ponto");
            cmbPerfilPonto.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Widget fields created in initComponents; the two tables get their working models in
     * initTable.
     */
    private ContatoButton btnAdicionarDia;
    private ContatoButton btnLeituraDoArquivo;
    private ContatoButton btnRemoverDia;
    private MentorComboBox cmbPerfilPonto;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlColaboradores;
    private ContatoPanel pnlDiaHorario;
    private MentorTable tblColaboradores;
    private MentorTable tblDiaHorarioTrabalho;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

}
