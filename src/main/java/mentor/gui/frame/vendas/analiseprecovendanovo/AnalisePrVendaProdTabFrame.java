/*
 * Edits an AnalisePrVendaProdTab record: a panel with identifier and description fields and two
 * tabs, one holding a table of AnalisePrVendaProdValor variable rows and one holding
 * AnalisePrVendaAvaliadores links to expression evaluators. currentObjectToScreen copies a loaded
 * record into the widgets, and screenToCurrentObject builds a new record from them, pointing every
 * child row back at that record. isValidBeforeSave checks the record that screenToCurrentObject
 * built, so that call must come first. The update timestamp has no widget and is carried between
 * the two in a field that clearScreen resets. Adding evaluators goes through a search that keeps
 * only the price-analysis type and skips evaluators already linked.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo;

import com.touchcomp.basementor.constants.enums.avaliadorexptabexp.EnumConstExpTabExp;
import com.touchcomp.basementor.model.vo.AnalisePrVendaAvaliadores;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdTab;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdValor;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;
import java.util.Optional;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoTabAvaExpColumnModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoTabAvaExpTableModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoTabVarColumnModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoTabVarTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Serves as the listener for the two buttons on the variables tab; the evaluator tab's buttons use
 * their own anonymous listeners.
 */
public class AnalisePrVendaProdTabFrame extends BasePanel implements ActionListener {


    public AnalisePrVendaProdTabFrame() {
        // initComponents must run first, because it creates the tables that initTable configures;
        // it also installs placeholder models that initTable then replaces.
        initComponents();
        initTable();
    }

    private void initTable() {

        // Replaces the placeholder model with the variable-row model, starting with no list, and
        // pairs it with the matching column model.
        tblItens.setModel(new AnalPrecoTabVarTableModel(null));
        tblItens.setColumnModel(new AnalPrecoTabVarColumnModel());
        tblItens.setReadWrite();
        // Column 4 of the variables table renders a Pesquisar button, and clicks on it go to the
        // table model, so the cast only holds while the model set above is still in place.
        ContatoButtonColumn cb = new ContatoButtonColumn(tblItens, 4, "Pesquisar");
        cb.setButtonColumnListener((AnalPrecoTabVarTableModel) tblItens.getModel());

        tblAvaliadoresVinculados.setModel(new AnalPrecoTabAvaExpTableModel(null));
        tblAvaliadoresVinculados.setColumnModel(new AnalPrecoTabAvaExpColumnModel());
        tblAvaliadoresVinculados.setReadWrite();

        // Both buttons go through actionPerformed; btnPesquisar appends an empty variable row
        // rather than opening a search.
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarAvaliador = new ContatoSearchButton();
        btnRemoverAvaliador = new ContatoButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblAvaliadoresVinculados = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Placeholder text stays visible until currentObjectToScreen loads a record.
        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoPanel1.add(btnPesquisar, new java.awt.GridBagConstraints());

        // The /images/delete.png resource must be on the classpath; if it is missing, getResource
        // returns null and the ImageIcon constructor fails, so the panel cannot be built.
        btnRemover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(120, 25));
        btnRemover.setPreferredSize(new java.awt.Dimension(120, 25));
        contatoPanel1.add(btnRemover, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 4, 0);
        contatoPanel4.add(contatoPanel1, gridBagConstraints);

        // This 4x4 DefaultTableModel only exists until initTable swaps in the real model and
        // column model.
        tblItens.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Variáveis", contatoPanel4);

