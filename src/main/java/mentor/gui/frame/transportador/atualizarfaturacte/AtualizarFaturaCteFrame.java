/*
 * Screen for revising a CTe invoice (FaturaCte): the user loads one invoice with Pesquisar,
 * removes CTe or RPS rows from it, then saves. Loading is refused when the invoice's first title
 * already has a settlement, as reported by the title service's existeBaixaTitulo operation. Each
 * removal strips the selected items from the invoice object itself, updates its item count,
 * recalculates it through UtilityGeracaoFaturamento and collects the removed items in listCte or
 * listRps. Saving copies the invoice value onto the first title, its first management entry and
 * its first representative, then sends the invoice and both removed lists to the billing service's
 * desacoplarSalvarCteFatura operation.
 */
package mentor.gui.frame.transportador.atualizarfaturacte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.atualizarfaturacte.model.AtualizarCtesColumnModel;
import mentor.gui.frame.transportador.atualizarfaturacte.model.AtualizarCtesTableModel;
import mentor.gui.frame.transportador.atualizarfaturacte.model.AtualizarFaturaCteRpsColumnModel;
import mentor.gui.frame.transportador.atualizarfaturacte.model.AtualizarFaturaCteRpsTableModel;
import mentor.gui.frame.transportador.atualizarfaturacte.model.AtualizarRpsColumnModel;
import mentor.gui.frame.transportador.atualizarfaturacte.model.AtualizarRpsTableModel;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.geracaofaturamento.UtilityGeracaoFaturamento;

public class AtualizarFaturaCteFrame extends JPanel implements ActionListener {

    private final static TLogger logger = TLogger.get(AtualizarFaturaCteFrame.class);

    /**
     * CTes removed from the loaded invoice, collected across removals and sent with the invoice on
     * save; only removerFaturaCte resets it.
     */
    private List<Cte> listCte = new ArrayList();
    /**
     * RPS items removed from the loaded invoice, kept the same way as listCte.
     */
    private List<Rps> listRps = new ArrayList();

    private ContatoButton btnPesquisarFaturaCte;
    private ContatoButton btnRemoverCte;
    private ContatoButton btnRemoverFaturaCte;
    private ContatoButton btnRemoverRps;
    private ContatoButton btnSalvarFaturaCte;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private ContatoPanel pnlCte;
    private ContatoPanel pnlRps;
    private MentorTable tblCte;
    private MentorTable tblFaturaCte;
    private MentorTable tblRps;
    private ContatoTabbedPane tbpCteRps;

    public AtualizarFaturaCteFrame() {
        // initComponents must run first, because the other init steps use the tables and buttons
        // it creates.
        initComponents();
        initFields();
        initTable();
        initEvents();
    }

    private void initFields() {
        this.putClientProperty("ACCESS", -10);
    }

    private void initTable() {
        // Replaces the placeholder DefaultTableModel installed by initComponents; all three grids
        // start empty.
        tblFaturaCte.setModel(new AtualizarFaturaCteRpsTableModel(new ArrayList()));
        tblFaturaCte.setColumnModel(new AtualizarFaturaCteRpsColumnModel());
        tblFaturaCte.setReadWrite();

        tblCte.setModel(new AtualizarCtesTableModel(new ArrayList()));
        tblCte.setColumnModel(new AtualizarCtesColumnModel());
        // Duplicate checks are enabled on the CTe and RPS grids but not on the invoice grid, which
        // never holds more than one invoice because pesquisarFaturaCte refuses a second.
        tblCte.setCheckDuplicateObjects(true, true);
        tblCte.setReadWrite();

        tblRps.setModel(new AtualizarRpsTableModel(new ArrayList()));
        tblRps.setColumnModel(new AtualizarRpsColumnModel());
        tblRps.setCheckDuplicateObjects(true, true);
        tblRps.setReadWrite();
    }

    private void initEvents() {
        // One listener serves all five buttons; actionPerformed tells them apart by event source.
        btnSalvarFaturaCte.addActionListener(this);
        btnPesquisarFaturaCte.addActionListener(this);
        btnRemoverFaturaCte.addActionListener(this);
        btnRemoverCte.addActionListener(this);
        btnRemoverRps.addActionListener(this);
    }

