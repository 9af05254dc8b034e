/*
 * A Swing form for editing a health plan value table: a description, a start date and a final
 * date, a chosen CadastroPlanoSaude and an editable grid of ItemValoresPlanoSaude rows.
 * currentObjectToScreen copies a loaded TabelaValoresPlanoSaude into the header, fields, search
 * panel and grid. screenToCurrentObject does the reverse: it builds a fresh object from the screen
 * and links every item back to it. isValidBeforeSave works on whatever currentObject holds, so the
 * screen values are only checked if screenToCurrentObject ran first. It checks the required fields
 * and renumbers the items. The add and remove buttons edit grid rows, and getDAO supplies the
 * persistence object.
 */
package mentor.gui.frame.rh.convenioplanosaude.tabelavaloresplanosaude;

import com.touchcomp.basementor.model.vo.CadastroPlanoSaude;
import com.touchcomp.basementor.model.vo.ItemValoresPlanoSaude;
import com.touchcomp.basementor.model.vo.TabelaValoresPlanoSaude;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.convenioplanosaude.tabelavaloresplanosaude.model.TabelaValoresPlanoSaudeColumnModel;
import mentor.gui.frame.rh.convenioplanosaude.tabelavaloresplanosaude.model.TabelaValoresPlanoSaudeTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class TabelaValoresPlanoSaudeFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the update timestamp of the loaded object, since no control on the screen shows it.
     * screenToCurrentObject writes it back so the rebuilt object keeps the loaded value.
     */
    private Timestamp dataAtualizacao;

    /** Creates new form TabelaValoresPlanoSaudeFrame */
    public TabelaValoresPlanoSaudeFrame() {
        initComponents();
        // The search panel needs the plan DAO to look up CadastroPlanoSaude records. This must
        // come after initComponents, which creates the panel.
        pnlCadastroPlano.setBaseDAO(CoreDAOFactory.getInstance().getDAOCadastroPlanoSaude());
        pnlCadastroPlano.getLblCustom().setText("Plano de Saude");
        // Replaces the placeholder grid model set in initComponents, so it has to run after it.
        initTable();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlCadastroPlano = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicio = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItensValores = new ContatoTable();

        // Grid rows top to bottom: header 0, description label 1 and field 2, date labels 3 and
        // fields 4, plan search 5, buttons 6, item grid 7.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(pnlCadastroPlano, gridBagConstraints);

        contatoLabel1.setText("Data Inicio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Date Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataInicio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataFinal, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel3, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 25));
        txtDescricao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDescricao, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(130, 20));
        btnAdicionar.setMinimumSize(new Dimension(130, 20));
        btnAdicionar.setPreferredSize(new Dimension(130, 20));
        // Delegates to btnAdicionarActionPerformed, which appends one blank item row.
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(130, 20));
        btnRemover.setMinimumSize(new Dimension(130, 20));
        btnRemover.setPreferredSize(new Dimension(130, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(btnRemover, gridBagConstraints);

        // Four empty rows under generic titles, shown only until initTable swaps in the item model
        // and column model.
        tblItensValores.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensValores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        // weightx and weighty give this cell all spare space. Fill is horizontal only, so the
        // scroll pane widens but keeps its preferred height.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnAdicionarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        adicionarItemTabela();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        removerItemTabela();
    }//GEN-LAST:event_btnRemoverActionPerformed

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            TabelaValoresPlanoSaude vo = (TabelaValoresPlanoSaude) currentObject;
            // Only a positive identifier is shown; null or 0 leaves the header's identifier
            // untouched.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0){
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            txtDataInicio.setCurrentDate(vo.getDataInicio());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // The search panel needs both calls: setting the object and then refreshing its own
            // display.
            pnlCadastroPlano.setCurrentObject(vo.getCadastroPlanoSaude());
            pnlCadastroPlano.currentObjectToScreen();

            tblItensValores.addRows(vo.getItensValores(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built each time instead of editing the loaded one. Anything not on the
        // screen is lost unless copied back explicitly, as dataAtualizacao is.
        TabelaValoresPlanoSaude vo = new TabelaValoresPlanoSaude();
        // A null or non-positive header identifier leaves the new object's identifier unset, as
        // for a record not yet saved.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0){
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataInicio(txtDataInicio.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setCadastroPlanoSaude((CadastroPlanoSaude)pnlCadastroPlano.getCurrentObject());
        vo.setItensValores(tblItensValores.getObjects());
        // Rows created by adicionarItemTabela have no parent table. Setting it here links both
        // sides of the relation before the object is saved.
        for (ItemValoresPlanoSaude i : vo.getItensValores()) {
            i.setTabelaValores(vo);
        }

        // From here on currentObject is the screen copy that isValidBeforeSave checks.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTabelaValoresPlanoSaude();
    }

    @Override
    public void getFirstFocus() {
        // Description is the first field checked by isValidBeforeSave, so it also gets focus
        // first.
        txtDescricao.requestFocus();
    }

    private void initTable() {
        // The grid starts with an empty item list; rows come from currentObjectToScreen or the
        // Adicionar button.
        tblItensValores.setModel(new TabelaValoresPlanoSaudeTableModel(new ArrayList<ItemValoresPlanoSaude>()));
        tblItensValores.setColumnModel(new TabelaValoresPlanoSaudeColumnModel());
        tblItensValores.setAutoKeyEventListener(true);
        // Puts the grid in editable mode so item values can be typed directly into its cells.
        tblItensValores.setReadWrite();
    }

    private void adicionarItemTabela() {
        // Appends an empty item. Its values are filled in the grid, its parent is set in
        // screenToCurrentObject, and its indice is set in isValidBeforeSave.
        tblItensValores.addRow(new ItemValoresPlanoSaude());
    }

    private void removerItemTabela() {
        // Removes whichever grid rows are selected; with no selection there is nothing to delete.
        tblItensValores.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public boolean isValidBeforeSave() {

        // Validações
        boolean retValue = true;
        // Reads the object built by screenToCurrentObject, not the controls directly.
        TabelaValoresPlanoSaude vo = (TabelaValoresPlanoSaude) currentObject;

        // Checks run in a fixed order: description, start date, final date, plan. The first
        // failure shows its message, focuses its control and returns false, so only one error
        // appears per attempt.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe uma descrição");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataInicio());
        if (!retValue) {
            DialogsHelper.showError("Informe uma Data de Inicio");
            txtDataInicio.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe uma Data Final");
            txtDataFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCadastroPlanoSaude());
        if (!retValue) {
            DialogsHelper.showError("Informe um convenio para a Tabela");
            // The focus goes to the search panel as a whole, since the plan is chosen there.
            pnlCadastroPlano.requestFocus();
            return false;
        }

        // Numbers the items 1..n in grid order. With three rows, for example, the result is 1, 2,
        // 3, and after the middle row is removed the remaining two become 1 and 2. Past 32767
        // items, shortValue would wrap to negative values.
        Integer cont = 0;
        for (ItemValoresPlanoSaude item : vo.getItensValores()) {
            cont++;
            item.setIndice(cont.shortValue());
        }
        
        // Reaching here means validation passed. It has also changed state, since every item's
        // indice on currentObject has been rewritten.
        return true;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    /**
     * Search panel holding the chosen CadastroPlanoSaude; screenToCurrentObject reads it through
     * getCurrentObject.
     */
    private SearchEntityFrame pnlCadastroPlano;
    /**
     * Grid of ItemValoresPlanoSaude rows. getObjects supplies the list saved on the table object,
     * and addRows fills the grid from a loaded one.
     */
    private ContatoTable tblItensValores;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicio;
    private ContatoTextField txtDescricao;
    // End of variables declaration//GEN-END:variables
}
