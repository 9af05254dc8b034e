/*
 * Edits one MovimentoFolha held in currentObject. currentObjectToScreen copies the payroll into
 * read-only fields, the event table and the other-employers panel. screenToCurrentObject writes
 * back only the days missed and the panel's list. Before saving, confirmAction replaces
 * currentObject with the version computed by the payroll service. The same computation, a search
 * by collaborator and an individual creation are reached through the three menu options that
 * getOptions offers and processOption dispatches.
 */
package mentor.gui.frame.rh.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.MultiplosVinculosFolha;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.movimentofolha.model.ProventoColumnModel;
import mentor.gui.frame.rh.movimentofolha.model.ProventoTableModel;
import mentor.gui.frame.rh.movimentofolha.relatorios.RelatoriosMovimentoFolha;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.rh.LancamentoMovimentoFolha;

/**
 * The payroll of one employee in an opened period: the employee, function and cost centre, the
 * days worked and missed, the earnings and deductions of the period and the totals of INSS,
 * IRRF, FGTS and the net salary. A payroll is created by the period opening (or the individual
 * payroll creation); here the days missed are corrected while the payroll is not closed, and the
 * payroll is computed (Calcular Folha, and on saving); Imprimir offers its pay envelope. The
 * worker's other employers in the payroll (CadastroMultiplosVinculosFolhaFrame) are saved with it.
 */
public class MovimentoFolhaFrame extends BasePanel implements OptionMenuClass {

    private ContatoTable tblEventos;
    private ContatoTextField txtAberturaPeriodo;
    private ContatoTextField txtCentroCusto;
    private ContatoTextField txtColaborador;
    /**
     * The one text field written back to the payroll by screenToCurrentObject; it gets the first
     * focus and is checked for negatives before saving.
     */
    private ContatoDoubleTextField txtDiasFaltosos;
    private ContatoDoubleTextField txtDiasTrabalhados;
    private ContatoTextField txtFuncao;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtVrFgtsSalario;
    private ContatoDoubleTextField txtVrInssSalario;
    private ContatoDoubleTextField txtVrIrrfSalario;
    private ContatoDoubleTextField txtVrSalarioLiquido;
    /**
     * Holds the editable list of other employers; screenToCurrentObject copies it into the
     * payroll's getMultiplosVinculos, and it receives this frame through setMovimentoFolhaFrame.
     */
    private CadastroMultiplosVinculosFolhaFrame pnlMultiplosVinculos;

