/*
 * Swing form panel that creates and edits the record tying a service taker (tomador) and a period
 * opening (abertura) to payroll movements. currentObjectToScreen and screenToCurrentObject copy
 * data between the AlocadorTomadorServico value object and the widgets. The "Preencher
 * Colaboradores" button reads both search panels into shared fields, asks the service for the
 * matching payroll movements, builds one table row per movement and totals the family-allowance
 * value. Values with no widget of their own, the update timestamp and the INSS calculation, are
 * held in fields so they survive the screen-to-object round trip.
 */
package mentor.gui.frame.rh.tomadorservico;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.ItemAlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TomadorServicoRh;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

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
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.relatorios.ListagemResumoSinteticoPorTomadorFrame;
import mentor.gui.frame.rh.tomadorservico.model.ItemAlocadorTomadorColumnModel;
import mentor.gui.frame.rh.tomadorservico.model.ItemAlocadorTomadorTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Handles only the fill button's action events; both focus callbacks are left empty.
 */
public class AlocacaoTomadorServicoFrame extends BasePanel implements FocusListener, ActionListener {

    /**
     * Has no widget. It is loaded from the record, written back unchanged on save, and set to null
     * by clearScreen so a new record starts without one.
     */
    private CalculoInssEmpresa calculoInss;
    /**
     * abertura and tomador are assigned in preencherItensAlocacoes before getRequest reads them,
     * so getRequest depends on that order.
     */
    private AberturaPeriodo abertura;
    private TomadorServicoRh tomador;

    /**
     * Order matters: initComponents must create the search panels before their DAOs are set,
     * inicializarTabela then replaces the placeholder table model, and iniciarEventos registers
     * the button listener last.
     */
    public AlocacaoTomadorServicoFrame() {
        initComponents();
        pnltomadorServico.setBaseDAO(DAOFactory.getInstance().getDAOTomadorServicoRh());
        pnlAberturaPeriodo.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
        inicializarTabela();
        iniciarEventos();
    }
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Keeps the loaded record's update timestamp, which no widget shows, so screenToCurrentObject
     * can copy it into the rebuilt object.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPesquisarColaboradorIndividual;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private JScrollPane jScrollPane4;
    private SearchEntityFrame pnlAberturaPeriodo;
    private SearchEntityFrame pnltomadorServico;
    private ContatoTable tblItensAlocador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValorRetencao;
    private ContatoDoubleTextField txtValorSalarioFamilia;

    /**
     * GridBag rows from top to bottom: row 0 identifier label; row 1 identifier, company and date;
     * row 3 taker search; row 4 period search; rows 5 and 6 the retention and family-allowance
     * labels and values; row 7 the fill button; row 8 the item table.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlAberturaPeriodo = new SearchEntityFrame();
        jScrollPane4 = new JScrollPane();
        tblItensAlocador = new ContatoTable();
        btnPesquisarColaboradorIndividual = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        txtValorRetencao = new ContatoDoubleTextField();
        pnltomadorServico = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        txtValorSalarioFamilia = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setPreferredSize(new Dimension(400, 18));
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 25, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlAberturaPeriodo, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(700, 292));
        jScrollPane4.setPreferredSize(new Dimension(700, 292));

        // Placeholder model only; inicializarTabela swaps in the item table model right after
        // construction.
        tblItensAlocador.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblItensAlocador.setMaximumSize(new Dimension(300, 64));
        tblItensAlocador.setMinimumSize(new Dimension(300, 64));
        tblItensAlocador.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane4.setViewportView(tblItensAlocador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane4, gridBagConstraints);

        btnPesquisarColaboradorIndividual.setIcon(new ImageIcon(getClass().getResource("/images/atention.png")));
        btnPesquisarColaboradorIndividual.setText("Preencher Colaboradores");
        btnPesquisarColaboradorIndividual.setMaximumSize(new Dimension(110, 20));
        btnPesquisarColaboradorIndividual.setMinimumSize(new Dimension(130, 30));
        btnPesquisarColaboradorIndividual.setPreferredSize(new Dimension(200, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(btnPesquisarColaboradorIndividual, gridBagConstraints);

        // Pairs by column with txtValorSalarioFamilia (gridx 1), while contatoLabel3 in column 0
        // labels txtValorRetencao.
        contatoLabel2.setText("Valor Salario Familia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtValorRetencao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnltomadorServico, gridBagConstraints);

        contatoLabel3.setText("Valor Retenção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Read-only because calcularSalarioFamilia sets its value rather than the user.
        txtValorSalarioFamilia.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtValorSalarioFamilia, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            AlocadorTomadorServico vo = (AlocadorTomadorServico) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
                txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            tblItensAlocador.addRows(vo.getItemTomadores(), false);
            txtValorRetencao.setDouble(vo.getValorRetencao());
            pnlAberturaPeriodo.setCurrentObject(vo.getAberturaPeriodo());
            pnlAberturaPeriodo.currentObjectToScreen();
            pnltomadorServico.setCurrentObject(vo.getTomador());
            pnltomadorServico.currentObjectToScreen();
            calculoInss = vo.getCalculoInss();
            txtValorSalarioFamilia.setDouble(vo.getValorSalarioFamilia());
        }
    }

    @Override
    public void screenToCurrentObject() {
        AlocadorTomadorServico vo = new AlocadorTomadorServico();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setValorRetencao(txtValorRetencao.getDouble());
        vo.setItemTomadores(tblItensAlocador.getObjects());
        // Points every table item back at this new parent object, because the rows may still
        // reference an earlier instance.
        for (Object obj : vo.getItemTomadores()) {
            ItemAlocadorTomadorServico item = (ItemAlocadorTomadorServico) obj;
            item.setAlocadorTomador(vo);
        }
        vo.setCalculoInss(calculoInss);
        // Either search panel may have no selection, in which case the matching reference is
        // stored as null.
        vo.setAberturaPeriodo((AberturaPeriodo) pnlAberturaPeriodo.getCurrentObject());
        vo.setTomador((TomadorServicoRh) pnltomadorServico.getCurrentObject());
        vo.setValorSalarioFamilia(txtValorSalarioFamilia.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOAlocadorTomadorServico();
    }

    @Override
    public void getFirstFocus() {
        pnltomadorServico.requestFocus();
    }

    /**
     * The table starts empty and editable. The column model is applied after the data model.
     */
    private void inicializarTabela() {
        tblItensAlocador.setModel(new ItemAlocadorTomadorTableModel(new ArrayList()));
        tblItensAlocador.setAutoKeyEventListener(true);
        tblItensAlocador.setReadWrite();
        tblItensAlocador.setColumnModel(new ItemAlocadorTomadorColumnModel());
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The fill runs only while the base panel allows actions.
        if (isAllowAction()) {
            if (e.getSource().equals(btnPesquisarColaboradorIndividual)) {
                preencherItensAlocacoes();
            }
        }
    }

