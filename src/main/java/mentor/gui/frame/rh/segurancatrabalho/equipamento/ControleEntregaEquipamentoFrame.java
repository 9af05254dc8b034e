/*
 * Swing form for recording deliveries of safety equipment to one collaborator, built on
 * BasePanel's load, edit and save cycle. currentObjectToScreen and screenToCurrentObject copy a
 * ControleEntregaEquipamento to and from the fields and the item table, and confirmAction sends
 * the object to the service layer to save. The item table is filled in two ways. "Procurar" asks
 * the service for equipment not yet delivered and for items already past due, turning each result
 * into a new delivery line. "Adicionar" turns grade/colour entries picked in a finder into lines
 * whose equipment is resolved by the collaborator's function.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemControleEquipamento;
import com.touchcomp.basementor.model.vo.ItemEquipamento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.parametrizacaoequipamentoseguranca.ServiceParametrizacaoEquipamentoSegurancaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorvalidator.entities.impl.controleentregaequipamento.ValidControleEntregaEquipamento;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectInitializer;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.model.controledeequipamentomodel.ControleEntregaEquipamentoColumnModel;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.model.controledeequipamentomodel.ControleEntregaEquipamentoTableModel;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.relatorioindividual.RelatorioIndividualControleEntregaEquipamentoFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * The frame registers itself as listener for its own buttons. initializeTableObjects from
 * TableObjectInitializer returns null here.
 */
public class ControleEntregaEquipamentoFrame extends BasePanel implements FocusListener, ActionListener, TableObjectInitializer {

    /**
     * Last-update timestamp of the loaded record, held outside the fields so screenToCurrentObject
     * can write it back onto the rebuilt object; clearScreen resets it to null for new records.
     */
    Timestamp dataAtualizacao;

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Fetched once per frame from the Spring context; used only by pesquisarItemEquipamento to map
     * a grade/colour and function to an equipment item.
     */
    private final ServiceParametrizacaoEquipamentoSegurancaImpl serviceParametrizacaoEquipamentoSegurancaImpl
            = Context.get(ServiceParametrizacaoEquipamentoSegurancaImpl.class);

    private ContatoButton btnAdicionar;
    private ContatoButton btnPesquisarItemControleEquipamento;
    private ContatoButton btnRemoverItemControleEquipamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel lblDataEntrega;
    private ContatoLabel lblIdentificador;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoPanel pnlTableItemControleEquipamento;
    private JScrollPane scrollItemControleEquipamento;
    private MentorTable tblItemEquipamento;
    private ContatoTabbedPane tbpTabelaItemControleEquipamento;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEntrega;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdRequisicao;
    private ContatoLongTextField txtIdentificador;

    /**
     * Order matters: components must exist before listeners, read-only flags and the real table
     * model are attached. The collaborator search is then configured from the HR company's "outros
     * colaboradores SESMT" flag.
     */
    public ControleEntregaEquipamentoFrame() {
        initComponents();
        initEvent();
        blockFields();
        initTableItemEntrega();
        if (isEquals(StaticObjects.getEmpresaRh().getOutrosColaboradoresSesmt(), EnumConstantsMentorSimNao.SIM.getValue())) {
            // With the flag set to SIM, general search is enabled and no base DAO is set.
            // Otherwise the DAOFactory collaborator DAO is set as base DAO; both branches then
            // build the same search on "pessoa.nome" keyed by "identificador".
            pnlColaborador.setLiberarPesquisaGeral((short) 1);
            pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        } else {
            pnlColaborador.setBaseDAO(DAOFactory.getInstance().getDAOColaborador());
            pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        }
    }

