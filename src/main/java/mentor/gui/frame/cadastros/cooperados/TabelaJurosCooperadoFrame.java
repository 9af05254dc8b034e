/*
 * Swing form panel for editing a TabelaJurosCooperado record and its ItemTabelaJurosCooperado
 * rows, which are shown in an editable table. The constructor builds the layout, makes this panel
 * the listener for the add and remove buttons, and swaps the placeholder table model for the item
 * table and column models. currentObjectToScreen copies a loaded record into the fields and sorts
 * its items by indice before filling the table. screenToCurrentObject builds a fresh record from
 * the fields and the table rows, linking each row back to that record. Adding a row gives it the
 * next indice after the current maximum, removing rows renumbers the rest, and the last-update
 * timestamp, which has no field on screen, is carried in dataAtualizacao from load to save.
 */
package mentor.gui.frame.cadastros.cooperados;

import com.touchcomp.basementor.model.vo.ItemTabelaJurosCooperado;
import com.touchcomp.basementor.model.vo.TabelaJurosCooperado;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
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
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.OptionalInt;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.cooperados.model.TabelaJurosCooperadoColumnModel;
import mentor.gui.frame.cadastros.cooperados.model.TabelaJurosCooperadoTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class TabelaJurosCooperadoFrame extends BasePanel implements ActionListener {

    /**
     * Keeps the loaded record's last-update timestamp so screenToCurrentObject can write it back
     * unchanged; clearScreen resets it so a new record does not inherit the previous one's value.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chkAtivo;
    private ContatoPanel contatoPanel3;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoTable tblAliquotas;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    public TabelaJurosCooperadoFrame() {
        // initComponents must run first, because initFields and initTable call methods on the
        // components it creates and would fail on null fields otherwise.
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
        // The identifier is displayed but cannot be typed in; screenToCurrentObject still reads
        // whatever value was loaded into it.
        txtIdentificador.setReadOnly();
        txtIdentificador.setEnabled(false);
    }

    private void initTable() {
        // Replaces the four-row placeholder DefaultTableModel set in initComponents, so the table
        // shows item rows and item columns instead of the empty placeholder grid.
        tblAliquotas.setModel(new TabelaJurosCooperadoTableModel(null));
        tblAliquotas.setColumnModel(new TabelaJurosCooperadoColumnModel());
        tblAliquotas.setReadWrite();
    }

    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        chkAtivo = new ContatoCheckBox();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblAliquotas = new ContatoTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Row 1 of the grid holds identifier, Ativo check box and registration date in columns 0,
        // 1 and 2; the left insets of 50 and 150 provide the horizontal spacing between them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(chkAtivo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(500, 25));
        txtDescricao.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // If the icon resource is missing from the classpath, getResource returns null and the
        // ImageIcon constructor throws, so the whole panel fails to build.
        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(120, 27));
        btnAdicionar.setMinimumSize(new Dimension(120, 27));
        btnAdicionar.setPreferredSize(new Dimension(120, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(120, 27));
        btnRemover.setMinimumSize(new Dimension(120, 27));
        btnRemover.setPreferredSize(new Dimension(120, 27));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnRemover, gridBagConstraints);

        // The button panel sits in row 4 spanning all three columns, with the two buttons anchored
        // toward each other in its centre.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        // Placeholder model only; initTable overwrites it right after construction.
        tblAliquotas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblAliquotas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        // The scroll pane is the only component with non-zero weights, so it takes all extra width
        // and height when the panel is resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TabelaJurosCooperado vo = (TabelaJurosCooperado) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());

            // The list is sorted by indice before the rows are added, as the table copies it.
            orderIndices(vo.getItemTabelaJurosCooperado());
            tblAliquotas.addRows(vo.getItemTabelaJurosCooperado(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built rather than updating currentObject, so any property of the loaded
        // record not copied here is absent from the object that gets saved.
        TabelaJurosCooperado vo = new TabelaJurosCooperado();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        // getItens also points every table row at this new vo, so the items reference the object
        // that replaces currentObject.
        vo.setItemTabelaJurosCooperado(getItens(vo));
        currentObject = vo;
    }

    /**
     * Sets the parent reference on each table row before returning the table's object list; a row
     * that is not an ItemTabelaJurosCooperado makes the cast throw ClassCastException.
     */
    private List<ItemTabelaJurosCooperado> getItens(TabelaJurosCooperado vo) {
        for (Object o : tblAliquotas.getObjects()) {
            ItemTabelaJurosCooperado i = (ItemTabelaJurosCooperado) o;
            i.setTabelaJurosCooperado(vo);
        }
        return tblAliquotas.getObjects();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTabelaJurosCooperado();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Only the two buttons are handled; events from any other source are ignored.
        if (e.getSource().equals(btnAdicionar)) {
            adicionarItens();
        } else if (e.getSource().equals(btnRemover)) {
            removerItens();
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // The defaults are applied after the base action, so a new record starts marked active and
        // dated with the current date.
        super.newAction();
        chkAtivo.setSelected(true);
        txtDataCadastro.setCurrentDate(ToolDate.getCurrentDate());
    }

    @Override
    public boolean isValidBeforeSave() {
        TabelaJurosCooperado vo = (TabelaJurosCooperado) currentObject;
        boolean valido = true;
        // Checks stop at the first failure, so the user sees one error dialog at a time and focus
        // moves to the offending component.
        if (!TextValidation.validateRequired(txtDescricao.getText())) {
            DialogsHelper.showError("Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        // A record must have at least one item row; a null or empty table list blocks the save.
        if (isEquals(tblAliquotas.getObjects(), null) || tblAliquotas.getObjects().size() < 1) {
            DialogsHelper.showError("Obrigatório informar ao menos um item na tabela de alíquotas!");
            tblAliquotas.requestFocus();
            return false;
        }

        return valido;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Beyond the base clearing, the hidden timestamp also has to be reset, since no screen
        // field holds it.
        dataAtualizacao = null;
    }

    private void adicionarItens() {
        ItemTabelaJurosCooperado novo = new ItemTabelaJurosCooperado();
        // The next indice follows the highest one in the table, not the row count: with indices 1,
        // 2 and 5 the new row gets 6, and on an empty table 0 + 1 gives 1.
        Integer indice = getMaxIndice() + 1;
        novo.setIndice(indice);

        tblAliquotas.addRow(novo);
        tblAliquotas.repaint();
    }

    private Integer getMaxIndice() {
        List<ItemTabelaJurosCooperado> aux = tblAliquotas.getObjects();
        // Each row needs a non-null indice, because unboxing a null inside mapToInt throws
        // NullPointerException; an empty list gives an empty OptionalInt, which maps to 0.
        OptionalInt tmp = aux.stream().mapToInt(i -> i.getIndice()).max();
        return (tmp.isPresent() ? tmp.getAsInt() : 0);
    }

    private void removerItens() {
        tblAliquotas.deleteSelectedRowsFromStandardTableModel(true);
        // Renumbering after deletion closes the gaps, so positions and indices match again:
        // deleting row 2 of indices 1, 2, 3, 4 leaves 1, 3, 4, which become 1, 2, 3.
        reorderIndex();
    }

    // Renumbers the remaining items sequentially starting at 1
    private void reorderIndex() {
        List itens = tblAliquotas.getObjects();
        for (int i = 0; i < itens.size(); i++) {
            ItemTabelaJurosCooperado l = (ItemTabelaJurosCooperado) itens.get(i);
            l.setIndice(i + 1);
        }

        // Repaint so the renumbered indice cells show their new values.
        tblAliquotas.repaint();

    }

    /**
     * Sorts the given list in place in ascending indice order, so the table is filled in the same
     * order the items are numbered: indices 3, 1, 2 become 1, 2, 3.
     */
    private void orderIndices(List<ItemTabelaJurosCooperado> itens) {
        Collections.sort(itens, new Comparator<ItemTabelaJurosCooperado>() {
            @Override
            public int compare(final ItemTabelaJurosCooperado o1, final ItemTabelaJurosCooperado o2) {
                // Any item with a null indice makes compareTo throw NullPointerException and
                // aborts loading the record onto the screen.
                return o1.getIndice().compareTo(o2.getIndice());
            }
        });
    }
}
