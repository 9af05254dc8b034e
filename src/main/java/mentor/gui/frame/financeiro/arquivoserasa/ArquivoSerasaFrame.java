/*
 * A Swing form for editing an ArquivoSerasa record: a date range, a periodicity and the company,
 * plus two tables listing the titles and the people the record covers. Pressing Filtrar checks the
 * range and, on a background task, asks the ArquivoSerasa service for paid, altered and emitted
 * titles. It merges them so no title appears twice in the Títulos table, builds one row per
 * distinct person in the Pessoas table, and then disables the range and periodicity fields.
 * currentObjectToScreen and screenToCurrentObject move data between the fields and the record, and
 * dataAtualizacao is kept in a field so it survives that round trip. The option menu sends the
 * current record or chosen files to the same service to write the Serasa file, the registration
 * data file or a reconciliation file, or finds records through their titles.
 */
package mentor.gui.frame.financeiro.arquivoserasa;

import com.touchcomp.basementor.model.vo.ArquivoSerasa;
import com.touchcomp.basementor.model.vo.Periodicidade;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaArquivoSerasa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloArquivoSerasa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.arquivoserasa.model.PessoasArquivoSerasaColumnModel;
import mentor.gui.frame.financeiro.arquivoserasa.model.PessoasArquivoSerasaTableModel;
import mentor.gui.frame.financeiro.arquivoserasa.model.TitulosArquivoSerasaColumnModel;
import mentor.gui.frame.financeiro.arquivoserasa.model.TitulosArquivoSerasaTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.OptionMenu;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ArquivoSerasaFrame extends BasePanel implements ActionListener, OptionMenuClass {

    private TLogger logger = TLogger.get(ArquivoSerasaFrame.class);
    /**
     * Update timestamp of the loaded record. No field shows it, so it is held here between
     * currentObjectToScreen and screenToCurrentObject and written back unchanged.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnFiltrar;
    private ContatoButton btnRemover;
    private MentorComboBox cmbPeriodicidade;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPeriodicidade;
    private ContatoPanel pnlPessoas;
    private ContatoPanel pnlTitulos;
    private MentorTable tblPessoas;
    private MentorTable tblTitulos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters: initComponents creates every widget, initEvents then wires the combo's DAO
     * and the filter button, and initTable replaces the placeholder table models that were set
     * during layout.
     */
    public ArquivoSerasaFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    /**
     * The periodicity combo reads its items through this DAO when afterShow calls updateComboBox.
     * Only btnFiltrar is routed to actionPerformed; the remove button is bound to the title table
     * in initTable.
     */
    private void initEvents() {
        cmbPeriodicidade.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOPeriodicidade());
        btnFiltrar.addActionListener(this);
    }

    /**
     * Both tables start empty with their own table and column models. addRemoveButton binds
     * btnRemover to tblTitulos, so the button removes titles only; the person table has no remove
     * button.
     */
    private void initTable() {
        tblTitulos.setModel(new TitulosArquivoSerasaTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TitulosArquivoSerasaColumnModel());
        tblTitulos.setAutoKeyEventListener(true);
        tblTitulos.addRemoveButton(btnRemover);
        tblTitulos.setReadWrite();

        // Each selection change in the title table rebuilds the person list from all objects in
        // the title table, not only from the selected row.
        tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                preencherPessoa(tblTitulos.getObjects());
            }
        });

        tblPessoas.setModel(new PessoasArquivoSerasaTableModel(new ArrayList()));
        tblPessoas.setColumnModel(new PessoasArquivoSerasaColumnModel());
        tblPessoas.setAutoKeyEventListener(true);
        tblPessoas.setReadWrite();
    }

    /**
     * Builds everything on one GridBagLayout. Row 0 holds the identifier label; row 1 the
     * identifier, registration date and company; rows 2 and 3 the date labels and fields; rows 4
     * and 5 the periodicity. Row 6 holds the tabbed pane, which spans three columns and takes all
     * extra space.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        lblPeriodicidade = new ContatoLabel();
        cmbPeriodicidade = new MentorComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlTitulos = new ContatoPanel();
        btnFiltrar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new MentorTable();
        pnlPessoas = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblPessoas = new MentorTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        lblPeriodicidade.setText("Periodicidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblPeriodicidade, gridBagConstraints);

        cmbPeriodicidade.setMinimumSize(new Dimension(285, 25));
        cmbPeriodicidade.setPreferredSize(new Dimension(285, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbPeriodicidade, gridBagConstraints);

        btnFiltrar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnFiltrar.setText("Filtrar");
        btnFiltrar.setMaximumSize(new Dimension(120, 20));
        btnFiltrar.setMinimumSize(new Dimension(120, 20));
        btnFiltrar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTitulos.add(btnFiltrar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(120, 20));
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTitulos.add(btnRemover, gridBagConstraints);

        // Placeholder four-column model; initTable replaces it once construction reaches that
        // step.
        tblTitulos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlTitulos.add(jScrollPane1, gridBagConstraints);

        // The Títulos tab holds the filter and remove buttons above the title table, while the
        // Pessoas tab holds only its table.
        contatoTabbedPane1.addTab("Títulos", pnlTitulos);

        tblPessoas.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblPessoas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlPessoas.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Pessoas", pnlPessoas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Copies the record into the fields; a null current object leaves the screen as it is. Title
     * and person rows come from the record's own lists, with no new search.
     */
    @Override
    public void currentObjectToScreen() {
        ArquivoSerasa vo = (ArquivoSerasa) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            cmbPeriodicidade.setSelectedItem(vo.getPeriodicidade());
            tblTitulos.addRows(vo.getTituloArquivoSerasa(), false);
            tblPessoas.addRows(vo.getPessoaArquivoSerasa(), false);
        }
    }

    /**
     * Builds a new ArquivoSerasa from the fields rather than editing the loaded instance. The
     * identifier and dataAtualizacao are what carry over the loaded record's identity and
     * timestamp.
     */
    @Override
    public void screenToCurrentObject() {
        ArquivoSerasa vo = new ArquivoSerasa();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setPeriodicidade((Periodicidade) cmbPeriodicidade.getSelectedItem());
        // Each child row gets its back-reference set to the new record before the lists are
        // attached. This way titles and people point at the object being built, including rows
        // that came with an earlier loaded instance.
        for (Object o : tblTitulos.getObjects()) {
            TituloArquivoSerasa t = (TituloArquivoSerasa) o;
            t.setArquivoSerasa(vo);
        }
        vo.setTituloArquivoSerasa(tblTitulos.getObjects());
        for (Object o : tblPessoas.getObjects()) {
            PessoaArquivoSerasa p = (PessoaArquivoSerasa) o;
            p.setArquivoSerasa(vo);
        }
        vo.setPessoaArquivoSerasa(tblPessoas.getObjects());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOArquivoSerasa();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * After the base clear, index -1 leaves the periodicity combo with nothing selected.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        cmbPeriodicidade.setSelectedIndex(-1);
    }

    /**
     * Reads currentObject, so it checks the record last built by screenToCurrentObject, not the
     * fields directly. The checks stop at the first missing value, in the order Data Inicial, Data
     * Final, Periodicidade, and focus moves to the matching field.
     */
    @Override
    public boolean isValidBeforeSave() {
        ArquivoSerasa vo = (ArquivoSerasa) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (retValue == false) {
            DialogsHelper.showError("Data Inicial é obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (retValue == false) {
            DialogsHelper.showError("Data Final é obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPeriodicidade());
        if (retValue == false) {
            DialogsHelper.showError("Periodicidade é obrigatório!");
            cmbPeriodicidade.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Loads the periodicity list once the form is shown and clears the selection so no item is
     * preselected. A service error or an empty result is logged and turned into a
     * FrameDependenceException with a message for the user.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbPeriodicidade.updateComboBox();
            cmbPeriodicidade.setSelectedIndex(-1);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Periodicidade!" + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Nenhum Periodicidade encontrado! Entre em contato com o suporte técnico!");
        }
    }

    /**
     * Only the filter button is registered with this listener; any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnFiltrar)) {
            pesquisarTitulo();
        }
    }

    /**
     * Checks the screen dates before searching: both must be set, and the final date may not come
     * before the initial one. Because before() is strict, the same day in both fields passes and
     * searches that single day, while a final date one day earlier than the initial date is
     * rejected.
     */
    private void pesquisarTitulo() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            return;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            return;
        }
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial não pode ser maior que Data Final!");
            return;
        }
        pesquisarTitulosPessoas();
    }

    /**
     * Runs the search on a MentorRunnable handed to the main frame. If a service call fails, the
     * error is logged and shown, and since the tables are filled only after all three queries
     * return, they stay as they were.
     */
    private void pesquisarTitulosPessoas() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Filtrando Títulos") {

            public void run() {
                try {
                    pesquisarTitulos();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os títulos! " + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * All three service queries share one request context that carries DATA_INICIAL and
     * DATA_FINAL. The order in which the lists are passed on sets priority: a title found as paid
     * wins over the same title found as altered or emitted. The person table is then built from
     * the whole title table, and the filter fields are disabled.
     */
    private void pesquisarTitulos() throws ExceptionService {

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
        r.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());

        List<TituloArquivoSerasa> listTitulosPagos = (List) CoreServiceFactory.getServiceArquivoSerasa().execute(r, "pesquisarTituloPagos");
        List<TituloArquivoSerasa> listTitulosAlterados = (List) CoreServiceFactory.getServiceArquivoSerasa().execute(r, "pesquisarTituloAlterados");
        List<TituloArquivoSerasa> listTitulosEmitidos = (List) CoreServiceFactory.getServiceArquivoSerasa().execute(r, "pesquisarTituloEmitidos");
        preencherTitulo(listTitulosPagos, listTitulosAlterados, listTitulosEmitidos);
        preencherPessoa(tblTitulos.getObjects());
        bloquearCampos();
    }

    /**
     * Merges the three lists and keeps only the first entry for each title. Each list reaches its
     * title by a different path: the payment's title, the log's title, or the entry's own title.
     * For example, if title X is both paid and emitted, only the paid entry is kept.
     */
    private void preencherTitulo(List<TituloArquivoSerasa> listTitulosPagos, List<TituloArquivoSerasa> listTitulosAlterados, List<TituloArquivoSerasa> listTitulosEmitidos) {

        List<TituloArquivoSerasa> listTituloArquivoSerasa = new ArrayList<TituloArquivoSerasa>();
        for (TituloArquivoSerasa t : listTitulosPagos) {
            // Paid entries are read through getBaixaTitulo with no null test, so each must carry a
            // payment. Likewise, each entry in the altered list must carry a log.
            if (verificarTitulosDuplicados(listTituloArquivoSerasa, t.getBaixaTitulo().getTitulo())) {
                listTituloArquivoSerasa.add(t);
            }
        }
        for (TituloArquivoSerasa t : listTitulosAlterados) {
            if (verificarTitulosDuplicados(listTituloArquivoSerasa, t.getLogTitulos().getTitulo())) {
                listTituloArquivoSerasa.add(t);
            }
        }
        for (TituloArquivoSerasa t : listTitulosEmitidos) {
            if (verificarTitulosDuplicados(listTituloArquivoSerasa, t.getTitulo())) {
                listTituloArquivoSerasa.add(t);
            }
        }

        tblTitulos.addRows(listTituloArquivoSerasa, false);
    }

    /**
     * Returns true when t is not yet in the list, meaning the entry may be added. Each existing
     * entry is compared through whichever of its payment, log or own title is set. The scan covers
     * the whole list, with no early exit, and ends false if any entry matches.
     */
    private boolean verificarTitulosDuplicados(List<TituloArquivoSerasa> listTituloArquivoSerasa, Titulo t) {
        boolean b = true;
        for (TituloArquivoSerasa tituloArquivoSerasa : listTituloArquivoSerasa) {
            if ((tituloArquivoSerasa.getBaixaTitulo() != null
                    && tituloArquivoSerasa.getBaixaTitulo().getTitulo().equals(t))
                    || (tituloArquivoSerasa.getLogTitulos() != null
                    && tituloArquivoSerasa.getLogTitulos().getTitulo() != null
                    && tituloArquivoSerasa.getLogTitulos().getTitulo().equals(t))
                    || (tituloArquivoSerasa.getTitulo() != null
                    && tituloArquivoSerasa.getTitulo().equals(t))) {
                b = false;
            }
        }
        return b;
    }

    /**
     * Builds one PessoaArquivoSerasa for each distinct person across the given titles. The person
     * comes from the first source present: the payment's title; then the log's title; then, for a
     * log with no title, its item log data; and otherwise the entry's own title.
     */
    private void preencherPessoa(List<TituloArquivoSerasa> listTituloArquivoSerasa) {
        List<PessoaArquivoSerasa> listPessoaArquivoSerasa = new ArrayList<PessoaArquivoSerasa>();
        for (TituloArquivoSerasa t : listTituloArquivoSerasa) {

            PessoaArquivoSerasa p = new PessoaArquivoSerasa(
                    t.getBaixaTitulo() != null ? t.getBaixaTitulo().getTitulo().getPessoa()
                    : (t.getLogTitulos() != null && t.getLogTitulos().getTitulo() != null ? t.getLogTitulos().getTitulo().getPessoa()
                    : (t.getLogTitulos() != null && t.getLogTitulos().getTitulo() == null ? t.getLogTitulos().getItemLogDadosTitulo().getPessoa()
                    : t.getTitulo().getPessoa())));
            // Keeps only the first row per person, so two titles of the same customer give a
            // single row.
            if (verificarPessoasDuplicados(listPessoaArquivoSerasa, p.getPessoa())) {
                listPessoaArquivoSerasa.add(p);
            }
        }
        tblPessoas.addRows(listPessoaArquivoSerasa, false);
    }

    /**
     * True when p is not yet in the list; every row is compared with Pessoa equals.
     */
    private boolean verificarPessoasDuplicados(List<PessoaArquivoSerasa> listPessoaArquivoSerasa, Pessoa p) {
        boolean b = true;
        for (PessoaArquivoSerasa pessoaArquivoSerasa : listPessoaArquivoSerasa) {
            if (pessoaArquivoSerasa.getPessoa().equals(p)) {
                b = false;
            }
        }
        return b;
    }

    /**
     * Disables the range and periodicity fields once a search has filled the tables, so they can
     * no longer be edited on this screen after the titles are loaded.
     */
    private void bloquearCampos() {
        txtDataInicial.setEnabled(false);
        txtDataFinal.setEnabled(false);
        cmbPeriodicidade.setEnabled(false);
    }

    @Override
    public List getOptions() {
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Gerar Arquivo Serasa"));
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo Dados Cadastrais"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Pesquisar Arquivo Conciliacao"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Pesquisar por Título"));
        return options;
    }

    /**
     * Dispatches on the id set in getOptions, where 0 to 3 map to the four entries; any other id
     * does nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            gerarArquivoSerasa();
        } else if (option.getIdOption() == 1) {
            gerarArquivoDadosCadastrais();
        } else if (option.getIdOption() == 2) {
            pesquisarArquivoConciliacao();
        } else if (option.getIdOption() == 3) {
            pesquisarPorTitulo();
        }
    }

    /**
     * Imprimir: the individual report of the file shown (the report its menu node names).
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualArqSerasaFrame());
        relatorio.setVisible(true);
    }

    /**
     * File generation runs on a background MentorRunnable. Service errors are logged and shown in
     * a dialog rather than passed to the caller.
     */
    private void gerarArquivoSerasa() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Arquivo Serasa") {

            public void run() {
                try {
                    pesquisarCaminhoArquivoSerasa();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao criar Arquivo Serasa! " + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Needs a record on screen; otherwise only an error is shown. The save dialog proposes
     * arquivo_serasa.txt, and if no file is returned the action ends with no message.
     */
    private void pesquisarCaminhoArquivoSerasa() throws ExceptionService {
        ArquivoSerasa vo = (ArquivoSerasa) currentObject;
        if (vo != null) {
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave("arquivo_serasa.txt");
            if (f != null) {
                criarArquivoSerasa(vo, f);
                DialogsHelper.showBigInfo("Arquivo Serasa gerado com sucesso!");
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um registro Arquivo Serasa!");
        }
    }

    /**
     * Passes the record and the target file under ARQUIVO_SERASA and CAMINHO. The caller shows its
     * success message only if this returns without throwing.
     */
    private void criarArquivoSerasa(ArquivoSerasa vo, File f) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("ARQUIVO_SERASA", vo);
        r.setAttribute("CAMINHO", f);
        CoreServiceFactory.getServiceArquivoSerasa().execute(r, "criarArquivoSerasa");
    }

    /**
     * Same flow as gerarArquivoSerasa, but any exception, not only ExceptionService, is logged and
     * shown, because criarArquivoDadosCadastrais declares Exception.
     */
    private void gerarArquivoDadosCadastrais() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Arquivo Serasa") {

            public void run() {
                try {
                    pesquisarCaminhoArquivoDadosCadastrais();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao criar Arquivo Dados Cadastrais! " + ex.getMessage());
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao criar Arquivo Dados Cadastrais! " + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Unlike the Serasa file, this asks the user for a directory, not a file name, and the service
     * call receives that directory as CAMINHO.
     */
    private void pesquisarCaminhoArquivoDadosCadastrais() throws ExceptionService, Exception {
        ArquivoSerasa vo = (ArquivoSerasa) currentObject;
        if (vo != null) {
            File f = ContatoFileChooserUtilities.getDirectoryToSave("criar_arquivo_dados_cadastrais");
            if (f != null) {
                criarArquivoDadosCadastrais(vo, f);
                DialogsHelper.showBigInfo("Arquivo Dados Cadastrais gerado com sucesso!");
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um registro Arquivo Serasa!");
        }
    }

    private void criarArquivoDadosCadastrais(ArquivoSerasa vo, File f) throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("ARQUIVO_SERASA", vo);
        r.setAttribute("CAMINHO", f);
        CoreServiceFactory.getServiceArquivoSerasa().execute(r, "criarArquivoDadosCadastrais");
    }

    /**
     * Inside the background task, asks first for a TXT file to read and then for the output file.
     * Both dialogs appear even when the first returns no file, and the service runs only when both
     * are set.
     */
    private void pesquisarArquivoConciliacao() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Arquivo Serasa Conciliação") {

            public void run() {
                try {

                    File arquivo = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                        @Override
                        public boolean accept(File f) {
                            // A case-insensitive test on the last three letters, so both
                            // retorno.txt and RETORNO.TXT pass. Directories are accepted so the
                            // user can browse into them.
                            return f.getName().toUpperCase().endsWith("TXT") || f.isDirectory();
                        }

                        @Override
                        public String getDescription() {
                            return "Arquivos TXT";
                        }
                    });

                    File caminho = ContatoFileChooserUtilities.getDirectoryAndFileToSave("arquivo_serasa_conciliacao.txt");
                    if (arquivo != null && caminho != null) {
                        lerArquivoConciliacao(arquivo, caminho);
                        DialogsHelper.showBigInfo("Arquivo Serasa Conciliação gerado com sucesso!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar! " + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * The service call criarArquivoSerasaConciliacao receives the input file under ARQUIVO and the
     * output file under CAMINHO.
     */
    private void lerArquivoConciliacao(File arquivo, File caminho) throws ExceptionService {

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("ARQUIVO", arquivo);
        r.setAttribute("CAMINHO", caminho);
        CoreServiceFactory.getServiceArquivoSerasa().execute(r, "criarArquivoSerasaConciliacao");
    }

    /**
     * Lets the user pick TituloArquivoSerasa rows in the finder and loads the distinct records
     * they belong to. For example, picking three titles, two from record A and one from record B,
     * gives the list A, B, and A is shown. With nothing picked, the list and the screen are
     * cleared and an info message is shown.
     */
    private void pesquisarPorTitulo() {
        List<TituloArquivoSerasa> tituloArquivoSerasa = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTituloArquivoSerasa());
        if (ToolMethods.isWithData(tituloArquivoSerasa)) {
            List<ArquivoSerasa> arquivoSerasa = new ArrayList<ArquivoSerasa>();
            for (TituloArquivoSerasa t : tituloArquivoSerasa) {
                // contains relies on ArquivoSerasa equals, so a record referenced by several
                // picked titles appears once, in the order it is first met.
                if (!arquivoSerasa.contains(t.getArquivoSerasa())) {
                    arquivoSerasa.add(t.getArquivoSerasa());
                }
            }
            setList(arquivoSerasa);
            currentObject = arquivoSerasa.get(0);
            currentObjectToScreen();
        } else {
            setList(new ArrayList());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Arquivo Serasa foi selecionado!");
        }
    }
}
