/*
 * Swing panel where the user gathers rescissions, chooses which of their events to recompute, and
 * generates complementary rescissions from a percentage increase and a payment date. A search adds
 * rescissions to the left table, skipping any already there, and then fills the event table with
 * one item per distinct event code taken from all listed rescissions. Removing rows from either
 * table only changes the panel, and event code 1019 cannot be removed. Calculate validates the
 * fields, shows a notice, then runs a wait task that builds one complement per listed rescission
 * through RecisaoComplementarUtilities and passes the whole batch on for display. The two tables
 * are the shared state, and the period panel is shown and validated only while the
 * additional-payroll checkbox is ticked.
 */
package mentor.gui.frame.rh.recisao;

import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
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

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.recisao.model.EventosRecComplementarAuxColumnModel;
import mentor.gui.frame.rh.recisao.model.EventosRecComplementarAuxTablemodel;
import mentor.gui.frame.rh.recisao.model.RecisaoComplementarColumnModel;
import mentor.gui.frame.rh.recisao.model.RecisaoComplementarTableModel;
import mentor.utilities.recisao.RecisaoComplementarUtilities;

import mentorcore.exceptions.ExceptionService;

public class CalculoRescisaoComplementarFrame extends javax.swing.JPanel {

    /**
     * Logger used by the catch blocks that record ExceptionService and FrameDependenceException
     * before the message is shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Creates new form CalculoRescisaoComplementarFrame
     */
    public CalculoRescisaoComplementarFrame() {
        // initComponents must run first because it creates both tables; the next two calls replace
        // the placeholder four-column DefaultTableModels it sets with the real models.
        initComponents();
        // Despite its name this call configures tblEventos; the call after it configures
        // tblRecisaoComplementar.
        inicializarTabelaRescisao();
        inicializarTabelaEventos();
        this.putClientProperty("ACCESS", -10);
        // Brings the period panel's visibility in line with the checkbox's starting state, so the
        // panel stays hidden unless the box starts ticked.
        habilitarPeriodoFolhasAdicionais();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        contatoTable1 = new ContatoTable();
        contatoLabel2 = new ContatoLabel();
        txtPercAumento = new ContatoDoubleTextField(4);
        jScrollPane3 = new JScrollPane();
        // Both real tables come from factory methods that override prepareRenderer to colour their
        // rows; a plain ContatoTable here would lose that colouring.
        tblEventos = createTableEventos();
        btnAdicionarRecisao = new ContatoButton();
        btnRemoverEvento = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblRecisaoComplementar = createTableRecisaoNormal();
        btnRemoverRec = new ContatoButton();
        contatoButton1 = new ContatoButton();
        contatoLabel3 = new ContatoLabel();
        txtDataPagamento = new ContatoDateTextField();
        chcRescisaoPorDissidio = new ContatoCheckBox();
        chcCalcularFolhasAdicionais = new ContatoCheckBox();
        pnlDatasAdicionais = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();

        contatoLabel1.setText("contatoLabel1");

        contatoTable1.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(contatoTable1);

        // Main grid: row 1 holds the period panel, row 3 the search and remove buttons, row 4 the
        // two tables side by side (rescissions in columns 0-2, events in columns 4-6), rows 5-6
        // the percentage and payment date, row 7 the salary-complement checkbox and row 8 the
        // calculate button.
        setLayout(new GridBagLayout());

        contatoLabel2.setText("Perc% de Aumento");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtPercAumento, gridBagConstraints);

        // Minimum height (500) is larger than preferred height (300); GridBagLayout switches to
        // minimum sizes when the container cannot fit the preferred layout.
        jScrollPane3.setMinimumSize(new Dimension(500, 500));
        jScrollPane3.setPreferredSize(new Dimension(500, 300));