    private void initComponents() {

        btnSalvarFaturaCte = new ContatoButton();
        btnPesquisarFaturaCte = new ContatoButton();
        btnRemoverFaturaCte = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblFaturaCte = new MentorTable();
        tbpCteRps = new ContatoTabbedPane();
        pnlCte = new ContatoPanel();
        btnRemoverCte = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblCte = new MentorTable();
        pnlRps = new ContatoPanel();
        btnRemoverRps = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblRps = new MentorTable();

        // Main grid layout: row 0 holds the three action buttons, row 1 the invoice table spanning
        // three columns, and row 2 the CTe/RPS tabs, which take the remaining space through
        // weights of 1.0.
        setLayout(new GridBagLayout());

        btnSalvarFaturaCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvarFaturaCte.setText("Salvar");
        btnSalvarFaturaCte.setMinimumSize(new Dimension(120, 20));
        btnSalvarFaturaCte.setPreferredSize(new Dimension(120, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnSalvarFaturaCte, gridBagConstraints);

        btnPesquisarFaturaCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarFaturaCte.setText("Pesquisar");
        btnPesquisarFaturaCte.setMinimumSize(new Dimension(120, 20));
        btnPesquisarFaturaCte.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnPesquisarFaturaCte, gridBagConstraints);

        btnRemoverFaturaCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverFaturaCte.setText("Remover");
        btnRemoverFaturaCte.setMinimumSize(new Dimension(120, 20));
        btnRemoverFaturaCte.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnRemoverFaturaCte, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(375, 100));
        jScrollPane4.setPreferredSize(new Dimension(375, 100));

        // Placeholder 4x4 model; initTable swaps in the real table and column models right after
        // construction.
        tblFaturaCte.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblFaturaCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(jScrollPane4, gridBagConstraints);

        btnRemoverCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCte.setText("Remover");
        btnRemoverCte.setMinimumSize(new Dimension(120, 20));
        btnRemoverCte.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        // No gridx or gridy is set, so relative placement puts this first button in the first cell
        // of pnlCte, the same cell the RPS button gets explicitly.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCte.add(btnRemoverCte, gridBagConstraints);

        tblCte.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCte.add(jScrollPane1, gridBagConstraints);

        tbpCteRps.addTab("CTe", pnlCte);

        btnRemoverRps.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverRps.setText("Remover");
        btnRemoverRps.setMinimumSize(new Dimension(120, 20));
        btnRemoverRps.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRps.add(btnRemoverRps, gridBagConstraints);

