/*
 * Screen for recording which cost center a collaborator belongs to over a period, and for listing
 * those records. The first tab edits one record: currentObjectToScreen copies a loaded record into
 * the fields, and screenToCurrentObject builds a new record from them. isValidBeforeSave then
 * checks that record, and confirmAction sends it to the save service. The second tab takes a
 * collaborator and a date range, calls the query service when its button is pressed, and fills a
 * read-only style table with the records that come back.
 */
package mentor.gui.frame.rh.movimentocentrocustocolaborador;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoColaboradorCentroCusto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.movimentocentrocustocolaborador.model.ConsultaMovimentosColaboradorColumnModel;
import mentor.gui.frame.rh.movimentocentrocustocolaborador.model.ConsultaMovimentosColaboradorTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class MovimentoColaboradorCentroCustoFrame extends BasePanel {

    /**
     * Used only to log service failures raised during the movement search.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Keeps the update timestamp of the loaded record, because screenToCurrentObject builds a
     * fresh object and would otherwise lose it.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private CentroCustoSearchFrame pnlCentroCusto;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    /**
     * A second collaborator picker that serves only the search tab and is kept apart from the one
     * that edits the record.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlColaboradorConsulta;
    private ContatoPanel pnlConsultaMovimentos;
    /**
     * Shows the previous movement linked to the record; it is set read-only in the constructor, so
     * it only displays the value of a loaded record.
     */
    private AutoCompleteSearchEntityFrame pnlMovimentoAnterior;
    private ContatoTable tblConsultaMovimentos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinalConsulta;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicialConsulta;

    /**
     * initComponents must run first because it creates every field used here, and initTable must
     * run after it to replace the placeholder table model.
     */
    public MovimentoColaboradorCentroCustoFrame() {
        initComponents();
        pnlMovimentoAnterior.setBaseDAO(CoreDAOFactory.getInstance().getDAOMovimentoColaboradorCentroCusto());
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        // Both collaborator pickers are built the same way, searching by "pessoa.nome" and keyed
        // on "identificador", so the edit and search tabs find collaborators alike.
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlColaboradorConsulta.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        pnlColaboradorConsulta.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlMovimentoAnterior.setReadOnly();
        initTable();
        pnlConsultaMovimentos.setDontController();
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Lays out a tabbed pane with an edit tab and a search tab; every component is created
        // before any is placed.
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        contatoLabel3 = new ContatoLabel();
        pnlMovimentoAnterior = new AutoCompleteSearchEntityFrame();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        pnlConsultaMovimentos = new ContatoPanel();
        pnlColaboradorConsulta = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataInicialConsulta = new ContatoDateTextField();
        txtDataFinalConsulta = new ContatoDateTextField();
        jScrollPane1 = new JScrollPane();
        tblConsultaMovimentos = new ContatoTable();
        contatoButton1 = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;

        // The header spans both grid columns at the top; rows 2 and 3 then hold the start and end
        // labels and dates side by side.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        contatoPanel1.add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Data Inicio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlCentroCusto, gridBagConstraints);

        contatoLabel3.setText("Movimento Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        pnlMovimentoAnterior.setToolTipText("Movimento Anterior ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The previous movement row is the only one in the edit tab with weights, so it takes the
        // spare space and keeps the rows above packed at the top.
        contatoPanel1.add(pnlMovimentoAnterior, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Basicos", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConsultaMovimentos.add(pnlColaboradorConsulta, gridBagConstraints);

        contatoLabel4.setText("Data Inicio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConsultaMovimentos.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConsultaMovimentos.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConsultaMovimentos.add(txtDataInicialConsulta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConsultaMovimentos.add(txtDataFinalConsulta, gridBagConstraints);

        // Placeholder model with four empty rows and columns; initTable replaces it with the
        // movements model when the constructor runs.
        tblConsultaMovimentos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblConsultaMovimentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The result table fills both directions and takes all spare space of the search tab,
        // below the button in row 6.
        pnlConsultaMovimentos.add(jScrollPane1, gridBagConstraints);

        contatoButton1.setText("Buscar Movimentos");
        contatoButton1.setMaximumSize(new Dimension(130, 20));
        contatoButton1.setMinimumSize(new Dimension(130, 20));
        contatoButton1.setPreferredSize(new Dimension(130, 20));
        contatoButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConsultaMovimentos.add(contatoButton1, gridBagConstraints);

        contatoTabbedPane1.addTab("Consultar Movimentos do Colaborador", pnlConsultaMovimentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tabbed pane fills the whole panel, so both tabs resize with the window.
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>                        

    /**
     * The search button only delegates; all checks and the query happen in buscarMovimentos.
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {                                               
        buscarMovimentos();
    }                                              

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null){
            MovimentoColaboradorCentroCusto vo = (MovimentoColaboradorCentroCusto) currentObject;
            // Only a positive identifier is shown in the header; a null or zero one leaves the
            // header identifier as it was.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0))
                pnlCabecalho.setIdentificador(vo.getIdentificador());

            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataInicial.setCurrentDate(vo.getDataInicio());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            pnlMovimentoAnterior.setCurrentObject(vo.getMovimentoAnterior());
            pnlMovimentoAnterior.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of editing the loaded one, so any property
        // not copied here is not carried into the saved record.
        MovimentoColaboradorCentroCusto vo = new MovimentoColaboradorCentroCusto();
        // The identifier is copied only when positive, so a new record with a null or zero header
        // identifier is sent without one.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0))
            vo.setIdentificador(pnlCabecalho.getIdentificador());

        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        // Restores the timestamp kept by currentObjectToScreen; without this the rebuilt record
        // would carry no update date.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataInicio(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setMovimentoAnterior((MovimentoColaboradorCentroCusto) pnlMovimentoAnterior.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Uses the same DAO that the previous movement picker was given in the constructor.
        return CoreDAOFactory.getInstance().getDAOMovimentoColaboradorCentroCusto();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the start date, which is also the first field isValidBeforeSave checks.
        txtDataInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        MovimentoColaboradorCentroCusto vo = (MovimentoColaboradorCentroCusto) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataInicio());
        if (!retValue){
            DialogsHelper.showError("Primeiro, informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue){
            DialogsHelper.showError("Primeiro, informe o Colaborador");
            pnlColaborador.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue){
            DialogsHelper.showError("Primeiro, informe o Centro de Custo");
            pnlCentroCusto.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("vo",currentObject);
        currentObject = CoreServiceFactory.getServiceMovimentoColaboradorCentroCusto().execute(request, "salvarMovimentoColaboradorCC");

    }

    private void initTable(){
        // Swaps the placeholder model for the movements model over an empty list, paired with its
        // matching column model; searches later fill it.
        tblConsultaMovimentos.setModel(new ConsultaMovimentosColaboradorTableModel(new ArrayList<>()));
        tblConsultaMovimentos.setColumnModel(new ConsultaMovimentosColaboradorColumnModel());
        tblConsultaMovimentos.setAutoKeyEventListener(true);
        tblConsultaMovimentos.setReadWrite();
    }

    /**
     * Queries the service with a collaborator and a date range and shows the result in the
     * table, replacing the rows of any earlier search.
     */
    private void buscarMovimentos(){
        try {
            // Each missing input stops the search with an info message before the table is
            // touched, so the rows of the previous search stay visible.
            if (pnlColaboradorConsulta.getCurrentObject() == null){
                DialogsHelper.showInfo("Primeiro, informe o Colaborador.");
                return;
            }
            if (txtDataInicialConsulta.getCurrentDate() == null){
                DialogsHelper.showInfo("Primeiro, informe a Data Inicial.");
                return;
            }
            if (txtDataFinalConsulta.getCurrentDate() == null){
                DialogsHelper.showInfo("Primeiro, informe a Data Final.");
                return;
            }
            CoreRequestContext request = new CoreRequestContext();
            // The service reads the collaborator and the two dates under the keys "colaborador",
            // "dataInicial" and "dataFinal".
            request.setAttribute("colaborador", pnlColaboradorConsulta.getCurrentObject());
            request.setAttribute("dataInicial", txtDataInicialConsulta.getCurrentDate());
            request.setAttribute("dataFinal", txtDataFinalConsulta.getCurrentDate());
            // The result is cast straight to List; the table is emptied first, so null or empty
            // results leave it empty and only show a message.
            List listRetorno = (List) CoreServiceFactory.getServiceMovimentoColaboradorCentroCusto().execute(request, "findMovimentosPorColaborador");
            // The table is cleared only after the service has answered, so a service error keeps
            // the old rows, while an empty answer leaves the table empty.
            tblConsultaMovimentos.clear();
            if (listRetorno == null || listRetorno.isEmpty()){
                DialogsHelper.showInfo("Não existem Movimentos para os parametros informados.");
                return;
            }
            tblConsultaMovimentos.addRows(listRetorno, true);
        } catch (ExceptionService ex) {
            // A service failure is logged and its message shown in an error dialog, and is not
            // thrown further.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }


}
