/*
 * Edits one GeracaoOutrosTitulosFolha record made of a standard header, a payment date and a table
 * of Titulo rows. currentObjectToScreen and screenToCurrentObject copy the record into and out of
 * these widgets, and dataAtualizacao is held in a field because no widget shows it. The search
 * button checks the date, then runs a series of service queries inside a wait task; the queries
 * share one request context, and every title they find is appended to the table. The remove button
 * deletes the selected rows. isValidBeforeSave reads currentObject, so the screen must have been
 * copied into it first.
 */
package mentor.gui.frame.rh.integracoes.financeira;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GeracaoOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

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

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.integracoes.financeira.model.GeracaoOutrosTitulosFolhaColumnModel;
import mentor.gui.frame.rh.integracoes.financeira.model.GeracaoOutrosTitulosFolhaTable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class GeracaoOutrosTitulosFolhaFrame extends BasePanel implements ActionListener {

    /**
     * Set only by currentObjectToScreen; it stays null on a panel that never loaded a record, and
     * the rebuilt record then gets a null update timestamp.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnBuscarVencimentos;
    private ContatoButton btnRemoverTitulo;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataPagamento;

    /**
     * initComponents must run first, because initFields and initTable use the buttons and table it
     * creates; called earlier, they would hit null fields.
     */
    public GeracaoOutrosTitulosFolhaFrame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {
        btnBuscarVencimentos.addActionListener(this);
        btnRemoverTitulo.addActionListener(this);
    }

    /**
     * Replaces the placeholder model from initComponents; the model is built from a null list, and
     * in this panel rows arrive only through addRows, on load or on search.
     */
    private void initTable() {
        tblTitulos.setModel(new GeracaoOutrosTitulosFolhaTable(null));
        tblTitulos.setColumnModel(new GeracaoOutrosTitulosFolhaColumnModel());
        tblTitulos.setReadWrite();
    }

    /**
     * Grid rows from the top: the header at row 0 spanning two columns, the label at 2, the date
     * field at 3, the two buttons side by side at 4 and the table at 5. Only the scroll pane has
     * weight 1.0 in both directions, so it takes all spare space when the panel grows.
     */
    private void initComponents() {
        pnlCabecalho = new ContatoCabecalhoPadrao();
        txtDataPagamento = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        btnBuscarVencimentos = new ContatoButton();
        btnRemoverTitulo = new ContatoButton();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(pnlCabecalho, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(txtDataPagamento, gridBagConstraints);
        contatoLabel1.setText("Data de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(contatoLabel1, gridBagConstraints);
        // Temporary four-by-four model; initTable swaps in the real table and column models once
        // this method returns.
        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblTitulos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.add(jScrollPane1, gridBagConstraints);
        // getResource returns null when the image is not on the classpath, and ImageIcon then
        // throws, so both icons must ship with the application or construction fails.
        btnBuscarVencimentos.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnBuscarVencimentos.setText("Buscar Vencimentos de Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(btnBuscarVencimentos, gridBagConstraints);
        btnRemoverTitulo.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverTitulo.setText("Remover Titulo");
        btnRemoverTitulo.setMaximumSize(new Dimension(193, 25));
        btnRemoverTitulo.setMinimumSize(new Dimension(193, 25));
        btnRemoverTitulo.setPreferredSize(new Dimension(193, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(btnRemoverTitulo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it is; otherwise the header fields, the date
        // and the record's titles are pushed to the screen.
        if (currentObject != null) {
            GeracaoOutrosTitulosFolha vo = (GeracaoOutrosTitulosFolha) currentObject;

            // Only a positive identifier is shown; null or zero leaves the header's current
            // identifier in place.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
            tblTitulos.addRows(vo.getTitulos(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built on every call, so only the fields set below reach currentObject,
        // and anything else the previously loaded record held is not carried over.
        GeracaoOutrosTitulosFolha vo = new GeracaoOutrosTitulosFolha();

        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        vo.setTitulos(tblTitulos.getObjects());
        // Each title gets a back-reference to the new record so both sides of the relation agree;
        // an empty table leaves the loop idle.
        for (Titulo titulo : vo.getTitulos()) {
            titulo.setGeracaoOutrosTitulosFolha(vo);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeracaoOutrosTitulosFolha();
    }

    @Override
    public void getFirstFocus() {
        txtDataPagamento.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events are told apart by their source, and initFields registers this listener on these
        // two buttons only.
        if (e.getSource().equals(btnBuscarVencimentos)) {
            buscarVencimentos();
        } else if (e.getSource().equals(btnRemoverTitulo)) {
            tblTitulos.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    private void buscarVencimentos() {

        // Without a date none of the queries below can run, so the search stops here with an error
        // and no wait task is started.
        if (txtDataPagamento.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe uma data de Pagamento.");
            return;
        }

        if (!verificarExisteGeracaoDataPagamento(txtDataPagamento.getCurrentDate(), StaticObjects.getLogedEmpresa())) {
            return;
        }

        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    List<Titulo> titulos = new ArrayList<Titulo>();
                    // The attributes set here are shared by every query below; only tipoCalculo
                    // changes between calls.
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("dataPagamento", txtDataPagamento.getCurrentDate());
                    request.setAttribute("carteira", StaticObjects.getOpcaoFinanceira().getCarteiraCobranca());
                    request.setAttribute("tipoDoc", StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiroFolhaPagamento());
                    request.setAttribute("tipoCalculo", getTipoCalculo(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()));
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    request.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
                    request.setAttribute("possuiDesoneracao", StaticObjects.getEmpresaRh().getPossuiDesoneracao());
                    request.setAttribute("classificacaoCliente", StaticObjects.getOpcaoFinanceira().getClassificacaoClientes());

                    titulos.addAll((List<Titulo>) CoreServiceFactory.getServiceGeracaoOutrosTitulosFolha().execute(request, "findFeriasPorDataPagamento"));
                    // tipoCalculo is overwritten, not reset, so findRecisaoPorDataPagamento and
                    // the later findValoresImpostoFolha and findValoresGuiasEventos calls all see
                    // the CALCULO_RESCISAO type. Results are concatenated in call order, with
                    // findFeriasPorDataPagamento first.
                    request.setAttribute("tipoCalculo", getTipoCalculo(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue()));
                    titulos.addAll((List<Titulo>) CoreServiceFactory.getServiceGeracaoOutrosTitulosFolha().execute(request, "findRecisaoPorDataPagamento"));
                    titulos.addAll((List<Titulo>) CoreServiceFactory.getServiceGeracaoOutrosTitulosFolha().execute(request, "findValoresImpostoFolha"));

                    // The events-guide query runs only when the financial option flag equals 1;
                    // any other value skips it.
                    if (StaticObjects.getOpcaoFinanceira().getGerarTitulosEventosFolha().equals((short) 1)) {
                        titulos.addAll((List<Titulo>) CoreServiceFactory.getServiceGeracaoOutrosTitulosFolha().execute(request, "findValoresGuiasEventos"));
                    }

                    // When every query returns an empty list, nothing is added and the user gets
                    // an information dialog instead.
                    if (titulos.isEmpty()) {
                        DialogsHelper.showInfo("Não existem Pagamentos para colaboradores sem conta nesta Data!");
                    } else {
                        tblTitulos.addRows(titulos, false);
                    }

                } catch (ExceptionService ex) {
                    // An ExceptionService from any query or from getTipoCalculo lands here; the
                    // titles gathered so far are then dropped, and the table is left unchanged.
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.execute(e);
        ThreadExecuteWithWait.setMessage("Gerando Titulos...");
    }

    /**
     * Looks up the TipoCalculo for a tipoFolha code through findTipoCalculoByTipoFolha; it is
     * called with the CALCULO_FERIAS and CALCULO_RESCISAO values, and a service failure is thrown
     * on to the caller's catch.
     */
    private TipoCalculo getTipoCalculo(Short CALCULO) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("tipoFolha", CALCULO);
        return (TipoCalculo) ServiceFactory.getTipoCalculoService().execute(request, "findTipoCalculoByTipoFolha");
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks against the record's own date and company, not the screen date and logged company
        // that buscarVencimentos uses, so currentObject must already hold the screen data.
        GeracaoOutrosTitulosFolha vo = (GeracaoOutrosTitulosFolha) currentObject;
        return verificarExisteGeracaoDataPagamento(vo.getDataPagamento(), vo.getEmpresa());
    }

    // No check is performed here; every payment date is accepted.
    private boolean verificarExisteGeracaoDataPagamento(Date dataPagamento, Empresa empresa) {
        return true;
    }
}