        tblRps.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblRps);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlRps.add(jScrollPane2, gridBagConstraints);

        tbpCteRps.addTab("RPs", pnlRps);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(tbpCteRps, gridBagConstraints);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnSalvarFaturaCte)) {
            salvarFaturaCte();
        } else if (e.getSource().equals(btnPesquisarFaturaCte)) {
            pesquisarFaturaCte();
        } else if (e.getSource().equals(btnRemoverFaturaCte)) {
            removerFaturaCte();
        } else if (e.getSource().equals(btnRemoverCte)) {
            removerCte();
        } else if (e.getSource().equals(btnRemoverRps)) {
            removerRps();
        }
    }

    private void pesquisarFaturaCte() {
        try {

            // At most one invoice is edited at a time: the finder opens only when the invoice grid
            // is empty.
            if (tblFaturaCte.getObjects().isEmpty()) {
                FaturaCte faturaCte = (FaturaCte) FinderFrame.findOne(DAOFactory.getInstance().getFaturaCteDAO());

                // findOne may return no invoice; nothing is loaded in that case.
                if (faturaCte != null) {
                    preencherFaturaCte(faturaCte);
                }
            } else {
                DialogsHelper.showInfo("Para adicionar outra Fatura, remova o que está na tabela!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void preencherFaturaCte(FaturaCte faturaCte) throws ExceptionService {

        // All three grids are filled only when the first title has no settlement; otherwise
        // nothing is added and the user is told to detach the title's movements first.
        if (!verificarMovimentoTitulo(faturaCte)) {
            tblFaturaCte.addRow(faturaCte);
            tblCte.addRows(faturaCte.getCte(), true);
            tblRps.addRows(faturaCte.getRps(), true);
            tblFaturaCte.requestFocus();
        } else {
            DialogsHelper.showError("Para atualizar esta fatura deverá desvincular os movimentos do Título!");
        }

    }

    private boolean verificarMovimentoTitulo(FaturaCte faturaCte) throws ExceptionService {
        // Checks only the first title, so the invoice's title list must not be empty.
        Titulo titulo = faturaCte.getTitulos().get(0);
        return existeDependenciasTitulos(titulo);
    }

    private void removerFaturaCte() {
        // Removing the invoice clears both item grids and both removed-item lists; changes already
        // made to the invoice object are not reverted here.
        if (tblFaturaCte.getSelectedObject() != null) {
            tblFaturaCte.deleteSelectedRowsFromStandardTableModel();
            tblCte.clear();
            tblRps.clear();
            listCte = new ArrayList();
            listRps = new ArrayList();
        }
    }

    private void salvarFaturaCte() {
        try {
            // With an empty table there is no invoice to save.
            if (tblFaturaCte.getObjects().isEmpty()) {
                return;
            }
            // The grid holds at most one invoice, so index 0 is the invoice being edited whether
            // or not its row is selected.
            FaturaCte faturaCte = (FaturaCte) tblFaturaCte.getObjects().get(0);

            if (DialogsHelper.showQuestion("Deseja realmente atualizar esta Fatura CTe?") == JOptionPane.YES_OPTION) {

                // The current invoice value becomes the value of the first title and of that
                // title's first management entry, so both lists must be non-empty.
                faturaCte.getTitulos().get(0).setValor(faturaCte.getVlrFatura());
                faturaCte.getTitulos().get(0).getLancCtbGerencial().get(0).setValor(faturaCte.getVlrFatura());

                // Representatives are optional: the commission base of the first one is updated
                // only when the list exists and has at least one entry.
                if (faturaCte.getTitulos().get(0).getRepresentantes() != null && !faturaCte.getTitulos().get(0).getRepresentantes().isEmpty()) {
                    faturaCte.getTitulos().get(0).getRepresentantes().get(0).setVrBCComissao(faturaCte.getVlrFatura());
                }

                // The edited invoice and both removed-item lists travel together in one request,
                // under the keys faturaCte, listCte and listRps.
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("listCte", listCte);
                request.setAttribute("listRps", listRps);
                request.setAttribute("faturaCte", faturaCte);

                ServiceFactory.getServiceGeracaoFaturamento().execute(request, "desacoplarSalvarCteFatura");

                DialogsHelper.showInfo("Fatura salvo com sucesso!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void removerCte() {
        // A selected invoice row is required because atualizarFatura edits the selected invoice
        // object.
        if (tblFaturaCte.getSelectedObject() == null) {
            DialogsHelper.showInfo("Selecione a Fatura!");
            return;
        }
        // Runs before the rows are deleted, because atualizarFatura reads the CTe rows that are
        // still selected.
        atualizarFatura();
        tblCte.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Example: an invoice with 5 CTes and 2 of them selected ends with nrCtes 3, is recalculated,
     * and listCte grows by those 2 CTes.
     */
    private void atualizarFatura() {
        FaturaCte faturaCte = (FaturaCte) tblFaturaCte.getSelectedObject();
        List<Cte> cte = tblCte.getSelectedObjects();

        faturaCte.getCte().removeAll(cte);
        faturaCte.setNrCtes(faturaCte.getCte().size());

        UtilityGeracaoFaturamento.recalculaFatura(faturaCte);
        // Removed CTes accumulate here across removals until the invoice itself is removed.
        listCte.addAll(cte);

        // Repaint so the invoice row shows the new count and recalculated values.
        tblFaturaCte.repaint();
    }

    private void removerRps() {
        if (tblFaturaCte.getSelectedObject() == null) {
            DialogsHelper.showInfo("Selecione a Fatura!");
            return;
        }
        // Runs before the rows are deleted, because atualizarFatura1 reads the RPS rows that are
        // still selected.
        atualizarFatura1();
        tblRps.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * RPS counterpart of atualizarFatura: removes the selected RPS items from the invoice, sets
     * nrRps to what remains, recalculates and adds them to listRps.
     */
    private void atualizarFatura1() {
        FaturaCte faturaCte = (FaturaCte) tblFaturaCte.getSelectedObject();
        List<Rps> rps = tblRps.getSelectedObjects();

        faturaCte.getRps().removeAll(rps);
        faturaCte.setNrRps(faturaCte.getRps().size());

        UtilityGeracaoFaturamento.recalculaFatura(faturaCte);
        listRps.addAll(rps);
        tblFaturaCte.repaint();
    }

    /**
     * Asks the title service whether the title has a settlement; a service failure counts as true,
     * so on error the invoice is not loaded.
     */
    private boolean existeDependenciasTitulos(Titulo titulo) {
        try {

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("titulo", titulo);

            boolean existe = (Boolean) ServiceFactory.getServiceTitulo().execute(request, "existeBaixaTitulo");

            return existe;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe dependencias aos titulos.");
            return true;
        }
    }

}
