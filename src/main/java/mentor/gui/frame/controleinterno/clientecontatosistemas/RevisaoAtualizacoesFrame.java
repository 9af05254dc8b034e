/*
 * Shows a modal dialog for reviewing update logs and the queries recorded in each one. Logs come
 * into the upper table either from the service's list of logs awaiting review ("Carregar") or from
 * the logs of one InformacoesTecnicasCliente picked in a finder ("Pesquisar"). Selecting a log
 * fills the query table with that log's queries, and selecting a query shows its error message and
 * its text in two tabs. "Marcar queries" flags the queries of the selected log whose error is
 * classified as something other than unknown. "Salvar" stamps every log whose queries are all
 * flagged with the current user and the revised status, then saves all the rows.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas;

import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstAtualizacaoStatus;
import com.touchcomp.basementor.model.vo.InformacoesTecnicasCliente;
import com.touchcomp.basementor.model.vo.LogAtualizacaoVersaoCli;
import com.touchcomp.basementor.model.vo.LogAtualizacaoVersaoCliQuery;
import com.touchcomp.basementorservice.service.impl.logatualizacaoversaocli.ServiceLogAtualizacaoVersaoCliImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.database.ToolDatabase;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.impl.DaoInformacoesTecnicasCliente;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.LogAtualizacaoColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.LogAtualizacaoQueryColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.LogAtualizacaoQueryTableModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.LogAtualizacaoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

/**
 * Builds its widgets in initComponents, and initTable then replaces the placeholder table models
 * and wires the master-detail selection between the two tables.
 */
public class RevisaoAtualizacoesFrame extends JDialog {

    public RevisaoAtualizacoesFrame(Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents must run first: it creates the tables and text areas, and initTable
        // dereferences them.
        initComponents();
        initTable();
    }