    /**
     * The event table's model and column model are replaced after initComponents has created the
     * table, and the table is made read-only because its rows come from the computed payroll.
     */
    public MovimentoFolhaFrame() {
        initComponents();
        tblEventos.setModel(new ProventoTableModel(new ArrayList()));
        tblEventos.setColumnModel(new ProventoColumnModel());
        tblEventos.setReadOnly();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtAberturaPeriodo = new ContatoTextField();
        txtColaborador = new ContatoTextField();
        txtFuncao = new ContatoTextField();
        txtCentroCusto = new ContatoTextField();
        txtDiasTrabalhados = new ContatoDoubleTextField();
        txtDiasFaltosos = new ContatoDoubleTextField();
        txtVrInssSalario = new ContatoDoubleTextField();
        txtVrIrrfSalario = new ContatoDoubleTextField();
        txtVrFgtsSalario = new ContatoDoubleTextField();
        txtVrSalarioLiquido = new ContatoDoubleTextField();
        tblEventos = new ContatoTable();
        pnlMultiplosVinculos = new CadastroMultiplosVinculosFolhaFrame();
        pnlMultiplosVinculos.setMovimentoFolhaFrame(this);

        setLayout(new GridBagLayout());

        // Every addField call takes two grid rows, the label on row y and the field on y+1, so
        // rows 0 to 7 hold the header fields, row 8 the event table, rows 9 and 10 the totals, row
        // 11 the panel and row 12 the filler.
        addField("Identificador", txtIdentificador, 0, 0, 1, 80);
        addField("Período", txtAberturaPeriodo, 1, 0, 3, 300);
        addField("Colaborador", txtColaborador, 0, 2, 4, 450);
        addField("Função", txtFuncao, 0, 4, 2, 250);
        addField("Centro de Custo", txtCentroCusto, 2, 4, 2, 250);
        addField("Dias Trabalhados", txtDiasTrabalhados, 0, 6, 1, 100);
        addField("Dias Faltosos", txtDiasFaltosos, 1, 6, 1, 100);

        JScrollPane scroll = new JScrollPane(tblEventos);
        scroll.setBorder(BorderFactory.createTitledBorder("Proventos e Descontos"));
        scroll.setMinimumSize(new Dimension(700, 200));
        scroll.setPreferredSize(new Dimension(700, 200));
        // The event table spans all four grid columns so that it sits under the two-by-two field
        // layout above it.
        add(scroll, constraints(0, 8, 4, new Insets(5, 5, 0, 0)));

        addField("INSS", txtVrInssSalario, 0, 9, 1, 100);
        addField("IRRF", txtVrIrrfSalario, 1, 9, 1, 100);
        addField("FGTS", txtVrFgtsSalario, 2, 9, 1, 100);
        addField("Salário Líquido", txtVrSalarioLiquido, 3, 9, 1, 100);
        pnlMultiplosVinculos.setBorder(BorderFactory.createTitledBorder("Múltiplos Vínculos"));
        add(pnlMultiplosVinculos, constraints(0, 11, 4, new Insets(5, 5, 0, 0)));
        // An empty label with weight 1.0 in both directions takes all spare space, which keeps the
        // fields packed at the top-left corner given by the NORTHWEST anchor.
        GridBagConstraints filler = constraints(0, 12, 4, new Insets(0, 0, 0, 0));
        filler.weightx = 1.0;
        filler.weighty = 1.0;
        add(new ContatoLabel(), filler);

        // Each listed field gets the client property "ACCESS" set to 0; txtDiasFaltosos is the one
        // text field left out, and it is also the one screenToCurrentObject reads.
        for (Component c : new Component[]{txtIdentificador, txtAberturaPeriodo, txtColaborador, txtFuncao, txtCentroCusto,
            txtDiasTrabalhados, txtVrInssSalario, txtVrIrrfSalario, txtVrFgtsSalario, txtVrSalarioLiquido}) {
            ((javax.swing.JComponent) c).putClientProperty("ACCESS", 0);
        }
    }