        tblEventos.setModel(new DefaultTableModel(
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
        tblEventos.setMaximumSize(new Dimension(100, 64));
        tblEventos.setMinimumSize(new Dimension(50, 50));
        tblEventos.setPreferredScrollableViewportSize(new Dimension(300, 300));
        tblEventos.setProcessFocusFirstCell(false);
        jScrollPane3.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 on both table panes splits spare width between them, and fill HORIZONTAL
        // stretches each pane across its three columns.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 14, 3, 0);
        add(jScrollPane3, gridBagConstraints);

        btnAdicionarRecisao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarRecisao.setText("Pesquisar  ");
        btnAdicionarRecisao.setMaximumSize(new Dimension(120, 20));
        btnAdicionarRecisao.setMinimumSize(new Dimension(120, 20));
        btnAdicionarRecisao.setPreferredSize(new Dimension(120, 20));
        // Each button listener only forwards to a private handler, so the behaviour lives in the
        // methods further down.
        btnAdicionarRecisao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarRecisaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(15, 5, 0, 0);
        add(btnAdicionarRecisao, gridBagConstraints);

        btnRemoverEvento.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverEvento.setText("Remover");
        btnRemoverEvento.setMaximumSize(new Dimension(120, 20));
        btnRemoverEvento.setMinimumSize(new Dimension(120, 20));
        btnRemoverEvento.setPreferredSize(new Dimension(120, 20));
        btnRemoverEvento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(15, 15, 0, 0);
        add(btnRemoverEvento, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(500, 500));
        jScrollPane4.setPreferredSize(new Dimension(500, 300));

        tblRecisaoComplementar.setModel(new DefaultTableModel(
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
        tblRecisaoComplementar.setMaximumSize(new Dimension(400, 64));
        tblRecisaoComplementar.setMinimumSize(new Dimension(400, 50));
        tblRecisaoComplementar.setPreferredScrollableViewportSize(new Dimension(300, 300));
        tblRecisaoComplementar.setPreferredSize(new Dimension(400, 64));
        tblRecisaoComplementar.setProcessFocusFirstCell(false);
        jScrollPane4.setViewportView(tblRecisaoComplementar);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 3, 0);
        add(jScrollPane4, gridBagConstraints);

        btnRemoverRec.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverRec.setText("Remover");
        btnRemoverRec.setMaximumSize(new Dimension(120, 20));
        btnRemoverRec.setMinimumSize(new Dimension(120, 20));
        btnRemoverRec.setPreferredSize(new Dimension(120, 20));
        btnRemoverRec.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverRecActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(15, 3, 0, 0);
        add(btnRemoverRec, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        contatoButton1.setText("Calcular Recisao Complementar");
        contatoButton1.setMaximumSize(new Dimension(130, 23));
        contatoButton1.setMinimumSize(new Dimension(130, 23));
        contatoButton1.setPreferredSize(new Dimension(220, 23));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on this last row takes all spare vertical space, keeping the rows above
        // packed toward the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoButton1, gridBagConstraints);

        contatoLabel3.setText("Data Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataPagamento, gridBagConstraints);

        chcRescisaoPorDissidio.setText("Rescisão por Complemento Salarial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(chcRescisaoPorDissidio, gridBagConstraints);

        chcCalcularFolhasAdicionais.setText("Calcular Complemento para Folhas de Pagamento anteriores a Rescisão");
        // Toggling the box shows or hides the period panel at once; its state is read again during
        // validation and when complements are built.
        chcCalcularFolhasAdicionais.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcCalcularFolhasAdicionaisActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 5, 0);
        add(chcCalcularFolhasAdicionais, gridBagConstraints);

        // The period panel puts its two labels in its first row and the start and end period
        // fields beneath them in row 1.
        pnlDatasAdicionais.setMinimumSize(new Dimension(200, 50));
        pnlDatasAdicionais.setPreferredSize(new Dimension(200, 50));

        contatoLabel6.setText("Periodo Inicial");
        pnlDatasAdicionais.add(contatoLabel6, new GridBagConstraints());

        contatoLabel7.setText("Periodo Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatasAdicionais.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatasAdicionais.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatasAdicionais.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Placed in row 1 above the buttons, spanning columns 0 and 1.
        add(pnlDatasAdicionais, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnAdicionarRecisaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarRecisaoActionPerformed
        pesquisarRecisao();
    }//GEN-LAST:event_btnAdicionarRecisaoActionPerformed

    private void contatoButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        calcularRecisaoComplementar();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    private void btnRemoverRecActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverRecActionPerformed
        excluirRecisao();
    }//GEN-LAST:event_btnRemoverRecActionPerformed

    private void btnRemoverEventoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverEventoActionPerformed
        excluirEvento();
    }//GEN-LAST:event_btnRemoverEventoActionPerformed

    /**
     * Runs for both ticking and unticking; visibility is recomputed from the current state, not
     * flipped.
     */
    private void chcCalcularFolhasAdicionaisActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcCalcularFolhasAdicionaisActionPerformed
        habilitarPeriodoFolhasAdicionais();
    }//GEN-LAST:event_chcCalcularFolhasAdicionaisActionPerformed

    /**
     * Despite the name, binds tblRecisaoComplementar to a RecisaoComplementarTableModel over a new
     * empty list, enables key handling and editing, and installs its column model; the renderer
     * from createTableRecisaoNormal casts to this model type, so the two must stay matched.
     */
    private void inicializarTabelaEventos() {
        tblRecisaoComplementar.setModel(new RecisaoComplementarTableModel(new ArrayList()));
        tblRecisaoComplementar.setAutoKeyEventListener(true);
        tblRecisaoComplementar.setReadWrite();
        tblRecisaoComplementar.setColumnModel(new RecisaoComplementarColumnModel());
    }

    /**
     * Binds tblEventos to an EventosRecComplementarAuxTablemodel over an empty list;
     * createTableEventos casts the model to this type while painting, so changing the model class
     * here means changing that renderer too.
     */
    private void inicializarTabelaRescisao() {
        tblEventos.setModel(new EventosRecComplementarAuxTablemodel((new ArrayList())));
        tblEventos.setAutoKeyEventListener(true);
        tblEventos.setReadWrite();
        tblEventos.setColumnModel(new EventosRecComplementarAuxColumnModel());
    }

    /**
     * A null or empty finder result leaves both tables untouched and skips the event reload.
     */
    private void pesquisarRecisao() {
        List list = FinderFrame.find(DAOFactory.getInstance().getDAORecisao());
        if ((list != null) && (!list.isEmpty())) {
            Recisao r;
            boolean achou = false;
            List recisoes = new ArrayList();
            // Each chosen rescission is compared only with rows already in the table, not with
            // others in the same result; matches are dropped and one flag collects them so the
            // user sees a single notice.
            for (Object object : list) {
                r = (Recisao) object;
                if (existeRecisao(r) == false) {
                    recisoes.add(r);
                } else {
                    achou = true;
                }
            }
            if (achou) {
                DialogsHelper.showInfo("Algumas Recisões já se encontram na tabela.");
            }
            // New rows go in before inserirEventos, which reads every row of the table and so must
            // see them.
            tblRecisaoComplementar.addRows(recisoes, true);
            // Runs even when every pick was a duplicate; no new codes appear then because codes
            // already listed are filtered out.
            inserirEventos();
        }
    }

    /**
     * Relies on Recisao.equals, so that class decides what counts as the same rescission.
     */
    private boolean existeRecisao(Recisao r) {
        for (Object object : tblRecisaoComplementar.getObjects()) {
            Recisao vo = (Recisao) object;
            if (vo.equals(r)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds candidates from every rescission in the table, not only the new ones. An event is
     * skipped when its code is already in tblEventos or in the list being built.
     */
    private void inserirEventos() {
        List itens = new ArrayList();
        for (Object object : tblRecisaoComplementar.getObjects()) {
            Recisao r = (Recisao) object;
            // Example: rescission A has events with codes 10 and 20, B has 20 and 30, and
            // tblEventos already holds 10; the loop collects the item for 20 from A and for 30
            // from B, so 20 appears once and comes from the first rescission listed.
            for (Object object1 : r.getItemRescisao()) {
                ItemMovimentoRescisao item = (ItemMovimentoRescisao) object1;
                if (!existeEvento(item, tblEventos.getObjects()) && !existeEvento(item, itens)) {
                    itens.add(item);
                }
            }
        }
        tblEventos.addRows(itens, true);
    }

    /**
     * Two items match when the code of the event reached through eventoColaborador,
     * tipoCalculoEvento and evento is equal; every other field is ignored, so the first item seen
     * stands for all with that code.
     */
    private boolean existeEvento(ItemMovimentoRescisao item, List itens) {
        ItemMovimentoRescisao it;
        for (Object obj : itens) {
            it = (ItemMovimentoRescisao) obj;
            if (it.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Validation comes first; the two branches differ only in the notice text, and in both the
     * creation starts right after it with no answer read back from the user.
     */
    private void calcularRecisaoComplementar() {
        if (validarCampos()) {
            if (!chcCalcularFolhasAdicionais.isSelected()) {
                DialogsHelper.showInfo("As Recisões Complementares Serão criadas apenas com os Lançamentos presentes na tabela de Eventos.");
            } else {
                DialogsHelper.showInfo("  As Recisões Complementares Serão criadas apenas com os Lançamentos presentes na tabela de Eventos. \n"
                        + "  Com exceção dos Eventos das Folhas Adicionais, que serão calculados sobre os Eventos que compoem Complemento Salarial.");
            }
            // The boolean it returns is not used here.
            criarRescisaoComplementar();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one error and, for
     * most checks, moves focus to the field concerned; the period fields are checked only when the
     * additional-payroll box is ticked.
     */
    private boolean validarCampos() {
        if ((tblRecisaoComplementar.getObjects() == null) || (tblRecisaoComplementar.getObjects().isEmpty())) {
            DialogsHelper.showError("Primeiro, informe uma rescisão");
            btnAdicionarRecisao.requestFocus();
            return false;
        }
        if ((tblEventos.getObjects() == null) || (tblEventos.getObjects().isEmpty())) {
            DialogsHelper.showError("Não existem eventos para serem recalculados.");
            return false;
        }
        // A value of 0 passes; only values below zero stop the calculation.
        if (txtPercAumento.getDouble() < 0) {
            DialogsHelper.showError("Percentual de aumento deve ser maior que Zero.");
            txtPercAumento.requestFocus();
            return false;
        }
        if (txtDataPagamento.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe uma data de Pagamento.");
            txtDataPagamento.requestFocus();
            return false;
        }
        if (chcCalcularFolhasAdicionais.isSelected()) {
            if (txtPeriodoInicial.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo Inicial da Folha Adicional");
                txtPeriodoInicial.requestFocus();
                return false;
            }
            if (txtPeriodoFinal.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo Final da Folha Adicional.");
                txtPeriodoFinal.requestFocus();
                return false;
            }
            // Compares the first day of the initial period with the last day of the final one, so
            // the same period in both fields passes; for example an initial March and a final
            // February of one year fails because the first of March is after the end of February.
            if (txtPeriodoInicial.getInitialDate().after(txtPeriodoFinal.getFinalDate())) {
                DialogsHelper.showError("Periodo Inicial esta maior que o Periodo Final");
                txtPeriodoInicial.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Removes only the selected rescission rows; events already loaded from them stay in
     * tblEventos.
     */
    private void excluirRecisao() {
        tblRecisaoComplementar.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Every selected row is checked before anything is deleted, so a selection that includes code
     * 1019 removes nothing and shows the error instead.
     */
    private void excluirEvento() {
        try {
            List list = tblEventos.getSelectedObjects();
            for (Object object : list) {
                ItemMovimentoRescisao i = (ItemMovimentoRescisao) object;
                // event 1019 is the net pay (liquido) and must stay in the table
                if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1019l)) {
                    throw new ExceptionService("Evento de liquido não pode ser excluido.");
                }
            }
            tblEventos.deleteSelectedRowsFromStandardTableModel(true);
            // After deletion the selection moves to the first row.
            tblEventos.setSelectRows(0, 0);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns true whatever happens, because every error is handled inside the task.
     */
    private boolean criarRescisaoComplementar() {
        ExecuteWithWait e = new ExecuteWithWait() {

            public void execute() {
                try {
                    List recioes = new ArrayList();
                    // One complement per row of tblRecisaoComplementar; all rows share the
                    // percentage, the whole event list, the payment date, both flags and the
                    // period dates read from the screen.
                    for (Object obj : tblRecisaoComplementar.getObjects()) {
                        Recisao recisaoComplementar = new Recisao();
                        Recisao r = (Recisao) obj;
                        recisaoComplementar = RecisaoComplementarUtilities.criarRecisaoComplementar(r,
                                txtPercAumento.getDouble(),
                                tblEventos.getObjects(),
                                txtDataPagamento.getCurrentDate(),
                                chcRescisaoPorDissidio.isSelectedFlag(),
                                chcCalcularFolhasAdicionais.isSelectedFlag(),
                                txtPeriodoInicial.getInitialDate(),
                                txtPeriodoFinal.getFinalDate());
                        recioes.add(recisaoComplementar);
                    }
                    // Results are shown only after the loop ends; an ExceptionService from any
                    // rescission leaves the loop, and none of the complements already built are
                    // shown.
                    mostrarRecisoes(recioes);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Criando Rescisão Complementar... Pode demorar alguns minutos!");
        return true;
    }

    /**
     * A FrameDependenceException from the display step is logged and shown as an error instead of
     * being passed up.
     */
    private void mostrarRecisoes(List recioes) {
        try {
            RecisaoComplementarUtilities.mostrarRecisoes(recioes);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Every row backed by a non-null item is painted cyan unless it is selected, so selected rows
     * keep the default selection colour and stay visible.
     */
    private ContatoTable createTableEventos() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // Reads the item from tblEventos's model using the row index the renderer
                // receives.
                ItemMovimentoRescisao item = (ItemMovimentoRescisao) ((EventosRecComplementarAuxTablemodel) tblEventos.getModel()).getObject(row);
                if ((item != null) && (!isLineSelected(row))) {
                    comp.setBackground(Color.CYAN);
                }
                return comp;
            }

            // Fetches getSelectedRows on each loop step and returns true when the row is among
            // them.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblEventos.getSelectedRows().length; i++) {
                    if (tblEventos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Same pattern for the rescission table, with light gray in place of cyan.
     */
    private ContatoTable createTableRecisaoNormal() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                Recisao recisao = (Recisao) ((RecisaoComplementarTableModel) tblRecisaoComplementar.getModel()).getObject(row);
                if ((recisao != null) && (!isLineSelected(row))) {
                    comp.setBackground(Color.LIGHT_GRAY);
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblRecisaoComplementar.getSelectedRows().length; i++) {
                    if (tblRecisaoComplementar.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Visibility follows isSelected directly; validarCampos uses the same box to decide whether
     * the period fields are required.
     */
    private void habilitarPeriodoFolhasAdicionais() {
        if (chcCalcularFolhasAdicionais.isSelected()) {
            pnlDatasAdicionais.setVisible(true);
        } else {
            pnlDatasAdicionais.setVisible(false);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionarRecisao;
    private ContatoButton btnRemoverEvento;
    private ContatoButton btnRemoverRec;
    /**
     * Its ticked state sets the period panel's visibility, turns the period checks on, and
     * supplies the flag passed when complements are built.
     */
    private ContatoCheckBox chcCalcularFolhasAdicionais;
    private ContatoCheckBox chcRescisaoPorDissidio;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoTable contatoTable1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoPanel pnlDatasAdicionais;
    /**
     * Holds ItemMovimentoRescisao rows; its whole content is passed when each complement is built.
     */
    private ContatoTable tblEventos;
    /**
     * Holds Recisao rows; each row produces one complement.
     */
    private ContatoTable tblRecisaoComplementar;
    private ContatoDateTextField txtDataPagamento;
    /**
     * Read with getDouble during validation and again for each rescission while complements are
     * built.
     */
    private ContatoDoubleTextField txtPercAumento;
    /**
     * Only its final date is used, as the end of the additional-payroll range.
     */
    private ContatoPeriodTextField txtPeriodoFinal;
    /**
     * Only its initial date is used, as the start of the additional-payroll range.
     */
    private ContatoPeriodTextField txtPeriodoInicial;
    // End of variables declaration//GEN-END:variables

}
