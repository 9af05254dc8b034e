/*
 * Swing panel that collects closed food and meal benefit records for a period and writes them to a
 * text file for a chosen ticket supplier. A search runs on a worker thread: it validates the
 * filters, asks the VA closing service for matching FechamentoVAColaborador records and wraps each
 * one in a BeneficioGeracaoVA table row. When at least one row comes back, it copies the screen
 * into a GeracaoArquivoVA and confirms it. The "Gerar Arquivo" menu option then runs on another
 * worker: it checks the panel state and the current record, asks for a target file and passes the
 * file, record and user to the same service. getTipoArquivo, currentObjectToScreen and
 * screenToCurrentObject share the same short codes for group (1 or 2) and file type (0 to 3), so
 * all three must change together.
 */
package mentor.gui.frame.rh.colaborador.beneficios;

import com.touchcomp.basementor.model.vo.BeneficioGeracaoVA;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;
import com.touchcomp.basementor.model.vo.FornecedoraTicketAlimentacao;
import com.touchcomp.basementor.model.vo.GeracaoArquivoVA;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.colaborador.beneficios.model.BeneficioGeracaoVAColumnModel;
import mentor.gui.frame.rh.colaborador.beneficios.model.BeneficioGeracaoVaTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Hooks into BasePanel's record lifecycle through currentObject, getDAO and the new and edit
 * actions. It also offers one entry to the option menu through OptionMenuClass.
 */
public class GeracaoArquivoBeneficioFrame extends BasePanel implements OptionMenuClass {

    private static final TLogger logger = TLogger.get(GeracaoArquivoBeneficioFrame.class);
    /**
     * The screen has no field for the update timestamp, so currentObjectToScreen keeps it here and
     * screenToCurrentObject writes it back. Without it, every rebuilt record would lose the value
     * it was loaded with.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnBuscar;
    private ContatoCheckBox chcTodasEmpresas;
    private ContatoComboBox cmbFornecedor;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup grupoTipoArquivo;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlGrupo;
    private ContatoPanel pnlTipoArquivo;
    private ContatoRadioButton rdbCestaBasica;
    private ContatoRadioButton rdbGrupo1;
    private ContatoRadioButton rdbGrupo2;
    private ContatoRadioButton rdbTicketRefeicao;
    private ContatoRadioButton rdbTodos;
    private ContatoRadioButton rdbValeAlimentacao;
    private ContatoTable tblBeneficios;
    private ContatoDateTextField txtDataAgendamento;
    private ContatoTextField txtNumeroConvenio;
    private ContatoPeriodTextField txtPeriodo;

    /**
     * initComponents must run first because the later steps use the widgets it creates. Grupo 1 is
     * selected by default, so a search always has a group. initTable then swaps in the real table
     * and column models.
     */
    public GeracaoArquivoBeneficioFrame() {
        initComponents();
        carregarFornecedor();
        rdbGrupo1.setSelected(true);
        initTable();
    }

