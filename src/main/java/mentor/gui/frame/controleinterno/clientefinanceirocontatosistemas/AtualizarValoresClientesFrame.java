/*
 * Swing panel that applies a yearly percentage readjustment to the costs of selected financial
 * clients and saves them. The user loads clients through a finder into the left table, enters a
 * percentage and a base date, and runs processing. For each client this appends one new monthly
 * cost (with its modules), one new reimbursement per reimbursement type and one new other-service
 * cost per origin, each raised by the percentage and running from the base date to 31 December of
 * its year. Conflicts are written to the criticism text area instead of raising errors, and
 * nothing is persisted until Save sends all rows of the client table in one call.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas;

import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CustoMensal;
import com.touchcomp.basementor.model.vo.CustoMensalModulo;
import com.touchcomp.basementor.model.vo.CustoOutrosServicos;
import com.touchcomp.basementor.model.vo.CustoReembolso;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.TipoReembolsoContSistemas;
import com.touchcomp.basementorlogger.TLogger;

import contatocore.util.ContatoFormatUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancColumnModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancMensalColumnModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancMensalTableModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancOutroServicosTableModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancOutrosServicosColumnModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancReembolsoColumnModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancReembolsoTableModel;
import mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model.ClienteFinancTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class AtualizarValoresClientesFrame extends javax.swing.JPanel implements ActionListener {

    /**
     * Shared by all instances; used only to record the exception when saving fails.
     */
    private static TLogger logger = TLogger.get(AtualizarValoresClientesFrame.class);

    /**
     * Creates new form AtualizarValoresClientesFrame
     */
    public AtualizarValoresClientesFrame() {
        // Must run first: initFields replaces the placeholder models and attaches listeners to
        // components that initComponents creates.
        initComponents();
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblClientes = new contato.swing.ContatoTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        contatoPanel3 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblMensal = new contato.swing.ContatoTable();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblReembolso = new contato.swing.ContatoTable();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblOutrosServicos = new contato.swing.ContatoTable();
        contatoPanel6 = new contato.swing.ContatoPanel();
        btnRemover = new contato.swing.ContatoDeleteButton();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtPercentualReajuste = new contato.swing.ContatoDoubleTextField(4);
        btnPesquisar = new contato.swing.ContatoSearchButton();
        btnProcessar = new contato.swing.ContatoConfirmButton();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataBase = new contato.swing.ContatoDateTextField();
        jScrollPane5 = new javax.swing.JScrollPane();
        txtCriticas = new contato.swing.ContatoTextArea();
        btnSalvarClientes = new contato.swing.ContatoConfirmButton();

        setLayout(new java.awt.GridBagLayout());

        // Gives the client list on the left a starting width of 200 pixels; the cost tabs take the
        // rest.
        contatoSplitPane1.setDividerLocation(200);

        // Placeholder four-column model; initFields swaps it for the client table and column
        // models before the panel is used.
        tblClientes.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblClientes);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        tblMensal.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblMensal);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane2.addTab("Mensal", contatoPanel3);

        tblReembolso.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblReembolso);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Reembolso", contatoPanel4);

        tblOutrosServicos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblOutrosServicos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane2.addTab("Outros Serviços", contatoPanel5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoTabbedPane2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The split pane fills row 2 across three columns with weights, so it takes the spare
        // space when the panel is resized.
        add(contatoSplitPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        contatoPanel6.add(btnRemover, gridBagConstraints);

        contatoLabel1.setText("Percentual Reajuste");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(txtPercentualReajuste, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(btnPesquisar, gridBagConstraints);

        btnProcessar.setText("Processar");
        btnProcessar.setMinimumSize(new java.awt.Dimension(101, 20));
        btnProcessar.setPreferredSize(new java.awt.Dimension(101, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(btnProcessar, gridBagConstraints);

        contatoLabel2.setText("Data Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel6.add(txtDataBase, gridBagConstraints);

        jScrollPane5.setMinimumSize(new java.awt.Dimension(23, 100));
        txtCriticas.setColumns(20);
        txtCriticas.setRows(5);
        jScrollPane5.setViewportView(txtCriticas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The criticism area spans six columns under the controls row so long messages about many
        // clients stay readable.
        contatoPanel6.add(jScrollPane5, gridBagConstraints);

        btnSalvarClientes.setText("Salvar");
        btnSalvarClientes.setMinimumSize(new java.awt.Dimension(101, 20));
        btnSalvarClientes.setPreferredSize(new java.awt.Dimension(101, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(btnSalvarClientes, gridBagConstraints);

        // The controls panel goes in with default constraints, so it sits at the next free grid
        // cell with no fill.
        add(contatoPanel6, new java.awt.GridBagConstraints());
    }// </editor-fold>//GEN-END:initComponents


    /**
     * Wires the four buttons to this panel's actionPerformed, installs the real table and column
     * models, and keeps the three cost tables in step with the client selection.
     */
    private void initFields() {
        putClientProperty("ACCESS", -10);

        btnPesquisar.addActionListener(this);
        btnProcessar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnSalvarClientes.addActionListener(this);

        // Each cost table gets its own table and column model; setReadWrite lets the user edit
        // cells before saving.
        tblMensal.setModel(new ClienteFinancMensalTableModel(new ArrayList()));
        tblMensal.setColumnModel(new ClienteFinancMensalColumnModel());
        tblMensal.setReadWrite();

        tblClientes.setModel(new ClienteFinancTableModel(new ArrayList()));
        tblClientes.setColumnModel(new ClienteFinancColumnModel());
        tblClientes.setReadWrite();
        // On every selection change the three tabs show the cost lists of the selected client;
        // with nothing selected they are emptied, which also keeps them from showing rows of a
        // removed client.
        tblClientes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ClienteFinancContSistemas cl = (ClienteFinancContSistemas) tblClientes.getSelectedObject();
                if (cl != null) {
                    tblMensal.addRows(cl.getCustoMensal(), false);
                    tblOutrosServicos.addRows(cl.getCustoOutrosServicos(), false);
                    tblReembolso.addRows(cl.getCustoReembolso(), false);
                } else {
                    tblMensal.clear();
                    tblOutrosServicos.clear();
                    tblReembolso.clear();
                }
            }
        });

        tblOutrosServicos.setModel(new ClienteFinancOutroServicosTableModel(null));
        tblOutrosServicos.setColumnModel(new ClienteFinancOutrosServicosColumnModel());
        tblOutrosServicos.setAutoKeyEventListener(true);
        tblOutrosServicos.setReadWrite();

        tblReembolso.setModel(new ClienteFinancReembolsoTableModel(new ArrayList()));
        tblReembolso.setColumnModel(new ClienteFinancReembolsoColumnModel());
        tblReembolso.setAutoKeyEventListener(true);
        tblReembolso.setReadWrite();

        // Defaults the base date to 1 January of the current year, built from the year of the
        // current date and parsed back with DateUtil.strToDate.
        txtDataBase.setCurrentDate(DateUtil.strToDate("01/01/" + DateUtil.yearFromDate(new Date())));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by comparing the event source with each button; a source that matches none is
        // ignored.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarClientes();
        } else if (e.getSource().equals(btnProcessar)) {
            processarClientes();
        } else if (e.getSource().equals(btnRemover)) {
            removerClientes();
        } else if (e.getSource().equals(btnSalvarClientes)) {
            salvarClientes();
        }
    }

    /**
     * Opens the finder on the client DAO and appends only results not already in the table,
     * comparing with equals, so searching twice does not list a client twice.
     */
    private void pesquisarClientes() {
        List clientes = FinderFrame.find(DAOFactory.getInstance().getDAOClienteFinancContSistemas());
        // Each found object is checked against every current row, so the cost grows with found
        // times listed clients; the break stops the scan at the first match.
        for (Object o : clientes) {
            boolean achou = false;
            for (Object ob : tblClientes.getObjects()) {
                if (o.equals(ob)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                tblClientes.addRow(o);
            }
        }
    }

    /**
     * Validates the inputs, derives the period end from the base date, readjusts every listed
     * client in memory and leaves saving to the Save button.
     */
    private void processarClientes() {
        // Criticisms from an earlier run are cleared so the area lists only conflicts found in
        // this run.
        txtCriticas.clear();
        Double reajuste = txtPercentualReajuste.getDouble();
        Date dataBase = txtDataBase.getCurrentDate();
        // A missing, zero or negative percentage stops processing before any client is touched.
        if (reajuste == null || reajuste <= 0d) {
            DialogsHelper.showInfo("Informe o percentual de reajuste.");
            return;
        }
        if (dataBase == null) {
            DialogsHelper.showInfo("Informe a data base.");
            return;
        }

        // The period end is always 31 December of the base date's year; a base date in March of
        // some year yields 31 December of that same year.
        Date dataLimite = DateUtil.strToDate("31/12/" + DateUtil.yearFromDate(dataBase));

        // Clients are processed in table order; criticisms for one client do not stop the others.
        for (Object o : tblClientes.getObjects()) {
            ClienteFinancContSistemas cl = (ClienteFinancContSistemas) o;
            atualizarCliente(cl, reajuste, dataBase, dataLimite);
        }
        // Clearing the selection empties the detail tabs, so the user picks a client again to see
        // the entries just added.
        tblClientes.clearSelection();
        DialogsHelper.showInfo("Os clientes foram processados e as criticas relacionadas. Confira antes de salvar.");
    }

    /**
     * Removes only the selected rows and then empties the detail tabs, since they may have shown a
     * removed client.
     */
    private void removerClientes() {
        tblClientes.deleteSelectedRowsFromStandardTableModel();
        tblMensal.clear();
        tblOutrosServicos.clear();
        tblReembolso.clear();
    }

    /**
     * Runs the monthly, reimbursement and other-service updates in that order; each appends to the
     * client's own lists and writes its own criticism.
     */
    private void atualizarCliente(ClienteFinancContSistemas cl, double reajuste, Date dataBase, Date dataLimite) {
        atualizarCustoMensal(cl, reajuste, dataBase, dataLimite);
        atualizarReembolsos(cl, reajuste, dataBase, dataLimite);
        atualizarOutrosServicos(cl, reajuste, dataBase, dataLimite);
    }

    /**
     * Picks the monthly cost with the latest final date: the first entry seeds the search and only
     * a strictly later date replaces it, so on ties the earlier entry in list order wins. Returns
     * null for an empty list.
     */
    private CustoMensal getUltimoCustoMensal(ClienteFinancContSistemas cl) {
        CustoMensal found = null;
        for (CustoMensal custo : cl.getCustoMensal()) {
            if (found == null) {
                found = custo;
            }
            if (custo.getDataFinal().after(found.getDataFinal())) {
                found = custo;
            }
        }
        return found;
    }

    /**
     * Adds a new monthly cost copied from the latest one with its value and module values raised
     * by the percentage. The dataFinal parameter receives the period end computed in
     * processarClientes.
     */
    private void atualizarCustoMensal(ClienteFinancContSistemas cl, double reajuste, Date dataBase, Date dataFinal) {
        CustoMensal cm = getUltimoCustoMensal(cl);
        // A client without monthly costs gets no new entry and no criticism.
        if (cm == null) {
            return;
        }
        // If the latest period ends after the base date, the client is reported and skipped; a
        // period ending exactly on the base date passes because after is strict. After one run the
        // new entry ends at the period end, so processing again with the same base date reports
        // the client instead of adding a second entry.
        if (cm.getDataFinal().after(dataBase)) {
            txtCriticas.append("Valor mensal do cliente " + cl.getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome() + " com data superior a data base.\n");
            return;
        }
        CustoMensal cnew = new CustoMensal();
        cnew.setClienteFinancContSistemas(cm.getClienteFinancContSistemas());
        cnew.setDataFinal(dataFinal);
        cnew.setDataInicial(dataBase);
        // New value is old value plus old times percent over 100, passed through the two-place
        // rounding call: 100.00 at 10 gives 110.00.
        cnew.setValor(ContatoFormatUtil.arrredondarNumero(cm.getValor() * (reajuste / 100) + cm.getValor(), 2));
        List ob = new ArrayList();
        Double valor = 0d;
        // Each module is rebuilt for the new monthly cost with its own raised and rounded value;
        // the running sum feeds the adjustment below.
        for (CustoMensalModulo cmm : cm.getCustoMensalModulo()) {
            CustoMensalModulo aux = new CustoMensalModulo();
            aux.setCustoMensal(cnew);
            aux.setModuloSistema(cmm.getModuloSistema());
            aux.setValor(ContatoFormatUtil.arrredondarNumero(cmm.getValor() * (reajuste / 100) + cmm.getValor(), 2));
            ob.add(aux);
            valor += aux.getValor();
        }
        // puts the rounding difference on the last new module
        if (!ob.isEmpty()) {
            // Assuming the call rounds to two places, modules 33.33, 33.33 and 33.34 at 10 percent
            // become 36.66, 36.66 and 36.67, summing 109.99 against 110.00, so the last module
            // gets 0.01 more and ends at 36.68 so that module values add up to the monthly value.
            CustoMensalModulo cust = (CustoMensalModulo) ob.get(ob.size() - 1);
            cust.setValor(cust.getValor() + cnew.getValor() - valor);
        }

        cnew.setCustoMensalModulo(ob);
        cl.getCustoMensal().add(cnew);
    }

    /**
     * Creates one new reimbursement per distinct reimbursement type found on the client, based on
     * that type's latest entry; types whose latest entry ends after the base date are reported and
     * skipped.
     */
    private void atualizarReembolsos(ClienteFinancContSistemas cl, double reajuste, Date dataBase, Date dataLimite) {
        HashSet<TipoReembolsoContSistemas> tiposReembolsos = getTiposReembolsos(cl);
        for (TipoReembolsoContSistemas t : tiposReembolsos) {
            CustoReembolso custo = getUltimoReembolso(cl, t);
            if (custo.getDataFinal().after(dataBase)) {
                txtCriticas.append("Valor reembolso do cliente " + cl.getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome() + " com data superior a data base: " + t.getDescricao() + "\n");
                continue;
            }
            CustoReembolso cc = new CustoReembolso();
            cc.setClienteFinancContSistemas(custo.getClienteFinancContSistemas());
            cc.setDataFinal(dataLimite);
            cc.setDataInicial(dataBase);
            cc.setTipoReembolso(t);
            // The suggested quantity is copied unchanged; only the value is readjusted.
            cc.setQuantidadeSugerida(custo.getQuantidadeSugerida());
            // Value is raised by the percentage with no rounding call, unlike the monthly cost:
            // 200 at 5 gives 210.
            cc.setValor(custo.getValor() + (custo.getValor() * (reajuste / 100)));
            cl.getCustoReembolso().add(cc);
        }
    }

    /**
     * Collects the distinct reimbursement types through a HashSet, so a type appearing in several
     * entries yields one new entry, not one per old entry.
     */
    private HashSet getTiposReembolsos(ClienteFinancContSistemas cl) {
        HashSet aux = new HashSet();
        for (CustoReembolso ce : cl.getCustoReembolso()) {
            aux.add(ce.getTipoReembolso());
        }
        return aux;
    }

    /**
     * Same latest-final-date search as for the monthly cost but limited to entries of type t; the
     * first matching entry seeds it and only strictly later matching entries replace it.
     */
    private CustoReembolso getUltimoReembolso(ClienteFinancContSistemas cl, TipoReembolsoContSistemas t) {
        CustoReembolso found = null;
        for (CustoReembolso custo : cl.getCustoReembolso()) {
            if (found == null && custo.getTipoReembolso().equals(t)) {
                found = custo;
            }
            if (found != null && custo.getDataFinal().after(found.getDataFinal()) && custo.getTipoReembolso().equals(t)) {
                found = custo;
            }

        }
        return found;
    }

    /**
     * Mirrors the reimbursement update for other services, grouping by solicitation origin instead
     * of reimbursement type and copying no quantity.
     */
    private void atualizarOutrosServicos(ClienteFinancContSistemas cl, double reajuste, Date dataBase, Date dataLimite) {
        HashSet<ProcedenciaSolicitacaoContato> tiposServicos = getTiposServicos(cl);
        for (ProcedenciaSolicitacaoContato t : tiposServicos) {
            CustoOutrosServicos c = getUltimoOutroServico(cl, t);
            if (c.getDataFinal().after(dataBase)) {
                txtCriticas.append("Valor outros servicos do cliente " + cl.getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome() + " com data superior a data base: " + t.getDescricao() + "\n");
                continue;
            }
            CustoOutrosServicos cc = new CustoOutrosServicos();
            cc.setClienteFinancContSistemas(c.getClienteFinancContSistemas());
            cc.setDataFinal(dataLimite);
            cc.setDataInicial(dataBase);
            cc.setProcedenciaSolicitacao(c.getProcedenciaSolicitacao());
            // Raised by the percentage without rounding, as for reimbursements.
            cc.setValor(c.getValor() + (c.getValor() * (reajuste / 100)));
            cl.getCustoOutrosServicos().add(cc);
        }
    }

    /**
     * Distinct solicitation origins of the client's other-service costs, deduplicated by the
     * HashSet.
     */
    private HashSet<ProcedenciaSolicitacaoContato> getTiposServicos(ClienteFinancContSistemas cl) {
        HashSet aux = new HashSet();
        for (CustoOutrosServicos ce : cl.getCustoOutrosServicos()) {
            aux.add(ce.getProcedenciaSolicitacao());
        }
        return aux;
    }

    /**
     * Latest other-service cost of origin t by final date, with ties keeping the earlier entry in
     * list order.
     */
    private CustoOutrosServicos getUltimoOutroServico(ClienteFinancContSistemas cl, ProcedenciaSolicitacaoContato t) {
        CustoOutrosServicos found = null;
        for (CustoOutrosServicos custo : cl.getCustoOutrosServicos()) {
            if (found == null && custo.getProcedenciaSolicitacao().equals(t)) {
                found = custo;
            }
            if (found != null && custo.getDataFinal().after(found.getDataFinal()) && custo.getProcedenciaSolicitacao().equals(t)) {
                found = custo;
            }
        }
        return found;
    }

    /**
     * Persists every row of the client table, processed or not, through one collection save; on
     * success the table is cleared so the next batch starts empty.
     */
    private void salvarClientes() {
        try {
            Service.simpleSaveCollection(DAOFactory.getInstance().getDAOClienteFinancContSistemas(), tblClientes.getObjects());
            DialogsHelper.showInfo("Clientes atualizados com sucesso.");
            tblClientes.clearTable();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os clientes.");
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoSearchButton btnPesquisar;
    /**
     * Runs the readjustment over every listed client; results stay in memory until saved.
     */
    private contato.swing.ContatoConfirmButton btnProcessar;
    private contato.swing.ContatoDeleteButton btnRemover;
    /**
     * Saves all listed clients and their appended cost entries.
     */
    private contato.swing.ContatoConfirmButton btnSalvarClientes;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    /**
     * Source of truth for the batch: processing and saving both work on all of its rows, not only
     * the selected ones.
     */
    private contato.swing.ContatoTable tblClientes;
    private contato.swing.ContatoTable tblMensal;
    private contato.swing.ContatoTable tblOutrosServicos;
    private contato.swing.ContatoTable tblReembolso;
    /**
     * Receives one line per client and cost group skipped because its latest period ends after the
     * base date.
     */
    private contato.swing.ContatoTextArea txtCriticas;
    /**
     * Start of every new period; its year also fixes the period end.
     */
    private contato.swing.ContatoDateTextField txtDataBase;
    /**
     * Percentage applied to all three cost groups; only positive values are accepted.
     */
    private contato.swing.ContatoDoubleTextField txtPercentualReajuste;
    // End of variables declaration//GEN-END:variables
}