    /**
     * Needs both a period opening and a taker, and shows an error and stops if either is missing.
     * Rows are built from the movements the service returns, in that order. A movement that
     * already has a row keeps that existing item with its edits, and any other movement gets a new
     * empty item. Example: the table holds items for movements A and B and the service returns B
     * and C. The list becomes [existing B, new C], and A is left out of both the allowance total
     * and the added rows.
     */
    private void preencherItensAlocacoes() {
        try {
            abertura = (AberturaPeriodo) pnlAberturaPeriodo.getCurrentObject();
            tomador = (TomadorServicoRh) pnltomadorServico.getCurrentObject();
            List itensAlocacoes = new ArrayList();
            if (abertura == null) {
                DialogsHelper.showError("Primeiro, informe uma abertura");
                return;
            }
            if (tomador == null) {
                DialogsHelper.showError("Primeiro, informe um tomador ");
                return;
            }

            // The service reads the selection from the request built by getRequest, so the two
            // fields above must be set first.
            List movs = (List) ServiceFactory.getServiceAlocadorTomadorServico().execute(getRequest(), "findDiasAlocadosOutrosTomadores");

            boolean achou = false;
            List l = new ArrayList();
            for (Object obj : movs) {
                // Reset for each movement so a match found for one movement does not carry over to
                // the next.
                achou = false;
                MovimentoFolha movimentoFolha = (MovimentoFolha) obj;
                for (Object objs : tblItensAlocador.getObjects()) {
                    ItemAlocadorTomadorServico i = (ItemAlocadorTomadorServico) objs;
                    if (i.getMovimentoFolha().equals(movimentoFolha)) {
                        achou = true;
                        l.add(i);
                        break;
                    }
                }
                if (!achou) {
                    ItemAlocadorTomadorServico item = new ItemAlocadorTomadorServico();
                    item.setMovimentoFolha(movimentoFolha);
                    itensAlocacoes.add(item);
                    l.add(item);
                }
            }
            // The total is computed before the rows go into the table and covers only this list,
            // not other rows already shown.
            calcularSalarioFamilia(l);
            tblItensAlocador.addRows(l, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar as Folhas de Pagamento do Tomador.");
        }
    }

    /**
     * Passes the current selection under the attribute keys "abertura" and "tomador".
     */
    private CoreRequestContext getRequest() {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("abertura", abertura);
        r.setAttribute("tomador", tomador);
        return r;
    }

    private void iniciarEventos() {
        btnPesquisarColaboradorIndividual.addActionListener(this);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        calculoInss = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public void initializeObject(Object o) {
        try {
            AlocadorTomadorServico vo = (AlocadorTomadorServico) o;
            Service.initialize(DAOFactory.getInstance().getMovimentoFolhaDAO(), vo, 1);
            for (ItemAlocadorTomadorServico item : vo.getItemTomadores()) {
                Service.initialize(DAOFactory.getInstance().getMovimentoFolhaDAO(), item, 0);
                Service.initialize(DAOFactory.getInstance().getMovimentoFolhaDAO(), item.getMovimentoFolha(), 0);
                Service.initialize(DAOFactory.getInstance().getMovimentoFolhaDAO(), item.getMovimentoFolha().getColaborador(), 0);
                Service.initialize(DAOFactory.getInstance().getMovimentoFolhaDAO(), item.getMovimentoFolha().getColaborador().getPessoa(), 0);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Resumo Folha Por Tomador", new ListagemResumoSinteticoPorTomadorFrame());
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        AlocadorTomadorServico vo = (AlocadorTomadorServico) currentObject;
        boolean retValue = true;
        return true;
    }

    /**
     * Does nothing when the company's HR settings have no family-allowance calculation type, which
     * leaves the field unchanged. Otherwise it sums the value of every movement line whose event
     * calculation type equals that type, across all listed items. Example: matching lines of 50.0
     * and 30.0 plus an unrelated 100.0 line give 80.0. The result replaces the field's value
     * rather than adding to it.
     */
    private void calcularSalarioFamilia(List l) {
        TipoCalculoEvento tp = StaticObjects.getEmpresaRh().getTipoCalculoSalarioFamilia();
        if (tp != null) {
            Double valorSalarioFamilia = 0.0;
            for (Object obs : l) {
                ItemAlocadorTomadorServico i = (ItemAlocadorTomadorServico) obs;
                MovimentoFolha mov = i.getMovimentoFolha();
                for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(tp)) {
                        valorSalarioFamilia = valorSalarioFamilia + item.getValor();
                    }
                }
            }
            txtValorSalarioFamilia.setDouble(valorSalarioFamilia);
        }
    }
}
