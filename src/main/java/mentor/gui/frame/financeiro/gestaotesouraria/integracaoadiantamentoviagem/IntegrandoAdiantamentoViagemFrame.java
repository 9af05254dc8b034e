/*
 * Screen that contabilizes travel advances over a date period. The search button checks the period
 * and any accounting block, then loads the period's advances in a background task into the upper
 * table as Object[2] rows of {advance, include flag}, all checked. Selecting a row fills the lower
 * table with the entries of that advance's accounting lot. Saving builds the integration from the
 * checked rows only, then deletes the saved lots of unchecked rows. The two tables and the
 * inherited currentObject are the state these steps share, and rows whose lot looks incomplete are
 * painted red.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem;

import com.touchcomp.basementor.model.vo.IntegAdiantViagemAdiantViagem;
import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.model.IntegrandoAdiantamentoViagemColumnModel;
import mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.model.IntegrandoAdiantamentoViagemTableModel;
import mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.relatorio.IndividualIntegracaoAdiantementoViagemFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.BloqueioContabilService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Screen for IntegracaoAdiantamentoViagem records, plugged into the BasePanel lifecycle through
 * the overridden hooks below (screen/object transfer, validation, confirm, delete, find, print).
 */
public class IntegrandoAdiantamentoViagemFrame extends BasePanel {

    private final TLogger logger = TLogger.get(IntegrandoAdiantamentoViagemFrame.class);

    private ContatoButton btnBuscarAdiantamentos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    /**
     * Root container; every other component is placed inside it, and it is added to this panel
     * filling both directions.
     */
    private ContatoPanel interligacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Rows are Object[2] of {IntegAdiantViagemAdiantViagem, Boolean include flag}, as built by
     * converterAdiantamento; getAdiantamentos and confirmAction read index 1 to tell checked from
     * unchecked rows.
     */
    private ContatoTable tblAdiantamentos;
    /**
     * Shows the Lancamento entries of the lot behind the currently selected advance row.
     */
    private ContatoTable tblLancamento;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtIdentificador;


    /**
     * initComponents must run first: initTable replaces the placeholder models it sets and
     * registers the selection listener on the tables it creates.
     */
    public IntegrandoAdiantamentoViagemFrame() {
        initComponents();
        initTable();
    }


    //Monta os componentes da tela.
    private void initComponents() {

        interligacao = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        btnBuscarAdiantamentos = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLancamento = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        // Built by getTable instead of a plain ContatoTable so the red-row renderer is in place
        // from the start.
        tblAdiantamentos = getTable();
        contatoPanel4 = new ContatoPanel();

        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        contatoPanel1.setMinimumSize(new Dimension(270, 90));
        contatoPanel1.setPreferredSize(new Dimension(270, 90));

        contatoLabel2.setText("Data Inicial");
        contatoPanel1.add(contatoLabel2, new GridBagConstraints());

        contatoLabel3.setText("Data Final");
        contatoPanel1.add(contatoLabel3, new GridBagConstraints());

        // Although txtDataFinal is added first, the gridx values put Data Inicial in column 0 and
        // Data Final in column 1 of the same row.
        txtDataFinal.setToolTipText("Informe a data final do período");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 5);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a data inicial do período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        // Inside interligacao, the period box spans rows 2 to 4, below the identifier label (row
        // 0) and field (row 1) and above the search button (row 5).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        interligacao.add(contatoLabel1, gridBagConstraints);

        // Only filled from a loaded record; screenToCurrentObject copies it back only when
        // positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        interligacao.add(txtIdentificador, gridBagConstraints);

        // The image is loaded from the classpath; if the resource is missing, getResource returns
        // null and the ImageIcon constructor fails with a NullPointerException.
        btnBuscarAdiantamentos.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnBuscarAdiantamentos.setText("Buscar Adiantamentos de Viagens");
        btnBuscarAdiantamentos.setMaximumSize(new Dimension(200, 20));
        btnBuscarAdiantamentos.setMinimumSize(new Dimension(200, 20));
        btnBuscarAdiantamentos.setPreferredSize(new Dimension(240, 20));

