/*
 * Swing panel that records one work entry against an item of a service order. The operator types
 * an order code and an item code, and leaving either field runs a lookup. The item is kept only
 * when its closure is absent or not marked closed, and the order, equipment and service are then
 * shown in a read-only area. Leaving the person id field looks up the executor. Confirm validates
 * the kept item, both dates and the executor, appends an entry with the elapsed hours to the
 * item's closure, recomputes the closure's total and saves the closure; Cancel and a successful
 * save reset both held objects and the fields.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico;

import com.touchcomp.basementor.model.vo.FechamentoItemOS;
import com.touchcomp.basementor.model.vo.ItemFechamentoOS;
import com.touchcomp.basementor.model.vo.ItemOrdemServico;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.util.ContatoClearUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.GroupLayout;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * The panel listens to its own fields for focus loss and to its buttons for actions. Its state is
 * two fields, the item found by the last lookup and the chosen executor, which
 * salvarItemFechamento reads and clearScreen resets.
 */
public class FechamentoItemOsSimpFrame extends javax.swing.JPanel implements FocusListener, ActionListener {

    /**
     * Item returned by the last lookup, kept only when it is not closed. It is null before any
     * lookup, after a closed or missing result, and after clearScreen; isValidBefore refuses to
     * save while it is null.
     */
    private ItemOrdemServico itemOrdemServico;
    private final static TLogger logger = TLogger.get(FechamentoItemOsSimpFrame.class);
    /**
     * Person chosen through the id field; set only by a successful findExecutante and nulled by
     * clearExecutante and clearScreen, so a failed lookup does not leave the previous person in
     * place.
     */
    private Pessoa executante;