    /**
     * Sets the real models and the selection listeners, which chain log to queries to text areas.
     */
    private void initTable() {

        tblLogsAtualizacao.setModel(new LogAtualizacaoTableModel(null));
        tblLogsAtualizacao.setColumnModel(new LogAtualizacaoColumnModel());
        // Only this listener connects the two tables, so tblQueries always shows the queries of
        // the currently selected log.
        tblLogsAtualizacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                LogAtualizacaoVersaoCli log = (LogAtualizacaoVersaoCli) tblLogsAtualizacao.getSelectedObject();
                // A null selection, for example after the table is emptied or deselected, empties
                // the query table instead of leaving the previous log's queries visible.
                if (log != null) {
                    tblQueries.addRows(log.getQueries(), false);
                } else {
                    tblQueries.clear();
                }
            }
        });
        tblLogsAtualizacao.setProcessFocusFirstCell(false);
        tblLogsAtualizacao.setGetOutTableLastCell(false);

        tblQueries.setModel(new LogAtualizacaoQueryTableModel(null));
        tblQueries.setColumnModel(new LogAtualizacaoQueryColumnModel());
        // Each change of query selection copies that query's error message into txtErro and its
        // SQL into txtQuery, or clears both when nothing is selected.
        tblQueries.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                LogAtualizacaoVersaoCliQuery log = (LogAtualizacaoVersaoCliQuery) tblQueries.getSelectedObject();
                if (log != null) {
                    txtErro.setText(log.getMensagemqueryProblema());
                    txtQuery.setText(log.getQuery());
                } else {
                    txtErro.clear();
                    txtQuery.clear();
                }
            }
        });
        tblQueries.setProcessFocusFirstCell(false);
        tblQueries.setGetOutTableLastCell(false);
    }

    /**
     * Builds the layout: logs table and buttons on one side of contatoSplitPane1, and on the other
     * a second split holding the query table and a tabbed pane with the "Query" and "Erro" text
     * areas.
     */
    private void initComponents() {

        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnCarregar = new ContatoButton();
        btnSalvar = new ContatoButton();
        btnMarcarQueries = new ContatoButton();
        btnPesquisar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblLogsAtualizacao = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblQueries = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        txtQuery = new ContatoTextArea();
        contatoPanel6 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        txtErro = new ContatoTextArea();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        contatoSplitPane1.setDividerLocation(300);
        contatoSplitPane1.setOrientation(0);

        btnCarregar.setText("Carregar");
        btnCarregar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCarregarActionPerformed(evt);
            }
        });
        // The buttons are added in creation order, but gridx decides their visual order: Carregar
        // 0, Pesquisar 1, Marcar queries 2, Salvar 3.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(btnCarregar, gridBagConstraints);

        btnSalvar.setText("Salvar");
        btnSalvar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(btnSalvar, gridBagConstraints);

        btnMarcarQueries.setText("Marcar queries");
        btnMarcarQueries.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnMarcarQueriesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(btnMarcarQueries, gridBagConstraints);

        btnPesquisar.setText("Pesquisar");
        btnPesquisar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(btnPesquisar, gridBagConstraints);

        contatoPanel1.add(contatoPanel3, new GridBagConstraints());

        // Placeholder four-column model, overwritten by LogAtualizacaoTableModel in initTable.
        tblLogsAtualizacao.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblLogsAtualizacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        contatoSplitPane2.setDividerLocation(300);

        // Placeholder model as well, replaced by LogAtualizacaoQueryTableModel in initTable.
        tblQueries.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblQueries);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel4);

        txtQuery.setColumns(20);
        // Line wrapping at word boundaries keeps long SQL statements and error messages readable
        // without horizontal scrolling.
        txtQuery.setLineWrap(true);
        txtQuery.setRows(5);
        txtQuery.setWrapStyleWord(true);
        jScrollPane4.setViewportView(txtQuery);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Query", contatoPanel7);

        txtErro.setColumns(20);
        txtErro.setLineWrap(true);
        txtErro.setRows(5);
        txtErro.setWrapStyleWord(true);
        jScrollPane3.setViewportView(txtErro);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Erro", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoTabbedPane1, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel5);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.2;
        gridBagConstraints1.weighty = 0.2;
        contatoPanel2.add(contatoSplitPane2, gridBagConstraints1);

        contatoSplitPane1.setRightComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(contatoSplitPane1, gridBagConstraints);

        pack();
    }

    /**
     * The four event handlers only forward to the no-argument overloads further down, so the
     * button logic does not depend on the ActionEvent.
     */
    private void btnCarregarActionPerformed(ActionEvent evt) {
        btnCarregarActionPerformed();
    }

    private void btnSalvarActionPerformed(ActionEvent evt) {
        btnSalvarActionPerformed();
    }

    private void btnMarcarQueriesActionPerformed(ActionEvent evt) {
        btnMarcarQueriesActionPerformed();
    }

    private void btnPesquisarActionPerformed(ActionEvent evt) {
        btnPesquisarActionPerformed();
    }

    /**
     * UI components created in initComponents: tblLogsAtualizacao holds LogAtualizacaoVersaoCli
     * rows, tblQueries holds the LogAtualizacaoVersaoCliQuery rows of the selected log, and
     * txtQuery and txtErro show the selected query.
     */
    private ContatoButton btnCarregar;
    private ContatoButton btnMarcarQueries;
    private ContatoButton btnPesquisar;
    private ContatoButton btnSalvar;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoTable tblLogsAtualizacao;
    private ContatoTable tblQueries;
    private ContatoTextArea txtErro;
    private ContatoTextArea txtQuery;

    /**
     * Opens the dialog with no owner frame, sized like the main frame's on-screen area and centred
     * on the screen; because it is modal, setVisible returns only after it is closed.
     */
    public static void showDialog() {
        RevisaoAtualizacoesFrame dialog = new RevisaoAtualizacoesFrame(null, true);
        dialog.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    /**
     * Fetches the logs awaiting review from the service, which is looked up in the context on each
     * click, and hands them to the logs table.
     */
    private void btnCarregarActionPerformed() {
        ServiceLogAtualizacaoVersaoCliImpl service = Context.get(ServiceLogAtualizacaoVersaoCliImpl.class);
        List<LogAtualizacaoVersaoCli> data = service.getLogsAguardandoRevisao();
        tblLogsAtualizacao.addRows(data, false);
        DialogsHelper.showInfo("Dados Carregados");
    }

    /**
     * Saves every row currently in the logs table, not only the ones that change status; logs with
     * unflagged queries are saved with only their query flags altered.
     */
    private void btnSalvarActionPerformed() {
        ServiceLogAtualizacaoVersaoCliImpl service = Context.get(ServiceLogAtualizacaoVersaoCliImpl.class);
        List<LogAtualizacaoVersaoCli> data = tblLogsAtualizacao.getObjects();
        for (LogAtualizacaoVersaoCli log : data) {
            // the log counts as reviewed only when every one of its queries was reviewed
            boolean aux = true;
            for (LogAtualizacaoVersaoCliQuery q : log.getQueries()) {
                // A single query whose revisado value isAffirmative rejects makes aux false for
                // the rest of the loop, because of the short-circuit AND.
                aux = aux && ToolMethods.isAffirmative(q.getRevisado());
            }
            if (aux) {
                // The reviewing user and the revised status are set only on the in-memory objects;
                // they reach storage through the saveOrUpdate call after the loop.
                log.setUsuarioRevisao(StaticObjects.getUsuario());
                log.setTipoRevisao(EnumConstAtualizacaoStatus.ATUALIZACAO_REVISADA.getValue());
            }
        }
        service.saveOrUpdate(data);
        DialogsHelper.showInfo("Dados salvos!");
    }

    /**
     * Works only on the log selected in the upper table, whose queries are the ones tblQueries is
     * showing.
     */
    private void btnMarcarQueriesActionPerformed() {
        LogAtualizacaoVersaoCli l = (LogAtualizacaoVersaoCli) tblLogsAtualizacao.getSelectedObject();
        if (l == null) {
            DialogsHelper.showInfo("Selecione um log de atualização.");
            return;
        }

        // The notice has no branch on its outcome, so the marking below runs once it is dismissed.
        DialogsHelper.showInfo("Este processo irá marcar como revisada problemas de queries que forem identificadas como sem importância, como colunas duplicadas.");

        for (LogAtualizacaoVersaoCliQuery query : l.getQueries()) {
            // ToolDatabase classifies the stored error message into a status, and every status
            // except QUERY_PROBLEMA_DESCONHECIDO_ERRO is treated as harmless, such as the
            // duplicated column this method's notice mentions.
            ToolDatabase.EnumConstQueryStatus stat = ToolDatabase.getDatabaseErrorMessage(query.getMensagemqueryProblema());
            if (!ToolMethods.isEquals(stat, ToolDatabase.EnumConstQueryStatus.QUERY_PROBLEMA_DESCONHECIDO_ERRO)) {
                // Sets the flag to 1 in memory only; nothing is saved until "Salvar" is pressed.
                query.setRevisado((short) 1);
            }
        }

        // The flags were changed on the row objects directly, not through the table model, so the
        // query table is repainted to show the new values.
        tblQueries.repaint();
    }

    /**
     * Asks the user to pick an InformacoesTecnicasCliente in a finder and loads the logs the
     * service returns for it.
     */
    private void btnPesquisarActionPerformed() {
        InformacoesTecnicasCliente inf = (InformacoesTecnicasCliente) FinderFrame.findOne(new DaoInformacoesTecnicasCliente());
        // A null result, when the finder is closed without a choice, leaves the table as it is and
        // shows no message.
        if (inf == null) {
            return;
        }
        ServiceLogAtualizacaoVersaoCliImpl service = Context.get(ServiceLogAtualizacaoVersaoCliImpl.class);
        List<LogAtualizacaoVersaoCli> data = service.getLogs(inf);
        tblLogsAtualizacao.addRows(data, false);
        DialogsHelper.showInfo("Dados Carregados");
    }
}