        // Delegates to the overload below, which reports service failures with a dialog.
        btnBuscarAdiantamentos.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {

                btnBuscarAdiantamentosActionPerformed(evt);

            }


        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(3, 7, 3, 0);
        interligacao.add(btnBuscarAdiantamentos, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 400));
        jScrollPane1.setPreferredSize(new Dimension(600, 400));

        // Placeholder model only; initTable replaces it with a LancamentoTableModel.
        tblLancamento.setModel(new DefaultTableModel(new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
        }, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // Placed at gridy 26, right after the advances panel, which starts at gridy 6 and spans 20
        // rows (6 to 25), so the entries table sits below the advances table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        interligacao.add(contatoPanel3, gridBagConstraints);

        jScrollPane2.setMaximumSize(new Dimension(800, 800));
        jScrollPane2.setMinimumSize(new Dimension(600, 250));
        jScrollPane2.setPreferredSize(new Dimension(600, 250));

        // Placeholder model only; initTable replaces it with the integration table model.
        tblAdiantamentos.setModel(new DefaultTableModel(new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
        }, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblAdiantamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        interligacao.add(contatoPanel2, gridBagConstraints);
        interligacao.add(contatoPanel4, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(interligacao, gridBagConstraints);
    }


    /**
     * Catches any ExceptionService raised while starting the search, logs it and shows a generic
     * error instead of letting it reach the button listener.
     */
    private void btnBuscarAdiantamentosActionPerformed(ActionEvent evt) {

        try {

            btnBuscarAdiantamentosActionPerformed();

        } catch (ExceptionService ex) {

            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Adiantamentos de Viagens.");


        }


    }


    //Inicia a Tabela de Adiantamento
    private void initTable() {
        // Starts empty; rows arrive from currentObjectToScreen or from a search.
        tblAdiantamentos.setModel(new IntegrandoAdiantamentoViagemTableModel(new ArrayList<>()));
        tblAdiantamentos.setColumnModel(new IntegrandoAdiantamentoViagemColumnModel());
        // Kept editable so the include flag can change; confirmAction and findAction apply
        // setReadWrite again.
        tblAdiantamentos.setReadWrite();
        tblAdiantamentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // Fires on every selection change; adjusting events are ignored. tblLancamento is
                // cleared first, so it shows only the entries of the chosen lot.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                // getSelectedObject yields the row's Object[] or null when nothing is selected, so
                // with no selection the entries table simply stays empty.
                tblLancamento.clear();
                Object[] o = (Object[]) tblAdiantamentos.getSelectedObject();
                //Se a linha da tabela estiver selecionada.
                if (o != null) {
                    IntegAdiantViagemAdiantViagem selected = (IntegAdiantViagemAdiantViagem) o[0];
                    LoteContabil l = selected.getLoteContabil();
                    if (l != null) {
                        //Inicializa os lotes por objetos.
                        try {
                            // Depth 1 loads the lot's entry list so it can be iterated below; a
                            // failure is only logged and the loop still runs over whatever the lot
                            // holds.
                            Service.initialize(BaseDAO.GENERIC_DAO, l, 1);
                        } catch (ExceptionService ex) {
                            logger.error(ex.getMessage(), ex);
                        }
                        //Coleta o lancamento de acordo com o lote contabil.
                        for (Object ob : l.getLancamentos()) {
                            Lancamento lan = (Lancamento) ob;
                            try {
                                // Both accounts of each entry are loaded before the rows reach
                                // tblLancamento; an error on one entry is logged and the others
                                // are still processed.
                                Service.initialize(BaseDAO.GENERIC_DAO, lan.getPlanoContaCred(), 0);
                                Service.initialize(BaseDAO.GENERIC_DAO, lan.getPlanoContaDeb(), 0);
                            } catch (ExceptionService ex) {
                                logger.error(ex.getMessage(), ex);
                            }
                        }
                        //Adiciona esses dados a tabela.
                        tblLancamento.addRows(l.getLancamentos(), false);
                    }
                }
            }
        });
        // Seta qual model e seu columnModel da Tabela Lancamento.
        tblLancamento.setModel(new LancamentoTableModel(new ArrayList<>()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
    }


    //Recebe o objeto currentobject setado, e pega seu adiviagem para converte-lo em um List de objects[] chamando o método converterAdiantamento.
    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is touched and the fields keep their previous values.
        if (currentObject != null) {
            IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) currentObject;
            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // Every advance of a loaded record comes back checked, because converterAdiantamento
            // sets the flag to true for each item.
            tblAdiantamentos.clear();
            tblAdiantamentos.addRows(converterAdiantamento(vo.getAdiantamentoViagem()), false);
        }
    }

    //Inicializa o objeto e cada um de seus adiantamentos de viagem.
    @Override
    public void initializeObject(Object o) {
        // Loads the integration at depth 1 and then each linked advance at depth 0, so the screen
        // can read its advances and their lots.
        IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) o;
        initializeObject(BaseDAO.GENERIC_DAO, vo, 1);
        for (Object ob : vo.getAdiantamentoViagem()) {
            IntegAdiantViagemAdiantViagem n = (IntegAdiantViagemAdiantViagem) ob;
            initializeObject(BaseDAO.GENERIC_DAO, n, 0);
        }
    }

    //Monta o currentObject a partir dos dados da tela, com os adiantamentos marcados na tabela.
    @Override
    public void screenToCurrentObject() {
        IntegracaoAdiantamentoViagem vo = new IntegracaoAdiantamentoViagem();
        // A null or non-positive identifier leaves the new object without one; for example an
        // empty field gives null and 0 is ignored, so both are treated as a new record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Only checked rows are kept, so unchecked advances are not part of the saved integration.
        vo.setAdiantamentoViagem(getAdiantamentos());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        currentObject = vo;
    }

    //Utilizado no método screenToCurrentObject para pegar um List de adiantamentos a partir da tabela.
    private List getAdiantamentos() {
        // Collects element 0 of each row whose flag equals true; rows {A,true}, {B,false},
        // {C,true} give the list [A, C].
        List adiantamentos = new ArrayList();
        for (Object o : tblAdiantamentos.getObjects()) {
            Object[] ob = (Object[]) o;
            if (ob[1].equals(true)) {
                adiantamentos.add(ob[0]);
            }
        }
        return adiantamentos;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return (CoreDAOFactory.getInstance().getDAOIntegracaoAdiantamentoViagem());
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * The && short-circuits, so the block service is queried only after the dates are present and
     * ordered; the search itself then runs as a MentorRunnable started through MainFrame rather
     * than inside the button handler.
     */
    private void btnBuscarAdiantamentosActionPerformed() throws ExceptionService {

        if (validarPeriodo() && verificaBloqueio()) {


            MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando Adiantamentos de Viagens") {

                @Override
                public void run() {

                    // On a service error AdiantamentosPorPeriodo shows the error and returns its
                    // initial empty list, so this branch then also shows the no-advances message
                    // and clears both tables.
                    List adiantamento = AdiantamentosPorPeriodo();

                    if (!adiantamento.isEmpty()) {
                        // The rows found replace whatever the table already holds, while
                        // an empty result clears both tables.
                        tblAdiantamentos.addRows(converterAdiantamento(adiantamento), false);
                        DialogsHelper.showInfo("Adiantamentos de Viagem carregados com sucesso.");
                    } else {
                        ContatoDialogsHelper.showInfo("Não existem Adiantamentos a serem contabilizados no período informado.");
                        tblAdiantamentos.clear();
                        tblLancamento.clear();
                    }


                }


            };
            // Registering the runnable hands it to MainFrame to start; the table updates happen
            // inside run().
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * Sends the screen dates as the attributes dataInicial and dataFinal to the advance service
     * command adiantamentosPorPeriodo and returns its result as a List.
     */
    private List AdiantamentosPorPeriodo() {
        List adiantamentoViagem = new ArrayList();
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        try {
            adiantamentoViagem = (List) ServiceFactory.getAdiantamentoViagemService().execute(request, "adiantamentosPorPeriodo");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return adiantamentoViagem;
    }

    /**
     * Wraps each advance as {advance, true}; three advances give three rows, all checked, and an
     * empty list gives no rows.
     */
    private List converterAdiantamento(List adiantamento) {
        List r = new ArrayList();
        for (Object o : adiantamento) {
            Object[] ob = new Object[2];
            ob[0] = o;
            ob[1] = true;
            r.add(ob);
        }
        return r;
    }


    /**
     * Checks in order: initial date present, final date present, initial not after final, moving
     * focus to the field at fault. The comparison is strict, so a period starting and ending on
     * the same day passes, while starting on the 11th and ending on the 10th fails.
     */
    private boolean validarPeriodo() {
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Inicial é obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Campo Data Final é obrigatório!");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            txtDataInicial.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Sends the same two period attributes to the accounting block service; returns false when the
     * call fails or returns any row for the period.
     */
    private boolean verificaBloqueio() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        List bloqueio = null;
        try {
            bloqueio = (List) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_BLOQUEIO_ADIANTAMENTO_VIAGEM);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Integraçoes anteriores.");
            return false;
        }

        // A service error fails the check after the error dialog has been shown. Any non-empty
        // result blocks the period.
        if (bloqueio != null && !bloqueio.isEmpty()) {
            DialogsHelper.showError("Já existe uma Bloqueio/Integração de Adiantamento de Viagens no período informado.");
            return false;
        }
        return true;
    }


    //Método para excluir todos os registros passando uma IntegracaoAdiantamentoViagem do servico.
    @Override
    public void deleteAction() throws ExceptionService {
        // Nothing is deleted when no record is loaded; otherwise the loaded integration goes to
        // the service command apagarRegistros under the attribute integracao.
        if (currentObject != null) {
            IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("integracao", vo);
            ServiceFactory.getAdiantamentoViagemService().execute(r, "apagarRegistros");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // currentObject comes from screenToCurrentObject and holds only checked advances; the
        // saved result returned by salvarIntegracao replaces it.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("adiantamentoViagem", currentObject);
        currentObject = (IntegracaoAdiantamentoViagem) ServiceFactory.getAdiantamentoViagemService().execute(request, "salvarIntegracao");
        // After the save, each unchecked row whose lot already has an identifier has that lot
        // removed through deleteLote; unchecked rows without a persisted lot are skipped. If the
        // save throws, this loop is never reached.
        for (Object o : tblAdiantamentos.getObjects()) {
            Object[] ob = (Object[]) o;
            if (ob[1].equals(false)) {
                IntegAdiantViagemAdiantViagem adi = (IntegAdiantViagemAdiantViagem) ob[0];
                if (adi.getLoteContabil() != null && adi.getLoteContabil().getIdentificador() != null) {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("adiantamentoViagem", adi);
                    ServiceFactory.getAdiantamentoViagemService().execute(r, "deleteLote");
                }
            }
        }
        tblAdiantamentos.setReadWrite();
    }

    @Override
    public boolean isValidBeforeSave() {
        // A null object fails silently; the period check reads the screen fields, not the object.
        // If every row is unchecked, the advance list is empty and the save is refused with focus
        // on the search button.
        IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) currentObject;
        if (vo == null) {
            return false;
        } else if (!validarPeriodo()) {
            return false;
        } else if (vo.getAdiantamentoViagem() == null || vo.getAdiantamentoViagem().isEmpty()) {
            DialogsHelper.showError("Não existem Adiantamento de Viagem a serem contabilizados!");
            btnBuscarAdiantamentos.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Makes the advances table editable again before the inherited search runs.
        tblAdiantamentos.setReadWrite();
        return super.findAction();
    }


    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with the individual integration report registered under
        // the key Individual.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualIntegracaoAdiantementoViagemFrame());
        relatorio.setVisible(true);
    }

    //Responsavel por Montar a Cor da tabela.
    private ContatoTable getTable() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row may differ from the model row when the table is sorted, so it is
                // converted before getObject reads the row.
                int aux = convertRowIndexToModel(row);
                Object[] ob = (Object[]) getObject(aux);
                IntegAdiantViagemAdiantViagem r = (IntegAdiantViagemAdiantViagem) ob[0];
                // Selected rows keep the selection colour; only unselected rows that fail the lot
                // check are painted red.
                if (!isLineSelected(row) && contemLancZerado(r)) {
                    comp.setBackground(Color.RED);
                }
                return comp;
            }

            //Verifica se a linha está selecionanda
            private boolean isLineSelected(int row) {
                // Compares the given view row against each selected view index and returns true on
                // the first match.
                for (int i = 0; i < tblAdiantamentos.getSelectedRows().length; i++) {
                    if (tblAdiantamentos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            //Verifica se o lote não tem lancamentos, se algum está zerado ou tem a mesma conta a débito e a crédito.
            private boolean contemLancZerado(IntegAdiantViagemAdiantViagem r) {
                // A row without an advance link is not marked, while a missing lot, a missing or
                // empty entry list, any entry with a null or non-positive value, or any entry with
                // a non-null debit account equal to its credit account marks it. For example,
                // entries of 100 and 0 mark the row because of the second one.
                if (r == null) {
                    return false;
                } else if (r.getLoteContabil() == null) {
                    return true;
                } else if (r.getLoteContabil().getLancamentos() == null || r.getLoteContabil().getLancamentos().isEmpty()) {
                    return true;
                } else {
                    for (Lancamento l : r.getLoteContabil().getLancamentos()) {
                        if (l.getValor() == null || l.getValor() <= 0) {
                            return true;
                        } else if (l.getPlanoContaDeb() != null && l.getPlanoContaDeb().equals(l.getPlanoContaCred())) {
                            return true;
                        }
                    }
                }
                return false;
            }

        };
    }


}
