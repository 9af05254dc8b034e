/*
 * An edit panel for a ParamHistoricoLancCtb: an identifier, a description, a key chosen from
 * EnumConstParamHistLancCtb, and a table of items that each wrap one HistoricoPadrao. When a
 * HistoricoPadrao is picked in the search panel, objectFindChanged runs pesquisarHistorico, which
 * adds it as a new item row and then clears the search. The Remover button deletes the selected
 * rows. currentObjectToScreen and screenToCurrentObject copy data between the VO and the widgets.
 * isValidBeforeSave checks currentObject, so it sees only what screenToCurrentObject last built.
 * The combo's choices are loaded only in afterShow.
 */
package mentor.gui.frame.cadastros.controladoria.gestaocontabilidade.parametrizacaohistoricocontabil;

import com.touchcomp.basementor.constants.enums.paramhistoricolancctb.EnumConstParamHistLancCtb;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ParamHistoricoLancCtb;
import com.touchcomp.basementor.model.vo.ParamHistoricoLancCtbItem;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ParamHistoricoLancCtbFrame extends BasePanel implements ActionListener, EntityChangedListener {

    private ContatoButton btnRemover;
    private ContatoComboBox cmbChaveParametrizacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlPesquisarHistorico;
    private ContatoTable tblHistoricos;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    /**
     * The order matters: initComponents creates the widgets that initFields and initTables use,
     * and calling them first would hit null fields.
     */
    public ParamHistoricoLancCtbFrame() {
        initComponents();
        initFields();
        initTables();
    }

    public void initFields() {
        // The search panel is bound to the HistoricoPadrao DAO, so it returns HistoricoPadrao
        // entities, and pesquisarHistorico casts its value to that type.
        pnlPesquisarHistorico.setBaseDAO(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());
        // Registering the panel as listener is what routes a completed search to
        // objectFindChanged.
        pnlPesquisarHistorico.addEntityChangedListener(this);
        btnRemover.addActionListener(this);
    }

    public void initTables() {
        // Replaces the four-row placeholder model set in initComponents, so the table holds
        // ParamHistoricoLancCtbItem objects from then on.
        tblHistoricos.setModel(new ItemParamHistoricoLancCtbTableModel(null));
        tblHistoricos.setColumnModel(new ItemParamHistoricoLancCtbColumnModel());
        tblHistoricos.setReadWrite();
    }

    private void initComponents() {

        txtDescricao = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        cmbChaveParametrizacao = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblHistoricos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnRemover = new ContatoButton();
        pnlPesquisarHistorico = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();

        // Grid layout: row 0 has the labels, row 1 the identifier and description fields, rows 2
        // and 3 the key label and combo, row 4 the search-and-remove panel, and row 5 the item
        // table.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 25, 0, 0);
        add(txtDescricao, gridBagConstraints1);

        contatoLabel1.setText("Descrição");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 25, 0, 0);
        add(contatoLabel1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(cmbChaveParametrizacao, gridBagConstraints1);

        contatoLabel2.setText("Chave/Tipo Parametrização");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints1);

        // A placeholder model that initTables replaces right after construction.
        tblHistoricos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblHistoricos);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the table's scroll pane has non-zero weights, so it takes all extra space when the
        // panel is resized.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints1);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        // The same maximum, minimum and preferred size pin the button to 101 by 25 pixels whatever
        // the layout offers.
        btnRemover.setMaximumSize(new Dimension(101, 25));
        btnRemover.setMinimumSize(new Dimension(101, 25));
        btnRemover.setPreferredSize(new Dimension(101, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(11, 8, 0, 5);
        contatoPanel1.add(btnRemover, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        contatoPanel1.add(pnlPesquisarHistorico, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints1.insets = new Insets(10, 5, 10, 5);
        add(contatoPanel1, gridBagConstraints1);

        contatoLabel3.setText("Identificador");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints1);

        txtIdentificador.setText("");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints1);
    }

    @Override
    public void currentObjectToScreen() {
        ParamHistoricoLancCtb vo = (ParamHistoricoLancCtb) currentObject;
        // A null current object leaves every widget unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblHistoricos.addRows(vo.getItens(), false);
            // The stored key is a code, converted to its enum constant because the combo holds the
            // constants filled in by afterShow.
            cmbChaveParametrizacao.setSelectedItem(EnumConstParamHistLancCtb.getCodigoToEnum(vo.getChaveParam()));
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new instance on every call instead of updating currentObject, so only the
        // fields set here reach the object that is saved.
        ParamHistoricoLancCtb vo = new ParamHistoricoLancCtb();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // Items are re-pointed at this new instance before they are attached, so each one's parent
        // matches the object being saved.
        vo.setItens(getItensParamHistoricoLancCtb(vo));
        EnumConstParamHistLancCtb enumChave = (EnumConstParamHistLancCtb) cmbChaveParametrizacao.getSelectedItem();
        // The selected constant is converted back to the code form in which the VO stores the key.
        vo.setChaveParam(EnumConstParamHistLancCtb.getEnumToCodigo(enumChave));

        this.currentObject = vo;
    }

    private List<ParamHistoricoLancCtbItem> getItensParamHistoricoLancCtb(ParamHistoricoLancCtb vo) {

        // Sets each row's back-reference, because pesquisarHistorico linked new rows to whatever
        // currentObject was when they were added.
        for (Object o : tblHistoricos.getObjects()) {
            ParamHistoricoLancCtbItem i = (ParamHistoricoLancCtbItem) o;
            i.setParamHistoricoLancCtb(vo);
        }
        return tblHistoricos.getObjects();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParamHistoricoLancCtb();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // btnRemover is the only source registered with this listener in initFields; other sources
        // are ignored.
        if (e.getSource().equals(btnRemover)) {
            removerHistorico();
        }
    }

    private void pesquisarHistorico() {
        // Each selection makes a fresh item without checking for duplicates, so picking the same
        // history twice adds two rows.
        ParamHistoricoLancCtbItem item = new ParamHistoricoLancCtbItem();
        HistoricoPadrao h = (HistoricoPadrao) pnlPesquisarHistorico.getValue();
        if (h != null) {
            item.setHistoricoPadrao(h);
            // This parent link is provisional; screenToCurrentObject replaces it with the instance
            // that is actually saved.
            item.setParamHistoricoLancCtb((ParamHistoricoLancCtb) currentObject);
            tblHistoricos.addRow(item);
            tblHistoricos.repaint();
        } else {
            // Shown when the search panel holds no HistoricoPadrao at the moment the find event
            // fires.
            DialogsHelper.showError("Não foi encontrado nenhum Histórico Padrão!");
        }
    }

    private void removerHistorico() {
        // The removal acts on the table model's list, so the removed items are also gone from what
        // getItensParamHistoricoLancCtb returns.
        tblHistoricos.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public boolean isValidBeforeSave() {
        ParamHistoricoLancCtb vo = (ParamHistoricoLancCtb) currentObject;
        boolean valido = true;
        // The checks run in screen order: description, then key, then items. The first failure
        // shows its message, moves focus to the widget concerned and stops, so only one error is
        // reported per attempt.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getChaveParam())) {
            DialogsHelper.showError("Chave/Tipo Parametrização é obrigatório!");
            cmbChaveParametrizacao.requestFocus();
            return false;
        }
        // This reads the table itself rather than the VO, but both point to the same list after
        // screenToCurrentObject.
        if (tblHistoricos.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um item a ser personalizado!");
            tblHistoricos.requestFocus();
            return false;
        }
        // It is still true here, because every failed check has already returned false.
        return valido;
    }

    /**
     * Intentionally empty: only the completed-search event from the history panel is acted on.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlPesquisarHistorico)) {
            pesquisarHistorico();
            // Clearing after the add leaves the search panel empty and ready for the next pick.
            pnlPesquisarHistorico.clear();
        }
    }

    @Override
    public void afterShow() {
        // Every call replaces the combo model with all enum constants, and any earlier selection
        // is lost.
        cmbChaveParametrizacao.setModel(new DefaultComboBoxModel<>(EnumConstParamHistLancCtb.values()));
    }
}
