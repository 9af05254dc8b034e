/*
 * Dialog that gathers sub OS records into a table, takes a new forecast date for each one and
 * saves them all at once. Each row is a HashMap whose "subdivisaoOSProdLinhaProd" entry holds the
 * record. Rows come either from an OS code plus a sub OS code typed into the search fields, looked
 * up on Enter, Tab or focus loss, or from the finder opened by the Pesquisar button, and both
 * paths pass through criarSubOs, which drops duplicates. Salvar copies each row's
 * "dataPrevisaoAtual" onto its record, saves the list through the service and closes. Cancelar
 * closes without writing anything.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorservice.service.impl.ordemservicoprodlinhaprod.ServiceSubdivisaoOSProdLinhaProdImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.AtualizarDataPrevSubOsColumnModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.AtualizarDataPrevSubOsTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;

/**
 * One instance listens to its own fields and buttons, and it dispatches each key, focus and action
 * event by comparing the event source.
 */
public class AtualizarDataPrevSubOsFrame extends JDialog implements KeyListener, ActionListener, FocusListener {

    private ContatoButton btnCancelar;
    private ContatoButton btnPesquisarSubOs;
    private ContatoButton btnRemover;
    private ContatoButton btnSalvar;
    /**
     * When selected, both search paths leave out sub OSs that carry a closing date.
     */
    private ContatoCheckBox chkDesconsiderarSubOsFechadas;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodOs;
    private ContatoLabel lblCodSubOs;
    private ContatoPanel pnlPesquisarSubOs;
    private ContatoPanel pnlRemoverSalvarCancelar;
    private ContatoTable tblSubOs;
    private ContatoLongTextField txtCodOs;
    private ContatoLongTextField txtCodSubOs;

    public AtualizarDataPrevSubOsFrame() {
        // initComponents must run first, because initTable and initFields work on the components
        // it creates.
        initComponents();
        initTable();
        initFields();
    }

    private void initTable() {
        // Replaces the placeholder model set in initComponents with an empty list that will hold
        // one HashMap per sub OS.
        tblSubOs.setModel(new AtualizarDataPrevSubOsTableModel(new ArrayList()));
        tblSubOs.setColumnModel(new AtualizarDataPrevSubOsColumnModel());
        tblSubOs.setReadWrite();
    }

    private void initFields() {
        // Both code fields get key and focus listeners, so a lookup can start from either of them.
        txtCodOs.addKeyListener(this);
        txtCodSubOs.addKeyListener(this);
        txtCodOs.addFocusListener(this);
        txtCodSubOs.addFocusListener(this);
        btnPesquisarSubOs.addActionListener(this);
        btnRemover.addActionListener(this);
        btnSalvar.addActionListener(this);
        btnCancelar.addActionListener(this);
    }