        // Anonymous listeners route these two buttons to their handlers, so actionPerformed never
        // sees them.
        btnPesquisarAvaliador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarAvaliadorActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnPesquisarAvaliador, new java.awt.GridBagConstraints());

        btnRemoverAvaliador.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverAvaliador.setText("Remover");
        btnRemoverAvaliador.setMinimumSize(new java.awt.Dimension(120, 25));
        btnRemoverAvaliador.setPreferredSize(new java.awt.Dimension(120, 25));
        btnRemoverAvaliador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverAvaliadorActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnRemoverAvaliador, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 4, 0);
        contatoPanel3.add(contatoPanel5, gridBagConstraints);

        tblAvaliadoresVinculados.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblAvaliadoresVinculados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Avaliadores", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The tabbed pane is placed at row 8, spanning 14 columns, with nonzero weights so it
        // takes the space the resized panel gains.
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnRemoverAvaliadorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverAvaliadorActionPerformed
        // Removes rows only from the table; the record changes the next time screenToCurrentObject
        // rebuilds its list from the table rows.
        tblAvaliadoresVinculados.deleteSelectedRowsFromStandardTableModel();
    }//GEN-LAST:event_btnRemoverAvaliadorActionPerformed

    private void btnPesquisarAvaliadorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarAvaliadorActionPerformed
        // Hands off to the no-argument overload, which holds the search and filtering logic.
        btnPesquisarAvaliadorActionPerformed();
    }//GEN-LAST:event_btnPesquisarAvaliadorActionPerformed

    @Override
    public void currentObjectToScreen() {
        AnalisePrVendaProdTab vo = (AnalisePrVendaProdTab) this.currentObject;
        // A null currentObject means no record is loaded, and the widgets are left as they are.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblItens.addRows(vo.getTabelaVariaveis(), false);
            tblAvaliadoresVinculados.addRows(vo.getAvaliadoresVinculados(), false);
            // Kept in a field because no widget shows it, so screenToCurrentObject can copy it
            // into the record it rebuilds.
            dataAtualizacao = vo.getDataAtualizacao();
        }

    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record rather than updating the loaded one, so any field not copied here is
        // absent from what gets saved.
        AnalisePrVendaProdTab vo = new AnalisePrVendaProdTab();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        
        vo.setTabelaVariaveis(tblItens.getObjects());
        // Each variable row gets a reference back to the new parent record, so the relationship is
        // set on the child side as well.
        vo.getTabelaVariaveis().forEach((i) -> {
            i.setAnalisePrVendaProdTab(vo);
        });
        
        vo.setAvaliadoresVinculados(tblAvaliadoresVinculados.getObjects());
        // The evaluator links get the same back-reference to the new parent.
        vo.getAvaliadoresVinculados().forEach((i) -> {
            i.setAnalisePrVendaProdTab(vo);
        });
        
        
        // Restores the timestamp captured at load; for a record started after clearScreen it is
        // null.
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAnalisePrVendaProdTab();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the first field that isValidBeforeSave requires.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the record from screenToCurrentObject; checks stop at the first failure, and
        // validAndShowInfo shows that failure's message.
        AnalisePrVendaProdTab vo = (AnalisePrVendaProdTab) currentObject;
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }
        ret = validAndShowInfo(vo.getTabelaVariaveis(), "Informe ao menos uma variavel.");
        if (!ret) {
            return false;
        }
        // Each variable needs a key: with three rows where the second has none, one message
        // appears and false is returned without checking the third.
        for (AnalisePrVendaProdValor t : vo.getTabelaVariaveis()) {
            ret = validAndShowInfo(t.getChave(), "Informe a chave para cada variavel.");
            if (!ret) {
                return false;
            }
        }
        // Reaching here means every check passed, since each failure returned early, so ret is
        // true.
        return ret;
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Variables ">
    private ContatoSearchButton btnPesquisar;
    private ContatoSearchButton btnPesquisarAvaliador;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverAvaliador;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private ContatoTable tblAvaliadoresVinculados;
    private ContatoTable tblItens;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any source other than these two buttons is ignored.
        if (e.getSource().equals(btnPesquisar)) {
            adicionarItens();
        } else if (e.getSource().equals(btnRemover)) {
            tblItens.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Update timestamp of the loaded record, with no widget of its own; it is set by
     * currentObjectToScreen, written back by screenToCurrentObject and cleared by clearScreen.
     */
    private Timestamp dataAtualizacao;

    private void adicionarItens() {
        // The new row has no key yet, and isValidBeforeSave blocks saving until one is entered.
        tblItens.addRow(new AnalisePrVendaProdValor());
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Without this reset, a new record would inherit the timestamp of the record shown before
        // it.
        dataAtualizacao = null;
    }

    private void btnPesquisarAvaliadorActionPerformed() {
        // Evaluators the user picks through finderLista; each is checked and added separately.
        List<AvaliadorExpressoes> avaliadores = finderLista(DAOFactory.getInstance().getDAOAvaliadorExpressoes());
        // Rows already linked, used to skip evaluators that are already present.
        List<AnalisePrVendaAvaliadores> added = tblAvaliadoresVinculados.getObjects();
        for (AvaliadorExpressoes ava : avaliadores) {
            // Only evaluators whose type identifier equals ANALISE_PRECO_VENDA's value are
            // accepted; any other is reported by name and skipped, and the loop moves on, so
            // picking three with one of the wrong type gives one message and two candidates.
            if (!TMethods.isEqualsNumber(EnumConstExpTabExp.ANALISE_PRECO_VENDA.getValue(), ava.getAvaliadorExpTabExp().getIdentificador())) {
                DialogsHelper.showInfo("Tipo do avaliador de expressões deve ser Analise Preco Venda: " + ava);
                continue;
            }
            // A match compares each linked row's evaluator with the picked one through isEquals.
            Optional found = added.stream().filter((i) -> {
                return isEquals(i.getAvaliadorExpressoes(), ava);
            }).findFirst();
            // An evaluator that is already linked is skipped, so repeating the search does not
            // create duplicate rows for it.
            if (!found.isPresent()) {
                AnalisePrVendaAvaliadores a = new AnalisePrVendaAvaliadores();
                a.setAvaliadorExpressoes(ava);
                tblAvaliadoresVinculados.addRow(a);
            }
        }
    }
}
