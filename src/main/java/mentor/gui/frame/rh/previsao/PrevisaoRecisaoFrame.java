/*
 * Swing form that edits a PrevisaoRecisao record: company, cost centre, dismissal date, notice
 * type, FGTS calculation mode and a table of items. The base panel loads and saves through
 * currentObjectToScreen and screenToCurrentObject, which turn the two radio groups into short
 * codes and back. The fill button checks the inputs, then sends the dismissal date, cost-centre
 * id, logged-in company and both codes to the findColaboradorPrevisaoRecisao service operation and
 * adds the returned items to the table. The remove button deletes the selected rows. Print opens a
 * separate report frame.
 */
package mentor.gui.frame.rh.previsao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemPrevisaoRecisao;
import com.touchcomp.basementor.model.vo.PrevisaoRecisao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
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
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.previsao.model.PrevisaoRescisaoColumnModel;
import mentor.gui.frame.rh.previsao.model.PrevisaoRescisaoTableModel;
import mentor.gui.frame.rh.relatorios.RelatorioPrevisaoRescisaoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Acts as its own ActionListener for both buttons; actionPerformed tells them apart by event
 * source.
 */
public class PrevisaoRecisaoFrame extends BasePanel implements ActionListener {

    /**
     * Order matters: initComponents creates every widget, so initEventos, the cost-centre DAO
     * binding and initTable would hit null fields if they ran before it. initTable also replaces
     * the placeholder table model set in initComponents.
     */
    public PrevisaoRecisaoFrame() {
        super();
        initComponents();
        initEventos();
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        initTable();
    }
    private TLogger logger = TLogger.get(PrevisaoRecisaoFrame.class);
    /**
     * Not shown on screen. It is carried from the loaded record into the one rebuilt by
     * screenToCurrentObject, so saving keeps the stored value. clearScreen resets it to null for a
     * new record.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPreencherDados;
    private ContatoButton btnRemoverDados;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    /**
     * Holds the three notice-type buttons (Acordo, Aviso Indenizado, Aviso Trabalhado), so at most
     * one of them is selected.
     */
    private ContatoButtonGroup grupoCalculoFgts;
    /**
     * Holds the two FGTS buttons (Informado, Calculado).
     */
    private ContatoButtonGroup grupoTipoAviso;
    private JScrollPane jScrollPane4;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoRadioButton rdbAvisoIndenizado;
    private ContatoRadioButton rdbFgtsCalculado;
    private ContatoRadioButton rdbFgtsInformado;
    private ContatoRadioButton rdbSemAviso;
    private ContatoRadioButton rdbTrabalhado;
    private ContatoTable tblItensPrevisaoRecisao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataDesligamento;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    private void initComponents() {

        grupoTipoAviso = new ContatoButtonGroup();
        grupoCalculoFgts = new ContatoButtonGroup();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlCentroCusto = new CentroCustoSearchFrame();
        contatoLabel2 = new ContatoLabel();
        btnPreencherDados = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblItensPrevisaoRecisao = new ContatoTable();
        btnRemoverDados = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        rdbSemAviso = new ContatoRadioButton();
        rdbAvisoIndenizado = new ContatoRadioButton();
        rdbTrabalhado = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbFgtsInformado = new ContatoRadioButton();
        rdbFgtsCalculado = new ContatoRadioButton();
        txtDataDesligamento = new ContatoDateTextField();

        // Main rows by gridy: 1 identifier, company and registration date; 3 cost centre; 4 and 5
        // dismissal date label and field; 6 FGTS panel; 7 notice panel; 8 the two buttons; 9 the
        // item table.
        setLayout(new GridBagLayout());

        // Identifier, company and registration date are read-only; their values come from the
        // loaded record or from clearScreen.
        txtIdentificador.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        contatoLabel2.setText("Data de Desligamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Both action buttons sit on row 8, fill at column 0 and remove at column 1, each held at
        // about 150 by 25 pixels.
        btnPreencherDados.setIcon(new ImageIcon(getClass().getResource("/images/atention.png"))); // NOI18N
        btnPreencherDados.setText("Preencher Dados");
        btnPreencherDados.setMaximumSize(new Dimension(147, 25));
        btnPreencherDados.setMinimumSize(new Dimension(147, 25));
        btnPreencherDados.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 10, 0);
        add(btnPreencherDados, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(700, 292));
        jScrollPane4.setPreferredSize(new Dimension(700, 292));

        // Placeholder model with four empty rows; initTable later swaps in
        // PrevisaoRescisaoTableModel and its column model.
        tblItensPrevisaoRecisao.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblItensPrevisaoRecisao.setMaximumSize(new Dimension(300, 64));
        tblItensPrevisaoRecisao.setMinimumSize(new Dimension(300, 64));
        tblItensPrevisaoRecisao.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane4.setViewportView(tblItensPrevisaoRecisao);

        // The table spans 22 columns and 30 rows with weight 1.0 both ways, so it alone takes the
        // extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane4, gridBagConstraints);

        btnRemoverDados.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverDados.setText("Remover Dados");
        btnRemoverDados.setMaximumSize(new Dimension(147, 25));
        btnRemoverDados.setMinimumSize(new Dimension(147, 25));
        btnRemoverDados.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 10, 0);
        add(btnRemoverDados, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Aviso"));
        contatoPanel1.setMinimumSize(new Dimension(400, 50));
        contatoPanel1.setPreferredSize(new Dimension(400, 50));

        // Inside the notice panel, Aviso Trabalhado is at column 0, Aviso Indenizado at 1 and
        // Acordo at 2. Only Acordo carries weights, so leftover width falls to its cell.
        grupoCalculoFgts.add(rdbSemAviso);
        rdbSemAviso.setText("Acordo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(rdbSemAviso, gridBagConstraints);

        grupoCalculoFgts.add(rdbAvisoIndenizado);
        rdbAvisoIndenizado.setText("Aviso Indenizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel1.add(rdbAvisoIndenizado, gridBagConstraints);

        grupoCalculoFgts.add(rdbTrabalhado);
        rdbTrabalhado.setText("Aviso Trabalhado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel1.add(rdbTrabalhado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Calculo do FGTS"));
        contatoPanel2.setMinimumSize(new Dimension(200, 50));
        contatoPanel2.setPreferredSize(new Dimension(200, 50));

        grupoTipoAviso.add(rdbFgtsInformado);
        rdbFgtsInformado.setText("Informado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(rdbFgtsInformado, gridBagConstraints);

        grupoTipoAviso.add(rdbFgtsCalculado);
        rdbFgtsCalculado.setText("Calculado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel2.add(rdbFgtsCalculado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataDesligamento, gridBagConstraints);
    }

    /**
     * Does nothing when no record is loaded. An identifier of zero or less is not shown. Code
     * mapping, mirrored in screenToCurrentObject and getTipoAviso: tipoAviso 0 selects Aviso
     * Indenizado, 1 selects Aviso Trabalhado and any other value selects Acordo. calculoFgts 0
     * selects Calculado and any other value selects Informado.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            PrevisaoRecisao vo = (PrevisaoRecisao) currentObject;
            if (vo.getIdentificador() != null) {
                if (vo.getIdentificador() > 0) {
                    txtIdentificador.setLong(vo.getIdentificador());
                }
            }
            // Needs the record's company and its person to be present; the person's name fills the
            // read-only company field.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            tblItensPrevisaoRecisao.addRows(vo.getItensPrevisao(), false);
            // The cost-centre panel needs both calls: setCurrentObject stores the entity, then
            // currentObjectToScreen fills the panel's own fields from it.
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            txtDataDesligamento.setCurrentDate(vo.getDataDesligamento());
            // For example, a stored tipoAviso of 2 fails both equality tests and falls to the last
            // branch, selecting Acordo.
            if (vo.getTipoAviso().equals((short) 0)) {
                rdbAvisoIndenizado.setSelected(true);
            } else if (vo.getTipoAviso().equals((short) 1)) {
                rdbTrabalhado.setSelected(true);
            } else {
                rdbSemAviso.setSelected(true);
            }
            if (vo.getCalculoFgts().equals((short) 0)) {
                rdbFgtsCalculado.setSelected(true);
            } else {
                rdbFgtsInformado.setSelected(true);
            }
        }
    }

    /**
     * Builds a fresh PrevisaoRecisao from the widgets and replaces currentObject with it instead
     * of editing the loaded instance, which is why dataAtualizacao has to be kept in a field. The
     * company is always the logged-in one and is never read from the company text field.
     */
    @Override
    public void screenToCurrentObject() {
        PrevisaoRecisao vo = new PrevisaoRecisao();
        // Only a positive identifier is copied, so a new record with an empty field keeps a null
        // identifier.
        if (txtIdentificador.getLong() != null) {
            if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
                vo.setIdentificador(txtIdentificador.getLong());
            }
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setItensPrevisao(tblItensPrevisaoRecisao.getObjects());
        vo.setDataDesligamento(txtDataDesligamento.getCurrentDate());
        // Each table row gets its back-reference set to the new parent, so items that were loaded
        // with an earlier instance point at the one about to be saved.
        for (Object obj : vo.getItensPrevisao()) {
            ItemPrevisaoRecisao item = (ItemPrevisaoRecisao) obj;
            item.setPrevisao(vo);
        }
        // Uses the same codes as currentObjectToScreen. tipoAviso is 0 for indenizado, 1 for
        // trabalhado and 2 otherwise, covering both Acordo and nothing selected. calculoFgts is 0
        // when Calculado is selected and 1 otherwise.
        if (rdbAvisoIndenizado.isSelected()) {
            vo.setTipoAviso((short) 0);
        } else if (rdbTrabalhado.isSelected()) {
            vo.setTipoAviso((short) 1);
        } else {
            vo.setTipoAviso((short) 2);
        }
        if (rdbFgtsCalculado.isSelected()) {
            vo.setCalculoFgts((short) 0);
        } else {
            vo.setCalculoFgts((short) 1);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPrevisaoRescisao();
    }

    /**
     * Focus starts on the cost-centre search, the first editable input in the layout.
     */
    @Override
    public void getFirstFocus() {
        pnlCentroCusto.requestFocus();
    }

    /**
     * Both buttons register this panel as listener in initEventos; an event from any other source
     * is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (btnPreencherDados.equals(e.getSource())) {
            preencherDados();
        } else if (btnRemoverDados.equals(e.getSource())) {
            removerDadosPrevisaoRescisao();
        }
    }

    /**
     * Runs buscarCalcularPrevisaoRescisao through ThreadExecuteWithWait, passing the wait text as
     * the second argument.
     */
    private void preencherDados() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                buscarCalcularPrevisaoRescisao();
            }
        };
        ThreadExecuteWithWait.execute(e, "Buscando as Previsões de Ferias... Pode demorar alguns minutos!");
    }

    /**
     * Nothing is sent unless validarDados passes. The request carries the dismissal date, the
     * cost-centre id (0 when none is chosen), the logged-in company and the two short codes. The
     * service returns the item list, which is added to the table. A service failure is logged with
     * its stack trace and reported in an error dialog; because the exception is raised before
     * addRows, the table is left as it was.
     */
    private void buscarCalcularPrevisaoRescisao() {
        try {
            if (validarDados()) {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("dataDesligamento", txtDataDesligamento.getCurrentDate());
                request.setAttribute("centroCusto", getCentroCusto());
                request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                // getCalculoFgts and getTipoAviso produce the same codes the record stores, so the
                // service receives the values that will be saved with the form.
                request.setAttribute("calculoFgts", getCalculoFgts());
                request.setAttribute("tipoAviso", getTipoAviso());
                List<ItemPrevisaoRecisao> itens = (List<ItemPrevisaoRecisao>) CoreServiceFactory.getCoreServicePrevisaoRecisao().execute(request, "findColaboradorPrevisaoRecisao");
                tblItensPrevisaoRecisao.addRows(itens, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Calcular Previsão de Recisão");
        }
    }

    /**
     * Acts on the table model only; the record picks up the change the next time
     * screenToCurrentObject reads the table.
     */
    private void removerDadosPrevisaoRescisao() {
        tblItensPrevisaoRecisao.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * After the base clear, fills the company name from the logged-in company and stamps the
     * current date as the registration date. It also drops dataAtualizacao so a new record starts
     * without one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    private void initEventos() {
        btnPreencherDados.addActionListener(this);
        btnRemoverDados.addActionListener(this);
    }

    /**
     * Installs the item table model over an empty list, together with its matching column model,
     * replacing the placeholder from initComponents.
     */
    private void initTable() {
        tblItensPrevisaoRecisao.setModel(new PrevisaoRescisaoTableModel(new ArrayList<>()));
        tblItensPrevisaoRecisao.setAutoKeyEventListener(true);
        tblItensPrevisaoRecisao.setReadWrite();
        tblItensPrevisaoRecisao.setColumnModel(new PrevisaoRescisaoColumnModel());
    }

    /**
     * Checks in order and stops at the first failure, showing a single message: dismissal date
     * missing, then no notice type selected, then no FGTS mode selected. Returns true only when
     * all three are set. Without these checks, getTipoAviso would send 2 and getCalculoFgts 1 for
     * groups left unselected.
     */
    private boolean validarDados() {
        if (txtDataDesligamento.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a Data de Desligamento.");
            return false;
        } else if (!rdbAvisoIndenizado.isSelected() && !rdbSemAviso.isSelected() && !rdbTrabalhado.isSelected()) {
            DialogsHelper.showError("Primeirom informe o Tipo de Aviso.");
            return false;
        } else if (!rdbFgtsCalculado.isSelected() && !rdbFgtsInformado.isSelected()) {
            DialogsHelper.showError("Primeiro, informe o Tipo de Calculo de FGTS");
            return false;
        }
        return true;
    }

    /**
     * Returns 0 when Calculado is selected and 1 otherwise, including when neither button is
     * selected.
     */
    private Short getCalculoFgts() {
        if (rdbFgtsCalculado.isSelected()) {
            return (short) 0;
        } else {
            return (short) 1;
        }
    }

    /**
     * Returns 0 for Aviso Indenizado, 1 for Aviso Trabalhado and 2 for anything else. For example,
     * with Acordo selected both tests fail and 2 is returned.
     */
    private Short getTipoAviso() {
        if (rdbAvisoIndenizado.isSelected()) {
            return (short) 0;
        } else if (rdbTrabalhado.isSelected()) {
            return (short) 1;
        } else {
            return (short) 2;
        }
    }

    /**
     * Does not use the current record: it puts a new RelatorioPrevisaoRescisaoFrame panel into the
     * report frame from getInstance, sizes it 1300 by 400 and centres it on the screen.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Listagem Previsao de Rescisão", new RelatorioPrevisaoRescisaoFrame());
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    /**
     * Returns 0 instead of null when no cost centre is chosen; otherwise returns the chosen
     * entity's identifier, for example 15 for cost centre 15.
     */
    private Long getCentroCusto() {
        if (pnlCentroCusto.getCurrentObject() == null) {
            return 0L;
        }
        CentroCusto centroCusto = (CentroCusto) pnlCentroCusto.getCurrentObject();
        return centroCusto.getIdentificador();
    }
}