    /**
     * Lays the panel out on a GridBag. The header is in row 0 and the period in rows 1 and 2.
     * Scheduling date, supplier and agreement number share rows 3 and 4 in columns 0, 1 and 3.
     * Below them come the all-companies check, the file type panel, the group panel, the search
     * button and the benefit tabs. Only the tabs have weight, so they take all spare space when
     * the panel grows.
     */
    private void initComponents() {
        grupoTipoArquivo = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        cmbFornecedor = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        chcTodasEmpresas = new ContatoCheckBox();
        pnlTipoArquivo = new ContatoPanel();
        rdbTicketRefeicao = new ContatoRadioButton();
        rdbValeAlimentacao = new ContatoRadioButton();
        rdbCestaBasica = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        contatoLabel3 = new ContatoLabel();
        txtDataAgendamento = new ContatoDateTextField();
        pnlGrupo = new ContatoPanel();
        rdbGrupo1 = new ContatoRadioButton();
        rdbGrupo2 = new ContatoRadioButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblBeneficios = new ContatoTable();
        btnBuscar = new ContatoButton();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel4 = new ContatoLabel();
        txtNumeroConvenio = new ContatoTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Fornecedor Ticket");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbFornecedor, gridBagConstraints);

        contatoLabel2.setText("Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        chcTodasEmpresas.setText("Buscar beneficios de Todas as Empresas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcTodasEmpresas, gridBagConstraints);

        pnlTipoArquivo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo Arquivo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoArquivo.setMinimumSize(new java.awt.Dimension(480, 50));
        pnlTipoArquivo.setPreferredSize(new java.awt.Dimension(530, 50));

        // The four file type buttons share grupoTipoArquivo, so at most one can be on. None is
        // selected at start, which is why the search checks that one was picked.
        grupoTipoArquivo.add(rdbTicketRefeicao);
        rdbTicketRefeicao.setText("Ticket Refeição");
        pnlTipoArquivo.add(rdbTicketRefeicao, new GridBagConstraints());

        grupoTipoArquivo.add(rdbValeAlimentacao);
        rdbValeAlimentacao.setText("Vale Alimentação");
        pnlTipoArquivo.add(rdbValeAlimentacao, new GridBagConstraints());

        grupoTipoArquivo.add(rdbCestaBasica);
        rdbCestaBasica.setText("Cesta Basica");
        pnlTipoArquivo.add(rdbCestaBasica, new GridBagConstraints());

        grupoTipoArquivo.add(rdbTodos);
        rdbTodos.setText("Todos");
        pnlTipoArquivo.add(rdbTodos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoArquivo, gridBagConstraints);

        contatoLabel3.setText("Data Agendamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataAgendamento, gridBagConstraints);

        pnlGrupo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlGrupo.setMinimumSize(new java.awt.Dimension(250, 50));
        pnlGrupo.setPreferredSize(new java.awt.Dimension(250, 50));

        // The group buttons have their own ButtonGroup, separate from the file type buttons, so
        // one choice never clears the other.
        contatoButtonGroup1.add(rdbGrupo1);
        rdbGrupo1.setText("Grupo 1");
        pnlGrupo.add(rdbGrupo1, new GridBagConstraints());

        contatoButtonGroup1.add(rdbGrupo2);
        rdbGrupo2.setText("Grupo 2");
        pnlGrupo.add(rdbGrupo2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlGrupo, gridBagConstraints);

        // This four-column model is only a design-time table; initTable replaces it with
        // BeneficioGeracaoVaTableModel once the constructor finishes.
        tblBeneficios.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblBeneficios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Beneficios", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        // The icon is read from the classpath at /images/find.png, so the image has to be packaged
        // with the application for the panel to build.
        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscar.setText("Buscar Beneficios");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(btnBuscar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel4.setText("Numero Convenio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroConvenio, gridBagConstraints);
    }

    private void btnBuscarActionPerformed(ActionEvent evt) {
        buscarBeneficio();
    }

    /**
     * Fills the supplier combo with every FornecedoraTicketAlimentacao the DAO returns, in the
     * order returned. On a service failure the error is logged and shown, and the combo keeps its
     * empty default model. In that case both the search and the file generation get a null
     * supplier.
     */
    private void carregarFornecedor() {
        try {
            List list = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOFornecedoraTicketAlimentacao());
            cmbFornecedor.setModel(new DefaultComboBoxModel<>(list.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Entry point for the menu option, run on a MentorRunnable. It refuses to go on unless
     * BasePanel reports state 0 and a record has been searched or loaded, so a record still being
     * edited is never exported.
     */
    private void gerarArquivoBeneficio() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        if (currentObject == null) {
            DialogsHelper.showInfo("Pesquise um Registro.");
            return;
        }
        gerarArquivoVa();
    }

    /**
     * Builds a default file name, lets the user choose where to save, checks the record and its
     * supplier, and then hands everything to the service operation "gerarArquivoFechamentoVA".
     * Both IOException and ExceptionService end the same way: they are logged and shown, and no
     * success message appears.
     */
    private void gerarArquivoVa() {
        try {
            // The year comes from the period's initial date but the month from its final date.
            // Both are Integers joined by string concatenation, so the month is not zero-padded:
            // year Y and month 3 give "TICKETY3".
            Integer ano = DateUtil.yearFromDate(txtPeriodo.getInitialDate());
            Integer mes = DateUtil.monthFromDate(txtPeriodo.getFinalDate());
            String nome = "TICKET" + ano + mes;
            // The result is null when no file is chosen, and then the method stops before touching
            // the disk.
            File arquivo = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(nome, "txt"));
            if (arquivo == null) {
                DialogsHelper.showError("Primeiro, selecione um diretorio para salvar o arquivo.");
                return;
            }

            // currentObject is checked again here, even though gerarArquivoBeneficio already
            // checked it, because this method can be reached only after the file dialog has run.
            if (currentObject == null) {
                DialogsHelper.showError("Primeiro, selecione um registro");
                return;
            }

            GeracaoArquivoVA vo = (GeracaoArquivoVA) currentObject;
            // The supplier check reads the saved record, not the combo box, so changing the combo
            // after a search has no effect until the screen is copied back into a record.
            if (vo.getFornecedorTicket() == null) {
                DialogsHelper.showError("Primeiro, selecione uma fornecedora de Ticket");
                return;
            }

            // An existing file at the chosen path is replaced by an empty one here. This happens
            // after the record and supplier checks above, so an early return leaves the file
            // untouched.
            if (arquivo.exists()) {
                arquivo.delete();
                arquivo.createNewFile();
            }

            // Parameters reach the service as named attributes. The record passed is currentObject
            // as it stands, not a fresh copy of the screen, so edits made after the last search or
            // load are not included.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("arquivo", arquivo);
            request.setAttribute("vo", currentObject);
            request.setAttribute("usuario", StaticObjects.getUsuario());
            CoreServiceFactory.getServiceFechamentoBeneficioVA().execute(request, "gerarArquivoFechamentoVA");

            DialogsHelper.showInfo("ARQUIVO GERADO COM SUCESSO");

        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private Object getTipoArquivo() {
        if (rdbValeAlimentacao.isSelected()) {
            return (short) 1;
        }
        if (rdbTicketRefeicao.isSelected()) {
            return (short) 0;
        }
        if (rdbCestaBasica.isSelected()) {
            return (short) 2;
        }
        return (short) 3;
    }

    /**
     * Copies a loaded GeracaoArquivoVA onto the widgets. It does nothing when currentObject is
     * null.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            GeracaoArquivoVA vo = (GeracaoArquivoVA) currentObject;

            // The header identifier is set only for a positive id, which mirrors the same test in
            // screenToCurrentObject.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtPeriodo.setPeriod(vo.getPeriodo());
            txtDataAgendamento.setCurrentDate(vo.getDataAgendamento());
            cmbFornecedor.setSelectedItem(vo.getFornecedorTicket());
            txtNumeroConvenio.setText(vo.getNumeroConvenio());
            chcTodasEmpresas.setSelectedFlag(vo.getBuscarBeneficioGeral());
            // tipoGrupo and tipoArquivo are compared by calling equals on them, so a record
            // reaching this method must have both set. Any group other than 1 shows as Grupo 2.
            if (vo.getTipoGrupo().equals((short) 1)) {
                rdbGrupo1.setSelected(true);
            } else {
                rdbGrupo2.setSelected(true);
            }

            if (vo.getTipoArquivo().equals((short) 0)) {
                rdbTicketRefeicao.setSelected(true);
            } else if (vo.getTipoArquivo().equals((short) 2)) {
                rdbCestaBasica.setSelected(true);
            } else if (vo.getTipoArquivo().equals((short) 1)) {
                rdbValeAlimentacao.setSelected(true);
            } else {
                rdbTodos.setSelected(true);
            }
            // The record's own benefit rows are added to the table, so the table shows exactly the
            // rows that were stored with it.
            tblBeneficios.addRows(vo.getBeneficios(), false);
        }
    }

    /**
     * Always builds a new GeracaoArquivoVA instead of updating the old one. It carries over only
     * the identifier, company, dates and timestamp kept by this panel.
     */
    @Override
    public void screenToCurrentObject() {
        GeracaoArquivoVA vo = new GeracaoArquivoVA();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        // Only the period's final date is stored as periodo. This matches the "periodo" attribute
        // that the search sends to the service.
        vo.setPeriodo(txtPeriodo.getFinalDate());
        vo.setDataAgendamento(txtDataAgendamento.getCurrentDate());
        vo.setFornecedorTicket((FornecedoraTicketAlimentacao) cmbFornecedor.getSelectedItem());
        vo.setBuscarBeneficioGeral(chcTodasEmpresas.isSelectedFlag());
        vo.setNumeroConvenio(txtNumeroConvenio.getText());

        // A group other than Grupo 1 is saved as 2. The file type uses the same codes as
        // getTipoArquivo.
        if (rdbGrupo1.isSelected()) {
            vo.setTipoGrupo((short) 1);
        } else {
            vo.setTipoGrupo((short) 2);
        }

        if (rdbValeAlimentacao.isSelected()) {
            vo.setTipoArquivo((short) 1);
        } else if (rdbTicketRefeicao.isSelected()) {
            vo.setTipoArquivo((short) 0);
        } else if (rdbCestaBasica.isSelected()) {
            vo.setTipoArquivo((short) 2);
        } else {
            vo.setTipoArquivo((short) 3);
        }

        // Every row is pointed back at the new parent record, so the benefits and the
        // GeracaoArquivoVA refer to each other before the record is handed on.
        vo.setBeneficios(tblBeneficios.getObjects());
        for (BeneficioGeracaoVA beneficio : vo.getBeneficios()) {
            beneficio.setGeracaoArquivoVa(vo);
        }

        currentObject = vo;
    }

    /**
     * Supplies the GeracaoArquivoVA DAO, matching the type that screenToCurrentObject puts into
     * currentObject.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeracaoArquivoVA();
    }

    /**
     * The period is the first filter the search requires, so focus starts there.
     */
    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    /**
     * Starts the table with an empty list of BeneficioGeracaoVA, using the matching column model.
     * setReadWrite leaves the rows editable.
     */
    private void initTable() {
        tblBeneficios.setModel(new BeneficioGeracaoVaTableModel(new ArrayList<BeneficioGeracaoVA>()));
        tblBeneficios.setColumnModel(new BeneficioGeracaoVAColumnModel());
        tblBeneficios.setAutoKeyEventListener(true);
        tblBeneficios.setReadWrite();
    }

    /**
     * Starts the search as a MentorRunnable registered with the main frame, named after this
     * class. The button handler therefore returns at once.
     */
    private void buscarBeneficio() {
        MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName(), "Buscando Beneficios") {
            @Override
            public void run() {
                buscarDadosBeneficios();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    /**
     * Runs the search inside ThreadExecuteWithWait, which shows a waiting message. Each failed
     * validation shows its own message and returns before any service call, so the table is left
     * as it was.
     */
    private void buscarDadosBeneficios() {

        ExecuteWithWait execucao = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    if (txtPeriodo.getPeriod() == null) {
                        DialogsHelper.showError("Periodo é obrigatorio para a Busca");
                        return;
                    }
                    if (txtDataAgendamento.getCurrentDate() == null) {
                        DialogsHelper.showError("Data de Agendamento é obrigatoria");
                        return;
                    }

                    // Grupo 1 is preselected and the two buttons share a group, so this check
                    // fails only if a selection was cleared elsewhere.
                    if (!rdbGrupo1.isSelected() && !rdbGrupo2.isSelected()) {
                        DialogsHelper.showError("Grupo é obrigatorio");
                        return;
                    }

                    // This fails on a new screen until the user picks a file type, because none of
                    // the four buttons starts selected.
                    if (!rdbCestaBasica.isSelected() && !rdbTicketRefeicao.isSelected()
                            && !rdbValeAlimentacao.isSelected()
                            && !rdbTodos.isSelected()) {
                        DialogsHelper.showError("Tipo do Arquivo é Obrigatorio");
                        return;
                    }

                    // The search is scoped to the logged-in company. The all-companies flag, file
                    // type code, supplier, scheduling date and group code go along with it. The
                    // group is 1 or 2, the same rule screenToCurrentObject uses.
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("periodo", txtPeriodo.getFinalDate());
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    request.setAttribute("todasEmpresas", chcTodasEmpresas.isSelectedFlag());
                    request.setAttribute("tipoArquivo", getTipoArquivo());
                    request.setAttribute("fornecedora", cmbFornecedor.getSelectedItem());
                    request.setAttribute("dataAgendamento", txtDataAgendamento.getCurrentDate());
                    request.setAttribute("grupo", (rdbGrupo1.isSelected() ? (short) 1 : (short) 2));
                    List retorno = (List) CoreServiceFactory.getServiceFechamentoBeneficioVA().
                            execute(request, "findBeneficiosGeracaoVA");
                    // criarBeneficio turns each FechamentoVAColaborador into a new row. addRows
                    // adds to whatever the table already holds.
                    tblBeneficios.addRows(criarBeneficio(retorno), false);

                    // When the table ends up empty, nothing is saved. Otherwise the screen must
                    // first be copied into a fresh currentObject so that confirmAction acts on the
                    // rows just found. The component states are then reset and the confirmed
                    // record is shown again.
                    if (!tblBeneficios.getObjects().isEmpty()) {
                        screenToCurrentObject();
                        confirmAction();
                        ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 3);
                        callCurrentObjectToScreen();
                    }

                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(execucao, "Buscando os Beneficios...!");
    }

    /**
     * Wraps each closing record in a new BeneficioGeracaoVA that has only its fechamento set. The
     * parent link is added later by screenToCurrentObject. retorno must be non-null, and every
     * element must be a FechamentoVAColaborador or the cast fails. An empty list gives an empty
     * result.
     */
    private List<BeneficioGeracaoVA> criarBeneficio(List retorno) {
        List<BeneficioGeracaoVA> beneficios = new ArrayList<>();
        for (Object object : retorno) {
            FechamentoVAColaborador fechamento = (FechamentoVAColaborador) object;
            BeneficioGeracaoVA beneficio = new BeneficioGeracaoVA();
            beneficio.setFechamento(fechamento);
            beneficios.add(beneficio);
        }
        return beneficios;
    }

    /**
     * Turns the search filters on or off together. The agreement number field is not in this list,
     * so it keeps whatever state BasePanel gives it.
     */
    private void liberarInfBeneficio(boolean habilitar) {
        txtPeriodo.setEnabled(habilitar);
        txtDataAgendamento.setEnabled(habilitar);
        cmbFornecedor.setEnabled(habilitar);
        rdbCestaBasica.setEnabled(habilitar);
        rdbGrupo1.setEnabled(habilitar);
        rdbGrupo2.setEnabled(habilitar);
        rdbTicketRefeicao.setEnabled(habilitar);
        rdbTodos.setEnabled(habilitar);
        rdbValeAlimentacao.setEnabled(habilitar);
        chcTodasEmpresas.setEnabled(habilitar);
    }

    /**
     * A new record unlocks the filters so a search can be set up.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        liberarInfBeneficio(true);
    }

    /**
     * While editing, the filters are locked, so the period, supplier, group and file type of a
     * saved record cannot change under its rows.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        liberarInfBeneficio(false);
    }

    private void deletarBeneficio() {
        tblBeneficios.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Offers a single menu entry, id 1, which processOption maps to file generation.
     */
    @Override
    public List getOptions() {
        OptionMenu opcao = OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo");
        return Arrays.asList(opcao);
    }

    /**
     * Any option id other than 1 is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarArquivo();
        }
    }

    /**
     * Runs file generation as a registered MentorRunnable, so the menu returns at once. The checks
     * and the file dialog happen inside gerarArquivoBeneficio.
     */
    private void gerarArquivo() {
        MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Arquivo Beneficio") {
            @Override
            public void run() {
                gerarArquivoBeneficio();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }
}