    /**
     * Puts the label on grid row y and the field on row y+1, in the same column and width. When
     * size is positive, the field's minimum and preferred width are fixed to size and its own
     * preferred height is kept; for example "INSS" at (0, 9) puts its field at (0, 10) with a
     * width of 100.
     */
    private void addField(String label, Component field, int x, int y, int width, int size) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        add(lbl, constraints(x, y, width, new Insets(3, 5, 0, 0)));
        if (size > 0) {
            int altura = field.getPreferredSize().height;
            field.setMinimumSize(new Dimension(size, altura));
            field.setPreferredSize(new Dimension(size, altura));
        }
        add(field, constraints(x, y + 1, width, new Insets(0, 5, 0, 0)));
    }

    /**
     * Grid constraints with no fill and no weight, anchored at the top-left; callers pass the
     * insets that separate labels (3 above) from fields (0 above).
     */
    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        MovimentoFolha vo = (MovimentoFolha) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            AberturaPeriodo abertura = vo.getAberturaPeriodo();
            SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
            // The period reads as the calculation kind's description followed by its start and end
            // dates in dd/MM/yyyy, joined by " a "; a payroll without an opening shows an empty
            // field.
            txtAberturaPeriodo.setText(abertura != null ? abertura.getTipoCalculo().getDescricao() + " " + dia.format(abertura.getDataInicio())
                    + " a " + dia.format(abertura.getDataFinal()) : null);
            txtColaborador.setText(vo.getColaborador() != null ? vo.getColaborador().getPessoa().getNome() : null);
            txtFuncao.setText(vo.getFuncao() != null ? vo.getFuncao().toString() : null);
            txtCentroCusto.setText(vo.getCentroCusto() != null ? vo.getCentroCusto().toString() : null);
            txtDiasTrabalhados.setDouble(vo.getDiasTrabalhados());
            txtDiasFaltosos.setDouble(vo.getDiasFaltosos());
            txtVrInssSalario.setDouble(vo.getVrInssSalario());
            txtVrIrrfSalario.setDouble(vo.getVrIrrfSalario());
            txtVrFgtsSalario.setDouble(vo.getVrFgtsSalario());
            txtVrSalarioLiquido.setDouble(vo.getVrSalarioLiquido());
            // The event table gets the payroll's items as they were computed; nothing here
            // recalculates them.
            tblEventos.addRows(vo.getItensMovimentoFolha(), false);
            // The panel gets the payroll's own list of other employers and then moves to its first
            // entry.
            pnlMultiplosVinculos.setList(vo.getMultiplosVinculos());
            pnlMultiplosVinculos.first();
        }
    }

    /**
     * Only the days missed and the other employers are typed here; the rest of the payroll is kept
     * as it was calculated.
     */
    @Override
    public void screenToCurrentObject() {
        MovimentoFolha vo = (MovimentoFolha) currentObject;
        if (vo != null) {
            vo.setDiasFaltosos(txtDiasFaltosos.getDouble());
            // The panel's list is copied before the payroll's list is cleared, so its entries
            // survive even when the panel holds the very list passed to setList.
            List vinculos = new ArrayList(pnlMultiplosVinculos.getList());
            vo.getMultiplosVinculos().clear();
            // Each entry gets its back-reference to this payroll before it is added back, so every
            // kept entry points at the payroll it is saved with.
            for (Object o : vinculos) {
                ((MultiplosVinculosFolha) o).setMovimentoFolha(vo);
                vo.getMultiplosVinculos().add((MultiplosVinculosFolha) o);
            }
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The other-employers panel is prepared when the frame is shown; a
        // FrameDependenceException from it reaches the caller.
        pnlMultiplosVinculos.afterShow();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The event table is cleared by its own call after the base class has cleared the screen.
        tblEventos.clear();
    }

    @Override
    public void newAction() throws ExceptionService {
        // New payrolls are never started from this screen; the exception's message points the user
        // to where payrolls are created.
        throw new ExceptionService("A folha é criada na Abertura de Período ou na Criação de Folha Individual.");
    }

    @Override
    public void editAction() throws ExceptionService {
        // A finalizado value of 1 blocks editing; a null value or any other number lets it go on.
        // calcularFolha calls this same check before computing.
        MovimentoFolha vo = (MovimentoFolha) currentObject;
        if (vo != null && vo.getFinalizado() != null && vo.getFinalizado() == 1) {
            throw new ExceptionService("Folha finalizada não pode ser alterada.");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // There is nothing to validate without a current payroll. A null number of days missed is
        // accepted; only a negative one is refused, and focus goes back to its field.
        MovimentoFolha vo = (MovimentoFolha) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getDiasFaltosos() != null && vo.getDiasFaltosos() < 0) {
            DialogsHelper.showError("Os dias faltosos não podem ser negativos!");
            txtDiasFaltosos.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The payroll is saved computed with the days missed typed.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // currentObject is swapped for the object the service returns, so the record that goes on
        // to be saved is the computed one, not the one typed.
        currentObject = calcular((MovimentoFolha) currentObject);
    }

    /**
     * Sends the payroll as the "movimentoFolha" attribute to the service's
     * "calcularMovimentoFolha" operation and returns the resulting MovimentoFolha; a service
     * failure comes back as an ExceptionService.
     */
    private MovimentoFolha calcular(MovimentoFolha vo) throws ExceptionService {
        return (MovimentoFolha) ServiceFactory.getMovimentoFolhaService().execute(
                CoreRequestContext.newInstance().setAttribute("movimentoFolha", vo), "calcularMovimentoFolha");
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with the payroll report panel, sized 800 by 400 and
        // centred on the screen; the report does not receive the payroll shown here.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.setTitle("RELATÓRIOS MOVIMENTO FOLHA");
        relatorio.putPanel("Movimento Folha", new RelatoriosMovimentoFolha());
        relatorio.setSize(800, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getMovimentoFolhaDAO();
    }

    @Override
    public void getFirstFocus() {
        // The days missed field gets the focus, as it is the value the user is expected to change.
        txtDiasFaltosos.requestFocus();
    }

    @Override
    public List getOptions() {
        // The option ids 1, 2 and 3 must match the branches in processOption.
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Buscar Folha Por Colaborador"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Criar Folha Individual"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Calcular Folha"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Dispatches on the option id; an id other than 1, 2 or 3 does nothing.
        if (option.getIdOption() == 1) {
            buscarFolhaPorColaborador();
        } else if (option.getIdOption() == 2) {
            criarFolhaIndividual();
        } else if (option.getIdOption() == 3) {
            calcularFolha();
        }
    }

    /**
     * The payroll shown computed and saved, unless it is finished.
     */
    private void calcularFolha() {
        // Runs only in screen state 0 with a record loaded; otherwise it only shows a message.
        MovimentoFolha vo = (MovimentoFolha) currentObject;
        if (getCurrentState() != 0 || vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        try {
            // editAction throws for a finished payroll, so a finished one is never recalculated;
            // its message is shown by the catch below.
            editAction();
            setAndShowPrimaryKey(calcular(vo));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The payroll of the registration number, month and calculation kind asked in the search by
     * collaborator (nothing when the search is closed without Ok), shown as a found record.
     */
    private void buscarFolhaPorColaborador() {
        // The search dialog returns its answers in a request; a missing "NR_REGISTRO" means it was
        // closed without Ok, so nothing is searched.
        CoreRequestContext request = new BuscarFolhaPorColaboradorFrame().buscarFolhaPorColaborador();
        if (request.getAttribute("NR_REGISTRO") == null) {
            return;
        }
        try {
            // The logged company is added to the dialog's request, so the search runs for the
            // company in use.
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            setAndShowPrimaryKey(ServiceFactory.getMovimentoFolhaService().execute(request, "findMovimentoFolhaColaborador"));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The payroll of the collaborator in the opened period chosen in the individual creation
     * (nothing when it is closed without confirming): the one he already has there, or a new one
     * with his function, cost centre and kind of salary, whose events are posted afterwards.
     */
    private void criarFolhaIndividual() {
        // The dialog's request gives the collaborator and the opened period; a null collaborator
        // means nothing was confirmed.
        CoreRequestContext request = new CriarFolhaIndividualFrame().criarFolhaIndividual();
        Colaborador colaborador = request.getAttribute("COLABORADOR");
        AberturaPeriodo abertura = request.getAttribute("ABERTURA_PERIODO");
        if (colaborador == null) {
            return;
        }
        try {
            MovimentoFolha vo = (MovimentoFolha) ServiceFactory.getMovimentoFolhaService().execute(
                    CoreRequestContext.newInstance().setAttribute("colaborador", colaborador).setAttribute("abertura", abertura), "findMovimentofolhaAbertura");
            // A payroll is saved only when the collaborator has none for that period, so repeating
            // the creation shows the existing payroll instead of a duplicate.
            if (vo == null) {
                vo = LancamentoMovimentoFolha.novoMovimento(abertura, colaborador);
                vo.setEmpresa(StaticObjects.getLogedEmpresa());
                vo.setEmpresaColaborador(colaborador.getEmpresa());
                // The new payroll is saved with the logged company as its company and the
                // collaborator's own company as empresaColaborador, then shown as the current
                // record.
                vo = (MovimentoFolha) Service.simpleSave(getDAO(), vo);
            }
            setAndShowPrimaryKey(vo);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
