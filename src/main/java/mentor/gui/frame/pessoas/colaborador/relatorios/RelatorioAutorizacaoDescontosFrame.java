/*
 * Prints an individual deduction-authorization report for the collaborator currently loaded in the
 * main frame's body panel. The user picks calculation events through a finder into a table, can
 * delete selected rows, and sets a start date that defaults to the collaborator's admission date.
 * The panel registers itself with the print panel, whose callbacks are isValidBeforePrint and
 * print. Print builds a parameter map from the collaborator's data, plus one row map per listed
 * event, and hands both to RelatorioService together with a relative .jasper path. The code
 * assumes the body panel's content is a BasePanel whose current object is a Colaborador.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.model.EventoDescontoAutorizadoColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.EventoDescontoAutorizadoTableModel;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

public class RelatorioAutorizacaoDescontosFrame extends BasePanel implements PrintReportListener {

    /**
     * Used only in print's catch block, which logs the service error before showing it in a
     * dialog.
     */
    private TLogger logger = TLogger.get(RelatorioAutorizacaoDescontosFrame.class);

    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    private ContatoTable tblEventosFolha;
    private ContatoDateTextField txtDataParametro;

    /**
     * initComponents must run before initTable, because initTable replaces the placeholder model
     * it installs. The listener is registered last so print callbacks reach a fully built panel.
     */
    public RelatorioAutorizacaoDescontosFrame() {
        initComponents();
        initTable();
        printReportPanel1.setListener(this);
        // The collaborator is read once here, only to seed the date field. If nothing is loaded,
        // the field keeps its own default.
        Colaborador c = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        if (c != null) {
            txtDataParametro.setCurrentDate(c.getDataAdmissao());
        }
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        jScrollPane1 = new JScrollPane();
        tblEventosFolha = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtDataParametro = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        printReportPanel1.setMaximumSize(new Dimension(225, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        // Only the print panel has weights, so all leftover space goes to the last row and column.
        // Anchoring it NORTH keeps the rows above packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // Placeholder model with four empty rows. The initTable call in the constructor overwrites
        // it.
        tblEventosFolha.setModel(new DefaultTableModel(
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
        // The 100x100 viewport keeps the table short. Its width is stretched by the HORIZONTAL
        // fill set below.
        tblEventosFolha.setPreferredScrollableViewportSize(new Dimension(100, 100));
        jScrollPane1.setViewportView(tblEventosFolha);

        // Layout rows, top to bottom: 0 is the button panel, 1 is the table spanning two columns,
        // 2 is the label, 3 is the date field, and 4 is the print panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(110, 20));
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        // Both buttons sit in contatoPanel1 on the same row, in columns 0 and 1, so they appear
        // side by side.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(110, 20));
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(10, 0, 5, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Data Inicio Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(txtDataParametro, gridBagConstraints);
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        buscarEvento();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        removerEvento();
    }

    /**
     * The collaborator is fetched again at print time, so the report follows whatever is loaded
     * now rather than at construction. Only ExceptionService is caught and shown. A null anywhere
     * in the getter chains below (company, address, city, UF, complement) raises an exception that
     * this block does not catch.
     */
    @Override
    public void print(String name, int op) {
        try {
            Colaborador c = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            List impressao = getImpressao(c);

            HashMap hash = new HashMap();
            // Defaults go in first so the explicit keys below replace any default with the same
            // name, since HashMap.put overwrites.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(hash);
            hash.put("colaborador", c.getPessoa().getNome());
            hash.put("empresa", c.getEmpresa().getPessoa().getNome());
            hash.put("cidadeEmpresa", c.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
            hash.put("numeroRegistro", c.getNumeroRegistro());
            hash.put("rua", c.getPessoa().getEndereco().getLogradouro());
            hash.put("numeroLogradouro", c.getPessoa().getEndereco().getNumero());
            hash.put("bairro", c.getPessoa().getEndereco().getBairro());
            hash.put("cep", c.getPessoa().getEndereco().getCep());
            hash.put("uf", c.getPessoa().getEndereco().getCidade().getUf().getSigla());
            hash.put("dataAdmissao", c.getDataAdmissao());
            hash.put("cidadeColaborador", c.getPessoa().getEndereco().getCidade().getDescricao());
            hash.put("cpfColaborador", c.getPessoa().getComplemento().getCnpj());
            // The date is passed as text, not as a Date. For example, day 5 of month 3 becomes
            // "05-03-" followed by the four-digit year.
            hash.put("dataInicioDesconto", DateUtil.dateToStr(txtDataParametro.getCurrentDate(), "dd-MM-yyyy"));
            // op comes straight from the print panel and selects the kind of export. The row list
            // becomes the report's data source.
            RelatorioService.exportDataSource(getReport(), hash, op, impressao);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * A relative path built with File.separator, so the same code forms the right path on any
     * platform.
     */
    public String getReport() {
        return "reports" + File.separator
                + "rh" + File.separator
                + "colaborador" + File.separator
                + "autorizacaodescontos" + File.separator
                + "INDIVIDUAL_AUTORIZACAO_DESCONTO.jasper";
    }

    /**
     * The checks run in order and the first failure shows its message and returns false. The
     * method returns true only when a collaborator is loaded and at least one event is listed,
     * which print relies on for a non-null collaborator.
     */
    @Override
    public boolean isValidBeforePrint(String name
    ) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError(" Primeiro Pesquise um colaborador");
            return false;
        }
        if (tblEventosFolha.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro informe um evento");
            return false;
        }
        return true;
    }

    /**
     * The panel edits no entity of its own, so these BasePanel hooks have nothing to copy in
     * either direction.
     */
    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * Clearing the row sorter keeps view order equal to model order, so the selected-row deletes
     * and getObjects work on the rows as shown. The event-specific model and column model replace
     * the placeholders.
     */
    private void initTable() {
        tblEventosFolha.setDontController();
        tblEventosFolha.setRowSorter(null);
        tblEventosFolha.setModel(new EventoDescontoAutorizadoTableModel(null));
        tblEventosFolha.setColumnModel(new EventoDescontoAutorizadoColumnModel());
    }

    /**
     * Whatever the finder returns is appended to the table. getImpressao later casts every entry
     * to TipoCalculoEvento.
     */
    private void buscarEvento() {
        List tps = FinderFrame.find(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        tblEventosFolha.addRows(tps, true);
    }

    /**
     * Removes only the currently selected rows. An empty selection leaves the table unchanged.
     */
    private void removerEvento() {
        tblEventosFolha.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * No DAO is returned, since this panel persists nothing.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
    }

    // One report row per selected event: description and code
    private List getImpressao(Colaborador c) {
        // The rows follow table order. An empty table yields an empty list, but isValidBeforePrint
        // refuses to print in that case.
        List aux = new ArrayList();
        for (Object obj : tblEventosFolha.getObjects()) {
            // The cast assumes the table holds only objects added by buscarEvento. The description
            // and code both come from the event linked to the calculation type.
            TipoCalculoEvento tpEvento = (TipoCalculoEvento) obj;
            HashMap hash = new HashMap();
            hash.put("D_EVENTO", tpEvento.getEvento().getDescricao());
            hash.put("C_EVENTO", tpEvento.getEvento().getCodigo());
            aux.add(hash);
        }
        return aux;
    }
}