    /**
     * Lays out four rows in the dialog: the search panel, the checkbox for closed sub OSs, the
     * scrolling table, and the Remover, Salvar and Cancelar buttons.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        pnlPesquisarSubOs = new ContatoPanel();
        lblCodOs = new ContatoLabel();
        txtCodOs = new ContatoLongTextField();
        lblCodSubOs = new ContatoLabel();
        txtCodSubOs = new ContatoLongTextField();
        btnPesquisarSubOs = new ContatoButton();
        chkDesconsiderarSubOsFechadas = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        tblSubOs = new ContatoTable();
        pnlRemoverSalvarCancelar = new ContatoPanel();
        btnRemover = new ContatoButton();
        btnSalvar = new ContatoButton();
        btnCancelar = new ContatoButton();

        setLayout(new GridBagLayout());

        pnlPesquisarSubOs.setBorder(BorderFactory.createTitledBorder(null, "Pesquisar Sub OS", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblCodOs.setText("C\u00f3d. OS");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPesquisarSubOs.add(lblCodOs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlPesquisarSubOs.add(txtCodOs, gridBagConstraints);

        lblCodSubOs.setText("C\u00f3d. Sub OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPesquisarSubOs.add(lblCodSubOs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlPesquisarSubOs.add(txtCodSubOs, gridBagConstraints);

        btnPesquisarSubOs.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarSubOs.setText("Pesquisar");
        btnPesquisarSubOs.setMaximumSize(new Dimension(120, 24));
        btnPesquisarSubOs.setMinimumSize(new Dimension(120, 24));
        btnPesquisarSubOs.setPreferredSize(new Dimension(120, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        pnlPesquisarSubOs.add(btnPesquisarSubOs, gridBagConstraints);

        // Default constraints place the search panel in the first free cell, the top row, above
        // the checkbox at gridy 1.
        add(pnlPesquisarSubOs, new GridBagConstraints());

        chkDesconsiderarSubOsFechadas.setText("Desconsiderar Sub OS's fechadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkDesconsiderarSubOsFechadas, gridBagConstraints);

        // Placeholder model only, since initTable replaces it right after initComponents runs.
        tblSubOs.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblSubOs);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(jScrollPane1, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(120, 24));
        btnRemover.setMinimumSize(new Dimension(120, 24));
        btnRemover.setPreferredSize(new Dimension(120, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRemoverSalvarCancelar.add(btnRemover, gridBagConstraints);

        btnSalvar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvar.setText("Salvar");
        btnSalvar.setMaximumSize(new Dimension(120, 24));
        btnSalvar.setMinimumSize(new Dimension(120, 24));
        btnSalvar.setPreferredSize(new Dimension(120, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlRemoverSalvarCancelar.add(btnSalvar, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new Dimension(120, 24));
        btnCancelar.setMinimumSize(new Dimension(120, 24));
        btnCancelar.setPreferredSize(new Dimension(120, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlRemoverSalvarCancelar.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        // This row takes all spare vertical space, so the table row above keeps its preferred
        // height and the buttons sit at the top centre of the remaining area.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlRemoverSalvarCancelar, gridBagConstraints);
    }

    public static void showDialog() {
        AtualizarDataPrevSubOsFrame d = new AtualizarDataPrevSubOsFrame();
        // Each call builds a fresh dialog, so the table always starts empty. The dialog is sized
        // 1000 by 600 and centred on the screen.
        d.setSize(1000, 600);
        d.setLocationRelativeTo(null);
        d.setVisible(true);
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Enter or Tab in either code field runs the lookup and then moves focus to the sub OS
        // field. The OS code stays in place so the next sub OS of the same OS can be typed
        // straight away.
        if (ToolMethods.isEquals(e.getSource(), txtCodOs)) {
            if (ToolMethods.isEquals(e.getKeyCode(), KeyEvent.VK_ENTER) || ToolMethods.isEquals(e.getKeyCode(), KeyEvent.VK_TAB)) {
                pesquisarSubOsCodOsCodSubOs();
                txtCodSubOs.requestFocus();
            }
        } else if (ToolMethods.isEquals(e.getSource(), txtCodSubOs)) {
            if (ToolMethods.isEquals(e.getKeyCode(), KeyEvent.VK_ENTER) || ToolMethods.isEquals(e.getKeyCode(), KeyEvent.VK_TAB)) {
                pesquisarSubOsCodOsCodSubOs();
                txtCodSubOs.requestFocus();
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving a code field runs the lookup again. After a lookup that reached criarSubOs, the
        // sub OS field has already been cleared, so this second lookup finds no sub OS code and
        // returns without adding anything.
        if (ToolMethods.isEquals(e.getSource(), txtCodOs)) {
            pesquisarSubOsCodOsCodSubOs();
            txtCodSubOs.requestFocus();
        } else if (ToolMethods.isEquals(e.getSource(), txtCodSubOs)) {
            pesquisarSubOsCodOsCodSubOs();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (ToolMethods.isEquals(e.getSource(), btnPesquisarSubOs)) {
            pesquisarSubOs();
        } else if (ToolMethods.isEquals(e.getSource(), btnRemover)) {
            remover();
        } else if (ToolMethods.isEquals(e.getSource(), btnSalvar)) {
            salvar();
        } else if (ToolMethods.isEquals(e.getSource(), btnCancelar)) {
            // Closing here writes nothing, since records only receive the new date inside salvar.
            dispose();
        }
    }

    private void pesquisarSubOsCodOsCodSubOs() {
        // Runs only when both fields hold a value, and the search is limited to the logged-in
        // company. The sub OS code is narrowed to short, which keeps only its low 16 bits, so
        // 70000 is sent as 4464.
        if (ToolMethods.isWithData(txtCodOs.getLong()) && ToolMethods.isWithData(txtCodSubOs.getLong())) {
            SubdivisaoOSProdLinhaProd sub = ConfApplicationContext.getBean(ServiceSubdivisaoOSProdLinhaProdImpl.class).getSubOsProducaoEmpresa(txtCodOs.getLong(), txtCodSubOs.getLong().shortValue(), StaticObjects.getLogedEmpresa());
            // a sub OS not found is passed on so that criarSubOs reports it
            if ((chkDesconsiderarSubOsFechadas.isSelected() && (ToolMethods.isNull(sub) || ToolMethods.isNull(sub.getDataFechamento()))) || !chkDesconsiderarSubOsFechadas.isSelected()) {
                // With the checkbox on, a found sub OS that has a closing date is skipped without
                // any message. In that case criarSubOs is not reached, so the sub OS code stays in
                // its field.
                criarSubOs(sub);
            }
        }
    }

    private void pesquisarSubOs() {
        // Every record chosen in the finder goes through the same filter for closed sub OSs as the
        // typed lookup, then through criarSubOs one by one.
        List<SubdivisaoOSProdLinhaProd> list = (List<SubdivisaoOSProdLinhaProd>) FinderFrame.find(CoreDAOFactory.getInstance().getDAOSubdivisaoOSProdLinhaProd());
        for (SubdivisaoOSProdLinhaProd sub : list) {
            if ((chkDesconsiderarSubOsFechadas.isSelected() && ToolMethods.isNull(sub.getDataFechamento())) || !chkDesconsiderarSubOsFechadas.isSelected()) {
                criarSubOs(sub);
            }
        }
    }

    private void criarSubOs(SubdivisaoOSProdLinhaProd sub) {
        // A null record means the lookup found nothing, and it leads to the error below.
        if (ToolMethods.isNotNull(sub)) {
            Boolean b = true;
            // Scans every existing row and marks the record as already present if any row holds an
            // equal one, so a sub OS appears once however many times it is found.
            for (HashMap h : (List<HashMap>) tblSubOs.getObjects()) {
                if (ToolMethods.isEquals(h.get("subdivisaoOSProdLinhaProd"), sub)) {
                    b = false;
                }
            }
            if (b) {
                HashMap h = new HashMap();
                h.put("subdivisaoOSProdLinhaProd", sub);
                tblSubOs.addRow(h);
            }
        } else {
            DialogsHelper.showError("Não foi possível localizar uma Sub OS com o Código informado. Verifique!");
        }
        // The sub OS code is cleared in every case, whether the row was added, was a duplicate or
        // was not found.
        txtCodSubOs.clear();
    }

    private void remover() {
        // With no selected row an error is shown. Otherwise, once the user answers yes, every
        // selected row is deleted from the table.
        if (ToolMethods.isNull(tblSubOs.getSelectedObject())) {
            DialogsHelper.showError("Selecione ao menos um item na tabela!");
        } else {
            if (ToolMethods.isEquals(DialogsHelper.showQuestion("Remover itens?"), JOptionPane.YES_OPTION)) {
                tblSubOs.deleteSelectedRowsFromStandardTableModel();
            }
        }
    }

    private void salvar() {
        List<SubdivisaoOSProdLinhaProd> list = new ArrayList<SubdivisaoOSProdLinhaProd>();
        for (HashMap h : (List<HashMap>) tblSubOs.getObjects()) {
            // A row without a new forecast date stops the save with an error and keeps the dialog
            // open, and no record is sent to the service.
            if (ToolMethods.isNull(h.get("dataPrevisaoAtual"))) {
                DialogsHelper.showError("Para prosseguir, é necessário que a Data de Previsão Atual esteja preenchida em"
                        + "todos os itens. Verifique!");
                return;
            }
            SubdivisaoOSProdLinhaProd sub = (SubdivisaoOSProdLinhaProd) h.get("subdivisaoOSProdLinhaProd");
            Date dataPrevisaoAtual = (Date) h.get("dataPrevisaoAtual");
            // The new date is written onto the record held in the row, and that same record is
            // what gets saved.
            sub.setDataPrevisao(dataPrevisaoAtual);
            list.add(sub);
        }
        // All rows go to the service in one call, and an empty table passes an empty list.
        ConfApplicationContext.getBean(ServiceSubdivisaoOSProdLinhaProdImpl.class).saveOrUpdate(list);
        DialogsHelper.showError("Registros salvo com sucesso!");
        // The dialog closes only after a save, because any validation failure above returns before
        // this point.
        dispose();
    }
}
