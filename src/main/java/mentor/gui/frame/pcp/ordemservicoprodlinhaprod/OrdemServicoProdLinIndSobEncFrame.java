/*
 * Swing panel that builds industrialization-on-order production service orders from third-party
 * invoice item grades and saves them in bulk. afterShow fills the period combo with the logged
 * company's active production periods, and blocks the frame when there are none. The filter button
 * runs filtrarGrades through a MentorRunnable: it fetches grades for the chosen dates, turns them
 * into orders for the selected period, and adds them to the table. The remove button drops
 * selected rows. On save, isValidBeforeSave requires every row to have a routing and a formula,
 * then confirmAction persists every table row.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.ordemservico.CompOrdemServicoLinhaProd;
import com.touchcomp.basementorservice.service.interfaces.ServiceGradeItemNotaTerceiros;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.OSLinhaProdIndSobEncColumnModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.OSLinhaProdIndSobEncTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Acts as its own listener for both buttons. It also implements AfterShow so the period lookup
 * runs after the panel is displayed rather than at construction.
 */
public class OrdemServicoProdLinIndSobEncFrame extends BasePanel 
	implements ActionListener, AfterShow {
	
	private TLogger logger = TLogger.get(this.getClass());
	
	private ContatoConfirmButton btnFiltrar;
    private ContatoDeleteButton btnRemover;
    private ContatoComboBox cmbPeriodoProducao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    /**
     * Holds the OrdemServicoProdLinhaProd objects that confirmAction saves and isValidBeforeSave
     * checks; rows exist only here until saved.
     */
    private ContatoTable tblGradeItemNotaTerceirosInd;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    
    /**
     * initComponents must run first, because initFields dereferences the widgets it creates.
     */
    public OrdemServicoProdLinIndSobEncFrame() {
        initComponents();
        initFields();
    }

    /**
     * Both dates default to today. The table's placeholder model from initComponents is replaced
     * here, starting with no rows, and the table is made editable.
     */
    private void initFields() {
        txtDataInicial.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(new Date());
        btnFiltrar.addActionListener(this);
        btnRemover.addActionListener(this);
        tblGradeItemNotaTerceirosInd.setModel(new OSLinhaProdIndSobEncTableModel(null));
        tblGradeItemNotaTerceirosInd.setColumnModel(new OSLinhaProdIndSobEncColumnModel());
        tblGradeItemNotaTerceirosInd.setReadWrite();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//
    private void initComponents() {
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        cmbPeriodoProducao = new ContatoComboBox();
        jScrollPane1 = new JScrollPane();
        tblGradeItemNotaTerceirosInd = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnFiltrar = new ContatoConfirmButton();
        btnRemover = new ContatoDeleteButton();
        contatoLabel4 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Data Inicial");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        add(contatoPanel1, new GridBagConstraints());

        contatoLabel3.setText("Período Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(cmbPeriodoProducao, gridBagConstraints);

        // Placeholder four-column model; initFields swaps it for the real model and column model,
        // so changes here have no visible effect.
        tblGradeItemNotaTerceirosInd.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGradeItemNotaTerceirosInd);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        btnFiltrar.setText("Filtrar");
        btnFiltrar.setMinimumSize(new java.awt.Dimension(120, 25));
        btnFiltrar.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel2.add(btnFiltrar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        contatoPanel2.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(contatoPanel2, gridBagConstraints);

        // The hint states the rules the build step relies on. isValidBeforeSave only checks that a
        // routing and a formula were found for each order.
        contatoLabel4.setText("Os roteiros e formulações devem estar marcados como principais, ativos e conter o Tipo Produção SPED Industrialização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(contatoLabel4, gridBagConstraints);
    }// </editor-fold>

    @Override
    public void actionPerformed(ActionEvent e) {
        // Filtering is wrapped in a MentorRunnable and handed to MainFrame instead of running
        // inline in the listener; the second argument is the task's display text.
        if (e.getSource().equals(btnFiltrar)) {
            MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Processando OS Industriazalição") {
                @Override
                public void run() {
                    filtrarGrades();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(mr);
        } else if (e.getSource().equals(btnRemover)) {
            // Only removes rows from the table; since nothing is persisted until confirmAction,
            // removed orders are simply not saved.
            this.tblGradeItemNotaTerceirosInd.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Reads the two dates and the selected period, asks the grade service for matching grades of
     * the logged company, and has CompOrdemServicoLinhaProd build one set of orders from them for
     * that period.
     */
    private void filtrarGrades() {
        try {
            Date dataIn = txtDataInicial.getCurrentDate();
            Date dataFim = txtDataFinal.getCurrentDate();
            PeriodoProducao per = (PeriodoProducao) cmbPeriodoProducao.getSelectedItem();
            // Any missing input ends the run silently, with no message and no change to the table;
            // for example, a cleared final date does nothing.
            if (dataIn == null) return;
            if (dataFim == null) return;
            if (per == null) return;
            // Both services come from the Spring context on each run rather than being held as
            // fields.
            ServiceGradeItemNotaTerceiros service = ConfApplicationContext.getBean(ServiceGradeItemNotaTerceiros.class);
            List<GradeItemNotaTerceiros> grades = service.getGradesProdSobEncSemVincOS(dataIn, dataFim, StaticObjects.getLogedEmpresa());
            CompOrdemServicoLinhaProd compOrdemServicoLinhaProd = ConfApplicationContext.getBean(CompOrdemServicoLinhaProd.class);
            List<OrdemServicoProdLinhaProd> osGeradas = compOrdemServicoLinhaProd.buildOSIndSobEncomenda(grades, per);
            // Built orders are added to the rows already shown, so several filter runs accumulate
            // rows until the user saves or removes them.
            this.tblGradeItemNotaTerceirosInd.addRows(osGeradas, false);
            // The message reminds the user that generated orders exist only in the table until
            // saved.
            DialogsHelper.showInfo("Processo concluido. Salve para que os dados sejam salvos na base de dados.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os dados.\n"+ex.getMessage());
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Builds a request context carrying the logged company under "empresa" and calls the
        // period service operation by name.
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List lista = (List) ServiceFactory.getServicePeriodoProducao().execute(c, "pesquisarPeriodosProdAtivosEmp");
            // An empty or null result stops the frame with a link to the production period screen,
            // since orders cannot be built without a period.
            if (lista == null || lista.isEmpty())
                throw new FrameDependenceException(new LinkClass(PeriodoProducaoFrame.class).setTexto("Primeiro cadastre os Períodos de Produção."));        
            // The combo gets a fresh model of the returned periods, so the first period becomes
            // the default selection for filtrarGrades.
            cmbPeriodoProducao.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção."+ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        this.txtDataInicial.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            Service.simpleSaveCollection(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO(), this.tblGradeItemNotaTerceirosInd.getObjects());
        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao salvar as OS's.\n", ex);
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean ret = false;
        // Unchecked cast; the table is assumed to hold only orders produced by filtrarGrades.
        List<OrdemServicoProdLinhaProd> ordens = (List<OrdemServicoProdLinhaProd>) this.tblGradeItemNotaTerceirosInd.getObjects();
        for (OrdemServicoProdLinhaProd ordem : ordens) {
            if (ordem.getRoteiroProducao() == null) {
                DialogsHelper.showInfo("Existem OS's sem roteiros de produção.");
                return false;
            }
            if (ordem.getGradeFormulaProduto() == null) {
                DialogsHelper.showInfo("Existem OS's sem formulações.");
                return false;
            }            
        }
        return true;
    }

}