    private void initComponents() {
        tbpTabelaItemControleEquipamento = new ContatoTabbedPane();
        pnlTableItemControleEquipamento = new ContatoPanel();
        scrollItemControleEquipamento = new JScrollPane();
        tblItemEquipamento = new MentorTable();
        btnPesquisarItemControleEquipamento = new ContatoButton();
        btnRemoverItemControleEquipamento = new ContatoButton();
        btnAdicionar = new ContatoButton();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblDataEntrega = new ContatoLabel();
        txtDataEntrega = new ContatoDateTextField();
        txtIdRequisicao = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();

        setLayout(new GridBagLayout());

        // Placeholder model with four empty rows; initTableItemEntrega replaces it with the real
        // model and column model in the constructor.
        tblItemEquipamento.setModel(new DefaultTableModel(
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
        scrollItemControleEquipamento.setViewportView(tblItemEquipamento);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlTableItemControleEquipamento.add(scrollItemControleEquipamento, gridBagConstraints);

        btnPesquisarItemControleEquipamento.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarItemControleEquipamento.setText("Procurar");
        btnPesquisarItemControleEquipamento.setMinimumSize(new Dimension(137, 20));
        btnPesquisarItemControleEquipamento.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTableItemControleEquipamento.add(btnPesquisarItemControleEquipamento, gridBagConstraints);

        btnRemoverItemControleEquipamento.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverItemControleEquipamento.setText("Remover ");
        btnRemoverItemControleEquipamento.setMinimumSize(new Dimension(137, 20));
        btnRemoverItemControleEquipamento.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTableItemControleEquipamento.add(btnRemoverItemControleEquipamento, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionar.setText("Adicionar ");
        btnAdicionar.setMinimumSize(new Dimension(137, 20));
        btnAdicionar.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // No gridx/gridy is set, so the defaults (RELATIVE) apply and the layout positions this
        // button from the components added before it.
        pnlTableItemControleEquipamento.add(btnAdicionar, gridBagConstraints);

        tbpTabelaItemControleEquipamento.addTab("Controle de Equipamento  ", pnlTableItemControleEquipamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(tbpTabelaItemControleEquipamento, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setText("");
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
        // The large left inset offsets the registration date from the identifier field that shares
        // row 1.
        gridBagConstraints.insets = new Insets(0, 145, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDataEntrega.setText("Data de Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataEntrega, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEntrega, gridBagConstraints);

        // Filled only from a loaded record's requisition, so the user never edits it.
        txtIdRequisicao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdRequisicao, gridBagConstraints);

        contatoLabel1.setText("Id. Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // Nothing happens when no object is loaded. The record's company is read without a null
        // check, so a loaded record is expected to have one.
        if (currentObject != null) {
            ControleEntregaEquipamento vo = (ControleEntregaEquipamento) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();
            txtDataEntrega.setCurrentDate(vo.getDataEntrega());
            dataAtualizacao = vo.getDataAtualizacao();
            // false replaces whatever rows the table held with the record's items.
            tblItemEquipamento.addRows(vo.getItemControleEquipamentos(), false);
            // With no linked requisition the field shows 0 rather than staying empty.
            if (vo.getRequisicao() != null) {
                txtIdRequisicao.setLong(vo.getRequisicao().getIdentificador());
            } else {
                txtIdRequisicao.setLong(new Long(0));
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call instead of mutating the loaded one, so every field
        // kept must be copied here.
        ControleEntregaEquipamento vo = new ControleEntregaEquipamento();
        // An identifier above zero means an already saved record. Its company then comes from the
        // previously loaded currentObject, which must still be that ControleEntregaEquipamento.
        // New records take the logged-in company.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(((ControleEntregaEquipamento) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataEntrega(txtDataEntrega.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setItemControleEquipamentos(tblItemEquipamento.getObjects());
        // Each table item gets a back-reference to the new header object so the items point to the
        // object being saved.
        for (ItemControleEquipamento item : vo.getItemControleEquipamentos()) {
            item.setControleEntregaEquipamento(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOControleEntregaEquipamento();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The service receives the object under "controleEntrega" plus the HR company's "gerar
        // requisição para EPI" setting. currentObject is replaced by what the service returns.
        CoreRequestContext requestContext = new CoreRequestContext();
        requestContext.setAttribute("controleEntrega", currentObject);
        requestContext.setAttribute("gerarRequisicao", StaticObjects.getEmpresaRh().getGerarRequisicaoParaEPI());
        currentObject = ServiceFactory.getServiceControleEntregaEquipamento().
                execute(requestContext, "saveControleEntregaEquipamento");
    }

    @Override
    public void getFirstFocus() {
        pnlColaborador.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base reset, the defaults for a new record are applied: today's registration
        // date and the logged-in company's name. The collaborator and the timestamp are cleared.
        super.clearScreen();
        pnlColaborador.setCurrentObject(null);
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only these two buttons are registered in initEvent; the remove button is wired to the
        // table by addRemoveButton in initTableItemEntrega.
        if (e.getSource().equals(btnPesquisarItemControleEquipamento)) {
            buscarEquipamentos();
        } else if (e.getSource().equals(btnAdicionar)) {
            adicionar();
        }
    }

    private void initEvent() {
        btnPesquisarItemControleEquipamento.addActionListener(this);
        btnAdicionar.addActionListener(this);
    }

    private void blockFields() {
        // These three fields are filled from the loaded record or by clearScreen and are never
        // typed by the user.
        txtEmpresa.setReadOnly();
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject, not the fields directly, so it checks whatever object
        // screenToCurrentObject last built. All validation messages are shown together in one info
        // dialog, and false stops the save.
        ControleEntregaEquipamento vo = (ControleEntregaEquipamento) currentObject;

        ValidControleEntregaEquipamento valid = new ValidControleEntregaEquipamento();
        valid.isValidData(vo);
        if (valid.hasErrors()) {
            DialogsHelper.showInfo(valid.getContainer().asString());
            return false;
        }
        return true;
    }

    @Override
    public List<Object> initializeTableObjects(Component source, List<Object> tableObjects) {
        return null;
    }

    private void initTableItemEntrega() {
        // Starts with an empty item list; setReadWrite makes the cells editable, and the remove
        // button is bound to the table's selection.
        tblItemEquipamento.setModel(new ControleEntregaEquipamentoTableModel(new ArrayList<>()));
        tblItemEquipamento.setAutoKeyEventListener(true);
        tblItemEquipamento.setReadWrite();
        tblItemEquipamento.setColumnModel(new ControleEntregaEquipamentoColumnModel());
        tblItemEquipamento.addRemoveButton(btnRemoverItemControleEquipamento);
    }

    /**
     * A collaborator and a delivery date are both required first, because both service queries and
     * the due-date calculation depend on them. Each missing value shows a message and moves focus
     * to that field.
     */
    private void buscarEquipamentos() {
        try {
            if (pnlColaborador.getCurrentObject() == null) {
                DialogsHelper.showInfo("Primeiro, informe um colaborador.");
                pnlColaborador.requestFocus();
                return;
            }
            if (txtDataEntrega.getCurrentDate() == null) {
                DialogsHelper.showInfo("Informe a data de entrega");
                txtDataEntrega.requestFocus();
                return;

            }
            // Both queries receive the same "colaborador" and "dataEntrega" attributes. The first
            // result is cast element by element to ItemEquipamento, the second to
            // ItemControleEquipamento.
            List equipamentoSemEntrega = (List) ServiceFactory.getServiceControleEntregaEquipamento().
                    execute(CoreRequestContext.newInstance().setAttribute("colaborador", (Colaborador) pnlColaborador.getCurrentObject()).
                            setAttribute("dataEntrega", txtDataEntrega.getCurrentDate()), "buscarEquipamentoPorColaborador");
            List equipamentoVencido = (List) ServiceFactory.getServiceControleEntregaEquipamento().
                    execute(CoreRequestContext.newInstance().setAttribute("colaborador", (Colaborador) pnlColaborador.getCurrentObject()).
                            setAttribute("dataEntrega", txtDataEntrega.getCurrentDate()), "buscarEquipamentosVencidos");
            // The search results replace the existing rows: the table is cleared when both lists
            // are empty, and addRows(..., false) drops the old rows otherwise.
            if (equipamentoSemEntrega.isEmpty() && equipamentoVencido.isEmpty()) {
                // Reads getFuncao() of the colaborador; with no function the name is left blank.
                Colaborador colaboradorAtual = (Colaborador) pnlColaborador.getCurrentObject();
                // The message names the collaborator's function, or ends after the colon when no
                // function is set.
                DialogsHelper.showError("Colaborador não tem equipamentos vencidos, ou não existe parametrização para a função: " + (colaboradorAtual.getFuncao() != null ? colaboradorAtual.getFuncao().toString() : ""));
                txtDataEntrega.requestFocus();
                tblItemEquipamento.clear();
                tblItemEquipamento.repaint();
            } else {
                // New deliveries are added first and renewals of overdue items after them, so the
                // table shows them in that order.
                List<ItemControleEquipamento> itens = new ArrayList();
                setarControleEquipamento(equipamentoSemEntrega, itens);
                setarControleEquipamentoVencido(equipamentoVencido, itens);
                tblItemEquipamento.addRows(itens, false);
            }
        } catch (ExceptionService ex) {
            // Service and grade/colour failures are logged and shown to the user; the table is
            // left as it was.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (GradeCorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Appends one new, unsaved ItemControleEquipamento to itens for each equipment item not yet
     * delivered, and returns that same list. The due date counts from the delivery date typed on
     * screen.
     */
    private List setarControleEquipamento(List equipamentosSemEntrega, List itens) throws ExceptionService, GradeCorNotFoundException {
        for (Object obj : equipamentosSemEntrega) {
            ItemEquipamento itemEquipamento = (ItemEquipamento) obj;
            ItemControleEquipamento itemControle = new ItemControleEquipamento();

            // Example: a useful life of 30 passes 29 to DateUtil.nextDays, counted from the typed
            // delivery date.
            itemControle.setDataVencimento(getDataVencimento(itemEquipamento.getVidaUtil(), txtDataEntrega.getCurrentDate()));
            itemControle.setItemEquipamento(itemEquipamento);
            itemControle.setGradeCor(itemEquipamento.getGradeCor());

            // The stock centre is copied only when the equipment has a safety parametrization;
            // otherwise it stays unset.
            if (itemEquipamento != null && itemEquipamento.getParametrizacaoEquipamentoSeguranca() != null) {
                itemControle.setCentroEstoque(itemEquipamento.getParametrizacaoEquipamentoSeguranca().getCentroEstoque());
            }
            itens.add(itemControle);
        }
        return itens;
    }

    // The delivery day counts as the first day of the useful life.
    private Date getDataVencimento(Long vidaUtil, Date dataParametro) {
        // vidaUtil must be non-null, because intValue() is called on it directly.
        return DateUtil.nextDays(dataParametro, vidaUtil.intValue() - 1);
    }

    @Override
    public void print() {
        // Opens the shared report window with the individual delivery report as its "Individual"
        // panel.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualControleEntregaEquipamentoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Each overdue item becomes a new line that keeps the same equipment and grade/colour and
     * points to the old item through setItemAnterior.
     */
    private void setarControleEquipamentoVencido(List equipamentoVencido, List<ItemControleEquipamento> itens) throws ExceptionService, GradeCorNotFoundException {
        for (Object object : equipamentoVencido) {
            ItemControleEquipamento itemAnterior = (ItemControleEquipamento) object;
            ItemControleEquipamento itemNovo = new ItemControleEquipamento();
            if (itemAnterior.getItemEquipamento() != null) {
                // The +1 here cancels the -1 in getDataVencimento, so the new due date is the full
                // useful life counted from the previous due date, not from the delivery date.
                // Example: vidaUtil 180 passes 180 days to DateUtil.nextDays from the old due
                // date. With no equipment item the due date is left unset.
                itemNovo.setDataVencimento(getDataVencimento(itemAnterior.getItemEquipamento().getVidaUtil() + 1, itemAnterior.getDataVencimento()));
            }
            itemNovo.setItemEquipamento(itemAnterior.getItemEquipamento());
            itemNovo.setGradeCor(itemAnterior.getGradeCor());
            itemNovo.setItemAnterior(itemAnterior);
            // As for new deliveries, the stock centre comes from the equipment's safety
            // parametrization only when one exists.
            if (itemAnterior.getItemEquipamento() != null && itemAnterior.getItemEquipamento().getParametrizacaoEquipamentoSeguranca() != null) {
                itemNovo.setCentroEstoque(itemAnterior.getItemEquipamento().getParametrizacaoEquipamentoSeguranca().getCentroEstoque());
            }
            itens.add(itemNovo);
        }
    }

    private void adicionar() {
        // The collaborator is needed before opening the finder, because pesquisarItemEquipamento
        // reads the collaborator's function for each chosen grade/colour.
        if (pnlColaborador.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro, informe um colaborador.");
            pnlColaborador.requestFocus();
            return;
        }
        // A null or empty selection from the finder leaves the table untouched.
        List gradesCores = FinderFrame.find(CoreDAOFactory.getInstance().getDAOGradeCor());
        List aux = new ArrayList();
        if ((gradesCores != null) && (!gradesCores.isEmpty())) {
            ItemControleEquipamento itemNovo;
            for (Object object : gradesCores) {
                GradeCor grade = (GradeCor) object;
                itemNovo = new ItemControleEquipamento();
                itemNovo.setGradeCor(grade);
                itemNovo.setItemEquipamento(pesquisarItemEquipamento(grade));
                aux.add(itemNovo);
            }
            // true here, unlike the false used when loading or searching, so the picked lines are
            // added to those already in the table.
            tblItemEquipamento.addRows(aux, true);
        }
    }

    private ItemEquipamento pesquisarItemEquipamento(GradeCor grade) {
        // Looks up the equipment configured for the collaborator's function and the given
        // grade/colour.
        Colaborador colaborador = (Colaborador) pnlColaborador.getCurrentObject();
        return serviceParametrizacaoEquipamentoSegurancaImpl.pesquisarItemEquipamentoFuncaoGradeCor(colaborador.getFuncao(), grade);
    }

}