    /**
     * Creates new form FechamentoItemOsSimpFrame
     */
    public FechamentoItemOsSimpFrame() {
        // initComponents must run first, because initFields registers listeners on the fields it
        // creates and they would still be null before it.
        initComponents();
        initFields();
        putClientProperty("ACCESS", -10);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtCodigoOS = new contato.swing.ContatoLongTextField();
        txtCodigoSubOS = new contato.swing.ContatoLongTextField();
        contatoPanel3 = new contato.swing.ContatoPanel();
        txtAbertura = new contato.swing.ContatoDateTimeTextField();
        txtEncerramento = new contato.swing.ContatoDateTimeTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtIdPessoa = new contato.swing.ContatoLongTextField();
        txtExecutante = new contato.swing.ContatoTextField();
        btnPesquisarExecutante = new contato.swing.ContatoButton();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtOrdemServico = new javax.swing.JScrollPane();
        txtDescOrdemServico = new contato.swing.ContatoTextArea();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtDescricaoServico = new contato.swing.ContatoTextArea();
        contatoLabel8 = new contato.swing.ContatoLabel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        btnCancelar = new contato.swing.ContatoButton();
        btnConfirmar = new contato.swing.ContatoButton();

        // Sections sit in column 1 of a grid bag: the codes at row 1, the order label and
        // read-only summary at rows 2 and 3, the dates at row 4, the executor at row 5, the
        // service description label and area at rows 6 and 7, and the buttons at row 12; unused
        // row numbers take no space.
        setLayout(new java.awt.GridBagLayout());

        GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        contatoPanel1Layout.setVerticalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        // An empty panel with zero-size gaps, placed with default constraints; it holds no
        // children.
        add(contatoPanel1, new java.awt.GridBagConstraints());

        contatoLabel3.setText("Código OS");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Código Item OS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        txtCodigoOS.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        txtCodigoOS.setMinimumSize(new java.awt.Dimension(110, 30));
        txtCodigoOS.setPreferredSize(new java.awt.Dimension(110, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtCodigoOS, gridBagConstraints);

        txtCodigoSubOS.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        txtCodigoSubOS.setMinimumSize(new java.awt.Dimension(110, 30));
        txtCodigoSubOS.setPreferredSize(new java.awt.Dimension(110, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtCodigoSubOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(contatoPanel2, gridBagConstraints);

        // Both date-time fields share a 190-pixel width; their values are read only in
        // isValidBefore and salvarItemFechamento.
        txtAbertura.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        txtAbertura.setMinimumSize(new java.awt.Dimension(190, 30));
        txtAbertura.setPreferredSize(new java.awt.Dimension(190, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(txtAbertura, gridBagConstraints);

        txtEncerramento.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        txtEncerramento.setMinimumSize(new java.awt.Dimension(190, 30));
        txtEncerramento.setPreferredSize(new java.awt.Dimension(190, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEncerramento, gridBagConstraints);

        contatoLabel1.setText("Abertura");
        contatoPanel3.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Encerramento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        add(contatoPanel3, gridBagConstraints);

        contatoLabel5.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Executante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        txtIdPessoa.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        txtIdPessoa.setMinimumSize(new java.awt.Dimension(100, 30));
        txtIdPessoa.setPreferredSize(new java.awt.Dimension(100, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(txtIdPessoa, gridBagConstraints);

        // Disabled because the name is filled from the person found by id, not typed.
        txtExecutante.setEnabled(false);
        txtExecutante.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        txtExecutante.setMinimumSize(new java.awt.Dimension(350, 30));
        txtExecutante.setPreferredSize(new java.awt.Dimension(350, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel4.add(txtExecutante, gridBagConstraints);

        // This button's only other listener is the panel, whose actionPerformed is empty; the
        // executor is looked up when the id field loses focus.
        btnPesquisarExecutante.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarExecutante.setText("Pesquisar");
        btnPesquisarExecutante.setMinimumSize(new java.awt.Dimension(101, 30));
        btnPesquisarExecutante.setPreferredSize(new java.awt.Dimension(101, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(btnPesquisarExecutante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        add(contatoPanel4, gridBagConstraints);

        contatoLabel7.setText("Ordem de Serviço");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        add(contatoLabel7, gridBagConstraints);

        txtOrdemServico.setMinimumSize(new java.awt.Dimension(700, 80));
        txtOrdemServico.setPreferredSize(new java.awt.Dimension(700, 80));

        // Read-only; itemOrdemServicoToScreen writes the summary of the found item here.
        txtDescOrdemServico.setEditable(false);
        txtDescOrdemServico.setColumns(20);
        txtDescOrdemServico.setRows(5);
        txtOrdemServico.setViewportView(txtDescOrdemServico);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        add(txtOrdemServico, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(700, 80));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(700, 80));

        // The only free-text area the user edits; its text becomes the entry's observation on
        // save.
        txtDescricaoServico.setColumns(20);
        txtDescricaoServico.setRows(5);
        jScrollPane2.setViewportView(txtDescricaoServico);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        add(jScrollPane2, gridBagConstraints);

        contatoLabel8.setText("Descrição Serviço");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        add(contatoLabel8, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(110, 30));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 30));
        // Each of the two action buttons gets this anonymous listener, and initFields also
        // registers the panel itself; since the panel's actionPerformed has an empty body, a click
        // runs the handler once.
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(110, 30));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(110, 30));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel5.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        add(contatoPanel5, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Resets the screen without saving; any lookups already done are discarded.
        clearScreen();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        // All checks and the save happen in salvarItemFechamento; nothing is saved when validation
        // fails.
        salvarItemFechamento();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        // Either code field triggers the lookup; findItemServico itself waits until both hold a
        // number, so leaving the first field alone does nothing.
        if (e.getSource().equals(txtCodigoOS) || e.getSource().equals(txtCodigoSubOS)) {
            findItemServico();
        } else if (e.getSource().equals(txtIdPessoa)) {
            // A blank or non-positive id, such as 0, clears the executor instead of searching.
            if (txtIdPessoa.getLong() != null && txtIdPessoa.getLong() > 0) {
                findExecutante(txtIdPessoa.getLong());
            } else {
                clearExecutante();
            }
        }
    }

    /**
     * The panel is registered on all three buttons in initFields, but this body is empty; cancel
     * and confirm work through the listeners set in initComponents.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

    }

    // <editor-fold defaultstate="collapsed" desc="Inicialização dos Campos">
    private void initFields() {
        // Only these three fields get focus handling; the date fields and the description have
        // none and are read only when saving.
        txtCodigoOS.addFocusListener(this);
        txtCodigoSubOS.addFocusListener(this);
        txtIdPessoa.addFocusListener(this);

        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        btnPesquisarExecutante.addActionListener(this);
    }
    // </editor-fold>

    private void findItemServico() {
        Long codOS = txtCodigoOS.getLong();
        Long codItem = txtCodigoSubOS.getLong();
        // With either code blank the method returns without touching itemOrdemServico, so an item
        // from an earlier lookup stays selected.
        if (codOS != null && codItem != null) {
            try {
                // The two codes are passed by name to the item service's findItemServicoCodOSItem
                // operation, and the result is cast to ItemOrdemServico.
                itemOrdemServico = (ItemOrdemServico) CoreServiceFactory.getServiceItemOrdemServico().execute(CoreRequestContext.newInstance()
                        .setAttribute("codOS", codOS)
                        .setAttribute("codItem", codItem), "findItemServicoCodOSItem");
                // The closure is loaded only when the lookup found an item. Any reordering must
                // keep the closure loaded before getFechado() is read below.
                if (itemOrdemServico != null) {
                    Service.initialize(BaseDAO.GENERIC_DAO, itemOrdemServico.getFechamentoItemOs(), Integer.valueOf(1));
                }
                // An item is accepted when it has no closure yet, or its closure's fechado flag is
                // null or any value other than 1; for example fechado 0 opens the item and fechado
                // 1 does not.
                if (itemOrdemServico != null && (itemOrdemServico.getFechamentoItemOs() == null || itemOrdemServico.getFechamentoItemOs().getFechado() == null || itemOrdemServico.getFechamentoItemOs().getFechado() != 1)) {
                    itemOrdemServicoToScreen();
                } else {
                    // This branch also runs when the lookup returns null and shows the same
                    // message; in both cases the held item is cleared, so saving is refused.
                    itemOrdemServico = null;
                    DialogsHelper.showInfo("A ordem de serviço está fechada.");
                }
            } catch (ExceptionService ex) {
                // The assignment above only happens when execute returns, so on a service failure
                // itemOrdemServico keeps whatever value it had before the call.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Item da Ordem de Serviço.");
            }
        }
    }

    private void itemOrdemServicoToScreen() {
        if (itemOrdemServico != null) {
            // Cleared first so a second lookup replaces the summary instead of appending to it.
            txtDescOrdemServico.clear();
            // Builds three lines: the order's description, the equipment code and name joined by "
            // - ", and the service name; for equipment code 12 named Press, the second line reads
            // Equipamento:12 - Press.
            txtDescOrdemServico.append("OS:" + itemOrdemServico.getOrdemServico().getDescricaoServico());
            txtDescOrdemServico.append("\n");
            txtDescOrdemServico.append("Equipamento:" + itemOrdemServico.getOrdemServico().getEquipamento().getCodigo() + " - " + itemOrdemServico.getOrdemServico().getEquipamento().getNome());
            txtDescOrdemServico.append("\n");
            txtDescOrdemServico.append("Serviço: " + itemOrdemServico.getServico().getNome());
        }
    }

    private void clearExecutante() {
        // Drops the person and clears both fields together, so the name field is emptied along
        // with the id.
        executante = null;
        txtIdPessoa.clear();
        txtExecutante.clear();
    }

    private void findExecutante(Long aLong) {
        try {
            // The id and name are written back from the returned person, so the id field shows the
            // found person's identifier.
            executante = PessoaUtilities.findPessoa(aLong);
            txtIdPessoa.setLong(executante.getIdentificador());
            txtExecutante.setText(executante.getNome());
        } catch (ExceptionService ex) {
            // Each of the three failures clears the executor first, logs, and shows the
            // exception's own message.
            clearExecutante();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            clearExecutante();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotActive ex) {
            clearExecutante();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void clearScreen() {
        // The held objects are reset along with the fields, so after cancel or save Confirm is
        // refused until a new lookup is done.
        executante = null;
        itemOrdemServico = null;
        ContatoClearUtil.clearContainerContatoComponents(this);
    }

    private void salvarItemFechamento() {
        // Nothing is built or changed unless every check passes.
        if (isValidBefore()) {
            // Created outside the try so the catch can remove it from the closure's list if saving
            // fails.
            ItemFechamentoOS i = new ItemFechamentoOS();
            try {
                // First entry for this item: a new closure is created and linked both ways, item
                // to closure and closure back to item.
                if (itemOrdemServico.getFechamentoItemOs() == null) {
                    itemOrdemServico.setFechamentoItemOs(new FechamentoItemOS());
                    itemOrdemServico.getFechamentoItemOs().setItemOrdemServico(itemOrdemServico);
                }
                // Both dates are read from the fields again here; isValidBefore has already
                // ensured they are set and that abertura is not after encerramento.
                i.setDataFinal(DateUtil.toTimestamp(txtEncerramento.getCurrentDate()));
                i.setDataInicial(DateUtil.toTimestamp(txtAbertura.getCurrentDate()));
                i.setExecutante(executante);
                i.setObservacao(txtDescricaoServico.getText());
                // Links the entry to the closure; its execution time is then set in hours, e.g.
                // 08:00 to 10:30 is 9,000,000 ms divided by 3,600,000, which gives 2.5, and equal
                // dates give 0.0.
                i.setFechItemOrdemServico(itemOrdemServico.getFechamentoItemOs());
                // duration in hours
                i.setTempoExecucao((txtEncerramento.getCurrentDate().getTime() - txtAbertura.getCurrentDate().getTime()) / (3600.0 * 1000.0));
                // Added before the total is recomputed, so the sum covers the existing entries
                // plus this one; with an earlier entry of 1.5 hours and this one of 2.5,
                // totalHoras becomes 4.0.
                itemOrdemServico.getFechamentoItemOs().getItensFechamento().add(i);
                i.getFechItemOrdemServico().setTotalHoras(getTotalHoras(i.getFechItemOrdemServico()));
                // Only the closure is passed to simpleSave; the new entry goes in through the
                // closure's list of items rather than being saved separately.
                Service.simpleSave(DAOFactory.getInstance().getFechamentoItemOSDAO(), i.getFechItemOrdemServico());
                // Runs only when the save returns normally.
                clearScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                // Takes the unsaved entry back out so a retry does not add it twice; totalHoras
                // keeps the value computed with it until the next save recomputes it.
                itemOrdemServico.getFechamentoItemOs().getItensFechamento().remove(i);
                DialogsHelper.showError("Erro ao salvar o Item do Fechamento da OS.");
            }
        }
    }

    /**
     * Sums the execution time of every entry in the closure's list; an empty list gives 0.0. It
     * recalculates from the list each time instead of adding to the stored total, so the result
     * reflects exactly the entries currently in the list.
     */
    public Double getTotalHoras(FechamentoItemOS f) {
        double aux = 0d;
        for (ItemFechamentoOS i : f.getItensFechamento()) {
            aux += i.getTempoExecucao();
        }
        return aux;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message and moves
     * focus to the field to correct: item, abertura, encerramento, date order, then executor.
     */
    private boolean isValidBefore() {
        if (itemOrdemServico == null) {
            DialogsHelper.showError("Informe o item do serviço.");
            txtCodigoOS.requestFocus();
            return false;
        }

        if (txtAbertura.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Abertura.");
            txtAbertura.requestFocus();
            return false;
        }

        if (txtEncerramento.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Fechamento.");
            txtEncerramento.requestFocus();
            return false;
        }

        // Only a strictly later abertura is rejected; equal dates pass and yield a zero-hour
        // entry.
        if (txtAbertura.getCurrentDate().after(txtEncerramento.getCurrentDate())) {
            DialogsHelper.showError("Data de abertura deve ser menor que a Data de encerramento.");
            txtEncerramento.requestFocus();
            return false;
        }

        // Checked last; executante is null unless findExecutante succeeded after the last clear.
        if (executante == null) {
            DialogsHelper.showError("Informe o executante.");
            txtIdPessoa.requestFocus();
            return false;
        }

        return true;
    }

    // <editor-fold defaultstate="collapsed" desc="Declaração das Variáveis">
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoButton btnPesquisarExecutante;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Abertura and encerramento give the entry's start and end; both must be set, with abertura
     * not after encerramento.
     */
    private contato.swing.ContatoDateTimeTextField txtAbertura;
    private contato.swing.ContatoLongTextField txtCodigoOS;
    private contato.swing.ContatoLongTextField txtCodigoSubOS;
    private contato.swing.ContatoTextArea txtDescOrdemServico;
    private contato.swing.ContatoTextArea txtDescricaoServico;
    private contato.swing.ContatoDateTimeTextField txtEncerramento;
    private contato.swing.ContatoTextField txtExecutante;
    private contato.swing.ContatoLongTextField txtIdPessoa;
    /**
     * Scroll pane wrapping the read-only order summary area txtDescOrdemServico.
     */
    private javax.swing.JScrollPane txtOrdemServico;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>

}
